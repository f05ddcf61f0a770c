/*
 * Shows eSwitch port statistics for each configured NPAR function of an Ethernet adapter in a GXT
 * grid, refreshed by polling the host over RPC. The constructor registers for connection events
 * and calls init, which builds an empty row list per function, the grid and the Start/Stop
 * buttons, then shows the adapter's cached stats and sends the first request. Each timer tick
 * calls issueRequest; a successful reply goes through setNPARStats, which fills row values via
 * setStatisticsById and setNPARStat, and then through refreshStats, which rebinds the grid.
 * m_RequestPending keeps at most one request outstanding, and a disconnect of this panel's host
 * cancels the timer.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_mib_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_pstats_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ESwitchStatisticsTabPanel extends VerticalPanel
	implements  ConnectionListener
{

	Grid<NPARStatistics> grid = null;
	ListStore<NPARStatistics> store = null;
	ColumnModel cm = null;
	private EthernetAdapter m_Adapter;
	private Host m_Host;

	
	/**
	 * Function number to its grid rows; init adds an empty list per configured function, and
	 * setNPARStats fills it on first data and drops rows whose value is invalid.
	 */
	Map<Integer,List<NPARStatistics>> portStatsMap = new HashMap<Integer,List<NPARStatistics>>();

	/**
	 * Stat id to display name; ids 4 and 11 have no name, so populateStatsList creates no rows for
	 * them even though setStatisticsById handles those ids.
	 */
	Map<Integer,String> statNamesMap = new HashMap<Integer,String>();
	
	/**
	 * Set when a stats RPC is sent and cleared by either callback path, so timer ticks during a
	 * slow reply send nothing.
	 */
	boolean m_RequestPending = false; 
	StatsTimer m_Timer = new StatsTimer();	
	
	NPARConfiguration nparConfig = null;
	
	/**
	 * Function whose rows the grid shows; init sets it from the configured keys, and
	 * getESwitchPortStats and reconfigurePortStats change it.
	 */
	int currentNPAR = 0;
	
	HorizontalPanel buttonPanel = new HorizontalPanel();
	SANsurferButton startPolling= new SANsurferButton();
	SANsurferButton stopPolling= new SANsurferButton();
	
    private ConnectionManager m_Connection = ConnectionManager.instance();

    
	/**
	 * The adapter is cast to EthernetAdapter, so any other Adapter type fails here with a
	 * ClassCastException.
	 */
	public ESwitchStatisticsTabPanel(Adapter adapter) 
	{
		m_Adapter = (EthernetAdapter)adapter;
		m_Host = m_Adapter.getHost();
		nparConfig = ((EthernetAdapter)adapter).getNparConfig();
		// Register as a Connection listener.
		m_Connection.addConnectionListener(this);
		
		init();
	}
	
	
	/*
	 * Create the GUI panel for the NPAR statistics. 
	 */
	public void init() {
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("100%", "100%");
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		
		// Must run before any setNPARStats call, because populateStatsList reads statNamesMap to
		// create the rows.
		populateStatNames();

		
		Map<Integer,String> configuredFunctions = nparConfig.getConfiguredFunctions();
		Iterator<Integer> iConf = configuredFunctions.keySet().iterator();
		int key = 0;
		
		while (iConf.hasNext()) {
			// key is 0 only before the first read, so currentNPAR takes the first key read, unless
			// that key is itself 0, in which case the second read overwrites it.
			if(key==0){
				key = iConf.next();
				currentNPAR = key;
			}
			else{
				key = iConf.next();
			}
			portStatsMap.put(key, new ArrayList<NPARStatistics>());
		}
		
		ContentPanel cp = new ContentPanel();
		cp.setSize(700, 220);
		cp.setFrame(true);
		cp.setLayout(new FitLayout());
		
		store = new ListStore<NPARStatistics>();
		
		cp.setHeadingText("eSwitch port statistics");
		
		// The lists are still empty here; the rows appear after setNPARStats at the end of init,
		// which is followed by refreshStats.
		store.add(getESwitchPortStats(currentNPAR));
	    
		ColumnConfig column1 = new ColumnConfig("Name", "Name", 200);
		column1.setSortable(true);

		ColumnConfig column2 = new ColumnConfig("Value", "Value", 200);
		column2.setSortable(true);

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

	    grid = new Grid<NPARStatistics>(store, cm);
	    grid.setStyleAttribute("borderTop", "none");
	    // The unnamed filler column absorbs leftover width so the Name and Value columns keep 200
	    // pixels each.
	    grid.setAutoExpandColumn("Filler");
	    grid.setBorders(true);
	    grid.setStripeRows(true);
	    
	    cp.add(grid);
	    mainPanel.add(cp);
	    
		startPolling.setText("Start");
		stopPolling.setText("Stop");
		stopPolling.setEnabled(false);
		
		buttonPanel.add(startPolling);
		buttonPanel.add(stopPolling);
		buttonPanel.setWidth("100%");
		buttonPanel.setCellHorizontalAlignment(startPolling, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(startPolling, HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(stopPolling, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(stopPolling, HasVerticalAlignment.ALIGN_MIDDLE);

		mainPanel.add(buttonPanel);
		
		
		startPolling.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Polls every 5000 ms; Start and Stop are toggled so only the valid action is
				// clickable.
				m_Timer.scheduleRepeating(5000);
				startPolling.setEnabled(false);
				stopPolling.setEnabled(true);
			}
		});
		
		stopPolling.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				m_Timer.cancel();
				startPolling.setEnabled(true);
				stopPolling.setEnabled(false);
			}
		});
		
		sp.add(mainPanel);
		add(sp);
		
		// Seeds the grid from the stats already held in the adapter's port parameters so values
		// show before the first RPC reply.
		NPAR_esw_pstats_s globalStats = m_Adapter.getPortParameters().NparInfo.npar_esw_pstats;
		setNPARStats(globalStats);
		refreshStats();
		issueRequest();
	}	
	
	public List<NPARStatistics> getESwitchPortStats(int selectedNPAR) {
		currentNPAR = selectedNPAR;
		return portStatsMap.get(selectedNPAR);		
	}
		
	
	/*
	 * Set the values from one stats structure to another
	 */
	private void setNPARStats(NPAR_esw_pstats_s stats)
	{
		Map<Integer,String> configuredFunctions = nparConfig.getConfiguredFunctions();
		Iterator<Integer> iConf = configuredFunctions.keySet().iterator();
		
		if (stats == null)
			return;
		
		while (iConf.hasNext()) {

			int key = iConf.next();
			List<NPARStatistics> statistics  = portStatsMap.get(key);
			// port_stats is indexed directly by the function number, so each configured key must
			// be a valid index into that array.
			NPAR_esw_mib_s eswStats = stats.port_stats[key];
			if (eswStats == null)
				continue;
			
			// Rows are created once per function; later calls only overwrite values, so rows
			// removed below are not recreated by later replies.
			if (statistics.size() == 0) {
				populateStatsList(statistics); // populate the id of the stat and description. stat.setValue() is used to update stat value.
			}
			
			Iterator<NPARStatistics> iStats = statistics.iterator();
			
			while (iStats.hasNext()) {
				
				NPARStatistics nparStatistics = iStats.next();
				
				// Unknown ids and values that come out negative as a 64-bit count are removed
				// through the iterator, which avoids a ConcurrentModificationException.
				boolean isValidStat = setStatisticsById (nparStatistics.getId(), nparStatistics, eswStats);
				
				// if the stat is invalid, remove it from the list so that it is not displayed to the user.
				if (!isValidStat)
					iStats.remove();

			}
		}
	}
	
	private boolean setNPARStat(long high, int low, NPARStatistics statistic )
	{
		boolean isValid = true; // true -> valid nparstat.
		// Value is stored in 2 32bit pieces of the 64 bit element
		high = high << 32;
		// low is masked to 32 unsigned bits before OR-ing so a negative int does not sign-extend
		// over the high word; e.g. high 1 and low -1 give 0x1FFFFFFFF = 8589934591.
		long h = high | (low & 0xFFFFFFFFL);
		// A result with the top bit set reads as negative and is reported invalid, leaving the
		// row's previous value unchanged.
		if (h >= 0) {
			statistic.setValue(String.valueOf(h));
		}
		else {
			isValid = false; // false -> invalid nparstat
		}
		
		return isValid;
	}
			
	public boolean setStatisticsById(int id, NPARStatistics statistic, NPAR_esw_mib_s eswStats )
	{
		// Ids match the keys of statNamesMap, and each case picks that counter's high and low
		// words; any other id returns false so setNPARStats removes its row.
		switch (id)
		{
		case 0:
			// RX UNICAST FRAMES
			return setNPARStat(eswStats.rx_ucast_frames_high, eswStats.rx_ucast_frames_low, statistic);
		case 1:
			// RX MULTICAST FRAMES
			return setNPARStat(eswStats.rx_mcast_frames_high, eswStats.rx_mcast_frames_low, statistic);
		case 2:
			// RX BROADCAST FRAMES
			return setNPARStat(eswStats.rx_bcast_frames_high, eswStats.rx_bcast_frames_low, statistic);
		case 3:
			// RX DROP
			return setNPARStat(eswStats.rx_drop_high, eswStats.rx_drop_low, statistic);
		case 4:
			// RX ERROR
			return setNPARStat(eswStats.rx_error_high, eswStats.rx_error_low, statistic);
		case 5:
			// RX LOCAL FRAMES
			return setNPARStat(eswStats.rx_local_frames_high, eswStats.rx_local_frames_low, statistic);
		case 6:
			// RX BYTE COUNT
			return setNPARStat(eswStats.rx_byte_count_high, eswStats.rx_byte_count_low, statistic);
		case 7:
			// TX MULTICAST FRAMES
			return setNPARStat(eswStats.tx_mcast_frames_high, eswStats.tx_mcast_frames_low, statistic);
		case 8:
			// TX BROADCAST FRAMES
			return setNPARStat(eswStats.tx_bcast_frames_high, eswStats.tx_bcast_frames_low, statistic);
		case 9:
			// TX UNICAST FRAMES
			return setNPARStat(eswStats.tx_ucast_frames_high, eswStats.tx_ucast_frames_low, statistic);
		case 10:
			// TX DROP
			return setNPARStat(eswStats.tx_drop_high, eswStats.tx_drop_low, statistic);
		case 11:
			// TX ERROR 
			return setNPARStat(eswStats.tx_errors_high, eswStats.tx_errors_low, statistic);
		case 12:
			// TX LOCAL FRAMES
			return setNPARStat(eswStats.tx_local_frames_high, eswStats.tx_local_frames_low, statistic);
		case 13:
			// TX BYTE COUNT
			return setNPARStat(eswStats.tx_byte_count_high, eswStats.tx_byte_count_low, statistic);
		default:
			return false;
		}
	}
	
	public void refreshStats() {
		// A fresh store is built over the same row objects and rebound with the unchanged column
		// model, so the grid shows values updated in place.
		store = new ListStore<NPARStatistics>();
		store.add(getESwitchPortStats(currentNPAR));	
		grid.reconfigure(store, cm);		
	}

	/**
	 * A new NPAR was selected, update grid(with stat names/ids) to reflect it.
	 * @param selectedNPAR
	 */
	public void reconfigurePortStats(int selectedNPAR) {
		// Sets the function and rebinds the grid; the rows are whatever setNPARStats has built for
		// that function so far.
		currentNPAR = selectedNPAR;	
		
		store = new ListStore<NPARStatistics>();
		store.add(getESwitchPortStats(currentNPAR));
			
		grid.reconfigure(store, cm);		
		
	}
	
	/**
	 * Fires on the repeating schedule set by Start; issueRequest skips the call if a reply is
	 * still pending.
	 */
	private class StatsTimer extends Timer {
		@Override
		public void run() {
			//Populate the stats
			issueRequest();
		}
	}
	
	
	/*
	 * Hook up the Statistics panel to the Connection Manager. When the selected
	 * host disconnects we want to cancel the statistics refresh timer so we don't generate 
	 * network traffic that we know will fail. 
	 */
	@Override
	public void hostConnected(Host host) {
		// Do Nothing
	}
	@Override
	public void hostDisconnected(Host host) {
		// Hosts are matched by name; only this panel's host stops polling, while the buttons keep
		// their current enabled state.
		if((host.getHostName().equals(this.m_Host.getHostName())) && (m_Timer != null)) {
			m_Timer.cancel();
		}
	}
	
	/*
	 * Monitor the results coming back. 
	 */
	AsyncCallback<PReturnNICStats> callbackStatsRequest = new AsyncCallback<PReturnNICStats>() {

		@Override
		public void onFailure(Throwable caught) {
			
			// Only the pending flag is cleared, so the next timer tick retries and the grid keeps
			// its last values.
			m_RequestPending = false;
		}

		@Override
		public void onSuccess(PReturnNICStats result) {
			// Cleared before the status checks so the warning paths also allow the next request.
			m_RequestPending = false;
			PReturnNICStats stats = result;
			if (stats != null) {
				// Status 0 means success; any other status, or a null reply, is sent to the
				// service's warn call and the grid is left unchanged.
				if (stats.value.status.iStatus == 0) {
					NPAR_esw_pstats_s globalStats = stats.value.NPAR_esw_pstats;
					setNPARStats(globalStats);
					refreshStats();
				}
				else
				{
					MainEntryPoint.getService().warn("Status= "+ stats.value.status.iStatus,callBackTrace );
					return;
				} 
			}
			else
			{
				MainEntryPoint.getService().warn("Status= "+ "null",callBackTrace );
				return;
			} 
		}
	};	
	
	/*
	 * Send request to get the eSwitch port statistics. 
	 */
	public void issueRequest() {
		if (!m_RequestPending) {
			StatisticsRequest request = new StatisticsRequest();
			request.iTypeStatsRequested = 2;
			// The request targets this adapter by its interface name and adapter number on the
			// host named in the call below.
			request.acGuid = m_Adapter.getPortParameters().acIFName;
			request.iAdapterNumber = m_Adapter.getAdapterNumber(); 
			MainEntryPoint.getService().GetStatData(m_Host.getHostName(), request, callbackStatsRequest);
			// GetStatData is asynchronous, so the flag is set after dispatch and the callback
			// clears it later.
			m_RequestPending = true;
		}		
	}
	
	/**
	 * populate the port stats list providing the stat names and id's, but no stat value.
	 * i.e. tx/rx frames, error count ... , and not the values of those stats.
	 * @param list List to contain just the stat names and ID's.
	 */
	private void populateStatsList(List<NPARStatistics> list) {

		// Ids run from 0 to 13, and rows are added in id order with an empty value until
		// setNPARStats fills them.
		for(int i = 0; i < NUM_STATS; i++) {
			
			//if the stat has no name (null), skip it
			if( statNamesMap.get(i) == null ) {
				continue;
			}	
					
			list.add(new NPARStatistics(statNamesMap.get(i), "", i));
		}
	}
	
	private static final int NUM_STATS = 14;
	
	private void populateStatNames() {
		
		// todo: localize this stuff.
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
	
	
	
	
	/*
	 *                ****** CALLBACKS SECTION ******
	 */
	
	

	AsyncCallback<Integer> callBackTrace = new AsyncCallback<Integer>()
	{
		// Receives the results of the warn calls and ignores both success and failure.
		@Override
		public void onSuccess(Integer result)
		{
		}

		@Override
		public void onFailure(Throwable caught)
		{
		}
	};

}
