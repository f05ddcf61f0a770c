/*
 * Turns an iSCSIStats snapshot into a two-column Parameter/Value table. setData, or setTable,
 * which only delegates to it, empties two parallel vectors and refills them. It picks a list of
 * stat names by board model and pairs each name with the value at the same position. The table
 * accessors then read cells from those vectors by row and column. The optional FieldTable is only
 * stored and handed back; the population code never touches it.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.ui.FieldTable;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Exposes table-shaped accessors (column count, name and class, row count, cell value) so a view
 * can pull cells by index. This is the only API for reading the data; the vectors themselves stay
 * private.
 */
public class iSCSIStatsTableModel {

    private static final long serialVersionUID = 3606462471670130630L;

    

    /**
     * Stays null when the no-argument constructor is used; getStatsFieldTable is the only reader.
     */
    private FieldTable m_iSCSIStatsFieldTable   = null; 
    
    /* Column indexes */
    public static final int PARAMETER_COLUMN        = 0;
    /**
     * These indexes are positions in COLUMNS, so "Parameter" is column 0 and "Value" is column 1;
     * getValueAt treats every column other than PARAMETER_COLUMN as the value column.
     */
    public static final int VALUE_COLUMN            = 1;

    public static final String  [] COLUMNS =
    {
   		"Parameter", "Value"
    };
    
    
    /**
     * Row i is made of element i of this vector and element i of m_ValueVector, so every branch of
     * setData appends to both in the same order; both are empty until setData first runs.
     */
    private Vector<String>        m_ParamVector   = new Vector<String>();
    /**
     * Holds whatever getStatByIndex or the named getters return, which may include null, since
     * Vector accepts null elements.
     */
    private Vector<BigDecimal>   m_ValueVector   = new Vector<BigDecimal>();
   
    
    /* Stat names for 4052 board */
    public static String[] m_StatsParms4052 =
    {
    	"MACTxFramesCount",
    	"MACTxBytesCount", 
    	"MACTxMulticast",
    	"MACTxBroadcast",
    	"MACTxPauseFrames", 
    	"MACTxControlFrames",
    	"MACTxDeferrals",
    	"MACTxExcessDeferrals",
    	"MACTxLateCollisions", 
    	"MACTxAborts", 
    	"MACTxSingleCollisions",
    	"MACTxMultipleCollisions",
    	"MACTxCollisions", 
    	"MACTxFramesDropped",
    	"MACTxJumboFrames", 
    	"MACRxFramesCount", 
    	"MACRxBytesCount", 
    	"MACRxUnknownControlFrames",
    	"MACRxPauseFrames",
    	"MACRxControlFrames", 
    	"MACRxDribble", 
    	"MACRxFrameLengthError", 
    	"MACRxJabber",
    	"MACRxCarrierSenseError", 
    	"MACRxFramesDropped", 
    	"MACCRCErrorCount",
    	"MACEncodingErrorCount",
    	"MACRxLengthErrorCountLarge",
    	"MACRxLengthErrorCountSmall",
    	"MACRxMulticast", 
    	"MACRxBroadcast", 
    	"IPTxPacketsCount",
    	"IPTxBytesCount", 
    	"IPTxFragmentsCount",
    	"IPRxPacketsCount",
    	"IPRxBytesCount", 
    	"IPRxFragmentsCount",
    	"IPDatagramReassemblyCount",
    	"IPRxv6PacketsCount", 
    	"IPRxPacketErrorCount",
    	"IPRxFragmentOverlapCount",
    	"IPRxFragmentOutOfOrderCount",
    	"IPFragmentReassemblyTimeoutCount",
    	"TCPTxSegmentsCount", 
    	"TCPTxBytesCount",
    	"TCPRxSegmentsCount", 
    	"TCPRxBytesCount", 
    	"TCPPersistTimerExpiredCount",
    	"TCPRetransmitTimerExpiredCount",
    	"TCPRxDuplicateACKCount", 
    	"TCPRxPureACKCount",
    	"TCPTxDelayedACKCount", 
    	"TCPTxPureACKCount",
    	"TCPRxSegmentErrorCount", 
    	"TCPRxSegmentOutOfOrderCount", 
    	"TCPRxWindowProbeCount", 
    	"TCPRxWindowUpdateCount",
    	"ECCErrorCorrectionCount", 
    	"iSCSITxPDUCount", 
    	"iSCSITxBytesCount", 
    	"iSCSIRxPDUCount",
    	"iSCSIRxBytesCount", 
    	"iSCSICompleteIOsCount", 
    	"iSCSIUnexpectedIORxCount", 
    	"iSCSIFormatErrorCount", 
    	"iSCSIHeaderDigestErrorCount", 
    	"iSCSIDataDigestErrorCount", 
    	"iSCSISeqErrorCount"    };
     
    
    /* Stat names for 4032 and P-Series boards */
    
