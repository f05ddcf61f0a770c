package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab panel for the port's IPv4 and IPv6 settings. It keeps local copies of the option words,
 * edits only specific bits, and saves through a password check followed by a chain of RPC
 * responses.
 */
public class iNetworkSettingTabPanel extends VerticalPanel implements iSCSIGwtRpcResponse, IssueRequest {

    // Messages for BIOS Warning of IP Addressing Change
    private static final String BIOS_DHCP_WARNING_MESSAGE1 = iSCSIConstants
            .getMsgString("iscsi.bootcode.dhcp.disable.warning.message1",
            "There is a conflict with the current BIOS/UEFI/FCODE boot mode. The HBA Port DHCP\n");
    private static final String BIOS_DHCP_WARNING_MESSAGE2 = iSCSIConstants
            .getMsgString("iscsi.bootcode.dhcp.disable.warning.message2",
            "setting is required to keep the current BIOS/UEFI/FCODE boot mode:  ");
    private static final String BIOS_DHCP_WARNING_MESSAGE3 = iSCSIConstants
            .getMsgString("iscsi.bootcode.dhcp.disable.warning.message3", "\n\nDo you wish to continue?\n\n");
    private static final String BIOS_DHCP_WARNING_MESSAGE4 = iSCSIConstants
            .getMsgString("iscsi.bootcode.dhcp.disable.warning.message4",
            "If \"OK\" is selected, then the BIOS/UEFI/FCODE Boot mode will be changed to Manual boot\n");
    private static final String BIOS_DHCP_WARNING_MESSAGE5 = iSCSIConstants
            .getMsgString("iscsi.bootcode.dhcp.disable.warning.message5",
            "mode and the most recent boot target acquired with DHCP will be used in Manual boot mode.\n");
    // default net mask
    public static String DEFAULT_NET_MASK = "255.255.255.0";
    public static final int MIN_IPV6_ADDRESS_COLUMNS = 12;
    // Network IP Options
    private volatile int m_TcpOptions;
    private volatile int m_IPv4IPOptions;
    private volatile int m_IPv6IPOptions;
    private volatile int m_IPv6AddOptions;
    private boolean m_AutoDefaultRouter = true;
    private boolean m_IPV4ProtocolEnabled = true;
    private boolean m_IPV6ProtocolEnabled = true;
    private boolean m_DhcpIPv4Enabled = false;

    // IPV6
    private boolean m_AutoLinkLocalAddress = true;
    private boolean m_AutoRoutableAddresses = true;
    private boolean m_liveHost = true;
    private boolean m_WizardPanel = false;
    private boolean m_CompareDialog = false;
    private boolean m_ValidData;
    private static final boolean dhcpOptionVal = true;
    private Adapter m_Adapter;
    private volatile HBA m_HBA;
    private volatile FullHost m_FullHost;
    // IPV4
    private SansurferCheckBox m_IPV4EnableCheckBox = null;
    private RadioButton m_IPv4DhcpEnableRadioButton = null;
    private RadioButton m_IPv4UseStaticAddrRadioButton = null;
    private SANsurferValueLabel m_IPv4StateField = null;
    private iSCSI_IPv4Panel m_IPAddressField = null;
    private iSCSI_IPv4Panel m_SubnetField = null;
    private iSCSI_IPv4Panel m_GatewayField = null;
    // IPV6
    private SansurferCheckBox m_IPV6EnableCheckBox = null;
    private RadioButton m_IPV6AutoLinkLocalButton = null;
    private RadioButton m_IPV6ManualLinkLocalRadioButton = null;
    private SANsurferTextBox m_IPv6LinkLocalField = null;
    private RadioButton m_IPV6AutoRoutableAddrRadioButton = null;
    private RadioButton m_IPV6ManualRoutableAddrRadioButton = null;
    private SANsurferTextBox m_IPv6RoutableAddr1Field = null;
    private SANsurferTextBox m_IPv6RoutableAddr2Field = null;
    private SANsurferTextBox m_IPv6DefaultRouterField = null;
    private SANsurferValueLabel m_IPv6LinkLocalStateField = null;
    private SANsurferValueLabel m_IPv6RouteAddr1StateField = null;
    private SANsurferValueLabel m_IPv6RouteAddr2StateField = null;
    private SANsurferValueLabel m_IPv6DefRouterStateField = null;
    private SANsurferValueLabel m_IPv6DefRouterLinkMTUField = null;
    private SANsurferStaticLabel m_IPv6LinkLocalStateLabel;
    private SANsurferStaticLabel m_IPV6LinkLocalLabel;
    private SANsurferStaticLabel m_IPv6RouteAddr1StateLabel;
    private SANsurferStaticLabel m_IPV6ManualRouteAddr1Label;
    private SANsurferStaticLabel m_IPv6RouteAddr2StateLabel;
    private SANsurferStaticLabel m_IPV4Label;
    private SANsurferStaticLabel m_IPV4SubnetLabel;
    private SANsurferStaticLabel m_IPV4GatewayLabel;
    private SANsurferStaticLabel m_IPv4StateLabel;
    private PortOptionsTabPanel m_parentPanel;
    private Security m_FCSecurity = new Security();
    private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();
    private SANsurferButton m_RefreshButton;
    private SANsurferButton m_SaveButton;
    private iSCSIPasswordDialog m_PasswordDialog;
    private boolean m_isEditable = true;
    private AutomationTestDriver testDriver = AutomationTestDriver.get();
    
    private VerticalPanel m_OuterPanel;
    
    /** 
    * Function prototype for the constructor for the iNetworkSettingTabPanel class
    * @param adapter
    * @param parentPanel
    */
    public iNetworkSettingTabPanel(Adapter adapter, PortOptionsTabPanel parentPanel) {
        // The panel is editable by default.
        this(adapter, parentPanel, true);
    }
    
