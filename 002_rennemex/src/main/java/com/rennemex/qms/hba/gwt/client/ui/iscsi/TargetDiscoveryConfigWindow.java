/*
 * Shows the send-target discovery entries of one iSCSI adapter in a cell table backed by a
 * SendTargetConfigModel, and lets the user add, remove, discover or refresh them. Each button
 * click starts a chain of asynchronous RPCs whose replies all return through iSCSIGwtResponse,
 * which routes each call type to a process handler. A discover or delete cycle first fills
 * m_SavingDiscoverEntries and m_transientEntries, then gets a password from the host's stored
 * security or from a dialog, then refreshes sequence numbers. On success, persistent entries are
 * saved before interactive ones are sent, and a configuration refresh then re-reads the adapter
 * data and redraws the table. Buttons stay disabled while a chain runs and are re-enabled, with
 * the HBA operation state cleared, on the failure paths and when the refresh completes.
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
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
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
import com.rennemex.qms.hba.gwt.client.ui.IpAddressInputInterface;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClickHandler for its four buttons, iSCSIGwtRpcResponse as the callback for every RPC
 * it issues, IpAddressInputInterface to receive the address typed after Add, and IssueRequest so
 * the password dialog can call issueRequest back.
 */
public class TargetDiscoveryConfigWindow extends VerticalPanel implements ClickHandler, iSCSIGwtRpcResponse, IpAddressInputInterface, EventListener, IssueRequest
{
	/**
	 * Built with a page size of 7 rows, the same count the pager logic compares against.
	 */
	private CellTable<DevDBEntry>						m_Table;
	/**
	 * Holds a copy of the model's data store; refreshTableDisplay clears and refills it, so edits
	 * made only to this list are lost on the next refresh.
	 */
	private ListDataProvider<DevDBEntry>				m_DataProvider;
	/**
	 * Holds the optional pager, the table and, when the model is empty, the no-targets label.
	 */
	private VerticalPanel								m_TableVP;
	/**
	 * Its checked state is kept equal to areAllSelected by the select column's updater and is
	 * reset by unSelectAllEntries.
	 */
	private CellTableCheckboxHeader						m_SelectAllHeader;
	private SimplePager									m_Pager			= null;
	/**
	 * True once the pager has been counted as active; refreshTableDisplay uses it to decide
	 * whether to remove the pager.
	 */
	private boolean										m_PagerActive	= false;
	private ScrollPanel									m_ScrollPane	= new ScrollPanel();

	/**
	 * Static, so every instance of this window shares one model, and each constructor replaces it.
	 */
	private static SendTargetConfigModel				m_DeviceStore;
	private List<String>								chapEntries		= new ArrayList<String>();

	private iSCSI_IpAddressInputDialog					m_IpAddrInputPopUp		= null;
	/**
	 * Password buffer filled by the password dialog; it is zeroed before each prompt and read by
	 * issueRequest.
	 */
	private Security									m_FCSecurity			= new Security();
	/**
	 * Either the host's stored security or the conversion of m_FCSecurity, chosen in issueRequest.
	 */
	private com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security	m_Security			= new com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security();
	private iSCSIPasswordDialog							m_PasswordDialog;

	private HorizontalPanel		m_ButtonPanel;
	private VerticalPanel		m_TablePanel;
	private SANsurferButton		m_AddButton;
	private SANsurferButton		m_RemoveButton;
	private SANsurferButton		m_DiscovNowButton;
	private SANsurferButton		m_RefreshButton;

	/**
	 * The six column widths are summed by tableColWidth: 40 + 110 + 130 + 60 + 110 + 40 = 490
	 * pixels before a delta is added.
	 */
	public static final int										SELECT_COLUMN_WIDTH			= 40;

	public static final int										IP_ADDRESS_COLUMN_WIDTH		= 110;
	public static final int										PERSIST_COLUMN_WIDTH		= 130;
	public static final int										TARGET_ID_COLUMN_WIDTH		= 60;

	public static int													CHAP_NAME_COLUMN_WIDTH		= 110;
	public static final int										CHAP_BIDI_COLUMN_WIDTH		= 40;
	public static final int										COLUMN_MIN_WIDTH			= 30;

	/**
	 * Deltas passed to tableColWidthString: the table gets 495px, the table panel 510px and the
	 * button panel 530px.
	 */
	public static int													ADDITIONAL_TABLE_DELTA		= 5;
	public static int													ADDITIONAL_TABLE_PANEL_DELTA	= 20;
	public static int													ADDITIONAL_TABLE_SCROLL_DELTA	= 40;
	/**
	 * Fixed pixel height of the table panel when the model has no rows.
	 */
	private static final int									TARGET_WINDOW_MIN_VERTICAL_SIZE			= 380;

	/**
	 * Adapter whose entries are shown; setData may replace it, and it may be null.
	 */
	private volatile HBA											m_HBA							= null;
	/**
	 * Receives the adapter after a successful interactive discovery in updateDisplayAndModel.
	 */
	private volatile iSCSIDiscoveredTargetsWindow		m_DiscoveredTargetsWindow;
	private volatile TargetOptionsTabPanel				m_ParentPanel					= null;
	private boolean												m_isEditable					= true;
	private volatile FullHost										m_FullHost						= null;

	/**
	 * Persistent entries of the current save cycle; processGetSequenceNumbers saves these first
	 * when non-empty, and processInteractiveSendTarget clears it.
	 */
	private DevDBEntry[]										m_SavingDiscoverEntries;
	/**
	 * Saved, persistent entries chosen for removal; they are sent to the adapter with the deleted
	 * change bit set.
	 */
	private ArrayList<DevDBEntry>								m_DeleteLoggedInEntryList		= new ArrayList<DevDBEntry>();

	/**
	 * loginToSendTargets splits the selected entries into these two lists: persistent entries are
	 * saved, transient ones go through the interactive send-target call.
	 */
	private transient DevDBEntryList							m_persistEntries				= new DevDBEntryList();
	private transient DevDBEntryList							m_transientEntries				= new DevDBEntryList();

	/**
	 * True during a Remove cycle; it keeps loginToPersist from reassigning target IDs and
	 * suppresses the discovery-complete alert.
	 */
	private boolean												m_DeleteOperation				= false;
	/**
	 * Read when the table is built during construction and again by refreshTableDisplay; only the
	 * paging type creates m_Pager.
	 */
	private int													m_PageScrollType				= TABLE_MOVEMENT_SCROLLING;
	private boolean												m_TableCombofeature				= false;
	private static int													TABLE_MOVEMENT_PAGING			= 1;
	private static int													TABLE_MOVEMENT_SCROLLING		= 2;
	private static String										SCROLL_PANE_WIDTH				= "100%";

	/**
	 * Used both for the scroll pane height and for the cell height given to the table panel.
	 */
	private static String										SCROLL_PANE_HEIGHT				= "390px";

	private static String										ADD_BUTTON_TITLE				= iSCSIConstants.getExtString("iscsi.interactive.button.add",
																								"Add");

	private static String										REMOVE_BUTTON_TITLE				= iSCSIConstants.getExtString("iscsi.interactive.button.remove",
																								"Remove Selected");

	private static String										DISCOVER_BUTTON_TITLE			= iSCSIConstants.getExtString("iscsi.interactive.button.discov",
																								"Discover Selected Now");

	private static String										REFRESH_BUTTON_TITLE			= iSCSIConstants.getExtString("iscsi.interactive.button.refresh",
																								"Refresh");

	private static String										BIDI_MUST_BE_UNCONFIGURED_MESSAGE		= iSCSIConstants
																								.getMsgString("iscsi.discovered.bidi.mustbeunconfigured.message",
																										"This window only allows BIDI configuration of non-saved/unconfigured entries.\n Use the \"Target Settings\" panel to change BIDI for saved entries, or\nduplicate entry, login new entry with desired setting,\n then delete the original entry.");

	private static String										BIDI_MUST_HAVE_PRIMARY_CHAP_MESSAGE		= iSCSIConstants
																								.getMsgString("iscsi.discovered.bidi.mustbeunconfigured.message",
																										"To enable BIDI CHAP, the primary CHAP must first be configured");

