/*
 * Shows one adapter port's 196-byte DCBX TLV buffer in two ways: a tree grid of decoded fields and
 * a raw hex dump. It also derives SAN and LAN bandwidth shares from that buffer. init builds an
 * offset-keyed table of FieldTableEntry objects and builds TLVTreeItem nodes from those same
 * objects under Local, Current and Remote headings. It lays the grid beside a read-only text area,
 * then either requests the buffer over RPC or, in read-only mode, reuses the bytes last stored on
 * the adapter. Every load goes through updateData, which decodes each table entry into display
 * values, rewrites the dump, stores the bytes on the adapter and runs calculateSANBWPercentage2.
 * Decoding also fills shared maps (per-priority DCBXTLV objects, group bandwidths, protocol IDs
 * and their enabled priorities) that the bandwidth step reads. Link status at init decides whether
 * the Local or Current byte ranges feed those maps, and the result goes to the host through
 * fireUpdateTLV.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.SelectionChangedEvent;
import com.extjs.gxt.ui.client.event.SelectionChangedListener;
import com.extjs.gxt.ui.client.store.TreeStore;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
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
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * An instance serves one adapter port for its whole life. The constructors fix the adapter and
 * host, and the field table, tree nodes, grid and lookup maps built once in init are reused by
 * every later load instead of being rebuilt, so decoded values overwrite earlier ones in place.
 */
@SuppressWarnings("unchecked")
public class EthernetDCBXTLVTabPanel extends VerticalPanel implements EthernetDCBXTLV {

   /**
    * Key of the configuration property read by isSupportedAdapter through Utilities.getProperty.
    * Its value is searched as plain text for the substrings linux, windows and sunos, so one value
    * such as "linux,windows" enables the panel for both host families; a missing property disables
    * it everywhere.
    */
   public static final String DISPLAY_DCBXTLV_KEY = "node.config.nic.dcbxtlv.supported.platforms";

   private EthernetAdapter m_Adapter;
   private Host m_Host;
   /**
    * Created in init before updateInformation runs, because updateInformation writes host, address
    * and state details straight into it.
    */
   AdapterInfoTopPanel m_HeaderPanel = null;
   boolean m_bCreate = true;
   /**
    * Holds only the Refresh button and is added to the layout only when the panel is not
    * read-only.
    */
   HorizontalPanel m_ButtonPanel = new HorizontalPanel();
   /**
    * Disabled just before each request is sent and re-enabled in both the success and failure
    * callbacks, so at most one request per panel is outstanding through the button.
    */
   private SANsurferButton m_RefreshButton = new SANsurferButton(HBAConstants.getString("refresh"));
   /**
    * Set true right after a request is handed to the service and cleared first thing in either
    * callback. Both request paths test it, so a second request cannot start while one is
    * outstanding.
    */
   boolean m_RequestPending = false;

   /**
    * Raw hex pane. printDCBXTLVData2 replaces its text on each load, printNoDataReturned appends
    * to it, and highlightRawText selects ranges in it. The ranges tree items compute only line up
    * while the dump keeps its header-then-bytes layout.
    */
   private TextAreaGWT m_TextArea2 = null;
   VerticalPanel m_Panel1 = new VerticalPanel();
   VerticalPanel m_Panel2 = new VerticalPanel();
   VerticalPanel m_Panel3 = new VerticalPanel();
   /**
    * Decode table: Integer key to FieldTableEntry, one entry per displayed byte or two-byte field.
    * printDCBXTLVData walks it in key-set order but reads the buffer at each entry's own
    * m_iOffset, so the key decides order and identity while m_iOffset decides which byte is
    * decoded. A repeated key would replace the earlier entry.
    */
   FieldTable<Integer, FieldTableEntry> DCBXTLVDataTbl = new FieldTable<Integer, FieldTableEntry>();
   /**
    * Used only by attachId to register widgets for automated tests.
    */
   private AutomationTestDriver testDriver = AutomationTestDriver.get();

   /**
    * One DCBXTLV per priority, keyed "0" to "7", filled by buildCurrentTLVs or buildLocalTLVs.
    * Each records which byte holds its PFC flag and which holds its group ID, and setPFC and
    * setGroupID change it only when a decoded field comes from exactly that byte. It stays empty
    * in read-only mode.
    */
   private Map<String, DCBXTLV>  tlvs        = new HashMap<String, DCBXTLV>();
   /**
    * Offsets of the eight group-bandwidth bytes of the chosen parameter set. Only its keys are
    * read, by setBandwidth, to recognise a decoded byte as a group bandwidth; the string values
    * are not consulted.
    */
   private Map<Integer, String>  groupBWLookup     = new HashMap<Integer, String>();
   /**
    * Priority group number to the unsigned bandwidth byte decoded for it, keyed by the integer
    * parsed from DCBXTLV.getActualHash of the entry description. For example, a bandwidth byte
    * holding 0x32 is stored as 50.
    */
   private Map<Integer, Integer> groupBW     = new HashMap<Integer, Integer>();
   /**
    * Groups whose bandwidth was counted as FCoE in calculateSANBWPercentage2. The second loop
    * there uses it to keep those groups out of lanBWGroups.
    */
   private Map<Integer, Integer> sanBWGroups = new HashMap<Integer, Integer>();
   /**
    * Groups with a positive bandwidth that were not counted as FCoE, filled by the second loop of
    * calculateSANBWPercentage2.
    */
   private Map<Integer, Integer> lanBWGroups = new HashMap<Integer, Integer>();

   /**
    * Compared with decoded two-byte Protocol ID values. 0x8906 is 35078 in decimal, which is how
    * translateAppProtocolID prints it: "35078 (FCoE)". Priorities carrying it add to the SAN
    * share.
    */
   private final static int      APP_PROTOCOL_ID_FCOE  = 0x8906;
   /**
    * 0xCBC is 3260 in decimal and is shown as "3260 (iSCSI)". Priorities carrying it add to
    * lanBWPercentage and the iSCSI figure, not to the SAN share.
    */
   private final static int      APP_PROTOCOL_ID_ISCSI = 0xCBC;

   // Application TLV lookup. TLV # and TLV ID
   private Map<Integer, String>        appTLVLookup     = new HashMap<Integer, String>();
   /**
    * Maps the buffer offset of a registered Protocol ID field to the protocol ID read there.
    * setBandwidth finds the entry by subtracting 2 from the offset of the enabled-priority bitmap
    * that follows the ID. Cleared at the start of every updateData.
    */
   private Map<Integer, Integer>       protoIDToPriorityMap = new HashMap<Integer, Integer>();
   /**
    * Protocol ID to the priorities whose bit was set in that application's bitmap, e.g. 35078 to
    * [3] when bit 3 of the bitmap after an FCoE ID is 1. Cleared by updateData; any key at all
    * makes calculateSANBWPercentage2 report application TLV support.
    */
   private Map<Integer, List<Integer>> appTLV           = new HashMap<Integer, List<Integer>>();

   /**
    * Both shares are reset to 0 at the start of each bandwidth calculation. sanBWPercentage sums
    * FCoE group bandwidths, and lanBWPercentage sums iSCSI ones.
    */
   private int                   sanBWPercentage = 0;
   private int                   lanBWPercentage = 0;

   /**
    * Cleared and refilled by every calculateSANBWPercentage2, then handed to the host with
    * fireUpdateTLV; the same object is passed on every load.
    */
   private BandwidthAllocation bandwidthAllocation = new BandwidthAllocation();

   /**
    * Trace text appended to during the bandwidth calculation and sent to the server with the warn
    * RPC at its end.
    */
   StringBuffer debug = new StringBuffer();
   /**
    * When true, init adds no Refresh button, sends no request and decodes the bytes the adapter
    * kept from an earlier load.
    */
   private boolean isReadOnly = false;

    /**
     * Grid, store and column model are created once in init. The refresh callback rebinds them
     * with reconfigure instead of creating new ones.
     */
    TreeGrid<TLVTreeItem> treeGrid;
    TreeStore<TLVTreeItem> store;
    ColumnModel cm;
    /**
     * Fixed 350px-high scroll area around the auto-height grid, the same height as the text area
     * beside it, so long trees scroll inside it.
     */
    ScrollPanel treeSP = new ScrollPanel();
    /**
     * Top tree node. It goes into the store on the first successful decode only, and the refresh
     * path expands it again after each reload.
     */
    private TLVTreeItem rootNode;

   /**
    * Buffer length in bytes. The callbacks copy this many reply elements, and both print passes
    * are bounded by it; the highest offset in the table, 195, is its last byte.
    */
   private static final int DCBX_TLV_BYTE_COUNT = 196;
   /**
    * Added to every offset in the table, the tree entries and the lookup maps alike, so changing
    * it shifts them together. printDCBXTLVData stops at the first entry it meets whose offset
    * reaches 196.
    */
   private int              OFFSET              = 0;

   /**
    * Editable form: isReadOnly keeps its default false, so init sends a live request and adds the
    * Refresh button. Exceptions thrown by init are printed and swallowed, which can leave a partly
    * built panel instead of failing construction.
    */
   public EthernetDCBXTLVTabPanel(EthernetAdapter portAdapter) {
      m_Adapter = portAdapter;
      m_Host = portAdapter.getHost();

      try {
         init();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public EthernetDCBXTLVTabPanel(EthernetAdapter adapter, boolean isReadOnly) {
      m_Host = adapter.getHost();
      m_Adapter = adapter;

      // Must be assigned before init, which branches on this flag between the live RPC path and
      // the adapter's stored offline bytes.
      this.isReadOnly = isReadOnly;

      try {
         init();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Clears the references to the adapter, host and decode table, then runs the superclass
    * finalizer.
    */
   @Override
   protected void finalize() throws Throwable {
      m_Adapter = null;
      m_Host = null;
      DCBXTLVDataTbl = null;
      super.finalize();
   }

   /**
    * Builds everything in a fixed order: the decode table, then the tree over the same entries,
    * the grid and layout, the header values, and last the data source. updateData needs the table,
    * tree and store to exist. In editable mode the TLV lookup maps are built after the request is
    * sent but before its asynchronous reply can run.
    */
   public void init() {
      // Add field table entry for top level node
      FieldTableEntry entry = new FieldTableEntry(-2, "\nDCBX TLV (Type-Length-Value) Data", null, 0, 92);
      // Heading entry under key -2. Its type code 92 matches no case in printDCBXTLVData, so
      // nothing is read from the buffer for it.
      DCBXTLVDataTbl.put(new Integer(-2), entry);

     //Traffic Class entry
      FieldTableEntry l_trafficClassEntry = new FieldTableEntry(OFFSET + 0, "", null, 1, 97, true, 8, new int[] { 3, 3, 3,
            3, 3, 3, 3, 3, 4, 4 }, new String[] { "Traffic Class Used for Packets with a Priority 0",
            "Traffic Class Used for Packets with a Priority 1", "Traffic Class Used for Packets with a Priority 2",
            "Traffic Class Used for Packets with a Priority 3", "Traffic Class Used for Packets with a Priority 4",
            "Traffic Class Used for Packets with a Priority 5", "Traffic Class Used for Packets with a Priority 6",
            "Traffic Class Used for Packets with a Priority 7", "Currently Converged (or Active) DCBX Version", "Reserved" });
      // Composite entry at the start of the buffer. Type 97 routes it to printByteData, which
      // reads the single byte at its offset and splits it into bit fields. A numFields of 8 means
      // only the first eight listed widths and names are used for decoding.
      DCBXTLVDataTbl.put(new Integer(OFFSET + 0), l_trafficClassEntry);

      // Local DCBX parameters
      // PFC configuration
      FieldTableEntry l_pfcValidEntry = new FieldTableEntry(OFFSET + 4, "", null, 1, 101, true, 4, new int[] { 1, 1, 4, 2 },
            new String[] { "Transmission selection parameters valid", "PFC parameters valid",
                  "Number of application parameters specified in this Response", "Reserved" });
      // One byte split low bit first into widths 1, 1, 4 and 2. For 0x0B (binary 00001011) the two
      // validity flags read Yes and Yes, the 4-bit application count reads 2 and the reserved bits
      // read 0. The Current and Remote sets repeat this layout.
      DCBXTLVDataTbl.put(new Integer(OFFSET + 4), l_pfcValidEntry);

      FieldTableEntry l_pfcEnabledEntry = new FieldTableEntry(OFFSET + 11, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "PFC Enabled on Priority 0", "PFC Enabled on Priority 1",
            "PFC Enabled on Priority 2", "PFC Enabled on Priority 3", "PFC Enabled on Priority 4",
            "PFC Enabled on Priority 5", "PFC Enabled on Priority 6", "PFC Enabled on Priority 7" });
      // Eight 1-bit flags, bit N for priority N. printByteData also passes each flag to setPFC,
      // which only changes a DCBXTLV when this byte is the PFC byte registered for it, as
      // buildLocalTLVs does for this offset.
      DCBXTLVDataTbl.put(new Integer(OFFSET + 11), l_pfcEnabledEntry);

      // Priority Groups
      FieldTableEntry l_prioGroupID0Entry = new FieldTableEntry(OFFSET + 12, "Priority Group ID of priority 0", null, 1,
            101);
      // The bytes from here to 19 hold the priority-group ID of priorities 0 to 7. setGroupID
      // copies each onto the matching DCBXTLV only in local mode, where buildLocalTLVs registered
      // these offsets.
      DCBXTLVDataTbl.put(new Integer(OFFSET + 12), l_prioGroupID0Entry);

      FieldTableEntry l_prioGroupID1Entry = new FieldTableEntry(OFFSET + 13, "Priority Group ID of priority 1", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 13), l_prioGroupID1Entry);

      FieldTableEntry l_prioGroupID2Entry = new FieldTableEntry(OFFSET + 14, "Priority Group ID of priority 2", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 14), l_prioGroupID2Entry);

      FieldTableEntry l_prioGroupID3Entry = new FieldTableEntry(OFFSET + 15, "Priority Group ID of priority 3", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 15), l_prioGroupID3Entry);

      FieldTableEntry l_prioGroupID4Entry = new FieldTableEntry(OFFSET + 16, "Priority Group ID of priority 4", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 16), l_prioGroupID4Entry);

