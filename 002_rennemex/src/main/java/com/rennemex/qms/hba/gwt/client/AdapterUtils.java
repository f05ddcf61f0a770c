package com.rennemex.qms.hba.gwt.client;

/**
 * This class contains method that performs utilities and comparison related to adapter
 */
public class AdapterUtils
{
	/** Holds the static singleton instance of AdapterUtils */
	private static AdapterUtils m_instance = null;
	/** This instance of AdapterSubSystemIDs holds the interface asscoiated with subSystemDevice ID and subSystemVendor ID */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = null;
	
	/**
	 * Returns single instance of this class.
	 * @return Instance of the AdapterUtils
	 */
	public static AdapterUtils instance()
	{
		// Lazy creation with no locking; two callers racing here can each build an instance, and
		// each constructor call looks up AdapterSubSystemIDs again.
		if ( m_instance == null)
		{
			m_instance = new AdapterUtils();
		}

		return m_instance;
	}
	
	/**
	 * constructor method, creates an instance of Adaptersubsystemids
	 */
	public AdapterUtils()
	{
		// Every lookup in this class goes through this table, so it must be set before any query
		// method runs.
		m_AdapterSubSystemIDs= AdapterSubSystemIDs.instance();
	}
	/**
	 * This method returns whether it is point to point FCoE supported adapter
	 * (currently always false)
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isFCoEP2PAdapter(Adapter adapter)
	{
		boolean bFCoEP2P=false;
		
		return bFCoEP2P;
	}
	
	/**
	 * This method returns whether it is Hilda FCoE supported adapter
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isHildaCNAAdapter(Adapter adapter)
	{
		boolean bHildaFCoE=false;
		// A null result means the IDs are not in the table; every query below then answers false
		// rather than throwing.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.is16GCNAOnlyHBA()))
		{
			bHildaFCoE=true;
		}
		
		return bHildaFCoE;
	}
	
	/**
	 * This method returns whether it is Hilda FC supported adapter
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isHildaFCAdapter(Adapter adapter)
	{
		boolean bHildaFC=false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.is16GFCOnlyHBA()))
		{
			bHildaFC=true;
		}
		
		return bHildaFC;
	}
	
	/**
	 * This method returns whether it is 16G HBA
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean is16GHBA(Adapter adapter)
	{
		boolean bHilda =false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.is16GHBA()))
		{
			 bHilda=true;
		}
	
		return bHilda;
	}
	
	/**
	 * This method returns whether it is 8G only HBA
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean is8GOnlyHBA(Adapter adapter)
	{
		boolean b8GOnly=false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.is8GOnlyHBA()))
		{
			 b8GOnly=true;
		}
	
		return b8GOnly;
	}
	
	/**
	 * This method returns whether it is Baker (32G FC only) adapter
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isBakerFCAdapter(Adapter adapter)
	{
		boolean bBakerFC=false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.is32GFCOnlyHBA()))
		{
			bBakerFC=true;
		}
	
		return bBakerFC;
	}
	
	/**
	 * This method returns whether it is 16G only Baker supported adapter
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean is16GOnlyBakerFCAdapter(Adapter adapter)
	{
		boolean b16GOnlyBakerFC=false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.isOnly16Gon32GFCOnlyHBA()))
		{
			b16GOnlyBakerFC=true;
		}
	
		return b16GOnlyBakerFC;
	}		
	
	/**
	 * This method returns whether it is Helga CNA adapter
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isHelgaFCoEHBA(Adapter adapter)
	{
		boolean bHelgaSupport=false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.isHelgaFCoEHBA()))
		{
			bHelgaSupport=true;
		}
	
		return bHelgaSupport;
	}
	
	/**
	 * This method returns whether it is P3P FCoE adapter
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isP3PFCoEAdapter(Adapter adapter)
	{
		boolean bP3PFCoE=false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.isP3PFcOEHBA()))
		{
			bP3PFCoE=true;
		}
	
		return bP3PFCoE;
	}
	
	/**
	 * This method returns whether adapter is 16G point to point HBA
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean is16GP2POnlyHBA(Adapter adapter)
	{
		boolean b16GP2POnlySupport=false;
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.is16GP2POnlyHBA()))
		{
			b16GP2POnlySupport=true;
		}
	
		return b16GP2POnlySupport;
	}

    /**
     * This method is to check the filtering HBA Port
     * 
     * @param adapter the adapter object to filter
     * @return boolean true if its need to filter otherwise false
     */
    public boolean isFilteredHBAPort(Adapter adapter)
    {
        Host host = adapter.getHost();
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
                                                                                adapter.getSubSystemVendorID());

