/*
 * Builds and drives a GWT tab that configures and runs a read/write buffer diagnostic against one
 * target of an iSCSI HBA. setData loads the HBA's targets and stored parameters into the controls.
 * The Start button validates them, stores them on the HBA, flags the chosen target and sends an
 * asynchronous request through iSCSIServerAPI, with this panel as the callback. iSCSIGwtResponse
 * adds up the results for the chosen target and then either sends the next batch of at most one
 * increment of tests or ends the run. A single status field, changed only through setTestStatus,
 * decides which controls are enabled and what the results area shows.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.DiagnosticUtil;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.RWBufferParms;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.RpcDataTranforms;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.RWBTestResults;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.util.MsgFormatter;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RWBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.ui.HexPanel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;

import java.util.ArrayList;

/**
 * Implements iSCSIGwtRpcResponse so that the instance sending each request also receives its
 * result. All run state lives in the fields below and is shared between the button handler and
 * that callback.
 */
public class iRWBufferTestTabPanel extends VerticalPanel implements iSCSIGwtRpcResponse {
	/**
	 * Must be an iSCSIAdapter, because the constructor casts it to read the HBA.
	 */
	private Adapter m_Adapter;
	/**
	 * Replaced by setData and getData. The start handler and the response callback both read it,
	 * so it must be set before Start is pressed.
	 */
	private HBA m_HBA = null;
	/**
	 * Receives header refreshes through setHeaderData. When it is null, header updates are
	 * skipped.
	 */
	private IPortDiagTabPanel m_ParentPanel;
	/**
	 * Entries are added in the same order as m_TargetsList, so a selected index here indexes that
	 * array directly.
	 */
	private ListBox m_Target = null;
	/**
	 * Item order is fixed in jbInit and must match getDataPatternIndex. The selected index is
	 * stored as the pattern type and restored with setSelectedIndex.
	 */
	private ListBox m_DataPattern = null;
	/**
	 * Enabled only while the inputs are enabled and the custom pattern item is selected.
	 */
	private HexPanel m_CustomDataPattern = null;
	/**
	 * Holds the sizes 8, 16, 32 and 64. getDataSizeIndex maps a stored size back to its item.
	 */
	private ListBox m_DataSize = null;
	/**
	 * Read through Integer.decode, so hex and octal forms are accepted as well as plain decimal.
	 */
	private SANsurferTextBox m_NumOfTests;
	private SANsurferTextBox m_TestIncrement;
	/**
	 * When checked, validation ignores the test count and each batch runs one increment until the
	 * run is stopped.
	 */
	private SansurferCheckBox m_TestContinuous = null;
	/**
	 * When checked, the run ends after the first batch that leaves any failing result counted for
	 * the chosen target.
	 */
	private SansurferCheckBox m_StopOnError = null;
	/**
	 * Result labels, refreshed together by setTestResults on every status change.
	 */
	private SANsurferStaticLabel m_statusTargetIDLabel;
	private SANsurferStaticLabel m_statusTestsCompletedLabel;
	private SANsurferStaticLabel m_statusDiagStatusLabel;
	private SANsurferStaticLabel m_statusResultsLabel;
	private SANsurferStaticLabel m_statusDataMiscompareLabel;
	private SANsurferStaticLabel m_statusLinkFailureLabel;
	private SANsurferStaticLabel m_statusInvalidCRCLabel;
	private SANsurferStaticLabel m_statusHBAPortErrorLabel;
	private SANsurferStaticLabel m_statusDevicePortErrorLabel;

	/**
	 * Both buttons share one click path and are told apart by identity in actionPerformed.
	 */
	private SANsurferButton m_StartButton = null;
	private SANsurferButton m_StopButton = null;

	/**
	 * Accumulates the results for the selected target over all batches of a run. A fresh instance
	 * replaces it on each Start.
	 */
	private RWBTestResults m_ReadWriteBufferTestResults = new RWBTestResults();

	// Test Run Status
	private static final int TEST_STATUS_READY = 0;
	private static final int TEST_STATUS_RUNNING = 1;
	private static final int TEST_STATUS_STOPPING = 2;
	private static final int TEST_STATUS_STOPPED = 3;
	private static final int TEST_STATUS_COMPLETE = 4;
	/**
	 * Becomes READY in setData, RUNNING on Start and on each follow-up batch, and STOPPING on
	 * Stop. It becomes STOPPED or COMPLETE when the response callback ends a run.
	 */
	private int m_testStatus = TEST_STATUS_READY;

	/**
	 * Sum of the requested batch sizes answered so far, not of the result records received. Reset
	 * on Start.
	 */
	int m_testsCompleted = 0;
	/**
	 * Counts result records for the selected target with a non-zero status, across every batch of
	 * the run.
	 */
	int m_failureCount = 0;
	/**
	 * Stays -1 until parseParameters first reads the target selection.
	 */
	int m_TargetNdx = -1;
	/**
	 * Compared with getTargetID of each result and with getddbTargetID of each HBA target, so both
	 * must use the same numbering.
	 */
	int m_SelectedTargetID = 0;
	/**
	 * Filled from the HBA in setData. parseParameters indexes it with the target list selection.
	 */
	private DevDBEntry[] m_TargetsList = null;

