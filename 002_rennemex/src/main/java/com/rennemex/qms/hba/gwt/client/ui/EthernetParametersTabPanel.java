/*
 * Builds a GWT panel that shows and edits the NIC parameters of one Ethernet port, and sends
 * changed values to the server. The constructor records the adapter and host, decides on Linux
 * whether the IPv4 checksum row is used (isNPARDisabled), fills the status-bit names, and calls
 * init, which lays out a General tab and, on Windows hosts only, an Advanced tab, then loads the
 * adapter's stored NICParams into the controls through updateInformation. Save runs
 * handleSaveButtonOnClick, which clones the stored params into m_TempNICParams, overwrites each
 * field whose control differs, ORs a status bit into the shared mask field, and issues a
 * SetPortParametersRequest, possibly after a password dialog. The reply callback copies the clone
 * back into the adapter's params only on status 0; Cancel reloads the controls from those stored
 * params.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ChangeMonitor;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NICParams;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Implements UpdateAlias so the host can push alias changes into the header; every control is a
 * field so that init, updateInformation, handleSaveButtonOnClick and attachIds all reach the same
 * widget instances.
 */
public class EthernetParametersTabPanel extends VerticalPanel implements UpdateAlias {

	/**
	 * Used only in the log line written by the constructor; the flag itself arrives as a
	 * constructor argument.
	 */
	public static final String DISPLAY_PARAMETER_KEY = "ethernet.parameters.display";
	
	/**
	 * When true, extra rows are shown and saved: priority tagging on Linux, PXE on any host, and
	 * port optimization and the jumbo-frame setting on Windows hosts.
	 */
	boolean canDisplayParameters = false;
	
	/**
	 * Created in init and then filled by updateHeader; updateAlias later rewrites only its alias.
	 */
	AdapterInfoTopPanel m_HeaderPanel = null;
	
	// The port whose parameters are shown.
	private Adapter m_PortAdapter = null;

	// Reference the host containing the port.
	private Host m_Host = null;
	
	/**
	 * Holds the "General" tab at index 0 and, for Windows hosts only, the "Advanced" tab after it.
	 */
	DecoratedTabPanel tabPanel = new DecoratedTabPanel();
	
	SansurferBoxPanel vp = new SansurferBoxPanel();
	SANsurferValueLabel label1 = new SANsurferValueLabel("Configure Port General Parameters");	
	
	//Panel1
	HorizontalPanel paramsPanel1 = new HorizontalPanel();
	SANsurferStaticLabel laMacLabel = new SANsurferStaticLabel();
	/**
	 * Left null until init creates it; every later use (updateInformation, save, attachIds) relies
	 * on init having run with a non-null adapter.
	 */
	MacAddressPanel laMac = null;	
	
	//Panel 2
	HorizontalPanel paramsPanel2 = new HorizontalPanel();	
	SANsurferStaticLabel ipv4ChecksumOffloadLabel = new SANsurferStaticLabel();	
	SANsurferStaticLabel jumboFramesMTU9000Label = new SANsurferStaticLabel();				
	/**
	 * Filled with Off/On near the end of init; its selection is driven by index, 0 for off and 1
	 * for on, rather than by item value.
	 */
	ListBox ipv4ChecksumOffload = new ListBox();
	ListBox jumboFramesMTU9000 = new ListBox();	
	
	//Panel 7
	HorizontalPanel paramsPanel7 = new HorizontalPanel();	
	SANsurferStaticLabel ipv4TCPChecksumOffloadLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel ipv4UDPChecksumOffloadLabel = new SANsurferStaticLabel();	
	ListBox ipv4UDPChecksumOffload = new ListBox();
	ListBox ipv4TCPChecksumOffload = new ListBox();
		
	//Panel 8
	HorizontalPanel paramsPanel8 = new HorizontalPanel();
	SANsurferStaticLabel ipv6TCPChecksumOffloadLabel = new SANsurferStaticLabel();	
	SANsurferStaticLabel ipv6UDPChecksumOffloadLabel = new SANsurferStaticLabel();
	ListBox ipv6UDPChecksumOffload = new ListBox();
	ListBox ipv6TCPChecksumOffload = new ListBox();
	
	//Panel 3
	HorizontalPanel paramsPanel3 = new HorizontalPanel();				
	SANsurferStaticLabel wakeOnLANLabel = new SANsurferStaticLabel();				
	SANsurferStaticLabel lroLabel = new SANsurferStaticLabel();			
	ListBox wakeOnLAN = new ListBox();
	ListBox lro = new ListBox();
	
	//Panel 4	
	HorizontalPanel paramsPanel4 = new HorizontalPanel();		
	SANsurferStaticLabel mtuLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel flowControlEnabledLabel = new SANsurferStaticLabel();	
	/**
	 * Left null until init because its range depends on the host OS; the clamps in
	 * updateInformation use the same limits.
	 */
	QValueSpinner mtu = null;
	ListBox flowControlEnabled = new ListBox();
		
	//Panel 9		
	HorizontalPanel paramsPanel9 = new HorizontalPanel();			
	SANsurferStaticLabel maxJumboBufferLabel = new SANsurferStaticLabel();		
	ListBox maxJumboBuffer = new ListBox();	
	SANsurferStaticLabel priorityTaggingLabel = new SANsurferStaticLabel();
	ListBox priorityTagging = new ListBox();
	
	//Panel 6				
	HorizontalPanel paramsPanel6 = new HorizontalPanel();				
	SANsurferStaticLabel receiveBufferSizeLabel = new SANsurferStaticLabel();	
	SANsurferStaticLabel transmitBufferSizeLabel = new SANsurferStaticLabel();							
	ListBox receiveBufferSize = new ListBox();
	ListBox transmitBufferSize = new ListBox();	
	
	
	//Panel 10		
	HorizontalPanel paramsPanel10 = new HorizontalPanel();							
	SANsurferStaticLabel pxeLabel = new SANsurferStaticLabel();		
	ListBox pxe = new ListBox();
	
	SansurferBoxPanel vpAdvanced = new SansurferBoxPanel();
	
	SANsurferValueLabel header = new SANsurferValueLabel("Configure Port Advanced Parameters");	
	
	//Panel Advanced params	
	//Panel 2 
	HorizontalPanel advParamsPanel2 = new HorizontalPanel();		
	SANsurferStaticLabel vlanIDLabel = new SANsurferStaticLabel();
	/**
	 * Only placed on the Advanced tab, so it is shown for Windows hosts only; save parses its text
	 * box, not the spinner.
	 */
	QValueSpinner vlanID= new QValueSpinner(0, 0, 4095);
	SANsurferStaticLabel ipv4LSOLabel = new SANsurferStaticLabel();		
	ListBox ipv4LSO = new ListBox();
				
	//Panel 3
	HorizontalPanel advParamsPanel3 = new HorizontalPanel();			
	SANsurferStaticLabel ipv4V2LSOLabel = new SANsurferStaticLabel();
	ListBox ipv4V2LSO = new ListBox();
	SANsurferStaticLabel healthMonitoringLabel = new SANsurferStaticLabel();
	ListBox healthMonitoring = new ListBox();
	
	//Panel 4			
	HorizontalPanel advParamsPanel4 = new HorizontalPanel();			
	SANsurferStaticLabel portOptimizationLabel = new SANsurferStaticLabel();
	ListBox portOptimization = new ListBox();
	SANsurferStaticLabel ipv6V2LSOLabel = new SANsurferStaticLabel();
	ListBox ipv6V2LSO = new ListBox();
	
	//Panel 5
	HorizontalPanel advParamsPanel5 = new HorizontalPanel();
	SANsurferStaticLabel completionQSizeLabel = new SANsurferStaticLabel();
	ListBox completionQSize = new ListBox();
	SANsurferStaticLabel interruptModerationLabel = new SANsurferStaticLabel();
	ListBox interruptModeration = new ListBox();
		    
	//Panel 6
    HorizontalPanel advParamsPanel6 = new HorizontalPanel();
    SANsurferStaticLabel rssModeEnabledLabel = new SANsurferStaticLabel();
    ListBox rssModeEnabled = new ListBox();
    
    
    //Panel 7
    HorizontalPanel advParamsPanel7 = new HorizontalPanel();
    SANsurferStaticLabel rssRingLabel = new SANsurferStaticLabel();
    ListBox rssRing = new ListBox();
    
	/**
	 * Sits under tabPanel in tabHorizontalPanel, so one Save and one Cancel act on the controls of
	 * both tabs together.
	 */
	HorizontalPanel buttonPanel = new HorizontalPanel();		

	SANsurferButton saveButton = new SANsurferButton();
	SANsurferButton cancelButton = new SANsurferButton();									

	VerticalPanel tabHorizontalPanel = new VerticalPanel();
	
	//All the cloned parameters are set to this.
	NICParams m_TempNICParams = null;
	
	/**
	 * Starts true and is recomputed only for Linux hosts; when false the IPv4 checksum offload row
	 * is neither shown nor read on save.
	 */
	boolean nparCheck = true;
	
	//Status masks
	private static final int STATUS_MASK_LAA					 	= 0x0001;
	private static final int STATUS_MASK_MTU					 	= 0x0002;
	private static final int STATUS_MASK_FLOW_CONTROL			 	= 0x0004;
	private static final int STATUS_MASK_MAX_JUMBO_BUFFERS	 	 	= 0x0008;
	private static final int STATUS_MASK_CQSIZE				 	 	= 0x0010;
	private static final int STATUS_MASK_RX_BUFFER_COUNT			= 0x0020;
	private static final int STATUS_MASK_TX_BUFFER_COUNT			= 0x0040;	
	private static final int STATUS_MASK_IP_OPTIMIZATION			= 0x0080;	
	private static final int STATUS_MASK_HEALTH_MONITORING			= 0x0100;	
	private static final int STATUS_MASK_INT_MODERATION			= 0x0200;	
	private static final int STATUS_MASK_RSS						= 0x0400;	
	private static final int STATUS_MASK_RSS_RINGS					= 0x0800;	
	private static final int STATUS_MASK_LRO						= 0x1000;
	private static final int STATUS_MASK_IPV4_CHSKSM_OFF			= 0x2000;
	private static final int STATUS_MASK_LARGE_TX_OFF_IPV4V1		= 0x4000;
	private static final int STATUS_MASK_VLAN_ID					= 0x8000;
	/**
	 * 0x10000 is 1 << 16, so the shifted forms that follow continue the bit sequence with no gap
	 * or overlap.
	 */
	private static final int STATUS_MASK_PRI_VLAN_TAG				= 0x10000;	
	private static final int STATUS_RX_CHECKSUM						= 0x01 << 17;
	private static final int STATUS_TX_CHECKSUM						= 0x01 << 18;
	private static final int STATUS_SCATTER_GATHER					= 0x01 << 19;	
	private static final int STATUS_MASK_TCP_SEG_OFFLOAD			= 0x01 << 20;
	private static final int STATUS_MASK_UDP_FRAG_OFFLOAD			= 0x01 << 21;							
	private static final int STATUS_MASK_GENERIC_SEG_OFFLOAD		= 0x01 << 22;
	private static final int STATUS_MASK_WOL						= 0x01 << 23;
	private static final int STATUS_MASK_PXE						= 0x01 << 24;
	private static final int STATUS_MASK_CHIMNEY_MODE				= 0x01 << 25;
	private static final int STATUS_MASK_TCPIPV4_CONN_OFFLOAD		= 0x01 << 26;	
	
