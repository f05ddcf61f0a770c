/*
 * Shows a dialog that either lists host files from the server for opening or deleting, or takes a
 * typed name for saving, then hands the chosen name to the request given to the constructor. In
 * open mode, jbInit shows a loading image and asks the service for a comma-separated file list.
 * callbackAppFileList then fills the list box and swaps the main panel back in. Delete sends the
 * selected name to the server and, on a zero status, reloads the list through that same callback.
 * OK, or Enter in the name field, goes through processName, which sets the name on the request,
 * refuses a group that is already connected, and otherwise hides the dialog and issues the
 * request.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AppFileDialog  extends DialogBox
{
    /**
     * Values for iType: OPEN_FILE_TYPE builds the file list and Delete button, and SAVE_FILE_TYPE
     * builds the name field and its error row.
     */
    public static final int OPEN_FILE_TYPE = 0;
    public static final int SAVE_FILE_TYPE = 1;
    HorizontalPanel buttonjPanel = new HorizontalPanel();
    HorizontalPanel dialogPanel = new HorizontalPanel();
    HorizontalPanel nameBevelPanel = new HorizontalPanel();
    SANsurferButton okjButton = new SANsurferButton();
    SANsurferButton deletejButton = new SANsurferButton();
    SANsurferStaticLabel enterStaticNamejLabel = new SANsurferStaticLabel();
    SANsurferTextBox jNameField = new SANsurferTextBox();
    boolean m_Process = false;
    SANsurferButton m_CanceljButton = new SANsurferButton();
    String m_Name = null;
    int m_iType = OPEN_FILE_TYPE;
    private final VerticalPanel verticalPanel = new VerticalPanel();
    IssueRequest m_IR = null;
    /**
     * Created only in open mode, so it stays null in save mode; the list-reading paths in
     * processName and the Delete handler run only for OPEN_FILE_TYPE.
     */
    ListBox m_FileList = null;
    private AutomationTestDriver testDriver = AutomationTestDriver.get();
    VerticalPanel loadingPanel = new VerticalPanel();
    VerticalPanel mainPanel = new VerticalPanel();
    HorizontalPanel errorPanel = new HorizontalPanel();
    /**
     * Message text is built once from DesignUtility.INVALID_CHARS and is shown only while a typed
     * name fails validation.
     */
    SansurferLabel errorLabel = new SansurferLabel("A Group name cannot contain special characters. ( " + String.valueOf(DesignUtility.INVALID_CHARS) + " )");

    public AppFileDialog(IssueRequest ir, String name,
                         int iType, String title, boolean modal)
    {
        // Passes false for auto-hide so clicks outside do not close the dialog; the modal flag
        // comes from the caller.
        super(false, modal);
        m_Name = name;
        m_iType = iType;
        setText(title);
        m_IR = ir;
        // Field initializers, including the callbacks below, have already run by this point, so
        // init can pass them to service calls.
        init();
    }


    /**
     * Shared by every trace call in this dialog: success is ignored and failures are only printed,
     * so a trace error never alerts the user.
     */
    final AsyncCallback callBackTraceAt = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
        }

        public void onFailure(Throwable caught)
        {
            caught.printStackTrace();
        }
    };

    private void init()
    {
        try
        {
            // Any exception thrown while building widgets is printed and swallowed.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    final AsyncCallback callbackAppFileDelete = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
            Integer statusInteger = (Integer) result;
            // Only a status of 0 counts as success; null or any other value gets the failure
            // alert.
            if ((statusInteger != null) && (statusInteger.intValue() == 0))
            {
                Window.alert("Deleted selected file.");
                // Reloads the host file list so the deleted name drops out; if no files remain,
                // callbackAppFileList alerts and hides the dialog.
                MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir,
                        AppFileTypeMapper.APP_FILE_TYPE_HOST,
                        callbackAppFileList);
            }
            else
            {
                Window.alert("Unable to delete selected file.");
            }
        }

        public void onFailure(Throwable caught)
        {
            Window.alert("Unable to delete selected file.");
        }
    };

    final AsyncCallback callbackAppFileList = new AsyncCallback()
    {
        public void onSuccess(Object result)
        {
            String fileList = (String) result;
            // Clearing first keeps a reload after a delete from appending duplicate entries.
            m_FileList.clear();

            // The main panel is swapped back in before the empty check, so the loading image is
            // replaced even when the dialog is then hidden.
            swapPanels(true);
            if ((fileList != null) && (!fileList.equalsIgnoreCase("")))
            {
                String delims = ",";
                // StringTokenizer skips empty tokens, so "a.hst,,b.hst" adds two items, a.hst and
                // b.hst.
                StringTokenizer tokenizer = new StringTokenizer(fileList, delims);
                while (tokenizer.hasMoreTokens())
                {
                    String token = tokenizer.nextToken();
                    m_FileList.addItem(token);
                }
                // Preselects the first file so OK or Delete works without a click.
                m_FileList.setSelectedIndex(0);
            }
            else
            {
                // Reached when the result is null or an empty string; the user cannot open
                // anything, so the dialog closes.
                Window.alert("Empty file list, save a host file first.");
                hide();
            }


        }

        public void onFailure(Throwable caught)
        {
            Window.alert("Unable to get File List");
            hide();
        }
    };


    /**
     * Component initialization.
     */
    private void jbInit()
    {

        // Listeners
        okjButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {

                okjButton_actionPerformed();
            }
        });

        deletejButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {

                deletejButton_actionPerformed();
            }
        });

        errorLabel.setStyleName("error_div");
        errorPanel.setStyleName("errorPanel_div");

        // Delete
        deletejButton.setText(HBAConstants.getString("Delete"));

        // The list box exists only for open mode; save mode uses jNameField instead.
        if (m_iType == OPEN_FILE_TYPE)
        {
            m_FileList = new ListBox();

            m_FileList.setVisibleItemCount(10);
            m_FileList.setWidth("200px");
            m_FileList.setMultipleSelect(false);
            //Open
            okjButton.setText(HBAConstants.getString("Open"));
        }
        else
        {
            // Save
            okjButton.setText(HBAConstants.getString("Save"));
        }


        m_CanceljButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                m_CanceljButton_actionPerformed();
            }
        });

        m_CanceljButton.setText("Cancel");

        buttonjPanel.add(okjButton);
        // Delete is offered only when there is a file list to delete from.
        if (m_iType == OPEN_FILE_TYPE)
        {
            buttonjPanel.add(deletejButton);
        }
        buttonjPanel.add(m_CanceljButton);

        buttonjPanel.setStyleName("demo-DialogBox-footer");

        nameBevelPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
        mainPanel.add(nameBevelPanel);
        nameBevelPanel.setSize("292px", "100px");
        mainPanel.add(buttonjPanel);
        // mainPanel becomes the dialog's single widget here; swapPanels later replaces it with
        // loadingPanel or puts it back.
        add(mainPanel);
        mainPanel.setSize("295px", "130px");

        nameBevelPanel.add(verticalPanel);
        nameBevelPanel.setWidth("100%");
        verticalPanel.add(enterStaticNamejLabel);

        //Loading panel
        SansurferImage loadingImage = new SansurferImage("bloading.gif");
        loadingPanel.setSize("295px", "241px");
        loadingPanel.add(loadingImage);
        loadingPanel.setCellHorizontalAlignment(loadingImage, HasHorizontalAlignment.ALIGN_CENTER);
        loadingPanel.setCellVerticalAlignment(loadingImage, HasVerticalAlignment.ALIGN_MIDDLE);

        if (m_iType == OPEN_FILE_TYPE)
        {
            // Add 'Select File Name'
            enterStaticNamejLabel.setText("Select File Name:  ");
        }
        else
        {
            // Add 'Enter File Name'
            enterStaticNamejLabel.setText("Enter File Name:  ");
        }


        // Both key handlers are attached in either mode, but the field is placed in the dialog
        // only in save mode.
        jNameField.addKeyPressHandler(new KeyPressHandler()
        {
            public void onKeyPress(KeyPressEvent event)
            {
                String strTrace = "AppNameDialog.onKeyPress";
                MainEntryPoint.getService().traceAt(900, "IN " + strTrace + ".", callBackTraceAt);

                // Enter submits only a name that passes isValidName, the same rule that controls
                // the Save button.
                if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER
                        && DesignUtility.isValidName(jNameField.getText()))
                {
                    m_Process = true;
                    processName();
                }

                MainEntryPoint.getService().traceAt(900, "OUT " + strTrace + ".", callBackTraceAt);
            }
        });

        jNameField.addKeyUpHandler(new KeyUpHandler() {
            public void onKeyUp(KeyUpEvent event) {
                // Validation re-runs on each key release other than Enter, so the button and error
                // label follow the current text.
                if( event.getNativeEvent().getKeyCode() != KeyCodes.KEY_ENTER ) {
                    DesignUtility.print("Name entered: " + jNameField.getText());

                    // Save is disabled while the name fails DesignUtility.isValidName; Enter in
                    // onKeyPress applies the same check before calling processName.
                    if (DesignUtility.isValidName(jNameField.getText())) {
                        jNameField.removeStyleName("textBoxError");
                        okjButton.setEnabled(true);
                        errorLabel.setVisible(false);
                    } else {
                        okjButton.setEnabled(false);
                        jNameField.addStyleName("textBoxError");
                        errorLabel.setVisible(true);
                    }
                }
            }
        });



        //Swap the loading panel once the content is ready.
        if (m_iType == OPEN_FILE_TYPE)
        {
            verticalPanel.add(m_FileList);
            // The loading image stays until the list arrives; on success the callback restores
            // mainPanel, and on failure it hides the dialog.
            swapPanels(false);
            MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir,
                    AppFileTypeMapper.APP_FILE_TYPE_HOST,
                    callbackAppFileList);
        }
        else
        {
            verticalPanel.add(jNameField);
            verticalPanel.add(errorPanel);
            // The error label starts hidden and Save starts enabled; an empty name still reaches
            // processName, which rejects it with an alert.
            errorLabel.setVisible(false);
            errorPanel.add(errorLabel);
        }


        verticalPanel.setWidth("100%");
        // Runs last so every widget it registers has already been created.
        attachId();
    }

    /**
     * Swapping the panel with Loading Images.
     *
     */
    public void swapPanels(boolean isShowMainPanel) {
        // A DialogBox holds one widget, so the current one is removed before the chosen panel is
        // added.
        remove(getWidget());
        if (isShowMainPanel) {
            add(mainPanel);
        } else {
            add(loadingPanel);
        }
    }

    private void handleContext()
    {
        // Hides the dialog first, then issues the request passed to the constructor; processName
        // has already set the name on it.
        hide();
        m_IR.issueRequest();
    }

    void okjButton_actionPerformed()
    {
        MainEntryPoint.getService().traceAt(900, "IN AppNameDialog.okjButton_actionPerformed.", callBackTraceAt);

        m_Process = true;
        processName();

        MainEntryPoint.getService().traceAt(900, "OUT AppNameDialog.okjButton_actionPerformed.", callBackTraceAt);
    }

    /**
     * Delete a file from the server.
     *
     */
    void deletejButton_actionPerformed()
    {
        MainEntryPoint.getService().traceAt(900, "IN AppNameDialog.deletejButton_actionPerformed.", callBackTraceAt);

        // callbackAppFileList preselects index 0, so a loaded list already has a selection here.
        int iIndex = m_FileList.getSelectedIndex();
        // Overwrites m_Name with the name about to be deleted, replacing the constructor value.
        m_Name = m_FileList.getItemText(iIndex);
        if ((m_Name != null) && (!m_Name.equalsIgnoreCase("")))
        {
            MainEntryPoint.getService().deleteAppFile(MainEntryPoint.baseDir,
                    m_Name,
                    AppFileTypeMapper.APP_FILE_TYPE_HOST,
                    callbackAppFileDelete);
        }
        else
        {
            Window.alert("Missing selection for delta operation.");
        }

        MainEntryPoint.getService().traceAt(900, "OUT AppNameDialog.deletejButton_actionPerformed.", callBackTraceAt);
    }

    private void processName()
    {
        String strTrace = "AppNameDialog.processPassword";
        MainEntryPoint.getService().traceAt(900, "IN " + strTrace + ".", callBackTraceAt);

        // Open mode takes the name from the list selection; save mode takes it from the text
        // field.
        if (m_iType == OPEN_FILE_TYPE)
        {
            int iIndex = m_FileList.getSelectedIndex();
            m_Name = m_FileList.getItemText(iIndex);
        }
        else
        {
            // Trimming makes "  grp1 " become "grp1", and a field of only spaces becomes empty and
            // is rejected below.
            m_Name = jNameField.getText().trim();
        }


        if ((m_Name != null) && (!m_Name.equalsIgnoreCase("")))
        {
            ((IssueNameRequest) m_IR).setName(m_Name);
            // A non-null result means the group is already connected; the dialog stays open so the
            // user can pick another name.
            if (MainEntryPoint.instance().isHostGroupConnected(m_Name) != null) {
            	Window.alert("Host group:" + m_Name + " is already connected.");
            } else {
                handleContext();
                // Recorded only after the request has been issued, and never for a refused or
                // empty name.
                MainEntryPoint.instance().setLastOpenedGroupName(m_Name);
            }
        }
        else
        {
            Window.alert("Invalid Name selected.");
        }
    }

    /**
     * Cancelling the operation.
     *
     */
    void m_CanceljButton_actionPerformed()
    {
        MainEntryPoint.getService().traceAt(900, "Closing the windows...", callBackTraceAt);
        // Cancel only hides the dialog; m_IR is not issued and m_Name keeps its last value.
        hide();
    }

    private void attachId() {
        // Widgets get ids only when automation is enabled; they are registered under these keys
        // with the "sahi_hostMenu_" prefix.
        if(testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetMap = new HashMap<>();
            widgetMap.put("okButton",okjButton);
            widgetMap.put("deleteButton",deletejButton);
            widgetMap.put("nameField",jNameField);
            widgetMap.put("cancelButton",m_CanceljButton);
            widgetMap.put("FileList", m_FileList);
            testDriver.attachIdForElements("sahi_hostMenu_", widgetMap);
        }
    }
}
