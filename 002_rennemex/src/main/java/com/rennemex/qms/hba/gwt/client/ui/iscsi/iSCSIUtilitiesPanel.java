/*
 * Runs a firmware or flash update for one iSCSI HBA as a chain of asynchronous steps. Clicking the
 * update button opens an upload dialog, and the uploaded file's server path goes to a file-info
 * RPC, a version prompt and a password check. After that, sequence numbers are refreshed, the
 * update is sent, the agent config is refreshed and the adapter and VPD data are reloaded. Each
 * RPC reply re-enters iSCSIGwtResponse, which routes by call type to the next step. The shared
 * state is m_HBA, m_FlashFileServerPath and the HBA operation states 4 and 2, and every end of the
 * chain re-enables the buttons and tells the parent panel the update has finished.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.RpcHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.RestorePanel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class iSCSIUtilitiesPanel extends VerticalPanel  implements IssueRequest, ClickHandler, iSCSIGwtRpcResponse, RestorePanel {
	/**
	 * Caption is set by setData: the entire-flash title for pSeries HBAs, the firmware title
	 * otherwise.
	 */
	private SANsurferButton m_UpdateFlashButton ;
    /**
     * Checked only when the HBA allows a reset, and its value is passed to the update RPC to ask
     * for a commit by card reset.
     */
    private SansurferCheckBox m_EnableResetToCommit;
    HorizontalPanel m_ButtonPanel = new HorizontalPanel();    
    private HBA m_HBA;	
	/**
	 * Server-side path of the uploaded file, taken from the upload servlet's reply message; later
	 * RPCs read it and it is deleted at every end of the chain.
	 */
	private String m_FlashFileServerPath = null;
	/**
	 * Set when the update reply reports a rejected password, so the next password dialog shows its
	 * warning label; cleared as soon as it has been shown.
	 */
	private boolean invalidPassword = false;
    private iSCSIPasswordDialog m_PasswordDialog;
	private iUtilityTabPanel m_parentPanel;
    /**
     * Password buffer handed to the password dialog; issueRequest reads acPassword from it to see
     * whether anything was entered.
     */
    private Security m_FCSecurity = new Security();
    /**
     * Receives either the host's saved iSCSI security or the converted typed password in
     * issueRequest.
     */
    private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();    
    
    /**
     * Passed as the fileType argument of getiSCSIFileInfo for pSeries HBAs; QL4XXX_TYPE_CARD is
     * used for all others.
     */
    public static int PSERIES_TYPE_CARD		= 1;
    public static int QL4XXX_TYPE_CARD		= 2;
    /**
     * Searched for anywhere in the file-info reply; without it the file is rejected.
     */
    public static String GOOD_STATUS		 		= "status=good";    
    public static String VERSION_KEY		 		= "version=";        
    public static String SELECT_DIALOG_TITLE 	= "Select file to use for this update:";            
    /**
     * Splits the file-info reply into tokens before the version key is looked for.
     */
    public static String FILE_INFO_DELIMITER		= ";";            
    
    /**
     * Each title below is read from the external string table, with the given text as the
     * fallback.
     */
    public static String ALL_FLASH_BUTTON_TITLE 	= iSCSIConstants.getExtString(  "iscsi.util.update.all.flash.label"        , "Update Entire Flash");        
    public static String COMMIT_SELECTION_CHECKBOX_TITLE 	= iSCSIConstants.getExtString(  "iscsi.util.update.all.flash.commit.label"        , "Commit update with a card reset after update");        
    public static String FIRMWARE_BUTTON_TITLE 	= iSCSIConstants.getExtString(  "iscsi.util.update.fw.flash.label"        , "Update Firmware");      
    public static String FLASH_UPDATE_SUCCESS 	= iSCSIConstants.getExtString(  "iscsi.util.update.fw.flash.successful"        , "FW Update Completed Successfully\n\nNow Refreshing Configuration");      
    public static String FLASH_UPDATE_SUCCESS_BFS 	= iSCSIConstants.getExtString(  "iscsi.util.update.fw.flash.successful.bfs"      , "FW Update Completed Successfully\n\nBecause of iSCSI boot configuration, an operating system reboot is required to activate changes\n\n");         
    public static String FLASH_UPDATE_SUCCESS_NORESET 	= iSCSIConstants.getExtString(  "iscsi.util.update.fw.flash.successful.bfs"      , "FW Update Completed Successfully\n\nCommit update has not been selected, therefore an operating system reboot is required to activate changes\n\n");         
    public static String INCORRECT_PASSWORD 	= iSCSIConstants.getExtString(  "iscsi.util.update.flash.bad.password"      , "Operation Canceled:\n\nIncorrect Password");         
    public static String FLASH_UPDATE_ERROR_PREFIX 	= iSCSIConstants.getExtString(  "iscsi.util.update.flash.error.prefix"      , "Operation Canceled:\n\n");         

    private AutomationTestDriver testDriver = AutomationTestDriver.get();

    //Construct the frame
    public iSCSIUtilitiesPanel(HBA thisHba, iUtilityTabPanel parent) {
		// m_HBA may be null; jbInit and enableButtons test for null before calling getSuperHBA.
		m_HBA = thisHba;
		m_parentPanel = parent;
        try  {
            // Any exception is printed and swallowed, so the panel may stay partly built.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }        
    }

    //Component initialization
    private void jbInit()  {    			
		m_UpdateFlashButton= new  SANsurferButton(ALL_FLASH_BUTTON_TITLE); 
        m_EnableResetToCommit= new  SansurferCheckBox(COMMIT_SELECTION_CHECKBOX_TITLE);
        m_EnableResetToCommit.setWordWrap(false);
        // Kept hidden; it only takes the right-hand cell of the button row.
        SANsurferButton spacerButton= new  SANsurferButton("SpacerButton");
        	// disable reset to commit checkbox, depending on the type of device
        	// .. when reset is disabled for this device
        if ( (m_HBA == null) 
        		|| (m_HBA.getSuperHBA().getResetProtectBiosRequired())	
        	    || (m_HBA.isHilda() && iSCSIConstants.isHildaNoFullReset())
        	    || (m_HBA.getSuperHBA().getResetProtectFCBiosRequired())
        	)
        {
        		// .. do nothing (default is turned off and disabled)
        }
        else
        {        	
        	m_EnableResetToCommit.setValue(true);
        }
        
        m_UpdateFlashButton.addClickHandler(this);       
        // The checkbox also reports to onClick, which ignores every source but the update button.
        m_EnableResetToCommit.addClickHandler(this);             
        // Runs after the default value is set, so an HBA without flash support gets the checkbox
        // cleared again here.
        enableButtons(true);
        m_ButtonPanel.add(m_UpdateFlashButton);     
        m_ButtonPanel.add(m_EnableResetToCommit); 
        m_ButtonPanel.add(spacerButton);

        this.add(m_ButtonPanel);

        m_ButtonPanel.setSize("80%", "60px");
        this.setCellHeight(m_ButtonPanel, "10%");
        m_ButtonPanel.setCellHorizontalAlignment(m_UpdateFlashButton, HasHorizontalAlignment.ALIGN_LEFT);
        m_ButtonPanel.setCellVerticalAlignment(m_UpdateFlashButton, HasVerticalAlignment.ALIGN_MIDDLE);
        m_ButtonPanel.setCellHorizontalAlignment(m_EnableResetToCommit, HasHorizontalAlignment.ALIGN_LEFT);
        m_ButtonPanel.setCellVerticalAlignment(m_EnableResetToCommit, HasVerticalAlignment.ALIGN_MIDDLE);
        m_ButtonPanel.setCellHorizontalAlignment(spacerButton, HasHorizontalAlignment.ALIGN_RIGHT);
        m_ButtonPanel.setCellVerticalAlignment(spacerButton, HasVerticalAlignment.ALIGN_MIDDLE);
        spacerButton.setVisible(false);
        
        // Must follow the button's creation, since the test driver gets the widget itself.
        attachId();
    }

    /**
     * Applies two gates in order, reset permission and then flash support, so the second can
     * override the first. For example, with enable true on a resettable HBA whose adapter lacks
     * flash support, the checkbox is first enabled and then unchecked and disabled with the
     * button.
     */
    public void enableButtons(boolean enable){
    	   boolean editable = enable;
    	   
    	   
        if ( (m_HBA == null) 
        		|| (m_HBA.getSuperHBA().getResetProtectBiosRequired())	
        	    || (m_HBA.isHilda() && iSCSIConstants.isHildaNoFullReset())
        	    || (m_HBA.getSuperHBA().getResetProtectFCBiosRequired())
        	)
        {
        		// reset is not allowed for this device: turn off and disable
        		m_EnableResetToCommit.setValue(false);
        		m_EnableResetToCommit.setEnabled(false);
        }
        else
        {
        	m_EnableResetToCommit.setEnabled(editable);
        }
        
        // A null HBA skips this test, so the button follows the enable argument even though the
        // checkbox stays off.
        if ( (m_HBA != null) && (!MainEntryPoint.instance().isSupportFlashHelgaStorage(m_HBA.getiSCSIAdapter()))){
        	m_UpdateFlashButton.setEnabled(false);
        	m_EnableResetToCommit.setValue(false);
        	m_EnableResetToCommit.setEnabled(false);
        }else{
        	m_UpdateFlashButton.setEnabled(editable);
        }
    }
    

    /**
     * Swaps the button caption for the HBA type, then refreshes the header and re-applies both
     * button gates for the new HBA.
     */
    public void setData(HBA hba){
		m_HBA = hba; 
		if (hba!= null)
		{
		    if (hba.isPSeries())
		    	m_UpdateFlashButton.setHTML(ALL_FLASH_BUTTON_TITLE );
		    else
			    m_UpdateFlashButton.setHTML(FIRMWARE_BUTTON_TITLE );
		}
		setHeaderData(hba);
		enableButtons(true);
    }
    
    /**
     * Only stores the HBA; the caption, header and button states are left as they are.
     */
    public void setHba(HBA hba){ 
		m_HBA = hba; 
    }

    DialogBox m_UploadDialogBox=null;
    
    /**
     * Builds a fresh modal upload dialog on every click and disables the buttons while it is open.
     * The chain continues in onFinishFlashUploaderHandler, and Cancel is the only way out that
     * re-enables them.
     */
    public void uploadFileToServer() {

    		m_UploadDialogBox = new DialogBox();
    		m_UploadDialogBox.setText("File upload");
            m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
            DockPanel uploadPanel = new DockPanel();
            m_UploadDialogBox.add(uploadPanel);

            SingleUploader defaultUploader = new SingleUploader();
            defaultUploader.setTitle("Flash File for Update") ;
            SingleUploader.setUploadTimeout(120000)  ; // 2 MIN TIMEOUT FOR UPLOAD
            defaultUploader.addOnFinishUploadHandler(onFinishFlashUploaderHandler);
            // The servlet path is rooted at the application name, so uploads go to the same web
            // application.
            defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");
            
            SANsurferButton cancelButton = new SANsurferButton("Cancel");
            cancelButton.addClickHandler(new ClickHandler() {          
                public void onClick(ClickEvent event)  {                
                	canceljButton_actionPerformed();     
                	enableButtons(true);
                	// Cancel also tells the parent the update finished, which ends the run as any
                	// other exit would.
                	m_parentPanel.fireFlashUpdateFinish();                	
                }
            });              
                        
            SANsurferValueLabel heading1 = new SANsurferValueLabel( SELECT_DIALOG_TITLE);
            uploadPanel.add(heading1,  	            DockPanel.NORTH);
            uploadPanel.add(cancelButton,  	        DockPanel.SOUTH);
            uploadPanel.add(defaultUploader, DockPanel.CENTER);
            uploadPanel.setCellHorizontalAlignment(cancelButton,HasHorizontalAlignment.ALIGN_RIGHT);	           
    
    	m_UploadDialogBox.setGlassEnabled(true) ;
    	m_UploadDialogBox.center();
    	// Disabling comes after the dialog is shown, so the button can't start a second upload
    	// meanwhile.
    	enableButtons(false);
	}
	
	void canceljButton_actionPerformed()  {
		m_UploadDialogBox.hide();
	}	
	
    /**
     * Continues the chain after an upload. On success the dialog closes, the reply message becomes
     * the server file path and the file is checked through displayFileInfoForContinue. On failure
     * only an alert is shown, and the dialog stays open for Cancel.
     */
    private  IUploader.OnFinishUploaderHandler onFinishFlashUploaderHandler = new IUploader.OnFinishUploaderHandler()	{
    	public void onFinish(IUploader uploader) {
    		if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
    			m_UploadDialogBox.hide(); 
    			// Get info from the server response.
    			IUploader.UploadedInfo info = uploader.getServerInfo();
    			String response;
    			if (info != null) {
    				response = info.message;
    			} else {
    				// With no server info the path becomes null, and that null is still passed to
    				// the file-info RPC.
    				response = null; 
    			}
    			m_FlashFileServerPath = response;
    			TraceClient.traceAt(TraceClient.LEVEL_COM, "Uploaded Flash File to Server, Full Path=" + m_FlashFileServerPath);
        		displayFileInfoForContinue();
        		// Reset the uploader to allow for more uploading.
        		uploader.reset();
    		} else {
    			Window.alert("Error uploading Flash File to Server, Full Path=" + m_FlashFileServerPath);
    		} 
    	}
	};
	
    /**
     * Returns the text after the version key in the first token that contains it, or "N/A" when
     * none does or the input is empty. For example, "status=good;version=5.01;x" yields the tokens
     * "status=good", "version=5.01" and "x", and the second gives substring(8) = "5.01". The
     * substring starts at the key's length, so the key is taken to open the token.
     */
    private String extractVersion( String input ){
    	String version = "N/A";
    	StringTokenizer st = new StringTokenizer( input, FILE_INFO_DELIMITER );
        while ( st.hasMoreTokens() ) {
            String currentElement = st.nextToken();
            if (currentElement.indexOf(VERSION_KEY) >= 0) {
            	version = currentElement.substring(VERSION_KEY.length());
            	break;
            }
        }
    	return version;
    }
    
    /**
     * Guards displayFileInfoForContinue against overlapping calls; both the success and failure
     * callbacks clear it.
     */
    private boolean m_displayFileInfoForContinueRequestPending = false;
            
    /**
     * Returns -1 without sending anything while a previous file-info request is pending; otherwise
     * sends the request and returns 0 at once, and the callback decides the outcome. Needs m_HBA
     * and m_FlashFileServerPath to be set.
     */
    public int displayFileInfoForContinue(){
      	int statusReturn = 0;
    	if (m_displayFileInfoForContinueRequestPending){
    		statusReturn = -1;
    		return statusReturn;
    	}
    	
        AsyncCallback callbackiSCSIFileInfo = new AsyncCallback() { 
            public void onSuccess(Object result) {
            	String fileVersion = null;
            	String flashVersion = null;
            	boolean goodFileStatus = false;
            	m_displayFileInfoForContinueRequestPending = false;

            	boolean continueUpdate = false;
            	if( result != null ){
                	// A null reply leaves fileVersion null, so the next check fails too and the
                	// file is deleted.
                	goodFileStatus = (((String) result).indexOf(GOOD_STATUS) >= 0);
            		fileVersion = extractVersion( (String) result );
                	// The version shown for comparison is the option ROM version on pSeries HBAs
                	// and the firmware version otherwise.
                	flashVersion = m_HBA.isPSeries() ? m_HBA.getOptRomVersion() : m_HBA.getFirmwareVersion();
            	}else{
	       			Window.alert("Either the specified file is invalid to flash update this card or there has been an issue uploading the file to the server");
            	}
            	
            	// A reply with no version key still passes, because extractVersion returns "N/A"
            	// and not an empty string.
            	if( (fileVersion != null) && (fileVersion.length() > 0) && goodFileStatus ){
	       			continueUpdate = PromptForContinue(fileVersion, flashVersion);
            	}
            	else{
	       			Window.alert("The specified file is invalid to flash update this card or there has been an issue uploading the file to the server");
            	}

            	if( continueUpdate ){
            		enableButtons(true);
            		// Buttons are re-enabled first; issueRequest disables them again once a
            		// password is settled.
            		getOperationPassword();
            	}
            	else{
            		enableButtons(true);
                    // A refused or invalid file is deleted from the server and the run is ended.
                    MainEntryPoint.getService().deleteAppFile( m_FlashFileServerPath, "", 7, callbackDeleteFile );
                	m_parentPanel.fireFlashUpdateFinish();
            	}
            }
            
            public void onFailure(Throwable caught)                { 
    			Window.alert("There has been an issue uploading the file to the server");
            	enableButtons(true);
            	m_displayFileInfoForContinueRequestPending = false;
            }
         };

         m_displayFileInfoForContinueRequestPending = true;
         int fileType = m_HBA.isPSeries() ? PSERIES_TYPE_CARD : QL4XXX_TYPE_CARD;
         // Ten zeroed options and empty program text are sent with every file-info request.
         int [ ] options = new int[10];
         String program_text = ""; 
         MainEntryPoint.getService().getiSCSIFileInfo(
        		                            m_HBA.getHost().getHostName(), 
        		                            m_FlashFileServerPath, 
                                             fileType, 
                                             options, 
                                             program_text, 
                                             callbackiSCSIFileInfo);
        return statusReturn;
    }

    private boolean PromptForContinue( String fileVersion, String flashVersion ){
        // "N/A" is shown without the "v" prefix; real versions get it, as in "v5.01".
        String fileVersionDisplay = fileVersion.equals("N/A") ? fileVersion : ("v" + fileVersion);
        final String Prompt = "The current version in Flash is v" + flashVersion + ".\n" + "The file version is " + fileVersionDisplay  + ".\n\n" + "Select OK to continue with the update.";
    	return Window.confirm(Prompt);
    }
            
    /**
     * Skips the dialog when the host already holds security for index 0 and isn't set to prompt
     * every time, and goes straight to issueRequest. Otherwise it opens the password dialog with
     * this panel as its request target and m_FCSecurity as its password buffer.
     */
    public void  getOperationPassword(){
		Host fcHost = m_HBA.getiSCSIAdapter().getHost();
		FullHost fullHost = m_HBA.getHost().getFullHost();
        boolean modal = true; 
        boolean issueOnCancel = true;

        FullHost fHost = m_HBA.getHost().getFullHost();
        if ( (fHost != null) && fHost.isSecuritySet( 0 )  && !fHost.isPromptSecurityEveryTime()){
        	issueRequest();
        }
        else{
        	m_PasswordDialog = new iSCSIPasswordDialog( this, fcHost, fullHost, 
                    HBAConstants.getString("secure_check_title"), modal, m_FCSecurity, 0, issueOnCancel, this );
        	m_PasswordDialog.setGlassEnabled(true) ;
            m_PasswordDialog.center();
            // Set after a rejected password, so the re-prompt shows the warning once before the
            // flag is cleared.
            if (invalidPassword){
            	m_PasswordDialog.getM_WarningLabel().setVisible(true);
            	invalidPassword = false;
            	TraceClient.traceAt(TraceClient.LEVEL_LOW, "Value test for invalidPassword=" + invalidPassword);
            }
        }
    }

   	/**
   	 * Settles which security to use, then starts the update. The host's saved security wins;
   	 * otherwise the typed password is converted through the dialog. With neither it re-enables the
   	 * buttons and stops. On continuing it marks the HBA with operation state 4 and refreshes the
   	 * sequence numbers, whose reply arrives as call type 19.
   	 */
   	public void issueRequest(){ 

   		String testString =iUtils.stripCharsNoNull( new String(m_FCSecurity.acPassword));
		FullHost fHost = m_HBA.getHost().getFullHost();
		if ( (fHost != null) && fHost.isSecuritySet(0) ){
    		TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIUtilitiesPanel: Using Configured/Saved Password");	
			m_Security   = fHost.getSecurity();
		}
		else
		{
 			if (testString != null && testString.length() > 0)  {
    			TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIUtilitiesPanel: User Entered Password and chose not save save for session");	
                 // Reached only after the dialog path, so m_PasswordDialog is set here.
                 m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
                }
    			else { 
    				enableButtons(true);
    				TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIUtilitiesPanel: No valid Password available and cancelled input");	
    				return;
    			}
 		}
   		
		// Buttons stay disabled from here until one of the ends of the chain re-enables them.
		enableButtons(false);
		String hostname = m_HBA.getHost().getHostName();
		m_parentPanel.fireFlashUpdateStart();	
		m_HBA.setOperationState(4);
		this.setHeaderData(m_HBA);

		    // PERFORM A GET REFRESH SEQ NUMBERS BEFORE SAVEFLASH/FW OPERATION
            // THIS WILL UPDATE CURRENT SEQUENCE NUMBERS IN USE, VALUE NEEDED FOR SAVE FLASH/FW OPERATION
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - " + hostname);
		iSCSIServerAPI.getInstance().refreshSequenceNumbers( m_HBA, this );
    }
   	
	   public void onClick(ClickEvent event) {
		   
	         Object src = event.getSource();
	         // Only the update button starts a run; checkbox clicks land here too and are ignored.
	         if (src.equals(m_UpdateFlashButton)){
	     			uploadFileToServer();
	         }
	    }	

		/**
		 * A non-zero status ends the run: the file is deleted, state 4 is cleared and the user is
		 * told of a possible collision. On success the update RPC is sent with type 0 and the
		 * checkbox value, and it replies as call type 38.
		 */
		private void processGetSequenceNumbers( iSCSIGwtRpcResponseObj thisRespObj) {

					if (thisRespObj.getStatus() != 0) {
						enableButtons(true);
						MainEntryPoint.getService().deleteAppFile( m_FlashFileServerPath, "", 7, callbackDeleteFile );
						m_HBA.clearOperationState(4);
						this.setHeaderData(m_HBA);
						Window.alert("Error Communicating with selected system and unable to issue update command, \n" +
								"possible command collision with another management client.\n" +
								"Please try again.");
						m_parentPanel.fireFlashUpdateFinish();
						return;
					}
			        m_HBA.setOperationState(4);

			        // Only HBAs that aren't software initiators get the update RPC.
			        if (!m_HBA.is_SW_INITIATOR())
		   	         {
        				// PERFORM FLASH/FW UPDATE OPERATION
	                     int type = 0;
	                     iSCSIServerAPI.getInstance().updateFlashV2Operation(m_HBA, m_FlashFileServerPath, type, m_EnableResetToCommit.getValue(), this);
		   	         }
		}
		
		/**
		 * Handles the update reply in three cases. Status -3 or -4 clears the session's saved
		 * security and prompts for the password again. Any other non-zero status shows the reply's
		 * own status text or the host's standard error. Zero moves the HBA from state 4 to 2,
		 * refreshes the agent config (call type 23) and shows a success message.
		 */
		private void processSavechuckedFile(iSCSIGwtRpcResponseObj thisRespObj){

					TraceClient.warn("*** iSCSIUtilitiesPanel - Returned from Updating Flash/Firmware: "+ thisRespObj.getRPC_CallType());
					if (thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4) {
						invalidPassword = true; 
		            	m_HBA.clearOperationState(4);
		                this.setHeaderData(m_HBA);
				    	TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIUtilitiesPanel: Clearing non-valid Session Saved Password");	
						// Clearing the saved security makes getOperationPassword prompt again if
						// the host no longer reports security set.
						m_HBA.getHost().getFullHost().setSecurity(null);
						 this.getOperationPassword();
						 m_parentPanel.fireFlashUpdateFinish();	
					}
					else if (thisRespObj.getStatus() != 0) {
						enableButtons(true);
	                	m_parentPanel.fireFlashUpdateFinish();		                	
		            	m_HBA.clearOperationState(4);
		                this.setHeaderData(m_HBA);
		                Status thisStatus = new Status();
		                thisStatus.iStatus=thisRespObj.getStatus();
						// The reply object is read as PSequenceNumbers to get its status text; a
						// blank text falls back to the host's standard status handling.
						PSequenceNumbers thisReturnObj = (PSequenceNumbers) thisRespObj.getReturnObject();
						String specificErrorMessage = GeneralUtils.stripChars(new String(thisReturnObj.value.status.acStatus));
						
						if (specificErrorMessage.trim().length() != 0)
						{
			                Window.alert(FLASH_UPDATE_ERROR_PREFIX + specificErrorMessage);
			                TraceClient.traceAt(TraceClient.LEVEL_COM, FLASH_UPDATE_ERROR_PREFIX + specificErrorMessage);
					    	
						}
						else
						{
							// show the standard error to the user
							m_HBA.getHost().getFullHost().getRpcHost().RPC_processStatus(thisStatus, true, null);							
						}						
					}
					else {
		                
		                m_HBA.clearOperationState(4); 
 		                m_HBA.setOperationState(2);
		                this.setHeaderData(m_HBA);
		            	 // Buttons stay disabled through the config and data refresh that follows.
		            	 enableButtons(false);
		            	 
 		                iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);

 		                // With && binding tighter than ||, the reboot message is shown for a Hilda
 		                // card with no full reset, or for any card needing FC BIOS reset
 		                // protection.
 		                if ( 	m_HBA.isHilda()	 && iSCSIConstants.isHildaNoFullReset() ||
	 		                	m_HBA.getSuperHBA().getResetProtectFCBiosRequired()){
		            			  Window.alert(RpcHost.FLASH_UPDATE_REQUIRES_REBOOT_MESSAGE);
		            	 }
 		                else if ( m_HBA.getSuperHBA().getResetProtectBiosRequired() )
		            	 {
		                   Window.alert(FLASH_UPDATE_SUCCESS_BFS);  
		            	 }
		            	 else if ( !m_EnableResetToCommit.getValue() )
		            	 {
			              Window.alert(FLASH_UPDATE_SUCCESS_NORESET);  
		            	 }
	 		             else
	 		             {
				              Window.alert(FLASH_UPDATE_SUCCESS);  
	 		             }
				         // The file is deleted here on success; the refresh chain later asks to
				         // delete the same path again.
				         MainEntryPoint.getService().deleteAppFile( m_FlashFileServerPath, "", 7, callbackDeleteFile );		                	 
					}					

		}
		
		// PROCESS REFRESH CONFIGURATION
		private void processRefreshConfiguration(int statusValue) {
					// Error path when there is no HBA or the refresh failed: it alerts, clears
					// state 2, ends the run and deletes the file. On success it requests all iSCSI
					// data for the adapter.
					if ((m_HBA == null) || (statusValue != 0)) 	{
			               Window.alert("Error Communicating with selected system and unable to refresh configuration, \n" + 
			                        "possible command collision with another management client.\n" +
			                        "Please try again.");
			                enableButtons(true);      
			                if (m_HBA != null)
			                    m_HBA.clearOperationState(2);
			                this.setHeaderData(m_HBA); 
				            m_parentPanel.fireFlashUpdateFinish();		                	
			                MainEntryPoint.getService().deleteAppFile( m_FlashFileServerPath, "", 7, callbackDeleteFile );
					}
					else if ( (statusValue == 0) )
					{
						iSCSIServerAPI.getInstance().getAllISCSIData(m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(), this);			            
			        }
		}
		
		// PROCESS ADAPTER REFRESH, THEN REQUEST VPD DATA
		private void processGetAdapterV4( int statusValue ) {
			// Same error handling as processRefreshConfiguration; on success it requests VPD data,
			// which arrives as call type 31.
			if ( (m_HBA == null) || (statusValue != 0) ) {
	               Window.alert("Error Communicating with selected system and unable to refresh configuration, \n" + 
	                        "possible command collision with another management client.\n" +
	                        "Please try again.");
	                enableButtons(true);      
	                if (m_HBA != null)
	                    m_HBA.clearOperationState(2);
	                this.setHeaderData(m_HBA); 
		            m_parentPanel.fireFlashUpdateFinish();		                	
	                MainEntryPoint.getService().deleteAppFile( m_FlashFileServerPath, "", 7, callbackDeleteFile );
			}
			else if ( (statusValue == 0) )
			{
				iSCSIServerAPI.getInstance().getVPDData(m_HBA.getHost().getFullHost(), m_HBA, this);
	        }
		}		
				
				
		// PROCESS VPD INFO AND FINISH
		private void processGetVPDInfo(iSCSIGwtRpcResponseObj thisRespObj){
					// Finds the refreshed HBA by the reply's adapter number and hands it to m_HBA
					// to update its display tabs.
					if ( (thisRespObj.getReturnObject() != null) && (m_HBA != null) ) 
					{
						HBA thisHBA = m_HBA.getHost().getFullHost().findHBA(thisRespObj.getAdapterNumber());
			            m_HBA.setHBADisplayTabs(thisHBA);
					}
					else
					{
						Window.alert(" Error Refreshing Data - iSCSI Network Settings Panel ");		
					}
					
					// finish and delete the uploaded file
	 				m_parentPanel.fireFlashUpdateFinish();	
					// Cleanup runs whether or not the refresh succeeded, so every run reaching
					// here ends with the file deleted, buttons enabled and state 2 cleared.
					MainEntryPoint.getService().deleteAppFile( m_FlashFileServerPath, "", 7, callbackDeleteFile );
	            	enableButtons(true);
	            	
	            	if (m_HBA != null)
						m_HBA.clearOperationState(2);
					this.setHeaderData(m_HBA);
			     	}
		
		
	    /**
	     * Single entry point for every RPC reply this panel issues; the call type picks the next
	     * step of the chain. Unknown types are only traced, so the run stays open and the buttons
	     * stay as they were.
	     */
	    public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
	    	if (thisRespObj != null) {
	    		switch( thisRespObj.getRPC_CallType() ) {
	    		
	    		  case 43:
					int statusValueV4 = thisRespObj.getStatus();
	    			processGetAdapterV4( statusValueV4);
	    			break;
	    			
	              case 23:
					int statusValue = thisRespObj.getStatus();
	    			processRefreshConfiguration(statusValue);	    						
	    			break;

	    			
	    			
	    			// **********************
	    			//  VPD INFO
	    			// **********************
	              case 31:				  processGetVPDInfo(thisRespObj); break;				  

	    			
	    			// *****************************
	    			//  GET SEQUENCE NUMBERS
	    			// *****************************	    			
	              case 19:		   processGetSequenceNumbers( thisRespObj); break;									
		    			
		    			
	    			// *****************************
	    			//  SAVE CHUNKED FILE
	    			// *****************************	    			
	              case 38:		   processSavechuckedFile( thisRespObj); break;				    			
 	    			
 	    			
 	    			// **********************
	    			//  UNKNOWN CALLBACK
	    			// **********************
	              default:            TraceClient.warn("*** iSCSIUtilitiesPanel - UNKNOWN Error CALL TYPE RETURNED: "+ thisRespObj.getRPC_CallType());

	    		} // End of Switch Statement .......
	    	} else  {
	    		// A null reply object gets only an alert; no state is cleared and the buttons stay
	    		// as they were.
	    		Window.alert("Unknown Error Retrieving Statistics Data, Possibly Device Busy, Please Try Again");	            
	    	}
	    }     
	    
	      /**
	       * Deletion results are ignored either way; a failed delete leaves the file on the server
	       * silently.
	       */
	      AsyncCallback callbackDeleteFile = new AsyncCallback() {
	          @Override
	          public void onFailure(Throwable arg0) {

	          }

	          @Override
	          public void onSuccess(Object arg0) {
	          }
				       };
	    
	    
		// HANDLE THE REFRESH OF THE PORT SETTINGS
	    public void refreshPortSettings() 
	    {
	            
	                // Enters the same refresh chain as a successful update: state 2 is set and the
	                // config refresh reply comes back as call type 23.
	                if (m_HBA != null) {

	                    m_HBA.setOperationState(2);
	                    this.setHeaderData(m_HBA);
	                    
	                    iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);	                   
	                    
	                }
	            
	    }
	    
        /**
         * Forwards to the parent only when both the HBA and the parent are set, so the error paths
         * can pass a null HBA.
         */
        public void setHeaderData( HBA hba ) {
    		if ( (hba == null) || (m_parentPanel == null) ) {
    		    return;
    		}
    		else{
    		    m_parentPanel.setHeaderData(hba);
    		}
        }   
        
    	@SuppressWarnings("unchecked")
    	private void attachId() {
    		// Only when automation is on is the update button registered with the test driver,
    		// under the key "UpdateFlashButton".
    		if (testDriver.isAutomationEnabled()) {

    			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
    			widgetMap.put("UpdateFlashButton", m_UpdateFlashButton);
    			
    			testDriver.attachIdIscsiFlash(widgetMap);
    		}
    	}
        
        public void cleanUp() {
            // Lets the parent treat the run as finished, with the same signal that ends every path
            // of the chain.
            m_parentPanel.fireFlashUpdateFinish();
        }

    }
