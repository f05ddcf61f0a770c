/*
 * Models one adapter on the client side, with abstract methods left for subclasses to supply
 * identity checks, status translation and version details. It is filled in one of two ways: one
 * constructor takes discrete driver values, and the other copies fields and sub-entry references
 * from an fca AdapterEntry. Device and SSD objects live in Vectors held by the adapter, and adding
 * one sets the child's back-reference to this adapter. setStatus and acknowledgeAlarms drive the
 * new-alarm flag read through StatusElement, and setBeaconFlashing pushes each beacon change to
 * registered UpdateBeacon listeners. The static convertAdapterList walks the adapter, device and
 * LUN objects and builds the linked-list structures of the rpc.fc package from them.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.ClusterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.FcPortEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.PcieHealthInfoEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.SsdDriveEntry;
import com.rennemex.qms.hba.gwt.client.ui.UpdateBeacon;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Vector;

/**
 * Implements both java.io.Serializable and GWT IsSerializable, so instances can cross either
 * serialization path; the transient listener Vector is excluded from Java serialization and comes
 * back null.
 */
public abstract class Adapter implements StatusElement , Serializable, IsSerializable {
    /**
     * Fixed serial version; Java deserialization rejects streams whose stored UID differs from
     * this value.
     */
    static final long serialVersionUID = 1148094938962700100L;

    public static final int MAX_RETRY_COUNT = 480;
    public static final int MAX_SLEEP_VALUE = 512;

    /**
     * Each INDICATOR value is a distinct single bit from 0x01 up to 0x800, so several can be ORed
     * into one mask and tested with &; for example 0x02 | 0x20 gives 0x22, which holds both the
     * system-error and timeout-reset bits, while INDICATOR_GOOD is the empty mask 0.
     */
    public static final int INDICATOR_GOOD = 0x00;
    public static final int INDICATOR_SCSI_BUS_RESET = 0x01;
    public static final int INDICATOR_SYSTEM_ERROR = 0x02;
    public static final int INDICATOR_REQUEST_TRANSFER_ERROR = 0x04;
    public static final int INDICATOR_RESPONSE_TRANSFER_ERROR = 0x08;
    public static final int INDICATOR_REQUEST_QUEUE_WAKEUP = 0x10;
    public static final int INDICATOR_TIMEOUT_RESET = 0x20;
    public static final int INDICATOR_DATA_OVERRUN_BUS_HANG = 0x40;
    public static final int INDICATOR_DATA_OVERRUN_BUS_RESET = 0x80;
    public static final int INDICATOR_GENERATED_SCSI_RESET = 0x100;
    public static final int INDICATOR_CHIP_RESET_DETECTED = 0x200;
    public static final int INDICATOR_ADAPTER_KAPUT = 0x400;
    public static final int INDICATOR_ADAPTER_OFFLINE = 0x800;

    /**
     * The error flags use bits 0x01 through 0x10, and the SFP values below continue at 0x20
     * through 0x100, so no SFP value overlaps an error flag.
     */
    public static final int ERROR_FLAG_LOOP_DOWN = 0x01;
    public static final int ERROR_FLAG_SYSTEM_ERROR = 0x02;
    public static final int ERROR_FLAG_LIP_OCCURRED = 0x04;
    public static final int ERROR_FLAG_LOOP_UP = 0x08;
    public static final int ERROR_FLAG_PORT_UPDATE = 0x10;

    public static final int SFP_NOT_ATTACHED = 0x20;
    public static final int SFP_INVALID_4_ATTACHED = 0x40;
    public static final int SFP_INVALID_8_ATTACHED = 0x80;
    public static final int SFP_INVALID_ATTACHED = 0x100;

    /**
     * These four values use bits 0x1000 through 0x8000, above every INDICATOR, ERROR_FLAG and SFP
     * bit in this class.
     */
    public static final int LOOP_CURRENTLY_UP = 0x8000;
    public static final int ADAPTER_DISABLED = 0x4000;
    public static final int ALT_WWN_ACTIVE = 0x2000;
    public static final int SEND_LOOP_DOWN_UPDATE = 0x1000;

    /**
     * Back-reference to the owning host; null until setHost is called.
     */
    Host m_Host = null;
    /**
     * Holds the whole SCSIID passed to the discrete-value constructor, before it is split into
     * m_Target.
     */
    int m_iOSInstance = 0;
    int m_iHandle = 0;
    int m_iPortNumber = 0;
    int m_iAdapterNumber = 0;
    int m_iInterruptLevel = 0;
    int m_iBusCount = 0;
    int m_iBusMode = 0;
    int m_iDeviceCount = 0;
    /**
     * Two entries indexed by bus number through getID: entry 0 gets the low byte of SCSIID and
     * entry 1 gets the remaining high bits.
     */
    int[] m_Target = new int[2];
    String m_HardwareType = null;
    String m_SerialNumber = null;
    String m_FirmwareVersion = null;
    String m_BIOSVersion = null;
    String m_DeviceDriverVersion = null;
    String m_ClusterId = null;
    String m_FcaId = null;
    int m_ideviceInstanceForAccess = 0;

    String m_SymbolicName = null;
    String m_HwVersionNumber = null;
    BigInteger m_AdapterId = null;
    String m_AdapterUniqueID = null;
    int m_PortNumber = 0;
    boolean m_PortEnabled = false;
    String m_LinkStatus = null;
    String m_FcMode = null;
    String m_CurrentLinkRate = null;
    String m_PrgmdLinkRate = null;
    int m_ExecutionThrottle = 0;
    String m_ConnectionMode = null;
    String m_ProgrammedConnectionOption = null;
    String m_FirmwareRevision = null;
    String m_SfpState = null;
    String m_FrameSize = null;
    int m_targetCount = 0;
    int m_FcPortCount = 0;
    int m_IscsiPortCount = 0;

