/*
 * Builds a GWT panel for editing an iSCSI adapter's IPv6 firmware defaults (VLAN, TCP options,
 * neighbor discovery, target port) and drives the save and refresh round trips for them. setData
 * copies values from the HBA's InitFW and DevEntry into the widgets, and getData writes them back,
 * partly as bits in option masks. A save runs in this order: validate, detect changes, write the
 * model, get a password, and then follow a chain of RPC replies through iSCSIGwtResponse.
 * Operation states 1 and 2 on the HBA, the header in the parent tab panel and the enabled state of
 * both buttons are kept in step along that chain. A refresh clears the sticky change flag when its
 * final reply arrives.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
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
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.util.MsgFormatter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

/**
 * Acts as its own RPC response handler and as the IssueRequest callback that the password dialog
 * invokes, so every asynchronous reply for this panel comes back to iSCSIGwtResponse.
 */
public class iFwIPv6NetworkSettingsPanel extends VerticalPanel implements iSCSIGwtRpcResponse, IssueRequest
{

  /**
   * Set only by the constructor; jbInit casts it to iSCSIAdapter to obtain the HBA shown at
   * startup.
   */
  private Adapter m_Adapter = null;
  /**
   * Replaced on every setData, getData and haveSettingsChanged call; the save, refresh and RPC
   * reply paths all act on whichever HBA was stored last.
   */
  private HBA m_HBA = null;
  /**
   * Refreshed by setData and getData but not by haveSettingsChanged; the refresh reply looks up
   * the updated HBA in this host.
   */
  private FullHost m_FullHost = null;
  /**
   * Cached firmware block from the current HBA, reread in setData, getData and haveSettingsChanged
   * so edits go to the live model object.
   */
  private InitFW m_InitFW = null;

  /**
   * Password buffer that the password dialog fills; getOperationPassword zeroes it before each
   * prompt and issueRequest reads it back.
   */
  private Security m_FCSecurity = new Security();
  /**
   * Receives either the host's stored security or the credentials converted from m_FCSecurity in
   * issueRequest.
   */
  private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security
      = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();

  /**
   * Receives header updates through setHeaderData so the tab header reflects the saving and
   * refreshing states; it may be null, and then header updates are skipped.
   */
  private iFwTabPanel m_parentPanel = null;

  private SansurferCheckBox m_EnableVLAN = null;
  private SANsurferTextBox  m_VLANID = null;
  private SANsurferTextBox  m_8021pPriority = null;
  private SANsurferTextBox  m_TrafficClass = null;
  private SansurferCheckBox m_Nagle = null;
  private SansurferCheckBox m_Redirect = null;
  private SANsurferTextBox  m_HopLimit = null;
  private SansurferCheckBox m_TCPTimestamp = null;
  private SANsurferTextBox  m_RxTCPWindowScale = null;
  private SANsurferTextBox  m_NDReachableTime = null;
  private SANsurferTextBox  m_NDRetransmitTime = null;
  private SANsurferTextBox  m_NDStaleTimeout = null;
  private SANsurferTextBox  m_NDDADCount = null;
  private SansurferCheckBox m_MulticastListenerDiscovery = null;
  private SANsurferTextBox  m_TargetPort = null;
  private SansurferCheckBox m_GratuitousNeighborAdvertise = null;
  private SANsurferButton   m_SavePortSettingsButton = null;
  private SANsurferButton   m_RefreshPortSettingsButton = null;

  /**
   * Created only on the prompting path of getOperationPassword; issueRequest uses it for
   * credential conversion only when the host has no stored security.
   */
  iSCSIPasswordDialog m_PasswordDialog = null;

  /**
   * Sticky flag: once haveSettingsChanged finds a difference it keeps returning true without
   * comparing again, until a refresh reply (call type 43) resets it.
   */
  private boolean m_settingsChanged = false;

