package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.Preferences;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.VersionCheckStatus;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;

public class HBA extends Adapter implements StatusElement, Serializable {

    private InitFW m_InitFW;

    private String m_HBA_Level_Alias = "";
    
    // DEV_DB_Entry is for the iSNS Default Target.
    private transient DevDBEntry m_ISNSDefaultDBEntry = null;
    
    private boolean m_MultiCopyDhcp = false;

    private NodeInfo m_NodeInfo;
    
    private String m_DriverVersion ="";
    private String m_FirmwareVersion = "";
    private String m_BoardModel = "";
    private transient String m_BoardModelID = "";

    
    public boolean m_V2FactoryDefaults = false;

    private static transient Object m_IPv4ProtocolSync = new Object();
    private static transient Object m_IPv6ProtocolSync = new Object();

    private String PROPERTY_FILE_OS_WINDOWS_RQMT = "windows";
    private String PROPERTY_FILE_OS_WINDOWS_STOR_RQMT = "windows_stor";
    private String PROPERTY_FILE_OS_LINUX_RQMT = "linux";
    private String PROPERTY_FILE_OS_LINUX_RQMT_26 = "linux26";
    private String PROPERTY_FILE_OS_SOLARIS_RQMT = "solaris";
    private String PROPERTY_FILE_ALL_OS_RQMT = "all_os";

    // Feature support states: -1 not supported, 0 not verified yet, 1 supported
    private int FEATURE_NOT_SUPPORTED = -1;
    private int FEATURE_NOT_VERIFIED = 0;
    private int FEATURE_SUPPORTED = 1;
    
    /**
     * Transient, so after deserialization this flag is back to 0 (not verified) and support is
     * determined again on first use. The agent and firmware flags below behave the same way.
     */
    private transient int m_V2FactoryDefaultDriverSupport = 0;

    private transient int m_V2FactoryDefaultAgentSupport = 0;
    
    private transient int m_V2FactoryDefaultFirmwareSupport = 0;
    
    private transient  volatile iHost m_Host = null;
    
    /** Locks for the max Flash & RAM DDB lookups */
    private static Object m_maxFlash;
    private static Object m_maxRamDDBs;
    
    /** HBA tree name prefix. */
    private static final String ISCSI_HBA_TREE_PREFIX;
    
    
	/**
	 * Gets the tree name.
	 * 
	 * @param is_iSCSINaming
	 *            whether to name by iSCSI name instead of alias
	 * @param instance
	 *            the fallback name when no alias or iSCSI name is set
	 * 
	 * @return the tree name
	 */
	public String getTreeName(boolean is_iSCSINaming, int instance) {
		// Name order: the cleaned alias unless iSCSI naming is requested, then the iSCSI name, and
		// finally the instance number when both are null or blank. For example, with no alias and
		// no iSCSI name and instance 0, the result is the prefix followed by "0".
		String name = null;

		if (!is_iSCSINaming) {
			name = iUtils.cleanString(getNodeInfo().getAlias());
		}
		if (is_iSCSINaming || name == null || name.trim().length() == 0) {
			name = getNodeInfo().getiSCSIName();
			if (name == null || name.trim().length() == 0) {
				name = Integer.toString(instance);
			}
		}

        return ISCSI_HBA_TREE_PREFIX + name;
    }

	public void setMinBasicDriverRqmt(String m_MinBasicDriverRqmt) {
		this.m_MinBasicDriverRqmt = GeneralUtils.stripChars(m_MinBasicDriverRqmt);
	}

	public String getMinBasicDriverRqmt() {
		return m_MinBasicDriverRqmt;
	}
	
	/**
	 * Gets the tree name.
	 * 
	 * @return the tree name including any naming preferences. does not include state.
	 */
	@Override
    public String toString() {
		// Always passes instance 0, so an HBA with neither alias nor iSCSI name shows the prefix
		// followed by "0".
		boolean is_iSCSINaming = Preferences.getTreeNamingPref().equalsIgnoreCase (
                iSCSIConstants.getExtString("iscsi.preference.tree_naming.nameopt"));
        return getTreeName(is_iSCSINaming, 0);
    }

