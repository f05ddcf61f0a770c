/*
 * Shows and edits one adapter port's DCBX and ETS bandwidth settings, which are read from and
 * written back to the adapter's configuration table through the option ROM service. Construction
 * first picks read-only or editable mode: a server property decides it, and offline construction
 * forces read-only. init then builds either two name/value tables or a form with checkboxes,
 * priority spinners, a pause list and a dialog of eight priority-group sliders. Loaded bytes are
 * parsed by CNAMPIConfigByteToFile into a vector of line entries, and callBackDat copies the
 * matching entries into the widgets and into the dcbxValues and etsValues arrays. Save writes the
 * widget state into a deep copy of that vector, packs it into one 1024-byte buffer and sends it.
 * The edited copy replaces the loaded vector only when the adapter reports success.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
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
 * The panel serves three interfaces. Through GetDatAsyncInterface it hands out callBackDat, which
 * receives the parsed configuration bytes. Through UpdateAlias the host can refresh the Ethernet
 * port alias in the header. Through QSliderV2.SliderHandler each bandwidth slider reports changes
 * to handleChange.
 */
public class HildaCNADCBXParametersTabPanel extends VerticalPanel implements GetDatAsyncInterface, UpdateAlias, QSliderV2.SliderHandler
{
	private static final int DEFAULT_OPTION_ROM_SIZE = 0x10000;
	
	/**
	 * These names are searched for inside each entry's prefix text, and that is how
	 * setPanelElement and updateLineVector find the lines they read and write. Each name must
	 * therefore match the configuration table's wording exactly, and no name may be a substring of
	 * another entry's prefix for the same port.
	 */
	private static final String CNA_DCBX_ENABLE = "DCBX Enable";	
	private static final String CNA_WILLING_ENABLE = "Willing";
	private static final String CNA_PORT_PAUSE_TYPE = "Pause configuration";
	/**
	 * The two priority names are followed in the prefix by a priority number, with one line per
	 * priority. The name lengths, 15 and 16 characters, are the offsets setPanelElement uses to
	 * cut that number out.
	 */
	private static final String CNA_PRIORITY_COS = "Fcoe Enable Pri";
	private static final String CNA_PRIORITY_COS_ISCSI = "iSCSI Enable Pri";
	private static final String CNA_PRIORITY_TX_MODE = "Fcoe Strict Pri mode";
	
	/**
	 * The group names are also the keys of prioGrpSilders, which is filled with identical string
	 * literals in init. The table stores their values as hexadecimal text.
	 */
	private static final String CNA_SAN_BANDWIDTH_PERCENT_0 = "BW % DCBX Group 0";
	private static final String CNA_SAN_BANDWIDTH_PERCENT_1 = "BW % DCBX Group 1";
	private static final String CNA_SAN_BANDWIDTH_PERCENT_2 = "BW % DCBX Group 2";
	private static final String CNA_SAN_BANDWIDTH_PERCENT_3 = "BW % DCBX Group 3";
	private static final String CNA_SAN_BANDWIDTH_PERCENT_4 = "BW % DCBX Group 4";
	private static final String CNA_SAN_BANDWIDTH_PERCENT_5 = "BW % DCBX Group 5";
	private static final String CNA_SAN_BANDWIDTH_PERCENT_6 = "BW % DCBX Group 6";
	private static final String CNA_SAN_BANDWIDTH_PERCENT_7 = "BW % DCBX Group 7";
	
	/**
	 * These two flags are stored as 0 or 1 and drive the two unused-bandwidth checkboxes.
	 */
	private static final String CNA_SAN_UNUSED_BW_TO_LAN = "Allow FCoE to exceed ETS Bw";
	private static final String CNA_LAN_UNUSED_BW_TO_SAN = "Allow NIC to exceed ETS Bw";
	
	/**
	 * These references are set in the constructors and released in finalize.
	 */
	private Host m_Host = null;
	private Adapter m_Adapter = null;
	/**
	 * Holds the entries parsed by the last load and is replaced by the edited copy after a
	 * successful save. It stays null until callBackDat has run at least once.
	 */
	private Vector<CNAMPIConfigDatFileEntry> m_lineVector = null;
	/**
	 * Scratch deep copy that save edits and serialises. The save callbacks copy it back into
	 * m_lineVector only when the adapter returns status 0, so a failed save leaves the loaded
	 * entries untouched.
	 */
	private Vector<CNAMPIConfigDatFileEntry> tmpLineVector = new Vector<CNAMPIConfigDatFileEntry>();
	/**
	 * Starts true and is cleared only by the property callback when the server answers "true". It
	 * chooses the table layout or the editable form in init, and it decides whether parsed values
	 * go to the table models or to the sliders.
	 */
	private boolean bReadOnly = true;
	
	/**
	 * Slot order: 0 DCBX enable, 1 willing, 2 pause type, 3 FCoE priority, 4 iSCSI priority. The
	 * slots are filled by setPanelElement and read by the DCBX table model in read-only mode. They
	 * are not pre-filled, so a parameter that is never found stays null.
	 */
	private String[] dcbxValues = new String[5];
	/**
	 * Slot order: 0 transmit mode, 1 to 8 priority groups 0 to 7, 9 SAN-to-LAN flag, 10 LAN-to-SAN
	 * flag. This is the same order as ETSParamsTableModel.rowNames, so slot n is shown in table
	 * row n.
	 */
	private String[] etsValues = new String[11];

	private HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
	private SANsurferButton m_SavejButton = new SANsurferButton("Save");
	private SANsurferButton m_ResetjButton = new SANsurferButton("Reset");
	
	/**
	 * Opens the bandwidth dialog. Its caption switches between View and Configure in
	 * enableBWPanelControls, depending on the willing checkbox.
	 */
	private SANsurferButton m_BWConfigButton = new SANsurferButton("View");
	
	/**
	 * Index 0 is bandwidth mode and index 1 is strict mode. The index itself is the value read
	 * from and written to the transmit-mode line.
	 */
	private ListBox priorityTXModeComboBox = new ListBox();
	private ListBox pauseTypejComboBox = new ListBox();

	
	private CheckBox dcbxEnableCheckBox = new CheckBox(HBAConstants.getString("CNA_DCBX_Enable"));
	private CheckBox willingEnableCheckBox = new CheckBox(HBAConstants.getString("CNA_Willing_Enable"));
	private CheckBox sanUnusedBWToLANCheckBox = new CheckBox(HBAConstants.getString("CNA_SAN_Unused_Bandwidth_to_LAN"));
	private CheckBox lanUnusedBWToSANCheckBox = new CheckBox(HBAConstants.getString("CNA_LAN_Unused_Bandwidth_to_SAN"));

	private Label priorityTXModejLabel = new Label(HBAConstants.getString("CNA_Priority_TX_Mode"));
	private Label pauseTypejLabel  = new Label();
	private Label sanBWPercentjLabel = new Label(HBAConstants.getString("CNA_SAN_Bandwidth_Percent"));
	private Label fcoeCOSjLabel = new Label(HBAConstants.getString("CNA_FCoE_Priority_CoS"));
	private Label iscsiCOSjLabel = new Label(HBAConstants.getString("CNA_ISCSI_Priority_CoS"));
	private Label sanBWPercentjValueLabel = new Label();
	private Label frameSizejLabel  = new Label();
	private Label frameSizeValuejLabel  = new Label();
	private Label addressingModejLabel  = new Label();
	private Label addressingModeValuejLabel  = new Label();

	/**
	 * Each spinner shows the single priority enabled for its protocol. setPanelElement fills both
	 * its text box and its spinner, and updateLineVector reads back only the text box.
	 */
	private QValueSpinner fcoeCOSjTextField = new QValueSpinner(0L,0,7);
	private QValueSpinner iscsiCOSjTextField = new QValueSpinner(0L,0,7);
	private AdapterInfoTopPanel m_HeaderPanel = null;

	/**
	 * A new converter is created for every load in handlePanelUpdate, and callBackDat then uses it
	 * to parse the returned text. callBackDat therefore relies on handlePanelUpdate having run
	 * first in the same load.
	 */
	private CNAMPIConfigByteToFile tMPIConfigTableByteToFile = null;
	
	/**
	 * Both models are created only in read-only mode, and the editable paths never touch them.
	 */
	private HildaDCBXParamsTableModel m_DcbxParamsTableModel = null;
	private ETSParamsTableModel m_EtsParamsTableModel = null;

	
	/**
	 * Holds the eight priority-group sliders, keyed by group name. It stays empty in read-only
	 * mode, so the loops in setSliderControls and adjustSliders then do nothing.
	 */
	private Map<String, QSliderV2> prioGrpSilders = new HashMap<String, QSliderV2>();
	
	private VerticalPanel dcbxMainPanel = new VerticalPanel();
	private VerticalPanel etsMainPanel = new VerticalPanel();
	
	private VerticalPanel sliderVP = new VerticalPanel();
	private VerticalPanel dcbxParamsjPanel = new VerticalPanel();
	
	/**
	 * Created only in editable mode, so it is null whenever bReadOnly is true.
	 */
	private BandwidthConfigurationDialogBox configurationDialogBox = null;
	
    /**
     * Monitor object used only by adjustSliders.
     */
    private Object lock = new Object();
    
    /**
     * Holds the reminder to save. It is hidden at start, shown by handleChange after any slider
     * move, and hidden again by a successful save or by Reset.
     */
    private HorizontalPanel warningPanel = new HorizontalPanel();
    private SANsurferStaticLabel warningLabel = new SANsurferStaticLabel();
	private Image image = new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");

	private QSortableTableV2 dcbxjTable = new QSortableTableV2();
	private QSortableTableV2 etsjTable = new QSortableTableV2();

	private SansurferLabel m_dcbxInnerLabel = new SansurferLabel();
	private SansurferLabel m_bandwidthInnerLabel = new SansurferLabel();

	/**
	 * When true, the panel is built from the adapter's cached DCB data and no service request is
	 * made.
	 */
	private boolean isOffline = false;
	AutomationTestDriver testDriver = AutomationTestDriver.get();

	/**
	 * Decided once from the adapter class. It picks the FCoE option ROM request and response types
	 * over the Ethernet ones in every load and save path.
	 */
	boolean isFCoE = false;
	
	/**
	 * Online construction. The panel stays empty until the property callback runs init.
	 */
	public HildaCNADCBXParametersTabPanel(Adapter adapter)
	{
		m_Host = adapter.getHost();
		m_Adapter = adapter;

		isFCoE = (m_Adapter instanceof FibreAdapter);

		// Every ETS slot starts as "0", so a row whose line is never found still shows 0 instead
		// of null.
		for(int i = 0; i < 11; i++)
		{
			etsValues[i] = "0";
		}
		getProperties();
	}