     public static String[] m_StatsParms4032 =
     {
     	"MACTxFramesCount",
     	"MACTxBytesCount",
     	"MACTxMulticast",
     	"MACTxBroadcast",
     	"MACTxPauseFrames",
     	"MACTxControlFrames",
     	"MACTxDeferrals",
     	"MACTxExcessDeferrals",
     	"MACTxLateCollisions",
     	"MACTxAborts",
     	"MACTxSingleCollisions",
     	"MACTxMultipleCollisions",
     	"MACTxCollisions",
     	"MACTxFramesDropped",
     	"MACTxJumboFrames",
     	"MACRxFramesCount",		
     	"MACRxBytesCount",
     	"MACRxUnknownControlFrames",
     	"MACRxPauseFrames",
     	"MACRxControlFrames",
     	"MACRxDribble",
     	"MACRxFrameLengthError",
     	"MACRxJabber",
     	"MACRxCarrierSenseError",
     	"MACRxFramesDiscarded",
     	"MACRxFramesDropped",
     	"MACCRCErrorCount",
     	"MACEncodingErrorCount",
     	"MACRxLengthErrorCountLarge",
     	"MACRxLengthErrorCountSmall",
     	"MACRxMulticast",
     	"MACRxBroadcast",
     	"IPTxPacketsCount",
     	"IPTxBytesCount", 
     	"IPTxFragmentsCount",
     	"IPRxPacketsCount",
     	"IPRxBytesCount", 
     	"IPRxFragmentsCount",
     	"IPDatagramReassemblyCount",
     	"IPInvalidAddrErrorCount",
     	"IPRxPacketErrorCount", 
     	"IPRxFragmentOverlapCount",
     	"IPRxFragmentOutOfOrderCount",
     	"IPFragmentReassemblyTimeout",
     	"IPv6TxPacketCount",
     	"IPv6TxByteCount",
     	"IPv6TxFragmentCount",
     	"IPv6RxPacketCount",
     	"IPv6RxByteCount",
     	"IPv6RxFragmentCount",
     	"IPv6DatagramReassembly",
     	"IPv6InvalidAddressError",
     	"IPv6ErrorPacketCount",
     	"IPv6FragRxOverlapCount",		
     	"IPv6FragRxOutOfOrderCount",
     	"IPv6DatagramReassemblyTO",
     	"TCPTxSegmentsCount", 
     	"TCPTxBytesCount",
     	"TCPRxSegmentsCount", 
     	"TCPRxBytesCount", 
     	"TCPDuplicateACKRetrans",
     	"TCPRetransTimerExpiredCount",
     	"TCPRxDuplicateACKCount", 
     	"TCPRxPureACKCount",
     	"TCPTxDelayedACKCount", 
     	"TCPTxPureACKCount",
     	"TCPRxSegmentErrorCount", 
     	"TCPRxSegmentOutOfOrderCount", 
     	"TCPRxWindowProbeCount", 
     	"TCPRxWindowUpdateCount", 
     	"TCPTxWindProbePersistCount", 
     	"ECCErrorCorrectionCount", 
     	"iSCSITxPDUCount", 
     	"iSCSITxBytesCount", 
     	"iSCSIRxPDUCount",
     	"iSCSIRxBytesCount", 
     	"iSCSICompleteIOsCount", 
     	"iSCSIUnexpectedIORxCount", 
     	"iSCSIFormatErrorCount", 
     	"iSCSIHeaderDigestCount", 
     	"iSCSIDataDigestErrorCount", 
   	    "iSCSISeqErrorCount"};
    
     /**
      * Derived from the array lengths, so adding or removing a name changes the count: 68 names
      * for the 4052 list and 82 for the 4032 list.
      */
     public static final int STATS_COUNT_4052 = m_StatsParms4052.length;
     public static final int STATS_COUNT_4032 = m_StatsParms4032.length;
    
	/**
	 * Leaves m_iSCSIStatsFieldTable null and both vectors empty.
	 */
	public iSCSIStatsTableModel() {
		
	}
	
