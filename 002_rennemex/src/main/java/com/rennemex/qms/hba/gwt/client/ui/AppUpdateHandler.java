/*
 * Runs a client-side application update as a chain of asynchronous service calls, where each
 * callback starts the next step. In web mode getWebFileInfo fetches the file separator and then
 * queries the update location and version. In local mode uploadLocalFile uploads a .txt file and
 * sends its stored name with the same query. Both paths then validate the update file, compare
 * versions, ask for confirmation, fetch and install the war file while a timer updates a progress
 * dialog. Fields set by earlier callbacks (URL, version, m_bUri) are read by later steps, and
 * failures end in cleanUp.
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
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.StringTokenizer;

public class AppUpdateHandler 
{
	public static final String APP_NAME_KEY = "world.app.name";
	public static final String MESSAGE_DIALOG_TITLE = "QConvergeConsole Update";
	
	static final String COMMENT_LINE = "#";
	
	String       m_strFileSeparator=null;
	/**
	 * Single progress dialog reused for the whole update; cleanUp and the install callbacks hide
	 * it, while result messages use separate dialogs from displayResult.
	 */
	MessageDisplayDialog m_MessageDisplayDialog = new MessageDisplayDialog(MESSAGE_DIALOG_TITLE, "");
	
	int       m_nSysFileSize = 0;
	int       m_nSysFileOffset = 0;
	
	int       m_nHostType = 0;

	DialogBox    m_UploadDialogBox = null;
	
	/**
	 * Counts timer ticks for the progress dialog; it drives the alternating message and the
	 * timeout check in handleUpdateYesButtonOnClick.
	 */
	AppUpdateDialog m_AppUpdateDialog;
	Timer      m_TimerContinueMsg;
	int        m_nTiming =0;
	/**
	 * Decides whether the file-separator callback goes on to query the update location, and is
	 * passed to updateWarFile so the server knows which source the file came from.
	 */
	boolean    m_bLocalFile = true;
	
	/**
	 * Set from the query result and read by every later step (validation, fetch, install and the
	 * failure messages).
	 */
	String m_AppUpdateURL;
	String m_AppUpdateVer;
	/**
	 * Set by validateUpdateInfo and read by getAppUpdateWarFile to choose between fetching from a
	 * URL and reading a local war file.
	 */
	boolean m_bUri= false;
	/**
	 * Starts as the configured version string; validateAppVersion strips a leading "v" from it in
	 * place, so later messages show it without the prefix.
	 */
	private String m_strCurrentVersion = HBAConstants.getString("version_number");
	
	/**
	 * The progress dialog is made hidden here and shown only once the user confirms the update.
	 */
	public AppUpdateHandler(AppUpdateDialog dlg, boolean bLocalFile)
	{
		m_bLocalFile = bLocalFile;
		m_MessageDisplayDialog.setText(MESSAGE_DIALOG_TITLE);
		m_MessageDisplayDialog.setVisible(false);
		m_AppUpdateDialog = dlg;
		m_nTiming = 0;
		
	} // constructor

	/**
	 * Entry point for web mode; with m_bLocalFile false the separator callback continues into
	 * queryAppUpdateURL.
	 */
	public void getWebFileInfo()
	{
		MainEntryPoint.getService().getFileSeparatorString(callbackGetFileSeparatorString);
		
	}  // getWebFileInfo
	
	/**
	 * Entry point for local mode: builds a modal upload dialog, and the upload finish handler
	 * continues the chain.
	 */
	public void uploadLocalFile()
	{
		
		m_UploadDialogBox =  new DialogBox();
		DockPanel uploadPanel = new DockPanel();
				    
		m_UploadDialogBox.add(uploadPanel);
		m_UploadDialogBox.setText("QConvergeConsole update");
		SingleUploader defaultUploader = new SingleUploader();   
		defaultUploader.setHeight("70px");
		defaultUploader.setWidth("400px");
		defaultUploader.setTitle("Please select file for QConvergeConsole update:");
		// The timeout is set through a static setter, so it applies at the class level rather than
		// to this uploader only.
		SingleUploader.setUploadTimeout(250000);
		defaultUploader.addOnFinishUploadHandler(onFinishFileUploadHandler);
		defaultUploader.setServletPath(MainEntryPoint.appName+"/com.rennemex.qms.hba.gwt.Main/RenneMexUpload2Servlet");
		
		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler()
		{			
			public void onClick(ClickEvent event)
			{
				// Cancel closes the dialog and re-enables the check-update item so the user can
				// start again.
				canceljButton_actionPerformed();
				MainEntryPoint.instance().checkUpdateItem.setEnabled(true);
			}
		});
	
		SansurferLabel heading1 = new SansurferLabel("Please select file for QConvergeConsole update:", 
				"blueTextLabel");
		heading1.setHeight("30px");
		
		uploadPanel.add(heading1, DockPanel.NORTH);
		uploadPanel.add(cancelButton, DockPanel.SOUTH);
		uploadPanel.add(defaultUploader, DockPanel.CENTER);
		uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);
		
		m_UploadDialogBox.setGlassEnabled(true);
		
		m_UploadDialogBox.center();
		// The separator is requested here too; with a local-file handler the callback only stores
		// it and does not query the update location.
		MainEntryPoint.getService().getFileSeparatorString(callbackGetFileSeparatorString);
			
	}  // uploadLocalFile
	
	void canceljButton_actionPerformed()
	{
		m_UploadDialogBox.hide();
		
	} // canceljButton_actionPerformed
	
	/**
	 * The third argument is true only when the test-option property reads "true" in any letter
	 * case. The empty name and false flag mark a query that does not use an uploaded file.
	 */
	public void queryAppUpdateURL()
	{
	    String str = Utilities.getProperty( HBAConstants.getString( "web_update_test_option") );

	    if( str != null && str.equalsIgnoreCase( "true" ) )
	    {
	        MainEntryPoint.getService().queryAppUpdateURL("", false, true,callbackQueryAppUpdateURL);
	    }
	    else
	    {
	        // retrieve the download war file info
	        MainEntryPoint.getService().queryAppUpdateURL("", false, false,callbackQueryAppUpdateURL);
	    }
	}  // queryAppUpdateURL
	
	/**
	 * Status code 0 with a non-blank URL moves on to validation; any other code or a blank URL
	 * shows the invalid-file message and resets. A null result stops the chain without a message.
	 */
	final AsyncCallback callbackQueryAppUpdateURL = new AsyncCallback() {
		public void onSuccess(Object result) {
		  Status nResult = (Status) result;
		  if( nResult != null ) {
		      if ( nResult.iStatus == 0 ) {
		          m_AppUpdateURL = GeneralUtils.stripChars(new String( nResult.acStatus ) );
		          m_AppUpdateVer = GeneralUtils.stripChars(new String( nResult.acReserved ) );
				
				  if (m_AppUpdateURL != null && m_AppUpdateURL.trim().length() > 0) {
					  validateUpdateInfo();
				  } else {
					  displayResult( HBAConstants.getString("Invalid_QCC_war_file"));
		          	  cleanUp();
				  }
		      } else {
		    	  displayResult( HBAConstants.getString("Invalid_QCC_war_file"));
		    	  cleanUp();
			  }
		  }
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cleanUp();
		}
	};
	
	/**
	 * Stores the separator; only the web-mode handler uses this callback to go on to the update
	 * query.
	 */
	final AsyncCallback callbackGetFileSeparatorString = new AsyncCallback() {
		public void onSuccess(Object result) {
			m_strFileSeparator = (String) result;
			if (m_bLocalFile == false) {
				queryAppUpdateURL();
			}
		}
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cleanUp();
		}		
	};
				
	/**
	 * After a successful upload the server message is split at its first ";" into original and
	 * stored names, e.g. "update.txt;f123" gives orgName "update.txt" and fileName "f123". Only a
	 * .txt original is passed on; its stored name goes to queryAppUpdateURL with the uploaded-file
	 * flag true.
	 */
	private IUploader.OnFinishUploaderHandler onFinishFileUploadHandler = 
		new IUploader.OnFinishUploaderHandler() {
	      public void onFinish(IUploader uploader) {
	        if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) {
	        	m_UploadDialogBox.hide();
	        	String response = uploader.getServerInfo().message;
	        	if (response != null) {
	        		// server reply is "<original name>;<stored file name>"
	        		String orgName = response.substring(0, response.indexOf(";"));
	        		String fileName = response.substring(response.indexOf(";")+1, response.length());
	        		if (orgName.endsWith(".txt")) {
	        		    String str = Utilities.getProperty( HBAConstants.getString( "web_update_test_option") );

	        		    if( str != null && str.equalsIgnoreCase( "true" ) )
	        		    {
	        		        MainEntryPoint.getService().queryAppUpdateURL(fileName, true, true, callbackQueryAppUpdateURL);
	        		    }
	        		    else
	        		    {
	        		        // retrieve the download war file info
	        		        MainEntryPoint.getService().queryAppUpdateURL(fileName, true, false, callbackQueryAppUpdateURL);
	        		    }
	        		} else {
						displayResult("Update FAILED. File " 
								+ orgName + " is invalid.");
				        cleanUp();
					}
	        	}
	        	// Resets the uploader after any successful upload, including a rejected name, so
	        	// it can be used again.
	        	uploader.reset();
	        }
	      }
	    };	
		    
	/**
	 * Runs after the user confirms; both branches return the fetched file's path to
	 * callbackGetQCCFileFromURL.
	 */
	public void getAppUpdateWarFile() {
		if (m_bUri) {
			MainEntryPoint.getService().getFileFromURL(
					m_AppUpdateURL, true,callbackGetQCCFileFromURL);
		} else {
			MainEntryPoint.getService().getLocalUpdateWarFile(
					m_AppUpdateURL,callbackGetQCCFileFromURL);
		}
	}
	
	/**
	 * Hides the progress dialog and cancels the timer before showing a result, so the rotating
	 * text cannot overwrite it; this relies on handleUpdateYesButtonOnClick having created the
	 * timer. A status of 0 reports success with the update version; any other value or null
	 * reports failure.
	 */
	final AsyncCallback callbackUpdateWarFile = new AsyncCallback() {
		public void onSuccess(Object result) {
			Integer status = (Integer) result;
			m_MessageDisplayDialog.hide();
			m_TimerContinueMsg.cancel();

			if (status != null) {
				if (status.intValue() == 0) {
					displayResult("Update completed. " +
							"Current installed version is " + m_AppUpdateVer + ". \n\n" +
							"Please clear browser cache then restart browser.");
				} else {
					displayResult("Update FAILED. File " 
						+ m_AppUpdateURL + " is invalid.");
					cleanUp();
				}
			} else {
				displayResult("Update FAILED. File " 
						+ m_AppUpdateURL + " is invalid.");
				cleanUp();
			}
		}

		public void onFailure(Throwable caught) {
			m_MessageDisplayDialog.hide();
			m_TimerContinueMsg.cancel();
			displayResult("Updating " 
					+ m_AppUpdateURL + " FAILED.");
			cleanUp();
		}
	};

	/**
	 * A blank path after trimming counts as a failed fetch; otherwise the trimmed path is handed
	 * to updateWarFile.
	 */
	final AsyncCallback callbackGetQCCFileFromURL = new AsyncCallback() {		
		public void onSuccess(Object result) {
			
			String strFilePath = (String)result;
			
			if (strFilePath.trim().length() > 0) {
				// install the retrieved update war file
				MainEntryPoint.getService().updateWarFile(strFilePath.trim(),m_bLocalFile,callbackUpdateWarFile);
			} else {
				displayResult("Failed getting QConvergeConsole file.");
				cleanUp();
			}
		}
		
		public void onFailure(Throwable caught) {
			displayResult("unable to get update file from URL.");
			cleanUp();
		}		
	};

	/**
	 * Status 0 moves on to the version check, but only when the update version is not blank; any
	 * other status reports a missing file. A null status stops without a message.
	 */
	final AsyncCallback callbackValidateUpdateWarFile = new AsyncCallback() {		
		public void onSuccess(Object result) {
			
			Integer status = (Integer)result;
			
			if (status!=null) {
				if (status.intValue() == 0) {
					
			        if (m_AppUpdateVer.trim().length() > 0) {
			        	validateAppVersion(m_AppUpdateVer);
			        }
				} else  {
					displayResult("Update Failed. Cannot find update file.");
					cleanUp();
				}
			} // status is not null.
		}
		
		public void onFailure(Throwable caught) {
			displayResult("Unable to get update file from URL.");
			cleanUp();
		}		
	};
	
	/**
	 * Any value beginning with "http" or "ftp" is treated as remote (this also covers "https"),
	 * and the choice is stored in m_bUri for the later fetch. An empty URL fails before any server
	 * call.
	 */
	public void validateUpdateInfo() 
	{
		if (m_AppUpdateURL.length() > 0) {
			if (m_AppUpdateURL.startsWith("http") || 
				m_AppUpdateURL.startsWith("https") || 
				m_AppUpdateURL.startsWith("ftp")) {
				m_bUri = true;
				MainEntryPoint.getService().validateUpdateWarFile(m_AppUpdateURL, true,
					callbackValidateUpdateWarFile);
			} else {
				m_bUri = false;
				MainEntryPoint.getService().validateUpdateWarFile(m_AppUpdateURL, false,
						callbackValidateUpdateWarFile);
			}
		} else {
			displayResult("Update Failed. Path name is invalid.");
			cleanUp();
		}
	}
	
    /**
     * The pattern also matches an empty string, but StringTokenizer never returns empty tokens, so
     * the checks below only see digit runs or other text.
     */
    public boolean isNumeric( String str )
    {
        String exp = new String( "^\\d*$" );

        return str.matches( exp );
    }
	
    /**
     * Compares versions by the first and third dot-separated fields; the second field is read but
     * ignored. For example, current "v5.0.27" gives major 5, minor 27, and update "5.1.30" gives
     * major 5, minor 30, so the update is offered. An equal or older update only shows the
     * up-to-date message.
     */
    public void validateAppVersion( String updateVersion ) 
    {
		if( updateVersion == null )
		{
		    displayResult( "Invalid QConvergeConsole version." );
		    cleanUp();
		    return;
		}
		
		String delim = new String( "." );
        String currentMinor = new String( "" );
        String currentMajor = new String( "" );
        String updateMinor = new String( "" );
        String updateMajor = new String( "" );
		int nCurrentMinor = 0;
        int nCurrentMajor = 0;
        
        if( m_strCurrentVersion.startsWith( "v" ) )
        {
            m_strCurrentVersion = m_strCurrentVersion.substring( 1, m_strCurrentVersion.length() );
        }

        // If the current version has fewer than three fields, the missing parts stay 0; a
        // non-numeric field would make parseInt throw.
        StringTokenizer token = new StringTokenizer( m_strCurrentVersion, delim );

        if( token.hasMoreTokens() )
        {
            currentMajor = token.nextToken( delim );

            if( token.hasMoreTokens() )
            {
                token.nextToken( delim );

                if( token.hasMoreTokens() )
                {
                    currentMinor = token.nextToken( delim );
                }
            }
        }

        if( currentMinor.length() > 0 )
        {
            nCurrentMinor = Integer.parseInt( currentMinor );
        }

        if( currentMajor.length() > 0 )
        {
            nCurrentMajor = Integer.parseInt( currentMajor );
        }

        boolean bVersionInvalid = false;
        
        // The flag becomes true only when the update version has at least three fields and the
        // first three are all digits; any other shape is rejected below before parseInt runs.
        token = new StringTokenizer( updateVersion, delim );

        if( token.hasMoreTokens() )
        {
            updateMajor = token.nextToken( delim );

            if( isNumeric( updateMajor ) )
            {
                if( token.hasMoreTokens() )
                {
                    String beta = token.nextToken( delim );

                    if( isNumeric( beta ) )
                    {
                        if( token.hasMoreTokens() )
                        {
                            updateMinor = token.nextToken( delim );

                            if( isNumeric( updateMinor ) )
                            {
                                bVersionInvalid = true;
                            }
                        }
                    }
                }
            }            
        }

        if( bVersionInvalid == false )
        {
            displayResult( "Invalid QConvergeConsole version " + updateVersion + "." );
            cleanUp();
            return;
        }

        int nUpdateMinor = Integer.parseInt( updateMinor );
        int nUpdateMajor = Integer.parseInt( updateMajor );
        boolean bUpdate = true;

		// The update is offered only when the major number is higher, or the majors match and the
		// update's minor number is higher.
		if( nCurrentMajor == nUpdateMajor )
		{
            if( nCurrentMinor == nUpdateMinor )
            {
                bUpdate = false;
            }
            else if( nCurrentMinor > nUpdateMinor )
		    {
                bUpdate = false;
            }
		}
		else if( nCurrentMajor > nUpdateMajor )
		{
			bUpdate = false;
		}
		
		if( bUpdate )
		{
		    AppUpdateYesNoDialog dlg = new AppUpdateYesNoDialog( this, 
		    			"QConvergeConsole version " + m_strCurrentVersion + " will be replaced with update version " + updateVersion + ".\n"
            	        + "Do you want to continue the update? \n"
            	        + "\nPlease click Yes to proceed." );
            		dlg.center();
		    dlg.show();
		}
		else
		{
		    displayResult( "You are running the most up to date version " + m_strCurrentVersion + ". There is no need to update." );
		    MainEntryPoint.instance().checkUpdateItem.setEnabled(true);
		}
	}
	
	/**
	 * Called from the Yes button: shows the modal progress dialog with its close button disabled,
	 * starts the message timer, then starts the fetch.
	 */
	public void handleUpdateYesButtonOnClick() 
	{
		m_MessageDisplayDialog.setTextToDisplay("Update is in progress. Please wait...");
		m_MessageDisplayDialog.setVisible(true);
		m_MessageDisplayDialog.setGlassEnabled(true);
		m_MessageDisplayDialog.enableCloseBtn(false);
		m_MessageDisplayDialog.show();
		m_MessageDisplayDialog.center();
		
		// A previous run's timer reference is dropped and the tick counter is reset, so each run
		// gets its full timeout from zero.
		if(m_TimerContinueMsg != null) {
			m_TimerContinueMsg = null;
			m_nTiming = 0;
		}
		m_TimerContinueMsg = new Timer() {
		      public void run() {
		        
		        // Even counts show one message and odd counts the other, so the text changes on
		        // every tick.
		        if ((m_nTiming++ % 2) == 0)
		        	m_MessageDisplayDialog.setTextToDisplay("Please continue to wait....");
		        else
		        	m_MessageDisplayDialog.setTextToDisplay("Update is in progress. Please wait....");

		        // With a tick every 2000 ms, the count passes 300 on the 301st tick, about ten
		        // minutes in; the timer then stops and the user can close the dialog.
		        if (m_nTiming > 300) { // timed out after 10 minute.
		        	m_TimerContinueMsg.cancel();
		        	m_MessageDisplayDialog.enableCloseBtn(true);
		        	m_MessageDisplayDialog.setTextToDisplay("Update is taking too long.\n"+
		        			"Please restart Tomcat then check version number to verify "+
		        			"whether update operation succeeds.");
		        }
		      }
		    };
		    	    
	    m_TimerContinueMsg.scheduleRepeating(2000);
	    
		getAppUpdateWarFile();
	}
	
	public void handleUpdateNoButtonOnClick() 
	{
	   cleanUp();
	}
	
	/**
	 * Creates a new dialog for each message, so hiding the shared progress dialog in cleanUp does
	 * not close it.
	 */
	public void displayResult(String msgContent) 
	{
		MessageDisplayDialog dlg = new MessageDisplayDialog(MESSAGE_DIALOG_TITLE, msgContent);
		dlg.center();
		dlg.show();
	}
	
	/**
	 * Common end point for failures and for declining the update: removes the progress dialog and
	 * re-enables the check-update item.
	 */
	public void cleanUp() 
	{
		m_MessageDisplayDialog.hide();
		MainEntryPoint.instance().checkUpdateItem.setEnabled(true);
	}
	
	@Override
    protected void finalize() throws Throwable
    {
		m_MessageDisplayDialog = null;
		m_TimerContinueMsg = null;
        super.finalize();
    }
    
    /**
     * Confirmation dialog for an available update; each button hides the dialog and then calls
     * back into the owning handler.
     */
    public class AppUpdateYesNoDialog extends DialogBox
    {
    	
    	VerticalPanel mainPanel = new VerticalPanel();
    	VerticalPanel vp = new VerticalPanel();
    	Label label = new Label("QConvergeConsole Update Version Check");
    	TextArea txtDisplay = new TextArea();
    	HorizontalPanel buttonPanel = new HorizontalPanel();
    	SANsurferButton YesButton = new SANsurferButton("Yes");
    	SANsurferButton NoButton = new SANsurferButton("No");
    	
    	String txtToDisplay = null;
    	AppUpdateHandler updateHandler = null;
    	    	
    	/**
    	 * The message is stored before init runs, because init copies it into the read-only text
    	 * area.
    	 */
    	public AppUpdateYesNoDialog(AppUpdateHandler handler, String txt)
    	{
    		updateHandler = handler;
    		txtToDisplay = txt;
    		setText(MESSAGE_DIALOG_TITLE);    		
      	    init();
       	}
    	
    	public void init() {
    		mainPanel.setSize("410px", "200px");
    		
    		vp.setSize("400px", "200px");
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
    		setWidget(mainPanel);
    			
    		YesButton.addClickHandler(new ClickHandler()
    		{			
    				public void onClick(ClickEvent event)
    				{
    					hide();
    					updateHandler.handleUpdateYesButtonOnClick();
    				}
    		});
    		
    		NoButton.addClickHandler(new ClickHandler()
    		{			
    				public void onClick(ClickEvent event)
    				{
    					hide();
    					updateHandler.handleUpdateNoButtonOnClick();
    				}
    		});
    	}    	
    }
}