    /** 
     * Function prototype for the constructor for the iNetworkSettingTabPanel class
     * 
     * @param adapter
     * @param parentPanel
     * @param isEditable
     */
    public iNetworkSettingTabPanel(Adapter adapter, PortOptionsTabPanel parentPanel, boolean isEditable) {
        m_Adapter = adapter;
        m_parentPanel = parentPanel;
        m_isEditable = isEditable;
        // A layout failure is only printed, which leaves the panel partly built.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function prototype for the finalize function for the iNetworkSettingTabPanel class
     * 
     * @exception Throwable
     */
    protected void finalize() throws Throwable {
        m_IPV4EnableCheckBox = null;
        m_IPv4DhcpEnableRadioButton = null;
        m_IPv4UseStaticAddrRadioButton = null;
        m_IPv4StateField = null;
        m_IPAddressField = null;
        m_SubnetField = null;
        m_GatewayField = null;
        // IPV6
        m_IPV6EnableCheckBox = null;
        m_IPV6AutoLinkLocalButton = null;
        m_IPV6ManualLinkLocalRadioButton = null;
        m_IPv6LinkLocalField = null;
        m_IPV6AutoRoutableAddrRadioButton = null;
        m_IPV6ManualRoutableAddrRadioButton = null;
        m_IPv6RoutableAddr1Field = null;
        m_IPv6RoutableAddr2Field = null;

        m_IPv6LinkLocalStateField = null;
        m_IPv6RouteAddr1StateField = null;
        m_IPv6RouteAddr2StateField = null;
        m_IPv6DefRouterStateField = null;
        m_IPv6DefRouterLinkMTUField = null;

        m_IPv6DefaultRouterField = null;

        // finalize gwt derived
        super.finalize();
    }

    /**
     * This method is called by the constructor initializes the panel
     * and do the layout of the components.
     */
    private void jbInit() {
        this.setSize("98%", "98%");
        HorizontalPanel dataPanel = new HorizontalPanel();

        m_OuterPanel = new VerticalPanel();
        m_OuterPanel.add(dataPanel);
        this.add(m_OuterPanel);

        // Setup the Left Column
        createNetworkColumn(dataPanel, 0);

        // Setup the Right Column
        createNetworkColumn(dataPanel, 1);
        HorizontalPanel buttonPanel = new HorizontalPanel();
        m_OuterPanel.add(buttonPanel);
        
        dataPanel.setVerticalAlignment(ALIGN_TOP);
        dataPanel.setSize("98%", "530px");
        buttonPanel.setSize("100%", "100%");
        m_OuterPanel.setSize("95%", "100%");
        
        // Add the Save Port Settings Button and its action
        m_SaveButton = new SANsurferButton(iSCSIConstants.getExtString("SAVE_PORT_SETTINGS", "Save Port Settings"));
        m_SaveButton.setTitle(iSCSIConstants.getExtString("SAVE_PORT_SETTINGS_DESC"));
        m_SaveButton.addClickHandler(new ClickHandler() {

            public void onClick(ClickEvent event) {
                savePortSettings();
            }
        });
        buttonPanel.add(m_SaveButton);
        buttonPanel.setCellHorizontalAlignment(m_SaveButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_SaveButton, HasVerticalAlignment.ALIGN_MIDDLE);

        // Add the Refresh Port Settings Button and its action
        m_RefreshButton = new SANsurferButton(iSCSIConstants.getExtString("REFRESH_PORT_SETTINGS",
                "Refresh Port Settings"));
        m_RefreshButton.setTitle(iSCSIConstants.getExtString("REFRESH_PORT_SETTINGS_DESC"));
        m_RefreshButton.addClickHandler(new ClickHandler() {

            public void onClick(ClickEvent event) {
                refreshPortSettings();
            }
        });
        buttonPanel.add(m_RefreshButton);
        buttonPanel.setCellHorizontalAlignment(m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE);
        
        // Final Configuration
        setCellHorizontalAlignment(dataPanel, HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(dataPanel, HasVerticalAlignment.ALIGN_TOP);
        setSpacing(6);
        // m_Adapter is cast to iSCSIAdapter, so this panel requires an iSCSI adapter. Data is
        // loaded before enablePanel so that a read-only panel ends up disabled.
        m_HBA = ((iSCSIAdapter) m_Adapter).getHBA();
        setData(m_HBA);
        // enablePanel runs after setData, so a non-editable panel overrides the enables that
        // setData computed.
        enablePanel(m_isEditable);
        attachId();
    }

    /**
     * This method is the method to construct the Network Panel
     * Left or Right based on the column # passed in . 0=left 1 = Right
     * 
     * @param page HorizontalPanel
     * @param columnNumber int
     */
    public void createNetworkColumn(HorizontalPanel page, int columnNumber) {

        if (columnNumber == 0) {

            // Setup the Left Column - IPv4
            SansurferBoxPanel verticalPanel1 = new SansurferBoxPanel();
            page.add(verticalPanel1);

            verticalPanel1.addExtraPaddingStyle();
            page.setCellHeight(verticalPanel1, "100%");
            page.setCellWidth(verticalPanel1, "50%");
            verticalPanel1.setHeight("98%");

            // IPv4 Title
            Label heading = new Label("IPv4");
            verticalPanel1.add(heading);
            heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

            // Enable IPv4 Address
            m_IPV4EnableCheckBox = new SansurferCheckBox(iSCSIConstants.getExtString("ENABLE_IPV4_ADDRESS",
                    "Enable IPV4 Address:"));
            m_IPV4EnableCheckBox.setTitle(iSCSIConstants.getExtString("ENABLE_IPV4_ADDRESS_DESC"));
            verticalPanel1.add(m_IPV4EnableCheckBox);
            m_IPV4EnableCheckBox.addClickHandler(new ClickHandler() {

                public void onClick(ClickEvent sender) {
                    Widget src = (Widget) sender.getSource();
                    setAction(src);
                }
            });

            // Obtain IP Address Automatically
            m_IPv4DhcpEnableRadioButton = new RadioButton("radioButtons_ipv4addr",
                    iSCSIConstants.getExtString("OBTAIN_IP_AUTOMATICALLY", "Obtain IP address automatically (DHCP)"));
            m_IPv4DhcpEnableRadioButton.setTitle(iSCSIConstants.getExtString("OBTAIN_IP_AUTOMATICALLY_DESC"));

            m_IPv4DhcpEnableRadioButton.addClickHandler(new ClickHandler() {

                public void onClick(ClickEvent sender) {
                    setIPv4widgets(false);
                    Widget src = (Widget) sender.getSource();
                    setAction(src);
                }
            });

            verticalPanel1.add(m_IPv4DhcpEnableRadioButton);

            // Use This IP Address Option
            m_IPv4UseStaticAddrRadioButton = new RadioButton("radioButtons_ipv4addr",
                    iSCSIConstants.getExtString("USE_THE_FOLLOWING_IP_ADDRESS", "Use the following IP address:"));
            m_IPv4UseStaticAddrRadioButton
                    .setTitle(iSCSIConstants.getExtString("USE_THE_FOLLOWING_IP_ADDRESS_DESC"));
            m_IPv4UseStaticAddrRadioButton.addClickHandler(new ClickHandler() {

                public void onClick(ClickEvent sender) {
                    setIPv4widgets(true);
                    Widget src = (Widget) sender.getSource();
                    setAction(src);
                }
            });
            verticalPanel1.add(m_IPv4UseStaticAddrRadioButton);

            // Display the IPv4 State and IP Address, Subnet Mask, Gateway

            HorizontalPanel horizontalPanel_0 = new HorizontalPanel();
            verticalPanel1.add(horizontalPanel_0);
            horizontalPanel_0.setWidth("100%");

            // Display only "Address State"
            m_IPv4StateLabel = new SANsurferStaticLabel(iSCSIConstants.getExtString("ADDRESS_STATE", "Address State:"));
            m_IPv4StateLabel.setTitle(iSCSIConstants.getExtString("ADDRESS_STATE_DESC"));
            horizontalPanel_0.add(m_IPv4StateLabel);
            m_IPv4StateField = new SANsurferValueLabel("<N/A>");
            horizontalPanel_0.add(m_IPv4StateField);
            horizontalPanel_0.setCellWidth(m_IPv4StateLabel, "40%");

            HorizontalPanel horizontalPanel = new HorizontalPanel();
            verticalPanel1.add(horizontalPanel);
            horizontalPanel.setWidth("100%");

            // Display only "IP Address"
            m_IPV4Label = new SANsurferStaticLabel(iSCSIConstants.getExtString("IPV4_ADDRESS", "IPv4 Address:"));
            m_IPV4Label.setTitle(iSCSIConstants.getExtString("IPV4_ADDRESS_DESC"));
            horizontalPanel.add(m_IPV4Label);
            m_IPAddressField = new iSCSI_IPv4Panel();
            horizontalPanel.add(m_IPAddressField);
            horizontalPanel.setCellWidth(m_IPV4Label, "40%");

            // Display only "Subnet Mask"
            HorizontalPanel horizontalPanel_1 = new HorizontalPanel();
            verticalPanel1.add(horizontalPanel_1);
            horizontalPanel_1.setWidth("100%");
            m_IPV4SubnetLabel = new SANsurferStaticLabel(iSCSIConstants.getExtString("SUBNET_MASK", "Subnet Mask:"));
            m_IPV4SubnetLabel.setTitle(iSCSIConstants.getExtString("SUBNET_MASK_DESC"));
            horizontalPanel_1.add(m_IPV4SubnetLabel);
            m_SubnetField = new iSCSI_IPv4Panel();
            horizontalPanel_1.add(m_SubnetField);
            horizontalPanel_1.setCellWidth(m_IPV4SubnetLabel, "40%");

            // Display only "Gateway"
            HorizontalPanel horizontalPanel_2 = new HorizontalPanel();
            verticalPanel1.add(horizontalPanel_2);
            horizontalPanel_2.setWidth("100%");

            m_IPV4GatewayLabel = new SANsurferStaticLabel(iSCSIConstants.getExtString("GATEWAY", "Gateway:"));
            m_IPV4GatewayLabel.setTitle(iSCSIConstants.getExtString("GATEWAY_DESC"));

            horizontalPanel_2.add(m_IPV4GatewayLabel);
            m_GatewayField = new iSCSI_IPv4Panel();

            horizontalPanel_2.add(m_GatewayField);
            horizontalPanel_2.setCellWidth(m_IPV4GatewayLabel, "40%");
            // Focus runs from the address to the subnet, and from the subnet to the gateway.
            m_IPAddressField.setNextFocusWidget(m_SubnetField.getjTextField1());
            m_SubnetField.setNextFocusWidget(m_GatewayField.getjTextField1());
        } else if (columnNumber == 1) {
            // Setup the IPv6 Area (Right Column)
            SansurferBoxPanel verticalPanel = new SansurferBoxPanel();
            page.add(verticalPanel);
            
            verticalPanel.addExtraPaddingStyle();
            page.setCellHeight(verticalPanel, "100%");
            page.setCellWidth(verticalPanel, "50%");
            verticalPanel.setHeight("98%");

            // IPv6 Title
            Label heading = new Label("IPv6");
            verticalPanel.add(heading);
            heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
            
            // Add State Check Enable Button
            m_IPV6EnableCheckBox = new SansurferCheckBox(iSCSIConstants.getExtString("ENABLE_IPV6_ADDRESS",
                    "Enable IPV6 Address:"));
            m_IPV6EnableCheckBox.setTitle(iSCSIConstants.getExtString("ENABLE_IPV6_ADDRESS_DESC"));
            verticalPanel.add(m_IPV6EnableCheckBox);
            m_IPV6EnableCheckBox.addClickHandler(new ClickHandler() {

                public void onClick(ClickEvent sender) {
                    Widget src = (Widget) sender.getSource();
                    setAction(src);
                }
            });

            // Add IPv6 Obtain automatically radio button, and link local
            // address state;
            m_IPV6AutoLinkLocalButton = new RadioButton("radioButtons_linkLocal",
                    iSCSIConstants.getExtString("OBTAIN_IPV6_AUTOMATICALLY", "Obtain IPV6 link local address automatically"));
            m_IPV6AutoLinkLocalButton.setTitle(iSCSIConstants.getExtString("OBTAIN_IPV6_AUTOMATICALLY_DESC"));
            verticalPanel.add(m_IPV6AutoLinkLocalButton);
            m_IPV6AutoLinkLocalButton.addClickHandler(new ClickHandler() {

                public void onClick(ClickEvent sender) {
                    Widget src = (Widget) sender.getSource();
                    setAction(src);
                }
            });
            // Use manual radio button
            m_IPV6ManualLinkLocalRadioButton = new RadioButton("radioButtons_linkLocal",
                    iSCSIConstants.getExtString("USE_THE_FOLLOWING_LINK_LOCAL_ADDRESS", "Use the following link local address:"));
            m_IPV6ManualLinkLocalRadioButton.setTitle(iSCSIConstants.getExtString("USE_THE_FOLLOWING_LINK_LOCAL_ADDRESS_DESC"));
            verticalPanel.add(m_IPV6ManualLinkLocalRadioButton);

            m_IPV6ManualLinkLocalRadioButton.addClickHandler(new ClickHandler() {

                public void onClick(ClickEvent sender) {
                    Widget src = (Widget) sender.getSource();
                    setAction(src);
                }
            });

            // Link Local State
            HorizontalPanel horizontalPanel_1 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_1);
            horizontalPanel_1.setWidth("100%");
            m_IPv6LinkLocalStateLabel = new SANsurferStaticLabel(iSCSIConstants.getExtString("ADDRESS_STATE",
                    "Address State:"));
            m_IPv6LinkLocalStateLabel.setTitle(iSCSIConstants.getExtString("ADDRESS_STATE_DESC"));
            horizontalPanel_1.add(m_IPv6LinkLocalStateLabel);
            m_IPv6LinkLocalStateField = new SANsurferValueLabel(iSCSIConstants.getExtString("UNCONFIGURED_ADDRESS",
                    "<Unconfigured Address>"));
            horizontalPanel_1.add(m_IPv6LinkLocalStateField);
            horizontalPanel_1.setCellWidth(m_IPv6LinkLocalStateLabel, "44%");

            // Link Local Address
            HorizontalPanel horizontalPanel_2 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_2);
            horizontalPanel_2.setWidth("100%");

            m_IPV6LinkLocalLabel = new SANsurferStaticLabel(iSCSIConstants.getExtString("LINK_LOCAL_ID_8_BYTES",
                    "Link Local ID (8 bytes): "));
            m_IPV6LinkLocalLabel.setTitle(iSCSIConstants.getExtString("LINK_LOCAL_ID_8_BYTES_DESC"));
            horizontalPanel_2.add(m_IPV6LinkLocalLabel);
            m_IPv6LinkLocalField = new SANsurferTextBox();
            m_IPv6LinkLocalField.setText("::");
            // Nineteen characters is enough for an 8-byte ID written as four hex groups, for
            // example "::1234:5678:9abc:def0".
            m_IPv6LinkLocalField.setMaxLength(19);
            horizontalPanel_2.add(m_IPv6LinkLocalField);
            horizontalPanel_2.setCellWidth(m_IPV6LinkLocalLabel, "44%");

            // Obtain IPV6 Addresses Automatically radio button, and link local
            // address state;
            m_IPV6AutoRoutableAddrRadioButton = new RadioButton("radioButtons_routable",
                    iSCSIConstants.getExtString("OBTAIN_ROUTABLE_ADDRESS_AUTOMATICALLY", "Obtain routable addresses automatically (R)"));
            m_IPV6AutoRoutableAddrRadioButton.setTitle(iSCSIConstants.getExtString("OBTAIN_ROUTABLE_ADDRESS_AUTOMATICALLY_DESC"));
            verticalPanel.add(m_IPV6AutoRoutableAddrRadioButton);
            m_IPV6AutoRoutableAddrRadioButton.addClickHandler(new ClickHandler() {

                public void onClick(ClickEvent sender) {
                    Widget src = (Widget) sender.getSource();
                    setAction(src);
                }
            });

            // User manual addresses Radio Button
            m_IPV6ManualRoutableAddrRadioButton = new RadioButton("radioButtons_routable",
                    iSCSIConstants.getExtString("USE_THE_FOLLOWING_ROUTABLE_ADDRESS", "Use the following routable addresses:"));
            m_IPV6ManualRoutableAddrRadioButton.setTitle(iSCSIConstants.getExtString("USE_THE_FOLLOWING_ROUTABLE_ADDRESS_DESC"));
            verticalPanel.add(m_IPV6ManualRoutableAddrRadioButton);
            m_IPV6ManualRoutableAddrRadioButton.addClickHandler(new ClickHandler() {

                public void onClick(ClickEvent sender) {
                    Widget src = (Widget) sender.getSource();
                    setAction(src);
                }
            });

            // Routable Address State 1
            HorizontalPanel horizontalPanel_3 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_3);
            horizontalPanel_3.setWidth("100%");
            m_IPv6RouteAddr1StateLabel = new SANsurferStaticLabel(iSCSIConstants.getExtString("ADDRESS_STATE",
                    "Address State:"));
            m_IPv6RouteAddr1StateLabel.setTitle(iSCSIConstants.getExtString("ADDRESS_STATE_DESC"));
            horizontalPanel_3.add(m_IPv6RouteAddr1StateLabel);
            m_IPv6RouteAddr1StateField = new SANsurferValueLabel(iSCSIConstants.getExtString("UNCONFIGURED_ADDRESS",
                    "<Unconfigured Address>"));
            horizontalPanel_3.add(m_IPv6RouteAddr1StateField);
            horizontalPanel_3.setCellWidth(m_IPv6RouteAddr1StateLabel, "44%");

            // Routable Address 1
            HorizontalPanel horizontalPanel_4 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_4);
            horizontalPanel_4.setWidth("100%");

