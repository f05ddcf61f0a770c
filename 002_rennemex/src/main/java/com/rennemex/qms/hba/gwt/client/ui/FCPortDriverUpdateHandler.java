/*
 * Drives an update of a Windows FC or FCoE driver for one adapter on one host. The update is a
 * chain of asynchronous server calls, where each callback either starts the next step or ends the
 * run with displayResult and cleanUp. The driver archive comes either from a local upload
 * (uploadLocalFile) or from a URL the server looks up (getWebFileInfo), and both routes meet at
 * inspectDownloadedFile. The server then decompresses the archive, checks adapter support and
 * architecture, finds the sys file and reads its version, which the user weighs against the
 * installed version in a Yes/No dialog. On Yes the files are recompressed and sent for
 * installation after a password check, and cleanUp re-enables the driver chooser's buttons.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends DriverFileUpdateHandler; the inherited m_DriverFileName and m_IsWizard are set and read
 * here. The instance fields carry one run's state from callback to callback and are overwritten by
 * each step.
 */
public class FCPortDriverUpdateHandler extends DriverFileUpdateHandler {

	public static final int INSTALL_DRIVER_STATUS_OK             = 0;
	public static final int INSTALL_DRIVER_STATUS_FAIL           = -1;
	public static final int INSTALL_DRIVER_DEVICE_NOT_FOUND      = -2;
	/**
	 * Bit flags: setDriverFilePath and getB23xx test m_nHardwareType with a mask, so any value
	 * with the FC bit set counts as FC even when other bits are set too.
	 */
	public static final int HARDWARE_TYPE_FC              = 0x01;
	public static final int HARDWARE_TYPE_FCoE            = 0x02;
	public static final int HARDWARE_TYPE_INVALID         = 0x80;
	public static final int HOST_TYPE_IA32                = 0x01;
	public static final int HOST_TYPE_IA64                = 0x02;
	public static final int HOST_TYPE_AMD64               = 0x04;
	public static final int HOST_TYPE_INVALID             = 0x80;

	/**
	 * Result codes of decompress_directory as callbackDecompressDir reads them: 0 continues,
	 * DECOMPRESS_INVALID_FILE reports an invalid file, and any other value reports a failed
	 * decompress.
	 */
	public static final int DECOMPRESS_STATUS_GOOD        = 0;
	public static final int DECOMPRESS_STATUS_BAD         = -1;
	public static final int DECOMPRESS_INVALID_FILE       = -2;


	public static final String APP_NAME_KEY = "world.app.name";

	/**
	 * Substrings searched for, case-sensitively, in the host's trimmed OS type string by
	 * getOSNamePrefix and getArchNamePrefix.
	 */
	final static String MS_WIN_X86 = "X86";
	final static String MS_WIN_OLD_AMD64 = "AMD64";
	final static String MS_WIN_AMD64 = "x64";
	final static String MS_WIN_IA64 = "IA64";
	final static String MS_WIN_ITAN = "Itanium-bas";
	final static String MS_WIN_NT = "Microsoft Windows NT";
	final static String MS_WIN_2K = "Microsoft Windows 2000";
	final static String MS_WIN_XP = "Microsoft Windows XP";
	final static String MS_WIN_2K3 = "Microsoft Windows Server 2003";
	final static String MS_WIN_LONGHORN = "Microsoft Windows Server \"Longhorn\"";
	final static String MS_WIN_2008 = "Microsoft Windows 2008 Server";
	final static String MS_WIN_2008_OTHER = "Microsoft Windows Server 2008";
	final static String MS_WIN_VISTA = "Microsoft Windows Vista"; 

	final static String MS_WIN_2012="Microsoft Windows Server 2012"; 


	static final String VENDOR_ID_LABEL = "vendor_id";
	static final String DEVICE_ID_LABEL = "dev_id";
	static final String ADAPTER_NAME_LABEL = "adapter_name";
	static final String ADAPTER_SERIES_LABEL = "adapter_series_string";
	static final String COMMENT_LINE = "#";

	protected Adapter m_Adapter = null;
	/**
	 * Lookup of adapter subsystem IDs by device and vendor subsystem ID, used to pick the adapter
	 * prefix, the support string and the decompress flag.
	 */
	private AdapterSubSystemIDs  m_AdapterSubSystemIDs               = AdapterSubSystemIDs.instance();
	protected Host m_Host = null;
	/**
	 * Credentials sent with FCDriverUpdate; replaced by the host's security context when one is
	 * cached, otherwise this same object is passed to PasswordDialog.
	 */
	private Security m_Security;
	/**
	 * Server-side working name built by setDriverFilePath, for example driver_<host>_driver_FC;
	 * decompression, validation, the sys-file lookup and compression all address the driver
	 * through it.
	 */
	protected String m_strDriverFullPath = null;
	protected String m_strDriverZIPName = null;
	protected String m_strFileSeparator = null;
	/**
	 * Location of the uploaded or downloaded archive as reported by the server; this is what
	 * getDriverFullPath returns.
	 */
	protected String m_strDriverTmpPath = null;
	public String ZIP_FOLDER_NAME = "driver_zip";
	/**
	 * Set by archCheck: null on 32-bit or non-Windows hosts, otherwise the 64-bit architecture tag
	 * that validateWinIA64 sends.
	 */
	protected String m_archCheckString = null;
	protected String m_strSysFileName = null;
	protected String m_strSysFileFullName = null;
	/**
	 * First holds the string returned by validateDriverSupportedFile, then is overwritten with the
	 * version read from the sys file.
	 */
	protected String m_strInfFileVersion = null;
	protected String m_strCompressedDriverFullName = null;
	protected int m_nCompressedDriverSize = 0
	;
	protected int m_nCompressedDriverOffset = 0;

