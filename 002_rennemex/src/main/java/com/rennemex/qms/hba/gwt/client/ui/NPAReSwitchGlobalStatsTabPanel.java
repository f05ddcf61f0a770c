/*
 * Shows eSwitch global statistics for one of two physical ports of an Ethernet adapter in a
 * Name/Value grid, with a list box to pick the port. Each port index keys its own list of
 * statistic rows in globalStatsMap, and the grid shows the list for currentStats. Statistics come
 * first from the adapter's cached port parameters and then from a statistics RPC. Both paths go
 * through setNPARStats and then refreshGlobalStats. Start and Stop run or cancel a repeating timer
 * that calls issueRequest, and m_RequestPending allows only one request in flight. Disconnecting
 * this panel's host cancels the timer.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_glb_stats_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_mib_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NPAReSwitchGlobalStatsTabPanel extends VerticalPanel implements ConnectionListener {
	private Adapter m_Adapter;
	private Host m_Host;
	Grid<NPARStatistics> grid= null;
	ListStore<NPARStatistics>store = null;
	ColumnModel cm = null;
	HorizontalPanel hp = new HorizontalPanel();
	SANsurferStaticLabel selectESwitchLabel = new SANsurferStaticLabel("Physical Port: ");
	ListBox physicalPorts = new ListBox();
	/**
	 * Keyed by physical port index (0 or 1), matching the list box values. Each list starts empty
	 * and is filled with rows the first time setNPARStats sees statistics for that port.
	 */
	Map<Integer,List<NPARStatistics>> globalStatsMap = new HashMap<Integer,List<NPARStatistics>>();
	/**
	 * Statistic id to display name. Only ids present here get a row, so ids 4 and 11 never appear
	 * in the grid.
	 */
	Map<Integer,String> statNamesMap = new HashMap<Integer,String>();
	/**
	 * True from the moment an RPC is sent until either callback runs, so timer ticks during a slow
	 * request are skipped rather than queued.
	 */
	boolean m_RequestPending = false;
	StatsTimer m_Timer = new StatsTimer();
	/**
	 * Index of the port whose list is shown, used as the key into globalStatsMap.
	 */
	int currentStats = 0;
	private ConnectionManager m_Connection = ConnectionManager.instance();
	HorizontalPanel buttonPanel = new HorizontalPanel();
	SANsurferButton startPolling = new SANsurferButton();
	SANsurferButton stopPolling = new SANsurferButton();
	
	public NPAReSwitchGlobalStatsTabPanel(EthernetAdapter adapter){
		m_Adapter = adapter;
		m_Host = m_Adapter.getHost();
		// Registering here lets hostDisconnected stop polling when this adapter's host drops.
		m_Connection.addConnectionListener(this);
		init();
	}
	public void init(){
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("100%", "100%");
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		setHeight("350px");
		// Must run before any statistics are set, because populateStatsList builds rows only for
		// ids that already have names.
		populateStatNames();	
		// Initialize the store map with empty lists of Statistics
		physicalPorts.addItem("Phy Port 1", "0");
		globalStatsMap.put(0, new ArrayList<NPARStatistics>());
		physicalPorts.addItem("Phy Port 2", "1");
		globalStatsMap.put(1, new ArrayList<NPARStatistics>());	 
		
		physicalPorts.addChangeHandler(new ChangeHandler(){

			@Override
			public void onChange(ChangeEvent event) {
				 // The item value is "0" or "1", so it parses straight to a globalStatsMap key.
				 // The grid is then rebuilt from that port's list.
				 currentStats = Integer.parseInt(physicalPorts.getValue(physicalPorts.getSelectedIndex()));
				 refreshGlobalStats();		
			}});
		hp.add(selectESwitchLabel);
		hp.add(physicalPorts);
	    hp.setCellWidth(selectESwitchLabel, "25%");
		hp.setCellWidth(physicalPorts, "25%");
		
		mainPanel.add(hp);
		
		ContentPanel cp = new ContentPanel();
		cp.setSize(700, 250);
		cp.setFrame(true);
		cp.setLayout(new FitLayout());
		
		store = new ListStore<NPARStatistics> ();
	
		cp.setHeadingText("global statistics");		

		
		// At this point port 0's list is still empty, because setNPARStats has not run yet. The
		// store is replaced by refreshGlobalStats at the end of init.
		store.add(getESwitchGlobalStats());
			
		ColumnConfig column1= new ColumnConfig("Name", "Name", 200);
		column1.setSortable(true);
		ColumnConfig column2 = new ColumnConfig("Value", "Value", 200);
		column2.setSortable(true);
		
		// A narrow, unsortable column set as the auto-expand column, so it takes up the leftover
		// grid width.
		ColumnConfig filler = new ColumnConfig();
			filler.setId("Filler");
			filler.setHeaderText("");
			filler.setSortable(false);
			filler.setMenuDisabled(true);
			filler.setWidth(10);
		
		List<ColumnConfig> configs = new ArrayList<ColumnConfig>();
		configs.add(column1);
	    configs.add(column2);
	    configs.add(filler);
		cm = new ColumnModel(configs);
		
		grid = new Grid<NPARStatistics>(store,cm);
		grid.setStyleAttribute("borderTop", "none");
		grid.setAutoExpandColumn("Filler");
		grid.setBorders(true);
		grid.setStripeRows(true);
		cp.add(grid);
		mainPanel.add(cp);		

		startPolling.setText("Start");
		stopPolling.setText("Stop");
		// The buttons mirror the timer state: Stop is enabled only while the timer repeats.
		stopPolling.setEnabled(false);
		buttonPanel.add(startPolling);			
		buttonPanel.add(stopPolling);	
		buttonPanel.setWidth("100%");
		buttonPanel.setCellHorizontalAlignment(startPolling,   HasHorizontalAlignment.ALIGN_CENTER );
		buttonPanel.setCellVerticalAlignment(startPolling, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(stopPolling, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(stopPolling, HasVerticalAlignment.ALIGN_MIDDLE);
		mainPanel.add(buttonPanel);
		
		startPolling.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {				
				// Poll every 5 seconds
				m_Timer.scheduleRepeating(5000);
				startPolling.setEnabled(false);
				stopPolling.setEnabled(true);
			}
		});
	
		stopPolling.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {				
				m_Timer.cancel();
				startPolling.setEnabled(true);
				stopPolling.setEnabled(false);
			}
		});
		
		mainPanel.setSpacing(4);
		sp.add(mainPanel);
		add(sp);	
		
		// Make the initial call for the global stats
		NPAR_esw_glb_stats_s globalStats = ((EthernetAdapter)m_Adapter).getPortParameters().NparInfo.npar_esw_glb_stats;
		// Filling the lists here needs grid to already exist, because refreshGlobalStats calls
		// grid.reconfigure.
		setNPARStats(globalStats);
		refreshGlobalStats();		
		// Requests fresh data at once instead of waiting for the user to press Start.
		issueRequest(); 
	}
	
	
	public List<NPARStatistics> getESwitchGlobalStats() {
		return globalStatsMap.get(currentStats);
	}
	
	private void setNPARStats(NPAR_esw_glb_stats_s stats){
		// This method sets the statistics based on the physical port
		int size = globalStatsMap.size();
		if(stats == null) return;
		for (int i =0; i < size; i++) {
			List<NPARStatistics> statistics = globalStatsMap.get(i);
			NPAR_esw_mib_s  eswStats = stats.esw_stats[i];			
			if(eswStats == null || statistics == null)
					continue;
			// Rows are created only while a list is empty, so later calls update the existing row
			// objects in place.
			if(statistics.size() == 0){
				populateStatsList(statistics);
			}
			Iterator<NPARStatistics> iStats = statistics.iterator();
			while(iStats.hasNext()){
				NPARStatistics nparStatistics = iStats.next();
				// A row whose combined counter comes out negative is removed through the iterator,
				// and it is not recreated while other rows remain in the list.
				boolean isValidStat = setStatisticsById(nparStatistics.getId(), nparStatistics, eswStats);
				if(!isValidStat) {
					iStats.remove();
				}
			}
		}		
		
		
	}
	
	/**
	 * Joins two 32-bit halves into one 64-bit counter, with low treated as unsigned. For example,
	 * high=1 and low=-1 give 0x1FFFFFFFF = 8589934591. If bit 31 of high is set, the result is
	 * negative: the value is left unchanged and false is returned.
	 */
	private boolean setNPARStat(long high, int low, NPARStatistics statistic){
		boolean isValid = true;
		high = high << 32;
		long h = high | (low & 0xFFFFFFFFL);
		if(h >=0)
			 statistic.setValue(String.valueOf(h));
		else
			isValid = false;
		
		return isValid;
	}
	
	/**
	 * Maps each row id to its matching high/low pair in eswStats. Any id without a case returns
	 * false, which makes setNPARStats drop that row.
	 */
	public boolean setStatisticsById(int id, NPARStatistics statistic, NPAR_esw_mib_s eswStats){
		switch(id){
		case 0 :
			return setNPARStat(eswStats.rx_ucast_frames_high, eswStats.rx_ucast_frames_low, statistic);
		case 1 :
			return setNPARStat(eswStats.rx_mcast_frames_high, eswStats.rx_mcast_frames_low, statistic);
		case 2 :
			return setNPARStat(eswStats.rx_bcast_frames_high, eswStats.rx_bcast_frames_low, statistic);
		case 3 :
			return setNPARStat(eswStats.rx_drop_high, eswStats.rx_drop_low, statistic);
		case 4 :
			return setNPARStat(eswStats.rx_error_high, eswStats.rx_error_low, statistic);
		case 5:
			return setNPARStat(eswStats.rx_local_frames_high, eswStats.rx_local_frames_low, statistic);
		case 6: 
			return setNPARStat(eswStats.rx_byte_count_high, eswStats.rx_byte_count_low, statistic);
		case 7 :
			return setNPARStat(eswStats.tx_mcast_frames_high, eswStats.tx_mcast_frames_low, statistic);
		case 8 :
			return setNPARStat(eswStats.tx_bcast_frames_high, eswStats.tx_bcast_frames_low, statistic);
		case 9 :
			return setNPARStat(eswStats.tx_ucast_frames_high, eswStats.tx_ucast_frames_low, statistic);
		case 10 :
			return setNPARStat(eswStats.tx_drop_high, eswStats.tx_drop_low, statistic);
		case 11 :
			return setNPARStat(eswStats.tx_errors_high, eswStats.tx_errors_low, statistic);
		case 12 :
			return setNPARStat(eswStats.tx_local_frames_high, eswStats.tx_local_frames_low, statistic);
		case 13 : 
			return setNPARStat(eswStats.tx_byte_count_high,eswStats.tx_byte_count_low, statistic);
		 default : return false;
		}
		
	}
	
	public void refreshGlobalStats(){
		// Re-render the grid
				
		store = new ListStore<NPARStatistics> ();
		store.add(getESwitchGlobalStats());
		grid.reconfigure(store, cm);
	}
	
	/**
	 * Each tick sends one request, subject to the pending check in issueRequest.
	 */
	private class StatsTimer extends Timer
	{
        public void run()
        {
        	issueRequest();
        }
	}
	
	AsyncCallback<PReturnNICStats> callbackStatsRequest = new AsyncCallback<PReturnNICStats>
	() {
@Override
public void onFailure(Throwable caught)
{
// The flag is cleared on failure too. Otherwise the next tick would never send a request.
m_RequestPending = false;
}

@Override
public void onSuccess(PReturnNICStats result)
{
	m_RequestPending = false;
	PReturnNICStats adapterList = result;
	if (adapterList != null)
	{
		
		// A status of 0 means the payload is used. Any other status only sends a warning with the
		// code, and the grid keeps its previous values.
		if (adapterList.value.status.iStatus == 0)
		{
			NPAR_esw_glb_stats_s globalStats = adapterList.value.NPAR_esw_glb_stats;
			setNPARStats(globalStats);
			refreshGlobalStats();
		}
		else
		{
			MainEntryPoint.getService().warn(
					"Status= " + adapterList.value.status.iStatus,
					callBackTrace);
			
		}
	}
	else
	{
		MainEntryPoint.getService().warn(
				"Status= " + "null",
				callBackTrace);
		
	}
}
};

