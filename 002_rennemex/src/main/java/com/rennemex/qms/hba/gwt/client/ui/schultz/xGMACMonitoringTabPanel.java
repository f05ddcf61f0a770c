/*
 * Shows live Ethernet MAC counters for one adapter port in a sortable table: it polls the server
 * for a raw statistics buffer and decodes each counter from fixed byte offsets. jbInit builds a
 * 64-bit and a 32-bit layout table, lays out the widgets and sends a first request; after that
 * StatsTimer calls issueStatsRequest every m_Delay milliseconds until Stop is pressed. Each reply
 * picks the layout from its byte count, hands the bytes to xGMACListTableModel through setStatBuf,
 * and updateStatsTable reads names and values back out of the model. The model turns the current,
 * previous and baseline buffers into absolute, per-second or since-baseline values, following the
 * list-box mode. In rate mode each computed value is also added to a short per-statistic history
 * that the side graph plots, and m_RequestPending keeps at most one request in flight.
 */
package com.rennemex.qms.hba.gwt.client.ui.schultz;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.rpc.fc.P_REMOTE_MENLO_MGT;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_MENLO_ACCESS_PARAMETERS;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_MENLO_INFO;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_MENLO_MANAGE_INFO;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_MENLO_MGT;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.AbstractDataElement;
import com.rennemex.qms.hba.gwt.client.ui.AdapterInfoTopPanel;
import com.rennemex.qms.hba.gwt.client.ui.ComparableImage;
import com.rennemex.qms.hba.gwt.client.ui.FieldTable;
import com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry;
import com.rennemex.qms.hba.gwt.client.ui.QAreaChart;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.QValueSpinner;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferValueLabel;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class xGMACMonitoringTabPanel extends VerticalPanel implements ConnectionListener
{
  /**
   * Polling period in milliseconds; 5000 matches the initial rate of 5 seconds, and the rate
   * dialog always sets m_Delay to 1000 times the chosen rate.
   */
  private static final int DEFAULT_DELAY = 5000;
  /**
   * 80 equals the keys defined in each layout: 0 to 26, 32 to 40, 42 to 61 and 65 to 88 give 27 +
   * 9 + 20 + 24 rows. The terminating entry is not counted, which getRowCount mirrors by
   * subtracting one from the table size.
   */
  private static final int NUMBER_OF_XGMAC_PARAMETERS = 80; // number of statistic rows shown in the table
  /**
   * Name, value and graph-icon columns; the third column holds an ImageWrapper only in rate mode
   * and an empty string otherwise.
   */
  private static final int NUMBER_OF_COLUMNS = 3;
  /**
   * Localised headers read by getColumnName; the headers the user sees are set separately in
   * jbInit with fixed text.
   */
  private String[] columnNames = {
      HBAConstants.getString("xGMAC_Name"),
      HBAConstants.getString("xGMAC_Value")
  };
  /**
   * Adapter whose statistics are polled; jbInit and updateInformation cast it to FibreAdapter, so
   * any other kind makes setup stop with a ClassCastException that the constructor's catch prints.
   */
  private Adapter m_Adapter;
  private Host m_Host;
    /**
     * Header showing host, adapter, port and name details; filled once by updateInformation during
     * jbInit.
     */
    AdapterInfoTopPanel m_HeaderPanel = null;
  boolean m_bCreate= true;
  private AdapterSubSystemIDs  m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
  // flag to indicate a request is waiting for the server's response
  boolean m_RequestPending = false;
  HorizontalPanel m_HorizontalPanel1 = new HorizontalPanel();
  /**
   * Mode selector whose index is passed unchanged to setType, so the item order (Absolute, Rate,
   * Baseline) must stay aligned with the model's iType values 0, 1 and 2.
   */
  ListBox m_ListBox = new ListBox();
  /**
   * Enabled only while Baseline is selected; clicking it drops the stored baseline so that the
   * next poll in baseline mode captures a new one.
   */
  SANsurferButton m_ClearBaseLineButton = new SANsurferButton();
  VerticalPanel m_VerticalPanel1 = new VerticalPanel();
  HorizontalPanel m_HorizontalPanel2 = new HorizontalPanel();
  HorizontalPanel m_HorizontalPanel3 = new HorizontalPanel();
  HorizontalPanel m_HorizontalPanel4 = new HorizontalPanel();
  HorizontalPanel m_HorizontalPanel5 = new HorizontalPanel();
  /**
   * Row 0 is the header; rows 1 to NUMBER_OF_XGMAC_PARAMETERS hold one statistic each, with table
   * row r showing model row r - 1.
   */
  final QSortableTableV2 m_StatsTable = new QSortableTableV2();
  /**
   * Start and Stop are enabled alternately, so only one of them can be pressed at a time; Set Rate
   * is never disabled.
   */
  SANsurferButton m_StartButton = new SANsurferButton("Start");
  SANsurferButton m_StopButton = new SANsurferButton("Stop");
  SANsurferButton m_SetRateButton = new SANsurferButton("Set Rate");
  HorizontalPanel m_ButtonPanel = new HorizontalPanel();;
  TreeMap ExtIdentifierTbl = new TreeMap();
  TreeMap ConnectorTbl = new TreeMap();
  TreeMap EncodingTbl = new TreeMap();
  // false indicates the adapter reports 32-bit statistics, true indicates
  // 64-bit statistics
  boolean m_b64 = true;
  // table that acts as data source
  FieldTable EthPortStatisticsTbl = new FieldTable();
  /**
   * 32-bit counterpart of EthPortStatisticsTbl with the same keys and names but 4-byte fields; it
   * replaces the 64-bit table in the model when a reply's byte count shows 32-bit counters.
   */
  FieldTable EthPortStatistics32Tbl = new FieldTable();
  // model that encapsulates table interaction
  xGMACListTableModel m_xGMACListTableModel = null;
  // time span of the current rate sample
  Date m_RateStartDate = null;
  /**
   * Rate-mode label times, recomputed on every sent request as now and now plus m_Delay.
   */
  Date m_RateStopDate = null;
  // time span since the baseline was taken
  Date m_BaseStartDate = null;
  /**
   * m_BaseStartDate is set by the first baseline-mode request that finds it null and is then kept;
   * Clear Baseline and a failed first reply set it back to null, so the span restarts with the
   * next request.
   */
  Date m_BaseStopDate = null;
  // timestamp labels in UI
  SANsurferStaticLabel m_StartTimeLabel = new SANsurferStaticLabel("Start Time: ");
  SANsurferValueLabel m_StartTimeValueLabel = new SANsurferValueLabel();
  SANsurferStaticLabel m_StopTimeLabel = new SANsurferStaticLabel("Stop Time: ");
  SANsurferValueLabel m_StopTimeValueLabel = new SANsurferValueLabel();
  SANsurferStaticLabel m_TotalTimeLabel = new SANsurferStaticLabel("Total Time: ");
  SANsurferValueLabel m_TotalTimeValueLabel = new SANsurferValueLabel();
  // timer to issue an rpc and update table
    StatsTimer m_Timer = new StatsTimer();;
  // default timer interval in milliseconds
  int m_Delay = DEFAULT_DELAY;
  // used for calculation of timer interval
  int rate = 5;
  /**
   * Shared connection manager; the three-argument constructor registers this panel with it so
   * hostDisconnected can stop polling, and finalize removes the registration.
   */
  private ConnectionManager m_Connection = ConnectionManager.instance();

  // history of values keyed by statistic name
  private Map<String, List<AbstractDataElement>> historyByStatistic = new HashMap<String, List<AbstractDataElement>>();
  //ImageCacheStorage for the Stats Table
  private Map<String, ImageWrapper> imageCache = new HashMap<String, ImageWrapper >();
  //the graph chart
  QAreaChart qAreaChart = null;
  //the current stat on the graph
  String currentStatOnGraph = null;
  /**
   * Places the statistics scroll area and the graph panel side by side.
   */
  HorizontalPanel scrollAndGraphPanel = new HorizontalPanel();

  //GraphPanel
  GraphPanel graphPanel = null;
  /**
   * Placeholder shown in the graph area when no statistic has enough history; it is a single
   * widget instance, so adding it again moves it rather than creating a second copy.
   */
  Image dummyStatsImage = new Image("com.rennemex.qms.hba.gwt.Main/dummyStats.PNG");


  /*
   * for each set of parameters from an adapter
   * we keep the current sample, the previous sample used for the rate
   * and an initial "base line" sample
   *
   * samples can be combined in many ways to get useful and interesting
   * statistics
   *
   */
  public class xGMACListTableModel
  {
    /*
     * a class that encapsulates the data from an xGMAC
     */
    
    // a link to the table information
    FieldTable m_EthPortStatisticsTbl=null;
    // current sample set
    byte[] Buf = null;
    // baseline sample set
    byte[] BaseBuf = null;
    // last rate calc. sample set
    byte[] RateBuf = null;
    // three possible types
    // 0 is absolute 1 is rate 2 is baseline
    int iType = 0;
    // time in seconds between samples
    int iTime = 0;

    /**
     * Starts in absolute mode with no samples, so every value reads 0 until the first setStatBuf;
     * the table passed in is kept by reference and read in place.
     */
    public xGMACListTableModel(FieldTable EthPortStatisticsTbl)
    {
      m_EthPortStatisticsTbl = EthPortStatisticsTbl;
    } //end constuctor


    public int getColumnCount()
    {
      // Three columns: name, value and graph icon, although getValueAt produces content only for
      // the first two.
      return NUMBER_OF_COLUMNS;
    }
    public int getRowCount()
    {
      // The table minus its terminating entry, which gives 80 rows for either layout.
      return m_EthPortStatisticsTbl.size()-1;
    }

    public String getColumnName(int col)
    {
      return columnNames[col];
    }

    public Object getValueAt(int row, int col)
    {
      // Column 0 yields the statistic's name and column 1 its computed BigDecimal; other columns
      // return null, and updateStatsTable never asks for them because it fills column 2 itself.
      switch (col) {
	case 0:
	  return PrintEthtStatEntryName(row);
	case 1:
	  return PrintEthtStatEntryValue(row, col);
	default:
	  return null;
      } //end switch
    } //end getValueAt method

    /**
      * method that sets a new table
      * as well as resets the baseline
    * @param newEthPortStatisticsTbl
    */
    public void setTable(FieldTable newEthPortStatisticsTbl)
    {
      // Only BaseBuf is dropped, because a baseline taken with the other layout's offsets no
      // longer lines up; the current and previous buffers stay as they are.
      m_EthPortStatisticsTbl = newEthPortStatisticsTbl;
      BaseBuf = null;
    }

    /**
     * Stores a new raw sample and the seconds since the previous one. In rate mode the old Buf
     * moves to RateBuf, whatever mode it was taken in; in any other mode RateBuf is cleared. In
     * baseline mode the first sample taken after the baseline was cleared becomes BaseBuf.
     * Example: in rate mode, samples A then B leave RateBuf = A and Buf = B.
     */
    public void setStatBuf(int time,byte[] statBuf)
    {
      // time between calls of this method
      iTime = time;

      // in rate mode the previous sample becomes the rate reference
      if (iType ==1) {
	// Keeps a reference, not a copy; each reply allocates a fresh array, so the previous sample is
	// not overwritten by the next one.
	RateBuf = Buf;
      } //end if
      else {
	RateBuf = null;
      } //end else
      // The new sample becomes current in every mode.
      Buf = statBuf;
      // the base set needs to be stored here in order to be able to
      // do baseline studies
      if (iType == 2 && BaseBuf == null) {
    	// Set only while empty, so later samples leave the baseline unchanged until clearBaseLine
    	// or setTable resets it.
    	BaseBuf = statBuf;
      }

      return;
    } //end setStatBuf method

    /**
     * Takes the list-box index directly and leaves the stored buffers alone. After switching to
     * rate, RateBuf stays null (unless rate was already active), so rates read 0 until the next
     * sample arrives; that sample is then paired with the last one stored.
     */
    public void setType(int type)
    {
      /*
       * this indicates Relative (rate) or absolute relative == 1
       * 0 is absolute
       * 2 is base
       */
      iType = type;
    } //end setType method

    public void clearBaseLine()
    {
      // Drops only the baseline; the next setStatBuf made in baseline mode captures a new one, and
      // until then baseline values read 0.
      BaseBuf = null;
      return;
    } //end clearBaseLine

    public boolean isBaseLineActive()
    {
      // True once a baseline sample has been captured; the list-box handler uses it to keep the
      // original start time when Baseline is selected again.
      boolean bBaseLine = false;
      if (BaseBuf != null) {
	bBaseLine = true;
      } //end if

      return bBaseLine;
    } //end isBaseLineActive method


    /**
     * Returns the display value for row iStats. It walks the table's key set to the iStats-th key,
     * looks up that entry, and decodes its field from the sample buffers according to the field
     * type (96 for 8 bytes, 97 for 4 bytes) and the current mode. It returns 0 when no sample
     * exists yet, and null for any other field type, including the terminating entry's 99.
     */
    public BigDecimal PrintEthtStatEntryValue(int iStats, int col)
    {
      // get the entry description

      Set set = m_EthPortStatisticsTbl.keySet();
      // Rows are positional: the n-th key in the set's iteration order is row n, so the displayed
      // order follows the FieldTable's key order, and names and values line up because
      // PrintEthtStatEntryName walks the set the same way. If iStats runs past the last key, the
      // loop stops advancing and the last key is used.
      Iterator iter = set.iterator();
      Integer entryOffsetInteger = null;
      if (iter.hasNext())
         entryOffsetInteger = (Integer)iter.next();
      int i;
      for (i=0; i<iStats; i++) {
	if (iter.hasNext()) {
    	  entryOffsetInteger = (Integer)iter.next();
	}
      }
    	  
      // entry supplies the byte offset m_iOffset used by the decoders, the description used as the
      // history key, and the field type switched on below.
      FieldTableEntry entry =(FieldTableEntry )m_EthPortStatisticsTbl.get(entryOffsetInteger);
      // Default result, kept when a mode's reference buffer is missing.
      BigDecimal valueBigInteger = BigDecimal.valueOf( 0 );

      // No reply has been decoded yet, so every row shows 0 in every mode.
      if (Buf == null)
      {
    	  return valueBigInteger;
      }
      
      // 96 is 64 bit field
      // 97 is 32 bit field
      switch( entry.m_iType)
      {
	// 8-byte counters decoded with GetByteDataBigInteger.
	case 96:
    	  if (iType == 1)
    	  {
    		  if (RateBuf != null)
    		  {
    			  // Rate = (current - previous) / seconds. Example: previous 1000, current 6000
    			  // and iTime 5 give 5000 / 5 = 1000 per second.
    			  BigDecimal baseValueLong = GetByteDataBigInteger( entry, RateBuf, 8);
    			  BigDecimal currentValueLong = GetByteDataBigInteger( entry, Buf, 8);
    			  long newValue = currentValueLong.subtract(baseValueLong).longValue();
    			  // A counter that went backwards is shown as 0 rather than as a negative rate,
    			  // and so is any result while iTime is 0; integer division drops fractions, so 9
    			  // counts over 5 seconds show 1.
    			  if ( newValue > 0 && iTime > 0)
    				  newValue = newValue / iTime;
    			  else
    				  newValue = 0;
    			  valueBigInteger = BigDecimal.valueOf(newValue);
    		  } // end if
    		  else
    		  {
    			  valueBigInteger = BigDecimal.valueOf( 0 );
    		  } // end else

    		  // Only rate values are recorded for the graph, and this runs on every call, so each
    		  // table refresh in rate mode adds one point per statistic, including refreshes
    		  // triggered by a mode change or by Clear Baseline rather than by a poll.
    		  addToHistory(entry.m_DescrString,valueBigInteger);
    		  
    	  } // end if
    	  else if (iType == 2) //
    	  {
    		  // Difference since the baseline sample; the value is 0 until a baseline exists.
    		  if (BaseBuf != null)
    		  {
    			  BigDecimal baseValueLong = GetByteDataBigInteger( entry, BaseBuf, 8);
    			  BigDecimal currentValueLong = GetByteDataBigInteger( entry, Buf, 8);

    			  long newValue = 0;
    			  // A current value below the baseline is treated as a counter wrap: the result
    			  // adds the distance from the baseline up to 2^64 (the 18446744073709551616
    			  // constant) to the current value.
    			  if (baseValueLong.longValue() > currentValueLong.longValue())
    			  {
    				  // need to calc. roll over
    				  long base = 0;
    				  BigDecimal maxBigInteger = new BigDecimal("18446744073709551616");
    				  base = maxBigInteger.subtract(baseValueLong).longValue();
    				  BigDecimal baseBigInteger = BigDecimal.valueOf( base );
    				  newValue = currentValueLong.add( baseBigInteger ).longValue();
    			  } // end if
    			  else
    			  {
    				  // Normal case: plain difference from the baseline.
    				  newValue = currentValueLong.subtract(baseValueLong).longValue();
    			  } // end else
    			  
    				  
    				  valueBigInteger = BigDecimal.valueOf(newValue);
    		  } // end if
    		  else
    		  {
    			  valueBigInteger = BigDecimal.valueOf( 0 );
    		  } // end else
    		  
    	  } // end else if is base
    	  else // is current value
    	  {
    		  // Absolute mode shows the decoded counter as it is.
    		  BigDecimal currentValueLong = GetByteDataBigInteger( entry, Buf, 8);
    		  valueBigInteger = currentValueLong;
    	  } // end current
	break;
	// 4-byte counters; the same three modes, but decoded with GetByteDataLong into a Long.
	case 97:
    	  // the same cases for a 32 bit field
    	  if (iType == 1)
    	  {
    		  if (RateBuf != null)
    		  {
    			  // Same rate formula as the 8-byte case, done in long arithmetic, which has ample
    			  // room for differences of 4-byte values.
    			  Long	baseValueLong = GetByteDataLong( entry, RateBuf, 4);
    			  Long	currentValueLong = GetByteDataLong( entry, Buf, 4);
    			  long newValue = currentValueLong - baseValueLong;
    			  if ( newValue > 0 && iTime > 0)
    				  newValue = newValue / iTime;
    			  else
    				  newValue = 0;
    			  valueBigInteger = BigDecimal.valueOf( newValue );
    		  } // end if
    		  else
    		  {
    			  valueBigInteger = BigDecimal.valueOf( 0 );
    		  } // end else

    		  addToHistory(entry.m_DescrString,valueBigInteger);
    		  
    	  } // end if
    	  else if (iType == 2) // is base
    	  {
    		  if (BaseBuf != null)
    		  {
    			  Long baseValueLong = GetByteDataLong( entry, BaseBuf, 4);
    			  Long currentValueLong = GetByteDataLong( entry, Buf, 4);

    			  // as this is a cumulative value it can roll over
    			  long newValue = 0;
    			  // Wrap handling for 4-byte counters uses 2^32. Example: base 4294967000 and
    			  // current 200 give 4294967296 - 4294967000 = 296, plus 200 = 496 counts since
    			  // the baseline.
    			  if (baseValueLong>currentValueLong)
    			  {
    				  // need to calc. roll over
    				  long base = 0;
    				  // 0xFFFFFFFF plus one is 2^32 = 4294967296; the L suffix keeps it in long
    				  // range so the increment does not overflow.
    				  long lMax = 0xFFFFFFFFL;
    				  lMax++;
    				  base = lMax - baseValueLong;
    				  newValue = currentValueLong + base;
    			  } // end if
    			  else
    			  {
    				  newValue = currentValueLong - baseValueLong;
    			  } // end else
    				  
    			  valueBigInteger = BigDecimal.valueOf(newValue);
    		  } // end if
    		  else
    		  {
    			  // No baseline captured yet, so the row shows 0.
    			  valueBigInteger = BigDecimal.valueOf( 0 );
    		  } // end else
    		  
    	  } // end else if is base
    	  else // is current value
    	  {
    		  // Absolute 4-byte value, widened to BigDecimal for the table.
    		  Long absValueLong = GetByteDataLong( entry, Buf, 4);
    		  valueBigInteger = BigDecimal.valueOf(absValueLong);
    	  } // }else
	break;
	default:
	  // Reached for the terminating entry's type 99 and any unknown type; updateStatsTable then
	  // passes the null straight to the table.
	  return null;
      } //end switch

      return valueBigInteger;

    } //end PrintEthtStatEntryValue method


   
    /**
     * Finds the row's entry by the same positional walk as PrintEthtStatEntryValue and returns its
     * description, which also serves as the key for historyByStatistic and the image cache.
     */
    public String PrintEthtStatEntryName( int iStats)
    {
      // get the entry description

      Set set = m_EthPortStatisticsTbl.keySet();
      Iterator iter = set.iterator();
      Integer entryOffsetInteger = null;
      if (iter.hasNext())
         entryOffsetInteger = (Integer)iter.next();
      int i;
      for (i=0; i<iStats; i++) {
	if (iter.hasNext()){
    	   entryOffsetInteger = (Integer)iter.next();
	}// ends if
      }//ends for

 
      FieldTableEntry entry =(FieldTableEntry )m_EthPortStatisticsTbl.get(entryOffsetInteger);
      
      return entry.m_DescrString;

    } //end PrintEthtStatEntryName method

  } //end class xGMACListTableModel

  // <summary>
  // constructor
  // generates a xGMACMonitoringTabPanel using an FC port
  //</summary>
  // <param name="portAdapter">a portAdapter to pull the
  // statistics from</param>
  public xGMACMonitoringTabPanel(FibreAdapter portAdapter)
  {
    // This constructor does not register the panel with the connection manager itself, and
    // m_bCreate keeps its default of true.
    m_Adapter = portAdapter;
    m_Host = portAdapter.getHost();
    // The chart is created here once and reused by drawGraph for every statistic.
    qAreaChart = new QAreaChart(1,"450px","220px",false);
    // Any exception while building the tables or widgets is printed and leaves the panel partly
    // built, with no request sent if the failure comes before the end of jbInit.
    try
    {
      jbInit();
    } //end try
    catch(Exception e)
    {
      e.printStackTrace();
    } //end exception
  } //end constructor

  // <summary>
  // constructor
  // generates an xGMACMonitoringTabPanel using a
  // host and adapter
  //</summary>
  // <param name="host"></param>
  // <param name="adapter"></param>
  // <param name="bCreate">used to specify whether the first
  //         sample set is the base line frame
  //         pass in true to auto set the first set of stats
  //         to be the base
  //         pass in false to manually set a base</param>
  public xGMACMonitoringTabPanel(Host host, Adapter adapter, boolean bCreate)
  {
    m_Host = host;
    m_Adapter = adapter;
    m_bCreate = bCreate;
    qAreaChart = new QAreaChart(1,"450px","220px",false);
    // Registered so hostDisconnected can cancel the poll timer for this host; finalize removes the
    // registration.
    m_Connection.addConnectionListener(this);
    try
    {
      jbInit();
    } //end try
    catch(Exception e)
    {
      e.printStackTrace();
    } //end exception
  } //end constructor

    /**
     * Desc: Method that is called when a host is connected.
     */
    public void hostConnected(Host host)
    {
    }

    /**
     * Desc: Method that is called when a host is disconnected.
     */
    public void hostDisconnected(Host host)
    {
        // Hosts are matched by name; a disconnect for any other host is ignored.
        if(host.getHostName().equals(m_Host.getHostName()))
        {
            if(m_Timer!=null){
                m_Timer.cancel();
            }
        }
    }

  // <summary>
  // issueStatsRequest method
  // requests the current statistics from the adapter
  // and updates the time labels of the selected mode
  //</summary>
  public void issueStatsRequest()
  {
      // Built on every call but used only when no request is pending. On success it clears the
      // pending flag, switches layout when the reply's byte count disagrees with m_b64, copies the
      // data bytes into a fresh array and refreshes the table.
      AsyncCallback callbackGetxGMACParameters = new AsyncCallback()
      {
  	public void onSuccess(Object result)
  	{
  		m_RequestPending = false;

  	    REMOTE_MENLO_MGT menloReply = (REMOTE_MENLO_MGT) result;

  	    if (menloReply != null)
  	    {
	            byte[] dataBytes = new byte[32768]; // large number
	            // 356 and 712 are the sizes of the 32-bit and 64-bit layouts: 89 slots of 4 or 8
	            // bytes, with the last field at key 88. The layout is switched only when it
	            // differs from the current one, because setTable also drops the baseline.
	            if (menloReply.MenloManageInfo.TotalByteCount == 356 /*32-bit version*/ && m_b64)
	            {
	            	m_b64 = false;

	            	m_xGMACListTableModel.setTable(EthPortStatistics32Tbl);
	            } // end if
	            else if (menloReply.MenloManageInfo.TotalByteCount == 712 /*64-bit version*/ && !m_b64)
	            {
	            	m_b64 = true;

	            	m_xGMACListTableModel.setTable(EthPortStatisticsTbl);
	            } // end else if

	            // The reply's iReserved field carries the status, and zero means the data can be
	            // used. A non-zero status leaves the model and table unchanged here, unlike the
	            // first request in jbInit, which also clears the baseline.
	            Status status = new Status();
	            status.iStatus = menloReply.iReserved;

	            if (status.iStatus == 0)
	            {
	            	// Copies the first 32768 bytes, so DataBytes must be at least that long or the
	            	// copy throws; masking with 0xFF and casting back leaves each byte value
	            	// unchanged.
	            	for (int i = 0; i < 32768; ++i) {
	            		dataBytes[i] = (byte) (menloReply.MenloManageInfo.DataBytes[i] & 0xFF);
	            	}

	            	// m_Delay / 1000 is the polling period in whole seconds and becomes the rate
	            	// divisor; the nominal period is used, not the measured time between replies.
	            	m_xGMACListTableModel.setStatBuf(m_Delay / 1000, dataBytes);

	            	try {
	            		// Exceptions in the refresh are printed so the callback still completes
	            		// and later polls keep working.
	            		updateStatsTable();
	            	}
	            	catch (Exception ex) {
	            		ex.printStackTrace();
	            	} // end exception
	            } // end if
	            else {
	            	// The pending flag was already cleared above, so the next timer tick sends a
	            	// new request.
	            	System.err.println( "Com request for GetxGMACParameters failed, invalid status!");
	            } // end else
  	    } //end if
  	    else {
  	    	System.err.println( "Com request for GetxGMACParameters failed, menloReply is null!");
  	    } // end else
          }//ends on success

  	  // Clearing the flag lets the next tick retry; nothing else changes, so the table keeps its
  	  // last values.
  	  public void onFailure(Throwable caught)
          {
    	    m_RequestPending = false;
          }//ends on failure
      };//ends anonymous inner class

      // Skips the whole request, time labels included, while an earlier reply is outstanding, so
      // with a slow server ticks are dropped rather than queued.
      if (!m_RequestPending)
      {
  	// The request names this adapter's number; its numeric operation and info fields are the same
  	// as in jbInit's first request.
  	P_REMOTE_MENLO_MGT menloMgt = new P_REMOTE_MENLO_MGT();

  	menloMgt.value = new REMOTE_MENLO_MGT();

  	menloMgt.value.iAdapter = m_Adapter.getAdapterNumber();
  	menloMgt.value.iParam = 4;
  	menloMgt.value.MenloManageInfo = new REMOTE_MENLO_MANAGE_INFO();
  	menloMgt.value.MenloManageInfo.Operation = 3;
  	menloMgt.value.MenloManageInfo.Parameters = new REMOTE_MENLO_ACCESS_PARAMETERS();
  	menloMgt.value.MenloManageInfo.Parameters.info_param = new REMOTE_MENLO_INFO();
  	menloMgt.value.MenloManageInfo.Parameters.info_param.InfoDataType = 3;
  	menloMgt.value.MenloManageInfo.Parameters.info_param.InfoContext = 0;

	// Asynchronous GWT RPC: the call returns at once and the callback runs later, so setting the
	// pending flag right after the call still happens before any reply is handled.
	MainEntryPoint.getService().GetxGMACParameters(
	    m_Host.getHostName(),
	    menloMgt.value,
	    callbackGetxGMACParameters);

        m_RequestPending = true; // flag call pending

        // rate mode shows the span of one polling interval
        if (m_ListBox.getSelectedIndex() == 1)
        {
            // Rate mode labels show one polling window starting now. Example: with m_Delay 5000
            // and a request at 10:00:00, the stop label reads 10:00:05 and the total reads 5
            // seconds.
            m_RateStartDate = new Date();
            m_RateStopDate = (Date) m_RateStartDate.clone();
            long iTime = m_RateStopDate.getTime();
            iTime = iTime + m_Delay;
            m_RateStopDate.setTime(iTime);
            m_StartTimeValueLabel.setText(m_RateStartDate.toString());
            m_StopTimeValueLabel.setText(m_RateStopDate.toString());
            m_TotalTimeValueLabel.setText(m_Delay / 1000 + " seconds");
        }
        // baseline mode shows the span since the baseline was taken
        else if (m_ListBox.getSelectedIndex() == 2)
        {
            // The start time is fixed by the first baseline request and kept until Clear Baseline
            // sets it back to null.
            if (m_BaseStartDate == null)
            {
                m_BaseStartDate = new Date();
            }
            // The stop label is one period ahead of now. Example: baseline started at T and a
            // request at T + 10 s with a 5000 ms period give a stop of T + 15 s and a total of 15
            // seconds.
            m_BaseStopDate = new Date();
            long iTime = m_BaseStopDate.getTime();
            iTime = iTime + m_Delay;
            m_BaseStopDate.setTime(iTime);
            m_StartTimeValueLabel.setText(m_BaseStartDate.toString());
            m_StopTimeValueLabel.setText(m_BaseStopDate.toString());
            long iStop = m_BaseStopDate.getTime();
            long iStart = m_BaseStartDate.getTime();
            // Integer division truncates the span to whole seconds.
            long iSeconds = (iStop - iStart) / 1000;
            m_TotalTimeValueLabel.setText(iSeconds + " seconds");
        }
      } //end if
  } //end issueStatsRequest method

  // <summary>
  // deconstructor
  // remove from connection listener and remove all references
  //</summary>
  // <param name=""></param>
  protected void finalize()throws Throwable
  {
    // Removes the listener added by the three-argument constructor and drops the references to the
    // adapter, host and lookup tables.
    m_Connection.removeConnectionListener(this);
    m_Adapter = null;
    m_Host = null;
    EthPortStatisticsTbl = null;
    ExtIdentifierTbl = null;
    ConnectorTbl = null;
    EncodingTbl = null;
    super.finalize();
  } //end finalize method


  // <summary>
  // jbInit method
  // sets up the panel for a xGMACMonitoringTabPanel
  //</summary>
  // <param name=""></param>
  private void jbInit()
  {

      // Type 96 marks 8-byte counters decoded by GetByteDataBigInteger; iValue advances by 8 for
      // every slot, including slots with no entry, so each entry's offset equals its key times 8.
      int iStatSize = 96;
      int iValue = 0;
      // Keys are row slots: key 0 sits at offset 0, key 1 at 8, and so on; the FieldTableEntry
      // arguments are the offset, the description, a null, the constant 1 and the field type.
      EthPortStatisticsTbl.put
	  (
	   new Integer(0),
	   new FieldTableEntry((0+iValue),
			       "Transmit Packets",
			       null,
			       1,
			       iStatSize
			       )
	   );
      iValue = iValue + 8; // each field is 8 bytes

      EthPortStatisticsTbl.put(
		  new Integer(1),
		  new FieldTableEntry((0+iValue), "Transmit Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(2),
		  new FieldTableEntry((0+iValue), "Transmit Multicast Packets", null,1,
		  iStatSize));
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(3),
		  new FieldTableEntry((0+iValue), "Transmit Broadcast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(4),
		  new FieldTableEntry((0+iValue), "Transmit Unicast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(5),
		  new FieldTableEntry((0+iValue), "Transmit Control Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(6),
		  new FieldTableEntry((0+iValue), "Transmit Pause Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;
      
      EthPortStatisticsTbl.put(
		  new Integer(7),
		  new FieldTableEntry((0+iValue), "Transmit Packets 64 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(8),
		  new FieldTableEntry((0+iValue), "Transmit Packets 65to127 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;


      EthPortStatisticsTbl.put(
		  new Integer(9),
		  new FieldTableEntry((0+iValue), "Transmit Packets 128to255 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;


      EthPortStatisticsTbl.put(
		  new Integer(10),
		  new FieldTableEntry((0+iValue), "Transmit Packets 256to511 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;


      EthPortStatisticsTbl.put(
		  new Integer(11),
		  new FieldTableEntry((0+iValue), "Transmit Packets 512to1023 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;


      EthPortStatisticsTbl.put(
		  new Integer(12),
		  new FieldTableEntry((0+iValue), "Transmit Packets 1024to1518 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(13),
		  new FieldTableEntry((0+iValue), "Transmit Packets 1519toMax Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(14),
		  new FieldTableEntry((0+iValue), "Transmit Undersize Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(15),
		  new FieldTableEntry((0+iValue), "Transmit Oversize Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(16),
		  new FieldTableEntry((0+iValue), "Receive Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(17),
		  new FieldTableEntry((0+iValue), "Receive Octets Ok", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(18),
		  new FieldTableEntry((0+iValue), "Receive Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(19),
		  new FieldTableEntry((0+iValue), "Receive Packets Ok", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(20),
		  new FieldTableEntry((0+iValue), "Receive Broadcast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(21),
		  new FieldTableEntry((0+iValue), "Receive Multicast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(22),
		  new FieldTableEntry((0+iValue), "Receive Unicast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(23),
		  new FieldTableEntry((0+iValue), "Receive Undersize Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(24),
		  new FieldTableEntry((0+iValue), "Receive Oversize Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;
      
      EthPortStatisticsTbl.put(
		  new Integer(25),
		  new FieldTableEntry((0+iValue), "Receive Jabber Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(26),
		  new FieldTableEntry((0+iValue), "Receive Undersize FCS error Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      // These five steps skip slots 27 to 31, which have no row, so Receive Control Packets lands
      // at offset 256 = 32 × 8.
      iValue = iValue + 8;
      iValue = iValue + 8;
      iValue = iValue + 8;
      iValue = iValue + 8;
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(32),
		  new FieldTableEntry((0+iValue), "Receive Control Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(33),
		  new FieldTableEntry((0+iValue), "Receive Pause Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(34),
		  new FieldTableEntry((0+iValue), "Receive Packets 64Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(35),
		  new FieldTableEntry((0+iValue), "Receive Packets 65to127Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(36),
		  new FieldTableEntry((0+iValue), "Receive Packets 128to255Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(37),
		  new FieldTableEntry((0+iValue), "Receive Packets 256to511Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(38),
		  new FieldTableEntry((0+iValue), "Receive Packets 512to1023Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(39),
		  new FieldTableEntry((0+iValue), "Receive Packets 1024to1518Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(40),
		  new FieldTableEntry((0+iValue), "Receive Packets 1519toMaxOctets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      // Slot 41 is skipped, which puts key 42 at offset 336.
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(42),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 0", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(43),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 1", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(44),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 2", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(45),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 3", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(46),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 4", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(47),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 5", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(48),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 6", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(49),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 7", null,1,
		  iStatSize)
	  );
      iValue = iValue + 8;
      
      EthPortStatisticsTbl.put(
		  new Integer(50),
		  new FieldTableEntry((0+iValue), "Transmit FCoE Packets", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(51),
		  new FieldTableEntry((0+iValue), "Transmit Mgmt Packets", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(52),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 0", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(53),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 1", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(54),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 2", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(55),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 3", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(56),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 4", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(57),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 5", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(58),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 6", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(59),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 7", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;
      
      EthPortStatisticsTbl.put(
		  new Integer(60),
		  new FieldTableEntry((0+iValue), "Receive FCoE Packets", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(61),
		  new FieldTableEntry((0+iValue), "Receive Mgmt Packets", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      // Slots 62 to 64 are skipped; key 65 lands at offset 520.
      iValue = iValue + 8;
      iValue = iValue + 8;
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(65),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 0", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(66),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 1", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(67),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 2", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(68),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 3", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(69),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 4", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

           EthPortStatisticsTbl.put(
		  new Integer(70),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 5", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(71),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 6", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;
      
      EthPortStatisticsTbl.put(
		  new Integer(72),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 7", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(73),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 0", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(74),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 1", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(75),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 2", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(76),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 3", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(77),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 4", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(78),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 5", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(79),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 6", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;
      
      EthPortStatisticsTbl.put(
		  new Integer(80),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 7", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(81),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 0", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(82),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 1", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(83),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 2", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(84),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 3", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(85),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 4", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      EthPortStatisticsTbl.put(
		  new Integer(86),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 5", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

     EthPortStatisticsTbl.put(
		  new Integer(87),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 6", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 8;

      // Last row: key 88 at offset 704, so the 64-bit layout spans 712 bytes, the size the reply
      // handlers check for.
      EthPortStatisticsTbl.put(
		  new Integer(88),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 7", null, 1,
		  iStatSize)
	  );
      
      // terminating entry
      EthPortStatisticsTbl.put(
    	      new Integer(0x10000000),
    	      new FieldTableEntry( (0+0x10000000), 
    	    		               null,
    	    		               null, 
    	    		               0,
    	    		               99
    	    		               )
    	      );

      // The 32-bit layout repeats the same keys and names with type 97 and 4-byte steps, so every
      // offset is key × 4 and the last field, key 88, ends at byte 356.
      iStatSize = 97;
      iValue = 0;
      EthPortStatistics32Tbl.put
	  (
	   new Integer(0),
	   new FieldTableEntry( (0+iValue),
				"Transmit Packets",
				null,
				1,
				iStatSize
				)
	   );
      iValue = iValue + 4; // each field is 4 bytes

      EthPortStatistics32Tbl.put(
		  new Integer(1),
		  new FieldTableEntry((0+iValue), "Transmit Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(2),
		  new FieldTableEntry((0+iValue), "Transmit Multicast Packets", null,1,
		  iStatSize));
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(3),
		  new FieldTableEntry((0+iValue), "Transmit Broadcast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(4),
		  new FieldTableEntry((0+iValue), "Transmit Unicast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(5),
		  new FieldTableEntry((0+iValue), "Transmit Control Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(6),
		  new FieldTableEntry((0+iValue), "Transmit Pause Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(7),
		  new FieldTableEntry((0+iValue), "Transmit Packets 64 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(8),
		  new FieldTableEntry((0+iValue), "Transmit Packets 65to127 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;


      EthPortStatistics32Tbl.put(
		  new Integer(9),
		  new FieldTableEntry((0+iValue), "Transmit Packets 128to255 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;


      EthPortStatistics32Tbl.put(
		  new Integer(10),
		  new FieldTableEntry((0+iValue), "Transmit Packets 256to511 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;


      EthPortStatistics32Tbl.put(
		  new Integer(11),
		  new FieldTableEntry((0+iValue), "Transmit Packets 512to1023 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;


      EthPortStatistics32Tbl.put(
		  new Integer(12),
		  new FieldTableEntry((0+iValue), "Transmit Packets 1024to1518 Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(13),
		  new FieldTableEntry((0+iValue), "Transmit Packets 1519toMax Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(14),
		  new FieldTableEntry((0+iValue), "Transmit Undersize Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(15),
		  new FieldTableEntry((0+iValue), "Transmit Oversize Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(16),
		  new FieldTableEntry((0+iValue), "Receive Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(17),
		  new FieldTableEntry((0+iValue), "Receive Octets Ok", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(18),
		  new FieldTableEntry((0+iValue), "Receive Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(19),
		  new FieldTableEntry((0+iValue), "Receive Packets Ok", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(20),
		  new FieldTableEntry((0+iValue), "Receive Broadcast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(21),
		  new FieldTableEntry((0+iValue), "Receive Multicast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(22),
		  new FieldTableEntry((0+iValue), "Receive Unicast Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(23),
		  new FieldTableEntry((0+iValue), "Receive Undersize Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(24),
		  new FieldTableEntry((0+iValue), "Receive Oversize Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;
      
      EthPortStatistics32Tbl.put(
		  new Integer(25),
		  new FieldTableEntry((0+iValue), "Receive Jabber Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(26),
		  new FieldTableEntry((0+iValue), "Receive Undersize FCS error Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      // The same slots 27 to 31 are skipped as in the 64-bit layout, so key 32 sits at offset 128.
      iValue = iValue + 4;
      iValue = iValue + 4;
      iValue = iValue + 4;
      iValue = iValue + 4;
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(32),
		  new FieldTableEntry((0+iValue), "Receive Control Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(33),
		  new FieldTableEntry((0+iValue), "Receive Pause Packets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(34),
		  new FieldTableEntry((0+iValue), "Receive Packets 64Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(35),
		  new FieldTableEntry((0+iValue), "Receive Packets 65to127Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(36),
		  new FieldTableEntry((0+iValue), "Receive Packets 128to255Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(37),
		  new FieldTableEntry((0+iValue), "Receive Packets 256to511Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(38),
		  new FieldTableEntry((0+iValue), "Receive Packets 512to1023Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(39),
		  new FieldTableEntry((0+iValue), "Receive Packets 1024to1518Octets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(40),
		  new FieldTableEntry((0+iValue), "Receive Packets 1519toMaxOctets", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      // Slot 41 is skipped; key 42 sits at offset 168.
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(42),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 0", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(43),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 1", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(44),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 2", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(45),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 3", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(46),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 4", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(47),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 5", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(48),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 6", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(49),
		  new FieldTableEntry((0+iValue), "Transmit CBFC Pause Frames 7", null,1,
		  iStatSize)
	  );
      iValue = iValue + 4;
      
      EthPortStatistics32Tbl.put(
		  new Integer(50),
		  new FieldTableEntry((0+iValue), "Transmit FCoE Packets", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(51),
		  new FieldTableEntry((0+iValue), "Transmit Mgmt Packets", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(52),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 0", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(53),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 1", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(54),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 2", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(55),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 3", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(56),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 4", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(57),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 5", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(58),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 6", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(59),
		  new FieldTableEntry((0+iValue), "Receive CBFC Pause Frames 7", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;
      
      EthPortStatistics32Tbl.put(
		  new Integer(60),
		  new FieldTableEntry((0+iValue), "Receive FCoE Packets", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(61),
		  new FieldTableEntry((0+iValue), "Receive Mgmt Packets", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      // Slots 62 to 64 are skipped; key 65 sits at offset 260.
      iValue = iValue + 4;
      iValue = iValue + 4;
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(65),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 0", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(66),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 1", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(67),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 2", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(68),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 3", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(69),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 4", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(70),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 5", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(71),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 6", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;
      
      EthPortStatistics32Tbl.put(
		  new Integer(72),
		  new FieldTableEntry((0+iValue), "Receive Packets Priority 7", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(73),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 0", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(74),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 1", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(75),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 2", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(76),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 3", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(77),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 4", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(78),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 5", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(79),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 6", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;
      
      EthPortStatistics32Tbl.put(
		  new Integer(80),
		  new FieldTableEntry((0+iValue), "Transmit Packets Priority 7", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(81),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 0", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(82),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 1", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(83),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 2", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(84),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 3", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(85),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 4", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      EthPortStatistics32Tbl.put(
		  new Integer(86),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 5", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

     EthPortStatistics32Tbl.put(
		  new Integer(87),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 6", null, 1,
		  iStatSize)
	  );
      iValue = iValue + 4;

      // Key 88 at offset 352, so this layout ends at byte 356.
      EthPortStatistics32Tbl.put(
		  new Integer(88),
		  new FieldTableEntry((0+iValue), "Receive Packets Discarded Priority 7", null, 1,
		  iStatSize)
	  );
      
      // terminating entry
      EthPortStatistics32Tbl.put(
  	      new Integer(0x10000000),
  	      new FieldTableEntry( (0+0x10000000), 
  	    		               null,
  	    		               null, 
  	    		               0,
  	    		               99
  	    		               )
  	      );
      
      
      // The model starts on the 64-bit layout to agree with the initial m_b64 of true; the first
      // reply switches it if the adapter reports 356 bytes.
      m_xGMACListTableModel = new xGMACListTableModel(EthPortStatisticsTbl);

      // this is the parent panel for everything

      ScrollPanel sp = new ScrollPanel();
      sp.setSize("100%", "100%");

      VerticalPanel mainVPanel = new VerticalPanel();

      // The FibreAdapter casts here fail for any other adapter kind; the last argument is true for
      // any of the three FCoE adapter kinds, the same test updateInformation uses before showing a
      // MAC.
      m_HeaderPanel = new AdapterInfoTopPanel(
    	  m_Adapter.isiSCSIAdapter(), 
    	  true, 
    	  ((FibreAdapter)m_Adapter).isVirtualAdapter(), 
    	  ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || 
    	  ((FibreAdapter)m_Adapter).isP3PFCoEAdapter() ||
    	  ((FibreAdapter)m_Adapter).isHildaFCoEAdapter());
      
      mainVPanel.add(m_HeaderPanel);

      // Item order fixes the mode numbers used by the model: 0 absolute, 1 rate per second, 2
      // baseline.
      m_ListBox.addItem("Absolute");
      m_ListBox.addItem("Rate (per second)");
      m_ListBox.addItem("Baseline");

      ListBoxChangeListener chl = new ListBoxChangeListener();
      m_ListBox.addChangeListener(chl);

      // the baseline button is disabled
      // until the listbox is set to 2 (base)
      m_ClearBaseLineButton.setText("Clear Baseline");
      m_ClearBaseLineButton.setEnabled(false);

      // One listener serves all four buttons and tells them apart by the sender.
      ControlListener cl = new ControlListener();
      m_StartButton.addClickListener(cl);
      m_StopButton.addClickListener(cl);
      m_SetRateButton.addClickListener(cl);
      m_ClearBaseLineButton.addClickListener(cl);

      // left side

      m_HorizontalPanel1.add(m_ListBox);
      // Left group: mode selector and Clear Baseline; the time labels form the right group.
      m_HorizontalPanel1.add(m_ClearBaseLineButton);

      // right side

      // line 1
      m_HorizontalPanel3.add(m_StartTimeLabel);
      m_HorizontalPanel3.add(m_StartTimeValueLabel);

      // line 2
      m_HorizontalPanel4.add(m_StopTimeLabel);
      m_HorizontalPanel4.add(m_StopTimeValueLabel);

      // line 3
      m_HorizontalPanel5.add(m_TotalTimeLabel);
      m_HorizontalPanel5.add(m_TotalTimeValueLabel);

      // Label column
      m_VerticalPanel1.add(m_HorizontalPanel3);
      m_VerticalPanel1.add(m_HorizontalPanel4);
      m_VerticalPanel1.add(m_HorizontalPanel5);

      // listbox and time panel
      m_HorizontalPanel2.add(m_HorizontalPanel1);
      m_HorizontalPanel2.add(m_VerticalPanel1);

      m_StatsTable.setStyleName("sortableTable");

      //set the border width, cell padding, cell spacing
      m_StatsTable.setBorderWidth(1);
      m_StatsTable.setCellPadding(4);
      m_StatsTable.setCellSpacing(1);

      //set the headers
      m_StatsTable.addColumnHeader("Name",0);
      m_StatsTable.addColumnHeader("Value",1);
      m_StatsTable.blockSort(2);
      
      //set the table
      decorateStatsTable();

      // A fixed 250px height keeps the 80 rows scrollable next to the graph panel.
      ScrollPanel scrollPanel = new ScrollPanel();
      scrollPanel.add(m_StatsTable);
      scrollPanel.setHeight("250px");

      // Polling is off until Start is pressed, apart from the single request sent at the end of
      // jbInit.
      m_StartButton.setEnabled(true);
      m_StopButton.setEnabled(false);
      m_ButtonPanel.add(m_StartButton);
      m_ButtonPanel.add(m_StopButton);
      m_ButtonPanel.add(m_SetRateButton);

      
      //set up the graph panel
      graphPanel = new GraphPanel(this);
      // Hidden until a rate-mode refresh or a graph icon click shows it.
      graphPanel.setVisible(false);
      
      scrollAndGraphPanel.add(scrollPanel);
      scrollAndGraphPanel.add(graphPanel );
      scrollAndGraphPanel.setSpacing(8);
      
      // add everything to the panel
      mainVPanel.add(m_HorizontalPanel2);
      mainVPanel.add(scrollAndGraphPanel);
      mainVPanel.add(m_ButtonPanel);

      m_ButtonPanel.setSize("98%", "60px");
      mainVPanel.setCellHeight(m_ButtonPanel, "10%");

      mainVPanel.getElement().getStyle().setProperty("position", "relative");

      sp.add(mainVPanel);

      add(sp);
      m_ButtonPanel.setCellHorizontalAlignment(m_StartButton,  HasHorizontalAlignment.ALIGN_CENTER);
      m_ButtonPanel.setCellVerticalAlignment(m_StartButton,  HasVerticalAlignment.ALIGN_MIDDLE);
      m_ButtonPanel.setCellHorizontalAlignment(m_StopButton,  HasHorizontalAlignment.ALIGN_CENTER);
      m_ButtonPanel.setCellVerticalAlignment(m_StopButton,  HasVerticalAlignment.ALIGN_MIDDLE);
      m_ButtonPanel.setCellHorizontalAlignment(m_SetRateButton,  HasHorizontalAlignment.ALIGN_CENTER);
      m_ButtonPanel.setCellVerticalAlignment(m_SetRateButton,  HasVerticalAlignment.ALIGN_MIDDLE);

//    this fills in the panels
      updateInformation();
      // *************************************************
      // this section is for the service call to get the basic info
      // *************************************************
      // Create a callback to be called when the Menlo Parameters come back.
      AsyncCallback callbackGetxGMACParameters = new AsyncCallback()
      {
  	// Handles the first sample. Unlike issueStatsRequest's callback, a non-zero status or a null
  	// reply here also clears the baseline and its start time and refreshes the table, so the rows
  	// show names with zero values instead of staying empty.
  	public void onSuccess(Object result)
  	{
  		m_RequestPending = false;

  	  // turn result into the correct object
  	    
  	    REMOTE_MENLO_MGT menloReply = (REMOTE_MENLO_MGT) result;
	          
  	    if (menloReply != null)
  	    {
	            byte[] dataBytes = new byte[32768]; // large number
	            if (menloReply.MenloManageInfo.TotalByteCount == 356 /*32-bit version*/ && m_b64)
	            {
	            	m_b64 = false;
	        	  
	            	m_xGMACListTableModel.setTable(EthPortStatistics32Tbl);
	            } // end if
	            else if (menloReply.MenloManageInfo.TotalByteCount == 712 /*64-bit version*/ && !m_b64)
	            {

	            	m_b64 = true;
	        	  
	            	m_xGMACListTableModel.setTable(EthPortStatisticsTbl);
	            } // end else if

	            Status status = new Status();
	            status.iStatus = menloReply.iReserved;

	            if (status.iStatus == 0)
	            {
	            	for (int i = 0; i < 32768; ++i) {
	            		dataBytes[i] = (byte) (menloReply.MenloManageInfo.DataBytes[i] & 0xFF);
	            	}
	        	  
	            	// The first sample becomes Buf; in absolute mode, the default, its values
	            	// appear at once.
	            	m_xGMACListTableModel.setStatBuf(m_Delay,dataBytes);

	            	try {
	            		updateStatsTable();
	            	}
	            	catch (Exception ex) {
	            		ex.printStackTrace();
	            	} // end exception
	            } // end if
	            else {
	            	// this is some kind of error
	            	m_BaseStartDate = null;
	            	m_xGMACListTableModel.clearBaseLine();
	            	try {
	            		updateStatsTable();
	            	}
	            	catch (Exception ex) {
	            		ex.printStackTrace();
	            	} // end exception
	            	System.err.println( "Com request for GetxGMACParameters failed; status has non-zero value!");
	            } // end else
  	    } //end if
  	    else {
  	    	System.err.println( "Com request for GetxGMACParameters failed, menloReply is null!");
  	    	m_BaseStartDate = null;
  	    	m_xGMACListTableModel.clearBaseLine();
  	    	try {
  	    		updateStatsTable();
  	    	}
  	    	catch (Exception ex) {
  	    		ex.printStackTrace();
  	    	} // end exception
  	    } // end else
          }//ends on success

  	  // Failure only clears the flag; no refresh happens, so the rows stay without content until a
  	  // poll succeeds.
  	  public void onFailure(Throwable caught)
          {
              // the request failed
    	    m_RequestPending = false;
          }//ends on failure
      };//ends anonymous inner class

      // call service now
      if (!m_RequestPending)
      {
  	// Same request as issueStatsRequest builds; m_RequestPending is still false here because
  	// jbInit runs once per constructor, so this request is always sent.
  	P_REMOTE_MENLO_MGT menloMgt = new P_REMOTE_MENLO_MGT();
  		  
  	menloMgt.value = new REMOTE_MENLO_MGT();
  		  
  	menloMgt.value.iAdapter = m_Adapter.getAdapterNumber();
  	menloMgt.value.iParam = 4;
  	menloMgt.value.MenloManageInfo = new REMOTE_MENLO_MANAGE_INFO();
  	menloMgt.value.MenloManageInfo.Operation = 3;
  	menloMgt.value.MenloManageInfo.Parameters = new REMOTE_MENLO_ACCESS_PARAMETERS();
  	menloMgt.value.MenloManageInfo.Parameters.info_param = new REMOTE_MENLO_INFO();
  	menloMgt.value.MenloManageInfo.Parameters.info_param.InfoDataType = 3;
  	menloMgt.value.MenloManageInfo.Parameters.info_param.InfoContext = 0;
  		  
	MainEntryPoint.getService().GetxGMACParameters(
	    m_Host.getHostName(), 
	    menloMgt.value, 
	    callbackGetxGMACParameters);

        m_RequestPending = true; // flag call pending
      } //end if

  } //end jbInit method

  /**
   * Styles the header row and the 80 data rows, giving even rows customRowStyle and odd rows
   * tableRow, and aligning names left and values right. The list-box handler reapplies it after
   * each mode change refresh.
   */
  private void decorateStatsTable() {
    HTMLTable.RowFormatter rowFormatter = m_StatsTable.getRowFormatter();
      rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

      HTMLTable.CellFormatter cellFormatter = m_StatsTable.getCellFormatter();

    for (int colIndex = 0; colIndex < NUMBER_OF_COLUMNS; colIndex++) {
      cellFormatter.setStyleName(0, colIndex, "headerStyle");
      cellFormatter.setAlignment(0, colIndex, HasHorizontalAlignment.ALIGN_CENTER, HasVerticalAlignment.ALIGN_MIDDLE);
    }

    // Data rows start at 1 because row 0 is the header; rows beyond NUMBER_OF_XGMAC_PARAMETERS get
    // no styling.
    for(int rowIndex = 1; rowIndex <= NUMBER_OF_XGMAC_PARAMETERS; rowIndex++)
    {
        if(rowIndex % 2 == 0)
        {
            rowFormatter.setStyleName(rowIndex, "customRowStyle");
        }
        else
        {
            rowFormatter.setStyleName(rowIndex, "tableRow");
        }

                for(int colIndex = 0; colIndex < NUMBER_OF_COLUMNS; colIndex++)
            {
                cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
                if(colIndex == 1)
                {
                    cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_RIGHT, HasVerticalAlignment.ALIGN_MIDDLE);
                }
                else if(colIndex == 0)
                {
                    cellFormatter.setAlignment(rowIndex, colIndex, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
        }
            }
    }
    }

    /**
     * Copies all 80 model rows into the table, model row r - 1 into table row r, then sorts and,
     * in rate mode, shows and refreshes the graph. value is set in column 0 before column 2 is
     * reached, so each icon is keyed by its own row's statistic name.
     */
    private void updateStatsTable() {
    int numRows = (NUMBER_OF_XGMAC_PARAMETERS);
        int numCols = NUMBER_OF_COLUMNS;

        String value = null;

        for(int row = 1; row <= numRows; row++)
        {
	for(int col = 0; col < numCols; col++)
	  {
	    if (col == 0)
	      {
		// String.valueOf turns a null name into the text "null" rather than throwing.
		value = String.valueOf(m_xGMACListTableModel.getValueAt(row -1, col));
		m_StatsTable.setValue(row, col, value);
	      }
	    else if ( col == 1)
	      {
		// The BigDecimal, or null for an unknown field type, is passed as is rather than as a
		// string.
		m_StatsTable.setValue(row, col, (BigDecimal)m_xGMACListTableModel.getValueAt(row -1, col));
	      }
	    else if (m_xGMACListTableModel.iType ==1)
	      {
		// image caching
		ImageWrapper image = imageCache.get(value);
		// One ImageWrapper per statistic name is created and then reused on later refreshes, so
		// widgets and click handlers are not rebuilt on every poll.
		if (image == null) {
		  image = new ImageWrapper(value);
		  imageCache.put(value,image); // put in cache
		}
		m_StatsTable.setValue(row, col, (Widget)image);
	      }
	    else
	      {
		// Outside rate mode the icon column is blanked, since only rate values are recorded for
		// the graph.
		m_StatsTable.setValue(row, col, "");
	      }
	  }

        }
		//sort the array
		m_StatsTable.sortAfterPoll();
		if (m_xGMACListTableModel.iType ==1)
		{
			// In rate mode the graph panel is made visible on every refresh; with no statistic
			// chosen yet it shows the placeholder image, otherwise refreshGraph redraws from the
			// history this refresh has just extended.
			graphPanel.setVisible(true);
			if (currentStatOnGraph != null)
				refreshGraph();
			else
			{
				//add the dummy image
				graphPanel.getGraphArea().add(dummyStatsImage);				
			}		
		}

    }

  // <summary>
  // GetByteDataLong method
  // reads DataSize little-endian bytes from a byte array
  // and returns them as a Long
  //</summary>
  // <param name="IndxTbl"></param>
  // <param name="Buf"></param>
  // <param name="DataSize"></param>
  public Long GetByteDataLong(FieldTableEntry IndxTbl, byte[] Buf, int DataSize)
  {
       // Builds a hex string from the highest-addressed byte down to the lowest, two digits per
       // byte, and parses it as base 16, which reads DataSize little-endian bytes at the entry's
       // offset. Example: bytes 10 27 00 00 give "00002710" = 10000. With DataSize 4 the largest
       // value, ffffffff, fits easily in a long.
       StringBuffer tempStr = new StringBuffer();
       //java bytes are signed but since we always assume that they will
       // be positive we simply do and
       // that way we remove the sign
       for (int Cnt = DataSize -1; Cnt >=0; Cnt--)
       {
           // Bytes below 0x10 give a single hex digit, so a leading 0 keeps every byte at two
           // digits; without it, bytes 01 0A would read as "a1" = 161 instead of "0a01" = 2561.
           if (Integer.toHexString( Buf[IndxTbl.m_iOffset+Cnt] & 0xff).length() == 2)
           {
        	     tempStr.append( Integer.toHexString( Buf[IndxTbl.m_iOffset+Cnt] & 0xff));
           } // end if
           else
           {
      	     tempStr.append("0");
          	     tempStr.append( Integer.toHexString( Buf[IndxTbl.m_iOffset+Cnt] & 0xff));
           }
       }
       long templong = Long.parseLong(tempStr.toString(), 16);
       return new Long(templong);

  } //end GetByteDataLong method
  public BigDecimal GetByteDataBigInteger(FieldTableEntry IndxTbl, byte[] Buf, int DataSize)
  {
       // Decodes a little-endian counter at the entry's offset by multiplying each byte by 256 to
       // the power of its position and summing, in BigDecimal so values beyond the long range are
       // held exactly. Example: bytes 00 01 give 0 × 1 + 1 × 256 = 256.
       BigDecimal bigIntFinal = new BigDecimal("0");
       BigDecimal bigInt;

       BigDecimal[] bigMultiplier = new BigDecimal[8];

       // Powers of 256, from 256^0 = 1 up to 256^7, indexed by byte position.
       bigMultiplier [0] = new BigDecimal("1");
       bigMultiplier [1] = new BigDecimal("256");
       bigMultiplier [2] = new BigDecimal("65536");
       bigMultiplier [3] = new BigDecimal("16777216");
       bigMultiplier [4] = new BigDecimal("4294967296");
       bigMultiplier [5] = new BigDecimal("1099511627776");
       bigMultiplier [6] = new BigDecimal("281474976710656");
       bigMultiplier [7] = new BigDecimal("72057594037927936");

       String intStr;
       //java bytes are signed but since we always assume that they will
       // be positive we simply do and
       // that way we remove the sign
      for (int Cnt = 0; Cnt < DataSize - 1 ; Cnt++)
      {
	      // A failure on one byte is printed and that byte is left out of the sum; the partial
	      // result is still returned.
	      try {
	    	  intStr = new Integer( Buf[IndxTbl.m_iOffset+Cnt] & 0xff ).toString();
	    	  bigInt = new BigDecimal(intStr);
	    	  bigInt = bigInt.multiply(bigMultiplier[Cnt]);
	    	  bigIntFinal = bigIntFinal.add(bigInt);
	       } // end try
	       catch (Exception ex ) {
		ex.printStackTrace();
	       } // ends catch block
       } //end for

       return bigIntFinal;

  } //end GetByteDataBigInteger method			


  // <summary>
  // updateInformation method
  // sets the information for the top panel
  //</summary>
  // <param name=""></param>
  public void updateInformation()
  {
       // Fills the header from the host and adapter; the MAC is set only for the three FCoE
       // adapter kinds tested below.
       m_HeaderPanel.setHostName(m_Host.getHostName()); // set host name

       m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType()); // set adapter name

       m_HeaderPanel.setPort(m_Adapter.getRealPortNumber()+"", ((FibreAdapter)m_Adapter).isVirtualAdapter()); // set port number and possibly virtual port number

       m_HeaderPanel.setPortName(((FibreAdapter)m_Adapter).getPortName()); // set WWN

       m_HeaderPanel.setNodeName(((FibreAdapter)m_Adapter).getNodeName()); // set WWNN

       m_HeaderPanel.setPortID(((FibreAdapter)m_Adapter).getPortID());

       if ( ((FibreAdapter)m_Adapter).isSchultzFCoEAdapter() || (((FibreAdapter)m_Adapter).isP3PFCoEAdapter()) || ((FibreAdapter)m_Adapter).isHildaFCoEAdapter()) {
           m_HeaderPanel.setMAC(((FibreAdapter)m_Adapter).getFCoEMAC()); // set MAC if appropriate
       }

  } //end updateInformation method


  // <summary>
  // private timer class that polls the statistics
  //</summary>
  // <param name=""></param>

  private class StatsTimer extends Timer
    {
	/**
	 * Runs on each tick from the GWT event loop, so it never overlaps a reply callback.
	 */
	public void run() 
    {
      issueStatsRequest();
    }
  }// end timer callback class


  private void displayPollSettings()
  {
	  // Dialog with a spinner that starts at the current rate; OK accepts 5 to 30 seconds and
	  // closes, anything else shows the warning and keeps the dialog open, and Cancel closes it
	  // without changes.
	  final DialogBox theDialog = new DialogBox(false);
	  final Label warningLabel = new Label("Value out of Range");
	  warningLabel.setStyleName("sansurfer-Label-Red");
	  warningLabel.setVisible(false);
	  theDialog.setText("Set Rate ( 5-30 )");
	  VerticalPanel thePanel = new VerticalPanel();
	  final QValueSpinner  valSpinner = new QValueSpinner(rate);// starts at the current rate
	  SANsurferButton okButton = new SANsurferButton("Ok");
    SANsurferButton cancelButton = new SANsurferButton("Cancel");

    cancelButton.addClickHandler(new ClickHandler()
    {
          public void onClick(ClickEvent arg0)
      {
      	theDialog.hide();

      }

    });
	  okButton.addClickHandler(new ClickHandler()
    {
          public void onClick(ClickEvent arg0)
      {
	  	// tempRate stays 0 when the text is not a number, which then also fails the range test, so
	  	// the warning shows in either case.
	  	int tempRate = 0;
	  	try {
    	    	tempRate = Integer.parseInt(valSpinner.getTextBox().getText());
	}
	catch (Exception e) { //user entered non-numeric type
		warningLabel.setVisible(true);
	}
		  // Both bounds are inclusive: 5 and 30 are accepted, 4 and 31 are not.
		  if (tempRate > 30 || tempRate <5)
		  {
			//put error in the dialog box
			warningLabel.setVisible(true);
		  }
		  else
		  {
			  rate = tempRate;
			  // scheduleRepeating replaces any existing schedule, so the timer runs at the new
			  // period from here on; m_Delay is updated to match, so setStatBuf's divisor and the
			  // time labels use it. Example: rate 10 gives a 10000 ms period and a divisor of 10.
			  m_Timer.scheduleRepeating(1000*rate);
			  m_Delay = 1000*rate;
        	  theDialog.hide();
		  }
      }

    });
    // Any spinner change hides the warning, so it only reflects the last OK attempt.
    valSpinner.getSpinner().addSpinnerListener( new SpinnerListener () {
      public void onSpinning(long value) {
          warningLabel.setVisible(false);
      }});
	  HorizontalPanel buttonPanel = new HorizontalPanel();
	  buttonPanel.add(okButton);
	  buttonPanel.add(cancelButton);
    buttonPanel.setStyleName("demo-DialogBox-footer");
	  thePanel.add(warningLabel);
    thePanel.add(valSpinner);
    thePanel.add(buttonPanel);
    thePanel.setCellHorizontalAlignment(buttonPanel, HasHorizontalAlignment.ALIGN_CENTER);
	  theDialog.setWidget(thePanel);
      theDialog.center();

  }

  // <summary>
  // private class that listens for changes of the
  // display mode list box; responds accordingly
  //</summary>
  // <param name=""></param>

  private class ListBoxChangeListener implements ChangeListener
    {
      /**
       * Sets the model's mode from the selected index, clears the time labels and sets up the
       * controls for that mode, then refreshes and restyles the table from the stored samples, so
       * the new mode shows without waiting for a poll.
       */
      public void onChange(Widget sender)
      {
	    int iIndex;
	      iIndex = m_ListBox.getSelectedIndex();

              // Labels are blanked first; rate and baseline mode refill them below and at the next
              // request.
              m_StartTimeValueLabel.setText(" ");
              m_StopTimeValueLabel.setText(" ");
              m_TotalTimeValueLabel.setText(" ");

	      m_xGMACListTableModel.setType(iIndex);
	      // type 0 is absolute
	      // 1 is rate
	      // 2 is base
	      if (iIndex == 0) {
			m_ClearBaseLineButton.setEnabled(false);
			m_StartTimeValueLabel.setVisible(false);
			m_StopTimeValueLabel.setVisible(false);
			m_TotalTimeValueLabel.setVisible(false);
			// Absolute and baseline modes hide the graph; rate mode leaves it to updateStatsTable
			// to show.
			clearGraph();
	      }else if  (iIndex ==1) {
			m_ClearBaseLineButton.setEnabled(false);
			m_StartTimeValueLabel.setVisible(true);
			m_StopTimeValueLabel.setVisible(true);
			m_TotalTimeValueLabel.setVisible(true);

			// Both labels show the current time until the next request fills in the real window.
			m_StartTimeValueLabel.setText(new Date().toString());
			m_StopTimeValueLabel.setText(new Date().toString());
	      } //end else if
	      else if (iIndex==2) {
    		// An existing baseline keeps its start time, so only a fresh baseline starts the clock
    		// now; m_BaseStartDate itself is set at the next request.
    		if ( !m_xGMACListTableModel.isBaseLineActive())  {
    			m_StartTimeValueLabel.setText (new Date().toString());
    		} // end if
            m_ClearBaseLineButton.setEnabled(true);
			m_StartTimeValueLabel.setVisible(true);
			m_StopTimeValueLabel.setVisible(true);
			m_TotalTimeValueLabel.setVisible(true);
			clearGraph();
	      } //end else if
	      // In rate mode this refresh also adds one history point per statistic, as every rate
	      // computation does.
	      try {
	    	  updateStatsTable();

	    	  decorateStatsTable();
	      } //end try
	      catch(Exception ex) {
	    	  ex.printStackTrace();
	      } //end exception
      }//ends on changeListener


    } //end ListBoxChangeListener class

  private class ControlListener implements ClickListener
  {
      /**
       * Dispatches by comparing the sender with each button in turn.
       */
      public void onClick(Widget sender){
	java.lang.Object src = sender;

	if (src.equals(m_StartButton))
	{
	    // scheduleRepeating waits one full period before its first tick, so the first new sample
	    // is requested m_Delay after Start.
	    m_Timer.scheduleRepeating(m_Delay);
	    m_StartButton.setEnabled(false);
	    m_StopButton.setEnabled(true);
	} else
	if (src.equals(m_StopButton))
	{
	    // Cancelling leaves m_RequestPending alone; a reply already on its way is still applied
	    // when it arrives.
	    m_Timer.cancel();
	    m_StartButton.setEnabled(true);
	    m_StopButton.setEnabled(false);
	} else
	if (src.equals(m_SetRateButton))
	{
		// The rate dialog is not modal to the timer: polling continues while it is open.
		displayPollSettings();
	} else
	if (src.equals(m_ClearBaseLineButton))
	{
		// Resetting both the start time and the model's baseline makes the next baseline-mode
		// request start a new span and capture a new baseline; meanwhile the refresh shows 0 for
		// every baseline value.
		m_BaseStartDate = null;
		m_xGMACListTableModel.clearBaseLine();
                try {
                    updateStatsTable();
                }catch(Exception ex)
                {ex.printStackTrace();}
	} //end else if

      } //end onClick method
} //end ControlListener class
  /**
   * Keeps a short per-name history of rate values for the graph. The oldest point is dropped only
   * when a list already holds more than 10, so lists grow to 11 points and then stay there: at 11,
   * one is removed and one added. A new name starts a list with one point, and values are narrowed
   * to long.
   */
  public void addToHistory(String statistic, BigDecimal value) {
    if (historyByStatistic.containsKey(statistic)) {
      List<AbstractDataElement> historyList = historyByStatistic.get(statistic);
      if (historyList.size() > 10) {
        historyList.remove(0);
      }
      historyList.add(new History(new Date(), value.longValue()));
    }
    else {
      List<AbstractDataElement> historyList = new ArrayList<AbstractDataElement>();
      History history = new History(new Date(), value.longValue());
      historyList.add(history);

      historyByStatistic.put(statistic, historyList);
    }
  }

  /**
   * One graph point: the time it was recorded and its value as a long. No thresholds are used, so
   * both limits are null and the threshold checks return false; the timestamp strings come from
   * formatters inherited from AbstractDataElement.
   */
  public class History extends AbstractDataElement {
    Date timeStamp = null;
    long value = 0;

    public History(Date date, long value) {
      timeStamp = date;
      this.value = value;
    }

    public Date getTimeStamp() {
      return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
      this.timeStamp = timeStamp;
    }

    public void setValue(long value) {
      this.value = value;
    }

        @Override
    public String getTimeStampHour() {
      return hourFormat.format(timeStamp);
    }

        @Override
    public String getTimeStampSeconds() {
      return secFormat.format(timeStamp);
    }

    @Override
    public BigDecimal getValue() {
      // new BigDecimal(long) gives an exact integer value with no fraction.
      return new BigDecimal(value);
    }

    @Override
    public BigDecimal getUpperThreshold() {
      return null;
    }

        @Override
    public BigDecimal getLowerThreshold() {
      return null;
    }
    @Override
    public boolean isOverThreshold(){
      return false;
    }

        @Override
    public boolean isThresholdEnabled() {
      return false;
    }
  }

  /**
   * Makes statistic the graphed one, removes the first widget in the graph area (the placeholder
   * or an earlier chart), adds the chart again and draws the given points; later rate-mode
   * refreshes redraw it through refreshGraph().
   */
  public void drawGraph(List<AbstractDataElement> elements, String statistic) {

    currentStatOnGraph = statistic;
    graphPanel.removeGraph();
    graphPanel.setLabel(statistic);
    graphPanel.setVisible(true);
    // The same chart object serves every statistic; it is added back after removeGraph emptied the
    // area's first slot.
    qAreaChart.addCharts(graphPanel.getGraphArea(), 1);

    refreshGraph(elements, statistic);
  }

  public void refreshGraph() {
    // Redraws the current statistic from its stored history; does nothing while that name has no
    // history list yet.
    List<AbstractDataElement> elements = historyByStatistic.get(currentStatOnGraph);
    if (elements != null)
      refreshGraph(elements, currentStatOnGraph);
  }

  private void refreshGraph(List<AbstractDataElement> elements, String yLabel) {
    qAreaChart.draw(elements,1,yLabel);
  }

  /**
   * Graph box with a title label and a close button above a graph area; the close button hides it
   * through the outer clearGraph.
   */
  public class GraphPanel extends VerticalPanel
  {
    private HorizontalPanel labelAndImagePanel = new HorizontalPanel();

    private SANsurferStaticLabel label = new SANsurferStaticLabel();
    private PushButton closeButton = null;
    private HorizontalPanel graphPanel = new HorizontalPanel();
    /**
     * Outer panel, used by the close handler to hide the graph.
     */
    private xGMACMonitoringTabPanel parent = null;

    public GraphPanel(xGMACMonitoringTabPanel parent) {
      this.parent = parent;
      setSize("460px","250px");
      // The close button shows an image; its handler below only hides the panel.
      Image hidePanelImage = new Image("com.rennemex.qms.hba.gwt.Main/close_monitor.png");
      closeButton = new PushButton(hidePanelImage);

      closeButton.addClickHandler(imageClickHandler);
      labelAndImagePanel.setWidth("100%");
      labelAndImagePanel.add(label);
      labelAndImagePanel.add(closeButton);
      labelAndImagePanel.setCellWidth(label, "80%");
      labelAndImagePanel.setCellWidth(closeButton, "20%");
      labelAndImagePanel.setCellHorizontalAlignment(label, HasHorizontalAlignment.ALIGN_CENTER);
      labelAndImagePanel.setCellHorizontalAlignment(closeButton, HasHorizontalAlignment.ALIGN_RIGHT);
      add(labelAndImagePanel);
      graphPanel.setWidth("100%");
      add(graphPanel);
      setStyleName("sansurfer-GraphPanel-Blue");

    }

    /**
     * Area that holds either the chart or the placeholder image; drawGraph and the icon click
     * handler add to it.
     */
    public HorizontalPanel getGraphArea(){
      return graphPanel;
    }

    //click handler
    ClickHandler imageClickHandler = new ClickHandler(){
        public void onClick(ClickEvent event){
            parent.clearGraph();
        }
    };



    public void setLabel(String text) {
      label.setText(text);
    }

    /**
     * Clears the title and removes the first widget in the graph area; on an empty area the
     * exception is caught and a warning is reported through the service's warn call.
     */
    public void removeGraph() {
      label.setText("");
      try {
        graphPanel.remove(0);
      }
      catch (IndexOutOfBoundsException e){
        MainEntryPoint.getService().warn("Unable to remove graph panel element.", CallBackUtil.callBackTrace);
      }
    }
  }

  /**
   * Only hides the panel; the chart or placeholder and currentStatOnGraph stay, so the next
   * rate-mode refresh shows the panel again and redraws the same statistic.
   */
  public void clearGraph(){
      try {
        graphPanel.setVisible(false);
      }
      catch (IndexOutOfBoundsException e){
          MainEntryPoint.getService().warn("Unable to set graph panel visible.", CallBackUtil.callBackTrace);
      }
  }

  /**
   * Graph icon for one statistic name; clicking it graphs that statistic's recorded rate history.
   */
  public class ImageWrapper extends ComparableImage {
    String statistic = null;

    public ImageWrapper(String statistic) {
      super(SkinConstants.STATS_IMAGE.getUrl());
      setStyleName(".gwt-table-Icon");
      addClickHandler(clickHandler);
      this.statistic = statistic;
    }

    private ClickHandler clickHandler = new ClickHandler(){
      public void onClick(ClickEvent event){
        List<AbstractDataElement> elements = historyByStatistic.get(statistic);
        //if we have some historical data, draw the graph
        if(elements != null && elements.size() > 1){
          drawGraph(elements,statistic);
        }
        else {
          currentStatOnGraph = statistic;
          graphPanel.setLabel(statistic);
          graphPanel.setVisible(true);
          graphPanel.getGraphArea().add(dummyStatsImage);
        }
      }
    };
  }

} //end xGMACMonitoringTabPanel class
