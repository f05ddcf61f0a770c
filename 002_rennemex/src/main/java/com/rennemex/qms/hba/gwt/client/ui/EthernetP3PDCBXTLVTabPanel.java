/*
 * Builds a tab that fetches the 192-byte DCBX block for one Ethernet port, shows it as a hex dump
 * beside a tree of decoded fields, and derives per-protocol bandwidth totals from it. init
 * registers one FieldTableEntry per field offset for three 64-byte copies of one layout (local,
 * operational, remote), wraps those same entries in a TLVTreeItem tree, lays out the widgets, and
 * then either sends an RPC or loads bytes stored on the adapter. Live and stored data both end in
 * updateData, which decodes each entry in place, writes the dump, keeps the bytes for offline use,
 * sums bandwidth per traffic class and fills the tree store. Selecting a tree row selects the
 * matching bytes in the dump. Static checks on agent, driver and firmware version strings decide
 * whether the tab applies to an adapter.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.SelectionChangedEvent;
import com.extjs.gxt.ui.client.event.SelectionChangedListener;
import com.extjs.gxt.ui.client.store.TreeStore;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.extjs.gxt.ui.client.widget.treegrid.TreeGrid;
import com.extjs.gxt.ui.client.widget.treegrid.TreeGridCellRenderer;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.BandwidthAllocation;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.EthernetDCBXTLV;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.DCBXResponse;
import com.rennemex.qms.hba.gwt.client.ui.schultz.TLVTreeItem;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

/*
 * This class is primarily used to return and display the
 * content of the DCBX TLV structs
 *
 */
