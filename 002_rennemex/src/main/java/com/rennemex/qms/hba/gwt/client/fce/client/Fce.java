/*
 * A vertical panel that, for one adapter, fetches a trace from its host, lets the user upload a
 * trace file in its place, and offers the loaded trace for download. The constructor registers for
 * connection events and asks the server for the supported-platforms property; the property
 * callback then runs init, which builds the table, payload split panel, buttons and status bar.
 * The three buttons are disabled while a request is in flight and re-enabled in its callback. A
 * trace reply sets the current session id, which later drives saving and file cleanup, and starts
 * FileValidate on this panel.
 */
package com.rennemex.qms.hba.gwt.client.fce.client;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.HorizontalSplitPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedPlatforms;
import com.rennemex.qms.hba.gwt.client.fce.client.file.FileValidate;
import com.rennemex.qms.hba.gwt.client.fce.client.payload.PayloadDispatcher;
import com.rennemex.qms.hba.gwt.client.fce.client.status.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.TraceResponse;
import com.rennemex.qms.hba.gwt.client.ui.QFileDownloader;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.StringTokenizer;

public class Fce extends VerticalPanel implements ConnectionListener
{

	/**
	 * Server handle, assigned only in init, so it is null until the property callback has run.
	 */
	DbManagerAsync fcserver;
	Label resultLabel = new Label();

	protected Menus MenuBar;
	protected FceTable FceTable;		// Fce Table
	protected Status FceStatus;		// Status bar
	protected ContentPanel DataPanel;	// Data Panel
	/**
	 * -1 means no trace has been loaded yet; saving and enabling Save depend on this.
	 */
	int SessionId;					// For DB threads, used to identify the session 
	/**
	 * Holds the id that setSessionId replaced, so restoreSessionId can go back to it.
	 */
	int SessionIdOld;					// For DB threads, used to restore if capture failed
	/**
	 * Self reference, used inside anonymous callbacks where this would name the callback.
	 */
	Fce fc;
	ProgressBar p;
	HorizontalSplitPanel PData;			// Split panel for payload data
	HorizontalPanel StatusBar;			// Widget containing status and progress bar

	public static final String 	FceVersion = "3.0_X1";

	boolean ExpandHeader;
	boolean ExpandPayload;

	Adapter m_Adapter = null;
	Host m_Host = null;

	// Buttons
	SANsurferButton  m_TraceButton = new SANsurferButton();
	SANsurferButton  m_SaveButton = new SANsurferButton();
	SANsurferButton  m_UploadButton = new SANsurferButton();  
	// Dialog box
	DialogBox m_UploadDialogBox = null;

    /**
     * Stays null unless the property request returns a non-null value; init shows the trace
     * controls only when it is set.
     */
    String supportedTracePlatforms = null;
    
    AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    
    ConnectionManager connectionManager = ConnectionManager.instance();

    /**
     * Only reacts when the disconnected host has the same name as this panel's host; other hosts
     * are ignored.
     */
    public void hostDisconnected(Host host)
    {
    	if (host.getHostName().equals(m_Host.getHostName()))
    	{
    		// When an earlier session id has been recorded, asks the server to clean up the file
    		// data of the current session id.
    		if (SessionIdOld != -1)
    			fcserver.cleanupFile(SessionId, callbackCleanupFile);
    	}    	
    }
	public void hostConnected(Host host) {}
	

