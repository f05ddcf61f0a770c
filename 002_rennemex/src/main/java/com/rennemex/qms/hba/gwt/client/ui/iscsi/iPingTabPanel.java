/*
 * A GWT tab panel that runs a ping test from an iSCSI adapter port to an IPv4 or IPv6 target and
 * reports the outcome. The constructor builds the widgets through jbInit, and setData then loads
 * the HBA's last saved ping settings and enables only the controls that the port's configuration
 * allows. Pressing Start goes to actionPerformed: translateFieldData validates the inputs, the HBA
 * is marked busy, and a PingInProgressDialog is opened with this panel. Each ping response reaches
 * iSCSIGwtResponse, which updates the shared transmit and receive counters until the requested
 * count is reached. summarizeResults then picks the outcome, shows it in an alert and writes the
 * settings back through getData.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SourceAddress;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;

/**
 * Implements iSCSIGwtRpcResponse so that ping RPC results come back through iSCSIGwtResponse. As a
 * VerticalPanel it stacks the bordered content box above a bottom row holding the Start button.
 */
public class iPingTabPanel extends VerticalPanel implements iSCSIGwtRpcResponse {
	/**
	 * Set only when the constructor gets an iSCSIAdapter. Otherwise the constructor returns early,
	 * so this field and every widget field stay null.
	 */
	private Adapter m_Adapter;                                   

	private SansurferRadioButton m_IPv4RadioButton;
	private SansurferRadioButton m_IPv6RadioButton;
	
	private SANsurferTextBox  m_PingIPv6Field;
	private SANsurferTextBox m_PacketSizeField;
	private ListBox m_SourceAddressListBox;
	private SANsurferValueLabel m_statusLabel;
	

	private SANsurferButton m_StartButton;
    private SANsurferTextBox m_PacketCntField;

	private SANsurferStaticLabel m_IPV4AddrLabel;
	private SANsurferStaticLabel m_IPV6AddrLabel;
	private SANsurferStaticLabel m_PingSourceAddressLabel;
    private SANsurferStaticLabel m_PingPacketSizeLabel;


    
    /**
     * The IPv4 address entry is a composite panel rather than a plain text box, and it is read and
     * written as text through getText and setText.
     */
    private iSCSI_IPv4Panel m_PingIPv4Field; //IPv4 only panel

   
    /**
     * Replaced by each call to setData or getData that receives a non-null HBA, so later responses
     * and results act on whichever HBA was loaded last.
     */
    private HBA m_HBA;

   /**
    * Cleared when a test starts and set by summarizeResults. While it is set, any further ping
    * response only re-enables the panel and is not counted. It is volatile so every reader sees
    * the latest value.
    */
   private volatile boolean m_PingStop;



    /**
     * Outcome codes held in m_PingOperationStatus. They select which wording pingOperationComplete
     * puts in its result alert.
     */
    public static final int SUCCESSFUL = 0;
    public static final int ERROR      = 1;
    public static final int ABORTED    = 2;

    /**
     * Inclusive bounds for the packet count. translateFieldData replaces any count outside
     * 1..10000 with MIN_NUM_PACKETS.
     */
    public static final int MIN_NUM_PACKETS = 1;
    public static final int MAX_NUM_PACKETS = 10000;

    
    /**
     * The ping target built by translateFieldData from the selected address family. It is passed
     * to the dialog and printed in the result alert, and the same instance is reused across runs.
     */
    private IPAddr m_IPAddress = new IPAddr();
    /**
     * Requested packet count after validation. Ping responses are counted against it to decide
     * when the test ends.
     */
    private int m_PacketsToSendCnt ;
    private int m_TxPacketCnt;
    private int m_RxPacketCnt;
    /**
     * Holds the selected list box index, not the id sent with the command. translateSrcID converts
     * it before the dialog is opened.
     */
    private int m_SourceAddressID;
    private int m_PacketSize;
   
    /**
     * Starts as SUCCESSFUL. summarizeResults sets it to SUCCESSFUL or ABORTED, and a null RPC
     * response sets it to ERROR.
     */
    private int m_PingOperationStatus = SUCCESSFUL;

    private IPortDiagTabPanel m_ParentPanel;
    
    /**
     * Label texts come from getExtString, with the English text given here as the fallback.
     */
    private static final String PING_NUM_LABEL = iSCSIConstants.getExtString("iscsi.pingpanel.numpings.label","Number of packet(s)(1-10000):");
    private static final String PING_SRCADDR_LABEL = iSCSIConstants.getExtString("iscsi.pingpanel.srcaddr.label","IPv6 source address:");
  
