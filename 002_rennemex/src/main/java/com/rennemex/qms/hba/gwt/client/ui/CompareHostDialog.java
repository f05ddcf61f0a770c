/*
 * Builds a side-by-side comparison of a live (online) host and a saved (offline) host
 * configuration, shown as two GWT trees inside a dialog. After the layout is built, a timer runs
 * compare. compare walks the online adapters and matches each one to an offline adapter by a
 * composite key. It then walks the offline adapters left unmatched. Along the way it creates
 * paired QMSTreeNode items at host, adapter, port, protocol, device, LUN and virtual-function
 * level, colours them as added, deleted or changed, and keeps counts of each. The equals methods
 * compare adapter settings and cache the differing attributes under the adapter's WWPN, MAC or
 * iSCSI name. viewDifference later shows that cached list in a paged table. The open, close and
 * selection handlers use the pairing maps to mirror every action in one tree onto the matching
 * node in the other.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.RowStyles;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.cellview.client.TextHeader;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSort;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.DataRateMapper;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.HostConfig;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.StringHash;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.VirtualFunction;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.iSCSIDevice;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NICParams;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog that holds all comparison state in instance maps that are never reset, so each instance
 * compares exactly one pair of hosts. Build a new dialog for each comparison rather than reusing
 * one.
 */
public class CompareHostDialog extends DialogBox {
	
	/**
	 * Sentinel device type: a device whose getType equals this value is keyed only by its port
	 * name string, both when online devices are registered and when offline devices are matched
	 * against them.
	 */
	public static final int DEVICE_TYPE_INVALID = 999;
	
	/**
	 * Left tree shows the online host and right tree the offline host; both are filled only by
	 * compare, after the timer fires.
	 */
	private Tree onlineTree = new Tree();
	private Tree offlineTree = new Tree();
	private PushButton searchButton = null;
	private PushButton nextDiffButton = null;
	private PushButton previousDiffButton = null;
	private PushButton findButton = null;
	
	/**
	 * Two-way link between online tree nodes and the model objects behind them (adapters, devices,
	 * LUNs, virtual functions). The same adapter can be put here several times, for its adapter,
	 * port and protocol nodes; the last put wins in the object-to-node direction.
	 */
	private Map<QMSTreeNode,Object> onlineNodeToObjectHash = new HashMap<QMSTreeNode,Object>();
	private Map<Object,QMSTreeNode> onlineObjectToNodeHash = new HashMap<Object,QMSTreeNode>();
	
	/**
	 * Offline counterparts of the maps above; findButtonClickHandler reads the node-to-object side
	 * to get the offline Adapter behind the selected offline node.
	 */
	private Map<QMSTreeNode,Object> offlineNodeToObjectHash = new HashMap<QMSTreeNode,Object>();
	private Map<Object,QMSTreeNode> offlineObjectToNodeHash = new HashMap<Object,QMSTreeNode>();

	/**
	 * Node registries keyed by StringHash. They mix several key forms in one map: the bare serial
	 * number for adapter nodes, "Port "+n+serial for port nodes, and "Proto
	 * FC|iSCSI|NIC"+iPort+serial for protocol nodes. So every lookup must build its key in exactly
	 * the same form.
	 */
	private Map<StringHash,QMSTreeNode> onlineSerialHash = new HashMap<StringHash,QMSTreeNode>();
	private Map<StringHash,QMSTreeNode> offlineSerialHash = new HashMap<StringHash,QMSTreeNode>();
	/**
	 * Adapters keyed by serial number plus port name, MAC or iSCSI name, in the order AdapterSort
	 * produced. The offline map is consumed by setting matched values to null, so after the online
	 * pass its non-null values are exactly the offline adapters with no online match.
	 */
	private Map<String,Adapter> uniqueOnlineAdaptersHash = new LinkedHashMap<String,Adapter>();
	private Map<String,Adapter> uniqueOfflineAdaptersHash = new LinkedHashMap<String,Adapter>();
	
	/**
	 * Pairing maps between the two trees, used by every mirror handler, by navigation and by
	 * search. A value is null when a node has no partner, and a null key can also be stored;
	 * HashMap allows one null key, so each later put under null replaces the earlier one.
	 */
	private Map<QMSTreeNode,QMSTreeNode> onlineToOfflineNodeHash = new HashMap<QMSTreeNode,QMSTreeNode>();
	private Map<QMSTreeNode,QMSTreeNode> offlineToOnlineNodeHash = new HashMap<QMSTreeNode,QMSTreeNode>();		
	
	/**
	 * Next port number to use per adapter serial, so that consecutive adapter entries sharing one
	 * serial (the ports of one card) get Port 1, Port 2 and so on. The offline map is kept
	 * separately so the second pass numbers its ports independently.
	 */
	private Map<String,Integer> adapterPortsBySerialHash = new HashMap<String,Integer>();
	private Map<String,Integer> offAdapterPortsBySerialHash = new HashMap<String,Integer>();
	
	/**
	 * Per-adapter scratch map of online device nodes waiting for an offline match. Each node is
	 * stored under both its label key and its alternate key. It is cleared after every adapter so
	 * devices never match across adapters.
	 */
	private Map<String,QMSTreeNode> deviceHash = new HashMap<String,QMSTreeNode>();
	/**
	 * Device key to a map of LUN number to online LUN node. Both device keys point at the same
	 * inner map, so a removal made through one key is seen through the other.
	 */
	private Map<String,Map<Integer,QMSTreeNode>> lunHash = new HashMap<String,Map<Integer,QMSTreeNode>>();
	
	/**
	 * Sequential index (0, 1, 2, ...) of online nodes that differ, in tree iteration order, filled
	 * by populateDifferences and walked by the Next and Previous buttons.
	 */
	private Map<Integer,QMSTreeNode> differencesHash = new HashMap<Integer,QMSTreeNode>();
	private List<QMSTreeNode> searchHitList = new ArrayList<QMSTreeNode>();
	/**
	 * Online virtual-function nodes waiting for an offline match, keyed by MAC plus queue ID for
	 * VMQ entries or by current MAC otherwise. Unlike deviceHash it spans all adapters; whatever
	 * remains after the online pass is marked added.
	 */
	private Map<String,QMSTreeNode> vfsHash = new HashMap<String,QMSTreeNode>();
	
	
	/**
	 * Navigation cursor into differencesHash. Next reads the current index and then advances;
	 * Previous steps back first and then reads.
	 */
	private Integer nextDifference = 0;
	private TreeItem onlineSelectedNode = null;
	private TreeItem offlineSelectedNode = null;
					
	VerticalPanel mainPanel = new VerticalPanel();
	HorizontalPanel treePanel = new HorizontalPanel();
	VerticalPanel infoPanel = new VerticalPanel();	
	HorizontalPanel imagePanel = new HorizontalPanel();
	HorizontalPanel differencePanel = new HorizontalPanel();
	HorizontalPanel legendPanel = new HorizontalPanel();
	
	/**
	 * Counters shown in the legend. Nodes that first count as added can later be found to exist
	 * after all, which decrements addCount, so the values are final only once compare returns.
	 */
	private int deleteCount = 0;
	SANsurferStaticLabel deletedCountLabel = new SANsurferStaticLabel();
	private int changeCount = 0;
	SANsurferStaticLabel changedCountLabel = new SANsurferStaticLabel();
	private int addCount = 0;
	SANsurferStaticLabel addedCountLabel = new SANsurferStaticLabel();
	
	private HorizontalPanel searchTextPanel = new HorizontalPanel();
	private TextBox searchText = new TextBox();
	
	private SANsurferStaticLabel searchHits = new SANsurferStaticLabel();
	private SANsurferStaticLabel differenceLabel = new SANsurferStaticLabel();
	HorizontalPanel buttonPanel = new HorizontalPanel();	
	
	HorizontalPanel backButtonPanel = new HorizontalPanel();
	HorizontalPanel loadingImagePanel = new HorizontalPanel();
	
	/**
	 * Set by the constructor before init schedules the timer, and read by DisplayTimer when it
	 * fires.
	 */
	Host m_onlineHost = null;
	Host m_offlineHost = null;
		
	/**
	 * Created only when compare finds at least one changed adapter; viewDifference relies on that,
	 * because the View Info button can only be shown for changed nodes.
	 */
	private CellTable<CompareData> differenceTable = null;
	SimplePager pager = null;
	ListDataProvider<CompareData> dataProvider = null;
	
	/**
	 * Rows currently shown in the table. This list is replaced, not filled in place, by the
	 * findDifferences methods.
	 */
	private List<CompareData> differencesList = new ArrayList<CompareData>();	
	/**
	 * Attribute differences per adapter, keyed by WWPN for Fibre, MAC for Ethernet and iSCSI name
	 * for iSCSI, written by the equals methods during compare.
	 */
	private Map<String,List<CompareData>> differencesCache = new HashMap<String,List<CompareData>>();
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
	/**
	 * Builds no widgets and schedules no comparison; only the two-argument constructor produces a
	 * working dialog.
	 */
	public CompareHostDialog() {				
	}
	
	/**
	 * Stores the hosts first, because init schedules a timer whose run method reads these fields.
	 */
	public CompareHostDialog(Host onlineHost, HostConfig offlineHost) {
			
		m_onlineHost = onlineHost;
		m_offlineHost = offlineHost;
		
		init(onlineHost,offlineHost);
	}
	
