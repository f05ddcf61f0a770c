/*
 * Shows and edits the DCBX and ETS bandwidth settings that one Ethernet adapter port keeps in its
 * option ROM configuration table. The constructor asks the server for a property, and the reply
 * decides between edit mode and read-only mode; only then does jbInit build the widgets and call
 * retrieveMPIConfigValues. The returned ROM bytes go to CNAMPIConfigByteToFile, and through
 * callBackDat they come back as a Vector of text entries. setPanelElement then copies each named
 * parameter for this port into the widgets, or into dcbxValues and etsValues for the read-only
 * tables. On Save, the entries are deep-copied and updateLineVector writes the widget values into
 * the copy, which is packed to bytes and sent by SetEthernetOptionROMEx; the copy becomes the new
 * baseline only when the server reports success.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.PauseTypeMapper;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Implements GetDatAsyncInterface so the byte-to-entry converter can be handed this panel and
 * reach callBackDat, and UpdateAlias so the host, which jbInit registers it with, can push
 * port-alias changes into the header.
 */
public class EthernetP3PCNADCBXParametersTabPanel extends VerticalPanel
		implements GetDatAsyncInterface, UpdateAlias {

	// Private Constants
	private static final String CNA_DCBX_ENABLE = "DCBX Enable";
	/**
	 * Parameter names are matched with indexOf against each entry's line prefix, so a name matches
	 * any line whose prefix contains it; "Fcoe Enable Pri" therefore covers every "Fcoe Enable Pri
	 * n" line that updateLineVector handles, for n from 0 to 7.
	 */
	private static final String CNA_WILLING_ENABLE = "Willing";
	private static final String CNA_PORT_PAUSE_TYPE = "Pause configuration";
	private static final String CNA_PRIORITY_COS = "Fcoe Enable Pri";
	private static final String CNA_PRIORITY_TX_MODE = "Fcoe Strict Pri mode";
	/**
	 * Group 0 is never read back; on save it is written as 100 minus the SAN percentage, while
	 * group 1 carries the SAN percentage itself and is the one loaded into the slider.
	 */
	private static final String CNA_SAN_BANDWIDTH_PERCENT_0 = "BW % DCBX Group 0";
	private static final String CNA_SAN_BANDWIDTH_PERCENT_1 = "BW % DCBX Group 1";
	private static final String CNA_SAN_UNUSED_BW_TO_LAN = "Allow FCoE to exceed ETS Bw";
	private static final String CNA_LAN_UNUSED_BW_TO_SAN = "Allow NIC to exceed ETS Bw";

	// Private Data
	private Host m_Host = null;
	/**
	 * Entries parsed from the most recent read, replaced by the working copy after a successful
	 * save; every save starts from this baseline, so a save needs a completed read first.
	 */
	private EthernetAdapter m_Adapter = null;
	private Vector m_lineVector = null;
	/**
	 * Working copy refilled by cloneVectors at each save and edited by updateLineVector; it is
	 * copied back into m_lineVector only when the server reports status 0.
	 */
	private Vector tmpLineVector = new Vector();
	/**
	 * Starts true and is cleared only when the property reply equals "true" in any case; jbInit
	 * builds different widgets per mode, and the enable helpers do nothing while it is set.
	 */
	private boolean bReadOnly = true;
	/**
	 * Read-only DCBX table values by index: 0 DCBX enable, 1 willing, 2 pause type number, 3 CoS
	 * priority; entries stay null until setPanelElement fills them.
	 */
	private String[] dcbxValues = new String[4];// cacheing for DCBX params
												// table
	private String[] etsValues = new String[4];// cacheing for ETS params table
	{
		// Initialize default values for the ETS table.
		for (int i = 0; i < 4; i++)
			etsValues[i] = "0";
	}
	private SANsurferButton m_SavejButton = new SANsurferButton("Save");
	private SANsurferButton m_ResetjButton = new SANsurferButton("Reset");
	private ListBox priorityTXModeComboBox = new ListBox();
	private CheckBox dcbxEnableCheckBox = new CheckBox(HBAConstants.getString("CNA_DCBX_Enable"));
	private CheckBox willingEnableCheckBox = new CheckBox(HBAConstants.getString("CNA_Willing_Enable"));
	private CheckBox sanUnusedBWToLANCheckBox = new CheckBox(
			HBAConstants.getString("CNA_SAN_Unused_Bandwidth_to_LAN"));
	private CheckBox lanUnusedBWToSANCheckBox = new CheckBox(
			HBAConstants.getString("CNA_LAN_Unused_Bandwidth_to_SAN"));
	private SansurferLabel priorityTXModejLabel = new SansurferLabel(
			HBAConstants.getString("CNA_Priority_TX_Mode"), 3);
	private ListBox pauseTypejComboBox = new ListBox();
	private SansurferLabel sanBWPercentjLabel = new SansurferLabel(
			HBAConstants.getString("CNA_SAN_Bandwidth_Percent"), 3);
	private SansurferLabel m_dcbxInnerLabel = new SansurferLabel();
	private Label fcoeCOSjLabel = new Label(HBAConstants.getString("CNA_SAN_Priority_CoS"));
	private Label sanBWPercentjValueLabel = new Label();

	/**
	 * The text of this spinner is compared with "0" through "7" on save to choose which priority
	 * line is set to 1.
	 */
	private QValueSpinner fcoeCOSjTextField = new QValueSpinner(0L, 0, 7);

	private VerticalPanel m_dcbxInnerjPanel = new VerticalPanel();
	/**
	 * Created only in the edit-mode branch of jbInit, so it stays null in read-only mode; code
	 * that touches it either runs only when bReadOnly is false or checks it for null.
	 */
	private QSliderV2 sanBWPercentSlider;

	/**
	 * Both table models are created only in read-only mode and hold the values that updateTable
	 * copies into the sortable tables.
	 */
	private DCBXParamsTableModel m_DcbxParamsTableModel = null;
	private ETSParamsTableModel m_EtsParamsTableModel = null;
	private QSortableTableV2 dcbxjTable = new QSortableTableV2();
	private QSortableTableV2 etsjTable = new QSortableTableV2();
	private final Label label = new Label();
	private final ListBox listBox = new ListBox();
	private VerticalPanel dcbxParamsjPanel = new VerticalPanel();
	private VerticalPanel fcoeCOSjPanel = new VerticalPanel();
	private SansurferLabel m_bandwidthInnerLabel = new SansurferLabel(3);
	private VerticalPanel m_bandwidthInnerjPanel = new VerticalPanel();
	private VerticalPanel m_configjPanel = new VerticalPanel();
	private HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
	private final HorizontalPanel horizontalPanel = new HorizontalPanel();
	private final HorizontalPanel horizontalPanel_1 = new HorizontalPanel();
	private final HorizontalPanel horizontalPanel_2 = new HorizontalPanel();
	private final HorizontalPanel horizontalPanel_3 = new HorizontalPanel();
	private final HorizontalPanel horizontalPanel_4 = new HorizontalPanel();

	/**
	 * Rebuilt as a new object by each updateHeader call; updateAlias writes into whichever
	 * instance is current.
	 */
	private AdapterInfoTopPanel m_HeaderPanel = null;

	/**
	 * A new converter is made for every read in handlePanelUpdate; callBackDat calls into it, so
	 * that callback depends on a read having reached handlePanelUpdate first.
	 */
	private CNAMPIConfigByteToFile tMPIConfigTableByteToFile = null;

	private SetOptionROMExIssueRequest m_OptExIR = null;

	/**
	 * 64 * 1024 = 65536 bytes.
	 */
	static final int DEFAULT_OPTION_ROM_SIZE = 64 * 1024;

	/**
	 * Only stores the adapter and starts the property request; the panel stays empty until that
	 * request's callback runs jbInit.
	 */
	public EthernetP3PCNADCBXParametersTabPanel(EthernetAdapter adapter) {
		this.m_Host = adapter.getHost();
		this.m_Adapter = adapter;
		getProperties();
	}

	/**
	 * Builds the widget tree for the current mode, wires the handlers, and finally starts the
	 * configuration read; it must run after bReadOnly is settled because the two branches add
	 * different widgets.
	 */
	private void jbInit() {
		m_Host.registerPortAliasFeatures(this);
		m_SavejButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				savejButton_actionPerformed();
			}
		});
		m_ResetjButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				resetjButton_actionPerformed();
			}
		});

		priorityTXModeComboBox.addItem(HBAConstants.getString("CNA_Bandwidth"));
		priorityTXModeComboBox.addItem(HBAConstants.getString("CNA_Strict"));
		priorityTXModeComboBox.addChangeHandler(new ChangeHandler() {
			public void onChange(ChangeEvent event) {
				priorityTXModeComboBox_actionPerformed();
			}
		});
		willingEnableCheckBox.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				willingEnableCheckBox_actionPerformed();
			}
		});
		dcbxEnableCheckBox.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				dcbxEnableCheckBox_actionPerformed();
			}
		});
		pauseTypejComboBox.addItem(HBAConstants.getString("CNA_Port_Pause_Type_Disabled"));
		pauseTypejComboBox.addItem(HBAConstants.getString("CNA_Port_Pause_Type_PerPriorityPause"));

		SANsurferCaptionPanel fcoeInnerTitle = new SANsurferCaptionPanel(
				HBAConstants.getString("Bandwidth"));
		SANsurferCaptionPanel dcbxInnerTitle = new SANsurferCaptionPanel(HBAConstants.getString("DCBX"));
		// Read-only mode shows two two-column tables, each under a note label, in place of the
		// editable controls.
		if (bReadOnly) {
			m_DcbxParamsTableModel = new DCBXParamsTableModel(m_Adapter);
			m_EtsParamsTableModel = new ETSParamsTableModel(m_Adapter);
			dcbxjTable.setStyleName("sortableTable");
			dcbxjTable.setBorderWidth(1);
			dcbxjTable.setCellPadding(4);
			dcbxjTable.setCellSpacing(1);
			dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(0), 0);
			dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(1), 1);
			etsjTable.setStyleName("sortableTable");
			etsjTable.setBorderWidth(1);
			etsjTable.setCellPadding(4);
			etsjTable.setCellSpacing(1);
			etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(0), 0);
			etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(1), 1);
			m_dcbxInnerLabel.setText(HBAConstants.getString("CNA_MPI_DCBX_NOTE"));
			m_dcbxInnerjPanel.add((Widget) m_dcbxInnerLabel);
			m_dcbxInnerjPanel.add((Widget) dcbxjTable);
			m_dcbxInnerjPanel.setSize("100%", "100%");
			dcbxjTable.setWidth("100%");
		}// End of read-only
		else {
			// Edit mode puts the DCBX controls inside a captioned panel: the enable and willing
			// check boxes on one row, then pause type and the CoS spinner.
			dcbxInnerTitle.add((Widget) m_dcbxInnerjPanel);
			m_dcbxInnerjPanel.setWidth("100%");
			horizontalPanel.setSpacing(5);
			m_dcbxInnerjPanel.add((Widget) horizontalPanel);
			horizontalPanel.setWidth("100%");
			horizontalPanel.add((Widget) dcbxEnableCheckBox);
			horizontalPanel.setCellWidth((Widget) dcbxEnableCheckBox, "50%");
			dcbxEnableCheckBox.setWidth("50%");
			horizontalPanel.add((Widget) willingEnableCheckBox);
			horizontalPanel.setCellWidth((Widget) willingEnableCheckBox, "50%");
			willingEnableCheckBox.setWidth("50%");
			horizontalPanel_1.setSpacing(5);
			m_dcbxInnerjPanel.add((Widget) horizontalPanel_1);
			horizontalPanel_1.setWidth("100%");
			horizontalPanel_1.add((Widget) label);
			label.setText("Port Pause Type");
			label.setWidth("25%");
			horizontalPanel_1.add((Widget) pauseTypejComboBox);
			listBox.setWidth("25%");
			horizontalPanel_1.add((Widget) fcoeCOSjLabel);
			fcoeCOSjLabel.setWidth("25%");
			horizontalPanel_1.add((Widget) fcoeCOSjPanel);
			fcoeCOSjPanel.setWidth("25%");
			fcoeCOSjPanel.add((Widget) fcoeCOSjTextField);
		}// End of normal rendering

		// The bandwidth section likewise depends on the mode: edit mode shows the transmit-mode
		// list, the slider and the two unused-bandwidth check boxes, and read-only mode shows the
		// ETS table.
		if (!bReadOnly) {
			fcoeInnerTitle.add((Widget) m_bandwidthInnerjPanel);
			m_bandwidthInnerjPanel.setWidth("100%");
			horizontalPanel_2.setSpacing(5);
			m_bandwidthInnerjPanel.add((Widget) horizontalPanel_2);
			horizontalPanel_2.setWidth("100%");
			horizontalPanel_2.add((Widget) priorityTXModejLabel);
			horizontalPanel_2.add((Widget) priorityTXModeComboBox);
			priorityTXModejLabel.setWidth("50%");
			horizontalPanel_3.setSpacing(5);
			m_bandwidthInnerjPanel.add((Widget) horizontalPanel_3);
			horizontalPanel_3.setWidth("100%");
			horizontalPanel_3.add((Widget) sanBWPercentjLabel);
			VerticalPanel sliderAndLabelVP = new VerticalPanel();
			sliderAndLabelVP.add((Widget) sanBWPercentjValueLabel);
			// Built with 0.0 and 100.0 as its bounds, the same 0 to 100 range that setPanelElement
			// accepts when it loads the stored percentage.
			sanBWPercentSlider = new QSliderV2(0.0, 100.0, "%", true);
			horizontalPanel_3.add((Widget) sliderAndLabelVP);
			sliderAndLabelVP.setWidth("100%");
			m_bandwidthInnerjPanel.add((Widget) sanBWPercentSlider);
			horizontalPanel_4.setSpacing(5);
			m_bandwidthInnerjPanel.add((Widget) horizontalPanel_4);
			horizontalPanel_4.setWidth("100%");
			horizontalPanel_4.add((Widget) sanUnusedBWToLANCheckBox);
			horizontalPanel_4.add((Widget) lanUnusedBWToSANCheckBox);
			sanUnusedBWToLANCheckBox.setWidth("50%");
			lanUnusedBWToSANCheckBox.setWidth("50%");

			this.dcbxParamsjPanel.add((Widget) dcbxInnerTitle);
			dcbxInnerTitle.setWidth("100%");
			this.dcbxParamsjPanel.setSize("100%", "100%");
			this.dcbxParamsjPanel.add((Widget) fcoeInnerTitle);
			fcoeInnerTitle.setWidth("100%");
		}// End of normal rendering
		else {
			m_bandwidthInnerLabel.setText(HBAConstants.getString("CNA_MPI_ETS_NOTE"));
			m_bandwidthInnerjPanel.add((Widget) m_bandwidthInnerLabel);
			m_bandwidthInnerjPanel.setSize("100%", "100%");
			m_bandwidthInnerjPanel.add((Widget) etsjTable);
			etsjTable.setWidth("100%");
			this.dcbxParamsjPanel.add((Widget) m_dcbxInnerjPanel);
			dcbxParamsjPanel.setSize("100%", "100%");
			this.dcbxParamsjPanel.add((Widget) m_bandwidthInnerjPanel);
		}// End of read-only rendering
		m_configjPanel.add((Widget) this.dcbxParamsjPanel);
		m_configjPanel.setSize("98%", "98%");
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		VerticalPanel mainVPanel = new VerticalPanel();
		mainVPanel.setSize("98%", "98%");
		// Must run before the next line, because it is what creates m_HeaderPanel; adding it
		// earlier would add null.
		updateHeader();
		mainVPanel.add((Widget) m_HeaderPanel);
		// Save and Reset are placed only in edit mode, but the button row is added in both modes
		// so the layout keeps its slot.
		if (!bReadOnly) {
			m_ButtonjPanel.add((Widget) m_SavejButton);
			m_ButtonjPanel.add((Widget) m_ResetjButton);
		}
		mainVPanel.add((Widget) m_configjPanel);
		mainVPanel.add((Widget) this.m_ButtonjPanel);
		m_ButtonjPanel.setSize("98%", "10%");
		mainVPanel.setCellHeight((Widget) m_HeaderPanel, "10%");
		mainVPanel.setCellHeight((Widget) m_ButtonjPanel, "10%");
		sp.add((Widget) mainVPanel);
		add((Widget) sp);

		m_ButtonjPanel.setCellHorizontalAlignment(m_SavejButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonjPanel.setCellVerticalAlignment(m_SavejButton, HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonjPanel.setCellHorizontalAlignment(m_ResetjButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonjPanel.setCellVerticalAlignment(m_ResetjButton, HasVerticalAlignment.ALIGN_MIDDLE);
		// Styles the header row now; updateTable calls the same decorators again after filling
		// rows, so that new rows pick up the alternating styles.
		if (bReadOnly) {
			decorateDcbxTable(m_DcbxParamsTableModel.getColumnCount());
			decorateEtsTable(m_EtsParamsTableModel.getColumnCount());
		}
		// The read comes last because its callbacks write into the widgets and tables built above.
		this.retrieveMPIConfigValues();
		this.attachId();
	}

	/**
	 * Gives the two tables automation ids only while the automation driver is enabled; otherwise
	 * it does nothing.
	 */
	private void attachId() {
		if (AutomationTestDriver.get().isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("DCBXParams", dcbxjTable);
			widgetMap.put("ETS_values", etsjTable);
			AutomationTestDriver.get().attachIdForElements("sahi_eth_", widgetMap);
		}
	}

	/**
	 * Requests the option ROM image for this port; Reset calls it as well, so Reset simply reloads
	 * the stored values and discards unsaved edits.
	 */
	public void retrieveMPIConfigValues() {
		OptionROMRequest tRequest = new OptionROMRequest();
		tRequest.iAdapter = m_Adapter.getAdapterNumber();
		tRequest.acGuid = m_Adapter.getPortParameters().acIFName;
		tRequest.iSequenceNumber = m_Adapter.getFlashSequenceNumber();
		// Port 1 asks for 0x0076 and any other port for 0x0085; these equal the 118 and 133 that
		// the save path puts in iType.
		if (m_Adapter.getRealPortNumber() == 1) {
			tRequest.iReserved = 0x0076;
		} else {
			tRequest.iReserved = 0x0085;
		}
		MainEntryPoint.getService().GetEthernetOptionROMEx(m_Host.getHostName(), tRequest,
				callbackGetOptionROMEx);
		// The controls stay disabled until callBackDat re-enables them in edit mode; after a
		// failed or empty read they remain disabled.
		enablePanel(false);
	}

	final AsyncCallback<OptionROMResponse> callbackGetOptionROMEx = new AsyncCallback<OptionROMResponse>() {
		public void onFailure(Throwable caught) {
			enablePanel(false);
		}

		public void onSuccess(OptionROMResponse response) {
			// A status of 0 with a null OptionROMData takes neither branch, so no warning is given
			// and the panel stays disabled.
			if (response.status.iStatus == 0) {
				byte[] dcbData = new byte[DEFAULT_OPTION_ROM_SIZE];
				OptionROMData data = response.OptionROMData;
				if (data != null) {
					int iOffset = 0;
					System.arraycopy(data.data, 0, dcbData, iOffset, data.iSize);
					handlePanelUpdate(data);
				}
			} else {
				MainEntryPoint.getService().warn("Unable to populate DCB data no data.",
						CallBackUtil.callBackTrace);
				enablePanel(false);

			}
		}
	};

	/**
	 * Hands the raw ROM bytes to a new converter; the null guard duplicates the caller's check and
	 * warns instead of continuing.
	 */
	private void handlePanelUpdate(OptionROMData data) {
		boolean bContinue = true;

		if (null == data) {
			bContinue = false;
			MainEntryPoint.getService().warn("Unable to populate DCB data no data.",
					CallBackUtil.callBackTrace);
		}
		if (bContinue == true) {
			tMPIConfigTableByteToFile = new CNAMPIConfigByteToFile();
			tMPIConfigTableByteToFile.setDefFileAttributes(m_Adapter);
			// Passes this panel as the GetDatAsyncInterface, the route by which the converter can
			// obtain callBackDat through getCallBackDat.
			tMPIConfigTableByteToFile.setBuffer(data.data, this);
		}// End of if the far end has data
	}

	/**
	 * Used while a read or save is in flight; in read-only mode it does nothing, because the
	 * editable widgets and the slider were never laid out.
	 */
	private void enablePanel(boolean enable) {
		if (!bReadOnly) {
			m_SavejButton.setEnabled(enable);
			m_ResetjButton.setEnabled(enable);
			pauseTypejComboBox.setEnabled(enable);
			fcoeCOSjTextField.setEnabled(enable);
			priorityTXModeComboBox.setEnabled(enable);
			sanBWPercentSlider.enableSlider(enable);
			sanBWPercentSlider.setVisible(enable);
			// When disabled, the slider is hidden and this label shows its value followed by "%",
			// so the label is visible exactly when the slider is not.
			sanBWPercentjValueLabel.setText(sanBWPercentSlider.getCurrentValue() + "%");
			sanBWPercentjValueLabel.setVisible(!enable);
			sanBWPercentSlider.redraw();
			sanUnusedBWToLANCheckBox.setEnabled(enable);
			lanUnusedBWToSANCheckBox.setEnabled(enable);
			m_SavejButton.setEnabled(((enable) || bReadOnly));
			m_ResetjButton.setEnabled((enable || bReadOnly));

		}
	}

	/**
	 * Asks the server for the node_config_allow_dcbx_enabled property; its callback alone decides
	 * the mode and builds the panel.
	 */
	public void getProperties() {
		MainEntryPoint.getService()
				.getProperty(HBAConstants.getString("node_config_allow_dcbx_enabled"),
						HBAConstants.getString("true"), callBackGetProperty_node_config_allow_dcbx_enabled);
	}

	/**
	 * A reply of "true" or "TRUE" gives edit mode, while null, any other text or an RPC failure
	 * leaves read-only mode; in every case jbInit runs once, and any exception from it is printed
	 * and reported with warn.
	 */
	final AsyncCallback<String> callBackGetProperty_node_config_allow_dcbx_enabled = new AsyncCallback<String>() {
		public void onSuccess(String result) {
			try {
				if (result != null) {
					if (result.equalsIgnoreCase("true"))
						bReadOnly = false;
				}
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
				MainEntryPoint.getService().warn("Error initializing panel =  \n " + e.getMessage(),
						CallBackUtil.callBackTrace);
			}
		}

		public void onFailure(Throwable caught) {
			try {
				caught.printStackTrace();
				bReadOnly = true;
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
				MainEntryPoint.getService().warn("Error initializing panel = " + e.getMessage(),
						CallBackUtil.callBackTrace);
			}
		}
	};

	/**
	 * Row 0 gets the application's header style and centred cells; every later row alternates
	 * styles and uses left-aligned cells in the "customFont" style.
	 */
	private void decorateDcbxTable(int iColCount) {
		// Set header row style
		HTMLTable.RowFormatter rowFormatter = dcbxjTable.getRowFormatter();
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

		// Set Application column header style
		HTMLTable.CellFormatter cellFormatter = dcbxjTable.getCellFormatter();
		for (int colIndex = 0; colIndex < iColCount; colIndex++) {
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER,
					HasVerticalAlignment.ALIGN_MIDDLE);
		}

		// Set the style of rows
		for (int rowIndex = 1; rowIndex <= dcbxjTable.getRowCount() - 1; rowIndex++) {
			// Odd rows get "tableRow" and even rows get "customRowStyle": row 1 is tableRow, row 2
			// customRowStyle, and so on; with only the header row, this loop does not run.
			if (rowIndex % 2 == 0) {
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			} else {
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}
			for (int colIndex = 0; colIndex < iColCount; colIndex++) {
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT,
						HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}

	/**
	 * Same styling rules as decorateDcbxTable, applied to the ETS table.
	 */
	private void decorateEtsTable(int iColCount) {
		// Set header row style
		HTMLTable.RowFormatter rowFormatter = etsjTable.getRowFormatter();
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

		// Set Application column header style
		HTMLTable.CellFormatter cellFormatter = etsjTable.getCellFormatter();
		for (int colIndex = 0; colIndex < iColCount; colIndex++) {
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER,
					HasVerticalAlignment.ALIGN_MIDDLE);
		}

		// Set the style of rows
		for (int rowIndex = 1; rowIndex <= etsjTable.getRowCount() - 1; rowIndex++) {
			if (rowIndex % 2 == 0) {
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			} else {
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}
			for (int colIndex = 0; colIndex < iColCount; colIndex++) {
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT,
						HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}

	/**
	 * Creates a fresh header from the adapter's current host name, hardware type, addresses, alias
	 * and link state.
	 */
	public void updateHeader() {
		this.m_HeaderPanel = new AdapterInfoTopPanel(this.m_Adapter.isEthernetAdapter(),
				this.m_Adapter.isiSCSIAdapter(), this.m_Adapter.isFCAAdapter(), true, false, false);
		this.m_HeaderPanel.setHostName(this.m_Adapter.getHost().getHostName());
		this.m_HeaderPanel.setAdapterName(this.m_Adapter.getHardwareType());
		String ipv4 = this.m_Adapter.getIPAddr().getDottedIPAddress();
		this.m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);
		this.m_HeaderPanel.setMAC(this.m_Adapter.getMACAddress());
		this.m_HeaderPanel.setPortAlias(this.m_Adapter.getPortAlias());
		this.m_HeaderPanel.setPortState(this.m_Adapter.getLinkStatusString());
		this.m_HeaderPanel.setSubnetMask(this.m_Adapter.getSubnetMask().getDottedIPAddress());
		this.m_HeaderPanel.setDefaultGateway(this.m_Adapter.getDefaultGateway().getDottedIPAddress());
		this.m_HeaderPanel.setPortIPv6Address(this.m_Adapter.getIPv6Address().getColonAddress());
		this.m_HeaderPanel.setDHCPServerAddress(this.m_Adapter.getDHCPServer().getDottedIPAddress());

	}

	/**
	 * Copies each byte into a char one by one; because the cast sign-extends, a byte of 0x41
	 * becomes 'A', while 0x80 (-128) becomes 0xFF80 rather than 0x0080.
	 */
	private char[] convertBytetoCharArray(byte[] data) {
		char[] charData = new char[data.length];
		for (int i = 0; i < data.length; i++) {
			charData[i] = (char) data[i];
		}
		return charData;
	}

	/**
	 * Lets the converter obtain this panel's callback through GetDatAsyncInterface.
	 */
	public AsyncCallback<byte[]> getCallBackDat() {
		return callBackDat;
	}

	/**
	 * Receives the configuration file content, parses it into entries, and fills the widgets or
	 * the tables; failures are only printed.
	 */
	public final AsyncCallback<byte[]> callBackDat = new AsyncCallback<byte[]>() {
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}

		public void onSuccess(byte[] data) {
			String dataString = new String(convertBytetoCharArray(data));
			tMPIConfigTableByteToFile.examineFileContents(dataString);
			// convert2 yields the entry Vector, or null, which leads to the warning below; the
			// result also becomes the baseline for the next save.
			Vector lineVector = tMPIConfigTableByteToFile.convert2();
			m_lineVector = lineVector;
			if (lineVector != null) {
				// Order matters: the four DCBX parameters fill dcbxValues before setDCBX reads it,
				// and the four ETS parameters fill etsValues before setETS.
				setPanelElement(lineVector, CNA_DCBX_ENABLE);
				setPanelElement(lineVector, CNA_WILLING_ENABLE);
				setPanelElement(lineVector, CNA_PORT_PAUSE_TYPE);
				setPanelElement(lineVector, CNA_PRIORITY_COS);
				if (bReadOnly == true)
					m_DcbxParamsTableModel.setDCBX(dcbxValues);
				setPanelElement(lineVector, CNA_PRIORITY_TX_MODE);
				setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_1);
				setPanelElement(lineVector, CNA_SAN_UNUSED_BW_TO_LAN);
				setPanelElement(lineVector, CNA_LAN_UNUSED_BW_TO_SAN);
				if (bReadOnly == true) {
					m_EtsParamsTableModel.setETS(etsValues);
				}
				if (bReadOnly == true) {
					try {
						updateTable(dcbxjTable, m_DcbxParamsTableModel);
						updateTable(etsjTable, m_EtsParamsTableModel);
					} catch (Exception ex) {
						MainEntryPoint.getService().warn(
								"Unable to populate DCB data:  " + ex.toString() + ".",
								CallBackUtil.callBackTrace);
					}
				} else {
					// In edit mode the controls become editable only when DCBX is on and willing
					// is off; Save and Reset are re-enabled either way.
					enablePanelControls((dcbxEnableCheckBox.getValue() && !willingEnableCheckBox
							.getValue()));
				}
			} else {
				MainEntryPoint.getService().warn("Unable to populate DCB line data.",
						CallBackUtil.callBackTrace);

			}
		}
	};

	/**
	 * Sets the DCBX and bandwidth controls to the given state, always leaves Save and Reset
	 * enabled, and then lets enableBWPanelControls apply the transmit-mode rules on top.
	 */
	private void enablePanelControls(boolean enable) {
		if (!bReadOnly) {
			pauseTypejComboBox.setEnabled(enable);
			fcoeCOSjTextField.setEnabled(enable);
			priorityTXModeComboBox.setEnabled(enable);
			sanBWPercentSlider.enableSlider(enable);
			sanBWPercentSlider.redraw();
			sanBWPercentSlider.setVisible(enable);
			sanBWPercentjValueLabel.setText(sanBWPercentSlider.getCurrentValue() + "%");
			sanBWPercentjValueLabel.setVisible(!enable);
			sanUnusedBWToLANCheckBox.setEnabled(enable);
			lanUnusedBWToSANCheckBox.setEnabled(enable);
			m_SavejButton.setEnabled(true);
			m_ResetjButton.setEnabled(true);
			enableBWPanelControls();
		}
	}

	/**
	 * Refines the bandwidth controls after enablePanelControls has run. Bandwidth mode (index 0)
	 * with DCBX on and willing off opens them; strict mode (index 1) closes them. Any other
	 * combination keeps what enablePanelControls set.
	 */
	private void enableBWPanelControls() {
		boolean bIsDCBXSelected = dcbxEnableCheckBox.getValue().booleanValue();
		boolean bIsWillingSelected = willingEnableCheckBox.getValue().booleanValue();
		int paramValue = priorityTXModeComboBox.getSelectedIndex();
		if ((paramValue == 0) && (bIsDCBXSelected == true) && (bIsWillingSelected == false)) { // Bandwidth
																								// allocation
			sanBWPercentSlider.enableSlider(true);
			sanBWPercentSlider.setVisible(true);
			sanBWPercentjValueLabel.setVisible(false);
			sanUnusedBWToLANCheckBox.setEnabled(true);
			lanUnusedBWToSANCheckBox.setEnabled(true);
		} else if (paramValue == 1) {// Strict Priority
			sanBWPercentSlider.enableSlider(false);
			sanBWPercentSlider.setVisible(false);
			sanBWPercentjValueLabel.setText(sanBWPercentSlider.getCurrentValue() + "%");
			sanBWPercentjValueLabel.setVisible(true);
			sanUnusedBWToLANCheckBox.setEnabled(false);
			lanUnusedBWToSANCheckBox.setEnabled(false);
		}// End of Strict Priority
	}

	/**
	 * Scans the entries for a line whose prefix contains paramString and whose port matches this
	 * adapter. The suffix is parsed into the matching widget and cache slot. The scan stops after
	 * the first such line, except for CoS, whose eight lines are read in turn.
	 */
	private void setPanelElement(Vector lineVector, String paramString) {
		int portNumber = m_Adapter.getRealPortNumber();
		String linePrefixString;
		String lineSuffixString;
		boolean bParamSet = false;
		for (int index = 0; index < lineVector.size(); index++) {
			try {
				CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry) lineVector.elementAt(index);
				linePrefixString = line.m_linePrefixString;
				lineSuffixString = line.m_lineSuffixString;
				// Lines of other parameters fall through to the next index; each line sits in its
				// own try, so a bad line only loses that line.
				if (linePrefixString.indexOf(paramString) != -1) {
					int portNumberFromVector = checkPortNumber(lineVector, index);
					if (portNumberFromVector == -1) {
						MainEntryPoint.getService().warn("setPanelElement: Invalid port number.",
								CallBackUtil.callBackTrace);
					}// End of port number not found
					// Lines for the other port are skipped, so a table holding both ports still
					// yields this port's values.
					if ((paramString != null) && (portNumberFromVector == portNumber)) {
						if (paramString.indexOf(CNA_DCBX_ENABLE) != -1) {
							if (lineSuffixString != null) {
								// A non-numeric suffix throws here; the catch below prints the
								// exception and the scan moves to the next line, which can lead to
								// the "Could not set" warning.
								int paramValue = Integer.parseInt(lineSuffixString.trim());
								if (paramValue == 0) {
									dcbxEnableCheckBox.setValue(false);
									willingEnableCheckBox.setEnabled(false);
									dcbxValues[0] = "false";
									bParamSet = true;
								} else if (paramValue == 1) {
									dcbxEnableCheckBox.setValue(true);
									willingEnableCheckBox.setEnabled(true);
									dcbxValues[0] = "true";
									bParamSet = true;
								}
							}
						}// End of DCBX enablement selection
						else if (paramString.indexOf(CNA_WILLING_ENABLE) != -1) {
							if (lineSuffixString != null) {
								int paramValue = Integer.parseInt(lineSuffixString.trim());
								if (paramValue == 0) {
									willingEnableCheckBox.setValue(false);
									dcbxValues[1] = "false";
									bParamSet = true;
								} else if (paramValue == 1) {
									willingEnableCheckBox.setValue(true);
									dcbxValues[1] = "true";
									bParamSet = true;
								} else {
									// Default case when we don't find any value
									// off dat file.
									dcbxValues[1] = "true";
								}
							}
						}// End of Willing enablement Selection
						else if (paramString.indexOf(CNA_PORT_PAUSE_TYPE) != -1) {
							if (lineSuffixString != null) {
								int paramValue = Integer.parseInt(lineSuffixString.trim());
								// Stored values 0, 1 and 2 are turned into a list position through
								// PauseTypeMapper; any other value selects the position for 0 and
								// caches "0" but leaves bParamSet false, so a warning still
								// follows.
								if ((paramValue == 0) || (paramValue == 1) || (paramValue == 2)) {
									pauseTypejComboBox.setSelectedIndex(PauseTypeMapper
											.getValueLocation(paramValue));
									dcbxValues[2] = (new Integer(paramValue)).toString();
									bParamSet = true;
								} else {
									pauseTypejComboBox.setSelectedIndex(PauseTypeMapper
											.getValueLocation(0));
									dcbxValues[2] = (new Integer(0)).toString();
								}
							}
						}// End of Port Pause Type configuration
						else if (paramString.indexOf(CNA_PRIORITY_COS) != -1) {
							// CoS is stored as one line per priority, whose suffix is 1 when that
							// priority is enabled; the priority number is taken from the line
							// prefix.
							int CosValue = 0;

							// Get COS Value
							if (paramString != null) {
								int iIndex = paramString.indexOf(CNA_PRIORITY_COS);
								iIndex = iIndex + CNA_PRIORITY_COS.length();
								// paramString is the constant itself, so iIndex is 0 + 15, and the
								// two characters at positions 15 and 16 of the prefix are read:
								// for "Fcoe Enable Pri 3" they are " 3", which trims to 3.
								String cosString = linePrefixString.substring(iIndex, iIndex + 2);
								CosValue = Integer.parseInt(cosString.trim());
							}
							if (lineSuffixString != null) {
								int paramValue = Integer.parseInt(lineSuffixString.trim());
								if (paramValue == 1) {
									fcoeCOSjTextField.getTextBox().setText(Integer.toString(CosValue));
									fcoeCOSjTextField.getSpinner().setValue(CosValue, true);
									dcbxValues[3] = (new Integer(CosValue)).toString();
									bParamSet = true;
								}
							}
							// Priorities 0 to 6 keep scanning; the priority 7 line falls through
							// to the break at the end, so lines after it are not read.
							if (CosValue < 7)
								continue;// More lines with this parameter name follow.
						}// End of CoS for SAN priority
						// This is a new if chain rather than an else, so for the DCBX, willing,
						// pause and CoS parameters none of it matches and control reaches the
						// final break.
						if (paramString.indexOf(CNA_PRIORITY_TX_MODE) != -1) {
							if (lineSuffixString != null) {
								int paramValue = Integer.parseInt(lineSuffixString.trim());
								if ((paramValue == 0) || (paramValue == 1)) {
									priorityTXModeComboBox.setSelectedIndex(paramValue);
									etsValues[0] = (new Integer(paramValue)).toString();
									bParamSet = true;
								}
							}
							break;// No more lines with this parameter name.
						}// End of Priority Transmission mode
						else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_1) != -1) {
							if (lineSuffixString != null) {
								// The percentage is stored in hexadecimal: a suffix of "3C" gives
								// 60, and values outside 0 to 100 are ignored.
								int paramValue = Integer.parseInt(lineSuffixString.trim(), 16);
								if ((paramValue >= 0) && (paramValue <= 100)) {
									if (sanBWPercentSlider != null) {
										sanBWPercentSlider.setCurrentValue(paramValue);
										sanBWPercentjValueLabel.setText(sanBWPercentSlider
												.getCurrentValue() + "%");
									}
									etsValues[1] = (new Integer(paramValue)).toString();
									bParamSet = true;
								}
							}
							break;// No more lines with this parameter name.
						}// End of SAN Bandwidth configuration
						else if (paramString.indexOf(CNA_SAN_UNUSED_BW_TO_LAN) != -1) {
							if (lineSuffixString != null) {
								int paramValue = Integer.parseInt(lineSuffixString.trim());
								if (paramValue == 0) {
									sanUnusedBWToLANCheckBox.setValue(false);
									etsValues[2] = "false";
									bParamSet = true;
									break;// No more lines with this parameter
											// name.
								} else if (paramValue == 1) {
									sanUnusedBWToLANCheckBox.setValue(true);
									etsValues[2] = "true";
									bParamSet = true;
								}
							}
							break;// No more lines with this parameter name.
						}// End of SAN Unused BW To LAN plugged in.
						else if (paramString.indexOf(CNA_LAN_UNUSED_BW_TO_SAN) != -1) {
							if (lineSuffixString != null) {
								int paramValue = Integer.parseInt(lineSuffixString.trim());
								if (paramValue == 0) {
									lanUnusedBWToSANCheckBox.setValue(false);
									etsValues[3] = "false";
									bParamSet = true;
									break;// No more lines with this parameter
											// name.
								} else if (paramValue == 1) {
									lanUnusedBWToSANCheckBox.setValue(true);
									etsValues[3] = "true";
									bParamSet = true;
								}
							}
						}// End of LAN Unused BW to SAN
						// Ends the scan after the first line for the port, for every parameter
						// except CoS priorities 0 to 6, which continued above.
						break;// No more lines with this parameter name.
					}
				}
			} catch (Exception ex) {
				// The exception is printed and the loop continues with the next entry.
				ex.printStackTrace();
			}
		}
		// Reported when no line for this port produced an accepted value, for example when the
		// suffix was out of range or did not parse.
		if (bParamSet == false) {
			MainEntryPoint.getService().warn("setPanelElement: Could not set " + paramString,
					CallBackUtil.callBackTrace);
		}
	}

	/**
	 * Copies model cells into the table; table row r shows model row r-1, null cells are left
	 * untouched, and a model of any other type gives zero rows.
	 */
	private void updateTable(QSortableTableV2 table, Object model) {
		int numRows = 0;
		int numCols = 0;

		// determine the proper number of rows and columns for the current model
		if (model instanceof DCBXParamsTableModel) {
			numRows = ((DCBXParamsTableModel) model).getRowCount();
			numCols = ((DCBXParamsTableModel) model).getColumnCount();
		} else if (model instanceof ETSParamsTableModel) {
			numRows = ((ETSParamsTableModel) model).getRowCount();
			numCols = ((ETSParamsTableModel) model).getColumnCount();
		}

		// populate the table rows/columns with values corresponding to the
		// current model
		// We start at row = 1 because we have to take into account the row
		// header row
		for (int row = 1; row <= numRows; row++) {
			for (int col = 0; col < numCols; col++) {
				if (model instanceof DCBXParamsTableModel) {
					Object valueObject = ((DCBXParamsTableModel) model).getValueAt(row - 1, col);
					if (valueObject != null) {
						String valueString = valueObject.toString();
						valueString = GeneralUtils.stripChars(valueString);
						dcbxjTable.setValue(row, col, valueString);
						// Render the table with new values
						decorateDcbxTable(numCols);
					}
				} else if (model instanceof ETSParamsTableModel) {
					Object valueObject = ((ETSParamsTableModel) model).getValueAt(row - 1, col);
					if (valueObject != null) {
						String valueString = valueObject.toString();
						valueString = GeneralUtils.stripChars(valueString);
						etsjTable.setValue(row, col, valueString);
						// Render the table with new values
						decorateEtsTable(numCols);
					}
				}
			}
		}
	}

	/**
	 * Needs m_lineVector from a completed read. It rebuilds the working copy, applies the widget
	 * values, and sends the bytes only if some line reported a change.
	 */
	private void savejButton_actionPerformed() {
		boolean hasChanged = false;
		// Working on a deep copy keeps the baseline unchanged if packing fails or the server
		// rejects the save.
		cloneVectors(m_lineVector, tmpLineVector);
		// Every parameter is written when DCBX is on and willing is off; otherwise only the two
		// flags are written, and the stored values of the rest are kept.
		if (!(willingEnableCheckBox.getValue()) && dcbxEnableCheckBox.getValue()) {
			// The update call is placed before || so it always runs; with hasChanged first, a true
			// value would short-circuit and skip writing the later parameters.
			hasChanged = updateLineVector(tmpLineVector, CNA_DCBX_ENABLE) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_WILLING_ENABLE) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_PORT_PAUSE_TYPE) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_COS) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_TX_MODE) || hasChanged;
			// In strict mode (index 1) the bandwidth lines keep their stored values.
			if (priorityTXModeComboBox.getSelectedIndex() == 0) {
				hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_1) || hasChanged;
				hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_0) || hasChanged;
				hasChanged = updateLineVector(tmpLineVector, CNA_SAN_UNUSED_BW_TO_LAN) || hasChanged;
				hasChanged = updateLineVector(tmpLineVector, CNA_LAN_UNUSED_BW_TO_SAN) || hasChanged;
			}
		} else {
			hasChanged = updateLineVector(tmpLineVector, CNA_DCBX_ENABLE) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_WILLING_ENABLE) || hasChanged;
		}
		if (hasChanged) {
			CNAMPIConfigFileToByte mpiConfigFileToByte = new CNAMPIConfigFileToByte(m_Adapter);
			boolean bAdapterTypeCheck = false;
			// A null result means packing failed; the error text is shown and the method returns
			// with the panel still enabled.
			byte[] rawMPIConfigTable = mpiConfigFileToByte.GetByteBuffer2(tmpLineVector,
					m_Adapter.getSerialNumber(), bAdapterTypeCheck);
			if (rawMPIConfigTable == null) {
				Window.alert(mpiConfigFileToByte.GetErrMsg());
				return;
			} else {
				mpiConfigFileToByte.DumpByteBuffer(rawMPIConfigTable, 4352);
			}

			// Allocating a struct option ROM and data.
			OptionROMRequest optionROM = new OptionROMRequest();
			OptionROMData optdata;
			int i, iOffset = 0;
			optdata = optionROM.OptionROMData = new OptionROMData();

			// One 1024-byte block is sent, and its type number is chosen by port the same way the
			// read chose iReserved.
			optionROM.iSize = 1024;
			if (m_Adapter.getRealPortNumber() == 1) {
				optionROM.OptionROMData.iType = 118;
			} else {
				optionROM.OptionROMData.iType = 133;
			}
			if (rawMPIConfigTable != null) {
				int iBuffers;
				iBuffers = 1;

				// With iBuffers fixed at 1, the loop copies bytes 0 to 1023 of the packed table
				// once and creates no chained block.
				for (i = 0; i < iBuffers; i++) {
					optdata.iSize = 1024;
					GeneralUtils.ArrayCopy(rawMPIConfigTable, iOffset, optdata.data, 0, 1024);
					iOffset += 1024;

					if ((i + 1) != iBuffers) {
						optdata.next = new OptionROMData();
						if (m_Adapter.getRealPortNumber() == 1)
							optdata.next.iType = 118;
						else
							optdata.next.iType = 133;
					}
					optdata = optdata.next;
				}// End of for to fill option ROM
			}
			optionROM.iAdapter = m_Adapter.getAdapterNumber();
			optionROM.iSequenceNumber = m_Adapter.getFlashSequenceNumber();
			optionROM.acGuid = m_Adapter.getPortParameters().acIFName;
			SetOptionROMExIssueRequest ir = new SetOptionROMExIssueRequest(optionROM,
					callbackSetOptionROMEx);
			m_OptExIR = ir;

			// If this host has not yet been secured , create the
			// password dialog.

			if (m_Host.getEthernetSecurityContext() == null) {
				// Without a stored security context, the request object is handed to a password
				// dialog and is not issued here.
				EthernetPasswordDialog passDlg = new EthernetPasswordDialog(ir, m_Host,
						HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
				passDlg.setGlassEnabled(true);
				passDlg.center();
			}
			// If it was already secured, reuse the token and
			// issue the request.
			else {
				// With a stored context, the request carries that context and is issued at once.
				optionROM.security = m_Host.getEthernetSecurityContext();
				MainEntryPoint.getService().warn("issuing Config Update request.",
						CallBackUtil.callBackTrace);
				ir.issueRequest();
			}
			MainEntryPoint.getService().warn("disabling panel.", CallBackUtil.callBackTrace);
			// The controls stay disabled until the save callback or cleanUp calls
			// enablePanelControls.
			enablePanel(false);
		}// End of check for if vector was modified by anyone
		else {
			Window.alert("There are no changes to Save");
		}
	}

	// Callback for the save request
	final AsyncCallback<FlashSequence> callbackSetOptionROMEx = new AsyncCallback<FlashSequence>() {
		// An RPC failure alerts the user and restores the controls; the baseline and working copy
		// are left as they were.
		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn(
					"onFailure SetOptionROM IssueRequest failed:  " + caught.getMessage() + ".",
					CallBackUtil.callBackTrace);
			Window.alert(HBAConstants.getString("Unable_to_update"));
			enablePanelControls((dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue()));
		}

		// Status 0 adopts the new flash sequence number and copies the saved lines into the
		// baseline. Status -3 clears the stored security context, so the next save asks for the
		// password again. Status -2 re-reads the sequence number through the adapter's callback.
		public void onSuccess(FlashSequence fSequence) {
			if (fSequence != null) {
				if (fSequence.status.iStatus == 0) {
					m_Adapter.setFlashSequenceNumber(fSequence.iSequenceNumber);
					// After this copy, the next save compares against what was just written rather
					// than against the original read.
					cloneVectors(tmpLineVector, m_lineVector);
					Window
							.alert("DCBX settings saved successfully. Please reboot the host for settings to take effect.");
				}// End of error status is success
				else if (fSequence.status.iStatus == -3) {
					m_Host.setEthernetSecurityContext(null);
					Window.alert("Save DCBX settings failed. Invalid password.");
				}// End of invalid password
				else if (fSequence.status.iStatus == -2) {
					Window.alert("Save DCBX settings failed. Invalid sequence.");
					MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(),
							new Integer(m_Adapter.getAdapterNumber()),
							m_Adapter.callbackGetFlashSequence);
				}
				// Else error occurred
				else {
					Window.alert("Save DCBX settings failed.");
				}
			} else {
				Window.alert("Save DCBX settings failed.");
				MainEntryPoint.getService().warn("Com request 25 Failed with no data returned.",
						CallBackUtil.callBackTrace);
			}
			// Runs for every outcome of a delivered reply, so the controls come back even after a
			// rejected save.
			enablePanelControls((dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue()));
		}
	};

	/**
	 * Writes the current widget value for paramString into the matching lines of this port. The
	 * return value is the change flag reported by valAndSetLineSuffix, carried across lines only
	 * for CoS.
	 */
	public boolean updateLineVector(Vector lineVectorClone, String paramString) {
		int portNumber = m_Adapter.getRealPortNumber();
		boolean hasChanged = false;
		for (int index = 0; index < lineVectorClone.size(); index++) {
			try {
				CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry) lineVectorClone.elementAt(index);
				String linePrefixString = line.m_linePrefixString;
				if (linePrefixString.indexOf(paramString) != -1) {
					int portNumberFromVector = checkPortNumber(lineVectorClone, index);
					if (portNumberFromVector == -1) {
						MainEntryPoint.getService().warn("setPanelElement: Invalid port number.",
								CallBackUtil.callBackTrace);
					}// End of port number not found
					if (portNumberFromVector == portNumber) {
						// equalsIgnoreCase picks the branch from the exact parameter name; the
						// line itself was matched by the contains test above.
						if (paramString.equalsIgnoreCase(CNA_DCBX_ENABLE)) {
							if (dcbxEnableCheckBox.getValue()) {
								hasChanged = line.valAndSetLineSuffix("1");
							} else {
								hasChanged = line.valAndSetLineSuffix("0");
							}
						}// End of DCBX enablement selection
						else if (paramString.equalsIgnoreCase(CNA_WILLING_ENABLE)) {
							if (willingEnableCheckBox.getValue()) {
								hasChanged = line.valAndSetLineSuffix("1");
							} else {
								hasChanged = line.valAndSetLineSuffix("0");
							}
						}// End of Willing enablement Selection
						else if (paramString.equalsIgnoreCase(CNA_PORT_PAUSE_TYPE)) {
							int paramValue = pauseTypejComboBox.getSelectedIndex();
							paramValue = PauseTypeMapper.getLocationValue(paramValue);
							// Maps the selected list position back to the stored number, the
							// reverse of the mapping used on load.
							hasChanged = line.valAndSetLineSuffix(Integer.toString(paramValue));
						}// End of Port Pause Type configuration
						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
								&& (linePrefixString.indexOf("Fcoe Enable Pri 0") != -1)) {
							// Each priority line gets "1" only if the spinner text equals its
							// number: with "3", the Pri 3 line gets "1" and Pri 0, 1, 2, 4, 5, 6
							// and 7 get "0".
							if ((fcoeCOSjTextField.getTextBox().getText().trim()
									.equalsIgnoreCase("0"))) {
								// The setter comes before || so that every CoS line is written,
								// even after an earlier line has reported a change.
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							} else {
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
							}
						}// End of CoS for SAN priority

						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
								&& (linePrefixString.indexOf("Fcoe Enable Pri 1") != -1)) {
							if ((fcoeCOSjTextField.getTextBox().getText().trim()
									.equalsIgnoreCase("1"))) {
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							} else {
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
							}
						}// End of CoS for SAN priority

						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
								&& (linePrefixString.indexOf("Fcoe Enable Pri 2") != -1)) {
							if ((fcoeCOSjTextField.getTextBox().getText().trim()
									.equalsIgnoreCase("2"))) {
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							} else {
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
							}
						}// End of CoS for SAN priority

						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
								&& (linePrefixString.indexOf("Fcoe Enable Pri 3") != -1)) {
							if ((fcoeCOSjTextField.getTextBox().getText().trim()
									.equalsIgnoreCase("3"))) {
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							} else {
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
							}
						}// End of CoS for SAN priority

						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
								&& (linePrefixString.indexOf("Fcoe Enable Pri 4") != -1)) {
							if ((fcoeCOSjTextField.getTextBox().getText().trim()
									.equalsIgnoreCase("4"))) {
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							} else {
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
							}
						}// End of CoS for SAN priority

						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
								&& (linePrefixString.indexOf("Fcoe Enable Pri 5") != -1)) {
							if ((fcoeCOSjTextField.getTextBox().getText().trim()
									.equalsIgnoreCase("5"))) {
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							} else {
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
							}
						}// End of CoS for SAN priority

						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
								&& (linePrefixString.indexOf("Fcoe Enable Pri 6") != -1)) {
							if ((fcoeCOSjTextField.getTextBox().getText().trim()
									.equalsIgnoreCase("6"))) {
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							} else {
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
							}
						}// End of CoS for SAN priority

						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
								&& (linePrefixString.indexOf("Fcoe Enable Pri 7") != -1)) {
							if ((fcoeCOSjTextField.getTextBox().getText().trim()
									.equalsIgnoreCase("7"))) {
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							} else {
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
							}
						}// End of CoS for SAN priority
						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_TX_MODE)) {
							// The list index is stored directly: 0 for bandwidth mode and 1 for
							// strict mode.
							hasChanged = line.valAndSetLineSuffix(Integer
									.toString(priorityTXModeComboBox.getSelectedIndex()));
						}// End of Priority Transmission mode
						else if (paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_1)) {
							// Written as uppercase hexadecimal, matching the hex parse on load: a
							// slider value of 60 becomes "3C".
							int iSANBW = (int) sanBWPercentSlider.getCurrentValue();
							hasChanged = line.valAndSetLineSuffix((Integer.toHexString(iSANBW))
									.toUpperCase());
						}// End of SAN Bandwidth configuration
						else if (paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_0)) {
							// The group 0 share is the remainder of 100: with the slider at 60 it
							// is 40, written as "28".
							int iNicBW = 100 - (int) sanBWPercentSlider.getCurrentValue();
							hasChanged = line.valAndSetLineSuffix((Integer.toHexString(iNicBW))
									.toUpperCase());
						}// End of Nic Bandwidth configuration
						else if (paramString.equalsIgnoreCase(CNA_SAN_UNUSED_BW_TO_LAN)) {
							if (sanUnusedBWToLANCheckBox.getValue()) {
								hasChanged = line.valAndSetLineSuffix("1");
							} else {
								hasChanged = line.valAndSetLineSuffix("0");
							}
						}// End of SAN Unused BW To LAN enabled
						else if (paramString.equalsIgnoreCase(CNA_LAN_UNUSED_BW_TO_SAN)) {
							if (lanUnusedBWToSANCheckBox.getValue()) {
								hasChanged = line.valAndSetLineSuffix("1");
							} else {
								hasChanged = line.valAndSetLineSuffix("0");
							}
						}// End of LAN Unused BW to SAN
						// CoS does not break, because its value is spread over several lines;
						// every other parameter stops after its first line for this port.
						if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)) {
							// CoS spans several lines; keep scanning
						} else {
							break;// No more lines with this parameter name.
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// For parameters other than CoS this reflects only the single line written before the
		// break.
		return hasChanged;
	}

	/**
	 * Carries a prepared save request and its callback so that it can be sent either directly or
	 * from the password dialog; cleanUp puts the controls back the same way the save callback
	 * does.
	 */
	private class SetOptionROMExIssueRequest implements IssueRequest, RestorePanel {
		public com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest m_OptEx = null;

		AsyncCallback<FlashSequence> m_Async = null;

		SetOptionROMExIssueRequest(OptionROMRequest optEx, AsyncCallback<FlashSequence> async) {
			m_OptEx = optEx;
			m_Async = async;

		}

		/**
		 * Sends the stored request for this panel's host; the result arrives in the callback given
		 * at construction.
		 */
		public void issueRequest() {
			MainEntryPoint.getService().warn("Issuing SetOptionROMEx2.", CallBackUtil.callBackTrace);
			MainEntryPoint.getService().SetEthernetOptionROMEx(m_Host.getHostName(), m_OptEx, m_Async);
			MainEntryPoint.getService().warn("Sent async request SetOptionROMEx2.",
					CallBackUtil.callBackTrace);
		}

		/**
		 * Re-enables the controls using the same DCBX-on, willing-off rule as the save callback.
		 */
		public void cleanUp() {
			enablePanelControls((dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue()));
		}
	}

	/**
	 * Reloads the values stored on the adapter, which replaces the widget contents and the
	 * baseline.
	 */
	private void resetjButton_actionPerformed() {
		retrieveMPIConfigValues();
	}

	/**
	 * Bandwidth mode shows the slider and enables both unused-bandwidth boxes; strict mode hides
	 * the slider, shows its value as text and disables the boxes.
	 */
	private void priorityTXModeComboBox_actionPerformed() {
		if (priorityTXModeComboBox.getSelectedIndex() == 0) {// Bandwidth
																// allocation
			sanBWPercentSlider.enableSlider(true);
			sanBWPercentSlider.setVisible(true);
			sanBWPercentjValueLabel.setVisible(false);
			sanUnusedBWToLANCheckBox.setEnabled(true);
			lanUnusedBWToSANCheckBox.setEnabled(true);
		} else {// Strict Priority
			sanBWPercentSlider.enableSlider(false);
			sanUnusedBWToLANCheckBox.setEnabled(false);
			lanUnusedBWToSANCheckBox.setEnabled(false);

			sanBWPercentSlider.setVisible(false);
			sanBWPercentjValueLabel.setText(sanBWPercentSlider.getCurrentValue() + "%");
			sanBWPercentjValueLabel.setVisible(true);
		}
	}

	/**
	 * Controls are editable only while willing is off and DCBX is on.
	 */
	void willingEnableCheckBox_actionPerformed() {
		enablePanelControls((!willingEnableCheckBox.getValue() && dcbxEnableCheckBox.getValue()));
	}

	/**
	 * Uses the same rule, and also lets the willing box be changed only while DCBX is checked, as
	 * setPanelElement does on load.
	 */
	void dcbxEnableCheckBox_actionPerformed() {
		enablePanelControls((dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue()));
		willingEnableCheckBox.setEnabled(dcbxEnableCheckBox.getValue());
	}

	// The port number is taken from the adapter, not from the line data.
	private int checkPortNumber(Vector lineVector, int lineIndex) {
		// Returns 1 for real port 1 and 2 for any other port, so callers that compare the result
		// with getRealPortNumber match only on ports 1 and 2.
		int portNumber;
		if (m_Adapter.getRealPortNumber() == 1)
			portNumber = 1;
		else
			portNumber = 2;
		return portNumber;
	}

	/**
	 * Drops the host and adapter references before running the superclass finalizer.
	 */
	@Override
	protected void finalize() throws Throwable {
		this.m_Host = null;
		this.m_Adapter = null;
		super.finalize();
	}

	/**
	 * Empties dest and fills it with deepCopy of each source entry, so later edits to dest leave
	 * src untouched; src must not be null.
	 */
	private void cloneVectors(Vector<CNAMPIConfigDatFileEntry> src, Vector<CNAMPIConfigDatFileEntry> dest) {
		dest.clear();
		for (int i = 0; i < src.size(); i++) {
			dest.add(src.get(i).deepCopy());
		}

	}

	/**
	 * Refreshes only the alias field of the header, and only when the adapter number matches this
	 * panel's Ethernet adapter.
	 */
	public void updateAlias(int iAdapter) {
		if (this.m_Adapter.isEthernetAdapter() && (this.m_Adapter.getAdapterNumber() == iAdapter)) {
			this.m_HeaderPanel.setPortAlias(this.m_Adapter.getPortAlias());
		}
	}

	/**
	 * Returns the adapter number of the adapter this panel was built for.
	 */
	public int getAdapterNumber() {
		return this.m_Adapter.getAdapterNumber();
	}
}
