/*
 * Shows a live bandwidth-utilization chart for one adapter port, and for the FC, NIC and iSCSI
 * functions that share its serial number and real port, plus one smaller chart per NIC partition.
 * The constructor merges those sibling adapters into a BWUtilizationAdapterModel tree. Start
 * queues the parent and each partition model and sends their START requests one at a time; each
 * successful reply arms a DataPollingTimer that sends a QUERY every 4 seconds. Each reply's data
 * points are turned into percentages of link speed, checked against per-protocol thresholds and
 * the ETS share for event-log alerts, appended to the model's history and redrawn from its newest
 * points. Stop, window close, host disconnect and protocol removal all lead into the same queued
 * STOP sequence, and the settings dialog edits the UtilizationSettings that the next redraw and
 * alert check read.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.charts.client.Chart;
import com.extjs.gxt.charts.client.model.ChartModel;
import com.extjs.gxt.charts.client.model.axis.XAxis;
import com.extjs.gxt.charts.client.model.axis.YAxis;
import com.extjs.gxt.charts.client.model.charts.AreaChart;
import com.extjs.gxt.charts.client.model.charts.LineChart;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.BandwidthAllocation;
import com.rennemex.qms.hba.gwt.client.ClientWindowListener;
import com.rennemex.qms.hba.gwt.client.ClientWindowManager;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.EthernetDCBXTLV;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.UpdateTLV;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogManager;
import com.rennemex.qms.hba.gwt.client.ui.schultz.DCBXTLVTabPanel;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.shared.BWUtilizationDataPoints;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsResponse;
import com.rennemex.qms.hba.gwt.shared.LogStatsFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Registers itself with the window manager, the connection manager and the host in the
 * constructor. It therefore receives ETS allocations, protocol additions and removals, window
 * close and host disconnect callbacks, even before Start is pressed.
 */