      FieldTableEntry l_prioGroupID5Entry = new FieldTableEntry(OFFSET + 17, "Priority Group ID of priority 5", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 17), l_prioGroupID5Entry);

      FieldTableEntry l_prioGroupID6Entry = new FieldTableEntry(OFFSET + 18, "Priority Group ID of priority 6", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 18), l_prioGroupID6Entry);

      FieldTableEntry l_prioGroupID7Entry = new FieldTableEntry(OFFSET + 19, "Priority Group ID of priority 7", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 19), l_prioGroupID7Entry);

      // Priority Bandwidth
      FieldTableEntry l_prioGroupPct0Entry = new FieldTableEntry(OFFSET + 20, "Priority Group 0", null, 1, 101);
      // Bytes 20 to 27 are per-group bandwidth values. When buildLocalTLVs has put these offsets
      // in groupBWLookup, setBandwidth copies each into groupBW; otherwise they are only
      // displayed.
      DCBXTLVDataTbl.put(new Integer(OFFSET + 20), l_prioGroupPct0Entry);

      FieldTableEntry l_prioGroupPct1Entry = new FieldTableEntry(OFFSET + 21, "Priority Group 1", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 21), l_prioGroupPct1Entry);

      FieldTableEntry l_prioGroupPct2Entry = new FieldTableEntry(OFFSET + 22, "Priority Group 2", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 22), l_prioGroupPct2Entry);

      FieldTableEntry l_prioGroupPct3Entry = new FieldTableEntry(OFFSET + 23, "Priority Group 3", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 23), l_prioGroupPct3Entry);

      FieldTableEntry l_prioGroupPct4Entry = new FieldTableEntry(OFFSET + 24, "Priority Group 4", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 24), l_prioGroupPct4Entry);

      FieldTableEntry l_prioGroupPct5Entry = new FieldTableEntry(OFFSET + 25, "Priority Group 5", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 25), l_prioGroupPct5Entry);

      FieldTableEntry l_prioGroupPct6Entry = new FieldTableEntry(OFFSET + 26, "Priority Group 6", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 26), l_prioGroupPct6Entry);

      FieldTableEntry l_prioGroupPct7Entry = new FieldTableEntry(OFFSET + 27, "Priority Group 7", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 27), l_prioGroupPct7Entry);

      // Priority Bandwidth Transmission algorithm
      FieldTableEntry l_prioGroupTxAlgo0Entry = new FieldTableEntry(OFFSET + 28,
            "Algorithm used for Priority Group 0", null, 1, 101);
      // Bytes 28 to 35 are labelled through translateTxAlgorithm, e.g. 2 displays as "2 (ETS)".
      // They take no part in the bandwidth calculation.
      DCBXTLVDataTbl.put(new Integer(OFFSET + 28), l_prioGroupTxAlgo0Entry);

      FieldTableEntry l_prioGroupTxAlgo1Entry = new FieldTableEntry(OFFSET + 29,
            "Algorithm used for Priority Group 1", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 29), l_prioGroupTxAlgo1Entry);

      FieldTableEntry l_prioGroupTxAlgo2Entry = new FieldTableEntry(OFFSET + 30,
            "Algorithm used for Priority Group 2", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 30), l_prioGroupTxAlgo2Entry);

      FieldTableEntry l_prioGroupTxAlgo3Entry = new FieldTableEntry(OFFSET + 31,
            "Algorithm used for Priority Group 3", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 31), l_prioGroupTxAlgo3Entry);

      FieldTableEntry l_prioGroupTxAlgo4Entry = new FieldTableEntry(OFFSET + 32,
            "Algorithm used for Priority Group 4", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 32), l_prioGroupTxAlgo4Entry);

      FieldTableEntry l_prioGroupTxAlgo5Entry = new FieldTableEntry(OFFSET + 33,
            "Algorithm used for Priority Group 5", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 33), l_prioGroupTxAlgo5Entry);

      FieldTableEntry l_prioGroupTxAlgo6Entry = new FieldTableEntry(OFFSET + 34,
            "Algorithm used for Priority Group 6", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 34), l_prioGroupTxAlgo6Entry);

      FieldTableEntry l_prioGroupTxAlgo7Entry = new FieldTableEntry(OFFSET + 35,
            "Algorithm used for Priority Group 7", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 35), l_prioGroupTxAlgo7Entry);

      // Application TLVs
      // Application 1
      FieldTableEntry l_app1Entry = new FieldTableEntry(OFFSET + 36, "Selector field", null, 1, 101);
      // Each of the eight application slots spans four bytes: a selector byte, a two-byte Protocol
      // ID (type 98, read little-endian by printTwoByteData) and an enabled-priority bitmap byte.
      // setApplicationProtocolID registers the ID, and setBandwidth pairs the bitmap with it by
      // looking two bytes back.
      FieldTableEntry l_app11Entry = new FieldTableEntry(OFFSET + 37, "Protocol ID", null, 1, 98);
      FieldTableEntry l_app12Entry = new FieldTableEntry(OFFSET + 39, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 36), l_app1Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 37), l_app11Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 38), l_app12Entry);
      // Application 2
      FieldTableEntry l_app2Entry = new FieldTableEntry(OFFSET + 40, "Selector field", null, 1, 101);
      FieldTableEntry l_app21Entry = new FieldTableEntry(OFFSET + 41, "Protocol ID", null, 1, 98);
      FieldTableEntry l_app22Entry = new FieldTableEntry(OFFSET + 43, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 40), l_app2Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 41), l_app21Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 43), l_app22Entry);
      // Application 3
      FieldTableEntry l_app3Entry = new FieldTableEntry(OFFSET + 44, "Selector field", null, 1, 101);
      FieldTableEntry l_app31Entry = new FieldTableEntry(OFFSET + 45, "Protocol ID", null, 1, 98);
      FieldTableEntry l_app32Entry = new FieldTableEntry(OFFSET + 47, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 44), l_app3Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 45), l_app31Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 47), l_app32Entry);
      // Application 4
      FieldTableEntry l_app4Entry = new FieldTableEntry(OFFSET + 48, "Selector field", null, 1, 101);
      FieldTableEntry l_app41Entry = new FieldTableEntry(OFFSET + 49, "Protocol ID", null, 1, 98);
      FieldTableEntry l_app42Entry = new FieldTableEntry(OFFSET + 51, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 48), l_app4Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 49), l_app41Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 51), l_app42Entry);
      // Application 5
      FieldTableEntry l_app5Entry = new FieldTableEntry(OFFSET + 52, "Selector field", null, 1, 101);
      FieldTableEntry l_app51Entry = new FieldTableEntry(OFFSET + 53, "Protocol ID", null, 1, 98);
      FieldTableEntry l_app52Entry = new FieldTableEntry(OFFSET + 55, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 52), l_app5Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 53), l_app51Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 55), l_app52Entry);
      // Application 6
      FieldTableEntry l_app6Entry = new FieldTableEntry(OFFSET + 56, "Selector field", null, 1, 101);
      FieldTableEntry l_app61Entry = new FieldTableEntry(OFFSET + 57, "Protocol ID", null, 1, 98);
      FieldTableEntry l_app62Entry = new FieldTableEntry(OFFSET + 59, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 56), l_app6Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 57), l_app61Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 59), l_app62Entry);
      // Application 7
      FieldTableEntry l_app7Entry = new FieldTableEntry(OFFSET + 60, "Selector field", null, 1, 101);
      FieldTableEntry l_app71Entry = new FieldTableEntry(OFFSET + 61, "Protocol ID", null, 1, 98);
      FieldTableEntry l_app72Entry = new FieldTableEntry(OFFSET + 63, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 60), l_app7Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 61), l_app71Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 63), l_app72Entry);
      // Application 8
      FieldTableEntry l_app8Entry = new FieldTableEntry(OFFSET + 64, "Selector field", null, 1, 101);
      FieldTableEntry l_app81Entry = new FieldTableEntry(OFFSET + 65, "Protocol ID", null, 1, 98);
      FieldTableEntry l_app82Entry = new FieldTableEntry(OFFSET + 67, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 64), l_app8Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 65), l_app81Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 67), l_app82Entry);

      // Current DCBX parameters
      // PFC configuration
      FieldTableEntry c_pfcValidEntry = new FieldTableEntry(OFFSET + 68, "", null, 1, 101, true, 4, new int[] { 1, 1, 4, 2 },
            new String[] { "Transmission selection parameters valid", "PFC parameters valid",
                  "Number of application parameters specified in this Response", "Reserved" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 72), c_pfcValidEntry);

      // The Current set repeats the local layout 64 bytes later: PFC flags at 75, group IDs 76 to
      // 83, bandwidths 84 to 91, algorithms 92 to 99 and applications from 100. buildCurrentTLVs
      // registers these offsets when the link is up.
      FieldTableEntry c_pfcEnabledEntry = new FieldTableEntry(OFFSET + 75, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "PFC Enabled on Priority 0", "PFC Enabled on Priority 1",
            "PFC Enabled on Priority 2", "PFC Enabled on Priority 3", "PFC Enabled on Priority 4",
            "PFC Enabled on Priority 5", "PFC Enabled on Priority 6", "PFC Enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 75), c_pfcEnabledEntry);

      // Priority Groups
      FieldTableEntry c_prioGroupID0Entry = new FieldTableEntry(OFFSET + 76, "Priority Group ID of priority 0", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 76), c_prioGroupID0Entry);

      FieldTableEntry c_prioGroupID1Entry = new FieldTableEntry(OFFSET + 77, "Priority Group ID of priority 1", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 77), c_prioGroupID1Entry);

      FieldTableEntry c_prioGroupID2Entry = new FieldTableEntry(OFFSET + 78, "Priority Group ID of priority 2", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 78), c_prioGroupID2Entry);

      FieldTableEntry c_prioGroupID3Entry = new FieldTableEntry(OFFSET + 79, "Priority Group ID of priority 3", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 79), c_prioGroupID3Entry);

      FieldTableEntry c_prioGroupID4Entry = new FieldTableEntry(OFFSET + 80, "Priority Group ID of priority 4", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 80), c_prioGroupID4Entry);

      FieldTableEntry c_prioGroupID5Entry = new FieldTableEntry(OFFSET + 81, "Priority Group ID of priority 5", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 81), c_prioGroupID5Entry);

      FieldTableEntry c_prioGroupID6Entry = new FieldTableEntry(OFFSET + 82, "Priority Group ID of priority 6", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 82), c_prioGroupID6Entry);

      FieldTableEntry c_prioGroupID7Entry = new FieldTableEntry(OFFSET + 83, "Priority Group ID of priority 7", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 83), c_prioGroupID7Entry);

      // Priority Bandwidth
      FieldTableEntry c_prioGroupPct0Entry = new FieldTableEntry(OFFSET + 84, "Priority Group 0", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 84), c_prioGroupPct0Entry);

      FieldTableEntry c_prioGroupPct1Entry = new FieldTableEntry(OFFSET + 85, "Priority Group 1", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 85), c_prioGroupPct1Entry);

      FieldTableEntry c_prioGroupPct2Entry = new FieldTableEntry(OFFSET + 86, "Priority Group 2", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 86), c_prioGroupPct2Entry);

      FieldTableEntry c_prioGroupPct3Entry = new FieldTableEntry(OFFSET + 87, "Priority Group 3", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 87), c_prioGroupPct3Entry);

      FieldTableEntry c_prioGroupPct4Entry = new FieldTableEntry(OFFSET + 88, "Priority Group 4", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 88), c_prioGroupPct4Entry);

      FieldTableEntry c_prioGroupPct5Entry = new FieldTableEntry(OFFSET + 89, "Priority Group 5", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 89), c_prioGroupPct5Entry);

      FieldTableEntry c_prioGroupPct6Entry = new FieldTableEntry(OFFSET + 90, "Priority Group 6", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 90), c_prioGroupPct6Entry);

      FieldTableEntry c_prioGroupPct7Entry = new FieldTableEntry(OFFSET + 91, "Priority Group 7", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 91), c_prioGroupPct7Entry);

      // Priority Bandwidth Transmission algorithm
      FieldTableEntry c_prioGroupTxAlgo0Entry = new FieldTableEntry(OFFSET + 92,
            "Algorithm used for Priority Group 0", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 92), c_prioGroupTxAlgo0Entry);

      FieldTableEntry c_prioGroupTxAlgo1Entry = new FieldTableEntry(OFFSET + 93,
            "Algorithm used for Priority Group 1", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 93), c_prioGroupTxAlgo1Entry);

      FieldTableEntry c_prioGroupTxAlgo2Entry = new FieldTableEntry(OFFSET + 94,
            "Algorithm used for Priority Group 2", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 94), c_prioGroupTxAlgo2Entry);

      FieldTableEntry c_prioGroupTxAlgo3Entry = new FieldTableEntry(OFFSET + 95,
            "Algorithm used for Priority Group 3", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 95), c_prioGroupTxAlgo3Entry);

      FieldTableEntry c_prioGroupTxAlgo4Entry = new FieldTableEntry(OFFSET + 96,
            "Algorithm used for Priority Group 4", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 96), c_prioGroupTxAlgo4Entry);

      FieldTableEntry c_prioGroupTxAlgo5Entry = new FieldTableEntry(OFFSET + 97,
            "Algorithm used for Priority Group 5", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 97), c_prioGroupTxAlgo5Entry);

      FieldTableEntry c_prioGroupTxAlgo6Entry = new FieldTableEntry(OFFSET + 98,
            "Algorithm used for Priority Group 6", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 98), c_prioGroupTxAlgo6Entry);

      FieldTableEntry c_prioGroupTxAlgo7Entry = new FieldTableEntry(OFFSET + 99,
            "Algorithm used for Priority Group 7", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 99), c_prioGroupTxAlgo7Entry);

      // Application TLVs
      // Application 1
      FieldTableEntry c_app1Entry = new FieldTableEntry(OFFSET + 100, "Selector field", null, 1, 101);
      FieldTableEntry c_app11Entry = new FieldTableEntry(OFFSET + 101, "Protocol ID", null, 1, 98);
      FieldTableEntry c_app12Entry = new FieldTableEntry(OFFSET + 103, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 100), c_app1Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 101), c_app11Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 103), c_app12Entry);
      // Application 2
      FieldTableEntry c_app2Entry = new FieldTableEntry(OFFSET + 104, "Selector field", null, 1, 101);
      FieldTableEntry c_app21Entry = new FieldTableEntry(OFFSET + 105, "Protocol ID", null, 1, 98);
      FieldTableEntry c_app22Entry = new FieldTableEntry(OFFSET + 107, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 104), c_app2Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 105), c_app21Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 107), c_app22Entry);
      // Application 3
      FieldTableEntry c_app3Entry = new FieldTableEntry(OFFSET + 108, "Selector field", null, 1, 101);
      FieldTableEntry c_app31Entry = new FieldTableEntry(OFFSET + 109, "Protocol ID", null, 1, 98);
      FieldTableEntry c_app32Entry = new FieldTableEntry(OFFSET + 111, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 108), c_app3Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 109), c_app31Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 111), c_app32Entry);
      // Application 4
      FieldTableEntry c_app4Entry = new FieldTableEntry(OFFSET + 112, "Selector field", null, 1, 101);
      FieldTableEntry c_app41Entry = new FieldTableEntry(OFFSET + 113, "Protocol ID", null, 1, 98);
      FieldTableEntry c_app42Entry = new FieldTableEntry(OFFSET + 115, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 112), c_app4Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 113), c_app41Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 115), c_app42Entry);
      // Application 5
      FieldTableEntry c_app5Entry = new FieldTableEntry(OFFSET + 116, "Selector field", null, 1, 101);
      FieldTableEntry c_app51Entry = new FieldTableEntry(OFFSET + 117, "Protocol ID", null, 1, 98);
      FieldTableEntry c_app52Entry = new FieldTableEntry(OFFSET + 119, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 116), c_app5Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 117), c_app51Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 119), c_app52Entry);
      // Application 6
      FieldTableEntry c_app6Entry = new FieldTableEntry(OFFSET + 120, "Selector field", null, 1, 101);
      FieldTableEntry c_app61Entry = new FieldTableEntry(OFFSET + 121, "Protocol ID", null, 1, 98);
      FieldTableEntry c_app62Entry = new FieldTableEntry(OFFSET + 123, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 120), c_app6Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 121), c_app61Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 123), c_app62Entry);
      // Application 7
      FieldTableEntry c_app7Entry = new FieldTableEntry(OFFSET + 124, "Selector field", null, 1, 101);
      FieldTableEntry c_app71Entry = new FieldTableEntry(OFFSET + 125, "Protocol ID", null, 1, 98);
      FieldTableEntry c_app72Entry = new FieldTableEntry(OFFSET + 127, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 124), c_app7Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 125), c_app71Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 127), c_app72Entry);
      // Application 8
      FieldTableEntry c_app8Entry = new FieldTableEntry(OFFSET + 128, "Selector field", null, 1, 101);
      FieldTableEntry c_app81Entry = new FieldTableEntry(OFFSET + 129, "Protocol ID", null, 1, 98);
      FieldTableEntry c_app82Entry = new FieldTableEntry(OFFSET + 131, "", null, 1, 101, true, 8, new int[] { 1, 1, 1, 1, 1,
            1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 128), c_app8Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 129), c_app81Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 131), c_app82Entry);

      // Remote DCBX parameters
      // PFC configuration
      FieldTableEntry r_pfcValidEntry = new FieldTableEntry(OFFSET + 132, "", null, 1, 101, true, 4,
            new int[] { 1, 1, 4, 2 }, new String[] { "Transmission selection parameters valid",
                  "PFC parameters valid", "Number of application parameters specified in this Response",
                  "Reserved" });
      // The Remote set starts 128 bytes after the local one. Neither build method registers any
      // offset in it, so remote values are displayed but never feed the bandwidth calculation.
      DCBXTLVDataTbl.put(new Integer(OFFSET + 132), r_pfcValidEntry);

      FieldTableEntry r_pfcEnabledEntry = new FieldTableEntry(OFFSET + 139, "", null, 1, 101, true, 8, new int[] { 1,
            1, 1, 1, 1, 1, 1, 1 }, new String[] { "PFC Enabled on Priority 0", "PFC Enabled on Priority 1",
            "PFC Enabled on Priority 2", "PFC Enabled on Priority 3", "PFC Enabled on Priority 4",
            "PFC Enabled on Priority 5", "PFC Enabled on Priority 6", "PFC Enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 139), r_pfcEnabledEntry);

      // Priority Groups
      FieldTableEntry r_prioGroupID0Entry = new FieldTableEntry(OFFSET + 140,
            "Priority Group ID of priority 0", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 140), r_prioGroupID0Entry);

      FieldTableEntry r_prioGroupID1Entry = new FieldTableEntry(OFFSET + 141,
            "Priority Group ID of priority 1", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 141), r_prioGroupID1Entry);

      FieldTableEntry r_prioGroupID2Entry = new FieldTableEntry(OFFSET + 142,
            "Priority Group ID of priority 2", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 142), r_prioGroupID2Entry);

      FieldTableEntry r_prioGroupID3Entry = new FieldTableEntry(OFFSET + 143,
            "Priority Group ID of priority 3", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 143), r_prioGroupID3Entry);

      FieldTableEntry r_prioGroupID4Entry = new FieldTableEntry(OFFSET + 144,
            "Priority Group ID of priority 4", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 144), r_prioGroupID4Entry);

      FieldTableEntry r_prioGroupID5Entry = new FieldTableEntry(OFFSET + 145,
            "Priority Group ID of priority 5", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 145), r_prioGroupID5Entry);

      FieldTableEntry r_prioGroupID6Entry = new FieldTableEntry(OFFSET + 146,
            "Priority Group ID of priority 6", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 146), r_prioGroupID6Entry);

      FieldTableEntry r_prioGroupID7Entry = new FieldTableEntry(OFFSET + 147,
            "Priority Group ID of priority 7", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 147), r_prioGroupID7Entry);

      // Priority Bandwidth
      FieldTableEntry r_prioGroupPct0Entry = new FieldTableEntry(OFFSET + 148, "Priority Group 0", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 148), r_prioGroupPct0Entry);

      FieldTableEntry r_prioGroupPct1Entry = new FieldTableEntry(OFFSET + 149, "Priority Group 1", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 149), r_prioGroupPct1Entry);

      FieldTableEntry r_prioGroupPct2Entry = new FieldTableEntry(OFFSET + 150, "Priority Group 2", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 150), r_prioGroupPct2Entry);

      FieldTableEntry r_prioGroupPct3Entry = new FieldTableEntry(OFFSET + 151, "Priority Group 3", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 151), r_prioGroupPct3Entry);

      FieldTableEntry r_prioGroupPct4Entry = new FieldTableEntry(OFFSET + 152, "Priority Group 4", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 152), r_prioGroupPct4Entry);

      FieldTableEntry r_prioGroupPct5Entry = new FieldTableEntry(OFFSET + 153, "Priority Group 5", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 153), r_prioGroupPct5Entry);

      FieldTableEntry r_prioGroupPct6Entry = new FieldTableEntry(OFFSET + 154, "Priority Group 6", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 154), r_prioGroupPct6Entry);

      FieldTableEntry r_prioGroupPct7Entry = new FieldTableEntry(OFFSET + 155, "Priority Group 7", null, 1,
            101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 155), r_prioGroupPct7Entry);

      // Priority Bandwidth Transmission algorithm
      FieldTableEntry r_prioGroupTxAlgo0Entry = new FieldTableEntry(OFFSET + 156,
            "Algorithm used for Priority Group 0", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 156), r_prioGroupTxAlgo0Entry);

      FieldTableEntry r_prioGroupTxAlgo1Entry = new FieldTableEntry(OFFSET + 157,
            "Algorithm used for Priority Group 1", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 157), r_prioGroupTxAlgo1Entry);

      FieldTableEntry r_prioGroupTxAlgo2Entry = new FieldTableEntry(OFFSET + 158,
            "Algorithm used for Priority Group 2", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 158), r_prioGroupTxAlgo2Entry);

      FieldTableEntry r_prioGroupTxAlgo3Entry = new FieldTableEntry(OFFSET + 159,
            "Algorithm used for Priority Group 3", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 159), r_prioGroupTxAlgo3Entry);

      FieldTableEntry r_prioGroupTxAlgo4Entry = new FieldTableEntry(OFFSET + 160,
            "Algorithm used for Priority Group 4", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 160), r_prioGroupTxAlgo4Entry);

      FieldTableEntry r_prioGroupTxAlgo5Entry = new FieldTableEntry(OFFSET + 161,
            "Algorithm used for Priority Group 5", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 161), r_prioGroupTxAlgo5Entry);

      FieldTableEntry r_prioGroupTxAlgo6Entry = new FieldTableEntry(OFFSET + 162,
            "Algorithm used for Priority Group 6", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 162), r_prioGroupTxAlgo6Entry);

      FieldTableEntry r_prioGroupTxAlgo7Entry = new FieldTableEntry(OFFSET + 163,
            "Algorithm used for Priority Group 7", null, 1, 101);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 163), r_prioGroupTxAlgo7Entry);

      // Application TLVs
      // Application 1
      FieldTableEntry r_app1Entry = new FieldTableEntry(OFFSET + 164, "Selector field", null, 1, 101);
      FieldTableEntry r_app11Entry = new FieldTableEntry(OFFSET + 165, "Protocol ID", null, 1, 98);
      FieldTableEntry r_app12Entry = new FieldTableEntry(OFFSET + 167, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 164), r_app1Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 165), r_app11Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 167), r_app12Entry);
      // Application 2
      FieldTableEntry r_app2Entry = new FieldTableEntry(OFFSET + 168, "Selector field", null, 1, 101);
      FieldTableEntry r_app21Entry = new FieldTableEntry(OFFSET + 169, "Protocol ID", null, 1, 98);
      FieldTableEntry r_app22Entry = new FieldTableEntry(OFFSET + 171, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 168), r_app2Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 169), r_app21Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 171), r_app22Entry);
      // Application 3
      FieldTableEntry r_app3Entry = new FieldTableEntry(OFFSET + 172, "Selector field", null, 1, 101);
      FieldTableEntry r_app31Entry = new FieldTableEntry(OFFSET + 173, "Protocol ID", null, 1, 98);
      FieldTableEntry r_app32Entry = new FieldTableEntry(OFFSET + 175, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 172), r_app3Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 173), r_app31Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 175), r_app32Entry);
      // Application 4
      FieldTableEntry r_app4Entry = new FieldTableEntry(OFFSET + 176, "Selector field", null, 1, 101);
      FieldTableEntry r_app41Entry = new FieldTableEntry(OFFSET + 177, "Protocol ID", null, 1, 98);
      FieldTableEntry r_app42Entry = new FieldTableEntry(OFFSET + 179, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 176), r_app4Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 177), r_app41Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 179), r_app42Entry);
      // Application 5
      FieldTableEntry r_app5Entry = new FieldTableEntry(OFFSET + 180, "Selector field", null, 1, 101);
      FieldTableEntry r_app51Entry = new FieldTableEntry(OFFSET + 181, "Protocol ID", null, 1, 98);
      FieldTableEntry r_app52Entry = new FieldTableEntry(OFFSET + 183, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 180), r_app5Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 181), r_app51Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 183), r_app52Entry);
      // Application 6
      FieldTableEntry r_app6Entry = new FieldTableEntry(OFFSET + 184, "Selector field", null, 1, 101);
      FieldTableEntry r_app61Entry = new FieldTableEntry(OFFSET + 185, "Protocol ID", null, 1, 98);
      FieldTableEntry r_app62Entry = new FieldTableEntry(OFFSET + 187, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 184), r_app6Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 185), r_app61Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 187), r_app62Entry);
      // Application 7
      FieldTableEntry r_app7Entry = new FieldTableEntry(OFFSET + 188, "Selector field", null, 1, 101);
      FieldTableEntry r_app71Entry = new FieldTableEntry(OFFSET + 189, "Protocol ID", null, 1, 98);
      FieldTableEntry r_app72Entry = new FieldTableEntry(OFFSET + 191, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 188), r_app7Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 189), r_app71Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 191), r_app72Entry);
      // Application 8
      FieldTableEntry r_app8Entry = new FieldTableEntry(OFFSET + 192, "Selector field", null, 1, 101);
      FieldTableEntry r_app81Entry = new FieldTableEntry(OFFSET + 193, "Protocol ID", null, 1, 98);
      FieldTableEntry r_app82Entry = new FieldTableEntry(OFFSET + 195, "", null, 1, 101, true, 8, new int[] { 1, 1, 1,
            1, 1, 1, 1, 1 }, new String[] { "Bit 0 Protocol traffic enabled on Priority 0",
            "Bit 1 Protocol traffic enabled on Priority 1", "Bit 2 Protocol traffic enabled on Priority 2",
            "Bit 3 Protocol traffic enabled on Priority 3", "Bit 4 Protocol traffic enabled on Priority 4",
            "Bit 5 Protocol traffic enabled on Priority 5", "Bit 6 Protocol traffic enabled on Priority 6",
            "Bit 7 Protocol traffic enabled on Priority 7" });
      DCBXTLVDataTbl.put(new Integer(OFFSET + 192), r_app8Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 193), r_app81Entry);
      DCBXTLVDataTbl.put(new Integer(OFFSET + 195), r_app82Entry);

      
      // Heading nodes below are built from plain strings. The leaf nodes are constructed from the
      // same FieldTableEntry objects stored in DCBXTLVDataTbl, which the decode pass fills with
      // values.
      rootNode = new TLVTreeItem("DCBX TLV (Type-Length-Value) Data");

      TLVTreeItem l_paramType = new TLVTreeItem("Parameter Type: Local");
       // Created with the local headings but attached directly to the root further down, not under
       // the Local heading.
       TLVTreeItem l_trafficClass = new TLVTreeItem("Traffic Class");
       TLVTreeItem l_pfc = new TLVTreeItem("PFC");
       TLVTreeItem l_pgroups = new TLVTreeItem("Priority Groups");
       TLVTreeItem l_txBandwidth = new TLVTreeItem("Transmission Bandwidth");
       TLVTreeItem l_txSelection = new TLVTreeItem("Transmission Selection Algorithm");
       TLVTreeItem l_application = new TLVTreeItem("Application");
      l_paramType.addChildNode(l_pfc);
      l_paramType.addChildNode(l_pgroups);
      l_paramType.addChildNode(l_txBandwidth);
      l_paramType.addChildNode(l_txSelection);
      l_paramType.addChildNode(l_application);
       // Eight application headings, each later given three leaves in byte order: selector,
       // protocol ID and bitmap.
       TLVTreeItem l_application1 = new TLVTreeItem("Application 1");
       TLVTreeItem l_application2 = new TLVTreeItem("Application 2");
       TLVTreeItem l_application3 = new TLVTreeItem("Application 3");
       TLVTreeItem l_application4 = new TLVTreeItem("Application 4");
       TLVTreeItem l_application5 = new TLVTreeItem("Application 5");
       TLVTreeItem l_application6 = new TLVTreeItem("Application 6");
       TLVTreeItem l_application7 = new TLVTreeItem("Application 7");
       TLVTreeItem l_application8 = new TLVTreeItem("Application 8");
      l_application.addChildNode(l_application1);
      l_application.addChildNode(l_application2);
      l_application.addChildNode(l_application3);
      l_application.addChildNode(l_application4);
      l_application.addChildNode(l_application5);
      l_application.addChildNode(l_application6);
      l_application.addChildNode(l_application7);
      l_application.addChildNode(l_application8);
      
        // The traffic class entry is the only leaf under its heading.
        TLVTreeItem l_trafficClassEntryNode = new TLVTreeItem(l_trafficClassEntry);
        l_trafficClass.addChildNode(l_trafficClassEntryNode);

        TLVTreeItem l_pfcValidEntryNode = new TLVTreeItem(l_pfcValidEntry);
        TLVTreeItem l_pfcEnabledEntryNode = new TLVTreeItem(l_pfcEnabledEntry);
        l_pfc.addChildNode(l_pfcValidEntryNode);
        l_pfc.addChildNode(l_pfcEnabledEntryNode);

        TLVTreeItem l_prioGroupID0EntryNode = new TLVTreeItem(l_prioGroupID0Entry);
        TLVTreeItem l_prioGroupID1EntryNode = new TLVTreeItem(l_prioGroupID1Entry);
        TLVTreeItem l_prioGroupID2EntryNode = new TLVTreeItem(l_prioGroupID2Entry);
        TLVTreeItem l_prioGroupID3EntryNode = new TLVTreeItem(l_prioGroupID3Entry);
        TLVTreeItem l_prioGroupID4EntryNode = new TLVTreeItem(l_prioGroupID4Entry);
        TLVTreeItem l_prioGroupID5EntryNode = new TLVTreeItem(l_prioGroupID5Entry);
        TLVTreeItem l_prioGroupID6EntryNode = new TLVTreeItem(l_prioGroupID6Entry);
        TLVTreeItem l_prioGroupID7EntryNode = new TLVTreeItem(l_prioGroupID7Entry);
        l_pgroups.addChildNode(l_prioGroupID0EntryNode);
        l_pgroups.addChildNode(l_prioGroupID1EntryNode);
        l_pgroups.addChildNode(l_prioGroupID2EntryNode);
        l_pgroups.addChildNode(l_prioGroupID3EntryNode);
        l_pgroups.addChildNode(l_prioGroupID4EntryNode);
        l_pgroups.addChildNode(l_prioGroupID5EntryNode);
        l_pgroups.addChildNode(l_prioGroupID6EntryNode);
        l_pgroups.addChildNode(l_prioGroupID7EntryNode);

        TLVTreeItem l_prioGroupPct0EntryNode = new TLVTreeItem(l_prioGroupPct0Entry);
        TLVTreeItem l_prioGroupPct1EntryNode = new TLVTreeItem(l_prioGroupPct1Entry);
        TLVTreeItem l_prioGroupPct2EntryNode = new TLVTreeItem(l_prioGroupPct2Entry);
        TLVTreeItem l_prioGroupPct3EntryNode = new TLVTreeItem(l_prioGroupPct3Entry);
        TLVTreeItem l_prioGroupPct4EntryNode = new TLVTreeItem(l_prioGroupPct4Entry);
        TLVTreeItem l_prioGroupPct5EntryNode = new TLVTreeItem(l_prioGroupPct5Entry);
        TLVTreeItem l_prioGroupPct6EntryNode = new TLVTreeItem(l_prioGroupPct6Entry);
        TLVTreeItem l_prioGroupPct7EntryNode = new TLVTreeItem(l_prioGroupPct7Entry);
        l_txBandwidth.addChildNode(l_prioGroupPct0EntryNode);
        l_txBandwidth.addChildNode(l_prioGroupPct1EntryNode);
        l_txBandwidth.addChildNode(l_prioGroupPct2EntryNode);
        l_txBandwidth.addChildNode(l_prioGroupPct3EntryNode);
        l_txBandwidth.addChildNode(l_prioGroupPct4EntryNode);
        l_txBandwidth.addChildNode(l_prioGroupPct5EntryNode);
        l_txBandwidth.addChildNode(l_prioGroupPct6EntryNode);
        l_txBandwidth.addChildNode(l_prioGroupPct7EntryNode);

        TLVTreeItem l_prioGroupTxAlgo0EntryNode = new TLVTreeItem(l_prioGroupTxAlgo0Entry);
        TLVTreeItem l_prioGroupTxAlgo1EntryNode = new TLVTreeItem(l_prioGroupTxAlgo1Entry);
        TLVTreeItem l_prioGroupTxAlgo2EntryNode = new TLVTreeItem(l_prioGroupTxAlgo2Entry);
        TLVTreeItem l_prioGroupTxAlgo3EntryNode = new TLVTreeItem(l_prioGroupTxAlgo3Entry);
        TLVTreeItem l_prioGroupTxAlgo4EntryNode = new TLVTreeItem(l_prioGroupTxAlgo4Entry);
        TLVTreeItem l_prioGroupTxAlgo5EntryNode = new TLVTreeItem(l_prioGroupTxAlgo5Entry);
        TLVTreeItem l_prioGroupTxAlgo6EntryNode = new TLVTreeItem(l_prioGroupTxAlgo6Entry);
        TLVTreeItem l_prioGroupTxAlgo7EntryNode = new TLVTreeItem(l_prioGroupTxAlgo7Entry);
        l_txSelection.addChildNode(l_prioGroupTxAlgo0EntryNode);
        l_txSelection.addChildNode(l_prioGroupTxAlgo1EntryNode);
        l_txSelection.addChildNode(l_prioGroupTxAlgo2EntryNode);
        l_txSelection.addChildNode(l_prioGroupTxAlgo3EntryNode);
        l_txSelection.addChildNode(l_prioGroupTxAlgo4EntryNode);
        l_txSelection.addChildNode(l_prioGroupTxAlgo5EntryNode);
        l_txSelection.addChildNode(l_prioGroupTxAlgo6EntryNode);
        l_txSelection.addChildNode(l_prioGroupTxAlgo7EntryNode);

        // Leaves are created per application slot and attached in slot order, so the rows follow
        // the selector, protocol ID, bitmap layout of the buffer.
        TLVTreeItem l_app1EntryNode = new TLVTreeItem(l_app1Entry);
        TLVTreeItem l_app11EntryNode = new TLVTreeItem(l_app11Entry);
        TLVTreeItem l_app12EntryNode = new TLVTreeItem(l_app12Entry);
        TLVTreeItem l_app2EntryNode = new TLVTreeItem(l_app2Entry);
        TLVTreeItem l_app21EntryNode = new TLVTreeItem(l_app21Entry);
        TLVTreeItem l_app22EntryNode = new TLVTreeItem(l_app22Entry);   
        TLVTreeItem l_app3EntryNode = new TLVTreeItem(l_app3Entry);
        TLVTreeItem l_app31EntryNode = new TLVTreeItem(l_app31Entry);
        TLVTreeItem l_app32EntryNode = new TLVTreeItem(l_app32Entry);
        TLVTreeItem l_app4EntryNode = new TLVTreeItem(l_app4Entry);
        TLVTreeItem l_app41EntryNode = new TLVTreeItem(l_app41Entry);
        TLVTreeItem l_app42EntryNode = new TLVTreeItem(l_app42Entry);      
        TLVTreeItem l_app5EntryNode = new TLVTreeItem(l_app5Entry);
        TLVTreeItem l_app51EntryNode = new TLVTreeItem(l_app51Entry);
        TLVTreeItem l_app52EntryNode = new TLVTreeItem(l_app52Entry); 
        TLVTreeItem l_app6EntryNode = new TLVTreeItem(l_app6Entry);
        TLVTreeItem l_app61EntryNode = new TLVTreeItem(l_app61Entry);
        TLVTreeItem l_app62EntryNode = new TLVTreeItem(l_app62Entry);   
        TLVTreeItem l_app7EntryNode = new TLVTreeItem(l_app7Entry);
        TLVTreeItem l_app71EntryNode = new TLVTreeItem(l_app71Entry);
        TLVTreeItem l_app72EntryNode = new TLVTreeItem(l_app72Entry);      
        TLVTreeItem l_app8EntryNode = new TLVTreeItem(l_app8Entry);
        TLVTreeItem l_app81EntryNode = new TLVTreeItem(l_app81Entry);
        TLVTreeItem l_app82EntryNode = new TLVTreeItem(l_app82Entry);
        l_application1.addChildNode(l_app1EntryNode);
        l_application1.addChildNode(l_app11EntryNode);
        l_application1.addChildNode(l_app12EntryNode);
        l_application2.addChildNode(l_app2EntryNode);
        l_application2.addChildNode(l_app21EntryNode);
        l_application2.addChildNode(l_app22EntryNode);
        l_application3.addChildNode(l_app3EntryNode);
        l_application3.addChildNode(l_app31EntryNode);
        l_application3.addChildNode(l_app32EntryNode);
        l_application4.addChildNode(l_app4EntryNode);
        l_application4.addChildNode(l_app41EntryNode);
        l_application4.addChildNode(l_app42EntryNode);  
        l_application5.addChildNode(l_app5EntryNode);
        l_application5.addChildNode(l_app51EntryNode);
        l_application5.addChildNode(l_app52EntryNode);
        l_application6.addChildNode(l_app6EntryNode);
        l_application6.addChildNode(l_app61EntryNode);
        l_application6.addChildNode(l_app62EntryNode);
        l_application7.addChildNode(l_app7EntryNode);
        l_application7.addChildNode(l_app71EntryNode);
        l_application7.addChildNode(l_app72EntryNode);      
        l_application8.addChildNode(l_app8EntryNode);
        l_application8.addChildNode(l_app81EntryNode);
        l_application8.addChildNode(l_app82EntryNode);

        // The Current headings mirror the Local ones without a traffic class heading.
        TLVTreeItem c_paramType = new TLVTreeItem("Parameter Type: Current");
        TLVTreeItem c_pfc = new TLVTreeItem("PFC");
        TLVTreeItem c_pgroups = new TLVTreeItem("Priority Groups");
        TLVTreeItem c_txBandwidth = new TLVTreeItem("Transmission Bandwidth");
        TLVTreeItem c_txSelection = new TLVTreeItem("Transmission Selection Algorithm");
        TLVTreeItem c_application = new TLVTreeItem("Application");        
        c_paramType.addChildNode(c_pfc);
        c_paramType.addChildNode(c_pgroups);
        c_paramType.addChildNode(c_txBandwidth);
        c_paramType.addChildNode(c_txSelection);
        c_paramType.addChildNode(c_application);
        TLVTreeItem c_application1 = new TLVTreeItem("Application 1");
        TLVTreeItem c_application2 = new TLVTreeItem("Application 2");
        TLVTreeItem c_application3 = new TLVTreeItem("Application 3");
        TLVTreeItem c_application4 = new TLVTreeItem("Application 4");
        TLVTreeItem c_application5 = new TLVTreeItem("Application 5");
        TLVTreeItem c_application6 = new TLVTreeItem("Application 6");
        TLVTreeItem c_application7 = new TLVTreeItem("Application 7");
        TLVTreeItem c_application8 = new TLVTreeItem("Application 8");
      c_application.addChildNode(c_application1);
      c_application.addChildNode(c_application2);
      c_application.addChildNode(c_application3);
      c_application.addChildNode(c_application4);
      c_application.addChildNode(c_application5);
      c_application.addChildNode(c_application6);
      c_application.addChildNode(c_application7);
      c_application.addChildNode(c_application8);
        
        TLVTreeItem c_pfcValidEntryNode = new TLVTreeItem(c_pfcValidEntry);
        TLVTreeItem c_pfcEnabledEntryNode = new TLVTreeItem(c_pfcEnabledEntry);
        c_pfc.addChildNode(c_pfcValidEntryNode);
        c_pfc.addChildNode(c_pfcEnabledEntryNode);

        TLVTreeItem c_prioGroupID0EntryNode = new TLVTreeItem(c_prioGroupID0Entry);
        TLVTreeItem c_prioGroupID1EntryNode = new TLVTreeItem(c_prioGroupID1Entry);
        TLVTreeItem c_prioGroupID2EntryNode = new TLVTreeItem(c_prioGroupID2Entry);
        TLVTreeItem c_prioGroupID3EntryNode = new TLVTreeItem(c_prioGroupID3Entry);
        TLVTreeItem c_prioGroupID4EntryNode = new TLVTreeItem(c_prioGroupID4Entry);
        TLVTreeItem c_prioGroupID5EntryNode = new TLVTreeItem(c_prioGroupID5Entry);
        TLVTreeItem c_prioGroupID6EntryNode = new TLVTreeItem(c_prioGroupID6Entry);
        TLVTreeItem c_prioGroupID7EntryNode = new TLVTreeItem(c_prioGroupID7Entry);
        c_pgroups.addChildNode(c_prioGroupID0EntryNode);
        c_pgroups.addChildNode(c_prioGroupID1EntryNode);
        c_pgroups.addChildNode(c_prioGroupID2EntryNode);
        c_pgroups.addChildNode(c_prioGroupID3EntryNode);
        c_pgroups.addChildNode(c_prioGroupID4EntryNode);
        c_pgroups.addChildNode(c_prioGroupID5EntryNode);
        c_pgroups.addChildNode(c_prioGroupID6EntryNode);
        c_pgroups.addChildNode(c_prioGroupID7EntryNode);

        TLVTreeItem c_prioGroupPct0EntryNode = new TLVTreeItem(c_prioGroupPct0Entry);
        TLVTreeItem c_prioGroupPct1EntryNode = new TLVTreeItem(c_prioGroupPct1Entry);
        TLVTreeItem c_prioGroupPct2EntryNode = new TLVTreeItem(c_prioGroupPct2Entry);
        TLVTreeItem c_prioGroupPct3EntryNode = new TLVTreeItem(c_prioGroupPct3Entry);
        TLVTreeItem c_prioGroupPct4EntryNode = new TLVTreeItem(c_prioGroupPct4Entry);
        TLVTreeItem c_prioGroupPct5EntryNode = new TLVTreeItem(c_prioGroupPct5Entry);
        TLVTreeItem c_prioGroupPct6EntryNode = new TLVTreeItem(c_prioGroupPct6Entry);
        TLVTreeItem c_prioGroupPct7EntryNode = new TLVTreeItem(c_prioGroupPct7Entry);
        c_txBandwidth.addChildNode(c_prioGroupPct0EntryNode);
        c_txBandwidth.addChildNode(c_prioGroupPct1EntryNode);
        c_txBandwidth.addChildNode(c_prioGroupPct2EntryNode);
        c_txBandwidth.addChildNode(c_prioGroupPct3EntryNode);
        c_txBandwidth.addChildNode(c_prioGroupPct4EntryNode);
        c_txBandwidth.addChildNode(c_prioGroupPct5EntryNode);
        c_txBandwidth.addChildNode(c_prioGroupPct6EntryNode);
        c_txBandwidth.addChildNode(c_prioGroupPct7EntryNode);

        TLVTreeItem c_prioGroupTxAlgo0EntryNode = new TLVTreeItem(c_prioGroupTxAlgo0Entry);
        TLVTreeItem c_prioGroupTxAlgo1EntryNode = new TLVTreeItem(c_prioGroupTxAlgo1Entry);
        TLVTreeItem c_prioGroupTxAlgo2EntryNode = new TLVTreeItem(c_prioGroupTxAlgo2Entry);
        TLVTreeItem c_prioGroupTxAlgo3EntryNode = new TLVTreeItem(c_prioGroupTxAlgo3Entry);
        TLVTreeItem c_prioGroupTxAlgo4EntryNode = new TLVTreeItem(c_prioGroupTxAlgo4Entry);
        TLVTreeItem c_prioGroupTxAlgo5EntryNode = new TLVTreeItem(c_prioGroupTxAlgo5Entry);
        TLVTreeItem c_prioGroupTxAlgo6EntryNode = new TLVTreeItem(c_prioGroupTxAlgo6Entry);
        TLVTreeItem c_prioGroupTxAlgo7EntryNode = new TLVTreeItem(c_prioGroupTxAlgo7Entry);
        c_txSelection.addChildNode(c_prioGroupTxAlgo0EntryNode);
        c_txSelection.addChildNode(c_prioGroupTxAlgo1EntryNode);
        c_txSelection.addChildNode(c_prioGroupTxAlgo2EntryNode);
        c_txSelection.addChildNode(c_prioGroupTxAlgo3EntryNode);
        c_txSelection.addChildNode(c_prioGroupTxAlgo4EntryNode);
        c_txSelection.addChildNode(c_prioGroupTxAlgo5EntryNode);
        c_txSelection.addChildNode(c_prioGroupTxAlgo6EntryNode);
        c_txSelection.addChildNode(c_prioGroupTxAlgo7EntryNode);

        TLVTreeItem c_app1EntryNode = new TLVTreeItem(c_app1Entry);
        TLVTreeItem c_app11EntryNode = new TLVTreeItem(c_app11Entry);
        TLVTreeItem c_app12EntryNode = new TLVTreeItem(c_app12Entry);
        TLVTreeItem c_app2EntryNode = new TLVTreeItem(c_app2Entry);
        TLVTreeItem c_app21EntryNode = new TLVTreeItem(c_app21Entry);
        TLVTreeItem c_app22EntryNode = new TLVTreeItem(c_app22Entry);   
        TLVTreeItem c_app3EntryNode = new TLVTreeItem(c_app3Entry);
        TLVTreeItem c_app31EntryNode = new TLVTreeItem(c_app31Entry);
        TLVTreeItem c_app32EntryNode = new TLVTreeItem(c_app32Entry);
        TLVTreeItem c_app4EntryNode = new TLVTreeItem(c_app4Entry);
        TLVTreeItem c_app41EntryNode = new TLVTreeItem(c_app41Entry);
        TLVTreeItem c_app42EntryNode = new TLVTreeItem(c_app42Entry);      
        TLVTreeItem c_app5EntryNode = new TLVTreeItem(c_app5Entry);
        TLVTreeItem c_app51EntryNode = new TLVTreeItem(c_app51Entry);
        TLVTreeItem c_app52EntryNode = new TLVTreeItem(c_app52Entry); 
        TLVTreeItem c_app6EntryNode = new TLVTreeItem(c_app6Entry);
        TLVTreeItem c_app61EntryNode = new TLVTreeItem(c_app61Entry);
        TLVTreeItem c_app62EntryNode = new TLVTreeItem(c_app62Entry);   
        TLVTreeItem c_app7EntryNode = new TLVTreeItem(c_app7Entry);
        TLVTreeItem c_app71EntryNode = new TLVTreeItem(c_app71Entry);
        TLVTreeItem c_app72EntryNode = new TLVTreeItem(c_app72Entry);      
        TLVTreeItem c_app8EntryNode = new TLVTreeItem(c_app8Entry);
        TLVTreeItem c_app81EntryNode = new TLVTreeItem(c_app81Entry);
        TLVTreeItem c_app82EntryNode = new TLVTreeItem(c_app82Entry);
        c_application1.addChildNode(c_app1EntryNode);
        c_application1.addChildNode(c_app11EntryNode);
        c_application1.addChildNode(c_app12EntryNode);
        c_application2.addChildNode(c_app2EntryNode);
        c_application2.addChildNode(c_app21EntryNode);
        c_application2.addChildNode(c_app22EntryNode);
        c_application3.addChildNode(c_app3EntryNode);
        c_application3.addChildNode(c_app31EntryNode);
        c_application3.addChildNode(c_app32EntryNode);
        c_application4.addChildNode(c_app4EntryNode);
        c_application4.addChildNode(c_app41EntryNode);
        c_application4.addChildNode(c_app42EntryNode);  
        c_application5.addChildNode(c_app5EntryNode);
        c_application5.addChildNode(c_app51EntryNode);
        c_application5.addChildNode(c_app52EntryNode);
        c_application6.addChildNode(c_app6EntryNode);
        c_application6.addChildNode(c_app61EntryNode);
        c_application6.addChildNode(c_app62EntryNode);
        c_application7.addChildNode(c_app7EntryNode);
        c_application7.addChildNode(c_app71EntryNode);
        c_application7.addChildNode(c_app72EntryNode);      
        c_application8.addChildNode(c_app8EntryNode);
        c_application8.addChildNode(c_app81EntryNode);
        c_application8.addChildNode(c_app82EntryNode);    

        // The Remote headings repeat the same structure over the remote entries.
        TLVTreeItem r_paramType = new TLVTreeItem("Parameter Type: Remote");
        TLVTreeItem r_pfc = new TLVTreeItem("PFC");
        TLVTreeItem r_pgroups = new TLVTreeItem("Priority Groups");
        TLVTreeItem r_txBandwidth = new TLVTreeItem("Transmission Bandwidth");
        TLVTreeItem r_txSelection = new TLVTreeItem("Transmission Selection Algorithm");
        TLVTreeItem r_application = new TLVTreeItem("Application");
        r_paramType.addChildNode(r_pfc);
        r_paramType.addChildNode(r_pgroups);
        r_paramType.addChildNode(r_txBandwidth);
        r_paramType.addChildNode(r_txSelection);
        r_paramType.addChildNode(r_application);
        TLVTreeItem r_application1 = new TLVTreeItem("Application 1");
        TLVTreeItem r_application2 = new TLVTreeItem("Application 2");
        TLVTreeItem r_application3 = new TLVTreeItem("Application 3");
        TLVTreeItem r_application4 = new TLVTreeItem("Application 4");
        TLVTreeItem r_application5 = new TLVTreeItem("Application 5");
        TLVTreeItem r_application6 = new TLVTreeItem("Application 6");
        TLVTreeItem r_application7 = new TLVTreeItem("Application 7");
        TLVTreeItem r_application8 = new TLVTreeItem("Application 8");
      r_application.addChildNode(r_application1);
      r_application.addChildNode(r_application2);
      r_application.addChildNode(r_application3);
      r_application.addChildNode(r_application4);
      r_application.addChildNode(r_application5);
      r_application.addChildNode(r_application6);
      r_application.addChildNode(r_application7);
      r_application.addChildNode(r_application8);
        
        TLVTreeItem r_pfcValidEntryNode = new TLVTreeItem(r_pfcValidEntry);
        TLVTreeItem r_pfcEnabledEntryNode = new TLVTreeItem(r_pfcEnabledEntry);
        r_pfc.addChildNode(r_pfcValidEntryNode);
        r_pfc.addChildNode(r_pfcEnabledEntryNode);

        TLVTreeItem r_prioGroupID0EntryNode = new TLVTreeItem(r_prioGroupID0Entry);
        TLVTreeItem r_prioGroupID1EntryNode = new TLVTreeItem(r_prioGroupID1Entry);
        TLVTreeItem r_prioGroupID2EntryNode = new TLVTreeItem(r_prioGroupID2Entry);
        TLVTreeItem r_prioGroupID3EntryNode = new TLVTreeItem(r_prioGroupID3Entry);
        TLVTreeItem r_prioGroupID4EntryNode = new TLVTreeItem(r_prioGroupID4Entry);
        TLVTreeItem r_prioGroupID5EntryNode = new TLVTreeItem(r_prioGroupID5Entry);
        TLVTreeItem r_prioGroupID6EntryNode = new TLVTreeItem(r_prioGroupID6Entry);
        TLVTreeItem r_prioGroupID7EntryNode = new TLVTreeItem(r_prioGroupID7Entry);
        r_pgroups.addChildNode(r_prioGroupID0EntryNode);
        r_pgroups.addChildNode(r_prioGroupID1EntryNode);
        r_pgroups.addChildNode(r_prioGroupID2EntryNode);
        r_pgroups.addChildNode(r_prioGroupID3EntryNode);
        r_pgroups.addChildNode(r_prioGroupID4EntryNode);
        r_pgroups.addChildNode(r_prioGroupID5EntryNode);
        r_pgroups.addChildNode(r_prioGroupID6EntryNode);
        r_pgroups.addChildNode(r_prioGroupID7EntryNode);

        TLVTreeItem r_prioGroupPct0EntryNode = new TLVTreeItem(r_prioGroupPct0Entry);
        TLVTreeItem r_prioGroupPct1EntryNode = new TLVTreeItem(r_prioGroupPct1Entry);
        TLVTreeItem r_prioGroupPct2EntryNode = new TLVTreeItem(r_prioGroupPct2Entry);
        TLVTreeItem r_prioGroupPct3EntryNode = new TLVTreeItem(r_prioGroupPct3Entry);
        TLVTreeItem r_prioGroupPct4EntryNode = new TLVTreeItem(r_prioGroupPct4Entry);
        TLVTreeItem r_prioGroupPct5EntryNode = new TLVTreeItem(r_prioGroupPct5Entry);
        TLVTreeItem r_prioGroupPct6EntryNode = new TLVTreeItem(r_prioGroupPct6Entry);
        TLVTreeItem r_prioGroupPct7EntryNode = new TLVTreeItem(r_prioGroupPct7Entry);
        r_txBandwidth.addChildNode(r_prioGroupPct0EntryNode);
        r_txBandwidth.addChildNode(r_prioGroupPct1EntryNode);
        r_txBandwidth.addChildNode(r_prioGroupPct2EntryNode);
        r_txBandwidth.addChildNode(r_prioGroupPct3EntryNode);
        r_txBandwidth.addChildNode(r_prioGroupPct4EntryNode);
        r_txBandwidth.addChildNode(r_prioGroupPct5EntryNode);
        r_txBandwidth.addChildNode(r_prioGroupPct6EntryNode);
        r_txBandwidth.addChildNode(r_prioGroupPct7EntryNode);

        TLVTreeItem r_prioGroupTxAlgo0EntryNode = new TLVTreeItem(r_prioGroupTxAlgo0Entry);
        TLVTreeItem r_prioGroupTxAlgo1EntryNode = new TLVTreeItem(r_prioGroupTxAlgo1Entry);
        TLVTreeItem r_prioGroupTxAlgo2EntryNode = new TLVTreeItem(r_prioGroupTxAlgo2Entry);
        TLVTreeItem r_prioGroupTxAlgo3EntryNode = new TLVTreeItem(r_prioGroupTxAlgo3Entry);
        TLVTreeItem r_prioGroupTxAlgo4EntryNode = new TLVTreeItem(r_prioGroupTxAlgo4Entry);
        TLVTreeItem r_prioGroupTxAlgo5EntryNode = new TLVTreeItem(r_prioGroupTxAlgo5Entry);
        TLVTreeItem r_prioGroupTxAlgo6EntryNode = new TLVTreeItem(r_prioGroupTxAlgo6Entry);
        TLVTreeItem r_prioGroupTxAlgo7EntryNode = new TLVTreeItem(r_prioGroupTxAlgo7Entry);
        r_txSelection.addChildNode(r_prioGroupTxAlgo0EntryNode);
        r_txSelection.addChildNode(r_prioGroupTxAlgo1EntryNode);
        r_txSelection.addChildNode(r_prioGroupTxAlgo2EntryNode);
        r_txSelection.addChildNode(r_prioGroupTxAlgo3EntryNode);
        r_txSelection.addChildNode(r_prioGroupTxAlgo4EntryNode);
        r_txSelection.addChildNode(r_prioGroupTxAlgo5EntryNode);
        r_txSelection.addChildNode(r_prioGroupTxAlgo6EntryNode);
        r_txSelection.addChildNode(r_prioGroupTxAlgo7EntryNode);

        TLVTreeItem r_app1EntryNode = new TLVTreeItem(r_app1Entry);
        TLVTreeItem r_app11EntryNode = new TLVTreeItem(r_app11Entry);
        TLVTreeItem r_app12EntryNode = new TLVTreeItem(r_app12Entry);
        TLVTreeItem r_app2EntryNode = new TLVTreeItem(r_app2Entry);
        TLVTreeItem r_app21EntryNode = new TLVTreeItem(r_app21Entry);
        TLVTreeItem r_app22EntryNode = new TLVTreeItem(r_app22Entry);   
        TLVTreeItem r_app3EntryNode = new TLVTreeItem(r_app3Entry);
        TLVTreeItem r_app31EntryNode = new TLVTreeItem(r_app31Entry);
        TLVTreeItem r_app32EntryNode = new TLVTreeItem(r_app32Entry);
        TLVTreeItem r_app4EntryNode = new TLVTreeItem(r_app4Entry);
        TLVTreeItem r_app41EntryNode = new TLVTreeItem(r_app41Entry);
        TLVTreeItem r_app42EntryNode = new TLVTreeItem(r_app42Entry);      
        TLVTreeItem r_app5EntryNode = new TLVTreeItem(r_app5Entry);
        TLVTreeItem r_app51EntryNode = new TLVTreeItem(r_app51Entry);
        TLVTreeItem r_app52EntryNode = new TLVTreeItem(r_app52Entry); 
        TLVTreeItem r_app6EntryNode = new TLVTreeItem(r_app6Entry);
        TLVTreeItem r_app61EntryNode = new TLVTreeItem(r_app61Entry);
        TLVTreeItem r_app62EntryNode = new TLVTreeItem(r_app62Entry);   
        TLVTreeItem r_app7EntryNode = new TLVTreeItem(r_app7Entry);
        TLVTreeItem r_app71EntryNode = new TLVTreeItem(r_app71Entry);
        TLVTreeItem r_app72EntryNode = new TLVTreeItem(r_app72Entry);      
        TLVTreeItem r_app8EntryNode = new TLVTreeItem(r_app8Entry);
        TLVTreeItem r_app81EntryNode = new TLVTreeItem(r_app81Entry);
        TLVTreeItem r_app82EntryNode = new TLVTreeItem(r_app82Entry);
        r_application1.addChildNode(r_app1EntryNode);
        r_application1.addChildNode(r_app11EntryNode);
        r_application1.addChildNode(r_app12EntryNode);
        r_application2.addChildNode(r_app2EntryNode);
        r_application2.addChildNode(r_app21EntryNode);
        r_application2.addChildNode(r_app22EntryNode);
        r_application3.addChildNode(r_app3EntryNode);
        r_application3.addChildNode(r_app31EntryNode);
        r_application3.addChildNode(r_app32EntryNode);
        r_application4.addChildNode(r_app4EntryNode);
        r_application4.addChildNode(r_app41EntryNode);
        r_application4.addChildNode(r_app42EntryNode);  
        r_application5.addChildNode(r_app5EntryNode);
        r_application5.addChildNode(r_app51EntryNode);
        r_application5.addChildNode(r_app52EntryNode);
        r_application6.addChildNode(r_app6EntryNode);
        r_application6.addChildNode(r_app61EntryNode);
        r_application6.addChildNode(r_app62EntryNode);
        r_application7.addChildNode(r_app7EntryNode);
        r_application7.addChildNode(r_app71EntryNode);
        r_application7.addChildNode(r_app72EntryNode);      
        r_application8.addChildNode(r_app8EntryNode);
        r_application8.addChildNode(r_app81EntryNode);
        r_application8.addChildNode(r_app82EntryNode);        

      // Root children are added in this order: the Traffic Class heading first, then the Current,
      // Remote and Local parameter headings.
      rootNode.addChildNode(l_trafficClass);
      rootNode.addChildNode(c_paramType);
      rootNode.addChildNode(r_paramType);
      rootNode.addChildNode(l_paramType);

      // The Property column reads each item's "Name" property and the Value column its "Value".
      // Sorting is off on both so rows keep the tree's layout order.
      ColumnConfig propertyColumn = new ColumnConfig("Property", "Name", 350);
      propertyColumn.setSortable(false);

      ColumnConfig valueColumn = new ColumnConfig("Value", "Value", 100);
      valueColumn.setSortable(false);

      // The tree cell renderer on the first column supplies the indentation and the expand and
      // collapse controls.
      propertyColumn.setRenderer(new TreeGridCellRenderer());

      List<ColumnConfig> list = new ArrayList<ColumnConfig>();
      list.add(propertyColumn);
      list.add(valueColumn);

      cm = new ColumnModel(list);

      store = new TreeStore<TLVTreeItem>();
      // The store stays empty until the first successful decode, when updateData adds the root and
      // its subtree.
      treeGrid = new TreeGrid<TLVTreeItem>(store, cm);
      
      // Selecting a row highlights its bytes in the hex dump, using the range the item computes
      // with calcFromIndex and calcLength. Null events, null items and items whose isSelectable is
      // false are ignored.
      treeGrid.getSelectionModel().addSelectionChangedListener(
                            new SelectionChangedListener<TLVTreeItem>() {
                              public void selectionChanged(SelectionChangedEvent<TLVTreeItem> se) {
                                if (se != null){
                                TLVTreeItem item = se.getSelectedItem();
                                  if (item != null && item.isSelectable())
                                      highlightRawText(item.calcFromIndex(), item.calcLength());
                                }
                              }
                            });
      // Single selection matches the text area, which can show only one selected range at a time.
      treeGrid.getSelectionModel().setSelectionMode(Style.SelectionMode.SINGLE);

      setSize("100%", "98%");
      ScrollPanel sp = new ScrollPanel();
      sp.setSize("100%", "100%");
      VerticalPanel mainVPanel = new VerticalPanel();
      mainVPanel.setSize("98%", "98%");

      // Create the header panel for Ethernet
      m_HeaderPanel = new AdapterInfoTopPanel(m_Adapter.isEthernetAdapter(), m_Adapter.isiSCSIAdapter(), true, false, false);
      // The header gets 10% of the height; updateInformation fills it before any data arrives.
      mainVPanel.add(m_HeaderPanel);
      m_HeaderPanel.setSize("98%", "10%");

      // Create the text area with a scroll bar
      m_TextArea2 = new TextAreaGWT();
      m_TextArea2.setWidth("100%");
      m_TextArea2.setHeight("350px");
      m_TextArea2.setText("");
      // Placeholder until data arrives. printDCBXTLVData2 clears it on success, and
      // printNoDataReturned appends its notice below it on failure.
      m_TextArea2.setText("Acquiring DCBX TLV Information...\n");
      m_TextArea2.setReadOnly(true);
      m_TextArea2.getElement().getStyle().setProperty("background", "white");
      // A GWT widget has one parent, so adding the text area to hp further down moves it out of
      // m_Panel2. The same happens to the grid when treeSP takes it from m_Panel3; hp holds both
      // as displayed.
      m_Panel2.add(m_TextArea2);
      m_Panel2.setWidth("100%");
      m_Panel2.setHeight("95%");
      m_Panel3.setWidth("100%");
      m_Panel3.setHeight("95%");
      m_Panel3.add(treeGrid);
      HorizontalPanel hp = new HorizontalPanel();
      hp.setWidth("98%");
      // With auto height the grid grows to fit its rows, and the fixed-height treeSP around it
      // provides the scrolling.
      treeGrid.setAutoHeight(true);
      treeSP.setWidth("100%");
      treeSP.setHeight("350px");
      treeSP.add(treeGrid);
      hp.add(treeSP);
      hp.add(m_TextArea2);
      hp.setCellWidth(treeSP, "55%");
      // The tree takes 55% of the row and the raw dump 45%.
      hp.setCellWidth(m_TextArea2, "45%");
      hp.setCellHeight(treeSP, "80%");
      mainVPanel.add(hp);
      mainVPanel.setSpacing(4);

      // Cell height for the topPanel
      mainVPanel.setCellHeight(m_HeaderPanel, "10%");
      sp.add(mainVPanel);
      add(sp);
      // Header values come from the adapter object and are set once here; Refresh does not update
      // them.
      updateInformation();
      if (!isReadOnly) {
         m_RefreshButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
               refreshButton_actionPerformed();
            }
         });
         m_ButtonPanel.add(m_RefreshButton);
         mainVPanel.add(m_ButtonPanel);

         m_ButtonPanel.setSize("95%", "60px");
         m_ButtonPanel.setCellHorizontalAlignment(m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
         m_ButtonPanel.setCellVerticalAlignment(m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE);

         AsyncCallback<DCBXResponse> callbackGetDCBXParameters = new AsyncCallback<DCBXResponse>() {
            public void onSuccess(DCBXResponse dcbxReply) {
               // Cleared first so that a later Refresh click can send a new request whatever this
               // reply contains.
               m_RequestPending = false;

               m_RefreshButton.setEnabled(true);

               // A null reply or a non-zero status counts as failure. The placeholder text stays,
               // and the no-data notice is appended below it.
               if (dcbxReply != null && dcbxReply.status.iStatus == 0) {
                  // Convert the short data to bytes
                  byte[] dataBytes = new byte[DCBX_TLV_BYTE_COUNT];
                  // Each reply element contributes only its low 8 bits. The reply must hold at
                  // least 196 elements, or indexing it throws inside the callback.
                  for (int i = 0; i < DCBX_TLV_BYTE_COUNT; i++) {
                     dataBytes[i] = (byte) (dcbxReply.DCBXData.data[i] & 0x00FF);
                  }
                  // False because nothing has been added to the store on this first load, so
                  // updateData inserts the root and its subtree.
                  updateData(dataBytes, false);
               } else {
                  System.err.println("Error: Status returned non-zero value for getDCBXParameters!");
                  printNoDataReturned();
               }
            }

            public void onFailure(Throwable caught) {
               m_RequestPending = false;

               // Re-enabled on failure too, so the user can retry with Refresh.
               m_RefreshButton.setEnabled(true);

               printNoDataReturned();
            }
         };

         // Always true at this point, since init has not sent a request yet; the refresh handler
         // uses the same guard.
         if (!m_RequestPending) {
            DCBXRequest request = new DCBXRequest();
            request.iAdapter = m_Adapter.getAdapterNumber();
            request.iAdapter = m_Adapter.getAdapterNumber();
            // The port's interface name and flash sequence number identify the target together
            // with the adapter number.
            request.acGuid = m_Adapter.getPortParameters().acIFName;
            request.iSequenceNumber = m_Adapter.getFlashSequenceNumber();

            // Disabled before the call so no click can queue a second request.
            m_RefreshButton.setEnabled(false);
            MainEntryPoint.getService().GetEthDCBXParameters(m_Host.getHostName(), request, callbackGetDCBXParameters);
            // GWT delivers the reply asynchronously, after this handler returns, so setting the
            // flag after the call still precedes either callback.
            m_RequestPending = true;
         }

         // Link status 1 points the bandwidth maps at the Current byte ranges (75 onward); any
         // other value points them at the Local ranges (11 onward). The reply arrives later, so
         // these maps are in place before updateData decodes into them.
         if (m_Adapter.getLinkStatus() == 1) {
            buildCurrentTLVs();
         } else {
            buildLocalTLVs();
         }

         // Automation ids are attached only in editable mode.
         attachId();

      } else {
         // Read-only panels decode the bytes the adapter kept from its last updateData, with no
         // RPC. No build method runs here, so tlvs and the lookups stay empty: the bandwidth step
         // reports zero shares and no application TLV support to the host.
         if (m_Adapter.getOfflineTLV() != null){
            updateData(m_Adapter.getOfflineTLV(), false);
         } else {
            m_TextArea2.setText("No offline dcbx tlv data available.");
         }
      }
   }

   // Prints the raw bytes as hex, eight per line
   private void printDCBXTLVData2(byte[] Buf, int BufSize) {
      // Writes a timestamp, a title and an '=' underline before the bytes. highlightRawText finds
      // the start of the bytes by the last '=', so the header must end with the underline and no
      // '=' may follow it.
      m_TextArea2.setText("");
      m_TextArea2.append(new Date().toString() + "\n\n");
      m_TextArea2.append("DCBX TLV (Type-Length-Value) Data\n");
      m_TextArea2.append("=================================\n");
      int count = 1;
      // Bounded by the literal 196 rather than BufSize; updateData always passes
      // DCBX_TLV_BYTE_COUNT, which is the same value.
      for (int i = 0; i < 196; i++) {
         String tempStr = "";
         // Masking with 0xFF keeps negative bytes as 80 to ff, and single hex digits get a leading
         // zero. That way each byte takes exactly three characters, e.g. 10 becomes "0a ".
         if (Integer.toHexString((Buf[i] & 0xFF)).length() == 2) {
            tempStr += Integer.toHexString((Buf[i] & 0xFF));
         } else {
            tempStr += "0" + Integer.toHexString((Buf[i] & 0xFF));
         }
         // append header hex value
         m_TextArea2.append(tempStr + " ");
         // count runs from 1 to 196, so a newline follows every eighth byte: 24 full lines and a
         // last line of 4 bytes.
         if (count % 8 == 0) {
            m_TextArea2.append("\n");
         }
         count++;
      }
   }

   /**
    * Fills each table entry's display value from the buffer, choosing a decoder by the entry's
    * type code. Codes 96, 97 and 101 go to printByteData, which reads one byte whatever size is
    * passed; 98 goes to printTwoByteData, and any other code is skipped. Through setPFC,
    * setGroupID, setBandwidth and setApplicationProtocolID this pass also fills the maps
    * calculateSANBWPercentage2 reads.
    */
   private void printDCBXTLVData(byte[] Buf, int BufSize) {
      FieldTableEntry entry;
      Integer entryOffsetInteger;

      Set set = DCBXTLVDataTbl.keySet();
      Iterator iter = set.iterator();

      // An empty table decodes nothing.
      if (iter.hasNext()) {
         entryOffsetInteger = (Integer) iter.next();
         entry = DCBXTLVDataTbl.get(entryOffsetInteger);

         // The loop ends when the iterator runs out or when the next key is 0x10000000. That key
         // is an end marker whose entry is not decoded unless it happens to be the first key.
         do {
            // Check for output limit
            if (entry.m_iOffset >= BufSize) {
               // Leaves the whole walk, not just this entry, at the first entry whose offset is
               // beyond the buffer.
               break;
            }

            switch (entry.m_iType) {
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

            // Get the next entry
            if (iter.hasNext()) {
               entryOffsetInteger = (Integer) iter.next();
               entry = DCBXTLVDataTbl.get(entryOffsetInteger);
            } else {
               entryOffsetInteger = null;
            }
         }
         while (entryOffsetInteger != null && entryOffsetInteger.equals(new Integer(0x10000000)) == false);
      }
   }

   /**
    * Appends rather than replaces, so the placeholder or a previous dump stays visible above the
    * notice.
    */
   public void printNoDataReturned() {
      m_TextArea2.append("\n\nNo DCBX TLV data returned!\n");
   }

   /**
    * Picks a text for the bits of one byte. It walks DataTable keys in ascending order, tests the
    * byte at the entry's offset against the entry's mask and each key, and keeps the text of the
    * last key that overlaps. Example: byte 0x06, mask 0xFF, keys 2 to "A" and 4 to "B" gives "B".
    * It returns "" for a null entry, a null table or no match, and stops at the key 0x10000000.
    */
   public String printByteTableDataCode(FieldTableEntry IndxTbl, byte[] Buf, TreeMap DataTable) {
      String valueString = "";

      if (IndxTbl == null) {
         return valueString;
      }

      if (DataTable != null) {
         Set valueSet = DataTable.keySet();
         Iterator iter = valueSet.iterator();

         while (iter.hasNext()) {
            Integer valueInteger = (Integer) iter.next();

            if (valueInteger.equals(new Integer(0x10000000))) {
               return valueString;
            }

            if ((Buf[IndxTbl.m_iOffset] & IndxTbl.m_iMask & valueInteger.intValue()) > 0) {
               valueString = (String) DataTable.get(valueInteger);
            }

         } // end while (iter.hasNext())
         return valueString;
      }
      return valueString;
   }

   /**
    * Decodes the one byte at the entry's offset; DataSize is not read. A plain entry gets a single
    * value chosen by its description. A composite entry is split into bit fields, lowest field
    * first, and each field gets its own value by index.
    */
   public void printByteData(FieldTableEntry tblEntry, byte[] Buf, int DataSize) {
      if (tblEntry.m_isComposite == false) {
         // Deal with non composite entries
         if (tblEntry.m_DescrString.indexOf("Priority Group ID") != -1){
            // Shown unsigned (0 to 255) and, through setGroupID, stored on the priority's DCBXTLV
            // when this offset is the one registered for it.
            setGroupID(tblEntry.m_DescrString, tblEntry.m_iOffset, (Buf[tblEntry.m_iOffset] & 0xFF));
            tblEntry.setFieldValue(String.valueOf((Buf[tblEntry.m_iOffset] & 0xFF)));
         } else if(tblEntry.m_DescrString.indexOf("Algorithm used for") != -1) {
            // Algorithm bytes get a label only and are not recorded anywhere else.
            tblEntry.setFieldValue(translateTxAlgorithm((Buf[tblEntry.m_iOffset] & 0xFF)));
         } else {
            // Any other plain byte goes through setBandwidth. Bandwidth bytes land in groupBW when
            // their offset is in groupBWLookup, while selector bytes change nothing because their
            // offsets are in neither lookup.
            setBandwidth(tblEntry.m_DescrString, tblEntry.m_iOffset, (Buf[tblEntry.m_iOffset] & 0xFF));
            tblEntry.setFieldValue(String.valueOf((Buf[tblEntry.m_iOffset] & 0xFF)));
         }

      } else {// process each composite field
         // Widened unsigned into a char so that right shifts bring in zero bits.
         int firstByte = (0xff & Buf[tblEntry.m_iOffset]);
         char unsignedShortVal = (char) firstByte;
         char temp = unsignedShortVal;

         // The inner loop builds a mask of fieldLength low one-bits: width 4 passes through 1, 3,
         // 7 and ends at 15, and width 1 keeps 1.
         for(int i=0; i<tblEntry.m_numFields; i++){
            int fieldLength = tblEntry.m_fieldLengths[i];
            int mask = 1;
            for(int j=0; j<(fieldLength-1); j++){
               int tempMask = mask << 1;
               mask = mask | tempMask;
            }
            // These console lines print for every field of every composite entry on each load.
            System.out.println("Value of mask: " + mask);

            //Needed so that we can get value from the each bit of the byte
            int shift = 0;
            // A field starts at the sum of the widths before it. With widths 1, 1, 4, 2 the third
            // field starts at bit 2 and the fourth at bit 6.
            for(int j=0; j<i; j++){
               shift = shift + tblEntry.m_fieldLengths[j];
            }
            System.out.println("Shift by: " + shift + " bits");
            temp = (char) (temp>>shift);
            temp = (char) (temp & mask);
            System.out.println("Value of " + tblEntry.m_fieldNames[i] + ": " + (int)temp);
            boolean bDescAppended = false;
            // PFC per-priority flags and the two validity flags take the else branch and show Yes
            // or No. Every other field name takes the first branch.
            if(tblEntry.m_fieldNames[i].indexOf("PFC Enabled on Priority") == -1 && tblEntry.m_fieldNames[i].indexOf("Transmission selection parameters valid") == -1 && tblEntry.m_fieldNames[i].indexOf("PFC parameters valid") == -1){
               // Application bitmap bits: a set bit is reported to setBandwidth with the bitmap's
               // offset, which records the priority under the protocol ID two bytes earlier. This
               // works only if that Protocol ID entry was decoded earlier in the same pass.
               if(tblEntry.m_fieldNames[i].indexOf("Protocol traffic enabled on Priority") != -1) {
                  String desc;
                  if (temp == 0x00){
                     desc = "No";
                  } else if (temp == 0x01){
                     desc = "Yes";
                  } else {
                     desc = "Unknown!";
                  }
                  bDescAppended = true;
                  tblEntry.setFieldValue(i, desc);
                  if (temp == 0x01) {
                     setBandwidth(tblEntry.m_fieldNames[i], tblEntry.m_iOffset, temp);
                  }
               } else if (tblEntry.m_DescrString.indexOf("Selector field") != -1){
                  tblEntry.setFieldValue(i, String.valueOf(translateSelectorField(temp)));
                  bDescAppended = true;
               }
            } else {
               String desc;
               if (temp == 0x00){
                  desc = "No";
               } else if (temp == 0x01) {
                  desc = "Yes";
               } else {
                  desc = "Unknown!";
               }
               bDescAppended = true;
               // Only per-priority PFC flags update a DCBXTLV; the validity flags are only
               // displayed.
               if (tblEntry.m_fieldNames[i].indexOf("PFC Enabled on Priority") != -1) {
                  setPFC(tblEntry.m_fieldNames[i], tblEntry.m_iOffset, desc);
               }
               tblEntry.setFieldValue(i, desc);
            }
            // Fields matched by neither branch, such as the application count and the reserved
            // bits, show their number.
            if(bDescAppended == false){
               tblEntry.setFieldValue(i, String.valueOf((int)temp));
            }
            //Must reinitialize temp or it will get shifted for other fields
            temp = unsignedShortVal;
         }
      }
   }

   /**
    * Reads the field at the entry's offset as little-endian, so the lower address is the low byte.
    * Plain entries become one number, and composite ones are split into bit fields like
    * printByteData does.
    */
   public void printTwoByteData(FieldTableEntry tblEntry, byte[] Buf, int DataSize) {
      int Cnt;

      if (tblEntry.m_isComposite == false) {
          // Deal with non composite entries
      	  // Convert byte data
         StringBuffer tempStr = new StringBuffer();
         // Hex digits are assembled from the highest address down, each byte padded to two digits.
         // Bytes 0x06 then 0x89 become "8906", parsed as 35078.
         for (Cnt = DataSize - 1; Cnt >= 0; Cnt--) {
            if (Integer.toHexString((Buf[tblEntry.m_iOffset + Cnt] & 0xFF)).length() == 2) {
               tempStr.append(Integer.toHexString((Buf[tblEntry.m_iOffset + Cnt] & 0xFF)));
            }
            else {
               tempStr.append("0");
               tempStr.append(Integer.toHexString((Buf[tblEntry.m_iOffset + Cnt] & 0xFF)));
            }
         }
         long templong=Long.parseLong(tempStr.toString(), 16);
         Long tempLong = new Long(templong);

         // Every type-98 entry in the table is a Protocol ID, which is registered through
         // setApplicationProtocolID before its label is set, e.g. "35078 (FCoE)".
         if(tblEntry.m_DescrString.indexOf("Protocol ID") != -1){
            setApplicationProtocolID(tblEntry.m_DescrString, tblEntry.m_iOffset, (int)templong);
            tblEntry.setFieldValue(translateAppProtocolID((int)templong));
         }else{
            tblEntry.setFieldValue(tempLong.toString());
         }

      }else{//process each composite field
         int firstByte = (0xff & Buf[tblEntry.m_iOffset]);
         int secondByte = (0xff & Buf[(tblEntry.m_iOffset)+1]);
         // The two bytes are combined the same little-endian way into a 16-bit char, then split
         // into fields using the same mask and shift rules as printByteData.
         char unsignedShortVal = (char) ((secondByte << 8) | firstByte);
         char temp = unsignedShortVal;
         for(int i=0; i<tblEntry.m_numFields; i++){
            int fieldLength = tblEntry.m_fieldLengths[i];
            int mask = 1;
            for(int j=0; j<(fieldLength-1); j++){
               int tempMask = mask << 1;
               mask = mask | tempMask;
            }
            System.out.println("Value of mask: " + mask);

            //Needed so that we can get value from the each bit of the byte
            int shift = 0;
            for(int j=0; j<i; j++){
               shift = shift + tblEntry.m_fieldLengths[j];
            }
            System.out.println("Shift by: " + shift + " bits");
            temp = (char) (temp>>shift);
            temp = (char) (temp & mask);
            System.out.println("Value of " + tblEntry.m_fieldNames[i] + ": " + (int)temp);
            boolean bDescAppended = false;
            // Field names are matched case-insensitively. Parameter Type maps 0 to Local, 1 to
            // Remote and 2 to Current; any other value shows Unknown!.
            if(tblEntry.m_fieldNames[i].equalsIgnoreCase("Parameter Type")){
               String desc;
               if (temp == 0x00){
                  desc = "Local";
               } else if (temp == 0x01){
                  desc = "Remote";
               } else if (temp == 0x02){
                  desc = "Current";
               } else {
                  desc = "Unknown!";
               }
               bDescAppended = true;
               tblEntry.setFieldValue(i, desc);
            }
            else if(tblEntry.m_fieldNames[i].equalsIgnoreCase("Pad Byte Present")){
               String desc;
               if (temp == 0x00){
                  desc = "No";
               } else if (temp == 0x01){
                  desc = "Yes";
               } else {
                  desc = "Unknown!";
               }
               bDescAppended = true;
               tblEntry.setFieldValue(i, desc);
            }
            else if(tblEntry.m_fieldNames[i].equalsIgnoreCase("DCBX Parameter Valid")){
               String desc;
               if (temp == 0x00){
                  desc = "No";
               } else if (temp == 0x01){
                  desc = "Yes";
               } else {
                  desc = "Unknown!";
               }
               bDescAppended = true;
               tblEntry.setFieldValue(i, desc);
            }
            // Names not listed above show the field's plain number.
            if(bDescAppended == false){
               tblEntry.setFieldValue(i, String.valueOf((int)temp));
            }
            //Must reinitialize temp or it will get shifted for other fields
            temp = unsignedShortVal;
         }
      }
   }

   /**
    * Copies host, hardware type, addresses, MAC, alias and link state from the adapter into the
    * header panel. init calls it once after creating the header.
    */
   public void updateInformation() {
      m_HeaderPanel.setHostName(m_Adapter.getHost().getHostName());
      m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
      String ipv4 = m_Adapter.getIPAddr().getDottedIPAddress();
      // Any IPv4 address starting with "169." is shown as 0.0.0.0.
      m_HeaderPanel.setPortIPAddress(ipv4.startsWith("169.") ? "0.0.0.0" : ipv4);
      m_HeaderPanel.setMAC(m_Adapter.getMACAddress());
      m_HeaderPanel.setPortAlias(m_Adapter.getPortAlias());
      m_HeaderPanel.setPortState(m_Adapter.getLinkStatusString());
      m_HeaderPanel.setSubnetMask(m_Adapter.getSubnetMask().getDottedIPAddress());
      m_HeaderPanel.setDefaultGateway(m_Adapter.getDefaultGateway().getDottedIPAddress());
      m_HeaderPanel.setPortIPv6Address(m_Adapter.getIPv6Address().getColonAddress());
      m_HeaderPanel.setDHCPServerAddress(m_Adapter.getDHCPServer().getDottedIPAddress());

   }

   /**
    * Refresh button handler. It sends the same request as init and, on success, decodes the new
    * bytes into the existing entries and tree instead of rebuilding them.
    */
   void refreshButton_actionPerformed() {
      AsyncCallback<DCBXResponse> callbackGetDCBXParameters = new AsyncCallback<DCBXResponse>() {
         public void onSuccess(DCBXResponse dcbxReply) {
            m_RequestPending = false;

            m_RefreshButton.setEnabled(true);

            if (dcbxReply != null && dcbxReply.status.iStatus == 0) {
               // Convert the short data to bytes
               byte[] dataBytes = new byte[DCBX_TLV_BYTE_COUNT];
               for (int i = 0; i < DCBX_TLV_BYTE_COUNT; i++) {
                  dataBytes[i] = (byte) (dcbxReply.DCBXData.data[i] & 0x00FF);
               }
               // Passes true once the store holds a root, so the subtree is not inserted twice. If
               // the first load failed the store is still empty, and this call inserts it.
               updateData(dataBytes, store.getChildCount() > 0);
               // When the store already holds the nodes from an earlier load, refreshing only
               // rebinds the grid and re-expands the root.
               treeGrid.reconfigure(store, cm);
               treeGrid.setExpanded(rootNode, true);
            } else {
               System.err.println("Error: Status returned non-zero value for getDCBXParameters!");
               printNoDataReturned();
            }
         }

         public void onFailure(Throwable caught) {
            m_RequestPending = false;
            // Failure keeps the previous dump and values and appends the no-data notice.
            m_RefreshButton.setEnabled(true);
            printNoDataReturned();
         }
      };

      // A click while a request is outstanding is dropped; the button is also disabled during that
      // time.
      if (!m_RequestPending) {
         DCBXRequest request = new DCBXRequest();
         request.iAdapter = m_Adapter.getAdapterNumber();
         request.acGuid = m_Adapter.getPortParameters().acIFName;
         request.iSequenceNumber = m_Adapter.getFlashSequenceNumber();

         m_RefreshButton.setEnabled(false);
         MainEntryPoint.getService().GetEthDCBXParameters(m_Host.getHostName(), request, callbackGetDCBXParameters);
         m_RequestPending = true;

      }
   }

   /**
    * With automation enabled, exposes the raw text area to the test driver under the id "rawInfo";
    * otherwise it does nothing.
    */
   private void attachId() {
      if (testDriver.isAutomationEnabled()) {
         Map<String, Widget> widgetMap = new HashMap<String, Widget>();
         widgetMap.put("rawInfo", m_TextArea2);
         testDriver.attachIdForFcoeTab(widgetMap);
      }

   }

   /**
    * FCoE share from the latest calculation: 0 before any load and always 0 in read-only mode.
    */
   public int getSanBWPercentage() { return sanBWPercentage; }

   /**
    * Points the bandwidth maps at the Current byte ranges. Priority N reads its PFC flag from byte
    * 75 and its group ID from byte 76+N; bytes 84 to 91 mark the group bandwidths. The Protocol ID
    * and bitmap offsets of applications 1 to 3 (101/103, 105/107, 109/111) are marked for
    * setApplicationProtocolID and setBandwidth.
    */
   private void buildCurrentTLVs(){

      //Build TLVs
      DCBXTLV prio0 = new DCBXTLV(new Integer(OFFSET+75), new Integer(OFFSET+76));// prio
      // Every priority shares the one PFC byte but has its own group ID byte, and the priority
      // number set here is what calculateSANBWPercentage2 matches against application bitmaps.
      prio0.setPriority(0);
      DCBXTLV prio1 = new DCBXTLV(new Integer(OFFSET+75), new Integer(OFFSET+77));// prio
      prio1.setPriority(1);
      DCBXTLV prio2 = new DCBXTLV(new Integer(OFFSET+75), new Integer(OFFSET+78));// prio
      prio2.setPriority(2);
      DCBXTLV prio3 = new DCBXTLV(new Integer(OFFSET+75), new Integer(OFFSET+79));// prio
      prio3.setPriority(3);
      DCBXTLV prio4 = new DCBXTLV(new Integer(OFFSET+75), new Integer(OFFSET+80));// prio
      prio4.setPriority(4);
      DCBXTLV prio5 = new DCBXTLV(new Integer(OFFSET+75), new Integer(OFFSET+81));// prio
      prio5.setPriority(5);
      DCBXTLV prio6 = new DCBXTLV(new Integer(OFFSET+75), new Integer(OFFSET+82));// prio
      prio6.setPriority(6);
      DCBXTLV prio7 = new DCBXTLV(new Integer(OFFSET+75), new Integer(OFFSET+83));// prio
      prio7.setPriority(7);

      // Keys are the priority digits. setPFC and setGroupID look entries up by the string
      // DCBXTLV.getActualHash derives from a field description, so that string must equal one of
      // these keys to match.
      tlvs.put("0", prio0);// Build Map
      tlvs.put("1", prio1);// Build Map
      tlvs.put("2", prio2);// Build Map
      tlvs.put("3", prio3);// Build Map
      tlvs.put("4", prio4);// Build Map
      tlvs.put("5", prio5);// Build Map
      tlvs.put("6", prio6);// Build Map
      tlvs.put("7", prio7);// Build Map

      // Build Bandwidth lookup table
      groupBWLookup.put(OFFSET+84, "0");
      // Only the keys matter; setBandwidth tests membership and takes the group number from the
      // description, not from these values.
      groupBWLookup.put(OFFSET+85, "1");
      groupBWLookup.put(OFFSET+86, "2");
      groupBWLookup.put(OFFSET+87, "3");
      groupBWLookup.put(OFFSET+88, "4");
      groupBWLookup.put(OFFSET+89, "5");
      groupBWLookup.put(OFFSET+90, "6");
      groupBWLookup.put(OFFSET+91, "7");

      // Only applications 1 to 3 are listed, so protocol IDs and bitmaps of applications 4 to 8
      // are displayed but never counted.
      appTLVLookup.put(OFFSET+101, "Application Protocol ID");
      appTLVLookup.put(OFFSET+103, "DCBX Parameter Data");
      appTLVLookup.put(OFFSET+105, "Application Protocol ID");
      appTLVLookup.put(OFFSET+107, "DCBX Parameter Data");
      appTLVLookup.put(OFFSET+109, "Application Protocol ID");
      appTLVLookup.put(OFFSET+111, "DCBX Parameter Data");

   }

   /**
    * Local counterpart of buildCurrentTLVs, used when the link status is not 1. The PFC byte is
    * 11, group IDs are 12 to 19, bandwidths are 20 to 27, and applications 1 to 3 use 37/39, 41/43
    * and 45/47. Both methods write the same maps, and init calls exactly one of them.
    */
   private void buildLocalTLVs(){

      // Build local TLV map
      DCBXTLV prio0 = new DCBXTLV(new Integer(OFFSET+11), new Integer(OFFSET+12));// prio
      // All priorities share PFC byte 11; group IDs follow at one byte per priority.
      prio0.setPriority(0);
      DCBXTLV prio1 = new DCBXTLV(new Integer(OFFSET+11), new Integer(OFFSET+13));// prio
      prio1.setPriority(1);
      DCBXTLV prio2 = new DCBXTLV(new Integer(OFFSET+11), new Integer(OFFSET+14));// prio
      prio2.setPriority(2);
      DCBXTLV prio3 = new DCBXTLV(new Integer(OFFSET+11), new Integer(OFFSET+15));// prio
      prio3.setPriority(3);
      DCBXTLV prio4 = new DCBXTLV(new Integer(OFFSET+11), new Integer(OFFSET+16));// prio
      prio4.setPriority(4);
      DCBXTLV prio5 = new DCBXTLV(new Integer(OFFSET+11), new Integer(OFFSET+17));// prio
      prio5.setPriority(5);
      DCBXTLV prio6 = new DCBXTLV(new Integer(OFFSET+11), new Integer(OFFSET+18));// prio
      prio6.setPriority(6);
      DCBXTLV prio7 = new DCBXTLV(new Integer(OFFSET+11), new Integer(OFFSET+19));// prio
      prio7.setPriority(7);

      tlvs.put("0", prio0);// Build Map
      tlvs.put("1", prio1);// Build Map
      tlvs.put("2", prio2);// Build Map
      tlvs.put("3", prio3);// Build Map
      tlvs.put("4", prio4);// Build Map
      tlvs.put("5", prio5);// Build Map
      tlvs.put("6", prio6);// Build Map
      tlvs.put("7", prio7);// Build Map

      // Build Bandwidth lookup table
      groupBWLookup.put(OFFSET+20, "0");
      // As in the current set, only membership of these keys is tested.
      groupBWLookup.put(OFFSET+21, "1");
      groupBWLookup.put(OFFSET+22, "2");
      groupBWLookup.put(OFFSET+23, "3");
      groupBWLookup.put(OFFSET+24, "4");
      groupBWLookup.put(OFFSET+25, "5");
      groupBWLookup.put(OFFSET+26, "6");
      groupBWLookup.put(OFFSET+27, "7");

      // Build Application TLV lookup table
      appTLVLookup.put(OFFSET+37, "Application Protocol ID");
      // Protocol ID offsets and the bitmap offsets two bytes after them are listed for the first
      // three application slots only.
      appTLVLookup.put(OFFSET+39, "DCBX Parameter Data");
      appTLVLookup.put(OFFSET+41, "Application Protocol ID");
      appTLVLookup.put(OFFSET+43, "DCBX Parameter Data");
      appTLVLookup.put(OFFSET+45, "Application Protocol ID");
      appTLVLookup.put(OFFSET+47, "DCBX Parameter Data");

   }

   /**
    * Finds the priority's DCBXTLV by hash and sets its PFC flag only if the field came from the
    * PFC byte registered for it, so flags from the other parameter sets are ignored. Example in
    * local mode: Yes at offset 11 sets the flag, while the same bit at 75 or 139 does nothing. An
    * unknown hash does nothing either.
    */
   private void setPFC(String hash, int offset, String value) {
      hash = DCBXTLV.getActualHash(hash);
      DCBXTLV tlv = tlvs.get(hash);
      if (tlv != null ){
         if(tlv.getPfcEnableOffset() == offset){
            tlv.setPFCEnabled(value.equalsIgnoreCase("Yes"));
         }
      }
   }

   /**
    * Same offset rule as setPFC: only the group ID byte registered for the priority updates its
    * DCBXTLV, and values from the other sets are ignored.
    */
   private void setGroupID(String hash, int offset, int value){
      hash = DCBXTLV.getActualHash(hash);
      DCBXTLV tlv = tlvs.get(hash);
      if(tlv != null){
         if(tlv.getPriorityGroupOffset() == offset){
            tlv.setPriorityGroup(value);
         }
      }
   }

   /**
    * Does one of two jobs, chosen by offset. A registered bandwidth byte stores value in groupBW
    * under the group number parsed from the description. A registered bitmap offset appends the
    * number getActualHash yields for the field name to the priority list of the protocol
    * registered two bytes earlier.
    */
   private void setBandwidth(String hash, int offset, int value){
      if(groupBWLookup.containsKey(offset)){
         hash = DCBXTLV.getActualHash(hash);
         groupBW.put(Integer.parseInt(hash), value);
      }else if(appTLVLookup.containsKey(offset)){
         int protoIDOffset = offset - 2;
         // A bitmap with no registered protocol (ID 0, or an ID already registered by an earlier
         // slot in this load) has no entry here and adds nothing.
         if(protoIDToPriorityMap.containsKey(protoIDOffset)){
            int protocolID = protoIDToPriorityMap.get(protoIDOffset);
            List<Integer> list = appTLV.get(protocolID);
            hash = DCBXTLV.getActualHash(hash);
            list.add(Integer.parseInt(hash));
         }
      }
   }

   /**
    * Registers a decoded Protocol ID, but only at offsets listed in appTLVLookup. Zero marks an
    * empty slot and is ignored. Only the first slot carrying a given ID is registered, so bits in
    * a later bitmap for the same ID are not added.
    */
   private void setApplicationProtocolID( String hash, int offset, int value){
      if(appTLVLookup.containsKey(offset)){
         //Only add on first case of this protocol id
         if(value != 0){
            // A new ID gets an empty priority list, and its offset is remembered so setBandwidth
            // can reach the list from the following bitmap.
            if(appTLV.containsKey(value) == false ){
               List<Integer> list = new ArrayList<Integer>();
               appTLV.put(value, list);
               protoIDToPriorityMap.put(offset, value);
            }
         }

      }
   }

   /**
    * Derives SAN and LAN bandwidth from the maps the decode pass filled. First it maps FCoE and
    * iSCSI priorities to their protocol. It then sums group bandwidths for PFC-enabled priorities
    * and sorts the remaining groups. Finally it publishes the totals in bandwidthAllocation to the
    * server log and to the host.
    */
   private void calculateSANBWPercentage2(){

      boolean appTLVSupport = false;
      sanBWPercentage = 0;
      lanBWPercentage = 0;
      bandwidthAllocation.clear();
      Map<Integer, Integer> priorityToProtocolID = new HashMap<Integer, Integer>();

      Iterator<Integer> appTLVItr = appTLV.keySet().iterator();
      // Application TLV support is reported as soon as any protocol was registered, whatever its
      // ID.
      while(appTLVItr.hasNext()){
         appTLVSupport = true;
         Integer key = appTLVItr.next();
         debug.append("Protocol ID= " + key + "\r\n");
         // Only FCoE and iSCSI priorities are kept. A priority enabled for both ends up with
         // whichever protocol this HashMap iteration visits last.
         if((key == APP_PROTOCOL_ID_FCOE) || (key == APP_PROTOCOL_ID_ISCSI)){
            List<Integer> list = appTLV.get(key);
            for(int i=0; i<list.size(); i++){
               Integer priority = list.get(i);
               debug.append("\t\tProtocol traffic enabled on Priority= " + priority + "\r\n");
               priorityToProtocolID.put(priority, key);
            }
         }
      }

      Iterator<String> hashKeys = tlvs.keySet().iterator();
      while ((hashKeys != null) && (hashKeys.hasNext())) {
       // Iterate over all the entries in the TLV list
          String hashKey = hashKeys.next();
          DCBXTLV tlv = tlvs.get(hashKey);

         // Only PFC-enabled priorities count towards the SAN or LAN totals.
         if (tlv.isPFCEnabled()) {

            debug.append("\r\n");
            debug.append("TLV : PFC Enabled " + tlv.isPFCEnabled() + " Priority " + tlv.getPriority() + " Group "
                  + tlv.getPriorityGroup() + "\r\n");

            // Determine SAN vs LAN Bandwidth
               if(priorityToProtocolID.containsKey(tlv.getPriority()) && groupBW.containsKey(tlv.getPriorityGroup())){
                  // A priority counts when it maps to FCoE or iSCSI and its group has a bandwidth
                  // entry; its group's bandwidth is added once per qualifying priority. Example:
                  // priority 3 with PFC on and group 1, group 1 at 50 and FCoE enabled on priority
                  // 3. fcoe and sanBWPercentage both become 50, and group 1 enters sanBWGroups.
                  if(priorityToProtocolID.get(tlv.getPriority()) == APP_PROTOCOL_ID_FCOE){
                        bandwidthAllocation.addFCoEBW(groupBW.get(tlv.getPriorityGroup()));
                        sanBWGroups.put(tlv.getPriorityGroup(), groupBW.get(tlv.getPriorityGroup()));
                     sanBWPercentage = sanBWPercentage + groupBW.get(tlv.getPriorityGroup());
                  } else if(priorityToProtocolID.get(tlv.getPriority()) == APP_PROTOCOL_ID_ISCSI){
                     bandwidthAllocation.addiSCSIBW(groupBW.get(tlv.getPriorityGroup()));
                     lanBWPercentage = lanBWPercentage + groupBW.get(tlv.getPriorityGroup());
                  }
               }
            }
      }
      hashKeys = tlvs.keySet().iterator();
      // Second pass over all priorities, PFC or not. Groups with a positive bandwidth that were
      // not counted as FCoE are recorded in lanBWGroups.
      while ((hashKeys != null) && (hashKeys.hasNext()) ){
         String hashKey = hashKeys.next();
         DCBXTLV tlv = tlvs.get(hashKey);
         if(groupBW.containsKey(tlv.getPriorityGroup()) && groupBW.get(tlv.getPriorityGroup()) > 0 && sanBWGroups.containsKey(tlv.getPriorityGroup()) == false){
            lanBWGroups.put( tlv.getPriorityGroup(),groupBW.get(tlv.getPriorityGroup()));
               debug.append("\r\n");
               debug.append("TLV : PFC Enabled " + tlv.isPFCEnabled() + " Priority " + tlv.getPriority() + " Group "
                     + tlv.getPriorityGroup() + "\r\n");
         }
         debug.append("\r\n");
      }

   // Totals are copied into bandwidthAllocation along with the physical port number and adapter
   // serial. The trace text then goes to the server through warn, and the allocation goes to the
   // host with fireUpdateTLV.
   bandwidthAllocation.setSanBWPercentage(sanBWPercentage);
   bandwidthAllocation.setLanBWPercentage(lanBWPercentage);
   bandwidthAllocation.setPhyPort(m_Adapter.getRealPortNumber());
   bandwidthAllocation.setAdapterSerial(m_Adapter.getSerialNumber());
   bandwidthAllocation.setAppTLVSupported(appTLVSupport);
   debug.append("Port " + m_Adapter.getRealPortNumber() + " sanBW%= " + sanBWPercentage + " fcoe%= " + bandwidthAllocation.getFcoeBW() + " iscsi%= " + bandwidthAllocation.getIscsiBW() +"\r\n" );

   MainEntryPoint.getService().warn(debug.toString(),CallBackUtil.callBackTrace);
   m_Host.fireUpdateTLV(bandwidthAllocation);

   }

/**
 * Selects length characters of the dump starting fromIndex characters after the base point. If the
 * text holds no '=', as while the placeholder is shown, lastIndexOf gives -1 and the base becomes
 * 0.
 */
public void highlightRawText(final int fromIndex, final int length) {
   // Selection starts right after the last '=' of the header underline
   final int offset = m_TextArea2.getText().lastIndexOf("=") + 1;
   // Run as a deferred command, so the selection is applied after the current event handling,
   // including the grid selection that triggered it, has finished.
   Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
     public void execute() {
       m_TextArea2.setSelectionRange(offset + fromIndex, length);
   }
 });

   }

