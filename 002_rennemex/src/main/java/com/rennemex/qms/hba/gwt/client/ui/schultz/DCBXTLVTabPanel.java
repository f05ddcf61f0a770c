/*
 * Decodes the DCBX TLV bytes of one FibreAdapter port into a GXT tree grid, shown beside a hex
 * dump, and derives SAN and LAN bandwidth shares from them. jbInit fills DCBXTLVDataTbl with one
 * FieldTableEntry per field and wraps those same entries in TLVTreeItem nodes. It then lays out
 * the widgets, registers the offsets that feed the bandwidth figures, and either requests data
 * over RPC or reuses the bytes saved on the adapter. Every byte array passes through updateData,
 * which decodes, prints the dump, saves both on the adapter, computes bandwidth, redraws the nodes
 * and hands the result to the host.
 */
package com.rennemex.qms.hba.gwt.client.ui.schultz;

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
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.BandwidthAllocation;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DCBXResponse;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;
import com.rennemex.qms.hba.gwt.client.ui.DCBXTLV;
import com.rennemex.qms.hba.gwt.client.ui.FieldTable;
import com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Panel with two modes. In live mode a refresh button re-requests the data. In read-only mode it
 * shows the bytes the adapter already holds. Everything is built once in jbInit; afterwards only
 * entry values, node text and the bandwidth figures change.
 */
public class DCBXTLVTabPanel extends VerticalPanel {

    /**
     * Caps how many reply bytes are decoded and dumped. The highest table entry is the one-byte
     * bitmap at offset 118, so 120 bytes reach every entry in the table.
     */
    private static final int DCBX_TLV_BYTE_COUNT = 120;

    private final static int NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA = 512;
    private Adapter m_Adapter;
    private Host m_Host;	
    /**
     * Created in jbInit before updateInformation runs, because updateInformation writes host and
     * port details straight into it.
     */
    AdapterInfoTopPanel m_HeaderPanel = null;
    boolean m_bCreate = true;
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    HorizontalPanel m_ButtonPanel = new HorizontalPanel();
    private SANsurferButton m_RefreshButton =  new SANsurferButton(HBAConstants.getString("refresh"));

    /**
     * True from sending GetDCBXParameters until its callback runs; while it is set, further clicks
     * send nothing. The constructor's first request and refreshButton_actionPerformed share this
     * flag and the button's enabled state.
     */
    boolean m_RequestPending = false;    
    
    private TextAreaGWT m_TextArea2 = null;
    VerticalPanel m_Panel1 = new VerticalPanel();
    VerticalPanel m_Panel2 = new VerticalPanel();
    VerticalPanel m_Panel3 = new VerticalPanel();

    /**
     * Decode table. Each key matches its entry's first constructor argument, except the underline
     * row at -1, which is built with -2. buildCurrentTLVs and buildLocalTLVs register these same
     * numbers as offsets. Key 0x10000000 ends the walk in PrintDCBXTLVData.
     */
    FieldTable<Integer,FieldTableEntry > DCBXTLVDataTbl = new FieldTable<Integer,FieldTableEntry>();

    // test driver
    private AutomationTestDriver testDriver = AutomationTestDriver.get();

    /**
     * Priority number as a string, "0" to "7", mapped to its DCBXTLV. buildCurrentTLVs or
     * buildLocalTLVs fill it, setPFC and setGroupID update the objects during decoding, and
     * calculateSANBWPercentage2 reads them.
     */
    private Map<String,DCBXTLV> tlvs = new HashMap<String,DCBXTLV>();
    /**
     * Only its keys are read. They are the offsets of the eight priority group percentage entries
     * of the chosen block, and setBandwidth uses them to recognise a percentage byte.
     */
    private Map<Integer,String> groupBWLookup = new HashMap<Integer,String>();
    /**
     * Priority group number mapped to the percentage byte read for it. setBandwidth fills it and
     * calculateSANBWPercentage2 joins it with each priority's group.
     */
    private Map<Integer,Integer> groupBW = new HashMap<Integer,Integer>();
    /**
     * Groups whose percentage was counted toward FCoE in calculateSANBWPercentage2; the LAN pass
     * there leaves these groups out.
     */
    private Map<Integer,Integer> sanBWGroups = new HashMap<Integer,Integer>();
    /**
     * Groups with a positive percentage that are not in sanBWGroups, filled by the second pass of
     * calculateSANBWPercentage2.
     */
    private Map<Integer,Integer> lanBWGroups = new HashMap<Integer,Integer>();

    /**
     * Protocol IDs compared in calculateSANBWPercentage2 and translateAppProtocolID. 35078 is
     * 0x8906, which PrintTwoByteData produces from the little-endian byte pair 0x06, 0x89.
     */
    private final static int APP_PROTOCOL_ID_FCOE = 35078;
    private final static int APP_PROTOCOL_ID_ISCSI = 3260;
    /**
     * Offsets of application sub-TLV entries that setBandwidth and setApplicationProtocolID
     * accept. Each protocol ID offset is followed two bytes later by its bitmap offset; the string
     * values are not read.
     */
    private Map<Integer,String> appTLVLookup = new HashMap<Integer,String>();

    /**
     * Maps the offset of a protocol ID entry to the nonzero protocol ID read there. setBandwidth
     * finds it by subtracting 2 from a bitmap entry's offset.
     */
    private Map<Integer,Integer> protoIDToPriorityMap = new HashMap<Integer,Integer>();
    /**
     * Protocol ID mapped to the priority numbers whose traffic bit was set in that protocol's
     * bitmap. updateData clears it before each decode.
     */
    private Map<Integer,List<Integer>> appTLV = new HashMap<Integer,List<Integer>>();
    
    /**
     * Sums from the last calculation: FCoE group percentages here, iSCSI group percentages in
     * lanBWPercentage. Both are 0 until data has been decoded.
     */
    private int sanBWPercentage = 0;
    private int lanBWPercentage = 0;
    
    /**
     * Cleared and refilled on every calculateSANBWPercentage2 call, then passed to
     * m_Host.fireUpdateTLV at the end of updateData.
     */
    private BandwidthAllocation bandwidthAllocation = new BandwidthAllocation(); 
    
    /**
     * Trace text appended to by calculateSANBWPercentage2 and sent whole through the service's
     * warn call after each calculation.
     */
    StringBuffer debug = new StringBuffer();

    /**
     * Set only by the second constructor. When true there is no refresh button and no RPC, and the
     * adapter's offline bytes are decoded instead.
     */
    private boolean isReadOnly = false;
    /**
     * The tree grid, its store and its column model. A refresh treats store.getChildCount() > 0 as
     * a sign that the nodes are already in the store.
     */
    TreeGrid<TLVTreeItem> treeGrid;
    TreeStore<TLVTreeItem> store;
    ColumnModel cm;
    /**
     * Gives the auto-height tree grid a fixed 350px viewport so it scrolls instead of growing.
     */
    ScrollPanel treeSP = new ScrollPanel();

