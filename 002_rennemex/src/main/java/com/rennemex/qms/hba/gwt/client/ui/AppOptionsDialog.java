/*
 * Lets the user edit application options in a GWT dialog: event log size and auto-archive, client
 * and server alarm polling intervals, warning display, and how configuration changes are handled.
 * The constructor reads the current log config and intervals, then starts a chain of four server
 * property reads in which each callback issues the next. Only the last callback builds the
 * widgets, through dialogInit. Field handlers clamp typed values and store them at once. The OK
 * button pushes the radio choice, warning flag, log config and intervals out to the server and the
 * shared entry point.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.shared.EventLogConstants;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogConfig;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogManager;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Widgets exist only after the asynchronous property chain finishes, and dialogInit calls
 * center(), which shows the box, so the dialog appears by itself once the last property read
 * returns.
 */
public class AppOptionsDialog extends DialogBox
{
    /**
     * These three controls are built at field init but are filled and wired in dialogInit; their
     * handlers write straight into m_EventLogConfig rather than waiting for OK.
     */
    SANsurferTextBox  m_LogSizeTextBox                        = new SANsurferTextBox();
    SANsurferTextBox  m_ArchiveSizeTextBox                    = new SANsurferTextBox();
    SansurferCheckBox m_AutoArchiveCheckBox                   = new SansurferCheckBox(HBAConstants.getString("AUTO_ARCHIVE"));

    SANsurferTextBox m_ClientAlarmPollingIntervalTextBox = new SANsurferTextBox();
    /**
     * Static, so the value is shared by every instance of the dialog; the constructor reloads it
     * from MainEntryPoint, and the client box handler overwrites it on each edit, before OK is
     * pressed.
     */
    static int m_ClientAlarmPollingInterval = MainEntryPoint.ALARM_POLLING_INTERVAL_DEFAULT;
    SANsurferTextBox m_ServerAlarmPollingIntervalTextBox = new SANsurferTextBox();
    /**
     * Same sharing rules as the client interval: static, reloaded in the constructor, and
     * overwritten by the server box handler.
     */
    static int m_ServerAlarmPollingInterval = MainEntryPoint.ALARM_POLLING_INTERVAL_DEFAULT;

    /**
     * These controls stay null until dialogInit runs, so handleAppOptionsOKBtnClick and
     * attachAutomationId can only work after the property chain has completed.
     */
    private SansurferRadioButton m_ConfirmRadioBtn            = null;
    private SansurferRadioButton m_IgnoreRadioBtn             = null;
    private SansurferRadioButton m_AutoRadioBtn               = null;
    private SansurferCheckBox m_WarningDisplayCheckBox        = null;
    SANsurferButton              m_OKBtn    = null;
    private SANsurferButton              m_CancelBtn   = null;
    AppOptionsDialog             m_Instance                   = null;
    /**
     * Filled by callBackGetWarningDisplayProperty and used only as the checkbox's starting state;
     * it stays false if that read fails.
     */
    boolean                      m_bWarningDisplayEnable      = false;
    /**
     * Stored by callBackGetConfigChangeProperty and read by dialogInit to pick the selected radio
     * button; a value matching none of the three known settings selects Confirm.
     */
    String m_strConfigChangeSetting;
    /**
     * Set to true by Cancel and never cleared, so isCancel reports whether Cancel was pressed at
     * any time during this instance's life.
     */
    boolean                      m_Cancel                     = false;
    /**
     * Gates from the persist-enable properties: when the config gate is false,
     * setConfigurationChangeOperation writes nothing, and when the warning gate is false,
     * enableDisplayWarnings writes nothing.
     */
    boolean                      m_bIsConfigPersist           = false;
    boolean                      m_bIsWarningPersist          = false;
    /**
     * Loaded from Event_HBALogManager in the constructor, edited by the size handlers and the
     * auto-archive box, and handed back to the manager on OK.
     */
    Event_HBALogConfig m_EventLogConfig    = null;

