/*
 * Builds a GWT tab panel that shows one Ethernet port's NIC parameters, lets the user edit them,
 * and sends the changed values to the server. The constructor reads a bit mask of supported
 * parameters. init then lays out a header, a General tab, an optional Advanced tab and the
 * buttons, building rows only for supported bits, and ends by loading the adapter's cached
 * NICParams through updateInformation. Save copies the cache into m_TempNICParams, overwrites only
 * fields whose widgets differ, ORs each changed field's bit into mask, and issues a
 * SetPortParametersRequest, asking for a password first when the host has no security context. The
 * reply callbacks commit m_TempNICParams back into the cache only on a success status, and turn
 * failure codes into alerts or one log line per failed bit.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ChangeMonitor;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.UpdateFlash;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NICParams;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The host calls the UpdateAlias and UpdateFlash methods after init registers the panel, to
 * refresh the port alias and to hide the buttons during a flash update.
 */
public class EthernetParametersTabPanelV2 extends VerticalPanel implements UpdateAlias,UpdateFlash
{
	/**
	 * Each PARAM_MASK bit names one parameter and has three roles. In supportedMask it decides
	 * whether the parameter's widgets are built, loaded and saved. In the save request's
	 * iReserved3 it marks a field that changed. In a failed reply's status it marks a field logged
	 * as not saved. All bits are distinct powers of two no higher than 0x20000000, so they stay
	 * positive and the > 0 tests in isSupported and logReturnStatus hold.
	 */
	public static final int PARAM_MASK_LAA					= 0x0001;
	public static final int PARAM_MASK_MTU					= 0x0002;
	public static final int PARAM_MASK_FLOW_CONTROL			= 0x0004;
	public static final int PARAM_MASK_MAX_JUMBO_BUFFERS	= 0x0008;
	public static final int PARAM_MASK_CQSIZE				= 0x0010;
	public static final int PARAM_MASK_RX_BUFFER_COUNT		= 0x0020;
	public static final int PARAM_MASK_TX_BUFFER_COUNT		= 0x0040;
	public static final int PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2 =	0x0080;
	public static final int PARAM_MASK_HEALTH_MONITORING	= 0x0100;
	public static final int PARAM_MASK_INT_MODERATION		= 0x0200;
	public static final int PARAM_MASK_RSS					= 0x0400;
	public static final int PARAM_MASK_RSS_RINGS			= 0x0800;
	public static final int PARAM_MASK_LRO					= 0x1000;
	public static final int PARAM_MASK_IPV4_CHSKSM_OFF		= 0x2000;
	public static final int PARAM_MASK_LARGE_TX_OFF_IPV4V1	= 0x4000;
	public static final int PARAM_MASK_VLAN_ID				= 0x8000;
	public static final int PARAM_MASK_PRI_VLAN_TAG			= 0x10000;

	/**
	 * These three status bits lie among the parameter bits and have names in statusMasks, so
	 * logReturnStatus can report them, but no widget is built or read for them.
	 */
	public static final int STATUS_RX_CHECKSUM				= 0x20000;
	public static final int STATUS_TX_CHECKSUM				= 0x40000;
	public static final int STATUS_SCATTER_GATHER			= 0x80000;
		
	
	public static final int PARAM_MASK_TCP_SEG_OFFLOAD		= 0x100000;
	public static final int PARAM_MASK_UDP_FRAG_OFFLOAD		= 0x200000;
	public static final int PARAM_MASK_GENERIC_SEG_OFFLOAD	= 0x400000;
	public static final int PARAM_MASK_WOL					= 0x800000;
	public static final int PARAM_MASK_PXE					= 0x1000000;
	public static final int PARAM_MASK_IPV6_CHKSUM_OFFLOAD	= 0x2000000;
	public static final int PARAM_MASK_TCPIPV4_CHSKSM_OFF	= 0x4000000;
	public static final int PARAM_MASK_UDPIPV4_CHSKSM_OFF	= 0x8000000;
	
	public static final int PARAM_MASK_MINI_DUMP_SET_STATE = 0x10000000;
	public static final int PARAM_MASK_MINI_DUMP_SET_CAPTURE_MASK = 0x20000000;
	/**
	 * Reply status meaning the request succeeded but needs a reboot. Like status 0, it updates the
	 * flash sequence number, and for a save it also commits the new values to the cache.
	 */
	public static final int STATUS_GOOD_REBOOT_REQD = 1;
	
	/**
	 * Every handler casts this to EthernetAdapter to reach its cached PortParameters, so the panel
	 * relies on an Ethernet adapter.
	 */
	private Adapter				m_PortAdapter	=	null;
	private Host				m_Host			=	null;
	/**
	 * Holds the pending values built by Save or Restore Defaults. The save callback copies it into
	 * the adapter's cache on success, so a second request built before the first reply arrives
	 * replaces what that reply commits.
	 */
	private NICParams			m_TempNICParams	=	null;
  /**
   * Becomes false only when isNPARDisabled finds NPAR enabled on a Linux host. The IPv4 checksum
   * offload row is then neither built, loaded nor saved.
   */
  private boolean nparCheck = true;
	
	/**
	 * Bits of the parameters this port supports, tested through isSupported. It is set before
	 * init, so building, loading and saving all see the same set.
	 */
	private int supportedMask = 0;
	
	/**
	 * Bit-to-name table filled by populateStatusMasks and read only by logReturnStatus.
	 */
	private Map<Integer,String>	statusMasks		=	new HashMap<Integer,String>();
	
	// TabPanel
	DecoratedTabPanel tabPanel = new DecoratedTabPanel();
	// General Information
	private AdapterInfoTopPanel m_HeaderPanel		=	null;

	/**
	 * Content of the General tab. addGeneralPanel appends one HorizontalPanel row for each pair of
	 * parameters.
	 */
	SansurferBoxPanel vp					=			new SansurferBoxPanel();
	SANsurferValueLabel label1				= 			new SANsurferValueLabel("Configure Port General Parameters");
	
	HorizontalPanel paramsPanel1			=			new HorizontalPanel();
	SANsurferStaticLabel laMacLabel 		=			new SANsurferStaticLabel();
	/**
	 * Six-field MAC editor for the locally administered address. It is hidden whenever Not
	 * Configured is the chosen radio.
	 */
	MacAddressPanel	laMac					= 			new MacAddressPanel(true);
	HorizontalPanel paramsPanel2			=			new HorizontalPanel();
	SANsurferStaticLabel ipv4ChecksumOffloadLabel =		new SANsurferStaticLabel();
	SANsurferStaticLabel jumboFramesMTU9000Label =		new SANsurferStaticLabel();
	ListBox ipv4ChecksumOffload 			= 			new ListBox();
	ListBox jumboFramesMTU9000 				= 			new ListBox();
	
	HorizontalPanel paramsPanel3			=			new HorizontalPanel();
	SANsurferStaticLabel ipv4TCPChecksumOffloadLabel =	new SANsurferStaticLabel();
	SANsurferStaticLabel ipv4UDPChecksumOffloadLabel =	new SANsurferStaticLabel();
	ListBox ipv4UDPChecksumOffload	= 					new ListBox();
	ListBox ipv4TCPChecksumOffload 	= 					new ListBox();
	
	HorizontalPanel paramsPanel4			=			new HorizontalPanel();
	SANsurferStaticLabel ipv6TCPChecksumOffloadLabel =	new SANsurferStaticLabel();
	SANsurferStaticLabel ipv6UDPChecksumOffloadLabel =	new SANsurferStaticLabel();
	ListBox ipv6UDPChecksumOffload 	= 					new ListBox();
	ListBox ipv6TCPChecksumOffload  = 					new ListBox();
	
	HorizontalPanel paramsPanel5			=			new HorizontalPanel();
	SANsurferStaticLabel wakeOnLANLabel		=			new SANsurferStaticLabel();
	ListBox wakeOnLAN 						= 			new ListBox();
	
	SANsurferStaticLabel lroLabel			=			new SANsurferStaticLabel();
	ListBox	lro								=			new ListBox();
	
	HorizontalPanel paramsPanel6			=			new HorizontalPanel();
	SANsurferStaticLabel mtuLabel 			=			new SANsurferStaticLabel();
	/**
	 * Stays null until initMTUSpinner picks host-specific limits, so init calls that first.
	 * addGeneralPanel and updateInformation use it when MTU is supported, and attachIds uses it
	 * whenever automation is enabled.
	 */
	QValueSpinner mtu =	null;
	SANsurferStaticLabel flowControlEnabledLabel =		new SANsurferStaticLabel();
	ListBox flowControlEnabled 				= 			new ListBox(); 
	
	HorizontalPanel paramsPanel7			=			new HorizontalPanel();
	SANsurferStaticLabel maxJumboBufferLabel =			new SANsurferStaticLabel();
	ListBox maxJumboBuffer 					= 			new ListBox();
	SANsurferStaticLabel priorityTaggingLabel =			new SANsurferStaticLabel();
	ListBox priorityTagging 				= 			new ListBox();
	
	HorizontalPanel paramsPanel8			=			new HorizontalPanel();
	SANsurferStaticLabel receiveBufferSizeLabel =		new SANsurferStaticLabel();
	ListBox receiveBufferSize 				= 			new ListBox();
	SANsurferStaticLabel transmitBufferSizeLabel =		new SANsurferStaticLabel();
	ListBox transmitBufferSize 				= 			new ListBox();
	
	HorizontalPanel paramsPanel9			=			new HorizontalPanel();
	SANsurferStaticLabel pxeLabel 			=			new SANsurferStaticLabel();
	ListBox pxe 							= 			new ListBox();
	SANsurferStaticLabel healthMonitoringLabel =		new SANsurferStaticLabel();
	ListBox	healthMonitoring				= 			new ListBox();
	
	// Advanced Panel
	SansurferBoxPanel vpAdvanced			=			new SansurferBoxPanel();
	SANsurferValueLabel header				=			new SANsurferValueLabel("Configure Port Advanced Parameters");
	
	HorizontalPanel advParamsPanel2			=			new HorizontalPanel();
	SANsurferStaticLabel vlanIDLabel 		=			new SANsurferStaticLabel();
	/**
	 * Starts with limits 0 to 4094. addAdvancedPanel raises the maximum to 4095 on Linux hosts.
	 */
	QValueSpinner vlanID = new QValueSpinner(0, 0, 4094);
	
	HorizontalPanel advParamsPanel3			=			new HorizontalPanel();
	SANsurferStaticLabel ipv4LSOLabel		=			new SANsurferStaticLabel();
	ListBox ipv4LSO 						= 			new ListBox();
	SANsurferStaticLabel ipv4V2LSOLabel		=			new SANsurferStaticLabel();
	ListBox ipv4V2LSO 						= 			new ListBox();
	
	HorizontalPanel advParamsPanel4			=			new HorizontalPanel();
	SANsurferStaticLabel portOptimizationLabel = 		new SANsurferStaticLabel();
	ListBox portOptimization 				= 			new ListBox();
	SANsurferStaticLabel ipv6V2LSOLabel		=			new SANsurferStaticLabel();
	ListBox ipv6V2LSO 						= 			new ListBox();
	
	HorizontalPanel advParamsPanel5			=			new HorizontalPanel();
	SANsurferStaticLabel completionQSizeLabel =			new SANsurferStaticLabel();
	ListBox completionQSize 				= 			new ListBox();
	SANsurferStaticLabel interruptModerationLabel =		new SANsurferStaticLabel();
	ListBox interruptModeration 			= 			new ListBox();
	
	HorizontalPanel advParamsPanel6			=			new HorizontalPanel();
	SANsurferStaticLabel rssModeEnabledLabel	=		new SANsurferStaticLabel();
	ListBox rssModeEnabled 					= 			new ListBox();
	SANsurferStaticLabel rssRingLabel		=			new SANsurferStaticLabel();
	ListBox rssRing 						= 			new ListBox();
	