	/**
	 * Deferred so the payload panel is reset after the browser finishes the current event loop,
	 * swapping in two empty fixed-size scroll panes split at 500px.
	 */
	public void split()
	{
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand()
		{
			public void execute()
			{
				PData.clear();			    	
				ScrollPanel fillerLeft = new ScrollPanel();
				fillerLeft.setSize("250px", "190px");
				fillerLeft.setStyleName("payload-left-panel");
				ScrollPanel fillerRight = new ScrollPanel();
				fillerRight.setSize("250px", "190px");
				fillerRight.setStyleName("payload-right-panel");
				PData.setLeftWidget(fillerLeft);
				PData.setRightWidget(fillerRight);    
				PData.setSplitPosition("500px");

			    // IE gets a fixed height, other browsers fill the cell
			    if (GeneralUtils.isUserAgentIE()) {
			    	PData.setSize("100%", "300px");
			    }
			    else {
			    	PData.setSize("100%", "100%");
			    }
			}
		});		
	}
	/**
	 * Requires an adapter with a host, since the host is read at once and its name is compared on
	 * disconnect.
	 */
	public Fce(Adapter adapter)
	{
		super();
		fc = this;
		m_Adapter = adapter;
		m_Host = m_Adapter.getHost();
		connectionManager.addConnectionListener(this);
		
		// Both ids start at -1, meaning no session and no earlier session.
		SessionIdOld = SessionId = -1;
		ExpandHeader = ExpandPayload = false;
		// init is not called here; it runs from callbackProperty once the property request
		// finishes, whether it succeeds or fails.
		getProperties();
	}

	AsyncCallback dbCloseCallback = new AsyncCallback()
	{
		public void onSuccess(Object m)
		{
		}

		public void onFailure(Throwable caught)
		{
		}
	};

    public void getProperties()
    {
        // The result goes to callbackProperty, which stores it and then builds the panel.
        MainEntryPoint.getService().getProperty("node.config.trace.supported.platforms",
                HBAConstants.getString("false"), callbackProperty);
    }

    AsyncCallback<String> callbackProperty = new AsyncCallback<String>()
    {
        public void onSuccess(String result)
        {
            // A null result leaves supportedTracePlatforms null, which hides the trace controls in
            // init.
            if (result != null)
            {
            	supportedTracePlatforms = result;
            }
            init();
        }

        public void onFailure(Throwable caught)
        {
            init();
        }
    };

	/**
	 * Shared by both Get Trace and Upload, so either path ends by setting a new session and
	 * validating its file.
	 */
	AsyncCallback<TraceResponse> callbackGetTrace = new AsyncCallback<TraceResponse>()
	{
		public void onSuccess(TraceResponse result)
		{
		  m_TraceButton.setEnabled(true);
	      m_SaveButton.setEnabled(true);
	      m_UploadButton.setEnabled(true);        

	      if (result != null)
	      {
		      // The server returns the session id in the iControl field of the response.
		      int Sessionid = result.iControl; // session id

		      // Cleanup of the older session only runs when both ids are set and differ, e.g.
		      // SessionIdOld 3 and SessionId 5 cleans up 3 before the new id is recorded.
		      if ((SessionId != SessionIdOld) && (SessionIdOld != -1) && (SessionId != -1)) {
		    	  // Clean up the data of the previous session
		    	  fcserver.cleanupFile(SessionIdOld, callbackCleanupFile);    	  
		      }
		      fc.setSessionId(Sessionid); // session id
	
		      fc.setStatusBar(" Upload complete");
		
		      // Validation runs against this panel, so it reads the session id just set.
		      FileValidate fv = new FileValidate(fc);
		
		      fv.start();
	      }
	      else
	      {
	    	  Window.alert("Unable get the trace.");
	      }
		}

		public void onFailure(Throwable caught)
		{
		  m_TraceButton.setEnabled(true);
	      m_SaveButton.setEnabled(true);
	      m_UploadButton.setEnabled(true);
		}
	};

	/**
	 * The server reply is split on ';' and only its first token is used as the file name, e.g.
	 * "trace.dat;1234" downloads trace.dat.
	 */
	AsyncCallback<String> callbackGetFileName = new AsyncCallback<String>()
	{
		public void onSuccess(String result)
		{
			m_TraceButton.setEnabled(true);
			m_SaveButton.setEnabled(true);
			m_UploadButton.setEnabled(true);        

        	if(result != null)
        	{
        		QFileDownloader downloader = new QFileDownloader();
        		StringTokenizer token = new StringTokenizer(result, ";");
        		String fileString = token.nextToken();
            	if (fileString == null){
            		Window.alert("Unable get the trace file name to save.");
            	}
        		else{
        			// The download request carries the base directory and file name as separate
        			// parameters.
        			downloader.addRequestParameter("folder",MainEntryPoint.baseDir);
        			downloader.addRequestParameter("file",fileString);
        			downloader.download();
        		}
            		
            }
            else
            {
                Window.alert("Unable get the trace file name to save.");
            }
		}

		public void onFailure(Throwable caught)
		{
			m_TraceButton.setEnabled(true);
			m_SaveButton.setEnabled(true);
			m_UploadButton.setEnabled(true);        
		    Window.alert("Unable get the trace file name to save.");   
		}
	};

	/**
	 * Any reply other than "OK" (case ignored), including null or a failure, only logs a warning
	 * on the server; the session ids are left as they are.
	 */
	AsyncCallback<String> callbackCleanupFile = new AsyncCallback<String>()
	{
		public void onSuccess(String result)
		{
			if (result == null || !result.equalsIgnoreCase("OK"))
			{
                MainEntryPoint.getService().warn("Unable to cleanup previous file data.", CallBackUtil.callBackTrace);            	
			}
		}

		public void onFailure(Throwable caught)
		{
            MainEntryPoint.getService().warn("Unable to cleanup previous file data.", CallBackUtil.callBackTrace);            	
		}
	};
	
	public void init()
	{
		// The server handle is created here, so calls that use fcserver must wait until init has
		// run.
		this.fcserver = DbManager.Util.getInstance();	
		FceTable = new FceTable();
	
		ContentPanel Top = new ContentPanel();
		Top.setHeadingText("Fce Packets");
		Top.setScrollMode(Style.Scroll.AUTO);
		Top.add(FceTable.getFceTable());
	
		ContentPanel Bottom = new ContentPanel();
		Bottom.setHeaderVisible(false);
		Bottom.setStyleName("payload-split-panel");
	
		PData = new HorizontalSplitPanel();
	
		Bottom.add(PData);
	
		VerticalPanel vPanel = new VerticalPanel();
		
		m_TraceButton.setText(HBAConstants.getString("Get_Trace"));
		m_TraceButton.setTitle(HBAConstants.getString("get_trace_ttip"));
		m_TraceButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				getTracejButton_actionPerformed();
		     }
		 });

		m_SaveButton.setText(HBAConstants.getString("Save_Trace"));
		m_SaveButton.setTitle(HBAConstants.getString("save_trace_ttip"));
		m_SaveButton.setEnabled(false);
		m_SaveButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				saveTracejButton_actionPerformed();
		    }
		});

		m_UploadButton.setText(HBAConstants.getString("Upload_Trace"));
		m_UploadButton.setTitle(HBAConstants.getString("upload_trace_ttip"));
		m_UploadButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
			    uploadTracejButton_actionPerformed();
		    }
		});
		
		// The dispatcher receives this panel and is not kept in a field.
		new PayloadDispatcher(this);
	
		StatusBar = new HorizontalPanel();
		FceStatus = new Status(StatusBar);
		
		HorizontalPanel southPanel = new HorizontalPanel();
		
		southPanel.add(m_TraceButton);
		southPanel.add(m_SaveButton);
		southPanel.add(m_UploadButton);
	
		southPanel.add(StatusBar);

		p = new ProgressBar(false);

		FceStatus.setStatus("Ready");
		AdapterSubSystemID adapterSubSystemID =
	    		m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
	    
		// The table, payload area and buttons are added only when the property was read, the host
		// OS is on the list, and the adapter's subsystem IDs match an entry that supports 1MB
		// flash; otherwise an empty panel is shown.
		if ((supportedTracePlatforms != null ) 
				&& SupportedPlatforms.checkPlatform(supportedTracePlatforms, m_Adapter.getHost().getOSType())
				&& adapterSubSystemID != null && adapterSubSystemID.is1MBFlashSupported())
		{	
			ScrollPanel tableSp = new ScrollPanel();
			tableSp.setHeight("300px");
			tableSp.add(Top);
	
			vPanel.add(tableSp);		
			vPanel.add(Bottom);
			vPanel.add(southPanel);
			vPanel.setCellHeight(tableSp, "35%");
			vPanel.setCellHeight(Bottom, "35%");
			vPanel.setCellHeight(southPanel, "25%");
		}
		
		   ScrollPanel scrollPanel = new ScrollPanel();
		   scrollPanel.setSize("100%", "100%");
	       vPanel.setSize("100%", "100%");
	       scrollPanel.add(vPanel);
		   add(scrollPanel);
		   setSize("98%", "100%");
	  
	}
	
	
	/**
	 * All buttons stay disabled until callbackGetTrace answers, so a second request cannot start
	 * while one is pending.
	 */
	public void getTracejButton_actionPerformed()
	{
		m_TraceButton.setEnabled(false);
		m_SaveButton.setEnabled(false);
		m_UploadButton.setEnabled(false);       

		TraceRequest request = new TraceRequest();
	    request.iAdapter = m_Adapter.getAdapterNumber();
	    MainEntryPoint.getService().GetTraceData(m_Host.getHostName(), request, callbackGetTrace);
	}

	
	/**
	 * Needs a loaded trace; with SessionId -1 it re-enables Trace and Upload but leaves Save
	 * disabled.
	 */
	public void saveTracejButton_actionPerformed()
	{
		m_TraceButton.setEnabled(false);
		m_SaveButton.setEnabled(false);
		m_UploadButton.setEnabled(false);        

		if(SessionId != -1)
		{
            fcserver.getFileName(SessionId, callbackGetFileName);
		}
		else 
			{
			  m_TraceButton.setEnabled(true);
		      m_UploadButton.setEnabled(true);        
			  Window.alert("No trace to save, please capture the trace first.");
			}

	}

	/**
	 * Runs when the upload dialog's uploader finishes; on any status other than SUCCESS the dialog
	 * stays open and the buttons stay disabled.
	 */
	private IUploader.OnFinishUploaderHandler onFinishUploaderHandler = new IUploader.OnFinishUploaderHandler()
    {
    	public void onFinish(IUploader uploader)
    	{
    		if (uploader.getStatus() == IUploadStatus.Status.SUCCESS)
    		{
    			m_UploadDialogBox.hide();
    			IUploader.UploadedInfo info = uploader.getServerInfo();
    			String response = info.message;
    			
		        TraceRequest request = new TraceRequest();
		        request.TraceData = new TraceData();
			    request.iAdapter = m_Adapter.getAdapterNumber();
    			
    			// With no message in the server reply, the buttons are re-enabled and nothing is
    			// sent.
    			if (response != null)
    			{
    			    // copy the uploaded text into the trace buffer byte by byte
    			    char[] responseArray = response.toCharArray();
    			    // Each char is cut to its low 8 bits, e.g. 'A' (0x41) becomes 0x41 and U+00E9
    			    // becomes (byte)0xE9, which is -23.
    			    byte[] responseBArray = new byte[responseArray.length];
    			    for (int i=0; i<responseArray.length; i++)
    			    	responseBArray[i] = (byte) (responseArray[i] & 0xff);
    		        // The bytes are copied into the request's data array from index 0, and the
    		        // request is sent through the same callback as Get Trace.
    		        System.arraycopy(responseBArray, 0, request.TraceData.data, 0, responseBArray.length);
    			    MainEntryPoint.getService().UploadTraceData(m_Host.getHostName(), request, callbackGetTrace);
    			}
    			else 
    			{
		    		  m_TraceButton.setEnabled(true);
		              m_SaveButton.setEnabled(true);
		              m_UploadButton.setEnabled(true);        
    			}
    			// Resets the uploader after a successful finish, whether or not the message was
    			// sent.
    			uploader.reset();
    		}
    	}
    };

	/**
	 * Closes the dialog and restores the buttons, with Save enabled only if a session exists.
	 */
	void canceljButton_actionPerformed()
	{
		m_UploadDialogBox.hide();
  	    m_TraceButton.setEnabled(true);
		disableSaveButton();
	    m_UploadButton.setEnabled(true);                    	
	}
	
	/**
	 * Despite the name, this enables Save when a session is loaded and disables it only when
	 * SessionId is -1.
	 */
	public void disableSaveButton()
	{
  	    if (SessionId != -1)
  	    	m_SaveButton.setEnabled(true);
  	    else
  	    	m_SaveButton.setEnabled(false);
	}
	
	public void uploadTracejButton_actionPerformed()
	{
	  m_TraceButton.setEnabled(false);
      m_SaveButton.setEnabled(false);
      m_UploadButton.setEnabled(false);        

		// A new dialog and uploader are created on each click, and the field is replaced so later
		// hide calls reach the newest dialog.
		m_UploadDialogBox = new DialogBox();
        m_UploadDialogBox.setText("File upload");
        m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
        DockPanel uploadPanel = new DockPanel();
        m_UploadDialogBox.add(uploadPanel);

        SingleUploader defaultUploader = new SingleUploader();
        // Called on the class, so the 20000 ms timeout applies at class level rather than to this
        // uploader alone.
        SingleUploader.setUploadTimeout(20000);
        defaultUploader.addOnFinishUploadHandler( onFinishUploaderHandler);

        // The servlet path is built from the application name, so uploads go to this application's
        // upload servlet.
        defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

        // Custom cancel button
        SANsurferButton cancelButton = new SANsurferButton("Cancel");
        cancelButton.addClickHandler(new ClickHandler()
        {
        	public void onClick(ClickEvent event)
        	{
        		canceljButton_actionPerformed();
        		// After cancelling, the host is told that the flash update for this adapter's
        		// serial number has finished.
        		m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
        	}
        });
        uploadPanel.add(cancelButton, DockPanel.SOUTH);
        
        uploadPanel.add(defaultUploader, DockPanel.CENTER);
        uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);
        // The glass layer blocks the page behind the dialog until it is hidden.
        m_UploadDialogBox.setGlassEnabled(true);
        m_UploadDialogBox.center();
	}
	
	/*
	 * -- Utility functions --
	 */

	public void visible(boolean isvisible)
	{

	}

	public void clear()
	{

	}

	/**
	 * Always returns null; the MenuBar field is never read here.
	 */
	public Menus getMenus()
	{
		return null;
	}

	public FceTable getFceTable()
	{
		return FceTable;
	}

	public DbManagerAsync getDbManagerAsync()
	{
		return fcserver;
	}

	public HorizontalSplitPanel getFcePayloadPanel()
	{
		return PData;
	}

	public ProgressBar getProgressBar()
	{
		return p;
	}

	public int getSessionId()
	{
		return SessionId;
	}

	/**
	 * The previous id is kept only when one was set, e.g. from -1, setSessionId(5) leaves
	 * SessionIdOld -1; then setSessionId(7) makes it 5.
	 */
	public void setSessionId(int Id)
	{
		if (SessionId != -1) SessionIdOld = SessionId;
		SessionId = Id;
	}

	/**
	 * Only acts when a session is set, e.g. with SessionId 7 and SessionIdOld 5 it goes back to 5,
	 * then updates the Save button for the restored id.
	 */
	public void restoreSessionId()
	{
		if (SessionId != -1)
		{
			SessionId = SessionIdOld;
			disableSaveButton();
		}
	}

	public Status getStatusBar()
	{
		return FceStatus;
	}

	/**
	 * Needs init to have run, since FceStatus is created there.
	 */
	public void setStatusBar(String s)
	{
		FceStatus.setStatus(s);
	}

	public void updateProgressBar()
	{

	}

	/**
	 * Stores the header expand flag for other code to read through getExpandHeader.
	 */
	public void setExpandHeader(boolean tf)
	{
		ExpandHeader = tf;
	}

	public boolean getExpandHeader()
	{
		return ExpandHeader;
	}

	/**
	 * Stores the payload expand flag, read back through getExpandPayload.
	 */
	public void setExpandPayload(boolean tf)
	{
		ExpandPayload = tf;
	}

	public boolean getExpandPayload()
	{
		return ExpandPayload;
	}

}