	protected MessageDisplayDialog m_MessageDisplayDialog = new MessageDisplayDialog();
	protected int m_nSysFileSize = 0;
	protected int m_nSysFileOffset = 0;
	protected byte[] m_SysFileData = null;
	protected int m_nHardwareType = 0;
	protected int m_nHostType = 0;
	protected DialogBox m_UploadDialogBox = null;
	protected ChooseDriverDialog m_ChooseDriverDialog = null;
	protected Timer m_TimerContinueMsg = null;
	/**
	 * Tick counter of m_TimerContinueMsg; reset to 0 each time an update request is issued.
	 */
	protected int m_nTiming = 0;
	protected int reset = 0;
	/**
	 * Chooses the source: true for a user upload, false for a URL that the server looks up.
	 */
	protected boolean m_bLocalFile = true;
	protected String m_DriverURL = null;

	/**
	 * Only stores its arguments and prepares the hidden status dialog; nothing reaches the server
	 * until getWebFileInfo or uploadLocalFile is called.
	 */
	public FCPortDriverUpdateHandler( ChooseDriverDialog dlg, Adapter adapter, Host host, boolean bLocalFile, int nHardwareType, int nHostType ) {
		m_bLocalFile = bLocalFile;
		m_Adapter = adapter;
		m_Host = host;
		m_nHardwareType = nHardwareType;
		m_nHostType = nHostType;
		m_MessageDisplayDialog.setText( "Windows " + HBAConstants.getString( "driver_update_title" ) );
		m_MessageDisplayDialog.setVisible( false );
		m_ChooseDriverDialog = dlg;
		m_nTiming = 0;
		m_Security = new Security ();
	}

	@Override
	public void getWebFileInfo () {
		// Starts the URL route: the separator callback builds the working path and, provided the
		// handler was built with bLocalFile false, goes on to queryFCDriverURL.
		MainEntryPoint.getService().getFileSeparatorString( callbackGetFileSeparatorString );
	}

	@Override
	public void uploadLocalFile () {

		// Builds a glass-covered upload dialog with a heading, the uploader and a Cancel button;
		// the run continues in onFinishDriverFileUploadHandler once the upload ends.
		m_UploadDialogBox = new DialogBox();

		m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");

		DockPanel uploadPanel = new DockPanel();
		m_UploadDialogBox.add(uploadPanel);

		SingleUploader defaultUploader = new SingleUploader();

		defaultUploader.setHeight( "70px" );
		defaultUploader.setWidth( "400px" );
		defaultUploader.setTitle("Please select driver file for update:" );


		// The timeout is set through a static method, so 250000 ms (250 s) applies to every
		// SingleUploader, not just this one.
		SingleUploader.setUploadTimeout( 250000 );

		defaultUploader.addOnFinishUploadHandler(onFinishDriverFileUploadHandler);
		defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUpload3Servlet");

		SANsurferButton cancelButton = new SANsurferButton ( "Cancel" );
		cancelButton.addClickHandler( new ClickHandler () {

			@Override
			public void onClick(ClickEvent event) {
				canceljButton_actionPerformed();				
			}

		});

		Label heading1 = new Label ( "Please select driver file for this update:" );
		heading1.setHeight("30px");
		uploadPanel.add( heading1, DockPanel.NORTH );
		uploadPanel.add( cancelButton, DockPanel.SOUTH );
		uploadPanel.add( defaultUploader, DockPanel.CENTER );
		m_UploadDialogBox.setGlassEnabled( true );

		m_UploadDialogBox.center();

		// Requested while the user picks a file, so that setDriverFilePath fills
		// m_strDriverFullPath before decompress_directory reads it; with m_bLocalFile true the
		// callback stops after building the path.
		MainEntryPoint.getService().getFileSeparatorString( callbackGetFileSeparatorString );


	}

	/**
	 * Cancel hides the dialog and re-enables the chooser buttons; no server call is made.
	 */
	void canceljButton_actionPerformed () {
		m_UploadDialogBox.hide();
		cleanUp();
	}

	/**
	 * Asks the server for the driver URL that matches this host and adapter, built from the OS,
	 * adapter-family and architecture prefixes; the reply goes to callbackQueryFCDriverURL.
	 */
	public void queryFCDriverURL () {

		String osPrefix = getOSNamePrefix( m_Host, m_Adapter );
		String archPrefix = getArchNamePrefix ( m_Host );
		String hbaPrefix = getHBAPrefix(m_Adapter);
		MainEntryPoint.getService().queryFCDriverURL( osPrefix, hbaPrefix, archPrefix, callbackQueryFCDriverURL );

	}

	/**
	 * Builds the working name from the host name and the hardware type; m_strFileSeparator is not
	 * part of it. Example: host srv1 with m_nHardwareType 0x01 gives driver_srv1_driver_FC and
	 * FC.zip, while 0x02 gives driver_srv1_driver_FCoE and FCoE.zip. Any value without the FC bit,
	 * 0 included, takes the FCoE branch.
	 */
	public void setDriverFilePath() {
		m_strDriverFullPath = "driver_" + m_Host.getHostName() + "_";
		m_strDriverFullPath = m_strDriverFullPath + "driver_";
		m_strDriverZIPName = "driver_";	
		if ( ( m_nHardwareType & HARDWARE_TYPE_FC )  == HARDWARE_TYPE_FC )
		{
			m_strDriverFullPath = m_strDriverFullPath + "FC";     
			m_strDriverZIPName = "FC.zip";
		}
		else
		{
			m_strDriverFullPath = m_strDriverFullPath + "FCoE";
			m_strDriverZIPName = "FCoE.zip";
		}


	}