    /**
     * Owned list of Device objects used by addDevice, removeDevice, getDeviceList and
     * convertAdapterList; the no-arg constructor leaves it null, and the two other constructors
     * create it empty.
     */
    Vector m_deviceList = null;
    /**
     * Set only through setM_targetList in this class; starts null.
     */
    Vector m_targetList = null;
    Vector m_lunList = null;
    Vector m_initiatorList = null;
    /**
     * Owned list of SSD objects; only the AdapterEntry constructor or setMtr_ssdDriveList creates
     * it, so addSSD needs one of those first.
     */
    Vector m_ssdDriveList = null;
    long m_buffPoolFree = 0;
    long m_buffPoolTotal = 0;
    long m_memoryFree = 0;
    long m_memoryTotal = 0;
    long m_tcbFree = 0;
    long m_tcbTotal = 0;
    long m_tebFree = 0;
    long m_tebTotal = 0;
    long m_tpbFree = 0;
    long m_tpbTotal = 0;
    long m_trbFree = 0;
    long m_trbTotal = 0;
    /**
     * Starts at zero rather than null, so getM_readIOCache and getM_writeIOCache return a usable
     * BigInteger before any setter runs.
     */
    BigInteger m_readIOCache = new BigInteger("0");
    BigInteger m_writeIOCache = new BigInteger("0");
    double m_pctCacheHitFromReadLoad = 0;
    double m_pctCacheHitFromWriteLoad = 0;
    /**
     * Public cache statistics; they stay null until the AdapterEntry constructor or their setters
     * assign them.
     */
    public BigInteger m_totalCacheCapacity;
    public BigInteger m_totalCacheCapacityUsed;
    public double m_pctTotalCacheCapacityUsed;
    public BigInteger m_totalCacheHits;
    public Double m_pctTotalCacheHits;
    public BigInteger m_cacheHitFromReadLoad;
    public BigInteger m_cacheHitFromWriteLoad;
    public BigInteger m_cacheReadIo;
    double m_cachePoolSize = 0;
    double m_dataPoolSize = 0;
    /**
     * Starts at 2, the same value acknowledgeAlarms restores and one of the two values setStatus
     * accepts without raising the alarm flag.
     */
    int m_iStatus = 2;
    /**
     * Single-bit bus-mode values 4, 8 and 16, distinct so they can be tested with & on a bus-mode
     * word.
     */
    public static final int BUS_MODE_SE_BIT = 4;
    public static final int BUS_MODE_HVD_BIT = 8;
    public static final int BUS_MODE_LVD_BIT = 16;
    /**
     * Raised by setStatus for any status other than 2 or 3 and cleared only by acknowledgeAlarms.
     */
    private boolean m_HasNewAlarms = false;
    private int m_pathCountAvail = 0;
    private int m_pathCountUsed = 0;
    /**
     * Both subsystem IDs start at -1; getSubSystemDeviceID and getSubSystemVendorID are abstract,
     * so their values come from subclasses.
     */
    protected int m_iSubSystemDeviceID = -1;
    protected int m_iSubSystemVendorID = -1;
    /**
     * Reported by isReady; starts false and no method in this class changes it.
     */
    protected boolean m_bInit = false;
    boolean bPortAliveStatus = true;
    /**
     * Beacon state: 1 means flashing to isBeaconFlashing, and 100 makes isBeaconSupported return
     * false.
     */
    protected int m_iBeaconControl = 0;
    /**
     * Transient, so it is null after Java deserialization; register recreates it and deregister
     * and setBeaconFlashing check for null.
     */
    transient Vector clients = new Vector();
    /**
     * Physical port number, defaulting to 1 and separate from m_iPortNumber and m_PortNumber.
     */
    protected int m_iRealPortNumber = 1;

    /**
     * Filled from the AdapterSubSystemIDs singleton each time isBeaconSupported passes its first
     * check.
     */
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = null;

    private String m_acUbootVersionNumber = null;
    private String m_acBiosVersionNumber;
    private String m_acEFIVersionNumber;

    //Hw cluster Parameters
    private boolean m_isClusterMember = false;
    private boolean m_isClusterPrimary = false;
    private boolean m_isClusterSecondary = false;

//Ssd drive parameters
    private String m_driveProductId = null;
    private String m_driveRevisionLevel = null;
    /**
     * Boxed Double that starts at 0.0, so getM_driveSize returns a value before setM_driveSize is
     * called.
     */
    private Double m_driveSize = 0.0;
    private String m_driveStatus = null;
    private String m_driveVendorId = null;

//Ssd storage figures
    private double m_FreeSsdStorage = 0.0;
    private double m_SsdStorageUsedForDataLuns = 0.0;
    private double m_SsdStorageUsedForCachePool = 0.0;
    private double m_TotalSsdStorage = 0.0;
    private double m_SsdStorageConfiguredForCachePool = 0.0;

    /**
     * These four public fields hold the same objects referenced by the AdapterEntry, not copies,
     * so changes made through either side are seen by both.
     */
    public DeviceEntry mm_deviceList;
    public ClusterEntry mm_clusterList;
    public SsdDriveEntry mm_ssdDriveList;
    public FcPortEntry mm_fcPortList;

    private PcieHealthInfoEntry m_pcieHealthInfo;
    
    private int m_frontTemp;
    private int m_rearTemp;
    private int m_cpuTemp;
    
    
    private boolean m_enableLocalSsdDataLun= false;
    private boolean m_enableWriteBackCache = false;
    private boolean m_enableWriteThroughCache = false;

    /**
     * Leaves every list null and every field at its declared default; it exists for
     * deserialization, which needs a no-argument constructor.
     */
    public Adapter() {
    }

    /**
     * Builds an adapter from individual driver values, cleaning each string field through
     * GeneralUtils.stripChars and splitting SCSIID into per-bus IDs.
     */
    public Adapter(int iHandle,
            int iAdapterNumber,
            int iPortNumber,
            int iInterruptLevel,
            int iBusCount,
            int iDeviceCount,
            int SCSIID,
            String HardwareType,
            String SerialNumber,
            String FirmwareVersion,
            String BIOSVersion,
            String DeviceDriverVersion,
            int iBeaconControl,
            int iBusMode) {
        m_iHandle = iHandle;
        m_iAdapterNumber = iAdapterNumber;
        m_iPortNumber = iPortNumber;
        m_iInterruptLevel = iInterruptLevel;
        m_iBusCount = iBusCount;
        m_iDeviceCount = iDeviceCount;
        m_iBeaconControl = iBeaconControl;

        m_iBusMode = iBusMode;

        // The full SCSIID is kept as the OS instance number before being split below.
        m_iOSInstance = SCSIID;

        // Low byte goes to bus 0 and the value shifted right by 8 to bus 1; for SCSIID 0x0107 this
        // gives m_Target[0] = 7 and m_Target[1] = 1, and for 0x020305 it gives 5 and 0x0203.
        m_Target[0] = SCSIID & 0xFF;
        m_Target[1] = (SCSIID >> 8);
        // Strings are cleaned once here with stripChars; getHardwareType filters the hardware type
        // again on every read.
        m_HardwareType = GeneralUtils.stripChars(HardwareType);
        m_SerialNumber = GeneralUtils.stripChars(SerialNumber);
        m_FirmwareVersion = GeneralUtils.stripChars(FirmwareVersion);
        m_BIOSVersion = GeneralUtils.stripChars(BIOSVersion);
        m_DeviceDriverVersion = GeneralUtils.stripChars(DeviceDriverVersion);

        // Only the device list is created here; the SSD, target, LUN and initiator lists stay null
        // under this constructor.
        m_deviceList = new Vector();
    }

