package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.FCLinuxPortDriverUpdateHandler;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

/**
 * 
 * This class is used to handle the file chooser/upload for driver update in FC
 * wizard.
 * 
 */
public class FCLinuxWizardDriverUpdateHandler extends
		FCLinuxPortDriverUpdateHandler {

	/**
	 * Set only by the dialog constructor. It stays null in the per-row copy, where the result goes
	 * to m_ParentPanel instead.
	 */
	ChooseWizardDriverUpdateDialog m_ParentDialog = null;

	/**
	 * Constructor. For the dialog to choose driver update for Linux Host.
	 * 
	 * @param dlg
	 * @param adapter
	 */
	public FCLinuxWizardDriverUpdateHandler(ChooseWizardDriverUpdateDialog dlg,
			Host host, Adapter adapter, boolean bLocalFile, int nHardwareType,
			int nHostType) {
		// The superclass takes adapter before host, the reverse of this constructor's parameter
		// order.
		super(dlg, adapter, host, bLocalFile, nHardwareType, nHostType);

		m_IsWizard = true;
		m_ParentDialog = dlg;
	}

	/**
	 * 
	 * This is FC Wizard specific API, copies the driver file settings from
	 * the given FCLinuxWizardDriverUpdateHandler into the SAN/NVRAM version of
	 * this class.
	 * 
	 * @param parentPanel
	 * @param fadapter
	 * @param driverUpdateHandler
	 * @param row
	 * @param driverfilename
	 * @param harewareType
	 * @param hostType
	 */
	public FCLinuxWizardDriverUpdateHandler(
			SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel parentPanel,
			FlashWizardAdapter fadapter,
			FCLinuxWizardDriverUpdateHandler driverUpdateHandler, int row,
			String driverfilename, int harewareType, int hostType) {
		// There is no dialog for this row copy, so null is passed. The host comes from the wrapped
		// adapter, and the local-file flag is always true.
		super(null, fadapter.getAdapter(), fadapter.getAdapter().getHost(),
				true, harewareType, hostType);

		m_IsWizard = true;
		m_ParentDialog = null;

		m_ParentPanel = parentPanel;
		m_FlashAdapter = fadapter;
		m_CurrentRow = row;

		// Copies the paths chosen in the dialog-backed handler, so that both getters return its
		// values and not empty fields. The source handler must be non-null.
		m_strFileSeparator = driverUpdateHandler.m_strFileSeparator;
		m_strDriverFullPath = driverUpdateHandler.m_strDriverFullPath;
		m_strDriverTmpPath = driverUpdateHandler.m_strDriverTmpPath;
		m_strDriverFileName = driverUpdateHandler.m_strDriverFileName;
	}

	@Override
	protected void handleUpdateYesButtonOnClick() {

		MainEntryPoint.getService().traceAt(
				400,
				"FCLinuxWizardDriverUpdateHandler/handleUpdateYesButtonOnClick is wizard.",
				CallBackUtil.callBackTrace);

		MainEntryPoint.getService().traceAt(
				400,
				"FCLinuxWizardDriverUpdateHandler/handleUpdateYesButtonOnClick/m_strDriverFullPath: "
						+ m_strDriverFullPath + ", m_strDriverTmpPath: "
						+ m_strDriverTmpPath, CallBackUtil.callBackTrace);

		// The table is updated before the Next button is enabled. Without a parent dialog nothing
		// is updated and only a trace line is written.
		if (m_ParentDialog != null && m_ParentDialog.getParentPanel() != null) {
			m_ParentDialog.getParentPanel().updateTableWithDriverFile(this);
			m_ParentDialog.getParentPanel().enableNextButton(true);
		} else {
			MainEntryPoint.getService().traceAt(
					400,
					"handleUpdateYesButtonOnClick/Something is wrong with the parent object m_ParentDialog: "
							+ m_ParentDialog, CallBackUtil.callBackTrace);
		}

		// The message dialog is hidden and cleared, so a second click does not act on it again.
		if (m_MessageDisplayDialog != null) {
			m_MessageDisplayDialog.hide();
			m_MessageDisplayDialog = null;
		}

		MainEntryPoint.getService().traceAt(400,
				"FCLinuxWizardDriverUpdateHandler/handleUpdateYesButtonOnClick ends",
				CallBackUtil.callBackTrace);
	}

	@Override
	public String getDriverFileName() {
		MainEntryPoint.getService().traceAt(
				400,
				"FCLinuxWizardDriverUpdateHandler/getDriverFileName m_strDriverFileName: "
						+ m_strDriverFileName, CallBackUtil.callBackTrace);
		return m_strDriverFileName;
	}

	/**
	 * Returns the temporary (uploaded) path and not m_strDriverFullPath.
	 */
	@Override
	public String getDriverFullPath() {
		return m_strDriverTmpPath;
	}

	/**
	 * The table row is updated only when the file passes. An rpm file must pass validateRPMFile,
	 * and any other file must yield a non-empty version. A failing file leaves the row unchanged
	 * and writes only a trace line.
	 */
	private void checkFileVersionToApply() {

		boolean isValid = false;

		MainEntryPoint.getService().traceAt(
				400,
				"FCLinuxWizardDriverUpdateHandler/checkFileVersionToApply: m_strDriverFileName "
						+ m_strDriverFileName, CallBackUtil.callBackTrace);

		// We don't do version check for rpm file
		if (m_strDriverFileName.indexOf(".rpm") != -1) {
			// The check is a substring match, so "x.rpm.bak" also takes this branch. A null
			// m_strDriverFileName throws here.
			if (validateRPMFile())
				isValid = true;
			else
				MainEntryPoint.getService().traceAt(
						400,
						"FCLinuxWizardDriverUpdateHandler/checkFileVersionToApply/validateRPMFile failed: ",
						CallBackUtil.callBackTrace);

		} else {
			// For other files verify the version
			String strVersion2 = getDriverVersion(m_strDriverFileName);

			if (strVersion2 != null && strVersion2.length() > 0) {
				isValid = true;
			} else {
				MainEntryPoint.getService().traceAt(
						400,
						"FCLinuxWizardDriverUpdateHandler/checkFileVersionToApply/strVersion2 is null or empty: "
								+ strVersion2, CallBackUtil.callBackTrace);
			}
		}

		// The row update needs both a valid file and a ConfigWizardFileSelectionPanel parent, so
		// the dialog-backed handler never updates a row from this method.
		if (isValid
				&& m_ParentPanel instanceof SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel) {
			((SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel) m_ParentPanel)
					.updateDriverFileInTableAndHashmap(m_CurrentRow,
							m_FlashAdapter);
		}
	}

	/**
	 * 
	 * This is FC Wizard specific implementation. The overridden method stores
	 * the file chosen by the user and validates it before updating the table.
	 * 
	 */
	@Override
	public void applyDriverFile(String driverFile) {

		MainEntryPoint.getService().traceAt(
				400,
				"FCLinuxWizardDriverUpdateHandler/applyDriverFile begins with driverFile: "
						+ driverFile
						+ ", m_strDriverTmpPath: "
						+ m_strDriverTmpPath
						+ ", m_strDriverFileName: "
						+ m_strDriverFileName, CallBackUtil.callBackTrace);

		// The given path is stored but not validated. The check reads m_strDriverFileName, which
		// was set earlier, not driverFile.
		m_DriverFullpathFileName = driverFile;

		checkFileVersionToApply();
	}

}
