/*
 * Shows an iSCSI adapter's firmware settings as editable fields and saves or reloads them through
 * asynchronous RPCs. setData copies the HBA's InitFW and DevEntry values into the widgets. On
 * Save, hasValidData checks ranges, haveSettingsChanged compares the widgets with the model,
 * getData writes the widgets back into the InitFW, and getOperationPassword obtains credentials
 * before issueRequest starts the RPC chain. Replies to the RPCs started here come back to
 * iSCSIGwtResponse, which picks the next step by call type and ends by rereading the adapter data.
 * While a request runs, the HBA's operation states 1 and 2, the parent header and the two buttons
 * are set, and they are restored on completion or error.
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
 * The panel is both the callback for every RPC it issues (iSCSIGwtRpcResponse) and the target the
 * password dialog calls back into (IssueRequest), so all save and refresh steps converge on
 * methods of this one object.
 */
public class iFwFirmwareSettingsPanel extends VerticalPanel implements
iSCSIGwtRpcResponse, IssueRequest {

	/**
	 * Adapter passed at construction; jbInit casts it to iSCSIAdapter to fetch the initial HBA, so
	 * another Adapter type makes that cast throw, which the constructor only prints.
	 */
	private Adapter m_Adapter = null;
	/**
	 * Model being edited; setData, getData and haveSettingsChanged each replace it with their
	 * argument, and the response handler and refreshPortSettings do nothing while it is null.
	 */
	private HBA m_HBA = null;
	/**
	 * Host that owns the HBA, cached by setData and getData; the refresh reply (case 43) looks up
	 * the refreshed HBA in it by adapter number.
	 */
	private FullHost m_FullHost = null;
	/**
	 * Assigned by getData and haveSettingsChanged from the HBA; setData reads into a local
	 * variable of the same name instead.
	 */
	private InitFW m_InitFW = null;
	/**
	 * Password buffer the dialog fills; getOperationPassword zeroes every character before opening
	 * it, so issueRequest can tell a blank entry from a typed one.
	 */
	private Security m_FCSecurity = new Security();
	/**
	 * Credentials in the iSCSI form, taken from the host when it already holds a password, or
	 * converted from m_FCSecurity through the dialog.
	 */
	private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();
	/**
	 * Tab panel whose header shows the HBA's state; may be null, in which case setHeaderData does
	 * nothing.
	 */
	private iFwTabPanel m_parentPanel = null;
	

	// iSCSI Settings
	private SANsurferTextBox m_FirstBurstLen = null;
	private SANsurferTextBox m_MaxBurstLen = null;
	private SANsurferTextBox m_ConnectionKeepAliveTimeout = null;
	private SANsurferTextBox m_MaxOutstandingR2T = null;
	private SansurferCheckBox m_EnableZIO = null;
	private SANsurferTextBox m_ZIOCount = null;
	private SansurferCheckBox m_SerializeTaskMgmtCmds = null;
	private SANsurferTextBox m_ReservedAdditionalFWOptions = null;
	private SansurferCheckBox m_Autoconnect = null;
	private SansurferCheckBox m_DeviceTimeout = null;
	private SansurferCheckBox m_JumboPacketsEnable = null;

	private SANsurferButton m_SavePortSettingsButton = null;
	private SANsurferButton m_RefreshPortSettingsButton = null;
    /**
     * Kept after getOperationPassword opens it because issueRequest calls its Fc2IscsiSecurity
     * conversion when the host has no stored password.
     */
    iSCSIPasswordDialog m_PasswordDialog = null;
	/**
	 * Latched change flag: once haveSettingsChanged finds a difference it returns true without
	 * comparing again, until the refresh reply (case 43) clears it.
	 */
	private boolean m_settingsChanged=false;
    

	
	// ///////////////////////////////////////////////////////////////////////////
	//
	// Translatable strings
	//
	// ///////////////////////////////////////////////////////////////////////////
	private static final String LABEL_PANEL_TITLE = iSCSIConstants.getExtString(
			"iscsi.fwdefault.firmwaresettings.title",
			"Firmware Settings");
	private static final String LABEL_FIRST_BURST_LEN = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.firmwaresettings.first.burst.len",
					"First Burst Length");
	private static final String LABEL_MAX_BURST_LEN = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.firmwaresettings.max.burst.len",
					"Max Burst Length");
	private static final String LABEL_CONNECTION_KEEPALIVE_TIMEOUT = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.firmwaresettings.connection.keepalive.timeout",
					"Connection Keepalive Timeout");
	private static final String LABEL_MAX_OUTSTANDING_R2T = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.firmwaresettings.max.outstanding.r2t",
					"Max Outstanding R2T");
	private static final String LABEL_ENABLE_ZIO = iSCSIConstants
			.getExtString("iscsi.fwdefault.firmwaresettings.enable.zio",
					"Enable ZIO");
	private static final String LABEL_ZIO_COUNT = iSCSIConstants
			.getExtString("iscsi.fwdefault.firmwaresettings.zio.count",
					"ZIO Count");
	private static final String LABEL_SERIALIZE_TASK_MGMT_CMDS = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.firmwaresettings.serialize.task.mgmt.cmds",
					"Serialize Task Mgmt Cmds");
	private static final String LABEL_RESERVED_ADDITIONAL_FW_OPTIONS = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.firmwaresettings.reserved.additional.fw.options",
					"Reserved Additional Firmware Options");
	private static final String LABEL_AUTOCONNECT = iSCSIConstants
			.getExtString("iscsi.fwdefault.firmwaresettings.autoconnect",
					"Autoconnect");
	private static final String LABEL_DEVICE_TIMEOUT = iSCSIConstants
			.getExtString("iscsi.fwdefault.firmwaresettings.device.timeout",
					"Device Timeout");
	private static final String LABEL_JUMBO_PACKETS_ENABLE = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.firmwaresettings.jumbo.packets.enable",
					"Jumbo Packets Enable (IPv4 and IPv6)");
	private static final String LABEL_BUTTON_SAVE_PORT_SETTINGS = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.iscsisettings.button.save.port.settings",
					"Save Port Settings");
	private static final String LABEL_BUTTON_REFRESH_PORT_SETTINGS = iSCSIConstants
			.getExtString(
					"iscsi.fwdefault.iscsisettings.button.refresh.port.settings",
					"Refresh Port Settings");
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
	 * Upper bound for the max burst length, keep-alive timeout and outstanding R2T checks in
	 * hasValidData.
	 */
	private static final int MAX_USHORT = 65535;
	private static final int MAX_SHORT = 32767;

	// ///////////////////////////////////////////////////////////////////////////
	//
	// Construction, Setup and Refresh
	//
	// ///////////////////////////////////////////////////////////////////////////
	public iFwFirmwareSettingsPanel(Adapter adapter, iFwTabPanel parentPanel)
	{
		super();
		m_Adapter = adapter;
		m_parentPanel=parentPanel;
		// Layout errors are printed and swallowed, so a failure leaves a partly built panel and
		// the caller still gets the object.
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

	private void jbInit() {
		this.setSize("98%", "98%");
		
		// Box panel holding the title and all setting rows; the button row is added to the outer
		// panel below it.
		SansurferBoxPanel vPanel = new SansurferBoxPanel();
		add(vPanel);
		vPanel.setHeight("98%");

		// Panel title
		Label lTitle = new Label(LABEL_PANEL_TITLE);
		vPanel.add(lTitle);
		lTitle.setStyleName(MainEntryPoint.instance()
				.getTableViewBrowserHeadersStyle());
		
		HorizontalPanel hPanel = null;
		SANsurferStaticLabel lblField = null;
		SANsurferStaticLabel lblFiller = null;		


		//
		// first burst length
		//
		hPanel = new HorizontalPanel();
		// Each text-field row uses one layout: the label and the field get 30% of the width each,
		// a blank filler label takes the rest, and a blank spacer row follows.
		vPanel.add(hPanel);
		hPanel.setWidth("100%");
		lblField = new SANsurferStaticLabel(LABEL_FIRST_BURST_LEN + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_FirstBurstLen = new SANsurferTextBox();
		hPanel.add(m_FirstBurstLen);
		m_FirstBurstLen.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_FirstBurstLen, "30%");
		// Spacer
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
		
		//
		// max burst length
		//
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");
		lblField = new SANsurferStaticLabel(LABEL_MAX_BURST_LEN + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_MaxBurstLen = new SANsurferTextBox();
		hPanel.add(m_MaxBurstLen);
		m_MaxBurstLen.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_MaxBurstLen, "30%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
		
		//
		// connection keep-alive timeout
		//
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");
		lblField = new SANsurferStaticLabel(LABEL_CONNECTION_KEEPALIVE_TIMEOUT + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_ConnectionKeepAliveTimeout = new SANsurferTextBox();
		hPanel.add(m_ConnectionKeepAliveTimeout);
		m_ConnectionKeepAliveTimeout.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_ConnectionKeepAliveTimeout, "30%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
		
		//
		// max outstanding r2t
		//
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");
		lblField = new SANsurferStaticLabel(LABEL_MAX_OUTSTANDING_R2T + ":");
		hPanel.add(lblField);
		lblField.setWidth("100%");
		m_MaxOutstandingR2T = new SANsurferTextBox();
		hPanel.add(m_MaxOutstandingR2T);
		m_MaxOutstandingR2T.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_MaxOutstandingR2T, "30%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
		
		//
		// enable ZIO / ZIO count
		//
		hPanel = new HorizontalPanel();
		// The ZIO row differs from the others: the checkbox gets 20%, the right-aligned count
		// label 10% and the count field 30%.
		vPanel.add(hPanel);
		hPanel.setWidth("100%");
		m_EnableZIO = new SansurferCheckBox(LABEL_ENABLE_ZIO);
		hPanel.add(m_EnableZIO);
		lblField = new SANsurferStaticLabel(LABEL_ZIO_COUNT + ":");
		hPanel.add(lblField);
		lblField.setWidth("97%");
		lblField.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);
		m_ZIOCount = new SANsurferTextBox();
		hPanel.add(m_ZIOCount);
		m_ZIOCount.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(m_EnableZIO, "20%");
		hPanel.setCellWidth(lblField, "10%");
		hPanel.setCellWidth(m_ZIOCount, "30%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
		
		//
		// serialize task management commands
		//
		m_SerializeTaskMgmtCmds = new SansurferCheckBox(LABEL_SERIALIZE_TASK_MGMT_CMDS);
		// This checkbox goes straight into the box panel without a row, so it takes a line of its
		// own.
		vPanel.add(m_SerializeTaskMgmtCmds);
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
		
		//
		// reserved additional fw options
		//
		hPanel = new HorizontalPanel();
		vPanel.add(hPanel);
		hPanel.setWidth("100%");
		lblField = new SANsurferStaticLabel(LABEL_RESERVED_ADDITIONAL_FW_OPTIONS + ":");
		hPanel.add(lblField);
		m_ReservedAdditionalFWOptions = new SANsurferTextBox();
		hPanel.add(m_ReservedAdditionalFWOptions);
		m_ReservedAdditionalFWOptions.setWidth("100%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		hPanel.add(lblFiller);
		hPanel.setCellWidth(lblField, "30%");
		hPanel.setCellWidth(m_ReservedAdditionalFWOptions, "30%");
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
		
		//
		// autoconnect / device timeout / jumbo packets enable
		//
		hPanel = new HorizontalPanel();
		// Three checkboxes share one row at 20% each; each is inverted against its option bit, as
		// setData and getData show.
		vPanel.add(hPanel);
		hPanel.setWidth("100%");
		m_Autoconnect = new SansurferCheckBox(LABEL_AUTOCONNECT);
		hPanel.add(m_Autoconnect);
		m_DeviceTimeout = new SansurferCheckBox(LABEL_DEVICE_TIMEOUT);
		hPanel.add(m_DeviceTimeout);
		m_JumboPacketsEnable = new SansurferCheckBox(LABEL_JUMBO_PACKETS_ENABLE);
		hPanel.add(m_JumboPacketsEnable);
		hPanel.setCellWidth(m_Autoconnect, "20%");
		hPanel.setCellWidth(m_DeviceTimeout, "20%");
		hPanel.setCellWidth(m_JumboPacketsEnable, "20%");
		
		// Spacer
		lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);

		// Buttons
		HorizontalPanel buttonPanel = new HorizontalPanel();
		// The button row is added to this outer panel, not to vPanel, so it sits outside the
		// padded box.
		add(buttonPanel);
		buttonPanel.setSize("100%", "100%");
		m_SavePortSettingsButton = new SANsurferButton("");
		m_SavePortSettingsButton
		.setText(LABEL_BUTTON_SAVE_PORT_SETTINGS);
		// Save runs validation, change detection and the password step before any RPC is sent; see
		// savePortSettings.
		m_SavePortSettingsButton.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				savePortSettings();
			}
		});
		buttonPanel.add(m_SavePortSettingsButton);
		
		m_RefreshPortSettingsButton = new SANsurferButton("");
		m_RefreshPortSettingsButton
		.setText(LABEL_BUTTON_REFRESH_PORT_SETTINGS);
		// Refresh asks the agent to reload and then rereads the adapter data; the buttons stay
		// disabled until the reply arrives.
		m_RefreshPortSettingsButton.addClickHandler(new ClickHandler() {

			public void onClick(ClickEvent event) {
				refreshPortSettings();
			}
		});
		buttonPanel.add(m_RefreshPortSettingsButton);

		// Button alignment
		buttonPanel.setCellHorizontalAlignment(m_SavePortSettingsButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_SavePortSettingsButton,
				HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(m_RefreshPortSettingsButton,
				HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_RefreshPortSettingsButton,
				HasVerticalAlignment.ALIGN_MIDDLE);
		
		vPanel.addExtraPaddingStyle();
		
		this.setCellHorizontalAlignment(vPanel,
				HasHorizontalAlignment.ALIGN_CENTER);
		this.setCellVerticalAlignment(vPanel,
				HasVerticalAlignment.ALIGN_TOP);
		setSpacing(6);

		// Fields are filled only when an adapter was supplied; otherwise they stay empty until
		// setData is called.
		if (m_Adapter!=null)
			setData(((iSCSIAdapter)m_Adapter).getHBA());
	}

	public void setData(HBA hba) {
		m_HBA = hba;
		try {
			if (m_HBA != null) {
				// The host is cached here for the refresh reply, which searches it by adapter
				// number.
				m_FullHost = m_HBA.getHost().getFullHost();
				InitFW m_InitFW = m_HBA.getInitFW();

				// set dev entry info
				DevEntry entry = m_InitFW.getDevEntry();
				m_FirstBurstLen.setValue( Integer.toString(entry.getFirstBurstSize()));
				m_MaxBurstLen.setValue ( Integer.toString(entry.getIntMaxBurstSize()));
				m_ConnectionKeepAliveTimeout.setValue( Integer.toString(entry.getKeepAliveTO()));
				m_MaxOutstandingR2T.setValue (Integer.toString(entry.getMaxOutstandingR2T()));
				if (m_HBA.isZIOSupported()) {
					m_EnableZIO.setValue(Boolean.valueOf(m_InitFW.isZIOEnabled()));
					m_EnableZIO.setEnabled(true);
					// The ZIO count is a short in DevEntry, so it is shown with Short.toString.
					m_ZIOCount.setValue(Short.toString(entry.getZIOCount()));
					m_ZIOCount.setEnabled(true);
				} else {
					m_EnableZIO.setValue(Boolean.valueOf(false));
					m_EnableZIO.setEnabled(false);
					m_ZIOCount.setValue( Integer.toString(0));
					m_ZIOCount.setEnabled(false);
				}
				if (m_HBA.isSerialTaskMgmtSupported()) {
					// The serialize option is the 0x400 bit of the additional firmware options;
					// for example, options 0x0402 show checked and 0x0002 show unchecked.
					Boolean bValue = ((m_InitFW.getAddFWOptions() & 0x400) == 0x400);
					m_SerializeTaskMgmtCmds.setValue(bValue);
					m_SerializeTaskMgmtCmds.setEnabled(true);
				} else {
					m_SerializeTaskMgmtCmds.setValue(Boolean.valueOf(false));
					m_SerializeTaskMgmtCmds.setEnabled(false);
				}
				// The reserved field is editable except on PSeries HBAs, where it shows 0 disabled
				// and is skipped by validation and getData.
				if (!m_HBA.isPSeries()) {
					m_ReservedAdditionalFWOptions
					.setValue(Short.toString(entry.getReserved()));
					m_ReservedAdditionalFWOptions.setEnabled(true);
				} else {
					m_ReservedAdditionalFWOptions.setValue(Integer.toString(0));
					m_ReservedAdditionalFWOptions.setEnabled(false);
				}

				// bit 0x2 set means autoconnect is disabled
				Boolean bValue = ((m_InitFW.getAddFWOptions() & 2) != 2);
				// With options 0x000A both bits 2 and 8 are set, so Autoconnect and Device Timeout
				// show unchecked; with 0x0000 both show checked.
				m_Autoconnect.setValue(bValue);

				// bit 0x8 set means device timeout is disabled
				bValue = ((m_InitFW.getAddFWOptions() & 8) != 8);
				m_DeviceTimeout.setValue(bValue);

				if (m_HBA.isJumboFrameSupported()) {
					// Only a jumbo packet size of exactly 9000 counts as enabled; any other size,
					// such as 1500, shows unchecked.
					m_JumboPacketsEnable.setValue(Boolean.valueOf(m_InitFW.getJumboPacketSize() == 9000));
					m_JumboPacketsEnable.setEnabled(true);
				} else {
					m_JumboPacketsEnable.setValue(Boolean.valueOf(false));
					m_JumboPacketsEnable.setEnabled(false);
				}

			}
		} catch (Exception e) {
			// A failure while reading the model, such as a null InitFW or host, falls back to the
			// fixed defaults below; enabled states set before the failure are left as they were.
			e.printStackTrace();
			// initialize fields when an error occurs
			m_FirstBurstLen.setValue( Integer.toString(256));
			m_MaxBurstLen.setValue ( Integer.toString(512));
			m_ConnectionKeepAliveTimeout.setValue( Integer.toString(30));
			m_MaxOutstandingR2T.setValue (Integer.toString(1));
			m_EnableZIO.setValue(Boolean.valueOf(false));
			m_ZIOCount.setValue( Integer.toString(0));
			m_SerializeTaskMgmtCmds.setValue(Boolean.valueOf(false));
			m_ReservedAdditionalFWOptions.setValue(Integer.toString(0));
			m_Autoconnect.setValue(Boolean.valueOf(true));
			m_DeviceTimeout.setValue(Boolean.valueOf(true));

			m_JumboPacketsEnable.setValue(Boolean.valueOf(false));
		}
	}
	
	/**
	 * Parses the value of the given SANsurferTextBox as a long literal. The value
	 * may be signed, decimal, hexadecimal, or octal.
	 * In the event of an error, a NumberFormatException is thrown.
	 * 
	 * @param tb The SANsurferTextBox.
	 * @return The long value that the SANsurferTextBox represents
	 */
	private long textBoxToLong(SANsurferTextBox tb) 
	throws NumberFormatException
	{
		try{
			// Long.decode accepts a sign and the 0x, # and leading-0 prefixes, so "0x200" reads as
			// 512 and "010" as 8; the failing text is traced and the exception is rethrown to the
			// caller.
			return Long.decode(tb.getValue()).longValue();
		}catch (NumberFormatException e)
		{
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting object [" + 
					tb.getName() + "] string [" + tb.getValue() +
					"] to long");
			throw e;
		}
	}

	/**
	 * Parses the value of the given SANsurferTextBox as an int literal. The value
	 * may be signed, decimal, hexadecimal, or octal.
	 * In the event of an error, a NumberFormatException is thrown.
	 * 
	 * @param tb The SANsurferTextBox.
	 * @return The int value that the SANsurferTextBox represents
	 */
	private int textBoxToInt(SANsurferTextBox tb) 
	throws NumberFormatException
	{
		try{
			// Input wider than an int, such as "4294967296", throws here, which is why
			// hasValidData range-checks through textBoxToLong first.
			return Integer.decode(tb.getValue()).intValue();
		}catch (NumberFormatException e)
		{
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting string [" + 
					tb.getValue() + "] to int");
			throw e;
		}
	}

	/**
	 * Parses the value of the given SANsurferTextBox as an int literal and
	 * truncates it to a short. The value may be signed, decimal, hexadecimal, or octal.
	 * In the event of an error, a NumberFormatException is thrown.
	 * 
	 * @param tb The SANsurferTextBox.
	 * @return The short value that the SANsurferTextBox represents
	 */
	private short textBoxToShort(SANsurferTextBox tb) 
	throws NumberFormatException
	{
		try{
			// The text is parsed as an int and only the low 16 bits are kept, so "70000" becomes
			// 4464 (70000 - 65536) and "40000" becomes -25536; the range checks in hasValidData
			// keep the ZIO count and reserved options inside a short.
			return Integer.decode(tb.getValue()).shortValue();
		}catch (NumberFormatException e)
		{
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting string [" + 
					tb.getValue() + "] to short");
			throw e;
		}
	}

	/**
	 * gets data to save for this tab panel
	 */
	public void getData(HBA hba) {
		// Writes the widget values back into the HBA's InitFW and DevEntry, touching optional
		// fields only when the HBA supports them. A parse or model error is traced and swallowed,
		// so fields written before the failure keep their new values and later ones keep their old
		// values.
		m_HBA = hba;

		try {
			m_FullHost = m_HBA.getHost().getFullHost();
			m_InitFW = m_HBA.getInitFW();

			DevEntry entry = m_InitFW.getDevEntry();
			entry.setFirstBurstSize( textBoxToInt(m_FirstBurstLen) );
			entry.setMaxBurstSize( textBoxToInt(m_MaxBurstLen) );
			entry.setKeepAliveTO( textBoxToInt(m_ConnectionKeepAliveTimeout) );
			entry.setMaxOutstandingR2T( textBoxToInt(m_MaxOutstandingR2T) );
			if (m_HBA.isZIOSupported()) {
				entry.setZIOCount( textBoxToShort(m_ZIOCount) );
			}

				// The serialize bit is stored first; the block below rereads the options from
				// InitFW, so this change survives when the autoconnect and timeout bits are
				// applied.
				if (m_HBA.isSerialTaskMgmtSupported()) {
					short addFWOptions = m_InitFW.getAddFWOptions();
					if (m_SerializeTaskMgmtCmds.getValue())
						addFWOptions = (short) (addFWOptions | 0x400);
					else
						addFWOptions = (short) (addFWOptions & ~0x400);
					m_InitFW.setAddFWOptions(addFWOptions);
				}
			if (!m_HBA.isPSeries()) {
				entry.setReserved(textBoxToShort(m_ReservedAdditionalFWOptions));
			}

			// set firmware options
			if (m_HBA.isZIOSupported()) {
				// Bit 0x4000 of the firmware options holds ZIO enable; for example, 0x0010 becomes
				// 0x4010 when the box is checked and stays 0x0010 when it is not.
				short fwOptions = m_InitFW.getFWOptions();
				if (m_EnableZIO.getValue()) {
					fwOptions = (short) (fwOptions | 0x4000);
				} else {
					fwOptions = (short) (fwOptions & ~0x4000);
				}
				m_InitFW.setFWOptions(fwOptions);
			}

			// Checkbox and bit are inverted: a checked Autoconnect clears bit 2 and a checked
			// Device Timeout clears bit 8, so options 0x040A with both checked become 0x0400.
			short addFWOptions = m_InitFW.getAddFWOptions();
			if (m_Autoconnect.getValue()) {
				addFWOptions = (short) (addFWOptions & ~2);
			} else {
				addFWOptions = (short) (addFWOptions | 2);
			}
			if (m_DeviceTimeout.getValue()) {
				addFWOptions = (short) (addFWOptions & ~8);
			} else {
				addFWOptions = (short) (addFWOptions | 8);
			}

			m_InitFW.setAddFWOptions(addFWOptions);

			if (m_HBA.isJumboFrameSupported()) {
				// Checked writes 9000 and unchecked writes 1500, matching setData's test for
				// exactly 9000.
				if (m_JumboPacketsEnable.getValue()) {
					m_InitFW.setJumboPacketSize(9000);
				} else {
					m_InitFW.setJumboPacketSize(1500);
				}
			}
		} catch (Exception e) {
			TraceClient
			.warn("Error in iFwFirmwareISettingsPanel.getData() - "
					+ e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Gets the operations password
	 */
    private void getOperationPassword()
    {
	Host fcHost = m_HBA.getiSCSIAdapter().getHost();
	boolean modal = true;
	boolean issueOnCancel = true;

        // A stored password for index 0 is reused unless the host asks to prompt every time; in
        // that case issueRequest runs at once and no dialog is shown.
        FullHost fHost = m_HBA.getHost().getFullHost();
        if ( fHost != null && fHost.isSecuritySet(0) && !fHost.isPromptSecurityEveryTime())
        {
                // we already have a password
                issueRequest();
        }
        else // we show a dialog, calling issue request when the user closes it
        {
                // clear the master password character array so we can see when it is changed
                // issue the request if we have a non-blank string
                // clear the password in security object
                for( int m=0; m<m_FCSecurity.acPassword.length; m++ ){m_FCSecurity.acPassword[m] = 0;}

                // The dialog is given m_FCSecurity to fill and this panel as its IssueRequest
                // target; issueRequest later reads that buffer back.
                m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost, fHost, HBAConstants.getString("secure_check_title"), modal, m_FCSecurity, 0, issueOnCancel, this);
                // The glass overlay and centering present the dialog as a modal prompt over the
                // whole page.
                m_PasswordDialog.setGlassEnabled(true);
                m_PasswordDialog.center();
        }
    }   

	/**
	 * Performs a check to see if the data entered by the user is valid
	 * 
	 * @return true if data is valid, otherwise false
	 */
	private boolean hasValidData() {
		// Declared outside the try so the first-burst check below can use the max burst length as
		// its upper bound.
		int iMaxBurstLen;
		// o maxBurstSize is in the range of [0 .. 65535]
		try{
		// Checked as a long first, so text too large for an int, such as "99999999999", reports
		// out of range instead of failing the int parse.
		long val = textBoxToLong(m_MaxBurstLen);
		if(val < 0 || val > MAX_USHORT){
			String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
					LABEL_MAX_BURST_LEN, Integer.toString(0),
					Integer.toString(MAX_USHORT));
			Window.alert(msg);
			return false;
		}
		// save off for refrence
		iMaxBurstLen = textBoxToInt(m_MaxBurstLen);
		}catch (NumberFormatException e)
		{
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_MAX_BURST_LEN);
			Window.alert(msg);
			return false;
		}

		// first_burstsize is in the range of [0 .. maxBurstSize]
		try{
		long val = textBoxToLong( m_FirstBurstLen );
		// The upper bound is the max burst length just read; with max 512 and first burst 600 the
		// alert reads "First Burst Length is out of range [0 .. 512]".
		if(val < 0 || val > iMaxBurstLen){
			String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
					LABEL_FIRST_BURST_LEN, Integer.toString(0), Integer
					.toString(iMaxBurstLen));
			Window.alert(msg);
			return false;
		}
		}catch (NumberFormatException e)
		{
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_FIRST_BURST_LEN);
			Window.alert(msg);
			return false;
		}

		// connection keepalivetimeout is in the range of [0 .. 65535]
		try{
		long val = textBoxToLong(m_ConnectionKeepAliveTimeout);
		if(val < 0 || val > MAX_USHORT){
			String msg = MsgFormatter.format(
					MSG_FORMAT_INT_OUT_OF_RANGE,
					LABEL_CONNECTION_KEEPALIVE_TIMEOUT, Integer.toString(0),
					Integer.toString(MAX_USHORT));
			Window.alert(msg);
			return false;
		}
		}catch (NumberFormatException e)
		{
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_CONNECTION_KEEPALIVE_TIMEOUT);
			Window.alert(msg);
			return false;
		}

		// max outstanding r2t is in the range of [1 .. 65535]
		try{
		// The lower bound here is 1, unlike the other fields, so 0 is rejected.
		long val = textBoxToLong(m_MaxOutstandingR2T);
		if(val < 1 || val > MAX_USHORT){
			String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
					LABEL_MAX_OUTSTANDING_R2T, Integer.toString(1), Integer.toString(MAX_USHORT));
			Window.alert(msg);
			return false;
		}
		}catch (NumberFormatException e)
		{
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_MAX_OUTSTANDING_R2T);
			Window.alert(msg);
			return false;
		}

		// zio count is in the range of [2 .. 16] when ZIO is enabled or the count is non-zero
		try{
		// The count is parsed even when ZIO is unsupported; the range applies only when the box is
		// checked or the value is non-zero, so unchecked with 0 or 5 passes, unchecked with 1
		// fails, and checked with 0 or 17 fails.
		long val = textBoxToLong(m_ZIOCount);
		if (m_EnableZIO.getValue() || val != 0) {
			if(val < 2 || val > 16){
				String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
						LABEL_ZIO_COUNT, Integer.toString(2), Integer.toString(16));
				Window.alert(msg);
				return false;
			}
		}
		}catch (NumberFormatException e)
		{
			String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
					LABEL_ZIO_COUNT);
			Window.alert(msg);
			return false;
		}

		// Reserved options are validated only for non-PSeries HBAs, matching setData and getData,
		// which leave that field alone on PSeries.
		if (!m_HBA.isPSeries()) {
			// reserved is in the range of [0 .. 2047]
			try{
			long val = textBoxToLong (m_ReservedAdditionalFWOptions );
			if(val < 0 || val > 2047){
				String msg = MsgFormatter.format(
						MSG_FORMAT_INT_OUT_OF_RANGE,
						LABEL_RESERVED_ADDITIONAL_FW_OPTIONS, Integer.toString(0),
						Integer.toString(MAX_SHORT));
				Window.alert(msg);
				return false;
			}
			}catch (NumberFormatException e)
			{
				String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
						LABEL_RESERVED_ADDITIONAL_FW_OPTIONS);
				Window.alert(msg);
				return false;
			}
		}

		// Reached only when every field passed; each failure above alerts once and returns at
		// once, so at most one message appears per attempt.
		return true;
	}

	/**
	 * Checks to see if the user has modified iscsi settings
	 * 
	 * @return true if settings were modified otherwise false
	 */
	public boolean haveSettingsChanged(HBA hba) {
		m_HBA = hba;
		// Starts as true, so a comparison that throws reports no change, and savePortSettings then
		// shows the no-changes message.
		boolean same = true;
		// a change that was detected earlier stays pending until a refresh completes
		if(m_settingsChanged)
		{
			return true;
		}
		try {

			m_InitFW = m_HBA.getInitFW();

			short fwOptions = m_InitFW.getFWOptions();

			DevEntry entry = m_InitFW.getDevEntry();

			boolean sameFirstBurstLen = entry.getFirstBurstSize() == textBoxToInt(m_FirstBurstLen);

			boolean sameMaxBurstSize = entry.getIntMaxBurstSize() == textBoxToInt(m_MaxBurstLen);

			boolean sameConnectionKeepAliveTimeout = entry
			.getKeepAliveTO() == textBoxToInt(m_ConnectionKeepAliveTimeout);

			boolean sameMaxOutstandingR2T = entry
			.getMaxOutstandingR2T() == textBoxToInt(m_MaxOutstandingR2T);

			// ZIO enable is compared against bit 0x4000 of the firmware options, the same bit
			// getData writes.
			boolean bValue = (fwOptions & 0x4000) == 0x4000;
			boolean sameZIOEnable = true;
			boolean sameZIOCount = true;
			if (m_HBA.isZIOSupported()) {
				sameZIOEnable = bValue == m_EnableZIO.getValue()
				.booleanValue();
				
				// number of commands that can be coalesced
				sameZIOCount = entry.getZIOCount() == textBoxToShort(m_ZIOCount );
			}

			// When serialize is unsupported, the model value is taken as false, matching the
			// unchecked box setData puts there.
			if (m_HBA.isSerialTaskMgmtSupported()) {
				bValue = (m_InitFW.getAddFWOptions() & 0x400) == 0x400;
			} else
				bValue = false;
			boolean sameSerializeTaskMgmtCmds = bValue == m_SerializeTaskMgmtCmds.getValue().booleanValue();

			boolean sameReservedAdditionalFWOptions = entry
			.getReserved() == textBoxToShort(m_ReservedAdditionalFWOptions);

			bValue = ((m_InitFW.getAddFWOptions() & 2) != 2);
			boolean sameAutoConnect = bValue == m_Autoconnect.getValue()
			.booleanValue();

			bValue = ((m_InitFW.getAddFWOptions() & 8) != 8);
			boolean sameDeviceTimeout = bValue == m_DeviceTimeout.getValue()
			.booleanValue();

			// Jumbo packets count as unchanged when unsupported, as do ZIO enable and ZIO count
			// above.
			boolean sameJumboPacketsEnable = true;
			if (m_HBA.isJumboFrameSupported()) {
				sameJumboPacketsEnable = ((m_InitFW.getJumboPacketSize() == 9000) == m_JumboPacketsEnable.getValue().booleanValue());
			}

			// Every single comparison must hold for the settings to count as unchanged.
			same = sameFirstBurstLen && sameMaxBurstSize
			&& sameConnectionKeepAliveTimeout && sameMaxOutstandingR2T
			&& sameZIOEnable && sameZIOCount
			&& sameSerializeTaskMgmtCmds
			&& sameReservedAdditionalFWOptions && sameAutoConnect
			&& sameDeviceTimeout && sameJumboPacketsEnable;

			TraceClient
			.traceAt(
					400,
					"All FW Default Firmware Settings : equal=" + same
					+ " sameFirstBurstLen=" + sameFirstBurstLen
					+ " sameMaxBurstSize=" + sameMaxBurstSize
					+ " sameConnectionKeepAliveTimeout="
					+ sameConnectionKeepAliveTimeout
					+ " sameMaxOutstandingR2T="
					+ sameMaxOutstandingR2T + " sameZIOEnable="
					+ sameZIOEnable + " sameZIOCount="
					+ sameZIOCount + " sameSerialTaskMgmtSupported="
					+ sameSerializeTaskMgmtCmds
					+ " sameSerializeTaskMgmtCmds="
					+ sameReservedAdditionalFWOptions
					+ " sameAutoConnect=" + sameAutoConnect
					+ " sameDeviceTimeout=" + sameDeviceTimeout
					+ " sameJumboPacketsEnable="
					+ sameJumboPacketsEnable);
		} catch (Exception e) {
			TraceClient
			.warn("Error in iFwFirmwareISettingsPanel.haveSettingsChanged() - "
					+ e.getMessage());
			e.printStackTrace();
		}
		// The result is latched in m_settingsChanged; a true value stays until the refresh reply
		// resets it.
		m_settingsChanged = !same;
		return !same;
	}

	private void savePortSettings() {

		// Order matters: validation comes first so getData never parses bad text, and change
		// detection runs before getData because afterwards the model would already match the
		// widgets.
		if (!hasValidData()) {
			return;
		}
		if (m_HBA == null) { return; }
		if (haveSettingsChanged(m_HBA)) {
			// load the UI changes into the InitFW
			getData(m_HBA);
			// Save the adapter change state with it's boot data
			m_HBA.getBootInfo().setHasChanged(true);
			// get password (which may do an issueRequest() to continue processing below)
			getOperationPassword(); 
		} else {
			Window.alert(MSG_CONFIG_HAS_NOT_CHANGED);
		}
	}

	public void refreshPortSettings() {

		// Does nothing without an HBA; otherwise it marks state 2 and asks the agent to refresh,
		// and the buttons stay disabled until a reply re-enables them.
		if (m_HBA != null) {
			// Disable the buttons so that we can't do anything else to this adapter
			enableButtons(false);
			m_HBA.setOperationState(2);
			setHeaderData(m_HBA);
			iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
		}

	}

    @Override
    public void setHeaderData(HBA hba)
    {
	    // Forwards to the parent tab panel so its header is updated from this HBA; skipped when
	    // either is missing.
	    if (hba!=null && m_parentPanel != null)
	    m_parentPanel.setHeaderData(hba);
    }

	/**
	 * Enables or disables the save and refresh buttons on this page.
	 * @param bEnable Enable (true) or disable (false) the buttons
	 */
	private void enableButtons(boolean bEnable)
	{
		m_RefreshPortSettingsButton.setEnabled(bEnable);
		m_SavePortSettingsButton.setEnabled(bEnable);
	}


	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
		// Replies are ignored while no HBA is set.
		if (m_HBA == null)
			return;
		// A missing reply or return object ends whatever step was running: both operation states
		// are cleared and the buttons are re-enabled.
		if (thisRespObj == null || thisRespObj.getReturnObject() == null) {
			Window.alert(" Error with operation");
			m_HBA.clearOperationState(1);
			m_HBA.clearOperationState(2);
			setHeaderData(m_HBA);
			enableButtons(true);
			return;
		}
		BootInfo bootInfo;
		// The call type selects the next step of the save or refresh chain; unlisted types are
		// ignored.
		switch (thisRespObj.getRPC_CallType()) {

		case 19:
			bootInfo = m_HBA.getBootInfo();
			// savePortSettings marks the boot info changed before the password step, so on a
			// hardware initiator this branch runs; software initiators go straight to the HBA save
			// below with saveACB true.
			if (bootInfo.getHasChanged() && !m_HBA.is_SW_INITIATOR()) {
				// boot settings are saved first; the HBA save follows on their response
				boolean agentRebuildYes = false;
				bootInfo.saveToNVRAM(m_HBA, agentRebuildYes, this);
			} else {
				enableButtons(false);
				m_HBA.setOperationState(1);
				setHeaderData(m_HBA);
				boolean waitForSave = true;
				boolean overrideSameQueueLimit = false;
				boolean saveACB = true;
				HBA thisHBAArray[] = new HBA[1];
				thisHBAArray[0] = m_HBA;
				// When saveHBAAll returns true to signal an error, the save state and buttons are
				// restored here instead of waiting for a reply.
				boolean errorReturn = iSCSISupportFunctions.instance()
				.saveHBAAll(thisHBAArray,
						m_HBA.getHost().getFullHost(),
						waitForSave,
						overrideSameQueueLimit,
						saveACB,
						this);
				if (errorReturn) {
					m_HBA.clearOperationState(1);
					setHeaderData(m_HBA);
					enableButtons(true);
				}
			}
			break;
		case 23:
			// Continues the refresh by requesting all iSCSI data for this adapter number from the
			// host.
			iSCSIServerAPI.getInstance().getAllISCSIData(
					m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(), this);
			break;
		case 43:
			if(thisRespObj.getReturnObject() != null
					&& m_HBA != null )
			{
				// Looks up the refreshed HBA by the reply's adapter number in the host cached by
				// setData or getData, then passes it to setHBADisplayTabs.
				HBA thisHBA = m_FullHost.findHBA(thisRespObj.getAdapterNumber());
				m_HBA.setHBADisplayTabs(thisHBA);
			}else
			{
				Window.alert(" Error Refreshing Data");
			}
			// End of the refresh chain: state 2 is cleared, the buttons return, and the latched
			// change flag is reset so the next save compares afresh.
			m_HBA.clearOperationState(2);
			setHeaderData(m_HBA);
			enableButtons(true);
			m_settingsChanged=false;
			break;
		case 57:
			// Status 0 turns the finished save (state 1) into a refresh (state 2) and starts it,
			// so the panel rereads the stored values.
			if(thisRespObj.getStatus()==0) {
				m_HBA.clearOperationState(1);
				m_HBA.setOperationState(2);
				setHeaderData(m_HBA);
				refreshPortSettings();
			} else {
				// Statuses -3 and -4 drop the host's cached security instead of showing an alert;
				// any other failure alerts.
				if(thisRespObj.getStatus()==-3 ||
						thisRespObj.getStatus()==-4)
				{	

					m_HBA.getHost().getFullHost().setSecurity(null);
				}
				else
				{
					Window.alert(" Error Saving HBA Data");
				}
				m_HBA.clearOperationState(1);
				setHeaderData(m_HBA);
				enableButtons(true);
				return;
			}
			break;
		case 30:
			// On status 0 the chain continues with the HBA save, this time with saveACB false,
			// after adjusting the boot-related IP options.
			if (thisRespObj.getStatus() == 0) {
				// BIOS DHCP IP options are set only if both HBA IP and target DHCP boot are on
				if (m_HBA.is4052() || m_HBA.is4032()) {
					int IPOptionsMaskUpdate = m_HBA.getInitFW().getDevEntry()
					.getIPOptions();
					bootInfo = m_HBA.getBootInfo();
					// For example, IP options 0x0041 become 0x0741 when both DHCP settings are on;
					// otherwise the 0x700 bits are cleared, leaving 0x0041.
					if (bootInfo.isBiosHBAIpDhcpOn()
							&& bootInfo.isTargetDhcpBootOn()) {
						IPOptionsMaskUpdate |= 0x700;
					} else {
						IPOptionsMaskUpdate &= ~0x700;
					}
					m_HBA.getInitFW().getDevEntry().setIPOptions(
							IPOptionsMaskUpdate);
				}

				boolean waitForSave = true;
				boolean overrideSameQueueLimit = false;
				boolean saveACB = false;
				HBA thisHBAArray[] = new HBA[1];
				thisHBAArray[0] = m_HBA;
				boolean errorReturn = iSCSISupportFunctions.instance()
				.saveHBAAll(thisHBAArray,
						m_HBA.getHost().getFullHost(),
						waitForSave,
						overrideSameQueueLimit,
						saveACB,
						this);
				// Same error handling as the HBA save in case 19: a true return restores the state
				// and buttons at once.
				if (errorReturn) {
					m_HBA.clearOperationState(1);
					setHeaderData(m_HBA);
					enableButtons(true);
				}
			} else {
				// Same handling as a failed HBA save: -3 and -4 clear the host's security, and
				// other failures alert.
				if (thisRespObj.getStatus() == -3 ||
						thisRespObj.getStatus() == -4) {
					m_HBA.getHost().getFullHost().setSecurity(null);
				}
				else
				{
					Window.alert(" Error Saving Boot Settings Data");
				}
				m_HBA.clearOperationState(1);
				setHeaderData(m_HBA);
				enableButtons(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Performs the refresh sequence of host and hba.
	 */
	@Override
	public void issueRequest()
	{
		// The buffer is turned into text through iUtils.stripCharsNoNull and trimmed; that text is
		// used only when the host holds no stored password.
		String	testString = iUtils.stripCharsNoNull(new String( m_FCSecurity.acPassword )).trim();
		FullHost fHost = m_HBA.getHost().getFullHost();
		// When the host already holds a password for index 0, its security object is reused and
		// the typed text is not consulted.
		if ( fHost != null && fHost.isSecuritySet(0) )
		{
			// piggyback on existing password
			m_Security = fHost.getSecurity();
		}
		else
		{
			//	if we have a blank password we don't issue, else we do.  user has not explicitly cancelled
			if( testString.length() <= 0 )
			{
				// Blank input ends the save without any RPC; the buttons are re-enabled, and the
				// InitFW keeps the edits getData already wrote.
				enableButtons(true);
				return;
			}

			//  convert FC security to iSCSI security
			m_PasswordDialog.Fc2IscsiSecurity( m_FCSecurity, m_Security, 0 );
		}
		
		// From here the save is in flight, and the buttons stay disabled until the response
		// handler restores them.
		enableButtons( false );

		String hostname = m_HBA.getHost().getHostName();
		// mark the save operation as in progress
		m_HBA.setOperationState( 1 );
		setHeaderData(m_HBA);

		TraceClient.traceAt( TraceClient.LEVEL_COM,"Refreshing iSCSI RPC sequenceNumber()" + " - " + hostname );
		// Starts the chain; this reply and each later one arrive at iSCSIGwtResponse, which
		// continues by call type.
		iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);
	}
	
	
	

}
