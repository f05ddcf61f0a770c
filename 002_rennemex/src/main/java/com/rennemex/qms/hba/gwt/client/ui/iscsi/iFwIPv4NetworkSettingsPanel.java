/*
 * Shows and edits the IPv4 TCP/IP options of an iSCSI HBA's firmware defaults in a GWT panel, with
 * checkboxes on the left, numeric text boxes with hints on the right, and Save and Refresh buttons
 * below. setData copies bit flags and numbers from the HBA, its InitFW and that block's DevEntry
 * into the widgets, getData writes them back to the same places, and haveSettingsChanged compares
 * the two sides. Saving runs hasValidData, haveSettingsChanged, getData and then a password step
 * that ends in issueRequest, which starts a chain of RPCs. Each reply comes back to
 * iSCSIGwtResponse, which picks the next call by its call-type code and re-enables the buttons
 * when the chain ends or fails. The fields m_HBA, m_InitFW and m_FullHost are shared by these
 * methods, and the HBA's operation states (1 for the save chain, 2 for the refresh chain) are
 * shown through the parent's header.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.util.MsgFormatter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

/**
 * Serves both as the reply callback for every RPC it starts and as the IssueRequest object handed
 * to the password dialog, so one instance drives the whole save and refresh chain.
 */
public class iFwIPv4NetworkSettingsPanel extends VerticalPanel implements
		iSCSIGwtRpcResponse, IssueRequest {

	/**
	 * Adapter passed to the constructor; when it is non-null, jbInit casts it to iSCSIAdapter to
	 * get the HBA to load.
	 */
	private Adapter m_Adapter = null;
	/**
	 * HBA being edited, replaced by setData, getData and haveSettingsChanged; the save, refresh
	 * and reply paths return early while it is null.
	 */
	private HBA m_HBA = null;
	/**
	 * Full host of m_HBA, cached by setData and getData; the refresh reply uses it to look up the
	 * reloaded HBA by adapter number.
	 */
	private FullHost m_FullHost = null;
	/**
	 * Firmware init block of m_HBA; its DevEntry holds the TCP and IP option words that most
	 * checkboxes mirror.
	 */
	private InitFW m_InitFW = null;

	/**
	 * Holds the password typed into the password dialog in acPassword; getOperationPassword zeroes
	 * it before each prompt and issueRequest reads it.
	 */
	private Security m_FCSecurity = new Security();
	/**
	 * iSCSI-form security used for the save: taken from the full host when it already has security
	 * set, otherwise filled from m_FCSecurity by the dialog's conversion.
	 */
	private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();

	/**
	 * Owning tab panel; setHeaderData forwards to it so the header shows the HBA's current
	 * operation state.
	 */
	private iFwTabPanel m_parentPanel = null;

	/**
	 * Left-box checkboxes; most map to one bit of the DevEntry TCP or IP option word, Delayed ACK
	 * may live in the init block's additional FW options, and Ethernet Pause reads an init-block
	 * flag.
	 */
	private SansurferCheckBox m_DelayedACK = null;
	private SansurferCheckBox m_Nagle = null;
	/**
	 * Right-box text boxes hold numbers as typed text; they are parsed with the decode methods
	 * below, not read as numbers directly.
	 */
	private SANsurferTextBox m_DefaultTaskMgmtTimeout = null;
	private SansurferCheckBox m_ARPRedirect = null;
	private SansurferCheckBox m_EnableVLAN = null;
	private SANsurferTextBox m_8021pPriority = null;
	private SANsurferTextBox m_VLANID = null;
	private SansurferCheckBox m_TCPTimestamp = null;
	private SANsurferTextBox m_RxTCPWindowScale = null;
	private SansurferCheckBox m_EnableTypeOfService = null;
	private SANsurferTextBox m_TypeOfService = null;
	private SansurferCheckBox m_EthernetPause = null;
	private SansurferCheckBox m_GratuitousARP = null;
	private SansurferCheckBox m_DisableTCPWindowScale = null;
	private SANsurferTextBox m_MaxWindowSize = null;
	private SANsurferTextBox m_TTL = null;

	private SANsurferButton m_SavePortSettingsButton = null;
	private SANsurferButton m_RefreshPortSettingsButton = null;

	/**
	 * Created by getOperationPassword when a prompt is needed; issueRequest later uses it to
	 * convert the typed password into m_Security.
	 */
	iSCSIPasswordDialog m_PasswordDialog = null;

	/**
	 * Sticky change flag: once haveSettingsChanged finds a difference it stays true and later
	 * calls return true without comparing, until the refresh reply (call type 43) clears it.
	 * Without it, a compare made after getData has copied the widgets into the model would report
	 * no change.
	 */
	private boolean m_settingsChanged = false;

	/**
	 * Display strings are looked up by key in iSCSIConstants, with the English text as the
	 * fallback.
	 */
	private static final String LABEL_PANEL_TITLE = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv4.title",
					"IPv4 Network Settings");
	private static final String LABEL_DELAYED_ACK = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv4.delayed.ack",
					"Delayed ACK");
	private static final String LABEL_NAGLE = iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.nagle", "Nagle Algorithm");
	private static final String LABEL_DEFAULT_TASK_MGMT_TIMEOUT = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.default.task.mgmt.timeout",
					"Default (Task Mgmt) Timeout");
	private static final String LABEL_ARP_REDIRECT = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.arp.redirect",
					"ARP Redirect");
	private static final String LABEL_ENABLE_VLAN = iSCSIConstants
			.getExtString("iscsi.fwdefault.networksettings.ipv4.enable.vlan",
					"Enable VLAN");
	private static final String LABEL_802_1P_PRIORITY = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.802.1p.Priority",
					"802.1p Priority");
	private static final String LABEL_VLAN_ID = iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.vlanid", "VLAN ID");
	private static final String LABEL_TCP_TIMESTAMP = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.tcp.timestamp",
					"TCP Timestamp");
	private static final String LABEL_RX_TCP_WINDOW_SCALE = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.rx.tcp.windows.scale",
					"Rx TCP Window Scale");
	private static final String LABEL_ENABLE_TYPE_OF_SERVICE = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.enable.type.of.service",
					"Enable Type Of Service");
	private static final String LABEL_TYPE_OF_SERVICE = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.type.of.service",
					"Type Of Service");
	private static final String LABEL_ETHERNET_PAUSE = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.ethernet.pause",
					"Ethernet Pause");
	private static final String LABEL_GRATUITOUS_ARP = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.gratuitous.arp",
					"Gratuitous ARP");
	private static final String LABEL_DISABLE_TCP_WINDOW_SCALE = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.disable.tcp.window.scale",
					"Disable TCP Window Scale");
	private static final String LABEL_MAX_WINDOW_SIZE = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.networksettings.ipv4.max.windows.size",
					"Max Window Size");
	private static final String LABEL_TTL = iSCSIConstants.getExtString(
			"iscsi.fwdefault.networksettings.ipv4.ttl", "Time To Live");

	private static final String LABEL_BUTTON_SAVE_PORT_SETTINGS = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.iscsisettings.button.save.port.settings",
					"Save Port Settings");
	private static final String LABEL_BUTTON_REFRESH_PORT_SETTINGS = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.iscsisettings.button.refresh.port.settings",
					"Refresh Port Settings");

	/**
	 * Alert formats filled by MsgFormatter in hasValidData; the %s slots take the field label and,
	 * for range errors, the low and high bounds as text.
	 */
	private static final String MSG_FORMAT_INT_OUT_OF_RANGE = iSCSIConstants
			.getExtString("iscsi.errormsg.format.integer.out.of.range",
					"%s is out of range [%s .. %s]");
	private static final String MSG_FORMAT_VALUE_IS_NOT_DECIMAL = iSCSIConstants
			.getExtString("iscsi.errormsg.format.value.is.not.int",
					"%s must be a decimal value");
	private static final String MSG_CONFIG_HAS_NOT_CHANGED = iSCSIConstants
			.getExtString("iscsi.errormsg.config.has.not.changed",
					"No changes found to save");

	/**
	 * Upper bounds checked in hasValidData: 14 for Rx TCP window scale, 255 for Type Of Service
	 * and TTL, 65535 for task management timeout and max window size.
	 */
	private static final int MAX_RX_TCP_WINDOW_SCALE = 14;
	private static final int MAX_UCHAR = 255;
	private static final int MAX_USHORT = 65535;
	private static final int MAX_SHORT = Short.MAX_VALUE;

	/**
	 * Builds the widgets and loads the adapter's HBA; an exception while building is only printed,
	 * which can leave a partly built panel.
	 */
	public iFwIPv4NetworkSettingsPanel(Adapter adapter, iFwTabPanel parentPanel) {
		m_Adapter = adapter;
		m_parentPanel = parentPanel;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Lays the panel out top to bottom: a row holding the left checkbox box and the right value
	 * box, then the button row. Every widget must exist before setData runs at the end, because
	 * setData writes straight into them.
	 */
	private void jbInit() {
		setSize("98%", "98%");
		// panel to comprise the port-settings content of the page
		VerticalPanel vPanel = new VerticalPanel();
		add(vPanel);
		vPanel.setSize("100%", "100%");
		setSpacing(6);

		// panel containing all the port-settings fields; part of parent-panel
		HorizontalPanel hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setSize("100%", "100%");

		// The left box takes 40% and the right box 60% of the row width, as set inside each
		// builder.
		createLeftPanel(hPanel);
		createRightPanel(hPanel);

		// panel to contain the buttons at the bottom of the page
		HorizontalPanel buttonPanel = new HorizontalPanel();
		add(buttonPanel);
		buttonPanel.setSize("100%", "100%");

		m_SavePortSettingsButton = new SANsurferButton("");
		m_SavePortSettingsButton.setText(LABEL_BUTTON_SAVE_PORT_SETTINGS);
		// Save runs the whole chain through savePortSettings; Refresh reloads from the agent
		// through refreshPortSettings.
		m_SavePortSettingsButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				savePortSettings();
			}
		});
		buttonPanel.add(m_SavePortSettingsButton);
		m_RefreshPortSettingsButton = new SANsurferButton("");
		m_RefreshPortSettingsButton.setText(LABEL_BUTTON_REFRESH_PORT_SETTINGS);
		m_RefreshPortSettingsButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				refreshPortSettings();
			}
		});
		buttonPanel.add(m_RefreshPortSettingsButton);

		buttonPanel.setCellHorizontalAlignment(m_SavePortSettingsButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_SavePortSettingsButton,
				HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(m_RefreshPortSettingsButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_RefreshPortSettingsButton,
				HasVerticalAlignment.ALIGN_MIDDLE);

		// Values are loaded only when an adapter was given; otherwise the widgets stay empty until
		// setData is called from outside.
		if (m_Adapter != null) {
			setData(((iSCSIAdapter) m_Adapter).getHBA());
		}
	}

	/**
	 * Builds the left box: a title, the nine checkboxes in display order, and a blank filler label
	 * at the bottom.
	 */
	private void createLeftPanel(HorizontalPanel surface) {
		SansurferBoxPanel vPanel = new SansurferBoxPanel();
		surface.add(vPanel);
		vPanel.setHeight("98%");
		vPanel.addExtraPaddingStyle();
		surface.setCellHeight(vPanel, "100%");
		surface.setCellWidth(vPanel, "40%");
		surface.setCellHorizontalAlignment(vPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		surface.setCellVerticalAlignment(vPanel,
				HasVerticalAlignment.ALIGN_MIDDLE);

		Label lTitle = new Label(LABEL_PANEL_TITLE);
		vPanel.add(lTitle);
		lTitle.setStyleName(MainEntryPoint.instance()
				.getTableViewBrowserHeadersStyle());

		m_DelayedACK = new SansurferCheckBox(LABEL_DELAYED_ACK);
		vPanel.add(m_DelayedACK);

		m_Nagle = new SansurferCheckBox(LABEL_NAGLE);
		vPanel.add(m_Nagle);

		m_ARPRedirect = new SansurferCheckBox(LABEL_ARP_REDIRECT);
		vPanel.add(m_ARPRedirect);

		m_EnableVLAN = new SansurferCheckBox(LABEL_ENABLE_VLAN);
		vPanel.add(m_EnableVLAN);

		m_TCPTimestamp = new SansurferCheckBox(LABEL_TCP_TIMESTAMP);
		vPanel.add(m_TCPTimestamp);

		m_EnableTypeOfService = new SansurferCheckBox(
				LABEL_ENABLE_TYPE_OF_SERVICE);
		vPanel.add(m_EnableTypeOfService);

		m_EthernetPause = new SansurferCheckBox(LABEL_ETHERNET_PAUSE);
		vPanel.add(m_EthernetPause);

		m_GratuitousARP = new SansurferCheckBox(LABEL_GRATUITOUS_ARP);
		vPanel.add(m_GratuitousARP);

		m_DisableTCPWindowScale = new SansurferCheckBox(
				LABEL_DISABLE_TCP_WINDOW_SCALE);
		vPanel.add(m_DisableTCPWindowScale);

		SANsurferStaticLabel lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
	}

	/**
	 * Builds the right box: under the title, one row per numeric field, each made of a label
	 * (50%), a text box (30%) and a hint cell (20%), with a blank line after every row.
	 */
	private void createRightPanel(HorizontalPanel surface) {
		SansurferBoxPanel vPanel = new SansurferBoxPanel();
		surface.add(vPanel);

		vPanel.setHeight("98%");
		vPanel.addExtraPaddingStyle();
		surface.setCellHeight(vPanel, "100%");
		surface.setCellWidth(vPanel, "60%");
		surface.setCellHorizontalAlignment(vPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		surface.setCellVerticalAlignment(vPanel,
				HasVerticalAlignment.ALIGN_MIDDLE);

		Label lTitle = new Label(LABEL_PANEL_TITLE);
		vPanel.add(lTitle);
		lTitle.setStyleName(MainEntryPoint.instance()
				.getTableViewBrowserHeadersStyle());

		// cell widths used for the label, value and filler of each row
		String fieldWidth = "50%";
		String valueWidth = "30%";
		String fillerWidth = "20%";

		HorizontalPanel hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		SANsurferStaticLabel lblField = new SANsurferStaticLabel(
				LABEL_DEFAULT_TASK_MGMT_TIMEOUT + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		m_DefaultTaskMgmtTimeout = new SANsurferTextBox();
		hPanel.add(m_DefaultTaskMgmtTimeout);
		m_DefaultTaskMgmtTimeout.setWidth("100%");

		SANsurferStaticLabel lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_DefaultTaskMgmtTimeout, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);

		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_802_1P_PRIORITY + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		m_8021pPriority = new SANsurferTextBox();
		hPanel.add(m_8021pPriority);
		m_8021pPriority.setWidth("100%");

		// The bracketed hints for priority, VLAN ID and window scale match the bounds hasValidData
		// enforces for those three fields.
		lblFiller = new SANsurferStaticLabel("(0..7)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_8021pPriority, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);

		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_VLAN_ID + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		m_VLANID = new SANsurferTextBox();
		hPanel.add(m_VLANID);
		m_VLANID.setWidth("100%");

		lblFiller = new SANsurferStaticLabel("(0..4095)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_VLANID, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);

		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_RX_TCP_WINDOW_SCALE + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		m_RxTCPWindowScale = new SANsurferTextBox();
		hPanel.add(m_RxTCPWindowScale);
		m_RxTCPWindowScale.setWidth("100%");

		lblFiller = new SANsurferStaticLabel("(0..14)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_RxTCPWindowScale, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);

		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TYPE_OF_SERVICE + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		m_TypeOfService = new SANsurferTextBox();
		hPanel.add(m_TypeOfService);
		m_TypeOfService.setWidth("100%");

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_TypeOfService, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);

		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_MAX_WINDOW_SIZE + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		m_MaxWindowSize = new SANsurferTextBox();
		hPanel.add(m_MaxWindowSize);
		m_MaxWindowSize.setWidth("100%");

		lblFiller = new SANsurferStaticLabel("(P3P Only)");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_MaxWindowSize, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);

		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");

		lblField = new SANsurferStaticLabel(LABEL_TTL + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");

		m_TTL = new SANsurferTextBox();
		hPanel.add(m_TTL);
		m_TTL.setWidth("100%");

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);

		hPanel.setCellWidth(lblField, fieldWidth);
		hPanel.setCellWidth(m_TTL, valueWidth);
		hPanel.setCellWidth(lblFiller, fillerWidth);

		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
	}

	/**
	 * Copies the HBA's firmware defaults into the widgets and enables only the controls the HBA
	 * supports. Flags are single bits of DevEntry.getTCPOptions, DevEntry.getIPOptions or
	 * InitFW.getAddFWOptions; numbers are shown as decimal text. If anything throws, for example a
	 * null host, init block or entry, every widget is reset to the default noted on its block,
	 * overwriting values already loaded; enabled states are left as they were.
	 */
	public void setData(HBA hba) {
		m_HBA = hba;
		try {
			// Also caches the full host and init block in the fields the reply handler and getData
			// use.
			m_FullHost = m_HBA.getHost().getFullHost();
			m_InitFW = m_HBA.getInitFW();
			DevEntry entry = m_InitFW.getDevEntry();

			// ---------------------------
			// DelayedACK Check Box (Default TRUE)
			// ---------------------------
			if (!m_HBA.is4032() && m_HBA.isDelayedAckSupported() == true) {
				// Delayed ACK is editable only on boards that are not 4032 and report support for
				// it; the 4052 keeps it in bit 0x8000 of the TCP options, other boards in bit
				// 0x0400 of the additional FW options. Example: getAddFWOptions() of 0x0C00 gives
				// 0x0C00 & 0x0400 == 0x0400, so the box is checked.
				Boolean bValue;

				if (m_HBA.is4052(m_HBA.getBoardModelID())) {
					bValue = ((entry.getTCPOptions() & 0x8000) == 0x8000);
				} else
					bValue = ((m_InitFW.getAddFWOptions() & 0x0400) == 0x0400);

				m_DelayedACK.setValue(bValue);
				m_DelayedACK.setEnabled(true);
			} else {
				// Unsupported boards show the box unchecked and disabled, and getData then leaves
				// both possible bit locations untouched.
				m_DelayedACK.setValue(false);
				m_DelayedACK.setEnabled(false);
			}

			// ---------------------------
			// Nagle Check Box (Default FALSE)
			// ---------------------------
			Boolean bValue = ((entry.getTCPOptions() & 0x0020) != 0x0020);
			// Nagle is stored inverted: the box is checked when bit 0x0020 is clear. Example: TCP
			// options 0x0021 leave it unchecked, while 0x0001 checks it.
			m_Nagle.setValue(bValue);

			// ---------------------------
			// Default (Task Mgmt) Timeout (Default 10)
			// ---------------------------
			m_DefaultTaskMgmtTimeout.setValue(Short.toString(entry
					.getTaskManagementTimeout()));

			// ---------------------------
			// ARP Redirect (Default FALSE)
			// ---------------------------
			bValue = ((entry.getIPOptions() & 0x0004) == 0x0004);

			// ARP Redirect is bit 0x0004 of the IP options, stored as-is.
			m_ARPRedirect.setValue(bValue);

			// ---------------------------
			// Enable VLAN (Default FALSE)
			// ---------------------------
			if (m_HBA.isVLanSupported() == true) {
				// VLAN enable is bit 0x2000 of the IP options; without VLAN support both the
				// enable box and the VLAN ID are shown as off or 0 and disabled.
				bValue = ((entry.getIPOptions() & 0x2000) == 0x2000);
				m_EnableVLAN.setValue(bValue);
				m_EnableVLAN.setEnabled(true);
			} else {
				m_EnableVLAN.setValue(false);
				m_EnableVLAN.setEnabled(false);
			}

			// ---------------------------
			// 802.1p Priority (Default 0)
			// ---------------------------
			m_8021pPriority
					.setValue(Short.toString(m_InitFW.getVLAN_Priority()));

			// ---------------------------
			// VLAN ID (Default 0)
			// ---------------------------
			if (m_HBA.isVLanSupported() == true) {
				m_VLANID.setValue(Short.toString(m_InitFW.getVLAN_ID()));
				m_VLANID.setEnabled(true);
			} else {
				m_VLANID.setValue(Integer.toString(0));
				m_VLANID.setEnabled(false);
			}

			// ---------------------------
			// TCP Timestamp (Default TRUE)
			// ---------------------------
			bValue = ((entry.getTCPOptions() & 0x0001) == 0x0001);

			// TCP Timestamp is bit 0x0001 of the TCP options.
			m_TCPTimestamp.setValue(bValue);

			// ---------------------------
			// Rx TCP Window Scale (Default 2)
			// ---------------------------
			m_RxTCPWindowScale.setValue(Short.toString(entry
					.getRxTCPWindowScale()));

			// ---------------------------
			// Enable Type of Service (Default FALSE)
			// ---------------------------
			if (m_HBA.isACBSupported() == true) {
				// Type Of Service needs ACB support: the enable flag is bit 0x4000 of the IP
				// options and the value shown is the low 16 bits of getIPv4TypeOfService().
				bValue = ((entry.getIPOptions() & 0x4000) == 0x4000);
				m_EnableTypeOfService.setValue(bValue);
				m_EnableTypeOfService.setEnabled(true);
				m_TypeOfService.setValue(Integer.toString((entry
						.getIPv4TypeOfService() & 0x0000ffff)));
				m_TypeOfService.setEnabled(true);
			} else {
				m_EnableTypeOfService.setValue(false);
				m_EnableTypeOfService.setEnabled(false);
				m_TypeOfService.setValue(Integer.toString(0));
				m_TypeOfService.setEnabled(false);
			}

			// ---------------------------
			// Ethernet Pause (Default FALSE)
			// ---------------------------
			m_EthernetPause.setValue(m_InitFW.isEthernetPause());
			// Ethernet Pause is display-only here: it is always disabled, getData never writes it
			// back and haveSettingsChanged counts it as unchanged.
			m_EthernetPause.setEnabled(false);

			// ---------------------------
			// Gratuitous ARP (Default FALSE)
			// ---------------------------
			bValue = ((entry.getIPOptions() & 0x1000) == 0x1000);

			// Gratuitous ARP is bit 0x1000 of the IP options.
			m_GratuitousARP.setValue(bValue);

			// ---------------------------
			// Disable TCP Window Scale (Default FALSE)
			// ---------------------------
			bValue = ((entry.getTCPOptions() & 0x0010) == 0x0010);

			// Disable TCP Window Scale is bit 0x0010 of the TCP options, not inverted: checked
			// means the bit is set.
			m_DisableTCPWindowScale.setValue(bValue);

			// ---------------------------
			// Max Window Size (Default 0)
			// ---------------------------
			if (m_HBA.getBoardModel().indexOf("8242") != -1) {
				// Max window size is an HBA-level value, editable only when the board model string
				// contains "8242"; other boards show a disabled 0, which still passes the 0..65535
				// check in hasValidData.
				m_MaxWindowSize.setValue(Integer.toString(m_HBA
						.getHBA_Level_TCPMaxWindowSize()));
				m_MaxWindowSize.setEnabled(true);
			} else {
				m_MaxWindowSize.setValue(Integer.toString(0));
				m_MaxWindowSize.setEnabled(false);
			}

			// ---------------------------
			// TTL (Default 64)
			// ---------------------------
			m_TTL.setValue(Short.toString(entry.getIPv4TTL()));

		} catch (Exception e) {
			// Fallback values when loading fails; they match the defaults noted on the blocks
			// above.
			e.printStackTrace();

			m_DelayedACK.setValue(true);

			m_Nagle.setValue(false);

			m_DefaultTaskMgmtTimeout.setValue(Integer.toString(10));

			m_ARPRedirect.setValue(false);

			m_EnableVLAN.setValue(false);

			m_8021pPriority.setValue(Integer.toString(0));

			m_VLANID.setValue(Integer.toString(0));

			m_TCPTimestamp.setValue(true);

			m_RxTCPWindowScale.setValue(Integer.toString(2));

			m_EnableTypeOfService.setValue(false);

			m_TypeOfService.setValue(Integer.toString(0));

			m_EthernetPause.setValue(false);

			m_GratuitousARP.setValue(false);

			m_DisableTCPWindowScale.setValue(false);

			m_MaxWindowSize.setValue(Integer.toString(0));

			m_TTL.setValue(Integer.toString(64));
		}
	}

	/**
	 * Parses with Long.decode, so besides plain decimal it accepts a sign, a 0x, 0X or # hex
	 * prefix and a leading-zero octal form: "0x10" gives 16 and "010" gives 8. Empty or other text
	 * throws NumberFormatException, which is traced and rethrown for the caller to report.
	 */
	private long textBoxToLong(SANsurferTextBox tb)
			throws NumberFormatException {
		try {
			return Long.decode(tb.getValue());
		} catch (NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting string ["
					+ tb.getValue() + "] to long");
			throw e;
		}

	}

	/**
	 * Same parsing as textBoxToLong but into an int, so numeric text outside the int range also
	 * throws.
	 */
	private int textBoxToInt(SANsurferTextBox tb) throws NumberFormatException {
		try {
			return Integer.decode(tb.getValue());
		} catch (NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting string ["
					+ tb.getValue() + "] to int");
			throw e;
		}
	}

	/**
	 * Same parsing into a short, so any value above 32767 or below -32768 throws
	 * NumberFormatException even when the text is numeric.
	 */
	private short textBoxToShort(SANsurferTextBox tb)
			throws NumberFormatException {
		try {
			return Short.decode(tb.getValue());
		} catch (NumberFormatException e) {
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting string ["
					+ tb.getValue() + "] to short");
			throw e;
		}
	}

	/**
	 * Reverse of setData: writes each editable widget back to the bit or field setData read it
	 * from, changing the HBA's model in place. Flags use read-modify-write so the other bits of
	 * each option word keep their values. Fields are written one after another, so if a text box
	 * fails to parse, the fields before it are already stored and those after it are not; the
	 * exception is only logged.
	 */
	public void getData(HBA hba) {
		m_HBA = hba;
		try {
			m_FullHost = m_HBA.getHost().getFullHost();
			m_InitFW = m_HBA.getInitFW();
			DevEntry entry = m_InitFW.getDevEntry();

			// ---------------------------
			// DelayedACK Check Box (Default TRUE)
			// ---------------------------
			if (!m_HBA.is4032() && m_HBA.isDelayedAckSupported() == true) {
				if (m_HBA.is4052(m_HBA.getBoardModelID())) {
					// On the 4052 the TCP options are written here first, so the later read of TCP
					// options for Nagle sees this bit and carries it along.
					int tcpOptions = entry.getTCPOptions();
					if (m_DelayedACK.getValue())
						tcpOptions |= 0x8000; // set bit
					else
						tcpOptions &= (~0x8000); // unset bit
					entry.setTCPOptions(tcpOptions);
				} else {
					// Writes into the additional FW options, the same field setData and
					// haveSettingsChanged read this bit from.
					short fwOptions = m_InitFW.getAddFWOptions();

					// 0xfbff keeps every bit of the 16-bit word except 0x0400, and the compound
					// assignment narrows the result back to short. Example: 0x0C00 & 0xfbff gives
					// 0x0800.
					if (m_DelayedACK.getValue())
						fwOptions |= 0x0400; // set bit
					else
						fwOptions &= 0xfbff; // unset bit

					m_InitFW.setAddFWOptions(fwOptions);
				}
			}

			// ---------------------------
			// Nagle Check Box (Default FALSE)
			// ---------------------------
			int tcpOptions = entry.getTCPOptions();
			// Written inverted to match setData: an unchecked Nagle box sets bit 0x0020.
			if (m_Nagle.getValue() == false)
				tcpOptions |= 0x0020; // set bit
			else
				tcpOptions &= (~0x0020); // unset bit

			// ~0x0020 is an int with all upper bits set, so the word is cut to its low 16 bits
			// before it is stored.
			entry.setTCPOptions(tcpOptions & 0x0ffff);

			// ---------------------------
			// Default (Task Mgmt) Timeout (Default 10)
			// ---------------------------
			entry.setTaskManagementTimeout(textBoxToShort(m_DefaultTaskMgmtTimeout));

			// ---------------------------
			// ARP Redirect (Default FALSE)
			// ---------------------------
			int ipOptions = entry.getIPOptions();
			// ipOptions is read once and then carries every IP flag change below; each
			// setIPOptions call stores the running value, so the last write holds ARP Redirect,
			// VLAN, Type Of Service and Gratuitous ARP together.
			if (m_ARPRedirect.getValue())
				ipOptions |= 0x0004; // set bit
			else
				ipOptions &= (~0x0004); // unset bit

			entry.setIPOptions(ipOptions & 0xFFFF);

			// ---------------------------
			// Enable VLAN (Default FALSE)
			// ---------------------------
			if (m_HBA.isVLanSupported() == true) {
				// Without VLAN support the VLAN bit and the VLAN ID in the model are left as they
				// were.
				if (m_EnableVLAN.getValue())
					ipOptions |= 0x2000; // set bit
				else
					ipOptions &= (~0x2000); // unset bit

				entry.setIPOptions(ipOptions & 0xFFFF);
			}

			// ---------------------------
			// 802.1p Priority (Default 0)
			// ---------------------------
			m_InitFW.setVLAN_Priority(textBoxToShort(m_8021pPriority));

			// ---------------------------
			// VLAN ID (Default 0)
			// ---------------------------
			if (m_HBA.isVLanSupported() == true)
				m_InitFW.setVLAN_ID(textBoxToShort(m_VLANID));

			// ---------------------------
			// TCP Timestamp (Default TRUE)
			// ---------------------------
			if (m_TCPTimestamp.getValue())
				tcpOptions |= 0x0001; // set bit
			else
				tcpOptions &= (~0x0001); // unset bit

			// tcpOptions still holds the Nagle change, so this write keeps both bits; the same
			// running value is stored again after the window-scale flag.
			entry.setTCPOptions((tcpOptions & 0x0ffff));

			// ---------------------------
			// Rx TCP Window Scale (Default 2)
			// ---------------------------
			entry.setRxTCPWindowScale(textBoxToShort(m_RxTCPWindowScale));

			// ---------------------------
			// Enable Type of Service (Default FALSE)
			// ---------------------------
			if (m_HBA.isACBSupported() == true) {
				// The Type Of Service flag and value are written only with ACB support, matching
				// what setData enables.
				if (m_EnableTypeOfService.getValue())
					ipOptions |= 0x4000; // set bit
				else
					ipOptions &= (~0x4000); // unset bit

				entry.setIPOptions(ipOptions & 0xFFFF);

				entry.setIPv4TypeOfService(textBoxToInt(m_TypeOfService));
			}

			// ---------------------------
			// Gratuitous ARP (Default FALSE)
			// ---------------------------
			if (m_GratuitousARP.getValue())
				ipOptions |= 0x1000; // set bit
			else
				ipOptions &= (~0x1000); // unset bit

			entry.setIPOptions(ipOptions & 0xFFFF);

			// ---------------------------
			// Disable TCP Window Scale (Default FALSE)
			// ---------------------------
			if (m_DisableTCPWindowScale.getValue())
				tcpOptions |= 0x0010; // set bit
			else
				tcpOptions &= (~0x0010); // unset bit

			entry.setTCPOptions((tcpOptions & 0x0ffff));

			// ---------------------------
			// Max Window Size (Default 0)
			// ---------------------------
			if (m_HBA.getBoardModel().indexOf("8242") != -1)
				m_HBA.setHBA_Level_TCPMaxWindowSize(textBoxToInt(m_MaxWindowSize));

			// ---------------------------
			// TTL (Default 64)
			// ---------------------------
			entry.setIPv4TTL(textBoxToShort(m_TTL));

		} catch (Exception e) {
			// Parse and model failures end here, possibly with the model only partly updated.
			TraceClient.warn("Error in iFwIPv4ISettingsPanel.getData() - "
					+ e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Gets credentials for the save. If the full host already has security set and is not set to
	 * prompt every time, the request is issued at once. Otherwise the stored password is cleared
	 * and a modal, centred password dialog is opened with this panel passed as the request object.
	 * In issueRequest an empty password counts as no credentials: it stops and re-enables the
	 * buttons.
	 */
	private void getOperationPassword() {
		Host fcHost = m_HBA.getiSCSIAdapter().getHost();

		boolean modal = true;
		boolean issueOnCancel = true;

		FullHost fHost = m_HBA.getHost().getFullHost();
		if (fHost != null && fHost.isSecuritySet(0)
				&& !fHost.isPromptSecurityEveryTime()) {
			issueRequest();
		} else {
			// Zeroing the buffer keeps a password typed for an earlier save from being picked up
			// again by issueRequest.
			for (int m = 0; m < m_FCSecurity.acPassword.length; m++) {
				m_FCSecurity.acPassword[m] = 0;
			}

			m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost, fHost,
					HBAConstants.getString("secure_check_title"), modal,
					m_FCSecurity, 0,
					issueOnCancel, this);
			m_PasswordDialog.setGlassEnabled(true);
			m_PasswordDialog.center();
		}
	}

	/**
	 * Checks each numeric text box in display order and stops at the first bad one with a browser
	 * alert. Text that does not parse, including an empty box, gets the "must be a decimal value"
	 * message; numbers outside the bounds get the range message. Example: VLAN ID "4096" parses,
	 * fails 4096 > 4095 and alerts the range message with bounds 0 and 4095. Disabled fields are
	 * checked as well; setData leaves them at 0, which passes.
	 */
	private boolean hasValidData() {

		try {
			// Parsing as long lets large numbers reach the range test and get the range message
			// instead of the not-decimal one.
			long val = textBoxToLong(m_DefaultTaskMgmtTimeout);
			if (val < 0 || val > MAX_USHORT) {
				String msg = MsgFormatter.format(
						MSG_FORMAT_INT_OUT_OF_RANGE,
						LABEL_DEFAULT_TASK_MGMT_TIMEOUT,
						Integer.toString(0),
						Integer.toString(MAX_USHORT));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_DEFAULT_TASK_MGMT_TIMEOUT);
			Window.alert(msg);
			return false;
		}

		try {
			long val = textBoxToLong(m_8021pPriority);
			if (val < 0 || val > 7) {
				String msg = MsgFormatter.format(
						MSG_FORMAT_INT_OUT_OF_RANGE,
						LABEL_802_1P_PRIORITY,
						Integer.toString(0),
						Integer.toString(7));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_802_1P_PRIORITY);
			Window.alert(msg);
			return false;
		}

		try {
			long val = textBoxToLong(m_VLANID);
			if (val < 0 || val > 4095) {
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
						LABEL_VLAN_ID, Integer.toString(0),
						Integer.toString(4095));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_VLAN_ID);
			Window.alert(msg);
			return false;
		}

		try {
			long val = textBoxToLong(m_RxTCPWindowScale);
			if (val < 0 || val > MAX_RX_TCP_WINDOW_SCALE) {
				String msg = MsgFormatter.format(
						MSG_FORMAT_INT_OUT_OF_RANGE,
						LABEL_RX_TCP_WINDOW_SCALE, Integer.toString(0),
						Integer.toString(MAX_RX_TCP_WINDOW_SCALE));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_RX_TCP_WINDOW_SCALE);
			Window.alert(msg);
			return false;
		}

		try {
			long val = textBoxToLong(m_TypeOfService);
			if (val < 0 || val > MAX_UCHAR) {
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
						LABEL_TYPE_OF_SERVICE, Integer.toString(0),
						Integer.toString(MAX_UCHAR));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_TYPE_OF_SERVICE);
			Window.alert(msg);
			return false;
		}

		try {
			long val = textBoxToLong(m_MaxWindowSize);
			if (val < 0 || val > MAX_USHORT) {
				String msg = MsgFormatter.format(
						MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_MAX_WINDOW_SIZE,
						Integer.toString(0),
						Integer.toString(MAX_USHORT));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_MAX_WINDOW_SIZE);
			Window.alert(msg);
			return false;
		}

		try {
			long val = textBoxToLong(m_TTL);
			if (val < 0 || val > MAX_UCHAR) {
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
						LABEL_TTL, Integer.toString(0),
						Integer.toString(MAX_UCHAR));
				Window.alert(msg);
				return false;
			}
		} catch (NumberFormatException e) {
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_TTL);
			Window.alert(msg);
			return false;
		}

		return true;
	}

	/**
	 * Compares each editable widget with the value setData would show for the current model and
	 * returns true if any differ, also updating m_settingsChanged. Optional fields are compared
	 * only under the same support tests setData uses. If parsing a text box throws, same stays
	 * true and no change is reported; savePortSettings runs hasValidData first to reject
	 * unparsable text before this point.
	 */
	public boolean haveSettingsChanged(HBA hba) {
		m_HBA = hba;
		boolean same = true;

		// Once a change is recorded the compare is skipped; see m_settingsChanged.
		if (m_settingsChanged) {
			return true;
		}

		try {
			m_InitFW = m_HBA.getInitFW();
			DevEntry entry = m_InitFW.getDevEntry();

			// ---------------------------
			// DelayedACK Check Box (Default TRUE)
			// ---------------------------

			boolean sameDelayedACK = true;

			// Delayed ACK is compared only when it is editable, from the same board-dependent bit
			// location setData reads.
			if (!m_HBA.is4032() && m_HBA.isDelayedAckSupported() == true) {
				boolean bValue;
				if (m_HBA.is4052(m_HBA.getBoardModelID())) {
					bValue = ((entry.getTCPOptions() & 0x8000) == 0x8000);
				} else {
					bValue = ((m_InitFW.getAddFWOptions() & 0x0400) == 0x0400);
				}
				sameDelayedACK = (bValue == m_DelayedACK.getValue()
						.booleanValue());
			}
			// ---------------------------
			// Nagle Check Box (Default FALSE)
			// ---------------------------
			{
				// Nagle compared with the inverted bit, as in setData.
				boolean bValue = ((entry.getTCPOptions() & 0x0020) != 0x0020);
				boolean sameNagle = (bValue == m_Nagle.getValue()
						.booleanValue());

				// ---------------------------
				// Default (Task Mgmt) Timeout (Default 10)
				// ---------------------------
				boolean sameTaskManagementTimeout = (entry
						.getTaskManagementTimeout() == textBoxToShort(m_DefaultTaskMgmtTimeout));

				// ---------------------------
				// ARP Redirect (Default FALSE)
				// ---------------------------
				bValue = ((entry.getIPOptions() & 0x0004) == 0x0004);
				boolean sameARPRedirect = (bValue == m_ARPRedirect.getValue()
						.booleanValue());

				// ---------------------------
				// Enable VLAN (Default FALSE)
				// ---------------------------
				boolean sameEnableVLAN = true;
				boolean sameVLANID = true;
				if (m_HBA.isVLanSupported() == true) {
					bValue = ((entry.getIPOptions() & 0x2000) == 0x2000);
					sameEnableVLAN = (bValue == m_EnableVLAN.getValue()
							.booleanValue());

					// VLAN ID is compared only with VLAN support; otherwise the disabled box shows
					// 0 and is not checked against the model.
					sameVLANID = (m_InitFW.getVLAN_ID() == textBoxToShort(m_VLANID));
				}

				// ---------------------------
				// 802.1p Priority (Default 0)
				// ---------------------------
				boolean same8021pPriority = (m_InitFW.getVLAN_Priority() == textBoxToShort(m_8021pPriority));

				// ---------------------------
				// TCP Timestamp (Default TRUE)
				// ---------------------------
				bValue = ((entry.getTCPOptions() & 0x0001) == 0x0001);
				boolean sameTCPTimestamp = (bValue == m_TCPTimestamp.getValue()
						.booleanValue());

				// ---------------------------
				// Rx TCP Window Scale (Default 2)
				// ---------------------------
				boolean sameRxTCPWindowScale = (entry.getRxTCPWindowScale() == textBoxToShort(m_RxTCPWindowScale));

				// ---------------------------
				// Enable Type of Service (Default FALSE)
				// ---------------------------
				boolean sameEnableTypeOfService = true;
				boolean sameIPv4TypeOfService = true;
				if (m_HBA.isACBSupported() == true) {
					bValue = ((entry.getIPOptions() & 0x4000) == 0x4000);
					sameEnableTypeOfService = (bValue == m_EnableTypeOfService
							.getValue().booleanValue());

					// Type Of Service is compared with the full stored value, while setData
					// displays only its low 16 bits.
					sameIPv4TypeOfService = (entry.getIPv4TypeOfService() == textBoxToInt(m_TypeOfService));
				}

				// ---------------------------
				// Ethernet Pause (Default FALSE)
				// ---------------------------
				boolean sameEthernetPause = true;

				// ---------------------------
				// Gratuitous ARP (Default FALSE)
				// ---------------------------
				bValue = ((entry.getIPOptions() & 0x1000) == 0x1000);
				boolean sameGratuitousARP = (bValue == m_GratuitousARP
						.getValue().booleanValue());

				// ---------------------------
				// Disable TCP Window Scale (Default FALSE)
				// ---------------------------
				bValue = ((entry.getTCPOptions() & 0x0010) == 0x0010);
				boolean sameDisableTCPWindowScale = (bValue == m_DisableTCPWindowScale
						.getValue().booleanValue());

				// ---------------------------
				// Max Window Size (Default 0)
				// ---------------------------
				boolean sameMaxWindowSize = true;
				// Max window size is compared only for boards whose model string contains "8242".
				if (m_HBA.getBoardModel().indexOf("8242") != -1)
					sameMaxWindowSize = (m_HBA
							.getHBA_Level_TCPMaxWindowSize() == textBoxToInt(m_MaxWindowSize));

				// ---------------------------
				// TTL (Default 64)
				// ---------------------------
				boolean sameIPv4TTL = (entry.getIPv4TTL() == textBoxToShort(m_TTL));

				// Every per-field result must be true for the settings to count as unchanged.
				same = (sameDelayedACK && sameNagle
						&& sameTaskManagementTimeout && sameARPRedirect
						&& sameEnableVLAN && same8021pPriority && sameVLANID
						&& sameTCPTimestamp && sameRxTCPWindowScale
						&& sameEnableTypeOfService && sameIPv4TypeOfService
						&& sameEthernetPause && sameGratuitousARP
						&& sameDisableTCPWindowScale && sameMaxWindowSize
						&& sameMaxWindowSize && sameIPv4TTL);

				// Traces at level 400 the overall result and each per-field result except Delayed
				// ACK.
				TraceClient
						.traceAt(400, "All FW Default IPv4 Settings : equal="
								+ same + " sameNagle=" + sameNagle
								+ " sameTaskManagementTimeout="
								+ sameTaskManagementTimeout
								+ " sameARPRedirect=" + sameARPRedirect
								+ " sameEnableVLAN=" + sameEnableVLAN
								+ " same8021pPriority=" + same8021pPriority
								+ " sameVLANID=" + sameVLANID
								+ " sameTCPTimestamp=" + sameTCPTimestamp
								+ " sameRxTCPWindowScale="
								+ sameRxTCPWindowScale
								+ " sameEnableTypeOfService="
								+ sameEnableTypeOfService
								+ " sameIPv4TypeOfService="
								+ sameIPv4TypeOfService
								+ " sameEthernetPause=" + sameEthernetPause
								+ " sameGratuitousARP=" + sameGratuitousARP
								+ " sameDisableTCPWindowScale="
								+ sameDisableTCPWindowScale
								+ " sameMaxWindowSize=" + sameMaxWindowSize
								+ " sameIPv4TTL=" + sameIPv4TTL);
			}
		} catch (Exception e) {
			TraceClient.warn("Error in iFwIPv4SettingsPanel.haveSettingsChanged() - "
					+ e.getMessage());
			e.printStackTrace();
		}

		// Records the change so it still holds after the getData write-back that follows in
		// savePortSettings.
		m_settingsChanged = !same;
		return !same;
	}

	/**
	 * Save button path: validate, stop if there is no HBA, and only if something differs copy the
	 * widgets into the model, mark the boot info as changed and move on to the password step.
	 * Nothing is sent to the agent here; the RPCs begin in issueRequest. With no change an alert
	 * says so.
	 */
	private void savePortSettings() {

		if (!hasValidData()) {
			return;
		}

		if (m_HBA == null) {
			return;
		}

		if (haveSettingsChanged(m_HBA)) {
			getData(m_HBA);

			// mark the boot-info for saving
			BootInfo bootInfo = m_HBA.getBootInfo();
			// This flag is what the call type 19 reply checks to choose saveToNVRAM over
			// saveHBAAll.
			bootInfo.setHasChanged(true);

			getOperationPassword();

		} else {
			Window.alert(MSG_CONFIG_HAS_NOT_CHANGED);
		}
	}

	/**
	 * Reloads the HBA's settings from the agent: disables both buttons, sets operation state 2 and
	 * shows it in the header, then asks the server API to refresh the agent configuration with
	 * this panel as callback. The buttons come back only when iSCSIGwtResponse handles the end of
	 * the chain or an error.
	 */
	public void refreshPortSettings() {
		if (m_HBA != null) {
			enableButtons(false);

			m_HBA.setOperationState(2);
			setHeaderData(m_HBA);

			iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(
					m_HBA.getHost().getFullHost(), this);
		}
	}

	/**
	 * update the hba data in the header for the specified hba
	 * 
	 * @param hba
	 */
	@Override
	public void setHeaderData(HBA hba) {
		// Header updates are skipped when there is no HBA or no parent panel.
		if (hba != null && m_parentPanel != null) {
			m_parentPanel.setHeaderData(hba);
		}
	}

	private void enableButtons(boolean enabled) {
		m_RefreshPortSettingsButton.setEnabled(enabled);
		m_SavePortSettingsButton.setEnabled(enabled);
	}

	/**
	 * Single callback for every RPC this panel starts; the reply's call-type code picks the next
	 * step, and codes not listed do nothing. A null reply or null return object alerts, clears
	 * operation states 1 and 2 and re-enables the buttons, so the panel does not stay locked after
	 * a failed call.
	 */
	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
		if (m_HBA == null) {
			return;
		}

		if ((thisRespObj != null)
				&& (thisRespObj.getReturnObject() != null)) {

			switch (thisRespObj.getRPC_CallType()) {
			// If savePortSettings marked the boot info as changed and the HBA is not a software
			// initiator, the boot info is saved to NVRAM with this panel as callback; otherwise
			// the HBA is saved at once with saveHBAAll, including ACB data.
			case 19:
				{
					BootInfo bootInfo = m_HBA.getBootInfo();
					if (bootInfo.getHasChanged() && !m_HBA.is_SW_INITIATOR()) {
						boolean agentRebuildYes = false;
						bootInfo.saveToNVRAM(m_HBA, agentRebuildYes, this);
					} else {
						enableButtons(false);
						m_HBA.setOperationState(1);
						setHeaderData(m_HBA);

						HBA[] hbaList = new HBA[1];
						hbaList[0] = m_HBA;
						boolean waitForSave = true;
						boolean overrideSameQueueLimit = false;
						boolean saveACB = true;
						boolean errorReturn = iSCSISupportFunctions.instance()
								.saveHBAAll(hbaList,
										m_HBA.getHost().getFullHost(),
										waitForSave, overrideSameQueueLimit,
										saveACB, this);
						// A true return is handled as an error: state 1 is cleared and the buttons
						// come back; on false the chain goes on in a later reply.
						if (errorReturn == true) {
							m_HBA.clearOperationState(1);
							setHeaderData(m_HBA);
							enableButtons(true);
						}
					}
				}
				break;
			// On success, 4052 and 4032 boards get the three IP option bits in 0x0700 set when
			// both BIOS HBA IP DHCP and target DHCP boot are on, and cleared otherwise; then the
			// HBA is saved without ACB data. Example: IP options 0x1004 with both DHCP flags on
			// become 0x1704.
			case 30:
				if (thisRespObj.getStatus() == 0) {
					if (m_HBA.is4052()  ||m_HBA.is4032()) {
						int IPOptionsMaskUpdate;
						IPOptionsMaskUpdate = m_HBA.getInitFW().getDevEntry()
								.getIPOptions();
						BootInfo bootInfo = m_HBA.getBootInfo();
						if (bootInfo.isBiosHBAIpDhcpOn()
								&& bootInfo.isTargetDhcpBootOn()) {
							IPOptionsMaskUpdate |= 0x0700;
						} else {
							IPOptionsMaskUpdate &= (~0x0700);
						}
						m_HBA.getInitFW().getDevEntry()
								.setIPOptions(IPOptionsMaskUpdate);
					}
					HBA[] hbaList = new HBA[1];
					hbaList[0] = m_HBA;
					boolean waitForSave = true;
					boolean overrideSameQueueLimit = false;
					boolean saveACB = false;
					boolean errorReturn = iSCSISupportFunctions.instance()
							.saveHBAAll(hbaList,
									m_HBA.getHost().getFullHost(), waitForSave,
									overrideSameQueueLimit, saveACB, this);
					if (errorReturn == true) {
						m_HBA.clearOperationState(1);
						setHeaderData(m_HBA);
						enableButtons(true);
					}
				} else {
					// Statuses -3 and -4 drop the full host's stored security without an alert;
					// other failures alert. In both cases state 1 is cleared and the buttons come
					// back.
					if (thisRespObj.getStatus() == -3
							|| thisRespObj.getStatus() == -4) {
						m_HBA.getHost().getFullHost().setSecurity(null);
					} else {
						Window.alert(" Error Saving Boot Settings Data");
					}
					m_HBA.clearOperationState(1);
					setHeaderData(m_HBA);
					enableButtons(true);
				}
				break;

			// On success the save state 1 is swapped for refresh state 2 and refreshPortSettings
			// reloads the settings, which sets state 2 again and keeps the buttons disabled.
			case 57:
				if (thisRespObj.getStatus() == 0) {
					m_HBA.clearOperationState(1);
					m_HBA.setOperationState(2);
					setHeaderData(m_HBA);
					refreshPortSettings();
				} else {
					if (thisRespObj.getStatus() == -3
							|| thisRespObj.getStatus() == -4) {
						m_HBA.getHost().getFullHost().setSecurity(null);
					} else {
						Window.alert(" Error Saving HBA Data");
					}
					m_HBA.clearOperationState(1);
					setHeaderData(m_HBA);
					enableButtons(true);
				}
				break;
			// Fetches all iSCSI data for this adapter number with this panel as callback.
			case 23:

				iSCSIServerAPI.getInstance().getAllISCSIData(
						m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(),
						this);
				break;
			// Looks up the HBA for the reply's adapter number in the cached m_FullHost and passes
			// it to setHBADisplayTabs on m_HBA. Whatever the outcome, this ends the refresh: state
			// 2 is cleared, the buttons are re-enabled and the sticky change flag is reset.
			case 43:
				if (thisRespObj.getReturnObject() != null && m_HBA != null) {
					HBA thisHBA = m_FullHost.findHBA(thisRespObj
							.getAdapterNumber());
					m_HBA.setHBADisplayTabs(thisHBA);
				} else {
					Window.alert(" Error Refreshing Data");
				}
				m_HBA.clearOperationState(2);
				setHeaderData(m_HBA);
				enableButtons(true);
				m_settingsChanged=false;
				break;

			}
		} else {
			Window.alert(" Error with operation");
			m_HBA.clearOperationState(1);
			m_HBA.clearOperationState(2);
			setHeaderData(m_HBA);
			enableButtons(true);
		}
	}

	/**
	 * Starts the save RPC chain once credentials are settled. Security already set on the full
	 * host is used as is; otherwise a non-empty typed password is converted by the dialog into
	 * m_Security; with neither, the buttons are re-enabled and nothing is sent. It then disables
	 * the buttons, sets operation state 1 and asks the server to refresh sequence numbers, whose
	 * reply enters iSCSIGwtResponse.
	 */
	@Override
	public void issueRequest() {

		// check if full-host has security
		String testString = iUtils.stripCharsNoNull(
				new String(m_FCSecurity.acPassword)).trim();
		// testString is the typed password passed through stripCharsNoNull and trimmed; an empty
		// result counts as no password.
		FullHost fHost = m_HBA.getHost().getFullHost();
		if (fHost != null && fHost.isSecuritySet(0)) {
			m_Security = fHost.getSecurity();
		} else if (testString.length() > 0) {
			// m_PasswordDialog is reached only on the path where the host had no security set,
			// which is the path on which getOperationPassword opened the dialog.
			m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security,
					0);
		} else {
			// no FC-pword set
			enableButtons(true);
			return;
		}
		enableButtons(false);

		String hostname = m_HBA.getHost().getHostName();

		m_HBA.setOperationState(1);
		setHeaderData(m_HBA);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - "
				+ hostname);
		iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);

	}
}
