/*
 * Shows a dialog for restoring an iSCSI adapter's settings to factory defaults and runs the
 * restore as a chain of asynchronous RPCs. The chain is Restore press, then an optional password
 * prompt, then issueRequest, then a sequence-number refresh, then the restore call, then an agent
 * refresh, then a full data reload. Every RPC answer comes back through iSCSIGwtResponse, which
 * picks the next step by call type. m_PendingRestoreDefaultsOperationInProgress blocks a second
 * Restore press and blocks closing the dialog while the chain runs. ButtonTimer polls every four
 * seconds and gives up after five minutes if no answer arrives. The radio buttons and check boxes
 * are turned into region and detail bit masks sent with the restore.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

/**
 * Acts as the RPC callback for each step it starts and as the IssueRequest target the password
 * dialog calls back into.
 */
public class iFactoryDefaultDialog extends DialogBox implements iSCSIGwtRpcResponse, IssueRequest
{
	// RADIO BUTTON VARIABLES
	private SansurferRadioButton m_AllPortRestoreDef = null;
	/**
	 * The two radio buttons share the group name "Default", so the browser keeps at most one of
	 * them checked.
	 */
	private SansurferRadioButton m_SelectivePortRestoreDef = null;
	/**
	 * Each check box picks one settings area; it only counts while the selective radio button is
	 * checked, because every mask method tests both values.
	 */
	private SansurferCheckBox m_FW_PARMS_CheckBox = null;
	private SansurferCheckBox m_NVRAM_CheckBox = null;
	private SansurferCheckBox m_DDBs_CheckBox = null;
	private SansurferCheckBox m_CHAP_CheckBox = null;
	private SansurferCheckBox m_Network_CheckBox = null;
	private SansurferCheckBox m_ISCSI_NAME_CheckBox = null;

	// BUTTONS
	SANsurferButton m_RestoreButton = new SANsurferButton();
	/**
	 * The OK button gets a handler and text but is never added to a panel, so only enableButtons
	 * and the Cancel path touch it.
	 */
	SANsurferButton m_CancelButton = new SANsurferButton();
	SANsurferButton m_Okay = new SANsurferButton();

	// PANELS
	VerticalPanel mainPanel = new VerticalPanel();

	// TIMERS
	localTimer m_Timer = new localTimer();

	// RESOURCE STRING TO USE
	private static final String RESTORE_BUTTON_STRING = iSCSIConstants.getExtString("iscsi.restoredef.panel.button.Restore", "Restore Defaults");

	// DATA
	private boolean m_needCheckBoxInit = true;
	/**
	 * Replaced by getData, setData and haveSettingsChanged whenever the parent passes an HBA, so
	 * later RPC steps act on the most recently supplied adapter.
	 */
	private HBA m_HBA;
	/**
	 * Guards getData's copy of fetched firmware defaults; setData resets it to false.
	 */
	private boolean m_HasFWChanged = false;
	/**
	 * Filled by the getISCSIFWDefaults RPC on the older adapter path in restoreFactoryDefaults,
	 * then copied into the HBA by getData.
	 */
	private InitFW m_InitFW;
	private FullHost m_FullHost;
	/**
	 * Its password array is cleared before each prompt and is filled by the password dialog;
	 * issueRequest reads it back as text.
	 */
	private Security m_FCSecurity = new Security();
	private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();
	/**
	 * Created only on the prompt path, and issueRequest relies on it to convert the entered
	 * password into m_Security.
	 */
	private iSCSIPasswordDialog m_PasswordDialog;
	// Restore State Variables
	private boolean m_PendingRestoreDefaultsOperationInProgress = false;
	/**
	 * Zero means no restore is being timed; issueRequest sets it to the current time, and each
	 * finished or failed path resets it through clearButtonTimeouts.
	 */
	private long m_RestoreButtonPressTime;
	/**
	 * 300000 ms is 5 minutes; at the 4000 ms poll interval below, that is about 75 polls before
	 * the timeout fires.
	 */
	private static long RESTORE_BUTTON_RELEASE_MILLI_TIMEOUT = 300000; // 5 min

	/**
	 * Started with scheduleRepeating in issueRequest; it cancels itself once the Restore button is
	 * enabled again.
	 */
	private ButtonTimer m_ButtonTestTimer = new ButtonTimer();
	private int TIMER_RETRY_MILLISEC = 4000;

	// parent panel to send call backs to
	FactoryDefaultInputInterface m_ParentPanel;

