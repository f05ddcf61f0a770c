/*
 * Displays and edits one adapter's iSNS target-discovery settings and saves or refreshes them
 * through asynchronous RPC calls. setData copies the adapter's iSNSDiscoveryConfig into the
 * widgets: an enable checkbox, an IPv4 or IPv6 server address chosen by radio buttons, a port and
 * a server connection status. Save compares the widgets with the config in haveSettingsChanged,
 * copies them back with getData, then reaches issueRequest either directly or through a password
 * dialog. Each RPC reply comes back to iSCSIGwtResponse, which switches on the call type to chain
 * the next save or refresh step and re-enables the buttons when a chain ends or fails. The
 * m_IgnoreEvents flag makes click handling a no-op while the code itself is setting widget values.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSNSDiscoveryConfig;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

/**
 * iSCSI Target Settings - iSNS Options Panel
 */

public class iSNSOptionPanel extends VerticalPanel implements iSCSIGwtRpcResponse, IssueRequest
{
   /**
    * IPv4 server address entry; setData fills it with setText and getData and haveSettingsChanged
    * read it back with getText.
    */
   private iSCSI_IPv4Panel   		m_iSNS_IP_Field;
   private SANsurferStaticLabel  	m_IP_AddressLabel;
   /**
    * Port entry held as text; getData parses it and falls back to DEFAULT_ISNS_PORT when parsing
    * fails.
    */
   private SANsurferTextBox   		m_iSNS_Port;
   private SANsurferTextBox 		m_IsnsIPv6Field;
   private SansurferRadioButton			m_IPv4AddrButton; 
   private SansurferRadioButton			m_IPv6AddrButton; 
   private SANsurferStaticLabel  	m_IPV6AddrLabel;
   private SANsurferStaticLabel			m_portLabel;
   private SansurferCheckBox     		m_enableiSNSCheckBox;
   
   /**
    * Port shown when the panel is first built, and stored by getData whenever the port text cannot
    * be parsed as an int.
    */
   private static final int DEFAULT_ISNS_PORT = 3205;
   private static final String CHECKBOX_LABEL = iSCSIConstants.getExtString("iscsi.isns.checkbox.enable_isns");
   private static final String IP_ADDRESS_LABEL = iSCSIConstants.getExtString("iscsi.isns.label.server.ip_address");
   
   private static final String SERVER_STATUS_LABEL = iSCSIConstants.getExtString("iscsi.isns.label.server_status");
   private static final String SERVER_CONN_STATUS_VALUE_NA = iSCSIConstants.getExtString("iscsi.isns.status.value_na");
   private static final String SERVER_CONN_STATUS_VALUE_CONNECTED = iSCSIConstants.getExtString("iscsi.isns.status.value_conn");
   private static final String SERVER_CONN_STATUS_VALUE_NOT_CONNECTED = iSCSIConstants.getExtString("iscsi.isns.status.value_notconn");
   
   /**
    * Status caption and value; setData picks the value text from the three status strings above.
    */
   private SANsurferStaticLabel  	m_iSNS_ConnStatusLabel = new SANsurferStaticLabel(SERVER_STATUS_LABEL);
   private SANsurferStaticLabel  	m_iSNS_ConnStatusValue = new SANsurferStaticLabel(SERVER_CONN_STATUS_VALUE_NA);
   
   private boolean 		m_displayDHCPiSNSOption = true;
   private boolean 		m_displayHostname = true;
   /**
    * Static, so one value is shared by every instance; each constructor sets it to true and
    * isISNSAutoServerEnabled reports it.
    */
   private static boolean ISNS_AUTO_SERVER_SUPPORT_ENABLED = false;
   /**
    * False while setData is loading an adapter, true once the widgets hold that adapter's values;
    * read through isDisplayInitialized.
    */
   private volatile boolean 	m_DisplayInitialized = false;
   
   /**
    * Recomputed by setData from the card flag and the config; when false, setFieldButtonStates
    * disables the checkbox and every iSNS field.
    */
   private boolean 		m_ISNS_SUPPORT = true;
   
   /**
    * When true, enableiSNSFields and setData keep the checkbox and all fields disabled, whatever
    * the other flags say.
    */
   private boolean		m_CompareDialog = false;      //If using in compare dialog, disallow updates
   /**
    * Set true around code that changes widget values itself, so the click handlers that route to
    * actionPerformed return at once instead of recomputing field states part-way through.
    */
   private volatile boolean 	m_IgnoreEvents = false;
   
   private SANsurferButton m_RefreshButton;
   private SANsurferButton m_SaveButton;
   private static String ButtonWidth = "100px";
   private static String ButtonHeight = "50px";
   private TargetOptionsTabPanel  m_parentPanel;
   /**
    * Password buffer handed to the password dialog; savePortSettings zeroes it before each prompt
    * and issueRequest reads it afterwards.
    */
   private Security 	m_FCSecurity = new Security();
   /**
    * Security object sent with the save: issueRequest fills it from the host's saved security or
    * from the password typed into the dialog.
    */
   private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security		m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();
   private iSCSIPasswordDialog  m_PasswordDialog;
   private HBA  		 m_HBA;
   /**
    * Captured by setData; the refresh reply in case 43 of iSCSIGwtResponse looks up the refreshed
    * adapter through it by adapter number.
    */
   private FullHost  	m_FullHost;
   
   /**
    * Sticky change flag: once haveSettingsChanged finds a difference it stays true until the reply
    * in case 43 resets it, so a second Save after getData has already made the config match the
    * widgets still counts as a change.
    */
   private  boolean  m_ChangeDetected = false;
      