public class EthernetP3PDCBXTLVTabPanel 
    extends VerticalPanel implements EthernetDCBXTLV
{
    /**
     * Agent version floor used by isAgentSupported: a major above 1 passes outright; otherwise
     * medium must reach the medium value, and at exactly that medium the minor must reach 168.
     */
    public static final int ETHERNET_AGENT_MINOR_VERSION = 168;
    public static final int ETHERNET_AGENT_MEDIUM_VERSION = 1;
    public static final int ETHERNET_AGENT_MAJOR_VERSION = 1;
    /**
     * Size of the whole block, three 64-byte sections. Every reader loops to this count, so reply
     * data and stored offline bytes must hold at least 192 elements.
     */
    private static final int DCBX_TLV_BYTE_COUNT = 192;
    /**
     * Property key whose value isSupportedAdapter searches for the substrings linux, windows and
     * sunos.
     */
    public static final String DISPLAY_DCBXTLV_KEY = "node.config.nic.dcbxtlv.supported.platforms.p3p";
    private EthernetAdapter m_Adapter;
    private Host m_Host;
    /**
     * Created in init before updateInformation runs, since updateInformation writes straight into
     * it.
     */
    AdapterInfoTopPanel m_HeaderPanel = null;
    boolean m_bCreate = true;
    HorizontalPanel m_ButtonPanel = new HorizontalPanel();
    /**
     * Added to the layout only for an editable panel; clicks go through
     * refreshButton_actionPerformed.
     */
    private SANsurferButton m_RefreshButton = new SANsurferButton(HBAConstants.getString("refresh"));
    /**
     * True from sending a DCBX request until either callback runs; while set, no second request is
     * sent and the refresh button stays disabled.
     */
    boolean m_RequestPending = false;
    /**
     * Read-only area holding the hex dump; highlightRawText computes selection positions from its
     * text layout.
     */
    private TextAreaGWT m_TextArea2 = null;
    VerticalPanel m_Panel1 = new VerticalPanel();
    VerticalPanel m_Panel2 = new VerticalPanel();
    VerticalPanel m_Panel3 = new VerticalPanel();    
    /**
     * Maps a byte offset inside the 192-byte block to the entry that decodes it. The tree leaves
     * wrap these same entry objects, so decoding here changes what the tree shows. Key -2 holds
     * the heading entry.
     */
    FieldTable<Integer, FieldTableEntry> DCBXTLVDataTbl = new FieldTable<Integer, FieldTableEntry>();
    /**
     * Shared automation driver; attachId asks it whether automation is on.
     */
    private AutomationTestDriver testDriver = AutomationTestDriver.get();
    /**
     * Value that translateAppProtocolID labels FCoE; classes carrying it add to sanBWPercentage.
     */
    private static final int APP_PROTOCOL_ID_FCOE = 0x8906;
    /**
     * Value labelled iSCSI; classes carrying it add to lanBWPercentage and the iSCSI share.
     */
    private static final int APP_PROTOCOL_ID_ISCSI = 0x0CBC;
    /**
     * The eight traffic classes, filled only for an editable panel; buildTLVs gives each the
     * offsets of its bandwidth byte and protocol ID.
     */
    Map<Integer, TrafficClass> trafficClassMap = new HashMap<Integer, TrafficClass>();
    /**
     * Offsets buildTLVs assigned. setBandwidth and setApplicationProtocolID ignore any offset not
     * listed, so only one of the three sections feeds the totals.
     */
    List<Integer> trafficClassBWLookup = new ArrayList<Integer>();
    List<Integer> trafficClassProtoIDLookup = new ArrayList<Integer>();
    /**
     * Set by calculateSANBWPercentage2 on each decode and returned by getSanBWPercentage; 0 until
     * the first decode.
     */
    private int sanBWPercentage = 0;
    private int lanBWPercentage = 0;
    /**
     * Cleared and refilled by calculateSANBWPercentage2 on every decode, then handed to the host.
     */
    private BandwidthAllocation bandwidthAllocation = new BandwidthAllocation();
    /**
     * Appended to on every decode and never cleared, so each warning sent from
     * calculateSANBWPercentage2 carries all earlier lines too.
     */
    StringBuffer debug = new StringBuffer();
	/**
	 * When true, init decodes the adapter's stored bytes and never sends a request.
	 */
	private boolean isReadOnly = false;
    
    // TLV tree
	TreeGrid<TLVTreeItem> treeGrid;	
    /**
     * Rows the grid shows; updateData adds rootNode and its descendants on the first decode.
     */
    TreeStore<TLVTreeItem> store;
    /**
     * Kept so a refresh can reconfigure the grid with the same columns.
     */
    ColumnModel cm;
    /**
     * Fixed-height scroller around the auto-height grid, so long trees scroll instead of growing
     * the page.
     */
    ScrollPanel treeSP = new ScrollPanel();
    /**
     * Top of the decoded tree; added to the store once and expanded again after each refresh.
     */
    private TLVTreeItem rootNode;
    private int OFFSET = 0; //Amount added to all field offsets.

	/**
	 * @param portAdapter
	 */
    public EthernetP3PDCBXTLVTabPanel( EthernetAdapter portAdapter )
    {
    	// Both constructors run init and only print an exception, so a failure leaves a partly
    	// built panel instead of reaching the caller.
    	m_Adapter = portAdapter;
    	m_Host = portAdapter.getHost();
		try
		{
			init();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
    }
    
	/**
	 * @param adapter
	 * @param isReadOnly show only the stored offline data
	 */
    public EthernetP3PDCBXTLVTabPanel( EthernetAdapter adapter, boolean isReadOnly )
    {
    	m_Host = adapter.getHost();
    	m_Adapter = adapter;
    	// Must be set before init, which branches on it to choose between the RPC and the stored
    	// bytes.
    	this.isReadOnly = isReadOnly;
		try
		{
			init();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
    }

	@Override
	protected void finalize() throws Throwable
	{
		m_Adapter = null;
		m_Host = null;
		DCBXTLVDataTbl = null;
		super.finalize();
	}

    
    /**
     * Runs once from a constructor. It registers the field entries, builds the tree from those
     * same entries, lays out the widgets, fills the header, and finally starts the RPC (editable)
     * or decodes the stored bytes (read-only). The entries, tree and offset lookups must exist
     * before any decode, since updateData writes into all of them.
     */
    public void init()
    {        
        // Heading entry under key -2, which lies outside every byte offset so it never shares a
        // key with a field.
        FieldTableEntry rootEntry = 
        	new FieldTableEntry(-2, "\nDCBX TLV (Type-Length-Value) Data", null, 0, 92);
        
        DCBXTLVDataTbl.put(new Integer(-2), rootEntry);
        
        // Byte 0 of the local section, split into five bit fields totalling 16 bits. The 98 is the
        // code printDCBXTLVData sends to printTwoByteData, which joins bytes 0 and 1 with byte 1
        // as the high byte and takes fields from the low bits up: version in bits 0–3, the two
        // valid flags in bits 4 and 5, six reserved bits, and the class count in bits 12–15.
        FieldTableEntry l_pfcValidEntry =
        	new FieldTableEntry(OFFSET+0, "", null, 1, 98, true, 5, 
                new int[] {4, 1, 1, 6, 4}, 
                new String[] {
                    "DCB settings version", 
                    "Transmission selection parameters valid",
                    "PFC parameters valid",
                    "Reserved",
                    "Number of traffic class classification"});
        
        // No entries are registered for bytes 2–6, so those bytes appear only in the hex dump.
        DCBXTLVDataTbl.put(new Integer(OFFSET+0), l_pfcValidEntry );
        
        // Local PFC data - 8 bytes
        FieldTableEntry l_pfcEnabledEntry = 
        	new FieldTableEntry(OFFSET+7, "", null, 1, 101, true, 8,
                new int[] {1, 1, 1, 1, 1, 1, 1, 1}, 
                new String[] {
                    "PFC Enabled for 802.1p on Priority 0",
                    "PFC Enabled for 802.1p on Priority 1",
                    "PFC Enabled for 802.1p on Priority 2",
                    "PFC Enabled for 802.1p on Priority 3",
                    "PFC Enabled for 802.1p on Priority 4",
                    "PFC Enabled for 802.1p on Priority 5",
                    "PFC Enabled for 802.1p on Priority 6",
                    "PFC Enabled for 802.1p on Priority 7"                  
        });
        
        // Byte 7 holds one PFC flag per priority; printByteData reads bit i as priority i, so a
        // byte of 0x08 marks only priority 3 as Yes.
        DCBXTLVDataTbl.put(new Integer(OFFSET+7), l_pfcEnabledEntry);
        
        // Transmission priority ID - 8 bytes
        FieldTableEntry l_trafficClassWithPrio0Entry = 
        	new FieldTableEntry(OFFSET+8, "Traffic class with priority 0", null, 1, 101);
        
        // Bytes 8–15 give the traffic class for priorities 0–7, one byte each; as plain entries
        // they show the raw number in decimal.
        DCBXTLVDataTbl.put(new Integer(OFFSET+8), l_trafficClassWithPrio0Entry);
        
        FieldTableEntry l_trafficClassWithPrio1Entry = 
        	new FieldTableEntry(OFFSET+9, "Traffic class with priority 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+9), l_trafficClassWithPrio1Entry );
        
        FieldTableEntry l_trafficClassWithPrio2Entry = 
        	new FieldTableEntry(OFFSET+10, "Traffic class with priority 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+10), l_trafficClassWithPrio2Entry );
        
        FieldTableEntry l_trafficClassWithPrio3Entry = 
        	new FieldTableEntry(OFFSET+11, "Traffic class with priority 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+11), l_trafficClassWithPrio3Entry );
        
        FieldTableEntry l_trafficClassWithPrio4Entry = 
        	new FieldTableEntry(OFFSET+12, "Traffic class with priority 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+12), l_trafficClassWithPrio4Entry );
        
        FieldTableEntry l_trafficClassWithPrio5Entry = 
        	new FieldTableEntry(OFFSET+13, "Traffic class with priority 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+13), l_trafficClassWithPrio5Entry );
        
        FieldTableEntry l_trafficClassWithPrio6Entry = 
        	new FieldTableEntry(OFFSET+14, "Traffic class with priority 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+14), l_trafficClassWithPrio6Entry);
        
        FieldTableEntry l_trafficClassWithPrio7Entry = 
        	new FieldTableEntry(OFFSET+15, "Traffic class with priority 7", null, 1, 101);
        
        // Last priority byte, offset 15; the next group starts at 16 with no gap.
        DCBXTLVDataTbl.put(new Integer(OFFSET+15), l_trafficClassWithPrio7Entry);
        
        // Traffic class bandwidth - 8 bytes
        FieldTableEntry l_trafficClassBW0Entry = 
        	new FieldTableEntry(OFFSET+16, "Bandwidth in % for traffic class 0", null, 1, 101);
        
        // Bytes 16–23 hold one bandwidth percentage per class. Their descriptions contain
        // Bandwidth, so printByteData also passes each value to setBandwidth; these are the
        // offsets buildLocalTLVs registers when the link is down.
        DCBXTLVDataTbl.put(new Integer(OFFSET+16), l_trafficClassBW0Entry);
        
        FieldTableEntry l_trafficClassBW1Entry = 
        	new FieldTableEntry(OFFSET+17, "Bandwidth in % for traffic class 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+17), l_trafficClassBW1Entry);
        
        FieldTableEntry l_trafficClassBW2Entry = 
        	new FieldTableEntry(OFFSET+18, "Bandwidth in % for traffic class 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+18), l_trafficClassBW2Entry);
        
        FieldTableEntry l_trafficClassBW3Entry = 
        	new FieldTableEntry(OFFSET+19, "Bandwidth in % for traffic class 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+19), l_trafficClassBW3Entry);
        
        FieldTableEntry l_trafficClassBW4Entry = 
        	new FieldTableEntry(OFFSET+20, "Bandwidth in % for traffic class 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+20), l_trafficClassBW4Entry);
        
        FieldTableEntry l_trafficClassBW5Entry = 
        	new FieldTableEntry(OFFSET+21, "Bandwidth in % for traffic class 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+21), l_trafficClassBW5Entry);
        
        FieldTableEntry l_trafficClassBW6Entry = 
        	new FieldTableEntry(OFFSET+22, "Bandwidth in % for traffic class 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+22), l_trafficClassBW6Entry);
        
        FieldTableEntry l_trafficClassBW7Entry = 
        	new FieldTableEntry(OFFSET+23, "Bandwidth in % for traffic class 7", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+23), l_trafficClassBW7Entry);
        
        // Transmission selection algorithm - 8 bytes
        FieldTableEntry l_tsaClass0 = 
        	new FieldTableEntry(OFFSET+24, "Selection algorithm used for traffic class 0", null, 1, 101);
        
        // Bytes 24–31 hold the selection algorithm per class; the description text makes
        // printByteData render them through translateTxAlgorithm.
        DCBXTLVDataTbl.put(new Integer(OFFSET+24), l_tsaClass0);
        
        FieldTableEntry l_tsaClass1 = 
        	new FieldTableEntry(OFFSET+25, "Selection algorithm used for traffic class 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+25), l_tsaClass1);
        
        FieldTableEntry l_tsaClass2 = 
        	new FieldTableEntry(OFFSET+26, "Selection algorithm used for traffic class 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+26), l_tsaClass2);
        
        FieldTableEntry l_tsaClass3 = 
        	new FieldTableEntry(OFFSET+27, "Selection algorithm used for traffic class 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+27), l_tsaClass3);
        
        FieldTableEntry l_tsaClass4 = 
        	new FieldTableEntry(OFFSET+28, "Selection algorithm used for traffic class 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+28), l_tsaClass4);
        
        FieldTableEntry l_tsaClass5 = 
        	new FieldTableEntry(OFFSET+29, "Selection algorithm used for traffic class 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+29), l_tsaClass5);
        
        FieldTableEntry l_tsaClass6 = 
        	new FieldTableEntry(OFFSET+30, "Selection algorithm used for traffic class 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+30), l_tsaClass6);
        
        FieldTableEntry l_tsaClass7 = 
        	new FieldTableEntry(OFFSET+31, "Selection algorithm used for traffic class 7", null, 1, 101);
        
        // Offset 31 ends the algorithm group; the application records follow from 32.
        DCBXTLVDataTbl.put(new Integer(OFFSET+31), l_tsaClass7);
        
        // Application Priority - 32 bytes
        FieldTableEntry l_selectorField0 = 
        	new FieldTableEntry(OFFSET+32, "Selector field", null, 1, 101);
       
        // Bytes 32–63 form eight four-byte records, one per class: a selector byte at 32+4i, a
        // two-byte protocol ID at 33+4i, and a byte at 35+4i whose low nibble is the priority and
        // high nibble reserved.
        DCBXTLVDataTbl.put(new Integer(OFFSET+32), l_selectorField0);
        
        FieldTableEntry l_protocolID0 = 
        	new FieldTableEntry(OFFSET+33, "Protocol ID", null, 1, 98);
        
        // Two bytes read by printTwoByteData from 33–34 with 34 as the high byte; the value also
        // goes to setApplicationProtocolID. Offset 33 is the first protocol-ID offset
        // buildLocalTLVs assigns, followed by 37, 41 and so on.
        DCBXTLVDataTbl.put(new Integer(OFFSET+33), l_protocolID0);
        
        FieldTableEntry l_priorityValue0 =
        	new FieldTableEntry(OFFSET+35, "", null, 1, 101, true, 2, 
                new int[] {4,4 }, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        // Split by printByteData into two four-bit fields: bits 0–3 the priority, bits 4–7
        // reserved. A byte of 0x35 shows priority 5 and reserved 3.
        DCBXTLVDataTbl.put(new Integer(OFFSET+35), l_priorityValue0);
        
        FieldTableEntry l_selectorField1 = 
        	new FieldTableEntry(OFFSET+36, "Selector field", null, 1, 101);
       
        // Record 1 starts at 36; every later record starts 4 bytes after the one before.
        DCBXTLVDataTbl.put(new Integer(OFFSET+36), l_selectorField1); 
        
        FieldTableEntry l_protocolID1 = 
        	new FieldTableEntry(OFFSET+37, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+37), l_protocolID1);
        
        FieldTableEntry l_priorityValue1 =
        	new FieldTableEntry(OFFSET+39, "", null, 1, 101, true, 2, 
                new int[] {4,4 }, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+39), l_priorityValue1); 
        
        FieldTableEntry l_selectorField2 = 
        	new FieldTableEntry(OFFSET+40, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+40), l_selectorField2); 
        
        FieldTableEntry l_protocolID2 = 
        	new FieldTableEntry(OFFSET+41, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+41), l_protocolID2);
        
        FieldTableEntry l_priorityValue2 =
        	new FieldTableEntry(OFFSET+43, "", null, 1, 101, true, 2, 
                new int[] {4,4 }, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+43), l_priorityValue2); 
        
        FieldTableEntry l_selectorField3 = 
        	new FieldTableEntry(OFFSET+44, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+44), l_selectorField3); 
        
        FieldTableEntry l_protocolID3 = 
        	new FieldTableEntry(OFFSET+45, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+45), l_protocolID3);
        
        FieldTableEntry l_priorityValue3 =
        	new FieldTableEntry(OFFSET+47, "", null, 1, 101, true, 2, 
                new int[] {4,4 }, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+47), l_priorityValue3); 
        
        FieldTableEntry l_selectorField4 = 
        	new FieldTableEntry(OFFSET+48, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+48), l_selectorField4); 
        
        FieldTableEntry l_protocolID4 = 
        	new FieldTableEntry(OFFSET+49, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+49), l_protocolID4);
        
        FieldTableEntry l_priorityValue4 =
        	new FieldTableEntry(OFFSET+51, "", null, 1, 101, true, 2, 
                new int[] {4,4 }, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+51), l_priorityValue4); 
        
        FieldTableEntry l_selectorField5 = 
        	new FieldTableEntry(OFFSET+52, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+52), l_selectorField5); 
        
        FieldTableEntry l_protocolID5 = 
        	new FieldTableEntry(OFFSET+53, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+53), l_protocolID5);
        
        FieldTableEntry l_priorityValue5 =
        	new FieldTableEntry(OFFSET+55, "", null, 1, 101, true, 2, 
                new int[] {4,4 }, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+55), l_priorityValue5); 
        
        FieldTableEntry l_selectorField6 = 
        	new FieldTableEntry(OFFSET+56, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+56), l_selectorField6); 
        
        FieldTableEntry l_protocolID6 = 
        	new FieldTableEntry(OFFSET+57, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+57), l_protocolID6);
        
        FieldTableEntry l_priorityValue6 =
        	new FieldTableEntry(OFFSET+59, "", null, 1, 101, true, 2, 
                new int[] {4,4 }, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+59), l_priorityValue6); 
        
        FieldTableEntry l_selectorField7 = 
        	new FieldTableEntry(OFFSET+60, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+60), l_selectorField7); 
        
        FieldTableEntry l_protocolID7 = 
        	new FieldTableEntry(OFFSET+61, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+61), l_protocolID7);
        
        FieldTableEntry l_priorityValue7 =
        	new FieldTableEntry(OFFSET+63, "", null, 1, 101, true, 2, 
                new int[] {4,4 }, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        // Priority byte of the last local record, offset 63, closes the local section.
        DCBXTLVDataTbl.put(new Integer(OFFSET+63), l_priorityValue7);
        
        // Current PFC data - 8 bytes
        FieldTableEntry c_pfcValidEntry =
        	new FieldTableEntry(OFFSET+64, "", null, 1, 98, true, 5, 
                new int[] {4, 1, 1, 6, 4}, 
                new String[] {
                    "DCB settings version", 
                    "Transmission selection parameters valid",
                    "PFC parameters valid",
                    "Reserved",
                    "Number of traffic class classification"});
        
        // The operational section repeats the local layout shifted by 64: composite header at 64,
        // PFC bits at 71, priorities 72–79, bandwidth 80–87, algorithms 88–95 and application
        // records 96–127.
        DCBXTLVDataTbl.put(new Integer(OFFSET+64), c_pfcValidEntry );
        
        FieldTableEntry c_pfcEnabledEntry =
        	new FieldTableEntry(OFFSET+71, "", null, 1, 101, true, 8,
                new int[] {1, 1, 1, 1, 1, 1, 1, 1}, 
                new String[] {
                    "PFC Enabled for 802.1p on Priority 0",
                    "PFC Enabled for 802.1p on Priority 1",
                    "PFC Enabled for 802.1p on Priority 2",
                    "PFC Enabled for 802.1p on Priority 3",
                    "PFC Enabled for 802.1p on Priority 4",
                    "PFC Enabled for 802.1p on Priority 5",
                    "PFC Enabled for 802.1p on Priority 6",
                    "PFC Enabled for 802.1p on Priority 7"                  
        });
        
        // Operational PFC flags at 71, decoded bit by bit like byte 7.
        DCBXTLVDataTbl.put(new Integer(OFFSET+71), c_pfcEnabledEntry);
        
        // Transmission priority ID - 8 bytes
        FieldTableEntry c_trafficClassWithPrio0Entry =
            new FieldTableEntry(OFFSET+72, "Traffic class with priority 0", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+72), c_trafficClassWithPrio0Entry);
        
        FieldTableEntry c_trafficClassWithPrio1Entry =
            new FieldTableEntry(OFFSET+73, "Traffic class with priority 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+73), c_trafficClassWithPrio1Entry );
        
        FieldTableEntry c_trafficClassWithPrio2Entry =
            new FieldTableEntry(OFFSET+74, "Traffic class with priority 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+74), c_trafficClassWithPrio2Entry );
        
        FieldTableEntry c_trafficClassWithPrio3Entry =
            new FieldTableEntry(OFFSET+75, "Traffic class with priority 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+75), c_trafficClassWithPrio3Entry );
        
        FieldTableEntry c_trafficClassWithPrio4Entry =
            new FieldTableEntry(OFFSET+76, "Traffic class with priority 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+76), c_trafficClassWithPrio4Entry );
        
        FieldTableEntry c_trafficClassWithPrio5Entry =
            new FieldTableEntry(OFFSET+77, "Traffic class with priority 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+77), c_trafficClassWithPrio5Entry);
        
        FieldTableEntry c_trafficClassWithPrio6Entry =
            new FieldTableEntry(OFFSET+78, "Traffic class with priority 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+78), c_trafficClassWithPrio6Entry);
        
        FieldTableEntry c_trafficClassWithPrio7Entry =
            new FieldTableEntry(OFFSET+79, "Traffic class with priority 7", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+79), c_trafficClassWithPrio7Entry);
        
        // Traffic class bandwidth - 8 bytes
        FieldTableEntry c_trafficClassBW0Entry =
            new FieldTableEntry(OFFSET+80, "Bandwidth in % for traffic class 0", null, 1, 101);
        
        // Bytes 80–87 are the bandwidth offsets buildCurrentTLVs registers, used when the link
        // status is 1.
        DCBXTLVDataTbl.put(new Integer(OFFSET+80), c_trafficClassBW0Entry);
        
        FieldTableEntry c_trafficClassBW1Entry =
            new FieldTableEntry(OFFSET+81, "Bandwidth in % for traffic class 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+81), c_trafficClassBW1Entry);
        
        FieldTableEntry c_trafficClassBW2Entry =
            new FieldTableEntry(OFFSET+82, "Bandwidth in % for traffic class 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+82), c_trafficClassBW2Entry);
        
        FieldTableEntry c_trafficClassBW3Entry =
            new FieldTableEntry(OFFSET+83, "Bandwidth in % for traffic class 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+83), c_trafficClassBW3Entry);
        
        FieldTableEntry c_trafficClassBW4Entry =
            new FieldTableEntry(OFFSET+84, "Bandwidth in % for traffic class 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+84), c_trafficClassBW4Entry);
        
        FieldTableEntry c_trafficClassBW5Entry =
            new FieldTableEntry(OFFSET+85, "Bandwidth in % for traffic class 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+85), c_trafficClassBW5Entry);
        
        FieldTableEntry c_trafficClassBW6Entry =
            new FieldTableEntry(OFFSET+86, "Bandwidth in % for traffic class 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+86), c_trafficClassBW6Entry);
        
        FieldTableEntry c_trafficClassBW7Entry =
            new FieldTableEntry(OFFSET+87, "Bandwidth in % for traffic class 7", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+87), c_trafficClassBW7Entry);
        
        // Transmission selection algorithm - 8 bytes
        FieldTableEntry c_tsaClass0 =
            new FieldTableEntry(OFFSET+88, "Selection algorithm used for traffic class 0", null, 1, 101);
        
        // Operational algorithm bytes 88–95.
        DCBXTLVDataTbl.put(new Integer(OFFSET+88), c_tsaClass0);
        
        FieldTableEntry c_tsaClass1 =
            new FieldTableEntry(OFFSET+89, "Selection algorithm used for traffic class 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+89), c_tsaClass1);
        
        FieldTableEntry c_tsaClass2 =
            new FieldTableEntry(OFFSET+90, "Selection algorithm used for traffic class 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+90), c_tsaClass2);
        
        FieldTableEntry c_tsaClass3 =
            new FieldTableEntry(OFFSET+91, "Selection algorithm used for traffic class 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+91), c_tsaClass3);
        
        FieldTableEntry c_tsaClass4 =
            new FieldTableEntry(OFFSET+92, "Selection algorithm used for traffic class 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+92), c_tsaClass4);
        
        FieldTableEntry c_tsaClass5 =
            new FieldTableEntry(OFFSET+93, "Selection algorithm used for traffic class 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+93), c_tsaClass5);
        
        FieldTableEntry c_tsaClass6 =
            new FieldTableEntry(OFFSET+94, "Selection algorithm used for traffic class 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+94), c_tsaClass6);
        
        FieldTableEntry c_tsaClass7 =
            new FieldTableEntry(OFFSET+95, "Selection algorithm used for traffic class 7", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+95), c_tsaClass7);
        
        // Application Priority - 32 bytes
        FieldTableEntry c_selectorField0 =
            new FieldTableEntry(OFFSET+96, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+96), c_selectorField0); 
        
         FieldTableEntry c_protocolID0 =
            new FieldTableEntry(OFFSET+97, "Protocol ID", null, 1, 98);
        
        // Offset 97 is where buildCurrentTLVs starts its protocol-ID offsets, stepping by 4 up to
        // 125.
        DCBXTLVDataTbl.put(new Integer(OFFSET+97), c_protocolID0);
        
        FieldTableEntry c_priorityValue0 =
            new FieldTableEntry(OFFSET+99, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+99), c_priorityValue0); 
        
        FieldTableEntry c_selectorField1 =
            new FieldTableEntry(OFFSET+100, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+100), c_selectorField1); 
        
        FieldTableEntry c_protocolID1 =
            new FieldTableEntry(OFFSET+101, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+101), c_protocolID1);
        
        FieldTableEntry c_priorityValue1 =
            new FieldTableEntry(OFFSET+103, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+103), c_priorityValue1); 
        
        FieldTableEntry c_selectorField2 =
            new FieldTableEntry(OFFSET+104, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+104), c_selectorField2); 
        
         FieldTableEntry c_protocolID2 =
            new FieldTableEntry(OFFSET+105, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+105), c_protocolID2);
        
        FieldTableEntry c_priorityValue2 =
            new FieldTableEntry(OFFSET+107, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+107), c_priorityValue2); 
        
        FieldTableEntry c_selectorField3 =
            new FieldTableEntry(OFFSET+108, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+108), c_selectorField3); 
        
         FieldTableEntry c_protocolID3 =
            new FieldTableEntry(OFFSET+109, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+109), c_protocolID3);
        
        FieldTableEntry c_priorityValue3 =
            new FieldTableEntry(OFFSET+111, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+111), c_priorityValue3); 
        
        FieldTableEntry c_selectorField4 =
            new FieldTableEntry(OFFSET+112, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+112), c_selectorField4); 
        
         FieldTableEntry c_protocolID4 =
            new FieldTableEntry(OFFSET+113, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+113), c_protocolID4);
        
        FieldTableEntry c_priorityValue4 =
            new FieldTableEntry(OFFSET+115, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+115), c_priorityValue4); 
        
        FieldTableEntry c_selectorField5 =
            new FieldTableEntry(OFFSET+116, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+116), c_selectorField5); 
        
         FieldTableEntry c_protocolID5 =
            new FieldTableEntry(OFFSET+117, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+117), c_protocolID5);
        
        FieldTableEntry c_priorityValue5 =
            new FieldTableEntry(OFFSET+119, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+119), c_priorityValue5); 
        
        FieldTableEntry c_selectorField6 =
            new FieldTableEntry(OFFSET+120, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+120), c_selectorField6); 
        
         FieldTableEntry c_protocolID6 =
            new FieldTableEntry(OFFSET+121, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+121), c_protocolID6);
        
        FieldTableEntry c_priorityValue6 =
            new FieldTableEntry(OFFSET+123, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+123), c_priorityValue6); 
        
        FieldTableEntry c_selectorField7 =
            new FieldTableEntry(OFFSET+124, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+124), c_selectorField7); 
        
         FieldTableEntry c_protocolID7 =
            new FieldTableEntry(OFFSET+125, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+125), c_protocolID7);
        
        FieldTableEntry c_priorityValue7 =
            new FieldTableEntry(OFFSET+127, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        // Offset 127 closes the operational section.
        DCBXTLVDataTbl.put(new Integer(OFFSET+127), c_priorityValue7);
        
        // Remote PFC data - 8 bytes        
        FieldTableEntry r_pfcValidEntry =
            new FieldTableEntry(OFFSET+128, "", null, 1, 98, true, 5, 
                new int[] {4, 1, 1, 6, 4}, 
                new String[] {
                    "DCB settings version", 
                    "Transmission selection parameters valid",
                    "PFC parameters valid",
                    "Reserved",
                    "Number of traffic class classification"});
        
        // Remote section, offsets 128–191, same layout again. buildTLVs never registers these
        // offsets, so remote bandwidth and protocol IDs are decoded for display but not summed.
        DCBXTLVDataTbl.put(new Integer(OFFSET+128), r_pfcValidEntry );
        
        FieldTableEntry r_pfcEnabledEntry =
            new FieldTableEntry(OFFSET+135, "", null, 1, 101, true, 8,
                new int[] {1, 1, 1, 1, 1, 1, 1, 1}, 
                new String[] {
                    "PFC Enabled for 802.1p on Priority 0",
                    "PFC Enabled for 802.1p on Priority 1",
                    "PFC Enabled for 802.1p on Priority 2",
                    "PFC Enabled for 802.1p on Priority 3",
                    "PFC Enabled for 802.1p on Priority 4",
                    "PFC Enabled for 802.1p on Priority 5",
                    "PFC Enabled for 802.1p on Priority 6",
                    "PFC Enabled for 802.1p on Priority 7"                  
        });
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+135), r_pfcEnabledEntry);
        
        // Transmission priority ID - 8 bytes
        FieldTableEntry r_trafficClassWithPrio0Entry =
            new FieldTableEntry(OFFSET+136, "Traffic class with priority 0", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+136), r_trafficClassWithPrio0Entry);
        
        FieldTableEntry r_trafficClassWithPrio1Entry =
            new FieldTableEntry(OFFSET+137, "Traffic class with priority 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+137), r_trafficClassWithPrio1Entry );
        
        FieldTableEntry r_trafficClassWithPrio2Entry =
            new FieldTableEntry(OFFSET+138, "Traffic class with priority 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+138), r_trafficClassWithPrio2Entry );
        
        FieldTableEntry r_trafficClassWithPrio3Entry =
            new FieldTableEntry(OFFSET+139, "Traffic class with priority 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+139), r_trafficClassWithPrio3Entry );
        
        FieldTableEntry r_trafficClassWithPrio4Entry =
            new FieldTableEntry(OFFSET+140, "Traffic class with priority 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+140), r_trafficClassWithPrio4Entry );
        
        FieldTableEntry r_trafficClassWithPrio5Entry =
            new FieldTableEntry(OFFSET+141, "Traffic class with priority 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+141), r_trafficClassWithPrio5Entry);
        
        FieldTableEntry r_trafficClassWithPrio6Entry =
            new FieldTableEntry(OFFSET+142, "Traffic class with priority 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+142), r_trafficClassWithPrio6Entry);
        
        FieldTableEntry r_trafficClassWithPrio7Entry =
            new FieldTableEntry(OFFSET+143, "Traffic class with priority 7", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+143), r_trafficClassWithPrio7Entry);
        
        // Traffic class bandwidth - 8 bytes  
        FieldTableEntry r_trafficClassBW0Entry =
            new FieldTableEntry(OFFSET+144, "Bandwidth in % for traffic class 0", null, 1, 101);
        
        // Remote bandwidth bytes 144–151 still pass through setBandwidth, which ignores them
        // because they are not in the lookup list.
        DCBXTLVDataTbl.put(new Integer(OFFSET+144), r_trafficClassBW0Entry);
        
        FieldTableEntry r_trafficClassBW1Entry =
            new FieldTableEntry(OFFSET+145, "Bandwidth in % for traffic class 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+145), r_trafficClassBW1Entry);
        
        FieldTableEntry r_trafficClassBW2Entry =
            new FieldTableEntry(OFFSET+146, "Bandwidth in % for traffic class 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+146), r_trafficClassBW2Entry);
        
        FieldTableEntry r_trafficClassBW3Entry =
            new FieldTableEntry(OFFSET+147, "Bandwidth in % for traffic class 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+147), r_trafficClassBW3Entry);
        
        FieldTableEntry r_trafficClassBW4Entry =
            new FieldTableEntry(OFFSET+148, "Bandwidth in % for traffic class 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+148), r_trafficClassBW4Entry);
        
        FieldTableEntry r_trafficClassBW5Entry =
            new FieldTableEntry(OFFSET+149, "Bandwidth in % for traffic class 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+149), r_trafficClassBW5Entry);
        
        FieldTableEntry r_trafficClassBW6Entry =
            new FieldTableEntry(OFFSET+150, "Bandwidth in % for traffic class 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+150), r_trafficClassBW6Entry);
        
        FieldTableEntry r_trafficClassBW7Entry =
            new FieldTableEntry(OFFSET+151, "Bandwidth in % for traffic class 7", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+151), r_trafficClassBW7Entry);
        
        // Transmission selection algorithm - 8 bytes
        FieldTableEntry r_tsaClass0 =
            new FieldTableEntry(OFFSET+152, "Selection algorithm used for traffic class 0", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+152), r_tsaClass0);
        
        FieldTableEntry r_tsaClass1 =
            new FieldTableEntry(OFFSET+153, "Selection algorithm used for traffic class 1", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+153), r_tsaClass1);
        
        FieldTableEntry r_tsaClass2 =
            new FieldTableEntry(OFFSET+154, "Selection algorithm used for traffic class 2", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+154), r_tsaClass2);
        
        FieldTableEntry r_tsaClass3 =
            new FieldTableEntry(OFFSET+155, "Selection algorithm used for traffic class 3", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+155), r_tsaClass3);
        
        FieldTableEntry r_tsaClass4 =
            new FieldTableEntry(OFFSET+156, "Selection algorithm used for traffic class 4", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+156), r_tsaClass4);
        
        FieldTableEntry r_tsaClass5 =
            new FieldTableEntry(OFFSET+157, "Selection algorithm used for traffic class 5", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+157), r_tsaClass5);
        
        FieldTableEntry r_tsaClass6 =
            new FieldTableEntry(OFFSET+158, "Selection algorithm used for traffic class 6", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+158), r_tsaClass6);
        
        FieldTableEntry r_tsaClass7 =
            new FieldTableEntry(OFFSET+159, "Selection algorithm used for traffic class 7", null, 1, 101);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+159), r_tsaClass7);
        
        // Application Priority - 32 bytes
        FieldTableEntry r_selectorField0 =
            new FieldTableEntry(OFFSET+160, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+160), r_selectorField0); 
        
         FieldTableEntry r_protocolID0 =
            new FieldTableEntry(OFFSET+161, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+161), r_protocolID0);
        
        FieldTableEntry r_priorityValue0 =
            new FieldTableEntry(OFFSET+163, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+163), r_priorityValue0); 
        
        FieldTableEntry r_selectorField1 =
            new FieldTableEntry(OFFSET+164, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+164), r_selectorField1); 
        
        FieldTableEntry r_protocolID1 =
            new FieldTableEntry(OFFSET+165, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+165), r_protocolID1);
        
        FieldTableEntry r_priorityValue1 =
            new FieldTableEntry(OFFSET+167, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+167), r_priorityValue1); 
        
        FieldTableEntry r_selectorField2 =
            new FieldTableEntry(OFFSET+168, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+168), r_selectorField2); 
        
         FieldTableEntry r_protocolID2 =
            new FieldTableEntry(OFFSET+169, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+169), r_protocolID2);
        
        FieldTableEntry r_priorityValue2 =
            new FieldTableEntry(OFFSET+171, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+171), r_priorityValue2); 
        
        FieldTableEntry r_selectorField3 =
            new FieldTableEntry(OFFSET+172, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+172), r_selectorField3); 
        
         FieldTableEntry r_protocolID3 =
            new FieldTableEntry(OFFSET+173, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+173), r_protocolID3);
        
        FieldTableEntry r_priorityValue3 =
            new FieldTableEntry(OFFSET+175, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+175), r_priorityValue3);
        
        FieldTableEntry r_selectorField4 =
            new FieldTableEntry(OFFSET+176, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+176), r_selectorField4); 
        
         FieldTableEntry r_protocolID4 =
            new FieldTableEntry(OFFSET+177, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+177), r_protocolID4);
        
        FieldTableEntry r_priorityValue4 =
            new FieldTableEntry(OFFSET+179, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+179), r_priorityValue4); 
        
        FieldTableEntry r_selectorField5 =
            new FieldTableEntry(OFFSET+180, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+180), r_selectorField5); 
        
         FieldTableEntry r_protocolID5 =
            new FieldTableEntry(OFFSET+181, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+181), r_protocolID5);
        
        FieldTableEntry r_priorityValue5 =
            new FieldTableEntry(OFFSET+183, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+183), r_priorityValue5); 
        
        FieldTableEntry r_selectorField6 =
            new FieldTableEntry(OFFSET+184, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+184), r_selectorField6); 
        
         FieldTableEntry r_protocolID6 =
            new FieldTableEntry(OFFSET+185, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+185), r_protocolID6);
        
        FieldTableEntry r_priorityValue6 =
            new FieldTableEntry(OFFSET+187, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+187), r_priorityValue6); 
        
        FieldTableEntry r_selectorField7 =
            new FieldTableEntry(OFFSET+188, "Selector field", null, 1, 101);
       
        DCBXTLVDataTbl.put(new Integer(OFFSET+188), r_selectorField7); 
        
         FieldTableEntry r_protocolID7 =
            new FieldTableEntry(OFFSET+189, "Protocol ID", null, 1, 98);
        
        DCBXTLVDataTbl.put(new Integer(OFFSET+189), r_protocolID7);
        
        FieldTableEntry r_priorityValue7 =
            new FieldTableEntry(OFFSET+191, "", null, 1, 101, true, 2, 
                new int[] {4,4}, 
                new String[] {
                    "802.1p Priority value", 
                    "Reserved"});
        
        // Offset 191 is the final byte of the block, one below DCBX_TLV_BYTE_COUNT.
        DCBXTLVDataTbl.put(new Integer(OFFSET+191), r_priorityValue7);
        
        // Build the TLV tree
        rootNode = new TLVTreeItem("DCBX TLV (Type-Length-Value) Data");
        
        // Each section becomes a branch with four groups; leaves wrap the registered entries
        // directly, so no values are copied into the tree.
        TLVTreeItem l_paramType= new TLVTreeItem("Parameter Type: Local");
        TLVTreeItem l_trafficClass = new TLVTreeItem("Traffic Class");
        TLVTreeItem l_pfc = new TLVTreeItem("PFC");
        TLVTreeItem l_txBandwidth = new TLVTreeItem("Transmission Bandwidth");
        TLVTreeItem l_txPriority = new TLVTreeItem("Transmission Priority");
        
        // Children show in insertion order, PFC, Traffic Class, Transmission Bandwidth,
        // Transmission Priority, which is not the byte order of the fields.
        l_paramType.addChildNode(l_pfc);
        l_paramType.addChildNode(l_trafficClass);
        l_paramType.addChildNode(l_txBandwidth);
        l_paramType.addChildNode(l_txPriority);
        
        //l_offset 0 to 7
        l_pfc.addChildNode(new TLVTreeItem(l_pfcValidEntry));
        l_pfc.addChildNode(new TLVTreeItem(l_pfcEnabledEntry));
        
        //l_offset 8 to 15
        l_txPriority.addChildNode(new TLVTreeItem(l_trafficClassWithPrio0Entry));
        l_txPriority.addChildNode(new TLVTreeItem(l_trafficClassWithPrio1Entry));
        l_txPriority.addChildNode(new TLVTreeItem(l_trafficClassWithPrio2Entry));
        l_txPriority.addChildNode(new TLVTreeItem(l_trafficClassWithPrio3Entry));
        l_txPriority.addChildNode(new TLVTreeItem(l_trafficClassWithPrio4Entry));
        l_txPriority.addChildNode(new TLVTreeItem(l_trafficClassWithPrio5Entry));
        l_txPriority.addChildNode(new TLVTreeItem(l_trafficClassWithPrio6Entry));
        l_txPriority.addChildNode(new TLVTreeItem(l_trafficClassWithPrio7Entry));
        
        //l_offset 32 to 63     
        TLVTreeItem l_trafficClass0 = new TLVTreeItem("Traffic class 0");
        TLVTreeItem l_trafficClass1 = new TLVTreeItem("Traffic class 1");
        TLVTreeItem l_trafficClass2 = new TLVTreeItem("Traffic class 2");
        TLVTreeItem l_trafficClass3 = new TLVTreeItem("Traffic class 3");
        TLVTreeItem l_trafficClass4 = new TLVTreeItem("Traffic class 4");
        TLVTreeItem l_trafficClass5 = new TLVTreeItem("Traffic class 5");
        TLVTreeItem l_trafficClass6 = new TLVTreeItem("Traffic class 6");
        TLVTreeItem l_trafficClass7 = new TLVTreeItem("Traffic class 7");
        
        // Class node i gathers the algorithm byte at 24+i and the application record starting at
        // 32+4i.
        l_trafficClass0.addChildNode(new TLVTreeItem(l_tsaClass0));
        l_trafficClass0.addChildNode(new TLVTreeItem(l_selectorField0));
        l_trafficClass0.addChildNode(new TLVTreeItem(l_protocolID0));
        l_trafficClass0.addChildNode(new TLVTreeItem(l_priorityValue0));
        l_trafficClass.addChildNode(l_trafficClass0);
        
        l_trafficClass1.addChildNode(new TLVTreeItem(l_tsaClass1));
        l_trafficClass1.addChildNode(new TLVTreeItem(l_selectorField1));
        l_trafficClass1.addChildNode(new TLVTreeItem(l_protocolID1));
        l_trafficClass1.addChildNode(new TLVTreeItem(l_priorityValue1));
        l_trafficClass.addChildNode(l_trafficClass1);
        
        l_trafficClass2.addChildNode(new TLVTreeItem(l_tsaClass2));
        l_trafficClass2.addChildNode(new TLVTreeItem(l_selectorField2));
        l_trafficClass2.addChildNode(new TLVTreeItem(l_protocolID2));
        l_trafficClass2.addChildNode(new TLVTreeItem(l_priorityValue2));
        l_trafficClass.addChildNode(l_trafficClass2);
        
        l_trafficClass3.addChildNode(new TLVTreeItem(l_tsaClass3));
        l_trafficClass3.addChildNode(new TLVTreeItem(l_selectorField3));
        l_trafficClass3.addChildNode(new TLVTreeItem(l_protocolID3));
        l_trafficClass3.addChildNode(new TLVTreeItem(l_priorityValue3));
        l_trafficClass.addChildNode(l_trafficClass3);
        
        l_trafficClass4.addChildNode(new TLVTreeItem(l_tsaClass4));
        l_trafficClass4.addChildNode(new TLVTreeItem(l_selectorField4));
        l_trafficClass4.addChildNode(new TLVTreeItem(l_protocolID4));
        l_trafficClass4.addChildNode(new TLVTreeItem(l_priorityValue4));
        l_trafficClass.addChildNode(l_trafficClass4);
        
        l_trafficClass5.addChildNode(new TLVTreeItem(l_tsaClass5));
        l_trafficClass5.addChildNode(new TLVTreeItem(l_selectorField5));
        l_trafficClass5.addChildNode(new TLVTreeItem(l_protocolID5));
        l_trafficClass5.addChildNode(new TLVTreeItem(l_priorityValue5));
        l_trafficClass.addChildNode(l_trafficClass5);
        
        l_trafficClass6.addChildNode(new TLVTreeItem(l_tsaClass6));
        l_trafficClass6.addChildNode(new TLVTreeItem(l_selectorField6));
        l_trafficClass6.addChildNode(new TLVTreeItem(l_protocolID6));
        l_trafficClass6.addChildNode(new TLVTreeItem(l_priorityValue6));
        l_trafficClass.addChildNode(l_trafficClass6);
        
        l_trafficClass7.addChildNode(new TLVTreeItem(l_tsaClass7));
        l_trafficClass7.addChildNode(new TLVTreeItem(l_selectorField7));
        l_trafficClass7.addChildNode(new TLVTreeItem(l_protocolID7));
        l_trafficClass7.addChildNode(new TLVTreeItem(l_priorityValue7));
        l_trafficClass.addChildNode(l_trafficClass7);
        
        //l_offset 16 to 23 
        l_txBandwidth.addChildNode(new TLVTreeItem(l_trafficClassBW0Entry));
        l_txBandwidth.addChildNode(new TLVTreeItem(l_trafficClassBW1Entry));
        l_txBandwidth.addChildNode(new TLVTreeItem(l_trafficClassBW2Entry));
        l_txBandwidth.addChildNode(new TLVTreeItem(l_trafficClassBW3Entry));
        l_txBandwidth.addChildNode(new TLVTreeItem(l_trafficClassBW4Entry));
        l_txBandwidth.addChildNode(new TLVTreeItem(l_trafficClassBW5Entry));
        l_txBandwidth.addChildNode(new TLVTreeItem(l_trafficClassBW6Entry));
        l_txBandwidth.addChildNode(new TLVTreeItem(l_trafficClassBW7Entry));
        
        // Local branch is complete; operational and remote follow the same construction with their
        // own entries.
        rootNode.addChildNode(l_paramType);
        
        // Operational branch over the entries at 64–127.
        TLVTreeItem c_paramType= new TLVTreeItem("Parameter Type: Operational");
        TLVTreeItem c_trafficClass = new TLVTreeItem("Traffic Class");
        TLVTreeItem c_pfc = new TLVTreeItem("PFC");
        TLVTreeItem c_txBandwidth = new TLVTreeItem("Transmission Bandwidth");
        TLVTreeItem c_txPriority = new TLVTreeItem("Transmission Priority");
       
        c_paramType.addChildNode(c_pfc);
        c_paramType.addChildNode(c_trafficClass);
        c_paramType.addChildNode(c_txBandwidth);
        c_paramType.addChildNode(c_txPriority);
        
        c_pfc.addChildNode(new TLVTreeItem(c_pfcValidEntry));
        c_pfc.addChildNode(new TLVTreeItem(c_pfcEnabledEntry));
        
        c_txPriority.addChildNode(new TLVTreeItem(c_trafficClassWithPrio0Entry));
        c_txPriority.addChildNode(new TLVTreeItem(c_trafficClassWithPrio1Entry));
        c_txPriority.addChildNode(new TLVTreeItem(c_trafficClassWithPrio2Entry));
        c_txPriority.addChildNode(new TLVTreeItem(c_trafficClassWithPrio3Entry));
        c_txPriority.addChildNode(new TLVTreeItem(c_trafficClassWithPrio4Entry));
        c_txPriority.addChildNode(new TLVTreeItem(c_trafficClassWithPrio5Entry));
        c_txPriority.addChildNode(new TLVTreeItem(c_trafficClassWithPrio6Entry));
        c_txPriority.addChildNode(new TLVTreeItem(c_trafficClassWithPrio7Entry));
        
        TLVTreeItem c_trafficClass0 = new TLVTreeItem("Traffic class 0");
        TLVTreeItem c_trafficClass1 = new TLVTreeItem("Traffic class 1");
        TLVTreeItem c_trafficClass2 = new TLVTreeItem("Traffic class 2");
        TLVTreeItem c_trafficClass3 = new TLVTreeItem("Traffic class 3");
        TLVTreeItem c_trafficClass4 = new TLVTreeItem("Traffic class 4");
        TLVTreeItem c_trafficClass5 = new TLVTreeItem("Traffic class 5");
        TLVTreeItem c_trafficClass6 = new TLVTreeItem("Traffic class 6");
        TLVTreeItem c_trafficClass7 = new TLVTreeItem("Traffic class 7");
        
        c_trafficClass0.addChildNode(new TLVTreeItem(c_tsaClass0));
        c_trafficClass0.addChildNode(new TLVTreeItem(c_selectorField0));
        c_trafficClass0.addChildNode(new TLVTreeItem(c_protocolID0));
        c_trafficClass0.addChildNode(new TLVTreeItem(c_priorityValue0));
        c_trafficClass.addChildNode(c_trafficClass0);
        
        c_trafficClass1.addChildNode(new TLVTreeItem(c_tsaClass1));
        c_trafficClass1.addChildNode(new TLVTreeItem(c_selectorField1));
        c_trafficClass1.addChildNode(new TLVTreeItem(c_protocolID1));
        c_trafficClass1.addChildNode(new TLVTreeItem(c_priorityValue1));
        c_trafficClass.addChildNode(c_trafficClass1);
        
        c_trafficClass2.addChildNode(new TLVTreeItem(c_tsaClass2));
        c_trafficClass2.addChildNode(new TLVTreeItem(c_selectorField2));
        c_trafficClass2.addChildNode(new TLVTreeItem(c_protocolID2));
        c_trafficClass2.addChildNode(new TLVTreeItem(c_priorityValue2));
        c_trafficClass.addChildNode(c_trafficClass2);
        
        c_trafficClass3.addChildNode(new TLVTreeItem(c_tsaClass3));
        c_trafficClass3.addChildNode(new TLVTreeItem(c_selectorField3));
        c_trafficClass3.addChildNode(new TLVTreeItem(c_protocolID3));
        c_trafficClass3.addChildNode(new TLVTreeItem(c_priorityValue3));
        c_trafficClass.addChildNode(c_trafficClass3);
        
        c_trafficClass4.addChildNode(new TLVTreeItem(c_tsaClass4));
        c_trafficClass4.addChildNode(new TLVTreeItem(c_selectorField4));
        c_trafficClass4.addChildNode(new TLVTreeItem(c_protocolID4));
        c_trafficClass4.addChildNode(new TLVTreeItem(c_priorityValue4));
        c_trafficClass.addChildNode(c_trafficClass4);
        
        c_trafficClass5.addChildNode(new TLVTreeItem(c_tsaClass5));
        c_trafficClass5.addChildNode(new TLVTreeItem(c_selectorField5));
        c_trafficClass5.addChildNode(new TLVTreeItem(c_protocolID5));
        c_trafficClass5.addChildNode(new TLVTreeItem(c_priorityValue5));
        c_trafficClass.addChildNode(c_trafficClass5);
        
        c_trafficClass6.addChildNode(new TLVTreeItem(c_tsaClass6));
        c_trafficClass6.addChildNode(new TLVTreeItem(c_selectorField6));
        c_trafficClass6.addChildNode(new TLVTreeItem(c_protocolID6));
        c_trafficClass6.addChildNode(new TLVTreeItem(c_priorityValue6));
        c_trafficClass.addChildNode(c_trafficClass6);
        
        c_trafficClass7.addChildNode(new TLVTreeItem(c_tsaClass7));
        c_trafficClass7.addChildNode(new TLVTreeItem(c_selectorField7));
        c_trafficClass7.addChildNode(new TLVTreeItem(c_protocolID7));
        c_trafficClass7.addChildNode(new TLVTreeItem(c_priorityValue7));
        c_trafficClass.addChildNode(c_trafficClass7);
        
        c_txBandwidth.addChildNode(new TLVTreeItem(c_trafficClassBW0Entry));
        c_txBandwidth.addChildNode(new TLVTreeItem(c_trafficClassBW1Entry));
        c_txBandwidth.addChildNode(new TLVTreeItem(c_trafficClassBW2Entry));
        c_txBandwidth.addChildNode(new TLVTreeItem(c_trafficClassBW3Entry));
        c_txBandwidth.addChildNode(new TLVTreeItem(c_trafficClassBW4Entry));
        c_txBandwidth.addChildNode(new TLVTreeItem(c_trafficClassBW5Entry));
        c_txBandwidth.addChildNode(new TLVTreeItem(c_trafficClassBW6Entry));
        c_txBandwidth.addChildNode(new TLVTreeItem(c_trafficClassBW7Entry));
      
        rootNode.addChildNode(c_paramType);
        
        // Remote branch over the entries at 128–191.
        TLVTreeItem r_paramType= new TLVTreeItem("Parameter Type: Remote");
        TLVTreeItem r_trafficClass = new TLVTreeItem("Traffic Class");
        TLVTreeItem r_pfc = new TLVTreeItem("PFC");
        TLVTreeItem r_txBandwidth = new TLVTreeItem("Transmission Bandwidth");
        TLVTreeItem r_txPriority = new TLVTreeItem("Transmission Priority");
        
        r_paramType.addChildNode(r_pfc);
        r_paramType.addChildNode(r_trafficClass);
        r_paramType.addChildNode(r_txBandwidth);
        r_paramType.addChildNode(r_txPriority);
               
        r_pfc.addChildNode(new TLVTreeItem(r_pfcValidEntry));
        r_pfc.addChildNode(new TLVTreeItem(r_pfcEnabledEntry));
        
        r_txPriority.addChildNode(new TLVTreeItem(r_trafficClassWithPrio0Entry));
        r_txPriority.addChildNode(new TLVTreeItem(r_trafficClassWithPrio1Entry));
        r_txPriority.addChildNode(new TLVTreeItem(r_trafficClassWithPrio2Entry));
        r_txPriority.addChildNode(new TLVTreeItem(r_trafficClassWithPrio3Entry));
        r_txPriority.addChildNode(new TLVTreeItem(r_trafficClassWithPrio4Entry));
        r_txPriority.addChildNode(new TLVTreeItem(r_trafficClassWithPrio5Entry));
        r_txPriority.addChildNode(new TLVTreeItem(r_trafficClassWithPrio6Entry));
        r_txPriority.addChildNode(new TLVTreeItem(r_trafficClassWithPrio7Entry));
        
        TLVTreeItem r_trafficClass0 = new TLVTreeItem("Traffic class 0");
        TLVTreeItem r_trafficClass1 = new TLVTreeItem("Traffic class 1");
        TLVTreeItem r_trafficClass2 = new TLVTreeItem("Traffic class 2");
        TLVTreeItem r_trafficClass3 = new TLVTreeItem("Traffic class 3");
        TLVTreeItem r_trafficClass4 = new TLVTreeItem("Traffic class 4");
        TLVTreeItem r_trafficClass5 = new TLVTreeItem("Traffic class 5");
        TLVTreeItem r_trafficClass6 = new TLVTreeItem("Traffic class 6");
        TLVTreeItem r_trafficClass7 = new TLVTreeItem("Traffic class 7");
        
        r_trafficClass0.addChildNode(new TLVTreeItem(r_tsaClass0));
        r_trafficClass0.addChildNode(new TLVTreeItem(r_selectorField0));
        r_trafficClass0.addChildNode(new TLVTreeItem(r_protocolID0));
        r_trafficClass0.addChildNode(new TLVTreeItem(r_priorityValue0));
        r_trafficClass.addChildNode(r_trafficClass0);
        
        r_trafficClass1.addChildNode(new TLVTreeItem(r_tsaClass1));
        r_trafficClass1.addChildNode(new TLVTreeItem(r_selectorField1));
        r_trafficClass1.addChildNode(new TLVTreeItem(r_protocolID1));
        r_trafficClass1.addChildNode(new TLVTreeItem(r_priorityValue1));
        r_trafficClass.addChildNode(r_trafficClass1);
        
        r_trafficClass2.addChildNode(new TLVTreeItem(r_tsaClass2));
        r_trafficClass2.addChildNode(new TLVTreeItem(r_selectorField2));
        r_trafficClass2.addChildNode(new TLVTreeItem(r_protocolID2));
        r_trafficClass2.addChildNode(new TLVTreeItem(r_priorityValue2));
        r_trafficClass.addChildNode(r_trafficClass2);
        
        r_trafficClass3.addChildNode(new TLVTreeItem(r_tsaClass3));
        r_trafficClass3.addChildNode(new TLVTreeItem(r_selectorField3));
        r_trafficClass3.addChildNode(new TLVTreeItem(r_protocolID3));
        r_trafficClass3.addChildNode(new TLVTreeItem(r_priorityValue3));
        r_trafficClass.addChildNode(r_trafficClass3);
        
        r_trafficClass4.addChildNode(new TLVTreeItem(r_tsaClass4));
        r_trafficClass4.addChildNode(new TLVTreeItem(r_selectorField4));
        r_trafficClass4.addChildNode(new TLVTreeItem(r_protocolID4));
        r_trafficClass4.addChildNode(new TLVTreeItem(r_priorityValue4));
        r_trafficClass.addChildNode(r_trafficClass4);
        
        r_trafficClass5.addChildNode(new TLVTreeItem(r_tsaClass5));
        r_trafficClass5.addChildNode(new TLVTreeItem(r_selectorField5));
        r_trafficClass5.addChildNode(new TLVTreeItem(r_protocolID5));
        r_trafficClass5.addChildNode(new TLVTreeItem(r_priorityValue5));
        r_trafficClass.addChildNode(r_trafficClass5);
        
        r_trafficClass6.addChildNode(new TLVTreeItem(r_tsaClass6));
        r_trafficClass6.addChildNode(new TLVTreeItem(r_selectorField6));
        r_trafficClass6.addChildNode(new TLVTreeItem(r_protocolID6));
        r_trafficClass6.addChildNode(new TLVTreeItem(r_priorityValue6));
        r_trafficClass.addChildNode(r_trafficClass6);
        
        r_trafficClass7.addChildNode(new TLVTreeItem(r_tsaClass7));
        r_trafficClass7.addChildNode(new TLVTreeItem(r_selectorField7));
        r_trafficClass7.addChildNode(new TLVTreeItem(r_protocolID7));
        r_trafficClass7.addChildNode(new TLVTreeItem(r_priorityValue7));
        r_trafficClass.addChildNode(r_trafficClass7);
        
        r_txBandwidth.addChildNode(new TLVTreeItem(r_trafficClassBW0Entry));
        r_txBandwidth.addChildNode(new TLVTreeItem(r_trafficClassBW1Entry));
        r_txBandwidth.addChildNode(new TLVTreeItem(r_trafficClassBW2Entry));
        r_txBandwidth.addChildNode(new TLVTreeItem(r_trafficClassBW3Entry));
        r_txBandwidth.addChildNode(new TLVTreeItem(r_trafficClassBW4Entry));
        r_txBandwidth.addChildNode(new TLVTreeItem(r_trafficClassBW5Entry));
        r_txBandwidth.addChildNode(new TLVTreeItem(r_trafficClassBW6Entry));
        r_txBandwidth.addChildNode(new TLVTreeItem(r_trafficClassBW7Entry));
     
        // Root now has three children in the order Local, Operational, Remote.
        rootNode.addChildNode(r_paramType);
       
        // First argument is the column id, read as a property of each TLVTreeItem; the second is
        // the header text. Sorting is off so rows keep the order the tree was built in.
        ColumnConfig propertyColumn = new ColumnConfig("Property", "Name", 350);
        propertyColumn.setSortable(false);
        ColumnConfig valueColumn = new ColumnConfig("Value", "Value", 100);
        valueColumn.setSortable(false);
   
        // The tree renderer gives the first column its expand and collapse controls; the raw cast
        // is needed because it is typed on TLVTreeItem.
        propertyColumn.setRenderer((GridCellRenderer) new TreeGridCellRenderer<TLVTreeItem>());
    
        List<ColumnConfig> list = new ArrayList<ColumnConfig>();
        list.add(propertyColumn);
        list.add(valueColumn);
        cm = new ColumnModel(list);
        
        // Starts empty; updateData adds the rows on the first decode only.
        store = new TreeStore<TLVTreeItem>();
       
    
        treeGrid = new TreeGrid<TLVTreeItem>(store, cm);
        // Selecting a row that reports itself selectable selects its bytes in the dump; other rows
        // do nothing.
        treeGrid.getSelectionModel().addSelectionChangedListener(new SelectionChangedListener<TLVTreeItem>() {
        	public void selectionChanged(SelectionChangedEvent<TLVTreeItem> se) {
        		if (se != null) {
        			TLVTreeItem item = se.getSelectedItem();
        			if (item != null && item.isSelectable()) {
            			highlightRawText(item.calcFromIndex(), item.calcLength());
            		}
            	}
              
            }
        });
        
        // Single selection, so each change maps to one byte range.
        treeGrid.getSelectionModel().setSelectionMode(Style.SelectionMode.SINGLE);
        
        setSize("100%", "98%");
        
        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%", "100%");
        
        VerticalPanel mainVPanel = new VerticalPanel();
        mainVPanel.setSize("98%", "98%");

        // Header panel exists before updateInformation runs further down, which fills it.
        m_HeaderPanel = new AdapterInfoTopPanel(
        		m_Adapter.isEthernetAdapter(), 
        		m_Adapter.isiSCSIAdapter(),
        		true, false, false);
        mainVPanel.add(m_HeaderPanel);
        m_HeaderPanel.setSize("98%", "10%");
        
        m_TextArea2 = new TextAreaGWT();
        m_TextArea2.setWidth("100%");
        m_TextArea2.setHeight("350px");
        m_TextArea2.setText("");
        // Placeholder until data arrives; printDCBXTLVData2 clears the area before writing the
        // dump.
        m_TextArea2.setText("Acquiring DCBX TLV Information...\n");
        m_TextArea2.setReadOnly(true);
        m_TextArea2.getElement().getStyle().setProperty("background","white");
       
        m_Panel2.add(m_TextArea2);
        m_Panel2.setWidth("100%");
        m_Panel2.setHeight("95%");
        
        m_Panel3.setWidth("100%");
        m_Panel3.setHeight("95%");
        m_Panel3.add(treeGrid);
        
        HorizontalPanel hp = new HorizontalPanel();  
        hp.setWidth("98%");
        // The grid grows with its rows; the fixed-height treeSP around it supplies the scrolling.
        treeGrid.setAutoHeight(true);
                
        treeSP.setWidth("100%");
        treeSP.setHeight("350px");
        treeSP.add(treeGrid);
        hp.add(treeSP);
        // Tree on the left at 55% width, dump on the right at 45%.
        hp.add(m_TextArea2);
        hp.setCellWidth(treeSP, "55%");
        hp.setCellWidth(m_TextArea2, "45%");
        hp.setCellHeight(treeSP, "80%");
        
        mainVPanel.add(hp);
        mainVPanel.setSpacing(4);
        mainVPanel.setCellHeight(m_HeaderPanel, "10%");
        
        sp.add(mainVPanel);
        
        add(sp); 
        
        // Fills the header from the adapter; runs in both modes.
        updateInformation();
        //an editable panel gets the refresh button and queries the adapter; a read-only one shows the stored data
        if (!isReadOnly) {
            // Clicks call refreshButton_actionPerformed, which does nothing while a request is
            // pending.
            m_RefreshButton.addClickHandler( new ClickHandler() 
            {
                public void onClick(ClickEvent event) 
                {
                	EthernetP3PDCBXTLVTabPanel.this.refreshButton_actionPerformed();
                }
            });        
            
            // add the button
            m_ButtonPanel.add(m_RefreshButton);
            mainVPanel.add (m_ButtonPanel);
            m_ButtonPanel.setSize("95%", "60px");
            m_ButtonPanel.setCellHorizontalAlignment(m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
            m_ButtonPanel.setCellVerticalAlignment(m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE);
            
            // First-load callback. Both branches clear the pending flag and re-enable the button
            // before anything else, so neither a bad reply nor a failure leaves the panel unable
            // to refresh.
            AsyncCallback<DCBXResponse> callbackGetDCBXParameters = new AsyncCallback<DCBXResponse>()
            {   
                @Override
                public void onSuccess(DCBXResponse dcbxReply) {
                    m_RequestPending = false;
                    m_RefreshButton.setEnabled(true);
                
                    // Only status 0 counts as data; a null reply or non-zero status appends the
                    // no-data note instead.
                    if(dcbxReply != null && dcbxReply.status.iStatus == 0)
                    {
                        byte[] dataBytes = new byte[DCBX_TLV_BYTE_COUNT];
                        for (int i = 0; i< DCBX_TLV_BYTE_COUNT; i++)
                        {
                            // Keeps the low eight bits of each element; the reply must hold at
                            // least 192 of them.
                            dataBytes[i] = (byte) (dcbxReply.DCBXData.data[i] & 0x00FF);
                        }
                        // false because the store is still empty, so updateData adds the tree.
                        updateData(dataBytes, false);
                    }
                    else
                    {
                        // Logged to the console and noted in the dump; the tree keeps whatever
                        // values it had.
                        System.err.println("Error: Status returned non-zero value for getDCBXParameters!") ;
                        printNoDataReturned();
                    }
                }
                
                // Transport failures are handled like a bad status: flag cleared, button enabled,
                // note appended.
                public void onFailure(Throwable caught) {
                    m_RequestPending = false;
                    m_RefreshButton.setEnabled(true);
                    printNoDataReturned();
                }
            };
            
            if(!m_RequestPending)
            {

                // The port is named by adapter number, interface name and flash sequence number;
                // the host name picks the machine to ask.
                DCBXRequest request = new DCBXRequest();                
                request.iAdapter = m_Adapter.getAdapterNumber();
                request.iAdapter = m_Adapter.getAdapterNumber();
                request.acGuid = m_Adapter.getPortParameters().acIFName;                
                request.iSequenceNumber = m_Adapter.getFlashSequenceNumber();
                
                m_RefreshButton.setEnabled(false);
    
                // The call returns at once and the callback runs only after init has finished, so
                // the traffic classes and offset lookups set up below are ready when the reply is
                // decoded.
                MainEntryPoint.getService().GetEthDCBXParameters(m_Host.getHostName(), request, callbackGetDCBXParameters );
    
                // The callback cannot run until this code returns, so setting the flag after the
                // call still comes before its reset.
                m_RequestPending = true;
            }
            // Eight classes keyed by the TrafficClass constants; buildTLVs assigns their offsets
            // next.
            trafficClassMap.put(TrafficClass.CLASS_0, new TrafficClass(TrafficClass.CLASS_0));
            trafficClassMap.put(TrafficClass.CLASS_1, new TrafficClass(TrafficClass.CLASS_1));
            trafficClassMap.put(TrafficClass.CLASS_2, new TrafficClass(TrafficClass.CLASS_2));
            trafficClassMap.put(TrafficClass.CLASS_3, new TrafficClass(TrafficClass.CLASS_3));
            trafficClassMap.put(TrafficClass.CLASS_4, new TrafficClass(TrafficClass.CLASS_4));
            trafficClassMap.put(TrafficClass.CLASS_5, new TrafficClass(TrafficClass.CLASS_5));
            trafficClassMap.put(TrafficClass.CLASS_6, new TrafficClass(TrafficClass.CLASS_6));
            trafficClassMap.put(TrafficClass.CLASS_7, new TrafficClass(TrafficClass.CLASS_7));
            // Any status other than 1 takes its totals from the local section's offsets.
            if (m_Adapter.getLinkStatus() == 1) {
            	//Current data is only available when link is up
            	buildCurrentTLVs();
            } else {
                buildLocalTLVs();
            }
            // Only editable panels expose the dump to the automation driver.
            attachId();
        } else {
        	if (m_Adapter.getOfflineTLV() != null) {
        		// Decoded exactly like a live reply, and updateData stores the bytes back on the
        		// adapter. trafficClassMap is empty here, so the totals come out 0 and application
        		// TLV support false.
        		updateData(m_Adapter.getOfflineTLV(),false);
        	} else {
        		//No data stored for this port.
        		m_TextArea2.setText("No offline dcbx tlv data available.");
        	}
        }
    	
    }
    
   /** streams the raw DCBX TLV data ie. the 192 bytes
    * 
    * @param Buf - the DCBX TLV struct as a byte array
    * @param BufSize - size of DCBX TLV struct
    */
  private void printDCBXTLVData2(byte[] Buf, int BufSize) {
      // Rebuilds the dump from scratch: a timestamp, the heading, and an underline of '=' whose
      // last character is the anchor highlightRawText counts from.
      m_TextArea2.setText("");
      m_TextArea2.append(new Date().toString() + "\n\n");
      m_TextArea2.append("DCBX TLV (Type-Length-Value) Data\n");
      m_TextArea2.append("=================================\n");
      
      // Each byte prints as two lowercase hex digits and a space, eight per line, so a line is 25
      // characters and the dump has 24 lines. 0x0a gives toHexString "a", padded to "0a".
      int count = 1;
      for (int i = 0; i< DCBX_TLV_BYTE_COUNT; i++)
      {
          String tempStr = "";
          if(Integer.toHexString(Buf[i] & 0x00FF).length() == 2)
              tempStr += Integer.toHexString(Buf[i] & 0x00FF);
          else
              tempStr += "0" + Integer.toHexString(Buf[i] & 0x00FF);
                    
          m_TextArea2.append(tempStr + " ");            
          // count starts at 1 so the newline follows the 8th, 16th and later multiples of 8.
          if(count % 8 == 0)
          {
              m_TextArea2.append("\n");
          }
          count++;            
      }   
  }
    
    /**
     * Walks the table's keys in the order its key set yields them and decodes each entry from Buf
     * by its type code: 98 goes to printTwoByteData for two bytes, while 101, 96 and 97 go to
     * printByteData with sizes 1, 8 and 4. Entries with any other code are passed over. Decoded
     * values are written into the entries themselves.
     */
    private void printDCBXTLVData(byte[] Buf, int BufSize) 
    {
        Set set = DCBXTLVDataTbl.keySet();
        Iterator iter = set.iterator();
        
        // An empty table decodes nothing.
        if(iter.hasNext())
        {            
            Integer entryOffsetInteger = (Integer) iter.next();
            FieldTableEntry entry = DCBXTLVDataTbl.get(entryOffsetInteger);
            
            do 
            {
                // Stops at the first entry whose offset is at or past BufSize; with 192, every
                // registered offset up to 191 is decoded.
                if(entry.m_iOffset >= BufSize)
                    break;
                
                switch(entry.m_iType)
                {
                    case 96:
                        printByteData(entry, Buf, 8);
                        break;
                        
                    case 97:
                        printByteData(entry, Buf, 4);
                        break;
                        
                    case 98:
                        printTwoByteData(entry, Buf, 2);
                        break;
                        
                    case 101:
                        printByteData(entry, Buf, 1);
                        break;
                }                
                
                // The walk also ends when the keys run out or the next key is the 0x10000000
                // sentinel, which is fetched but not decoded.
                if(iter.hasNext())
                {
                    entryOffsetInteger = (Integer) iter.next();
                    entry = DCBXTLVDataTbl.get(entryOffsetInteger);
                }
                else
                {
                    entryOffsetInteger = null;
                }
                
            } while(entryOffsetInteger != null && !entryOffsetInteger.equals(new Integer(0x10000000)));
        }
    }
    
    /**
     * Appends, leaving whatever the dump already shows in place.
     */
    public void printNoDataReturned()
    {
        m_TextArea2.append("\n\nNo DCBX TLV data returned!\n");
    }
    
    /**
     * Returns the description from DataTable for the last key, in TreeMap's ascending order, whose
     * bits overlap the entry's byte after masking; an empty string if nothing matches or the entry
     * or table is null. Reaching the 0x10000000 key returns at once with the match so far.
     * Example: byte 0x05, mask 0xFF, keys 1, 2 and 4: keys 1 and 4 match, so key 4's text is
     * returned.
     */
    public String printByteTableDataCode(FieldTableEntry IndxTbl, byte[] Buf, TreeMap DataTable)
    {                
        String valueString = "";
        
        if(IndxTbl == null)
        {
            return valueString;
        }
        
        if(DataTable != null)
        {    
            Set valueSet = DataTable.keySet();
            Iterator iter = valueSet.iterator();            
            
            while(iter.hasNext())
            {
                Integer valueInteger = (Integer) iter.next();
                
                if(valueInteger.equals(new Integer(0x10000000)))
                    return valueString;
                
                // Three-way AND: a bit counts only if it is set in the byte, in the entry's mask
                // and in the key.
                if((Buf[IndxTbl.m_iOffset] & IndxTbl.m_iMask & valueInteger.intValue()) > 0)
                {
                    valueString = (String) DataTable.get(valueInteger);
                }
            }        
            
            return valueString;
        }
        
        return valueString;
    }
    
    /**
     * Decodes the byte at the entry's offset. Plain entries are dispatched on their description
     * text: algorithm and selector fields get labels, Bandwidth fields also update their traffic
     * class, and the rest show as unsigned decimal. Composite entries are split into bit fields
     * from bit 0 upward, with some field names turned into Yes or No.
     */
    public void printByteData(FieldTableEntry tblEntry, byte[] Buf, int DataSize)
    {   
        if(!tblEntry.m_isComposite) 
        {
            if (tblEntry.m_DescrString.indexOf("Priority Group ID") != -1) {
            	tblEntry.setFieldValue(String.valueOf(Buf[tblEntry.m_iOffset] & 0x00FF));
            } else if (tblEntry.m_DescrString.indexOf("Selection algorithm") != -1) {
            	tblEntry.setFieldValue(translateTxAlgorithm(Buf[tblEntry.m_iOffset] & 0x00FF));
            } else if (tblEntry.m_DescrString.indexOf("Selector field") != -1) {
        		tblEntry.setFieldValue(translateSelectorField(Buf[tblEntry.m_iOffset] & 0x00FF));
            } else {
            	if (tblEntry.m_DescrString.indexOf("Bandwidth") != -1) {
            		// Runs before the display value is set; setBandwidth ignores offsets outside
            		// the active section.
            		setBandwidth(tblEntry.m_DescrString, tblEntry.m_iOffset, Buf[tblEntry.m_iOffset] & 0x00FF);
            	}
            	tblEntry.setFieldValue(String.valueOf(Buf[tblEntry.m_iOffset] & 0x00FF));
            }
        }
        else
        {        	
        	// Masking with 0xFF turns a negative byte into 0–255 before it is widened.
        	int firstByte = (0x000000FF & ((int) Buf[tblEntry.m_iOffset]));
            char unsignedShortVal = (char) (firstByte);
            char temp = unsignedShortVal;
             
            for(int i = 0; i < tblEntry.m_numFields; i++)
            {                          
                int fieldLength = tblEntry.m_fieldLengths[i];
                // Builds a mask of fieldLength low ones by shifting and OR-ing: for length 4 the
                // mask grows 1, 3, 7, 15.
                int mask = 0x0000000001;
                
                for(int j = 0; j < fieldLength - 1; j++)
                {
                    int tempMask = mask << 1;
                    mask = mask | tempMask;
                }
                
                System.out.println("Value of mask: "  + mask);
                
                // Field i starts after the lengths of fields 0 to i-1; the second nibble of {4,4}
                // shifts by 4.
                int shift = 0;
                for(int j = 0; j < i; j++)
                {
                    shift += tblEntry.m_fieldLengths[j];
                }
                
                System.out.println("Shift by: "  + shift + " bits");
                // Shift then mask extracts the field; temp is reset to the whole byte at the end
                // of each pass, so every field is cut from the same value.
                temp = (char) (temp >> shift);                
                temp = (char) (temp & mask);
                            
                System.out.println("Value of " + tblEntry.m_fieldNames[i] + ": "  + (int)temp);
                
                boolean bDescAppended = false;
                //Check fieldNames[i] to see how to intrepret the value
                if(tblEntry.m_fieldNames[i].indexOf("PFC Enabled") != -1)
                {
                    // 1 shows Yes and 0 No; any other value shows Unknown!.
                    String desc; 
                    
                    if(temp == 0x0000)
                        desc = "No";
                    else if(temp == 0x0001)
                        desc = "Yes";
                    else
                        desc = "Unknown!";      
                    bDescAppended = true;
                    tblEntry.setFieldValue(i, desc);                  
                } 
                else if(tblEntry.m_fieldNames[i].indexOf("Protocol traffic enabled on Priority") != -1) 
                {
                    String desc; 
                    
                    if(temp == 0x0000)
                        desc = "No";
                    else if(temp == 0x0001)
                    {
                        desc = "Yes";
                    }
                    else
                        desc = "Unknown!";                     
                    bDescAppended = true;
                    tblEntry.setFieldValue(i, desc); 
                    
                    // A set flag also reaches setBandwidth, which acts only when the entry's
                    // offset is a registered bandwidth offset.
                    if (temp == 0x0001) {
                    	setBandwidth(tblEntry.m_fieldNames[i], tblEntry.m_iOffset, temp);
                    }
                }
                
                // Fields with no special wording show their number in decimal.
                if(!bDescAppended)
                {
                    tblEntry.setFieldValue(i, String.valueOf((int)temp));        
                }
                
                temp = unsignedShortVal; //set temp back to original unsigned value
            }                       
        }
    }
    
    /**
     * Decodes a little-endian two-byte value at the entry's offset. A plain entry becomes a
     * decimal number, or for a protocol ID a labelled number that is also recorded on its traffic
     * class. A composite entry is split into bit fields across all 16 bits, with some field names
     * turned into words.
     */
    public void printTwoByteData(FieldTableEntry tblEntry, byte[] Buf, int DataSize)    
    {        
        if(!tblEntry.m_isComposite) 
        {
        	StringBuffer tempStr = new StringBuffer();                                                               

            // Builds hex from the highest offset down, so the later byte is the high byte: bytes
            // 0x06 then 0x89 give "8906", parsed as 0x8906 = 35078 and shown as "35078 (FCoE)".
            for(int Cnt = DataSize - 1; Cnt >= 0; Cnt --)
            {
                if(Integer.toHexString(Buf[tblEntry.m_iOffset + Cnt] & 0x00FF).length() == 2)
                	tempStr.append(Integer.toHexString(Buf[tblEntry.m_iOffset + Cnt] & 0x00FF));
                else
                {
                	tempStr.append("0");
                	tempStr.append(Integer.toHexString(Buf[tblEntry.m_iOffset + Cnt] & 0x00FF));
                }
            }
            
            // With DataSize 2 the parsed value is 0–65535.
            long templong = Long.parseLong(tempStr.toString(), 16);                
            Long tempLong = new Long(templong);
            
            if (tblEntry.m_DescrString.indexOf("Protocol ID") != -1) {
            	// Recorded before the text is set; setApplicationProtocolID ignores offsets
            	// outside the active section.
            	setApplicationProtocolID(tblEntry.m_DescrString, tblEntry.m_iOffset, (int)templong);
            	tblEntry.setFieldValue(translateAppProtocolID((int)templong));
            } 
            else 
            {
            	tblEntry.setFieldValue(tempLong.toString());
            }
        }
        else
        {
            int firstByte = (0x000000FF & ((int) Buf[tblEntry.m_iOffset]));
            int secondByte = (0x000000FF & ((int) Buf[tblEntry.m_iOffset + 1]));
             
            // Second byte is the high byte: 0x21 then 0x80 give 0x8021. With lengths {4,1,1,6,4}
            // that yields version 1, transmission-selection valid No, PFC valid Yes, reserved 0
            // and class count 8.
            char unsignedShortVal = (char) ((secondByte << 8) | firstByte);
            char temp = unsignedShortVal;
             
            for(int i = 0; i < tblEntry.m_numFields; i++)
            {                          
                int fieldLength = tblEntry.m_fieldLengths[i];
                int mask = 0x0000000001;
                
                for(int j = 0; j < fieldLength - 1; j++)
                {
                    int tempMask = mask << 1;
                    mask = mask | tempMask;
                }
                
                System.out.println("Value of mask: "  + mask);
                
                int shift = 0;
                for(int j = 0; j < i; j++)
                {
                    shift += tblEntry.m_fieldLengths[j];
                }
                
                System.out.println("Shift by: "  + shift + " bits");
                temp = (char) (temp >> shift);                
                temp = (char) (temp & mask);
                            
                System.out.println("Value of " + tblEntry.m_fieldNames[i] + ": "  + (int)temp);
                
                boolean bDescAppended = false;
                //Check fieldNames[i] to see how to intrepret the value
                if(tblEntry.m_fieldNames[i].equalsIgnoreCase("Parameter Type"))
                {
                    // Parameter Type maps 0, 1 and 2 to Local, Remote and Current; anything else
                    // shows Unknown!.
                    String desc; 
                    
                    if(temp == 0x0000)
                        desc = "Local";
                    else if(temp == 0x0001)
                        desc = "Remote";
                    else if(temp == 0x0002)
                        desc = "Current";
                    else
                        desc = "Unknown!";      
                    bDescAppended = true;
                    tblEntry.setFieldValue(i, desc);                  
                } 
                else if(tblEntry.m_fieldNames[i].equalsIgnoreCase("Pad Byte Present"))
                {
                    String desc; 
                    
                    if(temp == 0x0000)
                        desc = "No";
                    else if(temp == 0x0001)
                    {
                        desc = "Yes";
                    }
                    else
                        desc = "Unknown!";                     
                    bDescAppended = true;
                    tblEntry.setFieldValue(i, desc); 
                } 
                else if(tblEntry.m_fieldNames[i].equalsIgnoreCase("DCBX Parameter Valid") || 
                        (tblEntry.m_fieldNames[i].indexOf("Transmission selection parameters valid") != -1) || 
                        (tblEntry.m_fieldNames[i].indexOf("PFC parameters valid") != -1))
                {
                    // Validity flags read 1 as Yes and 0 as No; other values show Unknown!.
                    String desc; 
                    
                    if(temp == 0x0000)
                        desc = "No";
                    else if(temp == 0x0001)
                    {
                        desc = "Yes";
                    }
                    else
                        desc = "Unknown!";                     
                    bDescAppended = true;
                    tblEntry.setFieldValue(i, desc); 
                } 
                
                if(!bDescAppended)
                {
                    tblEntry.setFieldValue(i, String.valueOf((int)temp));        
                }
                
                // Restored so the next field is shifted from the full 16-bit value, not from the
                // previous field.
                temp = unsignedShortVal; //set temp back to original unsigned value
            }                
        }
    }

    /**
     * Copies host and port identity from the adapter into the header panel; called once from init.
     */
    public void updateInformation()
    {
        m_HeaderPanel.setHostName( m_Adapter.getHost().getHostName() );
        m_HeaderPanel.setAdapterName(
                m_Adapter.getHardwareType());
        String ipv4 = m_Adapter.getIPAddr().getDottedIPAddress();
        // Any IPv4 address starting with 169. is shown as 0.0.0.0.
        m_HeaderPanel.setPortIPAddress(
                ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);
        
        m_HeaderPanel.setMAC(m_Adapter.getMACAddress());
        m_HeaderPanel.setPortAlias(m_Adapter.getPortAlias());
        //  retrieve port info from Ethernet device
        m_HeaderPanel.setPortState(m_Adapter.getLinkStatusString());
        
        m_HeaderPanel.setSubnetMask(
                m_Adapter.getSubnetMask().getDottedIPAddress());
        m_HeaderPanel.setDefaultGateway(
                m_Adapter.getDefaultGateway().getDottedIPAddress());
        m_HeaderPanel.setPortIPv6Address(
                m_Adapter.getIPv6Address().getColonAddress());
        m_HeaderPanel.setDHCPServerAddress(
                m_Adapter.getDHCPServer().getDottedIPAddress());
    }
    
    /**
     * Sends a new DCBX request unless one is pending. Its callback differs from init's: it tells
     * updateData whether the store already holds the tree, so nodes are updated in place instead
     * of added again, then reconfigures the grid to redraw the values and expands the root.
     */
    void refreshButton_actionPerformed()
    {
        AsyncCallback<DCBXResponse> callbackGetDCBXParameters = new AsyncCallback<DCBXResponse>()
        {   
            @Override
            public void onSuccess(DCBXResponse dcbxReply) {
                m_RequestPending = false;
                m_RefreshButton.setEnabled(true);
            
                if(dcbxReply != null && dcbxReply.status.iStatus == 0)
                {
                    byte[] dataBytes = new byte[DCBX_TLV_BYTE_COUNT];
                    for (int i = 0; i< DCBX_TLV_BYTE_COUNT; i++)
                    {
                        dataBytes[i] = (byte) (dcbxReply.DCBXData.data[i] & 0x00FF);
                    }
                    // After the first load the store has children, so this passes true and only
                    // entry values change.
                    updateData(dataBytes, store.getChildCount() > 0);
                    // Reconfiguring with the same store and columns makes the grid re-render rows
                    // whose values changed.
                    treeGrid.reconfigure(store, cm);
                    treeGrid.setExpanded(rootNode, true);
                }
                else
                {
                    System.err.println("Error: Status returned non-zero value for getDCBXParameters!") ;
                    printNoDataReturned();
                }
            }
            
            public void onFailure(Throwable caught) {
                m_RequestPending = false;
                m_RefreshButton.setEnabled(true);
                printNoDataReturned();
            }
        };
        
        if(!m_RequestPending)
        {

            DCBXRequest request = new DCBXRequest();                
            request.iAdapter = m_Adapter.getAdapterNumber();                
            request.acGuid = m_Adapter.getPortParameters().acIFName;                
            request.iSequenceNumber = m_Adapter.getFlashSequenceNumber();
            
            // Button is disabled before the call and re-enabled by either callback, in step with
            // m_RequestPending.
            m_RefreshButton.setEnabled(false);

            MainEntryPoint.getService().GetEthDCBXParameters(m_Host.getHostName(), request, callbackGetDCBXParameters );

            m_RequestPending = true;
        }
        
    }
    
    /**
     * Registers the dump area under the id rawInfo with the test driver, only when automation is
     * enabled.
     */
    private void attachId()
    {    	
    	if(testDriver.isAutomationEnabled())
    	{
    		Map<String, Widget> widgetMap = new HashMap<String, Widget>();
    		widgetMap.put("rawInfo", m_TextArea2);
    		testDriver.attachIdForFcoeTab(widgetMap);
    	}
    }
    
    /**
     * Sum, from the last decode, of bandwidth percentages of classes whose protocol ID is the FCoE
     * value; 0 before any decode.
     */
    public int getSanBWPercentage()
    {
    	return sanBWPercentage;
    }
    
    /**
     * Operational section: bandwidth bytes from 80, protocol IDs from 97.
     */
    private void buildCurrentTLVs() {
        buildTLVs(OFFSET+80, OFFSET+97);
    }
    
    /**
     * Local section: bandwidth bytes from 16, protocol IDs from 33.
     */
    private void buildLocalTLVs() {
        buildTLVs(OFFSET+16, OFFSET+33);
    }
    
    /**
     * Gives each class the next bandwidth byte and the protocol ID of the next four-byte
     * application record, in the order the map yields its keys, and records both offsets in the
     * lookup lists. Starting from 80 and 97, the first class gets 80 and 97, the second 81 and
     * 101, the eighth 87 and 125. Called once per panel, so each list holds eight offsets.
     */
    private void buildTLVs(int l_bwOffset, int l_protoIDOffset) {
        Iterator<Integer> mapItr = trafficClassMap.keySet().iterator();
        
        while (mapItr.hasNext()) {
            Integer key = mapItr.next();  
            TrafficClass trafficClass = trafficClassMap.get(key);
            
            trafficClass.setBwOffset(l_bwOffset);
            trafficClass.setProtoIDOffset(l_protoIDOffset);
            trafficClassBWLookup.add(l_bwOffset);
            trafficClassProtoIDLookup.add(l_protoIDOffset);
            
            // Bandwidth bytes are adjacent; protocol IDs sit one four-byte record apart.
            l_bwOffset = l_bwOffset + 1; 
            l_protoIDOffset = l_protoIDOffset + 4;
        }        	
    }
    
    
    /**
     * Stores a percentage on the class that owns offset; offsets missing from
     * trafficClassBWLookup, such as the other sections' bandwidth bytes, are ignored.
     */
    private void setBandwidth(String hash, int offset, int value) {
    	if (trafficClassBWLookup.contains(offset)) {
    		TrafficClass trafficClass = findByOffset(offset);
    		if (trafficClass != null) {
    			trafficClass.setBandwidthPct(value);
    		}
    	}
    }
    
    /**
     * Stores a protocol ID on the class that owns offset; offsets missing from
     * trafficClassProtoIDLookup are ignored.
     */
    private void setApplicationProtocolID(String hash, int offset, int value) {
    	if (trafficClassProtoIDLookup.contains(offset)) {
    		TrafficClass trafficClass = findByOffset(offset);
    		if (trafficClass != null) {
    			trafficClass.setProtocolID(value);
    		}
    	}
    }
    
    /**
     * Recomputes totals from the traffic classes after a decode: FCoE protocol IDs add to
     * sanBWPercentage and the FCoE share, iSCSI ones to lanBWPercentage and the iSCSI share, and
     * either match sets application TLV support. Example: class 0 with 0x8906 at 40% and class 1
     * with 0x0CBC at 30% give SAN 40, LAN 30 and support true. The result is tagged with port and
     * serial, logged, and handed to the host.
     */
    private void calculateSANBWPercentage2() {
        
    	boolean appTLVSupport = false;
    	// Everything is reset first so a refresh does not add onto the previous totals.
    	sanBWPercentage = 0;
        lanBWPercentage = 0;
        bandwidthAllocation.clear();
        
        Iterator<Integer> mapItr = trafficClassMap.keySet().iterator();
        
        while (mapItr.hasNext()) {
        	TrafficClass trafficClass = trafficClassMap.get(mapItr.next());
        	if (trafficClass != null) {
        		// Classes with any other protocol ID add to neither total.
        		if (trafficClass.getProtocolID().intValue() == APP_PROTOCOL_ID_FCOE) {
        			sanBWPercentage += trafficClass.getBandwidthPct().intValue();
        			bandwidthAllocation.addFCoEBW(trafficClass.getBandwidthPct());
        			appTLVSupport = true;
        		} else if (trafficClass.getProtocolID().intValue() == APP_PROTOCOL_ID_ISCSI) {
        			lanBWPercentage += trafficClass.getBandwidthPct().intValue();
        			bandwidthAllocation.addiSCSIBW(trafficClass.getBandwidthPct());
        			appTLVSupport = true;
        		}
        	}
        }
        
        bandwidthAllocation.setSanBWPercentage(sanBWPercentage);
        bandwidthAllocation.setLanBWPercentage(lanBWPercentage);
        bandwidthAllocation.setPhyPort(m_Adapter.getRealPortNumber());
        bandwidthAllocation.setAdapterSerial(m_Adapter.getSerialNumber());
        bandwidthAllocation.setAppTLVSupported(appTLVSupport);

        debug.append("Port " + m_Adapter.getRealPortNumber() + " sanBW%= " + sanBWPercentage + " fcoe%= " + bandwidthAllocation.getFcoeBW() + " iscsi%= " + bandwidthAllocation.getIscsiBW() + "\r\n");
    	
        MainEntryPoint.getService().warn(debug.toString(), CallBackUtil.callBackTrace);
        // The host receives the same allocation object on every call, refilled in place.
        m_Host.fireUpdateTLV(bandwidthAllocation);
    }
    
    
    /**
     * Selects length characters of the dump starting fromIndex characters after the last '=' of
     * the heading underline, that is, counted from the newline that ends it. The selection is
     * deferred until the current event has been handled, so it lands after the grid finishes
     * reacting to the click.
     */
    public void highlightRawText(final int fromIndex, final int length) {
    	// Measured when called, from the text as it stands then.
    	final int offset = m_TextArea2.getText().lastIndexOf("=") + 1;
    	Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
    	    public void execute () {
    	    	m_TextArea2.setSelectionRange(offset + fromIndex, length);
    	    }
    	});
    }
    
    /**
     * Single decode path for live and stored data. Entries and traffic classes are filled before
     * the totals are computed, and the tree nodes are drawn after the entries hold their new
     * values. With bRefresh false the root and all descendants are added to the store; with true
     * the existing rows are left in place.
     */
    public void updateData(byte[] dataBytes, boolean bRefresh) {
        printDCBXTLVData(dataBytes, DCBX_TLV_BYTE_COUNT);
        printDCBXTLVData2(dataBytes, DCBX_TLV_BYTE_COUNT);
        //Keep the data bytes on the adapter so they can be shown offline later.
        m_Adapter.setOfflineTLV(dataBytes);
        calculateSANBWPercentage2();
        
        rootNode.draw();
        rootNode.drawAll();
        
        // true skips adding, since the rows are already in the store from the first load.
        if(!bRefresh) {
        //add to the store
        store.add(rootNode, false);
        //add the node's children
        drawChild(store, rootNode, rootNode.getChildNodes());
        }
    }
    
    /**
     * Adds the tree under parent depth first. For each child it adds, in one call, the child
     * followed by its composite nodes as siblings under parent, then recurses into the child's own
     * children. An empty list ends the recursion.
     */
    public void drawChild(TreeStore<TLVTreeItem> dataStore, TLVTreeItem parent, List<TLVTreeItem> children) {
      if (children.size() == 0) {
    	  return;
      }

      Iterator<TLVTreeItem> childNodeItr = children.iterator();

      while (childNodeItr.hasNext()) {
    	  TLVTreeItem childNode = childNodeItr.next();
          List<TLVTreeItem> childNodes = new ArrayList<TLVTreeItem>();
          childNodes.add(childNode);
          childNodes.addAll(childNode.getCompositeNodes());
          dataStore.add(parent, childNodes, true);
          drawChild(dataStore, childNode, childNode.getChildNodes());
      }            
    }
    
    /**
     * Appends (FCoE) or (iSCSI) for the two known IDs; any other ID shows as plain decimal. 0x0CBC
     * gives "3260 (iSCSI)".
     */
    public String translateAppProtocolID(int appID) {
    	String desc = "";
    	if (appID == APP_PROTOCOL_ID_FCOE) {
    		desc = appID + " (FCoE)";
    	} else if (appID == APP_PROTOCOL_ID_ISCSI) {
    		desc = appID + " (iSCSI)";
    	} else {
    		desc = String.valueOf(appID);
    	}
    	return desc;
    }
    
    /**
     * Labels 1 as TSA and 2 as ETS; any other code, 0 included, shows bare.
     */
    public String translateTxAlgorithm(int algorithm) {
    	String desc = "";
    	if (algorithm == 0x0001) {
    		desc = algorithm + " (TSA)";
    	} else if (algorithm == 0x0002) {
    		desc = algorithm + " (ETS)";
    	} else {
    		desc = String.valueOf(algorithm);
    	}
    	return desc;
    }
    
    /**
     * Labels selector values 0 to 4; higher values show bare.
     */
    public String translateSelectorField(int selector) {
    	String desc = "";	
    	if (selector == 0x0000) {
    		desc = selector + " (Default or unclassified)";
    	} else if (selector == 0x0001) {
    		desc = selector + " (Ethertype)";
    	} else if (selector == 0x0002) {
    		desc = selector + " (TCP)";
    	} else if (selector == 0x0003) {
    		desc = selector + " (UDP)";
    	} else if (selector == 0x0004) {
    		desc = selector + " (TCP or UDP)";
    	} else {
    		desc = String.valueOf(selector);
    	}
    	
    	return desc;
    }
    
    
    /**
     * Three gates: the adapter must pass MainEntryPoint.isP3PAdapter; on a Windows host the agent
     * and the driver, with its firmware, must pass their version checks; and the property under
     * DISPLAY_DCBXTLV_KEY must name the host's platform. A missing property yields false. Example:
     * property "linux,windows" with a P3P adapter on a Linux host returns true without any version
     * check.
     */
    public static boolean isSupportedAdapter(Adapter adapter) {
    	if (MainEntryPoint.isP3PAdapter(adapter)) {
            // Version checks apply only to Windows hosts; the driver string is not parsed when the
            // agent check already fails.
            if (adapter.getHost().isWindowsHost() &&
                    (!isAgentSupported(adapter.getHost()) || !isSupportedDriver(adapter.getDeviceDriverVersion(), adapter.getFirmwareVersion()))) {
                return false;
            }
            
            String supportedPlatforms = Utilities.getProperty(EthernetP3PDCBXTLVTabPanel.DISPLAY_DCBXTLV_KEY);
            if (supportedPlatforms != null) {
            	// Substring tests, so any property text containing the platform word counts.
            	if ((supportedPlatforms.contains("linux") && adapter.getHost().isLinuxHost()) ||
            			(supportedPlatforms.contains("windows") && adapter.getHost().isWindowsHost()) ||
            			(supportedPlatforms.contains("sunos") && adapter.getHost().isSolarisHost())) {
            		return true;
            	}
            }
    	}
    	
    	return false;
    }
    
    
    /**
     * Linear search for the class whose protocol-ID or bandwidth offset equals offset. Both
     * setters check the lookup lists first, so they only pass offsets that were assigned to some
     * class.
     */
    public TrafficClass findByOffset(Integer offset) {
    	Iterator<Integer> mapItr = trafficClassMap.keySet().iterator();
    	TrafficClass trafficClass = null;
        
        while (mapItr.hasNext()) {
            Integer key = mapItr.next();  
            trafficClass = trafficClassMap.get(key);
            
            if ( (trafficClass != null) && (trafficClass.getProtoIDOffset().equals(offset) || trafficClass.getBwOffset().equals(offset))) {
                return trafficClass;
            }                
        }        
        
        return trafficClass;
    }
    
