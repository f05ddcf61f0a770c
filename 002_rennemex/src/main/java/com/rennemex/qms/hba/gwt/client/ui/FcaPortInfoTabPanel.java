/*
 * Builds a GWT tab that shows one Fibre Channel port: a header with host, adapter and WWN names,
 * an optional port alias row with a beacon button, a small attribute table and an optional button
 * that enables or disables the port. A constructor stores the adapter, host and tree node, then
 * jbInit registers the panel with the host and adapter, fills string fields from the adapter and
 * lays out the widgets; finalize deregisters it. Changes go to the server through
 * MainEntryPoint.getService(): Enter in the alias box sends the alias, and the enable button sends
 * a port status change whose callback rewrites the status cell and adapter state. The host and
 * adapter call back into update, updateAlias, updateProtocol and cleanUp to refresh the beacon
 * text, alias and beacon control.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RPCString;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class FcaPortInfoTabPanel extends VerticalPanel implements UpdateBeacon, UpdateAlias, UpdateProtocolAdded,
		RestorePanel {

	/**
	 * Created in jbInit; updateInformation, setHeaderData and updateAlias write into it, so none
	 * of them may run before jbInit has built it.
	 */
	AdapterInfoTopPanel m_HeaderPanel = null;

	/**
	 * The port shown; several methods cast it to FCAAdapter to read WWNs, port ID and alias.
	 */
	private Adapter m_PortAdapter = null;

	/**
	 * Set only when the adapter is an iSCSIAdapter and null otherwise; setData reads its version
	 * and link fields.
	 */
	private HBA m_HBA = null;

	private Host m_Host = null;

	/**
	 * Whether the port alias panel and the enable/disable button are shown.
	 */
	private boolean m_showEnableButton = false;

	private boolean m_bIsReadOnly = false;

	private SansurferAdvancedTextBox m_PortAliasTextBox = null;

	private SANsurferButton m_BeaconButton = null;

	/**
	 * Guards addBeaconing so the beacon click handler is registered at most once, however often
	 * addBeaconing is called.
	 */
	private boolean m_beaconClickHandlerAdded = false;

	private SANsurferButton m_enableFcButton = null;

	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	private String m_DriverVersionLabel2 = "";

	private String m_BiosVersionLabel2 = "";

	private String m_SerialNumberLabel2 = "";

	private String m_FirmwareVersionLabel2 = "";

	private String m_hbaInstanceLabel2 = "";

	private String connectionTypeLabel2 = "";

	private String duplexSettingsLabel2 = "";

	private String flowControlLabel2 = "";

	private String linkSpeedLabel2 = "";

	private String chipRevisionLabel2 = "";

	/**
	 * Used by attachId to tag widgets only when automation is enabled.
	 */
	AutomationTestDriver testDriver = AutomationTestDriver.get();

	private sansurferFlexTable romRows;

	private sansurferFlexTable rows;

	private sansurferFlexTable pciRomRows;

	/**
	 * Built in jbInit for the same adapter; decides whether the beacon control may be shown and
	 * performs the toggle.
	 */
	BeaconControlHandler beaconHandler;

	QMSTreeNode hostTreeNode;

	/**
	 * Each mtr_...Label2 field holds the value shown beside the matching mtr_...Label caption read
	 * from HBAConstants in jbInit.
	 */
	private String mtr_PortNumberLabel2 = "";

	private String mtr_PortStatusLabel2 = "";

	private String mtr_LinkStatusLabel2 = "";

	private String mtr_fcModeLabel2 = "";

	private String mtr_currentLinkRateLabel2 = "";

	private String mtr_prgmdLinkRateLabel2 = "";

	private String mtr_ExecutionThrottleLabel2 = "";

	private String mtr_connectionModeLabel2 = "";

	private String mtr_programmedConnectionOptionLabel2 = "";

	private String mtr_WwnnLabel2 = "";

	private String mtr_WwpnLabel2 = "";

	private String mtr_PortIdLabel2 = "";

	private String mtr_FirmwareRevisionLabel2 = "";

	private String mtr_SfpStateLabel2 = "";

	String mtr_PortNumberLabel = "";

	String mtr_PortStatusLabel = "";

	String mtr_LinkStatusLabel = "";

	String mtr_fcModeLabel = "";

	String mtr_currentLinkRateLabel = "";

	String mtr_prgmdLinkRateLabel = "";

	String mtr_ExecutionThrottleLabel = "";

	String mtr_connectionModeLabel = "";

	String mtr_programmedConnectionOptionLabel = "";

	String mtr_WwnnLabel = "";

	String mtr_WwpnLabel = "";

	String mtr_PortIdLabel = "";

	String mtr_FirmwareRevisionLabel = "";

	String mtr_SfpStateLabel = "";

	String m_SerialNumberLabel;

	String m_FirmwareVersionLabel;

	/**
	 * Static, so it is shared by every panel: enableFcPortButton sets it before sending the
	 * request and callbackEnableFcPort reads it to know which state was asked for.
	 */
	static boolean enable = false;

	/**
	 * Replaced by a new box panel in jbInit, which holds the port attribute table.
	 */
	SansurferBoxPanel vPanel = new SansurferBoxPanel();

	/**
	 * Instantiates a new port info tab panel.
	 * 
	 * @param portAdapter
	 *            the Adapter
	 * @param showEnableButton
	 *            the boolean
	 * @param node
	 *            the tree node
	 * 
	 */

	public FcaPortInfoTabPanel(Adapter portAdapter, boolean showEnableButton, QMSTreeNode node) {
		// All fields are set before jbInit because it reads them: hostTreeNode for the beacon rule
		// and the adapter for every label. Field initializers such as portAliasKeyPressHandler
		// have already run, so the handler exists when jbInit attaches it.
		m_PortAdapter = portAdapter;
		m_Host = portAdapter.getHost();
		m_showEnableButton = showEnableButton;
		hostTreeNode = node;

		if (portAdapter instanceof iSCSIAdapter) {
			m_HBA = ((iSCSIAdapter) portAdapter).getHBA();
		}
		try {
			// Any exception in jbInit is printed and dropped, leaving the panel partly built.
			jbInit();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * 
	 * Instantiates a new port info tab panel
	 * 
	 * @param portAdapter
	 *            the Adapter
	 * @param bIsProto
	 *            the boolean
	 * @param readOnly
	 *            the boolean
	 * @param node
	 *            the tree node
	 * 
	 */

	public FcaPortInfoTabPanel(Adapter portAdapter, boolean bIsProto, boolean readOnly, QMSTreeNode node) {
		// m_showEnableButton keeps its default false here, so this panel never shows the alias row
		// or the enable button; with readOnly true the beacon button is hidden and Enter in the
		// alias box sends nothing.
		m_bIsReadOnly = readOnly;
		m_PortAdapter = portAdapter;
		m_Host = portAdapter.getHost();
		hostTreeNode = node;

		if (portAdapter instanceof iSCSIAdapter) {
			m_HBA = ((iSCSIAdapter) portAdapter).getHBA();
		}

		try {
			jbInit();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * 
	 * Deregisters this panel from the host and the adapter.
	 * 
	 */

	@Override
	protected void finalize() throws Throwable {

		// Mirrors the registration done in jbInit, which also happens only when the adapter is
		// non-null.
		if (m_PortAdapter != null) {
			m_Host.deregisterPortAliasFeatures(this);
			m_PortAdapter.deregister(this);
		}
		super.finalize();
	}

	// Component initialization
	private void jbInit()

	{

		if (m_PortAdapter != null) {

			// Registering lets the host and adapter call back into updateAlias, updateProtocol,
			// update and cleanUp.
			m_Host.registerPortAliasFeatures(this);
			m_Host.registerAdapterProtoUpdate(this);
			m_PortAdapter.register(this);
			beaconHandler = new BeaconControlHandler(m_PortAdapter, this);

			final ScrollPanel sp = new ScrollPanel();
			sp.setSize("100%", "100%");

			m_PortAliasTextBox = new SansurferAdvancedTextBox();
			m_BeaconButton = new SANsurferButton();
			m_enableFcButton = new SANsurferButton();
			addPortAliasKeyPressHandler();

			// The button is disabled before enableFcPortButton runs, so a second click cannot
			// start another request while the first is handled.
			m_enableFcButton.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {

					MainEntryPoint.getService().warn("FC Port Button Clicked", CallBackUtil.callBackTrace);
					m_enableFcButton.setEnabled(false);
					enableFcPortButton();
				}

			});

			m_AdapterSubSystemIDs.findAdapterSubSystemID(m_PortAdapter.getSubSystemDeviceID(),
					m_PortAdapter.getSubSystemVendorID());

			mtr_PortNumberLabel = HBAConstants.getString("Port_Number");
			mtr_PortStatusLabel = HBAConstants.getString("Port_Status");
			mtr_LinkStatusLabel = HBAConstants.getString("Link_Status");
			mtr_fcModeLabel = HBAConstants.getString("Fc_Mode");
			mtr_currentLinkRateLabel = HBAConstants.getString("fibre_nvram_true_port_speed");
			mtr_prgmdLinkRateLabel = HBAConstants.getString("Prgmd_Link_Rate");
			mtr_ExecutionThrottleLabel = HBAConstants.getString("Execution_Throttle");
			mtr_connectionModeLabel = HBAConstants.getString("fibre_nvram_true_conn_options");
			mtr_programmedConnectionOptionLabel = HBAConstants.getString("Programmed_Connection_Option");
			mtr_WwnnLabel = HBAConstants.getString("Node_Name_");
			mtr_WwpnLabel = HBAConstants.getString("Port_Name_");
			mtr_PortIdLabel = HBAConstants.getString("Port_Id");
			mtr_FirmwareRevisionLabel = HBAConstants.getString("Firmware_Revision");
			mtr_SfpStateLabel = HBAConstants.getString("Sfp_State");

			// Ethernet adapters get a PXE caption, others a BIOS caption.
			String m_BiosVersionLabel = null;
			if (m_PortAdapter.isEthernetAdapter()) {
				m_BiosVersionLabel = HBAConstants.getString("PXE_Version_");
			} else {
				m_BiosVersionLabel = HBAConstants.getString("BIOS_Version_");
			}

			// Every value string is reset to empty first, so a field the branches below do not
			// fill shows blank.
			m_DriverVersionLabel2 = "";
			m_BiosVersionLabel2 = "";
			m_SerialNumberLabel2 = "";
			m_FirmwareVersionLabel2 = "";
			m_hbaInstanceLabel2 = "";
			connectionTypeLabel2 = "";
			duplexSettingsLabel2 = "";
			flowControlLabel2 = "";
			linkSpeedLabel2 = "";

			if (((FCAAdapter) m_PortAdapter).getPortAlias() != null) {
				m_PortAliasTextBox.setText(((FCAAdapter) m_PortAdapter).getPortAlias());
			}
			// FCA ports fill the mtr_ values from the adapter; other Windows non-Ethernet adapters
			// get the driver version prefixed with the STORport or SCSIport name; any other
			// adapter gets the plain trimmed driver version.
			if (m_PortAdapter.isFCAAdapter()) {

				m_DriverVersionLabel2 = m_PortAdapter.getDeviceDriverVersion();
				mtr_connectionModeLabel2 = m_PortAdapter.getM_connectionMode();
				// The adapter's port number is zero-based; port 0 is shown as "1".
				mtr_PortNumberLabel2 = Integer.toString(m_PortAdapter.getM_PortNumber() + 1);
				if (m_PortAdapter.getM_PortEnabled()) {
					mtr_PortStatusLabel2 = "Enabled";
				} else {
					mtr_PortStatusLabel2 = "Disabled";
				}
				mtr_LinkStatusLabel2 = m_PortAdapter.getM_LinkStatus();
				mtr_fcModeLabel2 = m_PortAdapter.getM_fcMode();
				mtr_currentLinkRateLabel2 = m_PortAdapter.getM_currentLinkRate();
				mtr_prgmdLinkRateLabel2 = m_PortAdapter.getM_prgmdLinkRate();
				mtr_ExecutionThrottleLabel2 = Integer.toString(m_PortAdapter.getM_ExecutionThrottle());
				mtr_connectionModeLabel2 = m_PortAdapter.getM_connectionMode();
				mtr_programmedConnectionOptionLabel2 = m_PortAdapter.getM_programmedConnectionOption();
				mtr_WwnnLabel2 = ((FCAAdapter) m_PortAdapter).getNodeName();
				mtr_WwpnLabel2 = ((FCAAdapter) m_PortAdapter).getPortName();
				mtr_PortIdLabel2 = ((FCAAdapter) m_PortAdapter).getPortID();
				mtr_FirmwareRevisionLabel2 = m_PortAdapter.getM_FirmwareRevision();
				mtr_SfpStateLabel2 = m_PortAdapter.getM_SfpState();
				m_enableFcButton.setText("Enable/Disable FC Port");
			}

			else if (m_Host.isWindowsHost() && !m_PortAdapter.isEthernetAdapter()) {
				if (SupportedVersions.isStorPortDriverVersion(m_Host, m_PortAdapter)) {
					m_DriverVersionLabel2 = HBAConstants.getString("STORport_Name")
							+ m_PortAdapter.getDeviceDriverVersion().trim();
				} else {
					m_DriverVersionLabel2 = HBAConstants.getString("SCSIport_Name")
							+ m_PortAdapter.getDeviceDriverVersion().trim();
				}
			} else {
				m_DriverVersionLabel2 = m_PortAdapter.getDeviceDriverVersion().trim();
			}

			m_SerialNumberLabel2 = m_PortAdapter.getSerialNumber().trim();
			m_FirmwareVersionLabel2 = m_PortAdapter.getFirmwareVersion().trim();

			// FCA adapters leave the BIOS value empty.
			if (!m_PortAdapter.isFCAAdapter()) {
				m_BiosVersionLabel2 = m_PortAdapter.getBIOSVersion().trim();
			}
			m_hbaInstanceLabel2 = new Integer(m_PortAdapter.getAdapterNumber()).toString();

			m_PortAliasTextBox.setVisibleLength(20);
			AsyncCallback callback = new AsyncCallback() {
				@Override
				public void onSuccess(Object result) {

					Status status = (Status) result;
					if (status != null && status.iStatus == 0) {
						((FCAAdapter) m_PortAdapter).setPortAlias(m_PortAliasTextBox.getText());
					}
				}

				public void onFailure(Throwable caught) {

				}
			};

			AsyncCallback m_callbackDisplay = new AsyncCallback() {

				@Override
				public void onSuccess(Object result) {

				}

				public void onFailure(Throwable caught) {
					caught.printStackTrace();
				}
			};

			AsyncCallback callbackcanClose = new AsyncCallback() {

				@Override
				public void onFailure(Throwable caught) {

				}

				@Override
				public void onSuccess(Object result) {

				}
			};

			// FC ADAPTER
			m_HeaderPanel = new AdapterInfoTopPanel(m_PortAdapter.isEthernetAdapter(), m_PortAdapter.isiSCSIAdapter(),
					m_PortAdapter.isFCAAdapter(), true, false, false);
			// The header is added before the scroll panel, which is added at the end, so the
			// header stays above the scrolling area.
			add(m_HeaderPanel);
			m_HeaderPanel.setWidth(" 98%");

			final VerticalPanel dataPanel = new VerticalPanel();
			sp.add(dataPanel);

			dataPanel.setWidth(" 98%");

			VerticalPanel aliasPanel = null;

			aliasPanel = new VerticalPanel();

			aliasPanel.setWidth(" 99%");

			Label lblFiller1 = new Label("");
			lblFiller1.setWidth("99%");
			aliasPanel.add(lblFiller1);

			HorizontalPanel aliasTextPanel = new HorizontalPanel();
			aliasPanel.add(aliasTextPanel);
			aliasTextPanel.setWidth("99%");

			SANsurferStaticLabel lblPortAlias = new SANsurferStaticLabel("Port Alias:");

			aliasTextPanel.add(lblPortAlias);
			aliasTextPanel.add(m_PortAliasTextBox);
			aliasTextPanel.add(m_BeaconButton);

			// Because && binds tighter than ||, this is an exclusive or: the beacon button is
			// disabled when exactly one of the agent check and the firmware check passes, and left
			// enabled when both pass or both fail.
			if (SupportedAgentVersions.checkFCABeaconByPortVersion(m_Host)
					&& !SupportedVersions.checkFCABeaconByPortVersion(m_PortAdapter)
					|| !SupportedAgentVersions.checkFCABeaconByPortVersion(m_Host)
					&& SupportedVersions.checkFCABeaconByPortVersion(m_PortAdapter)) {
				m_BeaconButton.setEnabled(false);
				m_BeaconButton.setTitle("Disabled due to incompatible agent and firmware");
			}

			// In read-only mode, or when the handler cannot show the control, the button is
			// hidden; when priority update is supported, beaconing is added only for a host tree
			// node of type 3 or 15.
			if (!m_bIsReadOnly && beaconHandler.canShowControl()) {
				if (beaconHandler.isPriorityUpdateSupported()) {
					if (getHostTreeNode() != null
							&& (getHostTreeNode().getType() == 3 || getHostTreeNode().getType() == 15)) {
						addBeaconing();
					} else {
						m_BeaconButton.setVisible(false);
					}
				} else {
					addBeaconing();
				}
			} else {
				m_BeaconButton.setVisible(false);
			}
			lblPortAlias.setWidth("100%");
			m_PortAliasTextBox.setWidth("100%");
			aliasTextPanel.setCellWidth(lblPortAlias, "15%");
			aliasTextPanel.setCellWidth(m_PortAliasTextBox, "85%");

			Label lblFiller2 = new Label(" ");
			lblFiller2.setWidth("99%");
			aliasPanel.add(lblFiller2);

			// The alias row, with its beacon button, appears only when the panel was built with
			// showEnableButton true.
			if (m_showEnableButton) {
				dataPanel.add(aliasPanel);
				dataPanel.setCellHorizontalAlignment(aliasPanel, HasHorizontalAlignment.ALIGN_RIGHT);
			}

			vPanel = new SansurferBoxPanel();

			dataPanel.add(vPanel);
			vPanel.setWidth(" 99%");

			// Values are laid out row by row, name then value: the first pair is the header row
			// and four data pairs follow.
			Vector tableData = new Vector();
			tableData.add("Port Attribute Name");
			tableData.add("Port Attribute Value");
			// row counts table rows: it starts at 1 for the header and ends at 5 after four
			// increments, so the table is 5 by 2 from 10 strings. Port status lands in row 4,
			// column 1, the cell callbackEnableFcPort rewrites.
			int row = 1;

			tableData.add(mtr_connectionModeLabel);
			tableData.add(mtr_connectionModeLabel2);
			row++;
			tableData.add(mtr_currentLinkRateLabel);
			tableData.add(mtr_currentLinkRateLabel2);
			row++;

			tableData.add(mtr_PortNumberLabel);
			tableData.add(mtr_PortNumberLabel2);
			row++;
			tableData.add(mtr_PortStatusLabel);
			tableData.add(mtr_PortStatusLabel2);
			row++;

			rows = new sansurferFlexTable(row, 2, tableData);
			vPanel.add(rows);
			rows.setWidth("98%");

			// The enable button sits below the table and, like the alias row, only when
			// m_showEnableButton is true.
			if (m_showEnableButton) {
				dataPanel.add(m_enableFcButton);
			}
			SansurferBoxPanel vPanel1 = new SansurferBoxPanel();

			SansurferBoxPanel vPanel2 = new SansurferBoxPanel();
			dataPanel.setCellHorizontalAlignment(aliasPanel, HasHorizontalAlignment.ALIGN_CENTER);

			dataPanel.setCellHorizontalAlignment(vPanel, HasHorizontalAlignment.ALIGN_CENTER);
			dataPanel.setCellHorizontalAlignment(vPanel1, HasHorizontalAlignment.ALIGN_CENTER);
			dataPanel.setCellHorizontalAlignment(vPanel2, HasHorizontalAlignment.ALIGN_CENTER);

			setCellHeight(m_HeaderPanel, "15%");
			setCellHeight(dataPanel, "100%");

			setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
			setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_TOP);

			setCellHorizontalAlignment(dataPanel, HasHorizontalAlignment.ALIGN_CENTER);
			setCellVerticalAlignment(dataPanel, HasVerticalAlignment.ALIGN_TOP);
			add(sp);

			// Both calls rely on widgets built above: updateInformation on the header panel and
			// attachId on the table and buttons.
			updateInformation();
			attachId();
		}

	}

	/**
	 * Shared by every enable or disable request from this panel; the button is re-enabled in every
	 * outcome.
	 */
	final AsyncCallback callbackEnableFcPort = new AsyncCallback() {

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			m_enableFcButton.setEnabled(true);
		}

		public void onSuccess(Object result) {

			Status cbResult = (Status) result;

			// iStatus 0 means the change took effect: the adapter flag, status code and row 4
			// status cell are updated together, and only enabling also marks the host for FCA
			// refresh. Any other code leaves everything unchanged and shows an alert.
			if (cbResult.iStatus == 0) {

				if (enable) {
					m_PortAdapter.setM_PortEnabled(true);
					rows.clearCell(4, 1);
					rows.setHTML(4, 1, "Enabled");
					m_PortAdapter.setStatus(32768);
					m_Host.setRefreshFCAHost(true);
				} else {
					m_PortAdapter.setM_PortEnabled(false);
					rows.clearCell(4, 1);
					rows.setHTML(4, 1, "Disabled");
					m_PortAdapter.setStatus(1);
				}
			} else {
				Window.alert("Port status could not be changed. Please refresh host and try again.");
			}
			m_enableFcButton.setEnabled(true);
		}

	};

	/**
	 * 
	 * enableFcPortButton
	 * 
	 * enable disable fc port.
	 * 
	 */

	public void enableFcPortButton() {

		// A disabled port is enabled without asking; an enabled port is disabled only after the
		// user confirms, and cancelling sends no request.
		enable = false;
		boolean changeStatus;

		if (!m_PortAdapter.getM_PortEnabled()) {
			enable = true;
			changeStatus = true;
		} else {
			changeStatus = Window.confirm("Disabling this port could cause loss of connectivity. Are you sure?");
		}

		if (changeStatus) {
			// The port number is sent zero-based, as the adapter holds it; the reply goes to
			// callbackEnableFcPort, which reads the static enable flag set above.
			MainEntryPoint.getService().setFcPortStatus(m_Host.getM_connectionClientIP(),
					m_PortAdapter.getM_ideviceInstanceForAccess(), m_PortAdapter.getAdapterId(),
					m_PortAdapter.getM_PortNumber(), enable, callbackEnableFcPort);
		}
		m_enableFcButton.setEnabled(true);
	}

	/**
	 * 
	 * updateInformation
	 * 
	 * update the Header panel details.
	 * 
	 */

	public void updateInformation() {
		// Reads the header values from the adapter each call, so it can be called again to refresh
		// them; the port is shown one-based as in the table.
		this.m_HeaderPanel.setHostName(m_PortAdapter.getHost().getHostName());
		this.m_HeaderPanel.setAdapterName(m_PortAdapter.getHardwareType());
		this.m_HeaderPanel.setPortName(((FCAAdapter) m_PortAdapter).getPortName());
		this.m_HeaderPanel.setNodeName(((FCAAdapter) m_PortAdapter).getNodeName());
		this.m_HeaderPanel.setPortID(((FCAAdapter) m_PortAdapter).getPortID());
		if (m_PortAdapter.getM_PortEnabled()) {
			mtr_PortStatusLabel2 = "Enabled";
		} else {
			mtr_PortStatusLabel2 = "Disabled";
		}
		this.m_HeaderPanel.setPort(Integer.toString(m_PortAdapter.getM_PortNumber() + 1), false);
	}

	/**
	 * 
	 * Sets the header and the adapter property values from the iSCSI HBA.
	 * 
	 */

	public void setData(HBA hba) {
		try {
			// A null hba does nothing. Header values come from the hba argument, while the value
			// strings come from m_HBA; any exception is printed and dropped, keeping the fields
			// already set.
			if (hba != null) {
				setHeaderData(hba);

				m_DriverVersionLabel2 = HBAConstants.getString("STORport_Name")
						+ m_HBA.getDeviceDriverVersion().trim();

				m_SerialNumberLabel2 = m_HBA.getSerialNumberStr().trim();
				m_FirmwareVersionLabel2 = m_HBA.getFirmwareVersion().trim();
				m_BiosVersionLabel2 = m_HBA.getBIOSVersion().trim();
				connectionTypeLabel2 = m_HBA.getMediaType();
				duplexSettingsLabel2 = m_HBA.getDuplex();
				flowControlLabel2 = m_HBA.getFlowControl();
				linkSpeedLabel2 = m_HBA.getLinkSpeed();
				m_hbaInstanceLabel2 = new Integer(m_HBA.getAdapterNumber()).toString();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setHeaderData(HBA hba) {
		if (hba != null) {
			// Fills the header from the iSCSI node info, MAC, state and IP address of the given
			// HBA; a null hba leaves the header unchanged.
			m_HeaderPanel.setHostName(hba.getHost().getHostName());
			m_HeaderPanel.setAdapterName(hba.getBoardModelOEMString());
			m_HeaderPanel.setPortAlias(hba.getNodeInfo().getAlias());
			m_HeaderPanel.setPortISCSIName(hba.getNodeInfo().getiSCSIName());
			m_HeaderPanel.setMAC(hba.getMACAddressString());
			m_HeaderPanel.setPortState(hba.getStateString());
			m_HeaderPanel.setPortIPAddress(hba.getNodeInfo().getIPV4IPAddress().toString());
			m_HeaderPanel.setPort(hba.getiSCSIAdapter().getRealPortNumber() + "", false);

		}
	}

	@Override
	public void update(int iBeacon) {
		if (m_BeaconButton != null) {
			// 1 gives "Beacon Off" and any other value gives "Beacon On", the same texts
			// addBeaconing picks from isBeaconFlashing.
			if (iBeacon == 1) {
				m_BeaconButton.setText("Beacon Off");
			} else {
				m_BeaconButton.setText("Beacon On");
			}
		}

	}

	@Override
	public void updateAlias(int iAdapter) {
		// Acts only when iAdapter matches this port's adapter number, reading the alias from the
		// adapter subtype; only the Ethernet branch also updates the header alias.
		if (m_PortAdapter.isFibreAdapter() && m_PortAdapter.getAdapterNumber() == iAdapter) {
			m_PortAliasTextBox.setText(((FibreAdapter) m_PortAdapter).getPortAlias());
		} else if (m_PortAdapter.isEthernetAdapter() && m_PortAdapter.getAdapterNumber() == iAdapter) {
			m_PortAliasTextBox.setText(((EthernetAdapter) m_PortAdapter).getPortAlias());
			m_HeaderPanel.setPortAlias(((EthernetAdapter) m_PortAdapter).getPortAlias());
		} else if (m_PortAdapter.isFCAAdapter() && m_PortAdapter.getAdapterNumber() == iAdapter) {
			m_PortAliasTextBox.setText(((FCAAdapter) m_PortAdapter).getPortAlias());
		}
	}

	@Override
	public int getAdapterNumber() {
		// The same number updateAlias compares iAdapter against.
		return m_PortAdapter.getAdapterNumber();
	}

	private void attachId() {
		// Keys in the map are the names the test driver uses for each widget.
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetMap = new HashMap<String, Widget>();
			widgetMap.put("portAliasTextBox", m_PortAliasTextBox);
			widgetMap.put("port_table", rows);
			widgetMap.put("flash_table", romRows);
			widgetMap.put("pcie_table", pciRomRows);
			widgetMap.put("beaconButton", m_BeaconButton);

			testDriver.attachIdForPortInformation(widgetMap);
		}
	}

	public void addBeaconing() {

		// The handler disables the button before toggling; cleanUp enables it again.
		if (!m_beaconClickHandlerAdded) {
			m_beaconClickHandlerAdded = true;
			m_BeaconButton.addClickHandler(new ClickHandler() {

				public void onClick(ClickEvent event) {

					m_BeaconButton.setEnabled(false);
					beaconHandler.toggle();
				}
			});
		}

		// The label reflects the beacon state at the time of the call, not only on first use.
		if (beaconHandler.isBeaconFlashing()) {
			m_BeaconButton.setText("Beacon Off");
		} else {
			m_BeaconButton.setText("Beacon On");
		}

	}

	@Override
	public void updateProtocol(Adapter[] adapters) {
		// Runs only when priority update is supported and the tree node type is 3 or 15, the same
		// rule jbInit applies before showing the button.
		if (beaconHandler != null && beaconHandler.isPriorityUpdateSupported() && getHostTreeNode() != null
				&& (getHostTreeNode().getType() == 3 || getHostTreeNode().getType() == 15)) {
			for (int i = 0; i < adapters.length; i++) {
				Adapter adapter = adapters[i];
				// Looks for a different adapter object with the same serial number and real port
				// number, and hands it to the beacon handler in place of this port's own adapter.
				if (adapter.getSerialNumber().equals(m_PortAdapter.getSerialNumber())
						&& adapter.getRealPortNumber() == m_PortAdapter.getRealPortNumber() && !m_PortAdapter.equals(adapter)) {
					beaconHandler.updateControl(adapter);

					if (!m_bIsReadOnly && beaconHandler.canShowControl()) {
						// The click handler is attached only once, so repeated matches still
						// toggle the beacon once per click.
						addBeaconing();
						m_BeaconButton.setVisible(true);
					}

				}
			}
		}

	}

	public QMSTreeNode getHostTreeNode() {
		return hostTreeNode;
	}

	@Override
	public void cleanUp() {
		// Enables the beacon button again after the click handler in addBeaconing disabled it.
		m_BeaconButton.setEnabled(true);
	}

	private void addPortAliasKeyPressHandler() {
		// In read-only mode no handler is added, so the alias box can be edited but nothing is
		// sent.
		if (!m_bIsReadOnly) {
			m_PortAliasTextBox.addKeyPressHandler(portAliasKeyPressHandler);
		}
	}

	private KeyPressHandler portAliasKeyPressHandler = new KeyPressHandler() {
		public void onKeyPress(KeyPressEvent event) {
			// Only Enter sends the alias; other keys just edit the text.
			if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER) {
				RPCString portAliasKey = new RPCString();
				// The property key is built from the WWNs: node name X and port name Y give
				// "adapter.wwnn.X.wwpn.Y.name".
				String charPortAlias = "adapter.wwnn." + ((FCAAdapter) m_PortAdapter).getNodeName() + ".wwpn."
						+ ((FCAAdapter) m_PortAdapter).getPortName() + ".name";
				portAliasKey.iReserved = m_PortAdapter.getAdapterNumber();
				MainEntryPoint.getService().setFCAProperty(charPortAlias, m_PortAliasTextBox.getText(),
						callbackSetString);

			}
		}
	};

	final AsyncCallback callbackSetString = new AsyncCallback() {
		@Override
		public void onSuccess(Object result) {
			// The adapter's stored alias changes only when the server returns status 0; a null
			// status or another code leaves it as it was.
			Status status = (Status) result;
			if (status != null && status.iStatus == 0) {
				((FCAAdapter) m_PortAdapter).setPortAlias(m_PortAliasTextBox.getText());
			}
		}

		@Override
		public void onFailure(Throwable caught) {
			// A failed call is ignored, so the adapter keeps its previous alias even though the
			// text box shows the new one.
			return;
		}
	};

}
