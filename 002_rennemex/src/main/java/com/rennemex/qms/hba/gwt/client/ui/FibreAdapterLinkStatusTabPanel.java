/*
 * Displays link error counters for one Fibre Channel adapter port and its attached devices in one
 * or two sortable tables, fetched asynchronously through the GetLinkStatus service. Each response
 * whose head entry has a zero status reaches the tables the same way: the callback stores the list
 * in a field, and an update method then asks getValueAt or getValueAtFCoE for each cell. Those
 * methods map the row to the port or a device, find the matching list entry and format one
 * counter. On ports classed as FCoE at construction (m_bSchultz), the response's head entry feeds
 * a one-row port table and the rest feed the device table. Reset copies the counters into the
 * baseline array current, and later "current" refreshes subtract that baseline before display. A
 * pending flag keeps a second request from going out while one is outstanding, and a repeating
 * timer can drive total refreshes.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LinkStatusEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LinkStatusList;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

/**
 * GUI for the Link Statistics Tab for a Fibre adapter.
 *
 */
public class FibreAdapterLinkStatusTabPanel extends VerticalPanel {

	/** Default polling interval for auto refresh. */
	public static final int DEFAULT_STAT_POLL_INTERVAL = 5000;

	/** The header panel showing the Host, Port, Port_Name, WWNN, WWPN */
	AdapterInfoTopPanel m_HeaderPanel = null;

	/** The Adapter. */
	private Adapter m_PortAdapter = null;

	/** The Host. */
	private Host m_Host = null;

	/** The Devices. */
	private Device[] m_Devices = null;

	Label m_ImageLabel = new Label();

	/** The Link Status table. */
	QSortableTableV2 m_linkStatusjTable = new QSortableTableV2();

	/** The FCoE table. */
	QSortableTableV2 m_fcoejTable = new QSortableTableV2();

	/** Button to change poll parameters for auto refresh. */
	private SANsurferButton m_SetRateButton = new SANsurferButton(
			HBAConstants.getString("stat_rate"));

	/** Refresh current stats. */
	SANsurferButton refreshCurrentjButton = new SANsurferButton(
			HBAConstants.getString("Refresh_Current"));

	/** Refresh total stats. */
	SANsurferButton refreshTotaljButton = new SANsurferButton(
			HBAConstants.getString("Refresh_Total"));

	/** Button to reset the current data to zero. */
	SANsurferButton resetCurrentjButton = new SANsurferButton(
			HBAConstants.getString("Reset_Current"));

	/** Checkbox to enable auto refresh. */
	private SansurferCheckBox m_PlotBox = new SansurferCheckBox(
			HBAConstants.getString("stat_auto"));

	/** Is Auto Refreshing Total. */
	@SuppressWarnings("unused")
	private boolean m_bAutoRefreshTotal = true;

	/** Is a request pending. */
	private boolean m_requestPending = false;

	/** The button panel. */
	HorizontalPanel m_ButtonPanel = new HorizontalPanel();

	/** Current data. */
	int[][] current = null;

	/** The automation test driver. */
	private AutomationTestDriver testDriver = AutomationTestDriver.get();

	/** The list for link status. */
	LinkStatusList m_statusList = null;

	/** The status list for fcoe. */
	LinkStatusList m_fcoeStatusList = null;

	/** The clone status list. */
	LinkStatusList m_cloneStatusList = null;

	/**
	 * Holds the previous m_statusList while a current refresh draws differences, so the totals can
	 * be put back afterwards.
	 */
	LinkStatusList m_tempstatusList = null;

	/**
	 * Holds the previous m_fcoeStatusList during a current refresh on FCoE ports.
	 */
	LinkStatusList m_tempfcoeStatusList = null;

	/**
	 * Holds the previous m_cloneStatusList during a current refresh on FCoE ports.
	 */
	LinkStatusList m_tempcloneStatusList = null;

	/** To get the Adapter Sub system ID vendor, ID. */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	/**
	 * Repeating timer behind auto refresh; it is started and cancelled by ControlListener and
	 * rescheduled by the rate dialog.
	 */
	LinkStatusTimer m_Timer = new LinkStatusTimer();

	/** Is Schultz. */
	private boolean m_bSchultz = false;