/**
 * The single path for every load, live or offline, and the order of steps matters. Protocol maps
 * are cleared first so registrations from an earlier load do not carry over. Decoding then fills
 * the entries and maps, and the dump is rewritten. The bytes are kept on the adapter for later
 * read-only panels, and only then is bandwidth computed from the filled maps.
 */
public void updateData(byte[] dataBytes, boolean bRefresh) {
      appTLV.clear();
      protoIDToPriorityMap.clear();
      printDCBXTLVData(dataBytes, DCBX_TLV_BYTE_COUNT);
      printDCBXTLVData2(dataBytes, DCBX_TLV_BYTE_COUNT);
      m_Adapter.setOfflineTLV(dataBytes);

      calculateSANBWPercentage2();
      // Tree items are redrawn on every load, but nodes go into the store only when bRefresh is
      // false, which avoids inserting the subtree a second time.
      rootNode.draw();
      rootNode.drawAll();
      if (bRefresh == false) {
         store.add(rootNode, false);
         drawChild(store, rootNode, rootNode.getChildNodes());
      }
   }

/**
 * Adds the subtree below parent depth first. For each child, the child and the nodes its
 * getCompositeNodes returns are added together as siblings under parent; then the child's own
 * children are added under it. Recursion ends at nodes with an empty child list, and the list must
 * not be null.
 */
