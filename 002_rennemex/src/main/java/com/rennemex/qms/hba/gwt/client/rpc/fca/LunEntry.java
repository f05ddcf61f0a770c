/*
 * Holds the state of one attached logical unit as a plain transfer object that GWT RPC and Java
 * serialization can carry between server and client. Entries chain into a singly linked list
 * through the public next field, and each entry can head its own list of LunPath objects through
 * LunPathList. A few fields are public and read or written directly. The rest are private and
 * reached only through get/is and set pairs that store and return values unchanged, with no checks
 * and no link between fields. Numbers start at zero, strings at null, private BigInteger fields at
 * zero but m_AdapterId at null, and every boolean except m_showLun starts false.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 	Common information about attached devices.
 * 
 */
public class LunEntry implements IsSerializable, Serializable{
    
    /**
     * Public and separate from the private m_lunNumber: getM_lunNumber and setM_lunNumber never
     * touch this field, so code that fills one must not expect the other to match.
     */
    public int mtr_lunNumber = 0;
    
    /**
     * Starts null, unlike the private BigInteger fields that start at zero, so a reader must check
     * it before calling BigInteger methods on it.
     */
    public BigInteger m_AdapterId = null;
    /**
     * Public with no accessor, and separate from the private m_acWwpn that getM_acWwpn returns;
     * writing one leaves the other as it was.
     */
    public String mtr_targetLunWwpn;
	
    /**
     * Attributes of LunEntry object
     */
    public String returnStatus;
    /**
     * Read and written directly with returnStatus; nothing in this class sets or checks either, so
     * iStatus stays 0 and returnStatus null until a caller assigns them.
     */
    public int iStatus;
    /**
     * Head of this LUN's path list, with further LunPath objects reached through LunPath.next; it
     * stays null, leaving the list empty, until a caller assigns it.
     */
    public LunPath LunPathList;
    
    /**
     * Link to the following entry in a singly linked list of LunEntry objects, with null ending
     * the list; serializing one entry also carries every entry and path reachable from it.
     */
    public LunEntry next;
    
    private String m_acProductId;
    private String m_acVendorId;
    private String m_acProductRevision;
    private String m_acLunPage80SerialNumber;
    private boolean m_isMapped = false;
    private int m_lunNumber = 0;
    /**
     * Held as a double, so fractional sizes are kept as given; no unit or range is enforced here.
     */
    private double m_lunSize = 0;
    private boolean m_isSSDLun = false;
    private boolean m_isSanLun = false;
    private String m_acWwuln;
    private boolean m_isOnline = false;
    
    // SSD Cache LUN parameters
    private boolean m_isLunCached = false;
    private String  m_eCacheState;
    private String  m_clusterCacheAdapter;
    /**
     * The only boolean here that starts true, so a new entry reads as shown until
     * setM_showLun(false) is called.
     */
    private boolean m_showLun = true;
    private boolean m_isNonRotatingMedium = false;
    private String  m_eMirrorState;
    private String  m_mirrorCacheAdapter;
    private boolean m_isExternalCacheStoreLun = false;
    /**
     * The four current size limits start at 0 and their setters accept any long, negatives
     * included; nothing here keeps a minimum at or below its maximum.
     */
    private long m_maxReadSizeToBeCached = 0;
    private long m_maxWriteSizeToBeCached = 0;
    private long m_minReadSizeToBeCached = 0;
    private long m_minWriteSizeToBeCached = 0;
    private long m_nLockedRanges = 0; 
    private long m_ui64MaxCacheBytes = 0;
    private String m_cacheProfileType;
    /**
     * Default counterparts of the four limits above; they are separate fields, so changing a
     * current limit leaves its default unchanged and nothing here copies one into the other.
     */
    private long m_defaultMaxReadSizeToBeCached = 0;
    private long m_defaultMinReadSizeToBeCached = 0;
    private long m_defaultMaxWriteSizeToBeCached = 0;
    private long m_defaultMinWriteSizeToBeCached = 0; 
    private boolean m_isCacheSynchronizing = false;
    /**
     * Read and write hit percentages use primitive doubles, so they can never be null, and no 0 to
     * 100 range is enforced.
     */
    private double m_pctCacheHitFromReadLoad = 0;
    private double m_pctCacheHitFromWriteLoad = 0;
    private long m_listLockedRangesNBlocks = 0;
    /**
     * Building each BigInteger from the string "0" makes its getter return zero rather than null
     * on a fresh entry; a setter can still store null later.
     */
    private BigInteger m_listLockedRangesUi64StartLba = new BigInteger("0");
    private BigInteger m_totalCacheCapacityUsed = new BigInteger("0");
    private double m_pctTotalCacheCapacityUsed = 0;
    private BigInteger m_totalCacheHits = new BigInteger("0");
    private double m_pctTotalCacheHits = 0;
    private BigInteger m_cacheHitFromReadLoad = new BigInteger("0");
    private BigInteger m_cacheHitFromWriteLoad = new BigInteger("0");
    private BigInteger m_cacheReadIo = new BigInteger("0");
    private String m_eSsdLunMirrorType;