/**
 * Does nothing while an earlier request is still pending.
 */
public void issueRequest(){
	if (!m_RequestPending)
	{
		StatisticsRequest request = new StatisticsRequest();
		// eSwitch global statistics
		request.iTypeStatsRequested = 2;
		request.acGuid =
			((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
		request.iAdapterNumber = m_Adapter.getAdapterNumber();
		MainEntryPoint.getService().GetStatData(
				m_Host.getHostName(), request, callbackStatsRequest);
		// The flag is set after the call is sent, which is safe because GWT RPC callbacks run
		// later on the event loop and never during GetStatData.
		m_RequestPending = true;
	}
}

	private void populateStatsList(List<NPARStatistics> list) {
		// Ids 0 to 13 cover every case in setStatisticsById. Rows are added in id order, so the
		// grid lists statistics in that order.
		for (int i = 0; i < 14; i++) {
			if (statNamesMap.get(i) != null)
				list.add(new NPARStatistics(statNamesMap.get(i), "", i));
		}
	}

	private void populateStatNames() {
		// These need to be written based on the API definition of the eSwitch global stats
		statNamesMap.put(0, "Rx Unicast Frames");
		statNamesMap.put(1, "Rx Multicast Frames");
		statNamesMap.put(2, "Rx Broadcast Frames");
		statNamesMap.put(3, "Rx Drop");
		statNamesMap.put(5, "Rx Local Frames");
		statNamesMap.put(6, "Rx Byte Count");
		
		statNamesMap.put(7, "Tx Multicast Frames");
		statNamesMap.put(8, "Tx Broadcast Frames");
		statNamesMap.put(9, "Tx Unicast Frames");
		statNamesMap.put(10, "Tx Drop");
		statNamesMap.put(12, "Tx Local Frames");
		statNamesMap.put(13, "Tx Byte Count");
	}
	 /**
	  * Receives the warn RPC result, and both outcomes are ignored.
	  */
	 AsyncCallback<Integer> callBackTrace = new AsyncCallback<Integer>(){
		 public void onSuccess(Integer result){ 
		 }
		 
		 public void onFailure(Throwable caught){ 
		 }
	 };
		 
	public void hostConnected(Host host){
		//		Don't care	
		}
		
		public void hostDisconnected(Host host)
		{
		// Hosts are matched by name, so only the disconnect of this panel's own host stops
		// polling. The Start and Stop buttons keep their enabled state.
		if (host.getHostName().equals(m_Host.getHostName()))
		{
			if (m_Timer != null)
				m_Timer.cancel();
		}
		}
}
