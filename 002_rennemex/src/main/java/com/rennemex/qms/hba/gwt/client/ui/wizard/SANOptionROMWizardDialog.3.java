package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FileUpload;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.ui.ComparableCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.ProgressPanel;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Wizard dialog for applying a selected option ROM image to adapter ports. The host and adapter
 * maps at this level are shared by the inner panel classes, and ProgressPanel is created once and
 * added to the file selection panel.
 */
public class SANOptionROMWizardDialog extends WizardBaseVPanel
{
    /**
     * Hosts chosen in the host selection panel. Remove All clears it in one step, so the list
     * models, not this map, are what the list boxes show.
     */
    Map<Host, Host> m_SelectedHostListVector = new HashMap<Host, Host>();
    /**
     * Adapters keyed by string. The Yes handler of the confirmation dialog copies every entry into
     * the file selection panel's own copy before the timed apply starts.
     */
    Map<String, FlashWizardAdapter> m_AdapterList = new HashMap<String, FlashWizardAdapter>();
    /**
     * True while showTable(false) has hidden the table and shown the progress widgets. While it is
     * true, nonHeaderRowClicked ignores row clicks.
     */
    private boolean m_fileUploading = false;
    ProgressPanel m_ProgressPanel =  new ProgressPanel();

    /**
     * This class controls the first panel of the option ROM  (flash) wizard.
     */
    public class ConfigWizardHostSelectionPanel extends VerticalPanel
    {
        public ListBoxGWT m_HostList = null;

        public ListBoxGWT m_HostListSelected = null;

        public DefaultListModel m_ListModel1 = null;

        public DefaultListModel m_ListModel2 = null;

        SANsurferButton m_RemovejButton = new SANsurferButton("< Remove",
                                                              4);

        SANsurferButton m_AddjButton = new SANsurferButton("Add >",
                                                           4);

        SANsurferButton m_RemoveAlljButton = new SANsurferButton(
                "<< Remove All", 4);

        SANsurferButton m_AddAlljButton = new SANsurferButton("Add All >>",
                                                              4);

        /**
         * Moves every entry from the selected list model back to the available list model,
         * skipping entries already present so none is listed twice. It leaves only Add and Add All
         * enabled, because nothing remains selected to remove.
         */
        void m_RemoveAlljButton_actionPerformed()
        {
            m_RemovejButton.setEnabled(false);
            m_RemoveAlljButton.setEnabled(false);
            m_AddjButton.setEnabled(true);
            m_AddAlljButton.setEnabled(true);
            /* Here, you are removing entries from a list,
             * not HBAs. So, it is safe just clearing the vector contents
             * at every instant and maintaining the list of entries in the
             * GUI list box.
             */
            m_SelectedHostListVector.clear();
            // Both arrays are sized from the selected list model before it is emptied. If that
            // model is empty, the loop does nothing and the list models stay unchanged.
            Object[] onHBA = new Object[m_ListModel2.size()];
            String[] HostName = new String[m_ListModel2.size()];
            m_ListModel2.copyInto(onHBA);
            // Walks from the last entry to the first, so entries are appended to the available
            // list model in reverse order.
            for(int i = onHBA.length - 1;
                i >= 0; i--)
            {
                if(!m_ListModel1.contains(onHBA[i]))
                {
                    m_ListModel1.addElement(onHBA[i]);
                    // Entries already in the available list model leave a null slot in this array.
                    HostName[i] = (String) onHBA[i];
                }
            }

            // The selected list model is cleared only after its entries have been copied out.
            m_ListModel2.removeAllElements();
            // Both list boxes are refreshed from their models. Next is then disabled, since no
            // host remains selected to move the wizard forward.
            m_HostList.update();
            m_HostListSelected.update();
            wizardPanel.getNextButton().setEnabled(false);
        }
    }