    private AutomationTestDriver    testDriver;
    /**
     * Operation codes accepted by setConfigurationChangeOperation; handleAppOptionsOKBtnClick
     * derives one from whichever radio button is selected.
     */
    public static final int CONFIG_ALARM_AUTO    = 0;
    public static final int CONFIG_ALARM_CONFIRM = 1;
    public static final int CONFIG_ALARM_IGNORE  = 2;

    public AppOptionsDialog()
    {
        super();

        // Kept for attachAutomationId, which runs at the end of dialogInit.
        testDriver = AutomationTestDriver.get();
        try
        {
            setText(HBAConstants.getString("OPTIONS_DIALOG_TITLE"));

            m_EventLogConfig = Event_HBALogManager.instance().getEventLogConfig();
            // Re-seeds the shared static intervals from the entry point, so a new dialog does not
            // show values typed into an earlier dialog that was cancelled.
            m_ClientAlarmPollingInterval = MainEntryPoint.instance().getClientAlarmPollingInterval();
            m_ServerAlarmPollingInterval = MainEntryPoint.instance().getServerAlarmPollingInterval();

            // the dialog is built once the chain of property callbacks completes
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_config_change_persist_enable"),
                    HBAConstants.getString("true"), callBackGetConfigChangePersistProperty);
        }
        catch (Exception e)
        {
            // If an exception is thrown before the first property request is issued, the chain
            // never starts and dialogInit never runs.
            e.printStackTrace();
        }
    }    // end constructor

    private void dialogInit()
    {
        // The user-agent text picks browser-specific spacing further down, using plain substring
        // tests.
        String browserName = GeneralUtils.getUserAgent();

        VerticalPanel mainPanel = new VerticalPanel();
        mainPanel.setSize("400px", "450px");
        mainPanel.setSpacing(4);

        VerticalPanel eventLogVPanel = new VerticalPanel();
        eventLogVPanel.setSize("96%", "180px");
        eventLogVPanel.setSpacing(4);

        // 1st - caption panel for the event log settings
        SANsurferCaptionPanel eventLogSANsurferCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("HBA_EVENT_LOG"));

        // create label with all the contents.
        SANsurferValueLabel eventLogSizeRangeLabel = new SANsurferValueLabel(HBAConstants.getString("The_size_of_the_alarm") + " "
                + HBAConstants.getString("set_from_20_to_2001"));
        eventLogSizeRangeLabel.setWordWrap(false);
        eventLogSizeRangeLabel.setWordWrap(false);

        HorizontalPanel logSizeHPanel = new HorizontalPanel();
        SANsurferValueLabel logSizeLabel = new SANsurferValueLabel(HBAConstants.getString("Log_Size_"));
        logSizeLabel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
        // The starting text comes from the loaded config; the handler below fires only when the
        // user changes the value.
        m_LogSizeTextBox.setText("" + m_EventLogConfig.getEventLogSize());
        m_LogSizeTextBox.setTitle(HBAConstants.getString("EVENT_LOG_SIZE_TOOLTIP"));
        m_LogSizeTextBox.addValueChangeHandler(new ValueChangeHandler<String>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<String> event)
            {
                // Clamps the value into the event log limits and writes the clamped value back to
                // both the config and the box, so the box always shows what was stored. Text that
                // is not a whole number makes parseInt throw NumberFormatException before anything
                // is stored.
                int eventLogSize =  Integer.parseInt(m_LogSizeTextBox.getText());
                if (eventLogSize < EventLogConstants.HBA_EVENT_LOG_LIMIT_MIN)
                {
                    eventLogSize = EventLogConstants.HBA_EVENT_LOG_LIMIT_MIN;
                }
                else if (eventLogSize > EventLogConstants.HBA_EVENT_LOG_LIMIT_MAX)
                {
                    eventLogSize = EventLogConstants.HBA_EVENT_LOG_LIMIT_MAX;
                }
                m_EventLogConfig.setEventLogSize(eventLogSize);
                m_LogSizeTextBox.setText("" + eventLogSize);
            }
        });

        logSizeHPanel.add(GuiUtils.getFillerLabel("4px", null));
        logSizeHPanel.add(logSizeLabel);
        logSizeHPanel.add(GuiUtils.getFillerLabel("10px", null));
        logSizeHPanel.add(m_LogSizeTextBox);

        SANsurferValueLabel archiveSizeRangeLabel = new SANsurferValueLabel(HBAConstants.getString("ARCHIVE_SIZE_RANGE"));
        archiveSizeRangeLabel.setWordWrap(false);

        HorizontalPanel archiveSizeHPanel = new HorizontalPanel();
        SANsurferValueLabel archiveSizeLabel = new SANsurferValueLabel(HBAConstants.getString("Log_Size_"));
        archiveSizeLabel.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
        m_ArchiveSizeTextBox.setText("" + m_EventLogConfig.getAutoArchinveLogSize());
        m_ArchiveSizeTextBox.setTitle(HBAConstants.getString("ARCHIVE_SIZE_TOOLTIP"));
        m_ArchiveSizeTextBox.addValueChangeHandler(new ValueChangeHandler<String>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<String> event)
            {
                // Same clamp-and-echo pattern as the log size, using the auto-archive limits; a
                // blank or non-numeric entry throws NumberFormatException and leaves the config
                // unchanged.
                int size = Integer.parseInt(m_ArchiveSizeTextBox.getText());
                if (size < EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MIN)
                {
                    size =  EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MIN;
                }
                else if (size > EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MAX)
                {
                    size = EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MAX;
                }
                m_EventLogConfig.setAutoArchinveLogSize(size);
                m_ArchiveSizeTextBox.setText("" + size);
            }
        });
        archiveSizeHPanel.add(GuiUtils.getFillerLabel("4px", null));
        archiveSizeHPanel.add(archiveSizeLabel);
        archiveSizeHPanel.add(GuiUtils.getFillerLabel("10px", null));
        archiveSizeHPanel.add(m_ArchiveSizeTextBox);

        // The checkbox starts from the stored auto-archive flag; the click handler copies each
        // toggle into the config immediately, not on OK.
        m_AutoArchiveCheckBox.setValue(m_EventLogConfig.isAutoArchive());
        m_AutoArchiveCheckBox.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                // Guards the case where setEventLogConfig has replaced the config with null.
                if (m_EventLogConfig != null)
                {
                    m_EventLogConfig.setAutoArchive(m_AutoArchiveCheckBox.getValue());
                }
            }
        });

        eventLogVPanel.add(eventLogSizeRangeLabel);
        eventLogVPanel.add(logSizeHPanel);
        eventLogVPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        eventLogVPanel.add(archiveSizeRangeLabel);
        eventLogVPanel.add(archiveSizeHPanel);
        eventLogVPanel.add(m_AutoArchiveCheckBox);

        eventLogSANsurferCaptionPanel.add(eventLogVPanel);

        eventLogSANsurferCaptionPanel.setHeight("100%");
        VerticalPanel alarmPollingVPanel = new VerticalPanel();
        alarmPollingVPanel.setSize("96%", "100px");
        alarmPollingVPanel.setSpacing(4);

        SANsurferCaptionPanel alarmPollingIntervalCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("ALARM_POLLING_INTERVAL"));
        SANsurferValueLabel alarmPollingIntervalRangeLabel =
            new SANsurferValueLabel(HBAConstants.getString("ALARM_POLLING_INTERVAL_RANGE"));
        alarmPollingIntervalRangeLabel.setWordWrap(false);

        HorizontalPanel cleintAlarmPollingIntervalHPanel = new HorizontalPanel();
        SANsurferValueLabel clientAlarmPollingIntervalLabel = new SANsurferValueLabel(HBAConstants.getString("ALARM_POLLING_INTERVAL_CLIENT_"));
        clientAlarmPollingIntervalLabel.setHorizontalAlignment(HasAlignment.ALIGN_CENTER);
        m_ClientAlarmPollingIntervalTextBox.setText("" + m_ClientAlarmPollingInterval);
        m_ClientAlarmPollingIntervalTextBox.addValueChangeHandler(new ValueChangeHandler<String>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<String> event)
            {
                // Writes the shared static interval directly, so the clamped value is what OK
                // later passes to MainEntryPoint; non-numeric text throws from parseInt and keeps
                // the previous interval.
                m_ClientAlarmPollingInterval =  Integer.parseInt(m_ClientAlarmPollingIntervalTextBox.getText());
                if (m_ClientAlarmPollingInterval < MainEntryPoint.ALARM_POLLING_INTERVAL_MIN)
                {
                    m_ClientAlarmPollingInterval = MainEntryPoint.ALARM_POLLING_INTERVAL_MIN;
                }
                else if (m_ClientAlarmPollingInterval > MainEntryPoint.ALARM_POLLING_INTERVAL_MAX)
                {
                    m_ClientAlarmPollingInterval = MainEntryPoint.ALARM_POLLING_INTERVAL_MAX;
                }
                m_ClientAlarmPollingIntervalTextBox.setText("" + (m_ClientAlarmPollingInterval));
            }
        });

        HorizontalPanel serverAlarmPollingIntervalHPanel = new HorizontalPanel();
        SANsurferValueLabel         serverAlarmPollingIntervalLabel = new SANsurferValueLabel(HBAConstants.getString("ALARM_POLLING_INTERVAL_SERVER_"));
        serverAlarmPollingIntervalLabel.setHorizontalAlignment(HasAlignment.ALIGN_CENTER);
        m_ServerAlarmPollingIntervalTextBox.setText("" + m_ServerAlarmPollingInterval);
        m_ServerAlarmPollingIntervalTextBox.addValueChangeHandler(new ValueChangeHandler<String>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<String> event)
            {
                // Mirror of the client handler for the server interval, with the same
                // MainEntryPoint minimum and maximum.
                m_ServerAlarmPollingInterval =  Integer.parseInt(m_ServerAlarmPollingIntervalTextBox.getText());
                if (m_ServerAlarmPollingInterval < MainEntryPoint.ALARM_POLLING_INTERVAL_MIN)
                {
                    m_ServerAlarmPollingInterval = MainEntryPoint.ALARM_POLLING_INTERVAL_MIN;
                }
                else if (m_ServerAlarmPollingInterval > MainEntryPoint.ALARM_POLLING_INTERVAL_MAX)
                {
                    m_ServerAlarmPollingInterval = MainEntryPoint.ALARM_POLLING_INTERVAL_MAX;
                }
                m_ServerAlarmPollingIntervalTextBox.setText("" + (m_ServerAlarmPollingInterval));
            }
        });

        cleintAlarmPollingIntervalHPanel.add(GuiUtils.getFillerLabel("4px", null));
        cleintAlarmPollingIntervalHPanel.add(clientAlarmPollingIntervalLabel);
        cleintAlarmPollingIntervalHPanel.add(GuiUtils.getFillerLabel("10px", null));
        cleintAlarmPollingIntervalHPanel.add(m_ClientAlarmPollingIntervalTextBox);

        serverAlarmPollingIntervalHPanel.add(GuiUtils.getFillerLabel("4px", null));
        serverAlarmPollingIntervalHPanel.add(serverAlarmPollingIntervalLabel);
        serverAlarmPollingIntervalHPanel.add(GuiUtils.getFillerLabel("10px", null));
        serverAlarmPollingIntervalHPanel.add(m_ServerAlarmPollingIntervalTextBox);

        alarmPollingVPanel.add(alarmPollingIntervalRangeLabel);
        alarmPollingVPanel.add(cleintAlarmPollingIntervalHPanel);
        alarmPollingVPanel.add(serverAlarmPollingIntervalHPanel);

        alarmPollingIntervalCaptionPanel.add(alarmPollingVPanel);

        // 2nd .. make a caption panel
        SANsurferCaptionPanel warningCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("WARNING_BOX_TITLE"));

        // create a vertical panel - all the checkbox, labels
        VerticalPanel warningPanel = new VerticalPanel();

        warningPanel.setSpacing(4);

        //Check Box
        m_WarningDisplayCheckBox = new SansurferCheckBox(HBAConstants.getString("WARNING_OPTIONS_TEXT"));
        m_WarningDisplayCheckBox.setWordWrap(false);
        // Reflects the warn-display property read during construction; a change takes effect only
        // through enableDisplayWarnings on OK.
        m_WarningDisplayCheckBox.setValue(m_bWarningDisplayEnable);

        // add filler label
        if (browserName.contains("ie"))
        {
            // Filler height depends on the browser: 2px when the agent text contains "ie", 3px for
            // "chrome", else 6px. The "ie" test runs first, so an agent string containing both
            // picks 2px.
            warningPanel.add(GuiUtils.getFillerLabel(null, "2px"));
        }
        else if (browserName.contains("chrome"))
        {
            warningPanel.add(GuiUtils.getFillerLabel(null, "3px"));
        }
        else
        {
            warningPanel.add(GuiUtils.getFillerLabel(null, "6px"));
        }

        // add check box to the vertical panel
        warningPanel.setCellHorizontalAlignment(m_WarningDisplayCheckBox, HasAlignment.ALIGN_LEFT);
        warningPanel.setCellVerticalAlignment(m_WarningDisplayCheckBox, HasAlignment.ALIGN_MIDDLE);
        warningPanel.add(m_WarningDisplayCheckBox);

        // add the warning panel to the caption panel.
        warningCaptionPanel.add(warningPanel);

        /**
         * 3rd .. make a caption panel
         */
        SANsurferCaptionPanel configChangeCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("CONFIG_CHANGE_BOX_TITLE"));

        // create a vertical panel - all the radio buttons
        VerticalPanel radioBtnPanel = new VerticalPanel();

        // set the spacing between row to 4px
        radioBtnPanel.setSpacing(4);

        //Radio Buttons
        m_AutoRadioBtn = new SansurferRadioButton("ConfigChangeOptions", HBAConstants.getString("AUTO_OPTIONS_TEXT"));
        m_AutoRadioBtn.setWordWrap(false);
        m_AutoRadioBtn.setStyleName("normalTextLabel");
        // All three buttons share the group name ConfigChangeOptions, so selecting one clears the
        // others; each starts unselected until the stored setting picks one below.
        m_AutoRadioBtn.setValue(false);
        radioBtnPanel.add(m_AutoRadioBtn);

        m_ConfirmRadioBtn = new SansurferRadioButton("ConfigChangeOptions", HBAConstants.getString("CONFIRM_OPTIONS_TEXT"));
        m_ConfirmRadioBtn.setWordWrap(false);
        m_ConfirmRadioBtn.setStyleName("normalTextLabel");
        m_ConfirmRadioBtn.setValue(false);
        radioBtnPanel.add(m_ConfirmRadioBtn);

        m_IgnoreRadioBtn = new SansurferRadioButton("ConfigChangeOptions", HBAConstants.getString("IGNORE_OPTIONS_TEXT"));
        m_IgnoreRadioBtn.setWordWrap(false);
        m_IgnoreRadioBtn.setStyleName("normalTextLabel");
        // After this reset the stored setting selects exactly one button. For example, a stored
        // value equal to the config_alarm_ignore string selects Ignore, and any unrecognised
        // string falls through to Confirm, the same default the server read is given.
        m_IgnoreRadioBtn.setValue(false);
        if (m_strConfigChangeSetting.equals(HBAConstants.getString("config_alarm_auto")))
            m_AutoRadioBtn.setValue(true);
        else if (m_strConfigChangeSetting.equals(HBAConstants.getString("config_alarm_confirm")))
            m_ConfirmRadioBtn.setValue(true);
        else if (m_strConfigChangeSetting.equals(HBAConstants.getString("config_alarm_ignore")))
            m_IgnoreRadioBtn.setValue(true);
        else
            m_ConfirmRadioBtn.setValue(true);

        radioBtnPanel.add(m_IgnoreRadioBtn);

        radioBtnPanel.setHorizontalAlignment(HasAlignment.ALIGN_RIGHT);

        // finally add the radio button panel to the caption panel and then to the dialog box
        configChangeCaptionPanel.add(radioBtnPanel);

        configChangeCaptionPanel.setHeight("130px");

        HorizontalPanel bottomHPanel = new HorizontalPanel();
        bottomHPanel.add(configChangeCaptionPanel);
        if (!browserName.contains("safari"))
        {
            bottomHPanel.setCellHorizontalAlignment(configChangeCaptionPanel, HasAlignment.ALIGN_LEFT);
        }

        // 4th
        HorizontalPanel buttonPanel = new HorizontalPanel();
        buttonPanel.setSize("50%", "10%");
        // Spacing set here is replaced by the later setSpacing(20).
        buttonPanel.setSpacing(8);
        m_OKBtn = new SANsurferButton("OK");
        m_OKBtn.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                // Logs a warning-level trace before applying. The dialog is hidden only after
                // handleAppOptionsOKBtnClick returns, so an exception thrown inside it leaves the
                // dialog open.
                MainEntryPoint.getService().warn("calling handleAppOptions", CallBackUtil.callBackTrace);
                handleAppOptionsOKBtnClick();
                hide();
            }
        });
        buttonPanel.add(m_OKBtn);
        buttonPanel.setCellHorizontalAlignment(m_OKBtn, HasAlignment.ALIGN_LEFT);
        buttonPanel.setCellVerticalAlignment(m_OKBtn, HasAlignment.ALIGN_MIDDLE);

        m_CancelBtn = new SANsurferButton(HBAConstants.getString("Cancel"));
        m_CancelBtn.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                // Nothing is saved on Cancel, but edits the field handlers already wrote to
                // m_EventLogConfig and the static intervals are not undone here.
                hide();
                m_Cancel = true;
            }
        });
        buttonPanel.add(m_CancelBtn);
        buttonPanel.setCellHorizontalAlignment(m_CancelBtn, HasAlignment.ALIGN_LEFT);
        buttonPanel.setCellVerticalAlignment(m_CancelBtn, HasAlignment.ALIGN_MIDDLE);

        buttonPanel.setSpacing(20);

        // Panels are stacked top to bottom: event log, polling intervals, warnings, configuration
        // change, then buttons.
        mainPanel.add(eventLogSANsurferCaptionPanel);
        mainPanel.add(alarmPollingIntervalCaptionPanel);
        mainPanel.add(warningCaptionPanel);
        mainPanel.add(configChangeCaptionPanel);
        mainPanel.add(buttonPanel);

        // center the buttonPanel horizontally
        bottomHPanel.setSize("100%", "20%");
        mainPanel.setCellHorizontalAlignment(buttonPanel, HasAlignment.ALIGN_CENTER);
        mainPanel.setCellVerticalAlignment(buttonPanel, HasAlignment.ALIGN_MIDDLE);

        // center() positions and shows the dialog, so building the widgets also displays it;
        // automation ids are attached last, once every widget exists.
        setWidget(mainPanel);
        center();
        attachAutomationId();
    }    // end dialogInit()

    /**
     * Applies the dialog's state. The radio choice and warning flag go to server properties when
     * their persist flags allow, the log config goes to Event_HBALogManager, and the intervals go
     * to MainEntryPoint. Auto wins over Ignore, and with neither selected Confirm is used.
     */
    void handleAppOptionsOKBtnClick()
    {
        if (m_AutoRadioBtn.getValue())
        {
            setConfigurationChangeOperation(CONFIG_ALARM_AUTO);
        }
        else if (m_IgnoreRadioBtn.getValue())
        {
            setConfigurationChangeOperation(CONFIG_ALARM_IGNORE);
        }
        else
        {
            setConfigurationChangeOperation(CONFIG_ALARM_CONFIRM);
        }

        if (m_bIsWarningPersist)
        {
            enableDisplayWarnings(m_WarningDisplayCheckBox.getValue());
        }

        // set configuration for event log
        Event_HBALogManager.instance().setEventLogConfig(m_EventLogConfig);

        // save polling intervals
        MainEntryPoint.instance().setClientAlarmPollingInterval(m_ClientAlarmPollingInterval);
        MainEntryPoint.instance().setServerAlarmPollingInterval(m_ServerAlarmPollingInterval);

        // Traces the values just applied, so the stored settings can be checked in the server log.
        MainEntryPoint.getService().traceAt(400,
                "AppOptionsDialog/handleAppOptionsOKBtnClick/set m_LogSize: " + m_EventLogConfig.getEventLogSize()
                        + ", isAutoArchive: " + m_EventLogConfig.isAutoArchive() + ", m_ClientAlarmPollingInterval: " + m_ClientAlarmPollingInterval + ", m_ServerAlarmPollingInterval: " + m_ServerAlarmPollingInterval,
                CallBackUtil.callBackTrace);
    }    // end handleAppOptionsOKBtnClick()

    /**
     * Maps an operation code to its property string, sends it to the server and mirrors it into
     * MainEntryPoint; unknown codes map to the confirm string. When m_bIsConfigPersist is false
     * the call does nothing at all, including the local MainEntryPoint update.
     */
    public void setConfigurationChangeOperation(int op)
    {
        if( m_bIsConfigPersist )
        {
            String value;
            switch (op)
            {
            case CONFIG_ALARM_AUTO:
                value = HBAConstants.getString("config_alarm_auto");
                break;
            case CONFIG_ALARM_CONFIRM:
                value = HBAConstants.getString("config_alarm_confirm");
                break;
            case CONFIG_ALARM_IGNORE:
                value = HBAConstants.getString("config_alarm_ignore");
                break;
            default:
                value = HBAConstants.getString("config_alarm_confirm");
                break;
            }

            // The server write is sent through the shared trace callback, and the local copy is
            // set straight after it without waiting for the reply.
            MainEntryPoint.getService().setProperty(HBAConstants.getString("node_option_config_change"), value, CallBackUtil.callBackTrace);
            MainEntryPoint.instance().setConfigChangeProp(value);
        }
    }

    /**
     * True once Cancel has been clicked; OK alone leaves it false.
     */
    public boolean isCancel()
    {
        return m_Cancel;
    }

    /**
     * Stores the flag as the true or false property string under warn_display_key, but only when
     * warning persistence is enabled; otherwise the choice is dropped.
     */
    public void enableDisplayWarnings(boolean enable)
    {
        if( m_bIsWarningPersist )
        {
            String enableStringValue;

            if (enable)
            {
                enableStringValue = HBAConstants.getString("true");
            }
            else
            {
                enableStringValue = HBAConstants.getString("false");
            }

            MainEntryPoint.getService().setProperty(HBAConstants.getString("warn_display_key"), enableStringValue, CallBackUtil.callBackTrace);
        }
    }    // end enableDisplayWarnings()

    /**
     * Drops the widget references before delegating to the superclass finalizer.
     */
    @Override
    protected void finalize() throws Throwable
    {
        m_AutoRadioBtn       = null;
        m_ConfirmRadioBtn    = null;
        m_IgnoreRadioBtn     = null;
        m_WarningDisplayCheckBox = null;
        m_OKBtn    = null;
        m_CancelBtn   = null;
        super.finalize();
    }    // end finalize()
    
    /**
     * Third link in the property chain: sets the warning-persist gate, then requests the
     * warn-display value on both success and failure, so the dialog still gets built either way.
     */
    final AsyncCallback callBackGetWarningPersistProperty = new AsyncCallback()
    {
        @Override
        public void onSuccess(Object result)
        {
            String s = (String) result;

            // Any result other than the looked-up true string, compared ignoring case, clears the
            // flag.
            if (s.equalsIgnoreCase(HBAConstants.getString(HBAConstants.getString("true"))))
            {
                m_bIsWarningPersist = true;
            }
            else
            {
                m_bIsWarningPersist = false;
            }

            MainEntryPoint.getService().getProperty(HBAConstants.getString("warn_display_key"), HBAConstants.getString("false"),
                    callBackGetWarningDisplayProperty);
        }

        @Override
        public void onFailure(Throwable caught)
        {
            // On failure the flag keeps its previous value, false unless it was set earlier, and
            // the chain continues.
            caught.printStackTrace();
            
            MainEntryPoint.getService().getProperty(HBAConstants.getString("warn_display_key"), HBAConstants.getString("false"),
                    callBackGetWarningDisplayProperty);
        }
    };
    
    /**
     * First link, started by the constructor: sets the config-change gate and asks for the current
     * setting, with config_alarm_confirm as the default.
     */
    final AsyncCallback callBackGetConfigChangePersistProperty = new AsyncCallback()
    {
        @Override
        public void onSuccess(Object result)
        {
            String s = (String) result;

            if (s.equalsIgnoreCase(HBAConstants.getString(HBAConstants.getString("true"))))
            {
                m_bIsConfigPersist = true;
            }
            else
            {
                m_bIsConfigPersist = false;
            }

            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_config_change"), HBAConstants.getString("config_alarm_confirm"),
                    callBackGetConfigChangeProperty);

        }

        @Override
        public void onFailure(Throwable caught)
        {
            // A failure ends the chain here: no further reads are issued and dialogInit is never
            // called, so the dialog is not shown.
            caught.printStackTrace();
        }
    };
    
    /**
     * Second link: stores the current setting for the radio buttons, then asks whether warning
     * persistence is enabled.
     */
    final AsyncCallback callBackGetConfigChangeProperty = new AsyncCallback()
    {
        @Override
        public void onSuccess(Object result)
        {
            m_strConfigChangeSetting = (String) result;

            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_warning_persist_enable"), HBAConstants.getString("true"),
                    callBackGetWarningPersistProperty);
        }

        @Override
        public void onFailure(Throwable caught)
        {
            // As with the first link, a failure here stops the chain before the dialog is built,
            // leaving only a server-side warning.
            caught.printStackTrace();
            MainEntryPoint.getService().warn("AppOptionsDialog/callBackGetConfigChangeProperty/onFailure.", CallBackUtil.callBackTrace);
        }
    };
    
    /**
     * Last link: sets the checkbox's starting state and builds the dialog.
     */
    final AsyncCallback callBackGetWarningDisplayProperty = new AsyncCallback()
    {
        @Override
        public void onSuccess(Object result)
        {
            String s = (String) result;

            if (s.equalsIgnoreCase(HBAConstants.getString(HBAConstants.getString("true"))))
            {
                m_bWarningDisplayEnable = true;
            }
            else
            {
                m_bWarningDisplayEnable = false;
            }
            dialogInit();
        }

        @Override
        public void onFailure(Throwable caught)
        {
            // A failed read still builds the dialog, with the checkbox left at its previous value,
            // false unless it was set earlier.
            caught.printStackTrace();
            dialogInit();
            MainEntryPoint.getService().warn("AppOptionsDialog/callBackGetWarningDisplayProperty/onFailure ends.", CallBackUtil.callBackTrace);
        }
    };
    
    /**
     * Attaches automation test ids to the dialog's widgets when automation is enabled.
     */
    private void attachAutomationId()
    {
        // Runs only in automation mode; the five controls are registered under short keys and
        // passed to the test driver with a fixed prefix.
        if (testDriver.isAutomationEnabled())
        {
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            widgetMap.put("ConfirmRadioBtn", m_ConfirmRadioBtn);
            widgetMap.put("IgnoreRadioBtn", m_IgnoreRadioBtn);
            widgetMap.put("AutoRadioBtn", m_AutoRadioBtn);
            widgetMap.put("OKBtn", m_OKBtn);
            widgetMap.put("CancelBtn", m_CancelBtn);

            testDriver.attachIdForElements("sahi_options_", widgetMap);
        }
    }


    /**
     * Returns the config object the handlers edit, which is the one passed to Event_HBALogManager
     * on OK.
     */
    public Event_HBALogConfig getEventLogConfig()
    {
        return m_EventLogConfig;
    }

    /**
     * Replacing the config after dialogInit does not refresh the text boxes, but the handlers and
     * OK use the new object from then on.
     */
    public void setEventLogConfig(Event_HBALogConfig eventLogConfig)
    {
        m_EventLogConfig = eventLogConfig;
    }

}    // end AppOptionsDialog
