/*
 * Builds a panel for one fibre adapter: a header with the adapter's identity, and, when the
 * adapter has devices, a sortable, paged table where each device can be bound and given a target
 * ID. All edits are recorded in the shared DeviceDataProvider obtained from
 * DeviceDataProvider.get(). After each edit the target-ID choices are recomputed from that
 * provider and the table is redrawn. Cancel reverts the host's pending configuration. Save sends
 * the host's fibre adapters to the server, either directly or through a password dialog. The save
 * callback then either applies the pending changes to every device or reverts them. The
 * constructors cast the adapter to FibreAdapter throughout, so a FibreAdapter is required.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.cell.client.FieldUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.cellview.client.TextHeader;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class AdapterTargetPersistentBindingTabPanel3 extends VerticalPanel {

    private Host m_Host = null;
    private Adapter m_Adapter = null;
    private AdapterInfoTopPanel m_HeaderPanel = null;
    private SANsurferButton m_SaveButton = new SANsurferButton("Save");
    private SANsurferButton m_CancelButton = new SANsurferButton("Cancel");
    /**
     * Only decides whether the Save/Cancel button panel is visible; the bind checkboxes and
     * target-ID selectors are built the same way either way.
     */
    private boolean isEditable = true;

    /**
     * The table, pager and provider stay null when the adapter reports zero devices, because
     * jbInit then adds only a label; the Save and Cancel handlers are registered only in the other
     * branch, so they never see these nulls.
     */
    private CellTable<Device> table = null;
    private SimplePager pager = null;
    private DeviceDataProvider deviceDataProvider = null;
    /**
     * Passed into getTargetIDList and replaced by its result on every refresh, so it always holds
     * the latest option list given to the target-ID cell.
     */
    private List<String> targetIDs = new ArrayList<String>();

    /**
     * Panel is editable by default; any exception thrown while building is printed and the panel
     * keeps whatever widgets were added before the failure.
     */
    public AdapterTargetPersistentBindingTabPanel3(FibreAdapter portAdapter) {
        m_Adapter = portAdapter;
        m_Host = portAdapter.getHost();
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdapterTargetPersistentBindingTabPanel3(FibreAdapter portAdapter, boolean isEditable) {
        m_Adapter = portAdapter;
        m_Host = portAdapter.getHost();
        this.isEditable = isEditable;

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole panel in one pass; every handler created here closes over the same table,
     * header, targetIDCell and provider.
     */
    private void jbInit() {
        // The FCoE flag is true if any of the three FCoE adapter kinds matches; the same three-way
        // test later decides whether a MAC is shown.
        m_HeaderPanel = new AdapterInfoTopPanel(
            m_Adapter.isiSCSIAdapter(), true,
            ((FibreAdapter) m_Adapter).isVirtualAdapter(),
            ((FibreAdapter) m_Adapter).isSchultzFCoEAdapter() ||
                    ((FibreAdapter) m_Adapter).isP3PFCoEAdapter() ||
                    ((FibreAdapter) m_Adapter).isHildaFCoEAdapter());

        m_HeaderPanel.setHostName(m_Host.getHostName());

        // The iSCSI header gets only the adapter name and port, while fibre adapters also get port
        // name, node name and port ID.
        if (m_Adapter.isiSCSIAdapter()) {
            m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
            m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",
                    ((FibreAdapter) m_Adapter).isVirtualAdapter());
        }
        else {
            m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",
                    ((FibreAdapter) m_Adapter).isVirtualAdapter());
            m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
            m_HeaderPanel.setPortName(((FibreAdapter) m_Adapter).getPortName());
            m_HeaderPanel.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
            m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());

            if (((FibreAdapter) m_Adapter).isSchultzFCoEAdapter() ||
                    ((FibreAdapter) m_Adapter).isP3PFCoEAdapter() ||
                    ((FibreAdapter) m_Adapter).isHildaFCoEAdapter()) {
                m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
            }
        }

        setSize("95%", "98%");
        m_HeaderPanel.setSize("95%", "15%");
        add(m_HeaderPanel);

        // With no devices the panel shows only the header and a message; no table, pager or
        // buttons are created.
        if (m_Adapter.getDeviceCount() == 0) {
            SansurferLabel label = new SansurferLabel(HBAConstants.getString("No_Devices_Found"));

            add(label);
        }
        else {
            table = new CellTable<Device>(DeviceDataProvider.ITEMS_PER_PAGE,
                    GWT.<QCellTableResource> create(QCellTableResource.class));

            // Attach a pager to the table.
            deviceDataProvider = DeviceDataProvider.get();

            // Validation runs before the target-ID list and the data store are read, so both
            // reflect the checked bind configuration.
            deviceDataProvider.validateBindConfiguration(m_Adapter);

            SimplePager.Resources pagerResources = GWT.create(SimplePager.Resources.class);

            // The pager shows its text in the center, has no fast-forward button (0 rows), and
            // shows a last-page button.
            pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0, true);
            pager.setDisplay(table);

            deviceDataProvider = DeviceDataProvider.get();
            targetIDs = deviceDataProvider.getTargetIDList(targetIDs, (FibreAdapter) m_Adapter);

            // The selection cell starts with the current option list; it is refreshed after every
            // bind, target-ID, bind-all or cancel change.
            final DynamicSelectionCell targetIDCell = new DynamicSelectionCell(targetIDs);
            final CheckboxCell bindColumnCell = new CheckboxCell();

            Column<Device, Boolean> bindColumn = new Column<Device, Boolean>(bindColumnCell) {
                @Override
                public Boolean getValue(Device object) {
                    return object.isBound();
                }
            };

            TextColumn<Device> typeColumn = new TextColumn<Device>() {
                @Override
                public String getValue(Device object) {
                    return object.getTypeString();
                }
            };

            typeColumn.setSortable(true);

            TextColumn<Device> targetInfoColumn = new TextColumn<Device>() {
                public String getValue(Device object) {
                    return object.getVendorId() + " " + object.getProductId();
                }
            };

            targetInfoColumn.setSortable(true);

            TextColumn<Device> portNameColumn = new TextColumn<Device>() {
                @Override
                public String getValue(Device object) {
                    return object.getPortName();
                }
            };

            portNameColumn.setSortable(true);

            TextColumn<Device> portIDColumn = new TextColumn<Device>() {
                @Override
                public String getValue(Device object) {
                    return object.getPortID();
                }
            };

            portIDColumn.setSortable(true);

            // The integer target ID is shown as a string so it can match one of the selection
            // cell's string options.
            Column<Device, String> targetIDColumn = new Column<Device, String>(targetIDCell) {
                @Override
                public String getValue(Device object) {
                    return String.valueOf(object.getTargetID());
                }
            };
            
            // Records the chosen ID through onChange with field code 5 (the bind checkbox uses 0).
            // It then recomputes the options, because picking an ID can change which IDs remain
            // offered, and redraws.
            targetIDColumn.setFieldUpdater(new FieldUpdater<Device, String>() {
                @Override
                public void update(int index, Device object, String value) {
                    deviceDataProvider.onChange(5, value,
                            (FibreAdapter) m_Adapter, object);

                    targetIDCell.refreshOptions(deviceDataProvider.getTargetIDList(
                            targetIDs, (FibreAdapter) m_Adapter));
                    table.redraw();
                }
            });
           

            targetIDColumn.setSortable(true);

            // Create the aggregate "bind all" checkbox header.
            final QCheckboxCell bindAllCell = new QCheckboxCell(
                    m_Adapter.getRealDeviceList(), deviceDataProvider.getFailoverConfig());
            final CellTableCheckboxHeader bindHeader = new CellTableCheckboxHeader(bindAllCell);
            bindHeader.setText("Bind");

            // The header starts checked only when the provider reports every device bound.
            bindHeader.setValue(deviceDataProvider.areAllEnabled(m_Adapter));

            // Toggling the header binds or unbinds all devices of this adapter at once, then
            // refreshes the target-ID choices and redraws the rows.
            bindHeader.setChangeValue(new CellTableCheckboxHeader.ChangeValue() {
                @Override
                public void changedValue(int index, Boolean value) {
                    deviceDataProvider.bindAll(m_Adapter, value);
                    targetIDCell.refreshOptions(deviceDataProvider.getTargetIDList(
                            targetIDs, (FibreAdapter) m_Adapter));
                    table.redraw();
                }
            });

            TextHeader typeHeader = new TextHeader("Type");
            TextHeader targetInfoHeader = new TextHeader("Target Info");
            TextHeader portNameHeader = new TextHeader("Port Name");
            TextHeader portIDHeader = new TextHeader("Port ID");
            TextHeader targetIDHeader = new TextHeader("Target ID");

            // Column order here fixes the display order: Bind, Type, Target Info, Port Name, Port
            // ID, Target ID.
            table.addColumn(bindColumn, bindHeader);
            table.setColumnWidth(bindColumn, 75, Style.Unit.PX);

            table.addColumn(typeColumn, typeHeader);
            table.setColumnWidth(typeColumn, 100, Style.Unit.PX);

            table.addColumn(targetInfoColumn, targetInfoHeader);
            table.setColumnWidth(targetInfoColumn, 200, Style.Unit.PX);

            table.addColumn(portNameColumn, portNameHeader);
            table.setColumnWidth(portNameColumn, 200, Style.Unit.PX);

            table.addColumn(portIDColumn, portIDHeader);
            table.setColumnWidth(portIDColumn, 100, Style.Unit.PX);

            table.addColumn(targetIDColumn, targetIDHeader);
            table.setColumnWidth(targetIDColumn, 150, Style.Unit.PX);

            table.setStyleName("sansurfer-Table-new");

            // The rows are loaded once, from getDataStore, into this list. Redraws re-read values
            // from the same Device objects, and sorting reorders this list in place.
            final ListDataProvider<Device> dataProvider = new ListDataProvider<Device>();

            dataProvider.addDataDisplay(table);

            List<Device> list = dataProvider.getList();

            list.addAll(deviceDataProvider.getDataStore((FibreAdapter) m_Adapter));

            // The count is marked exact, so the pager knows the total without further data
            // requests.
            table.setRowCount(list.size(), true);

            targetIDCell.setDevices(list);

            // The sort handler works on the same list the table displays, so a header click
            // reorders the visible rows directly.
            ColumnSortEvent.ListHandler<Device> sortHandler = new ColumnSortEvent.ListHandler<Device>(list);

            table.addColumnSortHandler(sortHandler);

            VerticalPanel vp = new VerticalPanel();

            vp.setWidth("100%");

            vp.add(table);

            // The pager is added only when the rows exceed one page.
            if (list.size() > DeviceDataProvider.ITEMS_PER_PAGE) {
                vp.add(pager);
            }

            vp.setCellHorizontalAlignment(pager, HasHorizontalAlignment.ALIGN_CENTER);
            vp.setCellHorizontalAlignment(table, HasHorizontalAlignment.ALIGN_CENTER);

            this.add(vp);

            HorizontalPanel buttonPanel = new HorizontalPanel();

            buttonPanel.setSize("95%", "40px");
            buttonPanel.add(m_SaveButton);
            buttonPanel.add(m_CancelButton);
            buttonPanel.setCellHorizontalAlignment(m_SaveButton, HasHorizontalAlignment.ALIGN_CENTER);
            buttonPanel.setCellVerticalAlignment(m_SaveButton, HasVerticalAlignment.ALIGN_MIDDLE);
            buttonPanel.setCellHorizontalAlignment(m_CancelButton, HasHorizontalAlignment.ALIGN_CENTER);
            buttonPanel.setCellVerticalAlignment(m_CancelButton, HasVerticalAlignment.ALIGN_MIDDLE);
            // Hiding the panel hides Save and Cancel, but the table's checkboxes and selectors
            // stay active.
            buttonPanel.setVisible(isEditable);

            add(buttonPanel);
            setCellHeight(m_HeaderPanel, "40px");
            setCellHeight(vp, "300px");
            setCellHeight(buttonPanel, "40px");

            // Records the checkbox state through onChange as "true" or "false" with field code 0
            // and refreshes the target-ID options. It then re-syncs the header checkbox with
            // areAllEnabled. redrawHeaders is needed because table.redraw does not repaint the
            // header's new value.
            bindColumn.setFieldUpdater(new FieldUpdater<Device, Boolean>() {
                @Override
                public void update(int index, Device object, Boolean value) {
                    deviceDataProvider.onChange(0,
                            String.valueOf(value), (FibreAdapter) m_Adapter, object);
                    targetIDCell.refreshOptions(
                            deviceDataProvider.getTargetIDList(targetIDs, (FibreAdapter) m_Adapter));

                    if (deviceDataProvider.areAllEnabled(m_Adapter)) {
                        bindHeader.setValue(true);
                    }
                    else {
                        bindHeader.setValue(false);
                    }
                    table.redraw();
                    table.redrawHeaders();
                }
            });

            // Discards the pending changes for the whole host, re-validates this adapter and then
            // refreshes options, header state and rows so they match the restored data.
            m_CancelButton.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    deviceDataProvider.cancelConfiguration(m_Host);
                    deviceDataProvider.validateBindConfiguration(m_Adapter);

                    targetIDCell.refreshOptions(deviceDataProvider.getTargetIDList(
                            targetIDs, (FibreAdapter) m_Adapter));
                    bindHeader.setValue(deviceDataProvider.areAllEnabled(m_Adapter));
                    table.redraw();
                }
            });

            m_SaveButton.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    handleSaveButtonOnClick();
                }
            });

            // Null devices, and then null type strings, sort before everything else; non-null
            // types compare without regard to case.
            sortHandler.setComparator(typeColumn, new Comparator<Device>() {
                @Override
                public int compare(Device o1, Device o2) {
                    if (o1 == null)
                        return -1;
                    
                    if (o2 == null)
                        return 1;
                    
                    String s1 = o1.getTypeString();
                    String s2 = o2.getTypeString();
                    
                    if (s1 == null)
                        return -1;
                    
                    if (s2 == null)
                        return 1;
                    
                    return (s1.compareToIgnoreCase(s2));
                }
            });

            // Compares the same "vendor product" text the column shows, case-sensitively.
            sortHandler.setComparator(targetInfoColumn, new Comparator<Device>() {
                @Override
                public int compare(Device o1, Device o2) {
                    return (o1.getVendorId() + " " + o1.getProductId()).compareTo(
                            (o2.getVendorId() + " " + o2.getProductId()));
                }
            });

            sortHandler.setComparator(portNameColumn, new Comparator<Device>() {
                @Override
                public int compare(Device o1, Device o2) {
                    return o1.getPortName().compareTo(o2.getPortName());
                }
            });

            sortHandler.setComparator(portIDColumn, new Comparator<Device>() {
                @Override
                public int compare(Device o1, Device o2) {
                    return o1.getPortID().compareTo(o2.getPortID());
                }
            });

            // Pairs that are both bound are ordered by numeric target ID; bound devices come before
            // unbound ones, and unbound devices compare equal, so they keep their relative position.
            sortHandler.setComparator(targetIDColumn, new Comparator<Device>() {
                @Override
                public int compare(Device o1, Device o2) {
                    if ((o2.isBound() && o1.isBound())) {
                        int o1Id = o1.getTargetID();
                        int o2Id = o2.getTargetID();

                        if (o1Id == o2Id)
                            return 0;
                        
                        if (o1Id > o2Id)
                            return 1;
                        else
                            return -1;
                    }
                    else
                        return o1.isBound() == o2.isBound() ? 0 : (o1.isBound() ? -1 : 1);
                }
            });
        }
    }

    /**
     * Does nothing but alert when the provider reports no change. Otherwise it gathers every fibre
     * adapter of the host that does not pass isQLCDriverVersion, not just this one, and saves them
     * as one list. If the conversion yields null, or a list with a null value, nothing is sent and
     * no message is shown.
     */
    public void handleSaveButtonOnClick() {
        boolean bPersistentNeedUpdate = deviceDataProvider.hasConfigurationChanged(m_Adapter);

        if (bPersistentNeedUpdate) {
            Vector adapterVector = m_Host.getRealAdapterList();
            Vector tempVec = new Vector();

            for (int j = 0; j < adapterVector.size(); j++) {
                if (!SupportedVersions.isQLCDriverVersion(m_Host,
                        (Adapter) adapterVector.elementAt(j))) // skip adapters running the QLC driver
                {
                    if ((Adapter) adapterVector.elementAt(j) instanceof FibreAdapter) {
                        tempVec.addElement((Adapter) adapterVector.elementAt(j));
                    }
                }
            }

            AdapterList remoteAdapterList = Adapter.convertAdapterList(tempVec);

            if (remoteAdapterList != null && remoteAdapterList.value != null) {
                SaveTargetPersistentBindingIssueRequest ir = new SaveTargetPersistentBindingIssueRequest(
                        remoteAdapterList, callbackSaveTargetPersistentBinding);

                // Without a stored security context the request is handed to a PasswordDialog,
                // built with the list's security value, instead of being issued here.
                if (m_Host.getSecurityContext() == null) {
                    // user does not login supervisor, we have to ask for a password.
                    PasswordDialog dlg = new PasswordDialog(ir, m_Host,
                            HBAConstants.getString("secure_check_title"), true,
                            remoteAdapterList.value.security, false);

                    dlg.setGlassEnabled(true);
                    dlg.center();
                }
                else {
                    // user is already a supervisor, doesn't need a password.
                    remoteAdapterList.value.security = m_Host.getSecurityContext();
                    ir.issueRequest();
                }

                // Save stays disabled until the callback or cleanUp re-enables it; this blocks a
                // second save while one is pending or awaiting a password.
                m_SaveButton.setEnabled(false);
            }
        }
        else {
            Window.alert(HBAConstants.getString("No_Changes_Save"));
        }
    }

    /**
     * Bundles the adapter list and callback so the save can be issued later, either immediately or
     * from the password dialog; cleanUp re-enables Save.
     */
    private class SaveTargetPersistentBindingIssueRequest implements IssueRequest, RestorePanel {
        AdapterList m_RemoteAdapterList = null;
        AsyncCallback<Status> m_Async = null;

        /*
         * Wrap the parm data needed by issueRequest method.
         */
        public SaveTargetPersistentBindingIssueRequest(AdapterList remoteAdapterList,
                AsyncCallback<Status> async) {
            m_RemoteAdapterList = remoteAdapterList;
            m_Async = async;
        }

        /*
         * Send the save request to the server.
         */
        public void issueRequest() {
            // The request is addressed by host name and carries the whole adapter list built in
            // handleSaveButtonOnClick.
            MainEntryPoint.getService().SaveTargetConfiguration(
                    m_Host.getHostName(), m_RemoteAdapterList, m_Async);
        }

        /*
         * Re-enable the save button after the request is done.
         */
        public void cleanUp() {
            m_SaveButton.setEnabled(true);
        }
    }

    /**
     * Re-enables Save first, whatever the outcome. Status 0 means success: every device of every
     * real adapter of the host then applies its pending multipath, LUN mask, bind and target-ID
     * values, so the committed state matches what was saved. A success message specific to the
     * host's OS follows.
     */
    final AsyncCallback<Status> callbackSaveTargetPersistentBinding = new AsyncCallback<Status>() {
        public void onSuccess(Status status) {
            m_SaveButton.setEnabled(true);

            if (status != null) {
                if (status.iStatus == 0) {
                	
                    Vector adapterList = m_Host.getRealAdapterList();
                    
                    for (int j = 0; j < adapterList.size(); j++) {
                        Adapter adapter = (Adapter) adapterList.elementAt(j);
                        Vector deviceList = adapter.getRealDeviceList();

                        for (int k = 0; k < deviceList.size(); k++) {
                            Device device = (Device) deviceList.elementAt(k);

                            device.applyNewMultiPathControl();
                            device.applyLUNMask();
                            device.applyBind();
                            device.applyNewTargetID();
                        }
                    }                                            

                    if (m_Host.isLinuxHost()) {
                        Window.alert(HBAConstants.getString("saved_config_msg_linux"));
                    }
                    else if (m_Host.isSolarisHost() && (status.iReserved >= 0)) {
                    	Window.alert(HBAConstants.getString("Update_Driver_Settings_Complete_Solaris_Dynamic"));
                    }
                    else {
                        Window.alert(HBAConstants.getString("saved_config_msg"));
                    }
                }
                else {
                     // Status -3 clears the stored security context so the next save asks for a
                     // password again; the pending edits are kept so the user can retry.
                     if(status.iStatus == -3){
                                               
                         m_Host.setSecurityContext(null);
                         Window.alert(HBAConstants.getString("save_failed_bad_pwd"));
                     }
                     else{
                        // Any other failure status reverts the host's pending configuration before
                        // the user is told.
                        deviceDataProvider.cancelConfiguration(m_Host);
                        Window.alert(HBAConstants.getString("save_config_failed_msg"));
                    }
                }                
            }
            else {
                // A null status is treated as a failure and also reverts the pending
                // configuration.
                Window.alert("Invalid Status (null)");
                deviceDataProvider.cancelConfiguration(m_Host);
            }
        }

        // A transport failure only re-enables Save; the pending edits stay in the provider, so the
        // user can retry.
        public void onFailure(Throwable caught) {
            Window.alert("onFailure: SaveTargetConfiguration failed!");

            m_SaveButton.setEnabled(true);
        }
    };

    
}