    HorizontalPanel buttonPanel				=			new HorizontalPanel();
    SANsurferButton saveButton				=			new SANsurferButton();
    SANsurferButton cancelButton			=			new SANsurferButton();
    SANsurferButton restoreDefaultsButton	=			new SANsurferButton();
    HorizontalPanel warningPanel			=			new HorizontalPanel();
    VerticalPanel tabHorizontalPanel	=			new VerticalPanel();

    /**
     * Automation hook. attachIds registers widget names with it only when automation is enabled.
     */
    AutomationTestDriver testDriver	=	AutomationTestDriver.get();
    
    // LAA configured / not configured radio buttons
    SANsurferStaticLabel laaConfiguredLabel =			new SANsurferStaticLabel("Configured");
    /**
     * Both radio buttons share the group name "LAA", so choosing one clears the other. Save reads
     * only laaConfigured to decide which branch applies.
     */
    RadioButton laaConfigured				=			new RadioButton("LAA");
    SANsurferStaticLabel laaNotConfiguredLabel =		new SANsurferStaticLabel("Not Configured");
    RadioButton laaNotConfigured			=			new RadioButton("LAA");
    
    /**
     * Set from the ethernet.parameters.restoreDefaults property. Boolean.parseBoolean gives true
     * only for "true" in any letter case, so a missing or other value keeps Restore Defaults
     * hidden.
     */
    boolean canRestoreDefaults=false;

    /**
     * When false, the MAC editor, the spinners and each list box that matches a loaded value are
     * disabled, and the Save, Cancel and Restore Defaults buttons are hidden.
     */
    boolean isEditable = true;
    
	/**
	 * Sets state in the order init needs it: the host, the NPAR check, the supported mask, the
	 * restore-defaults flag and the status-name table. callBackTrace is a field initializer, so it
	 * already exists for the warn call here even though it is declared further down. Editable
	 * defaults to true.
	 */
	public EthernetParametersTabPanelV2(Adapter adapter, int supportedMask)
	{
		m_PortAdapter	=	adapter;
		m_Host			=	adapter.getHost();
    // Only Linux hosts check NPAR. On other hosts nparCheck stays true, and the IPv4 checksum row
    // depends on its supported bit alone.
    if(m_Host.isLinuxHost()) {
      nparCheck = isNPARDisabled(m_Host, m_PortAdapter);
    }
		MainEntryPoint.getService().warn( "supported mask= " + supportedMask , callBackTrace  );
		
		this.supportedMask = supportedMask;
		String defaultRestore=Utilities.getProperty("ethernet.parameters.restoreDefaults");
		canRestoreDefaults=Boolean.parseBoolean(defaultRestore);
		populateStatusMasks();
		init();
	}          
	
	/**
	 * Same steps as the other constructor, but isEditable is set before init, so the widgets are
	 * built and loaded read-only when it is false.
	 */
	public EthernetParametersTabPanelV2(Adapter adapter, int supportedMask, boolean isEditable) {
	  this.isEditable = isEditable;
	  
	  m_PortAdapter = adapter;
	  m_Host = adapter.getHost();
	  if(m_Host.isLinuxHost()) {
	    nparCheck = isNPARDisabled(m_Host, m_PortAdapter);
	  }
    MainEntryPoint.getService().warn( "supported mask= " + supportedMask , callBackTrace  );
    
    this.supportedMask = supportedMask;
    String defaultRestore=Utilities.getProperty("ethernet.parameters.restoreDefaults");
    canRestoreDefaults=Boolean.parseBoolean(defaultRestore);
    populateStatusMasks();
    init();
	}
	
	/**
	 * Builds the whole panel once and does nothing when there is no adapter. The order matters.
	 * The MTU spinner must exist before the General rows are built. Every list box must be
	 * populated before updateInformation selects values in it. attachIds runs last so that each
	 * widget it maps has been created.
	 */
	public void init()
	{
	  if (m_PortAdapter != null)
      {
		//do MTU Spinner for different Host OS here
		initMTUSpinner();
		
		// Registers this panel so the host can later call updateAlias, enableFlash and
		// disableFlash on it.
		m_Host.registerPortAliasFeatures(this);
		m_Host.registerFlashUpdateClients(m_PortAdapter, this);
			
		m_HeaderPanel =	new AdapterInfoTopPanel(
				m_PortAdapter.isEthernetAdapter(),
				m_PortAdapter.isiSCSIAdapter(),
				m_PortAdapter.isFCAAdapter(),
				true,false,false);

		
		updateHeader();
		add(m_HeaderPanel);
		setCellHeight(m_HeaderPanel,"15%");
	
		setSize("98%","98%");
		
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
		addGeneralPanel();
		 
		header.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		vpAdvanced.add(header);
	    // Returns false when no advanced bit is supported. The Advanced tab is then left out
	    // below.
	    boolean isAdvancedTab = addAdvancedPanel();

        
        saveButton.setText("Save");
        
        saveButton.addClickHandler(new SaveButtonClickHandler(this));
        
        cancelButton.addClickHandler(new ClickHandler() 
        {
        	public void onClick(ClickEvent event)
            {
        		// Cancel discards edits by reloading the widgets from the adapter's cached
        		// NicParams. That cache changes only after a save reply reports success.
        		updateInformation(((EthernetAdapter)m_PortAdapter).getPortParameters().DeviceInfo.NicParams);
            }
        });
        
        cancelButton.setText("Cancel");

        restoreDefaultsButton.setText("Restore Defaults");
        // Only the initial state. updateInformation reapplies visibility from both isEditable and
        // canRestoreDefaults.
        restoreDefaultsButton.setVisible(canRestoreDefaults);
        
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(restoreDefaultsButton);
        
        restoreDefaultsButton.addClickHandler(new ClickHandler() 
        {
        	public void onClick(ClickEvent event)
            {
        		handleRestoreOnClick();
            }
        });
        
        buttonPanel.setWidth("100%");
        buttonPanel.setCellHorizontalAlignment(saveButton, HasHorizontalAlignment.ALIGN_CENTER );
        buttonPanel.setCellVerticalAlignment(saveButton, HasVerticalAlignment.ALIGN_MIDDLE);
        buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(cancelButton, HasVerticalAlignment.ALIGN_MIDDLE);
        buttonPanel.setCellHorizontalAlignment(restoreDefaultsButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(restoreDefaultsButton, HasVerticalAlignment.ALIGN_MIDDLE);

        setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER );
        setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
        
        vp.setWidth("98%");        
        spVP.add(vp);
        
        // The General tab is always present, even when every one of its rows is empty.
        tabPanel.add(spVP, "General");
        
        if(isAdvancedTab) {
          spVPAdvanced.add(vpAdvanced);
          tabPanel.add(spVPAdvanced, "Advanced");
        }
        
        // Opens on General whether or not the Advanced tab was added.
        tabPanel.selectTab(0);

        Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
        image.setSize("15px", "15px");
        
        SANsurferStaticLabel warningLabel = new SANsurferStaticLabel("Cannot update parameters when flash update is in progress.");
        
        warningPanel.add(image);
        warningPanel.add(warningLabel);
        warningPanel.setSpacing(2);
        
        // Reflects a flash update already running when the panel opens. Later changes arrive
        // through enableFlash and disableFlash.
        buttonPanel.setVisible(!m_Host.isFlashInProgress(m_PortAdapter.getSerialNumber()));
        warningPanel.setVisible(m_Host.isFlashInProgress(m_PortAdapter.getSerialNumber()));

        tabHorizontalPanel.setSize("100%", "100%");
        tabHorizontalPanel.add(tabPanel);
        tabHorizontalPanel.add(buttonPanel);
        tabHorizontalPanel.add(warningPanel);
        tabHorizontalPanel.setSpacing(4);
        
        tabHorizontalPanel.setCellHeight(tabPanel, "70%");
        tabHorizontalPanel.setCellHeight(buttonPanel, "20%");
        tabHorizontalPanel.setCellHeight(warningPanel, "10%");
        
        tabHorizontalPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
        
        sp.add(tabHorizontalPanel);
        
        add(sp);
       

        // Loads the cached values last, once every list box has its items, so setSelectedItem can
        // find matches.
        this.updateInformation(((EthernetAdapter) this.m_PortAdapter)
          .getPortParameters().DeviceInfo.NicParams);
        
        attachIds();
      }
	}

