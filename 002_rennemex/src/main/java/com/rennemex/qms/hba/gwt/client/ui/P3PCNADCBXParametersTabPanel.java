/*
 * Shows and edits one port's DCBX and ETS settings from an adapter's configuration table. The
 * settings appear as editable controls, or as two read-only tables when the node property does not
 * allow editing or the panel is offline. A constructor fetches the permission property, or goes
 * straight to jbInit when offline. jbInit builds the layout that matches bReadOnly and starts
 * retrieveMPIConfigValues, whose reply is cached on the adapter and passed to handlePanelUpdate.
 * callBackDat turns the returned bytes into configuration lines, keeps them in m_lineVector and
 * copies each parameter into the controls and into dcbxValues and etsValues through
 * setPanelElement. Saving edits a deep copy of those lines, spreads any slider change over the
 * priority groups given by updatePriorityGroups, packs the result into an OptionROMRequest and
 * sends it; only a successful write copies the edits back into m_lineVector and resets the
 * sanBWPercentage baseline.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.PauseTypeMapper;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

// Panel for manipulating DCBX parameters
public class P3PCNADCBXParametersTabPanel extends VerticalPanel implements GetDatAsyncInterface {

    /**
     * Parameter names looked up in each configuration line's prefix. setPanelElement matches them
     * with indexOf, so a line is picked when its prefix contains the name anywhere.
     * updateLineVector matches lines the same way but chooses its branch by exact,
     * case-insensitive equality with these constants.
     */
    private static final String CNA_DCBX_ENABLE = "DCBX Enable";
    private static final String CNA_WILLING_ENABLE = "Willing";
    private static final String CNA_PORT_PAUSE_TYPE = "Pause configuration";
    private static final String CNA_PRIORITY_COS = "Fcoe Enable Pri";
    private static final String CNA_PRIORITY_TX_MODE = "Fcoe Strict Pri mode";
    private static final String CNA_SAN_BANDWIDTH_PERCENT = "BW % DCBX Group";
    /**
     * Per-group names formed by appending a space and the group digit, e.g. "BW % DCBX Group 3".
     * lookupBWGroups turns group numbers 0 to 7 into these names, they key finalBWCalculatedMap,
     * and both SAN and LAN shares are written to lines carrying these names.
     */
    private static final String CNA_SAN_BANDWIDTH_PERCENT_0 = CNA_SAN_BANDWIDTH_PERCENT + " 0";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_1 = CNA_SAN_BANDWIDTH_PERCENT + " 1";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_2 = CNA_SAN_BANDWIDTH_PERCENT + " 2";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_3 = CNA_SAN_BANDWIDTH_PERCENT + " 3";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_4 = CNA_SAN_BANDWIDTH_PERCENT + " 4";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_5 = CNA_SAN_BANDWIDTH_PERCENT + " 5";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_6 = CNA_SAN_BANDWIDTH_PERCENT + " 6";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_7 = CNA_SAN_BANDWIDTH_PERCENT + " 7";
    private static final String CNA_SAN_UNUSED_BW_TO_LAN = "Allow FCoE to exceed ETS Bw";
    private static final String CNA_LAN_UNUSED_BW_TO_SAN = "Allow NIC to exceed ETS Bw";
    private static final String CNA_PORT_0 = "Port 0";
    private static final String CNA_PORT_1 = "Port 1";
    final static int DEFAULT_OPTION_ROM_SIZE = 65536;
    /**
     * Consulted by attachId, which registers the two read-only tables with it only when automation
     * is enabled.
     */
    AutomationTestDriver testDriver = AutomationTestDriver.get();

    /**
     * Parser for the raw configuration bytes. handlePanelUpdate replaces it on every load and
     * callBackDat dereferences it, so each load must pass through handlePanelUpdate before
     * callBackDat runs.
     */
    CNAMPIConfigByteToFile tMPIConfigTableByteToFile = null;
    private Adapter m_Adapter;
    private Host m_Host;
    boolean m_bCreate = true;
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    private AdapterInfoTopPanel m_HeaderPanel = null;
    private VerticalPanel m_configjPanel = new VerticalPanel();
    private HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
    private SANsurferButton m_SavejButton = new SANsurferButton("Save");
    private SANsurferButton m_ResetjButton = new SANsurferButton("Reset");

    boolean m_RequestPending = true;

    private VerticalPanel dcbxParamsjPanel = new VerticalPanel();
    private SansurferLabel m_dcbxInnerLabel = new SansurferLabel();
    private VerticalPanel m_dcbxInnerjPanel = new VerticalPanel();

    private SansurferLabel m_bandwidthInnerLabel = new SansurferLabel();
    private VerticalPanel m_bandwidthInnerjPanel = new VerticalPanel();

    CheckBox dcbxEnableCheckBox = new CheckBox(HBAConstants
            .getString("CNA_DCBX_Enable"));

    CheckBox willingEnableCheckBox = new CheckBox(HBAConstants
            .getString("CNA_Willing_Enable"));

    Label pauseTypejLabel = new Label();
    ListBox pauseTypejComboBox = new ListBox();

    VerticalPanel fcoeCOSjPanel = new VerticalPanel();
    Label fcoeCOSjLabel = new Label(HBAConstants
            .getString("CNA_SAN_Priority_CoS"));
    /**
     * Priority selector built with 0L, 0 and 7, matching the priorities 0 to 7 that
     * setPanelElement reads and that updateLineVector compares against the spinner's text.
     */
    QValueSpinner fcoeCOSjTextField = new QValueSpinner(0L, 0, 7);

    Label frameSizejLabel = new Label();
    Label frameSizeValuejLabel = new Label();

    Label addressingModejLabel = new Label();
    Label addressingModeValuejLabel = new Label();

    Label priorityTXModejLabel = new Label();
    ListBox priorityTXModeComboBox = new ListBox();

    Label sanBWPercentjLabel = new Label();
    /**
     * Created in jbInit only for the editable layout, so it stays null in read-only mode.
     * callBackDat checks for null, enablePanel and enablePanelControls touch it only when
     * bReadOnly is false, and the bandwidth calculations run from the Save handler, whose button
     * exists only in the editable layout.
     */
    QSliderV2 sanBWPercentSlider = null;
    Label sanBWPercentjValueLabel = new Label();

    CheckBox sanUnusedBWToLANCheckBox = new CheckBox(HBAConstants
            .getString("CNA_SAN_Unused_Bandwidth_to_LAN"));

    CheckBox lanUnusedBWToSANCheckBox = new CheckBox(HBAConstants
            .getString("CNA_LAN_Unused_Bandwidth_to_SAN"));

    VerticalPanel m_PortjPanel = new VerticalPanel();
    boolean bDisplayFcoeConfig = false;

    // Lines of the configuration read from the adapter.
    Vector m_lineVector = null;
    // Vector variable to hold a clone during save processing. Its contents
    // are copied back to m_lineVector after a successful save to flash.
    private Vector tmpLineVector = new Vector();

    // controls panel and ets. by default its disabled.
    boolean bReadOnly = true;

    /**
     * Read-only tables filled from the two table models by updateTable; row 0 is the header added
     * in jbInit and data starts at row 1.
     */
    QSortableTableV2 dcbxjTable = new QSortableTableV2();
    QSortableTableV2 etsjTable = new QSortableTableV2();

    /**
     * Values for the read-only DCBX table in this order: DCBX enable, willing, pause type and
     * enabled priority. setPanelElement fills them and callBackDat hands the array to
     * DCBXParamsTableModel.setDCBX when bReadOnly is true.
     */
    String dcbxValues[] = new String[4];
    /**
     * Values for the read-only ETS table: transmit mode index, summed SAN bandwidth,
     * SAN-unused-to-LAN flag and LAN-unused-to-SAN flag. Every constructor seeds all four with
     * "0", which keeps etsValues[1] parseable as an integer when setPanelElement adds to it.
     */
    String etsValues[] = new String[4];

    DCBXParamsTableModel m_DcbxParamsTableModel = null;
    ETSParamsTableModel m_EtsParamsTableModel = null;
    static P3PCNADCBXParametersTabPanel p3pCNADCBXParametersTabPanel = null;
    /**
     * Last request built by Save, kept after it is handed to PasswordDialog or issued.
     */
    SetOptionROMExIssueRequest m_OptExIR = null;

    /**
     * Current share of each priority group, keyed by group number, for SAN and LAN traffic. Set
     * only through updatePriorityGroups; while groupSAN is null callBackDat reads only group 1,
     * and each calculate method falls back to a single group of its own.
     */
    Map<Integer, Integer> groupSAN = null;
    Map<Integer, Integer> groupLAN = null;
    /**
     * New group percentages keyed by group name, refilled on each save by calculateLANBW and then
     * calculateSANBW. Because SAN runs second, a group present in both maps ends with the SAN
     * figure. The Save handler writes one line per key.
     */
    Map<String, Integer> finalBWCalculatedMap = new HashMap<String, Integer>();
    /**
     * Bandwidth baseline: the SAN percentage as last loaded or saved. The calculate methods
     * compare the slider with it, so it has to be refreshed after every load and every successful
     * save, as callBackDat and callbackSetOptionROMEx do.
     */
    int sanBWPercentage = 0;
    /**
     * Set only by the Adapter-and-boolean constructor. When true the panel is read-only, skips the
     * property request and the adapter read, and parses whatever data an earlier online load
     * cached on the adapter.
     */
    private boolean isOffline = false;

    /**
     * Decides the layout from the node property: only a reply equal to "true", ignoring case,
     * makes the panel editable, and any other reply keeps bReadOnly at its initial true. jbInit
     * runs on success and on failure, so the panel is built whichever way the request ends.
     */
    final AsyncCallback callBackGetProperty_node_config_allow_dcbx_enabled
        = new AsyncCallback() {
        public void onSuccess(Object result) {
            if (((String) (result)).equalsIgnoreCase("true")) {
                bReadOnly = false;
            }
            try {
                jbInit();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed request forces the read-only layout before building it.
        public void onFailure(Throwable caught) {
            caught.printStackTrace();
            bReadOnly = true;
            try {
                jbInit();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts the asynchronous property read; the layout is built only in its callback, so until
     * the reply arrives the panel has no children.
     */
    public void getProperties() {
        MainEntryPoint.getService().getProperty(HBAConstants
                .getString("node_config_allow_dcbx_enabled"),
                HBAConstants.getString("true"),
                callBackGetProperty_node_config_allow_dcbx_enabled);
    }

    /**
     * Construct the panel
     */

    public P3PCNADCBXParametersTabPanel(Adapter adapter) {
        // Records host and adapter, resets etsValues to "0", then waits for the permission
        // property before building anything.
        m_Host = adapter.getHost();
        m_Adapter = adapter;
        for (int i = 0; i < 4; i++) {
            etsValues[i] = "0";
        }
        getProperties();
    }

    /**
     * Uses the first element of AdapterVector as the adapter, so the vector must hold at least one
     * Adapter; from there it loads through getProperties like the Adapter-only constructor.
     */
    public P3PCNADCBXParametersTabPanel(Host host, Vector AdapterVector, boolean isOffline) {
        m_Host = host;
        m_Adapter = (Adapter) AdapterVector.elementAt(0);
        for (int i = 0; i < 4; i++) {
            etsValues[i] = "0";
        }
        getProperties();
    }
    
    public P3PCNADCBXParametersTabPanel(Adapter adapter, boolean isOffline) {
        m_Host = adapter.getHost();
        m_Adapter = adapter;
        for (int i = 0; i < 4; i++) {
            etsValues[i] = "0";
        }
        this.isOffline = isOffline;
        
        // Offline panels never ask for the property: they are forced read-only and built at once,
        // and jbInit then parses the cached offline data instead of contacting the adapter.
        if(isOffline) {
            bReadOnly = isOffline ;
            jbInit();
        } else {
            getProperties();
        }
    }

    /**
     * return instance of P3PCNADCBXParametersTabPanel Object
     */
    public static P3PCNADCBXParametersTabPanel instance() {
        return p3pCNADCBXParametersTabPanel;
    }

    /**
     * Row 0 gets the header styles and centred cells; data rows alternate tableRow for odd rows
     * and customRowStyle for even ones (row 1 tableRow, row 2 customRowStyle), and the first
     * iColCount cells of each data row get customFont, left-aligned. It reads getRowCount on every
     * call, so calling it after rows appear styles them too.
     */
    private void decorateDcbxTable(int iColCount) {
        HTMLTable.RowFormatter rowFormatter = dcbxjTable.getRowFormatter();
        rowFormatter.setStyleName(0, MainEntryPoint.instance()
                .getTableHeaderStyle());
        HTMLTable.CellFormatter cellFormatter = dcbxjTable.getCellFormatter();
        for (int colIndex = 0; colIndex < iColCount; colIndex++) {
            cellFormatter.setStyleName(0, colIndex, "headerStyle");
            cellFormatter.setAlignment(0, colIndex,
                    HasHorizontalAlignment.ALIGN_CENTER,
                    HasVerticalAlignment.ALIGN_MIDDLE);

        }

        for (int rowIndex = 1; rowIndex <= dcbxjTable.getRowCount() - 1;
             rowIndex++) {
            if ((rowIndex % 2) == 0) {
                rowFormatter.setStyleName(rowIndex, "customRowStyle");
            }

            else {
                rowFormatter.setStyleName(rowIndex, "tableRow");
            }
            for (int colIndex = 0; colIndex < iColCount; colIndex++) {
                cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
                cellFormatter.setAlignment(rowIndex, colIndex,
                        HasHorizontalAlignment.ALIGN_LEFT,
                        HasVerticalAlignment.ALIGN_MIDDLE);
            }
        }
    }

    /**
     * Same styling as decorateDcbxTable, applied to etsjTable.
     */
    private void decorateEtsTable(int iColCount) {
        HTMLTable.RowFormatter rowFormatter = etsjTable.getRowFormatter();
        rowFormatter.setStyleName(0, MainEntryPoint.instance()
                .getTableHeaderStyle());
        HTMLTable.CellFormatter cellFormatter = etsjTable.getCellFormatter();
        for (int colIndex = 0; colIndex < iColCount; colIndex++) {
            cellFormatter.setStyleName(0, colIndex, "headerStyle");
            cellFormatter.setAlignment(0, colIndex,
                    HasHorizontalAlignment.ALIGN_CENTER,
                    HasVerticalAlignment.ALIGN_MIDDLE);

        }

        for (int rowIndex = 1; rowIndex <= etsjTable.getRowCount() - 1;
             rowIndex++) {
            if ((rowIndex % 2) == 0) {
                rowFormatter.setStyleName(rowIndex, "customRowStyle");
            }

            else {
                rowFormatter.setStyleName(rowIndex, "tableRow");
            }
            for (int colIndex = 0; colIndex < iColCount; colIndex++) {
                cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
                cellFormatter.setAlignment(rowIndex, colIndex,
                        HasHorizontalAlignment.ALIGN_LEFT,
                        HasVerticalAlignment.ALIGN_MIDDLE);
            }
        }
    }

    /**
     * Turns editing on or off as a whole, for example off while a read or write is pending. Slider
     * and value label swap: enabled shows the slider, disabled shows its value as text. Unlike
     * enablePanelControls it can disable Save and Reset and does not apply the bandwidth-mode
     * rules afterwards. In read-only mode it does nothing, since the slider does not exist there.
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
            sanBWPercentjValueLabel.setText(sanBWPercentSlider.getCurrentValue() + "%");
            sanBWPercentjValueLabel.setVisible(!enable);
            sanBWPercentSlider.redraw();
            sanUnusedBWToLANCheckBox.setEnabled(enable);
            lanUnusedBWToSANCheckBox.setEnabled(enable);

            m_SavejButton.setEnabled(enable || bReadOnly);
            m_ResetjButton.setEnabled(enable || bReadOnly);
        }

    }

    /**
     * Sets the editable fields to enable but keeps Save and Reset enabled either way. Callers pass
     * "DCBX checked and Willing unchecked"; when that is false, Save also writes only the DCBX and
     * Willing lines. enableBWPanelControls then adjusts the bandwidth controls to the transmit
     * mode.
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

    // Bandwidth controls are editable only in bandwidth mode with DCBX on and willing off
    private void enableBWPanelControls() {
        // Index 0 is the bandwidth item and index 1 the strict item, in the order jbInit adds
        // them. In bandwidth mode with DCBX off or Willing on neither branch runs, so the controls
        // keep the state enablePanelControls just gave them.
        boolean bIsDCBXSelected = dcbxEnableCheckBox.getValue();
        boolean bIsWillingSelected = willingEnableCheckBox.isChecked();
        int paramValue = priorityTXModeComboBox.getSelectedIndex();

        if (paramValue == 0 && bIsDCBXSelected && !bIsWillingSelected) {
            sanBWPercentSlider.enableSlider(true);
            sanBWPercentSlider.setVisible(true);
            sanBWPercentjValueLabel.setVisible(false);
            sanUnusedBWToLANCheckBox.setEnabled(true);
            lanUnusedBWToSANCheckBox.setEnabled(true);
        } else if (paramValue == 1) {
            sanBWPercentSlider.enableSlider(false);
            sanBWPercentSlider.setVisible(false);
            sanBWPercentjValueLabel.setText(sanBWPercentSlider.getCurrentValue() + "%");
            sanBWPercentjValueLabel.setVisible(true);
            sanUnusedBWToLANCheckBox.setEnabled(false);
            lanUnusedBWToSANCheckBox.setEnabled(false);
        }
    }

    /**
     * Free up the screen resources..
     */
    protected void finalize() throws Throwable {
        m_Host = null;
        m_Adapter = null;
        super.finalize();
    }

    /**
     * Component initialization
     */
    private void jbInit() {
        // jbInit runs once per panel, from the offline constructor or from one of the property
        // callbacks, so each listener below is registered once.
        m_SavejButton.setEnabled(true);
        m_SavejButton.addClickListener(new ClickListener() {
            public void onClick(Widget sender) {
                savejButton_actionPerformed();
            }
        });
        m_ResetjButton.setEnabled(true);
        m_ResetjButton.addClickListener(new ClickListener() {
            public void onClick(Widget sender) {
                resetjButton_actionPerformed();
            }
        });

        // BW & STRICT

        priorityTXModeComboBox.addItem(HBAConstants.getString("CNA_Bandwidth"));
        // Item order is the stored encoding: setPanelElement selects the index equal to the stored
        // transmit mode and updateLineVector writes the selected index back, so inserting an item
        // before these two would shift both.
        priorityTXModeComboBox.addItem(HBAConstants.getString("CNA_Strict"));
        priorityTXModeComboBox.addChangeListener(new ChangeListener() {
            public void onChange(Widget sender) {
                priorityTXModeComboBox_actionPerformed();
            }
        });

        willingEnableCheckBox.addClickListener(new ClickListener() {
            public void onClick(Widget sender) {
                willingEnableCheckBox_actionPerformed();
            }
        });

        dcbxEnableCheckBox.addClickListener(new ClickListener() {
            public void onClick(Widget sender) {
                dcbxEnableCheckBox_actionPerformed();
            }
        });

        pauseTypejLabel.setText(HBAConstants.getString("CNA_Port_Pause_Type"));

        frameSizejLabel.setText(HBAConstants.getString("CNA_Frame_Size"));

        priorityTXModejLabel.setText(HBAConstants
                .getString("CNA_Priority_TX_Mode"));

        // Pause type positions are not the stored values; PauseTypeMapper turns a stored value
        // into a position when loading and a position back into a value when saving.
        pauseTypejComboBox.addItem(HBAConstants
                .getString("CNA_Port_Pause_Type_Disabled"));
        pauseTypejComboBox.addItem(HBAConstants
                .getString("CNA_Port_Pause_Type_PerPriorityPause"));

        sanBWPercentjLabel.setText(HBAConstants
                .getString("CNA_SAN_Bandwidth_Percent"));

        // Frame size and addressing mode are fixed labels, not read from the configuration lines.
        frameSizeValuejLabel.setText("2500 (Baby Jumbo)");
        addressingModejLabel.setText(HBAConstants
                .getString("CNA_Addressing_Mode"));
        addressingModeValuejLabel.setText(HBAConstants.getString("CNA_FPMA"));

        SANsurferCaptionPanel fcoeInnerTitle = new SANsurferCaptionPanel(
                HBAConstants.getString("Bandwidth"));
        SANsurferCaptionPanel dcbxInnerTitle = new SANsurferCaptionPanel(
                HBAConstants.getString("DCBX"));

        // Read-only layout: a note and a two-column table for each of DCBX and ETS, driven by the
        // table models. The editable layout instead places the checkboxes, pause type list and
        // priority spinner in rows inside the DCBX caption panel.
        if (bReadOnly) {
            m_DcbxParamsTableModel = new DCBXParamsTableModel(m_Adapter);
            m_EtsParamsTableModel = new ETSParamsTableModel(m_Adapter);

            dcbxjTable.setStyleName("sortableTable");
            dcbxjTable.setBorderWidth(1);
            dcbxjTable.setCellPadding(4);
            dcbxjTable.setCellSpacing(1);
            dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(0),
                    0);
            dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(1),
                    1);

            etsjTable.setStyleName("sortableTable");
            etsjTable.setBorderWidth(1);
            etsjTable.setCellPadding(4);
            etsjTable.setCellSpacing(1);
            etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(0), 0);
            etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(1), 1);

            m_dcbxInnerLabel.setText(HBAConstants
                    .getString("CNA_MPI_DCBX_NOTE"));

            m_dcbxInnerjPanel.add(m_dcbxInnerLabel);
            m_dcbxInnerjPanel.add(dcbxjTable);
            m_dcbxInnerjPanel.setSize("100%", "100%");

            dcbxjTable.setWidth("100%");

        } else {

            dcbxInnerTitle.add(m_dcbxInnerjPanel);
            m_dcbxInnerjPanel.setWidth("100%");

            horizontalPanel.setSpacing(5);
            m_dcbxInnerjPanel.add(horizontalPanel);
            horizontalPanel.setWidth("100%");

            horizontalPanel.add(dcbxEnableCheckBox);
            horizontalPanel.setCellWidth(dcbxEnableCheckBox, "50%");
            dcbxEnableCheckBox.setWidth("50%");
            horizontalPanel.add(willingEnableCheckBox);
            horizontalPanel.setCellWidth(willingEnableCheckBox, "50%");
            willingEnableCheckBox.setWidth("50%");

            horizontalPanel_1.setSpacing(5);
            m_dcbxInnerjPanel.add(horizontalPanel_1);
            horizontalPanel_1.setWidth("100%");

            horizontalPanel_1.add(label);
            label.setText("Port Pause Type");
            label.setWidth("25%");

            horizontalPanel_1.add(pauseTypejComboBox);
            listBox.setWidth("25%");

            horizontalPanel_1.add(fcoeCOSjLabel);
            fcoeCOSjLabel.setWidth("25%");

            horizontalPanel_1.add(fcoeCOSjPanel);
            fcoeCOSjPanel.setWidth("25%");
            fcoeCOSjPanel.add(fcoeCOSjTextField);
        }

        if (!bReadOnly) {
            fcoeInnerTitle.add(m_bandwidthInnerjPanel);
            m_bandwidthInnerjPanel.setWidth("100%");

            horizontalPanel_2.setSpacing(5);
            m_bandwidthInnerjPanel.add(horizontalPanel_2);

            horizontalPanel_2.setWidth("100%");
            horizontalPanel_2.add(priorityTXModejLabel);
            horizontalPanel_2.add(priorityTXModeComboBox);
            priorityTXModejLabel.setWidth("50%");

            horizontalPanel_3.setSpacing(5);
            m_bandwidthInnerjPanel.add(horizontalPanel_3);

            horizontalPanel_3.setWidth("100%");
            horizontalPanel_3.add(sanBWPercentjLabel);
            VerticalPanel sliderAndLabelVP = new VerticalPanel();
            sliderAndLabelVP.add(sanBWPercentjValueLabel);
            // Created only here, so only the editable layout has a slider. Its value is the SAN
            // share that callBackDat sums from the group lines and that the save compares with
            // sanBWPercentage.
            sanBWPercentSlider = new QSliderV2(0.0, 100.0, "%", true);

            horizontalPanel_3.add(sliderAndLabelVP);
            sliderAndLabelVP.setWidth("100%");

            m_bandwidthInnerjPanel.add(sanBWPercentSlider);

            horizontalPanel_4.setSpacing(5);
            m_bandwidthInnerjPanel.add(horizontalPanel_4);
            horizontalPanel_4.setWidth("100%");

            horizontalPanel_4.add(sanUnusedBWToLANCheckBox);
            horizontalPanel_4.add(lanUnusedBWToSANCheckBox);
            sanUnusedBWToLANCheckBox.setWidth("50%");
            lanUnusedBWToSANCheckBox.setWidth("50%");

            dcbxParamsjPanel.add(dcbxInnerTitle);
            dcbxInnerTitle.setWidth("100%");

            dcbxParamsjPanel.setSize("100%", "100%");
            dcbxParamsjPanel.setWidth("100%");

            dcbxParamsjPanel.add(fcoeInnerTitle);
            fcoeInnerTitle.setWidth("100%");

        } else {

            m_bandwidthInnerLabel.setText(HBAConstants
                    .getString("CNA_MPI_ETS_NOTE"));

            m_bandwidthInnerjPanel.add(m_bandwidthInnerLabel);
            m_bandwidthInnerjPanel.setSize("100%", "100%");
            m_bandwidthInnerjPanel.add(etsjTable);
            etsjTable.setWidth("100%");

            dcbxParamsjPanel.add(m_dcbxInnerjPanel);
            dcbxParamsjPanel.setSize("100%", "100%");
            dcbxParamsjPanel.setWidth("100%");

            dcbxParamsjPanel.add(m_bandwidthInnerjPanel);

        }

        m_configjPanel.add(dcbxParamsjPanel);
        m_configjPanel.setSize("98%", "98%");

        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%", "100%");
        VerticalPanel mainVPanel = new VerticalPanel();
        mainVPanel.setSize("98%", "98%");
        // The header, updateInformation and many later calls cast m_Adapter to FibreAdapter, so
        // the panel needs a FibreAdapter; any other Adapter raises ClassCastException here.
        m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(),
                true, ((FibreAdapter) m_Adapter).isVirtualAdapter(),
                ((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
                        || ((FibreAdapter) m_Adapter).isP3PFCoEAdapter()
                        || ((FibreAdapter) m_Adapter).isHildaFCoEAdapter());

        mainVPanel.add(m_HeaderPanel);

        // Save and Reset are added only in the editable layout; in read-only mode the button row
        // stays empty.
        if (!bReadOnly) {
            m_ButtonjPanel.add(m_SavejButton);
            m_ButtonjPanel.add(m_ResetjButton);
        }
        mainVPanel.add(m_configjPanel);
        mainVPanel.add(m_ButtonjPanel);
        m_ButtonjPanel.setSize("98%", "10%");

        mainVPanel.setCellHeight(m_HeaderPanel, "10%");
        mainVPanel.setCellHeight(m_ButtonjPanel, "10%");


        sp.add(mainVPanel);
        add(sp);

        m_ButtonjPanel.setCellHorizontalAlignment(m_SavejButton,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonjPanel.setCellVerticalAlignment(m_SavejButton,
                HasVerticalAlignment.ALIGN_MIDDLE);
        m_ButtonjPanel.setCellHorizontalAlignment(m_ResetjButton,
                HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonjPanel.setCellVerticalAlignment(m_ResetjButton,
                HasVerticalAlignment.ALIGN_MIDDLE);
        // Needs m_HeaderPanel, so it has to follow the header's creation.
        updateInformation();

        // Styles the header rows before any data exists; updateTable styles the data rows as it
        // fills them.
        if (bReadOnly) {
            decorateDcbxTable(m_DcbxParamsTableModel.getColumnCount());
            decorateEtsTable(m_EtsParamsTableModel.getColumnCount());
        }

        // Offline: parse the bytes an earlier online load cached on the adapter, or leave the
        // tables empty if there are none. Online: tag the tables for automation and start the read
        // from the adapter.
        if (isOffline) {
            if (((FibreAdapter)m_Adapter).getOfflineDCBData() != null) {
                handlePanelUpdate(((FibreAdapter)m_Adapter).getOfflineDCBData());
            }
        } else {
            attachId();
            retrieveMPIConfigValues();
        }
    }

    /**
     * Copies model cells into a table, model row r into table row r+1 because row 0 holds the
     * header. Which table is written depends only on the model's type: a DCBXParamsTableModel
     * fills dcbxjTable and an ETSParamsTableModel fills etsjTable. Null cells are skipped and keep
     * their old text; others pass through GeneralUtils.stripChars first.
     */
    private void updateTable(QSortableTableV2 table, Object model) {
        String valueString;
        int row;
        int col;
        int numRows = 0;
        int numCols = 0;

        if (model instanceof DCBXParamsTableModel) {
            numRows = ((DCBXParamsTableModel) model).getRowCount();
            numCols = ((DCBXParamsTableModel) model).getColumnCount();
        } else if (model instanceof ETSParamsTableModel) {
            numRows = ((ETSParamsTableModel) model).getRowCount();
            numCols = ((ETSParamsTableModel) model).getColumnCount();
        }
        for (row = 1; row <= numRows; row++) {
            for (col = 0; col < numCols; col++) {
                if (model instanceof DCBXParamsTableModel) {
                    Object valueObject = ((DCBXParamsTableModel) model).getValueAt(
                            (row - 1), col);
                    // The table is restyled after each cell is set, so rows that setValue adds get
                    // their style at once.
                    if (valueObject != null) {
                        valueString = valueObject.toString();
                        valueString = GeneralUtils.stripChars(valueString);
                        dcbxjTable.setValue(row, col, valueString);
                        decorateDcbxTable(numCols);
                    }
                } else if (model instanceof ETSParamsTableModel) {
                    Object valueObject = ((ETSParamsTableModel) model).getValueAt(
                            (row - 1), col);
                    if (valueObject != null) {
                        valueString = valueObject.toString();
                        valueString = GeneralUtils.stripChars(valueString);
                        etsjTable.setValue(row, col, valueString);
                        decorateEtsTable(numCols);
                    }
                }
            }
        }
    }

    /**
     * iSCSI adapters get only host, adapter name and port; other adapters also get port and node
     * names and port ID, and the MAC only when the adapter is one of the three FCoE kinds checked
     * below.
     */
    private void updateInformation() {

        m_HeaderPanel.setHostName(m_Host.getHostName());

        if (m_Adapter.isiSCSIAdapter()) {
            m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());

            m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",
                    ((FibreAdapter) m_Adapter).isVirtualAdapter());
        } else {
            m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",
                    ((FibreAdapter) m_Adapter).isVirtualAdapter());
            m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
            m_HeaderPanel.setPortName(((FibreAdapter) m_Adapter).getPortName());
            m_HeaderPanel.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
            m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());
            if (((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
                    || ((FibreAdapter) m_Adapter).isP3PFCoEAdapter()
                    || ((FibreAdapter) m_Adapter).isHildaFCoEAdapter())
                m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
        }
    }

    /**
     * Reply to the read started by retrieveMPIConfigValues. Status 0 with data caches the data on
     * the adapter, which the offline path reuses, and parses it through handlePanelUpdate; status
     * 0 without data does nothing more, so the controls stay as retrieveMPIConfigValues left them.
     * Any other response, or a failure, keeps the panel disabled.
     */
    final AsyncCallback callbackGetOptionROMEx = new AsyncCallback(){

        public void onSuccess(Object result) {
            OptionROMResponse response = (OptionROMResponse) result;
            if ((response != null) && (response.status != null) && response.status.iStatus == 0) {
                OptionROMData data = response.OptionROMData;
                if ((data != null)) {
                    ((FibreAdapter)m_Adapter).setOfflineDCBData(data);
                    handlePanelUpdate(data);
                }

            } else {

                MainEntryPoint.getService().warn(
                        "Unable to populate DCB data no data.",
                        callBackTrace);

                enablePanel(false);
            }
        }

        public void onFailure(Throwable caught) {
            enablePanel(false);
        }

    };

    /**
     * Requests the port's configuration block: port 1 uses 118 and every other port 133, the same
     * choice Save writes as iType. The panel is disabled right after sending; callBackDat
     * re-applies the enable rule once lines are parsed. Reset and updateCNAConfigParams reload
     * through here, which discards unsaved edits.
     */
    public void retrieveMPIConfigValues() {
        OptionROMRequest tRequest = new OptionROMRequest();
        tRequest.iAdapter = m_Adapter.getAdapterNumber();
        if (m_Adapter.getRealPortNumber() == 1)
            tRequest.iReserved = 118;
        else
            tRequest.iReserved = 133;

        MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(),
                tRequest, callbackGetOptionROMEx);
        enablePanel(false);

    }

    /**
     * Derives the port only from the adapter, 1 when its real port number is 1 and 2 otherwise,
     * without reading lineVector or lineIndex. Callers accept a line only when this equals
     * getRealPortNumber, which holds for ports 1 and 2, so on any other port number no line is
     * applied or updated.
     */
    public int checkPortNumber(Vector lineVector, int lineIndex) {
        int portNumber;
        if (m_Adapter.getRealPortNumber() == 1)
            portNumber = 1;
        else
            portNumber = 2;
        return portNumber;
    }

    /**
     * Finds the line for one parameter and copies its value into the matching control and into
     * dcbxValues or etsValues. Lines are scanned in order; the first whose prefix contains
     * paramString and passes the port check settles the parameter and ends the scan, except
     * priority lines below 7. A line that throws, for example on a non-numeric suffix, is printed
     * and the scan moves on.
     */
    public void setPanelElement(Vector lineVector, String paramString) {
        int index;
        String prefixString;
        String suffixString;

        int portNumber = m_Adapter.getRealPortNumber();
        boolean bParamSet = false;

        for (index = 0; index < lineVector.size(); index++) {
            try {
                CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry) lineVector.elementAt(index);
                prefixString = line.m_linePrefixString;
                suffixString = line.m_lineSuffixString;

                if (prefixString.indexOf(paramString) != -1) {

                    // check the valid port number and adapter
                    int portNumberFromVector = checkPortNumber(lineVector, index);
                    if (portNumberFromVector == -1)
                        MainEntryPoint.getService().warn(
                                "setPanelElement: Invalid port number.",
                                CallBackUtil.callBackTrace);

                    if (paramString != null
                            && portNumberFromVector == portNumber) {

                        if (paramString.indexOf(CNA_DCBX_ENABLE) != -1) {
                            if (suffixString != null) {
                                int paramValue = Integer
                                        .parseInt(suffixString.trim());

                                // DCBX enable also decides whether Willing can be edited: disabled
                                // for a stored 0, enabled for a stored 1, the same coupling
                                // dcbxEnableCheckBox_actionPerformed keeps.
                                if (paramValue == 0) {
                                    dcbxEnableCheckBox.setChecked(false);
                                    willingEnableCheckBox.setEnabled(false);
                                    dcbxValues[0] = "false";
                                    bParamSet = true;
                                } else if (paramValue == 1) {
                                    dcbxEnableCheckBox.setChecked(true);
                                    willingEnableCheckBox.setEnabled(true);
                                    dcbxValues[0] = "true";
                                    bParamSet = true;
                                }
                            }
                        }

                        else if (paramString.indexOf(CNA_WILLING_ENABLE) != -1) {
                            if (suffixString != null) {
                                int paramValue = Integer
                                        .parseInt(suffixString.trim());

                                if (paramValue == 0) {
                                    willingEnableCheckBox.setChecked(false);
                                    dcbxValues[1] = "false";
                                    bParamSet = true;
                                } else if (paramValue == 1) {
                                    willingEnableCheckBox.setChecked(true);
                                    dcbxValues[1] = "true";
                                    bParamSet = true;
                                } else {
                                    // Values other than 0 and 1 record "true" for the read-only
                                    // table but leave the checkbox unchanged and bParamSet false;
                                    // the scan still stops at this line, so the warning below is
                                    // sent.
                                    dcbxValues[1] = "true";
                                }
                            }
                        }

                        else if (paramString.indexOf(CNA_PORT_PAUSE_TYPE) != -1) {
                            if (suffixString != null) {
                                int paramValue = Integer
                                        .parseInt(suffixString.trim());

                                if (paramValue == 0 || paramValue == 1
                                        || paramValue == 2) {
                                    pauseTypejComboBox.setSelectedIndex(PauseTypeMapper.getValueLocation(paramValue));
                                    dcbxValues[2] = new Integer(paramValue)
                                            .toString();
                                            bParamSet = true;
                                } else {
                                    
                                    // Out-of-range pause values select the position of value 0 and
                                    // record "0", but bParamSet stays false, so the warning below
                                    // still names the parameter.
                                    pauseTypejComboBox.setSelectedIndex(PauseTypeMapper.getValueLocation(0));
                                    dcbxValues[2] = new Integer(0).toString();
                                }
                            }
                        }

                        else if (paramString.indexOf(CNA_PRIORITY_COS) != -1) {

                            int CosValue = 0;

                            if (paramString != null) {
                                // The priority number is cut from the prefix at an offset equal to
                                // the name's length, because paramString is the constant itself
                                // and indexOf returns 0. The offset is 15, so a prefix beginning
                                // "Fcoe Enable Pri 3" gives substring(15, 17) = " 3", trimmed to
                                // 3. The name must open the prefix and be followed by two
                                // characters; a shorter prefix throws and the line is skipped.
                                int iIndex = paramString
                                        .indexOf(CNA_PRIORITY_COS);
                                iIndex += CNA_PRIORITY_COS.length();
                                String cosString = prefixString.substring(
                                        iIndex, iIndex + 2);
                                CosValue = Integer.parseInt(cosString.trim());
                            }

                            if (suffixString != null) {
                                int paramValue = Integer
                                        .parseInt(suffixString.trim());

                                // Only a suffix of 1 marks the enabled priority; it sets both the
                                // spinner's text and its value. Later lines overwrite earlier
                                // ones, so the last enabled priority line scanned before the stop
                                // wins.
                                if (paramValue == 1) {
                                    fcoeCOSjTextField.getTextBox().setText(
                                            Integer.toString(CosValue));
                                    fcoeCOSjTextField.getSpinner().setValue(
                                            CosValue, true);
                                    dcbxValues[3] = (new Integer(CosValue))
                                            .toString();
                                    bParamSet = true;
                                }
                            }

                            // Priority lines below 7 do not end the scan, so the lines for
                            // priorities 0 to 6 are all visited; the first line numbered 7 or more
                            // falls through to the break whatever its suffix.
                            if (CosValue < 7)
                                continue; // continue to find the option with
                                            // FCoE enabled
                        }

                        else if (paramString.indexOf(CNA_PRIORITY_TX_MODE) != -1) {
                            if (suffixString != null) {
                                int paramValue = Integer
                                        .parseInt(suffixString.trim());

                                if (paramValue == 0 || paramValue == 1) {
                                    priorityTXModeComboBox
                                            .setSelectedIndex(paramValue);
                                    etsValues[0] = new Integer(paramValue)
                                            .toString();
                                    bParamSet = true;
                                }
                            }
                        }

                        else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT) != -1) {
                            if (suffixString != null) {
                                int paramValue = Integer.parseInt(suffixString
                                        .trim(), 16); // base 16 - hex

                                // Bandwidth suffixes are hexadecimal, so "1E" is 30. Values from 0
                                // to 100 after parsing are added to the slider's current value, so
                                // reading groups 1 and 3 with "1E" and "14" shows 30 + 20 = 50. A
                                // value above 100 is ignored for that group and leaves bParamSet
                                // false.
                                if (paramValue >= 0 && paramValue <= 100) {
                                    if (sanBWPercentSlider != null) {
                                        sanBWPercentSlider.setCurrentValue(sanBWPercentSlider.getCurrentValue() + paramValue);
                                        sanBWPercentjValueLabel.setText(sanBWPercentSlider.getCurrentValue() + "%");
                                    }
                                    // etsValues[1] builds up the same total for the read-only
                                    // table. callBackDat sets it to "0" before the groups are read.
                                    etsValues[1] = Integer.toString(Integer.parseInt(etsValues[1]) + paramValue);
                                    bParamSet = true;
                                }
                            }
                        }

                        else if (paramString.indexOf(CNA_SAN_UNUSED_BW_TO_LAN) != -1) {
                            if (suffixString != null) {
                                int paramValue = Integer
                                        .parseInt(suffixString.trim());

                                if (paramValue == 0) {
                                    sanUnusedBWToLANCheckBox.setChecked(false);
                                    etsValues[2] = "false";
                                    bParamSet = true;
                                } else if (paramValue == 1) {
                                    sanUnusedBWToLANCheckBox.setChecked(true);
                                    etsValues[2] = "true";
                                    bParamSet = true;
                                }
                            }
                        }

                        else if (paramString.indexOf(CNA_LAN_UNUSED_BW_TO_SAN) != -1) {
                            if (suffixString != null) {
                                int paramValue = Integer
                                        .parseInt(suffixString.trim());

                                if (paramValue == 0) {
                                    lanUnusedBWToSANCheckBox.setChecked(false);
                                    etsValues[3] = "false";
                                    bParamSet = true;
                                } else if (paramValue == 1) {
                                    lanUnusedBWToSANCheckBox.setChecked(true);
                                    etsValues[3] = "true";
                                    bParamSet = true;
                                }
                            }
                        }

                        // Apart from priority lines below 7, the first matching line for this port
                        // settles the parameter here, even when its value was rejected.
                        break;
                    }
                }

            } catch (Exception ex) {
                // A failure on one line, such as a non-numeric suffix or a short prefix, is
                // printed and the scan continues with the next line.
                ex.printStackTrace();
            }
        }

        // Sent when no line for this port supplied an accepted value, including when the matching
        // line held an out-of-range value.
        if (bParamSet == false) {
            MainEntryPoint.getService().warn(
                    "setPanelElement: Could not set " + paramString,
                    CallBackUtil.callBackTrace);
        }

    }

    /**
     * Sink for the warn calls: it ignores success and prints failures.
     */
    final AsyncCallback callBackTrace = new AsyncCallback() {

        public void onSuccess(Object result) {
        }

        public void onFailure(Throwable caught) {

            caught.printStackTrace();
        }
    };

    /**
     * Accessor required by GetDatAsyncInterface; handlePanelUpdate passes this panel to
     * CNAMPIConfigByteToFile.setBuffer.
     */
    public AsyncCallback getCallBackDat() {
        return callBackDat;
    }

    /**
     * Widens each byte to a char with a plain cast, so bytes 0 to 127 keep their code while
     * negative bytes sign-extend: the byte 0x80 (-128) becomes the char U+FF80.
     */
    private char[] convertBytetoCharArray(byte byteData[]) {
        char charData[] = new char[byteData.length];
        for(int i = 0; i< byteData.length;i++)
            charData[i] = (char)byteData[i];
        return charData;
    }


    /**
     * Receives the raw configuration bytes, parses them into m_lineVector and loads every
     * parameter into the panel. DCBX parameters come first and go to the DCBX table model before
     * transmit mode and bandwidth lines are read. Then the bandwidth baseline is set, from the
     * summed table value in read-only mode or from the slider in editable mode, and the editable
     * controls get the DCBX-and-not-Willing rule.
     */
    public final AsyncCallback callBackDat = new AsyncCallback() {

        public void onSuccess(Object result) {
            byte data[] = (byte[]) result;
            String dataString = new String(convertBytetoCharArray(data));
            tMPIConfigTableByteToFile.examineFileContents(dataString);
            // m_lineVector holds the unedited lines that Save clones before applying any edit.
            Vector lineVector = tMPIConfigTableByteToFile.convert2();
            m_lineVector = lineVector;

            if (lineVector != null) {
                setPanelElement(lineVector, CNA_DCBX_ENABLE);
                setPanelElement(lineVector, CNA_WILLING_ENABLE);
                setPanelElement(lineVector, CNA_PORT_PAUSE_TYPE);
                setPanelElement(lineVector, CNA_PRIORITY_COS);
                if (bReadOnly)
                    m_DcbxParamsTableModel.setDCBX(dcbxValues);

                setPanelElement(lineVector, CNA_PRIORITY_TX_MODE);

                // Each load sums the SAN groups anew, from 0 (Reset and a reload read the table again).
                etsValues[1] = "0";
                // The slider is zeroed too, because setPanelElement adds each group's share to its
                // current value.
                if (sanBWPercentSlider != null)
                    sanBWPercentSlider.setCurrentValue(0);

                // Without priority groups only group 1 is read. With them, every key from 0 to 7
                // reads its line in the map's iteration order; the order does not matter because
                // shares are only added. Keys outside 0 to 7 are skipped.
                if (groupSAN == null) {
                    setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_1);
                } else {
                    Iterator<Integer> groups = groupSAN.keySet().iterator();
                    while (groups.hasNext()) {
                        Integer group = groups.next();
                        switch (group) {
                            case 0:
                                setPanelElement(lineVector,
                                        CNA_SAN_BANDWIDTH_PERCENT_0);
                                break;
                            case 1:
                                setPanelElement(lineVector,
                                        CNA_SAN_BANDWIDTH_PERCENT_1);
                                break;
                            case 2:
                                setPanelElement(lineVector,
                                        CNA_SAN_BANDWIDTH_PERCENT_2);
                                break;
                            case 3:
                                setPanelElement(lineVector,
                                        CNA_SAN_BANDWIDTH_PERCENT_3);
                                break;
                            case 4:
                                setPanelElement(lineVector,
                                        CNA_SAN_BANDWIDTH_PERCENT_4);
                                break;
                            case 5:
                                setPanelElement(lineVector,
                                        CNA_SAN_BANDWIDTH_PERCENT_5);
                                break;
                            case 6:
                                setPanelElement(lineVector,
                                        CNA_SAN_BANDWIDTH_PERCENT_6);
                                break;
                            case 7:
                                setPanelElement(lineVector,
                                        CNA_SAN_BANDWIDTH_PERCENT_7);
                                break;
                        }
                    }
                }

                setPanelElement(lineVector, CNA_SAN_UNUSED_BW_TO_LAN);
                setPanelElement(lineVector, CNA_LAN_UNUSED_BW_TO_SAN);

                if (bReadOnly) {
                    m_EtsParamsTableModel.setETS(etsValues);
                }

                if (bReadOnly) {
                    try {
                        updateTable(dcbxjTable, m_DcbxParamsTableModel);
                        updateTable(etsjTable, m_EtsParamsTableModel);
                        // Read-only baseline: the summed SAN share built in etsValues[1]; a
                        // failure in this block only sends a warning.
                        sanBWPercentage = Integer.parseInt(etsValues[1]);
                    } catch (Exception ex) {
                        MainEntryPoint.getService().warn(
                                "Unable to populate DCB data:  "
                                        + ex.toString() + ".",
                                callBackTrace);

                    }

                } else {
                    // Editable baseline: the slider value just summed, which calculateSANBW and
                    // calculateLANBW later compare with. The controls are then enabled only if
                    // DCBX is checked and Willing is not.
                    sanBWPercentage = (int) sanBWPercentSlider.getCurrentValue();
                    enablePanelControls(dcbxEnableCheckBox.isChecked()
                            && !willingEnableCheckBox.isChecked());
                }

            } else {
                MainEntryPoint.getService().warn(
                        "Unable to populate DCB line data.", callBackTrace);
            }

        }

        public void onFailure(Throwable caught) {

            caught.printStackTrace();

        }
    };
    /**
     * Sits in the pause-type row of the editable layout and gets its text in jbInit.
     */
    private final Label label = new Label();
    private final ListBox listBox = new ListBox();

    /**
     * Starts parsing a configuration block. Null data only warns; otherwise a new
     * CNAMPIConfigByteToFile is stored in tMPIConfigTableByteToFile and set up for this adapter
     * before the buffer and this panel are handed to it, and callBackDat reads that same instance.
     */
    void handlePanelUpdate(OptionROMData data)
    {
        boolean bContinue = true;
        if (data == null) {
            bContinue = false;
            MainEntryPoint.getService().warn(
                    "Unable to populate DCB data no data.", callBackTrace);
        }

        if (bContinue) {
            tMPIConfigTableByteToFile = new CNAMPIConfigByteToFile();
            tMPIConfigTableByteToFile.setDefFileAttributes(m_Adapter);
            tMPIConfigTableByteToFile.setBuffer(data.data, this);

        }
    }

    // update mpi configuration
    public boolean updateLineVector(Vector lineVectorClone, String paramString) {
        int index;
        String prefixString;
        int portNumberFromVector;

        // Writes the current UI value for one parameter into the matching line of lineVectorClone
        // and returns what valAndSetLineSuffix reported. Lines match as in setPanelElement, by
        // prefix containment and the port check. Every parameter except the priority returns at
        // its first matching line; the priority walks all lines and sets every priority line
        // numbered 0 to 7.
        int portNumber = m_Adapter.getRealPortNumber();
        boolean hasChanged = false;

        for (index = 0; index < lineVectorClone.size(); index++) {
            try {
                CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry) lineVectorClone.elementAt(index);
                prefixString = line.m_linePrefixString;

                // UPDATE LINE VECTOR WITH CURRENT UI VALUES

                if (prefixString.indexOf(paramString) != -1) {

                    portNumberFromVector = checkPortNumber(lineVectorClone,
                            index);

                    if (portNumberFromVector == -1)
                        MainEntryPoint.getService().warn(
                                "setPanelElement: Invalid port number.",
                                CallBackUtil.callBackTrace);

                    if (portNumberFromVector == portNumber) {
                        // The branch is chosen by exact, case-insensitive equality with a
                        // constant, so a group name such as "BW % DCBX Group 3" only reaches the
                        // bandwidth branch.
                        if (paramString.equalsIgnoreCase(CNA_DCBX_ENABLE)) {
                            if (dcbxEnableCheckBox.isChecked())
                                hasChanged = line.valAndSetLineSuffix("1");
                            else
                                hasChanged = line.valAndSetLineSuffix("0");
                        } else if (paramString.equalsIgnoreCase(CNA_WILLING_ENABLE)) {
                            if (willingEnableCheckBox.isChecked())
                                hasChanged = line.valAndSetLineSuffix("1");
                            else
                                hasChanged = line.valAndSetLineSuffix("0");
                        } else if (paramString.equalsIgnoreCase(CNA_PORT_PAUSE_TYPE)) {
                            int paramValue = pauseTypejComboBox.getSelectedIndex();
                            paramValue = PauseTypeMapper.getLocationValue(paramValue);
                            hasChanged = line.valAndSetLineSuffix(Integer.toString(paramValue));
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
                                && (prefixString.indexOf(CNA_PRIORITY_COS + " 0") != -1)) {
                            if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
                                hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
                            else
                                hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
                                && (prefixString.indexOf(CNA_PRIORITY_COS + " 1") != -1)) {
                            if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
                                hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
                            else
                                hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
                                && (prefixString.indexOf(CNA_PRIORITY_COS + " 2") != -1)) {
                            if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
                                hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
                            else
                                hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
                                && (prefixString.indexOf(CNA_PRIORITY_COS + " 3") != -1)) {
                            if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
                                hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
                            else
                                hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
                                && (prefixString.indexOf(CNA_PRIORITY_COS + " 4") != -1)) {
                            if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
                                hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
                            else
                                hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
                                && (prefixString.indexOf(CNA_PRIORITY_COS + " 5") != -1)) {
                            if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
                                hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
                            else
                                hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
                                && (prefixString.indexOf(CNA_PRIORITY_COS + " 6") != -1)) {
                            if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
                                hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
                            else
                                hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS)
                                && (prefixString.indexOf(CNA_PRIORITY_COS + " 7") != -1)) {
                            if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
                                hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
                            else
                                hasChanged = line.valAndSetLineSuffix("0") || hasChanged;
                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_TX_MODE)) {
                            hasChanged = line.valAndSetLineSuffix(Integer.toString(priorityTXModeComboBox.getSelectedIndex()));

                        } else if (paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT + " 0")
                            || paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT + " 1")
                            || paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT + " 2")
                            || paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT + " 3")
                            || paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT + " 4")
                            || paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT + " 5")
                            || paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT + " 6")
                            || paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT + " 7")) {

                            // Writes the group's new share as uppercase hex, e.g. 30 becomes "1E",
                            // matching the base-16 read in setPanelElement. A group missing from
                            // finalBWCalculatedMap leaves its line unchanged and returns false.
                            Integer calcBWInteger = finalBWCalculatedMap.get(paramString);
                            if (calcBWInteger != null)
                                hasChanged = line.valAndSetLineSuffix(Integer.toHexString(calcBWInteger).toUpperCase());
                        } else if (paramString.equalsIgnoreCase(CNA_SAN_UNUSED_BW_TO_LAN)) {
                            if (sanUnusedBWToLANCheckBox.isChecked())
                                hasChanged = line.valAndSetLineSuffix("1");
                            else
                                hasChanged = line.valAndSetLineSuffix("0");
                        } else if (paramString.equalsIgnoreCase(CNA_LAN_UNUSED_BW_TO_SAN)) {
                            if (lanUnusedBWToSANCheckBox.isChecked())
                                hasChanged = line.valAndSetLineSuffix("1");
                            else
                                hasChanged = line.valAndSetLineSuffix("0");
                        }
                        // Non-priority parameters return at the first matching line; the priority
                        // keeps scanning for its other lines.
                        if (!paramString.equalsIgnoreCase(CNA_PRIORITY_COS)) {
                            return hasChanged;
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached for the priority, and for any parameter with no matching line for this port,
        // which returns false.
        return hasChanged;
    }

    /**
     * Carries a prepared write so it can be sent now or later: Save calls issueRequest directly
     * when the host has a security context, and otherwise hands this object to PasswordDialog.
     * issueRequest sends SetOptionROMEx2 with the callback given at construction and logs before
     * and after sending.
     */
    private class SetOptionROMExIssueRequest implements IssueRequest, RestorePanel {

        public OptionROMRequest m_OptEx = null;
        AsyncCallback m_Async = null;

        SetOptionROMExIssueRequest(OptionROMRequest optEx, AsyncCallback async) {
            m_OptEx = optEx;
            m_Async = async;
        }

        public void issueRequest() {

            MainEntryPoint.getService().warn("Issuing SetOptionROMEx2.",
                    callBackTrace);
            MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(),
                    m_OptEx, m_Async);
            MainEntryPoint.getService().warn(
                    "Sent async request SetOptionROMEx2.", callBackTrace);

        }

        /**
         * On failure it warns, tells the user, and re-applies the DCBX-and-not-Willing rule to the
         * controls.
         */
        public void onFailure(Throwable caught) {
            MainEntryPoint.getService().warn(
                    "SetOptionROMEx2 IssueRequest failed:  "
                            + caught.getMessage() + ".", callBackTrace);
            Window.alert(HBAConstants.getString("Unable_to_update"));
            // restore the panel controls
            enablePanelControls(dcbxEnableCheckBox.isChecked()
                    && !willingEnableCheckBox.isChecked());
        }

        // restores the panel controls
        public void cleanUp() {
            // Re-applies the DCBX-and-not-Willing rule to the controls that Save disabled.
            enablePanelControls(dcbxEnableCheckBox.isChecked()
                    && !willingEnableCheckBox.isChecked());
        }

    }

    /**
     * Result of a write. Status 0 records the new flash sequence number and commits the edits. -3
     * clears the host's security context, so the next Save opens the password dialog again. -2
     * asks the service for the adapter's flash sequence with callbackGetFlashSequence; Save sends
     * whatever getFlashSequenceNumber returns at that time. Every outcome ends by re-applying the
     * enable rule.
     */
    final AsyncCallback callbackSetOptionROMEx = new AsyncCallback() {

        public void onSuccess(Object result) {
            FlashSequence fSequence = (FlashSequence) result;
            if (fSequence != null) {
                // A status of 0 means the write succeeded. Only then do the edited copy and the
                // slider's share replace m_lineVector and the baseline, so the next save compares
                // against what is now in flash.
                if (fSequence.status.iStatus == 0) {
                    ((FibreAdapter) m_Adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
                    cloneVectors(tmpLineVector, m_lineVector);
                    sanBWPercentage = (int) sanBWPercentSlider.getCurrentValue();
                    Window.alert("DCBX settings saved successfully. Please reboot the host for settings to take effect.");
                } else {
                    if (fSequence.status.iStatus == -3) {
                        m_Host.setSecurityContext(null);
                        Window.alert("Save DCBX settings failed. Invalid password.");
                    } else {
                        if (fSequence.status.iStatus == -2) {
                            Window.alert("Save DCBX settings failed. Invalid sequence.");
                            MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(),
                                    new Integer(m_Adapter.getAdapterNumber()),
                                    ((FibreAdapter) m_Adapter).callbackGetFlashSequence);
                        } else {
                            Window.alert("Save DCBX settings failed.");
                        }
                    }
                }
            } else {
                Window.alert("Save DCBX settings failed.");
                MainEntryPoint.getService().warn(
                        "Com request 68 Failed with no data returned.",
                        callBackTrace);
            }

            enablePanelControls(dcbxEnableCheckBox.isChecked()
                    && !willingEnableCheckBox.isChecked());
        }

        public void onFailure(Throwable caught) {
            MainEntryPoint.getService().warn(
                    "onFailure SetOptionROM IssueRequest failed:  "
                            + caught.getMessage() + ".", callBackTrace);
            Window.alert(HBAConstants.getString("Unable_to_update"));
            enablePanelControls(dcbxEnableCheckBox.isChecked()
                    && !willingEnableCheckBox.isChecked());
        }

    };

    // This allows me to take (the original vector) and refill it as needed.
    void savejButton_actionPerformed() {
        // Applies the UI to a deep copy of the loaded lines and writes it only if something
        // changed. callBackDat must have loaded m_lineVector first, since cloneVectors reads its
        // size; m_lineVector itself is not touched until callbackSetOptionROMEx reports success.
        boolean hasChanged = false;
        cloneVectors(m_lineVector, tmpLineVector);

        // With DCBX on and Willing off every parameter is written; otherwise only the DCBX and
        // Willing lines are, and all other lines keep their loaded values. Each updateLineVector
        // call is the left operand of ||, so it runs even after an earlier change was found.
        if(!willingEnableCheckBox.isChecked() && dcbxEnableCheckBox.isChecked()) {
            hasChanged = updateLineVector(tmpLineVector, CNA_DCBX_ENABLE) || hasChanged;
            hasChanged = updateLineVector(tmpLineVector, CNA_WILLING_ENABLE) || hasChanged;
            hasChanged = updateLineVector(tmpLineVector, CNA_PORT_PAUSE_TYPE) || hasChanged;
            hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_COS) || hasChanged;
            hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_TX_MODE) || hasChanged;

            // Bandwidth lines are written only in bandwidth mode (index 0). The map is cleared
            // first so shares from an earlier save are not written again, and LAN is calculated
            // before SAN. Example without groups: baseline 40 and slider 55 give group 0 = 45 and
            // group 1 = 55.
            if(priorityTXModeComboBox.getSelectedIndex() == 0) {
                finalBWCalculatedMap.clear();
                calculateLANBW();
                calculateSANBW();
                Iterator<String> itr = finalBWCalculatedMap.keySet().iterator();
                StringBuffer debug = new StringBuffer();
                while (itr.hasNext()) {
                    String group = itr.next();
                    hasChanged = updateLineVector(tmpLineVector, group) || hasChanged;
                    debug.append(group+" "+finalBWCalculatedMap.get(group)+"\n");
                }
                // Logs each group name and its new share through the warn service, one per line.
                MainEntryPoint.getService().warn("[DCBX] "+debug.toString(), callBackTrace);
                hasChanged = updateLineVector(tmpLineVector, CNA_SAN_UNUSED_BW_TO_LAN) || hasChanged;
                hasChanged = updateLineVector(tmpLineVector, CNA_LAN_UNUSED_BW_TO_SAN) || hasChanged;
            }
        } else {
            hasChanged = updateLineVector(tmpLineVector, CNA_DCBX_ENABLE) || hasChanged;
            hasChanged = updateLineVector(tmpLineVector, CNA_WILLING_ENABLE) || hasChanged;
        }

        // Nothing is sent when no line changed; the user is told and the panel stays as it is.
        if(hasChanged) {
            CNAMPIConfigFileToByte  mpiConfigFileToByte;
            mpiConfigFileToByte = new CNAMPIConfigFileToByte(m_Adapter);
        boolean bAdapterTypeCheck = false;
        // Packs the edited lines into the raw table with the adapter's serial number and a false
        // adapter-type flag. A null result is shown with the converter's error message and the
        // save stops with the controls unchanged.
        byte[] rawMPIConfigTable = mpiConfigFileToByte.GetByteBuffer2(
                                        tmpLineVector, 
                                        m_Adapter.getSerialNumber(), 
                                        bAdapterTypeCheck);
        if(rawMPIConfigTable == null){
            Window.alert(mpiConfigFileToByte.GetErrMsg());
            return;
        }

        mpiConfigFileToByte.DumpByteBuffer(rawMPIConfigTable, 0x1100);

        OptionROMRequest optionROM = new OptionROMRequest();
        int iOffset = 0;
        OptionROMData optdata = (optionROM.OptionROMData = new OptionROMData());
        // The write carries one block of 1024 (0x400) bytes, and iType uses the same 118-or-133
        // choice that retrieveMPIConfigValues puts in iReserved.
        optionROM.iSize = 1024;

        if (m_Adapter.getRealPortNumber() == 1)
            optionROM.OptionROMData.iType = 118; // port #1
        else
            optionROM.OptionROMData.iType = 133; // port #2

        if (rawMPIConfigTable == null) {
            return;
        }

        // only one buffer is written
        int iBuffers = 1;

        // Each pass copies 0x400 bytes from iOffset and advances iOffset by 0x400. With iBuffers
        // at 1 only bytes 0 to 1023 of the table are sent; with more, each further block would get
        // a new OptionROMData of the same type, covering bytes 1024 to 2047 next, and so on.
        for (int i = 0; i< iBuffers; i++) {
            
            optdata.iSize = 1024; // size to write.
            GeneralUtils.ArrayCopy(rawMPIConfigTable, iOffset, optdata.data, 0,
                    0x400);
            iOffset += 0x400;
            if ((i + 1) != iBuffers) {
                optdata.next = new OptionROMData();
               if (m_Adapter.getRealPortNumber() == 1)
                    optdata.next.iType = 118;
                else
                    optdata.next.iType = 133;

            }

            optdata = optdata.next;

        }

        optionROM.iAdapter = m_Adapter.getAdapterNumber();
        // The adapter's current flash sequence number goes with the write; a -2 reply makes
        // callbackSetOptionROMEx ask for it again.
        optionROM.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();

        SetOptionROMExIssueRequest ir = new SetOptionROMExIssueRequest(
                optionROM, callbackSetOptionROMEx);

        m_OptExIR = ir;
        // Without a security context the request goes to PasswordDialog together with
        // optionROM.security; with one, the context is attached and the request is sent now.
        if (m_Host.getSecurityContext() == null) {
            PasswordDialog passDlg = new PasswordDialog(ir, m_Host, HBAConstants
                .getString("secure_check_title"), true, optionROM.security, false);
            passDlg.setGlassEnabled(true);
            passDlg.center();
        } else { // got a security context - issue request...
            optionROM.security = m_Host.getSecurityContext();
            MainEntryPoint.getService().warn("issuing Config Update request.",
                    callBackTrace);
            ir.issueRequest();
        }
        // The panel is disabled in both cases; the write callback and the request's onFailure and
        // cleanUp call enablePanelControls to undo this.
        MainEntryPoint.getService().warn("disabling panel.", callBackTrace);
        enablePanel(false);
        } else {
            Window.alert("There are no changes to Save");
        }

    }


    /**
     * Discards unsaved edits by reading the configuration from the adapter again.
     */
    void resetjButton_actionPerformed() {
        retrieveMPIConfigValues();
    }


    /**
     * reloads the configuration values from the adapter
     */
    public void updateCNAConfigParams(int iAdapter) {
        // Reloads this panel's own adapter; iAdapter is not read.
        retrieveMPIConfigValues();
    }

    /**
     * return the adapter number of this panel
     */
    public int getAdapterNumber() {
        return m_Adapter.getAdapterNumber();
    }

    /**
     * Ticking Willing locks the editable fields; clearing it unlocks them when DCBX is ticked.
     */
    void willingEnableCheckBox_actionPerformed() {
        enablePanelControls(!willingEnableCheckBox.isChecked()
                && dcbxEnableCheckBox.isChecked());
    }

    /**
     * Applies the same rule, then lets Willing be edited only while DCBX is ticked, the same
     * coupling setPanelElement applies when loading.
     */
    void dcbxEnableCheckBox_actionPerformed() {
        enablePanelControls(dcbxEnableCheckBox.isChecked()
                && !willingEnableCheckBox.isChecked());

        // set it back to match what the dcbx checkbox is set too
        willingEnableCheckBox.setEnabled(dcbxEnableCheckBox.getValue());
    }

    void pauseTypejComboBox_actionPerformed() {
    }

    /**
     * Switches the bandwidth controls when the transmit mode changes. It does not look at DCBX or
     * Willing; the list itself is enabled through enablePanelControls, which applies the DCBX-on,
     * Willing-off condition.
     */
    void priorityTXModeComboBox_actionPerformed() {
        if (priorityTXModeComboBox.getSelectedIndex() == 0) {
            sanBWPercentSlider.enableSlider(true);
            sanBWPercentSlider.setVisible(true);
            sanBWPercentjValueLabel.setVisible(false);
            sanUnusedBWToLANCheckBox.setEnabled(true);
            lanUnusedBWToSANCheckBox.setEnabled(true);
        } else {
            // Strict mode hides the slider, shows its last value as text and disables the two
            // unused-bandwidth checkboxes; Save then writes no bandwidth lines.
            sanBWPercentSlider.enableSlider(false);
            sanUnusedBWToLANCheckBox.setEnabled(false);
            lanUnusedBWToSANCheckBox.setEnabled(false);
            sanBWPercentSlider.setVisible(false);
            sanBWPercentjValueLabel.setText(sanBWPercentSlider.getCurrentValue() + "%");
            sanBWPercentjValueLabel.setVisible(true);
        }
    }

    /**
     * Replaces dest's contents with deep copies of src's entries, so edits to one vector never
     * reach the other. Save copies m_lineVector into tmpLineVector and a successful write copies
     * back. src and dest must be different vectors, since clearing dest first would otherwise
     * empty src too.
     */
    private void cloneVectors(Vector<CNAMPIConfigDatFileEntry> src,
            Vector<CNAMPIConfigDatFileEntry> dest) {
        dest.clear();
        for (int i = 0; i < src.size(); i++) {
            dest.add(src.get(i).deepCopy());

        }
    }

    /**
     * Called only on jbInit's online path, just before the read starts; it registers the tables
     * only when automation is enabled.
     */
    private void attachId() {
        if(testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            widgetMap.put("DCBXParams", dcbxjTable);
            widgetMap.put("ETS_values", etsjTable);
            testDriver.attachIdForFcoeTab(widgetMap);
        }
    }

    public void updateSANBandwidthPercentage(String adapterSerial, int phyPort, int bw) {
        //Do nothing
    }


    /**
     * These maps provide the current per-group shares that the save path redistributes. Until they
     * are set, loading reads only group 1, and saving moves the SAN share in group 1 and the LAN
     * share in group 0.
     */
    public void updatePriorityGroups(Map<Integer, Integer> groupSAN, Map<Integer, Integer> groupLAN) {
        // The maps are kept by reference, so later changes made through the caller's maps are seen
        // by the next load or save.
        this.groupSAN = groupSAN;
        this.groupLAN = groupLAN;
    }

    private void calculateSANBW() {
        int sanPGCount = 0;
        // sanBWPercentage holds the slider value captured when the configuration was last loaded
        // or saved. It is the baseline for working out how far the user moved the slider.
        int originalSANBW = sanBWPercentage;
        // Spreads the slider's change over the SAN groups and records each group's new share in
        // finalBWCalculatedMap; nothing is recorded when the slider equals the baseline. Increases
        // are split over all groups with the remainder on the last group in iteration order;
        // decreases are split over the groups above zero.
        int newSANBW = (int) sanBWPercentSlider.getCurrentValue();
        // With no groups set, the whole SAN share is taken to sit in group 1, so it simply moves
        // from the baseline to the slider value, e.g. from 40 to 55.
        Map<Integer, Integer> groupSAN = this.groupSAN != null ? this.groupSAN : Collections.singletonMap(1, originalSANBW);

        if (originalSANBW == newSANBW)
            return;

        int change = (newSANBW > originalSANBW) ? (newSANBW - originalSANBW) : (originalSANBW - newSANBW);

        boolean isAdd = (newSANBW > originalSANBW);

        int excess = 0;
        if (!isAdd) {
            Iterator<Integer> itr = groupSAN.keySet().iterator();
            while (itr.hasNext()) {
                if (groupSAN.get(itr.next()) > 0)
                    sanPGCount++;
            }
        } else {
            // An increase counts every group, including those at zero, so each of them grows by
            // delta.
            sanPGCount = groupSAN.size();
        }

        // With no eligible group nothing is recorded, which also keeps the division below from
        // dividing by zero.
        if (sanPGCount == 0)
            return;

        int delta;
        // change is split into equal parts plus a remainder: 7 over 2 groups gives delta 3 and
        // excess 1.
        if (change % sanPGCount == 0) {
            delta = change / sanPGCount;
        } else {
            excess = change % sanPGCount;
            change -= excess;
            delta = change / sanPGCount;
        }

        if (isAdd) {
            Iterator<Integer> itr = groupSAN.keySet().iterator();
            while(itr.hasNext()) {
                int group = itr.next();
                int bw = groupSAN.get(group);
                String groupName = lookupBWGroups(group);
                bw += delta;

                // The remainder goes to the last group: raising the SAN total from 40 to 47 over
                // groups {1: 20, 3: 20} gives 23 and 24 when group 3 comes last.
                if(!itr.hasNext())
                    bw += excess;
                finalBWCalculatedMap.put(groupName, bw);
            }
        } else {
            Iterator<Integer> itr = groupSAN.keySet().iterator();
            while(itr.hasNext()) {
                int group = itr.next();
                int bw = groupSAN.get(group);
                String groupName = lookupBWGroups(group);
                if (bw > 0) {
                    // The remainder is taken from the first positive group, and a group smaller
                    // than its part gives all it has and leaves the rest to the next one. For
                    // example, removing 7 from 12, 12 and 23 gives 7, 10 and 21. Groups at zero are
                    // written back unchanged.
                    bw -= delta + excess;
                    excess = Math.max(0, -bw);
                    bw = Math.max(0, bw);
                }
                finalBWCalculatedMap.put(groupName, bw);
            }
        }
    }

    /**
     * Same steps as calculateSANBW, applied to the LAN groups and the LAN totals.
     */
    private void calculateLANBW() {
        int lanPGCount = 0;
        // The LAN side works on the complement of the SAN share: baseline 40 and slider 55 make
        // the LAN total fall from 60 to 45.
        int originalLANBW = 100 - sanBWPercentage;
        int newLANBW = 100 - (int) sanBWPercentSlider.getCurrentValue();
        // With no groups set, the whole LAN share is taken to sit in group 0.
        Map<Integer, Integer> groupLAN = this.groupLAN != null ? this.groupLAN : Collections.singletonMap(0, originalLANBW);

        if (originalLANBW == newLANBW)
            return;

        int change = (newLANBW > originalLANBW) ? (newLANBW - originalLANBW) : (originalLANBW - newLANBW);

        boolean isAdd = (newLANBW > originalLANBW);

        int excess = 0;
        if (!isAdd) {
            Iterator<Integer> itr = groupLAN.keySet().iterator();
            while (itr.hasNext()) {
                if (groupLAN.get(itr.next()) > 0)
                    lanPGCount++;
            }
        } else {
            lanPGCount = groupLAN.size();
        }

        if (lanPGCount == 0)
            return;

        int delta;
        if (change % lanPGCount == 0) {
            delta = change / lanPGCount;
        } else {
            excess = change % lanPGCount;
            change -= excess;
            delta = change / lanPGCount;
        }

        if (isAdd) {
            Iterator<Integer> itr = groupLAN.keySet().iterator();
            while(itr.hasNext()) {
                int group = itr.next();
                int bw = groupLAN.get(group);
                String groupName = lookupBWGroups(group);
                bw += delta;

                if(!itr.hasNext())
                    bw += excess;
                finalBWCalculatedMap.put(groupName, bw);
            }
        } else {
            Iterator<Integer> itr = groupLAN.keySet().iterator();
            while(itr.hasNext()) {
                int group = itr.next();
                int bw = groupLAN.get(group);
                String groupName = lookupBWGroups(group);
                if (bw > 0) {
                    // A group too small for its part drops to zero and passes the shortfall to the
                    // next positive group. Cutting 10 from {0: 3, 2: 30}: delta is 5, group 0 ends
                    // at 0 carrying 2, and group 2 ends at 30 - 7 = 23, so the total is 23.
                    bw -= delta + excess;
                    excess = Math.max(0, -bw);
                    bw = Math.max(0, bw);
                }
                finalBWCalculatedMap.put(groupName, bw);
            }
        }
    }

    /**
     * Maps group numbers 0 to 7 to their line names; any other number falls back to group 0's
     * name.
     */
    private String lookupBWGroups(int group) {
        switch (group) {
            case 0:
                return CNA_SAN_BANDWIDTH_PERCENT_0;

            case 1:
                return CNA_SAN_BANDWIDTH_PERCENT_1;

            case 2:
                return CNA_SAN_BANDWIDTH_PERCENT_2;

            case 3:
                return CNA_SAN_BANDWIDTH_PERCENT_3;

            case 4:
                return CNA_SAN_BANDWIDTH_PERCENT_4;

            case 5:
                return CNA_SAN_BANDWIDTH_PERCENT_5;

            case 6:
                return CNA_SAN_BANDWIDTH_PERCENT_6;

            case 7:
                return CNA_SAN_BANDWIDTH_PERCENT_7;

            default:
                return CNA_SAN_BANDWIDTH_PERCENT_0;
        }
    }


    /**
     * Row containers for the editable layout. Field initializers run before any constructor body,
     * so jbInit can use them even though they are declared last.
     */
    private final HorizontalPanel horizontalPanel = new HorizontalPanel();
    private final HorizontalPanel horizontalPanel_1 = new HorizontalPanel();
    private final HorizontalPanel horizontalPanel_2 = new HorizontalPanel();
    private final HorizontalPanel horizontalPanel_3 = new HorizontalPanel();
    private final HorizontalPanel horizontalPanel_4 = new HorizontalPanel();
}