    /**
     * Copies the fields of an fca AdapterEntry into this adapter; ae, ae.ClusterList and
     * ae.FcPortList must all be non-null, since each is dereferenced below.
     */
    public Adapter(AdapterEntry ae) {

        // Reference assignments: the adapter shares these sub-entry objects with ae rather than
        // copying them.
        this.mm_deviceList = ae.DeviceList;
        this.mm_clusterList = ae.ClusterList;
        this.mm_ssdDriveList = ae.SsdDriveList;
        this.mm_fcPortList = ae.FcPortList;

        // The product name becomes the hardware type, and the software version becomes the
        // firmware version.
        this.m_HardwareType = ae.getM_acProductName();
        this.m_SymbolicName = ae.getM_acSymbolicName();
        this.m_SerialNumber = ae.getM_acSerialNumber();
        this.m_HwVersionNumber = ae.getM_acHwVersionNumber();
        this.m_FirmwareVersion = ae.getM_acSwVersionNumber();
        this.m_DeviceDriverVersion = ae.getM_acDriverVersion();
        this.m_acUbootVersionNumber = ae.getM_acUbootVersionNumber();
        this.m_acBiosVersionNumber = ae.getM_acBiosVersionNumber();
        this.m_acEFIVersionNumber = ae.getM_acEFIVersionNumber();
        // H/W Cluster related
        this.m_isClusterMember = ae.isM_isClusterMember();
        this.m_isClusterPrimary = ae.isM_isClusterPrimary();
        this.m_isClusterSecondary = ae.isM_isClusterSecondary();
        // The cluster ID is read through ClusterList, so a null ClusterList throws
        // NullPointerException here.
        this.m_ClusterId = ae.ClusterList.getM_clusterId();
        this.m_AdapterId = ae.getM_acAdapterId();
        this.m_FcaId = ae.getM_fcaId();
        this.m_ideviceInstanceForAccess = ae.getM_ideviceInstanceForAccess();
        this.m_iDeviceCount = ae.getM_iDeviceCount();
        // The adapter number is taken from the FC port's port number, the same value that later
        // fills m_PortNumber; m_iPortNumber, which getPortNumber returns, is not set by this
        // constructor and stays 0.
        this.m_iAdapterNumber = ae.FcPortList.iPortNumber;
        this.m_iBeaconControl = ae.getM_iBeaconControl();
        this.m_pcieHealthInfo = ae.pcieHealthInfo;
        this.m_frontTemp = ae.getM_frontTemp();
        this.m_rearTemp = ae.getM_rearTemp();
        this.m_cpuTemp = ae.getM_cpuTemp();
        this.m_enableLocalSsdDataLun = ae.isM_enableLocalSsdDataLun();
        this.m_enableWriteBackCache = ae.isM_enableWriteBackCache();
        this.m_enableWriteThroughCache = ae.isM_enableWriteThroughCache();
        
        // Resource counters are copied as free/total pairs; nothing here checks that free is at
        // most total.
        this.m_buffPoolFree = ae.getM_buffPoolFree();
        this.m_buffPoolTotal = ae.getM_buffPoolTotal();
        this.m_memoryFree = ae.getM_memoryFree();
        this.m_memoryTotal = ae.getM_memoryTotal();
        this.m_tcbFree = ae.getM_tcbFree();
        this.m_tcbTotal = ae.getM_tcbTotal();
        this.m_tebFree = ae.getM_tebFree();
        this.m_tebTotal = ae.getM_tebTotal();
        this.m_tpbFree = ae.getM_tpbFree();
        this.m_tpbTotal = ae.getM_tpbTotal();
        this.m_trbFree = ae.getM_trbFree();
        this.m_trbTotal = ae.getM_trbTotal();
        this.m_FreeSsdStorage = ae.getM_freeSsdStorage();
        this.m_SsdStorageUsedForDataLuns = ae.getM_ssdStorageUsedForDataLuns();
        this.m_SsdStorageUsedForCachePool = ae.getM_ssdStorageUsedForCachePool();
        this.m_TotalSsdStorage = ae.getM_totalSsdStorage();
        this.m_SsdStorageConfiguredForCachePool = ae.getM_ssdStorageConfiguredForCachePool();
        this.m_pctCacheHitFromReadLoad = ae.getM_pctCacheHitFromReadLoad();
        this.m_pctCacheHitFromWriteLoad = ae.getM_pctCacheHitFromWriteLoad();
        this.m_totalCacheCapacity = ae.getM_totalCacheCapacity();
        this.m_totalCacheCapacityUsed = ae.getM_totalCacheCapacityUsed();
        this.m_pctTotalCacheCapacityUsed = ae.getM_pctTotalCacheCapacityUsed();
        this.m_totalCacheHits = ae.getM_totalCacheHits();
        this.m_pctTotalCacheHits = ae.getM_pctTotalCacheHits();
        this.m_cacheHitFromReadLoad = ae.getM_cacheHitFromReadLoad();
        this.m_cacheHitFromWriteLoad = ae.getM_cacheHitFromWriteLoad();
        this.m_cacheReadIo = ae.getM_cacheReadIo();
        // The port fields are copied once from FcPortList; later changes to mm_fcPortList do not
        // reach these fields, which change only through their setters.
        this.m_PortNumber = ae.FcPortList.iPortNumber;
        this.m_PortEnabled = ae.FcPortList.ePortStatus;
        this.m_LinkStatus = ae.FcPortList.eLinkStatus;
        this.m_FcMode = ae.FcPortList.fcMode;
        this.m_CurrentLinkRate = ae.FcPortList.currentLinkRate;
        this.m_PrgmdLinkRate = ae.FcPortList.prgmdLinkRate;
        this.m_ExecutionThrottle = ae.FcPortList.iExecutionThrottle;
        this.m_ConnectionMode = ae.FcPortList.connectionMode;
        this.m_ProgrammedConnectionOption = ae.FcPortList.programmedConnectionOption;
        this.m_SfpState = ae.FcPortList.sfpState;
        this.m_FrameSize = ae.FcPortList.frameSize;


        // Fresh empty lists for Device and SSD objects added later with addDevice and addSSD; they
        // are separate from the mm_deviceList and mm_ssdDriveList entries copied above.
        this.m_deviceList = new Vector();
        this.m_ssdDriveList = new Vector();
    }

    public Host getHost() {
        return this.m_Host;
    }

    public void setHost(Host host) {
        this.m_Host = host;
    }

    /**
     * Returns m_bInit, which starts false.
     */
    public boolean isReady() {
        return this.m_bInit;
    }

    /**
     *  Return the status of Adapter
     *@return    int status
     */
    public int getStatus() {
        return this.m_iStatus;
    }

    /**
     * Empties the device list and drops its references before Object.finalize runs; the collector
     * calls this at most once per object.
     */
    @Override
    protected void finalize() throws Throwable {
        this.m_deviceList.removeAllElements();
        this.m_Target = null;
        this.m_HardwareType = null;
        this.m_SerialNumber = null;
        this.m_FirmwareVersion = null;
        this.m_BIOSVersion = null;
        this.m_DeviceDriverVersion = null;
        this.m_deviceList = null;
        super.finalize();
    }

    /**
     *  Sets the status attribute of the Adapter object
     *
     *@param  iNewStatus  The new status value
     */
    public void setStatus(int iNewStatus) {
        // Any status other than 2 or 3 raises the flag; for example setStatus(5) sets it, while
        // setStatus(2) leaves it as it was, so only acknowledgeAlarms lowers it.
        if (iNewStatus != 2 && iNewStatus != 3) {
            this.m_HasNewAlarms = true;
        }
        this.m_iStatus = iNewStatus;
    }

