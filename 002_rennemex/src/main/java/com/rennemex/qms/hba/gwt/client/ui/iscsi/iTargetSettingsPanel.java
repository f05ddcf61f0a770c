/*
 * Builds and drives a GWT panel that lists one HBA's iSCSI target entries and lets the user add,
 * remove and edit them, then saves them through a chain of asynchronous server calls. Data moves
 * from the HBA into iTargetConfigModel in setDataPhase2, and from the model into a
 * ListDataProvider in refreshTableDisplay. getData carries it back from the model into the HBA's
 * flash, removed and CHAP lists. A save runs saveSettings, then issueRequest (directly or after
 * the password dialog), then the RPC responses handled in iSCSIGwtResponse, which end by
 * refreshing the agent configuration and reloading the iSCSI data. State shared across these steps
 * lives in fields: m_HBA, m_OriginalList for finding deletions, the old and current auto flags for
 * finding changes, the IP edit row for the address dialog, and the button press times watched by a
 * repeating timer.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.cell.client.Cell;
import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.cell.client.ClickableTextCell;
import com.google.gwt.cell.client.EditTextCell;
import com.google.gwt.cell.client.FieldUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.cellview.client.TextHeader;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntryList;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSNSTarget;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.rennemex.qms.hba.gwt.client.ui.CellTableCheckboxHeader;
import com.rennemex.qms.hba.gwt.client.ui.DeviceDataProvider;
import com.rennemex.qms.hba.gwt.client.ui.IpAddressInputInterface;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * The panel is its own handler for every callback it uses: iSCSIGwtResponse receives RPC results,
 * issueRequest runs once a password is ready, IpAddressInputPressedOk receives the address dialog
 * result, onClick serves the shared buttons and the two auto checkboxes, and onResize tracks the
 * browser size.
 */
