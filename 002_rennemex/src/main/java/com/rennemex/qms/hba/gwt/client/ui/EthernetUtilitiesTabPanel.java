/*
 * Builds the utilities tab for one Ethernet adapter: a header showing host and port details, plus
 * Flash and NIC-parameter sections whose buttons open modal upload dialogs. The constructor
 * listens for host connection events, creates a FlashUpdateOwner and takes its Ethernet handler,
 * then init lays out the widgets. All upload, save and enable/disable work goes to that handler,
 * and each dialog gets a fresh SingleUploader. Option-ROM updates are bracketed by
 * fireFlashUpdateStart and fireFlashUpdateFinish on the host, keyed by the adapter serial number.
 * If the same host disconnects, the owner's monitor is stopped and the finish event is fired.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.UpdateFlash;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import gwtupload.client.SingleUploader;

import java.util.HashMap;
import java.util.Map;

public class EthernetUtilitiesTabPanel extends FlashUpdatePanel implements WaitListener, UpdateAlias, UpdateFlash, ConnectionListener{
    /**
     * Taken from flashUpdateOwner in the constructor; every button handler and the enable/disable
     * methods delegate to it.
     */
    EthernetFlashUpdateHandler updateHandler = null;
    AutomationTestDriver testDriver = AutomationTestDriver.get();

    public EthernetUtilitiesTabPanel(EthernetAdapter adapter)
    {
        m_Host = adapter.getHost();
        m_Adapter = adapter;
        // Registering here is what lets hostDisconnected end a flash that is in progress when the
        // connection drops.
        m_Connection.addConnectionListener(this);
        isLiveHost = true;
        flashUpdateOwner = new FlashUpdateOwner(m_Adapter, m_Host, true, false, false, this);
        // The owner and handler are created before init runs, so the click handlers wired in init
        // already have a handler to call; assignOwner links the handler back to its owner.
        updateHandler = flashUpdateOwner.getEthernetHandler();

        if (updateHandler != null)
            updateHandler.assignOwner(flashUpdateOwner);

        init();
    }

    private void init()
    {
        if (m_Adapter == null)
            return;

        // Registers this panel with the host as both the UpdateAlias and the UpdateFlash
        // implementation for this adapter.
        m_Host.registerPortAliasFeatures(this);
        m_Host.registerFlashUpdateClients(m_Adapter,this);

        m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(), m_Adapter.isiSCSIAdapter(), m_Adapter.isFCAAdapter(), true, false, false);
        add(m_HeaderPanel);
        m_HeaderPanel.setSize("96%","10%");
        // This must follow the header panel's construction, because updateHeader writes straight
        // into m_HeaderPanel.
        updateHeader();
        setCellHeight(m_HeaderPanel,"10%");
        setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
        // Flash Panel
        titledBorder3 = new SANsurferCaptionPanel("Flash");
        titledBorder3.setSize("97%", "65%");
        getElement().getStyle().setProperty("position","relative");
        updateOptionROMjButton.setText(HBAConstants.getString("Update_OptionROM"));
        updateOptionROMjButton.setTitle(HBAConstants.getString("update_optionrom_ttip"));
        updateOptionROMjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                updateOptionROMjButton_actionPerformed();
            }
        });

        // Looked up by subsystem device and vendor ID. A null result hides the option-ROM button
        // and leaves out the whole NIC parameters section.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());

        /*  Add a Caption Panel to Adapter Info Panel and add Buttons to it */
        infojPanel.add(titledBorder3);
        if (adapterSubSystemID != null && adapterSubSystemID.is1MBFlashSupported()) {
            m_FlashjPanel.add(updateOptionROMjButton);
            m_FlashjPanel.setSize("100%", "100%");
            titledBorder3.add(m_FlashjPanel);
        }

        // NIC parameters panel
        titledBorder2 = new SANsurferCaptionPanel("NIC parameters");
        titledBorder2.setSize("97%","65%");

        // The NIC section is added only for a known subsystem that is not reported as
        // isSchultzFcOEHBA.
        if ((adapterSubSystemID != null) && !adapterSubSystemID.isSchultzFcOEHBA()){
            HorizontalPanel paramsHP = new HorizontalPanel();
            paramsHP.setSize("100%", "100%");
            saveParamsToFileButton.setText(HBAConstants.getString("Save"));
            updateParamsButton.setText(HBAConstants.getString("Update"));
            paramsHP.add(saveParamsToFileButton);
            paramsHP.add(updateParamsButton);
            titledBorder2.add(paramsHP);

            saveParamsToFileButton.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    updateHandler.saveParamsToFile();
                }
            });
            updateParamsButton.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    handleNICParameterUpdate();
                }
            });
            infojPanel.add(titledBorder2);
        }

        add(infojPanel);
        infojPanel.setSize("98%","40%");
        setCellHeight(infojPanel,"85%");
        setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);


        // Passes this panel as the WaitListener, so the dialog's cancel action comes back through
        // cancelButtonPressed.
        m_WaitForGetJDialog = new WaitForGetJDialog(HBAConstants.getString("please_wait_title"), false, this);

        // Return code 1 allows the update only on adapter number 0, and code 4 only on the first
        // enabled instance. Any other code enables the button unless a flash is already in
        // progress for this serial number. For example, code 1 on adapter 2 disables the button.
        int iDisable = SupportedVersions.hasSingleBIOSChip(m_Adapter);
        if ((iDisable == 1) && (m_Adapter.getAdapterNumber() != 0))
            updateOptionROMjButton.setEnabled(false);
        else if ((iDisable == 4) && (!SupportedVersions.isFirstEnabledInstance(m_Adapter)))
            updateOptionROMjButton.setEnabled(false);
        else
            updateOptionROMjButton.setEnabled(!m_Host.isFlashInProgress(m_Adapter.getSerialNumber()));
        // Runs last so every button already exists when its test id is attached.
        attachIds();
    }

    public void updateOptionROMjButton_actionPerformed()
    {
        m_UploadDialogBox = new DialogBox();
        m_UploadDialogBox.setText("File upload");
        m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
        DockPanel uploadPanel = new DockPanel();
        m_UploadDialogBox.add(uploadPanel);

        SingleUploader defaultUploader = new SingleUploader();
        // The handler sets up the uploader before the dialog is shown.
        updateHandler.handleOptionROMUpdate(defaultUploader);
        SANsurferButton cancelButton = new SANsurferButton("Cancel");
        cancelButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                // Cancel hides the dialog, re-enables the panel and fires the finish event that
                // pairs with the start fired below.
                canceljButton_actionPerformed();
                updateHandler.enablePanel(true);
                // Notify Update finish
                m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
            }
        });
        uploadPanel.add(cancelButton, DockPanel.SOUTH);
        uploadPanel.add(defaultUploader, DockPanel.CENTER);
        uploadPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_RIGHT);

        m_UploadDialogBox.setGlassEnabled(true);
        m_UploadDialogBox.center();
        // The panel stays disabled and the host is told a flash has started until cancel or the
        // handler ends it.
        updateHandler.enablePanel(false);
        m_Host.fireFlashUpdateStart(m_Adapter.getSerialNumber());
    }

    /**
     * Follows the same dialog flow as the option-ROM update, but fires no flash start or finish
     * events on the host.
     */
    public void handleNICParameterUpdate() {
        m_UploadDialogBox = new DialogBox();

        m_UploadDialogBox.setText("File upload");
        m_UploadDialogBox.setStyleName("gwtsolutions-FlexTable");
        DockPanel uploadPanel = new DockPanel();
        m_UploadDialogBox.add(uploadPanel);
        SingleUploader defaultUploader = new SingleUploader();

        // The handler attaches its own upload behaviour to the uploader.
        updateHandler.updateParametersFromFile(defaultUploader);
        SANsurferButton uploadjButton;
        uploadjButton = new SANsurferButton("Cancel");
        uploadjButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                canceljButton_actionPerformed();
                updateHandler.enablePanel(true);
            }
        });
        uploadPanel.add(uploadjButton, DockPanel.SOUTH);

        uploadPanel.add(defaultUploader, DockPanel.CENTER);
        uploadPanel.setCellHorizontalAlignment(uploadjButton, HasHorizontalAlignment.ALIGN_RIGHT);
        m_UploadDialogBox.setGlassEnabled(true);
        m_UploadDialogBox.center();

        updateHandler.enablePanel(false);
    }

    public void canceljButton_actionPerformed()
    {
        // Hides whichever dialog was last built by one of the two upload methods; it expects one
        // of them to have run first.
        m_UploadDialogBox.hide();
    }


    public void cancelButtonPressed()
    {
        // Holds the lock on the inherited m_tCurrentActiveGetComWrapper while it hides the wait
        // dialog, re-enables the panel and fires the finish event, so no other code holding that
        // lock runs in between.
        synchronized(m_tCurrentActiveGetComWrapper)
        {
            m_WaitForGetJDialog.setVisible(false);
            updateHandler.enablePanel(true);

            // Notify Flash finish
            m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
        }
    }

    public void updateHeader() {
        // The cast relies on the adapter given to the constructor being an EthernetAdapter.
        EthernetAdapter adapter = (EthernetAdapter) m_Adapter;

        m_HeaderPanel.setHostName(adapter.getHost().getHostName());
        m_HeaderPanel.setAdapterName(adapter.getHardwareType());

        String ipv4 = adapter.getIPAddr().getDottedIPAddress();
        m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);

        m_HeaderPanel.setMAC(adapter.getMACAddress());
        m_HeaderPanel.setPortAlias(adapter.getPortAlias());
        m_HeaderPanel.setPortState(adapter.getLinkStatusString());

        m_HeaderPanel.setSubnetMask(adapter.getSubnetMask().getDottedIPAddress());
        m_HeaderPanel.setDefaultGateway(adapter.getDefaultGateway().getDottedIPAddress());
        m_HeaderPanel.setPortIPv6Address(adapter.getIPv6Address().getColonAddress());
        m_HeaderPanel.setDHCPServerAddress(adapter.getDHCPServer().getDottedIPAddress());
    }

    class ComAccess
    {
    }

    public void updateAlias(int iAdapter) {
        // Alias changes for other adapters, or for non-Ethernet adapters, are ignored, so only
        // this panel's own port alias is refreshed.
        if (m_Adapter.isEthernetAdapter() && (m_Adapter.getAdapterNumber() == iAdapter))
            m_HeaderPanel.setPortAlias(((EthernetAdapter)m_Adapter).getPortAlias());
    }

    public int getAdapterNumber() {
        return m_Adapter.getAdapterNumber();
    }
    private void attachIds(){
        // Ids are attached only when automation is enabled. The prefix is combined with each map
        // key, and all three buttons are included even when their section was not added to the
        // layout.
        if(testDriver.isAutomationEnabled()){

            Map<String, Widget> widgetmap = new HashMap<String, Widget>();
            widgetmap.put("UpdateEntireImage",updateOptionROMjButton );
            widgetmap.put("saveParamsToFileButton",saveParamsToFileButton );
            widgetmap.put("updateParamsButton",updateParamsButton );
            testDriver.attachIdForElements("sahi_nicUtilities_", widgetmap);
        }
    }

    public void enableFlash(){
        // Called through the UpdateFlash role and simply passed on to the handler.
        updateHandler.enablePanel(true);
    }


    public void disableFlash(){
        updateHandler.enablePanel(false);
    }

    @Override
    public void hostConnected(Host host) {
    }

    @Override
    public void hostDisconnected(Host host) {
        // Hosts are matched by name, not by object identity. Disconnects of other hosts are
        // ignored.
        if(host.getHostName().equals(m_Host.getHostName())){
            // Stops the owner's monitoring before signalling the finish, so the host no longer
            // treats this adapter's flash as in progress.
            flashUpdateOwner.stopMonitor();
            // Notify Flash finish
            m_Host.fireFlashUpdateFinish(m_Adapter.getSerialNumber());
        }
    }

}