	private static String										PERSIST_MUST_BE_UNCONFIGURED_MESSAGE	= iSCSIConstants
																								.getMsgString(
																										"iscsi.discovered.persist.mustbeunconfigured.message",
																										"This window only allows persistent configuration of non-saved/unconfigured entries.\n To change saved entries: duplicate entry, login new entry with desired setting,\n then delete the original entry.");

	/**
	 * Used for the title label above the table and as the table's own title.
	 */
	String										TARGET_TABLE_TITLE				= "  Send Targets Discovery Configuration  ";

	/**
	 * Each message pair wraps the toString2 list of the entries rejected for that reason in
	 * loginToSendTargets.
	 */
	private static final String												NON_VALID_INTERACTIVE_MESSAGE1			= iSCSIConstants
																								.getMsgString("iscsi.interactive.nonvalid.interactive.message1");

	private static final String												NON_VALID_INTERACTIVE_MESSAGE2			= iSCSIConstants
																								.getMsgString("iscsi.interactive.nonvalid.interactive.message2");
	
	private static final String												NON_VALID_IPV4_MESSAGE1			= iSCSIConstants
																								.getMsgString("iscsi.interactive.nonvalid.ipv4.message1");
	
	private static final String												NON_VALID_IPV4_MESSAGE2			= iSCSIConstants
																								.getMsgString("iscsi.interactive.nonvalid.ipv4.message2");
	private static final String												NON_VALID_IPV6_MESSAGE1			= iSCSIConstants
																								.getMsgString("iscsi.interactive.nonvalid.ipv6.message1");
	
	private static final String												NON_VALID_IPV6_MESSAGE2			= iSCSIConstants
																								.getMsgString("iscsi.interactive.nonvalid.ipv6.message2");																						

																								
	private static String										TARGETS_HAVE_BEEN_DISCOVERED	= iSCSIConstants
																								.getMsgString("iscsi.discoverconfig.targets.discovered.success.label",
																										"Persistent Send Target discovery has completed, the discovered targets \nare available in the \"Discovered Targets\" and \"Target Settings\" tabs");

	private static String										NO_TARGETS_STRING				= iSCSIConstants.getExtString("iscsi.interactive.notargets.label",
																								"There are no \"Send Targets\" configured for display");

	/**
	 * True for a Discover cycle and false for a Remove cycle; other code reads it through
	 * isInteractiveSaveOperation.
	 */
	private boolean										m_InteractiveSaveOperation;

	private SANsurferValueLabel							m_NoTargetsLabel;
								
	/**
	 * Shown in the target ID column for any entry whose target ID is negative.
	 */
	private static String									NA_STRING						= "N/A";
	
	/**
	 * Set only when an interactive send-target reply succeeds; it is cleared after the discovery
	 * alert is shown once, or when a new sequence-number reply arrives.
	 */
	private volatile boolean										m_SuccessfulDiscoveredTargets			= false;
	
	/**
	 * Row of the placeholder entry that Add creates; IpAddressInputPressedOk fills in or removes
	 * that row.
	 */
	private int										m_IpEditRow			= 0;

