/*
 * Shows and edits one adapter port's DCBX settings, in a CEE tab and an IEEE tab, by reading the
 * port's configuration text from the adapter, mapping its lines onto widgets, and writing edited
 * lines back. A normal construction first fetches a server property that decides whether the panel
 * is editable; an offline construction skips it and stays read-only. init then builds either
 * read-only name/value tables or editable controls, and requests the option-ROM data through the
 * FCoE or the Ethernet RPC. The returned bytes go to a converter that is given this panel.
 * callBackDat parses the text into line entries, and setPanelElement and setPanelElementIEEE copy
 * matching line values into widgets and into the value arrays behind the table models. Save
 * deep-copies the loaded lines, rewrites their suffixes from the widgets, converts them back to
 * bytes and sends the first 1024 bytes; only a successful reply makes the edited copy the loaded
 * state.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SliderBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * A VerticalPanel, so the header, the tab panel, the warning row and the button row stack
 * vertically. It is passed as itself to the byte-to-file converter in handlePanelUpdate, and in
 * init it is registered with the host for port alias changes on non-FCoE adapters.
 */
public class HelgaCNADCBXParametersTabPanel extends VerticalPanel implements GetDatAsyncInterface, UpdateAlias {

    /**
     * CEE parameter names, matched with indexOf against each line's prefix text, so a name only
     * has to appear somewhere in the prefix. The two priority names match eight lines each, one
     * per priority 0 to 7. The bandwidth names match one line per DCBX group, and that line's
     * suffix holds a hexadecimal percentage.
     */
    private static final String CNA_DCBX_ENABLE = "CEE DCBX Enable";
    private static final String CNA_WILLING_ENABLE = "CEE Willing";
    private static final String CNA_PORT_PAUSE_TYPE = "Pause configuration";
    private static final String CNA_PRIORITY_COS = "CEE Fcoe Enable Pri";
    private static final String CNA_PRIORITY_COS_ISCSI = "CEE iSCSI Enable Pri";
    private static final String CNA_PRIORITY_TX_MODE = "FCoE Strict Pri mode";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_0 = "BW % DCBX Group 0";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_1 = "BW % DCBX Group 1";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_2 = "BW % DCBX Group 2";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_3 = "BW % DCBX Group 3";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_4 = "BW % DCBX Group 4";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_5 = "BW % DCBX Group 5";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_6 = "BW % DCBX Group 6";
    private static final String CNA_SAN_BANDWIDTH_PERCENT_7 = "BW % DCBX Group 7";
    private static final String CNA_SAN_UNUSED_BW_TO_LAN = "Allow FCoE to exceed ETS Bw";
    private static final String CNA_LAN_UNUSED_BW_TO_SAN = "Allow NIC to exceed ETS Bw";
    
    /**
     * IEEE parameter names, matched the same way as the CEE names. The priority and traffic-class
     * names cover eight lines each. IEEE_TC_PRIORITY and IEEE_PFC_PRIORITY are never read into
     * widgets; they are derived from the two IEEE priority spinners and written only during a save
     * that has other changes.
     */
    private static final String IEEE_CNA_PRIORITY_COS = "IEEE Fcoe Enable Pri";
    private static final String IEEE_CNA_PRIORITY_COS_ISCSI = "IEEE iSCSI Enable Pri";
    private static final String IEEE_CNA_SAN_BANDWIDTH_PERCENT_0 = "BW % Traffic Class 0";
    private static final String IEEE_CNA_SAN_BANDWIDTH_PERCENT_1 = "BW % Traffic Class 1";
    private static final String IEEE_CNA_SAN_BANDWIDTH_PERCENT_2 = "BW % Traffic Class 2";
    private static final String IEEE_CNA_SAN_BANDWIDTH_PERCENT_3 = "BW % Traffic Class 3";
    private static final String IEEE_CNA_SAN_BANDWIDTH_PERCENT_4 = "BW % Traffic Class 4";
    private static final String IEEE_CNA_SAN_BANDWIDTH_PERCENT_5 = "BW % Traffic Class 5";
    private static final String IEEE_CNA_SAN_BANDWIDTH_PERCENT_6 = "BW % Traffic Class 6";
    private static final String IEEE_CNA_SAN_BANDWIDTH_PERCENT_7 = "BW % Traffic Class 7";
    private static final String IEEE_TC_PRIORITY = "TC for Priority";
    private static final String IEEE_PFC_PRIORITY = "IEEE PFC Enable Pri";
    private static final String IEEE_DCBX_ENABLE = "IEEE DCBX Enabled";
    private static final String IEEE_ETS_WILLING = "ETS Configuration Willing"; 
    private static final String IEEE_PFC_WILLING = "PFC Configuration Willing";
    private static final String IEEE_MAKE_RECOMMENDATION = "Make Recommendation";
	/**
	 * Host owning the adapter; it supplies the host name for every RPC and holds the security
	 * contexts used on save.
	 */
	private Host m_Host = null;
	private Adapter m_Adapter = null;
	/**
	 * Lines last parsed by callBackDat, or committed by a successful save. Save deep-copies this
	 * vector, so it must have been filled by a load before Save is pressed.
	 */
	private Vector<CNAMPIConfigDatFileEntry> m_lineVector = null;
        /**
         * Working copy edited by Save. It becomes the loaded state only when the write RPC reports
         * status 0.
         */
        private Vector<CNAMPIConfigDatFileEntry> tmpLineVector = new Vector<CNAMPIConfigDatFileEntry>();

	private HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
	private SANsurferButton m_SavejButton = new SANsurferButton("Save");
	private SANsurferButton m_ResetjButton = new SANsurferButton("Reset");
        /**
         * Opens the CEE bandwidth dialog; enableBWPanelControls relabels it "View" while Willing
         * is checked and "Configure" otherwise.
         */
        private SANsurferButton m_BWConfigButton = new SANsurferButton("View");
        private SANsurferButton ieee_m_BWConfigButton = new SANsurferButton("Configure");


	/**
	 * Index 0 is bandwidth mode and index 1 is strict mode; the selected index is written straight
	 * into the transmit-mode line's suffix, so the item order must stay in step with the stored
	 * values.
	 */
	private ListBox priorityTXModeComboBox = new ListBox();
	/**
	 * Holds list positions, not stored values: PauseTypeMapper converts stored values to positions
	 * on load and positions back to values on save.
	 */
	private ListBox pauseTypejComboBox = new ListBox();

         
        /**
         * IEEE checkboxes; each maps to one line whose suffix is "1" when checked and "0" when
         * not.
         */
        private SansurferCheckBox ieee_dcbxEnableCheckBox = new SansurferCheckBox(HBAConstants.getString("CNA_DCBX_Enable"));
	private SansurferCheckBox ieee_ETS_willingEnableCheckBox = new SansurferCheckBox(IEEE_ETS_WILLING);
	private SansurferCheckBox ieee_PFC_willingEnableCheckBox = new SansurferCheckBox(IEEE_PFC_WILLING);
        private SansurferCheckBox ieee_makeRecommendation = new SansurferCheckBox(IEEE_MAKE_RECOMMENDATION);
        
	/**
	 * CEE enable and Willing checkboxes. Together they decide whether the other CEE controls are
	 * enabled: only enable checked and Willing unchecked unlocks them.
	 */
	private SansurferCheckBox dcbxEnableCheckBox = new SansurferCheckBox(HBAConstants.getString("CNA_DCBX_Enable"));
	private SansurferCheckBox willingEnableCheckBox = new SansurferCheckBox(HBAConstants.getString("CNA_Willing_Enable"));

	/**
	 * Unused-bandwidth options; enabled only in bandwidth mode and saved only when the transmit
	 * mode is bandwidth.
	 */
	private SansurferCheckBox sanUnusedBWToLANCheckBox = new SansurferCheckBox(HBAConstants.getString("CNA_SAN_Unused_Bandwidth_to_LAN"));
	private SansurferCheckBox lanUnusedBWToSANCheckBox = new SansurferCheckBox(HBAConstants.getString("CNA_LAN_Unused_Bandwidth_to_SAN"));

	private Label priorityTXModejLabel = new Label(HBAConstants.getString("CNA_Priority_TX_Mode"));
	private Label pauseTypejLabel = new Label();
	private Label sanBWPercentjLabel = new Label(HBAConstants.getString("CNA_SAN_Bandwidth_Percent"));

	private Label fcoeCOSjLabel = new Label(HBAConstants.getString("CNA_FCoE_Priority_CoS"));
	private Label iscsiCOSjLabel = new Label(HBAConstants.getString("CNA_ISCSI_Priority_CoS"));
        
        private Label ieee_fcoeCOSjLabel = new Label(HBAConstants.getString("CNA_FCoE_Priority_CoS"));
	private Label ieee_iscsiCOSjLabel = new Label(HBAConstants.getString("CNA_ISCSI_Priority_CoS"));

	/**
	 * Label toggled opposite to the sliders in the enable and mode handlers.
	 */
	private Label sanBWPercentjValueLabel = new Label();
	private Label frameSizejLabel = new Label();
	private Label frameSizeValuejLabel = new Label();
	private Label addressingModejLabel = new Label();
	private Label addressingModeValuejLabel = new Label();

        /**
         * CEE priority spinners, built with 0L, 0 and 7; the priority lines cover priorities 0 to
         * 7. Save compares the spinner's text with each priority digit.
         */
        private QValueSpinner fcoeCOSjTextField = new QValueSpinner(0L, 0, 7);
	private QValueSpinner iscsiCOSjTextField = new QValueSpinner(0L, 0, 7);

        /**
         * IEEE priority spinners; besides their own lines they also drive the PFC and
         * traffic-class lines written on save.
         */
        private QValueSpinner ieee_fcoeCOSjTextField = new QValueSpinner(0L, 0, 7);
	private QValueSpinner ieee_iscsiCOSjTextField = new QValueSpinner(0L, 0, 7);

	/**
	 * Header showing host and port details, filled by updateHeader and refreshed by updateAlias.
	 */
	private AdapterInfoTopPanel m_HeaderPanel  = null;
	/**
	 * Converter recreated on every load in handlePanelUpdate; callBackDat later asks it to examine
	 * the text and build the line vector.
	 */
	private CNAMPIConfigByteToFile tMPIConfigTableByteToFile = null;

	/**
	 * Table models, created only in read-only mode; they display the dcbxValues, etsValues and
	 * IEEE arrays.
	 */
	private HildaDCBXParamsTableModel m_DcbxParamsTableModel = null;
	private ETSParamsTableModel m_EtsParamsTableModel = null;
        private IEEEDCBXParamsTableModel m_ieee_DcbxParamsTableModel = null;
	private IEEEETSParamsTableModel m_ieee_EtsParamsTableModel = null;

        /**
         * Slider maps keyed by the bandwidth parameter constants, eight entries each. They are
         * filled only in the editable layout, so code that reads a slider must skip the read-only
         * case.
         */
        private Map<String, QSliderV2> cee_prioGrpSilders = new HashMap<String, QSliderV2>();
        private Map<String, QSliderV2> ieee_prioGrpSilders = new HashMap<String, QSliderV2>();

	private VerticalPanel dcbxMainPanel = new VerticalPanel();
        private VerticalPanel iee_dcbxMainPanel = new VerticalPanel();
	private VerticalPanel etsMainPanel = new VerticalPanel();
        private VerticalPanel sliderVP = new VerticalPanel();
	private VerticalPanel dcbxParamsjPanel = new VerticalPanel();
        private VerticalPanel ieee_etsMainPanel = new VerticalPanel();
        private VerticalPanel ieee_sliderVP = new VerticalPanel();
        
        /**
         * Bandwidth dialogs wrapping the slider panels; built only in the editable layout and
         * shown centered with a glass overlay.
         */
        private BandwidthConfigurationDialogBox configurationDialogBox = null;
        private BandwidthConfigurationDialogBox ieee_configurationDialogBox = null;
        /**
         * Monitor object used by adjustSliders.
         */
        private Object lock = new Object();

        /**
         * Row with an icon and a save reminder; a slider change shows it, and a successful save, a
         * reset or a save with no changes hides it.
         */
        private HorizontalPanel warningPanel = new HorizontalPanel();
        private SANsurferStaticLabel warningLabel = new SANsurferStaticLabel();
        private Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
        
	private QSortableTableV2 dcbxjTable = new QSortableTableV2();
	private QSortableTableV2 etsjTable = new QSortableTableV2();
	private SansurferLabel m_dcbxInnerLabel = new SansurferLabel();
	private SansurferLabel m_bandwidthInnerLabel = new SansurferLabel();

        private SansurferLabel m_ieee_dcbxInnerLabel = new SansurferLabel();
	private SansurferLabel m_ieee_bandwidthInnerLabel = new SansurferLabel();

	/**
	 * Starts read-only; only a property value of "true" in the property callback clears it.
	 */
	private boolean bReadOnly = true;
	private boolean isOffline = false;

        AutomationTestDriver testDriver = AutomationTestDriver.get();

	/**
	 * Display values for the CEE DCBX table: [0] enable, [1] Willing, [2] pause type, [3] FCoE
	 * priority, [4] iSCSI priority. Entries never found stay null, and updateTable skips null
	 * cells.
	 */
	private String[] dcbxValues = new String[5];
	/**
	 * Display values for the CEE ETS table, in the model's row order: [0] transmit mode, [1] to
	 * [8] groups 0 to 7, [9] SAN unused to LAN, [10] LAN unused to SAN.
	 */
	private String[] etsValues = new String[11];

        /**
         * IEEE DCBX display values, in the IEEE DCBX model's row order: [0] enable, [1]
         * recommendation, [2] ETS Willing, [3] PFC Willing, [4] FCoE priority, [5] iSCSI priority.
         */
        private String[] ieee_dcbxValues = new String[6];
	/**
	 * IEEE bandwidth display values; index n holds traffic class n.
	 */
	private String[] ieee_etsValues = new String[8]; 
        
	/**
	 * True for a FibreAdapter; selects the FCoE or the Ethernet RPCs, request types and header
	 * fields throughout.
	 */
	boolean isFCoE = false;

        private QSortableTableV2 ieee_dcbxjTable = new QSortableTableV2();
	private QSortableTableV2 ieee_etsjTable = new QSortableTableV2();


	/**
	 * Online construction: the panel stays empty until the property callback runs init.
	 */
	public HelgaCNADCBXParametersTabPanel(Adapter adapter) {
		m_Host = adapter.getHost();
		m_Adapter = adapter;
		isFCoE = (m_Adapter instanceof FibreAdapter) ? true : false;

                // Every ETS cell starts as "0", so rows whose line is missing still display a
                // value instead of being skipped.
                for(int i=0; i<11; i++) etsValues[i] = "0";
		getProperties();
	}

	/**
	 * With isOffline set, the panel builds at once in read-only mode from the adapter's cached
	 * data and never asks the server for editability.
	 */
	public HelgaCNADCBXParametersTabPanel(Adapter adapter,boolean isOffline) {
		m_Host = adapter.getHost();
		m_Adapter = adapter;

		isFCoE = (m_Adapter instanceof FibreAdapter) ? true : false;
		this.isOffline = isOffline;

                for(int i=0; i<11; i++) etsValues[i] = "0";

		// Offline mode forces bReadOnly true, which selects the table layout in init.
		if (isOffline) {
			bReadOnly = isOffline;
			init();
		} else {
			getProperties();
		}
	}

	/**
	 * Requests the editability property, passing a default value from HBAConstants; the answer
	 * arrives in the callback below, which then calls init.
	 */
	public void getProperties() {
		MainEntryPoint.getService().getProperty("node.config.allow.dcbx.helga.enabled",
					HBAConstants.getString("true"),//default value
			callBackGetProperty_node_config_allow_dcbx_enabled);
	}

	/**
	 * Decides editability, then builds the panel. Only a non-null result equal to "true" ignoring
	 * case makes it editable; any other value leaves it read-only. Errors thrown by init are
	 * logged through the service's warn call.
	 */
	final AsyncCallback<String> callBackGetProperty_node_config_allow_dcbx_enabled = new AsyncCallback<String>() {
		public void onSuccess(String result) {
			try {
				if (result != null)	{
					if (result.equalsIgnoreCase("true"))
						bReadOnly = false;
				}
				init();
			} catch (Exception e) {
				e.printStackTrace();
	                        MainEntryPoint.getService().warn("Error initializing panel =  \n "+e.getMessage(), CallBackUtil.callBackTrace);
			}
		}

		// A failed property request still builds the panel, forced read-only.
		public void onFailure(Throwable caught) {
			try {
				caught.printStackTrace();

				bReadOnly = true;

				init();
			} catch (Exception e) {
				e.printStackTrace();
	                        MainEntryPoint.getService().warn("Error initializing panel = "+e.getMessage(), CallBackUtil.callBackTrace);
			}

		}
	};