    private String m_eLunType;
    private String m_acSymbolicName;
    /**
     * No initializer, so Java's default leaves it false, just like m_isDeleteInProgress below.
     */
    private boolean m_isReadOnly;
    private BigInteger m_peerIsaHbaId = new BigInteger("0");
    private BigInteger m_ui64SsdLunSize = new BigInteger("0");
    
    // path parameters
    private boolean m_isDeleteInProgress;
    /**
     * These path fields sit on the entry itself and are independent of the LunPath objects under
     * LunPathList; setting one does not update the other.
     */
    private String m_lunPathStatus;
    private String m_protocolType;
    private String m_acPortId;
    private String m_acWwnn;
    private String m_acWwpn;

    /**
     * Accessor pairs like this one store and return the same reference; String is immutable, so a
     * caller cannot alter the stored value after passing it in.
     */
    public String getM_acProductId() {
        return m_acProductId;
    }
    public void setM_acProductId(String m_acProductId) {
        this.m_acProductId = m_acProductId;
    }
    public String getM_acVendorId() {
        return m_acVendorId;
    }
    public void setM_acVendorId(String m_acVendorId) {
        this.m_acVendorId = m_acVendorId;
    }
    public String getM_acProductRevision() {
        return m_acProductRevision;
    }
    public void setM_acProductRevision(String m_acProductRevision) {
        this.m_acProductRevision = m_acProductRevision;
    }
    public String getM_acLunPage80SerialNumber() {
        return m_acLunPage80SerialNumber;
    }
    public void setM_acLunPage80SerialNumber(String m_acLunPage80SerialNumber) {
        this.m_acLunPage80SerialNumber = m_acLunPage80SerialNumber;
    }
    public boolean isM_isMapped() {
        return m_isMapped;
    }
    public void setM_isMapped(boolean m_isMapped) {
        this.m_isMapped = m_isMapped;
    }
    /**
     * Returns the private LUN number only; the public mtr_lunNumber may hold a different value.
     */
    public int getM_lunNumber() {
        return m_lunNumber;
    }
    public void setM_lunNumber(int m_lunNumber) {
        this.m_lunNumber = m_lunNumber;
    }
    public double getM_lunSize() {
        return m_lunSize;
    }
    public void setM_lunSize(double m_lunSize) {
        this.m_lunSize = m_lunSize;
    }
    public boolean isM_isSSDLun() {
        return m_isSSDLun;
    }
    public void setM_isSSDLun(boolean m_isSSDLun) {
        this.m_isSSDLun = m_isSSDLun;
    }
    public boolean isM_isSanLun() {
        return m_isSanLun;
    }
    public void setM_isSanLun(boolean m_isSanLun) {
        this.m_isSanLun = m_isSanLun;
    }
    public String getM_acWwuln() {
        return m_acWwuln;
    }
    public void setM_acWwuln(String m_acWwuln) {
        this.m_acWwuln = m_acWwuln;
    }
    public boolean isM_isOnline() {
        return m_isOnline;
    }
    public void setM_isOnline(boolean m_isOnline) {
        this.m_isOnline = m_isOnline;
    }
    public boolean isM_isLunCached() {
        return m_isLunCached;
    }
    public void setM_isLunCached(boolean m_isLunCached) {
        this.m_isLunCached = m_isLunCached;
    }
    /**
     * The cache state is held as a free String, so the setter accepts any text, including null,
     * and no set of allowed values is checked here.
     */
    public String getM_eCacheState() {
        return m_eCacheState;
    }
    public void setM_eCacheState(String m_eCacheState) {
        this.m_eCacheState = m_eCacheState;
    }
    public String getM_clusterCacheAdapter() {
        return m_clusterCacheAdapter;
    }
    public void setM_clusterCacheAdapter(String m_clusterCacheAdapter) {
        this.m_clusterCacheAdapter = m_clusterCacheAdapter;
    }
    public long getM_maxReadSizeToBeCached() {
        return m_maxReadSizeToBeCached;
    }
    public void setM_maxReadSizeToBeCached(long m_maxReadSizeToBeCached) {
        this.m_maxReadSizeToBeCached = m_maxReadSizeToBeCached;
    }
    public long getM_maxWriteSizeToBeCached() {
        return m_maxWriteSizeToBeCached;
    }
    public void setM_maxWriteSizeToBeCached(long m_maxWriteSizeToBeCached) {
        this.m_maxWriteSizeToBeCached = m_maxWriteSizeToBeCached;
    }
    public long getM_minReadSizeToBeCached() {
        return m_minReadSizeToBeCached;
    }
    public void setM_minReadSizeToBeCached(long m_minReadSizeToBeCached) {
        this.m_minReadSizeToBeCached = m_minReadSizeToBeCached;
    }
    public long getM_minWriteSizeToBeCached() {
        return m_minWriteSizeToBeCached;
    }
    public void setM_minWriteSizeToBeCached(long m_minWriteSizeToBeCached) {
        this.m_minWriteSizeToBeCached = m_minWriteSizeToBeCached;
    }
    public long getM_nLockedRanges() {
        return m_nLockedRanges;
    }
    public void setM_nLockedRanges(long m_nLockedRanges) {
        this.m_nLockedRanges = m_nLockedRanges;
    }
    /**
     * Stored as a plain long with no bound; a value of 0, the initial one, is indistinguishable
     * here from never having been set.
     */
    public long getM_ui64MaxCacheBytes() {
        return m_ui64MaxCacheBytes;
    }
    public void setM_ui64MaxCacheBytes(long m_ui64MaxCacheBytes) {
        this.m_ui64MaxCacheBytes = m_ui64MaxCacheBytes;
    }
    public String getM_cacheProfileType() {
        return m_cacheProfileType;
    }
    public void setM_cacheProfileType(String m_cacheProfileType) {
        this.m_cacheProfileType = m_cacheProfileType;
    }
    public long getM_defaultMaxReadSizeToBeCached() {
        return m_defaultMaxReadSizeToBeCached;
    }
    public void setM_defaultMaxReadSizeToBeCached(
            long m_defaultMaxReadSizeToBeCached) {
        this.m_defaultMaxReadSizeToBeCached = m_defaultMaxReadSizeToBeCached;
    }
    public long getM_defaultMinReadSizeToBeCached() {
        return m_defaultMinReadSizeToBeCached;
    }
    public void setM_defaultMinReadSizeToBeCached(
            long m_defaultMinReadSizeToBeCached) {
        this.m_defaultMinReadSizeToBeCached = m_defaultMinReadSizeToBeCached;
    }
    public long getM_defaultMaxWriteSizeToBeCached() {
        return m_defaultMaxWriteSizeToBeCached;
    }
    public void setM_defaultMaxWriteSizeToBeCached(
            long m_defaultMaxWriteSizeToBeCached) {
        this.m_defaultMaxWriteSizeToBeCached = m_defaultMaxWriteSizeToBeCached;
    }
    public long getM_defaultMinWriteSizeToBeCached() {
        return m_defaultMinWriteSizeToBeCached;
    }
    public void setM_defaultMinWriteSizeToBeCached(
            long m_defaultMinWriteSizeToBeCached) {
        this.m_defaultMinWriteSizeToBeCached = m_defaultMinWriteSizeToBeCached;
    }
    public double getM_pctCacheHitFromReadLoad() {
        return m_pctCacheHitFromReadLoad;
    }
    public void setM_pctCacheHitFromReadLoad(double m_pctCacheHitFromReadLoad) {
        this.m_pctCacheHitFromReadLoad = m_pctCacheHitFromReadLoad;
    }
    public double getM_pctCacheHitFromWriteLoad() {
        return m_pctCacheHitFromWriteLoad;
    }
    public void setM_pctCacheHitFromWriteLoad(double m_pctCacheHitFromWriteLoad) {
        this.m_pctCacheHitFromWriteLoad = m_pctCacheHitFromWriteLoad;
    }
    public long getM_listLockedRangesNBlocks() {
        return m_listLockedRangesNBlocks;
    }
    public void setM_listLockedRangesNBlocks(long m_listLockedRangesNBlocks) {
        this.m_listLockedRangesNBlocks = m_listLockedRangesNBlocks;
    }
    /**
     * Returns the stored object itself; BigInteger is immutable, so callers cannot change the
     * entry through it.
     */
    public BigInteger getM_listLockedRangesUi64StartLba() {
        return m_listLockedRangesUi64StartLba;
    }
    public void setM_listLockedRangesUi64StartLba(
            BigInteger m_listLockedRangesUi64StartLba) {
        this.m_listLockedRangesUi64StartLba = m_listLockedRangesUi64StartLba;
    }
    public BigInteger getM_totalCacheCapacityUsed() {
        return m_totalCacheCapacityUsed;
    }
    public void setM_totalCacheCapacityUsed(BigInteger m_totalCacheCapacityUsed) {
        this.m_totalCacheCapacityUsed = m_totalCacheCapacityUsed;
    }
    /**
     * The primitive double is boxed on return, so the result is never null and reads 0.0 on a
     * fresh entry.
     */
    public Double getM_pctTotalCacheCapacityUsed() {
        return m_pctTotalCacheCapacityUsed;
    }
    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException
     * instead of clearing the value.
     */
    public void setM_pctTotalCacheCapacityUsed(Double m_pctTotalCacheCapacityUsed) {
        this.m_pctTotalCacheCapacityUsed = m_pctTotalCacheCapacityUsed;
    }
    public BigInteger getM_totalCacheHits() {
        return m_totalCacheHits;
    }
    public void setM_totalCacheHits(BigInteger m_totalCacheHits) {
        this.m_totalCacheHits = m_totalCacheHits;
    }
    /**
     * Boxes on return like getM_pctTotalCacheCapacityUsed, so the result is never null.
     */
    public Double getM_pctTotalCacheHits() {
        return m_pctTotalCacheHits;
    }
    /**
     * Unboxes like setM_pctTotalCacheCapacityUsed, so a null argument throws NullPointerException.
     */
    public void setM_pctTotalCacheHits(Double m_pctTotalCacheHits) {
        this.m_pctTotalCacheHits = m_pctTotalCacheHits;
    }
    public BigInteger getM_cacheHitFromReadLoad() {
        return m_cacheHitFromReadLoad;
    }
    public void setM_cacheHitFromReadLoad(BigInteger m_cacheHitFromReadLoad) {
        this.m_cacheHitFromReadLoad = m_cacheHitFromReadLoad;
    }
    public BigInteger getM_cacheHitFromWriteLoad() {
        return m_cacheHitFromWriteLoad;
    }
    public void setM_cacheHitFromWriteLoad(BigInteger m_cacheHitFromWriteLoad) {
        this.m_cacheHitFromWriteLoad = m_cacheHitFromWriteLoad;
    }
    public BigInteger getM_cacheReadIo() {
        return m_cacheReadIo;
    }
    public void setM_cacheReadIo(BigInteger m_cacheReadIo) {
        this.m_cacheReadIo = m_cacheReadIo;
    }
    public String getM_eSsdLunMirrorType() {
        return m_eSsdLunMirrorType;
    }
    public void setM_eSsdLunMirrorType(String m_eSsdLunMirrorType) {
        this.m_eSsdLunMirrorType = m_eSsdLunMirrorType;
    }
    /**
     * The LUN type is free text; nothing here ties it to m_isSSDLun or m_isSanLun, which are set
     * separately.
     */
    public String getM_eLunType() {
        return m_eLunType;
    }
    public void setM_eLunType(String m_eLunType) {
        this.m_eLunType = m_eLunType;
    }
    public String getM_acSymbolicName() {
        return m_acSymbolicName;
    }
    public void setM_acSymbolicName(String m_acSymbolicName) {
        this.m_acSymbolicName = m_acSymbolicName;
    }
    public boolean isM_isReadOnly() {
        return m_isReadOnly;
    }
    public void setM_isReadOnly(boolean m_isReadOnly) {
        this.m_isReadOnly = m_isReadOnly;
    }
    /**
     * Starts as zero, not null, so a fresh entry reports zero until a caller stores another value.
     */
    public BigInteger getM_peerIsaHbaId() {
        return m_peerIsaHbaId;
    }
    public void setM_peerIsaHbaId(BigInteger m_peerIsaHbaId) {
        this.m_peerIsaHbaId = m_peerIsaHbaId;
    }
    public BigInteger getM_ui64SsdLunSize() {
        return m_ui64SsdLunSize;
    }
    public void setM_ui64SsdLunSize(BigInteger m_ui64SsdLunSize) {
        this.m_ui64SsdLunSize = m_ui64SsdLunSize;
    }
    public String getM_lunPathStatus() {
        return m_lunPathStatus;
    }
    public void setM_lunPathStatus(String m_lunPathStatus) {
        this.m_lunPathStatus = m_lunPathStatus;
    }
    public String getM_protocolType() {
        return m_protocolType;
    }
    public void setM_protocolType(String m_protocolType) {
        this.m_protocolType = m_protocolType;
    }
    public String getM_acPortId() {
        return m_acPortId;
    }
    public void setM_acPortId(String m_acPortId) {
        this.m_acPortId = m_acPortId;
    }
    public String getM_acWwnn() {
        return m_acWwnn;
    }
    public void setM_acWwnn(String m_acWwnn) {
        this.m_acWwnn = m_acWwnn;
    }
    public String getM_acWwpn() {
        return m_acWwpn;
    }
    public void setM_acWwpn(String m_acWwpn) {
        this.m_acWwpn = m_acWwpn;
    }
    /**
     * Returns false on a fresh entry, because the field has no initializer and Java defaults
     * booleans to false.
     */
    public boolean isM_isDeleteInProgress() {
        return m_isDeleteInProgress;
    }
    public void setM_isDeleteInProgress(boolean m_isDeleteInProgress) {
        this.m_isDeleteInProgress = m_isDeleteInProgress;
    }
    public boolean isM_showLun() {
        return m_showLun;
    }
    public void setM_showLun(boolean m_showLun) {
        this.m_showLun = m_showLun;
    }
    public boolean isM_isNonRotatingMedium() {
        return m_isNonRotatingMedium;
    }
    public void setM_isNonRotatingMedium(boolean m_isNonRotatingMedium) {
        this.m_isNonRotatingMedium = m_isNonRotatingMedium;
    }
    public String getM_eMirrorState() {
        return m_eMirrorState;
    }
    public void setM_eMirrorState(String m_eMirrorState) {
        this.m_eMirrorState = m_eMirrorState;
    }
    /**
     * Independent of m_isLunCached and m_eCacheState; setting it changes no other field.
     */
    public boolean isM_isCacheSynchronizing() {
        return m_isCacheSynchronizing;
    }
    public void setM_isCacheSynchronizing(boolean m_isCacheSynchronizing) {
        this.m_isCacheSynchronizing = m_isCacheSynchronizing;
    }
    public String getM_mirrorCacheAdapter() {
        return m_mirrorCacheAdapter;
    }
    public void setM_mirrorCacheAdapter(String m_mirrorCacheAdapter) {
        this.m_mirrorCacheAdapter = m_mirrorCacheAdapter;
    }
    /**
     * As with every setter in this class, the value is stored directly, with no side effects.
     */
    public boolean isM_isExternalCacheStoreLun() {
        return m_isExternalCacheStoreLun;
    }
    public void setM_isExternalCacheStoreLun(boolean m_isExternalCacheStoreLun) {
        this.m_isExternalCacheStoreLun = m_isExternalCacheStoreLun;
    }
}