	/**
	 * Adds the General rows in a fixed order. Each row holds at most two label/control pairs. With
	 * one supported pair, the row is 50% wide and each cell 50%. When both pairs are supported,
	 * the second branch widens the row to 100% and sets all four cells to 25%. For example,
	 * supportedMask 0x0002 gives a half-width MTU row, while 0x0006 puts MTU and Flow Control side
	 * by side. Rows are appended even when empty, except the LAA, IPv4 checksum and IPv6 checksum
	 * rows, which are added only inside their branches.
	 */
	private void addGeneralPanel() {
		addLAAPanel();
	 	// Needs both nparCheck and the bit. updateInformation and Save apply the same nparCheck
	 	// test, so the list is never read when it was not built.
	 	if(nparCheck && isSupported(PARAM_MASK_IPV4_CHSKSM_OFF)) {
	 	  paramsPanel2.setWidth("50%");	
        populateListBox(ipv4ChecksumOffload);
	 	
        ipv4ChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_CHECKSUM_OFFLOAD"));
        ipv4ChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_CHECKSUM_OFFLOAD_DESC"));

        paramsPanel2.add(ipv4ChecksumOffloadLabel);
        paramsPanel2.add(ipv4ChecksumOffload);
		
        paramsPanel2.setCellWidth(ipv4ChecksumOffloadLabel, "50%");
        paramsPanel2.setCellWidth(ipv4ChecksumOffload, "50%");


        vp.add(paramsPanel2);
	 	}
	 	
	 	if(isSupported(PARAM_MASK_TCPIPV4_CHSKSM_OFF))
	 	{
	 		populateListBox(ipv4TCPChecksumOffload);
	 		 	
	        ipv4TCPChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_TCP_CHECKSUM_OFFLOAD"));
	        ipv4TCPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_TCP_CHECKSUM_OFFLOAD_DESC"));

	        paramsPanel3.setWidth("100%");
	        paramsPanel3.add(ipv4TCPChecksumOffloadLabel);
	        paramsPanel3.add(ipv4TCPChecksumOffload);
	        paramsPanel3.setCellWidth(ipv4TCPChecksumOffloadLabel, "25%");
	        paramsPanel3.setCellWidth(ipv4TCPChecksumOffload, "25%");

	 	}
	 	
	 	if(isSupported(PARAM_MASK_UDPIPV4_CHSKSM_OFF))
	 	{
	 		populateListBox(ipv4UDPChecksumOffload);
	 		 	
	        ipv4UDPChecksumOffloadLabel.setText(HBAConstants.getString("IPV4_UDP_CHECKSUM_OFFLOAD"));
	        ipv4UDPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV4_UDP_CHECKSUM_OFFLOAD_DESC"));

	        paramsPanel3.add(ipv4UDPChecksumOffloadLabel);
	        paramsPanel3.add(ipv4UDPChecksumOffload);
	        paramsPanel3.setCellWidth(ipv4UDPChecksumOffloadLabel, "25%");
	        paramsPanel3.setCellWidth(ipv4UDPChecksumOffload, "25%");
	 	}
	 	
	 	vp.add(paramsPanel3);
	 	
	 	// One bit covers both IPv6 lists, so the TCP and UDP controls always appear, load and save
	 	// together.
	 	if(isSupported(PARAM_MASK_IPV6_CHKSUM_OFFLOAD))
	 	{
	 		populateListBox(ipv6TCPChecksumOffload);
	 		ipv6TCPChecksumOffloadLabel.setText(HBAConstants.getString("IPV6_TCP_CHECKSUM_OFFLOAD"));
	 		ipv6TCPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV6_TCP_CHECKSUM_OFFLOAD_DESC"));

	 		populateListBox(ipv6UDPChecksumOffload);
	 		ipv6UDPChecksumOffloadLabel.setText(HBAConstants.getString("IPV6_UDP_CHECKSUM_OFFLOAD"));
	 		ipv6UDPChecksumOffloadLabel.setTitle(HBAConstants.getString("IPV6_UDP_CHECKSUM_OFFLOAD_DESC"));
	  
	    	paramsPanel4.add(ipv6TCPChecksumOffloadLabel);
	    	paramsPanel4.add(ipv6TCPChecksumOffload);
	    	paramsPanel4.add(ipv6UDPChecksumOffloadLabel);
	    	paramsPanel4.add(ipv6UDPChecksumOffload);
	    	paramsPanel4.setWidth("100%");
	    	paramsPanel4.setCellWidth(ipv6UDPChecksumOffloadLabel, "25%");
	    	paramsPanel4.setCellWidth(ipv6UDPChecksumOffload, "25%");
	    	paramsPanel4.setCellWidth(ipv6TCPChecksumOffloadLabel, "25%");
	    	paramsPanel4.setCellWidth(ipv6TCPChecksumOffload, "25%");
	    	
		 	vp.add(paramsPanel4);
	 	}
	 	
	 	paramsPanel5.setWidth("50%");
	 	if(isSupported(PARAM_MASK_LRO))
	 	{
	 		// Uses the Off/On list, whose values "false" and "true" match String.valueOf of the
	 		// boolean field.
	 		populateListBox1(lro);
	 
	 		lroLabel.setText(HBAConstants.getString("LARGE_RECEIVE_OFFLOAD"));
	 		lroLabel.setTitle(HBAConstants.getString("LARGE_RECEIVE_OFFLOAD_DESC"));
	 		
		 	paramsPanel5.add(lroLabel);
		 	paramsPanel5.add(lro);
		 	paramsPanel5.setCellWidth(lroLabel, "50%");
		 	paramsPanel5.setCellWidth(lro, "50%");

	 	}
	 	
	 	if(isSupported(PARAM_MASK_WOL))
	 	{

	 		// Item values are "false" and "true", so setSelectedItem can match
	 		// String.valueOf(params.bWOLEnabled) and Save can parse them back with
	 		// Boolean.parseBoolean.
	 		wakeOnLAN.addItem("Disabled", "false");
		 	wakeOnLAN.addItem("Wake on Magic Frame", "true");
	 		
		 	wakeOnLANLabel.setText(HBAConstants.getString("WAKE_ON_LAN"));
		 	wakeOnLANLabel.setTitle(HBAConstants.getString("WAKE_ON_LAN_DESC"));
		 	
		 	paramsPanel5.add(wakeOnLANLabel);
		 	paramsPanel5.add(wakeOnLAN);
		 	if(isSupported(PARAM_MASK_LRO))
		 	{
		 		paramsPanel5.setWidth("100%");
		 		paramsPanel5.setCellWidth(wakeOnLANLabel, "25%");
			 	paramsPanel5.setCellWidth(wakeOnLAN, "25%");
			 	paramsPanel5.setCellWidth(lroLabel, "25%");
			 	paramsPanel5.setCellWidth(lro, "25%");
		 	}
		 	else
		 	{
		 		paramsPanel5.setCellWidth(wakeOnLANLabel, "50%");
		 		paramsPanel5.setCellWidth(wakeOnLAN, "50%");
		 	}
	 	}
	 	
	 	vp.add(paramsPanel5);
	 	
	 	paramsPanel6.setWidth("50%");
	 	// The MTU spinner already has its host limits from initMTUSpinner, which init called
	 	// before this method.
	 	if(isSupported(PARAM_MASK_MTU))
	 	{
	 		mtuLabel.setText(HBAConstants.getString("MAX_ETHERNET_FRAME_SIZE"));
	 		mtuLabel.setTitle(HBAConstants.getString("MAX_ETHERNET_FRAME_SIZE_DESC"));

	 		
	 		paramsPanel6.add(mtuLabel);
			paramsPanel6.setCellWidth(mtuLabel, "50%");
			paramsPanel6.add(mtu);
			paramsPanel6.setCellWidth(mtu, "50%");
	 	}
	 	
	 	if(isSupported(PARAM_MASK_FLOW_CONTROL))
	 	{
	 		flowControlEnabledLabel.setText(HBAConstants.getString("FLOW_CONTROL"));
	 		flowControlEnabledLabel.setTitle(HBAConstants.getString("FLOW_CONTROL_DESC"));

	 		populateListBoxFlowControl(flowControlEnabled);
	
	 		paramsPanel6.add(flowControlEnabledLabel);
	 		
		 	paramsPanel6.add(flowControlEnabled);

		 	if(isSupported(PARAM_MASK_MTU))
		 	{
		 		paramsPanel6.setWidth("100%");
		 		paramsPanel6.setCellWidth(mtuLabel, "25%");
		 		paramsPanel6.setCellWidth(mtu, "25%");
		 		paramsPanel6.setCellWidth(flowControlEnabledLabel, "25%");
		 		paramsPanel6.setCellWidth(flowControlEnabled, "25%");
		 	}
		 	else
		 	{
		 		paramsPanel6.setCellWidth(flowControlEnabledLabel, "50%");
		 		paramsPanel6.setCellWidth(flowControlEnabled, "50%");
		 	}
	 	}
	 	
	 	vp.add(paramsPanel6);
	 	
	 	paramsPanel7.setWidth("50%");
	 	if(isSupported(PARAM_MASK_MAX_JUMBO_BUFFERS))
	 	{
	 		maxJumboBufferLabel.setText(HBAConstants.getString("MAX_JUMBO_BUFFERS"));
	 		maxJumboBufferLabel.setTitle(HBAConstants.getString("MAX_JUMBO_BUFFERS_DESC"));
	        
	 		populateMaxJumboBuffer(maxJumboBuffer);
	 	
			paramsPanel7.add(maxJumboBufferLabel);
			paramsPanel7.add(maxJumboBuffer);

			paramsPanel7.setCellWidth(maxJumboBufferLabel, "50%");
			paramsPanel7.setCellWidth(maxJumboBuffer, "50%");

	 	}
	 	
	 	if(isSupported(PARAM_MASK_PRI_VLAN_TAG))
	 	{
	 		priorityTaggingLabel.setText(HBAConstants.getString("PRIORITY_TAGGING"));
	 		priorityTaggingLabel.setTitle(HBAConstants.getString("PRIORITY_TAGGING_DESC"));

	 		populateListBox2(priorityTagging);
	
			paramsPanel7.add(priorityTaggingLabel);
			paramsPanel7.add(priorityTagging);

			if(isSupported(PARAM_MASK_MAX_JUMBO_BUFFERS))
			{
				paramsPanel7.setWidth("100%");
				paramsPanel7.setCellWidth(priorityTaggingLabel, "25%");
				paramsPanel7.setCellWidth(priorityTagging, "25%");
				paramsPanel7.setCellWidth(maxJumboBufferLabel, "25%");
				paramsPanel7.setCellWidth(maxJumboBuffer, "25%");
			}
			else
			{
				paramsPanel7.setCellWidth(priorityTaggingLabel, "50%");
				paramsPanel7.setCellWidth(priorityTagging, "50%");
			}
	 		
	 	}

	 	vp.add(paramsPanel7);
		
	    paramsPanel8.setWidth("50%");
	 	if(isSupported(PARAM_MASK_RX_BUFFER_COUNT))
	 	{
	 		
	 		receiveBufferSizeLabel.setText(HBAConstants.getString("RECEIVE_BUFFER_SIZE"));
	 		receiveBufferSizeLabel.setTitle(HBAConstants.getString("RECEIVE_BUFFER_SIZE_DESC"));

	 		populateRxBuffer(receiveBufferSize);
	 	
			paramsPanel8.add(receiveBufferSizeLabel);
	 		paramsPanel8.add(receiveBufferSize);

	 		paramsPanel8.setCellWidth(receiveBufferSizeLabel, "50%");
	 		paramsPanel8.setCellWidth(receiveBufferSize, "50%");

	 	}
	 	
	 	if(isSupported(PARAM_MASK_TX_BUFFER_COUNT))
	 	{
	 		transmitBufferSizeLabel.setText(HBAConstants.getString("TRANSMIT_BUFFER_SIZE"));
	 		transmitBufferSizeLabel.setTitle(HBAConstants.getString("TRANSMIT_BUFFER_SIZE_DESC"));

	 		populateListBoxTransmit(transmitBufferSize);
	 	
	 		paramsPanel8.add(transmitBufferSizeLabel);
	 		paramsPanel8.add(transmitBufferSize);

	 		if(isSupported(PARAM_MASK_RX_BUFFER_COUNT))
	 		{
	 			
	 			paramsPanel8.setWidth("100%");
	 			paramsPanel8.setCellWidth(receiveBufferSizeLabel, "25%");
	 			paramsPanel8.setCellWidth(receiveBufferSize, "25%");
	 			paramsPanel8.setCellWidth(transmitBufferSizeLabel, "25%");
	 			paramsPanel8.setCellWidth(transmitBufferSize, "25%");
	 		}
	 		else
	 		{
	 			paramsPanel8.setCellWidth(transmitBufferSizeLabel, "50%");
	 			paramsPanel8.setCellWidth(transmitBufferSize, "50%");
	 		}
	 	}
	 	
	 	vp.add(paramsPanel8);
			    
	    paramsPanel9.setWidth("50%");
	 	if(isSupported(PARAM_MASK_PXE))
	 	{
	 	 	pxeLabel.setText(HBAConstants.getString("PXE"));
	 	 	pxeLabel.setTitle(HBAConstants.getString("PXE_DESC"));
	 	 	
	 		// Loaded from and saved to params.bReserved as a boolean, through the "true" and
	 		// "false" item values.
	 		pxe.addItem("Enabled", "true");
	 		pxe.addItem("Disabled", "false");
	
	 		paramsPanel9.add(pxeLabel);
	 		paramsPanel9.add(pxe);
	 		paramsPanel9.setCellWidth(pxeLabel, "50%");
	 		paramsPanel9.setCellWidth(pxe, "50%");

	 	}
	 	
	 	if(isSupported(PARAM_MASK_HEALTH_MONITORING))
	 	{
	 		healthMonitoringLabel.setText(HBAConstants.getString("HEALTH_MONITORING"));
	 		healthMonitoringLabel.setTitle(HBAConstants.getString("HEALTH_MONITORING_DESC"));

	 		populateListBox1(healthMonitoring);
	
	 		paramsPanel9.add(healthMonitoringLabel);
	 		paramsPanel9.add(healthMonitoring);

	 		if(isSupported(PARAM_MASK_PXE))
	 		{
	 			paramsPanel9.setWidth("100%");
	 			paramsPanel9.setCellWidth(pxeLabel, "25%");
	 			paramsPanel9.setCellWidth(pxe, "25%");
	 			paramsPanel9.setCellWidth(healthMonitoringLabel, "25%");
	 			paramsPanel9.setCellWidth(healthMonitoring, "25%");
	 		}
	 		else
	 		{
	 			paramsPanel9.setCellWidth(healthMonitoringLabel, "50%");
	 			paramsPanel9.setCellWidth(healthMonitoring, "50%");
	 		}
	 	}
	
	 	vp.add(paramsPanel9);
	}