    /**
     * Sets the hardwareType attribute of the Adapter object.
     *
     * @param newHWString The new hardwareType string value.
     */
    public void setHardwareType(String newHWString) {
        this.m_HardwareType = newHWString;
    }

    /**
     * Returns Vector m_deviceList of the Adapter object
     * 
     * @return Device[] array m_deviceList
     */
    public Device[] getDeviceList() {
        // Returns null rather than an empty array when the list is null; otherwise copyInto fills
        // a new array, so the caller can reorder the array without touching the list, though the
        // Device objects are shared.
        Device[] devices = null;
        if (m_deviceList != null) {
            devices = new Device[this.m_deviceList.size()];
            this.m_deviceList.copyInto(devices);
        }
        return devices;
    }

    /* returns the backing list itself, not a copy */
    public Vector getRealDeviceList() {
        return this.m_deviceList;
    }

    /**
     * Adds a device object to the Vector m_deviceList.
     * Set this Adapter as the adapter of the devices.
     *
     * @param device  New device object.
     */
    public void addDevice(Device device) {
        // No duplicate check, so adding the same device twice lists it twice; the back-reference
        // is set after the add so the device points to the adapter that now holds it.
        this.m_deviceList.add(device);
        device.setAdapter(this);
    }

    /**
     * Removes a device object from the Vector m_deviceList.
     *
     * @param device  Device object.
     * @return true if the device is in m_deviceList.
     */
    public boolean removeDevice(Device device) {
        // Vector.remove(Object) drops only the first element equal to the argument; the device's
        // adapter back-reference is left unchanged.
        return this.m_deviceList.remove(device);
    }

    /**
     * Returns the OSInstance attribute of the Adapter object.
     *
     * @return int OSInstance.
     */
    public int getOSInstanceNumber() {
        return this.m_iOSInstance;
    }

    /**
     * Returns the Handle attribute of the Adapter object.
     *
     * @return int Handle.
     */
    public int getHandle() {
        return this.m_iHandle;
    }

    /**
     * Returns the AdapterNumber attribute of the Adapter object.
     * 
     * @return int AdapterNumber.
     */
    public int getAdapterNumber() {
        return this.m_iAdapterNumber;
    }

    /**
     * Returns the PortNumber attribute of the Adapter object.
     * @return int PortNumber.
     */
    public int getPortNumber() {
        return this.m_iPortNumber;
    }

    /**
     * Returns the physical port number for the adapter object.
     *
     * @return the physical port number for the adapter object.
     */
    public int getRealPortNumber() {
        return this.m_iRealPortNumber;
    }

    /**
     * Sets physical port number for the adapter object.
     *
     * @param iRealPortNumber the physical port number for the adapter object.
     */
    public void setRealPortNumber(int iRealPortNumber) {
        this.m_iRealPortNumber = iRealPortNumber;
    }

    /**
     * Returns the BusCount attribute of the Adapter object.
     * @return int BusCount.
     */
    public int getBusCount() {
        return this.m_iBusCount;
    }

    /**
     * Returns the DeviceCount attribute of the Adapter object.
     *	
     * @return int DeviceCount.
     */
    public int getDeviceCount() {
        return this.m_iDeviceCount;
    }

    /**
     * Returns the number of connected devices on this adapter.
     *
     * @return int Connected device count.
     */
    public int getConnectedDeviceCount() {
        // Walks the device list, which must be non-null here; for example loop IDs 1, 255 and 7
        // give a count of 2.
        int iCount = 0;
        int iSize = this.m_deviceList.size();
        for (int i = 0; i < iSize; i++) {
            Device device = (Device) this.m_deviceList.elementAt(i);
            // a loop id of 255 marks a device that is not connected
            if (device.getLoopId() != 255) {
                iCount++;
            }
        }
        return iCount;
    }

    /**
     * Returns the InterruptLevel attribute of the Adapter object.
     *	
     * @return int InterruptLevel.
     */
    public int getInterruptLevel() {
        return this.m_iInterruptLevel;
    }

    /**
     * Returns the Hardware attribute of the Adapter object.
     *	
     * @return String Hardware.
     */
    public String getHardwareType() {
        // Keeps only printable ASCII characters 0x20 through 0x7E, dropping control characters and
        // anything above 0x7E; for example "AB\n" becomes "AB"; m_HardwareType must be non-null.
        StringBuffer tempHardwareType = new StringBuffer();
        char[] tempHardwareTypeArray = this.m_HardwareType.toCharArray();
        for (int i = 0; i < tempHardwareTypeArray.length; i++) {
            if ((tempHardwareTypeArray[i] >= 0x20) && (tempHardwareTypeArray[i] <= 0x7E)) {
                tempHardwareType.append(tempHardwareTypeArray[i]);
            }
        }
        return tempHardwareType.toString();
    }

    /**
     * Returns the SerialNumber attribute of the Adapter object.
     *
     * @return String SerialNumber.
     */
    public String getSerialNumber() {
        return this.m_SerialNumber;
    }

    /**
     * Returns the FirmwareVersion attribute of the Adapter object.
     * 
     * @return String FirmwareVersion.
     */
    public String getFirmwareVersion() {
        return this.m_FirmwareVersion;
    }

    public String getCluster() {
        return this.m_ClusterId;
    }
    public String getFcaId() {
        return this.m_FcaId;
    }

    public String getHardwareVersion() {
        return this.m_HwVersionNumber;
    }

    public BigInteger getAdapterId() {
        return this.m_AdapterId;
    }

    /**
     * Returns the BIOSVersion attribute of the Adapter object.
     *
     * @return String BIOSVersion.
     */
    public String getBIOSVersion() {
        return this.m_BIOSVersion;
    }

    /**
     * Returns the DeviceDriverVersion attribute of the Adapter object.
     *
     * @return String DeviceDriverVersion.
     */
    public String getDeviceDriverVersion() {
        return this.m_DeviceDriverVersion;
    }

    /**
     * iBus indexes the two-entry m_Target array, so only 0 and 1 are valid; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getID(int iBus) {
        return this.m_Target[iBus];
    }

    /**
     * Returns the Available Path Count associated with this Adapter.
     *	
     * @return  int Available Path Count.
     */
    public int getAvailablePathCount() {
        return m_pathCountAvail;
    }

    /**
     * Sets the Available Path Count associated with this Adapter.
     *	
     * @param  count The count used to update.
     */
    public void setAvailablePathCount(int count) {
        m_pathCountAvail = count;
    }

    /**
     * Returns the PathCountUsed attribute of the Adapter object.
     *	
     * @return  int PathCountUsed.
     */
    public int getUsedPathCount() {
        return m_pathCountUsed;
    }

    /**
     * Sets the Path count used by this Adapter.
     *	
     * @param  count The count used to update.
     */
    public void setUsedPathCount(int count) {
        m_pathCountUsed = count;
    }

