package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.WindowResizeListener;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIUtil;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;

import org.gwt.advanced.client.ui.widget.EditableGrid;
import org.gwt.advanced.client.ui.widget.GridPanel;

/**
 * Shows the negotiated session settings of one saved iSCSI target, chosen from a list box. The
 * two-column grid is resized to follow the browser window.
 */
public class iSCSITargetInformationPanel extends VerticalPanel implements ChangeHandler, WindowResizeListener {

    private ListBox m_TargetComboBox;
    private DevDBEntry[] m_TargetsInComboBox = null;
    private EditableGrid m_Table;
    private iSCSITargetParamModel m_Model;
    private GridPanel m_EditableGridPanel = new GridPanel();
    private VerticalPanel m_InnerPanel;
    private ScrollPanel m_ScrollPane;
    private VerticalPanel m_OuterPanel;
    private boolean m_CompareDialog;
    private HBA m_HBA;

    private boolean m_IsIPv6DDB = false;
    private volatile boolean m_OverrideActionPerformed = false;

    private int TABLE_INIT_WIDTH = 400;
    private int TABLE_INIT_HEIGHT = 300;
    private String SCROLL_PANE_HEIGHT = "250px"; 

    private int m_LastBrowserWidth = 0;
    private int m_LastBrowserHeight = 0;
    private int m_LastMainPanelAvailWidth = 0;
    private int m_LastMainPanelAvailHeight = 0;

    public final static int PARAMETER_COLUMN_WIDTH = 140;
    public final static int VALUE_COLUMN_WIDTH = 140;

    private TargetOptionsTabPanel m_ParentPanel;
    private int m_BrowserWidth;
    private int m_BrowserHeight;

    /**
     * Builds the panel and records the initial browser client size.
     */
    public iSCSITargetInformationPanel(TargetOptionsTabPanel parent, boolean compareDialog) {
        super();
        m_ParentPanel = parent;
        m_CompareDialog = compareDialog;
        int height = Window.getClientHeight();
        int width =  Window.getClientWidth();
        m_BrowserWidth = width; 
        m_BrowserHeight = height; 

        jbinit();
    }

    /**
     * Lays out the heading and the table panel and registers for window resizes.
     */
    public void jbinit() {
        this.setSpacing(8);

        VerticalPanel panel = new VerticalPanel();
        this.add(panel);
        panel.setSize("94%", "98%");

        Label heading = new Label("iSCSI Target Session Negotiated Settings");
        panel.add(heading);
        heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

        m_OuterPanel = createTablePanel();
        m_OuterPanel.setStyleName("sansurfer-BoxPanel");
        panel.add(m_OuterPanel);

        setHeight("100%");
        setWidth("100%");

        // The panel registers itself for window resize events and is never unregistered in this
        // class.
        Window.addWindowResizeListener(this);
    }

    /**
     * Records the new browser size and resizes the panel.
     */
    public void onWindowResized(int width, int height) {

        // Window resizes are logged at warning level.
        TraceClient.warn("WindowResized: width-"+width+", height-"+height);
        m_BrowserWidth = width; 
        m_BrowserHeight = height; 
        resizePanel();
    }

    /**
     * Refreshes the model and recomputes the table sizes.
     */
    public void resizePanel() {

        // updateModel() pushes the current rows to the grid before the sizes are computed.
        // setColumnSizes calls it again.
        m_Model.updateModel(); 
        setColumnSizes();
    }

