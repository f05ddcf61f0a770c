/*
 * Shows a port's optical transceiver data in a GWT panel. It fetches 256 bytes from each of the
 * two transceiver pages (A0 and A2) over RPC, or reuses bytes cached on the adapter, and joins
 * them into one 512-byte buffer. Decoding is table driven: FieldIndxTable maps each field to an
 * offset, length, display type and optional TreeMap of names, and printSFP, getFieldString and
 * getFieldEntry all walk it the same way, stopping at the 0x10000000 key or at an offset past the
 * buffer. populateDMIData receives every new buffer and fills the text dump, the media labels and,
 * when digital diagnostics are flagged, the diagnostics table and audit log. jbInit must run
 * first, and m_RequestPending allows one request at a time.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawDMIReply;
import com.rennemex.qms.hba.gwt.client.ui.events.AuditLogUtilities;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The panel is its own root widget. jbInit adds a single ScrollPanel to it that holds the header,
 * the Basic/Advanced tab pane and the refresh button bar.
 */
public class PortDMITabPanel extends VerticalPanel
{

    /**
     * Holds only the tab pane, so the pane can be sized inside mainPanel without affecting the
     * button bar below it.
     */
    VerticalPanel dmijPanel = new VerticalPanel();
    /**
     * printSFP clears this read-only area and then appends one line per decoded field. The RPC
     * callbacks append an error line here when the reply status is nonzero.
     */
    TextAreaGWT m_DMITextArea = new TextAreaGWT();  // Use for Advanced
    /**
     * jbInit creates this before any reply can arrive. populateDMIData feeds it the buffer,
     * updateDiagDataTable copies its values into the grid, and logHBAEvents reads its status row.
     */
    DMIDiagnosticDataModel model = null;
    /**
     * Every lookup table is a java.util.TreeMap with Integer keys, so iteration is in ascending
     * key order. Each table ends with the key 0x10000000, which is larger than any byte value and
     * so always comes last; the decode loops treat it as an end marker and never print it.
     */
    TreeMap OptionsTbl = new TreeMap();
    TreeMap DiagMonitorTbl = new TreeMap();
    TreeMap StatusCtrl110Tbl = new TreeMap();
    TreeMap StatusCtrl111Tbl = new TreeMap();
    TreeMap StatusCtrl112Tbl = new TreeMap();
    TreeMap StatusCtrl113Tbl = new TreeMap();
    TreeMap StatusCtrl116Tbl = new TreeMap();
    TreeMap StatusCtrl117Tbl = new TreeMap();
    TreeMap EnhancedOptTbl = new TreeMap();
    TreeMap SFF8472Tble = new TreeMap();
    TreeMap IdentifierTbl = new TreeMap();
    TreeMap ExtIdentifierTbl = new TreeMap();
    TreeMap ConnectorTbl = new TreeMap();
    TreeMap EncodingTbl = new TreeMap();
    /**
     * Maps an Integer key to the FieldTableEntry describing one field of the 512-byte buffer.
     * printSFP, getFieldString and getFieldEntry iterate its key set from the first key and stop
     * at the 0x10000000 key. The entry stored there carries a null description, so it is never
     * compared.
     */
    FieldTable FieldIndxTable = new FieldTable();
    TreeMap fcLinkLengthTbl = new TreeMap();
    TreeMap fcTransmitterTechTbl = new TreeMap();
    TreeMap fcTransmissionMediaTbl = new TreeMap();
    TreeMap fcSpeedTbl = new TreeMap();
    TreeMap fcLinkLengthCodeTbl = new TreeMap();


    TreeMap ethernetSpeedTbl = new TreeMap();
    /**
     * The only static table, so every panel instance shares it. Each jbInit puts the same keys
     * again, which overwrites identical values instead of adding entries.
     */
    static TreeMap ethernetTypeTbl = new TreeMap();

    TreeMap fcTransmitterTechCodeTbl = new TreeMap();

    TreeMap fcTransmissionMediaCodeTbl = new TreeMap();

    /**
     * Each mask is ANDed with the field byte before a table lookup in printByteTableData and
     * printByteTableDataCode. 0xff keeps all eight bits, so all transmitter-tech keys can match.
     */
    int ifcTransmitterCodeMask    = 0xff;
    /**
     * 0xfd clears bit 0x02, the Reserved entry. For example, byte 0x06 & 0xfd = 0x04, which
     * matches only the 0x04 key ("M5" in the code table).
     */
    int ifcTransmissionMediaCodeMask    = 0xfd;
    /**
     * 0xf0 keeps only the high nibble, which holds the only non-marker keys of the ethernet tables
     * (0x10 to 0x80).
     */
    int iethernetTransmissionMediaCodeMask    = 0xf0;


    TreeMap fcSpeedCodeTbl = new TreeMap();

    TreeMap ethernetSpeedCodeTbl = new TreeMap();

    /**
     * 0xf5 clears bits 0x08 and 0x02, so the "3200" and Reserved speed entries can never match.
     * For example, byte 0x0c & 0xf5 = 0x04, which gives only "200".
     */
    int ifcSpeedCodeMask    = 0xf5;

    HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
    DecoratedTabPanel m_DMIViewjTabbedPane = new DecoratedTabPanel();
    VerticalPanel m_BasicjPanel = new VerticalPanel();
    VerticalPanel m_AdvancedjPanel = new VerticalPanel();
    VerticalPanel m_MediaInfojPanel = new VerticalPanel();
    VerticalPanel m_DiagDatajPanel = new VerticalPanel();

    /**
     * The grid has a header row 0, data rows 1 to 6 and columns 0 to 5. decorateDiagDataTable and
     * updateDiagDataTable both hard-code that 6 by 6 body.
     */
    QSortableTableV2 m_DiagDatajTable = new QSortableTableV2();

    SANsurferStaticLabel m_MediaVendorjLabel = new SANsurferStaticLabel();
    SANsurferValueLabel m_MediaVendorValueLabel = new SANsurferValueLabel();
    SANsurferStaticLabel m_MediaPartNumberjLabel = new SANsurferStaticLabel();
    SANsurferValueLabel m_MediaPartNumberValueLabel = new SANsurferValueLabel();
    SANsurferStaticLabel m_MediaRevisionjLabel = new SANsurferStaticLabel();
    SANsurferValueLabel m_MediaRevisionValueLabel = new SANsurferValueLabel();
    SANsurferStaticLabel m_MediaSerialNumberjLabel = new SANsurferStaticLabel();
    SANsurferValueLabel m_MediaSerialNumberValueLabel = new SANsurferValueLabel();
    SANsurferStaticLabel m_MediaSpeedjLabel = new SANsurferStaticLabel();
    SANsurferValueLabel m_MediaSpeedValueLabel = new SANsurferValueLabel();
    SANsurferStaticLabel m_MediaTypejLabel = new SANsurferStaticLabel();
    SANsurferValueLabel m_MediaTypeValueLabel = new SANsurferValueLabel();
    /**
     * Although named as a check box, this is a static text label. The image m_QSFP beside it is
     * what changes state.
     */
    SANsurferStaticLabel m_RenneMexSFPjCheckBox = new SANsurferStaticLabel();
    /**
     * Starts as unchecked.png in jbInit. populateDMIData switches it to checked.png when
     * isRenneMexSFP matches the vendor-specific bytes; no shown path switches it back.
     */
    Image m_QSFP = new Image();
    HorizontalPanel hPanel1 = new HorizontalPanel();
    HorizontalPanel hPanel2 = new HorizontalPanel();
    HorizontalPanel hPanel3 = new HorizontalPanel();
    HorizontalPanel hPanel4 = new HorizontalPanel();
    HorizontalPanel hPanel5 = new HorizontalPanel();
    private static final int DCBX_TLV_BYTE_COUNT = 64;
    /**
     * 512 is the 256 A0 bytes plus the 256 A2 bytes. It serves both as the size of every raw
     * buffer and as the BufSize limit passed to the field walks.
     */
    private static final int NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA = 512;
    private Adapter m_Adapter;
    private Host m_Host;
    AdapterInfoTopPanel m_HeaderPanel = null;
    /**
     * Only the Host/Adapter constructor assigns this. Every other constructor leaves it at true.
     */
    boolean m_bCreate = true;
    private AdapterSubSystemIDs m_AdapterSubSystemIDs;
    private SANsurferButton m_RefreshButton;
    /**
     * Set to true right after an RPC is issued and cleared at the start of each callback. Both
     * jbInit and refreshButton_actionPerformed check it, so a second request is not sent while one
     * is outstanding.
     */
    boolean m_RequestPending;
    /**
     * When false, jbInit shows cached adapter bytes instead of calling the server and hides the
     * button bar. The refresh path then cannot be reached from the UI.
     */
    boolean isEditable = true;
    /**
	 * automation attributes below.
	 */
	private AutomationTestDriver testDriver;

    /**
     * Port DMI Tab Panel Constructor
     *
     * @param portAdapter
     */
   // Call for Fibre Adapter
   public PortDMITabPanel( FibreAdapter portAdapter )
   {
	  	// The host comes from the adapter itself. isEditable stays at its default of true, so
	  	// jbInit issues a live GetDMIData request.
	  	testDriver = AutomationTestDriver.get();
	    m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	    m_RefreshButton = new SANsurferButton(HBAConstants.getString("refresh"));
	    m_RequestPending = false;
	    m_Adapter = portAdapter;
	    m_Host = portAdapter.getHost();
	    try
	    {
	       // Any exception from jbInit is only printed. The constructor then returns a panel that
	       // may be partly built.
	       jbInit();
	    }
	    catch( Exception e )
	    {
	      e.printStackTrace();
	    }
   }    // end Constructor


   /**
    * Same as the one-argument FibreAdapter constructor, except that isEditable is stored before
    * jbInit runs. jbInit reads it to choose between a live fetch and the adapter's cached bytes.
    */
   public PortDMITabPanel( FibreAdapter portAdapter, boolean isEditable )
   {
	   testDriver = AutomationTestDriver.get();
	   m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	   m_RefreshButton = new SANsurferButton(HBAConstants.getString("refresh"));
	   m_RequestPending = false;
	   m_Adapter = portAdapter;
	   m_Host = portAdapter.getHost();
	   this.isEditable = isEditable;
	   try
	   {
		   jbInit();
	   }
	   catch( Exception e )
	   {
		   e.printStackTrace();
	   }
   }    // end Constructor



    /**
     * Port DMI Tab Panel Constructor
     *
     * @param host
     * @param adapter
     * @param bCreate
     */
   public PortDMITabPanel( Host host, Adapter adapter, boolean bCreate )
   {
	  // The host is passed in rather than read from the adapter. Because isEditable stays true,
	  // jbInit fetches live: GetDMIData if the adapter is a FibreAdapter, otherwise GetFCADMIData.
	  testDriver = AutomationTestDriver.get();
      m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
      m_RefreshButton = new SANsurferButton(HBAConstants.getString("refresh"));
      m_RequestPending = false;
      m_Host = host;
      m_Adapter = adapter;
      m_bCreate = bCreate;
      try
      {
         jbInit();
      }
      catch( Exception e )
      {
         e.printStackTrace();
      }
   }

       /**
     * Port DMI Tab Panel Constructor
     *
     * @param portAdapter
     */
   // Call for FCA Adapter
   public PortDMITabPanel( FCAAdapter portAdapter )
   {
	   // Sets up the same fields for an FCA adapter. jbInit's instanceof test then routes the
	   // request to GetFCADMIData, with the host's connection IP and device instance.
	   testDriver = AutomationTestDriver.get();
	   m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	   m_RefreshButton = new SANsurferButton(HBAConstants.getString("refresh"));
	   m_RequestPending = false;
	   m_Adapter = portAdapter;
	   m_Host = portAdapter.getHost();
	    try
	    {
	       jbInit();
	    }
	    catch( Exception e )
	    {
	      e.printStackTrace();
	    }
   }    // end Constructor