    /**
     * Compares this adapter to another for basic equality.
     * 
     * @param adapter The adapter to compare to.
     * @return true if the adapters are the same, false otherwise.
     */
    public abstract boolean basicEquals(Adapter adapter);

    /**
     * Compares this adapter to another adapter.
     * 
     * @param other The adapter to compare to.
     * @return true if the adapters are the same, false otherwise.
     */
    @Override
    public abstract boolean equals(Object other);

    /** 
     * Returns a hash code value for the adapter.
     * 
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Mixes the adapter number and the serial number's hash: for adapter number 3 the first
        // step gives 1*17+3 = 20, and the result is 20*31 plus the serial hash; m_SerialNumber
        // must be non-null, and subclass equals must only report equal adapters when these two
        // fields match so the hash contract holds.
        int hash = 1;
        hash = (hash * 17) + m_iAdapterNumber;
        hash = (hash * 31) + m_SerialNumber.hashCode();

        return hash;
    }

    /**
     * Subclass-supplied IDs; isBeaconSupported uses this pair as the lookup key in
     * AdapterSubSystemIDs.
     */
    public abstract int getSubSystemDeviceID();

    public abstract int getSubSystemVendorID();
  
    public abstract int translateStatus(int status);

    public abstract String translateStatusString(int status);

    public abstract boolean isFibreAdapter();

    public abstract boolean isiSCSIAdapter();

    public abstract boolean isEthernetAdapter();

    /**
     * Subclasses report the bus mode per bus index; the BUS_MODE bit constants above are
     * single-bit values.
     */
    public abstract int getBusMode(int bus);

    public abstract String getOptionBIOSVersion();

    public abstract String getOptionFCodeVersion();

    public abstract String getOptionEFIVersion();

    public abstract String getOptionFWVersion();

    /**
     * Only a control value of exactly 1 counts as flashing; 0, 100 or any other value returns
     * false.
     */
    public boolean isBeaconFlashing() {
        if (m_iBeaconControl == 1) {
            return true;
        }
        return false;
    }

    public boolean isBeaconSupported() {
        // a beacon control value of 100 means the beacon state is unknown
        if (m_iBeaconControl == 100) {
            return false;
        }
        // Looks up the subclass's device and vendor ID pair in the singleton table; a null result
        // or an entry without beacon support both give false.
        m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(this.getSubSystemDeviceID(), this.getSubSystemVendorID());
        if (adapterSubSystemID != null && adapterSubSystemID.isBeaconSupported()) {
            return true;
        }
        return false;
    }

    /**
     * Recreates the listener list when it is null, for example after deserialization, and uses
     * contains, which relies on equals, to avoid registering the same listener twice.
     */
    public void register(UpdateBeacon update) {
        if (clients == null) {
            clients = new Vector();
        }
        if (!clients.contains(update)) {
            clients.add(update);
        }
    }

    /**
     * Does nothing when the list is null or the listener is absent.
     */
    public void deregister(UpdateBeacon update) {
        if ((clients != null) && clients.contains(update)) {
            clients.remove(update);
        }
    }

    /**
     * Stores the new control value first, then calls update with that value on each listener in
     * registration order, so a listener that reads back the adapter sees the new state.
     */
    public void setBeaconFlashing(int iControl) {
        this.m_iBeaconControl = iControl;
        for (int i = 0; clients != null && i < clients.size(); i++) {
            ((UpdateBeacon) clients.elementAt(i)).update(iControl);
        }
    }

    /**
     * @see StatusElement#newAlarmsExist()
     */
    public boolean newAlarmsExist() {
        // Reports the flag set by setStatus and cleared by acknowledgeAlarms.
        return this.m_HasNewAlarms;
    }

    /**
     * @see StatusElement#acknowledgeAlarms()
     */
    public void acknowledgeAlarms() {
        // Clears the flag, then resets status to 2; because setStatus never raises the flag for 2,
        // the flag stays false afterwards.
        this.m_HasNewAlarms = false;
        setStatus(2);
    }

    /**
     * Returns string for adapter name, used by alarm panel.
     * @return String The name of the adapter.
     */
    public String getAdapterNameString() {
        // Joins the adapter number and the filtered hardware type with a dash; for example adapter
        // 0 with type "ABC" gives "0-ABC".
        return this.getAdapterNumber() + "-" + this.getHardwareType();
    }

    public String getFCAAdapterNameString() {
        // Joins the serial number with the unfiltered hardware type returned by
        // getFCAHardwareType.
        return this.getSerialNumber() + "-" + this.getFCAHardwareType();
    }

