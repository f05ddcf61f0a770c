package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SuperHBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV2;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

public class RpcDataTranforms 
{    
    /**
     * The host references are static, so every instance shares them. Constructing a new transform
     * replaces the RpcHost for all instances.
     */
    private static RpcHost m_RHost = null;
    private static iHost m_Host = null;
    private static final String SAVE_COMMIT_KEY = "iscsi.set.commit.type";
    /**
     * Read once at class load from the properties, with "auto" as the default.
     */
    private static String ADAPTER_COMMIT_VALUE = Utilities.getProperty("iscsi.set.commit.type", "auto");
    /**
     * Kept as the raw property string, "false" by default, not parsed to a boolean.
     */
    private static final String ISCSI_ONRESET_NOUPDATE = Utilities.getProperty("iscsi.onreset.noupdate", "false");
    public static final String NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_TITLE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_boot_hba.title",
            "Boot Enabled HBA");
    public static final String NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_boot_hba.message",
            "Operation Not Allowed");
    public static final String NO_HBA_RESET_ONLY_FROM_BOOT_ENABLED_HBA_TITLE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_only_on_boot_hba.title",
            "Boot Enabled HBA");
    public static final String NO_HBA_RESET_ONLY_FROM_BOOT_ENABLED_HBA_MESSAGE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_only_on_boot_hba.message",
            "Operation Not Allowed");
    public static final String NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_TITLE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_old_fw_w_bootcode_hba.title",
            "Old FW with BIOS on one HBA");
    public static final String NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_old_fw_w_bootcode_hba.message",
            "Operation Not Allowed");
    /**
     * 0x0000FFFF keeps the low 16 bits of an int.
     */
    public static final int KEEP_LOWER_WORD = 65535;
    /**
     * 0xFFFF0000 keeps the high 16 bits of an int.
     */
    public static final int KEEP_UPPER_WORD = -65536;
    /**
     * Shared lock object for synchronizing CHAP work across callers.
     */
    public static volatile Object m_fixChapSync = new Object();

    public RpcDataTranforms(RpcHost rhost) {
     	setRpcHost(rhost);
    }   
    
    public static void copy(RpcDataTranforms xform) {
     	setRpcHost(getRpcHost());
    }
    
    public static void setRpcHost(RpcHost rhost) {
     	m_RHost = rhost;
    }    
    
    public static RpcHost getRpcHost() {
     	return m_RHost;
    }
    
    public static FullHost getFullHost() {
     	return m_RHost.getFullHost();
    }
    
    /**
     * Creates a new HBA bound to the shared static host, then fills it using the overload below.
     */
    public HBA RPC_AdapterEntry2HBA(AdapterEntry tempAdapterEntry) {
     	HBA hba = new HBA(tempAdapterEntry.iAdapterNumber, m_Host);
     	RPC_AdapterEntry2HBA(tempAdapterEntry, hba);
     	return hba;
    }
    
    public static String getOnResetNoUpadate() {
     	return ISCSI_ONRESET_NOUPDATE;
    }
    
    /**
     * Converts a V1 adapter entry by overwriting the fields of an existing HBA. The chip model,
     * alias, and version strings are built from raw byte arrays and passed through stripChars.
     */
    public void RPC_AdapterEntry2HBA(AdapterEntry tempAdapterEntry, HBA hba) {
     	hba.setAdapterNumber(tempAdapterEntry.iAdapterNumber);
     	hba.setLastTimeChanged(tempAdapterEntry.iTimeOfLastChange);
     	hba.setNumberDiskTargets(tempAdapterEntry.iDeviceCount);
     	hba.setDeviceName("HBA " + tempAdapterEntry.iAdapterNumber);
     	hba.setChipModel(GeneralUtils.stripChars(new String(tempAdapterEntry.acHardwareType)));
     	String HBALevelAlias = GeneralUtils.stripChars(new String(tempAdapterEntry.acHBALevelAlias));
     	
     	// Only one of the two receives the alias. When the HBA belongs to a SuperHBA, the alias is
     	// stored there and the HBA's own alias field is left unchanged.
     	SuperHBA superHBA = hba.getSuperHBA();
     	if (superHBA != null) {
     		superHBA.setHbaAlias(HBALevelAlias);
     	} else {
     		hba.setHBA_Level_Alias(HBALevelAlias);
     	}
     	 
     	hba.setSerialNumberStr(GeneralUtils.stripChars(new String(tempAdapterEntry.acSerialnumber)));
     	hba.setFirmwareVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acFirmwareVersion)));
     	hba.setOptRomVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acOptRomVersion)));
     	hba.setDriverVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acDeviceDriverVersion)));
     	hba.setType(tempAdapterEntry.iMediaType);
     	hba.setRPCState(tempAdapterEntry.wState, true);
     	// Node info and init firmware settings are both filled from the same initFW block.
     	RPC_HBAParameters2NodeInfo(tempAdapterEntry.initFW, hba.getNodeInfo());
     	RPC_HBAParameters2InitFW(tempAdapterEntry.initFW, hba.getInitFW());
     	hba.setMACAddress(tempAdapterEntry.wMacAddress);
     	hba.getIPAddress().setAddress(tempAdapterEntry.initFW.IPv4Addr.wIPAddress);
     	hba.getSubnetMask().setAddress(tempAdapterEntry.initFW.SubnetMask.wIPAddress);
     	hba.getGateway().setAddress(tempAdapterEntry.initFW.Gateway.wIPAddress);
     	hba.setChipVersion(tempAdapterEntry.wChipVersion);
     	hba.setiSCSIVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acISCSIVersion)));
     	hba.setBoardModel(GeneralUtils.stripChars(new String(tempAdapterEntry.acBoardType)));
     	hba.getiSNSDiscoveryConfig().setAutomaticDiscoveryFlag(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery);
     	hba.getiSNSDiscoveryConfig().setEnableiSNSDiscoveryFlag(tempAdapterEntry.initFW.bPerformiSNSDiscovery);
     	hba.getiSNSDiscoveryConfig().setServerIPAddress(tempAdapterEntry.initFW.iSNSSever.wIPAddress, tempAdapterEntry.initFW.iSNSSever.wType);
     	hba.getSlpDa().setAddress(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress);

     	// Bit 0 of iMiscFlags clear means CHAP conversion is needed. This applies to every entry
     	// version.
     	hba.setChapConversionNeeded((tempAdapterEntry.iMiscFlags & 0x01) == 0);

     	traceOutputAdapterEntry(tempAdapterEntry);
     	
     	RPC_STATEntry2iSCSIStats(tempAdapterEntry.statData, hba.getStats());
     	RPC_iSNSDeviceList2iSNSTargets(tempAdapterEntry.iSNSDeviceList, hba);
     	// CHAP and BIOS data are optional and are skipped when absent. Stats are always converted,
     	// so statData must not be null.
     	if (tempAdapterEntry.CHAPList != null) {
     		RPC_CHAPEntryList2CHAPTableEntries(tempAdapterEntry.CHAPList, hba);
     	}
     	if (tempAdapterEntry.biosData != null) {
     		RPC_BIOSEntry2BootInfo(tempAdapterEntry.biosData, hba.getBootInfo());
     	}
    }

    /**
     * Creates a new HBA from a V2 entry using the shared static host.
     */
    public HBA RPC_AdapterEntryV22HBA(AdapterEntryV2 tempAdapterEntry) {
     	HBA hba = new HBA(tempAdapterEntry.iAdapterNumber, m_Host);
     	RPC_AdapterEntryV22HBA(tempAdapterEntry, hba);
     	return hba;
    }
    
    /**
     * V2 adds the TCP window size, flow control, duplex, link speed, and software-initiator flag
     * to the V1 fields. Unlike V1, it does not convert statistics.
     */
    public void RPC_AdapterEntryV22HBA(AdapterEntryV2 tempAdapterEntry, HBA hba) {
     	hba.setAdapterNumber(tempAdapterEntry.iAdapterNumber);
     	hba.setLastTimeChanged(tempAdapterEntry.iTimeOfLastChange);
     	hba.setNumberDiskTargets(tempAdapterEntry.iDeviceCount);
     	hba.setDeviceName("HBA " + tempAdapterEntry.iAdapterNumber);
     	hba.setChipModel(GeneralUtils.stripChars(new String(tempAdapterEntry.acHardwareType)));
     	String HBALevelAlias = GeneralUtils.stripChars(new String(tempAdapterEntry.acHBALevelAlias));
     	
     	SuperHBA superHBA = hba.getSuperHBA();
     	if (superHBA != null) {
     		superHBA.setHbaAlias(HBALevelAlias);
     	} else {
     		hba.setHBA_Level_Alias(HBALevelAlias);
     	}
     	 
     	hba.setSerialNumberStr(GeneralUtils.stripChars(new String(tempAdapterEntry.acSerialnumber)));
     	hba.setFirmwareVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acFirmwareVersion)));
     	hba.setOptRomVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acOptRomVersion)));
     	hba.setDriverVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acDeviceDriverVersion)));
     	hba.setType(tempAdapterEntry.iMediaType);
     	hba.setRPCState(tempAdapterEntry.wState, true);
     	RPC_HBAParameters2NodeInfo(tempAdapterEntry.initFW, hba.getNodeInfo());
     	RPC_HBAParameters2InitFW(tempAdapterEntry.initFW, hba.getInitFW());

     	// TCP max window size is stored as two unsigned bytes, low byte first
     	int iTCPMaxWinSize_Lower = unSignedChar2Int(tempAdapterEntry.initFW.acHBATCPMaxWinSize[0]);
     	int iTCPMaxWinSize_Upper = unSignedChar2Int(tempAdapterEntry.initFW.acHBATCPMaxWinSize[1]);
     	// Example: bytes {0x00, 0x20} give lower 0x00 and upper 0x20, so 0x20 << 8 = 0x2000 =
     	// 8192. unSignedChar2Int keeps a byte of 0x80 or more from being read as a negative
     	// number.
     	int iTCPMaxWinSize = ((iTCPMaxWinSize_Upper << 8) + iTCPMaxWinSize_Lower);

     	TraceClient.traceAt(
     			500,
     			"RPC_HBAParameters2InitFW: " +
     			"\n   HBAParameters.TCPMaxWinSize - 0x" + Integer.toHexString(iTCPMaxWinSize) + ", 0x" + Integer.toHexString(iTCPMaxWinSize_Upper) + ":" + Integer.toHexString(iTCPMaxWinSize_Lower));
     	hba.setHBA_Level_TCPMaxWindowSize(iTCPMaxWinSize);
     	// Bit 0x4000 of the port control options is the pause flag.
     	hba.setFlowControl((tempAdapterEntry.initFW.iPortControlOptions & 0x4000) != 0);  // Pause
     	if ((tempAdapterEntry.initFW.iPortControlOptions & 0x3000) == 0) {
     		hba.setDuplex(-1); // Duplex bits not set
     	} else {
     		// The duplex field is bits 12-13. A field value of 0x2000 (2 << 12) maps to 1, and the
     		// other non-zero values 0x1000 and 0x3000 map to 0. A zero field is handled above as
     		// -1.
     		hba.setDuplex((tempAdapterEntry.initFW.iPortControlOptions & 0x3000) == (2 << 12) ? 1 : 0);
     	}
     	// Speed is bits 8-11, so the result is in the range 0-15. Example: options 0x0300 give 3.
     	hba.setLinkSpeed((tempAdapterEntry.initFW.iPortControlOptions & 0x0F00) >> 8);  // Speed

     	hba.setMACAddress(tempAdapterEntry.wMacAddress);
     	hba.getIPAddress().setAddress(tempAdapterEntry.initFW.IPv4Addr.wIPAddress);
     	hba.getSubnetMask().setAddress(tempAdapterEntry.initFW.SubnetMask.wIPAddress);
     	hba.getGateway().setAddress(tempAdapterEntry.initFW.Gateway.wIPAddress);
     	hba.setChipVersion(tempAdapterEntry.wChipVersion);
     	hba.setiSCSIVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acISCSIVersion)));
     	hba.setBoardModel(GeneralUtils.stripChars(new String(tempAdapterEntry.acBoardType)));
     	hba.getiSNSDiscoveryConfig().setAutomaticDiscoveryFlag(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery);
     	hba.getiSNSDiscoveryConfig().setEnableiSNSDiscoveryFlag(tempAdapterEntry.initFW.bPerformiSNSDiscovery);
     	hba.getiSNSDiscoveryConfig().setServerIPAddress(tempAdapterEntry.initFW.iSNSSever.wIPAddress, tempAdapterEntry.initFW.iSNSSever.wType);
     	hba.getSlpDa().setAddress(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress);

    	hba.setChapConversionNeeded((tempAdapterEntry.iMiscFlags & 0x01) == 0);
    	// In V2, bit 1 of iMiscFlags marks a software initiator. V3 reads this from initFW
    	// instead.
    	hba.set_SW_INITIATOR((tempAdapterEntry.iMiscFlags & 0x02) != 0);

     	traceOutputAdapterEntryV2(tempAdapterEntry);

     	RPC_iSNSDeviceList2iSNSTargets(tempAdapterEntry.iSNSDeviceList, hba);
     	if (tempAdapterEntry.CHAPList != null) {
     		RPC_CHAPEntryList2CHAPTableEntries(tempAdapterEntry.CHAPList, hba);
     	}
     	if (tempAdapterEntry.biosData != null) {
     		RPC_BIOSEntry2BootInfo(tempAdapterEntry.biosData, hba.getBootInfo());
     	}
    }

    /**
     * Creates a new HBA from a V3 entry using the shared static host.
     */
    public HBA RPC_AdapterEntryV32HBA(AdapterEntryV3 tempAdapterEntry) {
    	HBA hba = new HBA(tempAdapterEntry.iAdapterNumber, m_Host);
    	RPC_AdapterEntryV32HBA(tempAdapterEntry, hba);
    	return hba;
    }
    
    /**
     * V3 uses the V3 parameter converters. It also adds boot time, VPD presence, fragment
     * reassembly timeout, reserved TCP config, and separate IPv4/IPv6 iSNS servers and enable
     * flags.
     */
    public void RPC_AdapterEntryV32HBA(AdapterEntryV3 tempAdapterEntry, HBA hba)
    {
     	hba.setAdapterNumber(tempAdapterEntry.iAdapterNumber);
     	hba.setLastTimeChanged(tempAdapterEntry.iTimeOfLastChange);
     	hba.setNumberDiskTargets(tempAdapterEntry.iDeviceCount);
     	hba.setDeviceName("HBA " + tempAdapterEntry.iAdapterNumber);
     	hba.setChipModel(GeneralUtils.stripChars(new String(tempAdapterEntry.acHardwareType)));
     	hba.setChipVersion(tempAdapterEntry.wChipVersion);
     	hba.setiSCSIVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acISCSIVersion)));
     	hba.setBoardModel(GeneralUtils.stripChars(new String(tempAdapterEntry.acBoardType)));
     	hba.setInteractiveSendTargetsSupported(tempAdapterEntry.wInterSendTargetSupport != 0);
     	String HBALevelAlias = GeneralUtils.stripChars(new String(tempAdapterEntry.acHBALevelAlias));
     	
     	SuperHBA superHBA = hba.getSuperHBA();
     	if (superHBA != null) {
     		superHBA.setHbaAlias(HBALevelAlias);
     	} else {
     		hba.setHBA_Level_Alias(HBALevelAlias);
     	}
     	 
     	hba.setSerialNumberStr(GeneralUtils.stripChars(new String(tempAdapterEntry.acSerialnumber)));
     	hba.setFirmwareVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acFirmwareVersion)));
     	hba.setOptRomVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acOptRomVersion)));
     	hba.setDriverVersion(GeneralUtils.stripChars(new String(tempAdapterEntry.acDeviceDriverVersion)));
     	hba.setType(tempAdapterEntry.iMediaType);
     	hba.setRPCState(tempAdapterEntry.wState, true);
     	
        RPC_HBAParametersV32NodeInfo(tempAdapterEntry.initFW, hba.getNodeInfo());
        RPC_HBAParametersV32InitFW(tempAdapterEntry.initFW, hba.getInitFW());
     	
	   	// The boot time comes as two 32-bit halves. Each half is widened as unsigned so that a
	   	// high bit does not make it negative.
	   	hba.setHbaResetTime(uint2Long(tempAdapterEntry.iBootTimeUpper), uint2Long(tempAdapterEntry.iBootTimeLower));

     	hba.getVPDInfo().setVPDDataExists(tempAdapterEntry.initFW.wVPDInfoExists != 0);

     	traceInitFWHbaParameters(hba, tempAdapterEntry.initFW);
        // V3 delivers the TCP window size as a single int. This is unlike V2, which assembles it
        // from two bytes.
        int iTCPMaxWinSize = tempAdapterEntry.iHBATCPMaxWinSize;
     	TraceClient.traceAt(
     			500,
     			"RPC_HBAParameters2InitFW: " +
     			"\n   HBAParameters.TCPMaxWinSize - 0x" + Integer.toHexString(iTCPMaxWinSize) + ", 0x");
     	hba.setHBA_Level_TCPMaxWindowSize(iTCPMaxWinSize);

    	hba.setHBA_Level_FragmentReassemblyTimeout(tempAdapterEntry.wFragReassemblyTO);
    	
        // Reserved TCP config arrives as two 16-bit words
        int iReservedTCPConfig_Lower = (tempAdapterEntry.iReservedTCPConfigLower & KEEP_LOWER_WORD);
        int iReservedTCPConfig_Upper = (tempAdapterEntry.iReservedTCPConfigUpper & KEEP_LOWER_WORD);
        // Masking each half with KEEP_LOWER_WORD drops any sign-extension bits, so a negative
        // lower value cannot overwrite the upper word when the halves are OR'd together. Example:
        // upper 0x0001 and lower 0x0002 give 0x00010002 = 65538.
        int iReservedTCPConfig = (iReservedTCPConfig_Upper << 16) | iReservedTCPConfig_Lower;
        
    	// If the upper word has bit 15 set, the combined int is negative, so it goes through
    	// uint2Long before it is stored.
    	hba.setHBA_Level_ReservedTCPConfig(uint2Long(iReservedTCPConfig));

    	// Both the active and the NV-configured port options are copied into the model.
    	hba.portActiveOptionsCardToModel(tempAdapterEntry.initFW.iOptions);
    	hba.portCfgOptionsCardToModel(tempAdapterEntry.initFW.iPortNVCFGOptions);
     	
     	hba.setMACAddress(tempAdapterEntry.wMacAddress);
     	hba.getNodeInfo().getIPV4IPAddress().setAddress(tempAdapterEntry.initFW.IPv4Addr.wIPAddress);
     	// Each IPv4 value is cleaned up right after it is set, so the cleanup sees the new
     	// address.
     	hba.getNodeInfo().getIPV4IPAddress().cleanUpIPv4Address();
     	hba.getSubnetMask().setAddress(tempAdapterEntry.initFW.SubnetMask.wIPAddress);
     	hba.getSubnetMask().cleanUpIPv4Address();
     	hba.getGateway().setAddress(tempAdapterEntry.initFW.Gateway.wIPAddress);
     	hba.getGateway().cleanUpIPv4Address();
     	hba.getiSNSDiscoveryConfig().setAutomaticDiscoveryFlag(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery);
     	hba.getiSNSDiscoveryConfig().setEnableiSNSDiscoveryFlag(tempAdapterEntry.initFW.bPerformiSNSDiscovery);
     	hba.getiSNSDiscoveryConfig().setIPv4ServerIPAddress(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress, 0);
     	hba.getiSNSDiscoveryConfig().setIPv6ServerIPAddress(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress, 1);
     	hba.getiSNSDiscoveryConfig().setConfigIsnsServerIsIPv4(tempAdapterEntry.initFW.bisIPv4ISNSActive);
    	hba.getiSNSDiscoveryConfig().setISNSPort(tempAdapterEntry.initFW.iiSNSPort);
    	// The card reports "not supported", so a zero value means iSNS is supported.
    	hba.getiSNSDiscoveryConfig().setiSNS_IS_Supported(tempAdapterEntry.initFW.wiSNSIsNotSupported == 0);
    	
     	hba.getSlpDa().setAddress(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress);

     	hba.setChapConversionNeeded((tempAdapterEntry.iMiscFlags & 0x01) == 0);
     	hba.set_SW_INITIATOR(tempAdapterEntry.initFW.bisSWInitiator); 

		// Bit 0x8000 of the IP options enables the protocol
		boolean isIPV4ProtocolEnabled = iSCSIConstants.isBitSet(tempAdapterEntry.initFW.DeviceInfo.iIPOptions, 32768) || !hba.isACBSupported();
		hba.getNodeInfo().setIsIPV4Enabled(isIPV4ProtocolEnabled);
		hba.getNodeInfo().setIsIPV6Enabled(iSCSIConstants.isBitSet(tempAdapterEntry.initFW.DeviceInfo.iIPv6IPOptions, 32768));
		
     	traceOutputAdapterEntryV3(tempAdapterEntry);
     	     	
     	RPC_iSNSDeviceList2iSNSTargets(tempAdapterEntry.iSNSDeviceList, hba);
     	if (tempAdapterEntry.CHAPList != null) {
     		RPC_CHAPEntryList2CHAPTableEntries(tempAdapterEntry.CHAPList, hba);
     	}
     	if (tempAdapterEntry.biosData != null) {
     		RPC_BIOSEntry2BootInfo(tempAdapterEntry.biosData, hba.getBootInfo());
     	}
    }
    
    /**
     * Creates a new HBA from a V4 entry using the shared static host.
     */
    public HBA RPC_AdapterEntryV42HBA(AdapterEntryV4 tempAdapterEntry) {
     	HBA hba = new HBA(tempAdapterEntry.iAdapterNumber, m_Host);
     	RPC_AdapterEntryV42HBA(tempAdapterEntry, hba);
    	return hba;
    }
    
}