	//	Constructor
	public iFactoryDefaultDialog(FactoryDefaultInputInterface parentPanel, Adapter adapter, boolean modal)
	{
		// The first argument false turns off auto-hide, so clicking outside the box does not close
		// it; modal comes from the caller.
		super(false,modal);
		m_ParentPanel = parentPanel;
		// The cast assumes the caller always passes an iSCSIAdapter; any other Adapter type throws
		// ClassCastException here, before the try block.
		m_HBA = ((iSCSIAdapter)adapter).getHBA();
		m_FullHost = m_HBA.getHost().getFullHost();

		try
		{
			// Exceptions from widget setup are only printed, so a failure leaves the dialog partly
			// built but still constructed.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	private void jbInit()
	{
		setTitle("Restore iSCSI settings back to Factory Defaults");

		setText("Restore Factory Defaults");

		m_RestoreButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				m_RestoreButton_actionPerformed();
			}
		});
		// The label text comes from a resource key, with "Restore Defaults" used when no external
		// string is found.
		m_RestoreButton.setText(RESTORE_BUTTON_STRING);

		m_Okay.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				m_OkayButton_actionPerformed();
			}
		});
		m_Okay.setText(HBAConstants.getString("OK"));

		m_CancelButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				m_CancelButton_actionPerformed();
			}
		});
		m_CancelButton.setText(HBAConstants.getString("Cancel"));

		VerticalPanel vPanel = new VerticalPanel();
		vPanel.setSize("98%","98%");

		// Restore option controls
		SANsurferStaticLabel lblFiller = new SANsurferStaticLabel(" ");
		lblFiller.setWidth("100%");
		vPanel.add(lblFiller);
		// Both radio handlers call updateWidgets so the check boxes follow the chosen mode at
		// once.
		m_AllPortRestoreDef = new SansurferRadioButton("Default","Restore All Defaults");
		m_AllPortRestoreDef.addClickHandler(new ClickHandler()
		{
		    public void onClick(ClickEvent sender)
		    {
		      updateWidgets();
		    }
		  });
		vPanel.add(m_AllPortRestoreDef);

		m_SelectivePortRestoreDef = new SansurferRadioButton("Default","Restore Selected Defaults");
		m_SelectivePortRestoreDef.addClickHandler(new ClickHandler()
		{
		    public void onClick(ClickEvent sender)
		    {
		      updateWidgets();
		    }
		  });
		// Selective mode is the starting state, so the check boxes begin enabled and unchecked.
		m_SelectivePortRestoreDef.setValue(true);
		vPanel.add(m_SelectivePortRestoreDef);

		m_FW_PARMS_CheckBox = new SansurferCheckBox("Firmware Parameters (All except those below)");
		vPanel.add(m_FW_PARMS_CheckBox);

		m_NVRAM_CheckBox = new SansurferCheckBox("NVRAM (TCP, BIOS/UEFI/FCODE boot)");
		vPanel.add(m_NVRAM_CheckBox);

		m_DDBs_CheckBox = new SansurferCheckBox("DDB Entries (clear)");
		vPanel.add(m_DDBs_CheckBox);

		m_CHAP_CheckBox = new SansurferCheckBox("CHAP Entries (clear)");
		vPanel.add(m_CHAP_CheckBox);

		m_Network_CheckBox = new SansurferCheckBox("Network Settings (Address, TCP/IP options)");
		vPanel.add(m_Network_CheckBox);

		m_ISCSI_NAME_CheckBox = new SansurferCheckBox("iSCSI Name");
		vPanel.add(m_ISCSI_NAME_CheckBox);

		vPanel.add(new HTML("<hr/>"));
		HorizontalPanel buttonPanel = new HorizontalPanel();
		buttonPanel.setSize("98%","98%");
		buttonPanel.add(m_RestoreButton);
		buttonPanel.add(m_CancelButton);
		buttonPanel.setCellHorizontalAlignment(m_RestoreButton,HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_RestoreButton,HasVerticalAlignment.ALIGN_MIDDLE);
		buttonPanel.setCellHorizontalAlignment(m_CancelButton,HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_CancelButton,HasVerticalAlignment.ALIGN_MIDDLE);

		mainPanel.add(vPanel);
		mainPanel.add(buttonPanel);
		mainPanel.setPixelSize(500,300);
		setWidget(mainPanel);

		// The dialog makes itself visible and centres itself during construction, so callers do
		// not need to call show.
		setVisible(true);


		center();
	}

	private class ButtonTimer extends Timer {
		@Override
		public void run() {
			// Passing false means buttons come back only through the five-minute timeout path, not
			// unconditionally.
			boolean allButtonsEnabled = testReleaseButtonsTimeout(false);

			if(allButtonsEnabled) {
				m_ButtonTestTimer.cancel();
			}
		}
	}

	/**
	 * Returns whether the Restore button is enabled, which ButtonTimer uses as its stop signal.
	 * With force it re-enables all controls at once. Otherwise it waits until more than
	 * RESTORE_BUTTON_RELEASE_MILLI_TIMEOUT has passed since the press, for example a press at t=0
	 * polled at t=300004 ms. It then clears operation states 64 and 2, updates the header, drops
	 * the pending flag, alerts the user and re-enables the controls.
	 */
	public boolean testReleaseButtonsTimeout(boolean force) {

		// Returns false while the button is missing, so the repeating timer keeps running.
		if(m_RestoreButton == null) {
			return false;
		}

		if(force) {

			enableButtons(true);

		} else {

			// A zero press time means nothing is being timed, so the poll only reports the button
			// state.
			if(m_RestoreButtonPressTime != 0L) {
				long deltaTime = System.currentTimeMillis() - m_RestoreButtonPressTime;

				if(deltaTime > RESTORE_BUTTON_RELEASE_MILLI_TIMEOUT) {
					m_HBA.clearOperationState(64);
					m_HBA.clearOperationState(2);
					setHeaderData(m_HBA);
					m_PendingRestoreDefaultsOperationInProgress = false;
					clearButtonTimeouts();
					Window.alert("Timeout waiting for agent refresh response, please command \n" +
							"a manual refresh to ensure latest configuration is displayed.");
					enableButtons(true);
				}
			}
		}

		return m_RestoreButton.isEnabled();
	}

	/**
	 * Resetting to zero stops the timeout check in testReleaseButtonsTimeout from ever firing for
	 * the old press.
	 */
	private void clearButtonTimeouts() {
		m_RestoreButtonPressTime = 0L;
	}

	private void updateWidgets()
	{
		m_AllPortRestoreDef.setValue(!m_SelectivePortRestoreDef.getValue());
		m_SelectivePortRestoreDef.setValue(!m_AllPortRestoreDef.getValue());

		m_FW_PARMS_CheckBox.setEnabled(m_SelectivePortRestoreDef.getValue());
		if(! m_SelectivePortRestoreDef.getValue())
			m_FW_PARMS_CheckBox.setValue(false);

		m_NVRAM_CheckBox.setEnabled(m_SelectivePortRestoreDef.getValue());
			if(! m_SelectivePortRestoreDef.getValue())
			m_NVRAM_CheckBox.setValue(false);

		m_DDBs_CheckBox.setEnabled(m_SelectivePortRestoreDef.getValue());
			if(! m_SelectivePortRestoreDef.getValue())
			m_DDBs_CheckBox.setValue(false);

		m_CHAP_CheckBox.setEnabled(m_SelectivePortRestoreDef.getValue());
			if(! m_SelectivePortRestoreDef.getValue())
			m_CHAP_CheckBox.setValue(false);

		m_Network_CheckBox.setEnabled(m_SelectivePortRestoreDef.getValue());
		if(! m_SelectivePortRestoreDef.getValue())
			m_Network_CheckBox.setValue(false);

		m_ISCSI_NAME_CheckBox.setEnabled(m_SelectivePortRestoreDef.getValue());
		if(! m_SelectivePortRestoreDef.getValue())
			m_ISCSI_NAME_CheckBox.setValue(false);
	}

    /**
     * Running this timer's run method directly, as close does, hands the current choices to the
     * parent immediately, not after a delay.
     */
    private class localTimer extends Timer
    {
    	@SuppressWarnings("synthetic-access")
    	public void run()
    	{
    		ipAddressPressedOk();
    	}
    }

    /**
     * Hides the dialog, then passes both radio values and all six check box values, in that fixed
     * order, to the parent's FactoryDefaultInputPressedOk.
     */
    void ipAddressPressedOk()
    {
    	hide();
    	m_ParentPanel.FactoryDefaultInputPressedOk(m_AllPortRestoreDef.getValue(), m_SelectivePortRestoreDef.getValue(),
				m_FW_PARMS_CheckBox.getValue(), m_NVRAM_CheckBox.getValue(), m_DDBs_CheckBox.getValue(),
				m_CHAP_CheckBox.getValue(), m_Network_CheckBox.getValue(), m_ISCSI_NAME_CheckBox.getValue());
    }

	/*
	 * ACTION BUTTON HANDLING
	 */
    private void m_RestoreButton_actionPerformed()
	{
		try
		{
			// A second press while a restore chain is running is refused, so at most one restore
			// is in flight.
			if (m_PendingRestoreDefaultsOperationInProgress)
			{
				Window.alert("A restore defaults operation is already in progress");
				return;
			}
			// Controls are disabled before the password decision, and each abort path later
			// re-enables them.
			enableButtons(false);
			Host fcHost = m_HBA.getiSCSIAdapter().getHost();
			FullHost fullHost = m_HBA.getHost().getFullHost();
			boolean modal = true;
			boolean issueOnCancel = true;

			// Skips the prompt only when a host password is already stored and the host is not set
			// to ask every time; otherwise the user is asked.
			if((fullHost != null) && fullHost.isSecuritySet(0) && (fullHost.isPromptSecurityEveryTime() == false))
			{
				issueRequest();
			}
			else
			{
				TraceClient.traceAt(TraceClient.LEVEL_COM,"iTargetSettingsPanel: Initializing Password to Null before prompting user()");
				// The previous password is wiped so an old entry cannot be reused when the user
				// cancels the new prompt.
				for (int m = 0; m < m_FCSecurity.acPassword.length; m++)
				{
					m_FCSecurity.acPassword[m] = 0;
				}

				// With issueOnCancel true, the password dialog calls issueRequest even on cancel,
				// and issueRequest then finds an empty password and aborts.
				m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost, fullHost,
						HBAConstants.getString("secure_check_title"), modal,
						m_FCSecurity, 0, issueOnCancel, (IssueRequest)this);
				m_PasswordDialog.setGlassEnabled(true);
				m_PasswordDialog.center();
			}
		}
		catch (Exception ex)
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM,"Error iTargetSettingsPanel.saveSettings():" + ex.getMessage());
		}
	}

    /**
     * Both OK and Cancel go through close, which refuses while a restore is pending.
     */
    void m_OkayButton_actionPerformed()
    {
		clearButtonTimeouts();
		close();
    }

    void m_CancelButton_actionPerformed()
	{
		clearButtonTimeouts();
		close();
	}

	/**
	 * Once no restore is pending, close first runs m_Timer synchronously, which hides the dialog
	 * and sends the current selections to the parent, and then hides again. So Cancel also
	 * delivers the selections through FactoryDefaultInputPressedOk.
	 */
	public void close()
	{
		if(m_PendingRestoreDefaultsOperationInProgress)
			Window.alert("Unable to close this window until the Restore Defaults operation completes");
 		else
 		{
 			m_Timer.run();
 			hide();
 		}
	}

	// destructor, release all resources
	protected void finalize( ) throws Throwable
	{
		// release all the resources
		m_AllPortRestoreDef = null;
		m_SelectivePortRestoreDef = null;
		m_FW_PARMS_CheckBox = null;
		m_NVRAM_CheckBox = null;
		m_DDBs_CheckBox = null;
		m_CHAP_CheckBox = null;
		m_Network_CheckBox = null;
		m_ISCSI_NAME_CheckBox = null;

		super.finalize();   // Explicitly call parent's finalize method
	}

	/**
	 * Copies the fetched firmware defaults into the HBA only for adapters without V2
	 * factory-default support and only after m_HasFWChanged is set; V2 adapters restore on the
	 * agent side, so there is nothing to copy.
	 */
	public void getData(HBA hba)
	{
		m_HBA = hba;
		if ((m_HBA != null) && (!m_HBA.isV2FactoryDefaults()) && m_HasFWChanged)
			m_HBA.getInitFW().copy(m_InitFW);
	}

	public void setData(HBA hba)
	{
		m_HBA = hba;
		m_FullHost = m_HBA.getHost().getFullHost();
		m_HasFWChanged = false;
	}

	/**
	 * Reports a change only for non-V2 adapters, which use the copy in getData; V2 adapters always
	 * report false.
	 */
	public boolean haveSettingsChanged(HBA hba)
	{
		m_HBA = hba;
		if ((m_HBA != null) && (!m_HBA.isV2FactoryDefaults()))
			return m_HasFWChanged;
		else
			return false;
	}

	/**
	 * Builds the masks and starts the restore RPC. V3 adapters send version 1 with all three
	 * masks, and V2-only adapters send version 0 with no second detail mask. An adapter with
	 * neither V2 support nor is4010 gets no call, and 0 is returned. It returns -1 when no HBA is
	 * set, and otherwise whatever the server API call returns. The mask getters set the host's
	 * unconfig-check flag as a side effect when network or all-ports restore is chosen.
	 */
	public int restoreFactoryDefaults()
	{
		// get all the parameters required to perform a restore
		int RestoreRegionMask = 0;
		int RestoreDetailMask = 0;
		int RestoreDetailMask2 = 0;
		short RDVersion = 0;

		if(m_HBA == null)
			return -1;

		if((m_HBA != null) && (m_HBA.isV2FactoryDefaults()))
		{
			if(m_HBA.isV3FactoryDefaults())
			{
				RDVersion = 1;
				RestoreRegionMask = getRestoreDefaultRegionMask();
				RestoreDetailMask = getRestoreDefaultDetailMask();
				RestoreDetailMask2 = getRestoreDefaultDetailMask2();
			}
			else
			{
				RDVersion = 0;
				RestoreRegionMask = getRestoreDefaultRegionMask();
				RestoreDetailMask = getRestoreDefaultDetailMask();
			}
		}

		int result = 0;
		if((m_HBA != null) && (m_HBA.isV2FactoryDefaults()))
		{
			result = iSCSIServerAPI.getInstance().restoreFactoryDefaults(
					m_FullHost, m_HBA , RestoreRegionMask, RestoreDetailMask,
					RestoreDetailMask2, RDVersion, this, this);
		}
		else
			if((m_HBA != null) && (m_HBA.is4010()))
			{
				// A fresh InitFW is handed to the RPC to be filled asynchronously; getData later
				// copies it into the HBA.
				m_InitFW = new InitFW();
				result = iSCSIServerAPI.getInstance().getISCSIFWDefaults (
						m_HBA.getInstanceNumber(), m_InitFW, m_FullHost, m_HBA, this);
			}
		return result;
	}


	/**
	 * Only V2-capable adapters are affected. Selecting all ports checks every box and disables
	 * them all; selective mode enables them. m_needCheckBoxInit makes the firmware-only default
	 * apply once after each all-ports pass, so the user's later choices are not overwritten.
	 */
	public void setRestoreDefControlsState(boolean disableAll)
	{
		if((m_HBA != null) && (m_HBA.isV2FactoryDefaults()))
		{
			if(disableAll)
			{
				m_AllPortRestoreDef.setEnabled(false);
				m_SelectivePortRestoreDef.setEnabled(false);
				setCheckBoxesEnabled(false);
			}
			else
			{
				if(m_AllPortRestoreDef.getValue())
				{
					setCheckBoxesAllSelected(true);
					setCheckBoxesEnabled(false);
					m_needCheckBoxInit = true;
				}
				else
				{
					setCheckBoxesEnabled(true);
					if(m_needCheckBoxInit)
					{
						setCheckBoxesDefault();
						m_needCheckBoxInit = false;
					}
				}
			}
		}
	}

	public void setCheckBoxesEnabled(boolean enabled)
	{
		m_FW_PARMS_CheckBox.setEnabled(enabled);
		m_NVRAM_CheckBox.setEnabled(enabled);
		m_DDBs_CheckBox.setEnabled(enabled);
		m_CHAP_CheckBox.setEnabled(enabled);
		m_Network_CheckBox.setEnabled(enabled);
		m_ISCSI_NAME_CheckBox.setEnabled(enabled);
	}

	public void setCheckBoxesDefault()
	{
		// Default check box selection: firmware parameters only
			m_FW_PARMS_CheckBox.setValue(true);
			m_NVRAM_CheckBox.setValue(false);
			m_DDBs_CheckBox.setValue(false);
			m_CHAP_CheckBox.setValue(false);
			m_Network_CheckBox.setValue(false);
			m_ISCSI_NAME_CheckBox.setValue(false);
	}

	public void setCheckBoxesAllSelected(boolean allSelected)
	{
			m_FW_PARMS_CheckBox.setValue(allSelected);
			m_NVRAM_CheckBox.setValue(allSelected);
			m_DDBs_CheckBox.setValue(allSelected);
			m_CHAP_CheckBox.setValue(allSelected);
			m_Network_CheckBox.setValue(allSelected);
			m_ISCSI_NAME_CheckBox.setValue(allSelected);
	}

	//****************************************************************************
	//    Detail masks for restoring default settings
	//****************************************************************************
	public  int getAllDefaultMask()
	{
		// 0xffffffff is -1 as a signed int and sets every detail bit.
		return 0xffffffff;
	}

	public  int getIscsiNameDefaultMask()
	{
		return 0x02000000;
	}

	public  int getNetworkDefaultMask()
	{
		return 0x01C1F060;
	}

	public  int getNetworkDefaultMask2()
	{
		return 0x01A27800;
	}


	public  int getFWDefaultMask()
	{
		return 0x002E0F9F;
	}

	public  int getFWDefaultMask2()
	{
		return 0x1E7D87FF;
	}

	//*************************************************************************
	// public int getRestoreDefaultDetailMask()
	//   set the bit mask for restoring the specific component settings
	//*************************************************************************
	public  int getRestoreDefaultDetailMask()
	{
		// On V3 adapters each selected box ORs in its own mask; NVRAM, DDB and CHAP add 0 here
		// because they are carried by the region mask. For example, firmware plus network gives
		// 0x002E0F9F | 0x01C1F060 = 0x01EFFFFF. Adapters without V2 support get 0.
		int returnValue = 0;

		if(m_HBA != null && m_HBA.isV2FactoryDefaults())
		{
			boolean all = m_AllPortRestoreDef.getValue();
			if(all)
			{
				returnValue |= getAllDefaultMask();
				// All-ports restore includes network settings, so the host is flagged for an
				// unconfig check.
				if(m_HBA != null)
					m_HBA.getHost().setUnconfigCheckNeeded(true);

			}
			else
			{
				if(m_HBA.isV3FactoryDefaults())
				{
					if(m_FW_PARMS_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= getFWDefaultMask();
					}
					if(m_NVRAM_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= 0;
					}
					if(m_DDBs_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= 0;
					}
					if(m_CHAP_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= 0;
					}
					if(m_Network_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= getNetworkDefaultMask();
					}
					if(m_ISCSI_NAME_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= getIscsiNameDefaultMask();
					}
				}
				else
				{
					if(m_FW_PARMS_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						// On V2-only adapters, firmware parameters also cover the network and
						// iSCSI name bits, plus 0x00100000: 0x01C1F060 | 0x02000000 | 0x00100000 =
						// 0x03D1F060.
						returnValue |= (getNetworkDefaultMask() |getIscsiNameDefaultMask() | 0x00100000);
					}
					if(m_NVRAM_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= 0;
					}
					if(m_DDBs_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= 0;
					}
					if(m_CHAP_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						returnValue |= 0;
					}
					if(m_Network_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						int networkMask = getNetworkDefaultMask();
						// Checking network or iSCSI name together with firmware parameters removes
						// those bits instead of adding them. Firmware plus network gives
						// 0x03D1F060 & ~0x01C1F060 = 0x02100000, and adding the iSCSI name then
						// clears 0x02000000, leaving 0x00100000.
						if(m_FW_PARMS_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
						{
							returnValue &= ~networkMask;
						}
						else
						{
							returnValue |= networkMask;
						}
					}
					if(m_ISCSI_NAME_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
					{
						if(m_FW_PARMS_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
						{
							// 0xfdffffff is the complement of getIscsiNameDefaultMask's
							// 0x02000000, so only the iSCSI name bit is cleared.
							returnValue &= 0xfdffffff;
						}
						else
						{
							returnValue |= getIscsiNameDefaultMask();
						}
					}
				}
			}
			TraceClient.traceAt(TraceClient.LEVEL_TRACE,"Restore Defaults Detail Mask: 0x" + Integer.toHexString(returnValue));
			return returnValue;
		}
		else
		{
			return 0;
		}
	}

	/**
	 *  get the bit mask for restoring the specific component settings
	 *
	 */
	public  int getRestoreDefaultDetailMask2()
	{
		// Only V3 adapters use this second mask. All ports returns every bit. Otherwise firmware
		// and network OR in their masks; for example both give 0x1E7D87FF | 0x01A27800 =
		// 0x1FFFFFFF. Every other adapter gets 0.
		int returnValue = 0;

		if(m_HBA != null && m_HBA.isV3FactoryDefaults())
		{
			boolean all = m_AllPortRestoreDef.getValue();
			if(all)
			{
				return getAllDefaultMask();
			}
			else
			{
				if(m_FW_PARMS_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
				{
					returnValue |= getFWDefaultMask2();
				}
				if(m_Network_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
				{
					returnValue |= getNetworkDefaultMask2();
				}
			}
			TraceClient.traceAt(TraceClient.LEVEL_TRACE,"Restore Defaults Detail Mask2: 0x" + Integer.toHexString(returnValue));
			return returnValue;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Region bits depend on the adapter: V3 uses 0x60 for the firmware, network and name regions,
	 * while V2-only uses 0x2000000 for firmware and 1 for network or name. NVRAM adds 0x10, DDB 2
	 * and CHAP 4, and all ports adds 8 as well. All ports gives 0x60|0x10|2|4|8 = 0x7E on V3 and
	 * 1|0x10|2|4|8 = 0x1F on V2-only.
	 */
	public int getRestoreDefaultRegionMask()
	{
		int returnValue = 0;

		if(m_HBA != null && m_HBA.isV2FactoryDefaults())
		{
			boolean all = m_AllPortRestoreDef.getValue();
			// When firmware parameters are selected, the network and name branch below is skipped,
			// because the firmware region bits already include those regions.
			if((!all) && (m_FW_PARMS_CheckBox.getValue()) && (m_SelectivePortRestoreDef.getValue()))
			{
				if(m_HBA.isV3FactoryDefaults())
				{
					returnValue |= (0x40 | 0x20);
				}
				else
				{
					returnValue |= 0x2000000;
				}

			}
			else
			{
				// The && binds tighter than ||, so this reads as all, or both network checked and
				// selective mode on.
				if(all || m_Network_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
				{
					if(m_HBA.isV3FactoryDefaults())
					{
						returnValue |= (0x40 | 0x20);
					}
					else
					{
						returnValue |= 1;
					}
					if(m_HBA != null)
						m_HBA.getHost().setUnconfigCheckNeeded(true);
				}
				if(all || m_ISCSI_NAME_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
				{
					if(m_HBA.isV3FactoryDefaults())
					{
						returnValue |= (0x40 | 0x20);
					}
					else
					{
						returnValue |= 1;
					}
				}
			}
			if(all || m_NVRAM_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
			{
				returnValue |= 0x10;
			}
			if(all || m_DDBs_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
			{
				returnValue |= 2;
			}
			if(all || m_CHAP_CheckBox.getValue() && m_SelectivePortRestoreDef.getValue())
			{
				returnValue |= 4;
			}
			if(all)
			{
				returnValue |= 8;
			}
			TraceClient.traceAt(TraceClient.LEVEL_TRACE,"Restore Defaults Region Mask: 0x" + Integer.toHexString(returnValue));
			return returnValue;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * enableButtons()
	 *   enable or disable the buttons, radio buttons and check boxes
	 *
	 * @param  boolean enable
	 * @return void
	 */
	public void enableButtons(boolean enable)
	{
		// OK is included even though it is not shown; the radio buttons and all check boxes follow
		// the same flag.
		m_RestoreButton.setEnabled(enable);
		m_CancelButton.setEnabled(enable);
		m_Okay.setEnabled(enable);
		m_SelectivePortRestoreDef.setEnabled(enable);
		m_AllPortRestoreDef.setEnabled(enable);
		setCheckBoxesEnabled(enable);
	}

    /**
    *  refreshPortSettings()
    *  Handle the functionality of commanding the agent to refresh and setting RPC states
    *
    * @param  none
    * @return void
    */
	public void refreshPortSettings()
	{
		// Marks operation state 2 before the agent refresh, and the call type 23 and 43 handlers
		// clear it again.
		if(m_HBA != null)
		{
			m_HBA.setOperationState(2);
	        setHeaderData(m_HBA);
			iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
		}
	}

	public void setHeaderData(HBA hba)
	{
		// Only a parent of type iGeneralSettingTabPanel has a header to update; other parents are
		// skipped.
		if(m_ParentPanel instanceof iGeneralSettingTabPanel) {
			((iGeneralSettingTabPanel)m_ParentPanel).setHeaderData(hba);
		}
	}

	/**
	 * Moves the restore chain forward by call type. On 19, a non-null return starts
	 * restoreFactoryDefaults. On 44, the restore result is read: status 0 starts an agent refresh,
	 * -3 or -4 drops the stored host security, and anything else is an error. On 23 the full
	 * adapter data is reloaded, and on 43 the display is updated and the dialog closes. Every
	 * failure path re-enables the controls, clears operation states, resets the pending flag and
	 * stops the timeout clock. Unknown call types are ignored, leaving the timeout poll as the
	 * fallback.
	 */
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj)
	{
		if(thisRespObj != null)
		{
			switch (thisRespObj.getRPC_CallType())
			{
				case 19:
				{
					if(thisRespObj.getReturnObject() != null)
					{
						m_PendingRestoreDefaultsOperationInProgress = true;
						restoreFactoryDefaults();
					}
					else
					{
						enableButtons(true);
						m_HBA.clearOperationState(64);
				        setHeaderData(m_HBA);
						Window.alert(" Error with Save operation (Agent Command Conflict)- iSCSI Factory Defaults Panel ");
						m_PendingRestoreDefaultsOperationInProgress = false;
						clearButtonTimeouts();
					}
					break;
				}

				case 23:
				{
					m_PendingRestoreDefaultsOperationInProgress = true;
					if(thisRespObj.getReturnObject() != null)
					{
						if(m_HBA != null)
						{
							iSCSIServerAPI.getInstance().getAllISCSIData(m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(), this);
						}
					}
					else
					{
						m_PendingRestoreDefaultsOperationInProgress = false;
						clearButtonTimeouts();
						m_HBA.clearOperationState(2);
				        setHeaderData(m_HBA);
						enableButtons(true);
						Window.alert(" Error Commanding Agent Refresh - iSCSI Network Settings Panel ");
					}
					break;
				}

				case 43:
				{
					m_PendingRestoreDefaultsOperationInProgress = true;
					if(thisRespObj.getReturnObject() != null && m_HBA != null)
					{
						// Use the returned data to update the displayed HBA
						HBA thisHBA = m_FullHost.findHBA(thisRespObj.getAdapterNumber());

						m_HBA.setHBADisplayTabs(thisHBA);
					}
					else
					{
						if(m_HBA != null)
							Window.alert(" Error Refreshing Data - iSCSI Network Settings Panel ");
					}
					if(m_HBA != null)
						m_HBA.clearOperationState(2);
					enableButtons(true);
			        setHeaderData(m_HBA);
					m_PendingRestoreDefaultsOperationInProgress = false;
					clearButtonTimeouts();
					// Reached on both success and failure of the reload, after the pending flag is
					// cleared, so close succeeds and the dialog always shuts here.
					close();
					break;
				}

				case 44:
				{
					m_PendingRestoreDefaultsOperationInProgress = true;
					if(thisRespObj.getReturnObject() != null)
					{
						if(thisRespObj.getStatus() == -3 ||
							thisRespObj.getStatus() == -4)
						{
							clearButtonTimeouts();
							// Clearing the stored security means the next Restore press asks for
							// the password again.
							m_HBA.getHost().getFullHost().setSecurity(null);
							enableButtons(true);
							m_PendingRestoreDefaultsOperationInProgress = false;
							m_HBA.clearOperationState(64);
					        setHeaderData(m_HBA);
						}
						else if(thisRespObj.getStatus() == 0)
						{
							m_HBA.clearOperationState(64);
					        m_HBA.setOperationState(2);
					        setHeaderData(m_HBA);
							// Operation state 2 is set both here and inside refreshPortSettings.
							refreshPortSettings();
						}
						else
						{
							clearButtonTimeouts();
							Window.alert(" Error Saving Boot Settings Data - iSCSI Factory Defaults Panel ");
							enableButtons(true);
							m_PendingRestoreDefaultsOperationInProgress = false;
							m_HBA.clearOperationState(64);
					        setHeaderData(m_HBA);
						}
					}
					else
					{
						m_PendingRestoreDefaultsOperationInProgress = false;
						clearButtonTimeouts();
						m_HBA.clearOperationState(64);
				        setHeaderData(m_HBA);
						Window.alert(" Error with Restore Defaults operation - iSCSI Factory Defaults Panel ");
						enableButtons(true);
					}
					break;
				}

				default:
				{
					break;
				}
			}
		}
		else
		{
			// A null response still dereferences m_HBA, so this path expects an HBA to be set.
			m_HBA.clearOperationState(64);
			m_HBA.clearOperationState(2);
	        setHeaderData(m_HBA);
			Window.alert(" Error with operation - iSCSI Network Settings Panel ");
			enableButtons(true);

			m_PendingRestoreDefaultsOperationInProgress = false;
			clearButtonTimeouts();
		}
	}

    // Issue the restore defaults request
	public void issueRequest()
	{
		m_PendingRestoreDefaultsOperationInProgress = true;
		// The password array is turned into text and trimmed so an all-blank entry counts as
		// empty.
		String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();

		// Use the saved host password if set, otherwise the one entered by the user
		FullHost fHost = m_HBA.getHost().getFullHost();
		if((fHost != null) && (fHost.isSecuritySet(0)))
		{
			// Use the configured password
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iFactoryDefaultDialog: Using Configured/Saved Password");
			m_Security = fHost.getSecurity();
		}
		else
		{
			if(testString.length() <= 0)
			{
				// User cancelled the password input window and no pw
				// available so exit out of here
				enableButtons(true);
				m_PendingRestoreDefaultsOperationInProgress = false;
				clearButtonTimeouts();
				TraceClient.traceAt(TraceClient.LEVEL_COM,"iFactoryDefaultDialog: No valid Password available and cancelled input");
				return;
			}
			else
			{
				TraceClient.traceAt(TraceClient.LEVEL_COM,"iFactoryDefaultDialog: User Entered Password and chose not save for session");
				m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
			}
		}

		enableButtons(false);

		String hostname = m_HBA.getHost().getHostName();

		try
		{
			// Kick off the timer to allow re-enablement of buttons if a timeout occurs.
			m_HBA.setOperationState(64);
			setHeaderData(m_HBA);
			// Clearing first and stamping the press time after scheduling means each poll measures
			// from this request only.
			clearButtonTimeouts();
			m_ButtonTestTimer.scheduleRepeating(TIMER_RETRY_MILLISEC);
			m_RestoreButtonPressTime = System.currentTimeMillis();
			TraceClient.traceAt(TraceClient.LEVEL_COM,"Refreshing iSCSI RPC sequenceNumber() - " + hostname);
			// Refresh the RPC sequence numbers before the restore is issued
			iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);
		}
		catch (Exception ex)
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM,"Error iFactoryDefaultDialog.issueRequest.refreshSequenceNumbers(): " + ex.getMessage());
			// Controls stay disabled on this path until the next timer poll or a forced release
			// re-enables them; the timeout clock is already cleared here.
			m_PendingRestoreDefaultsOperationInProgress = false;
			clearButtonTimeouts();
		}
	}
}