	/**
	 * @param adapter
	 * handle offline panel population
	 */
	
	public HildaCNADCBXParametersTabPanel(Adapter adapter, boolean isOffline)
	{
		// Offline construction. It skips the property lookup, and when isOffline is set it also
		// forces read-only mode.
		m_Host = adapter.getHost();
		m_Adapter = adapter;

		isFCoE = (m_Adapter instanceof FibreAdapter);
		this.isOffline = isOffline;

		for(int i = 0; i < 11; i++)
		{
			etsValues[i] = "0";
		}

		// Offline panels are always read-only and built at once. Online panels wait for the
		// property answer before they are built.
		if(isOffline)
		{
			bReadOnly = isOffline;
			init();
		}
		else
			getProperties();
		
	}

	
	/**
	 * Asks the service for the property that allows DCBX editing. The outcome is handled in
	 * callBackGetProperty_node_config_allow_dcbx_enabled.
	 */
	public void  getProperties()
	{
		MainEntryPoint.getService().getProperty("node.config.allow.dcbx.hilda.enabled", HBAConstants.getString("true"), callBackGetProperty_node_config_allow_dcbx_enabled);		
	}

	/**
	 * Only a non-null answer equal to "true", in any letter case, makes the panel editable. A
	 * failed call forces read-only. Both paths still call init, and an exception during building
	 * is sent to the server log through warn.
	 */
	final AsyncCallback<String> callBackGetProperty_node_config_allow_dcbx_enabled = new AsyncCallback<String>()
	{
		public void onSuccess(String result)
		{
			try
			{
				if(result != null && result.equalsIgnoreCase("true"))
				{
					bReadOnly = false;
				}
				init();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				MainEntryPoint.getService().warn("Error initializing panel =  \n " + e.getMessage(), CallBackUtil.callBackTrace);
			}
		}

		public void onFailure(Throwable caught)
		{
			try
			{
				caught.printStackTrace();
				bReadOnly = true;
				init();
			}
			catch(Exception e)
			{
			e.printStackTrace();
			MainEntryPoint.getService().warn("Error initializing panel = " + e.getMessage(), CallBackUtil.callBackTrace);
			}

		}
	};
	
