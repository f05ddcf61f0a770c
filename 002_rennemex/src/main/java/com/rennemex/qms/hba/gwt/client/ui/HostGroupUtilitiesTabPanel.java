/*
 * Builds an agent-update tab for a host group. It shows one table row per host and protocol (FC or
 * NIC), each with an Update button and a status icon, and sends version-fetch and update requests
 * through one handler per protocol. Rows live in data and are copied into a ListDataProvider bound
 * to a paged CellTable, while isHostProtocolFound keeps each host-protocol pair to a single row. A
 * click starts a version fetch or queues an update. Each of the four queues is drained one entry
 * at a time under its own busy flag, and the handler callbacks clear that flag and issue the next
 * request. Host-group and protocol events add or drop rows and rebuild the table, which shows a
 * label instead when no rows remain.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.FieldUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AgentUpdate;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.HostGroup;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.UpdateHostGroupInfo;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.ui.wizard.AgentUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.wizard.FCAgentUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.wizard.NICAgentUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardCellTableHeader;
import com.rennemex.qms.hba.gwt.client.util.Utilities;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens to its host group for added and removed hosts and for protocol disconnects, and to each
 * host for newly found adapters, so the row list follows the group.
 */
public class HostGroupUtilitiesTabPanel extends AgentUpdate implements
        UpdateHostGroupInfo, UpdateProtocolAdded, UpdateProtocolRemoved {
    /**
     * Group whose hosts supply the rows; it is set once in the constructor, which also registers
     * this panel for its events.
     */
    private HostGroup hostGroup;

    /**
     * Master row list. Every add and remove happens here first, and reBuildTable copies it into
     * the provider's list, so a change made only to the provider would be overwritten by the next
     * rebuild.
     */
    List<AgentUpdateHost> data = new ArrayList<AgentUpdateHost>();
    /**
     * One callback per row, keyed by getHostId(). It is created on the first Update click and set
     * to null when the row is dropped, so a later click on a re-added row builds a fresh one.
     */
    Map<String, AgentUpdateCallback> agentUpdateCallbackMap = new HashMap<String, AgentUpdateCallback>();

    String title;

    /**
     * FC update and fetch queues. The head entry is the request in flight, and it leaves the queue
     * only when its result or cancel callback arrives.
     */
    List<AgentUpdateCallback> fcAgentUpdateCallbackList = new ArrayList<AgentUpdateCallback>();
    List<AgentUpdateCallback> fcFetchAgentCallbackList = new ArrayList<AgentUpdateCallback>();

    /**
     * NIC counterparts of the FC queues, drained by the same rules.
     */
    List<AgentUpdateCallback> nicAgentUpdateCallbackList = new ArrayList<AgentUpdateCallback>();
    List<AgentUpdateCallback> nicFetchAgentCallbackList = new ArrayList<AgentUpdateCallback>();

    /**
     * Created in updateAgentUpdateHostList when the first row of that protocol is added, so each
     * stays null until such a row exists.
     */
    private AgentUpdateHandler fcUpdateHandler = null;
    private AgentUpdateHandler nicUpdateHandler = null;

    ScrollPanel outerSP = new ScrollPanel();
    ScrollPanel tableSP = new ScrollPanel();
    VerticalPanel mainPanel = new VerticalPanel();
    HorizontalPanel buttonPanel = new HorizontalPanel();

    /**
     * Busy flags, one per queue. Each is set when the queue head is issued and cleared by the
     * matching result or cancel callback, so at most one request per queue is outstanding.
     */
    private boolean isUpdatingAgent = false;
    private boolean isFetchingAgentVersion = false;
    private boolean isUpdatingNicAgent = false;
    private boolean isFetchingEtherntAgentVersion = false;

    /**
     * Built in buildTable and bound to cellTable there.
     */
    private SimplePager pager = null;
    SimplePager.Resources pagerResources = GWT
            .<SimplePager.Resources> create(SimplePager.Resources.class);

    /**
     * Feeds cellTable. It is created in buildTable, so the methods that read it must not run
     * before init.
     */
    ListDataProvider<AgentUpdateHost> listDataProvider;

    /**
     * Keys are the host name, "_" and the protocol; true means a row exists. Removal sets an entry
     * back to false instead of deleting it, and updateAgentUpdateHostList treats false like
     * absent, so the host can be added again.
     */
    Map<String, Boolean> isHostProtocolFound = new HashMap<String, Boolean>();

    final List<AgentUpdateHost> dataProviderList = new ArrayList<AgentUpdateHost>();
    /**
     * Page size is 20 rows, and the pager built in buildTable steps through pages of that size.
     */
    CellTable<AgentUpdateHost> cellTable = new CellTable<AgentUpdateHost>(20,
            GWT.<CellTable.Resources> create(QCellTableResource.class));

    /**
     * Captioned frame that holds mainPanel; created in init.
     */
    SANsurferCaptionPanel titledBorder = null;


    /**
     * Used only by attachIds, and only when automation is enabled.
     */
    private AutomationTestDriver testDriver = AutomationTestDriver.get();

    /**
     * The constructor for the HostGroupUtilitiesPanel tab that displays the
     * list of hosts for which the agents can be updated.
     * 
     * @param hostGroup
     *            The host group containing the list of hosts.
     */
    public HostGroupUtilitiesTabPanel(HostGroup hostGroup) {
        // The group is stored before init because setAgentUpdateHostList reads its hosts.
        this.hostGroup = hostGroup;
        this.hostGroup.registerGroupInfoClient(this);
        this.hostGroup.registerProtoDisconnectListeners(this);
        init();
    }

    public void init() {
        // Widgets nest as outerSP, then titledBorder, then mainPanel, which holds tableSP (the
        // table) above buttonPanel.
        setSize("100%", "100%");
        
        titledBorder = new SANsurferCaptionPanel("Agent update");
        titledBorder.setHeight("93%");
        
        outerSP.setSize("100%", "100%");
        
        mainPanel.setSize("99%", "90%");
        
        // Rows must be collected before buildTable, which copies data into the new provider only
        // once.
        setAgentUpdateHostList();
        buildTable(data);
        
        mainPanel.add(tableSP);
        mainPanel.add(buttonPanel);
        mainPanel.setCellHeight(tableSP, "70%");
        mainPanel.setCellHeight(buttonPanel, "20%");
        mainPanel.setCellHorizontalAlignment(tableSP, HasHorizontalAlignment.ALIGN_CENTER);
        
        titledBorder.add(mainPanel);
        outerSP.add(titledBorder);
        this.add(outerSP);
        // Ids are attached last, after cellTable has been created and placed.
        attachIds();
    }

    private void attachIds() {
        // Runs only in automation mode; the table is registered under the key "cellTable", and the
        // driver receives the prefix used for element ids.
        if(testDriver.isAutomationEnabled()) {
            Map<String, Widget > widgetMap = new HashMap<String, Widget>();            
            widgetMap.put("cellTable", cellTable);
            
            testDriver.attachIdForElements("sahi_AgentUpdate_", widgetMap);
        }
        
    }

    /**
     * Issue a fetch agent version request to the first host in the list
     */
    private void issueFetchAgentVersionRequest() {
        // Does nothing while a fetch is outstanding or the queue is empty. The head stays queued
        // until updateAgentVersion or onPasswordCancel removes it, and both of those call back
        // here for the next entry.
        if (!isFetchingAgentVersion && fcFetchAgentCallbackList.size() > 0) {
            isFetchingAgentVersion = true;
            AgentUpdateCallback callback = fcFetchAgentCallbackList.get(0);
            print("Fetch agent version for "
                    + callback.getConfigHost().getHostId());
            // In this class the second argument is 0 for version fetches and 1 for updates.
            fcUpdateHandler.showPasswordDialog(callback, 0);
        }
    }

    /**
     * Issue a fetch agent version request to the first host in the list
     */
    private void issueEtherntFetchAgentVersionRequest() {
        // NIC version of the fetch issuer, with its own busy flag and queue and the same
        // one-at-a-time rule.
        if (!isFetchingEtherntAgentVersion && nicFetchAgentCallbackList.size() > 0) {
        	isFetchingEtherntAgentVersion = true;
            AgentUpdateCallback callback = nicFetchAgentCallbackList.get(0);
            print("Fetch agent version for "
                    + callback.getConfigHost().getHostId());
            nicUpdateHandler.showPasswordDialog(callback, 0);
        }
    }

    /**
     * Issue a update agent version request to the first FC host in the list
     */
    private void issueFcRequest() {
        print("issuing fc request");
        // Uses the same one-at-a-time rule as the fetches. The head row's status is set to 5 and
        // the row is redrawn, so its icon changes while the request is pending.
        if (!isUpdatingAgent && fcAgentUpdateCallbackList.size() > 0) {
            isUpdatingAgent = true;
            AgentUpdateCallback callback = fcAgentUpdateCallbackList.get(0);
            AgentUpdateHost configHost = callback.getConfigHost();
            print("Agent updating on " + configHost.getHostId());
            configHost.setStatus(5);
            fcUpdateHandler.showPasswordDialog(callback, 1);
            redrawTableByRow(configHost);
        }
    }
    
    /**
     * Issue a update agent version request to the first NIC host in the list
     */
    private void issueNicRequest() {
        print("issuing nic request");
        // NIC version of issueFcRequest, guarded by isUpdatingNicAgent and using nicUpdateHandler.
        if (!isUpdatingNicAgent && nicAgentUpdateCallbackList.size() > 0) {
            isUpdatingNicAgent = true;
            AgentUpdateCallback callback = nicAgentUpdateCallbackList.get(0);
            AgentUpdateHost configHost = callback.getConfigHost();
            print("Agent updating on " + configHost.getHostId());
            configHost.setStatus(5);
            nicUpdateHandler.showPasswordDialog(callback, 1);
            redrawTableByRow(configHost);
        }
    }

    /**
     * Called once from init. Later changes go through reBuildTable, which reuses the columns and
     * the provider built here.
     */
    private void buildTable(Collection<AgentUpdateHost> data) {
        print("build table");

        VerticalPanel vp = new VerticalPanel();
        vp.setSize("100%", "100%");
        
        // The pager is set up for the table and added below it; the table shows 20 rows per
        // page, as set when it was created.
        pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0, true);
        pager.setDisplay(cellTable);

        TextColumn<AgentUpdateHost> hostNameColumn = new TextColumn<AgentUpdateHost>() {
            @Override
            public String getValue(AgentUpdateHost configHost) {
                return configHost.getHostName();
            }
        };
        hostNameColumn.setSortable(true);

        TextColumn<AgentUpdateHost> osColumn = new TextColumn<AgentUpdateHost>() {
            @Override
            public String getValue(AgentUpdateHost configHost) {
                return configHost.getOsName();
            }
        };
        osColumn.setSortable(true);
        osColumn.setCellStyleNames("whiteSpace");

        TextColumn<AgentUpdateHost> protocolColumn = new TextColumn<AgentUpdateHost>() {
            @Override
            public String getValue(AgentUpdateHost configHost) {
                return configHost.getProtocol();
            }
        };
        protocolColumn.setSortable(true);

        TextColumn<AgentUpdateHost> agentVersionColumn = new TextColumn<AgentUpdateHost>() {
            @Override
            public String getValue(AgentUpdateHost configHost) {
                return configHost.getAgentVersion();
            }
        };
        agentVersionColumn.setSortable(true);

        TextColumn<AgentUpdateHost> newAgentVersionColumn = new TextColumn<AgentUpdateHost>() {
            @Override
            public String getValue(AgentUpdateHost configHost) {
                return configHost.getNewAgentVersion();
            }
        };
        newAgentVersionColumn.setSortable(true);

        CellTableButtonCell buttonCell = new CellTableButtonCell();
        // Every row shows the same button label; the click logic lives in the field updater below.
        Column<AgentUpdateHost, String> buttonColumn = new Column<AgentUpdateHost, String>(
                buttonCell) {
            @Override
            public String getValue(AgentUpdateHost object) {
                return "Update";
            }
        };
        // Runs on each Update click. It finds or creates the row's callback, then chooses one
        // action from the row's protocol, status and flags, and always ends by redrawing the row.
        buttonColumn.setFieldUpdater(new FieldUpdater<AgentUpdateHost, String>() {
            @Override
            public void update(int index, final AgentUpdateHost configHost, String buttonText) {
                
                // The row's Host supplies the per-protocol in-progress flags checked below.
                Host host = configHost.getHost();
                // A missing entry, or one set to null by a removal, gets a new callback, so each
                // row keeps one callback across clicks.
                AgentUpdateCallback callback = agentUpdateCallbackMap.get(configHost
                        .getHostId());
                if (callback == null) {
                    callback = new AgentUpdateCallback(configHost);
                    agentUpdateCallbackMap.put(configHost.getHostId(), callback);
                }

                String newAgentVer = configHost.getNewAgentVersion();
                // FC rows make a three-way choice. Status 9 only alerts that the agent is current.
                // A row that is not fetching and whose new version is "" joins the fetch queue. A
                // row that is not fetching, whose host has no FC update running and whose callback
                // is not already queued joins the update queue. Anything else gets the warning
                // alert. A null new version skips the fetch branch and is tested for the update
                // branch.
                if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_FC)) {
                    if(configHost.getStatus() == 9) {
                        Window.alert(
                                "You are running the most up to date version " + configHost.getAgentVersion() 
                                + "of FC/FCoE Agent on host " 
                                + configHost.getHostName() + ". There is no need to update.");      
                    } else if (!configHost.isFetchingAgentVersion()
                            && newAgentVer != null && newAgentVer.length() == 0) {
                        // Marking the row as fetching before it is queued blocks both the fetch
                        // and update branches on further clicks until updateAgentVersion or
                        // onPasswordCancel clears the mark.
                        configHost.setFetchingAgentVersion(true);
                        configHost.setStatus(8);
                        fcFetchAgentCallbackList.add(callback);
                        issueFetchAgentVersionRequest();
                    } else if (!configHost.isFetchingAgentVersion()
                            && !host.isFCAgentUpdateInProgress()
                            && !fcAgentUpdateCallbackList.contains(callback)) {
                        
                            callback = agentUpdateCallbackMap.get(configHost
                                .getHostId());
                            fcAgentUpdateCallbackList.add(callback);
                            issueFcRequest();                       
                    } else {
                        displayWarningAlert(configHost);
                    }          

                } else if (configHost.getProtocol().equals(
                        AgentUpdateHost.PROTO_NIC)) {
                    if(configHost.getStatus() == 9) {
                        Window.alert(
                                "You are running the most up to date version " + configHost.getAgentVersion() 
                                + "of NIC Agent on host " 
                                + configHost.getHostName() + ". There is no need to update.");      
                    } else if (!configHost.isFetchingAgentVersion()
                            && newAgentVer != null && newAgentVer.length() == 0) {
                        configHost.setFetchingAgentVersion(true);
                        configHost.setStatus(8);
                        nicFetchAgentCallbackList.add(callback);
                        issueEtherntFetchAgentVersionRequest();
                    } else if (!configHost.isFetchingAgentVersion()
                            && !host.isNICAgentUpdateInProgress()
                            && !nicAgentUpdateCallbackList.contains(callback)) {
                      
                            callback = agentUpdateCallbackMap.get(configHost
                                    .getHostId());
                            nicAgentUpdateCallbackList.add(callback);
                            issueNicRequest();                      
                    } else {
                        displayWarningAlert(configHost);
                    }
                }
                // Redraws even when only an alert was shown, so a changed status is always
                // displayed.
                redrawTableByRow(configHost);
            }
        });

        // The icon cell asks for a status by row position and gets it from the provider's list, so
        // each redraw shows the row's current status.
        StatusImageNonClickableCell statusImageCell = new StatusImageNonClickableCell(new QImageCell() {
            @Override
            public int getStatus(int row) {
                AgentUpdateHost model = getSelectedRowObj(row);
                return model.getStatus();
            }
        });
        // The column value is empty; the icon comes from the status lookup above, not from this
        // value.
        Column<AgentUpdateHost, String> imageColumn = new Column<AgentUpdateHost, String>(
                statusImageCell) {
            @Override
            public String getValue(AgentUpdateHost configHost) {
                return "";
            }
        };

        WizardCellTableHeader typeHeader = new WizardCellTableHeader("Host");
        WizardCellTableHeader typeHeader1 = new WizardCellTableHeader("OS");
        WizardCellTableHeader typeHeader2 = new WizardCellTableHeader(
                "Protocol");
        WizardCellTableHeader typeHeader3 = new WizardCellTableHeader(
                "Agent Version");
        WizardCellTableHeader typeHeader4 = new WizardCellTableHeader(
                "New Agent Version");
        WizardCellTableHeader typeHeader5 = new WizardCellTableHeader("Update");
        WizardCellTableHeader typeHeader6 = new WizardCellTableHeader("");

        // The provider is filled once from the argument here; reBuildTable later refills the same
        // list.
        listDataProvider = new ListDataProvider<AgentUpdateHost>();

        List<AgentUpdateHost> list = listDataProvider.getList();
        list.addAll(data);

        // Automatic header refresh is off, so refreshTable redraws the headers itself.
        cellTable.setAutoHeaderRefreshDisabled(true);

        // Columns are added in display order, and each width is set in pixels right after its
        // column is added.
        cellTable.addColumn(hostNameColumn, typeHeader);
        cellTable.setColumnWidth(hostNameColumn, 20, Style.Unit.PX);
        cellTable.addColumn(osColumn, typeHeader1);
        cellTable.setColumnWidth(osColumn, 120, Style.Unit.PX);
        cellTable.addColumn(protocolColumn, typeHeader2);
        cellTable.setColumnWidth(protocolColumn, 10, Style.Unit.PX);
        cellTable.addColumn(agentVersionColumn, typeHeader3);
        cellTable.setColumnWidth(agentVersionColumn, 50, Style.Unit.PX);
        cellTable.addColumn(newAgentVersionColumn, typeHeader4);
        cellTable.setColumnWidth(newAgentVersionColumn, 50, Style.Unit.PX);
        cellTable.addColumn(buttonColumn, typeHeader5);
        cellTable.setColumnWidth(buttonColumn, 140, Style.Unit.PX);
        cellTable.addColumn(imageColumn, typeHeader6);
        cellTable.setColumnWidth(imageColumn, 30, Style.Unit.PX);
        cellTable.setStyleName(getStyleName());

        // Binding the provider to the table pushes the list into it.
        listDataProvider.addDataDisplay(cellTable);
        vp.add(cellTable);
        vp.setCellHorizontalAlignment(cellTable, HasHorizontalAlignment.ALIGN_CENTER);
        vp.add(pager);
        vp.setCellHorizontalAlignment(pager, HasHorizontalAlignment.ALIGN_CENTER);
         
        // vp, which is the table's parent, is the widget reBuildTable puts back after a warning
        // label has replaced it.
        tableSP.add(vp);
    }

    /**
     * Shown when a click is refused. The message depends only on whether the row is still fetching
     * its version.
     */
    public void displayWarningAlert(AgentUpdateHost configHost) {
        if (configHost.isFetchingAgentVersion()) {
            Window.alert("Fetching new agent version for host "
                    + configHost.getHost().getHostName());
        } else {
            Window.alert("FC Agent update in progress for host "
                    + configHost.getHost().getHostName());
        }
    }

    /**
     * Looks up a row by its position in the provider's list; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    private AgentUpdateHost getSelectedRowObj(final int row) {
        return listDataProvider.getList().get(row);
    }

    /**
     * Runs once from init. It registers this panel for adapter updates on every current host and
     * builds each host's rows.
     */
    private void setAgentUpdateHostList() {
        print("set agent update host list");

        List<Host> hostList = hostGroup.getHosts();
        for (int i = 0; i < hostList.size(); i++) {
            Host m_Host = hostList.get(i);
            m_Host.registerAdapterProtoUpdate(this);
            print("Host registered " + m_Host.getHostName());
            updateAgentUpdateHostList(m_Host);
        }
        print("Total Entries  " + data.size());
    }

    /**
     * Adds at most one FC row and one NIC row per host name, so calling it again for a host whose
     * rows exist adds nothing. Rows go only into data, and callers refresh the table themselves.
     */
    public void updateAgentUpdateHostList(Host m_Host) {
        print("Update agent update host list");
        if (m_Host.hasFC()) {
            // For example, a host named h1 gets the key "h1_" followed by the FC constant; the NIC
            // key is built the same way.
            String hostId = m_Host.getHostName() + "_"
                    + AgentUpdateHost.PROTO_FC;
            if (!isHostProtocolFound.containsKey(hostId)) {
                isHostProtocolFound.put(hostId, false);
            }
            print(hostId + "          " + isHostProtocolFound.get(hostId));
            if (!isHostProtocolFound.get(hostId).booleanValue()) {
                AgentUpdateHost configHost = new AgentUpdateHost(m_Host,
                        AgentUpdateHost.PROTO_FC);
                data.add(configHost);
                isHostProtocolFound.put(hostId, true);
                if (fcUpdateHandler == null) {
                    fcUpdateHandler = new FCAgentUpdateHandler(this);
                }
            }
        }
        
        // Boolean.parseBoolean gives false unless the text is "true" in any letter case, so a
        // missing property turns NIC rows off.
        boolean isEthernetAgentUpdateEnable = Boolean.parseBoolean(Utilities.getProperty(NICAgentUpdateHandler.NIC_AGENT_UPDATE_ENABLE));
        boolean isSupportedAgentVersion = SupportedAgentVersions.checkEthernetAgentUpdateSupportedVersion(m_Host);
        
        // A NIC row needs all three conditions: the property on, a supported agent version on the
        // host, and a NIC on the host.
        if (isSupportedAgentVersion && isEthernetAgentUpdateEnable && m_Host.hasNIC()) {
            String hostId = m_Host.getHostName() + "_"
                    + AgentUpdateHost.PROTO_NIC;
            if (!isHostProtocolFound.containsKey(hostId)) {
                isHostProtocolFound.put(hostId, false);
            }
            print(hostId + "          " + isHostProtocolFound.get(hostId));
            if (!isHostProtocolFound.get(hostId).booleanValue()) {
                AgentUpdateHost configHost = new AgentUpdateHost(m_Host,
                        AgentUpdateHost.PROTO_NIC);
                data.add(configHost);
                isHostProtocolFound.put(hostId, true);
                if (nicUpdateHandler == null) {
                    nicUpdateHandler = new NICAgentUpdateHandler(this);
                }
            }
        }
    }
    
    /**
     * This refreshes the table if the host status changes.The header style of the table is also recalculated 
     */
    public void refreshTable() {
        // Redraws every row and, because automatic header refresh is off, the headers as well.
        cellTable.redraw();
        cellTable.redrawHeaders();
    }

    @Override
    public void addedHostToGroup(Host host) {
        // The host's rows are built and the host is registered for adapter updates before the
        // rebuild shows them.
        print("added host to group");
        updateAgentUpdateHostList(host);
        host.registerAdapterProtoUpdate(this);
        reBuildTable();
    }

    /**
     * Refreshes the provider, then finds the row with indexOf, which compares rows by equals. A
     * row that is no longer in the list, for example after a removal, is not redrawn.
     */
    public void redrawTableByRow(AgentUpdateHost obj) {
        print("redraw table by row");
        listDataProvider.refresh();
        int row = listDataProvider.getList().indexOf(obj);
        if (row != -1) {
            print("Object found at " + row);
            cellTable.redrawRow(row);   
        }
    }

    @Override
    public void updateAgentVersion(AgentUpdateCallback obj) {
        print("update agent version");
        AgentUpdateHost configHost = obj.getConfigHost();
        // Clearing the fetching mark first lets the row's Update button act again.
        configHost.setFetchingAgentVersion(false);
        if (configHost.getStatus() == 0) {
            AgentUpdateContinueDlgBox dlgBox = new AgentUpdateContinueDlgBox(
                    this, obj);
            dlgBox.jbInit();
            dlgBox.setGlassEnabled(true);
            dlgBox.center();
        } else if (configHost.getStatus() == 7) {
            Window.alert("Unexpected error: "
                    + obj.getConfigHost().getHostName()
                    + " protocol : " + obj.getConfigHost().getProtocol());
        } else if (configHost.getStatus() == 9) {
            Window.alert(
                    "You are running the most up to date version " + configHost.getAgentVersion() 
                    + "of " + configHost.getProtocol() + " on host " 
                    + configHost.getHostName() + ". There is no need to update.");                     
        } else {
            Window.alert("Unable to get Agent Version for "
                    + obj.getConfigHost().getHostName()
                    + " protocol : "
                    + obj.getConfigHost().getProtocol());
        }

        // The fetch queue of the row's protocol drops this callback and its busy flag is cleared,
        // then the next fetch is issued. The size check skips all of this when that queue is
        // already empty.
        if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_FC) && fcFetchAgentCallbackList.size() > 0) {
            fcFetchAgentCallbackList.remove(obj);
            isFetchingAgentVersion = false;
            issueFetchAgentVersionRequest();
        } else if (configHost.getProtocol().equals(AgentUpdateHost.PROTO_NIC) && nicFetchAgentCallbackList.size() > 0) {
            nicFetchAgentCallbackList.remove(obj);
            isFetchingEtherntAgentVersion = false;
            issueEtherntFetchAgentVersionRequest();
        }
        redrawTableByRow(configHost);
    }

    /**
     * Timer class to refresh the host connection once update agent status returns success,
     * provided no agent update is still in progress on that host.
     */
    private class RefreshConnectionTimer extends Timer {
        AgentUpdateHost configHost = null;
        String protocol = null;
        public RefreshConnectionTimer(AgentUpdateHost configHost) {
            this.configHost = configHost;
            this.protocol = configHost.getProtocol();
        }

        @Override
        public void run() {
            print("refresh connection timer");
            if(!configHost.getHost().isAgentUpdateInProgress()) {

                refreshHostConnection(configHost);
                removeHostFromGroup(configHost.getHost());
            } else {
                print("Connection will refresh when agent update will complete on all protocols");
            }
        }
    }

    @Override
    public void setUpdateAgentStatus(AgentUpdateCallback obj) {
        print("set update agent status");
        AgentUpdateHost configHost = obj.getConfigHost();
        String protocol = configHost.getProtocol();
        redrawTableByRow(configHost);

        if (protocol.equals(AgentUpdateHost.PROTO_FC)) {
            isUpdatingAgent = false;
            if (configHost.getStatus() == 3) {
            	updateHostVerificationList(configHost);
                Window.alert("Agent Update is in progress on "
                        + configHost.getHostName() + " for " + protocol
                        + " protocol. Host will be reconnected automatically.");
                RefreshConnectionTimer delayTimer = new RefreshConnectionTimer(configHost);
                delayTimer.schedule(3000);
            } else if (configHost.getStatus() == 4) {
                Window.alert("Agent Updation failed for Host "
                        + configHost.getHostName());
            }
            // The finished callback leaves the queue (a callback that is not queued changes
            // nothing), and the next head, if there is one, is issued.
            if (fcAgentUpdateCallbackList.size() > 0) {
                fcAgentUpdateCallbackList.remove(obj);
            }
            issueFcRequest();
        } else if (protocol.equals(AgentUpdateHost.PROTO_NIC)) {
            isUpdatingNicAgent = false;
            if (configHost.getStatus() == 3) {
            	updateHostVerificationList(configHost);
                Window.alert("Agent Update is in progress on "
                        + configHost.getHostName() + " for " + protocol
                        + " protocol. Host will be reconnected automatically.");
                RefreshConnectionTimer delayTimer = new RefreshConnectionTimer(configHost);
                delayTimer.schedule(3000);
            } else if (configHost.getStatus() == 4) {
                Window.alert("Agent Updation failed for Host "
                        + configHost.getHostName());
            }
            if (nicAgentUpdateCallbackList.size() > 0) {
                nicAgentUpdateCallbackList.remove(obj);
            }
            issueNicRequest();
        }
        redrawTableByRow(obj.getConfigHost());
    }

    @Override
    public void onPasswordCancel(AgentUpdateCallback obj) {
        // A cancelled password dialog sets the row back to status -1 and ends its fetching mark.
        // The protocol's request on the callback is cleared, the callback leaves the fetch queue,
        // and the fetch busy flag is cleared so the next queued fetch can start.
        AgentUpdateHost configHost = obj.getConfigHost();
        configHost.setFetchingAgentVersion(false);
        configHost.setStatus(-1);

        if (obj.getConfigHost().getProtocol().equals(AgentUpdateHost.PROTO_FC)) {
            obj.setFcRequest(null);
            if (fcFetchAgentCallbackList.size() > 0) {
                fcFetchAgentCallbackList.remove(obj);
            }
            redrawTableByRow(configHost);
            isFetchingAgentVersion = false;
            issueFetchAgentVersionRequest();
        } else if (obj.getConfigHost().getProtocol().equals(
                AgentUpdateHost.PROTO_NIC)) {
            obj.setNicRequest(null);
            if (nicFetchAgentCallbackList.size() > 0) {
                nicFetchAgentCallbackList.remove(obj);
            }
            redrawTableByRow(configHost);
            isFetchingEtherntAgentVersion = false;
            issueEtherntFetchAgentVersionRequest();
        }
    }

    @Override
    public void continueAgentUpdate(AgentUpdateCallback obj) {
        if (obj.getConfigHost().getProtocol().equals(AgentUpdateHost.PROTO_FC)
                && !fcAgentUpdateCallbackList.contains(obj)) {
            fcAgentUpdateCallbackList.add(obj);
            issueFcRequest();
        } else if (obj.getConfigHost().getProtocol().equals(
                AgentUpdateHost.PROTO_NIC)
                && !nicAgentUpdateCallbackList.contains(obj)) {
            nicAgentUpdateCallbackList.add(obj);
            issueNicRequest();
        }
    }

    private void reBuildTable() {
        // With no rows left, the table area is replaced by a label. Later rebuilds with data
        // refill the provider and put the table back into tableSP.
        if (data.size() > 0) {
            // After showWarningPanel, tableSP holds the label instead of the table's panel;
            // comparing the widgets puts the panel back only when it is missing.
            if (tableSP.getWidget() != cellTable.getParent()) {
                tableSP.setWidget(cellTable.getParent());
            }
            // The list and the table's cached data for the current range are both cleared before
            // refilling, so rows of removed hosts do not remain.
            listDataProvider.getList().clear();
            cellTable.setVisibleRangeAndClearData(cellTable.getVisibleRange(),
                    true);

            listDataProvider.getList().addAll(data);
            refreshTable();
        } else {
            showWarningPanel();
        }
    }

    /**
     * Replaces whatever tableSP holds. The table's panel is kept as cellTable's parent, and
     * reBuildTable puts it back when rows return.
     */
    private void showWarningPanel() {
        tableSP.clear();
        SANsurferStaticLabel warningLabel = new SANsurferStaticLabel();
        warningLabel.setText("Nothing to update");
        tableSP.add(warningLabel);
    }

    @Override
    public void cancelAgentUpdate(AgentUpdateCallback obj) {
        if (obj.getConfigHost().getProtocol().equals(AgentUpdateHost.PROTO_FC)) {
            obj.setFcRequest(null);
            obj.getConfigHost().getHost().setFCAgentUpdateInProgress(false);
            obj.getConfigHost().setStatus(-1);
        } else if (obj.getConfigHost().getProtocol().equals(AgentUpdateHost.PROTO_NIC)) {
            obj.setNicRequest(null);
            obj.getConfigHost().getHost().setNICAgentUpdateInProgress(false);
            obj.getConfigHost().setStatus(-1);
        }
        redrawTableByRow(obj.getConfigHost());
    }

    @Override
    public void updateProtocol(Adapter[] adapters) {
        print("update protocol");
        if (adapters != null && adapters.length > 0) {
            Host host = adapters[0].getHost();
            updateAgentUpdateHostList(host);
            print("another adapter found for Host " + host.getHostName());
            reBuildTable();
        }
    }

    @Override
    public void removeHostFromGroup(Host host) {
        print("removing host from group");
        Iterator<AgentUpdateHost> itr = data.iterator();
        while (itr.hasNext()) {
            AgentUpdateHost tempHost = itr.next();
            if (host.getHostName().equals(tempHost.getHostName())) {
                itr.remove();
                agentUpdateCallbackMap.put(tempHost.getHostId(), null);
                if(isHostProtocolFound.containsKey(tempHost.getHostId())) {
                    isHostProtocolFound.put(tempHost.getHostId(), false);
                }
            }
        }
        print("Updating table");
        reBuildTable();
    }

    @Override
    public void onProtocolDisconnect(Host host, int proto) {
        Iterator<AgentUpdateHost> itr = data.iterator();
        while (itr.hasNext()) {
            AgentUpdateHost model = itr.next();
            if (host.getHostName().equals(model.getHostName())) {
                if(proto == 5 && model.getProtocol().equals(AgentUpdateHost.PROTO_FC)) {
                    itr.remove();
                    agentUpdateCallbackMap.put(model.getHostId(), null);
                    if(isHostProtocolFound.containsKey(model.getHostId())) {
                        isHostProtocolFound.put(model.getHostId(), false);
                    }
                } else if (proto == 4 && model.getProtocol().equals(AgentUpdateHost.PROTO_NIC)) {
                    itr.remove();
                    agentUpdateCallbackMap.put(model.getHostId(), null);
                    if(isHostProtocolFound.containsKey(model.getHostId())) {
                        isHostProtocolFound.put(model.getHostId(), false);
                    }
                }
            }
        }
        reBuildTable();
    }
}
