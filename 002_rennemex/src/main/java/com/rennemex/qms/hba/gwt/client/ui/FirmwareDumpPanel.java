/*
 * Builds a GWT panel that lets a user generate a firmware dump for one adapter and, for some
 * Ethernet adapters, toggle the dump and save a capture level. It then collects the dump files
 * into a zip that the user can download. The constructors validate the adapter, host and parent.
 * They then call addFirmwareDumpPanel, which checks support and builds the widgets. The Generate
 * button picks an FC or Ethernet path and creates an FCFirmwareDumpHandler or an
 * EthernetFirmwareDumpHandler, and each handler receives this panel. Two vectors of sibling
 * adapters with the same serial number are the shared state. The dump counts as finished only when
 * both are empty (isDone), and that gates restoring the widgets and compressing the files. The
 * supported-platform string is static, so every instance shares it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedPlatforms;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class FirmwareDumpPanel
{
	/**
	 * Declared as a VerticalPanel, but the constructors store a FlashUpdatePanel or an
	 * HBAUtilitiesTabPanel here. Both dump handlers receive it, and the Generate handler tests it
	 * with instanceof.
	 */
	VerticalPanel m_ParentUtilTablPanel = null;
	SANsurferCaptionPanel			m_DumpCaptionPanel = null; 
	/**
	 * Holds this so the anonymous handlers can pass the panel to the dump handlers.
	 */
	FirmwareDumpPanel			m_Self = null;

	/**
	 * Values for dumpPanelType and dumpRequestType. FC_OR_FCOE_DUMP_TYPE steers the caption choice
	 * and makes Generate take the FC path.
	 */
	public static final int MINI_DUMP_TYPE = 0; 
	public static final int FC_OR_FCOE_DUMP_TYPE = 1; 
	/**
	 * Prefix of the relative dump location built by getRelativeDumpLocationByTimestamp.
	 */
	public static final String FIRMWARE_DUMP_PATH = "firmwaredump";

	/**
	 * Protocol codes for checkNextProtocolForDumps. Only CHECK_FC_DUMP has a case that does work
	 * there.
	 */
	public static final int CHECK_ETHERNET_DUMP = 0;
	public static final int CHECK_FC_DUMP = 1;
	public static final int CHECK_ISCSI_DUMP = 2;

	/**
	 * Becomes true only at the end of addFirmwareDumpPanel, after the support check has passed. An
	 * early return in a constructor leaves it false.
	 */
	private boolean		     	   m_ShouldDisplay = false;
 	private 	Adapter            m_Adapter = null;
 	private 	Host               m_Host = null;
	private   VerticalPanel		   m_DumpPanel			  = new VerticalPanel();
	private   boolean			   m_EnableFirmwareDump   = false;
    AutomationTestDriver testDriver = AutomationTestDriver.get();      

	/**
	 * Set by the node-config property callback. addFirmwareDumpPanel also sets it to true just
	 * before testing it.
	 */
	private boolean  m_SupportEnableFirmwareDump            = false;
	
 	/**
 	 * Static, so one constructor given an accepted platform string changes the value for every
 	 * instance.
 	 */
 	private static String 	   m_SupportedFirmwareDumpPlatforms = "windows";

	/**
	 * Item 0 is Enabled and item 1 is Disabled. The change handler turns index 0 into
	 * m_EnableFirmwareDump being true.
	 */
	private ListBoxGWT m_EnableDisableFirmwareDumpListBox;
	private   SANsurferButton 		   m_GenerateFirmwareDumpButton      = new SANsurferButton(HBAConstants.getString("GENERATE"));
	/**
	 * Built with the arguments 1 and 7. Its value is converted to and from a capture mask by
	 * EthernetFirmwareDumpHandler.
	 */
	private		CaptureMaskSlider m_CaptureMaskFirmwareDumpSliderBar = new CaptureMaskSlider(1,7);
	private   SANsurferButton 		   m_SaveFirmwareDumpParameterButton = new SANsurferButton(HBAConstants.getString("Save"));

    SansurferCheckBox 					m_ForceFirmwareDumpCheckBox      = new SansurferCheckBox(HBAConstants.getString("FORCE"));
    AdapterSubSystemIDs       		    m_AdapterSubSystemIDs            = AdapterSubSystemIDs.instance();
    AdapterUtils 					    m_AdapterUtil                    = AdapterUtils.instance();
    
    /**
     * m_IsP3P, m_IsHelga and m_IsHildaCNA are set only by isDumpSupportedByAdpaterType, and
     * m_IsHildaFC only by the second constructor. None is ever reset to false. Together they
     * select the caption, force-dump support and whether the Ethernet agent check runs.
     */
    boolean m_IsP3P = false;
    boolean m_IsHildaFC = false;
    boolean m_IsHildaCNA = false;
    boolean m_IsHelga = false;

    int         						m_DumpPanelType	                 = 0;
    int         						m_DumpRequestType                = 0;
    /**
     * Both handlers are replaced on each Generate click (and the Ethernet one on Save). Their
     * getNumberOfDumpFiles counts decide whether compressDumpFiles builds a zip.
     */
    FCFirmwareDumpHandler 				m_FCDumpHandler                  = null;
    EthernetFirmwareDumpHandler 		m_EthernetDumpHandler            = null;

    // list of adapters on same host to dump against    
    Vector<Adapter> m_RelevantFCDumpAdapters = new Vector<Adapter>();
    /**
     * The Ethernet sibling list is filled by findRelevantDumpAdapters. Together with the FC list
     * it defines isDone: both lists must be empty.
     */
    Vector<Adapter> m_RelevantEthernetDumpAdapters = new Vector<Adapter>();
    
    boolean 							m_DoneFirmDump = false;

    /**
     * Filled from the node_config_firmware_dump_cleanup property and passed to the compression
     * RPC.
     */
    boolean 							m_CleanDumpFolderAfterwards = false;
    
    /**
     * Rebuilt on every Generate click and sent as the folder to compress.
     */
    String 								m_DumpFileRelativeLocation = "";
    
    /**
     * Collects error text that is shown once, then cleared, when compression finds no dump files.
     */
    StringBuffer	m_EndingErrorMesage = new StringBuffer();
    boolean	m_IsForceDump = false;

    /**
     * Added to m_DumpHorizontalPanel while a dump runs and removed when the panel is enabled or
     * restored.
     */
    LoadingImagePanel m_LoadingImagePanel = new LoadingImagePanel();
    
    HorizontalPanel m_DumpHorizontalPanel = new HorizontalPanel();


    /**
	 * Creating a FirmwareDumpPanel
	 */
	public FirmwareDumpPanel( Adapter adapter, int dumpPanelType, int dumpRequestType, String supportedPlatform,
							  FlashUpdatePanel parentUtilPanel )
	{
		// Assigned before the early returns, so the field is set even on a panel that never
		// builds.
		m_Self = this;
		// Each early return below leaves m_ShouldDisplay false and m_DumpCaptionPanel null, so
		// callers must check shouldDisplay before using the caption panel.
		MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor begins with dumpPanelType: "
										   + dumpPanelType + ", supportedPlatform: " + supportedPlatform,
										   CallBackUtil.callBackTrace);
		if( adapter == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor with null adapter.  Exiting....",
											    CallBackUtil.callBackTrace);
			return;
		}
		
		m_Adapter = adapter;
		
		// Virtual Fibre adapters get no dump panel.
		if( (m_Adapter instanceof FibreAdapter) && ( ((FibreAdapter)m_Adapter).isVirtualAdapter() ) )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor " +
											    "virtual adapter.  Exiting....",
											    CallBackUtil.callBackTrace);
			return;
		}
		
		if( parentUtilPanel == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor with null parentUtilPanel.  Exiting....",
											    CallBackUtil.callBackTrace);
			return;
		}
		
		m_Host = m_Adapter.getHost();
		
		if( m_Host == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor with null m_Host.  Exiting....",
											    CallBackUtil.callBackTrace);
			return;
		}
		m_ParentUtilTablPanel = parentUtilPanel;
		m_DumpPanelType = dumpPanelType;
		m_DumpRequestType = dumpRequestType;

		// The string is accepted only if it contains windows, sunos, solaris or linux. For
		// example, "linux,windows" replaces the static value, while "aix" leaves the previous
		// value (initially "windows") in place.
		if (supportedPlatform!= null && ((supportedPlatform.contains("windows")) ||
				(supportedPlatform.contains("sunos")) || (supportedPlatform.contains("solaris")) || (supportedPlatform.contains("linux"))))
		{
			m_SupportedFirmwareDumpPlatforms = supportedPlatform;
		}
			
		// May return at once if isSupportDump fails, in which case no widgets are built.
		addFirmwareDumpPanel();
		
		// Uses m_DumpRequestType, so it must run after that field is set.
		attachIds();
	}
	
	//Hilda FC Adapter Case
	public FirmwareDumpPanel( Adapter adapter, String supportedPlatform, HBAUtilitiesTabPanel parentUtilPanel )
	{
		m_Self = this;
		// Set before any check so that isDumpSupportedByAdpaterType accepts this adapter and
		// addFirmwareDumpPanel picks the FC_DUMP caption.
		m_IsHildaFC = true;

		MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor Hilda FC adapter begins supportedPlatform: " + supportedPlatform,
				CallBackUtil.callBackTrace);

		if( adapter == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor Hilda FC with null adapter.  Exiting....",
											    CallBackUtil.callBackTrace);
			return;
		}
		
		m_Adapter = adapter;
		
		if( (m_Adapter instanceof FibreAdapter) && ( ((FibreAdapter)m_Adapter).isVirtualAdapter() ) )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor Hilda FC " +
											    "virtual adapter.  Exiting....",
											    CallBackUtil.callBackTrace);
			return;
		}
		
		if( parentUtilPanel == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor Hilda FC with null parentUtilPanel.  Exiting....",
											    CallBackUtil.callBackTrace);
			return;
		}
		
		m_Host = m_Adapter.getHost();
		
		if( m_Host == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/constructor Hilda FC with null m_Host.  Exiting....",
											    CallBackUtil.callBackTrace);
			return;
		}
		m_ParentUtilTablPanel = parentUtilPanel;
		// Both types are forced to FC_OR_FCOE_DUMP_TYPE, so Generate always takes the FC path for
		// this constructor.
		m_DumpPanelType = FC_OR_FCOE_DUMP_TYPE;
		m_DumpRequestType = FC_OR_FCOE_DUMP_TYPE;
		

		if (supportedPlatform!= null && ((supportedPlatform.contains("windows")) ||
				(supportedPlatform.contains("sunos")) || (supportedPlatform.contains("solaris")) || (supportedPlatform.contains("linux"))))
		{
			m_SupportedFirmwareDumpPlatforms = supportedPlatform;
		}
			
		addFirmwareDumpPanel();
		
		attachIds();
	}

	private boolean isSupportDump(){
		// Because of short-circuit evaluation, isDumpSupportedByAdpaterType runs only after the
		// platform and firmware checks pass. Its type flags therefore stay false when either of
		// those checks fails.
		boolean support = isSupportedDumpPlatform() && isFWVersionSupported() && isDumpSupportedByAdpaterType();
		
		if(!support){
			// Posts an application event at level 1 each time the check fails, including on every
			// rebuild.
			MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FIRMWARE_VERSION_DOES_NOT_SUPPORT_DUMP"),
											1);			
		}
		
		return support;
	}