	/**
	 * Continues the URL route: a reply that is empty after trimming ends the run; otherwise the
	 * trimmed URL is stored and then fetched.
	 */
	final AsyncCallback callbackQueryFCDriverURL = new AsyncCallback() {
		public void onSuccess(Object result) {

			String nResult = (String) result;
			m_DriverURL = nResult.trim();
			if ( m_DriverURL.length() > 0 ) {
				getWebDriverFile();
			}
			else {
				displayResult( "URL to driver file is invalid." );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cleanUp();
		}
	};


	/**
	 * First callback of both routes; the working path can only be built once the separator has
	 * arrived, and only the URL route continues from here.
	 */
	final AsyncCallback callbackGetFileSeparatorString = new AsyncCallback() {
		public void onSuccess(Object result) {

			m_strFileSeparator = (String)result;
			setDriverFilePath();
			if ( !m_bLocalFile  ) {
				queryFCDriverURL();
			}

		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cleanUp();
		}
	};

	/**
	 * Result of the 32-bit check; 0 means the archive passed, and the next step asks the server
	 * for the sys file's full name given m_strDriverFullPath.
	 */
	final AsyncCallback callbackValidateWinIA32 = new AsyncCallback() {
		public void onSuccess(Object result) {

			Integer IntRes = ( Integer ) result;     
			int nRes = IntRes.intValue();
			if ( nRes == 0 ) {
				MainEntryPoint.getService().getDriverSysFileFullName( m_strDriverFullPath, callbackGetSysFileFullName );
			}
			else {
				displayResult( "Driver file validation failed." );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			displayResult( "Driver file validation FAILED." );
			cleanUp();       
		}
	};

	/**
	 * Same as callbackValidateWinIA32 but for the 64-bit check; only the failure message differs.
	 */
	final AsyncCallback callbackValidateWinIA64 = new AsyncCallback() {
		public void onSuccess(Object result) {
			Integer IntRes = ( Integer ) result;     
			int nRes = IntRes.intValue();
			if ( nRes == 0 ) {
				MainEntryPoint.getService().getDriverSysFileFullName( m_strDriverFullPath, callbackGetSysFileFullName );
			}
			else {
				displayResult( "64-bit Driver file validation failed." );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			displayResult( "Driver file validation FAILED." );
			cleanUp();       
		}
	};

	/**
	 * A non-empty reply means the adapter is supported. The reply is kept in m_strInfFileVersion,
	 * and archCheck then selects the 64-bit check when it set a tag, or the 32-bit check when it
	 * left m_archCheckString null.
	 */
	final AsyncCallback callbackValidateSupportedFile = new AsyncCallback() {


		public void onSuccess(Object result) {
			String strRes = (String)result;

			if ( strRes.length() > 0 ) {
				m_strInfFileVersion = strRes;
				archCheck();
				if (m_archCheckString != null ) {
					validateWinIA64(callbackValidateWinIA64);
				}
				else {
					validateWinIA32(callbackValidateWinIA32);
				}
			}
			else {
				displayResult( "Driver file is not supported." );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			displayResult( "Driver file validation FAILED." );
			cleanUp();      
		}

	};

	final AsyncCallback callbackDecompressDir = new AsyncCallback() {


		public void onSuccess(Object result) {
			Integer IntRes = ( Integer ) result;

			int nRes = IntRes.intValue();
			// On 0, the adapter's support string is sent with the working path to
			// validateDriverSupportedFile.
			if ( nRes == 0 ) {
				String supportString = getSupportString();
				if ( supportString != null && !supportString.isEmpty() ) {
					validateSupportedFile( supportString, callbackValidateSupportedFile );
				}
			}
			else if ( nRes == DECOMPRESS_INVALID_FILE )   {
				displayResult( "Driver file is invalid." );
				cleanUp();
			}
			else {
				displayResult( "Driver file decompress failed." );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			displayResult( "Driver file validation FAILED." );
			cleanUp();      
		}

	};

	// True for FC hardware or a 16G FC-only adapter; passed to the server when decompressing the driver archive.
	protected boolean getB23xx() {
		boolean b23xx = false;
		if ( ( m_nHardwareType & HARDWARE_TYPE_FC ) == HARDWARE_TYPE_FC ) {
			b23xx = true;
		} else {
			// With the FC bit clear, the result depends on the subsystem lookup; an adapter
			// missing from the table gives false.
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
					m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID() );
			if ( (adapterSubSystemID != null) &&
					( adapterSubSystemID.is16GFCOnlyHBA() )){
				b23xx =true; 
			}
		}
		return b23xx;
	}

	final AsyncCallback callbackInspectDownloadedFile = new AsyncCallback() {

		// Meeting point of both routes once the archive is on the server. On 0 the chooser's
		// buttons stay disabled until cleanUp and the wait dialog is shown, then
		// decompress_directory gets the working path, the archive location and the b23xx flag.
		public void onSuccess(Object result) {
			Integer IntRes = ( Integer ) result;

			int nRes = IntRes.intValue();
			if ( nRes == 0 ) {
				if ( m_ChooseDriverDialog != null ) m_ChooseDriverDialog.updateButtonCtrl( false );
				m_MessageDisplayDialog.setTextToDisplay( "Validate selected file. Please wait..." );
				m_MessageDisplayDialog.setVisible( true );
				m_MessageDisplayDialog.setGlassEnabled( true );
				m_MessageDisplayDialog.show();
				m_MessageDisplayDialog.center();
				boolean b23xx = getB23xx();				 
				MainEntryPoint.getService().decompress_directory( m_strDriverFullPath,
						m_strDriverTmpPath, b23xx, callbackDecompressDir );
			}
			else {
				displayResult( "Driver file inspection failed." );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			displayResult( "Driver file validation FAILED." );
			cleanUp();      
		}

	};

	final AsyncCallback callbackGetSysFileFullName = new AsyncCallback() {

		// A non-empty sys file name is kept and its version is requested through checkFileVersion;
		// an empty name ends the run.
		public void onSuccess(Object result) {
			String strSysFileName = (String)result;

			if ( strSysFileName.length() > 0 ) {
				m_strSysFileFullName = strSysFileName;
				checkFileVersion();
			}
			else {
				displayResult( "Driver sys file name is invalid.");
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			displayResult( "Driver file validation FAILED." );
			cleanUp();      
		}
	};

	final AsyncCallback callbackGetDriverTmpPath = new AsyncCallback() {

		// Upload route: the server's answer replaces m_strDriverTmpPath. An empty answer means
		// failure, and the path must also pass validateDownloadDriverFile for this OS before
		// inspection.
		public void onSuccess(Object result) {

			m_strDriverTmpPath = (String)result;

			if ( m_strDriverTmpPath.length() > 0 ) {

				if ( validateDownloadDriverFile ( m_strDriverTmpPath ) ) {
					MainEntryPoint.getService().inspectDownloadedFile( m_strDriverTmpPath, callbackInspectDownloadedFile );
				} else {
					displayResult( "Driver file is invalid for this OS.");
					cleanUp();
				}
			}
			else {
				displayResult( "Driver file download failed." );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			displayResult( "Driver file validation FAILED." );
			cleanUp();      
		}



	};

	private IUploader.OnFinishUploaderHandler onFinishDriverFileUploadHandler = new IUploader.OnFinishUploaderHandler() {

		// Runs when the upload ends; only SUCCESS continues, and any other status leaves the
		// upload dialog open.
		public void onFinish(IUploader uploader) {

			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
				m_UploadDialogBox.hide();
				IUploader.UploadedInfo info = uploader.getServerInfo();
				String res = info.message;

				m_strDriverTmpPath = res.substring( 0, res.lastIndexOf( ";" ) );
				m_DriverFileName = res.substring(res.lastIndexOf( ";" ) + 1, res.length());


				MainEntryPoint.getService().getDriverTmpPath( m_strDriverTmpPath, callbackGetDriverTmpPath );
				uploader.reset();
			}
		}
	};

	/**
	 * Wraps the version query as an IssueRequest; checkFileVersion issues it at once with the sys
	 * file path and the adapter number.
	 */
	public class DriverVersionIssueRequest_V2 implements IssueRequest {

		AsyncCallback m_Async = null;
		String m_absDriverPath = null;
		int n_adapterNumber;

		public DriverVersionIssueRequest_V2( String path,int adapterNumber, AsyncCallback async ){
			n_adapterNumber=adapterNumber;
			m_Async = async;
			m_absDriverPath = path;
		}
		public void issueRequest() {
			MainEntryPoint.getService().getFCDriverVersion_V2( m_Host.getHostName(), m_absDriverPath,n_adapterNumber , m_Async );
		}
	}

	final AsyncCallback callbackCompressToZipFile = new AsyncCallback() {

		// The reply is the compressed archive's name. Outside the wizard it goes straight to
		// requestUpdateDriver, and inside it to handleWizardFiles.
		public void onSuccess(Object result) {
			String strRes = (String) result;

			if ( strRes.length() > 0 ) {
				m_strCompressedDriverFullName = strRes;

				if(!m_IsWizard){
					requestUpdateDriver(); // after getting zip file request to update the driver
				}else{
					handleWizardFiles(); 
				}

			}
			else {
				displayResult( HBAConstants.getString( "driver_archive_compress_failure" ));
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			displayResult( HBAConstants.getString( "driver_archive_compress_failure" ));
			cleanUp();
		}

	};







	final AsyncCallback callbackGetDriverVersion = new AsyncCallback() {

		// Every failure branch shows the same localized message; only iStatus 0 with a non-empty
		// stripped version leads to the Yes/No dialog.
		public void onSuccess(Object result) {
			Status status = ( Status ) result;
			if ( status != null ) {
				// validateDriverVersion runs before m_strInfFileVersion is overwritten. A null
				// status, or an empty version string, ends the chain with a message and cleanUp.
				if ( status.iStatus == 0 ) {
					String strVersion = GeneralUtils.stripChars( new String( status.acStatus ) );
					if ( strVersion != null && strVersion.length() > 0 ) {
						validateDriverVersion( strVersion );
						m_strInfFileVersion = strVersion;
					}
					else {
						displayResult( HBAConstants.getString( "Unable_to_get_the_driver_version_from_the_sys_file" ) );
						cleanUp();
					}
				}
				else {
					displayResult( HBAConstants.getString( "Unable_to_get_the_driver_version_from_the_sys_file" ) );
					cleanUp();
				}

			}
			else {
				displayResult( HBAConstants.getString( "Unable_to_get_the_driver_version_from_the_sys_file" ) );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {

			displayResult( HBAConstants.getString( "Unable_to_get_the_driver_version_from_the_sys_file" ) );
			cleanUp();

		}
	};

	final AsyncCallback callbackGetFCDriverFileFromURL = new AsyncCallback() {

		// URL route: the server reports where it saved the file. The name is taken after the last
		// '/' or, when there is none, after the last '\', so /tmp/dl/drv.zip gives drv.zip; with
		// neither separator, m_DriverFileName keeps its earlier value.
		public void onSuccess(Object result) {

			String strDriverPath = (String)result;

			if ( strDriverPath.trim().length() > 0 ) {
				m_strDriverTmpPath = strDriverPath.trim();

				if (m_strDriverTmpPath.contains("/") ) {
					m_DriverFileName = m_strDriverTmpPath.substring(m_strDriverTmpPath.lastIndexOf('/')+1);
				} else if (m_strDriverTmpPath.contains("\\") ) {
					m_DriverFileName = m_strDriverTmpPath.substring(m_strDriverTmpPath.lastIndexOf('\\')+1);
				}

				MainEntryPoint.getService().inspectDownloadedFile( m_strDriverTmpPath, callbackInspectDownloadedFile );
			}
			else {
				displayResult( HBAConstants.getString( "Unable_to_get_the_driver_version_from_the_sys_file" ) );
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			displayResult( "Unable to get FC driver file from URL." );
			cleanUp();      
		}
	};

	/**
	 * Has the server fetch m_DriverURL; the reply, the saved location, goes to
	 * callbackGetFCDriverFileFromURL.
	 */
	public void getWebDriverFile() {
		MainEntryPoint.getService().getFileFromURL( m_DriverURL, false, callbackGetFCDriverFileFromURL );
	}

	/**
	 * Matches the archive path against the OS: on w2012 hosts the path must contain x64W12, and on
	 * any other OS it must not. Example: a path ending drv_x64W12.zip passes only on a w2012 host.
	 */
	public boolean validateDownloadDriverFile( String driverFile ) {
		String os = getOSNamePrefix( m_Host, m_Adapter );
		if ( os.equals( "w2012" ) ) {
			if ( driverFile.indexOf( "x64W12" ) != -1 )
				return true;
		} else if ( driverFile.indexOf( "x64W12" ) == -1 )
			return true;
		return false;
	}

	/**
	 * Picks the adapter-family prefix from m_Adapter's subsystem IDs, not from the parameter. The
	 * checks run in the order 16G CNA, 16G FC, then the FCoE families, and an adapter missing from
	 * the table yields an empty prefix.
	 */
	private String getHBAPrefix(Adapter adapter) {
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),m_Adapter.getSubSystemVendorID());
		if ( (adapterSubSystemID != null) && ( adapterSubSystemID.is16GCNAOnlyHBA() )){
			return "16GFCoE";
		} else if ( (adapterSubSystemID != null) && ( adapterSubSystemID.is16GFCOnlyHBA() )){
			return "16GFC";
		} else if ( (adapterSubSystemID != null) && ( adapterSubSystemID.isFcOEHBA() 
				|| adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA())){
			return "fcoe";
		} else {
			return "";  
		}		
	}

	/**
	 * Sends the zip name (FC.zip or FCoE.zip) and the working path to compressDriverFiles; the
	 * reply goes to callbackCompressToZipFile.
	 */
	public void compressToZipFile() {
		MainEntryPoint.getService().compressDriverFiles( m_strDriverZIPName, m_strDriverFullPath, callbackCompressToZipFile );
	}

	public void checkFileVersion() {
		int adapterNumber = m_Adapter.getAdapterNumber();
		DriverVersionIssueRequest_V2 req = new DriverVersionIssueRequest_V2( m_strSysFileFullName, adapterNumber, callbackGetDriverVersion);
		req.issueRequest();
	}

	/**
	 * Builds a hardware ID fragment from the subsystem device and vendor IDs, each written as
	 * lowercase hex and left-padded with '0' to 4 digits. Example: device 0x1234 and vendor 0x77
	 * give &SUBSYS_12340077. IDs longer than 4 hex digits are not cut, since the pad count goes
	 * negative and the loops do not run.
	 */
	public String getSupportString() {

		String supportedString = "&SUBSYS_";
		int iSSDIDLeft = 4;
		String SSDID =  Integer.toHexString( m_Adapter.getSubSystemDeviceID() );
		int iSSVIDLeft = 4;
		String SSVID =  Integer.toHexString( m_Adapter.getSubSystemVendorID() );
		iSSDIDLeft -= SSDID.length();
		iSSVIDLeft -= SSVID.length();
		for ( int i = 0; i < iSSDIDLeft; i++ ) {
			StringBuffer tempString = new StringBuffer("0");

			tempString.append( SSDID );
			SSDID = tempString.toString();
		}
		for ( int i = 0; i < iSSVIDLeft; i++ ) {
			StringBuffer tempString = new StringBuffer("0");
			tempString.append( SSVID );
			SSVID = tempString.toString();
		}
		supportedString = supportedString + SSDID + SSVID;  
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID() );
		// Known adapter families override the SSDID/SSVID based string with a device ID string.
		if ( adapterSubSystemID != null ) {

			// The checks run in this order, so an adapter matching several families gets the first
			// match.
			if ( adapterSubSystemID.is16GFCOnlyHBA() ) {
				supportedString = "&DEV_2031";
			}else if ( adapterSubSystemID.is16GCNAOnlyHBA() ) {
				supportedString = "&DEV_8031";
			}else if ( adapterSubSystemID.isHelgaFCoEHBA() ) {
				supportedString = "&DEV_8041&DEV_8044";
			}

		}
		return supportedString;	
	}
	protected void validateSupportedFile( String supportedString, AsyncCallback callbackAsyn ) {

		MainEntryPoint.getService().validateDriverSupportedFile( m_strDriverFullPath, supportedString, callbackAsyn );


	}

	/**
	 * Hides the wait dialog and asks the user to confirm. On Windows hosts both versions are
	 * labelled STORport or SCSIport. The dialog adds the driver-type warning when the two labels
	 * differ, and the older-version warning when isDriverVersionNewer, given the installed and
	 * then the file version, returns true. That comparison uses the unlabelled version strings.
	 */
	public void validateDriverVersion( String fileVersion ) {
		m_MessageDisplayDialog.hide();
		if ( fileVersion == null ) {
			displayResult ( "Invalid driver version.");
			return;
		}
		String curVerString = m_Adapter.getDeviceDriverVersion();

		String verString = fileVersion;
		String intVerString = verString;
		String intCurVerString = curVerString;
		String OriIntVerString = intVerString;
		String OriIntCurVerString = intCurVerString;
		boolean bNewStor = false;
		boolean bOldStor = false;
		// On non-Windows hosts both flags stay false, so only the version comparison chooses the
		// message, and the versions are shown without a label.
		if ( intVerString != null ){
			intVerString = intVerString.trim();
			if ( m_Host.isWindowsHost() ) {
				if ( SupportedVersions.isStorPortDriverVersion( true, m_Adapter.getHardwareType(), intVerString ) ) {
					intVerString = HBAConstants.getString( "STORport_Name" ) + intVerString;
					bNewStor = true;
				}
				else {
					intVerString = HBAConstants.getString( "SCSIport_Name" )  + intVerString;
				}
				if ( SupportedVersions.isStorPortDriverVersion( true, m_Adapter.getHardwareType(), curVerString ) ) {
					intCurVerString = HBAConstants.getString( "STORport_Name" )  + intCurVerString;
					bOldStor = true;
				}
				else {
					intCurVerString = HBAConstants.getString( "SCSIport_Name" ) + intCurVerString;
				}
			}       
		}

		DriverUpdateYesNoDialog dlg;
		if( bNewStor != bOldStor ) {
			if( SupportedVersions.isDriverVersionNewer( true, bNewStor, bOldStor, m_Adapter.getHardwareType(), OriIntCurVerString, OriIntVerString )) {
				dlg = new DriverUpdateYesNoDialog( this, HBAConstants.getString( "driver_version_check_message_1" ) + intVerString + ".\n" 
						+ HBAConstants.getString( "driver_version_check_message_2" ) + intCurVerString + ".\n\n"
						+ HBAConstants.getString( "driver_version_check_message_3" ) + "\n" 
						+ HBAConstants.getString( "driver_type_change_warning" ) + "\n" 
						+ HBAConstants.getString( "driver_version_older_warning" ) + "\n" );
				dlg.center();
				dlg.show();
			}
			else {
				dlg = new DriverUpdateYesNoDialog( this, HBAConstants.getString( "driver_version_check_message_1" ) + intVerString + ".\n" 
						+ HBAConstants.getString( "driver_version_check_message_2" ) + intCurVerString + ".\n\n"
						+ HBAConstants.getString( "driver_version_check_message_3" ) + "\n" 
						+ HBAConstants.getString( "driver_type_change_warning" ) + "\n" );
				dlg.center();
				dlg.show();

			}    

		}
		else {
			if( SupportedVersions.isDriverVersionNewer( true, bNewStor, bOldStor, m_Adapter.getHardwareType(), OriIntCurVerString, OriIntVerString )) {
				dlg = new DriverUpdateYesNoDialog( this, HBAConstants.getString( "driver_version_check_message_1" ) + intVerString + ".\n" 
						+ HBAConstants.getString( "driver_version_check_message_2" ) + intCurVerString + ".\n\n"
						+ HBAConstants.getString( "driver_version_check_message_3" ) + "\n" 
						+ HBAConstants.getString( "driver_version_older_warning" ) );
				dlg.center();
				dlg.show();
			}
			else {
				dlg = new DriverUpdateYesNoDialog( this, HBAConstants.getString( "driver_version_check_message_1" ) + intVerString + ".\n" 
						+ HBAConstants.getString( "driver_version_check_message_2" ) + intCurVerString + ".\n\n"
						+ HBAConstants.getString( "driver_version_check_message_3" ) );
				dlg.center();
				dlg.show();
			}
		}           


	}

	/**
	 * Clears the tag, then sets it only for Windows hosts: NTia64 for IA64 and NTamd64 for x64.
	 * Anything else leaves it null, which callbackValidateSupportedFile treats as the 32-bit case.
	 */
	public void archCheck() {
		m_archCheckString = null;  

		String archia64String = "NTia64";
		String archamd64String = "NTamd64";

		if ( m_Host.isWindowsHost() && m_Host.isIA64Host() ) 
			m_archCheckString = archia64String;
		else if ( m_Host.isWindowsHost() && m_Host.isx64Host() ) 
			m_archCheckString = archamd64String;
	}

	protected void validateWinIA64( AsyncCallback callbackAsyn ) {
		MainEntryPoint.getService().validateWinIA64( m_archCheckString, m_strDriverFullPath, m_strDriverTmpPath, callbackAsyn  );

	}

	protected void validateWinIA32( AsyncCallback callbackAsyn ) {

		// m_archCheckString is null on this path, so both 64-bit tags are passed explicitly.
		String archia64String = "NTia64";
		String archamd64String = "NTamd64";
		MainEntryPoint.getService().validateWinIA32( archia64String, archamd64String, m_strDriverFullPath, m_strDriverTmpPath, callbackAsyn  );

	}


	/**
	 * Yes in the version dialog continues with compression; No ends the run through cleanUp.
	 */
	protected void handleUpdateYesButtonOnClick() {
		compressToZipFile();
	}

	public void handleUpdateNoButtonOnClick() {
		cleanUp();
	}

	/**
	 * Deferred install request: requestUpdateDriver issues it at once when the host has a security
	 * context, and otherwise hands it to PasswordDialog.
	 */
	public class UpdateDriverIssueRequest implements IssueRequest, RestorePanel {

		AsyncCallback m_Async = null;
		String m_absDriverPath = null;

		UpdateDriverIssueRequest( String path, AsyncCallback async ) {
			m_absDriverPath = path;
			m_Async = async;
		}

		public void issueRequest() {

			// Shows the progress dialog and starts the reminder timer before sending
			// FCDriverUpdate. callbackUpdateDriver cancels m_TimerContinueMsg, so the timer has to
			// exist before the reply arrives.
			m_MessageDisplayDialog.setVisible( true );
			m_MessageDisplayDialog.setGlassEnabled( true );
			m_MessageDisplayDialog.show();
			m_MessageDisplayDialog.center();
			m_MessageDisplayDialog.setText( "Windows " + HBAConstants.getString( "driver_update_title" ) );
			m_MessageDisplayDialog.setTextToDisplay( "Windows driver update is in progress. Please wait...." );
			m_nTiming = 0;

			if ( m_TimerContinueMsg != null )
				m_TimerContinueMsg = null;
			m_TimerContinueMsg = new Timer() {             
				public void run() {


					// Ticks every 5 s and alternates the text, starting with the continue message
					// because m_nTiming begins at 0. The count is incremented inside the test, so
					// the 31st tick, about 155 s in, leaves 31 and cancels the timer; the last
					// text then stays.
					if ( m_nTiming++%2 == 0 ) {
						m_MessageDisplayDialog.setTextToDisplay( "Please continue to wait...." );

					} 
					else {

						m_MessageDisplayDialog.setTextToDisplay( "Windows driver update is in progress. Please wait...." );

					}

					if ( m_nTiming > 30 ) {
						m_TimerContinueMsg.cancel();
					}

				}
			};

			m_TimerContinueMsg.scheduleRepeating( 5000 );

			MainEntryPoint.getService().FCDriverUpdate( m_Host.getHostName(), m_Security, m_absDriverPath, m_Async );
		}

		public void cleanUp() {}

	}

	final AsyncCallback callbackUpdateDriver = new AsyncCallback() {

		// Stops the reminder timer and reports the result. With iStatus 0 a message appears only
		// when the response mentions a reboot or the console. A status of -3 clears the host's
		// security context, so the next requestUpdateDriver asks for the password again, and other
		// codes report a general failure. A null acStatus shows nothing, and cleanUp runs in every
		// case.
		public void onSuccess(Object result) {
			m_TimerContinueMsg.cancel();
			Status status = ( Status ) result;
			if ( status.acStatus != null ) {
				String responseString = GeneralUtils.stripChars( new String( status.acStatus ) ); 
				if ( status.iStatus == 0 ) {
					if ( responseString.indexOf( "reboot not needed" ) != -1 || responseString.indexOf( "reboot needed" ) != -1 || responseString.indexOf( "check console" ) != -1 ) {
						displayResult( "Message from qlremote: " + responseString.trim() );   
					}
				}
				else if ( status.iStatus == -3 ) {
					m_Host.setSecurityContext(null);
					displayResult( "Message from qlremote: " + HBAConstants.getString( "unable_to_update_driver" ) + " Invalid Password" );   
				}
				else {
					displayResult( "Message from qlremote: " + HBAConstants.getString( "unable_to_update_driver" ) + " Please check system for error." );  
				}
			}
			cleanUp();
		}

		public void onFailure(Throwable caught) {
			m_TimerContinueMsg.cancel();
			// Here cleanUp runs before the message is shown.
			cleanUp();
			displayResult( HBAConstants.getString( "unable_to_update_driver" ) );

		}
	};



	/**
	 * Maps the OS type to a driver-family prefix by the first matching substring, in the order
	 * written. Server 2003, Vista and XP give w2k3 when SupportedVersions reports a StorPort
	 * driver for this host and adapter, else w2k, and w2k3 when adapter is null. Longhorn and both
	 * 2008 names give w2k3, 2012 gives w2012, and anything unmatched gives unknown.
	 */
	public String getOSNamePrefix( Host host, Adapter adapter ) {
		String OS_Type = host.getOSType().trim();
		if (OS_Type.indexOf(MS_WIN_2K) != -1)
			return "w2k";
		else if(OS_Type.indexOf(MS_WIN_2K3) != -1)
		{
			if ( adapter != null )
			{
				if ( SupportedVersions.isStorPortDriverVersion( host, adapter ) )
					return "w2k3";
				else
					return "w2k";
			}
			else
				return "w2k3";
		}
		else if(OS_Type.indexOf(MS_WIN_LONGHORN) != -1)
			return "w2k3";
		else if(OS_Type.indexOf(MS_WIN_2008) != -1)
			return "w2k3";
		else if(OS_Type.indexOf(MS_WIN_2008_OTHER) != -1)
			return "w2k3";
		else if(OS_Type.indexOf(MS_WIN_2012)!= -1)                  
			return "w2012";                                 

		else if(OS_Type.indexOf(MS_WIN_VISTA) != -1)
		{
			if ( adapter != null )
			{
				if ( SupportedVersions.isStorPortDriverVersion( host, adapter ) )
					return "w2k3";
				else
					return "w2k";
			}
			else
				return "w2k3";
		}
		else if(OS_Type.indexOf(MS_WIN_XP) != -1)
		{
			if ( adapter != null )
			{
				if ( SupportedVersions.isStorPortDriverVersion( host, adapter ) )
					return "w2k3";
				else
					return "w2k";
			}
			else
				return "w2k3";
		}
		else
			return "unknown";

	}   

	/**
	 * Returns ia64 for IA64 or Itanium-bas, amd64 for x64 or AMD64, and an empty string for X86
	 * and every other value. The match is case-sensitive, so "X64" matches neither x64 nor AMD64.
	 */
	private String getArchNamePrefix ( Host host ) {
		String OS_Type = host.getOSType().trim();

		if ( (OS_Type.indexOf(MS_WIN_IA64) != -1) || 
				(OS_Type.indexOf(MS_WIN_ITAN) != -1)) 
			return "ia64";
		else if ((OS_Type.indexOf(MS_WIN_AMD64) != -1) ||
				(OS_Type.indexOf(MS_WIN_OLD_AMD64) != -1) ) 
			return "amd64";
		else if (OS_Type.indexOf(MS_WIN_X86) != -1)   
			return "";
		else
			return "";     
	}

	/**
	 * Ends a run by re-enabling the chooser's buttons; dialogs and fields are left as they are.
	 */
	public void cleanUp() {
		if ( m_ChooseDriverDialog != null ) m_ChooseDriverDialog.updateButtonCtrl( true );
	}

	@Override
	public void requestUpdateDriver() {

		UpdateDriverIssueRequest request = new UpdateDriverIssueRequest( m_strCompressedDriverFullName, callbackUpdateDriver );
		if ( m_Host.getSecurityContext() == null ) {
			PasswordDialog dlg = new PasswordDialog( request, m_Host, HBAConstants.getString( "secure_check_title" ), true, m_Security, false );
			dlg.setGlassEnabled( true );
			dlg.center();
			dlg.setVisible( true );
		} 
		else {
			m_Security = m_Host.getSecurityContext();
			request.issueRequest();
		}

	} 


	/**
	 * All results go through the one shared message dialog, so each call replaces the text shown
	 * before.
	 */
	public void displayResult( String msgContent ) {
		m_MessageDisplayDialog.setTextToDisplay( msgContent );
		m_MessageDisplayDialog.center();
		m_MessageDisplayDialog.show();
	}

	@Override
	protected void finalize() throws Throwable {
		m_MessageDisplayDialog = null;
		m_TimerContinueMsg = null;
		super.finalize();
	}
	/**
	 * Confirmation dialog that shows the prepared version text read-only; Yes and No both hide it,
	 * then call back into the handler that created it.
	 */
	public class DriverUpdateYesNoDialog extends DialogBox {
		VerticalPanel mainPanel = new VerticalPanel();
		VerticalPanel vp = new VerticalPanel();
		SANsurferStaticLabel label = new SANsurferStaticLabel( "Windows " + HBAConstants.getString( "driver_version_check_title" ) );
		TextArea txtDisplay = new TextArea();

		HorizontalPanel buttonPanel = new HorizontalPanel();

		SANsurferButton  YesButton = new SANsurferButton("Yes");
		SANsurferButton  NoButton = new SANsurferButton("No");
		String   txtToDisplay = null;

		FCPortDriverUpdateHandler updateHandler = null;

		public DriverUpdateYesNoDialog( FCPortDriverUpdateHandler handler1, String txt ) {
			updateHandler =  handler1;
			txtToDisplay = txt;
			setText("Windows " + HBAConstants.getString( "driver_update_title" ));
			init();
		}

		public void init() {
			mainPanel.setSize("410px", "200px");
			vp.setSize("400px","200px");
			vp.add(label);

			txtDisplay.setSize("350px","200px");
			txtDisplay.setVisibleLines( 7 );
			txtDisplay.setText(txtToDisplay);
			txtDisplay.setReadOnly( true );
			vp.add(txtDisplay);



			buttonPanel.setSize("35%", "10%");
			buttonPanel.add(YesButton);
			buttonPanel.add(NoButton);
			buttonPanel.setCellVerticalAlignment(NoButton, 
					HasVerticalAlignment.ALIGN_MIDDLE);
			buttonPanel.setCellVerticalAlignment(YesButton, 
					HasVerticalAlignment.ALIGN_MIDDLE);
			buttonPanel.setCellHorizontalAlignment(YesButton, 
					HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellHorizontalAlignment(NoButton, 
					HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setSpacing(10); 
			vp.setSpacing(20);
			mainPanel.add(vp);
			mainPanel.add(buttonPanel);         

			setWidget(mainPanel);

			YesButton.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					hide();
					updateHandler.handleUpdateYesButtonOnClick();
				}
			});
			NoButton.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					hide();
					updateHandler.handleUpdateNoButtonOnClick();
				}
			});
			attachIds();
		}
		/**
		 * Registers the two buttons under the sahi_driver_ prefix only when test automation is
		 * enabled; otherwise nothing is attached.
		 */
		public void attachIds() {
			AutomationTestDriver testDriver = AutomationTestDriver.get();
	        if ( testDriver.isAutomationEnabled() ) {
	        	Map<String, Widget> widgetmap = new HashMap<>();
	        	widgetmap.put( "yesButton", YesButton);
	        	widgetmap.put( "noButton", NoButton);
	    		testDriver.attachIdForElements( "sahi_driver_", widgetmap );
	    	}
	   	}
	}

	@Override
	public String getDriverFileName() {

		return m_DriverFileName;
	}
	@Override
	public String getDriverFullPath() {
		return m_strDriverTmpPath;
	}

	@Override
	public String getVendorName() {
		return null;
	}

	/**
	 * Reached from callbackCompressToZipFile when m_IsWizard is set; it has no body here, so any
	 * wizard handling comes from an override.
	 */
	protected void handleWizardFiles() {
	}

	@Override
	public void applyDriverFile(String driverFile) {
	}
}