	/**
	 * Wires handlers, builds either the read-only or the editable layout, fills the header, styles
	 * the tables, and starts loading data. The order matters: the tables must exist before
	 * decorateDcbxTable runs, and the widgets must exist before any data arrives.
	 */
	private void init() {

		m_SavejButton.setEnabled(true);
        m_SavejButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent arg0) {
				savejButton_actionPerformed();
            }
        });

		m_ResetjButton.setEnabled(true);
        m_ResetjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent arg0) {
				resetjButton_actionPerformed();
            }
        });

         // Opens the CEE bandwidth dialog; configurationDialogBox is assigned later in the
         // editable branch, before the button is shown.
         m_BWConfigButton.setEnabled(true);
        m_BWConfigButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent arg0) {
				        configurationDialogBox.center();
                                        configurationDialogBox.setGlassEnabled(true);
            }
        });

        ieee_m_BWConfigButton.setEnabled(true);
		ieee_m_BWConfigButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent arg0) {
				        ieee_configurationDialogBox.center();
                                        ieee_configurationDialogBox.setGlassEnabled(true);
            }
        });


		// Item order defines the stored transmit mode: 0 for bandwidth, 1 for strict.
		priorityTXModeComboBox.addItem(HBAConstants.getString("CNA_Bandwidth"));
		priorityTXModeComboBox.addItem(HBAConstants.getString("CNA_Strict"));
        priorityTXModeComboBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent arg0) {
				priorityTXModeComboBox_actionPerformed();
            }
        });

		willingEnableCheckBox.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent arg0) {
				willingEnableCheckBox_actionPerformed();
			}
		});

		dcbxEnableCheckBox.addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent arg0) {
				dcbxEnableCheckBox_actionPerformed();
			}
		});

		pauseTypejLabel.setText(HBAConstants.getString("CNA_Port_Pause_Type"));
		frameSizejLabel.setText(HBAConstants.getString("CNA_Frame_Size"));
		priorityTXModejLabel.setText(HBAConstants.getString("CNA_Priority_TX_Mode"));

		// The list is filled in position order; PauseTypeMapper translates these positions to and
		// from the stored pause values.
		pauseTypejComboBox.addItem(HBAConstants.getString("CNA_Port_Pause_Type_Disabled"));
		pauseTypejComboBox.addItem(HBAConstants.getString("CNA_Port_Pause_Type_PerPriorityPause"));

		sanBWPercentjLabel.setText(HBAConstants.getString("CNA_SAN_Bandwidth_Percent"));

		// Fixed text; it is not read from the configuration.
		frameSizeValuejLabel.setText("2500 (Baby Jumbo)");

		addressingModejLabel.setText(HBAConstants.getString("CNA_Addressing_Mode"));
		addressingModeValuejLabel.setText(HBAConstants.getString("CNA_FPMA"));

		// FCoE adapters get a header built from fibre properties; the other adapters get an
		// Ethernet-style header and are registered so that port alias changes reach updateAlias.
		if (isFCoE) {
			m_HeaderPanel  = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true, ((FibreAdapter)m_Adapter).isVirtualAdapter(),
					((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
		} else {
			// need to register for changes in port alias
			m_Host.registerPortAliasFeatures(this);

                        m_HeaderPanel  = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(), m_Adapter.isiSCSIAdapter(), true, false, false);
		}

		// Read-only layout: a CEE tab and an IEEE tab, each holding a DCBX table and a bandwidth
		// table with note labels. No Save or Reset button is added.
		if (bReadOnly) {
			DecoratedTabPanel dp = new DecoratedTabPanel();

	                m_dcbxInnerLabel.setText(HBAConstants.getString("CNA_MPI_DCBX_NOTE"));
		        m_bandwidthInnerLabel.setText(HBAConstants.getString("CNA_MPI_ETS_NOTE"));

                	// Models that turn the value arrays into name/value rows; their column names
                	// become header row 0 of each table.
                	m_DcbxParamsTableModel = new HildaDCBXParamsTableModel(m_Adapter);
        	        m_EtsParamsTableModel = new ETSParamsTableModel();

	                {
				dcbxjTable.setStyleName("sortableTable");
				dcbxjTable.setBorderWidth(1);
				dcbxjTable.setCellPadding(4);
				dcbxjTable.setCellSpacing(1);

				// Header cells go into row 0, so data rows start at 1 in updateTable.
				dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(0), 0);
              			dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(1), 1);

                		dcbxjTable.setWidth("100%");
	                }

        	        {
                		etsjTable.setStyleName("sortableTable");
                       		etsjTable.setBorderWidth(1);
	                	etsjTable.setCellPadding(4);
        	        	etsjTable.setCellSpacing(1);

               			etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(0), 0);
		                etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(1), 1);

        		        etsjTable.setWidth("100%");
            		}

			VerticalPanel mainVPanel = new VerticalPanel();
			mainVPanel.setSize("98%", "98%");

			// add the header panel
			add(m_HeaderPanel);

			mainVPanel.add(m_dcbxInnerLabel);
			mainVPanel.add(dcbxjTable);

                	mainVPanel.add(m_bandwidthInnerLabel);
	                mainVPanel.add(etsjTable);

			ScrollPanel sp = new ScrollPanel();
			sp.setSize("100%", "100%");
			sp.add(mainVPanel);

                     m_ieee_dcbxInnerLabel.setText(HBAConstants.getString("CNA_MPI_DCBX_NOTE"));
		     m_ieee_bandwidthInnerLabel.setText(HBAConstants.getString("CNA_MPI_ETS_NOTE"));

                	m_ieee_DcbxParamsTableModel = new IEEEDCBXParamsTableModel(m_Adapter);
        	        m_ieee_EtsParamsTableModel = new IEEEETSParamsTableModel();

	                {
				ieee_dcbxjTable.setStyleName("sortableTable");
				ieee_dcbxjTable.setBorderWidth(1);
				ieee_dcbxjTable.setCellPadding(4);
				ieee_dcbxjTable.setCellSpacing(1);

				ieee_dcbxjTable.addColumnHeader(m_ieee_DcbxParamsTableModel.getColumnName(0), 0);
              			ieee_dcbxjTable.addColumnHeader(m_ieee_DcbxParamsTableModel.getColumnName(1), 1);

                		ieee_dcbxjTable.setWidth("100%");
	                }

        	        {
                		ieee_etsjTable.setStyleName("sortableTable");
                       		ieee_etsjTable.setBorderWidth(1);
	                	ieee_etsjTable.setCellPadding(4);
        	        	ieee_etsjTable.setCellSpacing(1);

               			ieee_etsjTable.addColumnHeader(m_ieee_EtsParamsTableModel.getColumnName(0), 0);
		                ieee_etsjTable.addColumnHeader(m_ieee_EtsParamsTableModel.getColumnName(1), 1);

        		        ieee_etsjTable.setWidth("100%");
            		}

			VerticalPanel ieee_mainVPanel = new VerticalPanel();
			ieee_mainVPanel.setSize("98%", "98%");

			ieee_mainVPanel.add(m_ieee_dcbxInnerLabel);
			ieee_mainVPanel.add(ieee_dcbxjTable);

                	ieee_mainVPanel.add(m_ieee_bandwidthInnerLabel);
	                ieee_mainVPanel.add(ieee_etsjTable);

                        ScrollPanel ieee_sp = new ScrollPanel();
			ieee_sp.setSize("100%", "100%");
			ieee_sp.add(ieee_mainVPanel);

                        // Tab 0 is CEE and tab 1 is IEEE; CEE is selected first.
                        dp.add(sp, "CEE");
                        dp.add(ieee_sp, "IEEE");

                        dp.selectTab(0);



			add(dp);
		} else {

			// Editable layout: header, a CEE and an IEEE tab, the hidden warning row and the
			// Save/Reset row, stacked in that order in vp.
			VerticalPanel vp = new VerticalPanel();
			vp.setSize("100%", "100%");

                   DecoratedTabPanel tabPanel = new DecoratedTabPanel();
                   tabPanel.setSize("90%", "80%");

            /**
     * DCBXParamsjPanel creation
     */

		CaptionPanel fcoeInnerTitle = new CaptionPanel(HBAConstants.getString("Bandwidth"));
		fcoeInnerTitle.setSize("100%", "75%");
		CaptionPanel dcbxInnerTitle = new CaptionPanel(HBAConstants.getString("DCBX"));
		dcbxInnerTitle.setSize("100%", "75%");

		/**
		 * DCBXMainPanel creation
		 */
		dcbxMainPanel.setSize("100%", "100%");
		// Top row of the CEE DCBX box: enable and Willing checkboxes at half width each.
		HorizontalPanel hp = new HorizontalPanel();
                hp.setWidth("100%");
        	hp.add(dcbxEnableCheckBox);
                hp.setCellWidth(dcbxEnableCheckBox, "50%");
                dcbxEnableCheckBox.setWidth("50%");
		hp.add(willingEnableCheckBox);
                hp.setCellWidth(willingEnableCheckBox, "50%");
                willingEnableCheckBox.setWidth("50%");
		hp.setSpacing(5);
        	dcbxMainPanel.add(hp);

		// Second row: FCoE priority spinner and pause type list, four quarter-width cells.
		HorizontalPanel hp1 = new HorizontalPanel();
                hp1.setWidth("100%");
        	hp1.add(fcoeCOSjLabel);
                hp1.setCellWidth(fcoeCOSjLabel, "25%");
        	hp1.add(fcoeCOSjTextField);
                hp1.setCellWidth(fcoeCOSjTextField, "25%");

                Label label = new Label();
                label.setText("Port Pause Type");
                hp1.add(label);
                hp1.setCellWidth(label, "25%");
                hp1.add(pauseTypejComboBox);
                hp1.setCellWidth(pauseTypejComboBox, "25%");


		HorizontalPanel hp2 = new HorizontalPanel();
                hp2.setWidth("100%");
        	hp2.add(iscsiCOSjLabel);
                hp2.setCellWidth(iscsiCOSjLabel, "25%");
        	hp2.add(iscsiCOSjTextField);
                hp2.setCellWidth(iscsiCOSjTextField, "75%");

        	dcbxMainPanel.add(hp1);
        	dcbxMainPanel.add(hp2);

		dcbxInnerTitle.add(dcbxMainPanel);

		/**
		 * ETSMainPanel creation
		 */
		etsMainPanel.setSize("100%", "100%");

                sliderVP.setSize("98%", "98%");

                // One handler instance shared by all eight CEE sliders, so any change rebalances
                // the whole CEE map.
                CEEBandwidthSliderHandler ceeHandler = new CEEBandwidthSliderHandler();

                // Eight CEE group sliders, built with bounds 0.0 and 100.0, a "%" suffix and
                // integer labels.
                QSliderV2 pg0 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ceeHandler);
		QSliderV2 pg1 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ceeHandler);
                QSliderV2 pg2 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ceeHandler);
                QSliderV2 pg3 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ceeHandler);
                QSliderV2 pg4 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ceeHandler);
				QSliderV2 pg5 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ceeHandler);
                QSliderV2 pg6 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ceeHandler);
				
		QSliderV2 pg7 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ceeHandler);

		// Keys are the same constants used to find lines, which lets setPanelElement and
		// updateLineVector go from a parameter name to its slider.
		cee_prioGrpSilders.put(CNA_SAN_BANDWIDTH_PERCENT_0, pg0);
		cee_prioGrpSilders.put(CNA_SAN_BANDWIDTH_PERCENT_1, pg1);
		cee_prioGrpSilders.put(CNA_SAN_BANDWIDTH_PERCENT_2, pg2);
		cee_prioGrpSilders.put(CNA_SAN_BANDWIDTH_PERCENT_3, pg3);
                cee_prioGrpSilders.put(CNA_SAN_BANDWIDTH_PERCENT_4, pg4);
		cee_prioGrpSilders.put(CNA_SAN_BANDWIDTH_PERCENT_5, pg5);
		cee_prioGrpSilders.put(CNA_SAN_BANDWIDTH_PERCENT_6, pg6);
		cee_prioGrpSilders.put(CNA_SAN_BANDWIDTH_PERCENT_7, pg7);
		

        	Label labelPG0 = new Label("Priority Group 0:");
                Label labelPG1 = new Label("Priority Group 1:");
                Label labelPG2 = new Label("Priority Group 2:");
                Label labelPG3 = new Label("Priority Group 3:");
                Label labelPG4 = new Label("Priority Group 4:");
				Label labelPG5 = new Label("Priority Group 5:");
                Label labelPG6 = new Label("Priority Group 6:");
				
		Label labelPG7 = new Label("Priority Group 7:");

                // Each slider gets a labelled row in sliderVP; sliderVP is later placed inside the
                // CEE dialog, not in the tab.
                addSliderPanels(labelPG0, pg0, sliderVP);
                addSliderPanels(labelPG1, pg1, sliderVP);
                addSliderPanels(labelPG2, pg2, sliderVP);
                addSliderPanels(labelPG3, pg3, sliderVP);
                addSliderPanels(labelPG4, pg4, sliderVP);
				addSliderPanels(labelPG5, pg5, sliderVP);
                addSliderPanels(labelPG6, pg6, sliderVP);
				
                addSliderPanels(labelPG7, pg7, sliderVP);

                // Built after the sliders are in sliderVP; the dialog's constructor compares its
                // panel with sliderVP to decide whether to add the transmit-mode row.
                configurationDialogBox = new BandwidthConfigurationDialogBox(sliderVP);

                // The Bandwidth row in the CEE tab holds only the button that opens the slider
                // dialog.
                HorizontalPanel hp3 = new HorizontalPanel();
                hp3.setWidth("100%");
        	Label labelConfig = new Label("Bandwidth:");
                hp3.add(labelConfig);
                hp3.add(m_BWConfigButton);
                hp3.setCellWidth(labelConfig, "25%");
                hp3.setCellWidth(m_BWConfigButton, "50%");

		
        	etsMainPanel.add(hp3);

	        // Unused-bandwidth checkboxes share one row of the CEE bandwidth box.
	        HorizontalPanel hp4 = new HorizontalPanel();
                hp4.setWidth("100%");
                hp4.add(sanUnusedBWToLANCheckBox);
                hp4.add(lanUnusedBWToSANCheckBox);
                hp4.setCellHeight(sanUnusedBWToLANCheckBox, "50%");
                hp4.setCellHeight(lanUnusedBWToSANCheckBox, "50%");
        	etsMainPanel.add(hp4);

		fcoeInnerTitle.add(etsMainPanel);

        /**
		 * DCBXParamsjPanel creation
		 */
		ScrollPanel sp = new ScrollPanel();

		sp.setSize("100%", "100%");

		VerticalPanel mainVPanel = new VerticalPanel();
		mainVPanel.setSize("98%", "98%");

		dcbxParamsjPanel.setSize("100%", "100%");
		dcbxParamsjPanel.add(dcbxInnerTitle);
		dcbxParamsjPanel.add(fcoeInnerTitle);

		mainVPanel.add(dcbxParamsjPanel);

		// set up the layout for this window
		{
			mainVPanel.setCellHeight(m_HeaderPanel, "10%");
		}

               /**
		* Add a warning label
		*/

                
                image.setSize("15px", "15px");
		// Shown whenever a slider changes, until a save, a reset or a no-change save hides it.
		warningLabel.setText("Please click on Save to complete bandwidth configuration.");
                
                warningPanel.add(image);
                warningPanel.add(warningLabel);

                warningPanel.setSpacing(2);
                warningPanel.setHeight("50px");
                // Hidden until a slider handler makes it visible.
                warningPanel.setVisible(false);

		// add button to window
		{
			// Save and Reset centered in a full-width row.
			m_ButtonjPanel.setWidth("100%");
		        m_ButtonjPanel.add(m_SavejButton);
	        	m_ButtonjPanel.add(m_ResetjButton);

                        m_ButtonjPanel.setCellHorizontalAlignment(m_SavejButton, HasHorizontalAlignment.ALIGN_CENTER);
                        m_ButtonjPanel.setCellVerticalAlignment(m_SavejButton, HasVerticalAlignment.ALIGN_MIDDLE);
                        
                        m_ButtonjPanel.setCellHorizontalAlignment(m_ResetjButton, HasHorizontalAlignment.ALIGN_CENTER);
                        m_ButtonjPanel.setCellVerticalAlignment(m_ResetjButton, HasVerticalAlignment.ALIGN_MIDDLE);
		}

		sp.add(mainVPanel);
		// The CEE content is wrapped in a scroll panel before becoming tab 0.
		tabPanel.add(sp, "CEE");

                VerticalPanel ieee_mainVPanel = new VerticalPanel();
		ieee_mainVPanel.setSize("98%", "98%");

                
                /**
                 * IEEEDCBXParamsjPanel creation
		 */

		/**
		 * DCBXMainPanel creation
		 */
		iee_dcbxMainPanel.setSize("100%", "100%");
		// IEEE top row: enable and recommendation checkboxes.
		HorizontalPanel hp5 = new HorizontalPanel();
                hp5.setWidth("100%");
        	hp5.add(ieee_dcbxEnableCheckBox);
                hp5.setCellWidth(ieee_dcbxEnableCheckBox, "50%");
                ieee_dcbxEnableCheckBox.setWidth("50%");
		hp5.add(ieee_makeRecommendation);
                hp5.setCellWidth(ieee_makeRecommendation, "50%");
                ieee_makeRecommendation.setWidth("50%");
		hp5.setSpacing(5);

  
		// IEEE Willing row: ETS and PFC willing checkboxes side by side.
		HorizontalPanel hp6 = new HorizontalPanel();
                hp6.setWidth("100%");
        	hp6.add(ieee_ETS_willingEnableCheckBox);
                hp6.setCellWidth(ieee_ETS_willingEnableCheckBox, "50%");
                ieee_ETS_willingEnableCheckBox.setWidth("50%");

		hp6.add(ieee_PFC_willingEnableCheckBox);
                hp6.setCellWidth(ieee_PFC_willingEnableCheckBox, "50%");
                ieee_PFC_willingEnableCheckBox.setWidth("50%");
                
		hp6.setSpacing(5);

                
		// IEEE priority row: FCoE and iSCSI spinners with their labels in four quarter cells.
		HorizontalPanel hp8 = new HorizontalPanel();
                hp8.setWidth("100%");
        	hp8.add(ieee_fcoeCOSjLabel);
                hp8.setCellWidth(ieee_fcoeCOSjLabel, "25%");
        	hp8.add(ieee_fcoeCOSjTextField);
                hp8.setCellWidth(ieee_fcoeCOSjTextField, "25%");

                
        	hp8.add(ieee_iscsiCOSjLabel);
                hp8.setCellWidth(ieee_iscsiCOSjLabel, "25%");
        	hp8.add(ieee_iscsiCOSjTextField);
                hp8.setCellWidth(ieee_iscsiCOSjTextField, "25%");
                
                iee_dcbxMainPanel.add(hp5);
        	iee_dcbxMainPanel.add(hp6);
        	iee_dcbxMainPanel.add(hp8);


            /**
		 * ETSMainPanel creation
		 */
		ieee_etsMainPanel.setSize("100%", "100%");

               
                ieee_sliderVP.setSize("98%", "98%");
                // Separate handler so IEEE slider changes rebalance only the IEEE map.
                IEEEBandwidthSliderHandler ieeeHandler = new IEEEBandwidthSliderHandler();
                QSliderV2 ieee_pg0 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ieeeHandler);
		QSliderV2 ieee_pg1 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ieeeHandler);
                QSliderV2 ieee_pg2 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ieeeHandler);
                QSliderV2 ieee_pg3 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ieeeHandler);
                QSliderV2 ieee_pg4 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ieeeHandler);
				QSliderV2 ieee_pg5 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ieeeHandler);
                QSliderV2 ieee_pg6 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ieeeHandler);
                
                QSliderV2 ieee_pg7 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), ieeeHandler);

		// IEEE sliders keyed by traffic-class constants, mirroring the CEE map.
		ieee_prioGrpSilders.put(IEEE_CNA_SAN_BANDWIDTH_PERCENT_0, ieee_pg0);
		ieee_prioGrpSilders.put(IEEE_CNA_SAN_BANDWIDTH_PERCENT_1, ieee_pg1);
		ieee_prioGrpSilders.put(IEEE_CNA_SAN_BANDWIDTH_PERCENT_2, ieee_pg2);
		ieee_prioGrpSilders.put(IEEE_CNA_SAN_BANDWIDTH_PERCENT_3, ieee_pg3);
                ieee_prioGrpSilders.put(IEEE_CNA_SAN_BANDWIDTH_PERCENT_4, ieee_pg4);
		ieee_prioGrpSilders.put(IEEE_CNA_SAN_BANDWIDTH_PERCENT_5, ieee_pg5);
		ieee_prioGrpSilders.put(IEEE_CNA_SAN_BANDWIDTH_PERCENT_6, ieee_pg6);
		ieee_prioGrpSilders.put(IEEE_CNA_SAN_BANDWIDTH_PERCENT_7, ieee_pg7);

       

        	Label ieee_labelPG0 = new Label("Priority Group 0:");
                Label ieee_labelPG1 = new Label("Priority Group 1:");
                Label ieee_labelPG2 = new Label("Priority Group 2:");
                Label ieee_labelPG3 = new Label("Priority Group 3:");
                Label ieee_labelPG4 = new Label("Priority Group 4:");
				Label ieee_labelPG5 = new Label("Priority Group 5:");
                Label ieee_labelPG6 = new Label("Priority Group 6:");
				
		Label ieee_labelPG7 = new Label("Priority Group 7:");

                addSliderPanels(ieee_labelPG0, ieee_pg0, ieee_sliderVP);
                addSliderPanels(ieee_labelPG1, ieee_pg1, ieee_sliderVP);
                addSliderPanels(ieee_labelPG2, ieee_pg2, ieee_sliderVP);
                addSliderPanels(ieee_labelPG3, ieee_pg3, ieee_sliderVP);
                addSliderPanels(ieee_labelPG4, ieee_pg4, ieee_sliderVP);
				addSliderPanels(ieee_labelPG5, ieee_pg5, ieee_sliderVP);
                addSliderPanels(ieee_labelPG6, ieee_pg6, ieee_sliderVP);
                addSliderPanels(ieee_labelPG7, ieee_pg7, ieee_sliderVP);

                // Gets ieee_sliderVP, so the identity check in the dialog leaves out the
                // transmit-mode row here.
                ieee_configurationDialogBox = new BandwidthConfigurationDialogBox(ieee_sliderVP);

                HorizontalPanel hp7 = new HorizontalPanel();
                hp7.setWidth("100%");
        	Label ieee_labelConfig = new Label("Bandwidth:");
                hp7.add(ieee_labelConfig);
                hp7.add(ieee_m_BWConfigButton);
                hp7.setCellWidth(ieee_labelConfig, "25%");
                hp7.setCellWidth(ieee_m_BWConfigButton, "50%");

        	ieee_etsMainPanel.add(hp7);
