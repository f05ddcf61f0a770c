/*
 * A per-adapter data holder, serializable over GWT RPC, that keeps identity, version, cluster,
 * resource pool, SSD and cache statistics, temperatures and feature flags. Most values are private
 * and reached only through matching getters and setters. The related lists, the status, the LUN
 * data and the next link are public fields. An adapter links to further adapters through next, and
 * its public list fields head separate chains of devices, clusters, SSD drives, FC ports and
 * hosts. No method computes or checks anything, so every value is exactly what some caller stored.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.math.BigInteger;
import java.util.Vector;

//
// The Adapter information of a FC HBA
//
public class AdapterEntry implements IsSerializable
{
	// Store the rest of the information attached to this adapter.
	// These are lists of data.
	public DeviceEntry DeviceList;
	/**
	 * Like DeviceList, these list heads stay null until a caller assigns them, so walkers must
	 * check for null first.
	 */
	public ClusterEntry ClusterList;
	public SsdDriveEntry SsdDriveList;
	public FcPortEntry FcPortList;
	public HostInfo HostList;
	
	/**
	 * These identity and version strings are null until their setters run.
	 */
	private String m_acProductName;
	private String m_acSymbolicName;
	private String m_acSerialNumber;
	private String m_acHwVersionNumber;
	private String m_acSwVersionNumber;
	private String m_acDriverVersion;
	private String m_acUbootVersionNumber;
	private String m_acBiosVersionNumber;
	private String m_acEFIVersionNumber;
	/**
	 * The cluster ID and the three role booleans are set independently. No code here keeps them
	 * consistent with each other.
	 */
	private String m_clusterId;
	private boolean m_isClusterMember;
	private boolean m_isClusterPrimary;
	private boolean m_isClusterSecondary;


	//m_acOverview : in entry instead of a list
	private BigInteger m_acAdapterId;
	/**
	 * m_fcaId is a String, while the adapter ID just above it is a BigInteger. The two are stored
	 * and read separately.
	 */
	private String m_fcaId;
	private int m_ideviceInstanceForAccess;
	private int m_iDeviceCount;
	private int m_iBeaconControl;
	private int m_fcPortCount;
	/**
	 * pcieHealthInfo is public and has no accessor. It stays null until assigned.
	 */
	public PcieHealthInfoEntry pcieHealthInfo;




	//m_acFCA: aggregate
	private long m_buffPoolFree;
	/**
	 * The pool counters come in free/total pairs of longs, each starting at 0. Nothing enforces
	 * that free is at most total.
	 */
	private long m_buffPoolTotal;
	private long m_memoryFree;
	private long m_memoryTotal;
	private long m_tcbFree;
	private long m_tcbTotal;
	private long m_tebFree;
	private long m_tebTotal;
	private long m_tpbFree;
	private long m_tpbTotal;
	private long m_trbFree;
	private long m_trbTotal;
	/**
	 * The SSD storage figures are primitive doubles, so an unset value reads as 0.0, not null.
	 */
	private double m_freeSsdStorage;
	private double m_ssdStorageUsedForDataLuns;
	private double m_ssdStorageUsedForCachePool;
	private double m_totalSsdStorage;
	private double m_ssdStorageConfiguredForCachePool;
	/**
	 * The read and write hit percentages are primitive doubles defaulting to 0.0. Nothing checks
	 * that they fall within 0 to 100.
	 */
	private double m_pctCacheHitFromReadLoad;
	private double m_pctCacheHitFromWriteLoad;
	/**
	 * These BigInteger counters start as null, and their getters return null until set. A caller
	 * that does arithmetic on them must test for null first.
	 */
	private BigInteger m_totalCacheCapacity;
	private BigInteger m_totalCacheCapacityUsed;
	private double m_pctTotalCacheCapacityUsed;
	private BigInteger m_totalCacheHits;
	/**
	 * Unlike the other percentages, this one is a boxed Double, so it can be null. Unboxing null
	 * into a double throws NullPointerException.
	 */
	private Double m_pctTotalCacheHits;
	private BigInteger m_cacheHitFromReadLoad;
	private BigInteger m_cacheHitFromWriteLoad;
	private BigInteger m_cacheReadIo;
	/**
	 * This field is initialized here, so getM_operationResult returns a String object even before
	 * any result is set.
	 */
	private String m_operationResult = "";

	/**
	 * The next adapter in the chain, or null at the end.
	 */
	public AdapterEntry next;
	/**
	 * Each adapter gets its own Status instance, so changing one entry's status never touches
	 * another's.
	 */
	public Status status = new Status();	
	/**
	 * Each entry owns its own Vector of LUNs, created empty. Vector methods are synchronized, and
	 * iterating it while another thread changes it can throw ConcurrentModificationException.
	 */
	public Vector<LunEntry> mtr_lunList = new Vector<LunEntry>();
	/**
	 * mtr_lun is a single LUN reference kept apart from mtr_lunList. It is null until assigned.
	 */
	public LunEntry mtr_lun;
	/**
	 * m_hostName is public and also has a getter and setter, so direct writes and setter writes
	 * reach the same field.
	 */
	public String m_hostName;
	/**
	 * The three temperatures are plain ints that start at 0, with no range check.
	 */
	private int m_frontTemp;
	private int m_rearTemp;
	private int m_cpuTemp;
	/**
	 * The four feature flags are explicitly false, which matches Java's default.
	 */
	private boolean m_enableWriteThroughCache = false;
	private boolean m_enableWriteBackCache = false;
	private boolean m_enableLocalSsdDataLun = false;
	private boolean m_enableNvdimmDataLun = false;


	/**
	 * Every accessor below reads or writes exactly one field. None of them validates, converts,
	 * copies or range-checks anything, and null is accepted wherever the type allows it.
	 */
	public String getM_acProductName() {
		return m_acProductName;
	}
	public void setM_acProductName(String m_acProductName) {
		this.m_acProductName = m_acProductName;
	}
	public String getM_acSymbolicName() {
		return m_acSymbolicName;
	}
	public void setM_acSymbolicName(String m_acSymbolicName) {
		this.m_acSymbolicName = m_acSymbolicName;
	}
	public String getM_acSerialNumber() {
		return m_acSerialNumber;
	}
	public void setM_acSerialNumber(String m_acSerialNumber) {
		this.m_acSerialNumber = m_acSerialNumber;
	}
	public String getM_acHwVersionNumber() {
		return m_acHwVersionNumber;
	}
	public void setM_acHwVersionNumber(String m_acHwVersionNumber) {
		this.m_acHwVersionNumber = m_acHwVersionNumber;
	}
	public String getM_acSwVersionNumber() {
		return m_acSwVersionNumber;
	}
	public void setM_acSwVersionNumber(String m_acSwVersionNumber) {
		this.m_acSwVersionNumber = m_acSwVersionNumber;
	}
	public String getM_acDriverVersion() {
		return m_acDriverVersion;
	}
	public void setM_acDriverVersion(String m_acDriverVersion) {
		this.m_acDriverVersion = m_acDriverVersion;
	}
	public String getM_acUbootVersionNumber() {
		return m_acUbootVersionNumber;
	}
	public void setM_acUbootVersionNumber(String m_acUbootVersionNumber) {
		this.m_acUbootVersionNumber = m_acUbootVersionNumber;
	}
	public String getM_clusterId() {
		return m_clusterId;
	}
	public void setM_clusterId(String m_clusterId) {
		this.m_clusterId = m_clusterId;
	}
	public boolean isM_isClusterMember() {
		return m_isClusterMember;
	}
	public void setM_isClusterMember(boolean m_isClusterMember) {
		this.m_isClusterMember = m_isClusterMember;
	}
	public boolean isM_isClusterPrimary() {
		return m_isClusterPrimary;
	}
	public void setM_isClusterPrimary(boolean m_isClusterPrimary) {
		this.m_isClusterPrimary = m_isClusterPrimary;
	}
	public boolean isM_isClusterSecondary() {
		return m_isClusterSecondary;
	}
	public void setM_isClusterSecondary(boolean m_isClusterSecondary) {
		this.m_isClusterSecondary = m_isClusterSecondary;
	}
	/**
	 * The adapter ID is a BigInteger, so it is not limited to 64 bits. Passing null is stored as
	 * null.
	 */
	public BigInteger getM_acAdapterId() {
		return m_acAdapterId;
	}
	public void setM_acAdapterId(BigInteger m_acAdapterId) {
		this.m_acAdapterId = m_acAdapterId;
	}
	public String getM_fcaId() {
		return m_fcaId;
	}
	public void setM_fcaId(String m_fcaId) {
		this.m_fcaId = m_fcaId;
	}
	public int getM_ideviceInstanceForAccess() {
		return m_ideviceInstanceForAccess;
	}
	public void setM_ideviceInstanceForAccess(int m_ideviceInstanceForAccess) {
		this.m_ideviceInstanceForAccess = m_ideviceInstanceForAccess;
	}
	public int getM_iDeviceCount() {
		return m_iDeviceCount;
	}
	public void setM_iDeviceCount(int m_iDeviceCount) {
		this.m_iDeviceCount = m_iDeviceCount;
	}
	public int getM_iBeaconControl() {
		return m_iBeaconControl;
	}
	public void setM_iBeaconControl(int m_iBeaconControl) {
		this.m_iBeaconControl = m_iBeaconControl;
	}
	public int getM_fcPortCount() {
		return m_fcPortCount;
	}
	public void setM_fcPortCount(int m_fcPortCount) {
		this.m_fcPortCount = m_fcPortCount;
	}
	public long getM_buffPoolFree() {
		return m_buffPoolFree;
	}
	public void setM_buffPoolFree(long m_buffPoolFree) {
		this.m_buffPoolFree = m_buffPoolFree;
	}
	public long getM_buffPoolTotal() {
		return m_buffPoolTotal;
	}
	public void setM_buffPoolTotal(long m_buffPoolTotal) {
		this.m_buffPoolTotal = m_buffPoolTotal;
	}
	public long getM_memoryFree() {
		return m_memoryFree;
	}
	public void setM_memoryFree(long m_memoryFree) {
		this.m_memoryFree = m_memoryFree;
	}
	public long getM_memoryTotal() {
		return m_memoryTotal;
	}
	public void setM_memoryTotal(long m_memoryTotal) {
		this.m_memoryTotal = m_memoryTotal;
	}
	public long getM_tcbFree() {
		return m_tcbFree;
	}
	public void setM_tcbFree(long m_tcbFree) {
		this.m_tcbFree = m_tcbFree;
	}
	public long getM_tcbTotal() {
		return m_tcbTotal;
	}
	public void setM_tcbTotal(long m_tcbTotal) {
		this.m_tcbTotal = m_tcbTotal;
	}
	public long getM_tebFree() {
		return m_tebFree;
	}
	public void setM_tebFree(long m_tebFree) {
		this.m_tebFree = m_tebFree;
	}
	public long getM_tebTotal() {
		return m_tebTotal;
	}
	public void setM_tebTotal(long m_tebTotal) {
		this.m_tebTotal = m_tebTotal;
	}
	public long getM_tpbFree() {
		return m_tpbFree;
	}
	public void setM_tpbFree(long m_tpbFree) {
		this.m_tpbFree = m_tpbFree;
	}
	public long getM_tpbTotal() {
		return m_tpbTotal;
	}
	public void setM_tpbTotal(long m_tpbTotal) {
		this.m_tpbTotal = m_tpbTotal;
	}
	public long getM_trbFree() {
		return m_trbFree;
	}
	public void setM_trbFree(long m_trbFree) {
		this.m_trbFree = m_trbFree;
	}
	public long getM_trbTotal() {
		return m_trbTotal;
	}
	public void setM_trbTotal(long m_trbTotal) {
		this.m_trbTotal = m_trbTotal;
	}
	public double getM_freeSsdStorage() {
		return m_freeSsdStorage;
	}
	public void setM_freeSsdStorage(double m_freeSsdStorage) {
		this.m_freeSsdStorage = m_freeSsdStorage;
	}
	public double getM_ssdStorageUsedForDataLuns() {
		return m_ssdStorageUsedForDataLuns;
	}
	public void setM_ssdStorageUsedForDataLuns(double m_ssdStorageUsedForDataLuns) {
		this.m_ssdStorageUsedForDataLuns = m_ssdStorageUsedForDataLuns;
	}
	public double getM_ssdStorageUsedForCachePool() {
		return m_ssdStorageUsedForCachePool;
	}
	public void setM_ssdStorageUsedForCachePool(double m_ssdStorageUsedForCachePool) {
		this.m_ssdStorageUsedForCachePool = m_ssdStorageUsedForCachePool;
	}
	public double getM_totalSsdStorage() {
		return m_totalSsdStorage;
	}
	public void setM_totalSsdStorage(double m_totalSsdStorage) {
		this.m_totalSsdStorage = m_totalSsdStorage;
	}
	public double getM_ssdStorageConfiguredForCachePool() {
		return m_ssdStorageConfiguredForCachePool;
	}
	public void setM_ssdStorageConfiguredForCachePool(double m_ssdStorageConfiguredForCachePool) {
		this.m_ssdStorageConfiguredForCachePool = m_ssdStorageConfiguredForCachePool;
	}
	/**
	 * This returns whatever string was last stored, including null if setM_operationResult(null)
	 * was called.
	 */
	public String getM_operationResult() {
		return m_operationResult;
	}
	public void setM_operationResult(String m_operationResult) {
		this.m_operationResult = m_operationResult;
	}
	public String getM_hostName() {
		return m_hostName;
	}
	public void setM_hostName(String m_hostName) {
		this.m_hostName = m_hostName;
	}

	/**
	 * These two getters return the raw stored doubles. Nothing here derives them from the
	 * BigInteger hit and I/O counts below.
	 */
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
	public BigInteger getM_totalCacheCapacity() {
		return m_totalCacheCapacity;
	}
	public void setM_totalCacheCapacity(BigInteger m_totalCacheCapacity) {
		this.m_totalCacheCapacity = m_totalCacheCapacity;
	}
	public BigInteger getM_totalCacheCapacityUsed() {
		return m_totalCacheCapacityUsed;
	}
	public void setM_totalCacheCapacityUsed(BigInteger m_totalCacheCapacityUsed) {
		this.m_totalCacheCapacityUsed = m_totalCacheCapacityUsed;
	}
	public double getM_pctTotalCacheCapacityUsed() {
		return m_pctTotalCacheCapacityUsed;
	}
	public void setM_pctTotalCacheCapacityUsed(double m_pctTotalCacheCapacityUsed) {
		this.m_pctTotalCacheCapacityUsed = m_pctTotalCacheCapacityUsed;
	}
	public BigInteger getM_totalCacheHits() {
		return m_totalCacheHits;
	}
	public void setM_totalCacheHits(BigInteger m_totalCacheHits) {
		this.m_totalCacheHits = m_totalCacheHits;
	}
	/**
	 * This returns the boxed Double as stored. Assigning the result to a primitive double fails
	 * with NullPointerException when the value was never set.
	 */
	public Double getM_pctTotalCacheHits() {
		return m_pctTotalCacheHits;
	}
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
	public String getM_acBiosVersionNumber() {
		return m_acBiosVersionNumber;
	}
	public void setM_acBiosVersionNumber(String m_acBiosVersionNumber) {
		this.m_acBiosVersionNumber = m_acBiosVersionNumber;
	}
	public String getM_acEFIVersionNumber() {
		return m_acEFIVersionNumber;
	}
	public void setM_acEFIVersionNumber(String m_acEFIVersionNumber) {
		this.m_acEFIVersionNumber = m_acEFIVersionNumber;
	}
	/**
	 * The temperature accessors pass ints through unchanged. Negative and very large values are
	 * stored as given.
	 */
	public int getM_frontTemp() {
		return m_frontTemp;
	}
	public void setM_frontTemp(int m_frontTemp) {
		this.m_frontTemp = m_frontTemp;
	}
	public int getM_rearTemp() {
		return m_rearTemp;
	}
	public void setM_rearTemp(int m_rearTemp) {
		this.m_rearTemp = m_rearTemp;
	}
	public int getM_cpuTemp() {
		return m_cpuTemp;
	}
	public void setM_cpuTemp(int m_cpuTemp) {
		this.m_cpuTemp = m_cpuTemp;
	}
	/**
	 * The write-through and write-back flags are independent booleans. Both can be true at the
	 * same time, since nothing here excludes either.
	 */
	public boolean isM_enableWriteThroughCache() {
		return m_enableWriteThroughCache;
	}
	public void setM_enableWriteThroughCache(boolean m_enableWriteThroughCache) {
		this.m_enableWriteThroughCache = m_enableWriteThroughCache;
	}
	public boolean isM_enableWriteBackCache() {
		return m_enableWriteBackCache;
	}
	public void setM_enableWriteBackCache(boolean m_enableWriteBackCache) {
		this.m_enableWriteBackCache = m_enableWriteBackCache;
	}
	public boolean isM_enableLocalSsdDataLun() {
		return m_enableLocalSsdDataLun;
	}
	public void setM_enableLocalSsdDataLun(boolean m_enableLocalSsdDataLun) {
		this.m_enableLocalSsdDataLun = m_enableLocalSsdDataLun;
	}
	public boolean isM_enableNvdimmDataLun() {
		return m_enableNvdimmDataLun;
	}
	public void setM_enableNvdimmDataLun(boolean m_enableNvdimmDataLun) {
		this.m_enableNvdimmDataLun = m_enableNvdimmDataLun;
	}
	
}
