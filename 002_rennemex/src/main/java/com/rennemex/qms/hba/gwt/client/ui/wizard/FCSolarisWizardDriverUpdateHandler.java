package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.FCSolarisPortDriverUpdateHandler;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

/**
 * 
 * This class is used to handle the file chooser/upload for driver update in FC
 * wizard.
 */

public class FCSolarisWizardDriverUpdateHandler extends
		FCSolarisPortDriverUpdateHandler {

	/**
	 * Non-null only for the dialog-backed handler. The per-row constructor sets it to null.
	 */
	ChooseWizardDriverUpdateDialog m_ParentDialog = null;

	/**
	 * Constructor. For the dialog to choose driver update for Solaris Host.
	 * 
	 * @param dlg
	 * @param adapter
	 */
	public FCSolarisWizardDriverUpdateHandler(
			ChooseWizardDriverUpdateDialog dlg, Host host, Adapter adapter,
			boolean bLocalFile, int nHardwareType, int nHostType) {
		super(dlg, adapter, host, bLocalFile, nHardwareType, nHostType);

		m_IsWizard = true;
		m_ParentDialog = dlg;
	}

	/*
	 * This is FC Wizard specific API, creates the SAN/NVRAM version of this
	 * class for the given driver file.
	 */
	public FCSolarisWizardDriverUpdateHandler(
			SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel parentPanel,
			FlashWizardAdapter fadapter,
			FCSolarisWizardDriverUpdateHandler driverUpdateHandler, int row,
			String driveFile, int harewareType, int hostType) {
		// There is no dialog for the row copy. The local-file flag is always true.
		super(null, fadapter.getAdapter(), fadapter.getAdapter().getHost(),
				true, harewareType, hostType);

		m_IsWizard = true;
		m_ParentDialog = null;

		m_ParentPanel = parentPanel;
		m_FlashAdapter = fadapter;
		m_CurrentRow = row;

		// The file name is carried over, and the name and path fields are copied from the source
		// handler.
		m_DriverFileName = driveFile;
		m_strDriverFileName = driverUpdateHandler.m_strDriverFileName;
		m_strDriverFullPath = driverUpdateHandler.m_strDriverFullPath;
		m_strDriverTmpPath = driverUpdateHandler.m_strDriverTmpPath;
	}

	@Override
	protected void handleUpdateYesButtonOnClick() {

		MainEntryPoint.getService().traceAt(
				400,
				"FCSolarisWizardDriverUpdateHandler/handleUpdateYesButtonOnClick is wizard.",
				CallBackUtil.callBackTrace);

		MainEntryPoint.getService().traceAt(
				400,
				"FCSolarisWizardDriverUpdateHandler/handleUpdateYesButtonOnClick/m_strDriverFullPath: "
						+ m_strDriverFullPath + ", m_strDriverTmpPath: "
						+ m_strDriverTmpPath, CallBackUtil.callBackTrace);

		// The table is updated first, then Next is enabled. Without a parent dialog, only a trace
		// line is written.
		if (m_ParentDialog != null && m_ParentDialog.getParentPanel() != null) {
			m_ParentDialog.getParentPanel().updateTableWithDriverFile(this);
			m_ParentDialog.getParentPanel().enableNextButton(true);
		} else {
			MainEntryPoint.getService().traceAt(
					400,
					"handleUpdateYesButtonOnClick/Something is wrong with the parent object m_ParentDialog: "
							+ m_ParentDialog, CallBackUtil.callBackTrace);
		}

		if (m_MessageDisplayDialog != null) {
			m_MessageDisplayDialog.hide();
			m_MessageDisplayDialog = null;
		}

		MainEntryPoint.getService().traceAt(
				400,
				"FCSolarisWizardDriverUpdateHandler/handleUpdateYesButtonOnClick ends",
				CallBackUtil.callBackTrace);
	}

	@Override
	public String getDriverFileName() {
		MainEntryPoint.getService().traceAt(
				400,
				"FCSolarisWizardDriverUpdateHandler/getDriverFileName m_strDriverFileName: "
						+ m_strDriverFileName, CallBackUtil.callBackTrace);
		// Returns m_strDriverFileName, while validation uses m_DriverFileName, which is a separate
		// field.
		return m_strDriverFileName;
	}

	@Override
	public String getDriverFullPath() {
		return m_strDriverTmpPath;
	}

	/**
	 * 
	 * This is FC Wizard specific implementation. The overridden method stores
	 * the file chosen by the user and validates it before updating the table.
	 * 
	 */
	@Override
	public void applyDriverFile(String driverFile) {
		// The path is stored before validation. It is kept even when validation fails.
		m_DriverFullpathFileName = driverFile;

		boolean isValid = isValidateDriverVersion();

		if (isValid
				&& m_ParentPanel instanceof SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel) {
			((SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel) m_ParentPanel)
					.updateDriverFileInTableAndHashmap(m_CurrentRow,
							m_FlashAdapter);
		}
	}

	/**
	 * Returns true only when a message dialog is open and the version read from m_DriverFileName
	 * starts with "qlc-". With no message dialog it always returns false, so applyDriverFile
	 * updates nothing.
	 */
	public boolean isValidateDriverVersion() {
		boolean isValue = false;

		if (m_MessageDisplayDialog != null) {
			// The dialog is hidden whatever the outcome, but not set to null.
			m_MessageDisplayDialog.hide();

			String driverFileVersion = getDriverVersion(m_DriverFileName);

			if (driverFileVersion != null
					&& driverFileVersion.startsWith("qlc-")) {
				isValue = true;
			}
		}

		return isValue;

	}
}
