/*
 * Shows the discovered iSCSI target entries of one HBA in a cell table and lets the user select,
 * log in, remove, duplicate or clear them. The entries live in an iSCSIDiscoveredTargetsModel, and
 * refreshTableDisplay copies them into a ListDataProvider that feeds the CellTable. Column field
 * updaters write checkbox edits straight back into the DevDBEntry objects. Login, and removal of
 * saved entries, run saveSelected and then SaveTargets, which either calls issueRequest at once or
 * opens a password dialog first, and issueRequest starts an RPC chain. Each RPC reply arrives in
 * iSCSIGwtResponse, which either issues the next call or reloads adapter data, and which resets
 * the operation state and the buttons that SaveTargets and issueRequest changed.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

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
import com.google.gwt.user.client.EventListener;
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
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntryList;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.rennemex.qms.hba.gwt.client.ui.CellTableCheckboxHeader;
import com.rennemex.qms.hba.gwt.client.ui.DeviceDataProvider;
import com.rennemex.qms.hba.gwt.client.ui.IpAddressInputInterface;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Interactive sub window for displaying and manipulating the list of
 * discovered target entries.
 */


public class iSCSIDiscoveredTargetsWindow extends VerticalPanel
                                         implements
                                            ClickHandler,
                                            iSCSIGwtRpcResponse,
                                            IpAddressInputInterface,
                                            EventListener,
                                            IssueRequest
{

  /**
   * Display of the rows, built with a page size of 7 in createDiscoveredTargetTable and fed only
   * through m_DataProvider.
   */
  private CellTable<DevDBEntry> m_Table;
  /**
   * Holds the entries. Selection, removal, duplication and the HBA's discovered list all go
   * through this model, and the table list is refilled from its data store on each refresh.
   */
  private iSCSIDiscoveredTargetsModel m_DeviceStore;
  /**
   * Panel holding the optional pager and the table, plus the no-targets label when the model has
   * no rows.
   */
  private VerticalPanel m_TableVP;
  /**
   * Select-all checkbox header. The select column's updater keeps it in step with
   * m_DeviceStore.areAllSelected(), and unSelectAllEntries resets it.
   */
  private CellTableCheckboxHeader m_SelectAllHeader;
  /**
   * The list inside this provider is also the list the column sort handler works on, so
   * refreshTableDisplay clears and refills it in place rather than replacing it.
   */
  private ListDataProvider<DevDBEntry> m_DataProvider = new ListDataProvider<DevDBEntry>();

  /**
   * Created only in paging mode and null otherwise; refreshTableDisplay checks for null before
   * touching it.
   */
  private SimplePager m_Pager = null;
  /**
   * True while the pager counts as shown. It is set when more than 7 rows exist at build time or
   * when the row count later passes ITEMS_PER_PAGE, and cleared when the pager is removed.
   */
  private boolean m_PagerActive = false; 
  /**
   * In scrolling mode this wraps m_TableVP and gives it a fixed view 350px high.
   */
  private ScrollPanel m_ScrollPane = new ScrollPanel();

  /**
   * Character buffer for the password typed into the dialog. SaveTargets zeroes it before each
   * prompt, and issueRequest reads it.
   */
  private Security m_FCSecurity = new Security();
  /**
   * Filled by issueRequest with either the host's stored security or the dialog password converted
   * by Fc2IscsiSecurity.
   */
  private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security m_Security = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();

  private iSCSIPasswordDialog m_PasswordDialog;
  /**
   * Closed by IpAddressInputPressedOk once a non-blank address is entered.
   */
  private iSCSI_IpAddressInputDialog m_IpAddrInputPopUp; // IP address input dialog

  private HorizontalPanel m_ButtonPanel;
  private VerticalPanel  m_TablePanel;

  private SANsurferButton m_SelectAllButton = new SANsurferButton();
  private SANsurferButton m_UnSelectAllButton = new SANsurferButton();
  /**
   * These four buttons are replaced by labelled instances in createButtonPanel; the field
   * initialisers only keep them non-null until then.
   */
  private SANsurferButton m_LogInButton = new SANsurferButton();
  private SANsurferButton m_DuplicateSelectedButton = new SANsurferButton();
  private SANsurferButton m_ClearListButton = new SANsurferButton();
  private SANsurferButton m_RemoveSelectedButton = new SANsurferButton();
  
                                               
  /**
   * Pixel widths of the nine columns. createDiscoveredTargetTable applies them, and tableColWidth
   * sums them to size m_TableVP and the button row.
   */
  public static int SELECT_COLUMN_WIDTH = 60;
  public static int ISCSI_NAME_COLUMN_WIDTH = 200;
  public static int TARGET_PORTAL_ID_COLUMN_WIDTH = 70;
  public static int IP_ADDRESS_COLUMN_WIDTH = 120;
  public static int ISID_COLUMN_WIDTH = 90;
  public static int STATE_COLUMN_WIDTH = 80;
  public static int CHAP_NAME_COLUMN_WIDTH = 90;
  public static int CHAP_BIDI_COLUMN_WIDTH = 60;
  public static int PERSIST_COLUMN_WIDTH = 60;
  public static int COLUMN_MIN_WIDTH = 30;
  
  /**
   * Deltas handed to tableColWidthString by the table panel and the button row.
   */
  public static int ADDITIONAL_TABLE_DELTA = 5;
  public static int ADDITIONAL_TABLE_PANEL_DELTA = 20;
  public static int ADDITIONAL_TABLE_SCROLL_DELTA = 40;
  
  /**
   * Height in pixels given to m_TableVP when the model has no rows, so the empty area still has
   * room for the no-targets label.
   */
  private static final int TARGET_WINDOW_MIN_VERTICAL_SIZE = 175;

  // local reference will show current HBA selection from main display
  private volatile HBA m_HBA;
  private volatile FullHost m_FullHost;
  
  /**
   * Copies of the entries being saved, made in saveSelected. The type 19 reply hands them to
   * SaveTargetSettingsOperation, and the type 55 and 60 replies set this back to null.
   */
  private DevDBEntry[] m_SavingDiscoverEntries;
  /**
   * Saved entries picked for removal. It is cleared and rebuilt on each Remove Selected click and
   * then turned into delete records.
   */
  private ArrayList<DevDBEntry> m_DeleteLoggedInEntryList = new ArrayList<DevDBEntry>();

  /**
   * Index into m_DeviceStore.getDevDBEntries() of the entry whose target IP
   * IpAddressInputPressedOk replaces; it stays 0 unless changed.
   */
  private int m_IpEditRow = 0;
  private static String NON_UNIQUE_ISIDS_MESSAGE1 = iSCSIConstants.getMsgString("iscsi.discovered.nonunique.isids.message1");
  private static String NON_UNIQUE_ISIDS_MESSAGE2 = iSCSIConstants.getMsgString("iscsi.discovered.nonunique.isids.message2");
  private static String NON_UNIQUE_ISIDS_PREMESSAGE = iSCSIConstants.getMsgString("iscsi.discovered.nonunique.isids.premessage");
  private static String BIDI_MUST_BE_UNCONFIGURED_MESSAGE = iSCSIConstants.getMsgString("iscsi.discovered.bidi.mustbeunconfigured.message", 
      "This window only allows BIDI configuration of non-saved/unconfigured entries.\n Use the \"Target Settings\" panel to change BIDI for saved entries, or\n" +
      "duplicate entry, login new entry with desired setting,\n then delete the original entry.");
  private static String BIDI_MUST_HAVE_PRIMARY_CHAP_MESSAGE = iSCSIConstants.getMsgString("iscsi.discovered.bidi.mustbeunconfigured.message", 
  "To enable BIDI CHAP, the primary CHAP must first be configured");
  private static String PERSIST_MUST_BE_UNCONFIGURED_MESSAGE = iSCSIConstants.getMsgString("iscsi.discovered.persist.mustbeunconfigured.message", 
    "This window only allows persistent configuration of non-saved/unconfigured entries.\n To change saved entries: duplicate entry, login new entry with desired setting,\n then delete the original entry.");

  private static String TARGET_TABLE_TITLE = iSCSIConstants.getExtString("iscsi.discovered.targets.table.title");
  private static String TARGET_TABLE_NOTE1_RES = iSCSIConstants.getExtString("iscsi.discovered.targets.table.note1");
  private static String TARGET_TABLE_NOTE2_RES = iSCSIConstants.getExtString("iscsi.discovered.targets.table.note2");

  String TARGET_TABLE_NOTE1 = TARGET_TABLE_NOTE1_RES + "UnConfigured" + "\"";
  String TARGET_TABLE_NOTE2 = TARGET_TABLE_NOTE2_RES + "UnConfigured" + "\"";
  
  private SANsurferValueLabel m_NoTargetsLabel;
  private static String NO_TARGETS_STRING = iSCSIConstants.getExtString("iscsi.interactive.notargets.label", "There are no \"Targets\" configured for display");

  
  private TargetOptionsTabPanel m_ParentPanel;

  /**
   * Controls only whether the button row is visible. The checkbox columns' updaters do not read
   * it, so those columns stay editable either way.
   */
  private boolean m_isEditable = true;
  
  /**
   * TABLE_MOVEMENT_SCROLLING puts the table inside m_ScrollPane; TABLE_MOVEMENT_PAGING adds a
   * SimplePager instead.
   */
  private int m_PageScrollType = TABLE_MOVEMENT_SCROLLING;
  /**
   * When true, the CHAP name column gets a field updater that only redraws the table.
   */
  private boolean m_TableCombofeature = false;
  
  private static int TABLE_MOVEMENT_PAGING = 1;
  private static int TABLE_MOVEMENT_SCROLLING = 2;
  private static String SCROLL_PANE_WIDTH = "100%";
  private static String SCROLL_PANE_HEIGHT = "350px";
  
  /**
   * The model must exist before setData so the HBA data can load into it. At that point m_Table is
   * still null, so setData's refresh reaches only updateVisibleWidgets, and that does nothing
   * until jbInit builds m_TableVP. Exceptions from either step are printed and leave the panel
   * partly built.
   */
  public iSCSIDiscoveredTargetsWindow(TargetOptionsTabPanel parentPanel,
                                        HBA hba,
                                        boolean isEditable)
  {
    m_HBA = hba;
    if (m_HBA !=null)
    {
      m_FullHost = m_HBA.getHost().getFullHost();
    }
    m_ParentPanel = parentPanel;
    m_isEditable = isEditable;
    
    try
    {
      m_DeviceStore = new iSCSIDiscoveredTargetsModel(false);
      setData(hba);
      // Builds with the default scrolling layout and no combo feature, because setPageScroll and
      // setTableComboFeature can only be called after the constructor returns.
      jbInit();      
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Lays the panel out from top to bottom as title, table, button row and a 50px spacer. removeAll
   * first clears any earlier children.
   */
  private void jbInit()
  {
    SANsurferStaticLabel tableTitle = new SANsurferStaticLabel(TARGET_TABLE_TITLE);
    m_NoTargetsLabel = new SANsurferValueLabel(NO_TARGETS_STRING);
    
    m_TablePanel = createDiscoveredTargetTable();
    m_ButtonPanel = createButtonPanel();
    Label spacer = new Label("   ");

    removeAll();

    add(tableTitle);
    setCellHorizontalAlignment(tableTitle, HasHorizontalAlignment.ALIGN_CENTER);
    setCellVerticalAlignment(tableTitle, HasVerticalAlignment.ALIGN_BOTTOM);
    tableTitle.setHeight("30px");
    
    add(m_TablePanel);
    // The true argument selects CellTable's fixed layout, so the pixel column widths set while
    // building the table are honoured.
    m_Table.setWidth("100%",true);
    m_TableVP.setWidth("100%");
    m_TableVP.setBorderWidth(1);
    m_TablePanel.setWidth("96%");
    m_TablePanel.setHeight("90%");
    setCellHorizontalAlignment(m_TablePanel, HasHorizontalAlignment.ALIGN_CENTER);
    setCellVerticalAlignment(m_TablePanel, HasVerticalAlignment.ALIGN_TOP);
    // Shows the no-targets label inside m_TableVP only when the model has no rows. The index check
    // stops the label being added twice or removed when it is absent.
    boolean labelVisible = (m_DeviceStore.getRowCount() <= 0);
    int labelIndex = m_TableVP.getWidgetIndex(m_NoTargetsLabel);
    if ((labelVisible) && (labelIndex < 0))
      m_TableVP.add(m_NoTargetsLabel);
    else
      if ((!labelVisible) && (labelIndex >= 0))
        m_TableVP.remove(m_NoTargetsLabel);
    
    add(m_ButtonPanel);
    setCellHeight(m_ButtonPanel, "30px");
    setCellHorizontalAlignment(m_ButtonPanel, HasHorizontalAlignment.ALIGN_CENTER);
    setCellVerticalAlignment(m_ButtonPanel, HasVerticalAlignment.ALIGN_TOP);
         
    add(spacer);
    setCellHorizontalAlignment(spacer, HasHorizontalAlignment.ALIGN_CENTER);
    setCellVerticalAlignment(spacer, HasVerticalAlignment.ALIGN_MIDDLE);
    spacer.setHeight("50px");
    updateVisibleWidgets();
    setHeight("100%");
    setWidth("100%");
  }

  /**
   * Only stores the value. The table was already built in the constructor, so a later call changes
   * just how refreshTableDisplay treats the pager, and that step is skipped while m_Pager is null.
   */
  public void setPageScroll(int thisType) {
    m_PageScrollType = thisType;
  }
  
  /**
   * Read only while the columns are built, which the constructor has already done, so a later call
   * leaves the CHAP column as it was built.
   */
  public void setTableComboFeature(boolean combofeature) {
    m_TableCombofeature = combofeature;
  }
 
  /**
   * Removes children from the last index down, so each remove(i) targets an index that still
   * exists.
   */
  private void removeAll() {
    int numElements = this.getWidgetCount();
    for (int i = (numElements - 1); i >= 0; i--) 
    {
      remove(i);
    }
  }


  /**
   * Re-applies the no-targets rule after data changes. It does nothing until both the model and
   * m_TableVP exist, which is the case during construction.
   */
  private void updateVisibleWidgets() 
  {
    if ((m_DeviceStore!=null) && (m_TableVP!=null))
    {
      boolean labelVisible = (m_DeviceStore.getRowCount() <= 0);
      int labelIndex = m_TableVP.getWidgetIndex(m_NoTargetsLabel);
      if ((labelVisible) && (labelIndex < 0))
        m_TableVP.add(m_NoTargetsLabel);
      else
        if ((!labelVisible) && (labelIndex >= 0))
          m_TableVP.remove(m_NoTargetsLabel);
    }
  }
 
  
  /**
   * Builds the nine-column table, the paging or scrolling container and the field updaters, then
   * loads the model's current rows into m_DataProvider. It calls m_DeviceStore.setData again so
   * the model is bound to this window before its rows are read.
   */
  private VerticalPanel  createDiscoveredTargetTable()
  {
    VerticalPanel outerPanel = new VerticalPanel();
 
    // A page size of 7 matches the row count above which the pager is attached further down.
    m_Table = new CellTable<DevDBEntry>(7,(QCellTableResource) GWT.create(QCellTableResource.class));
    m_DeviceStore.setData(m_HBA, this);
    
    if (m_PageScrollType == TABLE_MOVEMENT_PAGING) {
      SimplePager.Resources pagerResources = GWT.create(SimplePager.Resources.class);
      // Centred text, no fast-forward button (false with 0 rows) and a last-page button shown
      // (true).
      m_Pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0, true);
      m_Pager.setDisplay(m_Table);  
    }
    
    CheckboxCell selectColumnCell = new CheckboxCell();
    Column<DevDBEntry, Boolean> selectColumn = 
      new Column<DevDBEntry, Boolean>(selectColumnCell)
      {
        public Boolean getValue(DevDBEntry ddb)
        {
          return Boolean.valueOf(ddb.isDiscovTargetSelected2());
        }
    };
    
    TextColumn<DevDBEntry> iSCSINameColumn = 
      new TextColumn<DevDBEntry>()
        {
          @Override
          public String getValue(DevDBEntry ddb)
          {
            return ddb.getNodeInfo().getiSCSIName();
          }
    };
    iSCSINameColumn.setSortable(false);
        
    TextColumn<DevDBEntry> targetPortalColumn = 
      new TextColumn<DevDBEntry>()
        {
          @Override
          public String getValue(DevDBEntry ddb)
          {
            return Integer.toString(ddb.getTargetPortalGroupID());
          }
    };
    targetPortalColumn.setSortable(false);
    
    TextColumn<DevDBEntry> ipAddrColumn = 
      new TextColumn<DevDBEntry>()
        {
          @Override
          public String getValue(DevDBEntry ddb)
          {
            return ddb.getNodeInfo().getTargetIPAddress().toString();
          }
    };
    ipAddrColumn.setSortable(true);
    
    TextColumn<DevDBEntry> isidColumn = 
      new TextColumn<DevDBEntry>()
        {
          @Override
          public String getValue(DevDBEntry ddb)
          {
            return ddb.getISIDHexString().toUpperCase();
          }
    };
    isidColumn.setSortable(true);
    
    TextColumn<DevDBEntry> tgtStateColumn = 
      new TextColumn<DevDBEntry>()
        {
          @Override
          public String getValue(DevDBEntry ddb)
          {
            return ddb.getStateString();
          }
    };
    tgtStateColumn.setSortable(false);
    
    TextColumn<DevDBEntry> tgtChapNameColumn = 
      new TextColumn<DevDBEntry>()
        {
          @Override
          public String getValue(DevDBEntry ddb)
          {
              String guiChapString = ddb.getGUIChapName();
              // The label comes from CHAPTableEntry.ChapTableString against this HBA. A result of
              // "N/A" also writes -1 to both CHAP indexes of the entry, so rendering this cell can
              // change what the BIDI column and its updater see.
              String retValue = CHAPTableEntry.ChapTableString(guiChapString,null,m_HBA);
              if (retValue.equals("N/A")) {
                // Reset state to unconfigured
                ddb.setChapIndex(-1);
                ddb.setChapTableIndex(-1);
              }
              return retValue;
          }
    };
    tgtChapNameColumn.setSortable(false);
    
    if (m_TableCombofeature) {
      // Added only in combo mode. The update just redraws and leaves the entry unchanged.
      tgtChapNameColumn.setFieldUpdater(
          new FieldUpdater<DevDBEntry, String>()
            { 
              public void update(int index,  DevDBEntry ddb, String value)
              {
                m_Table.redraw();
              }
          });
    }
    
    boolean ckBoxSelectionDepend = true;
    boolean ckBoxHandleSelection = false; // fieldUpdater will handle
    // With dependsOnSelection true and handlesSelection false, the cell does not change row
    // selection, so the FieldUpdater decides whether a click takes effect.
    CheckboxCell tgtBidiColumnCell = new CheckboxCell(ckBoxSelectionDepend, ckBoxHandleSelection);
    Column<DevDBEntry, Boolean> tgtBidiColumn =
          new Column<DevDBEntry, Boolean>(tgtBidiColumnCell)
            {
              public Boolean getValue(DevDBEntry ddb)
              {
                // Checked only when the bidirectional bit is set and a primary CHAP index exists;
                // if either is missing the box is unchecked. For example, options 0x10 with a CHAP
                // index of -1 gives false.
                Boolean retValue;
                // Bit 0x10 of the iSCSI options marks bidirectional CHAP
                if ((ddb.getDeviceEntry().getiSCSIOptions() & 0x10) != 0 &&
                    ddb.getChapIndex() >= 0 ) {
                  retValue = Boolean.TRUE;
                } else {
                  retValue = Boolean.FALSE;
                }
                return retValue;
              }
            };
    tgtBidiColumn.setSortable(false);
    
    CheckboxCell tgtPersistColumnCell = new CheckboxCell(ckBoxSelectionDepend, ckBoxHandleSelection);
    Column<DevDBEntry, Boolean> tgtPersistColumn =
          new Column<DevDBEntry, Boolean>(tgtPersistColumnCell)
           {
              public Boolean getValue(DevDBEntry ddb)
              {
                return Boolean.valueOf(ddb.isDiscovTargetPersistSelected());
              }
            };
    tgtPersistColumn.setSortable(false);
    
    m_Table.setTitle(TARGET_TABLE_TITLE);
    
    // The header cell gets the model's entry vector. The ChangeValue callback below pushes the
    // header's new state to every entry through setAllSelection and then redraws.
    iDTCheckboxCell selectAllCell = new iDTCheckboxCell(m_DeviceStore.getDevDBEntriesVector());
    m_SelectAllHeader = new CellTableCheckboxHeader(selectAllCell);
    m_SelectAllHeader.setText(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[0]);
    // Starts checked only if every entry is already selected.
    m_SelectAllHeader.setValue(m_DeviceStore.areAllSelected());
    m_SelectAllHeader.setChangeValue( new com.rennemex.qms.hba.gwt.client.ui.CellTableCheckboxHeader.ChangeValue(){
      public void changedValue(int columnIndex, Boolean value)
      {
        m_DeviceStore.setAllSelection(value.booleanValue());
        m_Table.redraw();
      }

    });
 
    // Headers take COLUMN_NAMES[1] to [8], and the columns below are added in that same order;
    // index 0 goes to the select-all header.
    TextHeader iscsiNameHeader =              new TextHeader(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[1]);
    TextHeader tgtPortalGrpHeader =             new TextHeader(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[2]);
    TextHeader ipaddrHeader =                 new TextHeader(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[3]);
    TextHeader isidHeader =                   new TextHeader(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[4]);
    TextHeader stateHeader =                  new TextHeader(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[5]);
    TextHeader chapNameHeader =               new TextHeader(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[6]);
    TextHeader bidiHeader =                   new TextHeader(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[7]);
    TextHeader persistHeader =                new TextHeader(iSCSIDiscoveredTargetsModel.COLUMN_NAMES[8]);

   
    selectColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
    m_Table.addColumn(selectColumn, m_SelectAllHeader);
    m_Table.setColumnWidth(selectColumn, SELECT_COLUMN_WIDTH, Style.Unit.PX);

    iSCSINameColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
    m_Table.addColumn(iSCSINameColumn, iscsiNameHeader);
    m_Table.setColumnWidth(iSCSINameColumn, ISCSI_NAME_COLUMN_WIDTH, Style.Unit.PX);
    
    m_Table.addColumn(targetPortalColumn, tgtPortalGrpHeader);
    m_Table.setColumnWidth(targetPortalColumn, TARGET_PORTAL_ID_COLUMN_WIDTH, Style.Unit.PX);
    
    ipAddrColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
    m_Table.addColumn(ipAddrColumn, ipaddrHeader);
    m_Table.setColumnWidth(ipAddrColumn, IP_ADDRESS_COLUMN_WIDTH, Style.Unit.PX);
    
    isidColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
    m_Table.addColumn(isidColumn, isidHeader);
    m_Table.setColumnWidth(isidColumn, ISID_COLUMN_WIDTH, Style.Unit.PX);
    
    m_Table.addColumn(tgtStateColumn, stateHeader);
    m_Table.setColumnWidth(tgtStateColumn, STATE_COLUMN_WIDTH, Style.Unit.PX);
    
    m_Table.addColumn(tgtChapNameColumn, chapNameHeader);
    m_Table.setColumnWidth(tgtChapNameColumn, CHAP_NAME_COLUMN_WIDTH, Style.Unit.PX);
    
    m_Table.addColumn(tgtBidiColumn, bidiHeader);
    m_Table.setColumnWidth(tgtBidiColumn, CHAP_BIDI_COLUMN_WIDTH, Style.Unit.PX);
    
    m_Table.addColumn(tgtPersistColumn, persistHeader);
    m_Table.setColumnWidth(tgtPersistColumn, PERSIST_COLUMN_WIDTH, Style.Unit.PX);
    
  
    
    
    m_Table.setStyleName("iscsi-sansurfer-Table-new");
    // The data provider holds its own list filled here; sorting works on this list, and
    // refreshTableDisplay later refills the same list.
    ListDataProvider<DevDBEntry> dataProvider = m_DataProvider;
    dataProvider.addDataDisplay(m_Table);
    List<DevDBEntry> list = dataProvider.getList();
    list.addAll(m_DeviceStore.getDataStore());
    // Passing true marks the row count as exact, so the table and pager know the full size up
    // front.
    m_Table.setRowCount(list.size(), true);
    
    // Add a ColumnSortEvent.ListHandler to connect sorting to the
    // java.util.List.
    ColumnSortEvent.ListHandler<DevDBEntry> sortHandler =
        new ColumnSortEvent.ListHandler<DevDBEntry>(list);
    m_Table.addColumnSortHandler(sortHandler);
    
 
    m_TableVP = new VerticalPanel();
    
    
    // The pager is attached only when the initial list holds more than 7 rows, one page's worth.
    // With 7 or fewer it stays detached and m_PagerActive stays false.
    if (m_PageScrollType == TABLE_MOVEMENT_PAGING) {
      if (list.size() > 7) {
        m_TableVP.add(m_Pager);
        m_PagerActive = true;
      }
      m_TableVP.setCellHorizontalAlignment(m_Pager, HasHorizontalAlignment.ALIGN_CENTER);
    }
    m_TableVP.setWidth(this.tableColWidthString(ADDITIONAL_TABLE_PANEL_DELTA));
    
    // An empty model gets the 175px minimum height; otherwise the height is given relative to the
    // parent.
    if (m_DeviceStore.getRowCount() == 0)
      m_TableVP.setHeight(Integer.toString(TARGET_WINDOW_MIN_VERTICAL_SIZE)+"px");
    else
      m_TableVP.setHeight("90%");
    
    m_TableVP.add(m_Table);
    m_TableVP.setCellHorizontalAlignment(m_Table,HasHorizontalAlignment.ALIGN_CENTER);
    // In scrolling mode the scroll pane, not m_TableVP, is what goes into the outer panel.
    if (m_PageScrollType == TABLE_MOVEMENT_SCROLLING) {
      m_ScrollPane.add(m_TableVP);
      m_ScrollPane.setWidth(SCROLL_PANE_WIDTH);
      m_ScrollPane.setHeight(SCROLL_PANE_HEIGHT);
      outerPanel.add(m_ScrollPane);
    } else {
      outerPanel.add(m_TableVP);
    }
    
    setCellHeight(m_TableVP,"250px");

    // Writes the clicked value into the entry, then re-derives the header checkbox from the model.
    // Unchecking any row clears select-all, and checking the last unchecked row sets it.
    // redrawHeaders makes the header show the new value.
    selectColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
        {
          public void update(int index,  DevDBEntry thisDDB, Boolean value)
          {
            // Called when the user changes the value.
            if (thisDDB != null)
            {
              thisDDB.setDiscovTargetSelected(value);
            }
            if (m_DeviceStore.areAllSelected()) {
              m_SelectAllHeader.setValue(true);
            } else {
              m_SelectAllHeader.setValue(false);
            }
            m_Table.redraw();
            m_Table.redrawHeaders();
          }
        });
    
    // BIDI can change only on an unconfigured entry that already has a CHAP table index; 16 is
    // 0x10, the same bit the column reads. A configured entry gets the saved-entry message, and an
    // unconfigured entry without CHAP gets the primary-CHAP message. The table redraws in every
    // case.
    tgtBidiColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
        {
          public void update(int index,  DevDBEntry thisDDB, Boolean value)
          {
            // Called when the user changes the value.
              if (thisDDB != null && !thisDDB.isDiscovTargetConfigured() &&
                  thisDDB.getChapTableIndex() >= 0)
              {
                thisDDB.getDeviceEntry().setiSCSIOptions(16, value.booleanValue());
              } else if (thisDDB != null && thisDDB.isDiscovTargetConfigured()) {
                Window.alert(BIDI_MUST_BE_UNCONFIGURED_MESSAGE);
              } else if (thisDDB != null && thisDDB.getChapTableIndex() < 0) {
                Window.alert(BIDI_MUST_HAVE_PRIMARY_CHAP_MESSAGE);
              }
            
            m_Table.redraw();
            m_Table.redrawHeaders();
          }
        });
    
    // Persist can change only on unconfigured entries; configured ones get an alert and keep their
    // flag. saveSelected later reads this flag to decide which copies are kept in RAM only.
    tgtPersistColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
        {
          public void update(int index,  DevDBEntry thisDDB, Boolean value)
          {
            // Called when the user changes the value.
              if (thisDDB != null && !thisDDB.isDiscovTargetConfigured())
              {
                thisDDB.setDiscovTargetPersistSelected(value.booleanValue());
              } else if (thisDDB != null && thisDDB.isDiscovTargetConfigured()) {
                Window.alert(PERSIST_MUST_BE_UNCONFIGURED_MESSAGE);
              }
            
            m_Table.redraw();
            m_Table.redrawHeaders();
          }
        });
  
    return outerPanel;

  }

  
  /**
   * Builds the row of four action buttons, each routed to onClick with this window as the
   * ClickHandler. The row is shown only when the window was created editable, and its width is the
   * summed column width.
   */
  private HorizontalPanel createButtonPanel()
  {
    HorizontalPanel buttonPanel = new HorizontalPanel();
    buttonPanel.setSize("95%", "40px");

    m_LogInButton = new SANsurferButton("Login Selected");
    m_DuplicateSelectedButton = new SANsurferButton("Duplicate Selected");
    m_ClearListButton = new SANsurferButton("Clear UnConfigured");
    m_RemoveSelectedButton = new SANsurferButton("Remove Selected");

    buttonPanel.add(m_LogInButton);
    buttonPanel.add(m_RemoveSelectedButton);
    buttonPanel.add(m_DuplicateSelectedButton);
    buttonPanel.add(m_ClearListButton);

    buttonPanel.setCellHorizontalAlignment(m_LogInButton, HasHorizontalAlignment.ALIGN_CENTER);
    buttonPanel.setCellVerticalAlignment(m_LogInButton, HasVerticalAlignment.ALIGN_MIDDLE);
    buttonPanel.setCellHorizontalAlignment(m_RemoveSelectedButton, HasHorizontalAlignment.ALIGN_CENTER);
    buttonPanel.setCellVerticalAlignment(m_RemoveSelectedButton, HasVerticalAlignment.ALIGN_MIDDLE);
    buttonPanel.setCellHorizontalAlignment(m_DuplicateSelectedButton, HasHorizontalAlignment.ALIGN_CENTER);
    buttonPanel.setCellVerticalAlignment(m_DuplicateSelectedButton, HasVerticalAlignment.ALIGN_MIDDLE);
    buttonPanel.setCellHorizontalAlignment(m_ClearListButton, HasHorizontalAlignment.ALIGN_CENTER);
    buttonPanel.setCellVerticalAlignment(m_ClearListButton, HasVerticalAlignment.ALIGN_MIDDLE);
    

    m_LogInButton.addClickHandler(this);
    m_RemoveSelectedButton.addClickHandler(this);
    m_DuplicateSelectedButton.addClickHandler(this);
    m_ClearListButton.addClickHandler(this);
    
    setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);
    setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_TOP);
    boolean showingButtons = m_isEditable;
    buttonPanel.setVisible(showingButtons);
    setCellHeight( buttonPanel, "40px");
    
    buttonPanel.setWidth(tableColWidthString(ADDITIONAL_TABLE_SCROLL_DELTA));

    return buttonPanel;
  }
  
  /**
   * Adds up the nine column widths. With the defaults, 60+200+70+120+90+80+90+60+60 gives 830,
   * which is traced and returned.
   */
  private int tableColWidth(int delta) {
    
    int tWidth = SELECT_COLUMN_WIDTH+ISCSI_NAME_COLUMN_WIDTH +
      TARGET_PORTAL_ID_COLUMN_WIDTH+
      IP_ADDRESS_COLUMN_WIDTH+ISID_COLUMN_WIDTH+
      STATE_COLUMN_WIDTH+
      CHAP_NAME_COLUMN_WIDTH+
      CHAP_BIDI_COLUMN_WIDTH+
      PERSIST_COLUMN_WIDTH;
    
    TraceClient.traceAt(TraceClient.LEVEL_TRACE, "iSCSIDiscoveredTarget:Table ColumnWidth + Delta="+Integer.toString(tWidth));
    
    return tWidth;
  }
  
  /**
   * Pixel CSS string of tableColWidth, for example "830px" with the default widths.
   */
  private String tableColWidthString(int delta)
  {
    return Integer.toString(tableColWidth(delta))+"px";

  }

  /**
   * Copies the model's rows into the provider list, flushes the change and then adjusts the pager
   * in paging mode. Only the no-targets label is updated while the table is missing or hidden. An
   * active pager is removed only when the row count drops below ITEMS_PER_PAGE, so a count equal
   * to ITEMS_PER_PAGE leaves either pager state unchanged.
   */
  private void refreshTableDisplay() {
   
    
    if ((m_Table != null) && (m_Table.isVisible())) {

      List<DevDBEntry> rows = m_DataProvider.getList();
      rows.clear();
      rows.addAll(m_DeviceStore.getDataStore());
      // flush pushes the list change to the display now rather than at the end of the current
      // event.
      m_DataProvider.flush();
      m_Table.setRowCount(m_DeviceStore.getRowCount(),true);
      
      if (m_PageScrollType == TABLE_MOVEMENT_PAGING) {
        if ((m_Pager!=null) 
            && !m_PagerActive
            && (m_DeviceStore.getRowCount() > DeviceDataProvider.ITEMS_PER_PAGE.intValue()))
        { 
          m_Pager.setPageSize(DeviceDataProvider.ITEMS_PER_PAGE);
          m_PagerActive = true;
        } else 
          if ((m_TableVP != null) 
                && (m_Pager!=null)
                && m_PagerActive
                && (m_DeviceStore.getRowCount() < DeviceDataProvider.ITEMS_PER_PAGE.intValue()) )
          {
            m_TableVP.remove(m_Pager);
            m_PagerActive = false;
          }
      }
      m_Table.redraw();
      m_Table.redrawHeaders();
    }
    this.updateVisibleWidgets();
  }

  /**
   * Returns CHAP names in CHAP table order. m_HBA must be set, and an empty CHAP table gives an
   * empty array.
   */
  public String[] getChapNameList()
  {
    CHAPTableEntry[] chapEntryList = m_HBA.getCHAPEntries();
    String[] ChapNameList = new String[chapEntryList.length];
    for (int i=0; i < chapEntryList.length; i++)
    {
      ChapNameList[i] = chapEntryList[i].getChapName();
    }

    return ChapNameList;
  }

  /**
   * Only swaps the HBA, host and parent references. The model and table keep their current rows
   * until setData runs.
   */
  public void setHBA(HBA hba, TargetOptionsTabPanel parent) {
    m_HBA = hba;
    if (m_HBA !=null)
    {
      m_FullHost = m_HBA.getHost().getFullHost();
    }
    m_ParentPanel = parent;
  }

  /**
   * The source is matched against the six button fields by equals. Any exception from a handler is
   * printed and swallowed, so the click event ends normally.
   */
  public void onClick(ClickEvent e) {
    Object src = e.getSource();
    stopEditing();
    try {
      if (src.equals(m_SelectAllButton)) {
        onClickSelectAll();
      } else if (src.equals(m_UnSelectAllButton)) {
        onClickUnselectAll();
      } else if (src.equals(m_RemoveSelectedButton)) {
        onClickRemoveSelected();
      } else if (src.equals(m_ClearListButton)) {
        onClickClearList();
      } else if (src.equals(m_LogInButton)) {
        onClickLogIn();
      } else if (src.equals(m_DuplicateSelectedButton)) {
        onClickDuplicateSelected();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Prepares entries for the save chain and hands them to SaveTargets; a null or empty array only
   * raises an alert. With isDeleteOnly true the copies are sent without target ID, RAM-only or
   * group ID changes. The copies held in m_SavingDiscoverEntries, not the passed array, are the
   * ones adjusted and saved.
   */
  private void saveSelected(DevDBEntry[] entries, boolean isDeleteOnly){
    try {
      if (entries != null && entries.length > 0) {

        if (!isDeleteOnly) {
          // Ensure entries have some valid TargetIDs if none have been designated/persisted
          int startTID = 2;
          // Target ID numbering starts at 2.
          DevDBEntryList.setUniqueTargetIDs(m_HBA,entries,startTID);
        }
        
        DevDBEntryList listCopy = new DevDBEntryList();
        m_SavingDiscoverEntries = listCopy.copy(entries);

        if (!isDeleteOnly) {
          // Set any non persistent entries to saved only in RAM
          if (m_SavingDiscoverEntries!=null && m_SavingDiscoverEntries.length > 0) {
            for (int jj=0; jj < m_SavingDiscoverEntries.length; jj++) {
              if (!m_SavingDiscoverEntries[jj].isDiscovTargetPersistSelected()) {
                // Each non-persistent copy is flagged RAM-only and given the DDB link value 56795;
                // persistent copies keep their link.
                m_SavingDiscoverEntries[jj].set_DDB_RAM_Only_Flag(true);
                m_SavingDiscoverEntries[jj].setDDBLink(56795);
              }
              
            }
          }
          
          DevDBEntryList.setValidTargetGroupIDs(m_SavingDiscoverEntries);
        }

        SaveTargets(m_SavingDiscoverEntries);
      } else {
        Window.alert("No Valid Entries Selected for Update.");
      }
    } catch (Exception ex) {
      TraceClient.warn("iSCSIDiscoveredTargetsWindow-Error saving selected targets: "+ex.getMessage());
      ex.printStackTrace();
    }
    
  }

  /**
   * Disabled while a save or refresh chain runs. iSCSIGwtResponse and issueRequest enable the
   * buttons again when the chain ends or is dropped.
   */
  private void enableButtons(boolean enable){
    m_LogInButton.setEnabled(enable);
    m_ClearListButton.setEnabled(enable);
    m_DuplicateSelectedButton.setEnabled(enable);
    m_RemoveSelectedButton.setEnabled(enable);
  }

  /**
   * A null array clears operation state 1, restores the buttons and tells the user no changes were
   * found. Otherwise the buttons are disabled. issueRequest runs directly when the host already
   * has security set and is not set to prompt every time; otherwise a modal password dialog opens
   * with m_FCSecurity as its password buffer. Nothing happens when m_HBA is null.
   */
  private void SaveTargets(DevDBEntry[] entries)
  {


  if (m_HBA != null)
  {
    if (entries == null) {
      enableButtons(true);
      m_HBA.clearOperationState(1);
      setHeaderData(m_HBA);
      Window.alert("Save Target Settings canceled, no changes detected");
      return;
    }
    enableButtons(false);
    Host fcHost = m_HBA.getiSCSIAdapter().getHost();
    FullHost fullHost = m_HBA.getHost().getFullHost();
    boolean modal = true;
    boolean issueOnCancel = true;
    if ((fullHost != null) && (fullHost.isSecuritySet(0))
        && !fullHost.isPromptSecurityEveryTime())
    {
      issueRequest();
    }
    else
    {
      // Clear password before use for safety
      TraceClient.traceAt(TraceClient.LEVEL_COM, "iTargetSettingsPanel: Initializing Password to Null before prompting user()");
      for (int m=0; m < m_FCSecurity.acPassword.length; m++)
        m_FCSecurity.acPassword[m] = (char) 0;

      m_PasswordDialog = new iSCSIPasswordDialog(this,
                                           fcHost,
                                           fullHost,
                                           HBAConstants.getString("secure_check_title"),
                                           modal,
                                           m_FCSecurity,
                                           0,
                                           issueOnCancel,this);

      m_PasswordDialog.setGlassEnabled(true);
      m_PasswordDialog.center();
    }

   }

  }

  /**
   * Clears every entry's selection flag and the header checkbox. It does not redraw by itself.
   */
  private void unSelectAllEntries()
  {
    // Reset checkboxes to unselected and turn-off selected boolean
    DevDBEntry[] entries = m_DeviceStore.getDevDBEntries();
    if (entries != null)
    {
      for (int i = 0; i < entries.length; i++)
      {
        entries[i].setDiscovTargetSelected(false);
      }
    }
    m_SelectAllHeader.setValue(false);
    
  }

  public void setData(HBA hba) {
    setData(hba, true);
  }

  /**
   * A null hba still replaces m_HBA but skips the model. Otherwise the model is rebound and its
   * HBA discovered list updated, and the table is refreshed only when setObjVisible is true.
   * Exceptions are printed, not thrown.
   */
  public void setData(HBA hba, boolean setObjVisible) {
    try
    {
      m_HBA = hba;
      if (m_HBA !=null)
      {
        m_FullHost = m_HBA.getHost().getFullHost();
        if (m_DeviceStore != null)
        {
          m_DeviceStore.setData(hba, this);
          m_DeviceStore.updateHBADiscoveredList();
          if (setObjVisible)
            refreshTableDisplay();
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Refreshes the model's discovered list and, when an HBA is set, enables all six buttons.
   * isLiveHost is always true here, so this path only ever enables them.
   */
  public void parentSetDataAdditional()
  {
  HBA hba = m_HBA;

  try
    {
      m_DeviceStore.updateHBADiscoveredList();

    if (hba != null) {
  boolean isLiveHost = true;
  m_SelectAllButton.setEnabled(isLiveHost);
  m_UnSelectAllButton.setEnabled(isLiveHost);
  m_LogInButton.setEnabled(isLiveHost);
  m_DuplicateSelectedButton.setEnabled(isLiveHost);
  m_ClearListButton.setEnabled(isLiveHost);
  m_RemoveSelectedButton.setEnabled(isLiveHost);

  }

    }
    catch (Exception ex)
    {
     ex.printStackTrace();
    }

  }

  /**
   * hba must be non-null, because its host is the lock object.
   */
  public void getData(HBA hba)
  {

    // Lock on the host object, which is shared by all HBAs of the host
    synchronized(hba.getHost())
    {
      stopEditing();
      m_DeviceStore.getData(hba);
    }
  }

  /**
   * Binds this window to hba before the model adds its discovered entries, under the same host
   * lock as getData. hba must be non-null, because its host is locked before the null check runs.
   */
  public void addDiscovered(HBA hba) {
    synchronized(hba.getHost())
    {
      m_HBA = hba;
      if (m_HBA !=null)
      {
        m_FullHost = m_HBA.getHost().getFullHost();
      }
      m_DeviceStore.addDiscovered(hba);
    }
  }

  public void stopEditing()
  {
  }

  /**
   * Forwards header updates to the parent panel, and does nothing when either the HBA or the
   * parent is null.
   */
  public void setHeaderData(HBA hba)
  {

    if ( (hba != null) && (m_ParentPanel != null))
    {
      m_ParentPanel.setHeaderData(hba);
    }

  }

  /**
   * A blank or all-space address leaves the popup open and changes nothing. Otherwise the popup
   * closes and the new address replaces the target IP of the entry at m_IpEditRow, which must be a
   * valid index. A null strIpAddress throws at trim.
   */
  public void IpAddressInputPressedOk(String strIpAddress)
  {
      // Close Popup
      if (strIpAddress.trim().length() != 0)
      {
        if (m_IpAddrInputPopUp != null)
          m_IpAddrInputPopUp.close();

        // Assign value to appropriate item
        IPAddr thisIP = new IPAddr();
        thisIP.setAddress(strIpAddress);
        DevDBEntry[] thisList = m_DeviceStore.getDevDBEntries();

        thisList[m_IpEditRow].getNodeInfo().setTargetIPAddress(thisIP);

      }
  }

  /**
   * Marks operation state 2, shows it in the header and asks the agent to refresh its
   * configuration. The reply comes back to iSCSIGwtResponse, since this window is the callback.
   */
  public void refreshPortSettings()
  {
    if (m_HBA != null)
    {
      m_HBA.setOperationState(2);
      setHeaderData(m_HBA);
      iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(
               m_HBA.getHost().getFullHost(),this);
    }
  }

  /**
   * Runs from SaveTargets when no prompt is needed, and m_HBA must be set. A host with stored
   * security uses that security. Otherwise the stripped dialog password must be non-empty, or the
   * save is dropped and the buttons come back. It then sets operation state 1 and refreshes the
   * RPC sequence numbers, and the reply continues the chain in iSCSIGwtResponse.
   */
  public void issueRequest()
  {
    // The password is read before any branch but is used only when the host has no stored
    // security.
    String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();

    FullHost fHost = m_HBA.getHost().getFullHost();
    if ( (fHost != null) && (fHost.isSecuritySet(0)))
    {
      TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDiscoveredTarget: Using Configured/Saved Password");
      m_Security = fHost.getSecurity();
    }
    else
    {
      if (testString.length() <= 0) {
        enableButtons(true);
        TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDiscoveredTarget: No valid Password available and cancelled input");
        return;
      }
      TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDiscoveredTarget: User Entered Password and chose not save save for session");
      // Converts the typed password into m_Security through the dialog, so this branch needs the
      // dialog opened by SaveTargets.
      m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
    }
    enableButtons(false);
    String hostname = m_HBA.getHost().getHostName();
    m_HBA.setOperationState(1);
    setHeaderData(m_HBA);
    TraceClient.traceAt(TraceClient.LEVEL_COM,"Refreshing iSCSI RPC sequenceNumber() - "+hostname);
    iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA,this);
  }


  /**
   * Dispatches RPC replies by call type. Each branch either starts the next call in the chain or
   * ends it by clearing operation states, updating the header and enabling the buttons. A null
   * reply clears both states 1 and 2.
   */
  public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj)
  {

  if (thisRespObj != null) {

    switch (thisRespObj.getRPC_CallType()) {

     // Status 0 starts SaveTargetSettingsOperation with the copies in m_SavingDiscoverEntries as
     // discovered-target saves, ignoring both kinds of target error. A true errorReturn unwinds
     // state 1 and the buttons.
     case 19:
       if (thisRespObj.getStatus() == 0)
       {
         boolean waitForSave = false;
         boolean doRefreshAfter = true;
         boolean exitAfter = true;
         boolean ignoreNonSTargetErrors = true;
         boolean ignoreSendTargetErrors = true;
         boolean discovTargetSave = true;

         boolean errorReturn = iSCSIServerAPI.getInstance().SaveTargetSettingsOperation(m_HBA,
             waitForSave,doRefreshAfter, exitAfter, ignoreNonSTargetErrors, ignoreSendTargetErrors,
             discovTargetSave, m_SavingDiscoverEntries,this);

         if (errorReturn) {
           m_HBA.clearOperationState(1);
           setHeaderData(m_HBA);
           enableButtons(true);
         }
       } else {
         enableButtons(true);
         m_HBA.clearOperationState(1);
         setHeaderData(m_HBA);
         Window.alert("Error Communicating with selected system and unable to issue save command, \n" +
             "possible command collision with another management client.\n"+
             "Please try again.");
       }

        break;

      // Continues only on status 0 with an HBA set; otherwise the user is alerted, the buttons
      // return and state 2 is cleared.
      case 23:
        // Reload all iSCSI data for the adapter
        int status = thisRespObj.getStatus();
        if ((m_HBA != null) && (status == 0))
        {

            iSCSIServerAPI.getInstance().getAllISCSIData(
                m_HBA.getHost().getFullHost(),
                m_HBA.getAdapterNumber(), this);

        } else {
          Window.alert("Error Communicating with selected system and unable to refresh configuration, \n" +
              "possible command collision with another management client.\n"+
              "Please try again.");
          enableButtons(true);
          if (m_HBA != null) {
            m_HBA.clearOperationState(2);
            setHeaderData(m_HBA);
          }
        }

        break;

      // Makes the same save call as type 19, but without discovered entries and without ignoring
      // target errors. Status -3 or -4 drops the host's stored security and reports an incorrect
      // password; other failures alert and unwind state 1.
      case 30:
        if (thisRespObj.getStatus() == 0) {

          boolean waitForSave = false;
          boolean doRefreshAfter = true;
          boolean exitAfter = true;
          boolean ignoreNonSTargetErrors = false;
          boolean ignoreSendTargetErrors = false;
          boolean discovTargetSave = false;
          DevDBEntry[] discoverEntries = null;
          boolean errorReturn = iSCSIServerAPI.getInstance().SaveTargetSettingsOperation(m_HBA,
              waitForSave,doRefreshAfter, exitAfter, ignoreNonSTargetErrors, ignoreSendTargetErrors,
              discovTargetSave, discoverEntries,this);
          if (errorReturn) {
            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            enableButtons(true);
          }
        } else {
          if ((thisRespObj.getStatus() == -3) ||
              (thisRespObj.getStatus() == -4))
          {
            m_HBA.getHost().getFullHost().setSecurity(null);
            Window.alert(" Operation Canceled - Incorrect Password ");
          } else {
            Window.alert(" Error Saving Boot Settings Data - iSCSI Network Settings Panel ");
            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            enableButtons(true);
          }
        }
       break;

      // Copies the refreshed adapter found through m_FullHost into m_HBA's display tabs. Whether
      // or not data came back, it then enables the buttons, clears state 2, clears selections and
      // redraws.
      case 43:

        if (thisRespObj.getReturnObject() != null && m_HBA != null) {
            HBA thisHBA = m_FullHost.findHBA(thisRespObj.getAdapterNumber());
            // Set remaining HBA data
            m_HBA.setHBADisplayTabs(thisHBA);
        } else {
          Window.alert(" Error Refreshing Data - iSCSI Network Settings Panel ");
        }

        enableButtons(true);
        if (m_HBA != null) {
          m_HBA.clearOperationState(2);
          setHeaderData(m_HBA);
        }

        unSelectAllEntries();
        refreshTableDisplay();

        break;

      // Stores the returned entry as the HBA's default DDB; a null return is only traced.
      case 48:

          if (thisRespObj.getReturnObject() != null) {
            m_HBA.setDefaultDBEntry((DevDBEntry)(thisRespObj.getReturnObject()));
          } else {
            TraceClient.warn("***** UNABLE TO GET IPV4 DEFAULT DDB *****");
          }
          break;


      // Both types finish a save, and m_SavingDiscoverEntries is released first. On failure, -3 or
      // -4 drops the stored security and other codes go to RPC_processStatus; then state 1 is
      // cleared and the table redrawn. On success, state 1 gives way to state 2 and
      // refreshPortSettings starts the agent refresh.
      case 55:
      case 60:

          m_SavingDiscoverEntries = null;
          if (thisRespObj.getStatus() != 0) {

            if ((thisRespObj.getStatus() == -3) ||
                      (thisRespObj.getStatus() == -4))
            {
               m_HBA.getHost().getFullHost().setSecurity(null);
            } else {
              Status thisStatus = new Status();
              thisStatus.iStatus = thisRespObj.getStatus();
              m_FullHost.getRpcHost().RPC_processStatus(thisStatus,true,null);
            }

            m_HBA.clearOperationState(1);
            setHeaderData(m_HBA);
            enableButtons(true);
            refreshTableDisplay();
          } else {
            m_HBA.clearOperationState(1);
            m_HBA.setOperationState(2);
            setHeaderData(m_HBA);

            refreshPortSettings();

          }
        break;

      default:
        break;
    }
  } else {
    Window.alert(" Error with operation - iSCSI Network Settings Panel ");
    enableButtons(true);
    m_HBA.clearOperationState(1);
    m_HBA.clearOperationState(2);
    setHeaderData(m_HBA);
  }

}

  /**
   * Marks every model entry selected, then refreshes the table so the checkboxes show it.
   */
  private void onClickSelectAll() {
    DevDBEntry[] entries = m_DeviceStore.getDevDBEntries();
    if (entries != null) {
      for (int i = 0; i < entries.length; i++) {
        entries[i].setDiscovTargetSelected(true);
      }
    }
    refreshTableDisplay();
  }

  /**
   * Besides clearing selection, writes the HBA's discovered-target list properties to the warning
   * trace.
   */
  private void onClickUnselectAll() {
    unSelectAllEntries();
    String testProps = m_HBA.getDiscoveredTargetListProperties();
    TraceClient.warn("\n"+testProps);
    refreshTableDisplay();
  }

  /**
   * Walks the entries from the end, so removeEntry(ii) never shifts an index still to be visited.
   * Selected unsaved editable entries are removed at once, and selected saved editable ones are
   * collected. Each selected non-editable entry gets an alert listing every reason flag that
   * applies. The collected entries then become delete records sent through saveSelected with
   * isDeleteOnly true.
   */
  private void onClickRemoveSelected() {
    boolean NoValidEntriesToRemove = true;
    DevDBEntry[] entries = m_DeviceStore.getDevDBEntries();
    m_DeleteLoggedInEntryList.clear();
     if (entries != null && entries.length > 0) {
      int totalEntries = entries.length;
          for (int ii = (totalEntries - 1); ii >= 0; ii--) {
            if (entries[ii].isDiscovTargetSelected()) {
              NoValidEntriesToRemove = false;
              if (entries[ii].getEditable() == DevDBEntry.IS_EDITABLE) {
                if (entries[ii].getStateString().equals(DevDBEntry.DDB_NOT_SAVED_STATE)) {
                  m_DeviceStore.removeEntry(ii);
                } else {
                  m_DeleteLoggedInEntryList.add(entries[ii]);
                }
              } else {
                StringBuffer deleteMessage = new StringBuffer("Target Name: "+entries[ii].getNodeInfo().getiSCSIName()+"\n\n"+
                    iSCSIConstants.getMsgString("iscsi.hba.targets.baseString"));
                if (entries[ii].getEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED)) {
                  deleteMessage.append(iSCSIConstants.getMsgString("iscsi.hba.targets.bootcode.bootabletarget"));
                }
                if (entries[ii].getEditable(DevDBEntry.NOT_EDITABLE_RESERVED)) {
                  deleteMessage.append(iSCSIConstants.getMsgString("iscsi.hba.targets.bootcode.reservedtarget"));
                }
                if (entries[ii].getEditable(DevDBEntry.NOT_EDITABLE_FW_NVRAM)) {
                  deleteMessage.append(iSCSIConstants.getMsgString("iscsi.hba.targets.bootcode.nvramnotwritable"));
                }
                if (entries[ii].getEditable(DevDBEntry.NOT_EDITABLE_FW_BIOS)) {
                  deleteMessage.append(iSCSIConstants.getMsgString("iscsi.hba.targets.bootcode.downrevfirmware"));
                }
                Window.alert(deleteMessage.toString());
              }
            }
          }

          m_DeviceStore.updateHBADiscoveredList();
          refreshTableDisplay();
          
          if (m_DeleteLoggedInEntryList.size() > 0) {
            // The changes go to new DevDBEntry objects filled by copy, not to the entries held in
            // the model.
            DevDBEntry[] saveDeleteLogoutEntries = new DevDBEntry[m_DeleteLoggedInEntryList.size()];
            for (int ij = 0; ij < m_DeleteLoggedInEntryList.size(); ij++) {
              saveDeleteLogoutEntries[ij] = new DevDBEntry();
              saveDeleteLogoutEntries[ij].copy(m_DeleteLoggedInEntryList.get(ij));
              saveDeleteLogoutEntries[ij].setState(0);
              short options = saveDeleteLogoutEntries[ij].getOptions();
              options &= (0xFF ^ (DevDBEntry.DDB_OPTS_TARGET)); // Be sure is discovery not target
              options |= DevDBEntry.DDB_OPTS_NOT_ACTIVE;
              saveDeleteLogoutEntries[ij].setOptions(options);
              
              // To use DevDBEntry list save method, must add delete flag
              saveDeleteLogoutEntries[ij].setChangeBitMap(saveDeleteLogoutEntries[ij].getChangeBitMap()|DevDBEntry.DDB_CHANGE_BIT_DELETED);
            }
            saveSelected(saveDeleteLogoutEntries,true);
          }
      }
      // Alerts only when no entry was selected at all. Non-editable selections count as selected
      // and get their own alert instead.
      if (NoValidEntriesToRemove) {
        Window.alert("No valid targets are selected to remove.");
      }
  }

  /**
   * Removes every unsaved entry, selected or not, scanning from the end for the same index reason
   * as removal. It then syncs the HBA list, refreshes and clears selections.
   */
  private void onClickClearList() {
    DevDBEntry[] entries;
    entries = m_DeviceStore.getDevDBEntries();
    if (entries != null && entries.length > 0) {
      int totalEntries = entries.length;
      for (int ii = (totalEntries - 1); ii >= 0; ii--) {
        if (entries[ii].getStateString().equals(DevDBEntry.DDB_NOT_SAVED_STATE)) {
          m_DeviceStore.removeEntry(ii);
        }
      }
    }
    m_DeviceStore.updateHBADiscoveredList();
    refreshTableDisplay();
    unSelectAllEntries();
  }

  /**
   * Only selected entries are considered. Entries returned in failedList by the ISID uniqueness
   * check against the HBA's flash DDB entries are dropped from the login list and listed in an
   * alert. That alert starts with the premessage only if some entries remain. The remaining
   * entries go to saveSelected.
   */
  private void onClickLogIn() {
    DevDBEntry[] entries = m_DeviceStore.getSelectedEntries();
    if (entries != null && entries.length > 0) {
      
      DevDBEntryList currentToLogIn = new DevDBEntryList();
      DevDBEntryList currentRejected = new DevDBEntryList();
      
      // Check ISIDs for unique before running messages
      DevDBEntry[] failedList = DevDBEntryList.setEntryUniqueISIDMultiList(m_HBA.getFlashDeviceDataBaseEntries(),entries);
      
      // now to remove rejected entries
      currentToLogIn.importDDBArray(entries);
      
      boolean allUnique = ((failedList == null) || (failedList.length == 0));
      
      if (!allUnique)
        for (int j = 0; j < failedList.length; j++) {
          currentToLogIn.remove(failedList[j]);
        }
      
      if (!allUnique && 
          (failedList != null && failedList.length > 0)) {
        currentRejected.importDDBArray(failedList);
        String TargetsToLoginMessage = "";
        if (currentToLogIn.size() > 0)
          TargetsToLoginMessage = NON_UNIQUE_ISIDS_PREMESSAGE;          
        Window.alert(TargetsToLoginMessage+NON_UNIQUE_ISIDS_MESSAGE1+currentRejected.toString()+NON_UNIQUE_ISIDS_MESSAGE2);
      }
      saveSelected(currentToLogIn.getDDBaseEntryArray(),false);
    } else {
      Window.alert("No valid targets are selected for login.");
    }
    refreshTableDisplay();
  }

  /**
   * Duplicates each selected entry through the model. Only if at least one duplicate was made does
   * it clear selections, sync the HBA list and refresh. With entries present but none selected,
   * nothing happens and no alert appears.
   */
  private void onClickDuplicateSelected() {
    boolean entryDuplicated = false;
    DevDBEntry[] entries = m_DeviceStore.getDevDBEntries();
    if (entries != null) {
      for (int i = 0; i < entries.length; i++) {
        if (entries[i].isDiscovTargetSelected()) {
          boolean thisEntryDuplicated = m_DeviceStore.duplicateEntry(entries[i]);
          entryDuplicated |= thisEntryDuplicated;
        }
      }
      if (entryDuplicated) {
        unSelectAllEntries();
        m_DeviceStore.updateHBADiscoveredList();
        refreshTableDisplay();
      }
    } else {
      Window.alert("No valid targets are selected to duplicate.");
    }
  }

}
