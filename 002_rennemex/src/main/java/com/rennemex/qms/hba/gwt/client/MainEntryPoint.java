package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.MultiWordSuggestOracle;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SuperHBA;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.ui.ApplicationEventsHistoryPanel;
import com.rennemex.qms.hba.gwt.client.ui.AdapterDiagnosticsPanel;
import com.rennemex.qms.hba.gwt.client.ui.AdapterStatisticsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.AdapterTargetPersistentBindingTabPanel3;
import com.rennemex.qms.hba.gwt.client.ui.AdapterVirtualTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.ClusterInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.DeviceInfoStaticTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.CNADCBXParametersTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.EthernetDiagnosticsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.EthernetP3PCNADCBXParametersTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.EthernetParametersTabPanelV2;
import com.rennemex.qms.hba.gwt.client.ui.EthernetPortVPDTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.EthernetStatisticsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.EthernetUtilitiesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FCoEConfigurationTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HelgaCNADCBXParametersTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HildaCNADCBXParametersTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.P3PCNADCBXParametersTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.PhysicalFunctionTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.VirtualFunctionTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.schultz.FCoEInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.schultz.xGMACMonitoringTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FcaPortInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FibreAdapterLinkStatusTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.FibreNVRAMTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HostGroupInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HostGroupUtilitiesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HostInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HostSecurityTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HostUtitlitiesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.LUNInfoStaticTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.LUNPersistentNamesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.LunCacheTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.LunInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.PortInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.PortVPDTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.ProtocolImage;
import com.rennemex.qms.hba.gwt.client.ui.SsdDriveInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.TargetInfoTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.IPortDiagTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.PortOptionsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.TargetOptionsTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iFwTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iMonitorTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iUtilityTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.iscsi.iVPDTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.topology.TopologyTabPanel;
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;
import com.rennemex.qms.hba.gwt.client.ui.AdapterBWUtilizationTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.AdapterDeviceListTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.AdapterUtilitiesTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.DeviceLUNListTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.HyperVFCReportTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.PortDMITabPanel;
import com.rennemex.qms.hba.gwt.client.ui.PortQosTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.SerdesEyeFramePanel;
import com.rennemex.qms.hba.gwt.client.ui.SerdesTxToolTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.VFCReportTabPanel;
import com.rennemex.qms.hba.gwt.client.util.Utilities;
import com.rennemex.qms.hba.gwt.client.ui.ApplicationEventsPopupPanel;
import com.rennemex.qms.hba.gwt.client.ui.HostConnectionPanel;
import com.rennemex.qms.hba.gwt.client.ui.HostFeaturesPopupPanel;
import com.rennemex.qms.hba.gwt.client.ui.HostStatusPopUpPanel;
import com.rennemex.qms.hba.gwt.client.ui.MessageDisplayDialog;
import com.rennemex.qms.hba.gwt.client.ui.QCCStartupScreen;
import com.rennemex.qms.hba.gwt.client.ui.QMSTreeCellRenderer;
import com.rennemex.qms.hba.gwt.client.ui.QMSTreeNode;
import com.rennemex.qms.hba.gwt.client.ui.SansurferImage;
import com.rennemex.qms.hba.gwt.client.ui.StackHeaderPanel;
import com.rennemex.qms.hba.gwt.client.ui.TreeQuickLaunchPanel;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARMList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.qlalarm;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.netqlalarm;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.netqlremote;
import com.rennemex.qms.hba.gwt.client.rpc.fc.qlremote;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote;
import com.rennemex.qms.hba.gwt.client.shared.SeverityConstants;
import com.rennemex.qms.hba.gwt.client.ui.AppFileDialog;
import com.rennemex.qms.hba.gwt.client.ui.AppOptionsDialog;
import com.rennemex.qms.hba.gwt.client.ui.AppUpdateDialog;
import com.rennemex.qms.hba.gwt.client.ui.AdapterGroupingDialogBox;
import com.rennemex.qms.hba.gwt.client.ui.BroadcastIntervalDialog;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.EmailSettingsDialog;
import com.rennemex.qms.hba.gwt.client.ui.HBACompareHandler;
import com.rennemex.qms.hba.gwt.client.ui.HostOptionsDialog;
import com.rennemex.qms.hba.gwt.client.ui.IssueNameRequest;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.LoadConfigHostDialog;
import com.rennemex.qms.hba.gwt.client.ui.QCCAboutPopupPanel;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogCollapsiblePanel;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogDialog;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogManager;
import com.rennemex.qms.hba.gwt.client.ui.report.ReportableDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The console's main page and the entry point of the module com.rennemex.qms.hba.gwt.Main.
 * <p>
 * It holds the service proxy, the host tree (hosts, host groups, adapters, ports, targets and
 * LUNs), the panel on the right that shows the tabs of the selected node, the start page that is
 * swapped with the tree, and the status bar with the application events.
 * <p>
 * The static part (paths, the string helpers and the adapter helpers) is also read by the server,
 * so nothing in the static set-up of this class may call GWT.create or JSNI: the widgets are made
 * only in the instance, which only the browser creates.
 */
public class MainEntryPoint implements EntryPoint {

    /** The web-context prefix of the application, "" when it is served at the root. */
    public static String appName = "";
    /** The folder of the application on the server (ends in "/" when not empty). */
    public static String baseDir = "";
    /** The folder of the report templates (*.jasper) on the server. */
    public static String baseReportDir = "com.rennemex.qms.hba.gwt.Main/";

    /** Alarm polling interval range and default, in seconds. */
    public static final int ALARM_POLLING_INTERVAL_MIN = 1;
    public static final int ALARM_POLLING_INTERVAL_MAX = 120;
    public static final int ALARM_POLLING_INTERVAL_DEFAULT = 30;

    /** The message box the driver update handlers share while a driver is installed. */
    public static MessageDisplayDialog m_DriverUpdateMsgDlg = null;

    /** The module's own name: the folder of its files under the web root. */
    public static final String MODULE_PATH = "com.rennemex.qms.hba.gwt.Main/";

    private static MainEntryPoint m_Instance = null;
    private static GWTTestServiceAsync m_Service = null;

    /** Every FabricCache adapter entry reported by the connected hosts. */
    private static List<AdapterEntry> m_FCAAdapterList = new ArrayList<AdapterEntry>();
    private static boolean m_bFCAEnabled = false;
    /** The host whose agent answered the FabricCache connection. */
    private static Host m_ConnectionHostAdapter = null;
    /** The node selected in the host tree. */
    private static QMSTreeNode m_SelectedNode = null;

    /** Main menu item "Check for update", disabled while an update check runs. */
    public MenuItem checkUpdateItem = null;
    /** The status messages shown so far, oldest first. */
    public List<HorizontalPanel> statusHistoryList = new ArrayList<HorizontalPanel>();

    private int m_ClientAlarmPollingInterval = ALARM_POLLING_INTERVAL_DEFAULT;
    private int m_ServerAlarmPollingInterval = ALARM_POLLING_INTERVAL_DEFAULT;
    private String m_ConfigChangeProp = null;

    private String m_ConnectHostName = null;
    private String m_RawConnectHostName = null;
    private String m_LastOpenedGroupName = null;
    private String m_ClientHostName = null;

    private Tree m_HostTree = null;
    private VerticalPanel m_MainPanel = null;
    private HorizontalPanel m_TreeScreen = null;
    private SimplePanel m_TabArea = null;
    private Label m_StatusLabel = null;
    private Image m_StatusImage = null;
    private HostConnectionPanel m_HostConnectionPanel = null;
    private HostFeaturesPopupPanel m_HostFeaturesPanel = null;
    /** The quick launch beside the selected host or host group node: its refresh and disconnect. */
    private TreeQuickLaunchPanel m_QuickLaunch = null;
    private MultiWordSuggestOracle m_HostSuggestion = new MultiWordSuggestOracle();
    private HostAliveManagement m_HostAliveManagement = null;
    private boolean m_bDisplayingTree = false;

    /** The open host groups, by name. */
    private Map<String, HostGroup> m_HostGroups = new HashMap<String, HostGroup>();
    /** The status pop-ups of the hosts being connected, by host name. */
    private Map<String, HostStatusPopUpPanel> m_HostStatusMap = new HashMap<String, HostStatusPopUpPanel>();
    /** The tab panel of each adapter shown so far (TabHandler keeps the tabs themselves). */
    private HashMap<Adapter, DecoratedTabPanel> m_TabPanelMap = new HashMap<Adapter, DecoratedTabPanel>();

    public MainEntryPoint() {
        m_Instance = this;
    }

    /**
     * The main page; made by the module loader (onModuleLoad) in the browser.
     */
    public static MainEntryPoint instance() {
        if (m_Instance == null) {
            m_Instance = new MainEntryPoint();
        }
        return m_Instance;
    }

    /**
     * The proxy of GWTTestService, made once. Its endpoint is the module base URL plus
     * "gwttestservice", which the servlet mapping of the web application must match.
     */
    public static GWTTestServiceAsync getService() {
        if (m_Service == null) {
            GWTTestServiceAsync service = (GWTTestServiceAsync) GWT.create(GWTTestService.class);
            ServiceDefTarget endpoint = (ServiceDefTarget) service;
            endpoint.setServiceEntryPoint(GWT.getModuleBaseURL() + "gwttestservice");
            m_Service = service;
        }
        return m_Service;
    }

    // ------------------------------------------------------------------------------------------
    // Page
    // ------------------------------------------------------------------------------------------

    public void onModuleLoad() {
        m_Instance = this;
        // The iSCSI screens take their strings from the server's bundles.
        getService().LoadiSCSIResources(com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants.getInstance());
        // The adapter table comes from the server: asked now, it is there for the first adapters
        // drawn (their kind, P3P or converged, decides their nodes and port count).
        AdapterSubSystemIDs.instance();
        // The FabricCache support decides what the start page and the host strip show, so it is
        // asked before they are built.
        getService().getFCACapabilities(Window.Location.getHostName(), new AsyncCallback() {
            public void onSuccess(Object result) {
                m_bFCAEnabled = (result instanceof Integer) && ((Integer) result).intValue() > 0;
                buildPage();
            }

            public void onFailure(Throwable caught) {
                m_bFCAEnabled = false;
                buildPage();
            }
        });
    }