	/**
	 * The Constructor.
	 *
	 * @param portAdapter
	 *            Fibre Adapter to start with.
	 */
	public FibreAdapterLinkStatusTabPanel(FibreAdapter portAdapter) {
		// jbInit reads both fields, and the host name goes with every link status request, so they
		// must be set before jbInit runs.
		m_PortAdapter = portAdapter;
		m_Host = portAdapter.getHost();

		// Any exception during layout or the first request is printed and swallowed, leaving the
		// panel as far as jbInit got.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For the garbage collector.
	 */
	@Override
	protected void finalize() throws Throwable {
		m_ImageLabel = null;
		super.finalize();
	}

	/**
	 * Callback for the server rpc needed to display exception stack trace in
	 * case of an exception.
	 */
	final AsyncCallback callBackTrace = new AsyncCallback() {
		// Success is ignored; this callback only gives warn messages sent to the server somewhere
		// to print failures.
		public void onSuccess(Object result) {
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	};

	/**
	 * Returns the value to show at the given cell of the link status table.
	 * Row 0 is the adapter port (unless it is a Schultz port), the other rows
	 * are its devices.
	 *
	 * @param row
	 *            Row
	 * @param col
	 *            Column
	 *
	 * @return Object Value at the given row and column
	 */
	public Object getValueAt(int row, int col) {
		Adapter adapter = null;
		Device device = null;

		LinkStatusEntry entry = null;

		// Non-FCoE layout: data row 0 is the port and row r > 0 is m_Devices[r - 1]. The FCoE
		// layout has no port row here, so row r is m_Devices[r]; the port counters appear through
		// getValueAtFCoE instead.
		if (row == 0 && !m_bSchultz) {
			adapter = m_PortAdapter;
		} else {
			int iIndex = row - 1;
			if (m_bSchultz) {
				iIndex = row;
			}
			device = m_Devices[iIndex];
		}

		// In FCoE mode the list without the port's head entry is used, so its index 0 lines up
		// with m_Devices[0].
		LinkStatusList statusList;
		if (m_bSchultz) {
			statusList = m_cloneStatusList;
		} else {
			statusList = m_statusList;
		}

		if (statusList != null) {
			entry = statusList.value;
			// The port only ever comes from row 0, so this loop never advances and the port takes
			// the head entry of the list.
			if (adapter != null) {
				for (int i = 0; i < row; i++) {
					if (entry == null) {
						entry = null;
						break;
					}
					entry = entry.next;
				}

			} else if (device == null) {
				// A null slot in the device array is reported to the server and gives a null cell
				// value.
				MainEntryPoint
						.getService()
						.warn(
								"The device is null, should not happen!",
								callBackTrace);
				return null;
			} else {
				Adapter checkAdapter = device.getAdapter();
				Host checkHost = null;
				if (checkAdapter != null) {
					checkHost = checkAdapter.getHost();
				}

				// On Linux hosts entries are matched by position, walking row steps from the head;
				// for example non-FCoE row 2 skips the port entry and the first device to land on
				// the third entry. A list shorter than that ends on null, which the getters show
				// as zeros.
				if (checkHost != null && checkHost.isLinuxHost()) {
					for (int i = 0; i < row; i++) {
						if (entry == null) {
							entry = null;
							break;
						}
						entry = entry.next;
					}
				} else {
					// Other hosts match by loop ID: the first entry whose wLoopID equals the
					// device's loop ID is used, and with no match entry ends null so every counter
					// column reads 0.
					while (entry != null) {
						if (entry.wLoopID == device.getLoopId()) {
							break;
						}
						entry = entry.next;
					}
				}
			}

		}
		return getColumnValue(adapter, device, entry, col);
	}

	/**
	 * Maps a device table column to a value: 0 is the port name, 1 to 6 are the six counters in
	 * the order of the headers added in jbInit, and 99 returns the Device itself for
	 * findRowwithLoopID. Any other column yields null.
	 */
	private Object getColumnValue(Adapter adapter, Device device,
			LinkStatusEntry entry, int col) {
		switch (col) {
		case 0:
			return getWWPN(adapter, device);

		case 1:

			return getLinkFailureCount(entry);

		case 2:
			return getLossOfSyncCount(entry);

		case 3:
			return getLossOfSignalCount(entry);

		case 4:
			return getInvalidCRCCount(entry);

		case 5:
			return getProtoErrorCount(entry);

		case 6:
			return getInvalidTxWordCount(entry);

		case 99:
			return device;

		}

		return null;
	}

	/**
	 * Returns the value to show at the given cell of the FCoE table.
	 *
	 * @param row
	 *            Row
	 * @param col
	 *            Column
	 *
	 * @return Object Value of the cell
	 */
	public Object getValueAtFCoE(int row, int col) {
		Adapter adapter = null;
		Device device = null;
		LinkStatusEntry entry = null;
		// There is no FCoE remapping here: row 0 is the port and row r is m_Devices[r - 1]. The
		// only caller in this class asks for row 0 alone.
		if (row == 0) {
			adapter = m_PortAdapter;
		} else {
			device = m_Devices[row - 1];
		}

		// The list built by the response callbacks holds one entry, the port's, so row 0 reads it
		// directly.
		if (m_fcoeStatusList != null) {
			entry = m_fcoeStatusList.value;

			if (adapter != null) {
				for (int i = 0; i < row; i++) {
					if (entry == null) {
						entry = null;
						break;
					}
					entry = entry.next;
				}

			} else if (device == null) {
				MainEntryPoint
						.getService()
						.warn(
								"The device is null, should not happen!",
								callBackTrace);
				return null;
			} else {
				Adapter checkAdapter = device.getAdapter();
				Host checkHost = null;
				if (checkAdapter != null) {
					checkHost = checkAdapter.getHost();
				}

				if (checkHost != null && checkHost.isLinuxHost()) {
					for (int i = 0; i < row; i++) {
						if (entry == null) {
							entry = null;
							break;
						}
						entry = entry.next;
					}
				} else {
					while (entry != null) {
						if (entry.wLoopID == device.getLoopId()) {
							break;
						}
						entry = entry.next;
					}
				}
			}

		}

		// Column 1 is link failures, 2 loss of sync, 3 primitive sequence protocol errors and 4
		// invalid CRC; columns outside 0 to 4 give null.
		switch (col) {
		case 0:
			return getWWPN(adapter, device);

		case 1:
			return getLinkFailureCount(entry);

		case 2:
			return getLossOfSyncCount(entry);

		case 3:
			return getProtoErrorCount(entry);

		case 4:
			return getInvalidCRCCount(entry);

		}

		return null;
	}

	/**
	 * Applies the header and row styles and alignment to the link status
	 * table.
	 */
	private void decorateLinkStatsTable() {

		// Called after each value update, so header and row styles are applied again to whatever
		// rows the table has at that moment.
		HTMLTable.RowFormatter rowFormatter = m_linkStatusjTable
				.getRowFormatter();

		/** Set the table header style. */
		rowFormatter.setStyleName(0, MainEntryPoint.instance()
				.getTableHeaderStyle());

		HTMLTable.CellFormatter cellFormatter = m_linkStatusjTable
				.getCellFormatter();

		/** Headers style. */
		for (int colIndex = 0; colIndex < 7; colIndex++) {
			// Set the header style.
			cellFormatter.setStyleName(0, colIndex, "headerStyle");

			// set the alignment
			cellFormatter.setAlignment(0, colIndex,
					HasHorizontalAlignment.ALIGN_CENTER,
					HasVerticalAlignment.ALIGN_MIDDLE);
		}

		/** rowIndex will start from the first row. */
		for (int rowIndex = 1; rowIndex <= m_linkStatusjTable.getRowCount() - 1; rowIndex++) {
			// Set default style.
			if (rowIndex % 2 == 0) {
				// Data rows alternate by parity: rows 2, 4 and so on get customRowStyle, rows 1, 3
				// and so on get tableRow.
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			} else {
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}

			for (int colIndex = 0; colIndex < 7; colIndex++) {

				/** Data row format. */
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");

				// The port name column is left aligned and the six counter columns right aligned.
				if (colIndex == 0) {
					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_LEFT,
							HasVerticalAlignment.ALIGN_MIDDLE);
				} else if (colIndex == 1 || colIndex == 2 || colIndex == 3
						|| colIndex == 4 || colIndex == 5 || colIndex == 6) {

					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_RIGHT,
							HasVerticalAlignment.ALIGN_MIDDLE);
				}
			}

		}

	}