	/**
	 * Builds two rows for the locally administered MAC. The first holds the label, the Configured
	 * radio and the MAC editor. The second uses an empty label as a 30% spacer so the Not
	 * Configured radio lines up under the first radio. The click handlers only toggle the editor's
	 * visibility; updateInformation decides which radio starts selected.
	 */
	private void addLAAPanel() {
	    if (isSupported(PARAM_MASK_LAA))
		{
		  laMacLabel.setText(HBAConstants.getString("LOCAL_ADMINISTERED_MAC_ADDRESS"));
		  laMacLabel.setTitle(HBAConstants.getString("LOCAL_ADMINISTERED_MAC_ADDRESS_DESC"));
		  // Passes isEditable so the MAC fields are read-only when the panel was built
		  // non-editable.
		  laMac.init(this.isEditable);

		  paramsPanel1.setWidth("100%");
		  paramsPanel1.add(laMacLabel);
		  paramsPanel1.add(laaConfigured);
		  paramsPanel1.add(laaConfiguredLabel);
		  paramsPanel1.add(laMac);

		  paramsPanel1.setCellWidth(laMacLabel, "30%");
		  paramsPanel1.setCellWidth(laaConfigured, "1%");
		  paramsPanel1.setCellWidth(laMac, "40%");

		  vp.add(paramsPanel1);
		  
		  HorizontalPanel paramsPanel1_1 = new HorizontalPanel();
		  paramsPanel1_1.setWidth("100%");
		  SANsurferStaticLabel dummy = new SANsurferStaticLabel("");
		  paramsPanel1_1.add(dummy);
		  paramsPanel1_1.add(laaNotConfigured);
		  paramsPanel1_1.add(laaNotConfiguredLabel);
		  
		  paramsPanel1_1.setCellWidth(dummy, "30%");
		  paramsPanel1_1.setCellWidth(laaNotConfigured, "1%");
		  
		  laaConfigured.addClickHandler(laaConfiguredClickHandler);
		  
		  laaNotConfigured.addClickHandler(laaNotConfiguredClickHandler);
		  vp.add(paramsPanel1_1);
		}
	}

	/**
	 * Builds the Advanced rows with the same one-pair or two-pair layout as the General tab.
	 * Returns true if any advanced bit is supported: VLAN ID, LSO V1, LSO V2, completion queue
	 * size, interrupt moderation, RSS or RSS rings.
	 */
	private boolean addAdvancedPanel() {
    boolean isAdvancedTab = false;
		if(isSupported(PARAM_MASK_VLAN_ID))
	 	{
		  isAdvancedTab = true;
		  if(m_Host.isLinuxHost()) {
		    // On Linux hosts the VLAN spinner also allows 4095.
		    vlanID.getSpinner().setMax(4095);
		  }
	 		advParamsPanel2.setWidth("100%");
	 		vlanIDLabel.setText(HBAConstants.getString("VLAN_ID"));
	 		vlanIDLabel.setTitle(HBAConstants.getString("VLAN_ID_DESC"));
	 		advParamsPanel2.add(vlanIDLabel);
	 		advParamsPanel2.add(vlanID);
	 	}

	 	vpAdvanced.add(advParamsPanel2);

	 	advParamsPanel3.setWidth("50%");
	 	if(isSupported(PARAM_MASK_LARGE_TX_OFF_IPV4V1))
	 	{
      isAdvancedTab = true;
	 		ipv4LSOLabel.setText(HBAConstants.getString("LSO_V1_IPV4"));
	 		ipv4LSOLabel.setTitle(HBAConstants.getString("LSO_V1_IPV4_DESC"));

	 		populateListBox1(ipv4LSO);
	 		advParamsPanel3.add(ipv4LSOLabel);
	 		advParamsPanel3.add(ipv4LSO);

	 		advParamsPanel3.setCellWidth(ipv4LSOLabel, "50%");
	 		advParamsPanel3.setCellWidth(ipv4LSO, "50%");

	 	}

	 	if(isSupported(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2))
	 	{
      isAdvancedTab = true;
	 		ipv4V2LSOLabel.setText(HBAConstants.getString("LSO_V2_IPV4"));
	 		ipv4V2LSOLabel.setTitle(HBAConstants.getString("LSO_V2_IPV4_DESC"));
	 		

	 		populateListBox1(ipv4V2LSO);
	 		advParamsPanel3.add(ipv4V2LSOLabel);
	 		advParamsPanel3.add(ipv4V2LSO);

	 		if(isSupported(PARAM_MASK_LARGE_TX_OFF_IPV4V1))
	 		{
	 			advParamsPanel3.setWidth("100%");
	 			advParamsPanel3.setCellWidth(ipv4LSOLabel, "25%");
	 			advParamsPanel3.setCellWidth(ipv4LSO, "25%");
	 			advParamsPanel3.setCellWidth(ipv4V2LSOLabel, "25%");
	 			advParamsPanel3.setCellWidth(ipv4V2LSO, "25%");
	 		}
	 		else
	 		{
	 			advParamsPanel3.setCellWidth(ipv4V2LSOLabel, "50%");
	 			advParamsPanel3.setCellWidth(ipv4V2LSO, "50%");
	 		}
	 	
	 			 		
	 		// The IPv6 LSO V2 row is built under the IPv4 V2 bit because both settings share that
	 		// bit when loaded and saved. It is appended here, before advParamsPanel3, so it
	 		// appears above the LSO IPv4 row.
	 		ipv6V2LSOLabel.setText(HBAConstants.getString("LSO_V2_IPV6"));
	 		ipv6V2LSOLabel.setTitle(HBAConstants.getString("LSO_V2_IPV6_DESC"));
	 		
	 		populateListBox1(ipv6V2LSO);
	 		advParamsPanel4.setWidth("50%");
	 		advParamsPanel4.add(ipv6V2LSOLabel);
	 		advParamsPanel4.add(ipv6V2LSO);
	 		
	 		advParamsPanel4.setCellWidth(ipv6V2LSOLabel, "50%");
	 		advParamsPanel4.setCellWidth(ipv6V2LSO, "50%");

	 		vpAdvanced.add(advParamsPanel4);

	 	}

	 	vpAdvanced.add(advParamsPanel3);

	 	

	 	advParamsPanel5.setWidth("50%");
	 	if(isSupported(PARAM_MASK_CQSIZE))
	 	{
      isAdvancedTab = true;
	 		completionQSizeLabel.setText(HBAConstants.getString("COMPLETION_QUEUE_SIZE"));
	 		completionQSizeLabel.setTitle(HBAConstants.getString("COMPLETION_QUEUE_SIZE_DESC"));
	 		populateListBox7(completionQSize);

	 		advParamsPanel5.add(completionQSizeLabel);
	 		advParamsPanel5.add(completionQSize);

	 		advParamsPanel5.setCellWidth(completionQSizeLabel, "50%");
	 		advParamsPanel5.setCellWidth(completionQSize, "50%");
	 	}

	 	if(isSupported(PARAM_MASK_INT_MODERATION))
	 	{
      isAdvancedTab = true;
	 		interruptModerationLabel.setText(HBAConstants.getString("INTERRUPT_MODERATION"));
	 		interruptModerationLabel.setTitle(HBAConstants.getString("INTERRUPT_MODERATION_DESC"));

	 		populateListBox1(interruptModeration);

	 		advParamsPanel5.add(interruptModerationLabel);
	 		advParamsPanel5.add(interruptModeration);

	 		if(isSupported(PARAM_MASK_CQSIZE))
	 		{
	 			advParamsPanel5.setWidth("100%");
	 			advParamsPanel5.setCellWidth(completionQSizeLabel, "25%");
	 			advParamsPanel5.setCellWidth(completionQSize, "25%");
	 			advParamsPanel5.setCellWidth(interruptModerationLabel, "25%");
	 			advParamsPanel5.setCellWidth(interruptModeration, "25%");
	 		}
	 		else
	 		{
	 			advParamsPanel5.setCellWidth(interruptModerationLabel, "50%");
	 			advParamsPanel5.setCellWidth(interruptModeration, "50%");
	 		}

	 	}

	 	vpAdvanced.add(advParamsPanel5);


	 	advParamsPanel6.setWidth("50%");
	 	if(isSupported(PARAM_MASK_RSS))
	 	{
      isAdvancedTab = true;
	 		rssModeEnabledLabel.setText(HBAConstants.getString("RSS_ENALBE"));
	 		rssModeEnabledLabel.setTitle(HBAConstants.getString("RSS_ENALBE_DESC"));

	 		populateListBox1(rssModeEnabled);
	 		advParamsPanel6.add(rssModeEnabledLabel);
	 		advParamsPanel6.add(rssModeEnabled);

	 		advParamsPanel6.setCellWidth(rssModeEnabledLabel, "50%");
	 		advParamsPanel6.setCellWidth(rssModeEnabled, "50%");
	 	}

	 	if(isSupported(PARAM_MASK_RSS_RINGS))
	 	{
      isAdvancedTab = true;
	 		rssRingLabel.setText(HBAConstants.getString("RSS_RING"));
	 		rssRingLabel.setTitle(HBAConstants.getString("RSS_RING_DESC"));

	 		populateListBoxRSSRings(rssRing);

	 		advParamsPanel6.add(rssRingLabel);
	 		advParamsPanel6.add(rssRing);
	 		if(isSupported(PARAM_MASK_RSS))
	 		{
            isAdvancedTab = true;
	 			advParamsPanel6.setWidth("100%");
	 			advParamsPanel6.setCellWidth(rssModeEnabledLabel, "25%");
	 			advParamsPanel6.setCellWidth(rssModeEnabled, "25%");
	 			advParamsPanel6.setCellWidth(rssRingLabel, "25%");
	 			advParamsPanel6.setCellWidth(rssRing, "25%");
	 		}
	 		else
	 		{
	 			advParamsPanel6.setCellWidth(rssRingLabel, "50%");
	 			advParamsPanel6.setCellWidth(rssRing, "50%");
	 		}

	 	}

	 	vpAdvanced.add(advParamsPanel6);
    return isAdvancedTab;
	}
	