  private final static String LABEL_PANEL_TITLE_IPV6
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.title.ip", "IPv6");
  private final static String LABEL_ENABLE_VLAN
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.enable.vlan", "Enable VLAN");
  private final static String LABEL_VLAN_ID
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.vlan.id", "VLAN ID");
  private final static String LABEL_802_1P_PRIORITY
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.802.1p.priority", "802.1p Priority");
  private final static String LABEL_TRAFFIC_CLASS
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.traffic.class", "Traffic Class");
  private final static String LABEL_NAGLE
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.nagle", "Nagle Algorithm");
  private final static String LABEL_REDIRECT
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.redirect", "Redirect");
  private final static String LABEL_PANEL_TITLE_TCP
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.title.tcp", "TCP-IPv6");
  private final static String LABEL_HOP_LIMIT
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.hop.limit", "Hop Limit");
  private final static String LABEL_TCP_TIMESTAMP
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.tcp.timestamp", "TCP Timestamp");
  private final static String LABEL_RX_TCP_WINDOW_SCALE
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.rx.tcp.windows.scale",
                                    "Rx TCP Window Scale");
  private final static String LABEL_PANEL_TITLE_DISCOVERY
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.title.discovery", "IPv6 Discovery");
  private final static String LABEL_NEIGHBOR_DISCOVERY_REACHABLE_TIME
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.neighbor.discovery.reachable.time",
                                    "ND Reachable Time (ms)");
  private final static String LABEL_NEIGHBOR_DISCOVERY_RETRANSMIT_TIME
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.neighbor.discovery.retransmit.time",
                                    "ND Retransmit Time (ms)");
  private final static String LABEL_NEIGHBOR_DISCOVERY_STALE_TIMEOUT
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.neighbor.discovery.stale.timeout",
                                    "ND Stale Timeout (ms)");
  private final static String LABEL_NEIGHBOR_DISCOVERY_DAD_COUNT
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.neighbor.discovery.dad.count",
                                    "ND DAD Count");
  private final static String LABEL_MULTICAST_LISTENER_DISCOVERY
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.multicast.listener.discovery",
                                    "Multicast Listener Discovery");
  private final static String LABEL_TARGET_PORT
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.target.port", "Target Port");
  private final static String LABEL_GRATUITOUS_NEIGHBOR_ADVERTISE
      = iSCSIConstants.getExtString("iscsi.fwdefault.networksettings.ipv6.gratuitous.neighbor.advertise",
                                    "Gratuitous Neighbor Advertise");


  private final static String LABEL_BUTTON_SAVE_PORT_SETTINGS
      = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.button.save.port.settings", "Save Port Settings");
  private final static String LABEL_BUTTON_REFRESH_PORT_SETTINGS
      = iSCSIConstants.getExtString("iscsi.fwdefault.iscsisettings.button.refresh.port.settings",
                                    "Refresh Port Settings");

  /**
   * Templates for hasValidData alerts: the out-of-range form takes label, minimum and maximum, and
   * the decimal form takes only the label.
   */
  private final static String MSG_FORMAT_INT_OUT_OF_RANGE
      = iSCSIConstants.getExtString("iscsi.errormsg.format.integer.out.of.range", "%s is out of range [%s .. %s]");
  private final static String MSG_FORMAT_VALUE_IS_NOT_DECIMAL
      = iSCSIConstants.getExtString("iscsi.errormsg.format.value.is.not.int", "%s must be a decimal value");
  /**
   * Shown by savePortSettings when haveSettingsChanged reports no difference, so nothing is
   * written and no password is requested.
   */
  private final static String MSG_CONFIG_HAS_NOT_CHANGED
        = iSCSIConstants.getExtString("iscsi.errormsg.config.has.not.changed", "No changes found to save");

  // Constraints
  private final static int    MAX_RX_TCP_WINDOW_SCALE = 14;
  /**
   * Upper bounds used by hasValidData: 255 for traffic class, hop limit and DAD count, 65535 for
   * the port, and 4294967295 for the neighbor discovery times, held as long so the test cannot
   * overflow.
   */
  private final static int    MAX_UCHAR  = 255;
  private final static int    MAX_USHORT = 65535;
  private final static long   MAX_UINT   = 4294967295L;


  //-------------------------------------------------------------------------
  // Constructor
  public iFwIPv6NetworkSettingsPanel (Adapter adapter, iFwTabPanel parentPanel)
  {
    // Both fields are stored before jbInit because jbInit reads m_Adapter to load the initial
    // data.
    m_Adapter = adapter;
    m_parentPanel = parentPanel;
    try
    {
      // Any exception while building widgets or loading data is printed and swallowed, which can
      // leave a partly built panel.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void finalize() throws Throwable
  {
    super.finalize();
  }


  private void jbInit()
  {
    // The outer panel stacks the two-column settings area above a separate row holding the two
    // buttons.
    this.setSize("98%", "98%");

    VerticalPanel vPanel = new VerticalPanel();
    this.add(vPanel);
    vPanel.setSize("100%", "100%");

    this.setSpacing(6);
    HorizontalPanel hPanel = new HorizontalPanel();
    vPanel.add(hPanel);
    hPanel.setSize("100%", "100%");

    // Left and right columns are added in this order, and each claims a 50% cell of hPanel.
    createLeftPanel(hPanel);
    createRightPanel(hPanel);

    HorizontalPanel buttonPanel = new HorizontalPanel();
    this.add(buttonPanel);
    buttonPanel.setSize("100%", "100%");

    // Save runs savePortSettings, which validates and compares first, so clicking without edits
    // only raises the no-changes alert.
    m_SavePortSettingsButton = new SANsurferButton("");
    m_SavePortSettingsButton.setText(LABEL_BUTTON_SAVE_PORT_SETTINGS);
    m_SavePortSettingsButton.addClickHandler(new ClickHandler()
                                            {
                                              public void onClick(ClickEvent event)
                                              {
                                                savePortSettings();
                                              }
                                            });
    buttonPanel.add(m_SavePortSettingsButton);

    m_RefreshPortSettingsButton = new SANsurferButton("");
    m_RefreshPortSettingsButton.setText(LABEL_BUTTON_REFRESH_PORT_SETTINGS);
    // Refresh re-reads the agent configuration; both buttons stay disabled until the reply chain
    // ends in iSCSIGwtResponse.
    m_RefreshPortSettingsButton.addClickHandler(new ClickHandler()
    {
      public void onClick(ClickEvent event)
      {
        refreshPortSettings();
      }
    });
    buttonPanel.add(m_RefreshPortSettingsButton);


    buttonPanel.setCellHorizontalAlignment(m_SavePortSettingsButton, HasHorizontalAlignment.ALIGN_CENTER);
    buttonPanel.setCellVerticalAlignment(m_SavePortSettingsButton, HasVerticalAlignment.ALIGN_MIDDLE);
    buttonPanel.setCellHorizontalAlignment(m_RefreshPortSettingsButton, HasHorizontalAlignment.ALIGN_CENTER);
    buttonPanel.setCellVerticalAlignment(m_RefreshPortSettingsButton, HasVerticalAlignment.ALIGN_MIDDLE);

    // Widgets must already exist here because setData writes into every field; with a null adapter
    // the fields stay empty until a caller invokes setData.
    if (m_Adapter != null)
    {
      setData(((iSCSIAdapter) m_Adapter).getHBA());
    }
  }


  private void createLeftPanel(HorizontalPanel surface)
  {
    // Each numeric row lays out label, text box and hint as cells of 23%, 20% and 50% so the boxes
    // line up vertically across rows.
    String fieldWidth = "23%";
    String valueWidth = "20%";
    String fillerWidth = "50%";

    VerticalPanel vPanel = new VerticalPanel();
    surface.add(vPanel);
    vPanel.setSize("100%", "100%");
    surface.setCellHeight(vPanel, "100%");
    surface.setCellWidth(vPanel, "50%");

    //create top left panel
    SansurferBoxPanel vTopLeft = new SansurferBoxPanel();
    // Top box holds the IPv6 layer fields (VLAN, priority, traffic class, Nagle, redirect); the
    // bottom box below holds the TCP fields.
    vPanel.add(vTopLeft);
    vTopLeft.setHeight("98%");
    vTopLeft.addExtraPaddingStyle();
    vPanel.setCellWidth(vTopLeft, "100%");
    vPanel.setCellHorizontalAlignment(vTopLeft, HasHorizontalAlignment.ALIGN_CENTER);
    vPanel.setCellVerticalAlignment(vTopLeft, HasVerticalAlignment.ALIGN_MIDDLE);
    {
      Label lTitleIPv6 = new Label(LABEL_PANEL_TITLE_IPV6);
      vTopLeft.add(lTitleIPv6);
      lTitleIPv6.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

      m_EnableVLAN = new SansurferCheckBox(LABEL_ENABLE_VLAN);
      vTopLeft.add(m_EnableVLAN);

      // create a panel for each interactive row so button are all lined up properly
      HorizontalPanel hPanel = new HorizontalPanel();
      // Every row is its own full-width HorizontalPanel so the per-cell width percentages apply
      // consistently from row to row.
      vTopLeft.add(hPanel);
      hPanel.setWidth("100%");

      SANsurferStaticLabel lblField = new SANsurferStaticLabel(LABEL_VLAN_ID + ":");
      hPanel.add(lblField);
      lblField.setWidth("100%");
      m_VLANID = new SANsurferTextBox();
      hPanel.add(m_VLANID);
      m_VLANID.setWidth("100%");
      // The hint text repeats the VLAN range that hasValidData enforces, 0 to 4095.
      SANsurferStaticLabel lblFiller = new SANsurferStaticLabel("(0..4095)");
      lblFiller.setWidth("100%");
      hPanel.add(lblFiller);

      hPanel.setCellWidth(lblField, fieldWidth);
      hPanel.setCellWidth(m_VLANID, valueWidth);
      hPanel.setCellWidth(lblFiller, fillerWidth);

      hPanel = new HorizontalPanel();
      vTopLeft.add(hPanel);
      hPanel.setWidth("100%");

      lblField = new SANsurferStaticLabel(LABEL_802_1P_PRIORITY + ":");
      hPanel.add(lblField);
      lblField.setWidth("100%");
      m_8021pPriority = new SANsurferTextBox();
      hPanel.add(m_8021pPriority);
      m_8021pPriority.setWidth("100%");
      lblFiller = new SANsurferStaticLabel("(0..7)");
      lblFiller.setWidth("100%");
      hPanel.add(lblFiller);

      hPanel.setCellWidth(lblField, fieldWidth);
      hPanel.setCellWidth(m_8021pPriority, valueWidth);
      hPanel.setCellWidth(lblFiller, fillerWidth);

      hPanel = new HorizontalPanel();
      vTopLeft.add(hPanel);
      hPanel.setWidth("100%");

      lblField = new SANsurferStaticLabel(LABEL_TRAFFIC_CLASS + ":");
      hPanel.add(lblField);
      lblField.setWidth("100%");

      m_TrafficClass = new SANsurferTextBox();
      hPanel.add(m_TrafficClass);
      m_TrafficClass.setWidth("100%");

      // Rows without a range hint still get a blank filler so the text box keeps the same 20% cell
      // as the rows that have one.
      lblFiller = new SANsurferStaticLabel(" ");
      lblFiller.setWidth("100%");
      hPanel.add(lblFiller);
      hPanel.setCellWidth(lblField, fieldWidth);
      hPanel.setCellWidth(m_TrafficClass, valueWidth);
      hPanel.setCellWidth(lblFiller, fillerWidth);

      m_Nagle = new SansurferCheckBox(LABEL_NAGLE);
      vTopLeft.add(m_Nagle);

      m_Redirect = new SansurferCheckBox(LABEL_REDIRECT);
      vTopLeft.add (m_Redirect);

      // Trailing blank label pads the bottom of the box.
      lblFiller = new SANsurferStaticLabel(" ");
      lblFiller.setWidth("100%");
      vTopLeft.add(lblFiller);
    }

    //create bottom left panel
    SansurferBoxPanel vBottomLeft = new SansurferBoxPanel();
    // Same box styling as the top-left box, stacked underneath it in the left column.
    vPanel.add(vBottomLeft);
    vBottomLeft.setHeight("98%");
    vBottomLeft.addExtraPaddingStyle();
    vPanel.setCellWidth(vBottomLeft, "100%");
    vPanel.setCellHorizontalAlignment(vBottomLeft, HasHorizontalAlignment.ALIGN_CENTER);
    vPanel.setCellVerticalAlignment(vBottomLeft, HasVerticalAlignment.ALIGN_MIDDLE);

    {
      Label lTitleTCP = new Label(LABEL_PANEL_TITLE_TCP);
      vBottomLeft.add(lTitleTCP);
      lTitleTCP.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

      HorizontalPanel hPanel = new HorizontalPanel();
      vBottomLeft.add(hPanel);
      hPanel.setWidth("100%");

      SANsurferStaticLabel lblField = new SANsurferStaticLabel(LABEL_HOP_LIMIT + ":");
      hPanel.add(lblField);
      lblField.setWidth("100%");
      m_HopLimit = new SANsurferTextBox();
      hPanel.add(m_HopLimit);
      m_HopLimit.setWidth("100%");
      SANsurferStaticLabel lblFiller = new SANsurferStaticLabel(" ");
      lblFiller.setWidth("100%");
      hPanel.add(lblFiller);

      hPanel.setCellWidth(lblField, fieldWidth);
      hPanel.setCellWidth(m_HopLimit, valueWidth);
      hPanel.setCellWidth(lblFiller, fillerWidth);

      m_TCPTimestamp = new SansurferCheckBox(LABEL_TCP_TIMESTAMP);
      vBottomLeft.add(m_TCPTimestamp);

      // create a panel for each interactive row so button are all lined up properly
      hPanel = new HorizontalPanel();
      vBottomLeft.add(hPanel);
      hPanel.setWidth("100%");

      // Window scale row; its hint matches MAX_RX_TCP_WINDOW_SCALE, which hasValidData checks.
      lblField = new SANsurferStaticLabel(LABEL_RX_TCP_WINDOW_SCALE + ":");
      hPanel.add(lblField);
      lblField.setWidth("100%");
      m_RxTCPWindowScale = new SANsurferTextBox();
      hPanel.add(m_RxTCPWindowScale);
      m_RxTCPWindowScale.setWidth("100%");
      lblFiller = new SANsurferStaticLabel("(0..14)");
      lblFiller.setWidth("100%");
      hPanel.add(lblFiller);

      hPanel.setCellWidth(lblField, fieldWidth);
      hPanel.setCellWidth(m_RxTCPWindowScale, valueWidth);
      hPanel.setCellWidth(lblFiller, fillerWidth);

      lblFiller = new SANsurferStaticLabel(" ");
      lblFiller.setWidth("100%");
      vBottomLeft.add(lblFiller);
    }
  }

  //-------------------------------------------------------------------------
  private void createRightPanel(HorizontalPanel surface)
  {
    // Right column is one box holding every neighbor discovery field, the target port and two
    // checkboxes.
    SansurferBoxPanel vPanel = new SansurferBoxPanel();
    surface.add(vPanel);
    vPanel.setHeight("98%");
    vPanel.addExtraPaddingStyle();
    surface.setCellHeight(vPanel, "100%");
    surface.setCellWidth(vPanel, "50%");
    surface.setCellHorizontalAlignment(vPanel, HasHorizontalAlignment.ALIGN_CENTER);
    surface.setCellVerticalAlignment(vPanel, HasVerticalAlignment.ALIGN_MIDDLE);

    Label lTitle = new Label(LABEL_PANEL_TITLE_DISCOVERY);
    vPanel.add(lTitle);
    lTitle.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

    // The label cell here is 30% instead of 23% on the left side, leaving room for the longer
    // neighbor discovery labels.
    String fieldWidth = "30%";
    String valueWidth = "20%";
    String fillerWidth = "50%";

    HorizontalPanel hPanel = new HorizontalPanel();
    vPanel.add(hPanel);
    hPanel.setWidth("100%");

    SANsurferStaticLabel lblField = new SANsurferStaticLabel(LABEL_NEIGHBOR_DISCOVERY_REACHABLE_TIME + ":");
    hPanel.add(lblField);
    lblField.setWidth("100%");
    m_NDReachableTime = new SANsurferTextBox();
    hPanel.add(m_NDReachableTime);
    m_NDReachableTime.setWidth("100%");
    // The reachable and retransmit rows show an advisory hint instead of a numeric range; their
    // lower limits are enforced only in hasValidData.
    SANsurferStaticLabel lblFiller = new SANsurferStaticLabel("(Router May Override)");
    lblFiller.setWidth("100%");
    hPanel.add(lblFiller);

    hPanel.setCellWidth(lblField, fieldWidth);
    hPanel.setCellWidth(m_NDReachableTime, valueWidth);
    hPanel.setCellWidth(lblFiller, fillerWidth);

    hPanel = new HorizontalPanel();
    vPanel.add(hPanel);
    hPanel.setWidth("100%");

    lblField = new SANsurferStaticLabel(LABEL_NEIGHBOR_DISCOVERY_RETRANSMIT_TIME + ":");
    hPanel.add(lblField);
    lblField.setWidth("100%");
    m_NDRetransmitTime = new SANsurferTextBox();
    hPanel.add(m_NDRetransmitTime);
    m_NDRetransmitTime.setWidth("100%");
    lblFiller = new SANsurferStaticLabel("(Router May Override)");
    lblFiller.setWidth("100%");
    hPanel.add(lblFiller);

    hPanel.setCellWidth(lblField, fieldWidth);
    hPanel.setCellWidth(m_NDRetransmitTime, valueWidth);
    hPanel.setCellWidth(lblFiller, fillerWidth);

    hPanel = new HorizontalPanel();
    vPanel.add(hPanel);
    hPanel.setWidth("100%");

    lblField = new SANsurferStaticLabel(LABEL_NEIGHBOR_DISCOVERY_STALE_TIMEOUT + ":");
    hPanel.add(lblField);
    lblField.setWidth("100%");
    m_NDStaleTimeout = new SANsurferTextBox();
    hPanel.add(m_NDStaleTimeout);
    m_NDStaleTimeout.setWidth("100%");
    lblFiller = new SANsurferStaticLabel(" ");
    lblFiller.setWidth("100%");
    hPanel.add(lblFiller);

    hPanel.setCellWidth(lblField, fieldWidth);
    hPanel.setCellWidth(m_NDStaleTimeout, valueWidth);
    hPanel.setCellWidth(lblFiller, fillerWidth);

    hPanel = new HorizontalPanel();
    vPanel.add(hPanel);
    hPanel.setWidth("100%");

    lblField = new SANsurferStaticLabel(LABEL_NEIGHBOR_DISCOVERY_DAD_COUNT + ":");
    hPanel.add(lblField);
    lblField.setWidth("100%");
    m_NDDADCount = new SANsurferTextBox();
    hPanel.add(m_NDDADCount);
    m_NDDADCount.setWidth("100%");
    lblFiller = new SANsurferStaticLabel(" ");
    lblFiller.setWidth("100%");
    hPanel.add(lblFiller);

    hPanel.setCellWidth(lblField, fieldWidth);
    hPanel.setCellWidth(m_NDDADCount, valueWidth);
    hPanel.setCellWidth(lblFiller, fillerWidth);

    hPanel = new HorizontalPanel();
    vPanel.add(hPanel);
    hPanel.setWidth("100%");

    lblField = new SANsurferStaticLabel(LABEL_TARGET_PORT + ":");
    hPanel.add(lblField);
    lblField.setWidth("100%");
    m_TargetPort = new SANsurferTextBox();
    hPanel.add(m_TargetPort);
    m_TargetPort.setWidth("100%");
    lblFiller = new SANsurferStaticLabel(" ");
    lblFiller.setWidth("100%");
    hPanel.add(lblFiller);

    hPanel.setCellWidth(lblField, fieldWidth);
    hPanel.setCellWidth(m_TargetPort, valueWidth);
    hPanel.setCellWidth(lblFiller, fillerWidth);

    // Checkboxes are appended after the numeric rows, so they appear below the target port.
    m_MulticastListenerDiscovery = new SansurferCheckBox(LABEL_MULTICAST_LISTENER_DISCOVERY);
    vPanel.add(m_MulticastListenerDiscovery);

    m_GratuitousNeighborAdvertise = new SansurferCheckBox(LABEL_GRATUITOUS_NEIGHBOR_ADVERTISE);
    vPanel.add(m_GratuitousNeighborAdvertise);

    lblFiller = new SANsurferStaticLabel(" ");
    lblFiller.setWidth("100%");
    vPanel.add(lblFiller);
  }


  //-------------------------------------------------------------------------
  // Utility functions
  // General function to convert strings to numbers, supporting hex
  private long textBoxToLong(SANsurferTextBox tb) throws NumberFormatException
  {
    try
    {
      // Long.decode also accepts hex and octal prefixes: "0x10" gives 16, "010" gives 8, and "08"
      // throws because 8 is not an octal digit. The failure is traced and rethrown so callers can
      // choose the alert.
      return Long.decode(tb.getValue());
    }
    catch (NumberFormatException e)
    {
      TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting object ["
          + tb.getName() + "] string [" + tb.getValue() + "] to long");
      throw e;
    }
  }
  private int textBoxToInt(SANsurferTextBox tb) throws NumberFormatException
  {
    try
    {
    // Used only for the target port; Integer.decode parses the same prefixes as the long version
    // and throws when the value exceeds the int range.
    return Integer.decode(tb.getValue()).intValue();
    }
    catch (NumberFormatException e)
    {
      TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting object ["
          + tb.getName() + "] string [" + tb.getValue() + "] to int");
      throw e;
    }
  }
  private short textBoxToShort(SANsurferTextBox tb) throws NumberFormatException
  {
    try {
      // Short.decode throws for values outside -32768..32767, so "40000" fails here even though it
      // parses as a long.
      return Short.decode(tb.getValue()).shortValue();
    }
    catch (NumberFormatException e)
    {
      TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error converting object ["
          + tb.getName() + "] string [" + tb.getValue() + "] to short");
      throw e;
    }
  }

  //-------------------------------------------------------------------------
  public void setData(HBA hba)
  {

    // The HBA is stored before the try block, so it is kept even when reading its data fails and
    // the defaults in the catch block are shown.
    m_HBA = hba;
    try
    {

      // A null host, InitFW or DevEntry anywhere along this chain throws and lands in the catch
      // block that applies fixed defaults.
      m_FullHost = m_HBA.getHost().getFullHost();
      m_InitFW = m_HBA.getInitFW();
      DevEntry entry = m_InitFW.getDevEntry();

      Boolean bValue;
      
      // Option bits read from the masks: IPv6IPOptions 0x2000 is VLAN, 4 is redirect and 0x1000 is
      // gratuitous advertise. For example, 0x3004 checks all three boxes.
      bValue = (entry.getIPv6IPOptions() & 0x2000) == 0x2000;
      m_EnableVLAN.setValue(bValue);
      
      // Bit 0x20 is stored inverted, so a TCP options value of 0x21 leaves Nagle unchecked and,
      // through bit 1, checks TCP Timestamp.
      bValue= (entry.getIPv6TCPOptions() & 0x20) != 0x20; // Inverse
      m_Nagle.setValue(bValue);
      
      bValue = (entry.getIPv6IPOptions() & 4) == 4;
      m_Redirect.setValue(bValue);
      
      bValue = (entry.getIPv6TCPOptions() & 1) == 1;
      m_TCPTimestamp.setValue(bValue);

      bValue = (entry.getIPv6IPOptions() & 0x1000) == 0x1000;
      m_GratuitousNeighborAdvertise.setValue(bValue);

      // Only the 4032 loads and enables the numeric fields and the multicast checkbox; other
      // models show 0 in disabled fields, and getData and hasValidData skip those fields for them.
      if(m_HBA.is4032())
      {
        // Narrow firmware values are shown as signed decimal text, and haveSettingsChanged later
        // compares them using the same short parsing.
        m_VLANID.setValue(Short.toString(m_InitFW.getIPv6VLAN_ID()));
        m_VLANID.setEnabled(true);

        m_8021pPriority.setValue(Short.toString(m_InitFW.getIPv6VLAN_Priority()));
        m_8021pPriority.setEnabled(true);

        m_TrafficClass.setValue(Short.toString(entry.getIPv6TC()));
        m_TrafficClass.setEnabled(true);

        m_HopLimit.setValue(Short.toString(m_InitFW.getIPv6HopLimit()));
        m_HopLimit.setEnabled(true);

        m_RxTCPWindowScale.setValue(Short.toString(entry.getIPv6RxTCPWindowScale()));
        m_RxTCPWindowScale.setEnabled(true);

        m_NDReachableTime.setValue(Long.toString(m_InitFW.getIPv6NDReachableTime()));
        m_NDReachableTime.setEnabled(true);

        m_NDRetransmitTime.setValue(Long.toString(m_InitFW.getIPv6NDReXmitTime()));
        m_NDRetransmitTime.setEnabled(true);
        
        m_NDStaleTimeout.setValue(Long.toString(m_InitFW.getIPv6NDStaleTimeout()));
        m_NDStaleTimeout.setEnabled(true);
        
        m_NDDADCount.setValue(Short.toString(m_InitFW.getIPv6DADCount()));
        m_NDDADCount.setEnabled(true);

        bValue = (m_InitFW.getIPv6AddFWOptions() & 4) == 4;
        m_MulticastListenerDiscovery.setValue(bValue);
        m_MulticastListenerDiscovery.setEnabled(true);

        m_TargetPort.setValue(Integer.toString(entry.getIPv6PortNumber()));
        m_TargetPort.setEnabled(true);
      }

      else
      {
        // The VLAN, Nagle, redirect, timestamp and gratuitous checkboxes stay editable on every
        // model because their bits were already loaded above.
        m_VLANID.setValue(Integer.toString(0));
        m_VLANID.setEnabled(false);

        m_8021pPriority.setValue(Integer.toString(0));
        m_8021pPriority.setEnabled(false);

        m_TrafficClass.setValue(Integer.toString(0));
        m_TrafficClass.setEnabled(false);

        m_HopLimit.setValue(Integer.toString(0));
        m_HopLimit.setEnabled(false);

        m_RxTCPWindowScale.setValue(Integer.toString(0));
        m_RxTCPWindowScale.setEnabled(false);

        m_NDReachableTime.setValue(Integer.toString(0));
        m_NDReachableTime.setEnabled(false);

        m_NDRetransmitTime.setValue(Integer.toString(0));
        m_NDRetransmitTime.setEnabled(false);

        m_NDStaleTimeout.setValue(Integer.toString(0));
        m_NDStaleTimeout.setEnabled(false);

        m_NDDADCount.setValue(Integer.toString(0));
        m_NDDADCount.setEnabled(false);

        m_MulticastListenerDiscovery.setValue(false);
        m_MulticastListenerDiscovery.setEnabled(false);

        m_TargetPort.setValue(Integer.toString(0));
        m_TargetPort.setEnabled(false);
      }
    }

    catch(Exception e)
    {
      // Fallback values when the model cannot be read: hop limit 64, window scale 3, reachable
      // 30000 ms, retransmit 1000 ms, stale 600000 ms, DAD count 1 and port 3260. The enabled
      // state of the widgets is left unchanged here.
      e.printStackTrace();

      m_EnableVLAN.setValue(false);

      m_VLANID.setValue(Integer.toString(0));
      m_8021pPriority.setValue(Integer.toString(0));
      m_TrafficClass.setValue(Integer.toString(0));

      m_Nagle.setValue(false);
      m_Redirect.setValue(false);

      // These defaults fall inside the ranges hasValidData accepts; for example, 30000 is its
      // minimum reachable time and 600000 is above the 60000 stale minimum.
      m_HopLimit.setValue(Integer.toString(64));
      m_TCPTimestamp.setValue(true);
      m_RxTCPWindowScale.setValue(Integer.toString(3));

      m_NDReachableTime.setValue(Integer.toString(30000));
      m_NDRetransmitTime.setValue(Integer.toString(1000));
      m_NDStaleTimeout.setValue(Integer.toString(600000));
      m_NDDADCount.setValue(Integer.toString(1));
      m_MulticastListenerDiscovery.setValue(false);
      m_TargetPort.setValue(Integer.toString(3260));

      m_GratuitousNeighborAdvertise.setValue(false);

    }

  }

  //-------------------------------------------------------------------------
  public void getData(HBA hba)
  {

    // Writes the widgets back into the HBA's own InitFW and DevEntry objects in place; nothing is
    // sent to the host until the save RPC chain runs.
    m_HBA = hba;

    try
    {
      m_FullHost = m_HBA.getHost().getFullHost();
      m_InitFW = m_HBA.getInitFW();
      DevEntry entry = m_InitFW.getDevEntry();

      // The local mask starts from the current value so bits this panel does not show are kept;
      // only 0x2000, 4 and 0x1000 are forced on or off.
      int ipv6IPOptions = entry.getIPv6IPOptions();
      if (m_EnableVLAN.getValue())
      {
          ipv6IPOptions |= 0x2000;
      }
      else
      {
          ipv6IPOptions &= ~0x2000;
      }
      entry.setIPv6IPOptions(ipv6IPOptions);
    
      int ipv6TCPOptions = entry.getIPv6TCPOptions();
      // An unchecked Nagle box sets 0x20, mirroring the inverted read in setData.
      if (!m_Nagle.getValue()) // Inverted sense
      {
          ipv6TCPOptions |= 0x20;
      }
      else
      {
          ipv6TCPOptions &= ~0x20;
      }
      entry.setIPv6TCPOptions(ipv6TCPOptions);
      
      // Keeps modifying the same local mask, so each set call stores the accumulated value. For
      // example, 0x0004 with VLAN checked, redirect cleared and gratuitous checked becomes 0x2004,
      // then 0x2000, and finally 0x3000.
      if (m_Redirect.getValue())
      {
          ipv6IPOptions |= 4;
      }
      else
      {
          ipv6IPOptions &= ~4;
      }
      // The last set call on each mask wins, and it holds all the earlier changes because the
      // local value carries them forward.
      entry.setIPv6IPOptions(ipv6IPOptions);

      if (m_TCPTimestamp.getValue())
      {
          ipv6TCPOptions |= 1;
      }
      else
      {
          ipv6TCPOptions &= ~1;
      }
      entry.setIPv6TCPOptions(ipv6TCPOptions);


      if (m_GratuitousNeighborAdvertise.getValue())
      {
        ipv6IPOptions |= 0x1000;
      }
      else
      {
        ipv6IPOptions &= ~0x1000;
      }
      entry.setIPv6IPOptions(ipv6IPOptions);


      // Numeric fields are parsed only for the 4032, matching setData, which leaves them at 0 and
      // disabled on other models.
      if(m_HBA.is4032())
      {
        m_InitFW.setIPv6VLAN_ID(textBoxToShort(m_VLANID));
        m_InitFW.setIPv6VLAN_Priority(textBoxToShort(m_8021pPriority));
        entry.setIPv6TC(textBoxToShort(m_TrafficClass));
        entry.setIPv6RxTCPWindowScale(textBoxToShort(m_RxTCPWindowScale));
        m_InitFW.setIPv6HopLimit(textBoxToShort(m_HopLimit));
        m_InitFW.setIPv6NDReachableTime(textBoxToLong(m_NDReachableTime));
        m_InitFW.setIPv6NDReXmitTime(textBoxToLong(m_NDRetransmitTime));
        m_InitFW.setIPv6NDStaleTimeout(textBoxToLong(m_NDStaleTimeout));
        m_InitFW.setIPv6DADCount(textBoxToShort(m_NDDADCount));

        // The IPv6AddFWOptions mask is a short; compound assignment narrows the int result back
        // automatically, and only bit 4, multicast listener discovery, changes.
        short addOptions = m_InitFW.getIPv6AddFWOptions();
        
        if (m_MulticastListenerDiscovery.getValue())
        {
            addOptions |= 4;
        }
        else
        {
            addOptions &= ~4;
        }
        m_InitFW.setIPv6AddFWOptions(addOptions);
        
        // A parse failure at any point stops the writes that follow, leaving the model partly
        // updated; the exception is only traced and printed.
        entry.setIPv6PortNumber(textBoxToInt(m_TargetPort));
      }
    }
    catch (Exception e)
    {
      TraceClient.warn("Error in iFwIPv6ISettingsPanel.getData() - " + e.getMessage());
      e.printStackTrace();
    }
  }

  //-------------------------------------------------------------------------
  private void getOperationPassword ()
  {
    // fcHost comes from the iSCSI adapter and is only passed to the dialog, while the security
    // check uses the FullHost.
    Host fcHost = m_HBA.getiSCSIAdapter().getHost();
    boolean modal = true;
    boolean issueOnCancel = true;

    FullHost fHost = m_HBA.getHost().getFullHost();

    // When a password is already stored for index 0 and re-prompting is off, the request goes
    // straight to issueRequest without a dialog.
    if (fHost != null && fHost.isSecuritySet(0) && !fHost.isPromptSecurityEveryTime())
    {
      issueRequest();
    }
    else // prompt for the password
    {
      // Zero so the next time in we don't use the previous password
      for (int m = 0; m < m_FCSecurity.acPassword.length; m++)
      {
        // Clearing the buffer means issueRequest sees an empty string unless the user types a new
        // password.
        m_FCSecurity.acPassword[m] = '\0';
      }

      // The panel is passed as the IssueRequest callback, so confirming the dialog continues the
      // save in issueRequest.
      m_PasswordDialog = new iSCSIPasswordDialog( this, fcHost, fHost,
        HBAConstants.getString ("secure_check_title"), modal, m_FCSecurity, 
            0, issueOnCancel, this );
        m_PasswordDialog.setGlassEnabled(true);
        m_PasswordDialog.center();
    }
    return;
  }


  //-------------------------------------------------------------------------
  private boolean hasValidData()
  {
    // Fields are checked in display order and the first bad one stops the check with one alert.
    // Each value is read as long so MAX_UINT bounds can be tested without overflow.
    // Only the 4032 writes the numeric fields back, so other models have nothing to check here.
    if (m_HBA != null && !m_HBA.is4032())
    {
      // Returning true here lets savePortSettings continue for other models, whose numeric fields
      // getData never writes.
      return true;
    }
    long val;
    try
    {
      // VLAN check, for example: "0x1000" decodes to 4096, which is above 4095, so the range alert
      // appears and the save stops.
      val = textBoxToLong(m_VLANID);
      if (val < 0 || val > 4095)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_VLAN_ID,
                          Integer.toString(0), Integer.toString(4095));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      // Any text Long.decode rejects, including empty text or "08", produces the not-decimal
      // alert.
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_VLAN_ID);
      Window.alert(msg);
      return false;
    }

    try
    {
      val = textBoxToLong(m_8021pPriority);
      if (val < 0 || val > 7)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_802_1P_PRIORITY,
                          Integer.toString(0), Integer.toString(7));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_802_1P_PRIORITY);
      Window.alert(msg);
      return false;
    }

    try
    {
      // Window scale is limited to 0..14 by MAX_RX_TCP_WINDOW_SCALE.
      val = textBoxToLong(m_RxTCPWindowScale);
      if (val < 0 || val > MAX_RX_TCP_WINDOW_SCALE)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
                                         LABEL_RX_TCP_WINDOW_SCALE, Integer.toString(0),
                                         Integer.toString(MAX_RX_TCP_WINDOW_SCALE));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_RX_TCP_WINDOW_SCALE);
      Window.alert(msg);
      return false;
    }

    try
    {
      // Traffic class, hop limit and DAD count all share the 0..255 bound below.
      val = textBoxToLong(m_TrafficClass);
      if (val < 0 || val > MAX_UCHAR)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
                                         LABEL_TRAFFIC_CLASS, Integer.toString(0),
                                         Integer.toString(MAX_UCHAR));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_TRAFFIC_CLASS);
      Window.alert(msg);
      return false;
    }

    try
    {
      val = textBoxToLong(m_HopLimit);
      if (val < 0 || val > MAX_UCHAR)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
                                         LABEL_HOP_LIMIT, Integer.toString(0),
                                         Integer.toString(MAX_UCHAR));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_HOP_LIMIT);
      Window.alert(msg);
      return false;
    }

    try
    {
      // Reachable time has a minimum of 30000 instead of 0, so the 0 shown on non-4032 models
      // would fail; those models never get here because of the early return.
      val = textBoxToLong(m_NDReachableTime);
      if (val < 30000 || val > MAX_UINT)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
                                         LABEL_NEIGHBOR_DISCOVERY_REACHABLE_TIME,
                                         Long.toString(30000), Long.toString(MAX_UINT));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
                                       LABEL_NEIGHBOR_DISCOVERY_REACHABLE_TIME);
      Window.alert(msg);
      return false;
    }

    try
    {
      val = textBoxToLong(m_NDRetransmitTime);
      if (val < 1 || val > MAX_UINT)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
                                         LABEL_NEIGHBOR_DISCOVERY_RETRANSMIT_TIME,
                                         Long.toString(1), Long.toString(MAX_UINT));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
                                       LABEL_NEIGHBOR_DISCOVERY_RETRANSMIT_TIME);
      Window.alert(msg);
      return false;
    }

    try
    {
      val = textBoxToLong(m_NDStaleTimeout);
      // The stale timeout minimum is 60000, while retransmit time, above, only has to be at least
      // 1.
      if (val < 60000 || val > MAX_UINT)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
                                         LABEL_NEIGHBOR_DISCOVERY_STALE_TIMEOUT,
                                         Long.toString(60000), Long.toString(MAX_UINT));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
                                       LABEL_NEIGHBOR_DISCOVERY_STALE_TIMEOUT);
      Window.alert(msg);
      return false;
    }

    try
    {
      val = textBoxToLong(m_NDDADCount);
      if (val < 0 || val > MAX_UCHAR)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE,
                                         LABEL_NEIGHBOR_DISCOVERY_DAD_COUNT, Integer.toString(0),
                                         Integer.toString(MAX_UCHAR));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL,
                                       LABEL_NEIGHBOR_DISCOVERY_DAD_COUNT);
      Window.alert(msg);
      return false;
    }

    try
    {
      // Target port is held to 0..65535; getData later parses it as an int.
      val = textBoxToLong(m_TargetPort);
      if (val < 0 || val > MAX_USHORT)
      {
        String msg = MsgFormatter.format(MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_TARGET_PORT,
                                         Integer.toString(0), Integer.toString(MAX_USHORT));
        Window.alert(msg);
        return false;
      }
    }
    catch(NumberFormatException e)
    {
      String msg = MsgFormatter.format(MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_TARGET_PORT);
      Window.alert(msg);
      return false;
    }

    // Reaching this point means every field parsed and was within range, so the short and int
    // parses in haveSettingsChanged and getData cannot fail on range.
    return true;
  }


  //-------------------------------------------------------------------------
  public boolean haveSettingsChanged(HBA hba)
  {
    // Sets m_HBA as a side effect, so later save steps act on the HBA passed in here.
    m_HBA = hba;
    boolean same = true;

    // Returns early on the sticky flag, so edits that are undone after a detected change still
    // count as changed until a refresh completes.
    if (m_settingsChanged == true)
    {
      return true;
    }

    try
    {
      m_InitFW = m_HBA.getInitFW();
      DevEntry entry = m_InitFW.getDevEntry();

      // Checkbox values are compared with the same bits setData reads, not with whatever getData
      // might write.
      boolean enableVlanNew     = m_EnableVLAN.getValue();
      boolean nagleNew          = m_Nagle.getValue();
      boolean redirectNew       = m_Redirect.getValue();
      boolean tcpTimestampNew   = m_TCPTimestamp.getValue();
      boolean gratuitousNew     = m_GratuitousNeighborAdvertise.getValue();
 
      Boolean bValue;
      
      bValue = (entry.getIPv6IPOptions() & 0x2000) == 0x2000;
      boolean sameVlanEnabled = (enableVlanNew == bValue.booleanValue());
      
      // Nagle is inverted: the flag matches when the box differs from the raw 0x20 bit, so box
      // checked with bit clear counts as unchanged.
      bValue = (entry.getIPv6TCPOptions() & 0x20) == 0x20; // Inverted sense
      boolean sameNagle = nagleNew == !bValue.booleanValue() ;

      bValue = (entry.getIPv6IPOptions() & 4) == 4;
      boolean sameRedirect = redirectNew == bValue.booleanValue();

      bValue = (entry.getIPv6TCPOptions() & 1) == 1;
      boolean sameTCPTimestamp = tcpTimestampNew == bValue.booleanValue();
      
      bValue = (entry.getIPv6IPOptions() & 0x1000) == 0x1000;
      boolean sameGratuitousNeighborAdvertise = gratuitousNew == bValue.booleanValue();

      // Numeric fields are parsed with the same width setData used to display them, so "0x10" and
      // "16" compare as equal.
      boolean sameVLANID =  (textBoxToShort(m_VLANID)== m_InitFW.getIPv6VLAN_ID());

      boolean same8021pPriority
          = (textBoxToShort(m_8021pPriority) == m_InitFW.getIPv6VLAN_Priority());

      boolean sameTrafficClass
          = (textBoxToShort(m_TrafficClass) == entry.getIPv6TC());

      boolean sameHopLimit
          = (textBoxToShort(m_HopLimit) == m_InitFW.getIPv6HopLimit());

      boolean sameRxTCPWindowScale
          = (textBoxToShort(m_RxTCPWindowScale) == entry.getIPv6RxTCPWindowScale());

      boolean sameNDReachableTime
          = (textBoxToLong(m_NDReachableTime) == m_InitFW.getIPv6NDReachableTime());

      boolean sameNDRetransmitTime
          = (textBoxToLong(m_NDRetransmitTime) == m_InitFW.getIPv6NDReXmitTime());

      boolean sameNDStaleTimeout
          = (textBoxToLong(m_NDStaleTimeout) == m_InitFW.getIPv6NDStaleTimeout());

      boolean sameNDDADCount
          = (textBoxToShort(m_NDDADCount) == m_InitFW.getIPv6DADCount());

      bValue = (m_InitFW.getIPv6AddFWOptions() & 4) == 4;
      boolean sameMulticastListenerDiscovery 
          = (m_MulticastListenerDiscovery.getValue() == bValue.booleanValue());

      // All numeric fields are compared on every model; on non-4032 models the 0 shown in each
      // disabled box is compared with the stored value.
      boolean samePortNumber 
          = (textBoxToInt(m_TargetPort) == entry.getIPv6PortNumber());

      // A single difference anywhere makes the whole panel count as changed; the trace below
      // records which comparison failed.
      same  = sameVlanEnabled && sameNagle && sameRedirect && sameTCPTimestamp
              && sameGratuitousNeighborAdvertise
              && sameVLANID && same8021pPriority && sameTrafficClass && sameHopLimit && sameRxTCPWindowScale
              && sameNDReachableTime && sameNDRetransmitTime && sameNDStaleTimeout && sameNDDADCount
              && sameMulticastListenerDiscovery && samePortNumber;

      TraceClient.traceAt(TraceClient.LEVEL_TRACE,
                      "All FW Default IPv6 Settings"
                      + " : equal=" + same

                      + " sameVlanEnabled=" + sameVlanEnabled
                      + " sameNagle=" + sameNagle
                      + " sameRedirect=" + sameRedirect
                      + " sameTCPTimestamp=" + sameTCPTimestamp
                      + " sameGratuitousNeighborAdvertise=" + sameGratuitousNeighborAdvertise

                      + " sameVLANID=" + sameVLANID
                      + " same8021pPriority=" + same8021pPriority
                      + " sameTrafficClass=" + sameTrafficClass
                      + " sameHopLimit=" + sameHopLimit
                      + " sameRxTCPWindowScale=" + sameRxTCPWindowScale
                    
                      + " sameNDReachableTime=" + sameNDReachableTime
                      + " sameNDRetransmitTime=" + sameNDRetransmitTime
                      + " sameNDStaleTimeout=" + sameNDStaleTimeout
                      + " sameNDDADCount=" + sameNDDADCount
                    
                      + " sameMulticastListenerDiscovery=" + sameMulticastListenerDiscovery
                      + " samePortNumber=" + samePortNumber
      );

    }
    catch (Exception e)
    {
      // A parse or model failure leaves same at its initial true, so the method then reports no
      // change.
      TraceClient.warn("Error in iFwIPv4SettingsPanel.haveSettingsChanged() - " + e.getMessage());
      e.printStackTrace();
    }

    // Stores the result, which keeps the flag sticky for the next call.
    m_settingsChanged = !same;

    return !(same);
  }


  //-------------------------------------------------------------------------
  private void savePortSettings()
  {

    // Validation runs before the null HBA check, so bad text raises an alert even when no HBA is
    // loaded.
    if (!hasValidData())
    {
      return;
    }

    if (m_HBA == null)
    {
      return;
    }

    // This comparison must run before getData, which overwrites the model values it compares
    // against.
    if (haveSettingsChanged(m_HBA))
    {
      // The model is written before the password prompt, so cancelling the prompt leaves the
      // edited values in the HBA object.
      getData(m_HBA);
      // Marks boot info as changed, which makes the call-type 19 reply choose the saveToNVRAM path
      // instead of saveHBAAll.
      m_HBA.getBootInfo().setHasChanged(true);
      getOperationPassword();
    }
    else
    {
      Window.alert(MSG_CONFIG_HAS_NOT_CHANGED);
    }

    return;
  }

  //-------------------------------------------------------------------------
  public void refreshPortSettings()
  {
    // Without an HBA nothing happens and the buttons keep their current state.
    if (m_HBA != null)
    {
      // The buttons are disabled until the call-type 43 reply, or an error reply, enables them
      // again.
      enableButtons(false);

      // 2 = refreshing
      m_HBA.setOperationState(2);
      setHeaderData(m_HBA);

      // The reply arrives in iSCSIGwtResponse, and that reply chain ends with call type 43
      // applying the refreshed data.
      iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);
    }
  }

  //-------------------------------------------------------------------------
  public void setHeaderData(HBA hba)
  {
    // A null HBA or a missing parent makes this a no-op.
    if ((hba != null) && (m_parentPanel != null))
    {
      m_parentPanel.setHeaderData(hba);
    }
  }

  //-------------------------------------------------------------------------
  private void enableButtons(boolean enabled)
  {
    // Both buttons always change together, so a save and a refresh cannot run at the same time
    // from this panel.
    m_RefreshPortSettingsButton.setEnabled(enabled);
    m_SavePortSettingsButton.setEnabled(enabled);
  }


  //-------------------------------------------------------------------------
  public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj)
  {

    // Replies that arrive before any HBA is loaded are ignored, so buttons disabled by an earlier
    // request stay disabled.
    if(m_HBA == null)
    {
      return;
    }

    // A missing reply or a reply without a return object is treated as failure for any call type,
    // and the else branch clears both operation states.
    if ((thisRespObj != null) && (thisRespObj.getReturnObject() != null))
    {
      BootInfo bootInfo;
      // Each case either starts the next RPC with this panel as handler or ends the chain by
      // clearing the operation state and enabling the buttons.
      switch (thisRespObj.getRPC_CallType())
      {

        case 19:
          bootInfo = m_HBA.getBootInfo();
          // When savePortSettings marked boot info as changed and the HBA is not a software
          // initiator, the save goes through saveToNVRAM; otherwise it goes straight to
          // saveHBAAll.
          if (bootInfo.getHasChanged() && (!m_HBA.is_SW_INITIATOR()))
          {
            boolean agentRebuildYes = false;
            // The reply from this save comes back through this same handler.
            bootInfo.saveToNVRAM(m_HBA, agentRebuildYes, this);
          }
          else
          {
            // State 1 is set here because this path starts the save itself instead of waiting for
            // a later reply.
            enableButtons(false);

            // 1 = saving
            m_HBA.setOperationState(1);
            setHeaderData(m_HBA);
            HBA[] hbaList = new HBA[1];

            hbaList[0] = m_HBA;
            boolean waitForSave = true;
            boolean overrideSameQueueLimit = false;
            boolean saveACB  = true;
            // saveACB is true on this path, while the boot settings path in case 30 passes false.
            boolean errorReturn =
                iSCSISupportFunctions.instance().saveHBAAll(hbaList,
                                              m_HBA.getHost().getFullHost(),
                                              waitForSave,
                                              overrideSameQueueLimit,
                                              saveACB,
                                              this);
            // A true return means the save could not start, so the saving state is undone and the
            // buttons are enabled, since no reply will follow.
            if (errorReturn)
            {
              m_HBA.clearOperationState(1);
              setHeaderData(m_HBA);
              enableButtons(true);
            }
          }
          break;

        case 57:
          // A non-zero status ends the save chain and enables the buttons again.
          if (thisRespObj.getStatus() != 0)
          {
            // For status -3 or -4 the host's stored security is cleared without an alert; any
            // other non-zero status shows a generic alert.
            if (thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4)
            {
              m_HBA.getHost().getFullHost().setSecurity(null);
            }
            else
            {
              Window.alert(" Error Saving HBA Data");
            }

            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            enableButtons(true);
          }
          else
          {
            // On success the state switches from saving (1) to refreshing (2) and a refresh
            // starts, so the panel reloads what was written.
            m_HBA.clearOperationState(1);
            m_HBA.setOperationState(2);
            setHeaderData(m_HBA);

            //now refresh
            refreshPortSettings();
          }
          break;

        case 30:
          if (thisRespObj.getStatus() != 0)
          {
            if (thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4)
            {
              m_HBA.getHost().getFullHost().setSecurity(null);
            }
            else
            {
              Window.alert(" Error Saving Boot Settings Data");
            }

            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            enableButtons(true);
          }
          else
          {
            if (m_HBA.is4052() || m_HBA.is4032())
            {
              // This reads the IPv4 IPOptions mask from the DevEntry, not the IPv6 one, and
              // changes only bits 0x700.
              int IPOptionsMaskUpdate = m_HBA.getInitFW().getDevEntry().getIPOptions();

              bootInfo = m_HBA.getBootInfo();

              if (bootInfo.isBiosHBAIpDhcpOn() && bootInfo.isTargetDhcpBootOn())
              {
                // The three bits are set together only when both DHCP flags are on. For example,
                // 0x0004 becomes 0x0704, and with either flag off 0x0704 becomes 0x0004.
                IPOptionsMaskUpdate |= 0x700;
              }
              else
              {
                IPOptionsMaskUpdate &= ~0x700;
              }

              m_HBA.getInitFW().getDevEntry().setIPOptions(IPOptionsMaskUpdate);
            }

            HBA[] hbaList = new HBA[1];

            hbaList[0] = m_HBA;
            boolean waitForSave = true;
            boolean overrideSameQueueLimit = false;
            // This saveHBAAll call passes saveACB false, unlike the call-type 19 path.
            boolean saveACB = false;
            boolean errorReturn =
               iSCSISupportFunctions.instance().saveHBAAll(hbaList,
                                              m_HBA.getHost().getFullHost(),
                                              waitForSave,
                                              overrideSameQueueLimit,
                                              saveACB,
                                              this);
            if (errorReturn)
            {
              m_HBA.clearOperationState(1);
              setHeaderData(m_HBA);
              enableButtons(true);
            }
          }
          break;
        case 23:
          // Requests the full iSCSI data for this adapter number; its reply comes back here as
          // another call type.
          iSCSIServerAPI.getInstance().getAllISCSIData(
                          m_HBA.getHost().getFullHost(),
                          m_HBA.getAdapterNumber(),
                          this);
          break;

        case 43:
          if(thisRespObj.getReturnObject() != null && m_HBA != null)
          {
            // Looks up the refreshed HBA in m_FullHost, which setData or getData must have set
            // beforehand.
            HBA thisHBA = m_FullHost.findHBA(thisRespObj.getAdapterNumber());

            m_HBA.setHBADisplayTabs(thisHBA);
          }
          else
          {
            Window.alert(" Error Refreshing Data");
          }

          // Refreshing ends here whether or not data came back, so the buttons are enabled again
          // in both cases.
          m_HBA.clearOperationState(2);
          setHeaderData(m_HBA);
          enableButtons(true);

          // Resets the sticky flag so the next save compares the widgets against fresh data.
          m_settingsChanged = false;

          break;

        default:
          break; //nothing to do
      }
    }
    else
    {
      // Both states are cleared because the failing reply may belong to either a save or a
      // refresh.
      Window.alert(" Error with operation");
      m_HBA.clearOperationState(1);
      m_HBA.clearOperationState(2);
      setHeaderData(m_HBA);
      enableButtons(true);
    }
  }


  //-------------------------------------------------------------------------
  public void issueRequest()
  {

    // The password text is cleaned and trimmed; text made only of spaces counts as empty below.
    String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();
    FullHost fHost = m_HBA.getHost().getFullHost();

    // Take the data from the input box and set up for iSCSI auth
    if (fHost != null && fHost.isSecuritySet(0))
    {
      // With a stored password the dialog is not used, matching the direct path in
      // getOperationPassword where no dialog was created.
      m_Security = fHost.getSecurity();
    }
    else
    {
      // An empty password cancels the save: buttons are enabled again and no RPC is sent, though
      // getData has already changed the model.
      if (testString.length() <= 0)
      {
        enableButtons(true);
        return;
      }

      // Converts the typed credentials into m_Security through the dialog that collected them.
      m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
    }

    // State 1 is set next, so the header shows saving while the RPC chain runs.
    enableButtons(false);  // disable button so user doesn't press it twice

    String hostname = m_HBA.getHost().getHostName();

    m_HBA.setOperationState(1);
    setHeaderData(m_HBA);

    TraceClient.traceAt(TraceClient.LEVEL_COM, 
        "Refreshing iSCSI RPC sequenceNumber() - " + hostname);

    // Starts the save chain, whose replies arrive in iSCSIGwtResponse and continue through the
    // call types handled there.
    iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);
  }

}
