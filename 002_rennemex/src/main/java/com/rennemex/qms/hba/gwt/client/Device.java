package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fca.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class is used to store the Device information.
 */
public class Device implements StatusElement, Serializable, IsSerializable {
	
	static final long serialVersionUID = 1148094938962700200L;

    /**
     * Indexed by the stored load-balancing type after mapping (0→0, 2→1, 3→2). Stored type 1 has
     * no entry of its own.
     */
    public static String[] LB_NAMES = { "None", "Least I/O", "Least Service Time" };
	
	int	 m_iBus = 0;				// Bus
	int	 m_iTarget = 0;					// Target
	int  m_iLun = 0;					// LUN
	int	 m_iLoopId = 0;					// Loop Id
	Integer	 m_iType = 0;				// Type
	/**
	 * 0xff marks no pending change. This holds for the pending LB, bind and multipath values; for
	 * iiDMA the marker is -1.
	 */
	int	 m_iNewLBType = 0xff;	// New Load balancing Type
	int	 m_iLBType = 0;			// Load balancing Type
	
	String m_VendorIdString = null;		// Vendor Id
	String m_ProductIdString = null;	// Product Id
	String m_ProductRevisionString = null;	// Product Revision
	
	char[] m_PortID = null;				// Adapter Port Id from node
	char[] m_NodeName = null;			// Node Name
	char[] m_PortName = null;			// Port Name
	char[] m_SerialNumber = null;		// Serial Number 
	char[] m_PortName2 = null;			// Port Name for Second Port
	
	Vector m_LUNList = null;			// LUN List
	
	/**
	 * Nothing in this class changes the status after construction.
	 */
	int m_iStatus = 2;	// Status
	
	char m_cMultipathControl = 0;		// Multipath Control
	char m_cNewMultipathControl = 0xff;	// New Multipath Control
	
	// fca device types
	public static final short SAFTE_DEVICE_TYPE      = 13;
	public static final short TAPE_DEVICE_TYPE		 = 1;
	public static final short CDROM_DEVICE_TYPE      = 5;
	public static final short WRITE_ONCE_DEVICE_TYPE = 4;
	public static final short OPTICAL_MEMORY_DEVICE_TYPE = 7;
	public static final short TAPE_ROBOT_DEVICE_TYPE = 8;
	public static final short DISK_DEVICE_TYPE = 0;
	public static final short RAID_DEVICE_TYPE = 12;
	// End fca device types

	// Flags used to encode status
    public static final short   DEV_PRESENT_FLAG             =  0x0001;
    public static final short   DEV_PUBLIC_DEVICE_FLAG       =  0x0002;

    // Flags used to indicate first time device/port was seen
    public static final short   NEW_DEVICE_FLAG              =  0x0001;
    public static final short   KNOWN_DEVICE_FLAG            =  0x0002;
    public static final short   PUBLIC_DEVICE_FLAG         	 =  0x0004;
    public static final short	EXISTING_DEVICE_FLAG		 =  0x0008;
    
    // Flags used to indicate what 'type' of LUN masking is on this
    // a second level port.
    public static final short   PORT_HAS_LUN_MASK_FLAG       =  0x0010;
    public static final short	PORT_SAVE_LUN_MASK_FLAG      =  0x0020;

    public static final short HAS_NEW_LUN_MASK_FLAG			 =  0x0040;

    public static final short DEVICE_MARK_DELETED_FLAG		 =  0x0080;
    
	// valid "NewBind" values
	public static final short    DEVICE_NO_NEW_BIND         =  255;
	public static final short    DEVICE_NO_NEW_LB         =  255;
    public static final short   INVALID_BOOT_DEVICE_TARGET_ID     	 =  -1;

    public static final short INVALID_IIDMA = -1;

    
    // flag to keep track if this device is a new, known, or public device
    short m_wFlags = 0;
    
	// additional device flag information
    short m_lDeviceFlags = 0;

    // keep a reference to the adapter that was used to get this device
    private Adapter		m_Adapter;
    
	// For Multiple paths
	private int			m_pathCountAvail = 0;
	private int			m_pathCountUsed = 0;

	private int m_iLastDataMiscompare = 0;
	private int m_iLastLinkFailure = 0;
	private int m_iLastSyncLoss = 0;
	private int m_iLastInvalidCRC = 0;
	
	private boolean m_Separable = false;
	private boolean m_bSelected = true;
	private int  m_iNewBind = 0xff;			// New Bind Value
	private boolean	 m_bBind = false;		// Bind value
	public static final int  INVALID_TARGET_ID	= -1;
	private int	m_iTargetID = INVALID_TARGET_ID;	// Target Id

	private HashMap m_ComboMap = new HashMap();

	// Flag that keeps track if the failover config is enabled for this device.
	private boolean	m_bEnableFailoverConfig = false;
	
	// Current status of beacon flashing
	protected int m_iBeaconControl = 0;		// FALSE (default)
    /**
     * Transient, so this list is not serialized and is null after default Java deserialization.
     */
    transient Vector clients = new Vector();

	private boolean bFirstLUN = true;
	
	private int m_iiDMA = INVALID_IIDMA;
	private int m_iNewiiDMA = INVALID_IIDMA;
     
	private String portNameString = null;
	
	public Device() {
		
	}

	public Device(int iBus, int iTarget, int iLun, int iLoopId, int iType,
			String VendorIdString, String ProductIdString, String ProductRevisionString,
			char[] PortID, char[] NodeName, char[] PortName,
			char cMultipathControl, char cNewMultipathControl, short wFlags,
			short lDeviceFlags, int iBound, short lBeaconFlags,
			char[] SerialNumber) {
	
		m_iBus = iBus;
		m_iTarget = iTarget;
		m_iLun = iLun;
		m_iLoopId = iLoopId;
		m_iType = iType;
		
		m_VendorIdString = GeneralUtils.stripChars(VendorIdString);
		m_ProductIdString = GeneralUtils.stripChars(ProductIdString);
		m_ProductRevisionString = GeneralUtils.stripChars(ProductRevisionString);
		
		m_LUNList = new Vector();
		
		m_PortID = PortID;
		m_NodeName = NodeName;
		m_PortName = PortName;
	
		// new String(SerialNumber) throws if the array is null. stripChars may return null, and in
		// that case m_SerialNumber stays null.
		String serialString = GeneralUtils.stripChars(new String(SerialNumber));
		if (serialString != null) {
			m_SerialNumber = serialString.toCharArray();		
		}      
		
		// Only the low byte is kept, so the 0xff "no change" marker can be told apart from any
		// stored value.
		m_cMultipathControl = (char)(cMultipathControl & 0xff);
		m_cNewMultipathControl = 0xff;	// no change
		
		m_PortName2 = null;
		
		// At this point nothing is pending (0xff), so this reads bit 0x10 of the applied control
		// byte.
		m_Separable = isSeparated();
		
		m_wFlags = wFlags;
		m_lDeviceFlags = lDeviceFlags;
		
		// Test for 'valid' bind
		if ((iBound == 1) && (!isUnconfigured())) {
			m_bBind = true;
		} else {
			m_bBind = false;
		}
		
		m_iBeaconControl = lBeaconFlags;
		
		// getPortName() indexes m_PortName[0..7], so PortName must hold at least 8 entries or
		// construction throws.
		portNameString = getPortName();
		m_isFCADevice = false;
	}