	 /**
	  * Decides NPAR state from the lowest-numbered Ethernet adapter that shares this adapter's
	  * serial number (compared ignoring case), falling back to the adapter itself. The loop keeps
	  * a running minimum. For matching adapters numbered 3, 1 and 2 with adapter 3 passed in, the
	  * reference becomes 1 at the second element and stays there. Returns false only when that
	  * reference has an NPAR config that reports enabled; a null config counts as disabled.
	  */
	 public static boolean isNPARDisabled(Host host,Adapter adapter){
	      boolean bDisabled = true;
	      
	      Vector<Adapter> adapterListVector = host.getRealAdapterList();
	      Adapter refAdapter = adapter;
	      int instance = adapter.getAdapterNumber();
	      String serial = adapter.getSerialNumber();
	    
	      for (int i = 0; i < adapterListVector.size(); i++) {
	        if(adapterListVector.elementAt(i).isEthernetAdapter() &&
	          adapterListVector.elementAt(i).getSerialNumber().equalsIgnoreCase(serial) &&
	          adapterListVector.elementAt(i).getAdapterNumber() != instance &&
	          instance > adapterListVector.elementAt(i).getAdapterNumber()
	        ) {
	          refAdapter = adapterListVector.elementAt(i);
	          instance = refAdapter.getAdapterNumber();
	        }
	      }
	       if(((EthernetAdapter)refAdapter).getNparConfig() != null && ((EthernetAdapter)refAdapter).getNparConfig().isNPAREnabled()) {
	        bDisabled = false;
	      }
	      return bDisabled;
	  }
	/**
	 * Fills the names that logReturnStatus prints for failed bits. A bit missing from this table,
	 * such as the two mini-dump bits, is never reported.
	 */
	private void populateStatusMasks()
	{
		// add to map
		statusMasks.put(PARAM_MASK_LAA, "LAA");
		statusMasks.put(PARAM_MASK_MTU, "MTU");
		statusMasks.put(PARAM_MASK_FLOW_CONTROL, "Flow Control");
		statusMasks.put(PARAM_MASK_MAX_JUMBO_BUFFERS, "Max Jumbo Buffers");
		statusMasks.put(PARAM_MASK_CQSIZE, "Completion Queue Size");
		statusMasks.put(PARAM_MASK_RX_BUFFER_COUNT, "Rx Buffer Count");
		statusMasks.put(PARAM_MASK_TX_BUFFER_COUNT, "Tx Buffer Count");
		statusMasks.put(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2, "LSO V2 (IPv4 and IPv6)");
		statusMasks.put(PARAM_MASK_HEALTH_MONITORING, "Health Monitoring");
		statusMasks.put(PARAM_MASK_INT_MODERATION, "Interrupt Moderation");
		statusMasks.put(PARAM_MASK_RSS, "RSS");
		statusMasks.put(PARAM_MASK_RSS_RINGS, "RSS Rings");
		statusMasks.put(PARAM_MASK_LRO, "LRO");
		statusMasks.put(PARAM_MASK_IPV4_CHSKSM_OFF, "ipv4 Checksum Offload");
		statusMasks.put(PARAM_MASK_LARGE_TX_OFF_IPV4V1, "Large Tx Offload ipv4 V1");
		statusMasks.put(PARAM_MASK_VLAN_ID, "vlan id");
		statusMasks.put(PARAM_MASK_PRI_VLAN_TAG, "PRI vlan tag");
		 
		statusMasks.put(STATUS_RX_CHECKSUM, "Rx Checksum");
		statusMasks.put(STATUS_TX_CHECKSUM, "Tx Checksum");
		statusMasks.put(STATUS_SCATTER_GATHER, "Scatter Gather");
		 
		statusMasks.put(PARAM_MASK_TCP_SEG_OFFLOAD, "TCP Seg Offload");
		statusMasks.put(PARAM_MASK_UDP_FRAG_OFFLOAD, "UDP Frag Offload");
		statusMasks.put(PARAM_MASK_GENERIC_SEG_OFFLOAD, "Generic Seg Offload");
		statusMasks.put(PARAM_MASK_WOL, "Wake On LAN");
		statusMasks.put(PARAM_MASK_PXE, "PXE");
		statusMasks.put(PARAM_MASK_IPV6_CHKSUM_OFFLOAD, "IPv6 Offloads");
		statusMasks.put(PARAM_MASK_TCPIPV4_CHSKSM_OFF, "TCP Checksum Offload ipv4");
		statusMasks.put(PARAM_MASK_UDPIPV4_CHSKSM_OFF, "UDP Checksum Offload ipv4");
	}
	
	/**
	 * Treats a reply status that is not one of the handled codes as a set of failed-parameter
	 * bits. It logs one warning per named bit, prefixed with host/hardware:serial. For example,
	 * status 0x0003 logs failures for LAA and MTU. HashMap key order is unspecified, so the lines
	 * may appear in any order.
	 */
	private void logReturnStatus(int status)
	{
		MainEntryPoint.getService().warn(  "mask= " + status , callBackTrace );
		StringBuffer str = new StringBuffer();
		str.append(m_Host.getHostName());
		str.append("/");
		str.append(m_PortAdapter.getHardwareType());
		str.append(":");
		str.append(m_PortAdapter.getSerialNumber());
		
		 Iterator<Integer> iMasks = statusMasks.keySet().iterator();
		 while(iMasks.hasNext())
		 {
			 int mask = iMasks.next();
			 if((status & mask)  > 0)
			 {
				 MainEntryPoint.getService().warn( "[" + str.toString() + "]" + " Failed to save Parameter " + statusMasks.get(mask) , callBackTrace );
			 }
		 }
	}
	