    private void buildPage() {
        m_MainPanel = new VerticalPanel();
        m_MainPanel.setWidth("100%");
        m_MainPanel.setStyleName("mainPanel");

        // Top: connection bar, menu, start page toggle and logout.
        HorizontalPanel topPanel = new HorizontalPanel();
        topPanel.setWidth("100%");
        topPanel.setStyleName("topPanel");
        topPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

        m_HostConnectionPanel = new HostConnectionPanel(m_HostSuggestion);
        m_HostConnectionPanel.getFcCheckBox().setValue(true);
        m_HostConnectionPanel.getNicCheckBox().setValue(true);
        m_HostConnectionPanel.getIscsiCheckBox().setValue(true);
        if (m_bFCAEnabled) {
            m_HostConnectionPanel.addFCACheckBox();
            m_HostConnectionPanel.getFcaCheckBox().setValue(true);
        }
        m_HostConnectionPanel.getConnectButton().addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                connectFromConnectionPanel();
            }
        });
        m_HostConnectionPanel.getHostAddressTxtBox().addKeyPressHandler(new KeyPressHandler() {
            public void onKeyPress(KeyPressEvent event) {
                if (event.getCharCode() == KeyCodes.KEY_ENTER) {
                    connectFromConnectionPanel();
                }
            }
        });
        topPanel.add(m_HostConnectionPanel);

        topPanel.add(buildMenuBar());

        HorizontalPanel iconPanel = new HorizontalPanel();
        iconPanel.add(ApplicationEventsHistoryPanel.get().getApplicationEventImage());
        iconPanel.add(QCCStartupScreen.get().getQuickLaunchImgIcon());
        iconPanel.add(QCCStartupScreen.get().getLogoutImgIcon());
        topPanel.add(iconPanel);
        topPanel.setCellHorizontalAlignment(iconPanel, HasHorizontalAlignment.ALIGN_RIGHT);
        m_MainPanel.add(topPanel);

        // Middle: the host tree beside the tabs of the selected node.
        m_HostTree = new Tree();
        m_HostTree.setStyleName("sansurfer-ProjectTree");
        m_HostTree.addSelectionHandler(new SelectionHandler<TreeItem>() {
            public void onSelection(SelectionEvent<TreeItem> event) {
                if (event.getSelectedItem() instanceof QMSTreeNode) {
                    selectNode((QMSTreeNode) event.getSelectedItem());
                }
            }
        });
        m_HostFeaturesPanel = new HostFeaturesPopupPanel();
        m_HostFeaturesPanel.hideBox();

        VerticalPanel treePanel = new VerticalPanel();
        treePanel.setStyleName("treeDecoratedPanel");
        ScrollPanel treeScroll = new ScrollPanel(m_HostTree);
        treeScroll.setSize("300px", "600px");
        treePanel.add(treeScroll);

        m_TabArea = new SimplePanel();
        m_TabArea.setStyleName("tabArea");
        m_TabArea.setWidth("100%");

        m_TreeScreen = new HorizontalPanel();
        m_TreeScreen.setWidth("100%");
        m_TreeScreen.add(treePanel);
        m_TreeScreen.add(m_TabArea);
        m_TreeScreen.setCellWidth(treePanel, "300px");
        m_MainPanel.add(m_TreeScreen);
        m_MainPanel.add(QCCStartupScreen.get());

        // Below: the HBA event log under a header that folds it away.
        final StackHeaderPanel eventLogPanel = new StackHeaderPanel(HBAConstants.getString("HBA_EVENTS"),
                new Event_HBALogCollapsiblePanel(m_MainPanel));
        eventLogPanel.setToggleImgToolTip(HBAConstants.getString("HBA_EVENTS_COLLAPSE_TOOLTIP"));
        eventLogPanel.addClickHandlerForToggleImg(new ClickHandler() {
            public void onClick(ClickEvent event) {
                eventLogPanel.setToggleImgToolTip(HBAConstants.getString(eventLogPanel.isOpen()
                        ? "HBA_EVENTS_COLLAPSE_TOOLTIP" : "HBA_EVENTS_EXPAND_TOOLTIP"));
            }
        });
        eventLogPanel.setWidth("100%");
        m_MainPanel.add(eventLogPanel);

        // Bottom: the last status message.
        HorizontalPanel statusBar = new HorizontalPanel();
        statusBar.setStyleName("statusBar");
        m_StatusImage = new Image(MODULE_PATH + "info.gif");
        m_StatusLabel = new Label("");
        statusBar.add(m_StatusImage);
        statusBar.add(m_StatusLabel);
        statusBar.addDomHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                ApplicationEventsHistoryPanel.get().showHistory();
            }
        }, ClickEvent.getType());
        m_MainPanel.add(statusBar);

        RootPanel.get().add(m_MainPanel);

        m_HostAliveManagement = new HostAliveManagement(m_HostTree);
        // the console's settings the client reads itself (Utilities.getProperty: the FC port tabs
        // among its callers) are fetched once, now, so they are there when a tab asks
        Utilities.readPropertiesFile();
        // the driver settings tab of an FC adapter on an inbox driver: shown when this allows it
        getService().getProperty(HBAConstants.getString("node_config_inbox_bypass_enabled"), "false",
                new AsyncCallback<String>() {
                    public void onSuccess(String result) {
                        TabHandler.get().setConfigInboxBypassEnabled(result != null ? result : "false");
                    }

                    public void onFailure(Throwable caught) {
                    }
                });
        swapScreens(false);
        QCCStartupScreen.get().updateScreen();
        startAlarmPolling();
    }

    private void connectFromConnectionPanel() {
        String hostName = m_HostConnectionPanel.getHostAddressTxtBox().getText();
        if (hostName == null || hostName.trim().length() == 0) {
            // the box's hint ("hostname/address") says what it takes
            Window.alert("Enter a hostname or IP address.");
            return;
        }
        boolean fc = m_HostConnectionPanel.getFcCheckBox().getValue();
        boolean eth = m_HostConnectionPanel.getNicCheckBox().getValue();
        boolean iscsi = m_HostConnectionPanel.getIscsiCheckBox().getValue();
        boolean fca = m_bFCAEnabled && m_HostConnectionPanel.getFcaCheckBox().getValue();
        if (!fc && !eth && !iscsi && !fca) {
            Window.alert(HBAConstants.getString("AT_LEASE_ONE_PROTOCOL_NEEDS_TO_BE_CHECKED"));
            return;
        }
        setM_ConnectHostName(hostName.trim());
        setM_RawConnectHostName(hostName.trim());
        updateConnectStatus(true, fc, eth, iscsi, fca);
    }

    /**
     * Shows the host tree (true) or the start page (false).
     */
    public void swapScreens(boolean showTree) {
        m_bDisplayingTree = showTree;
        if (m_TreeScreen == null) {
            return;
        }
        m_TreeScreen.setVisible(showTree);
        QCCStartupScreen.get().setVisible(!showTree);
        if (!showTree) {
            QCCStartupScreen.get().updateScreen();
        }
        setScreenAlignment();
    }

    public boolean isDisplayingTree() {
        return m_bDisplayingTree;
    }

    /**
     * Centres the start page in the main panel after its content changed.
     */
    public void setScreenAlignment() {
        if (m_MainPanel != null) {
            m_MainPanel.setCellHorizontalAlignment(QCCStartupScreen.get(), HasHorizontalAlignment.ALIGN_CENTER);
            m_MainPanel.setCellVerticalAlignment(QCCStartupScreen.get(), HasVerticalAlignment.ALIGN_TOP);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Main menu
    // ------------------------------------------------------------------------------------------

    private MenuBar buildMenuBar() {
        MenuBar menuBar = new MenuBar();
        menuBar.setStyleName("mainMenuBar");
        menuBar.setAutoOpen(false);

        MenuBar fileMenu = new MenuBar(true);
        fileMenu.addItem("Open Host Group...", new Command() {
            public void execute() {
                new AppFileDialog(new OpenGroupRequest(), "", AppFileDialog.OPEN_FILE_TYPE,
                        "Open Host Group", true).center();
            }
        });
        fileMenu.addItem("Save Host Group...", new Command() {
            public void execute() {
                if (ConnectionManager.instance().getHostList().length == 0) {
                    Window.alert("No host is connected.");
                    return;
                }
                new AppFileDialog(new SaveGroupRequest(), "", AppFileDialog.SAVE_FILE_TYPE,
                        "Save Host Group", true).center();
            }
        });
        fileMenu.addSeparator();
        fileMenu.addItem("Save Host Configuration", new Command() {
            public void execute() {
                Host host = getSelectedHost();
                if (host != null) {
                    new HBACollectHandler(host, true).center();
                }
            }
        });
        fileMenu.addItem("Save Host as Text", new Command() {
            public void execute() {
                Host host = getSelectedHost();
                if (host != null) {
                    new HBACollectHandler(host, false).center();
                }
            }
        });
        fileMenu.addItem("Load Host Configuration...", new Command() {
            public void execute() {
                new LoadConfigHostDialog().center();
            }
        });
        fileMenu.addItem("Compare with Saved Configuration...", new Command() {
            public void execute() {
                Host host = getSelectedHost();
                if (host != null) {
                    new HBACompareHandler(host).center();
                }
            }
        });
        fileMenu.addItem("Collect Support Data", new Command() {
            public void execute() {
                Host[] hosts = ConnectionManager.instance().getHostList();
                if (hosts.length == 0) {
                    Window.alert("No host is connected.");
                    return;
                }
                new HBACollectHandler(hosts).center();
            }
        });
        fileMenu.addSeparator();
        fileMenu.addItem("Logout", new Command() {
            public void execute() {
                Window.Location.replace(GWT.getHostPageBaseURL() + "protected/logout.jsp?message="
                        + "You have logged out");
            }
        });
        menuBar.addItem("File", fileMenu);

        MenuBar hostMenu = new MenuBar(true);
        hostMenu.addItem("Host Options...", new Command() {
            public void execute() {
                Host host = getSelectedHost();
                if (host != null) {
                    new HostOptionsDialog(host).center();
                }
            }
        });
        hostMenu.addItem("Refresh", new Command() {
            public void execute() {
                Host host = getSelectedHost();
                if (host != null) {
                    refreshHost(host);
                }
            }
        });
        hostMenu.addItem("Disconnect", new DisconnetHostCommand());
        hostMenu.addItem("Report...", new Command() {
            public void execute() {
                Host host = getSelectedHost();
                if (host != null) {
                    new ReportableDialog("Report", true, host, getSelectedAdapter()).center();
                }
            }
        });
        hostMenu.addItem("Adapter Groups...", new Command() {
            public void execute() {
                new AdapterGroupingDialogBox().center();
            }
        });
        menuBar.addItem("Host", hostMenu);

        MenuBar wizardMenu = new MenuBar(true);
        addWizardItem(wizardMenu, "Flash Update", CommonWizardDialog.FLASH_UDPATE_WIZARD);
        addWizardItem(wizardMenu, "NIC Parameters", CommonWizardDialog.NIC_PARAMETER_UDPATE_WIZARD);
        addWizardItem(wizardMenu, "HBA Parameters", CommonWizardDialog.FC_PARAMETER_UDPATE_WIZARD);
        addWizardItem(wizardMenu, "Parameter File", CommonWizardDialog.FILE_UDPATE_WIZARD);
        addWizardItem(wizardMenu, "Agent Update", CommonWizardDialog.AGENT_UDPATE_WIZARD);
        addWizardItem(wizardMenu, "Password Update", CommonWizardDialog.PASSOWRD_UDPATE_WIZARD);
        addWizardItem(wizardMenu, "Driver Update", CommonWizardDialog.DRIVER_UDPATE_WIZARD);
        wizardMenu.addSeparator();
        addWizardItem(wizardMenu, "Create Cluster", CommonWizardDialog.CREATE_CLUSTER_WIZARD);
        addWizardItem(wizardMenu, "Destroy Cluster", CommonWizardDialog.DESTROY_CLUSTER_WIZARD);
        addWizardItem(wizardMenu, "Add Cluster Member", CommonWizardDialog.ADD_MEMBER_CLUSTER_WIZARD);
        addWizardItem(wizardMenu, "Remove Cluster Member", CommonWizardDialog.REMOVE_MEMEBER_CLUSTER_WIZARD);
        addWizardItem(wizardMenu, "LUN Masking", CommonWizardDialog.LUN_MASKING_WIZARD);
        addWizardItem(wizardMenu, "Create SSD LUN", CommonWizardDialog.CREATE_SSD_LUN_WIZARD);
        addWizardItem(wizardMenu, "Remove SSD LUN", CommonWizardDialog.REMOVE_SSD_LUN_WIZARD);
        addWizardItem(wizardMenu, "Modify SSD LUN", CommonWizardDialog.MODIFY_SSD_LUN_WIZARD);
        menuBar.addItem("Wizards", wizardMenu);

        MenuBar toolsMenu = new MenuBar(true);
        toolsMenu.addItem("Options...", new Command() {
            public void execute() {
                new AppOptionsDialog();
            }
        });
        toolsMenu.addItem("Broadcast...", new Command() {
            public void execute() {
                openBroadcastDialog();
            }
        });
        toolsMenu.addItem("E-mail Notification...", new Command() {
            public void execute() {
                new EmailSettingsDialog(true);
            }
        });
        toolsMenu.addItem("Event Log...", new Command() {
            public void execute() {
                new Event_HBALogDialog().center();
            }
        });
        menuBar.addItem("Tools", toolsMenu);

        MenuBar helpMenu = new MenuBar(true);
        checkUpdateItem = new MenuItem("Check for Update", new Command() {
            public void execute() {
                new AppUpdateDialog().center();
            }
        });
        helpMenu.addItem(checkUpdateItem);
        helpMenu.addItem("About", new Command() {
            public void execute() {
                new QCCAboutPopupPanel(isFCAEnabled()).center();
            }
        });
        menuBar.addItem("Help", helpMenu);
        return menuBar;
    }

    private void addWizardItem(MenuBar menu, String text, final int wizardType) {
        menu.addItem(text, new Command() {
            public void execute() {
                CommonWizardDialog dialog = new CommonWizardDialog();
                if (dialog.init(wizardType)) {
                    dialog.center();
                }
            }
        });
    }

    /** The broadcast dialog starts from the server's broadcast flags and sleep time. */
    private void openBroadcastDialog() {
        getService().getBroadcastConfig(new AsyncCallback() {
            public void onSuccess(Object config) {
                final int nBroadcast = (config instanceof Integer) ? ((Integer) config).intValue() : 0;
                getService().getBroadcastSleep(new AsyncCallback() {
                    public void onSuccess(Object sleep) {
                        int broadcastSleep = (sleep instanceof Integer) ? ((Integer) sleep).intValue()
                                : BroadcastIntervalDialog.DEFAULT_BROADCAST_SLEEP;
                        new BroadcastIntervalDialog("Broadcast", nBroadcast, broadcastSleep, true).center();
                    }

                    public void onFailure(Throwable caught) {
                        updateApplicationEvents("Unable to read the broadcast interval.", 3);
                    }
                });
            }

            public void onFailure(Throwable caught) {
                updateApplicationEvents("Unable to read the broadcast settings.", 3);
            }
        });
    }

    /**
     * The host of the selected tree node; when nothing is selected and only one host is
     * connected, that host.
     */
    private Host getSelectedHost() {
        QMSTreeNode node = m_SelectedNode;
        while (node != null) {
            if (node.getObject() instanceof Host) {
                return (Host) node.getObject();
            }
            node = (QMSTreeNode) node.getParentItem();
        }
        Host[] hosts = ConnectionManager.instance().getHostList();
        if (hosts.length == 1) {
            return hosts[0];
        }
        Window.alert(hosts.length == 0 ? "No host is connected." : "Select a host in the tree first.");
        return null;
    }

    /** The adapter of the selected tree node or of its parents, or null. */
    private static Adapter getSelectedAdapter() {
        QMSTreeNode node = m_SelectedNode;
        while (node != null) {
            if (node.getObject() instanceof Adapter) {
                return (Adapter) node.getObject();
            }
            node = (QMSTreeNode) node.getParentItem();
        }
        return null;
    }

    /** Opens the saved host group the file dialog names. */
    private class OpenGroupRequest implements IssueRequest, IssueNameRequest {
        private String m_Name = null;

        public void setName(String name) {
            m_Name = name;
        }

        public void issueRequest() {
            final String name = m_Name;
            getService().getAppFileBytes(baseDir, name, 0, new AsyncCallback() {
                public void onSuccess(Object result) {
                    if (result instanceof byte[]) {
                        setLastOpenedGroupName(name);
                        connectHostGroup((byte[]) result);
                    } else {
                        updateApplicationEvents("Unable to open host group " + name + ".", 3);
                    }
                }

                public void onFailure(Throwable caught) {
                    updateApplicationEvents("Unable to open host group " + name + ".", 3);
                }
            });
        }
    }

    /** Saves the connected hosts, one name a line, as the host group the file dialog names. */
    private class SaveGroupRequest implements IssueRequest, IssueNameRequest {
        private String m_Name = null;

        public void setName(String name) {
            m_Name = name;
        }

        public void issueRequest() {
            final String name = m_Name;
            Host[] hosts = ConnectionManager.instance().getHostList();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hosts.length; i++) {
                sb.append(hosts[i].getHostName()).append("\n");
            }
            byte[] data = sb.toString().getBytes();
            getService().setAppFileBytes(baseDir, name, 0, data, 1, new AsyncCallback() {
                public void onSuccess(Object result) {
                    updateApplicationEvents("Host group " + name + " saved.", 2);
                }

                public void onFailure(Throwable caught) {
                    updateApplicationEvents("Unable to save host group " + name + ".", 3);
                }
            });
        }
    }

    // ------------------------------------------------------------------------------------------
    // Styles
    // ------------------------------------------------------------------------------------------

    public String getTableViewBrowserHeadersStyle() {
        return "tableViewBrowseHeaders";
    }

    public String getTableHeaderStyle() {
        return "tableHeader";
    }

    public String getSansurferStdTextPanelStyle() {
        return "sansurfer-StdTextPanel";
    }

    // ------------------------------------------------------------------------------------------
    // Status bar and application events
    // ------------------------------------------------------------------------------------------

    /**
     * Shows a message in the status bar and in the event pop-up, and keeps it in the history.
     *
     * @param msg the message
     * @param severity 1 warning, 2 information, 3 error
     */
    public void updateApplicationEvents(String msg, int severity) {
        String icon;
        switch (severity) {
        case 1:
            icon = "icon-warning.gif";
            break;
        case 3:
            icon = "icon-error.gif";
            break;
        default:
            icon = "info.gif";
            break;
        }
        if (m_StatusLabel != null) {
            m_StatusLabel.setText(msg);
            m_StatusImage.setUrl(MODULE_PATH + icon);
        }
        HorizontalPanel popupPanel = makeEventPanel(msg, icon);
        HorizontalPanel historyPanel = makeEventPanel(msg, icon);
        statusHistoryList.add(historyPanel);
        if (m_MainPanel != null) {
            ApplicationEventsPopupPanel.get().setWidget(popupPanel);
            ApplicationEventsPopupPanel.get().show();
        }
    }

    private HorizontalPanel makeEventPanel(String msg, String icon) {
        HorizontalPanel panel = new HorizontalPanel();
        panel.setSpacing(4);
        panel.add(new SansurferImage(icon));
        panel.add(new Label(msg));
        return panel;
    }

    /**
     * Shows a message of the event log on the main page.
     */
    public void displayMesageOnMainPage(String msg, int severity) {
        updateApplicationEvents(msg, severity);
    }

    /**
     * Shows the result of one protocol of a host being connected in its status pop-up.
     *
     * @param host the host name
     * @param status "Success" or "Failed"
     * @param protocol "FC", "NIC", "ISCSI" or the FabricCache name
     */
    public void updateStatus(String host, String status, String protocol) {
        HostStatusPopUpPanel panel = m_HostStatusMap.get(host);
        if (panel != null) {
            panel.updateStatus(status, protocol);
        }
    }

    /** A status pop-up hidden: its entry goes, unless a new connection of the host shows its own. */
    public void removeHostStatus(String host) {
        HostStatusPopUpPanel panel = m_HostStatusMap.get(host);
        if (panel != null && !panel.isShowing()) {
            m_HostStatusMap.remove(host);
        }
    }

    public String getClientHostName() {
        if (m_ClientHostName == null) {
            m_ClientHostName = Window.Location.getHostName();
        }
        return m_ClientHostName;
    }

    // ------------------------------------------------------------------------------------------
    // Connection
    // ------------------------------------------------------------------------------------------

    public void setM_ConnectHostName(String name) {
        m_ConnectHostName = name;
    }

    public void setM_RawConnectHostName(String name) {
        m_RawConnectHostName = name;
    }

    /**
     * Connects the host last named with setM_ConnectHostName over the protocols given.
     *
     * @param connect true to start the connection
     */
    public void updateConnectStatus(boolean connect, boolean fc, boolean eth, boolean iscsi, boolean fca) {
        if (!connect || m_ConnectHostName == null) {
            return;
        }
        final String hostName = m_ConnectHostName;
        if (ConnectionManager.instance().existsConnectedHost(hostName) != null) {
            updateApplicationEvents(hostName + " is already connected.", 1);
            return;
        }
        m_HostSuggestion.add(hostName);
        HostStatusPopUpPanel statusPanel = new HostStatusPopUpPanel(hostName, fc, eth, iscsi, fca);
        statusPanel.init();
        statusPanel.setHostName(hostName);
        statusPanel.show();
        m_HostStatusMap.put(hostName, statusPanel);
        swapScreens(true);

        int number = ++m_ConnectCount;
        if (fc) {
            getService().GetHostInfo(hostName, new ConnectReply(hostName, number,
                    new HostInfoCallback(hostName, "FC", number)));
        }
        if (eth) {
            getService().EthernetGetHostInfo(hostName, new ConnectReply(hostName, number,
                    new HostInfoCallback(hostName, "NIC", number)));
        }
        if (iscsi) {
            getService().iSCSIGetHostInfo(hostName, new ConnectReply(hostName, number,
                    new HostInfoCallback(hostName, "ISCSI", number)));
        }
        if (fca) {
            getService().FCAGetHostInfo(hostName, new ConnectReply(hostName, number,
                    new HostInfoCallback(hostName, HostStatusPopUpPanel.FCA, number)));
        }
    }

    /** Connections begun so far; the replies of each carry its number. */
    private int m_ConnectCount = 0;
    /** The number of connections begun when a host was last disconnected, by lower-case name. */
    private Map<String, Integer> m_DisconnectedAt = new HashMap<String, Integer>();

    /**
     * Hands a reply of a connection on, unless its host was disconnected after the connection
     * began: a late reply would make the host anew, and a disconnected host stays gone.
     */
    private class ConnectReply implements AsyncCallback {
        private final String m_HostName;
        private final int m_Connect;
        private final AsyncCallback m_Callback;

        ConnectReply(String hostName, int connect, AsyncCallback callback) {
            m_HostName = hostName;
            m_Connect = connect;
            m_Callback = callback;
        }

        private boolean isDisconnected() {
            Integer at = m_DisconnectedAt.get(m_HostName.toLowerCase());
            return at != null && at.intValue() >= m_Connect;
        }

        public void onSuccess(Object result) {
            if (!isDisconnected()) {
                m_Callback.onSuccess(result);
            }
        }

        public void onFailure(Throwable caught) {
            if (!isDisconnected()) {
                m_Callback.onFailure(caught);
            }
        }
    }

    /**
     * Connects one host over FC, Ethernet and iSCSI (and FabricCache when it is enabled).
     */
    public void connectHost(String hostName) {
        setM_ConnectHostName(hostName);
        setM_RawConnectHostName(hostName);
        updateConnectStatus(true, true, true, true, m_bFCAEnabled);
    }

    /**
     * Connects every host of a saved host group; the bytes are the group file, one host a line.
     */
    public void connectHostGroup(byte[] groupFile) {
        if (groupFile == null) {
            return;
        }
        String groupName = m_LastOpenedGroupName != null ? m_LastOpenedGroupName : "Group";
        HostGroup group = m_HostGroups.get(groupName);
        if (group == null) {
            group = new HostGroup(groupName);
            m_HostGroups.put(groupName, group);
            QMSTreeNode groupNode = new QMSTreeNode(groupName, QMSTreeNode.HOST_GROUP, group);
            m_HostTree.addItem(groupNode);
        }
        String text = new String(toChars(groupFile));
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String hostName = lines[i].trim();
            if (hostName.length() == 0) {
                break;
            }
            m_PendingGroupHosts.put(hostName.toLowerCase(), group);
            connectHost(hostName);
        }
    }

    private static char[] toChars(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return chars;
    }

    /** Hosts of a host group that are being connected, by lower-case name. */
    private Map<String, HostGroup> m_PendingGroupHosts = new HashMap<String, HostGroup>();

    public void setLastOpenedGroupName(String groupName) {
        m_LastOpenedGroupName = groupName;
    }

    /**
     * The open host group of that name, or null.
     */
    public HostGroup isHostGroupConnected(String groupName) {
        if (groupName == null) {
            return null;
        }
        return m_HostGroups.get(groupName);
    }

    /**
     * Answer of GetHostInfo, EthernetGetHostInfo, iSCSIGetHostInfo or FCAGetHostInfo: makes or
     * finds the Host and asks for its adapters of that protocol.
     */
    private class HostInfoCallback implements AsyncCallback {
        private final String m_HostName;
        private final String m_Protocol;
        private final int m_Connect;

        HostInfoCallback(String hostName, String protocol, int connect) {
            m_HostName = hostName;
            m_Protocol = protocol;
            m_Connect = connect;
        }

        /** The host's adapter list of this connection, handed to callback. */
        private AsyncCallback adapterList(AsyncCallback callback) {
            return new ConnectReply(m_HostName, m_Connect, callback);
        }

        public void onFailure(Throwable caught) {
            updateStatus(m_HostName, "Failed", m_Protocol);
            updateApplicationEvents(m_Protocol + ": " + m_HostName + " connection failed.", 3);
        }

        public void onSuccess(Object result) {
            if (result == null) {
                onFailure(null);
                return;
            }
            if ("FC".equals(m_Protocol)) {
                com.rennemex.qms.hba.gwt.client.rpc.fc.HostInfo hostInfo = (com.rennemex.qms.hba.gwt.client.rpc.fc.HostInfo) result;
                if (hostInfo.status != null && (hostInfo.status.iStatus == qlremote.STATUS_HOST_NOT_FOUND || hostInfo.status.iStatus == qlremote.STATUS_HOST_NOT_ALLOWED)) {
                    onFailure(null);
                    return;
                }
                Host host = findOrMakeHost(m_HostName, new String(hostInfo.acName).trim(),
                        new String(hostInfo.acType).trim(), new String(hostInfo.acVersion).trim(), true);
                host.setFCSequence(hostInfo.iReserved);
                host.setFCAgentVersion(new String(hostInfo.acAgentVer).trim());
                if (hostInfo.status != null) {
                    host.setFcAgentArchType(hostInfo.status.iReserved);
                }
                host.bHasFC = true;
                getService().GetAdapterList(host.getHostName(), adapterList(host.callbackAdapterList));
            } else if ("NIC".equals(m_Protocol)) {
                com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo hostInfo = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.HostInfo) result;
                if (hostInfo.status != null && (hostInfo.status.iStatus == netqlremote.STATUS_HOST_NOT_FOUND || hostInfo.status.iStatus == netqlremote.STATUS_HOST_NOT_ALLOWED)) {
                    onFailure(null);
                    return;
                }
                Host host = findOrMakeHost(m_HostName, new String(hostInfo.acName).trim(),
                        new String(hostInfo.acType).trim(), new String(hostInfo.acVersion).trim(), true);
                host.setEthAgentVersion(new String(hostInfo.acAgentVer).trim());
                host.setHostOSBareMetal(hostInfo.iReserved1);
                host.setHostOSVirtualMachine(hostInfo.iReserved2);
                host.setEthSequence(hostInfo.iReserved3);
                host.setEthAgentArchType(hostInfo.iReserved4);
                host.bHasNIC = true;
                getService().EthernetGetAdapterList(host.getHostName(), adapterList(host.callbackEthernetAdapterList));
            } else if ("ISCSI".equals(m_Protocol)) {
                com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo hostInfo = (com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo) result;
                if (hostInfo.status != null && (hostInfo.status.iStatus == iqlremote.STATUS_HOST_NOT_FOUND || hostInfo.status.iStatus == iqlremote.STATUS_HOST_NOT_ALLOWED)) {
                    onFailure(null);
                    return;
                }
                // the RPC definition calls its type and version the driver's: the host keeps them
                // as its OS only until the FC or Ethernet agent answers
                Host host = findOrMakeHost(m_HostName, new String(hostInfo.acName).trim(),
                        new String(hostInfo.acType).trim(), new String(hostInfo.acVersion).trim(), false);
                host.setiSCSIAgentVersion(new String(hostInfo.acAgentVer).trim());
                host.bHasiSCSI = true;
                getService().iSCSIGetAdapterList(host.getHostName(), adapterList(host.callbackiSCSIAdapterList));
            } else {
                // FabricCache: the adapter list names its hosts itself (Host.buildHost).
                com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo hostInfo = (com.rennemex.qms.hba.gwt.client.rpc.fca.HostInfo) result;
                if (hostInfo.status != null && (hostInfo.status.iStatus == -9 || hostInfo.status.iStatus == -18)) {
                    onFailure(null);
                    return;
                }
                // its node name, as the adapter list names the host (Host.buildHost)
                Host host = findOrMakeHost(m_HostName, hostInfo.nodeName != null ? hostInfo.nodeName.trim() : m_HostName,
                        hostInfo.sysName != null ? hostInfo.sysName.trim() : "", hostInfo.version != null ? hostInfo.version.trim() : "", false);
                // the serial number of the adapter the console reached the cluster through
                host.setConnectionAdapter(hostInfo.connectionHostSerial);
                host.bHasFCA = true;
                m_ConnectionHostAdapter = host;
                getService().GetFCAAdapterList(host.getHostName(), adapterList(new FCAAdapterListCallback(host)));
            }
        }
    }

    /**
     * Keeps the FabricCache adapter entries (getAdapterList) and hands the list to the host.
     */
    private class FCAAdapterListCallback implements AsyncCallback {
        private final Host m_Host;

        FCAAdapterListCallback(Host host) {
            m_Host = host;
        }

        public void onSuccess(Object result) {
            if (result instanceof com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList) {
                AdapterEntry ae = ((com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterList) result).value;
                // the list ends in an empty entry
                while (ae != null && ae.getM_acAdapterId() != null) {
                    addFCAAdapterEntry(ae);
                    ae = ae.next;
                }
            }
            m_Host.callbackFCAAdapterList.onSuccess(result);
        }

        public void onFailure(Throwable caught) {
            m_Host.callbackFCAAdapterList.onFailure(caught);
        }
    }

    private static void addFCAAdapterEntry(AdapterEntry ae) {
        for (int i = 0; i < m_FCAAdapterList.size(); i++) {
            AdapterEntry old = m_FCAAdapterList.get(i);
            if (old.getM_acAdapterId() != null && old.getM_acAdapterId().equals(ae.getM_acAdapterId())) {
                m_FCAAdapterList.set(i, ae);
                return;
            }
        }
        m_FCAAdapterList.add(ae);
    }

    /**
     * The connected host of that name, or a new one; hostOS: the answer names the host's OS (FC
     * and Ethernet agents), so its OS type and version replace those of an earlier answer.
     */
    private Host findOrMakeHost(String hostName, String rawName, String osType, String version, boolean hostOS) {
        ConnectionManager manager = ConnectionManager.instance();
        Host host = manager.existsConnectedHost(hostName);
        if (host == null && rawName != null && rawName.length() > 0) {
            host = manager.existsConnectedHost(rawName);
        }
        if (host == null) {
            host = new Host(hostName, osType, version);
            host.setRawHostName(rawName);
            manager.addConnected(host);
            // the wizards offer the connected hosts
            manager.addConnectedForWizard(host);
            HostGroup group = m_PendingGroupHosts.remove(hostName.toLowerCase());
            if (group != null) {
                group.add(host);
            }
        } else if (hostOS && osType.length() > 0) {
            host.setOSType(osType);
            host.setOSVersion(version);
        }
        return host;
    }

    // ------------------------------------------------------------------------------------------
    // Host tree
    // ------------------------------------------------------------------------------------------

    /**
     * Puts the host in the tree (at the top, or under its host group) or updates its node.
     */
    public void drawHost(Host host) {
        if (m_HostTree == null) {
            return;
        }
        QMSTreeNode hostNode = findHostNode(host);
        if (hostNode == null) {
            hostNode = new QMSTreeNode(host.getHostName(), QMSTreeNode.HOST, host);
            HostGroup group = findGroupOf(host);
            QMSTreeNode groupNode = group != null ? findGroupNode(group) : null;
            if (groupNode != null) {
                groupNode.addItem(hostNode);
                groupNode.setState(true);
            } else {
                m_HostTree.addItem(hostNode);
            }
        }
        hostNode.setHasFC(host.bHasFC);
        hostNode.setHasNIC(host.bHasNIC);
        hostNode.setHasISCSI(host.bHasiSCSI);
        hostNode.setHasFCA(host.bHasFCA);
        QMSTreeCellRenderer.getTreeCellRendererComponent(hostNode);
        hostNode.setState(true);
        swapScreens(true);
    }

    /**
     * Draws one adapter of the host with its ports: for a converged adapter each port holds its
     * protocol functions (FCoE, NIC, iSCSI), for the others the port holds its targets and LUNs.
     */
    public void drawHBA(Host host, Adapter adapter, Adapter[] adapterPorts) {
        QMSTreeNode adapterNode = findOrMakeAdapterNode(host, adapter, QMSTreeNode.ADAPTER);
        if (adapterNode == null) {
            return;
        }
        boolean isCNA = isCNAAdapter(adapter) || isP3PAdapter(adapter);
        // The ports come in port order (AdapterSort); on a converged adapter each call holds the
        // functions of one protocol, one a port.
        // the physical ports are numbered in order; the NPIV ports among them are drawn under theirs
        int physical = 0;
        for (int i = 0; i < adapterPorts.length; i++) {
            Adapter port = adapterPorts[i];
            // The arrays of the adapter lists may end in empty slots.
            if (port == null || (port instanceof FibreAdapter && ((FibreAdapter) port).isVirtualAdapter())) {
                continue;
            }
            // the host's physical ports: two on a P3P adapter, else one a port number of the adapter
            if (isP3PAdapter(adapter)) {
                host.incrementPhyPortCountP3P(adapter.getSerialNumber());
            } else {
                host.incrementPhyPortCount(adapter.getSerialNumber(), getPhysicalPort(port));
            }
            ++physical;
            if (isCNA || !(port instanceof FibreAdapter)) {
                // the functions of one physical port (NIC partitions among them) share its node
                String portLabel = "Port " + getPhysicalPort(port);
                // port -> protocol function (FCoE, NIC, iSCSI)
                QMSTreeNode portNode = findChildByLabel(adapterNode, portLabel, QMSTreeNode.PORT);
                if (portNode == null) {
                    portNode = new QMSTreeNode(portLabel, QMSTreeNode.PORT, port);
                    adapterNode.addItem(portNode);
                }
                int type = getProtocolType(port);
                QMSTreeNode protoNode = findChild(portNode, port, type);
                if (protoNode == null) {
                    protoNode = new QMSTreeNode(new ProtocolImage(port, port.getStatus(), physical).getDescr(), type, port);
                    portNode.addItem(protoNode);
                }
                drawVirtualPorts(protoNode, port, adapterPorts);
                drawDevices(protoNode, port);
                QMSTreeCellRenderer.getTreeCellRendererComponent(protoNode);
                QMSTreeCellRenderer.getTreeCellRendererComponent(portNode);
            } else {
                QMSTreeNode portNode = findChild(adapterNode, port, QMSTreeNode.PORT);
                if (portNode == null) {
                    portNode = new QMSTreeNode("Port " + physical, QMSTreeNode.PORT, port);
                    adapterNode.addItem(portNode);
                }
                drawVirtualPorts(portNode, port, adapterPorts);
                drawDevices(portNode, port);
                QMSTreeCellRenderer.getTreeCellRendererComponent(portNode);
            }
        }
        QMSTreeCellRenderer.getTreeCellRendererComponent(adapterNode);
        adapterNode.setState(true);
    }

    /**
     * The NPIV virtual ports of an FC port ("Virtual Port N"): the virtual functions in the list
     * with the port's serial number and physical port.
     */
    private static void drawVirtualPorts(QMSTreeNode portNode, Adapter port, Adapter[] adapterPorts) {
        if (!(port instanceof FibreAdapter)) {
            return;
        }
        for (int i = 0; i < adapterPorts.length; i++) {
            if (adapterPorts[i] instanceof FibreAdapter && ((FibreAdapter) adapterPorts[i]).isVirtualAdapter()
                    && adapterPorts[i].getSerialNumber().equalsIgnoreCase(port.getSerialNumber())
                    && adapterPorts[i].getRealPortNumber() == port.getRealPortNumber()) {
                FibreAdapter virtual = (FibreAdapter) adapterPorts[i];
                if (findChild(portNode, virtual, QMSTreeNode.PORT) == null) {
                    portNode.addItem(new QMSTreeNode("Virtual Port " + virtual.getVirtualAdapterID(), QMSTreeNode.PORT, virtual));
                }
            }
        }
    }

    /**
     * The physical port of an adapter's function, as AdapterInstanceComparator orders them: FC
     * the real port of the PCI reply, Ethernet and iSCSI their 0-based port + 1.
     */
    private static int getPhysicalPort(Adapter port) {
        if (port instanceof EthernetAdapter && ((EthernetAdapter) port).getPortParameters() != null) {
            return ((EthernetAdapter) port).getPortParameters().PhyPort + 1;
        } else if (port instanceof iSCSIAdapter && ((iSCSIAdapter) port).getHBA() != null) {
            return ((iSCSIAdapter) port).getHBA().getDev_PhysicalPortNum() + 1;
        }
        return port.getRealPortNumber();
    }

    private static QMSTreeNode findChildByLabel(QMSTreeNode node, String label, int type) {
        for (int i = 0; i < node.getChildCount(); i++) {
            QMSTreeNode child = (QMSTreeNode) node.getChild(i);
            if (child.getType() == type && label.equals(child.getUserObject())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Draws a FabricCache adapter with its ports, their targets and LUNs, and its SSDs.
     */
    public void drawFCA(Host host, Adapter adapter, Adapter[] adapterPorts) {
        QMSTreeNode adapterNode = findOrMakeAdapterNode(host, adapter, QMSTreeNode.ADAPTER);
        if (adapterNode == null) {
            return;
        }
        for (int i = 0; i < adapterPorts.length; i++) {
            Adapter port = adapterPorts[i];
            if (port == null) {
                continue;
            }
            QMSTreeNode portNode = findChild(adapterNode, port, QMSTreeNode.PORT_PROTOCOL_FCA);
            if (portNode == null) {
                portNode = new QMSTreeNode("Port " + (i + 1), QMSTreeNode.PORT_PROTOCOL_FCA, port);
                adapterNode.addItem(portNode);
            }
            drawDevices(portNode, port);
        }
        SSD[] ssds = adapter.getSSDList();
        if (ssds != null) {
            for (int i = 0; i < ssds.length; i++) {
                if (findChild(adapterNode, ssds[i], QMSTreeNode.SSD_DRIVE) == null) {
                    adapterNode.addItem(new QMSTreeNode(ssds[i].getM_driveIdStr(), QMSTreeNode.SSD_DRIVE, ssds[i]));
                }
            }
        }
        // its model, alias and status, as the other adapters show
        QMSTreeCellRenderer.getTreeCellRendererComponent(adapterNode);
    }

    /**
     * Draws the cluster a FabricCache adapter belongs to under the host, with its member adapters;
     * an adapter in no cluster goes under the host's free adapters.
     */
    public void drawClusterTree(Host host, Adapter adapter, Adapter[] adapterPorts) {
        String clusterName = adapter.getCluster();
        boolean free = clusterName == null || clusterName.trim().length() == 0;
        if (free && !adapter.isFCAAdapter()) {
            return;
        }
        if (free) {
            clusterName = "Free Adapters";
        }
        QMSTreeNode hostNode = findHostNode(host);
        if (hostNode == null) {
            return;
        }
        QMSTreeNode clusterNode = null;
        for (int i = 0; i < hostNode.getChildCount(); i++) {
            QMSTreeNode child = (QMSTreeNode) hostNode.getChild(i);
            if (child.getType() == QMSTreeNode.CLUSTER && clusterName.equals(child.getUserObject())
                    && (child.getObject() instanceof com.rennemex.qms.hba.gwt.client.rpc.fca.FreeAdapter) == free) {
                clusterNode = child;
                break;
            }
        }
        if (clusterNode == null) {
            clusterNode = new QMSTreeNode(clusterName, QMSTreeNode.CLUSTER,
                    free ? new com.rennemex.qms.hba.gwt.client.rpc.fca.FreeAdapter((FCAAdapter) adapter) : adapter);
            hostNode.addItem(clusterNode);
        }
        if (findChild(clusterNode, adapter, QMSTreeNode.INITIATOR) == null) {
            clusterNode.addItem(new QMSTreeNode(adapter.getSerialNumber(), QMSTreeNode.INITIATOR, adapter));
        }
    }

    /**
     * Draws the SR-IOV virtual functions under the NIC function's node.
     */
    public void drawSriovVFs(EthernetAdapter adapter) {
        // its virtual functions go under its NIC node
        QMSTreeNode node = findFunctionNodeOf(adapter);
        if (node == null || adapter.getPhysicalFunction() == null) {
            return;
        }
        for (int i = node.getChildCount() - 1; i >= 0; i--) {
            if (((QMSTreeNode) node.getChild(i)).getType() == QMSTreeNode.SRIOV_VF) {
                node.getChild(i).remove();
            }
        }
        List<VirtualFunction> vfs = adapter.getPhysicalFunction().getVirtualFunctions();
        for (int i = 0; i < vfs.size(); i++) {
            VirtualFunction vf = vfs.get(i);
            node.addItem(new QMSTreeNode("VF " + vf.getFunctionID(), QMSTreeNode.SRIOV_VF, vf));
        }
    }

    /**
     * Redraws the node of an iSCSI port after its data changed.
     */
    public void updateiSCSIAdapter(HBA hba) {
        iSCSIAdapter adapter = hba.getiSCSIAdapter();
        // its iSCSI node, which holds the targets
        QMSTreeNode node = adapter != null ? findFunctionNodeOf(adapter) : null;
        if (node != null) {
            drawDevices(node, adapter);
            QMSTreeCellRenderer.getTreeCellRendererComponent(node);
        }
    }

    /**
     * Redraws the node of a device after a diagnostic changed its state.
     */
    public void updateDeviceDiagOnTree(Device device) {
        QMSTreeNode node = findNodeOf(device);
        if (node != null) {
            QMSTreeCellRenderer.getTreeCellRendererComponent(node);
        }
    }

    /**
     * Takes a host that was disconnected out of its host group and out of the tree.
     */
    public void removeFromHostGroup(Host host) {
        HostGroup group = findGroupOf(host);
        if (group != null) {
            group.remove(host);
        }
        QMSTreeNode node = findHostNode(host);
        if (node != null) {
            node.remove();
            // a selected node of the host (its own or one under it) has left the tree with it: so do its tabs
            if (m_SelectedNode != null && m_SelectedNode.getTree() == null) {
                m_SelectedNode = null;
                m_TabArea.clear();
            }
        }
    }

    private void drawDevices(QMSTreeNode portNode, Adapter port) {
        Device[] devices = port.getDeviceList();
        if (devices == null) {
            return;
        }
        for (int d = 0; d < devices.length; d++) {
            Device device = devices[d];
            if (device == null) {
                continue;
            }
            QMSTreeNode deviceNode = findChild(portNode, device, getDeviceNodeType(device));
            if (deviceNode == null) {
                // an iSCSI target has no WWNs to tell it apart by: it shows its own tree name
                deviceNode = new QMSTreeNode(device instanceof iSCSIDevice && ((iSCSIDevice) device).get_iSCSITarget() != null
                        ? device.toString() : QMSTreeNode.getTreeNodeDeviceLabel(device), getDeviceNodeType(device), device);
                portNode.addItem(deviceNode);
            }
            Object[] luns = device.getLUNList();
            if (luns == null) {
                continue;
            }
            for (int l = 0; l < luns.length; l++) {
                if (luns[l] instanceof LUN && findChild(deviceNode, luns[l], QMSTreeNode.LUN) == null) {
                    LUN lun = (LUN) luns[l];
                    deviceNode.addItem(new QMSTreeNode("LUN " + lun.getLun(), QMSTreeNode.LUN, lun));
                }
            }
        }
    }

    private static int getDeviceNodeType(Device device) {
        String type = device.getTypeString();
        if (type.equals(HBAConstants.getString("SAF_TE__"))) {
            return QMSTreeNode.SAFTE_DEVICE;
        } else if (type.equals(HBAConstants.getString("Tape__")) || type.equals(HBAConstants.getString("TapeRobot__"))) {
            return QMSTreeNode.TAPE_DEVICE;
        } else if (type.equals(HBAConstants.getString("CD_ROM__"))) {
            return QMSTreeNode.CDROM_DEVICE;
        }
        return QMSTreeNode.DRIVE_DEVICE;
    }

    private static int getProtocolType(Adapter port) {
        if (port.isFibreAdapter()) {
            return QMSTreeNode.PORT_PROTOCOL_FC;
        } else if (port.isiSCSIAdapter()) {
            return QMSTreeNode.PORT_PROTOCOL_ISCSI;
        } else if (port instanceof EthernetAdapter && ((EthernetAdapter) port).isNICPartition()) {
            return QMSTreeNode.PORT_PROTOCOL_NIC_NPAR;
        }
        return QMSTreeNode.PORT_PROTOCOL_NIC;
    }

    private QMSTreeNode findOrMakeAdapterNode(Host host, Adapter adapter, int type) {
        QMSTreeNode hostNode = findHostNode(host);
        if (hostNode == null) {
            // an adapter's data that comes after its host was disconnected draws nothing
            if (!isConnected(host)) {
                return null;
            }
            drawHost(host);
            hostNode = findHostNode(host);
            if (hostNode == null) {
                return null;
            }
        }
        for (int i = 0; i < hostNode.getChildCount(); i++) {
            QMSTreeNode child = (QMSTreeNode) hostNode.getChild(i);
            if (child.getType() == type && child.getObject() instanceof Adapter
                    && ((Adapter) child.getObject()).getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber())) {
                return child;
            }
        }
        QMSTreeNode adapterNode = new QMSTreeNode(adapter.getHardwareType(), type, adapter);
        hostNode.addItem(adapterNode);
        return adapterNode;
    }

    /**
     * The child of the node that shows obj (by equals; an iSCSI target also by its target ID), of
     * the type given (-1: any type); its object is set to obj, so a node redrawn after a refresh
     * shows the new data.
     */
    private static QMSTreeNode findChild(QMSTreeNode node, Object obj, int type) {
        for (int i = 0; i < node.getChildCount(); i++) {
            QMSTreeNode child = (QMSTreeNode) node.getChild(i);
            if ((type == -1 || child.getType() == type) && child.getObject() != null && child.getObject().equals(obj)
                    // iSCSI targets have no WWNs for equals to tell apart: their target IDs do
                    && !(obj instanceof iSCSIDevice && ((Device) obj).getTarget() != ((Device) child.getObject()).getTarget())) {
                child.setObject(obj);
                return child;
            }
        }
        return null;
    }

    private static boolean isConnected(Host host) {
        Host[] hosts = ConnectionManager.instance().getHostList();
        for (int i = 0; i < hosts.length; i++) {
            if (hosts[i] == host) {
                return true;
            }
        }
        return false;
    }

    private QMSTreeNode findHostNode(Host host) {
        if (m_HostTree == null) {
            return null;
        }
        for (int i = 0; i < m_HostTree.getItemCount(); i++) {
            QMSTreeNode node = (QMSTreeNode) m_HostTree.getItem(i);
            if (node.getObject() == host) {
                return node;
            }
            if (node.getType() == QMSTreeNode.HOST_GROUP) {
                for (int k = 0; k < node.getChildCount(); k++) {
                    QMSTreeNode child = (QMSTreeNode) node.getChild(k);
                    if (child.getObject() == host) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    private QMSTreeNode findGroupNode(HostGroup group) {
        for (int i = 0; i < m_HostTree.getItemCount(); i++) {
            QMSTreeNode node = (QMSTreeNode) m_HostTree.getItem(i);
            if (node.getObject() == group) {
                return node;
            }
        }
        return null;
    }

    private HostGroup findGroupOf(Host host) {
        for (HostGroup group : m_HostGroups.values()) {
            if (group.getHosts().contains(host)) {
                return group;
            }
        }
        return null;
    }

    /** The node anywhere in the tree whose object is obj, or null. */
    private QMSTreeNode findNodeOf(Object obj) {
        if (m_HostTree == null) {
            return null;
        }
        for (int i = 0; i < m_HostTree.getItemCount(); i++) {
            QMSTreeNode found = findNodeOf((QMSTreeNode) m_HostTree.getItem(i), obj);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The protocol function node of a port's function: the adapter's node and the "Port N" node
     * may hold the same object as the function's node below them.
     */
    private QMSTreeNode findFunctionNodeOf(Adapter function) {
        QMSTreeNode node = findNodeOf(function);
        while (node != null && (node.getType() == QMSTreeNode.ADAPTER || node.getType() == QMSTreeNode.PORT)) {
            QMSTreeNode below = null;
            for (int i = 0; i < node.getChildCount() && below == null; i++) {
                below = findNodeOf((QMSTreeNode) node.getChild(i), function);
            }
            node = below;
        }
        return node;
    }

    private static QMSTreeNode findNodeOf(QMSTreeNode node, Object obj) {
        if (node.getObject() == obj) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            QMSTreeNode found = findNodeOf((QMSTreeNode) node.getChild(i), obj);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // Selection
    // ------------------------------------------------------------------------------------------

    private void selectNode(QMSTreeNode node) {
        m_SelectedNode = node;
        Object obj = node.getObject();
        if (m_QuickLaunch != null) {
            m_QuickLaunch.hide();
            m_QuickLaunch = null;
        }
        if (obj instanceof Host || obj instanceof HostGroup) {
            m_HostFeaturesPanel.updatePanel(obj, false);
            // the quick launch opens beside the node's label
            m_QuickLaunch = new TreeQuickLaunchPanel(node);
            m_QuickLaunch.setAutoHideEnabled(true);
            m_QuickLaunch.setWidget(m_HostFeaturesPanel);
            m_QuickLaunch.setPopupPosition(node.getWidget().getAbsoluteLeft() + node.getWidget().getOffsetWidth(),
                    node.getWidget().getAbsoluteTop());
            m_QuickLaunch.show();
            m_HostFeaturesPanel.show();
        }
        DecoratedTabPanel tabPanel = new DecoratedTabPanel();
        tabPanel.setWidth("100%");
        // the tab panels fill their tab at 100% height: the tab's area needs a height of its own
        // (as high as the tree beside it, less the tab bar), else their scrolled content has none
        tabPanel.getDeckPanel().setHeight("570px");
        tabPanel.setAnimationEnabled(true);
        addNodeTabs(node, tabPanel);
        m_TabArea.setWidget(tabPanel);
        if (tabPanel.getWidgetCount() > 0) {
            tabPanel.selectTab(0);
        }
    }

    /**
     * The tabs of a tree node: the host and host group panels, the adapter tabs (TabHandler),
     * the port tabs of its protocol, and the target, LUN, SSD and cluster panels.
     */
    private void addNodeTabs(QMSTreeNode node, DecoratedTabPanel tp) {
        Object obj = node.getObject();
        switch (node.getType()) {
        case QMSTreeNode.HOST: {
            Host host = (Host) obj;
            tp.add(new HostInfoTabPanel(host), HBAConstants.getString("Information"));
            tp.add(new HostSecurityTabPanel(host), "Security");
            tp.add(new HostUtitlitiesTabPanel(host), "Utilities");
            tp.add(new TopologyTabPanel(host), "Topology");
            break;
        }
        case QMSTreeNode.HOST_GROUP: {
            HostGroup group = (HostGroup) obj;
            tp.add(new HostGroupInfoTabPanel(group), HBAConstants.getString("Information"));
            tp.add(new HostGroupUtilitiesTabPanel(group), "Utilities");
            tp.add(new TopologyTabPanel(group), "Topology");
            break;
        }
        case QMSTreeNode.ADAPTER:
            TabHandler.get().checkAndAdd((Adapter) obj, tp, node, m_TabPanelMap);
            break;
        case QMSTreeNode.PORT:
        case QMSTreeNode.PORT_PROTOCOL_FC:
        case QMSTreeNode.PORT_PROTOCOL_NIC:
        case QMSTreeNode.PORT_PROTOCOL_NIC_NPAR:
        case QMSTreeNode.PORT_PROTOCOL_ISCSI:
            addPortTabs((Adapter) obj, node, tp);
            break;
        case QMSTreeNode.PORT_PROTOCOL_FCA:
            tp.add(new FcaPortInfoTabPanel((Adapter) obj, true, node), HBAConstants.getString("Information"));
            tp.add(new com.rennemex.qms.hba.gwt.client.ui.FCANVRAMTabPanel((Adapter) obj), HBAConstants.getString("NVRAM_Settings"));
            tp.add(new com.rennemex.qms.hba.gwt.client.ui.FCAAdapterDeviceListTabPanel((Adapter) obj), HBAConstants.getString("Device_List"));
            break;
        case QMSTreeNode.SAFTE_DEVICE:
        case QMSTreeNode.DRIVE_DEVICE:
        case QMSTreeNode.TAPE_DEVICE:
        case QMSTreeNode.CDROM_DEVICE: {
            Device device = (Device) obj;
            if (device.isFCADevice()) {
                tp.add(new TargetInfoTabPanel(device), HBAConstants.getString("Device_Info_"));
            } else {
                tp.add(new DeviceInfoStaticTabPanel(device), HBAConstants.getString("Device_Info_"));
                tp.add(new DeviceLUNListTabPanel(device), HBAConstants.getString("LUN_List_Title"));
            }
            break;
        }
        case QMSTreeNode.LUN:
        case QMSTreeNode.SAN_LUN: {
            LUN lun = (LUN) obj;
            Object parent = node.getParentItem() instanceof QMSTreeNode ? ((QMSTreeNode) node.getParentItem()).getObject() : null;
            if (parent instanceof Device && ((Device) parent).isFCADevice()) {
                tp.add(new LunInfoTabPanel(lun, true), HBAConstants.getString("Information"));
                // the adapter caches SAN LUNs (only they have a cache state); a LUN on its own
                // SSDs (made by the Create SSD LUN wizard) is not cached
                if (lun.isM_isSanLun()) {
                    tp.add(new LunCacheTabPanel(lun, false), "Cache");
                }
                com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry entry = lunEntryOf(lun);
                if (entry != null) {
                    Adapter adapter = lun.getDevice().getAdapter();
                    if (lun.isM_isSanLun()) {
                        tp.add(new com.rennemex.qms.hba.gwt.client.ui.LunAdvancedTabPanel(entry, adapter.getHost(), adapter), "Advanced");
                    }
                    tp.add(new com.rennemex.qms.hba.gwt.client.ui.LunMaskTabPanel(entry), HBAConstants.getString("LUN_Masking"));
                }
            } else {
                tp.add(new LUNInfoStaticTabPanel(lun), HBAConstants.getString("Information"));
                tp.add(new LUNPersistentNamesTabPanel(lun), "Persistent Names");
            }
            break;
        }
        case QMSTreeNode.SSD_DRIVE:
            tp.add(new SsdDriveInfoTabPanel((SSD) obj), HBAConstants.getString("Information"));
            tp.add(new com.rennemex.qms.hba.gwt.client.ui.SsdSmartDriveInfoTabPanel((SSD) obj), "SMART");
            break;
        case QMSTreeNode.SRIOV_VF:
            tp.add(new VirtualFunctionTabPanel((VirtualFunction) obj), HBAConstants.getString("Information"));
            break;
        case QMSTreeNode.CLUSTER:
            if (obj instanceof FCAAdapter) {
                FCAAdapter fca = (FCAAdapter) obj;
                tp.add(new ClusterInfoTabPanel(fca, fca.isM_enableLocalSsdDataLun()), HBAConstants.getString("Information"));
                tp.add(new com.rennemex.qms.hba.gwt.client.ui.ClusterMemberInfoTabPanel(fca, fca.isM_enableLocalSsdDataLun()), "Members");
            } else if (obj instanceof com.rennemex.qms.hba.gwt.client.rpc.fca.FreeAdapter) {
                tp.add(new com.rennemex.qms.hba.gwt.client.ui.FreeAdapterInfoTabPanel(), HBAConstants.getString("Information"));
                tp.add(new com.rennemex.qms.hba.gwt.client.ui.FreeAdapterMemberInfoTabPanel(), "Members");
            }
            break;
        case QMSTreeNode.INITIATOR:
            if (obj instanceof FCAAdapter) {
                tp.add(new com.rennemex.qms.hba.gwt.client.ui.InitiatorInfoTabPanel(initiatorOf((FCAAdapter) obj)),
                        HBAConstants.getString("Information"));
            }
            break;
        default:
            break;
        }
    }

    /**
     * The cache adapter's entry of a LUN it sees (by the LUN's WWULN), which the LUN's cache
     * locking and masking tabs take; null when its adapter has none.
     */
    private static com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry lunEntryOf(LUN lun) {
        Adapter adapter = lun.getDevice().getAdapter();
        for (com.rennemex.qms.hba.gwt.client.rpc.fca.DeviceEntry de = adapter.mm_deviceList; de != null; de = de.next) {
            for (com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry le = de.LunList; le != null; le = le.next) {
                if (le.getM_acWwuln() != null
                        && com.rennemex.qms.hba.gwt.client.util.GeneralUtils.stripChars(le.getM_acWwuln()).equalsIgnoreCase(lun.getWorldWideUniqueLUNName())) {
                    return le;
                }
            }
        }
        return null;
    }

    /**
     * A cluster member as the FC initiator it is on the SAN: its port's names and link.
     */
    private static com.rennemex.qms.hba.gwt.client.rpc.fca.InitiatorEntry initiatorOf(FCAAdapter member) {
        com.rennemex.qms.hba.gwt.client.rpc.fca.InitiatorEntry initiator = new com.rennemex.qms.hba.gwt.client.rpc.fca.InitiatorEntry();
        initiator.mtr_isFC = true;
        initiator.mtr_domain = "FC";
        initiator.mtr_loggedIn = "LINK_UP".equals(member.getM_LinkStatus());
        initiator.mtr_wwnn = member.getNodeName();
        initiator.mtr_wwpn = member.getPortName();
        initiator.mtr_portId = member.getPortID();
        return initiator;
    }

    /**
     * The tabs of a port or of a protocol function of a port: FC (and FCoE), NIC or iSCSI.
     */
    private void addPortTabs(Adapter port, QMSTreeNode node, DecoratedTabPanel tp) {
        boolean isProto = node.getType() != QMSTreeNode.PORT;
        boolean plainFC = port instanceof FibreAdapter && !isCNAAdapter(port) && !isP3PAdapter(port);
        if (!isProto && !plainFC) {
            // the port of a converged or Ethernet adapter: its functions have the protocol tabs
            tp.add(new PortInfoTabPanel(port, false, node), HBAConstants.getString("Information"));
            return;
        }
        if (port instanceof FibreAdapter) {
            FibreAdapter fibre = (FibreAdapter) port;
            tp.add(new PortInfoTabPanel(port, isProto, node), HBAConstants.getString("Information"));
            tp.add(new FibreNVRAMTabPanel(port), HBAConstants.getString("NVRAM_Settings"));
            tp.add(new AdapterStatisticsTabPanel(fibre), HBAConstants.getString("Statistics"));
            tp.add(new FibreAdapterLinkStatusTabPanel(fibre), HBAConstants.getString("Link_Status"));
            tp.add(new AdapterDeviceListTabPanel(port), HBAConstants.getString("Device_List"));
            tp.add(new AdapterTargetPersistentBindingTabPanel3(fibre), HBAConstants.getString("Target_Persistent_Binding"));
            AdapterVirtualTabPanel virtual = new AdapterVirtualTabPanel(fibre);
            tp.add(virtual, HBAConstants.getString("Virtual"));
            tp.add(new AdapterDiagnosticsPanel(fibre), HBAConstants.getString("Diagnostics"));
            tp.add(new PortVPDTabPanel(port), HBAConstants.getString("VPD"));
            if (isCNAAdapter(port)) {
                addFCoETabs(fibre, tp);
            }
            addFCPortTabs(fibre, virtual, tp);
        } else if (port instanceof EthernetAdapter) {
            EthernetAdapter nic = (EthernetAdapter) port;
            tp.add(new PortInfoTabPanel(port, isProto, node), HBAConstants.getString("Information"));
            // the NIC parameters the agent reports it supports (its mask in NicParams.iReserved)
            tp.add(new EthernetParametersTabPanelV2(port, nic.getPortParameters().DeviceInfo.NicParams.iReserved),
                    HBAConstants.getString("Parameters"));
            Widget dcbx = isCNAAdapter(port) ? dcbxPanel(port) : null;
            if (dcbx != null) {
                tp.add(dcbx, HBAConstants.getString("CNA_Parameters"));
            }
            tp.add(new EthernetStatisticsTabPanel(nic), HBAConstants.getString("Statistics"));
            tp.add(new EthernetDiagnosticsTabPanel(port), HBAConstants.getString("Diagnostics"));
            tp.add(new EthernetUtilitiesTabPanel(nic), HBAConstants.getString("Utilities"));
            // the physical function and its virtual functions, when the port runs SR-IOV
            if (nic.isSRIOVGetSupported()) {
                tp.add(new PhysicalFunctionTabPanel(nic), TabHandler.TAB_SR_IOV);
            }
            tp.add(new EthernetPortVPDTabPanel(port), HBAConstants.getString("VPD"));
        } else if (port instanceof iSCSIAdapter) {
            HBA hba = ((iSCSIAdapter) port).getHBA();
            PortOptionsTabPanel portOptions = new PortOptionsTabPanel(port);
            TargetOptionsTabPanel targetOptions = new TargetOptionsTabPanel(port);
            iFwTabPanel firmware = new iFwTabPanel(port);
            iMonitorTabPanel statistics = new iMonitorTabPanel(port);
            IPortDiagTabPanel diag = new IPortDiagTabPanel(port);
            iUtilityTabPanel utility = new iUtilityTabPanel(port);
            iVPDTabPanel vpd = new iVPDTabPanel(port);
            // The HBA hands its new data to the tabs it holds (HBA.update).
            if (hba != null) {
                hba.setPortOptionsTabPanel(portOptions);
                hba.setTargetOptionsTabPanel(targetOptions);
                hba.setiFwTabPanel(firmware);
                hba.setiMonitorTabPanel(statistics);
                hba.setIPortDiagTabPanel(diag);
                hba.setiUtilityTabPanel(utility);
                hba.setiVPDTabPanel(vpd);
            }
            tp.add(new PortInfoTabPanel(port, isProto, node), HBAConstants.getString("Information"));
            tp.add(portOptions, "Port Options");
            tp.add(targetOptions, "Target Options");
            tp.add(firmware, "Firmware");
            tp.add(statistics, HBAConstants.getString("Statistics"));
            tp.add(diag, HBAConstants.getString("Diagnostics"));
            tp.add(utility, "Utilities");
            tp.add(vpd, HBAConstants.getString("VPD"));
        }
    }

    /**
     * The tabs of a converged adapter's FCoE function: its FCoE attributes and settings, its DCBX
     * settings and, on the adapters whose FCoE engine keeps them (Schultz), its DCE statistics.
     */
    private static void addFCoETabs(FibreAdapter fcoe, DecoratedTabPanel tp) {
        tp.add(new FCoEInfoTabPanel(fcoe), HBAConstants.getString("FCoE"));
        tp.add(new FCoEConfigurationTabPanel(fcoe), "FCoE Configuration");
        Widget dcbx = dcbxPanel(fcoe);
        if (dcbx != null) {
            tp.add(dcbx, HBAConstants.getString("CNA_Parameters"));
        }
        AdapterSubSystemID id = findSubSystemID(fcoe);
        if (id != null && id.isSchultzFcOEHBA()) {
            tp.add(new xGMACMonitoringTabPanel(fcoe), HBAConstants.getString("CNA_XGMAC"));
        }
    }

    /**
     * The further tabs of an FC port (or FCoE function), each where its adapter, driver and host
     * allow it: transceiver details (an attached SFP, the sfp.dmi settings as the report applies
     * them), QoS of a physical port and its NPIV ports, the port's flash, driver and parameter
     * utilities (its own FC adapters; a converged adapter has them on the adapter), the SerDes TX
     * tool and eye (a physical port of a Helga or Hilda FC adapter on Windows or Linux), the
     * bandwidth utilisation, the Hyper-V virtual FC report (a physical port with virtual FC
     * ports, or the virtual FC port) and the FCE trace viewer.
     */
    private void addFCPortTabs(FibreAdapter fibre, AdapterVirtualTabPanel virtual, DecoratedTabPanel tp) {
        Host host = fibre.getHost();
        boolean physical = !fibre.isVirtualAdapter();
        String dmi = Utilities.getProperty(HBAConstants.getString("node_config_sfp_dmi_enabled"));
        String cnaDmi = Utilities.getProperty(HBAConstants.getString("node_config_sfp_dmi_cna_enabled"));
        if (fibre.isSFPAttached() && "true".equalsIgnoreCase(dmi)
                && (AdapterSubSystemIDUtils.is4GAdapter(fibre) || AdapterSubSystemIDUtils.is8GAdapter(fibre)
                        || AdapterSubSystemIDUtils.is16GAdapter(fibre)
                        || (AdapterSubSystemIDUtils.isFCoEAdapter(fibre) && "true".equalsIgnoreCase(cnaDmi)))) {
            tp.add(new PortDMITabPanel(fibre), HBAConstants.getString("DMI"));
        }
        if (physical && fibre.getMaxVirtualPort() != -1) {
            PortQosTabPanel qos = new PortQosTabPanel(fibre);
            // a virtual port created later gets its slider with the WWNs the port's Virtual tab holds
            qos.setTopology(virtual.getTopology());
            tp.add(qos, "QoS");
        }
        if (physical && !isCNAAdapter(fibre)) {
            tp.add(new AdapterUtilitiesTabPanel(fibre), HBAConstants.getString("Utilities"));
        }
        boolean hildaFC = AdapterUtils.instance().isHildaFCAdapter(fibre) && !AdapterUtils.instance().isHildaCNAAdapter(fibre);
        if (physical && (host.isWindowsHost() || host.isLinuxHost()) && (isHelgaAdapter(fibre) || hildaFC)) {
            tp.add(new SerdesTxToolTabPanel(fibre), HBAConstants.getString("SERDES_TX_TOOL"));
            tp.add(new SerdesEyeFramePanel(fibre), HBAConstants.getString("EYE_FRAME"));
        }
        if (physical) {
            tp.add(new AdapterBWUtilizationTabPanel(fibre), "Bandwidth Utilization");
        }
        if (physical && fibre.hasVFCAdapter()) {
            tp.add(new HyperVFCReportTabPanel(fibre), "Hyper-V");
        } else if (fibre.isVFCAdapter()) {
            tp.add(new VFCReportTabPanel(fibre), "Hyper-V");
        }
        if (physical) {
            tp.add(new Fce(fibre), "FCE");
        }
    }

    /**
     * The DCBX panel of a converged adapter's function by the adapter's family (the family's MPI
     * configuration table): Helga, P3P (the NIC function's or the FCoE function's panel), Hilda, or
     * Schultz (FCoE function only, read only); null for other adapters.
     */
    private static Widget dcbxPanel(Adapter function) {
        AdapterSubSystemID id = findSubSystemID(function);
        if (id == null) {
            return null;
        } else if (id.isHelgaFCoEHBA()) {
            return new HelgaCNADCBXParametersTabPanel(function);
        } else if (id.isP3PFcOEHBA()) {
            return function instanceof EthernetAdapter
                    ? new EthernetP3PCNADCBXParametersTabPanel((EthernetAdapter) function)
                    : new P3PCNADCBXParametersTabPanel(function);
        } else if (id.is16GCNAOnlyHBA()) {
            return new HildaCNADCBXParametersTabPanel(function);
        } else if (id.isSchultzFcOEHBA() && function instanceof FibreAdapter) {
            return new CNADCBXParametersTabPanel(function);
        }
        return null;
    }

    /**
     * The iSCSI port of the selected node (the port itself, or the port above a target or LUN).
     */
    public static HBA getSelectedHBA() {
        QMSTreeNode node = m_SelectedNode;
        while (node != null) {
            Object obj = node.getObject();
            if (obj instanceof iSCSIAdapter) {
                return ((iSCSIAdapter) obj).getHBA();
            }
            if (obj instanceof HBA) {
                return (HBA) obj;
            }
            node = (QMSTreeNode) node.getParentItem();
        }
        return null;
    }

    public HBA getSelectedHBAPortInPath() {
        return getSelectedHBA();
    }

    public static SuperHBA getSelectedSuperHBAinPath() {
        HBA hba = getSelectedHBA();
        return hba != null ? hba.getSuperHBA() : null;
    }

    // ------------------------------------------------------------------------------------------
    // Refresh and disconnect
    // ------------------------------------------------------------------------------------------

    /**
     * Connects the host again over the protocols it has, after taking it out of the tree.
     */
    public void refreshHost(Host host) {
        boolean fc = host.bHasFC, eth = host.bHasNIC, iscsi = host.bHasiSCSI, fca = host.bHasFCA;
        String name = host.getHostName();
        String rawName = host.getRawHostName();
        HostGroup group = findGroupOf(host);
        disconnect(host);
        if (group != null) {
            m_PendingGroupHosts.put(name.toLowerCase(), group);
        }
        setM_ConnectHostName(name);
        setM_RawConnectHostName(rawName);
        updateConnectStatus(true, fc, eth, iscsi, fca);
    }

    public void refreshHostGroup(HostGroup group) {
        List<Host> hosts = new ArrayList<Host>(group.getHosts());
        for (int i = 0; i < hosts.size(); i++) {
            refreshHost(hosts.get(i));
        }
    }

    public void refreshAllHosts() {
        Host[] hosts = ConnectionManager.instance().getHostList();
        for (int i = 0; i < hosts.length; i++) {
            refreshHost(hosts[i]);
        }
    }

    /**
     * Disconnects the host: it leaves the connection manager, its host group and the tree.
     */
    public void disconnect(Host host) {
        if (host == null) {
            return;
        }
        // the replies still on their way for it are dropped, and its connection status closed
        m_DisconnectedAt.put(host.getHostName().toLowerCase(), Integer.valueOf(m_ConnectCount));
        if (host.getRawHostName() != null) {
            m_DisconnectedAt.put(host.getRawHostName().toLowerCase(), Integer.valueOf(m_ConnectCount));
        }
        HostStatusPopUpPanel status = m_HostStatusMap.remove(host.getHostName());
        if (status != null) {
            status.dispose();
        }
        ConnectionManager.instance().removeConnected(host);
        ConnectionManager.instance().addDeleted(host);
        ConnectionManager.instance().removeHostsForWizard();
        Host[] hosts = ConnectionManager.instance().getHostList();
        for (int i = 0; i < hosts.length; i++) {
            ConnectionManager.instance().addConnectedForWizard(hosts[i]);
        }
        removeFromHostGroup(host);
        updateApplicationEvents(host.getHostName() + " disconnected.", 2);
    }

    /** Disconnects the host or host group of the selected node. */
    public class DisconnetHostCommand implements Command {
        public void execute() {
            QMSTreeNode node = m_SelectedNode;
            while (node != null && !(node.getObject() instanceof Host) && !(node.getObject() instanceof HostGroup)) {
                node = (QMSTreeNode) node.getParentItem();
            }
            if (node == null) {
                return;
            }
            if (node.getObject() instanceof Host) {
                disconnect((Host) node.getObject());
            } else {
                HostGroup group = (HostGroup) node.getObject();
                List<Host> hosts = new ArrayList<Host>(group.getHosts());
                for (int i = 0; i < hosts.size(); i++) {
                    disconnect(hosts.get(i));
                }
                m_HostGroups.remove(group.getGroupName());
                node.remove();
            }
            m_SelectedNode = null;
            m_TabArea.clear();
        }
    }

    /** Disconnects one host. */
    public class DisconnetSpecifiedHostCommand implements Command {
        private final Host m_Host;

        public DisconnetSpecifiedHostCommand(Host host) {
            m_Host = host;
        }

        public void execute() {
            disconnect(m_Host);
        }
    }

    /**
     * Disconnects one protocol of a host (the node type: 4 NIC, 5 FC, 6 iSCSI, 31 FabricCache);
     * the host goes when it has no protocol left.
     */
    public class DisconnetSpecifiedProtocolCommand implements Command {
        private final Host m_Host;
        private final int m_Protocol;

        public DisconnetSpecifiedProtocolCommand(Host host, int protocol) {
            m_Host = host;
            m_Protocol = protocol;
        }

        public void execute() {
            removeProtocol(m_Host, m_Protocol);
        }
    }

    private void removeProtocol(Host host, int protocol) {
        switch (protocol) {
        case QMSTreeNode.PORT_PROTOCOL_NIC:
            host.bHasNIC = false;
            break;
        case QMSTreeNode.PORT_PROTOCOL_FC:
            host.bHasFC = false;
            break;
        case QMSTreeNode.PORT_PROTOCOL_ISCSI:
            host.bHasiSCSI = false;
            break;
        case QMSTreeNode.PORT_PROTOCOL_FCA:
            host.bHasFCA = false;
            break;
        default:
            break;
        }
        host.fireProtocolDisconnect(host, protocol);
        if (!host.bHasFC && !host.bHasNIC && !host.bHasiSCSI && !host.bHasFCA) {
            disconnect(host);
            return;
        }
        QMSTreeNode hostNode = findHostNode(host);
        if (hostNode != null) {
            removeProtocolNodes(hostNode, protocol);
            drawHost(host);
        }
    }

    private static void removeProtocolNodes(QMSTreeNode node, int protocol) {
        for (int i = node.getChildCount() - 1; i >= 0; i--) {
            QMSTreeNode child = (QMSTreeNode) node.getChild(i);
            Object obj = child.getObject();
            boolean match = (protocol == QMSTreeNode.PORT_PROTOCOL_FC && obj instanceof FibreAdapter)
                    || (protocol == QMSTreeNode.PORT_PROTOCOL_NIC && obj instanceof EthernetAdapter)
                    || (protocol == QMSTreeNode.PORT_PROTOCOL_ISCSI && obj instanceof iSCSIAdapter)
                    || (protocol == QMSTreeNode.PORT_PROTOCOL_FCA && obj instanceof FCAAdapter);
            if (match) {
                child.remove();
            } else {
                removeProtocolNodes(child, protocol);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // Host liveness (HostAliveManagement)
    // ------------------------------------------------------------------------------------------

    /**
     * The host does not answer: while it may still come back (retry) its node shows it down;
     * after the retries it is disconnected.
     */
    public void handleHostDown(Host host, boolean retry) {
        QMSTreeNode node = findHostNode(host);
        if (node != null) {
            node.setAliveStatus(false);
            QMSTreeCellRenderer.getTreeCellRendererComponent(node);
        }
        if (retry) {
            updateApplicationEvents(host.getHostName() + " is not responding.", 1);
        } else {
            updateApplicationEvents(host.getHostName() + " is down: disconnected.", 3);
            disconnect(host);
        }
    }

    public void handleHostUpAgain(Host host) {
        QMSTreeNode node = findHostNode(host);
        if (node != null) {
            node.setAliveStatus(true);
            QMSTreeCellRenderer.getTreeCellRendererComponent(node);
        }
        updateApplicationEvents(host.getHostName() + " is up again.", 2);
    }

    /**
     * One protocol of the host does not answer (nodeType 4 NIC, 5 FC, 6 iSCSI, 31 FabricCache);
     * when the retries are over (down) the protocol is disconnected.
     */
    public void handleProtocolDown(Host host, int nodeType, boolean down) {
        QMSTreeNode node = findHostNode(host);
        if (node != null) {
            switch (nodeType) {
            case QMSTreeNode.PORT_PROTOCOL_NIC:
                node.setHasNIC(false);
                break;
            case QMSTreeNode.PORT_PROTOCOL_FC:
                node.setHasFC(false);
                break;
            case QMSTreeNode.PORT_PROTOCOL_ISCSI:
                node.setHasISCSI(false);
                break;
            case QMSTreeNode.PORT_PROTOCOL_FCA:
                node.setHasFCA(false);
                break;
            default:
                break;
            }
            QMSTreeCellRenderer.getTreeCellRendererComponent(node);
        }
        if (down) {
            removeProtocol(host, nodeType);
        }
    }

    public void handleProtocolUpAgain(Host host, int nodeType) {
        QMSTreeNode node = findHostNode(host);
        if (node != null) {
            switch (nodeType) {
            case QMSTreeNode.PORT_PROTOCOL_NIC:
                node.setHasNIC(true);
                break;
            case QMSTreeNode.PORT_PROTOCOL_FC:
                node.setHasFC(true);
                break;
            case QMSTreeNode.PORT_PROTOCOL_ISCSI:
                node.setHasISCSI(true);
                break;
            case QMSTreeNode.PORT_PROTOCOL_FCA:
                node.setHasFCA(true);
                break;
            default:
                break;
            }
            QMSTreeCellRenderer.getTreeCellRendererComponent(node);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Alarm polling
    // ------------------------------------------------------------------------------------------

    private Timer m_AlarmTimer = null;
    /** Alarm requests of the current tick still unanswered; the next tick waits for them. */
    private int m_PendingAlarmPolls = 0;
    /** Hosts whose configuration change was asked about (or refreshed) in the current tick. */
    private final List<String> m_ChangedHosts = new ArrayList<String>();

    /**
     * Reads the saved options (client interval, configuration change handling) and the server's
     * interval, then asks every connected host for its new alarms at the client interval.
     */
    private void startAlarmPolling() {
        m_AlarmTimer = new Timer() {
            public void run() {
                pollAlarms();
            }
        };
        m_AlarmTimer.scheduleRepeating(m_ClientAlarmPollingInterval * 1000);
        getService().getProperty(HBAConstants.getString("node_alarm_polling_interval_client"),
                "" + ALARM_POLLING_INTERVAL_DEFAULT, new AsyncCallback() {
                    public void onSuccess(Object result) {
                        try {
                            int seconds = Integer.parseInt(String.valueOf(result).trim());
                            if (seconds >= ALARM_POLLING_INTERVAL_MIN && seconds <= ALARM_POLLING_INTERVAL_MAX) {
                                m_ClientAlarmPollingInterval = seconds;
                                m_AlarmTimer.scheduleRepeating(seconds * 1000);
                            }
                        } catch (NumberFormatException e) {
                            // the default stays
                        }
                    }

                    public void onFailure(Throwable caught) {
                    }
                });
        getService().getServerAlarmPollingInterval(new AsyncCallback<Integer>() {
            public void onSuccess(Integer result) {
                if (result != null) {
                    m_ServerAlarmPollingInterval = result.intValue();
                }
            }

            public void onFailure(Throwable caught) {
            }
        });
        getService().getProperty(HBAConstants.getString("node_option_config_change"),
                HBAConstants.getString("config_alarm_confirm"), new AsyncCallback() {
                    public void onSuccess(Object result) {
                        if (result != null) {
                            m_ConfigChangeProp = String.valueOf(result);
                        }
                    }

                    public void onFailure(Throwable caught) {
                    }
                });
    }

    private void pollAlarms() {
        if (m_PendingAlarmPolls > 0) {
            return;
        }
        m_ChangedHosts.clear();
        Host[] hosts = ConnectionManager.instance().getHostList();
        for (int i = 0; i < hosts.length; i++) {
            final Host host = hosts[i];
            if (host.bHasFC) {
                m_PendingAlarmPolls++;
                getService().getFCAlarms(host.getHostName(), host.getFCSequence(), new AsyncCallback() {
                    public void onSuccess(Object result) {
                        m_PendingAlarmPolls--;
                        handleFCAlarms(host, (ALARMList) result);
                    }

                    public void onFailure(Throwable caught) {
                        m_PendingAlarmPolls--;
                    }
                });
            }
            if (host.bHasNIC) {
                m_PendingAlarmPolls++;
                getService().getEthernetAlarms(host.getHostName(), host.getEthSequence(),
                        new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList>() {
                            public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList result) {
                                m_PendingAlarmPolls--;
                                handleEthernetAlarms(host, result);
                            }

                            public void onFailure(Throwable caught) {
                                m_PendingAlarmPolls--;
                            }
                        });
            }
            if (host.bHasFCA) {
                m_PendingAlarmPolls++;
                getService().getFCAAlarms(host.getHostName(), host.getFCASequence(), false, new AsyncCallback() {
                    public void onSuccess(Object result) {
                        m_PendingAlarmPolls--;
                        handleFCAAlarms(host, (com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList) result);
                    }

                    public void onFailure(Throwable caught) {
                        m_PendingAlarmPolls--;
                    }
                });
            }
        }
    }

    /** Marks an alarm the server sends when the host has no new alarm. */
    private static final int NO_ALARM = -999;

    /**
     * The server sends the newest alarms first (after the sequence number the host has taken so
     * far); they are handled oldest first and the host's sequence moves on by their number.
     */
    private void handleFCAlarms(Host host, ALARMList list) {
        if (list == null || ConnectionManager.instance().existsConnectedHost(host.getHostName()) == null) {
            return;
        }
        List<ALARM> alarms = new ArrayList<ALARM>();
        for (ALARM alarm = list.alarm; alarm != null; alarm = alarm.next) {
            // a blank alarm (no host) is the server's answer when it could not reach the agent
            if (alarm.iType != NO_ALARM && alarm.host[0] != 0) {
                alarms.add(0, alarm);
            }
        }
        long sequence = host.getFCSequence();
        host.setFCSequence(sequence + alarms.size());
        for (int i = 0; i < alarms.size(); i++) {
            handleFCAlarm(host, alarms.get(i), sequence + i + 1);
        }
    }

    private void handleFCAlarm(Host host, ALARM alarm, long sequence) {
        AlarmManager manager = AlarmManager.get();
        String param = new String(alarm.param).trim();
        switch (alarm.iType) {
        case qlalarm.ALARM_TYPE_ADAPTER_STATUS:
            manager.handleAdapterStatusChange(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_ADAPTER_NVRAM_CHANGE:
            manager.handleNVRAMChange(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_HOST_SHUTDOWN:
            manager.handleHostShutdown(host);
            return;
        case qlalarm.ALARM_TYPE_DIAGNOSTICS_MODE:
            manager.handleDiagnosticsMode(alarm, host);
            return;
        case qlalarm.ALARM_TYPE_ADAPTER_BEACON_CHANGE:
            manager.handleBeaconChange(alarm, host);
            break;
        case qlalarm.ALARM_TYPE_ADAPTER_FEATURE_CHANGE:
            manager.handleFeatureChange(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_ADAPTER_ALIAS_CHANGE:
            manager.handleAdapterAliasChange(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_PORT_ALIAS_CHANGE:
            manager.handlePortAliasChange(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_IIDMA_CHANGE:
            manager.handleIIDMAChange(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_NPIV_VSAN:
            manager.handleNpivVsanChange(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_QOS:
            manager.handleQoSChange(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_ADD_LUN_PERSISTENT_NAME:
        case qlalarm.ALARM_TYPE_REMOVE_LUN_PERSISTENT_NAME:
            manager.handleAddRemoveLUNPersistentName(alarm, host, sequence);
            break;
        case qlalarm.ALARM_TYPE_CNA_CONFIG_CHANGE:
            manager.handlePersonalityChange(alarm, host, sequence);
            break;
        case netqlalarm.ALARM_TYPE_REMOVE_HBA_EVENTS:
            manager.handleRemoveHBAEvents(alarm);
            return;
        default:
            // configuration, flash and path changes: the host's data is out of date
            logAlarm(host, findAdapter(host, alarm.iAdapterNumber, true), alarm.iType, param, sequence);
            handleConfigurationChange(host);
            break;
        }
        updateApplicationEvents(host.getHostName() + ": " + SeverityConstants.getDescription(alarm.iType, param), 2);
    }

    private void handleEthernetAlarms(Host host, com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList list) {
        if (list == null || ConnectionManager.instance().existsConnectedHost(host.getHostName()) == null) {
            return;
        }
        List<com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM> alarms =
                new ArrayList<com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM>();
        for (com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM alarm = list.alarm; alarm != null; alarm = alarm.next) {
            if (alarm.iType != NO_ALARM && alarm.host[0] != 0) {
                alarms.add(0, alarm);
            }
        }
        long sequence = host.getEthSequence();
        host.setEthSequence(sequence + alarms.size());
        for (int i = 0; i < alarms.size(); i++) {
            com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM alarm = alarms.get(i);
            String param = new String(alarm.param).trim();
            Adapter adapter = findAdapter(host, alarm.iAdapterNumber, false);
            if (alarm.iType == netqlalarm.ALARM_TYPE_ADAPTER_STATUS && adapter != null) {
                adapter.setStatus(adapter.translateStatus(alarm.iParam));
                host.fireStatusChange(adapter);
            }
            if (alarm.iType != netqlalarm.ALARM_TYPE_REMOVE_HBA_EVENTS) {
                logAlarm(host, adapter, alarm.iType, param, sequence + i + 1);
                updateApplicationEvents(host.getHostName() + ": "
                        + SeverityConstants.getDescription(alarm.iType, param), 2);
            }
            if (alarm.iType == netqlalarm.ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE) {
                handleConfigurationChange(host);
            }
        }
    }

    /** The FabricCache side sends one entry: type 1 when the host's cache data must be read again. */
    private void handleFCAAlarms(Host host, com.rennemex.qms.hba.gwt.client.rpc.fca.ALARMList list) {
        if (list == null || list.alarm == null || list.alarm.iType == NO_ALARM
                || ConnectionManager.instance().existsConnectedHost(host.getHostName()) == null) {
            return;
        }
        host.setFCASequence(host.getFCASequence() + 1);
        updateApplicationEvents(host.getHostName() + ": " + SeverityConstants.CONFIGURATION_CHANGE_STR, 2);
        handleConfigurationChange(host);
    }

    /** The adapter of that number on the host: a fibre one (fc) or an Ethernet one. */
    private static Adapter findAdapter(Host host, int adapterNumber, boolean fc) {
        Vector adapters = host.getRealAdapterList();
        for (int i = 0; adapters != null && i < adapters.size(); i++) {
            Adapter adapter = (Adapter) adapters.elementAt(i);
            if (adapter != null && adapter.getAdapterNumber() == adapterNumber
                    && (fc ? adapter.isFibreAdapter() : adapter.isEthernetAdapter())) {
                return adapter;
            }
        }
        return null;
    }

    private static void logAlarm(Host host, Adapter adapter, int type, String param, long sequence) {
        Event_HBALogManager.instance().addEntry(host.getHostName(),
                adapter != null ? adapter.getUniqueID() : "",
                adapter != null ? AdapterUtils.instance().getProtocolType(adapter) : "",
                SeverityConstants.getDescription(type, param),
                adapter != null ? SeverityConstants.translateToSeverity(adapter.getStatus())
                        : SeverityConstants.INFORMATION_EVENT,
                2, sequence);
    }

    /**
     * A configuration changed on the host: while a job pauses the alarms of the host they are
     * kept for it; otherwise the host is read again as the options say (auto, confirm, ignore),
     * once per host in a tick however many of its alarms tell of a change.
     */
    private void handleConfigurationChange(Host host) {
        if (host.isPauseAlarmRegistered()) {
            host.pauseAlarm();
            return;
        }
        if (HBAConstants.getString("config_alarm_ignore").equalsIgnoreCase(m_ConfigChangeProp)
                || m_ChangedHosts.contains(host.getHostName())) {
            return;
        }
        m_ChangedHosts.add(host.getHostName());
        if (HBAConstants.getString("config_alarm_auto").equalsIgnoreCase(m_ConfigChangeProp)
                || Window.confirm("The configuration of host " + host.getHostName()
                        + " has changed. Would you like to refresh it?")) {
            refreshHost(host);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Alarm polling options
    // ------------------------------------------------------------------------------------------

    public int getClientAlarmPollingInterval() {
        return m_ClientAlarmPollingInterval;
    }

    public void setClientAlarmPollingInterval(int seconds) {
        m_ClientAlarmPollingInterval = seconds;
        if (m_AlarmTimer != null) {
            m_AlarmTimer.scheduleRepeating(seconds * 1000);
        }
        getService().setProperty(HBAConstants.getString("node_alarm_polling_interval_client"), "" + seconds,
                CallBackUtil.callBackTrace);
    }

    public int getServerAlarmPollingInterval() {
        return m_ServerAlarmPollingInterval;
    }

    public void setServerAlarmPollingInterval(int seconds) {
        m_ServerAlarmPollingInterval = seconds;
        getService().setServerAlarmPollingInterval(seconds, CallBackUtil.callBackTrace);
    }

    /** What to do when an alarm tells of a configuration change: auto, confirm or ignore. */
    public void setConfigChangeProp(String value) {
        m_ConfigChangeProp = value;
    }

    // ------------------------------------------------------------------------------------------
    // Adapter helpers (static, also usable outside the browser)
    // ------------------------------------------------------------------------------------------

    private static AdapterSubSystemID findSubSystemID(Adapter adapter) {
        return AdapterSubSystemIDs.instance().findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
                adapter.getSubSystemVendorID());
    }

    /** A converged adapter: its FC function runs over Ethernet (FCoE). */
    public static boolean isCNAAdapter(Adapter adapter) {
        AdapterSubSystemID id = findSubSystemID(adapter);
        return id != null && (id.isFcOEHBA() || id.isSchultzFcOEHBA() || id.isP3PFcOEHBA() || id.is16GCNAOnlyHBA());
    }

    /** An adapter of the P3P family (ISP 8020/8021/8022, and the Helga 804x). */
    public static boolean isP3PAdapter(Adapter adapter) {
        AdapterSubSystemID id = findSubSystemID(adapter);
        return id != null && id.isP3PFcOEHBA();
    }

    /** An adapter of the Hilda family (ISP 2031 FC, 8030/8031/8032 CNA). */
    public static boolean isHildaAdapter(Adapter adapter) {
        AdapterSubSystemID id = findSubSystemID(adapter);
        return id != null && id.isHildaFcOEHBA();
    }

    /** An adapter of the Helga family (ISP 8040/8041/8042/8044). */
    public static boolean isHelgaAdapter(Adapter adapter) {
        AdapterSubSystemID id = findSubSystemID(adapter);
        return id != null && id.isHelgaFCoEHBA();
    }

    /**
     * Whether the flash of the adapter can be updated from here: not for Helga adapters, whose
     * storage functions are flashed with the NIC function.
     */
    public boolean isSupportFlashHelgaStorage(Adapter adapter) {
        if (adapter == null || !isHelgaAdapter(adapter)) {
            return true;
        }
        return adapter.isEthernetAdapter();
    }

    /** The NIC function on the same adapter (serial number) and physical port, or null. */
    public static Adapter findNICWithAdapterSerial(Adapter adapter) {
        return findFunctionWithAdapterSerial(adapter, 1);
    }

    /** The FC function on the same adapter (serial number) and physical port, or null. */
    public static Adapter findFCWithAdapterSerial(Adapter adapter) {
        return findFunctionWithAdapterSerial(adapter, 0);
    }

    /**
     * The NIC function that manages the adapter's partitions: the NIC function of the same adapter
     * and port that is not a partition, else the first NIC function found.
     */
    public static Adapter findManagementFunction(Adapter adapter) {
        Host host = adapter.getHost();
        if (host == null) {
            return null;
        }
        Vector adapters = host.getRealAdapterList();
        Adapter first = null;
        for (int i = 0; i < adapters.size(); i++) {
            Adapter check = (Adapter) adapters.elementAt(i);
            if (check.isEthernetAdapter() && check.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber())
                    && check.getRealPortNumber() == adapter.getRealPortNumber()) {
                if (first == null) {
                    first = check;
                }
                if (!((EthernetAdapter) check).isNICPartition()) {
                    return check;
                }
            }
        }
        return first;
    }

    /** kind: 0 FC, 1 NIC. */
    private static Adapter findFunctionWithAdapterSerial(Adapter adapter, int kind) {
        Host host = adapter.getHost();
        if (host == null) {
            return null;
        }
        Vector adapters = host.getRealAdapterList();
        for (int i = 0; i < adapters.size(); i++) {
            Adapter check = (Adapter) adapters.elementAt(i);
            boolean type = kind == 0 ? check.isFibreAdapter() : check.isEthernetAdapter();
            if (type && check.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber())
                    && check.getRealPortNumber() == adapter.getRealPortNumber()) {
                return check;
            }
        }
        return null;
    }

    /**
     * The text of an NPAR message for the adapter: the resource of that key.
     */
    public static String getNPARString(Adapter adapter, String key) {
        return HBAConstants.getString(key);
    }

    /** Every FabricCache adapter entry of the connected hosts. */
    public static Collection<AdapterEntry> getAdapterList() {
        return m_FCAAdapterList;
    }

    public static boolean isFCAEnabled() {
        return m_bFCAEnabled;
    }

    /** The host whose agent answered the last FabricCache connection. */
    public static Host getConnectionHostAdapter() {
        return m_ConnectionHostAdapter;
    }

    // ------------------------------------------------------------------------------------------
    // Name string helpers (plain Java, also used by the server)
    // ------------------------------------------------------------------------------------------

    /**
     * A hex string to bytes, two digits a byte; separators (":", "-", " ", ".") are skipped.
     * "21:00:00:e0:8b:05:05:04" gives {0x21, 0, 0, 0xe0, 0x8b, 5, 5, 4}.
     */
    private static char[] hexStringToArray(String text, int length) {
        char[] result = new char[length];
        if (text == null) {
            return result;
        }
        int n = 0;
        int high = -1;
        for (int i = 0; i < text.length() && n < length; i++) {
            int digit = Character.digit(text.charAt(i), 16);
            if (digit < 0) {
                continue;
            }
            if (high < 0) {
                high = digit;
            } else {
                result[n++] = (char) ((high << 4) | digit);
                high = -1;
            }
        }
        return result;
    }

    /** A world wide name (8 bytes) from its text. */
    public static char[] wwnStringToArray(String wwn) {
        return hexStringToArray(wwn, 8);
    }

    /** An FC port ID (3 bytes) from its text. */
    public static char[] portIdStringToArray(String portId) {
        return hexStringToArray(portId, 3);
    }

    /**
     * A world wide unique LUN name from its text, in the 256-byte field of the FabricCache
     * requests (the unused bytes are 0).
     */
    public static char[] wwulnStringToArray(String wwuln) {
        return hexStringToArray(wwuln, 256);
    }
}