   //------------------------------------------------------------------------------
   // Creates the iSNS panel for the given HBA
   //------------------------------------------------------------------------------
   public iSNSOptionPanel(boolean displayDHCPiSNSOption, boolean displayHostname, HBA hba, TargetOptionsTabPanel parentPanel)
   {
      // The adapter and parent must be stored before jbInit runs, because jbInit ends by calling
      // setData on m_HBA and setHeaderData needs the parent.
      super();
      
      m_HBA = hba;
      m_parentPanel = parentPanel;
      m_displayDHCPiSNSOption = displayDHCPiSNSOption;
      m_displayHostname       = displayHostname;
      
      // Every construction sets this class-wide flag, so it reads true once any panel of this type
      // exists.
      ISNS_AUTO_SERVER_SUPPORT_ENABLED = true;    
      try
      {
         // A failure while building the widgets is only printed, so the panel can be left partly
         // built without the caller knowing.
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
  
   protected void finalize() throws java.lang.Throwable 
   {
      // Drops the references to child widgets, the parent panel and the security objects before
      // handing off to the superclass finalizer.
      m_iSNS_IP_Field = null;
      m_IP_AddressLabel = null;
      m_iSNS_Port = null;
      m_IsnsIPv6Field = null;
      m_IPv4AddrButton = null; 
      m_IPv6AddrButton = null;
      m_IPV6AddrLabel = null;
      m_portLabel = null;
      m_enableiSNSCheckBox = null;
      
      m_iSNS_ConnStatusLabel = null;
      m_iSNS_ConnStatusValue = null;
      
      m_parentPanel = null;
      m_FCSecurity = null;
      m_Security = null;
      m_PasswordDialog = null;
      
      super.finalize();
   }

   //-------------------------------------------------------------------------------
   /** Component initialization. */
   //-------------------------------------------------------------------------------
   private void jbInit()
   {
      // Builds the bordered iSNS section, then a row with the Save and Refresh buttons, and
      // finally loads the adapter's values.
      this.setSize("98%", "98%");      
   	
   	SansurferBoxPanel outerPanel = new SansurferBoxPanel();
     	this.add(outerPanel);
     	outerPanel.setHeight("98%");
     	
      Label heading1 = new Label("Configure iSNS to Automatically Discover Targets");
      outerPanel.add(heading1);
      heading1.setStyleName("tableViewBrowseHeaders");
      
      // create_iSNS_Panel must run before setData at the end of this method, because setData
      // writes into the widgets it creates.
      outerPanel.add(create_iSNS_Panel());
        
      HorizontalPanel  buttonPanel = new  HorizontalPanel();
      this.add(buttonPanel);
      buttonPanel.setSize("100%", "100%");
      
      m_SaveButton = new com.rennemex.qms.hba.gwt.client.ui.SANsurferButton("New button");
      m_SaveButton.addClickHandler(new ClickHandler() 
      	{						
      		public void onClick(ClickEvent event) 
      		{
      			// Save goes through savePortSettings, which may open a password dialog before any
      			// RPC is sent.
      			savePortSettings();      			
      		}
      	});
      m_SaveButton.setText("Save Port Settings");
      buttonPanel.add(m_SaveButton); 
   	 buttonPanel.setCellHorizontalAlignment(m_SaveButton, HasHorizontalAlignment.ALIGN_CENTER);
   	 buttonPanel.setCellVerticalAlignment(m_SaveButton, HasVerticalAlignment.ALIGN_MIDDLE);
   	 
      m_RefreshButton = new com.rennemex.qms.hba.gwt.client.ui.SANsurferButton("New button");
      m_RefreshButton.addClickHandler(new ClickHandler() 
      	{						
      		public void onClick(ClickEvent event) 
      		{
      			// Refresh asks the agent to reload its configuration; the reply arrives in
      			// iSCSIGwtResponse.
      			refreshPortSettings();      			
      		}
      	});
      m_RefreshButton.setText("Refresh Port Settings");
      buttonPanel.add(m_RefreshButton);  
   	 buttonPanel.setCellHorizontalAlignment(m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
   	 buttonPanel.setCellVerticalAlignment(m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE);
   	 
   	 
   	 outerPanel.addExtraPaddingStyle();
   	 this.setCellHorizontalAlignment(outerPanel, HasHorizontalAlignment.ALIGN_CENTER);
   	 this.setCellVerticalAlignment(outerPanel, HasVerticalAlignment.ALIGN_TOP);
   	 this.setSpacing(10);
      // With a null adapter setData changes nothing, so the defaults from create_iSNS_Panel stay
      // on screen and m_IgnoreEvents stays true, which keeps clicks ignored until a later setData
      // with an adapter or a setISNS_Selected call.
      setData(m_HBA);
   }
  
   //-----------------------------------------------------------------------------------------
   /** Create the iSNS panel */
   //-----------------------------------------------------------------------------------------	
   private VerticalPanel create_iSNS_Panel() 
   {
      VerticalPanel  vpanel = new VerticalPanel();
      
      // Clicks are ignored from here on, while the widgets are built and given default values.
      m_IgnoreEvents = true;           
      m_iSNS_IP_Field = new iSCSI_IPv4Panel();
      m_IsnsIPv6Field = new SANsurferTextBox();
      
      // Assign each IPv4/IPv6Radio's ActionPerformed to me()
      m_IPv4AddrButton = new SansurferRadioButton("AddressButtonGroup", "IPv4 Address:");
      // Both buttons share one group name, so checking one unchecks the other.
      m_IPv6AddrButton = new SansurferRadioButton("AddressButtonGroup", "IPv6 Address:");
      
      m_IPv4AddrButton.addClickHandler(new ClickHandler() 
      	{						
      		public void onClick(ClickEvent event) 
      		{
      			// Each radio button and the checkbox send their clicks to actionPerformed, which
      			// tells them apart by event source.
      			actionPerformed(event);
      		}
      	});
            
      m_IPv6AddrButton.addClickHandler(new ClickHandler() 
      	{						
      		public void onClick(ClickEvent event) 
      		{
      			actionPerformed(event);
      	}
     	});
            
      
      
      // IPv4 is the default address type until setData reads the configured one.
      m_IPv4AddrButton.setValue(true);
                  
      m_iSNS_Port = new  SANsurferTextBox();
      m_enableiSNSCheckBox = new  SansurferCheckBox(CHECKBOX_LABEL);
      
      // Route the enableiSNSCheckbox clicks to actionPerformed()
      vpanel.add(m_enableiSNSCheckBox);
      m_enableiSNSCheckBox.addClickHandler(new ClickHandler() 
      	{						
      		public void onClick(ClickEvent event) 
      		{
      			actionPerformed(event);
      		}
      	});
      
      //-----------------------------------------------------------------------------
      // Setup IPv4 section
      //-----------------------------------------------------------------------------
      VerticalPanel  vinner1 = new VerticalPanel();
      vinner1.add(m_IPv4AddrButton);
       
      HorizontalPanel  ipv4AddrPanel = new HorizontalPanel();
      m_IP_AddressLabel = new SANsurferStaticLabel(IP_ADDRESS_LABEL);
      ipv4AddrPanel.add(m_IP_AddressLabel);
      ipv4AddrPanel.add(m_iSNS_IP_Field);
      // Cell widths keep the captions and entry widgets lined up across the IPv4, IPv6, port and
      // status rows.
      ipv4AddrPanel.setCellWidth(m_IP_AddressLabel, "90%");
      ipv4AddrPanel.setCellWidth(m_iSNS_IP_Field, "60%");
      ipv4AddrPanel.setWidth("100%");
      vinner1.add(ipv4AddrPanel);
      vinner1.setWidth("100%");
      vpanel.add(vinner1);
       
      //-----------------------------------------------------------------------------
      // Setup IPv6 section
      //-----------------------------------------------------------------------------
      VerticalPanel  vinner2 = new VerticalPanel();
      vinner2.add(m_IPv6AddrButton);
   
      HorizontalPanel  ipv6AddrPanel = new HorizontalPanel();
      m_IPV6AddrLabel = new SANsurferStaticLabel("IP Address:");
      ipv6AddrPanel.add(m_IPV6AddrLabel);
      ipv6AddrPanel.add(m_IsnsIPv6Field);
      
      m_IsnsIPv6Field.addFocusHandler(new FocusHandler()
		{
			public void onFocus(FocusEvent event) 
			{
	         // Selecting the whole address on focus means the first keystroke replaces it instead
	         // of adding to it.
	         m_IsnsIPv6Field.setSelectionRange(0, m_IsnsIPv6Field.getText().length());
			}         
		});
                  
      m_IsnsIPv6Field.addKeyPressHandler(new KeyPressHandler()
   		{
   			// Validates the text as it stands when the key event fires, with the flag below
   			// allowing an address that is not yet complete; an invalid string opens the IPv6 entry
   			// error.
   			public void onKeyPress(KeyPressEvent event) 
   			{
            // do not assume full string entered
            boolean  verifyEnoughFields = false;

            // Check IPv6 component if valid 
            if (!IPAddr.isValidIPV6Address(m_IsnsIPv6Field.getText(), verifyEnoughFields))
            {
               // if not valid entry, then show an entry error
               invalidEntry(event);
            }
   			}         
   		});
      
      m_IsnsIPv6Field.setPixelSize(150, 20);
      // Starts the IPv6 box at the IPv6 unspecified address until setData fills in the configured
      // one.
      m_IsnsIPv6Field.setValue("::");
      ipv6AddrPanel.setCellWidth(m_IPV6AddrLabel, "90%");
      ipv6AddrPanel.setCellWidth(m_IsnsIPv6Field, "60%");
      m_IPV6AddrLabel.setWidth("100%");
      vinner2.add(ipv6AddrPanel);
      vinner2.setWidth("100%");
      vpanel.add(vinner2);
       
      //-----------------------------------------------------------------------------
      // Setup Port area
      //-----------------------------------------------------------------------------		 
      HorizontalPanel  portPanel = new HorizontalPanel();    
      m_portLabel = new SANsurferStaticLabel("Port:");
      m_iSNS_Port.setPixelSize(80, 20);
   
      portPanel.add(m_portLabel);
      portPanel.add(m_iSNS_Port);
      portPanel.setCellWidth(m_portLabel, "90%");
      portPanel.setCellWidth(m_iSNS_Port, "60%");
      portPanel.setWidth("100%");
      vpanel.add(portPanel); 
      
      //-----------------------------------------------------------------------------
      // Setup Server Connection Status area
      //-----------------------------------------------------------------------------
      HorizontalPanel  connStatusPanel = new HorizontalPanel();
      
      connStatusPanel.add(m_iSNS_ConnStatusLabel);
      connStatusPanel.add(m_iSNS_ConnStatusValue);
      connStatusPanel.setCellWidth(m_iSNS_ConnStatusLabel, "90%");
      connStatusPanel.setCellWidth(m_iSNS_ConnStatusValue, "60%");    
      
      connStatusPanel.setWidth("100%");
      vpanel.add(connStatusPanel); 
      
      // Defaults: discovery checked, port 3205 and IPv4 selected; setFieldButtonStates then
      // enables the matching fields using the support flags of the adapter passed to the
      // constructor.
      m_enableiSNSCheckBox.setValue(true);
      m_iSNS_Port.setText(Integer.toString(DEFAULT_ISNS_PORT));               
      setFieldButtonStates(true);         
      vpanel.setSpacing(15);
      // These are defaults only; setData replaces the values and m_IgnoreEvents stays true until
      // it finishes.
      vpanel.setWidth("65%");
      return vpanel;
   }

   //-----------------------------------------------------------------------------
   // enable/disable of all iSNS fields: ip/IPv6/port
   /**
    * @param enableFieldIn
    * @param ipv4 - true for IPv4 address select; false for IPv6 address select
    */
   //-----------------------------------------------------------------------------
   public void enableiSNSFields(boolean enableFieldIn, boolean ipv4)
   {
      // note: enable the fields just turns on the fields displayed.
      // Enable fields remember whether they are on or off.
      // call enableFields with the following as parameters:
      //    enableField true to enable, 
      //    ipv4 true to use ipv4 field, false to use ipv6 field
      boolean enableField = enableFieldIn && !m_CompareDialog;
      // The port and status widgets depend only on this combined flag and their own support flags,
      // not on the IPv4 or IPv6 choice.
      boolean enableCombinedFields = (enableField);
      boolean ipv4SupportEnabled = true;
      boolean ipv6SupportEnabled = true;
      boolean ipv6CardSupport = true;
      boolean isACBSupported = true;
      boolean enableServerStatus = false;
      
      // Without an adapter every support flag keeps its default of true, except server status,
      // which stays false so the status row is disabled.
      if (m_HBA != null)
      {
         ipv4SupportEnabled = m_HBA.getNodeInfo().isIPV4Enabled();
         // A software initiator counts as IPv6-capable and IPv6-enabled even when the node info
         // says otherwise.
         ipv6CardSupport = (m_HBA.getNodeInfo().isIPV6SupportedAndACB() || m_HBA.is_SW_INITIATOR());
         ipv6SupportEnabled = (m_HBA.getNodeInfo().isIPV6Enabled() || m_HBA.is_SW_INITIATOR());
         isACBSupported = m_HBA.isACBSupported();
         enableServerStatus = m_HBA.getiSNSDiscoveryConfig().isiSNSServerStatusSupport();
      }
      
      // if IPv6 not supported or not enabled, and IPv4 enabled, then enable the IPv4 fields
      boolean enableIPv4Fields = (enableField    &&
                                  ipv4SupportEnabled     &&
                                  (ipv4 || !ipv6CardSupport || !ipv6SupportEnabled) );
      
      // IPv4 fields open when IPv4 is selected or when IPv6 is unavailable: for example ipv4 false
      // on a card without IPv6 ACB support that is not a software initiator still enables the IPv4
      // fields, while the IPv6 radio and fields stay disabled.
      boolean enableIPv6Fields = (enableField     &&
                                  ipv6CardSupport &&
                                  ipv6SupportEnabled &&
                                  ipv4 == false);    
      m_IPv6AddrButton.setEnabled(ipv6CardSupport && ipv6SupportEnabled && enableField);      
      m_IPv4AddrButton.setEnabled(ipv4SupportEnabled && enableField);
      // The port is editable only on ACB-capable adapters, and the status row is enabled only when
      // the config reports server-status support.
      m_iSNS_Port.setEnabled(enableCombinedFields && isACBSupported);
      m_portLabel.setEnabled(enableCombinedFields && isACBSupported);
      m_iSNS_ConnStatusLabel.setEnabled(enableCombinedFields && enableServerStatus);
      m_iSNS_ConnStatusValue.setEnabled(enableCombinedFields && enableServerStatus);
      m_iSNS_IP_Field.setEnabled(enableIPv4Fields);
      m_IP_AddressLabel.setEnabled(enableIPv4Fields);
      m_IPV6AddrLabel.setEnabled(enableIPv6Fields);
      m_IsnsIPv6Field.setEnabled(enableIPv6Fields);
   }

   // Event handler for iSNS panel
   public void  actionPerformed(ClickEvent e)
   {
      // Skips clicks that arrive while the panel is setting widget values itself, so field states
      // are not recomputed from a half-loaded state.
      if (m_IgnoreEvents)
         return;
      
      Object src = e.getSource();
      // Picking a radio button forces that address type; toggling the checkbox keeps whichever
      // radio button is currently checked.
      if (src.equals(m_IPv4AddrButton))
         setFieldButtonStates(true);
      else if (src.equals(m_IPv6AddrButton))
         setFieldButtonStates(false);
      else if (src.equals(m_enableiSNSCheckBox))
         setFieldButtonStates(m_IPv4AddrButton.getValue());
      
      // After the states are updated, focus moves to the selected address field when discovery is
      // checked.
      setFieldFocus();
   }
   
   //-------------------------------------------------------------------------------
   // Sets the field button states appropriately, based if iSNS supported
   /** 
    * @param isIPv4Enabled if true IPv4 is choosen, false for IPv6 choosen
    */
   //-------------------------------------------------------------------------------
   private void setFieldButtonStates(boolean isIPv4Enabled)
   {
      // With iSNS supported, the fields follow the checkbox; both branches below amount to
      // enableiSNSFields(checkbox value, isIPv4Enabled).
      if (m_ISNS_SUPPORT) 
      {
         m_enableiSNSCheckBox.setEnabled(m_ISNS_SUPPORT);
      
         if (m_enableiSNSCheckBox.getValue())
         {
            enableiSNSFields(true, isIPv4Enabled);
         }
         else
         {         
            enableiSNSFields(false, isIPv4Enabled);
         }   
      }
      else
      {
         // Without iSNS support the checkbox and every field are disabled, whatever the checkbox
         // holds.
         m_enableiSNSCheckBox.setEnabled(false);
         enableiSNSFields(false, isIPv4Enabled);
      }
   }
   
   //----------------------------------------------------------
   // Shows an entry error for an invalid IP address field
   //----------------------------------------------------------
   public void  invalidEntry(KeyPressEvent e)
   {
      // Chooses the IPv6 or IPv4 error message by event source and passes it the current text of
      // that widget.
      if ( e.getSource().equals(m_IsnsIPv6Field))
      {
         iSCSISupportFunctions.instance().showIPV6EntryError(((TextBox)e.getSource()).getText());
      }
      else if (e.getSource().equals(m_iSNS_IP_Field))
      {
         iSCSISupportFunctions.instance().showIPEntryError(((TextBox)e.getSource()).getText());
      }
   }

   //-----------------------------------------------------------------------------
   // Section for getData(), setData(), compareNetworkSettings()
   //-----------------------------------------------------------------------------
   public void  setData(HBA  hba)
   {
      // Blocks click handling and marks the display as not loaded while values are copied in, so
      // handlers and isDisplayInitialized never see a partial load.
      m_IgnoreEvents = true;
      m_DisplayInitialized = false;
      m_HBA = hba;
      
      if (m_HBA != null)
      {
         // Kept for the refresh reply, which finds the reloaded adapter through this host.
         this.m_FullHost = m_HBA.getHost().getFullHost();
         
         iSNSDiscoveryConfig	iSNSConfig = m_HBA.getiSNSDiscoveryConfig();
         // iSNS counts as supported only when both the card flag and the config agree.
         m_ISNS_SUPPORT = (m_HBA.is_iSNSEnabledForCard() && iSNSConfig.iSNS_IS_Supported());
         m_enableiSNSCheckBox.setEnabled(m_ISNS_SUPPORT && !m_CompareDialog);
         
         // Both addresses are loaded whichever type is selected, so switching the radio button
         // shows the stored value for the other type.
         m_iSNS_IP_Field.setText(iSNSConfig.getIPv4ServerIPAddress().toString());
         m_IsnsIPv6Field.setText(iSNSConfig.getIPv6ServerIPAddress().toString());
         m_iSNS_Port.setText(Integer.toString(iSNSConfig.getISNSPort()));
         
         boolean isIPv4IsnsServer = iSNSConfig.isConfigIsnsServerIsIPv4();
         if (isIPv4IsnsServer)
            m_IPv4AddrButton.setValue(true);
         else
            m_IPv6AddrButton.setValue(true);
         
         // The checkbox must be set before setFieldButtonStates, because that method reads it to
         // decide which fields to enable.
         m_enableiSNSCheckBox.setValue(iSNSConfig.getEnableiSNSDiscoveryFlag());
         setFieldButtonStates(isIPv4IsnsServer); 
         m_DisplayInitialized = true;
         
         // Update Server Connection Status for display
         boolean enableServerStatus = iSNSConfig.isiSNSServerStatusSupport();         
         if (enableServerStatus)
         {
            int connectionStatus = iSNSConfig.getiSNSServerStatus();
            // Connected needs both a nonzero status and discovery enabled: status 1 with discovery
            // off still shows not connected; without status support the value shows not available.
            if ((connectionStatus != 0) && iSNSConfig.getEnableiSNSDiscoveryFlag())
            {
               m_iSNS_ConnStatusValue.setText(SERVER_CONN_STATUS_VALUE_CONNECTED);
            }
            else
            {
               m_iSNS_ConnStatusValue.setText(SERVER_CONN_STATUS_VALUE_NOT_CONNECTED); 
            }
         }
         else
         {            
            m_iSNS_ConnStatusValue.setText(SERVER_CONN_STATUS_VALUE_NA);
         }
         
         // Events are re-enabled only on this path; with a null adapter they stay blocked.
         m_IgnoreEvents = false;
      }
   }   
                                            
   /**
    * getData
    */
   public void getData(HBA  hba)
   {
      // Writes the widget values into the adapter's config object in place; nothing is sent to the
      // agent here.
      m_HBA = hba;
      iSNSDiscoveryConfig iSNSConfig = hba.getiSNSDiscoveryConfig();
      iSNSConfig.setEnableiSNSDiscoveryFlag(m_enableiSNSCheckBox.getValue());
      // Both addresses are trimmed and stored whichever type is selected; the radio button decides
      // which one is marked as the server type.
      iSNSConfig.getIPv6ServerIPAddress().setAddress(m_IsnsIPv6Field.getText().trim());
      iSNSConfig.getIPv4ServerIPAddress().setAddress(m_iSNS_IP_Field.getText().trim());
      iSNSConfig.setConfigIsnsServerIsIPv4(m_IPv4AddrButton.getValue());
      
      int  iPort;
      try               //Set ISNS Port Value
      {
         // Text such as "abc" or an empty box fails to parse, is logged as a warning and is
         // replaced by 3205; any text that parses as an int is stored as given.
         iPort = Integer.parseInt(m_iSNS_Port.getValue());
      }
      catch(Exception ex)
      {
         TraceClient.warn("Error Parsing iSNS Port Entered: " +  m_iSNS_Port.getValue() + "\n" + ex.getMessage());
         iPort = DEFAULT_ISNS_PORT;
      }
      
      iSNSConfig.setISNSPort(iPort);
      
   }
   
   public boolean  haveSettingsChanged(HBA  hba)
   {
       // Compares the adapter's stored config (old) with the widgets (new); call it before
       // getData, since getData overwrites the config with the widget values.
       iSNSDiscoveryConfig  iSNSConfig = hba.getiSNSDiscoveryConfig();
      
      // Compare Old iSNS Server and iSNS Port Values with New Values
      String  oldServerIPv4Address = iSNSConfig.getIPv4ServerIPAddress().toString();
      String  oldServerIPv6Address = iSNSConfig.getIPv6ServerIPAddress().toString();
      boolean oldisIPv4ServerAddress = iSNSConfig.isConfigIsnsServerIsIPv4();
      boolean oldEnableiSNS = iSNSConfig.getEnableiSNSDiscoveryFlag();
      // The port is compared as text, so typing "03205" against a stored 3205 compares "3205" with
      // "03205" and counts as a change.
      String  oldiSNSPort = Integer.toString(iSNSConfig.getISNSPort()).trim();
      
      String  newServerIPv4Address = m_iSNS_IP_Field.getText();
      String  newServerIPv6Address = m_IsnsIPv6Field.getText();
      boolean newEnableiSNS = m_enableiSNSCheckBox.getValue();
      boolean newisIPv4ServerAddress = m_IPv4AddrButton.getValue();
      String  newiSNSPort = m_iSNS_Port.getValue().trim();
   
      // Check to see if all items are the same
      TraceClient.traceAt(TraceClient.LEVEL_COM, "iSNS isSAME() IPv4Addr-" + oldServerIPv4Address.trim().equals(newServerIPv4Address.trim()) + 
      		", IPv6Addr-" + oldServerIPv6Address.trim().equals(newServerIPv6Address.trim()) +     		
      		", IsIPv4ISNS-" + (oldisIPv4ServerAddress== newisIPv4ServerAddress) +     		
      		", ISNSPort-" + oldiSNSPort.equals(newiSNSPort));
   
      // If anything is detected as different, then all should notify
      boolean same = (oldServerIPv4Address.trim().equals(newServerIPv4Address.trim()) &&
            oldServerIPv6Address.trim().equals(newServerIPv6Address.trim()) &&
            (oldisIPv4ServerAddress == newisIPv4ServerAddress) &&
            (oldEnableiSNS == newEnableiSNS) &&
            oldiSNSPort.equals(newiSNSPort));
      
      // A difference is remembered in m_ChangeDetected until the next refresh reply clears it.
      if ( !same )
      {
         m_ChangeDetected = true;
      }
      
      // Returns true when anything differs now or has differed since the last refresh, so a save
      // whose RPC failed can be retried with unchanged widgets.
      return !same || m_ChangeDetected;
   }
   
   public void compareNetworkSettings(HBA  otherHba)
   {       
      
   }
      
   //-------------------------------------------------------------------------
   // Determines if optional iSNS dialog panels are to be displayed
   //-------------------------------------------------------------------------
   public void setDisplayDHCPiSNSOption(boolean displayDHCPiSNSOption)
   {
      // Only stores the flag; getDisplayDHCPiSNSOption reports it and nothing in this panel
      // changes layout because of it.
      m_displayDHCPiSNSOption = displayDHCPiSNSOption;
   }
     
   //-------------------------------------------------------------------------
   // Initial setting of field focus
   //-------------------------------------------------------------------------
   public void  setFieldFocus()
   {
      // If iSNS is enabled, focus the selected IPv4 or IPv6 address field
      if (m_enableiSNSCheckBox.getValue()==true)
      {
         // IPv4 focus goes through the address panel's inner text field; IPv6 focus just selects
         // all of the box's text.
         if (m_IPv4AddrButton.getValue()==true)
         {
            m_iSNS_IP_Field.setNextFocusWidget(m_iSNS_IP_Field.getjTextField1());
         }
         else
         {
            m_IsnsIPv6Field.setSelectionRange(0, m_IsnsIPv6Field.getText().length());
         }
      }   
   }
   
   public boolean  isDisplayInitialized()
   {
      // True only after setData has finished loading a non-null adapter.
      return m_DisplayInitialized;
   }
      
   public static boolean  isISNSAutoServerEnabled()
   {
      // True once any instance has been constructed, since each constructor sets it.
      return ISNS_AUTO_SERVER_SUPPORT_ENABLED;   
   }
      
   public boolean  isDisplayHostname()
   {
      return m_displayHostname;  
   }
      
   public boolean getDisplayDHCPiSNSOption()  
   {
      return m_displayDHCPiSNSOption;
   }

   /**
    * set State of ISNS check box when set from a parent panel
    * @param iSNS_Selected
    */
   public void setISNS_Selected(boolean iSNS_Selected)
   {
      // when checkbox changed from Parent panel, then update fields
      m_IgnoreEvents = true;
      // Events are blocked so that setting the checkbox value does not reach actionPerformed while
      // fields are recomputed here.
      if(iSNS_Selected)
      {
         m_enableiSNSCheckBox.setValue(true);
      }
      else
      {
         m_enableiSNSCheckBox.setValue(false);
      }

      //update display of fields based on checkbox selection
      setFieldButtonStates(true);
      m_IgnoreEvents = false;
   }
                
   //-----------------------------------------------------------------------------
   // Save the iSNS info, prompting for a password if needed
   //-----------------------------------------------------------------------------
   private void savePortSettings()
   {
      // Save sequence: detect changes, copy the widgets into the config, lock the buttons, then
      // reach issueRequest either directly with saved security or through the password dialog.
      try
      {
         //If HBA is NULL - Cancel Save Network Settings Command
         if ((m_HBA == null)) 
            return;
         
         // The change check must run before getData, because after getData the config always
         // matches the widgets.
         if (this.haveSettingsChanged(m_HBA) == true)       //Issue Save Settings Command - print warning message if no attributes of target discovery mode have changed
         {
         
            getData(m_HBA);
            // Buttons stay locked until a reply in iSCSIGwtResponse, or issueRequest finding no
            // password, unlocks them.
            enableButtons(false);
      
            Host  fcHost = m_HBA.getiSCSIAdapter().getHost();
            FullHost fullHost = m_HBA.getHost().getFullHost();
      
            boolean  modal = true;
            boolean  issueOnCancel = true;
      
            // Check a Security Object for saved login password
            if ((fullHost == null) || ((fullHost != null) && ((!fullHost.isSecuritySet(0)) || fullHost.isPromptSecurityEveryTime())))
            {
               //Clear the  Pass Word prior to using it for the next operation
               TraceClient.traceAt(TraceClient.LEVEL_COM, "iTargetSettingsPanel: Initializing Password to Null before prompting user()");
               // Zeroes the shared buffer so a password left from an earlier prompt is not reused
               // if the user enters nothing.
               for (int m = 0; m < m_FCSecurity.acPassword.length; m++)
                  m_FCSecurity.acPassword[m] = 0;
      
               // This panel is passed both as owner and as the IssueRequest callback, and the
               // dialog fills m_FCSecurity; issueRequest checks that buffer and, if it is empty,
               // unlocks the buttons and stops.
               m_PasswordDialog = new iSCSIPasswordDialog(this, 
                                                                fcHost, 
                                                                fullHost,
                  HBAConstants.getString("secure_check_title"), 
                  modal, 
                  m_FCSecurity, 
                  0, 
                  issueOnCancel,
                   	this);
               m_PasswordDialog.setGlassEnabled(true);
               m_PasswordDialog.center();
            }
            else
               issueRequest();
         }
         else
         {
            // No change: the buttons are unlocked, operation state 1 is cleared and the header
            // refreshed before the user is told.
            enableButtons(true);
            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            Window.alert("Save iSNS Settings canceled, no changes detected");
         }
      }
      catch(Exception ex)
      {
         // Errors are only traced; the buttons keep whatever enabled state they had when the
         // exception was thrown.
         TraceClient.traceAt(TraceClient.LEVEL_COM, "Error iTargetSettingsPanel.saveSettings():" + ex.getMessage());
      }
   }
   
   //-----------------------------------------------------------------------------
   // Command Agent Configuration Refresh
   //-----------------------------------------------------------------------------
   public void refreshPortSettings()
   {
      // Marks operation state 2 and locks the buttons; the reply to the refresh command comes back
      // to iSCSIGwtResponse, which continues the chain.
      if (m_HBA != null)
      {
         enableButtons(false);
         m_HBA.setOperationState(2);
         setHeaderData(m_HBA);
         iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
      }
   }
   
   public void setHeaderData(HBA hba)
   {
      // Header updates are forwarded only when both an adapter and a parent panel exist.
      if ((hba != null) && (m_parentPanel != null))
         m_parentPanel.setHeaderData(hba);
   }
    
   private void enableButtons(boolean enabled)
   {
      // Save and Refresh are always locked and unlocked together, so only one operation chain runs
      // at a time from this panel.
      m_RefreshButton.setEnabled(enabled);
      m_SaveButton.setEnabled(enabled);
   }
   
   public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj)
   {
      // Replies are dispatched on their RPC call type; each case either issues the next call with
      // this panel as callback or ends the chain by clearing the operation state and unlocking the
      // buttons.
      if (thisRespObj != null)
      {
         // if boot info has changed, then update bios NVRAM before saving      
         switch (thisRespObj.getRPC_CallType())
         {
            case 19:
            {
               // A null return object is treated as a failed call: buttons unlocked, state 1
               // cleared and an alert shown.
               if (thisRespObj.getReturnObject() != null)
               {
                  BootInfo bootInfo = m_HBA.getBootInfo();
                  // Changed boot info on a hardware adapter is written to NVRAM first, with this
                  // panel receiving that reply; otherwise the adapter is saved directly.
                  if (bootInfo.getHasChanged() && !m_HBA.is_SW_INITIATOR() )
                  {
                     boolean agentRebuildYes = false;
                     bootInfo.saveToNVRAM(m_HBA,agentRebuildYes, this);
                  }
                  else
                  {
                     m_HBA.setOperationState(1);
                     setHeaderData(m_HBA);
      
                     HBA[] hbaList = new HBA[1];
                     hbaList[0] = m_HBA;
                     boolean  waitForSave = true;
                     boolean  overrideSameQueueLimit = false;
                     boolean  saveACB = false;
                     // A true return from saveHBAAll is handled as an error here, which clears
                     // state 1 and unlocks the buttons; otherwise they stay locked until the save
                     // reply arrives.
                     boolean  errorReturn = iSCSISupportFunctions.instance().saveHBAAll(hbaList, 
                                                                                    m_HBA.getHost().getFullHost(), 
                                                                                    waitForSave, 
                                                                                    overrideSameQueueLimit,
                                                                                    saveACB,
                                                                                    this);
                     if (errorReturn)
                     {
                        m_HBA.clearOperationState(1);
                        setHeaderData(m_HBA);
                        enableButtons(true);
                     }
                  }
               }
               else
               {
                  enableButtons(true);
                  m_HBA.clearOperationState(1);
                  setHeaderData(m_HBA);
                  Window.alert(" Error with Save operation (Agent Command Conflict)- iSCSI Network Settings Panel ");
               }     
      
               break;
            }
      
            case 23: 
            {
               // A non-null result requests all iSCSI data for this adapter, whose reply comes
               // back to this method; a null result clears state 2 and unlocks the buttons.
               if (thisRespObj.getReturnObject() != null)
               {
                  if (m_HBA != null)
                     iSCSIServerAPI.getInstance().getAllISCSIData(m_HBA.getHost().getFullHost(),
                                                  m_HBA.getAdapterNumber(),
                                                  this);
               }
               else
               {
                  enableButtons(true);
                  m_HBA.clearOperationState(2);
                  setHeaderData(m_HBA);
                  Window.alert(" Error Commanding Agent Refresh - iSCSI Network Settings Panel ");
               }
               break;
            }
      
            case 30:
            {
               if (thisRespObj.getReturnObject() != null)
               {
                  //------------------------------------------------------------
                  // Error check Save Response and perform refresh
                  //------------------------------------------------------------					
                  if (thisRespObj.getStatus() != 0)
                  {
                     if ((thisRespObj.getStatus() == -3) || (thisRespObj.getStatus() == -4))
                     {
                        m_HBA.getHost().getFullHost().setSecurity(null);  // clear saved security after a password error
                        Window.alert(" Operation Canceled - Incorrect Password ");
                     }
                     else
                     {
                        Window.alert("  Operation Canceled - Error Saving Boot Settings Data in iSNS Settings Panel ");
                     }
                     
                     enableButtons(true);
                     m_HBA.clearOperationState(1);
                     setHeaderData(m_HBA);
      
                     break;
                  }
      
                  // q4052 and q4032 BIOS Settings via InitFW.
                  // Bios Mask Options
                  if ((m_HBA.is4052()) || (m_HBA.is4032()))
                  {
                     int IPOptionsMaskUpdate = m_HBA.getInitFW().getDevEntry().getIPOptions();
                     BootInfo bootInfo = m_HBA.getBootInfo();
                     if ((bootInfo.isBiosHBAIpDhcpOn()) && (bootInfo.isTargetDhcpBootOn()))
                        IPOptionsMaskUpdate |= 0x700;
                     else
                        IPOptionsMaskUpdate &= ~0x700;
      
                     // Save the IP Options from above into the InitFW bios header
                     m_HBA.getInitFW().getDevEntry().setIPOptions(IPOptionsMaskUpdate);
                  }
                  
                  HBA[] hbaList = new HBA[1];
                  hbaList[0] = m_HBA;
                  boolean  waitForSave = true;
                  boolean  overrideSameQueueLimit = false;
                  boolean  saveACB = false;
                  // Same handling as above: a true return from saveHBAAll clears state 1 and
                  // unlocks the buttons straight away.
                  boolean  errorReturn = iSCSISupportFunctions.instance().saveHBAAll(hbaList, 
                                                                                 m_HBA.getHost().getFullHost(), 
                                                                                 waitForSave, 
                                                                                 overrideSameQueueLimit,
                                                                                 saveACB,
                                                                                 this);
                  if (errorReturn)
                  {
                     m_HBA.clearOperationState(1);
                     setHeaderData(m_HBA);
                     enableButtons(true);
                  }
               }
               else
               {
                  enableButtons(true);
                  m_HBA.clearOperationState(1);
                  setHeaderData(m_HBA);
                  Window.alert(" Error with BIOS Save operation - iSCSI Network Settings Panel ");
               }
                   
               break;   
            }
      
            case 43:
            {
               // update the HBA display tabs & enable buttons which were locked during refresh
               if (thisRespObj.getReturnObject() != null && m_HBA != null)
               {
                  // Replaces the adapter's display tabs with those of the adapter found by the
                  // reply's adapter number in the host captured by setData.
                  HBA   thisHBA = m_FullHost.findHBA(thisRespObj.getAdapterNumber());
                  m_HBA.setHBADisplayTabs(thisHBA);
                  m_HBA.clearOperationState(2);
                  enableButtons(true);
                  setHeaderData(m_HBA);
               }
               else
               {
                  if (m_HBA != null)
                     m_HBA.clearOperationState(2);
                  
                  setHeaderData(m_HBA);
                  Window.alert(" Error Refreshing Data - iSCSI iSNS Options Panel ");
                  enableButtons(true);
               }
               
               // Both the success and the error path clear the sticky change flag, so the next
               // Save compares only against the reloaded config.
               m_ChangeDetected = false;
               break;
            }
   
            case 57:
            {
               if (thisRespObj.getReturnObject() != null)
               {
                  // Nonzero status ends the chain; for -3 and -4 the saved security is cleared
                  // without an alert, any other status shows the boot-settings error.
                  if (thisRespObj.getStatus() != 0)
                  {
                     if ((thisRespObj.getStatus() == -3) || (thisRespObj.getStatus() == -4))
                        m_HBA.getHost().getFullHost().setSecurity(null);  // clear saved security after a password error
                     else
                        Window.alert("  Operation Canceled - Error Saving Boot Settings Data in iSNS Settings Panel ");     
                     
                     enableButtons(true);
                     m_HBA.clearOperationState(1);
                     setHeaderData(m_HBA);                     
                  }
                  else
                  {
                     // successful save, now issue refresh request
                     m_HBA.clearOperationState(1);
                     m_HBA.setOperationState(2);
                     setHeaderData(m_HBA);
                     refreshPortSettings();
                  }
               }
               else
               {
                  enableButtons(true);
                  m_HBA.clearOperationState(1);
                  setHeaderData(m_HBA);
                  Window.alert(" Error with Configuration Save operation - iSCSI Network Settings Panel ");
               }     
      
               break;
            }          
            
            // Call types not listed here are ignored and leave the buttons as they are.
            default:
            {
               break;
            }
         }         
      }
      else
      {
         // A null reply clears both operation states and unlocks the buttons; this path uses m_HBA
         // without a null check.
         m_HBA.clearOperationState(1);
         m_HBA.clearOperationState(2);
         enableButtons(true);
         setHeaderData(m_HBA);
         Window.alert(" Error with operation - iSCSI iSNS Options Panel ");
      }
   }
   
   //-----------------------------------------------------------------------------
   // iSCSI Refresh panel's RPC sequence number             
   //-----------------------------------------------------------------------------
   @Override
   public void  issueRequest()
   {         
      // The password buffer is turned into a string, stripped by iUtils and trimmed; an empty
      // result means no password was entered.
      String testString = iUtils.stripCharsNoNull(new String (m_FCSecurity.acPassword)).trim();
   
      FullHost  fHost = m_HBA.getHost().getFullHost();
      // Saved security on the host takes precedence over anything typed into the dialog.
      if ((fHost != null) && fHost.isSecuritySet(0))
      {
         TraceClient.traceAt(TraceClient.LEVEL_COM, "iSNSOptionsPanel: Using Configured/Saved Password");
         m_Security = fHost.getSecurity();
      }
      else
      {
         if ( testString.length() > 0)
         {
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSNSOptionsPanel: User Entered Password and chose not save save for session");
            // Copies the typed password from the buffer into m_Security through the dialog, using
            // index 0.
            m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
         }
         else
         {
            // No saved or typed password: the buttons are unlocked and the save stops with nothing
            // sent.
            enableButtons(true);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSNSOptionsPanel: No valid Password available and cancelled input");
            return;
         }
      }
      
      // Locks the buttons again, since this method can also be reached from the dialog after
      // earlier code changed their state.
      enableButtons(false);
   
      String hostname = m_HBA.getHost().getHostName();
      try
      {
         // Marks operation state 1 for the save; the replies that end this chain clear it.
         m_HBA.setOperationState(1);
         setHeaderData(m_HBA);
         
         TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - " + hostname);            
         // Starts the chain: this call's reply comes back to iSCSIGwtResponse, which issues the
         // following calls; exceptions are only traced, leaving the buttons locked and state 1
         // set.
         iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this); 
      }
      catch (Exception ex)
      {
         TraceClient.traceAt(TraceClient.LEVEL_COM, "Error iSNSOptionsPanel.issueRequest.refreshSequenceNumbers(): " + ex.getMessage());
      }
   }   
}