   /**
    * FCA variant with isEditable. When it is false, jbInit casts m_Adapter to FCAAdapter and shows
    * its cached getRawDMI bytes.
    */
   public PortDMITabPanel( FCAAdapter portAdapter, boolean isEditable  )
   {
	   testDriver = AutomationTestDriver.get();
	   m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	   m_RefreshButton = new SANsurferButton(HBAConstants.getString("refresh"));
	   m_RequestPending = false;
	   m_Adapter = portAdapter;
	   m_Host = portAdapter.getHost();
	   this.isEditable = isEditable;
	   try
	   {
		   jbInit();
	   }
	   catch( Exception e )
	   {
		   e.printStackTrace();
	   }
   }    // end Constructor


    @SuppressWarnings("deprecation")
	@Override
    protected void finalize() throws Throwable
    {
       // Drops references to the adapter, the host, the panels and the tables before chaining to
       // Object.finalize.
       m_Adapter = null;
       m_Host = null;
       dmijPanel = null;
       m_ButtonjPanel = null;
       OptionsTbl = null;
       DiagMonitorTbl = null;
       StatusCtrl110Tbl = null;
       StatusCtrl111Tbl = null;
       StatusCtrl112Tbl = null;
       StatusCtrl113Tbl = null;
       StatusCtrl116Tbl = null;
       StatusCtrl117Tbl = null;
       EnhancedOptTbl = null;
       SFF8472Tble = null;
       IdentifierTbl = null;
       ExtIdentifierTbl = null;
       ConnectorTbl = null;
       EncodingTbl = null;
       FieldIndxTable = null;
       super.finalize();
    }