public class AdapterBWUtilizationTabPanel extends VerticalPanel implements
		UpdateTLV, UpdateProtocolAdded, ClientWindowListener,
		ConnectionListener, UpdateProtocolRemoved {

	/**
	 * Shared sub-system ID lookup that registerTLV uses to decide which FC adapters get a DCBX TLV
	 * source.
	 */
	private static AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs
			.instance();
	/**
	 * Number of newest history points drawn on a full-size chart; getMaxPointsToPlot picks between
	 * this and the partition value.
	 */
	public static final Integer MAX_POINTS_TO_PLOT = 20;
	/**
	 * Smaller window used for partition charts, and for a parent chart that has more than two
	 * partitions.
	 */
	public static final Integer MAX_POINTS_TO_PLOT_NPAR = 6;
	/**
	 * Alert kinds passed to alert, which picks its message wording from them: above the upper
	 * threshold, below the lower threshold, or above the ETS share.
	 */
	public static final Integer WARNING_EXCEED_UT = 1;
	public static final Integer WARNING_BELOW_LT = 2;
	public static final Integer WARNING_EXCEED_ETS = 3;

	SANsurferStaticLabel m_HostNameLabel = null;
	SANsurferValueLabel m_HostNameLabel2 = null;
	SANsurferStaticLabel m_AdapterModelLabel = null;
	SANsurferValueLabel m_AdapterModelLabel2 = null;

	private Adapter m_Adapter;
	private Host m_Host;
	/**
	 * Container that the chart class fills with one row for the parent chart and, when partitions
	 * exist, a second row for partition charts.
	 */
	VerticalPanel graphPanel = new VerticalPanel();
	BWUtilizationChart chart;
	SANsurferButton startButton = new SANsurferButton("Start");
	SANsurferButton stopButton = new SANsurferButton("Stop");
	SANsurferButton settingsButton = new SANsurferButton("Settings");
	private BWUtilizationAdapterModel adapterModel;
	/**
	 * Keeps at most one START or STOP request in flight. issueStartRequest and issueStopRequest do
	 * nothing while it is set, and the callbacks clear it before sending the next queued request.
	 */
	private boolean startLock = false;
	/**
	 * Model whose START or STOP request is in flight. The callbacks use it to store the request ID
	 * and to find the timer to cancel; this works because startLock allows only one such request
	 * at a time.
	 */
	private BWUtilizationAdapterModel currentAdapterModel;
	/**
	 * Non-null while a start sequence is live. handleStopButtonOnClick nulls it, so a START reply
	 * that arrives after Stop returns early and arms no timer.
	 */
	private BWUtilizationAdapterModel startingModel;
	/**
	 * Queue of models still waiting for their START or STOP request, consumed from the head.
	 */
	private List<BWUtilizationAdapterModel> requestList = new ArrayList<BWUtilizationAdapterModel>();
	/**
	 * Lookup from an FC adapter's true port speed to the data rate passed to
	 * FibreAdapter.lineRate. It has 65 entries, which matches the index check in
	 * setFCAttributesToMetadata.
	 */
	private Integer[] fcDataRates = new Integer[] { 0, 1, 2, 4, 4, 8, 8, 8, 8,
			8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 16, 10, 10, 10, 10,
			10, 10, 10, 10, 10, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
			16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
			16, 16, 16, 16 };
	/**
	 * One repeating query timer per started model, so the stop callback can cancel the timer of
	 * the model it just stopped.
	 */
	private Map<BWUtilizationAdapterModel, DataPollingTimer> registeredTimers = new HashMap<AdapterBWUtilizationTabPanel.BWUtilizationAdapterModel, AdapterBWUtilizationTabPanel.DataPollingTimer>();
	/**
	 * Created on the first Settings click and reused afterwards; its panel list is built once,
	 * from the protocols the model has at that moment.
	 */
	UtlizationSettingsDialogBox settingsDailogBox;
	ClientWindowManager windowManager = ClientWindowManager.get();
	ConnectionManager connectionManager = ConnectionManager.instance();

	/**
	 * Latest bandwidth allocation accepted by updateSANBandwidthPercentage, null until one
	 * arrives. ETS alerts and the ETS settings rows check it before use.
	 */
	BandwidthAllocation ets;
	/**
	 * TLV panels built by findETSByFCoE and findETSByNIC for this port.
	 */
	DCBXTLVTabPanel dataSourcePort;
	EthernetDCBXTLV ethDataSourcePort;
	boolean ethTLVRequested = false;

	/**
	 * Builds the model before init, because init extends it with sibling adapters and sizes the
	 * charts from its partition count.
	 */
	public AdapterBWUtilizationTabPanel(Adapter adapter) {
		m_Adapter = adapter;
		m_Host = adapter.getHost();
		adapterModel = new BWUtilizationAdapterModel(adapter);
		// From here on, window close, host disconnect, ETS updates and protocol changes can all
		// arrive; their handlers act on the model whether or not anything is polling.
		windowManager.registerWindowListener(this);
		connectionManager.addConnectionListener(this);
		m_Host.registerTLVUpdate(this);
		m_Host.registerAdapterProtoUpdate(this);
		m_Host.registerProtoDisconnectListeners(this);
		registerTLV();
		init();
	}

	/**
	 * Polls one model: each tick sends a QUERY with that model's request and draws the reply. It
	 * is created and scheduled at 4000 ms by the start callback and cancelled by the stop
	 * callback.
	 */
	public class DataPollingTimer extends Timer {
		BWUtilizationAdapterModel model;

		public DataPollingTimer(BWUtilizationAdapterModel model) {
			super();
			this.model = model;
		}

		@Override
		public void run() {
			// Fires on every tick without waiting for the previous reply, so one model can have
			// several queries outstanding at once.
			issueQueryRequest(model, callbackQueryDataPoints);
		}

		/**
		 * A failed query is ignored and the next tick simply tries again; replies with any status
		 * other than STATUS_GOOD are dropped without a redraw.
		 */
		AsyncCallback<LogStatisticsResponse> callbackQueryDataPoints = new AsyncCallback<LogStatisticsResponse>() {
			@Override
			public void onFailure(Throwable caught) {
			}

			@Override
			public void onSuccess(LogStatisticsResponse response) {
				if (response.getStatus() == LogStatisticsResponse.STATUS_GOOD) {
					drawChart(model, response.getDataPoints());
				}
			}
		};
	}

	/**
	 * Merges the adapters that share this adapter's serial and real port into adapterModel, then
	 * lays out the header, the chart area and the buttons. The chart is built after the merge
	 * because its sizes depend on the partition count.
	 */
	private void init() {
		VerticalPanel topPanel = TabHeader.getAdapterTabHeader(m_Host,
				m_Adapter);

		/* Find the related adapters of this adapter */
		if (adapterModel.hasFC()) {
			List<EthernetAdapter> eAdapters = findNICWithAdapterSerial(m_Adapter);
			if (!eAdapters.isEmpty()) {
				adapterModel.setHasNIC(true);
				adapterModel.addNICAdaptersToModel(eAdapters);
			}

			iSCSIAdapter iAdapter = findIscsiWithAdapterSerial(m_Adapter);
			if (iAdapter != null) {
				adapterModel.setHasIscsi(true);
				adapterModel.setIscsiAttributesToMetadata(iAdapter);
			}

		} else if (adapterModel.hasNIC()) {
			// NIC adapter: the FC and iSCSI functions of the same port are added when present.
			FibreAdapter fAdapter = findFCWithAdapterSerial(m_Adapter);
			if (fAdapter != null) {
				adapterModel.setHasFC(true);
				adapterModel.setFCAttributesToMetadata(fAdapter);
			}

			iSCSIAdapter iAdapter = findIscsiWithAdapterSerial(m_Adapter);
			if (iAdapter != null) {
				adapterModel.setHasIscsi(true);
				adapterModel.setIscsiAttributesToMetadata(iAdapter);
			}

			// The model already holds this adapter's NIC data and function number, so each other
			// Ethernet function on the port becomes a partition model.
			List<EthernetAdapter> eAdapters = findNPARWithAdapterSerial(m_Adapter);
			if (!eAdapters.isEmpty()) {
				adapterModel.setHasNIC(true);
				adapterModel.addNICAdaptersToModel(eAdapters);
			}
		} else {
			// Any other adapter: the FC function and the Ethernet functions of the port are added,
			// with no iSCSI lookup.
			FibreAdapter fAdapter = findFCWithAdapterSerial(m_Adapter);
			if (fAdapter != null) {
				adapterModel.setHasFC(true);
				adapterModel.setFCAttributesToMetadata(fAdapter);
			}

			List<EthernetAdapter> eAdapters = findNICWithAdapterSerial(m_Adapter);
			if (!eAdapters.isEmpty()) {
				adapterModel.setHasNIC(true);
				adapterModel.addNICAdaptersToModel(eAdapters);
			}
		}

		/* Graph chart area */
		HorizontalPanel graphAndSettingsPanel = new HorizontalPanel();
		graphAndSettingsPanel.setWidth("95%");
		SANsurferStaticLabel label = new SANsurferStaticLabel();
		label.setText("%");
		graphAndSettingsPanel.add(label);
		graphPanel.setSize("95%", "100%");
		// Creates one chart per model that exists now; partitions added to the model later get no
		// chart of their own.
		chart = new BWUtilizationChart(adapterModel, graphPanel);
		graphAndSettingsPanel.add(graphPanel);
		graphAndSettingsPanel.setCellWidth(label, "5%");
		graphAndSettingsPanel.setCellWidth(graphPanel, "95%");
		graphAndSettingsPanel.setCellVerticalAlignment(label,
				HasVerticalAlignment.ALIGN_MIDDLE);
		graphAndSettingsPanel.setStyleName("sansurfer-GraphPanel-Blue");

		/* Start, Stop polling buttons */
		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.setWidth("100%");

		// Start and Settings are disabled at once, so a second click cannot queue the same models
		// again. Stop stays disabled until the first START reply succeeds.
		startButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				startButton.setEnabled(false);
				AdapterBWUtilizationTabPanel.this.settingsButton
						.setEnabled(false);
				handleStartButtonOnClick();
			}
		});
		stopButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				handleStopButtonOnClick();
			}
		});
		stopButton.setEnabled(false);
		settingsButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (settingsDailogBox == null) {
					settingsDailogBox = new UtlizationSettingsDialogBox(
							adapterModel);
				}
				settingsDailogBox.center();
				settingsDailogBox.setGlassEnabled(true);
			}
		});
		buttonPanel.add(startButton);
		buttonPanel.add(stopButton);
		buttonPanel.add(settingsButton);
		buttonPanel.setCellHorizontalAlignment(startButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellHorizontalAlignment(stopButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellHorizontalAlignment(settingsButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		ScrollPanel sp = new ScrollPanel(graphAndSettingsPanel);
		sp.setSize("100%", "100%");
		add(topPanel);
		add(sp);
		add(buttonPanel);
		// The header, the scrollable chart area and the buttons take 5%, 85% and 10% of the panel
		// height.
		setCellHeight(topPanel, "5%");
		setCellHeight(sp, "85%");
		setCellHeight(buttonPanel, "10%");
		setSpacing(8);
	}

	/**
	 * Queues the parent model followed by every partition model, then sends the first START; the
	 * rest follow one by one from callbackStartPolling. With two partitions the queue holds three
	 * models, so three START requests go out in sequence.
	 */
	public void handleStartButtonOnClick() {
		requestList.add(adapterModel);
		if (adapterModel.hasNPAR()) {
			Iterator<EthernetAdapter> nparModels = adapterModel.nicPartitions
					.keySet().iterator();
			while (nparModels.hasNext()) {
				requestList.add(adapterModel.nicPartitions.get(nparModels
						.next()));
			}
		}
		issueStartRequest();
	}

	/**
	 * Sends the head model's START only when no request is in flight. The reply arrives
	 * asynchronously, after the model has left the queue, and currentAdapterModel still names it
	 * when the reply comes.
	 */
	public void issueStartRequest() {
		if (!startLock && requestList.size() > 0) {
			startLock = true;
			currentAdapterModel = requestList.get(0);
			// Marks the start sequence as live; Stop clears this to disown a pending reply.
			startingModel = currentAdapterModel;
			LogStatisticsRequest request = currentAdapterModel
					.buildRequestObject();
			MainEntryPoint.getService().logStatistics(request, callbackStartPolling);
			requestList.remove(0);
		}
	}

	/**
	 * Follows the same one-at-a-time rule as issueStartRequest. It switches the head model's
	 * request object to STOP and sends that same object, so the request ID stored at start goes
	 * with it.
	 */
	public void issueStopRequest() {
		if (!startLock && requestList.size() > 0) {
			startLock = true;
			currentAdapterModel = requestList.get(0);
			currentAdapterModel.stopRequest();
			MainEntryPoint.getService().logStatistics(
					currentAdapterModel.getRequest(), callbackStopPolling);
			requestList.remove(0);
		}
	}

	/**
	 * Reuses the model's single request object with its type switched to QUERY. The request ID
	 * stored by the start callback stays in its metadata and goes out with every query.
	 */
	public void issueQueryRequest(BWUtilizationAdapterModel model,
			AsyncCallback<LogStatisticsResponse> callbackQueryDataPoints) {
		model.queryRequest();
		MainEntryPoint.getService().logStatistics(model.getRequest(),
				callbackQueryDataPoints);
	}

	/**
	 * Cancels any start sequence in progress. Nulling startingModel makes a late START reply
	 * return early, clearing the queue drops models not yet started, and resetting startLock lets
	 * the STOP go out even while a START is still in flight. It then queues the parent and every
	 * partition and sends their STOP requests one at a time.
	 */
	public void handleStopButtonOnClick() {
		startingModel = null;
		requestList.clear();
		startLock = false;
		requestList.add(adapterModel);
		if (adapterModel.hasNPAR()) {
			Iterator<EthernetAdapter> nparModels = adapterModel.nicPartitions
					.keySet().iterator();
			while (nparModels.hasNext()) {
				requestList.add(adapterModel.nicPartitions.get(nparModels
						.next()));
			}
		}

		issueStopRequest();
	}

	/**
	 * On failure the lock and buttons are reset, and the models still queued stay unsent until the
	 * next Start or Stop.
	 */
	AsyncCallback<LogStatisticsResponse> callbackStartPolling = new AsyncCallback<LogStatisticsResponse>() {
		@Override
		public void onFailure(Throwable caught) {
			startLock = false;
			startButton.setEnabled(true);
			stopButton.setEnabled(false);
		}

		@Override
		public void onSuccess(LogStatisticsResponse response) {
			// Stop was pressed while this START was in flight. The reply is ignored and neither
			// the lock nor the buttons are touched, because handleStopButtonOnClick has already
			// reset the lock.
			if (startingModel == null) {
				return;
			}
			startLock = false;
			if (response.getStatus() == LogStatisticsResponse.STATUS_GOOD) {
				// Stores the server's request ID in the model's request before the timer starts,
				// so every QUERY and the later STOP carry it.
				currentAdapterModel.setRequestID(response.getRequestID());
				MainEntryPoint.getService().warn(
						"[BW Utilization] Started processing request ID="
								+ response.getRequestID(),
						CallBackUtil.callBackTrace);
				stopButton.setEnabled(true);
				// Start timer here
				DataPollingTimer dataPollingTimer = new DataPollingTimer(
						currentAdapterModel);
				registeredTimers.put(currentAdapterModel, dataPollingTimer);
				// Waits 4000 ms between queries for this model; each started model gets its own
				// timer.
				dataPollingTimer.scheduleRepeating(4000);
			} else if (!stopButton.isEnabled()) {
				// A bad status re-enables Start only if no earlier model in the sequence
				// succeeded; otherwise Stop stays enabled so the running timers can still be
				// stopped.
				startButton.setEnabled(true);
				stopButton.setEnabled(false);
			}

			// Continues the sequence whatever the status of this reply was.
			if (!requestList.isEmpty()) {
				issueStartRequest();
			}

		}
	};

	/**
	 * Failure and success are handled alike: unlock, restore the buttons, cancel the timer of the
	 * model just stopped and move on to the next queued STOP. As a result, one failed STOP does
	 * not leave partition timers running.
	 */
	AsyncCallback<LogStatisticsResponse> callbackStopPolling = new AsyncCallback<LogStatisticsResponse>() {
		@Override
		public void onFailure(Throwable caught) {
			startLock = false;
			startButton.setEnabled(true);
			settingsButton.setEnabled(true);
			stopButton.setEnabled(false);
			// Stop timer here.
			DataPollingTimer dataPollingTimer = registeredTimers
					.get(currentAdapterModel);
			if (dataPollingTimer != null) {
				dataPollingTimer.cancel();
			}
			/* Issue stop on next request */
			if (!requestList.isEmpty()) {
				issueStopRequest();
			}
		}

		@Override
		public void onSuccess(LogStatisticsResponse response) {
			MainEntryPoint.getService()
					.warn("[BW Utilization] Stopped processing request ID="
							+ response.getRequestID() + " status="
							+ response.getStatus(), CallBackUtil.callBackTrace);
			startLock = false;
			startButton.setEnabled(true);
			settingsButton.setEnabled(true);
			stopButton.setEnabled(false);
			// Stop timer here.
			DataPollingTimer dataPollingTimer = registeredTimers
					.get(currentAdapterModel);
			if (dataPollingTimer != null) {
				dataPollingTimer.cancel();
			}

			/* Issue stop on next request */
			if (!requestList.isEmpty()) {
				issueStopRequest();
			}
		}
	};

	/**
	 * Converts the point's NIC value to a percentage in place, then raises at most one NIC alert
	 * per reply. The upper threshold is checked first, then the lower one, then the ETS share;
	 * once isNICAlertSent is true, later points in the batch are not checked. With upper 80 and
	 * lower 10, a point at 85% logs an exceed alert, and the rest of the batch stays quiet even if
	 * a later point is at 5%.
	 */
	private boolean drawChartNic(BWUtilizationAdapterModel model,
			BWUtilizationDataPoints dataPoint, boolean isNICAlertSent) {
		calcualteNICUtilization(dataPoint);
		/* @event alert */
		if (model.getNicSettings().isEventAlert()) {
			if (!isNICAlertSent) {
				if (dataPoint.getNic() > model.getNicSettings()
						.getUpperThreshold()) {
					alert(WARNING_EXCEED_UT, "NIC", model.getNicSettings()
							.getUpperThreshold(), dataPoint.getNic());
					isNICAlertSent = true;
				} else if (dataPoint.getNic() < model.getNicSettings()
						.getLowerThreshold()) {
					alert(WARNING_BELOW_LT, "NIC", model.getNicSettings()
							.getLowerThreshold(), dataPoint.getNic());
					isNICAlertSent = true;
				} else if (model.getNicSettings().isETSAlert && ets != null
						&& ets.getNicBW() > 0
						&& dataPoint.getNic() > ets.getNicBW()) {
					// The ETS check runs only when ETS alerts are on, an allocation is known and
					// its NIC share is positive. A value inside both thresholds but above the
					// share logs the ETS alert.
					alert(WARNING_EXCEED_ETS, "NIC", ets.getNicBW(),
							dataPoint.getNic());
					isNICAlertSent = true;
				}
			}
		}
		return isNICAlertSent;
	}

	/**
	 * Applies the same three-step check as drawChartNic, this time to the FCoE value, the FC
	 * settings and the allocation's FCoE share.
	 */
	private boolean drawChartFC(BWUtilizationAdapterModel model,
			BWUtilizationDataPoints dataPoint, boolean isFCAlertSent) {
		calculateFCUtlization(dataPoint);
		/* @event alert */
		if (model.getFcSettings().isEventAlert()) {
			if (!isFCAlertSent) {
				if (dataPoint.getFcoe() > model.getFcSettings()
						.getUpperThreshold()) {
					alert(WARNING_EXCEED_UT, "FC", model.getFcSettings()
							.getUpperThreshold(), dataPoint.getFcoe());
					isFCAlertSent = true;
				} else if (dataPoint.getFcoe() < model.getFcSettings()
						.getLowerThreshold()) {
					alert(WARNING_BELOW_LT, "FC", model.getFcSettings()
							.getLowerThreshold(), dataPoint.getFcoe());
					isFCAlertSent = true;
				} else if (model.getFcSettings().isETSAlert && ets != null
						&& ets.getFcoeBW() > 0
						&& dataPoint.getFcoe() > ets.getFcoeBW()) {
					alert(WARNING_EXCEED_ETS, "FC", ets.getFcoeBW(),
							dataPoint.getFcoe());
					isFCAlertSent = true;
				}
			}
		}
		return isFCAlertSent;
	}

	/**
	 * Applies the same check to the iSCSI value, the iSCSI settings and the allocation's iSCSI
	 * share.
	 */
	private boolean drawChartiSCSI(BWUtilizationAdapterModel model,
			BWUtilizationDataPoints dataPoint, boolean isISCSIAlertSent) {
		calculateIscsiUtilization(dataPoint);

		/* @event alert */
		if (model.getIscsiSettings().isEventAlert()) {
			if (!isISCSIAlertSent) {
				if (dataPoint.getIscsi() > model.getIscsiSettings()
						.getUpperThreshold()) {
					alert(WARNING_EXCEED_UT, "iSCSI", model.getIscsiSettings()
							.getUpperThreshold(), dataPoint.getIscsi());
					isISCSIAlertSent = true;
				} else if (dataPoint.getIscsi() < model.getIscsiSettings()
						.getLowerThreshold()) {
					alert(WARNING_BELOW_LT, "iSCSI", model.getIscsiSettings()
							.getLowerThreshold(), dataPoint.getIscsi());
					isISCSIAlertSent = true;
				} else if (model.getIscsiSettings().isETSAlert
						&& ets != null
						&& ets.getIscsiBW() > 0
						&& dataPoint.getIscsi() > ets
								.getIscsiBW()) {
					alert(WARNING_EXCEED_ETS, "iSCSI", ets.getIscsiBW(),
							dataPoint.getIscsi());
					isISCSIAlertSent = true;
				}
			}
		}
		return isISCSIAlertSent;
	}

	/**
	 * Handles one QUERY reply for a model. Each point is converted to percentages and
	 * alert-checked for each active protocol, then appended to the model's history, and the newest
	 * points are redrawn. Because the conversion changes the points themselves, the history holds
	 * percentages rather than raw counters.
	 */
	public void drawChart(BWUtilizationAdapterModel model,
			BWUtilizationDataPoints[] dataPoints) {
		List<BWUtilizationDataPoints> dataPointsHistory = model
				.getDataPointsHistory();
		// The alert flags start false for each reply, so each protocol logs at most one alert per
		// reply, that is, per 4-second poll.
		boolean isNICAlertSent = false;
		boolean isFCAlertSent = false;
		boolean isISCSIAlertSent = false;

		for (int index = 0; index < dataPoints.length; index++) {
			BWUtilizationDataPoints dataPoint = dataPoints[index];
			if (model.hasNIC()) {
				isNICAlertSent = drawChartNic(model, dataPoint, isNICAlertSent);
			}
			if (model.hasFC()) {
				isFCAlertSent = drawChartFC(model, dataPoint, isFCAlertSent);
			}
			if (model.hasIscsi()) {
				isISCSIAlertSent = drawChartiSCSI(model, dataPoint,
						isISCSIAlertSent);
			}
			dataPointsHistory.add(dataPoint);
		}

		// With fewer points than the window, all of them are drawn. Otherwise the list is narrowed
		// to the newest 100 and then to the newest getMaxPointsToPlot. With a window of 20 and 25
		// points, the sublist covers indices 5 to 24; with exactly 20 points it is the whole list.
		if (!dataPointsHistory.isEmpty()) {
			if (dataPointsHistory.size() < model.getMaxPointsToPlot()) {
				chart.drawChart(dataPointsHistory, model);
			} else {
				if (dataPointsHistory.size() > 100) {
					dataPointsHistory = dataPointsHistory.subList(
							dataPointsHistory.size() - 100,
							dataPointsHistory.size());
				}

				chart.drawChart(
						dataPointsHistory.subList(
								dataPointsHistory.size()
										- model.getMaxPointsToPlot(),
								dataPointsHistory.size()), model);
			}
		}
	}

	@Override
	public void updateSANBandwidthPercentage(String adapterSerial, int phyPort,
			int bw) {

	}

	/**
	 * Accepts an allocation only if it matches this adapter's serial (ignoring case) and real port
	 * and reports app TLV support. The accepted allocation replaces ets, and the settings dialog,
	 * if already built, adds its ETS rows.
	 */
	@Override
	public void updateSANBandwidthPercentage(
			BandwidthAllocation bandwidthAllocation) {
		if ((bandwidthAllocation.getAdapterSerial()
				.equalsIgnoreCase(m_Adapter.getSerialNumber()))
				&& (bandwidthAllocation.getPhyPort() == m_Adapter
						.getRealPortNumber())
				&& (bandwidthAllocation.isAppTLVSupported())) {
			ets = bandwidthAllocation;
			if (settingsDailogBox != null) {
				settingsDailogBox.updateETS();
			}
		}
	}

	/**
	 * Owns one chart per model, keyed by model. drawChart rebuilds the whole chart model on every
	 * call from the list it is given, rather than appending to the previous one.
	 */
	public class BWUtilizationChart {

		/**
		 * Base size of a full chart in pixels; partitioned layouts use halves of it.
		 */
		int widthInPX = 780;
		int heightInPx = 380;
		/**
		 * The hh pattern gives a 12-hour clock, and the pattern has no AM/PM mark.
		 */
		DateTimeFormat hourFormat = DateTimeFormat.getFormat("hh:mm:ss");
		/**
		 * Uses the model objects themselves as keys. BWUtilizationAdapterModel does not override
		 * equals or hashCode, so each model instance maps to its own chart.
		 */
		Map<BWUtilizationAdapterModel, Chart> charts = new HashMap<BWUtilizationAdapterModel, Chart>();

		public BWUtilizationChart(BWUtilizationAdapterModel model,
				VerticalPanel vp) {
			// Top row: the parent chart, plus the first partition chart when there are more than
			// two partitions.
			HorizontalPanel phyPortGraphPanel = new HorizontalPanel();
			phyPortGraphPanel.setWidth("100%");
			Chart chart = new Chart("ext-gwt/chart/open-flash-chart.swf");
			// Width halves to 390 px when there are more than two partitions, and height halves to
			// 190 px when there is at least one. With one or two partitions the parent chart is
			// 780 x 190.
			chart.setSize(
					String.valueOf((model.countNPAR() > 2 ? widthInPX / 2
							: widthInPX)
							+ "px"),
					String.valueOf((model.hasNPAR() ? heightInPx / 2
							: heightInPx)
							+ "px"));

			charts.put(model, chart);
			initChart(model);
			phyPortGraphPanel.add(chart);
			vp.add(phyPortGraphPanel);

			// Draw charts for NPAR partitions
			if (model.hasNPAR()) {
				HorizontalPanel nparGraphPanel = new HorizontalPanel();
				nparGraphPanel.setWidth("100%");
				Iterator<EthernetAdapter> itr = model.nicPartitions.keySet()
						.iterator();
				int count = 0;
				while (itr.hasNext()) {
					BWUtilizationAdapterModel nparModel = model.nicPartitions
							.get(itr.next());
					Chart nparChart = new Chart(
							"ext-gwt/chart/open-flash-chart.swf");
					// With more than two partitions, the first one goes beside the parent in the
					// top row at 390 x 190; count limits this to the first partition only.
					if (model.countNPAR() > 2 && count == 0) {
						nparChart.setSize(String.valueOf((widthInPX / 2) + "px"),
								String.valueOf((heightInPx / 2) + "px"));
						count++;
						phyPortGraphPanel.add(nparChart);
					} else {
						// The other partitions share the second row. Each is 780 divided by the
						// partition count when there are one or two partitions (780 or 390 px),
						// and 390 px otherwise. Four partitions give a top row of the parent plus
						// one partition, and a bottom row of three 390 px charts.
						nparChart.setSize(
										String.valueOf((widthInPX / (model.countNPAR() > 2 ? 2
														: model.countNPAR())) + "px"),
										String.valueOf((heightInPx / 2) + "px"));
						nparGraphPanel.add(nparChart);
					}
					// Registers and seeds each partition chart so it shows its axes before any
					// data arrives.
					charts.put(nparModel, nparChart);
					initChart(nparModel);
				}
				vp.add(nparGraphPanel);
			}
		}

		/**
		 * Draws one freshly constructed data point stamped with the current time, giving the chart
		 * its axes, series and legend before polling starts. updateProtocol also calls this to
		 * reseed the parent after a protocol is added.
		 */
		private void initChart(BWUtilizationAdapterModel model) {
			BWUtilizationDataPoints initDP = new BWUtilizationDataPoints();
			initDP.setTimeStamp(hourFormat.format(new Date()));
			List<BWUtilizationDataPoints> pointsToPlot = new ArrayList<BWUtilizationDataPoints>();
			pointsToPlot.add(initDP);
			drawChart(pointsToPlot, model);
		}

		/**
		 * Builds the series for each protocol the model has: the utilization line, dashed upper
		 * and lower threshold lines when enabled, and an ETS line when enabled, all without fill.
		 * Series are added in FC, NIC, iSCSI order, and the new chart model replaces the previous
		 * one.
		 */
		public void drawChart(List<BWUtilizationDataPoints> pointsToPlot,
				BWUtilizationAdapterModel model) {
			AreaChart line1 = null; // FC
			AreaChart line2 = null; // NIC
			AreaChart line3 = null; // ISCSI

			AreaChart nicUpperThreshold = null;
			AreaChart fcUpperThreshold = null;
			AreaChart iscsiUpperThreshold = null;
			AreaChart nicLowerThreshold = null;
			AreaChart fcLowerThreshold = null;
			AreaChart iscsiLowerThreshold = null;
			AreaChart ETS_nic = null;
			AreaChart ETS_fcoe = null;
			AreaChart ETS_iSCSI = null;
			// Null for models that got no chart in the constructor, such as partitions added later
			// by updateProtocol; the chart model is then built but not shown.
			Chart chart = charts.get(model);

			ChartModel cm = new ChartModel();
			cm.setBackgroundColour("#FFFFFF");

			XAxis xa = new XAxis();
			List<String> xLabels = new ArrayList<String>();

			if (model.hasFC()) {
				line1 = new AreaChart();
				line1.setColour("#F01010");
				line1.setWidth(1);
				line1.setFillAlpha(0f);
				line1.setText("FC");
				/* Show threshold on graph @settings */
				if (model.isFCThresholdVisible()) {
					fcUpperThreshold = new AreaChart();
					fcUpperThreshold.setColour("#FA0505");
					fcUpperThreshold.setWidth(1);
					fcUpperThreshold.setFillAlpha(0f);
					// The 10,10 dash pattern marks threshold lines; ETS lines use the shorter 5,5
					// pattern.
					LineChart.LineStyle fcUpperThresholdStyle = new LineChart.LineStyle(10, 10);
					fcUpperThreshold.setLineStyle(fcUpperThresholdStyle);

					fcLowerThreshold = new AreaChart();
					fcLowerThreshold.setColour("#D92929");
					fcLowerThreshold.setWidth(1);
					fcLowerThreshold.setFillAlpha(0f);
					LineChart.LineStyle fcLowerThresholdStyle = new LineChart.LineStyle(10, 10);
					fcLowerThreshold.setLineStyle(fcLowerThresholdStyle);
				}
				if (model.getFcSettings().isShowETS()) {
					ETS_fcoe = new AreaChart();
					ETS_fcoe.setColour("#1707AB");
					ETS_fcoe.setWidth(1);
					ETS_fcoe.setFillAlpha(0f);
					LineChart.LineStyle ETS_fcoeStyle = new LineChart.LineStyle(5, 5);
					ETS_fcoe.setLineStyle(ETS_fcoeStyle);
					ETS_fcoe.setText("ETS-FCoE");
				}
			}

			if (model.hasNIC()) {
				line2 = new AreaChart();
				line2.setColour("#2EF010");
				line2.setWidth(1);
				line2.setFillAlpha(0f);
				// The NIC series label comes from the model and gives the partition or plain NIC
				// connection name.
				line2.setText(model.getNICText());

				/* Show threshold on graph @settings */
				if (model.isNICThresholdVisible()) {
					nicUpperThreshold = new AreaChart();
					nicUpperThreshold.setColour("#158204");
					nicUpperThreshold.setWidth(1);
					nicUpperThreshold.setFillAlpha(0f);
					LineChart.LineStyle nicUpperThresholdStyle = new LineChart.LineStyle(10, 10);
					nicUpperThreshold.setLineStyle(nicUpperThresholdStyle);

					nicLowerThreshold = new AreaChart();
					nicLowerThreshold.setColour("#77E067");
					nicLowerThreshold.setWidth(1);
					nicLowerThreshold.setFillAlpha(0f);
					LineChart.LineStyle nicLowerThresholdStyle = new LineChart.LineStyle(10, 10);
					nicLowerThreshold.setLineStyle(nicLowerThresholdStyle);
				}
				if (model.getNicSettings().isShowETS()) {
					ETS_nic = new AreaChart();
					ETS_nic.setColour("#130974");
					ETS_nic.setWidth(1);
					ETS_nic.setFillAlpha(0f);
					LineChart.LineStyle ETS_nicStyle = new LineChart.LineStyle(5, 5);
					ETS_nic.setLineStyle(ETS_nicStyle);
					ETS_nic.setText("ETS-NIC");
				}
			}

			if (model.hasIscsi()) {
				line3 = new AreaChart();
				line3.setColour("#4F0FE4");
				line3.setWidth(1);
				line3.setFillAlpha(0f);
				line3.setText("iSCSI");
				/* Show threshold on graph @settings */
				if (model.isIscsiThresholdVisible()) {
					iscsiUpperThreshold = new AreaChart();
					iscsiUpperThreshold.setColour("#3000A1");
					iscsiUpperThreshold.setWidth(1);
					iscsiUpperThreshold.setFillAlpha(0f);
					LineChart.LineStyle iscsiUpperThresholdStyle = new LineChart.LineStyle(10, 10);
					iscsiUpperThreshold.setLineStyle(iscsiUpperThresholdStyle);

					iscsiLowerThreshold = new AreaChart();
					iscsiLowerThreshold.setColour("#9369F5");
					iscsiLowerThreshold.setWidth(1);
					iscsiLowerThreshold.setFillAlpha(0f);
					LineChart.LineStyle iscsiLowerThresholdStyle = new LineChart.LineStyle(10, 10);
					iscsiLowerThreshold.setLineStyle(iscsiLowerThresholdStyle);
				}
				if (model.getIscsiSettings().isShowETS()) {
					ETS_iSCSI = new AreaChart();
					ETS_iSCSI.setColour("#0F0850");
					ETS_iSCSI.setWidth(1);
					ETS_iSCSI.setFillAlpha(0f);
					LineChart.LineStyle ETS_iSCSIStyle = new LineChart.LineStyle(5, 5);
					ETS_iSCSI.setLineStyle(ETS_iSCSIStyle);
					ETS_iSCSI.setText("ETS-iSCSI");
				}
			}

			// Every point adds one value to each series, so the threshold and ETS lines run flat
			// at the configured value across the window.
			for (int i = 0; i < pointsToPlot.size(); i++) {
				BWUtilizationDataPoints dataPoint = pointsToPlot.get(i);

				if (model.hasFC() && line1 != null) {
					// Negative values, which the utilization calculations leave unconverted, are
					// drawn as 0.
					line1.addValues(dataPoint.getFcoe() >= 0 ? dataPoint
							.getFcoe() : 0.0);
					if (model.isFCThresholdVisible() && fcUpperThreshold != null
							&& fcLowerThreshold != null) {
						fcUpperThreshold.addValues(model.fcSettings
								.getUpperThreshold());
						fcLowerThreshold.addValues(model.fcSettings
								.getLowerThreshold());
					}
					if (ETS_fcoe != null) {
						ETS_fcoe.addValues(ets.getFcoeBW());
					}
				}

				if (model.hasNIC() && line2 != null) {
					line2.addValues(dataPoint.getNic() >= 0 ? dataPoint.getNic() : 0.0);
					if (model.isNICThresholdVisible()
							&& nicUpperThreshold != null
							&& nicLowerThreshold != null) {
						nicUpperThreshold.addValues(model.nicSettings
								.getUpperThreshold());
						nicLowerThreshold.addValues(model.nicSettings
								.getLowerThreshold());
					}
					if (ETS_nic != null) {
						ETS_nic.addValues(ets.getNicBW());
					}

				}

				if (model.hasIscsi() && line3 != null) {
					line3.addValues(dataPoint.getIscsi() >= 0 ? dataPoint
							.getIscsi() : 0.0);
					if (model.isIscsiThresholdVisible()
							&& iscsiUpperThreshold != null
							&& iscsiLowerThreshold != null) {
						iscsiUpperThreshold.addValues(model.iscsiSettings
								.getUpperThreshold());
						iscsiLowerThreshold.addValues(model.iscsiSettings
								.getLowerThreshold());
					}
					if (ETS_iSCSI != null) {
						ETS_iSCSI.addValues(ets.getIscsiBW());
					}

				}
				// Only even-indexed points get a time label and odd ones get an empty string; with
				// 20 points, 10 labels are shown.
				if (i % 2 == 0) {
					xLabels.add(dataPoint.getTimeStamp());
				} else {
					xLabels.add("");
				}

			}

			YAxis ya = new YAxis();
			// The Y axis is fixed at 0 to 100 percent in steps of 20; the calculations cap stored
			// values at 99.
			ya.setRange(0, 100);
			ya.setSteps(20);
			ya.setTickLength(20);
			ya.setGridColour("#F2F2F2");
			ya.setColour("#989898");

			xa.setLabels(xLabels);
			xa.setGridColour("#F2F2F2");
			xa.setColour("#989898");

			cm.setXAxis(xa);
			cm.setYAxis(ya);

			if (model.hasFC()) {
				cm.addChartConfig(line1);
				if (model.isFCThresholdVisible()) {
					cm.addChartConfig(fcUpperThreshold);
					cm.addChartConfig(fcLowerThreshold);
				}
				if (model.getFcSettings().isShowETS()) {
					cm.addChartConfig(ETS_fcoe);
				}
			}
			if (model.hasNIC()) {
				cm.addChartConfig(line2);
				if (model.isNICThresholdVisible()) {
					cm.addChartConfig(nicUpperThreshold);
					cm.addChartConfig(nicLowerThreshold);
				}
				if (model.getNicSettings().isShowETS()) {
					cm.addChartConfig(ETS_nic);
				}
			}
			if (model.hasIscsi()) {
				cm.addChartConfig(line3);
				if (model.isIscsiThresholdVisible()) {
					cm.addChartConfig(iscsiUpperThreshold);
					cm.addChartConfig(iscsiLowerThreshold);
				}
				if (model.getIscsiSettings().isShowETS()) {
					cm.addChartConfig(ETS_iSCSI);
				}
			}

			if (chart != null) {
				chart.setChartModel(cm);
			}

		}
	}

	/**
	 * Turns a NIC byte count into a percentage of adapterModel's NIC link speed, in place. The
	 * value is scaled by BYTES_TO_BITS, divided by 1.073741824E09, then divided by the link speed
	 * value over 1000 and multiplied by 100; results of 100 or more are stored as 99. If the
	 * scaled value over 1.073741824E09 is 2.5 and the link speed value is 10000, the speed term is
	 * 10.0 and the stored value is 25.0.
	 */
	public void calcualteNICUtilization(BWUtilizationDataPoints dataPoint) {
		// Skipped when the link speed is 0 or the value is negative, which leaves the raw number
		// in the point.
		if (adapterModel.getNicLinkSpeedValue() > 0 && dataPoint.getNic() >= 0) {
			BigDecimal nicTxBytesPerSec = new BigDecimal(dataPoint.getNic())
					.multiply(BWUtilizationDataPoints.BYTES_TO_BITS);
			double utilization = nicTxBytesPerSec.doubleValue()
					/ 1.073741824E09;
			double nicLinkSpeed = Double.valueOf(adapterModel
					.getNicLinkSpeedValue())
					/ Double.valueOf(1000.0);
			utilization = (utilization / nicLinkSpeed) * 100;
			dataPoint
					.setNic(utilization < 100 ? utilization : 99.0);
		}
	}

	/**
	 * Uses the same scaling as the NIC case, but the FC link speed value comes from lineRate in
	 * setFCAttributesToMetadata and is used without the divide by 1000. The raw value is first
	 * multiplied by 1024 * 1024 on Solaris hosts without the fixed driver, on Linux and macOS
	 * hosts, and on Windows hosts with a newer StorPort driver; other hosts use it as it is.
	 */
	public void calculateFCUtlization(BWUtilizationDataPoints dataPoint) {
		FibreAdapter fibreAdapter = adapterModel.getFibreAdapter();
		if (adapterModel.getFcLinkSpeedValue() > 0
				&& dataPoint.getFcoe() >= 0 && fibreAdapter != null) {
			BigDecimal bps = new BigDecimal(dataPoint.getFcoe()).multiply(BWUtilizationDataPoints.BYTES_TO_BITS);
			if (m_Host.isSolarisHost()
					&& (!SupportedVersions
							.isStatFixedSolarisVersion(fibreAdapter
									.getDeviceDriverVersion()))) {
				bps = new BigDecimal(dataPoint.getFcoe() * 1024 * 1024).multiply(BWUtilizationDataPoints.BYTES_TO_BITS);
			} else if (m_Host.isLinuxHost()) {
				bps = new BigDecimal(dataPoint.getFcoe() * 1024 * 1024).multiply(BWUtilizationDataPoints.BYTES_TO_BITS);
			} else if (m_Host.isMacOSXHost()) {
				bps = new BigDecimal(dataPoint.getFcoe() * 1024 * 1024).multiply(BWUtilizationDataPoints.BYTES_TO_BITS);
			} else if (m_Host.isWindowsHost()) {
				if (SupportedVersions.isStorPortDriverVersion(m_Host,
						fibreAdapter)) {
					if (SupportedVersions
							.isWindowsNewerDriverVersionBPSFixForStats(m_Host,
									fibreAdapter)) {
						bps = new BigDecimal(dataPoint.getFcoe() * 1024 * 1024).multiply(BWUtilizationDataPoints.BYTES_TO_BITS);
					}
				}
			}

			// If the ratio here is 4.0 and the FC link speed value is 8.0, the stored value is
			// 50.0; a ratio of 9.0 gives 112.5, which is stored as 99.0.
			double utilization = bps.doubleValue() / 1.073741824E09;
			utilization = (utilization / adapterModel.getFcLinkSpeedValue()) * 100;
			dataPoint
					.setFcoe(utilization < 100 ? utilization : 99.0);
		}
	}

	/**
	 * Uses the same formula against the iSCSI link speed value set in
	 * setIscsiAttributesToMetadata, with no divide by 1000. A ratio of 0.5 on a speed value of 1
	 * gives 50.0.
	 */
	public void calculateIscsiUtilization(BWUtilizationDataPoints dataPoint) {
		if (adapterModel.getIscsiLinkSpeedValue() > 0
				&& dataPoint.getIscsi() >= 0) {
			BigDecimal iSCSITxBytesCount = new BigDecimal(dataPoint.getIscsi()).multiply(BWUtilizationDataPoints.BYTES_TO_BITS);
			double utilization = iSCSITxBytesCount.doubleValue() / 1.073741824E09;
			utilization = (utilization / adapterModel.getIscsiLinkSpeedValue()) * 100;
			dataPoint
					.setIscsi(utilization < 100 ? utilization : 99.0);
		}
	}

	/**
	 * Handles protocols added on the host. Only the first adapter in the array whose real port and
	 * serial match this adapter's (exact string match) is merged; then the parent chart is
	 * reseeded and the method returns.
	 */
	@Override
	public void updateProtocol(Adapter[] adapters) {
		if (adapters != null) {
			for (int i = 0; i < adapters.length; i++) {
				Adapter tempAdapter = adapters[i];
				if (tempAdapter != null) {
					int portNo = tempAdapter.getRealPortNumber();
					String serialNo = tempAdapter.getSerialNumber();
					if (m_Adapter.getRealPortNumber() == portNo
							&& m_Adapter.getSerialNumber().equals(serialNo)) {
						// A physical FC function is added only once; virtual FC adapters are
						// passed over.
						if (tempAdapter.isFibreAdapter()
								&& !((FibreAdapter) tempAdapter)
										.isVirtualAdapter()) {
							if (!adapterModel.hasFC()) {
								adapterModel.setHasFC(true);
								adapterModel
										.setFCAttributesToMetadata((FibreAdapter) tempAdapter);
							}
						} else if (tempAdapter.isEthernetAdapter()) {
							// Ethernet functions are always added. The first one fills the
							// parent's NIC data if no function is recorded yet, and later ones
							// become partition models without charts.
							adapterModel.setHasNIC(true);
							adapterModel
									.addNICAdapterToModel((EthernetAdapter) tempAdapter);
						} else {
							// Any other adapter is treated as iSCSI and added only once.
							if (!adapterModel.hasIscsi()) {
								adapterModel.setHasIscsi(true);
								adapterModel
										.setIscsiAttributesToMetadata((iSCSIAdapter) tempAdapter);
							}
						}
						// Reseeds only the parent chart, so the drawn history is cleared until the
						// next poll redraws it.
						if (chart != null) {
							chart.initChart(adapterModel);
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * Holds what is polled and drawn for one chart: protocol flags, link speeds, per-protocol
	 * settings, partition child models, the single request object reused for START, QUERY and
	 * STOP, and the converted data history. The panel's parent model holds the partition models in
	 * nicPartitions, and those models have isNPAR set.
	 */
	public class BWUtilizationAdapterModel {
		private Adapter adapter;
		private boolean hasFC;
		private boolean hasNIC;
		private boolean hasIscsi;
		private boolean isNPAR;
		/**
		 * Stays -1 until the first NIC function is recorded. While it is -1, the next Ethernet
		 * adapter added fills this model's own NIC data instead of becoming a partition.
		 */
		private int nicFunction = -1;
		private String connectionName;
		/**
		 * Link speeds in the units each utilization calculation expects; 0 leaves values
		 * unconverted.
		 */
		private int nicLinkSpeedValue;
		private double fcLinkSpeedValue;
		private double iscsiLinkSpeedValue;
		private UtilizationSettings nicSettings;
		private UtilizationSettings fcSettings;
		private UtilizationSettings iscsiSettings;
		/**
		 * Keyed by the partition's EthernetAdapter. As a HashMap, it sets chart and request order
		 * by its own iteration order, not by the order adapters were added.
		 */
		private Map<EthernetAdapter, BWUtilizationAdapterModel> nicPartitions = new HashMap<EthernetAdapter, AdapterBWUtilizationTabPanel.BWUtilizationAdapterModel>();
		/**
		 * One request per model, changed in place: buildRequestObject sets START, while
		 * stopRequest and queryRequest only switch the type, so metadata and request ID persist
		 * across the cycle.
		 */
		private LogStatisticsRequest request = new LogStatisticsRequest();
		/**
		 * Grows with every point of every reply; drawChart plots only its tail.
		 */
		private List<BWUtilizationDataPoints> dataPointsHistory = new ArrayList<BWUtilizationDataPoints>();
		private FibreAdapter fibreAdapter;

		public FibreAdapter getFibreAdapter() {
			return fibreAdapter;
		}

		public void setFibreAdapter(FibreAdapter fibreAdapter) {
			this.fibreAdapter = fibreAdapter;
		}

		/**
		 * Sets the flags from the adapter's own type, then setAttributesToMetadata fills the
		 * matching metadata, speeds and settings. When no allocation is known yet, that step also
		 * builds an ETS source.
		 */
		public BWUtilizationAdapterModel(Adapter adapter) {
			this.adapter = adapter;
			this.setHasFC(adapter.isFibreAdapter());
			this.setHasNIC(adapter.isEthernetAdapter());
			this.setHasIscsi(adapter.isiSCSIAdapter());
			if (adapter.isFibreAdapter()) {
				setFibreAdapter((FibreAdapter) adapter);
			}
			setAttributesToMetadata();
		}

		/**
		 * Also records the function number, which turns later NIC additions into partitions. It
		 * replaces nicSettings, so any saved NIC thresholds go back to their defaults.
		 */
		public void setNICAttributesToMetadata(EthernetAdapter adapter) {
			request.getMetadata().setNicAdapterID(adapter.getAdapterNumber());
			request.getMetadata().setGuid(
					adapter.getPortParameters().acIFName);
			request.getMetadata().setNicSequenceNumber(
					adapter.getFlashSequenceNumber());
			request.getMetadata().setNicConnectionName(
					adapter.getConnectionName());
			setNicLinkSpeedValue(adapter.getLinkSpeedValue());
			setConnectionName(adapter.getConnectionName());
			setNicFunction(adapter.getPortParameters().DeviceInfo.iFunctionNo);
			nicSettings = new UtilizationSettings(getNICText());
			if (ets == null) {
				findETSByNIC(adapter);
			}
		}

		public void setFCAttributesToMetadata(FibreAdapter adapter) {
			request.getMetadata().setFcAdapterID(adapter.getAdapterNumber());
			request.getMetadata().setWwpn(adapter.getNodeName());
			// True port speeds 0 to 64 index the rate table, and the rate goes through
			// FibreAdapter.lineRate; any larger speed gives 0, which turns off FC conversion.
			// fcSettings is replaced here as well.
			if (adapter.getTruePortSpeed() < 65) {
				int fcDataRate = fcDataRates[adapter.getTruePortSpeed()];
				setFcLinkSpeedValue(FibreAdapter.lineRate(fcDataRate));
			} else {
				setFcLinkSpeedValue(0);
			}
			fcSettings = new UtilizationSettings("FC");
			setFibreAdapter(adapter);
			if (ets == null) {
				findETSByFCoE(adapter);
			}
		}

		public void setIscsiAttributesToMetadata(iSCSIAdapter adapter) {
			request.getMetadata().setIscsiAdapterID(adapter.getAdapterNumber());
			request.getMetadata().setIs4032(adapter.getHBA().is4032());
			request.getMetadata().setIs4052(adapter.getHBA().is4052());
			request.getMetadata().setIqn(
					adapter.getHBA().getNodeInfo().getiSCSIName());
			int tmpLinkSpeed = adapter.getHBA().getLinkSpeedValue();
			// Link speed codes other than 1, 2, 4 and 8 give 0, which leaves iSCSI values
			// unconverted.
			if (tmpLinkSpeed == 1) {
				setIscsiLinkSpeedValue(0.01);
			} else if (tmpLinkSpeed == 2) {
				setIscsiLinkSpeedValue(0.1);
			} else if (tmpLinkSpeed == 4) {
				setIscsiLinkSpeedValue(1);
			} else if (tmpLinkSpeed == 8) {
				setIscsiLinkSpeedValue(10);
			} else {
				setIscsiLinkSpeedValue(0);
			}
			iscsiSettings = new UtilizationSettings("iSCSI");
		}

		/**
		 * Casts the adapter according to the flags, so it relies on each flag matching the
		 * adapter's own type, as the constructor sets them.
		 */
		public void setAttributesToMetadata() {
			if (hasFC) {
				setFCAttributesToMetadata((FibreAdapter) adapter);
			}
			if (hasNIC) {
				setNICAttributesToMetadata((EthernetAdapter) adapter);
			}
			if (hasIscsi) {
				setIscsiAttributesToMetadata((iSCSIAdapter) adapter);
			}
		}

		/**
		 * The first adapter, while nicFunction is -1, fills this model's NIC data and sets
		 * nicFunction from its function number; every later one becomes a partition model. A list
		 * of three adapters on a fresh FC model gives the parent's NIC data plus two partitions.
		 */
		public void addNICAdaptersToModel(List<EthernetAdapter> adapters) {
			Iterator<EthernetAdapter> itr = adapters.iterator();
			while (itr.hasNext()) {
				EthernetAdapter adapter = itr.next();
				if (getNicFunction() == -1) {
					setNICAttributesToMetadata(adapter);
				} else {
					BWUtilizationAdapterModel nparModel = new BWUtilizationAdapterModel(
							adapter);
					nparModel.setNPAR(true);
					nicPartitions.put(adapter, nparModel);
				}
			}
		}

		/**
		 * Single-adapter form used by updateProtocol; it also sets the function number on a new
		 * partition model explicitly.
		 */
		public void addNICAdapterToModel(EthernetAdapter adapter) {
			int iFunctionNo = adapter.getPortParameters().DeviceInfo.iFunctionNo;
			if (getNicFunction() == -1) {
				setNicFunction(iFunctionNo);
				setNICAttributesToMetadata(adapter);
			} else {
				BWUtilizationAdapterModel nparModel = new BWUtilizationAdapterModel(
						adapter);
				nparModel.setNPAR(true);
				nparModel.setNicFunction(iFunctionNo);
				nicPartitions.put(adapter, nparModel);
			}
		}

		/**
		 * Sets START, the host name and a stats filter for the active protocols. The filter sizes
		 * (2 for NIC, 1 for FC, 2 for iSCSI, or 0 when absent) match the slots filled below: NIC
		 * transmit and receive bytes, FC bytes per second, and iSCSI transmit and receive byte
		 * counts.
		 */
		public LogStatisticsRequest buildRequestObject() {
			request.setUsage(LogStatisticsRequest.UI);
			request.getMetadata().setHostName(m_Host.getHostName());
			request.setType(LogStatisticsRequest.START);

			LogStatsFilter statsFilter = new LogStatsFilter(hasNIC() ? 2 : 0,
					hasFC() ? 1 : 0, hasIscsi() ? 2 : 0);

			if (hasFC()) {
				statsFilter.addFCStatName(0, HBAConstants.getString("stat_bps"));
				statsFilter.addFCFilter(0, "lBytesPerSec");
			}

			if (hasNIC()) {
				statsFilter.addNicStatName(0, "Transmit Bytes");
				statsFilter.addNicFilter(0, "txBytes");
				statsFilter.addNicStatName(1, "Receive Bytes");
				statsFilter.addNicFilter(1, "rxBytes");
			}

			if (hasIscsi()) {
				statsFilter.addIscsiStatName(0, "iSCSITxBytesCount");
				statsFilter.addIscsiFilter(0, "iSCSITxBytesCount");
				statsFilter.addIscsiStatName(1, "iSCSIRxBytesCount");
				statsFilter.addIscsiFilter(1, "iSCSIRxBytesCount");
			}

			request.setStatsFilter(statsFilter);
			return request;
		}

		public LogStatisticsRequest getRequest() {
			return request;
		}

		public void stopRequest() {
			getRequest().setType(LogStatisticsRequest.STOP);
		}

		public void queryRequest() {
			getRequest().setType(LogStatisticsRequest.QUERY);
		}

		public void setRequestID(Integer requestID) {
			getRequest().getMetadata().setRequestID(requestID);
		}

		public Adapter getAdapter() {
			return adapter;
		}

		public void setAdapter(Adapter adapter) {
			this.adapter = adapter;
		}

		public boolean hasFC() {
			return hasFC;
		}

		/**
		 * Each flag setter also copies the flag into the request metadata, so turning a protocol
		 * off changes what the next START asks for.
		 */
		public void setHasFC(boolean hasFC) {
			this.hasFC = hasFC;
			getRequest().getMetadata().setHasFC(hasFC);
		}

		public boolean hasNIC() {
			return hasNIC;
		}

		public void setHasNIC(boolean hasNIC) {
			this.hasNIC = hasNIC;
			getRequest().getMetadata().setHasNIC(hasNIC);
		}

		public boolean hasIscsi() {
			return hasIscsi;
		}

		public void setHasIscsi(boolean hasIscsi) {
			this.hasIscsi = hasIscsi;
			getRequest().getMetadata().setHasISCSI(hasIscsi);
		}

		public void setRequest(LogStatisticsRequest request) {
			this.request = request;
		}

		public int getNicLinkSpeedValue() {
			return nicLinkSpeedValue;
		}

		public void setNicLinkSpeedValue(int nicLinkSpeedValue) {
			this.nicLinkSpeedValue = nicLinkSpeedValue;
		}

		public String getConnectionName() {
			return connectionName;
		}

		public void setConnectionName(String connectionName) {
			this.connectionName = connectionName;
		}

		public double getFcLinkSpeedValue() {
			return fcLinkSpeedValue;
		}

		public void setFcLinkSpeedValue(double fcLinkSpeedValue) {
			this.fcLinkSpeedValue = fcLinkSpeedValue;
		}

		public double getIscsiLinkSpeedValue() {
			return iscsiLinkSpeedValue;
		}

		public void setIscsiLinkSpeedValue(double iscsiLinkSpeedValue) {
			this.iscsiLinkSpeedValue = iscsiLinkSpeedValue;
		}

		public int getNicFunction() {
			return nicFunction;
		}

		public void setNicFunction(int nicFunction) {
			this.nicFunction = nicFunction;
		}

		public boolean isNPAR() {
			return isNPAR;
		}

		public void setNPAR(boolean isNPAR) {
			this.isNPAR = isNPAR;
		}

		/**
		 * True once at least one partition model exists; this drives the partitioned chart layout
		 * and the queuing of partition requests.
		 */
		public boolean hasNPAR() {
			return nicPartitions.size() > 0;
		}

		public int countNPAR() {
			return nicPartitions.size();
		}

		/**
		 * Partition models are labelled with the NPAR string, function number and connection name;
		 * other models with the NIC prefix and connection name.
		 */
		public String getNICText() {
			if (isNPAR()) {
				return String.valueOf(MainEntryPoint.getNPARString(getAdapter(),
						"NPAR") + getNicFunction() + " :" + getConnectionName());
			} else {
				return "NIC :" + getConnectionName();
			}
		}

		public List<BWUtilizationDataPoints> getDataPointsHistory() {
			return dataPointsHistory;
		}

		/**
		 * Partition charts use 6 points, a parent with more than two partitions also uses 6, and
		 * everything else uses 20. A parent with two partitions therefore plots 20 points on a 780
		 * x 190 chart.
		 */
		public Integer getMaxPointsToPlot() {
			if (this.isNPAR()) {
				return MAX_POINTS_TO_PLOT_NPAR;
			} else if (this.hasNPAR()) {
				/* We have more than two partitions */
				if (countNPAR() > 2) {
					return MAX_POINTS_TO_PLOT_NPAR;
				}
			}
			return MAX_POINTS_TO_PLOT;
		}

		/**
		 * Settings are null for protocols the model never set up, so these checks report false in
		 * that case.
		 */
		public boolean isNICThresholdVisible() {
			return nicSettings != null && nicSettings.isShowThresholdOnGraph();
		}

		public boolean isFCThresholdVisible() {
			return fcSettings != null && fcSettings.isShowThresholdOnGraph();
		}

		public boolean isIscsiThresholdVisible() {
			return iscsiSettings != null
					&& iscsiSettings.isShowThresholdOnGraph();
		}

		public UtilizationSettings getNicSettings() {
			return nicSettings;
		}

		public void setNicSettings(UtilizationSettings nicSettings) {
			this.nicSettings = nicSettings;
		}

		public UtilizationSettings getIscsiSettings() {
			return iscsiSettings;
		}

		public void setIscsiSettings(UtilizationSettings iscsiSettings) {
			this.iscsiSettings = iscsiSettings;
		}

		public UtilizationSettings getFcSettings() {
			return fcSettings;
		}

		public void setFcSettings(UtilizationSettings fcSettings) {
			this.fcSettings = fcSettings;
		}

		public Map<EthernetAdapter, BWUtilizationAdapterModel> getNicPartitions() {
			return nicPartitions;
		}

		public void setNicPartitions(
				Map<EthernetAdapter, BWUtilizationAdapterModel> nicPartitions) {
			this.nicPartitions = nicPartitions;
		}
	}

	/**
	 * Returns the first FC entry in the host's real adapter list with the same serial (ignoring
	 * case) and real port, or null.
	 */
	public static FibreAdapter findFCWithAdapterSerial(Adapter adapter) {
		Host host = adapter.getHost();
		int phyPort = adapter.getRealPortNumber();
		String serialString = adapter.getSerialNumber();
		Vector adapterVector = host.getRealAdapterList();
		for (int i = 0; i < adapterVector.size(); i++) {
			Adapter checkAdapter = (Adapter) adapterVector.elementAt(i);
			if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)
					&& checkAdapter.isFibreAdapter()
					&& checkAdapter.getRealPortNumber() == phyPort) {
				return (FibreAdapter) checkAdapter;
			}
		}
		return null;
	}

	/**
	 * Returns every Ethernet entry with the same serial and real port, which includes the adapter
	 * itself when it is Ethernet; the list is empty when there are none.
	 */
	public static List<EthernetAdapter> findNICWithAdapterSerial(Adapter adapter) {
		List<EthernetAdapter> adapters = new ArrayList<EthernetAdapter>();
		Host host = adapter.getHost();
		int phyPort = adapter.getRealPortNumber();
		String serialString = adapter.getSerialNumber();
		Vector adapterVector = host.getRealAdapterList();
		for (int i = 0; i < adapterVector.size(); i++) {
			Adapter checkAdapter = (Adapter) adapterVector.elementAt(i);
			if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)
					&& checkAdapter.isEthernetAdapter()
					&& checkAdapter.getRealPortNumber() == phyPort) {
				adapters.add((EthernetAdapter) checkAdapter);
			}
		}
		return adapters;
	}

	/**
	 * Works like findNICWithAdapterSerial but drops entries with the given adapter's adapter
	 * number, so for an Ethernet adapter it returns the other functions on the port.
	 */
	public static List<EthernetAdapter> findNPARWithAdapterSerial(Adapter adapter) {
		List<EthernetAdapter> adapters = new ArrayList<EthernetAdapter>();
		Host host = adapter.getHost();
		int phyPort = adapter.getRealPortNumber();
		String serialString = adapter.getSerialNumber();
		Vector adapterVector = host.getRealAdapterList();
		for (int i = 0; i < adapterVector.size(); i++) {
			Adapter checkAdapter = (Adapter) adapterVector.elementAt(i);
			if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)
					&& checkAdapter.isEthernetAdapter()
					&& checkAdapter.getRealPortNumber() == phyPort
					&& checkAdapter.getAdapterNumber() != adapter.getAdapterNumber()) {
				adapters.add((EthernetAdapter) checkAdapter);
			}
		}
		return adapters;
	}

	/**
	 * Returns the first iSCSI entry with the same serial and real port, or null.
	 */
	public static iSCSIAdapter findIscsiWithAdapterSerial(Adapter adapter) {
		Host host = adapter.getHost();
		int phyPort = adapter.getRealPortNumber();
		String serialString = adapter.getSerialNumber();
		Vector adapterVector = host.getRealAdapterList();
		for (int i = 0; i < adapterVector.size(); i++) {
			Adapter checkAdapter = (Adapter) adapterVector.elementAt(i);
			if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString)
					&& checkAdapter.isiSCSIAdapter()
					&& checkAdapter.getRealPortNumber() == phyPort) {
				return (iSCSIAdapter) checkAdapter;
			}
		}
		return null;
	}

	/**
	 * Shows one settings panel per protocol the model has, in FC, NIC, iSCSI order, then one per
	 * partition's NIC settings. Save writes every panel into its settings object, Cancel reloads
	 * every panel from it, and both hide the dialog.
	 */
	public class UtlizationSettingsDialogBox extends DialogBox {

		BWUtilizationAdapterModel model = null;
		List<UtilizationSettingsPanel> settingsPanels = new ArrayList<AdapterBWUtilizationTabPanel.UtilizationSettingsPanel>();
		SANsurferButton saveButton = new SANsurferButton("Save");
		SANsurferButton cancelButton = new SANsurferButton("Cancel");

		public UtlizationSettingsDialogBox(BWUtilizationAdapterModel model) {
			this.model = model;
			init();
		}

		public void init() {
			setText("Bandwidth utilization settings");
			setSize("420px", "420px");

			VerticalPanel outerVp = new VerticalPanel();
			outerVp.setSize("400px", "400px");

			VerticalPanel vp = new VerticalPanel();
			vp.setSize("400px", "400px");

			if (model.hasFC()) {
				UtilizationSettingsPanel fcSettings = new UtilizationSettingsPanel(
						model.fcSettings);
				settingsPanels.add(fcSettings);
				vp.add(fcSettings);
			}

			if (model.hasNIC()) {
				UtilizationSettingsPanel nicSettings = new UtilizationSettingsPanel(
						model.nicSettings);
				settingsPanels.add(nicSettings);
				vp.add(nicSettings);
			}

			if (model.hasIscsi()) {
				UtilizationSettingsPanel iscsiSettings = new UtilizationSettingsPanel(
						model.iscsiSettings);
				settingsPanels.add(iscsiSettings);
				vp.add(iscsiSettings);
			}

			if (model.hasNPAR()) {
				Iterator<EthernetAdapter> itr = model.nicPartitions.keySet()
						.iterator();
				while (itr.hasNext()) {
					BWUtilizationAdapterModel nparModel = model.nicPartitions
							.get(itr.next());
					UtilizationSettingsPanel nparSettings = new UtilizationSettingsPanel(
							nparModel.nicSettings);
					settingsPanels.add(nparSettings);
					vp.add(nparSettings);
				}
			}

			ScrollPanel sp = new ScrollPanel();
			sp.setSize("400px", "400px");
			sp.add(vp);

			outerVp.add(sp);

			HorizontalPanel buttonPanel = new HorizontalPanel();
			buttonPanel.setWidth("100%");

			buttonPanel.add(saveButton);
			buttonPanel.add(cancelButton);
			buttonPanel.setCellHorizontalAlignment(saveButton,
					HasHorizontalAlignment.ALIGN_CENTER);
			buttonPanel.setCellHorizontalAlignment(cancelButton,
					HasHorizontalAlignment.ALIGN_CENTER);
			outerVp.add(buttonPanel);
			outerVp.setSpacing(8);
			add(outerVp);

			saveButton.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					update(true);
					hide();
				}
			});

			cancelButton.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					update(false);
					hide();
				}
			});
		}

		public void update(boolean save) {
			Iterator<UtilizationSettingsPanel> itr = settingsPanels.iterator();
			while (itr.hasNext()) {
				UtilizationSettingsPanel panel = itr.next();
				panel.update(save);
			}
		}

		/**
		 * Called when an allocation arrives, so panels built before any ETS data existed gain
		 * their ETS rows.
		 */
		public void updateETS() {
			Iterator<UtilizationSettingsPanel> itr = settingsPanels.iterator();
			while (itr.hasNext()) {
				UtilizationSettingsPanel panel = itr.next();
				panel.updateETSPanel();
			}
		}
	}

	/**
	 * Edits one UtilizationSettings object. Rows are collected through the overridden add and
	 * shown in a single flex table built at the end of init.
	 */
	public class UtilizationSettingsPanel extends VerticalPanel {
		/**
		 * Row widgets in display order: title, threshold row, the two ETS rows when present, then
		 * the alert row. updateETSPanel inserts the ETS rows at indices 2 and 3, which keeps this
		 * order.
		 */
		Vector<Widget> widgetVector = new Vector<Widget>();

		private UtilizationSettings settings;
		private SansurferCheckBox showThreshold = new SansurferCheckBox();
		private SansurferCheckBox showETS = new SansurferCheckBox();
		private SANsurferValueLabel showETSLabel = new SANsurferValueLabel(
				"Show configured ETS on chart");
		private SansurferCheckBox alertETS = new SansurferCheckBox();
		private SANsurferValueLabel alertETSLabel = new SANsurferValueLabel(
				"Alert when value exceeds ETS settings");

		private SANsurferValueLabel upperThresholdLabel = new SANsurferValueLabel(
				"Upper Threshold");
		private QValueSpinner upperThresholdSpinner = new QValueSpinner(0L, 0,
				100);
		private SANsurferValueLabel lowerThresholdLabel = new SANsurferValueLabel(
				"Lower Threshold");
		private QValueSpinner lowerThresholdSpinner = new QValueSpinner(0L, 0,
				100);
		private SANsurferValueLabel alertLabel = new SANsurferValueLabel(
				"Alert:");
		private SansurferCheckBox alertByEventCheckBox = new SansurferCheckBox();
		private SANsurferValueLabel alertByEventLabel = new SANsurferValueLabel(
				"Event Log");

		public UtilizationSettingsPanel(UtilizationSettings settings) {
			this.settings = settings;
			init();
		}

		public void init() {
			SANsurferStaticLabel titleLabel = new SANsurferStaticLabel(
					settings.getTitle());
			titleLabel.setStyleName(MainEntryPoint.instance()
					.getTableViewBrowserHeadersStyle());
			add(titleLabel);

			HorizontalPanel thresholdPanel = new HorizontalPanel();
			thresholdPanel.setWidth("100%");
			showThreshold.setTitle("Show threshold on graph");
			upperThresholdSpinner.getTextBox().setWidth("50px");
			lowerThresholdSpinner.getTextBox().setWidth("50px");
			thresholdPanel.add(showThreshold);
			thresholdPanel.add(upperThresholdLabel);
			thresholdPanel.add(upperThresholdSpinner);
			thresholdPanel.add(lowerThresholdLabel);
			thresholdPanel.add(lowerThresholdSpinner);
			add(thresholdPanel);

			// ETS rows are added here only if an allocation is already known; otherwise
			// updateETSPanel adds them later.
			if (ets != null) {
				HorizontalPanel etsPanel = new HorizontalPanel();
				etsPanel.setWidth("100%");
				etsPanel.add(showETS);
				etsPanel.add(showETSLabel);

				HorizontalPanel etsPanel2 = new HorizontalPanel();
				etsPanel2.setWidth("100%");
				etsPanel2.add(alertETS);
				etsPanel2.add(alertETSLabel);
				add(etsPanel);
				add(etsPanel2);
			}

			HorizontalPanel alertPanel = new HorizontalPanel();
			alertPanel.setWidth("100%");
			alertPanel.add(alertLabel);
			alertPanel.add(alertByEventCheckBox);
			alertPanel.add(alertByEventLabel);

			alertPanel.setCellWidth(alertLabel, "20%");
			alertPanel.setCellWidth(alertByEventCheckBox, "5%");
			alertPanel.setCellWidth(alertByEventLabel, "25%");
			add(alertPanel);
			setSpacing(4);

			// Built after all add calls, so the table contains every collected row.
			sansurferFlexTable flexTable = new sansurferFlexTable(false);
			flexTable.setStyleType(3);
			flexTable.newDesingForWidgets(widgetVector, 1);
			// super.add bypasses the overridden add and places the table itself in the panel.
			super.add(flexTable);
		}

		/* Collects the rows for the flex table instead of adding them directly */
		@Override
		public void add(Widget w) {
			widgetVector.add(w);
		}

		/**
		 * Copies the thresholds, the show-threshold flag and the event-alert flag from the
		 * settings into the widgets; Cancel uses this to discard edits.
		 */
		public void updatePanel() {
			showThreshold.setValue(settings.isShowThresholdOnGraph());
			upperThresholdSpinner.getSpinner().setValue(
					settings.getUpperThreshold(), true);
			upperThresholdSpinner.getTextBox().setValue(
					String.valueOf(settings.getUpperThreshold()));
			lowerThresholdSpinner.getSpinner().setValue(
					settings.getLowerThreshold(), true);
			lowerThresholdSpinner.getTextBox().setValue(
					String.valueOf(settings.getLowerThreshold()));
			alertByEventCheckBox.setValue(settings.isEventAlert());
		}

		public void save() {
			settings.setShowThresholdOnGraph(showThreshold.getValue());
			settings.setUpperThreshold(upperThresholdSpinner.getSpinner()
					.getValue());
			settings.setLowerThreshold(lowerThresholdSpinner.getSpinner()
					.getValue());
			settings.setEventAlert(alertByEventCheckBox.getValue());
			// ETS choices are saved only when an allocation is known, because the ETS rows are
			// shown only then.
			if (ets != null) {
				settings.setShowETS(showETS.getValue());
				settings.setETSAlert(alertETS.getValue());
			}
		}

		public void cancel() {
			updatePanel();
		}

		public void update(boolean save) {
			if (save) {
				save();
			} else {
				cancel();
			}
		}

		/**
		 * Adds the ETS rows after the threshold row and rebuilds the flex table, so they appear in
		 * the same order as in init. Rows already shown are not added again.
		 */
		public void updateETSPanel() {
			// getParent stays null until the ETS checkbox has been placed in a row, which is how
			// an earlier init or call is detected.
			if (ets != null && showETS.getParent() == null) {
				HorizontalPanel etsPanel = new HorizontalPanel();
				etsPanel.setWidth("100%");
				etsPanel.add(showETS);
				etsPanel.add(showETSLabel);

				HorizontalPanel etsPanel2 = new HorizontalPanel();
				etsPanel2.setWidth("100%");
				etsPanel2.add(alertETS);
				etsPanel2.add(alertETSLabel);
				widgetVector.add(2, etsPanel);
				widgetVector.add(3, etsPanel2);
				// clear removes the old flex table before a new one is built from the enlarged
				// widget list.
				clear();
				sansurferFlexTable flexTable = new sansurferFlexTable(false);
				flexTable.setStyleType(3);
				flexTable.newDesingForWidgets(widgetVector, 1);
				super.add(flexTable);
			}
		}
	}

	/**
	 * Per-protocol chart and alert options. Thresholds are whole percentages, compared with
	 * converted values in the draw helpers and drawn as flat lines; all fields start as false or
	 * 0.
	 */
	public class UtilizationSettings {
		private long upperThreshold;
		private long lowerThreshold;
		private boolean showThresholdOnGraph;
		private boolean isMailAlert;
		private boolean isEventAlert;
		private boolean showETS;
		private boolean isETSAlert;
		private String title;

		public UtilizationSettings(String title) {
			this.title = title;
		}

		public long getUpperThreshold() {
			return upperThreshold;
		}

		public void setUpperThreshold(long upperThreshold) {
			this.upperThreshold = upperThreshold;
		}

		public long getLowerThreshold() {
			return lowerThreshold;
		}

		public void setLowerThreshold(long lowerThreshold) {
			this.lowerThreshold = lowerThreshold;
		}

		public boolean isShowThresholdOnGraph() {
			return showThresholdOnGraph;
		}

		public void setShowThresholdOnGraph(boolean showThresholdOnGraph) {
			this.showThresholdOnGraph = showThresholdOnGraph;
		}

		public boolean isMailAlert() {
			return isMailAlert;
		}

		public void setMailAlert(boolean isMailAlert) {
			this.isMailAlert = isMailAlert;
		}

		public boolean isEventAlert() {
			return isEventAlert;
		}

		public void setEventAlert(boolean isEventAlert) {
			this.isEventAlert = isEventAlert;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public boolean isShowETS() {
			return showETS;
		}

		public void setShowETS(boolean showETS) {
			this.showETS = showETS;
		}

		public boolean isETSAlert() {
			return isETSAlert;
		}

		public void setETSAlert(boolean isETSAlert) {
			this.isETSAlert = isETSAlert;
		}
	}

	/**
	 * Writes one event-log entry against the panel's adapter, using its real port, unique ID and
	 * the host name. The text gives the threshold or ETS share and the current percentage; for a
	 * threshold of 80 and a value of 85.0 it reports Threshold=80% and Current=85.0%.
	 */
	public void alert(Integer alertType, String protocol, long threshold,
			double value) {
		String alertText = ("Bandwidth utilization on Port "
				+ adapterModel.getAdapter().getRealPortNumber());

		if (alertType == WARNING_EXCEED_UT) {
			alertText = alertText
					+ " has exceeded the threshold configured. Threshold="
					+ threshold + "% " + " Current=" + value + "%";
		} else if (alertType == WARNING_BELOW_LT) {
			alertText = alertText
					+ " has fallen below the threshold configured. Threshold="
					+ threshold + "% " + " Current=" + value + "%";
		} else if (alertType == WARNING_EXCEED_ETS) {
			alertText = alertText + " has exceeded the ETS configured. ETS="
					+ threshold + "% " + " Current=" + value + "%";
		}

		Event_HBALogManager.instance().addEntry(m_Host.getHostName(),
				adapterModel.getAdapter().getUniqueID(),
				protocol, alertText, 1, 1, 0L);
	}

	/**
	 * A disabled Start button means polling or a start sequence is under way; otherwise there is
	 * nothing to stop.
	 */
	public void stopPolling() {
		if (!startButton.isEnabled()) {
			handleStopButtonOnClick();
		}
	}

	@Override
	public void hostConnected(Host host) {

	}

	@Override
	public void hostDisconnected(Host host) {
		// Host names are compared ignoring case; other hosts are ignored.
		if (host != null
				&& host.getHostName()
						.equalsIgnoreCase(m_Host.getHostName())) {
			MainEntryPoint.getService().warn(
					"Host disconnected " + host.getHostName(),
					CallBackUtil.callBackTrace);
			stopPolling();
		}
	}

	@Override
	public void onWindowResize() {
	}

	@Override
	public void onWindowClose() {
		// Closing the window stops every poll, so no timers keep querying afterwards.
		stopPolling();
	}

	/**
	 * Picks an adapter on this port to build a DCBX TLV panel from, when no allocation is known
	 * yet. FC adapters qualify only for the sub-system IDs listed and when not virtual, Ethernet
	 * adapters qualify directly, and any other adapter is resolved through an FC sibling first,
	 * then a NIC sibling.
	 */
	private void registerTLV() {
		if (ets == null) {
			if (m_Adapter instanceof FibreAdapter) {
				AdapterSubSystemID adapterid = m_AdapterSubSystemIDs
						.findAdapterSubSystemID(
								m_Adapter.getSubSystemDeviceID(),
								m_Adapter.getSubSystemVendorID());
				if ((adapterid != null && (adapterid.isSchultzFcOEHBA()
						|| adapterid.isP3PFcOEHBA() || adapterid
						.is16GCNAOnlyHBA()))
						&& !((FibreAdapter) m_Adapter).isVirtualAdapter()) {
					findETSByFCoE((FibreAdapter) m_Adapter);
				}
			} else if (m_Adapter instanceof EthernetAdapter) {
				findETSByNIC((EthernetAdapter) m_Adapter);
			} else {
				Adapter adapter = AdapterBWAllocationTabPanel.findFCWithAdapterSerial(m_Adapter,
						m_Adapter.getRealPortNumber());
				if (adapter == null) {
					adapter = AdapterBWAllocationTabPanel.findNICWithAdapterSerial(m_Adapter,
							m_Adapter.getRealPortNumber());
					if (adapter != null) {
						findETSByNIC((EthernetAdapter) adapter);
					}
				} else {
					findETSByFCoE((FibreAdapter) adapter);
				}
			}
		}
	}

	/**
	 * Keeps the panel in dataSourcePort; a new call replaces the previous one.
	 */
	private void findETSByFCoE(FibreAdapter adapter) {
		dataSourcePort = new DCBXTLVTabPanel(adapter);

	}

	/**
	 * Tries the P3P panel type first, then the generic Ethernet one; an adapter supported by
	 * neither gets no panel, and ethTLVRequested stays as it was.
	 */
	private void findETSByNIC(EthernetAdapter adapter) {
		if (EthernetP3PDCBXTLVTabPanel.isSupportedAdapter(adapter)) {
			ethDataSourcePort = new EthernetP3PDCBXTLVTabPanel(adapter);
			ethTLVRequested = true;
		} else if (EthernetDCBXTLVTabPanel.isSupportedAdapter(adapter)) {
			ethDataSourcePort = new EthernetDCBXTLVTabPanel(adapter);
			ethTLVRequested = true;
		}

	}

	@Override
	public void onProtocolDisconnect(Host host, int proto) {
		// Protocol codes follow the log text: 5 is FC, 4 is NIC, 6 is iSCSI.
		MainEntryPoint
				.getService()
				.warn("Protocol "
						+ proto
						+ " (5-FC, 4-NIC, 6-iSCSI) disconnected on host "
						+ host.getHostName()
						+ " disconnected. Adjusting utilization graph. Polling in progress = "
						+ !startButton.isEnabled(),
						CallBackUtil.callBackTrace);
		boolean removed = false;
		boolean clearPartitions = false;
		// Only a protocol the model currently has is removed; any other code, or a protocol that
		// is already off, changes nothing.
		if ((proto == 5) && (adapterModel.hasFC())) {
				adapterModel.setHasFC(false);
				removed = true;
		} else if ((proto == 4)
				&& (adapterModel.hasNIC())) {
			adapterModel.setHasNIC(false);
			// Partitions are cleared only after stopPolling has queued STOPs for them, so their
			// timers can still be found by model.
			clearPartitions = adapterModel.hasNPAR();
			removed = true;
		} else if ((proto == 6) && (adapterModel.hasIscsi())) {
				adapterModel.setHasIscsi(false);
				removed = true;
		}

		if (removed) {
			// Captured before stopping, so the restart decision reflects the state at the moment
			// of removal.
			boolean isPolling = !startButton.isEnabled();
			stopPolling();
			if (clearPartitions) {
				adapterModel.getNicPartitions().clear();
			}

			// Redraws the parent from its history using the reduced flags, so the removed
			// protocol's series disappears at once; it uses the same windowing as drawChart.
			List<BWUtilizationDataPoints> dataPointsHistory = adapterModel
					.getDataPointsHistory();
			if (!dataPointsHistory.isEmpty()) {
				if (dataPointsHistory.size() < adapterModel.getMaxPointsToPlot()) {
					chart.drawChart(dataPointsHistory, adapterModel);
				} else {
					if (dataPointsHistory.size() > 100) {
						dataPointsHistory = dataPointsHistory.subList(
								dataPointsHistory.size() - 100,
								dataPointsHistory.size());
					}

					chart.drawChart(
							dataPointsHistory.subList(dataPointsHistory.size()
									- adapterModel.getMaxPointsToPlot(),
									dataPointsHistory.size()), adapterModel);
				}
			}
			// The restart runs 5000 ms later and clears the queue first, dropping any STOPs still
			// waiting in it, then starts a fresh sequence with the reduced model.
			Timer restartTimer = new Timer() {
				@Override
				public void run() {
					requestList.clear();
					handleStartButtonOnClick();
				}
			};
			if (isPolling) {
				// Start and Settings stay disabled until the restart, so the user cannot begin a
				// second sequence meanwhile.
				startButton.setEnabled(false);
				settingsButton.setEnabled(false);
				restartTimer.schedule(5000);
			}
		}
	}
}