	/**
	 * Applies the header and row styles and alignment to the FCoE table.
	 */
	private void decorateFCoETable() {

		// Same scheme as decorateLinkStatsTable, over the five FCoE columns.
		HTMLTable.RowFormatter rowFormatter = m_fcoejTable.getRowFormatter();

		/** Set the table header style. */
		rowFormatter.setStyleName(0, MainEntryPoint.instance()
				.getTableHeaderStyle());

		HTMLTable.CellFormatter cellFormatter = m_fcoejTable.getCellFormatter();

		/** Headers style. */
		for (int colIndex = 0; colIndex < 5; colIndex++) {
			// Set the header style.
			cellFormatter.setStyleName(0, colIndex, "headerStyle");

			// set the alignment
			cellFormatter.setAlignment(0, colIndex,
					HasHorizontalAlignment.ALIGN_CENTER,
					HasVerticalAlignment.ALIGN_MIDDLE);
		}

		/** rowIndex will start from the first row. */
		for (int rowIndex = 1; rowIndex <= m_fcoejTable.getRowCount() - 1; rowIndex++) {
			// Set default style.
			if (rowIndex % 2 == 0) {
				// Even data rows take customRowStyle and odd ones tableRow, as in the device
				// table.
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			} else {
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}

			for (int colIndex = 0; colIndex < 5; colIndex++) {

				/** Data row format. */
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");

				// Port name left aligned, the four counters right aligned.
				if (colIndex == 0) {
					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_LEFT,
							HasVerticalAlignment.ALIGN_MIDDLE);
				} else if (colIndex == 1 || colIndex == 2 || colIndex == 3
						|| colIndex == 4) {

					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_RIGHT,
							HasVerticalAlignment.ALIGN_MIDDLE);
				}
			}

		}

	}

	/**
	 * Updates the Link Status table.
	 */
	private void updateLinkStatusTable() {

		// Without a device list nothing is redrawn and the previous values stay on screen.
		if (m_PortAdapter.getDeviceList() == null) {
			return;
		}

		m_Devices = m_PortAdapter.getDeviceList();

		int numRows = 0, row = 0, col = 0, numCols = 7;

		if (m_Devices != null) {
			// One row for the port plus one per device: with 3 devices, table rows 1 to 4 (row 0
			// is the header) are filled from getValueAt rows 0 to 3.
			numRows = m_Devices.length + 1;
		}

		for (row = 1; row <= numRows; row++) {
			for (col = 0; col < numCols; col++) {
				// Column 0 is stored as text, and String.valueOf turns a null port name into the
				// text null. Counter columns are stored as ints parsed from the getters' strings.
				if (col == 0) {
					m_linkStatusjTable.setValue(row, col,
							String.valueOf(getValueAt(row - 1, col)));
				} else {
					m_linkStatusjTable.setValue(
							row,
							col,
							Integer.parseInt(getValueAt(row - 1, col)
									.toString()));

				}
			}
		}
		// after setting the values,sort()
		m_linkStatusjTable.sortAfterPoll();

		// Styling follows the value update so it covers every row just written.
		decorateLinkStatsTable();
	}

	/**
	 * Updates the FCoE table for the Host or Port.
	 */
	private void updateLinkStatusTableFCoEHBAPort() {
		// The FCoE table has exactly one data row, the port, read from getValueAtFCoE row 0.
		int numRows = 1, row = 0, col = 0, numCols = 5;

		for (row = 1; row <= numRows; row++) {
			for (col = 0; col < numCols; col++) {
				if (col == 0) {
					m_fcoejTable.setValue(row, col,
							String.valueOf(getValueAtFCoE(row - 1, col)));
				} else {

					m_fcoejTable.setValue(row, col, Integer
							.parseInt(getValueAtFCoE(row - 1, col).toString()));
				}
			}
		}
		// after setting the values,sort()
		m_fcoejTable.sortAfterPoll();

		decorateFCoETable();

		// The device table then gets one row per device and no port row: table row r shows
		// m_Devices[r - 1] through the FCoE mapping in getValueAt.
		numCols = 7;
		m_Devices = m_PortAdapter.getDeviceList();
		numRows = m_Devices.length;

		for (row = 1; row <= numRows; row++) {
			for (col = 0; col < numCols; col++) {
				if (col == 0) {
					m_linkStatusjTable.setValue(row, col,
							getValueAt(row - 1, col).toString());
				} else {

					m_linkStatusjTable.setValue(row, col, Integer
							.parseInt(getValueAt(row - 1, col).toString()));
				}
			}
		}
		// after setting the values,sort()
		m_linkStatusjTable.sortAfterPoll();

		decorateLinkStatsTable();
	}

	/**
	 * Find row with the given loop ID.
	 *
	 * @param table
	 *            the table
	 * @param loopID
	 *            the loop id
	 *
	 * @return int the row
	 */
	int findRowwithLoopID(QSortableTableV2 table, int loopID) {
		int iRow = -1;

		// Scans the data rows, one fewer than getRowCount because of the header, asking getValueAt
		// column 99 for each row's Device; the table argument only supplies the row count. The
		// result is a getValueAt row index, not a table row, or -1 when no device has that loop
		// ID. In the non-FCoE layout row 0 is the port, whose Device is null, so it never matches.
		for (int i = 0; i < table.getRowCount() - 1; i++) {
			Device device = (Device) getValueAt(i, 99);
			if (device != null) {
				if (device.getLoopId() == loopID) {
					iRow = i;
					break;
				}
			}
		}
		return iRow;
	}

	/**
	 * Initializes the panel.
	 */
	private void jbInit() {
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");

		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("98%", "98%");

		// The subsystem device and vendor IDs select the adapter type record that decides the
		// table layout here.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
				.findAdapterSubSystemID(m_PortAdapter
						.getSubSystemDeviceID(), m_PortAdapter
						.getSubSystemVendorID());

		// FCoE layout is chosen when the record exists and either the firmware supports FCoE link
		// statistics on a Schultz FCoE or FCoE HBA, or the HBA is a P3P FCoE or 16G CNA-only part
		// whatever the firmware. Any other case, including an unknown subsystem ID, keeps the
		// single table layout and sends a warning to the server.
		if ((adapterSubSystemID != null
				&& SupportedVersions.isFCoELinkStatsSupported(m_PortAdapter
						.getFirmwareVersion()) && (adapterSubSystemID
				.isSchultzFcOEHBA() || adapterSubSystemID.isFcOEHBA()))
				|| (adapterSubSystemID != null && (adapterSubSystemID
						.isP3PFcOEHBA() || adapterSubSystemID
						.is16GCNAOnlyHBA()))) {
			m_bSchultz = true;
		} else {
			MainEntryPoint.getService().warn("This is NOT a Schultz HBA port",
					callBackTrace);
		}

		/**
		 * Header information about Host Name, Port Name, Node Name, Port ID,
		 * Status and WWPN.
		 */
		m_HeaderPanel = new AdapterInfoTopPanel(m_PortAdapter.isiSCSIAdapter(),
				true, ((FibreAdapter) m_PortAdapter).isVirtualAdapter(),
				((FibreAdapter) m_PortAdapter).isSchultzFCoEAdapter()
						|| ((FibreAdapter) m_PortAdapter).isP3PFCoEAdapter()
						|| ((FibreAdapter) m_PortAdapter)
								.isHildaFCoEAdapter());

		mainPanel.add(m_HeaderPanel);

		setSize("95%", "95%");

		m_HeaderPanel.setWidth("98%");

		/**
		 * Callback for the link status request.
		 */
		AsyncCallback callbackGetLinkStatus = new AsyncCallback() {
			/**
			 * {@inheritDoc}
			 */
			public void onSuccess(Object result) {
				// Cleared before any handling, so an exception thrown below leaves no request
				// marked pending.
				m_requestPending = false;
				LinkStatusList statusList = (LinkStatusList) result;

				if (statusList.value != null) {
					// A nonzero iStatus on the head entry marks the whole response as failed, and
					// the tables keep their old values.
					if (statusList.value.status.iStatus != 0) {
						MainEntryPoint.getService().warn(
								"GetLinkStatus request failed!", callBackTrace);
					} else {
						// Non-FCoE: the whole list, port entry first, becomes m_statusList and is
						// drawn as it is.
						if (!m_bSchultz) {
							try {
								m_statusList = statusList;
								updateLinkStatusTable();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						} else {
							try {
								// FCoE: the head entry's six counters are copied into a one-entry
								// list for the port table; its wLoopID and next are not copied.
								LinkStatusList fcoeStatusList = new LinkStatusList();
								LinkStatusEntry fcoeStatusEntry = new LinkStatusEntry();

								fcoeStatusEntry.lInvalidCrcCount = statusList.value.lInvalidCrcCount;
								fcoeStatusEntry.lInvalidTransmissionWordCount = statusList.value.lInvalidTransmissionWordCount;
								fcoeStatusEntry.lLinkFailureCount = statusList.value.lLinkFailureCount;
								fcoeStatusEntry.lLossOfSignalCount = statusList.value.lLossOfSignalCount;
								fcoeStatusEntry.lLossOfSyncCount = statusList.value.lLossOfSyncCount;
								fcoeStatusEntry.lPrimitiveSequenceProtocolErrorCount = statusList.value.lPrimitiveSequenceProtocolErrorCount;

								fcoeStatusList.value = fcoeStatusEntry;

								m_fcoeStatusList = fcoeStatusList;

								// The remaining entries are copied one by one into a new chain for
								// the device table, so index 0 of m_cloneStatusList is the first
								// device. With nothing after the head, the chain is a single new
								// entry with no counters copied into it.
								LinkStatusList cloneStatusList = new LinkStatusList();
								LinkStatusEntry cloneStatusEntry = new LinkStatusEntry();

								cloneStatusList.value = cloneStatusEntry;

								LinkStatusEntry skipStatusEntry = statusList.value;
								skipStatusEntry = skipStatusEntry.next;

								while (skipStatusEntry != null) {
									cloneStatusEntry.wLoopID = skipStatusEntry.wLoopID;

									cloneStatusEntry.lInvalidCrcCount = skipStatusEntry.lInvalidCrcCount;
									cloneStatusEntry.lInvalidTransmissionWordCount = skipStatusEntry.lInvalidTransmissionWordCount;
									cloneStatusEntry.lLinkFailureCount = skipStatusEntry.lLinkFailureCount;
									cloneStatusEntry.lLossOfSignalCount = skipStatusEntry.lLossOfSignalCount;
									cloneStatusEntry.lLossOfSyncCount = skipStatusEntry.lLossOfSyncCount;
									cloneStatusEntry.lPrimitiveSequenceProtocolErrorCount = skipStatusEntry.lPrimitiveSequenceProtocolErrorCount;

									skipStatusEntry = skipStatusEntry.next;
									if (skipStatusEntry != null) {
										// A new node is appended only when another source entry
										// follows, so the chain ends on the last copied device.
										cloneStatusEntry.next = new LinkStatusEntry();
										cloneStatusEntry = cloneStatusEntry.next;
									}
								}
								cloneStatusEntry.next = null;

								m_cloneStatusList = cloneStatusList;

								updateLinkStatusTableFCoEHBAPort();
							} catch (Exception ex) {
								ex.printStackTrace();
							}

						}
					}

				} else {

					// A null head entry is reported to the server and leaves the tables unchanged.
					MainEntryPoint
							.getService()
							.warn(
									"GetLinkStatus request failed with no data returned!",
									callBackTrace);
				}
			}

			// Only the pending flag is reset; nothing is shown to the user.
			public void onFailure(Throwable caught) {
				m_requestPending = false;
			}
		};

		// Both branches send the same request, so the first fetch goes out whatever the subsystem
		// ID; the refresh handlers, by contrast, skip it for an unknown or isFcOEHBA record.
		if (!m_requestPending) {
			if (adapterSubSystemID != null && !adapterSubSystemID.isFcOEHBA()) {

				MainEntryPoint.getService().GetLinkStatus(m_Host.getHostName(),
						new Integer(m_PortAdapter.getAdapterNumber()),
						callbackGetLinkStatus);
			} else {

				MainEntryPoint.getService().GetLinkStatus(m_Host.getHostName(),
						new Integer(m_PortAdapter.getAdapterNumber()),
						callbackGetLinkStatus);
			}
			// The call returns before the response; the callback clears this flag when the
			// response or a failure arrives.
			m_requestPending = true;
		}

		m_linkStatusjTable.setStyleName("sortableTable");
		m_linkStatusjTable.setBorderWidth(1);
		m_linkStatusjTable.setCellPadding(4);
		m_linkStatusjTable.setCellSpacing(1);

		// The order of these headers fixes the column indices used by getColumnValue,
		// updateLinkStatusTable and decorateLinkStatsTable.
		m_linkStatusjTable.addColumnHeader(HBAConstants.getString("Port_Name"),
				0);
		m_linkStatusjTable.addColumnHeader(
				HBAConstants.getString("Link_Failure"), 1);
		m_linkStatusjTable.addColumnHeader(HBAConstants.getString("Sync_Loss"),
				2);
		m_linkStatusjTable.addColumnHeader(
				HBAConstants.getString("Signal_Loss"), 3);
		m_linkStatusjTable.addColumnHeader(
				HBAConstants.getString("Invalid_CRC"), 4);
		m_linkStatusjTable.addColumnHeader(
				HBAConstants.getString("sequence_protocol_error"), 5);
		m_linkStatusjTable.addColumnHeader(HBAConstants
				.getString("invalid_transmission_word"), 6);

		m_fcoejTable.setStyleName("sortableTable");
		m_fcoejTable.setBorderWidth(1);
		m_fcoejTable.setCellPadding(4);
		m_fcoejTable.setCellSpacing(1);

		// Five FCoE columns, filled by getValueAtFCoE at these indices.
		m_fcoejTable.addColumnHeader(HBAConstants.getString("Port_Name"), 0);
		m_fcoejTable.addColumnHeader(HBAConstants.getString("Link_Failure"), 1);
		m_fcoejTable.addColumnHeader(HBAConstants
				.getString("virtual_link_failure"), 2);
		m_fcoejTable.addColumnHeader(HBAConstants.getString("symbol_error"), 3);
		m_fcoejTable.addColumnHeader(HBAConstants.getString("frame_check"), 4);

		/**
		 * Panel holding the statistics tables.
		 */
		VerticalPanel dataPanel = new VerticalPanel();
		mainPanel.add(dataPanel);
		dataPanel.setWidth(" 98%");

		/** SANSurferPanel for the first table. */
		SansurferBoxPanel vPanel1 = new SansurferBoxPanel();
		dataPanel.add(vPanel1);
		vPanel1.setWidth("99%");

		/** SANSurferPanel for the LinkStatusTable. */
		SansurferBoxPanel vPanel2 = new SansurferBoxPanel();

		// Non-FCoE: only the device table is shown, seeded with the port's name and zero counters
		// in row 1 until the first response is drawn.
		if (!m_bSchultz) {
			/** Add this table to the Panel. */
			vPanel1.add(m_linkStatusjTable);
			m_linkStatusjTable.setWidth("98%");

			/** Port name for Fibre adapters, serial number otherwise. */
			Adapter adapter = m_PortAdapter;
			String wwpn = "";
			if (adapter instanceof FibreAdapter) {
				wwpn = ((FibreAdapter) adapter).getPortName();
			} else {
				wwpn = adapter.getSerialNumber();
			}
			m_linkStatusjTable.setValue(1, 0, wwpn);

			m_linkStatusjTable.setValue(1, 1, 0);
			m_linkStatusjTable.setValue(1, 2, 0);
			m_linkStatusjTable.setValue(1, 3, 0);
			m_linkStatusjTable.setValue(1, 4, 0);
			m_linkStatusjTable.setValue(1, 5, 0);
			m_linkStatusjTable.setValue(1, 6, 0);

			decorateLinkStatsTable();
		} else {
			// FCoE: the one-row port table goes in the first box and the device table in a second
			// box, which is added to the panel only here.
			vPanel1.add(m_fcoejTable);
			m_fcoejTable.setWidth("98%");

			/**
			 * For FCoE ports, the device link status table (LinkStatusTable)
			 * is displayed in a second SANSurferPanel.
			 */
			dataPanel.add(vPanel2);
			vPanel2.setWidth("99%");

			/** Add it to the panel. */
			vPanel2.add(m_linkStatusjTable);
			m_linkStatusjTable.setWidth("98%");

			decorateLinkStatsTable();

			/** Checking if adapter is FC adapter or FCoE adapter. */
			Adapter adapter = m_PortAdapter;
			String wwpn = "";

			if (adapter instanceof FibreAdapter) {
				wwpn = ((FibreAdapter) adapter).getPortName();
			} else {
				wwpn = adapter.getSerialNumber();
			}

			// The port row starts with its name and zero counters until the first response is
			// drawn.
			m_fcoejTable.setValue(1, 0, wwpn);

			m_fcoejTable.setValue(1, 1, 0);
			m_fcoejTable.setValue(1, 2, 0);
			m_fcoejTable.setValue(1, 3, 0);
			m_fcoejTable.setValue(1, 4, 0);
			decorateFCoETable();
		}

		// Baseline array: one row for the port plus one per device, six counters each, all zero
		// until Reset; ensureCurrentRows grows it when a longer list arrives.
		current = new int[1 + m_PortAdapter.getDeviceCount()][6];

		refreshTotaljButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				refreshTotaljButton_actionPerformed(sender);
			}
		});

		/** Event handling for the Button. */
		refreshCurrentjButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				refreshCurrentjButton_actionPerformed(sender);
			}
		});

		resetCurrentjButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				resetCurrentjButton_actionPerformed(sender);
			}
		});

		// One listener serves both the auto refresh checkbox and the rate button, telling them
		// apart by sender.
		ControlListener cl = new ControlListener();

		m_PlotBox.addClickListener(cl);
		m_SetRateButton.addClickListener(cl);

		// The rate button stays disabled until auto refresh is turned on.
		m_SetRateButton.setEnabled(false);

		m_ButtonPanel.add(m_SetRateButton);
		m_ButtonPanel.add(refreshCurrentjButton);
		m_ButtonPanel.add(refreshTotaljButton);
		m_ButtonPanel.add(resetCurrentjButton);
		m_ButtonPanel.add(m_PlotBox);

		mainPanel.add(m_ButtonPanel);
		m_ButtonPanel.setWidth("99%");

		dataPanel.setCellHeight(vPanel1, "100%");
		vPanel1.setHeight("100%");
		dataPanel.setCellHeight(vPanel2, "100%");
		vPanel2.setHeight("100%");

		m_ButtonPanel.setCellHorizontalAlignment(m_SetRateButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(m_SetRateButton,
				HasVerticalAlignment.ALIGN_MIDDLE);

		m_ButtonPanel.setCellHorizontalAlignment(refreshCurrentjButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(refreshCurrentjButton,
				HasVerticalAlignment.ALIGN_MIDDLE);

		m_ButtonPanel.setCellHorizontalAlignment(refreshTotaljButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(refreshTotaljButton,
				HasVerticalAlignment.ALIGN_MIDDLE);

		m_ButtonPanel.setCellHorizontalAlignment(resetCurrentjButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(resetCurrentjButton,
				HasVerticalAlignment.ALIGN_MIDDLE);

		m_ButtonPanel.setCellHorizontalAlignment(m_PlotBox,
				HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonPanel.setCellVerticalAlignment(m_PlotBox,
				HasVerticalAlignment.ALIGN_MIDDLE);

		dataPanel.setCellHorizontalAlignment(vPanel1,
				HasHorizontalAlignment.ALIGN_CENTER);
		dataPanel.setCellHorizontalAlignment(vPanel2,
				HasHorizontalAlignment.ALIGN_CENTER);

		mainPanel.setCellHorizontalAlignment(m_HeaderPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(m_HeaderPanel,
				HasVerticalAlignment.ALIGN_TOP);

		mainPanel.setCellHorizontalAlignment(dataPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(dataPanel,
				HasVerticalAlignment.ALIGN_TOP);

		mainPanel.setCellHorizontalAlignment(m_ButtonPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(m_ButtonPanel,
				HasVerticalAlignment.ALIGN_MIDDLE);

		sp.add(mainPanel);
		add(sp);

		// Header fields are filled once the layout exists, and automation IDs are attached last,
		// after both tables are built.
		updateInformation();
		attachId();
	}

	/**
	 * Updates the panel information.
	 */
	public void updateInformation() {
		// Only Fibre adapters fill the header; for any other adapter it stays as constructed.
		if (m_PortAdapter.isFibreAdapter()) {
			m_HeaderPanel.setHostName(m_PortAdapter.getHost().getHostName());
			m_HeaderPanel.setAdapterName(m_PortAdapter.getHardwareType());

			// Virtual ports show their virtual adapter ID as the port number, physical ports their
			// real port number.
			if (((FibreAdapter) m_PortAdapter).isVirtualAdapter()) {
				m_HeaderPanel.setPort(
						((FibreAdapter) m_PortAdapter).getVirtualAdapterID()
								+ "",
						((FibreAdapter) m_PortAdapter).isVirtualAdapter());
			} else {
				m_HeaderPanel.setPort(m_PortAdapter.getRealPortNumber() + "",
						((FibreAdapter) m_PortAdapter).isVirtualAdapter());
			}

			m_HeaderPanel.setPortName(((FibreAdapter) m_PortAdapter)
					.getPortName());
			m_HeaderPanel.setNodeName(((FibreAdapter) m_PortAdapter)
					.getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter) m_PortAdapter).getPortID());

			// The MAC field is filled only for the three FCoE adapter kinds.
			if (((FibreAdapter) m_PortAdapter).isSchultzFCoEAdapter()
					|| ((FibreAdapter) m_PortAdapter).isP3PFCoEAdapter()
					|| ((FibreAdapter) m_PortAdapter).isHildaFCoEAdapter()) {
				m_HeaderPanel.setMAC(((FibreAdapter) m_PortAdapter)
						.getFCoEMAC());
			}
		}
	}

	/** Makes a Total refresh of Link Status table. */
	void refreshTotaljButton_actionPerformed(Widget sender) {

		m_bAutoRefreshTotal = true;

		/**
		 * Callback for the link status request.
		 */
		AsyncCallback callbackGetLinkStatus = new AsyncCallback() {
			/**
			 * {@inheritDoc}
			 */
			public void onSuccess(Object result) {
				// Handles the response the same way as the constructor's callback, so a total
				// refresh draws raw counters and replaces m_statusList, or m_fcoeStatusList and
				// m_cloneStatusList on FCoE ports.
				m_requestPending = false;
				LinkStatusList statusList = (LinkStatusList) result;

				if (statusList.value != null) {
					if (statusList.value.status.iStatus != 0) {
						MainEntryPoint
								.getService()
								.warn(
										"refreshTotaljButton_actionPerformed: GetLinkStatus request failed!",
										callBackTrace);
					} else {
						if (!m_bSchultz) {
							try {
								m_statusList = statusList;
								updateLinkStatusTable();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						} else {
							try {
								LinkStatusList fcoeStatusList = new LinkStatusList();
								LinkStatusEntry fcoeStatusEntry = new LinkStatusEntry();

								fcoeStatusEntry.lInvalidCrcCount = statusList.value.lInvalidCrcCount;
								fcoeStatusEntry.lInvalidTransmissionWordCount = statusList.value.lInvalidTransmissionWordCount;
								fcoeStatusEntry.lLinkFailureCount = statusList.value.lLinkFailureCount;
								fcoeStatusEntry.lLossOfSignalCount = statusList.value.lLossOfSignalCount;
								fcoeStatusEntry.lLossOfSyncCount = statusList.value.lLossOfSyncCount;
								fcoeStatusEntry.lPrimitiveSequenceProtocolErrorCount = statusList.value.lPrimitiveSequenceProtocolErrorCount;

								fcoeStatusList.value = fcoeStatusEntry;

								m_fcoeStatusList = fcoeStatusList;

								LinkStatusList cloneStatusList = new LinkStatusList();
								LinkStatusEntry cloneStatusEntry = new LinkStatusEntry();

								cloneStatusList.value = cloneStatusEntry;

								LinkStatusEntry skipStatusEntry = statusList.value;
								skipStatusEntry = skipStatusEntry.next;

								while (skipStatusEntry != null) {
									cloneStatusEntry.wLoopID = skipStatusEntry.wLoopID;

									cloneStatusEntry.lInvalidCrcCount = skipStatusEntry.lInvalidCrcCount;
									cloneStatusEntry.lInvalidTransmissionWordCount = skipStatusEntry.lInvalidTransmissionWordCount;
									cloneStatusEntry.lLinkFailureCount = skipStatusEntry.lLinkFailureCount;
									cloneStatusEntry.lLossOfSignalCount = skipStatusEntry.lLossOfSignalCount;
									cloneStatusEntry.lLossOfSyncCount = skipStatusEntry.lLossOfSyncCount;
									cloneStatusEntry.lPrimitiveSequenceProtocolErrorCount = skipStatusEntry.lPrimitiveSequenceProtocolErrorCount;

									skipStatusEntry = skipStatusEntry.next;
									if (skipStatusEntry != null) {
										cloneStatusEntry.next = new LinkStatusEntry();

										cloneStatusEntry = cloneStatusEntry.next;
									}
								}

								m_cloneStatusList = cloneStatusList;

								updateLinkStatusTableFCoEHBAPort();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				} else {
					MainEntryPoint
							.getService()
							.warn(
									"refreshTotaljButton_actionPerformed: GetLinkStatus request failed with no data returned!",
									callBackTrace);
				}
			}

			public void onFailure(Throwable caught) {
				m_requestPending = false;
			}
		};

		// Nothing is sent while a request is pending, so timer ticks that overlap a slow response
		// are dropped.
		if (!m_requestPending) {
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
					.findAdapterSubSystemID(
							m_PortAdapter.getSubSystemDeviceID(),
							m_PortAdapter.getSubSystemVendorID());

			// No request goes out, and the pending flag stays false, when the subsystem ID is
			// unknown or reports isFcOEHBA.
			if (adapterSubSystemID != null
					&& !adapterSubSystemID.isFcOEHBA()) {

				MainEntryPoint.getService().GetLinkStatus(m_Host.getHostName(),
						new Integer(m_PortAdapter.getAdapterNumber()),
						callbackGetLinkStatus);

				m_requestPending = true;
			}
		}
	}

	/**
	 * Make to refresh the Link Status table i.e., "Current" column too. This is
	 * done by subtracting values stored at "Reset" time to the current values.
	 *
	 * @param sender
	 *            the sender
	 */
	void refreshCurrentjButton_actionPerformed(Widget sender) {

		m_bAutoRefreshTotal = false;

		/**
		 * Callback for the link status request.
		 */
		AsyncCallback callbackGetLinkStatus = new AsyncCallback() {
			/**
			 * {@inheritDoc}
			 */
			public void onSuccess(Object result) {
				m_requestPending = false;
				LinkStatusList statusList = (LinkStatusList) result;

				if (statusList.value != null) {
					if (statusList.value.status.iStatus != 0) {
						MainEntryPoint
								.getService()
								.warn(
										"refreshTotaljButton_actionPerformed: GetLinkStatus request failed!",
										callBackTrace);
					} else {
						if (!m_bSchultz) {
							try {
								// The previous list is set aside because the loop below overwrites
								// the new list's counters with differences; afterwards
								// m_statusList is put back, so it keeps the list it held before
								// this response and Reset still reads totals from it.
								m_tempstatusList = m_statusList;
								m_statusList = statusList;
								// Grows current to at least one row per entry so current[i] exists
								// for each entry below.
								ensureCurrentRows(m_statusList, 0);

								LinkStatusEntry skipStatusEntry = m_statusList.value;
								int i = 0;
								// Worked example: if Reset stored 3 link failures for entry i and
								// the adapter now reports 7, the row shows 4; if it now reports
								// fewer than 3, the negative difference is shown as 0 by the
								// getters.
								while (skipStatusEntry != null) {
									skipStatusEntry.lLinkFailureCount = skipStatusEntry.lLinkFailureCount
											- current[i][0];
									skipStatusEntry.lLossOfSyncCount = skipStatusEntry.lLossOfSyncCount
											- current[i][1];
									skipStatusEntry.lLossOfSignalCount = skipStatusEntry.lLossOfSignalCount
											- current[i][2];
									skipStatusEntry.lInvalidCrcCount = skipStatusEntry.lInvalidCrcCount
											- current[i][3];
									skipStatusEntry.lPrimitiveSequenceProtocolErrorCount = skipStatusEntry.lPrimitiveSequenceProtocolErrorCount
											- current[i][4];
									skipStatusEntry.lInvalidTransmissionWordCount = skipStatusEntry.lInvalidTransmissionWordCount
											- current[i][5];

									skipStatusEntry = skipStatusEntry.next;
									i++;
								}
								updateLinkStatusTable();

								m_statusList = m_tempstatusList;

							} catch (Exception ex) {
								ex.printStackTrace();
							}
						} else {
							try {
								LinkStatusList fcoeStatusList = new LinkStatusList();
								LinkStatusEntry fcoeStatusEntry = new LinkStatusEntry();
								// The port entry uses the layout Reset stores in current[0] for
								// the FCoE row: slot 0 link failures, 1 loss of sync, 2 protocol
								// errors, 3 invalid CRC. Reset writes no other slots for this row.
								ensureCurrentRows(statusList, 0);

								fcoeStatusEntry.lLinkFailureCount = statusList.value.lLinkFailureCount
										- current[0][0];
								fcoeStatusEntry.lLossOfSyncCount = statusList.value.lLossOfSyncCount
										- current[0][1];
								fcoeStatusEntry.lLossOfSignalCount = statusList.value.lLossOfSignalCount
										- current[0][4];
								fcoeStatusEntry.lInvalidCrcCount = statusList.value.lInvalidCrcCount
										- current[0][3];
								fcoeStatusEntry.lPrimitiveSequenceProtocolErrorCount = statusList.value.lPrimitiveSequenceProtocolErrorCount
										- current[0][2];
								fcoeStatusEntry.lInvalidTransmissionWordCount = statusList.value.lInvalidTransmissionWordCount
										- current[0][5];

								fcoeStatusList.value = fcoeStatusEntry;

								m_tempfcoeStatusList = m_fcoeStatusList;
								m_fcoeStatusList = fcoeStatusList;

								LinkStatusList cloneStatusList = new LinkStatusList();
								LinkStatusEntry cloneStatusEntry = new LinkStatusEntry();

								cloneStatusList.value = cloneStatusEntry;

								// Devices start at baseline row 1, because row 0 belongs to the
								// port.
								int i = 1;
								LinkStatusEntry skipStatusEntry = statusList.value;
								skipStatusEntry = skipStatusEntry.next;

								while (skipStatusEntry != null) {

									cloneStatusEntry.wLoopID = skipStatusEntry.wLoopID;

									cloneStatusEntry.lLinkFailureCount = skipStatusEntry.lLinkFailureCount
											- current[i][0];
									cloneStatusEntry.lLossOfSyncCount = skipStatusEntry.lLossOfSyncCount
											- current[i][1];
									cloneStatusEntry.lLossOfSignalCount = skipStatusEntry.lLossOfSignalCount
											- current[i][2];
									cloneStatusEntry.lInvalidCrcCount = skipStatusEntry.lInvalidCrcCount
											- current[i][3];
									cloneStatusEntry.lPrimitiveSequenceProtocolErrorCount = skipStatusEntry.lPrimitiveSequenceProtocolErrorCount
											- current[i][4];
									cloneStatusEntry.lInvalidTransmissionWordCount = skipStatusEntry.lInvalidTransmissionWordCount
											- current[i][5];

									if (skipStatusEntry.next != null) {
										cloneStatusEntry.next = new LinkStatusEntry();

										cloneStatusEntry = cloneStatusEntry.next;
									}

									skipStatusEntry = skipStatusEntry.next;
									i++;

								}
								// Both FCoE lists hold the differences only while drawing and are
								// restored afterwards, so they keep the raw totals that Reset
								// takes as its next baseline.
								m_tempcloneStatusList = m_cloneStatusList;
								m_cloneStatusList = cloneStatusList;

								updateLinkStatusTableFCoEHBAPort();

								m_cloneStatusList = m_tempcloneStatusList;
								m_fcoeStatusList = m_tempfcoeStatusList;

							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				} else {
					MainEntryPoint
							.getService()
							.warn(
									"refreshTotaljButton_actionPerformed: GetLinkStatus request failed with no data returned!",
									callBackTrace);
				}
			}

			public void onFailure(Throwable caught) {
				m_requestPending = false;
			}
		};

		if (!m_requestPending) {
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
					.findAdapterSubSystemID(
							m_PortAdapter.getSubSystemDeviceID(),
							m_PortAdapter.getSubSystemVendorID());

			if (adapterSubSystemID != null
					&& !adapterSubSystemID.isFcOEHBA()) {

				MainEntryPoint.getService().GetLinkStatus(m_Host.getHostName(),
						new Integer(m_PortAdapter.getAdapterNumber()),
						callbackGetLinkStatus);

				// Set only when a request was actually sent.
				m_requestPending = true;
			}
		}
	}

	/**
	 * Make to reset the Link Status table i.e., "Current" column.
	 *
	 * @param sender
	 *            the sender
	 */
	void resetCurrentjButton_actionPerformed(Widget sender) {

		m_bAutoRefreshTotal = false;
		// Sized to the device table's row count, header included, which leaves room for the FCoE
		// layout's device baselines at current[i + 1].
		ensureCurrentRows(null, m_linkStatusjTable.getRowCount());

		if (m_bSchultz) {
			if (m_fcoeStatusList != null) {
				LinkStatusEntry statusEntry = m_fcoeStatusList.value;

				// Each FCoE data row stores its baseline in current[i]; with the single port row
				// that is current[0]. Cells are zeroed both as displayed text and as sort values.
				for (int i = 0; i < m_fcoejTable.getRowCount() - 1; i++) {
					if (statusEntry != null) {
						current[i][0] = statusEntry.lLinkFailureCount;
						current[i][1] = statusEntry.lLossOfSyncCount;
						current[i][2] = statusEntry.lPrimitiveSequenceProtocolErrorCount;
						current[i][3] = statusEntry.lInvalidCrcCount;

						// clear out the table
						m_fcoejTable.setText(i + 1, 1, new Long(0).toString());
						m_fcoejTable.setText(i + 1, 2, new Long(0).toString());
						m_fcoejTable.setText(i + 1, 3, new Long(0).toString());
						m_fcoejTable.setText(i + 1, 4, new Long(0).toString());

						// clear out the qsorting stuff
						m_fcoejTable.setValue(i + 1, 1, new Long(0).toString());
						m_fcoejTable.setValue(i + 1, 2, new Long(0).toString());
						m_fcoejTable.setValue(i + 1, 3, new Long(0).toString());
						m_fcoejTable.setValue(i + 1, 4, new Long(0).toString());

						statusEntry = statusEntry.next;

					} else {
						// A list shorter than the table leaves statusEntry null, so this warning
						// repeats for every remaining row.
						MainEntryPoint.getService().warn(
								"Failed, Not all data returned in FCoE table!",
								callBackTrace);
					}
				}
			} else {
				MainEntryPoint.getService().warn(
						"Failed, m_fcoeStatusList is NULL for FCoE table!",
						callBackTrace);
			}

			if (m_cloneStatusList != null) {
				LinkStatusEntry statusEntry = m_cloneStatusList.value;

				for (int i = 0; i < m_linkStatusjTable.getRowCount() - 1; i++) {
					if (statusEntry != null) {
						// Device baselines are shifted by one because current[0] holds the port
						// baseline from the FCoE table.
						current[i + 1][0] = statusEntry.lLinkFailureCount;
						current[i + 1][1] = statusEntry.lLossOfSyncCount;
						current[i + 1][2] = statusEntry.lLossOfSignalCount;
						current[i + 1][3] = statusEntry.lInvalidCrcCount;
						current[i + 1][4] = statusEntry.lPrimitiveSequenceProtocolErrorCount;
						current[i + 1][5] = statusEntry.lInvalidTransmissionWordCount;

						// clear out the table
						m_linkStatusjTable.setText(i + 1, 1,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 2,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 3,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 4,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 5,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 6,
								new Long(0).toString());

						// clear out the qsorting stuff

						m_linkStatusjTable.setValue(i + 1, 1,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 2,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 3,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 4,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 5,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 6,
								new Long(0).toString());

						statusEntry = statusEntry.next;
					} else {
						MainEntryPoint.getService().warn(
								"Failed, Not all data returned in Link Table!",
								callBackTrace);
					}
				}
			} else {
				MainEntryPoint.getService()
						.warn(
								"Failed, m_cloneStatusList is NULL for Link table!",
								callBackTrace);
			}

		} else {
			if (m_statusList != null) {
				LinkStatusEntry statusEntry = m_statusList.value;

				for (int i = 0; i < m_linkStatusjTable.getRowCount() - 1; i++) {
					if (statusEntry != null) {
						// Non-FCoE rows map one to one: current[0] is the port entry and
						// current[i] the entry shown at table row i + 1.
						current[i][0] = statusEntry.lLinkFailureCount;
						current[i][1] = statusEntry.lLossOfSyncCount;
						current[i][2] = statusEntry.lLossOfSignalCount;
						current[i][3] = statusEntry.lInvalidCrcCount;
						current[i][4] = statusEntry.lPrimitiveSequenceProtocolErrorCount;
						current[i][5] = statusEntry.lInvalidTransmissionWordCount;

						// clear out the table
						m_linkStatusjTable.setText(i + 1, 1,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 2,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 3,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 4,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 5,
								new Long(0).toString());
						m_linkStatusjTable.setText(i + 1, 6,
								new Long(0).toString());

						// clear out the qsorting stuff
						m_linkStatusjTable.setValue(i + 1, 1,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 2,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 3,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 4,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 5,
								new Long(0).toString());
						m_linkStatusjTable.setValue(i + 1, 6,
								new Long(0).toString());

						statusEntry = statusEntry.next;
					} else {
						// Once the list runs out this warning repeats for each remaining table
						// row.
						MainEntryPoint.getService().warn(
								"Failed, Not all data returned!", callBackTrace);
					}
				}
			} else {
				MainEntryPoint.getService().warn(
						"Failed, m_StatusList is NULL for FCoE table!",
						callBackTrace);
			}

		}
	}

	/**
	 * Grows the baseline array so it holds at least the given rows and one row
	 * per entry of the given list. Existing baselines are kept.
	 */
	private void ensureCurrentRows(LinkStatusList list, int rows) {
		// Counts the list so every entry gets a baseline row; a null list leaves only the rows
		// argument.
		if (list != null) {
			int count = 0;
			for (LinkStatusEntry e = list.value; e != null; e = e.next) {
				count++;
			}
			rows = Math.max(rows, count);
		}
		// Example: with three baseline rows and a five-entry list, a five-row array replaces it
		// whose first three rows are the same row arrays and last two are zeros. The array never
		// shrinks.
		if (current == null || current.length < rows) {
			int[][] grown = new int[rows][6];
			for (int i = 0; current != null && i < current.length; i++) {
				grown[i] = current[i];
			}
			current = grown;
		}
	}

	/**
	 * Private class to manage the Link Timer.
	 */
	private class LinkStatusTimer extends Timer {

		@Override
		public void run() {
			// Each tick is a total refresh, with no sender; it sends nothing if a request is still
			// pending.
			refreshTotaljButton_actionPerformed(null);
		}

	}

	/** The rate. */
	int rate = 5;

	/**
	 * Displays dialog box for poll settings.
	 */
	private void displayPollSettings() {
		// autoHide is false, so only OK or Cancel closes the dialog.
		final DialogBox theDialog = new DialogBox(false);
		final Label warningLabel = new Label("Value out of Range");

		warningLabel.setStyleName("sansurfer-Label-Red");
		warningLabel.setVisible(false);

		theDialog.setStyleName("gwtsolutions-FlexTable");
		theDialog.setText("Set Rate ( 5-30 )");

		VerticalPanel thePanel = new VerticalPanel();
		// The spinner starts at the last accepted rate, in seconds.
		final QValueSpinner valSpinner = new QValueSpinner(rate);
		SANsurferButton okButton = new SANsurferButton("Ok");
		SANsurferButton cancelButton = new SANsurferButton("Cancel");

		cancelButton.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent arg0) {
				theDialog.hide();
			}
		});

		okButton.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent arg0) {
				int tempRate = 0;

				// Text that does not parse leaves tempRate at 0, which also fails the range check
				// below, so the warning shows either way.
				try {
					tempRate = Integer.parseInt(valSpinner.getTextBox()
							.getText());
				} catch (Exception e) {
					warningLabel.setVisible(true);
				}

				// The accepted range is 5 to 30 seconds; for example 12 reschedules the timer at
				// 12000 ms, replacing its current schedule.
				if (tempRate <= 30 && tempRate >= 5) {

					rate = tempRate;
					m_Timer.scheduleRepeating(1000 * rate);
					theDialog.hide();
				} else {
					warningLabel.setVisible(true);
				}
			}

		});

		valSpinner.getSpinner().addSpinnerListener(
				new SpinnerListener() {

					// Any spinner movement hides the warning until the next rejected OK.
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
		theDialog.center();
	}

	/**
	 * Actions on click of buttons of Automatic refresh, Plot and rate.
	 */
	private class ControlListener implements ClickListener {
		public void onClick(Widget sender) {
			Object src = sender;

			// Checking the box starts polling at DEFAULT_STAT_POLL_INTERVAL, 5000 ms, not at the
			// last rate chosen in the dialog, and disables both manual refresh buttons; unchecking
			// cancels the timer and enables them again. Reset stays enabled in both states.
			if (src.equals(m_PlotBox)) {
				if (m_PlotBox.isChecked() == true) {
					m_SetRateButton.setEnabled(true);
					refreshCurrentjButton.setEnabled(false);
					refreshTotaljButton.setEnabled(false);
					resetCurrentjButton.setEnabled(true);
					m_Timer.scheduleRepeating(DEFAULT_STAT_POLL_INTERVAL);
				} else {
					m_SetRateButton.setEnabled(false);
					refreshCurrentjButton.setEnabled(true);
					refreshTotaljButton.setEnabled(true);
					resetCurrentjButton.setEnabled(true);
					m_Timer.cancel();
				}
			} else if (src.equals(m_SetRateButton)) {
				// Opening the dialog leaves the timer as it is; only OK reschedules it.
				displayPollSettings();
				return;
			}
		}
	}

	/**
	 * Attach id for UI automation test scripts.
	 */
	private void attachId() {
		// Runs only when automation is enabled; both tables go to the driver under fixed keys.
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();

			widgetMap.put("LinkStatusTable", m_linkStatusjTable);
			widgetMap.put("fcoejTable", m_fcoejTable);
			testDriver.attachIdForFcoeTab(widgetMap);
		}
	}

	/**
	 * Get the WWPN for the given device.
	 *
	 * @param adapter
	 *            the adapter
	 * @param device
	 *            the device
	 *
	 * @return returns wwpn
	 */
	private String getWWPN(Adapter adapter, Device device) {
		String wwpn = null;

		// The port row gives the adapter's port name, or its serial number for a non-Fibre
		// adapter; device rows give the device's port name; with neither, the result is null.
		if (adapter != null) {
			if (adapter instanceof FibreAdapter) {
				wwpn = ((FibreAdapter) adapter).getPortName();
			} else {
				wwpn = adapter.getSerialNumber();
			}
		} else if (device != null) {
			wwpn = device.getPortName();
		}
		return wwpn;
	}

	/**
	 * Get the Link Failure count for the device.
	 *
	 * @param entry
	 *            the entry
	 *
	 * @return returns count
	 */
	private String getLinkFailureCount(LinkStatusEntry entry) {
		String failCount = null;

		// A missing entry and a negative count both show 0; negatives can come from subtracting a
		// baseline larger than the new total.
		if (entry == null) {
			failCount = new Long(0).toString();
		} else if (entry.lLinkFailureCount < 0) {
			failCount = new Long(0).toString();
		} else {
			failCount = new Long(entry.lLinkFailureCount).toString();
		}

		return failCount;
	}

	/**
	 * Get the Loss of sync count for the device.
	 *
	 * @param entry
	 *            the entry
	 *
	 * @return returns count
	 */
	private String getLossOfSyncCount(LinkStatusEntry entry) {
		String syncLossCount = null;

		// Same rule: a null entry or a negative count gives 0, otherwise the decimal count.
		if (entry == null) {
			syncLossCount = new Long(0).toString();
		} else if (entry.lLossOfSyncCount < 0) {
			syncLossCount = new Long(0).toString();
		} else {
			syncLossCount = new Long(entry.lLossOfSyncCount).toString();
		}

		return syncLossCount;
	}

	/**
	 * Get the Loss of signal count for the device.
	 *
	 * @param entry
	 *            the entry
	 *
	 * @return returns count
	 */
	private String getLossOfSignalCount(LinkStatusEntry entry) {
		String sigLossCount = null;

		// A null entry or negative count shows 0.
		if (entry == null) {
			sigLossCount = new Long(0).toString();
		} else if (entry.lLossOfSignalCount < 0) {
			sigLossCount = new Long(0).toString();
		} else {
			sigLossCount = new Long(entry.lLossOfSignalCount).toString();
		}

		return sigLossCount;
	}

	/**
	 * Get the Proto error count for the device.
	 *
	 * @param entry
	 *            the entry
	 *
	 * @return returns count
	 */
	private String getProtoErrorCount(LinkStatusEntry entry) {
		String protoErrorCount = null;

		// A null entry or negative count shows 0.
		if (entry == null) {
			protoErrorCount = new Long(0).toString();
		} else if (entry.lPrimitiveSequenceProtocolErrorCount < 0) {
			protoErrorCount = new Long(0).toString();
		} else {
			protoErrorCount = new Long(
					entry.lPrimitiveSequenceProtocolErrorCount).toString();
		}

		return protoErrorCount;
	}

	/**
	 * Get the Invalid CRC count for the device.
	 *
	 * @param entry
	 *            the entry
	 *
	 * @return returns count
	 */
	private String getInvalidCRCCount(LinkStatusEntry entry) {
		String invalidCRCCount = null;

		// A null entry or negative count shows 0.
		if (entry == null) {
			invalidCRCCount = new Long(0).toString();
		} else if (entry.lInvalidCrcCount < 0) {
			invalidCRCCount = new Long(0).toString();
		} else {
			invalidCRCCount = new Long(entry.lInvalidCrcCount).toString();
		}

		return invalidCRCCount;
	}

	/**
	 * Get the Invalid Transmission word count for the device.
	 *
	 * @param entry
	 *            the entry
	 *
	 * @return returns count
	 */
	private String getInvalidTxWordCount(LinkStatusEntry entry) {
		String invalidTxWordCount = null;

		// A null entry or negative count shows 0.
		if (entry == null) {
			invalidTxWordCount = new Long(0).toString();
		} else if (entry.lInvalidTransmissionWordCount < 0) {
			invalidTxWordCount = new Long(0).toString();
		} else {
			invalidTxWordCount = new Long(entry.lInvalidTransmissionWordCount)
					.toString();
		}

		return invalidTxWordCount;
	}

}