    // fca device constructor
	public Device(DeviceEntry de) {
		// An FCA device starts unselected and active (device flag bit 1). The bus, target, LUN,
		// type and multipath fields keep their default values.
		m_bSelected = false;
		m_lDeviceFlags = 1;
		m_isFCADevice = true;
		m_VendorIdString = GeneralUtils.stripChars(de.acVendorId);
		m_ProductIdString = GeneralUtils.stripChars(de.acProductId);
		m_ProductRevisionString = GeneralUtils.stripChars(de.acRevisionLevel);
		
		m_LUNList = new Vector();
		
		m_PortID = de.acPortId;
		m_NodeName = de.acWwnn;
		m_PortName = de.acWwpn;
	
		String serialString = GeneralUtils.stripChars(de.acLunPage80SerialNumber);
		if (serialString != null) {
			m_SerialNumber = serialString.toCharArray();		
		}      

		// fca specific
        this.m_isOnline = de.isOnline;
        
        this.m_PortalMode = GeneralUtils.stripChars(de.ePortalMode);
        this.m_PortNumber = de.portNumber;
        this.m_MaxOutstandingIo = de.maxOutstandingIo;
        this.m_idSize = de.idSize;
        // This array is replaced straight away by de.idData, so m_idData ends up as the entry's
        // own array and m_idSize may not match its length.
        this.m_idData = new char[m_idSize];
        this.m_idData = de.idData;
        this.m_vpGroupIndex = de.vpGroupIndex;
        
		portNameString = getPortName();
        
	}

	/**
	 * Tests if this device is a iSCSI device.
	 * @return true if an iSCSI device.
	 */
	public boolean isiSCSIDevice() {
		// Always false; no iSCSI state is held by this class.
		boolean isiSCSIDevice = false;
		
		return isiSCSIDevice;
	}
	
	/**
	 * Tests if this device has load balancing enabled.
	 * @return true if load balancing enabled.
	 */
	public boolean  isLBEnabled() {
		// 0xff means no pending change, and the applied type is used in that case. Any type above
		// 0 counts as enabled.
		if (m_iNewLBType != 0xff) {	// new LB
			if (m_iNewLBType > 0) {
				return true;
			} else {
				return false;
			}
		} else {	// No new LB
			if (m_iLBType > 0) {
				return true;
			} else {
				return false;
			}
		}	
	}

	/**
	 * Returns the configured load balancing type.
	 * @return the type.
	 */
	public int	getLBType() {
		int iLBType;
		
		if (m_iNewLBType != 0xff) {	// new LB
			iLBType = m_iNewLBType;
		} else {	// No new LB
			iLBType = m_iLBType;
		}
		return iLBType;
	}
	
	/**
	 * Sets the new load balancing type.
	 * @param iLBType, the new load balancing type.
	 */
	public void setLBType(int iLBType) {
		m_iNewLBType = iLBType;
	}

	public boolean hasNewiiDMA() {
		// -1 (INVALID_IIDMA) marks "no pending value". A pending value equal to the current one is
		// not counted as a change.
		if ((m_iNewiiDMA != -1) && (m_iNewiiDMA != m_iiDMA)) {
			return true;
		}
		
		return false;
	}
	
	public void applyiiDMA() {
		// The pending value is cleared whether or not it was applied, so a second call does
		// nothing.
		if (m_iNewiiDMA != -1) {
			m_iiDMA = m_iNewiiDMA;
		}
		m_iNewiiDMA = -1;
	}

	public void canceliiDMA() {
		m_iNewiiDMA = -1;
	}

	public int getiiDMA() {
		int iiDMA;
		
		if (m_iNewiiDMA != -1) {
			iiDMA = m_iNewiiDMA;
		} else {
			iiDMA = m_iiDMA;
		}
		return iiDMA;
	}

	/**
	 * bInitial true sets the applied value as read from hardware; false only stages a pending
	 * change for a later applyiiDMA().
	 */
	public void setiiDMA(int iiDMA, boolean bInitial) {
		if (bInitial == false) {
			m_iNewiiDMA = iiDMA;
		} else {
			m_iiDMA = iiDMA;
		}
	}
	
	/**
	 * Sets the initial load balancing type (from the Hardware).
	 * @param iLBType, initial load balancing type.
	 */
	public void setInitialType(int iLBType) {
		// The hardware reports 1 for no balancing, so 1 is stored as 0 ("None"). Values 0, 2 and 3
		// are stored as they arrive.
		if(iLBType == 1)
		{
			iLBType --;
		}
		m_iLBType = iLBType;
	}	
	
	public void cancelLB() {
		m_iNewLBType = 0xff;	// Value that represents no LB change
	}

	public void applyLB() {
		// The pending value is not reset after it is applied, so hasNewLB() still returns true
		// until cancelLB() is called.
		if (m_iNewLBType != 0xff) {	// Indicates if new LB and need to change
			m_iLBType = m_iNewLBType;
		}
	}
	
	/**
	 * Stored types skip 1, so values of 2 and up are shifted down by one to index LB_NAMES.
	 * Example: 2 gives index 1, "Least I/O"; 3 gives index 2. Any other stored value, including 1
	 * or a negative, misses the table or picks the wrong entry.
	 */
	public String getLBTypeString() {
		if (m_iNewLBType != 0xff) {	// new LB
			int iValue = m_iNewLBType;
			if(iValue >= 2) {
				iValue --;
			}
			return LB_NAMES [iValue];
		} else {	// No new LB
			int iValue = m_iLBType;
			if(iValue >= 2) {
				iValue --;
			}			
			return LB_NAMES [iValue];		
		}
	}
	
	/**
	 * This is the inverse of getLBTypeString: index 0 gives 0, and index 1 or 2 gives 2 or 3. A
	 * name that does not match returns 0 ("None"). A null Value throws.
	 */
	public int getLBTypeFromString(String Value) {	
		int iValue = 0;
		
		for (int i=0; i < LB_NAMES.length; i++) {
		    if (Value.equalsIgnoreCase(LB_NAMES[i])){
		    	iValue=i;
		    	if(iValue>=1) {
		    		iValue++;
		    	}
		    	break;
		    }		
		}

		return iValue;
	}

