package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.ui.ComparableCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.ProgressPanel;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SANOptionROMWizardDialog extends WizardBaseVPanel
{

    private FlashWizardAdapter wizardAdapter = null;
    Map<Integer, FlashWizardAdapter> m_AdaptersInTable = new HashMap<Integer, FlashWizardAdapter>();
    private Map<FlashWizardAdapter, String> m_SelectedImageFileHashMap = new HashMap<FlashWizardAdapter, String>();
    private Map<FlashWizardAdapter, String> m_SelectedFullFileHashMap = new HashMap<FlashWizardAdapter, String>();
    private Map<FlashWizardAdapter, byte[]>  m_SelectedImageFileByteHashMap = new HashMap<FlashWizardAdapter, byte[]>();
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

    private boolean m_fileUploading = false;
    ProgressPanel m_ProgressPanel = new ProgressPanel();

    public class ConfigWizardFileSelectionPanel 
    extends VerticalPanel 
    implements WizardClickLocationInterface,  WizardCancel
    {
        QSortableTableV2 m_FileTable = new QSortableTableV2(this);
        private SansurferLabel m_statusLabel = new SansurferLabel(3);
        private SANsurferButton m_FileSelectionjButton = new SANsurferButton();
        private int m_NumRows = 0;
        private String m_OrigFileName = null;
        private String m_OptionROMName = null;
        private int m_OptionROMSize = 0;
        private int m_OptionROMOffset = 0;
        private byte[] m_OptionROMData = null;
        int m_SelectedRow = -1;
        int m_RowSelectedWithoutClick = -1;
        String m_wwpn_MAC = null;
        SANOptionROMTimer m_TimerSANOptionROM = new SANOptionROMTimer();

        /**
         * Column 2 of the table holds the port identifier (WWPN, MAC or iSCSI name) and column 4
         * holds the image text. Data rows start at 1.
         */
        public void rowSelectionChanged() {
            if(getSelectedRow() != -1) {
                String wwpn_mac = m_FileTable.getText(getSelectedRow (), 2);

                FlashWizardAdapter flashWizardAdapter = null;
                for(int row=1; row<=m_NumRows; row++) {
                    FlashWizardAdapter thisFlashAdapter = m_AdaptersInTable.get(row);
                    if(thisFlashAdapter != null) {
                        Adapter adap = thisFlashAdapter.getAdapter();
                        if(adap instanceof FibreAdapter) {
                            if(((FibreAdapter) adap).getPortName().equalsIgnoreCase(wwpn_mac)) {
                                flashWizardAdapter = thisFlashAdapter;
                                break;
                            }
                        } else if(adap instanceof EthernetAdapter) {
                            if(((EthernetAdapter) adap).getMACAddress().equalsIgnoreCase(wwpn_mac)) {
                                flashWizardAdapter = thisFlashAdapter;
                                break;
                            }
                        } else if(((iSCSIAdapter) adap).getiSCSIName().equalsIgnoreCase(wwpn_mac)) {
                            flashWizardAdapter = thisFlashAdapter;
                            break;
                        }
                    }
                }

                String imageFileString = m_FileTable.getText(getSelectedRow (), 4);
                // Ports marked unsupported or disabled cannot take a file. In that case the button
                // is disabled and the current wizardAdapter is left as it was.
                if(imageFileString.equalsIgnoreCase(HBAConstants.getString("unsupported")))
                {
                    m_FileSelectionjButton.setEnabled(false);
                    decorateFileTable();
                    return;
                }
                else if(imageFileString.equalsIgnoreCase(HBAConstants.getString("DISABLED")))
                {
                    m_FileSelectionjButton.setEnabled(false);
                    decorateFileTable();
                    return;
                }

                m_FileSelectionjButton.setEnabled(true);
                wizardAdapter = flashWizardAdapter;
                m_wwpn_MAC = wwpn_mac;
            }
        }

        /**
         * With no row selected, this picks the first row whose image column is empty and records
         * that row in m_RowSelectedWithoutClick, which the upload callback uses when m_SelectedRow
         * is -1.
         */
        void updateOptionROMjButton_actionPerformed() {
            if(getSelectedRow() == -1 || wizardAdapter == null)
            {
                for(int i=1; i<=m_NumRows; i++) {
                    String imageFileString = m_FileTable.getText(i, 4);
                    if(imageFileString == null || imageFileString.length() == 0) {
                        String wwpn_mac = m_FileTable.getText(i, 2);

                        Iterator<Integer> iAdapters  = m_AdaptersInTable.keySet().iterator();
                        while(iAdapters.hasNext()) {
                            Integer key = iAdapters.next();
                            FlashWizardAdapter flashWizardAdapter = m_AdaptersInTable.get(key);
                            Adapter checkAdapter = flashWizardAdapter.getAdapter();
                            if(checkAdapter instanceof FibreAdapter) {
                                if(!((FibreAdapter) checkAdapter).getPortName().equalsIgnoreCase(wwpn_mac))
                                    continue;

                                wizardAdapter = flashWizardAdapter;
                            }
                            else if(checkAdapter instanceof EthernetAdapter) {
                                if(!((EthernetAdapter) checkAdapter).getMACAddress().equalsIgnoreCase(wwpn_mac))
                                    continue;

                                wizardAdapter = flashWizardAdapter;
                            } else {
                                if(!((iSCSIAdapter) checkAdapter).getiSCSIName ().equalsIgnoreCase(wwpn_mac))
                                    continue;

                                wizardAdapter = flashWizardAdapter;
                            }

                            break;
                        }

                        // This is set even when no adapter in the map matched the row's
                        // identifier.
                        m_RowSelectedWithoutClick = i;
                        break;
                    }
                }
            }
            updateOptionROM_Continue();
        }

        /**
         * Passing false disables all navigation and shows the progress panel while a file is
         * uploading. m_fileUploading always mirrors !state.
         */
        public void resetButtons(boolean state) {
            wizardPanel.getPreviousButton().setEnabled(state);
            wizardPanel.getNextButton().setEnabled(state);
            wizardPanel.getCancelButton().setEnabled(state);
            m_FileSelectionjButton.setEnabled(state);
            m_fileUploading = !state;
            m_ProgressPanel.setVisible(m_fileUploading);
        }

        /**
         * Unlike resetButtons(true), this leaves the Next button as it was, so Next stays disabled
         * when no image is selected.
         */
        public void resetButtons() {
            wizardPanel.getPreviousButton().setEnabled(true);
            wizardPanel.getCancelButton().setEnabled(true);
            m_FileSelectionjButton.setEnabled(true);
            m_fileUploading = false;
            m_ProgressPanel.setVisible(m_fileUploading);
        }

        private Map<String, FlashWizardAdapter > m_AdapterListCopy = new HashMap<String, FlashWizardAdapter >();

        /**
         * Old entries are removed before the new ones are stored. The image name, bytes and full
         * path are all keyed by the same adapter.
         */
        private void setValidImageToRow(FlashWizardAdapter flashWizardAdapter, int rowPos) {
            if(m_SelectedImageFileHashMap.containsKey(flashWizardAdapter))
                m_SelectedImageFileHashMap.remove(flashWizardAdapter);

            if(m_SelectedImageFileByteHashMap.containsKey(flashWizardAdapter))
                m_SelectedImageFileByteHashMap.remove(flashWizardAdapter);
            setImageSelectCheckBox(rowPos, true);
            m_SelectedImageFileHashMap.put(flashWizardAdapter, m_OrigFileName);
            m_SelectedImageFileByteHashMap.put(flashWizardAdapter, m_OptionROMData);
            m_SelectedFullFileHashMap.put(flashWizardAdapter, m_OptionROMName);
            m_FileTable.setValue(rowPos, 4, m_OrigFileName);
        }

        private void setInvalidImageToRow(int rowPos) {
            String invlidString = HBAConstants.getString("INVALID_IMAGE");

            // A fallback text is used when no localized string is available.
            if(invlidString == null || invlidString.isEmpty())
                invlidString = "Invalid image";

            m_FileTable.setValue(rowPos, 4, invlidString);
            setImageSelectCheckBox(rowPos, false);
        }

        /**
         * Handles one pending adapter per call and then reschedules the timer, so the table
         * updates between adapters instead of all at once. An empty pending map ends the run: it
         * stops the timer, re-enables the buttons and drops the image buffer.
         */
        public void applyFileToOtherHBAPorts() {
            FlashWizardAdapter flashWizardAdapter = null;
            Adapter checkAdapter = null;

            if(m_AdapterListCopy.isEmpty() || m_AdapterListCopy.size() == 0) {
                m_TimerSANOptionROM.cancel();
                resetButtons(true);
                m_statusLabel.setText("Image applied to all applicable HBA ports; click Next to continue...");
                m_OptionROMData = null;
                return;
            }
            else if(!m_AdapterListCopy.isEmpty()) {
                Iterator<String> iAdapters = m_AdapterListCopy.keySet().iterator();
                if(iAdapters != null && iAdapters.hasNext())
                {
                    // Only the first key the iterator returns is taken. It is removed further
                    // down, so the next timer tick moves on to another adapter.
                    flashWizardAdapter = m_AdapterListCopy.get(iAdapters.next());

                    // A null entry returns without removing the key or rescheduling, so the run
                    // stops here.
                    if(flashWizardAdapter == null)
                        return;

                    checkAdapter = flashWizardAdapter.getAdapter();

                    flashWizardAdapter.setParentPanel(this);                    
                }
            }

            // checkAdapter stays null when the pending map gave no entry.
            if(checkAdapter != null) { // make sure its a valid reference
                String wwpn_MAC = flashWizardAdapter.getUniqueID();

                // Skip the adapter the image was selected for.
                if(!(checkAdapter.basicEquals(wizardAdapter.getAdapter())) && checkAdapter.getAdapterNumber() != 0xa) { 
                    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(checkAdapter.getSubSystemDeviceID(), checkAdapter.getSubSystemVendorID());

                    // Adapters with an unknown subsystem ID are still accepted for iSCSI requests.
                    if(adapterSubSystemID != null || wizardAdapter.isIscsiRequest()) {
                        // Only ports whose option ROM column reads "Enabled" receive the image.
                        final String imageFileString = getImageFileString(checkAdapter, flashWizardAdapter);
                        if(imageFileString != null)
                        {
                            if(imageFileString.equalsIgnoreCase("Enabled")) // option rom enabled
                            {
                                // This returns -1 when no row matches. setImageSelectCheckBox
                                // ignores -1.
                                int rowPos = getRowNumberByWWPN_MAC(wwpn_MAC);

                                // Ports that already have an image are not validated again. If
                                // their selection box is unchecked, their image is cleared
                                // instead.
                                if(m_SelectedImageFileHashMap.get(flashWizardAdapter) == null) 
                                {
                                    final boolean bValid = validateImage(m_OptionROMData,flashWizardAdapter,1);

                                    if(bValid) 
                                    {
                                        setValidImageToRow(flashWizardAdapter, rowPos);
                                    } else {
                                        setInvalidImageToRow(rowPos);
                                    }
                                }
                                else { // an image is already selected for this adapter;
                                    // if its selection check box is not checked the
                                    // chosen image is not applied to it
                                    if(flashWizardAdapter.getSelectAdapter().getValue() == false) {
                                        m_FileTable.setValue(rowPos, 4, "");
                                        clearImageFile(flashWizardAdapter);
                                    }
                                }
                            }
                        }
                    }
                }

                // Removal happens whether or not the image was applied, so every pending adapter
                // is visited exactly once.
                m_AdapterListCopy.remove(wwpn_MAC);
                if(m_AdapterListCopy.isEmpty() || m_AdapterListCopy.size() == 0)
                    m_OptionROMData = null; // free up the memory.

                m_TimerSANOptionROM.schedule(1000);
            }
        }

        /**
         * Identifiers are compared case-insensitively and the first matching row wins. The result
         * is -1 if none matches.
         */
        private int getRowNumberByWWPN_MAC(String wwpn_mac) {
            int rowPos = -1;
            for(int k=1; k<=m_NumRows; k++) {
                if(m_FileTable.getText(k, 2).equalsIgnoreCase(wwpn_mac)) {
                    rowPos = k;
                    break;
                }
            }
            return rowPos;
        }

        final AsyncCallback callbackGetFlashFileUploadData = new AsyncCallback() {
            public void onSuccess(final Object result) {
                final byte[] data = (byte[]) result;
                boolean bValid = validateImage(data, wizardAdapter, 0);

                if(bValid) 
                {
                    if(!wizardAdapter.isIscsiRequest())
                    {
                        Window.alert("Valid flash file for selected HBA port.\n\nClick OK to continue with flash update.");
                    }

                    if(m_SelectedImageFileHashMap.containsKey(wizardAdapter))
                        m_SelectedImageFileHashMap.remove(wizardAdapter);

                    if(m_SelectedImageFileByteHashMap.containsKey(wizardAdapter))
                        m_SelectedImageFileByteHashMap.remove(wizardAdapter);

                    wizardAdapter.getSelectAdapter().setValue(true);

                    m_SelectedImageFileHashMap.put(wizardAdapter, m_OrigFileName);
                    m_SelectedImageFileByteHashMap.put(wizardAdapter, data);

                    setImageSelectCheckBox(m_SelectedRow, bValid);

                    if(m_SelectedRow != -1) {
                        m_FileTable.getRowFormatter().setStyleName(m_SelectedRow, "selected");
                        m_FileTable.setValue(m_SelectedRow, 4, m_OrigFileName);
                    }
                    else {
                        // With no clicked row, this falls back to the row chosen automatically in
                        // updateOptionROMjButton_actionPerformed.
                        m_SelectedRow = m_RowSelectedWithoutClick;
                        m_FileTable.getRowFormatter().setStyleName(m_RowSelectedWithoutClick, "selected");
                        m_FileTable.setValue(m_RowSelectedWithoutClick, 4, m_OrigFileName);
                    }
                    // Counts the ports still without an image, excluding the header row. For
                    // example, 5 rows (a header plus 4 ports) with 1 image selected gives 3, so
                    // the confirm dialog offers to apply the image to the others.
                    int fileCounter = (m_FileTable.getRowCount() - m_SelectedImageFileHashMap.size()) -1;

                    if(m_FileTable.getRowCount() > 2 && fileCounter > 0) {
                        SANOptionROMWizardFileSelectionConfirmDialog dlg = new SANOptionROMWizardFileSelectionConfirmDialog(ConfigWizardFileSelectionPanel.this); 
                        dlg.center();
                    } else {
                        resetButtons(true);
                    }
                }
                else {
                    // After a failed validation, Next is only re-enabled if some other port
                    // already holds a valid image.
                    if(m_SelectedImageFileHashMap.size() > 0) 
                        resetButtons(true);
                    else
                        resetButtons();

                    setImageSelectCheckBox(m_SelectedRow, bValid);
                }
            }

            public void onFailure(final Throwable caught) 
            {
                Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
                m_fileUploading = false;
                m_ProgressPanel.setVisible(m_fileUploading);
            }
        };

        protected void setImageSelectCheckBox(final int row, final boolean enabled) {
            if(row != -1) {
                // Column 6 holds the selection check box. Setting its value fires change events.
                ComparableCheckBox checkbox = (ComparableCheckBox)m_FileTable.getWidget(row, 6);
                if(checkbox != null) {
                    checkbox.setEnabled(enabled);
                    checkbox.setValue(enabled, true);

                    if(!enabled) {
                        final String file = m_FileTable.getText(row, 4);
                        // When a box is disabled, the file name is cleared, but an "invalid"
                        // marker is kept visible.
                        if(file != null && !file.isEmpty() && !file.toLowerCase().contains("invalid")) {
                            m_FileTable.setValue(row, 4, "");
                        }
                    }
                }
            }
        }

        /**
         * Looks up the row for the adapter. A null adapter does nothing.
         */
        protected void setImageSelectCheckBox(final FlashWizardAdapter flashWizardAdapter, final boolean enabled) {
            if(flashWizardAdapter == null)
                return;

            int row = findRowNumber(flashWizardAdapter);
            setImageSelectCheckBox(row, enabled);
        }

        final AsyncCallback callbackGetFlashFileUploadDataOffset = new AsyncCallback() {
            public void onSuccess(final Object result) {
                // Navigation stays disabled while chunks are still arriving.
                resetButtons(false);
                final byte[] data = (byte[]) result;
                GeneralUtils.ArrayCopy(data, 0, m_OptionROMData, m_OptionROMOffset, data.length);
                m_OptionROMOffset += data.length;

                // Keep requesting from the new offset until it reaches the reported size. For
                // example, if a 100000-byte file comes back in 40000-byte chunks, the offsets go
                // 0, 40000, 80000 and then 100000, and the loop stops.
                if (m_OptionROMOffset < m_OptionROMSize) {
                    MainEntryPoint.getService().getFileUploadBytes(m_OptionROMName, m_OptionROMOffset,
                            callbackGetFlashFileUploadDataOffset);
                } else {
                    // Only the fully assembled buffer is validated and recorded; the progress
                    // panel is hidden after that handoff.
                    callbackGetFlashFileUploadData.onSuccess(m_OptionROMData);
                    m_ProgressPanel.setVisible(false);
                }
            }

            public void onFailure(final Throwable caught) 
            {
                Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
                m_fileUploading = false;
                m_ProgressPanel.setVisible(m_fileUploading);
            }
        };

        final AsyncCallback callbackGetFlashFileUploadSize = new AsyncCallback() {
            public void onSuccess(final Object result) {
                // The reported size decides how many chunk requests follow. A size of 0 still
                // triggers one chunk request before the offset check runs.
                m_OptionROMSize = ((Integer) result);
                m_OptionROMOffset = 0;
                // Allocate the whole image up front; each chunk callback copies into this buffer
                // at the current offset, so a chunk longer than the space left would overflow it.
                m_OptionROMData = new byte[m_OptionROMSize];
                MainEntryPoint.getService().getFileUploadBytes(m_OptionROMName, m_OptionROMOffset,
                        callbackGetFlashFileUploadDataOffset);
            }

            public void onFailure(final Throwable caught) 
            {
                Window.alert("Unable to get uploaded file size:  " + caught.getMessage() + ".");
                m_fileUploading = false;
                m_ProgressPanel.setVisible(m_fileUploading);
            }
        };
    }
}