public class iTargetSettingsPanel extends VerticalPanel implements iSCSIGwtRpcResponse, IssueRequest, IpAddressInputInterface, ClickHandler, EventListener, ResizeHandler
 {

   

    /**
     * Pixel widths of the nine table columns; tableColWidth adds them up to 595
     * (100+155+35+70+140+35+20+20+20), the width jbInit gives the table.
     */
    public static final int SELECT_COLUMN_WIDTH = 35;
    public static final int BIND_COLUMN_WIDTH = 20;
    public static final int ENABLED_COLUMN_WIDTH = 20;
    public static final int DYNAMIC_COLUMN_WIDTH = 20;
    public int IP_ADDRESS_COLUMN_WIDTH = 100;
    public int ISCSI_NAME_COLUMN_WIDTH = 155;
    public static final int WIZ_NAME_COLUMN_WIDTH = 300;
    public static final int TARGET_ID_COLUMN_WIDTH = 35;
    public static final int ISCSI_ALIAS_COLUMN_WIDTH = 70;
    public int STATE_COLUMN_WIDTH = 140;
    /**
     * Browser width above which setColumnSizes widens the table, and the fallback width
     * setDataPhase2 uses when no browser size is known.
     */
    private int TABLE_INIT_WIDTH = 1100;

    /**
     * Page size of the CellTable; in paging mode the pager is shown only when the row count
     * exceeds it.
     */
    public static final int ITEMS_PER_PAGE = 7;
    /**
     * Extra pixels added to the 595px column sum: 20 gives the table panel 615px, and 40 gives the
     * 635px width traced when the scroll panel is built.
     */
    public static int ADDITIONAL_TABLE_DELTA = 5;
    public static int ADDITIONAL_TABLE_PANEL_DELTA = 20;
    public static int ADDITIONAL_TABLE_SCROLL_DELTA = 40;
    /**
     * Fixed height for the table panel while the model has no rows, so an empty table keeps the
     * dialog at a usable size.
     */
    private static final int TARGET_WINDOW_MIN_VERTICAL_SIZE = 175;
    
    /**
     * Heights applied to the outer panel, the boxed table section and the row that holds the table
     * beside the checkboxes.
     */
    private String OUTER_PANEL_HEIGHT = "320px";
    private String INNER_PANEL_HEIGHT = "190px";
    private String INNER_PANEL_HEIGHTPLUS = "200px";
    
    private static String ButtonWidth = "85px";
    private static String ButtonHeight = "50px";

    public static final int MAX_PORT = 65535;
    public static final int MIN_PORT = 0;

    public static final int COLUMN_MIN_WIDTH = 20;
    
     /**
      * Passed as testForSaveActive when saveSettings calls getData, which turns on the
      * duplicate-target check before anything is sent.
      */
     private static final boolean SAVE_ALL = true;

    private static final String BIOS_UNSUPPORTED_FW_CHAP_MSG = iSCSIConstants.getMsgString("iscsi.targetsettings.bootcode.unsupported_fw.chap");
    /**
     * Label for the Auto Bind checkbox both at top of page panel.
     */
    private static final String AUTO_BIND_CHECKBOX_LABEL = iSCSIConstants.getExtString("iscsi.targetsettingspanel.auto_bind_checkbox.label");

    /**
     * Label for the Auto Discovery checkbox both at top of page panel.
     */
    private static final String AUTO_DISCOVER_CHECKBOX_LABEL = iSCSIConstants.getExtString("iscsi.targetsettingspanel.auto_discover_checkbox.label");

    private static String TARGET_TABLE_TITLE = iSCSIConstants.getExtString("iscsi.targets.settings.table.title", "Target Settings Table: ");

    /**
     * Bit flags returned by configAuthentication and built in ChapDialogInputPressedOk; settings
     * and CHAP changes combine to 3, and each bit marks either the target model or the CHAP model
     * as changed.
     */
    public static final int NO_CONFIG_AUTH_CHANGES = 0;
    public static final int CONFIG_AUTH_CHANGES = 1;
    public static final int CHAP_CONFIG_AUTH_CHANGES = 2;

    /**
     * Header checkbox of the select column; refreshSelectAllCell keeps it in step with the rows.
     */
    private CellTableCheckboxHeader m_SelectAllHeader;

    private ScrollPanel m_ScrollPaneOuter;
    /**
     * Chooses paging or scrolling. Static fields are initialized before any instance field, so
     * this holds 2 (scrolling) even though the constants are declared below, and no pager is
     * created unless it is set to TABLE_MOVEMENT_PAGING.
     */
    private int m_PageScrollType = TABLE_MOVEMENT_SCROLLING;
    private ScrollPanel m_ScrollPaneInner = new ScrollPanel();
    private SimplePager m_Pager = null;
    /**
     * True while the pager widget sits in m_TableVP; refreshTableDisplay uses it to add or drop
     * the pager as the row count crosses the page size.
     */
    private boolean m_PagerActive = false;
    private static int TABLE_MOVEMENT_PAGING = 1;
    private static int TABLE_MOVEMENT_SCROLLING = 2;
    
    private static String SCROLL_PANE_WIDTH = "100%";
    private static String SCROLL_PANE_HEIGHT = "350px";
    private static String TABLE_VP_HEIGHT = "250px";

    /**
     * The table shows the provider's list, which refreshTableDisplay refills from
     * m_Model.getDataStore(); the model, not this list, holds the data that getData reads.
     */
    private CellTable<DevDBEntry> m_Table;
    private ListDataProvider<DevDBEntry> m_DataProvider;
    private VerticalPanel m_TableVP;
    private VerticalPanel m_InnerPanel;
    private VerticalPanel m_OuterPanel;
    private HorizontalPanel m_ButtonPanel;
    /**
     * Reference to this panel for the anonymous field updaters, where this names the updater
     * instead.
     */
    private iTargetSettingsPanel m_ThisPanelObj;

    /**
     * Target model for the table, plus the two CHAP models below, whose hasChanged flags feed
     * haveSettingsChanged and LogoutSelectedDDB.
     */
    private iTargetConfigModel m_Model;
    private iChapTableConfigModel m_CHAPModel;
    private iTargetAuthenticationConfigModel m_TargetCHAPModel;

    /**
     * HBA whose targets are shown; replaced by setData and getData and read by every RPC response.
     */
    private volatile HBA m_HBA;

    private volatile FullHost m_FullHost;

    private SANsurferButton m_SaveButton;
    /**
     * Time of the last Save click in milliseconds; zero means no timeout is pending.
     * testReleaseButtonsTimeout enables the buttons again once more than 160000 ms have passed.
     */
    private long m_SaveButtonPressTime;
    private static long SAVE_BUTTON_RELEASE_MILLI_TIMEOUT = 160000;  // release safety timeout 2 minutes and 40 seconds
    private SANsurferButton m_RefreshButton;
    private long m_RefreshButtonPressTime;
    private static long REFRESH_BUTTON_RELEASE_MILLI_TIMEOUT = 120000;  // release safety timeout 2 minutes
    private SANsurferButton m_AddButton;
    private SANsurferButton m_RemoveButton;
    private SANsurferButton m_CfgButton;
    private SANsurferButton m_AutButton;
    private SANsurferButton m_SelectAllButton;
    private SANsurferButton m_UnSelectAllButton;
    private SansurferCheckBox m_AutoBindBox;
    private SansurferCheckBox m_AutoDiscBox;
    /**
     * HBA entries as loaded by setDataPhase2, plus temporary iSNS entries from addEntry;
     * getRemovedEntries compares it with the model by target ID to find deletions.
     */
    private Vector<DevDBEntry> m_OriginalList;

    /**
     * Auto Discovery enabled flag
     */
    private boolean m_AutoDiscoveryEnabled;

    /**
     * Auto Bind enabled flag
     */
    private boolean m_AutoBindEnabled;

    /**
     * prior Auto Discovery enabled flag
     */
    private boolean m_OldAutoDiscoveryEnabled;

    /**
     * prior Auto Bind enabled flag
     */
    private boolean m_OldAutoBindEnabled;

    /**
     * Set by setDataPhase2; until then haveSettingsChanged reports nothing changed.
     */
    private boolean m_ValidData = false;

    private boolean m_WizardPanel = false;

    /**
     * Started on each Save or Refresh click with a 4000 ms repeat.
     */
    private ButtonTimer m_ButtonTestTimer = new ButtonTimer();

    /**
     * Polls the button timeouts every TIMER_RETRY_MILLISEC and stops itself once Save and Refresh
     * are both enabled again, whether an RPC response or a timeout enabled them.
     */
    private class ButtonTimer extends Timer
     {
        @Override
        public void run()
         {
            // Passing false lets the press times decide; the timer never forces the buttons on.
            boolean allButtonsEnabled = testReleaseButtonsTimeout(false);
            if (allButtonsEnabled)
                m_ButtonTestTimer.cancel();
        }

    }

    private int TIMER_RETRY_MILLISEC = 4000; // timer retry interval in milliseconds

    /**
     * IP address dialog used when editing or adding a row.
     */
    private iSCSI_IpAddressInputDialog m_IpAddrInputPopUp = null;

    private iSCSIPasswordDialog m_PasswordDialog;

    /**
     * Parent tab panel that receives header data through setHeaderData.
     */
    private TargetOptionsTabPanel m_parentPanel;

    /**
     * Password buffer the password dialog fills; saveSettings zeroes its characters before each
     * prompt and issueRequest reads them.
     */
    private Security m_FCSecurity = new Security();
    /**
     * iSCSI form of the credentials, taken from the host's saved security or converted from
     * m_FCSecurity in issueRequest.
     */
    private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();

    /**
     * Row the IP address dialog result applies to; set by the Add button or by a click in the IP
     * column.
     */
    private int m_IpEditRow = 0;

    /**
     * flag of whether to show iSNS target targetsat login or not
     */
    private static boolean m_DisplayiSNSTargets = false;

    /**
     * flag of whether iSNS editing of IP address of an existing target
     * is needed.
     */
    private boolean m_ExistingTgtIPAddrEdit = false;

    private static String ColorLightGray = "#D3D3D3";
    private static String ColorRedTomato = "#FF6347";
    private static String ColorYellowGreen = "#9ACD32";
    /**
     * While true, the save calls in cases 19 and 30 pass null as the discovery list; when false,
     * an empty array is passed.
     */
    private boolean disableInteractiveDiscovery = true;
    /**
     * Entries selected when Config Parameters was clicked; configTargetParametersOK inspects them
     * later.
     */
    private DevDBEntry[] m_CfgEntries;
    /**
     * Stored by setData and read by setDataPhase2, which may run later from the default-entry
     * response (case 48), so the flags must outlive the setData call.
     */
    private boolean m_UpdateTargets;
    private boolean m_StateStatusDisplayUpdateOnly;

    /**
     * Browser size, set in jbInit and onResize and used by setColumnSizes.
     */
    private int m_BrowserWidth;
    private int m_BrowserHeight;


    /**
     * Constructor
     */
    public iTargetSettingsPanel(TargetOptionsTabPanel parent, HBA thisHBA)
     {
        // The fields must be set before jbInit runs, since table building and the field updaters
        // read m_Model and m_ThisPanelObj.
        super();
        m_parentPanel = parent;
        m_ThisPanelObj = this;
        m_HBA = thisHBA;
        // Without an HBA no host is looked up here; setData can supply the HBA later.
        if (thisHBA != null)
            m_FullHost = thisHBA.getHost().getFullHost();

        try
         {
            m_OriginalList = new Vector<DevDBEntry>();
            // The model starts with no rows; setDataPhase2 fills it, and it must exist before
            // jbInit because the table and the select-all header read from it.
            m_Model = new iTargetConfigModel((Object[][])null, m_HBA, this);
            jbInit();
        }
        catch (Exception e)
         {
            // Construction errors are only printed, so the panel can come back without all of its
            // widgets.
            e.printStackTrace();
        }
    } // constructor 
    // =====================================================================

    private void jbInit()
     {

        // Initial browser size, replaced later by onResize.
        int height = Window.getClientHeight ();
        int width = Window.getClientWidth ();
        m_BrowserWidth = width;
        m_BrowserHeight = height;
        m_WizardPanel = false;

        // Layout nesting: this panel holds m_ScrollPaneOuter, which holds m_OuterPanel, which
        // holds the boxed table section and then the button row.
        m_OuterPanel = new VerticalPanel();
        m_ScrollPaneOuter = new ScrollPanel();
        m_ScrollPaneOuter.add(m_OuterPanel);

        // =====================================================================
        // Outer Vertical Work Panel

        SansurferBoxPanel vPanel = new SansurferBoxPanel();
        vPanel.setHeight(INNER_PANEL_HEIGHT);
        vPanel.setVisible(true);

        Label heading1 = new Label("Configure iSCSI Target Sessions");
        vPanel.add(heading1);
        heading1.setStyleName("tableViewBrowseHeaders");

        //
        // -----------------------------------
        // Table
        // -----------------------------------

        VerticalPanel iPanel = createTargetSettingsTable();

        // =====================================================================
        // Horizontal work panel

        HorizontalPanel hPanel0 = new HorizontalPanel();
        hPanel0.add(iPanel);

        // The CHAP models are created after the table; haveSettingsChanged, getData and the CHAP
        // dialog read them, so they must exist before any data or button call.
        m_CHAPModel = new iChapTableConfigModel(false, null, (Object[][])null);
        m_TargetCHAPModel = new iTargetAuthenticationConfigModel(false, null);

        if (!m_WizardPanel)
         {

        } // end if wizard panel

        // -----------------------------------
        // Check Box Panel Init in jbinit: in the work panel, beside the table
        // -----------------------------------
        hPanel0.add(createCheckboxPanel());

        hPanel0.setHeight(INNER_PANEL_HEIGHTPLUS);

        hPanel0.setVisible(true);
        vPanel.add(hPanel0);
        hPanel0.setWidth("98%");

        // Gives the table the 595px column sum so the fixed column widths add up to the table
        // width.
        int tWidth = tableColWidth();
        m_Table.setWidth(Integer.toString(tWidth) + "px");

        vPanel.setCellHorizontalAlignment(hPanel0, HasHorizontalAlignment.ALIGN_CENTER);
        vPanel.setCellVerticalAlignment(hPanel0, HasVerticalAlignment.ALIGN_TOP);

        // =====================================================================
        // add panel to root composite
        // =====================================================================
        m_OuterPanel.add(vPanel);

        // =====================================================================
        // Button Panel

        if (!m_WizardPanel)
         {
            // Wizard mode builds no button row; the button handlers and enableButtons then have no
            // buttons to work on.
            m_ButtonPanel = createButtonPanel();
            m_OuterPanel.add(m_ButtonPanel);
        } // end if wizard panel

        m_OuterPanel.setCellHorizontalAlignment(vPanel, HasHorizontalAlignment.ALIGN_CENTER);
        m_OuterPanel.setCellVerticalAlignment(vPanel, HasVerticalAlignment.ALIGN_TOP);


        m_OuterPanel.setCellHorizontalAlignment(m_ButtonPanel, HasHorizontalAlignment.ALIGN_CENTER);
        m_OuterPanel.setCellVerticalAlignment(m_ButtonPanel, HasVerticalAlignment.ALIGN_TOP);
        m_OuterPanel.setSpacing(3);

        //
        // =====================================================================
        // Add Actions

        setActions();

        // =====================================================================
        // Add Base Class HasReziedHAndlers

        Window.addResizeHandler(this);

        //
        // =====================================================================

        m_OuterPanel.setHeight(OUTER_PANEL_HEIGHT);

        // Only the outer scroll panel is added to this panel; everything else hangs below it.
        add(m_ScrollPaneOuter);

    } // end init 
    // =====================================================

    private int tableColWidth(int delta)
     { 
        // Same sum as tableColWidth() plus delta; delta 20 gives 615 and delta 40 gives 635.
        int tWidth = IP_ADDRESS_COLUMN_WIDTH + ISCSI_NAME_COLUMN_WIDTH + TARGET_ID_COLUMN_WIDTH
        + ISCSI_ALIAS_COLUMN_WIDTH + STATE_COLUMN_WIDTH + SELECT_COLUMN_WIDTH + BIND_COLUMN_WIDTH + ENABLED_COLUMN_WIDTH
        + DYNAMIC_COLUMN_WIDTH + delta; 
        TraceClient.traceAt(TraceClient.LEVEL_TRACE, "iTargetSettings:Table ColumnWidth + Delta="+Integer.toString(tWidth));
        return tWidth;
    } // end tableColWidth

    private String tableColWidthString(int delta)
     {
        // Returns the width as a CSS pixel string, e.g. "615px".
        return Integer.toString(tableColWidth(delta))+"px";
    } // end tableColWidthString
    // =====================================================================

   

    public class iSCSIBasicCell extends AbstractCell<String>
     {

        /**
         * Cell for the state column that colors its text by the row's state.
         */
        public iSCSIBasicCell() 
         {
            super();
        }

        /**
         * Renders the state text on a background color chosen by the target state.
         */
        @Override
        public void render(Cell.Context context, String value, SafeHtmlBuilder sb)
         {

            // A row with no state string renders nothing.
            if (value == null)
                return;
            // The text is escaped; only the color, picked from fixed constants, is written as raw
            // HTML.
            SafeHtml safeValue = SafeHtmlUtils.fromString(value);

            // The render index is used directly as an index into the model's list with reserved
            // rows, so that list's order must match the table's row order.
            int thisIndex = context.getIndex();

            DevDBEntry[] thisList = m_Model.getAllEntriesPlusReserved();
            int thisState = thisList[thisIndex].getState();
            
            String displayColor;
            // State 4 shows yellow-green, state 6 tomato red, anything else light gray; entries
            // made by createEntry carry state 3 and show gray.
            switch (thisState)
             {
                case 4 :
                        displayColor = ColorYellowGreen;
                    break;
                case 6 :
                        displayColor = ColorRedTomato;
                    break;
                default :
                        displayColor = ColorLightGray;
                    break;
            } // end switch

            sb.appendHtmlConstant("<div style=\"background-color:"+displayColor+";\">");
            sb.append(safeValue);
            sb.appendHtmlConstant("</div>");

        }

    };



    /**
     * Creates the Table
     */
    private VerticalPanel createTargetSettingsTable()
     {

    

        // Outer panel returned to jbInit; it holds either the inner scroll panel or the table
        // panel directly.
        VerticalPanel outerPanel = new VerticalPanel();
       
        // Table with a page size of seven rows and the shared cell table style resource.
        m_Table = new CellTable<DevDBEntry>(ITEMS_PER_PAGE, (CellTable.Resources)GWT.create(QCellTableResource.class));
        m_Table.setStyleName("iscsi-sansurfer-Table-new");


        // Only paging mode creates a pager; in scrolling mode m_Pager stays null.
        if (m_PageScrollType == TABLE_MOVEMENT_PAGING)
         {
            // Create a Pager to control the table.
            SimplePager.Resources pagerResources = (SimplePager.Resources)GWT.create(SimplePager.Resources.class);
            m_Pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0, true);
            m_Pager.setDisplay(m_Table);
        }

        // Checkbox column containing boolean field
        boolean ckBoxSelectionDepend =  true;
        // CheckboxCell arguments: dependsOnSelection true and handlesSelection false, so clicks
        // change only the cell value and reach the column's FieldUpdater instead of a selection
        // model.
        boolean ckBoxHandleSelection = false;

        // -----------------------------------
        //  Select Column
        // -----------------------------------

        CheckboxCell selectColumnCell = new CheckboxCell(ckBoxSelectionDepend, ckBoxHandleSelection);
        // Select column: checked rows are what the model returns for Remove and Config Parameters.
        Column<DevDBEntry, Boolean> selectColumn = new Column<DevDBEntry, Boolean>(selectColumnCell)
         {
            @Override
            public Boolean getValue(DevDBEntry ddb)
             {
                // Shows the row's own selection flag, which the header checkbox and the select
                // updater change.
                return ddb.isTargetSettingsSelected();
            }

            @Override
            public String getCellStyleNames(Cell.Context thisContext, DevDBEntry ddb)
             {
               return "iscsi-sansurfer-Table-new2";
            }

        };
        selectColumn.setSortable(false);

        // -----------------------------------
        //  Bind Column
        // -----------------------------------
        CheckboxCell bindColumnCell = new CheckboxCell(ckBoxSelectionDepend, ckBoxHandleSelection);
        Column<DevDBEntry, Boolean> bindColumn = new Column<DevDBEntry, Boolean>(bindColumnCell)
         {
            @Override
            public Boolean getValue(DevDBEntry ddb)
             {
               return ddb.getBind();
            }

            @Override
            public String getCellStyleNames(Cell.Context thisContext, DevDBEntry ddb)
             {
               return "iscsi-sansurfer-Table-new2";
            }

        };
        bindColumn.setSortable(false);

        // -----------------------------------
        //  Enabled Column
        // -----------------------------------

        CheckboxCell enabledColumnCell = new CheckboxCell(ckBoxSelectionDepend, ckBoxHandleSelection);
        Column<DevDBEntry, Boolean> enabledColumn = new Column<DevDBEntry, Boolean>(enabledColumnCell)
        {
            @Override
            public Boolean getValue(DevDBEntry ddb)
             {
                Boolean retValue;
                // Enabled is the inverse of the not-active option bit: a row whose options have
                // that bit set shows unchecked.
                if ((ddb.getOptions() & DevDBEntry.DDB_OPTS_NOT_ACTIVE) != 0)
                    retValue = Boolean.FALSE;
                else
                    retValue = Boolean.TRUE;
               return retValue;
            }

        };
        enabledColumn.setSortable(false);

        // -----------------------------------
        //  isDynamic Column
        // -----------------------------------

        CheckboxCell dynamicColumnCell = new CheckboxCell(ckBoxSelectionDepend, ckBoxHandleSelection);
        Column<DevDBEntry, Boolean> dynamicDDBColumn = new Column<DevDBEntry, Boolean>(dynamicColumnCell)
         {

            @Override
            public Boolean getValue(DevDBEntry ddb)
             {
               return ddb.isTgtSettingsDynamic();
            }

              @Override
              public String getCellStyleNames(Cell.Context thisContext, DevDBEntry ddb)
               {
                 return "iscsi-sansurfer-Table-new2";
              }
        };
        dynamicDDBColumn.setSortable(false);


        // -----------------------------------
        //  IP Address Column
        // -----------------------------------
        ClickableTextCell ipAddrColumnCell = new ClickableTextCell();
        // A ClickableTextCell, so a click runs the field updater, which opens the IP address
        // dialog instead of editing in place.
        Column<DevDBEntry, String> ipAddrColumn = new Column<DevDBEntry, String>(ipAddrColumnCell)
         {
            @Override
            public String getValue(DevDBEntry ddb)
             {
                return ddb.getNodeInfo().getTargetIPAddress().toString();
            }

            @Override
            public String getCellStyleNames(Cell.Context thisContext, DevDBEntry ddb)
             {
               return "iscsi-sansurfer-Table-new2";
            }

        };
        ipAddrColumn.setSortable(false);

        // -----------------------------------
        //  iSCSI Name Column
        // -----------------------------------
        EditTextCell iSCSINameColumnCell = new EditTextCell();
        // EditTextCell edits in place; the committed text reaches this column's field updater,
        // which stores a cleaned name.
        Column<DevDBEntry, String> iSCSINameColumn = new Column<DevDBEntry, String>(iSCSINameColumnCell)
         {
            @Override
            public String getValue(DevDBEntry ddb)
             {
                return ddb.getNodeInfo().getiSCSIName();
            }

            @Override
            public String getCellStyleNames(Cell.Context thisContext, DevDBEntry ddb)
             {
               return "iscsi-sansurfer-Table-new2";
            }

        };
        iSCSINameColumn.setSortable(false);

        // -----------------------------------
        //  Target ID Column
        // -----------------------------------
         TextColumn<DevDBEntry> targetIDColumn = new TextColumn<DevDBEntry>()
         {
            @Override
            public String getValue(DevDBEntry ddb)
             {
               return Integer.toString(ddb.getTargetID());
            }

            @Override
            public String getCellStyleNames(Cell.Context thisContext, DevDBEntry ddb)
             {
               return "iscsi-sansurfer-Table-new2";
            }

        };
        targetIDColumn.setSortable(false);

        // -----------------------------------
        //  iSCSI Alias Column
        // -----------------------------------
        TextColumn<DevDBEntry> iSCSIAliasColumn = new TextColumn<DevDBEntry>()
        {
            @Override
            public String getValue(DevDBEntry ddb)
             {
               return ddb.getNodeInfo().getAlias();
            }

            @Override
            public String getCellStyleNames(Cell.Context thisContext, DevDBEntry ddb)
             {
               return "iscsi-sansurfer-Table-new2";
            }

        };
        iSCSIAliasColumn.setSortable(false);

        // -----------------------------------
        //  Target State Column
        // -----------------------------------
        Column<DevDBEntry, String> tgtStateColumn = new Column<DevDBEntry, String>(new iSCSIBasicCell() )
         {
            @Override
            public String getValue(DevDBEntry ddb)
             {
                // The state text comes from the entry; the color comes from the numeric state
                // inside iSCSIBasicCell.
                return ddb.getStateString();
            }

            @Override
            public String getCellStyleNames(Cell.Context thisContext, DevDBEntry ddb)
             {
               return "iscsi-sansurfer-Table-new2";
            }

        };
        tgtStateColumn.setSortable(false);

      
        // -----------------------------------
        //  Iscsi Cell Table Columns Formating
        // -----------------------------------
        selectColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");
        bindColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");
        enabledColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");
        dynamicDDBColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");
        ipAddrColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");
        iSCSINameColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");
        targetIDColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");
        iSCSIAliasColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");
        tgtStateColumn.setCellStyleNames("iscsi-sansurfer-Table-new2");


        // Tooltip title for the whole table.
        m_Table.setTitle(TARGET_TABLE_TITLE);

        // The header checkbox cell is given the model's entry vector.
        iTSCheckboxCell selectAllCell = new iTSCheckboxCell(m_Model.getDevDBEntriesVector());
        m_SelectAllHeader = new CellTableCheckboxHeader(selectAllCell);

        // COLUMN_NAMES indices 0 to 8 follow the order in which the columns are added below.
        m_SelectAllHeader.setText(iTargetConfigModel.COLUMN_NAMES[0]);
        m_SelectAllHeader.setValue(m_Model.areAllSelected());
        // Toggling the header checks or unchecks every row through the model and redraws without
        // refilling the provider.
        m_SelectAllHeader.setChangeValue(new CellTableCheckboxHeader.ChangeValue()
         {
            @Override
            public void changedValue(int columnIndex, Boolean value)
             {
                m_Model.setAllSelection(value);
                m_Table.redraw();
            }
        });


        //-------- Headers -------------------------

        TextHeader bindHeader = new TextHeader(iTargetConfigModel.COLUMN_NAMES[1]);
        TextHeader enabledHeader = new TextHeader(iTargetConfigModel.COLUMN_NAMES[2]);
        TextHeader dynamicDDBHeader = new TextHeader(iTargetConfigModel.COLUMN_NAMES[3]);
        TextHeader ipaddrHeader = new TextHeader(iTargetConfigModel.COLUMN_NAMES[4]);
        TextHeader iscsiNameHeader = new TextHeader(iTargetConfigModel.COLUMN_NAMES[5]);
        TextHeader targetIDHeader = new TextHeader(iTargetConfigModel.COLUMN_NAMES[6]);
        TextHeader iscsiAliasHeader = new TextHeader(iTargetConfigModel.COLUMN_NAMES[7]);
        TextHeader stateHeader = new TextHeader(iTargetConfigModel.COLUMN_NAMES[8]);

        // =====================================================================================
        // Add the Colums

        // -----------------------------------
        //  Select Column
        // -----------------------------------

        selectColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        // Each column is added with its header and then given its fixed width, so the widths match
        // the 595px sum used for the table.
        m_Table.addColumn(selectColumn, m_SelectAllHeader);
        m_Table.setColumnWidth(selectColumn, SELECT_COLUMN_WIDTH, Style.Unit.PX);

        // -----------------------------------
        //  BindColumn
        // -----------------------------------

        bindColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        m_Table.addColumn(bindColumn, bindHeader);
        m_Table.setColumnWidth(bindColumn, BIND_COLUMN_WIDTH, Style.Unit.PX);

        // -----------------------------------
        //  Enabled Column
        // -----------------------------------

        enabledColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        m_Table.addColumn(enabledColumn, enabledHeader);
        m_Table.setColumnWidth(enabledColumn, ENABLED_COLUMN_WIDTH, Style.Unit.PX);

        // -----------------------------------
        //  Dynamic Column
        // -----------------------------------

        dynamicDDBColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        m_Table.addColumn(dynamicDDBColumn, dynamicDDBHeader);
        m_Table.setColumnWidth(dynamicDDBColumn, DYNAMIC_COLUMN_WIDTH, Style.Unit.PX);


        // -----------------------------------
        //  IP Address Column
        // ----------------------------------
        ipAddrColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
        m_Table.addColumn(ipAddrColumn, ipaddrHeader);
        m_Table.setColumnWidth(ipAddrColumn, IP_ADDRESS_COLUMN_WIDTH, Style.Unit.PX);

        // -----------------------------------
        //  iscsiName Column
        // -----------------------------------
        iSCSINameColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
        m_Table.addColumn(iSCSINameColumn, iscsiNameHeader);
        m_Table.setColumnWidth(iSCSINameColumn, ISCSI_NAME_COLUMN_WIDTH, Style.Unit.PX);

        // -----------------------------------
        //  targetID Column
        // -----------------------------------
        m_Table.addColumn(targetIDColumn, targetIDHeader);
        m_Table.setColumnWidth(targetIDColumn, TARGET_ID_COLUMN_WIDTH, Style.Unit.PX);

        // -----------------------------------
        //  iscsiAlias Column
        // -----------------------------------
        iSCSIAliasColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
        m_Table.addColumn(iSCSIAliasColumn, iscsiAliasHeader);
        m_Table.setColumnWidth(iSCSIAliasColumn, ISCSI_ALIAS_COLUMN_WIDTH, Style.Unit.PX);

        // -----------------------------------
        //  Login Column
        // -----------------------------------
        m_Table.addColumn(tgtStateColumn, stateHeader);
        m_Table.setColumnWidth(tgtStateColumn, STATE_COLUMN_WIDTH, Style.Unit.PX);

        // -----------------------------------
        //   Add the data
        // -----------------------------------
        m_DataProvider = new ListDataProvider<DevDBEntry>();
        m_DataProvider.addDataDisplay(m_Table);
        List<DevDBEntry> list = m_DataProvider.getList();

        list.addAll(m_Model.getDataStore());
        // true marks the row count as exact, so the table does not wait for more rows.
        m_Table.setRowCount(list.size(), true);

        // =============================================
        // Set default sort order 
        // =============================================
        ColumnSortEvent.ListHandler<DevDBEntry> sortHandler =
                new ColumnSortEvent.ListHandler<DevDBEntry>(list);
        // Every column is marked not sortable and no comparator is registered with the handler, so
        // it leaves the row order to the model.
        m_Table.addColumnSortHandler(sortHandler);

        // =============================================
        // Turn on Table Height 
        // =============================================

        m_TableVP = new VerticalPanel();

        if (m_PageScrollType == TABLE_MOVEMENT_PAGING)
         {
          // The pager is added only when the initial list is longer than seven rows; otherwise
          // refreshTableDisplay may add it later.
          if (list.size() > ITEMS_PER_PAGE)
           {
            m_TableVP.add(m_Pager);
            m_PagerActive = true;
            }
            m_TableVP.setCellHorizontalAlignment(m_Pager, HasHorizontalAlignment.ALIGN_CENTER);
        }

        // Panel width is the column sum plus 20, i.e. 615px.
        m_TableVP.setWidth(tableColWidthString(ADDITIONAL_TABLE_PANEL_DELTA));

        // An empty model gets the fixed 175px height; a loaded one fills 90% of its container.
        if (m_Model.getRowCount() == 0)
         {
            // uninitialized table adjusted for minimum dialog size correction
            m_TableVP.setHeight(Integer.toString(TARGET_WINDOW_MIN_VERTICAL_SIZE)+"px");
        }
        else
         {
          // initialized Table, use height as a percentage
            m_TableVP.setHeight("90%");
        }

        m_TableVP.add(m_Table);
        m_TableVP.setCellHorizontalAlignment(m_Table, HasHorizontalAlignment.ALIGN_CENTER);


        
        // Scrolling mode wraps the table panel in the inner scroll panel, which setColumnSizes
        // later resizes.
        if (m_PageScrollType == TABLE_MOVEMENT_SCROLLING)
         {
          m_ScrollPaneInner.add(m_TableVP);
          String thisWidth =  tableColWidthString(ADDITIONAL_TABLE_SCROLL_DELTA);
          // Read only for the trace below; the value does not affect the layout.
          int maxscroll = m_ScrollPaneInner.getMaximumHorizontalScrollPosition();
          TraceClient.traceAt(TraceClient.LEVEL_LOW, "iTargetSettings Scroll Calc, thisWidth="+thisWidth+", maxscroll="+maxscroll);
          
          m_ScrollPaneInner.setWidth(SCROLL_PANE_WIDTH); 

          m_ScrollPaneInner.setHeight(SCROLL_PANE_HEIGHT);
          outerPanel.add(m_ScrollPaneInner);
        } else 
         {
            outerPanel.add(m_TableVP);
        }

        setCellHeight(m_TableVP, TABLE_VP_HEIGHT);



        // Each updater checks the model's editable flag for the row first; a refused edit still
        // redraws, so the checkbox snaps back to the stored value.
        selectColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, Boolean value)
             {
               if (thisDDB != null)
                 if (m_Model.isCellEditable(index, 1))
                   thisDDB.setTargetSettingsSelected(value);
               
                refreshTableDisplay();
            }
        });

        // Writes the value both to the row object and to the model's column 1, so the model
        // records the change for haveSettingsChanged.
        bindColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, Boolean value)
             {
                if (thisDDB != null)
                  if (m_Model.isCellEditable(index, 1))
                   {
                    thisDDB.setBind(value);
                    m_Model.setValueAt(value, index, 1);
                   }
                refreshTableDisplay();
            }
        });

        // Enabled edits rewrite the row's option bits instead of storing a separate flag.
        enabledColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, Boolean value)
             {
              
              if (thisDDB != null)	
                if (m_Model.isCellEditable(index, 2))
                 {
                   short opts = thisDDB.getOptions();
                   if (value != null)
                       {
                      // Checked clears the not-active bit and unchecked sets it; a null value
                      // flips the bit with XOR instead.
                      opts = iSCSIConstants.setBitsOnOrOff( !value.booleanValue(), opts, (short)DevDBEntry.DDB_OPTS_NOT_ACTIVE);
                      thisDDB.setOptions(opts);
                    } else
                         {
                         opts = (short)(opts ^ DevDBEntry.DDB_OPTS_NOT_ACTIVE);
                         thisDDB.setOptions(opts);
                    }                     
                     m_Model.setValueAt(value, index, 2);
                 }
                refreshTableDisplay();
            }
        });

        dynamicDDBColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, Boolean value)
             {
              // The model's current value is written back unchanged, so the Dynamic flag is
              // display-only and the redraw undoes the click.
              if (m_Model.isCellEditable(index, 3))
                 {
                  Boolean priorValue = (Boolean)m_Model.getValueAt(index, 3);
                  m_Model.setValueAt(priorValue, index, 3);
                 }
                refreshTableDisplay();
            }
        });


        ipAddrColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, String>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, String value)
             {
               
               if (thisDDB != null)	
                 if (m_Model.isCellEditable(index, 4))
                    {
                     // Records the row and marks the dialog result as an edit of an existing
                     // target, which lets IpAddressInputPressedOk keep the row on cancel instead
                     // of removing it.
                     m_IpEditRow = index;
                     m_ExistingTgtIPAddrEdit = true;

                     String ipstring = thisDDB.getNodeInfo().getTargetIPAddress().toString();

                     iSCSI_IpAddressInputDialog m_IpAddrInputPopUp = new iSCSI_IpAddressInputDialog(m_ThisPanelObj, true, true);
                     // Address type 1 is treated as IPv6 throughout this class and type 0 as IPv4;
                     // the dialog is filled and set up for the matching family.
                     boolean isIPv6 = thisDDB.getNodeInfo().getTargetIPAddress().getType() == 1;

                     if (isIPv6)
                         m_IpAddrInputPopUp.setIPv6Field(ipstring);
                     else
                         m_IpAddrInputPopUp.setIPv4Field(ipstring);
                     
                     m_IpAddrInputPopUp.enableIPv6Support(isIPv6);
                     m_IpAddrInputPopUp.setGlassEnabled(true);
                     m_IpAddrInputPopUp.center();

                     TraceClient.traceAt(TraceClient.LEVEL_LOW, "iTargetSettingsPane:ipAddrColumn.setFieldUpdater input value=" + value + ", Cleaned=" + thisDDB.getNodeInfo().        
                        getTargetIPAddress().toString());
                     
                     
                     // fill with existing ipAddr
                     m_Model.setValueAt(thisDDB.getNodeInfo().getTargetIPAddress() , index, 4);
               }      
                refreshTableDisplay();
            }
        });

        iSCSINameColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, String>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, String value)
             {
             if (thisDDB != null)
               if (m_Model.isCellEditable(index, 5))
                 {
                   // The typed name is cleaned with iUtils.stripCharsNoNull before being stored in
                   // the row's node info; the trace logs both forms.
                   String newISCSIName = iUtils.stripCharsNoNull(value);
                   TraceClient.traceAt(TraceClient.LEVEL_LOW, "iTargetSettingsPane:iSCSINameColumn.setFieldUpdater input value=" + value + ", Cleaned=" + newISCSIName);

                   thisDDB.getNodeInfo().setiSCSIName(newISCSIName);
                 }
                refreshTableDisplay();
            }
        });

        // Target ID, alias and state are read-only; their updaters only redraw.
        targetIDColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, String>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, String value)
             {

                refreshTableDisplay();
            }
        });

        iSCSIAliasColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, String>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, String value)
             {

                refreshTableDisplay();
            }
        });

        tgtStateColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, String>()
         {
            @Override
            public void update(int index, DevDBEntry thisDDB, String value)
             {

                refreshTableDisplay();
            }
        });

      return outerPanel;
    } // end  createTableAndAddColumsns

     

    // =====================================================
    private void refreshSelectAllCell()
     {
    	// update the <TH> header column status   
       if (m_Model.areAllSelected()) 
            m_SelectAllHeader.setValue(true);
       else
            m_SelectAllHeader.setValue(false);
       
    } //end refreshCheckBoxCell
    // =====================================================

    private void refreshTableDisplay()
     {
      // Does nothing while the table is hidden; setDataPhase2 makes it visible before its own
      // refresh.
      if ((m_Table != null) && (m_Table.isVisible()))
       {
        // Replaces the provider's rows with the model's current data store, and flush pushes the
        // change at once instead of waiting for the deferred update.
        m_DataProvider.getList().clear();
        m_DataProvider.getList().addAll(m_Model.getDataStore());
        m_DataProvider.flush();
        m_Table.setRowCount(m_Model.getRowCount(), true);

        // In paging mode the pager is turned on above one page of rows and taken out below one
        // page; scrolling mode skips this.
        if (m_PageScrollType == TABLE_MOVEMENT_PAGING)
         {
          if ((m_Pager != null) && (!m_PagerActive))
           {
            // Uses DeviceDataProvider.ITEMS_PER_PAGE as the threshold here, not this class's
            // ITEMS_PER_PAGE.
            if (m_Model.getRowCount() > DeviceDataProvider.ITEMS_PER_PAGE.intValue())
             {
              m_Pager.setPageSize(DeviceDataProvider.ITEMS_PER_PAGE);
              m_PagerActive = true;
              }
          } else
            if ((m_TableVP != null) && (m_Pager != null) && (m_PagerActive) && (m_Model.getRowCount() < DeviceDataProvider.ITEMS_PER_PAGE.intValue()))
             {
              m_TableVP.remove(m_Pager);
              m_PagerActive = false;
            }
        } // end if paging

        // The header checkbox and header row are redrawn too, so select-all follows row edits.
        refreshSelectAllCell();
        m_Table.redraw();
        m_Table.redrawHeaders();   
      } // end if table is initialized

    } // end refreshTableDisplay
    // =====================================================

    private int tableColWidth()
     {
        // Same column sum as tableColWidth(int) with no delta and no trace.
        int tWidth = IP_ADDRESS_COLUMN_WIDTH + ISCSI_NAME_COLUMN_WIDTH + TARGET_ID_COLUMN_WIDTH
        + ISCSI_ALIAS_COLUMN_WIDTH + STATE_COLUMN_WIDTH + SELECT_COLUMN_WIDTH + BIND_COLUMN_WIDTH + ENABLED_COLUMN_WIDTH
        + DYNAMIC_COLUMN_WIDTH; // sum of the 9 column widths
        return tWidth;
    } // end tableColWidth

    public void setColumnSizes()
     {
        // Example: a 1500px browser gives deltaSize (1500-1100)/4 = 100, so the table becomes
        // 595+400+5 = 1000px and the panels 1014px; at 1100px or less deltaSize stays 0.
        int deltaSize = 0;
        if (m_BrowserWidth > TABLE_INIT_WIDTH)
             deltaSize = (m_BrowserWidth - TABLE_INIT_WIDTH)/4;
  
        // Fixed margins of 340px width and 305px height are taken off the browser size for the
        // scroll panels.
        int panelWidth = m_BrowserWidth - 340;
        int panelHeight = m_BrowserHeight - 305;
        
        // deltaSize is multiplied back by 4, so integer division drops up to 3px: a 1103px browser
        // still adds nothing.
        int tWidth = tableColWidth() + (deltaSize*4) + 5; // fixed insert column space to fill
        String tableWidth = Integer.toString(tWidth)+"px";
        String tableWidthPlus = Integer.toString(tWidth+14)+"px";
        
        m_Table.setWidth(tableWidth);
        m_InnerPanel.setWidth(tableWidthPlus);
        m_OuterPanel.setWidth(tableWidthPlus);
        m_ScrollPaneOuter.setWidth("100%");

        m_InnerPanel.setCellVerticalAlignment(m_Table, HasVerticalAlignment.ALIGN_TOP);
        m_InnerPanel.setCellHorizontalAlignment(m_Table, HasHorizontalAlignment.ALIGN_CENTER);
        if (m_OuterPanel != null)
          m_OuterPanel.setCellVerticalAlignment(m_ScrollPaneInner, HasVerticalAlignment.ALIGN_TOP);
        if ((m_ButtonPanel != null) && (m_OuterPanel != null))
          m_OuterPanel.setCellVerticalAlignment(m_ButtonPanel, HasVerticalAlignment.ALIGN_TOP);
        m_InnerPanel.setHeight(INNER_PANEL_HEIGHT);
        m_ScrollPaneInner.setHeight(INNER_PANEL_HEIGHT);


        if (m_OuterPanel != null)
          m_OuterPanel.setHeight(OUTER_PANEL_HEIGHT);

       // With a 1500x800 browser, panelWidth 1160 gives an inner scroll width of 1120px and an
       // outer one of 1165px, and panelHeight 495 gives an outer height of 535px.
       String strScrollWidthIn =  Integer.toString(panelWidth - 40)+"px";
       m_ScrollPaneInner.setWidth(strScrollWidthIn);

       String strScrollWidthOut =  Integer.toString(panelWidth+5)+"px";
       String strScrollHeightOut =  Integer.toString(panelHeight+40)+"px";
       m_ScrollPaneOuter.setHeight(strScrollHeightOut);
       m_ScrollPaneOuter.setWidth(strScrollWidthOut);


        // Scroll bars stay visible even when the content fits, so the layout does not jump as rows
        // are added.
        m_ScrollPaneOuter.setAlwaysShowScrollBars(true);
    } // end setColumnSizes


    /**
     * Creates the panel containing the Auto Bind and Auto Discovery check boxes.
     *
     * @return Panel containing the Auto Bind and Auto Discovery check boxes.
     */
    private HorizontalPanel createCheckboxPanel()
     {
        HorizontalPanel panel = new HorizontalPanel();

        m_AutoBindBox = new SansurferCheckBox(AUTO_BIND_CHECKBOX_LABEL);
        m_AutoDiscBox = new SansurferCheckBox(AUTO_DISCOVER_CHECKBOX_LABEL);

        // Both defaults come from the stored preferences when the panel is built.
        String autoBindDiscoveredEnable = iSCSISupportFunctions.instance().getPreferences().getAutoBindDiscovered();
        String autoDiscoveryEnable = iSCSISupportFunctions.instance().getPreferences().getAutoDiscovery();
        // Auto Bind is on unless the preference equals "false" in any letter case, so a missing
        // preference means on.
        if ((autoBindDiscoveredEnable != null) &&
            (autoBindDiscoveredEnable.equalsIgnoreCase("false")))
         {
            m_AutoBindBox.setValue(false);
            m_AutoBindEnabled = false;
            // Old and current flags start equal, so haveSettingsChanged sees no auto-flag change
            // until they differ.
            m_OldAutoBindEnabled = false;
        }
        else
         {
            m_AutoBindBox.setValue(true);
            m_AutoBindEnabled = true;
            m_OldAutoBindEnabled = true;
        }
        // Auto Discovery is off unless the preference equals "true" in any letter case, so a
        // missing preference means off.
        if ((autoDiscoveryEnable != null) &&
            (autoDiscoveryEnable.equalsIgnoreCase("true")))
         {
            m_AutoDiscBox.setValue(true);
            m_AutoDiscoveryEnabled = true;
            m_OldAutoDiscoveryEnabled = true;
        }
        else
         {
            m_AutoDiscBox.setValue(false);
            m_AutoDiscoveryEnabled = false;
            m_OldAutoDiscoveryEnabled = false;
        }

        // Clicks on both boxes go to onClick, which has no branch for them; setDataPhase2 reads
        // the box values into the flags.
        m_AutoBindBox.addClickHandler(this);
        panel.add(m_AutoBindBox);

        m_AutoDiscBox.addClickHandler(this);
        panel.add(m_AutoDiscBox);

        return panel;
    } // end createCheckBoxPanel() 


    private HorizontalPanel createButtonPanel()
     {
        HorizontalPanel buttonPanel = new HorizontalPanel();
        buttonPanel.setSize("100%", "100%");

        m_SaveButton = new SANsurferButton("Save Target Settings");
        m_RefreshButton = new SANsurferButton("Refresh");
        m_AddButton = new SANsurferButton("Add          ");  
        m_RemoveButton = new SANsurferButton("Remove Selected");   
        m_SelectAllButton = new SANsurferButton("SelectAll");  
        m_UnSelectAllButton = new SANsurferButton("UnSelectAll");   
        m_AutButton = new SANsurferButton("Config CHAP");
        m_CfgButton = new SANsurferButton("Config Parameters");

        // Order on screen: Add, Remove, Save, Refresh, Config Parameters, Config CHAP.
        buttonPanel.add(m_AddButton);
        buttonPanel.add(m_RemoveButton);
        buttonPanel.add(m_SaveButton);
        buttonPanel.add(m_RefreshButton);
        buttonPanel.add(m_CfgButton);
        buttonPanel.add(m_AutButton);

        buttonPanel.setCellHorizontalAlignment(m_AddButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_AddButton, HasVerticalAlignment.ALIGN_MIDDLE);

        buttonPanel.setCellHorizontalAlignment(m_RemoveButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_RemoveButton, HasVerticalAlignment.ALIGN_MIDDLE);

        buttonPanel.setCellHorizontalAlignment(m_SaveButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_SaveButton, HasVerticalAlignment.ALIGN_MIDDLE);

        buttonPanel.setCellHorizontalAlignment(m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE);

        buttonPanel.setCellHorizontalAlignment(m_CfgButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_CfgButton, HasVerticalAlignment.ALIGN_MIDDLE);

        buttonPanel.setCellHorizontalAlignment(m_AutButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonPanel.setCellVerticalAlignment(m_AutButton, HasVerticalAlignment.ALIGN_MIDDLE);

        
        return buttonPanel;
    }

   
    /**
     * Adds actions for the buttons.
     */
    public void setActions()
     {
        // Wizard mode has no buttons to wire.
        if (m_WizardPanel)
            return;
        if (m_RefreshButton != null)
         {    
            m_RefreshButton.addClickHandler(
                new ClickHandler()
                 {

                    @Override
                    public void onClick(ClickEvent event)
                     {

                        // Refresh disables the buttons first; the refresh responses or the timer
                        // enable them again.
                        enableButtons(false);
                        // Any older press time is cleared before the new one is recorded, so the
                        // timer measures only from this click.
                        clearButtonTimeouts();
                        m_ButtonTestTimer.scheduleRepeating(TIMER_RETRY_MILLISEC);
                        m_RefreshButtonPressTime = System.currentTimeMillis();
                        
                        refreshPortSettings();
                    }

                });
        }
        if (m_SaveButton != null)
         {
               m_SaveButton.addClickHandler(
                 new ClickHandler()
                 {
                    @Override
                    public void onClick(ClickEvent event)
                     {

                      // Save does not disable the buttons here; saveSettings does so only when it
                      // finds changes to send.
                      clearButtonTimeouts();
                      m_ButtonTestTimer.scheduleRepeating(TIMER_RETRY_MILLISEC);
                      m_SaveButtonPressTime = System.currentTimeMillis();

                      saveSettings();
                    }

                });
        } // end save button

        if (m_AddButton != null)
         {
            // The remaining buttons share onClick, which tells them apart by event source.
            m_AddButton.addClickHandler(this);
        } // end add button

         if (m_RemoveButton != null)
         {
            m_RemoveButton.addClickHandler(this);
        } // end add button

         if (m_SelectAllButton != null)
         {
            m_SelectAllButton.addClickHandler(this);
        } // end add button

         if (m_UnSelectAllButton != null)
         {
            m_UnSelectAllButton.addClickHandler(this);
        } // end add button



         if (m_CfgButton != null)
         {
            m_CfgButton.addClickHandler(this);

        } // end add button

        if (m_AutButton != null)
         {
            m_AutButton.addClickHandler(this);
        } // end add button

         // Starts with no press time pending, so the timer cannot release buttons on stale values.
         clearButtonTimeouts();
    }

    // -----------------------------------
    /**
     *  Enables or disables the buttons
     * @param enable - true for enable buttons
     */
    public void enableButtons(boolean enable)
     {

        // Save and Refresh are the two buttons testReleaseButtonsTimeout checks, so enabling them
        // lets the button timer stop on its next run.
        m_SaveButton.setEnabled(enable);
        m_RefreshButton.setEnabled(enable);
        m_AddButton.setEnabled(enable);
        m_CfgButton.setEnabled(enable);
        m_AutButton.setEnabled(enable);
        m_RemoveButton.setEnabled(enable);

    }  // end enableButtons

    // -----------------------------------

    // ===========================================
    // public methods

    /**
     * Adds a new entry to the table model.
     *
     * @return the row number of the added entry
     */
    protected int addEntry()
     {
       // Adds a plain new target with no iSNS data; the caller then has to supply its address.
       return addEntry(null, null, false);
    }  // end AddEntry

    private int addEntry(HBA iSNShba, iSNSTarget isnsTarget, boolean isISNSEntry)
     {
      // The given HBA wins when one is passed; otherwise the panel's HBA is used in both wizard
      // and normal mode.
      HBA hba;
      if (iSNShba != null)
        hba = iSNShba;
      else if (m_WizardPanel)
        hba = m_HBA;// need a wizard version
      else
        hba = m_HBA;

      DevDBEntry entry = createEntry(iSNShba, isnsTarget);
      // An iSNS entry takes the ISID and portal group set in setDataPhase2 only when that ISID is
      // nonzero; otherwise it keeps the ISID from createEntry.
      if (isISNSEntry && (isnsTarget != null) && (isnsTarget.getISID() != 0))
       {
        entry.setISID(isnsTarget.getISID());
        entry.setTargetPortalGroupID(isnsTarget.getTargetPortalGroupID());
       } // end if
        
      // The temporary flag lets getRemovedEntries and getData tell these rows apart from loaded
      // targets.
      entry.set_TempISNS_Entry(isISNSEntry);
      // The model adds the row; the entry's -1 target ID from createEntry is then replaced with
      // the model's getLastRowAdded value.
      int rowNumAdded = m_Model.addEntry(entry);
      entry.setTargetID(m_Model.getLastRowAdded());
      TraceClient.traceAt(TraceClient.LEVEL_TRACE, "AddEntry, TID="+entry.getTargetID() + "; IP="+entry.getNodeInfo().getTargetIPAddress().toString()+"; ISID="+entry.getISID()+
        "; iSCSI_Name="+entry.getNodeInfo().getiSCSIName()); 


      // iSNS entries go into m_OriginalList as if loaded, with link 65533 and bind following the
      // Auto Bind flag; getData skips them when queuing deletions. Other new entries go to the
      // HBA's in-process added list, which setDataPhase2 merges back into the table on the next
      // load.
      if (isnsTarget != null) //Auto initiated by the iSNS Target already exists
       {
        entry.setDDBLink(65533);
        entry.setBind(getAutoBindFlag());
        m_OriginalList.addElement(entry);
       } // end if isnstarget None
      else
        hba.addInProcessAddedEntry(entry);
      
      // Returns the model row, which onClick uses as the row to fill from the address dialog.
      return rowNumAdded;

    }  // end AddEntry

    /**
     * Creates a iSCSI device data base entry using the input iSNS target.
     * Any non-null fields in the iSNS target will overwrite the corresponding
     * fields in the created entry.  If the iSNS target is null, then defaults
     * from the HBA will be used.
     *
     * @param iSNShba Specifies the HBA to be associated with the created device data base entry.
     * @param isnsTarget Specifies the iSNS target or null if one is not known.
     *
     * @return The created entry
     */
    private DevDBEntry createEntry(HBA iSNShba, iSNSTarget isnsTarget)
     {
        // The address family comes from the iSNS target's address type; without a target the entry
        // is IPv4.
        boolean isIPv6 = false;
        if (isnsTarget != null)
         {
        
            // Type 1 selects IPv6, as in the IP column updater.
            if (isnsTarget.getIPAddress().getType() == 1)
                isIPv6 = true;
        }
        
        HBA hba;
        if (iSNShba != null)
            hba = iSNShba;
        else if (m_WizardPanel)
            hba = m_HBA;// need a wizard version?
        else
            hba = m_HBA;

        // Without an HBA a bare entry is returned with only a warning, skipping all defaults
        // below.
        if (hba == null)
         {
            TraceClient.warn("ERROR Null HBA, Unable to create Default DDB Correctly *****");
            DevDBEntry defaultDDB = new DevDBEntry();
            return(defaultDDB);
        }

        DevDBEntry defaultDDB;

        if (hba != null)
         {
            // Uses the HBA's cached default entry for the family and stamps its address type (1
            // for IPv6, 0 for IPv4).
            if (isIPv6)
             {
                defaultDDB = hba.getIPv6DefaultDBEntry();
                if (defaultDDB != null)
                    defaultDDB.getNodeInfo().getTargetIPAddress().setType(1);

            }
            else
             {

                defaultDDB = hba.getDefaultDBEntry();
                if (defaultDDB != null)
                    defaultDDB.getNodeInfo().getTargetIPAddress().setType(0);

            }
        }
        else
         {
            defaultDDB = null;
        }


        // No cached default: asks the server, waiting up to MAX_INTERACTIVE_WAIT_MILLISEC, and
        // caches a non-null result on the HBA so later calls skip the request.
        if (defaultDDB == null)
         {
            defaultDDB = iSCSIServerAPI.getInstance().getDefaultDDBEntry(hba, isIPv6, DevDBEntry.MAX_INTERACTIVE_WAIT_MILLISEC, this);
            if (defaultDDB != null)
             {

                if (isIPv6)
                 {
                    hba.setIPv6DefaultDBEntry(defaultDDB);
                    defaultDDB.fixISDMAPIGetOperation(true);
                    defaultDDB.setIsTargetIPv6(true);
                }
                else
                 {
                    defaultDDB.fixISDMAPIGetOperation(true);
                    hba.setDefaultDBEntry(defaultDDB);
                }
            }
        }

        // The firmware init block supplies both the device entry template below and the
        // initiator-or-target choice.
        InitFW initFW = hba.getInitFW();
        DevDBEntry entry = new DevDBEntry();

        entry.setIsTargetIPv6(isIPv6);

        // With no default entry at all, the new entry is built from the firmware's device entry
        // with blank name and alias, link 65535, timeout 10, port 3260 for both families and
        // segment size 0.
        if (defaultDDB == null)
         {
            if (isIPv6)
                entry.getNodeInfo().getTargetIPAddress().setType(1);
            else
                entry.getNodeInfo().getTargetIPAddress().setType(0);
            
            entry.getDeviceEntry().copy(initFW.getDevEntry());
            entry.getNodeInfo().setAlias("");
            entry.getNodeInfo().setiSCSIName("");
            entry.setDDBLink(65535);

            entry.getDeviceEntry().setTaskManagementTimeout((short)10);
            entry.getDeviceEntry().setIPv4PortNumber(3260);
            entry.getDeviceEntry().setIPv6PortNumber(3260);
            entry.getDeviceEntry().setMaxSegmentSize(0);

            // Byte [0]-[3] fixed iSID prefix, the last two bytes come from the HBA serial number
            short[] tempiSID = new short[6];
            tempiSID[0] = 0x40;
            tempiSID[1] = 0x00;
            tempiSID[2] = 0x0F;
            tempiSID[3] = 0x21;

            // The last two ISID bytes come from the serial number: for a serial ending in 12345,
            // 12345 is 0x3039, giving bytes 0x30 and 0x39.
            int serialNumber = 9999;
            try
             {
                String tempStr = "9999";
                // Only serials longer than five characters are cut to their last five; shorter
                // ones and parse failures keep 9999 (0x270F, bytes 0x27 and 0x0F).
                if (hba.getSerialNumberStr().length() > 5)
                    tempStr = hba.getSerialNumberStr().substring(hba.getSerialNumberStr().length() - 5);
                serialNumber = Integer.parseInt(tempStr);
            }
            catch (Exception ex)
             {
                ex.printStackTrace();
            }
            tempiSID[4] = (short)((serialNumber&0xFF00)>>8);
            tempiSID[5] = (short)(serialNumber&0xFF);
            entry.setInitiatorSessionID(tempiSID);
        }
        else
         {
            // With a default entry, every field is copied from it instead.
            entry.copy(defaultDDB);
        }
        // Each new entry starts with target ID -1 and state 3 until addEntry gives it an ID; state
        // 3 renders gray in the state column.
        entry.setTargetID(-1);
        entry.setState(3);
        entry.setNotConfigured();

        // mark it initiator, set active, and editable
        short options = entry.getOptions();
        // Firmware option bit 0x10 decides whether the entry is flagged as initiator or as target.
        if ((initFW.getFWOptions() & 0x10) != 0)
            options |= DevDBEntry.DDB_OPTS_INITIATOR;
        else
            options |= DevDBEntry.DDB_OPTS_TARGET;

        // Clears the not-active bit, so a new entry shows as enabled.
        options = (short)(options & (Short.MAX_VALUE ^ DevDBEntry.DDB_OPTS_NOT_ACTIVE)); // active

        entry.setOptions(options);

        entry.setEditable(DevDBEntry.IS_EDITABLE);
        // The NEW change bit is added to whatever bits were copied in, so the save treats the
        // entry as an addition.
        entry.setChangeBitMap(entry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_NEW);

        // Fields from the iSNS target (or from the temporary target IpAddressInputPressedOk
        // builds) override the defaults: alias, address, name, both ports and the IPv6 source
        // address.
        if (isnsTarget != null) //Auto initiated by the iSNS Target already exists
         {
            entry.getNodeInfo().setAlias(isnsTarget.getiSCSIAlias());

            if (isIPv6)
             {
                entry.getNodeInfo().setIPV6Only();

                // For IPv6 option bit 0x100 is set; the & 0xFFFF keeps the value in 16 bits before
                // the short cast.
                int tempOptions = entry.getOptions();
                tempOptions |= 0x100;
                entry.setOptions((short)(tempOptions & 0xFFFF));
            }
            else // IPV4
             {
                entry.getNodeInfo().setIPV4Only();
                int tempOptions = entry.getOptions();
                // For IPv4 the same 0x100 bit is cleared.
                tempOptions = iSCSIConstants.setBitsOff(tempOptions, 0x100);
                entry.setOptions((short)(tempOptions & 0xFFFF));
            } // end


            entry.getNodeInfo().setTargetIPAddress(isnsTarget.getIPAddress());
            entry.getNodeInfo().setiSCSIName( isnsTarget.getiSCSIName());
            entry.getDeviceEntry().setIPv4PortNumber(isnsTarget.getPort());
            entry.getDeviceEntry().setIPv6PortNumber(isnsTarget.getPort());
            entry.setIPv6SourceIPAddress(hba.getNodeInfo().getIPV6LinkLocalAddrFull(), hba);
        }


        // verify tcp PORT
        if (entry.getDeviceEntry().getPortNumber() <= 0)
         {
            // A non-positive IPv4 port falls back to 3260; the warning is logged only when the
            // entry is IPv4.
            entry.getDeviceEntry().setIPv4PortNumber(3260);
            if (!isIPv6)
                TraceClient.warn("While adding target, Detected Target TCP Port (iSCSI) <= 0: "+entry.getDeviceEntry().getPortNumber());
        } //end not initialized 3260 default port

        if (entry.getDeviceEntry().getIPv6PortNumber() <= 0)
         {
             // Same fallback for the IPv6 port, with the warning only for IPv6 entries.
             entry.getDeviceEntry().setIPv6PortNumber(3260);
            if (isIPv6)
                TraceClient.warn("While adding target, Detected Target TCP Port (iSCSI) <= 0: "+entry.getDeviceEntry().getPortNumber());
        } //end not initialized 3260 default port
        return entry;
    }

    /**
     * Removes the entries at the given rows from the table model: new rows whose address dialog
     * was closed without an address, never saved, so no deletion is queued for them.
     *
     * @param rows The rows of the entries to be removed.
     */
    private void removeEntry(int[] rows)
     {
      try {
        // Rows are removed from highest to lowest so earlier removals do not shift rows still to
        // be removed; rows {2,5} remove 5 first, then 2.
        Arrays.sort(rows); // sort lowest to highest

        for (int i = rows.length - 1; i >= 0; --i)
         {
            DevDBEntry entry = m_Model.getEntry(rows[i]);
            int bootTarget;
            if (m_WizardPanel)
             {
                BootInfo bootInfo = m_HBA.getBootInfo();

                // A return value of zero or more is treated as a boot target number; in wizard
                // mode that boot device is also dropped from the HBA boot info.
                bootTarget = m_Model.removeEntry(rows[i], false, m_HBA);
                if (bootTarget >= 0)
                    bootInfo.removeBootDevice(bootTarget);
            }
            else
             {
                bootTarget = m_Model.removeEntry(rows[i], false, m_HBA);
            }
            // Only rows for which the model returned a non-negative value are queued on the HBA's
            // in-process removed list, which getData turns into deletions.
            if (bootTarget >= 0)
                m_HBA.addInProcessRemovedEntry(entry);
        }
      } catch (Exception e)
       {
        // Errors are only printed; rows already removed stay removed.
        e.printStackTrace();
      }
    } // end removeEntry

    /**
     * Called to determine whether the data displayed in this
     * panel has changed and needs to be saved or not.
     *
     * @param hba Specifies the HBA, may be different from current HBA
     * the panel is associated with if saving changes before refreshing.
     *
     * @return true If data has changed and needs to be saved.
     */
    public boolean haveSettingsChanged(HBA hba)
     {
        // Before the first setDataPhase2 there is nothing to compare, so nothing counts as
        // changed.
        if (!m_ValidData)
            return false;
        
        // Any dynamic entry in the model makes the panel report a change on its own.
        boolean areThereDynamicDDBs = m_Model.isThereDynamicDDBs();
        boolean areThereInProcessRemovedDDBs;
        boolean areTherePriorRemovedDDBs;
        // A null HBA counts as having no removed entries.
        if (hba != null)
         {
          areThereInProcessRemovedDDBs = (hba.getInProcessRemovedEntries().length) > 0;
          areTherePriorRemovedDDBs = (hba.getPriorRemovedDataBaseEntries().length) > 0;
        } else
         {
          areThereInProcessRemovedDDBs = false;
          areTherePriorRemovedDDBs = false;
        }
        boolean autoFlags =  (m_OldAutoDiscoveryEnabled != m_AutoDiscoveryEnabled);
        boolean autoBind = (m_OldAutoBindEnabled != m_AutoBindEnabled);
        boolean modelChange = m_Model.hasChanged();
        boolean chapChange = m_CHAPModel.hasChanged();

        TraceClient.traceAt(TraceClient.LEVEL_COM, "iTargetSettings.hasChanged:\n, autoFlags="+autoFlags+", areThereDynamicDDBs="+areThereDynamicDDBs+
           ",\n areThereInProcessRemovedDDBs="+areThereInProcessRemovedDDBs+", autoBind="+autoBind+", modelChange="+modelChange+
           ",\n chapChange="+chapChange+", areTherePriorRemovedDDBs="+areTherePriorRemovedDDBs);
      
        // Changed when any listed condition holds: auto flags differ from their load values,
        // dynamic entries exist, the target or CHAP model was edited, or prior removed entries
        // wait on the HBA.
        boolean hasChanged =  autoFlags || areThereDynamicDDBs
            || autoBind || modelChange || chapChange || areTherePriorRemovedDDBs;
        return hasChanged;
    }

    /**
     * Called to see if re-indexing has occurred for the targets.  This
     * means that of indices that originally were not sequential; are
     * now due to deleting entries.
     *
     * @return true if the target table was re-indexed.
     */
    public boolean haveReIndexed()
     {
        return m_Model.hasReIndexed();
    }

    /**
     * Called to get added entries.
     *
     * @return The list of added device data base entries.
     */
    public DevDBEntry[] getAddedEntries()
     {
        // Returns every entry the model holds, not only new ones; getData and
        // ChapDialogInputPressedOk treat it as the full target list.
        return m_Model.getEntries();
    }

    /**
     * Called to get added CHAP entries.
     *
     * @return The list of added CHAP entries.
     */
    public CHAPTableEntry[] getAddedCHAPEntries()
     {
        return m_CHAPModel.getCHAPEntries();
    }

    /**
     * Called to get removed CHAP entries.
     *
     * @return The prior removed CHAP entries followed by the currently removed ones.
     */
    public CHAPTableEntry[] getRemovedCHAPEntries(CHAPTableEntry [] priorRemovedEntries)
     {
        CHAPTableEntry [] currentRemovedEntries = m_CHAPModel.getRemovedEntries();

        // Null lists are treated as empty, so the result is never null.
        if (priorRemovedEntries == null)
            priorRemovedEntries = new CHAPTableEntry[0];
        if (currentRemovedEntries == null)
            currentRemovedEntries = new CHAPTableEntry[0];

        // Prior entries come first: with 2 prior and 1 current, slots 0 and 1 hold the prior
        // entries and slot 2 the current one.
        CHAPTableEntry[] newRemovedEntries = new CHAPTableEntry[currentRemovedEntries.length + priorRemovedEntries.length];
        for (int i = 0; i < priorRemovedEntries.length; i++)
            newRemovedEntries[i] = priorRemovedEntries[i];

        for (int i = priorRemovedEntries.length, j = 0; i < newRemovedEntries.length; i++, j++)
            newRemovedEntries[i] = currentRemovedEntries[j];

        return newRemovedEntries;
    }

    /**
     * Called to get removed entries.
     *
     * @return The removed entries.
     */
    public DevDBEntry[] getRemovedEntries(DevDBEntry [] priorRemoved)
     {
        // Starts from the entries loaded in setDataPhase2 and drops those still in the model by
        // target ID; what remains are deletions. Example: loaded IDs {2,3,4} and model IDs {2,4}
        // leave {3}. m_OriginalList itself shrinks, so a second call finds fewer originals.
        DevDBEntry[] added = m_Model.getEntries();
        // Loops run over this array copy while elements are removed from the vector.
        DevDBEntry[] removed = new DevDBEntry[m_OriginalList.size()];
        m_OriginalList.copyInto(removed);
        int i, j;
        try
         {

            if (added != null)
             {
                for (i = 0; i < added.length; i++)
                 {
                    for (j = 0; j < removed.length; j++)
                     {
                        if (added[i].getTargetID() == removed[j].getTargetID())
                         {
                            m_OriginalList.removeElement(removed[j]);
                        }
                        // When a current entry points at a removed one through its other target
                        // ID, the removed entry is linked back to the current entry's ID.
                        if (removed[j].getTargetID() == added[i].getOtherTargetID()) // have another removed entry
                         {
                            removed[j].setOtherTargetID(added[i].getTargetID());
                        } // end if

                        // Temporary iSNS entries are dropped here; this check runs only when the
                        // model has entries.
                        if (removed[j].is_TempISNS_Entry())
                         {
                            m_OriginalList.removeElement(removed[j]);
                        } //end if isnsentry - temp entry
                    } // end for j
                } // end for i
            } // end if
            // The result is the remaining originals followed by priorRemoved, which must not be
            // null.
            removed = new DevDBEntry[m_OriginalList.size()+priorRemoved.length];
            m_OriginalList.copyInto(removed);

            // check for prior removed
            if (priorRemoved.length > 0)
             {
                int indx = 0;
                // With one original left and two prior entries, slots 1 and 2 receive the prior
                // entries, and each is relinked to any current entry that points at it.
                for (j = m_OriginalList.size(); j < (priorRemoved.length + m_OriginalList.size()); j++)
                 {
                    TraceClient.traceAt(TraceClient.LEVEL_MEM, "j= "+j +", indx= "+indx);
                    removed[j] = priorRemoved[indx++];
                    
                    if (added != null)
                     {
                        // if have another removed entry
                        for (i = 0; i < added.length; i++)
                            if (removed[j].getTargetID() == added[i].getOtherTargetID())
                            // update to new target id no longer dummy
                                   removed[j].setOtherTargetID(added[i].getTargetID());
                    } // end if

                } // end for
            }
        } // end try
        catch (Exception erm)
         {
            TraceClient.warn("Error in iTargetSettingsPanel.getRemovedEntries() - "+erm.getMessage());
            erm.printStackTrace();
        } // end catch
        return removed;
    }

    /**
     * Called to get the list of removed entries.
     *
     * @return The removed entries.
     */
    public DevDBEntry[] getRemovedEntries_SBC()
     {
        // Same comparison without temporary iSNS handling or prior entries; it stops scanning at
        // the first target ID match for each model entry.
        DevDBEntry[] added = m_Model.getEntries();
        DevDBEntry[] removed = new DevDBEntry[m_OriginalList.size()];
        m_OriginalList.copyInto(removed);
        for (int i = 0; i < added.length; i++)
         {
            for (int j = 0; j < removed.length; j++)
             {
                if (added[i].getTargetID() == removed[j].getTargetID())
                 {
                    m_OriginalList.removeElement(removed[j]);
                    break;
                }
                if (removed[j].getTargetID() == added[i].getOtherTargetID()) // have another removed entry
                 {
                    removed[j].setOtherTargetID(added[i].getTargetID());
                }
            }
        }

        removed = new DevDBEntry[m_OriginalList.size()];
        m_OriginalList.copyInto(removed);
        return removed;
    }

    /**
     * @return true if any data is valid which means getData() can be called.
     */
    public boolean hasValidData()
     {
        return m_ValidData;
    }

    /**
     * Called to get data from this panel.  This should only be called after a successful callback
     * to iSCSIGWTResponse() or if the Save button was pressed and the popup requester (if any)
     * was canceled.
     *
     * @param hba Specifies the HBA associated with this panel, may be different from current HBA
     * the panel is associated with if saving changes before refreshing.  If data is retrieved
     * from this panel, then make sure it is retrieved as soon as possible since something may have
     * changed.  Only a single getData() should be allowed for now.
     */
    public void getData(HBA hba, boolean reIndexTargets)
     {
        getData(hba, reIndexTargets, false);
    }

    /**
     * Called to get data from this panel.  This should only be called after a successful callback
     * to iSCSIGWTResponse() or if the Save button was pressed and the popup requester (if any)
     * was canceled.
     *
     * @param hba Specifies the HBA associated with this panel.  If data is retrieved
     * from this panel, then make sure it is retrieved as soon as possible since something may have
     * changed.  Only a single getData() should be allowed for now.
     * @param reIndexTargets 
     * @param testForSaveActive
     */
    public boolean getData(HBA hba, boolean reIndexTargets, boolean testForSaveActive)
     {  
        boolean isGetDataFailed = false; 
        // The panel is bound to the given HBA before anything is written to it.
        m_HBA = hba;

        // Reindexing runs first, so the entries read below carry their new target IDs.
        if (reIndexTargets)
            m_Model.reindexEntries(hba);

        // The HBA's flash and CHAP tables are rebuilt from scratch on each call, so the entries
        // added below replace anything left from an earlier call.
        hba.clearFlashDeviceDataBaseEntries();
        hba.clearCHAPDataBaseTable();
        DevDBEntry[] added = getAddedEntries();

        CHAPTableEntry[] chapAdded = getAddedCHAPEntries();

        // Prior removed CHAPs on the HBA are merged with the model's current removals, then the
        // HBA list is cleared and refilled with the merged list.
        CHAPTableEntry[] removedChaps = getRemovedCHAPEntries(hba.getRemovedChaps());
        hba.clearRemovedChapEntries();

        for (int i = 0; i < chapAdded.length; i++)
         {
            hba.addCHAPTableEntry(chapAdded[i]);
        }
        for (int i = 0; i < removedChaps.length; i++)
         {
            hba.addRemovedChapEntry(removedChaps[i]);
        }

        for (int i = 0; i < added.length; i++)
         {

            // An entry with an empty iSCSI name is marked modified and turns Auto Discovery on
            // when it is selected or Auto Discovery is already on.
            if ((getAutoDiscoveryFlag() || added[i].isTargetSettingsSelected()) && (added[i].getNodeInfo().getiSCSIName().length() == 0))
             {
                added[i].setChangeBitMap(added[i].getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_MODIFIED);
                m_AutoDiscoveryEnabled = true;
            }
            if (added[i].getBind())
             {
                // Bound entries get link 65535 unless they carry 65533, the value addEntry gives
                // iSNS rows, and no reindex is requested.
                if ((added[i].getDDBLink() != 65533) || (reIndexTargets && (added[i].getDDBLink() == 65533)))
                    added[i].setDDBLink(65535);
                hba.addFlashDeviceDataBaseEntry(added[i]);
            }
            else
             {
                // Unbound entries are dropped from the model when reindexing, so getRemovedEntries
                // below, which still finds them in m_OriginalList, reports them as removed;
                // without reindexing they are saved unchanged.
                if (reIndexTargets)
                    m_Model.removeEntry(added[i]);
                else
                    hba.addFlashDeviceDataBaseEntry(added[i]);
            }
        }

          // Test for duplicate entries
          
        if (testForSaveActive)
         {
          // m_HBA equals hba here, so each flash entry is checked against the HBA's current device
          // entries and against the flash list itself.
          DevDBEntry[] fladded = hba.getFlashDeviceDataBaseEntries();
          DevDBEntry[] thisList = m_HBA.getDeviceDataBaseEntries();
          for (int i = 0; i < thisList.length; i++)
            {
             TraceClient.traceAt(TraceClient.LEVEL_TRACE, "CurrentDDBList["+i+"]:"+" TID="+thisList[i].getTargetID() + " OtherTID="+thisList[i].getOtherTargetID()+" State="+thisList[i].getState()+
                               " ISID="+thisList[i].getISID()+" IP="+thisList[i].getNodeInfo().getTargetIPAddress()+" ChangeBitMap=0x"+Integer.toHexString(thisList[i].getChangeBitMap())+
                               " isRAMDDB="+thisList[i].is_Input_RAM_DDB()+" setDDBRamOnly="+thisList[i].is_DDB_RAM_Only_Flag()+" DDBLink=0x"+Integer.toHexString(thisList[i].getDDBLink())+
                               " iSCSI Name="+thisList[i].getNodeInfo().getiSCSIName());
            }
          for (int mm = 0; mm < fladded.length; mm++)
            {
             TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Flash DDB Entries Added["+mm+"]:"+" TID="+fladded[mm].getTargetID() + " OtherTID="+fladded[mm].getOtherTargetID()+" State="+fladded[mm].getState()+
                               " ISID="+fladded[mm].getISID()+" IP="+fladded[mm].getNodeInfo().getTargetIPAddress()+" ChangeBitMap=0x"+Integer.toHexString(fladded[mm].getChangeBitMap())+
                               " DDBRam="+fladded[mm].isDynamicOnlyDDB(hba)+" DDBLink=0x"+Integer.toHexString(fladded[mm].getDDBLink())+ " iSCSI Name="+fladded[mm].getNodeInfo().getiSCSIName());
              
              // Entries in state 0 and entries already marked deleted are skipped.
              if (fladded[mm].getState() != 0)
              if (((fladded[mm].getChangeBitMap() & DevDBEntry.DDB_CHANGE_BIT_DELETED) == 0) &&
                (!DevDBEntryList.isTargetUniqueISID(fladded[mm], thisList, true, true) || !DevDBEntryList.isTargetUniqueISID(fladded[mm], fladded, true, false)))
               {
                String alert = "Save Target Settings canceled.\n\n"+"Pleae remove the duplicate target or IP address entered:\n   IP: "+fladded[mm].getNodeInfo().getTargetIPAddress().toString()+"\n"+
                   "   iSCSI Name: "+ fladded[mm].getNodeInfo().getiSCSIName()+"\n";
                Window.alert(alert);
                isGetDataFailed = true;
                TraceClient.traceAt(TraceClient.LEVEL_TRACE, "iTargetSettingsPanel: isGetDataFailed="+isGetDataFailed);
                // Returns at the first duplicate, before removed entries are processed and before
                // the in-process added list is cleared; saveSettings then enables the buttons
                // again.
                return isGetDataFailed;
              } // end if duplicate target
            } // end for mm
         }// end if test for duplicates is active

          // Must run after the model pass above, since it compares m_OriginalList with the model's
          // entries as they now stand.
          DevDBEntry[] removed = getRemovedEntries(hba.getPriorRemovedDataBaseEntries());

          hba.clearPriorRemovedDataBaseEntries();

        for (int i = 0; i < removed.length; i++)
         {

            DevDBEntry entry = removed[i];
            // Temporary iSNS entries were never on the device, so no deletion is queued for them.
            if (!entry.is_TempISNS_Entry())
             {
                hba.addPriorRemovedDataBaseEntry(entry);
                // A deletion is sent as a flash entry in state 0 that keeps only the low eight
                // option bits, with the target flag cleared, not-active set and the DELETED change
                // bit added.
                entry.setState(0);
                short options = entry.getOptions();
                options = (short)(options & (0xFF ^ DevDBEntry.DDB_OPTS_TARGET));

                options |= DevDBEntry.DDB_OPTS_NOT_ACTIVE;

                entry.setOptions(options);
                entry.setChangeBitMap(entry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_DELETED);
                hba.addFlashDeviceDataBaseEntry(entry);
                
                if (reIndexTargets)
                    m_Model.setHasReIndexed(); // process delete and reattach targets
            }
        }

        // Entries queued by removeEntry become deletions the same way, without the iSNS check, and
        // the queue is emptied.
        removed = hba.getInProcessRemovedEntries();
        hba.clearInProcessRemovedEntries();
        for (int i = 0; i < removed.length; i++)
         {
            DevDBEntry entry = removed[i];
            hba.addPriorRemovedDataBaseEntry(entry);
            entry.setState(0);
            short options = entry.getOptions();

            options = (short)(options & (0xFF ^ DevDBEntry.DDB_OPTS_TARGET));
            options |= DevDBEntry.DDB_OPTS_NOT_ACTIVE;

            entry.setOptions(options);
            entry.setChangeBitMap(entry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_DELETED);
            hba.addFlashDeviceDataBaseEntry(entry);
            if (reIndexTargets)
                m_Model.setHasReIndexed(); // process delete and reattach targets
        }
        // New entries are now in the flash list, so the in-process added list is emptied.
        hba.clearInProcessAddedEntries();
        return isGetDataFailed;
    } // end getData

    public boolean testReleaseButtonsTimeout(boolean force)
     {
      // Returns false while the buttons do not exist.
      if ((m_SaveButton != null) && (m_RefreshButton != null))  
        {
         // force enables all buttons at once without looking at the press times.
         if (force)
            enableButtons(true);
         else 
          {   
           // Example: Save pressed at t and checked at t+170000 ms gives 170000 > 160000, so all
           // buttons are enabled; Refresh uses 120000 ms the same way.
           if (m_SaveButtonPressTime != 0)
            { 
             long deltaTime = System.currentTimeMillis() - m_SaveButtonPressTime;
              if ( deltaTime > SAVE_BUTTON_RELEASE_MILLI_TIMEOUT)
                  enableButtons(true);
             }   
           if (this.m_RefreshButtonPressTime != 0)
            { 
             long deltaTime = System.currentTimeMillis() - m_RefreshButtonPressTime;
              if ( deltaTime > REFRESH_BUTTON_RELEASE_MILLI_TIMEOUT)
                  enableButtons(true);
             }   
        }
        // The timer stops only when both Save and Refresh report enabled.
        return m_SaveButton.isEnabled() && m_RefreshButton.isEnabled();
      } // end if test for valid save button
      return false;
    } // end testReleaseButton

    private void clearButtonTimeouts()
     {
      // Zero means no timeout pending for either button.
      m_SaveButtonPressTime = 0;
      m_RefreshButtonPressTime = 0;
    } // end clearButtonTimeouts


    /**
     * Sets the data for this panel from the input HBA.
     *
     * @param hba The HBA data to set in this panel.
     * @param updateTargets
     * @param stateStatusDisplayUpdateOnly
     */
    public void setData(HBA hba, boolean updateTargets, boolean stateStatusDisplayUpdateOnly)
     {
        m_HBA = hba;
        m_UpdateTargets = updateTargets;
        m_StateStatusDisplayUpdateOnly = stateStatusDisplayUpdateOnly;

        // With no HBA, only the flags are stored and nothing is loaded.
        if (m_HBA == null)
            return;

        // Checks the button timeouts on each data update, not only from the timer.
        testReleaseButtonsTimeout(false);

        if (!m_StateStatusDisplayUpdateOnly)
         {
            // Without a cached IPv4 default entry the call's return value is ignored and loading
            // continues in response case 48, which stores the entry and calls setDataPhase2.
            if (hba.getDefaultDBEntry() == null)
             {
                boolean isIPv6 = false;
                iSCSIServerAPI.getInstance().getDefaultDDBEntry(hba, isIPv6, DevDBEntry.MAX_INTERACTIVE_WAIT_MILLISEC, this);
            }
            else
             {
                setDataPhase2();
            } // end if not data else  have default ddb
        } // end if not state status display Update Only, else
        else
         {
            // A state-only update skips the default entry fetch.
            setDataPhase2(); // already have default DDB
        } //end if status display Update only
    } // end setData

    public void setDataPhase2()
     {
        // Reads the HBA stored by setData, since this may run later from a response.
        HBA hba = m_HBA;

        if (hba == null)
            return;

        // Outside wizard mode the flags follow the checkboxes; wizard mode forces Auto Bind on and
        // Auto Discovery off.
        if (!m_WizardPanel)
         {
            if (m_AutoBindBox != null)
             {
                if (m_AutoBindBox.getValue())
                    setAutoBindFlag(true);
                else
                    setAutoBindFlag(false);
            }

            if (m_AutoDiscBox != null)
             {
                if (m_AutoDiscBox.getValue())
                    setAutoDiscoveryFlag(true);
                else
                    setAutoDiscoveryFlag(false);
            }
        }
        else
         {
            if (m_AutoBindBox != null)
                setAutoBindFlag(true);
            if (m_AutoDiscBox != null)
                setAutoDiscoveryFlag(false);
        }

        // From here on haveSettingsChanged compares data.
        m_ValidData = true;

        // check if no target updates needed
        if (!m_WizardPanel && m_StateStatusDisplayUpdateOnly)
            return;
        
        // check if not target update displays
         if (!m_UpdateTargets)
           return;
         
        // The table is built from the HBA's flash entries plus entries added but not yet saved.
        DevDBEntry[] tempEntries = hba.getFlashDeviceDataBaseEntries();
        DevDBEntry[] inProcessAdded = m_HBA.getInProcessAddedEntries();
        DevDBEntry[] inProcessRemoved = m_HBA.getInProcessRemovedEntries();
        ArrayList<DevDBEntry> allEntries = new ArrayList<DevDBEntry>();

        for (int i = 0; i < tempEntries.length; i++)
         {
            // check if temp entry is in removed list
            boolean foundIt = false;
            // Flash entries also queued for removal are left out, matched by target ID, so a
            // pending removal stays hidden across reloads.
            for (int j = 0; j < inProcessRemoved.length; j++)
             {
                if (tempEntries[i].getTargetID() == inProcessRemoved[j].getTargetID())
                 {
                    foundIt = true;
                    break;
                }
            }

            if (!foundIt) // otherwise do not add it again
                allEntries.add(tempEntries[i]);
        }

        // Added entries are shown again so they survive a reload before saving.
        for (int i = 0; i < inProcessAdded.length; i++)
             allEntries.add(inProcessAdded[i]);

        // Sorted by DevDBEntry's natural ordering.
        Collections.sort(allEntries);

        DevDBEntry[] entries = allEntries.toArray(new DevDBEntry[0]);

        CHAPTableEntry[] chapEntries = hba.getCHAPEntries();
        if (chapEntries.length == 0)
            chapEntries = hba.getCHAPEntries();

        // The model and the originals list are rebuilt together, so later deletion checks compare
        // against this load only.
        m_Model.clear();
        m_OriginalList.clear();

        m_CHAPModel.clear();
        // The CHAP model is reloaded from the HBA in the same pass.
        m_CHAPModel.setData(chapEntries, true);
        boolean foundTargetID0 = false;
        boolean foundTargetID1 = false;


        for (int i = 0; i < entries.length; i++)
         {
            // Target IDs 0 and 1 are reserved slots; a non-deleted entry with either ID suppresses
            // its placeholder.
            if (entries[i].getTargetID() == 0 && (entries[i].getChangeBitMap() & DevDBEntry.DDB_CHANGE_BIT_DELETED) == 0)
             {
                foundTargetID0 = true;
            }

            else if (entries[i].getTargetID() == 1 && (entries[i].getChangeBitMap() & DevDBEntry.DDB_CHANGE_BIT_DELETED) == 0)
             {
                foundTargetID1 = true;
            }

            // Entries in state 0 are not shown; getData gives deleted entries that state.
            if (entries[i].getState() != 0)
             {

                // The model gets a copy while m_OriginalList keeps the HBA's own object;
                // getRemovedEntries later matches the two by target ID.
                DevDBEntry copy = new DevDBEntry();
                copy.copy(entries[i]);
                m_OriginalList.addElement(entries[i]);

                // set bind on the copy for auto bind of linked entries
                if (m_AutoBindBox != null && m_AutoBindBox.getValue() && entries[i].getDDBLink() != 65535
                    && entries[i].getDDBLink() != 65533)
                    copy.setBind(true);

                // With Auto Bind checked, copies whose link is neither 65535 nor 65533 are shown
                // as bound.
                m_Model.addEntry(copy);
            }
        }
        
        
        // check for targetID 0 and 1, if not in list add them as a noconfig target

        if (!foundTargetID0)
         {
            // Placeholder for target ID 0: not editable, unbound, named NA, with no address or
            // port, not active, and put at row 0 without marking the model changed.
            DevDBEntry copy = new DevDBEntry();
            copy.setTargetID(0);
            copy.getNodeInfo().setiSCSIName("NA");
            copy.setEditable(DevDBEntry.NOT_EDITABLE_RESERVED, true);
            copy.setBind(false);
            copy.getNodeInfo().setAlias("NA");
            copy.setNotApplicatble();
            copy.getNodeInfo().getTargetIPAddress().clearAddress();
            copy.getNodeInfo().getTargetIPAddress().setType(0);
            copy.getDeviceEntry().setIPv4PortNumber(0);
            copy.getDeviceEntry().setIPv6PortNumber(0);
            copy.setOptions((short)(DevDBEntry.DDB_OPTS_NOT_ACTIVE));
            copy.setDDBLink(65535);
            m_Model.addEntry(copy, 0, false); // put in front of list
        }

        if (!foundTargetID1)
         {
            // Placeholder for ID 1 at row 1; loaded IDs {2,3} end up shown as 0, 1, 2, 3.
            DevDBEntry copy = new DevDBEntry();
            copy.setTargetID(1);
            copy.getNodeInfo().setiSCSIName("NA");
            copy.setEditable(DevDBEntry.NOT_EDITABLE_RESERVED, true);
            copy.setBind(false);
            copy.getNodeInfo().setAlias("NA");
            copy.setNotApplicatble();
            copy.getNodeInfo().getTargetIPAddress().clearAddress();
            copy.getNodeInfo().getTargetIPAddress().setType(0);
            copy.getDeviceEntry().setIPv4PortNumber(0);
            copy.getDeviceEntry().setIPv6PortNumber(0);
            copy.setOptions((short)(DevDBEntry.DDB_OPTS_NOT_ACTIVE));
            copy.setDDBLink(65535);
            m_Model.addEntry(copy, 1, false); // put at position 1 of list
        }

        // Change tracking restarts here, so only edits after this load count as changes.
        m_Model.clearHasChanged();
        m_Model.clearHasReIndexed();
        m_CHAPModel.clearHasChanged();
        m_TargetCHAPModel.clearHasChanged();

        // -----------------------------------

        if (m_DisplayiSNSTargets)
         {
            // With iSNS display on, each new iSNS target not already in the model gets a temporary
            // row.
            iSNSTarget[] newiSNSTargets = hba.getNewiSNSTargets();
            if (newiSNSTargets != null)
             {
                for (int i = 0; i < newiSNSTargets.length; i++)
                 {
                    if (!m_Model.isISNSExistingTarget(newiSNSTargets[i]))
                     {
                      DevDBEntry[] entryList = m_Model.getEntries();
                      // The ISID is made unique from the target's iSCSI name and the current
                      // entries, then stored on the target for addEntry to copy.
                      long thisISID = DevDBEntryList.getUniqueISID(newiSNSTargets[i].getiSCSIName(), m_HBA, entryList);

                      // create temporary entries for targets not already existing
                      newiSNSTargets[i].setISID(thisISID); // set temp
                      TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Add iSNSEntry, i="+i+"; IP="+newiSNSTargets[i].getIPAddress().toString()+"; ISID="+newiSNSTargets[i].getISID()+"; iSCSI_Name="+
                        newiSNSTargets[i].getiSCSIName());  
                        addEntry(hba, newiSNSTargets[i], true);
                    }
                }
            }
        }

          // track changes

        m_OldAutoDiscoveryEnabled = m_AutoDiscoveryEnabled;
        // The auto flag baseline is taken after the iSNS rows are added.
        m_OldAutoBindEnabled = m_AutoBindEnabled;

        // liveHost is fixed true, so these controls are enabled on every load.
        boolean liveHost = true;
        if (m_AutoBindBox != null)
            m_AutoBindBox.setEnabled(liveHost);
        if (m_AutoDiscBox != null)
            m_AutoDiscBox.setEnabled(liveHost);
        m_AddButton.setEnabled(liveHost);
        m_RemoveButton.setEnabled(liveHost);

        // The table is made visible first so refreshTableDisplay below does not skip its work.
        m_Table.setVisible(true);
        m_ScrollPaneInner.setVisible(true);

        // With no known browser size, 1100x680 is used.
        if (m_BrowserHeight <= 0 || m_BrowserWidth <= 0)
         {
            m_BrowserWidth = TABLE_INIT_WIDTH; // approximate default
            m_BrowserHeight = 680;
        }
        // The model is updated before the provider is refilled from it.
        m_Model.updateModel();
        refreshTableDisplay();
       
    } // end setDataPhase2

    /**
     * Set method for the Auto Discovery Flag.
     *
     * @param autoDiscovery
     */
    private void setAutoDiscoveryFlag(boolean autoDiscovery)
     {
        m_AutoDiscoveryEnabled = autoDiscovery;
    }

    /**
     * Get method for the Auto Discovery flag.
     *
     * @return
     */
    public boolean getAutoDiscoveryFlag()
     {
        // Read by getData, which can also turn the flag on for targets with empty names.
        return m_AutoDiscoveryEnabled;
    }

    /**
     * Set method for the Auto Bind flag.
     *
     * @param autoBind
     */
    private void setAutoBindFlag(boolean autoBind)
     {
        m_AutoBindEnabled = autoBind;
    }

    /**
     * Get method for the Auto Bind flag.
     *
     * @return
     */
    public boolean getAutoBindFlag()
     {
        // Read by addEntry when binding new iSNS rows.
        return m_AutoBindEnabled;
    }

    /**
     * Copies the CHAP index and authentication setting of the given entry
     * into the matching HBA entry after security prompting.
     *
     * @param iDDB The edited device data base entry.
     */
    protected void LoginSelectedDDB(DevDBEntry iDDB)
     {
        DevDBEntry ddbEntry;
        FullHost rhost;

        boolean passwordCancel = false;
        boolean passwordDone = false;
        HBA hba;
        if (m_WizardPanel)
            hba = m_HBA;
        else
            hba = m_HBA;
        // Security is prompted for against the HBA's full host.
        rhost = hba.getHost().getFullHost();

        if (!passwordDone)
         {
            // A true return is handled as a cancelled or bad password, ending in the message
            // below.
            passwordCancel = iSCSISupportFunctions.instance().setSecurityPrompting(rhost);
        }

        if (!passwordCancel)
         {
            boolean currentEnable, newEnable;

            // The HBA's own entry with the same target ID is updated; without one nothing changes.
            ddbEntry = hba.findDeviceDataBaseEntryByTargetID(iDDB.getTargetID());
            if (ddbEntry != null)
             {
                // Check if authentication is changed

                currentEnable = (ddbEntry.getDeviceEntry().getiSCSIOptions() & 0x0080) != 0; // authentication
                newEnable = (iDDB.getDeviceEntry().getiSCSIOptions() & 0x0080) != 0;
                // The CHAP index and authentication bit 0x0080 are copied only when one of them
                // differs, and the HBA entry is then marked modified.
                if (ddbEntry.getChapIndex() != iDDB.getChapIndex() || currentEnable != newEnable)
                 {
                    // Update table and set authentication
                    ddbEntry.setChapIndex(iDDB.getChapIndex());
                    ddbEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
                    ddbEntry.getDeviceEntry().setiSCSIOptions((short)0x0080, newEnable); // authentication
                }
            }
        }
        else
         {
            iSCSISupportFunctions.instance().displayPasswordCancelOrLocalBadMessage(rhost);
        } // end if password cancel else
    } // end LoginSelectedDDB

    /**
     * Prepares logout of the given entry, offering to keep pending CHAP changes first
     * and warning when its authentication changes would be lost.
     *
     * @param iDDB The device data base entry to log out.
     */
    public void LogoutSelectedDDB(DevDBEntry iDDB)
     {
        DevDBEntry ddbEntry;
        FullHost rhost;

        boolean passwordCancel = false;
        HBA hba; boolean passwordDone = false;
        if (m_WizardPanel)
            hba = m_HBA;
        else
            hba = m_HBA;
        // Logout works on the same host and entry lookup as login.
        rhost = hba.getHost().getFullHost();

          // confirmation if CHAP table changed requires saving
        if (m_CHAPModel.hasChanged() || m_TargetCHAPModel.hasChanged())
         {
            // Pending CHAP edits require a choice first; declining aborts the logout.
            boolean yesok_selection = Window.confirm(iSCSIConstants.getMsgString("iscsi.hba.saveddb.savechapfirst"));
            if (!yesok_selection)
             { // user declined, cancel logout operation
                return;
            }
            else // save CHAP settings before logout
             {
                // The password is asked for before CHAP data is written, and a cancel aborts.
                passwordCancel = iSCSISupportFunctions.instance().setSecurityPrompting(rhost);
                if (passwordCancel)
                 { // Password is needed, cancel logout operation
                    iSCSISupportFunctions.instance().displayPasswordCancelOrLocalBadMessage(rhost);
                    return;
                } //end if cancel or bad need password
                // The HBA's CHAP table is rebuilt from the models as in getData, so pending CHAP
                // edits are kept.
                CHAPTableEntry[] chapAdded = getAddedCHAPEntries();
                CHAPTableEntry[] removedChaps = getRemovedCHAPEntries(hba.getRemovedChaps());
                hba.clearRemovedChapEntries();
                hba.clearCHAPDataBaseTable();
                for (int i = 0; i < chapAdded.length; i++)
                 {
                    hba.addCHAPTableEntry(chapAdded[i]);
                }
                for (int i = 0; i < removedChaps.length; i++)
                 {
                    hba.addRemovedChapEntry(removedChaps[i]);
                } // end for
                passwordDone = true;
            } //end if confirmed to update chap
          } // end if CHAPT changed

        // Prompts only when the CHAP branch did not already do so.
        if (!passwordDone)
            passwordCancel = iSCSISupportFunctions.instance().setSecurityPrompting(rhost);

        if (!passwordCancel)
         {
            boolean currentEnable, newEnable;

            ddbEntry = hba.findDeviceDataBaseEntryByTargetID(iDDB.getTargetID());
            if (ddbEntry != null)
             {
                // Check if authentication is changed

                currentEnable = (ddbEntry.getDeviceEntry().getiSCSIOptions() & 0x0080) != 0; // authentication
                newEnable = (iDDB.getDeviceEntry().getiSCSIOptions() & 0x0080) != 0;
                // A difference in CHAP index or authentication bit only triggers a confirm; its
                // answer is not used.
                if (ddbEntry.getChapIndex() != iDDB.getChapIndex() || currentEnable != newEnable)
                 {
                    // logout anyway, only warn that the CHAP changes are lost
                    Window.confirm(iSCSIConstants.getMsgString("iscsi.hba.logoutddb.losechapchanges"));
                 }//end if change bits come up with losing chap changes
            }//end if ddb not null
        }
        else
         {
            iSCSISupportFunctions.instance().displayPasswordCancelOrLocalBadMessage(rhost);
        } // end if password cancel else
    } // end LogoutSelectedDDB

    public DevDBEntry[] getCurrentEntries()
     {
        // Same list as getAddedEntries: every entry the model holds.
        return m_Model.getEntries();
    }

    private void saveSettings()
     {
      try {
        // -----------------------------
        // test if need to reload
        // -----------------------------
        if (m_HBA == null)
            return;
        // Save always reindexes and runs the duplicate check; by the time changes are tested
        // below, getData has already rewritten the HBA's flash lists.
        boolean reindexTargets = true;
        boolean getDataFailed = getData(m_HBA, reindexTargets, SAVE_ALL);
        TraceClient.traceAt(TraceClient.LEVEL_TRACE, "SaveSettings getDataStatus="+getDataFailed);
        
        // A duplicate restores the buttons and the header and sends nothing.
        if (getDataFailed)
         {
            enableButtons(true);
            // Clears operation state 1, the state issueRequest sets while a save runs.
            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);

            return;
         }

        // The buttons are disabled only when there is something to send.
        if (haveSettingsChanged(m_HBA))
         {
            enableButtons(false);
            Host fcHost = m_HBA.getiSCSIAdapter().getHost();
            FullHost fullHost = m_HBA.getHost().getFullHost();
            boolean modal = true;
            boolean issueOnCancel = true;
            // Skips the prompt when the host already holds security and is not set to prompt every
            // time.
            if ((fullHost != null) && fullHost.isSecuritySet(0) && (!fullHost.isPromptSecurityEveryTime()))
             {
                issueRequest();
                return;
            }

            // clean out password input from possible prior sessions or operations
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iTargetSettingsPanel: Initializing Password to Null before prompting user()");
            // Zeroes the password buffer so issueRequest cannot reuse characters from an earlier
            // prompt.
            for (int m = 0; m < m_FCSecurity.acPassword.length; m++)
                m_FCSecurity.acPassword[m] = '\0';

            // The dialog gets this panel as its IssueRequest target, with issueOnCancel true.
            m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost, fullHost, HBAConstants.getString("secure_check_title"), modal, m_FCSecurity,
                0, issueOnCancel, this);
            m_PasswordDialog.setGlassEnabled(true);
            m_PasswordDialog.center();
            return;
        }
        else
         {
            enableButtons(true);
            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            // Nothing changed: buttons and header are restored and the user is told.
            Window.alert("Save Target Settings canceled, no changes detected");
        }
      } catch (Exception ex)
       {
       // Errors are only traced; buttons disabled above then wait for the timer.
       TraceClient.traceAt(TraceClient.LEVEL_COM, "Error iTargetSettingsPanel.saveSettings():" + ex.getMessage());
      }
    } // end saveSettings

   public void refreshPortSettings()
     {
        if (m_HBA != null)
        {
         // State 2 marks a refresh in progress; responses 23, 43 and a null response clear it.
         m_HBA.setOperationState(2);
         setHeaderData(m_HBA);

         iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this); // the response triggers getAllISCSIData
        } 
    } // end refreshPortSettings


    /**
     * Passes the HBA header data to the parent panel.
     *
     * @param hba The HBA whose header data is shown.
     */
    public void setHeaderData(HBA hba)
     { 
         
        // Does nothing without an HBA or a parent panel.
        if (hba != null)
         {
          if (m_parentPanel != null)
            m_parentPanel.setHeaderData(hba);
        } // end if have HBAs
    } // end setHeaderSettingsData  

    /**
     * Sets the flag to display iSNS targets
     *
     * @param display_isns True to display iSNS targets, false not to.
     */
    public void setDisplay_iSNSTargets(boolean display_isns)
     {
        // The field is static, so the setting applies to every instance of this panel.
        m_DisplayiSNSTargets = display_isns;
    }
    
    public boolean configTargetParameters(DevDBEntry[] entries)
     {
        if ((entries != null) && (entries.length > 0))
         {
          // Opens the dialog and returns false without waiting for its result;
          // configTargetParametersOK later checks m_CfgEntries.
          iTargetParametersDialog m_TargetParametersDialog = new iTargetParametersDialog(m_HBA, entries, this);
          m_TargetParametersDialog.center();
        }
        return false;
    }
    
    public void configTargetParametersOK()
     {
     // Marks the model changed when any selected entry has a non-zero change bit map; the first
     // one found is enough.
     if ((m_CfgEntries != null) && (m_CfgEntries.length > 0))
      {
       for (int ii = 0; ii < m_CfgEntries.length; ii++)
        {
          if (m_CfgEntries[ii].getChangeBitMap() != 0)
           {
            m_Model.setHasChanged();
            return;
          } // end if configuration changed.
        } // end for ii
      } // end if configuraration entries passed back valid
    } // ConfigTargetParameters

    /**
     * Brings up a dialog for the user to enter in authentication
     * configuration settings.
     *
     * @param entries Current device settings
     * @param chapEntries Current CHAP entries
     * @param removedChaps Removed CHAP entries
     * @param hba The HBA that will be associated with the authentication parameters.
     *
     * @return The bitwise combination of previous settings changed.
     *
     * @see #NO_CONFIG_AUTH_CHANGES
     * @see #CONFIG_AUTH_CHANGES
     * @see #CHAP_CONFIG_AUTH_CHANGES
     */
    public int configAuthentication(DevDBEntry[] entries, Vector<CHAPTableEntry> chapEntries,
        ArrayList<CHAPTableEntry> removedChaps, HBA hba)
     {

      // Without an HBA no dialog opens and no change is reported.
      if (hba == null)
        return 0;

      boolean conversionDone = false;
      StringBuffer buffer;

      // Dialog title is the HBA's iSCSI name followed by " Authentication Configuration".
      buffer = new StringBuffer(hba.getNodeInfo().getiSCSIName());
      buffer.append(" Authentication Configuration");

      boolean modal = true;
      iChapMainDialog m_AuthConfigWindow = new iChapMainDialog(this, buffer.toString(), hba, modal);

      m_AuthConfigWindow.setData(entries, chapEntries, removedChaps);
      m_AuthConfigWindow.setGlassEnabled(true);
      m_AuthConfigWindow.center();

      // Reads the dialog state right after center() returns; only state 0 copies the dialog's data
      // back and reports changes.
      if (m_AuthConfigWindow.getState() == 0)
       {
        m_AuthConfigWindow.getData(entries, chapEntries, removedChaps);
        // Both settings and CHAP changes give 1 | 2 = 3.
        int returnVal = NO_CONFIG_AUTH_CHANGES;
        if (m_AuthConfigWindow.haveSettingsChanged())
            returnVal |= CONFIG_AUTH_CHANGES;
        if ((m_AuthConfigWindow.haveChapSettingsChanged()) || (conversionDone))
            returnVal |= CHAP_CONFIG_AUTH_CHANGES;

        return(returnVal);
      }

      return(NO_CONFIG_AUTH_CHANGES);
    }


    /**
     * Called when response data from callback is finished and setup for next command
     */
    public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj)
     {

      // check the response
      if (thisRespObj != null)
       {  
        // Each case handles one RPC call type; unknown types are ignored.
        switch (thisRespObj.getRPC_CallType())
         {

          // -----------------------------------------------------
        case 55 : { // Set Target Data -- Settings V3.1
              try {
                 
                  // Auto Discovery is cleared on any save response, success or not.
                  m_AutoDiscoveryEnabled = false;

                if (thisRespObj.getStatus() != 0)
                 {
                    // Statuses -3 and -4 are handled as a wrong password: the host's saved
                    // security is dropped so the next save prompts again.
                    if ((thisRespObj.getStatus() == -3) || (thisRespObj.getStatus() == -4))
                     {
                        m_HBA.getHost().getFullHost().setSecurity(null);
                        Window.alert(" Operation Canceled - Incorrect Password ");
                     }
                    else
                     {
                        Status thisStatus = new Status();
                        thisStatus.iStatus = thisRespObj.getStatus();
                        // Any other failure status goes to the host's common status processing.
                        m_FullHost.getRpcHost().RPC_processStatus(thisStatus, true, null);
                    }
                    m_HBA.clearOperationState(1);
                    setHeaderData(m_HBA);
                    enableButtons(true);                                    
                   }
                 else
                  {
                   // On success the save state gives way to the refresh state before
                   // refreshPortSettings asks the agent to refresh.
                   m_HBA.clearOperationState(1);
                   m_HBA.setOperationState(2);
                   setHeaderData(m_HBA);

                   refreshPortSettings();  
                   
                  }
             } catch (Exception ex)
              {
              TraceClient.traceAt(TraceClient.LEVEL_COM, "Error-iTargetSettingsPanel.SetTargetDataV3:"+ex.getMessage());
             }
         } 
         break;

        // -----------------------------------------------------
        case 19 : { // sequence numbers refreshed, issue the save
               try {
                 
                if (thisRespObj.getStatus() == 0)
                 {
                    BootInfo bootInfo = m_HBA.getBootInfo();
                    // A changed boot configuration on a non-software initiator is saved to NVRAM
                    // first and the target save is not issued here; case 30 issues it after a
                    // successful BIOS data response.
                    if (bootInfo.getHasChanged() && !m_HBA.is_SW_INITIATOR())
                     {
                        boolean agentRebuildYes = true; // for iSCSI Targets
                        int returnValue1 = bootInfo.saveToNVRAM(m_HBA, agentRebuildYes, this);
                        // Only this return value restores the buttons here; other values leave
                        // them to later responses or the timer.
                        if (returnValue1 == 536871014)
                         {
                            enableButtons(true);
                            m_HBA.clearOperationState(1);
                            setHeaderData(m_HBA);
                        }
                        break;
                    }

                    boolean waitForSave = false;
                    boolean doRefreshAfter = true;
                    boolean exitAfter = true;
                    boolean ignoreNonSTargetErrors = false;
                    boolean ignoreSendTargetErrors = false;
                    boolean discovTargetSave = false;
                    DevDBEntry[] discoverEntries = null;

                    // With disableInteractiveDiscovery true, null is passed.
                    discoverEntries =  disableInteractiveDiscovery ? discoverEntries : new DevDBEntry[0];

                    // The save runs with waitForSave false and doRefreshAfter and exitAfter true;
                    // a true return means it failed, and the save state is undone.
                    boolean errorReturn = iSCSIServerAPI.getInstance()
                        .SaveTargetSettingsOperation(
                        m_HBA, waitForSave, doRefreshAfter, exitAfter,
                        ignoreNonSTargetErrors, ignoreSendTargetErrors, discovTargetSave, discoverEntries, this);
                    if (errorReturn)
                     {
                        // error on return
                        m_HBA.clearOperationState(1);
                        setHeaderData(m_HBA);
                        enableButtons(true);
                    }
                }
                else
                 {
                    // command failed 
                    enableButtons(true);
                    m_HBA.clearOperationState(1);
                    setHeaderData(m_HBA);
                    // A failed sequence number refresh ends the save without sending it.
                    Window.alert("Error Communicating with selected system and unable to issue save command, \npossible command collision with another management client.\nPlease try again.");

                } // end command return
               } catch (Exception ex)
                {
               TraceClient.traceAt(TraceClient.LEVEL_COM, "Error-iTargetSettingsPanel.GetSequenceNumbers:"+ex.getMessage());
              }
            } 
              break;

        // -----------------------------------------------------
        case 30 : { // Set BIOS Data
               try {
                 
                // Same target save as case 19, reached after the BIOS data was written.
                if (thisRespObj.getStatus() == 0)
                 {
                    boolean waitForSave = false;
                    boolean doRefreshAfter = true;
                    boolean exitAfter = true;
                    boolean ignoreNonSTargetErrors = false;
                    boolean ignoreSendTargetErrors = false;
                    boolean discovTargetSave = false;
                    DevDBEntry[] discoverEntries = null;

                    discoverEntries =  disableInteractiveDiscovery ? discoverEntries : new DevDBEntry[0];

                    boolean errorReturn = iSCSIServerAPI.getInstance()
                        .SaveTargetSettingsOperation(
                        m_HBA, waitForSave, doRefreshAfter, exitAfter,
                        ignoreNonSTargetErrors, ignoreSendTargetErrors, discovTargetSave, discoverEntries, this);
                    if (errorReturn)
                     {
                        // error on return
                        m_HBA.clearOperationState(1);
                        setHeaderData(m_HBA);
                        enableButtons(true);
                    }
                }
                else
                 {
                    // Failures other than a wrong password get a generic alert; -3 and -4 drop the
                    // saved security as in case 55.
                    if ((thisRespObj.getStatus() != -3) && (thisRespObj.getStatus() != -4))
                        Window.alert(" Error Saving HBA Data - iSCSI Target Settings Panel ");
                    else
                     {
                        m_HBA.getHost().getFullHost().setSecurity(null);
                        Window.alert(" Operation Canceled - Incorrect Password ");
                    }
                    m_HBA.clearOperationState(1);
                    setHeaderData(m_HBA);
                    enableButtons(true);
                } // end command return
               } catch (Exception ex)
                {
               TraceClient.traceAt(TraceClient.LEVEL_COM, "Error-iTargetSettingsPanel.setBIOSData:"+ex.getMessage());
              }
            } 
              break;

          // -----------------------------------------------------
        case 23 : { // agent configuration refreshed, fetch all iSCSI data
             try {
                 
                // Only a zero status with an HBA continues the refresh.
                int status = thisRespObj.getStatus();
                if ((m_HBA != null) && (status == 0))
                 {
                    // Fetches all iSCSI data for this adapter, the next step of the refresh.
                    iSCSIServerAPI.getInstance().getAllISCSIData(m_HBA.getHost().getFullHost(), m_HBA.getAdapterNumber(), this);
                }
                else
                 {
                    // command failed
                    Window.alert("Error Communicating with selected system and unable to refresh configuration, \npossible command collision with another management client.\nPlease try again.");
                    enableButtons(true);
                    if (m_HBA != null)
                     {
                      m_HBA.clearOperationState(2);
                      setHeaderData(m_HBA);
                    }
                }
               } catch (Exception ex)
                {
               TraceClient.traceAt(TraceClient.LEVEL_COM, "Error-iTargetSettingsPanel.refreshConfiguration:"+ex.getMessage());
              }
             } 
            break;

        // -----------------------------------------------------
        case 43 : { // 
              try {
                 
                if ((thisRespObj.getReturnObject() != null) && (m_HBA != null))
                 {
                   // Looks up the HBA in m_FullHost by the response's adapter number and lets the
                   // panel's HBA take its display data.
                   HBA thisHBA = m_FullHost.findHBA( thisRespObj.getAdapterNumber());
                   m_HBA.setHBADisplayTabs(thisHBA);
                }
                else
                 {
                    // failed - display error message
                    Window.alert(" Error Refreshing Data - iSCSI Network Settings Panel ");
                }
                // Buttons and the refresh state are restored whether data came back or not.
                enableButtons(true);
                if (m_HBA != null)
                 {
                  m_HBA.clearOperationState(2);
                  setHeaderData(m_HBA);
                }
                refreshTableDisplay();
               } catch (Exception ex)
                {
               TraceClient.traceAt(TraceClient.LEVEL_COM, "Error-iTargetSettingsPanel.GetAdaptersV4:"+ex.getMessage());
              }
            } 
            break;

        // -----------------------------------------------------
        case 48 : { // IPv4 default DDB entry
              try {
                 
                 // A missing default entry is only logged; setDataPhase2 still runs so the table
                 // loads, and createEntry asks the server again on Add.
                 if ((thisRespObj.getReturnObject() != null))
                  m_HBA.setDefaultDBEntry((DevDBEntry)thisRespObj.getReturnObject());
                 else
                  TraceClient.warn("***** UNABLE TO GET IPV4 DEFAULT DDB *****");   

                setDataPhase2();
             } catch(Exception ex)
                {
               TraceClient.traceAt(TraceClient.LEVEL_COM, "Error-iTargetSettingsPanel.GetTargetParametersV3:"+ex.getMessage());  
              }
            } 
             break;
             
        // -----------------------------------------------------
        default : break; // end default
          } // end switch (call type)
       }
        else
         { 
          // response returned null      
          enableButtons(true);
          // A null response clears both the save (1) and refresh (2) states, since it cannot tell
          // which request it answers.
          m_HBA.clearOperationState(1);
          m_HBA.clearOperationState(2);
          setHeaderData(m_HBA);
         } // end if null interface  
        } // end iSCSIGwtResponse iSCSIServerAPI Interface 
      // --------------------------------------------------

      /**
       * Issues the save once a password is available: uses the saved security
       * or the entered password, then refreshes the RPC sequence numbers.
       */
      @Override
      public void issueRequest()
       { 
       
        // Get the FC Security, may be using saved security check results
        String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();
        
        // The password is taken from the host when security is saved there.
        FullHost fHost = m_HBA.getHost().getFullHost();
        // Saved host security takes precedence over anything typed.
        if ((fHost != null) && fHost.isSecuritySet(0))
         {
          TraceClient.traceAt(TraceClient.LEVEL_COM, "iTargetSettingsPanel: Using Configured/Saved Password");
          m_Security = fHost.getSecurity();
        }
        else 
         {
           // An empty buffer means no password was typed; the buttons come back and no request is
           // sent.
           if (testString.length() <= 0)    
            {
             enableButtons(true);
             TraceClient.traceAt(TraceClient.LEVEL_COM, "iTargetSettingsPanel: No valid Password available and cancelled input");
             return;
          }
          else
           {
               // A typed password reaches this branch only after saveSettings created
               // m_PasswordDialog, which converts it into m_Security.
               TraceClient.traceAt(TraceClient.LEVEL_COM, "iTargetSettingsPanel: User Entered Password and chose not save save for session");

            // at this point have a good password     
            m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0); // convert to security
          } // end if good password
        } // end if test if security is set
        // Buttons stay disabled until a save response or the timer enables them.
        enableButtons(false);
        String hostname = m_HBA.getHost().getHostName();
        try
         {
          // State 1 marks a save in progress; every failure path in iSCSIGwtResponse clears it.
          m_HBA.setOperationState(1);  
          setHeaderData(m_HBA);
          
          
          TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - "+ hostname);  
          
          // Sequence numbers are refreshed first; the save itself starts in response case 19.
          iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);   
        } catch (Exception ex) 
          {
          TraceClient.traceAt(TraceClient.LEVEL_COM, "Error iTargetSettingsPanel.issueRequest.refreshSequenceNumbers(): "+ex.getMessage());
        }
    } // end issueRequest 
    // ==================================================
     /**
       *  Overrides the IPAddressInputInterface.IpAddressInputPressedOk
       */
      public void IpAddressInputPressedOk(String strIpAddress)
       {
        // Any recorded row is handled; the table is shown again either way.
        if (m_IpEditRow >= 0)
         {
          if (m_IpAddrInputPopUp != null)
            m_IpAddrInputPopUp.close();

          // The dialog text is parsed into an IPAddr; an uninitialized address is treated as a
          // cancel.
          IPAddr thisIP = new IPAddr();
          
          thisIP.setAddress(strIpAddress);

          if (m_ExistingTgtIPAddrEdit)
            {
           // Reset at once, so the next result counts as an add unless the IP column sets it
           // again.
           m_ExistingTgtIPAddrEdit = false;

           // Cancel while editing keeps the row and its old address.
           if (thisIP.isUninitialized())
             TraceClient.traceAt(TraceClient.LEVEL_LOW, "Canceled IPAddr Editing of Row=" + m_IpEditRow);
           else
           {
            // The new address is written into the row object the table displays.
            DevDBEntry[] thisList = m_Model.getAllEntriesPlusReserved();
            thisList[m_IpEditRow].getNodeInfo().setTargetIPAddress(thisIP);
          }

         } // end if editing of iSCSI target existing ipaddress
         else // if not iSNS Auto Discovery Editing
          {
           // Cancel on a freshly added row removes it, so no empty target is left behind.
           if (thisIP.isUninitialized())
            {
             int[] removedRows = new int[1];
             removedRows[0] = m_IpEditRow;
             removeEntry(removedRows);
           }
           else // add an entry to fill in the data
             
             // if IPv6, take addr and type and create a new entry using default entry
             
             {
             
            DevDBEntry[] thisList = m_Model.getAllEntriesPlusReserved();
            // A temporary iSNS target carries the address and port into createEntry, which fills
            // the entry as it would for a discovered target.
            iSNSTarget tempTgt = new iSNSTarget();
            tempTgt.setIPAddress(thisIP);
            
            thisList[m_IpEditRow].getNodeInfo().setTargetIPAddress( thisIP);
            m_Model.setValueAt(thisIP, m_IpEditRow ,4);

            // IPv6 takes the HBA firmware's IPv6 port, falling back to 3260 when it is not
            // positive; IPv4 always uses 3260.
            if (thisIP.getType() == 1)
            {
             if (m_HBA != null)
             {
              tempTgt.setPort(m_HBA.getInitFW().getDevEntry().getIPv6PortNumber());
              if (tempTgt.getPort() <= 0)
                {
                 tempTgt.setPort(3260);
                 TraceClient.warn("While adding IPv6 iSNS target, Detected Target TCP Port (iSCSI) <= 0: "+tempTgt.getPort());
              } // end if ipv6 port number check
            }
            else
              tempTgt.setPort(3260);
            
             
             // The rebuilt entry takes the default fields for the address family the user entered.
             DevDBEntry thisNewEntry = createEntry(null, tempTgt); // this isin't really iSNS but fields get used
             
             DevDBEntry tableEntry = m_Model.getEntry(m_IpEditRow);
             
             // copy Non-IPv6 fields
             int saveTargetID = tableEntry.getTargetID();
             // Target ID, change bits, index and bind are kept from the row, since createEntry
             // resets them.
             int saveChangeBitMap = tableEntry.getChangeBitMap();
             int saveIndex = tableEntry.getIndex();
             boolean saveBind = tableEntry.getBind();
             
             // copy now into new new table entry
             thisNewEntry.setTargetID( saveTargetID);
             thisNewEntry.setChangeBitMap( saveChangeBitMap);
             thisNewEntry.setIndex( saveIndex);
             thisNewEntry.setBind( saveBind);

             // finally update into current table entry
             thisList[m_IpEditRow].copy(thisNewEntry);
            }
          }
         }
         // Any handled result marks the model changed and refreshes the table.
         m_Model.setHasChanged();
         refreshTableDisplay();
        } // end if m_EditRow >= 0
         // Shown again after the dialog, even when no row was recorded.
         m_Table.setVisible(true);
         m_ScrollPaneInner.setVisible(true);
         
      } // end IpAddressInputPressedOk

      /**
       * Called when the CHAP dialog is closed; applies the returned target
       * and CHAP settings when the dialog state is OK.
       */
      public void ChapDialogInputPressedOk(DevDBEntry[] entries, Vector<CHAPTableEntry> chapEntries, ArrayList<CHAPTableEntry> removedChaps, int state, boolean authChanges,
          boolean chapChanges)
       {
       
        // Changes stay 0 unless the dialog was accepted.
        int changes = 0;

        // State 0 is the accepted state, as in configAuthentication.
        if (state == 0)
         {

          if (authChanges)
              changes |= CONFIG_AUTH_CHANGES;
          if (chapChanges)
              changes |= CHAP_CONFIG_AUTH_CHANGES;

          // Update the target entries and the CHAP table model
          DevDBEntry[] tgtDDBs = getAddedEntries();
          // Copies the dialog's entries into the model's entries by position, so entries must be
          // at least as long as the model list.
          if ((tgtDDBs != null) && (tgtDDBs.length > 0))
           {
            for (int jj = 0; jj < tgtDDBs.length; jj++)
              tgtDDBs[jj].copy(entries[jj]);
          }
          // The CHAP model's lists are replaced with the dialog's lists.
          m_CHAPModel.getCHAPList().clear();
          m_CHAPModel.getCHAPList().addAll(chapEntries);

          m_CHAPModel.getRemovedList().clear();
          m_CHAPModel.getRemovedList().addAll(removedChaps);

         } // end if ok

        // The change bits pick which model is marked changed for haveSettingsChanged.
        if ((changes & CONFIG_AUTH_CHANGES) != 0)
            m_Model.setHasChanged();
        if ((changes & CHAP_CONFIG_AUTH_CHANGES) != 0)
            m_CHAPModel.setHasChanged();
    } // end ChapDialogInputPressedOk



    // ==================================================
    /**
     * Implements event handler for various buttons.
     *
     * @param e The ClikcEvent.
     */
    @Override
    public void onClick(ClickEvent e)
     {
      // handle button pressss
       try { 
           // Buttons are told apart by identity with their fields.
           Object src = e.getSource();
           if (src.equals(m_AddButton))
            {
             // Add creates a plain entry, then asks for its address.
             int newrow = addEntry(null, null, false);

             // set up ipv4 addr
             DevDBEntry ipv4Entry = m_Model.getEntry(newrow); // add the empty entry for input
             String ipValue = "0.0.0.0";
             ipv4Entry.getNodeInfo().getTargetIPAddress().setAddress(ipValue);

             m_IpEditRow = newrow;
          
             if (m_IpEditRow >= 0)
              {
               iSCSI_IpAddressInputDialog m_IpAddrInputPopUp = new iSCSI_IpAddressInputDialog(this, true, true);
               // IPv6 controls are offered only when the HBA has IPv6 configured and the protocol
               // enabled.
               boolean enableIPv6CTRLs = (m_HBA.isIPv6Configured()) && (HBA.isIPv6ProtocolEnabled(m_HBA));
               m_IpAddrInputPopUp.enableIPv6Support(enableIPv6CTRLs);
            
               m_IpAddrInputPopUp.setGlassEnabled(true);
               m_IpAddrInputPopUp.center();
            }
          } else if (src.equals(m_RemoveButton))
           {
            // Remove uses the model's removeEntries on the selected rows, not removeEntry above.
            int[] row = m_Model.getSelectedEntryRows();
            
            if ((row != null) && (row.length > 0))  
            {
             m_Model.removeEntries(row);
             refreshTableDisplay();

          }
        } else if (src.equals(m_CfgButton))
         {
          // The selection is kept for configTargetParametersOK; any non-empty selection opens the
          // dialog.
          m_CfgEntries = m_Model.getSelectedEntries();

          // configTargetParametersOK later inspects the same selected entries
          if ((m_CfgEntries != null) && (m_CfgEntries.length > 0))
              configTargetParameters(m_CfgEntries);
          else
            Window.alert("Exactly one target may be selected for configuration");
        }
        else if (src.equals(m_AutButton))
         {
          // CHAP configuration is refused when boot code protection is required and the firmware
          // version is marked unsupported.
          if (m_HBA.getBootInfo().getProtectBootCodeRequired() && m_HBA.getBootInfo().getNonSupportedFwVersion())
           {
            Window.alert(BIOS_UNSUPPORTED_FW_CHAP_MSG);
          }
          else // can configure basic authentication config dialog
           {
            FullHost rhost;
            boolean passwordBadOrCancel = false;
            rhost = m_HBA.getHost().getFullHost(); // remote host fullhost

            if (!passwordBadOrCancel)
              {

              int changes;
              // have good password and configure authentication
              if ((changes = configAuthentication(getAddedEntries(),m_CHAPModel.getCHAPList(), m_CHAPModel.getRemovedList(), m_HBA)) != NO_CONFIG_AUTH_CHANGES)
               {
                if ((changes & CONFIG_AUTH_CHANGES) != 0)
                    m_Model.setHasChanged();
                if ((changes & CHAP_CONFIG_AUTH_CHANGES) != 0)
                    m_CHAPModel.setHasChanged();
              }
            }
            else // PASSWORD IS BAD OR CANCEL CONFIGUARTE AUTHENTICATION
               iSCSISupportFunctions.instance().displayPasswordCancelOrLocalBadMessage(rhost);
          } // end if need to prompt password for iSCSI security
        } // end if m_AutButton
         
       // Runs after every click, including the auto checkboxes, which have no branch of their own.
       m_Model.updateModel();
        } catch (Exception ex)
          {
          // Errors are only traced; the click then has no further effect.
          TraceClient.traceAt(TraceClient.LEVEL_COM, "Error-iTargetSettingsPanel.onClick():" + ex.getMessage());
        }
    } // end onClick


    /**
     * Required by EventListener; browser events are not handled here.
     */
    @Override
    public void onBrowserEvent(Event event) { }

    /**
     * Implements event handler for when the browser window
     * is resized.
     */
    public void onResize(ResizeEvent event)
     {
      
      // New browser size reported by the resize event.
      int height = event.getHeight ();
      int width = event.getWidth ();
      // Logged at warn level on every resize.
      TraceClient.warn("WindowResized: width-"+width + ", height-" + height);
    
      m_BrowserWidth = width;  
      m_BrowserHeight = height;  
      // Only refreshes the table; column and panel widths change only when setColumnSizes runs.
      refreshTableDisplay();

    } // end onResize
}
