/*
 * Builds a per-port diagnostics tab for an Ethernet adapter: a table of eight tests with
 * checkboxes, an iteration spinner, Run and Clear buttons, and a modal progress dialog shown while
 * tests run. Run Tests combines the selected hardware, register, interrupt, link and LED tests
 * into one bit-masked request. Flash, external loopback and internal loopback each become a
 * separate request. All of these wait in requestQueue and are sent one at a time. Each RPC
 * callback records per-test results in a GeneralDiagnosticsModel, marks its request finished and
 * calls onFinishAllTests_1, which sends the next unfinished request or, when none remain, counts
 * an iteration and then either schedules the next one on a timer or calls reset. The kill flag,
 * the iteration counters and the adapter's flash sequence number are shared by every callback, and
 * each request carries the latest stored sequence number.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.AlarmHandler;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PDiagnosticTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class EthernetDiagnosticsTabPanel extends VerticalPanel
		implements UpdateAlias, ConnectionListener {
	/**
	 * Row numbers of the tests in diagsTable and keys of testStatusMap, assigned by
	 * updateTableEntries. Hardware is row 1 and LED is row 8; the three constants below fill rows
	 * 3, 5 and 6, so the eight values cover rows 1 to 8 with no gaps.
	 */
	public static final int TEST_HARDWARE = 1;
	public static final int TEST_REGISTER = 2;
	public static final int TEST_INTERRUPT = 4;
	public static final int TEST_LINK = 7;
	public static final int TEST_LED = 8;

	public static final int TEST_FLASH = 3;
	public static final int TEST_LB_INTERNAL = 5;
	public static final int TEST_LB_EXTERNAL = 6;

	/**
	 * Bit flags sent as DiagnosticsParameter.iTestType. The five general flags can be OR-ed into
	 * one request; for example, hardware 0x8 with register 0x10 gives 0x18. Flash and each
	 * loopback flag are always sent alone and also serve as their own keys in requestQueue.
	 */
	private static final int CNA_PORT_TEST_LOOPBACK_EXTERNAL = 0x1;
	private static final int CNA_PORT_TEST_LOOPBACK_INTERNAL = 0x4;
	private static final int CNA_PORT_TEST_HARDWARE = 0x8;
	private static final int CNA_PORT_TEST_REGISTER = 0x10;
	private static final int CNA_PORT_TEST_FLASH = 0x20;
	private static final int CNA_PORT_TEST_INTERRUPT = 0x40;
	private static final int CNA_PORT_TEST_LINK = 0x80;
	private static final int CNA_PORT_TEST_LED = 0x100;
	/**
	 * Key under which the combined general request is stored in requestQueue. It is never sent as
	 * a test type, and it differs from the single-test flags used as the other keys, so the
	 * entries cannot collide.
	 */
	private static final int CNA_GENERAL_DIAGNOSTICS = 0x63;

	/**
	 * Indexes into the result's iDiagTestsStatus array. Each model keeps its index as its type,
	 * callbacks read the row's code at that index, and isGeneralDiagnostics checks these values to
	 * choose the rows that the combined callback updates.
	 */
	private static final int CNA_PORT_TEST_LOOPBACK_EXTERNAL_STATUS = 0;
	private static final int CNA_PORT_TEST_LOOPBACK_INTERNAL_STATUS = 2;
	private static final int CNA_PORT_TEST_HARDWARE_STATUS = 3;
	private static final int CNA_PORT_TEST_REGISTER_STATUS = 4;
	private static final int CNA_PORT_TEST_FLASH_STATUS = 5;
	private static final int CNA_PORT_TEST_INTERRUPT_STATUS = 6;
	private static final int CNA_PORT_TEST_LINK_STATUS = 7;
	private static final int CNA_PORT_TEST_LED_STATUS = 8;

	/**
	 * Per-test status codes. Codes read from iDiagTestsStatus are stored through setTestStatus and
	 * compared against these. TEST_START, TEST_FAILED_ALL and TEST_INVALID_SEQUENCE are set by
	 * this panel's own code; TEST_START displays as N/A and adds to no counter.
	 */
	private static final int TEST_UNKNOWN = 0;
	private static final int TEST_START = 97;
	private static final int TEST_INPROGRESS = 1;

	private static final int TEST_FAILED_ALL = 98;
	private static final int TEST_INVALID_SEQUENCE = 99;

	/**
	 * Detail codes read from iReserved2 when a loopback test reports TEST_FAILED, and these are
	 * the only ones that replace a plain failure. The external loopback callback accepts both
	 * codes; the internal loopback callback accepts only the first.
	 */
	private static final int TEST_FAILED_LB_IN_PROGRESS = 10;
	private static final int TEST_FAILED_ELB_CHECK_CABLE = 11;

	private static final int TEST_PASSED = 2;
	private static final int TEST_FAILED = 3;
	private static final int TEST_ABORTED = 4;
	private static final int TEST_CANCELLED = 5;
	/**
	 * Icon paths for the progress dialog. The unknown icon has the same path as the fail icon, so
	 * getURLByStatus shows every status other than passed or in progress with that same image.
	 */
	private static final String URL_LOADING_IMG = "com.rennemex.qms.hba.gwt.Main/bloading.gif";
	private static final String URL_PASS_IMG = "com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif";
	private static final String URL_FAIL_IMG = "com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif";
	private static final String URL_UNKNOWN_IMG = "com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif";

	/**
	 * Table shape: a checkbox column, a name column and a status column, with header row 0 and one
	 * row per test after it. Loops over rows run from 1 to NUMBER_OF_ROWS and assume each of those
	 * rows holds a CheckBox in column 0.
	 */
	private static final int NUMBER_OF_COLUMNS = 3;
	private static final int NUMBER_OF_ROWS = 8;

	private Host m_Host = null;
	private EthernetAdapter m_PortAdapter = null;
	AdapterInfoTopPanel m_HeaderPanel = null;

	//Diagnostics components and fields
	DecoratedTabPanel tabs = new DecoratedTabPanel();
	HorizontalPanel hp5 = new HorizontalPanel();
	CheckBox selectAllTests = new CheckBox();
	SANsurferStaticLabel generalTestCountLabel = new SANsurferStaticLabel();
	/**
	 * Iteration spinner that starts at 1 and is bounded to 1..255. When Run Tests is clicked, its
	 * value becomes the total for every selected test and, through totalTestsRun, the point at
	 * which the run stops.
	 */
	QValueSpinner generalTestCount = new QValueSpinner(1L, 1, 255);
	SANsurferStaticLabel selectAllTestsLabel = new SANsurferStaticLabel();
	QSortableTableV2 diagsTable = new QSortableTableV2();
	HorizontalPanel buttonPanel2 = new HorizontalPanel();
	SANsurferButton runTestsButton = new SANsurferButton();
	SANsurferButton clearTestsButton = new SANsurferButton();
	SANsurferStaticLabel warningLabel = new SANsurferStaticLabel();
	/**
	 * Maps row number to model and is filled once by updateTableEntries. Every callback and every
	 * row loop finds a test's model here by its row.
	 */
	Map<Integer, GeneralDiagnosticsModel> testStatusMap = new HashMap<Integer, GeneralDiagnosticsModel>();
	AutomationTestDriver testDriver = AutomationTestDriver.get();
	/**
	 * Iterations finished so far and iterations requested. onFinishAllTests_1 stops the run when
	 * the first reaches the second, and reset sets both back to 0.
	 */
	private int totalTestsCompleted = 0;
	private long totalTestsRun = 0;
	/**
	 * Set by the Stop button through kill(), and by callbacks that receive no result. It is
	 * checked between iterations and after a failed RPC, so stopping waits for the pending reply
	 * to return.
	 */
	boolean kill = false;
	/**
	 * Scratch bit mask built while collecting selected tests in handleRunTestsOnClick_1. It
	 * restarts from 0 for each request group, so the groups do not mix.
	 */
	private int type = 0;
	/**
	 * Progress dialog of the current run. It is created on Run Tests and hidden by reset, and the
	 * callbacks call it on the assumption that a run is active.
	 */
	EthernetDiagnosticProgressDialog sender = null;
	NextIterationTimer nextIterationTimer = new NextIterationTimer();
	/**
	 * Pending requests of one iteration, keyed by test flag or CNA_GENERAL_DIAGNOSTICS, each with
	 * a finished flag. A HashMap gives no ordering, so which unfinished request goes next depends
	 * on its iteration order, not on the order of the put calls.
	 */
	Map<Integer, DiagnosticParameterRequest> requestQueue = new HashMap<Integer, EthernetDiagnosticsTabPanel.DiagnosticParameterRequest>();
	ConnectionManager m_Connection = ConnectionManager.instance();

	/**
	 * Row numbers whose checkboxes stay disabled and are skipped by the select-all and enable
	 * loops. checkSupportedDiags fills this list before the table rows are built.
	 */
	List<Integer> unsupportedTests = new ArrayList<Integer>();
	AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
	// ** for pause alarm notification
	AlarmHandler pauseAlarmHandler = new AlarmHandler();

	/**
	 * The adapter is cast to EthernetAdapter, so any other adapter kind throws ClassCastException.
	 * checkSupportedDiags must run before init, because the models built during init disable the
	 * checkboxes of the rows it listed.
	 */
	public EthernetDiagnosticsTabPanel(Adapter adapter) {
		m_PortAdapter = (EthernetAdapter) adapter;
		m_Host = adapter.getHost();
		checkSupportedDiags();
		init();
	}

	private void init() {
		// These registrations are what route alias changes to updateAlias and host events to
		// hostDisconnected on this panel.
		if (m_PortAdapter != null) {
			m_Host.registerPortAliasFeatures(this);
			m_Connection.addConnectionListener(this);
		}
		this.setSpacing(8);
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		ScrollPanel spLoobBackTab = new ScrollPanel();
		spLoobBackTab.setSize("100%", "100%");
		ScrollPanel spGeneralTab = new ScrollPanel();
		spGeneralTab.setSize("100%", "100%");
		if (m_PortAdapter != null) {
			m_HeaderPanel = new AdapterInfoTopPanel(
					m_PortAdapter.isEthernetAdapter(),
					m_PortAdapter.isiSCSIAdapter(), true, false, false);
			updateHeader();
			add(m_HeaderPanel);
		}

		tabs.setHeight("400px");
		tabs.setWidth("95%");
		tabs.setAnimationEnabled(true);

		VerticalPanel vp2 = new VerticalPanel();
		vp2.setWidth("100%");

		selectAllTestsLabel.setText("Select All");
		hp5.add(selectAllTests);
		hp5.add(selectAllTestsLabel);
		selectAllTests.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				selectAllCheckBox();
			}
		});
		hp5.setCellWidth(selectAllTests, "25px");
		vp2.add(hp5);

		HorizontalPanel testCountHp = new HorizontalPanel();
		testCountHp.setWidth("100%");
		generalTestCountLabel.setText("Number of Test Iteration(s):");
		testCountHp.add(generalTestCountLabel);
		testCountHp.add(generalTestCount);
		testCountHp.setSpacing(4);
		testCountHp.setCellWidth(generalTestCountLabel, "30%");
		testCountHp.setCellWidth(generalTestCount, "50%");
		vp2.add(testCountHp);

		diagsTable.setWidth("98%");
		diagsTable.setStyleName("sortableTable");
		diagsTable.setBorderWidth(1);
		diagsTable.setCellPadding(4);
		diagsTable.setCellSpacing(1);

		// Every column is blocked from sorting. Rows are later read and written only by the fixed
		// row number each model carries.
		diagsTable.addColumnHeader("", 0);
		diagsTable.addColumnHeader("Test", 1);
		diagsTable.addColumnHeader("Status", 2);
		diagsTable.blockSort(0);
		diagsTable.blockSort(1);
		diagsTable.blockSort(2);

		ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.add(diagsTable);
		scrollPanel.setSize("100%", "100%");
		vp2.add(scrollPanel);

		runTestsButton.setText("Run Tests");
		clearTestsButton.setText("Clear Test");
		buttonPanel2.add(runTestsButton);
		buttonPanel2.add(clearTestsButton);
		clearTestsButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				clearTableEntries();
			}
		});

		runTestsButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				handleRunTestsOnClick_1();
			}
		});

		buttonPanel2.setWidth("100%");
		buttonPanel2.setCellHorizontalAlignment(runTestsButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel2.setCellHorizontalAlignment(clearTestsButton,
				HasHorizontalAlignment.ALIGN_CENTER);

		//Warning label
		HorizontalPanel warningPanel = new HorizontalPanel();
		Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		image.setSize("15px", "15px");
		warningLabel
				.setText("Warning: While running diagnostic tests, your network traffic will be interrupted. \r\nEnsure that external loopback cable is plugged for external loopback test.");
		warningPanel.add(image);
		warningPanel.add(warningLabel);
		warningPanel.setSpacing(2);
		warningPanel.setHeight("50px");
		vp2.add(warningPanel);

		vp2.setCellHorizontalAlignment(scrollPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		vp2.add(buttonPanel2);
		vp2.setSpacing(8);
		spGeneralTab.add(vp2);
		tabs.add(spGeneralTab, "General");

		tabs.selectTab(0);
		sp.add(tabs);
		add(sp);

		setCellHeight(m_HeaderPanel, "15%");

		// Order matters here: updateTableEntries creates the rows before decorateTable styles rows
		// 1..8, and enableButtons(false) keeps Run and Clear off until a checkbox is ticked.
		updateTableEntries();
		decorateTable();
		enableButtons(false);

		//Attach automation ids
		attachIds();
	}

	public void updateHeader() {
		EthernetAdapter adapter = m_PortAdapter;
		m_HeaderPanel.setHostName(adapter.getHost().getHostName());
		m_HeaderPanel.setAdapterName(adapter.getHardwareType());
		String ipv4 = adapter.getIPAddr().getDottedIPAddress();
		m_HeaderPanel.setPortIPAddress((ipv4.startsWith("169.") ? "0.0.0.0" : ipv4));
		m_HeaderPanel.setMAC(adapter.getMACAddress());
		m_HeaderPanel.setPortAlias(adapter.getPortAlias()); 
		m_HeaderPanel.setPortState(adapter.getLinkStatusString());
		m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
		m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());
		m_HeaderPanel.setPortIPv6Address( adapter.getIPv6Address().getColonAddress() );
		m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
	}

	// ************************* Diagnostics panel code
	// **********************************************
	private void decorateTable() {
		// Styles header row 0 and rows 1..NUMBER_OF_ROWS. Even rows get customRowStyle and odd
		// rows get tableRow, so rows 2, 4, 6 and 8 alternate with rows 1, 3, 5 and 7. It has to
		// run after those rows exist.
		HTMLTable.RowFormatter rowFormatter = diagsTable.getRowFormatter();
		rowFormatter.setStyleName(0, MainEntryPoint.instance()
				.getTableHeaderStyle());
		HTMLTable.CellFormatter cellFormatter = diagsTable.getCellFormatter();

		for (int colIndex = 0; colIndex < NUMBER_OF_COLUMNS; colIndex++) {
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter
					.setAlignment(0, colIndex,
							HasHorizontalAlignment.ALIGN_CENTER,
							HasVerticalAlignment.ALIGN_MIDDLE);
		}

		for (int rowIndex = 1; rowIndex <= NUMBER_OF_ROWS; rowIndex++) {
			if (rowIndex % 2 == 0)
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			else
				rowFormatter.setStyleName(rowIndex, "tableRow");
			for (int colIndex = 0; colIndex < NUMBER_OF_COLUMNS; colIndex++) {
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				cellFormatter
						.setAlignment(rowIndex, colIndex,
								HasHorizontalAlignment.ALIGN_CENTER,
								HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}

	/**
	 * Stores the model under its row, then writes its checkbox to column 0 and its name and status
	 * text to columns 1 and 2. A second model with the same row would replace the first in
	 * testStatusMap and overwrite its cells.
	 */
	private void addTableEntry(GeneralDiagnosticsModel model) {
		testStatusMap.put(model.getRow(), model);
		for (int i = 0; i < NUMBER_OF_COLUMNS; i++) {
			if (i == 0)
				diagsTable.setWidget(model.getRow(), i, model.getTestSelect());
			else
				diagsTable.setValue(model.getRow(), i, model.getValueAt(i));
		}
	}

	//Update one entry in the table
	//Used when the status of a table changes
	private void updateTableEntry(GeneralDiagnosticsModel model) {
		// Rewrites only column 2 with the model's formatted counters; the name and the checkbox
		// stay as they were created.
		diagsTable.setValue(model.getRow(), 2, model.getValueAt(2));
	}

	//Create all of the entries in the table
	private void updateTableEntries() {
		// Each call passes the TEST_* value as the row and the *_STATUS index as the type, so the
		// row number, the map key and the index read from the results are fixed together here.
		GeneralDiagnosticsModel hardwareTest = new GeneralDiagnosticsModel(
				"Hardware Test", TEST_START, TEST_HARDWARE, CNA_PORT_TEST_HARDWARE_STATUS, this);
		addTableEntry(hardwareTest);

		GeneralDiagnosticsModel registerTest = new GeneralDiagnosticsModel(
				"Register Test", TEST_START, TEST_REGISTER, CNA_PORT_TEST_REGISTER_STATUS, this);
		addTableEntry(registerTest);

		GeneralDiagnosticsModel flashTest = new GeneralDiagnosticsModel(
				"Flash Test", TEST_START, TEST_FLASH, CNA_PORT_TEST_FLASH_STATUS, this);
		addTableEntry(flashTest);

		GeneralDiagnosticsModel interruptTest = new GeneralDiagnosticsModel(
				"Interrupt Test", TEST_START, TEST_INTERRUPT, CNA_PORT_TEST_INTERRUPT_STATUS, this);
		addTableEntry(interruptTest);

		GeneralDiagnosticsModel internalLBTest = new GeneralDiagnosticsModel(
				"Internal Loopback Test", TEST_START, TEST_LB_INTERNAL, CNA_PORT_TEST_LOOPBACK_INTERNAL_STATUS, this);
		addTableEntry(internalLBTest);

		GeneralDiagnosticsModel externalLBTest = new GeneralDiagnosticsModel(
				"External Loopback Test", TEST_START, TEST_LB_EXTERNAL, CNA_PORT_TEST_LOOPBACK_EXTERNAL_STATUS, this);
		addTableEntry(externalLBTest);

		GeneralDiagnosticsModel linkTest = new GeneralDiagnosticsModel(
				"Link Test", TEST_START, TEST_LINK, CNA_PORT_TEST_LINK_STATUS, this);
		addTableEntry(linkTest);
		
		GeneralDiagnosticsModel ledTest = new GeneralDiagnosticsModel(
				"LED Test", TEST_START, TEST_LED, CNA_PORT_TEST_LED_STATUS, this);
		addTableEntry(ledTest);
	}

	//Clear all of the entries of the table
	private void clearTableEntries() {
		//Clear all of the individual checkboxes and test statuses
		for (int i = 1; i <= NUMBER_OF_ROWS; i++) {
			// TEST_START adds to no counter and formats as N/A, which matches the text written
			// into column 2 below.
			GeneralDiagnosticsModel model = testStatusMap.get(i);
			if (model != null)
				model.setTestStatus(TEST_START);
			// Column 0 is cast to CheckBox, which holds because addTableEntry placed each model's
			// checkbox there. Column 1 keeps the test name.
			for (int j = 0; j < 3; j++) {
				if (j == 0)
					((CheckBox) diagsTable.getWidget(i, j)).setValue(false);
				else if (j == 2)
					diagsTable.setValue(i, j, "N/A");
			}
		}

		//Clear select all checkboxes and disable run tests and clear tests buttons
		selectAllTests.setValue(false);
		enableButtons(false);
	}

	//Check all of the individual checkboxes based on status of the select all checkbox
	private void selectAllCheckBox() {
		// Unsupported rows are skipped, so their disabled checkboxes never become selected. Run
		// and Clear then follow the select-all state.
		boolean select = selectAllTests.getValue();

		//Check all checkboxes
		for (int i = 1; i <= NUMBER_OF_ROWS; i++) {
			if (!unsupportedTests.contains(Integer.valueOf(i))) {
				((CheckBox) diagsTable.getWidget(i, 0)).setValue(select);
			}
		}
		enableButtons(select);
	}

	//Enable run tests and clear tests button if all or one checkboxes are selected
	//Uncheck select all checkbox if any of the individual checkboxes are not selected
	private void handleCheckBoxClick() {
		// Scans every row. selectAll survives only if no checkbox is unchecked, and
		// atLeastOneChecked turns true at the first checked one. For example, rows 1 and 3 checked
		// and the rest unchecked gives selectAll false and atLeastOneChecked true, so select-all
		// is cleared and the buttons are enabled. Disabled unsupported rows count as unchecked.
		boolean atLeastOneChecked = false;
		boolean selectAll = true;

		//Check all checkboxes
		for (int i = 1; i <= NUMBER_OF_ROWS; i++) {
			boolean checked = ((CheckBox) diagsTable.getWidget(i, 0))
					.getValue();

			if (selectAll && !checked)
				selectAll = false;
			else if (!atLeastOneChecked && checked)
				atLeastOneChecked = true;
		}
		selectAllTests.setValue(selectAll);
		enableButtons(atLeastOneChecked);
	}

	/**
	 * One table row's test: its name, its row, its iDiagTestsStatus index (type), its checkbox,
	 * its last status, and per-status counters that accumulate over the iterations of a run.
	 * getTestStatus turns those counters into the status text.
	 */
	public class GeneralDiagnosticsModel {
		EthernetDiagnosticsTabPanel parentPanel = null;
		private int row = 0;
		private String testName = null;
		private int testStatus = TEST_UNKNOWN;
		private CheckBox testSelect = null;
		private long testCounter = 0;
		/**
		 * The run's iteration count. It is the denominator in every status fragment and the total
		 * that failAll fills up to.
		 */
		private long totalTests = 0;

		private int passCount = 0;
		private int failCount = 0;
		private int abortCount = 0;
		private int cancelCount = 0;
		private int unknownCount = 0;

		/**
		 * Counters for loopback detail failures and invalid-sequence replies, kept separate from
		 * failCount so that each one gets its own fragment of text.
		 */
		private int failELBChckCable = 0;
		private int failLB = 0;
		private int invalidSeq = 0;
		private int type = 0;

		private boolean kill = false;

		public GeneralDiagnosticsModel(String testName, int testStatus,
				int row, int type, EthernetDiagnosticsTabPanel panel) {
			this.testName = testName;
			this.testStatus = testStatus;
			this.row = row;
			this.parentPanel = panel;
			this.type = type;
			testSelect = new CheckBox();

			// unsupportedTests must already be filled at this point, which is why the outer
			// constructor calls checkSupportedDiags before init.
			if (unsupportedTests.contains(Integer.valueOf(row))) {
				testSelect.setEnabled(false);
			}

			// Every checkbox click recomputes both the select-all state and the button state from
			// all rows.
			testSelect.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {
					handleCheckBoxClick();
				}
			});
		}

		public void setTotalTestsToRun(long count) {
			this.totalTests = count;
		}

		public String getTestName() {
			return testName;
		}

		public void setTestName(String testName) {
			this.testName = testName;
		}

		/**
		 * TEST_START shows N/A and TEST_INPROGRESS shows In Progress. Each result or error code
		 * shows every non-zero counter out of totalTests, joined by a bar. For example, totalTests
		 * 3 with passCount 2 and failCount 1 gives " Passed (2/3)  |  Failed (1/3) ". If all
		 * counters are zero, the text is empty.
		 */
		public String getTestStatus() {
			switch (testStatus) {
			case TEST_START:
				return "N/A";
			case TEST_UNKNOWN:
			case TEST_PASSED:
			case TEST_FAILED:
			case TEST_ABORTED:
			case TEST_CANCELLED:
			case TEST_FAILED_LB_IN_PROGRESS:
			case TEST_FAILED_ELB_CHECK_CABLE:
			case TEST_FAILED_ALL:
			case TEST_INVALID_SEQUENCE: {
				boolean b = false;
				StringBuffer status = new StringBuffer();
				// b records whether a fragment has already been written, so the bar separator
				// appears only between fragments and never before the first one.
				if (passCount > 0) {
					status.append(" Passed (");
					status.append(passCount);
					status.append("/");
					status.append(totalTests);
					status.append(") ");
					b = true;
				}
				if (failCount > 0) {
					if (b)
						status.append(" | ");
					status.append(" Failed (");
					status.append(failCount);
					status.append("/");
					status.append(totalTests);
					status.append(") ");
					b = true;
				}
				if (abortCount > 0) {
					if (b)
						status.append(" | ");
					status.append(" Aborted (");
					status.append(abortCount);
					status.append("/");
					status.append(totalTests);
					status.append(") ");
					b = true;
				}
				if (cancelCount > 0) {
					if (b)
						status.append(" | ");
					status.append(" Cancelled (");
					status.append(cancelCount);
					status.append("/");
					status.append(totalTests);
					status.append(") ");
					b = true;
				}
				if (unknownCount > 0) {
					if (b)
						status.append(" | ");
					status.append(" Unknown (");
					status.append(unknownCount);
					status.append("/");
					status.append(totalTests);
					status.append(") ");
					b = true;
				}
				if (failELBChckCable > 0) {
					if (b)
						status.append(" | ");
					status.append(" Failed. Check cable (");
					status.append(failELBChckCable);
					status.append("/");
					status.append(totalTests);
					status.append(") ");
					b = true;
				}
				if (failLB > 0) {
					if (b)
						status.append(" | ");
					status.append(" Failed. Another loopback test in progress (");
					status.append(failLB);
					status.append("/");
					status.append(totalTests);
					status.append(") ");
					b = true;
				}
				if (invalidSeq > 0) {
					if (b)
						status.append(" | ");
					status.append(" Invalid Sequence (");
					status.append(invalidSeq);
					status.append("/");
					status.append(totalTests);
					status.append(") ");
				}
				return status.toString();
			}
			case TEST_INPROGRESS:
				return "In Progress";
			default:
				return "Unknown";
			}
		}

		/**
		 * Stores the code as the current status and bumps the counter that matches it. TEST_START,
		 * TEST_INPROGRESS and any code without a case change no counter, so only a result code
		 * adds to the tallies.
		 */
		public void setTestStatus(int testStatus) {
			this.testStatus = testStatus;
			switch (testStatus) {
			case TEST_UNKNOWN: {
				unknown();
				break;
			}
			case TEST_PASSED: {
				pass();
				break;
			}
			case TEST_FAILED: {
				fail();
				break;
			}
			case TEST_ABORTED: {
				abort();
				break;
			}
			case TEST_CANCELLED: {
				cancel();
				break;
			}
			case TEST_FAILED_LB_IN_PROGRESS: {
				failLBInProgress();
				break;
			}
			case TEST_FAILED_ELB_CHECK_CABLE: {
				failELBChckCable();
				break;
			}
			case TEST_FAILED_ALL: {
				failAll();
				break;
			}
			case TEST_INVALID_SEQUENCE: {
				invalidSeq();
				break;
			}
			}
		}

		public CheckBox getTestSelect() {
			return testSelect;
		}

		public void setTestSelect(CheckBox testSelect) {
			this.testSelect = testSelect;
		}

		/**
		 * Column text for the table: column 1 is the name and column 2 is the formatted status.
		 * Column 0 holds a widget, so that index and any other return an empty string.
		 */
		public String getValueAt(int col) {
			switch (col) {
			case 1:
				return getTestName();
			case 2:
				return getTestStatus();
			default:
				return "";
			}
		}

		public int getRow() {
			return row;
		}

		public void setRow(int row) {
			this.row = row;
		}

		public void clearStatus() {
			setTestStatus(TEST_START);
		}

		public void pass() {
			this.passCount += 1;
		}

		public void fail() {
			this.failCount += 1;
		}

		public void abort() {
			this.abortCount += 1;
		}

		public void cancel() {
			this.cancelCount += 1;
		}

		public void unknown() {
			this.unknownCount += 1;
		}

		public void failELBChckCable() {
			this.failELBChckCable += 1;
		}

		public void failLBInProgress() {
			this.failLB += 1;
		}

		public void invalidSeq() {
			this.invalidSeq += 1;
		}

		/**
		 * Counts every iteration not yet accounted for as a failure: totalTests minus the sum of
		 * all counters. For example, totalTests 5 with 2 passes and nothing else gives failCount
		 * 3, so the text reads Passed (2/5) | Failed (3/5). Callbacks use it when a reply has no
		 * result and the run stops.
		 */
		public void failAll() {
			this.failCount += (totalTests - (this.passCount + this.failCount
					+ this.abortCount + this.cancelCount + this.unknownCount
					+ this.failELBChckCable + this.failLB + this.invalidSeq));
		}

		public boolean isTestComplete() {
			testCounter += 1;
			if (testCounter == totalTests || kill) {
				resetCounters();
				return true;
			}
			return false;
		}

		/**
		 * Zeroes testCounter and every status counter, but not testStatus or totalTests. reset
		 * calls this for each model when a run ends.
		 */
		public void resetCounters() {
			testCounter = 0;
			passCount = 0;
			failCount = 0;
			abortCount = 0;
			cancelCount = 0;
			unknownCount = 0;
			failELBChckCable = 0;
			failLB = 0;
			invalidSeq = 0;
		}

		public void kill() {
			this.kill = true;
		}

		public void resetKill() {
			this.kill = false;
		}

		public int getType() {
			return type;
		}

		/**
		 * True for the five tests carried in the combined request: hardware, register, LED, link
		 * and interrupt. callbackDiagnostics updates only rows for which this holds, which leaves
		 * the flash and loopback rows to their own callbacks.
		 */
		public boolean isGeneralDiagnostics() {
			return (type == CNA_PORT_TEST_HARDWARE_STATUS || type == CNA_PORT_TEST_REGISTER_STATUS
					|| type == CNA_PORT_TEST_LED_STATUS || type == CNA_PORT_TEST_LINK_STATUS
					|| type == CNA_PORT_TEST_INTERRUPT_STATUS);
		}
	}

	/**
	 * Starts a run. The selected general tests are OR-ed into one request that is sent at once
	 * with callbackDiagnostics. Flash, external loopback and internal loopback each get their own
	 * request, which is sent at once only if nothing has gone out yet; otherwise it waits
	 * unfinished in requestQueue for onFinishAllTests_1. Each selected model is put in progress
	 * with the spinner's iteration count.
	 */
	public void handleRunTestsOnClick_1() {
		boolean requestSent = false;
		String hostName = m_PortAdapter.getHost().getHostName();
		long totalTestsToRun = this.generalTestCount.getSpinner().getValue();
		// A fresh queue for each run; without this, requests left from an earlier run would be
		// picked up again by onFinishAllTests_1.
		requestQueue.clear();
		type = 0;

		GeneralDiagnosticsModel model1 = testStatusMap.get(TEST_HARDWARE);
		if (model1 != null && model1.getTestSelect().getValue()) {
			type = type | CNA_PORT_TEST_HARDWARE;
			model1.setTestStatus(TEST_INPROGRESS);
			model1.setTotalTestsToRun(totalTestsToRun);
			model1.resetKill();
			updateTableEntry(model1);
			totalTestsRun += 1;
		}

		GeneralDiagnosticsModel model2 = testStatusMap.get(TEST_REGISTER);
		if (model2 != null && model2.getTestSelect().getValue()) {
			type = type | CNA_PORT_TEST_REGISTER;
			model2.setTestStatus(TEST_INPROGRESS);
			model2.setTotalTestsToRun(totalTestsToRun);
			model2.resetKill();
			updateTableEntry(model2);
			totalTestsRun += 1;
		}

		GeneralDiagnosticsModel model3 = testStatusMap.get(TEST_INTERRUPT);
		if (model3 != null && model3.getTestSelect().getValue()) {
			type = type | CNA_PORT_TEST_INTERRUPT;
			model3.setTestStatus(TEST_INPROGRESS);
			model3.setTotalTestsToRun(totalTestsToRun);
			model3.resetKill();
			updateTableEntry(model3);
			totalTestsRun += 1;
		}

		GeneralDiagnosticsModel model4 = testStatusMap.get(TEST_LINK);
		if (model4 != null && model4.getTestSelect().getValue()) {
			type = type | CNA_PORT_TEST_LINK;
			model4.setTestStatus(TEST_INPROGRESS);
			model4.setTotalTestsToRun(totalTestsToRun);
			model4.resetKill();
			updateTableEntry(model4);
			totalTestsRun += 1;
		}
		
		GeneralDiagnosticsModel model5 = testStatusMap.get(TEST_LED);
		if (model5 != null && model5.getTestSelect().getValue()) {
			type = type | CNA_PORT_TEST_LED;
			model5.setTestStatus(TEST_INPROGRESS);
			model5.setTotalTestsToRun(totalTestsToRun);
			model5.resetKill();
			updateTableEntry(model5);
			totalTestsRun += 1;
		}

		// The general request is queued under CNA_GENERAL_DIAGNOSTICS rather than its bit mask, so
		// its callback finds its finished flag by a fixed key whichever tests were combined.
		if (type != 0) {
			DiagnosticsParameter parameter = getParameterByType(type);
			DiagnosticParameterRequest request = new DiagnosticParameterRequest(
					parameter);
			MainEntryPoint.getService().DiagnosticsTest(hostName, parameter,
					callbackDiagnostics);
			requestQueue.put(CNA_GENERAL_DIAGNOSTICS, request);
			requestSent = true;
		}

		type = 0;
		GeneralDiagnosticsModel model6 = testStatusMap.get(TEST_FLASH);
		if (model6 != null && model6.getTestSelect().getValue()) {
			type = CNA_PORT_TEST_FLASH;
			model6.setTestStatus(TEST_INPROGRESS);
			model6.setTotalTestsToRun(totalTestsToRun);
			model6.resetKill();
			updateTableEntry(model6);
			totalTestsRun += 1;
		}

		if (type != 0) {
			DiagnosticsParameter parameter = getParameterByType(type);
			DiagnosticParameterRequest request = new DiagnosticParameterRequest(
					parameter);
			requestQueue.put(type, request);
			// Only one diagnostics RPC is in flight at a time. If an earlier group was already
			// sent, this request waits in requestQueue until onFinishAllTests_1 finds it
			// unfinished.
			if (!requestSent) {
				MainEntryPoint.getService().DiagnosticsTest(hostName,
						parameter, callbackFlashTest);
			}
			requestSent = true;
		}

		//External Loopback Test
		type = 0;
		GeneralDiagnosticsModel model7 = testStatusMap.get(TEST_LB_EXTERNAL);
		if (model7 != null && model7.getTestSelect().getValue()) {
			type = CNA_PORT_TEST_LOOPBACK_EXTERNAL;
			model7.setTestStatus(TEST_INPROGRESS);
			model7.setTotalTestsToRun(totalTestsToRun);
			model7.resetKill();
			updateTableEntry(model7);
			totalTestsRun += 1;
		}

		if (type != 0) {
			DiagnosticsParameter parameter = getParameterByType(type);
			DiagnosticParameterRequest request = new DiagnosticParameterRequest(
					parameter);
			requestQueue.put(type, request);
			if (!requestSent) {
				MainEntryPoint.getService().DiagnosticsTest(hostName,
						parameter, callbackExternalLBTest);
			}
			requestSent = true;
		}

		//Internal Loopback Test
		type = 0;
		GeneralDiagnosticsModel model8 = testStatusMap.get(TEST_LB_INTERNAL);
		if (model8 != null && model8.getTestSelect().getValue()) {
			type = CNA_PORT_TEST_LOOPBACK_INTERNAL;
			model8.setTestStatus(TEST_INPROGRESS);
			model8.setTotalTestsToRun(totalTestsToRun);
			model8.resetKill();
			updateTableEntry(model8);
			totalTestsRun += 1;
		}

		if (type != 0) {
			DiagnosticsParameter parameter = getParameterByType(type);
			DiagnosticParameterRequest request = new DiagnosticParameterRequest(
					parameter);
			requestQueue.put(type, request);
			if (!requestSent) {
				MainEntryPoint.getService().DiagnosticsTest(hostName,
						parameter, callbackInternalLBTest);
			}
		}
		// totalTestsRun is set here to the iteration count, which is what onFinishAllTests_1
		// compares totalTestsCompleted against; a spinner value of 3, for example, stops after the
		// third completed iteration.
		totalTestsRun = totalTestsToRun;
		MainEntryPoint.getService().warn(
				"[Diagnostics] totalTestsRun= " + totalTestsRun,
				CallBackUtil.callBackTrace);
		// The buttons, spinner and checkboxes stay disabled during the run, and reset enables them
		// again.
		enableButtons(false);
		enableAllCheckBoxes(false);
		kill = false;
		//Store Diagnostics in process state in Adapter
		m_PortAdapter.setDiagInProgress(true);
		// ** pause the alarm handler.
		pauseAlarmHandler.registerPauseAlarmClients();
		// The dialog is created last. Its constructor calls updateStatusAll, which shows a loading
		// icon for each checked row and reads the run state just set up.
		sender = new EthernetDiagnosticProgressDialog(this);
		sender.center();
	}

	/**
	 * Builds a request for this port from the adapter number, the interface name taken from the
	 * port parameters, and the test type or bit mask. iNumberOfTest receives the adapter's current
	 * flash sequence number, not the iteration count, and onFinishAllTests_1 refreshes it before
	 * each resend because successful replies change the stored number.
	 */
	private DiagnosticsParameter getParameterByType(int testType) {
		char[] guid = m_PortAdapter.getPortParameters().acIFName;
		int adapterNumber = m_PortAdapter.getAdapterNumber();
		DiagnosticsParameter parameter = new DiagnosticsParameter();

		parameter.iAdapterNumber = adapterNumber;
		parameter.acGuid = guid;
		parameter.iTestType = testType;
		parameter.iNumberOfTest = m_PortAdapter.getFlashSequenceNumber();
		return parameter;
	}

	/**
	 * Handles the reply to the combined general request and touches only the selected general
	 * rows. A missing result fails them for all remaining iterations and stops the run. Status 0
	 * stores iReserved1 and takes each row's code from iDiagTestsStatus at its type; -2 marks an
	 * invalid sequence and fetches a fresh number; any other status counts as failure.
	 */
	AsyncCallback<PDiagnosticTestResult> callbackDiagnostics = new AsyncCallback<PDiagnosticTestResult>() {
		@Override
		public void onSuccess(PDiagnosticTestResult result) {
			boolean invalidSequence = false;
			if (result == null || result.value == null) {
				Iterator<Integer> keySetItr = testStatusMap.keySet()
						.iterator();
				while (keySetItr.hasNext()) {
					int key = keySetItr.next();
					GeneralDiagnosticsModel model = testStatusMap.get(key);
					if (model != null && model.getTestSelect().getValue()
							&& model.isGeneralDiagnostics()) {
						model.setTestStatus(TEST_FAILED_ALL);
						updateTableEntry(model);
						sender.updateStatus(key, TEST_FAILED_ALL);
					}
				}

				//Stop diagnostics
				MainEntryPoint
						.getService()
						.warn("[Diagnostic Test] result= null or result.value= null. Request Timed out! Stopping Diagnostics",
								CallBackUtil.callBackTrace);
				// kill followed by reset ends the run at once. The counters were already written
				// into the table, so the failed-all text stays visible after reset zeroes them.
				kill = true;
				reset();
			} else {
				if (result.value.status.iStatus == 0) {
					// Each successful reply carries the next sequence number in iReserved1, and
					// later requests send that number in iNumberOfTest.
					m_PortAdapter
							.setFlashSequenceNumber(result.value.iReserved1);

					Iterator<Integer> keySetItr = testStatusMap.keySet()
							.iterator();
					while (keySetItr.hasNext()) {
						int key = keySetItr.next();
						GeneralDiagnosticsModel model = testStatusMap.get(key);
						if (model != null && model.isGeneralDiagnostics()
								&& model.getTestSelect().getValue()) {

							int testStatus = result.value.iDiagTestsStatus[model
									.getType()];
							model.setTestStatus(testStatus);

							updateTableEntry(model);
							sender.updateStatus(key, testStatus);
						}
					}
				}
				else if (result.value.status.iStatus == -2) {
					MainEntryPoint.getService().warn(
							"[Diagnostic Test] invalid sequence",
							CallBackUtil.callBackTrace);
					//Update table
					Iterator<Integer> keySetItr = testStatusMap.keySet()
							.iterator();
					while (keySetItr.hasNext()) {
						int key = keySetItr.next();
						GeneralDiagnosticsModel model = testStatusMap.get(key);
						if (model != null && model.getTestSelect().getValue()
								&& model.isGeneralDiagnostics()) {
							model.setTestStatus(TEST_INVALID_SEQUENCE);
							updateTableEntry(model);
							sender.updateStatus(key, TEST_INVALID_SEQUENCE);
						}
					}
					MainEntryPoint
							.getService()
							.GetEthernetFlashSequence(
									m_Host.getHostName(),
									m_PortAdapter.getAdapterNumber(),
									callbackGetFlashSequence);
					// The continuation is left to callbackGetFlashSequence, so the next request
					// goes out only after the refreshed sequence number is stored.
					invalidSequence = true;
				} else {
					MainEntryPoint
							.getService()
							.warn("[Diagnostic Test] rpc status= "
									+ result.value.status.iStatus,
									CallBackUtil.callBackTrace);
					Iterator<Integer> keySetItr = testStatusMap.keySet()
							.iterator();
					while (keySetItr.hasNext()) {
						int key = keySetItr.next();
						GeneralDiagnosticsModel model = testStatusMap.get(key);
						if (model != null && model.getTestSelect().getValue()
								&& model.isGeneralDiagnostics()) {
							model.setTestStatus(TEST_FAILED);
							updateTableEntry(model);
							sender.updateStatus(key, TEST_FAILED);
						}
					}
				}
				// The request is marked finished in every branch, including invalid sequence, so
				// the continuation moves on instead of resending it within the same iteration.
				if (requestQueue.containsKey(CNA_GENERAL_DIAGNOSTICS)) {
					requestQueue.get(CNA_GENERAL_DIAGNOSTICS).setFinished(true);
				}
				if (!invalidSequence) {
					onFinishAllTests_1();
				}
			}
		}

		@Override
		public void onFailure(Throwable caught) {
			Iterator<Integer> keySetItr = testStatusMap.keySet().iterator();
			MainEntryPoint.getService().warn("[Diagnostic Test] onFailure",
					CallBackUtil.callBackTrace);

			while (keySetItr.hasNext()) {
				int key = keySetItr.next();
				GeneralDiagnosticsModel model = testStatusMap.get(key);
				if (model != null && model.getTestSelect().getValue()
						&& model.isGeneralDiagnostics()) {
					type = type | model.getType();
					model.setTestStatus(TEST_FAILED);
					updateTableEntry(model);
					sender.updateStatus(key, TEST_FAILED);
				}
			}
			if (requestQueue.containsKey(CNA_GENERAL_DIAGNOSTICS)) {
				requestQueue.get(CNA_GENERAL_DIAGNOSTICS).setFinished(true);
			}
			onFinishAllTests_1();
			if (kill) {
				reset();
			}
		}
	};

	/**
	 * Run, Clear and both parts of the iteration spinner share one enabled state, so the count
	 * cannot be changed while a run is active.
	 */
	private void enableButtons(boolean enable) {
		this.runTestsButton.setEnabled(enable);
		this.clearTestsButton.setEnabled(enable);
		this.generalTestCount.getSpinner().setEnabled(enable);
		this.generalTestCount.getTextBox().setEnabled(enable);
	}

	/**
	 * Called after each request completes and by the timer. It finds the first unfinished request
	 * in requestQueue; if there is one, it refreshes that request's sequence number and sends it
	 * to the callback matching its test type, and any other type (the general bit mask) goes to
	 * callbackDiagnostics. If nothing is pending, one iteration is complete.
	 */
	private void onFinishAllTests_1() {
		String hostName = m_PortAdapter.getHost().getHostName();
		boolean isRequestPending = false;
		Iterator<Integer> keySetItr = requestQueue.keySet().iterator();
		DiagnosticParameterRequest request = null;
		while (keySetItr.hasNext()) {
			request = requestQueue.get(keySetItr.next());
			isRequestPending = !request.isFinished();
			if (isRequestPending)
				break;
		}

		// request stays null only when the queue is empty, and that case also counts as a
		// completed iteration.
		if (request != null && isRequestPending) {
			int type = request.getRequest().iTestType;
			request.getRequest().iNumberOfTest = m_PortAdapter
					.getFlashSequenceNumber();
			switch (type) {
			case CNA_PORT_TEST_FLASH: {
				MainEntryPoint.getService().DiagnosticsTest(hostName,
						request.getRequest(), callbackFlashTest);
				break;
			}
			case CNA_PORT_TEST_LOOPBACK_INTERNAL: {
				MainEntryPoint.getService().DiagnosticsTest(hostName,
						request.getRequest(), callbackInternalLBTest);
				break;
			}
			case CNA_PORT_TEST_LOOPBACK_EXTERNAL: {
				MainEntryPoint.getService().DiagnosticsTest(hostName,
						request.getRequest(), callbackExternalLBTest);
				break;
			}
			default: {
				MainEntryPoint.getService().DiagnosticsTest(hostName,
						request.getRequest(), callbackDiagnostics);
				break;
			}
			}
		} else {
			// Example with 3 iterations: when the last request of iteration 1 finishes,
			// totalTestsCompleted becomes 1, which is less than 3, so every flag is cleared and
			// the timer fires in 1000 ms. The timer's call then finds all requests unfinished and
			// sends the first. After iteration 3, 3 >= 3 and reset ends the run.
			totalTestsCompleted += 1;
			MainEntryPoint.getService().warn(
					"[Diagnostics] totalTestsCompleted= "
							+ totalTestsCompleted + " TotalRun= "
							+ totalTestsRun, CallBackUtil.callBackTrace);

			//Stop when iteration count completed
			if (totalTestsCompleted >= totalTestsRun) {
				reset();
			} else {
				//Reset finished flag for all requests
				Iterator<Integer> itr = requestQueue.keySet().iterator();
				while (itr.hasNext()) {
					DiagnosticParameterRequest req = requestQueue.get(itr
							.next());
					if (req != null)
						req.setFinished(false);
				}
				//Stop when stop button pressed
				if (!kill) {
					// On the success path, Stop takes effect only here between iterations, so the
					// requests already queued for the current iteration still run first.
					nextIterationTimer.schedule(1000);
				} else {
					MainEntryPoint.getService().warn(
							"[Diagnostics] stopped",
							CallBackUtil.callBackTrace);
					reset();
				}
			}
		}
	}

	/**
	 * Starts the next iteration after the delay: onFinishAllTests_1 sends the first of the
	 * now-unfinished requests, then the dialog resets each checked row to the loading icon and
	 * updates the iteration label.
	 */
	public class NextIterationTimer extends Timer {
		@Override
		public void run() {
			onFinishAllTests_1();
			sender.updateStatusAll();
		}
	}

	@Override
	public void updateAlias(int iAdapter) {
		if (m_PortAdapter.isEthernetAdapter()
				&& m_PortAdapter.getAdapterNumber() == iAdapter) {
			m_HeaderPanel.setPortAlias(m_PortAdapter.getPortAlias());
		}
	}

	@Override
	public int getAdapterNumber() {
		return m_PortAdapter.getAdapterNumber();
	}

	/**
	 * Unsupported rows are skipped, so enabling never turns their disabled checkboxes back on.
	 */
	private void enableAllCheckBoxes(boolean enabled) {
		selectAllTests.setEnabled(enabled);
		for (int i = 1; i <= NUMBER_OF_ROWS; i++) {
			if (!unsupportedTests.contains(Integer.valueOf(i))) {
				((CheckBox) diagsTable.getWidget(i, 0)).setEnabled(enabled);
			}
		}
	}

	//Used to cancel tests
	//Diagnostics stop after the pending rpc returns
	public void kill() {
		kill = true;
	}

	/**
	 * Ends a run: hides the dialog, zeroes each model's counters and both iteration counters,
	 * re-enables the controls, clears kill, marks the adapter as having no diagnostics in
	 * progress, and flushes the alarms paused at the start. Table text is not rewritten, so the
	 * last status shown stays on screen.
	 */
	private void reset() {
		if (sender != null)
			sender.hide();
		Iterator<Integer> keySetItr = testStatusMap.keySet().iterator();
		while (keySetItr.hasNext()) {
			GeneralDiagnosticsModel model = testStatusMap.get(keySetItr.next());
			if (model != null)
				model.resetCounters();
		}
		totalTestsCompleted = 0;
		totalTestsRun = 0;
		enableButtons(true);
		enableAllCheckBoxes(true);
		kill = false;

		// set diag inprogress to false
		m_PortAdapter.setDiagInProgress(false);
		pauseAlarmHandler.flushPausedAlarms();
	}

	/**
	 * Progress dialog with one hidden line per test, which appears once updateStatus reports on
	 * that test. The Stop button sets the panel's kill flag and shows a stopping notice.
	 */
	public class EthernetDiagnosticProgressDialog extends DialogBox {
		EthernetDiagnosticsTabPanel m_parent = null;
		SANsurferStaticLabel stopDiag = new SANsurferStaticLabel(
				"Stopping Diagnostics...");
		SANsurferStaticLabel label;
		SANsurferButton stopButton = new SANsurferButton("Stop");

		HorizontalPanel hp1 = new HorizontalPanel();
		SANsurferStaticLabel label1 = new SANsurferStaticLabel("Hardware Test\t");
		Image img1 = new Image(URL_LOADING_IMG);

		HorizontalPanel hp2 = new HorizontalPanel();
		SANsurferStaticLabel label2 = new SANsurferStaticLabel("Register Test\t");
		Image img2 = new Image(URL_LOADING_IMG);

		HorizontalPanel hp3 = new HorizontalPanel();
		SANsurferStaticLabel label3 = new SANsurferStaticLabel("Flash Test\t");
		Image img3 = new Image(URL_LOADING_IMG);

		HorizontalPanel hp4 = new HorizontalPanel();
		SANsurferStaticLabel label4 = new SANsurferStaticLabel("Interrupt Test\t");
		Image img4 = new Image(URL_LOADING_IMG);

		HorizontalPanel hp5 = new HorizontalPanel();
		SANsurferStaticLabel label5 = new SANsurferStaticLabel("Internal Loopback Test\t");
		Image img5 = new Image(URL_LOADING_IMG);

		HorizontalPanel hp6 = new HorizontalPanel();
		SANsurferStaticLabel label6 = new SANsurferStaticLabel("External Loopback Test\t");
		Image img6 = new Image(URL_LOADING_IMG);

		HorizontalPanel hp7 = new HorizontalPanel();
		SANsurferStaticLabel label7 = new SANsurferStaticLabel("Link Test\t\t");
		Image img7 = new Image(URL_LOADING_IMG);
		
		HorizontalPanel hp8 = new HorizontalPanel();
		SANsurferStaticLabel label8 = new SANsurferStaticLabel("LED Test\t\t");
		Image img8 = new Image(URL_LOADING_IMG);

		public EthernetDiagnosticProgressDialog(EthernetDiagnosticsTabPanel parent) {
			// DialogBox(autoHide false, modal true): clicking outside does not close it, and the
			// page behind it does not receive the clicks.
			super(false, true);
			m_parent = parent;
			setText("Diagnostics:");

			HorizontalPanel buttonPanel = new HorizontalPanel();
			buttonPanel.setWidth("100%");
			buttonPanel.add(stopButton);
			buttonPanel.setCellHorizontalAlignment(stopButton,
					HasHorizontalAlignment.ALIGN_CENTER);

			HorizontalPanel labelPanel = new HorizontalPanel();
			label = new SANsurferStaticLabel(" Iteration 1");
			labelPanel.setWidth("100%");
			stopDiag.setWidth("100%");
			labelPanel.add(stopDiag);
			stopDiag.setVisible(false);
			labelPanel.add(label);

			hp1.add(label1);
			hp1.add(img1);
			hp1.setWidth("100%");
			img1.setSize("20px", "20px");
			hp1.setCellWidth(label1, "90%");
			hp1.setCellWidth(img1, "10%");
			hp1.setVisible(false);

			hp2.add(label2);
			hp2.add(img2);
			hp2.setWidth("100%");
			img2.setSize("20px", "20px");
			hp2.setCellWidth(label2, "90%");
			hp2.setCellWidth(img2, "10%");
			hp2.setVisible(false);

			hp3.add(label3);
			hp3.add(img3);
			hp3.setWidth("100%");
			img3.setSize("20px", "20px");
			hp3.setCellWidth(label3, "90%");
			hp3.setCellWidth(img3, "10%");
			hp3.setVisible(false);

			hp4.add(label4);
			hp4.add(img4);
			hp4.setWidth("100%");
			img4.setSize("20px", "20px");
			hp4.setCellWidth(label4, "90%");
			hp4.setCellWidth(img4, "10%");
			hp4.setVisible(false);

			hp5.add(label5);
			hp5.add(img5);
			hp5.setWidth("100%");
			img5.setSize("20px", "20px");
			hp5.setCellWidth(label5, "90%");
			hp5.setCellWidth(img5, "10%");
			hp5.setVisible(false);

			hp6.add(label6);
			hp6.add(img6);
			hp6.setWidth("100%");
			img6.setSize("20px", "20px");
			hp6.setCellWidth(label6, "90%");
			hp6.setCellWidth(img6, "10%");
			hp6.setVisible(false);

			hp7.add(label7);
			hp7.add(img7);
			hp7.setWidth("100%");
			img7.setSize("20px", "20px");
			hp7.setCellWidth(label7, "90%");
			hp7.setCellWidth(img7, "10%");
			hp7.setVisible(false);
			
			hp8.add(label8);
			hp8.add(img8);
			hp8.setWidth("100%");
			img8.setSize("20px", "20px");
			hp8.setCellWidth(label8, "90%");
			hp8.setCellWidth(img8, "10%");
			hp8.setVisible(false);

			VerticalPanel vp = new VerticalPanel();
			vp.setSize("300px", "250px");
			vp.add(labelPanel);
			vp.add(hp1);
			vp.add(hp2);
			vp.add(hp3);
			vp.add(hp4);
			vp.add(hp5);
			vp.add(hp6);
			vp.add(hp7);
			vp.add(hp8);
			vp.add(buttonPanel);
			add(vp);

			stopButton.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					// Stop does not cancel the pending RPC. It sets kill and disables itself, so
					// the run ends after the outstanding reply comes back.
					m_parent.kill();
					stopDiag.setVisible(true);
					stopButton.setEnabled(false);
				}
			});

			//Set initial status of components
			updateStatusAll();
		}

		/**
		 * Shows the loading icon for every checked row; through updateStatus, this also refreshes
		 * the iteration label.
		 */
		public void updateStatusAll() {
			for (int i = 1; i <= NUMBER_OF_ROWS; i++) {
				GeneralDiagnosticsModel diagModel = testStatusMap.get(i);
				if (diagModel != null && diagModel.getTestSelect().getValue())
					updateStatus(i, TEST_INPROGRESS);
			}
		}

		/**
		 * The iteration shown is totalTestsCompleted + 1, so the label reads "Iteration: 2" while
		 * the second iteration runs. testId is the TEST_* row number; any other value changes only
		 * the label.
		 */
		public void updateStatus(int testId, int status) {
			//testId is obtained from the row number in the table

			int iteration = totalTestsCompleted + 1;
			label.setText("Iteration: " + iteration);

			switch (testId) {
			case 1: {
				hp1.setVisible(true);
				img1.setUrl(getURLByStatus(status));
				break;
			}
			case 2: {
				hp2.setVisible(true);
				img2.setUrl(getURLByStatus(status));
				break;
			}
			case 3: {
				hp3.setVisible(true);
				img3.setUrl(getURLByStatus(status));
				break;
			}
			case 4: {
				hp4.setVisible(true);
				img4.setUrl(getURLByStatus(status));
				break;
			}
			case 5: {
				hp5.setVisible(true);
				img5.setUrl(getURLByStatus(status));
				break;
			}
			case 6: {
				hp6.setVisible(true);
				img6.setUrl(getURLByStatus(status));
				break;
			}
			case 7: {
				hp7.setVisible(true);
				img7.setUrl(getURLByStatus(status));
				break;
			}
			case 8: {
				hp8.setVisible(true);
				img8.setUrl(getURLByStatus(status));
				break;
			}
			}

		}

		/**
		 * Only passed, in progress and failed have their own checks. Aborted, cancelled, invalid
		 * sequence, failed-all and the loopback detail codes all fall through to the unknown icon.
		 */
		public String getURLByStatus(int status) {
			if (status == TEST_PASSED) {
				return URL_PASS_IMG;
			} else if (status == TEST_INPROGRESS) {
				return URL_LOADING_IMG;
			} else if (status == TEST_FAILED) {
				return URL_FAIL_IMG;
			} else {
				return URL_UNKNOWN_IMG;
			}
		}
	}

	/**
	 * Same scheme as callbackDiagnostics, applied to the single flash row. A missing result fails
	 * all remaining iterations and stops the run; status 0 stores the sequence number and the
	 * row's code; -2 fetches a new sequence number before the run continues; any other status is a
	 * failure.
	 */
	AsyncCallback<PDiagnosticTestResult> callbackFlashTest = new AsyncCallback<PDiagnosticTestResult>() {

		@Override
		public void onFailure(Throwable caught) {
			// A transport failure marks the row failed and continues the run, unless Stop was
			// pressed, in which case reset ends the run instead.
			GeneralDiagnosticsModel model = testStatusMap.get(TEST_FLASH);
			if (model != null) {
				model.setTestStatus(TEST_FAILED);
				updateTableEntry(model);
			}
			if (requestQueue.containsKey(CNA_PORT_TEST_FLASH)) {
				requestQueue.get(CNA_PORT_TEST_FLASH).setFinished(true);
			}

			if (!kill)
				onFinishAllTests_1();
			if (kill)
				reset();
		}

		@Override
		public void onSuccess(PDiagnosticTestResult result) {
			boolean invalidSequence = false;
			if (result == null || result.value == null) {
				GeneralDiagnosticsModel model = testStatusMap.get(TEST_FLASH);
				if (model != null) {
					model.setTestStatus(TEST_FAILED_ALL);
					updateTableEntry(model);
					sender.updateStatus(TEST_FLASH, TEST_FAILED_ALL);
				}

				//Stop diagnostics
				kill = true;
				reset();
			} else {
				if (result.value.status.iStatus == 0) {
					m_PortAdapter
							.setFlashSequenceNumber(result.value.iReserved1);

					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_FLASH);
					if (model != null) {
						int testStatus = result.value.iDiagTestsStatus[model
								.getType()];
						model.setTestStatus(testStatus);

						updateTableEntry(model);
						sender.updateStatus(TEST_FLASH, testStatus);
					}
				}
				else if (result.value.status.iStatus == -2) {

					MainEntryPoint.getService().warn(
							"[Diagnostic Test] invalid sequence",
							CallBackUtil.callBackTrace);
					//Update table
					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_FLASH);
					if (model != null) {
						model.setTestStatus(TEST_INVALID_SEQUENCE);
						updateTableEntry(model);
						sender.updateStatus(TEST_FLASH, TEST_INVALID_SEQUENCE);
					}

					MainEntryPoint
							.getService()
							.GetEthernetFlashSequence(
									m_Host.getHostName(),
									m_PortAdapter.getAdapterNumber(),
									callbackGetFlashSequence);
					invalidSequence = true;
				} else {
					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_FLASH);
					if (model != null) {
						model.setTestStatus(TEST_FAILED);
						updateTableEntry(model);
						sender.updateStatus(TEST_FLASH, TEST_FAILED);
					}
				}
				if (requestQueue.containsKey(CNA_PORT_TEST_FLASH)) {
					requestQueue.get(CNA_PORT_TEST_FLASH).setFinished(true);
				}
				if (!invalidSequence) {
					onFinishAllTests_1();
				}
			}
		}
	};

	/**
	 * Handles the internal loopback reply with the same branches as the flash callback, adding a
	 * refinement of plain failures through iReserved2.
	 */
	AsyncCallback<PDiagnosticTestResult> callbackInternalLBTest = new AsyncCallback<PDiagnosticTestResult>() {

		@Override
		public void onFailure(Throwable caught) {
			GeneralDiagnosticsModel model = testStatusMap.get(TEST_LB_INTERNAL);
			if (model != null) {
				model.setTestStatus(TEST_FAILED);
				updateTableEntry(model);
			}
			if (requestQueue.containsKey(CNA_PORT_TEST_LOOPBACK_INTERNAL)) {
				requestQueue.get(CNA_PORT_TEST_LOOPBACK_INTERNAL)
						.setFinished(true);
			}
			if (!kill)
				onFinishAllTests_1();
			if (kill)
				reset();
		}

		@Override
		public void onSuccess(PDiagnosticTestResult result) {
			boolean invalidSequence = false;
			if (result == null || result.value == null) {
				GeneralDiagnosticsModel model = testStatusMap
						.get(TEST_LB_INTERNAL);
				if (model != null) {
					model.setTestStatus(TEST_FAILED_ALL);
					updateTableEntry(model);
					sender.updateStatus(TEST_LB_INTERNAL, TEST_FAILED_ALL);
				}

				//Stop diagnostics
				kill = true;
				reset();
			} else {
				if (result.value.status.iStatus == 0) {
					m_PortAdapter
							.setFlashSequenceNumber(result.value.iReserved1);

					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_LB_INTERNAL);
					if (model != null) {
						int testStatus = result.value.iDiagTestsStatus[model
								.getType()];
						// A plain failure is refined from iReserved2: TEST_FAILED_LB_IN_PROGRESS
						// becomes "Failed. Another loopback test in progress", and any other value
						// keeps TEST_FAILED. The dialog still receives the unrefined code, so its
						// icon shows an ordinary failure.
						if (testStatus == TEST_FAILED) {
							int status = result.value.iReserved2;
							if (status == TEST_FAILED_LB_IN_PROGRESS)
								model.setTestStatus(status);
							else
								model.setTestStatus(testStatus);
						} else
							model.setTestStatus(testStatus);

						updateTableEntry(model);
						sender.updateStatus(TEST_LB_INTERNAL, testStatus);
					}
				}
				else if (result.value.status.iStatus == -2) {
					MainEntryPoint.getService().warn(
							"[Diagnostic Test] invalid sequence",
							CallBackUtil.callBackTrace);
					//Update table
					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_LB_INTERNAL);
					if (model != null) {
						model.setTestStatus(TEST_INVALID_SEQUENCE);
						updateTableEntry(model);
						sender.updateStatus(TEST_LB_INTERNAL,
								TEST_INVALID_SEQUENCE);
					}

					MainEntryPoint
							.getService()
							.GetEthernetFlashSequence(
									m_Host.getHostName(),
									m_PortAdapter.getAdapterNumber(),
									callbackGetFlashSequence);
					invalidSequence = true;
				} else {
					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_LB_INTERNAL);
					if (model != null) {
						model.setTestStatus(TEST_FAILED);
						updateTableEntry(model);
						sender.updateStatus(TEST_LB_INTERNAL, TEST_FAILED);
					}
				}
				if (requestQueue.containsKey(CNA_PORT_TEST_LOOPBACK_INTERNAL)) {
					requestQueue.get(CNA_PORT_TEST_LOOPBACK_INTERNAL).setFinished(
							true);
				}
				if (!invalidSequence) {
					onFinishAllTests_1();
				}
			}
		}
	};

	/**
	 * Handles the external loopback reply with the same branches. Its failure handler also updates
	 * the dialog icon, which the flash and internal loopback failure handlers do not.
	 */
	AsyncCallback<PDiagnosticTestResult> callbackExternalLBTest = new AsyncCallback<PDiagnosticTestResult>() {

		@Override
		public void onFailure(Throwable caught) {
			GeneralDiagnosticsModel model = testStatusMap.get(TEST_LB_EXTERNAL);
			if (model != null) {
				model.setTestStatus(TEST_FAILED);
				updateTableEntry(model);
				sender.updateStatus(TEST_LB_EXTERNAL, TEST_FAILED);
			}
			if (requestQueue.containsKey(CNA_PORT_TEST_LOOPBACK_EXTERNAL)) {
				requestQueue.get(CNA_PORT_TEST_LOOPBACK_EXTERNAL).setFinished(
						true);
			}
			if (!kill)
				onFinishAllTests_1();
			if (kill)
				reset();
		}

		@Override
		public void onSuccess(PDiagnosticTestResult result) {
			boolean invalidSequence = false;

			if (result == null || result.value == null) {
				GeneralDiagnosticsModel model = testStatusMap
						.get(TEST_LB_EXTERNAL);
				if (model != null) {
					model.setTestStatus(TEST_FAILED_ALL);
					updateTableEntry(model);
					sender.updateStatus(TEST_LB_EXTERNAL, TEST_FAILED_ALL);
				}
				//Stop diagnostics
				kill = true;
				reset();
			} else {
				if (result.value.status.iStatus == 0) {
					m_PortAdapter
							.setFlashSequenceNumber(result.value.iReserved1);

					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_LB_EXTERNAL);
					if (model != null) {
						int testStatus = result.value.iDiagTestsStatus[model
								.getType()];
						// Either TEST_FAILED_LB_IN_PROGRESS or TEST_FAILED_ELB_CHECK_CABLE from
						// iReserved2 replaces a plain failure, giving the in-progress text or the
						// check-cable text; the dialog icon stays the failure icon.
						if (testStatus == TEST_FAILED) {
							int status = result.value.iReserved2;
							if (status == TEST_FAILED_LB_IN_PROGRESS
									|| status == TEST_FAILED_ELB_CHECK_CABLE)
								model.setTestStatus(status);
							else
								model.setTestStatus(testStatus);
						} else
							model.setTestStatus(testStatus);

						updateTableEntry(model);
						sender.updateStatus(TEST_LB_EXTERNAL, testStatus);
					}
				}
				else if (result.value.status.iStatus == -2) {

					MainEntryPoint.getService().warn(
							"[Diagnostic Test] invalid sequence",
							CallBackUtil.callBackTrace);

					//Update table
					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_LB_EXTERNAL);
					if (model != null) {
						model.setTestStatus(TEST_INVALID_SEQUENCE);
						updateTableEntry(model);
						sender.updateStatus(TEST_LB_EXTERNAL,
								TEST_INVALID_SEQUENCE);
					}
					MainEntryPoint
							.getService()
							.GetEthernetFlashSequence(
									m_Host.getHostName(),
									m_PortAdapter.getAdapterNumber(),
									callbackGetFlashSequence);
					invalidSequence = true;
				} else {
					GeneralDiagnosticsModel model = testStatusMap
							.get(TEST_LB_EXTERNAL);
					if (model != null) {
						model.setTestStatus(TEST_FAILED);
						updateTableEntry(model);
						sender.updateStatus(TEST_LB_EXTERNAL, TEST_FAILED);
					}
				}
				if (requestQueue.containsKey(CNA_PORT_TEST_LOOPBACK_EXTERNAL)) {
					requestQueue.get(CNA_PORT_TEST_LOOPBACK_EXTERNAL)
							.setFinished(true);
				}
				if (!invalidSequence) {
					onFinishAllTests_1();
				}
			}
		}
	};

	/**
	 * Pairs a request with the finished flag that onFinishAllTests_1 uses to pick the next
	 * request. Callbacks set the flag, and the start of each new iteration clears it.
	 */
	class DiagnosticParameterRequest {
		private DiagnosticsParameter request = null;
		private boolean isFinished = false;

		public DiagnosticParameterRequest(DiagnosticsParameter request) {
			this.request = request;
		}

		public DiagnosticsParameter getRequest() {
			return this.request;
		}

		public void setRequest(DiagnosticsParameter request) {
			this.request = request;
		}

		public boolean isFinished() {
			return isFinished;
		}

		public void setFinished(boolean isFinished) {
			this.isFinished = isFinished;
		}
	}

	@Override
	public void hostConnected(Host host) {
	}

	@Override
	public void hostDisconnected(Host host) {
		// Hides the dialog when this panel's host disconnects; the run state is left as it is.
		if (host.getHostName().equals(m_Host.getHostName()) && sender != null) {
			sender.hide();
		}
	}

	/**
	 * Continuation after an invalid-sequence reply. On success it stores iStoredSeqNum as the
	 * adapter's sequence number; on a null reply or a failure the old number stays. Either way,
	 * onFinishAllTests_1 resumes the run and sends the next unfinished request with whatever
	 * number is stored.
	 */
	public final AsyncCallback<PSequenceNumbers> callbackGetFlashSequence = new AsyncCallback<PSequenceNumbers>() {
		@Override
		public void onSuccess(PSequenceNumbers sequence) {
			if (sequence == null) {
				MainEntryPoint.getService().warn(
						"Get Flash Sequence Communication failed",
						CallBackUtil.callBackTrace);
			} else {
				m_PortAdapter
						.setFlashSequenceNumber(sequence.value.iStoredSeqNum);
				MainEntryPoint.getService().warn(
						"Get Flash Sequence number:  "
								+ sequence.value.iStoredSeqNum + ".",
						CallBackUtil.callBackTrace);
			}
			onFinishAllTests_1();
		}

		@Override
		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn(
					"Get Flash Sequence  Communication failed",
					CallBackUtil.callBackTrace);
			caught.printStackTrace();
			onFinishAllTests_1();
		}
	};

	/**
	 * Only when automation is enabled, registers the fixed widgets under fixed names and each test
	 * checkbox under its test name, so test names double as keys in this map.
	 */
	private void attachIds() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("runTestsButton", runTestsButton);
			widgetMap.put("selectAllTests", selectAllTests);
			widgetMap.put("generalTestCount",
					generalTestCount.getTextBox());
			widgetMap.put("diagsTable", diagsTable);
			Iterator<Integer> it = testStatusMap.keySet().iterator();
			while (it.hasNext()) {
				Integer key = it.next();
				GeneralDiagnosticsModel temp = testStatusMap.get(key);
				widgetMap.put(temp.getTestName(), temp.getTestSelect());
			}
			testDriver.attachIdForNICDiagnosticPanel(widgetMap);
		}
	}
	
	/**
	 * Fills unsupportedTests with row numbers chosen by the adapter's subsystem IDs; an ID that is
	 * not found leaves every test enabled. The first kind checked returns with nothing removed.
	 * The second removes rows 5 and 6 unless a boolean property, a firmware version check and one
	 * further card check all allow loopback. The third reads a per-OS property.
	 */
	public void checkSupportedDiags(){
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
		.findAdapterSubSystemID(m_PortAdapter.getSubSystemDeviceID(), m_PortAdapter.getSubSystemVendorID());
		if (adapterSubSystemID != null) {
			if(adapterSubSystemID.isHelgaFCoEHBA()){
				return;
			}else if(adapterSubSystemID.isP3PFcOEHBA()){
				boolean isLoopbackSupported = Boolean.parseBoolean(Utilities.getProperty("node.ethernet.p3p.loopback")) && SupportedVersions.isP3PLBSupported(m_PortAdapter.getFirmwareVersion())&&!adapterSubSystemID.isDellNeelixCard();
				if(!isLoopbackSupported){
					unsupportedTests.add(Integer.valueOf(TEST_LB_INTERNAL));
					unsupportedTests.add(Integer.valueOf(TEST_LB_EXTERNAL));
				}
			}else if(adapterSubSystemID.isHildaFcOEHBA()){
				// settings stays null on a host that is none of Windows, Linux or Solaris, and
				// then nothing is disabled.
				String settings = null;
				if (m_Host.isWindowsHost()) {
					settings = "node.diag.hilda.windows.unsupported";
				} else if (m_Host.isLinuxHost()) {
					settings = "node.diag.hilda.linux.unsupported";
				} else if (m_Host.isSolarisHost()) {
					settings = "node.diag.hilda.solaris.unsupported";
				}
				
				if (settings != null) {
					String unsupportedDiags = Utilities.getProperty(settings);
					if (unsupportedDiags != null && unsupportedDiags.length() > 0) {
						// The property is a comma-separated list of row numbers; for example,
						// "5,6" disables both loopback rows. A token that is not a plain integer
						// throws NumberFormatException out of the constructor.
						StringTokenizer tokenizer = new StringTokenizer(
								unsupportedDiags, ",");
						while (tokenizer.hasMoreTokens()) {
							unsupportedTests.add(Integer.parseInt(tokenizer.nextToken()));
						}
					}
				}
			}
		}
	}
}
