/*
 * Handles the Continue click of the wizard's driver-file chooser. It builds a Fibre Channel driver
 * update handler that matches the host: Windows, Linux or Solaris. It then has that handler either
 * upload a local file or look up the web-hosted file. Other adapter types get an alert and no new
 * handler, and unknown hosts get a message dialog and an early return. The wizard's file-selection
 * panel is stored with a getter and setter, and each handler is given this dialog.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.ChooseDriverDialog;
import com.rennemex.qms.hba.gwt.client.ui.DriverFileUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.MessageDisplayDialog;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

/**
 * Driver file chooser used inside the configuration wizard. Picks a driver
 * update handler based on the host type and starts the fetch of the driver
 * file.
 */
public class ChooseWizardDriverUpdateDialog extends ChooseDriverDialog {

    /**
     * File-selection panel of the wizard that opened this dialog, replaceable through
     * setParentPanel.
     */
    SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel m_ParentPanel = null;
    /**
     * Assigned on Continue according to host type, and stays null until a fibre adapter on a
     * supported host is chosen.
     */
    DriverFileUpdateHandler m_DriverFileHandler = null;

    /**
     * @param parent
     * @param host
     * @param adapter
     * @param nHardwareType
     * @param nHostType
     */
    public ChooseWizardDriverUpdateDialog(SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel parent, Host host,
            Adapter adapter, int nHardwareType, int nHostType) {
        // The base constructor gets null in place of a parent, because the wizard panel is held in
        // m_ParentPanel instead.
        super(null, host, adapter, false, nHardwareType, nHostType);
        this.m_ParentPanel = parent;
        // Assigned after super, so this value overrides anything the base constructor set.
        m_IsUtilTab = false;
    }

    /*
     * (non-Javadoc)
     * @see com.rennemex.qms.hba.gwt.client.ui.ChooseDriverDialog#
     * handleDriverUpdateContinueBtnClick()
     */
    @Override
    protected void handleDriverUpdateContinueBtnClick() {
        // Read once, and this one choice is passed to the handler constructor and also selects
        // upload or web lookup below.
        boolean isLocal = m_LocalFileRadioBtn.getValue();
        MainEntryPoint.getService().traceAt(400,
                "ChooseWizardDriverUpdateDialog/"
                        + "handleDriverUpdateContinueBtnClick with isLocal: " + isLocal,
                CallBackUtil.callBackTrace);

        // Each supported host branch creates a handler only for fibre adapters, and other adapters
        // get just an alert.
        if (m_Host.isWindowsHost()) {
            if (m_Adapter.isFibreAdapter()) {
                m_DriverFileHandler = new FCWindowsWizardDriverUpdateHandler(this, m_Host, m_Adapter,
                        isLocal, m_nHardwareType, m_nHostType);
            } else {
                Window
                        .alert("Currently, only FC/FCoE adapter driver update is supported.");
            }
        } else if (m_Host.isLinuxHost()) {
            if (m_Adapter.isFibreAdapter()) {
                m_DriverFileHandler = new FCLinuxWizardDriverUpdateHandler(this, m_Host, m_Adapter,
                        isLocal, m_nHardwareType, m_nHostType);
            } else {
                Window
                        .alert("Currently, only FC/FCoE adapter driver update is supported.");
            }
        } else if (m_Host.isSolarisHost()) {
            if (m_Adapter.isFibreAdapter()) {
                m_DriverFileHandler = new FCSolarisWizardDriverUpdateHandler(this, m_Host, m_Adapter,
                        isLocal, m_nHardwareType, m_nHostType);
            } else {
                Window
                        .alert("Currently, only FC/FCoE adapter driver update is supported.");
            }
        } else {
            // Hosts that are not Windows, Linux or Solaris stop here, before any file step.
            MessageDisplayDialog dlg = new MessageDisplayDialog(HBAConstants
                    .getString("driver_update_title"), "Invalid host.");
            dlg.center();
            return;
        }
        // Skips the file step when no handler has been created.
        if (m_DriverFileHandler != null) {
            // A chosen local file is uploaded, and otherwise the handler fetches information about
            // the web-hosted driver file.
            if (isLocal) {
                m_DriverFileHandler.uploadLocalFile();

            } else {
                m_DriverFileHandler.getWebFileInfo();

            }
        }
    } // handleDriverUpdateContinueBtnClick

    /**
     * @return the m_ParentPanel
     */
    public SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel getParentPanel() {
        return m_ParentPanel;
    }

    /**
     * @param parentPanel the m_ParentPanel to set
     */
    public void setParentPanel(SANNVRAMDriverWizardDialog.ConfigWizardFileSelectionPanel parentPanel) {
        this.m_ParentPanel = parentPanel;
    }

}