	/**
	 * Panel Labels
	 */
	private static final String LABEL_TEST_PARAMETERS_TITLE = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.title", "Test Parameters"); //$NON-NLS-1$
	private static final String LABEL_TARGET_ID = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.target", "Target"); //$NON-NLS-1$
	private static final String LABEL_DATA_PATTERN = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.data.pattern", "Data Pattern"); //$NON-NLS-1$
	private static final String LABEL_DATA_PATTERN_00 = ""; //$NON-NLS-1$
	private static final String LABEL_DATA_PATTERN_55 = ""; //$NON-NLS-1$
	private static final String LABEL_DATA_PATTERN_5A = ""; //$NON-NLS-1$
	private static final String LABEL_DATA_PATTERN_A5 = ""; //$NON-NLS-1$
	private static final String LABEL_DATA_PATTERN_AA = ""; //$NON-NLS-1$
	private static final String LABEL_DATA_PATTERN_FF = ""; //$NON-NLS-1$
	/**
	 * This label and LABEL_DATA_PATTERN_RANDOM are matched by text in dataPatternStringToCharArray
	 * and getDataPatternIndex, so the list item text and these constants must stay identical.
	 */
	private static final String LABEL_DATA_PATTERN_CUSTOM = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.data.pattern.custom", "Custom Pattern"); //$NON-NLS-1$
	private static final String LABEL_DATA_PATTERN_RANDOM = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.data.pattern.random", "Random"); //$NON-NLS-1$
	private static final String LABEL_CUSTOM_PATTERN = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.custom.pattern", "Custom Pattern"); //$NON-NLS-1$
	private static final String LABEL_DATA_SIZE = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.data.size", "Data Size (Bytes)"); //$NON-NLS-1$
	private static final String LABEL_NUMBER_OF_TEST = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.number.of.tests", "Number of Tests"); //$NON-NLS-1$
	private static final String LABEL_TEST_INCREMENT = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.test.increment", "Test Increment"); //$NON-NLS-1$
	private static final String LABEL_TEST_CONTINUOUSLY = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.test.continuously", "Test Continuously"); //$NON-NLS-1$
	private static final String LABEL_TEST_CONTINUOUSLY_HINT = iSCSIConstants
			.getExtString("iscsi.diagnostics.loopback.test.parameters.test.continuously.hint", "Test continuously until Stop On Error, or the Stop button is pressed"); //$NON-NLS-1$
	private static final String LABEL_STOP_ON_ERROR = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.parameters.stop.on.error", "Stop On Error"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_TITLE = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.title", "Test Results"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_TARGET_ID = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.target.id", "Target ID"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_TESTS_COMPLETED = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.tests.completed", "Tests Completed"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_DIAG_STATUS = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.diag.status", "Diag Status"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_TEST_RESULTS = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.test.results", "Test Results"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_DATA_MISCOMPARES = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.data.miscompares", "Data Miscompares"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_LINK_FAILS = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.link.fails", "Link Fails"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_INVALID_CRCS = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.invalid.crcs", "Invalid CRCs"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_HBA_PORT_ERRORS = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.hba.port.errors", "HBA Port Errors"); //$NON-NLS-1$
	private static final String LABEL_TEST_RESULTS_DEVICE_PORT_ERRORS = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.results.device.port.errors", "Device Port Errors"); //$NON-NLS-1$
	private static final String LABEL_TEST_STATUS_READY = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.status.ready", "Ready"); //$NON-NLS-1$
	private static final String LABEL_TEST_STATUS_RUNNING = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.status.running", "Running"); //$NON-NLS-1$
	private static final String LABEL_TEST_STATUS_STOPPING = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.status.stopping", "Stopping"); //$NON-NLS-1$
	private static final String LABEL_TEST_STATUS_STOPPED = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.status.stopped", "Stopped"); //$NON-NLS-1$
	private static final String LABEL_TEST_STATUS_COMPLETE = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.status.complete", "Complete"); //$NON-NLS-1$
	private static final String LABEL_START_TEST_BUTTON = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.start.test.button", "Start Test"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final String LABEL_STOP_TEST_BUTTON = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.stop.test.button", "Stop Test"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Error Messages
	 */
	private static final String MSG_FORMAT_INT_OUT_OF_RANGE = iSCSIConstants
			.getExtString("iscsi.errormsg.format.integer.out.of.range", "%s is out of range [%s .. %s]");
	private static final String MSG_FORMAT_VALUE_IS_NOT_DECIMAL = iSCSIConstants
			.getExtString("iscsi.errormsg.format.value.is.not.int", "%s must be a decimal value");
	private static final String MSG_FORMAT_STOP_ON_ERROR = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostisc.stop.on.error",
					"Loopback Test stopped on first error encountered");
	private static final String MSG_FORMAT_INVALID_HOST_RESPONSE = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostics.invalid.host.response",
					"Test Failed - Invalid Response from Host %s");
	private static final String MSG_FORMAT_HOST_RESPONSE_ERROR = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostics.host.response.error", "Test Failed to Execute.  %s");
	private static final String MSG_FORMAT_TEST_COUNT_SMALLER = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostics.host.response.error",
					"The Test Count may not be less than the Test Increment");
	private static final String MSG_FORMAT_TEST_COMPLETE = iSCSIConstants
			.getExtString("iscsi.diagnostics.rwbuffer.test.complete", "ReadWrite Buffer Test is Complete with %s Errors");
	private static final String MSG_FORMAT_STOPPED = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostics.test.stopped", "ReadWrite Test Stopped");

	/**
	 * Upper bound for Number of Tests when not testing continuously. The lower bound is 1.
	 */
	private static final int MAX_NUMBER_OF_TESTS = 10000;
	/**
	 * Upper bound for Test Increment unless the HBA reports isHilda, in which case getMaxIncrement
	 * uses MAX_HILDA_INCREMENT instead.
	 */
	private static final int MAX_INCREMENT = 126;
	private static final int MAX_HILDA_INCREMENT = 32;	// HILDA

	/**
	 * Constructor
	 */
	@SuppressWarnings("nls")
	public iRWBufferTestTabPanel(Adapter adapter, IPortDiagTabPanel parentPanel) {
		// The cast below throws ClassCastException if the adapter is not an iSCSIAdapter.
		m_Adapter = adapter;
		m_HBA = ((iSCSIAdapter) m_Adapter).getHBA();
		m_ParentPanel = parentPanel;

		// Returning here leaves every control field null, while the other methods assume the
		// widgets exist.
		if (m_HBA == null) {
			System.out.println(" *** ERROR - Null iSCSI HBA in Read Write Buffer Test Panel");
			return;
		}

		// Any exception while building is only printed, which can leave the panel partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 32 for an HBA that reports isHilda and 126 otherwise, including when no HBA is set.
	 * hasValidParameters uses it both for the range check and for the bound shown in the message.
	 */
	private int getMaxIncrement() {
		// HILDA
		int mi = MAX_INCREMENT;
		if ((m_HBA != null ) && ( m_HBA.isHilda()) ) {
			mi = MAX_HILDA_INCREMENT;
		}
		return mi;
	}
	
	/**
	 * Builds the Panel
	 */
	@SuppressWarnings("nls")
	private void jbInit() {

		// Stacks four rows in mainPanel: parameters, results, buttons and an empty buffer row.
		// Their heights of 30, 30, 10 and 30 percent are set at the end of this method.
		this.setSize("98%", "98%");

		SansurferBoxPanel mainPanel = new SansurferBoxPanel();

		add(mainPanel);
		mainPanel.setHeight("98%");

		// Parameters
		SansurferBoxPanel vParamPanel = new SansurferBoxPanel();
		mainPanel.add(vParamPanel);
		vParamPanel.setHeight("98%");
		vParamPanel.addExtraPaddingStyle();

		Label lTitle = null;
		HorizontalPanel hPanel = null;
		SANsurferStaticLabel lblField = null;

		// Test Parameters label
		lTitle = new Label(LABEL_TEST_PARAMETERS_TITLE);
		vParamPanel.add(lTitle);
		lTitle.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

		// Parameters Panel
		HorizontalPanel hParamPanel = new HorizontalPanel();
		// The left column holds the target and data settings and the right column holds the count
		// and run options, each taking half the width.
		vParamPanel.add(hParamPanel);
		hParamPanel.setWidth("100%");

		vParamPanel.setCellWidth(hParamPanel, "100%");
		vParamPanel.setCellHeight(hParamPanel, "100%");

		// Left Panel holds controls for target and data parameters
		VerticalPanel vLeftParamPanel = new VerticalPanel();
		hParamPanel.add(vLeftParamPanel);
		vLeftParamPanel.setWidth("100%");

		// Right Panel holds controls for test count and run options
		VerticalPanel vRightParamPanel = new VerticalPanel();
		hParamPanel.add(vRightParamPanel);
		vRightParamPanel.setWidth("100%");

		hParamPanel.setCellWidth(vLeftParamPanel, "50%");
		hParamPanel.setCellHeight(vLeftParamPanel, "100%");
		hParamPanel.setCellWidth(vRightParamPanel, "50%");
		hParamPanel.setCellHeight(vRightParamPanel, "100%");

		vLeftParamPanel.setSpacing(4);
		vRightParamPanel.setSpacing(4);

		// Target Identifier
		hPanel = new HorizontalPanel();
		vLeftParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TARGET_ID + ": ");
		hPanel.add(lblField);

		// This placeholder item is replaced when setData clears and refills the list.
		m_Target = new ListBox();
		m_Target.addItem("None");
		m_Target.setWidth("100%");
		hPanel.add(m_Target);

		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_Target, "70%");

		// Target Change Handlers
		m_Target.addChangeHandler(new ChangeHandler() {

			@Override
			public void onChange(ChangeEvent event) {
				// Changing the target re-evaluates which inputs are enabled, because having no
				// selection disables all the others.
				iRWBufferTestTabPanel.this.targetChanged();
			}
		});

		// Data Pattern
		hPanel = new HorizontalPanel();
		vLeftParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_DATA_PATTERN + ": ");
		hPanel.add(lblField);

		// The eight items are added in the order that getDataPatternIndex returns: fixed patterns
		// at 0 to 5, custom at 6 and random at 7.
		m_DataPattern = new ListBox();
		m_DataPattern.addItem(LABEL_DATA_PATTERN_00);
		m_DataPattern.addItem(LABEL_DATA_PATTERN_55);
		m_DataPattern.addItem(LABEL_DATA_PATTERN_5A);
		m_DataPattern.addItem(LABEL_DATA_PATTERN_A5);
		m_DataPattern.addItem(LABEL_DATA_PATTERN_AA);
		m_DataPattern.addItem(LABEL_DATA_PATTERN_FF);
		m_DataPattern.addItem(LABEL_DATA_PATTERN_CUSTOM);
		m_DataPattern.addItem(LABEL_DATA_PATTERN_RANDOM);
		hPanel.add(m_DataPattern);

		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_DataPattern, "70%");

		// Data Pattern Change Handlers
		m_DataPattern.addChangeHandler(new ChangeHandler() {

			@Override
			public void onChange(ChangeEvent event) {
				// Re-evaluated so that the custom pattern editor turns on only when the custom
				// item is chosen.
				iRWBufferTestTabPanel.this.dataPatternChanged();
			}
		});

		// Custom Pattern
		hPanel = new HorizontalPanel();
		vLeftParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_CUSTOM_PATTERN + ": ");
		hPanel.add(lblField);

		// Its short array supplies the custom pattern in dataPatternStringToCharArray, and setData
		// loads it from the stored parameters.
		m_CustomDataPattern = new HexPanel();

		hPanel.add(m_CustomDataPattern);

		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_CustomDataPattern, "70%");

		// Data size
		hPanel = new HorizontalPanel();
		vLeftParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_DATA_SIZE + ": ");
		hPanel.add(lblField);

		// parseParameters parses the item text as an integer, so the items must stay plain
		// numbers.
		m_DataSize = new ListBox();
		m_DataSize.addItem("8");
		m_DataSize.addItem("16");
		m_DataSize.addItem("32");
		m_DataSize.addItem("64");
		hPanel.add(m_DataSize);

		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_DataSize, "70%");

		// Number of Tests
		hPanel = new HorizontalPanel();
		vRightParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_NUMBER_OF_TEST + ": ");
		hPanel.add(lblField);
		// Both text boxes start empty. setData puts the stored or default values into them.
		m_NumOfTests = new SANsurferTextBox();
		hPanel.add(m_NumOfTests);

		hPanel.setCellWidth(lblField, "60%");
		hPanel.setCellWidth(m_NumOfTests, "40%");

		// Test Increment
		hPanel = new HorizontalPanel();
		vRightParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_INCREMENT + ": ");
		hPanel.add(lblField);
		m_TestIncrement = new SANsurferTextBox();
		hPanel.add(m_TestIncrement);

		hPanel.setCellWidth(lblField, "60%");
		hPanel.setCellWidth(m_TestIncrement, "40%");

		// Test Continuously
		hPanel = new HorizontalPanel();
		vRightParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		// The tooltip states that continuous runs end only on Stop On Error or when the Stop
		// button is pressed.
		m_TestContinuous = new SansurferCheckBox(LABEL_TEST_CONTINUOUSLY);
		m_TestContinuous.setTitle(LABEL_TEST_CONTINUOUSLY_HINT);
		hPanel.add(m_TestContinuous);
		hPanel.setCellWidth(m_TestContinuous, "80%");

		// Stop on Error
		hPanel = new HorizontalPanel();
		vRightParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		m_StopOnError = new SansurferCheckBox(LABEL_STOP_ON_ERROR);
		hPanel.add(m_StopOnError);
		hPanel.setCellWidth(m_StopOnError, "80%");

		// Results

		SansurferBoxPanel vResultsPanel = new SansurferBoxPanel();
		mainPanel.add(vResultsPanel);
		vResultsPanel.setHeight("98%");
		vResultsPanel.addExtraPaddingStyle();

		// Test Results label
		lTitle = new Label(LABEL_TEST_RESULTS_TITLE);
		vResultsPanel.add(lTitle);
		lTitle.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

		// Target ID
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_TARGET_ID + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		// Filled with the selected target's text once the status leaves READY.
		m_statusTargetIDLabel = new SANsurferStaticLabel(" ");
		hPanel.add(m_statusTargetIDLabel);
		m_statusTargetIDLabel.setWidth("100%");
		m_statusTargetIDLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusTargetIDLabel, "80%");

		// Diag status field
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_DIAG_STATUS + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		// Starts with the Ready text to match the initial m_testStatus.
		m_statusDiagStatusLabel = new SANsurferStaticLabel(LABEL_TEST_STATUS_READY);
		hPanel.add(m_statusDiagStatusLabel);
		m_statusDiagStatusLabel.setWidth("100%");
		m_statusDiagStatusLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusDiagStatusLabel, "80%");

		// Tests Completed
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_TESTS_COMPLETED + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		m_statusTestsCompletedLabel = new SANsurferStaticLabel(" ");
		hPanel.add(m_statusTestsCompletedLabel);
		m_statusTestsCompletedLabel.setWidth("100%");
		m_statusTestsCompletedLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusTestsCompletedLabel, "80%");

		// Blank line
		hPanel = new HorizontalPanel();
		// Empty row that separates the progress fields from the counters.
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");
		hPanel.setHeight("");

		// Test Results
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_TEST_RESULTS + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		m_statusResultsLabel = new SANsurferStaticLabel(" ");
		hPanel.add(m_statusResultsLabel);
		m_statusResultsLabel.setWidth("100%");
		m_statusResultsLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusResultsLabel, "80%");

		// Data Miscompares
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_DATA_MISCOMPARES + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		// Status Data Miscompare
		m_statusDataMiscompareLabel = new SANsurferStaticLabel("0");
		hPanel.add(m_statusDataMiscompareLabel);
		m_statusDataMiscompareLabel.setWidth("100%");
		m_statusDataMiscompareLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusDataMiscompareLabel, "80%");

		// Link Failures
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_LINK_FAILS + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		// Status Link Failures
		m_statusLinkFailureLabel = new SANsurferStaticLabel("0");
		hPanel.add(m_statusLinkFailureLabel);
		m_statusLinkFailureLabel.setWidth("100%");
		m_statusLinkFailureLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusLinkFailureLabel, "80%");

		// Invalid CRCs
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_INVALID_CRCS + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		// Status Invalid CRCs
		m_statusInvalidCRCLabel = new SANsurferStaticLabel("0");
		hPanel.add(m_statusInvalidCRCLabel);
		m_statusInvalidCRCLabel.setWidth("100%");
		m_statusInvalidCRCLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusInvalidCRCLabel, "80%");

		// HBA port errors
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_HBA_PORT_ERRORS + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		// Status HBA Port Errors
		m_statusHBAPortErrorLabel = new SANsurferStaticLabel("0");
		hPanel.add(m_statusHBAPortErrorLabel);
		m_statusHBAPortErrorLabel.setWidth("100%");
		m_statusHBAPortErrorLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusHBAPortErrorLabel, "80%");

		// Device port errors
		hPanel = new HorizontalPanel();
		vResultsPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_RESULTS_DEVICE_PORT_ERRORS + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);

		// Status Device Port Errors
		m_statusDevicePortErrorLabel = new SANsurferStaticLabel("0");
		hPanel.add(m_statusDevicePortErrorLabel);
		m_statusDevicePortErrorLabel.setWidth("100%");
		m_statusDevicePortErrorLabel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(m_statusDevicePortErrorLabel, "80%");

		vResultsPanel.setSpacing(2);

		// Action buttons
		HorizontalPanel buttonPanel = new HorizontalPanel();
		mainPanel.add(buttonPanel);
		buttonPanel.setSize("100%", "100%");

		// Created with empty text and given its label after the click handler is attached.
		m_StartButton = new SANsurferButton("");
		m_StartButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent sender) {
                // The source widget is passed on so that actionPerformed can compare it with
                // m_StartButton and m_StopButton.
                Widget src = (Widget)sender.getSource();
                iRWBufferTestTabPanel.this.actionPerformed(src);
            }
        });                
		m_StartButton.setText(LABEL_START_TEST_BUTTON);
		buttonPanel.add(m_StartButton);
		buttonPanel.setCellHorizontalAlignment(m_StartButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_StartButton, HasVerticalAlignment.ALIGN_MIDDLE);

		m_StopButton = new SANsurferButton("");
		m_StopButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent sender) {
                Widget src = (Widget)sender.getSource();
                iRWBufferTestTabPanel.this.actionPerformed(src);
            }
        });
		m_StopButton.setText(LABEL_STOP_TEST_BUTTON);
		buttonPanel.add(m_StopButton);
		buttonPanel.setCellHorizontalAlignment(m_StopButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_StopButton, HasVerticalAlignment.ALIGN_MIDDLE);

		// Read/Write Buffer
		HorizontalPanel vBufferPanel = new HorizontalPanel();
		mainPanel.add(vBufferPanel);
		vBufferPanel.setSize("100%", "100%");

		// Cell heights are set only after all four rows have been added, because setCellHeight
		// works on a widget that is already a child of the panel.
		mainPanel.setCellHeight(vParamPanel, "30%");
		mainPanel.setCellHeight(vResultsPanel, "30%");
		mainPanel.setCellHeight(buttonPanel, "10%");
		mainPanel.setCellHeight(vBufferPanel, "30%");

	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Enables Disables all user inputs
	 * 
	 * @param enabled true to enable the inputs
	 */
	@SuppressWarnings("synthetic-access")
	private void setParametersEnabled(boolean enabled) {
		// The target list follows the flag as given. Every other input is also disabled when no
		// target is selected, since parseParameters reads the selected target.
		m_Target.setEnabled(enabled);
		if (m_Target.getSelectedIndex() == -1)
			enabled = false;

		m_DataPattern.setEnabled(enabled);
		// The custom editor is enabled only when the inputs are enabled and the selected item is
		// the custom one, index 6 from getDataPatternIndex.
		if (enabled && m_DataPattern.getSelectedIndex() == getDataPatternIndex(LABEL_DATA_PATTERN_CUSTOM))
			m_CustomDataPattern.setEnabled(true);
		else
			m_CustomDataPattern.setEnabled(false);

		m_DataSize.setEnabled(enabled);
		m_NumOfTests.setEnabled(enabled);
		m_TestIncrement.setEnabled(enabled);
		m_TestContinuous.setEnabled(enabled);
		m_StopOnError.setEnabled(enabled);
	}

	/**
	 * Gets the Test Status
	 * 
	 * @return the current test status
	 */
	private int getTestStatus() {
		return m_testStatus;
	}

	/**
	 * Sets the Test Status
	 * 
	 * @param status the new test status
	 */
	private void setTestStatus(int status) {
		// READY, STOPPED and COMPLETE allow editing and Start. RUNNING allows only Stop. STOPPING
		// disables both buttons while the outstanding request finishes.
		switch (status) {
		case TEST_STATUS_COMPLETE:
		case TEST_STATUS_READY:
		case TEST_STATUS_STOPPED:
			setParametersEnabled(true);
			m_StartButton.setEnabled(true);
			m_StopButton.setEnabled(false);
			break;

		case TEST_STATUS_RUNNING:
			setParametersEnabled(false);
			m_StartButton.setEnabled(false);
			m_StopButton.setEnabled(true);
			break;

		case TEST_STATUS_STOPPING:
			setParametersEnabled(false);
			m_StartButton.setEnabled(false);
			m_StopButton.setEnabled(false);
			break;
		}

		// Stored before the labels are refreshed. A value that matches no case leaves the controls
		// as they were.
		m_testStatus = status;
		setTestResults(status);
	}

	/**
	 * Sets the Test Results For the Test Status
	 * 
	 * @param status the current test status
	 */
	private void setTestResults(int status) {
		// Status Target ID
		if (status != TEST_STATUS_READY && m_Target.getSelectedIndex() != -1)
			m_statusTargetIDLabel.setText(m_Target.getValue(m_Target.getSelectedIndex()));

		// Status Diag Status
		switch (status) {
		case TEST_STATUS_READY:
			m_statusDiagStatusLabel.setText(LABEL_TEST_STATUS_READY);
			break;
		case TEST_STATUS_RUNNING:
			m_statusDiagStatusLabel.setText(LABEL_TEST_STATUS_RUNNING);
			break;
		case TEST_STATUS_STOPPING:
			m_statusDiagStatusLabel.setText(LABEL_TEST_STATUS_STOPPING);
			break;
		case TEST_STATUS_STOPPED:
			m_statusDiagStatusLabel.setText(LABEL_TEST_STATUS_STOPPED);
			break;
		case TEST_STATUS_COMPLETE:
			m_statusDiagStatusLabel.setText(LABEL_TEST_STATUS_COMPLETE);
			break;
		}

		// The target ID label above is updated only outside READY and only when a target is
		// selected. READY zeroes the counter labels but leaves the results message and the target
		// ID untouched. Every other status shows m_testsCompleted and the counts accumulated in
		// m_ReadWriteBufferTestResults.
		long val = 0;
		if (status == TEST_STATUS_READY) {
			m_statusDataMiscompareLabel.setText(Long.toString(val));
			m_statusTestsCompletedLabel.setText(Long.toString(val));
			m_statusLinkFailureLabel.setText(Long.toString(val));
			m_statusInvalidCRCLabel.setText(Long.toString(val));
			m_statusHBAPortErrorLabel.setText(Long.toString(val));
			m_statusDevicePortErrorLabel.setText(Long.toString(val));
		} else {
			m_statusTestsCompletedLabel.setText(Long.toString(m_testsCompleted));
			m_statusResultsLabel.setText(m_ReadWriteBufferTestResults.getReadWriteBufferTestMessage());

			val = m_ReadWriteBufferTestResults.getDataMiscompare();
			m_statusDataMiscompareLabel.setText(Long.toString(val));

			val = m_ReadWriteBufferTestResults.getLinkFailureCount();
			m_statusLinkFailureLabel.setText(Long.toString(val));

			val = m_ReadWriteBufferTestResults.getInvalidCrcCount();
			m_statusInvalidCRCLabel.setText(Long.toString(val));

			val = m_ReadWriteBufferTestResults.getHBAPortErrorCount();
			m_statusHBAPortErrorLabel.setText(Long.toString(val));

			val = m_ReadWriteBufferTestResults.getDevicePortErrorCount();
			m_statusDevicePortErrorLabel.setText(Long.toString(val));
		}
	}

	@Override
	public void setHeaderData(HBA hba) {
		// Header updates go to the parent panel and are skipped when either the HBA or the parent
		// is null.
		if ((hba != null) && (m_ParentPanel != null))
			m_ParentPanel.setHeaderData(hba);
	}

	/**
	 * Formats the value in the textbox into an integer.
	 * 
	 * @param tb the text box to read
	 * @return the decoded integer value
	 * @throws NumberFormatException if the text is not an integer
	 */
	private int textBoxToInt(SANsurferTextBox tb) throws NumberFormatException {
		try {
			// Integer.decode accepts a sign and the 0x, # or leading-zero octal prefixes, so 0x10
			// yields 16 and 010 yields 8. Empty or non-numeric text is traced and the exception is
			// rethrown.
			return Integer.decode(tb.getValue());
		} catch (NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE,
					"Error converting string [" + tb.getValue() + "] to int");
			throw e;
		}
	}

	/**
	 * Validates the user input
	 * 
	 * @return true if all parameters are valid
	 */
	private boolean hasValidParameters() {
		// Stays 0 in continuous mode, which is why the later comparison with the increment is also
		// limited to non-continuous runs.
		int iNumOfTests = 0;
		if (m_TestContinuous.getValue() == false) {
			try {
				iNumOfTests = textBoxToInt(m_NumOfTests);
				// For example, 0 or 10001 fails here with the range message, while 10000 passes.
				if ((iNumOfTests < 1) || (iNumOfTests > MAX_NUMBER_OF_TESTS)) {
					String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_NUMBER_OF_TEST, Integer
							.toString(1), Integer.toString(MAX_NUMBER_OF_TESTS)); //$NON-NLS-1$
					Window.alert(msg);
					return false;
				}
			} catch (NumberFormatException e) {
				String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_NUMBER_OF_TEST); //$NON-NLS-1$
				Window.alert(msg);
				return false;
			}
		}
		int iTestIncrement;
		try {
			iTestIncrement = textBoxToInt(m_TestIncrement);
			// HILDA
			if ((iTestIncrement < 1) || (iTestIncrement > getMaxIncrement())) {
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_TEST_INCREMENT, Integer
						.toString(1), //$NON-NLS-1$
						Integer.toString(getMaxIncrement())); //$NON-NLS-1$
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_TEST_INCREMENT); //$NON-NLS-1$
			Window.alert(msg);
			return false;
		}

		// For example, 5 tests with an increment of 10 is rejected, while 10 tests with an
		// increment of 4 passes and later runs in batches of 4, 4 and 2.
		if ((m_TestContinuous.getValue() == false) && (iTestIncrement > iNumOfTests)) {
			Window.alert(MSG_FORMAT_TEST_COUNT_SMALLER);
			return false;
		}

		return true;
	}

	@SuppressWarnings("nls")
	private char[] dataPatternStringToCharArray(String pattern) {
		char[] caPattern;

		if (pattern.equals(LABEL_DATA_PATTERN_RANDOM)) {
			short[] randomPattern = DiagnosticUtil.createHexArray(8);
			caPattern = DiagnosticUtil.shortToChar(randomPattern);
		} else if (pattern.equals(LABEL_DATA_PATTERN_CUSTOM)) {
			short[] shortPattern = m_CustomDataPattern.getShortArray();
			caPattern = DiagnosticUtil.shortToChar(shortPattern);
		} else if (pattern.equals(LABEL_DATA_PATTERN_00))
			caPattern = new char[] {};
		else if (pattern.equals(LABEL_DATA_PATTERN_55))
			caPattern = new char[] { 0x55, 0x55, 0x55, 0x55, 0x55, 0x55, 0x55, 0x55 };
		else if (pattern.equals(LABEL_DATA_PATTERN_5A))
			caPattern = new char[] { 0x5A, 0x5A, 0x5A, 0x5A, 0x5A, 0x5A, 0x5A, 0x5A };
		else if (pattern.equals(LABEL_DATA_PATTERN_A5))
			caPattern = new char[] { 0xA5, 0xA5, 0xA5, 0xA5, 0xA5, 0xA5, 0xA5, 0xA5 };
		else if (pattern.equals(LABEL_DATA_PATTERN_AA))
			caPattern = new char[] { 0xAA, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA, 0xAA };
		else if (pattern.equals(LABEL_DATA_PATTERN_FF))
			caPattern = new char[] { 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF };
		else
			caPattern = new char[] {};

		return caPattern;
	}

	/**
	 * Copies every control into the given parameter object and records the chosen target. It does
	 * no range checks, so the start path calls hasValidParameters first.
	 */
	private void parseParameters(RWBufferParms rwbufferParams) {

		// The pattern type is the raw list index, which setData later restores directly.
		rwbufferParams.iTestPatternType = m_DataPattern.getSelectedIndex();
		// With no pattern selected, getValue(-1) throws IndexOutOfBoundsException and the pattern
		// becomes empty.
		try {
			String pattern = m_DataPattern.getValue(m_DataPattern.getSelectedIndex());
			rwbufferParams.acTestPattern = dataPatternStringToCharArray(pattern);
		} catch (IndexOutOfBoundsException e) {
			rwbufferParams.acTestPattern = new char[] {};
		}

		// The size comes from the item text, so item 2, for example, gives 32.
		try {
			rwbufferParams.iPatternLength = Integer.parseInt(m_DataSize.getValue(m_DataSize.getSelectedIndex()));
		} catch (NumberFormatException e) {
			rwbufferParams.iNumberOfTest = 1;
		} catch (IndexOutOfBoundsException e) {
			rwbufferParams.iNumberOfTest = 1;
		}

		// Unparsable count or increment text falls back to 1 here instead of failing.
		try {
			rwbufferParams.iNumberOfTest = textBoxToInt(m_NumOfTests);
		} catch (NumberFormatException e) {
			rwbufferParams.iNumberOfTest = 1;
		}

		try {
			rwbufferParams.iTestIncrement = textBoxToInt(m_TestIncrement);
		} catch (NumberFormatException e) {
			rwbufferParams.iTestIncrement = 1;
		}

		// The checkbox states become 1 or 0 flags, which is the form the response handler compares
		// against.
		if (m_StopOnError.getValue() == true)
			rwbufferParams.iStopOnError = 1;
		else
			rwbufferParams.iStopOnError = 0;

		if (m_TestContinuous.getValue() == true)
			rwbufferParams.iTestContinuous = 1;
		else
			rwbufferParams.iTestContinuous = 0;

		// Assumes that a target is selected and that setData has loaded m_TargetsList. The target
		// ID saved here is what the start handler and the response filter use.
		m_TargetNdx = m_Target.getSelectedIndex();
		m_SelectedTargetID = m_TargetsList[m_TargetNdx].getTargetID();

	}

	/**
	 * Inverse of the m_DataSize item order. Any other size returns -1.
	 */
	private int getDataSizeIndex(int value) {
		switch (value) {
		case 8:
			return 0;
		case 16:
			return 1;
		case 32:
			return 2;
		case 64:
			return 3;
		default:
			return -1;
		}
	}

	@SuppressWarnings("nls")
	private int getDataPatternIndex(String value) {
		if (value.equals(LABEL_DATA_PATTERN_CUSTOM))
			return 6;
		else if (value.equals(LABEL_DATA_PATTERN_RANDOM))
			return 7;
		else if (value.equals(LABEL_DATA_PATTERN_00))
			return 0;
		else if (value.equals(LABEL_DATA_PATTERN_55))
			return 1;
		else if (value.equals(LABEL_DATA_PATTERN_5A))
			return 2;
		else if (value.equals(LABEL_DATA_PATTERN_A5))
			return 3;
		else if (value.equals(LABEL_DATA_PATTERN_AA))
			return 4;
		else if (value.equals(LABEL_DATA_PATTERN_FF))
			return 5;

		return -1;
	}

	@SuppressWarnings("nls")
	public void setData(HBA hba) {
		if (hba == null)
			return;

		try {
			m_HBA = hba;

			// fill in targets
			m_Target.clear();

			// Re-Initialize the Devices list
			m_Target.addItem("****************************************************");
			// The placeholder and the reset width are applied before the real entries. The
			// placeholder is removed right away, so the list ends up holding only targets.
			m_Target.setWidth("");
			m_Target.removeItem(0);

			// Entries are added in array order, so list index i is m_TargetsList[i]. An empty
			// array leaves nothing selected, which disables the other inputs.
			m_TargetsList = hba.getDeviceDataBaseEntries();

			for (int i = 0; i < m_TargetsList.length; i++)
				m_Target.addItem(m_TargetsList[i].toString());

			// Set the Selected Target in the List
			if (m_TargetsList.length > 0)
				m_Target.setSelectedIndex(0);

			// Now set the parms
			RWBufferParms rwbufferParams = hba.getRWBufferParms();
			// Without stored parameters, the defaults are the random pattern, eight zero custom
			// values, the first data size, one test, an increment of one and both boxes unchecked.
			if (rwbufferParams == null) {
				m_DataPattern.setSelectedIndex(getDataPatternIndex(LABEL_DATA_PATTERN_RANDOM));
				m_CustomDataPattern.setShortArray(new short[] { 0, 0, 0, 0, 0, 0, 0, 0 });
				m_DataSize.setSelectedIndex(0);
				m_NumOfTests.setValue("1");
				m_TestIncrement.setValue("1");
				m_TestContinuous.setValue(false);
				m_StopOnError.setValue(false);
			} else {
				// Stored values are restored as saved. The pattern type is used as a list index,
				// and getDataSizeIndex maps the size to its item.
				m_DataPattern.setSelectedIndex(rwbufferParams.iTestPatternType);
				// The custom editor keeps its previous values when the conversion returns null.
				short[] dataPattern = DiagnosticUtil.charToShort(rwbufferParams.acTestPattern);
				if (dataPattern != null)
					m_CustomDataPattern.setShortArray(dataPattern);
				m_DataSize.setSelectedIndex(getDataSizeIndex(rwbufferParams.iPatternLength));
				m_NumOfTests.setValue(Integer.toString(rwbufferParams.iNumberOfTest));
				m_TestIncrement.setValue(Integer.toString(rwbufferParams.iTestIncrement));

				if (rwbufferParams.iStopOnError == 0)
					m_StopOnError.setValue(false);
				else
					m_StopOnError.setValue(true);
				if (rwbufferParams.iTestContinuous == 0)
					m_TestContinuous.setValue(false);
				else
					m_TestContinuous.setValue(true);
			}

			// Setting READY last enables the inputs to match the new selection and zeroes the
			// counters.
			setTestStatus(TEST_STATUS_READY);

		} catch (Exception e) {
			// Failures are printed and traced rather than rethrown, so the controls may be only
			// partly filled.
			e.printStackTrace();
			TraceClient.warn("Error setting iscsi readwrite buffer test Data: " + e.getMessage());
		}
	}

	/**
	 * Reads the controls back into a new parameter object and stores it on the given HBA. The
	 * field is updated even when the argument is null, and in that case nothing is stored.
	 */
	public void getData(HBA hba) {
		m_HBA = hba;

		RWBufferParms rwbufferParams = new RWBufferParms();

		if (m_HBA == null)
			return;

		parseParameters(rwbufferParams);
		hba.setRWBufferParms(rwbufferParams);

	}

	private void targetChanged() {
		setParametersEnabled(true);
	}

	private void dataPatternChanged() {
		setParametersEnabled(true);
	}

	/**
	 * Start proceeds only when validation passes. Stop only requests stopping; the run actually
	 * ends when the next response arrives and sees STOPPING.
	 */
	public void actionPerformed(Widget sender) {
		Object obj = (Object) sender;

		if (obj.equals(m_StartButton) && hasValidParameters()) {

			// Get the user input and store in the HBA
			RWBufferParms rwbufferParams = new RWBufferParms();
			// The parsed parameters are stored on the HBA as the full request, and the response
			// handler reads them back to decide whether more batches are needed.
			parseParameters(rwbufferParams);
			m_HBA.setRWBufferParms(rwbufferParams);

			// Set the Running parameters for diag status display
			RWBufferParms runningParams = new RWBufferParms(rwbufferParams);
			// The first batch runs one increment in continuous mode, and otherwise the smaller of
			// the count and the increment. For example, 10 tests with an increment of 4 runs 4
			// first.
			if (rwbufferParams.iTestContinuous == 1)
				runningParams.iNumberOfTest = runningParams.iTestIncrement;

			if (runningParams.iNumberOfTest > runningParams.iTestIncrement)
				runningParams.iNumberOfTest = runningParams.iTestIncrement;

			// The running copy carries the Running label with the batch size that the host is
			// asked to run.
			runningParams.TestStatusLabel = LABEL_TEST_STATUS_RUNNING;

			m_HBA.setRunningRWBufferParms(runningParams);

			// Set performBufferTest tag in targets
			Target[] targetList = m_HBA.getTargetList();
			for (int i = 0; i < targetList.length; i++) {
				if (targetList[i].getddbTargetID() == m_SelectedTargetID)
					targetList[i].getTargetInfo().setPerformBufferTest(true);
				else
					targetList[i].getTargetInfo().setPerformBufferTest(false);
			}

			// This flag stays set for the whole run and is cleared by the response handler when
			// the run ends or the response is null. The header is refreshed after each change.
			m_HBA.setOperationState(1024);
			setHeaderData(m_HBA);
			
			// Counters and results are reset before setTestStatus, so the RUNNING display starts
			// from zero instead of showing the previous run's totals.
			m_testsCompleted = 0;
			m_failureCount = 0;
			m_ReadWriteBufferTestResults = new RWBTestResults();
			setParametersEnabled(false);
			setTestStatus(TEST_STATUS_RUNNING);
			// The request is asynchronous, and iSCSIGwtResponse on this instance receives its
			// result.
			iSCSIServerAPI.getInstance().readWriteBufferTest(m_HBA, this);
		}
		// Pressing Stop only changes the status. The outstanding request is left to finish.
		if (obj.equals(m_StopButton)) {
			setTestStatus(TEST_STATUS_STOPPING);
		}
	}

	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
		if (thisRespObj != null) {
			switch (thisRespObj.getRPC_CallType()) {
			
			// Read Write Buffer			
			case 29:
				// Set on every path that ends the run. While it stays false, another batch has
				// been sent and the flag stays on the HBA.
				boolean done = false;
				if (thisRespObj.getReturnObject() != null) {
					int ret = thisRespObj.getStatus();
					// A negative status ends the run, and the code is shown in the message.
					if (ret >= 0) {
						RWBufferTestResultList readwriteBufferTestResult = (RWBufferTestResultList) thisRespObj
								.getReturnObject();

						if (readwriteBufferTestResult != null) {
							TraceClient.traceAt(TraceClient.LEVEL_COM, "Completed RWBuffer Test operation"); //$NON-NLS-1$

							// Convert the results set returned by the server
							ArrayList<RWBTestResults> rwbTestResults = RpcDataTranforms.RPC_RWBufferTestList2RWBTestResultsArrayList(readwriteBufferTestResult.value);

							for (int i = 0; i < rwbTestResults.size(); i++) {
								TraceClient
									.warn("RWBTestResults: targetID=" +
									 		rwbTestResults.get(i).getTargetID() +
									 		" TestStatus=" + rwbTestResults.get(i).getReadWriteBufferTestStatus() +
									 		" IOCount=" + rwbTestResults.get(i).getIoCount() + 
									 		" LoopID=" + rwbTestResults.get(i).getLoopID() + 
									 		" MBytesCount=" + rwbTestResults.get(i).getMBytesCount());		
								if (rwbTestResults.get(i).getTargetID() == m_SelectedTargetID) {
									m_ReadWriteBufferTestResults
											.addInResults(rwbTestResults.get(i));
									// Any non-zero status counts as a failure
									if (rwbTestResults.get(i).getReadWriteBufferTestStatus() != 0)
										m_failureCount++;
								}
							}

							// Progress counts the batch size that was requested, not the number of
							// records returned. For example, with 10 tests and an increment of 4,
							// batches of 4, 4 and 2 bring the total to 10, and the run completes.
							m_testsCompleted += m_HBA.getRunningRWBufferParms().iNumberOfTest;

							// Get the Test Parameters from the HBA
							RWBufferParms rwbufferParams = m_HBA.getRWBufferParms();

							// Check for failure and Stop on Error
							if ((m_failureCount > 0) && (rwbufferParams.iStopOnError != 0)) {
								// Stop the Test
								setTestStatus(TEST_STATUS_STOPPED);
								// Stop on error is checked before a pending Stop, so a run with
								// failures shows the error message even if Stop was also pressed.
								Window.alert(MSG_FORMAT_STOP_ON_ERROR);
								done = true;
							} 
							
							// Check for stop state
							else if (getTestStatus() == TEST_STATUS_STOPPING) {
								// Stop the Test
								setTestStatus(TEST_STATUS_STOPPED);
								// A pending Stop is checked before continuous mode, which makes
								// Stop the only way a continuous run without failures ends.
								Window.alert(MSG_FORMAT_STOPPED);
								done = true;
							} 
								
							// Test continuously until stop button is pressed
							else if (rwbufferParams.iTestContinuous == 1) {
								// Each continuous batch again runs exactly one increment, and
								// m_testsCompleted keeps growing for as long as the run lasts.
								setTestStatus(TEST_STATUS_RUNNING);
								RWBufferParms runningParams = new RWBufferParms(rwbufferParams);							
								runningParams.iNumberOfTest = runningParams.iTestIncrement;
								runningParams.TestStatusLabel = LABEL_TEST_STATUS_RUNNING;

								m_HBA.setRunningRWBufferParms( runningParams ); 
								iSCSIServerAPI.getInstance().readWriteBufferTest(m_HBA, this);
							}
							
							else if (rwbufferParams.iNumberOfTest > m_testsCompleted && getTestStatus() != TEST_STATUS_STOPPING) {
								setTestStatus(TEST_STATUS_RUNNING);
								RWBufferParms runningParams = new RWBufferParms(rwbufferParams);							
								// The next batch is the remaining count capped at the increment.
								// For example, 10 tests with 8 done runs 2.
								runningParams.iNumberOfTest = rwbufferParams.iNumberOfTest - m_testsCompleted;
								if (runningParams.iNumberOfTest > runningParams.iTestIncrement)
									runningParams.iNumberOfTest = runningParams.iTestIncrement;
								runningParams.TestStatusLabel = LABEL_TEST_STATUS_RUNNING;

								m_HBA.setRunningRWBufferParms( runningParams ); 
								iSCSIServerAPI.getInstance().readWriteBufferTest(m_HBA, this);							
							} else {
								// All Done with the Test
								setTestStatus(TEST_STATUS_COMPLETE);
								// m_failureCount counts failing result records, so the message
								// reports records rather than tests.
								String msg = MsgFormatter.format( MSG_FORMAT_TEST_COMPLETE, Integer
										.toString(m_failureCount));
								Window.alert(msg);
								done = true;
							}
						} else {
							// - Invalid Response
							setTestStatus(TEST_STATUS_COMPLETE);
							String msg = MsgFormatter.format( MSG_FORMAT_INVALID_HOST_RESPONSE,
									" - Missing RWBuffer Data" );
							Window.alert(msg);
							done = true;
						}
					} else {
						// - Error Status from Host
						setTestStatus(TEST_STATUS_COMPLETE);
						// The host's negative status code is shown in the failure message.
						String msg = MsgFormatter.format( MSG_FORMAT_HOST_RESPONSE_ERROR, Integer
								.toString(ret));
						Window.alert(msg);
						done = true;
					}
				} else {
					// - Invalid Response
					setTestStatus(TEST_STATUS_COMPLETE);
					String msg = MsgFormatter.format( MSG_FORMAT_INVALID_HOST_RESPONSE,
							" - Missing Response Data" ); 
					Window.alert(msg);
					done = true;
				}
				
				// Ending a run clears the operation flag, refreshes the header and writes the
				// current control values back to the HBA through getData.
				if (done) {
					m_HBA.clearOperationState(1024);
					setHeaderData(m_HBA);
					getData( m_HBA );
				}

				break;

			default:
				break;
			}
		} else {
			// A null response also ends the run, but unlike the other ending paths it does not
			// call getData.
			setTestStatus(TEST_STATUS_COMPLETE);
			m_HBA.clearOperationState(1024);
			setHeaderData(m_HBA);
			Window.alert("Unknown error with rwbuffer operation.");
		}
	}

}