    /**
     * Checks if hardware type is of 2200 series.
     * @return true if 22xx card; otherwise false.
     */
    public static boolean is2200(String hwType) {
        // Matches the resource string from HBAConstants anywhere inside hwType; indexOf returns -1
        // only when it is absent, and hwType must be non-null.
        if (hwType.indexOf(HBAConstants.getString("Adapter_Hardware_Type_22xx_Full")) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Checks if this adapter is 22xx series.
     * @return true if 22xx card; otherwise false.
     */
    public boolean is2200() {
        // Tests the filtered hardware type from getHardwareType, not the raw field.
        return is2200(this.getHardwareType());
    }

    /**
     * Checks if hardware type is of 2100 series.
     * @return true if 21xx card; otherwise false.
     */
    public static boolean is2100(String hwType) {
        // Same substring test as is2200, using a different HBAConstants key.
        if (hwType.indexOf(HBAConstants.getString("Adapter_Hardware_Type_21xx_Full")) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Checks if this adapter is 21xx series.
     * @return true if 21xx card; otherwise false.
     */
    public boolean is2100() {
        return is2100(this.getHardwareType());
    }

    /**
     * Converts a Vector of Adapter objects into the rpc.fc AdapterList, building three levels of
     * singly linked chains (adapters, each adapter's devices, each device's LUNs) whose order
     * follows the Vector order; an empty Vector returns a list whose value is null.
     */
    public static com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList convertAdapterList(Vector adapterList) {
        com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList remoteAdapterList = new com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList();
        for (int i = 0; i < adapterList.size(); i++) {
            Adapter adapter = (Adapter) adapterList.elementAt(i);
            com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterEntry adapterEntry = new com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterEntry();

            // Scalar fields are copied directly; the string fields below go into fixed char
            // arrays.
            adapterEntry.iHANDLE = adapter.getHandle();
            adapterEntry.iAdapterNumber = adapter.getAdapterNumber();
            adapterEntry.iBusCount = adapter.getBusCount();
            adapterEntry.InterruptLevel = adapter.getInterruptLevel();
            adapterEntry.iPortNumber = adapter.getPortNumber();

            // System.arraycopy writes each string's characters into the entry's preallocated array
            // starting at index 0; positions past the string's length keep what the array already
            // held, and a string longer than the array throws IndexOutOfBoundsException.
            System.arraycopy(adapter.getBIOSVersion().toCharArray(), 0, adapterEntry.acBIOSVersion, 0, adapter.getBIOSVersion().toCharArray().length);
            System.arraycopy(adapter.getFirmwareVersion().toCharArray(), 0, adapterEntry.acFirmwareVersion, 0, adapter.getFirmwareVersion().toCharArray().length);
            System.arraycopy(adapter.getDeviceDriverVersion().toCharArray(), 0, adapterEntry.acDeviceDriverVersion, 0, adapter.getDeviceDriverVersion().toCharArray().length);
            System.arraycopy(adapter.getHardwareType().toCharArray(), 0, adapterEntry.acHardwareType, 0, adapter.getHardwareType().toCharArray().length);
            System.arraycopy(adapter.getSerialNumber().toCharArray(), 0, adapterEntry.acSerialnumber, 0, adapter.getSerialNumber().toCharArray().length);
            // next is null because each new entry is appended at the tail of its chain below.
            adapterEntry.next = null;

            Vector deviceList = adapter.getRealDeviceList();
            for (int j = 0; j < deviceList.size(); j++) {
                Device device = (Device) deviceList.elementAt(j);
                com.rennemex.qms.hba.gwt.client.rpc.fc.DeviceEntry deviceEntry = new com.rennemex.qms.hba.gwt.client.rpc.fc.DeviceEntry();

                // iReserved is 1 only for a device that is bound and not unconfigured, and 0 in
                // every other case.
                if (device.isBound() && !device.isUnconfigured()) {
                    deviceEntry.iReserved = 1;
                } else {
                    deviceEntry.iReserved = 0;
                }

                deviceEntry.iBus = device.getBus();
                deviceEntry.iTarget = device.getTargetID();
                deviceEntry.iLun = device.getLun();
                deviceEntry.cMultipathControl = device.getRawMultiPathControl();
                deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();

                System.arraycopy(device.getProductId().toCharArray(), 0, deviceEntry.acProductId, 0, device.getProductId().toCharArray().length);
                System.arraycopy(device.getProductRevision().toCharArray(), 0, deviceEntry.acProductRevision, 0, device.getProductRevision().toCharArray().length);
                System.arraycopy(device.getVendorId().toCharArray(), 0, deviceEntry.acVendorId, 0, device.getVendorId().toCharArray().length);
                // Raw node name, port name and port ID arrays are copied whole, so each
                // destination array must be at least as long as its source.
                System.arraycopy(device.getRawNodeName(), 0, deviceEntry.acNodeName, 0, device.getRawNodeName().length);
                System.arraycopy(device.getRawPortName(), 0, deviceEntry.acPortName, 0, device.getRawPortName().length);
                System.arraycopy(device.getRawPortID(), 0, deviceEntry.acPortId, 0, device.getRawPortID().length);

                // When the raw new multipath value equals 0xFF, the current value is sent in its
                // place; for example current 0x01 with new 0xFF gives cNewMultipathControl 0x01,
                // while new 0x02 is sent as 0x02.
                deviceEntry.cMultipathControl = device.getRawMultiPathControl();
                if (device.getRawNewMultiPathControl()
                        == (char) 0xFF) {
                    deviceEntry.cNewMultipathControl = device.getRawMultiPathControl();
                } else {
                    deviceEntry.cNewMultipathControl = device.getRawNewMultiPathControl();
                }

                deviceEntry.next = null;

                // Every element of the returned array is cast to LUN, so the device's LUN list
                // must hold only LUN objects.
                Object luns[] = device.getLUNList();
                for (int k = 0; k < luns.length; k++) {
                    LUN lun = (LUN) luns[k];
                    LUNEntry lunEntry = new LUNEntry();

                    lunEntry.iLun = lun.getLun();

                    System.arraycopy(lun.getProductId().toCharArray(), 0, lunEntry.acProductId, 0, lun.getProductId().toCharArray().length);
                    System.arraycopy(lun.getProductRevision().toCharArray(), 0, lunEntry.acProductRevision, 0, lun.getProductRevision().toCharArray().length);
                    System.arraycopy(lun.getVendorId().toCharArray(), 0, lunEntry.acVendorId, 0, lun.getVendorId().toCharArray().length);

                    // Same rule as for devices: a raw new value of 0xFF is replaced by the current
                    // multipath value.
                    lunEntry.cMultipathControl = lun.getRawMultiPath();
                    if (lun.getRawNewMultiPath()
                            == (char) 0xFF) {
                        lunEntry.cNewMultipathControl = lun.getRawMultiPath();
                    } else {
                        lunEntry.cNewMultipathControl = lun.getRawNewMultiPath();
                    }

                    lunEntry.next = null;

                    // Walks from the head to the last LUN entry and appends there, keeping LUNs in
                    // the order the device returned them.
                    LUNEntry tempLUNEntry = deviceEntry.LUNList;
                    if (tempLUNEntry == null) {
                        deviceEntry.LUNList = lunEntry;
                    } else {
                        while (tempLUNEntry.next != null) {
                            tempLUNEntry = tempLUNEntry.next;
                        }
                        tempLUNEntry.next = lunEntry;
                    }
                }

                // Appends the device entry at the tail of this adapter's device chain, found by
                // walking from its head.
                com.rennemex.qms.hba.gwt.client.rpc.fc.DeviceEntry tempDeviceEntry = adapterEntry.DeviceList;
                if (tempDeviceEntry == null) {
                    adapterEntry.DeviceList = deviceEntry;
                } else {
                    while (tempDeviceEntry.next != null) {
                        tempDeviceEntry = tempDeviceEntry.next;
                    }
                    tempDeviceEntry.next = deviceEntry;
                }
            }

            // Appends the adapter entry at the tail of the result chain, so the first adapter in
            // the Vector becomes the head.
            com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterEntry tempAdapterEntry = remoteAdapterList.value;
            if (tempAdapterEntry == null) {
                remoteAdapterList.value = adapterEntry;
            } else {
                while (tempAdapterEntry.next != null) {
                    tempAdapterEntry = tempAdapterEntry.next;
                }
                tempAdapterEntry.next = adapterEntry;
            }
        }
        return (remoteAdapterList);
    }

    /**
     * Port-alive status defaults to true and changes only through setPortAliveStatus.
     */
    public boolean isPortAlive() {
        return bPortAliveStatus;
    }

    public void setPortAliveStatus(boolean bStatus) {
        bPortAliveStatus = bStatus;
    }

    public abstract boolean isFCAAdapter();

    public String getClusterId() {
        return m_ClusterId;
    }

    /**
     * The getters and setters below read and write the port fields copied at construction; none of
     * them touches mm_fcPortList.
     */
    public int getM_PortNumber() {
        return m_PortNumber;
    }

    public boolean getM_PortEnabled() {
        return m_PortEnabled;
    }

    public String getM_LinkStatus() {
        return m_LinkStatus;
    }

    public String getM_fcMode() {
        return m_FcMode;
    }

    public String getM_currentLinkRate() {
        return m_CurrentLinkRate;
    }

    public String getM_prgmdLinkRate() {
        return m_PrgmdLinkRate;
    }

    public int getM_ExecutionThrottle() {
        return m_ExecutionThrottle;
    }

    public String getM_connectionMode() {
        return m_ConnectionMode;
    }

    public String getM_programmedConnectionOption() {
        return m_ProgrammedConnectionOption;
    }

    /**
     * Neither constructor sets the firmware revision, so this returns null until
     * setM_FirmwareRevision is called.
     */
    public String getM_FirmwareRevision() {
        return m_FirmwareRevision;
    }

    public String getM_SfpState() {
        return m_SfpState;
    }

    public void setM_PortNumber(int m_PortNumber) {
        this.m_PortNumber = m_PortNumber;
    }

    public void setM_PortEnabled(boolean m_PortEnabled) {
        this.m_PortEnabled = m_PortEnabled;
    }

    public void setM_LinkStatus(String m_LinkStatus) {
        this.m_LinkStatus = m_LinkStatus;
    }

    public void setM_fcMode(String m_fcMode) {
        this.m_FcMode = m_fcMode;
    }

    public void setM_currentLinkRate(String m_currentLinkRate) {
        this.m_CurrentLinkRate = m_currentLinkRate;
    }

    public void setM_prgmdLinkRate(String m_prgmdLinkRate) {
        this.m_PrgmdLinkRate = m_prgmdLinkRate;
    }

    public void setM_ExecutionThrottle(int m_ExecutionThrottle) {
        this.m_ExecutionThrottle = m_ExecutionThrottle;
    }

    public void setM_connectionMode(String m_connectionMode) {
        this.m_ConnectionMode = m_connectionMode;
    }

    public void setM_programmedConnectionOption(String m_programmedConnectionOption) {
        this.m_ProgrammedConnectionOption = m_programmedConnectionOption;
    }

    public void setM_FirmwareRevision(String m_FirmwareRevision) {
        this.m_FirmwareRevision = m_FirmwareRevision;
    }

    public void setM_SfpState(String m_SfpState) {
        this.m_SfpState = m_SfpState;
    }

    /**
     * Appends to m_lunList, the same Vector getMtr_lunList returns.
     */
    public void addLun(LunEntry lun) {
        this.m_lunList.add(lun);
    }

    public Vector getMtr_lunList() {
        return m_lunList;
    }

    public Vector getMtr_initiatorList() {
        return m_initiatorList;
    }

    /**
     * Each free/total pair below is stored and returned as given; nothing here relates the two
     * values.
     */
    public long getM_buffPoolFree() {
        return m_buffPoolFree;
    }

    public long getM_buffPoolTotal() {
        return m_buffPoolTotal;
    }

    public long getM_memoryFree() {
        return m_memoryFree;
    }

    public long getM_memoryTotal() {
        return m_memoryTotal;
    }

    public long getM_tcbFree() {
        return m_tcbFree;
    }

    public long getM_tcbTotal() {
        return m_tcbTotal;
    }

    public long getM_tebFree() {
        return m_tebFree;
    }

    public long getM_tebTotal() {
        return m_tebTotal;
    }

    public long getM_tpbFree() {
        return m_tpbFree;
    }

    public long getM_tpbTotal() {
        return m_tpbTotal;
    }

    public long getM_trbFree() {
        return m_trbFree;
    }

    public long getM_trbTotal() {
        return m_trbTotal;
    }

    public void setM_buffPoolFree(long m_buffPoolFree) {
        this.m_buffPoolFree = m_buffPoolFree;
    }

    public void setM_buffPoolTotal(long m_buffPoolTotal) {
        this.m_buffPoolTotal = m_buffPoolTotal;
    }

    public void setM_memoryFree(long m_memoryFree) {
        this.m_memoryFree = m_memoryFree;
    }

    public void setM_memoryTotal(long m_memoryTotal) {
        this.m_memoryTotal = m_memoryTotal;
    }

    public void setM_tcbFree(long m_tcbFree) {
        this.m_tcbFree = m_tcbFree;
    }

    public void setM_tcbTotal(long m_tcbTotal) {
        this.m_tcbTotal = m_tcbTotal;
    }

    public void setM_tebFree(long m_tebFree) {
        this.m_tebFree = m_tebFree;
    }

    public void setM_tebTotal(long m_tebTotal) {
        this.m_tebTotal = m_tebTotal;
    }

    public void setM_tpbFree(long m_tpbFree) {
        this.m_tpbFree = m_tpbFree;
    }

    public void setM_tpbTotal(long m_tpbTotal) {
        this.m_tpbTotal = m_tpbTotal;
    }

    public void setM_trbFree(long m_trbFree) {
        this.m_trbFree = m_trbFree;
    }

    public void setM_trbTotal(long m_trbTotal) {
        this.m_trbTotal = m_trbTotal;
    }

    /**
     * The pool sizes are kept as doubles while their setters take longs, so a long is widened on
     * assignment and stays exact only up to 2^53.
     */
    public double getM_cachePoolSize() {
        return m_cachePoolSize;
    }

    public double getM_dataPoolSize() {
        return m_dataPoolSize;
    }

    public void setM_cachePoolSize(long m_cachePoolSize) {
        this.m_cachePoolSize = m_cachePoolSize;
    }

    public void setM_dataPoolSize(long m_dataPoolSize) {
        this.m_dataPoolSize = m_dataPoolSize;
    }

    /**
     * These BigIntegers start at zero, and the AdapterEntry constructor does not assign them.
     */
    public BigInteger getM_readIOCache() {
        return m_readIOCache;
    }

    public BigInteger getM_writeIOCache() {
        return m_writeIOCache;
    }

    public void setM_readIOCache(BigInteger m_readIOCache) {
        this.m_readIOCache = m_readIOCache;
    }

    public void setM_writeIOCache(BigInteger m_writeIOCache) {
        this.m_writeIOCache = m_writeIOCache;
    }

    public String getM_FrameSize() {
        return m_FrameSize;
    }

    public void setM_FrameSize(String m_FrameSize) {
        this.m_FrameSize = m_FrameSize;
    }

    /**
     * The SSD drive fields are set only through these setters; neither constructor fills them.
     */
    public String getM_driveProductId() {
        return m_driveProductId;
    }

    public String getM_driveRevisionLevel() {
        return m_driveRevisionLevel;
    }

    public Double getM_driveSize() {
        return m_driveSize;
    }

    public String getM_driveStatus() {
        return m_driveStatus;
    }

    public String getM_driveVendorId() {
        return m_driveVendorId;
    }

    public void setM_driveProductId(String m_driveProductId) {
        this.m_driveProductId = m_driveProductId;
    }

    public void setM_driveRevisionLevel(String m_driveRevisionLevel) {
        this.m_driveRevisionLevel = m_driveRevisionLevel;
    }

    public void setM_driveSize(Double m_driveSize) {
        this.m_driveSize = m_driveSize;
    }

    public void setM_driveStatus(String m_driveStatus) {
        this.m_driveStatus = m_driveStatus;
    }

    public void setM_driveVendorId(String m_driveVendorId) {
        this.m_driveVendorId = m_driveVendorId;
    }

    /**
     * Replacing this Vector also changes the list used by addSSD, removeSSD and getSSDList.
     */
    public Vector getMtr_ssdDriveList() {
        return m_ssdDriveList;
    }

    public void setMtr_ssdDriveList(Vector mtr_ssdDriveList) {
        this.m_ssdDriveList = mtr_ssdDriveList;
    }

    /**
     * Reads the u-boot version copied from the AdapterEntry.
     */
    public String getM_uBootVersion() {
        return this.m_acUbootVersionNumber;
    }

    /**
     * The cluster flags come from the AdapterEntry constructor or these setters; nothing here
     * keeps primary and secondary mutually exclusive.
     */
    public boolean isM_isClusterMember() {
        return m_isClusterMember;
    }

    public boolean isM_isClusterPrimary() {
        return m_isClusterPrimary;
    }

    public boolean isM_isClusterSecondary() {
        return m_isClusterSecondary;
    }

    /**
     * The SSD storage figures are stored as given; nothing here checks that the used and free
     * amounts add up to the total.
     */
    public double getM_FreeSsdStorage() {
        return m_FreeSsdStorage;
    }

    public double getM_SsdStorageUsedForDataLuns() {
        return m_SsdStorageUsedForDataLuns;
    }

    public double getM_SsdStorageUsedForCachePool() {
        return m_SsdStorageUsedForCachePool;
    }

    public double getM_TotalSsdStorage() {
        return m_TotalSsdStorage;
    }

    public double getM_SsdStorageConfiguredForCachePool() {
        return m_SsdStorageConfiguredForCachePool;
    }

    public void setM_uBootVersion(String m_uBootVersion) {
        this.m_acUbootVersionNumber = m_uBootVersion;
    }

    public void setM_isClusterMember(boolean m_isClusterMember) {
        this.m_isClusterMember = m_isClusterMember;
    }

    public void setM_isClusterPrimary(boolean m_isClusterPrimary) {
        this.m_isClusterPrimary = m_isClusterPrimary;
    }

    public void setM_isClusterSecondary(boolean m_isClusterSecondary) {
        this.m_isClusterSecondary = m_isClusterSecondary;
    }

    public void setM_FreeSsdStorage(double m_FreeSsdStorage) {
        this.m_FreeSsdStorage = m_FreeSsdStorage;
    }

    public void setM_SsdStorageUsedForDataLuns(double m_SsdStorageUsedForDataLuns) {
        this.m_SsdStorageUsedForDataLuns = m_SsdStorageUsedForDataLuns;
    }

    public void setM_SsdStorageUsedForCachePool(double m_SsdStorageUsedForCachePool) {
        this.m_SsdStorageUsedForCachePool = m_SsdStorageUsedForCachePool;
    }

    public void setM_TotalSsdStorage(double m_TotalSsdStorage) {
        this.m_TotalSsdStorage = m_TotalSsdStorage;
    }

    public void setM_SsdStorageConfiguredForCachePool(double m_SsdStorageConfiguredForCachePool) {
        this.m_SsdStorageConfiguredForCachePool = m_SsdStorageConfiguredForCachePool;
    }

    /*Symbolic Name*/
    public String getM_SymbolicName() {
        return m_SymbolicName;
    }

    public void setM_SymbolicName(String m_SymbolicName) {
        this.m_SymbolicName = m_SymbolicName;
    }

    public abstract String getUniqueID();
    /*Target List*/

    public Vector getM_targetList() {
        // Returns the stored Vector itself, which is null until setM_targetList runs.
        return m_targetList;
    }

    public void setM_targetList(Vector m_targetList) {
        this.m_targetList = m_targetList;
    }

    /**
     * Returns the raw hardware type without the printable-character filter that getHardwareType
     * applies.
     */
    public String getFCAHardwareType() {
        return m_HardwareType;
    }

    //SSD related
    public void addSSD(SSD ssd) {
        // Appends without a duplicate check, then sets the SSD's back-reference to this adapter;
        // the SSD list must already exist.
        this.m_ssdDriveList.add(ssd);
        ssd.setM_Adapter(this);
    }

    /**
     * Removes only the first element equal to ssd and reports whether one was found.
     */
    public boolean removeSSD(SSD ssd) {
        return this.m_ssdDriveList.remove(ssd);
    }

    public SSD[] getSSDList() {
        // Returns null when the SSD list is null; otherwise returns a new array holding the same
        // SSD objects.
        SSD[] ssds = null;
        if (m_ssdDriveList != null) {
            ssds = new SSD[this.m_ssdDriveList.size()];
            this.m_ssdDriveList.copyInto(ssds);
        }
        return ssds;
    }

    public abstract int getChipVersion();

    /**
     * Holds the PCIe health entry reference taken from the AdapterEntry; it is not copied.
     */
    public PcieHealthInfoEntry getM_pcieHealthInfo() {
        return m_pcieHealthInfo;
    }

    public void setM_pcieHealthInfo(PcieHealthInfoEntry m_pcieHealthInfo) {
        this.m_pcieHealthInfo = m_pcieHealthInfo;
    }

    /**
     * The read and write hit percentages are primitive doubles that default to 0.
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
     * Unlike the other percentage fields this one is a boxed Double that starts null, so callers
     * that unbox it must check for null first.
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

    /**
     * Copied from the AdapterEntry; it defaults to 0 under the other constructors.
     */
    public int getM_ideviceInstanceForAccess() {
        return m_ideviceInstanceForAccess;
    }

    public void setM_ideviceInstanceForAccess(int m_ideviceInstanceForAccess) {
        this.m_ideviceInstanceForAccess = m_ideviceInstanceForAccess;
    }

    /**
     * Separate from m_BIOSVersion, which getBIOSVersion returns: the AdapterEntry constructor
     * fills only this field, and the discrete-value constructor fills only m_BIOSVersion.
     */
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
     * The three temperatures are plain ints copied from the AdapterEntry, stored without range
     * checks.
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
     * The three feature flags are independent booleans; nothing here stops write-back and
     * write-through from both being true.
     */
    public boolean isM_enableLocalSsdDataLun() {
        return m_enableLocalSsdDataLun;
    }

    public void setM_enableLocalSsdDataLun(boolean m_enableLocalSsdDataLun) {
        this.m_enableLocalSsdDataLun = m_enableLocalSsdDataLun;
    }

    public boolean isM_enableWriteBackCache() {
        return m_enableWriteBackCache;
    }

    public void setM_enableWriteBackCache(boolean m_enableWriteBackCache) {
        this.m_enableWriteBackCache = m_enableWriteBackCache;
    }

    public boolean isM_enableWriteThroughCache() {
        return m_enableWriteThroughCache;
    }

    public void setM_enableWriteThroughCache(boolean m_enableWriteThroughCache) {
        this.m_enableWriteThroughCache = m_enableWriteThroughCache;
    }

}
