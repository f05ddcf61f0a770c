package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

/**
 * AppUpdateDialog is the base dialog.  It first allows user choices: Internet
 * download or local file, then displays various dialogs.
 */
public class AppUpdateDialog extends DialogBox
{
    public static final String APP_UPDATE_DIALOG_TITLE = "QConvergeConsole Update";

    /** radio button controls for the source selection */
    private SansurferRadioButton m_InternetFileRadioBtn = null;
    private SansurferRadioButton m_LocalFileRadioBtn = null;
    private CheckBox proxySettingsCheckBox = null;

    /**
     * Main buttons dealing with the following button clicks:
     *      ContinueBtn - choose (internet vs local)
     *      CancelBtn - exit the dialog
     */
    private SANsurferButton m_ContinueBtn = null;
    private SANsurferButton m_CancelBtn = null;
    /**
     * Neither m_keepRunning nor the dialog/instance fields below are read anywhere in this class.
     */
    private boolean m_keepRunning = true;

    /** Main container holding the radio buttons and main buttons */
    VerticalPanel mainPanel = null;

    DialogBox m_DialogBox = null;
    AppUpdateDialog m_Instance = null;

    String m_OSName = "";
    boolean m_bCheckOnly = false;
    boolean m_Cancel = false;

    boolean m_FCAEnabled = false;

    /**
     * Default constructor
     */
    public AppUpdateDialog()
    {
        try
        {
            setText(APP_UPDATE_DIALOG_TITLE);
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Initialize widgets and properties.
     * Initializes the base dialog and adds the radio buttons with labels.
     * Initializes the main buttons Continue, Cancel.
     * 
     */
    private void jbInit()
    {
        mainPanel = new VerticalPanel();
        mainPanel.setSize("300px", "150px");
        
        // Modal so the main console cannot be used while the update source is being chosen.
        setModal(true);

        //// Radio Button Panel starts ////

        SansurferBoxPanel radioBtnPanel = new SansurferBoxPanel();
        radioBtnPanel.setSpacing(20);
        radioBtnPanel.setSize("95%", "95%");

        // First row, from internet radio button
        m_InternetFileRadioBtn = new SansurferRadioButton("FileOption", "    " + HBAConstants.getString("from_rennemex_website"));
        m_InternetFileRadioBtn.setValue(true);
        m_InternetFileRadioBtn.setWidth("150px");
        m_InternetFileRadioBtn.setWordWrap(false);
        radioBtnPanel.add(m_InternetFileRadioBtn);
        radioBtnPanel.setCellWidth(m_InternetFileRadioBtn, "200px");
        radioBtnPanel.setCellHeight(m_InternetFileRadioBtn, "20px");

        // Second row, from file radio button
        m_LocalFileRadioBtn = new SansurferRadioButton("FileOption", "    From local file system");
        m_LocalFileRadioBtn.setWidth("150px");
        m_LocalFileRadioBtn.setValue(false);
        m_LocalFileRadioBtn.setWordWrap(false);
        radioBtnPanel.add(m_LocalFileRadioBtn);
        radioBtnPanel.setCellWidth(m_LocalFileRadioBtn, "200px");
        radioBtnPanel.setCellHeight(m_LocalFileRadioBtn, "20px");

        mainPanel.add(radioBtnPanel);
        //// Radio Button Panel ends ////


        //// Main Button Panel starts ////
        HorizontalPanel buttonPanel = new HorizontalPanel();
        buttonPanel.setSize("35%", "10%");
        buttonPanel.setSpacing(15);

        m_ContinueBtn = new SANsurferButton("Continue");
        m_ContinueBtn.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                // The update is started before the dialog is hidden, so the handler receives this
                // dialog while it is still showing; the Cancel flag stays false on this path.
                handleAppUpdateContinueBtnClick();
                hide();
            }
        });
        buttonPanel.add(m_ContinueBtn);
        buttonPanel.setCellHorizontalAlignment(m_ContinueBtn, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_ContinueBtn, HasVerticalAlignment.ALIGN_MIDDLE);

        m_CancelBtn = new SANsurferButton(HBAConstants.getString("Cancel"));
        m_CancelBtn.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                hide();
                // Set after hide(); callers that poll isCancel see true only once the Cancel
                // button has been pressed.
                m_Cancel = true;
            }
        });
        buttonPanel.add(m_CancelBtn);
        buttonPanel.setCellHorizontalAlignment(m_CancelBtn, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_CancelBtn, HasVerticalAlignment.ALIGN_MIDDLE);

        buttonPanel.setSpacing(20);

        mainPanel.add(buttonPanel);
        mainPanel.setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);
        mainPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
        //// Main Button Panel ends ////

        proxySettingsCheckBox = new CheckBox(HBAConstants.getString("specify_proxy_settings"));
        // Created disabled and never added to a panel here, so it is not visible in the dialog.
        proxySettingsCheckBox.setEnabled(false);

        m_InternetFileRadioBtn.setTitle("Install the latest QConvergeConsole from the RenneMex web site (Web access is required)");
        m_LocalFileRadioBtn.setTitle("Search for text file containing QConvergeConsole update information. ");
        proxySettingsCheckBox.setTitle(HBAConstants.getString("specify_proxy_settings_ttip"));

        setWidget(mainPanel);
    }

    /**
     * Creates an AppUpdateHandler class and calls it's method based
     *  on the current checked Radio button.
     */
    void handleAppUpdateContinueBtnClick()
    {
        // Turns off the console's check-for-update menu item while an update is in progress;
        // nothing in this class turns it back on.
        MainEntryPoint.instance().checkUpdateItem.setEnabled(false);
        if (m_InternetFileRadioBtn.getValue().booleanValue())
        {
            // The boolean tells the handler whether the source is a local file: false fetches
            // information from the web, true uploads a local file.
            AppUpdateHandler updateHandler = new AppUpdateHandler(this, false);
            updateHandler.getWebFileInfo();
        }
        else
        {
            AppUpdateHandler updateHandler = new AppUpdateHandler(this, true);
            updateHandler.uploadLocalFile();
        }
    }

    /**
     * True only when the user closed the dialog with Cancel.
     */
    public boolean isCancel()
    {
        return m_Cancel;
    }

    /**
     * Finalizes the widgets.
     * @throws Throwable
     */
    protected void finalize() throws Throwable
    {
        // Releases widget references before the superclass finalizer runs.
        m_InternetFileRadioBtn = null;
        m_LocalFileRadioBtn = null;
        proxySettingsCheckBox = null;

        m_ContinueBtn = null;
        m_CancelBtn = null;
        super.finalize();
    }

    /**
     * get the dialog type description for use in file selection.
     * @return the file type description
     */
    public String getDescription()
    {
        // Text describing which files the local file selection accepts.
        return HBAConstants.getString("executables_/_zip_/_inf_files");
    }
}