	/**
	 * Lays out the dialog with the trees hidden and a loading image in their place, wires every
	 * handler, and then schedules the comparison. The trees, buttons and labels must all exist
	 * before compare runs, since compare fills them.
	 */
	private void init(Host onlineHost, HostConfig offlineHost) {
		
		debugPrint("init()");				
		
		setSize("620px", "520px");		
		setText("Differences between online host: " + onlineHost.getHostName() + " and offline host: " + offlineHost.getHostName());
		
		SANsurferStaticLabel onlineLabel = new SANsurferStaticLabel("Online Host");
		SANsurferStaticLabel offlineLabel = new SANsurferStaticLabel("Offline Host");
		
		mainPanel.setSize("600px","500px");		
		treePanel.setSize("600px", "400px");
		
		// A single scroll panel holds both trees side by side, so they scroll together and paired
		// rows stay level with each other.
		ScrollPanel singleSP = new ScrollPanel();
		singleSP.addStyleName("sansurfer-ProjectTree");
		singleSP.setSize("95%", "350px");		
		singleSP.getElement().getStyle().setMargin(14, Style.Unit.PX);
		
		HorizontalPanel singleHP = new HorizontalPanel();		
		singleHP.setSize("100%","95%");
		
		VerticalPanel onlineVP = new VerticalPanel();
		onlineVP.setSize("100%","300px");
		onlineVP.setSpacing(4);
		
		VerticalPanel offlineVP = new VerticalPanel();
		offlineVP.setSize("100%","300px");	
		offlineVP.setSpacing(4);
		
		singleHP.add(onlineVP);		
		singleHP.add(offlineVP);
		
		singleHP.setCellWidth(onlineVP, "50%");
		singleHP.setCellWidth(offlineVP, "50%");
		
		// The online tree's open, close and selection events are mirrored onto the offline tree
		// through the pairing maps.
		onlineTree.addOpenHandler(onlineTreeOpenHandler);
		onlineTree.addCloseHandler(onlineTreeCloseHandler);
		onlineTree.addSelectionHandler(onlineTreeSelectionHandler);
		onlineTree.setWidth("95%");
		onlineTree.getElement().getStyle().setProperty("cursor", "pointer");
				
		onlineVP.add(onlineLabel);
		onlineVP.add(onlineTree);
		onlineVP.setCellHeight(onlineLabel, "5%");
		onlineVP.setCellHeight(onlineTree, "95%");
		
		// Same mirroring in the other direction, so either tree can drive the other.
		offlineTree.addOpenHandler(offlineTreeOpenHandler);
		offlineTree.addCloseHandler(offlineTreeCloseHandler);
		offlineTree.addSelectionHandler(offlineTreeSelectionHandler);
		offlineTree.setWidth("95%");
		offlineTree.getElement().getStyle().setProperty("cursor", "pointer");
						
		offlineVP.add(offlineLabel);
		offlineVP.add(offlineTree);
		offlineVP.setCellHeight(offlineLabel, "5%");
		offlineVP.setCellHeight(offlineTree, "95%");
		
		onlineVP.setCellHorizontalAlignment(onlineLabel, HorizontalPanel.ALIGN_CENTER);		
		offlineVP.setCellHorizontalAlignment(offlineLabel, HorizontalPanel.ALIGN_CENTER);
		
		singleSP.add(singleHP);						
		treePanel.add(singleSP);		
				
		debugPrint("init1()");
		
		// Image paths are relative to the GWT module base path.
		Image searchImage = new Image();
		searchImage.setUrl("com.rennemex.qms.hba.gwt.Main/compare_search.gif");
		searchButton = new PushButton(searchImage);
		searchButton.addClickHandler(searchButtonClickHandler);
		searchButton.setWidth("40px");
		searchButton.setTitle("Search");
		
		Image nextDiffImage = new Image();
		nextDiffImage.setUrl("com.rennemex.qms.hba.gwt.Main/compare_right.gif");
		nextDiffButton = new PushButton(nextDiffImage);
		nextDiffButton.addClickHandler(nextDiffButtonClickHandler);
		nextDiffButton.setWidth("40px");
		nextDiffButton.setTitle("Next Diff");
		
		Image prevDiffImage = new Image();
		prevDiffImage.setUrl("com.rennemex.qms.hba.gwt.Main/compare_left.gif");
		previousDiffButton = new PushButton(prevDiffImage);
		previousDiffButton.addClickHandler(prevDiffButtonClickHandler);
		previousDiffButton.setWidth("40px");
		previousDiffButton.setTitle("Previous Diff");
		
		Image findImage = new Image();
		findImage.setUrl("com.rennemex.qms.hba.gwt.Main/compare_view.gif");
		findButton = new PushButton(findImage);
		findButton.addClickHandler(findButtonClickHandler);
		findButton.setWidth("40px");
		findButton.setTitle("View Info");
		// Starts hidden and is shown only while a node marked as changed is selected, which is the
		// only case with cached attribute rows to show.
		findButton.setVisible(false);
		
		imagePanel.setWidth("50%");
		imagePanel.add(searchButton);
		imagePanel.add(nextDiffButton);
		imagePanel.add(previousDiffButton);
		imagePanel.add(findButton);
		imagePanel.setSpacing(4);		

		differencePanel.setWidth("100%");
		Image warningImage = new Image();
		warningImage.setUrl("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		warningImage.setSize("15px","15px");
		differencePanel.add(warningImage);
		differencePanel.add(differenceLabel);
		differencePanel.setCellWidth(warningImage,"5%");
		differencePanel.setCellWidth(differenceLabel,"95%");
		differencePanel.setSpacing(4);
		
		SANsurferStaticLabel searchTextLabel = new SANsurferStaticLabel("Enter Text To Search For: ");
		SANsurferButton searchTextButton = new SANsurferButton();
		searchTextButton.setText("Search");
		searchTextButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				searchText();			
			}			
		});
		
		// Pressing Enter in the box runs the same search as the Search button.
		searchText.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(KeyPressEvent event) {
				
				if (event.getNativeEvent().getKeyCode()== KeyCodes.KEY_ENTER)
				{
					searchText();	
				}
			}			
		});
		
		// Hide empties the hit label, hides the search controls and empties searchHitList; the
		// highlight colours already applied to nodes are left in place.
		SANsurferButton hideButton = new SANsurferButton();
		hideButton.setText("Hide");
		hideButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				searchHits.setText("");
				searchHits.setVisible(false);
				searchTextPanel.setVisible(false);
				clearSearchHits();
			}			
		});
				
		searchHits.setVisible(false);
		searchTextPanel.setWidth("100%");
		searchTextPanel.add(searchTextLabel);
		searchTextPanel.add(searchText);
		searchTextPanel.add(searchTextButton);
		searchTextPanel.add(hideButton);
		searchTextPanel.setSpacing(4);
		searchTextPanel.setVisible(false);
	
		// Legend labels use the same style names as the tree nodes; the count labels next to them
		// are filled in by populateDifferences.
		legendPanel.setWidth("100%");
		
		SANsurferStaticLabel deletedLabel = new SANsurferStaticLabel();
		deletedLabel.setText("Deleted");
		deletedLabel.setStyleName(CompareHostChangeStatus.DELETE_COLOR);
		
		SANsurferStaticLabel changeLabel = new SANsurferStaticLabel();
		changeLabel.setText("Changed");
		changeLabel.setStyleName(CompareHostChangeStatus.CHANGE_COLOR);
		
		SANsurferStaticLabel addedLabel = new SANsurferStaticLabel();
		addedLabel.setText("Added");
		addedLabel.setStyleName(CompareHostChangeStatus.ADD_COLOR);		
		
		HorizontalPanel hp1 = new HorizontalPanel();
		hp1.add(deletedLabel);
		hp1.add(deletedCountLabel);
		legendPanel.add(hp1);
		
		HorizontalPanel hp2 = new HorizontalPanel();
		hp2.add(changeLabel);
		hp2.add(changedCountLabel);
		legendPanel.add(hp2);
		
		HorizontalPanel hp3 = new HorizontalPanel();
		hp3.add(addedLabel);
		hp3.add(addedCountLabel);
		legendPanel.add(hp3);

		legendPanel.setSpacing(4);
		
		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				hide();		
			}			
		});
		
		buttonPanel.setWidth("100%");
		buttonPanel.add(cancelButton);
		buttonPanel.setCellHorizontalAlignment(cancelButton, HorizontalPanel.ALIGN_CENTER);
		
		
		// Shown at child index 3 of mainPanel until compare finishes and puts the tree panel in
		// that slot.
		loadingImagePanel.setWidth("100%");
		Image img = new Image();
		img.setUrl("com.rennemex.qms.hba.gwt.Main/bloading.gif");
		loadingImagePanel.add(img);
		loadingImagePanel.setCellHorizontalAlignment(img, HorizontalPanel.ALIGN_CENTER);
		
		// Not yet added to mainPanel; compare inserts it once both trees are filled.
		treePanel.setVisible(false);
		
		// Child order matters: compare, viewDifference and the Back button all swap widgets at
		// index 3. With imagePanel at 0, searchTextPanel at 1 and searchHits at 2, removing
		// loadingImagePanel and inserting at 3 puts the tree just above differencePanel.
		mainPanel.add(imagePanel);
		mainPanel.add(searchTextPanel);
		mainPanel.add(searchHits);
		mainPanel.add(loadingImagePanel);
		mainPanel.add(differencePanel);
		mainPanel.add(legendPanel);
		mainPanel.add(buttonPanel);
		
		mainPanel.setCellHeight(searchTextPanel, "5%");
		mainPanel.setCellHeight(imagePanel, "5%");
		mainPanel.setCellHeight(loadingImagePanel, "75%");
		mainPanel.setCellHeight(legendPanel, "5%");
		mainPanel.setCellHeight(differencePanel, "5%");
		mainPanel.setCellHeight(buttonPanel, "5%");
		mainPanel.setCellVerticalAlignment(loadingImagePanel, HorizontalPanel.ALIGN_MIDDLE);
		
		add(mainPanel);		
		
		// Deferring the comparison by 500 ms lets the browser draw the dialog and the loading
		// image first, because compare runs synchronously and blocks the page until it returns.
		DisplayTimer timer = new DisplayTimer();
		timer.schedule(500);
		
	}
	
	/**
	 * One-shot timer whose only job is to run compare on the two stored hosts.
	 */
	private class DisplayTimer extends Timer {	
		public void run() {
			compare(m_onlineHost,m_offlineHost);
		}
	}
	
	/**
	 * Runs in two passes. The first walks the online adapters, finds the offline adapter with the
	 * same composite key, builds paired adapter, port, protocol, device, LUN and virtual-function
	 * nodes, and marks additions and changes. The second walks the offline adapters never matched
	 * and adds them to both trees as deletions. Node variables declared here persist across loop
	 * iterations, so a value not reassigned in one iteration still holds what an earlier adapter
	 * left.
	 */
	private void compare(Host onlineHost, Host offlineHost) {
		
		debugPrint("Enter Compare()");
				
		QMSTreeNode offlineHostNode = null;
		QMSTreeNode offlineAdapterNode = null;
				
		QMSTreeNode offlineProtocolNode = null;
			
		ProtocolImage offlineProtocolImage = null;
		StringHash offlineProtoHash = null;
		
		QMSTreeNode onlineProtocolNode = null;
		ProtocolImage onlineProtocolImage = null;
		
		StringHash onlineProtoHash = null;
		
		boolean isCNAAdapter;
		boolean isP3PAdapter;
		boolean isHildaAdapter;
				
		// Both lists are sorted first, so adapters from one card arrive together and the port
		// counters below advance in order.
		Adapter[] onlineAdapters = AdapterSort.sort(onlineHost, onlineHost.getAdapterList());
		Adapter[] offlineAdapters = AdapterSort.sort(offlineHost, offlineHost.getAdapterList());
		
		// Fills the composite-key maps that the online loop uses to find each adapter's offline
		// partner.
		sortUniqueAdapters(onlineAdapters,uniqueOnlineAdaptersHash);
		sortUniqueAdapters(offlineAdapters,uniqueOfflineAdaptersHash);							
		
		// The host nodes are the roots; they are paired at once so that opening one root opens the
		// other.
		QMSTreeNode onlineHostNode = new QMSTreeNode((onlineHost.getHostName()+":"+onlineHost.getOSType()).trim(),1,onlineHost);		
		onlineTree.addItem(onlineHostNode);
		offlineHostNode = new QMSTreeNode((offlineHost.getHostName()+":"+offlineHost.getOSType()).trim(),1,offlineHost);		
		offlineTree.addItem(offlineHostNode);
		
		onlineToOfflineNodeHash.put(onlineHostNode,offlineHostNode);
		offlineToOnlineNodeHash.put(offlineHostNode,onlineHostNode);
						
		int onlineAdaptersCount = onlineAdapters.length;		
		
		Adapter onlineAdapter = null;
		Adapter offlineAdapter = null;
				
		QMSTreeNode onlineAdapterNode = null;
		
		QMSTreeNode offlinePortNode = null;
		QMSTreeNode onlinePortNode = null;
		
		// Port number of the current adapter entry. For a plain adapter whose serial was seen
		// before, it comes from adapterPortsBySerialHash. For example, the first entry of serial S
		// gets 1, stores 2 after its port node is made, and the next entry of S then reads 2.
		int iPort = 1;
		for (int i=0;i<onlineAdaptersCount;i++)
		{												
			onlineAdapter = onlineAdapters[i];				
								
			StringHash onlineHash = new StringHash(onlineAdapter.getSerialNumber());
			
			debugPrint("OnlineAdapters["+i+"] OnlineHash= "+onlineHash.getString());
						
			isP3PAdapter = MainEntryPoint.isP3PAdapter(onlineAdapter);
			isHildaAdapter = MainEntryPoint.isHildaAdapter(onlineAdapter);
			
			// P3P and Hilda adapters always recompute their port from hardware data. Other
			// adapters start at 1 only the first time their serial appears, and otherwise continue
			// the stored count.
			if (( isP3PAdapter || isHildaAdapter) || !adapterPortsBySerialHash.containsKey(onlineHash.getString()))
			{
				
				if ( isP3PAdapter || isHildaAdapter)
				{
					// For a Fibre adapter the real port number is used unchanged, and only when
					// the host's agent passes the PCI version check. If the check fails or the
					// number is -1, iPort keeps whatever value the previous iteration left.
					if ((onlineAdapter instanceof FibreAdapter))
					{
						FibreAdapter onlineFibreAdapter = (FibreAdapter)onlineAdapter;
						if (SupportedAgentVersions.checkPCIVersion(onlineAdapter.getHost())){

							if (onlineFibreAdapter.getRealPortNumber() != -1) {
								iPort = onlineFibreAdapter.getRealPortNumber();
							}
						}
					} else if ((onlineAdapter instanceof EthernetAdapter)) {
						// Ethernet and iSCSI physical port numbers have one added, so a PhyPort of
						// 0 yields iPort 1.
						EthernetAdapter onlineEthernetAdapter = (EthernetAdapter)onlineAdapter;
						if (onlineEthernetAdapter.getPortParameters().PhyPort != -1) {
							iPort = onlineEthernetAdapter.getPortParameters().PhyPort + 1 ;
						}
					}else if((onlineAdapter instanceof iSCSIAdapter)) {
						if (SupportedAgentVersions.checkBasiciSCSIInfoVersion(onlineAdapter.getHost())){
							HBA iSCSIHBA = ((iSCSIAdapter)onlineAdapter).getHBA();
							if (iSCSIHBA != null){
								iPort = iSCSIHBA.getDev_PhysicalPortNum() + 1 ;
								
							}
						}
					}
				} else
					iPort = 1;
				
				debugPrint("<New iPort>");
	
				// Records the starting number so later entries with the same serial continue from
				// it instead of restarting.
				adapterPortsBySerialHash.put(onlineHash.getString(), iPort);				
			} else {
				
				iPort = adapterPortsBySerialHash.get(onlineHash.getString());
			}
						
			debugPrint("iPort = " + iPort);
			
			// Adapter nodes are keyed by serial alone, so every port of one card hangs under a
			// single adapter node.
			if (!onlineSerialHash.containsKey(onlineHash))					
			{																	
				onlineAdapterNode = new QMSTreeNode(onlineAdapter.getHardwareType()+":"+onlineAdapter.getSerialNumber(),2,onlineAdapter);
				onlineSerialHash.put(onlineHash, onlineAdapterNode);
				onlineHostNode.addItem(onlineAdapterNode);
												
				onlineObjectToNodeHash.put(onlineAdapter,onlineAdapterNode);
				onlineNodeToObjectHash.put(onlineAdapterNode, onlineAdapter);
				
				debugPrint("Created New Online Adapter");								
			} else {
								
				debugPrint("Online Adapter Exists");	
				onlineAdapterNode = onlineSerialHash.get(onlineHash);						
			}
			
			// Builds the same composite key, serial plus MAC, port name or iSCSI name, that
			// sortUniqueAdapters used, so the two formats must stay identical. For an adapter of
			// none of the four types the key stays null.
			String hash = null;			
			if (onlineAdapter.isEthernetAdapter())
			{
				hash= onlineAdapter.getSerialNumber() + ((EthernetAdapter) onlineAdapter).getMACAddress();				
			} else if (onlineAdapter.isFibreAdapter()) {
				hash= onlineAdapter.getSerialNumber() + ((FibreAdapter) onlineAdapter).getPortName();
			} else if (onlineAdapter.isiSCSIAdapter()){
				hash= onlineAdapter.getSerialNumber() + ((iSCSIAdapter) onlineAdapter).getiSCSIName();
			} else if (onlineAdapter.isFCAAdapter()){
				hash= onlineAdapter.getSerialNumber() + ((FCAAdapter) onlineAdapter).getPortName();
			}
					
			debugPrint("Hash= " + hash);
			
			// A non-null value is an unclaimed offline match. A null value under an existing key
			// means an earlier online adapter already claimed that key, or already had no match
			// under it.
			if (hash != null && uniqueOfflineAdaptersHash.containsKey(hash)){
				
				offlineAdapter = uniqueOfflineAdaptersHash.get(hash);
				
				if (offlineAdapter != null)
				{
					// Claims the match by nulling its value rather than removing it, so the second
					// pass skips it and a later online adapter with the same key is treated as a
					// duplicate.
					uniqueOfflineAdaptersHash.put(hash,null);
					debugPrint("Found Matching Offline Adapter - Removing from Map");
				} else {
					
					debugPrint("Skipping Adapter.Found duplicate Hash <!>");
					continue;
				}
			} else {
				
				debugPrint("Found NO Matching offline Adapter");
				// With no match, the key is stored with a null value. A later online adapter with
				// the same key then takes the duplicate path and is skipped, and the offline pass
				// ignores the entry.
				offlineAdapter = null;
				
				// the adapter exists in the online host but not the offline host
				
				uniqueOfflineAdaptersHash.put(hash,null);	
				
			}							
			
			// True when this online adapter has no offline partner at all; it decides whether the
			// port, protocol, device and virtual-function nodes below it are coloured as added.
			boolean isOnlineAdded = false;
			
			if (offlineAdapter != null)
			{
				// The offline adapter node is also keyed by serial, so the first matched port of
				// an offline card creates it and the later ports reuse it.
				StringHash offlineHash = new StringHash(offlineAdapter.getSerialNumber());
				
				if (!offlineSerialHash.containsKey(offlineHash))					
				{
					debugPrint("Created New Offline Adapter");
					offlineAdapterNode = new QMSTreeNode(offlineAdapter.getHardwareType()+":"+offlineAdapter.getSerialNumber(),2,offlineAdapter);					
					offlineSerialHash.put(offlineHash, offlineAdapterNode);	
					offlineHostNode.addItem(offlineAdapterNode);
															
					offlineObjectToNodeHash.put(offlineAdapter,offlineAdapterNode);
					offlineNodeToObjectHash.put(offlineAdapterNode, offlineAdapter);
					
					// An earlier port of this card may have found no offline match and marked the
					// shared online adapter node as added. Now that the card exists offline, that
					// mark is removed and the add count taken back. Example: port A unmatched
					// makes addCount 1, port B matched brings it back to 0.
					if (onlineAdapterNode.isDifferenceNode())
					{
						onlineAdapterNode.setChangeColorNoDifference("sansurfer-Label");
						onlineAdapterNode.setAsDifference(false);
						addCount--;
					}
				} else {
					debugPrint("Offline Adapter Exists");	
					offlineAdapterNode = offlineSerialHash.get(offlineHash);						
				}
			} else {
				
				StringHash offlineHash = new StringHash(onlineAdapter.getSerialNumber());
				// Looks up the offline tree by the online serial. If another port of the same card
				// was matched, that offline adapter node is reused; otherwise the online adapter
				// node is coloured added once, with the difference flag guarding against counting
				// it again for each port.
				isOnlineAdded = true;
				if (!offlineSerialHash.containsKey(offlineHash))					
				{			
					// adapter added to online host
					
					if (!onlineAdapterNode.isDifferenceNode())
					{
						// don't double count            
						onlineAdapterNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
						addCount++;
					}
																
					debugPrint("Created New Offline Adapter(2)");					
				} else {
					debugPrint("Offline Adapter Exists(2)");	
					offlineAdapterNode = offlineSerialHash.get(offlineHash);						
				}
			}
			
			// Pairs the adapter nodes so that opening, closing or selecting one reaches the other.
			onlineToOfflineNodeHash.put(onlineAdapterNode,offlineAdapterNode);
			offlineToOnlineNodeHash.put(offlineAdapterNode,onlineAdapterNode);
			
			// P3P adapters are always handled as CNA. CNA adapters get a port node with a protocol
			// node under it, while plain adapters get a port node only.
			isCNAAdapter =  isP3PAdapter || MainEntryPoint.isCNAAdapter(onlineAdapter);					
			
			if (isCNAAdapter) {
				onlineProtocolImage = new ProtocolImage(onlineAdapter,onlineAdapter.getStatus(),iPort);								
			}
			
			debugPrint("CNA= " + isCNAAdapter + " P3P= "+isP3PAdapter + " Hilda= "+isHildaAdapter);
			
			// Virtual Fibre ports get their own "Virtual Port n" node instead of a physical port
			// node, and their devices are attached directly beneath it.
			boolean isVirtual = false;
			if (onlineAdapter.isFibreAdapter() && ((FibreAdapter)onlineAdapter).isVirtualAdapter())
			{
				isVirtual = true;
				
				debugPrint("	Created New Virutal Port ONLINE");
				
				onlinePortNode = new QMSTreeNode("Virtual Port " + ((FibreAdapter)onlineAdapter).getVirtualAdapterID(),3,onlineAdapter);
				
				// An added virtual port has no offline node; otherwise the offline node is built
				// from the same online adapter so that both sides show the same label.
				if (isOnlineAdded)
				{
					debugPrint("	Offline Virtual Port is ADDED");
					offlinePortNode = null;
					onlinePortNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);;
					addCount++;
				} else {
					debugPrint("	Created New Virutal Port OFFLINE");
					offlinePortNode = new QMSTreeNode("Virtual Port " + ((FibreAdapter)onlineAdapter).getVirtualAdapterID(),3,onlineAdapter);
				}
				
				onlineToOfflineNodeHash.put(onlinePortNode,offlinePortNode);
				offlineToOnlineNodeHash.put(offlinePortNode,onlinePortNode);
													
				// Both branches build the same key. It matches the form used for CNA Fibre
				// protocol nodes, so a virtual port finds the protocol node of its physical port.
				// Example: iPort 1 and serial ABC give "Proto FC1ABC".
				if (isP3PAdapter || isHildaAdapter) {
					
					onlineProtoHash = new StringHash("Proto FC" + iPort + onlineAdapter.getSerialNumber());						
				} else {
					
					onlineProtoHash = new StringHash("Proto FC" + iPort + onlineAdapter.getSerialNumber());																										
				} 
				
				debugPrint("	Online Protocol Hash= "+onlineProtoHash.getString());
				
				// A virtual port sits under its physical port's FC protocol node when one was
				// already registered; otherwise it goes directly under the adapter node.
				onlineProtocolNode = onlineSerialHash.get(onlineProtoHash);
				offlineProtocolNode = offlineSerialHash.get(onlineProtoHash);
																										
				if (onlineProtocolNode != null)
				{	debugPrint("	Adding VPORT to Protocol");
					
					onlineProtocolNode.addItem(onlinePortNode);
					
					if (offlineProtocolNode != null && offlinePortNode != null)
					{
						offlineProtocolNode.addItem(offlinePortNode);
					}
				} else {	debugPrint("	Adding VPORT to Adapter");
					onlineAdapterNode.addItem(onlinePortNode);			
					
					if (offlineAdapterNode != null && offlinePortNode != null)
					{
						offlineAdapterNode.addItem(offlinePortNode);	
					}
				}
				
				// Only adapters present on both sides can be marked changed. equals also stores
				// the list of differing attributes in differencesCache as a side effect; for
				// virtual ports equalsFC returns true at once, so they are never marked changed.
				if (!isOnlineAdded && offlineAdapter != null){
					// if the adapter is not new then does it need an "update" label?								
					if (!equals(onlineAdapter,offlineAdapter))
					{												
						onlinePortNode.setChangeColor(CompareHostChangeStatus.CHANGE_COLOR);
						onlinePortNode.setAsChange();
						
						if (offlinePortNode != null)
						{
							offlinePortNode.setChangeColor(CompareHostChangeStatus.CHANGE_COLOR);
							offlinePortNode.setAsChange();
						}
															
						changeCount++;
					}
				}
				
				// The adapter object is remapped to its virtual port node, so a lookup by adapter
				// now lands on the port rather than the adapter node.
				onlineObjectToNodeHash.put(onlineAdapter,onlinePortNode);
				onlineNodeToObjectHash.put(onlinePortNode, onlineAdapter);
											
				if (offlineAdapter != null)
				{
					offlineObjectToNodeHash.put(offlineAdapter,offlinePortNode);
					offlineNodeToObjectHash.put(offlinePortNode, offlineAdapter);
				}	
												
			} else if (isCNAAdapter) {	
				
				// CNA port labels fold the running number into 1 or 2. For example, iPort 3 gives
				// Port 1 and iPort 4 gives Port 2, so the functions of one physical port share one
				// port node. The key includes the serial so that different cards do not collide.
				StringHash onlinePortHash = new StringHash("Port " + (iPort%2 == 0?2:1) + onlineAdapter.getSerialNumber());
								
				debugPrint("	Online PORT hash= "+ onlinePortHash.getString());				
												
				// One protocol node is made per function type: FC, iSCSI (only when the adapter
				// has an HBA object) or NIC. When the adapter is added, only the online side gets
				// one, coloured added; otherwise an offline twin with the same label is made.
				if (onlineProtocolImage != null)
				{
					if (onlineAdapter.isFibreAdapter())
					{							
						onlineProtocolNode = new QMSTreeNode(onlineProtocolImage.getDescr(),5,onlineAdapter);
						onlineProtoHash = new StringHash("Proto FC" + iPort + onlineAdapter.getSerialNumber());
						
						debugPrint("		Created new FC Online Protocol Node "+ onlineProtoHash.getString());
						
						if (isOnlineAdded)
						{
							debugPrint("		Created new FC Offline Protocol Node ADDED");
							
							onlineProtocolNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);		
							addCount++;
						} else {
							debugPrint("		Created new FC Offline Protocol Node");
							offlineProtocolNode = new QMSTreeNode(onlineProtocolImage.getDescr(),5,onlineAdapter);
						}
						
					} else if (onlineAdapter.isiSCSIAdapter() && ((iSCSIAdapter)onlineAdapter).getHBA() != null){							
						onlineProtocolNode = new QMSTreeNode(onlineProtocolImage.getDescr(),6,onlineAdapter);
						onlineProtoHash = new StringHash("Proto iSCSI" + iPort + onlineAdapter.getSerialNumber());
						
						debugPrint("		Created new iSCSI Online Protocol Node " + onlineProtoHash.getString());
						
						if (isOnlineAdded){
							debugPrint("		Created new iSCSI Offline Protocol Node ADDED");
							onlineProtocolNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
							addCount++;
						}
						else {
							debugPrint("		Created new iSCSI Offline Protocol Node ");
							offlineProtocolNode = new QMSTreeNode(onlineProtocolImage.getDescr(),6,onlineAdapter);
						}
						
					} else if (onlineAdapter.isEthernetAdapter())
					{
						onlineProtocolNode = new QMSTreeNode(onlineProtocolImage.getDescr(),4,onlineAdapter);
						onlineProtoHash = new StringHash("Proto NIC" + iPort + onlineAdapter.getSerialNumber());
						
						debugPrint("		Created new NIC Online Protocol Node "+ onlineProtoHash.getString());
						
						if (isOnlineAdded)
						{
							debugPrint("		Created new NIC Offline Protocol Node ADDED");
							onlineProtocolNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);	
							addCount++;
						} else {
							debugPrint("		Created new NIC Offline Protocol Node");
							offlineProtocolNode = new QMSTreeNode(onlineProtocolImage.getDescr(),4,onlineAdapter);
						}
					}
										
				}					
				
				// The protocol nodes are paired here even though they are attached under their
				// port nodes only further down.
				onlineToOfflineNodeHash.put(onlineProtocolNode,offlineProtocolNode);
				offlineToOnlineNodeHash.put(offlineProtocolNode,onlineProtocolNode);
				
				// The first function of a physical port creates the shared online port node; later
				// functions of the same port find it by key and reuse it.
				if (onlineSerialHash.get(onlinePortHash) == null) {
					onlinePortNode = new QMSTreeNode("Port " + (iPort%2 == 0?2:1),3,onlineAdapter);
					debugPrint("	Created new Online PORT Node");
					onlineAdapterNode.addItem(onlinePortNode);
										
					onlineObjectToNodeHash.put(onlineAdapter,onlinePortNode);
					onlineNodeToObjectHash.put(onlinePortNode, onlineAdapter);
					
					onlineSerialHash.put(onlinePortHash, onlinePortNode);
					
					if (isOnlineAdded)
					{
						debugPrint("	Created new Offline PORT Node ADDED");
						onlinePortNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);	
						addCount++;
					}
				}
				else {
					debugPrint("	Online Port Node exists");
					onlinePortNode = onlineSerialHash.get(onlinePortHash);
				}
																							
				// Creates the offline port node only once per key and only when a matched offline
				// adapter exists; in that case it also lifts an added mark left on the online port
				// by an earlier unmatched function of the same port.
				if (offlineSerialHash.get(onlinePortHash) == null) {										
					if (offlineAdapter != null) 
					{
						debugPrint("	Created new Offline PORT Node");
						offlinePortNode = new QMSTreeNode("Port " + (iPort%2 == 0?2:1),3,onlineAdapter);
		
						onlineToOfflineNodeHash.put(onlinePortNode,offlinePortNode);
						offlineToOnlineNodeHash.put(offlinePortNode,onlinePortNode);						
						offlineObjectToNodeHash.put(offlineAdapter,offlinePortNode);
						offlineNodeToObjectHash.put(offlinePortNode, offlineAdapter);
						
						offlineSerialHash.put(onlinePortHash, offlinePortNode);
						
						if (offlineAdapterNode != null)
						{
							offlineAdapterNode.addItem(offlinePortNode);
						}
						
						if (onlinePortNode.isDifferenceNode())
						{
							onlinePortNode.setChangeColorNoDifference("sansurfer-Label");
							onlinePortNode.setAsDifference(false);
							addCount--;
						}
					}
						
				} else {
					debugPrint("	Offline Port Node exists");
					offlinePortNode = offlineSerialHash.get(onlinePortHash);
				}							
													
				// local hash (specific to adapter)
				
				if ((!isP3PAdapter && !isHildaAdapter))
					iPort++;
				
				// A zero here is stored as 2 instead, so the next lookup for this serial starts
				// from 2.
				if (iPort == 0){
					adapterPortsBySerialHash.remove(onlineHash.getString());
					iPort = 2;
				}
				
				// Saves the counter for the next function of this card; P3P and Hilda adapters
				// keep their hardware-derived number, because they skip the increment.
				adapterPortsBySerialHash.put(onlineHash.getString(), iPort);
								    											
				// Devices of CNA adapters hang under the protocol node, so it is attached to the
				// port node before the device loop runs.
				if (onlineProtocolImage != null)
				{						
					onlinePortNode.addItem(onlineProtocolNode);					
					
					if (offlinePortNode != null){
						offlinePortNode.addItem(offlineProtocolNode);
					}
					
					onlineNodeToObjectHash.put(onlineProtocolNode, onlineAdapter);
					onlineObjectToNodeHash.put(onlineAdapter, onlineProtocolNode);
				
					if (offlineAdapter != null)
					{
						offlineNodeToObjectHash.put(offlineProtocolNode, offlineAdapter);
						offlineObjectToNodeHash.put(offlineAdapter, offlineProtocolNode);				
					}
					
					// Registers the protocol nodes under their key so that later virtual ports of
					// the same card and port can attach beneath them; the offline value is null
					// when the adapter was added.
					onlineSerialHash.put(onlineProtoHash, onlineProtocolNode);
					offlineSerialHash.put(onlineProtoHash, offlineProtocolNode);							
				
					// Both protocol nodes are marked changed when the matched adapters' settings
					// differ, and the change is counted once per protocol node.
					if (!isOnlineAdded && offlineAdapter != null){
						// if the adapter is not new then does it need an "update" label?								
						if (!equals(onlineAdapter,offlineAdapter))
						{ 							
							if (onlineProtocolNode != null)
							{
								onlineProtocolNode.setChangeColor(CompareHostChangeStatus.CHANGE_COLOR);
								onlineProtocolNode.setAsChange();
							}
							
							if (offlineProtocolNode != null)
							{
								offlineProtocolNode.setChangeColor(CompareHostChangeStatus.CHANGE_COLOR);
								offlineProtocolNode.setAsChange();
							}
																		
							changeCount++;							
						}	
					}
				}				
			} else {
				
				// Plain adapters get a fresh "Port n" node for every entry, numbered from the
				// running counter rather than from hardware data.
				debugPrint("	Creating New Online Port Node > Port "+iPort);
				onlinePortNode = new QMSTreeNode("Port " + iPort,3,onlineAdapter);
								
				// Registered so that the offline pass can find this port by "Port n"+serial and
				// pair its unmatched offline ports with it.
				StringHash onlinePortHash = new StringHash("Port " + iPort + onlineAdapter.getSerialNumber());				
				onlineSerialHash.put(onlinePortHash, onlinePortNode);
				
				if (isOnlineAdded)
				{       
					debugPrint("	Creating New Offline Port Node ADDED > Port "+iPort);
					 
					onlinePortNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);	 
					addCount++;
				} else {
					debugPrint("	Creating New Offline Port Node> Port "+iPort);
					offlinePortNode = new QMSTreeNode("Port " + iPort,3,onlineAdapter);
				}																						                 	
	
				onlineToOfflineNodeHash.put(onlinePortNode,offlinePortNode);
				offlineToOnlineNodeHash.put(offlinePortNode,onlinePortNode);
				
				iPort++;
				
				// The serial's counter is dropped after Port 4, so a fifth entry with the same
				// serial starts again at Port 1.
				if (iPort > 4){ 
					adapterPortsBySerialHash.remove(onlineHash.getString());
				} else {
					adapterPortsBySerialHash.put(onlineHash.getString(), iPort);
				}
				
				// For plain adapters the offline object is linked to its port node only when the
				// partner exists, and the change check runs in the same block.
				if (!isOnlineAdded && offlineAdapter != null){										
					if (!equals(onlineAdapter,offlineAdapter))
					{							
						onlinePortNode.setChangeColor(CompareHostChangeStatus.CHANGE_COLOR);	
						onlinePortNode.setAsChange();
						
						if (offlinePortNode != null)
						{
							offlinePortNode.setChangeColor(CompareHostChangeStatus.CHANGE_COLOR);
							offlinePortNode.setAsChange();
						}
																	
						changeCount++;
					}
		
					offlineObjectToNodeHash.put(offlineAdapter,offlinePortNode);
					offlineNodeToObjectHash.put(offlinePortNode, offlineAdapter);
				}    
				
				onlineAdapterNode.addItem(onlinePortNode);
				
				if (offlineAdapterNode != null){
					offlineAdapterNode.addItem(offlinePortNode);		
				}
				
				onlineObjectToNodeHash.put(onlineAdapter,onlinePortNode);
				onlineNodeToObjectHash.put(onlinePortNode, onlineAdapter);
			}											
				
			// Devices are handled after the ports because they attach under the port, protocol or
			// virtual port node chosen above.
			Device[] devices = onlineAdapter.getDeviceList();		
							
			// When there is no offline partner, or the partner has no device list, every online
			// device and LUN is coloured added straight away and never registered for matching.
			boolean noOfflineDevices = true;
			if (offlineAdapter != null && offlineAdapter.getDeviceList() != null){
				noOfflineDevices = false;
			}

			debugPrint("Offline Adapter Has no devices= "+noOfflineDevices);
			
			if (devices != null)
			{								
				Device device;				
				
				QMSTreeNode deviceNode = null;							
				QMSTreeNode lunNode = null;	
				
				String deviceHashKey = null;				
				String deviceHashKeyAlt = null;
				
				// Walks the devices from last to first, so they appear in the tree in reverse
				// array order.
				for (int j=devices.length-1; j>=0 ; j--)
				{					
					device = devices[j];					
										
					// Picks two match keys. iSCSI devices use toString for both. Other devices use
					// the tree label as the main key and the port name string as the alternate.
					// Invalid-type devices use the port name for both.
					if (device instanceof iSCSIDevice){			
						deviceHashKeyAlt = deviceHashKey = ((iSCSIDevice)device).toString();
					} else {						
						
						if (device.getType() != DEVICE_TYPE_INVALID){
							deviceHashKey = QMSTreeNode.getTreeNodeDeviceLabel(device);
							deviceHashKeyAlt = device.getPortNameString();
						} else {
							deviceHashKeyAlt = deviceHashKey = device.getPortNameString();
						}
					}								
					
					debugPrint("			ONLINE device["+j+"] Type= "+ device.getType()+" device Hash= " + deviceHashKey);
					
					deviceNode = new QMSTreeNode(deviceHashKey,QMSTreeNode.getDeviceType(device.getType()),device);
					
					// Devices are coloured added here only when no offline matching will happen;
					// otherwise the leftover check after the offline device loop decides.
					if (noOfflineDevices ) {
						deviceNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
						addCount++;								
					}										
					
					// The device goes under the virtual port node for virtual ports, under the
					// protocol node for CNA adapters that have one, and under the port node in
					// every other case.
					if (isCNAAdapter) {
						if (isVirtual){
							onlinePortNode.addItem(deviceNode);	
						} else if (onlineProtocolNode != null){						
							onlineProtocolNode.addItem(deviceNode);
						}						
						else  {
							onlinePortNode.addItem(deviceNode);
						}
					}							
					else  {
						onlinePortNode.addItem(deviceNode);
					}
					
					onlineObjectToNodeHash.put(device, deviceNode);
					onlineNodeToObjectHash.put(deviceNode, device);	
					
					// Only devices that can still be matched are registered, under both keys, so
					// an offline device can match either form.
					if (!noOfflineDevices) {
						deviceHash.put(deviceHashKey, deviceNode);
						deviceHash.put(deviceHashKeyAlt, deviceNode);
					}				
					
					Object[] luns = device.getLUNList();					
					
					// Collects this device's LUN nodes by LUN number; the offline pass removes
					// each number it matches, so the numbers left over are added LUNs.
					Map<Integer,QMSTreeNode> lunMap = new HashMap<Integer,QMSTreeNode>();
					
					for (int k=0; k<luns.length; k++)
					{
						LUN lun = (LUN)luns[k];
						
						debugPrint("				Online LUN("+k+") "+lun.getLun());
						lunNode = new QMSTreeNode("LUN (" + lun.getLun() +")",23,lun);
						deviceNode.addItem(lunNode);
						
						onlineObjectToNodeHash.put(lun, lunNode);
						onlineNodeToObjectHash.put(lunNode, lun);		
						
						lunMap.put(lun.getLun(),lunNode);						
						
						if (noOfflineDevices) {
							lunNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
							addCount++;	
						}	
					}																
										
					// Only devices with at least one LUN get an entry, so a missing lunHash entry
					// means the device had no LUNs.
					if (lunMap != null && !lunMap.isEmpty()){
						lunHash.put(deviceHashKey, lunMap);					
						lunHash.put(deviceHashKeyAlt, lunMap);					
						
						debugPrint("onlineLUNs != null for hash= "+deviceHashKey + " add "+lunMap.size()+" LUNs");
					}
				}				
			}
			
			// Matches each offline device against the online devices of this adapter. Matched
			// devices get an offline node paired with the existing online node. Unmatched ones get
			// a pair of new nodes, the online one coloured deleted.
			if (offlineAdapter != null){
								
				Device[] offlineDevices = offlineAdapter.getDeviceList();
										
				if (offlineDevices != null)
				{								
					Device offlineDevice;
					
					QMSTreeNode offDeviceNode = null;							
					QMSTreeNode offlunNode = null;	
					QMSTreeNode onlunNode = null;	
					
					QMSTreeNode oDeviceNode = null;							
						
					String offlineDeviceHash;
					String offlineDeviceHashOld;
					String onlineDeviceHash;
			
					for (int j=offlineDevices.length-1; j>=0 ; j--)
					{									
						offlineDevice = offlineDevices[j];				 																														
						
						// Builds the offline key with the same rules as the online main key, so an
						// exact or partial match can be found.
						if (offlineDevice instanceof iSCSIDevice){
							offlineDeviceHash = ((iSCSIDevice)offlineDevice).toString();
						} else if (offlineDevice.getType() != DEVICE_TYPE_INVALID) {
							offlineDeviceHash = QMSTreeNode.getTreeNodeDeviceLabel(offlineDevice);
						} else {
							offlineDeviceHash = offlineDevice.getPortNameString();
						}
											
						debugPrint("			OFFLINE device["+j+"] Type= "+ offlineDevice.getType() +" device Hash= " + offlineDeviceHash);
						
						offlineDeviceHashOld = offlineDeviceHash;
						
						// Returns the stored online key that equals (ignoring case), contains, or
						// is contained in the offline key, or null when none overlaps.
						onlineDeviceHash = containsKey(offlineDeviceHash);
						
						if (onlineDeviceHash != null){
							
							oDeviceNode = deviceHash.get(onlineDeviceHash);
							offDeviceNode = new QMSTreeNode(onlineDeviceHash,QMSTreeNode.getDeviceType(offlineDevice.getType()),offlineDevice);
								
							// Drops every key that overlaps the matched one, which removes the
							// device's alternate key as well, so the leftover check below no
							// longer sees a matched device.
							removeFromDeviceHash(onlineDeviceHash);						
						}
						else {
							
							// For a deleted device, the offline key is used for the LUN lookup
							// below; the online LUN map is normally absent for it, so every
							// offline LUN is reported as deleted.
							onlineDeviceHash = offlineDeviceHashOld;							
							
							debugPrint("			Online device["+j+"] DELETED Type= "+ offlineDevice.getType()+" device Hash= " + offlineDeviceHash);
									
							oDeviceNode = new QMSTreeNode(offlineDeviceHash,QMSTreeNode.getDeviceType(offlineDevice.getType()),offlineDevice);
							offDeviceNode = new QMSTreeNode(offlineDeviceHash,QMSTreeNode.getDeviceType(offlineDevice.getType()),offlineDevice);					
		
							oDeviceNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);
							
							// The deleted placeholder goes in the same position that a live device
							// of this adapter would take in the online tree.
							if (isVirtual){
								onlinePortNode.addItem(oDeviceNode);
							} else if (isCNAAdapter)
							{																				
								if (onlineProtocolNode != null){
									onlineProtocolNode.addItem(oDeviceNode);
								}									
								else {
									onlinePortNode.addItem(oDeviceNode);
								}
							}
							else {
								onlinePortNode.addItem(oDeviceNode);					
							}
							
							onlineObjectToNodeHash.put(offlineDevice,oDeviceNode);
							
							deleteCount++;
						}
																						
						// Pairs the device nodes in both cases, matched or deleted, so that
						// mirroring reaches either side.
						onlineToOfflineNodeHash.put(oDeviceNode,offDeviceNode);
						offlineToOnlineNodeHash.put(offDeviceNode,oDeviceNode);						
											
						offlineObjectToNodeHash.put(offlineDevice,offDeviceNode);																				
						
						// The offline device is attached only when an offline parent exists for
						// it; otherwise it stays detached but is still registered in the maps.
						if (isVirtual && offlinePortNode != null){

							offlinePortNode.addItem(offDeviceNode);

						} else if (isCNAAdapter){																				
							if (offlineProtocolNode != null){
								offlineProtocolNode.addItem(offDeviceNode);
							}									
							else if (offlinePortNode != null)
							{
								offlinePortNode.addItem(offDeviceNode);
							}
						} else if (offlinePortNode!=null){ 													
							offlinePortNode.addItem(offDeviceNode);					
						}								
						
						Object[] luns = offlineDevice.getLUNList();									
						
						// Matching is by LUN number within the matched device; each matched number
						// is removed so the leftovers can be coloured added afterwards.
						Map<Integer,QMSTreeNode> onlineLUNs = lunHash.get(onlineDeviceHash);
						
						if (onlineLUNs == null){
							
							debugPrint("onlineLUNs == null");							
						} else {
							debugPrint("onlineLUNs size= "+onlineLUNs.size());
						}							
						
						for (int k=0; k<luns.length; k++)
						{
							LUN lun = (LUN)luns[k];		
							
							debugPrint("				Offline LUN("+k+") "+lun.getLun());
																															
							if (onlineLUNs != null && onlineLUNs.containsKey(lun.getLun()))
							{													
								offlunNode = new QMSTreeNode("LUN (" + lun.getLun() +")",23,lun);								
								
								onlineToOfflineNodeHash.put(onlineLUNs.get(lun.getLun()), offlunNode);
								offlineToOnlineNodeHash.put(offlunNode, onlineLUNs.get(lun.getLun()));																
								
								onlineLUNs.remove(lun.getLun());
							} else {
								
								// An offline LUN with no online match gets a deleted placeholder
								// under the online device node and a normal node on the offline
								// side.
								onlunNode = new QMSTreeNode("LUN (" + lun.getLun() +")",23,lun);									
								offlunNode = new QMSTreeNode("LUN (" + lun.getLun() +")",23,lun);	
				
								onlunNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);
																
		
								onlineToOfflineNodeHash.put(onlunNode,offlunNode);
								offlineToOnlineNodeHash.put(offlunNode, onlunNode);	
								
								oDeviceNode.addItem(onlunNode);				
								
								deleteCount++;
							}								
							
							offDeviceNode.addItem(offlunNode);
						}
						
						// LUN numbers still in the map exist only online and are coloured added.
						if (onlineLUNs != null && !onlineLUNs.isEmpty())
						{									
							Iterator<Integer> keyList = onlineLUNs.keySet().iterator();
							while(keyList.hasNext())
							{				
								onlunNode = onlineLUNs.get(keyList.next());
								
								onlunNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
								
								addCount++;
							}
						}			
					}
				}
			}
						
			// Device keys still present after the offline loop belong to online devices with no
			// offline match, so they are coloured added together with all of their LUNs.
			if (!deviceHash.isEmpty()){
				
				Iterator<String> deviceKeys = deviceHash.keySet().iterator();				
				while (deviceKeys.hasNext())
				{							
					String deviceHashKey = deviceKeys.next();
					
					QMSTreeNode deviceNode = deviceHash.get(deviceHashKey);								
					
					deviceNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
					
					debugPrint("Device found in online without matching offline device "+deviceHashKey);
					
					addCount++;
					
					// lunHash is keyed by the same strings, so the device's LUN map is found under
					// whichever key is being visited.
					Map<Integer,QMSTreeNode> onlineLUNList = lunHash.get(deviceHashKey);
					
					if (onlineLUNList != null)
					{									
						Iterator<Integer> lunItr = onlineLUNList.keySet().iterator();
						while (lunItr.hasNext())
						{
							LUN lun = (LUN)onlineLUNList.get(lunItr.next()).getObject();
							
							QMSTreeNode lunNode = onlineLUNList.get(lun.getLun());
							
							lunNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
							addCount++;
						}				
					}		
										
					// Removes this key and every overlapping key (the other key of the same
					// device), so each device is counted once.
					removeFromDeviceHash(deviceHashKey);
					// The key set was changed outside the iterator, so a fresh iterator is taken
					// to avoid ConcurrentModificationException; the loop then ends once the map is
					// empty.
					deviceKeys = deviceHash.keySet().iterator();
				}		
			}			
						
			// Cleared after every adapter so that the next adapter's devices are matched only
			// against its own online devices.
			deviceHash.clear();
			lunHash.clear();
			
			// Virtual functions of an online Ethernet adapter with a physical function are added
			// under its protocol node and registered for matching.
			if (onlineAdapter.isEthernetAdapter() && ((EthernetAdapter)onlineAdapter).getPhysicalFunction() != null)
			{
				// Matching is turned on only when an offline partner exists and the online
				// physical function lists at least one virtual function; otherwise each one is
				// coloured added at once.
				boolean noOfflineVfs = true;
				
				if (offlineAdapter != null && ((EthernetAdapter)onlineAdapter).getPhysicalFunction() != null && !((EthernetAdapter)onlineAdapter).getPhysicalFunction().getVirtualFunctions().isEmpty()){
					noOfflineVfs = false;
				}
								
				List<VirtualFunction> vfList = ((EthernetAdapter)onlineAdapter).getPhysicalFunction().getVirtualFunctions();
				
				Iterator<VirtualFunction> vfItr = vfList.iterator();
				
				while (vfItr.hasNext()){
					
					VirtualFunction onlineVf = vfItr.next();
					String nodeStr;
					String vfHash;
					
					// VMQ entries are keyed by the adapter MAC plus queue ID and shown as "VMQ n";
					// other virtual functions are keyed and labelled by their current MAC.
					if (onlineVf.isVMQ()){
						nodeStr = "VMQ " + onlineVf.getQueueID();
						vfHash = ((EthernetAdapter)onlineAdapter).getMACAddress() + onlineVf.getQueueID();
						
					} else {
						nodeStr = "Virtual Function " + onlineVf.getCurrentMAC();
						vfHash = onlineVf.getCurrentMAC();
					}
					
					QMSTreeNode vfNode = new QMSTreeNode(nodeStr,39,onlineVf);
					
					if (noOfflineVfs){
						vfNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
						addCount++;
					}
					
					// track online vfs for matching against the offline adapter
					if (!noOfflineVfs){
						vfsHash.put(vfHash, vfNode);	
					}					
							
					// A virtual-function node is shown only when a protocol node exists; without
					// one it lives in the maps only.
					if (onlineProtocolNode != null){						
						onlineProtocolNode.addItem(vfNode);
					}
					
					onlineNodeToObjectHash.put(vfNode,onlineVf);
					onlineObjectToNodeHash.put(onlineVf,vfNode);
				}				
			}
			
			// check offline vf list for entries that are not in the online list
			if ( offlineAdapter != null && offlineAdapter.isEthernetAdapter() && ((EthernetAdapter)offlineAdapter).getPhysicalFunction() != null)
			{
				// Offline virtual functions are matched against vfsHash. A hit removes the entry;
				// a miss adds a deleted placeholder to the online tree.
				List<VirtualFunction> vfList = ((EthernetAdapter)offlineAdapter).getPhysicalFunction().getVirtualFunctions();
				
				Iterator<VirtualFunction> vfItr = vfList.iterator();
				
				while (vfItr.hasNext()){
					
					VirtualFunction offlineVf = vfItr.next();
					String nodeStr;
					String vfHash;
					
					// The VMQ key is built with the online adapter's MAC, the same as on the
					// online side, so it lines up with the key stored above.
					if (offlineVf.isVMQ()){
						nodeStr = "VMQ " + offlineVf.getQueueID();
						vfHash = ((EthernetAdapter)onlineAdapter).getMACAddress() + offlineVf.getQueueID();
						
					} else {
						nodeStr = "Virtual Function " + offlineVf.getCurrentMAC();
						vfHash = offlineVf.getCurrentMAC();
					}
					
					QMSTreeNode offlineVfNode;
					QMSTreeNode onlineVfNode;
					
					if (vfsHash.containsKey(vfHash)){
						
						onlineVfNode = vfsHash.get(vfHash);
						offlineVfNode = new QMSTreeNode(nodeStr,39,offlineVf);
						vfsHash.remove(vfHash);
					} else {
						offlineVfNode = new QMSTreeNode(nodeStr,39,offlineVf);
						onlineVfNode = new QMSTreeNode(nodeStr,39,offlineVf);
						
						onlineVfNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);
						
						if (onlineProtocolNode != null){						
							onlineProtocolNode.addItem(onlineVfNode);					
						}
						
						onlineObjectToNodeHash.put(offlineVf,onlineVfNode);
										
						deleteCount++;
					}
					
					offlineToOnlineNodeHash.put(offlineVfNode,onlineVfNode);
					onlineToOfflineNodeHash.put(onlineVfNode,offlineVfNode);
					
					offlineObjectToNodeHash.put(offlineVf,offlineVfNode);
					
					if (offlineProtocolNode != null){
						offlineProtocolNode.addItem(offlineVfNode);
					}
				}								
			}
		}
		
		
		// Online virtual functions never matched by any offline adapter are coloured added; this
		// runs once, after all online adapters are done.
		if (!vfsHash.isEmpty()){
			
			Iterator<String> vfsItr = vfsHash.keySet().iterator();
			while (vfsItr.hasNext()){
				
				String key = vfsItr.next();
				QMSTreeNode vfNode = vfsHash.get(key);
				
				vfNode.setChangeColor(CompareHostChangeStatus.ADD_COLOR);
				addCount++;
			}			
		}								
								
		// remaining offline adapters have no online match - these are deleted
		
		Iterator<String> uniqueOfflineAdapters = uniqueOfflineAdaptersHash.keySet().iterator();
		
		int iCount = 0;
		StringHash offlineHash = null;
		
		// Second pass: each non-null value left here is an offline adapter with no online match.
		// Both trees get nodes for it, and the online side is coloured deleted.
		while (uniqueOfflineAdapters.hasNext())
		{
			offlineAdapter = uniqueOfflineAdaptersHash.get(uniqueOfflineAdapters.next());
					
			if (offlineAdapter != null)
			{			
				debugPrint("Offline Adapter ["+(iCount++)+"]");
				
				offlineHash = new StringHash(offlineAdapter.getSerialNumber());
								
				isP3PAdapter = MainEntryPoint.isP3PAdapter(offlineAdapter);
				isHildaAdapter = MainEntryPoint.isHildaAdapter(offlineAdapter);
						
				// Port numbering follows the same rules as the online pass but uses
				// offAdapterPortsBySerialHash, so its counters start fresh.
				if ((isP3PAdapter || isHildaAdapter) || !offAdapterPortsBySerialHash.containsKey(offlineHash.getString()))
				{
					if ( isP3PAdapter || isHildaAdapter)
					{
						if ((offlineAdapter instanceof FibreAdapter))
						{
							FibreAdapter offlineFibreAdapter = (FibreAdapter)offlineAdapter;
							if (SupportedAgentVersions.checkPCIVersion(offlineAdapter.getHost())){

								if (offlineFibreAdapter.getRealPortNumber() != -1) {
									iPort = offlineFibreAdapter.getRealPortNumber();
								}
							}
						} else if ((offlineAdapter instanceof EthernetAdapter)) {
							EthernetAdapter offlineEthernetAdapter = (EthernetAdapter)offlineAdapter;
							if (offlineEthernetAdapter.getPortParameters().PhyPort != -1) {
								iPort = offlineEthernetAdapter.getPortParameters().PhyPort + 1 ;
							}
						}else if((offlineAdapter instanceof iSCSIAdapter)) {
							if (SupportedAgentVersions.checkBasiciSCSIInfoVersion(offlineAdapter.getHost())){
								HBA iSCSIHBA = ((iSCSIAdapter)offlineAdapter).getHBA();
								if (iSCSIHBA != null){
									iPort = iSCSIHBA.getDev_PhysicalPortNum() + 1 ;
									
								}
							}							
						}
					} else {
						iPort = 1;
					}
					
					debugPrint("<New iPort>");
					
					offAdapterPortsBySerialHash.put(offlineHash.getString(), iPort);				
				} else {
					iPort = offAdapterPortsBySerialHash.get(offlineHash.getString());
				}
				
				debugPrint("iPort= "+iPort);
	
				debugPrint("Offline Hash= " + offlineHash.getString());
								
				// The offline card may be new, or it may already exist because another of its
				// ports was matched. The same holds for the online adapter node, which is either
				// created as a deleted placeholder or reused.
				if (!offlineSerialHash.containsKey(offlineHash))
				{
					debugPrint("Created New Offline Adapter Node");
					offlineAdapterNode = new QMSTreeNode(offlineAdapter.getHardwareType()+":"+offlineAdapter.getSerialNumber(),2,offlineAdapter);
					offlineSerialHash.put(offlineHash, offlineAdapterNode);
					offlineHostNode.addItem(offlineAdapterNode);					
					// The placeholder is backed by a plain Object, so no node-to-object lookup for
					// it yields an adapter.
					if (!onlineSerialHash.containsKey(offlineHash))
					{
						onlineAdapterNode = new QMSTreeNode(offlineAdapter.getHardwareType()+":"+offlineAdapter.getSerialNumber(),2,new Object());
						onlineAdapterNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);	
						deleteCount++;
						onlineSerialHash.put(offlineHash, onlineAdapterNode);						
						onlineHostNode.addItem(onlineAdapterNode);						
					} else {
						debugPrint("Online Adapter Node exists");
						onlineAdapterNode = onlineSerialHash.get(offlineHash);	
						
						// The card exists online after all, so an added mark on its shared online
						// adapter node is removed and the count taken back.
						if (onlineAdapterNode.isDifferenceNode())
						{
							onlineAdapterNode.setChangeColorNoDifference("sansurfer-Label");
							onlineAdapterNode.setAsDifference(false);
							addCount--;
						}
					}
					
				} else {
					debugPrint("Offline Adapter Node exists");
					offlineAdapterNode = offlineSerialHash.get(offlineHash);					
					onlineAdapterNode = onlineSerialHash.get(offlineHash);													
				}
					
				offlineObjectToNodeHash.put(offlineAdapter,offlineAdapterNode);
				offlineNodeToObjectHash.put(offlineAdapterNode, offlineAdapter);
				
				onlineToOfflineNodeHash.put(onlineAdapterNode,offlineAdapterNode);
				offlineToOnlineNodeHash.put(offlineAdapterNode,onlineAdapterNode);
				
				// Same CNA rule as the online pass: P3P adapters are always handled as CNA.
				isCNAAdapter =  isP3PAdapter || MainEntryPoint.isCNAAdapter(offlineAdapter);					
																			
				if (isCNAAdapter){
					offlineProtocolImage = new ProtocolImage(offlineAdapter,offlineAdapter.getStatus(),iPort);								
				}
				
				debugPrint("CNA= " + isCNAAdapter + " P3P= "+isP3PAdapter + " Hilda= "+isHildaAdapter);
				boolean isVirtual = false;
				// An unmatched offline virtual port gets an offline node and a deleted online twin
				// with the same label.
				if (offlineAdapter.isFibreAdapter() && ((FibreAdapter)offlineAdapter).isVirtualAdapter())
				{
					isVirtual = true;
					
					debugPrint("Created New Offline VPORT");
					
					offlinePortNode = new QMSTreeNode("Virtual Port " + ((FibreAdapter)offlineAdapter).getVirtualAdapterID(),3,offlineAdapter);
					
					onlinePortNode = new QMSTreeNode("Virtual Port " + ((FibreAdapter)offlineAdapter).getVirtualAdapterID(),3,offlineAdapter);				
					onlinePortNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);	
					deleteCount++;
					
					debugPrint("Created New Online vPORT (Deleted)");
					
					onlineToOfflineNodeHash.put(onlinePortNode,offlinePortNode);
					offlineToOnlineNodeHash.put(offlinePortNode,onlinePortNode);
						
					if (isP3PAdapter || isHildaAdapter) {														
						
						offlineProtoHash = new StringHash("Proto FC" + iPort + offlineAdapter.getSerialNumber());	
					} else {
						
						offlineProtoHash = new StringHash("Proto FC" + iPort + offlineAdapter.getSerialNumber());																										
					} 
					
					debugPrint("Offline Protocol Hash= "+offlineProtoHash.getString());
					
					// Uses the same "Proto FC"+iPort+serial key as the online pass, so the virtual
					// port finds its physical port's protocol nodes on both sides.
					offlineProtocolNode = offlineSerialHash.get(offlineProtoHash);
					onlineProtocolNode = onlineSerialHash.get(offlineProtoHash);					
																											
					if (offlineProtocolNode != null)
					{	debugPrint("Added Port node to protocol");
						
						onlineProtocolNode.addItem(onlinePortNode);
						offlineProtocolNode.addItem(offlinePortNode);
					} else {
						
						// With no protocol node, insertVirtualPortNode places the virtual port
						// right after the last sibling with the same real port number instead of
						// at the end.
						debugPrint("Added Port node to adapter");										
						insertVirtualPortNode(onlineAdapterNode, onlinePortNode);
						insertVirtualPortNode(offlineAdapterNode, offlinePortNode);						
					}
												
					onlineObjectToNodeHash.put(onlineAdapter,onlinePortNode);
					onlineNodeToObjectHash.put(onlinePortNode, onlineAdapter);								
				} else if (isCNAAdapter) {
					
					// CNA ports fold the number into 1 or 2 exactly as in the online pass, so the
					// key matches any online port node created for the same card.
					StringHash offlinePortHash = new StringHash("Port " + (iPort%2 == 0?2:1) + offlineAdapter.getSerialNumber());
										
					debugPrint("	Offline Port Hash= "+offlinePortHash.getString());				
					
					// Each offline protocol node gets a deleted online twin with the same label,
					// backed by a plain Object.
					if (offlineProtocolImage != null)
					{
						if (offlineAdapter.isFibreAdapter())
						{							
							offlineProtocolNode = new QMSTreeNode(offlineProtocolImage.getDescr(),5,offlineAdapter);
							offlineProtoHash = new StringHash("Proto FC" + iPort + offlineAdapter.getSerialNumber());						
							
							onlineProtocolNode = new QMSTreeNode(offlineProtocolImage.getDescr(),5,new Object());
							onlineProtocolNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);	
							deleteCount++;
							
							debugPrint(" Offline FC "+ offlineProtoHash.getString());							
						} else if (offlineAdapter.isiSCSIAdapter() && ((iSCSIAdapter)offlineAdapter).getHBA() != null){							
							offlineProtocolNode = new QMSTreeNode(offlineProtocolImage.getDescr(),6,offlineAdapter);
							offlineProtoHash = new StringHash("Proto iSCSI" + iPort + offlineAdapter.getSerialNumber());
							
							onlineProtocolNode = new QMSTreeNode(offlineProtocolImage.getDescr(),6,new Object());
							onlineProtocolNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);	
							deleteCount++;
							
							debugPrint(" Offline iSCSI "+offlineProtoHash.getString());							
						} else if (offlineAdapter.isEthernetAdapter())
						{
							offlineProtocolNode = new QMSTreeNode(offlineProtocolImage.getDescr(),4,offlineAdapter);
							offlineProtoHash = new StringHash("Proto NIC" + iPort + offlineAdapter.getSerialNumber());	
							
							onlineProtocolNode = new QMSTreeNode(offlineProtocolImage.getDescr(),4,new Object());
							onlineProtocolNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);	
							deleteCount++;
							
							debugPrint(" Offline NIC "+ offlineProtoHash.getString());							
						}											
					}					
					
					onlineToOfflineNodeHash.put(onlineProtocolNode,offlineProtocolNode);
					offlineToOnlineNodeHash.put(offlineProtocolNode,onlineProtocolNode);									
			
						
					// The first function of an offline port creates the offline port node and
					// finds or creates its online partner.
					if (offlineSerialHash.get(offlinePortHash) == null) {
						
						offlinePortNode = new QMSTreeNode("Port " + (iPort%2 == 0?2:1),3,offlineAdapter);																	
						debugPrint("Created new Offline/Online Port "+(iPort%2 == 0?2:1));
						offlineAdapterNode.addItem(offlinePortNode);
						offlineObjectToNodeHash.put(offlineAdapter,offlinePortNode);
						offlineNodeToObjectHash.put(offlinePortNode, offlineAdapter);
						offlineSerialHash.put(offlinePortHash, offlinePortNode);
						
						// if the online host also had a port node that is a difference
						// remove the difference
						if (onlineSerialHash.containsKey(offlinePortHash))
						{							
							// The online port exists because another function of it was matched,
							// so the port is not new after all and any added mark on it is lifted.
							onlinePortNode = onlineSerialHash.get(offlinePortHash);
							
							if (onlinePortNode.isDifferenceNode())
							{
								onlinePortNode.setChangeColorNoDifference("sansurfer-Label");
								onlinePortNode.setAsDifference(false);
								
								addCount--;
							}							
						} else {
							
							onlinePortNode = new QMSTreeNode("Port " + (iPort%2 == 0?2:1),3,new Object());																	
						
							onlinePortNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);
							deleteCount++;							
							onlineSerialHash.put(offlinePortHash, onlinePortNode);
						}
						
						onlineToOfflineNodeHash.put(onlinePortNode,offlinePortNode);
						offlineToOnlineNodeHash.put(offlinePortNode,onlinePortNode);						
						onlineAdapterNode.addItem(onlinePortNode);
					} else {
						debugPrint(" Offline Port Exists");	
						offlinePortNode = offlineSerialHash.get(offlinePortHash);
						
						// The offline port already exists; an online partner is created as deleted
						// only if none exists yet, so a shared port is never duplicated.
						onlinePortNode = onlineSerialHash.get(offlinePortHash);
						if (onlinePortNode == null) {
							onlinePortNode = new QMSTreeNode("Port " + (iPort%2 == 0?2:1),3,new Object());																	
							
							onlinePortNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);
							deleteCount++;																			
							
							onlineAdapterNode.addItem(onlinePortNode);
							
							onlineToOfflineNodeHash.put(onlinePortNode,offlinePortNode);
							offlineToOnlineNodeHash.put(offlinePortNode,onlinePortNode);
							onlineSerialHash.put(offlinePortHash, onlinePortNode);
						}
					}											
														
					// Same counter rule as the online pass; the counter is written back under the
					// offline serial.
					if (!isP3PAdapter && !isHildaAdapter)
						iPort++;
					
					if (iPort == 0)
						iPort = 2;										
					
					offAdapterPortsBySerialHash.put(offlineHash.getString(), iPort);
					
					debugPrint("iPort = "+iPort);
					
					// The protocol nodes go under their port nodes and are registered by key, so
					// later virtual ports of this card attach beneath them.
					if (offlineProtocolImage != null)
					{					
						onlinePortNode.addItem(onlineProtocolNode);
						offlinePortNode.addItem(offlineProtocolNode);
						
						offlineNodeToObjectHash.put(offlineProtocolNode, offlineAdapter);
						offlineSerialHash.put(offlineProtoHash, offlineProtocolNode);
						onlineSerialHash.put(offlineProtoHash, onlineProtocolNode);

					}									
				} else {
					// Each plain offline entry gets its own "Port n" node; the offline counter
					// here is never reset after Port 4.
					debugPrint("Created New Offline Port "+ iPort);										
					
					offlinePortNode = new QMSTreeNode("Port " + iPort,3,offlineAdapter);
					
					StringHash offlinePortHash = new StringHash("Port " + iPort + offlineAdapter.getSerialNumber());					
									
					// Reuses the online port with the same number and serial when the online pass
					// built one for another entry of this card; otherwise a deleted placeholder is
					// made.
					if (onlineSerialHash.containsKey(offlinePortHash)){
						onlinePortNode = onlineSerialHash.get(offlinePortHash);
					} else {
						onlinePortNode = new QMSTreeNode("Port " + iPort,3,new Object());
						
						onlinePortNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);	
						deleteCount++;
					}
					
					onlineToOfflineNodeHash.put(onlinePortNode,offlinePortNode);
					offlineToOnlineNodeHash.put(offlinePortNode,onlinePortNode);
										
					iPort++;				
					
					offAdapterPortsBySerialHash.put(offlineHash.getString(), iPort);
					
					onlineAdapterNode.addItem(onlinePortNode);
					offlineAdapterNode.addItem(offlinePortNode);
										
					onlineObjectToNodeHash.put(onlineAdapter,onlinePortNode);
					onlineNodeToObjectHash.put(onlinePortNode, onlineAdapter);
					
					offlineObjectToNodeHash.put(offlineAdapter,offlineAdapterNode);
					onlineObjectToNodeHash.put(onlineAdapter,onlineAdapterNode);									
				}										
				
				// Every device and LUN of an unmatched offline adapter is shown as deleted on the
				// online side, keyed by its tree label whatever its type.
				Device[] devices = offlineAdapter.getDeviceList();
										
				if (devices != null)
				{								
					Device device;
					
					QMSTreeNode deviceNode = null;							
					QMSTreeNode onDeviceNode = null;							
					
					String deviceHashKey;
					
					for (int j=devices.length-1; j>=0 ; j--)
					{									
						device = devices[j];					
											
						deviceHashKey = QMSTreeNode.getTreeNodeDeviceLabel(device);
						
						deviceNode = new QMSTreeNode(deviceHashKey,QMSTreeNode.getDeviceType(device.getType()),device);
						onDeviceNode = new QMSTreeNode(deviceHashKey,QMSTreeNode.getDeviceType(device.getType()),device);					

						onDeviceNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);	
						deleteCount++;
											
						onlineToOfflineNodeHash.put(onDeviceNode,deviceNode);
						offlineToOnlineNodeHash.put(deviceNode,onDeviceNode);
						
						// Places the device under the same kind of parent as in the online pass:
						// the virtual port, else the protocol node when present, else the port
						// node.
						if (isVirtual){																		
							onlinePortNode.addItem(onDeviceNode);	
							offlinePortNode.addItem(deviceNode);
						} else if (isCNAAdapter)
						{
							if (onlineProtocolNode != null){													
								onlineProtocolNode.addItem(onDeviceNode);
							}
							else {
								onlinePortNode.addItem(onDeviceNode);
							}
							
							if (offlineProtocolNode != null){										
								offlineProtocolNode.addItem(deviceNode);
							}
							else {
								offlinePortNode.addItem(deviceNode);
							}
							
						} else  {
							onlinePortNode.addItem(onDeviceNode);	
							offlinePortNode.addItem(deviceNode);
						}
											
						Object[] luns = device.getLUNList();					
						
						for (int k=0; k<luns.length; k++)
						{
							LUN lun = (LUN)luns[k];		
							
							QMSTreeNode offlunNode = new QMSTreeNode("LUN (" + lun.getLun() +")",23,lun);
							QMSTreeNode onlunNode = new QMSTreeNode("LUN (" + lun.getLun() +")",23,lun);			
								
							onlunNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);
							deleteCount++;
														
							onDeviceNode.addItem(onlunNode);
							deviceNode.addItem(offlunNode);
							
							onlineToOfflineNodeHash.put(onlunNode,offlunNode);
							offlineToOnlineNodeHash.put(offlunNode,onlunNode);							
						}				
					}				
				}							
				
				// All virtual functions of an unmatched offline Ethernet adapter are shown as
				// deleted; they attach only where protocol nodes exist.
				if ( offlineAdapter != null && offlineAdapter.isEthernetAdapter() && ((EthernetAdapter)offlineAdapter).getPhysicalFunction() != null)
				{
					List<VirtualFunction> vfList = ((EthernetAdapter)offlineAdapter).getPhysicalFunction().getVirtualFunctions();
					
					Iterator<VirtualFunction> vfItr = vfList.iterator();
					
					while (vfItr.hasNext()){
						
						VirtualFunction offlineVf = vfItr.next();
						String nodeStr;
						
						if (offlineVf.isVMQ()){
							nodeStr = "VMQ " + offlineVf.getQueueID();
							
						} else {
							nodeStr = "Virtual Function " + offlineVf.getCurrentMAC();
						}
						
						QMSTreeNode onlineVfNode = new QMSTreeNode(nodeStr,39,offlineVf);
						QMSTreeNode offlineVfNode = new QMSTreeNode(nodeStr,39,offlineVf);
						
						onlineVfNode.setChangeColor(CompareHostChangeStatus.DELETE_COLOR);
						
						if (onlineProtocolNode != null){						
							onlineProtocolNode.addItem(onlineVfNode);	
						}
						
						onlineObjectToNodeHash.put(offlineVf,onlineVfNode);
										
						deleteCount++;
						
						offlineToOnlineNodeHash.put(offlineVfNode,onlineVfNode);
						onlineToOfflineNodeHash.put(onlineVfNode,offlineVfNode);
						
						offlineObjectToNodeHash.put(offlineVf,offlineVfNode);
						
						if (offlineProtocolNode != null){
							offlineProtocolNode.addItem(offlineVfNode);
						}
					}								
				}
			}
		}
		
		// Runs only after both passes, because additions can still be taken back late in the first
		// pass and deletions are added in the second.
		populateDifferences();
		
		// Swaps the loading image for the trees; after the removal, index 3 is where
		// loadingImagePanel stood.
		mainPanel.remove(loadingImagePanel);
		mainPanel.insert(treePanel, 3);
		treePanel.setVisible(true);
	}
	
	/**
	 * Keys each adapter by serial plus port name (Fibre or FCA), MAC (Ethernet) or iSCSI name, the
	 * same form compare builds for lookup. Adapters of none of these types are skipped. A
	 * duplicate key keeps its first insertion position but holds the later adapter.
	 */
	private void sortUniqueAdapters(Adapter[] adapters, Map<String,Adapter> uniqueAdaptersHash){

		int arraySize = adapters.length;
		Adapter adapter;		
		
		for (int i=0; i < arraySize; i++)
		{
			adapter = adapters[i];

			if (adapter.isFibreAdapter())
				uniqueAdaptersHash.put(adapter.getSerialNumber() + ((FibreAdapter) adapter).getPortName(), adapter);
			else if (adapter.isEthernetAdapter())
				uniqueAdaptersHash.put(adapter.getSerialNumber() + ((EthernetAdapter) adapter).getMACAddress(), adapter);
			else if (adapter.isiSCSIAdapter())
				uniqueAdaptersHash.put(adapter.getSerialNumber() + ((iSCSIAdapter) adapter).getiSCSIName(), adapter);
			else if (adapter.isFCAAdapter())
				uniqueAdaptersHash.put(adapter.getSerialNumber() + ((FCAAdapter) adapter).getPortName(), adapter);
		}
	}
	
	/**
	 * Shows the search row; searching itself runs from that row's button or the Enter key.
	 */
	private ClickHandler searchButtonClickHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {				
					
			searchTextPanel.setVisible(true);
		}			
	};
	
	/**
	 * Advances through differencesHash. The node is read at the cursor and then the cursor moves
	 * on. If nothing is found, the step is undone so the cursor stays one past the last index.
	 * Example: with 3 differences, clicks show 0, 1 and 2; a fourth click finds nothing and leaves
	 * the cursor at 3.
	 */
	private ClickHandler nextDiffButtonClickHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
	
			QMSTreeNode onlineTreeNode = differencesHash.get(nextDifference++);
			
			if (onlineTreeNode != null)
			{
				if (onlineSelectedNode != null){
					onlineSelectedNode.setSelected(false);
				}
				
				if (offlineSelectedNode != null){
					offlineSelectedNode.setSelected(false);
				}
				
				debugPrint("nextDifference= "+nextDifference);
				
				debugPrint("Difference= "+onlineTreeNode.getText());
				
				// Selects the paired offline node too and opens its ancestors, so both matching
				// rows are visible together.
				if (onlineToOfflineNodeHash.containsKey(onlineTreeNode))
				{
					offlineSelectedNode = (TreeItem)onlineToOfflineNodeHash.get(onlineTreeNode);
					
					if (offlineSelectedNode != null){
						offlineSelectedNode.setSelected(true);
						expandParentNodes(offlineSelectedNode);
					}
				}
				
				onlineTreeNode.setSelected(true);
				expandParentNodes(onlineTreeNode);
				
				// Only changed nodes have cached attribute rows, so View Info is offered only for
				// them.
				if (onlineTreeNode.isChange())
				{
					findButton.setVisible(true);		
				} else {
					findButton.setVisible(false);
				}
													
				onlineSelectedNode = onlineTreeNode;
			} else {
				
				nextDifference--;
			}
		}
	};
	
	/**
	 * Steps the cursor back first and then reads. From cursor 0 it reads index -1, finds nothing
	 * and restores 0. Right after Next has shown index 0, the cursor is 1, so Previous shows index
	 * 0 again.
	 */
	private ClickHandler prevDiffButtonClickHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {
	
			QMSTreeNode onlineTreeNode = differencesHash.get(--nextDifference);
			
			if (onlineTreeNode != null)
			{
				if (onlineSelectedNode != null){
					onlineSelectedNode.setSelected(false);
				}
				
				if (offlineSelectedNode != null){
					offlineSelectedNode.setSelected(false);
				}
				
				debugPrint("nextDifference= "+nextDifference);
				
				debugPrint("Difference= "+onlineTreeNode.getText());
				
				if (onlineToOfflineNodeHash.containsKey(onlineTreeNode))
				{
					offlineSelectedNode = (TreeItem)onlineToOfflineNodeHash.get(onlineTreeNode);
					
					if (offlineSelectedNode != null){
						offlineSelectedNode.setSelected(true);
						expandParentNodes(offlineSelectedNode);
					}
				}
				
				onlineTreeNode.setSelected(true);
				expandParentNodes(onlineTreeNode);
				
				if (onlineTreeNode.isChange())
				{
					findButton.setVisible(true);		
				} else {
					findButton.setVisible(false);
				}
													
				onlineSelectedNode = onlineTreeNode;
			} else {
				
				nextDifference++;
			}
		}
	};
	
	/**
	 * Reads the adapters behind the two selected nodes. Nodes marked as changed are port or
	 * protocol nodes, and those are mapped to adapter objects in both node-to-object maps.
	 */
	private ClickHandler findButtonClickHandler = new ClickHandler() {
		public void onClick(ClickEvent event) {

			Adapter onlineAdapter = (Adapter)onlineNodeToObjectHash.get(onlineSelectedNode);
			Adapter offlineAdapter = (Adapter)offlineNodeToObjectHash.get(offlineSelectedNode);
			
			// Needs both sides; when either selected node has no mapped object, nothing is shown.
			if (onlineAdapter != null && offlineAdapter != null){
				
				viewDifference(onlineAdapter,offlineAdapter);
			}			
		}
	};
	
	/**
	 * Closing an online node closes its offline partner and clears the selection in both trees.
	 */
	private CloseHandler<TreeItem> onlineTreeCloseHandler = new CloseHandler<TreeItem>() {

		public void onClose(CloseEvent<TreeItem> event) {
			
			if (event != null)
			{
				TreeItem node = onlineToOfflineNodeHash.get(event.getTarget());
				
				if (node != null)
				{
					node.setState(false);
				}
				
				onlineTree.setSelectedItem(null);
				offlineTree.setSelectedItem(null);
			}			
		}
	};
	
	/**
	 * Opening an online node opens its offline partner, so both trees stay expanded the same way.
	 */
	private OpenHandler<TreeItem> onlineTreeOpenHandler = new OpenHandler<TreeItem>() {

		public void onOpen(OpenEvent<TreeItem> event) { 

			if (event != null)
			{
				TreeItem node = onlineToOfflineNodeHash.get(event.getTarget());
				
				if (node != null)
				{
					node.setState(true);
				}	
				
				onlineTree.setSelectedItem(null);
				offlineTree.setSelectedItem(null);
			}					
		} 		
	};
	
	/**
	 * The offline counterpart of the close mirror; it also unhighlights the nodes chosen by
	 * navigation or selection.
	 */
	private CloseHandler<TreeItem> offlineTreeCloseHandler = new CloseHandler<TreeItem>() {

		public void onClose(CloseEvent<TreeItem> event) {
			
			if (event != null)
			{
				TreeItem node = offlineToOnlineNodeHash.get(event.getTarget());
				
				if (node != null)
				{
					node.setState(false);
				}	
				
				onlineTree.setSelectedItem(null);
				offlineTree.setSelectedItem(null);
				
				if (onlineSelectedNode != null){
					onlineSelectedNode.setSelected(false);
				}
				
				if (offlineSelectedNode != null){
					offlineSelectedNode.setSelected(false);
				}
			}
			
		}
	};
	
	/**
	 * Opening an offline node opens its online partner and unhighlights the nodes chosen by
	 * navigation or selection.
	 */
	private OpenHandler<TreeItem> offlineTreeOpenHandler = new OpenHandler<TreeItem>() {

		public void onOpen(OpenEvent<TreeItem> event) {
			
			if (event != null)
			{
				TreeItem node = offlineToOnlineNodeHash.get(event.getTarget());
				
				if (node != null)
				{
					node.setState(true);
				}	
				
				onlineTree.setSelectedItem(null);
				offlineTree.setSelectedItem(null);
				
				if (onlineSelectedNode != null){
					onlineSelectedNode.setSelected(false);
				}
				
				if (offlineSelectedNode != null){
					offlineSelectedNode.setSelected(false);
				}
			}							
		}		
	};
	
	/**
	 * A selection on the online side highlights the paired offline node and updates both stored
	 * selections, which the View Info button reads.
	 */
	private SelectionHandler<TreeItem> onlineTreeSelectionHandler = new SelectionHandler<TreeItem>() {

		public void onSelection(SelectionEvent<TreeItem> event) {				
						
			if (event != null) 
			{					
				TreeItem onlineNode = event.getSelectedItem();					

				if (onlineNode != null)
				{
					if (((QMSTreeNode)onlineNode).isChange())
					{
						findButton.setVisible(true);		
					} else {
						findButton.setVisible(false);
					}							
										
					if (onlineSelectedNode != null){
						onlineSelectedNode.setSelected(false);
					}
					
					if (offlineSelectedNode != null){
						offlineSelectedNode.setSelected(false);
					}
					
					onlineSelectedNode = onlineNode;
																
					// A null partner leaves no offline selection, and View Info then does nothing.
					offlineSelectedNode = (TreeItem)onlineToOfflineNodeHash.get(onlineNode);
													
					if (offlineSelectedNode != null){
						offlineSelectedNode.setSelected(true);
					}
				}					
			}		
		}				
	};
	
	/**
	 * The offline-side selection mirror; unlike the online handler, it reads the selected item
	 * without a null check.
	 */
	private SelectionHandler<TreeItem> offlineTreeSelectionHandler = new SelectionHandler<TreeItem>() {


		public void onSelection(SelectionEvent<TreeItem> event) {			
			
			if (event != null) 
			{								
				TreeItem offlineNode = event.getSelectedItem();
				
				if (((QMSTreeNode)offlineNode).isChange())
				{
					findButton.setVisible(true);		
				} else {
					findButton.setVisible(false);
				}					
				
				if (offlineSelectedNode != null){
					offlineSelectedNode.setSelected(false);
				}
				
				if (onlineSelectedNode != null){
					onlineSelectedNode.setSelected(false);
				}				
				
				offlineSelectedNode = offlineNode;
														
				// A null partner leaves no online selection, which View Info then treats as
				// nothing to show.
				onlineSelectedNode = offlineToOnlineNodeHash.get(offlineNode);
				
				if (onlineSelectedNode != null){
					onlineSelectedNode.setSelected(true);
				}
									
			}		 											
		}
		
	};
	
	/**
	 * Each message is sent through the service's warn method with a shared callback, so every
	 * trace line becomes its own asynchronous service call.
	 */
	private void debugPrint(String msgString){
				
		MainEntryPoint.getService().warn("[CompareHostDialog] " + msgString, CallBackUtil.callBackTrace);
	}
	
	/**
	 * Numbers the differing online nodes in tree iteration order. A node counts if it is marked
	 * itself or if its offline partner is marked. The method then fills in the legend counts, and
	 * builds the attribute table only when at least one change was found.
	 */
	private void populateDifferences(){
						
		Iterator<TreeItem> onlineItr = onlineTree.treeItemIterator();
		QMSTreeNode oqmsTreeNode;
		
		// Resets the navigation cursor together with the key counter, so Next starts at the first
		// difference.
		Integer key = nextDifference = 0;
		while (onlineItr.hasNext()){
			
			QMSTreeNode qmsTreeNode = (QMSTreeNode)onlineItr.next();
			
			if (qmsTreeNode.isDifferenceNode()){							
				differencesHash.put(key++, qmsTreeNode);			
			} else {
				
				// A node not marked on the online side still counts when its offline partner
				// carries a difference mark.
				oqmsTreeNode = onlineToOfflineNodeHash.get(qmsTreeNode);
				
				if (oqmsTreeNode != null && oqmsTreeNode.isDifferenceNode()){
					
					differencesHash.put(key++, qmsTreeNode);			
				}
			}						
		}	
		
		debugPrint("No. Of Differences= "+key);
		differenceLabel.setText("Found " + key + " differences");
		addedCountLabel.setText("(" + addCount + ")");
		deletedCountLabel.setText("(" + deleteCount + ")");
		changedCountLabel.setText("(" + changeCount + ")");
		
		// With no differences both navigation buttons are disabled, because every lookup would
		// find nothing.
		if (key == 0){
			nextDiffButton.setEnabled(false);
			previousDiffButton.setEnabled(false);
		}
		
		if (changeCount > 0)
		{
			generateDifferenceTable();						
		}
	}
	
	/**
	 * Opens every ancestor of the item up to the root, so a selected node deep in the tree becomes
	 * visible.
	 */
	public void expandParentNodes(TreeItem item){
					
		TreeItem parent = item.getParentItem();
		
		while (parent != null){
		
			parent.setState(true);				
			parent = parent.getParentItem();					
		}
	}
	
	/**
	 * Case-insensitive substring search over the online tree, checking each hit's offline partner
	 * as well. Matching nodes are highlighted, their ancestors opened and the nodes collected;
	 * non-matching nodes revert their style. Example: "port" matching "Port 1" on both sides adds
	 * 2 to the count.
	 */
	private void searchText(){
		
		String textToSearch = searchText.getText();
		textToSearch = textToSearch.toUpperCase();
						
		// An empty query does nothing, leaving earlier highlights as they are.
		if (textToSearch.length() != 0 )
		{					
			QMSTreeNode oqmsTreeNode;			
			Iterator<TreeItem> onlineItr = onlineTree.treeItemIterator();
			
			int searchHitsCount = 0;
						
			while (onlineItr.hasNext())
			{
				QMSTreeNode qmsTreeNode = (QMSTreeNode)onlineItr.next();									
				
				// Compares against the node's user object, read as a String, after upper-casing
				// both sides.
				if (((String)qmsTreeNode.getUserObject()).toUpperCase().indexOf(textToSearch) != -1)									
				{				
					qmsTreeNode.setChangeColorNoDifference(CompareHostChangeStatus.SEARCH_HIT_COLOR);				
					expandParentNodes(qmsTreeNode);	
					searchHitList.add(qmsTreeNode);
					
					oqmsTreeNode = onlineToOfflineNodeHash.get(qmsTreeNode);
									
					if (oqmsTreeNode != null)
					{	
						if (((String)oqmsTreeNode.getUserObject()).toUpperCase().indexOf(textToSearch) != -1)
						{
							oqmsTreeNode.setChangeColorNoDifference(CompareHostChangeStatus.SEARCH_HIT_COLOR);				
							expandParentNodes(oqmsTreeNode);
							searchHitList.add(oqmsTreeNode);
							
							searchHitsCount++;
						} else {
							
							// The online node matched but its partner did not, so only the partner
							// is reverted.
							oqmsTreeNode.revertStyle();
						}							
					}
					
					searchHitsCount++;
				} else {
					oqmsTreeNode = onlineToOfflineNodeHash.get(qmsTreeNode);
					
					if (oqmsTreeNode != null)
						oqmsTreeNode.revertStyle();
					
					qmsTreeNode.revertStyle();
				}						
			}
			
			// The hit label is updated only when something matched; a search with no hits leaves
			// the previous message showing.
			if (searchHitsCount > 0) {
				
				searchHits.setVisible(true);
				searchHits.setText("Found " + searchHitsCount + " nodes with matching text");
			}							
		}
	}
	
	/**
	 * Only the collected hit list is emptied; the node styles are left as they are.
	 */
	private void clearSearchHits(){
		
		searchHitList.clear();
	}
	
	/**
	 * Builds the paged, sortable attribute table and the Back button once, in compare;
	 * viewDifference reloads the table rows for each adapter it shows.
	 */
	private void generateDifferenceTable() {
	  
		// Shows 12 rows per page, which matches the 12-row threshold viewDifference uses before it
		// adds the pager.
		differenceTable = new CellTable<CompareData>(12,GWT.<QCellTableResource>create(QCellTableResource.class));
		
		SimplePager.Resources pagerResources = GWT.create(SimplePager.Resources.class);
	    pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0, true);

	    pager.setDisplay(differenceTable);

	    TextColumn<CompareData> portAttributeColumn = new TextColumn<CompareData>() {
			@Override
			public String getValue(final CompareData compareData) {
				return compareData.getAttribute();
			}
	    };

	    portAttributeColumn.setSortable(true);	    
	    
	    TextColumn<CompareData> onlineValueColumn = new TextColumn<CompareData>() {
			@Override
			public String getValue(final CompareData compareData ) {
				return compareData.getOnlineVal();
			}
	    };
	    
	    onlineValueColumn.setSortable(true);
	    
	    TextColumn<CompareData> offlineValueColumn = new TextColumn<CompareData>() {
			@Override
			public String getValue(final CompareData compareData) {
				return compareData.getOfflineVal();
			}
	    };
	    
	    offlineValueColumn.setSortable(true);
	    
	    TextHeader attributeColHeader = new TextHeader("Port Attribute");
	    TextHeader offlineValueColHeader = new TextHeader("Offline");
	    TextHeader onlineValueColHeader = new TextHeader("Online");

	    // Columns are added in the order attribute, offline, online, the same order that
	    // CompareData's constructor takes its values.
	    differenceTable.addColumn(portAttributeColumn, attributeColHeader);	    
	    differenceTable.setColumnWidth(portAttributeColumn, 180, Style.Unit.PX);
	    
	    differenceTable.addColumn(offlineValueColumn, offlineValueColHeader);	    
	    differenceTable.setColumnWidth(offlineValueColumn, 180, Style.Unit.PX);
	    
	    differenceTable.addColumn(onlineValueColumn, onlineValueColHeader); 
	    differenceTable.setColumnWidth(onlineValueColumn, 180, Style.Unit.PX);
	    
	    differenceTable.setStyleName("sansurfer-Table-new");
	    
	    // The provider's list is the same list the sort handler reorders, so sorting a column
	    // reorders the rows shown.
	    dataProvider = new ListDataProvider<CompareData>();
	    dataProvider.addDataDisplay(differenceTable);
	  	  	   	   
	    List<CompareData> list = dataProvider.getList();	    
	    list.addAll(differencesList);	    
	    
	    
	    // Add a ColumnSortEvent.ListHandler to connect sorting to the
	    // java.util.List.
	    
	    ColumnSortEvent.ListHandler<CompareData> sortHandler = new ColumnSortEvent.ListHandler(list);
	    // Clicking a sortable header sorts the shared list with the comparator registered for that
	    // column.
	    differenceTable.addColumnSortHandler(sortHandler);
	    
	    // Create a comparator for the Attribute Column
	    
	    sortHandler.setComparator(portAttributeColumn, new Comparator<CompareData>() {
			// Plain String ordering, which is case-sensitive, unlike the case-insensitive tests
			// that decide which rows exist.
			public int compare(CompareData o1, CompareData o2) {
				return o1.getAttribute().compareTo(o2.getAttribute());
			}
		});
	    

	    // Create a comparator for the Offline Record Column
	    
	    sortHandler.setComparator(offlineValueColumn, new Comparator<CompareData>() {
			public int compare(CompareData o1, CompareData o2) {
				return o1.getOfflineVal().compareTo(o2.getOfflineVal());
			}
		});    	   	   
	    
	    // Create a comparator for the Online Record Column
	    
	    sortHandler.setComparator(onlineValueColumn, new Comparator<CompareData>() {
			public int compare(CompareData o1, CompareData o2) {
				return o1.getOnlineVal().compareTo(o2.getOnlineVal());
			}
		});    	   	   
	    
	    infoPanel.setSize("600px", "400px");		
		
		backButtonPanel.setWidth("100%");		
		SANsurferButton backButton = new SANsurferButton();
		backButton.setText(" << Back");		
		backButtonPanel.add(backButton);		
		backButtonPanel.setCellHorizontalAlignment(backButton, HasHorizontalAlignment.ALIGN_CENTER);
		
		// Restores the tree view in the slot at index 3 and shows the panels that viewDifference
		// hid.
		backButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {				
					
				infoPanel.clear();				
				imagePanel.setVisible(true);
				buttonPanel.setVisible(true);
				differencePanel.setVisible(true);
				legendPanel.setVisible(true);
				searchHits.setVisible(true);
				
				mainPanel.remove(infoPanel);
				mainPanel.insert(treePanel, 3);
			}			
		});
		
		// Styles a row with the deleted colour when its offline and online values differ, ignoring
		// case; the serial and version header rows can therefore appear unstyled.
		differenceTable.setRowStyles(new RowStyles<CompareData>(){       
            public String getStyleNames(final CompareData data, final int row){
            	if( !data.getOfflineVal().equalsIgnoreCase(data.getOnlineVal())) {
            		return CompareHostChangeStatus.DELETE_COLOR;
            	} else {
            		return "";
            	}
            }       
         });
	}
	
	/**
	 * Loads the cached attribute rows for the adapter pair, then swaps the tree panel for the
	 * table panel at mainPanel index 3 and hides the other controls until Back is pressed.
	 */
	private void viewDifference(Adapter onlineAdapter,Adapter offlineAdapter) {		

		if (onlineAdapter instanceof FibreAdapter) {
			
			findDifferencesFC((FibreAdapter)onlineAdapter, (FibreAdapter)offlineAdapter);			
		} else if (onlineAdapter instanceof EthernetAdapter) {
			
			findDifferencesNIC((EthernetAdapter)onlineAdapter, (EthernetAdapter)offlineAdapter);	
		} else {
			
			findDifferencesISCSI((iSCSIAdapter)onlineAdapter, (iSCSIAdapter)offlineAdapter);
		}

		// Adds the pager only when the rows exceed the single page of 12, for example 13 rows
		// gives two pages.
		if (differencesList.size()>12){
			
			infoPanel.add(pager);
			infoPanel.setCellHorizontalAlignment(pager, HasHorizontalAlignment.ALIGN_CENTER);
		}
		
		infoPanel.add(differenceTable);				
		mainPanel.remove(treePanel);				
		infoPanel.setCellHorizontalAlignment(differenceTable, HasHorizontalAlignment.ALIGN_CENTER);
		infoPanel.add(backButtonPanel);
				
		imagePanel.setVisible(false);
		searchHits.setVisible(false);
		searchTextPanel.setVisible(false);								
		buttonPanel.setVisible(false);
		differencePanel.setVisible(false);
		legendPanel.setVisible(false);
		
		mainPanel.insert(infoPanel, 3);
		
		// The provider's list is refilled in place, because the sort handler holds a reference to
		// that same list.
		dataProvider.getList().clear();
		dataProvider.getList().addAll(differencesList);		
		differenceTable.redraw();
	}

	/**
	 * Looks up the rows cached by equalsFC under the online adapter's WWPN; an empty list means no
	 * differences were recorded.
	 */
	private void findDifferencesFC(FibreAdapter onlineAdapter, FibreAdapter offlineAdapter) {

		String wwpn = onlineAdapter.getPortName();
				
		differencesList = differencesCache.get(wwpn);
		
		if (differencesList == null){
			
			differencesList = new ArrayList<CompareData>();
		} 
	}
	
	/**
	 * Same lookup as for Fibre, keyed by the online adapter's MAC as written by equalsNIC.
	 */
	private void findDifferencesNIC(EthernetAdapter onlineAdapter, EthernetAdapter offlineAdapter) {
		
		String macAddress = onlineAdapter.getMACAddress();		
		differencesList = differencesCache.get(macAddress);
		
		if (differencesList == null){
			differencesList = new ArrayList<CompareData>();
		} 
	}
	

	/**
	 * Same lookup keyed by iSCSI name as written by equalsISCSI.
	 */
	private void findDifferencesISCSI(iSCSIAdapter onlineAdapter, iSCSIAdapter offlineAdapter) {

		String iscsiName = onlineAdapter.getiSCSIName();
		
		differencesList = differencesCache.get(iscsiName);
		
		if (differencesList == null){
			
			differencesList = new ArrayList<CompareData>();
		} 
	}

	/**
	 * Dispatches on the online adapter's type and casts the offline adapter to the same type, so
	 * both must be of the same concrete class. Any type not listed is treated as FCA.
	 */
	private boolean equals(Adapter onlineAdapter, Adapter offlineAdapter){
		if (onlineAdapter instanceof FibreAdapter) {
			return equalsFC((FibreAdapter)onlineAdapter, (FibreAdapter)offlineAdapter);
		} else if (onlineAdapter instanceof EthernetAdapter) {
			return equalsNIC((EthernetAdapter)onlineAdapter, (EthernetAdapter)offlineAdapter);
		} else if (onlineAdapter instanceof iSCSIAdapter){
			return equalsISCSI((iSCSIAdapter)onlineAdapter, (iSCSIAdapter)offlineAdapter);
		} else{
			return equalsFCA((FCAAdapter)onlineAdapter, (FCAAdapter)offlineAdapter);
		}
	}
	
	/**
	 * Compares Fibre NVRAM settings and records each differing attribute as an offline/online row.
	 * It returns true only when no row was recorded, and caches any rows under the online WWPN.
	 */
	private boolean equalsFC(FibreAdapter onlineAdapter, FibreAdapter offlineAdapter) {

		// Virtual ports return equal at once and cache nothing.
		if (onlineAdapter.isVirtualAdapter()) {
			return true;
		}

		List<CompareData> differences = new ArrayList<CompareData>();
		boolean equals = true;
		String wwpn = onlineAdapter.getPortName();

		FibreNVRAM onlineNvram = onlineAdapter.getNVRAM();
		FibreNVRAM offlineNvram = offlineAdapter.getNVRAM();

		// Build the RIO operation list

		List<String> rioOperationList = new ArrayList<String>();
		rioOperationList.add(HBAConstants.getString("fibre_nvram_0_no_mul"));
		rioOperationList.add(HBAConstants.getString("fibre_nvram_5_mul"));
		rioOperationList.add(HBAConstants.getString("fibre_nvram_6_mul"));

		List<String> dataRateList;

		CompareData obj;

		// The data-rate list is built from the online adapter alone and is then used to label the
		// offline rate as well.
		dataRateList = getDataRateList(onlineAdapter);
		
		// When either NVRAM is missing no setting is compared, so the result depends on the other
		// checks alone.
		if (onlineNvram != null && offlineNvram != null)
		{
			int iOIndex, iIndex;

			String onlineDataRate = null;
			String offlineDataRate = null;
					
			onlineDataRate = this.getDataRate(onlineAdapter, dataRateList, onlineNvram.ext.iDataRate);
			offlineDataRate = this.getDataRate(offlineAdapter, dataRateList, offlineNvram.ext.iDataRate);
				
			compareAndAddString(offlineDataRate, onlineDataRate, differences, "Data Rate");
			compareAndAddFC(offlineNvram.risc.iMaxFrameLength,onlineNvram.risc.iMaxFrameLength, differences, "Frame Size");
			compareAndAddFC(offlineNvram.host.iMaxLunsPerTarget,onlineNvram.host.iMaxLunsPerTarget, differences, "LUNs per Target");
			compareAndAddFC(offlineNvram.host.iResetDelay,onlineNvram.host.iResetDelay, differences, "Loop Reset Delay (seconds)");
			compareAndAddFCBoolean(offlineNvram.host.iDisableBios,onlineNvram.host.iDisableBios, differences, "HBA Port BIOS");
			
			compareAndAddFC(offlineNvram.risc.iExecutionThrottle,onlineNvram.risc.iExecutionThrottle, differences, "Execution Throttle");
			compareAndAddFC(offlineNvram.risc.iRetryCount,onlineNvram.risc.iRetryCount, differences, "Login Retry count");
			compareAndAddFC(offlineNvram.host.iPortDownRetryCount,onlineNvram.host.iPortDownRetryCount, differences, "Port Down Retry Count");
			compareAndAddFC(offlineNvram.ext.iReserved,onlineNvram.ext.iReserved, differences, "Link Down Timeout (seconds)");
			compareAndAddFCBoolean(offlineNvram.ext.iEnableFCTape,onlineNvram.ext.iEnableFCTape, differences, "Fibre Channel Tape Support");
			compareAndAddFCBoolean(offlineNvram.host.iEnableTargetReset,onlineNvram.host.iEnableTargetReset, differences, "Target Reset");
			compareAndAddFCBoolean(offlineNvram.ext.iNoLogoOnLinkDwn,onlineNvram.ext.iNoLogoOnLinkDwn, differences, "Receive out of order frame");
			compareAndAddFCBoolean(offlineNvram.risc.iEnableHardLoopID,onlineNvram.risc.iEnableHardLoopID, differences, "HBA Port hard loop ID");		
			
			compareAndAddFC(offlineNvram.risc.iAdapterHardLoopID,onlineNvram.risc.iAdapterHardLoopID, differences, "Hard loop ID");	
			
			// Operation mode maps 5 to the second label, 6 to the third, and every other value to
			// the first. Example: offline 0 and online 5 give a row with the first label offline
			// and the second online.
			if (onlineNvram.ext.iTimerOperationMode != offlineNvram.ext.iTimerOperationMode)
			{
				equals = false;
				
				iOIndex = offlineNvram.ext.iTimerOperationMode;
				iIndex = onlineNvram.ext.iTimerOperationMode;
				
				String offlineValue;
				
				if (iOIndex > 6)
					offlineValue = rioOperationList.get(0);
				else if (iOIndex == 5)
					offlineValue = rioOperationList.get(1);
				else if (iOIndex == 6)
					offlineValue = rioOperationList.get(2);
				else
					offlineValue = rioOperationList.get(0);

				String onlineValue;
				
				if (iIndex > 6)
					onlineValue = rioOperationList.get(0);
				else if (iIndex == 5)
					onlineValue = rioOperationList.get(1);
				else if (iIndex == 6)
					onlineValue = rioOperationList.get(2);
				else
					onlineValue = rioOperationList.get(0);

				obj = new CompareData("Operation Mode",offlineValue,onlineValue);									
				differences.add(obj);
			}
			
			// Masking keeps only the low eight bits, so a byte value of -1 compares and displays
			// as 255.
			compareAndAddFC(offlineNvram.ext.cIntrDelayTimer & 0xFF,onlineNvram.ext.cIntrDelayTimer & 0xFF, differences, "Interrupt delay timer");
			compareAndAddFCBoolean(offlineNvram.host.iEnableLipReset,onlineNvram.host.iEnableLipReset, differences, "LIP reset");
			compareAndAddFCBoolean(offlineNvram.host.iEnableLipFullLogin,onlineNvram.host.iEnableLipFullLogin, differences, "LIP full login");
			compareAndAddFCBoolean(offlineNvram.host.iEnableSelectableBoot,onlineNvram.host.iEnableSelectableBoot, differences, "Selectable boot");
			
			// Primary boot device

			String currentPrimaryBootDeviceWWPN = Device.getBootDevicePrimaryPortName(onlineNvram);
			
			String currentPrimaryBootDeviceWWPNOff = Device.getBootDevicePrimaryPortName(offlineNvram);
			
			compareAndAddString(currentPrimaryBootDeviceWWPNOff, currentPrimaryBootDeviceWWPN, differences, "(Primary) Boot port name");
					
			// acReserved entries 0 to 3 are read as the primary and alternates 1 to 3 boot LUNs,
			// matching the labels, each masked to 0–255.
			int iCurrentPrimaryLUN = onlineNvram.ext.acReserved[0] & 0xFF;
			int iCurrentPrimaryLUNOff = offlineNvram.ext.acReserved[0] & 0xFF;
			
			compareAndAddFC(iCurrentPrimaryLUNOff,iCurrentPrimaryLUN, differences, "(Primary) Boot LUN");	
									
			// Alternate boot device 1

			String currentAlt1BootDeviceWWPN = Device.getBootDeviceAltxPortName(1,onlineNvram);
			
			String currentAlt1BootDeviceWWPNOff = Device.getBootDeviceAltxPortName(1,offlineNvram);
			
			compareAndAddString(currentAlt1BootDeviceWWPNOff, currentAlt1BootDeviceWWPN, differences, "(Alternate 1) Boot port name");
					
			int iCurrentAlt1LUN = onlineNvram.ext.acReserved[1] & 0xFF;
			int iCurrentAlt1LUNOff = offlineNvram.ext.acReserved[1] & 0xFF;
			
			compareAndAddFC(iCurrentAlt1LUNOff,iCurrentAlt1LUN, differences, "(Alternate 1) Boot LUN");	
																				
			// Alternate boot device 2

			String currentAlt2BootDeviceWWPN = Device.getBootDeviceAltxPortName(2,onlineNvram);
			
			String currentAlt2BootDeviceWWPNOff = Device.getBootDeviceAltxPortName(2,offlineNvram);
			
			compareAndAddString(currentAlt2BootDeviceWWPNOff, currentAlt2BootDeviceWWPN, differences, "(Alternate 2) Boot port name");
					
			int iCurrentAlt2LUN = onlineNvram.ext.acReserved[2] & 0xFF;
			int iCurrentAlt2LUNOff = offlineNvram.ext.acReserved[2] & 0xFF;
			
			compareAndAddFC(iCurrentAlt2LUNOff,iCurrentAlt2LUN, differences, "(Alternate 2) Boot LUN");	
																											
			// Alternate boot device 3

			String currentAlt3BootDeviceWWPN = Device.getBootDeviceAltxPortName(3,onlineNvram);
			
			String currentAlt3BootDeviceWWPNOff = Device.getBootDeviceAltxPortName(3,offlineNvram);
			
			compareAndAddString(currentAlt3BootDeviceWWPNOff, currentAlt3BootDeviceWWPN, differences, "(Alternate 3) Boot port name");
					
			int iCurrentAlt3LUN = onlineNvram.ext.acReserved[3] & 0xFF;
			int iCurrentAlt3LUNOff = offlineNvram.ext.acReserved[3] & 0xFF;			
			
			compareAndAddFC(iCurrentAlt3LUNOff,iCurrentAlt3LUN, differences, "(Alternate 3) Boot LUN");																																								
		}
				
		// Header and version rows are added only when a setting already differs, so a version-only
		// difference never marks the adapter changed.
		if (differences.size()>0){
			
			equals = false;

			// Add general information at the beginning of the list
			
			CompareData obj1 = new CompareData("Serial Number",offlineAdapter.getSerialNumber(), onlineAdapter.getSerialNumber());
			// Shows, for example, "Port0" when the real port number is 0.
			CompareData obj2 = new CompareData("Physical Port", String.valueOf("Port"+offlineAdapter.getRealPortNumber()),String.valueOf("Port"+onlineAdapter.getRealPortNumber()));

			compareAndAddString(offlineAdapter.getPortID(),onlineAdapter.getPortID(), differences, "Port ID");
			compareAndAddString(offlineAdapter.getDeviceDriverVersion(),onlineAdapter.getDeviceDriverVersion(), differences, "Driver Version");
			compareAndAddString(offlineAdapter.getFirmwareVersion(),onlineAdapter.getFirmwareVersion(), differences, "Firmware Version");
			compareAndAddString(offlineAdapter.getBIOSVersion(),onlineAdapter.getBIOSVersion(), differences, "BIOS Version");
			
			// The serial and port rows are placed first, ahead of the setting rows and the version
			// rows appended just above.
			differences.add(0, obj1);
			differences.add(1, obj2);
						
			// Replaces any earlier list cached under the same WWPN.
			differencesCache.put(wwpn, differences);
		}
		return equals;
	}
	
	/**
	 * Compares NIC parameters, checking only those whose bit is set in the online parameters'
	 * iReserved mask. It returns true when no row was added and caches any rows under the online
	 * MAC.
	 */
	private boolean equalsNIC(EthernetAdapter onlineAdapter, EthernetAdapter offlineAdapter) {

		List<CompareData> differences = new ArrayList<CompareData>();			
		boolean equals = true;
		String macAddress = onlineAdapter.getMACAddress();

		CompareData obj;

		NICParams onlineParams = onlineAdapter.getPortParameters().DeviceInfo.NicParams;
		NICParams offlineParams = offlineAdapter.getPortParameters().DeviceInfo.NicParams;

		if (onlineParams != null && offlineParams != null)
		{			
			// Every field check below depends on this mask taken from the online side; a bit
			// cleared here skips that field even when the values differ.
			int supportedMask = onlineParams.iReserved;
			
			// Bit 1 enables the LAA comparison. A missing array on either side, or arrays of
			// different length, count as a difference, and a missing value shows as "Unknown".
			if (isSupported(supportedMask, 1))
			{
				char[] offlineMAC = offlineParams.LAA;
				char[] onlineMAC = onlineParams.LAA;					
				
				if (offlineMAC == null || onlineMAC == null || 
					offlineMAC.length != onlineMAC.length ||
					!EthernetAdapter.getMACString(offlineMAC).equalsIgnoreCase(EthernetAdapter.getMACString(onlineMAC))) {
									
					equals = false;
					obj = new CompareData("LAA",offlineMAC==null?"Unknown":EthernetAdapter.getMACString(offlineMAC),onlineMAC==null?"Unknown":EthernetAdapter.getMACString(onlineMAC));
					differences.add(obj);
				}
			}					
						
			compareAndAddNIC(supportedMask, 16384, offlineParams.bOffloadIPv4LargeSendEnabled,onlineParams.bOffloadIPv4LargeSendEnabled, differences, "LSO V1 IPv4");
			compareAndAddNIC(supportedMask, 128,offlineParams.bOffloadIPv4LargeSendV2Enabled,onlineParams.bOffloadIPv4LargeSendV2Enabled, differences, "LSO V2 IPv4");
			// Shares bit 128 with the line above, so both LSO V2 fields are compared or skipped
			// together.
			compareAndAddNIC(supportedMask, 128,offlineParams.bOffloadIPv6LargeSendV2Enabled,onlineParams.bOffloadIPv6LargeSendV2Enabled, differences, "LSO V2 IPv6");
			
			compareAndAddNIC(supportedMask, 1024,offlineParams.bRSSEnabled,onlineParams.bRSSEnabled, differences, "RSS Enable");
			compareAndAddNIC(supportedMask, 32768,offlineParams.iVlanID,onlineParams.iVlanID, differences, "VLAN ID");
			compareAndAddNIC(supportedMask, 256,offlineParams.bWatchDog,onlineParams.bWatchDog, differences, "Health Monitoring");
			compareAndAddNIC(supportedMask, 16,offlineParams.iCompletionQSize,onlineParams.iCompletionQSize, differences, "Completion Queue Size");
			compareAndAddNIC(supportedMask, 512,offlineParams.bIntModeration,onlineParams.bIntModeration, differences, "Interrupt Moderation");
			compareAndAddNIC(supportedMask, 2048,offlineParams.iRSSRings,onlineParams.iRSSRings, differences, "RSS Ring");
			compareAndAddNIC(supportedMask, 8192,offlineParams.iOffloadIPv4Checksum,onlineParams.iOffloadIPv4Checksum, differences, "IPv4 Checksum offload");
			compareAndAddNIC(supportedMask, 67108864,offlineParams.iOffloadTCPIPv4Checksum,onlineParams.iOffloadTCPIPv4Checksum, differences, "IPv4 TCP Checksum offload");
			compareAndAddNIC(supportedMask, 134217728,offlineParams.iOffloadUDPIPv4Checksum,onlineParams.iOffloadUDPIPv4Checksum, differences, "IPv4 UDP Checksum offload");
							
			compareAndAddNIC(supportedMask, 33554432,offlineParams.iOffloadTCPIPv6Checksum,onlineParams.iOffloadTCPIPv6Checksum, differences, "IPv6 TCP Checksum offload");
			compareAndAddNIC(supportedMask, 33554432,offlineParams.iOffloadUDPIPv6Checksum,onlineParams.iOffloadUDPIPv6Checksum, differences, "IPv6 UDP Checksum offload");
			compareAndAddNIC(supportedMask, 8,offlineParams.iMaxSizeJumboRX,onlineParams.iMaxSizeJumboRX, differences, "Max Jumbo Buffers");
			
			compareAndAddNIC(supportedMask, 65536,offlineParams.iPVlanTag,onlineParams.iPVlanTag, differences, "Priority Tagging");
			compareAndAddNIC(supportedMask, 32,offlineParams.iReceiveRingSize,onlineParams.iReceiveRingSize, differences, "Receive Buffer Size");			
			compareAndAddNIC(supportedMask, 64,offlineParams.iTransmitRingSize,onlineParams.iTransmitRingSize, differences, "Transmit Buffer Size");
			compareAndAddNIC(supportedMask, 8388608,offlineParams.bWOLEnabled,onlineParams.bWOLEnabled, differences, "Wake On LAN");			
			
			compareAndAddNIC(supportedMask, 4096,offlineParams.bLroEnabled,onlineParams.bLroEnabled, differences, "Large receive offload");
			compareAndAddNIC(supportedMask, 2,offlineParams.iLinkMTU,onlineParams.iLinkMTU, differences, "Max Ethernet Frame Size");
			compareAndAddNIC(supportedMask, 4,offlineParams.iPortFlowControl,onlineParams.iPortFlowControl, differences, "Flow control");
			compareAndAddNIC(supportedMask, 16777216,offlineParams.bReserved,onlineParams.bReserved, differences, "PXE");
			
		}
		
		// As in equalsFC, the header and version rows are added only once a parameter already
		// differs.
		if (differences.size()>0){
			
			equals = false;

			// Add general information at the beginning of the list
			
			CompareData obj1 = new CompareData("Serial Number",offlineAdapter.getSerialNumber(), onlineAdapter.getSerialNumber());
			CompareData obj2 = new CompareData("Physical Port", String.valueOf("Port"+offlineAdapter.getRealPortNumber()),String.valueOf("Port"+onlineAdapter.getRealPortNumber()));

			compareAndAddString(offlineAdapter.getDeviceDriverVersion(),onlineAdapter.getDeviceDriverVersion(), differences, "Driver Version");
			compareAndAddString(offlineAdapter.getFirmwareVersion(),onlineAdapter.getFirmwareVersion(), differences, "Firmware Version");
			compareAndAddString(offlineAdapter.getBIOSVersion(),onlineAdapter.getBIOSVersion(), differences, "BIOS Version");
			
			differences.add(0, obj1);
			differences.add(1, obj2);
						
			differencesCache.put(macAddress, differences);						
		}
		return equals;
	}
	
	/**
	 * Compares only driver, firmware and BIOS versions, so here a version difference alone does
	 * mark the adapter changed. Rows are cached under the online iSCSI name.
	 */
	private boolean equalsISCSI(iSCSIAdapter onlineAdapter, iSCSIAdapter offlineAdapter) {

		List<CompareData> differences = new ArrayList<CompareData>();
		boolean equals = true;
		String iscsiName = onlineAdapter.getiSCSIName();
		
		compareAndAddString(offlineAdapter.getDeviceDriverVersion(),onlineAdapter.getDeviceDriverVersion(), differences, "Driver Version");
		compareAndAddString(offlineAdapter.getFirmwareVersion(),onlineAdapter.getFirmwareVersion(), differences, "Firmware Version");
		compareAndAddString(offlineAdapter.getBIOSVersion(),onlineAdapter.getBIOSVersion(), differences, "BIOS Version");
	
		
		if (differences.size()>0){
			
			equals = false;

			// Add general information at the beginning of the list
			
			CompareData obj1 = new CompareData("Serial Number",offlineAdapter.getSerialNumber(), onlineAdapter.getSerialNumber());
			CompareData obj2 = new CompareData("Physical Port", String.valueOf("Port"+offlineAdapter.getRealPortNumber()),String.valueOf("Port"+onlineAdapter.getRealPortNumber()));
			differences.add(0, obj1);
			differences.add(1, obj2);
						
			differencesCache.put(iscsiName, differences);						
		}
		return equals;
	}
	
	/**
	 * True when any bit of param is set in the mask. Example: mask 1030 (1024+4+2) with param 4
	 * gives 4 > 0, so the field is supported.
	 */
	private boolean isSupported(int supportedMask,int param) {
		boolean supported;

		supported = (supportedMask & param) > 0;

		return supported;
	}
	
	/**
	 * Turns a raw NIC value into a display label chosen by the parameter's bit. A value not listed
	 * within a known group gives an empty string, and any bit not listed shows the number itself.
	 * Example: param 65536 with value 2 gives "Priority Disabled,VLAN Enabled"; param 2 with value
	 * 9000 gives "9000".
	 */
	private String nicParamsLookup(int param,int value){
		
		String label="";
		
		switch (param){
		
			// On/off switches: 0 shows "Off" and 1 shows "On", which also covers the boolean
			// overload's 0/1 encoding.
			case 256: case 512: case 4096:				
			case 8388608: case 16384: case 128:
			case 1024: case 16777216:
				
				switch (value){
					case 0: label = "Off"; break;
					case 1: label = "On"; break;
				}
				break;
				
			// Checksum offload modes: 1, 3, 4 and 5 have labels, and a value such as 2 yields an
			// empty label.
			case 8192: case 67108864: case 134217728:
			case 33554432: 
				
				switch (value){
					case 1: label = "Disabled";break;
					case 3: label = "Rx Enabled";break;
					case 4: label = "Tx Enabled";break;
					case 5: label = "Rx and Tx Enabled";break;
				}
				break;
				
			case 4:
				
				switch (value){
					case 1: label = "Disabled";break;
					case 3: label = "Rx Enabled";break;
					case 4: label = "Tx Enabled";break;
					case 5: label = "Rx and Tx Enabled";break;
				}
				break;
				
			case 65536:
				
				switch (value){
					case 0: label = "Priority & VLAN Disabled";break;
					case 1: label = "Priority Enabled,VLAN Disabled";break;
					case 2: label = "Priority Disabled,VLAN Enabled";break;
					case 3: label = "Priority & VLAN Enabled";break;
				}
				break;
				
			// Plain numeric settings such as frame size, ring sizes and VLAN ID are shown as
			// numbers.
			default:
				label = String.valueOf(value);
		}
				
		return label;
	}
	
	/**
	 * Returns the display label for a Fibre data rate. FCoE adapters, and FibreLite adapters
	 * without a selectable rate, get a fixed entry of the list chosen by adapter kind. All others
	 * index the list by DataRateMapper's position for the stored value.
	 */
	private String getDataRate(FibreAdapter adapter, List<String> dataRateList, int iDateRate) {

		boolean m_bFCoE;		
		boolean m_bFibreLite;

		m_bFCoE = isFCoEAdapter(adapter);
		m_bFibreLite = isFibreLiteAdapter(adapter);

		// For these adapters the stored NVRAM value is ignored and only the adapter kind decides
		// which list entry is shown.
		if ((m_bFibreLite && !AdapterSubSystemIDUtils.isFibreLiteSelectableDataRateAdapter(adapter)) || m_bFCoE) {
			if (m_bFCoE && isSchultzFCoEAdapter(adapter)) {
				return dataRateList.get(4);
			} else if (m_bFCoE) {
				return dataRateList.get(3);
			} else if (m_bFibreLite && (AdapterSubSystemIDUtils.is4GAdapter(adapter) || AdapterSubSystemIDUtils.is8GAdapter(adapter))) {
				return dataRateList.get(0);
			} else {
				return dataRateList.get(2);
			}
		} else {
			return dataRateList.get(DataRateMapper
					.getValueLocation(adapter, iDateRate));
		}
	}

	/**
	 * Builds the data-rate labels in the order that getDataRate indexes them. Example: a 16G
	 * adapter that is not N4 FC-only, not Baker and not FCoE gets the fibre_nvram entries 2, 3, 4
	 * and 6, in that order.
	 */
	private List<String> getDataRateList(FibreAdapter adapter) {
		List<String> dataRateList = new ArrayList<String>();
		
		boolean m_bFCoE = isFCoEAdapter(adapter);
		boolean m_bSchultz = isSchultzFCoEAdapter(adapter);

		dataRateList.add(HBAConstants
				.getString("fibre_nvram_2_data_rate"));

		// Entry 0 is left out for 8G, 16G, Baker and Helga adapters, which shifts the position of
		// every later entry.
		if (!AdapterSubSystemIDUtils.is8GAdapter(adapter) && !AdapterSubSystemIDUtils.is16GAdapter(adapter) 
				&& !AdapterSubSystemIDUtils.isBakerFCAdapter(adapter) && !AdapterSubSystemIDUtils.isHelgaCNAAdapter(adapter)) {
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_0_data_rate"));
		}

		if (!AdapterSubSystemIDUtils.is16GAdapter(adapter) && !AdapterSubSystemIDUtils.isBakerFCAdapter(adapter)) {
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_1_data_rate"));
		}

		if (AdapterSubSystemIDUtils.is4GAdapter(adapter)
				&& !AdapterSubSystemIDUtils
						.isDellQEM4GNonSelecableDataRateAdapter(adapter) && !AdapterSubSystemIDUtils.isBakerFCAdapter(adapter)) {
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_3_data_rate"));
		}

		if (AdapterSubSystemIDUtils.is8GAdapter(adapter) || AdapterSubSystemIDUtils.isHelgaCNAAdapter(adapter)) {
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_3_data_rate"));
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_4_data_rate"));
			
			if (m_bFCoE && m_bSchultz)
			{
				dataRateList.add(HBAConstants.
					getString("fibre_nvram_5_data_rate"));
			}
		}

		// The last 16G entry depends on FCoE: entry 5 for FCoE, entry 6 otherwise.
		if (AdapterSubSystemIDUtils.is16GAdapter(adapter)) {
			if (!AdapterSubSystemIDUtils.is16GN4FCOnlyHBA(adapter)) {
				dataRateList.add(HBAConstants
						.getString("fibre_nvram_3_data_rate"));
			}
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_4_data_rate"));
			if (m_bFCoE) {
				dataRateList.add(HBAConstants
						.getString("fibre_nvram_5_data_rate"));
			} else {
				dataRateList.add(HBAConstants
						.getString("fibre_nvram_6_data_rate"));
			}
		}
		
		if(AdapterSubSystemIDUtils.isBakerFCAdapter(adapter)){
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_3_data_rate"));
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_4_data_rate"));
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_6_data_rate"));
			dataRateList.add(HBAConstants
					.getString("fibre_nvram_7_data_rate"));

		}

		return dataRateList;
	}
	
	/**
	 * Looks up the adapter's subsystem device and vendor IDs in the shared table; an adapter not
	 * found there counts as not FibreLite.
	 */
	public boolean isFibreLiteAdapter(Adapter adapter) {

		boolean bFibreLite = false;
		AdapterSubSystemID adapterSubSystemID;

		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

		if (adapterSubSystemID != null && adapterSubSystemID.isFibreLiteAdapter()) {
			bFibreLite = true;
		}
		return bFibreLite;
	}
	
	/**
	 * True for adapters whose table entry is flagged as Schultz or P3P FCoE; getDataRate and
	 * getDataRateList use it to pick the extra rate entry.
	 */
	public boolean isSchultzFCoEAdapter(Adapter adapter) {

		boolean bSchultzFCoE = false;
		AdapterSubSystemID adapterSubSystemID;

		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

		if (adapterSubSystemID != null
				&& (adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID
						.isP3PFcOEHBA())) {
			bSchultzFCoE = true;
		}
		return bSchultzFCoE;
	}
	
	/**
	 * Counts four table flags as FCoE; an unknown adapter is not FCoE.
	 */
	public boolean isFCoEAdapter(Adapter adapter) {

		boolean bFCoE = false;
		AdapterSubSystemID adapterSubSystemID;

		adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());

		if (adapterSubSystemID != null
				&& (adapterSubSystemID.isFcOEHBA() 
						|| adapterSubSystemID
								.isSchultzFcOEHBA() || adapterSubSystemID
								.isP3PFcOEHBA() || adapterSubSystemID.is16GCNAOnlyHBA())) {
			bFCoE = true;
		}
		return bFCoE;
	}
							
	/**
	 * Removes every key that contains, or is contained in, the given key, using the iterator so
	 * the map can change during the walk. Example: removing "BC" deletes both "ABCD" and "B".
	 */
	private void removeFromDeviceHash(String deviceHashKey){
						
		Iterator<String> hashKeys = deviceHash.keySet().iterator();
		String hashKey;
		
		while (hashKeys.hasNext()){
			
			hashKey = hashKeys.next();

			if (hashKey.contains(deviceHashKey) || deviceHashKey.contains(hashKey)){
				
				hashKeys.remove();
			}			
			
		}		
	}
	
	/**
	 * Returns the argument itself on a case-insensitive exact match, otherwise the first stored
	 * key that contains it or is contained in it, or null when none does. Example: with "ABCD"
	 * stored, "BC" returns "ABCD". When several keys overlap, HashMap iteration order decides
	 * which one is returned.
	 */
	private String containsKey(String deviceHashKey){
		
		Iterator<String> hashKeys = deviceHash.keySet().iterator();		
		while (hashKeys.hasNext()){		
			
			String hashKey = hashKeys.next();
			
			if (hashKey.equalsIgnoreCase(deviceHashKey)){
				return deviceHashKey;
			} else if (hashKey.contains(deviceHashKey)){
				return hashKey;
			} else if (deviceHashKey.contains(hashKey)){
				return hashKey;
			}
		}

		return null;
	}
		
	/**
	 * Drops the references to both trees and the lookup maps before calling the superclass
	 * finalize.
	 */
	protected void finalize() throws Throwable {
		
		onlineTree = null;
		offlineTree = null;
				
		onlineNodeToObjectHash = null;
		onlineObjectToNodeHash = null;
		
		offlineNodeToObjectHash = null;
		offlineObjectToNodeHash = null;

		onlineSerialHash = null;
		offlineSerialHash = null;
		
		uniqueOnlineAdaptersHash = null;
		uniqueOfflineAdaptersHash = null;
		
		onlineToOfflineNodeHash = null;
		offlineToOnlineNodeHash = null;		
		
		adapterPortsBySerialHash = null;
		offAdapterPortsBySerialHash = null;
		
		deviceHash = null;
		lunHash = null;
		
		differencesHash = null;
		searchHitList = null;
		
		super.finalize();
	}
	
	/**
	 * Inserts a virtual port after the last child whose Fibre real port number matches the
	 * child's. If no child matches, the index stays 0 and the port goes in at position 1. Example:
	 * with children at real ports 0 and 1 and a child for port 1, it is inserted at position 2.
	 */
	public void insertVirtualPortNode(QMSTreeNode parent,QMSTreeNode child){
		
		int childCount = parent.getChildCount();
		
		debugPrint("childCount= "+childCount);
		
		Object obj;	
		
		int index = 0;
		for (int i=0;i<childCount;i++) {
			
			obj = ((QMSTreeNode)parent.getChild(i)).getObject();
			
			if (obj instanceof FibreAdapter){
				
				debugPrint("child("+i+") "+((FibreAdapter)obj).getRealPortNumber());
								
				if (((FibreAdapter)obj).getRealPortNumber() == ((FibreAdapter)child.getObject()).getRealPortNumber())							
					index = i;											
			}
		}											
		
		debugPrint("inserting VPORT at "+(index+1));

		parent.insertItem(index+1,child);	
	}
	
	/**
	 * Adds a row only when the parameter's bit is supported by the mask and the values differ,
	 * with both values shown through nicParamsLookup.
	 */
	public void compareAndAddNIC(int supportedMask, int param, int offlineValue, int onlineValue, List<CompareData> differences,String label){
		
		if (isSupported(supportedMask, param)){
			
			if (onlineValue != offlineValue){
				
				CompareData obj = new CompareData(label,nicParamsLookup(param,offlineValue),nicParamsLookup(param,onlineValue));
				differences.add(obj);
			}
		}		
		
	}
	
	/**
	 * Booleans become 1 or 0, so they pass the same mask test and show as "On" or "Off" for switch
	 * parameters.
	 */
	public void compareAndAddNIC(int supportedMask, int param, boolean offlineValue, boolean onlineValue, List<CompareData> differences,String label){
		compareAndAddNIC(supportedMask, param, offlineValue?1:0, onlineValue?1:0, differences, label);
	}
		
	/**
	 * Adds a row showing both raw numbers only when they differ.
	 */
	public void compareAndAddFC(int offlineValue, int onlineValue, List<CompareData> differences,String label){
		
		if (offlineValue != onlineValue){
			
			 CompareData obj = new CompareData(label,String.valueOf(offlineValue),String.valueOf(onlineValue));
			 differences.add(obj);
		}
	}
	
	/**
	 * Only 1 shows as "Enabled" and every other value as "Disabled". Raw values 2 and 0 therefore
	 * still add a row, even though both sides read "Disabled".
	 */
	public void compareAndAddFCBoolean(int offlineValue, int onlineValue, List<CompareData> differences,String label){
		
		if (offlineValue != onlineValue){
			
			 CompareData obj = new CompareData(label,offlineValue==1?"Enabled":"Disabled",onlineValue==1?"Enabled":"Disabled");
			 differences.add(obj);
		}		
	}
	
	/**
	 * Compares ignoring case and calls the method on offlineValue, so that argument must not be
	 * null; a null onlineValue always adds a row.
	 */
	public void compareAndAddString(String offlineValue, String onlineValue, List<CompareData> differences,String label){
		
		if (!offlineValue.equalsIgnoreCase(onlineValue)){
			
			 CompareData obj = new CompareData(label,offlineValue,onlineValue);
			 differences.add(obj);
		}
	}
	
	private boolean equalsFCA(FCAAdapter onlineAdapter, FCAAdapter offlineAdapter){
		
		List<CompareData> differences = new ArrayList<CompareData>();
		boolean equals = true;
		String wwpn = onlineAdapter.getPortName();		
		
		if (differences.size()>0){
			
			equals = false;

			// Add general information at the beginning of the list
			
			CompareData obj1 = new CompareData("Serial Number",offlineAdapter.getSerialNumber(), onlineAdapter.getSerialNumber());
			CompareData obj2 = new CompareData("Physical Port", String.valueOf("Port"+offlineAdapter.getRealPortNumber()),String.valueOf("Port"+onlineAdapter.getRealPortNumber()));

			compareAndAddString(offlineAdapter.getPortID(),onlineAdapter.getPortID(), differences, "Port ID");
			compareAndAddString(offlineAdapter.getDeviceDriverVersion(),onlineAdapter.getDeviceDriverVersion(), differences, "Driver Version");
			compareAndAddString(offlineAdapter.getFirmwareVersion(),onlineAdapter.getFirmwareVersion(), differences, "Firmware Version");
			compareAndAddString(offlineAdapter.getBIOSVersion(),onlineAdapter.getBIOSVersion(), differences, "BIOS Version");
			
			differences.add(0, obj1);
			differences.add(1, obj2);
						
			differencesCache.put(wwpn, differences);
		}
		return equals;
	}
	
	public void compareAndAddFCA(int offlineValue, int onlineValue, List<CompareData> differences,String label){
		
		if (offlineValue != onlineValue){
			
			 CompareData obj = new CompareData(label,String.valueOf(offlineValue),String.valueOf(onlineValue));
			 differences.add(obj);
		}
	}
	
	public void compareAndAddFCABoolean(int offlineValue, int onlineValue, List<CompareData> differences,String label){
		
		if (offlineValue != onlineValue){
			
			 CompareData obj = new CompareData(label,offlineValue==1?"Enabled":"Disabled",onlineValue==1?"Enabled":"Disabled");
			 differences.add(obj);
		}		
	}
	
	
	/**
	 * One table row: an attribute label with its offline and online values, in that constructor
	 * order.
	 */
	public class CompareData{
		
		private String attribute;
		private String offlineVal;
		private String onlineVal;
		
		public CompareData(String attribute, String offlineVal,String onlineVal){
			this.attribute = attribute;
			this.offlineVal = offlineVal;
			this.onlineVal = onlineVal;
		}
		
		public String getAttribute() {
			return attribute;
		}
		public void setAttribute(String attribute) {
			this.attribute = attribute;
		}
		public String getOfflineVal() {
			return offlineVal;
		}
		public void setOfflineVal(String offlineVal) {
			this.offlineVal = offlineVal;
		}
		public String getOnlineVal() {
			return onlineVal;
		}
		public void setOnlineVal(String onlineVal) {
			this.onlineVal = onlineVal;
		}				
	}

}
