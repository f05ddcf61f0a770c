/*
 * Client-side model of one Ethernet adapter port, built from the port data an agent reports, that
 * turns raw codes into display strings for link state, duplex, speed, media, status bits, option
 * ROM versions, MAC addresses and memory ranges. The constructor stores the raw data, takes a
 * serial number from the VPD bytes when one is present, and starts a timer that ends the initial
 * refresh period. NPAR partition data arrives one of two ways: setNparConfig parses an eight-entry
 * table already in PortParameters, or it sends an asynchronous RPC whose callback feeds
 * setNparConfigV2 and then notifies the registered NPAR listeners. SR-IOV data follows the same
 * asynchronous pattern: issueSriovGetRequest starts the request, and callbackGetSRIOVInfo builds a
 * PhysicalFunction, draws it and notifies the SR-IOV listeners.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.MACAddress;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.GetNPARParametersResponse;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParametersV2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_policy_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_esw_prop_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_func_cfg_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pci_func_cfg_s;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPAR_pci_func_cfg_s_v2;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PortParameters;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoResponse;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.sriov_vf_info;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.sriov_vmq_info;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.sriov_vport_info;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMVersionData;
import com.rennemex.qms.hba.gwt.client.ui.NPARConfiguration;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is the Ethernet adapter class.
 *
 */
public class EthernetAdapter extends Adapter implements Serializable, IsSerializable {

    static final long serialVersionUID = 1148094938962700110L;

    public final static String LINK_STATUS_STRING_UP = "Up";
    public final static String LINK_STATUS_STRING_DOWN = "Down";
    public final static String DUPLEX_STRING_FULL =
            "Full Duplex";
    public final static String DUPLEX_STRING_HALF =
            "Half Duplex";
    public final static String DUPLEX_STRING_UNKNOWN =
            "Unknown (Link down)";
    public final static String LINK_SPEED_STRING_10MBS =
            "10 Mbps";
    public final static String LINK_SPEED_STRING_100MBS =
            "100 Mbps";
    public final static String LINK_SPEED_STRING_1000MBS =
            "1000 Mbps";
    /**
     * The leading space is part of the text setLinkSpeed stores for a speed value of exactly
     * 10000.
     */
    public final static String LINK_SPEED_STRING_10GBS =
            " 10 Gbps";
    public final static String LINK_SPEED_STRING_UNKNOWN =
            "Unknown Link Speed";
    public final static String FLOW_CONTROL_STRING_UNKNOWN =
            "Unknown (Link down)";
    public final static String FLOW_CONTROL_STRING_ENABLED =
            "Enabled";
    public final static String FLOW_CONTROL_STRING_DISABLED =
            "Disabled";
    public final static String MEDIA_STRING_COPPER =
            "Copper";
    public final static String MEDIA_STRING_OPTICAL =
            "Optical";

    static final int INVALID_VIRTUAL_PORT_ID = -1;
    Host m_Host = null;
    /**
     * Marked transient, so Java serialization skips these lists; finalize also drops clients.
     */
    transient Vector clients = new Vector();
    transient Vector vpdClients = new Vector();
    
    /**
     * Rewritten by translateStatus and translateStatusString from bit 0x8000 of the status they
     * are given, and true until one of them runs.
     */
    boolean bLoopUp = true;
    boolean bSBus = false;
    int m_iFlashSequenceNumber = 0;
    int m_iLBSequenceNumber = 0;

    int m_iInitialPersistNew = 0;
    boolean m_bInitialBindWWN = true;
    boolean m_bInitialValues = false;
    
    /*
     * Native structures
     * 
     */
    short[] m_RawMACAddress = null;
	/**
	 * Built by the constructor from the raw MAC; its toString form is what getMACAddress,
	 * getUniqueID, basicEquals and equals compare.
	 */
	private MACAddress m_MACAddress;
    /**
     *  Node Info
     */
    NodeInfo m_NodeInfo = null;
    
    /**
     * Option ROM data
     */
    String m_OptionROMFirmwareVersionjString = null;
    String m_OptionROMBIOSVersionjString = null;
    String m_OptionROMFCODEVersionjString = null;
    String m_OptionoptionROMEFIVersionjString = null;

    byte[] m_VPDData = null;

    private String m_HBAAlias = null;
    private String m_PortAlias = null;

    private byte[] m_RawDMIData = null;
    
    /*
     * General Information Data
     */
    int m_iAddressing = 0; // DWORD since no negative values

    // Management Addresses
    private IPAddr m_IPAddr = null;
    private IPAddr m_IPv6Addr = null;
    private IPAddr m_subnetMask = null;
    private IPAddr m_defaultGateway = null;
    /**
     * Created up front, unlike the other addresses, so setDHCPServer can fill it in place at any
     * time without a null check.
     */
    private IPAddr dhcpServer = new IPAddr();
    
    // Media, etc.
    private int m_iMedia = 0; // DWORD since no negative values
    private int m_iDuplex = 0; // DWORD since no negative values
    private boolean m_bFlowControl = false;
    private int m_iLinkSpeed = 0; // DWORD since no negative values
    /**
     * Raw characters that may contain NUL padding; getDeviceDriverName removes the NULs when it
     * builds the string.
     */
    private char[] deviceDriverName = null;
    
    /**
     * Media type.
     */
    private String m_MediaType = "";
    
    /**
     * Link Speed
     */
    private String m_LinkSpeed;
    
    /**
     * Status (up / down)
     */
    private int m_LinkStatus;
    
    private String m_LinkStatusStr = "";
    
    private String m_StateStr = "";
    
    /**
     * Fundamental ethernet media types.
     */
    public static final String MEDIA_TYPE_COPPER_STRING = "Copper";
    public static final String MEDIA_TYPE_FIBER_STRING = "Fiber";
    public static final String MEDIA_TYPE_UNKNOWN_STRING = "Unknown";

    /**
     * getDuplex compares the stored duplex code only against MODEL_FULL_DUPLEX; every other code
     * reads as half duplex when the link is up.
     */
    public static final int MODEL_UNKNOWN_DUPLEX = 1;
    public static final int MODEL_HALF_DUPLEX = 2;
    public static final int MODEL_FULL_DUPLEX = 3;
    public static final int MODEL_MBPS_BITS_10 = 10;
    public static final int MODEL_MBPS_BITS_100 = 100;
    public static final int MODEL_MBPS_BITS_1000 = 1000;

    /**
     * The speed constants are in Mbps, so 10 Gbps is 10000, the one value setLinkSpeed labels with
     * the Gbps string.
     */
    public static final int MODEL_GBPS_BITS_10 = 10000;

    /**
     * NPAR Related Data
     */
    boolean isNICPartition = false;
    
    /**
     * Used as a set: each enabled NIC partition's default MAC, formatted by getMACString, is
     * stored as both key and value, so a repeated MAC is kept once.
     */
    private Map<String, String> nparMACAddresses = new HashMap<String,String>();
    PortParameters portParameters = null;
    NPARConfiguration nparConfig = null;
    /**
     * Set by setNparInfo or setNparConfigV2; the V2 path also fills nparFunctionMap and
     * nparConfig.
     */
    NPARParametersV2 nparParamersV2 = null;
    
    /**
     *  Chip Version
     */
    private int m_iChipVersion = 0;
    
    /**
     * Holds the most recently scheduled clear timer so that setDiagInProgress(true) can cancel it.
     */
    transient DiagAlarmTimer diagTimer ;
    
    // set while diagnostics are running or the adapter is still refreshing
    private boolean isDiagInProgress = false;
    /**
     * Starts true and is cleared only by RefreshTimer, which only the full constructor schedules.
     */
    private boolean isRefreshing = true;
    
    int m_iIsBFS = 0;
    
    private byte[] offlineTLVData;
    private PhysicalFunction physicalFunction = null;
    private  transient List<SriovListener> sriovListeners = new ArrayList<SriovListener>();
    
    /**
     * Set to true when the SR-IOV reply is missing or reports a non-zero status.
     */
    private boolean isSRIOVInactive = false;
    private  transient List<NparListeners> nparListeners = new ArrayList<NparListeners>(); 
    
    /**
     * Per-function NPAR data keyed by function id, filled by setNparConfigV2; an entry for an id
     * already present is replaced.
     */
    Map<Integer,NPARManagementFunction> nparFunctionMap = new HashMap<Integer,NPARManagementFunction>();
    
    /**
     * setNparConfigV2 compares each function's reserved field with this value and skips the
     * functions that match.
     */
    private final int DISABLED_FUNCTION = Integer.MIN_VALUE;
    
    public EthernetAdapter() {
        // Do nothing...
    }

