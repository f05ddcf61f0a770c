/*
 * Drives the client side of an agent update for one or more hosts. refreshHostConnection
 * disconnects a host, shows a status popup and, after 15 seconds, starts a ConnectionTimer that
 * pings the host over FC or Ethernet. Once a ping returns the host name, the popup is disposed,
 * the host is queued in hostList and the shared HostConnectionTimer reconnects queued hosts one
 * per 5-second tick. When that queue is empty, a HostVerificationTimer compares each connected
 * host's reported agent version with the expected one and shows a success or failure dialog.
 * Subclasses supply the update steps and the handlers that the confirmation dialog's buttons call.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.cell.client.AbstractSafeHtmlCell;
import com.google.gwt.cell.client.Cell;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.text.shared.SimpleSafeHtmlRenderer;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.ui.AgentUpdateHost;
import com.rennemex.qms.hba.gwt.client.ui.HostStatusPopUpPanel;
import com.rennemex.qms.hba.gwt.client.ui.MessageDisplayDialog;
import com.rennemex.qms.hba.gwt.client.ui.QImageCell;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AgentUpdate extends VerticalPanel
{
    /**
     * Singleton used to check whether a host name is already connected and to read the agent
     * versions it reports.
     */
    private ConnectionManager manager = ConnectionManager.instance();
    String m_ConnectHostName = "";
    String m_RawConnectHostName = null;
    /**
     * Holds the popup from the most recent refreshHostConnection call; each call replaces it,
     * while statusPanelMap keeps one popup per host name.
     */
    private HostStatusPopUpPanel statusPanel;
    /**
     * One shared instance; every successful ping reschedules it with scheduleRepeating, and in GWT
     * rescheduling a Timer first cancels any earlier schedule, so only one repetition runs at a
     * time.
     */
    HostConnectionTimer connectionTimer = new HostConnectionTimer();
    
    /**
     * FIFO queue of hosts that answered a ping; ConnectionTimer callbacks append to it and
     * HostConnectionTimer consumes it from the head.
     */
    private List<Host> hostList = new ArrayList<Host>();
    /**
     * Expected-version records added through updateHostVerificationList; entries whose agent
     * version is not yet known are requeued at the tail.
     */
    private List<AgentUpdateHost>  hostVerificationList = new ArrayList<AgentUpdateHost>();
    /**
     * Keyed by host name, so refreshing the same host twice replaces the earlier popup entry.
     */
    private Map<String, HostStatusPopUpPanel> statusPanelMap = new HashMap<String, HostStatusPopUpPanel>();
    
    private AutomationTestDriver testDriver = AutomationTestDriver.get();
    
    /*
     * HostConnection timer connects the hosts in the hostList, taking one host out of the list in each run.
     * It keeps running until there are no hosts to connect, after which it cancels itself and
     * starts the host verification timer.
     */
    private class HostConnectionTimer extends Timer
    {
    	public HostConnectionTimer()
    	{
  
    	}
    	@Override
    	public void run()
    	{
    		if(hostList.size()>0)
    		{
    			// Removing the head means each tick handles exactly one host, in the order the
    			// pings succeeded.
    			Host host =hostList.remove(0);
               	MainEntryPoint.getService().warn("Connecting to host"+host.getHostName()+ ".", CallBackUtil.callBackTrace);
               	boolean connectFC=false, connectEthernet=false, connectiSCSI=false, connectISA=false; 
				connectFC=host.hasFC();
				connectEthernet=host.hasEthernet();
				connectiSCSI=host.hasiSCSI();
				connectISA = host.hasFCA();
            	// A host that is already connected is skipped, yet it has still been removed from
            	// the queue, so it is not retried.
            	if (manager.existsConnectedHost(host.getHostName()) == null) {
        			MainEntryPoint.instance().setM_ConnectHostName(host.getHostName());
        			MainEntryPoint.instance().setM_RawConnectHostName(host.getRawHostName());
        			MainEntryPoint.instance().updateConnectStatus(true, connectFC, connectEthernet, connectiSCSI, connectISA);
    			}
    		}
    		else
    		{
    			// The timer stops itself and starts a new verification timer each time the queue
    			// drains.
    			cancel();
        		HostVerificationTimer hostVerifyTimer = new HostVerificationTimer();
            	hostVerifyTimer.scheduleRepeating(5000);
    		}
    	}
    }
    
    /**
     * Checks one verification entry per 5-second tick and cancels itself when the list is empty.
     */
    private class HostVerificationTimer extends Timer
    {
    	public HostVerificationTimer()
    	{
  
    	}
    	@Override
    	public void run()
    	{
    		if(hostVerificationList.size()>0)
    		{
    			AgentUpdateHost configHost = hostVerificationList.remove(0);
    			Host host = configHost.getHost();
               	MainEntryPoint.getService().warn("Getting agent details for "+host.getHostName()+ ".", CallBackUtil.callBackTrace);
    			// If the host is no longer connected, the entry is dropped silently with no
    			// dialog.
    			Host connectedHost = manager.existsConnectedHost(host.getHostName());
    			if(connectedHost != null)
    			{
    				String newAgentVersion = "";
    				// The reported version is chosen by protocol: NIC reads the Ethernet agent
    				// version and FC reads the FC agent version. If that value is still null, the
    				// entry goes back to the tail and this tick ends. For example, [A with no
    				// version yet, B] becomes [B, A], so B is handled on the next tick.
    				if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_NIC) && connectedHost.getEthAgentVersion() != null){
    					newAgentVersion = connectedHost.getEthAgentVersion();
    				}else if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_FC) && connectedHost.getFCAgentVersion() != null){
                        newAgentVersion = connectedHost.getFCAgentVersion();
                   	}else{
                   		// agent is not populated yet
                   		hostVerificationList.add(configHost);
                   		return;
                   	}
    				// The reported value is passed through GeneralUtils.stripChars before the
    				// comparison below.
    				newAgentVersion = GeneralUtils.stripChars(newAgentVersion);
    				// Success needs a case-insensitive match with the expected version; for
    				// example, "2.0.1A" matches "2.0.1a". Any mismatch produces the failure
    				// dialog, which quotes both the old and the expected version.
    				if (newAgentVersion != null && newAgentVersion.equalsIgnoreCase(configHost.getNewAgentVersion())){
    					String msg = configHost.getProtocol() + " agent on Host " + configHost.getHostName() + " has been updated successfully to " + newAgentVersion + ".";
    					MessageDisplayDialog dlg = new MessageDisplayDialog("Agent Update", msg);
    					dlg.center();
    	            	dlg.show();
    				}else{
    					String msg = configHost.getProtocol() + " agent update failed for Host " + configHost.getHostName() + 
                				" from " + configHost.getAgentVersion() + " to " +  configHost.getNewAgentVersion() + ".";
    					MessageDisplayDialog dlg = new MessageDisplayDialog("Agent Update", msg);
    					dlg.center();
    	            	dlg.show();
    				}
    			}
    		}
    		else
    			cancel();
    	}
    }
    
	/**
	 * The entry is only processed after HostConnectionTimer has drained hostList and started a
	 * verification timer.
	 */
	public void updateHostVerificationList(AgentUpdateHost hostList){
		hostVerificationList.add(hostList);
	}
	
	/**
	 * Each call creates its own ConnectionTimer, so several hosts can be refreshed and pinged at
	 * the same time.
	 */
	public void refreshHostConnection(AgentUpdateHost configHost)
	{//disconnect host first 
		String protocol = configHost.getProtocol();
		Host host = configHost.getHost();
		MainEntryPoint.DisconnetSpecifiedHostCommand disconnect =  MainEntryPoint.instance().new DisconnetSpecifiedHostCommand(host);
		disconnect.execute();
		statusPanel = new HostStatusPopUpPanel(host.getHostName());
		statusPanel.display();
		statusPanel.setHostName(host.getHostName());
		statusPanelMap.put(host.getHostName(), statusPanel);
		//start connection timer for connecting host after 15secs
		ConnectionTimer connectionTimer = new ConnectionTimer(host,protocol);
		connectionTimer.schedule(15000);	
	}
	
	/*
	 * Connection timer pings a host every 5 secs in background until it answers or the retry budget is used up.
	 */
	private class ConnectionTimer extends Timer
	{
		Host host = null;
		/**
		 * A retry budget counted in units of 10. Each non-matching reply or failure adds 10, and
		 * the timer gives up when the count exceeds 180, which is on the 19th such reply (19 × 10
		 * = 190).
		 */
		private static final int PING_INTERVAL = 180 ;
		private int interval = 0 ;
		/**
		 * Guards against queuing the host twice, because replies to pings sent earlier can still
		 * arrive after cancel().
		 */
		private boolean isPingSuccessful = false;
		private String protocol;
		public ConnectionTimer(Host host,String protocol)
		{
			this.host = host ;
			this.protocol = protocol;
		}
		@Override
		public void run()
		{
			// The first run comes 15 seconds after scheduling. It sends a ping and then turns the
			// timer into a 5-second repeat. Later runs reset that same schedule, and because the
			// ping is asynchronous, several requests may be outstanding at once.
			pingHost();
			//pinghost is not success yet, re-run timer every 5 secs
			scheduleRepeating(5000);

		}// end run

		public void pingHost()
		{
			print("Host ping starts for "+ protocol);
			if( protocol.equals(AgentUpdateHost.PROTO_FC) )
			{
				MainEntryPoint.getService().PingHostFC(host.getHostName(), callbackPingHost);
			}
			else if (protocol.equals(AgentUpdateHost.PROTO_NIC))
			{
				MainEntryPoint.getService().PingHostEthernet(host.getHostName(), callbackPingHost);
			}
		}

		/**
		 * One callback instance is shared by every ping this timer sends, so the interval and
		 * isPingSuccessful values accumulate across replies.
		 */
		AsyncCallback<String> callbackPingHost = new AsyncCallback<String>()
		{

			public void onSuccess(String result) 
			{
				// The host counts as up only when the service returns exactly this host's name;
				// any other string counts as not up yet.
				if( result.equals(host.getHostName() ) )
				{
					cancel();
					print("Ping host successful, Connecting to Host ");
					//ping host successful, add it in the host list 
					if(isPingSuccessful == false)
					{
						HostStatusPopUpPanel popUpPanel;
						isPingSuccessful = true;
                		//Add the host in the list after ping successful
                		if(statusPanelMap.containsKey(host.getHostName()))
                		{
                			popUpPanel = statusPanelMap.get(host.getHostName());
                			if(popUpPanel != null)
                				popUpPanel.dispose();
                		}
                		// The host is queued before the shared connection timer is restarted, so
                		// the next tick finds it waiting.
                		hostList.add(host);	
                		connectionTimer.scheduleRepeating(5000);
					}
				}
				else
				{
					//host is not up yet; give up once the retry budget is used up
					interval = interval + 10 ;
					print("Waiting for host to up");
					if(interval > PING_INTERVAL)
					{
						Window.alert("Unable to connect to Host : " + host.getHostName()+" Agent update failed. Please check manually");
                		//Hide the status panel
                		if(statusPanelMap.containsKey(host.getHostName()))
                		{
                			HostStatusPopUpPanel popUpPanel = statusPanelMap.get(host.getHostName());
                			if(popUpPanel != null)
                				popUpPanel.dispose();
                		}
						cancel();
					}
				}

			}

			// A failed call uses the same budget. On giving up, it disposes the popup held in
			// statusPanel, which is the one from the latest refreshHostConnection call.
			public void onFailure(Throwable caught) 
			{
				interval = interval + 10 ;
				if(interval > PING_INTERVAL)
				{
					Window.alert("Unable to connect to Host : " + host.getHostName());
					if(statusPanel != null)
						statusPanel.dispose();
					cancel();
				}
			}
		};

	} 
	
	/**
	 * Renders a clickable 16-pixel icon with a tooltip; SafeHtmlTemplates escapes both arguments.
	 */
	interface ImageTemplate extends SafeHtmlTemplates{
		@Template("<img src=\"{0}\" title=\"{1}\"  style=\"cursor:pointer;width:16px;height:16px\">")
		SafeHtml cell(String url, String title);
	}
	/**
	 * Emits the same image hidden, so the row keeps markup but shows nothing.
	 */
	interface InvisibleImageTemplate extends SafeHtmlTemplates{
		@Template("<img src=\"{0}\" style=\"cursor:pointer;width:16px;height:16px;display:none\">")
		SafeHtml cell(String url);
	}
	
	/**
	 * Maps the row's status code from the QImageCell to an icon: 5 and 8 show the loading image, 3
	 * the configured image, 4 the failure image and 9 the info image; any other code renders
	 * hidden. For example, status 4 shows hbanotconfigured.gif titled "Agent Updation Failed".
	 */
	public class StatusImageNonClickableCell extends AbstractSafeHtmlCell<String> {
    	QImageCell handler;
    	ImageTemplate imageTemplate = GWT.create(ImageTemplate.class);
    	InvisibleImageTemplate invisibleImageTemplate = GWT.create(InvisibleImageTemplate.class);
    	public StatusImageNonClickableCell(QImageCell parent) {
            super(SimpleSafeHtmlRenderer.getInstance(), "mouseup");
            handler = parent;
    	}
        @Override
        protected void render(Cell.Context context, SafeHtml data, SafeHtmlBuilder sb) {
        	// A null value renders nothing at all, not even the hidden image.
        	if (data != null) {
        		int row = context.getIndex();
        		if (handler.getStatus(row) == 5){
                    sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/bloading.gif", "Agent Update is in Progress"));
        		}else if (handler.getStatus(row) == 3){
                    sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif", "Agent Update is in Progress, Host will reconnect." ));
        		}else if (handler.getStatus(row) == 4){
                    sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif", "Agent Updation Failed" ));
        		}else if (handler.getStatus(row) == 8){
                    sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/bloading.gif", "Fetching new agent version" ));
        		}else if (handler.getStatus(row) == 9){
                    sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/info.gif", "You are running the most up to date version." ));
        		}else{
                    sb.append( invisibleImageTemplate.cell("com.rennemex.qms.hba.gwt.Main/bloading.gif"));
        		}
            }
        }
    }

    /**
     * Always returns this fixed name, whatever setStyleName was given.
     */
    @Override
	public String getStyleName() {
		return "sansurfer-Table-new";
	}
    
    public abstract void updateAgentVersion(final AgentUpdateCallback agentUpdateCallback);
    public abstract void setUpdateAgentStatus(final AgentUpdateCallback agentUpdateCallback);
    /**
     * A no-op hook; the ping timer and its callback route their progress messages through it.
     */
    public void print(String input){
    	
    }

    /**
     * Asks the user to confirm one update. The constructor builds nothing, so jbInit must run
     * before the dialog is shown.
     */
    public class AgentUpdateContinueDlgBox extends DialogBox {
    	HTML msg = new HTML();
        SANsurferStaticLabel msgLabel = new SANsurferStaticLabel();
    	SANsurferButton continueButton = new SANsurferButton();
    	SANsurferButton cancelButton = new SANsurferButton();
    	VerticalPanel vPanel = new VerticalPanel();
    	AgentUpdate parent = null;
    	AgentUpdateCallback agentUpdateCallback = null;
    	
    	
    	public AgentUpdateContinueDlgBox(AgentUpdate parent, AgentUpdateCallback agentUpdateCallback){
    		this.parent = parent;
    		this.agentUpdateCallback  = agentUpdateCallback;
    	}
    	
    	public void jbInit(){    
    		setSize("275px","100px");
    		HorizontalPanel msgPanel = new HorizontalPanel();
    		// agentUpdateCallback must be non-null and carry a config host; its fields fill the
    		// message below.
    		AgentUpdateHost configHost = agentUpdateCallback.getConfigHost();
    		msgPanel.setSize("100%", "50%");
    		setText("Agent Update");
    		// Each value is HTML-escaped before insertion; the tabs collapse to ordinary
    		// whitespace when the HTML is rendered.
    		msg.setHTML(new StringBuilder().
    				append("<br>").append("Host\t\t\t:\t\t\t").append(escape(configHost.getHostName())).
    				append("<br>").append("Protocol\t\t\t:\t\t\t").append(escape(configHost.getProtocol())).
    				append("<br>").append("Current Agent Version\t\t\t:\t\t\t").append(escape(configHost.getAgentVersion())).
    				append("<br>").append("New Agent Version\t\t\t:\t\t\t").append(escape(configHost.getNewAgentVersion())).append("<br><br>").
    				append(" Do you want to continue ?").toString());
    		msg.setStyleName(SansurferLabel.getStyle(3));
    		msgPanel.add(msg);
    		
    		HorizontalPanel buttonPanel = new HorizontalPanel();
    		buttonPanel.setSize("100%", "50%");
    		continueButton.setText("Continue");
    		buttonPanel.add(continueButton);
    		cancelButton.setText("Cancel");
    		buttonPanel.add(cancelButton);
    		buttonPanel.setCellHorizontalAlignment(continueButton, HasHorizontalAlignment.ALIGN_CENTER);
    		buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER );
    		
			vPanel.add(msgPanel);
			vPanel.add(new HTML("<hr/>"));
			vPanel.add(buttonPanel);
			setWidget(vPanel);
    		
    		
    		// Each button first hands the callback to the parent's matching abstract handler and
    		// then hides the dialog.
    		cancelButton.addClickHandler(new ClickHandler(){
				public void onClick(ClickEvent event) {
					parent.cancelAgentUpdate(agentUpdateCallback);
					hide();				
				}
    		});
    		
    		continueButton.addClickHandler(new ClickHandler(){
				public void onClick(ClickEvent event) {
					parent.continueAgentUpdate(agentUpdateCallback);
					hide();				
				}
    		});
    		// Runs last, so the widgets it tags already exist.
    		attachIds();
    	}
    	private String escape(String text){
    		// String.valueOf turns a null into the text "null" instead of throwing.
    		return SafeHtmlUtils.htmlEscape(String.valueOf(text));
    	}
    	private void attachIds(){
            // Element ids are attached only when automation is enabled, each prefixed with
            // "sahi_AgentUpdate_".
            if(testDriver.isAutomationEnabled()){
            	Map<String,Widget> widgetMap = new HashMap<String,Widget>();
            	widgetMap.put("dlg_msg", msg);
            	widgetMap.put("dlg_continueButton", continueButton);
            	widgetMap.put("dlg_cancelButton", cancelButton);
                testDriver.attachIdForElements("sahi_AgentUpdate_", widgetMap);
            }
    	}
    	
    };
    
    /**
     * Called by the dialog's Cancel and Continue buttons respectively.
     */
    public abstract void cancelAgentUpdate(AgentUpdateCallback agentUpdateCallback);
    public abstract void continueAgentUpdate(AgentUpdateCallback agentUpdateCallback);
    public abstract void onPasswordCancel(AgentUpdateCallback agentUpdateCallback);
    
    
}