    /**
     * This class controls the file selection panel of the option ROM wizard.
     */
    public class ConfigWizardFileSelectionPanel extends VerticalPanel implements
        WizardClickLocationInterface, WizardCancel
    {
        /**
         * Snapshot of the shared adapter map taken when the user confirms. Keys already present
         * are overwritten, never removed.
         */
        private Map<String, FlashWizardAdapter>
            m_AdapterListCopy = new HashMap<String, FlashWizardAdapter>();

        private final String CLASS_NAME = "ConfigWizardFileSelectionPanel";

        SansurferLabel m_CaptionLabel = new SansurferLabel(
            3);

        SansurferLabel m_PanelHeaderLabel = new SansurferLabel(
            1);

        QSortableTableV2 m_FileTable = new QSortableTableV2(this);

        private SansurferLabel m_statusLabel = new SansurferLabel(
            3);

        private SANsurferButton m_FileSelectionjButton = new SANsurferButton();

        private int m_NumRows = 0;

        /**
         * Starts at 1 because row 0 of the file table holds the column headers.
         */
        private int tableRow = 1;

        private DialogBox m_UploadDialogBox = null;

        FileUpload m_fileUpload = null;

        private String m_Response = null;

        private String m_OrigFileName = null;

        private String m_OptionROMName = null;

        private int m_OptionROMSize = 0;

        private int m_OptionROMOffset = 0;

        private byte[] m_OptionROMData = null;

        /**
         * -1 means no row has been selected yet. It is set only when a row index below the table's
         * row count is clicked.
         */
        int m_SelectedRow = -1;

        int m_RowSelectedWithoutClick = -1;

        String m_wwpn_MAC = null;

        boolean m_bNonHeaderRowSelected = false;

        // Timer to apply the option ROM file to other ports.
        SANOptionROMTimer m_TimerSANOptionROM = new SANOptionROMTimer();

        ScrollPanel tablePanel = new ScrollPanel();

        HorizontalPanel progressImagePanel = new HorizontalPanel();

        Image progressImage = new Image(
            "com.rennemex.qms.hba.gwt.Main/bloading.gif");

        SANsurferStaticLabel progressLabel = new SANsurferStaticLabel(
                  "Adapter discovery in progress. Please wait.");

        ProgressBar progressBar = new ProgressBar(0.0, 100.0);

        /**
         * Defers applying the file to other ports. The Yes handler schedules it one second after
         * hiding the confirmation dialog.
         */
        private class SANOptionROMTimer extends Timer
        {
            /**
             * Applies the selected file to the other HBA ports.
             */
            public void run()
            {
                applyFileToOtherHBAPorts();
            }
        }

        /*************************************/
        /* Confirmation Dialog               */
        /*************************************/
        public class SANOptionROMWizardFileSelectionConfirmDialog extends
            DialogBox
        {
            // Controls used by the dialog frame
            private VerticalPanel m_MainjPanel = new VerticalPanel();

            public SANsurferStaticLabel m_ValidationLabel = new SANsurferStaticLabel();

            private SANsurferButton m_YesjButton = new SANsurferButton();

            private SANsurferButton m_NojButton = new SANsurferButton();

            private HorizontalPanel m_ButtonjPanel = new HorizontalPanel();

            HideDialogTimer m_HideDialogTimer = new HideDialogTimer();

            TextArea m_MessagejTextArea = new TextArea();

            // Parent workspace object.
            ConfigWizardFileSelectionPanel m_Parent = null;

            // Local copy of the adapter.
            Adapter m_Adapter = null;

            // Local copy of the SubsystemIDs class used for adapter information.

            private AdapterSubSystemIDs m_AdapterSubSystemIDs =
                AdapterSubSystemIDs.instance();

            boolean m_isRandom = false;

            boolean m_loopOnError = false;

            boolean m_isLoopBackTest = true;

            public SANOptionROMWizardFileSelectionConfirmDialog(
                ConfigWizardFileSelectionPanel parent)
            {
                // Passing false makes the dialog not auto-hide, so it closes only through the Yes
                // or No handlers or the hide timer.
                super(false);
                m_Parent = parent;
                try
                {
                    jbInit();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            private void jbInit()
            {
                m_YesjButton.getElement().setId("sahi_wizard_confirmYes");
                m_NojButton.getElement().setId("sahi_wizard_confirmNo");

                m_YesjButton.setText(HBAConstants.getString("YES"));
                m_YesjButton
                    .addClickListener(new FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter(
                        this));

                m_NojButton.setText(HBAConstants.getString("NO"));
                m_NojButton
                    .addClickListener(new FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter(
                        this));

                m_MainjPanel.setSpacing(4);

                HorizontalPanel hPanel2 = new HorizontalPanel();
                hPanel2.setWidth("100%");
                m_MessagejTextArea.setReadOnly(true);
                m_MessagejTextArea.setVisibleLines(12);
                m_MessagejTextArea.setSize("100%", "100%");
                m_MessagejTextArea.setText(HBAConstants
                    .getString("apply_selected_file_to_other_hba_port"));
                hPanel2.add(m_MessagejTextArea);
                m_ButtonjPanel.setWidth("100%");
                m_ButtonjPanel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
                m_ButtonjPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
                m_ButtonjPanel.add(m_YesjButton);
                m_ButtonjPanel.add(m_NojButton);

                m_MainjPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
                m_MainjPanel.setHorizontalAlignment(VerticalPanel.ALIGN_CENTER);
                m_MainjPanel.setSize("100%", "100%");
                m_MainjPanel.setSpacing(4);
                Image Image1 = new Image();
                Image1.setUrl("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
                m_MainjPanel.add(Image1);
                m_MainjPanel.add(hPanel2);
                m_ValidationLabel.setText("");
                m_MainjPanel.add(m_ValidationLabel);
                m_MainjPanel.add(new HTML("<hr/>"));
                m_MainjPanel.add(m_ButtonjPanel);
                setWidget(m_MainjPanel);
                setText(HBAConstants.getString("Select_Image_File"));
                // The dialog is made visible and centred as soon as it is constructed. Callers do
                // not need to call show.
                setVisible(true);
                center();
            }

            /**
             * Timer that hides this dialog.
             */
            private class HideDialogTimer extends Timer
            {
                public void run()
                {
                    hide();
                }
            }

            /**
             * Copies the adapter list, disables the buttons and schedules applying
             * the selected file to the other HBA ports.
             */
            void m_YesjButton_actionPerformed(Widget sender)
            {
                //Copy the adapter list
                Iterator<String> it = m_AdapterList.keySet().iterator();
                // Copies entry by entry into the existing map rather than replacing it, so entries
                // from an earlier copy whose keys are gone stay in the copy.
                while(it.hasNext())
                {
                    String key = (String)it.next();
                    m_AdapterListCopy.put(key, m_AdapterList.get(key));
                }
                m_statusLabel.setText("");
                // Both dialog buttons and the panel buttons are disabled before hiding, so a
                // second click cannot schedule the timer twice.
                m_YesjButton.setEnabled(false);
                m_NojButton.setEnabled(false);
                resetButtons(false);
                hide();
                // Delay of 1000 ms, so the apply runs one second after the dialog closes.
                m_TimerSANOptionROM.schedule(1000);
            }

            /**
             * Hides the dialog, re-enables the buttons and drops the selected
             * option ROM data.
             */
            void m_NojButton_actionPerformed(Widget sender)
            {
                hide();
                resetButtons(true);
                // Discarding the data means a later confirmation needs a fresh file selection.
                m_OptionROMData = null;
            }
        }

        class FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter implements
            ClickListener
        {
            SANOptionROMWizardFileSelectionConfirmDialog adaptee;
            FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter(
                SANOptionROMWizardFileSelectionConfirmDialog adaptee)
            {
                this.adaptee = adaptee;
            }

            public void onClick(Widget sender)
            {
                adaptee.m_YesjButton_actionPerformed(sender);
            }
        }

        class FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter implements
            ClickListener
        {
            SANOptionROMWizardFileSelectionConfirmDialog adaptee;
            FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter(
                SANOptionROMWizardFileSelectionConfirmDialog adaptee)
            {
                this.adaptee = adaptee;
            }

            public void onClick(Widget sender)
            {
                adaptee.m_NojButton_actionPerformed(sender);
            }
        }

        public ConfigWizardFileSelectionPanel()
        {
            try
            {
                jbInit();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        /**
         * Builds the file selection panel. The table, caption, status label and select button
         * start hidden, and the discovery progress text stays visible until showTable(true) is
         * called.
         */
        public void jbInit()
        {
            this.setHeight("450px");
            m_CaptionLabel.setText(HBAConstants
                .getString("ConfigWizardFileSelectionPanelText"));
            m_PanelHeaderLabel.setText("File Selection");
            m_FileSelectionjButton.setText(HBAConstants
                .getString("SELECT_IMAGE_BIN_FILE"));
            HorizontalPanel outerHorizPanel = new HorizontalPanel();
            outerHorizPanel.setWidth("100%");
            m_FileTable.setStyleName("sortableTable");
            m_FileTable.setBorderWidth(1);
            m_FileTable.setCellPadding(4);
            m_FileTable.setCellSpacing(1);
            // Column 0 - Hostname, Column 1 - OsType, Column 2 - WWPN/MAC,
            // Column 3 - Port , Column 4 - image, Column 5 - reset
            // Column 6 - HBA port selection
            m_FileTable.addColumnHeader(HBAConstants.getString("HOST_"), 0);
            m_FileTable.addColumnHeader(HBAConstants.getString("OS_"), 1);
            m_FileTable.addColumnHeader(HBAConstants.getString("WWPN_MAC_"), 2);
            m_FileTable.addColumnHeader(HBAConstants.getString("PORT_"), 3);
            m_FileTable.addColumnHeader(HBAConstants.getString("IMAGE_"), 4);
            m_FileTable.addColumnHeader(HBAConstants.getString("RESET_"), 5);
            m_FileTable
                    .addColumnHeader(HBAConstants.getString("HBA_Port_Selection"), 6);
            if (!DesignUtility.isInternetExplorer())
            {
                tablePanel.setWidth("100%");
            }

            m_FileTable.setWidth("98%");
            // A click on a row's checkbox unticks that box without firing value-change events and
            // then disables it. The loop starts at row 1 to skip the header. If a data row lacks a
            // widget in column 6, the comparison fails on null.
            m_FileTable.addClickHandler(new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    Object src = event.getSource();
                    if (src instanceof ComparableCheckBox)
                    {
                        ComparableCheckBox sourceCheckBox = (ComparableCheckBox) src;
                        int rows = m_FileTable.getRowCount();
                        for (int i = 1; i < rows; ++i)
                        {
                            ComparableCheckBox box =
                                    (ComparableCheckBox) m_FileTable.getWidget(i, 6);
                            if (box.equals(sourceCheckBox))
                            {
                                // The second argument, false, suppresses value-change events for
                                // this programmatic untick.
                                box.setValue(false, false);
                                box.setEnabled(false);
                            }
                        }
                    }
                }
            });

            tablePanel.add(m_FileTable);
            tablePanel.setHeight("300px");

            m_FileSelectionjButton.addClickHandler(new ClickHandler()
            {
                public void onClick(ClickEvent event)
                {
                    updateOptionROMjButton_actionPerformed();
                }
            });

            VerticalPanel innerVerticalPanel = new VerticalPanel();
            innerVerticalPanel.add(m_PanelHeaderLabel);
            Label filler2 = new Label();
            filler2.setHeight("10px");
            innerVerticalPanel.add(filler2);
            innerVerticalPanel.add(m_CaptionLabel);
            Label filler3 = new Label();
            filler3.setHeight("10px");
            innerVerticalPanel.add(filler3);
            // Everything except the header, caption spacing and the discovery progress widgets
            // starts hidden until showTable(true) is called.
            m_CaptionLabel.setVisible(false);
            tablePanel.setVisible(false);
            m_statusLabel.setVisible(false);
            m_FileSelectionjButton.setVisible(false);
            innerVerticalPanel.add(tablePanel);
            m_ProgressPanel.setVisible(false);
            innerVerticalPanel.add(m_ProgressPanel);
            innerVerticalPanel.setCellHorizontalAlignment(m_ProgressPanel,
                    HorizontalPanel.ALIGN_LEFT);
            innerVerticalPanel.setCellVerticalAlignment(m_ProgressPanel,
                    VerticalPanel.ALIGN_TOP);
            innerVerticalPanel.add(m_statusLabel);
            innerVerticalPanel.add(m_FileSelectionjButton);
            progressLabel.setWidth("100%");
            progressImagePanel.add(progressLabel);
            progressImagePanel.setSize("400px","300px");
            progressImagePanel.setSpacing(8);
            innerVerticalPanel.add(progressImagePanel);
            innerVerticalPanel.add(progressBar);
            outerHorizPanel.add(innerVerticalPanel);
            add(outerHorizPanel);
            setSpacing(4);
        }

        /**
         * show true displays the table controls and hides the progress image. show false does the
         * reverse and also marks an upload as in progress, which shows the progress bar and blocks
         * row clicks.
         */
        public void showTable(boolean show)
        {
            m_CaptionLabel.setVisible(show);
            tablePanel.setVisible(show);
            m_statusLabel.setVisible(show);
            m_FileSelectionjButton.setVisible(show);
            progressImagePanel.setVisible(!show);
            m_fileUploading = !show;
            progressBar.setVisible(m_fileUploading);
        }

        public void updateProgress(double curProgress)
        {
            // The progress bar was created with a range of 0 to 100, so a value of 50.0 shows it
            // half full.
            progressBar.setProgress(curProgress);
        }

        public int getSelectedRow()
        {
            return m_SelectedRow;
        }

        /**
         * Unlike nonHeaderRowClicked, this neither checks m_fileUploading nor restyles the table
         * first. Rows at or past the row count are ignored completely.
         */
        public void fireSelectionRowClicked(int row)
        {
            m_bNonHeaderRowSelected = true;
            if (row < m_FileTable.getRowCount())
            {
                m_FileTable.getRowFormatter().setStyleName(row, "selected");
                m_SelectedRow = row;
                rowSelectionChanged();
            }
        }

        public void nonHeaderRowClicked(int row)
        {
            // Row clicks during an upload are dropped, so the selection cannot change while a file
            // is being processed.
            if (!m_fileUploading) {
                m_bNonHeaderRowSelected = true;
                if (row < m_FileTable.getRowCount()) {
                    // The table is redecorated before the chosen row is marked selected. This
                    // happens only for a valid row index.
                    decorateFileTable();
                    m_FileTable.getRowFormatter().setStyleName(row, "selected");
                    m_SelectedRow = row;
                }
                // Runs even when the row index is out of range, in which case m_SelectedRow keeps
                // its earlier value.
                rowSelectionChanged();
            }
        }
    }
}