	/**
	 * Passes the generic data to Adapter with 0 in two slots, then wraps the MAC and the four
	 * addresses and converts the link, media, duplex, flow and speed codes through their setters.
	 * pp must not be null, because its VPD bytes are read here. The last step schedules
	 * RefreshTimer, so isDiagInProgress reports true for the first 90 seconds.
	 */
	public EthernetAdapter
	(Host host,
     short[] MACAddress,
     int iHandle,
     int iAdapterNumber,
     int iPortNumber,
     int iInterruptLevel,
     int iDeviceCount,
     int iBusCount,
     String HardwareType,
     String SerialNumber,
     String FirmwareVersion,
     String BIOSVersion,
     String DeviceDriverVersion,
     int iBeaconControl,
     short[] wAddress,
     short[] ipv6Address,
     short[] wSubnetMask,
     short[] wDefaultGateway,
     int iMedia,
     int iDuplex,
     boolean bFlow,
     int iLinkSpeed,
     int iState,
     PortParameters pp,
     int iChipVersion,
     char[] driverName) {
		super
		(iHandle,
				iAdapterNumber,
				iPortNumber,
				iInterruptLevel,
				0,
				iDeviceCount,
				iBusCount,
				HardwareType,
				SerialNumber,
				FirmwareVersion,
				BIOSVersion,
				DeviceDriverVersion,
				iBeaconControl,
				0);
		
		m_Host = host;
		
		//
		// Set some important adapter data.
		//
		m_RawMACAddress = MACAddress;
		m_MACAddress=new MACAddress(m_RawMACAddress);
		m_IPAddr = new IPAddr();
		m_IPAddr.setAddress(wAddress);
		m_IPv6Addr = new IPAddr(1);
		m_IPv6Addr.setAddress(ipv6Address);
		m_subnetMask=new IPAddr();
		m_subnetMask.setAddress(wSubnetMask);
		m_defaultGateway =new IPAddr();
		m_defaultGateway.setAddress(wDefaultGateway);
		setLinkStatus(iState);
		
		setType(iMedia);
		setDuplex(iDuplex);
		setFlowControl(bFlow);
		setLinkSpeed(iLinkSpeed);
		setPortParameters(pp);
		// Runs after the super call, so a serial number found in the VPD replaces the SerialNumber
		// argument; without one the argument stays.
		setVPD(pp.DeviceInfo.VPD_Data.data);
		m_iChipVersion = iChipVersion;
		setDeviceDriverName(driverName);
		
		//Timer for refreshing Adapter
		RefreshTimer refreshTimer = new RefreshTimer();
		refreshTimer.schedule(90000);
	}

	@Override
	public int getChipVersion() {
		return m_iChipVersion;
	}
    
    public String getStateString() {
        return m_StateStr;
    }
    
    /**
     * Only the value 1 counts as up; 0, negative or any other value shows as Down, and
     * getFlowControl, getDuplex and getStatus rely on the same test.
     */
    public void setLinkStatus(int linkStatus) {
        m_LinkStatus = linkStatus;
        // Now set the string based on int value
        switch (m_LinkStatus) {
        case 1: m_LinkStatusStr = this.LINK_STATUS_STRING_UP; break;
        default: m_LinkStatusStr = this.LINK_STATUS_STRING_DOWN;
        }
    }
    
    public String getLinkStatusString() {
        return m_LinkStatusStr;
    }

    public int getLinkStatus() {
        return m_LinkStatus;
    }
    
    public void setFlowControl(boolean set) {
        m_bFlowControl=set;
    }
    
    /**
     * Check for Bfs enabled
     * @return
     */
    public boolean isBFSConfig() {	
    	// Any non-zero value counts as boot-from-SAN configured, not just 1.
    	if (m_iIsBFS == 0 ) 
    	 	return false;	
    	return true;
    }
    
    public void setBFSConfig(int iIsBFS) {	
    	m_iIsBFS = iIsBFS ;
    }
    
    /**
     * Flow control is reported as unknown whenever the link is not up, whatever the stored flag
     * holds; getFlowControlValue returns the raw flag.
     */
    public String getFlowControl() {
        String strStatus="";
        if (getLinkStatus() != 1){
            strStatus=this.FLOW_CONTROL_STRING_UNKNOWN;
        } else {
            if(m_bFlowControl){
                strStatus=this.FLOW_CONTROL_STRING_ENABLED;
            }else{
                strStatus=this.FLOW_CONTROL_STRING_DISABLED;
            }
        }
        return strStatus;
    }
    
    public boolean getFlowControlValue() {
        return m_bFlowControl;
    }

    public void setDuplex(int set) {
        m_iDuplex=set;
    }
    
    /**
     * With the link up, duplex code 3 gives full duplex and any other code gives half; with the
     * link down the code is ignored.
     */
    public String getDuplex() {
        String strStatus="";
        if (getLinkStatus() != 1){
            strStatus=this.DUPLEX_STRING_UNKNOWN;
        } else if (m_iDuplex == MODEL_FULL_DUPLEX){
            strStatus=this.DUPLEX_STRING_FULL;
        } else {
            strStatus=this.DUPLEX_STRING_HALF;
        }
        return strStatus;
    }
    
    public int getDuplexValue() {
        return m_iDuplex;
    }

    public void setLinkSpeed(int set) {
        // Example: 1000 gives "1000 Mbps", 10000 gives the 10 Gbps text, 5 and 25000 give the
        // unknown text. Between 10 and 9999 the number itself is printed, so 2500 gives "2500
        // Mbps".
        m_iLinkSpeed=set;
        if(set == 10000){
            m_LinkSpeed=this.LINK_SPEED_STRING_10GBS;
        }else if((set < 10) || (set >=10000)){
            m_LinkSpeed= this.LINK_SPEED_STRING_UNKNOWN;
        } else {
        	m_LinkSpeed=String.valueOf(set + " Mbps");
      }
        
    }

    public String getLinkSpeed() {
        return m_LinkSpeed;
    }
    
    public int getLinkSpeedValue() {
        return m_iLinkSpeed;
    }

    
    public int getStatus() {
        // Writes the inherited m_iStatus as a side effect: 2 when the link is up and 1 otherwise.
        if (getLinkStatus() == 1) {
            m_iStatus = 2; // Good
        } else {
            m_iStatus = 1; // Failed
        }
        return m_iStatus;
    }

    // Media type
    public void setType(int type) {
        m_iMedia = type;
        // Only code 0 is treated as fiber; every non-zero code, including unrecognised ones, shows
        // as copper.
        if(m_iMedia == 0){
            m_MediaType =this.MEDIA_TYPE_FIBER_STRING;
        }else{
            m_MediaType =this.MEDIA_STRING_COPPER;
        }
    }

    public String getMediaType() {
        return m_MediaType;
    }

    public String getMACAddress() {
    	
        return m_MACAddress.toString();
    }

    /**
	 * Returns true if beacon supported
	 */
	public boolean isBeaconSupported() {
		return super.isBeaconSupported();
	}
	
    /**
     * This returns the actual number of connections.
     */
     public int getTrueConnectionMode() {
		return m_iBusCount;
	}

	/**
	 * This returns the actual connection speed.
	 * @return int
	 */
	public int getTruePortSpeed() {
		return m_iBusMode;
	}

	/**
	 * Used for features not supported on the SBus adapters.
	 * @return boolean  True, if SBus adapter.  False otherwise.
	 */
	public boolean isSBus() {
		return bSBus;
	}

	public boolean basicEquals(Adapter adapter) {
		// Matches on MAC address alone, ignoring case, so two ports reporting the same MAC compare
		// as the same adapter here even if their other data differs.
		if (adapter.isEthernetAdapter()) {
			EthernetAdapter ethAdapter = (EthernetAdapter) adapter;
			if (getMACAddress().equalsIgnoreCase(ethAdapter.getMACAddress()) == true)
				return true;
			else
				return false;
		} else {
			// Not a Ethernet adapter.
			return false;
		}

	}
    
	/**
	 * All data fields need to be the same for ethernet adapters.
	 */
	public boolean equals(Object obj) {
		// Requires obj to be an Adapter because of the cast; two Ethernet adapters are equal only
		// when serial number, MAC, firmware version and driver version all match, ignoring case.
		if (((Adapter)obj).isEthernetAdapter() == true) {
			EthernetAdapter ethAdapter = (EthernetAdapter) obj;
			if (getSerialNumber().equalsIgnoreCase(ethAdapter.getSerialNumber()) &&
					(getMACAddress().equalsIgnoreCase(ethAdapter.getMACAddress()) &&
							getFirmwareVersion().equalsIgnoreCase(ethAdapter.getFirmwareVersion()) &&
							getDeviceDriverVersion().equalsIgnoreCase(ethAdapter.getDeviceDriverVersion())))
			{
				return true;
			} else
				return false;
		} else {
			// Not a Ethernet adapter.
			System.out.println("Not a Ethernet adapter");
			return false;
		} // end-if ethernet adapter
	}

	public int getSubSystemDeviceID(){
		return m_iSubSystemDeviceID;
	}
	public int getSubSystemVendorID(){
		return m_iSubSystemVendorID;
	}