    private int m_portInstance;
    public void setPortInstance(int portInstance) {
        this.m_portInstance = portInstance;
    }

    public int getPortInstance() {
        return m_portInstance;
    }

    /****************************************************************************
     * This is a reference back to our parent(SuperHBA class). 
     ***************************************************************************/
    private transient volatile SuperHBA m_SuperHBA = null;
    
    /**
     * 
     * Set the superhba parameter.
     * 
     * @param superHBA the superhba object created
     */
    public void setSuperHBA(SuperHBA superHBA) {
        m_SuperHBA = superHBA;
    }

  
    public boolean isIPv4DHCPEnabled() {

        // Get a COPY of the initfw options for this function instance
        int tcpOptions = getInitFW().getDevEntry().getTCPOptions();
        boolean dhcpIPv4Enabled = iSCSIConstants.isBitSet(tcpOptions,
                512);

        return dhcpIPv4Enabled;
    }

    public boolean isIPv6AutoLinkLocal() {
        int ipv6AddOptions = getInitFW().getIPv6AddFWOptions();
        boolean autoLinkLocalAddress = iSCSIConstants.isBitSet(
                ipv6AddOptions, 1);

        return autoLinkLocalAddress;
    }

    public boolean isIPv6AutoRoutable() {

        int ipv6AddOptions = getInitFW().getIPv6AddFWOptions();
        boolean autoRoutableAddresses = iSCSIConstants.isBitSet(
                ipv6AddOptions, 2);

        return autoRoutableAddresses;
    }

	/**
	 * The IPv4 bit is the 32768 (0x8000) bit of the IP options. A card without ACB always reports
	 * IPv4 enabled, so on such cards the bit is never consulted and the setter leaves it
	 * untouched.
	 */
	public static boolean isIPv4ProtocolEnabled(HBA thisHBA) {
		synchronized (m_IPv4ProtocolSync) {
	        // Get a COPY of the initfw options for this function instance
	        int currentHBAIPOptions = thisHBA.getInitFW().getDevEntry().getIPOptions();
	        boolean isIPv4Enabled = iSCSIConstants.isBitSet(currentHBAIPOptions, 32768);
	        isIPv4Enabled = isIPv4Enabled || (!thisHBA.isACBSupported());
	        return isIPv4Enabled;
		}
    }
	
	/**
	 * Does nothing unless ACB is supported. The options word is read, altered and written back,
	 * and the node info flag is updated as well, so that both views agree.
	 */
	public void setIPv4ProtocolEnabled(boolean enabled) {
		if (isACBSupported()) {
			// Get a COPY of the InitFW options for this function instance
			int currentHBAIPOptions = getInitFW().getDevEntry()
					.getIPOptions();
			currentHBAIPOptions = iSCSIConstants
					.setBitsOnOrOff(
							enabled,
							currentHBAIPOptions,
							32768);
			getInitFW().getDevEntry().setIPOptions(currentHBAIPOptions);
			getNodeInfo().setIsIPV4Enabled(enabled);
		}
	}
	
	/**
	 * Same pattern as the IPv4 setter, but it works on the IPv6 options word, using its 32768 bit.
	 */
	public void setIPv6ProtocolEnabled(boolean enabled) {
		if (isACBSupported()) {
			// Get a COPY of the InitFW options for this function instance 
	        int currentHBAIPv6Options = getInitFW().getDevEntry().getIPv6IPOptions();
	        currentHBAIPv6Options = iSCSIConstants.setBitsOnOrOff(
					enabled,
					currentHBAIPv6Options,
					32768);
	        getInitFW().getDevEntry().setIPv6IPOptions(currentHBAIPv6Options);
	        getNodeInfo().setIsIPV6Enabled(enabled);
	        
		}
	}