    /**
     * Live-mode constructor: isReadOnly stays false, so jbInit sends the first data request. Any
     * exception from jbInit is only printed, which leaves the panel partly built.
     */
    public DCBXTLVTabPanel( FibreAdapter portAdapter ) {
        m_Adapter = portAdapter;
        m_Host = portAdapter.getHost();
        try{
            jbInit();
        }catch( Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * jbInit casts the adapter to FibreAdapter throughout, so another Adapter type throws a
     * ClassCastException. That exception is caught and printed below, leaving the panel partly
     * built.
     */
    public DCBXTLVTabPanel( Adapter adapter, boolean isReadOnly ) {
        m_Host = adapter.getHost();
        m_Adapter = adapter;
        this.isReadOnly = isReadOnly;
        try{
            jbInit();
        }catch( Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Drops the references to the adapter, host and decode table before the superclass finalizer
     * runs.
     */
    protected void finalize() throws Throwable {
        m_Adapter = null;
        m_Host = null;
        DCBXTLVDataTbl = null;
        super.finalize();
    }

    /**
     * Builds the decode table, the tree over the same entries, and the layout, then starts loading
     * data, and the order matters. m_HeaderPanel must exist before updateInformation, and the
     * offsets must be registered before the first updateData. In read-only mode updateData runs
     * right here, at the end.
     */
    private void jbInit(){
        FieldTableEntry entry ;
        // The title and underline rows use type 92, which the switch in PrintDCBXTLVData does not
        // handle, so they never receive a decoded value.
        entry = new FieldTableEntry( -2, "\nDCBX TLV (Type-Length-Value) Data",null,
                0, 92 );

        // Add node to default tree, root
        DCBXTLVDataTbl.put( new Integer( -2 ), entry );

        // Add default node, underline
        DCBXTLVDataTbl.put( new Integer( -1 ), new FieldTableEntry( -2, "=================================", null, 0, 92 ) );

        // Add current TLV length

        entry = new FieldTableEntry( 0, "DCBX Parameter Type and Length\n", null,
                1, 98, true, 2,
                new int[]{9,7}, new String[]{"DCBX Parameter Length", "DCBX Parameter Type"} );

        //DCBX TLV Information Current Table
        DCBXTLVDataTbl.put( new Integer( 0 ), entry );
        // Composite fields are cut from the least significant bit upward, in the order listed. For
        // {2,1,1,12}: bits 0–1 are Parameter Type, bit 2 Pad Byte Present, bit 3 DCBX Parameter
        // Valid and bits 4–15 Reserved. Type 98 sends the entry to PrintTwoByteData, which reads
        // offset and offset + 1 as one little-endian value.
        FieldTableEntry currentType2Entry = new FieldTableEntry( 2, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        DCBXTLVDataTbl.put( new Integer( 2), currentType2Entry );

        // One byte split into two 4-bit fields, low nibble first, so the first name listed
        // (Priority 1) takes bits 0–3 and Priority 0 takes bits 4–7. For example, byte 0x21 puts
        // priority 1 in group 1 and priority 0 in group 2; PrintByteData offers each value to
        // setGroupID.
        FieldTableEntry currentPGIDPG01Entry = new FieldTableEntry( 4, "\nDCBX Parameter Data\n", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 1","Priority Group ID of Priority 0" } );
        DCBXTLVDataTbl.put( new Integer( 4 ), currentPGIDPG01Entry );
        FieldTableEntry currentPGIDPG23Entry = new FieldTableEntry( 5, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 3","Priority Group ID of Priority 2" } );
        DCBXTLVDataTbl.put( new Integer( 5 ), currentPGIDPG23Entry );
        FieldTableEntry currentPGIDPG45Entry = new FieldTableEntry( 6, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 5","Priority Group ID of Priority 4" } );
        DCBXTLVDataTbl.put( new Integer( 6 ), currentPGIDPG45Entry );
        FieldTableEntry currentPGIDPG67Entry = new FieldTableEntry( 7, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 7","Priority Group ID of Priority 6" } );
        DCBXTLVDataTbl.put( new Integer( 7 ), currentPGIDPG67Entry );

        // Non-composite type-101 entries show one unsigned byte. PrintByteData also passes it to
        // setBandwidth, which stores it as the group's percentage only when offsets 8–15 are
        // registered in groupBWLookup.
        FieldTableEntry currentPG0Pcnt = new FieldTableEntry( 8, "\tPriority Group 0 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(8) , currentPG0Pcnt);

        FieldTableEntry currentPG1Pcnt = new FieldTableEntry( 9, "\tPriority Group 1 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(9) , currentPG1Pcnt);

        FieldTableEntry currentPG2Pcnt = new FieldTableEntry( 10, "\tPriority Group 2 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(10) , currentPG2Pcnt);

        FieldTableEntry currentPG3Pcnt = new FieldTableEntry( 11, "\tPriority Group 3 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(11) , currentPG3Pcnt);

        FieldTableEntry currentPG4Pcnt = new FieldTableEntry( 12, "\tPriority Group 4 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(12) , currentPG4Pcnt);

        FieldTableEntry currentPG5Pcnt = new FieldTableEntry( 13, "\tPriority Group 5 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(13) , currentPG5Pcnt);

        FieldTableEntry currentPG6Pcnt = new FieldTableEntry( 14, "\tPriority Group 6 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(14) , currentPG6Pcnt);

        FieldTableEntry currentPG7Pcnt = new FieldTableEntry( 15, "\tPriority Group 7 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(15) , currentPG7Pcnt);

        // Also passed to setBandwidth, but offset 16 is in no lookup map, so only the displayed
        // value changes.
        FieldTableEntry currentPGClassesSupported = new FieldTableEntry( 16, "\n\tNumber of Traffic Classes Supported: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(16) , currentPGClassesSupported);


        // Remote

        FieldTableEntry remoteType2Entry = new FieldTableEntry( 18, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        // The remote block repeats the current block's layout 16 bytes further on, at offsets
        // 18–32 for 2–16. Neither build method registers remote offsets, so remote values are
        // displayed only and never feed bandwidth.
        DCBXTLVDataTbl.put( new Integer( 18), remoteType2Entry );

        FieldTableEntry remotePGIDPG01Entry = new FieldTableEntry( 20, "\nDCBX Parameter Data\n", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 1","Priority Group ID of Priority 0" } );
        DCBXTLVDataTbl.put( new Integer( 20 ), remotePGIDPG01Entry );
        FieldTableEntry remotePGIDPG23Entry = new FieldTableEntry( 21, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 3","Priority Group ID of Priority 2" } );
        DCBXTLVDataTbl.put( new Integer( 21 ), remotePGIDPG23Entry );
        FieldTableEntry remotePGIDPG45Entry = new FieldTableEntry( 22, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 5","Priority Group ID of Priority 4" } );
        DCBXTLVDataTbl.put( new Integer( 22 ), remotePGIDPG45Entry );
        FieldTableEntry remotePGIDPG67Entry = new FieldTableEntry( 23, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 7","Priority Group ID of Priority 6" } );
        DCBXTLVDataTbl.put( new Integer( 23 ), remotePGIDPG67Entry );

        FieldTableEntry remotePG0Pcnt = new FieldTableEntry( 24, "\tPriority Group 0 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(24) , remotePG0Pcnt);

        FieldTableEntry remotePG1Pcnt = new FieldTableEntry( 25, "\tPriority Group 1 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(25) , remotePG1Pcnt);

        FieldTableEntry remotePG2Pcnt = new FieldTableEntry( 26, "\tPriority Group 2 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(26) , remotePG2Pcnt);

        FieldTableEntry remotePG3Pcnt = new FieldTableEntry( 27, "\tPriority Group 3 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(27) , remotePG3Pcnt);

        FieldTableEntry remotePG4Pcnt = new FieldTableEntry( 28, "\tPriority Group 4 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(28) , remotePG4Pcnt);

        FieldTableEntry remotePG5Pcnt = new FieldTableEntry( 29, "\tPriority Group 5 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(29) , remotePG5Pcnt);

        FieldTableEntry remotePG6Pcnt = new FieldTableEntry( 30, "\tPriority Group 6 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(30) , remotePG6Pcnt);

        FieldTableEntry remotePG7Pcnt = new FieldTableEntry( 31, "\tPriority Group 7 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(31) , remotePG7Pcnt);

        FieldTableEntry remotePGClassesSupported = new FieldTableEntry( 32, "\n\tNumber of Traffic Classes Supported: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(32) , remotePGClassesSupported);

        // Local

        FieldTableEntry localType2Entry = new FieldTableEntry( 34, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        // The local block sits 32 bytes after the current one. buildLocalTLVs registers its group
        // ID bytes 36–39 and percentages 40–47 when the link was down at construction.
        DCBXTLVDataTbl.put( new Integer( 34), localType2Entry );

        FieldTableEntry localPGIDPG01Entry = new FieldTableEntry( 36, "\nDCBX Parameter Data\n", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 1","Priority Group ID of Priority 0" } );
        DCBXTLVDataTbl.put( new Integer( 36 ), localPGIDPG01Entry );
        FieldTableEntry localPGIDPG23Entry = new FieldTableEntry( 37, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 3","Priority Group ID of Priority 2" } );
        DCBXTLVDataTbl.put( new Integer( 37 ), localPGIDPG23Entry );
        FieldTableEntry localPGIDPG45Entry = new FieldTableEntry( 38, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 5","Priority Group ID of Priority 4" } );
        DCBXTLVDataTbl.put( new Integer( 38 ), localPGIDPG45Entry );
        FieldTableEntry localPGIDPG67Entry = new FieldTableEntry( 39, "", null, 1,
                101, true, 2,
                new int[]{4,4}, new String[]{"Priority Group ID of Priority 7","Priority Group ID of Priority 6" } );
        DCBXTLVDataTbl.put( new Integer( 39 ), localPGIDPG67Entry );

        FieldTableEntry localPG0Pcnt = new FieldTableEntry( 40, "\tPriority Group 0 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(40) , localPG0Pcnt);

        FieldTableEntry localPG1Pcnt = new FieldTableEntry( 41, "\tPriority Group 1 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(41) , localPG1Pcnt);

        FieldTableEntry localPG2Pcnt = new FieldTableEntry( 42, "\tPriority Group 2 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(42) , localPG2Pcnt);

        FieldTableEntry localPG3Pcnt = new FieldTableEntry( 43, "\tPriority Group 3 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(43) , localPG3Pcnt);

        FieldTableEntry localPG4Pcnt = new FieldTableEntry( 44, "\tPriority Group 4 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(44) , localPG4Pcnt);

        FieldTableEntry localPG5Pcnt = new FieldTableEntry( 45, "\tPriority Group 5 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(45) , localPG5Pcnt);

        FieldTableEntry localPG6Pcnt = new FieldTableEntry( 46, "\tPriority Group 6 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(46) , localPG6Pcnt);

        FieldTableEntry localPG7Pcnt = new FieldTableEntry( 47, "\tPriority Group 7 Percentage: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(47) , localPG7Pcnt);

        FieldTableEntry localPGClassesSupported = new FieldTableEntry( 48, "\n\tNumber of Traffic Classes Supported: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(48) , localPGClassesSupported);

        // PFC Enabled TLV

        entry = new FieldTableEntry( 50, "\n\nDCBX Parameter Type and Length\n", null,
                1, 98, true, 2,
                new int[]{9,7}, new String[]{"DCBX Parameter Length", "DCBX Parameter Type"} );

        // Same {9,7} layout as the entry at 0: the low 9 bits are the length and the top 7 bits
        // the type. For example, bytes 0x0A, 0x04 give 0x040A = 1034, so the length is 1034 &
        // 0x1FF = 10 and the type is 1034 >> 9 = 2.
        DCBXTLVDataTbl.put( new Integer( 50 ), entry );
        FieldTableEntry currentType3Entry = new FieldTableEntry( 52, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        DCBXTLVDataTbl.put( new Integer( 52), currentType3Entry );

        // Eight 1-bit fields, bit 0 first, so PFC Enabled on Priority 0 is bit 0 and priority 7 is
        // bit 7; byte 0x08 enables only priority 3. PrintByteData shows each bit as No or Yes and
        // passes it to setPFC.
        FieldTableEntry currentPFC = new FieldTableEntry( 54, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"PFC Enabled on Priority 0","PFC Enabled on Priority 1",
                "PFC Enabled on Priority 2","PFC Enabled on Priority 3", "PFC Enabled on Priority 4","PFC Enabled on Priority 5",
                "PFC Enabled on Priority 6","PFC Enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 54 ), currentPFC );

        // Plain byte shown as a number; offset 55 is in no lookup map, so it affects nothing else.
        FieldTableEntry currentPFCClassesSupported = new FieldTableEntry( 55, "\tNumber of Traffic Classes Supported: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(55) , currentPFCClassesSupported);

        // Remote 
        
        FieldTableEntry remoteType3Entry = new FieldTableEntry( 56, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        // The remote PFC block (56–59) mirrors the current one but is registered nowhere, so its
        // values do not reach tlvs.
        DCBXTLVDataTbl.put( new Integer( 56), remoteType3Entry );

        FieldTableEntry remotePFC = new FieldTableEntry( 58, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"PFC Enabled on Priority 0","PFC Enabled on Priority 1",
                "PFC Enabled on Priority 2","PFC Enabled on Priority 3", "PFC Enabled on Priority 4","PFC Enabled on Priority 5",
                "PFC Enabled on Priority 6","PFC Enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 58 ), remotePFC );

        FieldTableEntry remotePFCClassesSupported = new FieldTableEntry( 59, "\tNumber of Traffic Classes Supported: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(59) , remotePFCClassesSupported);


        // Local 

        FieldTableEntry localType3Entry = new FieldTableEntry( 60, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        // The local PFC block; buildLocalTLVs registers offset 62 as every priority's PFC entry,
        // so setPFC reads this bitmap in that mode.
        DCBXTLVDataTbl.put( new Integer( 60), localType3Entry );

        FieldTableEntry localPFC = new FieldTableEntry( 62, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"PFC Enabled on Priority 0","PFC Enabled on Priority 1",
                "PFC Enabled on Priority 2","PFC Enabled on Priority 3", "PFC Enabled on Priority 4","PFC Enabled on Priority 5",
                "PFC Enabled on Priority 6","PFC Enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 62 ), localPFC );

        FieldTableEntry localPFCClassesSupported = new FieldTableEntry( 63, "\tNumber of Traffic Classes Supported: " , null, 1, 101);
        DCBXTLVDataTbl.put(new Integer(63) , localPFCClassesSupported);

        // Application Sub-TLV

        entry = new FieldTableEntry( 64, "\n\nDCBX Parameter Type and Length\n", null,
                1, 98, true, 2,
                new int[]{9,7}, new String[]{"DCBX Parameter Length", "DCBX Parameter Type"} );

        // Type and length of the application sub-TLV, decoded and shown like the entries at 0 and
        // 50. None of the three type/length entries is placed in the tree.
        DCBXTLVDataTbl.put( new Integer( 64 ), entry );
        FieldTableEntry currentType4Entry = new FieldTableEntry( 66, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        DCBXTLVDataTbl.put( new Integer( 66), currentType4Entry );

        // Protocol ID entries are non-composite type 98. PrintTwoByteData reads two bytes
        // little-endian, shows the number with an FCoE or iSCSI suffix, and registers nonzero IDs
        // through setApplicationProtocolID.
        FieldTableEntry currentSUBTLV0 = new FieldTableEntry( 68, "\n\tApplication Protocol ID (App Sub-TLV 0): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 68 ), currentSUBTLV0 );
        // Bitmap entry two bytes after its protocol ID. A set bit n makes setBandwidth add
        // priority n to that protocol's list in appTLV, when offset 70 is registered.
        FieldTableEntry currentSUBTLV0Entry = new FieldTableEntry( 70, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 70 ), currentSUBTLV0Entry );

        // sub-tlv 1
        FieldTableEntry currentSUBTLV1 = new FieldTableEntry( 72, "\n\tApplication Protocol ID (App Sub-TLV 1): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 72 ), currentSUBTLV1 );
        FieldTableEntry currentSUBTLV1Entry = new FieldTableEntry( 74, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 74 ), currentSUBTLV1Entry );

        // sub-tlv 2
        FieldTableEntry currentSUBTLV2 = new FieldTableEntry( 76, "\n\tApplication Protocol ID (App Sub-TLV 2): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 76 ), currentSUBTLV2 );
        FieldTableEntry currentSUBTLV2Entry = new FieldTableEntry( 78, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 78 ), currentSUBTLV2Entry );
        
        
        // sub-tlv 3
        FieldTableEntry currentSUBTLV3 = new FieldTableEntry( 80, "\n\tApplication Protocol ID (App Sub-TLV 3): ", null, 1,
                98);
        // Sub-TLV 3 (offsets 80 and 82) is decoded and shown, but neither build method puts its
        // offsets in appTLVLookup, so it never feeds the bandwidth figures.
        DCBXTLVDataTbl.put( new Integer( 80 ), currentSUBTLV3 );
        FieldTableEntry currentSUBTLV3Entry = new FieldTableEntry( 82, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 82 ), currentSUBTLV3Entry );

        // Application Sub-TLV Remote
        
        FieldTableEntry remoteType4Entry = new FieldTableEntry( 84, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        // Remote application sub-TLV entries, 18 bytes after the current ones; they are shown
        // only.
        DCBXTLVDataTbl.put( new Integer( 84), remoteType4Entry );

        FieldTableEntry remoteSUBTLV0 = new FieldTableEntry( 86, "\n\tApplication Protocol ID (App Sub-TLV 0): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 86 ), remoteSUBTLV0 );
        FieldTableEntry remoteSUBTLV0Entry = new FieldTableEntry( 88, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 88 ), remoteSUBTLV0Entry );

        // sub-tlv 1
        FieldTableEntry remoteSUBTLV1 = new FieldTableEntry( 90, "\n\tApplication Protocol ID (App Sub-TLV 1): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 90 ), remoteSUBTLV1 );
        FieldTableEntry remoteSUBTLV1Entry = new FieldTableEntry( 92, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 92 ), remoteSUBTLV1Entry );

        // sub-tlv 2
        FieldTableEntry remoteSUBTLV2 = new FieldTableEntry( 94, "\n\tApplication Protocol ID (App Sub-TLV 2): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 94 ), remoteSUBTLV2 );
        FieldTableEntry remoteSUBTLV2Entry = new FieldTableEntry( 96, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 96 ), remoteSUBTLV2Entry );
        
        
        // sub-tlv 3
        FieldTableEntry remoteSUBTLV3 = new FieldTableEntry( 98, "\n\tApplication Protocol ID (App Sub-TLV 3): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 98 ), remoteSUBTLV3 );
        FieldTableEntry remoteSUBTLV3Entry = new FieldTableEntry( 100, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 100 ), remoteSUBTLV3Entry );

        // Application Sub-TLV Local
        
        FieldTableEntry localType4Entry = new FieldTableEntry( 102, "\nDCBX Parameter Information\n", null, 1,
                98, true, 4,
                new int[]{2,1,1,12}, new String[]{"Parameter Type", "Pad Byte Present", "DCBX Parameter Valid", "Reserved" } );
        // Local application sub-TLV entries; buildLocalTLVs registers 104–114, covering sub-TLVs 0
        // to 2.
        DCBXTLVDataTbl.put( new Integer( 102), localType4Entry );

        FieldTableEntry localSUBTLV0 = new FieldTableEntry( 104, "\n\tApplication Protocol ID (App Sub-TLV 0): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 104 ), localSUBTLV0 );
        FieldTableEntry localSUBTLV0Entry = new FieldTableEntry( 106, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 106 ), localSUBTLV0Entry );

        // sub-tlv 1
        FieldTableEntry localSUBTLV1 = new FieldTableEntry( 108, "\n\tApplication Protocol ID (App Sub-TLV 1): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 108 ), localSUBTLV1 );
        FieldTableEntry localSUBTLV1Entry = new FieldTableEntry( 110, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 110 ), localSUBTLV1Entry );

        // sub-tlv 2
        FieldTableEntry localSUBTLV2 = new FieldTableEntry( 112, "\n\tApplication Protocol ID (App Sub-TLV 2): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 112 ), localSUBTLV2 );
        FieldTableEntry localSUBTLV2Entry = new FieldTableEntry( 114, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 114 ), localSUBTLV2Entry );
        
        
        // sub-tlv 3
        FieldTableEntry localSUBTLV3 = new FieldTableEntry( 116, "\n\tApplication Protocol ID (App Sub-TLV 3): ", null, 1,
                98);
        DCBXTLVDataTbl.put( new Integer( 116 ), localSUBTLV3 );
        FieldTableEntry localSUBTLV3Entry = new FieldTableEntry( 118, "\nDCBX Parameter Data\n", null, 1,
                101, true, 8,
                new int[]{1,1, 1,1 ,1 ,1,1,1}, new String[]{"Bit 0 Protocol traffic enabled on Priority 0","Bit 1 Protocol traffic enabled on Priority 1",
                "Bit 2 Protocol traffic enabled on Priority 2","Bit 3 Protocol traffic enabled on Priority 3","Bit 4 Protocol traffic enabled on Priority 4",
                "Bit 5 Protocol traffic enabled on Priority 5","Bit 6 Protocol traffic enabled on Priority 6","Bit 7 Protocol traffic enabled on Priority 7" } );
        DCBXTLVDataTbl.put( new Integer( 118 ), localSUBTLV3Entry );

        
        // Add End of table here
        DCBXTLVDataTbl.put( new Integer( 268435456), new FieldTableEntry( 268435456, null,null,0, 99 ) );

        //Create the tree structure here
        //root
        rootNode = new TLVTreeItem( "DCBX TLV (Type-Length-Value) Data");
        //Current
        TLVTreeItem currentTLVNode = new TLVTreeItem( currentType2Entry);
        // The display index values are positions in the entry's field list: {0} is Parameter Type,
        // and {1,2,3} below are Pad Byte Present, DCBX Parameter Valid and Reserved. Several nodes
        // wrap the same FieldTableEntry, so a single decode updates all of them.
        currentTLVNode.setDisplayIndex( new int[]{0});
        //pgid nodes
        TLVTreeItem currentPGIDNode = new TLVTreeItem( "Priority Group ID");
        TLVTreeItem currentTLVNode1 = new TLVTreeItem( currentType2Entry);
        currentTLVNode1.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem currentPGIDPG01Node = new TLVTreeItem( currentPGIDPG01Entry);
        TLVTreeItem currentPGIDPG23Node = new TLVTreeItem( currentPGIDPG23Entry);
        TLVTreeItem currentPGIDPG45Node = new TLVTreeItem( currentPGIDPG45Entry);
        TLVTreeItem currentPGIDPG67Node = new TLVTreeItem( currentPGIDPG67Entry);

        // Children are added in display order, and drawChild later inserts them into the store in
        // that same order.
        currentPGIDNode.addChildNode( currentTLVNode1);
        currentPGIDNode.addChildNode( currentPGIDPG01Node);
        currentPGIDNode.addChildNode( currentPGIDPG23Node);
        currentPGIDNode.addChildNode( currentPGIDPG45Node);
        currentPGIDNode.addChildNode( currentPGIDPG67Node);

        //priority nodes
        TLVTreeItem currentPGPCNTGNode = new TLVTreeItem( "Priority Group %");
        TLVTreeItem currentTLVNode2 = new TLVTreeItem( currentType2Entry);
        currentTLVNode2.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem currentPG0PcntNode = new TLVTreeItem( currentPG0Pcnt);
        TLVTreeItem currentPG1PcntNode = new TLVTreeItem( currentPG1Pcnt);
        TLVTreeItem currentPG2PcntNode = new TLVTreeItem( currentPG2Pcnt);
        TLVTreeItem currentPG3PcntNode = new TLVTreeItem( currentPG3Pcnt);
        TLVTreeItem currentPG4PcntNode = new TLVTreeItem( currentPG4Pcnt);
        TLVTreeItem currentPG5PcntNode = new TLVTreeItem( currentPG5Pcnt);
        TLVTreeItem currentPG6PcntNode = new TLVTreeItem( currentPG6Pcnt);
        TLVTreeItem currentPG7PcntNode = new TLVTreeItem( currentPG7Pcnt);
        TLVTreeItem currentPGClassesNode = new TLVTreeItem( currentPGClassesSupported);

        currentPGPCNTGNode.addChildNode( currentTLVNode2);
        currentPGPCNTGNode.addChildNode( currentPG0PcntNode);
        currentPGPCNTGNode.addChildNode( currentPG1PcntNode);
        currentPGPCNTGNode.addChildNode( currentPG2PcntNode);
        currentPGPCNTGNode.addChildNode( currentPG3PcntNode);
        currentPGPCNTGNode.addChildNode( currentPG4PcntNode);
        currentPGPCNTGNode.addChildNode( currentPG5PcntNode);
        currentPGPCNTGNode.addChildNode( currentPG6PcntNode);
        currentPGPCNTGNode.addChildNode( currentPG7PcntNode);
        currentPGPCNTGNode.addChildNode( currentPGClassesNode);

        //PFC node
        TLVTreeItem currentTLVNode3 = new TLVTreeItem( currentType3Entry);
        currentTLVNode3.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem currentPFCNode = new TLVTreeItem( "PFC Enabled");
        TLVTreeItem currentPFCNodeItems = new TLVTreeItem( currentPFC);
        TLVTreeItem currentPFCClassesNode = new TLVTreeItem( currentPFCClassesSupported);

        currentPFCNode.addChildNode( currentTLVNode3);
        currentPFCNode.addChildNode( currentPFCNodeItems);
        currentPFCNode.addChildNode( currentPFCClassesNode);

        // add node to currentTLV
        currentTLVNode.addChildNode( currentPGIDNode);
        currentTLVNode.addChildNode( currentPGPCNTGNode);
        currentTLVNode.addChildNode( currentPFCNode);

        //app sub tlv node
        TLVTreeItem currentSubTLV = new TLVTreeItem( "Application Protocol ID");
        TLVTreeItem currentTLVNode4 = new TLVTreeItem( currentType4Entry);
        currentTLVNode4.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem currentSubTLV0Node = new TLVTreeItem( currentSUBTLV0);
        TLVTreeItem currentSubTLV1Node = new TLVTreeItem( currentSUBTLV1);
        TLVTreeItem currentSubTLV2Node = new TLVTreeItem( currentSUBTLV2);
        TLVTreeItem currentSubTLV3Node = new TLVTreeItem( currentSUBTLV3);
 
        TLVTreeItem currentSubTLV0EntryNode = new TLVTreeItem( currentSUBTLV0Entry);
        TLVTreeItem currentSubTLV1EntryNode = new TLVTreeItem( currentSUBTLV1Entry);
        TLVTreeItem currentSubTLV2EntryNode = new TLVTreeItem( currentSUBTLV2Entry);
        TLVTreeItem currentSubTLV3EntryNode = new TLVTreeItem( currentSUBTLV3Entry);
 
        // Each protocol ID node gets its bitmap entry as its only child.
        currentSubTLV0Node.addChildNode( currentSubTLV0EntryNode);
        currentSubTLV1Node.addChildNode( currentSubTLV1EntryNode);
        currentSubTLV2Node.addChildNode( currentSubTLV2EntryNode);
        currentSubTLV3Node.addChildNode( currentSubTLV3EntryNode);
        
        currentSubTLV.addChildNode( currentTLVNode4);
        currentSubTLV.addChildNode( currentSubTLV0Node);
        currentSubTLV.addChildNode( currentSubTLV1Node);
        currentSubTLV.addChildNode( currentSubTLV2Node);
        currentSubTLV.addChildNode( currentSubTLV3Node);
        

        // add node to currentTLV
        currentTLVNode.addChildNode( currentSubTLV);


        //add node to root
        rootNode.addChildNode( currentTLVNode);

        //remote
        TLVTreeItem remoteTLVNode = new TLVTreeItem( remoteType2Entry);
        // The remote and local subtrees repeat the current subtree's shape over their own entries,
        // each with its info entry at the top.
        remoteTLVNode.setDisplayIndex( new int[]{0});
        //pgid nodes
        TLVTreeItem remotePGIDNode = new TLVTreeItem( "Priority Group ID");
        TLVTreeItem remoteTLVNode1 = new TLVTreeItem( remoteType2Entry);
        remoteTLVNode1.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem remotePGIDPG01Node = new TLVTreeItem( remotePGIDPG01Entry);
        TLVTreeItem remotePGIDPG23Node = new TLVTreeItem( remotePGIDPG23Entry);
        TLVTreeItem remotePGIDPG45Node = new TLVTreeItem( remotePGIDPG45Entry);
        TLVTreeItem remotePGIDPG67Node = new TLVTreeItem( remotePGIDPG67Entry);

        remotePGIDNode.addChildNode( remoteTLVNode1);
        remotePGIDNode.addChildNode( remotePGIDPG01Node);
        remotePGIDNode.addChildNode( remotePGIDPG23Node);
        remotePGIDNode.addChildNode( remotePGIDPG45Node);
        remotePGIDNode.addChildNode( remotePGIDPG67Node);

        //priority nodes
        TLVTreeItem remotePGPCNTGNode = new TLVTreeItem( "Priority Group %");
        TLVTreeItem remoteTLVNode2 = new TLVTreeItem( remoteType2Entry);
        remoteTLVNode2.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem remotePG0PcntNode = new TLVTreeItem( remotePG0Pcnt);
        TLVTreeItem remotePG1PcntNode = new TLVTreeItem( remotePG1Pcnt);
        TLVTreeItem remotePG2PcntNode = new TLVTreeItem( remotePG2Pcnt);
        TLVTreeItem remotePG3PcntNode = new TLVTreeItem( remotePG3Pcnt);
        TLVTreeItem remotePG4PcntNode = new TLVTreeItem( remotePG4Pcnt);
        TLVTreeItem remotePG5PcntNode = new TLVTreeItem( remotePG5Pcnt);
        TLVTreeItem remotePG6PcntNode = new TLVTreeItem( remotePG6Pcnt);
        TLVTreeItem remotePG7PcntNode = new TLVTreeItem( remotePG7Pcnt);
        TLVTreeItem remotePGClassesNode = new TLVTreeItem( remotePGClassesSupported);

        remotePGPCNTGNode.addChildNode( remoteTLVNode2);
        remotePGPCNTGNode.addChildNode( remotePG0PcntNode);
        remotePGPCNTGNode.addChildNode( remotePG1PcntNode);
        remotePGPCNTGNode.addChildNode( remotePG2PcntNode);
        remotePGPCNTGNode.addChildNode( remotePG3PcntNode);
        remotePGPCNTGNode.addChildNode( remotePG4PcntNode);
        remotePGPCNTGNode.addChildNode( remotePG5PcntNode);
        remotePGPCNTGNode.addChildNode( remotePG6PcntNode);
        remotePGPCNTGNode.addChildNode( remotePG7PcntNode);
        remotePGPCNTGNode.addChildNode( remotePGClassesNode);
        
        //PFC node
        TLVTreeItem remoteTLVNode3 = new TLVTreeItem( remoteType3Entry);
        remoteTLVNode3.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem remotePFCNode = new TLVTreeItem( "PFC Enabled");
        TLVTreeItem remotePFCNodeItems = new TLVTreeItem( remotePFC);
        TLVTreeItem remotePFCClassesNode = new TLVTreeItem( remotePFCClassesSupported);

        remotePFCNode.addChildNode( remoteTLVNode3);
        remotePFCNode.addChildNode( remotePFCNodeItems);
        remotePFCNode.addChildNode( remotePFCClassesNode);

        // add node to remoteTLV
        remoteTLVNode.addChildNode( remotePGIDNode);
        remoteTLVNode.addChildNode( remotePGPCNTGNode);
        remoteTLVNode.addChildNode( remotePFCNode);
        
        //app sub tlv node
        TLVTreeItem remoteSubTLV = new TLVTreeItem( "Application Protocol ID");
        TLVTreeItem remoteTLVNode4 = new TLVTreeItem( remoteType4Entry);
        remoteTLVNode4.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem remoteSubTLV0Node = new TLVTreeItem( remoteSUBTLV0);
        TLVTreeItem remoteSubTLV1Node = new TLVTreeItem( remoteSUBTLV1);
        TLVTreeItem remoteSubTLV2Node = new TLVTreeItem( remoteSUBTLV2);
        TLVTreeItem remoteSubTLV3Node = new TLVTreeItem( remoteSUBTLV3);
 
        TLVTreeItem remoteSubTLV0EntryNode = new TLVTreeItem( remoteSUBTLV0Entry);
        TLVTreeItem remoteSubTLV1EntryNode = new TLVTreeItem( remoteSUBTLV1Entry);
        TLVTreeItem remoteSubTLV2EntryNode = new TLVTreeItem( remoteSUBTLV2Entry);
        TLVTreeItem remoteSubTLV3EntryNode = new TLVTreeItem( remoteSUBTLV3Entry);
 
        remoteSubTLV0Node.addChildNode( remoteSubTLV0EntryNode);
        remoteSubTLV1Node.addChildNode( remoteSubTLV1EntryNode);
        remoteSubTLV2Node.addChildNode( remoteSubTLV2EntryNode);
        remoteSubTLV3Node.addChildNode( remoteSubTLV3EntryNode);
        
        remoteSubTLV.addChildNode( remoteTLVNode4);
        remoteSubTLV.addChildNode( remoteSubTLV0Node);
        remoteSubTLV.addChildNode( remoteSubTLV1Node);
        remoteSubTLV.addChildNode( remoteSubTLV2Node);
        remoteSubTLV.addChildNode( remoteSubTLV3Node);
        

        // add node to remoteTLV
        remoteTLVNode.addChildNode( remoteSubTLV);


        //add node to root
        rootNode.addChildNode( remoteTLVNode);

        //local
        TLVTreeItem localTLVNode = new TLVTreeItem( localType2Entry);
        localTLVNode.setDisplayIndex( new int[]{0});
        //pgid nodes
        TLVTreeItem localPGIDNode = new TLVTreeItem( "Priority Group ID");
        TLVTreeItem localTLVNode1 = new TLVTreeItem( localType2Entry);
        localTLVNode1.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem localPGIDPG01Node = new TLVTreeItem( localPGIDPG01Entry);
        TLVTreeItem localPGIDPG23Node = new TLVTreeItem( localPGIDPG23Entry);
        TLVTreeItem localPGIDPG45Node = new TLVTreeItem( localPGIDPG45Entry);
        TLVTreeItem localPGIDPG67Node = new TLVTreeItem( localPGIDPG67Entry);

        localPGIDNode.addChildNode( localTLVNode1);
        localPGIDNode.addChildNode( localPGIDPG01Node);
        localPGIDNode.addChildNode( localPGIDPG23Node);
        localPGIDNode.addChildNode( localPGIDPG45Node);
        localPGIDNode.addChildNode( localPGIDPG67Node);

        //priority nodes
        TLVTreeItem localPGPCNTGNode = new TLVTreeItem( "Priority Group %");
        TLVTreeItem localTLVNode2 = new TLVTreeItem( localType2Entry);
        localTLVNode2.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem localPG0PcntNode = new TLVTreeItem( localPG0Pcnt);
        TLVTreeItem localPG1PcntNode = new TLVTreeItem( localPG1Pcnt);
        TLVTreeItem localPG2PcntNode = new TLVTreeItem( localPG2Pcnt);
        TLVTreeItem localPG3PcntNode = new TLVTreeItem( localPG3Pcnt);
        TLVTreeItem localPG4PcntNode = new TLVTreeItem( localPG4Pcnt);
        TLVTreeItem localPG5PcntNode = new TLVTreeItem( localPG5Pcnt);
        TLVTreeItem localPG6PcntNode = new TLVTreeItem( localPG6Pcnt);
        TLVTreeItem localPG7PcntNode = new TLVTreeItem( localPG7Pcnt);
        TLVTreeItem localPGClassesNode = new TLVTreeItem( localPGClassesSupported);

        localPGPCNTGNode.addChildNode( localTLVNode2);
        localPGPCNTGNode.addChildNode( localPG0PcntNode);
        localPGPCNTGNode.addChildNode( localPG1PcntNode);
        localPGPCNTGNode.addChildNode( localPG2PcntNode);
        localPGPCNTGNode.addChildNode( localPG3PcntNode);
        localPGPCNTGNode.addChildNode( localPG4PcntNode);
        localPGPCNTGNode.addChildNode( localPG5PcntNode);
        localPGPCNTGNode.addChildNode( localPG6PcntNode);
        localPGPCNTGNode.addChildNode( localPG7PcntNode);
        localPGPCNTGNode.addChildNode( localPGClassesNode);
        
        //PFC node
        TLVTreeItem localTLVNode3 = new TLVTreeItem( localType3Entry);
        localTLVNode3.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem localPFCNode = new TLVTreeItem( "PFC Enabled");
        TLVTreeItem localPFCNodeItems = new TLVTreeItem( localPFC);
        TLVTreeItem localPFCClassesNode = new TLVTreeItem( localPFCClassesSupported);

        localPFCNode.addChildNode( localTLVNode3);
        localPFCNode.addChildNode( localPFCNodeItems);
        localPFCNode.addChildNode( localPFCClassesNode);

        // add node to localTLV
        localTLVNode.addChildNode( localPGIDNode);
        localTLVNode.addChildNode( localPGPCNTGNode);
        localTLVNode.addChildNode( localPFCNode);
        
        //app sub tlv node
        TLVTreeItem localSubTLV = new TLVTreeItem( "Application Protocol ID");
        TLVTreeItem localTLVNode4 = new TLVTreeItem( localType4Entry);
        localTLVNode4.setDisplayIndex( new int[]{1,2,3});
        TLVTreeItem localSubTLV0Node = new TLVTreeItem( localSUBTLV0);
        TLVTreeItem localSubTLV1Node = new TLVTreeItem( localSUBTLV1);
        TLVTreeItem localSubTLV2Node = new TLVTreeItem( localSUBTLV2);
        TLVTreeItem localSubTLV3Node = new TLVTreeItem( localSUBTLV3);
 
        TLVTreeItem localSubTLV0EntryNode = new TLVTreeItem( localSUBTLV0Entry);
        TLVTreeItem localSubTLV1EntryNode = new TLVTreeItem( localSUBTLV1Entry);
        TLVTreeItem localSubTLV2EntryNode = new TLVTreeItem( localSUBTLV2Entry);
        TLVTreeItem localSubTLV3EntryNode = new TLVTreeItem( localSUBTLV3Entry);
 
        localSubTLV0Node.addChildNode( localSubTLV0EntryNode);
        localSubTLV1Node.addChildNode( localSubTLV1EntryNode);
        localSubTLV2Node.addChildNode( localSubTLV2EntryNode);
        localSubTLV3Node.addChildNode( localSubTLV3EntryNode);
        
        localSubTLV.addChildNode( localTLVNode4);
        localSubTLV.addChildNode( localSubTLV0Node);
        localSubTLV.addChildNode( localSubTLV1Node);
        localSubTLV.addChildNode( localSubTLV2Node);
        localSubTLV.addChildNode( localSubTLV3Node);
        

        // add node to localTLV
        localTLVNode.addChildNode( localSubTLV);


        //add node to root
        rootNode.addChildNode( localTLVNode);

        // create ColumnConfig and ColumnModel
        ColumnConfig propertyColumn = new ColumnConfig("Property", "Name", 350);
        // Sorting is off so rows keep the tree order built above.
        propertyColumn.setSortable(false);

        ColumnConfig valueColumn = new ColumnConfig("Value", "Value", 100);
        valueColumn.setSortable(false);

        // create TreeGridCellRenderer
        propertyColumn.setRenderer((GridCellRenderer) new TreeGridCellRenderer<TLVTreeItem>());

        List<ColumnConfig> list = new ArrayList<ColumnConfig>();
        list.add(propertyColumn);
        list.add(valueColumn);
        // Two columns, Name and Value; the renderer on the first column draws the tree expanders.
        cm = new ColumnModel(list);

        store = new TreeStore<TLVTreeItem>();
        // The store starts empty; updateData adds the nodes on the first decode that is not a
        // refresh.
        treeGrid = new TreeGrid<TLVTreeItem>(store, cm);

        // add selection change listener
        treeGrid.getSelectionModel().addSelectionChangedListener(new SelectionChangedListener<TLVTreeItem>(){
            // Only selectable items react. The item's calcFromIndex and calcLength are measured
            // from the start of the hex dump that highlightRawText locates.
            public void selectionChanged(SelectionChangedEvent<TLVTreeItem> se) {
                if (se != null) {
                    TLVTreeItem item = se.getSelectedItem();
                    if (item != null && item.isSelectable()) {
                        highlightRawText( item.calcFromIndex(), item.calcLength());
                    }
                }
            }
        });

        // Single selection, so one dump range is highlighted at a time.
        treeGrid.getSelectionModel().setSelectionMode(Style.SelectionMode.SINGLE);
        
        setSize("100%", "98%");
        
        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%", "100%");
        
        VerticalPanel mainVPanel = new VerticalPanel();
        mainVPanel.setSize("98%", "98%");
        
        // The flags come from the adapter; the last one is true for any of the three FCoE adapter
        // kinds tested, the same test updateInformation uses for showing the MAC.
        m_HeaderPanel = new AdapterInfoTopPanel( m_Adapter.isiSCSIAdapter(), true, ((FibreAdapter)m_Adapter).isVirtualAdapter(), ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter() );
        mainVPanel.add( m_HeaderPanel );

        m_HeaderPanel.setSize("98%","10%");
        // The placeholder text stays until PrintDCBXTLVData2 clears and rewrites the area, or a
        // failure message is appended to it.
        m_TextArea2 = new TextAreaGWT();
        m_TextArea2.setWidth("100%");
        m_TextArea2.setHeight("350px");
        m_TextArea2.setText( "" );
        m_TextArea2.setText( "Acquiring DCBX TLV Information...\n" );
        m_TextArea2.setReadOnly( true );
        
        // set background to white
        m_TextArea2.getElement().getStyle().setProperty("background","white");
        
        // The hp.add calls below give the text area and tree grid new parents, so the text area
        // ends up in hp and treeGrid in treeSP rather than in m_Panel2 and m_Panel3.
        m_Panel2.add(m_TextArea2);
        m_Panel2.setWidth("100%");
        m_Panel2.setHeight("95%");

        m_Panel3.setWidth("100%");
        m_Panel3.setHeight("95%");
        m_Panel3.add( treeGrid);
        
        
        HorizontalPanel hp = new HorizontalPanel();
        hp.setWidth("98%");
                
        // Auto height makes the grid as tall as its rows, so treeSP's fixed height provides the
        // scrolling.
        treeGrid.setAutoHeight(true);
        treeSP.setWidth("100%");
        treeSP.setHeight("350px");
        
        treeSP.add(treeGrid);
        
        hp.add( treeSP );
        hp.add(m_TextArea2);
        
        // The tree takes 55% of the row and the hex dump 45%.
        hp.setCellWidth( treeSP, "55%");
        hp.setCellWidth(m_TextArea2,"45%");
        
        hp.setCellHeight(treeSP, "80%");
   
        mainVPanel.add( hp );
        
        mainVPanel.setSpacing( 4);
        mainVPanel.setCellHeight( m_HeaderPanel, "10%");
       
        sp.add( mainVPanel );
        this.add(sp);
        // Fills the header from the adapter and host; this does not depend on any TLV data.
        updateInformation();
       
        // Which offsets are registered for bandwidth depends on the link state at construction
        // time, and it is not rebuilt on refresh; read-only mode needs them too.
        if(  ((FibreAdapter) m_Adapter).isLoopUp() ){
            buildCurrentTLVs();
        } else {
            buildLocalTLVs();
        }

        // Live mode wires the button and sends the first request now; read-only mode decodes the
        // offline bytes right away.
        if( !isReadOnly){
            m_RefreshButton.addClickListener( new ClickListener(){
                public void onClick(Widget sender) {
                    refreshButton_actionPerformed( sender );
                }  
                }   
            );
            m_ButtonPanel.add(m_RefreshButton);

            mainVPanel.add(m_ButtonPanel);
             m_ButtonPanel.setSize( "95%", "60px" );
            m_ButtonPanel.setCellHorizontalAlignment( m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
            m_ButtonPanel.setCellVerticalAlignment( m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE );

            // Required to disable button in between refresh requests.
            AsyncCallback callbackGetDCBXParameters = new AsyncCallback(){

                // Clears the pending flag and re-enables the button before decoding. Unlike the
                // refresh path, it always passes bRefresh false, so the tree is added to the
                // store, and it neither reconfigures nor expands the grid.
                public void onSuccess(Object result) {
                    m_RequestPending = false;
                    m_RefreshButton.setEnabled(true);
                    DCBXResponse dcbxReply = (DCBXResponse)result;                        
                    if (dcbxReply.iSize != 0) {
                        // Data to be displayed...
                        byte dataBytes[] = new byte[ dcbxReply.iSize ];

                        // Test for status to ensure it is zero (success)
                        if( dcbxReply.status.iStatus == 0 ) {
                            // Convert dataBytes from unsigned Java to raw-data unsigned C
                            for( int i = 0; i < dcbxReply.iSize; ++i ) {
                                // Masking and casting back keeps the low 8 bits of each element,
                                // so the array holds exactly the reply bytes.
                                dataBytes[i]= (byte)( dcbxReply.DCBXData.data[i] & 0xFF );
                            }
                            updateData( dataBytes, false );
                        }
                        else {
                            System.err.println("Error: Status returned non-zero value for getDCBXParameters!" ); 
                            // Appends to whatever the text area shows, here still the placeholder
                            // line, since nothing was decoded.
                            PrintNoDataReturned();
                        }
                    } else {
                        System.err.println("dcbxReply.value.iSize is 0; won't populate DCBX TLV panels!" );
                        PrintNoDataReturned();
                    }
                }

                // On RPC failure the button comes back and a message is appended; the tree and the
                // bandwidth figures are left as they were.
                public void onFailure(Throwable caught) {
                    m_RequestPending = false;
                    m_RefreshButton.setEnabled(true);
                    PrintNoDataReturned();
                }
            };

            // Setting the flag after the call works because GWT RPC callbacks always run later,
            // never inside GetDCBXParameters.
            if( !m_RequestPending ){
                DCBXRequest request = new DCBXRequest();
                request.iAdapter = m_Adapter.getAdapterNumber() ;
                // Notify the user request is pending
                m_RefreshButton.setEnabled(false);
                MainEntryPoint.getService().GetDCBXParameters( m_Host.getHostName(), request, callbackGetDCBXParameters );    
                m_RequestPending = true;
            }    	

            // attach ids for test driver
            attachId();
        }else{
            // Read-only mode decodes the bytes from getOfflineTLV, the store that updateData fills
            // with setOfflineTLV.
            updateData( ( ( FibreAdapter) m_Adapter ).getOfflineTLV(), false );	
        }
    }

    /**
     * Rewrites the text area as a date line, the title, the underline and then the dump. For
     * example, the byte at index 8 opens the second dump line, because count reaches 8 at index 7
     * and a newline follows it.
     */
    private void PrintDCBXTLVData2(byte Buf[], int BufSize) {

        m_TextArea2.setText( "" );
        m_TextArea2.append( new Date().toString() + "\n\n" );
        m_TextArea2.append("DCBX TLV (Type-Length-Value) Data\n");        
        m_TextArea2.append("=================================\n");

        String tempStr;
        int count = 1;

        // Exactly BufSize bytes are dumped, eight per line, each as two lowercase hex digits plus a
        // space. highlightRawText depends on that 3-characters-per-byte layout.
        for(int i=0; i < BufSize; i++){
            tempStr = "";
            // toHexString gives one digit for values below 16, so a zero is added in front: 0x05
            // prints as 05.
            if(Integer.toHexString(Buf[i] & 0xFF).length() == 2){
                tempStr += Integer.toHexString(Buf[i] & 0xFF);
            }else{
                tempStr += "0" +  (Integer.toHexString(Buf[i] & 0xFF));
            }
            m_TextArea2.append( tempStr + " ");
            // The line break after each eighth byte is an extra character that any range measured
            // into the dump must include.
            if(count % 8 == 0)
                m_TextArea2.append("\n");
            count++;
        }
    }


    /**
     * Decodes each table entry from Buf by type: 98 as a two-byte value, 101 as one byte. 96 and
     * 97 pass sizes that PrintByteData does not use, and types 92 and 99 are skipped. The walk
     * follows the key set's iteration order and ends at key 0x10000000 or when the keys run out.
     */
    private void PrintDCBXTLVData(byte Buf[], int BufSize){
        // Print current,remote and local type of parameters
        FieldTableEntry entry;
        Integer entryOffsetInteger;

        Set set = DCBXTLVDataTbl.keySet();
        Iterator iter = set.iterator();
        if ( iter.hasNext() ) {
            entryOffsetInteger = (Integer)iter.next();

            entry =  DCBXTLVDataTbl.get(entryOffsetInteger);
            do 
            {
                // break for loop if offset cause calling of method to read data above an acceptable range
                if (entry.m_iOffset >= BufSize)
                {
                    // This returns rather than skipping, so the first entry at or past BufSize
                    // ends the whole walk. Entries not reached keep the values they had from an
                    // earlier decode.
                    return;
                }

                // do appropriate switch process for data type
                switch ( entry.m_iType )
                {
                    case 96 :
                        PrintByteData( entry, Buf, 8 );
                        break;
                    case 97 :
                        PrintByteData( entry, Buf, 4 );
                        break;
                    case 98 :
                        PrintTwoByteData( entry, Buf, 2 );
                        break;
                    case 101:  
                        PrintByteData( entry, Buf, 1 );
                        break;
                    default:
                        break;
                }

                // get next data if there is any more

                if ( iter.hasNext() )
                {	
                    entryOffsetInteger = (Integer)iter.next();
                    entry = DCBXTLVDataTbl.get(entryOffsetInteger);
                }
                else
                {
                    entryOffsetInteger = null;
                }

                // loop if data and not marker for end of data is retrieved
            } while( entryOffsetInteger != null && !entryOffsetInteger.equals( new Integer( 0x10000000 ) ) );
        }

    }


    /**
     * Appends rather than replaces, so the placeholder or the last dump stays above the message.
     */
    public void PrintNoDataReturned()
    {
        m_TextArea2.append("\n\nNo DCBX TLV data returned!\n");
    }

    /**
     * Picks a label for one byte. Each DataTable key before 0x10000000 is ANDed with the byte and
     * m_iMask, and the last key in TreeMap order with any overlapping bit wins. It returns "" for
     * a null entry, a null table or no overlap; for example, byte 0x06 with mask 0xFF and keys 2
     * and 4 yields key 4's label.
     */
    public String PrintByteTableDataCode(FieldTableEntry IndxTbl, byte Buf[], TreeMap DataTable){
        Integer valueInteger;
        String valueString = "";


        if ( IndxTbl == null)
        {
            return valueString;
        }

        if ( DataTable != null)
        {
            Set valueSet = DataTable.keySet();
            Iterator iter = valueSet.iterator();      

            while ( iter.hasNext() )
            {
                valueInteger = (Integer)iter.next();

                if (  valueInteger.equals( new Integer( 0x10000000 ) ) )
                {
                    break;
                }

                if ( (Buf[ IndxTbl.m_iOffset  ] & IndxTbl.m_iMask & valueInteger.intValue() ) > 0)
                {
                    valueString = (String)DataTable.get( valueInteger );
                }
            }

            return valueString;
        }

        return valueString;
    }

    /**
     * Non-composite entries show the unsigned byte and offer it to setBandwidth. Composite entries
     * split the byte into fields from bit 0 upward; each mask is fieldLength one-bits, and each
     * shift is the sum of the earlier field lengths. DataSize is not used.
     */
    public void PrintByteData( FieldTableEntry tblEntry, byte Buf[], int DataSize ){

        if (! tblEntry.m_isComposite ) {
            tblEntry.setFieldValue( String.valueOf( Buf[tblEntry.m_iOffset] & 0xff ) );
            setBandwidth( tblEntry.m_DescrString, tblEntry.m_iOffset, (Buf[tblEntry.m_iOffset] & 0xff) ) ;
        } else {
            // Compose value from multiple fields
            // ****************** Byte 1 **************************
            int firstByte = (0x000000FF & ((int)Buf[tblEntry.m_iOffset]));
            // Held in a char so the value stays unsigned and the shift below brings in zeros.
            char unsignedShortVal = (char)firstByte;

            char temp = unsignedShortVal;

            for( int i = 0; i < tblEntry.m_numFields; i++ ) {
                // calculate the mask
                int fieldLength = tblEntry.m_fieldLengths[i];
                // Builds fieldLength one-bits: length 4 goes 1, 3, 7, 15, and length 1 leaves the
                // mask at 1.
                int mask= 1;
                for( int j = 0; j < fieldLength-1; j++ ) {
                    int tempMask = mask << 1;
                    mask = mask | tempMask;
                }
                System.out.println( "Value of mask: " + mask );

                // Shift for field i is the total width of fields 0 to i-1: in {4,4}, field 1
                // shifts by 4.
                int shift = 0;
                for( int j = 0; j < i; j++ ){
                    shift+=tblEntry.m_fieldLengths[j];
                }
                System.out.println( "Shift by: " + shift + " bits" );
                temp = (char)(temp >> shift);
                temp = (char)(temp & mask);
                System.out.println( "Value of " + tblEntry.m_fieldNames[i] + ": " + (int)temp );

                String desc;
                boolean bDescAppended=false;
                // Field names decide what a value means. PFC bits become No or Yes and go to
                // setPFC, which acts only at the registered PFC offset.
                if( tblEntry.m_fieldNames[i].indexOf( "PFC Enabled on Priority" ) != -1 ){
                    if( temp == 0 ){
                        desc = "No";
                    } else if( temp == 1 ){
                        desc = "Yes";
                    } else{
                        desc = "Unknown!";
                    }
                    bDescAppended=true;
                    setPFC( tblEntry.m_fieldNames[i],tblEntry.m_iOffset, desc );
                    tblEntry.setFieldValue( i, desc );
                } else if( tblEntry.m_fieldNames[i].indexOf( "Protocol traffic enabled on Priority" ) != -1 ){
                    if( temp == 0 ){
                        desc = "No";
                    } else if( temp == 1 ){
                        desc = "Yes";
                    } else{
                        desc = "Unknown!";
                    }
                    bDescAppended=true;
                    tblEntry.setFieldValue( i, desc );
                    if( temp == 1 )
                    	setBandwidth(tblEntry.m_fieldNames[i], tblEntry.m_iOffset, temp);
                    
                }

                // Any remaining field, here the priority group ID nibbles, is shown as a number
                // and offered to setGroupID.
                if( bDescAppended == false ){
                		setGroupID( tblEntry.m_fieldNames[i], tblEntry.m_iOffset, temp );
                    tblEntry.setFieldValue( i, String.valueOf( (int)temp ) );
                }
                // Resets to the whole byte so the next field is shifted from the original value,
                // not from the already shifted one.
                temp = unsignedShortVal;
            }
        }

    }

    /**
     * Reads Buf[offset] and Buf[offset + 1] as one little-endian 16-bit value. For non-composite
     * entries it shows the number, adding the protocol suffix and registration for protocol ID
     * entries. For composite entries it splits the value into fields as PrintByteData does and
     * names the flag values.
     */
    public void PrintTwoByteData( FieldTableEntry tblEntry, byte Buf[], int DataSize ){
        if( !tblEntry.m_isComposite ) {
            StringBuffer tempStr = new StringBuffer();        
            Long tempLong;

            // Appends the higher byte first so the hex string reads most significant first: bytes
            // 0xBC, 0x0C give "0cbc", which is 3260.
            for (int Cnt = DataSize - 1; Cnt >= 0; Cnt--) {
                if ( Integer.toHexString(Buf[tblEntry.m_iOffset + Cnt] & 0xFF).length() == 2 ) {        		
                    tempStr.append(Integer.toHexString(Buf[tblEntry.m_iOffset + Cnt] & 0xFF));
                } else {
                    tempStr.append("0");
                    tempStr.append(Integer.toHexString(Buf[tblEntry.m_iOffset + Cnt] & 0xFF));            		
                }
            }
            long templong= Long.parseLong(  tempStr.toString(), 16 );
            tempLong = new Long( templong );

            // Matched on the description text, so only the Application Protocol ID entries of the
            // three blocks take this path; setApplicationProtocolID then ignores any offset that
            // is not registered.
            if (tblEntry.m_DescrString.indexOf("Application Protocol ID") != -1) {
                tblEntry.setFieldValue( tempLong.toString() + translateAppProtocolID( (int)templong ) );
                setApplicationProtocolID( tblEntry.m_DescrString, tblEntry.m_iOffset, (int)templong );
            } else {
                tblEntry.setFieldValue( tempLong.toString() );
            }

        } else {

            // Compose value from multiple fields
            // ****************** Byte 1 **************************
            int firstByte = (0x000000FF & ((int)Buf[tblEntry.m_iOffset]));

            // ****************** Byte 2 **************************
            int secondByte = 
                (0x000000FF & ((int)Buf[tblEntry.m_iOffset + 1]));

            // The second byte becomes the high half; with bytes 0x0A, 0x04 the value is 0x040A.
            char unsignedShortVal = (char)(secondByte << 8 | firstByte);
            char temp = unsignedShortVal;

            for( int i = 0; i < tblEntry.m_numFields; i++ ) {
                // calculate the mask
                int fieldLength = tblEntry.m_fieldLengths[i];
                int mask= 1;
                for( int j = 0; j < fieldLength-1; j++ ) {
                    int tempMask = mask << 1;
                    mask = mask | tempMask;
                }
                System.out.println( "Value of mask: " + mask );

                int shift = 0;
                for( int j = 0; j < i; j++ ){
                    shift+=tblEntry.m_fieldLengths[j];
                }
                System.out.println( "Shift by: " + shift + " bits" );
                temp = (char)(temp >> shift);
                temp = (char)(temp & mask);

                System.out.println( "Value of " + tblEntry.m_fieldNames[i] + ": " + (int)temp );
                String desc;

                boolean bDescAppended = false;
                // Parameter Type is 2 bits wide: 0 Local, 1 Remote, 2 Current, so only 3 shows as
                // Unknown!.
                if( tblEntry.m_fieldNames[i].equalsIgnoreCase("Parameter Type" ) ){
                    if( temp == 0 ){
                        desc = "Local";
                    } else if( temp == 1 ){
                        desc = "Remote";
                    } else if( temp == 2 ){
                        desc = "Current";
                    } else{
                        desc = "Unknown!";
                    }
                    bDescAppended = true;
                    tblEntry.setFieldValue( i, desc );
                } else if( tblEntry.m_fieldNames[i].equalsIgnoreCase("Pad Byte Present" ) ){
                    // These two flags are one bit wide in the {2,1,1,12} layout, so only No or Yes
                    // can result here.
                    if( temp == 0 ){
                        desc = "No";
                    } else if( temp == 1 ){
                        desc = "Yes";
                    } else{
                        desc = "Unknown!";
                    }
                    bDescAppended = true;
                    tblEntry.setFieldValue( i, desc );
                } else if( tblEntry.m_fieldNames[i].equalsIgnoreCase("DCBX Parameter Valid" ) ){
                    if( temp == 0 ){
                        desc = "No";
                    } else if( temp == 1 ){
                        desc = "Yes";
                    } else{
                        desc = "Unknown!";
                    }
                    bDescAppended = true;
                    tblEntry.setFieldValue( i, desc );
                }

                // Reserved, and the length and type fields of the {9,7} entries, are shown as
                // plain numbers.
                if( bDescAppended == false ){
                    tblEntry.setFieldValue( i, String.valueOf( (int)temp ) );
                }

                // Resets to the full 16-bit value so each field is cut from the original.
                temp = unsignedShortVal;

            } 
        }
    }

    /**
     * Copies host and port identity into the header. The FibreAdapter casts require that adapter
     * type, and the MAC is set only for the three FCoE adapter kinds tested.
     */
    public void updateInformation(){

        //Set the Host Name
        m_HeaderPanel.setHostName( m_Host.getHostName() );

        m_HeaderPanel.setAdapterName( m_Adapter.getHardwareType() );

        // Set the Port
        m_HeaderPanel.setPort( m_Adapter.getRealPortNumber() + "", ((FibreAdapter)m_Adapter).isVirtualAdapter() );

        //Set the Port Name
        m_HeaderPanel.setPortName( ( ( FibreAdapter) m_Adapter ).getPortName( ) );

        //Set the NodeName
        m_HeaderPanel.setNodeName( ( ( FibreAdapter) m_Adapter ).getNodeName( ) );

        //Set the PortID
        m_HeaderPanel.setPortID( ( ( FibreAdapter) m_Adapter ).getPortID( ) );
        
        
        // Same three-way FCoE test as the header panel's last constructor flag in jbInit.
        if( ((FibreAdapter)m_Adapter ).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter() ) {
            m_HeaderPanel.setMAC(  ( ( FibreAdapter) m_Adapter ).getFCoEMAC( ) );
        }

    }

    /**
     * Sends the same request as jbInit, guarded by the same pending flag. Its success path redraws
     * existing nodes instead of adding them, then reconfigures the grid and expands the root so
     * new values show.
     */
    void refreshButton_actionPerformed(Widget sender) {

        AsyncCallback callbackGetDCBXParameters = new AsyncCallback(){

            public void onSuccess(Object result) {
                m_RequestPending = false;
                m_RefreshButton.setEnabled(true);
                DCBXResponse dcbxReply = (DCBXResponse)result;
                if (dcbxReply.iSize != 0) {
                    // Data to be displayed...
                    byte dataBytes[] = new byte[ dcbxReply.iSize ];

                    // Test for status to ensure it is zero (success)
                    if( dcbxReply.status.iStatus == 0 ) {
                        // Convert dataBytes from unsigned Java to raw-data unsigned C
                        for( int i = 0; i < dcbxReply.iSize; ++i ) {
                            dataBytes[i]= (byte)( dcbxReply.DCBXData.data[i] & 0xFF );
                        }
                        // True once the first decode has put nodes in the store, which stops
                        // updateData from adding them a second time.
                        updateData( dataBytes, store.getChildCount() > 0 );
                        
                        //field to tree
                        treeGrid.reconfigure( store, cm);  
                        // Expands only the root, leaving the blocks under it as they are.
                        treeGrid.setExpanded( rootNode, true);

                    }
                    else {
                        System.err.println("Error: Status returned non-zero value for getDCBXParameters!" ); 
                        PrintNoDataReturned();
                    }
                } else {
                    System.err.println("dcbxReply.value.iSize is 0; won't populate DCBX TLV panels!" );
                    PrintNoDataReturned();
                }
            }

            public void onFailure(Throwable caught) {
                m_RequestPending = false;
                m_RefreshButton.setEnabled(true);
                PrintNoDataReturned();
            }
        };

        // A click while a request is outstanding does nothing, since the button was disabled and
        // the flag is still set.
        if( !m_RequestPending ){
            DCBXRequest request = new DCBXRequest();
            request.iAdapter = m_Adapter.getAdapterNumber() ;
            // Notify the user request is pending
            m_RefreshButton.setEnabled(false);
            MainEntryPoint.getService().GetDCBXParameters( m_Host.getHostName(), request, callbackGetDCBXParameters );    
            m_RequestPending = true;
        }    	
    }

    // attach ids for test driver
    private void attachId() {
        // Registers the hex dump under "rawInfo" for the automation driver, only when automation
        // is enabled; only the live path calls this.
        if (testDriver.isAutomationEnabled()) {

            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            widgetMap.put("rawInfo", m_TextArea2);

            testDriver.attachIdForFcoeTab(widgetMap);
        }
    }    
   

    /**
     * Value from the last calculateSANBWPercentage2 call; 0 before any data has been decoded.
     */
    public int getSanBWPercentage() {
        return sanBWPercentage;
    }


    //Look for data for TLV
    private void buildCurrentTLVs() {
        // Pairs each priority with the current PFC entry (54) and the group ID byte that holds its
        // nibble: priorities 0 and 1 share byte 4, 2 and 3 byte 5, 4 and 5 byte 6, 6 and 7 byte 7.
        // setPFC and setGroupID compare against these offsets.
        DCBXTLV prio0 = new DCBXTLV( new Integer( 54 ), new Integer( 4 ));
        prio0.setPriority(0);
        DCBXTLV prio1 = new DCBXTLV( new Integer( 54 ), new Integer( 4 ) );
        prio1.setPriority(1);
        DCBXTLV prio2 = new DCBXTLV( new Integer( 54 ), new Integer( 5 ) );
        prio2.setPriority(2);
        DCBXTLV prio3 = new DCBXTLV( new Integer( 54 ), new Integer( 5 ) );
        prio3.setPriority(3);
        DCBXTLV prio4 = new DCBXTLV( new Integer( 54 ), new Integer( 6 ) );
        prio4.setPriority(4);
        DCBXTLV prio5 = new DCBXTLV( new Integer( 54 ), new Integer( 6 ) );
        prio5.setPriority(5);
        DCBXTLV prio6 = new DCBXTLV( new Integer( 54 ), new Integer( 7 ) );
        prio6.setPriority(6);
        DCBXTLV prio7 = new DCBXTLV( new Integer( 54 ), new Integer( 7 ) );
        prio7.setPriority(7);
        
        // setPFC and setGroupID look these keys up using DCBXTLV.getActualHash on a field name, so
        // an update lands only if that result is one of "0" to "7".
        tlvs.put("0",prio0);
        tlvs.put("1",prio1);
        tlvs.put("2",prio2);
        tlvs.put("3",prio3);
        tlvs.put("4",prio4);
        tlvs.put("5",prio5);
        tlvs.put("6",prio6);
        tlvs.put("7",prio7);
        
        // Offsets of the current percentage entries 8–15. The string values are never read;
        // setBandwidth takes the group number from the entry's description instead.
        groupBWLookup.put( new Integer( 8 ), "0" );
        groupBWLookup.put( new Integer( 9 ), "1" );
        groupBWLookup.put( new Integer( 10 ), "2" );
        groupBWLookup.put( new Integer( 11 ), "3" );
        groupBWLookup.put( new Integer( 12 ), "4" );
        groupBWLookup.put( new Integer( 13 ), "5" );
        groupBWLookup.put( new Integer( 14 ), "6" );
        groupBWLookup.put( new Integer( 15 ), "7" );
        
        // Protocol Id offset , must subtract 2 from this offset for value
        appTLVLookup.put( new Integer( 68 ), "Application Protocol ID" );
        // Only sub-TLVs 0 to 2 are registered (68–78), each as a protocol ID offset followed by
        // its bitmap offset.
        appTLVLookup.put( new Integer( 70 ), "DCBX Parameter Data" );

        appTLVLookup.put( new Integer( 72 ), "Application Protocol ID" );
        appTLVLookup.put( new Integer( 74 ), "DCBX Parameter Data" );

        appTLVLookup.put( new Integer( 76 ), "Application Protocol ID" );
        appTLVLookup.put( new Integer( 78 ), "DCBX Parameter Data" );
        
    }
    
    /**
     * Local counterpart of buildCurrentTLVs: PFC at 62, group ID bytes at 36–39, percentages at
     * 40–47 and sub-TLVs 0 to 2 at 104–114. Everything else matches buildCurrentTLVs.
     */
    private void buildLocalTLVs() {
        DCBXTLV prio0 = new DCBXTLV( new Integer( 62 ), new Integer( 36 ));
        prio0.setPriority(0);
        DCBXTLV prio1 = new DCBXTLV( new Integer( 62 ), new Integer( 36 ) );
        prio1.setPriority(1);
        DCBXTLV prio2 = new DCBXTLV( new Integer( 62 ), new Integer( 37 ) );
        prio2.setPriority(2);
        DCBXTLV prio3 = new DCBXTLV( new Integer( 62 ), new Integer( 37 ) );
        prio3.setPriority(3);
        DCBXTLV prio4 = new DCBXTLV( new Integer( 62 ), new Integer( 38 ) );
        prio4.setPriority(4);
        DCBXTLV prio5 = new DCBXTLV( new Integer( 62 ), new Integer( 38 ) );
        prio5.setPriority(5);
        DCBXTLV prio6 = new DCBXTLV( new Integer( 62 ), new Integer( 39 ) );
        prio6.setPriority(6);
        DCBXTLV prio7 = new DCBXTLV( new Integer( 62 ), new Integer( 39 ) );
        prio7.setPriority(7);
        
        tlvs.put("0",prio0);
        tlvs.put("1",prio1);
        tlvs.put("2",prio2);
        tlvs.put("3",prio3);
        tlvs.put("4",prio4);
        tlvs.put("5",prio5);
        tlvs.put("6",prio6);
        tlvs.put("7",prio7);
        
        groupBWLookup.put( new Integer( 40 ), "0" );
        groupBWLookup.put( new Integer( 41 ), "1" );
        groupBWLookup.put( new Integer( 42 ), "2" );
        groupBWLookup.put( new Integer( 43 ), "3" );
        groupBWLookup.put( new Integer( 44 ), "4" );
        groupBWLookup.put( new Integer( 45 ), "5" );
        groupBWLookup.put( new Integer( 46 ), "6" );
        groupBWLookup.put( new Integer( 47 ), "7" );
        
        // Protocol Id offset , must subtract 2 from this offset for value
        appTLVLookup.put( new Integer( 104 ), "Application Protocol ID" );
        appTLVLookup.put( new Integer( 106 ), "DCBX Parameter Data" );

        appTLVLookup.put( new Integer( 108 ), "Application Protocol ID" );
        appTLVLookup.put( new Integer( 110 ), "DCBX Parameter Data" );

        appTLVLookup.put( new Integer( 112 ), "Application Protocol ID" );
        appTLVLookup.put( new Integer( 114 ), "DCBX Parameter Data" );
        
    }
    
    /**
     * Updates a priority's PFC flag only while its registered PFC entry is being decoded; the same
     * field names in the other two blocks fail the offset check. A key that is not in tlvs changes
     * nothing.
     */
    private void setPFC( String hash, int offset, String value ) {
        hash = DCBXTLV.getActualHash(hash);
        DCBXTLV tlv = tlvs.get( hash );
        
        if( tlv != null && tlv.getPfcEnableOffset().intValue() == offset ) {
            tlv.setPFCEnabled( value.equalsIgnoreCase("Yes") );
        }
    }

    /**
     * The entry's offset must equal the priority's registered group ID byte. In current mode the
     * byte at 5 can update only priorities 2 and 3, and the same fields at 21 or 37 update
     * nothing.
     */
    private void setGroupID( String hash, int offset, int value ) {
        hash = DCBXTLV.getActualHash(hash);
        DCBXTLV tlv = tlvs.get( hash );
        
        if( tlv != null && tlv.getPriorityGroupOffset().intValue() == offset ){
            tlv.setPriorityGroup( value );
        }
    }
    
    /**
     * The offset chooses the role. A registered percentage entry stores its byte in groupBW under
     * the group number parsed from its description. A registered bitmap entry adds the priority
     * number parsed from the field name to the list of the protocol read two bytes earlier. Other
     * offsets are ignored.
     */
    private void setBandwidth( String hash, int offset, int value ) {
        if( groupBWLookup.containsKey( new Integer( offset ) ) ){
            hash = DCBXTLV.getActualHash(hash);
            groupBW.put( Integer.parseInt(hash), value );
        } else if( appTLVLookup.containsKey(new Integer( offset ))) {
            // subtract two from the offset to get the protocol ID offset
            int protoIDOffset = offset - 2;
            // This check fails when that sub-TLV's protocol ID was 0 or repeated an ID already
            // registered, so its set bits are dropped.
            if( protoIDToPriorityMap.containsKey( protoIDOffset ) ){
                int protocolID = protoIDToPriorityMap.get( protoIDOffset );
                List<Integer> list = appTLV.get( protocolID );
                hash = DCBXTLV.getActualHash(hash);
                // The priority number comes from the field name, through getActualHash. updateData
                // clears the lists before each walk.
                list.add( Integer.parseInt( hash ) );
            }
        }
    }


    /**
     * Registers a nonzero protocol ID read at a registered offset: a new empty list in appTLV plus
     * the offset-to-ID link. A repeated ID keeps its first offset, so setBandwidth later drops the
     * bits of the second sub-TLV carrying it. Both maps must have been cleared first, and the ID
     * entry must be decoded before its bitmap entry.
     */
    private void setApplicationProtocolID( String hash, int offset, int value ) {
        if( appTLVLookup.containsKey( new Integer( offset ) ) ) {
            if( value != 0 ){
                 if( !appTLV.containsKey( value ) ){
                    List<Integer> list = new ArrayList<Integer>();
                    appTLV.put( value, list);
                    protoIDToPriorityMap.put( offset, value );
                 }
            }
        }
    }
    
    /**
     * For each priority, joins three decoded facts: PFC enabled (tlvs), protocol (appTLV) and its
     * group's percentage (groupBW). Each qualifying FCoE priority adds its group's percentage to
     * sanBWPercentage, and each iSCSI priority adds to lanBWPercentage. Two qualifying FCoE
     * priorities in one 50% group therefore add 100.
     */
    private void calculateSANBWPercentage2() {
        boolean appTLVSupport = false;
        sanBWPercentage = 0;
        lanBWPercentage = 0;
        bandwidthAllocation.clear();
        
        // for each protocol ID in app tlv, that is fcoe or iscsi ,
        // determine corresponding priority and map to diff map.
        Map<Integer, Integer> priorityToProtocolID = new HashMap<Integer, Integer>();
        // If a priority is listed under both FCoE and iSCSI, the protocol iterated last in the
        // HashMap replaces the other.
        Iterator<Integer> appTLVItr= appTLV.keySet().iterator();
        
        while( appTLVItr.hasNext() ){
            // appTLVSupport turns true as soon as any protocol ID is registered, whether or not it
            // is FCoE or iSCSI.
            appTLVSupport = true;
            Integer key = appTLVItr.next();
            debug.append("Protocol ID= " + key  + "\r\n" );
            if( key.intValue() == APP_PROTOCOL_ID_FCOE || key.intValue() == APP_PROTOCOL_ID_ISCSI ) {
                // we now know the protocol id is corresponding to fcoe or iscsi
                List<Integer> list = appTLV.get(key);
                for( int i = 0; i < list.size(); i++ ){
                  Integer priority =  list.get(i);
                  debug.append("\t\tProtocol traffic enabled on Priority= " + priority + "\r\n" );
                  priorityToProtocolID.put(priority, key);
                }
            }
        }
        
        
        Iterator<String> hashKeys= tlvs.keySet().iterator();
        // find priority groups that have PFC enabled and
        // FCoE/iSCSI protocol traffic 
        while( hashKeys != null && hashKeys.hasNext() ){
            DCBXTLV tlv = tlvs.get( hashKeys.next() );
            if( tlv.isPFCEnabled() ){
            	debug.append("\r\n" );
               	debug.append("TLV : PFC Enabled " + tlv.isPFCEnabled() + " Priority " + 
                		tlv.getPriority() + " Group " + tlv.getPriorityGroup() + "\r\n" );
               	// Priorities with no FCoE or iSCSI mapping, or whose group has no stored
               	// percentage, are skipped.
               	if( priorityToProtocolID.containsKey( tlv.getPriority() ) && groupBW.containsKey( tlv.getPriorityGroup() ) )               	
                    if(  priorityToProtocolID.get( tlv.getPriority() ).intValue() == APP_PROTOCOL_ID_FCOE ){
                        // Only groups whose percentage entry was read into groupBW are counted.
                        bandwidthAllocation.addFCoEBW( groupBW.get( tlv.getPriorityGroup() ).intValue() ) ;                	
                    	sanBWGroups.put( tlv.getPriorityGroup(), groupBW.get( tlv.getPriorityGroup() ) );
                        sanBWPercentage += groupBW.get( tlv.getPriorityGroup() ).intValue();
                    }else if(  priorityToProtocolID.get( tlv.getPriority() ).intValue() == APP_PROTOCOL_ID_ISCSI ){
                        bandwidthAllocation.addiSCSIBW( groupBW.get( tlv.getPriorityGroup() ).intValue() ) ;                	
                        lanBWPercentage += groupBW.get( tlv.getPriorityGroup() ).intValue();
                    }
            }  
        }
        
        // This pass only fills lanBWGroups and the trace; it does not change lanBWPercentage or
        // bandwidthAllocation.
        hashKeys= tlvs.keySet().iterator();
        // find LAN priority groups
        while( hashKeys != null && hashKeys.hasNext() ){
            DCBXTLV tlv = tlvs.get( hashKeys.next() );
                // make sure it does not exist in the sanBWGroups
                if( groupBW.containsKey( tlv.getPriorityGroup() ) && groupBW.get( tlv.getPriorityGroup() ).intValue() > 0 ){
                if( !sanBWGroups.containsKey( tlv.getPriorityGroup() ) ) {
                	lanBWGroups.put( tlv.getPriorityGroup(), groupBW.get( tlv.getPriorityGroup() ));
                	debug.append("\r\n" );
                   	debug.append("TLV : PFC Enabled " + tlv.isPFCEnabled() + " Priority " + 
                    		tlv.getPriority() + " Group " + tlv.getPriorityGroup() + "\r\n" );
                    
                }
                }
                debug.append("\r\n" );

        }
            
        // Copies the totals, port number, serial and the app TLV flag into the object that
        // updateData hands to the host.
        bandwidthAllocation.setSanBWPercentage( sanBWPercentage );
        bandwidthAllocation.setLanBWPercentage( lanBWPercentage );
        bandwidthAllocation.setPhyPort( m_Adapter.getRealPortNumber() );
        bandwidthAllocation.setAdapterSerial(m_Adapter.getSerialNumber());
        bandwidthAllocation.setAppTLVSupported( appTLVSupport );
        debug.append("[p3p dcbx fcoe] Port " + m_Adapter.getRealPortNumber() +  
                " sanBW%= " + sanBWPercentage + " fcoe%= " + bandwidthAllocation.getFcoeBW() +
                " iscsi%= " + bandwidthAllocation.getIscsiBW() + "\r\n" );
        
        // Sends the accumulated trace to the service; CallBackUtil.callBackTrace receives the
        // reply.
        MainEntryPoint.getService().warn( debug.toString(), CallBackUtil.callBackTrace );    
    }
    
    /**
     * Selects length characters starting fromIndex characters after the underline's last '='. That
     * position is the newline just before the first dump byte, and it is measured now, before the
     * deferred command. If the range would pass the end of the text, the selection collapses to
     * 0,0.
     */
    public void highlightRawText( final int fromIndex, final int length ){
        // raw bytes start right after the underline of the header
        final int offset = m_TextArea2.getText().lastIndexOf( "=" ) + 1;
    	// Deferred so the selection is applied after the current event, the tree selection change,
    	// has finished.
    	Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
			public void execute() {
				int iLength = m_TextArea2.getText().length();
				if( offset + fromIndex + length <= iLength ){	
					m_TextArea2.setSelectionRange( offset + fromIndex, length );
				} else {
					m_TextArea2.setSelectionRange( 0, 0 );
				}
			} 
		} );
    }
    
    /**
     * Single entry point for new bytes, from the live RPC or from the offline copy. The steps run
     * in order: clear the application maps, decode, print the dump, save the text and bytes on the
     * adapter, compute bandwidth, redraw, then add the nodes to the store only when bRefresh is
     * false. It ends by giving bandwidthAllocation to the host.
     */
    public void updateData( byte[] dataBytes, boolean bRefresh ) {

        // A reply shorter than DCBX_TLV_BYTE_COUNT is read only as far as it goes.
        int byteCount = Math.min( dataBytes.length, DCBX_TLV_BYTE_COUNT );

        // setApplicationProtocolID skips IDs already in appTLV, so without this clear a protocol
        // seen earlier would keep its old offset and priority list.
        appTLV.clear();
        protoIDToPriorityMap.clear();
        // Decoding must finish before calculateSANBWPercentage2, which reads the tlvs, groupBW and
        // appTLV values it sets.
        PrintDCBXTLVData( dataBytes, byteCount );

        PrintDCBXTLVData2( dataBytes, byteCount );

        ( ( FibreAdapter ) m_Adapter ).setOfflineTLVDetailsRaw( m_TextArea2.getText() ); 
        ( ( FibreAdapter ) m_Adapter ).setOfflineTLV( dataBytes );

        calculateSANBWPercentage2();
        
        // Runs on every call, refresh included; only the store insertion below is limited to the
        // first time.
        rootNode.draw();
        rootNode.drawAll();
        if( bRefresh == false ){
        	// Adds the root at top level, then drawChild adds its descendants. Refresh callers
        	// pass true once nodes exist so they are not inserted again.
        	store.add(rootNode, false);
        	drawChild( store, rootNode, rootNode.getChildNodes() );
        	
        }
        // Pushes the new figures to the host even when nothing qualified, in which case both
        // percentages are 0.
        m_Host.fireUpdateTLV( bandwidthAllocation );
    }

    /**
     * Depth first: each child is added under parent together with its composite nodes as siblings,
     * then its own children are added under it. Composite nodes get no children here, and an empty
     * list returns at once.
     */
    public void drawChild( TreeStore<TLVTreeItem> dataStore, TLVTreeItem parent, List<TLVTreeItem> children ){
    	if( children.size() == 0 ) {
    		return;
    	}
    	
    	
    	Iterator<TLVTreeItem> childNodeItr = children.iterator();
    	while( childNodeItr.hasNext() ){	
    		
    		TLVTreeItem childNode = childNodeItr.next();
    		List<TLVTreeItem> childNodes = new ArrayList<TLVTreeItem>();
    		childNodes.add( childNode );
    		childNodes.addAll( childNode.getCompositeNodes() );
    		
    		dataStore.add(parent, childNodes, true );

    		drawChild(dataStore, childNode, childNode.getChildNodes() ); 		
    	}
    }

    /**
     * Suffix shown after the numeric ID in the tree: 35078 appears as "35078 (FCoE)", 3260 as
     * "3260 (iSCSI)", and any other ID has no suffix.
     */
    public String translateAppProtocolID(int appID) {
        // String based on application protocol id
        if (appID == APP_PROTOCOL_ID_FCOE)
            return " (FCoE)";
        else if (appID == APP_PROTOCOL_ID_ISCSI)
            return " (iSCSI)";
        else
            return "";
    }

    /**
     * Root of the display tree built in jbInit. Every updateData redraws it, and the refresh
     * callback expands it.
     */
    private TLVTreeItem rootNode;
}