	/**
	 * Drops the host reference and the client list before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable {
		m_Host = null;
		clients = null;
		super.finalize();
	}

	public int getFlashSequenceNumber() {
		return m_iFlashSequenceNumber;
	}
	
	public byte[] getVPDData() {
		return m_VPDData;
	}


	public void setFlashSequenceNumber(int iFlashSequenceNumber) {
		m_iFlashSequenceNumber = iFlashSequenceNumber;
	}

	public int getLBSequenceNumber() {
		return m_iLBSequenceNumber;
	}
	public void setLBSequenceNumber(int iLBSequenceNumber) {
		m_iLBSequenceNumber = iLBSequenceNumber;
	}

	public boolean isLoopUp() {
		return bLoopUp;
	}
	/**
	 * Later checks overwrite earlier ones, so bit order sets the result: 0x8000 and 0x1000 give 2,
	 * 0x2000 and 0x10 give 1, 8 gives 2, 4 and 1 give 1, 2 gives 0, and 0x4000, checked last,
	 * always wins with 0. Example: 0x8004 first gets 2 from bit 0x8000, then 1 from bit 4, and
	 * returns 1, with bLoopUp set true.
	 */
	public int translateStatus(int iStatus){
		// Need to translate the 32-bit number into something useful.
		int iNewStatus = 3; // 3 = Unknown status.
		
		// Driver specific...just attempt to give the customer
		// something useful.  If the user gets a status that they
		// do not understand, they must report it as a bug.
		
		if ((0x8000 & iStatus) > 0) {
			bLoopUp = true;
		} else {
			bLoopUp = false;
		}
		 
		if (iStatus == 0) {
			iNewStatus = 2; // Good
		} else {
			if ((0x8000 & iStatus) > 0) {
				// Not sure what to do here...it says up, but it might also be down.
				iNewStatus = 2; // Good
			}
			if ((0x1000 & iStatus) > 0) {
				// Not sure what to do here...it says up, but it might also be down.
				iNewStatus = 2; // Good
			}
			
			if ((0x2000 & iStatus) > 0) {
				// This means that the alt wwn is active
				iNewStatus = 1; // Failed
			}
			if ((0x10 & iStatus) > 0) {
				// Port update in progress.
				iNewStatus = 1; // Failed
			}
			if ((8 & iStatus) > 0) {
				// Loop is up.
				iNewStatus = 2; // Good
			}
			if ((4 & iStatus) > 0) {
				// All LIPs will set the failed flag.
				iNewStatus = 1; // Failed
			}
			if ((1 & iStatus) > 0) {
				// All loops down will set the failed flag.
				iNewStatus = 1; // Failed
			}
			if ((2 & iStatus) > 0) {
				// All system error will unset the good flag.
				iNewStatus = 0; // Unknown/Untested
			}
			if ((0x4000 & iStatus) > 0) {
				iNewStatus = 0; // Unknown/Untested since our adapter has been disabled.
			}
			// Still 3 only when none of the handled bits is set, for example 0x20, which is
			// printed and returned as 3.
			if (iNewStatus == 3) {
				// Still unknown?  Let's make some noise!
				System.out.println("Unknown Adapter Status:  0x" + Integer.toHexString(iStatus) + "!");
			}
			
		}
		
		return iNewStatus;
	}


	/**
	 * Unlike translateStatus, this joins a phrase for every set bit. The first phrase uses the
	 * plain key, and each later one uses the key with the "Space_" prefix, so the phrases join
	 * into one line. Example: 0x8001 gives the good text followed by the loop-down text.
	 */
	public String translateStatusString(int iStatus){
		String statusString = null;
		
		System.out.println("Got Status:  " + iStatus + ".");
		
		// Need to translate the 32-bit number into something useful.
		// Driver specific...just attempt to give the customer
		// something useful.  If the user gets a status that they
		// do not understand, they must report it as a bug.
		
		if ((0x8000 & iStatus) > 0) {
			bLoopUp = true;
		} else {
			bLoopUp = false;
		}
		 
		if (iStatus == 0) {
			statusString =  HBAConstants.getString("Good_Status"); // Good
		} else {
			if ((0x8000 & iStatus) > 0) {
				// Not sure what to do here...it says up, but it might also be down.
				statusString = HBAConstants.getString("Good_Status"); // Change to good.
			}
			// Plain assignment, as with bit 0x8000, so these two bits only ever give the good text
			// once and never join with each other.
			if ((0x1000 & iStatus) > 0) {
				// Not sure what to do here...it says up, but it might also be down.
				statusString = HBAConstants.getString("Good_Status"); // Good
			}
			
			if ((0x4000 & iStatus) > 0) {
				if (statusString == null)
					statusString = HBAConstants.getString("Adapter_Disabled");
				else
					statusString = statusString + HBAConstants.getString("Space_Adapter_Disabled");
			}
			
			if ((0x2000 & iStatus) > 0) {
				// This means that the alt wwn is active
				if (statusString == null)
					statusString = HBAConstants.getString("Fibre_Adapter_Status_Alt_WWN_Active");
				else
					statusString = statusString + HBAConstants.getString("Space_Fibre_Adapter_Status_Alt_WWN_Active");
			}
			if ((0x10 & iStatus) > 0) {
				// Port update in progress.
				if (statusString == null)
					statusString = HBAConstants.getString("Fibre_Adapter_Status_Port_Update");
				else
					statusString = statusString + HBAConstants.getString("Space_Fibre_Adapter_Status_Port_Update");
			}
			if ((8 & iStatus) > 0) {
				// Loop is up.
				if (statusString == null)
					statusString = HBAConstants.getString("Fibre_Adapter_Status_Loop_Up");
				else
					statusString = statusString + HBAConstants.getString("Space_Fibre_Adapter_Status_Loop_Up");
			}
			if ((4 & iStatus) > 0) {
				if (statusString == null)
					statusString = HBAConstants.getString("Fibre_Adapter_Status_Lip_Detected");
				else
					statusString = statusString + HBAConstants.getString("Space_Fibre_Adapter_Status_Lip_Detected");
			}
			
			if ((2 & iStatus) > 0) {
				// All system error will unset the good flag.
				if (statusString == null)
					statusString = HBAConstants.getString("Fibre_Adapter_Status_System_Error");
				else
					statusString = statusString + HBAConstants.getString("Space_Fibre_Adapter_Status_System_Error");
			}
			
			if ((1 & iStatus) > 0) {
				if (statusString == null)
					statusString = HBAConstants.getString("Fibre_Adapter_Status_Loop_Down");
				else
					statusString = statusString + HBAConstants.getString("Space_Fibre_Adapter_Status_Loop_Down");
			}

			// Only reached as null when the status was non-zero but had none of the handled bits,
			// for example 0x20; the unknown text is returned and the value is printed.
			if (statusString == null) {
				statusString = HBAConstants.getString("Fibre_Adapter_Status_Unknown");
				// Still unknown?  Let's make some noise!
				System.out.println("Unknown Adapter Status:  0x" + Integer.toHexString(iStatus) + "!");
			}
			
		}
		
		return statusString;
	}