    /**
     * Unlike IPv4, IPv6 counts as enabled only when the 32768 bit is set and the node reports IPv6
     * support with ACB.
     */
    public static boolean isIPv6ProtocolEnabled(HBA thisHBA) {
        synchronized (m_IPv6ProtocolSync) {
	        // Get a COPY of the InitFW options for this function instance
	        int currentHBAIPv6Options = thisHBA.getInitFW().getDevEntry().getIPv6IPOptions();
	        boolean isIPv6Enabled = iSCSIConstants.isBitSet(currentHBAIPv6Options, 32768);
	        isIPv6Enabled = isIPv6Enabled && thisHBA.getNodeInfo().isIPV6SupportedAndACB(); 	
	        return isIPv6Enabled;
        }
    }
   
    public SuperHBA getSuperHBA() {
    	return m_SuperHBA;
    }

    public boolean isMultiCopyDhcp() {
        return m_MultiCopyDhcp;
    }

    public void setMultiCopyDhcp(boolean b) {
        m_MultiCopyDhcp = b;
    }

    /**
     * @param iSNSDefaultDBEntry
     */
    public void setDefaultDBEntry(DevDBEntry iSNSDefaultDBEntry) {
        if (m_ISNSDefaultDBEntry == null) {
            m_ISNSDefaultDBEntry = new DevDBEntry();
        }
        m_ISNSDefaultDBEntry.copy(iSNSDefaultDBEntry);
    }

    /**
     * @return       the iSNS default DevDBEntry
     */
    public DevDBEntry getDefaultDBEntry() {
        return m_ISNSDefaultDBEntry;
    }

    public boolean isIPv4AddrNull() {
    	boolean ipaddrNull = getNodeInfo().getIPV4IPAddress().isUninitialized();
        return ipaddrNull;
    }
    
    /**
     * Returns true only when all three IPv6 addresses are uninitialized and neither auto bit is
     * set. An auto link-local (bit 1) or auto routable (bit 2) setting counts as an address that
     * firmware will provide.
     */
    public boolean isIPv6AddrNull() {
    	boolean ipaddrv6_1_Null = getNodeInfo().getIPV6LinkLocalAddr().isUninitialized();
        boolean ipaddrv6_2_Null = getNodeInfo().getIPV6RoutableAddr1().isUninitialized();
        boolean ipaddrv6_3_Null = getNodeInfo().getIPV6RoutableAddr2().isUninitialized();
        boolean autoLinkLocalAddress = iSCSIConstants.isBitSet(
                m_InitFW.getIPv6AddFWOptions(), 1);
        boolean autoRoutableAddresses = iSCSIConstants.isBitSet(
                m_InitFW.getIPv6AddFWOptions(), 2);
        return (ipaddrv6_1_Null && ipaddrv6_2_Null && ipaddrv6_3_Null && 
        		!autoLinkLocalAddress && !autoRoutableAddresses);
    }

	/**
	 * Software initiators always count as configured. For IPv4, either IPv4 is enabled or the node
	 * lacks IPv6/ACB support; in addition, there must be a static address or DHCP (the 512 bit of
	 * the TCP options) must be set.
	 */
	public boolean isIPv4Configured() {
		if (is_SW_INITIATOR()) {
			return true;
		}
			
		boolean isDHCPSet = iSCSIConstants.isBitSet(getInitFW().getDevEntry().getTCPOptions(), 512);
		boolean ipv4Configured = ((getNodeInfo().isIPV4Enabled() 
				                   ) ||
				                  (!getNodeInfo().isIPV6SupportedAndACB()))
				                  && 
				                  (!isIPv4AddrNull() || isDHCPSet);
		
		return ipv4Configured;
	}

	public boolean isIPv6Configured() {
		if (is_SW_INITIATOR()) {
			return true;
		}
			
		boolean ipv6Configured = getNodeInfo().isIPV6SupportedAndACB() && getNodeInfo().isIPV6Enabled() 
				  && !isIPv6AddrNull();
		return ipv6Configured;
	}