    private static final String PING_PACKETSIZE_LABEL = iSCSIConstants.getExtString("iscsi.pingpanel.packetsize.label","Packet size:");

  
    /**
     * Lower bound for the packet size. The upper bound is not fixed: translateFieldData derives it
     * from the port MTU minus the IP header size.
     */
    private static final int MIN_PACKET_SIZE = 32;
   
 
    /**
     * Constructs the ping tab panel for an iSCSI adapter.
     * @param adapter  iSCSI adapter to be pinged from
     * @param iPortDiagTabPanel  parent diagnostics panel
     */
    public iPingTabPanel(Adapter adapter,IPortDiagTabPanel iPortDiagTabPanel) {
    	
    	// Any other adapter type ends construction before jbInit, leaving all widgets null, so
    	// later calls that touch widgets would fail.
    	if (!(adapter instanceof iSCSIAdapter)) { 
    		System.out.println(" *** ERROR WRONG ADAPTER TYPE, REQUIRED TO BE ISCSI ADAPTER TYPE");
    		return;
    	}
    	
       m_Adapter = adapter;
       // The HBA must be known before jbInit, because jbInit reads its IPv6 configuration to
       // decide which controls start enabled.
       m_HBA = ((iSCSIAdapter)m_Adapter).getHBA();

       m_ParentPanel = iPortDiagTabPanel;
        
       if (m_HBA == null) {
           System.out.println(" *** ERROR - Null iSCSI HBA in Ping Tab Panel");
           return;
       }
        
       try {
          // A layout exception is printed rather than rethrown, so the panel can be left only
          // partly built.
          jbInit();
       } catch(Exception e) {
          e.printStackTrace();
       }
    }
   