	public boolean isSchultzFCoEAdapter() {
		// True when the hardware type string contains the resource string for the 81xx full type
		// anywhere within it.
		boolean bSchultz = false;
		
		// Now, check to see if this is a Schultz adapter.
		if (getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_81xx_Full")) != -1)
			bSchultz = true;
		
		return bSchultz;
	}

	public boolean isFibreAdapter() {
		return false;
	}

	public boolean isOnFabric() {
		boolean bOnFabric = false;
		
		// Both the reported device count and the stored m_iDeviceCount must be positive, and only
		// the first device in the list is checked: the port counts as on a fabric when that device
		// is not a local port.
		if ((getDeviceCount() > 0)
		&& (m_iDeviceCount > 0)){
			Device[] devices;
			
			devices = getDeviceList();
			if ((devices != null) 
			&& (devices.length > 0)){
				if (devices[0].isLocalPort() == false)
					bOnFabric = true;
			}
		}
		
		return bOnFabric;
	}

	public boolean isiSCSIAdapter() {
		return false;
	}

	public boolean isEthernetAdapter() {
		return true;
	}
	
	public int getBusMode(int iBusMode){
		System.out.println("Invalid call for Fibre Channel Adapter!");
		return -1;
	}

	/**
	 * Each version string goes through getVersion, so null and the two invalid markers show as
	 * n/a. The BIOS version is then chosen by the code from SupportedVersions.hasSingleBIOSChip
	 * and can be overridden later by the FCode or EFI version on the host types tested below. A
	 * null argument sets all four option ROM strings to n/a and leaves m_BIOSVersion unchanged.
	 */
	public void setOptionROMVersions(OptionROMVersionData version) {
		if (version != null) {

			String Version = new String(version.acBIOSVersion);
			Version = GeneralUtils.stripChars(Version);
			m_BIOSVersion = getVersion(Version);

			int iDisable = SupportedVersions.hasSingleBIOSChip(this);
			// Codes 0 and 4 keep the version already known to this adapter, code 1 borrows it from
			// adapter number 0 on the host, and code 2 borrows it from the next instance; any
			// other code keeps the option ROM BIOS value set just above.
			if ((iDisable == 0) || (iDisable == 4)) {
				// Multiple BIOS chips or Uefi chip so use the BIOS
				// version information from the SCAPI call.
				String biosVersion = this.getBIOSVersion();
				m_BIOSVersion = getVersion(biosVersion);
			} else if (iDisable == 1) {
				// This is a disabled port and not the first one, so
				// just get the BIOS version from the first instance,
				// and assume all other disabled instances have the
				// same BIOS version
				Adapter tempAdapter = this;
				// If no adapter on the host has number 0, tempAdapter stays this adapter and its
				// own BIOS version is used.
				Vector adapterVector = m_Host.getRealAdapterList();
				for (int i = 0; i < adapterVector.size(); i++) {
					Adapter adapterNumber = (Adapter) adapterVector
					.elementAt(i);
					if (adapterNumber.getAdapterNumber() == 0) {
						tempAdapter = adapterNumber;
						break;
					}
				}
				String biosVersion = tempAdapter.getBIOSVersion();
				m_BIOSVersion = getVersion(biosVersion);
			} else if (iDisable == 2) {
				// This is the disabled port that has the lowest instance,
				// so get the BIOS information from the next instance
				// which should have the BIOS information.
				int iLowestInstance = SupportedVersions
				.findFirstDisabledInstance(this);
				Adapter tempAdapter = this;
				// Only the lowest disabled instance borrows from instance number lowest + 1; other
				// instances with code 2 keep their own version.
				if (this.getAdapterNumber() == iLowestInstance) {
					Vector adapterVector = m_Host.getRealAdapterList();
					for (int i = 0; i < adapterVector.size(); i++) {
						Adapter adapterNumber = (Adapter) adapterVector
						.elementAt(i);
						if (adapterNumber.getAdapterNumber() == iLowestInstance + 1) {
							tempAdapter = adapterNumber;
							break;
						}
					}

				} // end-if matches the lowest instance
				String biosVersion = tempAdapter.getBIOSVersion();
				m_BIOSVersion = getVersion(biosVersion);
			}

			// Keeps the raw option ROM BIOS string separately from m_BIOSVersion, which the
			// branches above may have replaced.
			m_OptionROMBIOSVersionjString = getVersion(Version);

			Version = new String(version.acFCodeVersion).trim();
			Version = GeneralUtils.stripChars(Version);
			// Keeps only the first two dot-separated parts, so "3.12.5" becomes "3.12"; a version
			// without a dot is kept as it is.
			StringTokenizer tokenizer = new StringTokenizer(Version, ".");
			if (tokenizer.countTokens() >= 2) {
				Version = tokenizer.nextToken() + "." + tokenizer.nextToken();
			}

			AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs
			.instance();
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
			.findAdapterSubSystemID(getSubSystemDeviceID(),
					getSubSystemVendorID());
			if (Version == null
					|| Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version"))
					|| Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double"))) {
				m_OptionROMFCODEVersionjString = HBAConstants.getString("n_a");
			} else {
				m_OptionROMFCODEVersionjString = Version;
				// For 4Gig and 8Gig adapters on Sparc/PPC hosts,
				// copy the fcode version to the bios version.
				if ((adapterSubSystemID != null)
						&& ((adapterSubSystemID.is4GHBA()) || (adapterSubSystemID
								.is8GHBA()))
								&& ((m_Host.isSolarisSparcHost())
										|| (m_Host.isLinuxPPCHost()) || (m_Host
												.isMacOSXPPCHost()))) {
					m_BIOSVersion = Version;
				}
			} // end-else

			Version = new String(version.acEFIVersion).trim();
			Version = GeneralUtils.stripChars(Version);
			if (Version == null
					|| Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version"))
					|| Version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double"))) {
				m_OptionoptionROMEFIVersionjString = HBAConstants.getString("n_a");
			} else {
				m_OptionoptionROMEFIVersionjString = Version;

				// Checked after the FCode step, so on a host that matches both tests the EFI
				// version is the one left in m_BIOSVersion.
				if (m_Host.isIA64Host()) {
					// If we are on an IA64 Server then we report the EFI version in the
					// BIOS version field
					m_BIOSVersion = Version;
				}

				// Check to see if we are on a 4Gig or 8Gig MAC OSX Intel instance
				if ((adapterSubSystemID != null)
						&& ((adapterSubSystemID.is4GHBA()) || (adapterSubSystemID
								.is8GHBA()))
								&& (m_Host.isMacOSXIntelHost())) {
					m_BIOSVersion = Version;
				}
			}

			Version = new String(version.acFirmwareVersion).trim();
			Version = GeneralUtils.stripChars(Version);
			m_OptionROMFirmwareVersionjString = getVersion(Version);
		} else {
			m_OptionROMBIOSVersionjString = HBAConstants.getString("n_a");
			m_OptionROMFCODEVersionjString = HBAConstants.getString("n_a");
			m_OptionoptionROMEFIVersionjString = HBAConstants.getString("n_a");
			m_OptionROMFirmwareVersionjString = HBAConstants.getString("n_a");
		}

	}

	/**
	 * Maps null and the two invalid-version marker strings, compared ignoring case, to the n/a
	 * text; any other string is returned unchanged.
	 */
	private String getVersion(String version) {
		if (version == null
				|| version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version"))
				|| version.equalsIgnoreCase(HBAConstants.getString("invalid_bios_fcode_version_double"))) {
			return HBAConstants.getString("n_a");
		} else {
			return version;
		}

	}

	public String getOptionBIOSVersion() {
		return m_OptionROMBIOSVersionjString;
	}

	public String getOptionFCodeVersion() {
		return m_OptionROMFCODEVersionjString;
	}

	
	public String getOptionEFIVersion() {
		return m_OptionoptionROMEFIVersionjString;
	}

	public String getOptionFWVersion() {
		return m_OptionROMFirmwareVersionjString;
	}

	public Host getHost(){
		return m_Host;
	}

	public void setHost(Host host) {
		m_Host = host;
	}
	
	public void setHBAAlias(String str){
		m_HBAAlias = str;
	}
	
	public String getHBAAlias(){
		return m_HBAAlias;
	}

	public void setPortAlias(String str){
		m_PortAlias = str;
	}
	
	public String getPortAlias(){
		return m_PortAlias;
	}

	public void setRawDMI(byte[] rawDMIData) {
        m_RawDMIData = rawDMIData;
    }

    public byte[] getRawDMI() {
        return m_RawDMIData;
    }

	public IPAddr getIPAddr() {
		return m_IPAddr;
	}
	

	public PortParameters getPortParameters() {
		return portParameters;
	}
	
	public NPARParametersV2 getNparInfo() {
		return nparParamersV2 ;
	}
	public void setNparInfo(NPARParametersV2 nparInfo){
		nparParamersV2 = nparInfo ;
	}
	
	public void setPortParameters(PortParameters portParameters) {
		this.portParameters = portParameters;
	}

	/**
	 * Requires at least six characters and uses only the low byte of each. Each byte becomes hex,
	 * a one-digit result gets the Zero string in front, the six parts are joined with the Dash
	 * string, and the whole result is upper-cased, so a byte value of 0x0a shows as "0A".
	 */
	public static String getMACString( char[] packedMAC){
		String index0 = Integer.toHexString(packedMAC[0] & 0xFF);
		String index1 = Integer.toHexString(packedMAC[1] & 0xFF);
		String index2 = Integer.toHexString(packedMAC[2] & 0xFF);
		String index3 = Integer.toHexString(packedMAC[3] & 0xFF);
		String index4 = Integer.toHexString(packedMAC[4] & 0xFF);
		String index5 = Integer.toHexString(packedMAC[5] & 0xFF);
		
		if (index0.length() == 1)
		    index0 = HBAConstants.getString("Zero") + index0;  // leading zero
		if (index1.length() == 1)
		    index1 = HBAConstants.getString("Zero") + index1;
		if (index2.length() == 1)
		    index2 = HBAConstants.getString("Zero") + index2;
		if (index3.length() == 1)
		    index3 = HBAConstants.getString("Zero") + index3;
		if (index4.length() == 1)
		    index4 = HBAConstants.getString("Zero") + index4;
		if (index5.length() == 1)
		    index5 = HBAConstants.getString("Zero") + index5;
		
		String formattedString = index0 + 
        HBAConstants.getString("Dash") +  // Dash
        index1 + 
        HBAConstants.getString("Dash") +  // Dash
        index2 + 
        HBAConstants.getString("Dash") +  // Dash
        index3 +
        HBAConstants.getString("Dash") +  // Dash
        index4 + 
        HBAConstants.getString("Dash") +// Dash
        index5;
		formattedString = formattedString.toUpperCase();
		
		return formattedString;
	}
	
	public IPAddr getSubnetMask() {
		return m_subnetMask;
	}

	public IPAddr getDefaultGateway() {
		return m_defaultGateway;
	}
	
	public IPAddr getIPv6Address() {
		return m_IPv6Addr;
	}
	
	/**
	 * Answers true as soon as the RPC path has been chosen (iReserved1 == 1), before any NPAR
	 * reply has arrived; portParameters must be set when nparConfig is still null.
	 */
	public boolean isNPARManagementFunction(){
		if(this.getNparConfig() != null) {
			return true ;
		}
		else if (this.getPortParameters().iReserved1 == 1)
			return true ;
		
		return false ;
		
	}
	
	public String getLocationString(){
		// Produces text such as "PCI bus 3 ,device 0 ,function 1" from the PCI location in the
		// port's device info.
		StringBuffer sb = new StringBuffer();
		sb.append("PCI bus ");
		sb.append(getPortParameters().DeviceInfo.iBusNumber);
		sb.append(" ,device ");
		sb.append(getPortParameters().DeviceInfo.iDeviceNo);
		sb.append(" ,function ");
		sb.append(getPortParameters().DeviceInfo.iFunctionNo);
		return sb.toString();
	}
	
	
	/**
	 * Shows the lower 32 bits of each address as 8 upper-case hex digits, padded with leading
	 * zeros. A zero address leaves its side of " - " empty.
	 */
	public String getMemoryRange(){
		StringBuffer sb = new StringBuffer();
		
		if(getPortParameters().DeviceInfo.iMemoryAddrBaseLower != 0 ){
			// OR-ing in bit 32 forces a nine-digit hex string, and substring(1) drops that leading
			// 1, so 0x1000 becomes "100001000" and then "00001000".
			sb.append(Long.toHexString((getPortParameters().DeviceInfo.iMemoryAddrBaseLower & 0xFFFFFFFFL) | 0x100000000L).substring(1).toUpperCase());
		}
		sb.append(" - ");
		if(getPortParameters().DeviceInfo.iMemoryAddrEndLower != 0 ){
			sb.append(Long.toHexString((getPortParameters().DeviceInfo.iMemoryAddrEndLower & 0xFFFFFFFFL) | 0x100000000L).substring(1).toUpperCase());
		}
		return sb.toString();
	}
	
	/**
	 * Stores the flash sequence number that setNparConfig later puts into its NPAR request; a null
	 * reply is logged and the old number stays.
	 */
	public final transient AsyncCallback<PSequenceNumbers> callbackGetFlashSequence= new AsyncCallback<PSequenceNumbers>() {
		public void onSuccess(PSequenceNumbers sequence) {
			
			if (sequence == null) {
				MainEntryPoint.getService().warn("Get Flash Sequence Communication failed",callBackTrace);
			}
			else {
				m_iFlashSequenceNumber =  sequence.value.iStoredSeqNum;
				MainEntryPoint.getService().warn("Get Flash Sequence number:  " + m_iFlashSequenceNumber + "." ,callBackTrace);
			}
		}

		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("Get Flash Sequence  Communication failed",callBackTrace);
			caught.printStackTrace();
		}
	} ;
		/**
		 * No-op callback passed to the warn logging calls so that their own failures are only
		 * printed.
		 */
		final transient AsyncCallback callBackTrace= new AsyncCallback() {
		public void onSuccess(Object result) {
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
		}
	} ;
	
	
	