	public iSCSIStatsTableModel(FieldTable iSCSIStatsFieldTable)
	{
	    this();
	    m_iSCSIStatsFieldTable = iSCSIStatsFieldTable;
  
	}
	
	
	/**
	 * Just forwards to setData; it does not refresh or write into the held FieldTable.
	 */
	public void setTable(iSCSIStats stats) 
	{
	       setData(stats);
	}
	
	public FieldTable getStatsFieldTable()
	{
	    return m_iSCSIStatsFieldTable;
	}
	
	/**
	 * Clears both vectors first so a repeated call replaces the rows instead of appending to them;
	 * stats must be non-null because getBoardModel is called on it. Models are tested in order
	 * (P-Series, 4032, 4052) and the first match wins.
	 */
	public void setData(iSCSIStats stats)
	{
	       m_ParamVector.clear();
	       m_ValueVector.clear();
	       	
	       // P-Series boards reuse the 4032 name list, so a model accepted by both checks gets the
	       // same rows whichever test matches.
	       if (HBA.isPSeries(stats.getBoardModel()))
	       {
	    	   for (int i=0;i< m_StatsParms4032.length; i++)
	    	   {
		    	   m_ParamVector.addElement(m_StatsParms4032[i]);
		           // Names and values are paired only by position, so each array's order has to
		           // match the index order getStatByIndex uses for that board. For example, index
		           // 24 is MACRxFramesDiscarded in the 4032 list but MACRxFramesDropped in the
		           // 4052 list, because the 4032 list inserts an extra name there.
		           m_ValueVector.addElement( stats.getStatByIndex(i));
	    	   }
	    	   
	       }	
	       else if (HBA.is4032(stats.getBoardModel()))
	       {
	    	   for (int i=0;i< m_StatsParms4032.length; i++)
	    	   {
		    	   m_ParamVector.addElement(m_StatsParms4032[i]);
		           // Same loop as the P-Series branch, giving 82 rows read by index.
		           m_ValueVector.addElement( stats.getStatByIndex(i));
	    	   }

	       }
	       else if (HBA.is4052(stats.getBoardModel()))
	       {
	    	   // Bounded by the 4052 list, so this branch yields 68 rows and reads indexes 0 to
	    	   // 67.
	    	   for (int i=0;i< m_StatsParms4052.length; i++)
	    	   {
		    	   m_ParamVector.addElement(m_StatsParms4052[i]);
		           m_ValueVector.addElement( stats.getStatByIndex(i));
	    	   }

	       }
	       else 
	       {
	       	 // Unknown card type: default to displaying the original
	           // HBA card specific stats parms.

		       m_ParamVector.addElement("MACTxFramesCount");
		       // The fallback adds all 28 names first and the 28 matching values afterwards, so
		       // the two blocks must stay the same length and in the same order or rows will show
		       // the wrong value.
		       m_ParamVector.addElement("MACTxBytesCount");
		       m_ParamVector.addElement("MACRxFramesCount");
		       m_ParamVector.addElement("MACRxBytesCount");
		       m_ParamVector.addElement("MACCRCErrorCount");
		       m_ParamVector.addElement("MACEncodingErrorCount");
		       m_ParamVector.addElement("IPTxPacketsCount");
		       m_ParamVector.addElement("IPTxBytesCount");
		       m_ParamVector.addElement("IPTxFragmentsCount");
		       m_ParamVector.addElement("IPRxPacketsCount");
		       m_ParamVector.addElement("IPRxBytesCount");
		       m_ParamVector.addElement("IPRxFragmentsCount");
		       m_ParamVector.addElement("IPDatagramReassemblyCount");
		       m_ParamVector.addElement("IPRxPacketErrorCount");
		       m_ParamVector.addElement("TCPTxSegmentsCount");
		       m_ParamVector.addElement("TCPTxBytesCount");
		       m_ParamVector.addElement("TCPRxSegmentsCount");
		       m_ParamVector.addElement("TCPRxBytesCount");
		       m_ParamVector.addElement("iSCSITxPDUCount");
		       m_ParamVector.addElement("iSCSITxBytesCount");
		       m_ParamVector.addElement("iSCSIRxPDUCount");
		       m_ParamVector.addElement("iSCSIRxBytesCount");
		       m_ParamVector.addElement("iSCSICompleteIOsCount");
		       m_ParamVector.addElement("iSCSIUnexpectedIORxCount");
		       m_ParamVector.addElement("iSCSIFormatErrorCount");
		       m_ParamVector.addElement("iSCSIHeaderDigestErrorCount");
		       m_ParamVector.addElement("iSCSIDataDigestErrorCount");
		       m_ParamVector.addElement("iSCSISeqErrorCount");

		       // Values come from named getters instead of getStatByIndex; each line here matches
		       // the name at the same offset in the block above.
		       m_ValueVector.addElement(stats.getMACTxFramesCount());
		       m_ValueVector.addElement(stats.getMACTxBytesCount());
		       m_ValueVector.addElement(stats.getMACRxFramesCount());
		       m_ValueVector.addElement(stats.getMACRxBytesCount());
		       m_ValueVector.addElement(stats.getMACCRCErrorCount());
		       m_ValueVector.addElement(stats.getMACEncodingErrorCount());
		       m_ValueVector.addElement(stats.getIPTxPacketsCount());
		       m_ValueVector.addElement(stats.getIPTxBytesCount());
		       m_ValueVector.addElement(stats.getIPTxFragmentsCount());
		       m_ValueVector.addElement(stats.getIPRxPacketsCount());
		       m_ValueVector.addElement(stats.getIPRxBytesCount());
		       m_ValueVector.addElement(stats.getIPRxFragmentsCount());
		       m_ValueVector.addElement(stats.getIPDatagramReassemblyCount());
		       m_ValueVector.addElement(stats.getIPRxPacketErrorCount());
		       m_ValueVector.addElement(stats.getTCPTxSegmentsCount());
		       m_ValueVector.addElement(stats.getTCPTxBytesCount());
		       m_ValueVector.addElement(stats.getTCPRxSegmentsCount());
		       m_ValueVector.addElement(stats.getTCPRxBytesCount());
		       m_ValueVector.addElement(stats.getiSCSITxPDUCount());
		       m_ValueVector.addElement(stats.getiSCSITxBytesCount());
		       m_ValueVector.addElement(stats.getiSCSIRxPDUCount());
		       m_ValueVector.addElement(stats.getiSCSIRxBytesCount());
		       m_ValueVector.addElement(stats.getiSCSICompleteIOsCount());
		       m_ValueVector.addElement(stats.getiSCSIUnexpectedIORxCount());
		       m_ValueVector.addElement(stats.getiSCSIFormatErrorCount());
		       m_ValueVector.addElement(stats.getiSCSIHeaderDigestCount());
		       m_ValueVector.addElement(stats.getiSCSIDataDigestErrorCount());
		       m_ValueVector.addElement(stats.getiSCSISeqErrorCount());

	       }
	      
		}

		
        public int getColumnCount() {
           // Always 2, taken from the COLUMNS array.
           return COLUMNS.length;
        }

