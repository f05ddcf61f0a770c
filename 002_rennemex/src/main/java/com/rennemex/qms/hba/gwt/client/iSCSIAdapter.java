/*
 * Models one iSCSI host bus adapter port as a kind of Adapter, identified by its serial number and
 * iSCSI name, and keeps links to its Host and to an HBA model object. Driver status codes are
 * decoded bit by bit into a severity level or a localized text, and both decoders also record
 * whether the loop is up. setOptionROMVersions turns raw option ROM version data into display
 * strings and picks which BIOS version to show, partly by looking at sibling adapters on the same
 * Host. Subsystem IDs and chip version are read from the HBA object, so setHBA must run before
 * those getters, and the VPD callback routes replies back through the host.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.iscsi.host.HostRpcReturnStatus;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMVersionData;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PVPDEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.VPDEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class iSCSIAdapter extends Adapter implements Serializable, IsSerializable {
	
	
	static final long serialVersionUID = 1148094938962700110L;
	
	static final int INVALID_VIRTUAL_PORT_ID = -1;
	
	/**
	 * Owning host; used for the sibling adapter lookup and the platform checks in
	 * setOptionROMVersions, and by the VPD callback.
	 */
	Host m_Host    = null;
	
	/**
	 * Transient, so these vectors are skipped when the adapter is serialized.
	 */
	transient Vector clients = new Vector();
	
	transient Vector vpdClients = new Vector();
	
	/**
	 * Set as a side effect of translateStatus and translateStatusString from bit 0x8000 alone;
	 * read by isLoopUp.
	 */
	boolean bLoopUp      = true;
	boolean bSBus        = false;
	
	int     m_iFlashSequenceNumber = 0;
	int     m_iLBSequenceNumber    = 0;
	
	int m_iInitialPersistNew       = 0;
	
	boolean m_bInitialBindWWN      = true;
	boolean m_bInitialValues       = false;
	
	String m_iSCSINamejString = null;
	
	NodeInfo m_NodeInfo = null;
	
	String m_OptionROMFirmwareVersionjString = null;
	String m_OptionROMBIOSVersionjString     = null;
	String m_OptionROMFCODEVersionjString    = null;
	String m_OptionoptionROMEFIVersionjString    = null;
	
	byte   m_VPDData[] = null;
	
	private String       m_HBAAlias           = null;
	private String       m_PortAlias          = null;
    /**
     * Starts at INVALID_VIRTUAL_PORT_ID (-1) to mark that no virtual port is set.
     */
    private int          m_iVirtual           = INVALID_VIRTUAL_PORT_ID;
    private byte         m_RawDMIData[]       = null;
    
	int m_iAddressing = 0;
	
    private HBA  m_HBA = null;
    
	/** Creates a new instance of iSCSIAdapter */
	public iSCSIAdapter() {
	}
	
	/**
	 * Used for warn calls to the service: success is ignored and a failure only prints its stack
	 * trace.
	 */
	final transient AsyncCallback callBackTrace = new AsyncCallback() {
		@Override
		public void onSuccess(Object result) {
		}

        @Override
		public void onFailure(Throwable caught) {
          caught.printStackTrace();  
        }
	};
	
	/**
	 * Passes the hardware details up to Adapter and keeps the iSCSI name after
	 * GeneralUtils.stripChars, so getiSCSIName and both equality checks compare the stripped form.
	 */
	public iSCSIAdapter(Host host, String iSCSIName, int iHandle, int iAdapterNumber, int iPortNumber, int iInterruptLevel, int iDeviceCount, int SCSIID, String HardwareType, String SerialNumber,  String FirmwareVersion, String BIOSVersion, String DeviceDriverVersion, int iBeaconControl) {
		
		super(iHandle, iAdapterNumber, iPortNumber, iInterruptLevel, 0, iDeviceCount, SCSIID, HardwareType, SerialNumber, FirmwareVersion, BIOSVersion, DeviceDriverVersion, iBeaconControl, 0);
		
		m_Host = host;
		m_iSCSINamejString = GeneralUtils.stripChars(iSCSIName);
	}
	
	public String getiSCSIName () {
		return m_iSCSINamejString;
	}
	
	@Override
	public boolean isBeaconSupported() {
		return super.isBeaconSupported();
	}
	
	/**
	 * Returns the inherited m_iBusCount field.
	 */
	public int getTrueConnectionMode() {
		return m_iBusCount;
	}
	
	public int getTruePortSpeed() {
		return m_iBusMode;
	}
	
	public boolean isSBus() {
		return bSBus;
	}
	
	@Override
	public boolean basicEquals (Adapter adapter) {
	   	if ( adapter.isiSCSIAdapter() ) {
    		iSCSIAdapter iscsiAdapter = (iSCSIAdapter)adapter;
    		if (    getSerialNumber().equalsIgnoreCase(iscsiAdapter.getSerialNumber())  &&
    				getiSCSIName().equalsIgnoreCase(iscsiAdapter.getiSCSIName()) ) {
    			return true;
    		} else {
    			return false;
    		}
    	}
    	return false;
	}
	
	@Override
	public boolean equals( Object obj ) {
		if (((Adapter)obj).isiSCSIAdapter()) {
			iSCSIAdapter iscsiAdapter = (iSCSIAdapter)obj;
			if ( getSerialNumber().equalsIgnoreCase(iscsiAdapter.getSerialNumber())  &&
					getiSCSIName().equalsIgnoreCase(iscsiAdapter.getiSCSIName()) ) {
				return true;
			} else {
				return false;
			}
		} else {
			System.out.println ("Not a iSCSI adapter");
			return false;
		}
	}
	
    @Override
    public int getSubSystemDeviceID() {
    	// Read from the HBA model, so setHBA must have supplied one first.
    	return getHBA().getDev_SubSysDeviceID();
    }
    
    @Override
    public int getSubSystemVendorID() {
    	return getHBA().getDev_SubVendorID();
    }
	
	@Override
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
	
	@Override
	public int translateStatus(int iStatus) {
		int iNewStatus = 3;
		
		if( (iStatus & 0x8000) > 0) {
			bLoopUp = true;
		}
		else {
			bLoopUp = false;
		}
		
		if (iStatus == 0)	{
			iNewStatus = 2;
		}
		else	{
			if( (iStatus & 0x8000) > 0)	{
				iNewStatus = 2;	//Good - loop up, port up
			}
			
			if( (iStatus & 0x1000) > 0)	{
				iNewStatus = 2;	//Good - vp up
			}
			
			if( (iStatus & 0x2000) > 0)	{
				iNewStatus =1;	//Warning - loop up, port down
			}
			
			if( (iStatus & 0x0010) > 0)	{
				iNewStatus=1;	//Warning - port update
			}
			
			if( (iStatus & 0x0008) > 0)	{
				iNewStatus=2;	//Good - loop up
			}
			
			if( (iStatus & 0x0004) > 0)	{
				iNewStatus=1;	//Warning - lip
			}
			
			if( (iStatus & 0x0001) > 0)	{
				iNewStatus=1;	//Warning - loop down
			}
			
			if( (iStatus & 0x0002) > 0)	{
				iNewStatus=0;	//Critical - system error
			}
			
			if( (iStatus & 0x4000) > 0)	{
				iNewStatus=0;	//Critical - disabled
			}
			
			if (iNewStatus == 3) {
				System.out.println("Unknown Adapter Status:  0x"+Integer.toHexString(iStatus)+"!");
			}
		}
		return iNewStatus;
	}
	
	@Override
	public String translateStatusString(int iStatus) {
		String statusString = null;
		System.out.println ("Got Status:  "+iStatus+".");
		 
		if( (iStatus & 0x8000) > 0) {
			bLoopUp = true;
		} else {
			bLoopUp = false;
		}
		
		if (iStatus == 0)	{
			statusString = HBAConstants.getString ("Good_Status");
		}
		else	{
			if( (iStatus & 0x8000) > 0)	{
				statusString = HBAConstants.getString ("Good_Status");	//Good - loop up, port up
			}
			
			if( (iStatus & 0x1000) > 0)	{
				statusString = HBAConstants.getString ("Good_Status");	//Good - vp up
			}
			
			if( (iStatus & 0x4000) > 0) {
				if (statusString == null) {
					statusString = HBAConstants.getString ("Adapter_Disabled");	// Adapter Disabled
				} else {
					statusString += HBAConstants.getString ("Space_Adapter_Disabled");	// Adapter Disabled
				}
			}
			
			if( (iStatus & 0x2000) > 0)	{
				if (statusString == null) {
					statusString = HBAConstants.getString ("Fibre_Adapter_Status_Alt_WWN_Active");	// Alt. WWN Active
				} else {
					statusString += HBAConstants.getString ("Space_Fibre_Adapter_Status_Alt_WWN_Active");	// Alt. WWN Active
				}
			}
			
			if( (iStatus & 0x0010) > 0)	{
				if (statusString == null) {
					statusString = HBAConstants.getString ("Fibre_Adapter_Status_Port_Update");	// Port Update
				} else {
					statusString += HBAConstants.getString ("Space_Fibre_Adapter_Status_Port_Update");	// Port Update
				}
			}
			
			if( (iStatus & 0x0008) > 0)	{
				if (statusString == null) {
					statusString = HBAConstants.getString ("Fibre_Adapter_Status_Loop_Up");	// Loop Up
				} else {
					statusString += HBAConstants.getString ("Space_Fibre_Adapter_Status_Loop_Up");	// Loop Up
				}
			}
			
			if( (iStatus & 0x0004) > 0)	{
				if (statusString == null) {
					statusString = HBAConstants.getString ("Fibre_Adapter_Status_Lip_Detected");	// LIP Detected
				} else {
					statusString += HBAConstants.getString ("Space_Fibre_Adapter_Status_Lip_Detected");	// LIP Detected
				}
			}
			
			if( (iStatus & 0x0002) > 0)	{
				if (statusString == null) {
					statusString = HBAConstants.getString ("Fibre_Adapter_Status_System_Error");	// System Error
				} else {
					statusString += HBAConstants.getString ("Space_Fibre_Adapter_Status_System_Error");	// System Error
				}
			}
			
			if( (iStatus & 0x0001) > 0)	{
				if (statusString == null) {
					statusString = HBAConstants.getString ("Fibre_Adapter_Status_Loop_Down");	// Loop Down
				} else {
					statusString += HBAConstants.getString ("Space_Fibre_Adapter_Status_Loop_Down");	// Loop Down
				}
			}
			
			// No listed bit matched, so fall back to the unknown-status text and log the raw code
			// in hex.
			if (statusString == null) {
				statusString = HBAConstants.getString ("Fibre_Adapter_Status_Unknown");
				System.out.println("Unknown Adapter Status:  0x"+Integer.toHexString(iStatus)+"!");
			}
		}
		
		return statusString;
	}
	
	public boolean isSchultzFCoEAdapter() {
		// True when the hardware type contains the Adapter_Hardware_Type_81xx_Full text from
		// HBAConstants.
		boolean bSchultz = false;
		
		if (getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_81xx_Full")) != -1){
			
			bSchultz = true;
		}
		
		return bSchultz;
	}
	
	@Override
	public boolean isFibreAdapter () {
		return false;
	}
	
	public boolean isOnFabric () {
		// Counts as on a fabric only if devices are reported and the first device in the list is
		// not the local port; with no devices the answer is false.
		boolean bOnFabric = false;
		
		if (getDeviceCount() > 0) {
			if (m_iDeviceCount > 0) {
				Device devices[] = getDeviceList();
				if (devices != null && devices.length > 0) {
					if ( ! devices[0].isLocalPort() ) {
						bOnFabric = true;
					}
				}
			}
		}
		
		return bOnFabric;
	}
	
	@Override
	public boolean isiSCSIAdapter() {
		return true;
	}
	
	@Override
	public boolean isEthernetAdapter() {
		return false;
	}
	
	@Override
	public int getBusMode (int iBusMode) {
		System.out.println ("Invalid call for Fibre Channel Adapter!");
		return -1;
	}
	
	/**
	 * Handles the VPD reply: a non-null VPDEntry is wrapped in a PVPDEntry and handed to the
	 * host's RPC host for processing into m_HBA's VPD info, so both m_Host and m_HBA must be set.
	 * A null reply or an RPC failure only sends a warning through the service.
	 */
	final transient AsyncCallback callbackGetVPD = new AsyncCallback() {
		@Override
		public void onSuccess(Object result) {
			VPDEntry vpd = (VPDEntry)result;
			
			PVPDEntry pvpd = new PVPDEntry();
			pvpd.value = vpd;
			
			if (vpd == null) {
				MainEntryPoint.getService().warn("Get VPD Communication failed", callBackTrace);
			} else {
				iSCSIAdapter.this.getHost().getiSCSIFullHost().getRpcHost().processVPD (pvpd, m_HBA.getVPDInfo(), null, new HostRpcReturnStatus());
			}
		}
		
		@Override
		public void onFailure(Throwable caught) {
			MainEntryPoint.getService().warn("Get VPD Communication failed", callBackTrace);
		}
		
	};
	
	/**
	 * Fills the four option ROM strings and sets m_BIOSVersion from raw version data; a null
	 * argument sets all four strings to the n_a text and leaves m_BIOSVersion alone. m_BIOSVersion
	 * may be rewritten several times, first from the ROM BIOS string, then by the single-chip
	 * rule, then by the FCode and EFI platform rules, so the last matching rule wins.
	 */
	public void setOptionROMVersions (OptionROMVersionData version) {
		
		String Version = null;
		
		if ( version != null) {
			Version = new String (version.acBIOSVersion);
			Version = GeneralUtils.stripChars(Version);
			
			m_BIOSVersion = getVersion(Version);
			
			// The code from SupportedVersions.hasSingleBIOSChip picks the source: 0 or 4 keep this
			// adapter's own BIOS version, 1 copies adapter number 0's, 2 handles the first
			// disabled instance, and any other value keeps the ROM-derived value set just above.
			int iDisable = SupportedVersions.hasSingleBIOSChip(this);
			
			if ( iDisable == 0 || iDisable == 4) {
				
				String biosVersion = getBIOSVersion();
				
				m_BIOSVersion = getVersion(biosVersion);
			} else if (iDisable == 1) {
				// Take the BIOS version from adapter instance 0
				Adapter tempAdapter = this;
				
				// Falls back to this adapter when no adapter numbered 0 is in the host's real
				// adapter list.
				Vector adapterVector = m_Host.getRealAdapterList();
				for (int i=0; i < adapterVector.size(); i++) {
					Adapter  adapterNumber = (Adapter)adapterVector.elementAt(i);
					if (adapterNumber.getAdapterNumber() == 0) {
						tempAdapter = adapterNumber;
						break;
					}
				}
				
				String biosVersion = tempAdapter.getBIOSVersion();
				
				m_BIOSVersion = getVersion(biosVersion);
				
			} else if (iDisable == 2) {
				int iLowestInstance = SupportedVersions.findFirstDisabledInstance(this);
				
				Adapter tempAdapter = null;
				
				// Only the lowest disabled instance borrows from the next one: if
				// findFirstDisabledInstance returns 2, adapter 2 takes adapter 3's BIOS version,
				// while every other adapter keeps its own.
				if (getAdapterNumber() == iLowestInstance) {
					// Take the BIOS version from the next adapter instance
					tempAdapter = this;
					
					Vector adapterVector = m_Host.getRealAdapterList();
					for (int i=0; i < adapterVector.size(); i++) {
						Adapter  adapterNumber = (Adapter)adapterVector.elementAt(i);
						if (adapterNumber.getAdapterNumber() == iLowestInstance+1) {
							tempAdapter = adapterNumber;
							break;
						}
					}
				} else {
					tempAdapter = this;
				}
				String biosVersion = tempAdapter.getBIOSVersion();
				
				m_BIOSVersion = getVersion(biosVersion);
			}
			
			m_OptionROMBIOSVersionjString = getVersion(Version);
			
			Version = new String (version.acFCodeVersion).trim();
			
			Version = GeneralUtils.stripChars(Version);
			
			// Keeps only the first two dot-separated parts, so 2.00.05 becomes 2.00; a version
			// with no dot passes through unchanged.
			final StringTokenizer tokenizer = new StringTokenizer(Version, ".");
			
			if (tokenizer.countTokens() >= 2) {
				Version = tokenizer.nextToken() + "." + tokenizer.nextToken();
			}
			
			AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
			
			AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(getSubSystemDeviceID(), getSubSystemVendorID());
			
			
			if ( ( Version != null )  && ( !Version.equalsIgnoreCase (HBAConstants.getString( "invalid_bios_fcode_version" ) )) && ( !Version.equalsIgnoreCase (HBAConstants.getString( "invalid_bios_fcode_version_double" )) )) {
				m_OptionROMFCODEVersionjString = Version;
				
				// On 4G or 8G HBAs under Solaris SPARC, Linux PPC or Mac OS X PPC hosts, the FCode
				// version replaces the BIOS version.
				if (adapterSubSystemID != null && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA()) && (m_Host.isSolarisSparcHost() || m_Host.isLinuxPPCHost() || m_Host.isMacOSXPPCHost())) {
					m_BIOSVersion = Version;
				}
			} else {
				m_OptionROMFCODEVersionjString = HBAConstants.getString( "n_a");
			}
			
			Version = new String (version.acEFIVersion).trim();
			
			Version = GeneralUtils.stripChars(Version);
			
			if ( ( Version != null )  && ( !Version.equalsIgnoreCase (HBAConstants.getString( "invalid_bios_fcode_version" ) )) && ( !Version.equalsIgnoreCase (HBAConstants.getString( "invalid_bios_fcode_version_double" )) )) {
				m_OptionoptionROMEFIVersionjString = Version;
				
				// On IA64 hosts, and on 4G or 8G HBAs under Mac OS X Intel hosts, the EFI version
				// replaces the BIOS version.
				if (  m_Host.isIA64Host() ) {
					m_BIOSVersion = Version;
				}
				
				if (adapterSubSystemID != null && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA()) && m_Host.isMacOSXIntelHost() ) {
					m_BIOSVersion = Version;
				}
				
			} else {
				
				m_OptionoptionROMEFIVersionjString = HBAConstants.getString( "n_a");
			}
			
			
			Version = new String (version.acFirmwareVersion).trim();
			
			Version = GeneralUtils.stripChars(Version);
			
			m_OptionROMFirmwareVersionjString = getVersion(Version);
			
		} else {
			m_OptionROMBIOSVersionjString     = HBAConstants.getString( "n_a" );
			m_OptionROMFCODEVersionjString    = HBAConstants.getString( "n_a" );
			m_OptionoptionROMEFIVersionjString    = HBAConstants.getString( "n_a" );
			m_OptionROMFirmwareVersionjString = HBAConstants.getString( "n_a" );
		}
	}
	
	private String getVersion (String version) {
		// Returns the given text unless it is null or equals, ignoring case, one of the two
		// invalid BIOS/FCode strings from HBAConstants; in that case it returns the n_a text.
		if ( ( version != null )  && ( !version.equalsIgnoreCase (HBAConstants.getString( "invalid_bios_fcode_version" ) )) && ( !version.equalsIgnoreCase (HBAConstants.getString( "invalid_bios_fcode_version_double" )) )) {
			return version;
		} else {
			return HBAConstants.getString( "n_a");
		}
	}
	
	@Override
	public String getOptionBIOSVersion() {
		return m_OptionROMBIOSVersionjString;
	}
	
	@Override
	public String getOptionFCodeVersion() {
		return m_OptionROMFCODEVersionjString;
	}
	
	@Override
	public String getOptionEFIVersion() {
		return m_OptionoptionROMEFIVersionjString;
	}
	
	@Override
	public String getOptionFWVersion() {
		return m_OptionROMFirmwareVersionjString;
	}
	
	@Override
	public Host getHost() {
		return m_Host;
	}
	
	@Override
	public void setHost(Host host) {
		m_Host = host;
	}
	
	public void setHBAAlias (String str) {
		m_HBAAlias = str;
	}
	
	public String getHBAAlias () {
		return m_HBAAlias;
	}
	
	public void setPortAlias (String str ) {
		m_PortAlias = str;
	}
	
	public String getPortAlias () {
		return m_PortAlias;
	}
	
	public void setRawDMI (byte rawDMIData[]) {
		m_RawDMIData = rawDMIData;
	}
	
	public byte [] getRawDMI () {
		return m_RawDMIData;
	}
	
	public void setHBA ( HBA hba) {
		m_HBA = hba;
	}
	
	public HBA getHBA () {
		return m_HBA;
	}
	
	@Override
	public boolean isFCAAdapter() {
		return false;
	}
	@Override
	public String getUniqueID() {
		// A null or empty iSCSI name yields null rather than an empty ID.
		if (m_iSCSINamejString != null && !m_iSCSINamejString.isEmpty()) {
			return m_iSCSINamejString;
		}
		else {
			return null;
		}
	}
	@Override
	public int getChipVersion() {
		// Like the subsystem ID getters, this needs the HBA model to be set.
		return getHBA().getChipVersion();
	}
}