	public void setSSDeviceVendorIDs (int  ssdID, int ssvID) {
		 m_iSubSystemDeviceID = ssdID;
		 m_iSubSystemVendorID = ssvID;
	}

	public void setVPD(byte[] vpd) {
		// The raw bytes are kept even when no serial number is found, and only a found serial
		// replaces m_SerialNumber.
		m_VPDData = vpd;
		String vpdSerial = ParseVpdSerialNumber(vpd);
		if (vpdSerial != null) {
			m_SerialNumber = vpdSerial;
		}
	}
	/**
	 * Walks the VPD as records that each start with a three-byte header, keyword or tag, then
	 * length, and moves 3 + len_value bytes forward each time. Tags 0x78, 0x90 and 0x91 advance by
	 * just the header. Returns the first serial number found, or null if the loop runs off the
	 * end.
	 */
	private String ParseVpdSerialNumber(byte[] vpd) {
	    int i, len_value;
	    String serialNumber = null;
		
		// The i + 2 < length test keeps all three header bytes inside the array before any of them
		// is read.
		for (i = 0 ; i + 2 < vpd.length ; i += (3 + len_value)) {
	    	if ((vpd[i] & 0xFF) == 0x78) {
	    		// This a resource specifier. It's ignored.
	    	    len_value = 0;
	    	    }
	    	    else if ( ((vpd[i] & 0xFF) == 0x90) || ((vpd[i] & 0xFF) == 0x91) ) {
	    	    len_value = 0;
	    	    }
	    	    else if ((vpd[i] & 0xFF) == 0x82) {
	    	    	len_value = (0xFF & vpd[1]) + (0xFF & vpd[2]) * 256;
	    	    }
	        	    else {
	            // Now, here we should have some content...parse it!
	    	    len_value = 0xFF & vpd[i+2];
	            // Example: the bytes 'S', 'N', 3, 'A', 'B', 'C' at i give len_value 3, read the
	            // data from i + 3 and return "ABC".
	            serialNumber = FindSerialNumberField(vpd, i, i+3, len_value);
		}
		if (serialNumber != null)
			break;
		} // end-for i
		return serialNumber;
	}

	/**
	 * Reads the two keyword bytes at opcodeoffset as characters and, only when they are "SN" in
	 * any case, copies len_value bytes from offset into a string, one character per byte;
	 * otherwise it returns null.
	 */
	private String FindSerialNumberField(byte[] vpd, int opcodeoffset, int offset, int len_value) {
		// the SN field string is 2 chars...copy and decode.
		char[] buffer1 = new char[2];
		String serialNumber = null;
		for (int i = 0 ;  i < 2; i++)
			buffer1[i] = (char)vpd[opcodeoffset+i];
			String rwvalue = new String(buffer1);
			if (isSerialNumber(rwvalue)) {
	    // OK, we should be able to get the serial number string.
			char[] buffer2 = new char[len_value];
			for (int i = 0 ;  i < len_value; i++)
				buffer2[i] = (char)vpd[offset+i];
			serialNumber = new String(buffer2);
			} // end-if isSerialNumber
			return serialNumber;
   }

	private boolean isSerialNumber(String code) {
		boolean isSerialNumber = false;
		 if (code.equalsIgnoreCase("SN")) {
			 System.out.println("Found the Serial Number");
			 isSerialNumber = true;
		 }
		return isSerialNumber;
	}

	public NPARConfiguration getNparConfig() {
		return nparConfig;
	}
	
	/**
	 * Walks the linked function lists of a V2 reply together. For each function whose reserved
	 * field is not DISABLED_FUNCTION it records a per-function entry, configured and NIC function
	 * ids, partition flags and default MACs. The finished configuration then replaces nparConfig,
	 * and handleSingleNparPortCondition trims it. The func_cfg list must be at least as long as
	 * the PCI list, because it is read and advanced once per PCI entry.
	 */
	public void setNparConfigV2(NPARParametersV2 nparInfo) {
		if (nparInfo != null) {
			
			
			DesignUtility.print("Setting NPAR V2 for helga adapter");
			nparParamersV2 = nparInfo ;
			String nparSuffix = "NPAR";
            //need to enumerate entire list for NPAR PAR eswitch policy and port and and stats and assign accordingly
			NPARConfiguration  nparConfiguration = new NPARConfiguration(nparSuffix);
			NPAR_pci_func_cfg_s_v2 pci_func_cfg = nparInfo.npar_pci_cfg.func_cfg ;
			NPAR_func_cfg_s_v2 func_cfg = nparInfo.npar_cfg.np_cfg ;
			NPAR_esw_policy_s_v2 esw_policy = nparInfo.npar_esw_cfg.port_policy;
			NPAR_esw_prop_s_v2 esw_prop = nparInfo.npar_esw_cfg.port_prop;
			
			for (;pci_func_cfg != null; pci_func_cfg = pci_func_cfg.next) {
				int counter = pci_func_cfg.func_id;
				// AND with ~0 keeps every bit, so capability_mask is just the reserved field.
				int capability_mask = ((func_cfg.reserved) & (~0));
				if (capability_mask != DISABLED_FUNCTION) {
					NPARManagementFunction function = new NPARManagementFunction(pci_func_cfg.func_id);
					function.setPci_config(pci_func_cfg);
					function.setConfig(func_cfg);
					// The eswitch property and policy lists move forward only when a function is
					// kept, so a skipped function does not use up an entry.
					if(esw_prop != null) {
						function.setEsw_prop(esw_prop);
						esw_prop = esw_prop.next ;
						}
					if(esw_policy != null) {
						function.setEsw_policy(esw_policy);
						esw_policy = esw_policy.next;
					} 
					nparFunctionMap.put(function.getFun_id(), function);
					// Type 0 means the function is not configured; any non-zero type is
					// configured, and type 1 is also listed as a NIC function.
					if (pci_func_cfg.func_type != 0) {
						nparConfiguration.addConfigurations(pci_func_cfg.func_id);
						DesignUtility.print("Helga FunID  "+pci_func_cfg.func_id +" Fun type: "+pci_func_cfg.func_type);
						if (pci_func_cfg.func_type == 1) {
							nparConfiguration.addNICConfigurations(pci_func_cfg.func_id);
						}
					}
					// Only ids 2, 3 and 8 or higher reach the partition-enable call; 0, 1 and 4 to
					// 7 are left out.
					if (counter != 0  && counter != 1 && counter !=4 && counter != 5 && counter != 6 && counter != 7) {
						
						nparConfiguration.setParEnabledV2(counter, (pci_func_cfg.func_type == 1)?true:false);
						DesignUtility.print("Partition enable status :"+counter +"  " + (pci_func_cfg.func_type == 1));
					}
					// Every id from 2 up gets its NPAR-enabled state, and only type 1 functions
					// add their default MAC to nparMACAddresses.
					if (counter != 0 && counter != 1) {
						nparConfiguration.setNparEnabledV2(pci_func_cfg.func_id, (pci_func_cfg.func_type == 1)?true:false);
						if (pci_func_cfg.func_type == 1) {
							String mac = getMACString(pci_func_cfg.def_mac_addr);
							nparMACAddresses.put(mac, mac);
						}
					}
				} else {
					DesignUtility.print("It should not show in GUI " + counter);
				}
				// Advanced for every PCI entry, kept or skipped, so both lists stay aligned by
				// position.
				func_cfg = func_cfg.next ;
			}
			
			nparConfig = nparConfiguration;
			handleSingleNparPortCondition();
			
		}
		
	}