	/**
	 * True when either protocol is configured.
	 */
	public boolean isConfigured() {
		if (is_SW_INITIATOR()) {
			return true;
		}

		boolean returnIsConfigured = isIPv4Configured() || isIPv6Configured();
		return returnIsConfigured;
	}

    /**
     * When no parent SuperHBA is set, the label starts with the separator followed by "Port" and
     * the port number.
     */
    public String getHBAAndPortNameLabel() {
        String returnString = "";
        if (m_SuperHBA != null) {
            returnString = m_SuperHBA.getHBATreeNameNoState();
        }
        returnString += SuperHBA.ISCSI_HBA_TREE_INST_SEP + "Port " + getPortInstance();
        return returnString;
    }
    
    /**
     * Requires the host to be set; the host field has no setter in this class.
     */
    public String getHostAndHBAAndPortNameSNMACLabel() {
        return m_Host.getHostName() + "_" + getHBAAndPortNameSNMACLabel();
    }
    
    public String getHBAAndPortNameSNMACLabel() {
        return getHBAAndPortNameLabel() + SuperHBA.ISCSI_HBA_TREE_INST_SEP 
            + "SN " + getSerialNumberStr() + SuperHBA.ISCSI_HBA_TREE_INST_SEP 
            + "MAC " + m_NodeInfo.getMACAddress().toString();
    }
    
    public String getHBAAndPortNameIDLabel() {
        return getHBAAndPortNameLabel() + SuperHBA.ISCSI_HBA_TREE_INST_SEP
                + "SN " + getSerialNumberStr() + SuperHBA.ISCSI_HBA_TREE_INST_SEP
                + "MAC " + m_NodeInfo.getMACAddress().toString();
    }