//  Agent, driver and firmware version checks used to decide whether the DCBX tab is shown
    
    public static boolean isAgentSupported(Host host) 
    {
        
        // Splits the agent version on dots into major, medium and minor. A major above 1 passes;
        // otherwise medium must be at least 1, and a medium of exactly 1 needs a minor of 168 or
        // more. Examples: 2.0.0 passes, 1.1.168 passes, 1.1.100 fails, 1.2.0 passes. A host
        // without an Ethernet agent gives false.
        int iMajorVersion = 0;
    	String majorVersionString = null;
    	String mediumVersionString = null;
    	int iMediumVersion = 0;
    	String minorVersionString = null;
    	int iMinorVersion = 0;
    	
        // Start checking only if the host has an ethernet agent preset on it.
        if(!host.hasEthProtocolPreset())
        {
            return false;					
        }
        else
        {
            String agentVersionsString = host.getEthAgentVersion();

            String delims    = ".";                          
            StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
            boolean bSupported = false;		
            
            if (tokenizer.hasMoreTokens()) {
        		majorVersionString = tokenizer.nextToken(delims);
        		if (tokenizer.hasMoreTokens()) {
        			mediumVersionString = tokenizer.nextToken(delims);
        			if (tokenizer.hasMoreTokens()) {
        				minorVersionString = tokenizer.nextToken(delims);
        			}
        		}
        	}

        	// Parsing runs major, minor, medium; if any step throws, a warning is logged and every
        	// number not yet parsed stays 0, which the checks below treat as a real value.
        	try {
        		majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);
        		minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);
        		mediumVersionString = GeneralUtils.removeLeadingZeros(mediumVersionString);
        
        		iMajorVersion = Integer.parseInt(majorVersionString);
        		iMinorVersion = Integer.parseInt(minorVersionString);
        		iMediumVersion = Integer.parseInt(mediumVersionString);
        	} catch(Exception ex) {
        		MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", CallBackUtil.callBackTrace);
        	}
        	
            if(iMajorVersion>1)
            {
                bSupported = true;
            }
            else
            {
            	if(iMediumVersion >= ETHERNET_AGENT_MEDIUM_VERSION)
            	{
            		if (iMediumVersion == ETHERNET_AGENT_MEDIUM_VERSION && iMinorVersion < ETHERNET_AGENT_MINOR_VERSION)
            		{
            			bSupported = false;            			
            		}
            		else
            		{
            			bSupported = true;
            		}
            	}
            }
            
            return bSupported;
        }
    }
    
    /**
     * Driver rules: major 6 and above pass; major 5 needs 5.3.1 or later and then a passing
     * firmware version; major 4 needs 4.7.25 or later with no firmware check; anything lower
     * fails. Parse failures leave unparsed parts at 0, as in isAgentSupported. Examples: 5.3.0
     * fails, 4.7.25 passes, 4.6.99 fails.
     */
    private static boolean isSupportedDriver(String driverVersion, String fwVersion) {
    	
    	String delims = ".";
    	StringTokenizer tokenizer = new StringTokenizer(driverVersion, delims);
    	boolean bSupported = false;
    	
    	String majorVersionString = null;
    	String mediumVersionString = null;
    	String minorVersionString = null;
    	
    	if (tokenizer.hasMoreTokens()) {
    		majorVersionString = tokenizer.nextToken(delims);
    		if (tokenizer.hasMoreTokens()) {
    			mediumVersionString = tokenizer.nextToken(delims);
    			if (tokenizer.hasMoreTokens()) {
    				minorVersionString = tokenizer.nextToken(delims);
    			}
    		}
    	}
    	
    	int iMajorVersion = 0;
    	int iMinorVersion = 0;
    	int iMediumVersion = 0;
    	
    	try {
    		majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);
    		minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);
    		mediumVersionString = GeneralUtils.removeLeadingZeros(mediumVersionString);
    
    		iMajorVersion = Integer.parseInt(majorVersionString);
    		iMinorVersion = Integer.parseInt(minorVersionString);
    		iMediumVersion = Integer.parseInt(mediumVersionString);
    	} catch(Exception ex) {
    		MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", CallBackUtil.callBackTrace);
    	}
    	
    	if (iMajorVersion >= 5) {
    		if (iMajorVersion == 5) {
    			if(iMediumVersion >= 3) {
    				if(iMediumVersion == 3 && iMinorVersion < 1) {
    					bSupported = false;            			
    				}
    				else
    				{
    					bSupported = true;
    				}
    			}
    			
    			if (bSupported) {
    				//The driver is supported; the firmware must be as well
    				bSupported = isSupporedFw(fwVersion);    				
    			}
    		} else {
    			bSupported = true;
    		}
    	} else if (iMajorVersion == 4) {
    		if (iMediumVersion >= 7) {
    			if (iMediumVersion == 7 && iMinorVersion < 25) {
    				bSupported = false;
    			} else {
    				bSupported = true;
    			}
    		}    		
    	}
    	else
    	{	
    		//Driver is of lower revision. it is not supported.    		
    	}
    	
    	// Logged whether or not the check passed, with the raw version string.
    	MainEntryPoint.getService().warn("Driver version= " + driverVersion + " is dcbx Supported= " + bSupported, CallBackUtil.callBackTrace);
    	return (bSupported);
    }
    
    /**
     * Firmware rules: major 5 and above pass, major 4 needs 4.16.4 or later, anything lower fails.
     * The comparisons sit inside the try, so any parse failure returns false after logging a
     * warning. Examples: 4.16.4 passes, 4.16.3 fails, 4.17.0 passes.
     */
    private static boolean isSupporedFw(String fwVersion) 
    {
    	boolean bSupported = false;
    	int iMajorVersion = 0;
        int iMinorVersion = 0;
        int iMediumVersion = 0;
        
        String majorVersionString = null;
    	String mediumVersionString = null;
    	String minorVersionString = null;
    	    	
    	String delims    = ".";                          
    	StringTokenizer tokenizer = new StringTokenizer(fwVersion, delims);
    	
    	if (tokenizer.hasMoreTokens()) {
    		majorVersionString = tokenizer.nextToken(delims);
    		if (tokenizer.hasMoreTokens()) {
    			mediumVersionString = tokenizer.nextToken(delims);
    			if (tokenizer.hasMoreTokens()) {
    				minorVersionString = tokenizer.nextToken(delims);
    			}
    		}
    	}

    	try {
    		majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);
    		minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);
    		mediumVersionString = GeneralUtils.removeLeadingZeros(mediumVersionString);
    
    		iMajorVersion = Integer.parseInt(majorVersionString);
    		iMinorVersion = Integer.parseInt(minorVersionString);
    		iMediumVersion = Integer.parseInt(mediumVersionString);
    		
    		if(iMajorVersion >= 4)
    		{
    			if(iMajorVersion == 4)
    			{
    				if(iMediumVersion >= 16) {
    					if(iMediumVersion == 16 && iMinorVersion < 4) {
    						bSupported = false;            			
    					}
    					else
    					{
    						bSupported = true;
    					}
    				}
    			}
    			else
    			{
    				bSupported = true;
    			}
    		}
    	} catch(Exception ex) {
    		MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", CallBackUtil.callBackTrace);    		    	        
    	}
    	
    	return bSupported;
    }
}