	/**
	 * Returns null when the function id was not seen by setNparConfigV2.
	 */
	public NPARManagementFunction getNparManageMentFunction(int funId) {		
		if(nparFunctionMap.containsKey(funId)) {
			return nparFunctionMap.get(funId);
		}
		return null ;
	}
	
	//if single port func 0 and 1 both show only manage mention one should be removed
	public void handleSingleNparPortCondition() {
		// Requires nparConfig to be set. Sums the even and odd keys of the map returned by
		// getConfiguredNICFunctions: an even sum of 0 means key 0 is the only even key and is
		// removed, and an odd sum of 1 means key 1 is the only odd key and is removed. Example:
		// keys {0, 1, 2} give even 2 and odd 1, so only key 1 is removed; keys {0, 1} lose both.
		Map<Integer,String> map = nparConfig.getConfiguredNICFunctions();
		Iterator<Integer> itr = map.keySet().iterator();
		int odd=0;
		int even=0;
		while(itr.hasNext()) {
			int key = itr.next();
			if(key % 2 == 0) even+=key;
			else odd+=key;
		}
		if(even == 0) {
			map.remove(0);
		}
		if(odd == 1) {
			map.remove(1);
		}
		
	}
	public void setNparConfig() {
		// The first branch builds the configuration right away from the eight-entry table in
		// PortParameters. The second sends an RPC, and the configuration only appears later
		// through callbackNPARInformation, setNparConfigV2 and fireNPARListeners. If neither test
		// holds, nothing changes.
		if (!AdapterSubSystemIDUtils.isHelgaCNAAdapter(this) && (MainEntryPoint.isHildaAdapter(this) || MainEntryPoint.isP3PAdapter(this) ) ) {	
		   DesignUtility.print("calling npar v1 " + this.getAdapterNameString()  );
		   if (getPortParameters().NparInfo != null) {
				String nparSuffix = "NPAR";
				NPARConfiguration  nparConfiguration = new NPARConfiguration(nparSuffix);
				
				NPAR_pci_func_cfg_s[] func_cfg = getPortParameters().NparInfo.npar_pci_cfg.func_cfg;
				DesignUtility.print("Adapter: "+getAdapterNameString()+" Serial: "+getSerialNumber());
				// Assumes the table has at least eight entries; the loop index, not func_id, is
				// used as the function number.
				for (int i=0 ; i<8; i++) {
					NPAR_pci_func_cfg_s  cfgS = func_cfg[i];
					DesignUtility.print("Function Id "+cfgS.func_id);
					if (cfgS.func_type != 0) {
						nparConfiguration.addConfigurations(i);
						if (cfgS.func_type == 1) {
							nparConfiguration.addNICConfigurations(i);
						}
					}
					// On Hilda CNA adapters only functions 6 and 7 can set the partition flags; on
					// other adapters only 2 and 3. Even numbers set physical port 0 and odd
					// numbers physical port 1.
					if(AdapterSubSystemIDUtils.isHildaCNAAdapter(this)) {
						
						if ( i!= 0  && i!= 1 && i!=2 && i!=3 && i!=4 && i!=5 && cfgS.func_type == 1 ) {
							if ( i%2 == 0 ) {
								nparConfiguration.setPAREnabledPhy0(true);
							}else {
								nparConfiguration.setPAREnabledPhy1(true);
							}
						}
					}else {
						if ( i!= 0  && i!= 1 && i!=4 && i!=5 && i!=6 && i!=7 && cfgS.func_type == 1 ) {
							if ( i%2 == 0 ) {
								nparConfiguration.setPAREnabledPhy0(true);
							}else {
								nparConfiguration.setPAREnabledPhy1(true);
							}
						}
					}
					// For every function from 2 up with type 1, the NPAR flag of its physical port
					// (even is 0, odd is 1) is set and its default MAC is recorded.
					if ( i!= 0  && i!= 1 && cfgS.func_type == 1 ) {
						if ( i%2 == 0 ) {
							nparConfiguration.setNPAREnabledPhy0(true);
						}else {
							nparConfiguration.setNPAREnabledPhy1(true);
						}
					String mac = getMACString(cfgS.def_mac_addr);	
					nparMACAddresses.put(mac, mac);
					}
				}
				nparConfig =  nparConfiguration;
				handleSingleNparPortCondition();
			}
		}else if(this.getPortParameters().iReserved1 == 1) {
			GetNPARParametersRequest request = new GetNPARParametersRequest();
			request.acGuid = this.getPortParameters().acIFName;
			// Uses whatever flash sequence number is stored at this moment, 0 unless
			// callbackGetFlashSequence or setFlashSequenceNumber has set one.
			request.iSequenceNumber = this.getFlashSequenceNumber();
			request.iAdapter = this.getAdapterNumber();
			request.iReserved = this.getRealPortNumber();
			MainEntryPoint.getService().getNparInformation(this.getHost().getHostName(), request, callbackNPARInformation);
		}	

    }

	public boolean isNPAREnabled(){
		// Delegates to nparConfig once it exists; before that, iReserved1 == 1 already counts as
		// enabled.
		if(getNparConfig() != null){
		    return	getNparConfig().isNPAREnabled();
		}
		else {
			if(this.getPortParameters().iReserved1 == 1)
				return true ;
			return false ;
		}
	}
	
	public void setNparConfig(NPARConfiguration nparConfiguration) {
		this.nparConfig = nparConfiguration;
	}
	
	/**
	 * Every NUL character is dropped wherever it appears, not only at the end, so embedded padding
	 * does not show; a null array gives "".
	 */
	public String getConnectionName(){
		char[] connectionName = (getPortParameters().acConnectionName);
		if(connectionName != null){
			StringBuffer sb = new StringBuffer();
			for(int i=0 ; i< connectionName.length; i++){
				if(Integer.toHexString(connectionName[i]).equalsIgnoreCase("0"))
					continue;
				else
					sb.append(connectionName[i]);
			}
			return sb.toString();
		}
		return "";
	}
	
	/**
	 * Both P3P checks accept ESX, XEN, Hyper-V and KVM hosts; configuration also accepts Linux and
	 * statistics also accept Windows.
	 */
	public boolean isP3PNparESwtichConfigSupported() {
		if(MainEntryPoint.isP3PAdapter(this) && (getHost().isESXHost() || getHost().isXENHost() || getHost().isHYPERVHost() || getHost().isKVMHost() || (getHost().isLinuxHost()))){
			return true ;
		}else {
			return false ;
		}
	}
	
	public boolean isP3PNparESwtichStatsSupported() {
		if(MainEntryPoint.isP3PAdapter(this) && (getHost().isESXHost() || getHost().isXENHost() || getHost().isHYPERVHost() || getHost().isKVMHost() || (getHost().isWindowsHost()))){
			return true ;
		}else {
			return false ;
		}
	}
	
	/**
	 * Hilda configuration follows the same host list as P3P configuration, but Hilda statistics
	 * leave out ESX and XEN.
	 */
	public boolean isHildaNparESwtichConfigSupported() {
		if((AdapterSubSystemIDUtils.isHildaCNAAdapter(this)) && (getHost().isESXHost() || getHost().isXENHost() || getHost().isHYPERVHost() || getHost().isKVMHost() || (getHost().isLinuxHost()))) {
			return true ;
		}else {
			return false;
		}
	}
	
	public boolean isHildaNparESwtichStatsSupported() {
		if((AdapterSubSystemIDUtils.isHildaCNAAdapter(this)) && (getHost().isHYPERVHost() || getHost().isKVMHost() || (getHost().isWindowsHost())) ) {
			return true ;
		}else {
			return false;
		}
	}

	/*
	 * This method return true/false depending on the availability of eswitch configuration features
	 */
	