        public String getColumnName(int col){
        	// There is no bounds check; a col outside 0..1 throws ArrayIndexOutOfBoundsException
        	// from the array access.
        	return COLUMNS[col];
        }
        
        /**
         * @param col the column index
         * @return the class of the values in that column
         */
        public Class getColumnClass(int col) {	
        	// Only VALUE_COLUMN reports BigDecimal; every other index, including out-of-range
        	// ones, reports String.
        	if (col == VALUE_COLUMN) return BigDecimal.class;
        	else return String.class;
        	
        }

	    /**
	     * The number of rows is the number of stat parameters.
	     *
	     * @return  integer number of rows
	     */
	    public int getRowCount() {
	        // This is 0 before the first setData call, then 82, 68 or 28 depending on which branch
	        // setData took.
	        return m_ParamVector.size();
	    }

	    /**
	     * Return an object to print in that particular
	     * row,column pair of the table.
	     * @param       row the row coordinate of the element in question
	     * @param       col the column coordinate of the element int question
	     * @return      the object who's string representation is to be printed to the screen
	     */
        public Object getValueAt(int row, int col) {
        	Object value;
        	// Any column other than 0, even an invalid one such as 5, reads the value vector; a
        	// row outside 0..getRowCount()-1 makes Vector.elementAt throw
        	// ArrayIndexOutOfBoundsException.
        	if (col == PARAMETER_COLUMN)
        		value = m_ParamVector.elementAt(row);
        	else
        		value = m_ValueVector.elementAt(row);
                
        	// The cell is returned as stored, either a String name or a BigDecimal, with no
        	// formatting applied here.
        	return value;
        }
}
