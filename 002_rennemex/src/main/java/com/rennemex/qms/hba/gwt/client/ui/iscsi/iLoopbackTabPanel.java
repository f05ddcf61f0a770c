/*
 * Builds a GWT diagnostics tab that configures and runs an iSCSI loopback test on the adapter's
 * HBA and reports pass and fail totals. Start validates the text fields and copies them into an
 * LBParms saved on the HBA as the user parameters. It then derives a running LBParms capped at the
 * test increment, sets operation state 2048 and calls iSCSIServerAPI.loopbackTest with this panel
 * as the callback. Each reply reaches iSCSIGwtResponse, which adds the batch counts to the run
 * totals and either launches the next batch or ends the run. The counters and m_stopped are shared
 * by the button handler and the reply handler, and setData and getData move the control values
 * between the HBA and the form.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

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
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.LBParms;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.util.MsgFormatter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;

/**
 * This class corresponds to the loopback test tab.
 */
public class iLoopbackTabPanel extends VerticalPanel implements
		iSCSIGwtRpcResponse {
	/**
	 * Adapter passed to the constructor; it is cast to iSCSIAdapter to reach its HBA.
	 */
	private Adapter m_Adapter;
	/**
	 * HBA under test. setData and getData replace it. Between RPC replies it holds both the user
	 * parameters and the running batch parameters that the reply handler reads back.
	 */
	private HBA m_HBA = null;
	/**
	 * Parent diagnostics panel; it is used only to forward header refreshes.
	 */
	private IPortDiagTabPanel m_ParentPanel;

	// UI Controls
	private ListBox m_TestMode = null;
	/**
	 * Total number of loops for a counted run. It is not validated in continuous mode; otherwise
	 * the range is 1..65535.
	 */
	SANsurferTextBox m_LoopCount;
	/**
	 * Loops per server call, in the range 1..getMaxRunningLoops(). For a counted run it may not
	 * exceed the test count.
	 */
	SANsurferTextBox m_TestIncrement;
	private SansurferCheckBox m_StopOnError = null;
	private SansurferCheckBox m_TestContinuous = null;
	LoopbackTestResult m_LoopbackTestResult;
	/**
	 * Running totals summed over all batches of one run; Start resets them to zero.
	 */
	int m_successCount;
	int m_failureCount;
	/**
	 * Set by the Stop button and read only in the reply handler, so the batch already sent to the
	 * host finishes before the run ends.
	 */
	boolean m_stopped;

	/**
	 * setData resets this to false before testing it, so the lists it builds there get both mode
	 * entries.
	 */
	boolean m_disableInternalLoopback = false;

	private SANsurferButton m_StartButton = null;
	private SANsurferButton m_StopButton = null;

	/**
	 * Status line. It shows the started and stopping texts, then the passed and failed totals
	 * after each reply. Its text is also copied into LBParms.TestStatusLabel.
	 */
	private SANsurferValueLabel m_statusLabel;

	/* These static strings can be readily localized */
	private static final String LABEL_TEST_PARAMETERS_TITLE = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.title",
					"Test Parameters");
	private static final String LABEL_INTERNAL_LOOPBACK = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.internal.loopback",
					"Internal Loopback");
	private static final String LABEL_EXTERNAL_LOOPBACK = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.external.loopback",
					"External Loopback");
	private static final String LABEL_TEST_MODE = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.test.mode",
					"Test Mode");
	private static final String LABEL_TEST_COUNT = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.test.count",
					"Test Count");
	private static final String LABEL_TEST_INCREMENT = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.test.increment",
					"Test Increment");
	private static final String LABEL_STOP_ON_ERROR = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.stop.on.error",
					"Stop On Error");
	private static final String LABEL_TEST_CONTINUOUS = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.test.continuous",
					"Test Continuously");
	private static final String LABEL_TEST_CONTINUOUS_HINT = iSCSIConstants
			.getExtString(
					"iscsi.diagnostics.loopback.test.parameters.test.continuous.hint",
					"Test continuously until Stop on Error, or the Stop button is pressed");

	private static final String LABEL_TEST_RESULTS_TITLE = iSCSIConstants
			.getExtString("iscsi.diagnostics.loopback.test.results.title",
					"Test Results");

	private static final String LABEL_START_TEST_BUTTON = iSCSIConstants
			.getExtString("iscsi.diagnostics.loopback.start.test.button",
					"Start Test");
	private static final String LABEL_STOP_TEST_BUTTON = iSCSIConstants
			.getExtString("iscsi.diagnostics.loopback.stop.test.button",
					"Stop Test");

	/**
	 * Upper bound for the test count, the largest unsigned 16-bit value.
	 */
	private static final int MAX_USHORT = 65535;

	/**
	 * The three %s slots take the field label, the lower bound and the upper bound, in that order.
	 */
	private static final String MSG_FORMAT_INT_OUT_OF_RANGE = iSCSIConstants
			.getExtString("iscsi.errormsg.format.integer.out.of.range",
					"%s is out of range [%s .. %s]");
	private static final String MSG_FORMAT_VALUE_IS_NOT_DECIMAL = iSCSIConstants
			.getExtString("iscsi.errormsg.format.value.is.not.int",
					"%s must be a decimal value");
	private static final String MSG_FORMAT_STOP_ON_ERROR = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostisc.stop.on.error",
					"Loopback Test stopped on first error encountered");
	/**
	 * %s receives a short reason, such as missing loopback or response data.
	 */
	private static final String MSG_FORMAT_INVALID_HOST_RESPONSE = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostics.invalid.host.response",
					"Test Failed - Invalid Response from Host %s");
	private static final String MSG_FORMAT_HOST_RESPONSE_ERROR = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostics.host.response.error",
					"Test Failed to Execute.  %s");
	private static final String MSG_FORMAT_TEST_COUNT_SMALLER = iSCSIConstants
	.getExtString("iscsi.errormsg.diagnostics.host.response.error",
			"The Test Count may not be less than the Test Increment");

		
	private static final String LABEL_TEST_STARTED = iSCSIConstants
			.getExtString("iscsi.diagnostics.loopback.test.started",
					"Test Started");

	private static final String LABEL_TEST_STOPPING = iSCSIConstants
			.getExtString("iscsi.diagnostics.loopback.test.stopping",
					"Stopping Test");

	private static final String MSG_FORMAT_STOPPED = iSCSIConstants
			.getExtString("iscsi.errormsg.diagnostics.test.stopped",
					"Loopback Test Stopped");
	/**
	 * %s receives the cumulative failure count of the whole run.
	 */
	private static final String MSG_FORMAT_LOOPBACK_TEST_COMPLETE = iSCSIConstants
			.getExtString("iscsi.diagnostics.loopback.test.complete",
					"Loopback Test is Complete with %s Errors");

	/**
	 * Test type codes written to LBParms.iTestType by parseParameters and read back by setData.
	 * setData shows any value other than 8 as internal.
	 */
	private static final int INTERNAL_LOOPBACK = 7;
	private static final int EXTERNAL_LOOPBACK = 8;

	/**
	 * Per-call loop caps: 126 normally and 32 when the HBA's isHilda() is true. They bound the
	 * increment field and every batch the reply handler launches.
	 */
	private static final int MAX_RUNNING_LOOPS = 126;
	private static final int MAX_HILDA_RUNNING_LOOPS = 32;

	/**
	 * Takes the HBA from the adapter, which must be an iSCSIAdapter or the cast throws. When the
	 * HBA is null, it prints an error and returns before jbInit, so the controls and buttons stay
	 * null.
	 */
	public iLoopbackTabPanel(Adapter adapter, IPortDiagTabPanel parentPanel) {
		this.m_Adapter = adapter;
		this.m_HBA = ((iSCSIAdapter) this.m_Adapter).getHBA();
		this.m_ParentPanel = parentPanel;
		if (this.m_HBA == null) {
			System.out
					.println(" *** ERROR - Null iSCSI HBA in Ping Tab Panel");
			return;
		}
		// Exceptions while building the layout are printed and swallowed, so the panel may end up
		// only partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Example: a HBA whose isHilda() is true gives 32; any other HBA, or a null one, gives 126.
	 */
	private int getMaxRunningLoops() {
		int mrl = MAX_RUNNING_LOOPS;
		if (this.m_HBA != null && this.m_HBA.isHilda()) {
			mrl = MAX_HILDA_RUNNING_LOOPS;
		}
		return mrl;
	}

	/**
	 * Builds two boxed sections, parameters and results, inside mainPanel, then a button row added
	 * directly to this panel. Each input row splits into cells of 20% label, 20% input and 60%
	 * blank filler. The mode list starts with both entries, and setData rebuilds it later.
	 */
	private void jbInit() {
		this.setSize("98%", "98%");

		final SansurferBoxPanel mainPanel = new SansurferBoxPanel();
		this.add(mainPanel);
		mainPanel.setHeight("98%");
		mainPanel.addExtraPaddingStyle();

		final SansurferBoxPanel vParamPanel = new SansurferBoxPanel();
		mainPanel.add(vParamPanel);
		vParamPanel.setHeight("98%");
		vParamPanel.addExtraPaddingStyle();

		Label lTitle = null;
		HorizontalPanel hPanel = null;
		SANsurferStaticLabel lblField = null;
		SANsurferStaticLabel lblFiller = null;

		// Test Parameters Panel
		lTitle = new Label(LABEL_TEST_PARAMETERS_TITLE);
		vParamPanel.add(lTitle);
		lTitle.setStyleName(MainEntryPoint.instance()
				.getTableViewBrowserHeadersStyle());

		hPanel = new HorizontalPanel();
		vParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_MODE + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		this.m_TestMode = new ListBox();
		this.m_TestMode.addItem(LABEL_INTERNAL_LOOPBACK);
		this.m_TestMode.addItem(LABEL_EXTERNAL_LOOPBACK);
		hPanel.add(this.m_TestMode);
		this.m_TestMode.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(this.m_TestMode, "20%");

		hPanel.setCellWidth(lblFiller, "60%");

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vParamPanel.add(lblFiller);
		hPanel = new HorizontalPanel();
		vParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_COUNT + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		this.m_LoopCount = new SANsurferTextBox();
		hPanel.add(this.m_LoopCount);
		this.m_LoopCount.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(this.m_LoopCount, "20%");
		hPanel.setCellWidth(lblFiller, "60%");

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vParamPanel.add(lblFiller);

		hPanel = new HorizontalPanel();
		vParamPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TEST_INCREMENT + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		this.m_TestIncrement = new SANsurferTextBox();
		hPanel.add(this.m_TestIncrement);
		this.m_TestIncrement.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(lblField, "20%");
		hPanel.setCellWidth(this.m_TestIncrement, "20%");
		hPanel.setCellWidth(lblFiller, "60%");

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vParamPanel.add(lblFiller);

		this.m_StopOnError = new SansurferCheckBox(LABEL_STOP_ON_ERROR);
		vParamPanel.add(this.m_StopOnError);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vParamPanel.add(lblFiller);

		this.m_TestContinuous = new SansurferCheckBox(LABEL_TEST_CONTINUOUS);
		this.m_TestContinuous.setTitle(LABEL_TEST_CONTINUOUS_HINT);
		vParamPanel.add(this.m_TestContinuous);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vParamPanel.add(lblFiller);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		mainPanel.add(lblFiller);

		final SansurferBoxPanel vResultsPanel = new SansurferBoxPanel();
		mainPanel.add(vResultsPanel);
		vResultsPanel.setHeight("80%");
		vResultsPanel.addExtraPaddingStyle();

		// Test Results Panel
		lTitle = new Label(LABEL_TEST_RESULTS_TITLE);
		vResultsPanel.add(lTitle);
		lTitle.setStyleName(MainEntryPoint.instance()
				.getTableViewBrowserHeadersStyle());

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vResultsPanel.add(lblFiller);

		final HorizontalPanel resHPanel = new HorizontalPanel();
		vResultsPanel.add(resHPanel);
		resHPanel.setWidth("98%");

		this.m_statusLabel = new SANsurferValueLabel(" ");
		resHPanel.add(this.m_statusLabel);
		this.m_statusLabel.setWidth("98%");

		lblFiller = new SANsurferStaticLabel(" ");
		vResultsPanel.add(lblFiller);
		lblFiller.setWidth("100%");

		// Buttons
		final HorizontalPanel buttonPanel = new HorizontalPanel();
		this.add(buttonPanel);
		buttonPanel.setSize("100%", "100%");

		// Both buttons send their clicks to actionPerformed, which tells them apart by comparing
		// the event source with each button field.
		this.m_StartButton = new SANsurferButton("");
		this.m_StartButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(final ClickEvent sender) {
				final Widget src = ((Widget) sender.getSource());
				actionPerformed(src);
			}
		});
		this.m_StartButton.setText(LABEL_START_TEST_BUTTON);
		buttonPanel.add(this.m_StartButton);
		buttonPanel.setCellHorizontalAlignment(this.m_StartButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(this.m_StartButton,
				HasVerticalAlignment.ALIGN_MIDDLE);

		this.m_StopButton = new SANsurferButton("");
		this.m_StopButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(final ClickEvent sender) {
				final Widget src = ((Widget) sender.getSource());
				actionPerformed(src);
			}
		});
		this.m_StopButton.setText(LABEL_STOP_TEST_BUTTON);
		buttonPanel.add(this.m_StopButton);
		buttonPanel.setCellHorizontalAlignment(this.m_StopButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(this.m_StopButton,
				HasVerticalAlignment.ALIGN_MIDDLE);

	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * This function will enable or disable the Start/Stop buttons based on user
	 * inputs.
	 * 
	 * @param enable
	 *            True to enable the Start button, False to enable the Stop
	 *            button
	 */
	public void enableButtons(final boolean enable) {
		// Start and Stop are always set to opposite states. Passing false during a run leaves only
		// Stop clickable; passing true after the run restores Start.
		this.m_StartButton.setEnabled(enable);
		this.m_StopButton.setEnabled(!enable);

	} // enableButtons

	/**
	 * This function calls the method in the parent panel to set the header data
	 */
	@Override
	public void setHeaderData(final HBA hba) {
		// Nothing is forwarded for a null HBA or when no parent panel was given.
		if (hba == null || this.m_ParentPanel == null) {
			return;
		}
		this.m_ParentPanel.setHeaderData(hba);
	}

	/**
	 * Integer.decode also accepts hex with 0x or # and octal with a leading zero, so "010" yields
	 * 8 and "0x1F" yields 31. A parse failure is traced and then rethrown to the caller.
	 */
	private int textBoxToInt(final SANsurferTextBox tb)
			throws NumberFormatException {
		try {
			return Integer.decode(tb.getValue());
		} catch (final NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting string ["
					+ tb.getValue() + "] to int");
			throw e;
		}
	}

	/**
	 * This function validates the input parameters.
	 * 
	 * @return True if all parameters are valid, otherwise False
	 */
	private boolean hasValidParameters() {
		// In continuous mode iLoopCount stays 0, and the count field is neither parsed nor
		// compared below.
		int iLoopCount = 0;

		// Test Count is not used if Test Continuous is checked
		if (!this.m_TestContinuous.getValue()) {
			try {
				iLoopCount = textBoxToInt(this.m_LoopCount);
				// Example: "0" or "70000" brings the out-of-range alert with bounds 1 and 65535;
				// "abc" brings the not-decimal alert.
				if (iLoopCount < 1 || iLoopCount > MAX_USHORT) {
					final String msg = MsgFormatter.format(
							MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_TEST_COUNT,
							Integer.toString(1), Integer.toString(MAX_USHORT));
					Window.alert(msg);
					return false;
				}
			} catch (final NumberFormatException e) {
				final String msg = MsgFormatter.format(
						MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_TEST_COUNT);
				Window.alert(msg);
				return false;
			}
		}

		// Test Increment is always used
		int iTestIncrement;
		try {
			iTestIncrement = textBoxToInt(this.m_TestIncrement);

			// The bound depends on the HBA: an increment of 50 passes normally but fails when
			// isHilda() is true, since the limit is then 32.
			if (iTestIncrement < 1 || iTestIncrement > getMaxRunningLoops()) {
				final String msg = MsgFormatter.format(
						MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_TEST_INCREMENT,
						Integer.toString(1),
						Integer.toString(getMaxRunningLoops()));
				Window.alert(msg);
				return false;
			}
		} catch (final NumberFormatException e) {
			final String msg = MsgFormatter.format(
					MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_TEST_INCREMENT);
			Window.alert(msg);
			return false;
		}

		// Check that Test Count (if used) is >= Test Increment
		if (this.m_TestContinuous.getValue() == false) {
			// Example: a count of 10 with an increment of 20 is rejected; a count of 20 with an
			// increment of 10 passes.
			if (iTestIncrement > iLoopCount) {
				Window.alert(MSG_FORMAT_TEST_COUNT_SMALLER);
				return false;
			}
		}

		// Each failed check alerts and returns false at once, so only the first problem is
		// reported.
		return true;
	}

	/**
	 * This function places user selected parameters into the given loopback
	 * parameters object.
	 * 
	 * @param loopbackParams
	 */
	private void parseParameters(final LBParms loopbackParams) {

		// Test Mode
		if (this.m_TestMode.getItemText(this.m_TestMode.getSelectedIndex())
				.equalsIgnoreCase(LABEL_INTERNAL_LOOPBACK)) {
			// The mode is chosen by comparing the selected entry's text with the localized
			// internal label, so it works whether the list holds one entry or two. Anything else
			// maps to code 8.
			loopbackParams.iTestType = INTERNAL_LOOPBACK;
		} else {
			loopbackParams.iTestType = EXTERNAL_LOOPBACK;
		}

		// Test Count (if not set is one)
		try {
			// Unlike hasValidParameters, this falls back to 1 on unparsable text instead of
			// rejecting it. In continuous mode the unvalidated count field is still copied here.
			loopbackParams.iNumberOfTest = textBoxToInt(this.m_LoopCount);
		} catch (final NumberFormatException e) {
			loopbackParams.iNumberOfTest = 1;
		}

		// Test Increment
		try {
			loopbackParams.iTestIncrement = textBoxToInt(this.m_TestIncrement);
		} catch (final NumberFormatException e) {
			loopbackParams.iTestIncrement = 1;
		}

		// Stop on Error
		if (this.m_StopOnError.getValue()) {
			// Checkbox states are stored as 1 or 0. setData treats any non-zero value as checked,
			// while the reply handler tests the continuous flag with == 1.
			loopbackParams.iStopOnError = 1;
		} else {
			loopbackParams.iStopOnError = 0;
		}

		// Test Continuously
		if (this.m_TestContinuous.getValue()) {
			loopbackParams.iTestContinuous = 1;
		} else {
			loopbackParams.iTestContinuous = 0;
		}

		// Saving the status text lets setData restore it when the panel is filled again from this
		// HBA.
		loopbackParams.TestStatusLabel = this.m_statusLabel.getText();
	}

	/**
	 * Fills the controls from hba.getLoopbackParms(). With nothing saved, it resets to internal
	 * mode, count 1, increment 1, both boxes cleared and an empty status; otherwise it restores
	 * each saved value. Either way it ends by enabling Start and disabling Stop. A null hba leaves
	 * everything unchanged.
	 */
	public void setData(final HBA hba) {
		if (hba == null) {
			return;
		}

		try {
			this.m_HBA = hba;
			this.m_disableInternalLoopback = false;

			final com.rennemex.qms.hba.gwt.client.iscsi.LBParms loopbackParams = hba
					.getLoopbackParms();
			if (loopbackParams == null) {
				// No Loopback Parameters are set
				if (this.m_disableInternalLoopback) {
					this.m_TestMode.clear();
					this.m_TestMode.addItem(LABEL_EXTERNAL_LOOPBACK);
					this.m_TestMode.setSelectedIndex(0);
				} else {
					this.m_TestMode.clear();
					this.m_TestMode.addItem(LABEL_INTERNAL_LOOPBACK);
					this.m_TestMode.addItem(LABEL_EXTERNAL_LOOPBACK);
					this.m_TestMode.setSelectedIndex(0);
				}
				this.m_LoopCount.setValue(Integer.toString(1));
				this.m_TestIncrement.setValue(Integer.toString(1));
				this.m_StopOnError.setValue(false);
				this.m_TestContinuous.setValue(false);
				this.m_statusLabel.setText("");
			} else {
				// Display current Loopback Parameters
				if (this.m_disableInternalLoopback) {
					this.m_TestMode.clear();
					this.m_TestMode.addItem(LABEL_EXTERNAL_LOOPBACK);
					this.m_TestMode.setSelectedIndex(0);
				} else {
					this.m_TestMode.clear();
					this.m_TestMode.addItem(LABEL_INTERNAL_LOOPBACK);
					this.m_TestMode.addItem(LABEL_EXTERNAL_LOOPBACK);
					// Only code 8 selects the external entry at index 1; any other saved type
					// shows internal.
					if (loopbackParams.iTestType == EXTERNAL_LOOPBACK) {
						this.m_TestMode.setSelectedIndex(1);
					} else {
						this.m_TestMode.setSelectedIndex(0);
					}
				}
				this.m_TestMode.setEnabled(true);

				this.m_LoopCount.setValue(Integer
						.toString(loopbackParams.iNumberOfTest));
				this.m_LoopCount.setEnabled(true);

				this.m_TestIncrement.setValue(Integer
						.toString(loopbackParams.iTestIncrement));
				this.m_TestIncrement.setEnabled(true);

				if (loopbackParams.iStopOnError == 0) {
					this.m_StopOnError.setValue(false);
				} else {
					this.m_StopOnError.setValue(true);
				}
				this.m_StopOnError.setEnabled(true);

				if (loopbackParams.iTestContinuous == 0) {
					this.m_TestContinuous.setValue(false);
				} else {
					this.m_TestContinuous.setValue(true);
				}
				this.m_TestContinuous.setEnabled(true);

				this.m_statusLabel.setText(loopbackParams.TestStatusLabel);
			}

			enableButtons(true);

		} catch (final Exception e) {
			e.printStackTrace();
			TraceClient.warn("Error setting iscsi Loopback Panel Data: "
					+ e.getMessage());
		}
	}

	/**
	 * This function takes all the user parameters and loads them into a
	 * LoopbackParameters object.
	 * 
	 * @param hba
	 */
	public void getData(final HBA hba) {
		// m_HBA is replaced even when hba is null, after which the method returns without saving
		// anything.
		this.m_HBA = hba;
		final LBParms loopbackParams = new LBParms();
		if (this.m_HBA == null) {
			return;
		}

		parseParameters(loopbackParams);

		hba.setLoopbackParms(loopbackParams);
	}

	public void notifyStatusFinalResult() {
		// Example: 30 passed and 2 failed shows "30 loopback tests passed.  2 loopback tests
		// failed.". This text is built in English, unlike the localized labels.
		this.m_statusLabel.setText(Integer.toString(this.m_successCount)
				+ " loopback tests passed.  "
				+ Integer.toString(this.m_failureCount)
				+ " loopback tests failed.");

	}

	/**
	 * Handles both buttons by comparing the source with each one. A failed validation on Start
	 * leaves the buttons, the counters and the HBA unchanged.
	 */
	public void actionPerformed(final Widget sender) {
		final Object obj = sender;

		// ***************************
		// Start Test Button Pressed
		// ***************************
		if (obj.equals(this.m_StartButton)) {
			if (hasValidParameters()) {
				// Load this HBA with the parameters that the user specified
				final LBParms loopbackParams = new LBParms();
				parseParameters(loopbackParams);
				// The user parameters are saved on the HBA first because the reply handler reads
				// them back through getLoopbackParms() to decide on stop-on-error, continuous mode
				// and the total count.
				this.m_HBA.setLoopbackParms(loopbackParams);


				// get running parms based on user parms
				final LBParms runningParams = new LBParms(loopbackParams);
				// The first batch is min(count, increment). A count of 100 with an increment of 25
				// runs 25 loops first; a count of 10 with an increment of 10 runs 10. In
				// continuous mode the count field still caps this first batch.
				if (runningParams.iNumberOfTest > runningParams.iTestIncrement) {
					runningParams.iNumberOfTest = runningParams.iTestIncrement;
				}

				// The data pattern is forced to 0 here and again for every continuous batch.
				runningParams.iDataPattern = 0;
				runningParams.TestStatusLabel = LABEL_TEST_STARTED;

				// The running parameters are stored on the HBA because loopbackTest receives only
				// the HBA. The handler later edits this same object for each following batch. The
				// 2048 state set next is cleared by the reply handler when the run ends.
				this.m_HBA.setRunningLoopbackParams(runningParams);

				// Update operation state to show that the loopback test has
				// been started.
				this.m_HBA.setOperationState(2048);
				this.m_statusLabel.setText(runningParams.TestStatusLabel);
				this.setHeaderData(this.m_HBA);

				// Zero out the parameters that determine status of test run
				this.m_successCount = 0;
				// The counters are reset before the call is launched, so the first reply adds to
				// zero.
				this.m_failureCount = 0;
				this.m_stopped = false;

				// This button stays ON (pressed) until the loopback test is
				// completed
				// or Stop Test button is pressed
				enableButtons(false);

				// Launch the loopback test
				iSCSIServerAPI.getInstance().loopbackTest(this.m_HBA, this);
			}
		}

		// ***************************
		// Stop Test Button Pressed
		// ***************************
		if (obj.equals(this.m_StopButton)) {
			// Stop does not cancel the outstanding call. The reply handler sees m_stopped after
			// the current batch and ends the run. Disabling Stop prevents repeated presses, and
			// Start stays disabled until that reply.
			this.m_statusLabel.setText(LABEL_TEST_STOPPING);
			this.m_stopped = true;
			this.m_StopButton.setEnabled(false);
		}
	}

	/**
	 * Callback for each loopbackTest reply. A null reply clears state 2048, resets the buttons and
	 * alerts, but unlike the other endings it does not save the controls through getData. Only
	 * call type 28 is handled; any other type is ignored and changes nothing.
	 */
	@Override
	public void iSCSIGwtResponse(final iSCSIGwtRpcResponseObj thisRespObj) {
		if (thisRespObj == null) {
			// if this is a null we have a non host response issue

			// Update operation state to show that the loopback test is not
			// being run
			this.m_HBA
					.clearOperationState(2048);
			this.setHeaderData(this.m_HBA);

			// Reset the GUI
			enableButtons(true);

			Window.alert(" Unknown error with loopback operation.");
		} else {
			// What we have is a host response, let's get it's call type...
			final int thisCallType = thisRespObj.getRPC_CallType();

			// and process those accordingly
			switch (thisCallType) {

			// *******************************************
			// * Loopback Operations and Response *
			// *******************************************
			case 28:

				// Set once the test run is finished
				boolean done = false;
				if (thisRespObj.getReturnObject() != null) {
					final int ret = thisRespObj.getStatus();
					// A negative status is a host error and ends the run, with the status number
					// in the alert. Zero or above means the return object holds batch results.
					if (ret >= 0) {
						// *****************************
						// * Completed Loopback with valid data received. *
						// *****************************
						final LoopBackTestResult loopbackResult = (LoopBackTestResult) thisRespObj
								.getReturnObject();

						if (loopbackResult != null) {

							TraceClient.traceAt(TraceClient.LEVEL_COM,
									"Completed Loopback operation with "
											+ Integer
													.toString(loopbackResult.iReserved1)
											+ " loopback tests passed, and "
											+ Integer
													.toString(loopbackResult.iReserved2)
											+ " loopback tests failed.");

							// Gather running success/failure counters
							this.m_successCount += loopbackResult.iReserved1;
							this.m_failureCount += loopbackResult.iReserved2;
							final LBParms loopbackParams = this.m_HBA
									.getLoopbackParms();

							// Determine whether we need to keep going or not
							// Terminate if Stop on Error is checked and there
							// are failures
							if (this.m_failureCount > 0
									&& loopbackParams.iStopOnError != 0) {
								notifyStatusFinalResult();
								Window.alert(MSG_FORMAT_STOP_ON_ERROR);
								done = true;
							}

							else if (this.m_stopped) {
								notifyStatusFinalResult();
								Window.alert(MSG_FORMAT_STOPPED);
								done = true;
							}

							// Continuous
							else if (loopbackParams.iTestContinuous == 1) {
								// Continuous mode relaunches a batch of exactly the increment size
								// each time and never checks the count. Only stop-on-error, Stop
								// or an error reply ends it.
								notifyStatusFinalResult();
								// clear instruments and re-run.

								final LBParms runningParams = this.m_HBA
										.getRunningLoopbackParms();
								runningParams.iNumberOfTest = loopbackParams.iTestIncrement;
								runningParams.iTestContinuous = 1;
								runningParams.iDataPattern = 0;

								this.m_HBA.setRunningLoopbackParams(runningParams);

								// Launch the loopback test again
								iSCSIServerAPI.getInstance().loopbackTest(
										this.m_HBA, this);
							}

							// Test Count
							else {
								// Example: a count of 100 with an increment of 30 runs batches of
								// 30, 30 and 30. completed is then 90, so remaining is 10 and a
								// last batch of 10 runs. At 100 the run completes.
								final int completed = this.m_successCount
										+ this.m_failureCount;
								if (loopbackParams.iNumberOfTest > completed
										&& this.m_stopped == false) {
									int remaining = loopbackParams.iNumberOfTest
											- completed;
									// remaining is capped by the per-call maximum and then by the
									// increment. A validated increment never exceeds that maximum,
									// so the increment is the cap that decides.
									if (remaining > getMaxRunningLoops()) {
										remaining = getMaxRunningLoops();
									}

									notifyStatusFinalResult();

									// Clear results instruments and re-run.
									final LBParms runningParams = this.m_HBA
											.getRunningLoopbackParms();
									runningParams.iNumberOfTest = remaining;

									if (runningParams.iNumberOfTest > runningParams.iTestIncrement) {
										runningParams.iNumberOfTest = runningParams.iTestIncrement;
									}

									this.m_HBA.setRunningLoopbackParams(runningParams);

									// Launch the loopback test again
									iSCSIServerAPI.getInstance().loopbackTest(
											this.m_HBA, this);
								}

								else {
									// Reached when completed equals or passes the count; the alert
									// reports the cumulative failures.
									notifyStatusFinalResult();
									final String msg = MsgFormatter
											.format(MSG_FORMAT_LOOPBACK_TEST_COMPLETE,
													Integer.toString(this.m_failureCount));
									Window.alert(msg);
									done = true;
								}
							}
						} else {
							notifyStatusFinalResult();
							// The Loopback data is missing from the server
							// response
							final String msg = MsgFormatter.format(
									MSG_FORMAT_INVALID_HOST_RESPONSE,
									" - Missing Loopback Data");
							Window.alert(msg);

							// Done is true since the loopback test errored
							done = true;
						}
					} else {
						// ******************************
						// * Host Error Status *
						// ******************************
						notifyStatusFinalResult();

						// Display the host error status
						final String msg = MsgFormatter.format(
								MSG_FORMAT_HOST_RESPONSE_ERROR,
								Integer.toString(ret));
						Window.alert(msg);

						// Done is true since the loopback test
						// encountered an error
						done = true;
					}
				} else {
					// A reply without a return object ends the run. The totals from earlier
					// batches are still shown.
					notifyStatusFinalResult();
					// Response data is missing from the server
					final String msg = MsgFormatter.format(
							MSG_FORMAT_INVALID_HOST_RESPONSE,
							" - Missing Response Data");
					Window.alert(msg);
					// Done is true since the loopback test errored
					done = true;
				}

				// ok, we're done so set up the UI
				if (done) {
					// Update operation state to show that the loopback test is
					// not being run
					this.m_HBA
							.clearOperationState(2048);
					// The 2048 state set at Start is cleared before the header refresh, so the
					// header no longer shows the test as running.
					this.setHeaderData(this.m_HBA);

					// Reset the GUI
					enableButtons(true);
					// getData saves the controls, including the final status text, back as the
					// HBA's user parameters, so setData can restore them later.
					getData(this.m_HBA);
				}
				break;
			default:
				break;
			}

		}
	}
}
