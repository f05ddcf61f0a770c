/*
 * Models one iSCSI logical unit on top of the shared LUN base class. It adds an instance number, a
 * block size, a block count or megabyte count, SCSI inquiry data, target data and a world-wide
 * unique LUN number. The constructor creates the three sub-objects once, and copy and the set
 * methods then update those same instances in place rather than swapping references. Three
 * comparisons of differing strictness are offered: basicEquals, compareEquals and equals, and the
 * last two log each mismatching part through TraceClient. getSize turns the two size fields into
 * whole gigabytes.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;

import java.io.Serializable;

public class iLUN extends LUN implements Serializable{

	static final long serialVersionUID = 1540661482834312334L;
	
    /**
     * Instance number; the constructor sets it to the same value it stores as the target LUN.
     */
    private int         	m_Instance 	= 0;
	
	/*	Specified in bytes.	*/
	private long		 	m_BytesPerBlock;
	
	/* This values specifies the Logical Block Address or MB size depending on whether m_BytesPerBlock is 1 */
	private long		 	m_LBAorMBSize;
	
    /**
     * Created in the constructor and never reassigned, so references handed out by the getters
     * stay tied to this LUN.
     */
    private SCSIInqInfo m_SCSIInqInfo;
    private TargetInfo  m_TargetInfo;
    private boolean     m_Enabled = true;
    /**
     * Set to true by isUnConfigured once the LUN shows a size or inquiry data, and set by
     * setConfigured to the inverse of its argument.
     */
    private boolean     m_isUnConfigured = false;
	/**
	 * Marker held in both size fields when they are unknown; getSize reports unknown only when
	 * both fields hold it. Built with uint2Long so the 32-bit pattern stays a non-negative long
	 * instead of being sign-extended.
	 */
	private static long LUN_INFO_UNKNOWN_VALUE = uint2Long(0xFEFEFEFE);
	
	/**
	 * Tree label prefix looked up through iSCSIConstants, with "LUN (" used when no external
	 * string is found.
	 */
	private static final String ISCSI_LUN_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.lun", "LUN (");
	
	private WWUniqueLunNumber m_WWULNObject = null;
	
	/**
	 * Thirty-two character filler (31 spaces then '0') passed twice to the base constructor,
	 * together with its length.
	 */
	private static final char[]dummy = {' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
		' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',' ','0'};

	/*	Public methods:  */
	public iLUN()
	{
		// Delegates with LUN number 0.
		this(0);
	}

	public iLUN(int LUN) {
	    // The base class gets zeros, empty strings and the filler array; the iSCSI-specific state
	    // lives in this class's own fields.
	    super(LUN,
	          0,
	          "",
	          "",
	          "",
	          '0',
	          '0',
	          0,
	          dummy,
	          0,
	          0,
	          0,
	          dummy.length,
	          dummy);
		 
		 m_SCSIInqInfo = new SCSIInqInfo();
		 m_TargetInfo  = new TargetInfo();
		 
		 m_WWULNObject = new WWUniqueLunNumber();

		 // The LUN number is stored twice, as the instance and in the target info, and getTreeName
		 // reads it from the target info.
		 setInstance(LUN);
		 m_TargetInfo.setLUN(LUN);
	}

	/**
	 * Copies the instance, both size fields and the contents of the three sub-objects from another
	 * LUN; the enabled and configured flags and the base-class fields are left as they are.
	 */
	public void copy(iLUN lunListItem)
	{
		m_Instance 		= lunListItem.getInstance();
		m_BytesPerBlock = lunListItem.getBytesPerBlock();
		m_LBAorMBSize   = lunListItem.getLogicalBlockAddress();
		
		// Sub-objects are filled through their own copy methods, so this LUN keeps its own
		// instances instead of sharing the source's.
		m_SCSIInqInfo.copy(lunListItem.getSCSIInqInfo());
		m_TargetInfo.copy(lunListItem.getTargetInfo());
		
		m_WWULNObject.copy(lunListItem.getWWULNObject());
		
		return;
	}
	
	/**
	 * Matches on identity only: vendor and product IDs from the inquiry data, the target info and
	 * the unique LUN number. Instance and size are ignored and nothing is logged.
	 */
	public boolean basicEquals(iLUN iLUNListObject) {
		
		if (
				getSCSIInqInfo().getVendorID().equals(iLUNListObject.getSCSIInqInfo().getVendorID()) &&
				getSCSIInqInfo().getProductID().equals(iLUNListObject.getSCSIInqInfo().getProductID()) &&
				m_TargetInfo.equals(iLUNListObject.getTargetInfo()) &&
				m_WWULNObject.equals(iLUNListObject.getWWULNObject())
				)
			return true;
		
		return false;

	}
	
	/**
	 * Middle-strength match: instance, both size fields and the inquiry data via its
	 * compareEquals, leaving target info and unique LUN number out. On a mismatch the differing
	 * parts are logged before false is returned.
	 */
	public boolean compareEquals(iLUN iLUNListObject)
	{
		boolean returnValue = false;
		
		if ( (m_Instance 		== iLUNListObject.getInstance()) &&
			  (m_BytesPerBlock  == iLUNListObject.getBytesPerBlock()) &&
			  (m_LBAorMBSize    == iLUNListObject.getLogicalBlockAddress()) &&
			  (m_SCSIInqInfo.compareEquals(iLUNListObject.getSCSIInqInfo())))
		{
			returnValue = true;
		}
		
		if (!returnValue)
		{
			traceUnEqualCompareValues(iLUNListObject);
		}

		return returnValue;
	}
	
	/**
	 * Strictest match over all six parts; traceUnEqualValues redoes the same checks to log which
	 * ones differ.
	 */
	public boolean equals(iLUN iLUNListObject)
	{
		boolean returnValue = false;
		
		if ( (m_Instance 		== iLUNListObject.getInstance()) &&
			  (m_BytesPerBlock  == iLUNListObject.getBytesPerBlock()) &&
			  (m_LBAorMBSize    == iLUNListObject.getLogicalBlockAddress()) &&
			  (m_SCSIInqInfo.equals(iLUNListObject.getSCSIInqInfo())) &&
			  (m_WWULNObject.equals(iLUNListObject.getWWULNObject())) &&
			  (m_TargetInfo.equals(iLUNListObject.getTargetInfo())))
		{
			returnValue = true;
		}
		
		if (!returnValue)
		{
			traceUnEqualValues(iLUNListObject);
		}

		return returnValue;
	}

	/**
	 * Re-runs each comparison from equals and writes one warning line per differing part between
	 * banner lines.
	 */
	public void traceUnEqualValues(iLUN iLUNListObject)
	{
		TraceClient.warn("******************************************");
		TraceClient.warn("                Un-Equal Objects At LUN List Level, LUN Instance - " + m_Instance + " : ");
		traceUnEqualValue("Instance Number", (m_Instance == iLUNListObject.getInstance()));
		traceUnEqualValue("BytesPerBlock", (m_BytesPerBlock  == iLUNListObject.getBytesPerBlock()));
		traceUnEqualValue("LogicalBlockAddress", (m_LBAorMBSize   == iLUNListObject.getLogicalBlockAddress()));
		traceUnEqualValue("SCSIInqInfo", (m_SCSIInqInfo.equals(iLUNListObject.getSCSIInqInfo())));
		traceUnEqualValue("TargetInfo", (m_TargetInfo.equals(iLUNListObject.getTargetInfo())));
		traceUnEqualValue("WWULN", (m_WWULNObject.equals(iLUNListObject.getWWULNObject())));
		TraceClient.warn("******************************************");
		TraceClient.warn("\n ");

		return;
	}
	/**
	 * Counterpart for compareEquals, covering only its four checks.
	 */
	public void traceUnEqualCompareValues(iLUN iLUNListObject)
	{
		TraceClient.warn("******************************************");
		TraceClient.warn("                Un-Equal Objects At LUN List Level, LUN Instance - " + m_Instance + " : ");
		traceUnEqualValue("Instance Number", (m_Instance == iLUNListObject.getInstance()));
		traceUnEqualValue("BytesPerBlock", (m_BytesPerBlock  == iLUNListObject.getBytesPerBlock()));
		traceUnEqualValue("LogicalBlockAddress or MB Size", (m_LBAorMBSize   == iLUNListObject.getLogicalBlockAddress()));
		traceUnEqualValue("SCSIInqInfo", (m_SCSIInqInfo.compareEquals(iLUNListObject.getSCSIInqInfo())));
		TraceClient.warn("******************************************");
		TraceClient.warn("\n ");

		return;
	}

	private void traceUnEqualValue(String message, boolean objectsAreEqual)
	{
		if (!objectsAreEqual)
		{
			TraceClient.warn("                " + message + " Are Not Equal");
		}
	}

	public int getInstance(){
		return m_Instance;
	}
	
	public void setInstance(int inInst)
	{
		m_Instance = inInst;
	}

	public long getBytesPerBlock() {
		return m_BytesPerBlock;
	}
	
	public void setBytesPerBlock(long inByteBlock){
		m_BytesPerBlock = inByteBlock;
	}

	public long getLogicalBlockAddress() {
		return m_LBAorMBSize;
	}
	
	public void setLogicalBlockAddress(long inLBA){
		m_LBAorMBSize = inLBA;
	}

	/**
	 * 
	 * @return size in GB, -1 if unknown
	 */
	@Override 
	public int getSize() {
		// Result in whole gigabytes, truncated toward zero by the final cast, so 1.9 becomes 1.
		double size; 
		
		// Reports unknown only when both fields hold the marker; if just one does, the arithmetic
		// below runs on it.
		if(m_BytesPerBlock == LUN_INFO_UNKNOWN_VALUE && m_LBAorMBSize == LUN_INFO_UNKNOWN_VALUE)
			size = -1;
		else
		{
			double bpb = m_BytesPerBlock;
			double addr = m_LBAorMBSize;
	
			// A block size of 1 means the other field is a megabyte count: 2048 MB gives 2048/1024
			// × 1 = 2 GB. Otherwise it is a block count: 2097152 blocks of 512 bytes gives
			// 2097152/1073741824 × 512 = 1 GB. Dividing in double keeps small counts from
			// vanishing before the multiply.
			if (m_BytesPerBlock == 1) //MB flag
				size = (addr/1024) * bpb;
			else
				size = (addr/(1024*1024*1024)) * bpb;
		}
				
		return (int) size;
    }

	public SCSIInqInfo getSCSIInqInfo() {
		return m_SCSIInqInfo;
	}
	
	/**
	 * Copies into the existing inquiry object instead of keeping the caller's reference.
	 */
	public void setSCSIInqInfo(SCSIInqInfo inInqInfo){
		m_SCSIInqInfo.copy(inInqInfo);
	}

	public TargetInfo getTargetInfo() {
		return m_TargetInfo;
	}

	public void setTargetInfo(TargetInfo tgtInfo) {
		m_TargetInfo.copy(tgtInfo);
	}

	@Override
    public boolean isEnabled() {
        return m_Enabled;
    }

	@Override
    public void setEnabled(boolean enable) {
        m_Enabled = enable;
    }

	@Override
    public boolean isUnConfigured() {
		// Only ever moves the flag to true; once set, it stays true until setConfigured(true)
		// clears it.
		if(getSize() !=0 || getSCSIInqInfo().hasData()){
			m_isUnConfigured = true;
		}
        return m_isUnConfigured;
    }

    public void setConfigured(boolean configued) {
        m_isUnConfigured = !configued;
    }

	/* Widens a 32-bit value to its unsigned long form. */
 	private static long uint2Long(int unsignedInt)
	{
		long returnValue = 0;
		
		int tmpInt1 = unsignedInt;
		// The top byte is shifted down with >>> and masked, and the low 24 bits are masked
		// separately. The two are then joined in a long, so bit 31 becomes an ordinary bit: -1
		// yields 4294967295 rather than -1.
		long tmpLong1 = (tmpInt1 >>> 24) & 0xFF;
	
		long tmpLong2 = (unsignedInt & 0xFFFFFF);
		long tmpLong3 = tmpLong2 | (tmpLong1<<24);
		         
		returnValue = tmpLong3;
		
		return returnValue;
	
	}
	
	/**
	 * Joins the prefix, "LUN ", the target-info LUN number and a closing parenthesis; with the
	 * default prefix, LUN 3 gives "LUN (LUN 3)".
	 */
	public String getTreeName()
	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.delete(0, strBuf.length());
		strBuf.append("LUN" + " ");
		strBuf.append(getTargetInfo().getLUN());

		return ISCSI_LUN_PREFIX + strBuf.toString() +")";
	}
	
	@Override 
	public String toString() { return getTreeName(); }	
	
	public void setWWULNObject(WWUniqueLunNumber WWULNObject)
	{
		// Updates the held object first, then pushes its string form into the base-class name so
		// the two stay in step; reversing the steps would store the previous number's name.
		m_WWULNObject.copy(WWULNObject);

		/* Set the unique LUN name into the LUN name */
		super.setWorldWideUniqueLUNName(m_WWULNObject.toString());
	}

	/**
	 * Same as the object version, but fills the unique number from a raw short array.
	 */
	public void setWWULNObject(short[] WWULNArray)
	{
		m_WWULNObject.set(WWULNArray);
		
		/* Set the unique LUN name into the LUN name */
		super.setWorldWideUniqueLUNName(m_WWULNObject.toString());
	}
	
	public WWUniqueLunNumber getWWULNObject()
	{
		return m_WWULNObject;
	}
}