    /**
     * creates the sub panel for the EditableGrid
     * @return VerticalPanel
     */
    private VerticalPanel createTablePanel() {
        VerticalPanel panel = new VerticalPanel();
        HorizontalPanel topPanel = new HorizontalPanel();

        SANsurferStaticLabel hmm1 = new SANsurferStaticLabel("Select Target:");
        m_TargetComboBox = new ListBox();   

        // Add a dummy
        m_TargetComboBox.addItem("**********************************");
        m_TargetComboBox.setWidth("150px");
        m_TargetComboBox.removeItem(0);

        SANsurferStaticLabel hmm2 = new SANsurferStaticLabel(" Note: Only Saved Target information is available");

        topPanel.add(hmm1);
        topPanel.add(m_TargetComboBox);
        topPanel.add(hmm2);

        topPanel.setWidth("98%");
        topPanel.setHorizontalAlignment(ALIGN_LEFT);
        topPanel.setVerticalAlignment(ALIGN_TOP);

        // The model starts with no rows. Rows are added only in updateTable.
        m_Model = new iSCSITargetParamModel(30, (Object[][]) null);
        m_Model.setColumnName(1, "Negotiated Values for Saved Targets");
        m_Table = m_EditableGridPanel.createEditableGrid(iSCSITargetParamModel.COLUMN_NAMES, iSCSITargetParamModel.COLUMN_CLASSES, m_Model, true);

        m_Table.setModel(m_Model);
        m_EditableGridPanel.setArrowsVisible(false);
        m_EditableGridPanel.setBottomPagerVisible(false);
        m_EditableGridPanel.setBottomToolbarVisible(false);
        m_EditableGridPanel.setTopPagerVisible(false);
        m_EditableGridPanel.setTopToolbarVisible(false);

        m_EditableGridPanel.setBorderWidth(3);

        m_EditableGridPanel.setSortableColumn(0, false);
        m_EditableGridPanel.setSortableColumn(1, false);

        m_Table.setBorderWidth(3);

        m_EditableGridPanel.setPageNumberBoxDisplayed(false);
        m_EditableGridPanel.setAscending(true);
        m_EditableGridPanel.setMultiRowModeEnabled(true);
        m_EditableGridPanel.display();

        m_InnerPanel = new VerticalPanel();
        m_InnerPanel.add(m_EditableGridPanel);
        m_ScrollPane= new ScrollPanel(m_InnerPanel);
        // Scroll bars are always shown, so the content width does not shift when rows are added.
        m_ScrollPane.setAlwaysShowScrollBars(true);
        m_ScrollPane.setHeight(SCROLL_PANE_HEIGHT);
        m_ScrollPane.setStyleName("sansurfer-BoxPanel");

        // For Formatting - Top Border
        HorizontalPanel borderPanel = new HorizontalPanel();
        borderPanel.setHeight("5px");
        Label border1 = new Label("   "); 
        borderPanel.add(border1);
        borderPanel.setVisible(true);

        // Spacer panel (built but not added to the layout)
        HorizontalPanel spacerPanel = new HorizontalPanel();
        spacerPanel.setHeight("5px");
        Label border2 = new Label("   ");
        spacerPanel.add(border2);
        spacerPanel.setVisible(true);

        // Panel Setup
        panel.add(borderPanel);

        panel.add(topPanel);
        panel.setCellHorizontalAlignment(topPanel, ALIGN_CENTER);
        panel.setCellVerticalAlignment(topPanel, ALIGN_TOP ) ;
        panel.setCellWidth(topPanel, "98%");

        panel.add(m_ScrollPane);
        m_EditableGridPanel.setVisible(true);
        m_EditableGridPanel.setVerticalAlignment(ALIGN_TOP);

        panel.setVisible(true);
        panel.setHorizontalAlignment(ALIGN_LEFT);
        panel.setVerticalAlignment(ALIGN_TOP);

        m_TargetComboBox.addChangeHandler(this);

        return panel;

    }