	/**
	 * Builds the widgets for the current mode, fills the header and then starts loading data. The
	 * panel's mode is settled only at this point, so bReadOnly must be final before init is
	 * called.
	 */
	private void init()
	{
		m_SavejButton.setEnabled(true);
		// The handlers are attached in both modes, although the buttons and checkboxes are laid
		// out only in editable mode.
		m_SavejButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent arg0)
			{
				savejButton_actionPerformed();
			}
		});
		m_ResetjButton.setEnabled(true);
		m_ResetjButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent arg0)
			{
				resetjButton_actionPerformed();
			}
		});
        m_BWConfigButton.setEnabled(true);
        // Centres the slider dialog with a glass overlay. In read-only mode this button is never
        // laid out and configurationDialogBox stays null.
        m_BWConfigButton.addClickHandler(new ClickHandler()
        {
	    public void onClick(ClickEvent arg0)
              {
                      configurationDialogBox.center();
                      configurationDialogBox.setGlassEnabled(true);
              }
        });
        // The item order must match the stored value, because the selected index is written to the
        // table unchanged: 0 selects bandwidth and 1 selects strict.
        priorityTXModeComboBox.addItem(HBAConstants.getString("CNA_Bandwidth"));
        priorityTXModeComboBox.addItem(HBAConstants.getString("CNA_Strict"));
        priorityTXModeComboBox.addChangeHandler(new ChangeHandler()
        {
        	public void onChange(ChangeEvent arg0)
        	{
        		priorityTXModeComboBox_actionPerformed();
        	}
        });
        willingEnableCheckBox.addClickHandler(new ClickHandler()
        {
        	public void onClick(ClickEvent arg0)
        	{
        		willingEnableCheckBox_actionPerformed();
        	}
        });
        dcbxEnableCheckBox.addClickHandler(new ClickHandler()
        {
        	public void onClick(ClickEvent arg0)
        	{
        		dcbxEnableCheckBox_actionPerformed();
        	}
        });

        pauseTypejLabel.setText(HBAConstants.getString("CNA_Port_Pause_Type"));
        frameSizejLabel.setText(HBAConstants.getString("CNA_Frame_Size"));
        priorityTXModejLabel.setText(HBAConstants.getString("CNA_Priority_TX_Mode"));
        // List positions are not stored values. PauseTypeMapper converts between them:
        // getValueLocation is used when reading and getLocationValue when saving.
        pauseTypejComboBox.addItem(HBAConstants.getString("CNA_Port_Pause_Type_Disabled"));
        pauseTypejComboBox.addItem(HBAConstants.getString("CNA_Port_Pause_Type_PerPriorityPause"));
        sanBWPercentjLabel .setText(HBAConstants.getString("CNA_SAN_Bandwidth_Percent"));
        frameSizeValuejLabel.setText("2500 (Baby Jumbo)");
        addressingModejLabel.setText(HBAConstants.getString("CNA_Addressing_Mode"));
        addressingModeValuejLabel.setText(HBAConstants.getString("CNA_FPMA"));

		// FCoE headers are built from the Fibre adapter's type flags. Other adapters get an
		// Ethernet-style header.
		if(isFCoE)
		{
			m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(), true, ((FibreAdapter)m_Adapter).isVirtualAdapter(), ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter()||((FibreAdapter)m_Adapter).isP3PFCoEAdapter()||((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
		}
		else
		{
			// Only non-FCoE panels register for alias updates, which matches updateAlias acting
			// only on Ethernet adapters.
			m_Host.registerPortAliasFeatures(this);
			m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(), m_Adapter.isiSCSIAdapter(), true, false, false);
		}
		
		// Read-only layout: notes, the DCBX table and the ETS table. Each table has a header row
		// and is filled later by updateTable.
		if(bReadOnly)
		{
			m_dcbxInnerLabel.setText(HBAConstants.getString("CNA_MPI_DCBX_NOTE"));
			m_bandwidthInnerLabel.setText(HBAConstants.getString("CNA_MPI_ETS_NOTE"));

			m_DcbxParamsTableModel = new HildaDCBXParamsTableModel(m_Adapter);
			m_EtsParamsTableModel = new ETSParamsTableModel();
			
			dcbxjTable.setStyleName("sortableTable");
			dcbxjTable.setBorderWidth(1);
		   	dcbxjTable.setCellPadding(4);
		   	dcbxjTable.setCellSpacing(1);
			dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(0),0);
			dcbxjTable.addColumnHeader(m_DcbxParamsTableModel.getColumnName(1),1);
			dcbxjTable.setWidth("100%");
	  
			etsjTable.setStyleName("sortableTable");
			etsjTable.setBorderWidth(1);
		   	etsjTable.setCellPadding(4);
		   	etsjTable.setCellSpacing(1);
			etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(0),0);
			etsjTable.addColumnHeader(m_EtsParamsTableModel.getColumnName(1),1);
			etsjTable.setWidth("100%");
			
			VerticalPanel mainVPanel = new VerticalPanel();
			mainVPanel.setSize("98%", "98%");
	
			mainVPanel.add(m_HeaderPanel);
			mainVPanel.add(m_dcbxInnerLabel);
			mainVPanel.add(dcbxjTable);
			mainVPanel.add(m_bandwidthInnerLabel);
			mainVPanel.add(etsjTable);
			
			ScrollPanel sp = new ScrollPanel();
			sp.setSize("100%", "100%");
			sp.add(mainVPanel);
			this.add(sp);
	
		}
		else
		{
			// Editable layout: a DCBX box with the enable, willing, priority and pause controls,
			// then a bandwidth box with the dialog button and the two unused-bandwidth checkboxes,
			// then a warning line and the Save and Reset buttons.
			SANsurferCaptionPanel fcoeInnerTitle = null;
			fcoeInnerTitle = new SANsurferCaptionPanel(HBAConstants.getString("Bandwidth"));
			fcoeInnerTitle.setSize("100%", "75%");
			
			SANsurferCaptionPanel dcbxInnerTitle = new SANsurferCaptionPanel(HBAConstants.getString("DCBX"));
			dcbxInnerTitle.setSize("100%", "75%");
			
			dcbxMainPanel.setSize("100%","100%");
			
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
			
			etsMainPanel.setSize("100%","100%");

			sliderVP.setSize("98%", "98%");
			
			// Each slider runs from 0 to 100 percent and reports its changes back to this panel
			// through handleChange.
			QSliderV2 pg0 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), this);
			QSliderV2 pg1 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), this);
			QSliderV2 pg2 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), this);
			QSliderV2 pg3 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), this);
			QSliderV2 pg4 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), this);
			QSliderV2 pg5 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), this);
			QSliderV2 pg6 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), this);
			QSliderV2 pg7 = new QSliderV2(0.0, 100.0, true, "%", new ETSBWLabelFormatter(), this);
			
			// The literal keys are the same text as the CNA_SAN_BANDWIDTH_PERCENT_n constants,
			// which both setPanelElement and updateLineVector use for lookups.
			prioGrpSilders.put("BW % DCBX Group 0", pg0);
			prioGrpSilders.put("BW % DCBX Group 1", pg1);
			prioGrpSilders.put("BW % DCBX Group 2", pg2);
			prioGrpSilders.put("BW % DCBX Group 3", pg3);
			prioGrpSilders.put("BW % DCBX Group 4", pg4);
			prioGrpSilders.put("BW % DCBX Group 5", pg5);
			prioGrpSilders.put("BW % DCBX Group 6", pg6);
			prioGrpSilders.put("BW % DCBX Group 7", pg7);
			
			Label labelPG0 = new Label("Priority Group 0:");
			Label labelPG1 = new Label("Priority Group 1:");
			Label labelPG2 = new Label("Priority Group 2:");
			Label labelPG3 = new Label("Priority Group 3:");
			Label labelPG4 = new Label("Priority Group 4:");
			Label labelPG5 = new Label("Priority Group 5:");
			Label labelPG6 = new Label("Priority Group 6:");
			Label labelPG7 = new Label("Priority Group 7:");
			
			// Rows are added to sliderVP in group order 0 to 7, and that order is how they appear
			// in the dialog.
			addSliderPanels(labelPG0, pg0);
			addSliderPanels(labelPG1, pg1);
			addSliderPanels(labelPG2, pg2);
			addSliderPanels(labelPG3, pg3);
			addSliderPanels(labelPG4, pg4);
			addSliderPanels(labelPG5, pg5);
			addSliderPanels(labelPG6, pg6);
			addSliderPanels(labelPG7, pg7);
			
			// The dialog takes sliderVP as its body and puts the transmit-mode list above it.
			configurationDialogBox = new BandwidthConfigurationDialogBox(sliderVP);
			
			HorizontalPanel hp3 = new HorizontalPanel();
			hp3.setWidth("100%");
			Label labelConfig = new Label("Bandwidth:");
			hp3.add(labelConfig);
			hp3.add(m_BWConfigButton);
			hp3.setCellWidth(labelConfig, "25%");
			hp3.setCellWidth(m_BWConfigButton, "50%");
			
			etsMainPanel.add(hp3);
			
			HorizontalPanel hp4 = new HorizontalPanel();
			hp4.setWidth("100%");
			hp4.add(sanUnusedBWToLANCheckBox);
			hp4.add(lanUnusedBWToSANCheckBox);
			hp4.setCellHeight(sanUnusedBWToLANCheckBox, "50%");
			hp4.setCellHeight(lanUnusedBWToSANCheckBox, "50%");
			etsMainPanel.add(hp4);

 			m_ButtonjPanel.add(m_SavejButton);
			m_ButtonjPanel.add(m_ResetjButton);
			fcoeInnerTitle.add(etsMainPanel);
			
			ScrollPanel sp = new ScrollPanel();
			sp.setSize("100%", "100%");
			
			VerticalPanel mainVPanel = new VerticalPanel();
			mainVPanel.setSize("98%", "98%");
	
			mainVPanel.add(m_HeaderPanel);
			dcbxParamsjPanel.setSize("100%", "100%");
			dcbxParamsjPanel.add(dcbxInnerTitle);
			dcbxParamsjPanel.add(fcoeInnerTitle);
		    mainVPanel.add(dcbxParamsjPanel);

			image.setSize("15px", "15px");
		    warningLabel.setText("Please click on " + "Save" + " to complete bandwidth configuration.");
		    warningPanel.add(image);
		    warningPanel.add(warningLabel);
		    warningPanel.setSpacing(2);
		    warningPanel.setHeight("50px");
		    
			mainVPanel.add(warningPanel);
			
		    // The warning is added to the layout but starts hidden. handleChange makes it visible.
		    warningPanel.setVisible(false);

		    mainVPanel.add(m_ButtonjPanel);
			m_ButtonjPanel.setWidth("100%");
			
			mainVPanel.setCellHeight(m_HeaderPanel, "10%");

			mainVPanel.setCellWidth(m_ButtonjPanel, "10%");
			
			sp.add(mainVPanel);
			
			this.add(sp);
			
			m_ButtonjPanel.setCellHorizontalAlignment(m_SavejButton, HasHorizontalAlignment.ALIGN_CENTER);
			m_ButtonjPanel.setCellVerticalAlignment(m_SavejButton, HasVerticalAlignment.ALIGN_MIDDLE);
			m_ButtonjPanel.setCellHorizontalAlignment(m_ResetjButton, HasHorizontalAlignment.ALIGN_CENTER);
			m_ButtonjPanel.setCellVerticalAlignment(m_ResetjButton, HasVerticalAlignment.ALIGN_MIDDLE);
			
		}
		
		
		// Must run after m_HeaderPanel has been created in one of the branches above.
		updateHeader();
		// Styles the header rows of the still-empty tables. updateTable styles the data rows when
		// values arrive.
		if(bReadOnly)
		{
			decorateDcbxTable(m_DcbxParamsTableModel.getColumnCount());
			decorateEtsTable(m_EtsParamsTableModel.getColumnCount());
		}
		
		// Offline, only FCoE adapters have cached data to show, and a non-FCoE offline panel stays
		// empty. Online, test ids are attached and the option ROM request matching the adapter
		// type is sent.
		if(isOffline)
		{
			if(isFCoE)
				handlePanelUpdateFCoE(((FibreAdapter)m_Adapter).getOfflineDCBData());				
		}
		else
		{
			attachId();
			if(isFCoE)
				retrieveDCBXConfigFCoE();
			else
				retrieveDCBXConfigNIC();
		}
	}
	
	/**
	 * Tags the two tables for the automation driver, and only when automation is enabled. The keys
	 * are joined to the given prefix.
	 */
	private void attachId()
	{
		if(testDriver.isAutomationEnabled())
		{
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("DCBXParams", dcbxjTable);
			widgetMap.put("ETS_values", etsjTable);

			testDriver.attachIdForElements("sahi_fcoe_", widgetMap);
		}
	}
	
	/**
	 * Styles row 0 as a centred header, then alternates data row styles. Row 1 gets tableRow, row
	 * 2 customRowStyle, row 3 tableRow, and so on. It loops up to getRowCount() - 1, so only rows
	 * that already exist are styled.
	 */
	private void decorateDcbxTable(int iColCount)
	{
		HTMLTable.RowFormatter rowFormatter = dcbxjTable.getRowFormatter();
	   	rowFormatter.setStyleName(0,MainEntryPoint.instance().getTableHeaderStyle());
	   	HTMLTable.CellFormatter cellFormatter = dcbxjTable.getCellFormatter();
		for(int colIndex = 0; colIndex  < iColCount; ++colIndex) 
		{		
			cellFormatter.setStyleName(0,colIndex,"headerStyle");	
			cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);

		}

		for(int rowIndex = 1; rowIndex  <= dcbxjTable.getRowCount() -1; ++rowIndex) 
		{		
			if((rowIndex % 2) == 0)
				rowFormatter.setStyleName(rowIndex,"customRowStyle");
			else
				rowFormatter.setStyleName(rowIndex,"tableRow");

			for(int colIndex = 0; colIndex  < iColCount; ++colIndex) 
				{		
				cellFormatter.setStyleName(rowIndex,colIndex,"customFont");	
				cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}	

	/**
	 * Same styling as decorateDcbxTable, applied to the ETS table.
	 */
	private void decorateEtsTable(int iColCount)
	{
		HTMLTable.RowFormatter rowFormatter = etsjTable.getRowFormatter();
	   	rowFormatter.setStyleName(0,MainEntryPoint.instance().getTableHeaderStyle());
	   	HTMLTable.CellFormatter cellFormatter = etsjTable.getCellFormatter();
		for(int colIndex = 0; colIndex  < iColCount; ++colIndex) 
		{		
			cellFormatter.setStyleName(0,colIndex,"headerStyle");	
			cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);

		}

		for(int rowIndex = 1; rowIndex  <= etsjTable.getRowCount() -1; ++rowIndex) 
		{		
			if((rowIndex % 2) == 0)
				rowFormatter.setStyleName(rowIndex,"customRowStyle");
			else
				rowFormatter.setStyleName(rowIndex,"tableRow");

			for(int colIndex = 0; colIndex  < iColCount; ++colIndex) 
				{		
				cellFormatter.setStyleName(rowIndex,colIndex,"customFont");	
				cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}	
	
	/**
	 * Copies each model cell into the table chosen by the model's type. A model of any other type
	 * leaves both counts at 0, and nothing is written.
	 */
	private void updateTable(QSortableTableV2 table, Object model)
	{
		int numRows = 0;
		int numCols = 0;
		
		if(model instanceof HildaDCBXParamsTableModel)
		{
			numRows = ((HildaDCBXParamsTableModel)model).getRowCount();
			numCols = ((HildaDCBXParamsTableModel)model).getColumnCount();
		}
		else if (model instanceof ETSParamsTableModel)
		{
			numRows = ((ETSParamsTableModel)model).getRowCount();
			numCols = ((ETSParamsTableModel)model).getColumnCount();
		}
		// Table row 0 is the header, so table row r shows model row r - 1. For the ETS model,
		// table rows 1 to 11 show slots 0 to 10.
		for (int row = 1; row <= numRows; row++)
		{
			for (int col = 0; col < numCols; col++)
			{
				if(model instanceof HildaDCBXParamsTableModel)
				{
					Object valueObject = ((HildaDCBXParamsTableModel)model).getValueAt(row - 1, col);
					// Null cells, such as DCBX slots never found in the table, are skipped and
					// leave the cell as it was.
					if(valueObject != null)
					{
						String valueString = valueObject.toString();
						valueString = GeneralUtils.stripChars(valueString);
						dcbxjTable.setValue(row, col, valueString);
	
						// The whole table is restyled after each cell, so rows created by setValue
						// get data styling straight away.
						decorateDcbxTable(numCols);	
					}
				}
				else if (model instanceof ETSParamsTableModel)
				{
					Object valueObject = ((ETSParamsTableModel)model).getValueAt(row - 1, col);
					if(valueObject != null)
					{
						String valueString = valueObject.toString();
						valueString = GeneralUtils.stripChars(valueString);
						etsjTable.setValue(row, col, valueString);
						decorateEtsTable(numCols);	
					}
				}
			}
		}
	}

	
	/**
	 * Puts a label and its slider side by side in a 20/80 split and adds the pair to the dialog
	 * body.
	 */
	private void addSliderPanels(Label label, QSliderV2 slider)
	{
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
	 * With no data, a warning is logged and the panel is left as it was. Otherwise the raw bytes
	 * go to the shared parser.
	 */
	private void handlePanelUpdateFCoE(OptionROMData data)
	{
		if(data == null)
		{
			MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
		}
		else
			handlePanelUpdate(data.data);
	}
	
	/**
	 * Ethernet counterpart of handlePanelUpdateFCoE, taking the Ethernet RPC data type.
	 */
	private void handlePanelUpdateNIC(com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData data)
	{
		if(data == null)
		{
			MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
		}
		else
			handlePanelUpdate(data.data);
	}
	
	/**
	 * Starts parsing with a fresh converter and passes this panel, which hands out callBackDat
	 * through getCallBackDat. tMPIConfigTableByteToFile is reassigned on each call, so callBackDat
	 * works with the converter of the latest load.
	 */
	private void handlePanelUpdate(byte[] data)
	{
		tMPIConfigTableByteToFile = new CNAMPIConfigByteToFile(); 
		tMPIConfigTableByteToFile.setDefFileAttributes(m_Adapter);  					
		tMPIConfigTableByteToFile.setBuffer(data, this);
	}

	
	/**
	 * Fills the header from adapter properties. The branch order matters: iSCSI is tested before
	 * isFCoE, and any adapter matching neither is treated as an EthernetAdapter.
	 */
	public void updateHeader()
	{
		m_HeaderPanel.setHostName(m_Host.getHostName());
		if(m_Adapter.isiSCSIAdapter())
		{
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "", ((FibreAdapter)m_Adapter).isVirtualAdapter());
		}
		else if(isFCoE)
		{
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "", ((FibreAdapter)m_Adapter).isVirtualAdapter());
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName());
			m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter).getPortID());
			// The FCoE MAC is shown only for the three FCoE adapter families tested here. The same
			// test is used when the header is created in init.
			if(((FibreAdapter)m_Adapter).isSchultzFCoEAdapter()||((FibreAdapter)m_Adapter).isP3PFCoEAdapter()||((FibreAdapter)m_Adapter).isHildaFCoEAdapter())
			{
				m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC());
			}
		}
		else
		{
			EthernetAdapter adapter = (EthernetAdapter) m_Adapter; 
			m_HeaderPanel.setHostName(adapter.getHost().getHostName());
			m_HeaderPanel.setAdapterName(adapter.getHardwareType());
			String ipv4 = adapter.getIPAddr().getDottedIPAddress();
			m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);
			m_HeaderPanel.setMAC(adapter.getMACAddress());
			m_HeaderPanel.setPortAlias(adapter.getPortAlias());
			m_HeaderPanel.setPortState(adapter.getLinkStatusString());
			m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
			m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());
			m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());
			m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
		}
	}
		
	/**
	 * Casts each byte straight to a char, with no charset decoding. Bytes 0 to 127 keep their
	 * value. A negative byte such as -1 is sign-extended and becomes U+FFFF.
	 */
	private char[] convertBytetoCharArray(byte[] data)
	{
		char[] charData = new char[data.length];
		for( int i=0; i < data.length; i++ )
			charData[i] = ( char )data[i];
		return charData;
	}
	
	/**
	 * Receives the table bytes, parses them into line entries and pushes matching values into the
	 * widgets or the table models. A failed call is only printed, so the panel keeps whatever it
	 * showed before.
	 */
	public final AsyncCallback<byte[]> callBackDat = new AsyncCallback<byte[]>()
	{
		public void onFailure(Throwable caught)
		{
			caught.printStackTrace();
		}

		public void onSuccess(byte[] data)
		{
			String dataString = new String(convertBytetoCharArray(data));
			// examineFileContents must run before convert2, which then produces the entry vector.
			tMPIConfigTableByteToFile.examineFileContents(dataString);
			Vector lineVector = tMPIConfigTableByteToFile.convert2();
			m_lineVector = lineVector;
			if(lineVector != null)
			{
				
				// DCBX enable is read before willing because its branch also enables or disables
				// the willing checkbox.
				setPanelElement(lineVector, CNA_DCBX_ENABLE);
				setPanelElement(lineVector, CNA_WILLING_ENABLE);								
				setPanelElement(lineVector, CNA_PORT_PAUSE_TYPE);
				setPanelElement(lineVector, CNA_PRIORITY_COS);
				setPanelElement(lineVector, CNA_PRIORITY_COS_ISCSI);
				
				// The DCBX model receives the array once all five DCBX slots have been scanned,
				// and before any ETS value is read.
				if(bReadOnly)
				{
					m_DcbxParamsTableModel.setDCBX(dcbxValues);
				}
	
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
	
				if(bReadOnly)
				{
					m_EtsParamsTableModel.setETS(etsValues);
				}
				
				// Read-only panels copy both models into their tables. Editable panels instead
				// unlock the controls only when DCBX is on and willing is off, and the same rule
				// is applied after every save.
				if(bReadOnly)
				{
					try
					{
						updateTable(dcbxjTable, m_DcbxParamsTableModel);
						updateTable(etsjTable, m_EtsParamsTableModel);
					}
					catch(Exception ex)
					{
						MainEntryPoint.getService().warn("Unable to populate DCB data:  " + ex.toString() + ".", CallBackUtil.callBackTrace);					
					}
				}
				else
					enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
			}
			else
			{
				MainEntryPoint.getService().warn("Unable to populate DCB line data.", CallBackUtil.callBackTrace);					
			}
		}
	};
	
	/**
	 * Scans the entries for the first line whose prefix contains paramString and whose port
	 * matches this adapter. It parses that line's suffix and updates both the widget and the
	 * dcbxValues or etsValues slot. The two priority parameters keep scanning, because every
	 * priority has its own line. If no branch accepts a value, a warning naming the parameter is
	 * logged.
	 */
	private void setPanelElement(Vector lineVector, String paramString)
	{
		int portNumber = m_Adapter.getRealPortNumber();
		
		boolean bParamSet = false;
				
		for (int index = 0; index < lineVector.size(); index++)
		{
			try
			{			
				CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry)lineVector.elementAt(index);
				String prefixString = line.m_linePrefixString;
				String suffixString = line.m_lineSuffixString;
						
				if(prefixString.indexOf(paramString) != -1)
				{
					// checkPortNumber depends only on the adapter's real port number, so every
					// matching line gets the same answer.
					int portNumberFromVector = checkPortNumber(lineVector, index);
					
					if(portNumberFromVector == -1)
					{
						MainEntryPoint.getService().warn("setPanelElement: Invalid port number.", CallBackUtil.callBackTrace);
					}
						
					if(paramString != null && portNumberFromVector == portNumber)
					{
						// Only 0 and 1 are accepted. Any other number leaves the checkbox, the
						// slot and bParamSet unchanged, so the scan ends with a warning.
						if(paramString.indexOf(CNA_DCBX_ENABLE) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim());
									
								if(paramValue == 0)
								{
									dcbxEnableCheckBox.setValue(false);
									willingEnableCheckBox.setEnabled(false);
									dcbxValues[0] = "false";
									bParamSet = true;
								}
									
								else if(paramValue == 1)
								{
									dcbxEnableCheckBox.setValue(true);
									willingEnableCheckBox.setEnabled(true);
									dcbxValues[0] = "true";
									bParamSet = true;
								}
							}
								
						}
						else if(paramString.indexOf(CNA_WILLING_ENABLE) != -1)
						{
							// For willing, 0 and 1 set the checkbox and the slot. Any other number
							// still writes "true" into the slot but leaves the checkbox alone and
							// bParamSet false.
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim());
								
								if(paramValue == 0)
								{
									willingEnableCheckBox.setValue(false);
									dcbxValues[1] = "false";
									bParamSet = true;
								}									
								else if(paramValue == 1)
								{
									willingEnableCheckBox.setValue(true);
									dcbxValues[1] = "true";
									bParamSet = true;
								}
								else // default
								{
									dcbxValues[1] = "true";
								}
							}
							
							
						}
						else if(paramString.indexOf(CNA_PORT_PAUSE_TYPE) != -1)
						{
							if(suffixString != null)
							{
								// Stored pause values 0, 1 and 2 are accepted. Each is turned into
								// a list position by PauseTypeMapper, and the raw number goes into
								// slot 2.
								int paramValue = Integer.parseInt(suffixString.trim());
									
								if(paramValue == 0 ||
									paramValue == 1  ||
									paramValue == 2)
								{
									pauseTypejComboBox.setSelectedIndex(PauseTypeMapper.getValueLocation(paramValue));
									dcbxValues[2] = new Integer(paramValue).toString();
									bParamSet = true;		
								}
							}
						}
						else if(paramString.indexOf(CNA_PRIORITY_COS) != -1)
						{
							// The priority number sits right after the 15-character name. For the
							// prefix "Fcoe Enable Pri 3", substring(15, 17) gives " 3", which
							// trims to 3. This assumes the prefix begins with the name. A line
							// whose suffix is 1 marks that priority as the enabled one.
							int iIndex = paramString.indexOf(CNA_PRIORITY_COS);
							
							iIndex += 15;
							
							String cosString = prefixString.substring(iIndex, iIndex + 2);
							
							int CosValue = Integer.parseInt(cosString.trim());
							
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim());
					
								if(paramValue == 1)
								{
									fcoeCOSjTextField.getTextBox().setText(Integer.toString(CosValue));
									fcoeCOSjTextField.getSpinner().setValue(CosValue, true);
									dcbxValues[3] = new Integer(CosValue).toString();
									bParamSet = true;
								}
							}
														
							// each priority has its own line, keep scanning
							if(CosValue <= 7)
							{
								continue;
							}	
						}
						else if(paramString.indexOf(CNA_PRIORITY_COS_ISCSI) != -1)
						{
							// Same extraction as for FCoE, with a 16-character name. "iSCSI Enable
							// Pri 5" yields " 5", so the value is 5.
							int iIndex = paramString.indexOf(CNA_PRIORITY_COS_ISCSI);
							
							iIndex += 16;
							
							String cosString = prefixString.substring(iIndex, iIndex + 2);
							
							int CosValue = Integer.parseInt(cosString.trim());
							
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim());
									
								if(paramValue == 1)
								{
									iscsiCOSjTextField.getTextBox().setText(Integer.toString(CosValue));
									iscsiCOSjTextField.getSpinner().setValue(CosValue, true);
									dcbxValues[4] = new Integer(CosValue).toString();
									bParamSet = true;
								}
							}
													
							// Priorities 0 to 7 go on to the next line. A larger number falls
							// through to the break and stops the scan.
							if(CosValue <= 7)
							{
								continue;
							}			
						}
						// This if starts a separate chain, which only non-priority parameters
						// reach with a value. Priority lines up to 7 have already continued.
						if(paramString.indexOf(CNA_PRIORITY_TX_MODE) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim());
									
								if(paramValue == 0 ||
										paramValue == 1)
								{
									priorityTXModeComboBox.setSelectedIndex(paramValue);
									etsValues[0] = new Integer(paramValue).toString();
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_1) != -1)
						{
							// Group percentages are stored in hexadecimal. A suffix of "32" parses
							// to 50 and "64" to 100. Any value outside 0 to 100 is ignored.
							if(suffixString != null)
								{
									int paramValue = Integer.parseInt(suffixString.trim(), 16);
									if(paramValue >= 0 && paramValue <= 100)
									{
										// Sliders exist only in editable mode. The slot is filled
										// in both modes so that the read-only table can show it.
										if(!bReadOnly)
										{
											QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_1);
											sliderPanel.setCurrentValue(paramValue);
										}
										
										etsValues[2] = new Integer(paramValue).toString();
										bParamSet = true;
									}
								}
						}
						else if(paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_0) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim(), 16);
								if(paramValue >= 0 && paramValue <= 100)
								{
									if(!bReadOnly)
									{
										QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_0);
										sliderPanel.setCurrentValue(paramValue);
									}
									
									etsValues[1] = new Integer(paramValue).toString();
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_2) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim(), 16);
								if(paramValue >= 0 && paramValue <= 100)
								{
									if(!bReadOnly)
									{
										QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_2);
										sliderPanel.setCurrentValue(paramValue);
									}
									
									etsValues[3] = new Integer(paramValue).toString();
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_3) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim(), 16);
								if(paramValue >= 0 && paramValue <= 100)
								{
									if(!bReadOnly)
									{
										QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_3);
										sliderPanel.setCurrentValue(paramValue);
									}
									
									etsValues[4] = new Integer(paramValue).toString();
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_4) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim(), 16);
								if(paramValue >= 0 && paramValue <= 100)
								{
									if(!bReadOnly)
									{
										QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_4);
										sliderPanel.setCurrentValue(paramValue);
									}
									
									etsValues[5] = new Integer(paramValue).toString();
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_5) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim(), 16);
								if(paramValue >= 0 && paramValue <= 100)
								{
									if(!bReadOnly)
									{
										QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_5);
										sliderPanel.setCurrentValue(paramValue);
									}
									
									etsValues[6] = new Integer(paramValue).toString();
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_6) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim(), 16);
								if(paramValue >= 0 && paramValue <= 100)
								{
									if(!bReadOnly)
									{
										QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_6);
										sliderPanel.setCurrentValue(paramValue);
									}
									
									etsValues[7] = new Integer(paramValue).toString();
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_SAN_BANDWIDTH_PERCENT_7) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim(), 16);
								if(paramValue >= 0 && paramValue <= 100)
								{
									if(!bReadOnly)
									{
										QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_7);
										sliderPanel.setCurrentValue(paramValue);
									}
									
									etsValues[8] = new Integer(paramValue).toString();
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_SAN_UNUSED_BW_TO_LAN) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim());
									
								if(paramValue == 0)
								{
									sanUnusedBWToLANCheckBox.setValue(false);
									etsValues[9] = "false";
									bParamSet = true;
								}
								else if(paramValue == 1)
								{
									sanUnusedBWToLANCheckBox.setValue(true);
									etsValues[9] = "true";
									bParamSet = true;
								}
							}
						}
						else if(paramString.indexOf(CNA_LAN_UNUSED_BW_TO_SAN) != -1)
						{
							if(suffixString != null)
							{
								int paramValue = Integer.parseInt(suffixString.trim());
									
								if(paramValue == 0)
								{
									lanUnusedBWToSANCheckBox.setValue(false);
									etsValues[10] = "false";
									bParamSet = true;
								}
								else if(paramValue == 1)
								{
									lanUnusedBWToSANCheckBox.setValue(true);
									etsValues[10] = "true";
									bParamSet = true;
								}
							}
						}											
						// For single-line parameters, scanning stops after the first line that
						// matches this port.
						break;
					}
				}				
			}
			catch(Exception ex)
			{
				// A parse failure on one line is printed and the scan moves on, so one malformed
				// entry does not hide later ones.
				ex.printStackTrace();
			}
		}

		// bParamSet is set only when a value was accepted, so any missing, out-of-range or
		// unparsable entry ends up here.
		if(!bParamSet)
		{
			MainEntryPoint.getService().warn("setPanelElement: Could not set " + paramString, CallBackUtil.callBackTrace);
		}
	}

	public AsyncCallback<byte[]> getCallBackDat()
	{
		return this.callBackDat;
	}

	/**
	 * Wraps one FCoE set request. The wrapper can be sent straight away, or handed to
	 * PasswordDialog when the host has no security context yet. cleanUp puts the controls back
	 * under the DCBX and willing rule.
	 */
	private class SetOptionROMExIssueRequestFCoE implements IssueRequest, RestorePanel
	{
		public OptionROMRequest m_OptEx = null;
		AsyncCallback<FlashSequence> m_Async = null;
		
		SetOptionROMExIssueRequestFCoE(OptionROMRequest optEx, AsyncCallback<FlashSequence> async)
		{ 
			m_OptEx = optEx;
			m_Async = async;
		}		 
		public void issueRequest()
		{
			MainEntryPoint.getService().warn("Issuing SetOptionROMEx2. Hilda dcbx settings.", CallBackUtil.callBackTrace);
			MainEntryPoint.getService().SetOptionROMEx2(m_Host.getHostName(), m_OptEx, m_Async);
		}
		public void cleanUp()
		{
			enablePanelControls( dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
		}
	}
	
	/**
	 * Asks for the stored table of this adapter, using its current flash sequence number. The
	 * panel is disabled until the reply arrives, and the reply is handled in
	 * callbackGetOptionROMExFCoE.
	 */
	public void retrieveDCBXConfigFCoE()
	{
		OptionROMRequest tRequest = new OptionROMRequest();
		tRequest.iAdapter = m_Adapter.getAdapterNumber();
		tRequest.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
		// Port 1 uses one selector value and every other port uses the other. Save uses the same
		// pair for iType, so a load and a save on the same port address the same area.
		if(m_Adapter.getRealPortNumber() == 1)
			tRequest.iReserved = 0x76;
		else
			tRequest.iReserved = 0x85;
		MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetOptionROMExFCoE);
		enablePanel(false);
	}

	/**
	 * Ethernet counterpart of SetOptionROMExIssueRequestFCoE. It sends through
	 * SetEthernetOptionROMEx and is handed to EthernetPasswordDialog when a password is needed.
	 */
	private class SetOptionROMExIssueRequestNIC implements IssueRequest, RestorePanel
	{
		public com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest m_OptEx = null;
		AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence> m_Async = null;
		
		SetOptionROMExIssueRequestNIC(com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optEx, AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence> async)
		{ 
			m_OptEx = optEx;
			m_Async = async;
		}		 
		public void issueRequest()
		{
			MainEntryPoint.getService().warn("Issuing SetOptionROMEx2. Hilda dcbx settings.", CallBackUtil.callBackTrace);
			MainEntryPoint.getService().SetEthernetOptionROMEx(m_Host.getHostName(), m_OptEx, m_Async);
		}
		public void cleanUp()
		{
			enablePanelControls( dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
		}
	}
	
	/**
	 * Ethernet load request. On top of the FCoE fields, it names the port through the interface
	 * name taken from the port parameters.
	 */
	public void retrieveDCBXConfigNIC()
	{
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest tRequest = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest();
		tRequest.iAdapter = m_Adapter.getAdapterNumber();
		tRequest.iSequenceNumber = ((EthernetAdapter)m_Adapter).getFlashSequenceNumber();
		tRequest.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;

		if(m_Adapter.getRealPortNumber() == 1)
			tRequest.iReserved = 0x76;
		else
			tRequest.iReserved = 0x85;
		MainEntryPoint.getService().GetEthernetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetOptionROMExNIC);
		enablePanel(false);
	}

	/**
	 * On status 0 with data, the data is cached on the adapter, where offline panels read it back
	 * through getOfflineDCBData, and then parsed. A bad status or a failed call keeps the panel
	 * disabled. Status 0 without data does nothing further.
	 */
	final AsyncCallback<OptionROMResponse> callbackGetOptionROMExFCoE = new AsyncCallback<OptionROMResponse>()
    {
		public void onSuccess(OptionROMResponse response)
		{
			if(response != null && response.status != null && response.status.iStatus == 0)
			{
				OptionROMData data = response.OptionROMData;
				if(data != null)
				{
					((FibreAdapter)m_Adapter).setOfflineDCBData(data);
					handlePanelUpdateFCoE(data);
				}
			}
			else
			{
				MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
				enablePanel(false);
			}
		}
		public void onFailure(Throwable caught)
		{
			enablePanel(false);
		}
    };
     /**
      * Ethernet load reply. On status 0 with data, the data is parsed. Unlike the FCoE path,
      * nothing is cached for offline use.
      */
     final AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse> callbackGetOptionROMExNIC = new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse>()
     {
 		public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse response)
 		{
 			if(response.status.iStatus == 0)
 			{
 				com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData data = response.OptionROMData;
 				if(data != null)
 					handlePanelUpdateNIC(data);
 			}
 			else
 			{
 				MainEntryPoint.getService().warn("Unable to populate DCB data no data.", CallBackUtil.callBackTrace);
 				enablePanel(false);
 			}
 		}
 		public void onFailure(Throwable caught)
 		{
 			enablePanel(false);
 		}
     };
     
	//Update Vector and issue flash request.
	private void savejButton_actionPerformed() 
	{
	    // Each update call comes before "|| hasChanged", so every parameter line is written even
	    // after an earlier one has changed.
	    boolean hasChanged = false;
	    
	    //take copy in case of error
	    cloneVectors(m_lineVector, tmpLineVector);
	    
	    // The full parameter set is written only when DCBX is on and willing is off. In every
	    // other state, only the enable and willing lines are written, so the other lines keep
	    // their loaded values.
	    if(!willingEnableCheckBox.getValue() && dcbxEnableCheckBox.getValue())
	    {
			hasChanged = updateLineVector(tmpLineVector, CNA_DCBX_ENABLE) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_WILLING_ENABLE) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_PORT_PAUSE_TYPE) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_COS) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_COS_ISCSI) ||  hasChanged;
	
			hasChanged = updateLineVector(tmpLineVector, CNA_PRIORITY_TX_MODE) || hasChanged;
			
			// Group percentages and unused-bandwidth flags are written only in bandwidth mode,
			// index 0. Strict mode leaves those lines as they were loaded.
			if(priorityTXModeComboBox.getSelectedIndex() == 0)
			{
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
	    }
	    else
	    {
			hasChanged = updateLineVector(tmpLineVector, CNA_DCBX_ENABLE) || hasChanged;
			hasChanged = updateLineVector(tmpLineVector, CNA_WILLING_ENABLE) || hasChanged;
	    }

	    if(hasChanged)
	    {
			//make a byte[] and issue requests
			CNAMPIConfigFileToByte mpiConfigFileToByte = new CNAMPIConfigFileToByte(m_Adapter);
	
			boolean bAdapterTypeCheck = false;
	
			// Serialises the edited entries for this adapter's serial number. A null result means
			// the entries could not be packed, and the converter's error message explains why.
			byte[] rawMPIConfigTable = mpiConfigFileToByte.GetByteBuffer2(tmpLineVector,	m_Adapter.getSerialNumber(), bAdapterTypeCheck);
	
			// Returns before anything is sent or disabled. tmpLineVector keeps the attempted
			// edits, but m_lineVector is untouched.
			if (rawMPIConfigTable == null)
			{
				Window.alert(mpiConfigFileToByte.GetErrMsg());
				return;
			}
	
			mpiConfigFileToByte.DumpByteBuffer(rawMPIConfigTable, 0x1100);
	
			if(isFCoE)
			{
				OptionROMRequest optionROM = new OptionROMRequest();
	
				int iOffset = 0;
				OptionROMData optdata = optionROM.OptionROMData = new OptionROMData();
				// The request carries one 1024-byte block, copied from the start of the packed
				// table and tagged with the same per-port selector used when loading.
				optionROM.iSize = 1024;
				if ( m_Adapter.getRealPortNumber() == 1)
					optionROM.OptionROMData.iType = 0x76;
				else
					optionROM.OptionROMData.iType = 0x85;
				// With iBuffers at 1, the loop runs once and no further block is linked, so
				// optdata ends as null. A count of 2 would copy bytes 0 to 1023 and then 1024 to
				// 2047 into two chained blocks.
				int iBuffers = 1;
				for (int i = 0; i < iBuffers; ++i)
				{
					optdata.iSize = 1024;
					GeneralUtils.ArrayCopy(rawMPIConfigTable, iOffset, optdata.data, 0, 1024);
					iOffset += 1024;
					if (i + 1 != iBuffers)
					{
						optdata.next = new OptionROMData();
						if ( m_Adapter.getRealPortNumber() == 1)
							optdata.next.iType = 0x76;
						else
							optdata.next.iType = 0x85;
					}
					optdata = optdata.next;
				}
				optionROM.iAdapter = m_Adapter.getAdapterNumber();
				optionROM.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
	
				SetOptionROMExIssueRequestFCoE ir =  new SetOptionROMExIssueRequestFCoE(optionROM, callbackSetOptionROMExFCoE);
				// With no stored security context, the password dialog takes over sending the
				// request. Otherwise the stored context is attached and the request goes out at
				// once.
				if(m_Host.getSecurityContext() == null)
				{
					PasswordDialog passDlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
					passDlg.setGlassEnabled(true);
					passDlg.center();
				}
				else
				{
					optionROM.security = m_Host.getSecurityContext();
					MainEntryPoint.getService().warn("issuing Config Update request.", CallBackUtil.callBackTrace);
					ir.issueRequest();
				}
			}
			else
			{
				// Ethernet save path. It builds the same single-block request with Ethernet RPC
				// types and adds the interface name.
				com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest();
	
				int iOffset = 0;
				com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData optdata = optionROM.OptionROMData = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData();
				optionROM.iSize = 1024;
				if ( m_Adapter.getRealPortNumber() == 1)
					optionROM.OptionROMData.iType = 0x76;
				else
					optionROM.OptionROMData.iType = 0x85;
				int iBuffers = 1;
				for (int i = 0; i < iBuffers; ++i)
				{
					optdata.iSize = 1024;
					GeneralUtils.ArrayCopy(rawMPIConfigTable, iOffset, optdata.data, 0, 1024);
					iOffset += 1024;
					if (i + 1 != iBuffers)
					{
						optdata.next = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData();
						if ( m_Adapter.getRealPortNumber() == 1)
							optdata.next.iType = 0x76;
						else
							optdata.next.iType = 0x85;
					}
					optdata = optdata.next;
				}
				optionROM.iAdapter = m_Adapter.getAdapterNumber();
				optionROM.iSequenceNumber = ((EthernetAdapter)m_Adapter).getFlashSequenceNumber();
				optionROM.acGuid = ((EthernetAdapter)m_Adapter).getPortParameters().acIFName;
	
				SetOptionROMExIssueRequestNIC ir =  new SetOptionROMExIssueRequestNIC(optionROM, callbackSetOptionROMExNIC);
				if(m_Host.getEthernetSecurityContext() == null)
				{
					EthernetPasswordDialog passDlg = new EthernetPasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, optionROM.security, false);
					passDlg.setGlassEnabled(true);
					passDlg.center();
				}
				else
				{
					optionROM.security = m_Host.getEthernetSecurityContext();
					MainEntryPoint.getService().warn("issuing Config Update request.", CallBackUtil.callBackTrace);
					ir.issueRequest();
				}
			}
			// The panel is disabled after the request has been sent or the dialog opened. The set
			// callbacks, or the wrapper's cleanUp, enable it again.
			MainEntryPoint.getService().warn("disabling panel.", CallBackUtil.callBackTrace);					
			enablePanel(false);
	    }
	    else
	    	Window.alert("There are no changes to Save");
	    		
	}
	
	/**
	 * Status 0 stores the new flash sequence number, promotes the edited copy to m_lineVector and
	 * hides the save reminder. Status -3 clears the stored security context, so the next save asks
	 * for a password again. Status -2 fetches a fresh sequence number for the next attempt. Every
	 * outcome ends by re-applying the DCBX and willing rule to the controls.
	 */
	final AsyncCallback<FlashSequence> callbackSetOptionROMExFCoE = new AsyncCallback<FlashSequence>()
	{
		public void onSuccess(FlashSequence result)
		{
			FlashSequence fSequence = result;
			
			if(fSequence != null)
			{
				if(fSequence.status.iStatus == 0)
				{
					((FibreAdapter)m_Adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
					//update vector
					cloneVectors(tmpLineVector, m_lineVector);
					
					Window.alert("DCBX settings saved successfully.");
					warningPanel.setVisible(false);
				}
				else if(fSequence.status.iStatus == -3)
				{
					//Invalid password.
					m_Host.setSecurityContext(null);
					Window.alert("Save DCBX settings failed. Invalid password.");
				}
				else if(fSequence.status.iStatus == -2)
				{
					//Invalid flash sequence number.
					Window.alert("Save DCBX settings failed. Invalid sequence.");
					// Refreshes the adapter's flash sequence number so that the user's next save
					// can carry a current one.
					MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(), new Integer(m_Adapter.getAdapterNumber()), ((FibreAdapter)m_Adapter).callbackGetFlashSequence);
				}
				else
					Window.alert("Save DCBX settings failed.");
			}
			else
			{
				//Failed
				Window.alert("Save DCBX settings failed.");
				MainEntryPoint.getService().warn("Com request 68 Failed with no data returned.", CallBackUtil.callBackTrace);
			}
			enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
		}
		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("onFailure SetOptionROM IssueRequest failed:  " + caught.getMessage() + ".", CallBackUtil.callBackTrace);
			Window.alert(HBAConstants.getString("Unable_to_update"));
			enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
		}
	};	
	/**
	 * Ethernet counterpart of callbackSetOptionROMExFCoE. The statuses are handled the same way,
	 * but the Ethernet security context and sequence number are updated.
	 */
	final AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence> callbackSetOptionROMExNIC = new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence>()
	{
		public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence result)
		{
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence fSequence = result;
			
			if(fSequence != null)
			{
				if(fSequence.status.iStatus == 0)
				{
					((EthernetAdapter)m_Adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);
					//update vector
					cloneVectors(tmpLineVector, m_lineVector);
					
					Window.alert("DCBX settings saved successfully.");
					warningPanel.setVisible(false);
				}
				else if(fSequence.status.iStatus == -3)
				{
					//Invalid password.
					m_Host.setEthernetSecurityContext(null);
					Window.alert("Save DCBX settings failed. Invalid password.");
				}
				else if(fSequence.status.iStatus == -2)
				{
					//Invalid flash sequence number.
					Window.alert("Save DCBX settings failed. Invalid sequence.");
					MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(), new Integer(m_Adapter.getAdapterNumber()), ((EthernetAdapter)m_Adapter).callbackGetFlashSequence);
				}
				else
					Window.alert("Save DCBX settings failed.");
			}
			else
			{
				//Failed
				Window.alert("Save DCBX settings failed.");
				MainEntryPoint.getService().warn("Com request 25 Failed with no data returned.", CallBackUtil.callBackTrace);
			}
			enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
		}
		public void onFailure(Throwable caught)
		{
			MainEntryPoint.getService().warn("onFailure SetOptionROM IssueRequest failed:  " + caught.getMessage() + ".", CallBackUtil.callBackTrace);
			Window.alert(HBAConstants.getString("Unable_to_update"));
			enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
		}
	};	
	
    /**
     * Writes the widget value for paramString into the matching entries for this port. It returns
     * the changed flag produced by valAndSetLineSuffix. Single-line parameters return after their
     * first matching line. The priority parameters visit all matching lines and OR the flags
     * together, and the result is false if no line matches.
     */
    public boolean updateLineVector(Vector lineVectorClone, String paramString)
    {
		// handle parameters that are set.
    	int portNumber = m_Adapter.getRealPortNumber();
		boolean hasChanged = false;
		
		for (int index = 0; index < lineVectorClone.size(); index++)
		{
			try
			{		
				CNAMPIConfigDatFileEntry line = (CNAMPIConfigDatFileEntry)lineVectorClone.elementAt(index);
				
				String prefixString = line.m_linePrefixString;
					
				if(prefixString.indexOf(paramString) != -1)
				{
					int portNumberFromVector = checkPortNumber(lineVectorClone, index);
					
					if(portNumberFromVector == -1)
					{
						MainEntryPoint.getService().warn("setPanelElement: Invalid port number.", CallBackUtil.callBackTrace);
					}
					
					// make sure the correct port number is set.
					if(portNumberFromVector == portNumber)
					{
						// Unlike setPanelElement, which uses indexOf on paramString, the parameter
						// is chosen here by case-insensitive equality. For priority parameters,
						// the line is chosen by a prefix containing the name followed by a space
						// and the priority digit.
						if(paramString.equalsIgnoreCase(CNA_DCBX_ENABLE))
						{
							if(dcbxEnableCheckBox.getValue())
								hasChanged = line.valAndSetLineSuffix("1");
							else
								hasChanged = line.valAndSetLineSuffix("0");
						}
						else if(paramString.equalsIgnoreCase(CNA_WILLING_ENABLE))
						{
							if(willingEnableCheckBox.getValue())
								hasChanged = line.valAndSetLineSuffix("1");												
							else
								hasChanged = line.valAndSetLineSuffix("0");												
						}									
						else if(paramString.equalsIgnoreCase(CNA_PORT_PAUSE_TYPE))
						{
							int paramValue = pauseTypejComboBox.getSelectedIndex();
							paramValue = PauseTypeMapper.getLocationValue(paramValue);
							hasChanged = line.valAndSetLineSuffix(Integer.toString(paramValue));
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && prefixString.indexOf(CNA_PRIORITY_COS + " 0") != -1)
						{
							// Exactly one of the eight priority lines is set to "1": the one whose
							// digit equals the spinner text. For spinner text "3", "Fcoe Enable
							// Pri 3" gets 1 and the other seven get 0. Text outside 0 to 7 sets
							// all eight lines to 0.
							if(fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && prefixString.indexOf(CNA_PRIORITY_COS + " 1") != -1)
						{
							if(fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && prefixString.indexOf(CNA_PRIORITY_COS + " 2") != -1)
						{
							if(fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && prefixString.indexOf(CNA_PRIORITY_COS + " 3") != -1)
						{
							if(fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && prefixString.indexOf(CNA_PRIORITY_COS + " 4") != -1)
						{
							if(fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && prefixString.indexOf(CNA_PRIORITY_COS + " 5") != -1)
						{
							if(fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && prefixString.indexOf(CNA_PRIORITY_COS + " 6") != -1)
						{
							if(fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if (paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && prefixString.indexOf(CNA_PRIORITY_COS + " 7") != -1)
						{
							if(fcoeCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) && prefixString.indexOf(CNA_PRIORITY_COS_ISCSI + " 0") != -1)
						{
							if(iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("0"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) && prefixString.indexOf(CNA_PRIORITY_COS_ISCSI + " 1") != -1)
						{
							if(iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("1"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) && prefixString.indexOf(CNA_PRIORITY_COS_ISCSI + " 2") != -1)
						{
							if(iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("2"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) && prefixString.indexOf(CNA_PRIORITY_COS_ISCSI + " 3") != -1)
						{
							if(iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("3"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) && prefixString.indexOf(CNA_PRIORITY_COS_ISCSI + " 4") != -1)
						{
							if(iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("4"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) && prefixString.indexOf(CNA_PRIORITY_COS_ISCSI + " 5") != -1)
						{
							if(iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("5"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) && prefixString.indexOf(CNA_PRIORITY_COS_ISCSI + " 6") != -1)
						{
							if(iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("6"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI) && prefixString.indexOf(CNA_PRIORITY_COS_ISCSI + " 7") != -1)
						{
							if(iscsiCOSjTextField.getTextBox().getText().trim().equalsIgnoreCase("7"))
								hasChanged = line.valAndSetLineSuffix("1") || hasChanged;
							else
								hasChanged = line.valAndSetLineSuffix("0") || hasChanged;											
						}
						
						else if(paramString.equalsIgnoreCase(CNA_PRIORITY_TX_MODE))
						{
							// The list index is stored as is, so 0 writes "0" for bandwidth mode
							// and 1 writes "1" for strict.
							hasChanged = line.valAndSetLineSuffix(Integer.toString(priorityTXModeComboBox.getSelectedIndex()));	
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_1))
						{
							QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_1);
							int iSANBW = (int)sliderPanel.getCurrentValue();							
							// The slider value is cut to an int and written as uppercase
							// hexadecimal, so 37.9 becomes 37 and is stored as "25", while 75
							// becomes "4B". setPanelElement reads it back with radix 16.
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iSANBW).toUpperCase());						
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_0))
						{
							QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_0);
							int iNicBW = (int)sliderPanel.getCurrentValue();	
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());						
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_2))
						{
							QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_2);
							int iNicBW = (int)sliderPanel.getCurrentValue();	
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());						
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_3))
						{
							QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_3);
							int iNicBW = (int)sliderPanel.getCurrentValue();	
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_4))
						{
							QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_4);
							int iNicBW = (int)sliderPanel.getCurrentValue();	
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());						
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_5))
						{
							QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_5);
							int iNicBW = (int)sliderPanel.getCurrentValue();	
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());						
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_6))
						{
							QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_6);
							int iNicBW = (int)sliderPanel.getCurrentValue();	
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());						
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_BANDWIDTH_PERCENT_7))
						{
							QSliderV2 sliderPanel = prioGrpSilders.get(CNA_SAN_BANDWIDTH_PERCENT_7);
							int iNicBW = (int)sliderPanel.getCurrentValue();	
							hasChanged = line.valAndSetLineSuffix(Integer.toHexString(iNicBW).toUpperCase());						
						}
						else if(paramString.equalsIgnoreCase(CNA_SAN_UNUSED_BW_TO_LAN))
						{
							// Checkbox flags are written as "1" or "0", the same encoding
							// setPanelElement accepts.
							if(sanUnusedBWToLANCheckBox.getValue())
								hasChanged = line.valAndSetLineSuffix("1");
							else
								hasChanged = line.valAndSetLineSuffix("0");
						}										
						else if(paramString.equalsIgnoreCase(CNA_LAN_UNUSED_BW_TO_SAN))
						{
							if(lanUnusedBWToSANCheckBox.getValue())
								hasChanged = line.valAndSetLineSuffix("1");
							else
								hasChanged = line.valAndSetLineSuffix("0");											
						}	
						// priority parameters span one line per priority, the rest a single line
						if(!paramString.equalsIgnoreCase(CNA_PRIORITY_COS) && !paramString.equalsIgnoreCase(CNA_PRIORITY_COS_ISCSI))
						{
							return hasChanged;
						}									
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}	
		return hasChanged;
    }

    /**
     * Discards unsaved widget edits by hiding the reminder and reloading the table from the
     * adapter, using the same request as the first load.
     */
    private void resetjButton_actionPerformed()
	{
    	warningPanel.setVisible(false);
		if(isFCoE)
			retrieveDCBXConfigFCoE();
		else
			retrieveDCBXConfigNIC();
	}

    /**
     * Bandwidth mode shows the sliders and unlocks the unused-bandwidth flags. Strict mode hides
     * the sliders, locks the flags and shows the value label.
     */
    private void priorityTXModeComboBox_actionPerformed()
	{ 
		if(priorityTXModeComboBox.getSelectedIndex() == 0)
		{
			setSliderControls(true, true);
			sanBWPercentjValueLabel.setVisible(false);
			sanUnusedBWToLANCheckBox.setEnabled(true);
			lanUnusedBWToSANCheckBox.setEnabled(true);
		}
		else
		{
			setSliderControls(false, false);
			sanUnusedBWToLANCheckBox.setEnabled(false);
			lanUnusedBWToSANCheckBox.setEnabled(false);
			sanBWPercentjValueLabel.setVisible(true);
		} 
	}

    /**
     * The settings controls are editable only while DCBX is on and willing is off.
     */
    void willingEnableCheckBox_actionPerformed() 
	{ 
		enablePanelControls(!willingEnableCheckBox.getValue() && dcbxEnableCheckBox.getValue());
	}

	/**
	 * Also enables the willing checkbox only while DCBX is on, as setPanelElement does when it
	 * loads the enable line.
	 */
	void dcbxEnableCheckBox_actionPerformed() 
	{
		enablePanelControls(dcbxEnableCheckBox.getValue() && !willingEnableCheckBox.getValue());
		willingEnableCheckBox.setEnabled(dcbxEnableCheckBox.getValue());
	}

	/**
	 * Returns 1 for real port 1 and 2 for any other port. The vector and the index are not
	 * consulted.
	 */
	private int checkPortNumber(Vector lineVector, int lineIndex)
	{
		int portNumber;
		
		if(m_Adapter.getRealPortNumber() == 1)
			portNumber = 1;
		else
			portNumber = 2;
			
		return portNumber;
	}

	/**
	 * Releases the host and adapter references before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable
	{
		m_Host = null;
		m_Adapter = null;
		super.finalize();
	}
	
	/**
	 * Clears dest and fills it with deep copies, so later edits to dest never reach src's entries.
	 * src and dest must be different vectors, because clearing dest first would otherwise empty
	 * src too.
	 */
	private void cloneVectors(Vector<CNAMPIConfigDatFileEntry> src, Vector<CNAMPIConfigDatFileEntry> dest)
	{
		dest.clear();
		for(int i = 0; i < src.size(); ++i)
			dest.add(src.get(i).deepCopy());
	}
	
	
    /**
     * Refreshes the header alias only for an Ethernet adapter whose number equals iAdapter.
     */
    public void updateAlias(int iAdapter)
    {
        if (m_Adapter.isEthernetAdapter() && m_Adapter.getAdapterNumber() == iAdapter)
        {
            m_HeaderPanel.setPortAlias(((EthernetAdapter) m_Adapter).getPortAlias());
        }
    }
    
    public int getAdapterNumber()
    {
        return m_Adapter.getAdapterNumber();
    }

    /**
     * Turns all settings controls and the slider bars on or off together. Save and Reset are set
     * twice, and the second setting wins: they stay enabled in read-only mode even when the rest
     * is disabled.
     */
    private void enablePanel(boolean enable)
    {
		m_SavejButton.setEnabled(enable);
		m_ResetjButton.setEnabled(enable);
		pauseTypejComboBox.setEnabled(enable);
		fcoeCOSjTextField.setEnabled(enable);
		iscsiCOSjTextField.setEnabled(enable);
		priorityTXModeComboBox.setEnabled(enable);
		setSliderControls(enable, enable);
		sanBWPercentjValueLabel.setVisible(!enable);
		sanUnusedBWToLANCheckBox.setEnabled(enable);
		lanUnusedBWToSANCheckBox.setEnabled(enable);
		m_SavejButton.setEnabled(enable || bReadOnly);
		m_ResetjButton.setEnabled(enable || bReadOnly);
      }

    /**
     * Unlike enablePanel, this always leaves Save and Reset enabled. It then lets
     * enableBWPanelControls override slider and flag state according to the transmit mode.
     */
    private void enablePanelControls(boolean enable)
     {
		pauseTypejComboBox.setEnabled(enable);
		fcoeCOSjTextField.setEnabled(enable);
		iscsiCOSjTextField.setEnabled(enable);
		priorityTXModeComboBox.setEnabled(enable);
		setSliderControls(enable, enable);
		sanBWPercentjValueLabel.setVisible(!enable);
		sanUnusedBWToLANCheckBox.setEnabled(enable);
		lanUnusedBWToSANCheckBox.setEnabled(enable);

		m_SavejButton.setEnabled(true);
		m_ResetjButton.setEnabled(true);

		enableBWPanelControls();
	}

    /**
     * Bandwidth mode with DCBX on and willing off shows the sliders, and strict mode hides them.
     * Bandwidth mode with DCBX off or willing on keeps what enablePanelControls just set. The
     * button reads View while willing is on and Configure otherwise.
     */
    private void enableBWPanelControls()
    {
       	boolean bIsDCBXSelected = dcbxEnableCheckBox.getValue();
       	boolean bIsWillingSelected = willingEnableCheckBox.getValue();

       	int paramValue = priorityTXModeComboBox.getSelectedIndex();

    	if(paramValue == 0 && bIsDCBXSelected && !bIsWillingSelected)
		{
    		setSliderControls(true, true);
			sanBWPercentjValueLabel.setVisible(false);
			sanUnusedBWToLANCheckBox.setEnabled(true);
			lanUnusedBWToSANCheckBox.setEnabled(true);
		}
    	else if(paramValue == 1)
		{
			setSliderControls(false, false);
			sanBWPercentjValueLabel.setVisible(true);
			sanUnusedBWToLANCheckBox.setEnabled(false);
			lanUnusedBWToSANCheckBox.setEnabled(false);
    	}

    	if(bIsWillingSelected)
    	{
    		m_BWConfigButton.setText("View");
    	}
        else
		{
        	m_BWConfigButton.setText("Configure");
		}

    }
    
    /**
     * Sets every slider bar's visibility from isVisible, looking up each slider by its own key.
     */
    private void setSliderControls(boolean isVisible, boolean isEnabled)
    {
		for(Iterator<String> itr = prioGrpSilders.keySet().iterator(); itr.hasNext();)
		{
			String key = itr.next();
			
			if(prioGrpSilders.containsKey(key))
			{
				QSliderV2 slider = prioGrpSilders.get(key);
				slider.getSlider().setVisible(isVisible);
			}
		}
    }
    
    /**
     * Keeps the eight group percentages at or under 100 after one slider moves, by taking the
     * excess from the others and never from changedSlider. Each pass over the map lowers one
     * slider at a time by a share of the remaining excess, floored at 0, and recounts after every
     * step.
     */
    public void adjustSliders(QSliderV2 changedSlider)
    {
        synchronized(lock)
        {
        	int iTotal = 0;
        	int iRemainingTotal = 0;
        	int iSliders = 0;
	        for(Iterator<String> sliderItr = prioGrpSilders.keySet().iterator(); sliderItr.hasNext();)
	        {
	        	String key = sliderItr.next();
	        	QSliderV2 nextSlider = prioGrpSilders.get(key);
	        	iSliders++;
	        	iTotal += nextSlider.getCurrentValue();
	        	
	        	if(changedSlider != null && !changedSlider.equals(nextSlider))
	        		iRemainingTotal += nextSlider.getCurrentValue();
	        }
	        int iAmount = 0;
	        // The first step spreads the excess over the other sliders. A total of 120 across
	        // eight sliders gives 20 / 7 = 2.
	        if(iTotal > 100)
	        {
	        	int iLeft = iTotal - 100;
	        	iAmount = iLeft / (iSliders - 1);
	        }  
	        
	        int iPass = 0;
	    	int iSkipLoop = 0;
	        while(iTotal > 100)
	        {
		        for(Iterator<String> itr = prioGrpSilders.keySet().iterator(); itr.hasNext();)
		        {
		        	QSliderV2 nextSlider = prioGrpSilders.get(itr.next());
		        	if(!nextSlider.equals(changedSlider))
		        	{
		              	int iValue = (int)nextSlider.getCurrentValue();
		              	
		              	// The value returned here replaces iAmount, and it is the amount both
		              	// subtracted now and passed in for the next slider.
		              	iAmount = proportionalDecrease(iValue, iRemainingTotal, iAmount);
		               	
		               	// A slider smaller than the step drops to 0 rather than going negative.
		               	if(iValue >= iAmount)
		               		nextSlider.setCurrentValue(iValue - iAmount);
		               	else
		               		nextSlider.setCurrentValue(0.0);
		        	}
		        	// Totals are recounted after each slider so that the loop stops the moment the
		        	// sum reaches 100 or less.
		        	iTotal = 0;
		        	iRemainingTotal = 0;
		        	iSliders = 0;
				        for(Iterator<String> checkItr = prioGrpSilders.keySet().iterator(); checkItr.hasNext();)
				        {
				        	nextSlider = prioGrpSilders.get(checkItr.next());
				        	iSliders++;
				        	iTotal += nextSlider.getCurrentValue();
				        	
				        	if(changedSlider != null && !changedSlider.equals(nextSlider))
				        		iRemainingTotal += nextSlider.getCurrentValue();
				        }		        		            	
				        	if(!(iTotal > 100))
				        		break;
				        	
		        	int iLeft = iTotal - 100;
	               	// Guards the division when the map holds one slider or none.
	               	int iDen = iSliders - 1;
	               	if(iDen <= 0)
	               		iDen = 1;
	               	iAmount = iLeft / iDen;
	               	
	               	// A step of at least 1 ensures that each pass still lowers something when the
	               	// excess is smaller than the slider count.
	               	if(iAmount == 0) 
	               		iAmount++;
		        }
		        // iSkipLoop rises once every six passes, and the loop gives up when it passes 8.
		        // That caps the work at 54 passes, even if the total is still above 100.
		        iPass++;
		        if(iPass > 5)
		        {
		        	iPass = 0;
		        	iSkipLoop++;
		        }
		        if(iSkipLoop > 8)
		        	break;
	        }
        }
    }
    
    /**
     * Returns the share of iAmount owed by a slider holding iValue out of iTotal, with a minimum
     * of 1. For example, 40 of 80 with amount 10 gives 5, and 3 of 80 with amount 10 gives 0,
     * which is raised to 1. When iTotal is 0, the whole amount is returned.
     */
    public int proportionalDecrease(int iValue, int iTotal, int iAmount)
    {
    	int iNewValue = 0;
    	
		if(iTotal == 0)
		{
			iNewValue = iAmount;
			return iNewValue;
		}
    	iNewValue = ((iValue * iAmount) / iTotal);                  
		if(iNewValue == 0)
		  iNewValue++;
           
    	return iNewValue;
    }


    /**
     * Rebalances the sliders and then shows the reminder, since slider moves are not written to
     * the table until Save is pressed.
     */
    public void handleChange(QSliderV2 slider)
    {
    	adjustSliders(slider);
    	warningPanel.setVisible(true);        	
    }
    
    /**
     * Dialog holding the transmit-mode list, the slider rows and a Close button. Close only hides
     * the dialog, so the slider values stay in place for Save.
     */
    public class BandwidthConfigurationDialogBox extends DialogBox
    {
        public BandwidthConfigurationDialogBox(VerticalPanel vp)
        {
            // Set the dialog box's caption.
            setText("Bandwidth Configuration");

            // Enable animation.
            setAnimationEnabled(true);

            VerticalPanel mainPanel = new VerticalPanel();
            mainPanel.setSize("600px", "400px");

    		HorizontalPanel hp3 = new HorizontalPanel();
    		hp3.setWidth("100%");

    		hp3.add(priorityTXModejLabel);
    		hp3.add(priorityTXModeComboBox);
    		hp3.setCellWidth(priorityTXModejLabel, "25%");
    		hp3.setCellWidth(priorityTXModeComboBox, "75%");
                                                                                                                           
    		HorizontalPanel buttonPanel = new HorizontalPanel();
    		buttonPanel.setWidth("100%");
    		
    		SANsurferButton cancelButton = new SANsurferButton();
    		cancelButton.setText("Close");
    	    buttonPanel.add(cancelButton);
    	    buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
    	    
    		cancelButton.addClickHandler(new ClickHandler()
    		{
    			public void onClick(ClickEvent event)
    			{
    				hide();
    			}
    		});

    		mainPanel.add(hp3);
    		mainPanel.add(vp);
    		mainPanel.add(buttonPanel);
    		
    		// This sets the spacing of the enclosing tab panel, not of the dialog.
    		HildaCNADCBXParametersTabPanel.this.setSpacing(8);
    		add(mainPanel);
        }
    }
    /**
     * Slider labels show the value cut to a whole number, so 37.8 displays as 37.
     */
    public class ETSBWLabelFormatter implements SliderBar.LabelFormatter 
    {
          /**
           * Defines how to create the labels that are put at the end points of the slider.
           * @param bar The slider for which this label will be displayed
           * @param value The value of the label, which is a % between the min-slider value and the max-slider value.
           * @return The label as a string
           */
          public String formatLabel(SliderBar bar, double value) 
          {
        	  return String.valueOf((int)value);
          }
    }
	//ets parameters tabbed panels
	public class ETSParamsTableModel
	{  
		/**
		 * Name/value model for the read-only ETS table. Row n reads slot n of the array handed
		 * over through setETS, which callBackDat fills before updateTable runs.
		 */
		private String[] m_ETSList = null;
		
		/**
		 * This order must stay in step with the etsValues slots: transmit mode, groups 0 to 7,
		 * then the two unused-bandwidth flags.
		 */
		private String[] rowNames = {HBAConstants.getString("CNA_Priority_TX_Mode"),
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
	
		private String[] columnNames = {HBAConstants.getString("Name"), 
										HBAConstants.getString("Value")};

		private Class[] columnClasses = {String.class, String.class};		
	
	    public void setETS(String[] values)
		{
			m_ETSList = values;
		}
	
		public int getColumnCount()
		{
			return columnNames.length;
		}
	
		public int getRowCount()
		{
			return rowNames.length; 
		}
	
		public String getColumnName(int col)
		{
			return columnNames[col];
		}
		
		public Class getColumnClass(int col)
		{
			return columnClasses[col];
		}
	
		/**
		 * Column 0 gives the row name and column 1 gives the stored text. Any other column returns
		 * null, and updateTable then skips that cell.
		 */
		public Object getValueAt(int row, int col)
		{
			switch (col)
			{
				case 0:
					return rowNames[row];
				case 1: 
				{
					// The transmit-mode row turns "0" into the bandwidth label and any other
					// number into the strict label. A null slot yields null.
					if(row == 0)
					{
						String ValueString = null;
					
						if(m_ETSList[row] != null)
						{
							if((new Integer(m_ETSList[row])).intValue() == 0)
							{
								ValueString = HBAConstants.getString("CNA_Bandwidth");
							}
							else
							{
								ValueString = HBAConstants.getString("CNA_Strict");
							}
						}
						return ValueString;
					}
					else
						return m_ETSList[row];  
				}
				default:
					return null;
			}
		}
	}

}
