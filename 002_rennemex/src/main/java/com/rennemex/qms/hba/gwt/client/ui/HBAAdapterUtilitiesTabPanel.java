/*
 * Builds a client-side tab for updating the flash image, option ROM, NVRAM and driver of one
 * adapter, and shows firmware dump panels for it and for its sibling with the same serial number.
 * The constructor picks which protocol instance to work on and creates a FlashUpdateOwner, whose
 * NIC or FCoE priority decides which handler receives enable/disable requests, uploads and
 * property callbacks. It then asks the server for the dump platform property, and that reply runs
 * init() whether or not it succeeds, so the widgets are built asynchronously after construction.
 * Button actions open upload dialogs that delegate to the chosen handler and keep the panel
 * disabled until cancelled or re-enabled. A protocol disconnect removes the widgets and click
 * registrations and runs init() again; protocol-added events can fill in a second dump panel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.UpdateFlash;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * @<b>Summary</b> The HBAAdapterUtilitiesTabPanel is responsible for allowing the administrator to update the flash and drivers for the
 *                 selected adapter.
 * 
 **/

public class HBAAdapterUtilitiesTabPanel extends FlashUpdatePanel implements WaitListener, UpdateFlash, ConnectionListener,
        UpdateProtocolAdded, UpdateProtocolRemoved {

    /**
     * Property-reply callbacks start null and are filled by assingCallbackHandlers from the
     * handler that currently has priority; if the owner reports neither NIC nor FCoE priority they
     * keep their previous values, which may still be null.
     */
    AsyncCallback callBackGetPropertyRestoreMPIEnable = null;

    AsyncCallback callBackGetPropertyRestoreFWEnable = null;

    AsyncCallback callBackGetPropertyRestoreBootCodeEnable = null;

    AsyncCallback callBackGetPropertyFlashButtonInv = null;

    AsyncCallback callBackGetPropertyFlashButtonEnable = null;

    /**
     * Receives the GetOptionROMEx reply sent by restoreDefaultsButton_actionPerformed; in the NIC
     * branch it is read from a static field of EthernetFlashUpdateHandler rather than from the
     * handler instance.
     */
    AsyncCallback callbackGetOptionROMEx = null;

    /**
     * Requested at the end of update(FibreNVRAM) to decide whether the restore-defaults button may
     * stay shown.
     */
    AsyncCallback callBackGetPropertyRestoreDefaultsEnable = null;

    /**
     * Looked up once per tab; attachIds consults it only when automation is enabled.
     */
    AutomationTestDriver testDriver = AutomationTestDriver.get();

    /**
     * Dump panel kept for type 0 (any adapter that is not a Hilda CNA Fibre port); set only when
     * FirmwareDumpPanel.shouldDisplay() is true.
     */
    FirmwareDumpPanel m_MiniDumpPanel = null;

    /**
     * Dump panel kept for type 1; updateProtocol stops listening for protocol updates once this
     * and m_MiniDumpPanel are both set.
     */
    FirmwareDumpPanel m_FCoEDumpPanel = null;

    /**
     * Starts as an empty panel so that remove and clear in onProtocolDisconnect have an object to
     * work on; init replaces it with the adapter tab header.
     */
    VerticalPanel topPanel = new VerticalPanel();

    /**
     * Registrations for the click handlers that onProtocolDisconnect removes before init()
     * registers them again.
     */
    HandlerRegistration registerOptionROMUpdate;

    HandlerRegistration registerNVRAMUpdate;

    HandlerRegistration registerNVRAMExUpdate;

    HandlerRegistration registerTemplateCheck;

    HandlerRegistration registerRestoreDefaults;

    /**
     * Skips null because a registration is only assigned once init() has run.
     */
    private void removeRegistration(HandlerRegistration registration) {
        if (registration != null) {
            registration.removeHandler();
        }
    }

    /**
     * Chooses m_Adapter among instances sharing the passed adapter's serial number. For a non-P3P
     * Ethernet adapter, the lowest-numbered Fibre sibling is preferred; if there is none, or its
     * host reports no FC, the Ethernet adapter itself is used. For a P3P Fibre adapter, the NIC
     * sibling is tried first, then the lowest-numbered Fibre port. Any other adapter is handled as
     * iSCSI. The passed adapter is the last fallback, so m_Adapter is never null afterwards.
     */
    public HBAAdapterUtilitiesTabPanel(Object adapter) {
        // Registers for connection events so hostDisconnected can release this tab's
        // flash-in-progress mark.
        isLiveHost = true;
        m_Connection.addConnectionListener(this);
        // The host always comes from the passed adapter, even when a sibling instance is selected
        // below.
        m_Host = ((Adapter) adapter).getHost();
        if (adapter instanceof EthernetAdapter) {

            // P3P Ethernet adapters skip the FC lookup and keep whatever m_Adapter already holds,
            // unless it is null or its host has no FC.
            if (!MainEntryPoint.isP3PAdapter((Adapter) adapter)) {
                m_Adapter = findFCWithAdapterSerial((Adapter) adapter);
            }
            if ((m_Adapter == null) || (m_Adapter.getHost().hasFC() == false)) {
                m_Adapter = (EthernetAdapter) adapter;
            }
        }
        else if (adapter instanceof FibreAdapter) {
            // A P3P Fibre adapter prefers its NIC sibling, which is found through MainEntryPoint
            // rather than the local search.
            if (MainEntryPoint.isP3PAdapter((Adapter) adapter)) {
                m_Adapter = MainEntryPoint.findNICWithAdapterSerial((Adapter) adapter);
            }
            // Without a usable NIC sibling, the lowest-numbered Fibre port with the same serial is
            // used; this may be a different port than the one passed.
            if ((m_Adapter == null) || (m_Adapter.getHost().hasNIC() == false)) {
                m_Adapter = findFCWithAdapterSerial((FibreAdapter) adapter);
            }

        }
        else // iSCSI adapter
        {
            // iSCSI: the NIC sibling is tried first; it is replaced by the Fibre sibling when it
            // is missing, when its host has no NIC, or when the passed adapter is a Hilda adapter.
            m_Adapter = MainEntryPoint.findNICWithAdapterSerial((iSCSIAdapter) adapter);
            if ((m_Adapter == null) || (m_Adapter.getHost().hasNIC() == false)
                    || (MainEntryPoint.isHildaAdapter((Adapter) adapter))) {
                m_Adapter = findFCWithAdapterSerial((iSCSIAdapter) adapter);
            }
            // The result is rejected, and the iSCSI adapter itself kept, when nothing was found or
            // the host lacks the chosen protocol. Example: the FC sibling is found but hasFC() is
            // false, so the iSCSI adapter is kept.
            if ((m_Adapter == null)
                    || (m_Adapter.isEthernetAdapter() && !(m_Adapter.getHost().hasNIC()))
                    || (m_Adapter.isFibreAdapter() && !(m_Adapter.getHost().hasFC()))) {
                m_Adapter = (iSCSIAdapter) adapter;
            }

        }
        if (m_Adapter == null) {
            m_Adapter = (Adapter) adapter;
        }

        // Subscribes to protocol-added and protocol-disconnect events, handled by updateProtocol
        // and onProtocolDisconnect.
        m_Host.registerAdapterProtoUpdate(this);
        m_Host.registerProtoDisconnectListeners(this);
        // flashUpdateOwner must exist before assingCallbackHandlers dereferences it, and the
        // callbacks must be assigned before init() issues property requests with them.
        determineFlashOwner();

        assingCallbackHandlers();

        // If issuing the request throws, the stack trace is printed and init() never runs, so the
        // tab stays empty.
        try {
            getPropertiesValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply to this request is what triggers init(); the key's default value is the string
     * stored under "false".
     */
    private void getPropertiesValues() {

        MainEntryPoint
                .getService()
                .getProperty(HBAConstants.getString("node_config_firmware_dump_supported_platforms"), HBAConstants.getString("false"),
                        callBackGetProperty_firmware_dump_supported_platforms);
    }

    /**
     * On success, a non-null result becomes the platform list given to every FirmwareDumpPanel; a
     * null result keeps the prior value. On failure the error is printed and init() still runs
     * with the unchanged list, so the tab is always built once the call completes.
     */
    final AsyncCallback callBackGetProperty_firmware_dump_supported_platforms = new AsyncCallback() {
        @Override
        public void onSuccess(Object result) {

            if (result != null) {
                m_SupportedFirmwareDumpPlatforms = (String) result;
            }
            init();
        }

        @Override
        public void onFailure(Throwable caught) {
            caught.printStackTrace();
            init();
        }
    };

    /**
     * Logs the selected adapter's hardware type, protocol flags and instance number, then creates
     * an owner that receives the three protocol flags and this tab as its update listener. When
     * m_Adapter is null, the previous owner is kept.
     */
    private void determineFlashOwner() {
        if (m_Adapter != null) {
            MainEntryPoint.getService().warn(
                    "[Flash Priority] " + m_Adapter.getHardwareType() + " NIC=" + m_Adapter.isEthernetAdapter() + " FC="
                            + m_Adapter.isFibreAdapter() + " iSCSI=" + m_Adapter.isiSCSIAdapter() + " instance= "
                            + m_Adapter.getAdapterNumber(), CallBackUtil.callBackTrace);

            flashUpdateOwner = new FlashUpdateOwner(m_Adapter, m_Host, m_Adapter.isEthernetAdapter(),
                    m_Adapter.isFibreAdapter(), m_Adapter.isiSCSIAdapter(), this);
        }
    }

    /**
     * Copies the seven reply callbacks from the handler that currently has priority, so property
     * requests made afterwards reach that handler. It is called again after forceFCAgent in the
     * NVRAM actions, so that those actions switch the callbacks to the FC handler.
     */
    private void assingCallbackHandlers() {

        if (flashUpdateOwner.isCurrentPriorityNIC()) {
            EthernetFlashUpdateHandler handler = flashUpdateOwner.getEthernetHandler();
            callBackGetPropertyRestoreMPIEnable = handler.callBackGetPropertyRestoreMPIEnable;
            callBackGetPropertyRestoreFWEnable = handler.callBackGetPropertyRestoreFWEnable;
            callBackGetPropertyRestoreBootCodeEnable = handler.callBackGetPropertyRestoreBootCodeEnable;
            callBackGetPropertyFlashButtonInv = handler.callBackGetPropertyFlashButtonInv;
            callBackGetPropertyFlashButtonEnable = handler.callBackGetPropertyFlashButtonEnable;
            callbackGetOptionROMEx = EthernetFlashUpdateHandler.callbackGetOptionROMEx;
            callBackGetPropertyRestoreDefaultsEnable = handler.callBackGetPropertyRestoreDefaultsEnable;
        }
        else if (flashUpdateOwner.isCurrentPriorityFCoE()) {
            FCFlashUpdateHandler handler = flashUpdateOwner.getFCHandler();
            callBackGetPropertyRestoreMPIEnable = handler.callBackGetPropertyRestoreMPIEnable;
            callBackGetPropertyRestoreFWEnable = handler.callBackGetPropertyRestoreFWEnable;
            callBackGetPropertyRestoreBootCodeEnable = handler.callBackGetPropertyRestoreBootCodeEnable;
            callBackGetPropertyFlashButtonInv = handler.callBackGetPropertyFlashButtonInv;
            callBackGetPropertyFlashButtonEnable = handler.callBackGetPropertyFlashButtonEnable;
            callbackGetOptionROMEx = handler.callbackGetOptionROMEx;
            callBackGetPropertyRestoreDefaultsEnable = handler.callBackGetPropertyRestoreDefaultsEnable;
        }

    }

    /**
     * Public route to enablePanel for code that holds this tab only as a FlashUpdatePanel-style
     * client.
     */
    public void restorePanel(boolean enable) {
        enablePanel(enable);
    }

    /**
     * Enable and disable requests go to the handler with current priority; with neither priority
     * the call does nothing.
     */
    private void enablePanel(boolean enable) {

        if (flashUpdateOwner.isCurrentPriorityNIC()) {
            flashUpdateOwner.getEthernetHandler().enablePanel(enable);
        }
        else if (flashUpdateOwner.isCurrentPriorityFCoE()) {
            flashUpdateOwner.getFCHandler().enablePanel(enable);
        }
    }

    /**
     * Each FC-only action first forces the owner onto the FC agent, so getFCHandler() serves the
     * request even when NIC had priority.
     */
    private void startTemplateSaveRawNVRAMReply() {
        flashUpdateOwner.forceFCAgent(this);
        flashUpdateOwner.getFCHandler().startTemplateSaveRawNVRAMReply();
    }

    private void handleNVRAMUpdate(SingleUploader defaultUploader) {
        flashUpdateOwner.forceFCAgent(this);
        flashUpdateOwner.getFCHandler().handleNVRAMUpdate(defaultUploader);
    }

    private void startTemplateSaveRawNVRAMExReply() {
        flashUpdateOwner.forceFCAgent(this);
        flashUpdateOwner.getFCHandler().startTemplateSaveRawNVRAMExReply();
    }

    /**
     * Unlike the NVRAM paths, option ROM updates do not force the FC agent; they follow the
     * current priority and do nothing if neither applies.
     */
    private void handleOptionROMUpdate(SingleUploader defaultUploader) {

        if (flashUpdateOwner.isCurrentPriorityNIC()) {
            flashUpdateOwner.getEthernetHandler().handleOptionROMUpdate(defaultUploader);
        }
        else if (flashUpdateOwner.isCurrentPriorityFCoE()) {
            flashUpdateOwner.getFCHandler().handleOptionROMUpdate(defaultUploader);
        }
    }

    /**
     * Recomputes which update buttons are enabled or visible for this adapter and host. The
     * argument is not consulted; the state comes from the subsystem-ID table, the host OS, the
     * driver version and server properties. Later blocks run after earlier ones and can undo them,
     * so only a button's final state here counts until a property callback changes it.
     */
    public void update(FibreNVRAM nvram) {

        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
                m_Adapter.getSubSystemVendorID());
        // A known and enabled subsystem entry turns all update buttons on and shows restore
        // defaults; the blocks below may then switch individual buttons off again.
        if ((adapterSubSystemID != null) && (adapterSubSystemID.isEnabled())) {
            updateNVRAMjButton.setEnabled(true);
            updateNVRAMjButtonEx.setEnabled(true);
            updateFlashjButton.setEnabled(true);
            updateOptionROMjButton.setEnabled(true);
            updateBootOptionROMjButton.setEnabled(true);
            updateFWOptionROMjButton.setEnabled(true);
            updateMPIOptionROMjButton.setEnabled(true);
            restoreDefaultsJButton.setVisible(true);
            // The driver button is offered on Windows and Linux hosts, and on Solaris hosts only
            // when isQLCDriverVersion is false and the agent passes the driver-update version
            // check.
            if (m_Host.isWindowsHost()
                    || (m_Host.isSolarisHost() && SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter) == false && SupportedAgentVersions
                            .checkDriverUpdateAgentVersion(m_Host)) || m_Host.isLinuxHost()) {
                updateDriverjButton.setVisible(true);
                updateDriverjButton.setEnabled(true);
                // On Solaris with an ISP string containing the 21xx or 22xx text, the driver
                // button stays visible but disabled.
                if ((m_Host.isSolarisHost() && adapterSubSystemID.getISP().indexOf(
                        HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1)
                        || (m_Host.isSolarisHost() && adapterSubSystemID.getISP().indexOf(
                                HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1)) {
                    updateDriverjButton.setEnabled(false);
                }
                // On Windows, an OS version containing the "4_0" text hides the driver button
                // entirely.
                if ((m_Host.isWindowsHost()) && (m_Host.getOSVersion().indexOf(HBAConstants.getString("4_0")) != -1)) {
                    updateDriverjButton.setEnabled(false);
                    updateDriverjButton.setVisible(false);
                }
                // Do not allow driver updates on VMware platforms
                if ((m_Host.isLinuxHost())
                        && (m_Adapter.getDeviceDriverVersion().indexOf(HBAConstants.getString("vmware_driver_substring")) != -1)) {
                    updateDriverjButton.setEnabled(false);
                }
            } else {
                updateDriverjButton.setEnabled(false);
                updateDriverjButton.setVisible(false);
            }
        }
        else {
            // For an unknown or disabled subsystem entry, the adapter-type-check property is
            // requested; its reply comes after the buttons below are already disabled or hidden.
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_adapter_type_check"),
                    HBAConstants.getString("true"), callBackGetPropertyAdapterTypeCheck);
            updateFlashjButton.setEnabled(false);
            updateDriverjButton.setEnabled(false);
            updateDriverjButton.setVisible(false);
            updateOptionROMjButton.setVisible(false);
            updateBootOptionROMjButton.setVisible(false);
            updateFWOptionROMjButton.setVisible(false);
            updateMPIOptionROMjButton.setVisible(false);
            restoreDefaultsJButton.setVisible(false);
        }

        // disable flash on Novell and on Linux drivers without the flash fix
        if (m_Host.isNovellHost()
                || ((m_Host.isLinuxHost()) && !SupportedVersions.isFlashFixedLinuxVersion(m_Adapter.getDeviceDriverVersion()))) {
            updateFlashjButton.setEnabled(false);
            updateOptionROMjButton.setEnabled(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);

        }

        // This match is on the OS type text rather than isNovellHost(), and it additionally hides
        // restore defaults.
        if (m_Host.getOSType().indexOf(HBAConstants.getString("Novell_Name")) != -1) {
            updateOptionROMjButton.setEnabled(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
            restoreDefaultsJButton.setVisible(false);
        }

        // The reply arrives later, so the flash-enable callback acts after every synchronous
        // change made in this method.
        MainEntryPoint.getService().getProperty(HBAConstants.getString("node_utilities_flash_button_enable"),
                HBAConstants.getString("true"), callBackGetPropertyFlashButtonEnable);
        // Check for features that require instance=0 or first disabled port
        int iDisable = SupportedVersions.hasSingleBIOSChip(m_Adapter);
        if ((iDisable == 1) && (m_Adapter.getAdapterNumber() != 0)) {
            updateFlashjButton.setVisible(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
        }
        else if ((iDisable == 2) && (m_Adapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(m_Adapter))) {
            updateFlashjButton.setVisible(false);
            updateOptionROMjButton.setVisible(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
        }
        else if ((iDisable == 4) && (!SupportedVersions.isFirstEnabledPort(m_Adapter))) {
            updateFlashjButton.setVisible(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
        }
        else if ((iDisable == 6) && (!SupportedVersions.isEvenDisabledInstanceWWPN(m_Adapter))) {
            updateFlashjButton.setVisible(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
        }

        // Hide the UI button if the configuration parameter setting indicates to disable the UI button.
        MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_settings_restore_defaults_enabled"),
                HBAConstants.getString("true"), callBackGetPropertyRestoreDefaultsEnable);
    }

    /**
     * Builds the tab; it is called from the property reply and again from onProtocolDisconnect.
     * Order matters: the flash-update client is registered first, and the subsystem ID is looked
     * up before the panels that depend on it. getProperties runs after the callbacks were
     * assigned, the enable and disable rules come after all buttons are placed, and attachIds runs
     * last when the buttons exist.
     */
    private void init() {
        m_Host.registerFlashUpdateClients(m_Adapter, this);
        topPanel = TabHeader.getAdapterTabHeader(m_Host, m_Adapter);
        this.add(topPanel);
        this.setCellHorizontalAlignment(topPanel, HasHorizontalAlignment.ALIGN_CENTER);
        this.setCellVerticalAlignment(topPanel, HasVerticalAlignment.ALIGN_TOP);
        // The header takes a tenth of the tab's height; infojPanel is later sized to 60%.
        this.setCellHeight(topPanel, "10%");
        titledBorder1 = new SANsurferCaptionPanel("Driver");
        titledBorder1.setHeight("120px");
        titledBorder2 = new SANsurferCaptionPanel("HBA Parameters");
        titledBorder2.setHeight("120px");
        titledBorder3 = new SANsurferCaptionPanel("Flash");
        titledBorder3.setHeight("120px");
        templateTitledBorder = new SANsurferCaptionPanel("Templates");
        templateTitledBorder.setHeight("70%");

        // setDriverUpdateButtonTitle picks the host-specific tooltip; hosts other than Windows,
        // Linux and Solaris get no new title.
        updateDriverjButton.setText(HBAConstants.getString("Update_Driver"));
        //Update_Driver_ttip will be initialized based on whether the host is Windows or linux
        setDriverUpdateButtonTitle();

        updateDriverjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            };
        });
        updateFlashjButton.setText(HBAConstants.getString("Update_Flash"));
        updateFlashjButton.setTitle(HBAConstants.getString("update_flash_ttip"));
        updateFlashjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            };
        });

        updateOptionROMjButton.setText(HBAConstants.getString("Update_OptionROM"));
        updateOptionROMjButton.setTitle(HBAConstants.getString("update_optionrom_ttip"));
        // Kept so onProtocolDisconnect can remove this handler before init() adds another one.
        registerOptionROMUpdate = updateOptionROMjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                updateOptionROMjButton_actionPerformed();
            };
        });
        updateBootOptionROMjButton.setText(HBAConstants.getString("Update_Boot_OptionROM"));
        updateBootOptionROMjButton.setTitle(HBAConstants.getString("update_boot_optionrom_ttip"));
        updateBootOptionROMjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            };
        });

        updateFWOptionROMjButton.setText(HBAConstants.getString("Update_FW_OptionROM"));
        updateFWOptionROMjButton.setTitle(HBAConstants.getString("update_fw_optionrom_ttip"));
        updateFWOptionROMjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            };
        });

        updateMPIOptionROMjButton.setText(HBAConstants.getString("Update_MPI_OptionROM"));
        updateMPIOptionROMjButton.setTitle(HBAConstants.getString("update_mpi_optionrom_ttip"));
        updateMPIOptionROMjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            };
        });

        updateNVRAMjButton.setText(HBAConstants.getString("Update_NVRAM"));
        updateNVRAMjButton.setTitle(HBAConstants.getString("update_NVRam_ttip"));
        registerNVRAMUpdate = updateNVRAMjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                updateNVRAMjButton_actionPerformed();
            };
        });

        updateNVRAMjButtonEx.setText(HBAConstants.getString("Update_NVRAM"));
        updateNVRAMjButtonEx.setTitle(HBAConstants.getString("update_NVRam_ttip"));
        registerNVRAMExUpdate = updateNVRAMjButtonEx.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                updateNVRAMjButtonEx_actionPerformed();
            };
        });

        // The lookup may return null for an unlisted adapter; every later use checks for that, and
        // null falls into the disabled branch further down.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
                m_Adapter.getSubSystemVendorID());

        // The combo is filled before the check box handler is registered, and
        // populateTemplateComboBox leaves the box unchecked and the combo disabled.
        populateTemplateComboBox(adapterSubSystemID);
        registerTemplateCheck = m_TemplatejCheckBox.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                m_TemplatejCheckBox_actionPerformed();;
            };
        });
        infojPanel.add(titledBorder3);
        // Adapters with 1MB flash support get the option ROM button. Other known adapters get the
        // flash button unless the host is macOS, where neither button is added; an unknown adapter
        // gets neither.
        if ((adapterSubSystemID != null) && (adapterSubSystemID.is1MBFlashSupported())) {
            m_FlashjPanel.add(updateOptionROMjButton);
        } else if ((!m_Host.isMacOSXHost()))
        {
            if ((adapterSubSystemID != null) && (!adapterSubSystemID.is1MBFlashSupported())) {
                m_FlashjPanel.add(updateFlashjButton);
            }
        }
        m_FlashjPanel.setSize("100%", "100%");
        titledBorder3.add(m_FlashjPanel);

        // Requests the MPI, FW and boot option ROM properties for 4G and 8G adapters only; the
        // replies go to the callbacks copied from the priority handler.
        getProperties(adapterSubSystemID);

        VerticalPanel templateTopjPanel = new VerticalPanel();
        // 4G and 8G adapters use the Ex NVRAM button, whose template path calls
        // startTemplateSaveRawNVRAMExReply; all others use the plain button.
        if ((adapterSubSystemID != null) && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA())) {
            templateTopjPanel.add(updateNVRAMjButtonEx);
            m_HBAParametersjPanel.setSize("100%", "100%");
        } else {
            templateTopjPanel.add(updateNVRAMjButton);
            m_HBAParametersjPanel.setSize("100%", "100%");
        }

        // Known adapters that are not 2100 or 2200 get the NVRAM button. FibreLite and FCoE
        // variants get no template controls; others get the check box and combo inside the
        // Templates caption. These are the same conditions populateTemplateComboBox uses, so the
        // combo is filled only when it is shown.
        if ((adapterSubSystemID != null) && (!m_Adapter.is2100() && !m_Adapter.is2200())) {
            if (adapterSubSystemID.isFibreLiteAdapter() || adapterSubSystemID.isFcOEHBA()
                    || adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA()) {
                m_HBAParametersjPanel.add(templateTopjPanel);
            } else {
                m_HBAParametersjPanel.add(templateTopjPanel);

                m_TemplatejPanel.add(m_TemplatejCheckBox);
                m_TemplatejPanel.add(m_TemplatejComboBox);

                templateTitledBorder.add(m_TemplatejPanel);
                templateTopjPanel.add(templateTitledBorder);
                m_TemplatejPanel.setSize("100%", "100%");
                templateTopjPanel.setSize("100%", "100%");
            }
        }
        // Restore defaults is placed only for 4G and 8G adapters, though its click handler is
        // registered in every case.
        if ((adapterSubSystemID != null) && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA())) {
            m_HBAParametersjPanel.add(restoreDefaultsJButton);
        }
        titledBorder2.add(m_HBAParametersjPanel);
        restoreDefaultsJButton.setText(HBAConstants.getString("restore_defaults"));
        registerRestoreDefaults = restoreDefaultsJButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                restoreDefaultsButton_actionPerformed();;
            };
        });
        this.add(infojPanel);
        infojPanel.setSize("100%", "60%");
        m_DriverjPanel.add(updateDriverjButton);
        m_DriverjPanel.add(jPanel1);
        m_DriverjPanel.setSize("100%", "100%");
        titledBorder1.add(m_DriverjPanel);

        // On SPARC Solaris, Linux PPC and macOS hosts the flash button is relabelled with the
        // FCode text.
        if (m_Host.isSolarisSparcHost() || m_Host.isLinuxPPCHost() || m_Host.isMacOSXHost()) {
            updateFlashjButton.setText(HBAConstants.getString("Update_FCode"));
        }

        // An Ethernet instance of a Schultz FCoE adapter cannot start an option ROM update from
        // this tab.
        if (m_Adapter.isEthernetAdapter() && adapterSubSystemID != null && adapterSubSystemID.isSchultzFcOEHBA()) {
            updateOptionROMjButton.setEnabled(false);
        }
        if (m_Host.getOSType().indexOf(HBAConstants.getString("Novell_Name")) != -1) {

            updateFlashjButton.setEnabled(false);
            updateOptionROMjButton.setEnabled(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
            // The invisibility property decides, through the handler's callback, whether the
            // disabled flash button is also hidden.
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_utilities_flash_button_invisible"),
                    HBAConstants.getString("false"), callBackGetPropertyFlashButtonInv);
        }

        // FCoE-priority tabs on Linux drivers without the flash fix get the same lock-out and
        // invisibility check as Novell hosts.
        if (flashUpdateOwner.isCurrentPriorityFCoE()) {
            if (m_Host.isLinuxHost() && !SupportedVersions.isFlashFixedLinuxVersion(m_Adapter.getDeviceDriverVersion())) {
                updateFlashjButton.setEnabled(false);
                updateOptionROMjButton.setEnabled(false);
                updateBootOptionROMjButton.setEnabled(false);
                updateFWOptionROMjButton.setEnabled(false);
                updateMPIOptionROMjButton.setEnabled(false);
                MainEntryPoint.getService().getProperty(HBAConstants.getString("node_utilities_flash_button_invisible"),
                        HBAConstants.getString("false"), callBackGetPropertyFlashButtonInv);
            }
        }

        // Skipped when neither priority applied and the callback was never assigned.
        if (callBackGetPropertyFlashButtonEnable != null) {
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_utilities_flash_button_enable"),
                    HBAConstants.getString("true"), callBackGetPropertyFlashButtonEnable);
        }

        // On IA64 hosts, adapters whose ISP text matches the 21xx, 22xx, 23xx or 2312 families
        // lose the flash button. For unknown or disabled entries every update button is disabled,
        // and restore defaults is disabled here rather than hidden as in update().
        if ((adapterSubSystemID != null) && (adapterSubSystemID.isEnabled())) {
            if (((m_Host.getOSType().indexOf(HBAConstants.getString("IA64_lower")) != -1) || (m_Host.getOSType().indexOf(
                    HBAConstants.getString("IA64_upper")) != -1))
                    && (adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1
                            || adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1
                            || adapterSubSystemID.getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_23xx_Full")) != -1 || adapterSubSystemID
                            .getISP().indexOf(HBAConstants.getString("Adapter_Hardware_Type_2312_Full")) != -1)) {
                updateFlashjButton.setVisible(false);
            }
        }
        else {
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_option_adapter_type_check"),
                    HBAConstants.getString("true"), callBackGetPropertyAdapterTypeCheck);
            updateFlashjButton.setEnabled(false);
            updateDriverjButton.setEnabled(false);
            updateDriverjButton.setVisible(false);
            updateOptionROMjButton.setEnabled(false);
            updateBootOptionROMjButton.setEnabled(false);
            updateFWOptionROMjButton.setEnabled(false);
            updateMPIOptionROMjButton.setEnabled(false);
            restoreDefaultsJButton.setEnabled(false);
        }

        // Runs after the checks above, so its driver-button decision overrides the one made in the
        // disabled branch.
        valAndShowDriverButton(adapterSubSystemID);
        // The wait dialog reports cancellation to this tab through cancelButtonPressed.
        m_WaitForGetJDialog = new WaitForGetJDialog(HBAConstants.getString("please_wait_title"), false, this);

        // Check for features that require instance=0 or first disabled port
        checkBIOSAndDisableButtons();

        // Only ever switches the button off: while a flash for this serial is in progress, as
        // marked by fireFlashUpdateStart, the option ROM update stays unavailable.
        if (updateOptionROMjButton.isEnabled()) {
            updateOptionROMjButton.setEnabled(m_Host.isFlashInProgress(m_Adapter.getSerialNumber()) ? false : true);
        }

        if (m_Adapter.isFibreAdapter()) {
            m_FlashUpdateHandler = flashUpdateOwner.getFCHandler();
        }
        // The returned panel is null when it should not be shown, and then no caption is added.
        FirmwareDumpPanel fDumpPanel = createDumpPanel();

        if (fDumpPanel != null && infojPanel != null) {
            infojPanel.add(fDumpPanel.getDumpCaptionPanel());
        }
        // Looks for the opposite-protocol sibling and adds its dump panel when firmware dumps are
        // supported.
        if (SupportedVersions.isFirmwareDumpSupported(m_Adapter)) {
            createMoreDumpPanel(m_Host.getAdapterList());
        }

        // Fibre and iSCSI instances also need isSupportFlashHelgaStorage to allow option ROM
        // updates.
        if (m_Adapter instanceof FibreAdapter || m_Adapter instanceof iSCSIAdapter) {
            if (!MainEntryPoint.instance().isSupportFlashHelgaStorage(m_Adapter)) {
                updateOptionROMjButton.setEnabled(false);
            }
        }

        attachIds();
    }

    /**
     * Creates a dump panel for m_Adapter and stores it in the slot matching its type, but only
     * when it reports it should be shown; otherwise null is returned. Both slots are then
     * refreshed, and either may already hold a panel stored earlier.
     */
    private FirmwareDumpPanel createDumpPanel() {
        FirmwareDumpPanel dumpPanel;

        if (m_Adapter == null) {
            MainEntryPoint.getService().traceAt(400,
                    "HBAAdapterUtilitiesTabPanel/createDumpPanel with m_Adapter = null.  Exiting... ",
                    CallBackUtil.callBackTrace);
            return null;
        }
        int dumpPanelType = getDumpPanelType(m_Adapter);
        int dumpRequestType = getDumpRequestType(m_Adapter);

        dumpPanel = new FirmwareDumpPanel(m_Adapter, dumpPanelType, dumpRequestType, m_SupportedFirmwareDumpPlatforms, this);
        if (dumpPanel.shouldDisplay()) {
            // Type 1 goes to the FCoE slot; type 0 and any other value go to the mini slot.
            switch (dumpPanelType) {
            case 1:
                m_FCoEDumpPanel = dumpPanel;
                break;
            default:
                m_MiniDumpPanel = dumpPanel;
            }
        }
        else {
            dumpPanel = null;
        }

        if (m_MiniDumpPanel != null) {
            MainEntryPoint.getService().traceAt(400,
                    "HBAAdapterUtilitiesTabPanel/createDumpPanel checking m_MiniDumpPanel before calling  findRelevantDumpAdapters. ",
                    CallBackUtil.callBackTrace);
            m_MiniDumpPanel.findRelevantDumpAdapters();

        }

        if (m_FCoEDumpPanel != null) {
            m_FCoEDumpPanel.findRelevantDumpAdapters();
        }

        return dumpPanel;
    }

    /**
     * Only hides the dialog; each caller re-enables the panel itself, and the option ROM cancel
     * also ends the flash-in-progress mark.
     */
    void canceljButton_actionPerformed() {
        m_UploadDialogBox.hide();
    }

    /**
     * Forces the FC agent and reassigns callbacks so that replies reach the FC handler. With the
     * template box checked, no file is uploaded and a template save is started instead. Otherwise
     * a modal upload dialog is built. The handler configures the uploader before the servlet path
     * is set, and the panel stays disabled until Cancel or a handler re-enables it.
     */
    void updateNVRAMjButton_actionPerformed() {
        flashUpdateOwner.forceFCAgent(this);
        assingCallbackHandlers();

        if (m_TemplatejCheckBox.isChecked() == true) {
            this.startTemplateSaveRawNVRAMReply();
            return;
        }

        m_UploadDialogBox = new DialogBox();
        m_UploadDialogBox.setText("File upload");
        m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");

        DockPanel uploadPanel = new DockPanel();
        m_UploadDialogBox.add(uploadPanel);

        SingleUploader defaultUploader = new SingleUploader();

        // The timeout is set through a static method, so it applies per class rather than per
        // uploader; 20000 ms is 20 s, and the option ROM action later sets 120 s.
        SingleUploader.setUploadTimeout(20000);

        handleNVRAMUpdate(defaultUploader);

        defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

        SANsurferButton cancelButton = new SANsurferButton("Cancel");
        cancelButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                canceljButton_actionPerformed();
                enablePanel(true);
            };
        });

        uploadPanel.add(cancelButton, DockPanel.SOUTH);
        uploadPanel.add(defaultUploader, DockPanel.CENTER);
        uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

        // The glass blocks clicks on the rest of the page while the dialog is open.
        m_UploadDialogBox.setGlassEnabled(true);
        m_UploadDialogBox.center();
        enablePanel(false);
    }

    /**
     * Same flow as updateNVRAMjButton_actionPerformed; only the template branch differs, calling
     * the Ex save. The upload path uses the same handleNVRAMUpdate.
     */
    void updateNVRAMjButtonEx_actionPerformed() {
        flashUpdateOwner.forceFCAgent(this);
        assingCallbackHandlers();

        if (m_TemplatejCheckBox.isChecked() == true) {
            this.startTemplateSaveRawNVRAMExReply();
            return;
        }

        m_UploadDialogBox = new DialogBox();
        m_UploadDialogBox.setText("File upload");
        m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");

        DockPanel uploadPanel = new DockPanel();
        m_UploadDialogBox.add(uploadPanel);

        SingleUploader defaultUploader = new SingleUploader();

        SingleUploader.setUploadTimeout(20000);

        handleNVRAMUpdate(defaultUploader);

        defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

        SANsurferButton cancelButton = new SANsurferButton("Cancel");
        cancelButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                canceljButton_actionPerformed();
                enablePanel(true);
            };
        });

        uploadPanel.add(cancelButton, DockPanel.SOUTH);
        uploadPanel.add(defaultUploader, DockPanel.CENTER);
        uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

        m_UploadDialogBox.setGlassEnabled(true);
        m_UploadDialogBox.center();
        enablePanel(false);
    }

    /**
     * Builds an upload dialog for an option ROM image with a 120000 ms (120 s) timeout and routes
     * the uploader to the priority handler. After showing it, the adapter's serial is marked as
     * flashing through fireFlashUpdateStart; Cancel clears that mark with fireFlashUpdateFinish.
     * Other tabs for the same serial read the mark through isFlashInProgress in init().
     */
    void updateOptionROMjButton_actionPerformed() {
        m_UploadDialogBox = new DialogBox();
        m_UploadDialogBox.setText("File upload");
        m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");

        DockPanel uploadPanel = new DockPanel();
        m_UploadDialogBox.add(uploadPanel);

        SingleUploader defaultUploader = new SingleUploader();
        SingleUploader.setUploadTimeout(120000);

        handleOptionROMUpdate(defaultUploader);

        defaultUploader.setServletPath(MainEntryPoint.appName + "/com.rennemex.qms.hba.gwt.Main/RenneMexUploadServlet");

        SANsurferButton cancelButton = new SANsurferButton("Cancel");
        cancelButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                canceljButton_actionPerformed();
                enablePanel(true);
                m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
            };
        });
        uploadPanel.add(cancelButton, DockPanel.SOUTH);
        uploadPanel.add(defaultUploader, DockPanel.CENTER);
        uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

        m_UploadDialogBox.setGlassEnabled(true);
        m_UploadDialogBox.center();
        enablePanel(false);
        m_Host.fireFlashUpdateStart(m_Adapter.getSerialNumber());
    }

    /**
     * Called by the wait dialog when the user cancels; it hides the dialog and re-enables the
     * panel while holding the lock on m_tCurrentActiveGetComWrapper.
     */
    @Override
    public void cancelButtonPressed() {
        synchronized (m_tCurrentActiveGetComWrapper) {
            m_WaitForGetJDialog.setVisible(false);
            enablePanel(true);
        }
    }

    /**
     * The template combo is usable only while the check box is checked; the NVRAM actions read the
     * same check box to choose between saving a template and uploading a file.
     */
    void m_TemplatejCheckBox_actionPerformed() {
        if (m_TemplatejCheckBox.isChecked()) {
            m_TemplatejComboBox.setEnabled(true);
        }
        else {
            m_TemplatejComboBox.setEnabled(false);
        }
    }

    void restoreDefaultsButton_actionPerformed() {

        //Send the GetOptionROMEx asynchronous command along with request field "iReserved" = 7.
        //This is the indication that the purpose of calling this command is to restore the defaults.

        MainEntryPoint.getService().traceAt(900, "in restoreDefaultsButton_actionPerformed()", FlashUpdatePanel.callBackTrace);
        // The adapter number selects the port for the request; the reply goes to the callback
        // copied from the priority handler. The panel is disabled afterwards and re-enabled only
        // through enablePanel(true) paths such as restorePanel, enableFlash or
        // cancelButtonPressed.
        OptionROMRequest tRequest = new OptionROMRequest();
        tRequest.iAdapter = m_Adapter.getAdapterNumber();
        tRequest.iReserved = 7;
        MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetOptionROMEx);
        enablePanel(false);
    }

    /**
     * UpdateFlash callbacks map directly onto enabling or disabling the handler's panel.
     */
    @Override
    public void enableFlash() {
        enablePanel(true);
    }

    @Override
    public void disableFlash() {
        enablePanel(false);
    }

    /**
     * Only disconnects need handling; a connect event does nothing here.
     */
    @Override
    public void hostConnected(Host host) {
    }

    /**
     * Gives the test automation stable keys for the option ROM and driver buttons; it runs only
     * when automation is enabled.
     */
    private void attachIds() {
        if (testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetmap = new HashMap<String, Widget>();
            widgetmap.put("UpdateEntireImage", updateOptionROMjButton);
            widgetmap.put("updateDriver", updateDriverjButton);
            testDriver.attachIdForHBAUtilities(widgetmap);
        }
    }

    /**
     * The listener receives events for every host, so only a disconnect of this tab's host,
     * matched by name, stops the owner's monitor and clears the flash-in-progress mark for this
     * serial.
     */
    @Override
    public void hostDisconnected(Host host) {
        if (host.getHostName().equals(m_Host.getHostName())) {
            flashUpdateOwner.stopMonitor();
            m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
        }
    }

    /**
     * Once both dump slots are filled, they are refreshed and this tab unsubscribes, so later
     * protocol updates are ignored. While either slot is empty, the newly added adapters are
     * searched for a sibling dump panel.
     */
    @Override
    public void updateProtocol(Adapter adapters[]) {
        MainEntryPoint.getService().traceAt(
                400,
                "HBAAdapterUtilitiesTabPanel/updateProtocol begins with m_MiniDumpPanel: " + m_MiniDumpPanel
                        + ", m_FCoEDumpPanel: " + m_FCoEDumpPanel, CallBackUtil.callBackTrace);
        if (!(m_MiniDumpPanel == null || m_FCoEDumpPanel == null)) {
            if (m_MiniDumpPanel != null) {
                m_MiniDumpPanel.findRelevantDumpAdapters();
            }
            if (m_FCoEDumpPanel != null) {
                m_FCoEDumpPanel.findRelevantDumpAdapters();
            }
            m_Host.deregisterAdapterProtocolUpdate(this);
            return;
        }
        createMoreDumpPanel(adapters);

    }

    // 0 = mini dump panel, 1 = FCoE dump panel
    private int getDumpPanelType(Adapter adapter) {
        int type = 0;

        boolean isHildaCNA = AdapterUtils.instance().isHildaCNAAdapter(adapter);
        if (isHildaCNA && adapter.isFibreAdapter()) {
            type = 1;
        }

        return type;
    }

    private int getDumpRequestType(Adapter adapter) {
        int type = 0;

        boolean isHildaCNA = AdapterUtils.instance().isHildaCNAAdapter(adapter);
        if (isHildaCNA && adapter.isFibreAdapter()) {
            type = 1;
        }

        return type;
    }

    /**
     * Adds a dump panel for the opposite-protocol instance with the same serial. A P3P FCoE
     * adapter that already has a mini panel only refreshes it. An empty or null list ends the
     * search. iSCSI entries and entries basicEquals to m_Adapter are skipped, and the first match
     * whose host supports its protocol is used. Example: m_Adapter is Fibre with serial X, and the
     * list holds iSCSI X then NIC X with hasNIC() true, so NIC X is chosen.
     */
    private void createMoreDumpPanel(Adapter adapters[]) {
        FirmwareDumpPanel dumpPanel;
        if (m_MiniDumpPanel != null && AdapterUtils.instance().isP3PFCoEAdapter(m_Adapter)) {
            MainEntryPoint.getService().traceAt(400,
                    "HBAAdapterUtilitiesTabPanel/createMoreDumpPanel P3P Mini dump panel has created.",
                    CallBackUtil.callBackTrace);
            //got P3P, no need to look for more
            m_MiniDumpPanel.findRelevantDumpAdapters();
            return;
        }

        if (adapters == null || adapters.length == 0) {
            MainEntryPoint.getService().traceAt(400,
                    "HBAAdapterUtilitiesTabPanel/createMoreDumpPanel with adapters is null or adapters.length ==0 : "
                            + adapters, CallBackUtil.callBackTrace);
            return;

        }

        // When m_Adapter is neither Fibre nor Ethernet, no entry can match and the method returns
        // without a new panel.
        boolean isFCoE = m_Adapter.isFibreAdapter();
        boolean isNic = m_Adapter.isEthernetAdapter();
        Adapter newAdapter = null;
        for (int i = 0; i < adapters.length; i++) {
            if (adapters[i] != null && adapters[i].getSerialNumber().equalsIgnoreCase(m_Adapter.getSerialNumber())
                    && !m_Adapter.basicEquals(adapters[i])) {
                // skip iSCSI adapters
                if (adapters[i].isiSCSIAdapter()) {
                    continue;
                }
                //make sure two opposite adapters (serial numbers are a match) are found
                if (isFCoE) {
                    if (adapters[i].isEthernetAdapter() && adapters[i].getHost().hasNIC()) {
                        newAdapter = adapters[i];
                    }
                } else if (isNic) {
                    if (adapters[i].isFibreAdapter() && adapters[i].getHost().hasFC()) {
                        newAdapter = adapters[i];
                    }
                }
                if (newAdapter != null) {
                    MainEntryPoint.getService().traceAt(
                            400,
                            "HBAAdapterUtilitiesTabPanel/createMoreDumpPanel found the different protocol adapter[" + i
                                    + "]: isFibreAdapter: " + adapters[i].isFibreAdapter() + ", isEthernet: "
                                    + adapters[i].isEthernetAdapter(), CallBackUtil.callBackTrace);
                    break;
                }
            }
        }
        if (newAdapter == null) {
            MainEntryPoint.getService().traceAt(400, "HBAAdapterUtilitiesTabPanel/createMoreDumpPanel newAgent is null. Exit... ",
                    CallBackUtil.callBackTrace);
            return;
        }

        int dumpPanelType = getDumpPanelType(newAdapter);
        int dumpRequestType = getDumpRequestType(newAdapter);
        dumpPanel = new FirmwareDumpPanel(newAdapter, dumpPanelType, dumpRequestType, m_SupportedFirmwareDumpPlatforms, this);
        // A panel that should not display is dropped, and its caption is never added.
        if (dumpPanel.shouldDisplay()) {
            switch (dumpPanelType) {
            case 1:
                m_FCoEDumpPanel = dumpPanel;
                break;
            default:
                m_MiniDumpPanel = dumpPanel;
            }

            if (infojPanel != null) {
                infojPanel.add(dumpPanel.getDumpCaptionPanel());
            }
        }

        if (m_MiniDumpPanel != null) {
            m_MiniDumpPanel.findRelevantDumpAdapters();
        }

        if (m_FCoEDumpPanel != null) {
            m_FCoEDumpPanel.findRelevantDumpAdapters();
        }

    }

    /**
     * Unsubscribes from protocol updates and drops the host and image references before the
     * superclass cleanup.
     */
    @Override
    protected void finalize() throws Throwable {
        if (m_Host != null) {
            m_Host.deregisterAdapterProtocolUpdate(this);
        }
        m_Host = null;
        m_ImageLabel = null;
        super.finalize();
    }

    // Sets the driver update tooltip for Windows, Linux and Solaris hosts
    private void setDriverUpdateButtonTitle() {
        if (m_Host.isWindowsHost()) {
            updateDriverjButton.setTitle(HBAConstants.getString("update_driver_ttip"));
        }
        else if (m_Host.isLinuxHost()) {
            updateDriverjButton.setTitle(HBAConstants.getString("update_driver_ttip_linux"));
        }
        else if (m_Host.isSolarisHost()) {
            updateDriverjButton.setTitle(HBAConstants.getString("update_driver_ttip_solaris"));
        }
    }

    /**
     * Applies the same single-BIOS-chip codes as update(), but only to Fibre instances; Ethernet
     * and iSCSI tabs keep their buttons.
     */
    private void checkBIOSAndDisableButtons() {
        if (m_Adapter.isFibreAdapter()) {
            int iDisable = SupportedVersions.hasSingleBIOSChip(m_Adapter);
            if ((iDisable == 1) && (m_Adapter.getAdapterNumber() != 0)) {
                updateFlashjButton.setVisible(false);
                updateBootOptionROMjButton.setEnabled(false);
                updateFWOptionROMjButton.setEnabled(false);
                updateMPIOptionROMjButton.setEnabled(false);
            } else if ((iDisable == 2)
                    && (m_Adapter.getAdapterNumber() == SupportedVersions.findFirstDisabledInstance(m_Adapter))) {
                updateFlashjButton.setVisible(false);
                updateOptionROMjButton.setVisible(false);
                updateBootOptionROMjButton.setEnabled(false);
                updateFWOptionROMjButton.setEnabled(false);
                updateMPIOptionROMjButton.setEnabled(false);
            } else if ((iDisable == 4) && (!SupportedVersions.isFirstEnabledPort(m_Adapter))) {
                updateFlashjButton.setVisible(false);
                updateBootOptionROMjButton.setEnabled(false);
                updateFWOptionROMjButton.setEnabled(false);
                updateMPIOptionROMjButton.setEnabled(false);
            } else if ((iDisable == 6) && (!SupportedVersions.isEvenDisabledInstanceWWPN(m_Adapter))) {
                updateFlashjButton.setVisible(false);
                updateBootOptionROMjButton.setEnabled(false);
                updateFWOptionROMjButton.setEnabled(false);
                updateMPIOptionROMjButton.setEnabled(false);
            }
        }
    }

    /**
     * Same driver-button rules as update(), but limited to Fibre instances and tolerant of a null
     * subsystem ID; every other adapter has the driver button hidden and disabled.
     */
    private void valAndShowDriverButton(AdapterSubSystemID adapterSubSystemID) {
        //validate Driver and agent version and show
        if ((m_Adapter.isFibreAdapter())
                && (m_Host.isWindowsHost()
                        || (m_Host.isSolarisHost()
                                && SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter) == false
                                && SupportedAgentVersions.checkDriverUpdateAgentVersion(m_Host)) || m_Host.isLinuxHost()))

        {
            updateDriverjButton.setVisible(true);
            updateDriverjButton.setEnabled(true);
            if ((m_Host.isSolarisHost() && adapterSubSystemID != null
                    && adapterSubSystemID.getISP().indexOf(
                    HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1)
                    || (m_Host.isSolarisHost() && adapterSubSystemID != null
                            && adapterSubSystemID.getISP().indexOf(
                            HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1)) {
                updateDriverjButton.setEnabled(false);
            }
            if ((m_Host.isWindowsHost())

                    && (m_Host.getOSVersion().indexOf(HBAConstants.getString("4_0")) != -1)) {
                updateDriverjButton.setEnabled(false);
                updateDriverjButton.setVisible(false);
            }
            // Do not allow driver updates on VMware platforms
            if ((m_Host.isLinuxHost())
                    && (m_Adapter.getDeviceDriverVersion().indexOf(HBAConstants.getString("vmware_driver_substring")) != -1)) {
                updateDriverjButton.setEnabled(false);
            }
        } else {
            updateDriverjButton.setEnabled(false);
            updateDriverjButton.setVisible(false);
        }
    }

    /**
     * Fills the template combo only for known adapters that are not FibreLite, FCoE, 2100 or 2200.
     * For 4G and 8G adapters the 4G/8G OEM list comes first, followed by the 2G list, which every
     * qualifying adapter receives. In every case the check box ends unchecked and the combo
     * disabled.
     */
    private void populateTemplateComboBox(AdapterSubSystemID adapterSubSystemID) {
        if ((adapterSubSystemID != null)
                && !(adapterSubSystemID.isFibreLiteAdapter() || adapterSubSystemID.isFcOEHBA()
                        || adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA())
                && (!m_Adapter.is2100() && !m_Adapter.is2200())) {

            String oemList[];

            if (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA()) {
                oemList = new NVRAMTemplateUtilities().getSupportedOEMs(adapterSubSystemID.getISP());
                if (oemList != null) {
                    // the last entry is only offered for 8G adapters on Windows hosts
                    int iLength = oemList.length - 1;

                    if ((adapterSubSystemID.is8GHBA())
                            && (m_Host.isWindowsHost())) {
                        iLength++;
                    }

                    for (int i = 0; i < iLength; i++) {
                        m_TemplatejComboBox.addItem(oemList[i]);
                    }
                }
            }

            oemList = new NVRAM2GTemplateUtilities().getSupportedOEMs(adapterSubSystemID.getISP());

            if (oemList != null) {
                for (int i = 0; i < oemList.length; i++) {
                    m_TemplatejComboBox.addItem(oemList[i]);
                }
            }
        }

        m_TemplatejCheckBox.setChecked(false);

        m_TemplatejComboBox.setEnabled(false);
    }

    /**
     * The three option ROM properties are requested only for 4G and 8G adapters, each with the
     * string under "false" as its default.
     */
    private void getProperties(AdapterSubSystemID adapterSubSystemID) {
        if ((adapterSubSystemID != null) && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA())) {
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_optionrom_mpi_enabled"),
                    HBAConstants.getString("false"), callBackGetPropertyRestoreMPIEnable);
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_optionrom_fw_enabled"),
                    HBAConstants.getString("false"), callBackGetPropertyRestoreFWEnable);
            MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_optionrom_boot_enabled"),
                    HBAConstants.getString("false"), callBackGetPropertyRestoreBootCodeEnable);
        }
    }

    /**
     * Scans the host's real adapter list for Fibre adapters whose serial matches
     * case-insensitively and returns the one with the lowest adapter number, or null if none
     * matches. Example: matching ports numbered 3 then 1 return port 1; on equal numbers the first
     * found is kept.
     */
    private Adapter findFCWithAdapterSerial(Adapter adapter) {
        Host host = adapter.getHost();
        String serialString = adapter.getSerialNumber();
        Vector adapterVector = host.getRealAdapterList();
        Adapter checkAdapter = null;
        Adapter foundAdapter = null;

        for (int i = 0; i < adapterVector.size(); i++) {
            checkAdapter = (Adapter) adapterVector.elementAt(i);
            if (checkAdapter.getSerialNumber().equalsIgnoreCase(serialString) && checkAdapter.isFibreAdapter()) {
                if (foundAdapter == null) {
                    foundAdapter = checkAdapter;
                }
                else if (foundAdapter.getAdapterNumber() > checkAdapter.getAdapterNumber()) {
                    foundAdapter = checkAdapter;
                }
            }
        }

        return foundAdapter;
    }

    /**
     * Decides whether to rebuild the tab after a protocol drops. proto 5 on a Fibre tab switches
     * to the NIC sibling and proto 4 on an Ethernet tab switches to the FC sibling, each only when
     * that sibling's host still supports it. Any other proto except 6 rebuilds without switching:
     * proto 5 on an Ethernet tab, for example, rebuilds with the same adapter. A failed sibling
     * search, or proto 6, only clears the info area.
     */
    @Override
    public void onProtocolDisconnect(Host host, int proto) {
        boolean bFound = false;

        if (proto == 5 && m_Adapter.isFibreAdapter()) {
            //find the nic adapter under this instance and host
            Adapter altAdapter = MainEntryPoint.findNICWithAdapterSerial(m_Adapter);
            if (altAdapter != null && altAdapter.getHost().hasNIC()) {
                //if nic found, replace it.
                m_Adapter = altAdapter;
                bFound = true;
            }
        } else if (proto == 4 && (m_Adapter.isEthernetAdapter())) {
            //find the fc adapter under this instance and host
            Adapter altAdapter = MainEntryPoint.findFCWithAdapterSerial(m_Adapter);
            if (altAdapter != null && altAdapter.getHost().hasFC()) {
                //if fc found, replace it.
                m_Adapter = altAdapter;
                bFound = true;
            }
        } else if (proto != 6) {
            bFound = true;
        }

        if (bFound) {
            MainEntryPoint.getService().warn("Re-init HBAAdapterUtilitiesTabPanel ", CallBackUtil.callBackTrace);
            // Old widgets and the option ROM, NVRAM, template and restore-defaults handlers are
            // removed before init() adds them again, so the rebuilt tab has no duplicates.
            remove(topPanel);
            remove(infojPanel);
            if (registerOptionROMUpdate != null) {
                registerOptionROMUpdate.removeHandler();
            }
            removeRegistration(registerNVRAMUpdate);
            removeRegistration(registerNVRAMExUpdate);
            removeRegistration(registerTemplateCheck);
            removeRegistration(registerRestoreDefaults);
            // Panels that init() fills are emptied so that it can add fresh widgets without
            // leaving old ones behind.
            m_FlashjPanel.clear();
            topPanel.clear();
            infojPanel.clear();
            // The owner and callbacks are rebuilt for the possibly new m_Adapter before init(), so
            // the priority and enable rules follow the surviving protocol.
            determineFlashOwner();
            assingCallbackHandlers();
            init();

        }
        else {
            MainEntryPoint.getService().warn("Re-init HBAAdapterUtilitiesTabPanel - clear all ", CallBackUtil.callBackTrace);
            //enable for further operations
            updateOptionROMjButton.setEnabled(true);
            // The header stays in place while the info area with all update buttons and dump
            // captions is removed.
            infojPanel.clear();

        }
    }
}
