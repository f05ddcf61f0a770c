/*
 * Builds a GWT tab that polls a remote statistics service for one Ethernet adapter's port counters
 * and shows them in a sortable name, value and graph table. A repeating timer, or the single call
 * at the end of setup, sends one RPC at a time. updateStatsMap writes each reply into the model's
 * current map, after first snapshotting the previous values for rate or baseline mode.
 * updateStatsTable then asks the inner model for each row's value in the mode chosen in the list
 * box, whose index doubles as the model's type. In rate mode one statistic's history can be
 * charted in the side panel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.STATEntryQLPort;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Ethernet stats panel
 */
public class EthernetPortStatisticsTabPanel extends VerticalPanel implements ConnectionListener {

	/**
	 * Host and adapter this panel reports on, set once in the constructor; the host name addresses
	 * each RPC and filters disconnect events.
	 */
	private Host m_Host = null;
	private Adapter m_Adapter = null;
	/**
	 * Table of 105 data rows under a header row: column 0 holds the name, column 1 the value as a
	 * BigDecimal so it sorts by number, and column 2 a chart icon in rate mode or an empty string
	 * otherwise.
	 */
	final QSortableTableV2 m_StatsTable = new QSortableTableV2();
  

	/**
	 * Order matters here: the model and its full map must exist before init(), because init ends
	 * by sending a request whose reply reads statsModel. Field initializers, including the ones
	 * that set statsModel and qAreaChart to null and fetch m_Connection, run before this body, so
	 * the assignments below are not overwritten.
	 */
	public EthernetPortStatisticsTabPanel(EthernetAdapter adapter) {

		m_Adapter = adapter;
		// The adapter's host is cached because every request and every disconnect check uses its
		// name.
		m_Host = adapter.getHost();
		statsModel = new EthernetPortStatisticModel();
		// Time 0 leaves the model's per-second divisor at zero, so rate values read 0 until the
		// first reply sets it.
		statsModel.setStatsMap(0, generateMap());
		// Registers for host connect and disconnect events so polling can stop when this host goes
		// away.
		m_Connection.addConnectionListener(this);
		// One chart of 450 by 220 pixels, reused for whichever statistic is picked; drawGraph
		// attaches it and refreshGraph redraws it.
		qAreaChart = new QAreaChart(1, "450px", "220px", false);
		init();
	}

	/**
	 * Reconnects are ignored; the timer is not restarted here.
	 */
	public void hostConnected(Host host) {

	}

	/**
	 * Events arrive for any host, so names are compared and only a match for this panel's host
	 * cancels the repeating poll. The Start and Stop buttons keep their current states.
	 */
	public void hostDisconnected(Host host) {
		// Stop the timer when the host of this panel disconnects
		if ((host.getHostName().equals(m_Host.getHostName())) && (this.m_Timer != null)) {
			this.m_Timer.cancel();
		}
	}

	/**
	 * Row count for the table loops; it must equal the number of entries generateMap creates, and
	 * decorateStatsTable repeats the same 105 as a literal.
	 */
	private static final int NUMBER_OF_XGMAC_PARAMETERS = 105;
	/**
	 * Default poll interval in milliseconds, matching the 5-second default of rate.
	 */
	private static final int DEFAULT_DELAY = 5000;
	
	/**
	 * Header area: the mode list, the Clear Baseline button and a column of start, stop and total
	 * time labels that each request fills in while rate or baseline mode is selected.
	 */
	VerticalPanel vp1 = new VerticalPanel();
	HorizontalPanel hp11 = new HorizontalPanel();
	SANsurferStaticLabel startTimeLabel = new SANsurferStaticLabel("Start Time:");
	SANsurferValueLabel startTime = new SANsurferValueLabel();
	HorizontalPanel hp12 = new HorizontalPanel();
	SANsurferStaticLabel stopTimeLabel = new SANsurferStaticLabel("Stop Time:");
	SANsurferValueLabel stopTime = new SANsurferValueLabel();
	HorizontalPanel hp13 = new HorizontalPanel();
	SANsurferStaticLabel totalTimeLabel = new SANsurferStaticLabel("Total Time:");
	SANsurferValueLabel totalTime = new SANsurferValueLabel();
	VerticalPanel vp2 = new VerticalPanel();
	HorizontalPanel hp21 = new HorizontalPanel();
	/**
	 * Mode list with index 0 for absolute, 1 for rate per second and 2 for baseline. The selected
	 * index is passed straight to the model as its type, so the order of the addItem calls in init
	 * must match the type numbers the model tests.
	 */
	ListBox list = new ListBox();
	/**
	 * Enabled only while baseline mode is selected.
	 */
	SANsurferButton m_ClearBaseLineButton = new SANsurferButton("Clear Baseline");

	/**
	 * Each tick tries to send a request; if the previous reply has not come back, the pending flag
	 * makes the tick do nothing, so slow replies skip polls instead of queueing them.
	 */
	private class StatsTimer extends Timer {
		public void run() {
			issueStatsRequest_1();
		}
	}

	/**
	 * Start and Stop toggle the timer; Set Rate opens the interval dialog.
	 */
	HorizontalPanel m_ButtonPanel = new HorizontalPanel();
	SANsurferButton m_StartButton = new SANsurferButton("Start");
	SANsurferButton m_StopButton = new SANsurferButton("Stop");
	SANsurferButton m_SetRateButton = new SANsurferButton("Set Rate");
	/**
	 * True from sending a request until its success or failure callback runs; it keeps RPCs from
	 * overlapping.
	 */
	boolean m_RequestPending = false;
	/**
	 * Window shown in rate mode: the send time of the latest request and that time plus m_Delay.
	 */
	Date m_RateStartDate = null;
	Date m_RateStopDate = null;
	/**
	 * The baseline start is kept across polls and is set back to null by Clear Baseline or by a
	 * reply that is null or has a non-zero status, so the next baseline-mode request opens a new
	 * window.
	 */
	Date m_BaseStartDate = null;
	Date m_BaseStopDate = null;
	/**
	 * Created once and only scheduled or cancelled afterwards, so it is never null.
	 */
	StatsTimer m_Timer = new StatsTimer();
	/**
	 * Current poll interval in milliseconds; divided by 1000 it is also the per-second divisor for
	 * rate values and the rate-mode total time.
	 */
	int m_Delay = DEFAULT_DELAY;
	/**
	 * Poll interval in seconds as shown in the Set Rate dialog; that dialog keeps it equal to
	 * m_Delay / 1000.
	 */
	int rate = 5;
	/**
	 * Set in the constructor; the field initializer runs before the constructor body and does not
	 * clear it.
	 */
	EthernetPortStatisticModel statsModel = null;
	private ConnectionManager m_Connection = ConnectionManager.instance();
	QAreaChart qAreaChart = null;
	/**
	 * Key of the statistic whose history is charted; -1 while none has been chosen.
	 */
	int currentStatOnGraph = -1;
	/**
	 * Holds the table's scroll area and, to its right, the graph panel.
	 */
	HorizontalPanel scrollAndGraphPanel = new HorizontalPanel();
	GraphPanel graphPanel = null;
	/**
	 * Single placeholder image shown in the graph area when no chart is drawn; GWT moves a widget
	 * when it is added again, so it appears at most once.
	 */
	Image dummyStatsImage = new Image("com.rennemex.qms.hba.gwt.Main/dummyStats.PNG");

