/*
 * Builds and runs a GWT tab for an iSCSI adapter's boot-code settings: the version, boot mode,
 * DHCP boot type, vendor and client IDs, and the primary and secondary boot target and LUN.
 * setData fills the widgets from the HBA. It keeps a working copy, m_binfo, and a baseline,
 * m_Orig_binfo. Every list box change goes through ListBoxChanged, which edits m_binfo. getData
 * copies m_binfo back into the HBA's boot info, and haveSettingsChanged compares it with the
 * baseline. Saving runs getData, gets a password from the host or from a dialog, and then
 * issueRequest starts an RPC chain whose responses come back to iSCSIGwtResponse, which branches
 * on the call type; the m_IgnoreStateChange and m_IgnoreSelectionCheck flags mute or relax the
 * change handlers while the code rearranges the lists itself.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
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
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iLUN;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

import java.util.HashMap;

/**
 * Serves as the change handler for all six list boxes, as its own RPC callback and as the
 * IssueRequest for the password dialog. Events, responses and the step after the password dialog
 * all come back to this one instance.
 */
public class iBootSettingTabPanel extends VerticalPanel implements
		iSCSIGwtRpcResponse, IssueRequest, ChangeHandler {
	private SANsurferValueLabel m_BootCodeVerlabelValue = null;
	private SANsurferValueLabel m_bootEnabled;
	private ListBox m_BootMode = null;
	private ListBox m_BootDHCPMode = null;
	private SANsurferTextBox m_VendorIDField = null;
	private SANsurferTextBox m_ClientIDField = null;
	private ListBox m_PrimaryBootListBox = null;
	private ListBox m_PrimaryLUNListBox = null;
	private ListBox m_SecondaryBootListBox = null;
	private ListBox m_SecondaryLUNListBox = null;

	private HandlerRegistration m_BootModeHandler = null;
	private HandlerRegistration m_DHCPModeHandler = null;
	private HandlerRegistration m_PrimaryBootHandler = null;
	private HandlerRegistration m_SecondaryBootHandler = null;
	private HandlerRegistration m_PrimaryLUNHandler = null;
	private HandlerRegistration m_SecondaryLUNHandler = null;

	/**
	 * Adapter last passed to setData or getData. The click handlers and RPC responses act on it.
	 * saveSettings and refreshPortSettings do nothing while it is null.
	 */
	private volatile HBA m_HBA;
	private volatile FullHost m_FullHost;
	/**
	 * Stays null until setData sees an adapter whose boot code is supported. getData and
	 * haveSettingsChanged return early while it is null.
	 */
	private volatile BootInfo m_binfo;
	/**
	 * Created in saveSettings when a saved password cannot be used. issueRequest calls its
	 * Fc2IscsiSecurity to turn the typed password into m_Security.
	 */
	private iSCSIPasswordDialog m_PasswordDialog;

	private Adapter m_Adapter;
	private PortOptionsTabPanel m_parentPanel;

	// Local Class Instances required for Security
	private com.rennemex.qms.hba.gwt.client.rpc.fc.Security m_FCSecurity = new com.rennemex.qms.hba.gwt.client.rpc.fc.Security();
	/**
	 * m_FCSecurity.acPassword is zeroed before the dialog opens and is read back in issueRequest.
	 * m_Security receives either the host's saved security or the converted typed password.
	 */
	private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();

	/**
	 * Set to true on the first non-null setData and never set back in this class. Until then
	 * haveSettingsChanged always reports no change.
	 */
	private boolean m_ValidData = false;

	private SANsurferButton m_RefreshButton;
	private SANsurferButton m_SaveBootConfigOnlyButton;

	private SANsurferStaticLabel m_BootCodeVerlabel;
	private SANsurferStaticLabel m_ClientIDLabel;
	private SANsurferStaticLabel m_VendorIDLabel;
	private SANsurferStaticLabel m_BootDHCPModeLabel;

	private SANsurferStaticLabel m_PrimaryBootIDlabel;
	private SANsurferStaticLabel m_PrimaryBootIDlabelLUN;

	private SANsurferStaticLabel m_SecondBootIDlabel;
	private SANsurferStaticLabel m_SecondBootIDlabelLUN;

	/**
	 * Maps each boot-target list entry's text, which is the target's DevDBEquivName, to its
	 * Target. initBootSettings refills it, and the target handlers read it when a target is
	 * picked.
	 */
	private HashMap<String, Target> m_TargetHashMap = new HashMap<String, Target>();
	/**
	 * Maps LUN display text (iLUN.toString(), or the NA string) to the iLUN, so a LUN pick can be
	 * turned back into an instance number. It is filled when a target is chosen.
	 */
	private HashMap<String, iLUN> m_PrimaryLUNHashMap = new HashMap<String, iLUN>();
	private HashMap<String, iLUN> m_SecondaryLUNHashMap = new HashMap<String, iLUN>();

	private SANsurferStaticLabel m_noBootCodeSupportMsg;

	// UI Labels
	private static final String BIOS_SAVE_BUTTON_LABEL = iSCSIConstants.getExtString(
			"iscsi.bootpanel.bios.savebutton.label",
			"Save BIOS/UEFI Configuration");
	private static final String FCODE_SAVE_BUTTON_LABEL = iSCSIConstants.getExtString(
			"iscsi.bootpanel.fcode.savebutton.label",
			"Save FCode Configuration");
	private static final String FCODE_SAVE_BUTTON_LABEL_DESC = iSCSIConstants.getExtString(
			"iscsi.bootpanel.fcode.savebutton.label",
			"Save FCode Configuration");
	private static final String BIOS_BOOT_ENABLED_STRING = iSCSIConstants.getExtString(
			"iscsi.bootpanel.bios.boot.enabled", "BIOS boot support is enabled.");
	private static final String BIOS_BOOT_DISABLED_STRING = iSCSIConstants.getExtString(
			"iscsi.bootpanel.bios.boot.disabled",
			"BIOS boot support is disabled.");
	private static final String FCODE_BOOT_ENABLED_STRING = iSCSIConstants.getExtString(
			"iscsi.bootpanel.fcode.boot.enabled",
			"FCode boot support is enabled.");
	private static final String FCODE_BOOT_DISABLED_STRING = iSCSIConstants.getExtString(
			"iscsi.bootpanel.fcode.boot.disabled",
			"FCode boot support is disabled.");
	/**
	 * Placeholder used as the "no selection" item. setupBootTargetCombos inserts it at index 0 of
	 * both target lists, and getListBoxIndex falls back to index 0, so a name that does not match
	 * selects NA.
	 */
	private static final String BIOS_NA_STRING = iSCSIConstants
			.getExtString("iscsi.bootpanel.na", "NA");
	private static final String PRIMARY_DEVICE_ID_LABEL = iSCSIConstants.getExtString(
			"iscsi.bootpanel.primary.device_id.label",
			"Primary Boot Device ID:");
	private static final String PRIMARY_DEVICE_ID_LABEL_DESC = iSCSIConstants
			.getExtString("iscsi.bootpanel.primary.device_id.label.desc",
					"Primary Boot Device ID");
	private static final String PRIMARY_BOOT_LUN_LABEL = iSCSIConstants
			.getExtString("iscsi.bootpanel.primary.lun.label",
					"Primary Boot LUN:");
	private static final String PRIMARY_BOOT_LUN_LABEL_DESC = iSCSIConstants
			.getExtString("iscsi.bootpanel.primary.lun.label.desc",
					"Primary Boot LUN");
	private static final String SECONDARY_DEVICE_ID_LABEL = iSCSIConstants.getExtString(
			"iscsi.bootpanel.secondary.device_id.label",
			"Secondary Boot Device ID:");
	private static final String SECONDARY_DEVICE_ID_LABEL_DESC = iSCSIConstants
			.getExtString("iscsi.bootpanel.secondary.device_id.label.desc",
					"Secondary Boot Device ID");
	private static final String SECONDARY_LUN_LABEL = iSCSIConstants.getExtString(
			"iscsi.bootpanel.secondary.lun.label", "Secondary Boot LUN:");
	private static final String SECONDARY_LUN_LABEL_DESC = iSCSIConstants
			.getExtString("iscsi.bootpanel.secondary.lun.label.desc",
					"Secondary Boot LUN");
	private static final String BIOS_VERSION_LABEL = iSCSIConstants.getExtString(
			"iscsi.bootpanel.bios.version.label", "BIOS/UEFI Version:");
	private static final String BIOS_VERSION_LABEL_DESC = iSCSIConstants
			.getExtString("iscsi.bootpanel.bios.version.label.desc",
					"BIOS/UEFI Version");
	private static final String FCODE_VERSION_LABEL = iSCSIConstants.getExtString(
			"iscsi.bootpanel.fcode.version.label", "FCode Version:");
	private static final String BIOS_NOT_SUPPORTED_STRING = iSCSIConstants
			.getExtString(
					"iscsi.hba.information.bios.firmware.notsupported",
					"BIOS not supported with this FW version");
	private static final String FCODE_NOT_SUPPORTED_STRING = iSCSIConstants
			.getExtString(
					"iscsi.hba.information.fcode.firmware.notsupported",
					"FCode not supported with this FW version");
	private static final String NETWORK_FCODE_NOT_CONFIG_STRING = iSCSIConstants
			.getExtString("iscsi.hba.information.networkfcode.notconfig",
					"Network settings not configured");
	private static final String CLIENT_ID_LABEL_STRING = iSCSIConstants.getExtString(
			"iscsi.bootpanel.clientid.label", "DHCP Client ID (7 char max):");
	private static final String CLIENT_ID_LABEL_STRING_DESC = iSCSIConstants
			.getExtString("iscsi.bootpanel.clientid.label.desc",
					"DHCP Client ID (7 char max):");
	private static final String VENDOR_ID_LABEL_STRING = iSCSIConstants
			.getExtString("iscsi.bootpanel.vendorid.label", "DHCP Vendor ID:");
	private static final String VENDOR_ID_LABEL_STRING_DESC = iSCSIConstants
			.getExtString("iscsi.bootpanel.vendorid.label.desc",
					"DHCP Vendor ID");
	private static final String BIOS_MODE_LABEL_STRING = iSCSIConstants.getExtString(
			"iscsi.bootpanel.biosmode.label", "BIOS/UEFI Boot Mode Setting:");
	private static final String BIOS_MODE_LABEL_STRING_DESC = iSCSIConstants
			.getExtString(
					"iscsi.bootpanel.biosmode.label.desc",
					"BIOS (Basic Input/Output System) or UEFI((Unified Extensible Firmware Interface) Boot Mode Setting");
	private static final String FCODE_MODE_LABEL_STRING = iSCSIConstants.getExtString(
			"iscsi.bootpanel.fcodemode.label", "FCode Boot Mode Setting:");

	private static final String DHCP_BOOT_TYPE_LABEL = iSCSIConstants.getExtString(
			"iscsi.dhcp.boot.type.label", "DHCP Boot Type:");
	private static final String DHCP_BOOT_TYPE_LABEL_DESC = iSCSIConstants
			.getExtString("iscsi.dhcp.boot.type.label.desc", "DHCP Boot Type");

	private static final String BOOT_TARGET_RQMT_NOTE_LABEL = iSCSIConstants
			.getExtString(
					"iscsi.boot.target.requirement.note.label",
					"NOTE: Only non-dynamic targets with at least one valid LUN are available for selection.");

	private static final String BIOS_DHCP_WARNING_MESSAGE1 = iSCSIConstants
			.getMsgString("iscsi.bootcode.dhcp.disable.warning_ok.message1");
	private static final String BIOS_DHCP_WARNING_MESSAGE2 = iSCSIConstants
			.getMsgString("iscsi.bootcode.dhcp.disable.warning_ok.message2");
	private static final String BIOS_DHCP_WARNING_MESSAGE3 = iSCSIConstants
			.getMsgString("iscsi.bootcode.dhcp.disable.warning_ok.message3");
	private static final String BIOS_DHCP_WARNING_MESSAGE4 = iSCSIConstants
			.getMsgString("iscsi.bootcode.dhcp.disable.warning_ok.message4");
	private static final String BIOS_DHCP_WARNING_MESSAGE5 = iSCSIConstants
			.getMsgString("iscsi.bootcode.dhcp.disable.warning_ok.message5");
	private static final String BIOS_DHCP_WARNING_MESSAGE6 = iSCSIConstants
			.getMsgString("iscsi.bootcode.dhcp.disable.warning_ok.message6");
	private static final String BIOS_DHCP_WARNING_TITLE = iSCSIConstants
			.getMsgString("iscsi.bootcode.dhcp.disable.warning.title");

	private static final String BIOS_DISABLE_WARNING_MESSAGE1 = iSCSIConstants
			.getMsgString("iscsi.bootcode.disable.warning.message1");
	private static final String BIOS_DISABLE_WARNING_MESSAGE2 = iSCSIConstants
			.getMsgString("iscsi.bootcode.disable.warning.message2");
	private static final String BIOS_DISABLE_WARNING_MESSAGE3 = iSCSIConstants
			.getMsgString("iscsi.bootcode.disable.warning.message3");
	private static final String BIOS_DISABLE_WARNING_MESSAGE4 = iSCSIConstants
			.getMsgString("iscsi.bootcode.disable.warning.message4");
	private static final String BIOS_DISABLE_WARNING_MESSAGE5 = iSCSIConstants
			.getMsgString("iscsi.bootcode.disable.warning.message5");
	private static final String BIOS_DISABLE_WARNING_TITLE = iSCSIConstants
			.getMsgString("iscsi.bootcode.disable.warning.title");

	/**
	 * The code uses this order as the mode number. The selected index of m_BootMode is stored
	 * directly through setBootCodeV2Mode, and a stored mode indexes this array when the DHCP
	 * warning is built.
	 */
	public static final String BOOT_MODES[] = { "Disabled", "Manual Mode", "DHCP Mode", "System Mode", "Auto Mode" };
	public static final int MAX_NUM_BOOT_MODES = BOOT_MODES.length;

	/**
	 * Indexed by the value passed to setDHCPBootMode. setupDHCPBootModeComboBox shows either the
	 * first two entries or all three.
	 */
	public static final String DHCP_BOOT_MODES[] = { "Root Path", "Vendor ID", "Auto" };

	/**
	 * While true, the target and LUN change handlers return at once, so list changes made by the
	 * code are not treated as user picks. setupBootModeComboBox and setupBootTargetCombos clear it
	 * on purpose before calling ListBoxChanged, so that the handlers do run.
	 */
	private volatile boolean m_IgnoreStateChange = false;
	/**
	 * While true, the target handlers accept a target without LUNs instead of reverting the pick.
	 * setupBootTargetCombos sets it for removed entries and clears it again before the end.
	 */
	private boolean m_IgnoreSelectionCheck = false;

	/**
	 * Earlier target selections, consulted when a picked target is rejected for having no LUNs.
	 */
	private Object m_PreviousPrimary;
	private Object m_PreviousSecondary;

	/**
	 * Text of the boot mode last handled. bootModeSelected shows the disable warning only when the
	 * new selection is Disabled and differs from this text. Choosing Disabled again, or a pass
	 * while this is still null, shows nothing.
	 */
	private String m_PreviousBiosMode;

	/**
	 * Baseline copied from the HBA at the start of each setData. haveSettingsChanged compares
	 * m_binfo against it.
	 */
	private BootInfo m_Orig_binfo = new BootInfo();

	/**
	 * @return the isEditable
	 */
	public boolean isEditable() {
		return m_isEditable;
	}

	private boolean m_isEditable = true;

	/**
	 * Constructor
	 * 
	 * @param adapter
	 * @param parentPanel
	 */
	public iBootSettingTabPanel(Adapter adapter, PortOptionsTabPanel parentPanel) {
		// Delegates with isEditable set to true.
		this(adapter, parentPanel, true);
	}

	/**
	 * Constructor
	 * 
	 * @param adapter
	 * @param parentPanel
	 * @param isEditable
	 */
	public iBootSettingTabPanel(Adapter adapter, PortOptionsTabPanel parentPanel, boolean isEditable) {
		m_Adapter = adapter;
		m_parentPanel = parentPanel;
		m_isEditable = isEditable;
		// jbInit builds the widgets and then loads the adapter's current HBA through
		// updateInformation. An exception is only printed, so the panel may be left partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * enableButtons
	 * 
	 * @param enabled
	 */
	public void enableButtons(boolean enabled) {
		// Locks both buttons while an RPC is outstanding. iSCSIGwtResponse and the cancel path of
		// issueRequest turn them back on.
		m_RefreshButton.setEnabled(enabled);
		m_SaveBootConfigOnlyButton.setEnabled(enabled);
	}

	/**
	 * Returns the Index of the ListBox for the string match
	 * 
	 * @param thisList
	 * @param thisString
	 * @return
	 */
	public int getListBoxIndex(ListBox thisList, String thisString) {

		// Returns the first index whose trimmed text equals the trimmed search string. It returns
		// 0 when either argument is null or nothing matches. Example: in [NA, T1, T2] a search for
		// T3 returns 0, so callers that put NA first end up selecting NA.
		int index = 0;
		if ((thisList == null) || (thisString == null)) {
			return (index);
		}

		int numList = thisList.getItemCount();

		for (int ii = 0; ii < numList; ii++) {
			if (thisList.getItemText(ii).trim().equals(thisString.trim())) {
				index = ii;
				break;
			}
		}

		return (index);
	}

	@Override
	protected void finalize() throws Throwable {
		// Drops the references to the widgets before the superclass finalizer runs.
		m_BootCodeVerlabelValue = null;
		m_BootMode = null;
		m_BootDHCPMode = null;
		m_VendorIDField = null;
		m_ClientIDField = null;
		m_PrimaryBootListBox = null;
		m_PrimaryLUNListBox = null;
		m_SecondaryBootListBox = null;
		m_SecondaryLUNListBox = null;
		m_noBootCodeSupportMsg = null;
		super.finalize();
	}

	private void jbInit() {

		// Lays out the boxed panel from top to bottom: heading, version row, boot-mode and
		// DHCP-type row, vendor ID row, client ID row, primary and secondary target/LUN rows, and
		// the note. The button row is then added below the box.
		this.setSize("98%", "98%");

		// Start with a Vertical Panel
		final SansurferBoxPanel vPanel = new SansurferBoxPanel();

		this.add(vPanel);
		vPanel.setHeight("98%");

		Label heading1 = new Label(
				"Configure BIOS Boot Settings and select Boot Target/LUN");
		vPanel.add(heading1);
		heading1.setStyleName(MainEntryPoint.instance()
				.getTableViewBrowserHeadersStyle());

		// Horizontal Panel - Row 1 - Label & Value
		HorizontalPanel hPanel0 = new HorizontalPanel();
		vPanel.add(hPanel0);
		hPanel0.setWidth("100%");

		m_BootCodeVerlabel = new SANsurferStaticLabel(BIOS_VERSION_LABEL);
		m_BootCodeVerlabel.setTitle(BIOS_VERSION_LABEL_DESC);
		hPanel0.add(m_BootCodeVerlabel);

		m_BootCodeVerlabelValue = new SANsurferValueLabel();
		hPanel0.add(m_BootCodeVerlabelValue);

		hPanel0.setCellWidth(m_BootCodeVerlabel, "20%");
		hPanel0.setCellWidth(m_BootCodeVerlabelValue, "40%");

		// setData chooses its text (BIOS, FCode or network FCode). setupBootTargetCombos chooses
		// whether it is visible.
		m_noBootCodeSupportMsg = new SANsurferStaticLabel(
				"BIOS/UEFI Not Supported");

		HorizontalPanel hPanel1 = new HorizontalPanel();
		vPanel.add(hPanel1);
		hPanel1.setWidth("100%");

		SANsurferStaticLabel lblBIOS = new SANsurferStaticLabel(
				BIOS_MODE_LABEL_STRING);
		lblBIOS.setTitle(BIOS_MODE_LABEL_STRING_DESC);
		// initBootEnabled sets its text from the enabled flag and the BIOS/FCode type. setData
		// replaces that text with a mode label for boot-code-v2 adapters.
		m_bootEnabled = new SANsurferValueLabel(BIOS_BOOT_DISABLED_STRING);
		hPanel1.add(lblBIOS);
		m_BootMode = new ListBox();
		hPanel1.add(m_BootMode);

		m_BootDHCPModeLabel = new SANsurferStaticLabel(DHCP_BOOT_TYPE_LABEL);
		m_BootDHCPModeLabel.setTitle(DHCP_BOOT_TYPE_LABEL_DESC);
		hPanel1.add(m_BootDHCPModeLabel);
		m_BootDHCPMode = new ListBox();
		hPanel1.add(m_BootDHCPMode);
		
		hPanel1.setCellWidth(lblBIOS, "30%");
		hPanel1.setCellWidth(m_BootMode, "20%");
		hPanel1.setCellWidth(m_BootDHCPModeLabel, "20%");
		hPanel1.setCellWidth(m_BootDHCPMode, "30%");

		HorizontalPanel hPanel2 = new HorizontalPanel();
		vPanel.add(hPanel2);
		hPanel2.setWidth("100%");

		m_VendorIDLabel = new SANsurferStaticLabel(VENDOR_ID_LABEL_STRING);
		m_VendorIDLabel.setTitle(VENDOR_ID_LABEL_STRING_DESC);
		hPanel2.add(m_VendorIDLabel);
		m_VendorIDField = new SANsurferTextBox();
		hPanel2.add(m_VendorIDField);
		
		hPanel2.setCellWidth(m_VendorIDLabel, "20%");
		hPanel2.setCellWidth(m_VendorIDField, "40%");

		HorizontalPanel hPanel3 = new HorizontalPanel();
		vPanel.add(hPanel3);
		hPanel3.setWidth("100%");

		m_ClientIDLabel = new SANsurferStaticLabel(CLIENT_ID_LABEL_STRING);
		m_ClientIDLabel.setTitle(CLIENT_ID_LABEL_STRING_DESC);
		hPanel3.add(m_ClientIDLabel);
		m_ClientIDField = new SANsurferTextBox();
		hPanel3.add(m_ClientIDField);
		
		hPanel3.setCellWidth(m_ClientIDLabel, "20%");
		hPanel3.setCellWidth(m_ClientIDField, "40%");

		HorizontalPanel hPanel4 = new HorizontalPanel();
		vPanel.add(hPanel4);
		hPanel4.setWidth("100%");

		m_PrimaryBootIDlabel = new SANsurferStaticLabel(PRIMARY_DEVICE_ID_LABEL);
		m_PrimaryBootIDlabel.setTitle(PRIMARY_DEVICE_ID_LABEL_DESC);
		hPanel4.add(m_PrimaryBootIDlabel);

		m_PrimaryBootListBox = new ListBox();
		hPanel4.add(m_PrimaryBootListBox);

		m_PrimaryBootIDlabelLUN = new SANsurferStaticLabel(PRIMARY_BOOT_LUN_LABEL);
		m_PrimaryBootIDlabelLUN.setTitle(PRIMARY_BOOT_LUN_LABEL_DESC);
		hPanel4.add(m_PrimaryBootIDlabelLUN);
		m_PrimaryLUNListBox = new ListBox();
		hPanel4.add(m_PrimaryLUNListBox);
		m_PrimaryBootIDlabel.setWidth("100%");
		m_PrimaryBootListBox.setWidth("100%");
		m_PrimaryBootIDlabelLUN.setWidth("100%");
		m_PrimaryLUNListBox.setWidth("100%");

		hPanel4.setCellWidth(m_PrimaryBootIDlabel, "20%");
		hPanel4.setCellWidth(m_PrimaryBootListBox, "25%");
		hPanel4.setCellWidth(m_PrimaryBootIDlabelLUN, "15%");
		hPanel4.setCellWidth(m_PrimaryLUNListBox, "10%");

		HorizontalPanel hPanel5 = new HorizontalPanel();
		vPanel.add(hPanel5);
		hPanel5.setWidth("100%");

		m_SecondBootIDlabel = new SANsurferStaticLabel(SECONDARY_DEVICE_ID_LABEL);
		m_SecondBootIDlabel.setTitle(SECONDARY_DEVICE_ID_LABEL_DESC);
		hPanel5.add(m_SecondBootIDlabel);

		m_SecondaryBootListBox = new ListBox();
		hPanel5.add(m_SecondaryBootListBox);

		m_SecondBootIDlabelLUN = new SANsurferStaticLabel(SECONDARY_LUN_LABEL);
		m_SecondBootIDlabelLUN.setTitle(SECONDARY_LUN_LABEL_DESC);
		hPanel5.add(m_SecondBootIDlabelLUN);
		m_SecondaryLUNListBox = new ListBox();
		hPanel5.add(m_SecondaryLUNListBox);
		m_SecondBootIDlabel.setWidth("100%");
		m_SecondaryBootListBox.setWidth("100%");
		m_SecondBootIDlabelLUN.setWidth("100%");
		m_SecondaryLUNListBox.setWidth("100%");

		hPanel5.setCellWidth(m_SecondBootIDlabel, "20%");
		hPanel5.setCellWidth(m_SecondaryBootListBox, "25%");
		hPanel5.setCellWidth(m_SecondBootIDlabelLUN, "15%");
		hPanel5.setCellWidth(m_SecondaryLUNListBox, "10%");

		SANsurferStaticLabel bootTargetNote = new SANsurferStaticLabel(BOOT_TARGET_RQMT_NOTE_LABEL);
		bootTargetNote.setWidth("100%");

		vPanel.add(bootTargetNote);

		// Now do Action Buttons
		HorizontalPanel buttonPanel = new HorizontalPanel();
		add(buttonPanel);
		buttonPanel.setSize("100%", "100%");

		m_SaveBootConfigOnlyButton = new SANsurferButton("");
		m_SaveBootConfigOnlyButton.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				saveSettings();
			}
		});
		// This label is replaced in setData with the BIOS or FCode variant once the boot info is
		// known.
		m_SaveBootConfigOnlyButton
				.setText(iSCSIConstants
						.getExtString("iscsi.bootpanel.bios.savebutton.label",
								"Save BIOS/UEFI Only"));
		m_SaveBootConfigOnlyButton
				.setTitle(iSCSIConstants
						.getExtString("iscsi.bootpanel.bios.savebutton.label",
								"Save BIOS/UEFI Only"));
		buttonPanel.add(m_SaveBootConfigOnlyButton);

		m_RefreshButton = new SANsurferButton("");
		m_RefreshButton.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				refreshPortSettings();
			}
		});
		m_RefreshButton.setText(iSCSIConstants.getExtString(
				"REFRESH_PORT_SETTINGS", "Refresh Port Settings"));
		m_RefreshButton.setTitle(iSCSIConstants
				.getExtString("REFRESH_PORT_SETTINGS_DESC"));
		buttonPanel.add(m_RefreshButton);

		buttonPanel.setCellHorizontalAlignment(m_SaveBootConfigOnlyButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_SaveBootConfigOnlyButton,
				HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(m_RefreshButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_RefreshButton,
				HasVerticalAlignment.ALIGN_MIDDLE);

		vPanel.addExtraPaddingStyle();

		this.setCellHorizontalAlignment(vPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		this.setCellVerticalAlignment(vPanel, HasVerticalAlignment.ALIGN_TOP);

		// limit the spacing between vertical items
		this.setSpacing(6);

		// Two starting entries so the list is usable before setData. setupBootModeComboBox clears
		// the list and refills it from BOOT_MODES.
		m_BootMode.addItem(HBAConstants.getString("print_config_disabled"));
		m_BootMode.addItem(HBAConstants.getString("Manual"));
		
		// A single placeholder DHCP entry, kept disabled until a DHCP-based boot mode is chosen.
		m_BootDHCPMode.addItem("Root Path");
		m_BootDHCPMode.setEnabled(false);

		// Add Change Handlers
		m_BootModeHandler = m_BootMode.addChangeHandler(this);
		// All six lists report to onChange on this object, which dispatches by the source widget.
		m_DHCPModeHandler = m_BootDHCPMode.addChangeHandler(this);
		m_PrimaryBootHandler = m_PrimaryBootListBox.addChangeHandler(this);
		m_SecondaryBootHandler = m_SecondaryBootListBox.addChangeHandler(this);
		m_PrimaryLUNHandler = m_PrimaryLUNListBox.addChangeHandler(this);
		m_SecondaryLUNHandler = m_SecondaryLUNListBox.addChangeHandler(this);

		// Loads data right away. setData ignores a null HBA, so an adapter without data leaves the
		// panel empty until setData is called again.
		updateInformation();

	}

	private void updateInformation() {
		// Casts the adapter to iSCSIAdapter. Any other type throws ClassCastException, which the
		// constructor's catch prints.
		setData(((iSCSIAdapter) m_Adapter).getHBA());
	}

	/**
	 * setData for Panel
	 * 
	 * @param hba
	 */
	public void setData(HBA hba) {

		// Do Nothing if HBA is null since this means we are not ready
		if (hba == null) {
			return;
		}

		m_HBA = hba;

		// m_FullHost is kept so that case 43 of iSCSIGwtResponse can look up the refreshed HBA on
		// this host.
		m_FullHost = hba.getHost().getFullHost();

		// Mark that the panel has received data
		m_ValidData = true;

		// Make a copy of the original Data - this copy will be used
		// in the haveSettingsChanged() method
		m_Orig_binfo.copy(m_HBA.getBootInfo());

		try {

			// Raised for the whole update so handlers fired by the setup calls below skip the
			// user-pick logic. setupBootModeComboBox and setupBootTargetCombos lower it again
			// partway through.
			m_IgnoreStateChange = true;

			m_HBA = hba;

			boolean isSWInitiator = false;
			boolean liveHost = true;

			isSWInitiator = hba.is_SW_INITIATOR();

			// Do not enable if SW Initiator
			if (!isSWInitiator) {
				m_SaveBootConfigOnlyButton.setEnabled(!isSWInitiator);
			}

			// liveHost is fixed at true, so the boot-mode list is enabled on every pass.
			m_BootMode.setEnabled(liveHost);

			if (hba.isBootcodeSupported()) {
				if (m_binfo == null)
					m_binfo = new BootInfo();

				// m_binfo is reused across calls and refreshed by copy from the HBA's boot info.
				// getData later copies it the other way.
				m_binfo.copy(hba.getBootInfo());

			}

			// Sets the enabled/disabled text first. The v2 branch below may overwrite it with a
			// mode label.
			initBootEnabled();

			// The editable boot-mode controls appear only for supported boot code in boot-code-v2
			// mode that is not network FCode. Otherwise the mode, DHCP and ID controls are hidden.
			if (hba.isBootcodeSupported() && m_binfo != null && m_binfo.useBootCodeV2Mode() == true
					&& m_binfo.isNetworkFCode() == false) {
				m_PrimaryLUNListBox.setEnabled(true);
				m_SecondaryLUNListBox.setEnabled(true);

				if (m_binfo.isBIOS()) {
					m_bootEnabled.setText(BIOS_MODE_LABEL_STRING);
				} else {
					m_bootEnabled.setText(FCODE_MODE_LABEL_STRING);
				}
				// UI data is populated with the stored boot info data if
				// adapter supports it
				m_BootMode.setVisible(true);
				m_BootDHCPMode.setVisible(true);
				m_BootDHCPModeLabel.setVisible(true);
				m_VendorIDLabel.setVisible(true);
				m_VendorIDField.setVisible(true);
				m_VendorIDField.setText(m_binfo.getVendorID());
				m_ClientIDLabel.setVisible(true);
				m_ClientIDField.setVisible(true);
				m_ClientIDField.setText(m_binfo.getAltClientID());

				// Modes above Manual are DHCP based. If DHCP boot config is
				// not on, force the boot mode back to Manual in both the
				// panel copy and the HBA's boot info and warn the user.
				if ((m_binfo.getBootCodeV2Mode() > BootInfo.BIOS_MODE_MANUAL)
						&& !hba.isDHCPModeOn()) {
					// Kept so the warning can name the mode that was dropped. For example, a
					// stored 2 puts BOOT_MODES[2], "DHCP Mode", into the message.
					int priorMode = m_binfo.getBootCodeV2Mode();

					// m_Orig_binfo was copied earlier with the old mode. This forced change
					// therefore makes haveSettingsChanged report a change, so a save writes
					// Manual.
					m_binfo.setBootCodeV2Mode(BootInfo.BIOS_MODE_MANUAL);
					hba.getBootInfo().setBootCodeV2Mode(BootInfo.BIOS_MODE_MANUAL);

					iSCSISupportFunctions.instance()
							.showMessageDialogWithSyncLater(
									iSCSISupportFunctions.instance()
											.getIscsiWindow(),
									BIOS_DHCP_WARNING_MESSAGE1
											+ BIOS_DHCP_WARNING_MESSAGE2
											+ BOOT_MODES[priorMode]
											+ BIOS_DHCP_WARNING_MESSAGE3
											+ BIOS_DHCP_WARNING_MESSAGE4
											+ BIOS_DHCP_WARNING_MESSAGE5
											+ BIOS_DHCP_WARNING_MESSAGE6,
									BIOS_DHCP_WARNING_TITLE,
									0);
				}

				// Chooses how many entries of BOOT_MODES and DHCP_BOOT_MODES to offer: 5 and 3
				// with the optional boot modes, otherwise 3 and 2. DHCP boot off, or basic v2
				// mode, cuts the boot modes to 2 (Disabled and Manual) but leaves the DHCP count.
				// Example: optional modes on and DHCP off gives 2 boot modes and 3 DHCP types.
				int itemCount;
				int dhcpItemCount;
				if (m_binfo.getOptBootMode()) {
					itemCount = 5;
					dhcpItemCount = 3;
				} else {
					itemCount = 3;
					dhcpItemCount = 2;
				}

				// if target DHCP Boot is not enabled, then only
				// possible mode selections are DISABLED, MANUAL
				if (hba.isDHCPModeOn() == false || m_binfo.useBootCodeV2ModeBasic()) {
					itemCount = 2;
				}

				// Each setup call ends with ListBoxChanged, which runs bootModeSelected. The
				// second run sees both lists rebuilt, and its enable states hold until the checks
				// further down override them.
				setupBootModeComboBox(itemCount);

				setupDHCPBootModeComboBox(dhcpItemCount);

			} else {
				// No boot mode UI for this adapter - hide the controls and
				// keep the vendor & client IDs from the boot info.

				m_BootMode.setVisible(false);
				m_BootDHCPModeLabel.setVisible(false);
				m_BootDHCPMode.setVisible(false);
				m_VendorIDLabel.setVisible(false);
				m_VendorIDField.setVisible(false);
				m_ClientIDLabel.setVisible(false);
				m_ClientIDField.setVisible(false);
				// The hidden fields still receive the boot info's IDs because getData reads them
				// back into m_binfo on every save.
				if (m_binfo == null) {
					m_VendorIDField.setText("");
					m_ClientIDField.setText("");
				} else {
					m_VendorIDField.setText(m_binfo.getVendorID());
					m_ClientIDField.setText(m_binfo.getAltClientID());
				}
			}

			// Rebuilds the target and LUN lists and the version text. It also selects the stored
			// boot mode again and decides whether the target boxes and the save button are
			// enabled.
			setupBootTargetCombos(hba);

			// Disable button if a SW Initiator (software iSCSI) only.
			if (isSWInitiator) {
				// Runs after setupBootTargetCombos, which enables the save button whenever boot
				// code is usable. This line keeps it off for software initiators.
				m_SaveBootConfigOnlyButton.setEnabled(false);
			}

			// First pass at the DHCP-related enable states. With target DHCP boot on, the vendor
			// and client fields stay enabled only when the DHCP type is Vendor ID or Auto. The
			// DHCP list's own state is decided again by the boot-mode check below.
			if (m_binfo != null && m_binfo.isTargetDhcpBootOn() == true) {
				m_ClientIDField.setEnabled(true);
				m_VendorIDField.setEnabled(true);

				m_BootDHCPMode.setEnabled(true);
				m_BootDHCPModeLabel.setEnabled(true);

				// using this check if the mode is vendor id mode then ui
				// fields should be enabled other wise disabled
				if (m_BootDHCPMode.isEnabled() == false
						|| 
						(m_BootDHCPMode.getSelectedIndex() != BootInfo.DHCP_BOOT_MODE_VENDOR
								&& m_BootDHCPMode.getSelectedIndex() != BootInfo.DHCP_BOOT_MODE_AUTO)
								) {
					m_VendorIDField.setEnabled(false);
					m_ClientIDField.setEnabled(false);
				}
			} else {
				// Always disabled if not enabled
				m_VendorIDField.setEnabled(false);
				m_ClientIDField.setEnabled(false);
				m_BootDHCPMode.setEnabled(false);
				m_BootDHCPModeLabel.setEnabled(false);
			}
			// The labels and the unsupported message follow the boot-code type. The message is
			// shown only when setupBootTargetCombos finds the boot code unusable.
			if (m_binfo != null && m_binfo.isFCode() == true) {

				m_BootCodeVerlabel.setText(FCODE_VERSION_LABEL);

				m_SaveBootConfigOnlyButton.setText(FCODE_SAVE_BUTTON_LABEL);
				m_SaveBootConfigOnlyButton
						.setTitle(FCODE_SAVE_BUTTON_LABEL_DESC);

				if (m_binfo.isNetworkFCode() == true) {
					m_noBootCodeSupportMsg
							.setText(NETWORK_FCODE_NOT_CONFIG_STRING);
				} else {
					m_noBootCodeSupportMsg.setText(FCODE_NOT_SUPPORTED_STRING);
				}
			} else {
				// these are all BIOS based buttons and labels

				m_BootCodeVerlabel.setText(BIOS_VERSION_LABEL);
				m_BootCodeVerlabel.setTitle(BIOS_VERSION_LABEL_DESC);

				m_SaveBootConfigOnlyButton.setText(BIOS_SAVE_BUTTON_LABEL);

				m_noBootCodeSupportMsg.setText(BIOS_NOT_SUPPORTED_STRING);
			}
			// Decides the DHCP type list last: it is enabled only when boot is enabled and the
			// selected boot mode is DHCP or Auto.
			int selectedIndex = m_BootMode.getSelectedIndex();
			if (m_binfo != null && m_binfo.getEnabled() == true
					&& (selectedIndex == BootInfo.BIOS_MODE_DHCP || selectedIndex == BootInfo.BIOS_MODE_AUTO)) {
				// enable this only when BIOS / FCODE is enabled and BIOS mode
				// selected is DHCP mode
				m_BootDHCPMode.setEnabled(true);
				m_BootDHCPModeLabel.setEnabled(true);
			} else {
				// Always disabled if not enabled
				m_BootDHCPMode.setEnabled(false);
				m_BootDHCPModeLabel.setEnabled(false);
			}

			// Lowered here so that later user changes reach the handlers.
			m_IgnoreStateChange = false;
		} catch (final Exception e) {
			TraceClient.warn("BootPanel.setData() Error: " + e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * getData from Panel
	 * 
	 * @param hba
	 */
	public void getData(HBA hba) {

		// m_HBA is replaced even when the method then returns early.
		m_HBA = hba;

		try {

			if (m_binfo == null)
				return;

			// Software initiators, and a missing boot info, leave the HBA's boot info untouched.
			if (hba == null || hba.is_SW_INITIATOR())
				return;

			// get all the entries that were removed (invalidated) -
			// this should be a much smaller list then the whole originating
			// list.
			DevDBEntry[] removedEntries = hba
					.getPriorRemovedDataBaseEntries();

			// if previous Primary Boot Info was valid, check to see if it has
			// been removed from the device data base, and if so, invalidate it
			if (m_binfo.getPri_valid()) {
				DevDBEntry primaryEntry = hba
						.findDeviceDataBaseEntryByTargetID(m_binfo
								.getPri_Tgt());
				if (primaryEntry != null) {
					for (int i = 0; i < removedEntries.length; i++) {

						if (removedEntries[i].getTargetID() == primaryEntry
								.getTargetID()) {
							m_binfo.setPri_valid(false);
							break;
						}
					}
				}
			}

			// if previous Secondary Boot Info was valid, check to see if it has
			// been removed from the device data base, and if so, invalidate it
			if (m_binfo.getSec_valid()) {
				DevDBEntry secondaryEntry = hba
						.findDeviceDataBaseEntryByTargetID(m_binfo
								.getSec_Tgt());
				for (int i = 0; i < removedEntries.length; i++) {

					if (removedEntries[i] != null && secondaryEntry != null
							&& removedEntries[i].getTargetID() == secondaryEntry
									.getTargetID()) {
						m_binfo.setSec_valid(false);
						break;
					}
				}
			}

			// The ID text boxes are read back even when they are hidden. setData put the boot
			// info's IDs there, so an untouched hidden field writes back the same value.
			m_binfo.setVendorID(m_VendorIDField.getText());
			m_binfo.setAltClientID(m_ClientIDField.getText());

			BootInfo hbaBootInfo = hba.getBootInfo();

			// has data changed?
			if (!hbaBootInfo.equals(m_binfo)) {
				// Case 19 of iSCSIGwtResponse checks this flag before saving to NVRAM. It is set
				// only when there is a difference and is not cleared here.
				m_binfo.setHasChanged(true);
			}

			// copy data from iBootsettings Panel to HBA
			hbaBootInfo.copy(m_binfo);

		} catch (final Exception e) {
			TraceClient.warn("Error in BootPanel.getData() - " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns true if the setData has been executed at least once
	 * 
	 * @return
	 */
	public boolean hasValidData() {
		return m_ValidData;
	}

	/**
	 * haveSettingsChanged
	 * 
	 * @param hba
	 * @return
	 */
	public boolean haveSettingsChanged(HBA hba) {

		// Compares the panel's working boot info with the baseline taken in the last setData. It
		// returns false when there is no data yet, for a null or software-initiator HBA, for
		// unsupported boot code, and on any exception.
		boolean ret = false;

		// Cannot do an evaluation if we do not have data
		if (!m_ValidData)
			return false;

		try {

			if (hba == null || hba.is_SW_INITIATOR()) {
				return false;
			}

			if (!hba.isBootcodeSupported() || m_binfo == null)
				return false;

			if (m_Orig_binfo != null) {
				ret = !m_Orig_binfo.equals(m_binfo);
			}

		} catch (final Exception e) {
			TraceClient.warn("Error in BootPanel.haveSettingsChanged() - "
					+ e.getMessage());
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * onChange
	 * 
	 * @param evt
	 */
	public void onChange(ChangeEvent evt) {

		Object sourceObj = evt.getSource();
		ListBoxChanged(sourceObj);

	}

	/**
	 * ListBoxChanged
	 * 
	 * @param sourceObj
	 */
	public void ListBoxChanged(Object sourceObj) {

		try {

			// Dispatches by the identity of the source widget. Both boot-mode lists share
			// bootModeSelected, which reads both selections at once.
			if (sourceObj.equals(m_PrimaryBootListBox)) {
				onChangePrimaryBootTarget();
			} else if (sourceObj.equals(m_SecondaryBootListBox)) {
				onChangeSecondaryBootTarget();
			} else if (sourceObj.equals(m_PrimaryLUNListBox)) {
				onChangePrimaryLUN();
			} else if (sourceObj.equals(m_SecondaryLUNListBox)) {
				onChangeSecondaryLUN();
			} else if (sourceObj.equals(m_BootMode)) {
				// The flag is lowered after bootModeSelected even if a caller such as setData had
				// raised it, which is why setData's later steps run with it false.
				m_IgnoreStateChange = true;
				bootModeSelected();
				m_IgnoreStateChange = false;
			} else if (sourceObj.equals(m_BootDHCPMode)) {
				m_IgnoreStateChange = true;
				bootModeSelected();
				m_IgnoreStateChange = false;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			TraceClient.warn("Error in ListBoxChanged:" + ex.getMessage());
		}

	}

	/**
	 * bootModeSelected
	 */
	private void bootModeSelected() {

		try {

			// Always disabled if not enabled
			m_BootDHCPMode.setEnabled(false);
			// Both mode lists are disabled while the method works. The boot-mode list is turned
			// back on at the end, and the DHCP list's final state comes from the last block.
			m_BootMode.setEnabled(false);

			if (m_BootMode.getSelectedIndex() != BootInfo.BIOS_MODE_DHCP
					&& m_BootMode.getSelectedIndex() != BootInfo.BIOS_MODE_AUTO) {
				// Always disabled if not enabled
				m_BootDHCPMode.setEnabled(false);
				m_BootDHCPModeLabel.setEnabled(false);
			} else {
				m_BootDHCPMode.setEnabled(true);
				m_BootDHCPModeLabel.setEnabled(true);

			}
			// using this check if the mode is vendor id mode then ui
			// fields should be enabled other wise disabled
			if ((m_BootDHCPMode.isEnabled()
					&& m_BootDHCPMode.getSelectedIndex() == BootInfo.DHCP_BOOT_MODE_VENDOR)
					|| m_BootDHCPMode.getSelectedIndex() == BootInfo.DHCP_BOOT_MODE_AUTO) {
				m_VendorIDField.setEnabled(true);
				m_ClientIDLabel.setEnabled(true);
			} else {
				m_VendorIDField.setEnabled(false);
				m_ClientIDLabel.setEnabled(false);
			}

			// Read from the HBA, not from m_binfo, so the enabled test below uses the boot info
			// last copied into the adapter.
			BootInfo currentBootInfo = m_HBA.getBootInfo();

			// Update internal object for bios mode
			int bootindex = m_BootMode.getSelectedIndex();
			// The list index is stored directly as the mode number, and the DHCP index as the DHCP
			// boot type. This is how user picks reach m_binfo.
			m_binfo.setBootCodeV2Mode(bootindex);

			int dhcpindex = m_BootDHCPMode.getSelectedIndex();
			m_binfo.setDHCPBootMode(dhcpindex);

			if (m_BootMode.getSelectedIndex() == BootInfo.BIOS_MODE_DISABLED
					&& m_PreviousBiosMode != null
					&& !m_PreviousBiosMode.equals(m_BootMode
							.getItemText(m_BootMode.getSelectedIndex()))) {
				// item changed and the new item is disabled - display warning
				// message
				iSCSISupportFunctions.instance()
						.showMessageDialogWithSyncLater(
								iSCSISupportFunctions.instance()
										.getIscsiWindow(),
								BIOS_DISABLE_WARNING_MESSAGE1
										+ BIOS_DISABLE_WARNING_MESSAGE2
										+ BIOS_DISABLE_WARNING_MESSAGE3
										+ BIOS_DISABLE_WARNING_MESSAGE4
										+ BIOS_DISABLE_WARNING_MESSAGE5,
								BIOS_DISABLE_WARNING_TITLE,
								0);

				// bootDisabled is true here because m_BootMode was disabled at the top of this
				// method. Choosing Disabled therefore enables all four target and LUN boxes.
				boolean bootDisabled = !m_BootMode.isEnabled();
				m_PrimaryBootListBox.setEnabled(bootDisabled);
				m_PrimaryLUNListBox.setEnabled(bootDisabled);
				m_SecondaryBootListBox.setEnabled(bootDisabled);
				m_SecondaryLUNListBox.setEnabled(bootDisabled);

			}

			// If the boot enabled is true and any DHCP mode is selected,
			// enabled the DHCP Mode list box ..
			if (currentBootInfo.getEnabled()
					&& (m_BootMode.getSelectedIndex() == BootInfo.BIOS_MODE_DHCP
					|| m_BootMode.getSelectedIndex() == BootInfo.BIOS_MODE_AUTO)) {
				m_BootDHCPMode.setEnabled(true);
				m_BootDHCPModeLabel.setEnabled(true);
			} else {
				// Always disabled if not enabled
				m_BootDHCPMode.setEnabled(false);
				m_BootDHCPModeLabel.setEnabled(false);
			}
			// Recorded after the warning check so that the next call compares against this
			// selection.
			m_PreviousBiosMode = m_BootMode.getItemText(m_BootMode
					.getSelectedIndex());

			// Sets the final enable states. With target DHCP boot on, the DHCP list is enabled,
			// and the ID fields are enabled only for boot mode DHCP with type Vendor ID or Auto;
			// otherwise all four are off. Example: mode Auto with type Vendor ID leaves the ID
			// fields disabled.
			if (m_binfo.isTargetDhcpBootOn() == true) {
				m_BootDHCPMode.setEnabled(true);
				m_BootDHCPModeLabel.setEnabled(true);

				// using this check if the mode is vendor id mode then ui
				// fields should be enabled other wise disabled
				int dhcpIndex = m_BootDHCPMode.getSelectedIndex();
				if ((m_BootMode.getSelectedIndex() == BootInfo.BIOS_MODE_DHCP) && 
						(dhcpIndex == BootInfo.DHCP_BOOT_MODE_VENDOR
							|| dhcpIndex == BootInfo.DHCP_BOOT_MODE_AUTO)) {
					m_VendorIDField.setEnabled(true);
					m_ClientIDField.setEnabled(true);
				} else {
					m_VendorIDField.setEnabled(false);
					m_ClientIDField.setEnabled(false);
				}
			} else {
				m_VendorIDField.setEnabled(false);
				m_ClientIDField.setEnabled(false);
				m_BootDHCPMode.setEnabled(false);
				m_BootDHCPModeLabel.setEnabled(false);
			}
			// Turns the boot-mode list back on after disabling it at the start.
			m_BootMode.setEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
			TraceClient.warn("Error in bootModeSelected: " + ex.getMessage());
		}
	}

	/**
	 * saveSettings
	 */
	private void saveSettings() {

		// Acts only with an adapter. getData first pushes the panel's edits into the HBA, and then
		// haveSettingsChanged against the baseline decides whether any request is sent.
		if (m_HBA != null) {

			getData(m_HBA);

			// If nothing changed, don't bother with the rest of the code
			if (!haveSettingsChanged(m_HBA))
				return;

			// Disable iSCSI Settings Buttons
			enableButtons(false);

			Host fcHost = m_HBA.getiSCSIAdapter().getHost();
			FullHost fullHost = m_HBA.getHost().getFullHost();

			// For MessageDialog
			boolean modal = true;
			boolean issueOnCancel = true;

			// Check if the Host exists and if it has a password saved
			com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost fHost = m_HBA
					.getHost().getFullHost();

			// Check Device Security
			if ((fHost != null)
					&& fHost.isSecuritySet(0)
					&& !fHost.isPromptSecurityEveryTime()) {
				// A saved password that need not be entered again goes straight to issueRequest.
				// Otherwise the dialog gets this panel as its IssueRequest and the m_FCSecurity
				// buffer to fill.
				issueRequest();
			} else { // Open the password dialog when no password is saved
						// or the user must be prompted every time
				TraceClient
						.traceAt(500,
								"iBootSettingTabPanel: Initializing Password to Null before prompting user()");
				// Zeroes the buffer so no earlier password is still in it when the dialog opens
				// and issueRequest reads it.
				for (int m = 0; m < m_FCSecurity.acPassword.length; m++)
					m_FCSecurity.acPassword[m] = '\0'; // Initialize

				m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost,
						fullHost, HBAConstants.getString("secure_check_title"),
						modal, m_FCSecurity, 0,
						issueOnCancel, this);
				m_PasswordDialog.setGlassEnabled(true);
				m_PasswordDialog.center();
			}
		}

	}

	/**
	 * refreshPortSettings
	 */
	public void refreshPortSettings() {

		// Disables both buttons and marks operation state 2. Case 43 of iSCSIGwtResponse clears
		// that state and turns the buttons back on.
		if (m_HBA != null) {
			enableButtons(false);

			m_HBA.setOperationState(2);

			// Set the Label
			setHeaderData(m_HBA);

			iSCSIServerAPI.getInstance()
					.RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(),
							this);
		}
	}

	/**
	 * setHeaderData
	 * 
	 * @param hba
	 */
	@Override
	public void setHeaderData(HBA hba) {

		// Forwards to the parent tab so its header shows the operation state. Does nothing when
		// there is no parent.
		if (hba != null && m_parentPanel != null) {
			m_parentPanel.setHeaderData(hba);
		}
	}

	/**
	 * iSCSIGwtResponse
	 * 
	 * @param thisRespObj
	 */
	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {

		// A null response or null return object stops here with an alert, before the call type is
		// examined.
		if ((thisRespObj == null) || (thisRespObj.getReturnObject() == null)) {
			Window.alert(" Error with operation - iSCSI Network Settings Panel ");
			return;
		}

		// Call type 43 reloads the HBA's display tabs and ends the refresh. 23 requests all iSCSI
		// data for the adapter. 19 writes changed boot info to NVRAM. 30 reports the result of the
		// save. Other types are ignored.
		switch (thisRespObj.getRPC_CallType()) {
		case 43:
			if (thisRespObj.getReturnObject() != null && m_HBA != null) {
				// Looks up the refreshed HBA on m_FullHost by the adapter number in the response
				// and applies its tabs to m_HBA.
				HBA thisHBA = m_FullHost.findHBA(thisRespObj
						.getAdapterNumber());
				m_HBA.setHBADisplayTabs(thisHBA);
				m_HBA.clearOperationState(2);

				// Refresh the Header Info
				setHeaderData(m_HBA);
			} else {
				Window.alert(" Error Refreshing Data - iSCSI Network Settings Panel ");
			}

			// Enable Refresh Button
			enableButtons(true);

			break;

		case 23:

			// Passes this panel as the callback, so the responses to this request also come back
			// to this method.
			if (m_HBA != null) {
				// Refresh All entities
				iSCSIServerAPI.getInstance().getAllISCSIData(
						m_HBA.getHost().getFullHost(),
						m_HBA.getAdapterNumber(), this);
			}

			break;

		// If the boot info has changed, save it to NVRAM
		case 19:

			BootInfo bootInfo = m_HBA.getBootInfo();

			// Saves only boot info that getData flagged as changed, and only for a hardware
			// initiator. saveToNVRAM receives this panel as its callback.
			if (bootInfo.getHasChanged() && m_HBA.is_SW_INITIATOR() == false) {

				boolean agentRebuildYes = true;

				int returnValue1 = bootInfo.saveToNVRAM(m_HBA,
						agentRebuildYes, this);
				
				// For this particular return value, the save operation state is cleared and the
				// header is updated right here.
				if (returnValue1 == 536871014) {
					m_HBA.clearOperationState(1);
					setHeaderData(m_HBA);
				}
			}
			break;

		case 30:

			// Status 0 ends state 1 and starts a port refresh. Statuses -3 and -4 clear the host's
			// saved security with a password alert, and any other failure only alerts; both
			// failure paths end state 1 and turn the buttons back on.
			if (thisRespObj.getStatus() == 0) {
				// Operation Successful
				m_HBA.clearOperationState(1);
				m_HBA.setOperationState(2);

				// Refresh the Header Info
				setHeaderData(m_HBA);

				// Now Refresh the Agent Data
				refreshPortSettings();

			} else {

				if ((thisRespObj.getStatus() == -3)
						|| (thisRespObj.getStatus() == -4)) {
					// Wrong Password
					m_HBA.getHost().getFullHost().setSecurity(null);
					Window.alert(" Operation Canceled - Incorrect Password ");

				} else {

					Window.alert(" Error Saving Boot Settings Data - iSCSI Boot Settings Panel ");
				}

				m_HBA.clearOperationState(1);
				// Refresh the Header Info
				setHeaderData(m_HBA);

				// Enable Refresh Button
				enableButtons(true);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * issueRequest
	 */
	@Override
	public void issueRequest() {

		// Runs either directly from saveSettings or from the password dialog. It picks the
		// security to use, marks operation state 1 and requests fresh sequence numbers, with this
		// panel as the callback.
		String testString = null;
		String hostname = null;

		// Remove any NULLs in case the User Cancelled the operation
		// if Cancel is pressed in the Password field, then password is array is
		// filled with NULLs
		testString = iUtils
				.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();

		com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost fHost = m_HBA
				.getHost().getFullHost();
		// A saved host password takes precedence over anything typed. Only without one does an
		// empty typed password count as a cancel.
		if ((fHost != null)
				&& fHost.isSecuritySet(0)) {// use the existing Saved Password
			TraceClient
					.traceAt(500,
							"iBootSettingTabPanel: Using Configured/Saved Password");
			m_Security = fHost.getSecurity();
		} else if (testString.length() <= 0) {// User Canceled
			// A cancel turns back on the buttons disabled for the save and sends nothing.
			enableButtons(true);
			TraceClient
					.traceAt(500,
							"iBootSettingTabPanel: No valid Password available and cancelled input");
			return;
		} else { // use the password it was just put in by User
			TraceClient
					.traceAt(500,
							"iBootSettingTabPanel: User Entered Password and chose not save save for session");
			// Converts the typed password held in m_FCSecurity into m_Security.
			m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security,
					0);
		}

		// Don't allow refresh while setting
		enableButtons(false);

		hostname = m_HBA.getHost().getHostName();

		// set the ISCSI operation state
		m_HBA.setOperationState(1);

		// Set the label
		setHeaderData(m_HBA);

		TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - "
				+ hostname);
		iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);

	}

	/**
	 * initBootEnabled
	 */
	private void initBootEnabled() {
		// Chooses one of four texts from the enabled flag and from whether the boot code is BIOS
		// or FCode. A null boot info leaves the label unchanged.
		if (m_binfo != null) {
			if (m_binfo.getEnabled()) {
				if (m_binfo.isBIOS()) {
					m_bootEnabled.setText(BIOS_BOOT_ENABLED_STRING);
				} else {
					m_bootEnabled.setText(FCODE_BOOT_ENABLED_STRING);
				}
			} else {
				if (m_binfo.isBIOS()) {
					m_bootEnabled.setText(BIOS_BOOT_DISABLED_STRING);
				} else {
					m_bootEnabled.setText(FCODE_BOOT_DISABLED_STRING);
				}
			}
		}
	}

	/**
	 * setupBootModeComboBox
	 */
	private void setupBootModeComboBox(int itemCount) {

		// Refills the list with the first itemCount names and selects the stored mode, clamped to
		// the last entry. Example: stored mode 4 with itemCount 3 selects index 2, DHCP Mode, and
		// the handler then stores 2 in m_binfo.
		m_BootMode.clear();

		for (int i = 0; i < itemCount; i++) {
			m_BootMode.addItem(BOOT_MODES[i]);
		}

		// Lowered before ListBoxChanged. The boot-mode branch raises and lowers the flag again
		// itself.
		m_IgnoreStateChange = false;
		if (m_binfo.getBootCodeV2Mode() < itemCount) {
			m_BootMode.setSelectedIndex(m_binfo.getBootCodeV2Mode());
		} else {
			// force to last mode in current drop down list if the stored mode
			// is not available in the list that is currently displayed.
			m_BootMode.setSelectedIndex(itemCount - 1);
		}

		ListBoxChanged(m_BootMode);

	}

	/**
	 * setupDHCPModesComboBox
	 */
	private void setupDHCPBootModeComboBox(int dhcpItemCount) {

		// Uses the same clamping as the boot-mode list. Example: stored DHCP type 2 with two
		// entries selects index 1, Vendor ID, which bootModeSelected then stores.
		m_BootDHCPMode.clear();

		for (int i = 0; i < dhcpItemCount; i++)
			m_BootDHCPMode.addItem(DHCP_BOOT_MODES[i]);

		if (m_binfo.getDHCPBootMode() < dhcpItemCount)
			m_BootDHCPMode.setSelectedIndex(m_binfo.getDHCPBootMode());
		else
			m_BootDHCPMode.setSelectedIndex(dhcpItemCount - 1);

		ListBoxChanged(m_BootDHCPMode);
	}

	/**
	 * initBootSettings
	 * 
	 * @param hba
	 * @param removedEntries
	 */
	private void initBootSettings(HBA hba, DevDBEntry[] removedEntries) {

		// Adds one entry for each device database entry that is below the flash limit, not in
		// removedEntries, not dynamic-only, and backed by a target with at least one LUN. It
		// appends to the target lists without clearing them, so the caller clears them first.
		DevDBEntry[] entries = hba.getDeviceDataBaseEntries();

		m_TargetHashMap.clear();

		for (int i = 0; i < entries.length; i++) {
			boolean deletedEntry = false;

			// Removed entries are matched by target ID.
			for (int j = 0; j < removedEntries.length; j++) {
				if (entries[i].getTargetID() == removedEntries[j].getTargetID()) {
					deletedEntry = true;
					break;
				}
			}

			int maxFlashEntries = HBA.getMaxFlashDDBs(hba);
			boolean isDynamic = entries[i].isDynamicOnlyDDB(hba);

			// only non-deleted, non-dynamic flash entries are allowed
			if (entries[i].getTargetID() < maxFlashEntries && deletedEntry == false
					&& isDynamic == false) {

				Target targetItem = m_HBA.findTargetEntry(entries[i]
						.getIndex());

				if (targetItem != null && targetItem.getLUNList().length != 0) {
					// we need to update the target info with equivalent device
					// database name so it's easier later to look up.
					targetItem.setDevDBEquivName(entries[i].toString());

					m_PrimaryBootListBox.addItem(targetItem.getDevDBEquivName());
					m_SecondaryBootListBox.addItem(targetItem
							.getDevDBEquivName());
					// The map key equals the list text, which is how the target handlers find the
					// Target again.
					m_TargetHashMap.put(targetItem.getDevDBEquivName(),
							targetItem);
				}
			}
		}
	}

	/**
	 * setupBootTargetCombos
	 * 
	 * @param hba
	 */
	private void setupBootTargetCombos(HBA hba) {

		DevDBEntry selectedEntry;

		boolean isSWInitiator = false;
		isSWInitiator = hba.is_SW_INITIATOR();

		// Target controls are built only for supported boot code that is not network FCode.
		// Otherwise every control is disabled and the unsupported message is shown.
		if (hba.isBootcodeSupported() && m_binfo != null
				&& m_binfo.isNetworkFCode() == false) {

			m_PrimaryBootListBox.clear();
			m_SecondaryBootListBox.clear();

			DevDBEntry[] removedEntries = hba
					.getPriorRemovedDataBaseEntries();

			initBootSettings(hba, removedEntries);

			// NA is inserted at index 0 after the targets are added, which makes getListBoxIndex's
			// fallback select NA.
			m_PrimaryBootListBox.insertItem(BIOS_NA_STRING, 0);
			m_SecondaryBootListBox.insertItem(BIOS_NA_STRING, 0);

			// The primary LUN list starts with NA only. The target handler below replaces it once
			// a target is selected.
			m_PrimaryLUNListBox.clear();
			m_PrimaryLUNListBox.addItem(BIOS_NA_STRING);

			m_PrimaryLUNHashMap.put(BIOS_NA_STRING, new iLUN(0));
			m_PrimaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_PrimaryLUNListBox, BIOS_NA_STRING));

			// Lowered so the ListBoxChanged calls below actually run the target handlers and
			// rebuild the LUN lists.
			m_IgnoreStateChange = false;

			// A valid stored primary whose database entry was removed is reset to NA and made
			// invalid. A found target is selected, and its handler keeps the stored LUN when the
			// target ID matches. A missing entry falls back to NA, whose handler clears pri_valid.
			if (m_binfo.getPri_valid()) {

				selectedEntry = hba.findDeviceDataBaseEntryByTargetID(m_binfo
						.getPri_Tgt());

				if (selectedEntry != null) {
					int i = 0;
					for (i = 0; i < removedEntries.length; i++) {

						if (removedEntries[i].getTargetID() == selectedEntry
								.getTargetID()) {
							m_IgnoreSelectionCheck = true;
							m_PrimaryBootListBox.setSelectedIndex(getListBoxIndex(
									m_PrimaryBootListBox, BIOS_NA_STRING));
							m_PrimaryLUNListBox.setSelectedIndex(getListBoxIndex(
									m_PrimaryLUNListBox, BIOS_NA_STRING));
							m_binfo.setPri_valid(false);
							selectedEntry = null;
							m_IgnoreStateChange = false;
							break;
						}
					}
					if (selectedEntry != null) {

						Target targetItem = hba.findTargetEntry(selectedEntry
								.getIndex());

						if (targetItem != null) {
							m_PrimaryBootListBox.setSelectedIndex(getListBoxIndex(
									m_PrimaryBootListBox,
									targetItem.getDevDBEquivName()));
							ListBoxChanged(m_PrimaryBootListBox);
						}
					}
				} else {
					m_PrimaryBootListBox.setSelectedIndex(getListBoxIndex(
							m_PrimaryBootListBox, BIOS_NA_STRING));
					ListBoxChanged(m_PrimaryBootListBox);
				}

			} else {
				m_PrimaryBootListBox.setSelectedIndex(getListBoxIndex(
						m_PrimaryBootListBox, BIOS_NA_STRING));
				ListBoxChanged(m_PrimaryBootListBox);
			}

			if (m_binfo.getSec_valid()) {

				selectedEntry = hba.findDeviceDataBaseEntryByTargetID(m_binfo
						.getSec_Tgt());
				int i = 0;
				// A missing or removed secondary entry is reset to NA and marked invalid, either
				// inside this loop or by the NA selection after it.
				for (i = 0; i < removedEntries.length; i++) {
					if (selectedEntry == null
							|| removedEntries[i].getTargetID() == selectedEntry
									.getTargetID()) {

						m_IgnoreSelectionCheck = true;
						m_SecondaryBootListBox.setSelectedIndex(getListBoxIndex(
								m_SecondaryBootListBox, BIOS_NA_STRING));
						m_SecondaryLUNListBox.setSelectedIndex(getListBoxIndex(
								m_SecondaryLUNListBox, BIOS_NA_STRING));
						m_binfo.setSec_valid(false);
						selectedEntry = null;
						m_IgnoreSelectionCheck = false;
						break;
					}
				}

				if (selectedEntry != null) {

					Target targetItem = hba.findTargetEntry(selectedEntry
							.getIndex());

					if (targetItem != null) {

						// Selecting NA first means a target name that is not in the list still
						// ends on NA, through getListBoxIndex's fallback.
						m_SecondaryBootListBox.setSelectedIndex(getListBoxIndex(
								m_SecondaryBootListBox, BIOS_NA_STRING));
						m_SecondaryBootListBox.setSelectedIndex(getListBoxIndex(
								m_SecondaryBootListBox,
								targetItem.getDevDBEquivName()));
						ListBoxChanged(m_SecondaryBootListBox);
					}
				} else {
					m_SecondaryBootListBox.setSelectedIndex(getListBoxIndex(
							m_SecondaryBootListBox, BIOS_NA_STRING));
					ListBoxChanged(m_SecondaryBootListBox);
				}

			} else {
				m_SecondaryBootListBox.setSelectedIndex(getListBoxIndex(
						m_SecondaryBootListBox, BIOS_NA_STRING));
				ListBoxChanged(m_SecondaryBootListBox);
			}

			// Selects the stored boot mode again when it fits the current list and records it as
			// the previous mode. Only a later change to Disabled then triggers the warning.
			if (m_binfo.useBootCodeV2Mode() == true
					&& m_binfo.getBootCodeV2Mode() < m_BootMode.getItemCount()) {

				m_BootMode.setSelectedIndex(m_binfo.getBootCodeV2Mode());
				ListBoxChanged(m_BootMode);
				m_PreviousBiosMode = m_BootMode.getItemText(m_BootMode
						.getSelectedIndex());
			} else {
				initBootEnabled();
			}

			m_BootCodeVerlabelValue.setText(m_binfo.getVersionString());

			// Cleared here so later user picks of targets without LUNs are rejected again.
			m_IgnoreSelectionCheck = false;

			// The target boxes are locked in three cases: boot is enabled and the host has at
			// least one valid boot code, the HBA is a software initiator, or boot writes are
			// unsupported.
			if ((m_binfo.getEnabled() && hba.getHost().getAtLeastOneValidBootcode())
					|| isSWInitiator || !hba.isBootWrite_Supported()) {
				m_PrimaryBootListBox.setEnabled(false);
				m_PrimaryLUNListBox.setEnabled(false);
				m_SecondaryBootListBox.setEnabled(false);
				m_SecondaryLUNListBox.setEnabled(false);
			} else {
				m_PrimaryBootListBox.setEnabled(true);
				m_PrimaryLUNListBox.setEnabled(true);
				m_SecondaryBootListBox.setEnabled(true);
				m_SecondaryLUNListBox.setEnabled(true);
			}

			m_bootEnabled.setEnabled(true);

			m_PrimaryBootIDlabel.setEnabled(true);
			m_PrimaryBootIDlabelLUN.setEnabled(true);

			m_SecondBootIDlabel.setEnabled(true);
			m_SecondBootIDlabelLUN.setEnabled(true);

			m_BootCodeVerlabel.setEnabled(true);
			m_BootCodeVerlabelValue.setEnabled(true);

			// Enabled whenever the boot code is usable. setData disables it afterwards for
			// software initiators.
			m_SaveBootConfigOnlyButton.setEnabled(true);

			m_noBootCodeSupportMsg.setVisible(false);

		} else {

			m_bootEnabled.setEnabled(false);

			m_PrimaryBootIDlabel.setEnabled(false);
			m_PrimaryBootListBox.setEnabled(false);
			m_PrimaryBootIDlabelLUN.setEnabled(false);
			m_PrimaryLUNListBox.setEnabled(false);

			m_SecondBootIDlabel.setEnabled(false);
			m_SecondaryBootListBox.setEnabled(false);
			m_SecondBootIDlabelLUN.setEnabled(false);
			m_SecondaryLUNListBox.setEnabled(false);

			m_BootCodeVerlabel.setEnabled(false);
			m_BootCodeVerlabelValue.setEnabled(false);

			m_SaveBootConfigOnlyButton.setEnabled(false);

			m_noBootCodeSupportMsg.setVisible(true);

		}

	}

	/**
	 * onChangePrimaryBootTarget
	 */
	private void onChangePrimaryBootTarget() {

		// Ignores changes made by the code. The list is disabled while it rebuilds the LUN list
		// and turned back on at every return.
		if (m_IgnoreStateChange)
			return;

		m_PrimaryBootListBox.setEnabled(false);

		String selectedString = m_PrimaryBootListBox.getItemText(
				m_PrimaryBootListBox.getSelectedIndex()).trim();

		// NA resets the LUN list to a single NA entry and marks the primary as invalid.
		if (selectedString.equals(iBootSettingTabPanel.BIOS_NA_STRING)) {

			m_IgnoreStateChange = true;

			m_PrimaryLUNListBox.clear();

			m_PrimaryLUNListBox.addItem(BIOS_NA_STRING);
			m_PrimaryLUNHashMap.put(BIOS_NA_STRING, new iLUN(0));
			m_PrimaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_PrimaryLUNListBox, BIOS_NA_STRING));
			m_binfo.setPri_valid(false);
			m_PrimaryBootListBox.setEnabled(true);
			m_IgnoreStateChange = false;

			return;
		}

		// Looks the target up by its displayed name. A name missing from the map gives null, which
		// skips the LUN-less check and ends with an NA LUN list below.
		Target selectedTarget = m_TargetHashMap.get(selectedString);

		// if we have a valid target, but it has no LUNS, then don't allow
		if (!m_IgnoreSelectionCheck && selectedTarget != null
				&& selectedTarget.getLUNList().length == 0) {

			// Target has no values.
			m_IgnoreStateChange = true;

			// Reverts to NA when the previous target also had no LUNs, and otherwise to the
			// previous target's name. With no previous Target the selection stays as picked.
			if (m_PreviousPrimary instanceof Target
					&& ((Target) m_PreviousPrimary).getLUNList().length == 0) {
				m_PrimaryBootListBox.setSelectedIndex(getListBoxIndex(
						m_PrimaryBootListBox, BIOS_NA_STRING));
			} else if (m_PreviousPrimary instanceof Target) {
				m_PrimaryBootListBox.setSelectedIndex(getListBoxIndex(
						m_PrimaryBootListBox,
						((Target) m_PreviousPrimary).getDevDBEquivName()));
			}

			m_PrimaryBootListBox.setEnabled(true);
			m_IgnoreStateChange = false;

			return;
		}

		// From here the pick is accepted: the LUN list is rebuilt under the flag, and the primary
		// is marked valid.
		m_IgnoreStateChange = true;
		m_PrimaryLUNListBox.clear();

		m_binfo.setPri_valid(true);

		DevDBEntry selectedDB = null;

		if (selectedTarget != null) {
			selectedDB = m_HBA.findDeviceDataBaseEntry(selectedTarget
					.getInstance());
		}
		if (selectedDB != null) {
			// The database target ID, not the Target object, is what is stored as the primary
			// target.
			m_binfo.setPri_TgtInt(selectedDB.getTargetID());
		}

		iLUN[] lunList = null;

		if (selectedTarget != null) {
			lunList = selectedTarget.getLUNList();
		}

		// There are three cases for the LUN list. It gets the target's LUNs, remembering the one
		// equal to the stored LUN. Or it gets the stored LUN alone, locked, when the target
		// reports none but matches the stored target ID. Otherwise it gets NA.
		iLUN selectedLUN = null;

		if (lunList != null && lunList.length > 0) {
			// we have some LUNs to work with
			for (int i = 0; i < lunList.length; i++) {
				String name = lunList[i].toString();
				m_PrimaryLUNListBox.addItem(name);
				m_PrimaryLUNHashMap.put(name, lunList[i]);

				if (lunList[i].getInstance() == m_binfo.getPri_Lun()) {
					selectedLUN = lunList[i];
				}
			}
		} else if (selectedDB != null && lunList != null
				&& lunList.length == 0
				&& selectedDB.getTargetID() == m_binfo.getPri_Tgt()) {
			// no LUNs reported for the stored boot target - use the stored
			// boot LUN
			selectedLUN = new iLUN((int) m_binfo.getPri_Lun());
			String name = selectedLUN.toString();
			m_PrimaryLUNListBox.addItem(name);
			m_PrimaryLUNHashMap.put(name, selectedLUN);
			// force to disabled so it's not selectable for user to pick
			// different number
			m_PrimaryLUNListBox.setEnabled(false);
		} else {
			// no LUNs available - add NA
			m_PrimaryLUNListBox.addItem(BIOS_NA_STRING);
			m_PrimaryLUNHashMap.put(BIOS_NA_STRING, new iLUN(0));
			m_PrimaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_PrimaryLUNListBox, BIOS_NA_STRING));

		}

		// The stored LUN is kept only when a database entry was found and its target ID matches
		// the stored one. A new target gets its first LUN.
		if (selectedLUN != null && selectedDB != null
				&& selectedDB.getTargetID() == m_binfo.getPri_Tgt()) {
			m_PrimaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_PrimaryLUNListBox, selectedLUN.toString()));
			m_binfo.setPri_Lun(selectedLUN.getInstance());
		} else if (lunList != null && lunList.length > 0) {
			// no matching stored LUN, so we'll pick the first lun on
			// the list
			m_PrimaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_PrimaryLUNListBox, lunList[0].toString()));
			// Example: stored LUN 3 on target ID 5. Choosing a target with LUNs 0 and 1 selects 0
			// and stores 0, while choosing target 5 again with LUNs 0 and 3 keeps 3.
			m_binfo.setPri_Lun(lunList[0].getInstance());
		}

		m_PrimaryBootListBox.setEnabled(true);
		m_IgnoreStateChange = false;

		return;

	}

	/**
	 * onChangeSecondaryBootTarget
	 */
	private void onChangeSecondaryBootTarget() {

		// Mirrors onChangePrimaryBootTarget for the secondary fields, with one difference: a name
		// missing from m_TargetHashMap is rejected like a target without LUNs.
		if (m_IgnoreStateChange)
			return;

		m_SecondaryBootListBox.setEnabled(false);

		String selectedString = m_SecondaryBootListBox
				.getItemText(m_SecondaryBootListBox.getSelectedIndex()).trim();

		if (selectedString.equals(iBootSettingTabPanel.BIOS_NA_STRING)) {

			m_IgnoreStateChange = true;

			m_SecondaryLUNListBox.clear();

			m_SecondaryLUNListBox.addItem(BIOS_NA_STRING);
			m_SecondaryLUNHashMap.put(BIOS_NA_STRING, new iLUN(0));
			m_SecondaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_SecondaryLUNListBox, BIOS_NA_STRING));
			m_binfo.setSec_valid(false);
			m_SecondaryBootListBox.setEnabled(true);
			m_IgnoreStateChange = false;

			return;
		}

		Target selectedTarget = m_TargetHashMap.get(selectedString);

		// if the target is not found or has no LUNS, then don't allow
		if (!m_IgnoreSelectionCheck
				&& (selectedTarget == null || selectedTarget.getLUNList().length == 0)) {

			m_IgnoreStateChange = true;

			// Reverts to NA when the previous secondary had no LUNs, and otherwise to the list
			// item matching m_PreviousSecondary's toString text.
			if (m_PreviousSecondary != null
					&& m_PreviousSecondary instanceof Target
					&& ((Target) m_PreviousSecondary).getLUNList().length == 0) {

				m_SecondaryBootListBox.setSelectedIndex(getListBoxIndex(
						m_SecondaryBootListBox, BIOS_NA_STRING));

			} else if (m_PreviousSecondary != null) {
				m_SecondaryBootListBox.setSelectedIndex(getListBoxIndex(
						m_SecondaryBootListBox, m_PreviousSecondary
								.toString()));

			}

			m_SecondaryBootListBox.setEnabled(true);
			m_IgnoreStateChange = false;

			return;
		}

		m_IgnoreStateChange = true;
		m_SecondaryLUNListBox.clear();

		m_binfo.setSec_valid(true);

		DevDBEntry selectedDB = null;

		if (selectedTarget != null) {
			selectedDB = m_HBA.findDeviceDataBaseEntry(selectedTarget
					.getInstance());
		}
		if (selectedDB != null) {
			// The secondary target ID and the LUN handling below follow the same three LUN-list
			// cases and the same selection rule as the primary.
			m_binfo.setSec_TgtInt(selectedDB.getTargetID());
		}

		iLUN[] lunList = null;

		if (selectedTarget != null) {
			lunList = selectedTarget.getLUNList();
		}

		iLUN selectedLUN = null;

		if (lunList != null && lunList.length > 0) {
			// we have some LUNs to work with
			for (int i = 0; i < lunList.length; i++) {
				String name = lunList[i].toString();
				m_SecondaryLUNListBox.addItem(name);
				m_SecondaryLUNHashMap.put(name, lunList[i]);

				if (lunList[i].getInstance() == m_binfo.getSec_Lun()) {
					selectedLUN = lunList[i];
				}
			}
		} else if (selectedDB != null && lunList != null
				&& lunList.length == 0
				&& selectedDB.getTargetID() == m_binfo.getSec_Tgt()) {
			// no LUNs reported for the stored boot target - use the stored
			// boot LUN
			selectedLUN = new iLUN((int) m_binfo.getSec_Lun());
			String name = selectedLUN.toString();
			m_SecondaryLUNListBox.addItem(name);
			m_SecondaryLUNHashMap.put(name, selectedLUN);
			// force to disabled so it's not selectable for user to pick
			// different number
			m_SecondaryLUNListBox.setEnabled(false);
		} else {
			// no LUNs available - add NA
			m_SecondaryLUNListBox.addItem(BIOS_NA_STRING);
			m_SecondaryLUNHashMap.put(BIOS_NA_STRING, new iLUN(0));
			m_SecondaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_SecondaryLUNListBox, BIOS_NA_STRING));

		}

		if (selectedLUN != null && selectedDB != null
				&& selectedDB.getTargetID() == m_binfo.getSec_Tgt()) {
			m_SecondaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_SecondaryLUNListBox, selectedLUN.toString()));
			m_binfo.setSec_Lun(selectedLUN.getInstance());
		} else if (lunList != null && lunList.length > 0) {
			// no matching stored LUN, so we'll pick the first lun on
			// the list
			m_SecondaryLUNListBox.setSelectedIndex(getListBoxIndex(
					m_SecondaryLUNListBox, lunList[0].toString()));
			m_binfo.setSec_Lun(lunList[0].getInstance());
		}

		m_SecondaryBootListBox.setEnabled(true);
		m_IgnoreStateChange = false;

		return;
	}

	/**
	 * onChangePrimaryLUN
	 */
	private void onChangePrimaryLUN() {

		// Only user picks update the stored primary LUN. NA, and text not found in the map, leave
		// it as it is.
		if (m_IgnoreStateChange)
			return;

		String selectedString = m_PrimaryLUNListBox.getItemText(
				m_PrimaryLUNListBox.getSelectedIndex()).trim();

		if (selectedString.equals(iBootSettingTabPanel.BIOS_NA_STRING)) {
			return;
		}

		// HashMap should already have been setup when target was changed
		iLUN selectedItem = m_PrimaryLUNHashMap.get(selectedString);

		if (selectedItem != null) {
			m_binfo.setPri_Lun(selectedItem.getInstance());
		}

		return;
	}

	/**
	 * onChangeSecondaryLUN
	 */
	private void onChangeSecondaryLUN() {

		if (m_IgnoreStateChange)
			return;

		// Only user picks update the stored secondary LUN. NA, and text not found in the map,
		// leave it as it is.
		String selectedString = m_SecondaryLUNListBox.getItemText(
				m_SecondaryLUNListBox.getSelectedIndex()).trim();

		if (selectedString.equals(iBootSettingTabPanel.BIOS_NA_STRING)) {
			return;
		}

		// HashMap should already have been setup when target was changed
		iLUN selectedItem = m_SecondaryLUNHashMap.get(selectedString);

		if (selectedItem != null) {
			m_binfo.setSec_Lun(selectedItem.getInstance());
		}

		return;
	}

}
