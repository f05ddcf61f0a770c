package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;

/**
 * Settings panel for a Fibre Channel port's NVRAM, built as up to three tabs: general, advanced,
 * and boot, in that order. The rows and controls each tab gets depend on the host OS, the adapter
 * family and whether the driver is a QLC driver version.
 */
public class FibreNVRAMTabPanel extends VerticalPanel implements UpdateFibreNVRAM{
    private Adapter m_Adapter;
    private Host m_Host;
    SansurferBoxPanel hostHorizontalPanel = new SansurferBoxPanel();
    SansurferBoxPanel riscHorizontalPanel = new SansurferBoxPanel();
    SansurferBoxPanel bootHorizontalPanel = new SansurferBoxPanel();
    SansurferCheckBox selectableBootCheckBox = new SansurferCheckBox();
    SansurferCheckBox selectableLoginCheckBox = new SansurferCheckBox();
    SansurferCheckBox selectiveLUNCheckBox = new SansurferCheckBox();
    //setting labels
    SANsurferStaticLabel hardLoopLabel = new SANsurferStaticLabel();
    QValueSpinner hardLoopSpinner = new QValueSpinner(0L, 0, 125);

    SANsurferStaticLabel frameSizeLabel = new SANsurferStaticLabel();
    ListBox frameSizeListBox = new ListBox();

    SANsurferStaticLabel loopResetLabel = new SANsurferStaticLabel();
    QValueSpinner loopResetSpinner = new QValueSpinner(0L,0, 255);

    SANsurferStaticLabel linkDownLabel = new SANsurferStaticLabel();
    QValueSpinner linkDownSpinner = new QValueSpinner(0L,0,240);

    SansurferCheckBox enableHardLoopCheckBox = new SansurferCheckBox();
    SansurferCheckBox enableAdapterBIOSCheckBox = new SansurferCheckBox();



    SANsurferStaticLabel throttleLabel = new SANsurferStaticLabel();
    QValueSpinner throttleSpinner = new QValueSpinner(1L,1,65535);

    SANsurferStaticLabel loginLabel = new SANsurferStaticLabel();
    QValueSpinner loginSpinner = new QValueSpinner(0L,0,255);

    SANsurferStaticLabel iocbLabel5 = new SANsurferStaticLabel();

    SANsurferStaticLabel lunLabel = new SANsurferStaticLabel();

    SANsurferStaticLabel portLabel = new SANsurferStaticLabel();
    QValueSpinner portSpinner = new QValueSpinner(0L, 0, 255);


    SansurferCheckBox addressingCheckBox = new SansurferCheckBox();

    SansurferCheckBox extendedCheckBox = new SansurferCheckBox();
    SansurferCheckBox databaseCheckBox = new SansurferCheckBox();
    SansurferCheckBox databaseLoadCheckBox = new SansurferCheckBox();
    SansurferCheckBox fastCheckBox = new SansurferCheckBox();
    SansurferCheckBox lipFullCheckBox = new SansurferCheckBox();
    SansurferCheckBox lipCheckBox = new SansurferCheckBox();
    SansurferCheckBox driversCheckBox = new SansurferCheckBox();
    SansurferCheckBox targetCheckBox = new SansurferCheckBox();

    ListBox lunListBox = new ListBox();


    HorizontalPanel buttonHorizontalPanel = new HorizontalPanel();

    SANsurferButton saveButton = new SANsurferButton();
    SANsurferButton initialButton = new SANsurferButton();
    SANsurferButton currentButton = new SANsurferButton();
    boolean isLiveHost = false;
    DecoratedTabPanel m_Tp = new DecoratedTabPanel();
    SANsurferButton restoreDefaultsButton = new SANsurferButton();
    ListBox rioOperationListBox = new ListBox();
    SANsurferStaticLabel rioOperationLabel = new SANsurferStaticLabel();
    SANsurferStaticLabel connectionOptionsLabel = new SANsurferStaticLabel();
    ListBox connectionOptionsListBox = new ListBox();
    SANsurferStaticLabel responseTimerLabel = new SANsurferStaticLabel();
    SANsurferStaticLabel interruptDelayLabel = new SANsurferStaticLabel();
    QValueSpinner interruptDelaySpinner = new QValueSpinner(0x00L,0x00, 0xff);
    SANsurferStaticLabel dataRateLabel = new SANsurferStaticLabel();
    ListBox dataRateListBox = new ListBox();
    SansurferCheckBox tapeSupportCheckBox = new SansurferCheckBox();
    SansurferCheckBox nonParticipatingCheckBox = new SansurferCheckBox();
    SansurferCheckBox confirmCheckBox = new SansurferCheckBox();
    SansurferCheckBox class2ServiceCheckBox = new SansurferCheckBox();
    SansurferCheckBox commandReferenceCheckBox = new SansurferCheckBox();
    SansurferCheckBox ack0CheckBox = new SansurferCheckBox();
    SansurferCheckBox readTransferCheckBox = new SansurferCheckBox();
    SansurferCheckBox outOfOrderFrameCheckBox = new SansurferCheckBox();
    SansurferCheckBox enableLRCheckBox = new SansurferCheckBox();


    boolean m_bFibreLite = false;
    boolean m_bFCoE = false;
    boolean m_bP3PFCoE = false;
    SANsurferStaticLabel primaryBootDeviceStaticLabel = new SANsurferStaticLabel();