/**
            * IEEE tab build up
         */

                ieee_mainVPanel.add(iee_dcbxMainPanel);

                ieee_mainVPanel.add(ieee_etsMainPanel);

		ScrollPanel sp1 = new ScrollPanel();
		sp1.setSize("100%", "100%");
		sp1.add(ieee_mainVPanel);

                // IEEE content becomes tab 1; tab 0 is selected so the panel opens on CEE.
                tabPanel.add(sp1, "IEEE");
                tabPanel.selectTab(0);

                // Final stacking order of the editable view.
                vp.add(m_HeaderPanel);
                vp.add(tabPanel);
                vp.add(warningPanel);
                vp.add(m_ButtonjPanel);

		this.add(vp);
		}

                // Runs in both layouts, since both add m_HeaderPanel.
                updateHeader();

		// Styles only the header rows here; updateTable restyles again once data rows exist.
		if (bReadOnly) {
			decorateDcbxTable(m_DcbxParamsTableModel.getColumnCount(), dcbxjTable);
			decorateDcbxTable(m_EtsParamsTableModel.getColumnCount(), etsjTable);

                        decorateDcbxTable(m_ieee_DcbxParamsTableModel.getColumnCount(), ieee_dcbxjTable);
			decorateDcbxTable(m_ieee_EtsParamsTableModel.getColumnCount(), ieee_etsjTable);
		}

		// Offline panels load from the adapter's cached copy, which callbackGetOptionROMExFCoE
		// stores after an online load; a non-FCoE offline panel loads nothing.
		if (isOffline) {
                    if (isFCoE)
                        handlePanelUpdateFCoE(((FibreAdapter)m_Adapter).getOfflineDCBData());
		} else {
                	// Online panels tag widgets for automation first, then start the asynchronous
                	// read for the adapter type.
                	attachId();
                            if (isFCoE)
        			retrieveDCBXConfigFCoE();
                            else
                                retrieveDCBXConfigNIC();
		}
        }

	/**
	 * Tags the two CEE tables with ids under the given prefix when automation testing is enabled;
	 * otherwise it does nothing.
	 */
	private void attachId() {
		if(testDriver.isAutomationEnabled()){

                	Map<String, Widget> widgetMap = new HashMap<String, Widget>();
					widgetMap.put("DCBXParams", dcbxjTable);
					widgetMap.put("ETS_values", etsjTable);

                	testDriver.attachIdForElements("sahi_eth_", widgetMap);
                }
	}

	/**
	 * Styles row 0 as the header and every later row in an alternating pattern, for iColCount
	 * columns. For a header and three data rows: row 1 gets tableRow, row 2 customRowStyle, row 3
	 * tableRow.
	 */
	private void decorateDcbxTable(int iColCount, QSortableTableV2 table) {
		int rowIndex = 0;
		int colIndex = 0;

		{
			HTMLTable.RowFormatter rowFormatter = table.getRowFormatter();
                        rowFormatter.setStyleName(rowIndex, MainEntryPoint.instance().getTableHeaderStyle());

			HTMLTable.CellFormatter cellFormatter = table.getCellFormatter();

			for (colIndex=0; colIndex < iColCount; colIndex++) {
                                cellFormatter.setStyleName(rowIndex, colIndex, "headerStyle");
                                cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
			} // for
		}

		// Data rows run from 1 to getRowCount() - 1, so a table holding only the header skips this
		// loop.
		for (rowIndex = 1; rowIndex <= table.getRowCount()-1; rowIndex++) {
	                HTMLTable.RowFormatter rowFormatter = table.getRowFormatter();

			if (rowIndex % 2 == 0)
                                rowFormatter.setStyleName(rowIndex, "customRowStyle");
			else
                                rowFormatter.setStyleName(rowIndex, "tableRow");

			HTMLTable.CellFormatter cellFormatter = table.getCellFormatter();

			for (colIndex=0; colIndex < iColCount; colIndex++) {
                                cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
			} // for
		}
	}


	/**
	 * Copies a CEE model into its table cell by cell. The model's type picks the target: a CEE
	 * DCBX model writes dcbxjTable, an ETSParamsTableModel writes etsjTable. Any other model gives
	 * zero rows and writes nothing.
	 */
	private void updateTable(QSortableTableV2 table,Object model) {
        int numRows = 0;
        int numCols = 0;

	if (model instanceof HildaDCBXParamsTableModel) {
                numRows = ((HildaDCBXParamsTableModel)model).getRowCount();
                numCols = ((HildaDCBXParamsTableModel)model).getColumnCount();
	} else if (model instanceof ETSParamsTableModel) {
                numRows = ((ETSParamsTableModel)model).getRowCount();
                numCols = ((ETSParamsTableModel)model).getColumnCount();
	}

        // Table row r shows model row r - 1, because table row 0 holds the header.
        for (int row = 1; row <= numRows; row++) {
                for (int col = 0; col < numCols; col++) {
			if (model instanceof HildaDCBXParamsTableModel) {
                        	Object valueObject = ((HildaDCBXParamsTableModel)model).getValueAt(row-1, col);
	                        // Null values leave the cell unwritten; dcbxValues entries stay null
	                        // when their line was not found.
	                        if(valueObject == null) continue;
        
                	        String valueString = valueObject.toString();
                        	valueString = GeneralUtils.stripChars(valueString);
	
				dcbxjTable.setValue(row, col, valueString);
				// The whole table is restyled after each cell, so newly created rows get their
				// styles before the loop ends.
				decorateDcbxTable(numCols, dcbxjTable);
			}
			else if (model instanceof ETSParamsTableModel) {
	                        Object valueObject = ((ETSParamsTableModel)model).getValueAt(row-1, col);
                	        if(valueObject == null) continue;
                        	
                        	String valueString = valueObject.toString();
	                        valueString = GeneralUtils.stripChars(valueString);
        
				etsjTable.setValue(row, col, valueString);
		                decorateDcbxTable(numCols, etsjTable);
			}
                }
        }
	}

        /**
         * IEEE counterpart of updateTable, writing ieee_dcbxjTable or ieee_etsjTable according to
         * the model's type.
         */
        private void updateTableIEEE(QSortableTableV2 table,Object model) {
        int numRows = 0;
        int numCols = 0;

	if (model instanceof IEEEDCBXParamsTableModel) {
            numRows = ((IEEEDCBXParamsTableModel)model).getRowCount();
            numCols = ((IEEEDCBXParamsTableModel)model).getColumnCount();
	} else if (model instanceof IEEEETSParamsTableModel) {
            numRows = ((IEEEETSParamsTableModel)model).getRowCount();
            numCols = ((IEEEETSParamsTableModel)model).getColumnCount();
	}

        for (int row = 1; row <= numRows; row++) {
                for (int col = 0; col < numCols; col++) {
			if (model instanceof IEEEDCBXParamsTableModel) {
                            Object valueObject = ((IEEEDCBXParamsTableModel)model).getValueAt(row-1, col);
	                    if(valueObject == null) continue;
        
                            String valueString = valueObject.toString();
                            valueString = GeneralUtils.stripChars(valueString);
	
                            ieee_dcbxjTable.setValue(row, col, valueString);
                            decorateDcbxTable(numCols, ieee_dcbxjTable);
			}
			else if (model instanceof IEEEETSParamsTableModel) {
                            Object valueObject = ((IEEEETSParamsTableModel)model).getValueAt(row-1, col);
                            if(valueObject == null) continue;
                        	
                            String valueString = valueObject.toString();
                            valueString = GeneralUtils.stripChars(valueString);
        
                            ieee_etsjTable.setValue(row, col, valueString);
                            decorateDcbxTable(numCols, ieee_etsjTable);
			}
                }
        }
	}

        /**
         * Puts a label and a slider in a full-width row, split 20/80 and vertically centered, and
         * appends it to the given panel.
         */
        private void addSliderPanels(Label label, QSliderV2 slider, VerticalPanel sliderVP) {
                HorizontalPanel hp = new HorizontalPanel();
                hp.setWidth("100%");
                hp.add(label);
                hp.add(slider);
                hp.setCellWidth(label, "20%");
                hp.setCellWidth(slider, "80%");
                hp.setCellVerticalAlignment(label, HasVerticalAlignment.ALIGN_MIDDLE);
                hp.setCellVerticalAlignment(slider, HasVerticalAlignment.ALIGN_MIDDLE);
                sliderVP.add(hp);
        }

        /**
         * Null data only logs a warning; the panel stays as it was, disabled if a read was in
         * progress.
         */
        private void handlePanelUpdateFCoE(OptionROMData data) {
            if (data != null) {
                    handlePanelUpdate(data.data);
            } else {
                    MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
            }
	}

        /**
         * Ethernet twin of handlePanelUpdateFCoE; the data type lives in the ethernet RPC package
         * but the bytes are handled the same way.
         */
        private void handlePanelUpdateNIC(com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData data) {
            if (data != null) {
                handlePanelUpdate(data.data);
            } else {
                    MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
            }
	}

        /**
         * A fresh converter per load, set up for this adapter, receives the raw bytes and this
         * panel.
         */
        private void handlePanelUpdate(byte[] data) {
            tMPIConfigTableByteToFile = new CNAMPIConfigByteToFile();
            tMPIConfigTableByteToFile.setDefFileAttributes(m_Adapter);
            tMPIConfigTableByteToFile.setBuffer(data, this);
	}

    /**
     * Fills the header according to the adapter kind. iSCSI adapters show name and port; FCoE
     * adapters add port name, node name and port ID, plus the MAC for the FCoE adapter types
     * checked; other adapters are treated as EthernetAdapter and show the IP, MAC, alias, link
     * state and routing fields.
     */
    public void updateHeader() {

		m_HeaderPanel.setHostName(m_Host.getHostName());
		if (m_Adapter.isiSCSIAdapter()) {
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"", ((FibreAdapter)m_Adapter).isVirtualAdapter());
		} else {
			if (isFCoE) {
				m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"", ((FibreAdapter)m_Adapter).isVirtualAdapter());
			    m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			    m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName());
			    m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName());
			    m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter).getPortID());
				if ( ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() 
						|| ((FibreAdapter)m_Adapter).isP3PFCoEAdapter()
						|| ((FibreAdapter)m_Adapter).isHildaFCoEAdapter())
					m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
			} else {
				EthernetAdapter adapter = ((EthernetAdapter)m_Adapter);

				m_HeaderPanel.setHostName(adapter.getHost().getHostName());
				m_HeaderPanel.setAdapterName(adapter.getHardwareType());
				String ipv4 = adapter.getIPAddr().getDottedIPAddress();
				m_HeaderPanel.setPortIPAddress( ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);
	            m_HeaderPanel.setMAC(adapter.getMACAddress());
	            m_HeaderPanel.setPortAlias(adapter.getPortAlias());
	            m_HeaderPanel.setPortState(adapter.getLinkStatusString());
	            m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
	            m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());
	            m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());
	            m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
			}
		}
    }

	/**
	 * Widens each byte to a char one for one, so the text has data.length characters.
	 */
	private char[] convertBytetoCharArray(byte[] data) {
		char[] charData = new char[data.length];
		for (int i=0; i< data.length; i++) {
			// The byte is sign-extended: 0x41 becomes 'A', but -1 becomes int -1 and then char
			// 0xFFFF.
			int c = data[i];
			charData[i] = (char)c;

		}
		return charData;
	}

        /**
         * Receives the configuration bytes for this panel. It parses them into line entries, fills
         * the CEE and IEEE widgets and value arrays, then either fills the read-only tables or
         * sets the editable controls' enabled state. A failure is only printed.
         */
        public final AsyncCallback<byte[]> callBackDat = new AsyncCallback<byte[]>() {
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}

		public void onSuccess(byte[] data) {
			// Built through convertBytetoCharArray, so each byte becomes one character.
			String dataString = (new String(convertBytetoCharArray(data)));

			// The examine result is only logged; parsing continues even when it is false.
			boolean result = tMPIConfigTableByteToFile.examineFileContents(dataString);
			MainEntryPoint.getService().warn("examineFileContents result "+result, CallBackUtil.callBackTrace);

			Vector lineVector = tMPIConfigTableByteToFile.convert2();

			// Stored before widgets are filled; Save later deep-copies this vector.
			m_lineVector = lineVector;

			if (lineVector != null) {
				// Each CEE parameter is located separately; setPanelElement scans the whole vector
				// for each name.
				setPanelElement(lineVector, CNA_DCBX_ENABLE);
				setPanelElement(lineVector, CNA_WILLING_ENABLE);
				setPanelElement(lineVector, CNA_PORT_PAUSE_TYPE);
				setPanelElement(lineVector, CNA_PRIORITY_COS);
				setPanelElement(lineVector, CNA_PRIORITY_COS_ISCSI);
				setPanelElement(lineVector, CNA_PRIORITY_TX_MODE);
				setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_0);
				setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_1);
				setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_2);
				setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_3);
                                setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_4);
				setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_5);
				setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_6);
				setPanelElement(lineVector, CNA_SAN_BANDWIDTH_PERCENT_7);
				setPanelElement(lineVector, CNA_SAN_UNUSED_BW_TO_LAN);
				setPanelElement(lineVector, CNA_LAN_UNUSED_BW_TO_SAN);

                                //ieee Parsing
                                setPanelElementIEEE(lineVector, IEEE_DCBX_ENABLE);
                                // IEEE parameters are read after the CEE ones, from the same line
                                // vector.
                                setPanelElementIEEE(lineVector, IEEE_ETS_WILLING);
                                setPanelElementIEEE(lineVector, IEEE_PFC_WILLING);
                                setPanelElementIEEE(lineVector, IEEE_MAKE_RECOMMENDATION);

                                setPanelElementIEEE(lineVector, IEEE_CNA_PRIORITY_COS);
				setPanelElementIEEE(lineVector, IEEE_CNA_PRIORITY_COS_ISCSI);

				setPanelElementIEEE(lineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_0);
				setPanelElementIEEE(lineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_1);
                                setPanelElementIEEE(lineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_2);
				setPanelElementIEEE(lineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_3);
				setPanelElementIEEE(lineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_4);
				setPanelElementIEEE(lineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_5);
				setPanelElementIEEE(lineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_6);
                                setPanelElementIEEE(lineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_7);

				// Read-only panels hand the filled arrays to the models and rebuild the tables;
				// editable panels enable controls only when DCBX is on and Willing is off.
				if (bReadOnly) {
                                        m_EtsParamsTableModel.setETS(etsValues);
					m_DcbxParamsTableModel.setDCBX(dcbxValues);

                                        m_ieee_EtsParamsTableModel.setETS(ieee_etsValues);
					m_ieee_DcbxParamsTableModel.setDCBX(ieee_dcbxValues);

					// A table failure only logs a warning, so one bad cell cannot stop the panel
					// from being shown.
					try{
                                        updateTable(dcbxjTable,m_DcbxParamsTableModel);
					updateTable(etsjTable,m_EtsParamsTableModel);
                                        updateTableIEEE(ieee_dcbxjTable,m_ieee_DcbxParamsTableModel);
					updateTableIEEE(ieee_etsjTable,m_ieee_EtsParamsTableModel);

					}catch(Exception ex)
					{
						MainEntryPoint.getService().warn("Unable to populate DCB data:  "+ex.toString()+".", CallBackUtil.callBackTrace);
					}

				} else {
					// Same rule as the checkbox handlers: edits are allowed only with DCBX enabled
					// and Willing cleared.
					enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
				}
			} else {
				MainEntryPoint.getService().warn("Unable to populate DCB line data.", CallBackUtil.callBackTrace);
			}
		}
	};

	/**
	 * Finds paramString's line or lines for this adapter's port and copies the suffix value into
	 * the matching widget and value array. Most parameters stop at the first matching line; the
	 * two priority parameters keep scanning all their lines. A line whose number fails to parse is
	 * printed and skipped; if nothing was set, a warning names the parameter.
	 */
	private void setPanelElement(Vector lineVector, String paramString) {
		int portNumber = m_Adapter.getRealPortNumber();
		boolean bParamSet = false;

		// Each line gets its own try block, so one malformed suffix does not end the scan.
		for (int index = 0; index < lineVector.size(); index++) { //i-th line

           try {
				CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry ) lineVector.elementAt(index);

				String prefixString = line.m_linePrefixString;
				String suffixString = line.m_lineSuffixString;

				// Substring match: "CEE Fcoe Enable Pri" matches each of the eight lines "CEE Fcoe
				// Enable Pri 0" to "... 7".
				if (prefixString.indexOf(paramString) != -1) {
                    int paramValue = 0;
					// checkPortNumber depends only on the adapter, so for ports 1 and 2 every
					// matching line passes the port check below.
					int portNumberFromVector = checkPortNumber(lineVector, index);
					if (portNumberFromVector == -1) {
						MainEntryPoint.getService().warn("setPanelElement: Invalid port number.", CallBackUtil.callBackTrace);
					}

					if (paramString != null) {
						// For an adapter whose real port number is neither 1 nor 2,
						// checkPortNumber still returns 2, so no line matches and nothing is set.
						if (portNumberFromVector == portNumber) {
							// Suffix "1" checks DCBX and enables the Willing checkbox; "0" clears
							// both. Any other number sets nothing and leaves bParamSet false.
							if (paramString.indexOf(CNA_DCBX_ENABLE) != -1) {
								if (suffixString != null) {
                                                                        paramValue = Integer.parseInt(suffixString.trim());
					                                if (paramValue == 0) {
										dcbxEnableCheckBox.setValue(new Boolean(false));
										// Willing cannot be toggled while DCBX is off;
										// dcbxEnableCheckBox_actionPerformed keeps this rule for
										// later clicks.
										willingEnableCheckBox.setEnabled(false);
										dcbxValues[0] = "false";
										bParamSet = true;
	        	                                        } else if (paramValue == 1) {
										dcbxEnableCheckBox.setValue(new Boolean(true));
										willingEnableCheckBox.setEnabled(true);
										dcbxValues[0] = "true";
										bParamSet = true;
        	        	                        }
                	                        	}
							} else if (paramString.indexOf(CNA_WILLING_ENABLE) != -1) {
								// "0" and "1" set the checkbox; any other number leaves the
								// checkbox unchanged, still shows "true" in the table, and leaves
								// bParamSet false.
								if (suffixString != null) {
                                                                        paramValue = Integer.parseInt(suffixString.trim());
					                                if (paramValue == 0) {
										willingEnableCheckBox.setValue(new Boolean(false));
										dcbxValues[1] = "false";
										bParamSet = true;
	        	                                        } else if (paramValue == 1) {
										willingEnableCheckBox.setValue(new Boolean(true));
										dcbxValues[1] = "true";
										bParamSet = true;
        	        	                        } else
                                                                        {
                                                                        dcbxValues[1] = "true";
                                                                        }
                	                        	}
                                                        } else if (paramString.indexOf(CNA_PORT_PAUSE_TYPE) != -1) {
								if (suffixString != null) {
                                                                        // Stored pause values 0, 1 and 2 are accepted;
                                                                        // PauseTypeMapper turns the value into a list
                                                                        // position, and the raw value is what the table
                                                                        // shows.
                                                                        paramValue = Integer.parseInt(suffixString.trim());
                                                                        if(paramValue == 0 || paramValue == 1 || paramValue == 2) {
                                                                            pauseTypejComboBox.setSelectedIndex(PauseTypeMapper.getValueLocation(paramValue));
										dcbxValues[2] = new Integer(paramValue).toString();
										bParamSet = true;
                                                                         }
								}

                       				} else if (paramString.indexOf(CNA_PRIORITY_COS) != -1) {
							// Handle the cos priority columns
							int iIndex = paramString.indexOf(CNA_PRIORITY_COS);
							// 19 is the length of "CEE Fcoe Enable Pri", so for a prefix that
							// begins with the name, the two characters after it hold the priority:
							// "CEE Fcoe Enable Pri 3" yields " 3", trimmed to 3.
							iIndex += 19;

							// Throws if the prefix is shorter than the name plus two characters;
							// the per-line catch then skips that line.
							String cosString = prefixString.substring(iIndex, iIndex + 2);
							int CosValue = Integer.parseInt(cosString.trim());

							if (suffixString != null) {
                                                                        paramValue = Integer.parseInt(suffixString.trim());
					                                // Only the line whose suffix is 1 selects a
					                                // priority; the spinner text and value both move to
					                                // that priority, so with suffix 1 on the "Pri 5"
					                                // line the spinner shows 5.
					                                if (paramValue == 1)
									{
                                                                        fcoeCOSjTextField.getTextBox().setText(Integer.toString(CosValue));
                                                                        fcoeCOSjTextField.getSpinner().setValue(CosValue,true);
                                                                        
                                                                        dcbxValues[3] = new Integer(CosValue).toString();
                                                                        bParamSet = true;
									}
                                                        	}

							// every priority line of this parameter is examined
							if (CosValue <= 7)
							    continue;
						} else if (paramString.indexOf(CNA_PRIORITY_COS_ISCSI) != -1) {
							// Handle the cos priority columns
							int iIndex = paramString.indexOf(CNA_PRIORITY_COS_ISCSI);
							// 20 is the length of "CEE iSCSI Enable Pri"; the following two
							// characters give the iSCSI priority.
							iIndex += 20;

							String cosString = prefixString.substring(iIndex, iIndex + 2);
							int CosValue = Integer.parseInt(cosString.trim());

							if (suffixString != null) {
                                                                        paramValue = Integer.parseInt(suffixString.trim());
					                                if (paramValue == 1)
									{
                                                                        iscsiCOSjTextField.getTextBox().setText(Integer.toString(CosValue));
                                                                        iscsiCOSjTextField.getSpinner().setValue(CosValue,true);
										
                                                                        dcbxValues[4] = new Integer(CosValue).toString();
                                                                        bParamSet = true;
									}
                                                        	}

							// Priorities 0 to 7 keep scanning for the line with suffix 1; a larger
							// number falls through to the break that ends the scan.
							if (CosValue <= 7)
							    continue;
						} else if (paramString.indexOf(CNA_PRIORITY_TX_MODE) != -1) {
							// Only 0 and 1 are accepted; the value is used directly as the list
							// index, and etsValues[0] keeps it for the table, where 0 reads as
							// bandwidth.
							if (suffixString != null) {
                                                                        paramValue = Integer.parseInt(suffixString.trim());
					                                if (paramValue == 0 || paramValue == 1) {
                                                                        priorityTXModeComboBox.setSelectedIndex(paramValue);

									etsValues[0] = new Integer(paramValue).toString();
                                                                        bParamSet = true;
	        	                                        }
                	                        	}
						}
                                                else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_1) != -1) {
							if (suffixString != null) {
                                                            // Bandwidth suffixes are hexadecimal: "32" reads as
                                                            // 50 and "64" as 100; anything above 100, such as
                                                            // "65" (101), is ignored.
                                                            int iSANBW = Integer.parseInt(suffixString.trim(), 16);
								if (iSANBW >= 0 && iSANBW <= 100) {
                                                                // Sliders exist only in the editable layout, so
                                                                // read-only panels record the value for the table
                                                                // without touching the empty map.
                                                                if(!bReadOnly)
                                                                    {
                                                                    QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_1);
                                                                    sliderPanel.setCurrentValue(iSANBW);
                                                                }
        	                                    // Group 1 fills etsValues[2]; the array is offset by
        	                                    // one because index 0 holds the transmit mode.
        	                                    etsValues[2] = new Integer(iSANBW).toString();
								bParamSet = true;
								}
        	                                }
                                              // A bandwidth parameter has one line per port, so
                                              // the scan stops after the first line for this port,
                                              // whether or not its value was accepted.
                                              break;
					   }
                                           else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_0) != -1) {
							if (suffixString != null) {
                                                                // Group 0 is parsed the same way and stored at
                                                                // etsValues[1].
                                                                int iNicBW = Integer.parseInt(suffixString.trim(), 16);
								if (iNicBW >= 0 && iNicBW <= 100) {
                                                               if(!bReadOnly)
                                                               {
                                                                QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_0);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                               }
								etsValues[1] = new Integer(iNicBW).toString();
								bParamSet = true;
								}
        	                                }
                                                break;
                                           }
                                           else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_2) != -1) {
							if(suffixString != null) {
                                                             int iNicBW = Integer.parseInt(suffixString.trim(), 16);
								if (iNicBW >= 0 && iNicBW <= 100) {
                                                                if(!bReadOnly)
                                                                {
                                                                QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_2);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                                }
                                                                etsValues[3] = new Integer(iNicBW).toString();
                                                                   bParamSet = true;
								}
						}
                                                break;
                                            }
                                            else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_3) != -1) {
							if(suffixString != null) {
                                                             int iNicBW = Integer.parseInt(suffixString.trim(), 16);
								if (iNicBW >= 0 && iNicBW <= 100) {
                                                               if(!bReadOnly)
                                                               {
                                                                QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_3);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                               }
								etsValues[4] = new Integer(iNicBW).toString();
                                                                bParamSet = true;
								}
							}
                                                break;
                                           }
                                         else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_4) != -1) {
							if(suffixString != null) {
                                                             int iNicBW = Integer.parseInt(suffixString.trim(), 16);
								if (iNicBW >= 0 && iNicBW <= 100) {
                                                             if(!bReadOnly)
                                                             {
                                                                QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_4);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                             }
								etsValues[5] = new Integer(iNicBW).toString();
                                                                bParamSet = true;
								}
							}
                                                break;
                                           }
                                     else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_5) != -1) {
                                            	if(suffixString != null) {
                                                     int iNicBW = Integer.parseInt(suffixString.trim(), 16);
                                                     if (iNicBW >= 0 && iNicBW <= 100) {
                                                          if(!bReadOnly)
                                                          {
                                                              QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_5);
                                                               sliderPanel.setCurrentValue(iNicBW);
                                                          }
                                                          etsValues[6] = new Integer(iNicBW).toString();
                                                          bParamSet = true;
                                                     }
                        		        }
			                        break;
                                    }
					
					else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_6) != -1) {
						if(suffixString != null) {
                                                     int iNicBW = Integer.parseInt(suffixString.trim(), 16);
							if (iNicBW >= 0 && iNicBW <= 100) {
                                                             if(!bReadOnly)
                                                             {
                                                                QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_6);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                             }
							etsValues[7] = new Integer(iNicBW).toString();
                                                        bParamSet = true;
							}
						}
            	        		break;
                                    }
					
					else if (paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_7) != -1) {
						if(suffixString != null) {
                                                    int iNicBW = Integer.parseInt(suffixString.trim(), 16);
							if (iNicBW >= 0 && iNicBW <= 100) {
                                                                if(!bReadOnly)
                                                                {
                                                                QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_7);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                                }
							etsValues[8] = new Integer(iNicBW).toString();
							bParamSet = true;
							}
						}

            	        		break;
                                    }
					else if (paramString.indexOf(CNA_SAN_UNUSED_BW_TO_LAN) != -1) {
						if(suffixString != null) {
                                                      // Unused-bandwidth flags are decimal 0 or 1 and are
                                                      // shown as "false" or "true"; other numbers set
                                                      // nothing.
                                                      int paramVal = Integer.parseInt(suffixString.trim());
							if(paramVal == 0) {
	                	        				sanUnusedBWToLANCheckBox.setValue(new Boolean(false));
								etsValues[9] = "false";
								bParamSet = true;

                                        		} else if(paramVal == 1) {
                                			        sanUnusedBWToLANCheckBox.setValue(new Boolean(true));
								etsValues[9] = "true";
								bParamSet = true;
                                        	    	}
						}
						break;
					}else if (paramString.indexOf(CNA_LAN_UNUSED_BW_TO_SAN) != -1) {
						if(suffixString != null) {
                                                      int paramVal = Integer.parseInt(suffixString.trim());
							if(paramVal == 0) {
                                				lanUnusedBWToSANCheckBox.setValue(new Boolean(false));
								etsValues[10] = "false";
								bParamSet = true;
                                        		} else if(paramVal == 1) {
                                                		lanUnusedBWToSANCheckBox.setValue(new Boolean(true));
								etsValues[10] = "true";
								bParamSet = true;
                                        		}
						}
						break;
					}
					// Ends the scan after the first port line for the parameters whose branches do
					// not break themselves: enable, Willing, pause type and transmit mode.
					break;
				}
					}
				}

             }
            catch(Exception ex)
            {
               // Number parsing and substring errors land here for a single line; the loop moves
               // on to the next line.
               ex.printStackTrace();
            }
		}

		// Warned once per parameter when no line produced an accepted value, including when no
		// line matched at all.
		if (!bParamSet)
			MainEntryPoint.getService().warn("setPanelElement: Could not set "+paramString, CallBackUtil.callBackTrace);
	}

        /**
         * IEEE counterpart of setPanelElement with the same scan and port rules. It fills the IEEE
         * checkboxes, spinners, sliders and the ieee_ value arrays; bandwidth and flag parameters
         * stop at their first port line, while priority parameters keep scanning.
         */
        private void setPanelElementIEEE(Vector lineVector, String paramString) {
		int portNumber = m_Adapter.getRealPortNumber();
		boolean bParamSet = false;

		for (int index = 0; index < lineVector.size(); index++) { //i-th line

           try {
				CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry ) lineVector.elementAt(index);

				String prefixString = line.m_linePrefixString;
				String suffixString = line.m_lineSuffixString;

				if (prefixString.indexOf(paramString) != -1) {
                                    int paramValue = 0;
					int portNumberFromVector = checkPortNumber(lineVector, index);
					if (portNumberFromVector == -1) {
						MainEntryPoint.getService().warn("setPanelElement: Invalid port number.", CallBackUtil.callBackTrace);
					}

					if (paramString != null) {
						if (portNumberFromVector == portNumber) {
                                                            // IEEE bandwidths are also hexadecimal percentages
                                                            // from 0 to 100; the traffic class number is the
                                                            // array index, with no offset, because the IEEE
                                                            // table has no mode row.
                                                            if (paramString.indexOf(IEEE_CNA_SAN_BANDWIDTH_PERCENT_1) != -1) {
							if (suffixString != null) {
                                                            int iSANBW = Integer.parseInt(suffixString.trim(), 16);
								if (iSANBW >= 0 && iSANBW <= 100) {
                                                                if(!bReadOnly)
                                                                    {
                                                                    QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_1);
                                                                    sliderPanel.setCurrentValue(iSANBW);
                                                                }
        	                                    ieee_etsValues[1] = new Integer(iSANBW).toString();
								bParamSet = true;
								}
        	                                }
                                            break;
                                           }else if (paramString.indexOf(IEEE_CNA_SAN_BANDWIDTH_PERCENT_0) != -1) {
							if (suffixString != null) {
                                                                int iNicBW = Integer.parseInt(suffixString.trim(), 16);
								if (iNicBW >= 0 && iNicBW <= 100) {
                                                               if(!bReadOnly)
                                                               {
                                                                QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_0);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                               }
								ieee_etsValues[0] = new Integer(iNicBW).toString();
								bParamSet = true;
								}
        	                                }
                                                break;
                                           }
                                           else if (paramString.indexOf(IEEE_CNA_SAN_BANDWIDTH_PERCENT_2) != -1) {
							if(suffixString != null) {
                                                             int iNicBW = Integer.parseInt(suffixString.trim(), 16);
								if (iNicBW >= 0 && iNicBW <= 100) {
                                                                if(!bReadOnly)
                                                                {
                                                                QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_2);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                                }
                                                                ieee_etsValues[2] = new Integer(iNicBW).toString();
                                                                   bParamSet = true;
								}
						}
                                                break;
                                            }
                                            else if (paramString.indexOf(IEEE_CNA_SAN_BANDWIDTH_PERCENT_3) != -1) {
							if(suffixString != null) {
                                                             int iNicBW = Integer.parseInt(suffixString.trim(), 16);
								if (iNicBW >= 0 && iNicBW <= 100) {
                                                               if(!bReadOnly)
                                                               {
                                                                QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_3);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                               }
								ieee_etsValues[3] = new Integer(iNicBW).toString();
                                                                bParamSet = true;
								}
							}
                                                break;
                                           }
                                         else if (paramString.indexOf(IEEE_CNA_SAN_BANDWIDTH_PERCENT_4) != -1) {
							if(suffixString != null) {
                                                             int iNicBW = Integer.parseInt(suffixString.trim(), 16);
								if (iNicBW >= 0 && iNicBW <= 100) {
                                                             if(!bReadOnly)
                                                             {
                                                                QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_4);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                             }
								ieee_etsValues[4] = new Integer(iNicBW).toString();
                                                                bParamSet = true;
								}
							}
                                                break;
                                           }
                                     else if (paramString.indexOf(IEEE_CNA_SAN_BANDWIDTH_PERCENT_5) != -1) {
                                            	if(suffixString != null) {
                                                     int iNicBW = Integer.parseInt(suffixString.trim(), 16);
                                                     if (iNicBW >= 0 && iNicBW <= 100) {
                                                          if(!bReadOnly)
                                                          {
                                                              QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_5);
                                                               sliderPanel.setCurrentValue(iNicBW);
                                                          }
                                                          ieee_etsValues[5] = new Integer(iNicBW).toString();
                                                          bParamSet = true;
                                                     }
                        		        }
			                        break;
                                    }
					
					else if (paramString.indexOf(IEEE_CNA_SAN_BANDWIDTH_PERCENT_6) != -1) {
						if(suffixString != null) {
                                                     int iNicBW = Integer.parseInt(suffixString.trim(), 16);
							if (iNicBW >= 0 && iNicBW <= 100) {
                                                             if(!bReadOnly)
                                                             {
                                                                QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_6);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                             }
							ieee_etsValues[6] = new Integer(iNicBW).toString();
                                                        bParamSet = true;
							}
						}
            	        		break;
                                    }
					
					else if (paramString.indexOf(IEEE_CNA_SAN_BANDWIDTH_PERCENT_7) != -1) {
						if(suffixString != null) {
                                                    int iNicBW = Integer.parseInt(suffixString.trim(), 16);
							if (iNicBW >= 0 && iNicBW <= 100) {
                                                                if(!bReadOnly)
                                                                {
                                                                QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_7);
                                                                sliderPanel.setCurrentValue(iNicBW);
                                                                }
							ieee_etsValues[7] = new Integer(iNicBW).toString();
							bParamSet = true;
							}
						}

            	        		break;
                                    }
					
					else if (paramString.indexOf(IEEE_DCBX_ENABLE) != -1) {
						// IEEE enable: "1" checks the box and records "true", "0" clears it and
						// records "false"; other values set nothing.
						if(suffixString != null) {
                                                      int paramVal = Integer.parseInt(suffixString.trim());
							if(paramVal == 0) {
	                	        				ieee_dcbxEnableCheckBox.setValue(new Boolean(false));
								ieee_dcbxValues[0] = "false";
								bParamSet = true;

                                        		} else if(paramVal == 1) {
                                			        ieee_dcbxEnableCheckBox.setValue(new Boolean(true));
                                                                bParamSet = true;
								ieee_dcbxValues[0] = "true";
								
                                        	    	}
						}
						break;
					}
                                        else if (paramString.indexOf(IEEE_MAKE_RECOMMENDATION) != -1) {
						// Recommendation flag, stored at ieee_dcbxValues[1] to match the IEEE DCBX
						// table's second row.
						if(suffixString != null) {
                                                      int paramVal = Integer.parseInt(suffixString.trim());
							if(paramVal == 0) {
	                	        				ieee_makeRecommendation.setValue(new Boolean(false));
								ieee_dcbxValues[1] = "false";
								bParamSet = true;

                                        		} else if(paramVal == 1) {
                                			        ieee_makeRecommendation.setValue(new Boolean(true));
                                                                bParamSet = true;
								ieee_dcbxValues[1] = "true";
								
                                        	    	}
						}
						break;
					}
                                   else if (paramString.indexOf(IEEE_ETS_WILLING) != -1) {
						// ETS Willing goes to index 2 and PFC Willing to index 3 of
						// ieee_dcbxValues, matching the IEEE DCBX row order.
						if(suffixString != null) {
                                                      int paramVal = Integer.parseInt(suffixString.trim());
							if(paramVal == 0) {
	                	        				ieee_ETS_willingEnableCheckBox.setValue(new Boolean(false));
								ieee_dcbxValues[2] = "false";
								bParamSet = true;

                                        		} else if(paramVal == 1) {
                                			        ieee_ETS_willingEnableCheckBox.setValue(new Boolean(true));
                                                                bParamSet = true;
								ieee_dcbxValues[2] = "true";
								
                                        	    	}
						}
						break;
					}
                                       else if (paramString.indexOf(IEEE_PFC_WILLING) != -1) {
						if(suffixString != null) {
                                                      int paramVal = Integer.parseInt(suffixString.trim());
							if(paramVal == 0) {
	                	        				ieee_PFC_willingEnableCheckBox.setValue(new Boolean(false));
								ieee_dcbxValues[3] = "false";
								bParamSet = true;

                                        		} else if(paramVal == 1) {
                                			        ieee_PFC_willingEnableCheckBox.setValue(new Boolean(true));
                                                                bParamSet = true;
								ieee_dcbxValues[3] = "true";
								
                                        	    	}
						}
						break;
					}


                               else if (paramString.indexOf(IEEE_CNA_PRIORITY_COS) != -1) {
							// Handle the cos priority columns
							int iIndex = paramString.indexOf(IEEE_CNA_PRIORITY_COS);
							// 20 is the length of "IEEE Fcoe Enable Pri"; the next two characters
							// of a prefix beginning with the name give the priority.
							iIndex += 20;

							String cosString = prefixString.substring(iIndex, iIndex + 2);
							int CosValue = Integer.parseInt(cosString.trim());

							if (suffixString != null) {
                                                                        paramValue = Integer.parseInt(suffixString.trim());
					                                if (paramValue == 1)
									{
                                                                        ieee_fcoeCOSjTextField.getTextBox().setText(Integer.toString(CosValue));
                                                                        ieee_fcoeCOSjTextField.getSpinner().setValue(CosValue,true);

                                                                        ieee_dcbxValues[4] = new Integer(CosValue).toString();
                                                                        bParamSet = true;
									}
                                                        	}

							// Priorities 0 to 7 let the scan continue through the other priority
							// lines; a larger number ends it.
							if (CosValue > 7)
							    break;
						} else if (paramString.indexOf(IEEE_CNA_PRIORITY_COS_ISCSI) != -1) {
							// Handle the cos priority columns
							int iIndex = paramString.indexOf(IEEE_CNA_PRIORITY_COS_ISCSI);
							// 21 is the length of "IEEE iSCSI Enable Pri"; the next two characters
							// give the iSCSI priority.
							iIndex += 21;

							String cosString = prefixString.substring(iIndex, iIndex + 2);
							int CosValue = Integer.parseInt(cosString.trim());

							if (suffixString != null) {
                                                                        paramValue = Integer.parseInt(suffixString.trim());
					                                if (paramValue == 1)
									{
                                                                        ieee_iscsiCOSjTextField.getTextBox().setText(Integer.toString(CosValue));
                                                                        ieee_iscsiCOSjTextField.getSpinner().setValue(CosValue,true);

                                                                        ieee_dcbxValues[5] = new Integer(CosValue).toString();
                                                                        bParamSet = true;
									}
                                                        	}

							if (CosValue > 7)
							    break;
						} 
					}
                                      }
                                  }
				}
             


            catch(Exception ex)
            {
               ex.printStackTrace();
            }
		} //for

		if (!bParamSet)
			MainEntryPoint.getService().warn("setPanelElement: Could not set "+paramString, CallBackUtil.callBackTrace);
	}

	/**
	 * Returns the shared callBackDat instance, which GetDatAsyncInterface requires.
	 */
	public AsyncCallback<byte[]> getCallBackDat() {
		return callBackDat;
	}

	/**
	 * Writes the FCoE option ROM data once the security context is available.
	 */
	private class SetOptionROMExIssueRequestFCoE implements IssueRequest, RestorePanel {

		/**
		 * Carries a prepared FCoE write and its callback so the write can be sent now or once the
		 * password dialog has produced a security context.
		 */
		public OptionROMRequest m_OptEx = null;
		AsyncCallback<FlashSequence> m_Async = null;

		SetOptionROMExIssueRequestFCoE(OptionROMRequest optEx, AsyncCallback<FlashSequence> async) {
			m_OptEx = optEx;
			m_Async = async;
		}

		/**
		 * Sends the write for this host; the result goes to the callback given at construction.
		 */
		public void issueRequest() {
                        MainEntryPoint.getService().warn("Issuing SetOptionROMEx2. Hilda dcbx settings.", CallBackUtil.callBackTrace);
                        MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), m_OptEx, m_Async);
		}

		/**
		 * Restores the controls' enabled state from the CEE checkboxes, using the same rule as the
		 * rest of the panel.
		 */
		public void cleanUp() {
			enablePanelControls((dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue()));
		}
	}

    /**
     * Starts an asynchronous FCoE read and disables the panel until data arrives. The request
     * carries the adapter number, the adapter's current flash sequence number and a per-port type
     * code.
     */
    public void retrieveDCBXConfigFCoE() {

	OptionROMRequest tRequest = new OptionROMRequest();

	tRequest.iAdapter = m_Adapter.getAdapterNumber();
	tRequest.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
            // Port 1 uses one code and every other port the other; Save uses the same pair as the
            // data type on write.
            if (m_Adapter.getRealPortNumber() == 1)
		tRequest.iReserved = 0x76;
	    else
		tRequest.iReserved = 0x85;
        MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetOptionROMExFCoE);
	// Disabled right after the call is issued; the controls come back only through callBackDat or
	// a save callback.
	enablePanel(false);
    }

	/**
	 * Writes the Ethernet option ROM data once the security context is available.
	 */
	private class SetOptionROMExIssueRequestNIC implements IssueRequest, RestorePanel {

		/**
		 * Ethernet counterpart of the FCoE request holder, using the ethernet RPC types and the
		 * Ethernet write call.
		 */
		public com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest m_OptEx = null;
		AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence> m_Async = null;

		SetOptionROMExIssueRequestNIC(com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optEx, AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence> async) {
			m_OptEx = optEx;
			m_Async = async;
		}

		/**
		 * Sends the Ethernet write with the prepared request; the log text is the same as in the
		 * FCoE version.
		 */
		public void issueRequest() {
                        MainEntryPoint.getService().warn("Issuing SetOptionROMEx2. Hilda dcbx settings.", CallBackUtil.callBackTrace);
                        MainEntryPoint.getService().SetEthernetOptionROMEx(m_Host.getHostName(), m_OptEx, m_Async);
		}

		public void cleanUp() {
			enablePanelControls((dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue()));
		}
	}

    /**
     * Ethernet read: same request fields as the FCoE read, plus acGuid taken from the port
     * parameters' acIFName, sent through the Ethernet RPC.
     */
    public void retrieveDCBXConfigNIC() {
	com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest tRequest = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest();

	tRequest.iAdapter = m_Adapter.getAdapterNumber();
	tRequest.iSequenceNumber = ((EthernetAdapter)m_Adapter).getFlashSequenceNumber();
        tRequest.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
	if (m_Adapter.getRealPortNumber() == 1)
            tRequest.iReserved = 0x76;
	else
            tRequest.iReserved = 0x85;

        MainEntryPoint.getService().GetEthernetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetOptionROMExNIC);
	enablePanel(false);
    }


    /**
     * Accepts FCoE data only with a non-null response whose status is 0. Any other outcome logs a
     * warning and leaves the panel disabled.
     */
    final AsyncCallback<OptionROMResponse> callbackGetOptionROMExFCoE = new AsyncCallback<OptionROMResponse>() {
	public void onSuccess(OptionROMResponse response) {
            if (response != null) {

                //handle response
                if (response.status != null && response.status.iStatus == 0) {

                    OptionROMData data = response.OptionROMData;

                    // The data is cached on the adapter before display, so a later offline panel
                    // for this adapter can load it in init.
                    if (data != null) {
                        ((FibreAdapter)m_Adapter).setOfflineDCBData(data);
                        handlePanelUpdateFCoE(data);
                    }
                } else {
                    MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
                    enablePanel(false);
                }
            } else {
                MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
                enablePanel(false);
            }
	}

	// A failed read keeps the panel disabled.
	public void onFailure(Throwable caught) {
            enablePanel(false);
	}
    };

    /**
     * Ethernet read callback; status 0 with data feeds handlePanelUpdateNIC, other statuses log a
     * warning and keep the panel disabled. The response itself is not null-checked here.
     */
    final AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse> callbackGetOptionROMExNIC = new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse>() {
        public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse response) {
            if (response.status.iStatus == 0) {

                    com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData data = response.OptionROMData;

                    if (data != null) {
                        handlePanelUpdateNIC(data);
                    }
            } else {
                MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
                enablePanel(false);
            }
	}

        public void onFailure(Throwable caught) {
            enablePanel(false);
        }
    };
  /**
   * Writes the widget values into a copy of the loaded lines, and if any line changed, converts
   * and sends them to the adapter. With DCBX enabled and Willing cleared, all CEE parameters are
   * written; otherwise only the two CEE flags. IEEE parameters are written in both cases.
   */
  private void savejButton_actionPerformed() {

        boolean hasChanged = false;

	// Edits go to a deep copy, so m_lineVector keeps the adapter's state until a write succeeds.
	cloneVectors(m_lineVector, tmpLineVector);

         // CEE settings beyond the two flags are editable only with DCBX on and Willing off, and
         // only then are they written.
         if(!willingEnableCheckBox.getValue() && dcbxEnableCheckBox.getValue())
            {
                hasChanged = updateLineVector(tmpLineVector, CNA_DCBX_ENABLE);
                // The update call sits left of ||, so every parameter is written even after an
                // earlier one has already reported a change.
                hasChanged = updateLineVector(tmpLineVector, CNA_WILLING_ENABLE) || hasChanged;
            	hasChanged = updateLineVector(tmpLineVector, CNA_PORT_PAUSE_TYPE) || hasChanged;
                hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_COS) || hasChanged;
                hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_COS_ISCSI) || hasChanged;
                hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_TX_MODE) || hasChanged;

                // Group bandwidths and unused-bandwidth flags are written only in bandwidth mode
                // (index 0); in strict mode their lines keep their loaded values.
                if (priorityTXModeComboBox.getSelectedIndex() == 0) {
                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_1) || hasChanged;
                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_0) || hasChanged;

                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_2) || hasChanged;
                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_3) || hasChanged;
                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_4) || hasChanged;
                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_5) || hasChanged;
                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_6) || hasChanged;
                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_BANDWIDTH_PERCENT_7) || hasChanged;

                    hasChanged = updateLineVector(tmpLineVector, CNA_SAN_UNUSED_BW_TO_LAN) || hasChanged;
                    hasChanged = updateLineVector(tmpLineVector, CNA_LAN_UNUSED_BW_TO_SAN) || hasChanged;
                }
            } else {

            // With DCBX off or Willing on, only the enable and Willing lines are updated.
            hasChanged = updateLineVector(tmpLineVector, CNA_DCBX_ENABLE);
            hasChanged = updateLineVector(tmpLineVector, CNA_WILLING_ENABLE) || hasChanged;
   
        }

        /* 
         * The IEEE values are checked regardless of the CEE settings
         */

        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_1) || hasChanged;
        // Bandwidth sliders for all eight traffic classes are written regardless of the CEE
        // settings.
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_0) || hasChanged;

        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_2) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_3) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_4) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_5) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_6) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_SAN_BANDWIDTH_PERCENT_7) || hasChanged;
        // The iSCSI and FCoE priority parameters each rewrite all eight of their lines.
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_PRIORITY_COS_ISCSI) || hasChanged;

        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_MAKE_RECOMMENDATION) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_DCBX_ENABLE) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_ETS_WILLING) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_PFC_WILLING) || hasChanged;
        hasChanged = updateLineVectorIEEE(tmpLineVector, IEEE_CNA_PRIORITY_COS) || hasChanged;


	// Nothing is sent when no line changed; the user is told so instead.
	if (hasChanged) {

            // PFC and traffic-class lines are derived from the IEEE priority spinners. Their
            // results do not feed hasChanged, so they are written only alongside some other
            // change.
            updateLineVectorIEEE(tmpLineVector, IEEE_PFC_PRIORITY);
            updateLineVectorIEEE(tmpLineVector, IEEE_TC_PRIORITY);

		CNAMPIConfigFileToByte tCNAMPIConfigTableFileToByte = new CNAMPIConfigFileToByte(m_Adapter);

		byte[] rawMPIConfigTable;

                                      //DCBX section we want to skip the adapter type checking

                boolean bAdapterTypeCheck = false;
                // Converts the edited lines to the raw table bytes for this adapter's serial
                // number; a null result means conversion failed.
                rawMPIConfigTable = tCNAMPIConfigTableFileToByte.GetByteBuffer2(tmpLineVector, m_Adapter.getSerialNumber(), bAdapterTypeCheck);

		// On conversion failure the converter's message is shown and nothing is sent; the panel
		// stays enabled.
		if (rawMPIConfigTable == null) {
			Window.alert(tCNAMPIConfigTableFileToByte.GetErrMsg());
			return;
		}

		tCNAMPIConfigTableFileToByte.DumpByteBuffer(rawMPIConfigTable, 4352);

		// Both branches build the same single-block request from the first 1024 bytes of the
		// converted table; they differ only in the RPC types, the sequence source and the Ethernet
		// acGuid field.
		if (isFCoE) {
                    OptionROMRequest optionROM = new OptionROMRequest();
                    int iOffset = 0;

                    OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();

                    // Request and block sizes are both 1024 bytes.
                    optionROM.iSize = 1024;

                    // Same per-port codes as the read request: one for port 1, the other for any
                    // other port.
                    if (m_Adapter.getRealPortNumber() == 1)
                        optionROM.OptionROMData.iType = 0x76;
                    else
                        optionROM.OptionROMData.iType = 0x85;

                    // One block; the loop and its next-block code are written for a chain, but
                    // with iBuffers 1 the chain ends after the first block.
                    int iBuffers = 1;

                    for (int i=0; i < iBuffers; i++) {
                        optdata.iSize = 1024;

                        // Copies bytes 0 to 1023 of the converted table into the block's data
                        // array.
                        GeneralUtils.ArrayCopy(rawMPIConfigTable, iOffset, optdata.data, 0, 1024);

                        // Bump the offset into our local byte array.
                        iOffset += 1024;

                        // With iBuffers 1 this test is false, so next stays unset and optdata
                        // becomes next's value at the end of the only pass.
                        if (i+1 != iBuffers) {
                            optdata.next = new OptionROMData();

                            if (m_Adapter.getRealPortNumber() == 1)
                                    optdata.next.iType = 0x76;
                            else
                                    optdata.next.iType = 0x85;
                        }
                        optdata = optdata.next;
                    }

                    optionROM.iAdapter = m_Adapter.getAdapterNumber();
                    // The current flash sequence number goes with the write; status -2 in the
                    // reply makes the callback fetch a new one.
                    optionROM.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();

                    SetOptionROMExIssueRequestFCoE ir = new SetOptionROMExIssueRequestFCoE(optionROM, callbackSetOptionROMExFCoE);

                    // Without a security context the request goes to a password dialog instead of
                    // being sent; the dialog receives the request holder.
                    if (m_Host.getSecurityContext()== null) {
                        PasswordDialog passDlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
                        passDlg.setGlassEnabled(true);
                        passDlg.center();
                    } else {
                        // A stored context is attached and the write is sent at once.
                        optionROM.security = m_Host.getSecurityContext();
                        MainEntryPoint.getService().warn("issuing Config Update request.", CallBackUtil.callBackTrace);
                        ir.issueRequest();
                    }
                } else {
                    com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest();
                    int iOffset = 0;

                    com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData optdata = optionROM.OptionROMData = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData();

                    optionROM.iSize = 1024;

                    if (m_Adapter.getRealPortNumber() == 1)
                        optionROM.OptionROMData.iType = 0x76;
                    else
                        optionROM.OptionROMData.iType = 0x85;

                    int iBuffers = 1;

                    for (int i=0; i < iBuffers; i++) {
                        optdata.iSize = 1024;

                        GeneralUtils.ArrayCopy(rawMPIConfigTable, iOffset, optdata.data, 0, 1024);

                        // Bump the offset into our local byte array.
                        iOffset += 1024;

                        if (i+1 != iBuffers) {
                            optdata.next = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData();

                            if (m_Adapter.getRealPortNumber() == 1)
                                    optdata.next.iType = 0x76;
                            else
                                    optdata.next.iType = 0x85;
                        }
                        optdata = optdata.next;
                    }

                    optionROM.iAdapter = m_Adapter.getAdapterNumber();
                    optionROM.iSequenceNumber = ((EthernetAdapter)m_Adapter).getFlashSequenceNumber();
                    // The Ethernet write identifies the interface the same way the read did,
                    // through acGuid.
                    optionROM.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;

                    SetOptionROMExIssueRequestNIC ir = new SetOptionROMExIssueRequestNIC(optionROM, callbackSetOptionROMExNIC);

                    // Ethernet uses its own security context, separate from the FCoE one.
                    if (m_Host.getEthernetSecurityContext()== null) {
                        EthernetPasswordDialog passDlg = new EthernetPasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
                        passDlg.setGlassEnabled(true);
                        passDlg.center();
                    } else {
                        optionROM.security = m_Host.getEthernetSecurityContext();
                        MainEntryPoint.getService().warn("issuing Config Update request.", CallBackUtil.callBackTrace);
                        ir.issueRequest();
                    }
                }
        MainEntryPoint.getService().warn("disabling panel.", CallBackUtil.callBackTrace);
		// Disabled after issuing, or while the password dialog is open; the save callbacks and
		// cleanUp bring the controls back.
		enablePanel(false);
        } else
            {
                // No change: the reminder is hidden and the user is told there is nothing to save.
                warningPanel.setVisible(false);
                Window.alert("There are no changes to Save");
            }

  }

    /**
     * Handles the FCoE write result. Status 0 stores the new sequence number and commits the
     * edited lines; -3 clears the stored security context so the next save asks for a password; -2
     * requests a fresh sequence number; others report failure. Controls are re-enabled in every
     * case.
     */
    final AsyncCallback<FlashSequence> callbackSetOptionROMExFCoE = new AsyncCallback<FlashSequence>() {
	public void onSuccess(FlashSequence result) {
		FlashSequence fSequence = result;
		if (fSequence != null) {
			if (fSequence.status.iStatus == 0) {
                            ((FibreAdapter)m_Adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
                                // Success makes the edited copy the loaded state, so the next save
                                // compares against what was written.
                                cloneVectors(tmpLineVector, m_lineVector);
                              Window.alert("DCBX settings saved successfully.");
                              warningPanel.setVisible(false);
                            } else if (fSequence.status.iStatus == -3) {
				// The rejected context is dropped, so the next Save opens the password dialog
				// again.
				m_Host.setSecurityContext(null);

				Window.alert("Save DCBX settings failed. Invalid password.");
			} else if (fSequence.status.iStatus == -2) {
				// Requests the adapter's current sequence number through the adapter's own
				// callback, so a later save can carry it.
				Window.alert("Save DCBX settings failed. Invalid sequence.");
                                MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(), new Integer(m_Adapter.getAdapterNumber()), ((FibreAdapter)m_Adapter).callbackGetFlashSequence);

			} else {
				Window.alert("Save DCBX settings failed.");
			}
		} else {
			Window.alert("Save DCBX settings failed.");
                        MainEntryPoint.getService().warn("Com request 68 Failed with no data returned.", CallBackUtil.callBackTrace);
		}

		// Runs after every outcome, including failures, so the panel never stays disabled after a
		// write attempt.
		enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
	}

	// Transport failure: logged, reported, and the controls are re-enabled from the checkbox
	// state.
	public void onFailure(Throwable caught) {
            MainEntryPoint.getService().warn("onFailure SetOptionROM IssueRequest failed:  "+caught.getMessage()+".", CallBackUtil.callBackTrace);
            Window.alert(HBAConstants.getString("Unable_to_update"));
            enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
        }
    };
     /**
      * Ethernet write result; the same status handling as the FCoE callback, but with the Ethernet
      * security context and sequence number.
      */
     final AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence> callbackSetOptionROMExNIC = new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence>() {
	public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence result) {
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence fSequence = result;
		if (fSequence != null) {
			if (fSequence.status.iStatus == 0) {
                            ((EthernetAdapter)m_Adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
                            cloneVectors(tmpLineVector, m_lineVector);
                            Window.alert("DCBX settings saved successfully.");
                            warningPanel.setVisible(false);
                            } else if (fSequence.status.iStatus == -3) {
                                m_Host.setEthernetSecurityContext(null);

				Window.alert("Save DCBX settings failed. Invalid password.");
			} else if (fSequence.status.iStatus == -2) {
                                Window.alert("Save DCBX settings failed. Invalid sequence.");

				MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(), new Integer(m_Adapter.getAdapterNumber()), ((EthernetAdapter)m_Adapter).callbackGetFlashSequence);
			} else {
				Window.alert("Save DCBX settings failed.");
			}
		} else {
			Window.alert("Save DCBX settings failed.");
                        MainEntryPoint.getService().warn("Com request 25 Failed with no data returned.", CallBackUtil.callBackTrace);
		}

		enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
	}

	public void onFailure(Throwable caught) {
            MainEntryPoint.getService().warn("onFailure SetOptionROM IssueRequest failed:  "+caught.getMessage()+".", CallBackUtil.callBackTrace);
                Window.alert(HBAConstants.getString("Unable_to_update"));
                enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
        }
    };


    /**
     * Writes one CEE parameter's widget value into the suffix of its line or lines for this port
     * and returns whether a suffix changed. Most parameters return after the first port line; the
     * two priority parameters visit all their lines and OR the results together.
     */
    public boolean updateLineVector(Vector lineVectorClone, String paramString) {

		int portNumber = m_Adapter.getRealPortNumber();
		boolean hasChanged = false;

		for (int index = 0; index < lineVectorClone.size(); index++) { //i-th line
           try {
				CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry ) lineVectorClone.elementAt(index);

				String prefixString = line.m_linePrefixString;

				// Substring match on the prefix, as in setPanelElement; the branches below then
				// compare paramString exactly, ignoring case.
				if (prefixString.indexOf(paramString) != -1) {
					int portNumberFromVector = checkPortNumber(lineVectorClone, index);
                    int paramValue = 0;
					if (portNumberFromVector == -1) {
						MainEntryPoint.getService().warn("setPanelElement: Invalid port number.", CallBackUtil.callBackTrace);
					}

					// checkPortNumber depends only on the adapter, so the loaded vector's lines
					// for this port are taken as the ones to update.
					if (portNumberFromVector == portNumber) {
							if (paramString.equalsIgnoreCase(CNA_DCBX_ENABLE)) {
								if (dcbxEnableCheckBox.getValue())
                                                                     hasChanged = line.valAndSetLineSuffix("1");
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0");
                                                        } else if (paramString.equalsIgnoreCase(CNA_WILLING_ENABLE)) {
                                                            if (willingEnableCheckBox.getValue())
        	                                                     hasChanged = line.valAndSetLineSuffix("1");
	        	                                        else
                                                                     hasChanged = line.valAndSetLineSuffix("0");

							} else if (paramString.equalsIgnoreCase(CNA_PORT_PAUSE_TYPE)) {
                                                           // Converts the list position back to the stored
                                                           // pause value through PauseTypeMapper before writing
                                                           // it.
                                                           paramValue = pauseTypejComboBox.getSelectedIndex();
                                                           paramValue = PauseTypeMapper.getLocationValue(paramValue);
							   hasChanged = line.valAndSetLineSuffix(Integer.toString(paramValue));
                       				} else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("CEE Fcoe Enable Pri 0") != -1 ) {
								// Each of the eight priority lines gets "1" only if the spinner's
								// text equals its digit: with the spinner on 3, the "Pri 3" line
								// gets "1" and the other seven get "0".
								if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
                                                                {

        	                                                     // The change result is ORed in, so a change on any
        	                                                     // of the eight lines is reported.
        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("CEE Fcoe Enable Pri 1") != -1 ) {
								if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("CEE Fcoe Enable Pri 2") != -1 ) {
								if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("CEE Fcoe Enable Pri 3") != -1 ) {
								if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("CEE Fcoe Enable Pri 4") != -1 ) {
								if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("CEE Fcoe Enable Pri 5") != -1 ) {
								if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("CEE Fcoe Enable Pri 6") != -1 ) {
								if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("CEE Fcoe Enable Pri 7") != -1 ) {
								if (fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("CEE iSCSI Enable Pri 0") != -1 ) {
								if (iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("CEE iSCSI Enable Pri 1") != -1 ) {
								if (iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("CEE iSCSI Enable Pri 2") != -1 ) {
								if (iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("CEE iSCSI Enable Pri 3") != -1 ) {
								if (iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("CEE iSCSI Enable Pri 4") != -1 ) {
								if (iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("CEE iSCSI Enable Pri 5") != -1 ) {
								if (iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("CEE iSCSI Enable Pri 6") != -1 ) {
								if (iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("CEE iSCSI Enable Pri 7") != -1 ) {
								if (iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(CNA_PRIORITY_TX_MODE)) {
							// The list index is written directly: "0" for bandwidth, "1" for
							// strict.
							hasChanged = line.valAndSetLineSuffix(Integer.toString(priorityTXModeComboBox.getSelectedIndex()));
        					} else if (paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_1)) {
                                                         // Slider values are truncated to int and written as
                                                         // uppercase hexadecimal, the same base
                                                         // setPanelElement reads.
                                                         QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_1);
                                                         int iSANBW =(int) sliderPanel.getCurrentValue();
							

							// For example, 50 is written as "32" and 100 as "64".
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iSANBW).toUpperCase());
						}
                                                else if (paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_0)) {
                                                         QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_0);
                                                         int iNicBW =(int) sliderPanel.getCurrentValue();


							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());
						}
                                                
                                        else if ( paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_2))
							{
                                                             QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_2);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
                                      else if ( paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_3))
							{
                                                             QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_3);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
                                       else if ( paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_4))
							{
                                                             QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_4);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
								else if ( paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_5))
									{
                                                             QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_5);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
								else if ( paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_6))
									{
                                                             QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_6);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
								else if ( paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_7))
									{
                                                             QSliderV2 sliderPanel = cee_prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_7);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}



                                       else if (paramString.equalsIgnoreCase(CNA_SAN_UNUSED_BW_TO_LAN)) {
							// Checkbox state is written as "1" or "0".
							if(sanUnusedBWToLANCheckBox.getValue())
								hasChanged = line.valAndSetLineSuffix("1");
							else
								hasChanged = line.valAndSetLineSuffix("0");
						} else if (paramString.equalsIgnoreCase(CNA_LAN_UNUSED_BW_TO_SAN)) {
							if(lanUnusedBWToSANCheckBox.getValue())
								hasChanged = line.valAndSetLineSuffix("1");
							else
								hasChanged = line.valAndSetLineSuffix("0");
						}

                                                // priority parameters span several lines; all others are done after the first match
                                                if(!paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && !paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI))
                                                    return hasChanged;

                                        }
				}
           }
            catch(Exception ex)
            {
               ex.printStackTrace();
            }
		} // for
        // Reached by the priority parameters after visiting every line, or by any parameter that
        // found no line for this port; then it stays false.
        return hasChanged;
    } //updateLineVector


    /**
     * IEEE counterpart of updateLineVector. The priority, PFC and traffic-class parameters visit
     * all their lines; the others return after the first port line. PFC and traffic-class updates
     * do not touch hasChanged, so for those parameters the method returns false.
     */
    public boolean updateLineVectorIEEE(Vector lineVectorClone, String paramString) {

		int portNumber = m_Adapter.getRealPortNumber();
		boolean hasChanged = false;

		for (int index = 0; index < lineVectorClone.size(); index++) { //i-th line
           try {
				CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry ) lineVectorClone.elementAt(index);

				String prefixString = line.m_linePrefixString;

				if (prefixString.indexOf(paramString) != -1) {
					int portNumberFromVector = checkPortNumber(lineVectorClone, index);
					if (portNumberFromVector == -1) {
						MainEntryPoint.getService().warn("setPanelElement: Invalid port number.", CallBackUtil.callBackTrace);
					}

					if (portNumberFromVector == portNumber) {
						
							// IEEE flags are written as "1" when checked and "0" when not.
							if (paramString.equalsIgnoreCase(IEEE_DCBX_ENABLE)) {
								if (ieee_dcbxEnableCheckBox.getValue())
                                                                     hasChanged = line.valAndSetLineSuffix("1");
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0");
                                                        } else if (paramString.equalsIgnoreCase(IEEE_ETS_WILLING)) {
                                                            if (ieee_ETS_willingEnableCheckBox.getValue())
        	                                                     hasChanged = line.valAndSetLineSuffix("1");
	        	                                    else
                                                                     hasChanged = line.valAndSetLineSuffix("0");

                                                       }else if (paramString.equalsIgnoreCase(IEEE_PFC_WILLING)) {
                                                            if (ieee_PFC_willingEnableCheckBox.getValue())
        	                                                     hasChanged = line.valAndSetLineSuffix("1");
	        	                                    else
                                                                     hasChanged = line.valAndSetLineSuffix("0");

                                                       }
                                                        else if (paramString.equalsIgnoreCase(IEEE_MAKE_RECOMMENDATION)) {
                                                                if (ieee_makeRecommendation.getValue())
                                                                    hasChanged = line.valAndSetLineSuffix("1");
                                                                else
                                                                    hasChanged = line.valAndSetLineSuffix("0");
                                                        }
                       				
                                                 else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("IEEE Fcoe Enable Pri 0") != -1 ) {
								// Same digit comparison as the CEE priorities, using the IEEE
								// spinners; the line for the chosen priority gets "1" and the
								// other seven get "0".
								if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("IEEE Fcoe Enable Pri 1") != -1 ) {
								if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("IEEE Fcoe Enable Pri 2") != -1 ) {
								if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("IEEE Fcoe Enable Pri 3") != -1 ) {
								if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("IEEE Fcoe Enable Pri 4") != -1 ) {
								if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("IEEE Fcoe Enable Pri 5") != -1 ) {
								if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("IEEE Fcoe Enable Pri 6") != -1 ) {
								if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) &&
							   		    prefixString.indexOf("IEEE Fcoe Enable Pri 7") != -1 ) {
								if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("IEEE iSCSI Enable Pri 0") != -1 ) {
								if (ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("IEEE iSCSI Enable Pri 1") != -1 ) {
								if (ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("IEEE iSCSI Enable Pri 2") != -1 ) {
								if (ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("IEEE iSCSI Enable Pri 3") != -1 ) {
								if (ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("IEEE iSCSI Enable Pri 4") != -1 ) {
								if (ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("IEEE iSCSI Enable Pri 5") != -1 ) {
								if (ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("IEEE iSCSI Enable Pri 6") != -1 ) {
								if (ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } else if (paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI) &&
							   		    prefixString.indexOf("IEEE iSCSI Enable Pri 7") != -1 ) {
								if (ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
                                                                {

        	                                                     hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
								}
								else
        	                                                     hasChanged = line.valAndSetLineSuffix("0") || hasChanged;

                                                        } 
                                                else if (paramString.equalsIgnoreCase(IEEE_CNA_SAN_BANDWIDTH_PERCENT_1)) {
                                                         // IEEE bandwidths are written as uppercase
                                                         // hexadecimal of the truncated slider value.
                                                         QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_1);
                                                         int iSANBW =(int) sliderPanel.getCurrentValue();


							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iSANBW).toUpperCase());
						}
                                                else if (paramString.equalsIgnoreCase(IEEE_CNA_SAN_BANDWIDTH_PERCENT_0)) {
							 QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_0);
                                                         int iNicBW =(int) sliderPanel.getCurrentValue();


							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());
						}
                                                
                                        else if ( paramString.equalsIgnoreCase(IEEE_CNA_SAN_BANDWIDTH_PERCENT_2))
							{
                                                             QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_2);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
                                      else if ( paramString.equalsIgnoreCase(IEEE_CNA_SAN_BANDWIDTH_PERCENT_3))
							{
                                                             QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_3);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
                                       else if ( paramString.equalsIgnoreCase(IEEE_CNA_SAN_BANDWIDTH_PERCENT_4))
							{
                                                             QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_4);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
								else if ( paramString.equalsIgnoreCase(IEEE_CNA_SAN_BANDWIDTH_PERCENT_5))
									{
                                                             QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_5);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
								else if ( paramString.equalsIgnoreCase(IEEE_CNA_SAN_BANDWIDTH_PERCENT_6))
									{
                                                             QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_6);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
								else if ( paramString.equalsIgnoreCase(IEEE_CNA_SAN_BANDWIDTH_PERCENT_7))
									{
                                                             QSliderV2 sliderPanel = ieee_prioGrpSilders.get(IEEE_CNA_SAN_BANDWIDTH_PERCENT_7);
                                                             int iNicBW =(int) sliderPanel.getCurrentValue();

                                                            hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());

							}
                                                  else if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY)) {

                                                        // Each PFC line is set from both IEEE priority
                                                        // spinners.
                                                        updateIEEE_PFC(paramString, line, prefixString);

                                                  }
                                                else if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY))
                                                    {
                                                       // Each traffic-class line is set from both IEEE
                                                       // priority spinners.
                                                       updateIEEE_TC(paramString, line, prefixString);
                                                    }

                                                // priority parameters span several lines; all others are done after the first match
                                                if(!paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS) && !paramString.equalsIgnoreCase(IEEE_CNA_PRIORITY_COS_ISCSI)
                                                        && !paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) && !paramString.equalsIgnoreCase(IEEE_TC_PRIORITY))
                                                    return hasChanged;

                                        }
				}
           }
            catch(Exception ex)
            {
               ex.printStackTrace();
            }
		} // for
        return hasChanged;
    } //updateLineVectorIEEE

    /**
     * Discards unsaved edits by reading the configuration from the adapter again, and hides the
     * save reminder.
     */
    private void resetjButton_actionPerformed() {
                warningPanel.setVisible(false);

		if (isFCoE) {
			retrieveDCBXConfigFCoE();
		} else {
			retrieveDCBXConfigNIC();
		}
	}
	/**
	 * Shows the sliders and enables the unused-bandwidth options in bandwidth mode (index 0);
	 * hides and disables them in strict mode.
	 */
	private void priorityTXModeComboBox_actionPerformed() {
		if (priorityTXModeComboBox.getSelectedIndex() == 0) { //BW
                        setSliderControls(true, true, cee_prioGrpSilders);
			sanBWPercentjValueLabel.setVisible(false);
			sanUnusedBWToLANCheckBox.setEnabled(true);
			lanUnusedBWToSANCheckBox.setEnabled(true);
		} else { // strict
                        setSliderControls(false, false, cee_prioGrpSilders);
			sanUnusedBWToLANCheckBox.setEnabled(false);
			lanUnusedBWToSANCheckBox.setEnabled(false);
			sanBWPercentjValueLabel.setVisible(true);
		}
	}

	/**
	 * Re-applies the edit rule after Willing is toggled: controls are enabled only with DCBX on
	 * and Willing off.
	 */
	void willingEnableCheckBox_actionPerformed(){
	enablePanelControls((!willingEnableCheckBox.getValue() && dcbxEnableCheckBox.getValue()));	
	}

	/**
	 * Applies the same edit rule after DCBX is toggled, then lets Willing be changed only while
	 * DCBX is on.
	 */
	void dcbxEnableCheckBox_actionPerformed(){
	
	enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
	willingEnableCheckBox.setEnabled(dcbxEnableCheckBox.getValue());
	}

	/**
	 * Returns 1 when the adapter's real port number is 1 and 2 otherwise; the line vector and
	 * index are not read, so every line gets the same answer.
	 */
	private int checkPortNumber(Vector lineVector, int lineIndex) {
		int portNumber = 1; //default to port 1

                if(m_Adapter.getRealPortNumber() == 1)
                portNumber = 1;
                else
                portNumber = 2;

                return portNumber;

	}

	/**
	 * Drops the host and adapter references, then runs the superclass finalizer.
	 */
	protected void finalize() throws Throwable {

		m_Host = null;
		m_Adapter = null;

		super.finalize();
	}

    /**
     * Empties dest, then appends a deep copy of each src entry, so later edits to one vector do
     * not reach the other. src must not be null.
     */
    private void cloneVectors(Vector<CNAMPIConfigDatFileEntry> src, Vector<CNAMPIConfigDatFileEntry> dest) {
        dest.clear();

        for (int i=0; i<src.size(); i++) {
            dest.add(src.get(i).deepCopy());
        }
    }

        /**
         * Refreshes the header alias only for an Ethernet adapter whose number matches iAdapter;
         * calls for other adapters are ignored.
         */
        public void updateAlias(int iAdapter) {
        if (m_Adapter.isEthernetAdapter() && m_Adapter.getAdapterNumber() == iAdapter) {
        	m_HeaderPanel.setPortAlias(((EthernetAdapter)m_Adapter).getPortAlias());
        }
    }


    /**
     * Adapter number of this panel's adapter.
     */
    public int getAdapterNumber() {
        return m_Adapter.getAdapterNumber();
    }

    /**
     * Sets the CEE controls, slider visibility and the unused-bandwidth boxes to the given state.
     * Save and Reset are then enabled if enable is true or the panel is read-only.
     */
    private void enablePanel(boolean enable) {
        m_SavejButton.setEnabled(enable);
		m_ResetjButton.setEnabled(enable);
		pauseTypejComboBox.setEnabled(enable);
		fcoeCOSjTextField.setEnabled(enable);
		iscsiCOSjTextField.setEnabled(enable);
		priorityTXModeComboBox.setEnabled(enable);
                setSliderControls(enable,enable, cee_prioGrpSilders);
		sanBWPercentjValueLabel.setVisible(!enable);
		sanUnusedBWToLANCheckBox.setEnabled(enable);
		lanUnusedBWToSANCheckBox.setEnabled(enable);

		// Assigned after the first pair of setEnabled calls, so this expression decides the
		// buttons' final state.
		m_SavejButton.setEnabled(enable || bReadOnly);
		m_ResetjButton.setEnabled(enable || bReadOnly);
    }

    /**
     * Sets the CEE editing controls to the given state, always enables Save and Reset, then lets
     * enableBWPanelControls adjust slider and unused-bandwidth state to the transmit mode.
     */
    private void enablePanelControls(boolean enable) {
    	pauseTypejComboBox.setEnabled(enable);
		fcoeCOSjTextField.setEnabled(enable);
		iscsiCOSjTextField.setEnabled(enable);
		priorityTXModeComboBox.setEnabled(enable);
		setSliderControls(enable,enable, cee_prioGrpSilders);
		sanBWPercentjValueLabel.setVisible(!enable);
		sanUnusedBWToLANCheckBox.setEnabled(enable);
		lanUnusedBWToSANCheckBox.setEnabled(enable);

		// Unlike enablePanel, the buttons are enabled whatever the edit state, so Save stays
		// usable while DCBX is off.
		m_SavejButton.setEnabled(true);
		m_ResetjButton.setEnabled(true);

                // Runs last so the transmit-mode rules override the slider state set just above.
                enableBWPanelControls();

    }

    /**
     * Adjusts bandwidth controls to the transmit mode and flags. In bandwidth mode with DCBX on
     * and Willing off the sliders and options are enabled; in strict mode they are hidden and
     * disabled; any other combination keeps what the caller set. The dialog button reads "View"
     * while Willing is on and "Configure" otherwise.
     */
    private void enableBWPanelControls() {

    boolean bIsDCBXSelected = dcbxEnableCheckBox.getValue();

    boolean bIsWillingSelected = willingEnableCheckBox.getValue();

    int paramValue = priorityTXModeComboBox.getSelectedIndex();

    if (paramValue  == 0 && bIsDCBXSelected && !bIsWillingSelected) { //BW
                        setSliderControls(true, true, cee_prioGrpSilders);
			sanBWPercentjValueLabel.setVisible(false);
			sanUnusedBWToLANCheckBox.setEnabled(true);
			lanUnusedBWToSANCheckBox.setEnabled(true);
		} else if (paramValue  == 1) { // strict
                        setSliderControls(false, false, cee_prioGrpSilders);
			sanBWPercentjValueLabel.setVisible(true);
			sanUnusedBWToLANCheckBox.setEnabled(false);
			lanUnusedBWToSANCheckBox.setEnabled(false);
		}

        if(bIsWillingSelected) {
            m_BWConfigButton.setText("View");
        } else {
            m_BWConfigButton.setText("Configure");
        }
    }

    /**
     * Shows or hides the inner slider widget of every slider in the map; isEnabled is not read.
     */
    private void setSliderControls(boolean isVisible, boolean isEnabled, Map<String, QSliderV2> prioGrpSilders) {

        Iterator<String> itr = prioGrpSilders.keySet().iterator();
        String key;
        QSliderV2 slider;

        while(itr.hasNext()) {
            key = itr.next();

            if(prioGrpSilders.containsKey(key)) {
                slider = prioGrpSilders.get(key);
                slider.getSlider().setVisible(isVisible);
            }
        }
    }



    /**
     * Reduces the other sliders until the map totals at most 100, leaving the changed slider as
     * set. Each reduction is proportional to a slider's share of the others, at least 1, and
     * totals are recomputed after every slider. Example: with one slider raised to 70, two others
     * at 20 and five at 0, the total is 110; each pass takes 1 from each 20, ending at 70, 15 and
     * 15 after five passes.
     */
    public void adjustSliders(QSliderV2 changedSlider, Map<String, QSliderV2> prioGrpSilders) {

        synchronized(lock) {

        int iTotal = 0;
        int iRemainingTotal = 0;
        int iSliders = 0;

        QSliderV2 nextSlider;

        Iterator sliderItr = prioGrpSilders.keySet().iterator();
        String key;

        while(sliderItr.hasNext()) {

            key = (String)sliderItr.next();
            nextSlider = prioGrpSilders.get(key);
            // Counts every slider, including the changed one, so with eight sliders iSliders is 8
            // and the spread divisor below is 7.
            iSliders++;

            // Sum of all sliders; iRemainingTotal below sums only the others and stays 0 when
            // changedSlider is null.
            iTotal += nextSlider.getCurrentValue();

            // changedSlider may be null
            if (changedSlider != null && !changedSlider.equals(nextSlider))
                iRemainingTotal += nextSlider.getCurrentValue();
        }

        int iLeft = 0;
        int iAmount = 0;

        int iValue = 0;

        // The excess is spread over the other sliders: an excess of 10 across 7 others gives an
        // initial amount of 1.
        if (iTotal > 100) {
            iLeft = iTotal - 100;
            iAmount = iLeft / (iSliders - 1);
        }

        int iPass = 0;
        int iSkipLoop = 0;

        // Outer passes repeat until the total is back to 100 or less, or the pass limit below is
        // reached.
        while (iTotal > 100) {

            // We have exceeded total.
            Iterator itr = prioGrpSilders.keySet().iterator();
            while(itr.hasNext()) {

                nextSlider = prioGrpSilders.get((String)itr.next());

                // The changed slider is never lowered, so the user's new value stays as set.
                if (!nextSlider.equals(changedSlider)) {
                    iValue = (int)nextSlider.getCurrentValue();
                    // iAmount is replaced by the proportional share: 30 of 60 with an amount of 4
                    // gives 2.
                    iAmount = proportionalDecrease(iValue, iRemainingTotal, iAmount);

                    // A slider smaller than the amount is set to 0 rather than going negative.
                    if (iValue >= iAmount)
                        nextSlider.setCurrentValue(iValue -= iAmount);
                    else
                        nextSlider.setCurrentValue((double)0);
                }

                // Totals are recomputed after every single slider, so later sliders use the latest
                // excess.
                iTotal = 0;
                iRemainingTotal = 0;
                iSliders = 0;

                Iterator checkItr = prioGrpSilders.keySet().iterator();
                while(checkItr.hasNext()) {

                    nextSlider = prioGrpSilders.get((String)checkItr.next());
                    iSliders++;

                    iTotal += nextSlider.getCurrentValue();
                    // changedSlider may be null
                    if (changedSlider != null && !changedSlider.equals(nextSlider))
                        iRemainingTotal = iRemainingTotal + (int)nextSlider.getCurrentValue();
                }

                // Stops inside the pass as soon as the total is back to 100 or less, leaving the
                // remaining sliders untouched.
                if(iTotal <= 100) {
                    iLeft = 0;
                    break;
                }

                iLeft = iTotal - 100;

                // Guard for a map with one slider, where the divisor would otherwise be 0.
                int iDen = iSliders - 1;

                if (iDen <= 0)
                    iDen = 1;

                iAmount = iLeft / iDen;

                // The amount is at least 1, so each pass lowers the total while any other slider
                // is above 0.
                if (iAmount == 0)
                    iAmount++;

            }

            // Every sixth pass increments iSkipLoop; once it exceeds 8, after 54 passes, the loop
            // stops even if the total is still above 100.
            iPass++;

            if (iPass > 5) {
                iPass = 0;
                iSkipLoop++;
            }

            if (iSkipLoop > 8)
                break;
        }
        }
    }

    /**
     * Scales iAmount by iValue's share of iTotal with integer division and returns at least 1.
     * With iTotal 0 the amount is returned unchanged.
     */
    public int proportionalDecrease(int iValue, int iTotal, int iAmount) {
		int iNewValue;

		if (iTotal == 0)
		{
			iNewValue = iAmount;
			return iNewValue;
		}

		// For example, value 30, total 60 and amount 4 give 120 / 60 = 2; value 5 gives 20 / 60 =
		// 0, which is raised to 1.
		iNewValue = (iValue * iAmount);
		iNewValue = (iNewValue / iTotal);

		if (iNewValue == 0)
			iNewValue++;

		return iNewValue;
	}

   /**
    * Dialog that hosts one set of bandwidth sliders with a Close button; the CEE instance also
    * hosts the transmit-mode selector.
    */
   public class BandwidthConfigurationDialogBox extends DialogBox {
        /**
         * Only the CEE dialog places the shared TX-mode label and list in hp3. A GWT widget can
         * have one parent at a time.
         */
        public BandwidthConfigurationDialogBox(VerticalPanel vp) {
            // Set the dialog box's caption.
            setText("Bandwidth Configuration");

            // Enable animation.
            setAnimationEnabled(true);

            // Fixed 600 by 400 pixel content area holding the mode row, the sliders and the Close
            // row.
            VerticalPanel mainPanel = new VerticalPanel();
            mainPanel.setSize("600px", "400px");

            HorizontalPanel hp3 = new HorizontalPanel();
            hp3.setWidth("100%");

            if (vp == sliderVP) {
            hp3.add(priorityTXModejLabel);
            hp3.add(priorityTXModeComboBox);
            hp3.setCellWidth(priorityTXModejLabel, "25%");
            hp3.setCellWidth(priorityTXModeComboBox, "75%");
            }

            HorizontalPanel buttonPanel = new HorizontalPanel();
            buttonPanel.setWidth("100%");

            SANsurferButton cancelButton = new SANsurferButton();
            cancelButton.setText("Close");

            buttonPanel.add(cancelButton);
            buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);

            // Add a close button at the bottom of the dialog
            cancelButton.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    // Close only hides the dialog; slider values stay as set until Save or Reset.
                    BandwidthConfigurationDialogBox.this.hide();
                }
            });

        mainPanel.add(hp3);
        mainPanel.add(vp);
        mainPanel.add(buttonPanel);

        // Sets spacing on the enclosing panel, not on the dialog; each dialog built repeats it.
        HelgaCNADCBXParametersTabPanel.this.setSpacing(8);
        // Add the contents to the dialog
        this.add(mainPanel);
        }
    }

   /**
    * Labels slider ticks with the value truncated to an int, so 12.7 shows as "12".
    */
   public class ETSBWLabelFormatter implements SliderBar.LabelFormatter {

    public String formatLabel(SliderBar slider, double value) {
      // Rather than use the default double formatting, cast the value to an
      // integer.
        return String.valueOf((int)value);
    }
 }


   /**
    * On any CEE slider change, rebalances the CEE map to at most 100 and shows the save reminder.
    */
   public class CEEBandwidthSliderHandler implements QSliderV2.SliderHandler {
        
        public void handleChange(QSliderV2 slider) {
            adjustSliders(slider, cee_prioGrpSilders);
            warningPanel.setVisible(true);
        }
   }

  /**
   * On any IEEE slider change, rebalances the IEEE map and shows the same reminder.
   */
  public class IEEEBandwidthSliderHandler implements QSliderV2.SliderHandler {

        public void handleChange(QSliderV2 slider) {
            adjustSliders(slider, ieee_prioGrpSilders);
            warningPanel.setVisible(true);
        }

   }

   public void updateIEEE_PFC(String paramString, CNAMPIConfigDatFileEntry line, String prefixString)
   {
        if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) &&
                        prefixString.indexOf("IEEE PFC Enable Pri 0") != -1 ) {

            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0") ||
                  ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
            {
                line.valAndSetLineSuffix("1");
            }
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) &&
                        prefixString.indexOf("IEEE PFC Enable Pri 1") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1") ||
                  ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
            {
                line.valAndSetLineSuffix("1");
            }
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) &&
                        prefixString.indexOf("IEEE PFC Enable Pri 2") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2") ||
                  ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
            {
                line.valAndSetLineSuffix("1");
            }
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) &&
                        prefixString.indexOf("IEEE PFC Enable Pri 3") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3") ||
                  ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
            {
                line.valAndSetLineSuffix("1");
            }
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) &&
                        prefixString.indexOf("IEEE PFC Enable Pri 4") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4") ||
                  ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
            {
                line.valAndSetLineSuffix("1");
            }
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) &&
                        prefixString.indexOf("IEEE PFC Enable Pri 5") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5") ||
                  ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
            {
                line.valAndSetLineSuffix("1");
            }
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) &&
                        prefixString.indexOf("IEEE PFC Enable Pri 6") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6") ||
                  ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
            {
                line.valAndSetLineSuffix("1");
            }
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_PFC_PRIORITY) &&
                        prefixString.indexOf("IEEE PFC Enable Pri 7") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7") ||
                  ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
            {
                line.valAndSetLineSuffix("1");
            }
            else
                line.valAndSetLineSuffix("0");

        }

   }

   public void updateIEEE_TC(String paramString, CNAMPIConfigDatFileEntry line, String prefixString)
   {
       if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY) &&
                        prefixString.indexOf("TC for Priority 0") != -1 ) {

            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
            {
                line.valAndSetLineSuffix("2");
            }
            else if(ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
                    line.valAndSetLineSuffix("1");
            else
                line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY) &&
                        prefixString.indexOf("TC for Priority 1") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
            {
                line.valAndSetLineSuffix("2");
            }
            else if(ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
                      line.valAndSetLineSuffix("1");
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY) &&
                        prefixString.indexOf("TC for Priority 2") != -1 ) {
             if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
            {
                line.valAndSetLineSuffix("2");
            }
            else if(ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
                     line.valAndSetLineSuffix("1");
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY) &&
                        prefixString.indexOf("TC for Priority 3") != -1 ) {
             if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
            {
                line.valAndSetLineSuffix("2");
            }
            else if(ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
                    line.valAndSetLineSuffix("1");
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY) &&
                        prefixString.indexOf("TC for Priority 4") != -1 ) {
             if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
            {

                line.valAndSetLineSuffix("2");
            }
            else if(ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
                line.valAndSetLineSuffix("1");
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY) &&
                        prefixString.indexOf("TC for Priority 5") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
            {

                line.valAndSetLineSuffix("2");
            }
            else if(ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
                    line.valAndSetLineSuffix("1");
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY) &&
                        prefixString.indexOf("TC for Priority 6") != -1 ) {
            if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
            {
                line.valAndSetLineSuffix("2");
            }
            else if(ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
                    line.valAndSetLineSuffix("1");
            else
                    line.valAndSetLineSuffix("0");

        } else if (paramString.equalsIgnoreCase(IEEE_TC_PRIORITY) &&
                        prefixString.indexOf("TC for Priority 7") != -1 ) {
             if (ieee_fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
            {
                line.valAndSetLineSuffix("2");
            }
            else if(ieee_iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
                    line.valAndSetLineSuffix("1");
            else
                    line.valAndSetLineSuffix("0");

        }

   }

   /**
    * Read-only ETS table model: eleven rows named below, with values taken from the array given to
    * setETS. Row i shows values[i], so the array must follow the same row order as etsValues.
    */
   public class ETSParamsTableModel {

		private String[] m_ETSList = null;

		private String[] rowNames =
				{HBAConstants.getString("CNA_Priority_TX_Mode"),
                                "Priority Group 0",
								 "Priority Group 1",
                                "Priority Group 2",
								 "Priority Group 3",
								 "Priority Group 4",
								 "Priority Group 5",
								 "Priority Group 6",
								 "Priority Group 7",
                                 HBAConstants.getString("CNA_SAN_Unused_Bandwidth_to_LAN"),
                                 HBAConstants.getString("CNA_LAN_Unused_Bandwidth_to_SAN")};

		private String[] columnNames =
			{ HBAConstants.getString("Name"),
			 HBAConstants.getString("Value")};

		private Class[] columnClasses =
			{ String.class,
			  String.class };

		public ETSParamsTableModel() {
		}

		/**
		 * Keeps the array reference, not a copy, so later changes to etsValues show on the next
		 * table refresh.
		 */
		public void setETS(String[] values) {
			m_ETSList = values;
		}
		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return rowNames.length;
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public Class getColumnClass(int col) {
			return columnClasses[col];
		}

		/**
		 * Column 0 gives the row name and column 1 the value; a column outside 0 and 1 gives null.
		 */
		public Object getValueAt(int row, int col) {
			switch (col) {
				case 0:
					return rowNames[row];
				case 1:
					// Row 0 holds the stored transmit mode: "0" shows the bandwidth label and any
					// other number the strict label. A null entry gives null.
					if (row == 0) {
						String ValueString = null;
						if (m_ETSList[row] != null) {
							if (new Integer(m_ETSList[row]).intValue() == 0)
								ValueString = HBAConstants.getString("CNA_Bandwidth");
							else
								ValueString = HBAConstants.getString("CNA_Strict");
						}

						return ValueString;
					} else {
						return m_ETSList[row];
					}
			}

			return null;
		}
	}

     /**
      * Read-only IEEE bandwidth model: eight traffic-class rows whose values come straight from
      * the array given to setETS, by index.
      */
     public class IEEEETSParamsTableModel {

		private String[] m_ETSList = null;

		private String[] rowNames =
				{
                                 "Traffic Class 0",
                                 "Traffic Class 1",
                                 "Traffic Class 2",
                                 "Traffic Class 3",
                                 "Traffic Class 4",
                                 "Traffic Class 5",
                                 "Traffic Class 6",
                                 "Traffic Class 7",
                                };

		private String[] columnNames =
			{ HBAConstants.getString("Name"),
			 HBAConstants.getString("Value")};

		private Class[] columnClasses =
			{ String.class,
			  String.class };

		public IEEEETSParamsTableModel() {
		}

		/**
		 * Keeps the caller's array reference.
		 */
		public void setETS(String[] values) {
			m_ETSList = values;
		}
		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return rowNames.length;
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public Class getColumnClass(int col) {
			return columnClasses[col];
		}

		public Object getValueAt(int row, int col) {
			switch (col) {
				case 0:
					return rowNames[row];
				case 1:
					return m_ETSList[row];
			}

			return null;
		}
	}



    /**
     * Read-only IEEE DCBX model: six rows in the same order as ieee_dcbxValues, with values
     * returned as stored.
     */
    public class IEEEDCBXParamsTableModel {

        /**
         * Stored by the constructor; none of the model's methods shown read it.
         */
        private Adapter m_Adapter = null;

	private String[] m_DCBXList = null;

	private String[] rowNames =
			{"IEEE DCBX Enabled",
                         "Make Recommendation",
                         "ETS Configuration Willing",
                         "PFC Configuration Willing",
			  HBAConstants.getString("CNA_FCoE_Priority_CoS"),
                          HBAConstants.getString("CNA_ISCSI_Priority_CoS")};

	private String[] columnNames =
		{ HBAConstants.getString("Name"),
		 HBAConstants.getString("Value")};

	private Class[] columnClasses =
		{ String.class,
		  String.class };

	public IEEEDCBXParamsTableModel(Adapter adapter) {
		m_Adapter = adapter;
	}

	public void setDCBX(String[] values) {
		m_DCBXList = values;
	}
	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rowNames.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Class getColumnClass(int col) {
		return columnClasses[col];
	}

	public Object getValueAt(int row, int col) {
		switch (col) {
			case 0:
				return rowNames[row];
			case 1:
				return m_DCBXList[row];
		}

		return null;
	}
}
	}