    /**
     * Figures out if this card is a 4010 card.  If it can not determine what kind of card it is, it
     * will return false.
     * 
     * @return
     */
    public boolean is4010() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && m_BoardModel.indexOf("4010") != -1) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    public static synchronized boolean is4010(String model) {
    	boolean returnVal = false;
    	if (model != null && model.indexOf("4010") != -1) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    /**
     * Figures out if this card is a 4052, 4050, or 4022 card. If it can not determine
     * what kind of card it is, it will return false.
     * 
     * @return
     */
    public boolean is4052() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && (
			              m_BoardModel.indexOf("4052") != -1 || 
			              m_BoardModel.indexOf("4050") != -1 || 
    			          m_BoardModel.indexOf("4022") != -1)) {
			returnVal = true;
		}
    	return returnVal;
    }

    /**
     * Figures out if this card is in the 4032 family (see is4032()) and it supports ACB.
     * If it can not determine what kind of card it is, it will return false.
     * 
     * @return
     */
    public boolean is4032AndACB() {
    	return is4032() && 
    	       isACBSupported();
    }

    /**
     * Figures out if this card is in the 4032 family (see is4032()) and it does not support ACB.
     * If it can not determine what kind of card it is, it will return false.
     * 
     * @return
     */
    public boolean is4032AndNotACB() {
    	return is4032() && 
    	       !isACBSupported();
    }
    
    /**
     * Figures out if this card is a 4032, 4030, 8242, 8214, 8342, 8442, 8314, 4060 or 4062 card.
     * If it can not determine what kind of card it is, it will return false.
     * 
     * @return
     */
    public boolean is4032() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && (
			              m_BoardModel.indexOf("4032") != -1 || 
			              m_BoardModel.indexOf("4030") != -1 || 
    			          m_BoardModel.indexOf("8242") != -1 || 
    			          m_BoardModel.indexOf("8214") != -1 || 
    			          m_BoardModel.indexOf("8342") != -1 || 
    			          m_BoardModel.indexOf("8442") != -1 || 
    			          m_BoardModel.indexOf("8314") != -1 || 
    			          m_BoardModel.indexOf("4060") != -1 || 
    			          m_BoardModel.indexOf("4062") != -1)) {
			returnVal = true;
		}
    	return returnVal;
    }

    public static synchronized boolean is4052(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		                  model.indexOf("4052") != -1 || 
		                  model.indexOf("4050") != -1 || 
		                  model.indexOf("4022") != -1)) {
			returnVal = true;
		}
    	return returnVal;
    }

    public static synchronized boolean is4032(String model) {
    	boolean returnVal = false;
    	if (model != null && (
			              model.indexOf("4032") != -1 || 
			              model.indexOf("4030") != -1 ||
			              model.indexOf("8242") != -1 || 
			              model.indexOf("8214") != -1 || 
			              model.indexOf("8342") != -1 || 
			              model.indexOf("8314") != -1 || 
    			          model.indexOf("8442") != -1 || 
			              model.indexOf("4060") != -1 || 
			              model.indexOf("4062") != -1)) {
        	returnVal = true;
        }
    	return returnVal;
    }

    public static synchronized boolean isPSeries(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		                  model.indexOf("8242") != -1 || 
			              model.indexOf("8214") != -1 || 
			              model.indexOf("8342") != -1 ||  
			              model.indexOf("8442") != -1 || 
			              model.indexOf("8314") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    public static synchronized boolean isHilda(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		              model.indexOf("8342") != -1 ||  
			          model.indexOf("8314") != -1 || 
			          model.indexOf("8442") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }
    
    public static synchronized boolean isDellNeelix(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		              model.indexOf("QLE8262") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }
    
    public static synchronized boolean isHelga(String model) {
    	boolean returnVal = false;
    	if (model != null && (
		              model.indexOf("8442") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    /**
     * Default 64. When no HBA is passed, the selected HBA is used. The P-series check comes first
     * because its model numbers (8242, 8214 and so on) also match is4032(); checked later, those
     * cards would get 64 instead of 512.
     */
    public static int getMaxFlashDDBs(HBA thisHBA) {
        synchronized (m_maxFlash) {
            int maxDDBs = 64;
            if (thisHBA == null) {
               thisHBA = MainEntryPoint.getSelectedHBA();
            }
            if (thisHBA != null) {
                if (thisHBA.isPSeries()) {
                    maxDDBs = 512;
                } else if (thisHBA.is4010()) {
                    maxDDBs = 64;
                } else if (thisHBA.is4052()) {
                    maxDDBs = 64;
                } else if (thisHBA.is4032()) {
                    maxDDBs = 64;
                }
            }
            return maxDDBs;
        }
    }

    /**
     * Default 256. Here the 4032 family is tested before P-series, and every P-series model also
     * matches is4032(), so P-series cards get 256 and the P-series branch is never reached.
     */
    public static int getMaxRamDDBs(HBA thisHBA) {
        synchronized (m_maxRamDDBs) {
            int maxDDBs = 256;
            if (thisHBA == null) {
               thisHBA = MainEntryPoint.getSelectedHBA();
            }
            if (thisHBA != null) {
                if (thisHBA.is4010()) {
                    maxDDBs = 512;
                } else if (thisHBA.is4052()) {
                    maxDDBs = 256;
                } else if (thisHBA.is4032()) {
                    maxDDBs = 256;
                } else if (thisHBA.isPSeries()) {
                    maxDDBs = 512;
                }
            }
            return maxDDBs;
        }
    }

    public boolean isPSeries() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && (
		                  m_BoardModel.indexOf("8242") != -1 || 
		                  m_BoardModel.indexOf("8214") != -1 || 
			              m_BoardModel.indexOf("8342") != -1 ||  
			              m_BoardModel.indexOf("8442") != -1 || 
			              m_BoardModel.indexOf("8314") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }

    public boolean isHilda() {
    	boolean returnVal = false;
    	if (m_BoardModel != null && (
		              m_BoardModel.indexOf("8342") != -1 ||  
			          m_BoardModel.indexOf("8442") != -1 || 
			          m_BoardModel.indexOf("8314") != -1)) {
    		returnVal = true;
    	}
    	return returnVal;
    }
    
    /**
     * Unlike the other model checks, this one does not test for null; the board model is
     * initialized to an empty string.
     */
    public boolean is4040() {
        boolean returnVal = false;
        if (m_BoardModel.indexOf("4040") != -1) {
            returnVal = true;
        }
        return returnVal;
    }
    
    public static synchronized boolean is4040(String model) {
        boolean returnVal = false;
        if (model.indexOf("4040") != -1) {
            returnVal = true;
        }
        return returnVal;
    }
    
    public void setHBA_Level_Alias(String HBA_Level_Alias) {
        this.m_HBA_Level_Alias = GeneralUtils.stripChars(HBA_Level_Alias);
    }


    public String getHBA_Level_Alias() {
        return m_HBA_Level_Alias;
    }

    public void setV2FactoryDefaults(boolean V2FactoryDefaults) {
        this.m_V2FactoryDefaults = V2FactoryDefaults;
    }
    
    public boolean isV3FactoryDefaults() {
    	return m_NodeInfo.isACBSupported();
    }

    /**
     * Returns true when ACB is supported (V3 factory defaults), whatever the three V2 flags say.
     * Otherwise it returns true only when driver, agent and firmware all report 1 (supported).
     */
    public boolean isV2FactoryDefaults() {
    	// True for V3 factory defaults, or when driver, agent and firmware
    	// all support V2 factory defaults
    	boolean supported = isV3FactoryDefaults();

		// Assure default support for driver, agent and firmware are set
        m_V2FactoryDefaultDriverSupport = (m_V2FactoryDefaultDriverSupport == FEATURE_NOT_VERIFIED) ? determineV2FactoryDefaultDriverSupport() : m_V2FactoryDefaultDriverSupport;
        m_V2FactoryDefaultAgentSupport  = (m_V2FactoryDefaultAgentSupport == FEATURE_NOT_VERIFIED)  ? determineV2FactoryDefaultAgentSupport()  : m_V2FactoryDefaultAgentSupport;
        m_V2FactoryDefaultFirmwareSupport  = (m_V2FactoryDefaultFirmwareSupport == FEATURE_NOT_VERIFIED)  ? determineV2FactoryDefaultFirmwareSupport()  : m_V2FactoryDefaultFirmwareSupport;

        // The three support flags are filled in before this test, each determined only while it is
        // still 0 (not verified). A determine call whose check throws returns 0 again, so that
        // flag is retried on the next call; a -1 result is kept and never retried.
        if (   (m_V2FactoryDefaultDriverSupport   == FEATURE_SUPPORTED) 
	        && (m_V2FactoryDefaultAgentSupport    == FEATURE_SUPPORTED)
	        && (m_V2FactoryDefaultFirmwareSupport == FEATURE_SUPPORTED)) {
        	supported = true;
        }
		return supported;
    }

    public boolean isVLanSupported() {
    	boolean supported = false;
    	// Determined by the card type.
    	if (is4052() || is4040() || is4032()) {
    		supported = true;
    	}
    	return supported;
    }
    
    public boolean isZIOSupported() {
    	boolean supported = false;
    	// Determined by the card type.
    	if (is4052() || is4040() || is4032()) {
    		supported = true;
    	}
    	return supported;
    }
    
    private String m_MinBasicDriverRqmt      = "";
    

    
    static private String[] FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE;
    static private String[] FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE;
    static private String[] FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE;
    
    /**
     * Selects the OS key for the requirement lookup: the Windows STOR port driver and the Linux
     * 2.6 kernel each have their own key. On any other OS the key stays empty. If the check
     * throws, the error is traced and 0 (not verified) is returned.
     */
    public int determineV2FactoryDefaultDriverSupport() {
		String minRqmt = "";
		int isDriverSupported = FEATURE_NOT_VERIFIED;
		try {
			String OS_RQMT_STRING = "";
			if (m_Host.isWindows()) {
				OS_RQMT_STRING = (isSTORPortDriver()) ? PROPERTY_FILE_OS_WINDOWS_STOR_RQMT : PROPERTY_FILE_OS_WINDOWS_RQMT;
			} else if (m_Host.isLinux()) {
				OS_RQMT_STRING = (m_Host.isLinuxK26()) ? PROPERTY_FILE_OS_LINUX_RQMT_26 : PROPERTY_FILE_OS_LINUX_RQMT;
			} else if (m_Host.isSolaris()) {
				OS_RQMT_STRING = PROPERTY_FILE_OS_SOLARIS_RQMT;
			}
			VersionCheckStatus versionStatus = iUtils.genericVersionSupportCheckPlusRqmt(m_DriverVersion, FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE,
					OS_RQMT_STRING, m_BoardModelID);
			minRqmt = versionStatus.getMinRequirement();
			isDriverSupported = (versionStatus.isFeatureSupported()) ? FEATURE_SUPPORTED
					: FEATURE_NOT_SUPPORTED;
		} catch (Exception e) {
			TraceClient.traceAt(100, "Failed to Determine Factory Default Driver Support!\nHost: "
					+ m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() + ", Min Rqmt: "
					+ minRqmt + "\n");
		}
		return isDriverSupported;
	}
    
    public int determineV2FactoryDefaultFirmwareSupport() {
		int isSupported = FEATURE_NOT_VERIFIED;
		String minRqmt = "";
		try {
			// Firmware requirements apply to all OSes.
			String OS_RQMT_STRING = PROPERTY_FILE_ALL_OS_RQMT;
			VersionCheckStatus versionStatus = iUtils
					.genericVersionSupportCheckPlusRqmt(m_FirmwareVersion,
							FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE, OS_RQMT_STRING, m_BoardModelID);
			minRqmt = versionStatus.getMinRequirement();
			isSupported = (versionStatus.isFeatureSupported()) ? FEATURE_SUPPORTED
					: FEATURE_NOT_SUPPORTED;
		} catch (Exception e) {
			TraceClient.traceAt(100, "Failed to Determine Factory Default Firmware Support!\nHost: "
					+ m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() + ", Min Rqmt: "
					+ minRqmt + "\n");
		}
		return isSupported;
	}
    
    
    /**
     * An active interface of 0 skips the version check and counts as supported. Otherwise the
     * agent version is checked against the all-OS requirements.
     */
    public int determineV2FactoryDefaultAgentSupport() {
		int isSupported = FEATURE_NOT_VERIFIED;
		// Active interface 0 needs no agent version check.
		if (getHost().getFullHost().getActiveInterface() == 0) {
			isSupported = FEATURE_SUPPORTED;
			return isSupported;
		}
		
	    String minRqmt = "";
		String agentVersion = m_Host.getFullHost().getAgentVersion();
		try {
			// Agent requirements apply to all OSes.
			String OS_RQMT_STRING = PROPERTY_FILE_ALL_OS_RQMT;
			VersionCheckStatus versionStatus = iUtils.genericVersionSupportCheckPlusRqmt(
					agentVersion, FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE, OS_RQMT_STRING, m_BoardModelID);
			minRqmt = versionStatus.getMinRequirement();
			isSupported = (versionStatus.isFeatureSupported()) ? FEATURE_SUPPORTED
					: FEATURE_NOT_SUPPORTED;
		} catch (Exception e) {
			TraceClient.traceAt(100, "Failed to Determine Factory Default Agent Support!\nHost: "
					+ m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() + ", Min Rqmt: "
					+ minRqmt + "\n");
		}
		return isSupported;
	}
    
    /**
     * The Windows STOR port driver is recognized by "STOR" appearing in the driver version string.
     */
    public boolean isSTORPortDriver() {
        boolean isSTORPort = false;
        if (m_Host.isWindows() && m_DriverVersion.indexOf("STOR") != -1) {
           isSTORPort = true;
        }
        return isSTORPort;
    }

}
