/*
 * Shows an Ethernet adapter's global switch statistics as a grid of named counters with one column
 * per physical port, and refreshes them from the server on demand. The constructor registers for
 * connection events and calls init, which builds the rows from statNamesMap, adds port columns by
 * adapter type, and fills the grid from the adapter's cached NPAR info. The Start button drives
 * StatsTimer, which calls issueRequest every five seconds. The reply callback merges the returned
 * chain of counters into the shared portStats list via setNPARStats, setStatisticsById and
 * setNPARStat, then rebuilds the store. A disconnect of this adapter's host cancels the timer.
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
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_glb_stats_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_mib_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NPAReSwitchGlobalStatsTabPanelV2 extends VerticalPanel
		implements ConnectionListener {
	
	private Adapter m_Adapter;
	private Host m_Host;
	Grid<NPARStatisticsV2> grid = null;
	ListStore<NPARStatisticsV2> store = null;
    ColumnModel cm= null;
    HorizontalPanel hp = new HorizontalPanel();
    /**
     * Shared row list: init, every callback and refreshGlobalStats all read it, and setNPARStats
     * may shrink it.
     */
    List<NPARStatisticsV2> portStats = new ArrayList<NPARStatisticsV2>();
    Map<Integer, String> statNamesMap = new HashMap<Integer, String>();
    List<Integer> phyPorts = new ArrayList<Integer>();
	/**
	 * Set after a request is sent and cleared in both callback paths, so at most one GetStatData
	 * call is in flight and timer ticks during a slow reply send nothing.
	 */
	boolean m_RequestPending = false;

	StatsTimer m_Timer = new StatsTimer();

	int currentStats = 0;
	private ConnectionManager m_Connection = ConnectionManager.instance();
	
	HorizontalPanel buttonPanel = new HorizontalPanel();
	SANsurferButton startPolling = new SANsurferButton();
	SANsurferButton stopPolling = new SANsurferButton();
	
	
	/**
	 * Registers as a listener before init, so a disconnect can cancel polling.
	 */
	public NPAReSwitchGlobalStatsTabPanelV2(EthernetAdapter adapter) {
		m_Adapter = adapter;
		m_Host = m_Adapter.getHost();
		m_Connection.addConnectionListener(this);
		init();
	}

	public void init() {
		
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("100%", "100%");
		
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		setHeight("350px");
		
		// Names must be filled before the row list is built, because populateStatsList iterates
		// statNamesMap.
		populateStatNames();
		populateStatsList();
		
		mainPanel.add(hp);
		
        ContentPanel cp = new ContentPanel();
        cp.setSize(700, 250);     
        cp.setFrame(true);
        cp.setLayout(new FitLayout());
		
        
		store = new ListStore<NPARStatisticsV2>();
		 cp.setHeadingText("global statistics");

		
        // Rows are added before the grid exists, so the grid shows them as soon as it is built.
        store.add(portStats);
        
        List<ColumnConfig> configs = new ArrayList<ColumnConfig>();
         
        ColumnConfig column1 = new ColumnConfig("Name","Name", 200);
		column1.setSortable(true);
		configs.add(column1);
		
		/* Check whether we have single/dual port adapter */
        phyPorts.add(1);
        if (!((EthernetAdapter)m_Adapter).isSinglePortAdapter())
        {
        	phyPorts.add(2);
        }
        for (int i=0; i < phyPorts.size(); i++)
        {
        	int phyPort = phyPorts.get(i);
        	ColumnConfig column2 = new ColumnConfig("Port "+ phyPort, "Port "+ phyPort, 100);
    		column2.setSortable(true);
    		configs.add(column2);	
        }
                
        // Auto-expanded below to take up whatever width the other columns leave.
        ColumnConfig filler = new ColumnConfig();
		filler.setId("Filler");
		filler.setHeaderText("");
		filler.setSortable(false);
		filler.setMenuDisabled(true);
		filler.setWidth(10);
		configs.add(filler);
		
        cm  = new ColumnModel(configs);
	
		grid = new Grid<NPARStatisticsV2>(store, cm);
		grid.setStyleAttribute("borderTop", "none");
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
		startPolling.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// The first request goes out after 5 s, not at once. Toggling the buttons keeps a
				// second Start from stacking another schedule.
				m_Timer.scheduleRepeating (5000);
				startPolling.setEnabled(false);
				stopPolling.setEnabled(true);
			}			
		});
		stopPolling.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				m_Timer.cancel();
				startPolling.setEnabled(true);
				stopPolling.setEnabled(false);
			}			
		});
		
		mainPanel.setSpacing(4);
		
		sp.add(mainPanel);
		add(sp);
		
		// Shows the adapter's cached NPAR counters straight away, without waiting for a poll.
		NPAR_esw_glb_stats_s_v2 pStats =  ((EthernetAdapter)m_Adapter).getNparInfo().npar_esw_glb_stats;
		setNPARStats(pStats);	
		refreshGlobalStats();
	}
	
	/**
	 * Walks the linked chain via next, and for each entry writes every remaining row. index starts
	 * at 1, so odd entries fill "Port 2" and even entries fill "Port 1". For example, a two-entry
	 * chain writes Port 2 and then Port 1. A row whose counter is negative, or whose id is
	 * unknown, is removed from portStats and never comes back on later polls. A null argument
	 * leaves every row unchanged.
	 */
	private void setNPARStats(NPAR_esw_glb_stats_s_v2 stats) {
		if (stats == null)
			return;
        NPAR_esw_mib_s_v2 eswStats = stats.esw_stats;
        int index = 1;
        
        while (eswStats != null)
        {
            Iterator<NPARStatisticsV2> iStats = portStats.iterator();
          	while (iStats.hasNext())
        	{
        		NPARStatisticsV2 nparStatistics = iStats.next();
        		boolean isValidStat = setStatisticsById(nparStatistics.getId(), nparStatistics, eswStats, "Port "+ (index%2 == 0 ? 1 : 2));
        		if(!isValidStat)
        		{
        			iStats.remove();
        		}       		
        	}
            index++;
            eswStats = eswStats.next;
        }
}
	
	/**
	 * Builds a 64-bit count from two words and stores it as a decimal string. For example, high 2
	 * and low 10 give 8589934602. If the result is negative, for example when high has bit 31 set,
	 * no value is written and false is returned.
	 */
	private boolean setNPARStat(long high, int low, NPARStatisticsV2 statistic, String valueName)
	   {
	      boolean isValid = true;
	      long h;
	      // The low word is taken as unsigned 32 bits. For example, high 0 and low -1 gives
	      // 4294967295.
	      high = high << 32;
	      h = high | (low & 0xFFFFFFFFL);
	      if (h >= 0)
	      {
	          statistic.setValue(valueName, String.valueOf(h));
	      }
	      else
	      {
	          isValid = false;
	      }
	      return isValid;
	   }

	   /**
	    * Maps a row id from 0 to 13 to its counter pair. Any other id returns false, so the caller
	    * drops that row. eswStats must not be null.
	    */
	   public boolean setStatisticsById(int id, NPARStatisticsV2 statistic, NPAR_esw_mib_s_v2 eswStats, String valueName)
	   {
	      switch (id) {
	         case 0:
	        	return setNPARStat(eswStats.rx_ucast_frames_high, eswStats.rx_ucast_frames_low, statistic, valueName);
			case 1:
	        	return setNPARStat(eswStats.rx_mcast_frames_high, eswStats.rx_mcast_frames_low, statistic, valueName);
			case 2:
	        	return setNPARStat(eswStats.rx_bcast_frames_high, eswStats.rx_bcast_frames_low, statistic, valueName);
		    case 3:
		       return setNPARStat(eswStats.rx_drop_high, eswStats.rx_drop_low, statistic, valueName);
		    case 4:
		       return setNPARStat(eswStats.rx_error_high, eswStats.rx_error_low, statistic, valueName);
		    case 5:
			   return setNPARStat(eswStats.rx_local_frames_high, eswStats.rx_local_frames_low, statistic, valueName);
		    case 6:
			   return setNPARStat(eswStats.rx_byte_count_high, eswStats.rx_byte_count_low, statistic, valueName);
		    case 7:
			   return setNPARStat(eswStats.tx_mcast_frames_high, eswStats.tx_mcast_frames_low, statistic, valueName);
		    case 8:
			   return setNPARStat(eswStats.tx_bcast_frames_high, eswStats.tx_bcast_frames_low, statistic, valueName);
		    case 9:
		       return setNPARStat(eswStats.tx_ucast_frames_high, eswStats.tx_ucast_frames_low, statistic, valueName);
		    case 10:
			   return setNPARStat(eswStats.tx_drop_high, eswStats.tx_drop_low, statistic, valueName);
		    case 11:
			   return setNPARStat(eswStats.tx_errors_high, eswStats.tx_errors_low, statistic, valueName);
		    case 12:
			   return setNPARStat(eswStats.tx_local_frames_high, eswStats.tx_local_frames_low, statistic, valueName);
		    case 13:
			   return setNPARStat(eswStats.tx_byte_count_high, eswStats.tx_byte_count_low, statistic, valueName);
		    default:
		       return false;
	      }
	    }

	
	/**
	 * Builds a fresh store from portStats and reconfigures the grid, so removed rows disappear and
	 * changed values show. It needs the grid from init.
	 */
	public void refreshGlobalStats() {
        store = new ListStore<NPARStatisticsV2>();
        store.add(portStats);
        grid.reconfigure(store, cm);
    }

	private class StatsTimer extends Timer {

		@Override
		public void run(  )
		{
			issueRequest();
		}
	}
	
	/**
	 * The pending flag is cleared first on every path, so the next tick can send again. A non-zero
	 * status is reported to the server as a warning, and the grid is left unchanged.
	 */
	AsyncCallback<PReturnNICStats> callbackStatsRequest = new AsyncCallback<PReturnNICStats>() {
		public void onFailure(Throwable caught) {
			m_RequestPending = false;
			return;
		}
		public void onSuccess(PReturnNICStats result) {
			m_RequestPending = false;
			PReturnNICStats stats = result;
			if (stats != null) {
				if (stats.value.status.iStatus == 0) {
					NPAR_esw_glb_stats_s_v2 globalStats =  stats.value.NPAR_esw_glb_stats_v2;
					setNPARStats(globalStats);
					refreshGlobalStats();	
				} else {
					MainEntryPoint.getService().warn("Status= "
							+ stats.value.status.iStatus, callBackTrace);
				}
			} else {
				MainEntryPoint.getService().warn("Status= null",
						callBackTrace);
			}
		}
	};
	
	/**
	 * Sends nothing while an earlier request is still pending. The target is the host name plus
	 * the port's interface name and adapter number.
	 */
	public void issueRequest( ) {
		if (!m_RequestPending){
			StatisticsRequest request = new StatisticsRequest( );
			// global statistics request type
			request.iTypeStatsRequested = 2;
			request.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			
			request.iAdapterNumber = m_Adapter.getAdapterNumber( );
			MainEntryPoint.getService().GetStatData(m_Host.getHostName(),
					request, callbackStatsRequest);
			// GetStatData is asynchronous, so setting the flag after the call still comes before
			// any callback runs.
			m_RequestPending = true;
		}
	}
	
	/**
	 * Ids 4 and 11 have no name, so no row is made for them, although setStatisticsById handles
	 * both.
	 */
	private void populateStatNames(){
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
	
	private void populateStatsList()
	{
		Iterator<Integer> keyItr = statNamesMap.keySet().iterator();
		while (keyItr.hasNext())
		{
			Integer key = keyItr.next();
			// Each row starts with empty Port 1 and Port 2 values, keyed by its stat id.
			NPARStatisticsV2 stat = new NPARStatisticsV2(statNamesMap.get(key), "Port 1", "", key);
			stat.setValue("Port 2", "");
			
			portStats.add(stat);
		}
	}

	AsyncCallback<Integer> callBackTrace = new AsyncCallback<Integer>() {
		public void onSuccess(Integer result) {
			return;
		}

		public void onFailure(Throwable caught) {
			return;
		}
	};

	@Override
	public void hostConnected(Host host) {
		
	}

	@Override
	public void hostDisconnected(Host host) {
		
		// Hosts are matched by name, and other hosts' disconnects are ignored.
		if (host.getHostName().equals(
				m_Host.getHostName()))
		{
			if (m_Timer != null){		
				m_Timer.cancel();
			}
		}
	}
}
