/*
 * Shows per-function eSwitch port counters in a GXT grid, with one row per statistic and one
 * column per configured NIC function, and can refresh them every five seconds. Construction builds
 * the rows from the fixed statistic names and fills them from the NPAR info the adapter already
 * holds. It then draws the grid. The Start and Stop buttons run a repeating timer that sends a
 * statistics RPC. On success, the callback walks the returned list of per-function counter blocks,
 * writes the values into the shared row list and rebuilds the grid store. A pending flag stops a
 * new request from going out while a reply is outstanding.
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
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_mib_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_pstats_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The panel is itself the outer container; init adds to it a scroll panel holding the grid and the
 * buttons.
 */
public class ESwitchStatisticsTabPanelV2 extends VerticalPanel implements
		ConnectionListener {
	private EthernetAdapter m_Adapter;

	private Host m_Host;

	/**
	 * The store is replaced on every refresh, while cm is kept so the grid can be reconfigured
	 * with the same columns.
	 */
	Grid<NPARStatisticsV2> grid = null; 
	ListStore<NPARStatisticsV2> store = null;
	ColumnModel cm = null;

	/**
	 * Rows shared by the grid and the update path, each holding a statistic's name, its id and one
	 * value per "fn N" key; rows removed in setNPARStats stay removed for the panel's lifetime.
	 */
	List<NPARStatisticsV2> functionStats = new ArrayList<NPARStatisticsV2>();
	/**
	 * Maps a statistic id to its label; the id selects the counter pair in setStatisticsById, and
	 * ids 4 and 11 have no entry, so no row is built for them.
	 */
	Map<Integer, String> statNamesMap = new HashMap<Integer, String>();
	/**
	 * True from sending a request until its callback runs, so timer ticks during that time send
	 * nothing.
	 */
	boolean m_RequestPending = false;
	StatsTimer m_Timer = new StatsTimer();
	NPARConfiguration nparConfig = null;
	HorizontalPanel buttonPanel = new HorizontalPanel();
	SANsurferButton startPolling = new SANsurferButton();
	SANsurferButton stopPolling = new SANsurferButton();
	private ConnectionManager m_Connection = ConnectionManager.instance();

	/**
	 * The adapter must be an EthernetAdapter, or the cast throws ClassCastException; the host and
	 * NPAR configuration are read before init, which needs both.
	 */
	public ESwitchStatisticsTabPanelV2(Adapter adapter) {
		super();

		m_Adapter = (EthernetAdapter) adapter;
		m_Host = m_Adapter.getHost();
		nparConfig = ((EthernetAdapter) adapter).getNparConfig();
		m_Connection.addConnectionListener(this);
		init();

	}

	public void init() {

		final VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("100%", "100%");
		final ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		this.setHeight("350px");
		// The names must be filled before the row list, because the rows are built from them.
		populateStatNames();
		populateStatsList();

		final ContentPanel cp = new ContentPanel();
		cp.setSize(700, 220);
		cp.setFrame(true);
		cp.setLayout(new FitLayout());
		store  = new ListStore<NPARStatisticsV2>();	
		store.add(functionStats);
		cp.setHeadingText("eSwitch port statistics");
		
		List<ColumnConfig> configs = new ArrayList<ColumnConfig>();

		ColumnConfig column1 = new ColumnConfig("Name", "Name", 200);

		column1.setSortable(true);
		configs.add(column1);

		// One column per configured NIC function, named "fn N" to match the value keys written in
		// populateStatsList and setNPARStats.
		Map<Integer, String> configuredFunctions = nparConfig
				.getConfiguredNICFunctions();
		Iterator<Integer> iConf = configuredFunctions.keySet().iterator();

		while (iConf.hasNext()) {
			int functionNo = iConf.next();
			ColumnConfig column2 = new ColumnConfig("fn " + functionNo,
					"fn " + functionNo, 50);
			column2.setSortable(true);

			configs.add(column2);
		}

		// A narrow, blank, unsortable column is set as the auto-expand column, so it takes up the
		// remaining grid width instead of a data column stretching.
		ColumnConfig filler = new ColumnConfig();
		filler.setId("Filler");
		filler.setHeaderText("");
		filler.setSortable(false);
		filler.setMenuDisabled(true);
		filler.setWidth(10);
		configs.add(filler);
		
		cm = new ColumnModel(configs);

		grid = new Grid<NPARStatisticsV2>(store, cm);
		grid.setStyleAttribute("borderTop", "none");
		grid.setAutoExpandColumn("Filler");
		grid.setBorders(true);
		grid.setStripeRows(true);

		cp.add(grid);
		mainPanel.add(cp);
		
		startPolling.setText("Start");
		stopPolling.setText("Stop");
		// Stop starts disabled because nothing is polling yet; the two click handlers toggle the
		// buttons so that only the one matching the timer state is enabled.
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
			public void onClick(ClickEvent event) {
				// Polls every 5000 ms; the first request goes out after one interval, not at once.
				m_Timer.scheduleRepeating(5000);
				startPolling.setEnabled(false);
				stopPolling.setEnabled(true);
			}
		} );
		
		stopPolling.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {
				m_Timer.cancel();
				startPolling.setEnabled(true);
				stopPolling.setEnabled(false);
			}
		} );
		

		sp.add(mainPanel);
		this.add(sp);
		// Fills the rows from NPAR info already on the adapter so values show before any poll; if
		// that info is null, setNPARStats leaves the empty strings in place.
		NPAR_esw_pstats_s_v2 pStats = m_Adapter.getNparInfo().npar_esw_pstats;
		setNPARStats(pStats);
		refreshStats();
	}

	/**
	 * Each tick only calls issueRequest, which skips the tick while a reply is still pending.
	 */
	private class StatsTimer extends Timer {
		public void run() {
			issueRequest();
		}
	}

	private void populateStatNames() {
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
	 * Builds one row per named statistic, using the map key as its id, and gives it an empty value
	 * for every configured function so unset cells show blank.
	 */
	private void populateStatsList() {
		Iterator<Integer> keyItr = statNamesMap.keySet().iterator();
		while (keyItr.hasNext()) {
			Integer key = keyItr.next();
			Map<Integer, String> configuredFunctions = nparConfig
					.getConfiguredFunctions();
			Iterator<Integer> iConf = configuredFunctions.keySet().iterator();
			NPARStatisticsV2 stat = new NPARStatisticsV2(statNamesMap.get(key), "", "",
					key);

			while (iConf.hasNext()) {
				int functionNo = iConf.next();
				stat.setValue("fn " + functionNo, "");
			}
			functionStats.add(stat);
		}
	}

	/**
	 * Sends a request for statistics type 2, using this adapter's interface name and number, to
	 * the host; the reply goes to callbackStatsRequest.
	 */
	public void issueRequest() {
		if (m_RequestPending == false) {
			StatisticsRequest request = new StatisticsRequest();
			request.iTypeStatsRequested = 2;
			request.acGuid = m_Adapter.getPortParameters().acIFName;
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			MainEntryPoint.getService().GetStatData(m_Host.getHostName(),
					request, callbackStatsRequest);
			// Set after the call is issued; the callback clears it on both success and failure.
			m_RequestPending = true;
		}
	}

	/**
	 * A status of 0 means the reply carries counters, which are copied into the rows before the
	 * grid is rebuilt; any other status, or a null result, is only reported through the service
	 * warn call and leaves the grid unchanged.
	 */
	AsyncCallback<PReturnNICStats> callbackStatsRequest = new AsyncCallback<PReturnNICStats>() {

		public void onFailure(Throwable caught) {

			m_RequestPending = false;
		}

		public void onSuccess(PReturnNICStats result) {
			m_RequestPending = false;
			PReturnNICStats stats = result;
			if (stats != null) {
				if (stats.value.status.iStatus == 0) {
					NPAR_esw_pstats_s_v2 globalStats = stats.value.NPAR_esw_pstats_v2;
					setNPARStats(globalStats);

					refreshStats();
				} else {
					MainEntryPoint.getService().warn(
							"Status= " + stats.value.status.iStatus,
							CallBackUtil.callBackTrace);
				}
			} else {
				MainEntryPoint.getService().warn("Status= null",
						CallBackUtil.callBackTrace);
			}
		}
	};

	/**
	 * Walks the linked list of per-function counter blocks, with funId counting positions from 0,
	 * and writes only blocks whose position is a configured function key into the "fn N" value of
	 * every row. For example, with functions 0 and 2 configured, the first block fills "fn 0", the
	 * second is skipped and the third fills "fn 2".
	 */
	private void setNPARStats(NPAR_esw_pstats_s_v2 stats) {
		if (stats == null) {
			return;
		}

		NPAR_esw_mib_s_v2 eswStats = stats.port_stats;

		Map<Integer, String> configuredFunctions = nparConfig
				.getConfiguredFunctions();
		Set<Integer> functionIds = configuredFunctions.keySet();
		int funId = 0;

		while (eswStats != null) {
			if (functionIds.contains(funId)) {
				Iterator<NPARStatisticsV2> iStats = functionStats.iterator();

				while (iStats.hasNext()) {
					NPARStatisticsV2 nparStatistics = iStats.next();

					boolean isValidStat = setStatisticsById(
							nparStatistics.getId(), nparStatistics, eswStats,
							"fn " + funId);

					if (!isValidStat) {
						// A counter that reads as negative removes the whole row for all
						// functions; removal goes through the iterator so the loop can continue.
						iStats.remove();
					}

				}
			}
			eswStats = eswStats.next;
			funId++;
		}
	}

	// Joins the 32-bit halves of a counter; a negative result marks the statistic invalid
	private boolean setNPARStat(long high, int low,
			NPARStatisticsV2 statistic, String valueName) {
		boolean isValid = true;
		// If bit 31 of high is set, the shift moves it into the sign bit, so h below comes out
		// negative.
		high = high << 32;

		// Low is masked to 32 bits because an int widens to long with sign extension; without the
		// mask, low = -1 would set every upper bit. With high = 1 and low = -1, 1<<32 =
		// 4294967296, the masked low is 4294967295, and h = 8589934591.
		long h = high | (0x00000000ffffffffL & low);
		if (h >= 0) {
			statistic.setValue(valueName, String.valueOf(h));
		} else {
			isValid = false;
		}
		return isValid;
	}

	/**
	 * Maps a row id to its high and low counter pair in the block and writes the joined value
	 * under valueName. It returns false for an id with no counter or for a negative joined value,
	 * and the caller then drops the row.
	 */
	public boolean setStatisticsById(int id, NPARStatisticsV2 statistic,
			NPAR_esw_mib_s_v2 eswStats, String valueName) {
		boolean isValidStat;

		switch (id) {
		case 0:
			isValidStat = setNPARStat(eswStats.rx_ucast_frames_high,
					eswStats.rx_ucast_frames_low, statistic, valueName);
			break;
		case 1:
			isValidStat = setNPARStat(eswStats.rx_mcast_frames_high,
					eswStats.rx_mcast_frames_low, statistic, valueName);
			break;
		case 2:
			isValidStat = setNPARStat(eswStats.rx_bcast_frames_high,
					eswStats.rx_bcast_frames_low, statistic, valueName);
			break;
		case 3:
			isValidStat = setNPARStat(eswStats.rx_drop_high,
					eswStats.rx_drop_low, statistic, valueName);
			break;
		case 4:
			isValidStat = setNPARStat(eswStats.rx_error_high,
					eswStats.rx_error_low, statistic, valueName);
			break;
		case 5:
			isValidStat = setNPARStat(eswStats.rx_local_frames_high,
					eswStats.rx_local_frames_low, statistic, valueName);
			break;
		case 6:
			isValidStat = setNPARStat(eswStats.rx_byte_count_high,
					eswStats.rx_byte_count_low, statistic, valueName);
			break;
		case 7:
			isValidStat = setNPARStat(eswStats.tx_mcast_frames_high,
					eswStats.tx_mcast_frames_low, statistic, valueName);
			break;
		case 8:
			isValidStat = setNPARStat(eswStats.tx_bcast_frames_high,
					eswStats.tx_bcast_frames_low, statistic, valueName);
			break;
		case 9:
			isValidStat = setNPARStat(eswStats.tx_ucast_frames_high,
					eswStats.tx_ucast_frames_low, statistic, valueName);
			break;
		case 10:
			isValidStat = setNPARStat(eswStats.tx_drop_high,
					eswStats.tx_drop_low, statistic, valueName);
			break;
		case 11:
			isValidStat = setNPARStat(eswStats.tx_errors_high,
					eswStats.tx_errors_low, statistic, valueName);
			break;
		case 12:
			isValidStat = setNPARStat(eswStats.tx_local_frames_high,
					eswStats.tx_local_frames_low, statistic, valueName);
			break;
		case 13:
			isValidStat = setNPARStat(eswStats.tx_byte_count_high,
					eswStats.tx_byte_count_low, statistic, valueName);
			break;

		// An unknown id reports invalid, so a row carrying one is removed.
		default:
			isValidStat = false;
		}
		return isValidStat;
	}

	/**
	 * A fresh store is built from the current rows each time and swapped in with the kept column
	 * model, so removed rows disappear and new values show.
	 */
	public void refreshStats() {
		store = new ListStore<NPARStatisticsV2>();	
		store.add(functionStats);
		grid.reconfigure(store, cm);
	}

	/**
	 * The constructor registers for connection events, but these handlers change nothing.
	 */
	public void hostConnected(Host host) {
	}

	public void hostDisconnected(Host host) {
	}

}