        // Returns false (keep the port) only when the IDs are known and either the driver is not a
        // QLC driver version or the adapter is one of the listed families; unknown IDs are always
        // filtered.
        if ((adapterSubSystemID != null) &&
            (!SupportedVersions.isQLCDriverVersion(host, adapter)
                    || adapterSubSystemID.is4GHBA() // solar
                    || adapterSubSystemID.is8GHBA() // Native Visor
                    || adapterSubSystemID.is16GHBA() // Hilda
                    || adapterSubSystemID.is32GHBA() // Baker
                    || adapterSubSystemID.isHelgaFCoEHBA())) // Helga 
        {
            return false;
        }
        return true;
    }

    /**
     * This method is to check the Unsupported HBA Port
     * 
     * @param adapter the adapter object to filter
     * @return boolean true if its need to filter otherwise false
     */
    public boolean isUnsupportedHBAPort(Adapter adapter)
    {
        Host host =  adapter.getHost();
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
                                                                                adapter.getSubSystemVendorID());

        // Each guard reads "condition does not apply, or the adapter qualifies": on an IA64 host
        // the adapter must be both 4G and 8G, and on Mac OS X it must support 1MB flash.
        if ((adapterSubSystemID != null)
                && (!host.isIA64Host() || adapterSubSystemID.is4GHBA()) // solar
                && (!host.isIA64Host() || adapterSubSystemID.is8GHBA()) // Native Visor
                && (!host.isMacOSXHost() || adapterSubSystemID.is1MBFlashSupported())
                && (!SupportedVersions.isQLCDriverVersion(host, adapter) || adapterSubSystemID.is4GHBA()
                        || adapterSubSystemID.is8GHBA()))
        {
            return false;
        }
        return true;
    }
    
    /**
	 * This method returns whether it is Fibre Lite adapter
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isFibreLiteAdapter(Adapter adapter)
	{
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.isFibreLiteAdapter()))
		{
			return true;
		}
	
		return false;
	}
	
    /**
	 * This method returns whether it is Typhoon adapter or not
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isTyphoonAdapter(Adapter adapter)
	{
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																				adapter.getSubSystemVendorID());
		
		if((adapterSubSystemID!=null)&&(adapterSubSystemID.isTyphoonAdapter()))
		{
			return true;
		}
	
		return false;
	}
	
	
	/**
	 * This method returns whether it is SchultzCNA adapter
	 * 
	 * @param adapter which needs to be verified
	 */
	public boolean isSchultzCNAAdapter(Adapter adapter)
	{
		return AdapterSubSystemIDUtils.isSchultzCNAAdapter(adapter);
	}
	
    /**
     * This method is to check Is NVRAM not supported or not. 
     * 
     * @param adapter the adapter object to filter
     * @return boolean true if its need to filter otherwise false
     */
    public boolean isNVRAMNotSupport(Adapter adapter)
    {   
        // Only the device ID is checked, not the vendor ID, so any vendor's card with one of these
        // IDs is reported as lacking NVRAM support.
        int subSystemDeviceID=adapter.getSubSystemDeviceID();
        if(subSystemDeviceID==0x106||subSystemDeviceID==0x107||subSystemDeviceID==0x108
                ||subSystemDeviceID==0x10A||subSystemDeviceID==0x149
                ||subSystemDeviceID==0x4082||subSystemDeviceID==0x4083||subSystemDeviceID==0x4084
                ||subSystemDeviceID==0x4085||subSystemDeviceID==0x4086||subSystemDeviceID==0x4087
                ||subSystemDeviceID==0x0FFFF||subSystemDeviceID==0x0)
        {
            return true;
        }        
        return false;
    }
    
    /**
	 * This method is to check whether it is enabled adapter or not
	 * 
	 * @param adapter the adapter to check
	 * @return adapter is enabled or not
	 */
	public boolean isAdapterEnabled(Adapter adapter)
	{
		boolean bEnabled=false;
		Host host = adapter.getHost();
		// Unknown IDs give false, so an adapter missing from the table is never reported as
		// enabled.
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
																			adapter.getSubSystemVendorID());

		if(adapterSubSystemID!=null)
		{
			// Enabled only if the table marks it enabled and neither inbox-driver check matches
			// the adapter's driver version.
			if(adapterSubSystemID.isEnabled() && 
					!SupportedVersions.isWindowsServer2008InboxDriverVersion(host.isWindowsHost(), adapter.getDeviceDriverVersion(), adapterSubSystemID) &&
					!SupportedVersions.isVMwareU2InboxDriverVersion(
							SupportedVersions.isLinuxVMWareDriverVersion(host.isLinuxHost(),
																		adapter.getDeviceDriverVersion()),
																		adapter.getDeviceDriverVersion(),
							adapterSubSystemID))
			{
				bEnabled=true;
			}
		}
		return bEnabled;
	}
	
	/**
	 * returns the protocol type, sting values for Fibre Channel,Ethernet, and ISCSI
	 * 
	 * @param adapter whose protocol type needs to be returned
	 * @return protocol type of adapter
	 */
	public String getProtocolType(Adapter adapter)
	{
		// An adapter that is none of the three types yields the empty string.
		String protocol="";
		
		if (adapter instanceof FibreAdapter)
        {
            // The CNA test is nested inside the FibreAdapter branch, so only Fibre adapters can be
            // reported as FCoE.
            if (MainEntryPoint.isCNAAdapter(adapter))
            {
            	protocol = HBAConstants.getString("EVENT_LOG_PROTOCOL_FCOE"); 
            }
            else
            {
                protocol = HBAConstants.getString("EVENT_LOG_PROTOCOL_FC"); 
            }
        }
        else if (adapter instanceof EthernetAdapter)
        {
            protocol = HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"); 
        }
        else if (adapter instanceof iSCSIAdapter)
        {
            protocol = HBAConstants.getString("EVENT_LOG_PROTOCOL_ISCSI"); 
        }
        
        return protocol;
	}
}
