/*
 * Runs a Solaris Fibre Channel driver update in a GWT client, from choosing the file to reporting
 * the install result. A file comes from one of two paths: a local upload through a gwtupload
 * dialog, or a download from a server-looked-up URL chosen by the host's kernel version,
 * architecture and adapter vendor. Both paths end in inspectSolarisDriverFile, which checks the
 * extension and then hands on to checkFileVersion and validateDriverVersion. A Yes/No dialog gates
 * requestUpdateDriver, which may first ask for a password before the install RPC is issued. Each
 * step is an async callback that shares state through the m_ fields, and every failure ends in
 * displayResult followed by cleanUp.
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
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class FCSolarisPortDriverUpdateHandler extends DriverFileUpdateHandler
{
	 
    static final int MAX_LINUX_DRIVER_FILE_SIZE = 1024*1024*32;
	

	/**
	 * Result codes of the install RPC; callbackUpdateDriver compares status.value.iStatus only
	 * with INSTALL_DRIVER_STATUS_OK, handles the literal -3 as a rejected password, and treats
	 * every other value as a failure.
	 */
	public static final int INSTALL_DRIVER_STATUS_OK = 0;
	public static final int INSTALL_DRIVER_STATUS_FAIL = -1;
	public static final int INSTALL_DRIVER_DEVICE_NOT_FOUND = -2;
	
	/**
	 * Architecture codes; setParams only ever assigns ARCH_TYPE_i386 or ARCH_TYPE_SPARC, replacing
	 * the ARCH_TYPE_INVALID set in the constructor.
	 */
	public static final int ARCH_TYPE_i386 = 1;
	public static final int ARCH_TYPE_x86  = 2;
	public static final int ARCH_TYPE_SPARC =4;
	public static final int ARCH_TYPE_INVALID= 128;
	
	/**
	 * OS codes; setParams assigns only the Solaris 10, 11 or 12 values, and if the version string
	 * matches none of them m_nOSType stays OS_TYPE_INVALID, so checkFileVersion skips its OS
	 * version check.
	 */
	public static final int OS_TYPE_SPARC = 1;
	public static final int OS_TYPE_SOLARIS_10 = 2;
	public static final int OS_TYPE_SOLARIS_11 = 4;
	public static final int OS_TYPE_SOLARIS_12 = 8;
	public static final int OS_TYPE_INVALID= 128;
	
	public static final int DECOMPRESS_STATUS_GOOD = 0;
	public static final int DECOMPRESS_STATUS_BAD = -1;
	public static final int DECOMPRESS_INVALID_FILE = -2;
	
	static final String VENDOR_ID_LABEL = "vendor_id";
	static final String DEVICE_ID_LABEL = "dev_id";
	static final String ADAPTER_NAME_LABEL = "adapter_name";
	static final String ADAPTER_SERIES_LABEL = "adapter_series_string";
	static final String DRIVER_SUFFIX = "_drv";
	static final String HIDDEN_DRIVER_SUFFIX = "_hidden_drv";
	static final String HIDDEN_VERSION_SUFFIX = "_hidden_ver";
	static final String COMMENT_LINE = "#";
	
	String  m_adapterDriverUrl = null;

	
	private Adapter m_Adapter;
	private Security m_Security;
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	private Host m_Host;
	
	
	/**
	 * Unlike m_strDriverTmpPath, the full path, separator and file name below are filled by the
	 * async callbacks, not by the constructor.
	 */
	protected String m_strDriverFullPath;
	protected String m_strFileSeparator;
	/**
	 * Path of the uploaded or downloaded driver file on the server side; requestUpdateDriver
	 * passes it to the install RPC.
	 */
	protected String m_strDriverTmpPath;
	/**
	 * File name that checkFileVersion parses for the version, architecture and OS tokens,
	 * whichever path supplied the file.
	 */
	protected String m_strDriverFileName;
	protected MessageDisplayDialog m_MessageDisplayDialog = new MessageDisplayDialog();
	protected int m_nHardwareType;
	protected int m_nHostType;
	protected int m_nOSType;
	protected int m_nArchType;
	protected String m_strOSVersion;
	protected DialogBox m_UploadDialogBox;
	protected ChooseDriverDialog m_ChooseDriverDialog;
	/**
	 * Fallback timer scheduled by callbackUpdateDriver; cleanUp cancels it and sets it to null.
	 */
	protected Timer m_TimerContinueMsg;
	// Modes/state flags
	protected int m_nTiming;
	/**
	 * Only ever set to false in this class, by either cleanUp.
	 */
	protected boolean m_bUpdating = false;
	/**
	 * Set as side effects of getDriverVersion: the second and third dash-separated tokens of the
	 * file name.
	 */
	protected String m_OSDriverInfo;
	protected String m_ArchDriverInfo;
	protected int reset = 0;
	/**
	 * When false, the file separator callback goes on to query the driver URL; when true it only
	 * stores the separator.
	 */
	protected boolean m_bLocalFile=true;
	protected String m_DriverURL;
	/**
	 * Kernel version ("10", "11" or "12") and architecture name ("i386" or "sparc") set by
	 * setParams and sent to the driver URL query.
	 */
	protected String m_strKernelVersion;
	protected String m_strArchType;
	
	
	
	/**
	 * setParams runs last, so host must be non-null and already carry its OS type and version
	 * strings.
	 */
	public FCSolarisPortDriverUpdateHandler(ChooseDriverDialog dlg, Adapter adapter, Host host, boolean bLocalFile, 
			                                int nHardwareType, int nHostType)
	{
		m_bLocalFile = bLocalFile;
		m_Adapter = adapter;	
		m_Host = host;
		m_nHardwareType = nHardwareType;
		m_nHostType = nHostType;
		
		
		m_MessageDisplayDialog.setText("Solaris " + HBAConstants.getString("driver_update_title"));
		m_MessageDisplayDialog.setVisible(false);
		m_ChooseDriverDialog = dlg;
		m_nTiming = 0;
		m_Security = new Security();
		m_nArchType = ARCH_TYPE_INVALID;
		m_nOSType = OS_TYPE_INVALID;
		setParams();
		
	}
	
	/**
	 * Derives OS and architecture from substrings, checked in this order: a version containing
	 * "5.10" gives Solaris 10 and kernel "10", then "5.11", then "5.12". Any OS type without "i86"
	 * (for example, an empty string) is treated as SPARC.
	 */
	public void setParams()
	{	
		String strOSType = m_Host.getOSType();
		m_strOSVersion = m_Host.getOSVersion();
		
		if( m_strOSVersion.indexOf("5.10") != -1) {
			 
			m_nOSType = OS_TYPE_SOLARIS_10;
			m_strKernelVersion = "10";
			
		}else if(m_strOSVersion.indexOf("5.11") != -1){
			m_nOSType = OS_TYPE_SOLARIS_11;
			m_strKernelVersion = "11";
		}else if(m_strOSVersion.indexOf("5.12") != -1){
			m_nOSType = OS_TYPE_SOLARIS_12;
			m_strKernelVersion = "12";
		}
	
		
		if(strOSType.indexOf("i86") != -1) {
			m_nArchType = ARCH_TYPE_i386;
			m_strArchType = "i386";
		}	else {
			m_nArchType = ARCH_TYPE_SPARC;
			m_strArchType = "sparc";
		}
	}
	

	/**
	 * Entry point of the web download path; the separator callback starts queryFCDriverURL because
	 * m_bLocalFile is false.
	 */
	public void getWebFileInfo(){
		MainEntryPoint.getService().getFileSeparatorString(callbackGetFileSeparatorString);
		return;
	}
	
	/**
	 * Entry point of the local path: shows a modal upload dialog, and the upload finish handler
	 * continues the flow.
	 */
	public void uploadLocalFile()
	{
		
		m_UploadDialogBox = new DialogBox();
		m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
		m_UploadDialogBox.setText("File upload");
		
		
		DockPanel uploadPanel = new DockPanel();
	    m_UploadDialogBox.add(uploadPanel);
	    
	    
	    SANsurferButton btnSubmit = new SANsurferButton("Submit");
	    SingleUploader defaultUploader = new SingleUploader();
	    defaultUploader.setHeight("70px");
	    defaultUploader.setWidth("400px");
	    defaultUploader.setTitle("Please select driver file for update:");
	    // Static setting shared by every SingleUploader: 25*10000 = 250000.
	    SingleUploader.setUploadTimeout(25*10000);
		defaultUploader.addOnFinishUploadHandler(onFinishDriverFileUploadHandler);
		
		defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUpload3Servlet");
		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler() {
			
			public void onClick(ClickEvent event) {
				canceljButton_actionPerformed();
				
			}
		});
		
		
		Label heading1 = new Label("Please select driver file for this update:");
		heading1.setHeight("30px");
		uploadPanel.add(heading1,DockPanel.NORTH);
		uploadPanel.add(cancelButton,DockPanel.SOUTH);
		uploadPanel.add(defaultUploader, DockPanel.CENTER);
		uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);
		m_UploadDialogBox.setGlassEnabled(true);
		m_UploadDialogBox.center();
		// With m_bLocalFile true, the callback only stores the separator and starts no download.
		MainEntryPoint.getService().getFileSeparatorString(callbackGetFileSeparatorString);
	}

		
	/**
	 * Hides the upload dialog and re-enables the choose dialog's buttons through cleanUp.
	 */
	void canceljButton_actionPerformed() {
		
			m_UploadDialogBox.hide();
			this.cleanUp();
			
		
		}
	

	// Query RPC server side to obtain the driver URL
	public void  queryFCDriverURL() 
	{
		// getVendorName returns "Invalid" for unknown IDs, so only mapped vendors reach the server
		// query.
		String vendor = getVendorName();
		if (vendor.indexOf("Invalid")==-1) {
			MainEntryPoint.getService().queryFCDriverURL(m_strKernelVersion,vendor,m_strArchType, callbackQueryFCDriverURL);
		}else {
			displayResult("Invalid vendor ID: "+m_Adapter.getSubSystemVendorID());
			cleanUp();
		}
	}
		
	/**
	 * Maps the adapter's subsystem vendor ID to the vendor name used in the driver URL query and
	 * the install RPC. Two IDs both map to "hp", and any unlisted ID yields "Invalid".
	 */
	public String getVendorName()
	{
		int vendorID = m_Adapter.getSubSystemVendorID();
		
		if (vendorID == 3601 || vendorID == 4156) {
			return "hp";
		}
		else if (vendorID == 4215) {
			return "rennemex";
		}
		else if (vendorID == 4116) {
			return "ibm";
		}
		else if (vendorID == 4136) {
			return "dell";
		}
		else if (vendorID == 32902) {
			return "intel";
		}
		else if (vendorID == 4147) {
			return "nec";
		}
		else if (vendorID == 4151) {
			return "cisco";
		}
		
		return "Invalid";
	}

	/**
	 * Receives the driver URL; it is trimmed before the empty check, so a whitespace-only reply is
	 * rejected like an empty one.
	 */
	final AsyncCallback callbackQueryFCDriverURL = new AsyncCallback() {

		public void onSuccess(Object result) {
			
			String url = (String) result;
			
			m_DriverURL = url.trim();
			// Get FC driver from URL
			if(m_DriverURL.length()>0) {
				getWebDriverFile(); 
			} else {
				displayResult("URL driver file is invalid.");
				cleanUp();
			}
			
		}

		// Ends the flow without a message to the user.
		public void onFailure(Throwable caught) {
				caught.printStackTrace();
				cleanUp();
		}

	};

	/**
	 * Stores the separator; in the web path it also continues to the vendor-based URL query.
	 */
	final AsyncCallback callbackGetFileSeparatorString = new AsyncCallback() {

		public void onSuccess(Object result) {
			
			m_strFileSeparator = (String) result;
			
			if (!m_bLocalFile) {
				queryFCDriverURL();
			}
		}

		public void onFailure(Throwable caught) {
				caught.printStackTrace();
				cleanUp();
		}

	};
	
	
	/**
	 * Local path: the server's answer replaces the uploaded temporary path, and that path, not the
	 * file name, is what inspectSolarisDriverFile gets.
	 */
	final AsyncCallback callbackGetDriverTmpPath = new AsyncCallback() {

	 		public void onSuccess(Object result) {
	 			
	 			m_strDriverTmpPath = (String) result;
	 					 			
	 			
	 			if(m_strDriverTmpPath.length()>0) 
	 			{
				    inspectSolarisDriverFile(m_strDriverTmpPath);
				    
	 			} else {
	 				
	 				displayResult(m_strDriverTmpPath + " Invalid path to driver file."); 
	 				cleanUp();
	 			}			
	 			
	 		}

	 		public void onFailure(Throwable caught) {
	 				caught.printStackTrace();	
	 				displayResult("Driver file validation FAILED.");
	 				cleanUp();
	 		}

	 	};
	
	
	   /**
	    * Runs only on a successful upload; for any other status the dialog stays open.
	    */
	   private IUploader.OnFinishUploaderHandler onFinishDriverFileUploadHandler = new IUploader.OnFinishUploaderHandler() {
	   		public void onFinish(IUploader uploader) {
	   			if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
	   				m_UploadDialogBox.hide();
	   				IUploader.UploadedInfo info = uploader.getServerInfo();
	   				String response = info.message;
	   				// Splits at the last ';', so "x;y;z" gives the temporary path "x;y" and the
	   				// file name "z".
	   				m_strDriverTmpPath = response.substring(0, response.lastIndexOf(";"));
	   	        	m_strDriverFileName = response.substring(response.lastIndexOf(";") + 1 ,response.length());
	   	        
	   	        
	   	 			MainEntryPoint.getService().getDriverTmpPath(m_strDriverTmpPath, callbackGetDriverTmpPath);
	   				// reset
	   				uploader.reset();
	   		}
	   	}
	  };
	
	
	/**
	 * Splits on '-' and then switches the tokenizer to '.', so the leading dash of the version
	 * part is kept. For "qlc-s10-i386-0101-3.15.Z" the tokens are "qlc", "s10" (m_OSDriverInfo),
	 * "i386" (m_ArchDriverInfo), "0101", then "-3" and "15", giving "qlc-0101-3.15". If a token is
	 * missing, the result stays "", which checkFileVersion rejects.
	 */
	public String getDriverVersion(String strVersion) {
			
			String delimDash = "-";
		    String delimDot = ".";
		    String version = "";
			StringTokenizer st = new StringTokenizer(strVersion,delimDash);
			if(strVersion.startsWith("qlc-")){
				 
				String str = st.nextToken(delimDash);
				if(st.hasMoreTokens()) {
					 m_OSDriverInfo = st.nextToken(delimDash);
					 if(st.hasMoreTokens()) {
						 m_ArchDriverInfo = st.nextToken(delimDash);
						 if(st.hasMoreTokens()) {
							 String strdate = st.nextToken(delimDash);
							 if(st.hasMoreTokens()) {
								 // nextToken with a new delimiter set changes the set for every
								 // later call; the remaining text starts with '-', which is no
								 // longer a delimiter.
								 String strmajor = st.nextToken(delimDot);
								 if(st.hasMoreTokens()){
									 String strminor = st.nextToken(delimDot);
									 version = str + "-" + strdate + strmajor + "." + strminor;
								 }
							 }
						 }
					 }
				}
			}
			else if(strVersion.startsWith("oracle-")){
					
					// The oracle form has one more dash token before the fourth one, which is read
					// into strfcXX and dropped.
					String str = st.nextToken(delimDash);
					if(st.hasMoreTokens()) {
						 m_OSDriverInfo = st.nextToken(delimDash);
						 if(st.hasMoreTokens()) {
							 m_ArchDriverInfo = st.nextToken(delimDash);
							 if(st.hasMoreTokens()) {
								 String strfcXX = st.nextToken(delimDash);
								 String strdate = st.nextToken(delimDash);
								 if(st.hasMoreTokens()) {
									 String strmajor = st.nextToken(delimDot);
									 if(st.hasMoreTokens()){
										 String strminor = st.nextToken(delimDot);
										 version = str + "-" + strdate + strmajor + "." + strminor;
									 }
								 }
							 }
						 }
					}
			}
			else 
			{
				 
				 
				  // The caller also sees "" and shows its own message, which replaces this one in
				  // the shared message dialog.
				  displayResult("Cannot get version.");
				  cleanUp();
				
			}
			
			return version;
		}
		
		 

	/**
	 * Web path: the reply is the downloaded file's path, stored after GeneralUtils.stripChars; the
	 * emptiness test uses the raw reply trimmed.
	 */
	final AsyncCallback callbackGetFCDriverFileFromURL = new AsyncCallback() {
			public void onSuccess(Object result) {
				
				String strDriverPath = (String) result;
								
				// The stripped path is what requestUpdateDriver later passes to the install RPC.
				m_strDriverTmpPath = GeneralUtils.stripChars(strDriverPath);
				
				if ((strDriverPath.trim()).length() > 0) {
					
					MainEntryPoint.getService().
					                getFileName(m_strDriverTmpPath,callbackGetFileName);
					
				} else {
					
					displayResult("Unable to get file: "+ strDriverPath);
					cleanUp();
				}
				 					
			}

			public void onFailure(Throwable caught) {
				
				displayResult("Unable to get FC driver file from URL.");
				cleanUp();
				
			}

		};
		
	/**
	 * Receives the name of the downloaded file, which becomes m_strDriverFileName and is passed on
	 * for the extension check.
	 */
	final AsyncCallback callbackGetFileName = new AsyncCallback() {

			public void onSuccess(Object result) {
				
				String strDriverPath = (String) result;
				m_strDriverFileName = GeneralUtils.stripChars(strDriverPath);
								 					
				if(m_strDriverFileName!= null && m_strDriverFileName.length()>0) {
					inspectSolarisDriverFile(m_strDriverFileName);	
		
			    } else {
					
					displayResult("Unable to get file: "+ m_strDriverTmpPath);
					cleanUp();
				}
				
			}

			public void onFailure(Throwable caught) {
				
				 displayResult("unable to get FC driver file from URL.");
				 cleanUp();
		
			}

		};
	