    /* 
     * sets the columns in the editable grid to span the width of the EditableGridPanel 
     */
    public void setColumnSizes() {
        int availablePanelWidth; 

        // Returns early when the layout has not been built yet, so there is nothing to size.
        if(m_OuterPanel == null)
        {
            return;
        }

        m_Model.updateModel(); 

        // These margins are subtracted from the available width to get the column, grid, scroll
        // pane and outer panel widths.
        final int DELTA_FOR_COLS = 76;      // Adjust as necessary so that columns fit to display size
        final int DELTA_FOR_TABLE = 72;     // Adjust as necessary so that columns fit to display size 
        final int DELTA_FOR_SCRL = 40;      // Adjust as necessary so that columns fit to display size 
        final int DELTA_FOR_PANEL = 2;      // Adjust as necessary so that columns fit to display size

        availablePanelWidth = getOffsetWidth(); 

        // Width caching: when the browser width is unchanged and a width is already cached, the
        // cached value replaces the fresh getOffsetWidth() reading. When the browser width
        // changed, the cached width is shifted by the same amount. For example, a cached 900 with
        // the browser going from 1200 to 1100 gives 900 - (1200 - 1100) = 800.
        if (m_BrowserWidth != 0 && m_LastBrowserWidth != 0 && m_LastMainPanelAvailWidth != 0 && m_BrowserWidth  == m_LastBrowserWidth)
        {
            //We have values in the browser widths and we've calculated an available width.
            //We're doing our window rationalizations based on the possibility that 
            //the available page width may given us degenerate values... So if the browser hasn't 
            //changed we'll use the cached width (as calculated on first pass)
            availablePanelWidth = m_LastMainPanelAvailWidth; 
        }
        else if (m_BrowserWidth != 0 && m_LastBrowserWidth != 0 && m_LastMainPanelAvailWidth == 0  && m_BrowserWidth  == m_LastBrowserWidth)
        {
            //We have values in the browser widths but no cached available width yet,
            //so we'll use what the available width gave us and save it for future unchanged resizes.
            m_LastMainPanelAvailWidth = availablePanelWidth; 
        }
        else if (m_BrowserWidth != 0 && m_LastBrowserWidth != 0 && m_LastMainPanelAvailWidth != 0 && m_BrowserWidth  != m_LastBrowserWidth)
        {
            //We have values in the browser widths and we've calculated an available width.
            //We've gone through once and now we're going through this method, again.
            //The browser has been resized (probably).  We're using our saved state from the last pass
            //while adjusting widths by the deltas between cached and current browser widths.
            int delta = m_LastBrowserWidth - m_BrowserWidth;
            availablePanelWidth = m_LastMainPanelAvailWidth - delta; 
            m_LastMainPanelAvailWidth = availablePanelWidth; 
        }
        else {
            // First pass: cache the measured width
            m_LastMainPanelAvailWidth = availablePanelWidth; 
        }

        // This must run after the branch above, because every branch compares against the previous
        // browser width. Moving it earlier would make the widths always look unchanged.
        m_LastBrowserWidth = m_BrowserWidth; //Save our current browser value into the memento

        // Anything under TABLE_INIT_WIDTH (400) is replaced by the two base columns plus
        // DELTA_FOR_COLS, 140 + 140 + 76 = 356. With that value deltaWidth below comes out to 0.
        if ( availablePanelWidth < TABLE_INIT_WIDTH ) {
            // Just an initial guess...
            availablePanelWidth = tableColWidth() + DELTA_FOR_COLS;
        }

        //Compute how much to add to each column...Since the available width will be more than actual column widths...
        int deltaWidth = (availablePanelWidth - DELTA_FOR_COLS  - tableColWidth()) /2;

        int paramTempWidth =  PARAMETER_COLUMN_WIDTH + deltaWidth;
        int valueTempWidth =  VALUE_COLUMN_WIDTH + deltaWidth;

        //Need to fix up strings into px' - 0px will return no parent width...
        final String tableWidth = Integer.toString(availablePanelWidth - DELTA_FOR_TABLE)+"px";
        final String tableWidthPlus = Integer.toString(availablePanelWidth - DELTA_FOR_PANEL)+"px";
        final String tableWidthScrl = Integer.toString(availablePanelWidth-DELTA_FOR_SCRL)+"px";

        //Apply the column resizes...first to the parent GridPanel, then to the inner grid
        m_EditableGridPanel.setWidth(tableWidth);
        m_EditableGridPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
        // The grid is resized and its width set before and after the column widths, so the final
        // table width wins over any change the column sizing makes.
        m_Table.resize(); 
        m_Table.setWidth(tableWidth);
        m_Table.setColumnWidth(0, paramTempWidth);
        m_Table.setColumnWidth(1, valueTempWidth); 
        m_Table.setWidth(tableWidth);
        //Apply the resizes to the outer panel and scroll pane.
        m_OuterPanel.setWidth(tableWidthPlus);
        m_OuterPanel.setCellVerticalAlignment(m_EditableGridPanel,HasVerticalAlignment.ALIGN_TOP);
        m_ScrollPane.setWidth(tableWidthScrl);

        int availablePanelHeight; 
        availablePanelHeight = this.getOffsetHeight();   

        // Height uses the same caching rules as width. For example, a cached 600 with the browser
        // going from 800 to 900 gives 600 - (800 - 900) = 700.
        if (m_BrowserHeight != 0 && m_LastBrowserHeight != 0 && m_LastMainPanelAvailHeight != 0 && m_BrowserHeight == m_LastBrowserHeight )
        {
            //We have values in the browser heights and we've calculated an available height.
            //We're doing our window rationalizations based on the possibility that 
            //the available page height may given us degenerate values... So if the browser hasn't 
            //changed we'll use the cached height (as calculated on first pass)
            availablePanelHeight = m_LastMainPanelAvailHeight; 
        }
        else if (m_BrowserHeight != 0 && m_LastBrowserHeight != 0 && m_LastMainPanelAvailHeight == 0 && m_BrowserHeight == m_LastBrowserHeight)
        {
            //We have values in the browser heights but no cached available height yet,
            //so we'll use what the available height gave us and save it for future unchanged resizes.
            m_LastMainPanelAvailHeight = availablePanelHeight; 
        }
        else if (m_BrowserHeight != 0 && m_LastBrowserHeight != 0 && m_LastMainPanelAvailHeight != 0 && m_BrowserHeight  != m_LastBrowserHeight)
        {
            //We have values in the browser heights and we've have calculated an available height.
            //We've gone through once and now we're going through this method again....
            //The browser has been resized (probably).  We're using our saved state from the last pass
            //...Adjust the internal results based on delta between cached and current browser heights.
            int delta = m_LastBrowserHeight - m_BrowserHeight;
            availablePanelHeight = m_LastMainPanelAvailHeight - delta; 
            m_LastMainPanelAvailHeight= availablePanelHeight; 
        }
        else {
            // First pass: cache the measured height
            m_LastMainPanelAvailHeight = availablePanelHeight; 
        }

        m_LastBrowserHeight = m_BrowserHeight;  //Save our current browser value into the memento

        // The height is raised to at least TABLE_INIT_HEIGHT (300), so the scroll pane below is
        // never set shorter than 210px.
        if ( availablePanelHeight < TABLE_INIT_HEIGHT) {
            // Just an initial guess...
            availablePanelHeight = TABLE_INIT_HEIGHT;
        }

        // Scroll pane height
        String strScrollHeightOut = Integer.toString(availablePanelHeight -90 ) + "px";


        // Outer Panel - must same as or greater than inner.
        m_OuterPanel.setHeight(Integer.toString(availablePanelHeight-20));
        m_ScrollPane.setHeight(strScrollHeightOut);
        m_OuterPanel.setCellHorizontalAlignment(m_ScrollPane, ALIGN_CENTER);
        m_OuterPanel.setCellVerticalAlignment(m_ScrollPane, HasVerticalAlignment.ALIGN_TOP);
        m_ScrollPane.setAlwaysShowScrollBars(true);

    }