	/**
	 * Stores the adapter and parent, replaces the shared model, binds it to the adapter, then
	 * builds the widgets. An exception is only printed, which can leave the panel partly built.
	 */
	public TargetDiscoveryConfigWindow(TargetOptionsTabPanel parentPanel, HBA thisHBA, boolean isEditable)
	{
		m_HBA = thisHBA;
		if (m_HBA != null) { m_FullHost = m_HBA.getHost().getFullHost(); }

		m_ParentPanel = parentPanel;
		m_isEditable = isEditable;
		try
		{
			m_DeviceStore = new SendTargetConfigModel((Object[][]) null);
			// Passes false because the table does not exist yet, so there is nothing to refresh.
			setData(m_HBA, false /* setObjVisible */);
			jbInit();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the title, table panel, button panel and spacer, in that vertical order. removeAll
	 * runs first so that calling this again rebuilds the panel instead of appending a second copy.
	 */
	private void jbInit()
	{
		SANsurferStaticLabel tableTitle = new SANsurferStaticLabel(TARGET_TABLE_TITLE);
		m_NoTargetsLabel = new SANsurferValueLabel(NO_TARGETS_STRING);

		m_TablePanel = createSendTargetTable();
		m_ButtonPanel = createButtonPanel();

		Label spacer = new Label("   ");

		removeAll();

		add(tableTitle);
		setCellHorizontalAlignment(tableTitle, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(tableTitle, HasVerticalAlignment.ALIGN_BOTTOM);
		tableTitle.setHeight("30px");

		add(m_TablePanel);
		m_Table.setWidth("100%", true);
		m_TableVP.setWidth("100%");
		m_TableVP.setBorderWidth(1);
		m_TablePanel.setWidth("96%");
		m_TablePanel.setHeight("70%");
		setCellHorizontalAlignment(m_TablePanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(m_TablePanel, HasVerticalAlignment.ALIGN_TOP);
		
		// The no-targets label is placed inside the table panel when the model has no rows; the
		// index check keeps it from being added twice or removed when absent.
		boolean labelVisible = m_DeviceStore.getRowCount() <= 0;
		int labelIndex =m_TableVP.getWidgetIndex(m_NoTargetsLabel); 
		if( labelVisible && labelIndex < 0)
		{
			m_TableVP.add(m_NoTargetsLabel);
		}
		else
		if( !labelVisible && labelIndex >= 0)
		{
			m_TableVP.remove(m_NoTargetsLabel);
		}

		add(m_ButtonPanel);
		setCellHeight(m_ButtonPanel, "40px");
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
	 * Only affects tables built afterwards and the paging branch of refreshTableDisplay; the
	 * constructor has already built the table by the time this can be called.
	 */
	public void setPageScroll(int thisType)
	{
		m_PageScrollType = thisType;
	}

	/**
	 * Only stored here; the shown code reads it only through isTableComboFeature.
	 */
	public void setTableComboFeature(boolean combofeature)
	{
		m_TableCombofeature = combofeature;
	}

	public boolean isTableComboFeature()
	{
		return m_TableCombofeature;
	}

	/**
	 * Removes children from the last index down, so each removal leaves the lower indices still to
	 * be visited unchanged.
	 */
	private void removeAll()
	{
		int numElements = this.getWidgetCount();
		for (int i = numElements - 1; i >= 0; i--)
		{
			remove(i);
		}
	}

	/**
	 * Null guards let this run before the table panel is built, because refreshTableDisplay always
	 * calls it.
	 */
	private void updateVisibleWidgets()
	{
		if (m_DeviceStore != null && m_TableVP != null)
		{
			boolean labelVisible = m_DeviceStore.getRowCount() <= 0;
			int labelIndex = m_TableVP.getWidgetIndex(m_NoTargetsLabel);

			if (labelVisible && labelIndex < 0)
			{
				m_TableVP.add(m_NoTargetsLabel);
			} else if (!labelVisible && labelIndex >= 0)
			{
				m_TableVP.remove(m_NoTargetsLabel);
			}
		}
	}

	/**
	 * Builds the six columns, their headers and field updaters, fills the data provider from the
	 * model, and wraps the table in either a pager layout or a scroll pane depending on
	 * m_PageScrollType.
	 */
	private VerticalPanel createSendTargetTable()
	{
		VerticalPanel outerPanel = new VerticalPanel();

		m_Table = new CellTable<DevDBEntry>(7, (CellTable.Resources) GWT.create(QCellTableResource.class));
		// The model is bound to the adapter before the CHAP name list and data store are read from
		// it below.
		m_DeviceStore.setData(m_HBA, this);

		// create the pager first so that it is attached to the table before the data is loaded

		if (m_PageScrollType == TABLE_MOVEMENT_PAGING)
		{
			SimplePager.Resources pagerResources = GWT.create(SimplePager.Resources.class);
			m_Pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0, true);
			m_Pager.setDisplay(m_Table);
		}
		chapEntries = m_DeviceStore.getChapNameList();

		// The CHAP selection cell is given the model's CHAP name list and its entry list.
		iDynamicChapSelectionCell chapNameCell = new iDynamicChapSelectionCell(chapEntries);
		chapNameCell.setDDBList(m_DeviceStore.getDataStore());

		CheckboxCell selectColumnCell = new CheckboxCell();
		Column<DevDBEntry, Boolean> selectColumn = new Column<DevDBEntry, Boolean>(selectColumnCell)
		{
			@Override
			public Boolean getValue(DevDBEntry ddb)
			{
				// Reads the selection flag that the select column's updater below writes through
				// setDiscovTargetSelected.
				return ddb.isDiscovTargetSelected2();
			}
		};

		TextColumn<DevDBEntry> ipAddrColumn = new TextColumn<DevDBEntry>()
		{
			@Override
			public String getValue(final DevDBEntry ddb)
			{
				return ddb.getNodeInfo().getTargetIPAddress().toString();
			}
		};
		ipAddrColumn.setSortable(true);

		boolean ckBoxSelectionDepend = true;
		boolean ckBoxHandleSelection = false;
		// CheckboxCell(true, false) makes the cell depend on selection without handling selection
		// itself, so a click only reaches the field updater.
		CheckboxCell tgtPersistColumnCell = new CheckboxCell(ckBoxSelectionDepend, ckBoxHandleSelection);
		Column<DevDBEntry, Boolean> tgtPersistColumn = new Column<DevDBEntry, Boolean>(tgtPersistColumnCell)
		{
			@Override
			public Boolean getValue(DevDBEntry ddb)
			{
				return ddb.isDiscovTargetPersistSelected();
			}
		};
		tgtPersistColumn.setSortable(false);

		TextColumn<DevDBEntry> targetIDColumn = new TextColumn<DevDBEntry>()
		{
			@Override
			public String getValue(DevDBEntry ddb)
			{
				String TIDString;
				// Entries without an assigned target ID carry a negative value and show as N/A.
				if(ddb.getTargetID() < 0)
				{					
					TIDString = NA_STRING;
				}
				else
				{
					TIDString = Integer.toString(ddb.getTargetID());
				}
				return TIDString;
			}
		};
		targetIDColumn.setSortable(false);

		TextColumn<DevDBEntry> tgtChapNameColumn = new TextColumn<DevDBEntry>()
		{
			@Override
			public String getValue(DevDBEntry ddb)
			{
				String guiChapString = ddb.getGUIChapName();
				// Rendering has a side effect: when the CHAP lookup yields N/A, both CHAP indexes
				// are reset to -1. The BIDI column then shows unchecked, and the BIDI updater
				// refuses to enable it for that row.
				String retValue = CHAPTableEntry.ChapTableString(guiChapString, null, m_HBA);
				if(retValue.equals("N/A"))
				{
					ddb.setChapIndex(-1);
					ddb.setChapTableIndex(-1);
				}
				return retValue;
			}
		};
		tgtChapNameColumn.setSortable(false);

		CheckboxCell tgtBidiColumnCell = new CheckboxCell(ckBoxSelectionDepend, ckBoxHandleSelection);
		Column<DevDBEntry, Boolean> tgtBidiColumn = new Column<DevDBEntry, Boolean>(tgtBidiColumnCell)
		{
			@Override
			public Boolean getValue(DevDBEntry ddb)
			{
				Boolean retValue;
				// 0x10 is the BIDI CHAP option bit
				if ((ddb.getDeviceEntry().getiSCSIOptions() & 0x10) != 0 && ddb.getChapIndex() >= 0)
				{
					retValue = Boolean.TRUE;
				} else
				{
					retValue = Boolean.FALSE;
				}

				return retValue;
			}
		};
		tgtBidiColumn.setSortable(false);

		m_Table.setTitle(TARGET_TABLE_TITLE);

		// create the multiple select header
		iDTCheckboxCell selectAllCell = new iDTCheckboxCell(m_DeviceStore.getDevDBEntriesVector());
		m_SelectAllHeader = new CellTableCheckboxHeader(selectAllCell);
		m_SelectAllHeader.setText(SendTargetConfigModel.COLUMN_NAMES[0]);
		m_SelectAllHeader.setValue(m_DeviceStore.areAllSelected());
		m_SelectAllHeader.setChangeValue(new CellTableCheckboxHeader.ChangeValue()
		{
			@Override
			public void changedValue(int columnIndex, Boolean value)
			{
				m_DeviceStore.setAllSelection(value);
				m_Table.redraw();
			}
		});

		// The COLUMN_NAMES indices 0 to 5 follow the column order added below: select, IP address,
		// persist, target ID, CHAP name, BIDI.
		TextHeader ipaddrHeader = new TextHeader(SendTargetConfigModel.COLUMN_NAMES[1]);
		TextHeader persistHeader = new TextHeader(SendTargetConfigModel.COLUMN_NAMES[2]);
		TextHeader tgtPortalGrpHeader = new TextHeader(SendTargetConfigModel.COLUMN_NAMES[3]);
		TextHeader chapNameHeader = new TextHeader(SendTargetConfigModel.COLUMN_NAMES[4]);
		TextHeader bidiHeader = new TextHeader(SendTargetConfigModel.COLUMN_NAMES[5]);

		selectColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		m_Table.addColumn(selectColumn, m_SelectAllHeader);
		m_Table.setColumnWidth(selectColumn, SELECT_COLUMN_WIDTH, Style.Unit.PX);

		ipAddrColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);

		m_Table.addColumn(ipAddrColumn, ipaddrHeader);
		m_Table.setColumnWidth(ipAddrColumn, IP_ADDRESS_COLUMN_WIDTH, Style.Unit.PX);

		tgtPersistColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		m_Table.addColumn(tgtPersistColumn, persistHeader);
		m_Table.setColumnWidth(tgtPersistColumn, PERSIST_COLUMN_WIDTH, Style.Unit.PX);

		targetIDColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		m_Table.addColumn(targetIDColumn, tgtPortalGrpHeader);
		m_Table.setColumnWidth(targetIDColumn, TARGET_ID_COLUMN_WIDTH, Style.Unit.PX);

		tgtChapNameColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
		m_Table.addColumn(tgtChapNameColumn, chapNameHeader);
		m_Table.setColumnWidth(tgtChapNameColumn, CHAP_NAME_COLUMN_WIDTH, Style.Unit.PX);

		tgtBidiColumn.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		m_Table.addColumn(tgtBidiColumn, bidiHeader);
		m_Table.setColumnWidth(tgtBidiColumn, CHAP_BIDI_COLUMN_WIDTH, Style.Unit.PX);

		// With the delta of 5, the table is fixed at 495px: the 490px column sum plus 5.
		m_Table.setWidth(tableColWidthString(ADDITIONAL_TABLE_DELTA), true);
		m_Table.setStyleName("iscsi-sansurfer-Table-new");

		m_DataProvider = new ListDataProvider<DevDBEntry>();
		ListDataProvider<DevDBEntry> dataProvider = m_DataProvider;

		// Connect the list to the data provider.
		dataProvider.addDataDisplay(m_Table);
		List<DevDBEntry> list = dataProvider.getList();
		list.addAll(m_DeviceStore.getDataStore());
		m_Table.setRowCount(list.size(), true);

		// Add a ColumnSortEvent.ListHandler to connect sorting to the
		// java.util.List.
		ColumnSortEvent.ListHandler<DevDBEntry> sortHandler = new ColumnSortEvent.ListHandler<DevDBEntry>(list);
		m_Table.addColumnSortHandler(sortHandler);

		m_TableVP = new VerticalPanel();
		// In paging mode the pager is only placed above the table when more than 7 rows exist at
		// build time.
		if (m_PageScrollType == TABLE_MOVEMENT_PAGING)
		{
			if (list.size() > 7)
			{
				m_TableVP.add(m_Pager);
				m_PagerActive = true;
			}
			m_TableVP.setCellHorizontalAlignment(m_Pager, HasHorizontalAlignment.ALIGN_CENTER);
		}

		// widen the table by 20 pixels to allow for the additional widgets on the panel
		m_TableVP.setWidth(tableColWidthString(ADDITIONAL_TABLE_PANEL_DELTA));

		// An empty model gets the fixed 380px height so the no-targets label area keeps its size.
		if (m_DeviceStore.getRowCount() == 0)
		{
				m_TableVP.setHeight(Integer.toString(TARGET_WINDOW_MIN_VERTICAL_SIZE) + "px");
		}
		else
		{
			m_TableVP.setHeight("70%");
		}

		m_TableVP.add(m_Table);
		m_TableVP.setCellHorizontalAlignment(m_Table, HasHorizontalAlignment.ALIGN_CENTER);

	    
		// In scrolling mode the whole table panel sits in a 390px-high scroll pane; in paging mode
		// it is added directly.
		if (m_PageScrollType == TABLE_MOVEMENT_SCROLLING)
		{
			m_ScrollPane.add(m_TableVP);
			m_ScrollPane.setWidth(SCROLL_PANE_WIDTH);
			m_ScrollPane.setHeight(SCROLL_PANE_HEIGHT);
			outerPanel.add(m_ScrollPane);
		} else
		{
			outerPanel.add(m_TableVP);
		}
		setCellHeight(m_TableVP, SCROLL_PANE_HEIGHT);

		// Writes the new check state into the entry, then sets the header to areAllSelected. For
		// example, unchecking one of three checked rows turns the select-all header off.
		selectColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
		{
			@Override
			public void update(int index, DevDBEntry thisDDB, Boolean value)
			{
				if (thisDDB != null)
				{
					thisDDB.setDiscovTargetSelected(value);
				}
				if (m_DeviceStore.areAllSelected())
				{
					m_SelectAllHeader.setValue(true);
				} else
				{
					m_SelectAllHeader.setValue(false);
				}
				m_Table.redraw();
				m_Table.redrawHeaders();

			}
		});

		// BIDI can be switched only on unconfigured entries that have a CHAP table index of 0 or
		// more. Configured entries and entries without CHAP get an alert instead. The value 16 is
		// the same bit the column reads as 0x10. The redraw makes a refused click show the
		// unchanged value, because getValue recomputes it from the options.
		tgtBidiColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
		{
			@Override
			public void update(int index, DevDBEntry thisDDB, Boolean value)
			{
				if (thisDDB != null && !thisDDB.isDiscovTargetConfigured() && thisDDB.getChapTableIndex() >= 0)
				{
					thisDDB.getDeviceEntry().setiSCSIOptions(16, value.booleanValue());

				} else if (thisDDB != null && thisDDB.isDiscovTargetConfigured())
				{
					Window.alert(BIDI_MUST_BE_UNCONFIGURED_MESSAGE);
				} else
				if (thisDDB != null && thisDDB.getChapTableIndex() < 0)
				{
					Window.alert(BIDI_MUST_HAVE_PRIMARY_CHAP_MESSAGE);					
				}
				m_Table.redraw();
				m_Table.redrawHeaders();
			}
		});
		// The persistent flag can change only on unconfigured entries; on configured ones the
		// redraw shows the old value again after the alert.
		tgtPersistColumn.setFieldUpdater(new FieldUpdater<DevDBEntry, Boolean>()
		{
			@Override
			public void update(int index, DevDBEntry thisDDB, Boolean value)
			{
				if (thisDDB != null && !thisDDB.isDiscovTargetConfigured())
				{
					thisDDB.setDiscovTargetPersistSelected(value);

				} else if (thisDDB != null && thisDDB.isDiscovTargetConfigured())
				{
					Window.alert(PERSIST_MUST_BE_UNCONFIGURED_MESSAGE);
				}
				m_Table.redraw();
				m_Table.redrawHeaders();
			}
		});

		return outerPanel;
	}

	/**
	 * Builds the four action buttons, all routed to onClick; the panel is hidden when the window
	 * is not editable and is 530px wide.
	 */
	private HorizontalPanel createButtonPanel()
	{
		HorizontalPanel buttonPanel = new HorizontalPanel();

		buttonPanel.setSize("95%", "40px");

		m_AddButton = new SANsurferButton(ADD_BUTTON_TITLE);
		m_RemoveButton = new SANsurferButton(REMOVE_BUTTON_TITLE);
		m_DiscovNowButton = new SANsurferButton(DISCOVER_BUTTON_TITLE);
		m_RefreshButton = new SANsurferButton(REFRESH_BUTTON_TITLE);

		buttonPanel.add(m_AddButton);
		buttonPanel.add(m_RemoveButton);
		buttonPanel.add(m_DiscovNowButton);
		buttonPanel.add(m_RefreshButton);

		buttonPanel.setCellHorizontalAlignment(m_AddButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_AddButton, HasVerticalAlignment.ALIGN_MIDDLE);

		buttonPanel.setCellHorizontalAlignment(m_RemoveButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_RemoveButton, HasVerticalAlignment.ALIGN_MIDDLE);

		buttonPanel.setCellHorizontalAlignment(m_DiscovNowButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_DiscovNowButton, HasVerticalAlignment.ALIGN_MIDDLE);

		buttonPanel.setCellHorizontalAlignment(m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
		buttonPanel.setCellVerticalAlignment(m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE);

		m_AddButton.addClickHandler(this);
		m_RemoveButton.addClickHandler(this);
		m_DiscovNowButton.addClickHandler(this);
		m_RefreshButton.addClickHandler(this);

		buttonPanel.setVisible(m_isEditable);

		buttonPanel.setWidth(tableColWidthString(ADDITIONAL_TABLE_SCROLL_DELTA));
		return buttonPanel;
	}

	/**
	 * Sums the six column widths plus delta; with a delta of 20 this gives 490 + 20 = 510.
	 */
	private int tableColWidth(int delta)
	{
		int tWidth = SELECT_COLUMN_WIDTH + IP_ADDRESS_COLUMN_WIDTH + PERSIST_COLUMN_WIDTH + TARGET_ID_COLUMN_WIDTH + CHAP_NAME_COLUMN_WIDTH + CHAP_BIDI_COLUMN_WIDTH
		+ delta;
		TraceClient.traceAt(TraceClient.LEVEL_TRACE, "TargetDiscoveryConfigWindow-Table ColumnWidth + Delta=" + Integer.toString(tWidth));

		return tWidth;
	}

	private String tableColWidthString(int delta)
	{
		return Integer.toString(tableColWidth(delta)) + "px";
	}

	/**
	 * Dispatches by comparing the event source with each of the four buttons.
	 */
	@Override
	public void onClick(ClickEvent e)
	{
		Object src = e.getSource();

		if (src.equals(m_AddButton))
		{
			boolean isIPv6Target = false; DevDBEntry ipv4Entry = m_DeviceStore.createEntry(m_HBA, isIPv6Target); String ipValue = "0.0.0.0";
			ipv4Entry .getNodeInfo( ) .getTargetIPAddress( ) .setAddress( ipValue );
			int row = m_DeviceStore.addEntry(ipv4Entry); m_IpEditRow = row;
			 iSCSI_IpAddressInputDialog ipAddrInputPopUp = new iSCSI_IpAddressInputDialog(this, true);
			 // IPv6 controls in the dialog are enabled only when the adapter has IPv6 configured
			 // and the IPv6 protocol enabled. Buttons stay disabled until the dialog answers.
			 boolean enableIPv6CTRLs = m_HBA.isIPv6Configured( ) &&
			 HBA.isIPv6ProtocolEnabled( m_HBA); ipAddrInputPopUp.setGlassEnabled( true );
			 ipAddrInputPopUp.enableIPv6Support( enableIPv6CTRLs ); 
			 ipAddrInputPopUp.center( );
			 enableButtons( false ); refreshTableDisplay( ); unSelectAllEntries( );

		} else if (src.equals(m_RemoveButton))
		{
			// Remove walks the entries from the last index down, so removeEntry(ii) never shifts
			// an entry not yet visited. For example, with rows 1 and 3 selected, row 3 goes first
			// and row 1 stays at index 1.
			DevDBEntry[] entries = m_DeviceStore.getDevDBEntries();
			m_DeleteLoggedInEntryList.clear();
			m_DeleteOperation = true;
			m_transientEntries.clear();

			if (entries != null && entries.length > 0)
			{
				int totalEntries = entries.length;
				for (int ii = totalEntries - 1; ii >= 0; ii--)
				{

					// Selected entries that are unsaved or not persistent are only dropped from
					// the model. Selected saved, persistent entries are also queued so the adapter
					// deletes them.
					if (entries[ii].isDiscovTargetSelected()
							&& (entries[ii].getStateString().equals(DevDBEntry.DDB_NOT_SAVED_STATE) || (!entries[ii].isDiscovTargetPersistSelected())))
					{
						m_DeviceStore.removeEntry(ii);
					} else if (entries[ii].isDiscovTargetSelected())
					{
						m_DeleteLoggedInEntryList.add(entries[ii]);
						m_DeviceStore.removeEntry(ii);
					} // else if
				} // for

				m_DeviceStore.updateHBADiscoveredList();
				refreshTableDisplay();
				unSelectAllEntries();
				if (m_DeleteLoggedInEntryList.size() > 0)
				{
					// Each queued entry gets state 0. The mask 0xff ^ DDB_OPTS_TARGET keeps the
					// other low-byte bits and, for a flag in the low byte, clears it together with
					// any bits above the low byte. The entry is then marked not active and flagged
					// as deleted in its change bitmap.
					DevDBEntry[] saveDeleteLogoutEntries = new DevDBEntry[m_DeleteLoggedInEntryList.size()];
					for (int ij = 0; ij < m_DeleteLoggedInEntryList.size(); ij++)
					{
						saveDeleteLogoutEntries[ij] = m_DeleteLoggedInEntryList.get(ij);
						saveDeleteLogoutEntries[ij].setState(0);

						short options = saveDeleteLogoutEntries[ij].getOptions();
						options &= 0xff ^ DevDBEntry.DDB_OPTS_TARGET;
						options |= DevDBEntry.DDB_OPTS_NOT_ACTIVE;
						saveDeleteLogoutEntries[ij].setOptions(options);

						saveDeleteLogoutEntries[ij].setChangeBitMap(saveDeleteLogoutEntries[ij].getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_DELETED);
					}
					// A delete cycle is not interactive, and passing true to saveSelected skips
					// target ID reassignment.
					m_InteractiveSaveOperation = false;
					saveSelected(saveDeleteLogoutEntries, true); // isDeleteOnly=true for delete
				}

			}
		} else if (src.equals(m_DiscovNowButton))
		{
			// Discover passes the selected rows to loginToSendTargets; the table refresh and
			// deselection happen at once, before any RPC reply arrives.
			m_DeleteOperation = false;
			m_InteractiveSaveOperation = true;
			int[] row = m_DeviceStore.getSelectedEntryRows();
			loginToSendTargets(row);
			
			refreshTableDisplay();
			unSelectAllEntries();
			
		} else if (src.equals(m_RefreshButton))
		{
			// Refresh clears the delete flag so the discovery alert is allowed again, then starts
			// an agent configuration refresh.
			m_DeleteOperation = false;
			refreshPortSettings();
			refreshTableDisplay();
		}

	}

	public boolean isInteractiveSaveOperation()
	{
		return m_InteractiveSaveOperation;
	}

	/**
	 * Assigns unique target IDs starting at 2 on the given entries unless only deleting, then
	 * saves a copy of them as m_SavingDiscoverEntries. Target group IDs are validated on the copy,
	 * and SaveTargets then starts the password step.
	 */
	private void saveSelected(DevDBEntry[] entries, boolean isDeleteOnly)
	{
		if (entries != null && entries.length > 0)
		{
			if (!isDeleteOnly)
			{
				int startTID = 2;
				DevDBEntryList.setUniqueTargetIDs(m_HBA, entries, startTID);
			}
			DevDBEntryList listCopy = new DevDBEntryList();
			m_SavingDiscoverEntries = listCopy.copy(entries);
			if (!isDeleteOnly)
			{
				DevDBEntryList.setValidTargetGroupIDs(m_SavingDiscoverEntries);
			}

			SaveTargets(m_SavingDiscoverEntries);
		}
	}

	/**
	 * Only refills the table while it is visible. In paging mode the pager becomes active above 7
	 * rows and is removed below 7; exactly 7 rows changes neither state.
	 */
	private void refreshTableDisplay()
	{
		if (m_DeviceStore != null && m_Table != null && m_Table.isVisible())
		{
			m_DataProvider.getList().clear();
			m_DataProvider.getList().addAll(m_DeviceStore.getDataStore());
			m_Table.setRowCount(m_DeviceStore.getRowCount(), true);
			if (m_PageScrollType == TABLE_MOVEMENT_PAGING)
			{
				if (!m_PagerActive && m_DeviceStore.getRowCount() > 7)
				{
					m_Pager.setPageSize(7);
					m_PagerActive = true;
				} else if (m_PagerActive && m_DeviceStore.getRowCount() < 7)
				{
					m_TableVP.remove(m_Pager);
					m_PagerActive = false;
				}
			}
			m_Table.redraw();
			m_Table.redrawHeaders();
		}
		
		// Runs even when the table is hidden, so the no-targets label still tracks the model.
		updateVisibleWidgets();
	}

	/**
	 * Clears both partitions and alerts when no rows are selected or the model is empty. Otherwise
	 * each selected entry is checked against the adapter's enabled protocols and sorted into the
	 * persistent or transient list, or into a rejection list.
	 */
	public void loginToSendTargets(int[] rows)
	{
		DevDBEntry[] entries = m_DeviceStore.getDevDBEntries();

		m_transientEntries.clear();
		m_persistEntries.clear();

		if (rows == null || rows.length == 0 || entries == null || entries.length == 0)
		{
			Window.alert("No Send Target Entries Are Selected.\nPlease Select Entries With Checkbox.");

		} else
		// rows !=null entries !=null
		{
			// IPv6 targets are also allowed on a software initiator even when the IPv6 protocol is
			// not enabled.
			boolean isIPv6Enabled = HBA.isIPv6ProtocolEnabled( m_HBA ) || m_HBA.is_SW_INITIATOR();
			DevDBEntryList nonValidInteractiveSTEntries = new DevDBEntryList(); DevDBEntryList nonValidIPv4Entries = new DevDBEntryList();
			DevDBEntryList nonValidIPv6Entries = new DevDBEntryList();
			for (int i = 0; i < entries.length; i++)
			{
				// Example: with rows {0, 2}, a persistent IPv4 entry at 0 on an adapter with IPv4
				// enabled goes to m_persistEntries, and entry 1 is skipped but still deselected
				// below.
				boolean thisDDBSelected = isSelectedRow(i, rows);
				if(thisDDBSelected)
				{

					DevDBEntry thisDDB = entries[i];
					// address type 0 is IPv4
					boolean isIPv4 = thisDDB.getNodeInfo().getTargetIPAddress().getType() == 0;
					if (isIPv4 && !HBA.isIPv4ProtocolEnabled(m_HBA) )
					{
						nonValidIPv4Entries.add(thisDDB);
					}else
					if(!isIPv4 && !isIPv6Enabled)
					{
						nonValidIPv6Entries.add(thisDDB);
					}else
					{
						if (thisDDB.isDiscovTargetPersistSelected())
						{
							m_persistEntries.add(thisDDB);
						} else
						{
							if(m_HBA.isInteractiveSendTargetsSupported())
							{
								m_transientEntries.add(thisDDB);
							}
							else
							{
								// Without interactive send-target support, a non-persistent entry
								// is turned persistent, saved with the others, and listed in the
								// warning alert.
								thisDDB.setDiscovTargetPersistSelected(true);
								m_persistEntries.add(thisDDB);
								nonValidInteractiveSTEntries.add(thisDDB);
							}
						}
					}
				}
				// Every entry's selection flag is cleared, selected or not.
				entries[i].setDiscovTargetSelected(false);
			}

			// Each rejection reason gets its own alert, so up to three alerts can appear in turn.
			if (nonValidInteractiveSTEntries.size() > 0)
			{
				Window.alert(NON_VALID_INTERACTIVE_MESSAGE1 + nonValidInteractiveSTEntries.toString2() + NON_VALID_INTERACTIVE_MESSAGE2);
			}
			if(nonValidIPv4Entries.size() > 0)
			{
				Window.alert(NON_VALID_IPV4_MESSAGE1 + nonValidIPv4Entries.toString2() + NON_VALID_IPV4_MESSAGE2);
			}
			if(nonValidIPv6Entries.size() > 0)
			{
				Window.alert(NON_VALID_IPV6_MESSAGE1 + nonValidIPv6Entries.toString2() + NON_VALID_IPV6_MESSAGE2);
			}
			if (m_persistEntries.size() > 0 || m_transientEntries.size() > 0)
			{
				// Only persistent entries become m_SavingDiscoverEntries; transient ones stay in
				// m_transientEntries for a later step.
				m_SavingDiscoverEntries = m_persistEntries.getDDBaseEntryArray();

				// Unlike saveSelected, IDs here are assigned directly to the persistent entries,
				// not to a copy.
				if (m_SavingDiscoverEntries.length > 0 && entries != null && entries.length > 0 && !m_DeleteOperation)
				{
					int startTID = 2;
					DevDBEntryList.setUniqueTargetIDs(m_HBA, m_SavingDiscoverEntries, startTID);
					DevDBEntryList.setValidTargetGroupIDs(m_SavingDiscoverEntries);
				}

				if (m_HBA != null)
				{
					if (entries == null)
					{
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
					FullHost fHost = m_HBA.getHost().getFullHost();
					// With stored host security and no per-operation prompt, issueRequest runs at
					// once. Otherwise the password buffer is zeroed and a modal dialog is shown,
					// and the dialog calls issueRequest back.
					if (fHost != null && fHost.isSecuritySet(0) && !fHost.isPromptSecurityEveryTime())
					{
						issueRequest();
					} else
					{
						TraceClient.traceAt(TraceClient.LEVEL_COM, "TargetDiscoveryConfigWindow: Initializing Password to Null before prompting user()");
						for (int m = 0; m < m_FCSecurity.acPassword.length; m++)
						{
							m_FCSecurity.acPassword[m] = '\0';
						}

						m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost, fullHost, HBAConstants.getString("secure_check_title"), modal, m_FCSecurity,
								0, issueOnCancel, this);
						m_PasswordDialog.setGlassEnabled(true);
						m_PasswordDialog.center();
					}
				}
			}
		} // rows !=null entries !=null
	}

	/**
	 * Unless in a delete cycle, assigns unique target IDs from 2 and valid group IDs, then saves
	 * the entries as a discovery-target save that ignores send-target errors. A true return means
	 * the request failed at once, so the cycle ends here.
	 */
	public void loginToPersist(DevDBEntry[] entries)
	{
		if (entries != null && entries.length > 0)
		{
			int startTID = 2;
			// A remove cycle keeps the IDs of the entries it deletes, as saveSelected does.
			if (!m_DeleteOperation)
			{
				DevDBEntryList.setUniqueTargetIDs(m_HBA, entries, startTID);
				DevDBEntryList.setValidTargetGroupIDs(entries);
			}
			boolean waitForSave = false;
			boolean doRefreshAfter = true;
			boolean exitAfter = true;
			boolean ignoreNonSTargetErrors = false;
			boolean ignoreSendTargetErrors = true;
			boolean discovTargetSave = true;

			boolean errorReturn = iSCSIServerAPI.getInstance().SaveTargetSettingsOperation(m_HBA, waitForSave, doRefreshAfter, exitAfter, ignoreNonSTargetErrors,
					ignoreSendTargetErrors, discovTargetSave, entries, this);
			
			if (errorReturn) // an error occurred, exit out
			{
					m_HBA.clearOperationState(1);
					setHeaderData(m_HBA);
					enableButtons(true);
			}
		}
	}

	/**
	 * Sends the entries through the interactive send-target operation; its reply is handled in
	 * processInteractiveSendTarget.
	 */
	public void loginToTransient(DevDBEntry[] entries)
	{
		if (entries != null && entries.length > 0)
		{
			boolean waitForSave = false;
			boolean doRefreshAfter = true;
			boolean exitAfter = true;
			boolean ignoreNonSTargetErrors = false;
			boolean ignoreSendTargetErrors = true;
			boolean discovTargetSave = true;

			iSCSIServerAPI
					.getInstance()
					.InteractiveSendTargetOperation(m_HBA, waitForSave, doRefreshAfter, exitAfter, ignoreNonSTargetErrors, ignoreSendTargetErrors, discovTargetSave,
							entries, this);
		}
	}

	/**
	 * Linear scan of rows for thisRow; a null or empty array gives false. For example, rows {0, 2}
	 * and thisRow 2 match at i = 1.
	 */
	public boolean isSelectedRow(int thisRow, int[] rows)
	{
		boolean isSelected = false;
		if ((rows == null) || (rows.length <= 0))
		{
			return isSelected;
		}

		for (int i = 0; i < rows.length; i++)
		{
			if (rows[i] == thisRow)
			{
				isSelected = true;
				break;
			}
		}

		return isSelected;
	}

	/**
	 * Returns true whatever the adapter, since autoDiscovChanged is fixed at true.
	 */
	public boolean haveSettingsChanged(HBA hba)
	{
		boolean autoDiscovChanged = true;
		boolean haveChanged = autoDiscovChanged;

		TraceClient.traceAt(TraceClient.LEVEL_TRACE, "PortTabs.haveSettingsChanged:" + haveChanged + ", autoDiscovChanged-" + autoDiscovChanged);

		return haveChanged;
	}

	/**
	 * Refreshes the visible table for the adapter, then takes the discovered-targets window from
	 * the parent when one is set.
	 */
	public void setData(HBA hba)
	{
		setData(hba, true);
		if (m_ParentPanel != null) { m_DiscoveredTargetsWindow = m_ParentPanel.getDiscoveredTargetsWindow(); }
	}

	/**
	 * Setting a null adapter clears m_HBA and changes nothing else; a non-null one also refreshes
	 * m_FullHost and rebinds the shared model.
	 */
	public void setData(HBA hba, boolean setObjVisible)
	{
		try
		{
			m_HBA = hba;

			if (m_HBA != null)
			{
				m_FullHost = m_HBA.getHost().getFullHost();
				if (m_DeviceStore != null)
				{
					m_DeviceStore.setData(m_HBA, this);
				}

				if (setObjVisible)
				{
					refreshTableDisplay();
				}
			}

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Rebuilds the adapter's discovered list from the model, then enables the buttons whenever an
	 * adapter is set.
	 */
	public void parentSetDataAdditional()
	{
		try
		{
			m_DeviceStore.updateHBADiscoveredList();
			if (m_HBA != null)
			{
				boolean isLiveHost = true;
				enableButtons(isLiveHost);
			}
 
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void getData(HBA hba)
	{
		m_DeviceStore.getData(hba);
	}

	/**
	 * Falls back to the globally selected adapter when none is given. Each in-process discovered
	 * entry is marked not configured before the adapter is handed to the discovered-targets
	 * window; an empty list leaves that window as it was.
	 */
	public void updateDisplayAndModel(final HBA inputHBA, final iSCSIDiscoveredTargetsWindow theWindow)
	{

	    TraceClient.traceAt(TraceClient.LEVEL_COM, "Start Update Discovered Targets Display");
	    HBA thisHBA = (inputHBA!= null)?inputHBA:MainEntryPoint.getSelectedHBA();
	    if(thisHBA != null)
	    {
		    DevDBEntry[] discoveredDDBs = thisHBA.getInProcessDiscoveredTargetList().getDDBaseEntryArray();
		    if(discoveredDDBs != null && discoveredDDBs.length > 0)
		    {
			    for(int jj=0; jj < discoveredDDBs.length; jj++)
			    {
			    	discoveredDDBs[jj].setNotConfigured();
			    }
			    m_DiscoveredTargetsWindow.setData(thisHBA);
		    }
	    }
	    TraceClient.traceAt(TraceClient.LEVEL_COM, "Finished  Update Discovered Targets Display");
	}

	public void setDiscoveredTargetsWindow(iSCSIDiscoveredTargetsWindow DiscoveredTargetsWindow)
	{
		m_DiscoveredTargetsWindow = DiscoveredTargetsWindow;
	}

	@Override
	public void setHeaderData(HBA hba)
	{
		if (hba != null && m_ParentPanel != null) m_ParentPanel.setHeaderData(hba);
	}

	/**
	 * Operation state 2 marks a refresh in progress; processRefreshConfiguration clears it on
	 * failure, and processGetAdaptersV4 clears it when the refresh ends.
	 */
	public void refreshPortSettings()
	{
		if (m_HBA == null) return;
		enableButtons(false);
		m_HBA.setOperationState(2);
		setHeaderData(m_HBA);
		iSCSIServerAPI.getInstance().RPC_RefreshAgentConfigCmd(m_HBA.getHost().getFullHost(), this);

	}

	/**
	 * Uses the same password gate as loginToSendTargets. A null array ends the cycle with an alert
	 * and re-enabled buttons.
	 */
	private void SaveTargets(DevDBEntry[] entries)
	{
		if (m_HBA != null)
		{
			if (entries == null)
			{
				enableButtons(true);
				m_HBA.clearOperationState(1);
				setHeaderData(m_HBA);

				Window.alert("Save Target Settings canceled, no changes detected");
				return;
			}

			enableButtons(false);

			Host fcHost = m_HBA.getiSCSIAdapter().getHost();

			FullHost fHost = m_HBA.getHost().getFullHost();
			boolean modal = true;
			boolean issueOnCancel = true;
			if (fHost != null && fHost.isSecuritySet(0) && !fHost.isPromptSecurityEveryTime())
			{
				issueRequest();
			} else
			{
				TraceClient.traceAt(TraceClient.LEVEL_COM, "TargetDiscoveryConfigWindow: Initializing Password to Null before prompting user()");
				for (int m = 0; m < m_FCSecurity.acPassword.length; m++)
				{
					m_FCSecurity.acPassword[m] = '\0';
				}

				m_PasswordDialog = new iSCSIPasswordDialog(this, fcHost, fHost, HBAConstants.getString("secure_check_title"), modal, m_FCSecurity, 0,
						issueOnCancel, this);
				m_PasswordDialog.setGlassEnabled(true);
				m_PasswordDialog.center();
			}
		}
	}

	/**
	 * Needs m_SelectAllHeader, so it can only run after the table has been built.
	 */
	private void unSelectAllEntries()
	{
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

	/**
	 * The null checks cover calls made before createButtonPanel has run.
	 */
	private void enableButtons(boolean enable)
	{
		if (m_AddButton != null && m_RemoveButton != null && m_DiscovNowButton != null && m_RefreshButton != null)
		{
			m_AddButton.setEnabled(enable);
			m_RemoveButton.setEnabled(enable);
			m_DiscovNowButton.setEnabled(enable);
			m_RefreshButton.setEnabled(enable);
		}
	}


	/**
	 * Chooses the iSCSI security: stored host security wins; otherwise the password typed into the
	 * dialog is converted. An empty password ends the cycle. Success sets operation state 1 and
	 * refreshes sequence numbers, whose reply drives the save.
	 */
	@Override
	public void issueRequest()
	{

		// The buffer is zeroed before each prompt, so after stripping and trimming, an untouched
		// buffer gives an empty string.
		String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();
		FullHost fHost = m_HBA.getHost().getFullHost();
		// check if password is configured for session or persisted
		if (fHost != null && fHost.isSecuritySet(0))
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "TargetDiscoveryConfigWindow: Using Configured/Saved Password");

			m_Security = fHost.getSecurity();
		} else // Configured password check
		if (testString.length() <= 0)
		{
			enableButtons(true);

			TraceClient.traceAt(TraceClient.LEVEL_COM, "TargetDiscoveryConfigWindow: No valid Password available and cancelled input");

			if (!m_PasswordDialog.isPasswordEntryCancelled())
			{
				Window.alert("A Valid Password Must Be Entered");
			}
			return;
		}

		else
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIUtilitiesPanel: User Entered Password and chose not save save for session");

			m_PasswordDialog.Fc2IscsiSecurity(m_FCSecurity, m_Security, 0);
		}

		enableButtons(false);
		String hostname = m_HBA.getHost().getHostName();

		m_HBA.setOperationState(1);

		setHeaderData(m_HBA);

		TraceClient.traceAt(TraceClient.LEVEL_COM, "Refreshing iSCSI RPC sequenceNumber() - " + hostname);

		iSCSIServerAPI.getInstance().refreshSequenceNumbers(m_HBA, this);
	}

	/**
	 * Stores the returned entry as the adapter's default DDB; a null return only logs a warning.
	 */
	private void processGetTargetParametersV3(iSCSIGwtRpcResponseObj thisRespObj)
	{
		if (thisRespObj.getReturnObject() != null)
		{
			m_HBA.setDefaultDBEntry((DevDBEntry) thisRespObj.getReturnObject());
		} else
		{
			TraceClient.warn("***** UNABLE TO GET IPV4 DEFAULT DDB *****");
		}
	}

	/**
	 * Resets the success flag, then starts the persistent save when m_SavingDiscoverEntries is
	 * non-empty, or the interactive send when only transient entries exist. A non-zero status ends
	 * the cycle with an alert.
	 */
	private void processGetSequenceNumbers(iSCSIGwtRpcResponseObj thisRespObj)
	{
		m_SuccessfulDiscoveredTargets = false;
		if (thisRespObj.getStatus() == 0)
		{
			// persistent entries are saved first, interactive send targets follow in a later step
			int sizeArrayInter = m_transientEntries.size();
			if (m_SavingDiscoverEntries != null && m_SavingDiscoverEntries.length > 0)
			{
				TraceClient.traceAt(TraceClient.LEVEL_COM, "TargetDiscoveryConfigWindow: Attempt Persistent Target Discovery to IP Addresses:\n" + m_persistEntries.toString2());

				loginToPersist(m_SavingDiscoverEntries);
			} else if (sizeArrayInter > 0)
			{
				TraceClient.traceAt(TraceClient.LEVEL_COM, "TargetDiscoveryConfigWindow: Attempt Transient/Interactive Send Target Discovery to IP Addresses:\n" + m_transientEntries.toString2());
				loginToTransient(m_transientEntries.getDDBaseEntryArray());
			}

		} else
		{
			enableButtons(true);
			m_HBA.clearOperationState(1);
			setHeaderData(m_HBA);
			Window.alert("Error Communicating with selected system and unable to issue save command, \npossible command collision with another management client.\nPlease try again.");
		}
	}

	/**
	 * On status 0 saves m_SavingDiscoverEntries as a plain target save that does not ignore
	 * send-target errors. Every other status ends the cycle.
	 */
	private void processSetBIOSData(iSCSIGwtRpcResponseObj thisRespObj)
	{
		if (thisRespObj.getStatus() == 0)
		{
			boolean waitForSave = false;
			boolean doRefreshAfter = true;
			boolean exitAfter = true;
			boolean ignoreNonSTargetErrors = false;
			boolean ignoreSendTargetErrors = false;
			boolean discovTargetSave = false;

			boolean errorReturn = iSCSIServerAPI.getInstance().SaveTargetSettingsOperation(m_HBA, waitForSave, doRefreshAfter, exitAfter, ignoreNonSTargetErrors,
					ignoreSendTargetErrors, discovTargetSave, m_SavingDiscoverEntries, this);
			if (errorReturn) // an error occurred, exit out
			{
					m_HBA.clearOperationState(1);
					setHeaderData(m_HBA);
					enableButtons(true);
			}
		} else
		{
			// -3 and -4 are the password rejection statuses
			if (thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4)
			{
				// Drops the host's stored security after a rejected password.
				m_HBA.getHost().getFullHost().setSecurity(null);
				Window.alert(" Operation Canceled - Incorrect Password ");
			} else
			{
				Window.alert(" Error Saving HBA Data - iSCSI Target Discovery Panel ");
			}
			// enable buttons since we are not doing a refresh
			m_HBA.clearOperationState(1);
			setHeaderData(m_HBA);
			enableButtons(true);
		}
	}

	/**
	 * Clears m_SavingDiscoverEntries so a later sequence-number reply does not save them again. On
	 * success it updates the discovered-targets window and shows the completion alert once, then
	 * resets the flag so processGetAdaptersV4 does not repeat the alert.
	 */
	private void processInteractiveSendTarget(iSCSIGwtRpcResponseObj thisRespObj)
	{
		TraceClient.traceAt(TraceClient.LEVEL_TRACE,"Interactive Login Return ");
		m_SavingDiscoverEntries =null;
		if(thisRespObj.getStatus()== 0)
		{
			m_SuccessfulDiscoveredTargets = true;
		    m_HBA.clearOperationState(1);
			m_HBA.setOperationState(2);
			setHeaderData(m_HBA);
			if(m_DiscoveredTargetsWindow != null)
			{
				updateDisplayAndModel(m_HBA, m_DiscoveredTargetsWindow);
			    m_HBA.clearOperationState(1);
				setHeaderData(m_HBA);
				enableButtons(true);
				unSelectAllEntries();
				refreshTableDisplay();
				if(m_SuccessfulDiscoveredTargets && (!m_DeleteOperation))
				{
					Window.alert(TARGETS_HAVE_BEEN_DISCOVERED);
					m_SuccessfulDiscoveredTargets = false;
				}
			}
		}
		else // status not 0
		{
			if(thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4)
			{
				m_HBA.getHost().getFullHost().setSecurity(null);
				Window.alert(" Operation Canceled - Incorrect Password ");
			}
			else
			if(thisRespObj.getStatus() == 536871021)
			{
				Window.alert("No targets were discovered.");
			}
			else
			if(thisRespObj == null)
			{
				Window.alert("Error Saving Target data, no response from the remote agent");
			}
			else
			{
				Status thisStatus = new Status();
				thisStatus.iStatus = thisRespObj.getStatus();
				m_FullHost.getRpcHost().RPC_processStatus(thisStatus, true, null);
			}

			// enable buttons since we are not doing a refresh
			m_HBA.clearOperationState(1);
			setHeaderData(m_HBA);
			enableButtons(true);
			
		}

	}

	/**
	 * A password rejection drops stored security and ends the cycle. Any other non-zero status is
	 * reported through RPC_processStatus. On success, the interactive send starts for any
	 * transient entries. Both non-password paths then start a configuration refresh, so an
	 * interactive send and a refresh can run at the same time.
	 */
	private void processSetTargetDataV3(iSCSIGwtRpcResponseObj thisRespObj)
	{
		if (thisRespObj.getStatus() == -3 || thisRespObj.getStatus() == -4)
		{
			m_HBA.getHost().getFullHost().setSecurity(null);

			Window.alert(" Operation Canceled - Incorrect Password ");
			enableButtons(true);
			// enable buttons since we are not doing a refresh
			m_HBA.clearOperationState(1);
			setHeaderData(m_HBA);
		} else
		{
			if (thisRespObj.getStatus() != 0)
			{
				Status thisStatus = new Status();
				thisStatus.iStatus = thisRespObj.getStatus();
				m_FullHost.getRpcHost().RPC_processStatus(thisStatus, true, null);
			} else
			// status SUCCESS
			{
				// after the persistent save, run the interactive discovery
				int sizeArray = m_transientEntries.size();
				if (sizeArray > 0)
				{
					TraceClient.traceAt(TraceClient.LEVEL_COM, "TargetDiscoveryConfigWindow: Attempt Transient/Interactive Send Target Discovery to IP Addresses:\n" + m_transientEntries.toString2());
					loginToTransient(m_transientEntries.getDDBaseEntryArray());
				}
			} // else

			m_HBA.clearOperationState(1);
			m_HBA.setOperationState(2);
			setHeaderData(m_HBA);
			refreshPortSettings();

		} // else
	}

	/**
	 * On status 0 with an adapter, fetches all iSCSI data for the adapter number; otherwise it
	 * alerts, re-enables buttons and clears refresh state 2.
	 */
	private void processRefreshConfiguration(iSCSIGwtRpcResponseObj thisRespObj)
	{
		int status = thisRespObj.getStatus();
		
		if (  m_HBA != null && status == 0 )
		{
			iSCSIServerAPI.getInstance( ).getAllISCSIData( m_HBA.getHost( ).getFullHost( ), m_HBA.getAdapterNumber( ), this );
		} 
		else 
		{
			Window.alert("Error Communicating with selected system and unable to refresh configuration, \npossible command collision with another management client.\nPlease try again.");
			enableButtons(true);
			if ( m_HBA != null )
			{
				m_HBA.clearOperationState(2);
				setHeaderData(m_HBA);
			}
		}
	}

	/**
	 * Looks up the refreshed adapter by adapter number in the full host and hands it to the
	 * current adapter's display tabs. It then always re-enables buttons, clears state 2 and
	 * redraws the table. The discovery alert is shown here only if the interactive handler has not
	 * already shown it.
	 */
	private void processGetAdaptersV4(iSCSIGwtRpcResponseObj thisRespObj)
	{
		if (thisRespObj.getReturnObject() != null && m_HBA != null)
		{
			HBA thisHBA = m_FullHost.findHBA(thisRespObj.getAdapterNumber());
			m_HBA.setHBADisplayTabs(thisHBA);
		} else
		{
			Window.alert(" Error Refreshing Data - iSCSI Network Settings Panel ");
		}
		enableButtons(true);
		
		if (m_HBA!= null ) 
		{
			m_HBA.clearOperationState(2); 
			setHeaderData(m_HBA);
		}
				
		unSelectAllEntries();
		refreshTableDisplay();
		
		if( m_SuccessfulDiscoveredTargets && (! m_DeleteOperation))
		{
			Window.alert(TARGETS_HAVE_BEEN_DISCOVERED);			
			m_SuccessfulDiscoveredTargets = false;
		}
	}

	/**
	 * Routes each RPC call type to the handler named for it and ignores any other type. A null
	 * response alerts and clears both operation states.
	 */
	@Override
	public void iSCSIGwtResponse(iSCSIGwtRpcResponseObj thisRespObj)
	{
		if (thisRespObj != null)
		{
			switch (thisRespObj.getRPC_CallType())
			{
			case 43:
				processGetAdaptersV4(thisRespObj);
				break;
			case 19:
				processGetSequenceNumbers(thisRespObj);
				break;
			case 30:
				processSetBIOSData(thisRespObj);
				break;
			case 55:
				processSetTargetDataV3(thisRespObj);
				break;
			case 48:
				processGetTargetParametersV3(thisRespObj);
				break;
			case 23:
				processRefreshConfiguration(thisRespObj);
				break;				
			case 60:
				processInteractiveSendTarget(thisRespObj);
				break;
			default:
				break;
			}
		} else
		{
			Window.alert(" Error with operation - iSCSI Network Settings Panel ");
			enableButtons(true);
			m_HBA.clearOperationState(1);
			m_HBA.clearOperationState(2);
			setHeaderData(m_HBA);
		}

	}

	/**
	 * A non-empty address replaces the placeholder row that Add created; an empty one removes it.
	 */
	@Override
	public void IpAddressInputPressedOk(String strIpAddress)
	{
		if (strIpAddress.trim().length() != 0)
		{
			if(m_IpAddrInputPopUp != null)
			{
				m_IpAddrInputPopUp.close();
			}
			IPAddr thisIP = new IPAddr();
			thisIP.setAddress(strIpAddress);

			DevDBEntry[] thisList = m_DeviceStore.getDevDBEntries();
			// address type 1 is IPv6
			if(thisIP.getType() == 1)
			{
				boolean isIPv6Target = true;
				DevDBEntry ipv6Entry = m_DeviceStore.createEntry(m_HBA, isIPv6Target);
				ipv6Entry.getNodeInfo( ) .setTargetIPAddress(thisIP);
				thisList[m_IpEditRow].copy(ipv6Entry);
			}
			else
			{
				thisList[m_IpEditRow] .getNodeInfo( ) .setTargetIPAddress(thisIP);
			}
			enableButtons(true);
		}
		else
		{
			m_DeviceStore.removeEntry(m_IpEditRow);
			enableButtons(true);
		}
		// Runs on both paths so the adapter's discovered list, the no-targets label and the table
		// all reflect the added or removed row.
		m_DeviceStore.updateHBADiscoveredList();
		updateVisibleWidgets();
		refreshTableDisplay();
	}
}