public void drawChild(TreeStore<TLVTreeItem> dataStore, TLVTreeItem parent, List<TLVTreeItem> children) {
   if (children.size() == 0) return;
   Iterator<TLVTreeItem> childNodeItr = children.iterator();
  for (; childNodeItr.hasNext();) {
      TLVTreeItem childNode = childNodeItr.next();
      List<TLVTreeItem> childNodes = new ArrayList<TLVTreeItem>();
      childNodes.add(childNode);
      childNodes.addAll(childNode.getCompositeNodes());
      dataStore.add(parent, childNodes, true);
    drawChild(dataStore, childNode, childNode.getChildNodes());
  }
}

 /**
  * Labels the two known protocol IDs in decimal, e.g. 0x8906 gives "35078 (FCoE)" and 0xCBC gives
  * "3260 (iSCSI)"; any other value is the bare number.
  */
 public String translateAppProtocolID(int appID){
    if(appID==APP_PROTOCOL_ID_FCOE){
       return appID+" (FCoE)";
    }else if(appID==APP_PROTOCOL_ID_ISCSI){
       return appID+" (iSCSI)";
    }else{
       return String.valueOf(appID);
    }
 }

 /**
  * 1 becomes "1 (TSA)" and 2 becomes "2 (ETS)"; any other value, including 0, is shown as the bare
  * number.
  */
 public String translateTxAlgorithm(int algorithm){
    if(algorithm == 1){
       return algorithm+" (TSA)";
    } else if(algorithm == 2) {
       return algorithm+" (ETS)";
    } else {
       return String.valueOf(algorithm);
    }
 } 

 /**
  * Selector values 0 to 4 get a label, e.g. 2 gives "2 (TCP)"; higher values are shown as the bare
  * number.
  */
 public String translateSelectorField(int selector){
    if(selector == 0){
       return selector+" (Default or unclassified)";
    } else if(selector == 1) {
       return selector+" (Ethertype)";
    } else if(selector == 2) {
       return selector+" (TCP)";
    } else if(selector == 3) {
       return selector+" (UDP)";
    } else if(selector == 4) {
       return selector+" (TCP or UDP)";
    } else {
       return String.valueOf(selector);
    }
 }

/**
 * Decides whether the panel applies to an adapter. The adapter must pass
 * MainEntryPoint.isHildaAdapter, and the property must contain the name of the host's OS family:
 * linux, windows or sunos. A missing property means the panel is not supported.
 */
public static boolean isSupportedAdapter(Adapter adapter){
   if(MainEntryPoint.isHildaAdapter(adapter)) {
   String supportedPlatforms = Utilities.getProperty(DISPLAY_DCBXTLV_KEY);
      if (supportedPlatforms != null
            && ((supportedPlatforms.contains("linux") && adapter.getHost().isLinuxHost()) || (supportedPlatforms.contains("windows") && adapter.getHost().isWindowsHost()) || (supportedPlatforms
                  .contains("sunos") && adapter.getHost().isSolarisHost()))) {
               return true;
      }
    }
      return false;
   }

}