/**
 * Checks only the extension of fName, which is a path in the local flow and a name in the web
 * flow; the later version checks read m_strDriverFileName instead. For example, "a.Z" passes and
 * "a.gz" fails, while names under 4 characters fail at once.
 */
public void inspectSolarisDriverFile(String fName)
{
		 			
		boolean bValid = true;
		if (fName.length() < 4) {
			displayResult("File is invalid.");
			cleanUp();
			return;
		}
		
		// With no '.', pos is -1 and the whole name becomes the extension, so "abcz" fails the
		// test.
		int pos = fName.lastIndexOf('.');
		String ext = fName.substring(pos + 1);
		
		
		// Check for *.z or *.Z extension
		if (!ext.equals("z") && !ext.equals("Z")) 
		{
			bValid = false;
		}
		if (bValid) {
		
			// Disables the choose dialog's buttons while the checks and the update run; cleanUp
			// enables them again.
			m_ChooseDriverDialog.updateButtonCtrl(false);
			displayResult("Inspecting selected file. Please wait...");
			checkFileVersion();
	    
		} else {
	
			displayResult("Driver file " + fName + " is invalid or is not supported.");
			cleanUp();
		}
		
	}

	public void  getWebDriverFile()
	{
		MainEntryPoint.getService().getFileFromURL(m_DriverURL,false,callbackGetFCDriverFileFromURL);
	}

		/**
		 * Runs three checks in turn: the name must contain "qlc-" and parse to a version; the name
		 * must match the host's architecture; and m_OSDriverInfo must match the kernel release.
		 * Only when all pass does it go on to the confirmation step.
		 */
		public void checkFileVersion() 
		{
			m_MessageDisplayDialog.hide();
			boolean bValid = true;
			String strFileName = this.m_strDriverFileName;	
			
			// getDriverVersion needs a "qlc-" or "oracle-" prefix; an oracle name passes here only
			// if it also contains "qlc-" somewhere.
			if (m_strDriverFileName.indexOf("qlc-") == -1) {
				displayResult("Driver file " + strFileName+ " is either invalid or unsupported.");
				cleanUp();
				
				return;
			}
				
			String strVersion2 = getDriverVersion(strFileName);
						
			if (strVersion2 == null || strVersion2.length() <= 0 )
			{
				displayResult("Driver file " + strFileName + " is either invalid or unsupported.");
				cleanUp();
				return;
				
				
			} else {
				
				//Check for OS type
				if(m_Host.isSolarisSparcHost()) {
							
					// A SPARC host needs "sparc" in the name and an x86 host needs "86"; a host
					// that is neither gets no architecture check.
					if(m_strDriverFileName.indexOf("sparc")== -1) 
						bValid = false;
				
				} else if((m_Host.isSolarisx86Host())){
					
					if(m_strDriverFileName.indexOf("86")==-1)
						bValid = false;
				
				}
				
				
				//Check for Version type
				if(m_nOSType == OS_TYPE_SOLARIS_10 ) {
					
					// m_OSDriverInfo was filled by getDriverVersion, which returned a non-empty
					// version, so it is set here; "s10" passes on Solaris 10.
					if(m_OSDriverInfo.indexOf("10")== -1)
						bValid = false; 
				} else if(m_nOSType == OS_TYPE_SOLARIS_11) {
					
					if(m_OSDriverInfo.indexOf("11")== -1)
						bValid = false; 
				}else if(m_nOSType == OS_TYPE_SOLARIS_12) {
					
					if(m_OSDriverInfo.indexOf("12")== -1)
						bValid = false; 
				}
				
				if(!bValid) {
				
					displayResult("Driver file " + strFileName + " is either invalid or unsupported.");
					cleanUp();
					return;
				}
				
				validateDriverVersion(strVersion2);
			
			}
		}
		
			/**
			 * Shows the new and the installed versions in a Yes/No dialog; the update itself
			 * starts only from its Yes button.
			 */
			public void  validateDriverVersion(String driverFileVersion) 
			{   
				
				String curVerString;
				String intVerString;
				String intCurVerString;
				m_MessageDisplayDialog.hide();
				
				if (driverFileVersion == null) {
					
					displayResult("Invalid driver version.");
					cleanUp();
					return; 
				}
				
				// Rejects versions containing both "qlc-" and "oracle".
				if (driverFileVersion.indexOf("qlc-")!=-1 && driverFileVersion.indexOf("oracle")!=-1 ) {
					 displayResult("Driver file " + driverFileVersion + " is not supported.");
					 cleanUp();
					 return;
				}
					 	
				
			
				// The versions are shown as strings only; no ordering between the installed and
				// the new version is checked.
				curVerString =  m_Adapter.getDeviceDriverVersion();
				intVerString = driverFileVersion;
				intCurVerString = curVerString;
				
				
				String message = HBAConstants.getString("driver_version_check_message_1") + intVerString + ".\n" +
					  HBAConstants.getString("driver_version_check_message_2") + intCurVerString + ".\n\n" + 
					  HBAConstants.getString("driver_version_check_message_3") + "\n";
					  
					  DriverUpdateYesNoDialog dlg = new DriverUpdateYesNoDialog(this,message );
					  dlg.center();
					  dlg.show();	 
			}		
			/**
			 * Called by the Yes button after the dialog hides itself.
			 */
			protected void handleUpdateYesButtonOnClick()
	        {          
					
				   requestUpdateDriver(); // now update user confirmed	            
			}
			
		
	        /**
	         * Called by the No button; the flow ends with the buttons enabled again.
	         */
	        public void handleUpdateNoButtonOnClick()
	        {   
	        	
	        	cleanUp();
	        	
	        
	        }
	        
	   /**
	    * Holds the driver path and callback for the install RPC, so the call can be issued either
	    * at once or later by PasswordDialog.
	    */
	   public class UpdateDriverIssueRequest implements IssueRequest, RestorePanel {
	   
        AsyncCallback m_Async = null;
        String m_absDriverPath = null;
        
        UpdateDriverIssueRequest(String path, AsyncCallback async) {
        	m_absDriverPath = path;
            m_Async = async;
        }
        /**
         * Shows the shared progress dialog and then sends host name, security context, driver path
         * and vendor name to the server.
         */
        public void issueRequest()
        {	m_MessageDisplayDialog.hide();
            MainEntryPoint.m_DriverUpdateMsgDlg.setGlassEnabled(true);                  
            MainEntryPoint.m_DriverUpdateMsgDlg.show();
            MainEntryPoint.m_DriverUpdateMsgDlg.center();
            MainEntryPoint.m_DriverUpdateMsgDlg.setText("Solaris "+HBAConstants.getString("driver_update_title"));
            MainEntryPoint.m_DriverUpdateMsgDlg.setTextToDisplay("Solaris driver update is in progress. Please wait....");
            
            MainEntryPoint.getService().FCSolarisDriverUpdate(m_Host.getHostName(), 
                                                          m_Host.getSecurityContext(),
                                                          m_absDriverPath,
                      									  getVendorName(),
                                                          m_Async);
        }
		/**
		 * Hides the message dialog, unlike the outer cleanUp, but leaves the progress dialog and
		 * the timer untouched.
		 */
		public void cleanUp()
		{
		    m_MessageDisplayDialog.hide();
		    m_ChooseDriverDialog.updateButtonCtrl(true);
			m_bUpdating = false;
		}
    }
	
	/**
	 * Handles the install reply. A 20-second timer is scheduled first; cleanUp cancels it on every
	 * branch except a non-null status whose value is null, so only that case shows the timer's
	 * message.
	 */
	final AsyncCallback callbackUpdateDriver = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
           PStatus status = (PStatus) result;
           
           if(m_TimerContinueMsg != null){
				m_TimerContinueMsg.cancel();
				m_TimerContinueMsg = null;
			}
			
			// Any earlier timer was cancelled just above, so only one fallback message can ever be
			// pending.
			m_TimerContinueMsg = new Timer()
			{
			@Override
			public void run()
			{
				m_ChooseDriverDialog.updateButtonCtrl(true);
				MainEntryPoint.m_DriverUpdateMsgDlg.setDisplayCompletionMsg(false);
			    MainEntryPoint.m_DriverUpdateMsgDlg.hide();
			    displayResult("Driver update should be done by now. Please reboot system. Please close this window.");
			    cleanUp();
				
			}
			
		};
		
		m_TimerContinueMsg.schedule(20000);
           
           
           // status.value.iStatus picks the message: 0 means success, -3 means a wrong password,
           // and any other value means failure.
           if(status != null){
           if(status.value != null) { 
	              String statusStr = new String(status.value.acStatus);
	              GeneralUtils.stripChars(statusStr);
	              
	              if (status.value.iStatus == INSTALL_DRIVER_STATUS_OK)
	              {
	                  displayResult("Driver update should be done by now. Please reboot system.\n. \tPlease close this window.");
	                  
	              }
	              else if(status.value.iStatus == -3)
	              { 
	            	  /* unset the security context for the next session */
	                  m_Host.setSecurityContext(null);
	                  
	                  // The security context was cleared just above, so the next
	                  // requestUpdateDriver asks for a password again.
	                  displayResult(HBAConstants.getString("unable_to_update_driver") + " Invalid Password");
	              }
	              else
	              {
	                  displayResult(HBAConstants.getString("unable_to_update_driver"));
	              }
	             
	              cleanUp();
	          }
           }
           
           else {
        	     displayResult(HBAConstants.getString("unable_to_update_driver"));
        	     cleanUp();
        	   
           }
          
        }
        
        // cleanUp leaves the message dialog alone, so the failure text shown after it stays
        // visible.
        public void onFailure(Throwable caught)
        {
        	cleanUp();
            displayResult(HBAConstants.getString("unable_to_update_driver"));
              
        }

        
    };
    
    /**
     * Asks for a password when the host has no security context; otherwise it copies the host's
     * context into m_Security and issues the request at once.
     */
    public void requestUpdateDriver()
    {		

    	this.m_MessageDisplayDialog.hide();
        UpdateDriverIssueRequest request = new UpdateDriverIssueRequest(this.m_strDriverTmpPath,callbackUpdateDriver);
        
        if (m_Host.getSecurityContext() == null) {
            PasswordDialog dlg = new PasswordDialog(request, m_Host, 
                                                    HBAConstants.getString("secure_check_title"), true, 
                                                    m_Security,false);
            dlg.setGlassEnabled(true);
            dlg.center();
            dlg.setVisible(true);
        } else {
            m_Security = m_Host.getSecurityContext();
            request.issueRequest();
        }
        
	               
    }
    
    /**
     * All messages share one dialog, so each call replaces the text of the one before.
     */
    public void displayResult(String msgContent)
	{		
		
		m_MessageDisplayDialog.setTextToDisplay(msgContent);
		m_MessageDisplayDialog.center();
		m_MessageDisplayDialog.show();

		

	}

	/**
	 * Hides the progress dialog, enables the buttons again and cancels any pending fallback timer;
	 * the result dialog stays visible.
	 */
	public void cleanUp()
	{
		
		MainEntryPoint.m_DriverUpdateMsgDlg.setDisplayCompletionMsg(false);
	    MainEntryPoint.m_DriverUpdateMsgDlg.hide();
		m_ChooseDriverDialog.updateButtonCtrl(true);
		m_bUpdating = false;
		if(m_TimerContinueMsg != null){
			m_TimerContinueMsg.cancel();
			m_TimerContinueMsg = null;
		}
		
	}
	
	/**
	 * Drops the references to the message dialog and the timer, then delegates to the superclass.
	 */
	protected void  finalize() throws Throwable
	{
        m_MessageDisplayDialog = null;
        m_TimerContinueMsg  = null;
		super.finalize();
	}
	
	
	// ---------------------------------------------------------------------------------------
   
	
    
    
   public class DriverUpdateYesNoDialog extends DialogBox
    {
        
        VerticalPanel mainPanel = new VerticalPanel();
        VerticalPanel vp = new VerticalPanel();
        SANsurferStaticLabel label = new SANsurferStaticLabel("Solaris "+HBAConstants.getString("driver_version_check_title"));
        TextArea txtDisplay = new TextArea();
        HorizontalPanel buttonPanel = new HorizontalPanel();
        SANsurferButton YesButton = new SANsurferButton("Yes");
        SANsurferButton NoButton = new SANsurferButton("No");
        String txtToDisplay = null;
        FCSolarisPortDriverUpdateHandler m_UpdateHandler = null;
        
        /**
         * Confirmation dialog whose buttons hide it and then call back into the given handler;
         * init builds the whole layout and wiring.
         */
        public DriverUpdateYesNoDialog(FCSolarisPortDriverUpdateHandler handler, String txt)
        {
        
            this.m_UpdateHandler = handler;
            this.txtToDisplay = txt;
            init();
        }

        public void init()
        {
            
        	this.mainPanel.setSize("410px", "200px");
			this.vp.setSize("400px", "200px");
        	setText("Solaris "+HBAConstants.getString("driver_update_title"));
            vp.add(label);
            txtDisplay.setSize("350px", "200px");
            txtDisplay.setVisibleLines(7);
            txtDisplay.setText(txtToDisplay);
            txtDisplay.setReadOnly(true);
            vp.add(txtDisplay);
            buttonPanel.setSize("35%", "10%");
            buttonPanel.add(YesButton);
            buttonPanel.add(NoButton);
            buttonPanel.setCellVerticalAlignment(NoButton, HasVerticalAlignment.ALIGN_MIDDLE);
            buttonPanel.setCellVerticalAlignment(YesButton, HasVerticalAlignment.ALIGN_MIDDLE);
            buttonPanel.setCellHorizontalAlignment(YesButton, HasHorizontalAlignment.ALIGN_CENTER);
            buttonPanel.setCellHorizontalAlignment(NoButton, HasHorizontalAlignment.ALIGN_CENTER);
            buttonPanel.setSpacing(10);
            vp.setSpacing(20);
            mainPanel.add(vp);
            mainPanel.add(buttonPanel);
            this.setWidget(mainPanel);        
            // Hides before delegating, so no second click can reach the handler.
            YesButton.addClickHandler(new ClickHandler()
            {
            	public void onClick(ClickEvent event)
            	{
            		DriverUpdateYesNoDialog.this.hide();
            		m_UpdateHandler.handleUpdateYesButtonOnClick();
            	}
            	
            });
            
            NoButton.addClickHandler(new ClickHandler()
            {
            	public void onClick(ClickEvent event)
            	{
            		DriverUpdateYesNoDialog.this.hide();
            		m_UpdateHandler.handleUpdateNoButtonOnClick();
            	}
            	
            });

        
            // Register ids of the Yes/No buttons for automated testing
            attachIds();
        }
    	/**
    	 * Registers the Yes and No buttons under the "sahi_driver_" prefix, only when automation
    	 * is enabled.
    	 */
    	public void attachIds() {
        	AutomationTestDriver testDriver = AutomationTestDriver.get();
        	
        	if(testDriver.isAutomationEnabled()) {
        		Map<String, Widget> widgetmap = new HashMap<String, Widget>();
        		widgetmap.put("yesButton", YesButton);
        		widgetmap.put("noButton", NoButton);
        		testDriver.attachIdForElements("sahi_driver_", widgetmap);
        	}
        
        }
      
       
    }
    
	/**
	 * Does nothing here; files go through inspectSolarisDriverFile instead.
	 */
	@Override
	public void applyDriverFile(String driverFile) {
	}
	/**
	 * Returns null even after a file has been chosen; the chosen name is kept in
	 * m_strDriverFileName.
	 */
	@Override
	public String getDriverFileName() {
	return null;
	}
	/**
	 * Returns null; the path in use is kept in m_strDriverTmpPath.
	 */
	@Override
	public String getDriverFullPath() {
	return null;
	}
  
 
	
}