    @Override
    protected void finalize() throws Throwable
    {
       super.finalize();
    } 
   
   
    /**
     * Builds the Address Selection box (left) and the Test Parameters box (right) side by side,
     * with the Test Results box under them. The Start button sits in a separate row at the bottom
     * of this panel.
     */
    private void jbInit() {
    	//this panel is the main vertical panel of the screen
    	
         this.setSize("98%", "98%");

         SansurferBoxPanel topPanel = new SansurferBoxPanel();
         this.add(topPanel);
         topPanel.setHeight("98%");
         
      	HorizontalPanel hPanel = new HorizontalPanel();
    	topPanel.add(hPanel);
        hPanel.setWidth("100%");  //let it fill the panel ...
    
        SansurferBoxPanel lPanel = new SansurferBoxPanel();
    	 hPanel.add(lPanel);
         lPanel.setHeight("98%");
         
    	 Label heading = new Label("Address Selection");
    	 lPanel.add(heading);
    	 heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		
    	//IPv4 controls on the left
 	    m_IPv4RadioButton = new SansurferRadioButton("ip_addr", "IPv4 Address");
	    lPanel.add(m_IPv4RadioButton);
	    lPanel.setCellWidth(m_IPv4RadioButton,"80%");

	    //Applying action-listener
	    
	    m_IPv4RadioButton.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent sender) {
  				Widget src = (Widget)sender.getSource();
  				setActionPerformed(src);
			}
		});
	
	
	    HorizontalPanel lhPanel1 = new HorizontalPanel();
        lPanel.add(lhPanel1);
        lhPanel1.setWidth("100%");  //let it fill the panel ...
             
	    m_IPV4AddrLabel = new SANsurferStaticLabel("IPv4: ");
	    lhPanel1.add(m_IPV4AddrLabel);

	    
	    m_PingIPv4Field = new iSCSI_IPv4Panel();
	    lhPanel1.add(m_PingIPv4Field);
	    lhPanel1.setCellWidth(m_IPV4AddrLabel,"20%");
	    lhPanel1.setCellWidth(m_PingIPv4Field,"80%");
	    
	    //IPv6 stuff too on the left....
	    m_IPv6RadioButton = new SansurferRadioButton("ip_addr", "IPv6 Address");
	    lPanel.add(m_IPv6RadioButton);
	    lPanel.setCellWidth(m_IPv6RadioButton,"80%");
	    m_IPv6RadioButton.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent sender) {
  				Widget src = (Widget)sender.getSource();
  				setActionPerformed(src);
			}
		});

	    
	    HorizontalPanel lhPanel2 = new HorizontalPanel();
        lPanel.add(lhPanel2);
        lhPanel2.setWidth("100%");  //let it fill the panel ...
       
	    m_IPV6AddrLabel = new SANsurferStaticLabel("IPv6: ");
	    lhPanel2.add(m_IPV6AddrLabel);
	    m_PingIPv6Field = new SANsurferTextBox();
	    lhPanel2.add(m_PingIPv6Field);
	    // 39 characters is the full uncompressed IPv6 text form: eight groups of four hex digits
	    // plus seven colons.
	    m_PingIPv6Field.setMaxLength(39);
	    m_PingIPv6Field.setWidth("270px");
	    lhPanel2.setCellWidth(m_IPV6AddrLabel,"20%");
	    lhPanel2.setCellWidth(m_PingIPv6Field,"80%");
 
	    //list box for the source address
	    HorizontalPanel lhPanel3 = new HorizontalPanel();
        lPanel.add(lhPanel3);
        lhPanel3.setWidth("100%");  //let it fill the panel ...
       
        m_PingSourceAddressLabel = new SANsurferStaticLabel(PING_SRCADDR_LABEL);
	    lhPanel3.add(m_PingSourceAddressLabel);

	    m_SourceAddressListBox  = new ListBox();
	    m_SourceAddressListBox.setWidth("285px"); //imitate text box
	    lhPanel3.add(m_SourceAddressListBox);
	    lhPanel3.setCellWidth(m_PingSourceAddressLabel,"40%");
	    lhPanel3.setCellWidth(m_SourceAddressListBox,"60%");
	  
     //Right side qualifiers...
    SansurferBoxPanel rPanel = new SansurferBoxPanel();
	hPanel.add(rPanel);
    rPanel.setHeight("98%");
	
	   
	//Extra label --- title for right side...
	//Testing Parameters: packet count, packet size.........    
	    Label heading1 = new Label("Test Parameters");
	    rPanel.add(heading1);
	    heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		
	    HorizontalPanel rhPanel1 = new HorizontalPanel();
	    rhPanel1.setWidth("100%");
	    
	    SANsurferStaticLabel lblPacket = new SANsurferStaticLabel(PING_NUM_LABEL);
	    rhPanel1.add(lblPacket);
	    
	    m_PacketCntField = new SANsurferTextBox();
	    rhPanel1.add(m_PacketCntField);
        rPanel.add(rhPanel1);

        rhPanel1.setCellWidth(lblPacket,"60%");
        rhPanel1.setCellWidth(m_PacketCntField,"40%");
        
	    HorizontalPanel rhPanel2 = new HorizontalPanel();
	    rhPanel2.setWidth("100%");
	    
        m_PingPacketSizeLabel = new SANsurferStaticLabel(PING_PACKETSIZE_LABEL);
	    rhPanel2.add(m_PingPacketSizeLabel);

        m_PacketSizeField = new SANsurferTextBox();
        rhPanel2.add(m_PacketSizeField);
        rPanel.add(rhPanel2);

        rhPanel2.setCellWidth(m_PingPacketSizeLabel,"40%");
        rhPanel2.setCellWidth(m_PacketSizeField,"40%");
   
        // The address and parameter boxes each take half of the row width.
        hPanel.setCellWidth(lPanel, "50%");
        hPanel.setCellHeight(lPanel, "100%");
        lPanel.setHeight("80%");
        hPanel.setCellWidth(rPanel, "50%");
        hPanel.setCellHeight(rPanel, "100%");
        rPanel.setHeight("80%");
            
      //Test Results: Result message for ping.   
      
      SansurferBoxPanel resPanel = new SansurferBoxPanel();
 	  topPanel.add(resPanel);
      resPanel.setHeight("100px");
	    
  	  Label heading2 = new Label("Test Results");
  	  resPanel.add(heading2);
  	  
  	  SANsurferStaticLabel lblFiller = new SANsurferStaticLabel(" ");
  	  lblFiller.setWidth("100%");
	  resPanel.add(lblFiller);
  	  
      heading2.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
  		
  	  HorizontalPanel resHPanel = new HorizontalPanel();
  	  resPanel.add(resHPanel);
  	  resHPanel.setWidth("98%");

  	  m_statusLabel = new SANsurferValueLabel();
      resHPanel.add(m_statusLabel);

      m_statusLabel.setWidth("98%");
	  
      SANsurferStaticLabel lblFiller1 = new SANsurferStaticLabel(" ");
	  lblFiller1.setWidth("100%");
	  resPanel.add(lblFiller1);
      
      HorizontalPanel buttonPanel = new HorizontalPanel();
      this.add(buttonPanel);
      buttonPanel.setSize("100%", "100%");
      
      // Created with empty text, which is set after the handler is attached.
      m_StartButton = new SANsurferButton("");
      //Apply this listener ....      
      m_StartButton.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent sender) {
					Widget src = (Widget)sender.getSource();
					actionPerformed(src);
			}
      });
      
      m_StartButton.setText("Start Testing");
      
	  buttonPanel.add(m_StartButton);
      buttonPanel.setCellHorizontalAlignment(m_StartButton, ALIGN_CENTER);
      buttonPanel.setCellVerticalAlignment(m_StartButton, ALIGN_MIDDLE);

      // The second setCellHeight call replaces the first, so the row's cell ends at 80% of the top
      // box.
      topPanel.setCellHeight(hPanel, "100%");
      hPanel.setHeight("100%");
      topPanel.setCellHeight(hPanel, "80%");

      lPanel.addExtraPaddingStyle();
      rPanel.addExtraPaddingStyle();
      topPanel.addExtraPaddingStyle();
      resPanel.addExtraPaddingStyle();
      
      //align the panels, buttons on the bottom
      this.setCellHorizontalAlignment(topPanel, ALIGN_CENTER);
      this.setCellVerticalAlignment(topPanel, ALIGN_TOP);

      this.setCellHorizontalAlignment(buttonPanel, ALIGN_CENTER);
      this.setCellVerticalAlignment(buttonPanel, ALIGN_BOTTOM); 

       
      // Initial enable state before any data is loaded. setData later recomputes it, also counting
      // software initiators as IPv6 capable.
      boolean enableIPv6CTRLs = m_HBA.isIPv6Configured() && HBA.isIPv6ProtocolEnabled(m_HBA);
      //Some defaults
      m_IPv4RadioButton.setValue(true);//default to ipv4
      
      m_IPv4RadioButton.setEnabled(enableIPv6CTRLs); 
       
      m_IPv6RadioButton.setEnabled(enableIPv6CTRLs); //disable IPv6 controls if IPv6 is not configured and enabled

      m_PingIPv6Field.setEnabled(enableIPv6CTRLs);

      m_SourceAddressListBox.setEnabled(enableIPv6CTRLs);	
      // Start stays disabled until setData finds at least one configured address family.
      m_StartButton.setEnabled(false);
      
     }
      
 
    /**
     * Only the two radio buttons change anything here; other sources are ignored. Unlike
     * setFieldStates, the labels and the port configuration are not considered.
     */
    public void setActionPerformed(Widget src) {
    	
    		if(src.equals(m_IPv4RadioButton) ){
    			//disable ipv6 and enable ipv4
    			m_PingIPv6Field.setEnabled(false);    
    			m_SourceAddressListBox.setEnabled(false);
    			m_PingIPv4Field.setEnabled(true);
    		
    		}
    		else if (src.equals(m_IPv6RadioButton)){
    			//disable ipv4 and enable ipv6
    			m_PingIPv6Field.setEnabled(true);    
    			m_SourceAddressListBox.setEnabled(true);
    			m_PingIPv4Field.setEnabled(false);		
    		}
    	}
    
    /**
     * Parsing as long lets out-of-range input fail instead of wrapping. For example, "3000000000"
     * parses as a long but exceeds 2147483647, so NumberFormatException is thrown. Empty or
     * non-numeric text throws from parseLong.
     */
    int textToInt(String text) throws NumberFormatException{
        long temp = Long.parseLong(text);
        if (temp<=Integer.MAX_VALUE && temp >=Integer.MIN_VALUE) {
            return Long.valueOf(temp).intValue();
        }
        throw new NumberFormatException();
    }
   
    /**
     * Reads each input, replaces bad values with a bound or default, writes the corrected text
     * back to the field and alerts the user once for each corrected field. It then records the
     * source index and builds m_IPAddress from the selected family.
     */
    public void translateFieldData( ) {
        
        //check the packet size, correct value if needed
        try { //who knows, the user could type anything. Make sure we handle it gracefully.
            // IP header length: 28 for IPv4, 48 for IPv6
            int headerSize = (m_IPv4RadioButton.getValue() ? 28 : 48);
            // Example: an MTU of 1500 allows 1472 bytes with IPv4 and 1452 with IPv6. Any
            // exception in this block, including one from reading the MTU, falls into the catch
            // and resets the size to the minimum.
            int maxPacket = m_HBA.getInitFW().getJumboPacketSize()-headerSize;
            m_PacketSize =textToInt(  m_PacketSizeField.getText());
            // Example: "10" becomes 32 with an alert, and 9000 on a 1500 MTU IPv4 port becomes
            // 1472.
            if (m_PacketSize<MIN_PACKET_SIZE) {
                m_PacketSize=MIN_PACKET_SIZE;
                Window.alert("The packet size specified is smaller than the minimum allowed value of "+MIN_PACKET_SIZE+"\n" +
                    "The size has been reset to minimum allowed for this test.\n");
                    m_PacketSizeField.setValue(Integer.toString(MIN_PACKET_SIZE));
            } else if (m_PacketSize>maxPacket){
                m_PacketSize = maxPacket;
                Window.alert("This port is configured with a MTU of " + m_HBA.getInitFW().getJumboPacketSize() +
                    ". \nThe packet size specified is larger than the maximum allowed size for this port (" +maxPacket+")\n"+
                    "The size has been reset to maximum allowed for this test.\n");                    
                    m_PacketSizeField.setValue(Integer.toString(maxPacket));
            }                                       
        } catch(Exception ex1) {
            Window.alert("The packet size specified is not a valid integer: "+m_PacketSizeField.getText()+"\n" +
                " The packet size has been reset to minimum allowed for this test.\n");
            	 m_PacketSizeField.setValue(Integer.toString(MIN_PACKET_SIZE));
            m_PacketSize = MIN_PACKET_SIZE;
        }                            
        
        try{
            m_PacketsToSendCnt = textToInt( m_PacketCntField.getText());
            // Example: 0 or 20000 is replaced by 1, while 5 is kept.
            if (m_PacketsToSendCnt<MIN_NUM_PACKETS || m_PacketsToSendCnt>MAX_NUM_PACKETS) {
                Window.alert("The number of packets specified is not valid: "+m_PacketCntField.getText()+"\n" +
                    " The number of packets has been reset to the default value for this test.\n");
                m_PacketsToSendCnt = MIN_NUM_PACKETS;
                	 m_PacketCntField.setValue(Integer.toString(MIN_NUM_PACKETS));
            }
        } catch(Exception ex1) {
            Window.alert("The number of packets specified is not a valid integer: "+m_PacketCntField.getText()+"\n" +
                " The number of packets has been reset to the default value for this test.\n");
            m_PacketsToSendCnt = MIN_NUM_PACKETS;
            	 m_PacketCntField.setValue(Integer.toString(MIN_NUM_PACKETS));
        }                
        
        //Now translate source ID..........

        m_SourceAddressID = m_SourceAddressListBox.getSelectedIndex();
        
        //Now create the ipv4/ipv6 address from the selected radio button and the address field ...........

        if (m_IPv4RadioButton.getValue()) {

            // Only the selected family's text is used. actionPerformed rejects the run if the
            // resulting address is still uninitialized.
            String ipv4addr = m_PingIPv4Field.getText();
            m_IPAddress.setAddress (ipv4addr);
        }
        else {
            m_IPAddress.setIPV6Address(m_PingIPv6Field.getText());
        }

    }
    
    /***********************************************************************************
     Action Event Handler:
    ************************************************************************************/
    public void actionPerformed(Widget sender){
       //start the ping test if the start button was pressed
       Object obj = sender;

       // Only the Start button triggers a test; any other sender does nothing.
       if (obj.equals(m_StartButton)) {
	        translateFieldData();
	        // A bad address stops the run before any counter, HBA state or button changes.
	        if (m_IPAddress.isUninitialized()) {
	            Window.alert("IP Address is not valid.");
	            return;
	        }
	        // The stop flag and both counters are reset before the dialog opens, so every response
	        // of this run counts from zero.
	        m_PingStop = false;

	        m_TxPacketCnt = 0;
	        m_RxPacketCnt = 0;	    
	        
	        // mark the ping test operation as running
	        m_HBA.setOperationState (16);
	  	    // Passes the HBA, now marked with operation state 16, to the parent panel so its
	  	    // header shows the change.
	  	    setHeaderData(m_HBA);

	        // Start stays disabled until a response branch or summarizeResults re-enables it.
	        enableButtons(false);
	    	    
	        
	        int actualSrcID = translateSrcID(m_SourceAddressID);

	        // The dialog receives this panel plus the validated target, source id, count and size.
	        // setGlassEnabled blocks the page behind it while it is shown centered.
	        PingInProgressDialog dlg = new PingInProgressDialog (this, m_Adapter, actualSrcID, m_IPAddress, m_PacketsToSendCnt, m_PacketSize);
	        
	        dlg.setGlassEnabled(true);
	        dlg.center();
	 	
       }
       
      }

    /****************************************************************************************
    * Map Selected source ID to actual source ID to be used for command
    ******************************************************************************************/
    private int translateSrcID(int selection) {
        
        // Maps list index to source id in steps of four: 0→0, 1→4, 2→8, 3→12. Any other index,
        // including -1 for no selection, maps to 0.
        int returnSrcID = 0 ;
        
        switch (selection)
        {
        case 0:
        {
            returnSrcID = 0;
            break;
        }
        case 1:
        {
            returnSrcID = 4;
            break;
        }
        case 2:
        {
            returnSrcID = 8;
            break;
        }
        case 3:
        {
            returnSrcID = 12;
            break;
        }
        default:
        {
            returnSrcID = 0;
            break;
        }

        } //switch 
    
        return returnSrcID;
    } 
    
    /**
     * A null HBA leaves the panel untouched. Any exception is caught and traced, so the widgets
     * can end up partly updated.
     */
    public void setData(HBA mHba) {

        if (mHba == null) {
            return;
        }

        try {
            this.m_HBA = mHba;
            
            //Lets set message and packet size first.........

            m_statusLabel.setText(mHba.getPingMessage());
            // The saved count is shown without a range check; it is only checked when
            // translateFieldData runs.
            m_PacketCntField.setValue(Integer.toString(mHba.getNumLastPingCmds()));

            // set the default packet size if it is < MIN_PACKET_SIZE
            int packetSize = mHba.getLastPingPacketSize();
            // Example: a saved size of 0 is shown as 32.
            if (packetSize < MIN_PACKET_SIZE) {
               packetSize = MIN_PACKET_SIZE;
            }
            
            m_PacketSizeField.setValue(Integer.toString(packetSize));
            
            // Now update the listboxes and radio button to default states or last saved states
            setupListBox(mHba);
          
            // Type 0 means IPv4, matching getData, which saves type 0 for IPv4 and 1 for IPv6.
            boolean isIPv4Selected = (mHba.getLastPingIPAddress().getType() == 0) ;
            boolean hbaIsIPv4Configured = mHba.isIPv4Configured();

            // A software initiator counts as IPv6 configured even without isIPv6Configured, but
            // the IPv6 protocol must still be enabled. m_HBA here is the same object as mHba.
            boolean hbaIsIPv6Configured = (mHba.isIPv6Configured() || mHba.is_SW_INITIATOR()) &&
            		HBA.isIPv6ProtocolEnabled(m_HBA);
            boolean hbaIsConfigured = hbaIsIPv4Configured || hbaIsIPv6Configured;       
            

            //Part 0:
            //Turn the radio buttons on or off depending on what is configured .......
             
            m_IPv4RadioButton.setEnabled(hbaIsIPv4Configured);
            m_IPv6RadioButton.setEnabled(hbaIsIPv6Configured);

            // Start is enabled when at least one address family is configured.
            if (!hbaIsIPv4Configured && !hbaIsIPv6Configured) {
                m_StartButton.setEnabled(false);
            } else {
                m_StartButton.setEnabled(true);
            }
            
            
              //Part 1:
              //Lets initialise the radio buttons based on last saved address
              if (hbaIsConfigured)
                  isIPv4Selected = (isIPv4Selected && hbaIsIPv4Configured) || (!isIPv4Selected && !hbaIsIPv6Configured);            
             
	            //Part 2:
	            //Lets pull data and sort it out in the fields.......
            m_PingIPv4Field.setText(mHba.getLastPingIPAddressIPv4().toString());
            m_PingIPv6Field.setValue(mHba.getLastPingIPAddressIPv6().toString());
            
            // Part 3:
            // Set the states of the UI components according to the input and validate what states make sense.
            // make the ipv6 option enabled ONLY if the port has IPv6 supported and enabled, or is a software initiator
            
            
            if ((mHba.getNodeInfo().isIPV6SupportedAndACB() && mHba.getNodeInfo().isIPV6Enabled() && hbaIsConfigured) || mHba.is_SW_INITIATOR()) {
                m_IPv6RadioButton.setEnabled(true);
                
            } else {
                m_IPv6RadioButton.setEnabled(false);
                isIPv4Selected = true; // make the ipv4 option selected
            }
            
            //turn fields either on or off ....
            m_IPv4RadioButton.setValue(isIPv4Selected);
            m_PingIPv4Field.setEnabled(isIPv4Selected);
            m_IPv6RadioButton.setValue(!isIPv4Selected);
            m_PingIPv6Field.setEnabled(!isIPv4Selected);
            m_SourceAddressListBox.setEnabled(!isIPv4Selected);
            // The saved source value is used directly as the list index, and it is selected only
            // when IPv6 is the chosen family.
            m_SourceAddressListBox.setItemSelected(mHba.getLastPingSourceAddr(),!isIPv4Selected);
            
         // set the state of the packet size field
            boolean isSizeSupported = mHba.isACBSupported() && hbaIsConfigured;
            m_PingPacketSizeLabel.setEnabled(isSizeSupported);
            m_PacketSizeField.setEnabled(isSizeSupported);
            
            // set the state of the packet count field 
            m_PacketCntField.setEnabled(hbaIsConfigured);
            
            // set the state of the IPv4 address field          
            m_IPV4AddrLabel.setEnabled(hbaIsConfigured);
            
            //set the overall states of the panel
            setFieldStates(isIPv4Selected, hbaIsConfigured);
            
            // Runs last so focus setup sees the radio value set above.
            setFieldFocus();
        }
        catch (Exception e) {
        	e.printStackTrace();
        	TraceClient.warn("Error setting Ping Panel Data: " + e.getMessage());
        }
   }

    
    
    /**
     * Re-runs translateFieldData, which can alert again, and then stores in the HBA the target,
     * both per-family addresses, the count, the status text, the size and the source index.
     * pingOperationComplete calls it to save each run.
     */
    public void getData(HBA mHba) {
 
        this.m_HBA = mHba;
        if (m_HBA == null) {
            return;
        }

        translateFieldData();
          
        // A fresh IPAddr tagged with type 0 or 1 is saved as the last target, separate from
        // m_IPAddress.
        IPAddr pingIp = new IPAddr();
        if (m_IPv4RadioButton.getValue()){
            pingIp.setAddress(m_PingIPv4Field.getText());
            pingIp.setType(0);
        }else{
            pingIp.setAddress(m_PingIPv6Field.getText());
            pingIp.setType(1);
        } 
        //Set HBA parameters......
        mHba.setLastPingIPAddress(pingIp);
        mHba.getLastPingIPAddressIPv4().setAddress(m_PingIPv4Field.getText());
        mHba.getLastPingIPAddressIPv6().setAddress(m_PingIPv6Field.getText());
        mHba.setNumLastPingCmds(m_PacketsToSendCnt);

        mHba.setPingMessage(m_statusLabel.getText());
        
        mHba.setLastPingPacketSize(m_PacketSize);

        // The list text is read only for the trace message; the HBA stores the index.
        String selectedSourceAddrString =m_SourceAddressListBox.getItemText(m_SourceAddressID);        
        TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Ping configured with Source address="+selectedSourceAddrString);               
       
        mHba.setLastPingSourceAddr(m_SourceAddressID);
    }    
    
    /**
     * Only the IPv4 case sets focus order, pointing the panel's next focus at its inner text
     * field.
     */
    public void setFieldFocus() {
        if (m_IPv4RadioButton.getValue()) {
            m_PingIPv4Field.setNextFocusWidget(m_PingIPv4Field.getjTextField1());
        }
    }
    
    /**
     * Forwards the HBA to the parent panel header when both are non-null.
     */
    @Override
    public void setHeaderData(HBA mHba) {
        if ((mHba != null) && (m_ParentPanel != null)) {
       	 	m_ParentPanel.setHeaderData(mHba);       	  
        }       
    }
   
    /**
     * Rebuilds the list from SourceAddress strings and selects the entry matching the saved source
     * id. An index below zero or above the item count falls back to the first entry.
     */
    private void setupListBox(HBA mHba) {

        int LastSourceAddrID = mHba.getLastPingSourceAddr();
   
        m_SourceAddressListBox.clear();
        
        // use the sourceAddressStrings to set the listbox
        String sourceAddressSrings[] = SourceAddress.getJComboBoxStringArray(mHba, true);
        for (int jj=0; jj<sourceAddressSrings.length; jj++)
            m_SourceAddressListBox.addItem(sourceAddressSrings[jj]);

        // Set the selection index for ping source comboBox
        // If it doesnt exist, select the first item Index = 0
        int index = SourceAddress.getJComboBoxSelectionIndex(mHba, LastSourceAddrID, sourceAddressSrings);
        
        // put in range check to defend against exceptions
        if (index < 0 || index > m_SourceAddressListBox.getItemCount()) {
            index = 0;
        }
        
        m_SourceAddressListBox.setSelectedIndex( index);
 
    }
   
   
    /**
     * Builds the alert from the host name and the HBA alias, falling back to the HBA and port
     * label when the alias is blank, then the target address and the counts.
     */
    private void pingOperationComplete()
    {
        String hbaName = m_HBA.getNodeInfo().getAlias();
        if (hbaName == null || hbaName.trim().length() <= 0)
        {
            // when no alias, set it to HBA name and port name ID label
            hbaName =  m_HBA.getHBAAndPortNameIDLabel();
        }     

        String pingMessagePrefix = iSCSIConstants.getMsgString("iscsi.ping.response.prefix1","Host: ") + 
           	 this.m_HBA.getHost().getHostName() + "\n" +hbaName + iSCSIConstants.getMsgString("iscsi.ping.response.prefix3","\n\nPing to  ");
        
        String result ;                      

        // Example: 5 sent and 3 received gives "5 packet(s) transmitted\n3 packet(s) received."
        // With 0 received, the text is "0 packet received." whatever was sent.
        if (m_RxPacketCnt>0) 
        {
            result = Integer.toString(m_TxPacketCnt)+" packet(s) transmitted\n"+m_RxPacketCnt+" packet(s) received.";
        }
        else 
        {
            result = "0 packet received.";
        }

        m_HBA.setPingMessage(result);
              
        // SUCCESSFUL and ABORTED get their own wording; any other status, such as ERROR, uses the
        // failed wording.
        if (m_PingOperationStatus==SUCCESSFUL)
        {
               Window.alert(pingMessagePrefix +m_IPAddress + 
                    iSCSIConstants.getMsgString("iscsi.ping.response.prefix4.success","   results:\n\n")+result +iSCSIConstants.getMsgString("iscsi.ping.response.prefix5", "\n\n"));
        }
        else if (m_PingOperationStatus==ABORTED)
        {
               Window.alert(pingMessagePrefix +m_IPAddress + 
                       iSCSIConstants.getMsgString("iscsi.ping.response.prefix4.aborted", "   aborted:\n\n")+result +iSCSIConstants.getMsgString("iscsi.ping.response.prefix5", "\n\n"));

        }
        else 
        {
                Window.alert(pingMessagePrefix +m_IPAddress + 
                iSCSIConstants.getMsgString("iscsi.ping.response.prefix4.failed","   failed:\n\n")+result +iSCSIConstants.getMsgString("iscsi.ping.response.prefix5", "\n\n"));
        }
        
        // store the ping settings and results in the HBA
        getData (m_HBA);

    }
    
    
    /**
     * Example: 3 sent of 10 with 2 received shows "Sending Packet 3 out of 10 ...  2 out of 3
     * Received."
     */
    public void notifyStatusUpdate()
    {
        m_statusLabel.setText("Sending Packet " + Integer.toString(m_TxPacketCnt) + " out of " + Integer.toString(m_PacketsToSendCnt) + " ...  " + Integer.toString(m_RxPacketCnt) + " out of " + Integer.toString(m_TxPacketCnt) +" Received.");
    }

    public void notifyStatusFinalResult()
    {
        m_statusLabel.setText(Integer.toString(m_TxPacketCnt) + " packet(s) transmitted   " + Integer.toString(m_RxPacketCnt) + " packet(s) received.");
    }    
    
   /**
    * IPv6 inputs are enabled only when IPv6 is chosen and the port is configured, and IPv4 inputs
    * only when IPv4 is chosen and configured. On an unconfigured port every address input is
    * disabled.
    */
   public void setFieldStates(boolean isIPv4Enabled, boolean hbaConfigured)
   {
       
       m_PingSourceAddressLabel.setEnabled(!isIPv4Enabled && hbaConfigured);
       m_SourceAddressListBox.setEnabled(!isIPv4Enabled && hbaConfigured);

       m_PingIPv6Field.setEnabled(!isIPv4Enabled && hbaConfigured);
       m_IPV6AddrLabel.setEnabled(!isIPv4Enabled && hbaConfigured);
       
       m_IPV4AddrLabel.setEnabled(isIPv4Enabled && hbaConfigured);       
       m_PingIPv4Field.setEnabled(isIPv4Enabled && hbaConfigured);       
   }

    public int getTxPacketCnt() {
         return m_TxPacketCnt;
    }
    
    /**
     * Only the Start button is affected.
     */
    public void enableButtons(boolean enable) {
    		
        if (enable) {
            m_StartButton.setEnabled(true);
        }
        else {
            m_StartButton.setEnabled(false);
        }
    }

    /**
     * Sets the stop flag first, so responses arriving afterwards are not counted. The run is
     * SUCCESSFUL if the sent count reached the requested count, otherwise ABORTED; for example, 10
     * of 10 is SUCCESSFUL and 4 of 10 is ABORTED.
     */
    public void summarizeResults() {

        m_PingStop = true;
        notifyStatusFinalResult();     
        m_HBA.clearOperationState(16);
        setHeaderData(m_HBA);
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Completed Ping operation with "+m_TxPacketCnt+" packets transmitted and "+m_RxPacketCnt+"packets received.");
        if (m_TxPacketCnt>=m_PacketsToSendCnt) {   
            m_PingOperationStatus = SUCCESSFUL;
        } else {
            m_PingOperationStatus = ABORTED;
        }

        pingOperationComplete();
        enableButtons(true);
               
    }
    
	/**
	 * Only call type 21 is handled; other call types are ignored. A null response marks the run
	 * ERROR without calling summarizeResults, so no result alert is shown and no settings are
	 * saved.
	 */
	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {		
		
		if (thisRespObj != null) {
			switch (thisRespObj.getRPC_CallType()) {

			case 21: // ping response
				
				// A response after the test stopped only clears the busy state and re-enables
				// Start.
				if (m_PingStop == true) {
        	        m_HBA.clearOperationState(16);
        	  	    setHeaderData(m_HBA);
					enableButtons(true);
			  	  	return;
				}
				
				// Every response counts as one transmitted packet, whether or not it carries a
				// return object.
				m_TxPacketCnt++;
				
				if (thisRespObj.getReturnObject() != null) {
						// the status holds the number of packets received
						int ret = thisRespObj.getStatus();
						if (ret > 0) {
							m_RxPacketCnt = m_RxPacketCnt + ret;
						} 
				}

				// Example: with a count of 3, the first two responses update the status text and
				// the third ends the test through summarizeResults.
				if (m_TxPacketCnt < m_PacketsToSendCnt) {				
					notifyStatusUpdate();					
				}	else {					
				    summarizeResults();
					m_HBA.clearOperationState(16);
		  	  	    setHeaderData(m_HBA);		
					enableButtons(true);
		  	  	    
				}
				
				break;
			 
			}// end Switch RPC Call type
			
		
		} else {
			// No return args from RPC.
			m_HBA.clearOperationState(16);
  	  	    setHeaderData(m_HBA);
			enableButtons(true);
  	  	    // Remains ERROR until the next run reaches summarizeResults.
  	  	    m_PingOperationStatus = ERROR;
			Window.alert(" Unknown error with ping operation.");
			return;
		}

	}
	   	
}