	public boolean hasNewLB() {
		if (m_iNewLBType != 0xff) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the beacon control status.
	 * @return true if beacon is flashing else false.
	 */
	public boolean isBeaconFlashing() {
		if (m_iBeaconControl == 1) {
			return true;
		} else {
			return false;
		}
	}
		
	/**
	 * Sets the beacon control state.
	 * @param Control state.
	 */
	public void setBeaconFlashing(int iControl) {
		m_iBeaconControl = iControl;
	}

	public String getDeviceTypeString() {
		
		String deviceTypeString;
		
		int iType = getType();
		
		switch (iType) {
		case 0:
            deviceTypeString = "SBC-2 Direct access block device (e.g., magnetic disk)";
			break;
        case 1:
            deviceTypeString = "SSC-2 Sequential-access device (e.g., magnetic tape)";
        	break;
		case 2:
            deviceTypeString = "SSC Printer device";
            break;
        case 3:
            deviceTypeString = "PC-2 Processor device";
            break;
        case 4:
            deviceTypeString = "SBC Write-once device (e.g., some optical disks)";
            break;
        case 5:
            deviceTypeString = "MMC-4 CD/DVD device";
            break;
        case 6:
            deviceTypeString = "Scanner device (obsolete)";
            break;
        case 7:
            deviceTypeString = "SBC Optical memory device (e.g., some optical disks)";
            break;
        case 8:
            deviceTypeString = "SMC-2 Medium changer device (e.g., jukeboxes)";
            break;
        case 9:
            deviceTypeString = "Communications device (obsolete)";
            break;
        case 10:
        case 11:
            deviceTypeString = "Obsolete";
            break;
        case 12:
            deviceTypeString = "SCC-2 Storage array controller device (e.g., RAID)";
            break;
        case 13:
            deviceTypeString = "SES Enclosure services device";
            break;
        case 14:
            deviceTypeString = "RBC Simplified direct-access device (e.g., magnetic disk)";
            break;
        case 15:
            deviceTypeString = "OCRW Optical card reader/writer device";
            break;
        case 16:
            deviceTypeString = "BCC Bridge Controller Commands";
            break;
        case 17:
            deviceTypeString = "OSD Object-based Storage Device";
            break;
        default:
            deviceTypeString = "Unknown";
            break;
		}

        return deviceTypeString;
	}
    
	public String getTypeString() {
		
        String typeString;
        
        if (getType() == SAFTE_DEVICE_TYPE) {
        	typeString = HBAConstants.getString("SAF_TE__");
        } else if (getType() == TAPE_ROBOT_DEVICE_TYPE) {
        	typeString = HBAConstants.getString("TapeRobot__");
        } else if (getType() == TAPE_DEVICE_TYPE) {
        	typeString = HBAConstants.getString("Tape__");
        } else if ((getType() == DISK_DEVICE_TYPE) || (getType() == RAID_DEVICE_TYPE)) {
        	typeString = HBAConstants.getString("Disk__");
        } else if (getType() == CDROM_DEVICE_TYPE) {
        	typeString = HBAConstants.getString("CD_ROM__");
        } else if ((getType() == OPTICAL_MEMORY_DEVICE_TYPE) || (getType() == WRITE_ONCE_DEVICE_TYPE)) {
        	typeString = HBAConstants.getString("Optical__");
        } else {
        	typeString = HBAConstants.getString("Device__");
        }

        return typeString;
	}

	/**
	 * Each of the first 8 chars is masked to a byte, written as two hex digits, joined with the
	 * "Dash" text and upper-cased. Example: {0x21,0,0x0a,...} gives "21-00-0A-...". An array
	 * shorter than 8 throws.
	 */
	public static String getWWNString(char [] packedWWN) {
		String index0 = Integer.toHexString(packedWWN[0] & 0xff);
		String index1 = Integer.toHexString(packedWWN[1] & 0xff);
		String index2 = Integer.toHexString(packedWWN[2] & 0xff);
		String index3 = Integer.toHexString(packedWWN[3] & 0xff);
		String index4 = Integer.toHexString(packedWWN[4] & 0xff);
		String index5 = Integer.toHexString(packedWWN[5] & 0xff);
		String index6 = Integer.toHexString(packedWWN[6] & 0xff);
		String index7 = Integer.toHexString(packedWWN[7] & 0xff);
		
		if (index0.length() == 1) {
			index0 = HBAConstants.getString("Zero") + index0;
		}
		if (index1.length() == 1) {
			index1 = HBAConstants.getString("Zero") + index1;
		}
		if (index2.length() == 1) {
			index2 = HBAConstants.getString("Zero") + index2;
		}
		if (index3.length() == 1) {
			index3 = HBAConstants.getString("Zero") + index3;
		}
		if (index4.length() == 1) {
			index4 = HBAConstants.getString("Zero") + index4;
		}
		if (index5.length() == 1) {
			index5 = HBAConstants.getString("Zero") + index5;
		}
		if (index6.length() == 1) {
			index6 = HBAConstants.getString("Zero") + index6;
		}
		if (index7.length() == 1) {
			index7 = HBAConstants.getString("Zero") + index7;
		}
		String formattedString = index0 + HBAConstants.getString("Dash") + index1 + HBAConstants.getString("Dash") + index2 + HBAConstants.getString("Dash") + index3
		  						 		+ HBAConstants.getString("Dash") + index4 + HBAConstants.getString("Dash") + index5 + HBAConstants.getString("Dash") + index6 + HBAConstants.getString("Dash") + index7;
		formattedString = formattedString.toUpperCase();
		return formattedString;
	}
	
	/**
	 * Tests if failover config has been enabled
	 * @return true if enabled.
	 */
	public boolean isEnableFailoverConfig() {
		return m_bEnableFailoverConfig;
	}
	
	/**
	 * Sets the failover config enabled flag.
	 * @param bEnableFailoverConfig, true if enabled else false.
	 */
	public void setEnableFailoverConfig(boolean bEnableFialoverConfig) {
		m_bEnableFailoverConfig = bEnableFialoverConfig;
	}

	/**
	 * Returns the current bind status of the device.
	 */
	public boolean isBound() {
		boolean bBound;
 		
		// A pending bind change wins over the applied state. 0 means unbind and 1 means bind.
		if (m_iNewBind == 0xff) {	// No new Bind
			bBound = m_bBind;
		} else {	// new Bind
			if (m_iNewBind == 0) {
				bBound = false;
			} else {
				bBound = true;
			}
		}
		return bBound;
	}

	/**
	 * Gets the boot device target ID (Solaris hosts only).
	 * @return boot device target ID, -1 if none.
	 */	
	public int getBootDeviceTargetID() {
		int iTargetID = INVALID_BOOT_DEVICE_TARGET_ID;
		FibreAdapter adapter = null;
		
		if (m_Adapter instanceof FibreAdapter) {
			adapter = (FibreAdapter)m_Adapter;
		}
			
		if (adapter != null) {
			Host host = adapter.getHost();
			if (host.isSolarisHost() == false) {
				return iTargetID;
			}
				
			FibreNVRAM nvram = adapter.getNVRAM();
			
			// The port name is parsed from the host reserved bytes, while the target ID itself is
			// read little-endian from the first two RISC reserved bytes. Example: {0x05,0x01}
			// gives 261.
			String primaryBootDeviceString = getBootDevicePrimaryPortName(nvram);
				
			// If there is no primary boot device then we don't have boot
			// device bound to this host.
			if ((null !=  primaryBootDeviceString) &&
				((primaryBootDeviceString.equalsIgnoreCase(HBAConstants.getString("undefined_wwn_metric"))) == false) ) {
	            int iBoot = nvram.risc.acReserved[0] & 0xff;
	            iBoot |=  ((nvram.risc.acReserved[1] & 0xff)<<8);
	            System.out.println("The current boot target ID is:  "+ iBoot + ".");
	            iTargetID = iBoot;
			}
		}

		return iTargetID;
	}

	/**
	 * Tests if this device is a boot device.
	 * @return true if boot device.
	 */
	public boolean isBootDevice(boolean bPersist) {
		FibreAdapter adapter = null;
		boolean bBootDevice = false;
		
		if (m_Adapter instanceof FibreAdapter) {
			adapter = (FibreAdapter)m_Adapter;		
		}
		 	  
		if (adapter != null) {
			Host host = adapter.getHost();
			FibreNVRAM nvram = adapter.getNVRAM();
			   
			// Without persistence, selectable boot (value 1) must be enabled before any port
			// name is compared. Solaris SPARC and Linux PPC hosts are
			// never reported here.
			if (bPersist == false) {
				if (host.isSolarisSparcHost()) {
					return bBootDevice;
				} else if (host.isLinuxPPCHost()) {
					return bBootDevice;
				}
					
					if (nvram.host.iEnableSelectableBoot != 1) {
						return bBootDevice;
					}
					
					String primaryBootDeviceString = getBootDevicePrimaryPortName(nvram);
					
					// The primary and three alternate WWNs are all compared. Any match marks the
					// device as a boot device.
					if (this.getPortName().equalsIgnoreCase(primaryBootDeviceString)) {
						bBootDevice = true;
					}
					
					String alt1BootDeviceString = getBootDeviceAltxPortName(1, nvram);
					
					if (this.getPortName().equalsIgnoreCase(alt1BootDeviceString)) {
						bBootDevice = true;
					}
					
					String alt2BootDeviceString = getBootDeviceAltxPortName(2, nvram);
					if (this.getPortName().equalsIgnoreCase(alt2BootDeviceString)) {
						bBootDevice = true;
					}
					
					String alt3BootDeviceString = getBootDeviceAltxPortName(3, nvram);
					if (this.getPortName().equalsIgnoreCase(alt3BootDeviceString)) {
						bBootDevice = true;
					}
				} else {		
					if (host.isSolarisHost()) {
							String primaryBootDeviceString = getBootDevicePrimaryPortName(nvram);
						
							if (this.getPortName().equalsIgnoreCase(primaryBootDeviceString)) {
								bBootDevice = true;
							}
					}
				}
		}
		
		return bBootDevice;
	}

	/**
	 * Return the primary boot device connection port name associated
	 * with the selected FibreNVRAM entry, or null if there is no NVRAM.
	 * If the data does not denote a valid hex WWN, the return value
	 * will not either.
	 */
	public static String getBootDevicePrimaryPortName(FibreNVRAM nvram) {
		String formattedString;
		
		if (null == nvram) {
			return null;
		}
		
		String index0 = Integer.toHexString(nvram.host.acReserved[0] & 0xff);
		String index1 = Integer.toHexString(nvram.host.acReserved[1] & 0xff);
		String index2 = Integer.toHexString(nvram.host.acReserved[2] & 0xff);
		String index3 = Integer.toHexString(nvram.host.acReserved[3] & 0xff);
		String index4 = Integer.toHexString(nvram.host.acReserved[4] & 0xff);
		String index5 = Integer.toHexString(nvram.host.acReserved[5] & 0xff);
		String index6 = Integer.toHexString(nvram.host.acReserved[6] & 0xff);
		String index7 = Integer.toHexString(nvram.host.acReserved[7] & 0xff);
	
		if (index0.length() == 1) {
			index0 = HBAConstants.getString("Zero") + index0;
		}
		if (index1.length() == 1) {
			index1 = HBAConstants.getString("Zero") + index1;
		}
		if (index2.length() == 1) {
			index2 = HBAConstants.getString("Zero") + index2;
		}
		if (index3.length() == 1) {
			index3 = HBAConstants.getString("Zero") + index3;
		}
		if (index4.length() == 1) {
			index4 = HBAConstants.getString("Zero") + index4;
		}
		if (index5.length() == 1) {
			index5 = HBAConstants.getString("Zero") + index5;
		}
		if (index6.length() == 1) {
			index6 = HBAConstants.getString("Zero") + index6;
		}
		if (index7.length() == 1) {
			index7 = HBAConstants.getString("Zero") + index7;
		}                                                                                            
		formattedString = index0
		    + HBAConstants.getString("Dash") + index1
		    + HBAConstants.getString("Dash") + index2
		    + HBAConstants.getString("Dash") + index3
		    + HBAConstants.getString("Dash") + index4
		    + HBAConstants.getString("Dash") + index5
		    + HBAConstants.getString("Dash") + index6
		    + HBAConstants.getString("Dash") + index7;
		formattedString = formattedString.toUpperCase();
		return formattedString;
	}
    
    /**
     * Return the specified alternate boot device connection port 
     * name associated with the selected FibreNVRAM entry.  If 
     * the data does not denote a valid hex WWN, the return value 
     * will not either.
     */
    public static String getBootDeviceAltxPortName (int iAlt, FibreNVRAM nvram)
    {
        String formattedString;

        // Alternate n starts at byte n*8, so alternate 1 is bytes 8..15 and the primary is bytes
        // 0..7. A null nvram throws here, unlike in the primary lookup.
        String index0 = Integer.toHexString (nvram.host.acReserved[iAlt*8] & 0xff);
        String index1 = Integer.toHexString (nvram.host.acReserved[iAlt*8+1] & 0xff);
        String index2 = Integer.toHexString (nvram.host.acReserved[iAlt*8+2] & 0xff);
        String index3 = Integer.toHexString (nvram.host.acReserved[iAlt*8+3] & 0xff);
        String index4 = Integer.toHexString (nvram.host.acReserved[iAlt*8+4] & 0xff);
        String index5 = Integer.toHexString (nvram.host.acReserved[iAlt*8+5] & 0xff);
        String index6 = Integer.toHexString (nvram.host.acReserved[iAlt*8+6] & 0xff);
        String index7 = Integer.toHexString (nvram.host.acReserved[iAlt*8+7] & 0xff);

        if (index0.length () == 1)
            index0 = "0" + index0;
        if (index1.length () == 1)
            index1 = "0" + index1;
        if (index2.length () == 1)
            index2 = "0" + index2;
        if (index3.length () == 1)
            index3 = "0" + index3;
        if (index4.length () == 1)
            index4 = "0" + index4;
        if (index5.length () == 1)
           index5 = "0" + index5;
        if (index6.length () == 1)
           index6 = "0" + index6;
        if (index7.length () == 1)
           index7 = "0" + index7;

        formattedString = index0
                                + "-" + index1
                                + "-" + index2
                                + "-" + index3
                                + "-" + index4
                                + "-" + index5
                                + "-" + index6
                                + "-" + index7;
        formattedString = formattedString.toUpperCase ();
        return formattedString;
    }
	
	/**
	 * Gets the target ID for this device.
	 * @return target ID, -1 if invalid.
	 */	
	public int getTargetID() {
		return m_iTargetID;
	}
	
	/**
	 * Sets the target ID for this device.
	 * @param iTargetID, the new target ID.
	 */
	 public void setTargetID(int iTargetID) {
	 	m_iTargetID = iTargetID;
	 }
	 
		/**
		 * Tests if the target ID has been changed.
		 * @return true if changed else false.
		 */
	 public boolean isTargetIDChanged() {
	 	boolean bChanged = false;
	 	
	 	if ((m_iTargetID != INVALID_TARGET_ID) && (m_iTargetID != m_iTarget)) {
			 bChanged = true;
	 	}
	 	return bChanged;
	 }

	 /**
	  * Sets the new bind value.
	  * @param bBind, new bind value.
	  */
	public void setBound(boolean bBind) {
		// if true, 1 means bind device, 0 is unbind the device
		if (bBind) {
			m_iNewBind = 0x01;
		}
		else {
			m_iNewBind = 0x00;
		}
		// Choosing the state that is already applied clears the pending value back to 0xFF, so
		// hasNewBind() is true only for a real change.
		if ((m_iNewBind == 1) && (m_bBind == true)) { // No change
			m_iNewBind = 0xFF;
		}
		if ((m_iNewBind == 0) && (m_bBind == false)) { // No change
			m_iNewBind = 0xFF; 
		}
	}

	public void cancelBind() {
		m_iNewBind = 0xFF;	// Value that represents no bind change
	}

	public void applyBind() {
		// The pending value is kept after it is applied, so hasNewBind() stays true until
		// cancelBind() is called.
		if (m_iNewBind != 0xff) {	// Indicates if new bind and need to change
			// if true, 1 means bind device, 0 is unbind the device
			if (m_iNewBind == 1) {
				m_bBind = true;
			}
			else {
				m_bBind = false;
			}
		}
	}

	/**
	 * Tests if device is selected in the view.
	 * @return true if selected in view else false.
	 */
	public boolean isSelected() {
		return m_bSelected;
	}

	/**
	 * Sets the device selected state.
	 * @param bSelected, true to select the device in the view, else false.
	 */
	public void setSelected(boolean bSelected) {
		m_bSelected = bSelected;
	}

	protected void finalize() throws Throwable { 
		// Release the references held by this device.
		m_LUNList.removeAllElements();
		m_LUNList = null;
		m_Adapter = null;
		m_VendorIdString = null;
		m_ProductIdString = null;
		m_ProductRevisionString = null;
		m_PortID = null;
		m_NodeName = null;
		m_PortName = null;
		m_PortName2 = null;
		m_ComboMap = null;
		super.finalize();
	}

	public int getLastDataMiscompare() {
		return m_iLastDataMiscompare;
	}

	public void setLastDataMiscompare(int iLastDataMiscompare) {
		m_iLastDataMiscompare = iLastDataMiscompare;
	}

	public int getLastLinkFailure() {
		return m_iLastLinkFailure;
	}

	public void setLastLinkFailure(int iLastLinkFailure) {
		m_iLastLinkFailure = iLastLinkFailure;
	}

	public int getLastSyncLoss() {
		return m_iLastSyncLoss;
	}

	public void setLastSyncLoss(int iLastSyncLoss) {
		m_iLastSyncLoss = iLastSyncLoss;
	}

	public int getLastInvalidCRC() {
		return m_iLastInvalidCRC;
	}

	public void setLastInvalidCRC(int iLastInvalidCRC) {
		m_iLastInvalidCRC = iLastInvalidCRC;
	}
	/**
	 * Returns the status of the device entry.
	 * @return Status.
	 */
	public int getStatus() {
		return m_iStatus;
	}
	
	/**
	 * Returns the list of LUNs as objects.
	 * @return Object array containing the LUN objects.
	 */
	public Object[] getLUNList() {
		return m_LUNList.toArray();
	}

	/**
	 * Returns the list of LUNs as FCA objects.
	 * @return FCA LUN array containing the LUN objects.
	 */
	public LUN[] getFCALUNList() {
	    LUN luns[] = null;
	    
	    if(m_LUNList == null)
	        return null;
	    luns = new LUN[m_LUNList.size()];
	    m_LUNList.copyInto(luns);
	    return luns;
	}

	/**
	 * Add the LUN to the list of LUNs.
	 * @param lun, LUN to be added to the list.
	 */
	public void addLUN(LUN lun) {
		
		// advanced path setup
		if(lun.isInvalid()) {
			// show this invalid lun that is part of paths,
			// but is not set in the bitmask yet
			lun.setPathToDefault();
		}
		lun.setDevice(this);
		
		m_LUNList.add(lun);
		// Only the first LUN added sets the device type. Later LUNs, and LUN removals, do not
		// change it.
		if(bFirstLUN) {
			bFirstLUN = false;
			m_iType =  lun.getDeviceType();
		}
	}
	
	/**
	 * Removes the LUN from the lun list.
	 * @param lun, the LUN to be removed.
	 * @return true if LUN found and removed else false.
	 */
	public boolean removeLUN(LUN lun) {
		return m_LUNList.remove(lun);
	}
	
	/**
	 * Gets the Adapter associated with this device.
	 * @return Adapter reference.
	 */
	public Adapter getAdapter() {
		return m_Adapter;
	}

	/**
	 * Sets the Adapter reference.
	 * @param adapter, Adapter reference.
	 */
	public void setAdapter(Adapter adapter) {
		m_Adapter=adapter;
	}

	/**
	 * Gets the Bus for this device.
	 * @return Bus Number.
	 */
	public int getBus() {
		return m_iBus;
	}

	/**
	 * Sets the Bus for this device.
	 * @param iBus, the Bus Number.
	 */
	public void setBus(int iBus) {
		m_iBus = iBus;
	}

	/**
	 * Gets the number of LUNs for this device.
	 * @return number of LUNs
	 */
	public int getNumberLUN() {
		return m_LUNList.size();
	}

	/**
	 * Gets the target ID for this device.
	 * @return Target ID.
	 */
	public int getTarget() {
		return m_iTarget;
	}

	/**
	 * Sets the target ID for this device.
	 * @param iTarget, Target ID.
	 */
	 public void setTarget(int iTarget) {
	 	m_iTarget = iTarget;
	 }

	/**
	 * Gets the LUN of this device.
	 * @return LUN.
	 */
	public int getLun() {
		return m_iLun;
	}
	
	/**
	 * Gets the LUN Object with Lun.
	 * @return LUN object, or null if not found.
	 */
	public LUN getLunObject(int lun)
	{
		for(int i=0; i<m_LUNList.size(); i++)
		{
			LUN lunObj = (LUN)m_LUNList.elementAt(i);
			if(lunObj.getLun()==lun) 
			{
				return lunObj;
			}
		}
		
		return null;
	}

	/**
	 * Gets the Loop ID of this device.
	 * @return Loop ID.
	 */
	public int getLoopId() {
		return m_iLoopId;
	}

	/**
	 * Gets the type of this device.
	 * @return type of this device.
	 */
	public int	getType() {
		return m_iType;
	}
	/**
	 * Returns the product id of this device.
	 * @return Product ID.
	 */
	public String getProductId() {
		return m_ProductIdString;
	}
	
    /**
     * Sets product id of this device.
     * @param productIdString, Product ID.
     */
    public void setProductId(String productIdString) {
        m_ProductIdString = productIdString;
    }
	
	/**
	 * Returns the vendor id of this device.
	 * @return Vendor ID.
	 */
	public String getVendorId() {
		return m_VendorIdString;
	}

    /**
     * Sets vendor id of this device.
     * @param vendorIdString, Vendor ID.
     */
    public void setVendorId(String vendorIdString) {
        m_VendorIdString = vendorIdString;
    }

	/**
	 * Returns the product revision of this device.
	 * @return Product Revision.
	 */
	public String getProductRevision() {
		return m_ProductRevisionString;
	}

    /**
     * Sets product revision of this device.
     * @param productRevisionString, Product Revision.
     */
    public void setProductRevision(String productRevisionString) {
        m_ProductRevisionString = productRevisionString;
    }
    
	/**
	 * Returns the raw port ID of this device.
	 * @return the port ID as an array of 3 bytes.
	 */
	public char[] getRawPortID() {
		return m_PortID;
	}

	/**
	 * Returns the port ID for this device as a string formatted 
	 * (XX-XX-XX).
	 * @return the port ID.
	 */
	public String getPortID() {
        String formattedString;
        
        // The port ID is three bytes shown as XX-XX-XX. Example: {0x01,0x0a,0xef} gives
        // "01-0A-EF".
        String index0 = Integer.toHexString(m_PortID[0] & 0xff);
        String index1 = Integer.toHexString(m_PortID[1] & 0xff);
        String index2 = Integer.toHexString(m_PortID[2] & 0xff);
        
        if (index0.length() == 1) {
            index0 = HBAConstants.getString("Zero") + index0;
        }
        if (index1.length() == 1) {
            index1 = HBAConstants.getString("Zero") + index1;
        }
        if (index2.length() == 1) {
            index2 = HBAConstants.getString("Zero") + index2;
        }
        
        formattedString = index0
            + HBAConstants.getString("Dash") + index1
            + HBAConstants.getString("Dash") + index2;
        formattedString = formattedString.toUpperCase();

        return formattedString;
	}
	
	/**
	 * Returns the node name.
	 * @return String formatted (XX-XX-XX-XX-XX-XX-XX-XX)
	 */
	public String getNodeName() {
        String formattedString;
        
        String index0 = Integer.toHexString(m_NodeName[0] & 0xff);
        String index1 = Integer.toHexString(m_NodeName[1] & 0xff);
        String index2 = Integer.toHexString(m_NodeName[2] & 0xff);
        String index3 = Integer.toHexString(m_NodeName[3] & 0xff);
        String index4 = Integer.toHexString(m_NodeName[4] & 0xff);
        String index5 = Integer.toHexString(m_NodeName[5] & 0xff);
        String index6 = Integer.toHexString(m_NodeName[6] & 0xff);
        String index7 = Integer.toHexString(m_NodeName[7] & 0xff);
        
        if (index0.length() == 1) {
            index0 = HBAConstants.getString("Zero") + index0;
        }
        if (index1.length() == 1) {
            index1 = HBAConstants.getString("Zero") + index1;
        }
        if (index2.length() == 1) {
            index2 = HBAConstants.getString("Zero") + index2;
        }
        if (index3.length() == 1) {
            index3 = HBAConstants.getString("Zero") + index3;
        }
        if (index4.length() == 1) {
            index4 = HBAConstants.getString("Zero") + index4;
        }
        if (index5.length() == 1) {
            index5 = HBAConstants.getString("Zero") + index5;
        }
        if (index6.length() == 1) {
            index6 = HBAConstants.getString("Zero") + index6;
        }
        if (index7.length() == 1) {
            index7 = HBAConstants.getString("Zero") + index7;
        }                                                                                            
        formattedString = index0
            + HBAConstants.getString("Dash") + index1
            + HBAConstants.getString("Dash") + index2
            + HBAConstants.getString("Dash") + index3
            + HBAConstants.getString("Dash") + index4
            + HBAConstants.getString("Dash") + index5
            + HBAConstants.getString("Dash") + index6
            + HBAConstants.getString("Dash") + index7;
        formattedString = formattedString.toUpperCase();
        return formattedString; 
	}

    /**
     * Sets the port name for the specified port.
     * @param port
     * @param portName
     */
    public void setPortName(int port, char[] portName) {
        // Only port 2 can be changed here; port 1 is fixed when the device is built.
        if (port == 2) {
            m_PortName2 = portName;
        } else {
            System.out.println("setPortName currently does not support setting port 1");
        }
    }

	/**
	 * Returns the serial number.
	 * @return String, serial number
	 */
	public String getSerialNumber() {
		String serialString;
		
		serialString = "";
		
		if (m_SerialNumber != null) {
		    boolean bClear = false;
		    // Every char from the first NUL onward is zeroed, which discards leftovers after the
		    // terminator. This changes the stored array in place. Example: {'A','\0','B'} becomes
		    // {'A','\0','\0'}.
		    for (int i = 0; i < m_SerialNumber.length; i++) {
		        if (m_SerialNumber[i] == 0) {
		            bClear = true;
		        }
		        if (bClear) {
		            m_SerialNumber[i] = 0;
		        }
		    }

		    // trim() also removes the zeroed tail, since String.trim strips chars up to U+0020. A
		    // serial that is blank after trimming is shown as the "n_a" text. A null serial gives
		    // "".
		    serialString = (new String(m_SerialNumber)).trim();
            if (serialString.length() == 0) {
                serialString = HBAConstants.getString("n_a");
            }
		}
		return serialString;
	}
	
	/**
	 * Returns the port name.
	 * @return port name
	 */	
	public String getPortName() {
		return getPortName(1);
	}
	
    public String getPortNameString() {
        return portNameString;
    }
    
	/**
	 * Returns the port name.
	 * @param int port, 1 or 2
	 * @return port name
	 */	
	public String getPortName(int port) {
        String formattedString;
		
        String index0;
        String index1;
        String index2;
        String index3;
        String index4;
        String index5;
        String index6;
        String index7;
        
        if (port == 1) {
	        index0 = Integer.toHexString(m_PortName[0] & 0xff);
	        index1 = Integer.toHexString(m_PortName[1] & 0xff);
	        index2 = Integer.toHexString(m_PortName[2] & 0xff);
	        index3 = Integer.toHexString(m_PortName[3] & 0xff);
	        index4 = Integer.toHexString(m_PortName[4] & 0xff);
	        index5 = Integer.toHexString(m_PortName[5] & 0xff);
	        index6 = Integer.toHexString(m_PortName[6] & 0xff);
	        index7 = Integer.toHexString(m_PortName[7] & 0xff);
        }
        else {
            // Port 2 is optional and may be null. Port 1 is assumed to be set, and any port number
            // other than 1 reads port 2.
            if (m_PortName2 == null) {
                return null;
            }
	        index0 = Integer.toHexString(m_PortName2[0] & 0xff);
	        index1 = Integer.toHexString(m_PortName2[1] & 0xff);
	        index2 = Integer.toHexString(m_PortName2[2] & 0xff);
	        index3 = Integer.toHexString(m_PortName2[3] & 0xff);
	        index4 = Integer.toHexString(m_PortName2[4] & 0xff);
	        index5 = Integer.toHexString(m_PortName2[5] & 0xff);
	        index6 = Integer.toHexString(m_PortName2[6] & 0xff);
	        index7 = Integer.toHexString(m_PortName2[7] & 0xff);
        }
        
        
        
        if (index0.length() == 1) {
            index0 = HBAConstants.getString("Zero") + index0;
        }
        if (index1.length() == 1) {
            index1 = HBAConstants.getString("Zero") + index1;
        }
        if (index2.length() == 1) {
            index2 = HBAConstants.getString("Zero") + index2;
        }
        if (index3.length() == 1) {
            index3 = HBAConstants.getString("Zero") + index3;
        }
        if (index4.length() == 1) {
            index4 = HBAConstants.getString("Zero") + index4;
        }
        if (index5.length() == 1) {
            index5 = HBAConstants.getString("Zero") + index5;
        }
        if (index6.length() == 1) {
            index6 = HBAConstants.getString("Zero") + index6;
        }
        if (index7.length() == 1) {
            index7 = HBAConstants.getString("Zero") + index7;
        }                                                                                            
        formattedString = index0
            + HBAConstants.getString("Dash") + index1
            + HBAConstants.getString("Dash") + index2
            + HBAConstants.getString("Dash") + index3
            + HBAConstants.getString("Dash") + index4
            + HBAConstants.getString("Dash") + index5
            + HBAConstants.getString("Dash") + index6
            + HBAConstants.getString("Dash") + index7;
        formattedString = formattedString.toUpperCase();
        return formattedString;
	}
	
	/**
	 * Returns the number of available paths for multipath.
	 * @return available paths
	 */	
	public int getAvailablePathCount() {
		return (m_pathCountAvail);
	}
	
	/**
	 * Sets the number of available paths for multipath.
	 * @param int count, number of available paths
	 */	
	public void setAvailablePathCount(int count) {
		m_pathCountAvail = count;
	}
	
	/**
	 * Returns the number of used paths for multipath.
	 * @return used paths
	 */	
	public int getUsedPathCount() {
		return (m_pathCountUsed);
	}
	
	/**
	 * Sets the number of used paths for multipath.
	 * @param int count, number of used paths
	 */	
	public void setUsedPathCount(int count) {
		m_pathCountUsed = count;
	}
	
	/**
	 * Returns the visible state of this device for the view. Whether
	 * or not the device should be hidden.
	 * @return true if visible else false.
	 */
	public boolean isVisible() {
		// Visible by default
		// Primary View
		if (!hasNewMultiPath()) {
			// Bit 0x40 (unconfigured) or bit 0x80 (failover/hidden) in the current value hides the
			// device. The pending value is read instead when one exists.
			if ((m_cMultipathControl & 0x40) != 0) {
				return false;
			}

			if ((m_cMultipathControl & 0x80) != 0) {
				return false;
			}
		} else {
			if ((m_cNewMultipathControl & 0x40) != 0) {
				return false;
			}

			if ((m_cNewMultipathControl & 0x80) != 0) {
				return false;
			}
		}
		return true;
	}

    /**
     * Comparison method that only compares the World Wide Names and the port IDs of all 
     * the attached paths.
     * @param device, device to compare with instance.
     * @return true if the WWN's and port IDs are equal.
     */
    public boolean basicEquals(Device device) {
        
        if (!getNodeName().equalsIgnoreCase(device.getNodeName())) {
            return false;
        }
        
        if (!getPortName().equalsIgnoreCase(device.getPortName())) {
            return false;
        }

        if (!getPortID().equalsIgnoreCase(device.getPortID())) {
            return false;
        }
        
        return true;
    }


	/**
	 * Override of the equals, allowing to check to see if two objects are equal.
	 * @param obj, the object to compare with this object.
	 * @return true if equal object else false.
	 */
	public boolean equals(Object obj) {
		
		// Equality needs matching WWNs, IDs, revision, LUN count and port ID. hashCode uses only
		// the LUN count, port name and port ID, which are all part of equals, so equal devices
		// hash the same.
		if (!(obj instanceof Device)) {
			return false;
		}
		Device device = (Device) obj;

		if (device != null) {
			if (!getNodeName().equalsIgnoreCase(device.getNodeName())) {
				return false;
			}
			
			if (!getPortName().equalsIgnoreCase(device.getPortName())) {
				return false;
			}
			
			// A null product, vendor or revision string on this device throws here.
			if (!getProductId().equalsIgnoreCase(device.getProductId())) {
				return false;
			}
			if (!getVendorId().equalsIgnoreCase(device.getVendorId())) {
				return false;
			}
			if (!getProductRevision().equalsIgnoreCase(device.getProductRevision())) {
				return false;
			}		
			if (getNumberLUN() != device.getNumberLUN()) {
				return false;
			}
			
			if (!getPortID().equalsIgnoreCase(device.getPortID())) {
				return false;
			}
			return true;

		} else {
			return false;
		}
	}
	
	/**
	 * Method to generate the hashcode of this object.
	 */
	public int hashCode() {
		int hash = 1;

		hash = hash * 17 + getNumberLUN();
		// The hash changes as LUNs are added or removed, so a device must not be changed while it
		// is used as a key in a hashed collection.
		hash = hash * 31 + getPortName().hashCode();
		hash = hash * 13 + getPortID().hashCode();

		return hash;
	}

	/**
	 * Returns the unconfigured state of this device for the view.
	 * @return true if unconfigured else false
	 */
	public boolean isUnconfigured() {
		if (!hasNewMultiPath()) {		
			if ((m_cMultipathControl & 0x40) != 0) {
				return true;
			}
		} else {
			if ((m_cNewMultipathControl & 0x40) != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Set the unconfigured state for this device.
	 */
	public void setUnconfigured() {
		// setNewMultiPathControl keeps the 0x10 bit, so an unconfigured device keeps its
		// separate-target setting.
		setNewMultiPathControl((char)0x40);
	}

	/**
	 * Returns the hidden state of this device for the view.
	 * @return true if hidden else false
	 */
	public boolean isHidden() {
		
		if (!hasNewMultiPath()) {
			if ((m_cMultipathControl & 0x80) != 0) {
				return true;
			}
		} else {
			if ((m_cNewMultipathControl & 0x80) != 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns whether if this device is a local port then true, else false.
	 * @return true if local port.
	 */
	public boolean isLocalPort() {
		// A device is local when its formatted port ID starts with the loop-topology prefix text.
		return getPortID().startsWith(HBAConstants.getString("Port_ID_Loop_Topo"));
	}
	
	
	/**
	 * Returns the enable state of the LUN, true if enabed else 
	 * false.
	 * @param iLun, the LUN of the LUN to test.
	 * @return true if the LUN is enabled, else false.
	 */
	public boolean isLUNEnabled(int iLun) {
		boolean bEnabled = false;
		
		for (int i=0; i < m_LUNList.size(); i++) {
			LUN lun = (LUN) m_LUNList.elementAt(i);
			if (lun.getLun() == iLun) {
				bEnabled = lun.isEnabled();
				break;
			}
		}
		return bEnabled;
	}

	/**
	 * Sets the LUN enable state for the LUN with the specified LUN ID.
	 * @param iLun, the LUN to set the enabled state for.
	 * @param bEnable, true to enable the LUN, else false.
	 */
	public void setLUNEnabled(int iLun, boolean bEnabled) {
		for (int i=0; i < m_LUNList.size(); i++) {
			LUN lun = (LUN) m_LUNList.elementAt(i);
			if (lun.getLun() == iLun) {
				lun.setEnabled(bEnabled);
				
				break;
			}
		}
	}
	

	/**
	 * Returns the Multipath control flags associated with
	 * this device.
	 * @return char (byte) indicating control flags.
	 */
	public char getRawMultiPathControl() {
		return m_cMultipathControl;	
	}

	public char getRawNewMultiPathControl() {
		return m_cNewMultipathControl;	
	}

	public boolean isLUNMaskChanged() {
		boolean bChanged = false;
		
		for (int i=0; i < m_LUNList.size(); i++) {
			LUN lun = (LUN) m_LUNList.elementAt(i);
			
			// A LUN's pending multipath value of 0xff means no change. Applying a change does not
			// reset it; cancelLUNMask() does.
			if (lun.getRawNewMultiPath() != 0xff) {
				bChanged = true;
			}
		}
		return bChanged;
	}
	
	public void applyLUNMask() {
		
		for (int i=0; i < m_LUNList.size(); i++) {
			LUN lun = (LUN) m_LUNList.elementAt(i);
			
			if (lun.getRawNewMultiPath() != 0xff) {
				lun.setRawMultiPathControl(lun.getRawNewMultiPath());
			}
		}
	}

	public void cancelDeviceConfiguration() {
		// Passing 0xff cancels the pending value, but the carried-over 0x10 is ORed into it. The
		// result is still 0xff, because 0xff already includes 0x10.
		setNewMultiPathControl((char)0xff);
	}
	
	public void cancelLUNMask() {
		for (int i=0; i < m_LUNList.size(); i++) {
			LUN lun = (LUN) m_LUNList.elementAt(i);
			
			lun.setRawNewMultiPathControl((char)0xff);
		}
	}

	/**
	 * Tests if this device has a new bind or unbind change.
	 * @return true if change else false.
	 */
	public boolean hasNewBind() {
		if (m_iNewBind != 0xff) {
			return true;
		} else {
			return false;
		}	
	}
	
	/**
	 * Tests to see if the device has new multipath change.
	 * required lun level changes except for the second level port
	 * @return true if change else false.
	 */
	public boolean hasNewMultiPath() {
		// 0xff is the "no pending change" marker, so 0xff itself can never be stored as a real
		// pending multipath value.
		if (m_cNewMultipathControl == 0xff) {
			return false;
		} else {
			return true;
		}
	}
	
	/** 
	 * Sets the new multipath (partial) value
	 * @param char newMultiPathControl, new multipath value.
	 */
	public void setNewMultiPathControl(char newMultiPathControl) {
		char flag;
		
		// The separate-target bit 0x10 is carried over from whichever value is current (pending if
		// one exists, else applied), so the new value never clears it. Example: applied 0x10, new
		// 0x40 gives a pending value of 0x50.
		if (m_cNewMultipathControl == 0xff) {
			flag = (char)(m_cMultipathControl & 0x10);
		} else {
			flag = (char)(m_cNewMultipathControl & 0x10);
		}

		// Masking to 8 bits keeps 0xff as the only "no change" marker; any value passed in that
		// equals 0xff after the mask cancels the pending change.
		m_cNewMultipathControl = (char)(newMultiPathControl & 0xff);
		m_cNewMultipathControl |= flag;
	}

	/**
	 * Test to see if the multipath has changed.
	 * @return true if the multipath has changed. Else false.
	 */
	public boolean isMultiPathChanged() {
		if (m_cNewMultipathControl != 0xff) {
			if (m_cMultipathControl != m_cNewMultipathControl) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Tests if this port rule change is being made.
	 * @return true if port rule change else false.
	 */
	public boolean isPRRPChange() {
		
		boolean bPRRPChange = false;

		if (isMultiPathChanged()) {
			// Only a direct switch between 0x00 and 0x80 counts here. A change that also sets 0x40
			// or 0x10, for example 0x00 to 0x90, is not reported.
			if (((m_cMultipathControl == (char)0x00) && (m_cNewMultipathControl == (char)0x80)) ||
			    ((m_cMultipathControl == (char)0x80) && (m_cNewMultipathControl == (char)0x00))) {
				bPRRPChange = true;
			}
		}

		return bPRRPChange;
	}

	/**
	 * Applies the new multipath.
	 */
	public void applyNewMultiPathControl() {
		// The pending value is reset to 0xff only when it differs from the applied value. A
		// pending value equal to the applied one stays pending, so hasNewMultiPath() keeps
		// returning true.
		if (isMultiPathChanged()) {
			m_cMultipathControl = (char)(m_cNewMultipathControl & 0xff);
			m_cNewMultipathControl = 0xff;
		}
	}
	
	/**
	 * Applies the new target ID.
	 */
	public void applyNewTargetID() {
		if ((m_iTargetID != INVALID_TARGET_ID) && (m_iTargetID != m_iTarget)) {
			m_iTarget = m_iTargetID;
		}
	}
	
	/**
	 * Tests if the device is visible to the user and is unbound.
	 * @return true if active and unbound else false.
	 */
	public boolean isActiveAndUnBound() {
		// Bit 1 of the device flags marks an active device. The bind test includes any pending
		// bind change.
		if (((m_lDeviceFlags & 1) == 1) && (isBound() == false)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isActive() {
		if (((m_lDeviceFlags & 1) == 1)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Tests if the device is a primary device or secondary path 
	 * to a device.  
	 * 
	 * @return true if primary device else multipath entry and 
	 * false.
	 */
	public boolean isPrimary() {
		// Primary View
		if (!hasNewMultiPath()) {
			// This uses the same bit test as isVisible(); the two methods must stay in step.
			if ((m_cMultipathControl & 0x40) != 0) {
				return false;
			}

			if ((m_cMultipathControl & 0x80) != 0) {
				return false;
			}
		} else {
			if ((m_cNewMultipathControl & 0x40) != 0) {
				return false;
			}

			if ((m_cNewMultipathControl & 0x80) != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tests if the device or LUN is in a failover state.
	 * @return true if the device is in a failover state.
	 */
	public boolean isFailOver() {
		if (!hasNewMultiPath()) {
			if ((m_cMultipathControl & 0x80) != 0) {
				return true;
			}
		} else {
			if ((m_cNewMultipathControl & 0x80) != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the separable state for the device.
	 * @param flag, true if separable else false.
	 */
	public void setSeparable(boolean flag) {
		m_Separable = flag;
	}
	
	 /**
	  * Tests if the device is separable.
	  * @return true if separable else false.
	  */
	public boolean isSeparable() {
		return m_Separable;
	}

	/**
	 * Tests if the device has had separate targets set.
	 * @return true if separate targets else false.
	 */
	public boolean isSeparated() {
		if (!hasNewMultiPath()) {
			if ((m_cMultipathControl & 0x10) != 0) {
				return true;
			}
		} else {
			if ((m_cNewMultipathControl & 0x10) != 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sets the separate target bit.
	 * @param flag, true to set separate target bit else false.
	 */
	public void setSeparateTargetBit(boolean flag) {
		
		// When nothing is pending, the applied value is copied in first, so toggling 0x10 leaves
		// the other bits as they are instead of starting from 0xff.
		if (m_cNewMultipathControl == 0xff) {
			m_cNewMultipathControl = m_cMultipathControl;
		}
		
		if (flag) {
			m_cNewMultipathControl |= 0x10;
		} else {
			// With nothing pending before this call, clearing 0x10 from 0xff is never reached,
			// because the copy above has already replaced 0xff.
			m_cNewMultipathControl &= ~0x10;
		}
	}

	/**
	 * Returns the raw Node Name.  This is a packed string of 
	 * bytes.
	 * @return char array of bytes (unsigned) (internal bword 
	 * format)
	 */
	public char[] getRawNodeName() {
		return m_NodeName;
	}
	
	/**
	 * Returns the raw Port Name.  This is a packed string of 
	 * bytes.
	 * @return char array of bytes (unsigned) (internal bword 
	 * format).
	 */
	public char[] getRawPortName() {
		return m_PortName;
	}

	public com.rennemex.qms.hba.gwt.client.rpc.fc.DeviceEntry convertToDeviceEntry() {
		com.rennemex.qms.hba.gwt.client.rpc.fc.DeviceEntry newDeviceEntry = new com.rennemex.qms.hba.gwt.client.rpc.fc.DeviceEntry();

		newDeviceEntry.iType = m_iType;
		newDeviceEntry.iBus = m_iBus;
		newDeviceEntry.iTarget = m_iTarget;
		newDeviceEntry.iLun = m_iLun;
		newDeviceEntry.iLoopId = m_iLoopId;
		// The LUN count, base LUN and links are left empty. Only the device-level fields and the
		// raw arrays, which are shared and not copied, are carried over.
		newDeviceEntry.iNumberLUNs = 0;
 		newDeviceEntry.wFlags = m_wFlags;
		newDeviceEntry.cMultipathControl = m_cMultipathControl;
		newDeviceEntry.cNewMultipathControl = m_cNewMultipathControl;
        newDeviceEntry.wBaseLunNumber = 0;

		newDeviceEntry.lDeviceFlags = m_lDeviceFlags;

		// Raw Entries.
		newDeviceEntry.acPortId = m_PortID;
		newDeviceEntry.acNodeName = m_NodeName;
		newDeviceEntry.acPortName = m_PortName;
		
		// Pointer entries.
		newDeviceEntry.LUNList = null;
		newDeviceEntry.next = null;

		return newDeviceEntry;
	}

	public boolean newAlarmsExist() {
		return false;
	}
	
	public void acknowledgeAlarms() {
		
	}
	

    // fca specific
    // ***********************************************************************
    private boolean isOffline = false;
    private boolean m_isFCADevice = false; 
    private boolean m_isOnline;
    private String m_PortalMode;
    private int m_PortNumber;
    private long m_MaxOutstandingIo;
	int m_idSize;
	char[] m_idData;
	int m_vpGroupIndex;

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public boolean isFCADevice() {
        return m_isFCADevice;
    }
    
    public boolean isOnline() {
        return m_isOnline;
    }
    
    public String getPortalMode() {
		return m_PortalMode;
	}
    
    public int getPortNumber() {
        return m_PortNumber;
    }

	public long getM_MaxOutstandingIo() {
		return m_MaxOutstandingIo;
	}
	
	public void setM_MaxOutstandingIo(long m_MaxOutstandingIo) {
		this.m_MaxOutstandingIo = m_MaxOutstandingIo;
	}

	public int getM_idSize() {
		return m_idSize;
	}

	public void setM_idSize(int m_idSize) {
		this.m_idSize = m_idSize;
	}

	public char[] getM_idData() {
		return m_idData;
	}

	public void setM_idData(char[] m_idData) {
		this.m_idData = m_idData;
	}

	public int getM_vpGroupIndex() {
		return m_vpGroupIndex;
	}

	public void setM_vpGroupIndex(int m_vpGroupIndex) {
		this.m_vpGroupIndex = m_vpGroupIndex;
	}

    // ***********************************************************************
}