    /**
     * The order of steps matters. The lookup tables are filled before FieldIndxTable stores
     * references to them, m_HeaderPanel is created before updateInformation dereferences it, and
     * model exists before any callback can reach populateDMIData. The fetch or cached populate
     * comes last, once every widget is in place.
     */
    private void jbInit()
    {
        m_QSFP.setUrl("com.rennemex.qms.hba.gwt.Main/unchecked.png");
        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%", "100%");
        VerticalPanel mainPanel = new VerticalPanel();
        mainPanel.setSize("98%", "98%");
        // May return null. It is used only to decide whether the SFP indicator row (hPanel5) is
        // added.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),m_Adapter.getSubSystemVendorID());
               m_RefreshButton.setEnabled(true);

               // Byte tables map a whole code value to text; printByteTableData compares the
               // masked byte for equality unless the entry's decode flag is 1. Here byte value 0x1
               // gives "8B10B".
               EncodingTbl.put(new Integer( 0x0 ), "Unspecified" );
               EncodingTbl.put(new Integer( 0x1 ), "8B10B" );
               EncodingTbl.put(new Integer( 0x2 ), "4B5B" );
               EncodingTbl.put(new Integer( 0x3 ), "NRZ" );
               EncodingTbl.put(new Integer( 0x4 ), "Manchester" );
               EncodingTbl.put( new Integer( 0x5 ), "SONET Scrambled" );
               // End marker. It must stay the largest key so that the decode loops reach it last.
               EncodingTbl.put( new Integer( 0x10000000 ), "Reserved" );

               ConnectorTbl.put(new Integer( 0x0 ), "Unknown or unspecified" );
               ConnectorTbl.put(new Integer( 0x1 ), "SC" );
               ConnectorTbl.put(new Integer( 0x2 ), "Fibre Channel Style 1 copper connector" );
               ConnectorTbl.put(new Integer( 0x3 ), "Fibre Channel Style 2 copper connector" );
               ConnectorTbl.put(new Integer( 0x4 ), "BNC/TNC" );
               ConnectorTbl.put(new Integer( 0x5 ), "Fibre Channel coaxial headers" );
               ConnectorTbl.put(new Integer( 0x6 ), "FibreJack" );
               ConnectorTbl.put(new Integer( 0x7 ), "LC" );
               ConnectorTbl.put(new Integer( 0x8 ), "MT-RJ" );
               ConnectorTbl.put(new Integer( 0x9 ), "MU" );
               ConnectorTbl.put(new Integer( 0xA ), "SG" );
               ConnectorTbl.put( new Integer( 0xB ), "Optical pigtail" );
               ConnectorTbl.put( new Integer( 0x20 ), "HSSDC II" );
               ConnectorTbl.put( new Integer( 0x21 ), "Copper Pigtail" );
               ConnectorTbl.put( new Integer( 0x10000000 ), "Reserved or Vendor specific" );


               ExtIdentifierTbl.put(new Integer( 0x0 ), "GBIC definition is not specified" );
               ExtIdentifierTbl.put(new Integer( 0x1 ), "GBIC is compliant with MOD_DEF 1" );
               ExtIdentifierTbl.put(new Integer( 0x2 ), "GBIC is compliant with MOD_DEF 2" );
               ExtIdentifierTbl.put(new Integer( 0x3 ), "GBIC is compliant with MOD_DEF 3" );
               ExtIdentifierTbl.put(new Integer( 0x4 ), "GBIC/SFP defined by serial ID only" );
               ExtIdentifierTbl.put(new Integer( 0x5 ), "GBIC is compliant with MOD_DEF 5" );
               ExtIdentifierTbl.put(new Integer( 0x6 ), "GBIC is compliant with MOD_DEF 6" );
               ExtIdentifierTbl.put(new Integer( 0x7 ), "GBIC is compliant with MOD_DEF 7" );
               ExtIdentifierTbl.put(new Integer( 0x80 ), "Vendor Specific" );
               ExtIdentifierTbl.put(new Integer( 0x10000000 ), "Reserved" );

               IdentifierTbl.put(new Integer( 0x0 ), "Unknown or unspecified" );
               IdentifierTbl.put(new Integer( 0x1 ), "GBIC" );
               IdentifierTbl.put(new Integer( 0x2 ), "Module/connector soldered to motherboard" );
               IdentifierTbl.put(new Integer( 0x3 ), "SFP" );
               IdentifierTbl.put(new Integer( 0x10000000 ), "Reserved or Vendor specific" );

               SFF8472Tble.put(new Integer( 0x0 ), "Digital diag not included or undefined" );
               SFF8472Tble.put(new Integer( 0x1 ), "Includes functionality of Rev 9.3 SFF-8472" );
               SFF8472Tble.put( new Integer( 0x2 ), "TBD" );
               SFF8472Tble.put( new Integer( 0x3 ), "TBD" );
               SFF8472Tble.put( new Integer( 0x10000000 ), "Not Defined" );

               // Keys are single bits. As a type-94 table, each key is printed on its own line
               // with 0 or 1, depending on whether that bit is set in the byte.
               EnhancedOptTbl.put(new Integer( 0x8 ), "Soft RATE_SELECT ctrl & monitoring" );
               EnhancedOptTbl.put(new Integer( 0x10 ), "Soft RX_LOS monitoring" );
               EnhancedOptTbl.put(new Integer( 0x20 ), "Soft TX_FAULT monitoring" );
               EnhancedOptTbl.put(new Integer( 0x40 ), "Soft TX_DISABLE ctrl & monitoring" );
               EnhancedOptTbl.put(new Integer( 0x80 ), "Alarm/warning flags" );
               EnhancedOptTbl.put(new Integer( 0x10000000 ), "" );


               // The number in each StatusCtrl table name is an A2 offset: the entries that use
               // them sit at keys 366 to 373, which are A2 bytes 110 to 117 after the 256-byte
               // shift.
               StatusCtrl117Tbl.put(new Integer( 0x1 ), "f" );
               StatusCtrl117Tbl.put(new Integer( 0x2 ), "Reserved Warning" );
               StatusCtrl117Tbl.put(new Integer( 0x4 ), "Reserved Warning" );
               StatusCtrl117Tbl.put(new Integer( 0x8 ), "Reserved Warning" );
               StatusCtrl117Tbl.put(new Integer( 0x10 ), "Reserved Warning" );
               StatusCtrl117Tbl.put(new Integer( 0x20 ), "Reserved Warning" );
               StatusCtrl117Tbl.put(new Integer( 0x40 ), "RX Signal Power Low Warning" );
               StatusCtrl117Tbl.put(new Integer( 0x80 ), "RX Signal Power High Warning" );
               StatusCtrl117Tbl.put(new Integer( 0x10000000 ), "" );

               StatusCtrl116Tbl.put(new Integer( 0x1 ), "TX Signal Power Low Warning" );
               StatusCtrl116Tbl.put(new Integer( 0x2 ), "TX Signal Power High Warning" );
               StatusCtrl116Tbl.put(new Integer( 0x4 ), "TX Bias Low Warning" );
               StatusCtrl116Tbl.put(new Integer( 0x8 ), "TX Bias High Warning" );
               StatusCtrl116Tbl.put(new Integer( 0x10 ), "Vcc Low Warning" );
               StatusCtrl116Tbl.put(new Integer( 0x20 ), "Vcc High Warning" );
               StatusCtrl116Tbl.put(new Integer( 0x40 ), "Temp Low Warning" );
               StatusCtrl116Tbl.put(new Integer( 0x80 ), "Temp High Warning" );
               StatusCtrl116Tbl.put(new Integer( 0x10000000 ), "" );

               StatusCtrl113Tbl.put(new Integer( 0x40 ), "RX Signal Power Low Alarm" );
               StatusCtrl113Tbl.put(new Integer( 0x80 ), "RX Signal Power High Alarm" );
               StatusCtrl113Tbl.put( new Integer( 0x10000000 ), "" );

               StatusCtrl112Tbl.put(new Integer( 0x1 ), "TX Signal Power Low Alarm" );
               StatusCtrl112Tbl.put(new Integer( 0x2 ), "TX Signal Power High Alarm" );
               StatusCtrl112Tbl.put(new Integer( 0x4 ), "TX Bias Low Alarm" );
               StatusCtrl112Tbl.put(new Integer( 0x8 ), "TX Bias High Alarm" );
               StatusCtrl112Tbl.put(new Integer( 0x10 ), "Vcc Low Alarm" );
               StatusCtrl112Tbl.put(new Integer( 0x20 ), "Vcc High Alarm" );
               StatusCtrl112Tbl.put(new Integer( 0x40 ), "Temp Low Alarm" );
               StatusCtrl112Tbl.put(new Integer( 0x80 ), "Temp High Alarm" );
               StatusCtrl112Tbl.put( new Integer( 0x10000000 ), "" );

               StatusCtrl110Tbl.put(new Integer( 0x1 ), "Data_Ready_Bar" );
               StatusCtrl110Tbl.put(new Integer( 0x2 ), "LOS" );
               StatusCtrl110Tbl.put(new Integer( 0x4 ), "TX Fault" );
               StatusCtrl110Tbl.put(new Integer( 0x8 ), "Soft RX Rate Select" );
               StatusCtrl110Tbl.put(new Integer( 0x10 ), "RX Rate Select State" );
               StatusCtrl110Tbl.put(new Integer( 0x40 ), "Soft TX Disable" );
               StatusCtrl110Tbl.put(new Integer( 0x80 ), "TX Disable State" );
               StatusCtrl110Tbl.put( new Integer( 0x10000000 ), "" );

               StatusCtrl111Tbl.put(new Integer( 0x1 ), "EWRAP Control Bit" );
               StatusCtrl111Tbl.put(new Integer( 0x2 ), "EWRAP FORWARD Control Bit" );
               StatusCtrl111Tbl.put(new Integer( 0x4 ), "OWRAP Control Bit" );
               StatusCtrl111Tbl.put( new Integer( 0x8 ), "OWRAP FORWARD Control Bit" );
               StatusCtrl111Tbl.put( new Integer( 0x10000000 ), "" );


               DiagMonitorTbl.put(new Integer( 0x4 ), "Address change required" );
               DiagMonitorTbl.put(new Integer( 0x8 ), "Power Measurement" );
               DiagMonitorTbl.put(new Integer( 0x10 ), "Externally Calibrated" );
               DiagMonitorTbl.put(new Integer( 0x20 ), "Internally Calibrated" );
               DiagMonitorTbl.put(new Integer( 0x40 ), "Digital diag monitoring" );
               DiagMonitorTbl.put(new Integer( 0x80 ), "Legacy diagnostic" );
               DiagMonitorTbl.put( new Integer( 0x10000000 ), "" );

               OptionsTbl.put(new Integer( 0x2 ), "Signal Loss, as defined in SFP MSA" );
               OptionsTbl.put(new Integer( 0x4 ), "Signal Loss, inverted from SFP MSA" );
               OptionsTbl.put(new Integer( 0x8 ), "TX_FAULT signal implemented" );
               OptionsTbl.put(new Integer( 0x10 ), "TX_DISABLE implemented & disables serial o/p" );
               OptionsTbl.put(new Integer( 0x20 ), "RATE_SELECT implemented" );
               OptionsTbl.put( new Integer( 0x10000000 ), "" );



               // Pairs with fcLinkLengthCodeTbl below. The long text is used by the dump, and the
               // short codes by buildMediaType. Entries whose code is "-1" contribute that literal
               // string to the media type when their bit is the highest one set.
               fcLinkLengthTbl.put(new Integer( 0x01 ), "Electrical inter-close (EL)" );
               fcLinkLengthTbl.put(new Integer( 0x02 ), "Longwave laster (LC)" );
               fcLinkLengthTbl.put(new Integer( 0x04 ), "Reserved" );
               fcLinkLengthTbl.put(new Integer( 0x08 ), "Reserved" );
               fcLinkLengthTbl.put(new Integer( 0x10 ), "long distance (L)" );
               fcLinkLengthTbl.put(new Integer( 0x20 ), "intermediate distance (I)" );
               fcLinkLengthTbl.put(new Integer( 0x40 ), "short distance (S)" );
               fcLinkLengthTbl.put( new Integer( 0x80 ), "very long distance (V)" );
               fcLinkLengthTbl.put( new Integer( 0x10000000 ), "" );

               fcLinkLengthCodeTbl.put(new Integer( 0x01 ), "EL" );
               fcLinkLengthCodeTbl.put(new Integer( 0x02 ), "LC" );
               fcLinkLengthCodeTbl.put(new Integer( 0x04 ), "-1" );
               fcLinkLengthCodeTbl.put(new Integer( 0x08 ), "-1" );
               fcLinkLengthCodeTbl.put(new Integer( 0x10 ), "L" );
               fcLinkLengthCodeTbl.put(new Integer( 0x20 ), "I" );
               fcLinkLengthCodeTbl.put(new Integer( 0x40 ), "S" );
               fcLinkLengthCodeTbl.put( new Integer( 0x80 ), "V" );
               fcLinkLengthCodeTbl.put( new Integer( 0x10000000 ), "" );



               // Long descriptions for FC Transmitter Tech. printByteTableData lists every
               // matching bit, so a byte with several bits set produces a comma-separated list.
               fcTransmitterTechTbl.put(new Integer( 0x01 ), "Electrical inter-close (EL)" );
               fcTransmitterTechTbl.put(new Integer( 0x02 ), "Longwave laser (LC)" );
               fcTransmitterTechTbl.put(new Integer( 0x04 ), "Passive copper cable with embedded SFP ends" );
               fcTransmitterTechTbl.put(new Integer( 0x08 ), "Active copper cable with embedded SFP ends" );
               fcTransmitterTechTbl.put(new Integer( 0x10 ), "Longwave laser (LL)" );
               fcTransmitterTechTbl.put(new Integer( 0x20 ), "Shortwave laser w/ OFC (SL)" );
               fcTransmitterTechTbl.put(new Integer( 0x40 ), "Shortwave laser w/o OFC (SN)" );
               fcTransmitterTechTbl.put( new Integer( 0x80 ), "Electrical intra-close (EL)" );
               fcTransmitterTechTbl.put( new Integer( 0x10000000 ), "" );


               // Short codes for the media type string. The four low bits map to "-1", so only
               // bits 0x10 to 0x80 give a code other than "-1".
               fcTransmitterTechCodeTbl.put(new Integer( 0x01 ), "-1" );
               fcTransmitterTechCodeTbl.put(new Integer( 0x02 ), "-1" );
               fcTransmitterTechCodeTbl.put(new Integer( 0x04 ), "-1" );
               fcTransmitterTechCodeTbl.put(new Integer( 0x08 ), "-1" );
               fcTransmitterTechCodeTbl.put(new Integer( 0x10 ), "LL" );
               fcTransmitterTechCodeTbl.put(new Integer( 0x20 ), "SL" );
               fcTransmitterTechCodeTbl.put(new Integer( 0x40 ), "SN" );
               fcTransmitterTechCodeTbl.put( new Integer( 0x80 ), "EL" );
               fcTransmitterTechCodeTbl.put( new Integer( 0x10000000 ), "" );

               // Inserted in descending key order, but the TreeMap still iterates ascending, from
               // 0x01 up to the marker.
               fcTransmissionMediaTbl.put(new Integer( 0x80 ), "Twin Axial Pair (TW)" );
               fcTransmissionMediaTbl.put(new Integer( 0x40 ), "Shielded Twisted Pair (TP)" );
               fcTransmissionMediaTbl.put(new Integer( 0x20 ), "Miniature Coax (MI)" );
               fcTransmissionMediaTbl.put(new Integer( 0x10 ), "Video Coax (TV)" );
               fcTransmissionMediaTbl.put(new Integer( 0x08 ), "Multi-mode 62.5m (M6)" );
               fcTransmissionMediaTbl.put(new Integer( 0x04 ), "Multi-mode 50m (M5)" );
               fcTransmissionMediaTbl.put(new Integer( 0x02 ), "Reserved" );
               fcTransmissionMediaTbl.put( new Integer( 0x01 ), "Single Mode (SM)" );
               fcTransmissionMediaTbl.put( new Integer( 0x10000000 ), "" );

               fcTransmissionMediaCodeTbl.put(new Integer( 0x80 ), "TW" );
               fcTransmissionMediaCodeTbl.put(new Integer( 0x40 ), "TP" );
               fcTransmissionMediaCodeTbl.put(new Integer( 0x20 ), "MI" );
               fcTransmissionMediaCodeTbl.put(new Integer( 0x10 ), "TV" );
               fcTransmissionMediaCodeTbl.put(new Integer( 0x08 ), "M6" );
               fcTransmissionMediaCodeTbl.put(new Integer( 0x04 ), "M5" );
               fcTransmissionMediaCodeTbl.put(new Integer( 0x02 ), "-1" );
               fcTransmissionMediaCodeTbl.put( new Integer( 0x01 ), "SM" );
               fcTransmissionMediaCodeTbl.put( new Integer( 0x10000000 ), "" );

               fcSpeedTbl.put(new Integer( 0x80 ), "1200 MBytes/sec" );
               fcSpeedTbl.put(new Integer( 0x40 ), "800 MBytes/Sec" );
               fcSpeedTbl.put(new Integer( 0x20 ), "1600 MBytes/sec" );
               fcSpeedTbl.put(new Integer( 0x10 ), "400 MBytes/Sec" );
               fcSpeedTbl.put(new Integer( 0x08 ), "3200 MBytes/sec" );
               fcSpeedTbl.put(new Integer( 0x04 ), "200 MBytes/Sec" );
               fcSpeedTbl.put(new Integer( 0x02 ), "Reserved" );
               fcSpeedTbl.put( new Integer( 0x01 ), "100 MBytes/Sec" );
               fcSpeedTbl.put( new Integer( 0x10000000 ), "" );



               // printByteTableDataCode keeps the last match in ascending order, so the highest
               // set bit that survives the mask decides the speed code. For example, with mask
               // 0xf5, byte 0x14 gives "400", not "200".
               fcSpeedCodeTbl.put(new Integer( 0x80 ), "1200" );
               fcSpeedCodeTbl.put(new Integer( 0x40 ), "800" );
               fcSpeedCodeTbl.put(new Integer( 0x20 ), "1600" );
               fcSpeedCodeTbl.put(new Integer( 0x10 ), "400" );
               fcSpeedCodeTbl.put(new Integer( 0x08 ), "3200" );
               fcSpeedCodeTbl.put(new Integer( 0x04 ), "200" );
               fcSpeedCodeTbl.put(new Integer( 0x02 ), "-1" );
               fcSpeedCodeTbl.put( new Integer( 0x01 ), "100" );
               fcSpeedCodeTbl.put( new Integer( 0x10000000 ), "" );



            // Three keys share the same speed text, so any one of bits 0x10, 0x20 or 0x40 gives
            // the same label.
            ethernetSpeedTbl.put(new Integer( 0x80 ), "Reserved" );
            ethernetSpeedTbl.put(new Integer( 0x40 ), "10 Gbit/Sec" );
            ethernetSpeedTbl.put(new Integer( 0x20 ), "10 Gbit/Sec" );
            ethernetSpeedTbl.put(new Integer( 0x10 ), "10 Gbit/Sec" );
            ethernetSpeedTbl.put( new Integer( 0x10000000 ), "" );

            // buildMediaType falls back to this table only when all four FC codes come out empty.
            ethernetTypeTbl.put(new Integer( 0x80 ), "Reserved" );
            ethernetTypeTbl.put(new Integer( 0x40 ), "10G Base-LRM" );
            ethernetTypeTbl.put(new Integer( 0x20 ), "10G Base-LR" );
            ethernetTypeTbl.put(new Integer( 0x10 ), "10G Base-SR" );
            ethernetTypeTbl.put( new Integer( 0x10000000 ), "" );

            ethernetSpeedCodeTbl.put(new Integer( 0x80 ), "-1" );
            ethernetSpeedCodeTbl.put(new Integer( 0x40 ), "1000" );
            ethernetSpeedCodeTbl.put(new Integer( 0x20 ), "1000" );
            ethernetSpeedCodeTbl.put(new Integer( 0x10 ), "1000" );
            fcSpeedCodeTbl.put( new Integer( 0x10000000 ), "" );


        // Field types: 92 info header, 93 reserved, 94 bit table, 95 byte table,
        // 97 4-byte hex, 98 2-byte hex, 99 raw hex bytes, 100 ASCII text

        // Address A0 fields

        FieldIndxTable.put(new Integer(-2),new FieldTableEntry( -2, "Optical Transceiver Digital Diagnostic Data:", null, 0, 92 ));
        // Type-92 entries have length 0 and only print their description as a heading. Their
        // negative offsets always pass the offset >= BufSize check.
        FieldIndxTable.put(new Integer(-1),new FieldTableEntry( -1, "\nAddress A0", null, 0, 92 ));
        FieldIndxTable.put(new Integer(0),new FieldTableEntry( 0,"Identifier", IdentifierTbl, 1, 95 ));
        FieldIndxTable.put(new Integer(1),new FieldTableEntry( 1,"Ext. Identifier", ExtIdentifierTbl, 1, 95 ));
        FieldIndxTable.put(new Integer(2),new FieldTableEntry( 2,"Connector", ConnectorTbl, 1, 95 ));
        // The two extra arguments are a mask field and a decode mode of 1. printByteTableData
        // reads the mode as m_iDecode and, when it is 1, lists every table bit present in the
        // masked byte instead of requiring an exact value.
        FieldIndxTable.put(new Integer(3),new FieldTableEntry( 3,"Ethernet Speed", ethernetSpeedTbl, 1, 95, iethernetTransmissionMediaCodeMask, 1 ));
        // Covers bytes 4 to 6 as three raw hex bytes. Key 5 is unused, and key 6 holds the
        // link-length entry described just below.
        FieldIndxTable.put(new Integer(4),new FieldTableEntry( 4,"Compliance", null, 3, 99 ));
            // stored under key 6 but reads byte 7
            FieldIndxTable.put(new Integer(6),new FieldTableEntry( 7,"FC Link Length", fcLinkLengthTbl, 1, 95 ));
        FieldIndxTable.put(new Integer(8),new FieldTableEntry( 8,"FC Transmitter Tech", fcTransmitterTechTbl, 1, 95, ifcTransmitterCodeMask, 1 ));
        FieldIndxTable.put(new Integer(9),new FieldTableEntry( 9,"FC Transmission Media", fcTransmissionMediaTbl, 1, 95, ifcTransmissionMediaCodeMask, 1 ));
        FieldIndxTable.put(new Integer(10),new FieldTableEntry( 10,"FC Speed", fcSpeedTbl, 1, 95, ifcSpeedCodeMask, 1 ));
        FieldIndxTable.put(new Integer(11),new FieldTableEntry( 11,"Encoding", EncodingTbl, 1, 95 ));
        FieldIndxTable.put(new Integer(12),new FieldTableEntry( 12,"BR, Nominal", null, 1, 99 ));
        FieldIndxTable.put(new Integer(13),new FieldTableEntry( 13,"", null, 1, 93 ));
        FieldIndxTable.put(new Integer(14),new FieldTableEntry( 14,"Length (9um) - km", null, 1, 99 ));
        FieldIndxTable.put(new Integer(15),new FieldTableEntry( 15,"Length (9um)", null, 1, 99 ));
        FieldIndxTable.put(new Integer(16),new FieldTableEntry( 16,"Length (50um)", null, 1, 99 ));
        FieldIndxTable.put(new Integer(17),new FieldTableEntry( 17,"Length (62.5um)", null, 1, 99 ));
        FieldIndxTable.put(new Integer(18),new FieldTableEntry( 18,"Length (Copper)", null, 1, 99 ));
        FieldIndxTable.put(new Integer(19),new FieldTableEntry( 19,"", null, 1, 93 ));
        // ASCII fields go through printAsciiData, which copies into a 32-byte array. The length
        // must therefore stay at or below 32; here it is at most 16.
        FieldIndxTable.put(new Integer(20),new FieldTableEntry( 20,"Vendor name", null, 16, 100 ));
        FieldIndxTable.put(new Integer(36),new FieldTableEntry( 36,"", null, 1, 93 ));
        FieldIndxTable.put(new Integer(37),new FieldTableEntry( 37,"Vendor OUI", null, 3, 99 ));
        FieldIndxTable.put(new Integer(40),new FieldTableEntry( 40,"Vendor PN", null, 16, 100 ));
        FieldIndxTable.put(new Integer(56),new FieldTableEntry( 56,"Vendor rev", null, 4, 100 ));
        // Type 98 prints two bytes as one hex number. For example, bytes 0x03 and 0x52 give
        // "Wavelength: 0x0352".
        FieldIndxTable.put(new Integer(60),new FieldTableEntry( 60,"Wavelength", null, 2, 98 ));
        FieldIndxTable.put(new Integer(62),new FieldTableEntry( 62,"", null, 1, 93 ));
        FieldIndxTable.put(new Integer(63),new FieldTableEntry( 63,"CC_BASE", null, 1, 99 ));
        FieldIndxTable.put(new Integer(64),new FieldTableEntry( 64,"", null, 1, 93 ));
        FieldIndxTable.put(new Integer(65),new FieldTableEntry( 65,"Options:", OptionsTbl, 1, 94 ));
        FieldIndxTable.put(new Integer(66),new FieldTableEntry( 66,"BR, max", null, 1, 99 ));
        FieldIndxTable.put(new Integer(67),new FieldTableEntry( 67,"BR, min", null, 1, 99 ));
        FieldIndxTable.put(new Integer(68),new FieldTableEntry( 68,"Vendor SN", null, 16, 100 ));
        FieldIndxTable.put(new Integer(84),new FieldTableEntry( 84,"Date code", null, 8, 100 ));
        // Bit 0x40 of this byte is also tested directly by populateDMIData, to show the
        // diagnostics table, and by printByteTableData, to widen FC Transmitter Tech.
        FieldIndxTable.put(new Integer(92),new FieldTableEntry( 92,"Diag Monitoring Type:", DiagMonitorTbl, 1, 94 ));
        FieldIndxTable.put(new Integer(93),new FieldTableEntry( 93,"Enhanced Options:", EnhancedOptTbl, 1, 94 ));
        FieldIndxTable.put(new Integer(94),new FieldTableEntry( 94,"SFF-8472 Compliance", SFF8472Tble, 1, 95 ));
        FieldIndxTable.put(new Integer(95),new FieldTableEntry( 95,"CC_EXT", null, 1, 99 ));
        // Covers bytes 96 to 127. Its first six bytes are also what isRenneMexSFP compares.
        FieldIndxTable.put(new Integer(96),new FieldTableEntry( 96,"Vendor Specific", null, 32, 99 ));


        // Address A2 fields

        FieldIndxTable.put(new Integer(255),new FieldTableEntry( 255,"\nAddress A2", null, 0, 92 ));
        // A2 keys are the A2 offset plus 256, because the callbacks copy the A2 page into buffer
        // indexes 256 to 511. For example, key 352 is A2 byte 96.
        FieldIndxTable.put(new Integer(256),new FieldTableEntry( 256,"Temp High Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(258),new FieldTableEntry( 258,"Temp Low Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(260),new FieldTableEntry( 260,"Temp High Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(262),new FieldTableEntry( 262,"Temp Low Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(264),new FieldTableEntry( 264,"Voltage High Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(266),new FieldTableEntry( 266,"Voltage Low Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(268),new FieldTableEntry( 268,"Voltage High Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(270),new FieldTableEntry( 270,"Voltage Low Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(272),new FieldTableEntry( 272,"Bias High Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(274),new FieldTableEntry( 274,"Bias Low Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(276),new FieldTableEntry( 276,"Bias High Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(278),new FieldTableEntry( 278,"Bias Low Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(280),new FieldTableEntry( 280,"TX Signal Power High Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(282),new FieldTableEntry( 282,"TX Signal Power Low Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(284),new FieldTableEntry( 284,"TX Signal Power High Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(286),new FieldTableEntry( 286,"TX Signal Power Low Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(288),new FieldTableEntry( 288,"RX Signal Power High Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(290),new FieldTableEntry( 290,"RX Signal Power Low Alarm", null, 2, 98 ));
        FieldIndxTable.put(new Integer(292),new FieldTableEntry( 292,"RX Signal Power High Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(294),new FieldTableEntry( 294,"RX Signal Power Low Warning", null, 2, 98 ));
        FieldIndxTable.put(new Integer(296),new FieldTableEntry( 296,"", null, 16, 93 ));

        // Type 97 goes to printByteData with a size of 4, which prints eight hex digits in one
        // run.
        FieldIndxTable.put(new Integer(312),new FieldTableEntry( 312,"Rx_PWR(4)", null, 4, 97 ));
        FieldIndxTable.put(new Integer(316),new FieldTableEntry( 316,"Rx_PWR(3)", null, 4, 97 ));
        FieldIndxTable.put(new Integer(320),new FieldTableEntry( 320,"Rx_PWR(2)", null, 4, 97 ));
        FieldIndxTable.put(new Integer(324),new FieldTableEntry( 324,"Rx_PWR(1)", null, 4, 97 ));
        FieldIndxTable.put(new Integer(328),new FieldTableEntry( 328,"Rx_PWR(0)", null, 4, 97 ));
        FieldIndxTable.put(new Integer(332),new FieldTableEntry( 332,"Tx_I(Slope)", null, 2, 98 ));
        FieldIndxTable.put(new Integer(334),new FieldTableEntry( 334,"Tx_I(Offset)", null, 2, 98 ));
        FieldIndxTable.put(new Integer(336),new FieldTableEntry( 336,"Tx_PWR(Slope)", null, 2, 98 ));
        FieldIndxTable.put(new Integer(338),new FieldTableEntry( 338,"Tx_PWR(Offset)", null, 2, 98 ));
        FieldIndxTable.put(new Integer(340),new FieldTableEntry( 340,"T(Slope)", null, 2, 98 ));
        FieldIndxTable.put(new Integer(342),new FieldTableEntry( 342,"T(Offset)", null, 2, 98 ));
        FieldIndxTable.put(new Integer(344),new FieldTableEntry( 344,"V(Slope)", null, 2, 98 ));
        FieldIndxTable.put(new Integer(346),new FieldTableEntry( 346,"V(Offset)", null, 2, 98 ));
            // end calibration constants
        FieldIndxTable.put(new Integer(348),new FieldTableEntry( 348,"", null, 3, 93 ));

        // Each type-99 entry of length 1 prints one "0x" hex byte on its own line.
        FieldIndxTable.put(new Integer(351),new FieldTableEntry( 351,"Checksum", null, 1, 99 ));
        FieldIndxTable.put(new Integer(352),new FieldTableEntry( 352,"Temperature MSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(353),new FieldTableEntry( 353,"Temperature LSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(354),new FieldTableEntry( 354,"Vcc MSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(355),new FieldTableEntry( 355,"Vcc LSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(356),new FieldTableEntry( 356,"TX Bias MSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(357),new FieldTableEntry( 357,"TX Bias LSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(358),new FieldTableEntry( 358,"TX Signal Power MSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(359),new FieldTableEntry( 359,"TX Signal Power LSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(360),new FieldTableEntry( 360,"RX Signal Power MSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(361),new FieldTableEntry( 361,"RX Signal Power LSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(362),new FieldTableEntry( 362,"Reserved MSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(363),new FieldTableEntry( 363,"Reserved LSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(364),new FieldTableEntry( 364,"Reserved MSB", null, 1, 99 ));
        FieldIndxTable.put(new Integer(365),new FieldTableEntry( 365,"Reserved LSB", null, 1, 99 ));
            // Each of these bit tables prints one line per named bit. Only the first has a
            // heading, so the next three continue under "Status/Control Bits:".
            FieldIndxTable.put(new Integer(366),new FieldTableEntry( 366,"Status/Control Bits:", StatusCtrl110Tbl, 1, 94 ));
            FieldIndxTable.put(new Integer(367),new FieldTableEntry( 367,"", StatusCtrl111Tbl, 1, 94 ));
            FieldIndxTable.put(new Integer(368),new FieldTableEntry( 368,"", StatusCtrl112Tbl, 1, 94 ));
            FieldIndxTable.put(new Integer(369),new FieldTableEntry( 369,"", StatusCtrl113Tbl, 1, 94 ));
            FieldIndxTable.put(new Integer(370),new FieldTableEntry( 370,"", null, 1, 93 ));
            FieldIndxTable.put(new Integer(371),new FieldTableEntry( 371,"", null, 1, 93 ));
        FieldIndxTable.put(new Integer(372),new FieldTableEntry( 372,"", StatusCtrl116Tbl, 1, 94 ));
        FieldIndxTable.put(new Integer(373),new FieldTableEntry( 373,"", StatusCtrl117Tbl, 1, 94 ));
            FieldIndxTable.put(new Integer(374),new FieldTableEntry( 374,"", null, 1, 93 ));
            FieldIndxTable.put(new Integer(375),new FieldTableEntry( 375,"", null, 1, 93 ));
        FieldIndxTable.put(new Integer(376),new FieldTableEntry( 376,"Vendor Specific", null, 8, 99 ));

        // End-of-walk marker. Its null description is never compared, because each walk breaks on
        // this key before it tests the entry.
        FieldIndxTable.put(new Integer(0x10000000),new FieldTableEntry( 0x10000000, null, null, 0, 99 ));

               m_DMITextArea.setText( "" );

            // Placeholder text shown until printSFP replaces it. When the reply status is nonzero,
            // the error line is appended after this text.
            m_DMITextArea.setText("Acquiring DMI Information...\n");
            m_DMITextArea.setReadOnly(true);

        m_RefreshButton.setText("Refresh");
            // Each click goes to refreshButton_actionPerformed, which sends a request only when
            // none is pending.
            m_RefreshButton.addClickListener(new ClickListener() {
                public void onClick(Widget sender) {
                    refreshButton_actionPerformed(sender);
                }
            });

               m_MediaVendorjLabel.setText( "Vendor:  " );
               m_MediaVendorValueLabel.setText( "" );
               m_MediaPartNumberjLabel.setText( "Part Number:  " );
               m_MediaPartNumberValueLabel.setText( "" );
               m_MediaRevisionjLabel.setText( "Revision:  " );
               m_MediaRevisionValueLabel.setText( "" );
               m_MediaSerialNumberjLabel.setText( "Serial Number:  " );
               m_MediaSerialNumberValueLabel.setText( "" );
               m_MediaSpeedjLabel.setText( "Speed:  " );
               m_MediaTypejLabel.setText( "Type:  " );
               m_MediaTypeValueLabel.setText( "" );
               m_RenneMexSFPjCheckBox.setText( "RenneMex SFP Installed" );

               hPanel1.setWidth("100%");
        hPanel1.add(m_MediaVendorjLabel);
        hPanel1.add(m_MediaVendorValueLabel);
        hPanel1.setCellWidth(m_MediaVendorjLabel,"15%");
            hPanel1.setCellWidth(m_MediaVendorValueLabel,"35%");
        hPanel1.add(m_MediaTypejLabel);
        hPanel1.add(m_MediaTypeValueLabel);
        hPanel1.setCellWidth(m_MediaTypejLabel,"15%");
        hPanel1.setCellWidth(m_MediaTypeValueLabel,"35%");
               hPanel2.setWidth("100%");
        hPanel2.add(m_MediaPartNumberjLabel);
        hPanel2.add(m_MediaPartNumberValueLabel);
            hPanel2.setCellWidth(m_MediaPartNumberjLabel,"15%");
        hPanel2.setCellWidth(m_MediaPartNumberValueLabel,"35%");
        hPanel2.add(m_MediaSpeedjLabel);
        hPanel2.add(m_MediaSpeedValueLabel);
        hPanel2.setCellWidth(m_MediaSpeedjLabel,"15%");
            hPanel2.setCellWidth(m_MediaSpeedValueLabel,"35%");
               hPanel3.setWidth("100%");
            hPanel3.add(m_MediaRevisionjLabel);
        hPanel3.add(m_MediaRevisionValueLabel);
        hPanel3.setCellWidth(m_MediaRevisionjLabel, "15%");
        hPanel3.setCellWidth(m_MediaRevisionValueLabel, "35%");
        hPanel3.add(m_MediaSerialNumberjLabel);
        hPanel3.add(m_MediaSerialNumberValueLabel);
        hPanel3.setCellWidth(m_MediaSerialNumberjLabel, "15%");
        hPanel3.setCellWidth(m_MediaSerialNumberValueLabel, "35%");

        hPanel5.setWidth("100%"); // SFP + Text
        hPanel5.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_LEFT);
        hPanel5.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
                hPanel5.add(m_QSFP);
                hPanel5.add(m_RenneMexSFPjCheckBox);
                hPanel5.setCellWidth(m_QSFP,"22px");

          m_MediaInfojPanel.setWidth("100%");
              m_MediaInfojPanel.add( hPanel1);
              m_MediaInfojPanel.add( hPanel2);
            m_MediaInfojPanel.add( hPanel3);
            // SFP indicator only for these adapter types
            if (adapterSubSystemID != null && ( adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA() ||
            		 adapterSubSystemID.is16GHBA()|| adapterSubSystemID.isFCA())) {
              m_MediaInfojPanel.add( hPanel5);
            }
        // Only a FibreAdapter can report iSCSI, virtual or FCoE flags to the header. Any other
        // adapter gets a fixed non-iSCSI, non-virtual, non-FCoE header.
        if (m_Adapter instanceof FibreAdapter) {
              m_HeaderPanel = new AdapterInfoTopPanel (  m_Adapter.isiSCSIAdapter(),
                                                         true,
                                                         ((FibreAdapter) m_Adapter).isVirtualAdapter(),
                                                         ((FibreAdapter) m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter) m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter) m_Adapter).isHildaFCoEAdapter() );
        } else {
        	 m_HeaderPanel = new AdapterInfoTopPanel (  false,
                                                        true,
                                                        false,
                                                        false );
        }
           mainPanel.add( m_HeaderPanel );
           m_HeaderPanel.setWidth("98%");

           setHorizontalAlignment( ALIGN_CENTER );
           setVerticalAlignment( ALIGN_MIDDLE );

           m_ButtonjPanel.add(m_RefreshButton);
             dmijPanel.add( m_DMIViewjTabbedPane );
             dmijPanel.setSize("98%", "100%");
            m_DMIViewjTabbedPane.setAnimationEnabled(true);
             m_DMIViewjTabbedPane.setSize("98%", "275px");
            m_BasicjPanel.setSize("100%", "275px");
              m_BasicjPanel.add( m_MediaInfojPanel );
              // add the diag data - we'll add the panel later on
              model = new DMIDiagnosticDataModel( this );
        m_DiagDatajTable.setStyleName("sortableTable");
        m_DiagDatajTable.setBorderWidth(1);
        m_DiagDatajTable.setCellPadding(4);
        m_DiagDatajTable.setCellSpacing(1);
        m_DiagDatajTable.addColumnHeader("", 0);
        m_DiagDatajTable.addColumnHeader("Temperature (C)", 1);
        m_DiagDatajTable.addColumnHeader("Voltage (V)", 2);
        m_DiagDatajTable.addColumnHeader("Tx Bias (mA)", 3);
        m_DiagDatajTable.addColumnHeader("Tx Power (mW)", 4);
        m_DiagDatajTable.addColumnHeader("Rx Power (mW)", 5);
        // Styles header row 0 and rows 1 to 6 in advance, so later setValue calls land in cells
        // that are already formatted.
        decorateDiagDataTable();

            m_DiagDatajPanel.add( m_DiagDatajTable );
               m_DiagDatajPanel.setSize("100%", "100%");
            m_DiagDatajTable.setWidth("98%");
               m_BasicjPanel.setSize("100%", "100%");
               m_AdvancedjPanel.add(m_DMITextArea);
            m_DMITextArea.setWidth("100%");
            m_DMITextArea.setHeight("250px");
            m_DMITextArea.setVisibleLines(15);
            m_AdvancedjPanel.setSize("100%", "100%");
            m_DMIViewjTabbedPane.add( m_BasicjPanel, HBAConstants.getString("Basic"));
            m_DMIViewjTabbedPane.add( m_AdvancedjPanel, HBAConstants.getString("Advanced"));
            m_DMIViewjTabbedPane.selectTab(0);
            // Needs m_HeaderPanel, m_Host and m_Adapter to be set, which is why it comes after the
            // header is built.
            updateInformation();
            m_RefreshButton.addClickListener(new ClickListener() {
                public void onClick(Widget sender) {
                    refreshButton_actionPerformed(sender);
                }
            });
            mainPanel.add(dmijPanel  );
            mainPanel.add(m_ButtonjPanel);
            m_ButtonjPanel.setSize("100%", "60px");
            m_ButtonjPanel.setCellHorizontalAlignment(m_RefreshButton, HasHorizontalAlignment.ALIGN_CENTER);
        m_ButtonjPanel.setCellVerticalAlignment(m_RefreshButton, HasVerticalAlignment.ALIGN_MIDDLE);
        if(!isEditable)
        {
        	m_ButtonjPanel.setVisible(false);
        }
        setCellHeight(m_HeaderPanel, "10%");  // Force height of Adapter Info Panel
        mainPanel.setSpacing(8);
            mainPanel.getElement().getStyle().setProperty("position", "relative");
            sp.add(mainPanel);
              add(sp);

           updateInformation();

        // Handles the initial Fibre reply. Status 0 is required before any bytes are used. The
        // page data is joined into one buffer, decoded, and then cached on the adapter, so a
        // read-only panel can show it later through getRawDMI.
        AsyncCallback callbackGetDMIData = new AsyncCallback() {
            public void onSuccess(Object result) {
                m_RequestPending = false;
                m_RefreshButton.setEnabled(true);

                RawDMIReply dmiReply = (RawDMIReply)result;
                // Sized to 512 because the two 256-byte pages are stored one after the other.
                byte[] rawData = new byte[PortDMITabPanel.NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA];
                if ( dmiReply.status.iStatus == 0)
                {
                    for (int i=0; i < 256; i++)
                    {
                        // Masking with 0xff before the byte cast keeps the low eight bits of each
                        // element. The loop requires dataA0 to hold at least 256 values.
                        rawData[i] = (byte)(dmiReply.DMIData.dataA0[i]&0xff);
                    }

                 for (int i=0; i < 256; i++)
                    {
                         // The A2 page lands at 256 + i, which is the offset scheme that the A2
                         // keys in FieldIndxTable rely on.
                         rawData[256+i] = (byte)(dmiReply.DMIData.dataA2[i]&0xff);
                    }
                    // Decoding comes first, then the same array is stored on the adapter.
                    populateDMIData(rawData);
                    ((FibreAdapter)m_Adapter).setRawDMI(rawData);
                }
                else
                {
                    // On a nonzero status the labels keep their previous text; only this line is
                    // appended to the dump.
                    m_DMITextArea.append( "Unable to get DMI data, check if the SFP is present." );
                    System.err.println("dmiReply bad status; won't populate DMI data!");
                    printNoDataReturned();
                }
            }

            public void onFailure(Throwable caught) {
                m_RequestPending = false;
                m_RefreshButton.setEnabled(true);
                printNoDataReturned();
            }
        };

        // Same as the Fibre callback, but casts to the FCA reply type and caches the bytes on an
        // FCAAdapter.
        AsyncCallback callbackGetFCADMIData = new AsyncCallback() {
            public void onSuccess(Object result) {
                m_RequestPending = false;
                m_RefreshButton.setEnabled(true);

                com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply dmiReply = (com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply)result;
                byte[] rawData = new byte[PortDMITabPanel.NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA];
                if ( dmiReply.status.iStatus == 0)
                {
                    for (int i=0; i < 256; i++)
                    {
                        rawData[i] = (byte)(dmiReply.DMIData.dataA0[i]&0xff);
                    }

                 for (int i=0; i < 256; i++)
                    {
                         rawData[256+i] = (byte)(dmiReply.DMIData.dataA2[i]&0xff);
                    }
                    populateDMIData(rawData);
                    ((FCAAdapter)m_Adapter).setRawDMI(rawData);
                }
                else
                {
                    m_DMITextArea.append( "Unable to get DMI data, check if the SFP is present." );
                    System.err.println("dmiReply bad status; won't populate DMI data!");
                    printNoDataReturned();
                }
            }

            public void onFailure(Throwable caught) {
                m_RequestPending = false;
                m_RefreshButton.setEnabled(true);
                printNoDataReturned();
            }
        };

           // Both constructors set m_RequestPending to false just before jbInit, so on a first
           // build the request is always sent when isEditable is true.
           if ( isEditable )
           {
                 if( !m_RequestPending )
                  {
                      if(m_Adapter instanceof FibreAdapter){
                      m_RefreshButton.setEnabled(false);
            MainEntryPoint.getService().GetDMIData( m_Host.getHostName(),
                    new Integer( m_Adapter.getAdapterNumber() ),
                    callbackGetDMIData );
                      } else {
                    	  m_RefreshButton.setEnabled(false);
                    	  MainEntryPoint.getService().GetFCADMIData( m_Host.getM_connectionClientIP(),m_Adapter.getM_ideviceInstanceForAccess(),
                                  m_Adapter.getAdapterId(),
                                  m_Adapter.getAdapterNumber(),
                                  callbackGetFCADMIData );
                      }
                   // GWT RPC calls return at once, so the flag is set before either callback can
                   // run. The callbacks clear it again.
                   m_RequestPending = true;
                  }
           }
           else
           {
                // The read-only path decodes whatever the adapter cached on an earlier successful
                // fetch. Any adapter that is not a FibreAdapter is cast to FCAAdapter.
                if(m_Adapter instanceof FibreAdapter){
                byte[] rawData = ((FibreAdapter)m_Adapter).getRawDMI();
                populateDMIData(rawData);
                } else {
                	 byte[] rawData = ((FCAAdapter)m_Adapter).getRawDMI();
                     populateDMIData(rawData);
                }
           }

           // Runs last, so the widgets it registers already exist and sit in the layout.
           attachId();
    }  // jbInit

    private void decorateDiagDataTable()
    {
        // Must match the grid size used in updateDiagDataTable.
        int numRows = 6;
        int numCols = 6;


        HTMLTable.RowFormatter rowFormatter = m_DiagDatajTable.getRowFormatter();
            rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
            HTMLTable.CellFormatter cellFormatter = m_DiagDatajTable.getCellFormatter();
                    // Format header properties
                    for (int colIndex = 0; colIndex < numCols; colIndex ++)
                {
                        cellFormatter.setStyleName(0, colIndex, "headerStyle");
                        cellFormatter.setAlignment(0, colIndex,  HasHorizontalAlignment.ALIGN_CENTER,HasVerticalAlignment.ALIGN_MIDDLE);
                }

            // Format the rest of the rows
            for (int rowIndex = 1; rowIndex <= numRows; rowIndex++) {
            // Even data rows (2, 4, 6) get "customRowStyle" and odd rows (1, 3, 5) get "tableRow",
            // giving alternating row shading.
            if(rowIndex%2 == 0)
            {
                rowFormatter.setStyleName(rowIndex, "customRowStyle");
            }
            else
        {
            rowFormatter.setStyleName(rowIndex, "tableRow");
          }
            for (int colIndex = 0; colIndex < numCols; colIndex ++)
            {
                cellFormatter.setStyleName(rowIndex, colIndex , "customFont");
                cellFormatter.setAlignment(rowIndex, colIndex ,  HasHorizontalAlignment.ALIGN_LEFT,HasVerticalAlignment.ALIGN_MIDDLE);
            }
            }
    }

    // This updates the text contained in the cells
     private void updateDiagDataTable()
     {
            // Grid row r shows model row r-1, so grid rows 1 to 6 read model rows 0 to 5 and all
            // six columns.
            int numRows = 6;
            int numCols = 6;

            for (int row = 1; row <= numRows; row++)
            {
                for (int col = 0; col< numCols; col++)
                {
                    // Before the model exists nothing is written, and the grid keeps whatever text
                    // it had.
                    if( model != null)
                    {
                        Object strObj = model.getValueAt(row-1, col);
                        if ( strObj != null)
                        {
                            String valueString = strObj.toString();
                            // Null or empty values are skipped, so a cell keeps its previous text
                            // rather than being blanked.
                            if ( valueString != null && !valueString.isEmpty())
                            {
                                m_DiagDatajTable.setValue(row, col, valueString);
                                // Status colouring applies only to row 2, the overall condition row
                                String colorColde = "lime";
                                if (row == 2 && col != 0)
                                {
                                    if (valueString.equalsIgnoreCase("fault"))
                                    {
                                        colorColde = "red";
                                    }
                                    else
                                    {
                                        if (valueString.equalsIgnoreCase("warning"))
                                        {
                                            colorColde = "yellow";
                                        }
                                    }
                                    m_DiagDatajTable.getFlexCellFormatter().getElement(row, col).getStyle().setBackgroundColor(colorColde);
                                }
                            }
                        }
                    }
                }
            }
        }


    /**
     * Returns true only when all six bytes 96 to 101 equal the fixed values checked below. A
     * mismatch at any byte stops the checks and leaves the result false.
     */
    public boolean isRenneMexSFP(byte[] a0Data)
    {
       boolean bRenneMexSFP = false;
       // A null or empty array is treated as not a RenneMex part. Any shorter non-empty array must
       // still reach index 101.
       if ( a0Data != null && a0Data.length != 0 )
       {
          // Vendor specific bytes 96-101 spell "RenneMex"
          if ( a0Data[96] == 81 )
          {   if (( a0Data[97] == 76 ))
          {
             if ( a0Data[98] == 111 )
             {   if ( a0Data[99] == 103 )
             {   if ( a0Data[100] == 105 )
             {
                if ( a0Data[101] == 99 )
                {
                   bRenneMexSFP = true;
                }
             }
             }
             }
          }
          }
       }
       return bRenneMexSFP;
    }

      public void logHBAEvents()
      {

         // Without a host or an adapter there is no host name or adapter ID to log against, so
         // nothing is recorded.
         if ( m_Host == null || m_Adapter == null )
         {
            return;
         }
         // Read once and reused for every column's log entry.
         String hostname = m_Host.getHostName();

         String description;
         int severity;
         // Get the data model for the table
         int iColumns= model.getColumnCount();

         for ( int i=1;i<iColumns;i++ )
         {
            String nameString = model.getColumnName(i);
            // Model row 1 is the status row, the same row that updateDiagDataTable colours as grid
            // row 2. The cast assumes the model stores Strings there.
            String statusString = (String)model.getValueAt(1, i);
            description = HBAConstants.getString("Event_HBA_DMI")+ nameString + HBAConstants.getString("Event_HBA_DMI_Status") + statusString + ".";
            if ( statusString != null )
            {
               // Severity is 1 for "warning" or "fault", compared case-insensitively, and 0 for
               // any other non-null status.
               severity = 0;
               if ( statusString.equalsIgnoreCase( "warning") )
               {
            	severity = 1;
               }
               else
               {
                  if ( statusString.equalsIgnoreCase( "fault") )
                  {
                	  severity = 1;
                  }
               }

               // Writes one audit entry per column with a status. Each successful populate with
               // digital diagnostics logs all columns again, even when nothing has changed.
               AuditLogUtilities.createEntry( hostname,
            		   						  m_Adapter.getUniqueID(),
            		   						  AdapterUtils.instance().getProtocolType(m_Adapter),
                                              description,
                                              severity );
            }
         }
     }



    /**
     * The function takes a byte array and its size and builds up a string for the media type
     * from the speed, transmission media, transmitter tech and link length codes.
     */
    public String buildMediaType(byte[] Buf, int BufSize)
    {
           // Builds four code lookups joined by dashes. For example, the codes "400", "M5", "SN"
           // and "S" give "400-M5-SN-S". A field with no matching bit adds nothing, so its dash
           // stays in the string.
           String mediaString = "";
           mediaString += printByteTableDataCode(getFieldEntry(Buf, BufSize, "FC Speed"), Buf, fcSpeedCodeTbl);
                mediaString += "-";
                // SM
           mediaString += printByteTableDataCode(getFieldEntry(Buf, BufSize, "FC Transmission Media"), Buf, fcTransmissionMediaCodeTbl);
                mediaString += "-";
                //  EL
           mediaString += printByteTableDataCode(getFieldEntry(Buf, BufSize, "FC Transmitter Tech"), Buf, fcTransmitterTechCodeTbl);
                mediaString += "-";
           //  V
           mediaString += printByteTableDataCode(getFieldEntry(Buf, BufSize, "FC Link Length"), Buf, fcLinkLengthCodeTbl);
           // "---" means all four lookups came back empty. A zero-filled buffer lands here, and
           // then the ethernet type is used instead, which is "" when the byte is zero too.
           if ( mediaString.equalsIgnoreCase( "---" ))
           {
              // no FC codes, fall back to the Ethernet type
              mediaString = printByteTableDataCode(getFieldEntry(Buf, BufSize, "Ethernet Speed"), Buf, ethernetTypeTbl);
           }


        return mediaString;
    }


    /**
     * This helper function takes a byte array and an Offset Table, and returns the corresponding
     * string to be displayed.
     */
    public String getFieldString(byte[] Buf, int BufSize, String fieldString)
    {

        // A single space, not an empty string, is returned when no entry matches or the matched
        // type is not formatted here.
        String fieldValueString = " ";
        FieldTableEntry entry;

        // Walks the entries in the key-set order of FieldIndxTable, starting from its first key.
        Set set = FieldIndxTable.keySet();
        Iterator iter = set.iterator();
        Integer entryOffsetInteger = null;
        if ( iter.hasNext() )
        {
            entryOffsetInteger = (Integer)iter.next();
        }
        entry = (FieldTableEntry)FieldIndxTable.get(entryOffsetInteger);

        while (true)
        {
            // Entries are only read while their offset is inside the buffer; the first offset at
            // or past BufSize ends the walk.
            if ( entry.m_iOffset >= BufSize )
            {
                return fieldValueString;
            }

            // The first description matching case-insensitively wins. With duplicate labels such
            // as "Reserved MSB", the later entries can never be returned.
            if ( entry.m_DescrString.equalsIgnoreCase(fieldString))
            {
                switch (entry.m_iType)
                {
                    // Only byte-table (95) and ASCII (100) fields are formatted, and nothing is
                    // appended to the dump. For example, "Vendor name" returns the trimmed
                    // 16-character text.
                    case 95: fieldValueString = printByteTableData(entry, Buf, false); break;
                    case 100: fieldValueString = printAsciiData(entry, Buf, false);break;
                    default: break;
                }
                return fieldValueString;
            }
            if ( iter.hasNext() )
            {
                entryOffsetInteger = (Integer)iter.next();
            }
            else
            {
                entryOffsetInteger = null;
            }
            entry = (FieldTableEntry)FieldIndxTable.get(entryOffsetInteger);
            // Breaking on the marker key here means its entry, which has a null description, is
            // never compared.
            if ( entryOffsetInteger == null || entryOffsetInteger.equals(new Integer(0x10000000)) )
            {
                break;
            }
        }

        return fieldValueString;
    }
    /**
     * This helper function takes a byte array and an Offset Table, and returns the
     * matching field table entry.
     */
     public FieldTableEntry getFieldEntry(byte[] Buf, int BufSize, String fieldString)
     {

        // Same walk as getFieldString, but returns the FieldTableEntry itself, so that
        // buildMediaType can decode it against a different table.
        FieldTableEntry entry;

        Set set = FieldIndxTable.keySet();
        Iterator iter = set.iterator();
        Integer entryOffsetInteger = null;
        if ( iter.hasNext() )
        {
            entryOffsetInteger = (Integer)iter.next();
        }
        entry = (FieldTableEntry)FieldIndxTable.get(entryOffsetInteger);

        while (true)
        {
            // An entry whose offset is past the buffer is returned as is, instead of the search
            // going on.
            if ( entry.m_iOffset >= BufSize )
            {
                return entry;
            }

            if ( entry.m_DescrString.equalsIgnoreCase(fieldString))
            {
                return entry;
            }
            if ( iter.hasNext() )
            {
                entryOffsetInteger = (Integer)iter.next();
            }
            else
            {
                entryOffsetInteger = null;
            }
            entry = (FieldTableEntry)FieldIndxTable.get(entryOffsetInteger);
            if ( entryOffsetInteger == null || entryOffsetInteger.equals(new Integer(0x10000000)) )
            {
                break;
            }
        }

        // When the walk ends without a match, the caller gets whatever entry was fetched last.
        return entry;
    }

    /**
     * Prints SFP Reg Dump to DMI Textbox
     *
     */
    public void printSFP(byte[] Buf, int BufSize)
    {
        // Clears the dump, then renders every entry in key order by its type. The walk stops at an
        // offset past BufSize or at the marker key.
        FieldTableEntry entry;
        m_DMITextArea.setText( "" );

        Set set = FieldIndxTable.keySet();
        Iterator iter = set.iterator();
        Integer entryOffsetInteger = null;
        if ( iter.hasNext() )
        {
            entryOffsetInteger = (Integer)iter.next();
        }
        entry = (FieldTableEntry)FieldIndxTable.get(entryOffsetInteger);

        while (true)
        {
            if ( entry.m_iOffset >= BufSize )
            {
                return;
            }
            // Type 93 entries, the reserved gaps, print nothing. Any type not listed prints
            // "Incorrect Data Type" so the gap still shows in the dump.
            switch (entry.m_iType)
            {
                case 92:  m_DMITextArea.append( entry.m_DescrString + "\n" ); break;
                case 100: printAsciiData(entry, Buf, true);break;
                case 99: printRawData(entry, Buf, true); break;
                case 95: printByteTableData(entry, Buf, true); break;
                case 94: printBitTableData(entry, Buf); break;
                case 97: printByteData(entry, Buf, 4); break;
                case 98: printByteData(entry, Buf, 2); break;
                case 93: break;
                default:  m_DMITextArea.append( "Incorrect Data Type\n" );
            }
            if ( iter.hasNext() )
            {
                entryOffsetInteger = (Integer)iter.next();
            }
            else
            {
                entryOffsetInteger = null;
            }
            entry = (FieldTableEntry)FieldIndxTable.get(entryOffsetInteger);
            if ( entryOffsetInteger == null || entryOffsetInteger.equals(new Integer(0x10000000)) )
            {
                break;
            }
        }
    }


    /**
     *  General function to print raw SFP data in hex notation.
     *
     * @param IndxTbl
     * @param Buf
     * @param bAppend
     * @return
     */
     public Integer printRawData(FieldTableEntry IndxTbl, byte[] Buf, boolean bAppend)
     {
        // When bAppend is false, returns the bytes parsed as one hex number. When bAppend is true,
        // it returns 0 and only writes the dump.
        Integer intValue = new Integer(0);
        if ( IndxTbl == null )
        {
           return intValue;
        }
        if ( bAppend )
        {
           m_DMITextArea.append( IndxTbl.m_DescrString + ": " );
        }

        StringBuffer sb = new StringBuffer();
        // Reads bytes offset through offset+length-1. The caller must ensure that this range lies
        // inside Buf.
        for ( int Cnt=IndxTbl.m_iOffset;Cnt<(IndxTbl.m_iOffset+IndxTbl.m_iLength);Cnt++ )
        {
           if ( bAppend )
           {
              m_DMITextArea.append( "0x" );
           }
           // Pads each byte to two hex digits. For example, 0x0a gives "a" from toHexString, so
           // "0a" is used, and bytes 0x0a, 0xff build "0aff".
           if ( Integer.toHexString(Buf[Cnt]&0xff).length() == 2 )
           {
              sb.append(Integer.toHexString(Buf[Cnt]&0xff));
              if ( bAppend )
              {
                 m_DMITextArea.append( Integer.toHexString(Buf[Cnt]&0xff)+" " );
              }
           }
           else
           {
              sb.append( "0"+ Integer.toHexString(Buf[Cnt]&0xff));
              if ( bAppend )
              {
                 m_DMITextArea.append( "0"+ Integer.toHexString(Buf[Cnt]&0xff)+" " );
              }
           }

           // Starts an indented continuation line after every eighth byte, except after the last
           // byte. The 32-byte Vendor Specific field therefore wraps after bytes 8, 16 and 24.
           if ( (Cnt-IndxTbl.m_iOffset+1)%8 == 0 )
           {
              if ( Cnt != (IndxTbl.m_iOffset+IndxTbl.m_iLength-1) )
              {
                 if ( bAppend )
                 {
                    m_DMITextArea.append( "\n                       " );
                 }
              }
           }
        }
        String intValueString = sb.toString();
        // Parsing "0aff" gives 2815. Strings longer than eight digits, or eight digits above
        // 7fffffff, make parseInt throw; the catch prints the error and the method returns 0.
        if ( !bAppend )
        {
             try
             {
                intValue = new Integer(Integer.parseInt(intValueString, 16));
             }
             catch (Exception ex)
             {
                System.out.println( "Unable to parse hex integer:  " + intValueString + ", exception:  " + ex.toString() + "." );
             }
        }

        if ( bAppend )
        {
           m_DMITextArea.append( "\n" );
        }
        return intValue;
     }

    /**
     * General function to print opt xcvr SFP data in ASCII text.
     *
     * @param IndxTbl
     * @param Buf
     * @param bAppend
     * @return
     */
     public String printAsciiData(FieldTableEntry IndxTbl, byte[] Buf, boolean bAppend) {
        // Returns the field as trimmed text, and also appends it to the dump when bAppend is true.
        // A null entry returns "".
        String  FieldString = "";
        byte[] FieldStr = new byte[32];

        if ( IndxTbl == null )
        {
           return FieldString;
        }
        if ( bAppend )
        {
           m_DMITextArea.append( IndxTbl.m_DescrString + ": " );
        }

        // Requires a length of at most 32 and offset+length within Buf. Otherwise arraycopy
        // throws.
        System.arraycopy(Buf, IndxTbl.m_iOffset, FieldStr, 0, IndxTbl.m_iLength);
        char[] ch = new char[32];
        for ( int i=0;i<32;i++ )
        {
           // Casting a signed byte to char sign-extends it, so bytes 0x80 to 0xff become chars
           // U+FF80 to U+FFFF, not Latin-1.
           ch[i] = (char)FieldStr[i];
        }

        // trim removes both the zero bytes that pad the 32-char array and trailing spaces, since
        // both are at or below U+0020.
        FieldString = new String( ch ).trim();
        if ( bAppend )
        {
           m_DMITextArea.append( FieldString + "\n" );
        }

        return FieldString;
    }
    /**
     * General function to decode opt xcvr SFP data into a code string
     * taken from the given TreeMap.
     *
     * @param IndxTbl
     * @param Buf
     * @param DataTable
     * @return
     */
     public String printByteTableDataCode(FieldTableEntry IndxTbl, byte[] Buf, TreeMap DataTable) {
        // Unlike printByteTableData, this takes the table as a parameter. It always tests bits,
        // and it returns a single match rather than a list.
        String  valueString = "";

        if ( IndxTbl == null )
        {
           return valueString;
        }

        if ( DataTable != null ) {
            Set valueSet = DataTable.keySet();
            Iterator iter = valueSet.iterator();
            Integer valueInteger;

            while (iter.hasNext()) {
                valueInteger = (Integer)iter.next();
                // Stop at the end-of-table marker
                if ( valueInteger.equals( new Integer(0x10000000)))
                {
                    break;
                }

                // Keys are visited in ascending order and each match overwrites the result, so the
                // highest matching bit wins. For example, masked byte 0x14 matches 0x04 and then
                // 0x10, and returns the 0x10 entry.
                if ( ( ( Buf[IndxTbl.m_iOffset] & IndxTbl.m_iMask) & valueInteger.intValue()) > 0 )
                {
                    valueString = (String)DataTable.get(valueInteger);
                 }
              }
        }

                return valueString;
     }

    /**
     * General function to decode and print opt xcvr data SFP data in TreeMap
     * ASCII format.
     *
     * @param IndxTbl
     * @param Buf
     * @param bAppend
     * @return The description string
     */
     public String printByteTableData(FieldTableEntry IndxTbl, byte[] Buf, boolean bAppend) {
        // Returns the matched names joined with ", ", in ascending key order, and appends them to
        // the dump when bAppend is true. A null entry returns "".
        String  valueString = "";
        if ( IndxTbl == null )
        {
           return valueString;
        }
         // Only the byte at the entry's offset is decoded; m_iLength is not used here.
         byte cmpByte = Buf[IndxTbl.m_iOffset];
         TreeMap DataTable = (TreeMap)IndxTbl.m_LookupObject;
        if ( bAppend )
        {
           m_DMITextArea.append( IndxTbl.m_DescrString + ": " );
        }
        // With digital diagnostics, also take the low two bits of the preceding byte
        if (IndxTbl.m_DescrString.equalsIgnoreCase("FC Transmitter Tech") && (Buf[92]&0x40) > 1)
        {
           // Merges the two low bits of the preceding byte into the value. For example, byte 7 =
           // 0x41 and byte 8 = 0x40 give 0x41, which lists the 0x01 and 0x40 descriptions.
           cmpByte |= (byte)(Buf[IndxTbl.m_iOffset-1]&3);
        }

        if ( DataTable != null )
        {
           Set valueSet = DataTable.keySet();
           Iterator iter = valueSet.iterator();
           Integer valueInteger = null;
           boolean bFirstPrint = true;

           StringBuffer sb = new StringBuffer();
           while ( iter.hasNext() )
           {
              valueInteger = (Integer)iter.next();
              // Stop at the end-of-table marker
              if ( valueInteger.equals( new Integer(0x10000000)))
              {
                 if ( bAppend )
                 {
                    m_DMITextArea.append( "\n" );
                 }
                 break;
              }
              // With decode mode 1, every key sharing a bit with the masked byte is listed.
              // Otherwise the masked byte must equal the key exactly; for example, Encoding byte
              // 0x01 gives "8B10B" when the mask keeps that bit.
              if ( IndxTbl.m_iDecode == 1)
              {
                 if ((cmpByte & IndxTbl.m_iMask & valueInteger.intValue()) > 0 )
                 {
                    if ( bFirstPrint )
                    {
                       bFirstPrint = false;
                       sb.append( (String)DataTable.get(valueInteger));

                       if ( bAppend )
                       {
                          m_DMITextArea.append( (String)DataTable.get(valueInteger));
                       }
                    }
                    else
                    {
                       sb.append( ", " + (String)DataTable.get(valueInteger));
                       if ( bAppend )
                       {
                          m_DMITextArea.append( ", " + (String)DataTable.get(valueInteger));
                       }
                    }
                 }
              }
              else
              {
                 if (( cmpByte & IndxTbl.m_iMask) == valueInteger.intValue() )
                 {
                    if ( bFirstPrint )
                    {
                       bFirstPrint = false;
                       sb.append( (String)DataTable.get(valueInteger));
                       if ( bAppend )
                       {
                          m_DMITextArea.append( (String)DataTable.get(valueInteger));
                       }
                    }
                    else
                    {
                      sb.append( ", " + (String)DataTable.get(valueInteger));
                       if ( bAppend )
                       {
                          m_DMITextArea.append( ", " + (String)DataTable.get(valueInteger));
                       }
                    }
                 }
              }
                // Rebuilt after every key, so when the marker ends the loop the result already
                // holds all earlier matches.
                valueString = sb.toString();
           }
        }
        return valueString;
    }



   /**
    * General function to print opt xcvr SFP data in
    * hex format.
    *
    * @param IndxTbl
    * @param Buf
    * @param DataSize
    */
     public void printByteData(FieldTableEntry IndxTbl, byte[] Buf, int DataSize)
     {
        // No null check: the entry must exist. The bytes print as one run after "0x". For example,
        // DataSize 2 with bytes 0x01 and 0x2c gives "0x012c".
        m_DMITextArea.append( IndxTbl.m_DescrString + ": " );

        m_DMITextArea.append( "0x" );
        for ( int Cnt=0;Cnt<DataSize;Cnt++ )
        {
           if ( Integer.toHexString(Buf[IndxTbl.m_iOffset+Cnt]&0xff).length() == 2 )
           {
              m_DMITextArea.append (Integer.toHexString(Buf[IndxTbl.m_iOffset+Cnt]&0xff)) ;
           }
           else
           {
              m_DMITextArea.append ("0"+Integer.toHexString(Buf[IndxTbl.m_iOffset+Cnt]&0xff)) ;
           }
        }
        m_DMITextArea.append( "\n" );
    }

    /**
     * General function to displays a bit based data e.g.
     * -State, LOS, TX Fault, Soft RX Rate Select, RX Rate Select State, Soft
     * TX Disable, TX Disable State
     *
     * @param IndxTbl
     * @param Buf
     */
     public void printBitTableData(FieldTableEntry IndxTbl, byte[] Buf)
     {
        // Prints the description on its own line, then one padded line per named bit with 0x1 or
        // 0x0. The mask is not applied.
        if ( IndxTbl == null )
        {
           return;
        }

        TreeMap DataTable = (TreeMap)IndxTbl.m_LookupObject;
        m_DMITextArea.append( IndxTbl.m_DescrString + "\n" );

        if ( DataTable != null )
        {
           Set valueSet = DataTable.keySet();
           Iterator iter = valueSet.iterator();
           Integer valueInteger = null;
           if ( iter.hasNext() )
           {
              valueInteger = (Integer)iter.next();
           }

           // The loop needs another key after the current one before it prints, so the marker must
           // be in the table. With it, every real key is printed, and the walk stops when the
           // marker comes up.
           while (true)
           {
              if ( !iter.hasNext() )
              {
                 break;
              }

              if (valueInteger == null)
              {
                 break;
              }

              // Stop at the end-of-table marker
              if ( valueInteger.equals( new Integer(0x10000000)))
              {
                 break;
              }

              m_DMITextArea.append( "                      " ); // padding
              m_DMITextArea.append( "-" + (String)DataTable.get(valueInteger) + ": 0x");
              // Tests the single bit that the key stands for. For example, key 0x04 against byte
              // 0x06 prints "0x1".
              if ((Buf[IndxTbl.m_iOffset] & valueInteger.intValue()) != 0 )
              {
                 m_DMITextArea.append( "1" );
              }
              else
              {
                 m_DMITextArea.append( "0" );
              }

              valueInteger = (Integer)iter.next();
              m_DMITextArea.append( "\n" );
           }
        }
    }

    private void populateDMIData(byte[] rawData)
    {
    	// Always renders the full dump first. The labels, the SFP image and the diagnostics grid
    	// follow from the same buffer.
    	printSFP(rawData, NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA);

        m_MediaVendorValueLabel.setText(GeneralUtils.stripChars(getFieldString(rawData,
                NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA, "Vendor name")));
        m_MediaPartNumberValueLabel.setText(GeneralUtils.stripChars(getFieldString(rawData,
                NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA, "Vendor PN")));
        String revString = GeneralUtils.stripChars(getFieldString(rawData,
                NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA, "Vendor rev"));
        // An empty revision is shown as "0", while a null from stripChars passes through
        // unchanged.
        if (revString != null &&  revString.length() == 0)
        {
            revString = "0";
        }
        m_MediaRevisionValueLabel.setText(revString);
        m_MediaSerialNumberValueLabel.setText(GeneralUtils.stripChars(getFieldString(rawData,
                NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA, "Vendor SN")));
        m_MediaTypeValueLabel.setText(GeneralUtils.stripChars(buildMediaType(rawData,
                NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA)));
        m_MediaSpeedValueLabel.setText(GeneralUtils.stripChars(getFieldString(rawData,
                NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA, "FC Speed")));
        // Falls back to the ethernet speed when no FC speed bit matched. A zeroed buffer leaves
        // both empty.
        if (m_MediaSpeedValueLabel.getText().length() == 0)
        {
            m_MediaSpeedValueLabel.setText(GeneralUtils.stripChars(getFieldString(rawData,
                    NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA, "Ethernet Speed")));
        }
        if(isRenneMexSFP(rawData)) {
            m_QSFP.setUrl("com.rennemex.qms.hba.gwt.Main/checked.png");
        }

        boolean bDigDiagEnabled = false;
        // (byte & 0x40) is either 0 or 64, so "> 1" is true exactly when bit 0x40 of byte 92 is
        // set.
        if (rawData != null && ((rawData[92]&0x40) > 1) )
        {
            bDigDiagEnabled = true;
            // getWidgetIndex returns -1 when the panel is not a child, so the diagnostics panel is
            // added only once across repeated refreshes.
            int iWigitIndex = m_BasicjPanel.getWidgetIndex( m_DiagDatajPanel );
            boolean bFound = false;
            if ( iWigitIndex >= 0 )
            {
                bFound = true;
            }
            if (!bFound)
            {
                m_BasicjPanel.add( m_DiagDatajPanel );

            }
        }
        if (bDigDiagEnabled)
        {
            // The model must hold the new bytes before updateDiagDataTable reads it and
            // logHBAEvents reads its status row.
            model.setDMIData( rawData, NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA );
                try {
                    updateDiagDataTable();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

            logHBAEvents();
        }
    }

    /**
     * Does nothing; every failure path calls it after its own handling.
     */
    public void printNoDataReturned()
    {
    }

    public void updateInformation()
    {
          // Requires m_HeaderPanel, m_Host and m_Adapter to be non-null. jbInit calls it only
          // after the header is built.
          m_HeaderPanel.setHostName( m_Host.getHostName() );
          m_HeaderPanel.setAdapterName( m_Adapter.getHardwareType() );
          if(m_Adapter instanceof FibreAdapter){
            if ( ((FibreAdapter)m_Adapter).isVirtualAdapter() )
            {
               // A virtual FibreAdapter shows its virtual adapter ID in the port field instead of
               // the real port number.
               m_HeaderPanel.setPort(((FibreAdapter)m_Adapter).getVirtualAdapterID()+"" , ((FibreAdapter)m_Adapter).isVirtualAdapter());
            }
            else
            {
               m_HeaderPanel.setPort( m_Adapter.getRealPortNumber()+"" ,((FibreAdapter)m_Adapter).isVirtualAdapter());
            }

            m_HeaderPanel.setPortName( ((FibreAdapter)m_Adapter).getPortName() );
            m_HeaderPanel.setNodeName( ((FibreAdapter)m_Adapter).getNodeName() );
            m_HeaderPanel.setPortID( ((FibreAdapter)m_Adapter).getPortID() );
            if ( ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || ((FibreAdapter)m_Adapter).isP3PFCoEAdapter()  || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter())
            {
               // The MAC is set only for the three FCoE kinds checked here; other Fibre adapters
               // leave the header's MAC unset.
               m_HeaderPanel.setMAC( ((FibreAdapter)m_Adapter).getFCoEMAC() );
            }
          } else {
            // Any non-Fibre adapter is cast to FCAAdapter here, which matches the adapter types
            // the constructors accept.
            m_HeaderPanel.setPort( m_Adapter.getRealPortNumber()+"" ,((FCAAdapter)m_Adapter).isVirtualAdapter());
            m_HeaderPanel.setPortName( ((FCAAdapter)m_Adapter).getPortName() );
            m_HeaderPanel.setNodeName( ((FCAAdapter)m_Adapter).getNodeName() );
            m_HeaderPanel.setPortID( ((FCAAdapter)m_Adapter).getPortID() );
          }
    }


    /**
     * Unlike jbInit, both a nonzero status and an RPC failure here populate a zero-filled buffer,
     * cache it on the adapter and remove the diagnostics panel. The labels therefore reset rather
     * than keep stale values.
     */
    @SuppressWarnings("deprecation")
	void refreshButton_actionPerformed(Widget sender)
    {

            AsyncCallback callbackGetDMIData = new AsyncCallback() {
                public void onSuccess(Object result) {
                    m_RequestPending = false;
                    m_RefreshButton.setEnabled(true);

                    RawDMIReply dmiReply = (RawDMIReply) result;
                    byte[] rawData = new byte[PortDMITabPanel.NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA];
                    if (dmiReply.status.iStatus == 0) {
                        for (int i = 0; i < 256; i++) {
                            rawData[i] = (byte) (dmiReply.DMIData.dataA0[i] & 0xff);
                        }
                        for (int i = 0; i < 256; i++) {
                            rawData[256+i] = (byte) (dmiReply.DMIData.dataA2[i] & 0xff);

                        }
                        populateDMIData(rawData);
                        ((FibreAdapter)m_Adapter).setRawDMI(rawData);
                    } else {
                        System.err.println("dmiReply bad status; won't populate DMI data!");
                        // The zero buffer gives empty vendor, part number and serial labels,
                        // revision "0", and an empty type and speed. Byte 92 is zero, so no
                        // diagnostics are shown or logged.
                        populateDMIData(rawData);
                        ((FibreAdapter)m_Adapter).setRawDMI(rawData);
                        // VerticalPanel.remove returns false, without throwing, when the panel was
                        // never added.
                        m_BasicjPanel.remove(m_DiagDatajPanel);
                        printNoDataReturned();
                    }
                }

                public void onFailure(Throwable caught) {
                    m_RequestPending = false;
                    m_RefreshButton.setEnabled(true);
                    // A fresh array is all zeros, so decoding it clears the labels the same way as
                    // the bad-status path.
                    byte[] rawData = new byte[PortDMITabPanel.NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA];
                    populateDMIData(rawData);
                    ((FibreAdapter)m_Adapter).setRawDMI(rawData);
                    m_BasicjPanel.remove(m_DiagDatajPanel);
                    printNoDataReturned();
                }
            };

            // Mirrors the Fibre callbacks, but for FCA replies and FCAAdapter caching, including
            // the zero-fill on failure.
            AsyncCallback callbackGetFCADMIData = new AsyncCallback() {
                public void onSuccess(Object result) {
                    m_RequestPending = false;
                    m_RefreshButton.setEnabled(true);

                    com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply dmiReply = (com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply) result;
                    byte[] rawData = new byte[PortDMITabPanel.NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA];
                    if (dmiReply.status.iStatus == 0) {
                        for (int i = 0; i < 256; i++) {
                            rawData[i] = (byte) (dmiReply.DMIData.dataA0[i] & 0xff);
                        }
                        for (int i = 0; i < 256; i++) {
                            rawData[256+i] = (byte) (dmiReply.DMIData.dataA2[i] & 0xff);
                        }
                        populateDMIData(rawData);
                        ((FCAAdapter)m_Adapter).setRawDMI(rawData);
                    } else {
                        System.err.println("dmiReply bad status; won't populate DMI data!");
                        populateDMIData(rawData);
                        ((FCAAdapter)m_Adapter).setRawDMI(rawData);
                        m_BasicjPanel.remove(m_DiagDatajPanel);
                        printNoDataReturned();
                    }
                }

                public void onFailure(Throwable caught) {
                    m_RequestPending = false;
                    m_RefreshButton.setEnabled(true);
                    byte[] rawData = new byte[PortDMITabPanel.NUMBER_OF_VISIBLE_LINES_IN_TEXT_AREA];
                    populateDMIData(rawData);
                    ((FCAAdapter)m_Adapter).setRawDMI(rawData);
                    m_BasicjPanel.remove(m_DiagDatajPanel);
                    printNoDataReturned();
                }
            };

            // While a request is outstanding, a click does nothing. The button is also disabled
            // until a callback runs.
            if ( !m_RequestPending )
            {
                m_RefreshButton.setEnabled(false);
                if(m_Adapter instanceof FibreAdapter){
                MainEntryPoint.getService().GetDMIData( m_Host.getHostName(),
                        new Integer( m_Adapter.getAdapterNumber() ),
                        callbackGetDMIData );
                }else{
                    MainEntryPoint.getService().GetFCADMIData( m_Host.getM_connectionClientIP(),
                    							   m_Adapter.getM_ideviceInstanceForAccess(),
                            				   m_Adapter.getAdapterId(),
                            				   m_Adapter.getAdapterNumber(),
                            				   callbackGetFCADMIData );
                    }

                // Set after the async call returns. The callbacks run later and clear it again.
                m_RequestPending = true;
            }
        }

    private void attachId() {
        // Does nothing unless the test driver reports automation enabled; then it registers these
        // widgets under fixed names for the FCoE tab.
        if (testDriver.isAutomationEnabled()) {
            Map<String, Widget> widgetMap = new HashMap<String, Widget>();
            widgetMap.put("DiagDatajTable", m_DiagDatajTable);
            widgetMap.put("DMITextArea", m_DMITextArea);
            widgetMap.put("MediaVendorValueLabel", m_MediaVendorValueLabel);
            widgetMap.put("MediaPartNumberValueLabel", m_MediaPartNumberValueLabel);
            widgetMap.put("MediaRevisionValueLabel", m_MediaRevisionValueLabel);
            widgetMap.put("MediaSerialNumberValueLabel", m_MediaSerialNumberValueLabel);
            widgetMap.put("MediaTypeValueLabel", m_MediaTypeValueLabel);
            widgetMap.put("MediaSpeedValueLabel", m_MediaSpeedValueLabel);
            testDriver.attachIdForFcoeTab(widgetMap);
        }
    }


}  // end PortDMITabPanel class
