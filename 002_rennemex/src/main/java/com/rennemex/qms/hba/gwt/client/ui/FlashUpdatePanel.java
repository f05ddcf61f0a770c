/*
 * A vertical panel that holds what a flash, NVRAM and option ROM update view works with. This
 * includes size and offset constants for FCode and option ROM data, status codes for decompression
 * and for saving NVRAM to a file, the adapter and host, a set of buttons and text fields, a
 * FlashUpdateHandler, and a FlashUpdateMonitor. The constructor only puts a progress panel into
 * infojPanel and hides it; showProgressPanel shows or hides it. An adapter-type-check callback
 * records the flag when the server returns "true" and disables both NVRAM update buttons. The
 * accessors return the adapter, host, owner and monitor.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;

public class FlashUpdatePanel extends VerticalPanel  {
        
	/**
	 * 1024 * 128 = 131072 bytes.
	 */
	public static final int PCI_FCODE_SIZE = 1024 * 128;
    /**
     * 1024 * 192 = 196608 bytes.
     */
    public static final int SBUS_FCODE_SIZE = 1024 * 192;
    /**
     * The (byte) cast turns 0xf1 into -15, because Java bytes are signed. Comparisons against it
     * must use a byte value, not the int 0xf1.
     */
    public static final byte SBUS_FIRST_BYTE_VALUE = (byte) 0xf1;
    public static final int ISP_LENGTH = 4;
    public static final int ISP_STARTING_OFFSET = 9;
    public static final int ISP_FCODE_PCI_MOST_SIG_OFFSET = 35;
    public static final int ISP_FCODE_PCI_LEAST_SIG_OFFSET = 34;
    public static final int ISP_FCODE_SBUS_OFFSET = 98360;
    public static final int ISP_DEFAULT_VALUE = 48;
    protected Adapter m_Adapter; 
    protected Host m_Host;
    VerticalPanel infojPanel = new VerticalPanel();
    VerticalPanel graphicjPanel = new VerticalPanel();
    Label m_ImageLabel = new Label();
    FibreNVRAMTabPanel m_Tab = null;
    protected AdapterInfoTopPanel m_HeaderPanel = null;
    protected DecoratedTabPanel m_TabPane = null;
    protected HBAComAccess m_tCurrentActiveGetComWrapper = new HBAComAccess();
    protected WaitForGetJDialog m_WaitForGetJDialog = null;
    /**
     * Decompression results: zero means good, and each failure has its own negative code.
     */
    public static final int DECOMPRESS_STATUS_GOOD = 0;
    public static final int DECOMPRESS_STATUS_BAD = -1;
    public static final int DECOMPRESS_INVALID_FILE = -2;    
    HorizontalPanel m_DriverjPanel = new HorizontalPanel();
    HorizontalPanel m_AdapterjPanel = new HorizontalPanel();
    HorizontalPanel m_LogsjPanel = new HorizontalPanel();
    SANsurferCaptionPanel titledBorder1, titledBorder2, titledBorder3, titledBorder4, titledBorder5, templateTitledBorder;
    HorizontalPanel m_HBAParametersjPanel = new HorizontalPanel();
    HorizontalPanel m_FlashjPanel = new HorizontalPanel();
    protected VerticalPanel m_MiniDumpPanel = new VerticalPanel(); 
    protected String m_SupportedFirmwareDumpPlatforms = "windows";
    protected FlashUpdateHandler m_FlashUpdateHandler;
    VerticalPanel jPanel1 = new VerticalPanel();
    VerticalPanel jPanel2 = new VerticalPanel();
    VerticalPanel jPanel3 = new VerticalPanel();
    VerticalPanel jPanel4 = new VerticalPanel();
    ProgressPanel m_ProgressPanel = new ProgressPanel();
    public static final int OPTION_ROM_SIZE_LIMIT = 6;
    /**
     * 1024 * 256 = 262144 bytes.
     */
    public static final int DEFAULT_OPTION_ROM_SIZE = 1024 * 256;
    public static final byte NVRAM_DEFAULTS_OFFSET_VALUE_1 = 0x4d;
    public static final byte NVRAM_DEFAULTS_OFFSET_VALUE_2 = 0x45;
    public static final byte NVRAM_DEFAULTS_OFFSET_VALUE_3 = 0x49;
    public static final byte NVRAM_DEFAULTS_OFFSET_VALUE_4 = 0x53;
    public static final byte NVRAM_DEFAULTS_OFFSET_VALUE_5 = 0x50;
    public static final byte NVRAM_DEFAULTS_OFFSET_VALUE_6 = 0x20;
    HorizontalPanel m_TemplatejPanel = new HorizontalPanel();
    /**
     * Read from HBAConstants once, when the class is initialized.
     */
    static final String DEF_FILE_ZIP = HBAConstants.getString( "NVRAM_DEF_File_Name" );
    static final int INPUT_FILE_PADDING = 256;
    /**
     * Results of writing NVRAM to a file: zero for success, and distinct negative codes for a
     * general error, a zip-file error and a missing defaults file.
     */
    static final int NVRAM_TO_FILE_NO_ERROR = 0;
    static final int NVRAM_TO_FILE_GENERAL_ERROR = -1;
    static final int NVRAM_TO_FILE_ZIP_FILE_ERROR = -5;
    static final int NVRAM_TO_FILE_NO_DEF_FILE = -7;
    SANsurferTextBox m_PasswordTextBox = new SANsurferTextBox();
    AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    ListBox m_TemplatejComboBox = new ListBox();
    SansurferCheckBox m_TemplatejCheckBox = new SansurferCheckBox();
    DialogBox m_UploadDialogBox = null;
    String m_OptionROMName = null;
    int m_OptionROMSize = 0;
    int m_OptionROMOffset = 0;
    byte[] m_OptionROMData = null;
    String m_OEMString = null;
    byte[] m_RawNVRAMData = null;
    byte[] ethFullBuffer = null;
    SANsurferButton updateDriverjButton = new SANsurferButton();
    SANsurferButton updateFlashjButton = new SANsurferButton();
    SANsurferButton updateAdapterSettingsjButton = new SANsurferButton();
    SANsurferButton showLogsjButton = new SANsurferButton();
    SANsurferButton hbaAliasBtn =  new SANsurferButton();
    SANsurferButton updateOptionROMjButton = new SANsurferButton();
    SANsurferButton updateBootOptionROMjButton = new SANsurferButton();
    SANsurferButton updateFWOptionROMjButton = new SANsurferButton();
    SANsurferButton updateMPIOptionROMjButton = new SANsurferButton();
    SANsurferButton updateNVRAMjButton = new SANsurferButton();
    SANsurferButton updateNVRAMjButtonEx = new SANsurferButton();
    SANsurferButton saveNVRAMjButtonEx = new SANsurferButton();
    SANsurferButton restoreDefaultsJButton = new SANsurferButton();
    SANsurferButton saveMiniDumpButton = new SANsurferButton();
    SANsurferButton saveParamsToFileButton = new SANsurferButton();
    SANsurferButton updateParamsButton = new SANsurferButton();
    SANsurferButton restartAdapterButton = new SANsurferButton();
    SANsurferButton resetFactoryButton = new SANsurferButton();
    SANsurferButton saveCapture = new SANsurferButton();
    Boolean createTextArea = true;
    TextArea ta = new TextArea();
    TextBox adapterName = new TextBox();
    TextBox clusterId = new TextBox(); 
	TextBox hbaAliasTxtBox = new TextBox();
    SANsurferStaticLabel adapterNameLbl = new SANsurferStaticLabel();
    SANsurferStaticLabel clusterIdLbl = new SANsurferStaticLabel();
    SANsurferStaticLabel rebootCountdownLbl = new SANsurferStaticLabel();
    /**
     * The bar's range runs from 0.0 to 60.0.
     */
    ProgressBar rebootCountdownProgressBar = new ProgressBar(0.0, 60.0);
    SANsurferStaticLabel forceMinidumpLabel = new SANsurferStaticLabel();
    SansurferCheckBox forceMiniDumpCheckBox = new SansurferCheckBox();
    /**
     * Set to true only by callBackGetPropertyAdapterTypeCheck, and nothing in this class resets
     * it.
     */
    boolean bAdapterTypeCheck = false;
    boolean isLiveHost = false;
    boolean m_bValidBIOSFileName = true;
    FlashUpdateOwner flashUpdateOwner = null;
    FlashUpdateMonitor monitor = null;
    ConnectionManager m_Connection = ConnectionManager.instance();
    
    public FlashUpdatePanel( ) {        
    	infojPanel.add(m_ProgressPanel);    		
    	infojPanel.setCellVerticalAlignment(m_ProgressPanel, HasVerticalAlignment.ALIGN_TOP);
    	infojPanel.setCellHorizontalAlignment(m_ProgressPanel , HasHorizontalAlignment.ALIGN_CENTER);
    	// The progress panel's cell gets the top tenth of infojPanel's height, aligned top and
    	// centre.
    	infojPanel.setCellHeight(m_ProgressPanel, "10%");
    	// The progress panel stays hidden until showProgressPanel(true).
    	m_ProgressPanel.setVisible(false);
    } 
    
	/**
	 * Returns null until setMonitor is called.
	 */
	public FlashUpdateMonitor getMonitor() {
		return monitor;
	}

	public void showProgressPanel(boolean show){
    	m_ProgressPanel.setVisible(show);
    }
	public void setMonitor(FlashUpdateMonitor monitor) {
		this.monitor = monitor;
	}
	
	/**
	 * @uml.property  name="callBackGetPropertyAdapterTypeCheck"
	 */
	final AsyncCallback callBackGetPropertyAdapterTypeCheck = new AsyncCallback() {
		
		// result must be a non-null String, otherwise the cast or equalsIgnoreCase throws. The
		// match ignores case, so "TRUE" also counts. Any other value leaves the flag and the
		// buttons as they are.
		public void onSuccess(Object result) {
			String s = (String)result;
			if (s.equalsIgnoreCase("true")) {
				bAdapterTypeCheck = true;
				updateNVRAMjButton.setEnabled(false);
				updateNVRAMjButtonEx.setEnabled(false);
			}
		}
		// On failure it only prints the stack trace, so bAdapterTypeCheck keeps its value and the
		// NVRAM buttons stay as they were.
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
	
	/**
	 * @uml.property  name="callBackTrace"
	 */
	static final AsyncCallback callBackTrace= new AsyncCallback() {
		// Being static, this callback is shared by every panel instance. A success result is
		// ignored, and a failure is only printed.
		public void onSuccess(Object result) {
		}
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};
	/**
	 * m_Adapter, m_Host and flashUpdateOwner are null unless assigned, so these getters can return
	 * null.
	 */
	public Adapter getAdapter() {
		return m_Adapter;
	}
	public Host getHost() {
		return m_Host;
	}
	public FlashUpdateOwner getFlashUpdateOwner() {
		return flashUpdateOwner;
	}
}