	/**
	 * Maps each status bit to a readable name; filled by populateStatusMasks and read only by
	 * logReturnStatus, and as a HashMap its iteration order is unspecified.
	 */
	Map<Integer, String> statusMasks = new HashMap<Integer, String>();
	
	
	AutomationTestDriver testDriver = AutomationTestDriver.get();
	  
	
	/**
	 * Shared accumulator of changed-field bits for the current save; reset at the start of each
	 * save and ORed into by the masked valAndSet overloads and the MAC check.
	 */
	int mask = 0;
	
	/**
	 * Constructor.
	 */
	public EthernetParametersTabPanel(Adapter pa, boolean canDisplayParameters) {
		
		
		// Save the adapter.
		m_PortAdapter = pa;				
		
		// Get the host.
		m_Host = pa.getHost();	
		
		// Every setup step is inside this try, so an exception from the logging call, the NPAR
		// check or init is only printed and the constructor still returns.
		try {
		
			this.canDisplayParameters = canDisplayParameters;
			// warn is an RPC whose callback is callBackTrace; that field is initialized before the
			// constructor body runs, as Java runs field initializers first, so it is ready here.
			MainEntryPoint.getService().warn("[local.properties] " + DISPLAY_PARAMETER_KEY + "= " + canDisplayParameters, callBackTrace);
			
			// Only Linux hosts consult the NPAR state; other hosts keep the default true and
			// always get the IPv4 checksum row.
			if (m_Host.isLinuxHost()){
				nparCheck = isNPARDisabled(m_Host, m_PortAdapter);
			}
			
			// The names are needed only when a save reply is logged, but filling them here keeps
			// the map ready before any request can be sent.
			populateStatusMasks();
			
			// Depends on m_Host and nparCheck being set above, since both choose which rows are
			// built.
			init();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the header, the General tab and, on Windows hosts, the Advanced tab.
	 */
	public void init() {
		
		// The spinner must exist before any row uses it; Windows hosts get 142 to 9614, others 68
		// to 9600, and Windows 2008 later raises the minimum to 590.
		if (m_Host.isWindowsHost()){
			mtu = new QValueSpinner(142, 142, 9614);			
		}else{
			mtu = new QValueSpinner(68, 68, 9600);
		}
		
					
		// With no adapter nothing is built, leaving the header, laMac and the spinners unset.
		if (m_PortAdapter != null) { 
			
			// Request the host to register this panel with alias features.  This will cause the host to
			// call the updateAlias method when the alias has been updated for this panel's currently selected adapter.
			m_Host.registerPortAliasFeatures(this);
			
			// Add the header and controls to the tab panel -- do this before the cards are added.									
			m_HeaderPanel = new AdapterInfoTopPanel(m_PortAdapter.isEthernetAdapter(),
					m_PortAdapter.isiSCSIAdapter(), m_PortAdapter.isFCAAdapter(), true, false, false);
			  
			
			// Reads everything from the adapter cast to EthernetAdapter, so this panel expects an
			// Ethernet port.
			updateHeader();
			
			add(m_HeaderPanel);
			// The header takes 15% of the panel height; the scroll area holding the tabs and
			// buttons gets the rest.
			setCellHeight(m_HeaderPanel, "15%");			
								
							
			setSize("98%", "98%");						
			
			// Outer scroll area for the tab panel plus buttons; the two inner ones scroll each
			// tab's content separately.
			ScrollPanel sp = new ScrollPanel();
			sp.setSize("100%", "100%");
						
			
			ScrollPanel spVP = new ScrollPanel();			
			spVP.setSize("100%", "100%");
			
			ScrollPanel spVPAdvanced = new ScrollPanel();						
			spVPAdvanced.setSize("100%", "100%");			
				
			label1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
						
			tabPanel.setAnimationEnabled(true); 		
			tabPanel.setHeight("400px");
			tabPanel.setWidth("98%");
					    	
			vp.add(label1);				
			
			// Visible text and the hover title both come from HBAConstants keys; setTitle sets the
			// element's title attribute, which browsers show as a tooltip.
			laMacLabel.setText(HBAConstants.getString("LOCAL_ADMINISTERED_MAC_ADDRESS"));
			laMacLabel.setTitle(HBAConstants.getString("LOCAL_ADMINISTERED_MAC_ADDRESS_DESC"));	
			
			
			laMac = new MacAddressPanel(true);
			
			// The MAC row spans the full width with a 40/60 split, since the address editor needs
			// more room than a list box.
			paramsPanel1.setWidth("100%");
			paramsPanel1.add(laMacLabel);
			paramsPanel1.add(laMac);
			
			paramsPanel1.setCellWidth(laMacLabel, "40%");
			paramsPanel1.setCellWidth(laMac, "60%");
			vp.add(paramsPanel1);			
			
			// When NPAR is enabled the list box stays empty; setSelectedItem then finds no match
			// in updateInformation and does nothing, and save skips reading it under the same
			// flag.
			if (nparCheck){
				populateListBox(ipv4ChecksumOffload);
				ipv4ChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_CHECKSUM_OFFLOAD"));
				ipv4ChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_CHECKSUM_OFFLOAD_DESC"));				
				
				// One-pair rows use half the width with 50/50 cells, so each cell is 50% of 50% =
				// 25% of the tab, lining up with the 25% cells of the four-cell rows.
				paramsPanel2.setWidth("50%");							
				paramsPanel2.add(ipv4ChecksumOffloadLabel);
				paramsPanel2.add(ipv4ChecksumOffload);
				
				paramsPanel2.setCellWidth(ipv4ChecksumOffloadLabel, "50%");
				paramsPanel2.setCellWidth(ipv4ChecksumOffload, "50%");
				
				
				vp.add(paramsPanel2);
			}
			
			// TCP and UDP IPv4 checksum rows exist only for Windows hosts; on other hosts these
			// lists stay empty.
			if (m_Host.isWindowsHost()){
				
				populateListBox(ipv4TCPChecksumOffload);				
				ipv4TCPChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_TCP_CHECKSUM_OFFLOAD"));
				ipv4TCPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_TCP_CHECKSUM_OFFLOAD_DESC"));
				
				paramsPanel7.setWidth("100%");
				paramsPanel7.add(ipv4TCPChecksumOffloadLabel);
				paramsPanel7.add(ipv4TCPChecksumOffload);
				paramsPanel7.setCellWidth(ipv4TCPChecksumOffloadLabel, "25%");
				paramsPanel7.setCellWidth(ipv4TCPChecksumOffload, "25%");
				
				populateListBox(ipv4UDPChecksumOffload);
				ipv4UDPChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_UDP_CHECKSUM_OFFLOAD"));
				ipv4UDPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_UDP_CHECKSUM_OFFLOAD_DESC"));				
				paramsPanel7.add(ipv4UDPChecksumOffloadLabel);
				paramsPanel7.add(ipv4UDPChecksumOffload);
				paramsPanel7.setCellWidth(ipv4UDPChecksumOffloadLabel, "25%");
				paramsPanel7.setCellWidth(ipv4UDPChecksumOffload, "25%");
				
				vp.add(paramsPanel7);
			}
			
			
			
			// Windows 2008 hosts raise the MTU minimum to 590 and add the IPv6 TCP and UDP
			// checksum rows, which no other host gets.
			if (m_Host.isWindows2008Host()){
				mtu.getSpinner().setMin(590);
				
				populateListBox(ipv6TCPChecksumOffload);					
				ipv6TCPChecksumOffloadLabel.setText(HBAConstants.getString("IPV6_TCP_CHECKSUM_OFFLOAD"));
				ipv6TCPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV6_TCP_CHECKSUM_OFFLOAD_DESC"));
				
				populateListBox(ipv6UDPChecksumOffload);					
				ipv6UDPChecksumOffloadLabel.setText(HBAConstants.getString("IPV6_UDP_CHECKSUM_OFFLOAD"));	
				ipv6UDPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV6_UDP_CHECKSUM_OFFLOAD_DESC"));
				
				paramsPanel8.add(ipv6TCPChecksumOffloadLabel);
				paramsPanel8.add(ipv6TCPChecksumOffload);
				paramsPanel8.add(ipv6UDPChecksumOffloadLabel);
				paramsPanel8.add(ipv6UDPChecksumOffload);										
								
				// Width is set after the four widgets are added; setCellWidth only needs the
				// widgets to be children already.
				paramsPanel8.setWidth("100%");
				
				
				
				
				paramsPanel8.setCellWidth(ipv6UDPChecksumOffloadLabel, "25%");
				paramsPanel8.setCellWidth(ipv6UDPChecksumOffload, "25%");
				paramsPanel8.setCellWidth(ipv6TCPChecksumOffloadLabel, "25%");
				paramsPanel8.setCellWidth(ipv6TCPChecksumOffload, "25%");
				
				
				vp.add(paramsPanel8);
		
			}	
			
			// The LRO row starts as a half-width one-pair row and is widened below when a second
			// pair is added.
			paramsPanel3.setWidth("50%");
			
			populateListBox1(lro);
			
			lroLabel.setText(HBAConstants.getString("LARGE_RECEIVE_OFFLOAD"));
			lroLabel.setTitle(HBAConstants.getString("LARGE_RECEIVE_OFFLOAD_DESC"));
						
			paramsPanel3.add(lroLabel);
			paramsPanel3.add(lro);												
						
			paramsPanel3.setCellWidth(lroLabel, "50%");
			paramsPanel3.setCellWidth(lro, "50%");
			
			// For non-Linux hosts Wake on LAN joins the LRO row, so the row becomes full width and
			// all four cells are reset to 25%.
			if (!m_Host.isLinuxHost()){
				paramsPanel3.setWidth("100%");					
				
				// Item values are "false" and "true", which match String.valueOf of bWOLEnabled
				// for loading and Boolean.parseBoolean for saving.
				wakeOnLAN.addItem("Disabled", "false");						
				wakeOnLAN.addItem("Wake on Magic Frame", "true");						
				
				wakeOnLANLabel.setText(HBAConstants.getString("WAKE_ON_LAN"));
				wakeOnLANLabel.setTitle(HBAConstants.getString("WAKE_ON_LAN_DESC"));						
										
				paramsPanel3.add(wakeOnLANLabel);							
				paramsPanel3.add(wakeOnLAN);	
				
				
				paramsPanel3.setCellWidth(wakeOnLANLabel, "25%");
				paramsPanel3.setCellWidth(wakeOnLAN, "25%");
				paramsPanel3.setCellWidth(lroLabel, "25%");
				paramsPanel3.setCellWidth(lro, "25%");
				
			}

			vp.add(paramsPanel3);				
					
			// MTU spinner and flow control share one full-width row at 25% per cell.
			mtuLabel.setText(HBAConstants.getString("MAX_ETHERNET_FRAME_SIZE"));
			mtuLabel.setTitle(HBAConstants.getString("MAX_ETHERNET_FRAME_SIZE_DESC"));			
			paramsPanel4.setWidth("100%");
			paramsPanel4.add(mtuLabel);
			paramsPanel4.add(mtu);					
			paramsPanel4.setCellWidth(mtuLabel, "25%");
			paramsPanel4.setCellWidth(mtu, "25%");
			
			
			flowControlEnabledLabel.setText(HBAConstants.getString("FLOW_CONTROL"));
			flowControlEnabledLabel.setTitle(HBAConstants.getString("FLOW_CONTROL_DESC"));	
			// The flow-control items differ by OS: Linux offers only the values 5 and 3, so a
			// stored value of 1 or 4 matches no item and the list keeps its current selection.
			populateListBoxFlowControl(flowControlEnabled);
						
			paramsPanel4.add(flowControlEnabledLabel);
			paramsPanel4.add(flowControlEnabled);
			
			paramsPanel4.setCellWidth(flowControlEnabledLabel, "25%");
			paramsPanel4.setCellWidth(flowControlEnabled, "25%");				
						
			vp.add(paramsPanel4);		
			
			
			
			maxJumboBufferLabel.setText(HBAConstants.getString("MAX_JUMBO_BUFFERS"));
			maxJumboBufferLabel.setTitle(HBAConstants.getString("MAX_JUMBO_BUFFERS_DESC"));				
			// Linux gets 128 to 1024 buffers, other hosts 1024 to 8192.
			populateListBox3(maxJumboBuffer);
			paramsPanel9.add(maxJumboBufferLabel);		
			paramsPanel9.add(maxJumboBuffer);
			paramsPanel9.setWidth("50%");
			
			paramsPanel9.setCellWidth(maxJumboBufferLabel, "50%");
			paramsPanel9.setCellWidth(maxJumboBuffer, "50%");
			
			
			// Priority tagging is left out only on Linux hosts without the display flag; save
			// reads it under canDisplayParameters || !isLinuxHost, which is the exact opposite of
			// this test.
			if (m_Host.isLinuxHost() && !canDisplayParameters){
				// priority tagging is not shown on Linux hosts
			}else{
				
				// Adding the second pair widens the row and shrinks the earlier max-jumbo cells
				// from 50% to 25%.
				paramsPanel9.setWidth("100%");				
				
				priorityTaggingLabel.setText(HBAConstants.getString("PRIORITY_TAGGING"));
				priorityTaggingLabel.setTitle(HBAConstants.getString("PRIORITY_TAGGING_DESC"));
				populateListBox2(priorityTagging);
				
				paramsPanel9.add(priorityTaggingLabel);
				paramsPanel9.add(priorityTagging);
				
				paramsPanel9.setCellWidth(priorityTaggingLabel, "25%");
				paramsPanel9.setCellWidth(priorityTagging, "25%");
				
				paramsPanel9.setCellWidth(maxJumboBufferLabel, "25%");
				paramsPanel9.setCellWidth(maxJumboBuffer, "25%");
			}
				
			
			vp.add(paramsPanel9);
			
			//Panel 6	
			receiveBufferSizeLabel.setText(HBAConstants.getString("RECEIVE_BUFFER_SIZE"));
			// The receive buffer list uses the same size list as the completion queue, through
			// populateListBox7.
			receiveBufferSizeLabel.setTitle(HBAConstants.getString("RECEIVE_BUFFER_SIZE_DESC"));
			populateListBox7(receiveBufferSize);
			
			transmitBufferSizeLabel.setText(HBAConstants.getString("TRANSMIT_BUFFER_SIZE"));
			transmitBufferSizeLabel.setTitle(HBAConstants.getString("TRANSMIT_BUFFER_SIZE_DESC"));
			populateListBoxTransmit(transmitBufferSize);

			paramsPanel6.add(receiveBufferSizeLabel);
			paramsPanel6.add(receiveBufferSize);
			
			paramsPanel6.add(transmitBufferSizeLabel);
			paramsPanel6.add(transmitBufferSize);
			paramsPanel6.setWidth("100%");
			paramsPanel6.setCellWidth(receiveBufferSizeLabel, "25%");
			paramsPanel6.setCellWidth(receiveBufferSize, "25%");
			paramsPanel6.setCellWidth(transmitBufferSizeLabel, "25%");
			paramsPanel6.setCellWidth(transmitBufferSize, "25%");
			
			vp.add(paramsPanel6);
			
			//Panel 10
			
			pxeLabel.setText(HBAConstants.getString("PXE"));			
			pxeLabel.setTitle(HBAConstants.getString("PXE_DESC"));			
			// PXE items use "true"/"false" values; the stored value lives in the NICParams field
			// bReserved.
			pxe.addItem("Enabled", "true");
			pxe.addItem("Disabled", "false");										
			
			// The same three-way test guards loading in updateInformation and reading in save, so
			// a hidden PXE list is never compared.
			if (m_Host.isWindowsHost() || m_Host.isLinuxHost() || canDisplayParameters){
				
				paramsPanel10.add(pxeLabel);							
				paramsPanel10.add(pxe);
										
				paramsPanel10.setWidth("50%");
						
				paramsPanel10.setCellWidth(pxeLabel, "50%");
				paramsPanel10.setCellWidth(pxe, "50%");
				
				vp.add(paramsPanel10);				
			}
			
			saveButton.setText("Save");
			// Save goes straight to handleSaveButtonOnClick; no confirmation dialog is shown
			// first.
			saveButton.addClickHandler(new SaveButtonClickHandler(this));	
			
			// Cancel sends nothing; it reloads every control from the adapter's stored NICParams,
			// which change only after a successful save, so edits since the last load or save are
			// discarded.
			cancelButton.addClickHandler(new ClickHandler(){
				public void onClick(ClickEvent event) {
					updateInformation(((EthernetAdapter)m_PortAdapter).getPortParameters().DeviceInfo.NicParams);
				}
			});
			
			
			
			cancelButton.setText("Cancel");
						
			buttonPanel.add(saveButton);		
			buttonPanel.add(cancelButton);
			buttonPanel.setWidth("100%");
			
			buttonPanel.setCellHorizontalAlignment(saveButton, HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellVerticalAlignment(saveButton, HasVerticalAlignment.ALIGN_MIDDLE);
			
			buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellVerticalAlignment(cancelButton, HasVerticalAlignment.ALIGN_MIDDLE);
			
			setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);
			setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
			
			
			// Added first, so the General tab is index 0 for selectTab below.
			spVP.add(vp);			
			tabPanel.add(spVP, "General");
			
	
			// ADVANCED PARAMETERS
			
			
			if (m_Host.isWindowsHost()){
				
				
				// Everything from here to the end of this block builds the Advanced tab; save
				// reads these controls only under the same isWindowsHost test.
				header.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());			
				vpAdvanced.add(header);
				
				vlanIDLabel.setText(HBAConstants.getString("VLAN_ID"));
				vlanIDLabel.setTitle(HBAConstants.getString("VLAN_ID_DESC"));
				
				ipv4LSOLabel.setText(HBAConstants.getString("LSO_V1_IPV4"));
				ipv4LSOLabel.setTitle(HBAConstants.getString("VLSO_V1_IPV4_DESC"));				
				
				// LSO, health monitoring, interrupt moderation and RSS lists all use Off/On with
				// "false"/"true" values.
				populateListBox1(ipv4LSO);				
				
				advParamsPanel2.add(vlanIDLabel);
				advParamsPanel2.add(vlanID);
				advParamsPanel2.add(ipv4LSOLabel);
				advParamsPanel2.add(ipv4LSO);
				
				advParamsPanel2.setWidth("100%");
				
				
				advParamsPanel2.setCellWidth(vlanIDLabel, "25%");
				advParamsPanel2.setCellWidth(vlanID, "25%");
				
				advParamsPanel2.setCellWidth(ipv4LSOLabel, "25%");
				advParamsPanel2.setCellWidth(ipv4LSO, "25%");					
				vpAdvanced.add(advParamsPanel2);							
				
				ipv4V2LSOLabel.setText(HBAConstants.getString("LSO_V2_IPV4"));
				ipv4V2LSOLabel.setTitle(HBAConstants.getString("LSO_V2_IPV4_DESC"));
				populateListBox1(ipv4V2LSO);
				
				
				healthMonitoringLabel.setText(HBAConstants.getString("HEALTH_MONITORING"));
				healthMonitoringLabel.setTitle(HBAConstants.getString("HEALTH_MONITORING_DESC"));
				populateListBox1(healthMonitoring);									
				
				// Health monitoring starts as a half-width row; Windows 2008 adds IPv4 LSO v2
				// beside it and switches to four 25% cells.
				advParamsPanel3.setWidth("50%");
												
				advParamsPanel3.add(healthMonitoringLabel);
				advParamsPanel3.add(healthMonitoring);																
				advParamsPanel3.setCellWidth(healthMonitoringLabel, "50%");
				advParamsPanel3.setCellWidth(healthMonitoring, "50%");
				
				if (m_Host.isWindows2008Host()){
					
					advParamsPanel3.setWidth("100%");
															
					
					advParamsPanel3.add(ipv4V2LSOLabel);
					advParamsPanel3.add(ipv4V2LSO);
					
					
					advParamsPanel3.setCellWidth(ipv4V2LSOLabel, "25%");
					advParamsPanel3.setCellWidth(ipv4V2LSO, "25%");
					advParamsPanel3.setCellWidth(healthMonitoringLabel, "25%");
					advParamsPanel3.setCellWidth(healthMonitoring, "25%");
					
				}
				
				vpAdvanced.add(advParamsPanel3);			
				
				ipv6V2LSOLabel.setText(HBAConstants.getString("LSO_V2_IPV6"));
				ipv6V2LSOLabel.setTitle(HBAConstants.getString("LSO_V2_IPV6_DESC"));
				populateListBox1(ipv6V2LSO);
				
				// Port optimization is built only with the display flag; without it the list stays
				// empty and neither load nor save touches it.
				if (canDisplayParameters){
				
					portOptimizationLabel.setText(HBAConstants.getString("PORT_OPTIMIZE"));
					portOptimizationLabel.setTitle(HBAConstants.getString("PORT_OPTIMIZE_DESC"));
					populateListBox6(portOptimization);
					
					advParamsPanel4.setWidth("50%");
										
					advParamsPanel4.add(portOptimizationLabel);
					advParamsPanel4.add(portOptimization);
					
					advParamsPanel4.setCellWidth(portOptimizationLabel, "50%");
					advParamsPanel4.setCellWidth(portOptimization, "50%");
				}
				
				
				// The IPv6 LSO v2 pair joins the port optimization row, so the widths depend on
				// whether that pair is present: with the flag there are four cells at 25%, without
				// it two cells at 50%.
				if (m_Host.isWindows2008Host()){				
										
					advParamsPanel4.add(ipv6V2LSOLabel);
					advParamsPanel4.add(ipv6V2LSO);
					
					if (canDisplayParameters){
						advParamsPanel4.setWidth("100%");
														
						advParamsPanel4.setCellWidth(ipv6V2LSOLabel, "25%");
						advParamsPanel4.setCellWidth(ipv6V2LSO, "25%");
						
						
						advParamsPanel4.setCellWidth(portOptimizationLabel, "25%");
						advParamsPanel4.setCellWidth(portOptimization, "25%");
					}else{
						advParamsPanel4.setWidth("50%");
						
						advParamsPanel4.setCellWidth(ipv6V2LSOLabel, "50%");
						advParamsPanel4.setCellWidth(ipv6V2LSO, "50%");
					}
								
				}
				
				vpAdvanced.add(advParamsPanel4);	
				
				
				completionQSizeLabel.setText(HBAConstants.getString("COMPLETION_QUEUE_SIZE"));
				completionQSizeLabel.setTitle(HBAConstants.getString("COMPLETION_QUEUE_SIZE_DESC"));								
				// On Windows hosts this list runs from 1024 to 32768.
				populateListBox7(completionQSize);
				
				interruptModerationLabel.setText(HBAConstants.getString("INTERRUPT_MODERATION"));
				interruptModerationLabel.setTitle(HBAConstants.getString("INTERRUPT_MODERATION_DESC"));
				populateListBox1(interruptModeration);
				
				advParamsPanel5.add(completionQSizeLabel);
				advParamsPanel5.add(completionQSize);
				
				advParamsPanel5.add(interruptModerationLabel);
				advParamsPanel5.add(interruptModeration);	
				advParamsPanel5.setWidth("100%");
				
				
				advParamsPanel5.setCellWidth(completionQSizeLabel, "25%");
				advParamsPanel5.setCellWidth(completionQSize, "25%");
				
				advParamsPanel5.setCellWidth(interruptModerationLabel, "25%");
				advParamsPanel5.setCellWidth(interruptModeration, "25%");	
				vpAdvanced.add(advParamsPanel5);
							
				//Panel 6
				rssModeEnabledLabel.setText(HBAConstants.getString("RSS_ENALBE"));
				rssModeEnabledLabel.setTitle(HBAConstants.getString("RSS_ENALBE_DESC"));
				populateListBox1(rssModeEnabled);
				
				advParamsPanel6.add(rssModeEnabledLabel);
				advParamsPanel6.add(rssModeEnabled);
				advParamsPanel6.setWidth("50%");
				
				advParamsPanel6.setCellWidth(rssModeEnabledLabel, "50%");
				advParamsPanel6.setCellWidth(rssModeEnabled, "50%");	
				
				vpAdvanced.add(advParamsPanel6);
				
				//Panel 7
				
				rssRingLabel.setText(HBAConstants.getString("RSS_RING"));
				rssRingLabel.setTitle(HBAConstants.getString("RSS_RING_DESC"));
				// RSS ring counts offered are 1, 2 and 4.
				populateListBoxRSSRings(rssRing);
				
				advParamsPanel7.add(rssRingLabel);
				advParamsPanel7.add(rssRing);
				advParamsPanel7.setWidth("50%");			
				
				advParamsPanel7.setCellWidth(rssRingLabel, "50%");
				advParamsPanel7.setCellWidth(rssRing, "50%");
				
				vpAdvanced.add(advParamsPanel7);				
				spVPAdvanced.add(vpAdvanced);
				tabPanel.add(spVPAdvanced, "Advanced");
				
				
				
				
			}//endif
			
			// Shows General first regardless of whether the Advanced tab exists.
			tabPanel.selectTab(0);			
			
			tabHorizontalPanel.setSize("100%", "100%");
			tabHorizontalPanel.add(tabPanel);
			tabHorizontalPanel.add(buttonPanel);
			tabHorizontalPanel.setSpacing(4);
			// Tabs take 80% of the height and the button row 20%, with the buttons vertically
			// centered.
			tabHorizontalPanel.setCellHeight(tabPanel, "80%");
			tabHorizontalPanel.setCellHeight(buttonPanel, "20%");
			tabHorizontalPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
			
			sp.add(tabHorizontalPanel);					
			add(sp);
			
			// Must be filled before updateInformation, which selects index 0 or 1 in this list by
			// position.
			populateListBox1(jumboFramesMTU9000);
			
			// Runs after every list has its items, because setSelectedItem can only match values
			// already added.
			updateInformation(((EthernetAdapter)m_PortAdapter).getPortParameters().DeviceInfo.NicParams);
			
			//Attach the testIds

			attachIds();
			
		}				
	}
	
	/**
	 * Copies host name, hardware type, addresses, MAC, alias and link status from the adapter into
	 * the header; it casts the adapter to EthernetAdapter and needs m_HeaderPanel already created.
	 */
	public void updateHeader() {
		
		// Get the port parameters.								
		EthernetAdapter pi = (EthernetAdapter)m_PortAdapter;	
	
		// Update the HEADER panel.
		m_HeaderPanel.setHostName(pi.getHost().getHostName());
		m_HeaderPanel.setAdapterName(pi.getHardwareType());
		
		String tmpPortIPAddress = pi.getIPAddr().getDottedIPAddress(); 
		
		if(tmpPortIPAddress.startsWith("169.")){
			tmpPortIPAddress = "0.0.0.0";
		}
		
		m_HeaderPanel.setPortIPAddress(tmpPortIPAddress);
		
		m_HeaderPanel.setMAC(pi.getMACAddress());
			
		m_HeaderPanel.setPortAlias(pi.getPortAlias());
		
		m_HeaderPanel.setPortState(pi.getLinkStatusString());
		
		// Subnet mask, gateway and IPv6 address are shown as the adapter reports them.
		m_HeaderPanel.setSubnetMask(pi.getSubnetMask().getDottedIPAddress());
		m_HeaderPanel.setDefaultGateway(pi.getDefaultGateway().getDottedIPAddress());
		m_HeaderPanel.setPortIPv6Address(pi.getIPv6Address().getColonAddress());			
	}
	
	
	
	/**
	 * Pushes each NICParams field into its control by converting it to a string and matching a
	 * list value; the whole body sits in one try, so the first exception stops the remaining
	 * fields and is only sent to the remote log.
	 */
	public void updateInformation(NICParams pr){
		try{
		
		if (m_Host.isWindowsHost()){
			
			// Booleans become "true" or "false" and match the Off/On item values
			// case-insensitively.
			setSelectedItem(ipv4LSO, String.valueOf(pr.bOffloadIPv4LargeSendEnabled));
			setSelectedItem(ipv4V2LSO, String.valueOf(pr.bOffloadIPv4LargeSendV2Enabled));
			setSelectedItem(ipv6V2LSO, String.valueOf(pr.bOffloadIPv6LargeSendV2Enabled));
			setSelectedItem(rssModeEnabled, String.valueOf(pr.bRSSEnabled));
											
			// The text box and the spinner are both set because save parses the text box, not the
			// spinner value.
			vlanID.getTextBox().setText(String.valueOf(pr.iVlanID));
			vlanID.getSpinner().setValue(pr.iVlanID, true);						
			
			
			setSelectedItem(healthMonitoring, String.valueOf(pr.bWatchDog));
			
			// Only loaded with the display flag; otherwise the list is empty and a call here would
			// match nothing anyway.
			if (canDisplayParameters){
				setSelectedItem(portOptimization, String.valueOf(pr.iOptimization));
			}
			setSelectedItem(completionQSize, String.valueOf(pr.iCompletionQSize));
			
			setSelectedItem(interruptModeration, String.valueOf(pr.bIntModeration));
			setSelectedItem(rssRing, String.valueOf(pr.iRSSRings));
		}
		
		
		laMac.setTextFields(pr.LAA);
		 
		setSelectedItem(ipv4ChecksumOffload, String.valueOf(pr.iOffloadIPv4Checksum));

		if (canDisplayParameters){			
			// Selected by position: false picks index 0 ("Off"), true picks index 1 ("On"),
			// matching how save maps the index back.
			if (pr.bEnableJumboRX == false){
				jumboFramesMTU9000.setSelectedIndex(0);
			}else{
				jumboFramesMTU9000.setSelectedIndex(1);
			}
			
		}
		
		// Loaded even when the priority row is hidden; save ignores it in that case.
		setSelectedItem(priorityTagging, String.valueOf(pr.iPVlanTag));
		
		setSelectedItem(transmitBufferSize, String.valueOf(pr.iTransmitRingSize));
		
		setSelectedItem(maxJumboBuffer, String.valueOf(pr.iMaxSizeJumboRX));		
		
		setSelectedItem(receiveBufferSize, String.valueOf(pr.iReceiveRingSize));										
		
	
		setSelectedItem(wakeOnLAN, String.valueOf(pr.bWOLEnabled));
		
		setSelectedItem(lro, String.valueOf(pr.bLroEnabled));
		
			
		// On non-Linux hosts without Windows 2008 the IPv6 lists are empty, so those two calls
		// find no match and change nothing.
		if (!m_Host.isLinuxHost()){
			setSelectedItem(ipv4TCPChecksumOffload, String.valueOf(pr.iOffloadTCPIPv4Checksum));
			setSelectedItem(ipv4UDPChecksumOffload, String.valueOf(pr.iOffloadUDPIPv4Checksum));
			setSelectedItem(ipv6TCPChecksumOffload, String.valueOf(pr.iOffloadTCPIPv6Checksum));			
			setSelectedItem(ipv6UDPChecksumOffload, String.valueOf(pr.iOffloadUDPIPv6Checksum));

			
		}
		
		// The raw value is shown first and then replaced below if it falls outside the host's
		// range.
		mtu.getTextBox().setText(String.valueOf(pr.iLinkMTU));
		mtu.getSpinner().setValue(pr.iLinkMTU, true);
		
		// Clamp the shown MTU to the host's supported range
		if (m_Host.isWindows2008Host()){
			
			// Windows 2008 raises values below 590 to 590; for example a stored 500 is shown as
			// 590, and save then sees 590 differ from 500.
			if (pr.iLinkMTU < 590){
				mtu.getTextBox().setText(String.valueOf(590));
				mtu.getSpinner().setValue(590, true);
			}						
			
		} else if (m_Host.isWindowsHost()){
			
			// Other Windows hosts raise values below 142 to 142; non-Windows hosts raise values
			// below 68 to 68.
			if (pr.iLinkMTU < 142){
				mtu.getTextBox().setText(String.valueOf(142));
				mtu.getSpinner().setValue(142, true);
			}
			
		} else if (pr.iLinkMTU < 68){
			mtu.getTextBox().setText(String.valueOf(68));
			mtu.getSpinner().setValue(68, true);
		}
		
		// The upper limit of 9614 is applied on every host; a stored 9700 is shown as 9614.
		if (pr.iLinkMTU > 9614){
			mtu.getTextBox().setText(String.valueOf(9614));
			mtu.getSpinner().setValue(9614, true);
		}
		
		
		
		setSelectedItem(flowControlEnabled, String.valueOf(pr.iPortFlowControl));				
		
		if (m_Host.isWindowsHost() || m_Host.isLinuxHost() || canDisplayParameters ){
			// The PXE state is logged and then loaded from bReserved under the same condition used
			// when the PXE row was built.
			MainEntryPoint.getService().warn("pxe " + pr.bReserved, callBackTrace);
			setSelectedItem(pxe, String.valueOf(pr.bReserved));
		}

		}catch (Exception e){
			MainEntryPoint.getService().warn("Exception: " + e.getMessage(), callBackTrace);
		}
	}
	
	/**
	 * Shared by the IPv4, IPv4 TCP/UDP and IPv6 TCP/UDP checksum lists; the item values "1", "5",
	 * "3" and "4" are what save parses with Integer.parseInt and what load matches against the
	 * NICParams integers.
	 */
	private void populateListBox(ListBox lb){		
		lb.addItem("Disabled", "1");
		lb.addItem("Rx and Tx Enabled", "5");
		lb.addItem("Rx Enabled", "3");
		lb.addItem("Tx Enabled", "4");		
	}
	
	/**
	 * Values "false"/"true" let String.valueOf(boolean) pick the item on load and
	 * Boolean.parseBoolean read it back on save.
	 */
	private void populateListBox1(ListBox lb){		
		lb.addItem("Off", "false");
		lb.addItem("On", "true");		
	}
	
	/**
	 * Port optimization values are 1 ("Default") and 2 ("IP forward").
	 */
	private void populateListBox6(ListBox lb){		
		lb.addItem("Default", "1");
		lb.addItem("IP forward", "2");		
	}
	
	/**
	 * Shared by the receive buffer and completion queue lists; Linux stops at 8192 while other
	 * hosts add 16384 and 32768.
	 */
	private void populateListBox7(ListBox lb){
		
		if (m_Host.isLinuxHost()){
			lb.addItem("1024", "1024");		
			lb.addItem("2048", "2048");		
			lb.addItem("4096", "4096");		
			lb.addItem("8192", "8192");
		}else{
			lb.addItem("1024", "1024");		
			lb.addItem("2048", "2048");		
			lb.addItem("4096", "4096");		
			lb.addItem("8192", "8192");
			lb.addItem("16384", "16384");	
			lb.addItem("32768", "32768");	
		}
	}
	
	/**
	 * Items are in display order, not numeric order, and load and save go by value, so the order
	 * does not matter for matching.
	 */
	private void populateListBox2(ListBox lb){		
		lb.addItem("Priority & VLAN Disabled", "0");
		lb.addItem("Priority & VLAN Enabled", "3");
		lb.addItem("Priority Disabled,VLAN Enabled", "2");
		lb.addItem("Priority Enabled,VLAN Disabled", "1");			
	}
	
	private void populateListBox3(ListBox lb){
		if (m_Host.isLinuxHost()){
			lb.addItem("128", "128");		
			lb.addItem("256", "256");		
			lb.addItem("512", "512");		
			lb.addItem("1024", "1024");
		}else{
			lb.addItem("1024", "1024");		
			lb.addItem("2048", "2048");		
			lb.addItem("4096", "4096");		
			lb.addItem("8192", "8192");
		}
		
		
	}
	
	/**
	 * Transmit sizes top out at 1024 on Linux and 4096 elsewhere, below the receive list's limits.
	 */
	private void populateListBoxTransmit(ListBox lb){
		
		//Only Linux hosts offer 128, 256 and 512
		if (m_Host.isLinuxHost()){
			lb.addItem("128", "128");		
			lb.addItem("256", "256");		
			lb.addItem("512", "512");		
			lb.addItem("1024", "1024");
		}else{
			lb.addItem("1024", "1024");		
			lb.addItem("2048", "2048");		
			lb.addItem("4096", "4096");		
		}
		
		
	}
	
	/**
	 * Linux omits the "Disabled" (1) and "Tx Enabled" (4) choices offered on other hosts.
	 */
	private void populateListBoxFlowControl(ListBox lb){
		
		if (m_Host.isLinuxHost()){
			lb.addItem("Rx and Tx Enabled", "5");
			lb.addItem("Rx Enabled", "3");
		}else{
			lb.addItem("Disabled", "1");
			lb.addItem("Rx and Tx Enabled", "5");
			lb.addItem("Rx Enabled", "3");
			lb.addItem("Tx Enabled", "4");
		}		
	}
	
	private void populateListBoxRSSRings(ListBox lb){		
		lb.addItem("1", "1");
		lb.addItem("2", "2");
		lb.addItem("4", "4");					
	}
	
		
	/**
	 * Copies every field this panel deals with, including the reserved ones, so the clone sent to
	 * the server carries the port's current values for anything the form does not edit; dest and
	 * src must both be non-null.
	 */
	public void cloneNICParams(NICParams src, NICParams dest)
	{
		dest.b8021QoSEnabled = src.b8021QoSEnabled;
		dest.bHeaderDataSplit = src.bHeaderDataSplit;
		
		dest.bEnableJumboRX = src.bEnableJumboRX;
		dest.bEnableJumboTX = src.bEnableJumboTX;
		
		dest.bLinkFlowControlEnabled = src.bLinkFlowControlEnabled;
		dest.bPerPriorityPauseFlowEnabled = src.bPerPriorityPauseFlowEnabled;
		dest.bEffRateControlEnabled = src.bEffRateControlEnabled;
		
		dest.bRSSEnabled = src.bRSSEnabled;
		dest.bWOLEnabled = src.bWOLEnabled;
		
		dest.bOffloadIPv4LargeSendEnabled = src.bOffloadIPv4LargeSendEnabled;
		dest.bOffloadIPv4LargeSendV2Enabled = src.bOffloadIPv4LargeSendV2Enabled;
		dest.bOffloadIPv6LargeSendV2Enabled = src.bOffloadIPv6LargeSendV2Enabled;
		
		dest.bTxChecksumOffloadEnabled = src.bTxChecksumOffloadEnabled;
		dest.bWatchDog = src.bWatchDog;
		dest.bTCPIpv4Offload = src.bTCPIpv4Offload;
		dest.bIntModeration = src.bIntModeration;
		dest.bLroEnabled = src.bLroEnabled;		
		dest.bReserved = src.bReserved;
		
		// LAA is copied byte by byte into dest's own array, so both arrays need at least 6
		// elements and dest never shares src's array; in the success callback this keeps the
		// adapter's LAA separate from the array taken from laMac.
		for (int i =0; i < 6 ;i++)
		{
			dest.LAA[i] = src.LAA[i];
		}
			
				
		dest.iLinkMTU = src.iLinkMTU;
		dest.iPortFlowControl = src.iPortFlowControl;
		
		dest.iMaxSizeJumboRX = src.iMaxSizeJumboRX;
		dest.iMaxSizeJumboTX = src.iMaxSizeJumboTX;
		dest.iReceiveRingSize = src.iReceiveRingSize;
		dest.iTransmitRingSize = src.iTransmitRingSize;
		
		dest.iOffloadTCPIPv4Checksum = src.iOffloadTCPIPv4Checksum;		
		dest.iOffloadTCPIPv6Checksum = src.iOffloadTCPIPv6Checksum;
		dest.iOffloadUDPIPv4Checksum = src.iOffloadUDPIPv4Checksum;
		dest.iOffloadUDPIPv6Checksum = src.iOffloadUDPIPv6Checksum;
		
		dest.iCompletionQSize = src.iCompletionQSize;
		dest.iChimneyMode = src.iChimneyMode;
		dest.iOptimization = src.iOptimization;
		dest.iRSSRings = src.iRSSRings;
		dest.iOffloadIPv4Checksum = src.iOffloadIPv4Checksum;
		dest.iVlanID = src.iVlanID;

		dest.iPVlanTag = src.iPVlanTag;
		dest.iReserved = src.iReserved;
		dest.wReserved = src.wReserved;
		dest.wReserved1 = src.wReserved1;
		dest.wReserved2 = src.wReserved2;
		dest.wReserved3 = src.wReserved3;
		dest.wReserved4 = src.wReserved4;
		
		dest.wReserved5 = src.wReserved5;
		dest.wReserved6 = src.wReserved6;
		dest.wReserved7 = src.wReserved7;
		dest.wReserved8 = src.wReserved8;
		dest.bReserved1 = src.bReserved1;
		dest.bReserved2 = src.bReserved2;
		dest.bReserved3 = src.bReserved3;
		dest.bReserved4 = src.bReserved4;
		dest.bReserved5 = src.bReserved5;
		
		dest.bReserved6 = src.bReserved6;
		dest.bReserved7 = src.bReserved7;
		dest.bReserved8 = src.bReserved8;		
		dest.iReserved1 = src.iReserved1;
		dest.iReserved2 = src.iReserved2;
		dest.iReserved3 = src.iReserved3;
		dest.iReserved4 = src.iReserved4;		
		dest.iReserved5 = src.iReserved5;	
		dest.iReserved6 = src.iReserved6;	
	}
	
	/**
	 * Compares each control that is present for this host with the stored NICParams, writes the
	 * chosen value into a clone, and sends a request only when something differs; the MAC must
	 * validate before any other control is read.
	 */
	public void handleSaveButtonOnClick(){
		
		// Cleared first so bits from an earlier save are not sent again.
		mask = 0;
		
		// Tracks whether anything differs at all; it is set by every comparison that finds a
		// difference, including the jumbo-frame and port optimization ones, which add no bit to
		// mask.
		ChangeMonitor change = new ChangeMonitor();
		
		boolean laaChanged = false;
		
		EthernetAdapter eP = (EthernetAdapter)m_PortAdapter;
		
		SetPortParametersRequest sPRequest = new SetPortParametersRequest();
		
		PortParameters pp = eP.getPortParameters();
		NICParams pr = pp.DeviceInfo.NicParams;
	
		//Clone the parameters for later use
		m_TempNICParams = new NICParams();
		// Cloning keeps the adapter's own params untouched until the server confirms, so Cancel
		// still restores the last confirmed values after a failed save.
		cloneNICParams(pr, m_TempNICParams);						
		
		// With an invalid MAC the method only alerts; nothing else is read or sent.
		if (laMac.valAndSetMAC()){
				
			char[] oriMAC = laMac.getMac();
			
			// Stops at the first differing byte; for example if only the last of six bytes
			// differs, the loop reaches index 5 and sets laaChanged.
			for (int idx = 0; idx < oriMAC.length; idx ++){
				
				if (pr.LAA[idx] != oriMAC[idx]){
					
					laaChanged = true;
					break;
				}
			}			
			// The clone always takes the panel's MAC, whether or not it differs.
			m_TempNICParams.LAA = laMac.getMac();
			
			if (laaChanged){
				mask |= STATUS_MASK_LAA;
				change.setChanged(true);
			}
				
			laMac.print(callBackTrace);
			MainEntryPoint.getService().warn("char[0]= " + pr.LAA[0] + " char[1]= " + pr.LAA[1] + " char[2]= " + pr.LAA[2] + " char[3]= " + pr.LAA[3] +
					" char[4]= " + pr.LAA[4] + " char[5]= " + pr.LAA[5], callBackTrace);
				
			if (nparCheck){
				// getValue returns the item value string of the selected row, which
				// Integer.parseInt turns back into the stored code, for example "Rx and Tx
				// Enabled" gives 5.
				int tmp_ipv4ChecksumOffload = Integer.parseInt(ipv4ChecksumOffload.getValue(ipv4ChecksumOffload.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_ipv4ChecksumOffload= " + tmp_ipv4ChecksumOffload + " nicParams.iOffloadIPv4Checksum= " + pr.iOffloadIPv4Checksum, callBackTrace);
				m_TempNICParams.iOffloadIPv4Checksum = valAndSet(pr.iOffloadIPv4Checksum, tmp_ipv4ChecksumOffload, STATUS_MASK_IPV4_CHSKSM_OFF, change);
			}
			
			
		
		
		// LRO is read on every host, since its row is always built.
		boolean tmp_lro = Boolean.parseBoolean(lro.getValue(lro.getSelectedIndex()));
		MainEntryPoint.getService().warn("tmp_lro= " + tmp_lro + " nicParams.bLroEnabled= " + pr.bLroEnabled , callBackTrace);
		m_TempNICParams.bLroEnabled = valAndSet(pr.bLroEnabled, tmp_lro, STATUS_MASK_LRO, change);
		
										
			if (!m_Host.isLinuxHost()){
								
				// On non-Windows, non-Linux hosts the list was never filled, so the stored value
				// is reused and valAndSet sees no change.
				int tmp_ipv4TCPChecksumOffload = m_Host.isWindowsHost() ? Integer.parseInt(ipv4TCPChecksumOffload.getValue(ipv4TCPChecksumOffload.getSelectedIndex())) : pr.iOffloadTCPIPv4Checksum;
				MainEntryPoint.getService().warn("tmp_ipv4TCPChecksumOffload= " + tmp_ipv4TCPChecksumOffload + " nicParams.iOffloadTCPIPv4Checksum= " + pr.iOffloadTCPIPv4Checksum, callBackTrace);
				m_TempNICParams.iOffloadTCPIPv4Checksum = valAndSet(pr.iOffloadTCPIPv4Checksum, tmp_ipv4TCPChecksumOffload, STATUS_MASK_IPV4_CHSKSM_OFF, change); 
					
				
				
				boolean tmp_wakeOnLAN = Boolean.parseBoolean(wakeOnLAN.getValue(wakeOnLAN.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_wakeOnLAN= " + tmp_wakeOnLAN + " nicParams.bWOLEnabled= " + pr.bWOLEnabled, callBackTrace);
				m_TempNICParams.bWOLEnabled = valAndSet(pr.bWOLEnabled, tmp_wakeOnLAN, STATUS_MASK_WOL, change);
				
			}
			
			
			// The MTU comes from the spinner's text box; Integer.parseInt throws
			// NumberFormatException on non-numeric text, which leaves this method before any
			// request is sent.
			int tmp_mtu = Integer.parseInt(mtu.getTextBox().getText());
			MainEntryPoint.getService().warn("tmp_mtu= " + tmp_mtu + " nicParams.iLinkMTU= " + pr.iLinkMTU, callBackTrace);			
			m_TempNICParams.iLinkMTU = valAndSet(pr.iLinkMTU, tmp_mtu, STATUS_MASK_MTU, change);
			
			
			int tmp_flowControlEnabled = Integer.parseInt(flowControlEnabled.getValue(flowControlEnabled.getSelectedIndex()));
			
			MainEntryPoint.getService().warn("nicParams.iPortFlowControl= " + pr.iPortFlowControl + " nicParams.iPortFlowControl= " + pr.iPortFlowControl, callBackTrace);
			m_TempNICParams.iPortFlowControl = valAndSet(pr.iPortFlowControl, tmp_flowControlEnabled, STATUS_MASK_FLOW_CONTROL, change);								

			// Same condition under which init showed the priority row.
			if (canDisplayParameters || !m_Host.isLinuxHost()){
				int tmp_prioVLANTag = Integer.parseInt(priorityTagging.getValue(priorityTagging.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_prioVLANTag= " + tmp_prioVLANTag + " nicParams.iPVlanTag " + pr.iPVlanTag, callBackTrace);
				m_TempNICParams.iPVlanTag = valAndSet(pr.iPVlanTag, tmp_prioVLANTag, STATUS_MASK_PRI_VLAN_TAG, change);
			}
						
			
			int tmp_transmitBufferSize = Integer.parseInt(transmitBufferSize.getValue(transmitBufferSize.getSelectedIndex()));
			MainEntryPoint.getService().warn("tmp_transmitBufferSize = " + tmp_transmitBufferSize + " nicParams.iTransmitRingSize " + pr.iTransmitRingSize, callBackTrace);
			m_TempNICParams.iTransmitRingSize = valAndSet(pr.iTransmitRingSize, tmp_transmitBufferSize, STATUS_MASK_TX_BUFFER_COUNT, change);
			
			int iValue = Integer.parseInt(maxJumboBuffer.getValue(maxJumboBuffer.getSelectedIndex()));
			MainEntryPoint.getService().warn("maxJumboBuffer= " + iValue + " nicParams.iMaxSizeJumboRX = " + pr.iMaxSizeJumboRX, callBackTrace);
			m_TempNICParams.iMaxSizeJumboRX = valAndSet(pr.iMaxSizeJumboRX, iValue, STATUS_MASK_MAX_JUMBO_BUFFERS, change);
			
			iValue = Integer.parseInt(receiveBufferSize.getValue(receiveBufferSize.getSelectedIndex()));
			MainEntryPoint.getService().warn("receiveBufferSize= " + iValue + " nicParams.iReceiveRingSize = " + pr.iReceiveRingSize, callBackTrace);
			m_TempNICParams.iReceiveRingSize = valAndSet(pr.iReceiveRingSize, iValue, STATUS_MASK_RX_BUFFER_COUNT, change);
			
			
				// Same condition as the PXE row in init and in updateInformation.
				if (m_Host.isWindowsHost() || canDisplayParameters || m_Host.isLinuxHost()){
				
				boolean tmp_pxe = Boolean.parseBoolean(pxe.getValue(pxe.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_pxe= " + tmp_pxe + " nicParams.bReserved= " + pr.bReserved, callBackTrace);
				m_TempNICParams.bReserved = valAndSet(pr.bReserved, tmp_pxe, STATUS_MASK_PXE, change);
			}						
			
				// Everything in this block reads Advanced-tab or Windows-only controls, which
				// exist with items only on Windows hosts.
				if (m_Host.isWindowsHost()){
				
				// The IPv6 checksum and the LSO v2 lists are read only on Windows 2008 hosts,
				// where init built them.
				if (m_Host.isWindows2008Host()){
				
					int tmp_ipv6TCPChecksumOffload = Integer.parseInt(ipv6TCPChecksumOffload.getValue(ipv6TCPChecksumOffload.getSelectedIndex()));
					MainEntryPoint.getService().warn("tmp_ipv6TCPChecksumOffload= " + tmp_ipv6TCPChecksumOffload + " nicParams.iOffloadTCPIPv6Checksum" + pr.iOffloadTCPIPv6Checksum , callBackTrace);
					m_TempNICParams.iOffloadTCPIPv6Checksum = valAndSet(pr.iOffloadTCPIPv6Checksum, tmp_ipv6TCPChecksumOffload, STATUS_MASK_IPV4_CHSKSM_OFF, change);
					
					int tmp_ipv6UDPChecksumOffload = Integer.parseInt(ipv6UDPChecksumOffload.getValue(ipv6UDPChecksumOffload.getSelectedIndex()));
					MainEntryPoint.getService().warn("tmp_ipv6UDPChecksumOffload " + tmp_ipv6UDPChecksumOffload + " nicParams.iOffloadUDPIPv6Checksum= " + pr.iOffloadUDPIPv6Checksum , callBackTrace);
					m_TempNICParams.iOffloadUDPIPv6Checksum = valAndSet( pr.iOffloadUDPIPv6Checksum, tmp_ipv6UDPChecksumOffload, STATUS_MASK_IPV4_CHSKSM_OFF, change);
										
					
					
					
					boolean tmp_ipv4V2LSO = Boolean.parseBoolean(ipv4V2LSO.getValue(ipv4V2LSO.getSelectedIndex()));
					MainEntryPoint.getService().warn("tmp_ipv4V2LSO= " + tmp_ipv4V2LSO + " nicParams.bOffloadIPv4LargeSendV2Enabled= " + pr.bOffloadIPv4LargeSendV2Enabled, callBackTrace);
					m_TempNICParams.bOffloadIPv4LargeSendV2Enabled = valAndSet(pr.bOffloadIPv4LargeSendV2Enabled, tmp_ipv4V2LSO, STATUS_MASK_LARGE_TX_OFF_IPV4V1, change);
					
					
					boolean tmp_ipv6V2LSO = Boolean.parseBoolean(ipv6V2LSO.getValue(ipv6V2LSO.getSelectedIndex()));
					MainEntryPoint.getService().warn("tmp_ipv6V2LSO= " + tmp_ipv6V2LSO + " nicParams.bOffloadIPv6LargeSendV2Enabled= " + pr.bOffloadIPv6LargeSendV2Enabled, callBackTrace);
					m_TempNICParams.bOffloadIPv6LargeSendV2Enabled = valAndSet(pr.bOffloadIPv6LargeSendV2Enabled, tmp_ipv6V2LSO, STATUS_MASK_LARGE_TX_OFF_IPV4V1, change);										
				}//endif		
				
				if (canDisplayParameters){				
					// Index 0 means off and 1 means on; a switch changes the RX and TX jumbo flags
					// together, so TX always follows the RX setting, and the matching-state cases
					// leave the clone's values as cloned.
					int iIndex = (jumboFramesMTU9000.getSelectedIndex());
					MainEntryPoint.getService().warn("jumboFramesMTU9000= " + iIndex + " nicParams.bEnableJumboRX = " + pr.bEnableJumboRX, callBackTrace);
					
					if (iIndex == 0){
						if (pr.bEnableJumboRX){
							change.setChanged(true);
							m_TempNICParams.bEnableJumboRX = false;
							m_TempNICParams.bEnableJumboTX = false;
						}
					}else{
						if (!pr.bEnableJumboRX){
							change.setChanged(true);
							m_TempNICParams.bEnableJumboRX = true;
							m_TempNICParams.bEnableJumboTX = true;
						}
					}
										
					
					// Port optimization is read only with the display flag, matching the row that
					// was built only then.
					int tmp_portOptimize = Integer.parseInt(portOptimization.getValue(portOptimization.getSelectedIndex()));
					MainEntryPoint.getService().warn("tmp_portOptimize= " + tmp_portOptimize + " nicParams.iOptimization= " + pr.iOptimization, callBackTrace);					
					m_TempNICParams.iOptimization = valAndSet(pr.iOptimization, tmp_portOptimize, change);
				
				}
									
				int tmp_ipv4UDPChecksumOffload = Integer.parseInt(ipv4UDPChecksumOffload.getValue(ipv4UDPChecksumOffload.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_ipv4UDPChecksumOffload= " + tmp_ipv4UDPChecksumOffload + " nicParams.iOffloadUDPIPv4Checksum= " + pr.iOffloadUDPIPv4Checksum, callBackTrace);
				m_TempNICParams.iOffloadUDPIPv4Checksum = valAndSet(pr.iOffloadUDPIPv4Checksum, tmp_ipv4UDPChecksumOffload, change);
				
				
				
				boolean tmp_healthMonitoring = Boolean.parseBoolean(healthMonitoring.getValue(healthMonitoring.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_healthMonitoring= " + tmp_healthMonitoring + " nicParams.bWatchDog= " + pr.bWatchDog, callBackTrace);
				m_TempNICParams.bWatchDog = valAndSet(pr.bWatchDog, tmp_healthMonitoring, STATUS_MASK_HEALTH_MONITORING, change);
				
				boolean tmp_interruptModeration = Boolean.parseBoolean(interruptModeration.getValue(interruptModeration.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_interruptModeration= " + tmp_interruptModeration + " nicParams.bIntModeration " + pr.bIntModeration, callBackTrace);
				m_TempNICParams.bIntModeration = valAndSet(pr.bIntModeration, tmp_interruptModeration, STATUS_MASK_INT_MODERATION, change);
				
				// vlanID
				int tmp_vlanID = Integer.parseInt(vlanID.getTextBox().getText());
				MainEntryPoint.getService().warn("tmp_vlanID= " + tmp_vlanID + " nicParams.iVlanID= " + pr.iVlanID, callBackTrace);
				m_TempNICParams.iVlanID = valAndSet(pr.iVlanID, tmp_vlanID, STATUS_MASK_VLAN_ID, change);
				
				int tmp_cQsize = Integer.parseInt(completionQSize.getValue(completionQSize.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_cQsize= " + tmp_cQsize + " nicParams.iCompletionQSize= " + pr.iCompletionQSize, callBackTrace);
				m_TempNICParams.iCompletionQSize = valAndSet(pr.iCompletionQSize, tmp_cQsize, STATUS_MASK_CQSIZE, change);
				
				int tmp_rssRing = Integer.parseInt(rssRing.getValue(rssRing.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_rssRing= " + tmp_rssRing + " nicParams.iRSSRings=" + pr.iRSSRings, callBackTrace);
				m_TempNICParams.iRSSRings = valAndSet(pr.iRSSRings,  tmp_rssRing, STATUS_MASK_RSS_RINGS, change);
				
				
				boolean tmp_rssModeEnabled = Boolean.parseBoolean(rssModeEnabled.getValue(rssModeEnabled.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_rssModeEnabled= " + tmp_rssModeEnabled + " nicParams.bRSSEnabled= " + pr.bRSSEnabled, callBackTrace);
				m_TempNICParams.bRSSEnabled = valAndSet(pr.bRSSEnabled, tmp_rssModeEnabled, STATUS_MASK_RSS, change);
				
				boolean tmp_ipv4LSO = Boolean.parseBoolean(ipv4LSO.getValue(ipv4LSO.getSelectedIndex()));
				MainEntryPoint.getService().warn("tmp_ipv4LSO= " + tmp_ipv4LSO + " nicParams.bOffloadIPv4LargeSendEnabled= " + pr.bOffloadIPv4LargeSendEnabled, callBackTrace);
				m_TempNICParams.bOffloadIPv4LargeSendEnabled = valAndSet(pr.bOffloadIPv4LargeSendEnabled, tmp_ipv4LSO, STATUS_MASK_LARGE_TX_OFF_IPV4V1, change);																																		
				
			}//endif
			
						
			// Only a detected difference leads to a request; otherwise the user is told there is
			// nothing to save.
			if (change.isChanged()){
							
				//Save the cloned adapter data
				sPRequest.parametersData = pp;
				sPRequest.NicparamsData = m_TempNICParams;				
				sPRequest.acGuid = eP.getPortParameters().acIFName;			
				sPRequest.iAdapter = eP.getAdapterNumber();
				sPRequest.iReserved3 = mask;
				
				MainEntryPoint.getService().warn("Parameters mask= " + mask, callBackTrace);
				
				PortParamtersIssueRequest ir = new PortParamtersIssueRequest(sPRequest, callbackSetParameters);						
				
				// Save stays disabled until callbackSetParameters runs or cleanUp is called, so a
				// second click cannot send a second request or replace m_TempNICParams mid-flight.
				saveButton.setEnabled(false);
				
				// Without a cached security context the request is handed to a password dialog,
				// given sPRequest.security; with one, the cached context is attached and the
				// request goes out at once.
				if (m_Host.getEthernetSecurityContext() == null){
					EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, m_Host,
							HBAConstants.getString("secure_check_title"),
							true, sPRequest.security, false);
					dlg.setGlassEnabled(true);
					dlg.center();
				}else{
					sPRequest.security = m_Host.getEthernetSecurityContext();
					ir.issueRequest();
				}	
			
			}else{
				Window.alert("There are no changes to Save");
			}	
			
		}else{
			Window.alert("Invalid MAC address.");
		}
	}
	
	/**
	 * 
	 * @param oldVal
	 * @param newVal
	 * @param maskValue
	 * @param change
	 * @return oldVal if no change, newVal if changed.  Also sets the changemonitor boolean if a change occurs.
	 */
	public int valAndSet(int oldVal, int newVal, int maskValue, ChangeMonitor change){
		
		if (oldVal != newVal){
			change.setChanged(true);
			mask |= maskValue;
			return newVal;
		}
		
		return oldVal;
	}
	
	/**
	 * 
	 * @param oldVal
	 * @param newVal
	 * @param change
	 * @return oldVal if no change, newVal if changed.  Also sets the changemonitor boolean if a change occurs.
	 */
	public int valAndSet(int oldVal, int newVal, ChangeMonitor change){
		
		if (oldVal != newVal){
			change.setChanged(true);
			return newVal;
		}
		
		return oldVal;
	}
	
	/**
	 * 
	 * @param oldVal
	 * @param newVal
	 * @param maskValue
	 * @param change
	 * @return oldVal if no change, newVal if changed.  Also sets the changemonitor boolean if a change occurs.
	 */
	public boolean valAndSet(boolean oldVal, boolean newVal, int maskValue, ChangeMonitor change){
		
		if ((newVal == true && oldVal == false) ||
			(newVal == false && oldVal == true)){
			change.setChanged(true);
			mask |= maskValue;
			return newVal;
		}
		
		return oldVal;
	}
	
	/**
	 * Bundles a prepared request with its callback so it can be sent now, or later by whoever
	 * receives it, such as the password dialog; cleanUp re-enables Save when the request is
	 * abandoned.
	 */
	@SuppressWarnings("synthetic-access")
	private class PortParamtersIssueRequest implements IssueRequest, RestorePanel {

		SetPortParametersRequest parametersRequest = null;
		AsyncCallback asyncCallback = null;
		
		
		PortParamtersIssueRequest(SetPortParametersRequest request, AsyncCallback callback) {
			
			parametersRequest =request;
			// The interface name is taken again from the adapter's current params when the wrapper
			// is built.
			parametersRequest.acGuid = ((EthernetAdapter)m_PortAdapter).getPortParameters().acIFName;		
			asyncCallback = callback;
		}
		
		@Override					
		public void issueRequest() {	
			
			// Sends the request to the host named by m_Host; the reply goes to the callback given
			// at construction, here callbackSetParameters.
			MainEntryPoint.getService().SetParameters(
				m_Host.getHostName(),	parametersRequest, asyncCallback);
		
		}//end issueRequest
		
		@Override
		public void cleanUp() {
			saveButton.setEnabled(true);
		}
	
	}

	
	/**
	 * Handles the reply to a save; every path re-enables Save first, and only status 0 changes the
	 * adapter's stored params.
	 */
	final AsyncCallback callbackSetParameters = new AsyncCallback() {			
		
		public void onFailure(Throwable caught) {
			saveButton.setEnabled(true);
			MainEntryPoint.getService().warn("Unable to save Ethernet Parameters:  " + caught.getMessage() + ".", callBackTrace);	
			Window.alert("Save parameters failed unexpectedly !! (See application logs for more details)"); 
		}//end onFailure			
		
		public void onSuccess(Object result) {
			saveButton.setEnabled(true);
			PSequenceNumbers sqNumChange = (PSequenceNumbers)result;							
			
			if ( sqNumChange != null){
				if (sqNumChange.value.status.iStatus == 0){
					
					PortParameters pp = ((EthernetAdapter)m_PortAdapter).getPortParameters();
					// Copying the clone into the adapter's NICParams makes later Cancel clicks and
					// save comparisons use the values just saved.
					cloneNICParams(m_TempNICParams, pp.DeviceInfo.NicParams);										
					
					Window.alert("Parameters saved successfully");			            	
					
				} else if (sqNumChange.value.status.iStatus == -3) {
					
					// Status -3 clears the cached security context, so the next save goes through
					// the password dialog again.
					m_Host.setEthernetSecurityContext(null);
					Window.alert("Unable to save ethernet parameters. Invalid Password");
					
				} else { 
					
					// Any other status is treated as a bit set of failed fields and each named bit
					// is logged.
					logReturnStatus(sqNumChange.value.status.iStatus);
					
					Window.alert("Unable to save ethernet parameters.");					
				}
			}else{
				Window.alert("Unable to save ethernet parameters, missing returned data.");
			}
		}//end onSuccess				
	};
	
	/**
	 * Callback for the remote warn log calls: failures are printed to the stack trace and
	 * successes are ignored.
	 */
	final AsyncCallback callBackTrace = new AsyncCallback() {			
		
		public void onFailure(Throwable caught) {		

			caught.printStackTrace();
		}//end onFailure			
		
		public void onSuccess(Object result) {		
			
		}//end onSuccess				
	};
	
	/**
	 * Linear search over item values with equalsIgnoreCase; the first match is selected, and with
	 * no match the current selection stays as it was. Example: "TRUE" selects the item whose value
	 * is "true".
	 */
	private void setSelectedItem(ListBox combo, String item){								
		
		for (int idx = 0; idx < combo.getItemCount(); idx ++){
			
			if(combo.getValue(idx).equalsIgnoreCase(item)){							
				
				combo.setSelectedIndex(idx);
				break;
			}
		}	
	}
			
	/**
	 * Confirmation dialog whose OK hides itself and then runs the owning panel's
	 * handleSaveButtonOnClick; Cancel only hides it.
	 */
	public class WarningPopup extends DialogBox {
		
		VerticalPanel mainPanel = new VerticalPanel();
		VerticalPanel vp = new VerticalPanel();
		Label label = new Label();		
		HorizontalPanel buttonPanel = new HorizontalPanel();
		SANsurferButton okButton = new SANsurferButton();
		SANsurferButton cancelButton = new SANsurferButton();					
		
		EthernetParametersTabPanel ethernetParametersTabPanel = null;
		
		public WarningPopup(EthernetParametersTabPanel panel){
						
			ethernetParametersTabPanel = panel;
			this.init();			
		}
		
		public void init(){
					
			mainPanel.setPixelSize(300, 100);
			
			label.setText("Are you sure to change parameters ?");
			vp.add(label);
					
			okButton.setText("Ok");		
			cancelButton.setText("Cancel");
			
			buttonPanel.add(okButton);		
			buttonPanel.add(cancelButton);
			
			buttonPanel.setCellHorizontalAlignment(okButton, HasHorizontalAlignment.ALIGN_CENTER);
																			
			buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);														
			
			buttonPanel.setSpacing(4);
			vp.setSpacing(4);
			
			mainPanel.add(vp);
			mainPanel.add(buttonPanel);
			
			setWidget(mainPanel);					
						
			okButton.addClickHandler(new ClickHandler() {
				
				@SuppressWarnings("synthetic-access")
				public void onClick(ClickEvent event) {
					
					WarningPopup.this.hide();
					// Hiding first means the dialog is closed before any alert or password dialog
					// the save may open.
					ethernetParametersTabPanel.handleSaveButtonOnClick();
				}
			});
			
			cancelButton.addClickHandler(new ClickHandler() {
				
				@SuppressWarnings("synthetic-access")
				public void onClick(ClickEvent event) {
					
					WarningPopup.this.hide();
				}
			});
		}//end init
	}
	
	/**
	 * As an inner class it calls the enclosing panel's handleSaveButtonOnClick directly.
	 */
	@SuppressWarnings("synthetic-access")	
	public class SaveButtonClickHandler implements ClickHandler {
		
		EthernetParametersTabPanel tabPanel = null;
		
		public SaveButtonClickHandler(EthernetParametersTabPanel panel){
			tabPanel = panel;
		}
		
		public void onClick(ClickEvent event) {
						
			handleSaveButtonOnClick();
		}
		
	}
	
	/**
	 * Method that is required by UpdateAlias interface. This method is called via the "registerPortAliasFeatures"
	 * method defined in the host class.  This method is needed so other panels containing an alias can be notified
	 * when the alias has been modified for a port.
	 */
	public void updateAlias(int iAdapter) {
		
		// Only reacts when this panel's port is Ethernet and its number matches the adapter whose
		// alias changed; the new alias is read back from the adapter.
		if (m_PortAdapter.isEthernetAdapter() && m_PortAdapter.getAdapterNumber() == iAdapter){
			
			// update our  label
			m_HeaderPanel.setPortAlias(((EthernetAdapter)m_PortAdapter).getPortAlias());
		}
	}
	
	/**
	 * Method that is required by UpdateAlias interface.  This method is called via the "registerPortAliasFeatures"
	 * method defined in the host class.
	 */
	public int getAdapterNumber() {
		
		// Lets the host match alias updates to this panel by adapter number.
		return m_PortAdapter.getAdapterNumber();
	}
	
	/**
	 * Method to check if NPAR is disabled, using the lowest-numbered Ethernet function with the same serial number.
	 */
	private boolean isNPARDisabled(Host host, Adapter adapter){
		
		// Starts from "disabled" so a reference adapter without NPAR config counts as NPAR
		// disabled.
		boolean bDisabled = true;
		Vector adapterListVector = host.getRealAdapterList();
		Adapter refAdapter = adapter;
		
		int instance = adapter.getAdapterNumber();									
		String serial = adapter.getSerialNumber();
			
		// Among Ethernet adapters with the same serial number, compared without case, keeps the
		// one with the lowest adapter number; for example with functions 2, 0 and 1 sharing a
		// serial and the current port 2, the reference becomes 0.
		for (int idx = 0; idx < adapterListVector.size(); idx ++){
								
			if (((Adapter)adapterListVector.elementAt(idx)).isEthernetAdapter()){
								
				if (((Adapter)adapterListVector.elementAt(idx)).getSerialNumber().equalsIgnoreCase(serial)){
									
					if (((Adapter)adapterListVector.elementAt(idx)).getAdapterNumber() != instance){
						
						if (instance > ((Adapter)adapterListVector.elementAt(idx)).getAdapterNumber()){
							refAdapter = ((Adapter)adapterListVector.elementAt(idx));
							instance = refAdapter.getAdapterNumber();
						}
					}
				}
			}
		}	
		
		// The NPAR state of that lowest-numbered function decides for every function on the card;
		// if no other function matches, the port itself is the reference.
		if (((EthernetAdapter)refAdapter).getNparConfig() != null){
				
			if(((EthernetAdapter)refAdapter).getNparConfig().isNPAREnabled()){
				bDisabled = false;
			}
		}
		
		return bDisabled;
	}
	
	private void populateStatusMasks(){
		
		// Gives a name to each of the 27 status bits for logReturnStatus; bits missing here would
		// never be logged.
		statusMasks.put(STATUS_MASK_LAA, "LAA");
		statusMasks.put(STATUS_MASK_MTU, "MTU");
		statusMasks.put(STATUS_MASK_FLOW_CONTROL, "Flow Control");
		statusMasks.put(STATUS_MASK_MAX_JUMBO_BUFFERS, "Max Jumbo Buffers");
		statusMasks.put(STATUS_MASK_CQSIZE, "Completion Queue Size");
		statusMasks.put(STATUS_MASK_RX_BUFFER_COUNT, "Rx Buffer Count");
		statusMasks.put(STATUS_MASK_TX_BUFFER_COUNT, "Tx Buffer Count");		
		statusMasks.put(STATUS_MASK_IP_OPTIMIZATION, "IP Optimization");
		statusMasks.put(STATUS_MASK_HEALTH_MONITORING, "Health Monitoring");		
		statusMasks.put(STATUS_MASK_INT_MODERATION, "Interrupt Moderation");		
		statusMasks.put(STATUS_MASK_RSS, "RSS");
		statusMasks.put(STATUS_MASK_RSS_RINGS, "RSS Rings");		
		statusMasks.put(STATUS_MASK_LRO, "LRO");
		statusMasks.put(STATUS_MASK_IPV4_CHSKSM_OFF, "ipv4 Checksum Offload");
		statusMasks.put(STATUS_MASK_LARGE_TX_OFF_IPV4V1, "Large Tx Offload ipv4 V1");
		statusMasks.put(STATUS_MASK_VLAN_ID, "vlan id");
		statusMasks.put(STATUS_MASK_PRI_VLAN_TAG, "PRI vlan tag");		
		statusMasks.put(STATUS_RX_CHECKSUM, "Rx Checksum");		
		statusMasks.put(STATUS_TX_CHECKSUM, "Tx Checksum");
		statusMasks.put(STATUS_SCATTER_GATHER, "Scatter Gather");
		statusMasks.put(STATUS_MASK_TCP_SEG_OFFLOAD, "TCP Seg Offload");
		statusMasks.put(STATUS_MASK_UDP_FRAG_OFFLOAD, "UDP Frag Offload");				
		statusMasks.put(STATUS_MASK_GENERIC_SEG_OFFLOAD, "Generic Seg Offload");				
		statusMasks.put(STATUS_MASK_WOL, "Wake On LAN");
		statusMasks.put(STATUS_MASK_PXE, "PXE");
		statusMasks.put(STATUS_MASK_CHIMNEY_MODE, "Chimney mode");				
		statusMasks.put(STATUS_MASK_TCPIPV4_CONN_OFFLOAD, "TCP Connection Offload ipv4");		
	}
	
	/**
	 * Logs the raw status, then one line per named bit that is set, prefixed with host name,
	 * hardware type and serial number; for example status 0x0022 logs "MTU" and "Rx Buffer Count".
	 */
	private void logReturnStatus(int status){
		
		MainEntryPoint.getService().warn("mask= " + status, callBackTrace);
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(m_Host.getHostName());
		buffer.append("/");
		buffer.append(m_PortAdapter.getHardwareType());
		buffer.append(":");
		buffer.append(m_PortAdapter.getSerialNumber());
		
		 Iterator<Integer> iMasks = this.statusMasks.keySet().iterator();
		 
		 
		 while (iMasks.hasNext()){
			 
			 // This local shadows the mask field, so logging never alters the bits of a save in
			 // progress.
			 int mask = iMasks.next();
			 
			 // The bits run up to 1 << 26, so every bit set gives a positive AND; a negative
			 // status such as -1 has all these bits set and logs all 27 names.
			 if ((status & mask) > 0){				 
				MainEntryPoint.getService().warn("[" + buffer.toString() + "] Failed to save Parameter " + statusMasks.get(mask), callBackTrace);				
			 }  
		 }			
	}
	
	private void attachIds(){
		
		// Widgets are registered only when automation is enabled; ids are registered even for
		// controls whose rows init did not build.
		if ( testDriver.isAutomationEnabled() ){
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();			
			
			//Attach ids for the Ethernet NIC Parameters tab			
			//for the Mac address			
			widgetmap.put("laa_byte1", laMac.byteOne);
			widgetmap.put("laa_byte2", laMac.byteTwo);
			widgetmap.put("laa_byte3", laMac.byteThree);
			widgetmap.put("laa_byte4", laMac.byteFour);
			widgetmap.put("laa_byte5", laMac.byteFive);
			widgetmap.put("laa_byte6", laMac.byteSix);
			
			// for the list boxes 
			widgetmap.put("ipv4ChecksumOffload", ipv4ChecksumOffload);
			widgetmap.put("jumboFramesMTU9000", jumboFramesMTU9000);
			widgetmap.put("ipv4UDPChecksumOffload", ipv4UDPChecksumOffload);
			widgetmap.put("ipv4TCPChecksumOffload", ipv4TCPChecksumOffload);
			widgetmap.put("ipv6UDPChecksumOffload", ipv6UDPChecksumOffload);
			widgetmap.put("ipv6TCPChecksumOffload", ipv6TCPChecksumOffload);
			widgetmap.put("wakeOnLAN", wakeOnLAN);
			widgetmap.put("lro", lro);						
			widgetmap.put("flowControlEnabled", flowControlEnabled);
			widgetmap.put("maxJumboBuffer", maxJumboBuffer);
			widgetmap.put("priorityTagging", priorityTagging);
			widgetmap.put("receiveBufferSize", receiveBufferSize);
			widgetmap.put("transmitBufferSize", transmitBufferSize);
			widgetmap.put("pxe", pxe);
			widgetmap.put("ipv4LSO", ipv4LSO);
			widgetmap.put("ipv4V2LSO", ipv4V2LSO);
			widgetmap.put("healthMonitoring", healthMonitoring);
			widgetmap.put("portOptimization", portOptimization);
			widgetmap.put("ipv6V2LSO", ipv6V2LSO);
			widgetmap.put("completionQSize", completionQSize);
			widgetmap.put("interruptModeration", interruptModeration);
			widgetmap.put("rssModeEnabled", rssModeEnabled);									
			// Spinners register their text box and both arrows separately so a driver can type a
			// value or step it.
			widgetmap.put("mtu", mtu.getTextBox());		
			widgetmap.put("mtu_increment", mtu.getSpinner().getIncrementArrow());
			widgetmap.put("mtu_decrement", mtu.getSpinner().getDecrementArrow());			
			
			widgetmap.put("vlanID", vlanID.getTextBox());
			widgetmap.put("vlanID_increment", vlanID.getSpinner().getIncrementArrow());
			widgetmap.put("vlanID_decrement", vlanID.getSpinner().getDecrementArrow());
 			
			testDriver.attachIdForNICParams(widgetmap);
		}
	}
}