	/**
	 * Copies the adapter's host name, hardware type, addresses, alias and link state into the
	 * header panel.
	 */
	public void updateHeader()
	{
		EthernetAdapter adapter = (EthernetAdapter)m_PortAdapter;
    
	    m_HeaderPanel.setHostName(adapter.getHost().getHostName());
		m_HeaderPanel.setAdapterName(adapter.getHardwareType());
		String ipv4 = adapter.getIPAddr().getDottedIPAddress();
		// Any IPv4 address starting with "169." is shown as 0.0.0.0.
		m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.")?"0.0.0.0":ipv4);
		m_HeaderPanel.setMAC(adapter.getMACAddress());
    m_HeaderPanel.setPortAlias(adapter.getPortAlias());
		m_HeaderPanel.setPortState(adapter.getLinkStatusString());

		m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
		m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());
		m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());
		m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
	}
	
    /**
     * Skips unsupported parameters, so list boxes that were never populated or added are left
     * alone.
     */
    private void valAndSetItemListBox(int mask, ListBox listbox, String value) 
    {
      if (isSupported(mask)) {
        setSelectedItem(listbox, value);
      }
    }
    
	/**
	 * Pushes a NICParams into the widgets; init calls it once and Cancel calls it again. Each list
	 * box is matched by item value with String.valueOf, so boolean fields need "true"/"false"
	 * items and int fields need their decimal text. It then sets the LAA radios, fits the
	 * displayed MTU into the host's range, and finally shows or hides the buttons from isEditable
	 * and canRestoreDefaults.
	 */
	public void updateInformation(NICParams params)
	{
    valAndSetItemListBox(PARAM_MASK_LARGE_TX_OFF_IPV4V1, ipv4LSO, String.valueOf(params.bOffloadIPv4LargeSendEnabled));
    valAndSetItemListBox(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2, ipv4V2LSO, String.valueOf(params.bOffloadIPv4LargeSendV2Enabled));
    // IPv6 LSO V2 is gated by the IPv4 V2 bit, the same way its row is built and saved.
    valAndSetItemListBox(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2, ipv6V2LSO, String.valueOf(params.bOffloadIPv6LargeSendV2Enabled));
    valAndSetItemListBox(PARAM_MASK_RSS, rssModeEnabled, String.valueOf(params.bRSSEnabled));
    valAndSetItemListBox(PARAM_MASK_HEALTH_MONITORING, healthMonitoring, String.valueOf(params.bWatchDog));
    valAndSetItemListBox(PARAM_MASK_CQSIZE, completionQSize, String.valueOf(params.iCompletionQSize));
    valAndSetItemListBox(PARAM_MASK_INT_MODERATION, interruptModeration, String.valueOf(params.bIntModeration));
    valAndSetItemListBox(PARAM_MASK_RSS_RINGS, rssRing, String.valueOf(params.iRSSRings));
    valAndSetItemListBox(PARAM_MASK_TCPIPV4_CHSKSM_OFF, ipv4TCPChecksumOffload, String.valueOf(params.iOffloadTCPIPv4Checksum));
    valAndSetItemListBox(PARAM_MASK_UDPIPV4_CHSKSM_OFF, ipv4UDPChecksumOffload, String.valueOf(params.iOffloadUDPIPv4Checksum));
    valAndSetItemListBox(PARAM_MASK_IPV6_CHKSUM_OFFLOAD, ipv6TCPChecksumOffload, String.valueOf(params.iOffloadTCPIPv6Checksum));
    valAndSetItemListBox(PARAM_MASK_IPV6_CHKSUM_OFFLOAD, ipv6UDPChecksumOffload, String.valueOf(params.iOffloadUDPIPv6Checksum));
    valAndSetItemListBox(PARAM_MASK_MAX_JUMBO_BUFFERS, maxJumboBuffer, String.valueOf(params.iMaxSizeJumboRX));
    valAndSetItemListBox(PARAM_MASK_PRI_VLAN_TAG, priorityTagging, String.valueOf(params.iPVlanTag));
    valAndSetItemListBox(PARAM_MASK_RX_BUFFER_COUNT, receiveBufferSize, String.valueOf(params.iReceiveRingSize));
    valAndSetItemListBox(PARAM_MASK_TX_BUFFER_COUNT, transmitBufferSize, String.valueOf(params.iTransmitRingSize));
    valAndSetItemListBox(PARAM_MASK_WOL, wakeOnLAN, String.valueOf(params.bWOLEnabled));
    valAndSetItemListBox(PARAM_MASK_LRO, lro, String.valueOf(params.bLroEnabled));
    valAndSetItemListBox(PARAM_MASK_FLOW_CONTROL, flowControlEnabled, String.valueOf(params.iPortFlowControl));
    valAndSetItemListBox(PARAM_MASK_PXE, pxe, String.valueOf(params.bReserved));

		if(isSupported(PARAM_MASK_VLAN_ID))
		{
      // Sets both the text box and the spinner. Save reads the text box, so the two must agree.
      vlanID.getTextBox().setText(String.valueOf(params.iVlanID));
      vlanID.getSpinner().setValue(params.iVlanID, true);
      
      vlanID.getSpinner().setEnabled(isEditable);
      vlanID.getTextBox().setEnabled(isEditable);
		}

    // A MAC that the editor accepts selects Configured. Otherwise Not Configured is selected and
    // the editor is hidden.
    if (isSupported(PARAM_MASK_LAA)) {
      laMac.setTextFields(params.LAA);
      // check for empty macs
      if (!laMac.valAndSetMAC()) {
        laaNotConfigured.setValue(true);
        laMac.setVisible(false);
      }
      else{
        laaConfigured.setValue(true);
      }
    }
    // Same nparCheck gate as in addGeneralPanel, since the list has no items when the row was not
    // built.
    if (nparCheck) {
      valAndSetItemListBox(PARAM_MASK_IPV4_CHSKSM_OFF, ipv4ChecksumOffload, String.valueOf(params.
        iOffloadIPv4Checksum));
    }
    // Shows the stored MTU, raised to the host minimum when below it: 142 on other Windows hosts,
    // 590 on Windows 2008 or 8, 1500 on Solaris and 68 elsewhere. It is then lowered to 9600 on
    // Solaris or 9614 elsewhere. For example, a Linux port reporting 40 shows 68, and a Windows
    // 2008 port reporting 9700 shows 9614. Only the display changes, so Save then finds the
    // adjusted value differs from the stored one and sends it.
    if (isSupported(PARAM_MASK_MTU))
		{
      mtu.getTextBox().setText(String.valueOf(params.iLinkMTU));
      mtu.getSpinner().setValue(params.iLinkMTU, true);
      if (!m_Host.isWindows2008Host() && !m_Host.isWindows8Host()) {
        if (m_Host.isWindowsHost()) {
          if (params.iLinkMTU < 142) {
            mtu.getTextBox().setText(String.valueOf(142));
            mtu.getSpinner().setValue(142, true);
          }
        } else if (m_Host.isSolarisHost()) {
          if (params.iLinkMTU < 1500) {
            mtu.getTextBox().setText(String.valueOf(1500));
            mtu.getSpinner().setValue(1500, true);
          }
        } else if (params.iLinkMTU < 68) {
          mtu.getTextBox().setText(String.valueOf(68));
          mtu.getSpinner().setValue(68, true);
        }
      } else {
        if (params.iLinkMTU < 590) {
          mtu.getTextBox().setText(String.valueOf(590));
          mtu.getSpinner().setValue(590, true);
        }
      }            
      if (m_Host.isSolarisHost()) {
        if (params.iLinkMTU > 9600) {
          mtu.getTextBox().setText(String.valueOf(9600));
          mtu.getSpinner().setValue(9600, true);
        }
      } else if (params.iLinkMTU > 9614) {
        mtu.getTextBox().setText(String.valueOf(9614));
        mtu.getSpinner().setValue(9614, true);
      }
      
      mtu.getTextBox().setEnabled(isEditable);
      mtu.getSpinner().setEnabled(isEditable);

		}
    

    // Buttons follow isEditable. Restore Defaults also needs the property flag.
    saveButton.setVisible(this.isEditable);
    cancelButton.setVisible(this.isEditable);

    restoreDefaultsButton.setVisible(isEditable && canRestoreDefaults);
	}
		
	/**
	 * Offload choices shared by the IPv4 and IPv6 checksum lists. The item values 1, 5, 3 and 4
	 * are the codes the int fields hold and that Save parses back with Integer.parseInt.
	 */
	private void populateListBox(ListBox lb)
	{
		lb.addItem("Disabled", "1");
		lb.addItem("Rx and Tx Enabled", "5");
		lb.addItem("Rx Enabled", "3");
		lb.addItem("Tx Enabled", "4");
	}
	
	/**
	 * Off/On list with boolean string values, for fields compared through the boolean valAndSet.
	 */
	private void populateListBox1(ListBox lb)
	{
		lb.addItem("Off", "false");
		lb.addItem("On", "true");
	}
	
	
	/**
	 * Completion queue sizes. Linux and Solaris hosts get 1024 to 8192, and other hosts also get
	 * 16384 and 32768.
	 */
	private void populateListBox7(ListBox lb)
	{
	  if(m_Host.isLinuxHost() || m_Host.isSolarisHost()) {
      lb.addItem("1024", "1024");
      lb.addItem("2048", "2048");
      lb.addItem("4096", "4096");
      lb.addItem("8192", "8192");
	  } else {
  		lb.addItem("1024", "1024");
  		lb.addItem("2048", "2048");
  		lb.addItem("4096", "4096");
  		lb.addItem("8192", "8192");
  		lb.addItem("16384", "16384");
  		lb.addItem("32768", "32768");
	  }
	}
	
	/**
	 * Receive buffer counts, all powers of two: 64 to 8192 on Linux, 1024 to 8192 on Solaris, and
	 * 1024 to 32768 on other hosts.
	 */
	private void populateRxBuffer(ListBox lb)
	{
	  if(m_Host.isLinuxHost()) {
		  lb.addItem("64", "64");
      lb.addItem("128", "128");
      lb.addItem("256", "256");
      lb.addItem("512", "512");
      lb.addItem("1024", "1024");
      lb.addItem("2048", "2048");
      lb.addItem("4096", "4096");
      lb.addItem("8192", "8192");
	  } else if(m_Host.isSolarisHost()) {
	    lb.addItem("1024", "1024");
      lb.addItem("2048", "2048");
      lb.addItem("4096", "4096");
      lb.addItem("8192", "8192");
	  } else {
  		lb.addItem("1024", "1024");
  		lb.addItem("2048", "2048");
  		lb.addItem("4096", "4096");
  		lb.addItem("8192", "8192");
  		lb.addItem("16384", "16384");
  		lb.addItem("32768", "32768");
	  }
	}
	
	/**
	 * Priority tagging codes 0 to 3, loaded from and saved to iPVlanTag.
	 */
	private void populateListBox2(ListBox lb)
	{
		lb.addItem("Priority & VLAN Disabled", "0");
		lb.addItem("Priority & VLAN Enabled", "3");
		lb.addItem("Priority Disabled,VLAN Enabled", "2");
		lb.addItem("Priority Enabled,VLAN Disabled", "1");

	}
	
	/**
	 * Maximum jumbo buffer counts: 128 to 2048 on Solaris, 32 to 1024 on Linux, and 1024 to 8192
	 * on other hosts.
	 */
	private void populateMaxJumboBuffer(ListBox lb)
	{
	  if(m_Host.isSolarisHost()) {
	     lb.addItem("128", "128");
	       lb.addItem("256", "256");
	       lb.addItem("512", "512");
	       lb.addItem("1024", "1024");
	       lb.addItem("2048", "2048");
	  } else if(m_Host.isLinuxHost()) {
      lb.addItem("32", "32");
      lb.addItem("64", "64");
      lb.addItem("128", "128");
      lb.addItem("256", "256");
      lb.addItem("512", "512");
      lb.addItem("1024", "1024");
    } else {
      lb.addItem("1024", "1024");
      lb.addItem("2048", "2048");
      lb.addItem("4096", "4096");
      lb.addItem("8192", "8192");
    }
	}
	
	/**
	 * Transmit buffer counts: 256 to 2048 on Solaris, 64 to 1024 on Linux, and 1024 to 4096 on
	 * other hosts.
	 */
	private void populateListBoxTransmit(ListBox lb)
	{
	  
	  if(m_Host.isSolarisHost()) {
         lb.addItem("256", "256");
         lb.addItem("512", "512");
         lb.addItem("1024", "1024");
         lb.addItem("2048", "2048");
    } else if(m_Host.isLinuxHost()) {
      lb.addItem("64", "64");
      lb.addItem("128", "128");
      lb.addItem("256", "256");
      lb.addItem("512", "512");
      lb.addItem("1024", "1024");
    } else {
      lb.addItem("1024", "1024");
      lb.addItem("2048", "2048");
      lb.addItem("4096", "4096");
    } 		
	}	
	
	
	/**
	 * Uses the same 1/5/3/4 codes as populateListBox. On Linux only "Rx and Tx Enabled" and "Rx
	 * Enabled" are offered, unless MainEntryPoint.isHildaAdapter returns true for the port, which
	 * adds "Tx Enabled" and "Disabled". A stored code with no matching item leaves the selection
	 * as setSelectedItem found it.
	 */
	private void populateListBoxFlowControl(ListBox lb)
	{
	  if(m_Host.isLinuxHost()) {
      lb.addItem("Rx and Tx Enabled", "5");
      lb.addItem("Rx Enabled", "3");
      
      if(MainEntryPoint.isHildaAdapter(m_PortAdapter)) {
        lb.addItem("Tx Enabled", "4");
        lb.addItem("Disabled", "1");
      }
    } else {
		
  		lb.addItem("Disabled", "1");
  		lb.addItem("Rx and Tx Enabled", "5");
  		lb.addItem("Rx Enabled", "3");
  		lb.addItem("Tx Enabled", "4");
	  }
	}
	
	/**
	 * Offers 1, 2 and 4 rings, plus 8 on Windows hosts. A stored 8 on another host finds no item
	 * to select.
	 */
	private void populateListBoxRSSRings(ListBox lb)
	{
		lb.addItem("1", "1");
		lb.addItem("2", "2");
		lb.addItem("4", "4");
		if(m_Host.isWindowsHost())
		  lb.addItem("8", "8");
	}
	
	/**
	 * Copies every NICParams field from src to dest. It seeds m_TempNICParams from the cache and,
	 * after a successful save, copies the saved values back into the cache. LAA is copied element
	 * by element into dest's existing array, so dest.LAA must already hold six elements and
	 * src.LAA at least six; the two arrays are not shared.
	 */
	public static void cloneNICParams(NICParams src, NICParams dest)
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

		for(int i=0; i<6; i++)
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
	 * Named click handler for Save that forwards to the enclosing panel's handleSaveButtonOnClick.
	 */
	public class SaveButtonClickHandler implements ClickHandler
	{
		EthernetParametersTabPanelV2 tabPanel = null;
		public SaveButtonClickHandler(EthernetParametersTabPanelV2 panel)
		{
			tabPanel = panel;
		}
		
		public void onClick(ClickEvent event)
		{
			handleSaveButtonOnClick();
		}	
		
	}
	
    /**
     * Selects the first item whose value equals item, ignoring case, and applies isEditable to the
     * list at the same moment. When nothing matches, both the selection and the enabled state stay
     * as they were.
     */
    private void setSelectedItem(ListBox combo,String item)
    {
       for (int i=0; i < combo.getItemCount(); i++) 
       {
          if (combo.getValue(i).equalsIgnoreCase(item)) 
          {
              combo.setSelectedIndex(i);
              combo.setEnabled(this.isEditable);
              break;
          }
       }
    }
    
    /**
     * Change bits for the current save. Reset at the start of handleSaveButtonOnClick, ORed by
     * both valAndSet overloads and by the inline LAA, MTU, VLAN and IPv6 LSO checks, and sent as
     * iReserved3.
     */
    int mask = 0;
	/**
	 * Builds the request from a copy of the cached NicParams, so unchanged and unsupported fields
	 * go back with their stored values. Each supported widget is compared with the cache. A
	 * difference writes the new value into m_TempNICParams, ORs its bit into mask and marks
	 * change. An invalid MAC only raises an alert, and so does an unchanged form. Otherwise the
	 * buttons are disabled and the request is sent now or after the password dialog.
	 */
	private void handleSaveButtonOnClick()
	{
		mask = 0;
		
		ChangeMonitor change = new ChangeMonitor();
		
		StringBuffer errorMessage = new StringBuffer();
		boolean hasErrors = false;
		
		boolean laaChanged = false;
		
		EthernetAdapter adapter = (EthernetAdapter)m_PortAdapter;
		SetPortParametersRequest request = new SetPortParametersRequest();
		PortParameters parameters = adapter.getPortParameters();
		NICParams nicParams = parameters.DeviceInfo.NicParams;
		
		m_TempNICParams = new NICParams();
		cloneNICParams(nicParams, m_TempNICParams);
		
		// With Not Configured chosen, Windows hosts send a new six-element array and other hosts
		// send the port's current MAC from getDefaultMAC. The stored LAA is compared byte by byte
		// through & 0xff, and any difference sets the LAA bit.
		if(isSupported(PARAM_MASK_LAA)) {
      if (!laaConfigured.getValue()) {
        // LAA not configured
        if(m_Host.isWindowsHost()) {
          // for windows OS 
          m_TempNICParams.LAA = new char[6];
        } else {
          m_TempNICParams.LAA = getDefaultMAC();
        }
        for (int i = 0; i < m_TempNICParams.LAA.length; i++) {
          if ((nicParams.LAA[i] & 0xff) != m_TempNICParams.LAA[i]) {
            this.mask |= PARAM_MASK_LAA;
            change.setChanged(true);
            break;
          }
        }
      } else if (laMac.valAndSetMAC()) {
        char[] oriMAC = laMac.getMac();
        for (int i = 0; i < oriMAC.length; i++) {
          if ((nicParams.LAA[i] & 0xff) != oriMAC[i]) {
            laaChanged = true;
            break;
          }
        }
        m_TempNICParams.LAA = laMac.getMac();
        if (laaChanged) {
          this.mask |= PARAM_MASK_LAA;
          change.setChanged(true);
        }

        laMac.print(this.callBackTrace);
      } else {
        // invalid MAC..
        hasErrors = true;
        errorMessage.append("-Invalid MAC address-");
      }

    }
			
		// When NPAR is enabled this is skipped, so the cached value goes back unchanged and no bit
		// is set.
		if(nparCheck) {
  		m_TempNICParams.iOffloadIPv4Checksum = valAndSet(nicParams.iOffloadIPv4Checksum, ipv4ChecksumOffload, PARAM_MASK_IPV4_CHSKSM_OFF, change);
    }
		m_TempNICParams.iOffloadTCPIPv4Checksum = valAndSet(nicParams.iOffloadTCPIPv4Checksum, ipv4TCPChecksumOffload, PARAM_MASK_TCPIPV4_CHSKSM_OFF, change);
		m_TempNICParams.iOffloadUDPIPv4Checksum = valAndSet(nicParams.iOffloadUDPIPv4Checksum, ipv4UDPChecksumOffload, PARAM_MASK_UDPIPV4_CHSKSM_OFF, change);
		m_TempNICParams.iOffloadTCPIPv6Checksum = valAndSet(nicParams.iOffloadTCPIPv6Checksum, ipv6TCPChecksumOffload, PARAM_MASK_IPV6_CHKSUM_OFFLOAD, change);
		m_TempNICParams.iOffloadUDPIPv6Checksum = valAndSet(nicParams.iOffloadUDPIPv6Checksum, ipv6UDPChecksumOffload, PARAM_MASK_IPV6_CHKSUM_OFFLOAD, change);
		m_TempNICParams.bLroEnabled = valAndSet(nicParams.bLroEnabled, lro, PARAM_MASK_LRO, change);
		m_TempNICParams.bWOLEnabled = valAndSet(nicParams.bWOLEnabled, wakeOnLAN, PARAM_MASK_WOL, change);
		
		if(isSupported(PARAM_MASK_MTU))
		{
      // A non-numeric entry makes Integer.parseInt throw here, which ends the save before any
      // request or alert.
      int tmp_mtu = Integer.parseInt(mtu.getTextBox().getText());
			if(tmp_mtu != nicParams.iLinkMTU) 
			{
				m_TempNICParams.iLinkMTU = tmp_mtu;
				mask |= PARAM_MASK_MTU;
				change.setChanged(true);
			}
		}
		
		m_TempNICParams.iPortFlowControl = valAndSet(nicParams.iPortFlowControl, flowControlEnabled, PARAM_MASK_FLOW_CONTROL, change);
		m_TempNICParams.iPVlanTag = valAndSet(nicParams.iPVlanTag, priorityTagging, PARAM_MASK_PRI_VLAN_TAG, change);
		m_TempNICParams.iTransmitRingSize = valAndSet(nicParams.iTransmitRingSize, transmitBufferSize, PARAM_MASK_TX_BUFFER_COUNT, change);
		m_TempNICParams.iMaxSizeJumboRX = valAndSet(nicParams.iMaxSizeJumboRX, maxJumboBuffer, PARAM_MASK_MAX_JUMBO_BUFFERS, change);
		m_TempNICParams.iReceiveRingSize = valAndSet(nicParams.iReceiveRingSize, receiveBufferSize, PARAM_MASK_RX_BUFFER_COUNT, change);
		m_TempNICParams.bReserved = valAndSet(nicParams.bReserved, pxe, PARAM_MASK_PXE, change);
	
		m_TempNICParams.bOffloadIPv4LargeSendEnabled = valAndSet(nicParams.bOffloadIPv4LargeSendEnabled, ipv4LSO, PARAM_MASK_LARGE_TX_OFF_IPV4V1, change);
    m_TempNICParams.bOffloadIPv4LargeSendV2Enabled = valAndSet(nicParams.bOffloadIPv4LargeSendV2Enabled, ipv4V2LSO, PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2, change);
    if(isSupported(PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2)){
      
      // Compared by hand; the IPv6 setting shares the PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2 bit
      // with the IPv4 V2 setting.
      boolean tmp_ipv6V2LSO = Boolean.parseBoolean(ipv6V2LSO.getValue(ipv6V2LSO.getSelectedIndex()));
      if((tmp_ipv6V2LSO &&  !nicParams.bOffloadIPv6LargeSendV2Enabled) ||
             (!tmp_ipv6V2LSO && nicParams.bOffloadIPv6LargeSendV2Enabled)) {
        m_TempNICParams.bOffloadIPv6LargeSendV2Enabled = tmp_ipv6V2LSO;
        // The IPv6 LSO V2 change sets the V2 bit that guards this block, so the status reported
        // for this change maps to "LSO V2 (IPv4 and IPv6)".
        mask |= PARAM_MASK_LARGE_TX_OFFLOAD_IPV4V2;
        change.setChanged(true);
      }
    }                               

    m_TempNICParams.bWatchDog = valAndSet(nicParams.bWatchDog, healthMonitoring, PARAM_MASK_HEALTH_MONITORING, change);
		m_TempNICParams.bIntModeration = valAndSet(nicParams.bIntModeration, interruptModeration, PARAM_MASK_INT_MODERATION, change);

		if(isSupported(PARAM_MASK_VLAN_ID))			
		{
      // As with MTU, non-numeric text throws here and ends the save.
      int tmp_vlanID = Integer.parseInt(vlanID.getTextBox().getText());

			if(tmp_vlanID != nicParams.iVlanID)
			{
				m_TempNICParams.iVlanID = tmp_vlanID;
				this.mask |= PARAM_MASK_VLAN_ID;
				change.setChanged(true);
			}
		}                   
		
		m_TempNICParams.iCompletionQSize = valAndSet(nicParams.iCompletionQSize, completionQSize, PARAM_MASK_CQSIZE, change);
		m_TempNICParams.iRSSRings = valAndSet(nicParams.iRSSRings, rssRing, PARAM_MASK_RSS_RINGS, change);
		m_TempNICParams.bRSSEnabled = valAndSet(nicParams.bRSSEnabled, rssModeEnabled, PARAM_MASK_RSS, change);
		
		
		

    if (hasErrors) {
      Window.alert(errorMessage.toString());
    } else if (change.isChanged()) {
      // The request carries both the cached PortParameters and the edited NICParams copy, together
      // with the change bits.
      request.parametersData = parameters;
      request.NicparamsData = m_TempNICParams;
      request.acGuid = adapter.getPortParameters().acIFName;
      request.iAdapter = adapter.getAdapterNumber();
      request.iReserved3 = this.mask;
      // Sends the adapter's current flash sequence number. A reply status of -2 is handled in the
      // callback by fetching a fresh number.
      request.iSequenceNumber = adapter.getFlashSequenceNumber();
      MainEntryPoint.getService().
        warn("Parameters mask= " + this.mask, callBackTrace);
      PortParamtersIssueRequest ir = new PortParamtersIssueRequest(request,
        callbackSetParameters);
      // The buttons stay disabled until a callback or the issue request's cleanUp turns them back
      // on.
      saveButton.setEnabled(false);
      restoreDefaultsButton.setEnabled(false);
      cancelButton.setEnabled(false);
      // Without a stored security context, the password dialog receives the issue request. With
      // one, the context is attached and the request is sent at once.
      if (m_Host.getEthernetSecurityContext() == null) {
        EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, m_Host,
          HBAConstants.getString("secure_check_title"), true, request.security, false);
        dlg.setGlassEnabled(true);
        dlg.center();
      } else {
        request.security = m_Host.getEthernetSecurityContext();
        ir.issueRequest();
      }
    } else {
      Window.alert("There are no changes to Save");
    }
	}
	
	/**
	 * Returns the widget's value when the parameter is supported and differs from oldVal,
	 * recording the change in change and mask; otherwise returns oldVal. For example, a stored
	 * bLroEnabled false with On selected returns true and ORs 0x1000 into mask. The selected value
	 * goes through Boolean.parseBoolean, so any text other than "true" reads as false.
	 */
	public boolean valAndSet(boolean oldVal, ListBox listBox, int maskVal, ChangeMonitor change)
	{
		boolean returnVal = oldVal;
    if (isSupported(maskVal)) {
      boolean newVal = Boolean.parseBoolean(listBox.getValue(listBox.
        getSelectedIndex()));
      if ((newVal && !oldVal) || (!newVal && oldVal)) {
        change.setChanged(true);
        this.mask |= maskVal;
        returnVal = newVal;
      }
    }

		return returnVal; 
	}
    
    /**
     * Integer version that parses the selected item's value with Integer.parseInt. For example, a
     * stored iRSSRings of 2 with 4 selected returns 4 and ORs 0x0800 into mask.
     */
    private int valAndSet(int oldVal, ListBox listBox, int maskVal, ChangeMonitor change)
    {
      int returnVal = oldVal;
      if (isSupported(maskVal)) {
        int newVal = Integer.parseInt(listBox.getValue(listBox.getSelectedIndex()));
        
        if (oldVal != newVal) {
          change.setChanged(true);
          this.mask |= maskVal;
          returnVal = newVal;
        }
      }
      return returnVal;
    }
    
	
	/**
	 * Wraps a request and its callback so it can be sent either directly or through the password
	 * dialog. issueRequest sends SetParameters for this host, and cleanUp turns the three buttons
	 * back on.
	 */
	private class PortParamtersIssueRequest implements IssueRequest, RestorePanel 
	{
		// request to be issued.
		SetPortParametersRequest parametersRequest = null;
		
		// callback to handle this issue request
		AsyncCallback<PSequenceNumbers> asyncCallback = null;
		
		PortParamtersIssueRequest(SetPortParametersRequest request, AsyncCallback<PSequenceNumbers> callback)
		{
			parametersRequest = request;
			parametersRequest.acGuid = ((EthernetAdapter)m_PortAdapter).getPortParameters().acIFName;
			asyncCallback = callback;
		}

		public void issueRequest()
		{
			MainEntryPoint.getService().SetParameters(m_Host.getHostName(),parametersRequest, asyncCallback);
		}
		
		public void cleanUp()
		{
			saveButton.setEnabled(true);
			restoreDefaultsButton.setEnabled(true);
			cancelButton.setEnabled(true);
		}
		
	}

	/**
	 * Handles the save reply. Every outcome, including failure, turns the three buttons back on
	 * first.
	 */
	final AsyncCallback<PSequenceNumbers> callbackSetParameters = 
      			new AsyncCallback<PSequenceNumbers>() {
  
	public void onFailure(Throwable caught) 
	{
		saveButton.setEnabled(true);
		restoreDefaultsButton.setEnabled(true);
		cancelButton.setEnabled(true);
		MainEntryPoint.getService().warn( "Unable to save Ethernet Parameters:  " + caught.getMessage() + ".", callBackTrace);
		Window.alert("Save parameters failed unexpectedly !! (See application logs for more details)");
	  }

	  public void onSuccess(PSequenceNumbers result) 
	  { 
		  PSequenceNumbers sequence = result;
		  saveButton.setEnabled(true);
			restoreDefaultsButton.setEnabled(true);
			cancelButton.setEnabled(true);
		  if(sequence!=null)
		  {
		  	// Status 0 and STATUS_GOOD_REBOOT_REQD both commit m_TempNICParams into the cached
		  	// NicParams, so Cancel and the next save compare against the saved values. They also
		  	// store the returned flash sequence number.
		  	if(sequence.value.status.iStatus == 0)
		  	{  
		      PortParameters parameters = ((EthernetAdapter)m_PortAdapter).getPortParameters();
		      cloneNICParams(m_TempNICParams, parameters.DeviceInfo.NicParams);
		      ((EthernetAdapter)m_PortAdapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum);
		      Window.alert("Parameters saved successfully");
		  	}
		  	else if(sequence.value.status.iStatus == STATUS_GOOD_REBOOT_REQD)
		  	{
		      PortParameters parameters = ((EthernetAdapter)m_PortAdapter).getPortParameters();
		      cloneNICParams(m_TempNICParams, parameters.DeviceInfo.NicParams);
		      ((EthernetAdapter)m_PortAdapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum);
		      Window.alert("Parameters saved successfully. " + "System reboot required");
		  	}
		  	else if(sequence.value.status.iStatus == -3)
		  	{
		  		// Clearing the context makes the next save open the password dialog again.
		  		m_Host.setEthernetSecurityContext(null);
				  Window.alert("Unable to save ethernet parameters. Invalid Password");
		  	}
		  	else if(sequence.value.status.iStatus == -2)
		  	{
		  		Window.alert("Unable to save ethernet parameters. Invalid Sequence");
		  		// Fetches the flash sequence number again through the adapter's own callback, so a
		  		// retried save can send it.
		  		MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(), m_PortAdapter.getAdapterNumber(), 
                 ((EthernetAdapter)m_PortAdapter).callbackGetFlashSequence);
		  	}
		  	else
		  	{
		  		// Any other status is read as a set of failed-parameter bits.
		  		logReturnStatus(sequence.value.status.iStatus);
		  		Window.alert("Unable to save ethernet parameters.");
		  	}
		  }
		  else
		  {
		  	Window.alert("Unable to save ethernet parameters, missing returned data.");
		  }
	  }
		 
		};
	
	/**
	 * Callback for the warn log calls. Successes are ignored, and failures only print a stack
	 * trace.
	 */
	final AsyncCallback<Integer> callBackTrace = new AsyncCallback<Integer>()
	{
		public void onSuccess(Integer result)
		{
			
		}
		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
		}
	}; 
	
	/**
	 * True when param's bit is set in supportedMask; every caller passes a single PARAM_MASK bit.
	 * For example, supportedMask 0x0006 makes MTU (0x0002) and Flow Control (0x0004) supported but
	 * not LAA (0x0001).
	 */
	private boolean isSupported(int param)
	{
		return (supportedMask & param)>0;
	}

	/**
	 * Host callback after an alias change. Refreshes the header only when the changed adapter
	 * number belongs to this Ethernet port.
	 */
	public void updateAlias(int iAdapter) 
	{
    if(this.m_PortAdapter.isEthernetAdapter() && 
        this.m_PortAdapter.getAdapterNumber()==iAdapter) {
      m_HeaderPanel.setPortAlias(((EthernetAdapter)this.m_PortAdapter).getPortAlias());
    }
	}

	/**
	 * Lets the host match this panel to an adapter.
	 */
	public int getAdapterNumber() 
	{
		return this.m_PortAdapter.getAdapterNumber();
	}
	
	/**
	 * Gives the automation driver fixed names for widgets. Runs only when automation is enabled,
	 * and maps every named widget, including ones for unsupported parameters that were never added
	 * to a row.
	 */
	private void attachIds()
	{
		if(testDriver.isAutomationEnabled())
		{
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();
			widgetmap.put("laa_byte1", laMac.byteOne);
			widgetmap.put("laa_byte2", laMac.byteTwo);
			widgetmap.put("laa_byte3", laMac.byteThree);
			widgetmap.put("laa_byte4", laMac.byteFour);
			widgetmap.put("laa_byte5", laMac.byteFive);
			widgetmap.put("laa_byte6", laMac.byteSix);
			widgetmap.put("laaConfigured_radio", laaConfigured);
			widgetmap.put("laaNotConfigured_radio", laaNotConfigured);
			widgetmap.put("IPv4_Checksum_Offload_Enable", ipv4ChecksumOffload);
			widgetmap.put("Jumbo_Frames_MTU_9000_Enable", jumboFramesMTU9000);
			widgetmap.put("IPv4_UDP_Checksum_Offload_Enable", ipv4UDPChecksumOffload);
			widgetmap.put("IPv4_TCP_Checksum_Offload_Enable", ipv4TCPChecksumOffload);
			widgetmap.put("IPv6_UDP_Checksum_Offload_Enable", ipv6UDPChecksumOffload);
			widgetmap.put("IPv6_TCP_Checksum_Offload_Enable", ipv6TCPChecksumOffload);
			widgetmap.put("Port_Wake_On_LAN_Option", wakeOnLAN);
			widgetmap.put("Large_Receive_Offload", lro);
			widgetmap.put("Flow_Control", flowControlEnabled);
			widgetmap.put("Max_Jumbo_Buffers", maxJumboBuffer);
			widgetmap.put("Priority_Tagging", priorityTagging);
			widgetmap.put("Receive_Buffer_Count", receiveBufferSize);
			widgetmap.put("Transmit_Buffer_Count", transmitBufferSize);
			widgetmap.put("Port_PXE_Enable", pxe);
			widgetmap.put("IPv4_Large_Send_Offload_v1_Enable", ipv4LSO);
			widgetmap.put("IPv4_Large_Send_Offload_v2_Enable", ipv4V2LSO);
			widgetmap.put("Health_Monitoring", healthMonitoring);
			widgetmap.put("portOptimization", portOptimization);
			widgetmap.put("IPv6_Large_Send_Offload_v2_Enable", ipv6V2LSO);
			widgetmap.put("Completion_Queue_Size", completionQSize);
			widgetmap.put("Interrupt_Moderation", interruptModeration);
			widgetmap.put("rssModeEnabled", rssModeEnabled);
			widgetmap.put("rssRing", rssRing);
      widgetmap.put("MTU", mtu.getTextBox());
      widgetmap.put("MTU_increment", mtu.getSpinner().getIncrementArrow());
      widgetmap.put("MTU_decrement", mtu.getSpinner().getDecrementArrow());
      widgetmap.put("VLAN_ID", vlanID.getTextBox());
      widgetmap.put("VLAN_ID_increment", vlanID.getSpinner().getIncrementArrow());
      widgetmap.put("VLAN_ID_decrement", vlanID.getSpinner().getDecrementArrow());
			widgetmap.put("restoreDefaultsButton", restoreDefaultsButton);
			widgetmap.put("saveButton", saveButton);
			widgetmap.put("cancelButton", cancelButton);
			
			testDriver.attachIdForNICParams(widgetmap);
		}
	}
	
	/**
	 * Sends a request built from the cached NicParams with LAA replaced by the adapter's raw MAC,
	 * iReserved2 set to 2, and iReserved3 set to the whole supportedMask rather than a change
	 * mask. It uses the same button-disabling and password flow as Save, but replies go to
	 * callbackRestoreDefaults.
	 */
	private void handleRestoreOnClick()
	{
		EthernetAdapter adapter = (EthernetAdapter)m_PortAdapter;
		SetPortParametersRequest request = new SetPortParametersRequest();
		PortParameters parameters = adapter.getPortParameters();
		NICParams nicParams = parameters.DeviceInfo.NicParams;
		
		m_TempNICParams = new NICParams();
		cloneNICParams(nicParams, m_TempNICParams);
		// Converts the raw MAC, taking the length from the array itself.
		m_TempNICParams.LAA = m_Host.shortArray2CharArray(adapter.getRawMACAddress(), adapter.getRawMACAddress().length);
		request.parametersData = parameters;
		request.NicparamsData = m_TempNICParams;
		request.acGuid = adapter.getPortParameters().acIFName;
		request.iAdapter = adapter.getAdapterNumber();
		request.iReserved2 = 2;
		request.iReserved3 = supportedMask;
		request.iSequenceNumber = adapter.getFlashSequenceNumber();

		MainEntryPoint.getService().warn( "Parameters mask= " + supportedMask , callBackTrace  );
		PortParamtersIssueRequest ir = new PortParamtersIssueRequest(request,callbackRestoreDefaults);
		restoreDefaultsButton.setEnabled(false);
		saveButton.setEnabled(false);
		cancelButton.setEnabled(false);
		if(m_Host.getEthernetSecurityContext() == null)
  		{
  			EthernetPasswordDialog dlg = new EthernetPasswordDialog(ir, 
  					m_Host,HBAConstants.getString("secure_check_title"), 
  					true, 
  					request.security,
  					false);
  			
  			dlg.setGlassEnabled(true);
  			dlg.center();
  		}
  		else
  		{
  			request.security = m_Host.getEthernetSecurityContext();
  			ir.issueRequest();
  		}
	}
	
	/**
	 * Handles the restore reply with the same status codes as the save callback. On success it
	 * only stores the new flash sequence number; the cached NicParams and the widgets are left as
	 * they were.
	 */
	final AsyncCallback<PSequenceNumbers> callbackRestoreDefaults = 
      			new AsyncCallback<PSequenceNumbers>() {
  
	public void onFailure(Throwable caught) 
	{
		saveButton.setEnabled(true);
		restoreDefaultsButton.setEnabled(true);
		cancelButton.setEnabled(true);
		Window.alert("Restore Defaults Failed");
	  }

	  public void onSuccess(PSequenceNumbers sequence) { 
		  saveButton.setEnabled(true);
		  restoreDefaultsButton.setEnabled(true);
		  cancelButton.setEnabled(true);
		  if(sequence!=null)
		  {
		  	if(sequence.value.status.iStatus == 0)
		  	{  
		      ((EthernetAdapter)m_PortAdapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum);
		      Window.alert("Defaults restored successfully.");		      	
		  	}
		  	else if(sequence.value.status.iStatus == STATUS_GOOD_REBOOT_REQD)
		  	{
		      ((EthernetAdapter)m_PortAdapter).setFlashSequenceNumber(sequence.value.iStoredSeqNum);
		      Window.alert("Defaults restored successfully. " + "Sytem reboot required.");
		  	}
		  	else if(sequence.value.status.iStatus == -3)
		  	{
		  		m_Host.setEthernetSecurityContext(null);
				  Window.alert("Unable to restore defaults. Invalid Password");
		  	}
		  	else if(sequence.value.status.iStatus == -2)
		  	{
		  		Window.alert("Unable to restore defaults. Invalid Sequence");
		  		MainEntryPoint.getService().GetEthernetFlashSequence(m_Host.getHostName(), m_PortAdapter.getAdapterNumber(), ((EthernetAdapter)m_PortAdapter).callbackGetFlashSequence);
		  		
		  	}
		  	else
		  	{
		  		logReturnStatus(sequence.value.status.iStatus);
		  		Window.alert("Unable to Restore Defaults.");
		  	}
		  	
		  }
		  else
		  {
		  	Window.alert("Unable to restore Defaults, missing returned data.");
		  }
	  }
		 
		};
	
	/**
	 * Flash-update callbacks. disableFlash hides the buttons and shows the warning while a flash
	 * runs, and enableFlash reverses this.
	 */
	public void enableFlash() 
	{
		buttonPanel.setVisible(true);
		warningPanel.setVisible(false);
	}

	public void disableFlash()
	{
		warningPanel.setVisible(true);
		buttonPanel.setVisible(false);
	}

	
	/**
	 * Shows the MAC editor when Configured is clicked.
	 */
	ClickHandler laaConfiguredClickHandler = new ClickHandler() {
    
	  public void onClick(ClickEvent arg0) {
		laMac.setVisible(true);
	  }
	};
	
	/**
	 * Hides the MAC editor when Not Configured is clicked. The editor's fields keep their text.
	 */
	ClickHandler laaNotConfiguredClickHandler = new ClickHandler() {
  
	public void onClick(ClickEvent arg0) {
	laMac.setVisible(false);
	
	}
  };              
  
  /**
   * Parses the adapter's dash-separated MAC string into a six-char array, one
   * MacAddressPanel.hexToChar call per token. A string with more than six tokens would run past
   * the array.
   */
  private char[] getDefaultMAC() {
    String macAddress = ((EthernetAdapter) this.m_PortAdapter).getMACAddress();
    StringTokenizer tokenizer = new StringTokenizer(macAddress, "-");
    char[] mac = new char[6];
    int i = 0;
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      mac[i++] = MacAddressPanel.hexToChar(token);
    }
    return mac;
  }
  
  /**
   * Creates the MTU spinner with host-specific limits that match the lower bounds used in
   * updateInformation. Windows gets 142 to 9614, with the minimum raised to 590 on Windows 2008 or
   * 8. Solaris gets 1500 to 9600, and other hosts 68 to 9600.
   */
  private void initMTUSpinner() {
    if(m_Host.isWindowsHost()) {
      mtu = new QValueSpinner(142, 142, 9614);
      if(m_Host.isWindows2008Host() || m_Host.isWindows8Host()) {
        mtu.getSpinner().setMin(590);
      }
    } else if(m_Host.isSolarisHost()) {
      mtu = new QValueSpinner(1500, 1500, 9600);
    } else {
      mtu = new QValueSpinner(68, 68, 9600);
    }
  }
}