//	***********************************GWT RPC CallBacks**************************************
	
    final AsyncCallback<String> callBackGetProperty_firmware_dump_cleanup = new AsyncCallback<String>()
    {
        public void onSuccess(String result) 
        { 	
        	if (result != null)
        	{        	
        		// Any non-null reply other than "false" (compared ignoring case) turns cleanup on.
        		// A null reply or a failure leaves the previous value, which starts out false.
        		m_CleanDumpFolderAfterwards = (result.equalsIgnoreCase("false")) ? false : true;
        	}
        }
        public void onFailure(Throwable caught) 
        {   
        	caught.printStackTrace();
        	MainEntryPoint.getService().traceAt(400, 
					"EthernetFirmwareDumpHandler/callBackGetProperty_firmware_dump_cleanup/onFailure with exception: " +
							caught.getMessage() + ", caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
        }
    };	

    
    /**
     * A "true" reply sets m_SupportEnableFirmwareDump. Either way, success or failure,
     * addFirmwareDumpPanel is called again to rebuild the widgets.
     */
    final AsyncCallback<String> callBackGetProperty_node_config_support_enable_minidump = new AsyncCallback<String>()
    {
        public void onSuccess(String result) 
        {
        	if (result != null && result.equalsIgnoreCase("true"))
        	{
	    		m_SupportEnableFirmwareDump = true;
        	}
        	
        	try
        	{
        		addFirmwareDumpPanel();
        	}
        	catch( Exception ex )
        	{
        		ex.printStackTrace();
        		MainEntryPoint.getService().traceAt(400, 
        					    "callBackGetProperty_node_config_support_enable_minidump/onSuccess throws exception: " +
        					    ex.getMessage() + ", caused by: " + ex.getCause(), CallBackUtil.callBackTrace);
        	}
        }
        public void onFailure(Throwable caught) 
        {   
           	caught.printStackTrace();
           	
           	addFirmwareDumpPanel();
           	
       		MainEntryPoint.getService().traceAt(400, 
				   "FirmwareDumpPanel/" +  
				   "callBackGetProperty_fcoedump_supported_platforms/onFailure with message: " +
				    caught + ", caused by: " + caught.getCause() + ". Calling init().",
				    CallBackUtil.callBackTrace);
       		
        }
   };    

	/**
	 * Check Supported Firmware Dump Platform
	 */
	private boolean isSupportedDumpPlatform()
	{
		boolean supported = false;
		
		// Ethernet adapters pass on any OS. Fibre adapters pass only when
		// SupportedPlatforms.checkPlatform matches the static platform string against the host's
		// OS type. Any other adapter kind fails.
		if( m_Adapter.isEthernetAdapter() )
		{
			supported = true;
		}
		else if( (m_Adapter.isFibreAdapter()) && (m_SupportedFirmwareDumpPlatforms != null) &&
				  (SupportedPlatforms.checkPlatform(m_SupportedFirmwareDumpPlatforms, m_Adapter.getHost().getOSType())) )
		{
			supported = true;
		}
			
		return(supported);
	}
	
	/**
	 * Check whether the adapter type supports a firmware dump
	 */
	private boolean isDumpSupportedByAdpaterType()
	{
		boolean supported = false;
    	// The lookup uses the adapter's subsystem device and vendor IDs.
    	AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID( m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
    	
    	// Skipped for a Hilda FC instance, which is already supported through m_IsHildaFC.
    	if( (adapterSubSystemID != null) && (!m_IsHildaFC) )
    	{
    		// m_IsHelga is decided on its own. It does not make the adapter supported, but it
    		// later adds the enable list box and the slider for Ethernet adapters.
    		if( adapterSubSystemID.isHelgaFCoEHBA() )
    		{
    			m_IsHelga = true;
    		}
	    	// m_IsP3P needs an FCoE P3P subsystem that is not a Schultz one, plus supported
	    	// firmware. Only when that fails is the Hilda CNA test tried.
	    	if( adapterSubSystemID.isP3PFcOEHBA() && !adapterSubSystemID.isSchultzFcOEHBA() && isFWVersionSupported() )
    		{
    			m_IsP3P = true;
    		}
	    	else if( AdapterUtils.instance().isHildaCNAAdapter(m_Adapter) )
    		{
    			m_IsHildaCNA = true;
    		}
    	}
    	
    	// Supported when any of the three flags is set. Because the flags are never cleared, a
    	// later call cannot turn a supported adapter back to unsupported.
    	if( m_IsP3P || m_IsHildaCNA || m_IsHildaFC )
    	{
			supported = true;
    	}
		return(supported);
	}
	
    private boolean isFWVersionSupported()
    {
		// The firmware check counts only for adapters that report themselves as Ethernet or Fibre.
		boolean isSupportedFW = SupportedVersions.isFirmwareDumpSupported(m_Adapter);
		return((m_Adapter.isEthernetAdapter() || m_Adapter.isFibreAdapter()) && isSupportedFW);
    }
    
	/**
	 * Fills in DumpCaptionPanel according to dump panel type
	 *  
	 * Dump Panel(DCP)
	 * 
	 *      +------------------+
	 *      | Enable Dump :    |  (DCB) 
	 *      +------------------+
	 *      | Capture Level    |  (CaptureMaskFirmwareDumpSliderBar)
	 *      |******************|
	 *      +------------------+
	 *      +------------------+  
	 *      | Generate || Force|  (Generate Button)  (Force Dump CheckBox) 
	 *      +------------------+
	 */
	private void addFirmwareDumpPanel()
	{
		// The support check runs on every call, and a failure posts the event from isSupportDump.
		if( !isSupportDump() )
		{
			return;
		}
		
		if( m_AdapterUtil == null )
		{
			m_AdapterUtil = AdapterUtils.instance();
		}
		
		if( m_AdapterUtil == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/addFirmwareDumpPanel begins with m_AdapterUtil == null. Exiting..",
											    CallBackUtil.callBackTrace);
			return;
		}
		
		// Caption choice: a Hilda FC instance gets FC_DUMP; a non-P3P adapter with the FC type
		// gets FCOE_DUMP; anything else gets MINI_DUMP. For example, a P3P adapter with
		// FC_OR_FCOE_DUMP_TYPE still gets MINI_DUMP.
		if( m_IsHildaFC )
		{
			m_DumpCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("FC_DUMP"));
			m_DumpCaptionPanel.setHeight("80px");
		}
		else if( !m_IsP3P && (m_DumpPanelType == FC_OR_FCOE_DUMP_TYPE) )
		{
			m_DumpCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("FCOE_DUMP"));
			m_DumpCaptionPanel.setHeight("80px");
		}
		else
		{
			m_DumpCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("MINI_DUMP"));
			m_DumpCaptionPanel.setHeight("80px");
		}
		
		MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/addFirmwareDumpPanel created m_DumpCaptionPanel: " + m_DumpCaptionPanel,
												CallBackUtil.callBackTrace);

		// A reset is allowed only when the host does not boot from this adapter. Forcing a dump
		// requires this.
		boolean isResetSupported = !m_Host.hasBootDevice(m_Adapter);

		MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/addFirmwareDumpPanel with isResetSupported: " + isResetSupported,
				CallBackUtil.callBackTrace);

		//DCB : m_EnableDisableFirmwareDumpListBox
		m_EnableDisableFirmwareDumpListBox = new ListBoxGWT();
		m_EnableDisableFirmwareDumpListBox.setSize("100px", "20px");
		m_EnableDisableFirmwareDumpListBox.addItem(HBAConstants.getString("ENABLED"));
		m_EnableDisableFirmwareDumpListBox.addItem(HBAConstants.getString("DISABLED"));
		m_EnableDisableFirmwareDumpListBox.setTitle(HBAConstants.getString("ENABLE_DISABLE_DUMP_TITLE"));
		m_EnableDisableFirmwareDumpListBox.addChangeHandler(new ChangeHandler()
		{
			@Override
			public void onChange(ChangeEvent event)
			{
				MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/addFirmwareDumpPanel m_EnableFirmwareDumpButton" +
													" clicked.",	CallBackUtil.callBackTrace);
				// Index 0 (Enabled) gives true. The restore that follows does nothing unless both
				// sibling lists are empty.
				m_EnableFirmwareDump = (m_EnableDisableFirmwareDumpListBox.getSelectedIndex()==0);
	
				restoreFirmwareDumpPanel();
			}			
		});

		m_DumpPanel.setSize("100%", "100%");
		
		// Slider Panel				
		if( m_IsHelga && m_Adapter.isEthernetAdapter() )
		{
			m_DumpPanel.add(m_EnableDisableFirmwareDumpListBox );
						
			HorizontalPanel hp = new HorizontalPanel();
			hp.add( GuiUtils.getFillerLabel("2px", null) );

			m_CaptureMaskFirmwareDumpSliderBar.setTitle(HBAConstants.getString("DUMP_LEVEL_SLIDER_TITLE"));			        
			hp.add( m_CaptureMaskFirmwareDumpSliderBar);
			hp.add( GuiUtils.getFillerLabel("10px", null) );

			m_SaveFirmwareDumpParameterButton.setTitle(HBAConstants.getString("SAVE_DUMP_LEVEL_TITLE"));
			hp.add(m_SaveFirmwareDumpParameterButton);
			hp.setCellVerticalAlignment(m_SaveFirmwareDumpParameterButton, HasVerticalAlignment.ALIGN_MIDDLE);		        

			// Save uses the shared buttonClickHandler, which creates a new Ethernet handler and
			// saves its settings.
			m_SaveFirmwareDumpParameterButton.addClickHandler(buttonClickHandler);
					        
			hp.setSize("90%", "30px");
			m_DumpPanel.add(hp);
			
			// the dump level can't be changed on Windows hosts
			if (m_Adapter.getHost().isWindowsHost()){
				m_CaptureMaskFirmwareDumpSliderBar.setEnable(false);
			}
			// Loads the current enable state and capture mask from the adapter's port parameters.
			// The EthernetAdapter cast inside it is covered by the Ethernet test of this branch.
			updateDumpSettings();
		}

		
		m_DumpHorizontalPanel.setSize("90%", "30px");
				
		m_SupportEnableFirmwareDump = true; //TODO remove this
		if( m_SupportEnableFirmwareDump )
		{
			// The force checkbox is visible only for Ethernet adapters with force support. It is
			// still added to the row further down whenever force is supported, so on Fibre
			// adapters it sits in the row but stays hidden.
			if( isForceDumpSupported(isResetSupported) && m_Adapter.isEthernetAdapter())
			{
				m_ForceFirmwareDumpCheckBox.setVisible(true);
				m_ForceFirmwareDumpCheckBox.setTitle(HBAConstants.getString("FORCE_DUMP_TITLE"));
				m_ForceFirmwareDumpCheckBox.addClickHandler(new ClickHandler() {						
					@Override
					public void onClick(ClickEvent event)
					{
						// Keeps m_IsForceDump in step with the checkbox; both dump paths read this
						// value.
						m_IsForceDump = m_ForceFirmwareDumpCheckBox.getValue();
					}
				});
			}
			else
			{
				m_ForceFirmwareDumpCheckBox.setVisible(false);
			}

	        m_GenerateFirmwareDumpButton.setText(HBAConstants.getString("GENERATE"));
	        m_GenerateFirmwareDumpButton.setTitle( HBAConstants.getString("GENERATE_TITLE") );
	        m_GenerateFirmwareDumpButton.addClickHandler(new ClickHandler()
	        {  
	        	 public void onClick(ClickEvent event)
	        	 {	
	        		{ 
	        			// Disables the controls and shows the loading image before any RPC starts,
	        			// so a second click cannot start a second dump.
	        			enableFirmwareDumpPanel(false); 
		        		m_DumpFileRelativeLocation = getRelativeDumpLocationByTimestamp();

		        		boolean useFC = false;
		        		boolean useEthernet = false;

		        		// Path choice: FC type means FC; else an Ethernet adapter means Ethernet;
		        		// else a Fibre adapter under an HBAAdapterUtilitiesTabPanel uses Ethernet
		        		// when its owner prefers FCoE and the Ethernet sibling list is not empty.
		        		// Any remaining case falls back to FC.
		        		if( m_DumpPanelType == FC_OR_FCOE_DUMP_TYPE )
		        		{
		        			useFC = true;
		        		}
		        		else if( m_Adapter.isEthernetAdapter() )
		        		{
		        			useEthernet = true;
		        		}
		        		else if( m_Adapter.isFibreAdapter() && (m_ParentUtilTablPanel instanceof HBAAdapterUtilitiesTabPanel) )
		        		{
		        			HBAAdapterUtilitiesTabPanel parentUtilTab = (HBAAdapterUtilitiesTabPanel)m_ParentUtilTablPanel;
		        			FlashUpdateOwner flashUpdateOwner = parentUtilTab.getFlashUpdateOwner();
		        			
		        			// Relies on the Ethernet sibling list that findRelevantDumpAdapters
		        			// filled, which happens on every restore.
		        			if( (flashUpdateOwner != null) && ( flashUpdateOwner.isCurrentPriorityFCoE()) &&
		        			    (m_RelevantEthernetDumpAdapters != null) && (m_RelevantEthernetDumpAdapters.size() > 0) )
		        			{
		        				useEthernet = true;
		        			}
		        		}
		        			
		        		if( !useEthernet )
		        		{
		        			useFC = true;
		        		}
		        		
		        		if( useFC )		  
		        		{
		        			startFCDump();	        		  
		        		}
		        		else if( useEthernet )
		        		{
		        			startEthernetDump();	        		  
		        		}
	        		}
	        	 }        	 
	        });
	        
	        m_DumpHorizontalPanel.add( m_GenerateFirmwareDumpButton );
	        m_DumpHorizontalPanel.setCellHorizontalAlignment(m_GenerateFirmwareDumpButton, HasHorizontalAlignment.ALIGN_LEFT);
	        // Uses the same reset and type-flag condition as the visibility test, but without the
	        // Ethernet requirement.
	        if( isForceDumpSupported(isResetSupported) )
	        {
		        m_DumpHorizontalPanel.add( GuiUtils.getFillerLabel("2px", null));
	        	m_DumpHorizontalPanel.add(m_ForceFirmwareDumpCheckBox );
	        	m_DumpHorizontalPanel.setCellHorizontalAlignment(m_ForceFirmwareDumpCheckBox, HasHorizontalAlignment.ALIGN_LEFT);
	        }

	        m_DumpPanel.add(m_DumpHorizontalPanel );

			// 1. Add Dump Panel to the caption panel
			m_DumpCaptionPanel.add( m_DumpPanel );
		}
		
		MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/addFirmwareDumpPanel ends.",
											    CallBackUtil.callBackTrace);
		// Set only after a successful build, which is what shouldDisplay reports to the caller.
		m_ShouldDisplay = true;

		// The reply goes to callBackGetProperty_firmware_dump_cleanup and decides whether the dump
		// folder is removed after compression.
		MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_firmware_dump_cleanup"),
                HBAConstants.getString("true"), callBackGetProperty_firmware_dump_cleanup);

	}
	
	private boolean isForceDumpSupported(boolean isResetSupported)
	{
		// Force needs both a reset-capable host (no boot device on this adapter) and one of the
		// P3P, Hilda FC or Hilda CNA flags.
		return(isResetSupported && (m_IsP3P || m_IsHildaFC || m_IsHildaCNA) );
	}

	private String getRelativeDumpLocationByTimestamp()
	{
		// Dots in the host name become underscores, and the timestamp string is replaced by its
		// String.hashCode. For example, host "srv.lab" gives "firmwaredump_srv_lab_" followed by
		// that integer, which can be negative and therefore carry a minus sign.
		String uniqueSuffix = m_Host.getHostName().replace('.', '_') + "_"
				               + DateTimeFormat.getFormat("MMddyy_HHmmss").format(new Date()).hashCode();
		// The field is set here as well as by the caller's assignment of the return value.
		m_DumpFileRelativeLocation = FirmwareDumpPanel.FIRMWARE_DUMP_PATH+"_"+uniqueSuffix;
		return(m_DumpFileRelativeLocation);
	}

	/*
	 * Setup the list of adapters (clear old vector and setup new vector) for use in 
	 * generating a dump for FC and Ethernet.
	 *  
	 */
	public void findRelevantDumpAdapters()
	{
		if( m_Adapter == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/findRelevantDumpAdapters begins" +
												    " m_Adapter == null.  Exiting..",
											    CallBackUtil.callBackTrace);
			return;
		}
		
		if( m_Host == null )
		{
			MainEntryPoint.getService().traceAt(400, "FirmwareDumpPanel/findRelevantDumpAdapters begins" +
												    " m_Host == null.  Exiting..",
											    CallBackUtil.callBackTrace);
			return;
		}

		
		// These flags describe the selected adapter and decide which sibling list each match may
		// enter.
		boolean isHildaFCOrFCoEAdapter = MainEntryPoint.isHildaAdapter(m_Adapter) && m_Adapter.isFibreAdapter();
		boolean isHildaEthernetAdapter = (  m_Adapter.isEthernetAdapter() && MainEntryPoint.isHildaAdapter(m_Adapter) );	
		boolean isP3P = MainEntryPoint.isP3PAdapter(m_Adapter);

		// Lists are cleared in place rather than replaced, so a list held elsewhere sees the
		// change.
		if( m_RelevantFCDumpAdapters != null )
		{
			m_RelevantFCDumpAdapters.clear();
		}
		else
		{
			m_RelevantFCDumpAdapters = new Vector<Adapter>();
		}

		if( m_RelevantEthernetDumpAdapters != null )
		{
			m_RelevantEthernetDumpAdapters.clear();
		}
		else
		{
			m_RelevantEthernetDumpAdapters = new Vector<Adapter>();
		}
		
		Vector adapterListVector = (m_Host == null) ? null : m_Host.getRealAdapterList();
		
		for( int i = 0; (adapterListVector != null) && (i < adapterListVector.size()); i++ )
		{
			Adapter thisAdapter = (Adapter)adapterListVector.elementAt(i);
			
			if( thisAdapter == null )
			{
				continue;
			}

			//skip adapters with a different serial number and the selected adapter itself.
			if( !m_Adapter.getSerialNumber().equalsIgnoreCase(thisAdapter.getSerialNumber()) ||
				m_Adapter.basicEquals(thisAdapter) )
			{
				continue;	
			}
			
			// A Fibre sibling on a host with FC goes to the FC list, unless the selected adapter
			// is a Hilda Ethernet one. Because of the else-if, an adapter lands in at most one
			// list.
			if( thisAdapter.isFibreAdapter() && thisAdapter.getHost().hasFC() && !isHildaEthernetAdapter )
			{
				m_RelevantFCDumpAdapters.add(thisAdapter);
			}
			else if( !isHildaFCOrFCoEAdapter && thisAdapter.isEthernetAdapter() &&
					thisAdapter.getHost().hasNIC() )
			{
				m_RelevantEthernetDumpAdapters.add(thisAdapter);
			}
		}
		
		// A P3P Fibre selection also lists itself in the FC list when the host has a NIC. For
		// example, such a port with one Ethernet sibling ends up with one entry in each list.
		if( isP3P )
		{
			if( m_Adapter.isFibreAdapter() && m_Host.hasNIC() )
			{
				m_RelevantFCDumpAdapters.add(m_Adapter);	
			}
		}
	}	
	
	public Adapter getNextRelevantFCDumpAdapter(Adapter oldAdapter)
	{
		Adapter newAdapter = null;
		
		// Removes the finished adapter using equals. The next adapter returned stays in the list
		// until it is passed back in here.
		if( (m_RelevantFCDumpAdapters != null) && (m_RelevantFCDumpAdapters.contains(oldAdapter)) )
		{
			m_RelevantFCDumpAdapters.remove(oldAdapter);
		}

		if( (m_RelevantFCDumpAdapters != null) && (m_RelevantFCDumpAdapters.size() > 0) )
		{
			// Returns the first non-null Fibre entry, or null when none remains.
			for( int i = 0; i < m_RelevantFCDumpAdapters.size(); i++ )
			{
				Adapter thisAdapter = m_RelevantFCDumpAdapters.elementAt(i);
				
				if( (thisAdapter != null) && thisAdapter.isFibreAdapter() )
				{
					newAdapter = thisAdapter;
					break;
				}
			}
		}
		
		return( newAdapter );		
	}
	
	public Adapter getNextRelevantEthernetDumpAdapter(Adapter oldAdapter)
	{
		Adapter newAdapter = null;
		
		// Same removal rule as the FC version, applied to the Ethernet list.
		if( (m_RelevantEthernetDumpAdapters != null) && (m_RelevantEthernetDumpAdapters.contains(oldAdapter)) )
		{
			m_RelevantEthernetDumpAdapters.remove(oldAdapter);
		}

		if( (m_RelevantEthernetDumpAdapters != null) && (m_RelevantEthernetDumpAdapters.size() > 0) )
		{
			// Returns the first non-null Ethernet entry, or null when none remains.
			for( int i = 0; i < m_RelevantEthernetDumpAdapters.size(); i++ )
			{
				Adapter thisAdapter = m_RelevantEthernetDumpAdapters.elementAt(i);
				
				if( (thisAdapter != null) && thisAdapter.isEthernetAdapter() )
				{
					newAdapter = thisAdapter;
					break;
				}
			}
		}
		
		return( newAdapter );		
	}
	
	public void setDone()
	{
		// Emptying both lists makes isDone true, which lets restoreFirmwareDumpPanel and
		// compressDumpFiles proceed.
		if( m_RelevantFCDumpAdapters != null )
		{
			m_RelevantFCDumpAdapters.clear();
		}

		if( m_RelevantEthernetDumpAdapters != null )
		{
			m_RelevantEthernetDumpAdapters.clear();
		}
	}
	
	public boolean isDone()
	{
		boolean doneFirmwareDump = false;

		// True only when both lists exist and are empty. A null list counts as not done.
		if( (m_RelevantFCDumpAdapters != null) && (m_RelevantFCDumpAdapters.size() == 0) &&
			(m_RelevantEthernetDumpAdapters != null) && (m_RelevantEthernetDumpAdapters.size() == 0) )
		{
			doneFirmwareDump = true;
		}
		
		return(doneFirmwareDump);
	}

	private String startFCDump()
	{
		// A non-null result is a message saying the host's agent cannot do FC dumps. It is posted,
		// shown in an alert and returned.
		String supportAgentInfo = SupportedAgentVersions.checkFCFirmwareDumpSupportAgentVersion(m_Host);
		
		if( supportAgentInfo != null )
		{
			MainEntryPoint.instance().updateApplicationEvents( supportAgentInfo, 3 );
			Window.alert( supportAgentInfo );
			// Clearing both lists first lets the following restore pass the isDone check.
			setDone();
			restoreFirmwareDumpPanel();
			return(supportAgentInfo);
		}
		
		String stringOut = null;
		
		// For an Ethernet adapter, dump against the first relevant FC adapter.
		Adapter adapter = m_Adapter;
		
		// An Ethernet selection has no FC function of its own, so the dump targets the first FC
		// sibling.
		if( m_Adapter.isEthernetAdapter() )
		{
			// An Ethernet selection dumps against the first sibling FC function. With none,
			// nothing starts, the panel is restored and null is returned.
			if( (m_RelevantFCDumpAdapters == null) ||  (m_RelevantFCDumpAdapters.isEmpty()) )
			{
				setDone();
				restoreFirmwareDumpPanel();
				return(null);
			}
			adapter = m_RelevantFCDumpAdapters.elementAt(0);
		}
		
		m_FCDumpHandler = new FCFirmwareDumpHandler( m_ParentUtilTablPanel, m_Self, adapter );
		
		// The restore in the else branch does nothing unless both lists are already empty.
		if( (m_FCDumpHandler != null) && m_FCDumpHandler.isValid() )
		{
			if( m_EthernetDumpHandler != null )
			{
				// Tells the FC handler whether an Ethernet handler from an earlier run produced
				// zero files.
				boolean noEthernetDump = (m_EthernetDumpHandler.getNumberOfDumpFiles() == 0);
				m_FCDumpHandler.setNoDumpForAll( noEthernetDump );
			}
	
			// A null return from this method means the dump was started. Completion is reported
			// back later through the panel's public methods.
			m_FCDumpHandler.generateFCFirmwareDump(m_IsForceDump);
		}
		else
		{
			stringOut = "Invalid FC firmware handler.";
			MainEntryPoint.instance().updateApplicationEvents( stringOut, 3 );
			restoreFirmwareDumpPanel();			
		}
		
		return( stringOut );
	}

	private String startEthernetDump()
	{
		// The agent-version check is skipped for P3P adapters. Unlike the FC path, a failure here
		// raises only an alert and posts no application event.
		if( !m_IsP3P )
		{
			String supportAgentInfo = SupportedAgentVersions.checkEthernetMiniDumpSupportAgentVersion(m_Host);

			if( supportAgentInfo != null )
			{
				Window.alert( supportAgentInfo );
				
				setDone();
				restoreFirmwareDumpPanel();
				return(supportAgentInfo);
			}
		}
		
		String stirngOut = null;
		
		// Always targets the selected adapter, not an entry of the Ethernet sibling list.
		m_EthernetDumpHandler = new EthernetFirmwareDumpHandler( m_ParentUtilTablPanel, m_Self, m_Adapter );
		
		if( (m_EthernetDumpHandler != null) && m_EthernetDumpHandler.isValid() )
		{
			m_EthernetDumpHandler.generateEthernetFirmwareDump(m_IsForceDump);
		}
		else
		{
			stirngOut = "Invalid Ethernet firmware handler.";
			MainEntryPoint.instance().updateApplicationEvents( stirngOut, 3 );
			restoreFirmwareDumpPanel();
		}
		
		return( stirngOut );
	}

	public void checkNextProtocolForDumps(int protocol, boolean emptyDump)
	{
		// CHECK_ETHERNET_DUMP has no case and does nothing here. CHECK_ISCSI_DUMP is matched but
		// also does nothing.
		switch( protocol )
		{
		case CHECK_FC_DUMP:
			// When both lists are empty, either the "not available" alert is shown (the mini-dump
			// text for P3P) or the files are compressed, and then the panel is restored.
			if( isDone() )
			{
				if( emptyDump )
				{
					String mesage = HBAConstants.getString("FC_OR_FCOE_DUMP_IS_NOT_AVAILABLE");
					if( m_IsP3P )
					{
						mesage = HBAConstants.getString("MINI_DUMP_IS_NOT_AVAILABLE");	
					}

					Window.alert(mesage);
				}
				else
				{
					compressDumpFiles();
				}
				
				restoreFirmwareDumpPanel();
			}
			else
			{
				// Otherwise another FC dump is started. startFCDump decides which adapter it
				// targets.
				String statusString = startFCDump();
				
				// A non-null status ends the run: the FC list is cleared, whatever files exist are
				// compressed, the panel is restored and the status is shown in an alert.
				if( statusString != null )
				{
					m_RelevantFCDumpAdapters.clear();
					compressDumpFiles();
					restoreFirmwareDumpPanel();
					Window.alert( statusString );
				}
			}
			break;
		
		// Not support for now.
		case CHECK_ISCSI_DUMP:
			break;
		}
	}	
	
	
	public void compressDumpFiles()
	{
		// Returns until both sibling lists are empty, so compression happens once per run.
		if( !isDone() )
		{
			return;
		}

		// Sums the file counts of whichever handlers exist. Handlers kept from an earlier click
		// are included.
		int numberOfDumpFiles = 0;

		if( m_FCDumpHandler != null )
		{
			numberOfDumpFiles = m_FCDumpHandler.getNumberOfDumpFiles();
		}

		if( m_EthernetDumpHandler != null )
		{
			numberOfDumpFiles += m_EthernetDumpHandler.getNumberOfDumpFiles();
		}

		// With no files, any collected error text is shown once and cleared, and no RPC is made.
		if( numberOfDumpFiles == 0 )
		{
			if( (m_EndingErrorMesage != null) && (m_EndingErrorMesage.length() > 0) )
			{
				Window.alert( m_EndingErrorMesage.toString() );
				clearErrorMessage();
			}
			
			restoreFirmwareDumpPanel();
			return;
		}


		// The prefix defaults to windows_ unless the host reports Linux or Solaris.
		String prefix = "windows_";

		if (m_Host.isLinuxHost()){
			prefix = "linux_";}
		else if (m_Host.isSolarisHost()){
			prefix = "solaris_";}

		// The name is the prefix, "finalFirmwareDump_", the current time formatted as
		// MMddyy_HHmmss, and ".zip".
		String zipFileName = prefix + "finalFirmwareDump_" + DateTimeFormat.getFormat("MMddyy_HHmmss").format(new Date()) + ".zip";

		// Compresses the folder named by m_DumpFileRelativeLocation and passes the cleanup flag to
		// the service.
		MainEntryPoint.getService().compressFirmwareDumpFiles(zipFileName, m_DumpFileRelativeLocation, m_CleanDumpFolderAfterwards, callBackCompressFinalFirmwareDumpFiles);
	}

	AsyncCallback<String> callBackCompressFinalFirmwareDumpFiles = new AsyncCallback<String>() {
		public void onSuccess(String fileName) {
            
			if( fileName != null && fileName.length() > 0 )
			{
				// Keeps only the part after the last backslash or, failing that, the last slash.
				// For example, "C:\d\x.zip" becomes "x.zip", while "x.zip" and "/x.zip" (separator
				// at index 0) are left unchanged.
				int inx = fileName.lastIndexOf('\\');
				if( inx == -1 )
				{
					inx = fileName.lastIndexOf('/');
				}
				if( inx == -1 )
				{
					inx = 0;
				}
				
				String newfilename = fileName;
				if( inx > 0 )
				{
					newfilename = fileName.substring(inx+1);
				}
				
				// The download URL is the host page base URL followed by the bare file name.
				String url = GWT.getHostPageBaseURL()+newfilename;				
				DownloadPopupDialog downloadDlg = new DownloadPopupDialog("Download your dump file", url);	
				downloadDlg.center();
				downloadDlg.show();					
			}
			else
			{
				Window.alert("The final compressed dump file name is null." );
			}

			// Runs after both outcomes so the controls come back once the run is complete.
			restoreFirmwareDumpPanel();
		}
		
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			MainEntryPoint.getService().traceAt(400, "EthernetFirmwareDumpHandler/callBackCompressFinalFirmwareDumpFiles/onFailure: "
												 + caught.getMessage()+ " caused by: " + caught.getCause(), CallBackUtil.callBackTrace);
			// Shows the failure cause to the user, then restores the panel below.
			Window.alert(HBAConstants.getString("UNABLE_GENERATE_FIRMWARE_DUMP_") + " caused by " + caught.getCause()); // TODO : need to localize this expression. --- later
			restoreFirmwareDumpPanel();
		}
	};		
	
	
	  /**
	   * Inner, non-static class, so it reads the outer panel's testDriver for its automation ids.
	   */
	  public class DownloadPopupDialog extends DialogBox {
		    VerticalPanel vp = new VerticalPanel();

		    HTML   m_DownloadLink        = null;
		    SANsurferValueLabel   m_Label        = null;
		    SANsurferButton        m_CloseButton    = new SANsurferButton(HBAConstants.getString("Close"));

		    public DownloadPopupDialog( String strLabelTitle, String url) {
		      
		      // The anchor is built by string concatenation with the URL placed in single quotes.
		      String link = "<a href='" + url + "'>" + HBAConstants.getString("CLICK_HERE_TO_DOWNLOAD_FIRMWARE_DUMP_FILE") + "</a>";
		      
		      m_DownloadLink = new HTML(link);
		      // Shows the full URL under the link.
		      m_Label = new SANsurferValueLabel(url);

		      // Set the dialog box's caption.
		      setText(HBAConstants.getString("DOWNLOAD_FIRMWARE_DUMP_FILE"));
		      
		      init();
		    }

		    public void init()
		    {
		      setSize("300", "100");

		      m_CloseButton.addClickHandler(new ClickHandler() {

		          @Override
		          public void onClick(ClickEvent event)
		          { 
		        	  hide();		              
		          }
		        });
		      
		      vp.add(m_DownloadLink);
		      m_DownloadLink.setAutoHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		      
		      vp.add(GuiUtils.getFillerLabel(null, "3px")); //top margin
		      
		      m_Label.setAutoHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		      vp.add(m_Label);
		      
		      vp.add(GuiUtils.getFillerLabel(null, "8px")); //top margin
		      
		      vp.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		      vp.add(m_CloseButton);
		      
		      add(vp);
		      attachIds();
		    }
		    
		    private void attachIds(){
		    	// Registers automation ids for the close button and the link only when automation
		    	// is enabled.
		    	if(testDriver.isAutomationEnabled()){
		    		Map<String, Widget> widgetMap = new HashMap<String, Widget>();
		    		widgetMap.put("closeButton", m_CloseButton);
		    		widgetMap.put("downloadLink", m_DownloadLink);
		    		
		    		testDriver.attachIdForElements("sahi_util_", widgetMap);
		    	}
		    }
	  }	
	  
	  private void attachIds(){
		  if(testDriver.isAutomationEnabled()){
			  Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			  // Each key carries the request type, so two dump panels on one page get distinct
			  // ids. For example, FC_OR_FCOE_DUMP_TYPE gives "generatedump_1".
			  widgetMap.put("generatedump_" + m_DumpRequestType, m_GenerateFirmwareDumpButton);
			  widgetMap.put("saveMinidump_" + m_DumpRequestType, m_SaveFirmwareDumpParameterButton);
			  widgetMap.put("forceMinidump_" + m_DumpRequestType, m_ForceFirmwareDumpCheckBox);

			  testDriver.attachIdForElements("sahi_util_", widgetMap);
		  }
	  }

	private void removeLoadingImagePane() {
		if (m_DumpHorizontalPanel != null && m_LoadingImagePanel != null) {
			m_DumpHorizontalPanel.remove(m_LoadingImagePanel);
		}
	}
	
	private void showLoadingImage() {
		if (m_DumpHorizontalPanel != null && m_LoadingImagePanel != null) {
			m_DumpHorizontalPanel.add(m_LoadingImagePanel);
		}
	}
	
	/**
	 * 	Restore Firmware Dump Panel Settings
	 */
	public void restoreFirmwareDumpPanel()
	{
		// Does nothing until both sibling lists are empty, so a dump across several ports keeps
		// the controls disabled until every port is finished.
		if( ! isDone() ) return; // This is where all multiple ports dumps are finished.
		
		{
			removeLoadingImagePane();
			
			m_EnableFirmwareDump = true;
			// Re-enables the slider on every host, whereas enableFirmwareDumpPanel leaves it
			// untouched on Windows hosts.
			m_CaptureMaskFirmwareDumpSliderBar.setEnable(true);
			m_SaveFirmwareDumpParameterButton.setEnabled(true);
			m_GenerateFirmwareDumpButton.setEnabled(true);
			m_ForceFirmwareDumpCheckBox.setEnabled(true);
			
			// Refills both sibling lists for the next Generate. With siblings present, isDone
			// turns false again, so further restores are ignored until those lists drain.
			findRelevantDumpAdapters();
		}
	}
	
	/**
	 * Enable/Disable Firmware Dump Panel Settings
	 */
	public void enableFirmwareDumpPanel(boolean enableFlag)
	{
		// Disabling adds the loading image to the button row, and enabling removes it.
		if (enableFlag) {
			removeLoadingImagePane();
		}
		else {
			showLoadingImage();
		}
		
		m_EnableFirmwareDump = enableFlag;
		// On Windows hosts the slider keeps the disabled state set when the panel was built.
		if( !m_Adapter.getHost().isWindowsHost() )
			m_CaptureMaskFirmwareDumpSliderBar.setEnable(enableFlag);
		
		m_SaveFirmwareDumpParameterButton.setEnabled(enableFlag);                
		m_GenerateFirmwareDumpButton.setEnabled(enableFlag);                
		m_ForceFirmwareDumpCheckBox.setEnabled(enableFlag);                
	}

    /**
     * shouldDisplay will tell if this panel should be added/drawn to the GUI.
     * 
     * @return true if the Firmware Dump panel should be displayed.
     */
    public boolean shouldDisplay()
    {    
    	return( m_ShouldDisplay );
    }
    
    /**
     * Returns Dump Caption Panel
     * @return
     */
    public SANsurferCaptionPanel getDumpCaptionPanel()
    {
    	// Null when the constructor or addFirmwareDumpPanel returned early. Check shouldDisplay
    	// before using it.
    	return(m_DumpCaptionPanel);
    }

    	/**
    	 * Reads and writes the static platform string shared by all instances.
    	 */
    	public static String getSupportedFirmwareDumpPlatforms() 
    {
		return m_SupportedFirmwareDumpPlatforms;
	}

	public static void setSupportedFirmwareDumpPlatforms(
			String supportedFirmwareDumpPlatforms) 
	{
		FirmwareDumpPanel.m_SupportedFirmwareDumpPlatforms = supportedFirmwareDumpPlatforms;
	}

	/**
	 * Return Host
	 * @return
	 */
	public Host getHost() {
		return m_Host;
	}

	/**
	 * Return true if P3P Adapter
	 * @return
	 */
	public boolean isP3P() {
		return m_IsP3P;
	}
	
	/**
	 * Return true if Hilda FC Adapter
	 * @return
	 */
	public boolean isHildaFC() {
		return m_IsHildaFC;
	}

	/**
	 * Return true if Hilda CNA Adapter
	 * @return
	 */
	public boolean isHildaCNA() {
		return m_IsHildaCNA;
	}

	public int getDumpPanelType() {
		return m_DumpPanelType;
	}

	public int getDumpRequestType() {
		return m_DumpRequestType;
	}

	public String getDumpFileRelativeLocation() {
		return m_DumpFileRelativeLocation;
	}

	public void removeAdapterFromFCRelevantAdapterList(Adapter adapter) 
	{
		// Removes only the first equal entry. A null adapter or an absent one is ignored.
		if( (m_RelevantFCDumpAdapters != null) && (adapter != null) &&
			m_RelevantFCDumpAdapters.contains(adapter) )
		{
			m_RelevantFCDumpAdapters.remove(adapter);
		}
	}
	
	/**
	 * Emptying only the FC list is not enough for isDone; the Ethernet list must be empty too.
	 */
	public void clearFCRelevantAdapterList()
	{
		if( m_RelevantFCDumpAdapters != null )
		{
			m_RelevantFCDumpAdapters.clear();
		}
	}
	
	public void clearEthernetRelevantAdapterList()
	{
		if( m_RelevantEthernetDumpAdapters != null )
		{
			m_RelevantEthernetDumpAdapters.clear();
		}
	}

	
	public void removeAdapterFromEthernetRelevantAdapterList(Adapter adapter) 
	{
		if( (m_RelevantEthernetDumpAdapters != null) && (adapter != null) &&
			m_RelevantEthernetDumpAdapters.contains(adapter) )
		{
			m_RelevantEthernetDumpAdapters.remove(adapter);
		}
	}

	public void appendEndingErrorMesage(String errorMesage)
	{
		// Appends with no separator, so callers must supply their own spacing.
		m_EndingErrorMesage.append(errorMesage);
	}	
	
	public void clearErrorMessage()
	{
		m_EndingErrorMesage.delete(0, m_EndingErrorMesage.length());
	}   	
	
	public void updateDumpSettings(){
	    // Throws ClassCastException for a non-Ethernet adapter. The enable list box must already
	    // exist, which addFirmwareDumpPanel ensures.
	    EthernetAdapter adapter = (EthernetAdapter)m_Adapter;
	    PortParameters parameters = adapter.getPortParameters();
	    // bReserved1 selects Enabled or Disabled, and iReserved1 is the mask that the handler
	    // turns into a slider position.
	    m_EnableDisableFirmwareDumpListBox.setSelectedItem((parameters.DeviceInfo.NicParams.bReserved1)?
										HBAConstants.getString("ENABLED"):HBAConstants.getString("DISABLED"));
	    
	    m_CaptureMaskFirmwareDumpSliderBar.getSlider().setCurrentValue(EthernetFirmwareDumpHandler.getSliderValueFromMask(parameters.DeviceInfo.NicParams.iReserved1));

	}

	public ClickHandler buttonClickHandler  = new ClickHandler(){
        // Disables the controls and replaces m_EthernetDumpHandler, which compressDumpFiles and
        // startFCDump later read. The controls are not re-enabled here.
        public void onClick(ClickEvent arg0) {
	    	enableFirmwareDumpPanel(false);
    		m_EthernetDumpHandler = new EthernetFirmwareDumpHandler( m_ParentUtilTablPanel, m_Self, m_Adapter );
    		m_EthernetDumpHandler.saveSettings();
        }
	};	
	
        
        public int getCaptureMaskSliderValue(){
            // Converts the slider position back to a capture mask through the same handler that
            // provided the reverse mapping.
            return EthernetFirmwareDumpHandler.getMaskFromSliderValue(m_CaptureMaskFirmwareDumpSliderBar.getSlider().getCurrentValue());
        }
        
        public boolean isMinidumpEnabled()
    	{
    		// Compares the selected text with the localized Enabled label, so it relies on the
    		// items added in addFirmwareDumpPanel.
    		return(m_EnableDisableFirmwareDumpListBox.getSelectedItem().equals(HBAConstants.getString("ENABLED")));
    	}
	
}