	public boolean isNparESwtichConfigSupported() {
		if (isP3PNparESwtichConfigSupported() || isHildaNparESwtichConfigSupported()) {
			return true ;
		}
		return false ;
	}
	
	/*
	 * This method return true/false depending on the availability of eswitch statistics features
	 */
	
	public  boolean isNparESwtichStatsSupported() {
		if(isP3PNparESwtichStatsSupported() || isHildaNparESwtichStatsSupported()) {
			return true;
		}
		return false ;
	}
	
	/**
	 * Rebuilds the name on each call, skipping NUL characters; returns "" when no name was set.
	 */
	public String getDeviceDriverName() {
		if (deviceDriverName != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < deviceDriverName.length; i++) {
				if (Integer.toHexString(deviceDriverName[i]).equalsIgnoreCase(
						"0")) {
					continue;
				} else {
					sb.append(deviceDriverName[i]);
				}
			}
			return sb.toString();
		}
		return "";
	}
	
	/**
	 * When acReserved1 is present, the description is acIFDescription followed by acReserved1
	 * without its last character. Both arrays must be non-null then. The unused last slot of the
	 * combined array stays NUL, and the NUL filter below removes it along with any other padding.
	 */
	public String getIFDescription() {
		char ifDescription[];
		char[] reservedIFDescription = (getPortParameters().acReserved1);
		if (reservedIFDescription != null) {
			char[] data = (getPortParameters().acIFDescription);
			char[] rearData = (getPortParameters().acReserved1);
			ifDescription = new char[data.length + rearData.length];
			for (int i = 0; i < data.length; i++)
				ifDescription[i] = data[i];
			for (int i = 0; i < rearData.length - 1; i++)
				ifDescription[i + data.length] = rearData[i];
		} else
			ifDescription = (getPortParameters().acIFDescription);
		if (ifDescription != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < ifDescription.length; i++) {
				if (Integer.toHexString(ifDescription[i]).equalsIgnoreCase("0"))
					continue;
				else
					sb.append(ifDescription[i]);
			}
			return sb.toString();
		}
		return "";
	}
	
	
	public void setDeviceDriverName(char[] deviceDriverName) {
		this.deviceDriverName = deviceDriverName;
	}

	public boolean isNICPartition() {
		return isNICPartition;
	}

	public void setNICPartition(boolean isNICPartition) {
		this.isNICPartition = isNICPartition;
	}

	public Map<String, String> getNparMACAddresses() {
		return nparMACAddresses;
	}

	public short[] getRawMACAddress() {
		return m_RawMACAddress;
	}
	
	/**
	 * Method returns true if diagnostics test is still in progress or in refresh cycle
	 * @return boolean
	 */
	public boolean isDiagInProgress() {
		return isDiagInProgress || isRefreshing;
	}

	/**
	 * Method sets the value of diagnostics progress. If set value is false, a timer is started
	 * that clears the flag after a delay; if true, any pending timer is cancelled.
	 * @param isDiagInProgress
	 */
	public void setDiagInProgress(boolean isDiagInProgress) {
		// Setting true takes effect at once and cancels the pending timer. Setting false leaves
		// the flag at its old value until a new timer fires after DiagAlarmTimer.diagAlarmDelay;
		// an earlier timer is not cancelled, but every timer created here writes false.
		if(!isDiagInProgress) {
			diagTimer = new DiagAlarmTimer();
			diagTimer.setValue(isDiagInProgress);
			diagTimer.schedule(DiagAlarmTimer.diagAlarmDelay);
		}else {
			if(diagTimer != null) {
				diagTimer.cancel();
			}
			this.isDiagInProgress = isDiagInProgress;
		}
	}

	/**
	 * Writes m_bSet into the outer isDiagInProgress when it fires; setDiagInProgress always gives
	 * it false.
	 */
	private class DiagAlarmTimer extends Timer {
		boolean m_bSet = false;
		/**
		 * 120000 ms, so the flag stays set for two minutes after diagnostics are reported
		 * finished.
		 */
		static final int diagAlarmDelay = 120000;

		public void run () {
			isDiagInProgress = m_bSet;
		}
		public void setValue(boolean bSet) {
			m_bSet = bSet;
		}
	}
	/**
	 * This timer is started from constructor and set isRefreshing to false after alarm delay
	 */
	private class RefreshTimer extends Timer{
		
		public void run() {
			isRefreshing = false;
		}
	}
	/**
	 * Method sets the optionRomFirwareVersion in EthernetAdapter
	 * @param fwVersion
	 */
	
	public void setOptionFWVersion(char[] fwVersion) {
		// An empty string after stripping gives the n/a text; unlike setOptionROMVersions, no
		// invalid-marker comparison is made here.
		String fw = GeneralUtils.stripChars(new String(fwVersion));
		if(fw != null && fw.length() != 0){
			m_OptionROMFirmwareVersionjString = fw;
		}else{
			m_OptionROMFirmwareVersionjString = HBAConstants.getString("n_a");
		}
	}
	
	public void setOfflineTLV(byte[] offlineTLVData2) {
		offlineTLVData = offlineTLVData2 ;
	}
	public byte[] getOfflineTLV() {
		return offlineTLVData;
	}	

	public void setDHCPServer(short[] dhcp) {
		dhcpServer.setAddress(dhcp);
	}
	
	public IPAddr getDHCPServer(){
		return dhcpServer;
	}
	
	public boolean isFCAAdapter() {
		return false;
	}
	
	public String getUniqueID() {
		// The MAC string serves as the identity; only an adapter built with the no-argument
		// constructor, whose MAC is never set, gets null.
		if(m_MACAddress != null) {
			return m_MACAddress.toString();
		}
		return null ;
	}

	public boolean isSRIOVEnabled() {
		// Reads the bIsSlave flag of PortParameters, which must be set.
		return this.getPortParameters().bIsSlave ;
	}
	
	public PhysicalFunction getPhysicalFunction() {
		return physicalFunction;
	}

	public void setPhysicalFunction(PhysicalFunction physicalFunction) {
		this.physicalFunction = physicalFunction;
	}
	
	public void registerSRIOVListener(SriovListener listener) {
		sriovListeners.add(listener);
	}
	
	public void notifySRIOVListeners() {
		// Each listener receives this port's MAC string and the current PhysicalFunction, which
		// may be null before any SR-IOV reply.
		Iterator<SriovListener> itr = sriovListeners.iterator();
		while(itr.hasNext()) {
			SriovListener listener = itr.next();
			listener.onUpdate(this.getMACAddress(),this.getPhysicalFunction());
		}
	}

	public void issueNparGetRequest() {
		if(isNPARv2Supported()) {
			DesignUtility.print("Issuing npar request");
			GetNPARParametersRequest request = new GetNPARParametersRequest();
			request.acGuid = this.getPortParameters().acIFName;
		}
		
	}
	
	public boolean isNPARv2Supported() {
		if(MainEntryPoint.isHelgaAdapter(this)) {
			return true;
		}
		return false ;
	}
	
	public void issueSriovGetRequest(){
		// Sends nothing unless the port has SR-IOV configured and the host agent supports the
		// request; the answer arrives in callbackGetSRIOVInfo.
		if(isSRIOVGetSupported()) {
			SriovInfoRequest request = new SriovInfoRequest();
			request.acGuid = this.getPortParameters().acIFName;
			MainEntryPoint.getService().getSRIOVInformation(this.getHost().getHostName(), request, callbackGetSRIOVInfo);
		}
	}
	
	public boolean isSRIOVGetSupported() {
		// Both conditions must hold: SR-IOV set on this physical port and agent support on the
		// host.
		return isSRIOVEnabledOnPort() && SupportedAgentVersions.isSRIOVGetSupported(this.getHost()) ;
	}
	
	/**
	 * Fills a new PhysicalFunction from the reply and, when the host type shows there is something
	 * to list, adds one VirtualFunction per returned VF, VMQ queue or vport, then redraws and
	 * notifies listeners. A failed or empty reply marks SR-IOV inactive and keeps the previous
	 * PhysicalFunction.
	 */
	transient AsyncCallback<SriovInfoResponse>  callbackGetSRIOVInfo = new AsyncCallback<SriovInfoResponse>() {

		@Override
		public void onSuccess(SriovInfoResponse response) {
			
			if(response == null || response.status == null || response.status.iStatus != 0) {
				setSRIOVInactive(true);
				MainEntryPoint.getService().warn("[callbackGetSRIOVInfo] Failed. ",CallBackUtil.callBackTrace);
				return ; 
			}
			
			//Add all retrieved information to Phyiscal Function Data Structure
			physicalFunction = new PhysicalFunction();
			physicalFunction.setActiveVFCount(response.pfInfo.num_active_vfs);
			physicalFunction.setAssignedVFCount(response.pfInfo.num_assigned_vfs);
			physicalFunction.setMaxVPorts(response.pfInfo.num_max_ff_vports);
			physicalFunction.setActiveVPortCount(response.pfInfo.num_ff_active_vports);
			physicalFunction.setPfVps(response.pfInfo.num_ff_pf_active_vports);
			physicalFunction.setVpsUsedByVfs(response.pfInfo.num_ff_vf_active_vports);
			physicalFunction.setHwMaxMacAddresses(response.pfInfo.hwCapability.num_max_mac_addresses);
			physicalFunction.setHwMaxQueuePairs(response.pfInfo.hwCapability.num_max_queue_pairs);
			physicalFunction.setHwMaxVFCount(response.pfInfo.hwCapability.num_max_vfs);
			physicalFunction.setHwMaxVPorts(response.pfInfo.hwCapability.num_max_vports);
			physicalFunction.setSwMaxMacAddresses(response.pfInfo.swCapability.num_max_mac_addresses);
			physicalFunction.setSwMaxQueuePairs(response.pfInfo.swCapability.num_max_queue_pairs);
			physicalFunction.setSwMaxVFCount(response.pfInfo.swCapability.num_max_vfs);
			physicalFunction.setSwMaxVPorts(response.pfInfo.swCapability.num_max_vports);
			// A reserved value of 1 marks VMQ enabled and a second reserved value gives the
			// maximum number of queues.
			physicalFunction.setVMQEnabled(response.pfInfo.iReserved == 1);
			physicalFunction.setMaxVMQ(response.pfInfo.iReserved1);
			
			// Linux needs active VFs, Windows needs active VFs or vports, Solaris Sparc needs
			// active vports, and an enabled VMQ qualifies on any host.
			if((getHost().isLinuxHost() &&  physicalFunction.getActiveVFCount()>0) ||
					(getHost().isWindowsHost() && (physicalFunction.getActiveVFCount()>0 || physicalFunction.getActiveVPortCount()>0)) ||
					(getHost().isSolarisSparcHost() && physicalFunction.getActiveVPortCount()>0) || physicalFunction.isVMQEnabled()) {
				
				sriov_vf_info vfInfo = response.vfInfo;
				sriov_vport_info vportInfo = response.vPortInfo;
				
				// Outside Solaris, the VF list is preferred and the VMQ list is read only when
				// there are no VFs; Windows hosts then add their vports as well.
				if(!getHost().isSolarisHost()){
					
					//Add VF Data 
					if(vfInfo != null) {
						while(vfInfo != null) {
							VirtualFunction vf = createVF();
							vf.setVmName(GeneralUtils.stripChars(String.valueOf(vfInfo.vm_name)));
							vf.setCurrentMAC(getMACString(vfInfo.current_mac));
							vf.setPermanentMAC(getMACString(vfInfo.permanent_mac));
							vf.setVmID(GeneralUtils.stripChars(String.valueOf(vfInfo.vf_id)));
							vf.setFunctionID(vfInfo.vf_id);
							vf.setVlanID(vfInfo.vlan_id);
							vf.setAntiMacSpoof(vfInfo.b_anti_mac_spoof);
							vf.setRSSEnabled(vfInfo.b_rss_enabled);
							vf.setMaxBW(vfInfo.max_bandwidth);
							vf.setMinBW(vfInfo.min_bandwidth);
							physicalFunction.addVirtualFunction(vf);
							vfInfo = vfInfo.next;
						}
					}else if (physicalFunction.isVMQEnabled() ){
						sriov_vmq_info vmqInfo = response.vmqInfo;
						while(vmqInfo != null){
							VirtualFunction vf = createVF();
							vf.setVMQ(true);
							vf.setQueueID(vmqInfo.vmq_id);
							vf.setMachineName(GeneralUtils.stripChars(String.valueOf(vmqInfo.vmq_name)));
							vf.setNumberOfFilters(vmqInfo.num_filter);
							vf.setVmqState(vmqInfo.vmq_state);
							physicalFunction.addVirtualFunction(vf);
							vmqInfo = vmqInfo.next;
						}
					}
					
					if (getHost().isWindowsHost() && vportInfo != null) {
						while (vportInfo != null) {
							VirtualFunction vPort = createVF();
							vPort.setWindowsVPort(true);
							vPort.setFunctionID(vportInfo.vport_id);
							vPort.setVmqState(vportInfo.iReserved);
							vPort.setMaxQueuePairs(vportInfo.num_queue_pairs);
							vPort.setAttachedFunctionId(vportInfo.attached_func_id);
							physicalFunction.addVirtualFunction(vPort);
							vportInfo = vportInfo.next;
						}
					}
				}else {
					//Add Solaris specific VPort Data
					if(getHost().isSolarisSparcHost() && vportInfo != null) {
						while(vportInfo != null) {
							VirtualFunction vf = createVF();
							vf.setCurrentMAC(getMACString(vportInfo.mac));
							vf.setFunctionID(vportInfo.vport_id);
							vf.setVlanID(vportInfo.vlanid);
							vf.setAntiMacSpoof(vportInfo.b_spoof_check_enabled);
							vf.setRSSEnabled(vportInfo.b_rss_enabled);
							vf.setMaxBW(vportInfo.max_bandwidth);
							vf.setMinBW(vportInfo.min_bandwidth);
							vf.setMtu(vportInfo.mtu);
							physicalFunction.addVirtualFunction(vf);
							vportInfo = vportInfo.next;
						}
					}
					else {
						// Reached on Solaris when there is no vport list or the host is not Sparc;
						// the warning is logged and the empty function is still drawn.
						MainEntryPoint.getService().warn("[callbackGetSRIOVInfo] Active VF count= " + physicalFunction.getActiveVFCount() + " but VFs are not enumerated.",CallBackUtil.callBackTrace);
					}
				}
				// Drawing runs before the listeners are notified, so they see the same
				// PhysicalFunction that was just drawn.
				drawVFs();
				notifySRIOVListeners();
			}
		}

		@Override
		public void onFailure(Throwable arg0) {
			MainEntryPoint.getService().warn("[callbackGetSRIOVInfo] Failed",CallBackUtil.callBackTrace);
		}
	};
	
    public void drawVFs() {
    	MainEntryPoint.instance().drawSriovVFs(this);
	}
	
	private VirtualFunction createVF() {
		return new VirtualFunction(this);
	}
	
	/**
	 * Physical port 0 reads the first reserved priority word and port 1 the second; any other port
	 * number counts as not enabled.
	 */
	public boolean isSRIOVEnabledOnPort() {
		return ((getPortParameters().PhyPort == 0 && getPortParameters().PortNICPriorityConfig.wReserved1 >0) 
				|| (getPortParameters().PhyPort == 1 && getPortParameters().PortNICPriorityConfig.wReserved2 >0));
	}

	public boolean isSRIOVInactive() {
		return isSRIOVInactive;
	}

	public void setSRIOVInactive(boolean isSRIOVInactive) {
		this.isSRIOVInactive = isSRIOVInactive;
	}

	/**
	 * Returns false as soon as another Ethernet adapter on the host has the same serial number,
	 * ignoring case, with a different real port number; this port itself always matches and is
	 * passed over.
	 */
	public boolean isSinglePortAdapter() {
		Vector adapterListVector = getHost().getRealAdapterList();
		for (int i=0; i<adapterListVector.size(); i++){
			Adapter checkAdapter = (Adapter)adapterListVector.elementAt(i);
			if (checkAdapter.isEthernetAdapter()){
				if (checkAdapter.getSerialNumber().equalsIgnoreCase(this.getSerialNumber())){
					if (checkAdapter.getRealPortNumber() != this.getRealPortNumber()) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Drives the second path of setNparConfig: a good reply with NPAR data becomes the V2
	 * configuration, and then the NPAR listeners are told. A bad status, a null reply or missing
	 * data is only logged, and the current configuration stays.
	 */
	transient AsyncCallback<GetNPARParametersResponse> callbackNPARInformation =new AsyncCallback<GetNPARParametersResponse>() {

		@Override
		public void onSuccess(GetNPARParametersResponse response) {
			if(response == null || response.status ==null || response.status.iStatus != 0)	{
					 MainEntryPoint.getService().warn("callbackNPARInformation - bad status or null",CallBackUtil.callBackTrace);
					 return;
				}
			else if(response.NparInfo != null) {
				setNparConfigV2(response.NparInfo);
				fireNPARListeners();
			}
			else {
				MainEntryPoint.getService().warn("callbackNPARInformation - Good status, nparInfo = null ",CallBackUtil.callBackTrace);
			}
		}
		
		@Override
		public void onFailure(Throwable arg0) {
			MainEntryPoint.getService().warn("callbackNPARInformation - RPC Failed",CallBackUtil.callBackTrace);
			return ;
		}
	};
	
	public void registerNPARListener(NparListeners client) {
		nparListeners.add(client);
	}
	
	/**
	 * Listeners are called in registration order and only after a successful V2 NPAR reply has
	 * been applied.
	 */
	public void fireNPARListeners() {
		for(Iterator<NparListeners> itr = nparListeners.iterator(); itr.hasNext();) {
			NparListeners client = itr.next();
			client.onNPARInfoUpdate();
		}
		
	}

}