            m_IPV6ManualRouteAddr1Label = new SANsurferStaticLabel(iSCSIConstants.getExtString("ROUTABLE_ADDRESS1",
                    "Routable Address 1:"));
            m_IPV6ManualRouteAddr1Label.setTitle(iSCSIConstants.getExtString("ROUTABLE_ADDRESS_DESC"));
            horizontalPanel_4.add(m_IPV6ManualRouteAddr1Label);
            m_IPv6RoutableAddr1Field = new SANsurferTextBox();
            m_IPv6RoutableAddr1Field.setMaxLength(40);
            horizontalPanel_4.add(m_IPv6RoutableAddr1Field);
            horizontalPanel_4.setCellWidth(m_IPV6ManualRouteAddr1Label, "44%");

            // Routable Address State 2
            HorizontalPanel horizontalPanel_5 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_5);
            horizontalPanel_5.setWidth("100%");
            m_IPv6RouteAddr2StateLabel = new SANsurferStaticLabel(iSCSIConstants.getExtString("ADDRESS_STATE",
                    "Address State:"));
            m_IPv6RouteAddr2StateLabel.setTitle(iSCSIConstants.getExtString("ADDRESS_STATE_DESC"));
            horizontalPanel_5.add(m_IPv6RouteAddr2StateLabel);
            m_IPv6RouteAddr2StateField = new SANsurferValueLabel(iSCSIConstants.getExtString("UNCONFIGURED_ADDRESS",
                    "<Unconfigured Address>"));
            horizontalPanel_5.add(m_IPv6RouteAddr2StateField);
            horizontalPanel_5.setCellWidth(m_IPv6RouteAddr2StateLabel, "44%");

            // Routable Address 2
            HorizontalPanel horizontalPanel_6 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_6);
            horizontalPanel_6.setWidth("100%");
            SANsurferStaticLabel m_IPV6ManualRouteAddr2Label = new SANsurferStaticLabel(iSCSIConstants.getExtString(
                    "ROUTABLE_ADDRESS2", "Routable Address 2:"));
            m_IPV6ManualRouteAddr2Label.setTitle(iSCSIConstants.getExtString("ROUTABLE_ADDRESS_DESC"));
            horizontalPanel_6.add(m_IPV6ManualRouteAddr2Label);
            m_IPv6RoutableAddr2Field = new SANsurferTextBox();
            m_IPv6RoutableAddr2Field.setMaxLength(40);
            horizontalPanel_6.add(m_IPv6RoutableAddr2Field);
            horizontalPanel_6.setCellWidth(m_IPV6ManualRouteAddr2Label, "44%");

            // Default Router State
            HorizontalPanel horizontalPanel_7 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_7);
            horizontalPanel_7.setWidth("100%");
            SANsurferStaticLabel lblDefaultRouterState = new SANsurferStaticLabel(iSCSIConstants.getExtString(
                    "DEFAULT_ROUTER_STATE", "Default router state:"));
            lblDefaultRouterState.setTitle(iSCSIConstants.getExtString("DEFAULT_ROUTER_STATE_DESC"));
            horizontalPanel_7.add(lblDefaultRouterState);
            m_IPv6DefRouterStateField = new SANsurferValueLabel();
            m_IPv6DefRouterStateField.setText("<No router>");
            horizontalPanel_7.add(m_IPv6DefRouterStateField);
            horizontalPanel_7.setCellWidth(lblDefaultRouterState, "44%");

            // Default Router Advertised MTU
            HorizontalPanel horizontalPanel_8 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_8);
            horizontalPanel_8.setWidth("100%");
            SANsurferStaticLabel lblRouterAdvLink = new SANsurferStaticLabel(iSCSIConstants.getExtString(
                    "ROUTER_ADV_LINK_MTU", "Router Adv. Link MTU:"));
            lblRouterAdvLink.setTitle(iSCSIConstants.getExtString("ROUTER_ADV_LINK_MTU_DESC"));
            horizontalPanel_8.add(lblRouterAdvLink);
            m_IPv6DefRouterLinkMTUField = new SANsurferValueLabel();
            m_IPv6DefRouterLinkMTUField.setText("N/A");
            horizontalPanel_8.add(m_IPv6DefRouterLinkMTUField);
            horizontalPanel_8.setCellWidth(lblRouterAdvLink, "44%");

            // Default Router Address-User Entered
            HorizontalPanel horizontalPanel_9 = new HorizontalPanel();
            verticalPanel.add(horizontalPanel_9);
            horizontalPanel_9.setWidth("100%");
            SANsurferStaticLabel lblDefaultRouterAddress = new SANsurferStaticLabel(iSCSIConstants.getExtString(
                    "DEFAULT_ROUTER_ADDRESS", "Default router address:"));
            lblDefaultRouterAddress.setTitle(iSCSIConstants.getExtString("DEFAULT_ROUTER_ADDRESS_DESC"));
            horizontalPanel_9.add(lblDefaultRouterAddress);
            m_IPv6DefaultRouterField = new SANsurferTextBox();
            m_IPv6DefaultRouterField.setMaxLength(40);
            horizontalPanel_9.add(m_IPv6DefaultRouterField);
            horizontalPanel_9.setCellWidth(lblDefaultRouterAddress, "44%");

            // finalize vertical panel setup
            setCellHorizontalAlignment(verticalPanel, HasHorizontalAlignment.ALIGN_CENTER);
            setCellVerticalAlignment(verticalPanel, HasVerticalAlignment.ALIGN_MIDDLE);
            
        }

    }

    /** 
     * Set Enable/Disabled mode for IPV4 widgets
     * @param enableIPv4AddrFields
     */
    private void setIPv4widgets(boolean enableIPv4AddrFields) {
        // Set Disabled/Enabled based on state of radio button controlling state
        // Handle Toggle of Disabling Group
        m_IPv4DhcpEnableRadioButton.setValue(m_IPv4DhcpEnableRadioButton.getValue()
                || !m_IPv4UseStaticAddrRadioButton.getValue());
        m_IPv4UseStaticAddrRadioButton.setValue(!m_IPv4DhcpEnableRadioButton.getValue()
                || m_IPv4UseStaticAddrRadioButton.getValue());

        // Enable or disable according to above value 
        m_IPAddressField.setEnabled(enableIPv4AddrFields);
        m_SubnetField.setEnabled(enableIPv4AddrFields);
        m_GatewayField.setEnabled(enableIPv4AddrFields);
    }

    /**
     * Save Port Settings Handler
     */
    private void savePortSettings() {
        // Only save when the panel data differs from the HBA data
        if (m_HBA == null) {
            return;
        }
        // Only a panel that differs from the HBA prompts and saves. issueRequest copies the panel
        // values into m_HBA once a password is in, so a cancelled prompt leaves the HBA as it was.
        if (haveSettingsChanged(m_HBA)) {
            // Disable update/refresh of port settings if Port Settings Panel is dirty or unsaved state
            enableButtons(false);
            Host fcHost = m_HBA.getiSCSIAdapter().getHost();
            FullHost fullHost = m_HBA.getHost().getFullHost();
            boolean modal = true;
            boolean issueOnCancel = true;
            // The stored password is reused only when security is set for index 0 and the host is
            // not configured to prompt every time. Otherwise the dialog is shown.
            if (fullHost != null && fullHost.isSecuritySet(0)
                    && (!fullHost.isPromptSecurityEveryTime())) {
                // Just Issue Request Since Password Previously Entered
                issueRequest();
            } else {
                // Clear the fc2 version of the password (cached)
                TraceClient
                        .traceAt(500, "iNetworkSettingTabPanel: Initializing Password to Null before prompting user()");
                // The cached password characters are wiped before the dialog fills them in. This
                // stops issueRequest from reading a password left from an earlier prompt.
                for (int m = 0; m < m_FCSecurity.acPassword.length; m++) {
                    m_FCSecurity.acPassword[m] = '\0';
                }
                // Password not found so have user enter password.
                m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost, fullHost, HBAConstants.getString("secure_check_title"), modal,
                        m_FCSecurity, 0, issueOnCancel, this);
                m_PasswordDialog.setGlassEnabled(true);
                m_PasswordDialog.center();
            }
        }
    }

    /**
     * Refresh Port Settings Handler
     */
    public void refreshPortSettings() {
        // A refresh with no HBA does nothing.
        if (m_HBA != null) {
            // Operation state 2 marks a refresh in progress. It is shown in the header before the
            // RPC is sent, and the refresh response handlers clear it.
            m_HBA.setOperationState(2);
            setHeaderData(m_HBA);
            enableButtons(false);
            iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
        }
    }

    /** 
     * Updates graphical data based on values in the the HBA in argument hba
     * @param hba
     */
    public void setData(HBA hba) {
        // A null HBA leaves the widgets unchanged.
        if (hba == null) {
            return;
        }
        setIPv4Data(hba);
        setIPv6Data(hba);
    }

    /**
     * Updates the Port Header
     * @param hba
     */
    public void setHeaderData(HBA hba) {
        if (hba != null) {
            if (m_parentPanel != null) {
                m_parentPanel.setHeaderData(hba);
            }
        }
    }

    /** 
     * Updates the IPV4 graphical data based on values in the the HBA in argument hba
     * @param hba
     */
    public void setIPv4Data(HBA hba) {
        // inits
        m_HBA = hba;
        m_ValidData = true;
        if (hba != null) {
            m_FullHost = hba.getHost().getFullHost();
            m_liveHost = true;
            m_IPv4IPOptions = hba.getInitFW().getDevEntry().getIPOptions();
        } else {
            m_liveHost = true;
        }

        // defaults if data not present locally in agent	
        m_IPV4ProtocolEnabled = iSCSIConstants.isBitSet(m_IPv4IPOptions, 32768)
                || (!m_HBA.isACBSupported());

        // negates if the state has changed
        if (m_liveHost) {
            setEditable(m_liveHost);
            setIPV4Enabled(m_IPV4ProtocolEnabled && m_liveHost);
        }

        // Handle Toggle of DHCP/STATIC IP
        if (hba != null && hba.isDHCPModeOn()) {
            m_IPv4DhcpEnableRadioButton.setValue(true);
            m_IPv4UseStaticAddrRadioButton.setValue(false);
        } else {
            m_IPv4UseStaticAddrRadioButton.setValue(true);
            m_IPv4DhcpEnableRadioButton.setValue(false);
        }

        // Negates if the state has changed
        m_liveHost &= !m_CompareDialog;
        if (m_HBA != null) {
            TraceClient.traceAt(TraceClient.LEVEL_LOW,
                    "IP Address Update (HBA Base)- " + hba.getNodeInfo().getIPV4IPAddress());
            m_IPAddressField.setText(hba.getNodeInfo().getIPV4IPAddress().toFullString());
            m_SubnetField.setText(hba.getNodeInfo().getIPV4SubnetMask().toFullString());
            m_GatewayField.setText(hba.getNodeInfo().getIPV4Gateway().toFullString());
            // get local copy of factory tcp options
            m_TcpOptions = hba.getInitFW().getDevEntry().getTCPOptions();
            m_DhcpIPv4Enabled = iSCSIConstants.isBitSet(m_TcpOptions, 512);
            // Update IPV4 State Field
            if (m_HBA.isACBSupported()) {
                m_IPv4StateField.setText(NodeInfo.getAddrStateString(hba.getNodeInfo().getIPv4AddressState()));
            } else {
                m_IPv4StateField.setText("N/A");
            }

        }


        // In wizard mode, an unset IPv4 address with DHCP off is turned into IPv4 enabled with
        // DHCP on. Only the local copies change; the HBA is untouched until a save.
        if (m_WizardPanel) {
            IPAddr addr1 = new IPAddr();
            addr1.setAddress(m_IPAddressField.getText());
            if (addr1.isUninitialized() && !m_DhcpIPv4Enabled) {
                m_IPV4ProtocolEnabled = true;
                // Enable IPv4 Option
                m_IPv4IPOptions = iSCSIConstants.setBitsOnOrOff(m_IPV4ProtocolEnabled, m_IPv4IPOptions, 32768);
                // Set to DHCP by default
                m_DhcpIPv4Enabled = true;
                m_TcpOptions = m_TcpOptions | 0x200;

            }
        }
        m_IPV4EnableCheckBox.setValue(m_IPV4ProtocolEnabled);
        m_IPv4DhcpEnableRadioButton.setEnabled(true);
        if (m_DhcpIPv4Enabled) {
            m_IPv4DhcpEnableRadioButton.setValue(true);

        } else {
            m_IPv4UseStaticAddrRadioButton.setValue(true);
        }
        setFieldButtonEnabledEditable();
        // The address fields are editable only while static addressing is selected.
        setIPv4widgets(m_IPv4UseStaticAddrRadioButton.getValue());
    }

    /**
     * setIPv6Data()
     * Updates the IPV6 graphical data based on values in the the HBA in argument hba
     * parameters:
     * hba  HBA object who's data we will set
     */ 
    public void setIPv6Data(HBA hba) {
        // inits
        m_HBA = hba;
        m_ValidData = true;

        m_liveHost = true;

        // Negates if the state has changed
        m_liveHost &= !m_CompareDialog;

        // get local copy of card IPv6 options
        m_HBA = hba;
        if (m_HBA != null) {
            m_IPV6EnableCheckBox.setValue(hba.getNodeInfo().isIPV6Enabled());
            m_FullHost = hba.getHost().getFullHost();
            m_IPv6LinkLocalField.setValue(hba.getNodeInfo().getIPV6LinkLocalAddr().toFullString());
            m_IPv6RoutableAddr1Field.setValue(hba.getNodeInfo().getIPV6RoutableAddr1()
                    .toFullString());
            m_IPv6RoutableAddr2Field.setValue(hba.getNodeInfo().getIPV6RoutableAddr2()
                    .toFullString());
            m_IPv6DefaultRouterField.setValue(hba.getNodeInfo().getIPV6RouterAddress()
                    .toFullString());
            // Get local copy of the factory IPv6 options
            m_IPv6IPOptions = hba.getInitFW().getDevEntry().getIPv6IPOptions();
            // IPv6 is enabled when the enable bit is set and ACB IPv6 is supported, or whenever
            // the adapter is a software initiator.
            m_IPV6ProtocolEnabled = iSCSIConstants
                    .isBitSet(m_IPv6IPOptions, 32768)
                    && (m_HBA.getNodeInfo().isIPV6SupportedAndACB()) || (hba.is_SW_INITIATOR());
            // Get local copy of the factory IPv6 additional options [link local/routable addresses]
            m_IPv6AddOptions = hba.getInitFW().getIPv6AddFWOptions();
            // The default router has no automatic mode, so this flag is always false.
            m_AutoDefaultRouter = false;
            m_AutoLinkLocalAddress = iSCSIConstants.isBitSet(m_IPv6AddOptions, 1);
            m_AutoRoutableAddresses = iSCSIConstants.isBitSet(m_IPv6AddOptions, 2);
            // Update Link Local State Field
            m_IPv6LinkLocalStateField.setText(NodeInfo.getAddrStateString(hba.getNodeInfo()
                    .getIPv6LinkLocalState()));
            // Update Routable 1 State Field
            m_IPv6RouteAddr1StateField.setText(NodeInfo.getAddrStateString(hba.getNodeInfo()
                    .getIPv6RoutableAddress1State()));
            // Update Routable 2 State Field
            m_IPv6RouteAddr2StateField.setText(NodeInfo.getAddrStateString(hba.getNodeInfo()
                    .getIPv6RoutableAddress2State()));
            // Update Default Router
            m_IPv6DefRouterStateField.setText(NodeInfo.getRouterStateString(hba.getNodeInfo()
                    .getIPv6DefaultRouterState()));
            // Update Default Router Advertised MTU
            int defRouterMTUValue = hba.getNodeInfo().getIPv6RouterAdvertisedMTU();
            String MTUvalue = "N/A";
            // Test for if there is a valid MTU value
            if (defRouterMTUValue > 0) {
                MTUvalue = Integer.toString(defRouterMTUValue);
            }
            m_IPv6DefRouterLinkMTUField.setText(MTUvalue);
        }

        // In wizard mode, empty addresses with both automatic modes off are switched to IPv6
        // enabled with automatic link-local and routable addressing.
        if (m_WizardPanel) {
            // If all data is zeroed out and IPv6 is off, enable IPv6 with automatic addressing
            IPAddr addr1 = new IPAddr();
            addr1.setAddress(m_IPv6LinkLocalField.getText());
            IPAddr addr2 = new IPAddr();
            addr1.setAddress(m_IPv6RoutableAddr1Field.getText());
            IPAddr addr3 = new IPAddr();
            addr1.setAddress(m_IPv6RoutableAddr2Field.getText());
            if (addr1.isUninitialized() && addr2.isUninitialized() && addr3.isUninitialized() && (!m_AutoLinkLocalAddress)
                    && (!m_AutoRoutableAddresses)) {
                // Completely Enable IPv6 Bit Option
                m_IPV6ProtocolEnabled = true;
                m_IPv6IPOptions = iSCSIConstants.setBitsOnOrOff(m_IPV6ProtocolEnabled, m_IPv6IPOptions, 32768);

                // Enable Link Local Obtain Automatically
                m_AutoLinkLocalAddress = true;
                // Enable automatically by asserting bit in IPv6 Extended Address Mask
                m_IPv6AddOptions = m_IPv6AddOptions | 1;

                // Enable Routable Address Obtain Automatically -- Set Routable Bit
                m_AutoRoutableAddresses = true;
                // Enable Routable Addresses by asserting bit in IPv6 Extended Address Mask
                m_IPv6AddOptions = m_IPv6AddOptions | 2;
            }
        }
        if (m_liveHost) {
            setEditable(m_liveHost);
            setIPV6Enabled(m_IPV6ProtocolEnabled && m_liveHost);
        }
        m_IPV6EnableCheckBox.setValue(m_IPV6ProtocolEnabled);
        // Check which is the selected Radio Button for IPV6 Link local addressing
        if (m_AutoLinkLocalAddress) {
            m_IPV6AutoLinkLocalButton.setValue(true);
        } else {
            m_IPV6ManualLinkLocalRadioButton.setValue(true);
        }
        // Default router is always entered manually
        m_AutoDefaultRouter = false;
        // Check which is the selected Radio Button for IPV6 Routable Addresses state
        if (m_AutoRoutableAddresses) {
            m_IPV6AutoRoutableAddrRadioButton.setValue(true);
        } else {
            m_IPV6ManualRoutableAddrRadioButton.setValue(true);
        }
        // Set mode for secondary HBA on single mode card
        setSingleHBAMode();
        // Set various options for enabled status
        setFieldButtonEnabledEditable();
    }

    /** 
     * Sets widget enable mode to enabled for IPV4 panel
     * @param enable
     */
    public void setIPV4Enabled(boolean enable) {
        m_IPv4DhcpEnableRadioButton.setEnabled(enable);
        m_IPv4UseStaticAddrRadioButton.setEnabled(enable);
        // Set IPv4 Widget enabled status
        setIPv4widgets(m_IPv4UseStaticAddrRadioButton.getValue() && enable);
    }

    /** 
    * Sets widget enable mode to enabled for IPV6 panel
    * @param enable
    */
    public void setIPV6Enabled(boolean enable) {
        // Enable or disable according to above value 
        // set enables for IPV6 parameter objects
        m_IPV6AutoLinkLocalButton.setEnabled(enable);
        m_IPV6AutoRoutableAddrRadioButton.setEnabled(enable);

        m_IPV6ManualLinkLocalRadioButton.setEnabled(enable);
        m_IPV6ManualRoutableAddrRadioButton.setEnabled(enable);
        m_IPV6AutoRoutableAddrRadioButton.setEnabled(enable);

        // The manual address fields are enabled only when IPv6 is enabled and the matching
        // automatic radio is not selected.
        m_IPv6LinkLocalField.setEnabled(enable && (!m_IPV6AutoLinkLocalButton.getValue()));
        m_IPv6RoutableAddr1Field.setEnabled(enable && (!m_IPV6AutoRoutableAddrRadioButton.getValue()));
        m_IPv6RoutableAddr2Field.setEnabled(enable && (!m_IPV6AutoRoutableAddrRadioButton.getValue()));
        m_IPv6DefaultRouterField.setEnabled(enable);
    }

    /**
     * Call to enable IPV4 widgets if single mode is present
     */
    public void setSingleHBAMode() {
        m_IPv4DhcpEnableRadioButton.setEnabled(true);
        m_IPv4UseStaticAddrRadioButton.setEnabled(true);
    }

    /**
     * Determine if Port Settings GUI data modified
     * @param hba
     * @return boolean
     */
    public boolean haveSettingsChanged(HBA hba) {
        // Return false if no data since it cannot be invalid data
        // Need to return false so the refresh button can still work
        if (!m_ValidData) {
            return false;
        }
        // Compare current IP address
        String oldIpAddr = hba.getNodeInfo().getIPV4IPAddress().toFullString();
        // Compare current Subnet Mask
        String oldSubnet = hba.getNodeInfo().getIPV4SubnetMask().toFullString();
        // Compare current Gateway
        String oldGateway = hba.getNodeInfo().getIPV4Gateway().toFullString();
        // Get new IPv4 data
        String newIpAddr = m_IPAddressField.getText().trim();
        String newSubnet = m_SubnetField.getText().trim();
        String newGateway = m_GatewayField.getText().trim();
        // Get new IPv6 data
        String newLinkLocal = m_IPv6LinkLocalField.getText().trim().toUpperCase();
        String newRouteAddr1 = m_IPv6RoutableAddr1Field.getText().trim().toUpperCase();
        String newRouteAddr2 = m_IPv6RoutableAddr2Field.getText().trim().toUpperCase();
        String newDefaultRouterAddr = m_IPv6DefaultRouterField.getText().trim().toUpperCase();
        // Compare current IPv6 data
        String oldLinkLocal = hba.getNodeInfo().getIPV6LinkLocalAddr().toFullString().toUpperCase();
        String oldRouteAddr1 = hba.getNodeInfo().getIPV6RoutableAddr1().toFullString().toUpperCase();
        String oldRouteAddr2 = hba.getNodeInfo().getIPV6RoutableAddr2().toFullString().toUpperCase();
        String oldDefaultRouterAddr = hba.getNodeInfo().getIPV6RouterAddress().toFullString().toUpperCase();
        // Compare IP Options
        int oldIPOptions = hba.getInitFW().getDevEntry().getIPOptions();
        // Compare TCP Options
        int oldIPv4TCPOptions = hba.getInitFW().getDevEntry().getTCPOptions();
        // Compare IPv6 Options
        int oldIPv6IPOptions = hba.getInitFW().getDevEntry().getIPv6IPOptions();
        // Compare IPv6 Additional Options
        short oldIPv6AddFWOptions = hba.getInitFW().getIPv6AddFWOptions();

        // Compare
        // IPv4 Data
        boolean sameIPv4Addr = oldIpAddr.equals(newIpAddr);
        boolean sameIPv4Gateway = oldGateway.equals(newGateway);
        boolean sameIPv4Subnet = oldSubnet.equals(newSubnet);
        // IPv6 Data
        boolean sameLinkLocal = oldLinkLocal.equals(newLinkLocal);
        boolean sameRouteAddr1 = oldRouteAddr1.equals(newRouteAddr1);
        boolean sameRouteAddr2 = oldRouteAddr2.equals(newRouteAddr2);
        boolean sameDefRouter = oldDefaultRouterAddr.equals(newDefaultRouterAddr);
        // IPv4 Data Options - Consider only the enable and DHCP bits
        boolean sameIPv4Options = ((oldIPOptions & 0x8000) == (m_IPv4IPOptions & 0x8000));
        boolean sameIPv4TCPOptions = ((oldIPv4TCPOptions & 0x200) == (m_TcpOptions & 0x200));
        // IPv6 Data Options - Consider only the enable and automatic addressing bits
        boolean sameIPv6Options = ((oldIPv6IPOptions & 0x8000) == (m_IPv6IPOptions & 0x8000));
        // 0x3 covers the automatic link-local bit (1) and the automatic routable bit (2) of the
        // additional options.
        int ipv6AddOptionsMask = 0x3;
        boolean sameIPv6AddFWOptions = ((oldIPv6AddFWOptions & ipv6AddOptionsMask) == (m_IPv6AddOptions & ipv6AddOptionsMask));
        // Evaluate total match by comparing data totals
        boolean same = sameIPv4Addr && sameIPv4Gateway && sameIPv4Subnet && sameLinkLocal && sameRouteAddr1
                && sameRouteAddr2 && sameDefRouter && sameIPv4Options && sameIPv4TCPOptions && sameIPv6Options
                && sameIPv6AddFWOptions;

        TraceClient
                .traceAt(400, "All Network Panel Parameters equal =" + same + "sameIPv4Addr=" + sameIPv4Addr
                + "sameIPv4Gateway=" + sameIPv4Gateway + "sameIPv4Subnet=" + sameIPv4Subnet + "sameLinkLocal="
                + sameLinkLocal + "sameRouteAddr1=" + sameRouteAddr1 + "sameRouteAddr2=" + sameRouteAddr2
                + "sameDefRouter=" + sameDefRouter + "sameIPv4Options=" + sameIPv4Options + "sameIPv4TCPOptions="
                + sameIPv4TCPOptions + "sameIPv6Options=" + sameIPv6Options + "sameIPv6AddFWOptions="
                + sameIPv6AddFWOptions);
        return (!same);
    }

    /**
     * Saves HBA data into the HBA object pointed to by argument hba
     * 
     */
    public void getData(HBA hba) {
        // get IPV4 data
        getIPv4Data(hba);
        // get IPV6 data
        getIPv6Data(hba);
    }

    /**
     * Save IPv4 graphical data into the HBA object pointed to by argument hba
     * 
     * @param hba
     */
    public void getIPv4Data(HBA hba) {
        // inits
        m_HBA = hba;
        // do it
        String addr;
        if (m_HBA != null) {
            // Transfer IP Address
            addr = m_IPAddressField.getText();
            hba.getNodeInfo().getIPV4IPAddress().setAddress(addr);
            // Transfer Subnet Mask
            addr = m_SubnetField.getText();
            hba.getNodeInfo().getIPV4SubnetMask().setAddress(addr);
            // Transfer Gateway
            addr = m_GatewayField.getText();
            hba.getNodeInfo().getIPV4Gateway().setAddress(addr);
            // get current factory options stored in HBA
            int currentHBAIPOptions = hba.getInitFW().getDevEntry().getIPOptions();
            // Check the GUI state for ipv4 enabled bit
            boolean isIPv4Enabled = iSCSIConstants.isBitSet(m_IPv4IPOptions, 32768);
            hba.getNodeInfo().setIsIPV4Enabled(isIPv4Enabled);
            // change the factory hba option ipv4 enable state based on the new value
            int newIPOptions = iSCSIConstants.setBitsOnOrOff(isIPv4Enabled, currentHBAIPOptions, 32768);
            // store changed mask back into HBA
            hba.getInitFW().getDevEntry().setIPOptions(0xFFFF & newIPOptions);

            // get current TCP factory options stored in HBA
            int currentTcpOptions = hba.getInitFW().getDevEntry().getTCPOptions();
            // Check the GUI radio button for ipv4 DHCP mode
            boolean isDHCPEnabled = iSCSIConstants.isBitSet(m_TcpOptions, 512);
            // Only the DHCP bit (512) is taken from the panel. The remaining TCP option bits come
            // from the HBA.
            int newTCPOptions = iSCSIConstants.setBitsOnOrOff(isDHCPEnabled, currentTcpOptions, 512);
            // store IPv4 TCP changed mask back into HBA
            hba.getInitFW().getDevEntry().setTCPOptions(0xFFFF & newTCPOptions);
            // assert hasChanged on IPv4 dhcp if changed
            hba.getBootInfo().setBiosHBAIpDhcpOn(hba.isDHCPModeOn());
            if (m_parentPanel != null) {
                m_parentPanel.setBootDataOnly(m_HBA);
            }

        }

    }

    public void getIPv6Data(HBA hba) {
        // inits
        m_HBA = hba;
        if (m_HBA != null) {
            // Addresses and the IPv6 enable bit are written only when the HBA supports IPv6 with
            // ACB. The automatic-address bits below are written either way.
            if (m_HBA.getNodeInfo().isIPV6SupportedAndACB()) {
                hba.getNodeInfo().getIPV6LinkLocalAddr().setIPV6Address(m_IPv6LinkLocalField.getText());
                hba.getNodeInfo().getIPV6RoutableAddr1().setIPV6Address(m_IPv6RoutableAddr1Field.getText());
                hba.getNodeInfo().getIPV6RoutableAddr2().setIPV6Address(m_IPv6RoutableAddr2Field.getText());
                hba.getNodeInfo().getIPV6RouterAddress().setIPV6Address(m_IPv6DefaultRouterField.getText());
                // Preserve the IPv6 enables bits in the GUI changed addition options mask and save to HBA
                int tempAddFWOpts = hba.getInitFW().getIPv6AddFWOptions();
                int tempMask = 0x3;
                // preserve the ipv6 saved IPOptions enables
                tempAddFWOpts &= ~tempMask;
                tempAddFWOpts |= (m_IPv6AddOptions & tempMask);
                // now set the enables in the HBA
                hba.getInitFW().setIPv6AddFWOptions((short) (0xFFFF & tempAddFWOpts));

                // get current factory options stored in HBA
                int currentHBAIPv6Options = hba.getInitFW().getDevEntry().getIPv6IPOptions();
                // Check the GUI state for ipv6 enabled bit
                boolean isIPv6Enabled = iSCSIConstants.isBitSet(m_IPv6IPOptions, 32768);
                hba.getNodeInfo().setIsIPV6Enabled(isIPv6Enabled);
                // change the factory hba option enable state based on the new value
                int newIPv6Options = iSCSIConstants.setBitsOnOrOff(isIPv6Enabled, currentHBAIPv6Options, 32768);
                // store changed mask back into HBA
                hba.getInitFW().getDevEntry().setIPv6IPOptions(0xFFFF & newIPv6Options);
            }

            // Get current Additional options
            short currentAddOptions = hba.getInitFW().getIPv6AddFWOptions();
            // Examine and override for the local link option
            boolean isAutoLinkLocal = iSCSIConstants.isBitSet(m_IPv6AddOptions, 1);
            // Examine and override for the ROUTABLE ADDRESS option 
            boolean isAutoRouteAddrs = iSCSIConstants.isBitSet(m_IPv6AddOptions, 2);
            short newIPv6AddOptions = iSCSIConstants.setBitsOnOrOff(isAutoLinkLocal, currentAddOptions, (short) 1);
            // Check the GUI radio button for ipv6 ROUTABLE mode
            newIPv6AddOptions = iSCSIConstants.setBitsOnOrOff(isAutoRouteAddrs, newIPv6AddOptions, (short) 2);
            // store changed mask back into HBA
            hba.getInitFW().setIPv6AddFWOptions((short) (0xFFFF & newIPv6AddOptions));
        }

    }

    /**
     * Tests if valid data is present
     * @return
     */
    public boolean hasValidData() {
        return m_ValidData;
    }

    /**
     * Enable/Disable (GUI) objects based on current enable states
     */
    private void setFieldButtonEnabledEditable() {
        boolean ACBSupported;
        boolean IPv6Supported;
        // set active IPv4 field for event conditional assignment
        setIPv4widgets(m_IPv4UseStaticAddrRadioButton.getValue() && m_IPV4ProtocolEnabled);
        // With static IPv4 enabled, focus moves on to the first octet of the address field.
        if ((!m_DhcpIPv4Enabled) && m_IPV4ProtocolEnabled) {
            m_IPAddressField.setNextFocusWidget(m_IPAddressField.getjTextField1());
        }

        // setup IPv6 enable states on text fields
        m_IPv6LinkLocalField.setEnabled(!m_AutoLinkLocalAddress);
        m_IPv6RoutableAddr1Field.setEnabled(!m_AutoRoutableAddresses);
        m_IPv6RoutableAddr2Field.setEnabled(!m_AutoRoutableAddresses);

        // Default router is always entered manually
        m_AutoDefaultRouter = false;
        m_IPv6DefaultRouterField.setEnabled(!m_AutoDefaultRouter);

        // Get support statistics on ACB and IPv6
        ACBSupported = false;
        // IPv6 counts as supported when no node info is available. ACB counts as unsupported in
        // that case.
        IPv6Supported = true;
        if ((m_HBA != null) && (m_HBA.getNodeInfo() != null)) {
            // Is ACB Supported
            ACBSupported = m_HBA.isACBSupported();
            // Is ACB supported for IPv6
            IPv6Supported = m_HBA.getNodeInfo().isIPV6SupportedAndACB();
        }

        // Handle Enable CheckBox Disabling if present
        m_IPV4EnableCheckBox.setEnabled(m_liveHost && ACBSupported);
        m_IPV6EnableCheckBox.setEnabled(m_liveHost && IPv6Supported);

        // Handle IPv4 Widget enablements
        boolean enableIPv4Fields = m_liveHost && (m_IPV4ProtocolEnabled || (!ACBSupported));
        setIPV4Enabled(enableIPv4Fields);
        // IPv6 fields are enabled only for a live host with IPv6 enabled and supported
        boolean enableIPv6Fields = m_liveHost && m_IPV6ProtocolEnabled && (IPv6Supported);
        setIPV6Enabled(enableIPv6Fields);

        int llfLength = m_IPv6LinkLocalField.getText().length();
        int ra1fLength = m_IPv6RoutableAddr1Field.getText().length();
        int ra2fLength = m_IPv6RoutableAddr2Field.getText().length();
        int drfLength = m_IPv6DefaultRouterField.getText().length();

        // The largest IPv6 text length is scaled by 0.7 and held at MIN_IPV6_ADDRESS_COLUMNS or
        // more. For example, 40 characters give 28.
        int minFieldLength = MIN_IPV6_ADDRESS_COLUMNS;
        minFieldLength = minFieldLength > llfLength ? minFieldLength : llfLength;
        minFieldLength = minFieldLength > ra1fLength ? minFieldLength : ra1fLength;
        minFieldLength = minFieldLength > ra2fLength ? minFieldLength : ra2fLength;
        minFieldLength = minFieldLength > drfLength ? minFieldLength : drfLength;
        minFieldLength = ((int) (minFieldLength * 0.7)) > MIN_IPV6_ADDRESS_COLUMNS ? ((int) (minFieldLength * 0.7))
                : MIN_IPV6_ADDRESS_COLUMNS;

    }

    /**
     * Set edit mode for header depending onLiveHost
     */
    private void setEditable(boolean liveHost) {
        m_IPv4DhcpEnableRadioButton.setEnabled(liveHost);
        m_IPv4UseStaticAddrRadioButton.setEnabled(liveHost);
        // Set IPv4 Widget enabled status
        setIPv4widgets(m_IPv4UseStaticAddrRadioButton.getValue() && liveHost);
    }

    /**
     * All Actions from Radio Buttons, Check Boxes or controlling Combo Boxes should trigger
     * a call to this function.
     */
    public void setAction(Widget src) {
        // Switching to static IPv4 while a DHCP-based boot mode is active conflicts with that boot
        // mode. The user must confirm, and confirming forces the boot mode to manual.
        if (src.equals(m_IPv4UseStaticAddrRadioButton)) {
            // A boot mode above BIOS_MODE_MANUAL also indexes BOOT_MODES, so the warning names the
            // mode that is about to be replaced.
            if ((m_HBA != null) && (m_HBA.getBootInfo().getBootCodeV2Mode() > BootInfo.BIOS_MODE_MANUAL)) {
                if (m_HBA.getBootInfo().useBootCodeV2Mode()) {
                    boolean okay_yes = Window.confirm(BIOS_DHCP_WARNING_MESSAGE1 + BIOS_DHCP_WARNING_MESSAGE2
                            + iBootSettingTabPanel.BOOT_MODES[m_HBA.getBootInfo().getBootCodeV2Mode()]
                            + BIOS_DHCP_WARNING_MESSAGE3 + BIOS_DHCP_WARNING_MESSAGE4 + BIOS_DHCP_WARNING_MESSAGE5);
                    if (!okay_yes) {
                        // On cancel the DHCP radio is selected again, and the method returns
                        // before setAdditionalAction. The DHCP bit in m_TcpOptions is therefore
                        // left unchanged.
                        m_IPv4DhcpEnableRadioButton.setValue(true);
                        return;
                    }
                    // Switch the boot mode to manual boot
                    m_HBA.getBootInfo().setBootCodeV2Mode(BootInfo.BIOS_MODE_MANUAL);
                    if (m_parentPanel != null) {
                        // The parent panel is given the updated boot data so its boot tab reflects
                        // the switch to manual mode.
                        m_parentPanel.setBootDataOnly(m_HBA);
                    }

                }
            }

        }
        // The option bits are updated only after the boot-mode question is settled.
        setAdditionalAction(src);
        // Set Enablement of widgets again after data confirmed and based on user confirmations
        if (src.equals(m_IPv4UseStaticAddrRadioButton)) {
            // An all-zero subnet mask is replaced with DEFAULT_NET_MASK when the user switches to
            // static addressing. This gives them a usable starting mask.
            if (m_SubnetField.getText().equals("0.0.0.0")) {
                IPAddr newMask = new IPAddr();
                newMask.setAddress(DEFAULT_NET_MASK, true);
                m_SubnetField.setText(newMask.toString());
            }
        }
        // Widget enablement is recomputed after every action, because the option bits may have
        // just changed.
        setFieldButtonEnabledEditable();
    }

    /**
     * Does fly by action setup for object src
     * @param src
     */
    private void setAdditionalAction(Object src) {
        try {
            // Each control toggles one bit of the local option copies. In the IP option words
            // 32768 (0x8000) is the protocol enable bit; in m_IPv6AddOptions 1 means automatic
            // link local and 2 means automatic routable addresses; in m_TcpOptions 512 (0x200) is
            // IPv4 DHCP. Only these bits are later compared and written back.
            if (src.equals(m_IPV4EnableCheckBox)) {
                m_IPV4ProtocolEnabled = m_IPV4EnableCheckBox.getValue();
                // Handle Set IPv4 BIT enable in factory
                m_IPv4IPOptions = iSCSIConstants.setBitsOnOrOff(m_IPV4ProtocolEnabled, m_IPv4IPOptions, 32768);
            } else if (src.equals(m_IPV6EnableCheckBox)) {
                m_IPV6ProtocolEnabled = m_IPV6EnableCheckBox.getValue();
                // Handle Set IPv6 BIT enable in factory
                m_IPv6IPOptions = iSCSIConstants.setBitsOnOrOff(m_IPV6ProtocolEnabled, m_IPv6IPOptions, 32768);
            } else if (src.equals(m_IPV6AutoLinkLocalButton)) {
                // Change IPv6 Obtain Link Local Address Automatically addition-option bit
                m_IPv6AddOptions |= 1;
                m_AutoLinkLocalAddress = true;
            } else if (src.equals(m_IPV6ManualLinkLocalRadioButton)) {
                // Change IPv6 Obtain Link Local Address Automatically addition-option bit
                m_IPv6AddOptions = iSCSIConstants.setBitsOff(m_IPv6AddOptions, 1);
                m_AutoLinkLocalAddress = false;

            } else if (src.equals(m_IPV6AutoRoutableAddrRadioButton)) {
                // Change IPv6 Obtain Routable Addresses Automatically addition-option bit
                m_IPv6AddOptions |= 2;
                m_AutoRoutableAddresses = true;
            } else if (src.equals(m_IPV6ManualRoutableAddrRadioButton)) {
                // Change IPv6 Obtain Routable Addresses Automatically addition-option bit
                m_IPv6AddOptions = iSCSIConstants.setBitsOff(m_IPv6AddOptions, 2);
                m_AutoRoutableAddresses = false;
            } else if (src.equals(m_IPv4DhcpEnableRadioButton)) {
                // Set the DHCP bit
                m_TcpOptions = m_TcpOptions | 0x200;
                m_DhcpIPv4Enabled = true;
            } else if (src.equals(m_IPv4UseStaticAddrRadioButton)) {
                // Clear the DHCP bit
                m_TcpOptions = iSCSIConstants.setBitsOff(m_TcpOptions, 512);
                m_DhcpIPv4Enabled = false;
            }
        } catch (Exception ex) {
            // Exceptions are only printed, so a failed toggle leaves the previous flag and bit
            // values in place.
            ex.printStackTrace();
        }
    }

    /**
     * ButtonGroup Enable Toggler
     * @param enabled
     */
    private void enableButtons(boolean enabled) {
        // Enable or Disable the Refresh Button
        m_RefreshButton.setEnabled(enabled);
        // Enable or Disable the Save Button
        m_SaveButton.setEnabled(enabled);
    }

    /**
     * RPC_GetSequenceNumbers response handler
     */
    private void processGetSequenceNumbers(iSCSIGwtRpcResponseObj thisRespObj) {
        // This is the first step of a save after the password check. If boot data is pending, it
        // is written first, and the HBA save then continues from the set-BIOS-data response (type
        // 30). Otherwise the HBA is saved here directly.
        if (thisRespObj.getReturnObject() != null) {
            // Handle if data has changed in boot panel 
            BootInfo bootInfo = m_HBA.getBootInfo();
            // Boot data is saved only for hardware initiators. A software initiator goes straight
            // to the HBA save, even when its boot info is marked changed.
            if (bootInfo.getHasChanged() && !m_HBA.is_SW_INITIATOR()) {
                // Save Boot Data Information first
                boolean agentRebuildYes = false;
                bootInfo.saveToNVRAM(m_HBA, agentRebuildYes, this);
            } else {
                // Save Operation in Process. Disable future refresh/save operations.
                m_HBA.setOperationState(1);
                setHeaderData(m_HBA);
                HBA[] hbaList = new HBA[1];
                hbaList[0] = m_HBA;
                // Wait for Restart Finished on Card
                boolean waitForSave = true;
                boolean overrideSameQueueLimit = false;
                boolean saveACB = true;
                boolean errorReturned = iSCSISupportFunctions.instance().saveHBAAll(hbaList,
                        m_HBA.getHost().getFullHost(), waitForSave, overrideSameQueueLimit, saveACB, this);
                // An immediate error from saveHBAAll means no response will arrive. The save state
                // has to be undone here, or Save and Refresh would stay disabled.
                if (errorReturned) {
                    enableButtons(true);
                    m_HBA.clearOperationState(1);
                    setHeaderData(m_HBA);
                    // Save Operation completed. Reenable future refresh/save operations.
                }
            }
        } else {
            // A null return object is treated as a command conflict. The save state is rolled back
            // so the user can try again.
            enableButtons(true);
            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            Window.alert(" Error with Save operation (Agent Command Conflict). ");
        }
    }

    /**
     * RPC_SetBiosData response handler
     */
    private void processSetBIOSData(iSCSIGwtRpcResponseObj thisRespObj) {
        if (thisRespObj.getReturnObject() != null) {
            if (thisRespObj.getStatus() != 0) {
                // Operation(s) failed with an error clear the Operating state
                if ((thisRespObj.getStatus() == -3)
                        || (thisRespObj.getStatus() == -4)) {
                    m_HBA.getHost().getFullHost().setSecurity(null);
                    Window.alert(" Operation Canceled - Incorrect Password ");
                } else {
                    Window.alert(" Error Saving Boot Settings Data - iSCSI Network Settings Panel ");
                }
                m_HBA.clearOperationState(1);
                setHeaderData(m_HBA);
                enableButtons(true);
                return;
            }
            // Only on these two adapter types is the BIOS DHCP choice copied into the IP options
            // mask. The 0x0700 bits are set only when both HBA IP DHCP and target DHCP boot are
            // on, and cleared otherwise.
            if (m_HBA.is4052() || m_HBA.is4032()) {
                // Convert DHCP in GUI to Factory Option
                int IPOptionsMaskUpdate = m_HBA.getInitFW().getDevEntry().getIPOptions();
                BootInfo bootInfo = m_HBA.getBootInfo();
                if (bootInfo.isBiosHBAIpDhcpOn() && bootInfo.isTargetDhcpBootOn()) {
                    // We must manually add change to HBA Mask 
                    IPOptionsMaskUpdate |= 0x0700;
                } else {
                    // We must manually remove the change in the HBA Mask 
                    IPOptionsMaskUpdate &= ~0x0700;
                }
                m_HBA.getInitFW().getDevEntry().setIPOptions(IPOptionsMaskUpdate);
            }
            // Finally Save HBA configuration information 
            HBA[] hbaList = new HBA[1];
            hbaList[0] = m_HBA;
            boolean waitForSave = true;
            boolean overrideSameQueueLimit = false;
            // saveACB is false here, unlike the direct path in processGetSequenceNumbers. This
            // save follows a boot-data save.
            boolean saveACB = false;
            boolean errorReturn = iSCSISupportFunctions.instance().saveHBAAll(hbaList,
                    m_HBA.getHost().getFullHost(), waitForSave, overrideSameQueueLimit, saveACB, this);
            if (errorReturn) {
                m_HBA.clearOperationState(1);
                setHeaderData(m_HBA);
                enableButtons(true);
                // Save Operation completed. Reenable future refresh/save operations.			
            }
        } else {
            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            Window.alert(" Error with BIOS Save operation. ");
            enableButtons(true);
        }
    }

    /**
     * RPC_SaveConfigurationV3 response handler
     * @param thisRespObj
     */
    private void processSaveconfigurationV3(iSCSIGwtRpcResponseObj thisRespObj) {
        // Save Operation completed. Refresh performed automatically now.
        if (thisRespObj.getReturnObject() != null) {
            if (thisRespObj.getStatus() != 0) {
                // Operation(s) failed with an error clear the Operating state
                if ((thisRespObj.getStatus() == -3)
                        || (thisRespObj.getStatus() == -4)) {
                    m_HBA.getHost().getFullHost().setSecurity(null);
                    Window.alert(" Operation Canceled - Incorrect Password ");
                } else {
                    Window.alert(" Error Saving HBA Data - iSCSI Network Settings Panel ");
                }
                m_HBA.clearOperationState(1);
                setHeaderData(m_HBA);
                enableButtons(true);
                return;
            }
            // Operation succeeded, clear Save State, preset Refresh Operation
            m_HBA.clearOperationState(1);
            m_HBA.setOperationState(2);
            setHeaderData(m_HBA);
            refreshPortSettings();
        } else {
            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            Window.alert(" Agent is temporarily busy. Please retry refreshing data in a minute. ");
            enableButtons(true);
        }
    }

    /**
     * RPC_RefreshAgentConfig response handler
     * @param thisRespObj
     */
    private void processRefreshConfiguration(iSCSIGwtRpcResponseObj thisRespObj) {
        // Refresh operation completed.
        if (thisRespObj.getReturnObject() != null) {
            // Refresh succeeded, Refresh data automatically
            if (m_HBA != null) {
                // A successful agent refresh only reloads the agent. Fresh adapter data is then
                // requested, and its response (type 43) clears the refresh state.
                iSCSIServerAPI.getInstance().getAllISCSIData(m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(), this);
            }
        } else {
            enableButtons(true);
            m_HBA.clearOperationState(2);
            setHeaderData(m_HBA);
            // Finished.
            Window.alert(" Agent is temporarily busy. Please retry refreshing data in a minute. ");
        }
    }

    /**
     * RPC_GetAdaptersV4 Response Handler
     * Refresh data completed.
     */
    private void processGetAdaptersV4(iSCSIGwtRpcResponseObj thisRespObj) {
        if (thisRespObj.getReturnObject() != null && m_HBA != null) {
            // HBA Base Information Has Been Returned - Update Panel with data
            HBA thisHBA = m_FullHost.findHBA(thisRespObj.getAdapterNumber());
            m_HBA.setHBADisplayTabs(thisHBA);
            // Clear the refresh state of the hba
            m_HBA.clearOperationState(2);
            enableButtons(true);
            setHeaderData(m_HBA);
        } else {
            // Operation returned error. Done.
            enableButtons(true);
            // If m_HBA is gone, the HBA is taken from the host instead, so the refresh state can
            // still be cleared.
            HBA thisHBA = (m_HBA != null) ? m_HBA : m_FullHost.findHBA(thisRespObj.getAdapterNumber());
            if (thisHBA != null) {
                thisHBA.clearOperationState(2);
                setHeaderData(thisHBA);
            }
            Window.alert(" Agent is temporarily busy. Please retry refreshing data in a minute. ");
        }
    }

    /**
     * Request Response Handler
     * @param thisRespObj
     */
    public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj) {
        // A null response cannot say which operation it belongs to, so both the save state (1) and
        // the refresh state (2) are cleared and the buttons are re-enabled. Without this the panel
        // could stay locked.
        if (thisRespObj == null) {
            enableButtons(true);
            m_HBA.clearOperationState(1);
            m_HBA.clearOperationState(2);
            setHeaderData(m_HBA);
            Window.alert(" Error with command - iSCSI Network Settings Panel ");
            return;
        }
        // Process Return Data
        switch (thisRespObj.getRPC_CallType()) {
        case 19:
            processGetSequenceNumbers(thisRespObj);
            break;
        case 30:
            processSetBIOSData(thisRespObj);
            break;
        case 57:
            processSaveconfigurationV3(thisRespObj);
            break;
        case 23:
            processRefreshConfiguration(thisRespObj);
            break;
        case 43:
            processGetAdaptersV4(thisRespObj);
            break;
        default:
            break;
        } // end of switch	
    }

    /**
     * This function is fired from the iSCSIPasswordDialog class callback and
     * is used to actually issue authenticating security request.
     */
    public void issueRequest() {
        // Since we have saved the password it is inside
        String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();

        FullHost fHost = m_HBA.getHost().getFullHost();
        // A password saved on the host always wins over one just typed. The typed password is only
        // converted when no saved one exists.
        if ((fHost != null) && fHost.isSecuritySet(0)) {
            // Config Password Use
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iNetworkSettingTabPanel: Using Configured/Saved Password");
            m_Security = fHost.getSecurity();

        } else {
            // An empty password means the dialog was cancelled. Only the buttons are restored, and
            // no operation state was set, so there is nothing to undo.
            if (testString.length() <= 0) {
                // Enable either the Save or Refresh Port Settings Button
                enableButtons(true);
                TraceClient.traceAt(TraceClient.LEVEL_COM,
                        "iNetworkSettingTabPanel: No valid Password available and cancelled input");
                return;
            }
            TraceClient.traceAt(TraceClient.LEVEL_COM,
                    "iNetworkSettingTabPanel: User Entered Password and chose not save save for session");
            m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
        }
        getData(m_HBA);
        enableButtons(false);

        // Get new sequence numbers; the save continues in the response handler
        String hostname = m_HBA.getHost().getHostName();
        // The save state is set before the sequence-number request, so the header shows the save
        // as in progress until a handler clears it.
        m_HBA.setOperationState(1);
        setHeaderData(m_HBA);
        TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - " + hostname);
        // The save continues asynchronously in processGetSequenceNumbers (type 19). Nothing after
        // this call may assume the save has finished.
        iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);

    }


    /**
    * Method description This method enable/disable this panel.
    * 
    * @param isEditable
    */
    private void enablePanel(boolean isEditable) {
        // IPv4 State 
        m_IPV4EnableCheckBox.setEnabled(isEditable);
        m_IPv4DhcpEnableRadioButton.setEnabled(isEditable);
        m_IPv4UseStaticAddrRadioButton.setEnabled(isEditable);

        m_IPAddressField.setEnabled(isEditable);
        m_SubnetField.setEnabled(isEditable);
        m_GatewayField.setEnabled(isEditable);

        // IPv6 State 
        m_IPV6EnableCheckBox.setEnabled(isEditable);
        m_IPV6AutoLinkLocalButton.setEnabled(isEditable);
        m_IPV6ManualLinkLocalRadioButton.setEnabled(isEditable);
        m_IPv6LinkLocalField.setEnabled(isEditable);
        m_IPV6AutoRoutableAddrRadioButton.setEnabled(isEditable);
        m_IPV6ManualRoutableAddrRadioButton.setEnabled(isEditable);
        m_IPv6RoutableAddr1Field.setEnabled(isEditable);
        m_IPv6RoutableAddr2Field.setEnabled(isEditable);
        m_IPv6DefaultRouterField.setEnabled(isEditable);

        // Buttons Setup
        m_RefreshButton.setVisible(isEditable);
        m_SaveButton.setVisible(isEditable);
    }
    
    /** 
     * Method to attach an ID to each GUI Widget on this panel.
     */
    private void attachId() {
        // IDs are attached only when test automation is enabled. The map keys are the names the
        // test driver uses.
        if (testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            // IPVx enable checkbox id's
            widgetMap.put("IPV4EnableCheckBox", m_IPV4EnableCheckBox);
            widgetMap.put("IPv4DhcpEnableRadioButton", m_IPv4DhcpEnableRadioButton);
            widgetMap.put("IPv4UseStaticAddrRadioButton", m_IPv4UseStaticAddrRadioButton);

            widgetMap.put("IPV6EnableCheckBox", m_IPV6EnableCheckBox);
            widgetMap.put("IPV6AutoLinkLocalButton", m_IPV6AutoLinkLocalButton);
            widgetMap.put("IPV6ManualLinkLocalRadioButton", m_IPV6ManualLinkLocalRadioButton);
            widgetMap.put("IPV6AutoRoutableAddrRadioButton", m_IPV6AutoRoutableAddrRadioButton);
            widgetMap.put("IPV6EnableCheckBox", m_IPV6EnableCheckBox);
            // Enabled IP fields
            widgetMap.put("IPA_1", m_IPAddressField.getjTextField1());
            widgetMap.put("IPA_2", m_IPAddressField.getjTextField2());
            widgetMap.put("IPA_3", m_IPAddressField.getjTextField3());
            widgetMap.put("IPA_4", m_IPAddressField.getjTextField4());

            widgetMap.put("subnet_1", m_SubnetField.getjTextField1());
            widgetMap.put("subnet_2", m_SubnetField.getjTextField2());
            widgetMap.put("subnet_3", m_SubnetField.getjTextField3());
            widgetMap.put("subnet_4", m_SubnetField.getjTextField4());

            widgetMap.put("gateway_1", m_GatewayField.getjTextField1());
            widgetMap.put("gateway_2", m_GatewayField.getjTextField2());
            widgetMap.put("gateway_3", m_GatewayField.getjTextField3());
            widgetMap.put("gateway_4", m_GatewayField.getjTextField4());

            widgetMap.put("SaveButton", m_SaveButton);
            widgetMap.put("RefreshButton", m_RefreshButton);
            testDriver.attachIdForIscsiParameter(widgetMap);
        }
    }

}