	/**
	 * Lays out the tab and ends with one immediate poll, so the table shows values before Start is
	 * pressed; the timer itself is not scheduled here.
	 */
	public void init() {

		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("100%", "98%");
		ScrollPanel sp = new ScrollPanel();
		this.setSize("100%", "98%");

		// Relative positioning makes absolutely positioned descendants place themselves against
		// this panel.
		this.getElement().getStyle().setProperty("position", "relative");

		// Item order fixes the indexes the model uses as its type: 0, 1, 2.
		list.addItem("Absolute");
		list.addItem("Rate (per second)");
		list.addItem("Baseline");

		// setSelectedIndex does not fire a change event in GWT, so the model stays in its default
		// absolute type without a handler call.
		list.addChangeHandler(listChangeHandler);
		list.setSelectedIndex(0);

		hp21.setWidth("100%");
		hp21.add(list);
		hp21.add(m_ClearBaseLineButton);
		hp21.setCellWidth(list, "15%");
		hp21.setCellWidth(m_ClearBaseLineButton, "15%");
		// Starts disabled because the list starts on Absolute.
		m_ClearBaseLineButton.setEnabled(false);

		hp11.setWidth("100%");
		hp11.add(this.startTimeLabel);
		hp11.add(this.startTime);

		hp12.setWidth("100%");
		hp12.add(this.stopTimeLabel);
		hp12.add(this.stopTime);

		hp13.setWidth("100%");
		hp13.add(this.totalTimeLabel);
		hp13.add(this.totalTime);

		vp1.add(hp11);
		vp1.add(hp12);
		vp1.add(hp13);

		// The time labels sit in the same row as the list and the button, to their right.
		hp21.add(vp1);

		hp21.setSpacing(8);

		mainPanel.add(hp21);

		// add the table for the stats
		m_StatsTable.setStyleName("sortableTable");
		m_StatsTable.setBorderWidth(1);
		m_StatsTable.setCellPadding(4);
		m_StatsTable.setCellSpacing(1);

		m_StatsTable.addColumnHeader("Name", 0);
		m_StatsTable.addColumnHeader("Value", 1);
		m_StatsTable.blockSort(2);
		// Row and cell styles are applied to all 105 data rows before any value is set.
		decorateStatsTable();

		ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.add(m_StatsTable);
		// Fixed height so the 105 rows scroll inside the tab instead of stretching it.
		scrollPanel.setHeight("250px");
        // The graph panel is created hidden beside the scroll area; an icon click, drawGraph or a
        // rate-mode table refresh shows it.
        graphPanel = new GraphPanel(this);
        graphPanel.setVisible(false);
        scrollAndGraphPanel.add(scrollPanel);
        scrollAndGraphPanel.add(graphPanel);
        scrollAndGraphPanel.setSpacing(8);
        mainPanel.add(scrollAndGraphPanel);

		m_ButtonPanel.add(m_StartButton);
		m_ButtonPanel.add(m_StopButton);
		m_ButtonPanel.add(m_SetRateButton);

		// Handlers are fields initialized before the constructor body runs, so they are already
		// set when registered here.
		m_StartButton.addClickHandler(this.startButtonHandler);
		m_StopButton.addClickHandler(this.stopButtonHandler);
		m_SetRateButton.addClickHandler(this.setRateButtonHandler);
		m_ClearBaseLineButton.addClickHandler(this.clearBaselineButtonHandler);

		// Only Start is enabled at first; each of Start and Stop disables itself and enables the
		// other, so one of them is usable at a time.
		m_StartButton.setEnabled(true);
		m_StopButton.setEnabled(false);

		m_ButtonPanel.setCellHorizontalAlignment(m_StartButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellHorizontalAlignment(m_StopButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellHorizontalAlignment(m_SetRateButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(m_StartButton, HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonPanel.setCellVerticalAlignment(m_StopButton, HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonPanel.setCellVerticalAlignment(m_SetRateButton, HasVerticalAlignment.ALIGN_MIDDLE);

		m_ButtonPanel.setWidth("100%");
		m_ButtonPanel.setSpacing(8);

		mainPanel.add(m_ButtonPanel);

		mainPanel.setCellHorizontalAlignment(m_ButtonPanel, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(m_ButtonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		mainPanel.setSpacing(8);

		// Everything is wrapped in one more scroll panel so the whole tab scrolls when the window
		// is small.
		sp.add(mainPanel);

		this.add(sp);

		// First poll; its reply fills the table in the selected mode, which is absolute at this
		// point.
		issueStatsRequest_1();
	}

	/**
	 * Same steps as issueStatsRequest_1 except that it leaves iReserved unset, calls GetStatData
	 * and casts the reply to PReturnNICStats; the timer and init call issueStatsRequest_1.
	 */
	public void issueStatsRequest() {
		AsyncCallback callback = new AsyncCallback() {
			public void onFailure(Throwable caught) {
				// A failed call only releases the pending flag; the model and table keep their
				// values.
				m_RequestPending = false;
			}

			public void onSuccess(Object result) {
				m_RequestPending = false;
				PReturnNICStats stats = (PReturnNICStats) result;
				if (stats != null) {
					// Status 0 takes the update path; any other status, or a null reply, drops the
					// baseline and redraws from the values already held.
					if (stats.value.status.iStatus == 0) {
						updateStatsMap(stats.value.QLStats);
						updateStatsTable();
					} else {
						// Clear the baseLine if reset
						m_BaseStartDate = null;
						statsModel.clearBaseLine();
						updateStatsTable();
					}
				} else {
					// Clear the baseLine if reset
					m_BaseStartDate = null;
					statsModel.clearBaseLine();
					updateStatsTable();
				}
			}
		};

		// The whole send, including the label updates, is skipped while a request is outstanding.
		if (m_RequestPending == false) {
			// generate a request for stats
			StatisticsRequest request = new StatisticsRequest();
			request.iTypeStatsRequested = 3;
			request.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			MainEntryPoint.getService().GetStatData(m_Host.getHostName(), request, callback);
			m_RequestPending = true;
			// Rate mode shows one interval from the send time; baseline mode shows the span from
			// the kept start time.
			if (list.getSelectedIndex() == 1) {
				m_RateStartDate = new Date();
				m_RateStopDate = (Date) m_RateStartDate.clone();
				long iTime = m_RateStopDate.getTime();
				iTime += m_Delay;
				m_RateStopDate.setTime(iTime);
				startTime.setText(m_RateStartDate.toString());
				stopTime.setText(m_RateStopDate.toString());
				totalTime.setText((m_Delay / 1000) + " seconds");
			} else if (list.getSelectedIndex() == 2) {
				if (m_BaseStartDate == null) {
					m_BaseStartDate = new Date();
				}
				m_BaseStopDate = new Date();
				long iTime = m_BaseStopDate.getTime();
				iTime += m_Delay;
				m_BaseStopDate.setTime(iTime);
				startTime.setText(m_BaseStartDate.toString());
				stopTime.setText(m_BaseStopDate.toString());
				// Total time from the base start time to the stop time
				long iStop = m_BaseStopDate.getTime();
				long iStart = m_BaseStartDate.getTime();
				long iSeconds = (iStop - iStart) / 1000;
				totalTime.setText(iSeconds + " seconds");
			}
		}

	}

	/**
	 * Sends one statistics RPC unless one is already outstanding, then fills in the time labels
	 * for the selected mode. The labels describe the window from now to now plus m_Delay, so they
	 * are set when the request goes out, not when the reply arrives.
	 */
	public void issueStatsRequest_1() {
		AsyncCallback callback = new AsyncCallback() {
			// On failure the table and model are left as they were; only the pending flag is
			// released so a later tick can try again.
			public void onFailure(Throwable caught) {
				m_RequestPending = false;
			}

			public void onSuccess(Object result) {
				// Released before the reply is used, so a later tick may send again even if
				// handling this reply throws.
				m_RequestPending = false;
				PReturnStats stats = (PReturnStats) result;
				if (stats != null) {
					// Status 0 is the update path: the counters go into the model and every row is
					// redrawn.
					if (stats.value.status.iStatus == 0) {
						updateStatsMap(stats.value.QLStats);
						updateStatsTable();
					} else {
						// Clear the baseLine if reset
						m_BaseStartDate = null;
						// A non-zero status, like the null reply below, drops the baseline so the
						// next baseline-mode update snapshots fresh counters, and the table is
						// redrawn from the values already held.
						statsModel.clearBaseLine();
						updateStatsTable();
					}
				} else {
					// Clear the baseLine if reset
					m_BaseStartDate = null;
					statsModel.clearBaseLine();
					updateStatsTable();
				}
			}
		};
		// A tick during an outstanding request changes neither the model nor the labels.
		if (m_RequestPending == false) {
			// generate a request for stats
			StatisticsRequest request = new StatisticsRequest();
			request.iTypeStatsRequested = 3;
			// The adapter is cast to EthernetAdapter for its interface name and flash sequence
			// number; the constructor takes only an EthernetAdapter, so the cast holds.
			request.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			request.iReserved = ((EthernetAdapter)m_Adapter).getFlashSequenceNumber();
			// The reply arrives later through the callback above, as GWT RPC calls are
			// asynchronous.
			MainEntryPoint.getService().GetStatData_1(m_Host.getHostName(), request, callback);
			// Set after the call is made; the callback runs later on the same browser thread, so
			// the flag is in place before any reply is handled.
			m_RequestPending = true;
			// The rate window is exactly one interval: with m_Delay 5000 the stop time is five
			// seconds after the start and the total reads 5 seconds.
			if (list.getSelectedIndex() == 1) {
				m_RateStartDate = new Date();
				m_RateStopDate = (Date) m_RateStartDate.clone();
				long iTime = m_RateStopDate.getTime();
				iTime += m_Delay;
				m_RateStopDate.setTime(iTime);
				startTime.setText(m_RateStartDate.toString());
				stopTime.setText(m_RateStopDate.toString());
				totalTime.setText((m_Delay / 1000) + " seconds");
			} else if (list.getSelectedIndex() == 2) {
				// The first start time is kept until the baseline is cleared, so the total grows
				// with each poll; a start at 12:00:00 and a request at 12:00:20 with m_Delay 5000
				// give a stop of 12:00:25 and a total of 25 seconds.
				if (m_BaseStartDate == null) {
					m_BaseStartDate = new Date();
				}
				m_BaseStopDate = new Date();
				long iTime = m_BaseStopDate.getTime();
				iTime += m_Delay;
				m_BaseStopDate.setTime(iTime);
				startTime.setText(m_BaseStartDate.toString());
				stopTime.setText(m_BaseStopDate.toString());
				// Total time from the base start time to the stop time
				long iStop = m_BaseStopDate.getTime();
				long iStart = m_BaseStartDate.getTime();
				// Integer division truncates to whole seconds.
				long iSeconds = (iStop - iStart) / 1000;
				totalTime.setText(iSeconds + " seconds");
			}
		}

	}

	/**
	 * Copies one reply's counters into the model's current map after snapshotting the values from
	 * before this reply for the active mode. Each key looked up here must exist in the map built
	 * by generateMap, otherwise get returns null and the setRawValue call fails.
	 */
	public void updateStatsMap(STATEntryQLPort portStats) {
		// in case of rate
		if(statsModel.statsType == 1) {
			statsModel.rateMap = copyMap(statsModel.statsMap);
		}

		// create a new base map if it has not been created
		if(statsModel.statsType == 2) {
			if (statsModel.baseMap == null) {
				statsModel.baseMap = copyMap(statsModel.statsMap);
			}
		}

		// The same map object is updated in place and then handed back below with the new divisor.
		Map<Integer, EthernetPortStatistics> statsMap = statsModel.getStatsMap();
		// Transmit and receive counters come first, then the per-class pause frames, FCoE,
		// management and FIFO-drop counters, and last the per-priority packet, octet and discard
		// counters, in the same order generateMap creates them.
		statsMap.get(EthernetPortStatistics.TXPKTS).setRawValue(portStats.txPkts);
		statsMap.get(EthernetPortStatistics.TXOCTETS).setRawValue(portStats.txOctets);
		statsMap.get(EthernetPortStatistics.TXMULTICASTPKTS).setRawValue(portStats.txMulticastPkts);
		statsMap.get(EthernetPortStatistics.TXBROADCASTPKTS).setRawValue(portStats.txBroadcastPkts);
		statsMap.get(EthernetPortStatistics.TXUNICASTPKTS).setRawValue(portStats.txUnicastPkts);
		statsMap.get(EthernetPortStatistics.TXCONTROLPKTS).setRawValue(portStats.txControlPkts);
		statsMap.get(EthernetPortStatistics.TXPAUSEPKTS).setRawValue(portStats.txPausePkts);
		statsMap.get(EthernetPortStatistics.TXPKTS64OCTETS).setRawValue(portStats.txPkts64Octets);
		statsMap.get(EthernetPortStatistics.TXPKTS65TO127OCTETS).setRawValue(portStats.txPkts65to127Octets);
		statsMap.get(EthernetPortStatistics.TXPKTS128TO255OCTETS).setRawValue(portStats.txPkts128to255Octets);
		statsMap.get(EthernetPortStatistics.TXPKTS256TO511OCTETS).setRawValue(portStats.txPkts256to511Octets);
		statsMap.get(EthernetPortStatistics.TXPKTS512TO1023OCTETS).setRawValue(portStats.txPkts512to1023Octets);
		statsMap.get(EthernetPortStatistics.TXPKTS1024TO1518OCTETS).setRawValue(portStats.txPkts1024to1518Octets);
		statsMap.get(EthernetPortStatistics.TXPKTS1519TOMAXOCTETS).setRawValue(portStats.txPkts1519toMaxOctets);
		statsMap.get(EthernetPortStatistics.TXUNDERSIZEPKTS).setRawValue(portStats.txUndersizePkts);
		statsMap.get(EthernetPortStatistics.TXOVERSIZEPKTS).setRawValue(portStats.txOversizePkts);
		statsMap.get(EthernetPortStatistics.RXOCTETS).setRawValue(portStats.rxOctets);
		statsMap.get(EthernetPortStatistics.RXOCTETSOK).setRawValue(portStats.rxOctetsOK);
		statsMap.get(EthernetPortStatistics.RXPKTS).setRawValue(portStats.rxPkts);
		statsMap.get(EthernetPortStatistics.RXPKTSOK).setRawValue(portStats.rxPktsOK);
		statsMap.get(EthernetPortStatistics.RXBROADCASTPKTS).setRawValue(portStats.rxBroadcastPkts);
		statsMap.get(EthernetPortStatistics.RXMULTICASTPKTS).setRawValue(portStats.rxMulticastPkts);
		statsMap.get(EthernetPortStatistics.RXUNICASTPKTS).setRawValue(portStats.rxUnicastPkts);
		statsMap.get(EthernetPortStatistics.RXUNDERSIZEPKTS).setRawValue(portStats.rxUndersizePkts);
		statsMap.get(EthernetPortStatistics.RXOVERSIZEPKTS).setRawValue(portStats.rxOversizePkts);
		statsMap.get(EthernetPortStatistics.RXJABBERPKTS).setRawValue(portStats.rxJabberPkts);
		statsMap.get(EthernetPortStatistics.RXUNDERSIZEFCSERRORPKTS).setRawValue(portStats.rxUndersizeFCSerrorPkts);
		statsMap.get(EthernetPortStatistics.RXDROPEVENTS).setRawValue(portStats.rxDropEvents);
		statsMap.get(EthernetPortStatistics.RXFCSERRORPKTS).setRawValue(portStats.rxFCSerrorPkts);
		statsMap.get(EthernetPortStatistics.RXALIGNERROR).setRawValue(portStats.rxAlignError);
		statsMap.get(EthernetPortStatistics.RXLENGTHERROR).setRawValue(portStats.rxLengthError);
		statsMap.get(EthernetPortStatistics.RXSYMBOLERROR).setRawValue(portStats.rxSymbolError);
		statsMap.get(EthernetPortStatistics.RXINTERNALMACERROR).setRawValue(portStats.rxInternalMACError);
		statsMap.get(EthernetPortStatistics.RXPKTS64OCTETS).setRawValue(portStats.rxPkts64Octets);
		statsMap.get(EthernetPortStatistics.RXPKTS65TO127OCTETS).setRawValue(portStats.rxPkts65to127Octets);
		statsMap.get(EthernetPortStatistics.RXPKTS128TO255OCTETS).setRawValue(portStats.rxPkts128to255Octets);
		statsMap.get(EthernetPortStatistics.RXPKTS256TO511OCTETS).setRawValue(portStats.rxPkts256to511Octets);
		statsMap.get(EthernetPortStatistics.RXPKTS512TO1023OCTETS).setRawValue(portStats.rxPkts512to1023Octets);
		statsMap.get(EthernetPortStatistics.RXPKTS1024TO1518OCTETS).setRawValue(portStats.rxPkts1024to1518Octets);
		statsMap.get(EthernetPortStatistics.RXPKTS1519TOMAXOCTETS).setRawValue(portStats.rxPkts1519toMaxOctets);
		statsMap.get(EthernetPortStatistics.RXCONTROLPKTS).setRawValue(portStats.rxControlPkts);
		statsMap.get(EthernetPortStatistics.RXPAUSEPKTS).setRawValue(portStats.rxPausePkts);
		statsMap.get(EthernetPortStatistics.TXCBFCPAUSEFRAMES0).setRawValue(portStats.txCBFCPauseFrames0);
		statsMap.get(EthernetPortStatistics.TXCBFCPAUSEFRAMES1).setRawValue(portStats.txCBFCPauseFrames1);
		statsMap.get(EthernetPortStatistics.TXCBFCPAUSEFRAMES2).setRawValue(portStats.txCBFCPauseFrames2);
		statsMap.get(EthernetPortStatistics.TXCBFCPAUSEFRAMES3).setRawValue(portStats.txCBFCPauseFrames3);
		statsMap.get(EthernetPortStatistics.TXCBFCPAUSEFRAMES4).setRawValue(portStats.txCBFCPauseFrames4);
		statsMap.get(EthernetPortStatistics.TXCBFCPAUSEFRAMES5).setRawValue(portStats.txCBFCPauseFrames5);
		statsMap.get(EthernetPortStatistics.TXCBFCPAUSEFRAMES6).setRawValue(portStats.txCBFCPauseFrames6);
		statsMap.get(EthernetPortStatistics.TXCBFCPAUSEFRAMES7).setRawValue(portStats.txCBFCPauseFrames7);
		statsMap.get(EthernetPortStatistics.TXFCOEPKTS).setRawValue(portStats.txFCoEPkts);
		statsMap.get(EthernetPortStatistics.TXMGMTPKTS).setRawValue(portStats.txMgmtPkts);
		statsMap.get(EthernetPortStatistics.RXCBFCPAUSEFRAMES0).setRawValue(portStats.rxCBFCPauseFrames0);
		statsMap.get(EthernetPortStatistics.RXCBFCPAUSEFRAMES1).setRawValue(portStats.rxCBFCPauseFrames1);
		statsMap.get(EthernetPortStatistics.RXCBFCPAUSEFRAMES2).setRawValue(portStats.rxCBFCPauseFrames2);
		statsMap.get(EthernetPortStatistics.RXCBFCPAUSEFRAMES3).setRawValue(portStats.rxCBFCPauseFrames3);
		statsMap.get(EthernetPortStatistics.RXCBFCPAUSEFRAMES4).setRawValue(portStats.rxCBFCPauseFrames4);
		statsMap.get(EthernetPortStatistics.RXCBFCPAUSEFRAMES5).setRawValue(portStats.rxCBFCPauseFrames5);
		statsMap.get(EthernetPortStatistics.RXCBFCPAUSEFRAMES6).setRawValue(portStats.rxCBFCPauseFrames6);
		statsMap.get(EthernetPortStatistics.RXCBFCPAUSEFRAMES7).setRawValue(portStats.rxCBFCPauseFrames7);
		statsMap.get(EthernetPortStatistics.RXFCOEPKTS).setRawValue(portStats.rxFCoEPkts);
		statsMap.get(EthernetPortStatistics.RXMGMTPKTS).setRawValue(portStats.rxMgmtPkts);
		statsMap.get(EthernetPortStatistics.RXNICFIFODROP).setRawValue(portStats.rxNICfifoDrop);
		statsMap.get(EthernetPortStatistics.RXFCOEFIFODROP).setRawValue(portStats.rxFCoEfifoDrop);
		statsMap.get(EthernetPortStatistics.RXMGMTFIFODROP).setRawValue(portStats.rxMgmtfifoDrop);
		statsMap.get(EthernetPortStatistics.RXPKTSPRIORITY0).setRawValue(portStats.rxPktsPriority0);
		statsMap.get(EthernetPortStatistics.RXPKTSPRIORITY1).setRawValue(portStats.rxPktsPriority1);
		statsMap.get(EthernetPortStatistics.RXPKTSPRIORITY2).setRawValue(portStats.rxPktsPriority2);
		statsMap.get(EthernetPortStatistics.RXPKTSPRIORITY3).setRawValue(portStats.rxPktsPriority3);
		statsMap.get(EthernetPortStatistics.RXPKTSPRIORITY4).setRawValue(portStats.rxPktsPriority4);
		statsMap.get(EthernetPortStatistics.RXPKTSPRIORITY5).setRawValue(portStats.rxPktsPriority5);
		statsMap.get(EthernetPortStatistics.RXPKTSPRIORITY6).setRawValue(portStats.rxPktsPriority6);
		statsMap.get(EthernetPortStatistics.RXPKTSPRIORITY7).setRawValue(portStats.rxPktsPriority7);
		statsMap.get(EthernetPortStatistics.RXOCTETSPRIORITY0).setRawValue(portStats.rxOctetsPriority0);
		statsMap.get(EthernetPortStatistics.RXOCTETSPRIORITY1).setRawValue(portStats.rxOctetsPriority1);
		statsMap.get(EthernetPortStatistics.RXOCTETSPRIORITY2).setRawValue(portStats.rxOctetsPriority2);
		statsMap.get(EthernetPortStatistics.RXOCTETSPRIORITY3).setRawValue(portStats.rxOctetsPriority3);
		statsMap.get(EthernetPortStatistics.RXOCTETSPRIORITY4).setRawValue(portStats.rxOctetsPriority4);
		statsMap.get(EthernetPortStatistics.RXOCTETSPRIORITY5).setRawValue(portStats.rxOctetsPriority5);
		statsMap.get(EthernetPortStatistics.RXOCTETSPRIORITY6).setRawValue(portStats.rxOctetsPriority6);
		statsMap.get(EthernetPortStatistics.RXOCTETSPRIORITY7).setRawValue(portStats.rxOctetsPriority7);
		statsMap.get(EthernetPortStatistics.TXPKTSPRIORITY0).setRawValue(portStats.txPktsPriority0);
		statsMap.get(EthernetPortStatistics.TXPKTSPRIORITY1).setRawValue(portStats.txPktsPriority1);
		statsMap.get(EthernetPortStatistics.TXPKTSPRIORITY2).setRawValue(portStats.txPktsPriority2);
		statsMap.get(EthernetPortStatistics.TXPKTSPRIORITY3).setRawValue(portStats.txPktsPriority3);
		statsMap.get(EthernetPortStatistics.TXPKTSPRIORITY4).setRawValue(portStats.txPktsPriority4);
		statsMap.get(EthernetPortStatistics.TXPKTSPRIORITY5).setRawValue(portStats.txPktsPriority5);
		statsMap.get(EthernetPortStatistics.TXPKTSPRIORITY6).setRawValue(portStats.txPktsPriority6);
		statsMap.get(EthernetPortStatistics.TXPKTSPRIORITY7).setRawValue(portStats.txPktsPriority7);
		statsMap.get(EthernetPortStatistics.TXOCTETSPRIORITY0).setRawValue(portStats.txOctetsPriority0);
		statsMap.get(EthernetPortStatistics.TXOCTETSPRIORITY1).setRawValue(portStats.txOctetsPriority1);
		statsMap.get(EthernetPortStatistics.TXOCTETSPRIORITY2).setRawValue(portStats.txOctetsPriority2);
		statsMap.get(EthernetPortStatistics.TXOCTETSPRIORITY3).setRawValue(portStats.txOctetsPriority3);
		statsMap.get(EthernetPortStatistics.TXOCTETSPRIORITY4).setRawValue(portStats.txOctetsPriority4);
		statsMap.get(EthernetPortStatistics.TXOCTETSPRIORITY5).setRawValue(portStats.txOctetsPriority5);
		statsMap.get(EthernetPortStatistics.TXOCTETSPRIORITY6).setRawValue(portStats.txOctetsPriority6);
		statsMap.get(EthernetPortStatistics.TXOCTETSPRIORITY7).setRawValue(portStats.txOctetsPriority7);
		statsMap.get(EthernetPortStatistics.RXPKTSDISCARDPRIORITY0).setRawValue(portStats.rxPktsDiscardPriority0);
		statsMap.get(EthernetPortStatistics.RXPKTSDISCARDPRIORITY1).setRawValue(portStats.rxPktsDiscardPriority1);
		statsMap.get(EthernetPortStatistics.RXPKTSDISCARDPRIORITY2).setRawValue(portStats.rxPktsDiscardPriority2);
		statsMap.get(EthernetPortStatistics.RXPKTSDISCARDPRIORITY3).setRawValue(portStats.rxPktsDiscardPriority3);
		statsMap.get(EthernetPortStatistics.RXPKTSDISCARDPRIORITY4).setRawValue(portStats.rxPktsDiscardPriority4);
		statsMap.get(EthernetPortStatistics.RXPKTSDISCARDPRIORITY5).setRawValue(portStats.rxPktsDiscardPriority5);
		statsMap.get(EthernetPortStatistics.RXPKTSDISCARDPRIORITY6).setRawValue(portStats.rxPktsDiscardPriority6);
		statsMap.get(EthernetPortStatistics.RXPKTSDISCARDPRIORITY7).setRawValue(portStats.rxPktsDiscardPriority7);
		// Records the configured interval in seconds, not the measured time between replies, as
		// the rate divisor; m_Delay 10000 gives 10.
		statsModel.setStatsMap(m_Delay / 1000, statsMap);
	}

	/**
	 * Builds one statistic per counter, keyed by its EthernetPortStatistics constant and given
	 * this panel as owner. The display names here are what column 0 and the chart title show, and
	 * the key set must cover every key updateStatsMap writes.
	 */
	public Map<Integer, EthernetPortStatistics> generateMap() {
		Map<Integer, EthernetPortStatistics> statsMap = new HashMap<Integer, EthernetPortStatistics>();
		// The second argument is the statistic's own key, which copyMap later reads back through
		// getStatistic.
		EthernetPortStatistics stat1 = new EthernetPortStatistics("Transmit Packets",
				EthernetPortStatistics.TXPKTS, this);
		EthernetPortStatistics stat2 = new EthernetPortStatistics("Transmit Octets",
				EthernetPortStatistics.TXOCTETS, this);
		EthernetPortStatistics stat3 = new EthernetPortStatistics("Transmit Multicast Packets",
				EthernetPortStatistics.TXMULTICASTPKTS, this);
		EthernetPortStatistics stat4 = new EthernetPortStatistics("Transmit Broadcast Packets",
				EthernetPortStatistics.TXBROADCASTPKTS, this);
		EthernetPortStatistics stat5 = new EthernetPortStatistics("Transmit Unicast Packets",
				EthernetPortStatistics.TXUNICASTPKTS, this);
		EthernetPortStatistics stat6 = new EthernetPortStatistics("Transmit Control Packets",
				EthernetPortStatistics.TXCONTROLPKTS, this);
		EthernetPortStatistics stat7 = new EthernetPortStatistics("Transmit Pause Packets",
				EthernetPortStatistics.TXPAUSEPKTS, this);
		EthernetPortStatistics stat8 = new EthernetPortStatistics("Transmit Packets 64 Octets",
				EthernetPortStatistics.TXPKTS64OCTETS, this);
		EthernetPortStatistics stat9 = new EthernetPortStatistics("Transmit Packets 65 to 127 Octets",
				EthernetPortStatistics.TXPKTS65TO127OCTETS, this);
		EthernetPortStatistics stat10 = new EthernetPortStatistics("Transmit Packets 128 to 255 Octets",
				EthernetPortStatistics.TXPKTS128TO255OCTETS, this);
		EthernetPortStatistics stat11 = new EthernetPortStatistics("Transmit Packets 256 to 511 Octets",
				EthernetPortStatistics.TXPKTS256TO511OCTETS, this);
		EthernetPortStatistics stat12 = new EthernetPortStatistics("Transmit Packets 512 to 1023 Octets",
				EthernetPortStatistics.TXPKTS512TO1023OCTETS, this);
		EthernetPortStatistics stat13 = new EthernetPortStatistics("Transmit Packets 1024 to 1518 Octets",
				EthernetPortStatistics.TXPKTS1024TO1518OCTETS, this);
		EthernetPortStatistics stat14 = new EthernetPortStatistics("Transmit Packets 1519 to Max Octets",
				EthernetPortStatistics.TXPKTS1519TOMAXOCTETS, this);
		EthernetPortStatistics stat15 = new EthernetPortStatistics("Transmit Undersize Packtes",
				EthernetPortStatistics.TXUNDERSIZEPKTS, this);
		EthernetPortStatistics stat16 = new EthernetPortStatistics("Transmit Oversize Packets",
				EthernetPortStatistics.TXOVERSIZEPKTS, this);
		EthernetPortStatistics stat17 = new EthernetPortStatistics("Receive Octets", EthernetPortStatistics.RXOCTETS,
				this);
		EthernetPortStatistics stat18 = new EthernetPortStatistics("Receive Octets Ok",
				EthernetPortStatistics.RXOCTETSOK, this);
		EthernetPortStatistics stat19 = new EthernetPortStatistics("Receive Packets", EthernetPortStatistics.RXPKTS,
				this);
		EthernetPortStatistics stat20 = new EthernetPortStatistics("Receive Packets Ok", EthernetPortStatistics.RXPKTSOK,
				this);
		EthernetPortStatistics stat21 = new EthernetPortStatistics("Receive Broadcast Packets",
				EthernetPortStatistics.RXBROADCASTPKTS, this);
		EthernetPortStatistics stat22 = new EthernetPortStatistics("Receive Multicast Packets",
				EthernetPortStatistics.RXMULTICASTPKTS, this);
		EthernetPortStatistics stat23 = new EthernetPortStatistics("Receive Unicast Packets",
				EthernetPortStatistics.RXUNICASTPKTS, this);
		EthernetPortStatistics stat24 = new EthernetPortStatistics("Receive Undersize Packtes",
				EthernetPortStatistics.RXUNDERSIZEPKTS, this);
		EthernetPortStatistics stat25 = new EthernetPortStatistics("Receive Oversize Packets",
				EthernetPortStatistics.RXOVERSIZEPKTS, this);
		EthernetPortStatistics stat26 = new EthernetPortStatistics("Receive Jabber Packets",
				EthernetPortStatistics.RXJABBERPKTS, this);
		EthernetPortStatistics stat27 = new EthernetPortStatistics("Receive Undersize FCS packet error",
				EthernetPortStatistics.RXUNDERSIZEFCSERRORPKTS, this);
		EthernetPortStatistics stat28 = new EthernetPortStatistics("Receive Drop Events",
				EthernetPortStatistics.RXDROPEVENTS, this);
		EthernetPortStatistics stat29 = new EthernetPortStatistics("Receive FCS error Packets",
				EthernetPortStatistics.RXFCSERRORPKTS, this);
		EthernetPortStatistics stat30 = new EthernetPortStatistics("Receive Align error",
				EthernetPortStatistics.RXALIGNERROR, this);
		EthernetPortStatistics stat31 = new EthernetPortStatistics("Receive Length error",
				EthernetPortStatistics.RXLENGTHERROR, this);
		EthernetPortStatistics stat32 = new EthernetPortStatistics("Receive Symbol error",
				EthernetPortStatistics.RXSYMBOLERROR, this);
		EthernetPortStatistics stat33 = new EthernetPortStatistics("Receive Internal MAC error",
				EthernetPortStatistics.RXINTERNALMACERROR, this);
		EthernetPortStatistics stat34 = new EthernetPortStatistics("Receive Packets 64 Octets",
				EthernetPortStatistics.RXPKTS64OCTETS, this);
		EthernetPortStatistics stat35 = new EthernetPortStatistics("Receive Packets 65 to 127 Octets",
				EthernetPortStatistics.RXPKTS65TO127OCTETS, this);
		EthernetPortStatistics stat36 = new EthernetPortStatistics("Receive Packets 128 to 255 Octets",
				EthernetPortStatistics.RXPKTS128TO255OCTETS, this);
		EthernetPortStatistics stat37 = new EthernetPortStatistics("Receive Packets 256 to 511 Octets",
				EthernetPortStatistics.RXPKTS256TO511OCTETS, this);
		EthernetPortStatistics stat38 = new EthernetPortStatistics("Receive Packets 512 to 1023 Octets",
				EthernetPortStatistics.RXPKTS512TO1023OCTETS, this);
		EthernetPortStatistics stat39 = new EthernetPortStatistics("Receive Packets 1024 to 1518 Octets",
				EthernetPortStatistics.RXPKTS1024TO1518OCTETS, this);
		EthernetPortStatistics stat40 = new EthernetPortStatistics("Receive Packets 1519 to Max Octets",
				EthernetPortStatistics.RXPKTS1519TOMAXOCTETS, this);
		EthernetPortStatistics stat41 = new EthernetPortStatistics("Receive Control Packets",
				EthernetPortStatistics.RXCONTROLPKTS, this);
		EthernetPortStatistics stat42 = new EthernetPortStatistics("Receive Pause Packets",
				EthernetPortStatistics.RXPAUSEPKTS, this);
		// The per-class pause frame, FCoE and management counters follow the basic transmit and
		// receive counters, transmit side first.
		EthernetPortStatistics stat43 = new EthernetPortStatistics("Transmit CBFC Pause frames 0",
				EthernetPortStatistics.TXCBFCPAUSEFRAMES0, this);
		EthernetPortStatistics stat44 = new EthernetPortStatistics("Transmit CBFC Pause frames 1",
				EthernetPortStatistics.TXCBFCPAUSEFRAMES1, this);
		EthernetPortStatistics stat45 = new EthernetPortStatistics("Transmit CBFC Pause frames 2",
				EthernetPortStatistics.TXCBFCPAUSEFRAMES2, this);
		EthernetPortStatistics stat46 = new EthernetPortStatistics("Transmit CBFC Pause frames 3",
				EthernetPortStatistics.TXCBFCPAUSEFRAMES3, this);
		EthernetPortStatistics stat47 = new EthernetPortStatistics("Transmit CBFC Pause frames 4",
				EthernetPortStatistics.TXCBFCPAUSEFRAMES4, this);
		EthernetPortStatistics stat48 = new EthernetPortStatistics("Transmit CBFC Pause frames 5",
				EthernetPortStatistics.TXCBFCPAUSEFRAMES5, this);
		EthernetPortStatistics stat49 = new EthernetPortStatistics("Transmit CBFC Pause frames 6",
				EthernetPortStatistics.TXCBFCPAUSEFRAMES6, this);
		EthernetPortStatistics stat50 = new EthernetPortStatistics("Transmit CBFC Pause frames 7",
				EthernetPortStatistics.TXCBFCPAUSEFRAMES7, this);
		EthernetPortStatistics stat51 = new EthernetPortStatistics("Transmit FCoE Packets",
				EthernetPortStatistics.TXFCOEPKTS, this);
		EthernetPortStatistics stat52 = new EthernetPortStatistics("Transmit Mgmt Packets",
				EthernetPortStatistics.TXMGMTPKTS, this);
		EthernetPortStatistics stat53 = new EthernetPortStatistics("Receive CBFC Pause frames 0",
				EthernetPortStatistics.RXCBFCPAUSEFRAMES0, this);
		EthernetPortStatistics stat54 = new EthernetPortStatistics("Receive CBFC Pause frames 1",
				EthernetPortStatistics.RXCBFCPAUSEFRAMES1, this);
		EthernetPortStatistics stat55 = new EthernetPortStatistics("Receive CBFC Pause frames 2",
				EthernetPortStatistics.RXCBFCPAUSEFRAMES2, this);
		EthernetPortStatistics stat56 = new EthernetPortStatistics("Receive CBFC Pause frames 3",
				EthernetPortStatistics.RXCBFCPAUSEFRAMES3, this);
		EthernetPortStatistics stat57 = new EthernetPortStatistics("Receive CBFC Pause frames 4",
				EthernetPortStatistics.RXCBFCPAUSEFRAMES4, this);
		EthernetPortStatistics stat58 = new EthernetPortStatistics("Receive CBFC Pause frames 5",
				EthernetPortStatistics.RXCBFCPAUSEFRAMES5, this);
		EthernetPortStatistics stat59 = new EthernetPortStatistics("Receive CBFC Pause frames 6",
				EthernetPortStatistics.RXCBFCPAUSEFRAMES6, this);
		EthernetPortStatistics stat60 = new EthernetPortStatistics("Receive CBFC Pause frames 7",
				EthernetPortStatistics.RXCBFCPAUSEFRAMES7, this);
		EthernetPortStatistics stat61 = new EthernetPortStatistics("Receive FCoE Packets",
				EthernetPortStatistics.RXFCOEPKTS, this);
		EthernetPortStatistics stat62 = new EthernetPortStatistics("Receive Mgmt Packets",
				EthernetPortStatistics.RXMGMTPKTS, this);
		EthernetPortStatistics stat63 = new EthernetPortStatistics("Receive NIC FIFO Drop",
				EthernetPortStatistics.RXNICFIFODROP, this);
		EthernetPortStatistics stat64 = new EthernetPortStatistics("Receive FCoE FIFO Drop",
				EthernetPortStatistics.RXFCOEFIFODROP, this);
		EthernetPortStatistics stat65 = new EthernetPortStatistics("Receive Mgmg FIFO Drop",
				EthernetPortStatistics.RXMGMTFIFODROP, this);
		// Per-priority counters come in four groups of eight, priorities 0 to 7 each, followed by
		// the eight discard counters.
		EthernetPortStatistics stat66 = new EthernetPortStatistics("Receive Packets Priority 0",
				EthernetPortStatistics.RXPKTSPRIORITY0, this);
		EthernetPortStatistics stat67 = new EthernetPortStatistics("Receive Packets Priority 1",
				EthernetPortStatistics.RXPKTSPRIORITY1, this);
		EthernetPortStatistics stat68 = new EthernetPortStatistics("Receive Packets Priority 2",
				EthernetPortStatistics.RXPKTSPRIORITY2, this);
		EthernetPortStatistics stat69 = new EthernetPortStatistics("Receive Packets Priority 3",
				EthernetPortStatistics.RXPKTSPRIORITY3, this);
		EthernetPortStatistics stat70 = new EthernetPortStatistics("Receive Packets Priority 4",
				EthernetPortStatistics.RXPKTSPRIORITY4, this);
		EthernetPortStatistics stat71 = new EthernetPortStatistics("Receive Packets Priority 5",
				EthernetPortStatistics.RXPKTSPRIORITY5, this);
		EthernetPortStatistics stat72 = new EthernetPortStatistics("Receive Packets Priority 6",
				EthernetPortStatistics.RXPKTSPRIORITY6, this);
		EthernetPortStatistics stat73 = new EthernetPortStatistics("Receive Packets Priority 7",
				EthernetPortStatistics.RXPKTSPRIORITY7, this);
		EthernetPortStatistics stat74 = new EthernetPortStatistics("Receive Octets Priority 0",
				EthernetPortStatistics.RXOCTETSPRIORITY0, this);
		EthernetPortStatistics stat75 = new EthernetPortStatistics("Receive Octets Priority 1",
				EthernetPortStatistics.RXOCTETSPRIORITY1, this);
		EthernetPortStatistics stat76 = new EthernetPortStatistics("Receive Octets Priority 2",
				EthernetPortStatistics.RXOCTETSPRIORITY2, this);
		EthernetPortStatistics stat77 = new EthernetPortStatistics("Receive Octets Priority 3",
				EthernetPortStatistics.RXOCTETSPRIORITY3, this);
		EthernetPortStatistics stat78 = new EthernetPortStatistics("Receive Octets Priority 4",
				EthernetPortStatistics.RXOCTETSPRIORITY4, this);
		EthernetPortStatistics stat79 = new EthernetPortStatistics("Receive Octets Priority 5",
				EthernetPortStatistics.RXOCTETSPRIORITY5, this);
		EthernetPortStatistics stat80 = new EthernetPortStatistics("Receive Octets Priority 6",
				EthernetPortStatistics.RXOCTETSPRIORITY6, this);
		EthernetPortStatistics stat81 = new EthernetPortStatistics("Receive Octets Priority 7",
				EthernetPortStatistics.RXOCTETSPRIORITY7, this);
		EthernetPortStatistics stat82 = new EthernetPortStatistics("Transmit Packets Priority 0",
				EthernetPortStatistics.TXPKTSPRIORITY0, this);
		EthernetPortStatistics stat83 = new EthernetPortStatistics("Transmit Packets Priority 1",
				EthernetPortStatistics.TXPKTSPRIORITY1, this);
		EthernetPortStatistics stat84 = new EthernetPortStatistics("Transmit Packets Priority 2",
				EthernetPortStatistics.TXPKTSPRIORITY2, this);
		EthernetPortStatistics stat85 = new EthernetPortStatistics("Transmit Packets Priority 3",
				EthernetPortStatistics.TXPKTSPRIORITY3, this);
		EthernetPortStatistics stat86 = new EthernetPortStatistics("Transmit Packets Priority 4",
				EthernetPortStatistics.TXPKTSPRIORITY4, this);
		EthernetPortStatistics stat87 = new EthernetPortStatistics("Transmit Packets Priority 5",
				EthernetPortStatistics.TXPKTSPRIORITY5, this);
		EthernetPortStatistics stat88 = new EthernetPortStatistics("Transmit Packets Priority 6",
				EthernetPortStatistics.TXPKTSPRIORITY6, this);
		EthernetPortStatistics stat89 = new EthernetPortStatistics("Transmit Packets Priority 7",
				EthernetPortStatistics.TXPKTSPRIORITY7, this);
		EthernetPortStatistics stat90 = new EthernetPortStatistics("Transmit Octets Priority 0",
				EthernetPortStatistics.TXOCTETSPRIORITY0, this);
		EthernetPortStatistics stat91 = new EthernetPortStatistics("Transmit Octets Priority 1",
				EthernetPortStatistics.TXOCTETSPRIORITY1, this);
		EthernetPortStatistics stat92 = new EthernetPortStatistics("Transmit Octets Priority 2",
				EthernetPortStatistics.TXOCTETSPRIORITY2, this);
		EthernetPortStatistics stat93 = new EthernetPortStatistics("Transmit Octets Priority 3",
				EthernetPortStatistics.TXOCTETSPRIORITY3, this);
		EthernetPortStatistics stat94 = new EthernetPortStatistics("Transmit Octets Priority 4",
				EthernetPortStatistics.TXOCTETSPRIORITY4, this);
		EthernetPortStatistics stat95 = new EthernetPortStatistics("Transmit Octets Priority 5",
				EthernetPortStatistics.TXOCTETSPRIORITY5, this);
		EthernetPortStatistics stat96 = new EthernetPortStatistics("Transmit Octets Priority 6",
				EthernetPortStatistics.TXOCTETSPRIORITY6, this);
		EthernetPortStatistics stat97 = new EthernetPortStatistics("Transmit Octets Priority 7",
				EthernetPortStatistics.TXOCTETSPRIORITY7, this);
		EthernetPortStatistics stat98 = new EthernetPortStatistics("Receive Packets Discard Priority 0",
				EthernetPortStatistics.RXPKTSDISCARDPRIORITY0, this);
		EthernetPortStatistics stat99 = new EthernetPortStatistics("Receive Packets Discard Priority 1",
				EthernetPortStatistics.RXPKTSDISCARDPRIORITY1, this);
		EthernetPortStatistics stat100 = new EthernetPortStatistics("Receive Packets Discard Priority 2",
				EthernetPortStatistics.RXPKTSDISCARDPRIORITY2, this);
		EthernetPortStatistics stat101 = new EthernetPortStatistics("Receive Packets Discard Priority 3",
				EthernetPortStatistics.RXPKTSDISCARDPRIORITY3, this);
		EthernetPortStatistics stat102 = new EthernetPortStatistics("Receive Packets Discard Priority 4",
				EthernetPortStatistics.RXPKTSDISCARDPRIORITY4, this);
		EthernetPortStatistics stat103 = new EthernetPortStatistics("Receive Packets Discard Priority 5",
				EthernetPortStatistics.RXPKTSDISCARDPRIORITY5, this);
		EthernetPortStatistics stat104 = new EthernetPortStatistics("Receive Packets Discard Priority 6",
				EthernetPortStatistics.RXPKTSDISCARDPRIORITY6, this);
		EthernetPortStatistics stat105 = new EthernetPortStatistics("Receive Packets Discard Priority 7",
				EthernetPortStatistics.RXPKTSDISCARDPRIORITY7, this);
		// Each statistic goes in under the same constant it was created with, so a lookup by key
		// and the statistic's own key agree.
		statsMap.put(EthernetPortStatistics.TXPKTS, stat1);
		statsMap.put(EthernetPortStatistics.TXOCTETS, stat2);
		statsMap.put(EthernetPortStatistics.TXMULTICASTPKTS, stat3);
		statsMap.put(EthernetPortStatistics.TXBROADCASTPKTS, stat4);
		statsMap.put(EthernetPortStatistics.TXUNICASTPKTS, stat5);
		statsMap.put(EthernetPortStatistics.TXCONTROLPKTS, stat6);
		statsMap.put(EthernetPortStatistics.TXPAUSEPKTS, stat7);
		statsMap.put(EthernetPortStatistics.TXPKTS64OCTETS, stat8);
		statsMap.put(EthernetPortStatistics.TXPKTS65TO127OCTETS, stat9);
		statsMap.put(EthernetPortStatistics.TXPKTS128TO255OCTETS, stat10);
		statsMap.put(EthernetPortStatistics.TXPKTS256TO511OCTETS, stat11);
		statsMap.put(EthernetPortStatistics.TXPKTS512TO1023OCTETS, stat12);
		statsMap.put(EthernetPortStatistics.TXPKTS1024TO1518OCTETS, stat13);
		statsMap.put(EthernetPortStatistics.TXPKTS1519TOMAXOCTETS, stat14);
		statsMap.put(EthernetPortStatistics.TXUNDERSIZEPKTS, stat15);
		statsMap.put(EthernetPortStatistics.TXOVERSIZEPKTS, stat16);
		statsMap.put(EthernetPortStatistics.RXOCTETS, stat17);
		statsMap.put(EthernetPortStatistics.RXOCTETSOK, stat18);
		statsMap.put(EthernetPortStatistics.RXPKTS, stat19);
		statsMap.put(EthernetPortStatistics.RXPKTSOK, stat20);
		statsMap.put(EthernetPortStatistics.RXBROADCASTPKTS, stat21);
		statsMap.put(EthernetPortStatistics.RXMULTICASTPKTS, stat22);
		statsMap.put(EthernetPortStatistics.RXUNICASTPKTS, stat23);
		statsMap.put(EthernetPortStatistics.RXUNDERSIZEPKTS, stat24);
		statsMap.put(EthernetPortStatistics.RXOVERSIZEPKTS, stat25);
		statsMap.put(EthernetPortStatistics.RXJABBERPKTS, stat26);
		statsMap.put(EthernetPortStatistics.RXUNDERSIZEFCSERRORPKTS, stat27);
		statsMap.put(EthernetPortStatistics.RXDROPEVENTS, stat28);
		statsMap.put(EthernetPortStatistics.RXFCSERRORPKTS, stat29);
		statsMap.put(EthernetPortStatistics.RXALIGNERROR, stat30);
		statsMap.put(EthernetPortStatistics.RXLENGTHERROR, stat31);
		statsMap.put(EthernetPortStatistics.RXSYMBOLERROR, stat32);
		statsMap.put(EthernetPortStatistics.RXINTERNALMACERROR, stat33);
		statsMap.put(EthernetPortStatistics.RXPKTS64OCTETS, stat34);
		statsMap.put(EthernetPortStatistics.RXPKTS65TO127OCTETS, stat35);
		statsMap.put(EthernetPortStatistics.RXPKTS128TO255OCTETS, stat36);
		statsMap.put(EthernetPortStatistics.RXPKTS256TO511OCTETS, stat37);
		statsMap.put(EthernetPortStatistics.RXPKTS512TO1023OCTETS, stat38);
		statsMap.put(EthernetPortStatistics.RXPKTS1024TO1518OCTETS, stat39);
		statsMap.put(EthernetPortStatistics.RXPKTS1519TOMAXOCTETS, stat40);
		statsMap.put(EthernetPortStatistics.RXCONTROLPKTS, stat41);
		statsMap.put(EthernetPortStatistics.RXPAUSEPKTS, stat42);
		statsMap.put(EthernetPortStatistics.TXCBFCPAUSEFRAMES0, stat43);
		statsMap.put(EthernetPortStatistics.TXCBFCPAUSEFRAMES1, stat44);
		statsMap.put(EthernetPortStatistics.TXCBFCPAUSEFRAMES2, stat45);
		statsMap.put(EthernetPortStatistics.TXCBFCPAUSEFRAMES3, stat46);
		statsMap.put(EthernetPortStatistics.TXCBFCPAUSEFRAMES4, stat47);
		statsMap.put(EthernetPortStatistics.TXCBFCPAUSEFRAMES5, stat48);
		statsMap.put(EthernetPortStatistics.TXCBFCPAUSEFRAMES6, stat49);
		statsMap.put(EthernetPortStatistics.TXCBFCPAUSEFRAMES7, stat50);
		statsMap.put(EthernetPortStatistics.TXFCOEPKTS, stat51);
		statsMap.put(EthernetPortStatistics.TXMGMTPKTS, stat52);
		statsMap.put(EthernetPortStatistics.RXCBFCPAUSEFRAMES0, stat53);
		statsMap.put(EthernetPortStatistics.RXCBFCPAUSEFRAMES1, stat54);
		statsMap.put(EthernetPortStatistics.RXCBFCPAUSEFRAMES2, stat55);
		statsMap.put(EthernetPortStatistics.RXCBFCPAUSEFRAMES3, stat56);
		statsMap.put(EthernetPortStatistics.RXCBFCPAUSEFRAMES4, stat57);
		statsMap.put(EthernetPortStatistics.RXCBFCPAUSEFRAMES5, stat58);
		statsMap.put(EthernetPortStatistics.RXCBFCPAUSEFRAMES6, stat59);
		statsMap.put(EthernetPortStatistics.RXCBFCPAUSEFRAMES7, stat60);
		statsMap.put(EthernetPortStatistics.RXFCOEPKTS, stat61);
		statsMap.put(EthernetPortStatistics.RXMGMTPKTS, stat62);
		statsMap.put(EthernetPortStatistics.RXNICFIFODROP, stat63);
		statsMap.put(EthernetPortStatistics.RXFCOEFIFODROP, stat64);
		statsMap.put(EthernetPortStatistics.RXMGMTFIFODROP, stat65);
		statsMap.put(EthernetPortStatistics.RXPKTSPRIORITY0, stat66);
		statsMap.put(EthernetPortStatistics.RXPKTSPRIORITY1, stat67);
		statsMap.put(EthernetPortStatistics.RXPKTSPRIORITY2, stat68);
		statsMap.put(EthernetPortStatistics.RXPKTSPRIORITY3, stat69);
		statsMap.put(EthernetPortStatistics.RXPKTSPRIORITY4, stat70);
		statsMap.put(EthernetPortStatistics.RXPKTSPRIORITY5, stat71);
		statsMap.put(EthernetPortStatistics.RXPKTSPRIORITY6, stat72);
		statsMap.put(EthernetPortStatistics.RXPKTSPRIORITY7, stat73);
		statsMap.put(EthernetPortStatistics.RXOCTETSPRIORITY0, stat74);
		statsMap.put(EthernetPortStatistics.RXOCTETSPRIORITY1, stat75);
		statsMap.put(EthernetPortStatistics.RXOCTETSPRIORITY2, stat76);
		statsMap.put(EthernetPortStatistics.RXOCTETSPRIORITY3, stat77);
		statsMap.put(EthernetPortStatistics.RXOCTETSPRIORITY4, stat78);
		statsMap.put(EthernetPortStatistics.RXOCTETSPRIORITY5, stat79);
		statsMap.put(EthernetPortStatistics.RXOCTETSPRIORITY6, stat80);
		statsMap.put(EthernetPortStatistics.RXOCTETSPRIORITY7, stat81);
		statsMap.put(EthernetPortStatistics.TXPKTSPRIORITY0, stat82);
		statsMap.put(EthernetPortStatistics.TXPKTSPRIORITY1, stat83);
		statsMap.put(EthernetPortStatistics.TXPKTSPRIORITY2, stat84);
		statsMap.put(EthernetPortStatistics.TXPKTSPRIORITY3, stat85);
		statsMap.put(EthernetPortStatistics.TXPKTSPRIORITY4, stat86);
		statsMap.put(EthernetPortStatistics.TXPKTSPRIORITY5, stat87);
		statsMap.put(EthernetPortStatistics.TXPKTSPRIORITY6, stat88);
		statsMap.put(EthernetPortStatistics.TXPKTSPRIORITY7, stat89);
		statsMap.put(EthernetPortStatistics.TXOCTETSPRIORITY0, stat90);
		statsMap.put(EthernetPortStatistics.TXOCTETSPRIORITY1, stat91);
		statsMap.put(EthernetPortStatistics.TXOCTETSPRIORITY2, stat92);
		statsMap.put(EthernetPortStatistics.TXOCTETSPRIORITY3, stat93);
		statsMap.put(EthernetPortStatistics.TXOCTETSPRIORITY4, stat94);
		statsMap.put(EthernetPortStatistics.TXOCTETSPRIORITY5, stat95);
		statsMap.put(EthernetPortStatistics.TXOCTETSPRIORITY6, stat96);
		statsMap.put(EthernetPortStatistics.TXOCTETSPRIORITY7, stat97);
		statsMap.put(EthernetPortStatistics.RXPKTSDISCARDPRIORITY0, stat98);
		statsMap.put(EthernetPortStatistics.RXPKTSDISCARDPRIORITY1, stat99);
		statsMap.put(EthernetPortStatistics.RXPKTSDISCARDPRIORITY2, stat100);
		statsMap.put(EthernetPortStatistics.RXPKTSDISCARDPRIORITY3, stat101);
		statsMap.put(EthernetPortStatistics.RXPKTSDISCARDPRIORITY4, stat102);
		statsMap.put(EthernetPortStatistics.RXPKTSDISCARDPRIORITY5, stat103);
		statsMap.put(EthernetPortStatistics.RXPKTSDISCARDPRIORITY6, stat104);
		statsMap.put(EthernetPortStatistics.RXPKTSDISCARDPRIORITY7, stat105);
		// The returned map holds the 105 entries that NUMBER_OF_XGMAC_PARAMETERS counts.
		return statsMap;
	}


	private ClickHandler startButtonHandler = new ClickHandler() {
		// No request is sent at the click itself; the first timed poll comes one interval later.
		public void onClick(ClickEvent event) {
			// Start polls at the current interval in m_Delay.
			m_Timer.scheduleRepeating(m_Delay);
			m_StartButton.setEnabled(false);
			m_StopButton.setEnabled(true);
		}
	};

	private ClickHandler stopButtonHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
			// Cancelling leaves the model, the table and any baseline as they are, so Start
			// resumes from the held values.
			m_Timer.cancel();
			m_StartButton.setEnabled(true);
			m_StopButton.setEnabled(false);
		}
	};

	private ClickHandler setRateButtonHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
			// The interval changes only when the dialog's Ok accepts a value.
			displayPollSettings();
		}
	};

	private ClickHandler clearBaselineButtonHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
			// Drops the baseline snapshot and its start time; in baseline mode the table shows
			// zeros until the next update takes a new snapshot.
			m_BaseStartDate = null;
			statsModel.clearBaseLine();
			updateStatsTable();
		}
	};

	/**
	 * Shows a modal dialog that edits the poll interval in seconds, starting from the current
	 * rate. Ok accepts whole numbers from 5 to 30 inclusive; anything else, including text that
	 * does not parse, leaves the dialog open with the red warning shown.
	 */
	private void displayPollSettings() {
		// false means a click outside does not hide the dialog; with the glass enabled below, the
		// rest of the page is covered until Ok or Cancel.
		final DialogBox theDialog = new DialogBox(false);
		final Label warningLabel = new Label("Value out of Range");
		warningLabel.setStyleName("sansurfer-Label-Red");
		warningLabel.setVisible(false);
		theDialog.setText("Set Rate ( 5-30 )");
		VerticalPanel thePanel = new VerticalPanel();
		final QValueSpinner valSpinner = new QValueSpinner(rate);
		SANsurferButton okButton = new SANsurferButton("Ok");
		okButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// A parse failure leaves this at 0, which the range check also rejects, so the
				// warning shows either way.
				int tempRate = 0;
				try {
					tempRate = Integer.parseInt(valSpinner.getTextBox().getText());
				} catch (Exception e) {
					warningLabel.setVisible(true);
				}
				// 10, for example, is accepted: the timer is rescheduled at 10000 ms and m_Delay
				// becomes 10000, which also makes the next rate divisor 10. scheduleRepeating
				// replaces any earlier schedule of the timer and runs it whether or not Start had
				// been pressed.
				if (tempRate <= 30 && tempRate >= 5) {
					rate = tempRate;
					m_Timer.scheduleRepeating(1000 * rate);
					m_Delay = 1000 * rate;
					theDialog.hide();
				} else {
					warningLabel.setVisible(true);
				}

			}
		});
		// Any spin hides the warning, so it reflects only the last Ok attempt.
		valSpinner.getSpinner().addSpinnerListener(new SpinnerListener() {
			public void onSpinning(long value) {
				warningLabel.setVisible(false);
			}
		});
		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// Cancel keeps the old interval and timer state.
				theDialog.hide();
			}
		});
		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.setStyleName("demo-DialogBox-footer");
		buttonPanel.setSpacing(4);

		thePanel.add(warningLabel);
		thePanel.add(valSpinner);
		thePanel.add(buttonPanel);
		thePanel.setCellHorizontalAlignment(buttonPanel, ALIGN_CENTER);

		theDialog.setWidget(thePanel);
		theDialog.setGlassEnabled(true);
		// Centering also shows the dialog.
		theDialog.center();
	}

	// Switches the display mode (absolute, rate, baseline) and resets the time labels
	private ChangeHandler listChangeHandler = new ChangeHandler() {
		// The list index becomes the model type, so every row switches meaning at once; the
		// refresh at the end redraws all rows from the values already held without sending a
		// request.
		public void onChange(ChangeEvent event) {
			int iIndex = list.getSelectedIndex();
			startTime.setText(" ");
			stopTime.setText(" ");
			totalTime.setText(" ");
			statsModel.setType(iIndex);
			// Absolute hides the time labels and the chart, since there is no window and no
			// history to show.
			if (iIndex == 0) // absolute
			{
				m_ClearBaseLineButton.setEnabled(false);
				startTime.setVisible(false);
				stopTime.setVisible(false);
				totalTime.setVisible(false);
				clearGraph();
			} else if (iIndex == 1) // rate
			{
				// Rate mode starts with both labels at the current time; the next request replaces
				// them with the real window. The graph panel is left as it is.
				m_ClearBaseLineButton.setEnabled(false);
				startTime.setVisible(true);
				stopTime.setVisible(true);
				totalTime.setVisible(true);
				startTime.setText(String.valueOf((new Date()).toString()));
				stopTime.setText(String.valueOf((new Date()).toString()));
			} else if (iIndex == 2) // base
			{
				// An existing baseline is kept when switching back, so its snapshot and start time
				// survive trips to the other modes; the start label is set to now only when there
				// is none.
				if (statsModel.isBaseLineActive() == false) {
					startTime.setText(String.valueOf((new Date()).toString()));
				}
				m_ClearBaseLineButton.setEnabled(true);
				startTime.setVisible(true);
				stopTime.setVisible(true);
				totalTime.setVisible(true);
				clearGraph();
			}
			// In rate mode with a rateMap present this refresh also appends one history point to
			// each row, as a poll does.
			updateStatsTable();
		}
	};

	/**
	 * Callback that ignores both outcomes.
	 */
	AsyncCallback callBackTrace = new AsyncCallback() {
		public void onFailure(Throwable caught) {
		}
		public void onSuccess(Object result) {
		}
	};

	/**
	 * Holds the three maps behind the table, statsMap with the latest raw counters, rateMap with
	 * the previous poll's copy and baseMap with the baseline copy, plus the type and divisor that
	 * getStatValue uses to turn them into display values.
	 */
	private class EthernetPortStatisticModel {
		/**
		 * 0 for absolute, 1 for rate, 2 for baseline, matching the mode list indexes.
		 */
		int statsType = 0;
		/**
		 * Rate divisor in seconds; 0 until the first update, which makes every rate 0.
		 */
		int iTime = 0;

		public Map<Integer, EthernetPortStatistics> statsMap = null;

		public Map<Integer, EthernetPortStatistics> getStatsMap() {
			return statsMap;
		}

		/**
		 * null until the first update in rate mode; each rate-mode update replaces it with a fresh
		 * copy.
		 */
		public Map<Integer, EthernetPortStatistics> rateMap = null;

		/**
		 * null while no baseline exists; the first baseline-mode update after a clear sets it.
		 */
		public Map<Integer, EthernetPortStatistics> baseMap = null;

		public EthernetPortStatisticModel() {
			// Replaced right away by the constructor's call to setStatsMap with the full generated
			// map.
			statsMap = new HashMap<Integer, EthernetPortStatistics>();
		}

		/**
		 * Replaces both the map and the divisor; updateStatsMap passes back the same map object it
		 * just filled.
		 */
		public void setStatsMap(int time, Map<Integer, EthernetPortStatistics> map) {
			iTime = time;
			statsMap = map;
		}

		/**
		 * An unknown key gives an empty name instead of null, so its cell is blank.
		 */
		public String getStatName(Integer stat) {
			EthernetPortStatistics ethStat = statsMap.get(stat);
			if (ethStat != null) {
				return ethStat.getName();
			}
			return "";
		}

		/**
		 * A key with no statistic gets a placeholder icon that shows the placeholder image in the
		 * graph area instead of a chart when clicked.
		 */
		public ComparableImage getImage(Integer stat) {
			EthernetPortStatistics ethStat = statsMap.get(stat);
			if (ethStat != null) {
				return ethStat.getImage();
			}
			return new DummyImageWrapper(stat);
		}


		// Value of a statistic for the current display mode
		public String getStatValue(Integer stat, int col) {
			// Returns a decimal string for the row in the current mode; any missing map or entry
			// yields 0. col matters only in rate mode, where only column 0 records history, so one
			// table refresh adds one point per row.
			EthernetPortStatistics statistic = statsMap.get(stat);
			
			BigDecimal valueBigInteger = BigDecimal.valueOf(0);
			// Rate
			if(statsType == 1){
				// History is recorded only once per row, for the first column
				if(rateMap != null && statistic != null) {
					EthernetPortStatistics statisticByRate = rateMap.get(stat);
					if (statisticByRate != null) {
						BigDecimal baseValueLong = EthernetPortStatistics.getByteDataBigInteger(statisticByRate.getRawValue());
						BigDecimal currentValueLong = EthernetPortStatistics.getByteDataBigInteger(statistic.getRawValue());
						
						// Rate is the increase since the previous poll divided by the interval in
						// seconds: 1000 then 6000 with iTime 5 gives 1000 per second. A drop, such
						// as after a counter reset, or a zero divisor shows 0, and the long
						// division truncates.
						long newValue = (currentValueLong.subtract(baseValueLong)).longValue();
						if (newValue > 0 && iTime > 0) {
							newValue = newValue / iTime;
						} else {
							newValue = 0;
						}
						valueBigInteger = BigDecimal.valueOf(newValue);
						// setValue and the two addToHistory calls keep the charted rateMap entry
						// and the statsMap entry in step; the statsMap history is what copyMap
						// carries into the next rateMap.
						if (col == 0) {
							statisticByRate.setValue(String.valueOf(valueBigInteger));
							statisticByRate.addToHistory(String.valueOf(valueBigInteger));
							statistic.addToHistory(String.valueOf(valueBigInteger));
						}
					} else {
						valueBigInteger = BigDecimal.valueOf(0);
					}
				} else {
					valueBigInteger = BigDecimal.valueOf(0);
				}
			}
			// Base
			else if(statsType == 2) {
				if(baseMap != null && statistic != null) {
					EthernetPortStatistics statisticByBase = baseMap.get(stat);
					if (statisticByBase != null) {
						BigDecimal baseValueLong = EthernetPortStatistics.getByteDataBigInteger(statisticByBase.getRawValue());
						BigDecimal currentValueLong = EthernetPortStatistics.getByteDataBigInteger(statistic.getRawValue());
						
						long newValue;
						// Counter wrapped around since the baseline was taken
						if (baseValueLong.longValue() > currentValueLong.longValue()) {
							// The literal is 2 to the 64th; in this branch the delta is the
							// current value plus the distance from the base up to that limit.
							BigDecimal maxBigInteger = new BigDecimal("18446744073709551616");
							long base = (maxBigInteger.subtract(baseValueLong)).longValue();
							BigDecimal baseBigInteger = BigDecimal.valueOf(base);
							newValue = (currentValueLong.add(baseBigInteger)).longValue();
						} else {
							// Usual case, a plain difference: base 1200 and current 1500 show 300.
							newValue = (currentValueLong.subtract(baseValueLong)).longValue();
						}

						valueBigInteger = BigDecimal.valueOf(newValue);
					} else {
						valueBigInteger = BigDecimal.valueOf(0);
					}
				} else {
					valueBigInteger = BigDecimal.valueOf(0);
				}
			}
			// Absolute
			else {
				// Absolute mode shows the converted raw counter unchanged; a missing entry stays
				// 0.
				if(statistic != null) {
					BigDecimal currentValueLong = EthernetPortStatistics.getByteDataBigInteger(statistic.getRawValue());
					valueBigInteger = currentValueLong;
				}
			}

			return String.valueOf(valueBigInteger);
		}

		/**
		 * The next baseline-mode update sees null and snapshots the counters again.
		 */
		public void clearBaseLine() {
			baseMap = null;
		}

		/**
		 * The mode list uses this to decide whether to reset the start label.
		 */
		public boolean isBaseLineActive() {
			return (baseMap != null);
		}

		public void setType(int type) {
			statsType = type;
		}
	}

	/**
	 * Styles the header row and the 105 data rows before any values are placed: names are
	 * left-aligned, values right-aligned and icons centered. The row bound repeats
	 * NUMBER_OF_XGMAC_PARAMETERS as a literal, so the two must change together.
	 */
	private void decorateStatsTable() {
		HTMLTable.RowFormatter rowFormatter = m_StatsTable.getRowFormatter();
		// Row 0 is the header row that addColumnHeader fills.
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
		int colSize = 3; // name, value, graph
		int rowIterator = 1;

		HTMLTable.CellFormatter cellFormatter = m_StatsTable.getCellFormatter();
		for (int i = 0; i < colSize; i++) {
			cellFormatter.setStyleName(0, i, "headerStyle");
			cellFormatter.setAlignment(0, i, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
		}

		for (rowIterator = 1; rowIterator <= 105; rowIterator++) {
			// Row 1 gets tableRow and row 2 customRowStyle, giving alternating stripes down the
			// table.
			if (rowIterator % 2 == 0) {
				rowFormatter.setStyleName(rowIterator, "customRowStyle");
			} else {
				rowFormatter.setStyleName(rowIterator, "tableRow");
			}
			for (int i = 0; i < colSize; i++) {
				cellFormatter.setStyleName(rowIterator, i, "customFont");
				if (i == 1) {
					cellFormatter.setAlignment(rowIterator, i, HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE);
				} else if (i == 0) {
					cellFormatter.setAlignment(rowIterator, i, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
				}else if (i == 2) {
					cellFormatter.setAlignment(rowIterator, i, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
				}
			}

		}
	}

	/**
	 * Redraws each row from the model in the current mode, reapplies the table's sort, and in rate
	 * mode refreshes or builds the chart. Rows are addressed by key, r from 1 to 105, so a row
	 * shows only the statistic whose key constant equals its row number.
	 */
	private void updateStatsTable() {
		int numRows = NUMBER_OF_XGMAC_PARAMETERS;
		int numCols = 3; // name, value, graph
		for (int r = 1; r <= numRows; r++) {
			for (int c = 0; c < numCols; c++) {
				// Called for each column although only column 1 uses the result; the column-0 call
				// is the one that appends rate history.
				String value = statsModel.getStatValue(r, c);
				if (c == 0) {
					// The name comes from the model, so a row with no statistic shows a blank
					// name.
					m_StatsTable.setValue(r, c, statsModel.getStatName(Integer.valueOf(r)));
				} else if (c == 1) {
					// Stored as a BigDecimal so column 1 sorts by number rather than by text.
					m_StatsTable.setValue(r, c, new BigDecimal(value));
				}else if (c == 2) {
					// Icons appear only in rate mode, the one mode that keeps history to chart.
					if (statsModel.statsType == 1) {
						ComparableImage image = statsModel.getImage(r);
						m_StatsTable.setValue(r, c, (Widget)image);
						
					} else
						m_StatsTable.setValue(r, c, "");
				}
			}
		}

		// Called once, after all 105 rows are written.
		m_StatsTable.sortAfterPoll();
		
		// With a chosen statistic, an existing chart is redrawn from the rateMap entry's history,
		// otherwise a new chart is built; with no choice or no rateMap yet, the placeholder image
		// goes into the graph area.
		if (statsModel.statsType == 1) {
			if(statsModel.rateMap != null && currentStatOnGraph != -1) {
				EthernetPortStatistics statistic = statsModel.rateMap.get(currentStatOnGraph);
				if (statistic != null) {
					// A first widget that is not an Image means a chart is present rather than the
					// placeholder.
					if (graphPanel.isGraphAttached()) {
						graphPanel.setVisible(true);
						statistic.refreshGraph();
					} else {
						// Builds the chart from the history that getStatValue has just extended.
						drawGraph(statistic.getHistoryList(), statistic.getName(), statistic.getStatistic());
					}
				}
			} else {
				graphPanel.setVisible(true);
				graphPanel.getGraphArea().add(dummyStatsImage);
			}
		}
	}

	/**
	 * Copies a statistics map into new statistic and History objects owned by this panel, carrying
	 * over name, key, raw value and each history point's timestamp and value. The result becomes
	 * rateMap or baseMap.
	 */
	public Map<Integer, EthernetPortStatistics> copyMap(Map<Integer, EthernetPortStatistics> map) {
		Map<Integer, EthernetPortStatistics> copyMap = new HashMap<Integer, EthernetPortStatistics>();
		Iterator<Integer> keySet = map.keySet().iterator();
		while (keySet.hasNext()) {
			Integer key = keySet.next();
			EthernetPortStatistics value = map.get(key);

			EthernetPortStatistics stat = new EthernetPortStatistics(value.getName(), value.getStatistic(), this);
			stat.setRawValue(value.getRawValue());

			Iterator<AbstractDataElement> iHistory = value.getHistoryList().iterator();
			while (iHistory.hasNext()) {
				EthernetPortStatistics.History history = (EthernetPortStatistics.History) iHistory.next();
				// History is an inner class of EthernetPortStatistics, so each point is created
				// through the new statistic instance.
				stat.getHistoryList().add(stat.new History(history.getTimeStamp(), history.getValue().longValue()));
			}

			copyMap.put(key, stat);
		}
		return copyMap;
	}

	/**
	 * Makes the statistic the charted one, removes whatever fills the first slot of the graph
	 * area, chart or placeholder, sets the title, shows the panel, adds a fresh chart and draws
	 * the history into it. Later rate-mode polls call the statistic's refreshGraph while a chart
	 * is attached.
	 */
	public void drawGraph(List<AbstractDataElement> elements, String yLabel, int statistic) {
		currentStatOnGraph = statistic;
		graphPanel.removeGraph();
		graphPanel.setLabel(yLabel);
		graphPanel.setVisible(true);
		// Chart index 1 is used both here and in refreshGraph, so both address the same chart.
		qAreaChart.addCharts(graphPanel.getGraphArea(), 1); 
		refreshGraph(elements, yLabel);
	}

	
	/**
	 * Redraws chart 1 from the given points without rebuilding the panel.
	 */
	public void refreshGraph(List<AbstractDataElement> elements, String yLabel) {
		qAreaChart.draw(elements, 1, yLabel);
	}
	
	/**
	 * Side panel with a title row holding a close button, above a graph area whose first widget is
	 * either a chart or the placeholder image. Inside this class graphPanel names that inner area,
	 * not the outer field of the same name.
	 */
	public class GraphPanel extends VerticalPanel {
		private HorizontalPanel labelAndImagePanel = new HorizontalPanel();

		private SANsurferStaticLabel label = new SANsurferStaticLabel();

		private PushButton closeButton = null;

		private HorizontalPanel graphPanel = new HorizontalPanel();
		private EthernetPortStatisticsTabPanel parent = null;

		public GraphPanel(EthernetPortStatisticsTabPanel parent) {
			this.parent = parent;
			// The fixed size leaves room for the 450 by 220 pixel chart created in the outer
			// constructor.
			this.setSize("460px", "250px");

			Image hidePanelImage = new Image("com.rennemex.qms.hba.gwt.Main/close_monitor.png");
			closeButton = new PushButton(hidePanelImage);
			closeButton.addClickHandler(imageClickHandler);

			labelAndImagePanel.setWidth("100%");
			labelAndImagePanel.add(label);
			labelAndImagePanel.add(closeButton);

			// The title takes most of the row and the close button sits at its right end.
			labelAndImagePanel.setCellWidth(label, "80%");
			labelAndImagePanel.setCellWidth(closeButton, "20%");

			labelAndImagePanel.setCellHorizontalAlignment(label, ALIGN_CENTER);
			labelAndImagePanel.setCellHorizontalAlignment(closeButton, ALIGN_RIGHT);
			

			this.add(labelAndImagePanel);

			graphPanel.setWidth("100%");

			this.add(graphPanel);
			
			this.setStyleName("sansurfer-GraphPanel-Blue");

		}
		
		/**
		 * drawGraph attaches the chart here and the placeholder image is added here too.
		 */
		public HorizontalPanel getGraphArea() {
			return this.graphPanel;
		}

		/**
		 * Closing only hides the outer panel through clearGraph; the chart stays in the area.
		 */
		ClickHandler imageClickHandler = new ClickHandler() {
			public void onClick(ClickEvent event) {
				parent.clearGraph();
			}
		};

		public void setLabel(String text) {
			label.setText(text);
		}
		
		/**
		 * Clears the title and drops the first widget of the area; an empty area throws
		 * IndexOutOfBoundsException, which is caught and printed so drawing can go on.
		 */
		public void removeGraph() {
			label.setText("");
			try {
				graphPanel.remove(0);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * True when the first widget is a chart rather than the placeholder Image.
		 */
		public boolean isGraphAttached() {
			return ((graphPanel.getWidget(0) != null) && ((graphPanel.getWidget(0) instanceof Image) == false));
		}
	}

	/**
	 * Hides the graph panel without touching its contents or currentStatOnGraph.
	 */
	public void clearGraph() {
		try {
			graphPanel.setVisible(false);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chart icon for a row with no statistic in the map. It shows the standard stats icon; a click
	 * selects that key for charting, sets the title from the model, which gives an empty name for
	 * keys it lacks, and puts the placeholder image in the graph area.
	 */
	public class DummyImageWrapper extends ComparableImage {
		int statistic = -1;
		public DummyImageWrapper(int index) {
			this.setUrl(SkinConstants.STATS_IMAGE.getUrl());
			statistic = index;
			addClickHandler(new ClickHandler() {
					public void onClick(ClickEvent event) {
						// Setting currentStatOnGraph makes rate-mode refreshes look this key up in
						// rateMap; when that finds nothing, no chart is drawn.
						currentStatOnGraph = statistic;
						graphPanel.setLabel(statsModel.getStatName(statistic));
						graphPanel.getGraphArea().add(dummyStatsImage);
						graphPanel.setVisible(true);
					}
				});
		}

	}

}
