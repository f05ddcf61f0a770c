/*
 * Builds a GWT tab that polls one adapter's statistics from the server and shows six values,
 * either in a name/value table or as six area charts, writing an audit entry when a charted value
 * leaves its high/low limits. A repeating timer calls issueStatsRequest. Its callback clamps
 * negative values to zero, scales bytes per second on some hosts, stores the six live values,
 * appends them to a five-entry history per statistic, and redraws the view. Polling and reset
 * requests share one pending flag, so only one is ever outstanding. Limits live in a map that the
 * graph panels read and edit.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.events.AuditLogUtilities;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterStatisticsTabPanel extends VerticalPanel implements ConnectionListener {
	
	/**
	 * Bounds in seconds for the Set Rate dialog. A value is accepted only when MIN <= value <=
	 * MAX, so 5 and 30 are both valid.
	 */
	private int MIN_SAMPLING_RATE = 5;
	private int MAX_SAMPLING_RATE = 30;	

	/**
	 * Default delay between polling events.
	 */
	private static final int DEFAULT_DELAY = 5000; // 5 seconds
	
	/**
	 * Number of statistic rows in the table: data rows 1..6 sit under header row 0. The same count
	 * sets the number of chart slots requested from QAreaChart.
	 */
	private static final int NUMBER_OF_STATS_PARAMETERS = 6;
	
	private static final int NUMBER_OF_COLUMNS =2;
	
	/**
	 * Localized header texts returned by StatsTableModel.getColumnName. The visible table gets its
	 * own "Name" and "Value" headers in jbInit.
	 */
	private String[] columnNames = {HBAConstants.getString("xGMAC_Name"), HBAConstants.getString("xGMAC_Value")};

	/**
	 * The adapter to observe
	 */
	private Adapter m_Adapter;
	
	/**
	 * The Host the adapter is living on
	 */
	private Host	m_Host;

	AdapterInfoTopPanel m_HeaderPanel = null;
	
	boolean m_bCreate = true;
	
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
	/**
	 * True from the moment a stats or reset request is sent until its callback runs. Both
	 * issueStatsRequest and resetButton_actionPerformed skip sending while it is set, so a timer
	 * tick that lands during an outstanding call is dropped rather than queued.
	 */
	boolean m_RequestPending = false;
	
	// Automation Related
	private AutomationTestDriver testDriver = AutomationTestDriver.get(); 
		
	final QSortableTableV2 m_StatsTable = new QSortableTableV2();
	SANsurferButton m_StartButton = new SANsurferButton("Start");
	SANsurferButton m_StopButton = new SANsurferButton("Stop");
	SANsurferButton m_ResetButton = new SANsurferButton("Reset");
	SANsurferButton m_SetRateButton = new SANsurferButton("Set Rate");
	SANsurferButton m_ToggleViewButton = new SANsurferButton("Graphical");
	HorizontalPanel m_ButtonPanel = new HorizontalPanel();
	/**
	 * Created in jbInit. It maps model rows 0..5 to the live statistic fields and is read by
	 * updateStatsTable.
	 */
	StatsTableModel m_StatsTableModel = null;
			
	Date m_RateStartDate = null;
	Date m_RateStopDate = null;
	Date m_BaseStartDate = null;
	Date m_BaseStopDate = null;		
	
  	/**
  	 * One instance per panel, reused throughout. Start and Set Rate schedule it, and Stop and
  	 * hostDisconnected cancel it.
  	 */
  	StatsTimer m_Timer = new StatsTimer(); 
  	/**
  	 * Current poll period in milliseconds. Start uses it, and Set Rate keeps it equal to rate *
  	 * 1000.
  	 */
  	int m_Delay = DEFAULT_DELAY;// Milliseconds
  	/**
  	 * Poll period in seconds, shown as the spinner's initial value. It starts at 5 to match
  	 * DEFAULT_DELAY.
  	 */
  	int rate = 5;
  	
  	//*****************************************************************************/
	//	Adapter statistics
	//*****************************************************************************/ 
	private AdapterStatistics m_lControllerError = 
		new AdapterStatistics(new BigDecimal(0), AdapterStatistics.CONTROLLER_ERROR);
	/**
	 * These six fields hold the live values, overwritten on each successful poll and zeroed by
	 * reset. Field initializers run in textual order, and thresholds is declared further down, so
	 * the map is still null while these objects are built. They keep their zero limits until
	 * sendAlarms copies the map's limits into them.
	 */
	private AdapterStatistics m_lIOCount = 
		new AdapterStatistics(new BigDecimal(0), AdapterStatistics.IO_COUNT);
	private AdapterStatistics m_lDeviceError = 
		new AdapterStatistics(new BigDecimal(0), AdapterStatistics.DEVICE_ERROR);
	private AdapterStatistics m_lIOPerSec = 
		new AdapterStatistics(new BigDecimal(0), AdapterStatistics.IO_PER_SEC);
	private AdapterStatistics m_lReset = 
		new AdapterStatistics(new BigDecimal(0), AdapterStatistics.RESET);
	private AdapterStatistics m_lBytesPerSec = 
		new AdapterStatistics(new BigDecimal(0), AdapterStatistics.BYTES_PER_SEC);
	// Scaling factor applied twice to bytes-per-second values on some hosts
	private BigDecimal m_bigMultiplier = new BigDecimal("1024"); 
	/**
	 * Number of poll requests sent since the panel was built or last reset. It appears only in the
	 * trace message sent with each request.
	 */
	private int m_Counter = 0;
	private Label m_CounterLabel = new Label("");
	
	private ConnectionManager m_Connection = ConnectionManager.instance();
	
	/**
	 * 
	 * @param portAdapter
	 */
	public AdapterStatisticsTabPanel(FibreAdapter portAdapter) {
		// Only this constructor registers the panel for connection events, so hostDisconnected
		// reaches only panels built this way. jbInit casts the adapter to FibreAdapter throughout,
		// so the other constructor needs a FibreAdapter too.
		m_Adapter = portAdapter;
		m_Host = portAdapter.getHost();
		m_Connection.addConnectionListener(this);
		// Any exception from jbInit is printed and swallowed, including a ClassCastException for a
		// non-FibreAdapter. That leaves the panel partly built.
		try {
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * 
	 * @param host
	 */
	public AdapterStatisticsTabPanel(Host host, Adapter adapter, boolean bCreate) {
		m_Host = host;
		m_Adapter = adapter;
		m_bCreate = bCreate;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param host
	 */
	public void hostConnected(Host host) {

	}

	/**
	 * 
	 * @param host
	 */
	public void hostDisconnected(Host host) {
		// Hosts are matched by name, not by object identity. Nothing in hostConnected restarts the
		// timer, so polling stays off after a reconnect until it is scheduled again.
		if (host.getHostName().equals(this.m_Host.getHostName())) {
			if (m_Timer != null) {
				m_Timer.cancel();
			}
		}
	}

	public void issueStatsRequest() {
		// The callback is built on every tick but is used only when a request is actually sent
		// below.
		AsyncCallback callbackGetStatsParameters = new AsyncCallback() {
			public void onSuccess(Object result) {
				// The flag is cleared first so the next tick can send even if the processing below
				// throws.
				m_RequestPending = false;

				STATEntry statEntry = (STATEntry) result;
				if (statEntry != null) {
					// An iStatus of zero is treated as success. Any other status, or a null
					// result, is only traced at level 100, and the previous values stay on screen.
					if (statEntry.status.iStatus == 0) {
						// Negative counters are clamped to zero before they are stored, so table
						// values and chart data are never negative. As a result, a low limit of 0
						// can never be crossed.
						if (statEntry.lControllerError < 0) {
							statEntry.lControllerError = 0;
						}
						if (statEntry.lIOCount < 0) {
							statEntry.lIOCount = 0;
						}

						if (statEntry.lDeviceError < 0) {
							statEntry.lDeviceError = 0;
						}
						if (statEntry.lIOPerSec < 0) {
							statEntry.lIOPerSec = 0;
						}

						if (statEntry.lReset < 0) {
							statEntry.lReset = 0;
						}
						if (statEntry.lBytesPerSec < 0) {
							statEntry.lBytesPerSec = 0;
						}
						if (statEntry.lInterrupt < 0) {
							statEntry.lInterrupt = 0;
						}
						m_lControllerError.setStatistics(BigDecimal
								.valueOf(statEntry.lControllerError));
						m_lIOCount.setStatistics(
								BigDecimal.valueOf(statEntry.lIOCount));
						m_lDeviceError.setStatistics(BigDecimal
								.valueOf(statEntry.lDeviceError));
						m_lIOPerSec.setStatistics(BigDecimal
								.valueOf(statEntry.lIOPerSec));
						m_lReset.setStatistics(
								BigDecimal.valueOf(statEntry.lReset));
						m_lBytesPerSec.setStatistics(
								BigDecimal.valueOf(statEntry.lBytesPerSec));
						
						// Bytes per second is multiplied by 1024 twice, a factor of 1048576. This
						// happens on Solaris with a driver version not marked fixed, on every
						// Linux and Mac OS X host, and on Windows only when both driver-version
						// checks pass. Elsewhere the raw value stays. Example: a raw 3 on Linux
						// becomes 3145728. The branches are exclusive, so the scaling is applied
						// at most once per response.
						if (((m_Host.isSolarisHost()) && (!SupportedVersions.isStatFixedSolarisVersion(m_Adapter.getDeviceDriverVersion())))) {
							m_lBytesPerSec.setStatistics(m_lBytesPerSec.getValueBigDecimal().multiply(m_bigMultiplier).multiply(m_bigMultiplier));
						}else if (m_Host.isLinuxHost()) {
							m_lBytesPerSec.setStatistics(m_lBytesPerSec.getValueBigDecimal().multiply(m_bigMultiplier).multiply(m_bigMultiplier));
						}else if(m_Host.isMacOSXHost()) {
							m_lBytesPerSec.setStatistics(m_lBytesPerSec.getValueBigDecimal().multiply(m_bigMultiplier).multiply(m_bigMultiplier));

						}else if ((m_Host.isWindowsHost()) && (SupportedVersions.isStorPortDriverVersion(m_Host, m_Adapter) && SupportedVersions.isWindowsNewerDriverVersionBPSFixForStats(m_Host, m_Adapter))) {
							m_lBytesPerSec.setStatistics(m_lBytesPerSec.getValueBigDecimal().multiply(m_bigMultiplier).multiply(m_bigMultiplier));
						}
						
						// History is appended after scaling, so the charts see the same numbers as
						// the table. Each addToHistory call builds a new sample that takes the
						// current limits from the map.
						try {
							// Populate the lists to maintain history
							addToHistory(AdapterStatistics.BYTES_PER_SEC, m_lBytesPerSec.getValueBigDecimal());
							
							addToHistory(AdapterStatistics.CONTROLLER_ERROR, m_lControllerError.getValueBigDecimal());
							addToHistory(AdapterStatistics.DEVICE_ERROR, m_lDeviceError.getValueBigDecimal());
							addToHistory(AdapterStatistics.IO_COUNT, m_lIOCount.getValueBigDecimal());
							addToHistory(AdapterStatistics.IO_PER_SEC, m_lIOPerSec.getValueBigDecimal());
							addToHistory(AdapterStatistics.RESET, m_lReset.getValueBigDecimal());
														
							// Charts are redrawn only while the graphical view is shown.
							// isTabularView turns false only in handleToggleView, after qAreaChart
							// has been created.
							if (!isTabularView) {
								refreshGraphs();
							}
							updateStatsTable();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} else {
						MainEntryPoint.getService().traceAt(
								100,
								"Com request for GetStatsParameters failed, invalid status!",
								CallBackUtil.callBackTrace);
					}
				} else {
					MainEntryPoint.getService().traceAt(
							100,
							"Com request for GetStatsParameters failed, statEntry is null!",
							CallBackUtil.callBackTrace);
				}
				// The loading image goes away with the first response. Later calls find it already
				// removed and change nothing.
				removeLoadingImagePane();
			}

			// On failure the flag is cleared so the next tick tries again. Nothing is shown to the
			// user, and the old values remain.
			public void onFailure(Throwable caught) {
				m_RequestPending = false;
				removeLoadingImagePane();

			}
		};
		if (!m_RequestPending) {
			// Issue the statistics request
			StatisticsRequest request = new StatisticsRequest();
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			// For a virtual adapter, the request carries the virtual adapter ID plus one in
			// iReserved, so ID 0 is sent as 1. For a physical adapter the field is left as
			// constructed.
			if (((FibreAdapter) m_Adapter).isVirtualAdapter()) {
				request.iReserved = ((FibreAdapter) m_Adapter)
						.getVirtualAdapterID() + 1;
			}

			// Copies the host name's characters into the request's array. acName must be at least
			// as long as the name, or System.arraycopy throws IndexOutOfBoundsException.
			System.arraycopy(m_Host.getHostName().toCharArray(), 0,
					request.acName, 0, m_Host.getHostName().length());
			// Counts requests sent, not responses. The count is traced at level 400 before the
			// call.
			m_Counter++;
			MainEntryPoint.getService().traceAt(400, "Issuing Request number: "+Integer.toString(m_Counter), CallBackUtil.callBackTrace);
			MainEntryPoint.getService().GetStatsParameters(m_Host.getHostName(),
					request, callbackGetStatsParameters);
			// Set after the call is issued. The RPC callback runs asynchronously, on a later
			// event, so it clears the flag only after this line has set it.
			m_RequestPending = true;
		}
	}

	protected void finalize() throws Throwable {
		// Unregisters from the ConnectionManager so it stops calling this panel.
		m_Connection.removeConnectionListener(this);
		m_Adapter = null;
		m_Host = null;
		super.finalize();
		removeLoadingImagePane();
	}

	/**
	 * One click listener for the Start, Stop, Reset and Set Rate buttons, which dispatches on the
	 * clicked widget. The view toggle uses its own ClickHandler instead.
	 */
	private class ControlListener implements ClickListener {
		public void onClick(Widget src) {

			// Start disables itself, enables Stop and Reset, and schedules repeating polls every
			// m_Delay ms. A GWT Timer first runs after one full period, so at the default rate the
			// first timed poll comes 5 s after the click.
			if (src.equals(m_StartButton)) {
				m_StartButton.setEnabled(false);
				m_StopButton.setEnabled(true);
				m_ResetButton.setEnabled(true);
				m_Timer.scheduleRepeating(m_Delay);

			} else if (src.equals(m_StopButton)) {
				// Stop only cancels the timer. A request already sent still completes and updates
				// the view.
				m_Timer.cancel();
				m_StartButton.setEnabled(true);
				m_StopButton.setEnabled(false);
				m_ResetButton.setEnabled(false);

			} else if (src.equals(m_ResetButton)) {
				// Reset goes through the shared pending flag, so it does nothing while a poll is
				// outstanding.
				resetButton_actionPerformed(src);

			} else if (src.equals(m_SetRateButton)) {

				displayPollSettings();

			}

		}

	}

	/**
	 * Builds the layout, wires the buttons, fills the limit map, creates the graph panels, fills
	 * the header and sends one initial stats request. populateThresholdMap must come before
	 * prepareGraphicPanel, because each GraphPanel copies its limits into its text boxes when it
	 * is built.
	 */
	private void jbInit() {
		
		m_StatsTableModel = new StatsTableModel();
		this.setSize("100%", "100%");

		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		mainVPanel.setSize("98%", "98%");
		
		
		// The header receives three flags: iSCSI, virtual, and whether any of the three FCoE
		// checks holds. The same three checks decide in updateInformation whether a MAC is shown.
		m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true, ((FibreAdapter)m_Adapter).isVirtualAdapter(), ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter()||((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
		mainVPanel.add(m_HeaderPanel);
		m_HeaderPanel.setSize("98%", "10%");
		mainVPanel.setCellHeight(m_HeaderPanel, "10%");
		mainVPanel.setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
		mainVPanel.setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
		
		ControlListener cl = new ControlListener();
		m_StartButton.addClickListener(cl);
		m_StopButton.addClickListener(cl);
		m_ResetButton.addClickListener(cl);
		m_SetRateButton.addClickListener(cl);
		m_ToggleViewButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				handleToggleView();
			}
		});
		
		m_StatsTable.setStyleName("sortableTable");
		m_StatsTable.setBorderWidth(1);
		m_StatsTable.setCellPadding(4);
		m_StatsTable.setCellSpacing(1);

		m_StatsTable.addColumnHeader("Name", 0);
		m_StatsTable.addColumnHeader("Value", 1);
		
		mainPanel.setHeight("98%");
		mainPanel.add(m_StatsTable);
		m_StatsTable.setWidth("98%");
		
		mainPanel.setCellHorizontalAlignment(m_StatsTable, HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(m_StatsTable, HasVerticalAlignment.ALIGN_TOP);		
		
		setCellHorizontalAlignment(mainPanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(mainPanel, HasVerticalAlignment.ALIGN_TOP);
		
		// Styles header row 0 and data rows 1..6 before any value is written.
		decorateStatsTable();

		// The loading image is added to mainVPanel here, after the header and before mainPanel.
		// The first stats response removes it.
		showLoadingImage();
		
		// Until polling starts, only Start, Set Rate and the view toggle can be used.
		m_StartButton.setEnabled(true);
		m_StopButton.setEnabled(false);
		m_ResetButton.setEnabled(false);
		m_ButtonPanel.add(m_StartButton);
		m_ButtonPanel.add(m_StopButton);
		m_ButtonPanel.add(m_ResetButton);
		m_ButtonPanel.add(m_SetRateButton);
		m_ButtonPanel.add(m_ToggleViewButton);
		// Reset is hidden for virtual adapters. The reset request would not carry a virtual
		// adapter ID anyway.
		if(((FibreAdapter)m_Adapter).isVirtualAdapter()) {
			m_ResetButton.setVisible(false);
		}
		
		// After this block mainVPanel holds, in order: header, loading image, mainPanel, counter
		// label, buttons. handleToggleView re-adds m_ButtonPanel so that it stays last.
		mainVPanel.add(mainPanel);
		mainVPanel.add(m_CounterLabel);
		mainVPanel.add(m_ButtonPanel);
		m_ButtonPanel.setSize("98%", "10%");
		mainVPanel.setCellHeight(m_ButtonPanel, "10%");
		m_ButtonPanel.setCellHorizontalAlignment(m_StartButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(m_StartButton, HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonPanel.setCellHorizontalAlignment(m_StopButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(m_StopButton, HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonPanel.setCellHorizontalAlignment(m_ResetButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(m_ResetButton, HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonPanel.setCellHorizontalAlignment(m_SetRateButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(m_SetRateButton, HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonPanel.setCellHorizontalAlignment(m_ToggleViewButton, HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(m_ToggleViewButton, HasVerticalAlignment.ALIGN_MIDDLE);
		
		sp.add(mainVPanel);
		add(sp);
		populateThresholdMap();		
		
		prepareGraphicPanel();
		updateInformation();
		
		// Initial statistics request
		AsyncCallback callbackGetStatsParameters = new AsyncCallback() {
			public void onSuccess(Object result) {
				m_RequestPending = false;

				STATEntry statEntry = (STATEntry) result;
				if (statEntry != null) {
					if (statEntry.status.iStatus == 0) {
						if (statEntry.lControllerError < 0) {
							statEntry.lControllerError = 0;
						}
						if (statEntry.lIOCount < 0) {
							statEntry.lIOCount = 0;
						}

						if (statEntry.lDeviceError < 0) {
							statEntry.lDeviceError = 0;
						}
						if (statEntry.lIOPerSec < 0) {
							statEntry.lIOPerSec = 0;
						}

						if (statEntry.lReset < 0) {
							statEntry.lReset = 0;
						}
						if (statEntry.lBytesPerSec < 0) {
							statEntry.lBytesPerSec = 0;
						}
						if (statEntry.lInterrupt < 0) {
							statEntry.lInterrupt = 0;
						}
						m_lControllerError.setStatistics(BigDecimal
								.valueOf(statEntry.lControllerError));
						m_lIOCount.setStatistics(
								BigDecimal.valueOf(statEntry.lIOCount));
						m_lDeviceError.setStatistics(BigDecimal
								.valueOf(statEntry.lDeviceError));
						m_lIOPerSec.setStatistics(BigDecimal
								.valueOf(statEntry.lIOPerSec));
						m_lReset.setStatistics(
								BigDecimal.valueOf(statEntry.lReset));
						m_lBytesPerSec.setStatistics(
								BigDecimal.valueOf(statEntry.lBytesPerSec));
						
						if (((m_Host.isSolarisHost()) && (!SupportedVersions.isStatFixedSolarisVersion(m_Adapter.getDeviceDriverVersion())))) {
							m_lBytesPerSec.setStatistics(m_lBytesPerSec.getValueBigDecimal().multiply(m_bigMultiplier).multiply(m_bigMultiplier));
						}else if (m_Host.isLinuxHost()) {
							m_lBytesPerSec.setStatistics(m_lBytesPerSec.getValueBigDecimal().multiply(m_bigMultiplier).multiply(m_bigMultiplier));
						}else if(m_Host.isMacOSXHost()) {
							m_lBytesPerSec.setStatistics(m_lBytesPerSec.getValueBigDecimal().multiply(m_bigMultiplier).multiply(m_bigMultiplier));

						}else if ((m_Host.isWindowsHost()) && (SupportedVersions.isStorPortDriverVersion(m_Host, m_Adapter) && SupportedVersions.isWindowsNewerDriverVersionBPSFixForStats(m_Host, m_Adapter))) {
							m_lBytesPerSec.setStatistics(m_lBytesPerSec.getValueBigDecimal().multiply(m_bigMultiplier).multiply(m_bigMultiplier));
						}
						
						try {
							// Populate the lists to maintain history
							addToHistory(AdapterStatistics.BYTES_PER_SEC, m_lBytesPerSec.getValueBigDecimal());
							
							addToHistory(AdapterStatistics.CONTROLLER_ERROR, m_lControllerError.getValueBigDecimal());
							addToHistory(AdapterStatistics.DEVICE_ERROR, m_lDeviceError.getValueBigDecimal());
							addToHistory(AdapterStatistics.IO_COUNT, m_lIOCount.getValueBigDecimal());
							addToHistory(AdapterStatistics.IO_PER_SEC, m_lIOPerSec.getValueBigDecimal());
							addToHistory(AdapterStatistics.RESET, m_lReset.getValueBigDecimal());
														
							if (!isTabularView) {
								refreshGraphs();
							}
							updateStatsTable();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} else {
						MainEntryPoint.getService().traceAt(
								100,
								"Com request for GetStatsParameters failed, invalid status!!",
								CallBackUtil.callBackTrace);
					}
				} else {
					MainEntryPoint.getService().traceAt(
							100,
							"Com request for GetStatsParameters failed, statEntry is null!",
							CallBackUtil.callBackTrace);
				}
				removeLoadingImagePane();
			}

			public void onFailure(Throwable caught) {

				m_RequestPending = false;
				removeLoadingImagePane();
			}
		};
		// Nothing has set the flag yet during construction, so this initial request is always
		// sent.
		if (!m_RequestPending) {
			// Issue the statistics request
			StatisticsRequest request = new StatisticsRequest();
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			if (((FibreAdapter) m_Adapter).isVirtualAdapter()) {
				request.iReserved = ((FibreAdapter) m_Adapter)
						.getVirtualAdapterID() + 1;
			}

			System.arraycopy(m_Host.getHostName().toCharArray(), 0,
					request.acName, 0, m_Host.getHostName().length());
			MainEntryPoint.getService().GetStatsParameters(m_Host.getHostName(),
					request, callbackGetStatsParameters);
			m_RequestPending = true;
			attachIds();
		}	

	}

	/**
	 * When automation is enabled, registers the stats table and five buttons with the test driver
	 * under fixed string keys. Otherwise it does nothing.
	 */
	private void attachIds() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("statusTable", m_StatsTable);
			widgetMap.put("startButton", m_StartButton);
			widgetMap.put("stopButton", m_StopButton);
			widgetMap.put("resetButton", m_ResetButton);
			widgetMap.put("setRateButton", m_SetRateButton);
			widgetMap.put("toggleViewButton", m_ToggleViewButton);
			testDriver.attachIdForMonitoringTab(widgetMap);
		}
	}
		
	private void decorateStatsTable() {

		// set style for the headers
		HTMLTable.RowFormatter rowFormatter = m_StatsTable.getRowFormatter();
		// The whole header row takes the application's table header style, and each header cell is
		// then centred.
		rowFormatter.setStyleName(0, MainEntryPoint.instance()
				.getTableHeaderStyle());

		HTMLTable.CellFormatter cellFormatter = m_StatsTable.getCellFormatter();
		for (int colIndex = 0; colIndex < NUMBER_OF_COLUMNS; colIndex++) {
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex,
					HasHorizontalAlignment.ALIGN_CENTER,
					HasVerticalAlignment.ALIGN_MIDDLE);
		}

		// Data rows alternate styles: rows 2, 4 and 6 get customRowStyle, and rows 1, 3 and 5 get
		// tableRow. Column 0 holds left-aligned labels and column 1 right-aligned values.
		for (int rowIndex = 1; rowIndex <= NUMBER_OF_STATS_PARAMETERS; rowIndex++) {
			if (rowIndex % 2 == 0) {
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			} else {
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}

			for (int colIndex = 0; colIndex < NUMBER_OF_COLUMNS; colIndex++) {
				if (colIndex == 1) {
					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_RIGHT,
							HasVerticalAlignment.ALIGN_MIDDLE);
				} else if (colIndex == 0) {
					cellFormatter.setStyleName(rowIndex, colIndex, "columnLabel");
					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_LEFT,
							HasVerticalAlignment.ALIGN_MIDDLE);
				}
			}
		}

	}
	
	/**
	 * Copies the model into table rows 1..6, where table row r shows model row r-1. So row 1 holds
	 * controller errors and row 6 bytes per second. sortAfterPoll runs after every refill.
	 */
	private void updateStatsTable() {
		int numRows = NUMBER_OF_STATS_PARAMETERS;
		int numCols = NUMBER_OF_COLUMNS;
		for (int row = 1; row <= numRows; row++) {
			for (int col = 0; col < numCols; col++) {
				if (col == 0) {
					m_StatsTable.setValue(row , col,
							String.valueOf(m_StatsTableModel
									.getValueAt(row -1, col)));
				} else if (col == 1) {
					m_StatsTable.setValue(row , col,
							(BigDecimal) (m_StatsTableModel
									.getValueAt(row -1, col)));
				}
			}
		}

		m_StatsTable.sortAfterPoll();
	}
		
	/**
	 * Read-only view over the six live statistics in a fixed row order: 0 controller errors, 1
	 * device errors, 2 resets, 3 IO count, 4 IOPS, 5 bytes per second. This order differs from the
	 * numeric AdapterStatistics type codes, so index it by row, not by type.
	 */
	public class StatsTableModel 
	{
		
		  FieldTable m_EthPortStatisticsTbl  = null; 	
		  
		  byte[]   Buf      = null;	                     // Current Stats Table
		  byte[]   BaseBuf  = null;	                     // Base Stat Table
		  byte[]   RateBuf  = null;	                     // Difference of current Stats table and base Table
		  
		  int    iType;
		  int    iTime;
		  
		  
		// ==== Return Table Dimensionality and Content ====
		  public int getColumnCount() 
			{
				return 2;
			}

		  public int getRowCount() 
		  {
		    return m_EthPortStatisticsTbl.size() - 1;
		  }

		  public String getColumnName(int col) 
		  {
		    return columnNames[col];
		  }

		  /**
		   * Column 0 yields the localized name and column 1 the BigDecimal value. Any other column
		   * returns null.
		   */
		  public Object getValueAt(int row, int col) 
		  {
			  switch(col)
			  {
			     case 0 :
			    	  return PrintStatParameterName(row);
			     case 1 : 
			    	 return PrintStatEntryValue(row);
			  }
			  
		    return null;
		  }
		
		  public String PrintStatParameterName(int row)
		  {
			  // Rows outside 0..5 get an empty name. PrintStatEntryValue returns zero for the same
			  // rows.
			  switch(row)
			  {
			     case 0 : 
			    	 return HBAConstants.getString("stat_ad_err");
			     case 1 :
			    	 return HBAConstants.getString("stat_dev_err");
			     case 2 :
			    	 return HBAConstants.getString("stat_reset");
			     case 3 :
			    	 return HBAConstants.getString("stat_ioc");
			     case 4 :
			    	 return HBAConstants.getString("stat_iops");
			     case 5 :
			    	 return HBAConstants.getString("stat_bps");
			  }
			  return "";
		  }
		
		  public BigDecimal PrintStatEntryValue(int row)
		  {
			  switch(row)
			  {
			    case 0  :
			    	 return m_lControllerError.getValueBigDecimal();
			    case 1 :
			    	 return m_lDeviceError.getValueBigDecimal();
			    case 2 :
			        return m_lReset.getValueBigDecimal();
			    case 3 :
			    	return m_lIOCount.getValueBigDecimal();
			    case 4 :
			    	return m_lIOPerSec.getValueBigDecimal();
			    case 5:
			    	return m_lBytesPerSec.getValueBigDecimal();
			  }
			  return new BigDecimal(0);
		  }
		  
		// ==== Take new table from collect task and do an update ==== 
		  public void setTable(FieldTable newEthPortStatisticsTbl )  
		  {
		    m_EthPortStatisticsTbl = newEthPortStatisticsTbl;	
		    
		    if(BaseBuf == null)  // Have not got the first table yet
	          	BaseBuf = null;
		  }
		


	}
	
	/**
	 * Fills the header from the host and adapter. The port field shows the virtual adapter ID for
	 * a virtual adapter and the real port number otherwise. It needs m_HeaderPanel, so it must run
	 * after jbInit has created it.
	 */
	public void updateInformation() {

		m_HeaderPanel.setHostName(m_Host.getHostName());
		m_HeaderPanel.setAdapterName(m_Adapter
				.getHardwareType());
		if (((FibreAdapter)m_Adapter).isVirtualAdapter()) {
			m_HeaderPanel.setPort(((FibreAdapter)m_Adapter)
					.getVirtualAdapterID()+"", ((FibreAdapter)m_Adapter).isVirtualAdapter());
		} else {
			m_HeaderPanel.setPort(m_Adapter
					.getRealPortNumber()+"", ((FibreAdapter)m_Adapter).isVirtualAdapter());
		}
		
		m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter)
				.getPortName());
		m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter)
				.getNodeName());
		m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter)
				.getPortID());
		
		// The MAC is set only when one of the three FCoE checks holds, the same test used when the
		// header was built.
		if (((FibreAdapter)m_Adapter).isSchultzFCoEAdapter()||((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter()) {
			m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
		}

	}
	
	/**
	 * Each tick only calls issueStatsRequest, which drops the tick if a request is still pending.
	 */
	private class StatsTimer extends Timer {

		public StatsTimer() {

		}

		/**
		 * Called when time to issue a stats request
		 */
		public void run() {
			// Issue a statistics request
			issueStatsRequest();
		}
	}

	/**
	 * Opens a centred dialog with a glass overlay and a spinner that starts at the current rate.
	 * The dialog does not auto-hide, so it closes only through Ok with a valid value or through
	 * Cancel.
	 */
	private void displayPollSettings() {

		final DialogBox theDialog = new DialogBox(false);
		// Create a label for out of range value
		final Label warningLabel = new Label("Value out of Range");
		warningLabel.setStyleName("sansurfer-Label-Red");
		warningLabel.setVisible(false);

		theDialog.setText("Set Rate ( " + MIN_SAMPLING_RATE + "-"
		+ MAX_SAMPLING_RATE + " )");

		VerticalPanel thePanel = new VerticalPanel();
		final QValueSpinner valSpinner = new QValueSpinner(rate);

		// Create All Buttons
		SANsurferButton okButton = new SANsurferButton("Ok");
		SANsurferButton cancelButton = new SANsurferButton("Cancel");

		// Action on Cancel
		cancelButton.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent arg0) {
				theDialog.hide();
			}
		});

		// Action on Submit
		okButton.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent arg0) {
				// If the text is not an integer, the catch shows the warning and tempRate stays 0.
				// That value fails the range check below, so nothing else changes.
				int tempRate = 0;

				try {
					tempRate = Integer.parseInt(valSpinner.getTextBox()
							.getText());
				} catch (Exception e) {
					warningLabel.setVisible(true);
				}

				// An accepted value restarts the timer at the new period; scheduleRepeating
				// replaces any earlier schedule and starts the timer even if it was stopped.
				// Example: 10 gives 10000 ms, which is stored in m_Delay for the next Start.
				if ((tempRate <= MAX_SAMPLING_RATE)
						&& (tempRate >= MIN_SAMPLING_RATE)) {
					// everything is good proceed
					rate = tempRate;
					m_Timer.scheduleRepeating(rate * 1000);
					m_Delay = rate * 1000;
					theDialog.hide();
				} else {
					// out of range
					warningLabel.setVisible(true);
				}
			}
		});

		// On change replace the warning label
		valSpinner.getSpinner().addSpinnerListener(new SpinnerListener() {

			// Any spinner change hides the out-of-range warning.
			public void onSpinning(long value) {
				warningLabel.setVisible(false);

			}
		});

		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		buttonPanel.setStyleName("demo-DialogBox-footer");

		thePanel.add(warningLabel);
		thePanel.add(valSpinner);
		thePanel.add(buttonPanel);
		thePanel.setCellHorizontalAlignment(buttonPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		theDialog.setWidget(thePanel);

		theDialog.setGlassEnabled(true);

		theDialog.center();

	}

	/**
	 * Asks the server to reset the adapter's counters. On a qualifying reply it zeroes the six
	 * live values, adds a zero sample to each history and redraws. Stop and Reset stay disabled
	 * while the request is outstanding, and either callback re-enables them.
	 */
	void resetButton_actionPerformed(Widget sender) {

		AsyncCallback callbackResetStatsData = new AsyncCallback() {
			public void onSuccess(Object result) {
				m_RequestPending = false;
				m_StopButton.setEnabled(true);
				m_ResetButton.setEnabled(true);

				Status status = (Status) result;
				if (status != null) {
					// A Linux host zeroes its values only when iStatus is 0, but Windows and
					// Solaris hosts zero them whatever the status. Other hosts keep their values.
					// A null reply is logged as a warning.
					if (((m_Host.isLinuxHost()) && (status.iStatus == 0))
								|| m_Host.isWindowsHost() || m_Host.isSolarisHost()) {
						m_lControllerError.setStatistics(BigDecimal
								.valueOf(0));
						m_lIOCount.setStatistics(BigDecimal.valueOf(0));
						m_lDeviceError.setStatistics(BigDecimal
								.valueOf(0));
						m_lIOPerSec.setStatistics(BigDecimal.valueOf(0));
						m_lReset.setStatistics(BigDecimal.valueOf(0));
						m_lBytesPerSec.setStatistics(BigDecimal.valueOf(0));
					try {
						// The request counter restarts at zero along with the values.
						m_Counter = 0;
						addToHistory(AdapterStatistics.BYTES_PER_SEC, m_lBytesPerSec.getValueBigDecimal());
						
						addToHistory(AdapterStatistics.CONTROLLER_ERROR, m_lControllerError.getValueBigDecimal());
						addToHistory(AdapterStatistics.DEVICE_ERROR, m_lDeviceError.getValueBigDecimal());
						addToHistory(AdapterStatistics.IO_COUNT, m_lIOCount.getValueBigDecimal());
						addToHistory(AdapterStatistics.IO_PER_SEC, m_lIOPerSec.getValueBigDecimal());
						addToHistory(AdapterStatistics.RESET, m_lReset.getValueBigDecimal());
											
						if (!isTabularView) {
							refreshGraphs();
						}
						updateStatsTable();
						
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					
					}
				} else {
					MainEntryPoint
							.getService()
							.warn(
									"ResetStatsData request failed with no data returned!",
									CallBackUtil.callBackTrace);
				}
			}

			public void onFailure(Throwable caught) {
				m_RequestPending = false;
				m_StopButton.setEnabled(true);
				m_ResetButton.setEnabled(true);
			}
		};
		// This shares m_RequestPending with polling. A reset is ignored while a poll is
		// outstanding, and poll ticks are dropped while the reset is outstanding.
		if (!m_RequestPending) {
			m_StopButton.setEnabled(false);
			m_ResetButton.setEnabled(false);
			// Issue the reset request
			StatisticsRequest request = new StatisticsRequest();
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			System.arraycopy(m_Host.getHostName().toCharArray(), 0,
					request.acName, 0, m_Host.getHostName().length());

			MainEntryPoint.getService().ResetStatsData(
					m_Host.getHostName(), request, callbackResetStatsData);
			m_RequestPending = true;
		}

	}
	
	
	
	// Graphing data
	boolean isTabularView = true;
	
	/**
	 * Holds either the stats table or the two rows of three graph panels, depending on the current
	 * view.
	 */
	SansurferBoxPanel mainPanel = new SansurferBoxPanel();
	HorizontalPanel graphicalPanel1 = new HorizontalPanel();
	HorizontalPanel graphicalPanel2 = new HorizontalPanel();
	QAreaChart qAreaChart = null;
	/**
	 * Samples per statistic type, oldest first, at most five each. Each list is passed to the
	 * chart when that statistic is drawn.
	 */
	private Map<Integer, List<AbstractDataElement>> history = new HashMap<Integer, List<AbstractDataElement>>();
	/**
	 * Current high/low limits per statistic type. New samples, the graph panels' text boxes, the
	 * Set buttons and sendAlarms all read this map.
	 */
	private Map<Integer, Threshold> thresholds = new HashMap<Integer, Threshold>();

	VerticalPanel mainVPanel = new VerticalPanel();

	// Statistic type currently being drawn, used when raising alarms
	int m_Type;


	/**
	 * Swaps views. Going graphical removes the table and counter label and adds the two graph
	 * rows. In both directions the button panel is removed and re-added so it stays at the bottom.
	 * The chart is created on the first switch only. All six graphs are then drawn from the
	 * history gathered so far.
	 */
	private void handleToggleView() {
		if (isTabularView) {
			isTabularView = false;
			m_ToggleViewButton.setText("Tabular");
			mainPanel.remove(m_StatsTable);
			mainVPanel.remove(m_CounterLabel);
			mainVPanel.remove(m_ButtonPanel);
			mainPanel.add(graphicalPanel1);
			mainPanel.add(graphicalPanel2);
			mainVPanel.add(m_ButtonPanel);
		
			// Chart slots are looked up by fixed widget index, which must match the order used in
			// prepareGraphicPanel. The first row is controller errors, IO count, device errors;
			// the second is IOPS, resets, bytes per second.
			if (qAreaChart == null) {
				Map<Integer, HorizontalPanel> panels = new HashMap<Integer, HorizontalPanel>();
				panels.put(AdapterStatistics.CONTROLLER_ERROR,
						((GraphPanel) graphicalPanel1.getWidget(0)).getHorizontalPanel());
				panels.put(AdapterStatistics.IO_COUNT,
						((GraphPanel) graphicalPanel1.getWidget(1)).getHorizontalPanel());
				panels.put(AdapterStatistics.DEVICE_ERROR,
						((GraphPanel) graphicalPanel1.getWidget(2)).getHorizontalPanel());
				panels.put(AdapterStatistics.IO_PER_SEC,
						((GraphPanel) graphicalPanel2.getWidget(0)).getHorizontalPanel());
				panels.put(AdapterStatistics.RESET,
						((GraphPanel) graphicalPanel2.getWidget(1)).getHorizontalPanel());
				panels.put(AdapterStatistics.BYTES_PER_SEC,
						((GraphPanel) graphicalPanel2.getWidget(2)).getHorizontalPanel());
				qAreaChart = new QAreaChart(NUMBER_OF_STATS_PARAMETERS, "280px", "200px", true);
				qAreaChart.addCharts(panels);
			}
			renderGraphs();
		} else {
			isTabularView = true;
			m_ToggleViewButton.setText("Graphical");
			mainPanel.remove(graphicalPanel1);
			mainPanel.remove(graphicalPanel2);
			mainVPanel.remove(m_ButtonPanel);
			mainPanel.add(m_StatsTable);
			mainVPanel.add(m_CounterLabel);
			mainVPanel.add(m_ButtonPanel);
		}
	}

	/**
	 * Draws each statistic's history into its slot and then recolours its panel. m_Type is set
	 * before each draw so that sendAlarms, reached through setStyle, can trace which graph was
	 * being drawn.
	 */
	private void renderGraphs() {
		m_Type = AdapterStatistics.CONTROLLER_ERROR;
		qAreaChart.draw(history.get(AdapterStatistics.CONTROLLER_ERROR),
				AdapterStatistics.CONTROLLER_ERROR, "HBA Port Errors");
		((GraphPanel) graphicalPanel1.getWidget(0)).setStyle();
		
		m_Type = AdapterStatistics.IO_COUNT;
		qAreaChart.draw(history.get(AdapterStatistics.IO_COUNT),
				AdapterStatistics.IO_COUNT, "IO Count");
		((GraphPanel) graphicalPanel1.getWidget(1)).setStyle();
		
		m_Type = AdapterStatistics.DEVICE_ERROR;
		qAreaChart.draw(history.get(AdapterStatistics.DEVICE_ERROR),
				AdapterStatistics.DEVICE_ERROR, "Device Errors");
		((GraphPanel) graphicalPanel1.getWidget(2)).setStyle();

		m_Type = AdapterStatistics.IO_PER_SEC;
		qAreaChart.draw(history.get(AdapterStatistics.IO_PER_SEC),
				AdapterStatistics.IO_PER_SEC, "IOPS");
		((GraphPanel) graphicalPanel2.getWidget(0)).setStyle();
		
		m_Type = AdapterStatistics.RESET;
		qAreaChart.draw(history.get(AdapterStatistics.RESET),
				AdapterStatistics.RESET, "Reset");
		((GraphPanel) graphicalPanel2.getWidget(1)).setStyle();
		
		m_Type = AdapterStatistics.BYTES_PER_SEC;
		qAreaChart.draw(history.get(AdapterStatistics.BYTES_PER_SEC),
				AdapterStatistics.BYTES_PER_SEC, "BPS");
		((GraphPanel) graphicalPanel2.getWidget(2)).setStyle();
	}

	/**
	 * Every poll redraws all six graphs, not only the ones whose values changed.
	 */
	private void refreshGraphs() {
		renderGraphs();
	}

	/**
	 * Redraws a single graph after its limits are edited; unknown types do nothing. It needs
	 * qAreaChart, which exists once the graphical view has been opened, and only that view shows
	 * the Set buttons.
	 */
	private void refreshGraph(int statistic) {
		switch (statistic) {
		case AdapterStatistics.CONTROLLER_ERROR:
			qAreaChart.draw(history.get(AdapterStatistics.CONTROLLER_ERROR),
					AdapterStatistics.CONTROLLER_ERROR, "HBA Port Errors");
			((GraphPanel) graphicalPanel1.getWidget(0)).setStyle();
			break;
		case AdapterStatistics.IO_COUNT:
			qAreaChart.draw(history.get(AdapterStatistics.IO_COUNT),
					AdapterStatistics.IO_COUNT, "IO Count");
			((GraphPanel) graphicalPanel1.getWidget(1)).setStyle();
			break;
		case AdapterStatistics.DEVICE_ERROR:
			qAreaChart.draw(history.get(AdapterStatistics.DEVICE_ERROR),
					AdapterStatistics.DEVICE_ERROR, "Device Errors");
			((GraphPanel) graphicalPanel1.getWidget(2)).setStyle();
			break;
		case AdapterStatistics.IO_PER_SEC:
			qAreaChart.draw(history.get(AdapterStatistics.IO_PER_SEC),
					AdapterStatistics.IO_PER_SEC, "IOPS");
			((GraphPanel) graphicalPanel2.getWidget(0)).setStyle();
			break;
		case AdapterStatistics.RESET:
			qAreaChart.draw(history.get(AdapterStatistics.RESET),
					AdapterStatistics.RESET, "Reset");
			((GraphPanel) graphicalPanel2.getWidget(1)).setStyle();
			break;
		case AdapterStatistics.BYTES_PER_SEC:
			qAreaChart.draw(history.get(AdapterStatistics.BYTES_PER_SEC),
					AdapterStatistics.BYTES_PER_SEC, "BPS");
			((GraphPanel) graphicalPanel2.getWidget(2)).setStyle();
			break;
		default:
			break;
		}
	}

	/**
	 * Creates the list on first use and appends a new sample. The list is capped at five: with
	 * five entries the oldest is removed before the add, so the size goes 5 → 4 → 5.
	 */
	private void addToHistory(int statistic, BigDecimal value) {
		if (!history.containsKey(statistic)) {
			List<AbstractDataElement> historyPerStatistic = new ArrayList<AbstractDataElement>();
			history.put(statistic, historyPerStatistic);
		}

		List<AbstractDataElement> historyPerStatistic = history.get(statistic);
		AdapterStatistics elementHistory = new AdapterStatistics(value, statistic);

		if (historyPerStatistic.size() > 4) {
			historyPerStatistic.remove(0);
		}
		historyPerStatistic.add(elementHistory);
	}

	/**
	 * One value of a statistic, with the time it was created or last set and its own high/low
	 * limits. The limits are taken from thresholds when the object is built.
	 */
	private class AdapterStatistics extends AbstractDataElement {

		/**
		 * Type codes 1..6. They are the keys of history and thresholds and identify each chart to
		 * QAreaChart.
		 */
		public static final int CONTROLLER_ERROR = 1;
		public static final int IO_COUNT = 2;
		public static final int DEVICE_ERROR = 3;
		public static final int IO_PER_SEC = 4;
		public static final int RESET = 5;
		public static final int BYTES_PER_SEC = 6;

		private BigDecimal upperThreshold = new BigDecimal(0);
		private BigDecimal lowerThreshold = new BigDecimal(0);

		private BigDecimal statistic = null;
		private Date timeStamp = null;
		private boolean isThresholdEnabled = false;
		public AdapterStatistics(BigDecimal statistic, int type) {
			super();
			this.statistic = statistic;
			this.timeStamp = new Date();
			//Get Threshold Set ..
			if (thresholds != null && thresholds.containsKey(type)) {
				this.upperThreshold = thresholds.get(type).getHigh();
				this.lowerThreshold =  thresholds.get(type).getLow();
			}
		}
		
		public String getTimeStampHour() {
			return hourFormat.format(timeStamp);
		}
		
		public String getTimeStampSeconds() {
			return secFormat.format(timeStamp);
		}

		public BigDecimal getValue() {
			return this.statistic;
		}

		public BigDecimal getValueBigDecimal() {
			return this.statistic;
		}		
		
		/**
		 * Replaces the value and refreshes the timestamp but keeps the limits.
		 */
		public void setStatistics(BigDecimal statistic) {
			this.statistic = statistic;
			this.timeStamp = new Date();
		}
		
		public BigDecimal getUpperThreshold() {
			return upperThreshold;
		}

		public BigDecimal getLowerThreshold() {
			return lowerThreshold;
		}

		/**
		 * Checks strictly outside the range, since BigDecimal.compareTo returns 1 only when
		 * greater and -1 only when less. With a high limit of 50, a value of 50 is inside and 51
		 * is over. With the zero defaults, any positive value counts as over.
		 */
		public boolean isOverThreshold() {
			return ((getValueBigDecimal().compareTo(getUpperThreshold()) == 1)||(getValueBigDecimal().compareTo(getLowerThreshold()) == -1));
		}
		
		/**
		 * sendAlarms uses this and isUnderLimit to choose between the high-limit and low-limit
		 * messages.
		 */
		private boolean isOverLimit() {
			return (getValueBigDecimal().compareTo(getUpperThreshold()) == 1);
		}
		
		private boolean isUnderLimit() {
			return (getValueBigDecimal().compareTo(getLowerThreshold()) == -1);
		}
		
		public void setUpperThreshold(BigDecimal upperThreshold) {
			this.upperThreshold = upperThreshold;
		}

		public void setLowerThreshold(BigDecimal lowerThreshold) {
			this.lowerThreshold = lowerThreshold;
		}

		@Override
		public boolean isThresholdEnabled() {
			return isThresholdEnabled;
		}

		public void setThresholdEnabled(boolean isThresholdEnabled) {
			this.isThresholdEnabled = isThresholdEnabled;
		}
	}


	/**
	 * Chart card for one statistic: a header, a 280x215 slot that the chart draws into, and
	 * High/Low boxes with a Set button. It starts green. setStyle turns it red and raises an alarm
	 * when the chart reports the statistic outside its limits.
	 */
	public class GraphPanel extends VerticalPanel {
		private int statistic = 0;

		HorizontalPanel labelPanel = new HorizontalPanel();

		SANsurferStaticLabel header = new SANsurferStaticLabel();
		SANsurferStaticLabel statValueLabel = new SANsurferStaticLabel();
		HorizontalPanel hp = new HorizontalPanel();

		SANsurferStaticLabel highLabel = new SANsurferStaticLabel("High");
		
		TextBox textBoxHigh = new TextBox();
		SANsurferStaticLabel lowLabel = new SANsurferStaticLabel("Low");
		TextBox textBoxLow = new TextBox();
		HorizontalPanel thresholdPanel = new HorizontalPanel();
		SANsurferButton setThreshold = new SANsurferButton("Set");
		public GraphPanel(int statistic, String label) {
			this.statistic = statistic;
			init(label);
		}

		public void init(String label) {
			// add headers
			header.setText(label);

			labelPanel.setWidth("100%");
			labelPanel.add(header);
			labelPanel.add(statValueLabel);

			add(labelPanel);

			labelPanel.setCellHorizontalAlignment(header, HasHorizontalAlignment.ALIGN_CENTER);
			labelPanel.setCellHorizontalAlignment(statValueLabel, HasHorizontalAlignment.ALIGN_CENTER);
			labelPanel.setSpacing(4);
			// add boxes, assuming charts 280x200

			setSize("280px", "225px");

			hp.setSize("280px", "215px");

			add(hp);
			thresholdPanel.setWidth("250px");
			highLabel.setWidth("35px");
			textBoxHigh.setWidth("50px");
			lowLabel.setWidth("35px");
			textBoxLow.setWidth("50px");
			setThreshold.setWidth("50px");

			// The boxes are filled from the map, so populateThresholdMap must have run before this
			// panel is built.
			if (thresholds != null) {
				Threshold threshold = thresholds.get(statistic);
				if (threshold != null) {
					textBoxHigh.setValue(String.valueOf(threshold.getHigh()));
					textBoxLow.setValue(String.valueOf(threshold.getLow()));
				}
			}

			thresholdPanel.add(highLabel);
			thresholdPanel.add(textBoxHigh);
			thresholdPanel.add(lowLabel);
			thresholdPanel.add(textBoxLow);
			thresholdPanel.add(setThreshold);
			thresholdPanel.setSpacing(2);
			add(thresholdPanel);
			setThreshold.addClickHandler(setButtonClickHandler);
			setStyleName("sansurfer-GraphPanel-Green");
		}

		public HorizontalPanel getHorizontalPanel() {
			return hp;
		}
		

		/**
		 * Parses High first and reads Low only if High is valid, so a bad number gives one alert
		 * and changes nothing. A negative value is ignored for that side alone; for example, High
		 * 100 with Low -5 sets only the high limit. Accepted limits go into the map and into every
		 * stored sample of this statistic, then the graph is redrawn.
		 */
		ClickHandler setButtonClickHandler = new ClickHandler() {
			public void onClick(ClickEvent event) {
				long high;
				long low = 0;
				boolean hasErrors = false;
				try {
					high = Long.parseLong(textBoxHigh.getValue());
				} catch(NumberFormatException nfe) {
					Window.alert("Invalid threshold");
					hasErrors = true;
					high = 0;
				}
				if (!hasErrors) {
					try {
						low = Long.parseLong(textBoxLow.getValue());
					} catch (NumberFormatException nfe) {
						Window.alert("Invalid threshold");
						hasErrors = true;
					}
				}
				if (!hasErrors) {
					BigDecimal highValue = null;
					BigDecimal lowValue = null;
					
					if (high >= 0) {
						highValue = new BigDecimal(high);
						if (thresholds != null) {
							Threshold threshold = thresholds.get(statistic);
							if (threshold != null) {
								threshold.setHigh(highValue);
							}
						}
					}

					if (low >= 0) {
						lowValue = new BigDecimal(low);
						if (thresholds != null) {
							Threshold threshold = thresholds.get(statistic);
							if (threshold != null) {
								threshold.setLow(lowValue);
							}
						}
					}
					
					// Need to set thresholds for all the existing objects in 
					//   the history list
					List<AbstractDataElement> statHistory = history.get(statistic);
					// Stored samples keep their own limits, so each one is updated here. Samples
					// added later take the new limits from the map.
					if (statHistory != null && thresholds !=null) {
						Threshold threshold = thresholds.get(statistic);
						if (threshold != null) {
							if (highValue != null) {
								threshold.setHigh(highValue);
							}
							if (lowValue != null) {
								threshold.setLow(lowValue);
							}
						}
						for (int i = 0; i < statHistory.size(); i++) {
							if (highValue != null) {
								((AdapterStatistics)statHistory.get(i)).setUpperThreshold(highValue);
							}
							if (lowValue != null) {
								((AdapterStatistics)statHistory.get(i)).setLowerThreshold(lowValue);
							}
						}
					}
					
					refreshGraph(statistic);
				}
			}
		};

		public void removeAll() {
			remove(hp);
			remove(thresholdPanel);
		}
		
		public void removeGraphs() {
			hp.remove(0);
		}
		
		/**
		 * Runs after each draw. A red panel also sends an alarm, so an audit entry is written on
		 * every poll for as long as the value stays outside its limits.
		 */
		public void setStyle() {
			if (qAreaChart.isOverThreshold(statistic)) {
				setStyleName("sansurfer-GraphPanel-Red");
				sendAlarms(statistic);
			} else {
				setStyleName("sansurfer-GraphPanel-Green");
			}
		}

		public void setValueText(String text) {
			statValueLabel.setText(text);
		}
	}
	
	/**
	 * Builds an audit-log message when the live value of the given statistic is above its high
	 * limit, or else below its low limit. The comparison runs before the map's limits are copied
	 * into the live object, so it uses the limits that object already held. An unknown type leaves
	 * the object null, and nothing happens.
	 */
	private void sendAlarms(int staticstic) {
		boolean overThreshold = false;
		boolean underThreshold = false;
		AdapterStatistics staticsticObject =  null;
		String type;
		// The statistic is chosen from the argument, which also drives the threshold lookup and
		// the trace, so it matches the graph panel that raised the alarm.
		switch (staticstic) {
			case AdapterStatistics.BYTES_PER_SEC: {
				type = HBAConstants.getString("stat_bps");
				staticsticObject = m_lBytesPerSec;
				break;
			}
			case AdapterStatistics.CONTROLLER_ERROR: {
				type = HBAConstants.getString("stat_ad_err");
				staticsticObject = m_lControllerError;
				break;
			}
			case AdapterStatistics.DEVICE_ERROR: {
				type = HBAConstants.getString("stat_dev_err");
				staticsticObject = m_lDeviceError;
				break;
			}
			case AdapterStatistics.IO_COUNT: {
				type = HBAConstants.getString("stat_ioc");
				staticsticObject = m_lIOCount;
				break;
			}
			case AdapterStatistics.IO_PER_SEC: {
				type = HBAConstants.getString("stat_iops");
				staticsticObject = m_lIOPerSec;
				break;
			}
			case AdapterStatistics.RESET: {
				type = HBAConstants.getString("stat_reset");
				staticsticObject = m_lReset;
				break;
			}
			default: {
				type = "Unknown type: ";
			}
		}
		
		if (staticsticObject != null) {
			overThreshold = staticsticObject.isOverLimit();
			if (!overThreshold) {
				underThreshold = staticsticObject.isUnderLimit();
			}

			
			String description = "";
			
			Threshold threshold = thresholds.get(staticstic);
			if (threshold != null) {
				staticsticObject.setUpperThreshold(threshold.getHigh());
				staticsticObject.setLowerThreshold(threshold.getLow());
			}

			if (overThreshold) {
				description = type + HBAConstants.getString("Stats_Max_Threshold_Crossed")
						+ HBAConstants.getString("High_") +": " + String.valueOf(staticsticObject.getUpperThreshold())
						+ ". " + HBAConstants.getString("Current") + ": " + staticsticObject.getValue();
			} else if (underThreshold) {
				description = type + HBAConstants.getString("Stats_Min_Threshold_Crossed")
						+ HBAConstants.getString("Low_") + ": " + String.valueOf(staticsticObject.getLowerThreshold())
						+ ". " + HBAConstants.getString("Current") + ": " + staticsticObject.getValue();;
			}
			
			
			// An entry is logged with the adapter's unique ID, or "All" when there is no adapter.
			// When no limit was crossed, only a level-400 trace is sent.
			if (!description.isEmpty() && m_Host != null) {
				String adapterUniqueId = "All";
				if (this.m_Adapter != null) {
					adapterUniqueId = m_Adapter.getUniqueID();
				}
				AuditLogUtilities.createEntry(m_Host.getHostName(), adapterUniqueId, "All", description, 1);
				
			} else {
				MainEntryPoint.getService().traceAt(
						400,
						"AdapterStatisticsTabPanel/sendAlarms begins with m_Type: " + m_Type + ", staticstic: " + staticstic,
						CallBackUtil.callBackTrace);				
			}
		}
	}


	/**
	 * High and low threshold of a statistic.
	 */
	public class Threshold {
		private BigDecimal high = null;
		private BigDecimal low = null;

		public Threshold(BigDecimal high, BigDecimal low) {
			this.high = high;
			this.low = low;
		}

		public BigDecimal getHigh() {
			return high;
		}

		public BigDecimal getLow() {
			return low;
		}
		
		public void setHigh(BigDecimal high) {
			this.high = high;
		}

		public void setLow(BigDecimal low) {
			this.low = low;
		}

	}
	
	/**
	 * Default limits: high 50 for controller errors, device errors and resets, 50000 for IO count,
	 * 1000 for IOPS and 10000 for bytes per second. Every low is 0. The bytes-per-second limit is
	 * compared with the scaled value, so a raw 1 on Linux, scaled to 1048576, is already over
	 * 10000.
	 */
	private void populateThresholdMap() {
		thresholds.put(AdapterStatistics.CONTROLLER_ERROR, new Threshold(new BigDecimal(50), new BigDecimal(0)));
		thresholds.put(AdapterStatistics.BYTES_PER_SEC, new Threshold(new BigDecimal(10000), new BigDecimal(0)));
		thresholds.put(AdapterStatistics.DEVICE_ERROR, new Threshold(new BigDecimal(50), new BigDecimal(0)));
		thresholds.put(AdapterStatistics.IO_COUNT, new Threshold(new BigDecimal(50000), new BigDecimal(0)));
		thresholds.put(AdapterStatistics.IO_PER_SEC, new Threshold(new BigDecimal(1000), new BigDecimal(0)));
		thresholds.put(AdapterStatistics.RESET, new Threshold(new BigDecimal(50), new BigDecimal(0)));
	}
	
	/**
	 * Adds the six panels, three per row, in the order that handleToggleView and renderGraphs
	 * index them by widget position.
	 */
	public void prepareGraphicPanel() {
		GraphPanel vp1 = new GraphPanel(AdapterStatistics.CONTROLLER_ERROR, "HBA Port Errors");
		graphicalPanel1.add(vp1);

		GraphPanel vp2 = new GraphPanel(AdapterStatistics.IO_COUNT, "IO Count");
		graphicalPanel1.add(vp2);
		
		GraphPanel vp3 = new GraphPanel(AdapterStatistics.DEVICE_ERROR, "Device Errors");
		graphicalPanel1.add(vp3);
		
		GraphPanel vp4 = new GraphPanel(AdapterStatistics.IO_PER_SEC, "IOPS");
		graphicalPanel2.add(vp4);
		
		GraphPanel vp5 = new GraphPanel(AdapterStatistics.RESET, "Reset");
		graphicalPanel2.add(vp5);

		GraphPanel vp6 = new GraphPanel(AdapterStatistics.BYTES_PER_SEC, "BPS");
		graphicalPanel2.add(vp6);
		
		graphicalPanel1.setSpacing(4);
		graphicalPanel2.setSpacing(4);
	}
	
    //*****************************************************************************/
	//	Private Methods
	//*****************************************************************************/
    /**
     * remove the loading image panel.
     */
    private void removeLoadingImagePane() {
        // In GWT, removing a widget that is not a child returns false. So calls after the first
        // removal have no effect.
        if (mainVPanel != null && m_LoadingImagePanel!=null) {
           mainVPanel.remove(m_LoadingImagePanel);
        }
    }
    /**
     * Built with the other field initializers before the constructor body runs, so
     * showLoadingImage in jbInit finds it non-null.
     */
    LoadingImagePanel m_LoadingImagePanel = new LoadingImagePanel();
    /**
     * show the loading image panel.
     */
    private void showLoadingImage() {
        if (mainVPanel != null && m_LoadingImagePanel!=null) {
            mainPanel.setCellHorizontalAlignment(m_LoadingImagePanel, HasHorizontalAlignment.ALIGN_CENTER);
            mainVPanel.add(m_LoadingImagePanel);
        }
    }
    
}