    /**
     * Returns the combined base width of the two columns, 140 + 140 = 280.
     */
    private int tableColWidth()
    {
        return (PARAMETER_COLUMN_WIDTH + VALUE_COLUMN_WIDTH);
    }


    /**
     * Rebuilds every row of the model from one database entry. It needs m_HBA to be set first,
     * because several rows depend on the adapter type. The Compare dialog omits the ExeCount,
     * TargetPortalGroupID and TargetSessID rows.
     */
    private void updateTable(DevDBEntry dbEntry) {
        // The model is cleared first so that rows from the previously selected target never remain
        // in the table.
        m_Model.clear(); // remove all rows

        StringBuffer buffer = new StringBuffer();

        DevEntry entry = dbEntry.getDeviceEntry();
        NodeInfo info = dbEntry.getNodeInfo();
        short options = dbEntry.getOptions();
        int iSCSIOptions = entry.getiSCSIOptions();
        int ipOptions = entry.getIPOptions();
        int tcpOptions = entry.getTCPOptions();
        // Timer Scale is taken from bits 1 to 3 of the TCP options. For example, tcpOptions 0x0A
        // gives (0x0A & 0xE) >> 1 = 5.
        int timerScale = ((tcpOptions  & 0xE) >> 1);

        // If IPv6 is in use, the DB entry has the ipv6 flow label, source IP, etc
        // have to interrogate the options
        if ((options & 0x100) != 0)
        {
            m_IsIPv6DDB = true; 
        }
        else {
            m_IsIPv6DDB = false; 
        }

        m_Model.addRow("iSCSI Name", info.getiSCSIName());
        m_Model.addRow("Target ID",Integer.toString(dbEntry.getTargetID()));
        // Rows with blank cells act as visual separators between the option groups.
        m_Model.addRow(" "," ");

        // DDB Options
        buffer.delete(0,buffer.length()); 
        buffer.append("0x");
        buffer.append(Integer.toHexString(options).toUpperCase());
        m_Model.addRow("DDB Options",buffer.toString());

        m_Model.addRow("    -Permanent Redirect",iSCSIUtil.isBitOn(options, 0x400));
        m_Model.addRow("    -Temporary Redirect",iSCSIUtil.isBitOn(options, 0x200));
        m_Model.addRow("    -Is IPv6 DDB",iSCSIUtil.isBitOn(options, 0x100)); 
        // Active is shown when bit 0x8 is clear, the reverse sense of the neighbouring flags.
        m_Model.addRow("    -Active",iSCSIUtil.isBitOff(options, 0x8));
        m_Model.addRow("    -Access Granted",iSCSIUtil.isBitOn(options, 0x4));
        m_Model.addRow("    -Target Entry",iSCSIUtil.isBitOn(options, 0x2));
        m_Model.addRow("    -Initiator Entry",iSCSIUtil.isBitOn(options, 0x1));



        m_Model.addRow("DevType", Integer.toString(entry.getDeviceType()));
        m_Model.addRow("ExeThrottle", Integer.toString(entry.getExecutionThrottle()));
        m_Model.addRow("FirstBurstLen", Integer.toString(entry.getFirstBurstSize()));
        m_Model.addRow(" ", " ");

        // IP Options
        buffer.delete(0,buffer.length()); 
        buffer.append("0x");
        buffer.append(Integer.toHexString(ipOptions).toUpperCase());
        m_Model.addRow("IPOptions", buffer.toString());

        m_Model.addRow("    -IPv4 Type Of Service Enabled", iSCSIUtil.isBitEnabled(ipOptions, 0x4000));
        // Fragmentation, like Nagle and Delayed ACK below, is reported when its bit is not set.
        m_Model.addRow("    -Fragmentation", iSCSIUtil.isBitNotEnabled(ipOptions, 0x10));

        m_Model.addRow(" ", " ");

        buffer.delete(0,buffer.length()); 
        buffer.append("0x");
        buffer.append(Integer.toHexString(iSCSIOptions).toUpperCase());
        m_Model.addRow("iSCSIOptions",buffer.toString());
        m_Model.addRow("    -Force Negotiate Main iSCSI Keys",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x8000));
        m_Model.addRow("    -Send Markers",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x4000));
        m_Model.addRow("    -Header Digests",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x2000));
        m_Model.addRow("    -Data Digests",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x1000));
        m_Model.addRow("    -Immediate Data",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x800));
        m_Model.addRow("    -Initial R2T",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x400));
        m_Model.addRow("    -Data Sequence In Order",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x200));
        m_Model.addRow("    -Data PDU In Order",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x100));
        m_Model.addRow("    -CHAP Authentication",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x80));
        m_Model.addRow("    -Bidi CHAP Authentication",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x10));
        m_Model.addRow("    -Snack",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x40));
        m_Model.addRow("    -Discovery Logout",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x20));
        m_Model.addRow("    -Strict iSCSI Login",iSCSIUtil.isBitEnabled(iSCSIOptions, 0x4));
        // The lowest two bits of the iSCSI options hold the error recovery level as a number, 0 to
        // 3.
        m_Model.addRow("    -Error Recovery Level",Integer.toString(entry.getiSCSIOptions()& 0x3));

        m_Model.addRow("DefaultTime2Wait", Integer.toString(entry.getDefaultTime2Wait()));
        m_Model.addRow("DefaultTime2Retain", Integer.toString(entry.getDefaultTime2Retain()));
        m_Model.addRow("MaxBurstLen", Integer.toString(entry.getIntMaxBurstSize()));
        m_Model.addRow("MaxOutstandingR2T", Integer.toString(entry.getMaxOutstandingR2T()));
        m_Model.addRow("MaxRxDataSegmentLen", Integer.toString(entry.getMaxRxDataSegmentLen()));
        m_Model.addRow("MaxTxDataSegmentLen", Integer.toString(dbEntry.getMaxTxDataSegmentLen()));
        m_Model.addRow("Port", Integer.toString(entry.getPortNumber()));

        m_Model.addRow(" ", " ");


        // TCP Options
        buffer.delete(0,buffer.length()); 
        buffer.append("0x");
        buffer.append(Integer.toHexString(tcpOptions).toUpperCase());
        m_Model.addRow("TCPOptions",buffer.toString());

        m_Model.addRow("    -Nagle", iSCSIUtil.isBitNotEnabled(tcpOptions, 0x20));
        m_Model.addRow("    -Timer Scale", iSCSIUtil.shortToHex((short)timerScale));
        m_Model.addRow("    -TCP Timestamp", iSCSIUtil.isBitEnabled(tcpOptions, 0x1));
        m_Model.addRow("    -Negotiated TCP Timestamp", iSCSIUtil.isBitEnabled(tcpOptions, 0x40));

        if ( m_HBA.is4052() )
        {
            m_Model.addRow("    -Delayed ACK Enabled", iSCSIUtil.isBitNotEnabled(tcpOptions, 0x8000));
        }

        m_Model.addRow("Tx(Peer) Window Scale Factor",
                Integer.toString(entry.getTxTCPWindowScale()));

        m_Model.addRow("TaskManagementTimeout",
                Integer.toString(entry.getTaskManagementTimeout()));

        if (m_IsIPv6DDB)
        {
            m_Model.addRow("IPv6 Traffic Class",
                    Integer.toString(entry.getIPv6TC()));
        }
        else {
            m_Model.addRow("IPv4 Type Of Service",
                    Integer.toString(entry.getIPv4TypeOfService()));
        }

        m_Model.addRow("Source TCP Port Number",
                Integer.toString(entry.getSourceTCPPortNumber()));


        if ( m_HBA.isACBSupported() ) 
        {
            m_Model.addRow("Target Redirect State",dbEntry.getRedirectStateString());
            m_Model.addRow("Target Redirect Address",dbEntry.getRedirectedIPString());
        }


        // Extended Attributes - 4032 with ACB or software initiator
        if (m_HBA.is4032AndACB() || m_HBA.is_SW_INITIATOR())
        {
            // This row calls toString() on the result of getIPv6SourceIPAddress(), so that address
            // must be non-null for the 4032-with-ACB and software initiator cases.
            m_Model.addRow("IPv6 Source Address",dbEntry.getIPv6SourceAddressString() + " (" +  dbEntry.getIPv6SourceIPAddress().toString()+")");

            buffer.delete(0,buffer.length()); 
            buffer.append("0x");
            buffer.append(Integer.toHexString(entry.getIPv6FlowLabel()).toUpperCase());
            m_Model.addRow("IPv6 Flow Label", buffer.toString()); 
        }

        m_Model.addRow("Max Segment Size",Integer.toString(entry.getMaxSegmentSize()));

        // Not in Compare dialog
        if (!m_CompareDialog)
            m_Model.addRow("ExeCount", Integer.toString(dbEntry.getExeCount()));

        // Not in Compare dialog
        if (!m_CompareDialog)
            m_Model.addRow("TargetPortalGroupID",Integer.toString(dbEntry.getTargetPortalGroupID())); 


        buffer.delete(0,buffer.length()); 
        m_Model.addRow("InitiatorSessID", "0x"+Long.toHexString(dbEntry.getISID()).toUpperCase() + " ("+Long.toString(dbEntry.getISID())+")");

        // Not in Compare dialog
        if (!m_CompareDialog)
        {
            buffer.delete(0,buffer.length()); 
            buffer.append("0x");
            buffer.append(Integer.toHexString(dbEntry.getTargetSessionID()).toUpperCase());
            m_Model.addRow("TargetSessID", buffer.toString());
        }


        buffer.delete(0,buffer.length()); 
        buffer.append("0x");
        buffer.append(Integer.toHexString(dbEntry.getReservedFlags()).toUpperCase());
        m_Model.addRow("ReservedFlags", buffer.toString());
    }

    /**
     * Stores the adapter and, unless this is only a state update, refills the target list and
     * shows the first entry. Any exception is printed and traced rather than passed to the caller.
     */
    public void setData(HBA hba, boolean stateStatusDisplayUpdateOnly) {
        try {

            m_HBA = hba;

            //If this is just for a State Status Update then return...
            if (stateStatusDisplayUpdateOnly) {
                return;
            }

            // The flag is raised while the list box is refilled so that onChange ignores any
            // change events fired during the rebuild.
            m_OverrideActionPerformed = true;
            m_TargetComboBox.clear();
            // A wide placeholder is added and removed again around setWidth. The list box ends up
            // empty but with a fixed width.
            m_TargetComboBox.addItem("****************************************************");
            m_TargetComboBox.setWidth("170px");
            m_TargetComboBox.removeItem(0);

            m_Model.clear();

            m_TargetsInComboBox = hba.getDeviceDataBaseEntries();

            // getDeviceDataBaseEntries() must not return null here, or length throws. That
            // exception is caught and traced below, so the rest of the setup is skipped.
            for (int i = 0; i < m_TargetsInComboBox.length; i++)
                m_TargetComboBox.addItem(m_TargetsInComboBox[i].toString());


            m_OverrideActionPerformed = false;

            // The first target is shown by default, matching the list box's initial selection. A
            // null first entry leaves the table empty.
            if (m_TargetsInComboBox != null && m_TargetsInComboBox.length > 0 && m_TargetsInComboBox[0] != null)
                updateTable(m_TargetsInComboBox[0]);

            // An empty target list narrows the list box to 100px.
            if (m_TargetsInComboBox == null || m_TargetsInComboBox.length == 0)
                m_TargetComboBox.setWidth("100px");

            m_OverrideActionPerformed = true;

            m_OverrideActionPerformed = false;

            if (m_TargetsInComboBox != null) {
                TraceClient.traceAt(TraceClient.LEVEL_MEM,"iSCSITargetInformationPanel.setData Called, num Entries: "+ m_TargetsInComboBox.length);
            }

            //Seemingly we need this resize call to get us on our way to behaving intelligently...
            //(then resize to figure out where we are amongst the goop that has been added to our panel)
            m_EditableGridPanel.resize();
            // It does not appear that the Browser or Table Panel dimensions are ready for computations
            if (m_BrowserHeight <=0 || m_BrowserWidth <= 0)
            {
                // If no browser size has been recorded yet, the initial table dimensions are used
                // as the browser size, so the sizing arithmetic never works from zero.
                onWindowResized(TABLE_INIT_WIDTH, TABLE_INIT_HEIGHT);
            }

            //Update data for Model 
            m_Model.updateModel(); 

            //Update Header
            m_ParentPanel.setHeaderData(m_HBA);

            // The panel is resized last, after the rows are in place, so that the widths apply to
            // the final table.
            resizePanel(); 

        } catch (Exception ex) {
            ex.printStackTrace();
            TraceClient.warn("iSCSI Target Information SetData Error: " +ex.getMessage());
        }

    }

    public void setDataObsolete(HBA hba, DevDBEntry entry) {
        // The HBA's host object is used as the lock so that concurrent updates of the same host's
        // data do not interleave with this read.
        synchronized (hba.getHost()) // make sure only synchronized access to data
        {
            m_HBA = hba;

            m_TargetComboBox.clear();
            m_Model.clear();

            m_TargetComboBox.addItem(entry.toString());
            // Only one entry is shown, so the list box is disabled to prevent any selection
            // change.
            m_TargetComboBox.setEnabled(false);

            updateTable(entry);

            TraceClient.traceAt(TraceClient.LEVEL_MEM,"iSCSITargetInformationPanel.setData single entry");

        }
    }

    /**
     * Handles a new selection in the target list box by showing that target's settings. A
     * ClassCastException from the handling is ignored.
     */
    public void onChange(ChangeEvent e) {
        // Change events that arrive while setData is rebuilding the list are ignored.
        if (m_OverrideActionPerformed)
            return;

        if (e.getSource().equals(m_TargetComboBox)) {
            try{
                int indexSelected = m_TargetComboBox.getSelectedIndex();

                if (m_TargetsInComboBox != null && m_TargetsInComboBox.length > 0) {
                    // The selected index is used directly as an index into the entry array, so the
                    // list box items must stay in the same order as m_TargetsInComboBox.
                    DevDBEntry item = m_TargetsInComboBox[indexSelected];

                    if (item != null) {
                        updateTable(item); 
                    } else
                        TraceClient.warn("iSCSITargetInformationPanel.actionperformed Null DDB Selection Item ****");

                    // The panel is resized even when the selected entry is null, so the layout is
                    // refreshed in every case.
                    resizePanel(); 

                }
            } catch (ClassCastException exc)
            {
                return;             
            }
        }
    }


}
