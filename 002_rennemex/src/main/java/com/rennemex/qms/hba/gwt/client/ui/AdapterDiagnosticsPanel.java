package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.DiagnosticUtil;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class AdapterDiagnosticsPanel extends VerticalPanel implements ConnectionListener {

	// Modes - one panel to support different functions.
	public static final int NON_TEST_MODE = -1;
	public static final int LOOP_TEST_MODE = 0;
	public static final int READ_WRITE_TEST_MODE = 1;
	public static final int PING_TEST_MODE = 2;
	public static final String MAX_TEST_CHUNK = "65535";
	public static final String MAX_TEST_CHUNK_MAX = "1048575";
	public static final String MIN_TEST_CHUNK = "1";
	private short[] m_testDataPattern = new short[8];
	private int numOfTest;
	private int testIncr;
	private boolean testContinuous;
	private boolean stopOnError;
	private boolean loopOnError;

	private boolean isRandom = false;
	private String loopBackType;

	private Adapter m_Adapter;
	private Host m_Host;
	SANsurferButton m_LoopBackjButton = new SANsurferButton();
	SANsurferButton m_ReadWritejButton = new SANsurferButton();
	SANsurferButton m_PingjButton = new SANsurferButton();
	SANsurferStaticLabel m_DataPatternLabel = new SANsurferStaticLabel();
	ListBoxGWT m_DataPatternListBox = new ListBoxGWT();
	SANsurferStaticLabel m_NumOfTestLabel = new SANsurferStaticLabel();
	QValueSpinner m_NumOfTestValueSpinner = new QValueSpinner(
			1L, 1, 65535);
	HorizontalPanel m_HorizPanel1 = new HorizontalPanel();
	SANsurferStaticLabel m_CustomPatternLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel m_TestIncrLabel = new SANsurferStaticLabel();
	QValueSpinner m_TestIncrValueSpinner = new QValueSpinner(
			1L, 1, 65535);
	HorizontalPanel m_HorizPanel2 = new HorizontalPanel();
	HexPanel m_HexPanel = new HexPanel();
	SANsurferStaticLabel m_OnErrorLabel = new SANsurferStaticLabel();
	ListBoxGWT m_OnErrorListBox = new ListBoxGWT();
	SANsurferStaticLabel m_DataSizeLabel = new SANsurferStaticLabel();
	public ListBoxGWT m_DataSizeListBox = new ListBoxGWT();
	SansurferCheckBox m_TestContinuousjCheckBox = new SansurferCheckBox();
	SANsurferStaticLabel m_TestConfigurationLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel m_TestResultLabel = new SANsurferStaticLabel();
	ScrollPanel m_TestResultjScrollPane = new ScrollPanel();
	DiagnosticTable m_LoopbackTable = new DiagnosticTable();
	DiagnosticTable m_ReadWriteBufferTable = new DiagnosticTable();
	LoopbackTestResult m_LoopbackTestResult;
	ReadWriteBufferTestResult m_ReadWriteBufferTestResult;
	private AdapterInfoTopPanel m_HeaderPanel = null;
	private int m_TestMode = NON_TEST_MODE;
	DiagnosticsInProgressDialog m_Confirm;

	// COMMON
	private int HEIGHT_TEXT_BOX = 20;
	public int m_DataSize = 8;
	// GENERAL
	private ConnectionManager m_Connections = ConnectionManager.instance();
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs
			.instance();
	String node_option_linux_diag_max_iter = "false";
	String node_option_linux_diag_max_size = "false";
	String node_fcoe_loopback = "false";
	String node_fcoe_p3p_loopback = "false";
	String node_menlo_loopback = "false";
	String node_fcoe_echo = "false";

	AutomationTestDriver testDriver = AutomationTestDriver.get();

	public AdapterDiagnosticsPanel(final FibreAdapter portAdapter) {
		m_Adapter = portAdapter;
		m_Host = portAdapter.getHost();
		getProperties();
	}

	@Override
	protected void finalize() throws Throwable {
		m_testDataPattern = null;
		m_Adapter = null;
		m_Host = null;
		m_LoopBackjButton = null;
		m_ReadWritejButton = null;
		m_PingjButton = null;
		m_DataPatternLabel = null;
		m_CustomPatternLabel = null;
		m_NumOfTestLabel = null;
		m_TestContinuousjCheckBox = null;
		m_DataPatternListBox = null;
		m_DataSizeLabel = null;
		m_DataSizeListBox = null;
		m_OnErrorLabel = null;
		m_OnErrorListBox = null;
		m_TestResultjScrollPane = null;
		m_LoopbackTable = null;
		m_ReadWriteBufferTable = null;
		m_HexPanel = null;
		m_LoopbackTestResult = null;
		m_ReadWriteBufferTestResult = null;
		m_HeaderPanel = null;
		m_Confirm = null;
		m_TestIncrLabel = null;
		super.finalize();
	}

	final AsyncCallback callBackTrace = new AsyncCallback() {

		@Override
		public void onSuccess(final Object result) {

		}

		@Override
		public void onFailure(final Throwable caught) {
			caught.printStackTrace();
		}

	}; // AsyncCallback

	final AsyncCallback callBackSetProperty = new AsyncCallback() {

		@Override
		public void onSuccess(final Object result) {

		}

		@Override
		public void onFailure(final Throwable caught) {
			caught.printStackTrace();
		}

	}; // AsyncCallback

	final AsyncCallback callBackGetProperty_node_fcoe_echo = new AsyncCallback() {

		@Override
		public void onSuccess(final Object result) {
			node_fcoe_echo = (String) result;
			try {
				jbInit();
			} catch (final Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void onFailure(final Throwable caught) {
			caught.printStackTrace();
		}

	}; // AsyncCallback

	final AsyncCallback callBackGetProperty_node_menlo_loopback = new AsyncCallback() {

		@Override
		public void onSuccess(final Object result) {
			node_menlo_loopback = (String) result;
			MainEntryPoint.getService().getProperty(
					HBAConstants.getString("node_fcoe_echo"),
					HBAConstants.getString("false"),
					callBackGetProperty_node_fcoe_echo);
		}

		@Override
		public void onFailure(final Throwable caught) {
			caught.printStackTrace();
		}

	}; // AsyncCallback

	final AsyncCallback callBackGetProperty_node_fcoe_loopback = new AsyncCallback() {

		@Override
		public void onSuccess(final Object result) {
			node_fcoe_loopback = (String) result;
			MainEntryPoint.getService().getProperty(
					HBAConstants.getString("node_fcoe_p3p_loopback"),
					HBAConstants.getString("false"),
					callBackGetProperty_node_fcoe_p3p_loopback);
		}

		@Override
		public void onFailure(final Throwable caught) {
			caught.printStackTrace();
		}

	}; // AsyncCallback

	final AsyncCallback callBackGetProperty_node_fcoe_p3p_loopback = new AsyncCallback() {

		@Override
		public void onSuccess(final Object result) {
			node_fcoe_p3p_loopback = (String) result;
			MainEntryPoint.getService().getProperty(
					HBAConstants.getString("node_menlo_loopback"),
					HBAConstants.getString("false"),
					callBackGetProperty_node_menlo_loopback);
		}

		@Override
		public void onFailure(final Throwable caught) {
			caught.printStackTrace();
		}

	}; // AsyncCallback

	final AsyncCallback callBackGetProperty_node_option_linux_diag_max_size = new AsyncCallback() {

		@Override
		public void onSuccess(final Object result) {
			node_option_linux_diag_max_size = (String) result;
			MainEntryPoint.getService().getProperty(
					HBAConstants.getString("node_fcoe_loopback"),
					HBAConstants.getString("false"),
					callBackGetProperty_node_fcoe_loopback);
		}

		@Override
		public void onFailure(final Throwable caught) {
			caught.printStackTrace();
		}

	}; // AsyncCallback

	final AsyncCallback callBackGetProperty_node_option_linux_diag_max_iter = new AsyncCallback() {

		@Override
		public void onSuccess(final Object result) {
			node_option_linux_diag_max_iter = (String) result;
			MainEntryPoint.getService().getProperty(
					HBAConstants.getString("node_option_linux_diag_max_size"),
					HBAConstants.getString("false"),
					callBackGetProperty_node_option_linux_diag_max_size);
		}

		@Override
		public void onFailure(final Throwable caught) {
			caught.printStackTrace();
		}

	}; // AsyncCallback

	public void getProperties() {
		MainEntryPoint.getService().getProperty(
				HBAConstants.getString("node_option_linux_diag_max_iter"),
				HBAConstants.getString("false"),
				callBackGetProperty_node_option_linux_diag_max_iter);
	}

	// Component initialization
	private void jbInit() {

		m_Connections.addConnectionListener(this);
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.setSize("98%", "98%");
		mainPanel.setSpacing(8);
		String adapterName = m_Adapter.getAdapterNameString();
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
				.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
						m_Adapter.getSubSystemVendorID());
		if (((adapterName.indexOf("2100")) > -1)
				|| ((adapterSubSystemID != null && (adapterSubSystemID
						.isSchultzFcOEHBA() || adapterSubSystemID
						.isP3PFcOEHBA())) && node_fcoe_loopback
						.equalsIgnoreCase(HBAConstants.getString("false")))
				|| ((adapterSubSystemID != null
						&& adapterSubSystemID.isP3PFcOEHBA()) && node_fcoe_p3p_loopback
						.equalsIgnoreCase(HBAConstants.getString("false")))
				|| ((SupportedVersions.isLinuxSysfsDriverVersion(m_Host,
						m_Adapter))
						&& !(SupportedVersions.isLinuxVMWareOnlyDriverVersion(
								m_Host.isLinuxHost(),
								m_Adapter.getDeviceDriverVersion()))
						&& !(SupportedVersions
								.isImprovedInboxPhase2DriverVersion(
										m_Host.isLinuxHost(),
										m_Adapter.getDeviceDriverVersion())) && !(SupportedVersions
						.isLinuxIOCTLModuleOnlyDriverVersion(m_Host
								.isLinuxHost(), m_Adapter
								.getDeviceDriverVersion())))
				|| ((adapterSubSystemID != null
						&& adapterSubSystemID.isFcOEHBA() && node_menlo_loopback
						.equalsIgnoreCase(HBAConstants.getString("false"))))
				|| (adapterSubSystemID == null // UNKNOWN ADAPTER FOR FW FILE
						|| !adapterSubSystemID.isEnabled()
						|| (adapterSubSystemID.isP3PFcOEHBA() && (!SupportedVersions.isP3PLBSupported(m_Adapter.getFirmwareVersion()) || adapterSubSystemID.isDellNeelixCard())))) {
			m_LoopBackjButton.setEnabled(false);
		}
		// Disable read-write and ping test for virtual adapters on Windows
		if ((m_Host.isWindowsHost() && (((FibreAdapter) m_Adapter)
				.isVirtualAdapter()))) {
			m_ReadWritejButton.setEnabled(false);
			m_PingjButton.setEnabled(false);
		}

		// first row
		m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isiSCSIAdapter(),
				true, ((FibreAdapter) m_Adapter).isVirtualAdapter(),
				((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
						|| ((FibreAdapter) m_Adapter).isP3PFCoEAdapter()
						|| ((FibreAdapter) m_Adapter).isHildaFCoEAdapter());
		mainPanel.add(m_HeaderPanel);
		m_HeaderPanel.setWidth("98%");
		m_LoopBackjButton.setText(HBAConstants.getString("Loopback_Test"));
		m_LoopBackjButton.addClickListener(new ClickListener() {
			@Override
			public void onClick(final Widget sender) {
				actionPerformed(sender);
			}
		});
		// second row
		m_ReadWritejButton.setText(HBAConstants
				.getString("Read_Write_Buffer_Test"));
		m_ReadWritejButton.addClickListener(new ClickListener() {
			@Override
			public void onClick(final Widget sender) {
				actionPerformed(sender);
			}
		});
		// third row
		m_PingjButton.setText(HBAConstants.getString("Ping_Test"));
		m_PingjButton.addClickListener(new ClickListener() {
			@Override
			public void onClick(final Widget sender) {
				actionPerformed(sender);
			}
		});

		// forth row
		m_DataPatternLabel.setText(HBAConstants.getString("Data_Pattern_"));
		m_CustomPatternLabel.setText(HBAConstants
				.getString("Customized_Pattern_"));
		m_DataSizeLabel.setText(HBAConstants.getString("Data_Size_"));
		if (node_option_linux_diag_max_iter.equalsIgnoreCase("true")) {
			m_NumOfTestLabel.setText(HBAConstants.getString("Num_Of_Test_Max"));
			m_TestIncrLabel
					.setText(HBAConstants.getString("Test_Increment_Max"));
		} else {
			m_NumOfTestLabel.setText(HBAConstants.getString("Num_Of_Test"));
			m_TestIncrLabel.setText(HBAConstants.getString("Test_Increment_"));
		}
		m_TestContinuousjCheckBox.setText(HBAConstants
				.getString("Test_Continuously"));
		m_OnErrorLabel.setText(HBAConstants.getString("On_Error_"));

		m_TestContinuousjCheckBox.addClickListener(new ClickListener() {
			@Override
			public void onClick(final Widget sender) {
				m_TestContinuousjCheckBox_actionPerformed();
			}
		});

		// sixth row
		// create box panel to hold TestConfiguration sections
		SansurferBoxPanel dataPanel = new SansurferBoxPanel();
		mainPanel.add(dataPanel);
		dataPanel.setHeight("98%");

		// Group models into panel
		SansurferBoxPanel topPanel = new SansurferBoxPanel();
		dataPanel.add(topPanel);
		Label heading = new Label("Test Configuration");
		topPanel.add(heading);
		heading.setStyleName(MainEntryPoint.instance()
				.getTableViewBrowserHeadersStyle());

		SANsurferStaticLabel lblFiller1 = new SANsurferStaticLabel(" ");
		lblFiller1.setWidth("100%");
		topPanel.add(lblFiller1);

		HorizontalPanel hPanel1 = new HorizontalPanel();
		topPanel.add(hPanel1);
		hPanel1.setWidth("100%");

		HorizontalPanel hPanel1_1 = new HorizontalPanel();
		hPanel1.add(hPanel1_1);
		hPanel1_1.setWidth("100%");
		hPanel1_1.add(m_DataPatternLabel);
		hPanel1_1.add(m_DataPatternListBox);
		hPanel1_1.setCellWidth(m_DataPatternLabel, "30%");
		hPanel1_1.setCellWidth(m_DataPatternListBox, "70%");

		HorizontalPanel hPanel1_2 = new HorizontalPanel();
		hPanel1.add(hPanel1_2);
		hPanel1_2.setWidth("100%");
		hPanel1_2.add(m_NumOfTestLabel);
		hPanel1_2.add(m_NumOfTestValueSpinner);
		hPanel1_2.setCellWidth(m_NumOfTestLabel, "60%");
		hPanel1_2.setCellWidth(m_NumOfTestValueSpinner, "40%");

		hPanel1.setCellWidth(hPanel1_1, "50%");
		hPanel1.setCellWidth(hPanel1_2, "50%");

		// fill row 2
		HorizontalPanel hPanel2 = new HorizontalPanel();
		topPanel.add(hPanel2);
		hPanel2.setWidth("100%");

		HorizontalPanel hPanel2_1 = new HorizontalPanel();
		hPanel2.add(hPanel2_1);
		hPanel2_1.setWidth("100%");
		hPanel2_1.add(m_CustomPatternLabel);
		hPanel2_1.setCellWidth(m_CustomPatternLabel, "99%");

		HorizontalPanel hPanel2_2 = new HorizontalPanel();
		hPanel2.add(hPanel2_2);
		hPanel2_2.setWidth("100%");
		hPanel2_2.add(m_TestIncrLabel);
		hPanel2_2.add(m_TestIncrValueSpinner);
		hPanel2_2.setCellWidth(m_TestIncrLabel, "60%");
		hPanel2_2.setCellWidth(m_TestIncrValueSpinner, "40%");

		hPanel2.setCellWidth(hPanel2_1, "50%");
		hPanel2.setCellWidth(hPanel2_2, "50%");

		// fill row 3
		HorizontalPanel hPanel3 = new HorizontalPanel();
		topPanel.add(hPanel3);
		hPanel3.setWidth("100%");

		HorizontalPanel hPanel3_1 = new HorizontalPanel();
		hPanel3.add(hPanel3_1);
		hPanel3_1.setWidth("100%");
		hPanel3_1.add(m_HexPanel);
		hPanel3_1.setCellWidth(m_HexPanel, "49%");

		HorizontalPanel hPanel3_2 = new HorizontalPanel();
		hPanel3.add(hPanel3_2);
		hPanel3.setWidth("100%");
		hPanel3_2.add(m_OnErrorLabel);
		hPanel3_2.add(m_OnErrorListBox);
		hPanel3_2.setCellWidth(m_OnErrorLabel, "15%");
		hPanel3_2.setCellWidth(m_OnErrorListBox, "35%");

		hPanel3.setCellWidth(hPanel3_1, "50%");
		hPanel3.setCellWidth(hPanel3_2, "50%");

		// fill row 4
		HorizontalPanel hPanel4 = new HorizontalPanel();
		topPanel.add(hPanel4);
		hPanel4.setWidth("100%");

		HorizontalPanel hPanel4_1 = new HorizontalPanel();
		hPanel4.add(hPanel4_1);
		hPanel4_1.setWidth("100%");
		hPanel4_1.add(m_DataSizeLabel);
		hPanel4_1.add(m_DataSizeListBox);
		hPanel4_1.setCellWidth(m_DataSizeLabel, "40%");
		hPanel4_1.setCellWidth(m_DataSizeListBox, "60%");

		HorizontalPanel hPanel4_2 = new HorizontalPanel();
		hPanel4.add(hPanel4_2);
		hPanel4_2.setWidth("100%");
		hPanel4_2.add(m_TestContinuousjCheckBox);
		hPanel4_2.setCellWidth(m_TestContinuousjCheckBox, "99%");

		hPanel4.setCellWidth(hPanel4_1, "50%");
		hPanel4.setCellWidth(hPanel4_2, "50%");

		SANsurferStaticLabel lblFiller2 = new SANsurferStaticLabel(" ");
		lblFiller2.setWidth("100%");
		topPanel.add(lblFiller2);

		// create result panel
		SansurferBoxPanel resPanel = new SansurferBoxPanel();
		dataPanel.add(resPanel);
		Label heading1 = new Label("Test Result");
		resPanel.add(heading1);
		heading1.setStyleName(MainEntryPoint.instance()
				.getTableViewBrowserHeadersStyle());
		resPanel.add(m_TestResultjScrollPane);

		HorizontalPanel buttonPanel = new HorizontalPanel();
		dataPanel.add(buttonPanel);
		buttonPanel.setSize("100%", "100%");
		buttonPanel.add(m_LoopBackjButton);
		buttonPanel.add(m_ReadWritejButton);
		if (SupportedAgentVersions.checkPingVersion(m_Host))
			buttonPanel.add(m_PingjButton);
		buttonPanel.setCellHorizontalAlignment(m_LoopBackjButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_LoopBackjButton,
				HasVerticalAlignment.ALIGN_TOP);
		buttonPanel.setCellHorizontalAlignment(m_ReadWritejButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_ReadWritejButton,
				HasVerticalAlignment.ALIGN_TOP);
		buttonPanel.setCellHorizontalAlignment(m_PingjButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_PingjButton,
				HasVerticalAlignment.ALIGN_TOP);

		dataPanel.setCellHorizontalAlignment(topPanel,
				HasHorizontalAlignment.ALIGN_LEFT);
		dataPanel.setCellVerticalAlignment(topPanel,
				HasVerticalAlignment.ALIGN_TOP);
		dataPanel.setCellHorizontalAlignment(resPanel,
				HasHorizontalAlignment.ALIGN_LEFT);
		dataPanel.setCellVerticalAlignment(resPanel,
				HasVerticalAlignment.ALIGN_TOP);
		dataPanel.setCellHeight(topPanel, "35%");
		dataPanel.setCellHeight(resPanel, "60%");
		topPanel.setSpacing(4);
		dataPanel.setSpacing(2);

		mainPanel.setCellHorizontalAlignment(dataPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(dataPanel,
				HasVerticalAlignment.ALIGN_TOP);
		mainPanel.setCellHorizontalAlignment(m_HeaderPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		mainPanel.setCellVerticalAlignment(m_HeaderPanel,
				HasVerticalAlignment.ALIGN_TOP);
		mainPanel.setSpacing(2);

		this.setSize("95%", "95%");
		this.setCellHeight(m_HeaderPanel, "15%");
		this.setCellHeight(dataPanel, "100%");

		// END OF GUI STUFF

		// ************ Add info to tables
		// The loopback
		m_LoopbackTable.setStyleName("sortableTable");
		m_LoopbackTable.setBorderWidth(1);
		m_LoopbackTable.setCellPadding(4);
		m_LoopbackTable.setCellSpacing(1);
		m_LoopbackTable.setWidth("98%");
		// add column header
		m_LoopbackTable.addColumnHeader(
				HBAConstants.getString("Test_Status"), 0);
		m_LoopbackTable.addColumnHeader(
				HBAConstants.getString("CRC_Error"), 1);
		m_LoopbackTable.addColumnHeader(
				HBAConstants.getString("Disparity_Error"), 2);
		m_LoopbackTable.addColumnHeader(
				HBAConstants.getString("Frame_Length_Error"), 3);

		// Read Write result Table stuff (used by both read/write and ping test)
		m_ReadWriteBufferTable.setStyleName("sortableTable");
		m_ReadWriteBufferTable.setBorderWidth(1);
		m_ReadWriteBufferTable.setCellPadding(4);
		m_ReadWriteBufferTable.setCellSpacing(1);
		m_ReadWriteBufferTable.setWidth("98%");
		m_ReadWriteBufferTable.addColumnHeader(
				HBAConstants.getString("Loop_ID_Status"), 0);
		m_ReadWriteBufferTable.addColumnHeader(
				HBAConstants.getString("Data_Miscompare_Error"), 1);
		m_ReadWriteBufferTable.addColumnHeader(
				HBAConstants.getString("Link_Failure"), 2);
		m_ReadWriteBufferTable.addColumnHeader(
				HBAConstants.getString("Sync_Loss"), 3);
		m_ReadWriteBufferTable.addColumnHeader(
				HBAConstants.getString("Signal_Loss"), 4);
		m_ReadWriteBufferTable.addColumnHeader(
				HBAConstants.getString("Invalid_CRC"), 5);

		if (node_option_linux_diag_max_iter.equalsIgnoreCase("true")) {
		}
		sp.add(mainPanel);
		add(sp);
		updateInformation();
		attachIds();
	}

	public void actionPerformed(final Widget sender) {
		Object obj = sender;
		if (obj.equals(m_LoopBackjButton)) {
			loopBackTestPressed();
		} else if (obj.equals(m_ReadWritejButton)) {
			readWriteTestPressed();
		} else if (obj.equals(m_PingjButton)) {
			pingTestPressed();
		}
	}

	// Update the panel with the fibre or iscsi data
	public void updateInformation() {
		m_DataPatternListBox.addChangeListener(new ChangeListener() {
			public void onChange(Widget e) {
				m_DataPatternListBox_itemStateChanged(e);
			}
		});
		m_DataSizeListBox.addChangeListener(new ChangeListener() {
			public void onChange(Widget e) {
				m_DataSizeListBox_itemStateChanged(e);
			}
		});
		m_OnErrorListBox.addChangeListener(new ChangeListener() {
			public void onChange(Widget e) {
				m_OnErrorListBox_itemStateChanged(e);
			}
		});

		// set the host
		m_HeaderPanel.setHostName(m_Host.getHostName());
		if (m_Adapter.isiSCSIAdapter()) {
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",
					((FibreAdapter) m_Adapter).isVirtualAdapter());
		} else {
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			if (((FibreAdapter) m_Adapter).isVirtualAdapter()) {
				m_HeaderPanel.setPort(((FibreAdapter) m_Adapter)
						.getVirtualAdapterID()
						+ "", ((FibreAdapter) m_Adapter).isVirtualAdapter());
			} else {
				m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",
						((FibreAdapter) m_Adapter).isVirtualAdapter());
			}
			m_HeaderPanel.setPortName(((FibreAdapter) m_Adapter).getPortName());
			m_HeaderPanel.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());

			if (((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
					|| ((FibreAdapter) m_Adapter).isP3PFCoEAdapter()
					|| ((FibreAdapter) m_Adapter).isHildaFCoEAdapter())
				m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
		}
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
				.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
						m_Adapter.getSubSystemVendorID());
		if (!m_Host.isNovellHost()
				&& SupportedAgentVersions.checkDiagExVersion(m_Host)
				&& adapterSubSystemID != null
				&& adapterSubSystemID.is16GHBA() == false) {
			m_DataPatternListBox.addItem(HBAConstants.getString("CRPAT"));
			m_DataPatternListBox.addItem(HBAConstants.getString("CJTPAT"));
			m_DataPatternListBox.addItem(HBAConstants.getString("CSPAT"));
		}
		m_DataPatternListBox.addItem(HBAConstants.getString("00"));
		m_DataPatternListBox.addItem(HBAConstants.getString("55"));
		m_DataPatternListBox.addItem(HBAConstants.getString("5A"));
		m_DataPatternListBox.addItem(HBAConstants.getString("A5"));
		m_DataPatternListBox.addItem(HBAConstants.getString("AA"));
		m_DataPatternListBox.addItem(HBAConstants.getString("FF"));
		m_DataPatternListBox.addItem(HBAConstants.getString("Customized"));
		m_DataPatternListBox.addItem(HBAConstants.getString("random_"));
		m_DataPatternListBox.setSelectedItem(HBAConstants.getString("random_"));

		m_DataSizeListBox.addItem(HBAConstants.getString("8_bytes"));
		m_DataSizeListBox.addItem(HBAConstants.getString("16_bytes"));
		m_DataSizeListBox.addItem(HBAConstants.getString("32_bytes"));
		m_DataSizeListBox.addItem(HBAConstants.getString("64_bytes"));
		if (!m_Host.isNovellHost()
				&& SupportedAgentVersions.checkDiagExVersion(m_Host)) {
			m_DataSizeListBox.addItem(HBAConstants.getString("128_bytes"));
			m_DataSizeListBox.addItem(HBAConstants.getString("256_bytes"));
			m_DataSizeListBox.addItem(HBAConstants.getString("512_bytes"));
			m_DataSizeListBox.addItem(HBAConstants.getString("1024_bytes"));
			m_DataSizeListBox.addItem(HBAConstants.getString("2048_bytes"));
			if (m_Host.isLinuxHost()) {
				m_DataSizeListBox.addItem(HBAConstants.getString("4096_bytes"));
				m_DataSizeListBox.addItem(HBAConstants.getString("8192_bytes"));
				m_DataSizeListBox
						.addItem(HBAConstants.getString("16384_bytes"));
				m_DataSizeListBox
						.addItem(HBAConstants.getString("32768_bytes"));
				if (node_option_linux_diag_max_size.equalsIgnoreCase("true")) {
					m_DataSizeListBox
							.addItem(HBAConstants.getString("65536_bytes"));
					m_DataSizeListBox
							.addItem(HBAConstants.getString("131072_bytes"));
					m_DataSizeListBox
							.addItem(HBAConstants.getString("262144_bytes"));
					if (adapterSubSystemID != null
							&& (adapterSubSystemID.is4GHBA()
									|| adapterSubSystemID.is8GHBA() || adapterSubSystemID
									.is16GHBA())) {
						m_DataSizeListBox
								.addItem(HBAConstants.getString("524288_bytes"));
					}
				} else {
					if (adapterSubSystemID != null
							&& (adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID
									.isHelgaFCoEHBA())) {
						m_DataSizeListBox
								.addItem(HBAConstants.getString("65536_bytes"));
					} else {
						m_DataSizeListBox
								.addItem(HBAConstants.getString("65535_bytes"));
					}
				} // node_option_linux_diag_max_size
			} // isLinuxHost
		}
		m_OnErrorListBox.addItem(HBAConstants.getString("Ignore"));
		m_OnErrorListBox.addItem(HBAConstants.getString("Stop"));
		m_OnErrorListBox.addItem(HBAConstants.getString("Loop"));
		m_HexPanel.setEnabled(false);
		m_TestContinuousjCheckBox.setChecked(false);
	}

	// Fill the patterns
	void m_DataPatternListBox_itemStateChanged(final Widget sender) {
		/*
		 * Jitter patterns disable the data size and use a negative size code.
		 * The "Customized" hex input field is enabled only while "Customized"
		 * is selected; the pattern is 8 pairs of 2-digit hex numbers
		 * separated by spaces.
		 */
		final String CRPAT = HBAConstants.getString("CRPAT");
		final String CJTPAT = HBAConstants.getString("CJTPAT");
		final String CSPAT = HBAConstants.getString("CSPAT");
		String selectedPatternString = m_DataPatternListBox.getSelectedItem();
		if (selectedPatternString.equalsIgnoreCase(CRPAT)) {
			m_DataSizeListBox.setEnabled(false);
			m_DataSize = -1;
		} else if (selectedPatternString.equalsIgnoreCase(CJTPAT)) {
			m_DataSizeListBox.setEnabled(false);
			m_DataSize = -2;
		} else if (selectedPatternString.equalsIgnoreCase(CSPAT)) {
			m_DataSizeListBox.setEnabled(false);
			m_DataSize = -3;
		} else {
			m_DataSizeListBox.setEnabled(true);
			if (m_DataSizeListBox.getSelectedIndex() != -1)
				m_DataSize = Integer.parseInt(m_DataSizeListBox
						.getSelectedItem());
		}

		String s = HBAConstants.getString("Customized");
		if (sender != null) {
			String s1 = ((ListBoxGWT) sender).getSelectedItem();
			if (s1.equals(s)) {
				m_HexPanel.setEnabled(true);
			} else
				m_HexPanel.setEnabled(false);
		}
	}

	// Fill the size
	void m_DataSizeListBox_itemStateChanged(final Widget sender) {
		String selectedPatternString = m_DataPatternListBox.getSelectedItem();
		if (selectedPatternString.equalsIgnoreCase(HBAConstants
				.getString("CRPAT"))) {
			m_DataSize = -1;
		} else if (selectedPatternString.equalsIgnoreCase(HBAConstants
				.getString("CJTPAT"))) {
			m_DataSize = -2;
		} else if (selectedPatternString.equalsIgnoreCase(HBAConstants
				.getString("CSPAT"))) {
			m_DataSize = -3;
		} else {
			m_DataSize = Integer.parseInt(m_DataSizeListBox.getSelectedItem()
					.trim());
		}
	}

	// Set from the List
	void m_OnErrorListBox_itemStateChanged(final Widget sender) {
		String s = ((ListBoxGWT) sender).getSelectedItem();
		String s1 = HBAConstants.getString("Stop");
		String s2 = HBAConstants.getString("Loop");
		if (s.equals(s1)) {
			loopOnError = false;
			stopOnError = true;
		} else if (s.equals(s2)) {
			loopOnError = true;
			stopOnError = false;
		} else {
			loopOnError = false;
			stopOnError = false;
		}
	}

	// This is for verifying the data
	private boolean m_testDataPatternOK(final String hexValue) {
		if (hexValue.length() < 23) {
			Window.alert("Invalid data pattern. Please re-enter!");
			return false;
		}

		char c = hexValue.charAt(2);
		if (c != ' ') {
			Window.alert("Invalid data pattern. Please re-enter!");
			return false;
		} else {
			c = hexValue.charAt(5);
			if (c != ' ') {
				Window.alert("Invalid data pattern. Please re-enter!");
				return false;
			} else {
				c = hexValue.charAt(8);
				if (c != ' ') {
					Window.alert("Invalid data pattern. Please re-enter!");
					return false;
				} else {
					c = hexValue.charAt(11);
					if (c != ' ') {
						Window.alert("Invalid data pattern. Please re-enter!");
						return false;
					} else {
						c = hexValue.charAt(14);
						if (c != ' ') {
							Window
									.alert("Invalid data pattern. Please re-enter!");
							return false;
						} else {
							c = hexValue.charAt(17);
							if (c != ' ') {
								Window
										.alert("Invalid data pattern. Please re-enter!");
								return false;
							} else {
								c = hexValue.charAt(20);
								if (c != ' ') {
									Window
											.alert("Invalid data pattern. Please re-enter!");
									return false;
								}
							}
						}
					}
				}
			}
		}

		String s = hexValue.substring(0, 2);
		try {
			m_testDataPattern[0] = Short.parseShort(s, 16);
		} catch (final Exception ex) {
			Window.alert("Invalid data pattern. Please re-enter!");
			ex.printStackTrace();
			return false;
		}

		s = hexValue.substring(3, 5);
		try {
			m_testDataPattern[1] = Short.parseShort(s, 16);
		} catch (final Exception ex) {
			Window.alert("Invalid data pattern. Please re-enter!");
			ex.printStackTrace();
			return false;
		}

		s = hexValue.substring(6, 8);
		try {
			m_testDataPattern[2] = Short.parseShort(s, 16);
		} catch (final Exception ex) {
			Window.alert("Invalid data pattern. Please re-enter!");
			ex.printStackTrace();
			return false;
		}

		s = hexValue.substring(9, 11);
		try {
			m_testDataPattern[3] = Short.parseShort(s, 16);
		} catch (final Exception ex) {
			Window.alert("Invalid data pattern. Please re-enter!");
			ex.printStackTrace();
			return false;
		}

		s = hexValue.substring(12, 14);
		try {
			m_testDataPattern[4] = Short.parseShort(s, 16);
		} catch (final Exception ex) {
			Window.alert("Invalid data pattern. Please re-enter!");
			ex.printStackTrace();
			return false;
		}

		s = hexValue.substring(15, 17);
		try {
			m_testDataPattern[5] = Short.parseShort(s, 16);
		} catch (final Exception ex) {
			Window.alert("Invalid data pattern. Please re-enter!");
			ex.printStackTrace();
			return false;
		}

		s = hexValue.substring(18, 20);
		try {
			m_testDataPattern[6] = Short.parseShort(s, 16);
		} catch (final Exception ex) {
			Window.alert("Invalid data pattern. Please re-enter!");
			ex.printStackTrace();
			return false;
		}

		s = hexValue.substring(21, 23);
		try {
			m_testDataPattern[7] = Short.parseShort(s, 16);
		} catch (final Exception ex) {
			Window.alert("Invalid data pattern. Please re-enter!");
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	// Sets all the parameters
	private boolean diagnosticsParameterOK() {

		String s1, s2, s3, s4, s5;
		boolean parameterOK = true;
		s1 = HBAConstants.getString("Customized");
		final String random = HBAConstants.getString("random_");
		s2 = m_DataPatternListBox.getSelectedItem();
		s3 = m_OnErrorListBox.getSelectedItem();
		s4 = HBAConstants.getString("Stop");
		s5 = HBAConstants.getString("Loop");
		if (s2.equals(s1)) { // Customized, need to look at the Hex Box
			s1 = m_HexPanel.getText();
			parameterOK = m_testDataPatternOK(s1);
			isRandom = false;
		} else if (s2.equals(random)) {
			isRandom = true;
		}
		else if (s2.equals(HBAConstants.getString("CRPAT")) || s2.equals(HBAConstants.getString("CJTPAT"))
				|| s2.equals(HBAConstants.getString("CSPAT"))) {
			isRandom = false;
		} else {
			// Fixed pattern: repeat the selected byte over all 8 positions
			isRandom = false;
			s1 = s2.substring(0, 2);
			try {
				m_testDataPattern[0] = Short.parseShort(s1, 16);
			} catch (Exception ex) {
				Window.alert("Invalid data pattern. Please re-enter!");
				ex.printStackTrace();
				parameterOK = false;
			}
			for (int loop=1;loop< 8;loop++) {
				m_testDataPattern[loop] = m_testDataPattern[0];
			}
		}

		if (parameterOK) {
			if (!m_TestContinuousjCheckBox.isChecked()) {
				numOfTest = (int) m_NumOfTestValueSpinner.getSpinner()
						.getValue();
			} else {
				numOfTest = (int) m_TestIncrValueSpinner.getSpinner()
						.getValue();
			}
			if ((numOfTest < 1) || (numOfTest > 65535)) {
				Window.alert("Invalid number of tests. Please re-enter!");
				parameterOK = false;
			}
			s1 = m_TestIncrValueSpinner.getTextBox().getText();
			testIncr = Integer.parseInt(s1, 10);
			if ((testIncr < 1) || (testIncr > 65535)) {
				Window.alert("Invalid test increment. Please re-enter!");
				parameterOK = false;
			}
			if (testIncr > numOfTest) {
				Window.alert("Invalid test increment. Please re-enter!");
				m_TestIncrValueSpinner.getSpinner().setValue(numOfTest, true);
				parameterOK = false;
			}
		}

		testContinuous = m_TestContinuousjCheckBox.isChecked();

		if (s3.equals(s4)) {
			loopOnError = false;
			stopOnError = true;
		} else if (s3.equals(s5)) {
			loopOnError = true;
			stopOnError = false;
		} else {
			loopOnError = false;
			stopOnError = false;
		}
		return parameterOK;
	} // diagnosticsParameterOK()

	public int getTestIncrement() {
		return testIncr;
	}

	public int getNumberOfTests() {
		return numOfTest;
	}

	// Uses FibreLoopbackTestResultTableModel
	public void displayLoopbackTestResult(final DiagnosticsParameter diagParam,
			final LoopbackTestResult loopbackTestResult) {
		m_LoopbackTable.removeFromParent();
		m_ReadWriteBufferTable.removeFromParent();
		m_TestResultjScrollPane.remove(m_LoopbackTable);
		m_TestResultjScrollPane.remove(m_ReadWriteBufferTable);
		m_TestResultjScrollPane.add(m_LoopbackTable);
		if (m_TestMode != LOOP_TEST_MODE) {
			return;
		}
		FibreLoopbackTestResultTableModel m = (FibreLoopbackTestResultTableModel) m_LoopbackTable
				.getModel();
		m.setLoopbackTestResult(diagParam, loopbackTestResult);
	}

	// Uses FibreReadWriteBufferTestResultTableModel
	public void displayReadWriteBufferTestResult(
			final DiagnosticsParameter diagParam,
			final ReadWriteBufferTestResult readWriteBufferTestResult) {
		m_LoopbackTable.removeFromParent();
		m_ReadWriteBufferTable.removeFromParent();
		m_TestResultjScrollPane.remove(m_LoopbackTable);
		m_TestResultjScrollPane.remove(m_ReadWriteBufferTable);
		m_TestResultjScrollPane.add(m_ReadWriteBufferTable);
		if (m_TestMode != READ_WRITE_TEST_MODE && m_TestMode != PING_TEST_MODE) {
			return;
		}
		FibreReadWriteBufferTestResultTableModel m = (FibreReadWriteBufferTestResultTableModel) m_ReadWriteBufferTable
				.getModel();
		m.setReadWriteBufferTestResult(diagParam, readWriteBufferTestResult);
	}

	// Loopback Test
	void loopBackTestPressed() {
		// switch to loopback view
		if (m_TestMode != LOOP_TEST_MODE) {
			m_TestMode = LOOP_TEST_MODE;
			// reset the data
			m_LoopbackTable
					.setModel(new FibreLoopbackTestResultTableModel(m_Adapter,
							m_LoopbackTable));
		}
		DiagnosticsParameter diagParameter = new DiagnosticsParameter();
		m_DataSizeListBox_itemStateChanged(null);

		if (!diagnosticsParameterOK()) {
			return;
		} else {
			for (int i = 0; i < 8; i++) {
				diagParameter.acTestPattern[i] = (char) m_testDataPattern[i];
			}

			diagParameter.iAdapterNumber = m_Adapter.getAdapterNumber();
			diagParameter.iNumberOfTest = numOfTest;
			if (stopOnError) {
				diagParameter.iStopOnError = 1;
			} else {
				diagParameter.iStopOnError = 0;
			}
			if (testContinuous) {
				diagParameter.iTestContinuous = 1;
			} else {
				diagParameter.iTestContinuous = 0;
			}
			final String CRPAT = HBAConstants.getString("CRPAT");
			final String CJTPAT = HBAConstants.getString("CJTPAT");
			final String CSPAT = HBAConstants.getString("CSPAT");
			final String selectedPatternString = m_DataPatternListBox
					.getSelectedItem();
			if (selectedPatternString.equalsIgnoreCase(CRPAT)) {
				diagParameter.iReserved = -1; // iReserved has the data size
			} else if (selectedPatternString.equalsIgnoreCase(CJTPAT)) {
				diagParameter.iReserved = -2; // iReserved has the data size
			} else if (selectedPatternString.equalsIgnoreCase(CSPAT)) {
				diagParameter.iReserved = -3; // iReserved has the data size
			} else {
				diagParameter.iReserved = m_DataSize; // iReserved has the data
														// size
			}
			final FibreDiagnosticsConfirmDialog dlg = new FibreDiagnosticsConfirmDialog(
					this, diagParameter,
					"Diagnostic Loopback and Read/Write Buffer Tests - "
							+ m_Host.getHostName(), false, m_Host,
					(FibreAdapter) m_Adapter, isRandom, loopOnError, true);
			dlg.show();
		}
	}

	public void loopBackTestPressedContinued(
			final DiagnosticsParameter diagParameter2) {
		final DiagnosticsParameter diagParameterLocal = diagParameter2;

		final AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
				.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
						m_Adapter.getSubSystemVendorID());
		if (diagParameterLocal.acReserved[0] == '\u0002'
				&& adapterSubSystemID != null
				&& (adapterSubSystemID.isSchultzFcOEHBA()
						|| adapterSubSystemID.isP3PFcOEHBA() || adapterSubSystemID
						.is16GCNAOnlyHBA())
				&& ((FibreAdapter) m_Adapter).getTrueConnectionMode() == 1
				&& node_fcoe_echo
						.equalsIgnoreCase(HBAConstants.getString("true"))) {
			diagParameterLocal.iReserved = -50;
			Window.alert("Running special Echo FCoE Loopback (252) in size.");
		}
		try {
			System.arraycopy(m_Host.getHostName().toCharArray(), 0,
					diagParameterLocal.acHost, 0, m_Host.getHostName()
							.toCharArray().length);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		if (testContinuous || (numOfTest >= 10)) {
			// Disable the ping on all hosts.
			final Host[] hosts = m_Connections.getHostList();
			setPingAllHosts(hosts, false);
			boolean bFound = false;
			if (!bFound) {
				m_Confirm = new DiagnosticsInProgressDialog(this,
						"Loopback test - " + m_Host.getHostName()
								+ (loopBackType != null ? "  " + loopBackType : ""),
						true, m_Host, m_Adapter, diagParameterLocal, true,
						isRandom, loopOnError);
			} else {
				m_Confirm = new DiagnosticsInProgressDialog(this,
						"Loopback test - " + m_Host.getHostName()
								+ (loopBackType != null ? "  " + loopBackType : ""),
						false, m_Host, m_Adapter, diagParameterLocal, true,
						isRandom, loopOnError);
			}
			setPingAllHosts(hosts, false);
		} else {
			diagParameterLocal.iStart = 3;
			if (isRandom) {
				short[] test = DiagnosticUtil.createHexArray(8);
				diagParameterLocal.acTestPattern = DiagnosticUtil
						.shortToChar(test);
			}
			final AsyncCallback callbackLoopbackTest = new AsyncCallback() {

				@Override
				public void onSuccess(final Object result) {
					final LoopbackTestResultList list = (LoopbackTestResultList) result;
					if (list == null) {
						m_LoopbackTestResult = null;
					} else {
						m_LoopbackTestResult = list.value;
					}
					if (m_LoopbackTestResult != null) {
						displayLoopbackTestResult(diagParameterLocal,
								m_LoopbackTestResult);
					} else {
						Window.alert("Loopback Test NOT supported!");
					}
				}

				@Override
				public void onFailure(final Throwable caught) {
					Window.alert("Loopback Test failed (onFailure called)!");
				}

			}; // AsyncCallback

			MainEntryPoint.getService().LoopbackTest(m_Host.getHostName(),
					diagParameterLocal, callbackLoopbackTest);
		}
	}

	private void setPingAllHosts(final Host[] hosts, final boolean ping) {
		for (int i = 0; i < hosts.length; i++) {
			final Host host = hosts[i];
			host.setPing(ping);
		}
	}

	// Read Write Test
	void readWriteTestPressed() {
		// switch to READ_WRITE view
		if (m_TestMode != READ_WRITE_TEST_MODE) {
			m_TestMode = READ_WRITE_TEST_MODE;
			// reset the data
			m_ReadWriteBufferTable
					.setModel(new FibreReadWriteBufferTestResultTableModel(
							m_Adapter.getDeviceList(), m_ReadWriteBufferTable));
		}
		DiagnosticsParameter diagParameter = new DiagnosticsParameter();
		m_DataSizeListBox_itemStateChanged(null);
		if (diagnosticsParameterOK()) {
			boolean bPresent = false;
			boolean bSelected = false;
			Device[] devices = m_Adapter.getDeviceList();
			Device device = null;
			if (devices != null) {
				for (int i = 0; i < devices.length; i++) {
					device = devices[i];
					if (device.isActive()) {
						bPresent = true;
					}
					if (device.isSelected()) {
						bSelected = true;
					}
				}
			}
			if (m_Adapter.getDeviceCount() > 0 && bPresent && bSelected) {
				FibreDiagnosticsConfirmDialog cfm = new FibreDiagnosticsConfirmDialog(
						this, diagParameter,
						"Diagnostic Tests - " + m_Host.getHostName(), false,
						m_Host, (FibreAdapter) m_Adapter, false);
				cfm.setVisible(true);
			} else {
				if (m_Adapter.getDeviceCount() > 0 && bPresent) {
					if (!bSelected)
						Window
								.alert("The adapter has no selected devices.\nTest aborted!");
				} else {
					Window
							.alert("The adapter has no devices attached.\nTest aborted!");
				}
			}
		}
	}

	// Ping Test
	void pingTestPressed() {
		// switch to Ping view
		if (m_TestMode != PING_TEST_MODE) {
			m_TestMode = PING_TEST_MODE;
			// reset the data
			m_ReadWriteBufferTable
					.setModel(new FibreReadWriteBufferTestResultTableModel(
							m_Adapter.getDeviceList(), m_ReadWriteBufferTable));
		}
		DiagnosticsParameter diagParameter = new DiagnosticsParameter();
		m_DataSize = 0;
		if (diagnosticsParameterOK()) {
			boolean bPresent = false;
			boolean bSelected = false;
			Device[] devices = m_Adapter.getDeviceList();
			Device device = null;
			if (devices != null) {
				for (int i = 0; i < devices.length; i++) {
					device = devices[i];
					if (device.isActive()) {
						bPresent = true;
					}
					if (device.isSelected()) {
						bSelected = true;
					}
				}
			}
			if (m_Adapter.getDeviceCount() > 0 && bPresent && bSelected) {
				FibreDiagnosticsConfirmDialog cfm = new FibreDiagnosticsConfirmDialog(
						this, diagParameter,
						"Diagnostic Loopback and Read/Write Buffer Tests and Ping Test- "
								+ m_Host.getHostName(), false, m_Host,
						(FibreAdapter) m_Adapter, false);
				cfm.setVisible(true);
			} else {
				if (m_Adapter.getDeviceCount() > 0 && bPresent) {
					if (!bSelected)
						Window
								.alert("The Adapter has no selected devices.\nTest aborted!");
				} else {
					Window
							.alert("The Adapter has no devices attached.\nTest aborted!");
				}
			}
		}
	}

	void readWriteTestPressedContinued(
			final DiagnosticsParameter diagParameter2) {
		final DiagnosticsParameter diagParameterLocal = diagParameter2;
		// check whether all devices are selected

		Device[] devices = m_Adapter.getDeviceList();
		Device device = null;
		boolean bEnableAll = true;
		if (devices == null) {
			return;
		} else {
			for (int i = 0; i < devices.length; i++) {
				device = devices[i];
				if (device != null) {
					if (!device.isSelected()) {
						bEnableAll = false;
					}
				}
			}
		}
		try {
			System.arraycopy(m_Host.getHostName().toCharArray(), 0,
					diagParameterLocal.acHost, 0, m_Host.getHostName()
							.toCharArray().length);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		for (int i = 0; i < 8; i++) {
			diagParameterLocal.acTestPattern[i] = (char) m_testDataPattern[i];
		}
		diagParameterLocal.iAdapterNumber = m_Adapter.getAdapterNumber();
		diagParameterLocal.iNumberOfTest = numOfTest;
		diagParameterLocal.iStopOnError = this.toInteger(stopOnError);
		diagParameterLocal.iTestContinuous = this.toInteger(testContinuous);
		diagParameterLocal.iReserved = m_DataSize;
		// 'D' followed by the raw port IDs (up to 20) of the unselected devices,
		// or "EA" when all devices are selected
		if (!bEnableAll) {
			diagParameterLocal.acReserved[0] = 'D';
			int iIndex = 1;
			int iCount = 0;
			for (int i = 0; i < devices.length; i++) {
				device = devices[i];
				if (!device.isSelected()) {
					char[] portID = device.getRawPortID();
					diagParameterLocal.acReserved[iIndex] = portID[0];
					diagParameterLocal.acReserved[iIndex + 1] = portID[1];
					diagParameterLocal.acReserved[iIndex + 2] = portID[2];
					iIndex += 3;
					iCount++;
				}
				if (iCount >= 20)
					break;
			}
		} else {
			diagParameterLocal.acReserved[0] = 'E';
			diagParameterLocal.acReserved[1] = 'A';
		}
		String messageString = "For Read/Write Buffer Test:";
		if (diagParameterLocal.iReserved == 0)
			messageString = "For Ping Test:";

		boolean bDisplay = false;
		if (diagParameterLocal.iNumberOfTest > 10000) {
			if (diagParameterLocal.iTestContinuous == 0) {
				messageString += "\nThe maximum number of test is 10000.";
				bDisplay = true;
				diagParameterLocal.iNumberOfTest = 10000;
				numOfTest = 10000;
				m_NumOfTestValueSpinner.getTextBox().setText("10000");
				m_NumOfTestValueSpinner.getSpinner().setValue(10000L, true);
			} else {
				bDisplay = false;
				diagParameterLocal.iNumberOfTest = 125;
				numOfTest = 125;
				m_NumOfTestValueSpinner.getTextBox().setText("N/A");
			}
		}
		if (testIncr > 10000) {
			messageString += "\nThe maximum test increment is 10000.";
			bDisplay = true;
			testIncr = 10000;
			m_TestIncrValueSpinner.getTextBox().setText("10000");
			m_TestIncrValueSpinner.getSpinner().setValue(10000L, true);
		}
		if (diagParameterLocal.iReserved > 128) {
			messageString += "\nThe maximum data size is 128 bytes.";
			bDisplay = true;
			diagParameterLocal.iReserved = 128;
			m_DataSize = 128;
			m_DataSizeListBox.setSelectedIndex(4); // ITEM 5 or 128 bytes is
			// the 5th item
		}
		// Jitter patterns are not supported for R/W and Ping tests
		String selectedPatternString = m_DataPatternListBox.getSelectedItem();
		if (selectedPatternString.equalsIgnoreCase(HBAConstants
				.getString("CRPAT"))
				|| selectedPatternString.equalsIgnoreCase(HBAConstants
						.getString("CJTPAT"))
				|| selectedPatternString.equalsIgnoreCase(HBAConstants
						.getString("CSPAT"))) {
			messageString += "\nThe Jitter patterns are not supported with R/W buffer test, changing to Random, 128B.";
			bDisplay = true;
			m_DataPatternListBox.setSelectedIndex(10);
			isRandom = true;
			diagParameterLocal.iReserved = 128;
			m_DataSize = 128;
			m_DataSizeListBox.setSelectedIndex(4); // ITEM 5 or 128 bytes is
			// the 5th item

		}
		if (bDisplay) {
			Window.alert(messageString);
		}
		if (((!testContinuous) && numOfTest <= 2) && (!loopOnError)) {
			if (isRandom) {
				short[] test = DiagnosticUtil.createHexArray(8);
				diagParameterLocal.acTestPattern = DiagnosticUtil
						.shortToChar(test);
			}
			final AsyncCallback callbackReadWriteBufferTest = new AsyncCallback() {

				@Override
				public void onSuccess(final Object result) {
					final ReadWriteBufferTestResultList list = (ReadWriteBufferTestResultList) result;
					if (list == null) {
						m_ReadWriteBufferTestResult = null;
					} else {
						m_ReadWriteBufferTestResult = list.value;
					}
					if (m_ReadWriteBufferTestResult != null) {
						displayReadWriteBufferTestResult(diagParameterLocal,
								m_ReadWriteBufferTestResult);
					} else {
						Window.alert("Read/Write Buffer Test NOT supported!");
					}
				}

				@Override
				public void onFailure(final Throwable caught) {
					Window
							.alert("Read/Write Buffer Test failed (onFailure called)!");
				}

			}; // AsyncCallback

			MainEntryPoint.getService().ReadWriteBufferTest(
					m_Host.getHostName(), diagParameterLocal,
					callbackReadWriteBufferTest);

		} else {
			final Host[] hosts = m_Connections.getHostList();
			setPingAllHosts(hosts, false);
			String contMessageString = "Read/Write Buffer - ";
			if (diagParameterLocal.iReserved == 0)
				contMessageString = "For Ping - ";
			m_Confirm = new DiagnosticsInProgressDialog(this, contMessageString
					+ m_Host.getHostName(), true, m_Host, m_Adapter,
					diagParameterLocal, false, isRandom, loopOnError);
			setPingAllHosts(hosts, true);
		}
	}

	private Integer toInteger(final boolean value) {
		return value ? new Integer(1) : new Integer(0);
	}

	void m_TestContinuousjCheckBox_actionPerformed() {

		if (m_TestContinuousjCheckBox.isChecked()) {
			m_NumOfTestValueSpinner.getTextBox().setEnabled(false);
			m_NumOfTestValueSpinner.getSpinner().setEnabled(false);
			m_NumOfTestValueSpinner.setEnabled(false);
			if (node_option_linux_diag_max_iter.equalsIgnoreCase("true")) {
				m_TestIncrValueSpinner.getTextBox().setText("100");
				m_TestIncrValueSpinner.getSpinner().setValue(100L, true);
			} else {
				m_TestIncrValueSpinner.getTextBox().setText("100");
				m_TestIncrValueSpinner.getSpinner().setValue(100L, true);
			}
		} else {
			m_NumOfTestValueSpinner.getTextBox().setText("1");
			m_TestIncrValueSpinner.getTextBox().setText("1");
			m_NumOfTestValueSpinner.getTextBox().setEnabled(true);
			m_NumOfTestValueSpinner.getSpinner().setEnabled(true);
			m_NumOfTestValueSpinner.setEnabled(true);
		}
	}

	@Override
	public void hostConnected(final Host host) {

	}

	@Override
	public void hostDisconnected(final Host host) {
		if (host.getHostName().equals(m_Host.getHostName())) {
			if (m_Confirm != null)
				m_Confirm.closeNow();
		}
	}

	private void attachIds() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();
			widgetmap.put("dataPattern", m_DataPatternListBox);
			widgetmap.put("dataSize", m_DataSizeListBox);
			widgetmap.put("errorListBox", m_OnErrorListBox);
			widgetmap.put("testContinous", m_TestContinuousjCheckBox);
			widgetmap.put("numberOfTests", m_NumOfTestValueSpinner
					.getTextBox());
			widgetmap.put("numberOfTests_increment", m_NumOfTestValueSpinner
					.getSpinner().getIncrementArrow());
			widgetmap.put("numberOfTests_decrement", m_NumOfTestValueSpinner
					.getSpinner().getDecrementArrow());
			widgetmap.put("testCount", m_TestIncrValueSpinner.getTextBox());
			widgetmap.put("testCount_increment", m_TestIncrValueSpinner
					.getSpinner().getIncrementArrow());
			widgetmap.put("testCount_decrement", m_TestIncrValueSpinner
					.getSpinner().getDecrementArrow());
			widgetmap.put("onError", m_OnErrorListBox);
			widgetmap.put("lb_result_table", m_LoopbackTable);
			widgetmap.put("loopbackButton", m_LoopBackjButton);
			widgetmap.put("rwb_result_table", m_ReadWriteBufferTable);
			widgetmap.put("readWriteButton", m_ReadWritejButton);
			testDriver.attachIdForFCParams(widgetmap);
		}
	}

	public void setLoopbackType(String loopbackType) {
		this.loopBackType = loopbackType;
	}
}