    /**
     * Builds every tab and the button bar in one pass. m_Host and m_Adapter must already be set
     * before this runs, because the layout branches on them from the start. The m_bFibreLite,
     * m_bFCoE, m_bP3PFCoE, isLiveHost and isEditable flags must also be set first, because they
     * are read near the end to hide controls and lock the panel.
     */
    private void jbInit() {
        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%", "100%");
        ScrollPanel riscSP = new ScrollPanel();
        riscSP.setSize("98%", "98%");
        ScrollPanel hostSP = new ScrollPanel();
        hostSP.setSize("98%", "98%");
        ScrollPanel bootSP = new ScrollPanel();
        bootSP.setSize("98%", "98%");
        VerticalPanel mainPanel = new VerticalPanel();
        mainPanel.setSize("98%", "98%");

        selectableBootCheckBox.setText(HBAConstants.getString("selectable_boot"));
        selectableBootCheckBox.setTitle(HBAConstants.getString("SELECTABLE_BOOT_DESC"));
        selectableLoginCheckBox.setText(HBAConstants.getString("selectable_login"));

        selectiveLUNCheckBox.setText(HBAConstants.getString("selective_lun"));
        primaryBootDeviceStaticLabel.setText(HBAConstants.getString("primary_boot_wwpn"));
        alt1BootDeviceStaticLabel.setText(HBAConstants.getString("alt_1_boot_wwpn"));
        alt2BootDeviceStaticLabel.setText(HBAConstants.getString("alt_2_boot_wwpn"));
        alt3BootDeviceStaticLabel.setText(HBAConstants.getString("alt_3_boot_wwpn"));
        primaryBootDeviceStaticLabel.setTitle(HBAConstants.getString("USE_PRIMARY_BOOT_PORT_NAME"));
        alt1BootDeviceStaticLabel.setTitle(HBAConstants.getString("USE_ALTERNATE_BOOT_PORT_NAME"));
        alt2BootDeviceStaticLabel.setTitle(HBAConstants.getString("USE_ALTERNATE_BOOT_PORT_NAME"));
        alt3BootDeviceStaticLabel.setTitle(HBAConstants.getString("USE_ALTERNATE_BOOT_PORT_NAME"));
        primaryLUNStaticLabel.setTitle(HBAConstants.getString("LUN_DESC"));
        alt1LUNStaticLabel.setTitle(HBAConstants.getString("LUN_DESC"));
        alt2LUNStaticLabel.setTitle(HBAConstants.getString("LUN_DESC"));
        alt3LUNStaticLabel.setTitle(HBAConstants.getString("LUN_DESC"));
        primaryLUNStaticLabel.setText(HBAConstants.getString("primary_lun"));
        alt1LUNStaticLabel.setText(HBAConstants.getString("alt_1_lun"));
        alt2LUNStaticLabel.setText(HBAConstants.getString("alt_2_lun"));
        alt3LUNStaticLabel.setText(HBAConstants.getString("alt_3_lun"));
        restoreDefaultsButton.setText(HBAConstants.getString("restore_defaults"));
        restoreDefaultsButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                restoreDefaultsButton_actionPerformed();
            }
        });

        // The lookup result can be null. Every later test that uses adapterSubSystemID checks for
        // null first, so an adapter missing from m_AdapterSubSystemIDs just loses the out-of-order
        // frame row, the LR row and the boot tab.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
        connectionOptionsListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                connectionOptionsListBox_actionPerformed();
            }
        });
        dataRateListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                dataRateListBox_actionPerformed();

            }
        });

        // The four boot device list boxes each get their own change handler. Each handler is wired
        // before populateBootDeviceAndLUNListBoxes() fills the boxes.
        primaryBootDeviceListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                primaryBootDeviceListBox_itemStateChanged();
            }
        });
        alt1BootDeviceListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                alt1BootDeviceListBox_itemStateChanged();
            }
        });
        alt2BootDeviceListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                alt2BootDeviceListBox_itemStateChanged();
            }
        });
        alt3BootDeviceListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                alt3BootDeviceListBox_itemStateChanged();
            }
        });

        // Fills the boot device and LUN boxes here, before any row that uses them is laid out
        // below.
        populateBootDeviceAndLUNListBoxes();

        targetIDStaticLabel.setText(HBAConstants.getString("target_id_static_label"));
        // The target ID combo only ever gets the single entry "0", and that entry is selected.
        targetIDjCombo.addItem( Integer.toString(0));
        targetIDjCombo.setSelectedIndex(0);

        linkDownLabel.setText(HBAConstants.getString("Link_Down_Count_"));
        linkDownLabel.setTitle(HBAConstants.getString("LINK_DOWN_TIMEOUT_DESC"));

        // This one listener is attached only to enableHardLoopCheckBox, further down.
        ControlListener cl = new ControlListener();

        enableAdapterBIOSCheckBox.setText(HBAConstants.getString("Enable_Host_Adapter"));
        enableAdapterBIOSCheckBox.setTitle(HBAConstants.getString("ENABLE_HAB_PORT_BIOS_DESC"));


        throttleLabel.setText(HBAConstants.getString("Execution_Throttle_"));
        throttleLabel.setTitle(HBAConstants.getString("EXECUTION_THROTTLE_DESC"));

        loginLabel.setText(HBAConstants.getString("Login_Retry_Count_"));
        loginLabel.setTitle(HBAConstants.getString("LOGIN_RETRY_COUNT_DESC"));

        iocbLabel5.setText(HBAConstants.getString("IOCB_Allocation_"));
        lunLabel.setText(HBAConstants.getString("LUNs_per_Target_"));
        lunLabel.setTitle(HBAConstants.getString("LUN_PER_TARGET_DESC"));

        portLabel.setText(HBAConstants.getString("Port_Down_Rety_Count_"));
        portLabel.setTitle(HBAConstants.getString("PORT_DOWN_RETRY_COUNT_DESC"));

        addressingCheckBox.setText(HBAConstants.getString("Enable_4GB_Addressing"));

        extendedCheckBox.setText(HBAConstants.getString("Enable_Extended_Error"));
        extendedCheckBox.setTitle(HBAConstants.getString("EXTENDED_ERROR_LOGGING_DESC"));

        databaseCheckBox.setText(HBAConstants.getString("Solaris_Fast_Error_Reporting"));
        databaseCheckBox.setTitle(HBAConstants.getString("SOLARIS_FAST_ERROR_REPORT_DESC"));

        databaseLoadCheckBox.setTitle(HBAConstants.getString("SOLARIS_LINK_DONW_ERROR_DESC"));

        databaseLoadCheckBox.setText(HBAConstants.getString("Solaris_Link_Down_Error"));

        fastCheckBox.setText(HBAConstants.getString("Enable_Fast_Command"));
        fastCheckBox.setTitle(HBAConstants.getString("ENABLE_FAST_COMMAND_DESC"));

        lipFullCheckBox.setText(HBAConstants.getString("Enable_LIP_Full_Login"));
        lipFullCheckBox.setTitle(HBAConstants.getString("ENABLE_LIP_FULL_LOGIN_DESC"));

        lipCheckBox.setText(HBAConstants.getString("Enable_LIP_Reset"));
        driversCheckBox.setText(HBAConstants.getString("Enable_Drivers_Load"));
        targetCheckBox.setText(HBAConstants.getString("Enable_Target_Reset"));
        lipCheckBox.setTitle(HBAConstants.getString("ENABLE_LIP_RESET_DESC"));
        driversCheckBox.setTitle(HBAConstants.getString("ENABLE_DRIVERS_LOAD_DESC"));
        targetCheckBox.setTitle(HBAConstants.getString("ENABLE_TARGET_RESET_DESC"));

        rioOperationLabel.setText(HBAConstants.getString("fibre_nvram_op_mode"));
        rioOperationLabel.setTitle(HBAConstants.getString("OPERATION_MODE_DESC"));

        responseTimerLabel.setText(HBAConstants.getString("fibre_nvrame_resp_timer"));

        interruptDelayLabel.setText(HBAConstants.getString("fibre_nvram_itpt_delay"));
        dataRateLabel.setText(HBAConstants.getString("fibre_nvram_data_rate"));

        interruptDelayLabel.setTitle(HBAConstants.getString("INTERRUPT_DELAY_TIMER_DESC"));
        dataRateLabel.setTitle(HBAConstants.getString("DATA_RATE_DESC"));

        //Set tapeSupportCheckBox text and tooltip

        if( !SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter) )
        {
            tapeSupportCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_fc_tape"));
            tapeSupportCheckBox.setTitle(HBAConstants.getString("ENABLE_FC_TAPE_SUPPORT_DESC"));
        }
        else
        {
            tapeSupportCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_fc_tape_qlc"));
            tapeSupportCheckBox.setTitle(HBAConstants.getString("ENABLE_FC_TAPE_SUPPORT_RENNEMEX_DESC"));
        }

        nonParticipatingCheckBox.setText(HBAConstants.getString("fibre_nvram_enaple_nonpart"));
        confirmCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_fc_confirm"));
        class2ServiceCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_class2"));
        commandReferenceCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_comm_ref"));
        ack0CheckBox.setText(HBAConstants.getString("fibre_nvram_enable_ack0"));
        readTransferCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_read_trans"));
        outOfOrderFrameCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_out_order_frame"));

        enableLRCheckBox.setText(HBAConstants.getString("Enable_LR"));
        outOfOrderFrameCheckBox.setTitle(HBAConstants.getString("ENABLE_OUT_OF_ORDER_FRAME_DESC"));
        enableLRCheckBox.setTitle(HBAConstants.getString("ENABLE_LR_DESC"));

        HorizontalPanel vBPanel1 = new HorizontalPanel();//rows of the boot settings box
        HorizontalPanel vBPanel2 = new HorizontalPanel();
        HorizontalPanel vBPanel3 = new HorizontalPanel();
        HorizontalPanel vBPanel4 = new HorizontalPanel();
        HorizontalPanel vBPanel5 = new HorizontalPanel();

        bootHorizontalPanel.setHeight("95%");

        // The three tab headings are literal English strings, unlike the other labels, which come
        // from HBAConstants.
        Label heading0 = new Label("Configure Port Boot Parameters");
        bootHorizontalPanel.add(heading0);
        heading0.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

        vBPanel1.setWidth("100%");
        // This host list includes IA64, while the list used for vBPanel2 below does not. On these
        // hosts the first boot row is added only when isEFIsupportedPlatform() is true; otherwise
        // the boot tab starts at the primary device row.
        if(m_Host.isMacOSXHost() || m_Host.isLinuxPPCHost()  || m_Host.isSolarisSparcHost() || m_Host.isIA64Host())
        {
            // in EFI platforms the boot and alternate boot device ports
            // can selectively be made specific or for any port
            if( isEFIsupportedPlatform() )
            {
                vBPanel1.add(selectableLoginCheckBox);
                vBPanel1.add(selectiveLUNCheckBox);
                vBPanel1.setCellWidth(selectableLoginCheckBox, "50%");
                vBPanel1.setCellWidth(selectiveLUNCheckBox, "50%");
                bootHorizontalPanel.add(vBPanel1);
            }
        }
        else
        {
            vBPanel1.add(selectableBootCheckBox);
            vBPanel1.setCellWidth(selectableBootCheckBox, "80%");
            bootHorizontalPanel.add(vBPanel1);
        }

        vBPanel2.setWidth("100%");
        // Mac OS X PPC, Linux PPC and Solaris SPARC hosts also get the target ID combo, so the
        // column widths shrink to make six columns. Each branch's widths add up to 100%.
        if(!m_Host.isMacOSXPPCHost() && !m_Host.isLinuxPPCHost()  && !m_Host.isSolarisSparcHost())
        {
              vBPanel2.add(primaryBootDeviceStaticLabel);
            vBPanel2.add(primaryBootDeviceListBox);
            vBPanel2.add(primaryLUNStaticLabel);
            vBPanel2.add(primaryLUNListBox);
              vBPanel2.setCellWidth(primaryBootDeviceStaticLabel, "35%");
            vBPanel2.setCellWidth(primaryBootDeviceListBox, "35%");
            vBPanel2.setCellWidth(primaryLUNStaticLabel, "20%");
            vBPanel2.setCellWidth(primaryLUNListBox, "10%");
        }
        else
        {
            vBPanel2.add(primaryBootDeviceStaticLabel);
            vBPanel2.add(primaryBootDeviceListBox);
            vBPanel2.add(primaryLUNStaticLabel);
            vBPanel2.add(primaryLUNListBox);
            vBPanel2.add(targetIDStaticLabel);
            vBPanel2.add(targetIDjCombo);

            vBPanel2.setCellWidth(primaryBootDeviceStaticLabel, "30%");
            vBPanel2.setCellWidth(primaryBootDeviceListBox, "30%");
            vBPanel2.setCellWidth(primaryLUNStaticLabel, "10%");
            vBPanel2.setCellWidth(primaryLUNListBox, "10%");
            vBPanel2.setCellWidth(targetIDStaticLabel, "10%");
            vBPanel2.setCellWidth(targetIDjCombo, "10%");
        }
        bootHorizontalPanel.add(vBPanel2);

        // The alternate boot rows 1 to 3 appear only for Solaris, Linux and Windows hosts that are
        // not SPARC, PPC or IA64. On other hosts the alternate list boxes are still filled and
        // have handlers, but they are never shown.
        if((m_Host.isSolarisHost() && !m_Host.isSolarisSparcHost()) || (m_Host.isLinuxHost() && !m_Host.isLinuxPPCHost()) ||(m_Host.isWindowsHost() && !m_Host.isIA64Host()))
        {
            vBPanel3.setWidth("100%");
            vBPanel3.add(alt1BootDeviceStaticLabel);
            vBPanel3.add(alt1BootDeviceListBox);
            vBPanel3.add(alt1LUNStaticLabel);
            vBPanel3.add(alt1LUNListBox);
            vBPanel3.setCellWidth(alt1BootDeviceStaticLabel, "35%");
            vBPanel3.setCellWidth(alt1BootDeviceListBox, "35%");
            vBPanel3.setCellWidth(alt1LUNStaticLabel, "20%");
            vBPanel3.setCellWidth(alt1LUNListBox, "10%");
            bootHorizontalPanel.add(vBPanel3);

            vBPanel4.setWidth("100%");
            vBPanel4.add(alt2BootDeviceStaticLabel);
            vBPanel4.add(alt2BootDeviceListBox);
            vBPanel4.add(alt2LUNStaticLabel);
            vBPanel4.add(alt2LUNListBox);
            vBPanel4.setCellWidth(alt2BootDeviceStaticLabel, "35%");
            vBPanel4.setCellWidth(alt2BootDeviceListBox, "35%");
            vBPanel4.setCellWidth(alt2LUNStaticLabel, "20%");
            vBPanel4.setCellWidth(alt2LUNListBox, "10%");
            bootHorizontalPanel.add(vBPanel4);

            vBPanel5.setWidth("100%");
            vBPanel5.add(alt3BootDeviceStaticLabel);
            vBPanel5.add(alt3BootDeviceListBox);
            vBPanel5.add(alt3LUNStaticLabel);
            vBPanel5.add(alt3LUNListBox);
            vBPanel5.setCellWidth(alt3BootDeviceStaticLabel,"35%");
            vBPanel5.setCellWidth(alt3BootDeviceListBox, "35%");
            vBPanel5.setCellWidth(alt3LUNStaticLabel,"20%");
            vBPanel5.setCellWidth(alt3LUNListBox, "10%");
            bootHorizontalPanel.add(vBPanel5);
        }



        HorizontalPanel vGPanel1 = new HorizontalPanel();//rows of the general settings box
        HorizontalPanel vGPanel2 = new HorizontalPanel();
        HorizontalPanel vGPanel3 = new HorizontalPanel();
        HorizontalPanel vGPanel4 = new HorizontalPanel();
        HorizontalPanel vGPanel5 = new HorizontalPanel();
        HorizontalPanel vGPanel6 = new HorizontalPanel();

        HorizontalPanel vAPanel1 = new HorizontalPanel();//rows of the advanced settings box
        HorizontalPanel vAPanel2 = new HorizontalPanel();
        HorizontalPanel vAPanel3 = new HorizontalPanel();
        HorizontalPanel vAPanel4 = new HorizontalPanel();
        HorizontalPanel vAPanel5 = new HorizontalPanel();
        HorizontalPanel vAPanel6 = new HorizontalPanel();
        HorizontalPanel vAPanel7 = new HorizontalPanel();
        HorizontalPanel vAPanel8 = new HorizontalPanel();
        HorizontalPanel vAPanel9 = new HorizontalPanel();
        HorizontalPanel vAPanel10 = new HorizontalPanel();

        hostHorizontalPanel.setHeight("95%");

        Label heading = new Label("Configure Port Advanced Parameters");
        hostHorizontalPanel.add(heading);
        heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

        // The operation mode row needs a non-Solaris, non-Linux-PPC host and an adapter that is
        // 23xx by name, or 4G, 8G, 16G or Baker FC. The brioOperationListBox_added flag records
        // whether the row was actually placed.
        if((!m_Host.isSolarisHost() && !m_Host.isLinuxPPCHost() && (m_Adapter.getAdapterNameString().indexOf( HBAConstants.getString("Adapter_Hardware_Type_23xx") )) >= 0 )||
          (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is4GAdapter(m_Adapter))||
          (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is8GAdapter(m_Adapter))||
          (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is16GAdapter(m_Adapter))||
          (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)))
                {
            brioOperationListBox_added = true;
            vAPanel1.setWidth("100%");
            vAPanel1.add(rioOperationLabel);
            vAPanel1.add(rioOperationListBox);
            vAPanel1.setCellWidth(rioOperationLabel, "20%");
            vAPanel1.setCellWidth(rioOperationListBox, "80%");
            hostHorizontalPanel.add(vAPanel1);
        }

        vAPanel2.setWidth("100%");
        if( !SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter))
        {
            // Hilda CNA, Hilda FC and Baker FC adapters leave out the throttle controls.
            // setCellWidth below is still called on throttleLabel and throttleSpinner, even though
            // they were never added to vAPanel2.
            if( !AdapterSubSystemIDUtils.isHildaCNAAdapter(m_Adapter) && !AdapterSubSystemIDUtils.isHildaFCAdapter(m_Adapter) && !AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter))
            {
                vAPanel2.add(throttleLabel);
                vAPanel2.add(throttleSpinner);
            }
            // This is the same condition as the operation mode row. Adapters that pass it share
            // the row with the interrupt delay spinner (20/30 + 20/30). Other adapters give the
            // throttle spinner the rest of the row (20/70).
            if((!m_Host.isSolarisHost() && !m_Host.isLinuxPPCHost() && (m_Adapter.getAdapterNameString().indexOf( HBAConstants.getString("Adapter_Hardware_Type_23xx") )) >= 0 )||
               (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is4GAdapter(m_Adapter))||
                (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is8GAdapter(m_Adapter))||
                (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is16GAdapter(m_Adapter))||
                (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)))

         {
             vAPanel2.setCellWidth(throttleLabel, "20%");
              vAPanel2.setCellWidth(throttleSpinner, "30%");
            vAPanel2.add(interruptDelayLabel);
            vAPanel2.add(interruptDelaySpinner);
              vAPanel2.setCellWidth(interruptDelayLabel, "20%");
              vAPanel2.setCellWidth(interruptDelaySpinner, "30%");
         }
         else
         {
            vAPanel2.setCellWidth(throttleLabel, "20%");
              vAPanel2.setCellWidth(throttleSpinner, "70%");
         }
            hostHorizontalPanel.add(vAPanel2);
        }


        vAPanel3.setWidth("100%");
        // The login retry row takes one of three layouts. 4G, 8G and 16G adapters, and every
        // Windows host, get the spinner alone, split 30/70. Hilda CNA, Helga CNA and Baker FC get
        // it alone, split 20/30. All other adapters share the row with the extended error logging
        // checkbox.
        if(AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is8GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) || m_Host.isWindowsHost())
        {
            vAPanel3.add(loginLabel);
            vAPanel3.add(loginSpinner);
            vAPanel3.setCellWidth(loginLabel, "30%");
            vAPanel3.setCellWidth(loginSpinner, "70%");
        }
        else if(AdapterSubSystemIDUtils.isHildaCNAAdapter(m_Adapter)|| AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter) || AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter))
        {
                vAPanel3.add(loginLabel);
            vAPanel3.add(loginSpinner);
            vAPanel3.setCellWidth(loginLabel, "20%");
            vAPanel3.setCellWidth(loginSpinner, "30%");
        }
        else
        {
            vAPanel3.add(extendedCheckBox);
            vAPanel3.setCellWidth(extendedCheckBox, "45%");
            vAPanel3.add(loginLabel);
            vAPanel3.add(loginSpinner);
            vAPanel3.setCellWidth(loginLabel, "20%");
            vAPanel3.setCellWidth(loginSpinner, "30%");
        }
        hostHorizontalPanel.add(vAPanel3);


        vAPanel4.setWidth("100%");
        // The port down retry row works the same way. Newer adapters and QLC driver versions get
        // the spinner alone. Older adapters on non-QLC drivers share the row with the LIP reset
        // checkbox.
        if(AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is8GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) || AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter) || AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter))
        {
            vAPanel4.add(portLabel);
            vAPanel4.add(portSpinner);
            vAPanel4.setCellWidth(portLabel, "30%");
            vAPanel4.setCellWidth(portSpinner, "70%");
        }
        else if(SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter))
        {
            vAPanel4.add(portLabel);
            vAPanel4.add(portSpinner);
            vAPanel4.setCellWidth(portLabel, "30%");
            vAPanel4.setCellWidth(portSpinner, "70%");
        }
        else
        {
            vAPanel4.add(lipCheckBox);
            vAPanel4.setCellWidth(lipCheckBox, "45%");
            vAPanel4.add(portLabel);
            vAPanel4.add(portSpinner);
            vAPanel4.setCellWidth(portLabel, "20%");
            vAPanel4.setCellWidth(portSpinner, "30%");
        }
        hostHorizontalPanel.add(vAPanel4);



        // Under a QLC driver version, the LIP full login, link down, target reset and
        // LUNs-per-target rows are not added at all.
        if(!SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter))
        {

            vAPanel5.setWidth("100%");
            vAPanel5.add(lipFullCheckBox);
            vAPanel5.setCellWidth(lipFullCheckBox, "50%");
            vAPanel5.add(linkDownLabel);
            vAPanel5.add(linkDownSpinner);
            vAPanel5.setCellWidth(linkDownLabel, "20%");
            vAPanel5.setCellWidth(linkDownSpinner, "30%");
            hostHorizontalPanel.add(vAPanel5);


            vAPanel6.setWidth("100%");
            vAPanel6.add(targetCheckBox);
            vAPanel6.setCellWidth(targetCheckBox, "50%");
            vAPanel6.add(lunLabel);
            vAPanel6.add(lunListBox);
            vAPanel6.setCellWidth(lunLabel, "20%");
            vAPanel6.setCellWidth(lunListBox, "30%");
            hostHorizontalPanel.add(vAPanel6);

        }

        // The two Solaris error reporting checkboxes appear only on Solaris hosts that are not
        // running a QLC driver version.
        if(m_Host.isSolarisHost( ) && !SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter))
        {
            vAPanel7.setWidth("100%");
            vAPanel7.add(databaseCheckBox);
            vAPanel7.setCellWidth(databaseCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel7);

            vAPanel8.setWidth("100%");
            vAPanel8.add(databaseLoadCheckBox);
            vAPanel8.setCellWidth(databaseLoadCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel8);
        }

        if((m_Host.isSolarisHost() || m_Host.isLinuxHost() || m_Host.isWindowsHost()) && adapterSubSystemID != null && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.isHelgaFCoEHBA() || adapterSubSystemID.is32GHBA()))
        {
            vAPanel9.setWidth("100%");
            vAPanel9.add(outOfOrderFrameCheckBox);
            vAPanel9.setCellWidth(outOfOrderFrameCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel9);
        }
        // Only one of these two branches can add the LR checkbox. The first applies to Schultz
        // FCoE adapters whose hardware type contains the 814x string, and it depends on
        // checkLRVersion. The second applies to 8G-only, 16G and 32G HBAs, and it depends on
        // checkLR2Version instead.
        if(((m_Host.isSolarisHost() || m_Host.isLinuxHost() || m_Host.isWindowsHost()) && adapterSubSystemID != null && adapterSubSystemID.isSchultzFcOEHBA() && m_Adapter.getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_814x_Full")) != -1  && SupportedAgentVersions.checkLRVersion(m_Host)))
        {
            vAPanel10.setWidth("100%");
            vAPanel10.add(enableLRCheckBox);
            vAPanel10.setCellWidth(enableLRCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel10);
        }
        else if((m_Host.isSolarisHost() || m_Host.isLinuxHost() || m_Host.isWindowsHost()) && adapterSubSystemID != null && (adapterSubSystemID.is8GOnlyHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA() ) && SupportedAgentVersions.checkLR2Version(m_Host))
        {
            vAPanel10.setWidth("100%");
            vAPanel10.add(enableLRCheckBox);
            vAPanel10.setCellWidth(enableLRCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel10);
        }

        mainPanel.setSpacing(8);
        mainPanel.add(m_Tp);

        // The fixed 370px height means longer tabs scroll inside their own ScrollPanel and do not
        // grow the whole panel.
        m_Tp.setAnimationEnabled(true);
        m_Tp.setSize("99%", "370px");

        // columns of setting labels
        hardLoopLabel.setText(HBAConstants.getString("Hard_Loop_ID_"));


        frameSizeLabel.setText(HBAConstants.getString("Frame_Size_"));

        loopResetLabel.setText(HBAConstants.getString("Loop_Reset_Delay_"));

        enableHardLoopCheckBox.setText(HBAConstants.getString("Enable_Adapter_Hard"));



        hardLoopLabel.setTitle(HBAConstants.getString("HARD_LOOP_ID_DESC"));
        frameSizeLabel.setTitle(HBAConstants.getString("FRAME_SIZE_DESC"));
        loopResetLabel.setTitle(HBAConstants.getString("LOOP_RESET_DELAY_DESC"));
        enableHardLoopCheckBox.setTitle(HBAConstants.getString("ENABLE_HAB_PORT_HAD_LOOP_ID_DESC"));

        // Uses the older addClickListener API, unlike the ClickHandler registrations above.
        enableHardLoopCheckBox.addClickListener(cl);

        ///////////////// /////////////////////////////////////////////////////////////
        //// RISC specific tab
        ////////////////////////////////////////////////////////////////////////////////
        VerticalPanel riscHeaderAndContentPanel = new VerticalPanel();
        // On Internet Explorer only the width is set here. Other browsers also get a 95% height.
        if( DesignUtility.isInternetExplorer() )
        {
            riscHeaderAndContentPanel.setWidth("98%");
        }
        else
        {
            riscHeaderAndContentPanel.setSize("98%", "95%");
        }
        addHeaderPanel(riscHeaderAndContentPanel);
        riscHorizontalPanel.setSpacing(8);
        riscHeaderAndContentPanel.setSpacing(4);
        riscHeaderAndContentPanel.add(riscHorizontalPanel);

        riscSP.add(riscHeaderAndContentPanel);
        // Tab order is fixed: general (index 0), then advanced, then boot when present.
        // selectTab(0) further down relies on the general tab being first.
        m_Tp.add(riscSP, HBAConstants.getString("fibre_nvram_host_settings"));

        VerticalPanel hostHeaderAndContentPanel = new VerticalPanel();
            hostHeaderAndContentPanel.setSize("98%", "95%");
        addHeaderPanel(hostHeaderAndContentPanel);
        hostHorizontalPanel.setSpacing(8);
        hostHeaderAndContentPanel.setSpacing(4);
        hostHeaderAndContentPanel.add(hostHorizontalPanel);

        hostSP.add(hostHeaderAndContentPanel);
        m_Tp.add(hostSP, HBAConstants.getString("fibre_nvrame_adv_settings"));

        // The boot tab needs a known and enabled subsystem ID. It is also left out on Linux PPC,
        // on Mac OS X PPC, and under a QLC driver on Solaris SPARC.
        if (adapterSubSystemID != null && adapterSubSystemID.isEnabled() &&
            !m_Host.isLinuxPPCHost()  && (!m_Host.isMacOSXPPCHost()) && !(SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter) && m_Host.isSolarisSparcHost()))
        {

            boolean bNotSupported = false;
            // On EFI platforms, 21xx and 22xx hardware types do not get the boot tab, even though
            // bootHorizontalPanel was already filled above.
            if( isEFIsupportedPlatform() &&
               ( (m_Adapter.getHardwareType().indexOf( HBAConstants.getString("Adapter_Hardware_Type_21xx_Full") ) != -1) ||
               (m_Adapter.getHardwareType().indexOf( HBAConstants.getString("Adapter_Hardware_Type_22xx_Full") ) != -1) ) )
            {
                bNotSupported = true;
            }
            if( !bNotSupported )
            {

                VerticalPanel bootHeaderAndContentPanel = new VerticalPanel();
                    bootHeaderAndContentPanel.setSize("98%", "95%");
                addHeaderPanel(bootHeaderAndContentPanel);
                bootHorizontalPanel.setSpacing(8);
                bootHeaderAndContentPanel.setSpacing(4);
                bootHeaderAndContentPanel.add(bootHorizontalPanel);

                bootSP.add(bootHeaderAndContentPanel);
                m_Tp.add(bootSP, HBAConstants.getString("fibre_nvram_boot_settings"));
            }
        }

        m_Tp.selectTab(0);


        connectionOptionsLabel.setText(HBAConstants.getString("fibre_nvram_conn_options"));

        connectionOptionsLabel.setTitle(HBAConstants.getString("CONNECTION_OPTIONS_DESC"));


        // The general tab's rows are filled after the tab has been added to m_Tp. This works
        // because the panel is added to the tab by reference.
        riscHorizontalPanel.setHeight("95%");

        Label heading1 = new Label("Configure Port General Parameters");
        riscHorizontalPanel.add(heading1);
        heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

        vGPanel1.setWidth("100%");
        vGPanel1.add(connectionOptionsLabel);
        vGPanel1.add(connectionOptionsListBox);
        vGPanel1.setCellWidth(connectionOptionsLabel, "20%");
        vGPanel1.setCellWidth(connectionOptionsListBox, "80%");
        riscHorizontalPanel.add(vGPanel1);

        vGPanel2.setWidth("100%");
        // Frame size appears alone only on older adapters: not 23xx by name, not 4G, 8G, 16G,
        // Helga CNA or Baker FC, and not Fibre Lite. Every other adapter gets the data rate list
        // in front of it on the same row.
        if( ((m_Adapter.getAdapterNameString().indexOf(HBAConstants.getString("Adapter_Hardware_Type_23xx")) < 0) &&
             (!AdapterSubSystemIDUtils.is4GAdapter(m_Adapter)) &&
             (!AdapterSubSystemIDUtils.is8GAdapter(m_Adapter)) &&
             (!AdapterSubSystemIDUtils.is16GAdapter(m_Adapter)) &&
             (!AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter)) &&
             (!AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)) &&
             !m_bFibreLite))
        {
            vGPanel2.add(frameSizeLabel);
            vGPanel2.add(frameSizeListBox);
            vGPanel2.setCellWidth( frameSizeLabel, "20%");
            vGPanel2.setCellWidth( frameSizeListBox, "80%");
        }
        else
        {
            vGPanel2.add(dataRateLabel);
            vGPanel2.add(dataRateListBox);
            vGPanel2.add(frameSizeLabel);
            vGPanel2.add(frameSizeListBox);
            vGPanel2.setCellWidth(dataRateLabel, "20%");
            vGPanel2.setCellWidth(dataRateListBox, "30%");
            vGPanel2.setCellWidth(frameSizeLabel, "20%");
            vGPanel2.setCellWidth(frameSizeListBox, "30%");

        }
        riscHorizontalPanel.add(vGPanel2);

        vGPanel3.setWidth("100%");
        vGPanel3.add(enableHardLoopCheckBox);
        riscHorizontalPanel.add(vGPanel3);



        vGPanel4.setWidth("100%");
        vGPanel4.add(hardLoopLabel);
        vGPanel4.add(hardLoopSpinner);
        vGPanel4.add(loopResetLabel);
        vGPanel4.add(loopResetSpinner);
        vGPanel4.setCellWidth(hardLoopLabel, "20%");
        vGPanel4.setCellWidth(hardLoopSpinner, "30%");
        vGPanel4.setCellWidth(loopResetLabel, "25%");
        vGPanel4.setCellWidth(loopResetSpinner, "25%");
        riscHorizontalPanel.add(vGPanel4);



        // The adapter BIOS checkbox is left out on Mac OS X, Solaris SPARC, Linux PPC and IA64
        // hosts.
        if(!m_Host.isMacOSXHost() && !m_Host.isSolarisSparcHost() && !m_Host.isLinuxPPCHost()  && !m_Host.isIA64Host())
        {

            vGPanel5.setWidth("100%");
            vGPanel5.add(enableAdapterBIOSCheckBox);
            riscHorizontalPanel.add(vGPanel5);
        }

        vGPanel6.setWidth("100%");
        vGPanel6.add(tapeSupportCheckBox);
        riscHorizontalPanel.add(vGPanel6);

        saveButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                saveButton_actionPerformed();
            }
        });

        saveButton.setText(HBAConstants.getString("Save"));
        initialButton.setText(HBAConstants.getString("fibre_nvram_initial"));
        currentButton.setText(HBAConstants.getString("Current"));
        buttonHorizontalPanel.setSize("99%", "60px");
        buttonHorizontalPanel.getElement().getStyle().setProperty("padding", "4px");
        mainPanel.add(buttonHorizontalPanel);
        sp.add(mainPanel);
        add(sp);

        buttonHorizontalPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        buttonHorizontalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

        buttonHorizontalPanel.add(saveButton);
        // Restore defaults appears only for live, non-Novell hosts with 4G, 8G, 16G or Helga CNA
        // adapters. The initial and current buttons get text but are never added to the bar, and
        // below they are hidden.
        if(!m_Host.isNovellHost() && (AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is8GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) || AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter)) )
        {
            if(isLiveHost)
            {
                buttonHorizontalPanel.add(restoreDefaultsButton);
            }
        }

        //hide the initial and current buttons.
        initialButton.setVisible(false);
        currentButton.setVisible(false);

        // Fibre Lite and FCoE ports hide the hard loop ID controls. They stay in vGPanel3 and
        // vGPanel4, and only their visibility changes.
        if (m_bFibreLite || m_bFCoE)
        {
            enableHardLoopCheckBox.setVisible(false);
            hardLoopLabel.setVisible(false);
            hardLoopSpinner.setVisible(false);
        }
        else
        {
            enableHardLoopCheckBox.setVisible(true);
            hardLoopLabel.setVisible(true);
            hardLoopSpinner.setVisible(true);
        }
        // FCoE hides LIP full login except on Solaris hosts. Fibre Lite always hides it.
        if ( m_bFibreLite || (m_bFCoE && !m_Host.isSolarisHost()))
        {
            lipFullCheckBox.setVisible(false);
        }
        else
        {
            lipFullCheckBox.setVisible(true);
        }
        // Fills the controls with the adapter's values before the panel is disabled or registered
        // for updates. It also runs before the visibility changes below.
        updateInformation();
        // A host that is not live gets a read-only panel. A live host registers this panel with
        // the FibreAdapter so it gets later NVRAM updates. That cast assumes m_Adapter is a
        // FibreAdapter.
        if (!isLiveHost)
        {
            enablePanelControls(false);
        }
        else
        {
            ((FibreAdapter) m_Adapter).register(this);
        }
        // Link down is always made visible here, even for setups where its row was never added.
        linkDownLabel.setVisible(true);
        linkDownSpinner.setVisible(true);
        // Fibre Lite and P3P FCoE hide operation mode and interrupt delay. They run after
        // updateInformation(), so the values are still loaded.
        if (m_bFibreLite || m_bP3PFCoE)
        {
            rioOperationListBox.setVisible(false);
            rioOperationLabel.setVisible(false);
            interruptDelaySpinner.setVisible(false);
            interruptDelayLabel.setVisible(false);
        }
        else
        {
            rioOperationListBox.setVisible(true);
            rioOperationLabel.setVisible(true);
            interruptDelaySpinner.setVisible(true);
            interruptDelayLabel.setVisible(true);
        }

        // Applied last, so that isEditable has the final say over whatever enabling happened
        // above.
        enablePanel(isEditable);

        attachIds();
    }

}
