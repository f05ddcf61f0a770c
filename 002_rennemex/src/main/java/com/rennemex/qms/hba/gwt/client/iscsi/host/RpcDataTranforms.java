/*
 * Converts iSCSI HBA data in both directions between RPC record classes and client model objects:
 * adapter entries in four versions, device and LUN entries, iSCSI device settings, CHAP, iSNS,
 * BIOS, VPD, statistics and diagnostic results. Inbound methods named RPC_X2Y fill a model object
 * field by field, widening unsigned values and turning NUL-padded char arrays into Strings;
 * outbound methods rebuild fixed-size char arrays and linked lists of records. The getRPC_*
 * builders wrap those records into set, reset, restore and diagnostic requests, most with a
 * Security block created once on the FullHost, the RpcHost's stored sequence number and, for
 * saves, a commit value taken from the iscsi.set.commit.type property. Every instance shares the
 * static RpcHost and iHost, so the constructor or setRpcHost must run before any conversion that
 * creates HBAs or reads the FullHost. Most trace helpers build their text only when trace level
 * 500 is active.
 */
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
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSNSTarget;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.BIOSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.CHAPEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDevice;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISNSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISNSEntryV2;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.TargetInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDeviceV3;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SCSIInqInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iLUN;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParameters;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LUNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SourceAddress;
import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtended;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetCHAP;
import com.rennemex.qms.hba.gwt.client.iscsi.LBParms;
import com.rennemex.qms.hba.gwt.client.iscsi.RWBufferParms;
import com.rennemex.qms.hba.gwt.client.iscsi.model.LoopbackTestResults;
import com.rennemex.qms.hba.gwt.client.iscsi.model.RWBTestResults;
import com.rennemex.qms.hba.gwt.client.iscsi.model.VPDInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RWBufferTestResultEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.VPDEntry;
import java.util.ArrayList;
import com.rennemex.qms.hba.gwt.client.iscsi.model.MACAddress;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LinkStatusEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusEntry;
/**
 * Converts between the RPC entry objects and the client model objects
 * (LUNs, node info, init firmware, SCSI inquiry data and device lists).
 */
/**
 * Builds RPC request objects for iSCSI host adapters, along with tracing
 * helpers and a CHAP table check.
 */
/*

Class to convert the HBA, Device CHAP entries back to the rpc structures.
*/
/**
 * Converts between RPC data structures and client model objects, and holds
 * helpers for tracing and byte and character array handling.
 */
/**
 * Traces the MAC, IP, TCP and iSCSI counters of an RPC statistics record,
 * converting each byte-array counter to text for the trace log.
 */
/**
 * Static helpers that write trace output (at trace level 500) for adapter entries
 * and for reset and restore-default requests.
 */
public class RpcDataTranforms 
{    
    /**
     * The host references are static, so every instance shares them. Constructing a new transform
     * replaces the RpcHost and its iHost for all instances.
     */
    //the RPC host that the data is collected from
    private static RpcHost m_RHost = null;
    /**
     * The iHost taken from the RpcHost's FullHost. Every HBA created by the RPC_AdapterEntry*2HBA
     * factory methods is attached to it, and RPC_Host2All_AdapterEntry walks its HBA list. Being
     * static, it stays null until the first constructor call or setRpcHost, and the HBA factories
     * and the all-adapter builder depend on that call having happened.
     */
    private static iHost m_Host = null;
    /**
     * Holds the same property name that the commit setting below is read with; the commit lookup
     * itself passes the literal name to Utilities.getProperty.
     */
    private static final String SAVE_COMMIT_KEY = "iscsi.set.commit.type";
    /*
   *  ADAPTER_COMMIT_VALUE
   *  The only states correctly supported are Commit, No Commit and Auto Commit (Default)
   *  iscsi.set.commit.type -> auto | force | none
   *  auto (default) - Go by what the driver says
   *  force - always force the commits
   *  none - Do not do commits.
   */
    private static String ADAPTER_COMMIT_VALUE = Utilities.getProperty("iscsi.set.commit.type", "auto");
    /**
     * Read once when the class loads and returned as text by getOnResetNoUpadate, defaulting to
     * "false" when the property is absent. Because the field is static final, changing the
     * property afterwards has no effect on the value this class reports.
     */
    private static final String ISCSI_ONRESET_NOUPDATE = Utilities.getProperty("iscsi.onreset.noupdate", "false");
    /**
     * Title and message constants pair a property key with a default text through
     * iSCSIConstants.getMsgString. In each protected case the reset, restore and set-adapter
     * builders below write NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE to the trace log as a
     * warning, then choose one of the MESSAGE texts for the browser alert.
     */
    public static final String NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_TITLE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_boot_hba.title",
            "Boot Enabled HBA");
    // /////////////////////////////////////////////////////////////////////////
    //
    // SHORT-HAND HELPERS
    //
    // /////////////////////////////////////////////////////////////////////////
    public static final String NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_boot_hba.message",
            "Operation Not Allowed");
    /**
     * Title paired with the message that getRPC_ResetAdapterRequest alerts when reset protection
     * is required and the boot code firmware version is supported.
     */
    public static final String NO_HBA_RESET_ONLY_FROM_BOOT_ENABLED_HBA_TITLE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_only_on_boot_hba.title",
            "Boot Enabled HBA");
    /**
     * Alert text used only by getRPC_ResetAdapterRequest, for a protected HBA whose
     * getNonSupportedFwVersion() is false; restore and set-adapter builders use the boot-enabled
     * message instead in that case.
     */
    public static final String NO_HBA_RESET_ONLY_FROM_BOOT_ENABLED_HBA_MESSAGE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_only_on_boot_hba.message",
            "Operation Not Allowed");
    /**
     * Title paired with the old-firmware message below.
     */
    public static final String NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_TITLE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_old_fw_w_bootcode_hba.title",
            "Old FW with BIOS on one HBA");
    /**
     * Alert text chosen by every protected builder (reset, restore, both set-adapter versions)
     * whenever the HBA's boot info reports getNonSupportedFwVersion() true.
     */
    public static final String NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE = iSCSIConstants.getMsgString("iscsi.bootcode.no_reset_on_old_fw_w_bootcode_hba.message",
            "Operation Not Allowed");
    /**
     * Mask 0x0000FFFF, keeping bits 0 to 15; for example 0x12345678 & KEEP_LOWER_WORD is 0x5678.
     * RPC_AdapterEntryV32HBA applies it to each 16-bit half of the reserved TCP config before
     * joining the halves.
     */
    public static final int KEEP_LOWER_WORD = 65535;
    /**
     * Mask 0xFFFF0000, the complement of KEEP_LOWER_WORD, keeping bits 16 to 31; for example
     * 0x12345678 & KEEP_UPPER_WORD is 0x12340000.
     */
    public static final int KEEP_UPPER_WORD = -65536;
    /**
     * Lock object for checkAndFix4010CHAP, so the test of an HBA's add and removal CHAP lists and
     * the possible insert of a dummy removal run for one caller at a time.
     */
    public static volatile Object m_fixChapSync = new Object();

    /**
     * Delegates to setRpcHost, which needs rhost and its FullHost to be non-null. With a null
     * rhost, m_RHost becomes null and the call throws NullPointerException when the FullHost is
     * read.
     */
    public RpcDataTranforms(RpcHost rhost) {
     	setRpcHost(rhost);
    }   
    
    /**
     * Ignores xform and re-applies the current static RpcHost, which refreshes m_Host from that
     * host's FullHost. It throws NullPointerException if no host has been set yet.
     */
    public static void copy(RpcDataTranforms xform) {
     	setRpcHost(getRpcHost());
    }
    
    /**
     * Sets both statics in order, m_RHost first and then m_Host from the FullHost. If
     * getFullHost() or getHost() fails, m_RHost has already been replaced while m_Host keeps its
     * previous value, so the two can disagree after a failure.
     */
    public static void setRpcHost(RpcHost rhost) {
     	m_RHost = rhost;
     	m_Host = rhost.getFullHost().getHost();
    }    
    
    /**
     * Returns the RpcHost shared by all instances, or null before the first constructor call or
     * setRpcHost.
     */
    public static RpcHost getRpcHost() {
     	return m_RHost;
    }
    
    /**
     * Throws NullPointerException when no RpcHost has been set. The request builders that create
     * or read the Security block go through here, or through m_RHost directly.
     */
    public static FullHost getFullHost() {
     	return m_RHost.getFullHost();
    }
    
    /**
     * Factory form: creates an HBA numbered from the entry and attached to m_Host, then fills it
     * with the in-place overload below. Each adapter entry version has the same pair of a factory
     * and a fill method.
     */
    public HBA RPC_AdapterEntry2HBA(AdapterEntry tempAdapterEntry) {
     	HBA hba = new HBA(tempAdapterEntry.iAdapterNumber, m_Host);
     	RPC_AdapterEntry2HBA(tempAdapterEntry, hba);
     	return hba;
    }
    
    /**
     * Returns the iscsi.onreset.noupdate setting as read at class load, "false" when the property
     * was not set.
     */
    public static String getOnResetNoUpadate() {
     	return ISCSI_ONRESET_NOUPDATE;
    }
    
    /**
     * Copies a version-1 adapter record into an existing HBA. Character arrays become Strings
     * through GeneralUtils.stripChars, the nested initFW feeds node info, init firmware, addresses
     * and iSNS settings, and statData goes to the statistics conversion; among the four versions
     * only this one passes statData on. CHAP and BIOS sections are converted only when present.
     */
    public void RPC_AdapterEntry2HBA(AdapterEntry tempAdapterEntry, HBA hba) {
     	hba.setAdapterNumber(tempAdapterEntry.iAdapterNumber);
     	hba.setLastTimeChanged(tempAdapterEntry.iTimeOfLastChange);
     	hba.setNumberDiskTargets(tempAdapterEntry.iDeviceCount);
     	// Display name is built from the adapter number, so adapter 2 becomes "HBA 2".
     	hba.setDeviceName("HBA " + tempAdapterEntry.iAdapterNumber);
     	hba.setChipModel(GeneralUtils.stripChars(new String(tempAdapterEntry.acHardwareType)));
     	String HBALevelAlias = GeneralUtils.stripChars(new String(tempAdapterEntry.acHBALevelAlias));
     	
     	// When the HBA belongs to a SuperHBA the alias is stored on the SuperHBA and the HBA's own
     	// alias field is left untouched; otherwise it goes on the HBA.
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
     	// Node info and init firmware are filled from initFW first; the address fields below are
     	// then copied from the same initFW into the HBA's own IP, mask and gateway objects.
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
     	// The iSNS server address is passed with its wType so the discovery config receives both
     	// the address and its IP version.
     	hba.getiSNSDiscoveryConfig().setServerIPAddress(tempAdapterEntry.initFW.iSNSSever.wIPAddress, tempAdapterEntry.initFW.iSNSSever.wType);
     	hba.getSlpDa().setAddress(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress);

     	// Bit 0x01 of iMiscFlags clear means CHAP conversion is needed: flags 0x02 give true,
     	// flags 0x03 give false.
     	hba.setChapConversionNeeded((tempAdapterEntry.iMiscFlags & 0x01) == 0);

     	// Trace output is produced before the statistics, iSNS, CHAP and BIOS sections are
     	// converted, so it shows the adapter fields as received.
     	traceOutputAdapterEntry(tempAdapterEntry);
     	
     	// Statistics are handed to RPC_STATEntry2iSCSIStats with the HBA's stats object as target.
     	RPC_STATEntry2iSCSIStats(tempAdapterEntry.statData, hba.getStats());
     	// The iSNS list is converted unconditionally; a null list simply clears the HBA's iSNS
     	// target list.
     	RPC_iSNSDeviceList2iSNSTargets(tempAdapterEntry.iSNSDeviceList, hba);
     	// CHAP and BIOS sections are optional in the record; when one is null the HBA's current
     	// CHAP table or boot info is kept as it was.
     	if (tempAdapterEntry.CHAPList != null) {
     		RPC_CHAPEntryList2CHAPTableEntries(tempAdapterEntry.CHAPList, hba);
     	}
     	if (tempAdapterEntry.biosData != null) {
     		RPC_BIOSEntry2BootInfo(tempAdapterEntry.biosData, hba.getBootInfo());
     	}
    }

    /**
     * Factory form for version-2 records, building a new HBA attached to m_Host and filling it
     * with the overload below.
     */
    public HBA RPC_AdapterEntryV22HBA(AdapterEntryV2 tempAdapterEntry) {
     	HBA hba = new HBA(tempAdapterEntry.iAdapterNumber, m_Host);
     	RPC_AdapterEntryV22HBA(tempAdapterEntry, hba);
     	return hba;
    }
    
    /**
     * Version-2 mapping: everything the version-1 method copies except statistics, plus the
     * HBA-level TCP window size, flow control, duplex and link speed decoded from the port control
     * word, and the software-initiator flag from iMiscFlags.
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
     	// Joined as upper * 256 + lower: bytes [0]=0x00 and [1]=0x20 give 0x2000, that is 8192.
     	// unSignedChar2Int keeps each char to its low 8 bits, so stray high bits in a char cannot
     	// leak into the result.
     	int iTCPMaxWinSize = ((iTCPMaxWinSize_Upper << 8) + iTCPMaxWinSize_Lower);

     	TraceClient.traceAt(
     			500,
     			"RPC_HBAParameters2InitFW: " +
     			"\n   HBAParameters.TCPMaxWinSize - 0x" + Integer.toHexString(iTCPMaxWinSize) + ", 0x" + Integer.toHexString(iTCPMaxWinSize_Upper) + ":" + Integer.toHexString(iTCPMaxWinSize_Lower));
     	hba.setHBA_Level_TCPMaxWindowSize(iTCPMaxWinSize);
     	// Bit 0x4000 of iPortControlOptions sets flow control; port options 0x6300, for example,
     	// have it set.
     	hba.setFlowControl((tempAdapterEntry.initFW.iPortControlOptions & 0x4000) != 0);  // Pause
     	// Duplex uses bits 12 and 13: a value of 0 leaves duplex unknown (-1), 0x2000 gives 1, and
     	// 0x1000 or 0x3000 give 0. So port options 0x6300 give duplex 1.
     	if ((tempAdapterEntry.initFW.iPortControlOptions & 0x3000) == 0) {
     		hba.setDuplex(-1); // Duplex bits not set
     	} else {
     		hba.setDuplex((tempAdapterEntry.initFW.iPortControlOptions & 0x3000) == (2 << 12) ? 1 : 0);
     	}
     	// Link speed is bits 8 to 11 shifted down by 8: port options 0x6300 give speed code 3.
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

    	// Same CHAP conversion rule as version 1; bit 0x02 then marks a software initiator, so
    	// flags 0x03 give no conversion needed and software initiator true.
    	hba.setChapConversionNeeded((tempAdapterEntry.iMiscFlags & 0x01) == 0);
    	hba.set_SW_INITIATOR((tempAdapterEntry.iMiscFlags & 0x02) != 0);

     	traceOutputAdapterEntryV2(tempAdapterEntry);

     	// Version 2 uses the version-1 iSNS list type, so no portal group IDs are read.
     	RPC_iSNSDeviceList2iSNSTargets(tempAdapterEntry.iSNSDeviceList, hba);
     	if (tempAdapterEntry.CHAPList != null) {
     		RPC_CHAPEntryList2CHAPTableEntries(tempAdapterEntry.CHAPList, hba);
     	}
     	if (tempAdapterEntry.biosData != null) {
     		RPC_BIOSEntry2BootInfo(tempAdapterEntry.biosData, hba.getBootInfo());
     	}
    }

    /**
     * Factory form for version-3 records.
     */
    public HBA RPC_AdapterEntryV32HBA(AdapterEntryV3 tempAdapterEntry) {
    	HBA hba = new HBA(tempAdapterEntry.iAdapterNumber, m_Host);
    	RPC_AdapterEntryV32HBA(tempAdapterEntry, hba);
    	return hba;
    }
    
    /**
     * Version-3 mapping: init firmware comes from the V3 parameters, including IPv6 addresses and
     * states; the TCP window size arrives as a plain int; reset time, VPD presence, fragment
     * timeout and reserved TCP config are added; and the iSNS server is split into separate IPv4
     * and IPv6 addresses. Statistics are not converted here.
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
     	// Any nonzero wInterSendTargetSupport counts as supported.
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
     	
        // Node info and init firmware are filled before the address, VPD and protocol fields
        // below. The node info IPv4 address written here is written again from initFW further down
        // and then cleaned up.
        RPC_HBAParametersV32NodeInfo(tempAdapterEntry.initFW, hba.getNodeInfo());
        RPC_HBAParametersV32InitFW(tempAdapterEntry.initFW, hba.getInitFW());
     	
	   	// Boot time arrives as two 32-bit halves; uint2Long keeps each non-negative, so an upper
	   	// half of -1 is passed on as 4294967295.
	   	hba.setHbaResetTime(uint2Long(tempAdapterEntry.iBootTimeUpper), uint2Long(tempAdapterEntry.iBootTimeLower));

     	// Any nonzero wVPDInfoExists marks VPD data as present; the VPD fields themselves are
     	// converted separately by RPC_VPDEntry2VPDInfo.
     	hba.getVPDInfo().setVPDDataExists(tempAdapterEntry.initFW.wVPDInfoExists != 0);

     	// The init-firmware trace is given the HBA, so the addresses already set by the node info
     	// conversion are printed with the parameter values.
     	traceInitFWHbaParameters(hba, tempAdapterEntry.initFW);
        // Unlike version 2, the window size needs no byte assembly; the int is stored as given.
        int iTCPMaxWinSize = tempAdapterEntry.iHBATCPMaxWinSize;
     	TraceClient.traceAt(
     			500,
     			"RPC_HBAParameters2InitFW: " +
     			"\n   HBAParameters.TCPMaxWinSize - 0x" + Integer.toHexString(iTCPMaxWinSize) + ", 0x");
     	hba.setHBA_Level_TCPMaxWindowSize(iTCPMaxWinSize);

    	// The fragment reassembly timeout is copied as received; the outbound builders mask it to
    	// 16 bits.
    	hba.setHBA_Level_FragmentReassemblyTimeout(tempAdapterEntry.wFragReassemblyTO);
    	
        // Reserved TCP config arrives as two 16-bit words
        int iReservedTCPConfig_Lower = (tempAdapterEntry.iReservedTCPConfigLower & KEEP_LOWER_WORD);
        int iReservedTCPConfig_Upper = (tempAdapterEntry.iReservedTCPConfigUpper & KEEP_LOWER_WORD);
        // Example: upper 0x8001 and lower 0x0002 join into the int 0x80010002, which is negative
        // as an int; uint2Long then turns it into 2147549186.
        int iReservedTCPConfig = (iReservedTCPConfig_Upper << 16) | iReservedTCPConfig_Lower;
        
    	hba.setHBA_Level_ReservedTCPConfig(uint2Long(iReservedTCPConfig));

    	// The active and stored port option words are decoded by the HBA's own CardToModel
    	// methods; the outbound builders call the matching ModelToCard methods.
    	hba.portActiveOptionsCardToModel(tempAdapterEntry.initFW.iOptions);
    	hba.portCfgOptionsCardToModel(tempAdapterEntry.initFW.iPortNVCFGOptions);
     	
     	hba.setMACAddress(tempAdapterEntry.wMacAddress);
     	// The IPv4 address, subnet mask and gateway are each set and then passed through
     	// cleanUpIPv4Address, in that order for each object.
     	hba.getNodeInfo().getIPV4IPAddress().setAddress(tempAdapterEntry.initFW.IPv4Addr.wIPAddress);
     	hba.getNodeInfo().getIPV4IPAddress().cleanUpIPv4Address();
     	hba.getSubnetMask().setAddress(tempAdapterEntry.initFW.SubnetMask.wIPAddress);
     	hba.getSubnetMask().cleanUpIPv4Address();
     	hba.getGateway().setAddress(tempAdapterEntry.initFW.Gateway.wIPAddress);
     	hba.getGateway().cleanUpIPv4Address();
     	hba.getiSNSDiscoveryConfig().setAutomaticDiscoveryFlag(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery);
     	hba.getiSNSDiscoveryConfig().setEnableiSNSDiscoveryFlag(tempAdapterEntry.initFW.bPerformiSNSDiscovery);
     	// The IPv4 and IPv6 iSNS servers are stored with fixed types 0 and 1 rather than the
     	// record's wType, and RPC_initFW2HBAParametersV3 writes the same fixed types back.
     	hba.getiSNSDiscoveryConfig().setIPv4ServerIPAddress(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress, 0);
     	hba.getiSNSDiscoveryConfig().setIPv6ServerIPAddress(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress, 1);
     	hba.getiSNSDiscoveryConfig().setConfigIsnsServerIsIPv4(tempAdapterEntry.initFW.bisIPv4ISNSActive);
    	hba.getiSNSDiscoveryConfig().setISNSPort(tempAdapterEntry.initFW.iiSNSPort);
    	// The record carries a not-supported word, so the test is inverted: 0 means iSNS is
    	// supported, any other value means it is not.
    	hba.getiSNSDiscoveryConfig().setiSNS_IS_Supported(tempAdapterEntry.initFW.wiSNSIsNotSupported == 0);
    	
     	hba.getSlpDa().setAddress(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress);

     	hba.setChapConversionNeeded((tempAdapterEntry.iMiscFlags & 0x01) == 0);
     	// Version 3 takes the software-initiator flag from initFW, whereas version 2 reads bit
     	// 0x02 of iMiscFlags.
     	hba.set_SW_INITIATOR(tempAdapterEntry.initFW.bisSWInitiator); 

		// Bit 0x8000 of the IP options enables the protocol
		boolean isIPV4ProtocolEnabled = iSCSIConstants.isBitSet(tempAdapterEntry.initFW.DeviceInfo.iIPOptions, 32768) || !hba.isACBSupported();
		hba.getNodeInfo().setIsIPV4Enabled(isIPV4ProtocolEnabled);
		// IPv6 uses the same bit 0x8000, in iIPv6IPOptions, but has no ACB fallback: options
		// 0x8000 give enabled and 0 gives disabled.
		hba.getNodeInfo().setIsIPV6Enabled(iSCSIConstants.isBitSet(tempAdapterEntry.initFW.DeviceInfo.iIPv6IPOptions, 32768));
		
     	traceOutputAdapterEntryV3(tempAdapterEntry);
     	     	
     	// Version 3 still uses the version-1 iSNS list type, so portal group IDs are not read at
     	// this level.
     	RPC_iSNSDeviceList2iSNSTargets(tempAdapterEntry.iSNSDeviceList, hba);
     	if (tempAdapterEntry.CHAPList != null) {
     		RPC_CHAPEntryList2CHAPTableEntries(tempAdapterEntry.CHAPList, hba);
     	}
     	if (tempAdapterEntry.biosData != null) {
     		RPC_BIOSEntry2BootInfo(tempAdapterEntry.biosData, hba.getBootInfo());
     	}
    }
    
    /**
     * Factory form for version-4 records.
     */
    public HBA RPC_AdapterEntryV42HBA(AdapterEntryV4 tempAdapterEntry) {
     	HBA hba = new HBA(tempAdapterEntry.iAdapterNumber, m_Host);
     	RPC_AdapterEntryV42HBA(tempAdapterEntry, hba);
    	return hba;
    }

        
	/**********************************************************************************/
	/**************  FROM RPC WRAPPER  ************************************************/
	/**********************************************************************************/
	public void RPC_AdapterEntryV42HBA(AdapterEntryV4 tempAdapterEntry, HBA hba){

		// Version-4 mapping repeats version 3 and adds the OEM board string, physical port and PCI
		// identity fields, iSNS feature bits and server status, and the V2 iSNS list, which
		// carries portal group IDs.
		hba.setAdapterNumber(tempAdapterEntry.iAdapterNumber);
		hba.setLastTimeChanged(tempAdapterEntry.iTimeOfLastChange);
		hba.setNumberDiskTargets(tempAdapterEntry.iDeviceCount);
		hba.setDeviceName("HBA " + tempAdapterEntry.iAdapterNumber);
		
		hba.setChipModel(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acHardwareType)));
		
		hba.setChipVersion(tempAdapterEntry.wChipVersion);
		hba.setiSCSIVersion(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acISCSIVersion)));
		hba.setBoardModel(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acBoardType)));
		// The OEM board model string is read from acReserved1 of the V4 record.
		hba.setBoardModelOEMString(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acReserved1)));
		
		hba.setInteractiveSendTargetsSupported((tempAdapterEntry.wInterSendTargetSupport != 0));
		
		// Port count, PCI function, sub-vendor, subsystem device, vendor and device IDs all arrive
		// in reserved fields; RPC_HBAV42AdapterEntry writes them back into the same fields.
		hba.setDev_PhysicalPortNum(tempAdapterEntry.iHBAPortNumber);
		hba.setDev_PortCount(tempAdapterEntry.wReserved2);
		hba.setDev_PciFunctionID(tempAdapterEntry.wReserved3);
		hba.setDev_SubVendorID(tempAdapterEntry.wReserved4);
		hba.setDev_SubSysDeviceID(tempAdapterEntry.wReserved5);
		hba.setDev_VenderID(tempAdapterEntry.iReserved3);
		hba.setDev_DeviceID(tempAdapterEntry.iReserved4);
		String HBALevelAlias = GeneralUtils.stripChars(new String(tempAdapterEntry.acHBALevelAlias));
		SuperHBA superHBA = hba.getSuperHBA();
		if (superHBA != null){
			superHBA.setHbaAlias(HBALevelAlias);
		} else{
			hba.setHBA_Level_Alias(HBALevelAlias);
		}
		hba.setSerialNumberStr(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acSerialnumber)));
		
		hba.setFirmwareVersion(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acFirmwareVersion)));
		
		hba.setOptRomVersion(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acOptRomVersion)));
		
		hba.setDriverVersion(
				GeneralUtils.stripChars(new String(tempAdapterEntry.acDeviceDriverVersion)));
		
		hba.setType(tempAdapterEntry.iMediaType);
		hba.setRPCState(tempAdapterEntry.wState, true);

		RPC_HBAParametersV32NodeInfo(tempAdapterEntry.initFW, hba.getNodeInfo());
		RPC_HBAParametersV32InitFW(tempAdapterEntry.initFW, hba.getInitFW());
		hba.setHbaResetTime(uint2Long(tempAdapterEntry.iBootTimeUpper), uint2Long(tempAdapterEntry.iBootTimeLower));
		hba.getVPDInfo().setVPDDataExists(tempAdapterEntry.initFW.wVPDInfoExists != 0);
		traceInitFWHbaParameters(hba, tempAdapterEntry.initFW);
		int iTCPMaxWinSize = tempAdapterEntry.iHBATCPMaxWinSize;
		TraceClient.traceAt(TraceClient.LEVEL_COM, "RPC_HBAParameters2InitFW: \n   HBAParameters.TCPMaxWinSize - 0x" + Integer.toHexString(iTCPMaxWinSize) + ", 0x");
		hba.setHBA_Level_TCPMaxWindowSize(iTCPMaxWinSize);
		hba.setHBA_Level_FragmentReassemblyTimeout(tempAdapterEntry.wFragReassemblyTO);

		// Same join as version 3 written as one expression: upper 0x0001 and lower 0xFFFF give
		// 0x0001FFFF, which is 131071.
		long reservedTCPConfig = uint2Long(( (tempAdapterEntry.iReservedTCPConfigLower & 0x0000FFFF) | ((tempAdapterEntry.iReservedTCPConfigUpper & 0x0000FFFF) << 16 )));
		hba.setHBA_Level_ReservedTCPConfig(reservedTCPConfig);
		
		hba.portActiveOptionsCardToModel(tempAdapterEntry.initFW.iOptions);
		hba.portCfgOptionsCardToModel(tempAdapterEntry.initFW.iPortNVCFGOptions);

		hba.setMACAddress(tempAdapterEntry.wMacAddress);

		hba.getNodeInfo().getIPV4IPAddress().setAddress(tempAdapterEntry.initFW.IPv4Addr.wIPAddress);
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
		
		hba.getiSNSDiscoveryConfig().setiSNS_IS_Supported((tempAdapterEntry.initFW.wiSNSIsNotSupported == 0));
		// Bit 0x1 of wiSNSFeatures reports immediate iSNS configuration support and bit 0x2 server
		// status support; features 0x3 set both, 0x2 only the second.
		hba.getiSNSDiscoveryConfig().setImmediateISNSConfigSupport((tempAdapterEntry.initFW.wiSNSFeatures & 0x1) != 0);
		hba.getiSNSDiscoveryConfig().setiSNSServerStatusSupport((tempAdapterEntry.initFW.wiSNSFeatures & 0x2) != 0);
		// The iSNS server status value is stored as received.
		hba.getiSNSDiscoveryConfig().setiSNSServerStatus(tempAdapterEntry.initFW.iiSNSStatus);

		hba.getSlpDa().setAddress(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress);
		
		// Bit 0x1 of iMiscFlags clear still means CHAP conversion is needed, as in every earlier
		// version.
		hba.setChapConversionNeeded(((tempAdapterEntry.iMiscFlags & 0x1) == 0));

		hba.set_SW_INITIATOR(tempAdapterEntry.initFW.bisSWInitiator);

		/** IPv4 counts as enabled when its option bit is set or the card has no ACB support. */
		boolean isIPV4ProtocolEnabled = iSCSIConstants.isBitSet(tempAdapterEntry.initFW.DeviceInfo.iIPOptions, 0x00008000) || (!hba.isACBSupported());
		hba.getNodeInfo().setIsIPV4Enabled(isIPV4ProtocolEnabled);
		hba.getNodeInfo().setIsIPV6Enabled(iSCSIConstants.isBitSet(tempAdapterEntry.initFW.DeviceInfo.iIPv6IPOptions, 0x00008000));

		traceOutputAdapterEntryV4(tempAdapterEntry);
		
		/** The RPC call is already the linked list ---  just assigned the head pointer */
		RPC_iSNSDeviceListV22iSNSTargets(tempAdapterEntry.iSNSDeviceList, hba);	     
		
		// CHAP and BIOS sections remain optional: a null section leaves that part of the HBA
		// unchanged.
		if (tempAdapterEntry.CHAPList != null)
			RPC_CHAPEntryList2CHAPTableEntries(tempAdapterEntry.CHAPList, hba);
		
		if (tempAdapterEntry.biosData != null) 
			RPC_BIOSEntry2BootInfo(tempAdapterEntry.biosData, hba.getBootInfo());
		
	}


	//******************************************************************************************************************
	//-------------------------------- RPC_iSNSDeviceListV2 to iSNSTargets---------------------------------------------
	//******************************************************************************************************************
	public void RPC_iSNSDeviceListV22iSNSTargets(ISNSEntryV2 rpcISNSEntry, HBA hba){

		// Walks the V2 iSNS linked list from its head and rebuilds the HBA's iSNS target list with
		// one iSNSTarget per node, in list order. On each target the address type is set before
		// the address itself.
		ISNSEntryV2 currentRPCiSNSEntry = rpcISNSEntry;
		// Cleared first, so a null list leaves the HBA with no iSNS targets rather than the
		// previous ones.
		hba.cleariSNSTargetList();
		iSNSTarget currentISNSTarget;
		
		while (currentRPCiSNSEntry != null){
			
			currentISNSTarget = new iSNSTarget();
			
			currentISNSTarget.setiSCSIName(GeneralUtils.stripChars(new String(currentRPCiSNSEntry.aciSCSIName)));
			currentISNSTarget.setiSCSIAlias(GeneralUtils.stripChars(new String(currentRPCiSNSEntry.acAlias)));
			currentISNSTarget.getIPAddress().setType(currentRPCiSNSEntry.iSNSServerIPAddr.wType);
			currentISNSTarget.getIPAddress().setAddress(currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress);
			currentISNSTarget.setPort(currentRPCiSNSEntry.iIPPort);
			// The portal group ID is copied only when bHasValidPGID is set, but the validity flag
			// is always copied, so readers should check the flag before trusting the ID.
			if (currentRPCiSNSEntry.bHasValidPGID)
				currentISNSTarget.setTargetPortalGroupID(currentRPCiSNSEntry.iTargetPortalGroupID);
			currentISNSTarget.setValidTargetPortalGroupID(currentRPCiSNSEntry.bHasValidPGID);

			// The target is added even when its address turns out to be all zeros; that case is
			// only reported below, not filtered.
			hba.addiSNSTarget(currentISNSTarget);
			
			// An all-zero IPv4 server address triggers a warning and a dump of the whole list,
			// starting from its head, at trace level 1000.
			if (currentISNSTarget.getIPAddress().toString().equals("0.0.0.0")){
				TraceClient.warn("INVALID ISNS ENTRY FROM AGENT: ");
				traceISNSEntryV2(rpcISNSEntry, 1000);
			}
			
			currentRPCiSNSEntry = currentRPCiSNSEntry.next;	

		}

		// After the walk the whole list is traced once more at level 500.
		traceISNSEntryV2(rpcISNSEntry, 500);
	}


	//******************************************************************************************************************
	//-------------------------------- RPC_iSNSDeviceList to iSNSTargets ---------------------------------------------
	//******************************************************************************************************************
	public static void RPC_iSNSDeviceList2iSNSTargets(ISNSEntry rpcISNSEntry, HBA hba){

		// Same walk as the V2 version, but version-1 nodes have no portal group fields, so each
		// target gets only name, alias, address type, address and port.
		ISNSEntry currentRPCiSNSEntry = rpcISNSEntry;
		hba.cleariSNSTargetList();
		iSNSTarget currentISNSTarget;

		while (currentRPCiSNSEntry != null){
			
			currentISNSTarget = new iSNSTarget();

			currentISNSTarget.setiSCSIName(GeneralUtils.stripChars(new String(currentRPCiSNSEntry.aciSCSIName)));
			currentISNSTarget.setiSCSIAlias(GeneralUtils.stripChars(new String(currentRPCiSNSEntry.acAlias)));
			currentISNSTarget.getIPAddress().setType(currentRPCiSNSEntry.iSNSServerIPAddr.wType);
			currentISNSTarget.getIPAddress().setAddress(currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress);
			currentISNSTarget.setPort(currentRPCiSNSEntry.iIPPort);
			
			hba.addiSNSTarget(currentISNSTarget);
			
			if (currentISNSTarget.getIPAddress().toString().equals("0.0.0.0")){
				TraceClient.warn("INVALID ISNS ENTRY FROM AGENT: ");
				traceISNSEntry(rpcISNSEntry, 1000);
			}
			
			currentRPCiSNSEntry = currentRPCiSNSEntry.next;	

		}

		traceISNSEntry(rpcISNSEntry, 500);
	}

	
	
	

	//******************************************************************************************************************
	// --------------------------------------- RPC_BIOSEntry to BOOTInfo  ----------------------------------------------
	//******************************************************************************************************************
	public static void RPC_BIOSEntry2BootInfo(BIOSEntry rpcBiosEntry, BootInfo bootInfo){

		// Copies a BIOS record into boot info: flags, validity, primary and secondary target and
		// LUN, version bytes, version string, DHCP mode, and the vendor and alternate client IDs,
		// which use their explicit length fields instead of the full arrays.
		bootInfo.setBootCodeFlags(rpcBiosEntry.iFlags);
		bootInfo.setBootCodeValid(rpcBiosEntry.wBIOSValid);
		bootInfo.setPri_TgtInt(rpcBiosEntry.wPriID);
		bootInfo.setPri_Lun(rpcBiosEntry.PriLUN);
		// Validity words become booleans, any nonzero value counting as valid; the reverse
		// conversion writes 0x80 or 0.
		bootInfo.setPri_valid(rpcBiosEntry.wPriIDValid != 0);
		bootInfo.setSec_TgtInt(rpcBiosEntry.wSecID);
		bootInfo.setSec_Lun(rpcBiosEntry.SecLUN);
		bootInfo.setSec_valid(rpcBiosEntry.wSecIDValid !=0);
		// Version words are narrowed to bytes, keeping the low 8 bits: 0x0102 becomes 2.
		bootInfo.setMajorVersion((byte)rpcBiosEntry.wMajorVer);
		bootInfo.setMinorVersion((byte)rpcBiosEntry.wMinorVer);
		bootInfo.setBootCodeVersionString(GeneralUtils.stripChars(new String(rpcBiosEntry.acBootVerString)));
		
		// iReserved carries the FC_BFS info, as the BIOS trace label also shows.
		bootInfo.setFC_BFS_Info(rpcBiosEntry.iReserved);	
		// Only the first cVendorIDLength chars are used; a length larger than the array makes the
		// String constructor throw IndexOutOfBoundsException, and a length of 0 gives an empty ID.
		// The alternate client ID below follows the same rule.
		bootInfo.setVendorID(GeneralUtils.stripChars(new String(rpcBiosEntry.acVendorID, 0, rpcBiosEntry.cVendorIDLength)));
		bootInfo.setAltClientID(GeneralUtils.stripChars(new String(rpcBiosEntry.acAltClientID, 0, rpcBiosEntry.cAltClientIDLength)));
		bootInfo.setDHCPBootMode(rpcBiosEntry.cDHCPModeType);

		traceBIOSEntry(rpcBiosEntry);
		
	}

	//******************************************************************************************************************
	// --------------------------------------- BOOTInfo to RPC_BIOSEntry ----------------------------------------------
	//******************************************************************************************************************
		public static void RPC_BootInfo2BIOSEntry(BootInfo bootInfo, BIOSEntry rpcBiosEntry, HBA hba){

		// With no HBA the adapter number stays 0 and the non-pSeries target masks below apply.
		rpcBiosEntry.iAdapterNumber = 0;
		if (hba != null){
			rpcBiosEntry.iAdapterNumber = hba.getAdapterNumber();
		}

		rpcBiosEntry.iFlags = bootInfo.getBootCodeFlags();

		// Valid boot code is written as 0x08 and invalid as 0x02, so wBIOSValid is never sent as 0
		// from here.
		if ((bootInfo.getBootCodeValid() ) == true )
			rpcBiosEntry.wBIOSValid = (int) 0x08 ; 
		else
			rpcBiosEntry.wBIOSValid = (int) 0x02;

		// Target IDs are masked to the range the platform accepts: 0x01FF (0 to 511) on pSeries,
		// 0x003F (0 to 63) otherwise. Target 70 stays 70 on pSeries but is sent as 6 elsewhere.
		if (hba != null && hba.isPSeries()){
			rpcBiosEntry.wPriID =  (short) (bootInfo.getPri_Tgt() & 0x01FF);
		} else{
			rpcBiosEntry.wPriID = (short) (bootInfo.getPri_Tgt() & 0x003F);
		}
		rpcBiosEntry.PriLUN = (int) bootInfo.getPri_Lun();

		// A valid primary target is encoded as 0x80, invalid as 0; the inbound conversion treats
		// any nonzero word as valid. The secondary target below uses the same encoding.
		if ( (bootInfo.getPri_valid() ) == true )
			rpcBiosEntry.wPriIDValid = (int) 0x80;  
		else 
			rpcBiosEntry.wPriIDValid = (int) 0x00;

		if (hba != null && hba.isPSeries()){
			rpcBiosEntry.wSecID = (short) (bootInfo.getSec_Tgt() & 0x01FF);
		} else{
			rpcBiosEntry.wSecID =  (short) (bootInfo.getSec_Tgt() & 0x003F);
		}
		rpcBiosEntry.SecLUN =  (int) bootInfo.getSec_Lun();

		if ( (bootInfo.getSec_valid() ) == true )
			rpcBiosEntry.wSecIDValid = (int) 0x80; 
		else
			rpcBiosEntry.wSecIDValid = (int) 0x00;  

		rpcBiosEntry.wMajorVer = (short) bootInfo.getMajorVersion();
		rpcBiosEntry.wMinorVer = (short) bootInfo.getMinorVersion();
		// These two assignments replace the pair above; casting through byte sign-extends, so a
		// version value of 0x90 is sent as -112.
		rpcBiosEntry.wMajorVer = (short) (byte) bootInfo.getMajorVersion();
		rpcBiosEntry.wMinorVer = (short) (byte) bootInfo.getMinorVersion();
		
		// Copies getVendorIDLength() chars; that length must fit both the vendor string and
		// acVendorID, or System.arraycopy throws IndexOutOfBoundsException. Elements past the
		// length keep what the target array already held.
		System.arraycopy(bootInfo.getVendorID().toCharArray(), 0, rpcBiosEntry.acVendorID, 0, bootInfo.getVendorIDLength());
		rpcBiosEntry.cVendorIDLength =(char) bootInfo.getVendorIDLength();
		
		// The alternate client ID follows the same copy rule and length field as the vendor ID.
		System.arraycopy(bootInfo.getAltClientID().toCharArray(), 0, rpcBiosEntry.acAltClientID, 0, bootInfo.getAltClientIDLength());
		rpcBiosEntry.cAltClientIDLength = (char) bootInfo.getAltClientIDLength();
	
		
		// The DHCP boot mode is narrowed to a char for the record.
		rpcBiosEntry.cDHCPModeType = (char) bootInfo.getDHCPBootMode();

		// The filled record is traced, so both directions of the BIOS conversion log the same
		// layout.
		traceBIOSEntry(rpcBiosEntry);
	}


	//******************************************************************************************************************
	//  -------------------------------------RPC BIOSEntey Trace Data   -----------------------------------------------
	//******************************************************************************************************************
	public static void traceBIOSEntry(BIOSEntry rpcBiosEntry){

		// Unlike most tracers here it does not call shouldOutput first, so the full text is built
		// on every call. Vendor and client ID arrays are printed whole, including any padding.
		TraceClient.traceAt(TraceClient.LEVEL_COM,	 
				"\n\nRPC BIOSEntry Data: \n" +
				"  wBIOSValid:    " + rpcBiosEntry.wBIOSValid + "\n" +
				"  iAdapterNumber:" + rpcBiosEntry.iAdapterNumber + "\n" +
				"  wPriID:        " + rpcBiosEntry.wPriID + "\n" +
				"  PriLUN:        " + rpcBiosEntry.PriLUN + "\n" +  
				"  wSecID:        " + rpcBiosEntry.wSecID + "\n" + 
				"  SecLUN:        " + rpcBiosEntry.SecLUN + "\n" + 
				"  wMajorVer:     " + rpcBiosEntry.wMajorVer + "\n" +    
				"  wMinorVer:     " + rpcBiosEntry.wMinorVer + "\n" + 
				"  iFlags:         0x" + Integer.toHexString(rpcBiosEntry.iFlags) +
				"  iReserved/FC_BFS_Info: 0x" + Integer.toHexString(rpcBiosEntry.iReserved)+
				"  VendorID:      " + new String(rpcBiosEntry.acVendorID) + 
				"  AltClientID:   " + new String(rpcBiosEntry.acAltClientID) + "\n" + 
				"  BootcodeVersion:" + new String(rpcBiosEntry.acBootVerString) + "\n\n");	

	}		

	
	//******************************************************************************************************************
	// ----------------------------------- RPC_CHAPEntryList to CHAPTableEntries ----------------------------------------
	//******************************************************************************************************************
	public void RPC_CHAPEntryList2CHAPTableEntries(CHAPEntry rpcCHAP, HBA hba){

		// Merges the RPC CHAP linked list into the HBA's table by position: node n updates table
		// entry n, nodes beyond the table are appended as new entries, and table entries beyond
		// the list are removed. Example: a table of 3 and a list of 2 updates entries 0 and 1 and
		// removes entry 2; a table of 1 and a list of 3 updates entry 0 and appends two.
		int index_CHAP = 0;
		// The array is captured once, so entries appended during the walk are never revisited by
		// index, and the trailing removal loop only touches entries that existed before the walk.
		CHAPTableEntry[] hbaChapList = hba.getCHAPEntries();
		int hbaChapListLength = 0;
		if (hbaChapList != null){
			hbaChapListLength = hbaChapList.length;
		} else{
			// A null table is treated as length 0, so every node becomes a new entry.
			TraceClient.traceAt(TraceClient.LEVEL_COM, "\n\n****  CHAP  - NULL \n\n");
		}

		while (rpcCHAP != null) {

			traceCHAPEntry(rpcCHAP, hbaChapListLength, index_CHAP);

			if (index_CHAP >= hbaChapListLength){

				CHAPTableEntry tempCHAPEntry = new CHAPTableEntry();
				RPC_CHAPEntry2CHAPTableEntry(rpcCHAP,tempCHAPEntry);

				// A flash index outside 0 to 127 is replaced through setFlashIndexNext, which
				// receives the HBA's current table, including any entries appended earlier in this
				// walk.
				if ((tempCHAPEntry.getFlashIndex() < 0)  || (tempCHAPEntry.getFlashIndex() > 127)){
					tempCHAPEntry.setFlashIndexNext(hba.getCHAPEntries(), null);
				}				

				hba.addCHAPTableEntry(tempCHAPEntry);

			} else{

				 // An existing model entry is overwritten in place, keeping its identity in the
				 // HBA's table.
				 RPC_CHAPEntry2CHAPTableEntry(rpcCHAP, hbaChapList[index_CHAP]);

				if ((hbaChapList[index_CHAP].getFlashIndex() < 0)  || (hbaChapList[index_CHAP].getFlashIndex() > 127)){
					hbaChapList[index_CHAP].setFlashIndexNext(hba.getCHAPEntries(), null);
				}
			}

			rpcCHAP = rpcCHAP.next;
			++index_CHAP;

		}

		// Runs only when the list was shorter than the table; for example a table of 5 and a list
		// of 2 removes entries 2, 3 and 4.
		if (hbaChapListLength > index_CHAP){
			for (int ii = index_CHAP; ii < hbaChapListLength; ++ii){
				hba.removeCHAPTableEntry(hbaChapList[ii]);
			}
		}
	}


	//*****************************************************************************************************************
	//-------------------------------------ISCSIDevice to  DeviceEntry---------------------------------------------------
	// *****************************************************************************************************************
	public DevEntry RPC_iSCSIDevice2DevEntry(ISCSIDevice iSCSIDevice){
		// Factory form returning a fresh DevEntry filled by the overload below.
		DevEntry deviceEntry =  new DevEntry();
		RPC_iSCSIDevice2DevEntry(iSCSIDevice, deviceEntry);
		return deviceEntry;
	}


	//*****************************************************************************************************************
	//-------------------------------------ISCSIDevice to  DeviceEntry---------------------------------------------------
	// *****************************************************************************************************************
	public void RPC_iSCSIDevice2DevEntry(ISCSIDevice iSCSIDevice, DevEntry deviceEntry){
		// Copies the V1 per-device iSCSI, TCP and IP settings one to one, except the burst size,
		// which is widened as unsigned; no window scale factors exist at this level.
		deviceEntry.setDeviceType(iSCSIDevice.iDeviceType);
		deviceEntry.setExecutionThrottle(iSCSIDevice.iExeThrottle);
		deviceEntry.setReserved(iSCSIDevice.wReserved);
		deviceEntry.setZIOCount(iSCSIDevice.wZIOCount);
		deviceEntry.setRetryDelay(iSCSIDevice.wRetryDelay);
		deviceEntry.setiSCSIOptions(iSCSIDevice.wISCSIOptions);
		deviceEntry.setTCPOptions(iSCSIDevice.iTCPOptions);
		deviceEntry.setIPOptions(iSCSIDevice.iIPOptions);
		deviceEntry.setMaxRxDataSegmentLen(iSCSIDevice.iMaxRxDataSegmentLen);
		deviceEntry.setFirstBurstSize(iSCSIDevice.iFirstBurstSize);
		deviceEntry.setDefaultTime2Wait(iSCSIDevice.iDefaultTime2Wait);
		deviceEntry.setDefaultTime2Retain(iSCSIDevice.iDefaultTime2Retain);
		deviceEntry.setMaxOutstandingR2T(iSCSIDevice.iMaxOutstandingR2T);
		deviceEntry.setKeepAliveTO(iSCSIDevice.iKeepAliveTimeout);
		// ushort2int keeps the burst size unsigned: a stored 0xFFFF becomes 65535, not -1.
		deviceEntry.setMaxBurstSize(ushort2int(iSCSIDevice.wMaxBurstSize));
		deviceEntry.setTaskManagementTimeout(iSCSIDevice.wTaskMngmntTimeout);
		// V1 records have a single port number, so the same value fills both the IPv4 and IPv6
		// port fields.
		deviceEntry.setIPv4PortNumber(iSCSIDevice.iPortNumber);
		deviceEntry.setIPv6PortNumber(iSCSIDevice.iPortNumber);

		trace_iSCSIDevice(iSCSIDevice);
	}
	


	// Returns a new DevEntry with values copied from iSCSIDevice
	public DevEntry RPC_iSCSIDeviceV32DevEntry ( ISCSIDeviceV3 iSCSIDevice )
	{
		// Factory form returning a fresh DevEntry filled from a V3 device record.
		DevEntry deviceEntry = new DevEntry();
		RPC_iSCSIDeviceV32DevEntry(iSCSIDevice, deviceEntry);
		return deviceEntry;
	}

	// Copies values from iSCSIDevice to deviceEntry
	public void RPC_iSCSIDeviceV32DevEntry ( ISCSIDeviceV3 iSCSIDevice, DevEntry deviceEntry )
	{
		// The V3 copy adds retry count, separate IPv4 and IPv6 ports, target address, segment
		// size, type of service, TTL, traffic class, cache ID, flow label, IPv6 option words and
		// four window scale factors.
		deviceEntry.setDeviceType         ( iSCSIDevice.iDeviceType );
		deviceEntry.setExecutionThrottle   ( iSCSIDevice.iExeThrottle );
		deviceEntry.setReserved            ( iSCSIDevice.wReserved );
		deviceEntry.setZIOCount           ( iSCSIDevice.wZIOCount );
		deviceEntry.setRetryDelay         ( iSCSIDevice.wRetryDelay );
		deviceEntry.setRetryCount         ( iSCSIDevice.wRetryCount );
		deviceEntry.setiSCSIOptions       ( iSCSIDevice.wISCSIOptions );
		deviceEntry.setTCPOptions         ( iSCSIDevice.iTCPOptions );
		deviceEntry.setIPOptions          ( iSCSIDevice.iIPOptions );
		deviceEntry.setMaxRxDataSegmentLen( iSCSIDevice.iMaxRxDataSegmentLen );
		deviceEntry.setFirstBurstSize     ( iSCSIDevice.iFirstBurstSize );
		deviceEntry.setDefaultTime2Wait   ( iSCSIDevice.iDefaultTime2Wait );
		deviceEntry.setDefaultTime2Retain ( iSCSIDevice.iDefaultTime2Retain );
		deviceEntry.setMaxOutstandingR2T   ( iSCSIDevice.iMaxOutstandingR2T );
		deviceEntry.setKeepAliveTO        ( iSCSIDevice.iKeepAliveTimeout );
		deviceEntry.setIPv4PortNumber     ( iSCSIDevice.iIPv4PortNumber );
		deviceEntry.setIPv6PortNumber     ( iSCSIDevice.iIPv6PortNumber );
		deviceEntry.setMaxBurstSize(ushort2int(iSCSIDevice.wMaxBurstSize));
		deviceEntry.setTaskManagementTimeout ( iSCSIDevice.wTaskMngmntTimeout );
		
		// The target address array becomes a String without stripping, so trailing NULs stay part
		// of the value.
		deviceEntry.setTargetAddress      ( new String(iSCSIDevice.acTargetAddr) );
		deviceEntry.setMaxSegmentSize     ( iSCSIDevice.iMaxSegmentSize );
		deviceEntry.setIPv4TypeOfService    ( iSCSIDevice.wIPv4TypeOfService );
		deviceEntry.setIPv4TTL            ( iSCSIDevice.wIPv4TTL );
		deviceEntry.setIPv6TC             ( iSCSIDevice.wIPv6TC );
		deviceEntry.setCacheID            ( iSCSIDevice.wCacheID );
		// Flow label chars are big-endian with each masked to 8 bits: [0]=0x01, [1]=0x23, [2]=0x45
		// give 0x012345. RPC_DevEntryV32ISCSIDevice splits the value back the same way.
		int IPv6FlowLabel = ((0xFF & (int)iSCSIDevice.acIPv6FlowLabel[2]) | 
						     ((0xFF & (int)iSCSIDevice.acIPv6FlowLabel[1]) <<  8) |
						     ((0xFF & (int)iSCSIDevice.acIPv6FlowLabel[0]) << 16));

		deviceEntry.setIPv6FlowLabel      ( IPv6FlowLabel );
		deviceEntry.setIPv6TCPOptions     ( iSCSIDevice.iIPv6TCPOptions );
		deviceEntry.setIPv6IPOptions      ( iSCSIDevice.iIPv6IPOptions );
		// These scale factors can be overwritten afterwards: RPC_HBAParametersV32InitFW replaces
		// the IPv4 and IPv6 receive values, and RPC_DeviceEntryV32DevDBEntry replaces the IPv4
		// transmit and receive values.
		deviceEntry.setTxTCPWindowScale   ( iSCSIDevice.wTCPTxWindowScaleFactor );
		deviceEntry.setRxTCPWindowScale   ( iSCSIDevice.wTCPRxWindowScaleFactor );
		deviceEntry.setIPv6TxTCPWindowScale( iSCSIDevice.wIPv6TCPTxWindowScale );
		deviceEntry.setIPv6RxTCPWindowScale( iSCSIDevice.wIPv6TCPRxWindowScale );
		
		trace_iSCSIDeviceV3(iSCSIDevice);
	}

	/**
	 * Returns the chars before the first NUL, so a string holding "ab", a NUL and "cd" gives "ab".
	 * Null or empty input gives an empty result; if anything throws, a warning is traced and the
	 * input is returned unchanged.
	 */
	public static String extractString ( String inputString )
	{
		StringBuffer outString = new StringBuffer();
		try
		{
			if (inputString != null && inputString.length() > 0)
			{
				char [] inputChars = inputString.toCharArray();
				for (int i = 0; (i < inputChars.length) && (inputChars[i] != 0); i++)
				{
					outString.append(inputChars[i]);
				}
			}
		}
		catch (Exception e)
		{
			TraceClient.warn("Error extracting String - " + e.getMessage() + "\n   ... Returning Original String: " + inputString);
			return inputString;
		}
		return outString.toString();
	}


	/**
	 * Copies one CHAP node into a model entry. The raw secret chars and both secret lengths are
	 * stored on the model unchanged so getRPC_SetCHAPList can send the same secret back; the
	 * model's display secret is either a fixed mask or a length-limited decrypted text.
	 */
	public void RPC_CHAPEntry2CHAPTableEntry(CHAPEntry rpcChapEntry, CHAPTableEntry modelChapEntry)
	{
		// TODO need to decrypt the CHAP Secret
		
		String decryptedSecret = ""; // Init to empty String
		int chapSecretEncryptedLength         = rpcChapEntry.iChapSecretLength;
		int rpcChapSecretNonEncryptedLength   = rpcChapEntry.iChapUnEncryptSecretLength;
		
		// The encrypted length is capped at 208 chars, the size the set path and CHAP trace also
		// use: a reported length of 300 is warned about and cut to 208.
		if (chapSecretEncryptedLength > 208)
		{
			TraceClient.warn("\n\n**** ERROR Encrypted (2*Max + 8) Chap Secret length too long " 
										   + chapSecretEncryptedLength + ", truncating to - " + 208);
			chapSecretEncryptedLength = 208;
		}
		// substring needs acChapSecretStr to hold at least the capped length, otherwise it throws
		// StringIndexOutOfBoundsException.
		String CHAPSecret = new String(rpcChapEntry.acChapSecretStr).substring(0, chapSecretEncryptedLength);
		if (CHAPSecret.length() > 0) {}

		// The name is cut at its first NUL by extractString, so array padding never reaches the
		// model.
		modelChapEntry.setChapName(extractString(new String(rpcChapEntry.acChapName)));

		modelChapEntry.setRPCconverted(false);			// indicate if required. default to not converted
		// The raw secret array and the reported lengths, not the capped length, are what the model
		// keeps for sending back.
		modelChapEntry.setRPCChapSecretStr(rpcChapEntry.acChapSecretStr);
		modelChapEntry.setRPC_EncryptedSecretLength(rpcChapEntry.iChapSecretLength);
		modelChapEntry.setRPC_UnEncryptedSecretLength(rpcChapEntry.iChapUnEncryptSecretLength);

		// In the converted branch the RPC unencrypted length is used unless it is zero, negative
		// or longer than the decrypted text, in which case the text's own length is used; anything
		// above 100 is cut to 100 with a warning. Otherwise the model gets a fixed mask instead of
		// a secret.
		if (modelChapEntry.isRPCconverted() ) {
			int chapSecretNonEncryptedLength ;
			if (rpcChapSecretNonEncryptedLength <= 0 || rpcChapSecretNonEncryptedLength > decryptedSecret.length()) 
			    chapSecretNonEncryptedLength = decryptedSecret.length();
			else
				chapSecretNonEncryptedLength = rpcChapSecretNonEncryptedLength;
			if (chapSecretNonEncryptedLength > 100 )
			{
				TraceClient.warn("\n\n**** ERROR Chap Secret length too long " + chapSecretNonEncryptedLength
											   + ", truncating to - " + 100);
				decryptedSecret = decryptedSecret.substring(0, 100);
				chapSecretNonEncryptedLength = 100;
			}
			modelChapEntry.setChapSecretStr(decryptedSecret.substring(0, chapSecretNonEncryptedLength));
		}else {
			modelChapEntry.setChapSecretStr("**********");
		}

		// Flags, link and flash index are copied last; RPC_CHAPEntryList2CHAPTableEntries then
		// checks the flash index against 0 to 127.
		modelChapEntry.setFlags(rpcChapEntry.iFlags);
		modelChapEntry.setLink(rpcChapEntry.iLink);
		modelChapEntry.setFlashIndex( rpcChapEntry.iCHAPIndex);
	}
	
	/**
	 * Factory form returning a new DevDBEntry filled from a V1 device record.
	 */
	public DevDBEntry RPC_DeviceEntry2DevDBEntry( DeviceEntry deviceEntry)
	{
		DevDBEntry devDBEntry = new DevDBEntry();
		RPC_DeviceEntry2DevDBEntry(deviceEntry, devDBEntry);
		return devDBEntry;
	}
	/**
	 * Fills a device-database entry from a V1 record: first the nested device settings, then
	 * options, session, state, CHAP index and target fields, then node info, index and window
	 * scales, and finally the get-side fix-up.
	 */
	public void RPC_DeviceEntry2DevDBEntry( DeviceEntry deviceEntry, DevDBEntry devDBEntry)
	{
		RPC_iSCSIDevice2DevEntry( deviceEntry.DeviceInfo, devDBEntry.getDeviceEntry() );
		
		// cOptions is narrowed to a byte and sign-extended: 0x0080 becomes -128, 0x0141 becomes
		// 65.
		devDBEntry.setOptions        ( (short) (byte) deviceEntry.cOptions          );
		devDBEntry.setControl        ( (byte) deviceEntry.cControl          );
		
		devDBEntry.setExeCount       ( deviceEntry.iExeCount                );
		devDBEntry.setState          ( deviceEntry.iDeviceState             );
		devDBEntry.setReservedFlags  ( deviceEntry.iReservedFlags           );
		devDBEntry.setChapIndex( deviceEntry.iCHAPTableIndex           );
		devDBEntry.setMaxTxDataSegmentLen        ( deviceEntry.iMaxTxDataSegmentLen     );		
		devDBEntry.setTargetID       ( deviceEntry.iTargetID                );
		devDBEntry.setTargetPortalGroupID ( deviceEntry.iTargetPortalGroupID      );
		devDBEntry.setTargetSessionID     ( deviceEntry.iTargetSessID             );
		devDBEntry.setInitiatorSessionID  ( deviceEntry.wInitiatorSessID );
		
   		RPC_DeviceEntry2NodeInfo( deviceEntry, devDBEntry.getNodeInfo());
		devDBEntry.setIndex          ( deviceEntry.iLogicalIndex            );
		devDBEntry.setDDBLink      ( deviceEntry.iDDBLink                 );

		// old CHAR SIZES
		devDBEntry.getDeviceEntry().setTxTCPWindowScale ((short) deviceEntry.cTxTCPWinScaleFactor      );
		devDBEntry.getDeviceEntry().setRxTCPWindowScale ((short) deviceEntry.cRxTCPWinScaleFactor      );
				
		// The replacement target starts at -1 on read; RPC_DevDBEntry2_DeviceEntry sends whatever
		// value it holds as iNewTargetID.
		devDBEntry.setOtherTargetID(-1);
		// Called after every field is set, with false; the V3 set path calls
		// fixISDMAPISetOperation on the model entries before sending.
		devDBEntry.fixISDMAPIGetOperation(false);
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "\n");
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.cOptions: 0x" + Integer.toHexString(deviceEntry.cOptions));
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.cControl: " + (int) deviceEntry.cControl);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iExeCount: " + deviceEntry.iExeCount);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iDeviceState: " + deviceEntry.iDeviceState);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iReservedFlags: " + deviceEntry.iReservedFlags);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iCHAPTableIndex: " + deviceEntry.iCHAPTableIndex);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iMaxTxDataSegmentLen: " + deviceEntry.iMaxTxDataSegmentLen);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iTargetID: " + deviceEntry.iTargetID);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iTargetPortalGroupID: " + deviceEntry.iTargetPortalGroupID);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iTargetSessID: " + deviceEntry.iTargetSessID);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iDDBLink: " + deviceEntry.iDDBLink);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.acTxTCPWinScaleFactor: " + (short) deviceEntry.cTxTCPWinScaleFactor); 
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.acRxTCPWinScaleFactor: " + (short) deviceEntry.cRxTCPWinScaleFactor);	
		// The session ID trace covers every element, whatever the array length.
		for (int jj = 0; jj < deviceEntry.wInitiatorSessID.length; jj++) {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.wInitiatorSessID[" + jj + "]: " + deviceEntry.wInitiatorSessID[jj]);
		}
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iLogicalIndex: " + deviceEntry.iLogicalIndex);
	}

	/**
	 * Factory form: creates a Target from the record's logical index and fills it below.
	 */
	public Target RPC_DeviceEntry2Target( DeviceEntry deviceEntry )
	{
		Target itarget = new Target(deviceEntry.iLogicalIndex);
		RPC_DeviceEntry2Target(deviceEntry, itarget);
		return itarget;
	}
	/**
	 * Fills a target view: LUN count, portal group, session, node info, inquiry strings, portal
	 * address and the bus, target and LUN location.
	 */
	public void RPC_DeviceEntry2Target( DeviceEntry deviceEntry, Target itarget)
	{
		itarget.setNodeCount(deviceEntry.iNumberLUNs);
		itarget.setPortalGroup(deviceEntry.iTargetPortalGroupID);
		itarget.setSessionID(deviceEntry.iTargetSessID);
		RPC_DeviceEntry2NodeInfo( deviceEntry, itarget.getNodeInfo());  
		RPC_DeviceEntry2SCSIInqInfo(deviceEntry, itarget.getSCSIInqInfo());
		
		IPAddr thisIP = itarget.getIPAddress();
		// The portal address is copied only when the target already owns an IPAddr; a null one is
		// left null.
		if (thisIP != null)
		{
			thisIP.setAddress(deviceEntry.TargetPortalIPAddr.wIPAddress);
		}
		
		TargetInfo targetInfo = itarget.getTargetInfo();
		targetInfo.setBus(deviceEntry.iBus);
		targetInfo.setLUN(deviceEntry.iLun);
		targetInfo.setTargetID(deviceEntry.iTarget);
		itarget.setInstance(deviceEntry.iLogicalIndex);
		itarget.setddbTargetID(deviceEntry.iTargetID);
	}
	
			
	/**
	 * Factory form returning a new DevDBEntry filled from a V3 device record.
	 */
	public DevDBEntry RPC_DeviceEntryV32DevDBEntry( DeviceEntryV3 deviceEntry)
	{
		DevDBEntry devDBEntry = new DevDBEntry();
		RPC_DeviceEntryV32DevDBEntry(deviceEntry, devDBEntry);
		return devDBEntry;
	}
	/**
	 * The V3 fill adds redirect address and state, the target IP version, the RAM-only flag and
	 * the IPv6 source address and port to the V1 fields.
	 */
	public void RPC_DeviceEntryV32DevDBEntry( DeviceEntryV3 deviceEntry, DevDBEntry devDBEntry)
	{
		RPC_iSCSIDeviceV32DevEntry( deviceEntry.DeviceInfo, devDBEntry.getDeviceEntry() );
		
		devDBEntry.setOptions        ( deviceEntry.wOptions                 );
		devDBEntry.setControl        ( (byte) deviceEntry.cControl          );
		
		devDBEntry.setExeCount       ( deviceEntry.iExeCount                );
		devDBEntry.setState          ( deviceEntry.iDeviceState             );
		devDBEntry.setReservedFlags  ( deviceEntry.iReservedFlags           );
		devDBEntry.setChapIndex( deviceEntry.iCHAPTableIndex           );
		devDBEntry.setMaxTxDataSegmentLen        ( deviceEntry.iMaxTxDataSegmentLen     );		
		devDBEntry.setTargetID       ( deviceEntry.iTargetID                );
		devDBEntry.setTargetPortalGroupID ( deviceEntry.iTargetPortalGroupID      );
		devDBEntry.setTargetSessionID     ( deviceEntry.iTargetSessID             );
		devDBEntry.setInitiatorSessionID  ( deviceEntry.wInitiatorSessID );
		// The redirect type copied here is overwritten below by the IPv4 or IPv6 choice.
		devDBEntry.getRedirectedIP().setType  (deviceEntry.TargetRedirectIPAddr.wType);
		devDBEntry.getRedirectedIP().setAddress  (deviceEntry.TargetRedirectIPAddr.wIPAddress);
		// Redirect state is derived by the DevDBEntry from the same wOptions word.
		devDBEntry.setRedirectStateFromDDBOptions(deviceEntry.wOptions);
		
   		RPC_DeviceEntryV32NodeInfo( deviceEntry, devDBEntry.getNodeInfo());
		// IPv4 unless the portal address is IPv6 or the entry prefers IPv6 (option bit 0x100)
   		if ((deviceEntry.TargetPortalIPAddr.wType != 1)
       		  && (deviceEntry.wOptions & 0x100) == 0)
		{
		    // Example: wType 0 with wOptions 0x0100 counts as IPv6; wType 0 with wOptions 0 counts
		    // as IPv4; wType 1 is IPv6 whatever the options.
		    devDBEntry.setIsTargetIPv6(false);
		    devDBEntry.getRedirectedIP().setType(0);
		}
		else
		{
			devDBEntry.setIsTargetIPv6(true);
			devDBEntry.getRedirectedIP().setType(1);
		}
		devDBEntry.setIndex          ( deviceEntry.iLogicalIndex            );
		devDBEntry.setDDBLink      ( deviceEntry.iDDBLink                 );
		
		// The RAM-only flag stays set when the model already holds an input RAM DDB, even if the
		// record reports 0.
		devDBEntry.set_DDB_RAM_Only_Flag ( deviceEntry.wDDBRAMOnlyFlag != 0
										   || devDBEntry.is_Input_RAM_DDB());

		// old CHAR SIZES
		devDBEntry.getDeviceEntry().setTxTCPWindowScale ((short) deviceEntry.cTxTCPWinScaleFactor      );
		devDBEntry.getDeviceEntry().setRxTCPWindowScale ((short) deviceEntry.cRxTCPWinScaleFactor      );
				
		devDBEntry.setOtherTargetID(-1);
		
		// The source address is stored as type 1 whatever the record's own wType.
		IPAddr tempIP = new IPAddr(1);
		tempIP.setAddress(deviceEntry.IPv6SourceIPAddress.wIPAddress);
		devDBEntry.setIPv6SourceIPAddress(tempIP, null);
		devDBEntry.setIPv6SourceTCPPortNumber(deviceEntry.iIPv6SourceTCPPortNumber);
		// Applied after every field above is set, as in the V1 fill.
		devDBEntry.fixISDMAPIGetOperation(false);
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "\n");
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.wOptions: 0x" + Integer.toHexString(deviceEntry.wOptions));
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.cControl: " + (int) deviceEntry.cControl);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iExeCount: " + deviceEntry.iExeCount);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iDeviceState: " + deviceEntry.iDeviceState);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iReservedFlags: " + deviceEntry.iReservedFlags);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iCHAPTableIndex: " + deviceEntry.iCHAPTableIndex);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iMaxTxDataSegmentLen: " + deviceEntry.iMaxTxDataSegmentLen);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iTargetID: " + deviceEntry.iTargetID);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iTargetPortalGroupID: " + deviceEntry.iTargetPortalGroupID);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iTargetSessID: " + deviceEntry.iTargetSessID);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iDDBLink: " + deviceEntry.iDDBLink);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.acTxTCPWinScaleFactor: " + (short) deviceEntry.cTxTCPWinScaleFactor); 
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.acRxTCPWinScaleFactor: " + (short) deviceEntry.cRxTCPWinScaleFactor);	
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iIPv6SourceTCPPortNumber: " + deviceEntry.iIPv6SourceTCPPortNumber);	
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iMiscOptions: " + deviceEntry.iMiscOptions); 
		for (int jj = 0; jj < deviceEntry.wInitiatorSessID.length; jj++) {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.wInitiatorSessID[" + jj + "]: " + deviceEntry.wInitiatorSessID[jj]);
		}
		for (int jj = 0; jj < deviceEntry.IPv6SourceIPAddress.wIPAddress.length; jj++) {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.IPv6SourceIPAddress.wIPAddress[" + jj + "]: " + deviceEntry.IPv6SourceIPAddress.wIPAddress[jj]);
		}
		TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.iLogicalIndex: " + deviceEntry.iLogicalIndex);
	}
	

	/**
	 * Factory form: creates a Target from the V3 record's logical index and fills it below.
	 */
	public Target RPC_DeviceEntryV32Target( DeviceEntryV3 deviceEntry )
	{
		Target itarget = new Target(deviceEntry.iLogicalIndex);
		RPC_DeviceEntryV32Target(deviceEntry, itarget);
		return itarget;
	}
	/**
	 * Same as the V1 target fill, plus the target's node info is switched to IPv4-only or
	 * IPv6-only and the address type set to match, using the same rule as the DevDB conversion.
	 */
	public void RPC_DeviceEntryV32Target( DeviceEntryV3 deviceEntry, Target itarget)
	{
		itarget.setNodeCount(deviceEntry.iNumberLUNs);
		itarget.setPortalGroup(deviceEntry.iTargetPortalGroupID);
		itarget.setSessionID(deviceEntry.iTargetSessID);
		RPC_DeviceEntryV32NodeInfo( deviceEntry, itarget.getNodeInfo());  
		RPC_DeviceEntryV32SCSIInqInfo(deviceEntry, itarget.getSCSIInqInfo());
		
		IPAddr thisIP = itarget.getIPAddress();
//			IPv4 unless the portal address is IPv6 or the entry prefers IPv6
		boolean isIPV4 = deviceEntry.TargetPortalIPAddr.wType != 1;
		boolean shouldUpdateToIPv4 = isIPV4
			  && (deviceEntry.wOptions & 0x100) == 0;		// Target connection preference option
		if (shouldUpdateToIPv4)
		{
			// IPv4 case: node info becomes IPv4-only, the address type 0, and bytes 4 to 15 of the
			// record's own address array are cleared before copying, so only the 4 IPv4 bytes
			// reach the target. The caller's record is changed as well.
			itarget.getNodeInfo().setIPV4Only();
			if (thisIP != null)
			{
				thisIP.setType(0);
			}
			// NOTE: Clear the unused bytes after the IPv4 address
			for (int i = 4; i < 16; i++)
			{
				deviceEntry.TargetPortalIPAddr.wIPAddress[i] = 0;
			}
		}
		else
		{
			// IPv6 case: node info becomes IPv6-only, the type 1, and all 16 bytes are copied
			// unchanged.
			itarget.getNodeInfo().setIPV6Only();
			if (thisIP != null)
			{
				thisIP.setType(1);
			}
		}
				
		if (thisIP != null)
		{
			thisIP.setAddress(deviceEntry.TargetPortalIPAddr.wIPAddress);
		}
		
		// Location fields come straight from the record, as in the V1 target fill.
		TargetInfo targetInfo = itarget.getTargetInfo();
		targetInfo.setBus(deviceEntry.iBus);
		targetInfo.setLUN(deviceEntry.iLun);
		targetInfo.setTargetID(deviceEntry.iTarget);
		itarget.setInstance(deviceEntry.iLogicalIndex);
		itarget.setddbTargetID(deviceEntry.iTargetID);
	}
	
	// Returns the unsigned value of a 16-bit short as an int
	public static int ushort2int(short unsignedShort)
	{
		// Rebuilds the 16-bit pattern as an int from its low and high bytes: (short)-1 gives
		// 65535, and (short)0x1234 gives 4660.
		int tmpInt = unsignedShort & 0xff;
		tmpInt |= ((unsignedShort >>> 8) & 0xff) << 8; // need the &(masking) after >>> for the sign fill bits
		return tmpInt;
	}

	// Returns the unsigned value of a 32-bit int as a long
	public static long uint2Long(int unsignedInt)
	{
		// Keeps the low 24 bits, then adds the top byte as a long, so the result is always 0 to
		// 4294967295: -1 gives 4294967295 and 0x80000000 gives 2147483648.
		long tmpLong = unsignedInt & 0xffffff;
		tmpLong |= ((long) ((unsignedInt >>> 24) & 0xff)) << 24; // need the &(masking) after >>>
		return tmpLong;
	}

	/**
	 * Factory form: the disk number seeds the iLUN, and the overload below fills the rest.
	 */
	public iLUN RPC_LUNEntry2LUN(LUNEntry tempLUNEntry) {
		iLUN lun = new iLUN(tempLUNEntry.iDiskNumber);
		RPC_LUNEntry2LUN(tempLUNEntry, lun);
		return lun;
	}

	public void RPC_LUNEntry2LUN(LUNEntry tempLUNEntry, iLUN lun) {
		// Block size and logical block address are read as unsigned 32-bit values, so 0xFFFFFFFF
		// becomes 4294967295 rather than -1.
		lun.setBytesPerBlock(uint2Long(tempLUNEntry.iBytesPerBlock));
		lun.setLogicalBlockAddress(uint2Long(tempLUNEntry.iLogicalBlockAddress));
		TargetInfo targetInfo = lun.getTargetInfo();
		targetInfo.setBus(tempLUNEntry.iBus);
		targetInfo.setLUN(tempLUNEntry.iLun);
		targetInfo.setTargetID(tempLUNEntry.iTarget);
		// The instance is the LUN number, the same value RPC_LUN2LUNEntry writes back to iLun.
		lun.setInstance(tempLUNEntry.iLun);
		SCSIInqInfo inqInfo = lun.getSCSIInqInfo();
		inqInfo.setProductID(GeneralUtils.stripChars(new String(tempLUNEntry.acProductId)));
		inqInfo.setVendorID(GeneralUtils.stripChars(new String(tempLUNEntry.acVendorId)));
		inqInfo.setRevision(GeneralUtils.stripChars(new String(tempLUNEntry.acProductRevision)));
		// The WWULN is held as 32 shorts, each the low byte of one source char; if acWWULN is
		// shorter, the remaining shorts stay 0.
		short WWULN[] = new short[32];
		unSignedCharArray2ShortArray(WWULN, tempLUNEntry.acWWULN);
		lun.setWWULNObject(WWULN);

		traceLUNEntry(tempLUNEntry);
	}

	/**
	 * Factory form returning a new NodeInfo filled from a V1 device record.
	 */
	public NodeInfo RPC_DeviceEntry2NodeInfo(DeviceEntry deviceEntry) {
		NodeInfo ipNode = new NodeInfo();
		RPC_DeviceEntry2NodeInfo(deviceEntry, ipNode);
		return ipNode;
	}

	/**
	 * Reads the portal address (address, then type), name and alias from a V1 record; name and
	 * alias are trimmed, which also drops leading and trailing NULs and spaces.
	 */
	public void RPC_DeviceEntry2NodeInfo(DeviceEntry deviceEntry, NodeInfo ipNode) {
		ipNode.getTargetIPAddress().setAddress(deviceEntry.TargetPortalIPAddr.wIPAddress);
		ipNode.getTargetIPAddress().setType(deviceEntry.TargetPortalIPAddr.wType);
		ipNode.setiSCSIName(new String(deviceEntry.aciSCSIName).trim());

		// When the alias starts with NUL, char 31 of the caller's record is set to NUL as well;
		// acAlias must hold at least 32 chars.
		if (deviceEntry.acAlias[0] == 0)
			deviceEntry.acAlias[31] = 0;

		ipNode.setAlias(new String(deviceEntry.acAlias).trim());
		ipNode.setPortalCount(deviceEntry.wPortalCount);

		// The node trace is written only when level 500 is active.
		if (TraceClient.shouldOutput(500)) {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.IPAddr.wIPAddress: " + ipNode.getTargetIPAddress().toString());
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.aciSCSIName: " + new String(deviceEntry.aciSCSIName).trim());
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.acAlias: " + new String(deviceEntry.acAlias).trim());
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.wPortalCount: " + deviceEntry.wPortalCount);
		}
	}

	/**
	 * Factory form returning a new NodeInfo filled from a V3 device record.
	 */
	public NodeInfo RPC_DeviceEntryV32NodeInfo(DeviceEntryV3 deviceEntry) {
		NodeInfo ipNode = new NodeInfo();
		RPC_DeviceEntryV32NodeInfo(deviceEntry, ipNode);
		return ipNode;
	}

	

	/**
	 * Marks the node as a target rather than HBA node, chooses IPv4 or IPv6 with the same rule as
	 * the DevDB and Target conversions, then copies address, name, alias and portal count.
	 */
	public void RPC_DeviceEntryV32NodeInfo(DeviceEntryV3 deviceEntry, NodeInfo ipNode) {
		ipNode.setHBANodeInfo(false);

		// IPv4 unless the address type is IPv6 (1) or the IPv6 option bit (0x100) is set
		if ((deviceEntry.TargetPortalIPAddr.wType != 1) &&
				((deviceEntry.wOptions & 0x100) == 0x00)) {
			// IPv4 branch: the record's address bytes 4 to 15 are cleared in place before the
			// copy, so leftover bytes after the 4 IPv4 bytes never reach the model.
			ipNode.setIsIPV4Enabled(true);
			ipNode.setIsIPV6Supported(false);
			ipNode.getTargetIPAddress().setType(0);
			// clear the bytes not used by an IPv4 address
			for (int i = 4; i < 16; i++)
				deviceEntry.TargetPortalIPAddr.wIPAddress[i] = 0;
		} else {
			// IPv6 branch: the node is marked IPv6 enabled and supported, and all 16 bytes are
			// copied.
			ipNode.setIsIPV6Enabled(true);
			ipNode.setIsIPV6Supported(true);
			ipNode.getTargetIPAddress().setType(1);
		}

		ipNode.getTargetIPAddress().setAddress(deviceEntry.TargetPortalIPAddr.wIPAddress);

		ipNode.setiSCSIName(new String(deviceEntry.aciSCSIName).trim());

		if (deviceEntry.acAlias[0] == 0)
			deviceEntry.acAlias[31] = 0;

		ipNode.setAlias(new String(deviceEntry.acAlias).trim());

		ipNode.setPortalCount(deviceEntry.wPortalCount);

		if ( TraceClient.shouldOutput(500) ) {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.IPAddr.wIPAddress: " + ipNode.getTargetIPAddress().toString());
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.aciSCSIName: " + new String(deviceEntry.aciSCSIName).trim());
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.acAlias: " +	new String(deviceEntry.acAlias).trim());
			TraceClient.traceAt(TraceClient.LEVEL_COM, "deviceEntry.wPortalCount: " + deviceEntry.wPortalCount);
		}
	}

	/**
	 * Factory form returning a new NodeInfo filled from V1 HBA parameters.
	 */
	public NodeInfo RPC_HBAParameters2NodeInfo(HBAParameters deviceEntry) {
		NodeInfo ipNode = new NodeInfo();
		RPC_HBAParameters2NodeInfo(deviceEntry, ipNode);
		return ipNode;
	}

	/**
	 * Copies the V1 HBA address (address, then type), name and alias; name and alias go through
	 * stripChars, unlike the trimmed target conversions above.
	 */
	public void RPC_HBAParameters2NodeInfo(HBAParameters deviceEntry, NodeInfo ipNode) {
		ipNode.getIPAddress().setAddress(deviceEntry.IPv4Addr.wIPAddress);
		ipNode.getIPAddress().setType(deviceEntry.IPv4Addr.wType);
		ipNode.setiSCSIName(GeneralUtils.stripChars(new String(deviceEntry.aciSCSIName)));
		ipNode.setAlias(GeneralUtils.stripChars(new String(deviceEntry.acAlias)));
	}

	/**
	 * Factory form returning a new NodeInfo filled from V3 HBA parameters.
	 */
	public NodeInfo RPC_HBAParametersV32NodeInfo(HBAParametersV3 deviceEntry) {
		NodeInfo ipNode = new NodeInfo();
		RPC_HBAParametersV32NodeInfo(deviceEntry, ipNode);
		return ipNode;
	}

	/**
	 * IPv4 address is set type first, then address, then cleaned. The IPv6 link-local, two
	 * routable addresses and default router are copied only when isIPV6SupportedAndACB() holds,
	 * checked after setACBSupported; address states and router MTU are copied in every case.
	 */
	public void RPC_HBAParametersV32NodeInfo(HBAParametersV3 deviceEntry,	NodeInfo ipNode) {
		ipNode.getIPV4IPAddress().setType(deviceEntry.IPv4Addr.wType);
		ipNode.getIPV4IPAddress().setAddress(deviceEntry.IPv4Addr.wIPAddress);
		ipNode.getIPV4IPAddress().cleanUpIPv4Address();

		ipNode.setiSCSIName(GeneralUtils.stripChars(new String(deviceEntry.aciSCSIName)));
		ipNode.setAlias(GeneralUtils.stripChars(new String(deviceEntry.acAlias)));

		ipNode.setACBSupported(deviceEntry.bACBSupported);
		if (ipNode.isIPV6SupportedAndACB()) {
			ipNode.getIPV6LinkLocalAddr().setAddress(deviceEntry.IPv6LinkLocal.wIPAddress);
			// Link-local is always given type 1; the other three IPv6 addresses keep the record's
			// type.
			ipNode.getIPV6LinkLocalAddr().setType(1);
			ipNode.getIPV6RoutableAddr1().setAddress(deviceEntry.IPv6RoutableAddress1.wIPAddress);
			ipNode.getIPV6RoutableAddr1().setType(deviceEntry.IPv6RoutableAddress1.wType);
			ipNode.getIPV6RoutableAddr2().setAddress(deviceEntry.IPv6RoutableAddress2.wIPAddress);
			ipNode.getIPV6RoutableAddr2().setType(deviceEntry.IPv6RoutableAddress2.wType);
			ipNode.getIPV6RouterAddress().setAddress(deviceEntry.IPv6DefaultRouter.wIPAddress);
			ipNode.getIPV6RouterAddress().setType(deviceEntry.IPv6DefaultRouter.wType);
		}

		ipNode.setIPv4AddressState(deviceEntry.IPv4AddrState);
		ipNode.setIPv6LinkLocalState(deviceEntry.IPv6LinkLocalState);
		ipNode.setIPv6RoutableAddress1State(deviceEntry.IPv6RoutableAddress1State);
		ipNode.setIPv6RoutableAddress2State(deviceEntry.IPv6RoutableAddress2State);
		ipNode.setIPv6DefaultRouterState(deviceEntry.IPv6DefaultRouterState);
		ipNode.setIPv6RouterAdvertisedMTU(deviceEntry.IPv6RouterAdverMTU);

		trace_NodeInfoV3(ipNode);
	}

	/**
	 * Factory form returning a new InitFW filled from V3 HBA parameters.
	 */
	public InitFW RPC_HBAParametersV32InitFW(HBAParametersV3 deviceEntry) {
		InitFW initfw = new InitFW();
		RPC_HBAParametersV32InitFW(deviceEntry, initfw);
		return initfw;
	}

	/**
	 * Copies firmware options, device settings, jumbo size, window scales, control values, ports,
	 * VLAN tags, neighbor discovery times and IPv6 limits. The device settings are converted
	 * before the receive window scales on purpose, so the scales that follow take the place of
	 * those the device conversion wrote.
	 */
	public void RPC_HBAParametersV32InitFW(HBAParametersV3 deviceEntry,	InitFW initfw) {
		initfw.setVersion((byte)deviceEntry.cVersion);
		initfw.setACBVersion(deviceEntry.wACBVersion);
		initfw.setFWOptions(deviceEntry.wFWOptions);
		initfw.setAddFWOptions(deviceEntry.wAddFWOptions);
		initfw.setIPv6AddFWOptions(deviceEntry.wIPv6AddFWOptions);
		initfw.setWakeupThreshold(deviceEntry.wWakeupThreshold);
		RPC_iSCSIDeviceV32DevEntry(deviceEntry.DeviceInfo, initfw.getDevEntry());

		initfw.setJumboPacketSize(deviceEntry.iJumboSize);
		
		// These overwrite the receive scales written by RPC_iSCSIDeviceV32DevEntry: the HBA-level
		// char fields are what the model keeps.
		initfw.getDevEntry().setRxTCPWindowScale((short)deviceEntry.cIPv4RxTCPWinScaleFactor);
		initfw.getDevEntry().setIPv6RxTCPWindowScale((short)deviceEntry.cIPv6RxTCPWinScaleFactor);
		
		initfw.setControl(deviceEntry.wControl);
		initfw.setHeartBeat(deviceEntry.wHeartBeat);
		initfw.setInitFWInstance(deviceEntry.wInstance);
		initfw.setEphemeralPortMax(deviceEntry.iEphemeralPortMax);
		initfw.setEphemeralPortMin(deviceEntry.iEphemeralPortMin);
		initfw.setTargetPortalGroup(deviceEntry.iTargPortalGroup);
		initfw.setAbortTimer(deviceEntry.wAbortTimer);

		// The V3 VLAN tags are 16-bit words passed on directly, unlike the V1 two-char form.
		initfw.setVLAN_TCI_TO_InitFW(deviceEntry.wIPv4VLAN_TCI);
		initfw.setIPv6VLAN_TCI_TO_InitFW(deviceEntry.wIPv6VLAN_TCI);

		// Neighbor discovery times are unsigned 32-bit values; uint2Long keeps large ones from
		// turning negative.
		initfw.setIPv6NDReachableTime(uint2Long(deviceEntry.iIPv6NDReachableTime));
		initfw.setIPv6NDReXmitTime(uint2Long(deviceEntry.iIPv6NDReXmitTime));
		initfw.setIPv6NDStaleTimeout(uint2Long(deviceEntry.iIPv6NDStaleTimeout));

		initfw.setIPv6DADCount(deviceEntry.wIPv6DADCount);
		initfw.setIPv6CacheID(deviceEntry.iIPv6CacheID);
		initfw.setIPv6HopLimit(deviceEntry.wIPv6HopLimit);
	}

	/**
	 * Factory form returning a new InitFW filled from V1 HBA parameters.
	 */
	public InitFW RPC_HBAParameters2InitFW(HBAParameters deviceEntry) {
		InitFW initfw = new InitFW();
		RPC_HBAParameters2InitFW(deviceEntry, initfw);
		return initfw;
	}

	/**
	 * Copies V1 firmware options, device settings, version, jumbo size, VLAN tag and receive
	 * window scale, then traces the source values.
	 */
	public void RPC_HBAParameters2InitFW(HBAParameters deviceEntry,	InitFW initfw) {
		initfw.setFWOptions(deviceEntry.wFWOptions);
		initfw.setWakeupThreshold(deviceEntry.wWakeupThreshold);
		initfw.setAddFWOptions(deviceEntry.wAddFWOptions);
		RPC_iSCSIDevice2DevEntry(deviceEntry.DeviceInfo, initfw.getDevEntry());

		initfw.setVersion((byte)deviceEntry.cVersion);

		initfw.setJumboPacketSize(deviceEntry.iJumboSize);

		int iVLAN_TCI_Lower = unSignedChar2Int(deviceEntry.acVLAN_TCI[0]);
		int iVLAN_TCI_Upper = unSignedChar2Int(deviceEntry.acVLAN_TCI[1]);
		// The V1 VLAN tag is two chars joined low byte first: [0]=0x05 and [1]=0x10 give 0x1005.
		int iVLAN_TCI = (iVLAN_TCI_Upper << 8) + iVLAN_TCI_Lower;
		TraceClient.traceAt(TraceClient.LEVEL_COM,
				"RPC_HBAParameters2InitFW: " + "\n" + "   HBAParameters.VLAN_TCI - "
						+ "0x" + Integer.toHexString(iVLAN_TCI) + ", "
						+ "0x" + Integer.toHexString(iVLAN_TCI_Upper) + ":"
						+ Integer.toHexString(iVLAN_TCI_Lower));
		initfw.setVLAN_TCI_TO_InitFW(iVLAN_TCI);
		
		// The V1 device conversion sets no window scale, so this HBA-level value is the only
		// receive scale written to the device entry.
		initfw.getDevEntry().setRxTCPWindowScale((short)deviceEntry.cRxTCPWinScaleFactor);

		TraceClient.traceAt(TraceClient.LEVEL_COM,
				"RPC_HBAParameters2InitFW: " + "\n" +
				"   HBAParameters.iJumboSize - "
						+ deviceEntry.iJumboSize);
		TraceClient.traceAt(TraceClient.LEVEL_COM,
				"HBAParameters.cRxTCPWindowScale: " + "0x"
						+ Integer.toHexString((short) deviceEntry.cRxTCPWinScaleFactor));
		TraceClient.traceAt(TraceClient.LEVEL_COM,
				"HBAParameters.wFWOptions: " + "0x"
						+ Integer.toHexString(deviceEntry.wFWOptions));
		TraceClient.traceAt(TraceClient.LEVEL_COM,
				"HBAParameters.wWakeupThreshold: " + deviceEntry.wWakeupThreshold);
		TraceClient.traceAt(TraceClient.LEVEL_COM,
				"HBAParameters.wAddFWOptions: " + "0x"
						+ Integer.toHexString(deviceEntry.wAddFWOptions));
		TraceClient.traceAt(TraceClient.LEVEL_COM,
				"HBAParameters.cVersion: " + "0x" + Integer.toHexString(deviceEntry.cVersion));
	}

	/**
	 * Factory form returning new SCSI inquiry info from a V1 device record.
	 */
	public SCSIInqInfo RPC_DeviceEntry2SCSIInqInfo(DeviceEntry deviceEntry) {
		SCSIInqInfo inqInfo = new SCSIInqInfo();
		RPC_DeviceEntry2SCSIInqInfo(deviceEntry, inqInfo);
		return inqInfo;
	}

	/**
	 * Product, vendor and revision chars become stripped Strings; the V3 variant below does the
	 * same for DeviceEntryV3.
	 */
	public void RPC_DeviceEntry2SCSIInqInfo(DeviceEntry deviceEntry, SCSIInqInfo inqInfo) {
		inqInfo.setProductID(GeneralUtils.stripChars(new String(deviceEntry.acProductId)));
		inqInfo.setVendorID(GeneralUtils.stripChars(new String(deviceEntry.acVendorId)));
		inqInfo.setRevision(GeneralUtils.stripChars(new String(deviceEntry.acProductRevision)));
	}

	public void RPC_DeviceEntryV32SCSIInqInfo(DeviceEntryV3 deviceEntry, SCSIInqInfo inqInfo) {
		inqInfo.setProductID(GeneralUtils.stripChars(new String(deviceEntry.acProductId)));
		inqInfo.setVendorID(GeneralUtils.stripChars(new String(deviceEntry.acVendorId)));
		inqInfo.setRevision(GeneralUtils.stripChars(new String(deviceEntry.acProductRevision)));
	}

	/**
	 * Builds a singly linked list of V1 device records, one per DevDBEntry in array order, and
	 * returns its head, or null when entries is null or empty. options must hold at least
	 * entries.length elements; options[i] becomes record i's connection options.
	 */
	public DeviceEntry RPC_DevDBEntry2_DeviceEntry(int adapterNumber, Target[] modelTargets, DevDBEntry[] entries, int[] options, HBA thisHBA) {
		DeviceEntry targetHead = null;
		DeviceEntry priorTarget = null;

		boolean bootEnabled = false;
		BootInfo thisBootInfo = null;

		if ( thisHBA != null && thisHBA.getBootInfo() != null) {
			thisBootInfo = thisHBA.getBootInfo();
			bootEnabled = thisBootInfo.getEnabled();
		}

		if (entries != null && entries.length > 0) {
			for (int ii = 0; ii < entries.length; ii++) {
				// The model target is found by iSCSI name through the FullHost. Its inquiry
				// strings, location and LUN list are copied only when modelTargets is non-null and
				// a match exists; otherwise LUNList is null and the inquiry arrays keep their
				// defaults.
				Target currentModelTarget = getFullHost().findTarget(modelTargets, entries[ii].getNodeInfo().getiSCSIName());
				DeviceEntry target = new DeviceEntry();

				if (ii == 0)
					targetHead = target;

				// Take the targets data and put it back into the DeviceEntry.
				if (modelTargets != null && currentModelTarget != null) {
					// Each char array is rebuilt at the length the record already allocates, so
					// longer strings are cut and shorter ones NUL-padded.
					target.acProductId = string2CharArray(currentModelTarget.getSCSIInqInfo().getProductID(), target.acProductId.length);
					target.acProductRevision = string2CharArray(currentModelTarget.getSCSIInqInfo().getRevision(), target.acProductRevision.length);
					target.acVendorId = string2CharArray(currentModelTarget.getSCSIInqInfo().getVendorID(), target.acVendorId.length);

					target.iBus = currentModelTarget.getTargetInfo().getBus();
					target.iTarget = currentModelTarget.getTargetInfo().getTargetID();
					target.iLun = currentModelTarget.getTargetInfo().getLUN();

					// The LUN list is built node by node, and the last node's next is set to null;
					// three model LUNs give a chain of three LUNEntry nodes.
					iLUN modelLUNs[] = currentModelTarget.getLUNList();
					if (modelLUNs != null && modelLUNs.length > 0) {
						target.LUNList = new LUNEntry();
						LUNEntry pCurrentLUN = target.LUNList;
						for (int jj=0; jj<modelLUNs.length; jj++) {
							RPC_LUN2LUNEntry(modelLUNs[jj], pCurrentLUN);
							if (jj < (modelLUNs.length-1)) {
								pCurrentLUN.next = new LUNEntry();
								pCurrentLUN = pCurrentLUN.next;
							} else {
								pCurrentLUN.next = null;
							}
						}
					}
					else
						target.LUNList = null;
				}
				else
					target.LUNList = null;
				
				target.iConnectionOpts = options[ii];
				
				target.iNewTargetID = entries[ii].getOtherTargetID();
				target.iDDBLink = entries[ii].getDDBLink();
				// cOptions carries the option word as a char, keeping its low 16 bits.
				target.cOptions = (char) entries[ii].getOptions();
				target.cControl = (char) entries[ii].getControl();
				target.iExeCount = entries[ii].getExeCount();

				target.iTargetSessID = entries[ii].getTargetSessionID();
				target.wInitiatorSessID = entries[ii].getInitiatorSessionID();

				// A fresh ISCSIDevice is built from the entry's DevEntry, so the record never
				// shares the nested object with another record.
				target.DeviceInfo = getRPC_setISCSIDevice(entries[ii].getDeviceEntry());

				// Get the window scale factor
				target.cTxTCPWinScaleFactor = (char) entries[ii].getDeviceEntry().getTxTCPWindowScale();
				target.cRxTCPWinScaleFactor = (char) entries[ii].getDeviceEntry().getRxTCPWindowScale();

				// getAddress is handed the record's existing array and its result is stored back;
				// the type follows as a short.
				target.TargetPortalIPAddr.wIPAddress = entries[ii].getNodeInfo().getTargetIPAddress().getAddress(target.TargetPortalIPAddr.wIPAddress);
				target.TargetPortalIPAddr.wType = (short) entries[ii].getNodeInfo().getTargetIPAddress().getType();

				// Name and alias are cut or NUL-padded to 256 and 32 chars.
				target.aciSCSIName = string2CharArray(entries[ii].getNodeInfo().getiSCSIName(), 256);
				target.acAlias = string2CharArray(entries[ii].getNodeInfo().getAlias(), 32);

				target.iTargetID = entries[ii].getTargetID();
				target.iLogicalIndex = entries[ii].getIndex();
				target.iDeviceState = entries[ii].getState();
				target.iReservedFlags = entries[ii].getReservedFlags();
				target.iCHAPTableIndex = entries[ii].getChapIndex();
				target.iMaxTxDataSegmentLen = entries[ii].getMaxTxDataSegmentLen();
				target.iTargetPortalGroupID = entries[ii].getTargetPortalGroupID();

				// bit 0 of the misc options marks a boot target
				if ( bootEnabled && (entries[ii].isBootableDevice(thisBootInfo) != DevDBEntry.NOT_BOOTABLE ) ) {
						// Example: with boot enabled and entry 2 reported bootable, record 2 gets
						// bit 0 set; other misc bits keep whatever the new record held.
						target.iMiscOptions |= 1;
				}
				else {
					// Clearing with ~1 keeps the other misc bits: 0x5 becomes 0x4.
					target.iMiscOptions &= ~1;

				}
				
				target.status = new Status();
				target.next = null;

				traceDeviceEntry(target);

				// Each record is linked behind the previous one; the first was already stored as
				// the head, so the chain keeps array order.
				if (priorTarget != null)
					priorTarget.next = target;
				priorTarget = target;
			} // for
		} // if
		return targetHead;
	}


    //------------------------------------------------------------------------------------------
    public DeviceEntryV3 RPC_DevDBEntryV32_DeviceEntry(int adapterNumber,
                                                       Target[] modelTargets,
                                                       DevDBEntry[] entries,
                                                       int[] options,
                                                       HBA thisHBA) {

        // V3 version of the list builder. Beyond the V1 fields it sends the RAM-only flag, the
        // 16-bit option word and the IPv6 source address and port. It also changes model entries:
        // IPv6 targets on a software initiator get option bit 0x0100 set, and
        // fixISDMAPISetOperation is applied to each entry.
        DeviceEntryV3 targetHead = null;
        DeviceEntryV3 priorTarget = null;
        iLUN modelLUNs[] = null;
        iLUN currentModelLUN;
        LUNEntry pCurrentLUN = null;
        Target currentModelTarget;
        int ii, jj;
        boolean bootEnabled = false;
        BootInfo thisBootInfo = null;

        //------------------------------------------------------------------------------------------
        // Determine if host is booting from SAN to set flag in bootable field below.
        // Get HBA's boot information to know if boot target has been set.
        //------------------------------------------------------------------------------------------
        if ((thisHBA != null) && (thisHBA.getBootInfo() != null)) {
            thisBootInfo = thisHBA.getBootInfo();
            bootEnabled = thisBootInfo.getEnabled();
        }

        if ((entries != null) && (entries.length > 0)) {

            //for each db entry
            for (ii = 0; ii < entries.length; ii++) {

                // The model target is found by iSCSI name; model data is copied only when
                // modelTargets is non-null and a match exists.
                currentModelTarget = getFullHost().findTarget(modelTargets, entries[ii].getNodeInfo().getiSCSIName());

                //allocate device entry
                DeviceEntryV3 target = new DeviceEntryV3();

                if (ii == 0) {
                    targetHead = target;
                }

                //set model information
                if ((modelTargets != null) && (currentModelTarget != null)) {

                    // Inquiry arrays are rebuilt at the lengths the record already allocates, so
                    // long strings are cut and short ones NUL-padded.
                    target.acProductId = string2CharArray(currentModelTarget.getSCSIInqInfo().getProductID(), target.acProductId.length);
                    target.acProductRevision = string2CharArray(currentModelTarget.getSCSIInqInfo().getRevision(), target.acProductRevision.length);
                    target.acVendorId = string2CharArray(currentModelTarget.getSCSIInqInfo().getVendorID(), target.acVendorId.length);

                    //set targets
                    target.iBus = currentModelTarget.getTargetInfo().getBus();
                    target.iTarget = currentModelTarget.getTargetInfo().getTargetID();
                    target.iLun = currentModelTarget.getTargetInfo().getLUN();

                    modelLUNs = currentModelTarget.getLUNList();
                    //set lun list
                    if ((modelLUNs != null) && (modelLUNs.length > 0) ){
                        //set the pointer to the LUN list
                        target.LUNList = new LUNEntry();
                        //set and move about LUN list, converting data to RPC LUN structs
                        pCurrentLUN = target.LUNList;

                        for (jj = 0; jj < modelLUNs.length; jj++) {

                            //get this model LUN
                            currentModelLUN = modelLUNs[jj];
                            //translate model LUN to RPC LUN
                            RPC_LUN2LUNEntry(currentModelLUN,pCurrentLUN);

                            //create a new pointer and make it current
                            if (jj < (modelLUNs.length - 1)){
                                pCurrentLUN.next = new LUNEntry();
                                pCurrentLUN = pCurrentLUN.next;
                            } else {
                                //clear last pointer
                                pCurrentLUN.next = null;
                            }

                        } //for each LUN


                    } else {
                        //clear LUN pointer
                        target.LUNList = null;
                    }

                } else {
                    target.LUNList = null;
                }

                target.iConnectionOpts = options[ii];
                target.iNewTargetID = entries[ii].getOtherTargetID();
                target.iDDBLink = entries[ii].getDDBLink();
                // The RAM-only flag is sent as 1 or 0.
                target.wDDBRAMOnlyFlag = entries[ii].is_DDB_RAM_Only_Flag() ? (short) 1 : (short)0;

                //If its IPv6 target and HBA is Sw-initiator make sure IPv6 user setting option is set
                if ((thisHBA != null) && thisHBA.is_SW_INITIATOR() &&
                    (entries[ii].getNodeInfo().getTargetIPAddress().getType() == 1)) {
                    // The bit is set on the model entry itself, not only in the record: options
                    // 0x0004 become 0x0104 and stay that way after the call.
                    entries[ii].setOptions((short) (entries[ii].getOptions() | 0x0100));
                }

                target.wOptions = entries[ii].getOptions();
                target.cControl = (char) entries[ii].getControl();

                target.iExeCount = entries[ii].getExeCount();


                target.iTargetSessID = entries[ii].getTargetSessionID();
                target.wInitiatorSessID = entries[ii].getInitiatorSessionID();
                // Runs after the session IDs are read and before the device settings are
                // converted, so the device conversion sees whatever this fix-up changes.
                entries[ii].fixISDMAPISetOperation();

                target.DeviceInfo = getRPC_setISCSIDeviceV3(entries[ii].getDeviceEntry());

                target.cTxTCPWinScaleFactor = (char)entries[ii].getDeviceEntry().getTxTCPWindowScale();
                target.cRxTCPWinScaleFactor = (char)entries[ii].getDeviceEntry().getRxTCPWindowScale();

                //----------  RPC Side ------------------------
	            // typedef struct _IPAddress
                //      {
	            //          unsigned short wType;           /* for future use */
                //          unsigned short wIPAddress[8]; /* for IP addr */
                //      } IPAddress;
                //---------------------------------------------

                target.TargetPortalIPAddr.wIPAddress = entries[ii].getNodeInfo().getTargetIPAddress().getAddress(target.TargetPortalIPAddr.wIPAddress);
                // The address type follows the node info's target address type.
                target.TargetPortalIPAddr.wType = (short)entries[ii].getNodeInfo().getTargetIPAddress().getType();

                // For IPv4, only copy first 4 bytes
                if ((target.wOptions & 0x0100) == 0) {
                    // When bit 0x0100 is clear the target is sent as IPv4 and bytes 4 to 15 are
                    // zeroed; this check looks only at the option bit, not at the address type.
                    for (int i=4; i < 16; i++) {
                        target.TargetPortalIPAddr.wIPAddress[i] = 0x00;
                    }
                }

                //---------------------------------------------------------------------------------------------
                // Get target's source IPAddress pull by getIPv6SourceIPAddressID(),  use that ID to get real
                // source IP Address structure from the selected HBA
                //---------------------------------------------------------------------------------------------
                IPAddr thisSrcAddr = SourceAddress.getSrcIPAddrFromID(entries[ii].getIPv6SourceIPAddressID() , thisHBA);
                // The source address is resolved from the entry's source address ID on the given
                // HBA, and its array and type are written into the record.
                target.IPv6SourceIPAddress.wIPAddress = thisSrcAddr.getAddress(target.IPv6SourceIPAddress.wIPAddress);
                target.IPv6SourceIPAddress.wType = (short)thisSrcAddr.getType();
                target.iIPv6SourceTCPPortNumber = entries[ii].getIPv6SourceTCPPortNumber();
                target.aciSCSIName = string2CharArray(entries[ii].getNodeInfo().getiSCSIName(), 256);
                target.acAlias = string2CharArray(entries[ii].getNodeInfo().getAlias(), 32);
                target.iTargetID = entries[ii].getTargetID();
                target.iLogicalIndex = entries[ii].getIndex();
                target.iDeviceState = entries[ii].getState();
                target.iReservedFlags = entries[ii].getReservedFlags();
                target.iCHAPTableIndex = entries[ii].getChapIndex();
                target.iMaxTxDataSegmentLen = entries[ii].getMaxTxDataSegmentLen();
                target.iTargetPortalGroupID = entries[ii].getTargetPortalGroupID();

                // Set misc option bit based on bootable value check.
                if (bootEnabled && (entries[ii].isBootableDevice(thisBootInfo) != DevDBEntry.NOT_BOOTABLE) ) {
                    // Same boot marking as the V1 builder: bit 0 of iMiscOptions is set only when
                    // boot is enabled and the entry is bootable for this HBA's boot info.
                    target.iMiscOptions |= 0x1;
                } else {
                    target.iMiscOptions &= ~0x1;
                }

                target.status = new Status();
                target.next = null;

                traceDeviceEntryV3(target);

                if (priorTarget != null) {
                    priorTarget.next = target;
                }

                priorTarget = target;
            }
        }

        return targetHead;
    }



    //--------------------------------------------------------------------------------------------------------------------
    //   Convert Model lun entry to RPC LUN Entry
    //--------------------------------------------------------------------------------------------------------------------
    public void RPC_LUN2LUNEntry(iLUN modelLUN, LUNEntry lunEntry) {

        // Narrows block address and size to int, the reverse of uint2Long: 4294967295 becomes -1
        // and reads back as 4294967295.
        lunEntry.iLogicalBlockAddress = (int)modelLUN.getLogicalBlockAddress();
        lunEntry.iBytesPerBlock = (int) modelLUN.getBytesPerBlock();
        // iLun comes from the LUN's instance, matching RPC_LUNEntry2LUN, which sets the instance
        // from iLun.
        lunEntry.iLun = modelLUN.getInstance();
        lunEntry.iBus = modelLUN.getTargetInfo().getBus();
        lunEntry.iTarget = modelLUN.getTargetInfo().getTargetID();
        lunEntry.acProductId = string2CharArray(modelLUN.getSCSIInqInfo().getProductID(), lunEntry.acProductId.length);
        lunEntry.acProductRevision = string2CharArray(modelLUN.getSCSIInqInfo().getRevision(), lunEntry.acProductRevision.length);
        lunEntry.acVendorId = string2CharArray(modelLUN.getSCSIInqInfo().getVendorID(), lunEntry.acVendorId.length);

    }

    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntryV4 RPC_HBAV42AdapterEntry(HBA hba, boolean setiSCSIDefault) {

        // Returns null for a null HBA; otherwise a new record filled by the overload below.
        AdapterEntryV4 adapter = null;

        if (hba != null) {
            adapter = new AdapterEntryV4();
            RPC_HBAV42AdapterEntry (hba, adapter, setiSCSIDefault);
        }
        return adapter;
    }
    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntryV4 RPC_HBAV42AdapterEntry(HBA hba, AdapterEntryV4 adapter, boolean setiSCSIDefault) {

        // Fills a V4 adapter record from the HBA: header strings, state, TCP settings, PCI
        // identity, init firmware, operational and stored device lists, CHAP changes and BIOS
        // data. Returns the same record, unchanged when either argument is null.
        if ((hba != null) && (adapter != null)) {

            // When TCP option bit 512 (0x200) is set and the HBA's IP address is uninitialized, a
            // fixed IPv4 address is written into the model first, so the record is built with that
            // address.
            if ((iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512))
                    && (hba.getIPAddress().isUninitialized()) ) {
                hba.getIPAddress().setAddress("1.1.1.1", true);
            }

            // The handle is the HBA instance number, while iAdapterNumber is the adapter number.
            adapter.iHANDLE = hba.getInstanceNumber();
            adapter.iAdapterNumber = hba.getAdapterNumber();
            adapter.InterruptLevel = 0;
            adapter.iDeviceCount = hba.getNumberDiskTargets();

            // Time of last change and interrupt level are always sent as 0.
            adapter.iTimeOfLastChange = 0;

            adapter.iMediaType = hba.getType(); //indicates what type of media is hooked up to this card. int
            // Each string is cut or NUL-padded to the array length already allocated in the
            // record.
            adapter.acHardwareType = string2CharArray(hba.getChipModel(), adapter.acHardwareType.length);


            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acFirmwareVersion = string2CharArray(hba.getFirmwareVersion(), adapter.acFirmwareVersion.length);
            adapter.acOptRomVersion = string2CharArray(hba.getOptRomVersion(), adapter.acOptRomVersion.length);
            adapter.acDeviceDriverVersion = string2CharArray(hba.getDriverVersion(), adapter.acDeviceDriverVersion.length);
            adapter.acISCSIVersion = string2CharArray(hba.getiSCSIVersion(), adapter.acISCSIVersion.length);

            adapter.acBoardType = string2CharArray(hba.getBoardModel(), adapter.acBoardType.length);
            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acHBALevelAlias = string2CharArray(hba.getHBA_Level_Alias(), adapter.acHBALevelAlias.length);
            // short value

            adapter.wChipVersion = (short) hba.getChipVersion();


            // The MAC copy covers the shorter of the two arrays, left-aligned.
            setShortArray(adapter.wMacAddress, hba.getMACAddressShortArray() );


            // RPC wState is an unsigned short
            adapter.wState = (short)(hba.getRpcState() & 0xFFFF);



            // Window size and fragment timeout are masked to 16 bits: 70000 is sent as 4464.
            adapter.iHBATCPMaxWinSize = ((int)0xFFFF & hba.getHBA_Level_TCPMaxWindowSize());
            adapter.wFragReassemblyTO = (short)(0xFFFF & hba.getHBA_Level_FragmentReassemblyTimeout());

            //Split 32 bit value into two 16 bit values for upper an lower in RPC land.
            adapter.iReservedTCPConfigLower = (int) (hba.getHBA_Level_ReservedTCPConfig() & 0x0000FFFFL);
            // Example: 0x80010002 splits into lower 0x0002 and upper 0x8001;
            // RPC_AdapterEntryV42HBA joins them back into the same value.
            adapter.iReservedTCPConfigUpper = (int) ((hba.getHBA_Level_ReservedTCPConfig() >> 16) & 0x0000FFFFL);

            // Physical port number for this adapters;
            adapter.iHBAPortNumber = hba.getDev_PhysicalPortNum();

            // Port count, PCI function, sub-vendor and subsystem IDs go into reserved fields, the
            // inverse of the V4 read.
            adapter.wReserved2 = (short) hba.getDev_PortCount();  //total number of ports this adapter has.
            adapter.wReserved3 = (short) hba.getDev_PciFunctionID();  //pci function id.
            adapter.wReserved4 = (short) hba.getDev_SubVendorID();  // sub vender id.
            adapter.wReserved5 = (short) hba.getDev_SubSysDeviceID();  //ssd id.

            adapter.iReserved3 = hba.getDev_VenderID();   //vendor id.
            adapter.iReserved4 = hba.getDev_DeviceID();   //device id.


            // Init firmware is built by getRPC_SetHBAParametersV3, which carries setiSCSIDefault
            // into bSetDefaults.
            adapter.initFW = getRPC_SetHBAParametersV3(hba, setiSCSIDefault);

            adapter.status = new Status();


                // The operational list comes from the live DDB entries and the stored list from
                // the flash entries. Each gets its own connection option array, and both calls may
                // change model entries as RPC_DevDBEntryV32_DeviceEntry does.
                int [] ConnOptions = hba.getDDBsConnectionOptions(hba.getDeviceDataBaseEntries());
                adapter.OperationalDeviceList = RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),
                                    hba.getTargetList(),
                                    hba.getDeviceDataBaseEntries(),
                                    ConnOptions, hba);


                ConnOptions = hba.getDDBsConnectionOptions(hba.getFlashDeviceDataBaseEntries());

                //Model: hba.getFlashDeviceDataBaseEntries(); has stored iSCSI target information from flash.
                adapter.StoredDeviceList =
                    RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),
                                    hba.getTargetList(),
                                    hba.getFlashDeviceDataBaseEntries(),
                                    ConnOptions, hba);
            // ------------------------------------------------------------------------------------------

            adapter.CHAPList = getRPC_SetCHAPList(hba); // iSCSI.CHAPEntry

            // The BIOS data is written into the record's existing biosData object, which therefore
            // must be non-null.
            RPC_BootInfo2BIOSEntry(hba.getBootInfo(), adapter.biosData, hba); //iSCSI.BIOSEntry
            adapter.next = null;
        }

        return adapter;
    }


    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntryV3 RPC_HBAV32AdapterEntry(HBA hba, boolean setiSCSIDefault) {

        // Returns null for a null HBA; otherwise a new V3 record filled by the overload below.
        AdapterEntryV3 adapter = null;

        if (hba != null) {
            adapter = new AdapterEntryV3();
            RPC_HBAV32AdapterEntry (hba, adapter, setiSCSIDefault);
        }
        return adapter;
    }
    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntryV3 RPC_HBAV32AdapterEntry(HBA hba, AdapterEntryV3 adapter, boolean setiSCSIDefault) {

        // Same fill as the V4 version without the physical port number and PCI identity fields.
        if ((hba != null) && (adapter != null)) {

            // Same fixed-address rule as the V4 fill when TCP option bit 0x200 is set and the
            // address is uninitialized.
            if ((iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512))
                    && (hba.getIPAddress().isUninitialized()) ) {
                hba.getIPAddress().setAddress("1.1.1.1", true);
            }

            adapter.iHANDLE = hba.getInstanceNumber();
            adapter.iAdapterNumber = hba.getAdapterNumber();
            adapter.InterruptLevel = 0;

            adapter.iDeviceCount = hba.getNumberDiskTargets();

            adapter.iTimeOfLastChange = 0;

            adapter.iMediaType = hba.getType(); //indicates what type of media is hooked up to this card. int
            adapter.acHardwareType = string2CharArray(hba.getChipModel(), adapter.acHardwareType.length);


            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acFirmwareVersion = string2CharArray(hba.getFirmwareVersion(), adapter.acFirmwareVersion.length);
            adapter.acOptRomVersion = string2CharArray(hba.getOptRomVersion(), adapter.acOptRomVersion.length);
            adapter.acDeviceDriverVersion = string2CharArray(hba.getDriverVersion(), adapter.acDeviceDriverVersion.length);
            adapter.acISCSIVersion = string2CharArray(hba.getiSCSIVersion(), adapter.acISCSIVersion.length);

            adapter.acBoardType = string2CharArray(hba.getBoardModel(), adapter.acBoardType.length);
            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acHBALevelAlias = string2CharArray(hba.getHBA_Level_Alias(), adapter.acHBALevelAlias.length);
            // short value

            adapter.wChipVersion = (short) hba.getChipVersion();


            setShortArray(adapter.wMacAddress, hba.getMACAddressShortArray() );


            // RPC wState is an unsigned short
            adapter.wState = (short)(hba.getRpcState() & 0xFFFF);



            // Masked to 16 bits, as in the V4 fill.
            adapter.iHBATCPMaxWinSize = ((int)0xFFFF & hba.getHBA_Level_TCPMaxWindowSize());
            adapter.wFragReassemblyTO = (short)(0xFFFF & hba.getHBA_Level_FragmentReassemblyTimeout());

            //Split 32 bit value into two 16 bit values for upper an lower in RPC land.
            adapter.iReservedTCPConfigLower = (int) (hba.getHBA_Level_ReservedTCPConfig() & 0x0000FFFFL);
            adapter.iReservedTCPConfigUpper = (int) ((hba.getHBA_Level_ReservedTCPConfig() >> 16) & 0x0000FFFFL);

            // V3 init firmware, with setiSCSIDefault carried into bSetDefaults.
            adapter.initFW = getRPC_SetHBAParametersV3(hba, setiSCSIDefault);

            adapter.status = new Status();


            //------------------------------------------------
            //       Operational Devices
            //------------------------------------------------
            int [] ConnOptions = hba.getDDBsConnectionOptions(hba.getDeviceDataBaseEntries());
            // The operational list comes from the live DDB entries; the stored list below comes
            // from the flash entries, each with its own connection options.
            adapter.OperationalDeviceList =
                RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),
                                hba.getTargetList(),
                                hba.getDeviceDataBaseEntries(),
                                ConnOptions, hba);
            //------------------------------------------------
            //     Stored DeviceList
            //------------------------------------------------
            ConnOptions = hba.getDDBsConnectionOptions(hba.getFlashDeviceDataBaseEntries());
            adapter.StoredDeviceList = //iSCSI targets found in Flash match target list.
                RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),
                                hba.getTargetList(),
                                hba.getFlashDeviceDataBaseEntries(),
                                ConnOptions, hba);
            // ------------------------------------------------------------------------------------------

            adapter.CHAPList = getRPC_SetCHAPList(hba); // iSCSI.CHAPEntry

                // The BIOS data fills the record's existing biosData object.
                RPC_BootInfo2BIOSEntry(hba.getBootInfo(), adapter.biosData, hba); //iSCSI.BIOSEntry
                adapter.next = null;
        }

        return adapter;
    }

    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntry RPC_HBA2AdapterEntry(HBA hba, boolean setiSCSIDefault) {
        // Returns null for a null HBA; otherwise a new V1 record filled by the overload below.
        AdapterEntry adapter = null;

        if (hba != null) {
            adapter = new AdapterEntry();
            RPC_HBA2AdapterEntry (hba, adapter, setiSCSIDefault);
        }
        return adapter;
    }
    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntry RPC_HBA2AdapterEntry(HBA hba,
                                            AdapterEntry adapter,
                                            boolean setiSCSIDefault) {

        // V1 fill: the same header fields as V3, but with V1 init firmware and V1 device lists,
        // and without window size, fragment timeout or reserved TCP config.
        if ((hba != null) && (adapter != null)) {

            // Same fixed-address rule as the newer fills when TCP option bit 0x200 is set and the
            // address is uninitialized.
            if ((iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512))
                    && (hba.getIPAddress().isUninitialized()) ) {
                hba.getIPAddress().setAddress("1.1.1.1", true);
            }

            adapter.iHANDLE = hba.getInstanceNumber();
            adapter.iAdapterNumber = hba.getAdapterNumber();
            adapter.InterruptLevel = 0;

            adapter.iDeviceCount = hba.getNumberDiskTargets();

            adapter.iTimeOfLastChange = 0;

            adapter.iMediaType = hba.getType(); //indicates what type of media is hooked up to this card. int
            adapter.acHardwareType = string2CharArray(hba.getChipModel(), adapter.acHardwareType.length);


            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acFirmwareVersion = string2CharArray(hba.getFirmwareVersion(), adapter.acFirmwareVersion.length);
            adapter.acOptRomVersion = string2CharArray(hba.getOptRomVersion(), adapter.acOptRomVersion.length);
            adapter.acDeviceDriverVersion = string2CharArray(hba.getDriverVersion(), adapter.acDeviceDriverVersion.length);
            adapter.acISCSIVersion = string2CharArray(hba.getiSCSIVersion(), adapter.acISCSIVersion.length);

            adapter.acBoardType = string2CharArray(hba.getBoardModel(), adapter.acBoardType.length);
            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acHBALevelAlias = string2CharArray(hba.getHBA_Level_Alias(), adapter.acHBALevelAlias.length);
            // short value

            adapter.wChipVersion = (short) hba.getChipVersion();


            setShortArray(adapter.wMacAddress, hba.getMACAddressShortArray() );


            // RPC wState is an unsigned short
            adapter.wState = (short)(hba.getRpcState() & 0xFFFF);





            // V1 init firmware, with setiSCSIDefault carried into bSetDefaults.
            adapter.initFW = getRPC_SetHBAParameters(hba, setiSCSIDefault);

            adapter.status = new Status();


            //------------------------------------------------
            //       Operational Devices
            //------------------------------------------------
            int [] ConnOptions = hba.getDDBsConnectionOptions(hba.getDeviceDataBaseEntries());
            // V1 device lists are built with RPC_DevDBEntry2_DeviceEntry, which does not change
            // the model entries.
            adapter.OperationalDeviceList =
                RPC_DevDBEntry2_DeviceEntry(hba.getInstanceNumber(),
                                hba.getTargetList(),
                                hba.getDeviceDataBaseEntries(),
                                ConnOptions, hba);
            //------------------------------------------------
            //     Stored DeviceList
            //------------------------------------------------
            ConnOptions = hba.getDDBsConnectionOptions(hba.getFlashDeviceDataBaseEntries());
            adapter.StoredDeviceList = //iSCSI targets found in Flash match target list.
                RPC_DevDBEntry2_DeviceEntry(hba.getInstanceNumber(),
                                hba.getTargetList(),
                                hba.getFlashDeviceDataBaseEntries(),
                                ConnOptions, hba);
            // ------------------------------------------------------------------------------------------

            adapter.CHAPList = getRPC_SetCHAPList(hba); // iSCSI.CHAPEntry

                // The BIOS data fills the record's existing biosData object.
                RPC_BootInfo2BIOSEntry(hba.getBootInfo(), adapter.biosData, hba); //iSCSI.BIOSEntry
                adapter.next = null;
        }

        return adapter;
    }

    //--------------------------------------------------------------------------------------------------------------------
    // Builds the adapter entry list for all HBAs (iAdapterID == -1) or for the one given HBA
    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntry RPC_Host2All_AdapterEntry(int iAdapterID) {
        // setiSCSIDefault is fixed at false, so every record's init firmware is built with
        // bSetDefaults false.
        boolean setiSCSIDefault = false;

        // A missing host is reported on standard output and yields null; an empty HBA list also
        // yields null.
        if (m_Host == null) {
            System.out.println(" ** Error Null host value for RPC_Host2AdapterEntry ** ");
        	return null;
        }

        HBA[] allhbas = m_Host.getHBAList();

        if (allhbas == null || allhbas.length == 0) {
            return null;
        }

        AdapterEntry adapterEntryHead = new AdapterEntry();
        AdapterEntry adapter = adapterEntryHead;

        // -1 selects every HBA, linked in HBA list order; any other value selects the single HBA
        // found by adapter ID. If that lookup fails, the head is still returned as a blank record.
        if (iAdapterID == -1) {
            for (int ii=0; ii < allhbas.length; ii++) {
                // Fill this HBA's entry and link the next one into the list
                RPC_HBA2AdapterEntry(allhbas[ii], adapter , setiSCSIDefault);
                // Stats are handed to RPC_iSCSIStats2STATEntry after each record is filled, before
                // the next record is linked.
                RPC_iSCSIStats2STATEntry(adapter.statData, allhbas[ii].getStats());
                    if (ii + 1 < allhbas.length) {
                        AdapterEntry adapterNew = new AdapterEntry();
                        adapter.next =  adapterNew;
                        adapter = adapterNew;
                    } else {
                        adapter.next =  null;
                    }
            }
        } else {
            HBA thisHBA = getFullHost().findHBA(iAdapterID);
            if (thisHBA != null) {
                RPC_HBA2AdapterEntry(thisHBA, adapter , setiSCSIDefault);
                RPC_iSCSIStats2STATEntry(adapter.statData, thisHBA.getStats());
            }
        }

        // Terminates the chain; in the all-HBA case the last record's next is already null.
        adapter.next = null;

        return adapterEntryHead;
    }


    //--------------------------------------------------------------------------------------------------------------------
    public ISCSIDevice RPC_DevEntry2ISCSIDevice(DevEntry devEntry) {

        // Factory form returning a new V1 device record filled by the static overload below.
        ISCSIDevice deviceInfo = new ISCSIDevice();

        RPC_DevEntry2ISCSIDevice(devEntry, deviceInfo);

        return deviceInfo;
    }

    /**
     * Reverse of RPC_iSCSIDevice2DevEntry; the caller's record is filled and returned. Options and
     * burst size are narrowed to short: a burst size of 65535 is sent as -1 and reads back as
     * 65535 through ushort2int.
     */
    public static ISCSIDevice RPC_DevEntry2ISCSIDevice(DevEntry devEntry,
                                                       ISCSIDevice deviceInfo) {
        deviceInfo.iDeviceType = devEntry.getDeviceType();
        deviceInfo.iExeThrottle = devEntry.getExecutionThrottle();
        deviceInfo.wReserved = devEntry.getReserved();
        deviceInfo.wZIOCount = devEntry.getZIOCount();
        deviceInfo.wRetryDelay = devEntry.getRetryDelay();
        deviceInfo.wISCSIOptions = (short)devEntry.getiSCSIOptions();
        deviceInfo.iTCPOptions = devEntry.getTCPOptions();
        deviceInfo.iIPOptions = devEntry.getIPOptions();
        deviceInfo.iMaxRxDataSegmentLen = devEntry.getMaxRxDataSegmentLen();
        deviceInfo.iFirstBurstSize = devEntry.getFirstBurstSize();
        deviceInfo.iDefaultTime2Wait = devEntry.getDefaultTime2Wait();
        deviceInfo.iDefaultTime2Retain = devEntry.getDefaultTime2Retain();
        deviceInfo.iMaxOutstandingR2T = devEntry.getMaxOutstandingR2T();
        deviceInfo.iKeepAliveTimeout = devEntry.getKeepAliveTO();
        // V1 has one port field; getPortNumber fills it, so a separate IPv6 port is not sent.
        deviceInfo.iPortNumber = devEntry.getPortNumber();
        deviceInfo.wMaxBurstSize = (short)devEntry.getIntMaxBurstSize();
        deviceInfo.wTaskMngmntTimeout = devEntry.getTaskManagementTimeout();

        trace_iSCSIDevice(deviceInfo);
        return (deviceInfo);
    }




    /**
     * Factory form returning a new V3 device record filled by the overload below.
     */
    public static ISCSIDeviceV3 RPC_DevEntryV32ISCSIDevice(DevEntry devEntry) {
        ISCSIDeviceV3 iSCSIDeviceV3 = new ISCSIDeviceV3();
        iSCSIDeviceV3 = RPC_DevEntryV32ISCSIDevice(devEntry,iSCSIDeviceV3);
        return iSCSIDeviceV3;
    }
    
    /**
     * Reverse of RPC_iSCSIDeviceV32DevEntry, filling and returning the caller's V3 record, then
     * tracing it.
     */
    public static ISCSIDeviceV3 RPC_DevEntryV32ISCSIDevice(DevEntry devEntry,
                                                           ISCSIDeviceV3 deviceInfo) {
        deviceInfo.iDeviceType = devEntry.getDeviceType();
        deviceInfo.iExeThrottle = devEntry.getExecutionThrottle();
        deviceInfo.wReserved = devEntry.getReserved();
        deviceInfo.wZIOCount = devEntry.getZIOCount();
        deviceInfo.wRetryDelay = devEntry.getRetryDelay();
        deviceInfo.wRetryCount = devEntry.getRetryCount();
        deviceInfo.wISCSIOptions = (short)devEntry.getiSCSIOptions();
        deviceInfo.iTCPOptions = devEntry.getTCPOptions();
        deviceInfo.iIPOptions = devEntry.getIPOptions();
        deviceInfo.iMaxRxDataSegmentLen = devEntry.getMaxRxDataSegmentLen();
        deviceInfo.iFirstBurstSize = devEntry.getFirstBurstSize();
        deviceInfo.iDefaultTime2Wait = devEntry.getDefaultTime2Wait();
        deviceInfo.iDefaultTime2Retain = devEntry.getDefaultTime2Retain();
        deviceInfo.iMaxOutstandingR2T = devEntry.getMaxOutstandingR2T();
        deviceInfo.iKeepAliveTimeout = devEntry.getKeepAliveTO();
        deviceInfo.iIPv4PortNumber = devEntry.getPortNumber();
        deviceInfo.iIPv6PortNumber = devEntry.getIPv6PortNumber();
        deviceInfo.wMaxBurstSize = (short)devEntry.getIntMaxBurstSize();
        deviceInfo.wTaskMngmntTimeout = devEntry.getTaskManagementTimeout();
        
        // The target address is cut or NUL-padded to 32 chars (256/8).
        deviceInfo.acTargetAddr = string2CharArray(devEntry.getTargetAddress(), 256/8);
        
        deviceInfo.iMaxSegmentSize = devEntry.getMaxSegmentSize();
        // The type of service is masked to 16 bits before narrowing.
        deviceInfo.wIPv4TypeOfService = (short)(0xFFFF & devEntry.getIPv4TypeOfService());
        deviceInfo.wIPv4TTL = devEntry.getIPv4TTL();
        deviceInfo.wIPv6TC = devEntry.getIPv6TC();
        deviceInfo.wCacheID = devEntry.getCacheID();

        // flow label bytes, most significant byte first
        deviceInfo.acIPv6FlowLabel[2] = (char)(devEntry.getIPv6FlowLabel() & 0x000000FF);
        // Example: 0x012345 splits into [0]=0x01, [1]=0x23, [2]=0x45; bits above 23 are dropped.
        deviceInfo.acIPv6FlowLabel[1] = (char)((devEntry.getIPv6FlowLabel() & 0x0000FF00) >> 8);
        deviceInfo.acIPv6FlowLabel[0] = (char)((devEntry.getIPv6FlowLabel() & 0x00FF0000) >> 16);
        
        deviceInfo.iIPv6TCPOptions = devEntry.getIPv6TCPOptions();
        deviceInfo.iIPv6IPOptions = devEntry.getIPv6IPOptions();
        deviceInfo.wTCPTxWindowScaleFactor = devEntry.getTxTCPWindowScale();
        deviceInfo.wTCPRxWindowScaleFactor = devEntry.getRxTCPWindowScale();
        deviceInfo.wIPv6TCPTxWindowScale = devEntry.getIPv6TxTCPWindowScale();
        deviceInfo.wIPv6TCPRxWindowScale = devEntry.getIPv6RxTCPWindowScale();
     
	    trace_iSCSIDeviceV3(deviceInfo);
	    return (deviceInfo);
    }

    /**
     * Factory form returning new V1 HBA parameters filled by the overload below.
     */
    public static HBAParameters RPC_initFW2HBAParameters(HBA hba, boolean setiSCSIDefault) {
        HBAParameters hbaParams = new HBAParameters();
        hbaParams = RPC_initFW2HBAParameters(hba,hbaParams,setiSCSIDefault);
        return (hbaParams);
    }

    /**
     * Builds V1 HBA parameters from the HBA: firmware options, IPv4 address, mask, gateway, name,
     * alias, device settings, SLP and iSNS addresses, jumbo size, VLAN tag and window sizes, then
     * traces the result.
     */
    public static HBAParameters RPC_initFW2HBAParameters(HBA hba,
                                                         HBAParameters hbaParams,
                                                         boolean setiSCSIDefault) {
        hbaParams.iAdapterNumber = hba.getAdapterNumber();
        hbaParams.wFWOptions = hba.getInitFW().getFWOptions();
        hbaParams.wAddFWOptions = hba.getInitFW().getAddFWOptions();
        hbaParams.wWakeupThreshold = hba.getInitFW().getWakeupThreshold();
        hbaParams.IPv4Addr.wIPAddress = hba.getIPAddress().getAddress(hbaParams.IPv4Addr.wIPAddress);
        hbaParams.SubnetMask.wIPAddress = hba.getSubnetMask().getAddress(hbaParams.SubnetMask.wIPAddress);
        hbaParams.Gateway.wIPAddress = hba.getGateway().getAddress(hbaParams.Gateway.wIPAddress);
        hbaParams.acAlias = string2CharArray(hba.getNodeInfo().getAlias(), 32);
        hbaParams.aciSCSIName = string2CharArray(hba.getNodeInfo().getiSCSIName(), 256);
        hbaParams.DeviceInfo =
            RPC_DevEntry2ISCSIDevice(hba.getInitFW().getDevEntry(), hbaParams.DeviceInfo);
        hbaParams.cVersion = (char)hba.getInitFW().getVersion();
        hbaParams.bSetDefaults = setiSCSIDefault;
        hbaParams.SLPDaAddress.wIPAddress = hba.getSlpDa().getAddress(hbaParams.SLPDaAddress.wIPAddress);
        hbaParams.iSNSSever.wIPAddress = hba.getiSNSDiscoveryConfig().getServerIPAddress().getAddress(hbaParams.iSNSSever.wIPAddress);
        hbaParams.bAutomaticiSNSDiscovery = hba.getiSNSDiscoveryConfig().getAutomaticDiscoveryFlag();
        hbaParams.bPerformiSNSDiscovery = hba.getiSNSDiscoveryConfig().getEnableiSNSDiscoveryFlag();
        hbaParams.iJumboSize = hba.getInitFW().getJumboPacketSize();
        int VLAN_TCI = hba.getInitFW().getVLAN_TCI();
        // The VLAN tag is split into two chars low byte first: 0x1005 gives [0]=0x05 and [1]=0x10;
        // bits above 15 are dropped.
        hbaParams.acVLAN_TCI[0] = (char)((VLAN_TCI & 0x000000FF));
        hbaParams.acVLAN_TCI[1] = (char)((VLAN_TCI & 0x0000FF00) >>> 8);
        TraceClient.traceAt(TraceClient.LEVEL_COM, "RPC_InitFW2HBAParameters2: \n   HBAParameters.VLAN_TCI - 0x" +
                      Integer.toHexString(VLAN_TCI) +
                      ", 0x" + Integer.toHexString(0xFF & hbaParams.acVLAN_TCI[1]) + ":" +
                      Integer.toHexString(0xFF & hbaParams.acVLAN_TCI[0]));
        hbaParams.cRxTCPWinScaleFactor = (char)hba.getInitFW().getDevEntry().getRxTCPWindowScale();
        int iTCPMaxWinSize = hba.getHBA_Level_TCPMaxWindowSize();
        // The window size is split the same way: 8192 gives [0]=0x00 and [1]=0x20.
        hbaParams.acHBATCPMaxWinSize[0] = (char)(iTCPMaxWinSize & 0x000000FF);
        hbaParams.acHBATCPMaxWinSize[1] = (char)((iTCPMaxWinSize & 0x0000FF00) >>> 8);
        TraceClient.traceAt(TraceClient.LEVEL_COM, "RPC_InitFW2HBAParameters2: \n   HBAParameters.acHBATCPMaxWinSize - 0x" +
                      Integer.toHexString(iTCPMaxWinSize) +
                      ", 0x" + Integer.toHexString(0xFF & hbaParams.acHBATCPMaxWinSize[1]) + ":" +
                      Integer.toHexString(0xFF & hbaParams.acHBATCPMaxWinSize[0]));

        TraceClient.traceAt(TraceClient.LEVEL_COM, "RPC_initFW2HBAParameters: \n\n   HBAParameters.iAdapterNumber - " +
                      hbaParams.iAdapterNumber +
                      "\n   HBAParameters.cRxTCPWinScaleFactor - 0x" +
                      Integer.toHexString((short)hbaParams.cRxTCPWinScaleFactor) +
                      "\n   HBAParameters.wFWOptions - 0x" +
                      Integer.toHexString(hbaParams.wFWOptions) +
                      "\n   HBAParameters.wAddFWOptions - 0x" +
                      Integer.toHexString(hbaParams.wAddFWOptions) +
                      "\n   HBAParameters.wWakeupThreshold - " +
                      hbaParams.wWakeupThreshold +
                      "\n   HBAParameters.hbaParams.IPAddr.wIPAddress - " +
                      hba.getIPAddress().toString() +
                      "\n   HBAParameters.SubnetMask.wIPAddress - " +
                      hba.getSubnetMask().toString() +
                      "\n   HBAParameters.Gateway.wIPAddress - " +
                      hba.getGateway().toString() +
                      "\n   HBAParameters.acAlias - \"" +
                      hba.getNodeInfo().getAlias() + "\"" +
                      "\n   HBAParameters.aciSCSIName - \"" +
                      hba.getNodeInfo().getiSCSIName() + "\"" +
                      "\n   HBAParameters.cVersion - 0x" +
                      Integer.toHexString(hbaParams.cVersion) +
                      "\n   HBAParameters.bSetDefaults - " +
                      hbaParams.bSetDefaults +
                      "\n   HBAParameters.SLPDaAddress.wIPAddress - " +
                      hba.getSlpDa().toString() +
                      "\n   HBAParameters.iSNSSever.wIPAddress - " +
                      hba.getiSNSDiscoveryConfig().getServerIPAddress().toString() +
                      "\n   HBAParameters.bAutomaticiSNSDiscovery - " +
                      hbaParams.bAutomaticiSNSDiscovery +
                      "\n   HBAParameters.bPerformiSNSDiscovery - " +
                      hbaParams.bPerformiSNSDiscovery +
                      "\n   HBAParameters.iJumboSize - " +
                      hbaParams.iJumboSize);
        
        // A fresh Status object is attached before the block is returned.
        hbaParams.status = new Status();
        return (hbaParams);
    }

    /**
     * Factory form returning new V3 HBA parameters filled by the overload below.
     */
    public static HBAParametersV3 RPC_initFW2HBAParametersV3(HBA hba, boolean setiSCSIDefault) {
        HBAParametersV3 hbaParams = new HBAParametersV3();
        hbaParams = RPC_initFW2HBAParametersV3(hba, hbaParams,setiSCSIDefault);
        return (hbaParams);
    }

    /**
     * Builds V3 HBA parameters: the IPv4 address with its state, four IPv6 addresses with types
     * and states, iSNS servers with fixed types, port options, VLAN tags, neighbor discovery times
     * and flow-through values, then traces them.
     */
    public static HBAParametersV3 RPC_initFW2HBAParametersV3(HBA hba,
                                                             HBAParametersV3 hbaParams,
                                                             boolean setiSCSIDefault) {
        hbaParams.iAdapterNumber = hba.getAdapterNumber();
        hbaParams.cVersion = (char)hba.getInitFW().getVersion();
        hbaParams.wACBVersion = hba.getInitFW().getACBVersion();
        hbaParams.wFWOptions = hba.getInitFW().getFWOptions();
        hbaParams.wAddFWOptions = hba.getInitFW().getAddFWOptions();
        hbaParams.wIPv6AddFWOptions = hba.getInitFW().getIPv6AddFWOptions();
        hbaParams.wWakeupThreshold = hba.getInitFW().getWakeupThreshold();

        hbaParams.IPv4Addr.wType = (short)hba.getIPAddress().getType();
        hbaParams.IPv4Addr.wIPAddress = hba.getIPAddress().getAddress(hbaParams.IPv4Addr.wIPAddress);
        hbaParams.IPv4AddrState = hba.getNodeInfo().getIPv4AddressState();
        hbaParams.SubnetMask.wIPAddress = hba.getSubnetMask().getAddress(hbaParams.SubnetMask.wIPAddress);
        hbaParams.Gateway.wIPAddress = hba.getGateway().getAddress(hbaParams.Gateway.wIPAddress);
        
        hbaParams.IPv6LinkLocal.wType = (short)hba.getNodeInfo().getIPV6LinkLocalAddr().getType();
        hbaParams.IPv6LinkLocal.wIPAddress = hba.getNodeInfo().getIPV6LinkLocalAddr().getAddress(hbaParams.IPv6LinkLocal.wIPAddress);
        hbaParams.IPv6LinkLocalState = hba.getNodeInfo().getIPv6LinkLocalState();

        hbaParams.IPv6RoutableAddress1.wType = (short)hba.getNodeInfo().getIPV6RoutableAddr1().getType();
        hbaParams.IPv6RoutableAddress1.wIPAddress = hba.getNodeInfo().getIPV6RoutableAddr1().getAddress(hbaParams.IPv6RoutableAddress1.wIPAddress);
        hbaParams.IPv6RoutableAddress1State = hba.getNodeInfo().getIPv6RoutableAddress1State();

        hbaParams.IPv6RoutableAddress2.wType = (short)hba.getNodeInfo().getIPV6RoutableAddr2().getType();
        hbaParams.IPv6RoutableAddress2.wIPAddress = hba.getNodeInfo().getIPV6RoutableAddr2().getAddress(hbaParams.IPv6RoutableAddress2.wIPAddress);
        hbaParams.IPv6RoutableAddress2State = hba.getNodeInfo().getIPv6RoutableAddress2State();
        
        hbaParams.IPv6DefaultRouter.wType = (short)hba.getNodeInfo().getIPV6RouterAddress().getType();
        hbaParams.IPv6DefaultRouter.wIPAddress = hba.getNodeInfo().getIPV6RouterAddress().getAddress(hbaParams.IPv6DefaultRouter.wIPAddress);
        hbaParams.IPv6DefaultRouterState = hba.getNodeInfo().getIPv6DefaultRouterState();

        hbaParams.IPv6RouterAdverMTU = hba.getNodeInfo().getIPv6RouterAdvertisedMTU();

        hbaParams.acAlias = string2CharArray(hba.getNodeInfo().getAlias(), 32);
        hbaParams.aciSCSIName = string2CharArray(hba.getNodeInfo().getiSCSIName(), 256);
        hbaParams.DeviceInfo =  RPC_DevEntryV32ISCSIDevice (hba.getInitFW().getDevEntry(), hbaParams.DeviceInfo);
        hbaParams.bSetDefaults = setiSCSIDefault;
        hbaParams.bisSWInitiator = hba.is_SW_INITIATOR();
        hbaParams.bAutomaticiSNSDiscovery = hba.getiSNSDiscoveryConfig().getAutomaticDiscoveryFlag();
        hbaParams.bPerformiSNSDiscovery = hba.getiSNSDiscoveryConfig().getEnableiSNSDiscoveryFlag();
		
        hbaParams.bisIPv4ISNSActive = hba.getiSNSDiscoveryConfig().isConfigIsnsServerIsIPv4();
        
        hbaParams.iSNSIPv4Server.wIPAddress = hba.getiSNSDiscoveryConfig().getIPv4ServerIPAddress().getAddress(hbaParams.iSNSIPv4Server.wIPAddress);
        // Server types are fixed, 0 for IPv4 and 1 for IPv6, matching the V3 and V4 reads.
        hbaParams.iSNSIPv4Server.wType = 0;
        hbaParams.iSNSIPv6Server.wIPAddress = hba.getiSNSDiscoveryConfig().getIPv6ServerIPAddress().getAddress(hbaParams.iSNSIPv6Server.wIPAddress);
        hbaParams.iSNSIPv6Server.wType = 1;
        
        hbaParams.iiSNSPort = hba.getiSNSDiscoveryConfig().getISNSPort();
        
		// 0 if the HBA is iSNS capable, else 1
        int isNotSupported = (hba.getiSNSDiscoveryConfig().iSNS_IS_Supported()) ? 0 : 1;
        hbaParams.wiSNSIsNotSupported = (short)(isNotSupported);
        
        hbaParams.SLPDaAddress.wIPAddress = hba.getSlpDa().getAddress(hbaParams.SLPDaAddress.wIPAddress);
        
        hbaParams.iJumboSize = hba.getInitFW().getJumboPacketSize();
        
        hbaParams.cIPv4RxTCPWinScaleFactor =  (char)hba.getInitFW().getDevEntry().getRxTCPWindowScale();
        hbaParams.cIPv6RxTCPWinScaleFactor =  (char)hba.getInitFW().getDevEntry().getIPv6RxTCPWindowScale();
        
        // Port option words are encoded by the HBA's ModelToCard methods, the inverse of the
        // CardToModel calls on read.
        hbaParams.iOptions = hba.portActiveOptionsModelToCard();
        hbaParams.iPortNVCFGOptions = hba.portCfgOptionsModelToCard();
        // VLAN tags are masked to 16 bits before narrowing to short.
        hbaParams.wIPv4VLAN_TCI = (short)(0xFFFF & hba.getInitFW().getVLAN_TCI());
        hbaParams.wIPv6VLAN_TCI = (short)(0xFFFF & hba.getInitFW().getIPv6VLAN_TCI());

        // Neighbor discovery times are masked to 32 bits and narrowed: 4294967295 is sent as -1
        // and reads back through uint2Long as 4294967295.
        hbaParams.iIPv6NDReachableTime = (int)(0xFFFFFFFFL & hba.getInitFW().getIPv6NDReachableTime());
        hbaParams.iIPv6NDReXmitTime = (int)(0xFFFFFFFFL & hba.getInitFW().getIPv6NDReXmitTime());
        hbaParams.iIPv6NDStaleTimeout = (int)(0xFFFFFFFFL & hba.getInitFW().getIPv6NDStaleTimeout());

        hbaParams.wIPv6DADCount = hba.getInitFW().getIPv6DADCount(); 
        hbaParams.wIPv6HopLimit = hba.getInitFW().getIPv6HopLimit();
        hbaParams.bACBSupported = hba.getNodeInfo().isACBSupported();

        hbaParams.wControl = hba.getInitFW().getControl();

        hbaParams.wHeartBeat = hba.getInitFW().getHeartBeat();

        hbaParams.wInstance =  hba.getInitFW().getInitFWInstance();

        hbaParams.iEphemeralPortMax  = hba.getInitFW().getEphemeralPortMax();
        hbaParams.iEphemeralPortMin  = hba.getInitFW().getEphemeralPortMin();
        hbaParams.iTargPortalGroup = hba.getInitFW().getTargetPortalGroup();
        hbaParams.wAbortTimer = hba.getInitFW().getAbortTimer();

        hbaParams.iIPv6CacheID = hba.getInitFW().getIPv6CacheID();


        // Traced with the HBA so its addresses and names are logged next to the parameter values.
        traceInitFWHbaParameters(hba,hbaParams);
        
        hbaParams.status = new Status();
        return (hbaParams);
    }

	
	/**
	 * Traces V3 parameters; the iSNS server arrays are wrapped in temporary IPAddr objects of type
	 * 0 and 1 only to render them. The HBA part is skipped when hba is null.
	 */
	private static void traceInitFWHbaParameters(HBA hba, HBAParametersV3 hbaParams) {
		IPAddr	isnsv4IP = new IPAddr(0);
		IPAddr	isnsv6IP = new IPAddr(1);
		
		isnsv4IP.setAddress(hbaParams.iSNSIPv4Server.wIPAddress);
		isnsv6IP.setAddress(hbaParams.iSNSIPv6Server.wIPAddress);

		TraceClient.traceAt(TraceClient.LEVEL_COM, "RPC_initFW2HBAParameters: \n" +
				"\n   HBAParameters.iAdapterNumber - " + 
						hbaParams.iAdapterNumber +
				"\n   HBAParameters.cVersion - 0x" + 
						Integer.toHexString(hbaParams.cVersion) +
				"\n   HBAParameters.wFWOptions - 0x" + 
						Integer.toHexString(hbaParams.wFWOptions) +
				"\n   HBAParameters.wAddFWOptions - 0x" + 
						Integer.toHexString(hbaParams.wAddFWOptions) +
				"\n   HBAParameters.wIPv6AddFWOptions - 0x" + 
						Integer.toHexString(hbaParams.wIPv6AddFWOptions) +
				"\n   HBAParameters.wWakeupThreshold - " + 
						hbaParams.wWakeupThreshold +
				"\n   HBAParameters.IPv4AddrState - " + 
						hbaParams.IPv4AddrState +
				"\n   HBAParameters.IPv6LinkLocalState - " + 
						hbaParams.IPv6LinkLocalState +
				"\n   HBAParameters.IPv6RoutableAddress1State - " + 
						hbaParams.IPv6RoutableAddress1State +
				"\n   HBAParameters.IPv6RoutableAddress2State - " + 
						hbaParams.IPv6RoutableAddress2State +
				"\n   HBAParameters.IPv6DefaultRouterState - " + 
						hbaParams.IPv6DefaultRouterState +
				"\n   HBAParameters.IPv6RouterAdverMTU - " + 
						hbaParams.IPv6RouterAdverMTU +
				"\n   HBAParameters.bSetDefaults - " + 
						hbaParams.bSetDefaults +
				"\n   HBAParameters.bAutomaticiSNSDiscovery - " + 
						hbaParams.bAutomaticiSNSDiscovery +
				"\n   HBAParameters.bPerformiSNSDiscovery - " + 
						hbaParams.bPerformiSNSDiscovery +
				"\n   HBAParameters.bisSWInitiator - " + 
						hbaParams.bisSWInitiator +
				"\n   HBAParameters.iSNSIPv4Server - " + 
						isnsv4IP.toString() +
				"\n   HBAParameters.iSNSIPv6Server - " + 
						isnsv6IP.toString() +
				"\n   HBAParameters.iiSNSPort - " + 
						hbaParams.iiSNSPort +
				"\n   HBAParameters.iJumboSize - " + 
						hbaParams.iJumboSize +
				"\n   HBAParameters.cIPv4RxTCPWinScaleFactor - 0x" + 
						Integer.toHexString((short) hbaParams.cIPv4RxTCPWinScaleFactor) +
				"\n   HBAParameters.cIPv6xTCPWinScaleFactor - 0x" + 
						Integer.toHexString((short) hbaParams.cIPv6RxTCPWinScaleFactor) +
				"\n   HBAParameters.wIPv4VLAN_TCI - " + 
						hbaParams.wIPv4VLAN_TCI +
				"\n   HBAParameters.wIPv6VLAN_TCI - " + 
						hbaParams.wIPv6VLAN_TCI +
				"\n   HBAParameters.iIPv6NDReachableTime - " + 
						hbaParams.iIPv6NDReachableTime +
				"\n   HBAParameters.iIPv6NDReXmitTime - " + 
						hbaParams.iIPv6NDReXmitTime +
				"\n   HBAParameters.iIPv6NDStaleTimeout - " + 
						hbaParams.iIPv6NDStaleTimeout +
				"\n   HBAParameters.wIPv6DADCount - " + 
						hbaParams.wIPv6DADCount +
				"\n   HBAParameters.wIPv6HopLimit - " + 
						hbaParams.wIPv6HopLimit +
				"\n   HBAParameters.bACBSupported - " + 
					hbaParams.bACBSupported +
				"\n ***** iSDMAPI FLOW THROUGH PARAMS:  *****" +
				"\n   HBAParameters.wControl - " + 
						hbaParams.wControl +
				"\n   HBAParameters.wHeartBeat - " + 
						hbaParams.wHeartBeat +
				"\n   HBAParameters.wInstance - " + 
						hbaParams.wInstance +
				"\n   HBAParameters.iEphemeralPortMax - " + 
						hbaParams.iEphemeralPortMax +
				"\n   HBAParameters.iEphemeralPortMin - " + 
						hbaParams.iEphemeralPortMin +
				"\n   HBAParameters.iTargPortalGroup - " + 
						hbaParams.iTargPortalGroup +
				"\n   HBAParameters.wAbortTimer - " + 
						hbaParams.wAbortTimer);
		
		// The address and name part reads the HBA, so it appears only when an HBA is given.
		if (hba != null) {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "RPC_initFW2HBAParameters-Continued: " +
					"\n\n   HBAParameters.hbaParams.IPAddr.wIPAddress - " + 
						hba.getNodeInfo().getIPV4IPAddress().toString() +
					"\n   HBAParameters.SubnetMask.wIPAddress - " + 
						hba.getSubnetMask() +
					"\n   HBAParameters.Gateway.wIPAddress - " + 
						hba.getGateway() +
					"\n   HBAParameters.IPv6LocalLink.wIPAddress - " + 
						hba.getNodeInfo().getIPV6LinkLocalAddr() +
					"\n   HBAParameters.IPv6RoutableAddress1.wIPAddress - " + 
						hba.getNodeInfo().getIPV6RoutableAddr1() +
					"\n   HBAParameters.IPv6RoutableAddress2.wIPAddress - " + 
						hba.getNodeInfo().getIPV6RoutableAddr2() +
					"\n   HBAParameters.IPv6DefaultRouter.wIPAddress - " + 
						hba.getNodeInfo().getIPV6RouterAddress() +
					"\n   HBAParameters.acAlias - \"" + 
						hba.getNodeInfo().getAlias() +	"\"" +
					"\n   HBAParameters.aciSCSIName - \"" + 
						hba.getNodeInfo().getiSCSIName() + "\"" +
					"\n   HBAParameters.SLPDaAddress.wIPAddress - " + 
						hba.getSlpDa());
		}
	} 


	/**
	 * Get the RPC data for resetting the adapter.
	 * 
	 * @param hba The HBA instance being ACTED on
	 * @return the packed and populated parm block, or null when the reset is blocked
	 */
	public static ResetAdapterRequest getRPC_ResetAdapterRequest(HBA hba) {
		// Returns null, after a warning and an alert, when the SuperHBA requires BIOS reset
		// protection; callers must handle null.
		ResetAdapterRequest adapterRequest = null;

		// A reset is blocked when the HBA requires BIOS reset protection; the user
		// is warned instead.
		if (hba.getSuperHBA().getResetProtectBiosRequired()) {
			// The alert text depends on getNonSupportedFwVersion: true shows the old-firmware
			// message, false the boot-enabled-only message. The trace warning is the same either
			// way.
			if (hba.getBootInfo().getNonSupportedFwVersion()) {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
			} else {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_ONLY_FROM_BOOT_ENABLED_HBA_MESSAGE);
			}
		} else {
			// Only an unprotected HBA gets a request object.
			adapterRequest = new ResetAdapterRequest();
			
			// Build out the security block
			if (m_RHost.getFullHost().getSecurity() == null) {
				// Security is created once on the FullHost and then shared by every request built
				// afterwards.
				m_RHost.getFullHost().setSecurity(new Security());
			}
			adapterRequest.security = m_RHost.getFullHost().getSecurity();
			
			// The sequence number is the one stored on the RpcHost; this method only reads it.
			adapterRequest.iSequenceNumber =  m_RHost.getStoredSequenceNumber();
			adapterRequest.iAdapterNumber = hba.getAdapterNumber();
			traceResetAdapterRequest(adapterRequest);
		}
		return adapterRequest;
	}

	/**
	 * Get the RPC data to restore defaults
	 * 
	 * @param hba The HBA instance being ACTED on
	 * @param restoreRegionMask the region(s) we are restoring
	 * @param restoreDetailMask the detail(s) within those regions(s)
	 * @param restoreDetailMask2 more details, than can be fit in a single mask...
	 * @param version the parameter block version
	 * @return the populated restore default request
	 */
	public RestoreDefaultRequest getRPC_RestoreDefaultRequest(HBA hba, int restoreRegionMask,
			int restoreDetailMask, int restoreDetailMask2, short version) {

		// Build out the header
		RestoreDefaultRequest adapterRequest = new RestoreDefaultRequest();
		
		// When the HBA requires BIOS reset protection the request is built with
		// no commit and the user is warned.
		if (hba.getSuperHBA().getResetProtectBiosRequired()) {
			// Set the commit to none
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue("none");
			// A protected HBA still gets a request, with commit value 2 from "none"; the alert
			// shows the old-firmware message or the boot-enabled message.
			if (hba.getBootInfo().getNonSupportedFwVersion()) {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
			} else {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
			}
		} else {
			// Otherwise the commit value follows the iscsi.set.commit.type property: auto gives 0,
			// force 1, none 2.
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue();
		}
			
		// Build out the security block
		if (m_RHost.getFullHost().getSecurity() == null) {
			m_RHost.getFullHost().setSecurity(new Security());
		}
		// Shares the Security block kept on the FullHost, creating it first if missing.
		adapterRequest.security = m_RHost.getFullHost().getSecurity();
		
		// Set the sequence, adapter and restore scope from the given hba...
		adapterRequest.iSequenceNumber = m_RHost.getStoredSequenceNumber();
		adapterRequest.iAdapterNumber = hba.getAdapterNumber();
		adapterRequest.iRestoreScope = restoreRegionMask;
		adapterRequest.iRestoreDetail = restoreDetailMask;
		// The version is narrowed to a char for the record.
		adapterRequest.acVersion = (char)version;
		adapterRequest.iRestoreDetail2 = restoreDetailMask2;
		traceRestoreDefaultRequest(adapterRequest);
		return adapterRequest;
	}

	/**
	 * Get the RPC data for setting the adapter- the parm block to send to update
	 * the  HBA NVRAM... 
	 * 
	 * @param hba The HBA to get the data from.
 	 * @param setiSCSIDefault Boolean to indicate whether this is a global adapter update, or a normal iSCSI change..
 	 * @param saveACB whether the ACB is being saved
	 * @return the packed and populated parm block
	 */
	public SetAdapterRequestV3 getRPC_SetAdapterRequestV3(HBA hba, boolean setiSCSIDefault, boolean saveACB) {
		// The request is returned in every case; protection only changes its commit value to none.
		SetAdapterRequestV3 adapterRequest = new SetAdapterRequestV3();
		
		// An ACB save checks the boot code reset protection; any other save checks
		// the BIOS reset protection. When protection is required the save is built
		// with no commit and the user is warned.
		boolean resetProtectionTest = false; 
		if (saveACB) {
			resetProtectionTest = hba.getBootInfo().getResetProtectBootCodeRequired(); 
		} else {
			resetProtectionTest = hba.getSuperHBA().getResetProtectBiosRequired();
		}
		if (resetProtectionTest) {
			// Set the commit to none
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue("none");
			// The alert choice matches the restore builder: old-firmware message when
			// getNonSupportedFwVersion is true, boot-enabled message otherwise.
			if (hba.getBootInfo().getNonSupportedFwVersion()) {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
			} else {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
			}
		} else {
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue();
		}
			
		// Build out the security block
		if (getFullHost().getSecurity() == null) {
			getFullHost().setSecurity(new Security());
		}
		adapterRequest.security = getFullHost().getSecurity();
		// Sequence number from the RpcHost, as in the other builders.
		adapterRequest.iSequenceNumber = m_RHost.getStoredSequenceNumber();
		
		// Get the adapter sub block...
		adapterRequest.adapterEntryData = RPC_HBAV32AdapterEntry(hba, setiSCSIDefault);
		// The adapter block is traced again here; traceOutputAdapterEntryV3 skips a null block.
		traceOutputAdapterEntryV3(adapterRequest.adapterEntryData);
		
		return adapterRequest;
	}

	
	/**
	 * Get the RPC data for setting the adapter- the parm block to send to update
	 * the  HBA NVRAM... 
	 * 
	 * @param hba The HBA to get the data from.
 	 * @param setiSCSIDefault Boolean to indicate whether this is a global adapter update, or a normal iSCSI change..
	 * @return the packed and populated parm block
	 */
	public SetAdapterRequest getRPC_SetAdapterRequest(HBA hba, boolean setiSCSIDefault) {
		// V1 set-adapter request; unlike the V3 builder there is no ACB case, so only the
		// SuperHBA's BIOS protection is tested.
		SetAdapterRequest adapterRequest = new SetAdapterRequest();
		
		// When the HBA requires BIOS reset protection the save is built with no
		// commit and the user is warned.
		if (hba.getSuperHBA().getResetProtectBiosRequired()) {
			// Set the commit to none
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue("none");
			if (hba.getBootInfo().getNonSupportedFwVersion()) {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
			} else {
				TraceClient.warn(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				Window.alert(NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
			}
		} else {
			// Without protection the commit value follows the property mapping of
			// GetAdapterSaveCommitValue.
			adapterRequest.iCommitValue = GetAdapterSaveCommitValue();
		}

		// Build out the security block
		if (getFullHost().getSecurity() == null) {
			getFullHost().setSecurity(new Security());
		}
		adapterRequest.security = getFullHost().getSecurity();
		adapterRequest.iSequenceNumber = m_RHost.getStoredSequenceNumber();
		
		// Get the adapter sub block...
		adapterRequest.adapterEntryData = RPC_HBA2AdapterEntry(hba, setiSCSIDefault);
		// traceOutputAdapterEntry checks for null itself.
		traceOutputAdapterEntry(adapterRequest.adapterEntryData);
		
		return adapterRequest;
	}

	

	/**
	 * Build the "set target" request for the GWT handler from the given
	 * device entries and the HBA's CHAP list.
	 * 
	 * @param hba The current model for the selected HBA
	 * @param entries The instance array of DevDBEntries to use for device entires.
	 * @param options options array to determine how each entry should be handled
	 * @return A GWT class to call the commits on...
	 */
	public SetDeviceEntry getRPC_SetDeviceEntry(HBA hba, DevDBEntry [] entries, int[] options) {
		// No protection check here: the commit value comes straight from the property.
		SetDeviceEntry setDeviceEntryRequest = new SetDeviceEntry();

		// get the save setting from the UI
		setDeviceEntryRequest.iCommitValue = GetAdapterSaveCommitValue();
		
		// Build out the security block
		if (getFullHost().getSecurity() == null) {
			getFullHost().setSecurity(new Security());
		}
		setDeviceEntryRequest.security =  getFullHost().getSecurity();
		setDeviceEntryRequest.iSequenceNumber =  m_RHost.getStoredSequenceNumber();
		// The adapter number here is the HBA instance number, as in the V3 device, BIOS and CHAP
		// requests.
		setDeviceEntryRequest.iAdapterNum =  hba.getInstanceNumber();
	
		// Setup the targets and LUN list
		setDeviceEntryRequest.deviceEntryData =  RPC_DevDBEntry2_DeviceEntry(hba.getInstanceNumber(),  null, entries, options, hba);
			
		// convert the CHAP list
		setDeviceEntryRequest.chapEntryData =  getRPC_SetCHAPList(hba);
		// CHAP changes travel with the device entries, so the device set request also carries
		// pending CHAP adds and removals.
		return setDeviceEntryRequest;
	}

	
	/**
	 * Build the "set target" request for the GWT handler from the given
	 * device entries and the HBA's CHAP list.
	 * 
	 * @param hba -  The current model for the selected HBA
	 * @param entries - devDBEntry array of targets
	 * @param options - options array to determine how each entry should be handled
	 * @return the populated SetDeviceEntryV3 request, or null when hba is null
	 */
	public SetDeviceEntryV3 getRPC_SetDeviceEntryV3(HBA hba, DevDBEntry[] entries, int[] options) {
		// Returns null for a null HBA. Security is read from the RpcHost directly rather than
		// created on the FullHost as the other builders do.
		SetDeviceEntryV3 setDeviceEntryRequest;

		if (hba != null) {
			setDeviceEntryRequest = new SetDeviceEntryV3();
	
			// get the save setting from the UI
			setDeviceEntryRequest.iCommitValue = GetAdapterSaveCommitValue();
			
			setDeviceEntryRequest.security =  m_RHost.getSecurity();
			setDeviceEntryRequest.iSequenceNumber =  m_RHost.getStoredSequenceNumber();
			setDeviceEntryRequest.iAdapterNum =  hba.getInstanceNumber();
		
			// Setup the targets and LUN list
			setDeviceEntryRequest.deviceEntryData =  RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),  
					null, entries, options, hba);
				
			// convert the CHAP list
			setDeviceEntryRequest.chapEntryData =  getRPC_SetCHAPList(hba);
		} else {
			setDeviceEntryRequest = null;
		}
		
		return setDeviceEntryRequest;
	}

	
	/**
	 * Create the setBios request from the HBA's boot info.
	 * 
	 * @param hba - The current model for the selected HBA
	 * @return the populated SetBIOS request
	 */
	public SetBIOS getRPC_BIOSRequestData(HBA hba) {
		// A fresh BIOSEntry is created so RPC_BootInfo2BIOSEntry has an object to fill.
		SetBIOS setBIOSRequestData = new SetBIOS();
		setBIOSRequestData.BIOSData =  new BIOSEntry();
		// No protection check: the commit value follows the property.
		setBIOSRequestData.iCommitValue = GetAdapterSaveCommitValue();

		
		// Build out the security block
		if (getFullHost().getSecurity() == null) {
			getFullHost().setSecurity(new Security());
		}
		setBIOSRequestData.security = getFullHost().getSecurity();
		setBIOSRequestData.iSequenceNumber = m_RHost.getStoredSequenceNumber();

		setBIOSRequestData.iAdapterNum = hba.getInstanceNumber();

		// Get the data from the entry into populate the RPC "parm block"
		RPC_BootInfo2BIOSEntry(hba.getBootInfo(), setBIOSRequestData.BIOSData, hba);

		return setBIOSRequestData;
	}
	/**
	 * When the HBA has CHAP adds but no removes, and no add uses flash index 127,
	 * a dummy removal at flash index 127 is queued.
	 * @param hba the HBA whose CHAP tables are checked
	 */
	public void checkAndFix4010CHAP(HBA hba) {
		// Runs under m_fixChapSync; any exception is traced and swallowed, leaving the removal
		// list as it was at that point.
		try {
			synchronized (m_fixChapSync) {
				if (hba != null) {
					CHAPTableEntry chapAddTable[] = hba.getCHAPEntries();
					CHAPTableEntry chapRemoveTable[] = hba.getRemovedChaps();
					// If we have adds
					if ( chapAddTable != null && chapAddTable.length > 0) {
						// But NO removes
						if ( chapRemoveTable == null || chapRemoveTable.length == 0) {
							boolean mustAddEnd = true;
							for(int ii = 0; ii < chapAddTable.length; ii++) {
								// Any add already at flash index 127 cancels the dummy removal.
								// Example: adds at 3 and 127 queue nothing; adds at 3 and 5 queue
								// a removal at 127.
								if (chapAddTable[ii].getFlashIndex() == 127) {
									mustAddEnd = false;
								}
							}
							// Then add an end to the remove!
							if (mustAddEnd ) {
								// The dummy entry is blank apart from its flash index 0x7f (127).
								CHAPTableEntry dummyChap = new CHAPTableEntry();
								dummyChap.setFlashIndex(0x7f);
								hba.addRemovedChapEntry(dummyChap);
							}
						}
					}
				}
			} 
		} catch (Exception ex) {
			TraceClient.warn("Error in checkAndFix4010CHAP(): " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	
	/**
	 * Builds the CHAP change list for a set request: one node per changed table entry, then one
	 * node per removed entry, linked in that order. Returns null when nothing changed and nothing
	 * was removed.
	 */
	public CHAPEntry getRPC_SetCHAPList(HBA hba )
  {
    CHAPEntry rpcCHAPEntry = new CHAPEntry ();
    CHAPEntry rpcCHAPHead = null;

    // Check to see if the 4010 chap entry needs to be fixed before sending them
    // down
    if (hba.is4010())
    {
      // The check may add a dummy removal, which step 2 below then sends like any other removal.
      checkAndFix4010CHAP(hba);
    }

    // Step1 - add changed, new and modified chap to the list
    CHAPTableEntry []hbaChapList = hba.getCHAPEntries();
    int hbaChapListLength = 0;
    // encryptionIsReady is not changed in this method, so the branch below depends on
    // isRPCconverted alone.
    boolean encryptionIsReady = false;

    if ( hbaChapList != null &&  hbaChapList.length > 0 )
    {
      hbaChapListLength = hbaChapList.length;
    }

    for (int ii=0; ii < hbaChapListLength; ii++ )
    {
      if ( hbaChapList[ii].getHasChanged() )
      {
        // The first changed entry takes the node allocated above and becomes the head; later ones
        // get new nodes linked behind it.
        if (rpcCHAPHead != null)
        {
            rpcCHAPEntry.next = new CHAPEntry ();
            rpcCHAPEntry = rpcCHAPEntry.next;
        }
        else
        {
            rpcCHAPHead = rpcCHAPEntry;
        }

        rpcCHAPEntry.acChapName = string2CharArray ( hbaChapList[ii].getChapName (), 256 );
        String newSecretStr;
        String encryptedSecret = "";

        // A CHAP entry that is not RPC converted takes its secret and lengths
        // from the values kept in the RPC structure format.
        if ( hbaChapList[ii].isRPCconverted() == false && encryptionIsReady == false )
        {
          encryptedSecret = new String ( hbaChapList[ii].getacRPCChapSecretStr () );
          newSecretStr = "**********";
          // Secret chars are padded or cut to 208, the same limit the read side applies.
          rpcCHAPEntry.acChapSecretStr = string2CharArray ( encryptedSecret, 208 );
          // Set the secret into both secret array
          System.arraycopy ( hbaChapList[ii].getwRPCChapSecretStr (), 0 , rpcCHAPEntry.wChapSecret, 0, 208);
          //Set the Encrypted secret length
          rpcCHAPEntry.iChapSecretLength =  hbaChapList[ii].getRPC_EncryptedSecretLength ();
          // The wide secret is copied as 208 elements, so both the stored array and wChapSecret
          // must hold at least 208; the lengths are the values kept from the read.
          rpcCHAPEntry.iChapUnEncryptSecretLength = hbaChapList[ii].getRPC_UnEncryptedSecretLength ();
        }
        else
        {
          // The secret is copied as it is, with its own length.
          encryptedSecret = "TBD";
          // Converted entries send the fixed text "TBD" as the encrypted string, with length 3,
          // and copy getChapSecretLength() elements of the model secret into wChapSecret.
          newSecretStr = "*******";
          rpcCHAPEntry.iChapSecretLength =  encryptedSecret.length ();
          rpcCHAPEntry.iChapUnEncryptSecretLength = hbaChapList[ii].getChapSecretLength ();
          rpcCHAPEntry.acChapSecretStr = string2CharArray ( encryptedSecret, 208 );
          System.arraycopy( hbaChapList[ii].getChapSecret () , 0, rpcCHAPEntry.wChapSecret , 0, hbaChapList[ii].getChapSecretLength ());
        }

        // Only the mask text is traced, never the secret.
        TraceClient.traceAt ( 500 , "Chap-" + newSecretStr  );      
        rpcCHAPEntry.iCHAPIndex = hbaChapList[ii].getFlashIndex ();
        rpcCHAPEntry.iFlags = hbaChapList[ii].getFlags ();
        rpcCHAPEntry.iLink =  hbaChapList[ii].getLink ();
        // 'K' marks nodes built from changed entries; removal nodes below get 'D'.
        rpcCHAPEntry.acReserved [0] = 'K';

        traceCHAPEntry ( rpcCHAPEntry, hbaChapListLength, ii );

        rpcCHAPEntry.next = null;
      }
    }

    // Step2 - then for deleted space just mark them as clean
    hbaChapList = hba.getRemovedChaps ();
    hbaChapListLength = 0;

    // If removals exist a new node is appended after the last changed node, or after the unused
    // initial node; in that second case the head becomes the new node, so the unused one stays out
    // of the list.
    if ( hbaChapList != null  &&  hbaChapList.length > 0 )
    {
      CHAPEntry rpcNextCHAPEntry = new CHAPEntry ();
      rpcCHAPEntry.next = rpcNextCHAPEntry;
      hbaChapListLength = hbaChapList.length;
      rpcCHAPEntry = rpcNextCHAPEntry;
      if( rpcCHAPHead == null )
        rpcCHAPHead = rpcCHAPEntry;
    }

    for (int ii=0; ii < hbaChapListLength; ii++ )
    {
      // Set CHAP name and secret to RPC empty string
      rpcCHAPEntry.acChapName[0] = '\0';
      rpcCHAPEntry.acChapSecretStr [0] = '\0';
      rpcCHAPEntry.iChapUnEncryptSecretLength = 0;
      rpcCHAPEntry.iCHAPIndex = hbaChapList[ii].getFlashIndex ();
      rpcCHAPEntry.acReserved [0] = 'D';

      if (TraceClient.shouldOutput (500))
      {
          TraceClient.traceAt ( 500 , "**** CHAP Entry to delete at index: " + hbaChapList[ii].getFlashIndex () + "\n" );      
      }
      // The last removal node ends the chain.
      if ( ii < hbaChapListLength-1 )
      {
        rpcCHAPEntry.next = new CHAPEntry ();
        rpcCHAPEntry = rpcCHAPEntry.next;
      }
      else
      {
        rpcCHAPEntry.next = null;
      }
    }
    return rpcCHAPHead;
  }

	// Build the HBA data structures to be flashed to the FW
  public SetCHAP getRPC_SetCHAP( HBA hba )
  {
    // Builds the CHAP set request; the adapter number is the HBA instance number and the commit
    // value follows the property.
    SetCHAP setCHAP = new SetCHAP();

    setCHAP.iCommitValue = GetAdapterSaveCommitValue();
    if(getFullHost().getSecurity ()==null)
    {
      getFullHost().setSecurity ( new Security());
    }

    setCHAP.security =  getFullHost().getSecurity ();
    setCHAP.iSequenceNumber = m_RHost.getStoredSequenceNumber ();
    setCHAP.iAdapterNumber =  hba.getInstanceNumber ();
    setCHAP.chapData = getRPC_SetCHAPList ( hba);

    return setCHAP;
  }


	// Build the HBA data structures to be flashed to the FW
  public HBAParameters getRPC_SetHBAParameters( HBA hba , boolean setiSCSIDefault )
  {
    // Delegates to the static V1 builder; setiSCSIDefault becomes bSetDefaults.
    return RPC_initFW2HBAParameters ( hba, setiSCSIDefault) ;
  }


	// Build the HBA data structures to be flashed to the FW
  public HBAParametersV3 getRPC_SetHBAParametersV3( HBA hba , boolean setiSCSIDefault )
  {
    // Delegates to the static V3 builder; setiSCSIDefault becomes bSetDefaults.
    return RPC_initFW2HBAParametersV3 ( hba, setiSCSIDefault) ;
  }

	// Build the HBA data structures to be flashed to the FW
  public ISCSIDevice getRPC_setISCSIDevice( DevEntry devEntry )
  {
    return RPC_DevEntry2ISCSIDevice( devEntry );
  }
	// Build the HBA data structures to be flashed to the FW for the V3 models
  public ISCSIDeviceV3 getRPC_setISCSIDeviceV3( DevEntry devEntry )
  {
    return RPC_DevEntryV32ISCSIDevice( devEntry );
  }

  /**
   * An empty override means the property value is used.
   */
  public int GetAdapterSaveCommitValue(){ return GetAdapterSaveCommitValue(""); }
  public int GetAdapterSaveCommitValue(String commitOverride)
  {
    // Mapping: "force" gives 1 and "none" gives 2, both case-insensitive; "auto", an empty value
    // or any other text gives 0. An override such as "none" replaces the property for this call
    // only.
    int commitValue=0;
    String strCommitDesired = ADAPTER_COMMIT_VALUE; //Default commit unless otherwise set

    if(commitOverride!=null && !commitOverride.equals (""))
    {
      strCommitDesired = commitOverride;
    }

    if (null != strCommitDesired && strCommitDesired.length() != 0)
    {
      if (strCommitDesired.equalsIgnoreCase("force"))
      {
        commitValue = 1;
      }
      else if (strCommitDesired.equalsIgnoreCase("none"))
      {
        commitValue = 2;
      }
    }
    return commitValue;
  }

  /**
   * For boards reported by is4052 or is4032 the counters go into consecutive stat slots; otherwise
   * they go through named setters and are traced. The returned flag stays false.
   */
  public static boolean RPC_STATEntryExtendedV32iSCSIStats( STATEntryExtendedV3 rpcStatData, iSCSIStats iStats)
  {
    boolean error = false;
    boolean is4050 = false;
    boolean is4032 = false;
    int i = 0;

    
    // is4050 holds the is4052 result and decides, counter by counter, which slots the two board
    // families fill.
    is4050 = HBA.is4052 ( iStats.getBoardModel() );

    is4032 = HBA.is4032 ( iStats.getBoardModel() );

    if ( is4050 || is4032 )
    {
      // Slot order is the display order, so each optional counter shifts every later slot.
      // MACTxFramesCount to MACRxCarrierSenseError fill slots 0 to 23; MACRxFramesDropped then
      // lands in slot 25 when is4050 is false and in 24 when it is true.
      iStats.setStatByIndex ( rpcStatData.MACTxFramesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxMultiCast  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxBroadcast  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxPauseFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxControlFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxDeferrals  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxExcessDeferrals  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxLateCollisions  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxAborts  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxSingleCollisions  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxMultipleCollisions  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxCollisions  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxFramesDropped  , i++);
      iStats.setStatByIndex ( rpcStatData.MACTxJumboFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxFramesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxUnknownControlFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxPauseFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxControlFrames  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxDribble  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxFrameLengthError  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxJabber  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxCarrierSenseError  , i++);

      if ( !is4050 )
        iStats.setStatByIndex ( rpcStatData.MACRxFramesDiscarded  , i++);

      iStats.setStatByIndex ( rpcStatData.MACRxFramesDropped  , i++);
      iStats.setStatByIndex ( rpcStatData.MACCRCErrorCount  , i++);
      iStats.setStatByIndex ( rpcStatData.MACEncodingErrorCount  , i++);

      iStats.setStatByIndex ( rpcStatData.MACRxLengthErrorCountLarge  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxLengthErrorCountSmall  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxMulticast  , i++);
      iStats.setStatByIndex ( rpcStatData.MACRxBroadcast  , i++);
      iStats.setStatByIndex ( rpcStatData.IPTxPacketsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPTxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPTxFragmentsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxPacketsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxFragmentsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPDatagramReassemblyCount  , i++);

      if ( !is4050 )
        iStats.setStatByIndex ( rpcStatData.IPInvalidAddressErrorCount  , i++);
      // Only the is4050 path puts IPv6RxPacketCount here; the other path places it inside the IPv6
      // block below.
      if ( is4050 )
        iStats.setStatByIndex ( rpcStatData.IPv6RxPacketCount  , i++);

      iStats.setStatByIndex ( rpcStatData.IPRxPacketErrorCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxFragmentOverlapCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPRxFragmentOutOfOrderCount  , i++);
      iStats.setStatByIndex ( rpcStatData.IPFragmentReassemblyTimeout  , i++);
      if ( !is4050 )
      {
        iStats.setStatByIndex ( rpcStatData.IPv6TxPacketCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6TxByteCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6TxFragmentCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6RxPacketCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6RxByteCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6RxFragmentCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6DatagramReassemblyCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6InvalidAddressErrorCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6ErrorPacketCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6FragmentRxOverlapCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6RxOutOfOrderCount  , i++);
        iStats.setStatByIndex ( rpcStatData.IPv6DatagramReassemblyTO  , i++);
      }

      iStats.setStatByIndex ( rpcStatData.TCPTxSegmentsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPTxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxSegmentsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxBytesCount  , i++);

      // Timer counters differ by board: the is4050 path writes the persist and retransmit timer
      // counters, the other path duplicate-ACK retransmits and the retransmit timer.
      if ( is4050 )
      {
        iStats.setStatByIndex ( rpcStatData.TCPPersistTimerExpiredCount  , i++);
        iStats.setStatByIndex ( rpcStatData.TCPRetransTimerExpiredCount  , i++);
      }

      if ( !is4050 )
      {
        iStats.setStatByIndex ( rpcStatData.TCPDuplicateACKReTxCount  , i++);
        iStats.setStatByIndex ( rpcStatData.TCPReTxTimerExpiredCount  , i++);
      }

      iStats.setStatByIndex ( rpcStatData.TCPRxDuplicateACKCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxPureACKCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPTxDelayedACKCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPTxPureACKCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxErrorSegmentCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxOutOfOrderCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxWindowProbeCount  , i++);
      iStats.setStatByIndex ( rpcStatData.TCPRxWindowUpdateCount  , i++);

      if ( !is4050 )
        iStats.setStatByIndex ( rpcStatData.TCPTxWindProbePersistCount  , i++);

      iStats.setStatByIndex ( rpcStatData.ECCErrorCorrectionCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSITxPDUCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSITxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIRxPDUCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIRxBytesCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSICompleteIOsCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIUnexpectedIORxCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIFormatErrorCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIHeaderDigestCount  , i++);
      iStats.setStatByIndex ( rpcStatData.iSCSIDataDigestErrorCount  , i++);
      // The last counter uses i without increment, so i ends as the index of the final slot
      // written.
      iStats.setStatByIndex ( rpcStatData.iSCSISeqErrorCount,i);
    }
    else
    {
        // Other boards use the named setters, with no slot ordering to keep.
        iStats.setMACTxFramesCount ( rpcStatData.MACTxFramesCount );
        iStats.setMACTxBytesCount ( rpcStatData.MACTxBytesCount );
        iStats.setMACRxFramesCount ( rpcStatData.MACRxFramesCount );
        iStats.setMACRxBytesCount ( rpcStatData.MACRxBytesCount );
        iStats.setMACCRCErrorCount ( rpcStatData.MACCRCErrorCount );
        iStats.setMACEncodingErrorCount ( rpcStatData.MACEncodingErrorCount );

        iStats.setIPTxPacketsCount ( rpcStatData.IPTxPacketsCount );
        iStats.setIPTxBytesCount ( rpcStatData.IPTxBytesCount );
        iStats.setIPTxFragmentsCount ( rpcStatData.IPTxFragmentsCount );
        iStats.setIPRxPacketsCount ( rpcStatData.IPRxPacketsCount );
        iStats.setIPRxBytesCount ( rpcStatData.IPRxBytesCount );
        iStats.setIPRxFragmentsCount ( rpcStatData.IPRxFragmentsCount );
        iStats.setIPDatagramReassemblyCount ( rpcStatData.IPDatagramReassemblyCount );
        iStats.setIPRxPacketErrorCount ( rpcStatData.IPRxPacketErrorCount );
        iStats.setIPDatagramReassemTimeoutCount ( rpcStatData.IPDatagramReassemblyCount );
        iStats.setIPFragRxOutOfOrderCount ( rpcStatData.IPRxFragmentOutOfOrderCount );
        iStats.setIPFragRxOverlappedCount  ( rpcStatData.IPRxFragmentOverlapCount );

        iStats.setTCPTxSegmentsCount ( rpcStatData.TCPTxSegmentsCount );
        iStats.setTCPTxBytesCount ( rpcStatData.TCPTxBytesCount );
        iStats.setTCPRxSegmentsCount ( rpcStatData.TCPRxSegmentsCount );
        iStats.setTCPRxBytesCount ( rpcStatData.TCPRxBytesCount );
        iStats.setTCPReTxTimerExpiredCount ( rpcStatData.TCPReTxTimerExpiredCount );
        iStats.setTCPPersistTimerExpiredCount ( rpcStatData.TCPPersistTimerExpiredCount );
        iStats.setTCPRxPureACKCount ( rpcStatData.TCPRxPureACKCount );
        iStats.setTCPRxDupACKCount ( rpcStatData.TCPRxDuplicateACKCount );
        iStats.setTCPTxPureACKCount ( rpcStatData.TCPTxPureACKCount );

        iStats.setTCPRxErrorSegmentCount ( rpcStatData.TCPRxErrorSegmentCount );
        iStats.setTCPRxOutOfOrderCount ( rpcStatData.TCPRxOutOfOrderCount );
        iStats.setTCPRxWindowUpdateCount ( rpcStatData.TCPRxWindowUpdateCount );
        iStats.setTCPRxWindowProbeCount ( rpcStatData.TCPRxWindowProbeCount );

        iStats.setiSCSITxPDUCount (rpcStatData.iSCSITxPDUCount );
        iStats.setiSCSITxBytesCount ( rpcStatData.iSCSITxBytesCount );
        iStats.setiSCSIRxPDUCount ( rpcStatData.iSCSIRxPDUCount );
        iStats.setiSCSIRxBytesCount ( rpcStatData.iSCSIRxBytesCount );
        iStats.setiSCSICompleteIOsCount ( rpcStatData.iSCSICompleteIOsCount );
        iStats.setiSCSIUnexpectedIORxCount ( rpcStatData.iSCSIUnexpectedIORxCount );

        iStats.setiSCSIFormatErrorCount ( rpcStatData.iSCSIFormatErrorCount );
        iStats.setiSCSIHeaderDigestCount ( rpcStatData.iSCSIHeaderDigestCount );
        iStats.setiSCSIDataDigestErrorCount ( rpcStatData.iSCSIDataDigestErrorCount );
        iStats.setiSCSISeqErrorCount ( rpcStatData.iSCSISeqErrorCount );

        // Only this path traces the raw record.
        traceRPCStatDataExtendedV3(rpcStatData);
    }

    return error;
  }

  /**
   * Lock object shared by every byteArrayTocharArray call.
   */
  public static Object m_byteArrayTocharArray = new Object();
  /**
   * Each byte is cast to char with sign extension, so byte -1 becomes char 0xFFFF and 0x41 stays
   * 'A'. Null input returns null; the static lock lets one caller convert at a time.
   */
  public static char []byteArrayTocharArray ( byte[] thisArray )
  {
    synchronized(m_byteArrayTocharArray)
    {
      char ccount[] = null;

      try
      {
      			if ( null != thisArray  )
			{
        			ccount = new char[thisArray.length];

        			for (int jj=0; jj < thisArray.length; jj++)
                			ccount[jj] = (char)thisArray[jj];
      			}         
      } 
      catch (Exception e)
      {
            e.printStackTrace();
      }

      return ccount;
    }
  }

  /**
   * Returns false and leaves iStats as it was, whatever the board test gives.
   */
  public static boolean RPC_STATEntryExtended2iSCSIStats( STATEntryExtended rpcStatData, iSCSIStats iStats)
  {
    boolean error = false;

    if ( !HBA.is4052 ( iStats.getBoardModel() ) && HBA.is4032 ( iStats.getBoardModel() ) )
    {
    }

    return error;
  }

  /**
   * Returns false and leaves iStats as it was.
   */
  public static boolean RPC_STATEntry2iSCSIStats( STATEntry rpcStatData, iSCSIStats iStats)
  {
    boolean error = false;

    return error;
  }

	/**
	 * Builds ping parameters: an empty 64-char host name, target address and type from ipAddr,
	 * count, source address ID and packet size in their shared fields, and fixed values for the
	 * rest.
	 */
	public static DiagnosticsParameter getRPC_diagPingParms(HBA hba, IPAddr ipAddr, int count, int srcAddrID, int packetSize){
		DiagnosticsParameter diagPingParm = new DiagnosticsParameter();
		String localHostName;
		try {
			localHostName = "";
		} catch (Exception e) {
			localHostName="";
			TraceClient.warn("Error Getting Local Hostname: "+e.getMessage());
		}
		diagPingParm.acHost = string2CharArray(localHostName,64);
		// The address is written through getAddress using the record's existing array, then its
		// type is stored as a short.
		diagPingParm.DiagIPAddr.wIPAddress = ipAddr.getAddress(diagPingParm.DiagIPAddr.wIPAddress);
		diagPingParm.DiagIPAddr.wType= (short) ipAddr.getType();
		diagPingParm.iAdapterNumber = hba.getAdapterNumber();
		diagPingParm.iTestType = 0;
		diagPingParm.iNumberOfTest = count;
		// The fields are shared between diagnostics: for ping, the continuous-test field carries
		// the source address ID and the pattern-length field the packet size.
		diagPingParm.iTestContinuous_SrcAddrID = srcAddrID;
		diagPingParm.iPatternLength_PacketSize = packetSize;
		// The test data is a single space followed by NULs up to 128 chars.
		diagPingParm.acTestData = string2CharArray(" ", 128);
		diagPingParm.iStopOnError = 0;
		diagPingParm.iSeconds = 0;
		diagPingParm.iStart = 0x3;
		TraceClient.traceAt(TraceClient.LEVEL_COM,
				"Ping Command Issued: \n"+
						"  acHost:          "+GeneralUtils.stripChars(new String(diagPingParm.acHost))+"\n"+
						"  iAdapterNumber:  "+diagPingParm.iAdapterNumber+"\n"+
						"  wIPAddress:      "+ipAddr+"\n"+
						"  acTestData:      "+GeneralUtils.stripChars(new String(diagPingParm.acTestData))+"\n"+
						"  iStart:          "+diagPingParm.iStart+"\n"+
						"  iTestType:       "+diagPingParm.iTestType+"\n"+
						"  iNumberOfTest:   "+diagPingParm.iNumberOfTest+"\n"+
						"  iTestContinuous_SrcAddrID: "+diagPingParm.iTestContinuous_SrcAddrID+"\n"+
						"  iPatternLength_PacketSize:    "+diagPingParm.iPatternLength_PacketSize+"\n"+
						"  iSeconds:        "+diagPingParm.iSeconds+"\n"
		);
		return diagPingParm;
	}

	/**
	 * Builds read/write buffer test parameters from the HBA's running settings and the targets
	 * selected for the buffer test.
	 */
	public static DiagnosticsParameter getRPC_diagRWBParms(HBA hba){
		DiagnosticsParameter RWBParms = new DiagnosticsParameter();
		RWBufferParms parms = hba.getRunningRWBufferParms();

		// Copies acTestData.length chars of the pattern, so acTestPattern must be at least that
		// long.
		System.arraycopy(parms.acTestPattern,0,RWBParms.acTestData,0,RWBParms.acTestData.length);
		RWBParms.iAdapterNumber 				= hba.getInstanceNumber();
		RWBParms.iNumberOfTest					= parms.iNumberOfTest;
		RWBParms.iPatternLength_PacketSize		= parms.iPatternLength;
		RWBParms.iStopOnError					= parms.iStopOnError;
		RWBParms.iTestContinuous_SrcAddrID		= parms.iTestContinuous;

		Target[] targets = hba.getTargetList();
		// cTestAll starts at 1 and drops to 0 as soon as one target is not selected. Example:
		// targets A (selected), B (not), C (selected) give cTestAll 0, cTargetCount 2, and the IDs
		// of A and C in slots 0 and 1.
		RWBParms.cTestAll = 1;
		RWBParms.cTargetCount = 0;
		for (int i=0;i<targets.length; i++){
			TargetInfo targetInfo = targets[i].getTargetInfo();
			if (targetInfo.getPerformBufferTest()){
				DevDBEntry ddbEntry = hba.findDeviceDataBaseEntry(targets[i].getInstance());
				if (ddbEntry!=null)
					RWBParms.acTargetList[RWBParms.cTargetCount] = (char)ddbEntry.getTargetID();
				// The count advances even when no DDB entry is found, so that slot keeps its
				// previous content.
				RWBParms.cTargetCount++;
			}else{
				RWBParms.cTestAll=0;
			}
		}
		return RWBParms;
	}

	/**
	 * Builds loopback test parameters from the HBA's running loopback settings, addressed by
	 * instance number.
	 */
	public static DiagnosticsParameter getRPC_diagLoopbackParms(HBA hba){
		DiagnosticsParameter LBParms = new DiagnosticsParameter();
		LBParms parms = hba.getRunningLoopbackParms();

		LBParms.iAdapterNumber 			= hba.getInstanceNumber();
		LBParms.iTestType				= parms.iTestType;
		LBParms.iNumberOfTest			= parms.iNumberOfTest;
		LBParms.iStopOnError			= parms.iStopOnError;
		LBParms.iTestContinuous_SrcAddrID		= parms.iTestContinuous;

		return LBParms;
	}
	/**
	 * Returns false and leaves rpcStatData as it was.
	 */
	public static boolean RPC_iSCSIStats2STATEntry(STATEntry rpcStatData, iSCSIStats iStats) {
		boolean error = false;

		return error;
	}

	/**
	 * Both objects must be non-null; otherwise vpdInfo is returned unchanged.
	 */
	public VPDInfo RPC_VPDEntry2VPDInfo(VPDEntry vpdEntry, VPDInfo vpdInfo){
		if ((vpdInfo!=null) && (vpdEntry!=null) ){
			vpdInfo.setProductDescription(stripCharsNoNull(new String(vpdEntry.acProductDescription)));
			vpdInfo.setPartNumber(stripCharsNoNull(new String(vpdEntry.acPartNumber)));
			vpdInfo.setECLevel(stripCharsNoNull(new String(vpdEntry.acEcLevel)));
			vpdInfo.setManufactureID(stripCharsNoNull(new String(vpdEntry.acManufactureID)));
			vpdInfo.setFRUNumber(stripCharsNoNull(new String(vpdEntry.acFRUNumber)));
			vpdInfo.setCCIN(stripCharsNoNull(new String(vpdEntry.acCCIN)));
			vpdInfo.setBrand(stripCharsNoNull(new String(vpdEntry.acBrand)));

			// The flash version is read from acBrand, the field the reverse conversion writes it
			// into, so brand and flash version read the same text.
			vpdInfo.setFlashVersion(stripCharsNoNull(new String(vpdEntry.acBrand)));
			// Misc info, date code and serial number travel in reserved fields 2, 3 and 4.
			vpdInfo.setMisc_Info(stripCharsNoNull(new String(vpdEntry.acReserved2)));
			vpdInfo.setManfDateCode(stripCharsNoNull(new String(vpdEntry.acReserved3)));
			vpdInfo.setSerialNumber(stripCharsNoNull(new String(vpdEntry.acReserved4)));
			trace_VPDInfo(vpdInfo);
		}
		return vpdInfo;
	}
	/**
	 * Turns a null from stripChars into an empty string so the VPD setters never receive null.
	 */
	private String stripCharsNoNull(String inString){
		String returnString =  GeneralUtils.stripChars(inString);
		if (returnString == null)
			returnString ="";
		return returnString;
	}

	/**
	 * A null entry is replaced by a new one; a null info returns that entry with no fields set.
	 */
	public VPDEntry RPC_VPDInfo2VPDEntry(VPDInfo vpdInfo, VPDEntry vpdEntry){
		if (vpdEntry==null)
			vpdEntry = new VPDEntry();

		if (vpdInfo==null)
			return vpdEntry;

		if (vpdEntry!=null){
			vpdEntry.acProductDescription		= string2CharArray(vpdInfo.getProductDescription(),vpdEntry.acProductDescription.length);
			vpdEntry.acPartNumber				= string2CharArray(vpdInfo.getPartNumber(),vpdEntry.acPartNumber.length);
			vpdEntry.acEcLevel					= string2CharArray(vpdInfo.getECLevel(),vpdEntry.acEcLevel.length);
			vpdEntry.acManufactureID			= string2CharArray(vpdInfo.getManufactureID(),vpdEntry.acManufactureID.length);
			vpdEntry.acFRUNumber				= string2CharArray(vpdInfo.getFRUNumber(),vpdEntry.acFRUNumber.length);
			vpdEntry.acCCIN						= string2CharArray(vpdInfo.getCCIN(),vpdEntry.acCCIN.length);
			// acBrand carries the flash version, not the brand, so the brand value itself is not
			// sent.
			vpdEntry.acBrand					= string2CharArray(vpdInfo.getFlashVersion(),vpdEntry.acBrand.length);

			vpdEntry.acReserved2				= string2CharArray(vpdInfo.getMisc_Info(),vpdEntry.acReserved2.length);
			vpdEntry.acReserved3				= string2CharArray(vpdInfo.getManfDateCode(),vpdEntry.acReserved3.length);
			vpdEntry.acReserved4				= string2CharArray(vpdInfo.getSerialNumber(),vpdEntry.acReserved4.length);

			// A status is created with 0 only when missing; an existing status keeps its value.
			if ( vpdEntry.status == null) {
				vpdEntry.status = new Status();
				vpdEntry.status.iStatus = 0;
			}
			trace_VPDInfo(vpdInfo);
		}
		return vpdEntry;
	}



	/**
	 * Each counter arrives as two ints joined by twoInts2Long; the target name is the stripped
	 * instance alias.
	 */
	public static void RPC_RWBufferTestResult2RWBTestResults(RWBufferTestResultEntry rpcResults, RWBTestResults testResult){
		testResult.setTargetName(GeneralUtils.stripChars(new String(rpcResults.acInstanceAliasID)));
		testResult.setDataMiscompare(rpcResults.iDataMiscompare);
		testResult.setDevicePortErrorCount(twoInts2Long(rpcResults.iDevicePortErrorCountUpper,rpcResults.iDevicePortErrorCountLower));
		testResult.setHBAPortErrorCount(twoInts2Long(rpcResults.iHBAPortErrorCountUpper,rpcResults.iHBAPortErrorCountLower));

		testResult.setInterruptCount(twoInts2Long(rpcResults.iInterruptCountUpper,rpcResults.iInterruptCountLower));
		testResult.setInvalidCRCCount(twoInts2Long(rpcResults.iInvalidCrcCountUpper,rpcResults.iInvalidCrcCountLower));

		testResult.setIoCount(twoInts2Long(rpcResults.iIoCountUpper,rpcResults.iIoCountLower));
		testResult.setLastPattern(rpcResults.wLastPattern);
		testResult.setLinkFailureCount(twoInts2Long(rpcResults.iLinkFailureCountUpper,rpcResults.iLinkFailureCountLower));

		testResult.setTargetID(rpcResults.iTargetID);
		testResult.setMBytesCount(twoInts2Long(rpcResults.iMBytesCountUpper,rpcResults.iMBytesCountLower));
		testResult.setReadWriteBufferTestStatus(rpcResults.iTestResult);
	}

	/**
	 * Walks the result linked list from the head, one RWBTestResults per node in order; a null
	 * head gives an empty list.
	 */
	public static ArrayList<RWBTestResults> RPC_RWBufferTestList2RWBTestResultsArrayList(RWBufferTestResultEntry rpcResults){
		ArrayList<RWBTestResults> resultsList = new ArrayList<RWBTestResults>();
		RWBufferTestResultEntry thisRPCResult = rpcResults;
		while (thisRPCResult!=null){
			RWBTestResults newResultEntry = new RWBTestResults();
			RPC_RWBufferTestResult2RWBTestResults(thisRPCResult,newResultEntry);
			resultsList.add(newResultEntry);
			thisRPCResult = thisRPCResult.next;
		}

		return resultsList;
	}

	/**
	 * Success and fail counts travel in reserved fields 1 and 2.
	 */
	public static LoopbackTestResults RPC_LoopBackTestResult2LoopbackTestResults(LoopBackTestResult rpcResult){
		LoopbackTestResults result = new LoopbackTestResults();
		result.setLoopbackSuccessCount(rpcResult.iReserved1);
		result.setLoopbackFailCount(rpcResult.iReserved2);
		return result;
	}

	/**
	 * Keeps only bits 0 to 7 of the char, bit 7 from the shift and bits 0 to 6 from the mask:
	 * 0x00A5 gives 165, and 0x01A5 also gives 165.
	 */
	public static int unSignedChar2Int(char unsignedChar) {
		int tmpInputInt1 = (int)unsignedChar;
		int tmpInt1 =  ((tmpInputInt1 >>> 7) & 1);
		int tmpInt2 = (unsignedChar & 0x7f);
		return (tmpInt2 | (tmpInt1 << 7));
	}

	/**
	 * Copies the shorter length, each short taking one char's low byte; extra output elements keep
	 * their values, and a null argument does nothing.
	 */
	public static void unSignedCharArray2ShortArray(short shortOutArray[], char unsignedCharArray[]){
		if ( (unsignedCharArray!=null) && (shortOutArray!=null) ){
			int maxLength = (shortOutArray.length>unsignedCharArray.length)?unsignedCharArray.length:shortOutArray.length;
			for (int ii= 0; ii < maxLength; ii++){
				shortOutArray[ii] = (short)unSignedChar2Int(unsignedCharArray[ii]);
			}
		}
	}

	/**
	 * Shifts the upper value left by 16 and adds the lower one: upper 1 and lower 5 give 65541.
	 */
	public static long twoInts2Long(int intUpper,int intLower){
		long newLong = intUpper;
		newLong<<=16;
		newLong+= intLower;
		return newLong;
	}

	/**
	 * Copies the shorter length right-aligned: an 8-byte target and a 4-byte source fill bytes 4
	 * to 7 and leave bytes 0 to 3 as they were.
	 */
	public static void setByteArray(byte setArray[], byte srcArray[]){
		int minLength = (setArray.length>srcArray.length)?srcArray.length:setArray.length;
		int startpos = setArray.length - minLength;
		System.arraycopy(srcArray, 0, setArray, startpos, minLength);
	}

	/**
	 * Copies the shorter length left-aligned from index 0, unlike setByteArray.
	 */
	public static void setShortArray(short setArray[], short srcArray[]){
		int minLength = (setArray.length>srcArray.length)?srcArray.length:setArray.length;
		System.arraycopy(srcArray, 0, setArray, 0, minLength);
	}

	/**
	 * For an 8-byte array this reverses byte order in place, bytes b0 to b7 becoming b7 to b0,
	 * using a right-aligned scratch copy.
	 */
	public static void swapRPC(byte count[]){
		byte _count[] = new byte[8];
		setByteArray(_count, count);
		int b=0;
		for(int i=0; i<count.length; i++){
			b = count.length-1-i;
			count[b] = _count[i];
		}
	}

	/**
	 * Logs the V3 node info fields, one line each, only when level 500 is active.
	 */
	public static void trace_NodeInfoV3(NodeInfo ipNode){
		if (TraceClient.shouldOutput(500)){
			TraceClient.traceAt(TraceClient.LEVEL_COM,"NodeInfoV3:");
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPAddress(): "+ipNode.getIPV4IPAddress());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getiSCSIName(): "+ipNode.getiSCSIName());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getAlias(): "+ipNode.getAlias());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPV6LinkLocalAddr(): "+ipNode.getIPV6LinkLocalAddr());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPV6RoutableAddr1(): "+ipNode.getIPV6RoutableAddr1());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPV6RoutableAddr2(): "+ipNode.getIPV6RoutableAddr2());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPV6RouterAddress(): "+ipNode.getIPV6RouterAddress());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getACBSupported(): "+ipNode.isACBSupported());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPv4AddressState(): "+ipNode.getIPv4AddressState());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPv6LinkLocalState(): "+ipNode.getIPv6LinkLocalState());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPv6RoutableAddress1State(): "+ipNode.getIPv6RoutableAddress1State());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPv6RoutableAddress2State(): "+ipNode.getIPv6RoutableAddress2State());
			TraceClient.traceAt(TraceClient.LEVEL_COM,"ipNode.getIPv6RouterAdvertisedMTU(): "+ipNode.getIPv6RouterAdvertisedMTU());
		}
	}

	/**
	 * Logs every V1 device field, one line each, only when level 500 is active.
	 */
	public static void trace_iSCSIDevice(ISCSIDevice iSCSIDevice){
		if (TraceClient.shouldOutput(500)){
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iDeviceType: "+iSCSIDevice.iDeviceType);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iExeThrottle: "+iSCSIDevice.iExeThrottle);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.wZIOCount: "+iSCSIDevice.wZIOCount);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.wRetryDelay: "+iSCSIDevice.wRetryDelay);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.wISCSIOptions: 0x"+Integer.toHexString(iSCSIDevice.wISCSIOptions));
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iIPOptions: 0x"+Integer.toHexString(iSCSIDevice.iIPOptions));
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iTCPOptions: 0x"+Integer.toHexString(iSCSIDevice.iTCPOptions));
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iMaxRxDataSegmentLen: "+iSCSIDevice.iMaxRxDataSegmentLen);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iFirstBurstSize: "+iSCSIDevice.iFirstBurstSize);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iDefaultTime2Wait: "+iSCSIDevice.iDefaultTime2Wait);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iDefaultTime2Retain: "+iSCSIDevice.iDefaultTime2Retain);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iMaxOutstandingR2T: "+iSCSIDevice.iMaxOutstandingR2T);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iKeepAliveTimeout: "+iSCSIDevice.iKeepAliveTimeout);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.wMaxBurstSize: "+iSCSIDevice.wMaxBurstSize);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.wTaskMngmntTimeout: "+iSCSIDevice.wTaskMngmntTimeout);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.wReserved: "+iSCSIDevice.wReserved);
			TraceClient.traceAt(TraceClient.LEVEL_COM,"iSCSIDevice.iPortNumber: "+iSCSIDevice.iPortNumber);
		}
	}

    /**
     * Traces one CHAP node with the table size and position it came from; the secret length is
     * printed as a number and capped at 208 for the mask string.
     */
    public static void traceCHAPEntry(CHAPEntry rpcCHAP, int numEntries, int index_CHAP) {

        if (TraceClient.shouldOutput(500)) {
            TraceClient.traceAt(TraceClient.LEVEL_COM, "**** Num CHAP Entries: " + numEntries + "\n");
            StringBuffer traceOut = new StringBuffer("");
            TraceClient.traceAt(TraceClient.LEVEL_COM, "**** CHAP rpcCHAP.iChapSecretLength: " + rpcCHAP.iChapSecretLength + "\n");
            int chapSecretLength = rpcCHAP.iChapSecretLength;
            if (chapSecretLength > 208)
                chapSecretLength = 208;
            // the secret bytes are masked so the CHAP secret never reaches the trace output
            for (int jj2 = 0; jj2 < chapSecretLength; jj2++) {
                traceOut.append("**");
                traceOut.append("-");
            }
            TraceClient.traceAt(TraceClient.LEVEL_COM, "CHAP Entries: " + "\n" + "  acChapName:         "
                    + GeneralUtils.stripChars(new String(rpcCHAP.acChapName)) + "\n" + "  acChapSecretStr:    "
                    + "********" + "\n" + "  iChapSecretLength:  "
                    + rpcCHAP.iChapSecretLength + "\n" + "  wChapSecret:        " + traceOut + "\n"
                    + "  iFlags:             " + rpcCHAP.iFlags + "\n" + "  iLink:              " + rpcCHAP.iLink
                    + "\n" + "  Status:             " + rpcCHAP.status.iStatus + "\n" + "  acStatus:           "
                    + GeneralUtils.stripChars(new String(rpcCHAP.status.acStatus)) + "\n" + "  NumOrigCHAPEntries: "
                    + numEntries + "\n" + "  index_CHAP:         " + index_CHAP + "\n");
        }
    }

    /**
     * Returns early when the level is off; otherwise walks the whole list from the given node,
     * printing name, alias, the first four address elements and the port of each.
     */
    public static void traceISNSEntry(ISNSEntry rpcISNSEntry, int traceLevel) {

        int index_iSNSEntry = 0;
        ISNSEntry currentRPCiSNSEntry = rpcISNSEntry;
        if (!TraceClient.shouldOutput(traceLevel))
            return;
        while (currentRPCiSNSEntry != null) {
            TraceClient.traceAt(traceLevel, "iSNS Entry: " + "\n" + "  aciSCSIName:       "
                    + GeneralUtils.stripChars(new String(currentRPCiSNSEntry.aciSCSIName)) + "\n"
                    + "  acAlias:           " + GeneralUtils.stripChars(new String(currentRPCiSNSEntry.acAlias)) + "\n"
                    + "  iIPPort:           " + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[0] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[1] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[2] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[3] + "\n" + "  iIPPort:           "
                    + currentRPCiSNSEntry.iIPPort + "\n" + "  index_iSNSEntry:   " + index_iSNSEntry + "\n");

            currentRPCiSNSEntry = currentRPCiSNSEntry.next;
        }
    }

    /**
     * Like the V1 list trace, but prints all 16 address elements, the address type and the portal
     * group fields of each node.
     */
    public static void traceISNSEntryV2(ISNSEntryV2 rpcISNSEntry, int traceLevel) {

        int index_iSNSEntry = 0;
        ISNSEntryV2 currentRPCiSNSEntry = rpcISNSEntry;
        if (!TraceClient.shouldOutput(traceLevel))
            return;
        while (currentRPCiSNSEntry != null) {
            TraceClient.traceAt(traceLevel, "iSNS Entry: " + "\n" + "  aciSCSIName:          "
                    + GeneralUtils.stripChars(new String(currentRPCiSNSEntry.aciSCSIName)) + "\n"
                    + "  acAlias:              " + GeneralUtils.stripChars(new String(currentRPCiSNSEntry.acAlias))
                    + "\n" + "  iIPAddress Type:      " + currentRPCiSNSEntry.iSNSServerIPAddr.wType + "\n"
                    + "  iIPAddress:           " + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[0] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[1] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[2] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[3] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[4] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[5] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[6] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[7] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[8] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[9] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[10] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[11] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[12] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[13] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[14] + " "
                    + currentRPCiSNSEntry.iSNSServerIPAddr.wIPAddress[15] + "\n" + "  iIPPort:              "
                    + currentRPCiSNSEntry.iIPPort + "\n" + "  bHasValidPGID:        "
                    + currentRPCiSNSEntry.bHasValidPGID + "\n" + "  iTargetPortalGroupID: "
                    + currentRPCiSNSEntry.iTargetPortalGroupID + "\n" + "  iReserved1:           "
                    + currentRPCiSNSEntry.iReserved1 + "\n" + "  wReserved1:           " + currentRPCiSNSEntry.wReserved1
                    + "\n" + "  bReserved1:           " + currentRPCiSNSEntry.bReserved1 + "\n"
                    + "  index_iSNSEntry:      " + index_iSNSEntry + "\n");

            currentRPCiSNSEntry = currentRPCiSNSEntry.next;
        }
    }

    /**
     * Logs the LUN record fields only when level 500 is active.
     */
    public static void traceLUNEntry(LUNEntry tempLUNEntry) {

        if (TraceClient.shouldOutput(500)) {
            TraceClient.traceAt(TraceClient.LEVEL_COM, "LUN Entry Values: ");
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.iBus: " + tempLUNEntry.iBus);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.iTarget: " + tempLUNEntry.iTarget);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.iLUN: " + tempLUNEntry.iLun);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.iDiskNumber: " + tempLUNEntry.iDiskNumber);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.iLogicalBlockAddress: " + tempLUNEntry.iLogicalBlockAddress);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.iBytesPerBlock: " + tempLUNEntry.iBytesPerBlock);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.acProductId: "
                    + GeneralUtils.stripChars(new String(tempLUNEntry.acProductId)));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.acVendorId: "
                    + GeneralUtils.stripChars(new String(tempLUNEntry.acVendorId)));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.acProductRevision: "
                    + GeneralUtils.stripChars(new String(tempLUNEntry.acProductRevision)));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.iCurrentPath: " + tempLUNEntry.iCurrentPath);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.bHasPhysicalPath: " + tempLUNEntry.bHasPhysicalPath);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.wPhysicalPath: " + tempLUNEntry.wPhysicalPath);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.acDriveLetterList: "
                    + GeneralUtils.stripChars(new String(tempLUNEntry.acDriveLetterList)));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.cMultipathControl: - 0x"
                    + Integer.toHexString(tempLUNEntry.cMultipathControl));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "  LUNEntry.iRaidLevel: " + tempLUNEntry.iRaidLevel);
        }
    }

    /**
     * Logs the V1 device record and then its nested device settings; only the first four address
     * elements and six session ID elements are printed.
     */
    public static void traceDeviceEntry(DeviceEntry tempDeviceEntry) {

        if (TraceClient.shouldOutput(500)) {
            TraceClient.traceAt(TraceClient.LEVEL_COM, "DeviceEntry (DDB): " + "\n" + "  acProductId:         "
                    + GeneralUtils.stripChars(new String(tempDeviceEntry.acProductId)) + "\n" + "  acVendorId:          "
                    + GeneralUtils.stripChars(new String(tempDeviceEntry.acVendorId)) + "\n"
                    + "  acProductRevision:   "
                    + GeneralUtils.stripChars(new String(tempDeviceEntry.acProductRevision)) + "\n"
                    + "  iBus:                " + tempDeviceEntry.iBus + "\n" + "  iTarget:             "
                    + tempDeviceEntry.iTarget + "\n" + "  iLun:                " + tempDeviceEntry.iLun + "\n"
                    + "  iNumberLUNs:         " + tempDeviceEntry.iNumberLUNs + "\n" + "  cOptions:            0x"
                    + Integer.toHexString(tempDeviceEntry.cOptions) + "\n" + "  cControl:            0x"
                    + Integer.toHexString(tempDeviceEntry.cOptions) + "\n" + "  iExeCount:           "
                    + tempDeviceEntry.iExeCount + "\n" + "  iTargetSessID:       " + tempDeviceEntry.iTargetSessID
                    + "\n" + "  wInitiatorSessID:    " + tempDeviceEntry.wInitiatorSessID[0] + "-"
                    + tempDeviceEntry.wInitiatorSessID[1] + "-" + tempDeviceEntry.wInitiatorSessID[2] + "-"
                    + tempDeviceEntry.wInitiatorSessID[3] + "-" + tempDeviceEntry.wInitiatorSessID[4] + "-"
                    + tempDeviceEntry.wInitiatorSessID[5] + "\n" + "  TargetPortalIPAddr:              "
                    + tempDeviceEntry.TargetPortalIPAddr.wIPAddress[0] + "-"
                    + tempDeviceEntry.TargetPortalIPAddr.wIPAddress[1] + "-"
                    + tempDeviceEntry.TargetPortalIPAddr.wIPAddress[2] + "-"
                    + tempDeviceEntry.TargetPortalIPAddr.wIPAddress[3] + "\n" + "  aciSCSIName:         "
                    + GeneralUtils.stripChars(new String(tempDeviceEntry.aciSCSIName)) + "\n" + "  acAlias:             "
                    + GeneralUtils.stripChars(new String(tempDeviceEntry.acAlias)) + "\n" + "  wPortalCount:        "
                    + tempDeviceEntry.wPortalCount + "\n" + "  iTargetID:           " + tempDeviceEntry.iTargetID
                    + "\n" + "  iNewTargetID:        " + tempDeviceEntry.iNewTargetID + "\n"
                    + "  iLogicalIndex:       " + tempDeviceEntry.iTargetID + "\n" + "  iDeviceState:        "
                    + tempDeviceEntry.iDeviceState + "\n" + "  iReservedFlags:      " + tempDeviceEntry.iReservedFlags
                    + "\n" + "  iNextValid:          " + tempDeviceEntry.iNextValid + "\n"
                    + "  iDDBLink:            " + tempDeviceEntry.iDDBLink + "\n" + "  iCHAPTableIndex:     "
                    + tempDeviceEntry.iCHAPTableIndex + "\n" + "  iMaxTxDataSegmentLen:"
                    + tempDeviceEntry.iMaxTxDataSegmentLen + "\n" + "  iTargetPortalGroupID:"
                    + tempDeviceEntry.iTargetPortalGroupID + "\n" + "  iConnectionOpts:     "
                    + tempDeviceEntry.iConnectionOpts + "\n" + "  cTxTCPWinScaleFactor:"
                    + ((short) tempDeviceEntry.cTxTCPWinScaleFactor) + "\n" + "  cRxTCPWinScaleFactor:"
                    + ((short) tempDeviceEntry.cRxTCPWinScaleFactor) + "\n" + "   Status... TBD"
                    + "   LUNList... TBD" + "\n");
            trace_iSCSIDevice(tempDeviceEntry.DeviceInfo);
        }
    }

    /**
     * Logs every V3 device field; the last line prints the first 15 chars of acTargetAddr in hex,
     * so the array must hold at least 15.
     */
    public static void trace_iSCSIDeviceV3(ISCSIDeviceV3 iSCSIDevice) {

        if (TraceClient.shouldOutput(500)) {
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iDeviceType: " + iSCSIDevice.iDeviceType);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iExeThrottle: " + iSCSIDevice.iExeThrottle);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wReserved: " + iSCSIDevice.wReserved);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wZIOCount: " + iSCSIDevice.wZIOCount);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wRetryDelay: " + iSCSIDevice.wRetryDelay);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wISCSIOptions: 0x" + Integer.toHexString(iSCSIDevice.wISCSIOptions));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iTCPOptions: 0x" + Integer.toHexString(iSCSIDevice.iTCPOptions));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iIPOptions: 0x" + Integer.toHexString(iSCSIDevice.iIPOptions));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iMaxRxDataSegmentLen: " + iSCSIDevice.iMaxRxDataSegmentLen);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iFirstBurstSize: " + iSCSIDevice.iFirstBurstSize);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iDefaultTime2Wait: " + iSCSIDevice.iDefaultTime2Wait);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iDefaultTime2Retain: " + iSCSIDevice.iDefaultTime2Retain);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iMaxOutstandingR2T: " + iSCSIDevice.iMaxOutstandingR2T);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iKeepAliveTimeout: " + iSCSIDevice.iKeepAliveTimeout);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iIPv4PortNumber: " + iSCSIDevice.iIPv4PortNumber);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iIPv6PortNumber: " + iSCSIDevice.iIPv6PortNumber);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wMaxBurstSize: " + iSCSIDevice.wMaxBurstSize);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wTaskMngmntTimeout: " + iSCSIDevice.wTaskMngmntTimeout);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iMaxSegmentSize: " + iSCSIDevice.iMaxSegmentSize);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wIPv4TypeOfService: " + iSCSIDevice.wIPv4TypeOfService);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wIPv4TTL: " + iSCSIDevice.wIPv4TTL);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wIPv6TC: " + iSCSIDevice.wIPv6TC);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wCacheID: " + iSCSIDevice.wCacheID);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iIPv6FlowLabel[0]: "
                    + Integer.toHexString(iSCSIDevice.acIPv6FlowLabel[0]));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iIPv6FlowLabel[1]: "
                    + Integer.toHexString(iSCSIDevice.acIPv6FlowLabel[1]));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iIPv6FlowLabel[2]: "
                    + Integer.toHexString(iSCSIDevice.acIPv6FlowLabel[2]));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iIPv6TCPOptions: " + Integer.toHexString(iSCSIDevice.iIPv6TCPOptions));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.iIPv6IPOptions: " + Integer.toHexString(iSCSIDevice.iIPv6IPOptions));
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wRetryCount: " + iSCSIDevice.wRetryCount);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wTCPTxWindowScaleFactor: " + iSCSIDevice.wTCPTxWindowScaleFactor);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wTCPRxWindowScaleFactor: " + iSCSIDevice.wTCPRxWindowScaleFactor);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wIPv6TCPTxWindowScale: " + iSCSIDevice.wIPv6TCPTxWindowScale);
            TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIDevice.wIPv6TCPRxWindowScale: " + iSCSIDevice.wIPv6TCPRxWindowScale);
            TraceClient.traceAt(
                    500,
                    "iSCSIDevice.acTargetAddr: " + Integer.toHexString(iSCSIDevice.acTargetAddr[0])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[1])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[2])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[3])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[4])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[5])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[6])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[7])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[8])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[9])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[10])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[11])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[12])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[13])
                            + Integer.toHexString(iSCSIDevice.acTargetAddr[14]));

        }
    }
	
	/**
	 * Returns before building the text when level 500 is off, then logs all 16 portal and source
	 * address elements and the nested device settings.
	 */
	public static void traceDeviceEntryV3(DeviceEntryV3 tempDeviceEntry)
	{
		if(!TraceClient.shouldOutput(500)) return;
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, 
			  "DeviceEntry (DDB): \n"
			+ "  acProductId:         " + GeneralUtils.stripChars(new String(tempDeviceEntry.acProductId))   + "\n"
			+ "  acVendorId:          " + GeneralUtils.stripChars(new String(tempDeviceEntry.acVendorId))    + "\n"
			+ "  acProductRevision:   " + GeneralUtils.stripChars(new String(tempDeviceEntry.acProductRevision)) + "\n"
			+ "  iBus:                " + tempDeviceEntry.iBus           + "\n"
			+ "  iTarget:             " + tempDeviceEntry.iTarget        + "\n"
			+ "  iLun:                " + tempDeviceEntry.iLun           + "\n"
			+ "  iNumberLUNs:         " + tempDeviceEntry.iNumberLUNs    + "\n"
			+ "  wOptions:            0x" + Integer.toHexString(tempDeviceEntry.wOptions)      + "\n"
			+ "  cControl:            0x" + Integer.toHexString(tempDeviceEntry.cControl)      + "\n"

			+ "  iExeCount:           " + tempDeviceEntry.iExeCount      + "\n"
			+ "  iTargetSessID:       " + tempDeviceEntry.iTargetSessID  + "\n"
			
			
			+ "  wInitiatorSessID:    " + tempDeviceEntry.wInitiatorSessID[0] + "-" + 
										  tempDeviceEntry.wInitiatorSessID[1] + "-" +
										  tempDeviceEntry.wInitiatorSessID[2] + "-" +
										  tempDeviceEntry.wInitiatorSessID[3] + "-" +
										  tempDeviceEntry.wInitiatorSessID[4] + "-" +
										  tempDeviceEntry.wInitiatorSessID[5] + "\n"
			
			+ "  TargetPortalIPAddr:              " + tempDeviceEntry.TargetPortalIPAddr.wIPAddress[0] + "-" + 
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[1] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[2] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[3] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[4] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[5] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[6] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[7] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[8] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[9] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[10] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[11] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[12] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[13] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[14] + "-" +
													tempDeviceEntry.TargetPortalIPAddr.wIPAddress[15] + "\n"
			
			+ "  aciSCSIName:         " + GeneralUtils.stripChars(new String(tempDeviceEntry.aciSCSIName))     + "\n"
			
			+ "  acAlias:             " + GeneralUtils.stripChars(new String(tempDeviceEntry.acAlias))         + "\n"
			
			+ "  wPortalCount:        " + tempDeviceEntry.wPortalCount   + "\n"

			+ "  iTargetID:           " + tempDeviceEntry.iTargetID      + "\n"
			+ "  iNewTargetID:        " + tempDeviceEntry.iNewTargetID  + "\n"
			+ "  iLogicalIndex:       " + tempDeviceEntry.iTargetID      + "\n"

			+ "  iDeviceState:        " + tempDeviceEntry.iDeviceState   + "\n"
			+ "  iReservedFlags:      " + tempDeviceEntry.iReservedFlags   + "\n" 
			+ "  iNextValid:          " + tempDeviceEntry.iNextValid                   + "\n"
			+ "  iDDBLink:            " + tempDeviceEntry.iDDBLink  + "\n"
			+ "  iCHAPTableIndex:     " + tempDeviceEntry.iCHAPTableIndex     + "\n"
            + "  iMaxTxDataSegmentLen:" + tempDeviceEntry.iMaxTxDataSegmentLen + "\n"
            + "  iTargetPortalGroupID:" + tempDeviceEntry.iTargetPortalGroupID + "\n"
            + "  iConnectionOpts:     " + tempDeviceEntry.iConnectionOpts + "\n"
            + "  cTxTCPWinScaleFactor:" + (short) tempDeviceEntry.cTxTCPWinScaleFactor + "\n"
            + "  cRxTCPWinScaleFactor:" + (short) tempDeviceEntry.cRxTCPWinScaleFactor + "\n"
			+ "  IPv6SourceIPAddress: " + tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[0] + "-" + 
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[1] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[2] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[3] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[4] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[5] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[6] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[7] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[8] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[9] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[10] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[11] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[12] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[13] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[14] + "-" +
           										tempDeviceEntry.IPv6SourceIPAddress.wIPAddress[15] + "\n"

			+ "  iMiscOptions:       " + tempDeviceEntry.iMiscOptions + "\n"
			+ "  iIPv6SourceTCPPortNumber:       " + tempDeviceEntry.iIPv6SourceTCPPortNumber + "\n"
			   
			+ "   Status... TBD" 
			+ "   LUNList... TBD" 
			+ "\n"
			);
		
			
		
		trace_iSCSIDeviceV3(tempDeviceEntry.DeviceInfo);
		return;
	}
	
	
	/**
	 * Logs the V1 statistics record when level 500 is active; each counter goes through
	 * byteArrayBigInt2String.
	 */
	public static void traceRPCStatData(STATEntry rpcStatData)
	{
		if(!TraceClient.shouldOutput(500)) return;
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, 
				"STATEntry (rpcStatData): \n"
				+ "MACTxFramesCount: " + byteArrayBigInt2String(rpcStatData.MACTxFramesCount) + "\n" 
				+ "MACTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACTxBytesCount) + "\n"
				+ "MACRxFramesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACRxFramesCount) + "\n"
				+ "MACRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACRxBytesCount) + "\n"
				+ "MACCRCErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.MACCRCErrorCount) + "\n"
				+ "MACEncodingErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.MACEncodingErrorCount) + "\n"
				+ "IPTxPacketsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxPacketsCount) + "\n"
				+ "IPTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxBytesCount) + "\n"
				+ "IPTxFragmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxFragmentsCount) + "\n"
				+ "IPRxPacketsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxPacketsCount) + "\n"
				+ "IPRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxBytesCount) + "\n"
				+ "IPRxFragmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxFragmentsCount) + "\n"
				+ "IPDatagramReassemblyCount" + ": " + byteArrayBigInt2String(rpcStatData.IPDatagramReassemblyCount) + "\n"
				+ "IPRxPacketErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxPacketErrorCount) + "\n"
				+ "IPDatagramReassemTimeoutCount" + ": " + byteArrayBigInt2String(rpcStatData.IPDatagramReassemTimeoutCount) + "\n"
				+ "IPFragRxOutOfOrderCount" + ": " + byteArrayBigInt2String(rpcStatData.IPFragRxOutOfOrderCount) + "\n"
				+ "IPFragRxOverlappedCount" + ": " + byteArrayBigInt2String(rpcStatData.IPFragRxOverlappedCount) + "\n"
				+ "TCPTxSegmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxSegmentsCount) + "\n"
				+ "TCPTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxBytesCount) + "\n"
				+ "TCPRxSegmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxSegmentsCount) + "\n"
				+ "TCPRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxBytesCount) + "\n"
				+ "TCPReTxTimerExpiredCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPReTxTimerExpiredCount) + "\n"
				+ "TCPPersistTimerExpiredCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPPersistTimerExpiredCount) + "\n"
				+ "TCPRxPureACKCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxPureACKCount) + "\n"
				+ "TCPRxDupACKCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxDupACKCount) + "\n"
				+ "TCPTxPureACKCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxPureACKCount) + "\n"
				+ "TCPTxDupACKCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxDupACKCount) + "\n"
				+ "TCPRxErrorSegmentCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxErrorSegmentCount) + "\n"
				+ "TCPRxOutOfOrderCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxOutOfOrderCount) + "\n"
				+ "TCRxWindowUpdateCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxWindowUpdateCount) + "\n"
				+ "TCPRxWindowProbeCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxWindowProbeCount) + "\n"
				+ "iSCSITxPDUCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSITxPDUCount) + "\n"
				+ "iSCSITxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSITxBytesCount) + "\n"
				+ "iSCSIRxPDUCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIRxPDUCount) + "\n"
				+ "iSCSIRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIRxBytesCount) + "\n"
				+ "iSCSICompleteIOsCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSICompleteIOsCount) + "\n"
				+ "iSCSIUnexpectedIORxCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIUnexpectedIORxCount) + "\n"
				+ "iSCSIFormatErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIFormatErrorCount) + "\n"
				+ "iSCSIHeaderDigestCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIHeaderDigestCount) + "\n"
				+ "iSCSIDataDigestErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIDataDigestErrorCount) + "\n"
				+ "iSCSISeqErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSISeqErrorCount) + "\n"
				+ " "
				);

	}

	/**
	 * Logs the V3 extended statistics record when level 500 is active, each counter through
	 * byteArrayBigInt2String.
	 */
	public static void traceRPCStatDataExtendedV3(STATEntryExtendedV3 rpcStatData) {
		if (TraceClient.shouldOutput(500)) {
			TraceClient.traceAt(TraceClient.LEVEL_COM,"STATEntryExtended (rpcStatData): " 
					+ "\nMACTxFramesCount: " + byteArrayBigInt2String(rpcStatData.MACTxFramesCount) + "\n" 
					+ "MACTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACTxBytesCount) + "\n" 
					+ "MACTxMultiCast" + ": " + byteArrayBigInt2String(rpcStatData.MACTxMultiCast) + "\n" 
					+ "MACTxBroadcast" + ": " + byteArrayBigInt2String(rpcStatData.MACTxBroadcast) + "\n" 
					+ "MACTxPauseFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACTxPauseFrames) + "\n" 
					+ "MACTxControlFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACTxControlFrames) + "\n" 
					+ "MACTxDeferrals" + ": " + byteArrayBigInt2String(rpcStatData.MACTxDeferrals) + "\n" 
					+ "MACTxExcessDeferrals" + ": " + byteArrayBigInt2String(rpcStatData.MACTxExcessDeferrals) + "\n" 
					+ "MACTxLateCollisions" + ": " + byteArrayBigInt2String(rpcStatData.MACTxLateCollisions) + "\n" 
					+ "MACTxAborts" + ": " + byteArrayBigInt2String(rpcStatData.MACTxAborts) + "\n" 
					+ "MACTxSingleCollisions" + ": " + byteArrayBigInt2String(rpcStatData.MACTxSingleCollisions) + "\n" 
					+ "MACTxMultipleCollisions" + ": " + byteArrayBigInt2String(rpcStatData.MACTxMultipleCollisions) + "\n" 
					+ "MACTxCollisions" + ": " + byteArrayBigInt2String(rpcStatData.MACTxCollisions) + "\n" 
					+ "MACTxFramesDropped" + ": " + byteArrayBigInt2String(rpcStatData.MACTxFramesDropped) + "\n" 
					+ "MACTxJumboFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACTxJumboFrames) + "\n" 

					+ "MACRxFramesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACRxFramesCount) + "\n" 
					+ "MACRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACRxBytesCount) + "\n" 
					+ "MACRxUnknownControlFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACRxUnknownControlFrames) + "\n" 
					+ "MACRxPauseFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACRxPauseFrames) + "\n" 
					+ "MACRxControlFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACRxControlFrames) + "\n" 
					+ "MACRxDribble" + ": " + byteArrayBigInt2String(rpcStatData.MACRxDribble) + "\n" 
					+ "MACRxFrameLengthError" + ": " + byteArrayBigInt2String(rpcStatData.MACRxFrameLengthError) + "\n" 
					+ "MACRxJabber" + ": " + byteArrayBigInt2String(rpcStatData.MACRxJabber) + "\n" 
					+ "MACRxCarrierSenseError" + ": " + byteArrayBigInt2String(rpcStatData.MACRxCarrierSenseError) + "\n" 
					+ "MACRxFramesDropped" + ": " + byteArrayBigInt2String(rpcStatData.MACRxFramesDropped) + "\n" 
					+ "MACCRCErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.MACCRCErrorCount) + "\n" 
					+ "MACEncodingErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.MACEncodingErrorCount) + "\n" 
					+ "MACRxLengthErrorCountLarge" + ": " + byteArrayBigInt2String(rpcStatData.MACRxLengthErrorCountLarge) + "\n" 
					+ "MACRxLengthErrorCountSmall" + ": " + byteArrayBigInt2String(rpcStatData.MACRxLengthErrorCountSmall) + "\n" 
					+ "MACRxMulticast" + ": " + byteArrayBigInt2String(rpcStatData.MACRxMulticast) + "\n" 
					+ "MACRxBroadcast" + ": " + byteArrayBigInt2String(rpcStatData.MACRxBroadcast) + "\n" 


					+ "IPTxPacketsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxPacketsCount) + "\n" 
					+ "IPTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxBytesCount) + "\n" 
					+ "IPTxFragmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxFragmentsCount) + "\n" 
					+ "IPRxPacketsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxPacketsCount) + "\n" 
					+ "IPRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxBytesCount) + "\n" 
					+ "IPRxFragmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxFragmentsCount) + "\n" 
					+ "IPDatagramReassemblyCount" + ": " + byteArrayBigInt2String(rpcStatData.IPDatagramReassemblyCount) + "\n" 
					+ "IPv6RxPacketCount" + ": " + byteArrayBigInt2String(rpcStatData.IPv6RxPacketCount) + "\n" 
					+ "IPRxPacketErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxPacketErrorCount) + "\n" 
					+ "IPDatagramReassemTimeoutCount" + ": " + byteArrayBigInt2String(rpcStatData.IPFragmentReassemblyTimeout) + "\n" 
					+ "IPFragRxOutOfOrderCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxFragmentOutOfOrderCount) + "\n" 
					+ "IPFragRxOverlappedCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxFragmentOverlapCount) + "\n" 

					+ "TCPTxSegmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxSegmentsCount) + "\n" 
					+ "TCPTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxBytesCount) + "\n" 
					+ "TCPRxSegmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxSegmentsCount) + "\n" 
					+ "TCPRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxBytesCount) + "\n" 
					+ "TCPReTxTimerExpiredCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPReTxTimerExpiredCount) + "\n" 
					+ "TCPPersistTimerExpiredCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPPersistTimerExpiredCount) + "\n" 
					+ "TCPRxPureACKCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxPureACKCount) + "\n" 
					+ "TCPTxPureACKCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxPureACKCount) + "\n" 
					+ "TCPRxErrorSegmentCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxErrorSegmentCount) + "\n" 
					+ "TCPRxOutOfOrderCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxOutOfOrderCount) + "\n" 
					+ "TCRxWindowUpdateCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxWindowUpdateCount) + "\n" 
					+ "TCPRxWindowProbeCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxWindowProbeCount) + "\n" 


					+ "iSCSITxPDUCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSITxPDUCount) + "\n" 
					+ "iSCSITxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSITxBytesCount) + "\n" 
					+ "iSCSIRxPDUCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIRxPDUCount) + "\n" 
					+ "iSCSIRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIRxBytesCount) + "\n" 
					+ "iSCSICompleteIOsCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSICompleteIOsCount) + "\n" 
					+ "iSCSIUnexpectedIORxCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIUnexpectedIORxCount) + "\n" 
					+ "iSCSIFormatErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIFormatErrorCount) + "\n" 
					+ "iSCSIHeaderDigestCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIHeaderDigestCount) + "\n" 
					+ "iSCSIDataDigestErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIDataDigestErrorCount) + "\n" 
					+ "iSCSISeqErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSISeqErrorCount) + "\n" 
					+ " "
			);

		}
	}




	/**
	 * Logs the extended statistics record with the same layout as the V3 trace, when level 500 is
	 * active.
	 */
	public static void traceRPCStatDataExtended(STATEntryExtended rpcStatData) {
		if (TraceClient.shouldOutput(500)) {
			TraceClient.traceAt(TraceClient.LEVEL_COM,"STATEntryExtended (rpcStatData): " 
					+ "\nMACTxFramesCount: " + byteArrayBigInt2String(rpcStatData.MACTxFramesCount) + "\n" 
					+ "MACTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACTxBytesCount) + "\n" 
					+ "MACTxMultiCast" + ": " + byteArrayBigInt2String(rpcStatData.MACTxMultiCast) + "\n" 
					+ "MACTxBroadcast" + ": " + byteArrayBigInt2String(rpcStatData.MACTxBroadcast) + "\n" 
					+ "MACTxPauseFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACTxPauseFrames) + "\n" 
					+ "MACTxControlFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACTxControlFrames) + "\n" 
					+ "MACTxDeferrals" + ": " + byteArrayBigInt2String(rpcStatData.MACTxDeferrals) + "\n" 
					+ "MACTxExcessDeferrals" + ": " + byteArrayBigInt2String(rpcStatData.MACTxExcessDeferrals) + "\n" 
					+ "MACTxLateCollisions" + ": " + byteArrayBigInt2String(rpcStatData.MACTxLateCollisions) + "\n" 
					+ "MACTxAborts" + ": " + byteArrayBigInt2String(rpcStatData.MACTxAborts) + "\n" 
					+ "MACTxSingleCollisions" + ": " + byteArrayBigInt2String(rpcStatData.MACTxSingleCollisions) + "\n" 
					+ "MACTxMultipleCollisions" + ": " + byteArrayBigInt2String(rpcStatData.MACTxMultipleCollisions) + "\n" 
					+ "MACTxCollisions" + ": " + byteArrayBigInt2String(rpcStatData.MACTxCollisions) + "\n" 
					+ "MACTxFramesDropped" + ": " + byteArrayBigInt2String(rpcStatData.MACTxFramesDropped) + "\n" 
					+ "MACTxJumboFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACTxJumboFrames) + "\n" 

					+ "MACRxFramesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACRxFramesCount) + "\n" 
					+ "MACRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.MACRxBytesCount) + "\n" 
					+ "MACRxUnknownControlFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACRxUnknownControlFrames) + "\n" 
					+ "MACRxPauseFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACRxPauseFrames) + "\n" 
					+ "MACRxControlFrames" + ": " + byteArrayBigInt2String(rpcStatData.MACRxControlFrames) + "\n" 
					+ "MACRxDribble" + ": " + byteArrayBigInt2String(rpcStatData.MACRxDribble) + "\n" 
					+ "MACRxFrameLengthError" + ": " + byteArrayBigInt2String(rpcStatData.MACRxFrameLengthError) + "\n" 
					+ "MACRxJabber" + ": " + byteArrayBigInt2String(rpcStatData.MACRxJabber) + "\n" 
					+ "MACRxCarrierSenseError" + ": " + byteArrayBigInt2String(rpcStatData.MACRxCarrierSenseError) + "\n" 
					+ "MACRxFramesDropped" + ": " + byteArrayBigInt2String(rpcStatData.MACRxFramesDropped) + "\n" 
					+ "MACCRCErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.MACCRCErrorCount) + "\n" 
					+ "MACEncodingErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.MACEncodingErrorCount) + "\n" 
					+ "MACRxLengthErrorCountLarge" + ": " + byteArrayBigInt2String(rpcStatData.MACRxLengthErrorCountLarge) + "\n" 
					+ "MACRxLengthErrorCountSmall" + ": " + byteArrayBigInt2String(rpcStatData.MACRxLengthErrorCountSmall) + "\n" 
					+ "MACRxMulticast" + ": " + byteArrayBigInt2String(rpcStatData.MACRxMulticast) + "\n" 
					+ "MACRxBroadcast" + ": " + byteArrayBigInt2String(rpcStatData.MACRxBroadcast) + "\n" 


					+ "IPTxPacketsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxPacketsCount) + "\n" 
					+ "IPTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxBytesCount) + "\n" 
					+ "IPTxFragmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPTxFragmentsCount) + "\n" 
					+ "IPRxPacketsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxPacketsCount) + "\n" 
					+ "IPRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxBytesCount) + "\n" 
					+ "IPRxFragmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxFragmentsCount) + "\n" 
					+ "IPDatagramReassemblyCount" + ": " + byteArrayBigInt2String(rpcStatData.IPDatagramReassemblyCount) + "\n" 
					+ "IPv6RxPacketsCount" + ": " + byteArrayBigInt2String(rpcStatData.IPv6RxPacketsCount) + "\n" 
					+ "IPRxPacketErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxPacketErrorCount) + "\n" 
					+ "IPDatagramReassemTimeoutCount" + ": " + byteArrayBigInt2String(rpcStatData.IPFragmentReassemblyTimeout) + "\n" 
					+ "IPFragRxOutOfOrderCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxFragmentOutOfOrderCount) + "\n" 
					+ "IPFragRxOverlappedCount" + ": " + byteArrayBigInt2String(rpcStatData.IPRxFragmentOverlapCount) + "\n" 

					+ "TCPTxSegmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxSegmentsCount) + "\n" 
					+ "TCPTxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxBytesCount) + "\n" 
					+ "TCPRxSegmentsCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxSegmentsCount) + "\n" 
					+ "TCPRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxBytesCount) + "\n" 
					+ "TCPReTxTimerExpiredCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPReTxTimerExpiredCount) + "\n" 
					+ "TCPPersistTimerExpiredCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPPersistTimerExpiredCount) + "\n" 
					+ "TCPRxPureACKCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxPureACKCount) + "\n" 
					+ "TCPTxPureACKCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPTxPureACKCount) + "\n" 
					+ "TCPRxErrorSegmentCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxErrorSegmentCount) + "\n" 
					+ "TCPRxOutOfOrderCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxOutOfOrderCount) + "\n" 
					+ "TCRxWindowUpdateCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxWindowUpdateCount) + "\n" 
					+ "TCPRxWindowProbeCount" + ": " + byteArrayBigInt2String(rpcStatData.TCPRxWindowProbeCount) + "\n" 


					+ "iSCSITxPDUCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSITxPDUCount) + "\n" 
					+ "iSCSITxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSITxBytesCount) + "\n" 
					+ "iSCSIRxPDUCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIRxPDUCount) + "\n" 
					+ "iSCSIRxBytesCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIRxBytesCount) + "\n" 
					+ "iSCSICompleteIOsCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSICompleteIOsCount) + "\n" 
					+ "iSCSIUnexpectedIORxCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIUnexpectedIORxCount) + "\n" 
					+ "iSCSIFormatErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIFormatErrorCount) + "\n" 
					+ "iSCSIHeaderDigestCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIHeaderDigestCount) + "\n" 
					+ "iSCSIDataDigestErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSIDataDigestErrorCount) + "\n" 
					+ "iSCSISeqErrorCount" + ": " + byteArrayBigInt2String(rpcStatData.iSCSISeqErrorCount) + "\n" 
					+ " "
			);

		}
	}
	/**
	 * Logs adapter number and sequence number of a reset request when level 500 is active.
	 */
	public static void traceResetAdapterRequest(final ResetAdapterRequest tempAdapterEntry) {
        if (TraceClient.shouldOutput(500)) {
            final StringBuffer strBuf = new StringBuffer();
            strBuf.append("ResetAdapterRequest: \n");
            strBuf.append("  AdapterNumber:      ").append(tempAdapterEntry.iAdapterNumber).append("\n");
            strBuf.append("  iSequenceNumber:    ").append(tempAdapterEntry.iSequenceNumber).append("\n");
            strBuf.append("\n");
            TraceClient.traceAt(TraceClient.LEVEL_COM, strBuf.toString());
        }
    }
	/**
	 * Logs the restore request's adapter, scope, detail, commit value and sequence number;
	 * iRestoreDetail2 and the version are not printed.
	 */
	public static void traceRestoreDefaultRequest(final RestoreDefaultRequest tempRequest) {
        if (TraceClient.shouldOutput(500)) {
            final StringBuffer strBuf = new StringBuffer();
            strBuf.append("ResetAdapterRequest: \n");
            strBuf.append("  iAdapterNumber:      ").append(tempRequest.iAdapterNumber).append("\n");
            strBuf.append("  iRestoreScope:      ").append(tempRequest.iRestoreScope).append("\n");
            strBuf.append("  iRestoreDetail:      ").append(tempRequest.iRestoreDetail).append("\n");
            strBuf.append("  iCommitValue:      ").append(tempRequest.iCommitValue).append("\n");
            strBuf.append("  iSequenceNumber:    ").append(tempRequest.iSequenceNumber).append("\n");
            strBuf.append("\n");
            TraceClient.traceAt(TraceClient.LEVEL_COM, strBuf.toString());
        }
    }
	
	/**
	 * Null-safe, so it can trace the result of RPC_HBA2AdapterEntry directly; the status and
	 * initFW objects must exist.
	 */
	public static void traceOutputAdapterEntry(final AdapterEntry tempAdapterEntry) {
        if (tempAdapterEntry != null && TraceClient.shouldOutput(500)) {
            final StringBuffer strBuf = new StringBuffer();
            strBuf.append("AdapterEntry: \n");
            strBuf.append("  AdapterNumber:      ").append(tempAdapterEntry.iAdapterNumber).append("\n");
            strBuf.append("  State:              ").append(tempAdapterEntry.wState).append("\n");
            strBuf.append("  TimeLastChange:     ").append(tempAdapterEntry.iTimeOfLastChange).append("\n");
            strBuf.append("  DeviceCount:        ").append(tempAdapterEntry.iDeviceCount).append("\n");
            strBuf.append("  Status:             ").append(tempAdapterEntry.status.iStatus).append("\n");
            strBuf.append("  acStatus:           ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.status.acStatus))).append("\n");
            strBuf.append("  acHardwareType:     ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.acHardwareType))).append("\n");
            strBuf.append("  acSerialnumber:     ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.acSerialnumber))).append("\n");
            strBuf.append("  acFirmwareVersion:  ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.acFirmwareVersion))).append("\n");
            strBuf.append("  acDeviceDriverVersion: ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.acDeviceDriverVersion))).append("\n");
            strBuf.append("  acOptRomVersion:    ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.acOptRomVersion))).append("\n");
            strBuf.append("  acISCSIVersion:     ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.acISCSIVersion))).append("\n");
            strBuf.append("  acBoardType:        ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.acBoardType))).append("\n");
            strBuf.append("  wChipVersion:       ").append(tempAdapterEntry.wChipVersion).append("\n");
            strBuf.append("  acHBALevelAlias:    ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.acHBALevelAlias))).append("\n");
            strBuf.append("  iHANDLE:            ").append(tempAdapterEntry.iHANDLE).append("\n");
            strBuf.append("  iMediaType:         ").append(tempAdapterEntry.iMediaType).append("\n");
            strBuf.append("  InterruptLevel:     ").append(tempAdapterEntry.InterruptLevel).append("\n");
            strBuf.append("  wMacAddress:        ").append(GeneralUtils.stripChars(new MACAddress(tempAdapterEntry.wMacAddress).toString())).append("\n");
            strBuf.append("  wFWOptions:         0x").append(Integer.toHexString(tempAdapterEntry.initFW.wFWOptions)).append("\n");
            strBuf.append("  wAddFWOptions:      0x").append(Integer.toHexString(tempAdapterEntry.initFW.wAddFWOptions)).append("\n");
            strBuf.append("  wWakeupThreshold:   ").append(tempAdapterEntry.initFW.wWakeupThreshold).append("\n");
            strBuf.append("  SubnetMask:         ").append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[3]).append("\n");
            strBuf.append("  IPAddr:             ").append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[3]).append("\n");
            strBuf.append("  SLPDaAddress:  ").append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[3]).append("\n");
            strBuf.append("  iSNSSever:  ").append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[3]).append("\n");
            strBuf.append("  bAutomaticiSNSDiscovery:       ").append(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery).append("\n");
            strBuf.append("  bPerformiSNSDiscovery:       ").append(tempAdapterEntry.initFW.bPerformiSNSDiscovery).append("\n");
            strBuf.append("  bSetDefaults:       ").append(tempAdapterEntry.initFW.bSetDefaults).append("\n");
            strBuf.append("  cVersion:       - 0x").append(Integer.toHexString(tempAdapterEntry.initFW.cVersion)).append("\n");
            strBuf.append("  acAlias:            ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.initFW.acAlias))).append("\n");
            strBuf.append("  aciSCSIName:        ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.initFW.aciSCSIName))).append("\n");
            strBuf.append("  acReserved:         ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.initFW.acReserved))).append("\n");
            strBuf.append("\n");
            TraceClient.traceAt(TraceClient.LEVEL_COM, strBuf.toString());
        }
    }

    /**
     * No null check here; callers pass the record they are converting, and its status and initFW
     * must exist.
     */
    public static void traceOutputAdapterEntryV2(final AdapterEntryV2 tempAdapterEntry) {
        
        if (TraceClient.shouldOutput(500)) {
            final StringBuffer strBuf = new StringBuffer();
            strBuf.append("AdapterEntry: \n");
            strBuf.append("  AdapterNumber:      ").append(tempAdapterEntry.iAdapterNumber).append("\n");
            strBuf.append("  State:              ").append(tempAdapterEntry.wState).append("\n");
            strBuf.append("  TimeLastChange:     ").append(tempAdapterEntry.iTimeOfLastChange).append("\n");
            strBuf.append("  DeviceCount:        ").append(tempAdapterEntry.iDeviceCount).append("\n");
            strBuf.append("  Status:             ").append(tempAdapterEntry.status.iStatus).append("\n");
            strBuf.append("  acStatus:           ").append(new String(tempAdapterEntry.status.acStatus).trim()).append("\n");
            strBuf.append("  acHardwareType:     ").append(new String(tempAdapterEntry.acHardwareType).trim()).append("\n");
            strBuf.append("  acSerialnumber:     ").append(new String(tempAdapterEntry.acSerialnumber).trim()).append("\n");
            strBuf.append("  acFirmwareVersion:  ").append(new String(tempAdapterEntry.acFirmwareVersion).trim()).append("\n");
            strBuf.append("  acBIOSVersion:      ").append(new String(tempAdapterEntry.acBIOSVersion).trim()).append("\n");
            strBuf.append("  acDeviceDriverVersion: ").append(new String(tempAdapterEntry.acDeviceDriverVersion).trim()).append("\n");
            strBuf.append("  acOptRomVersion:    ").append(new String(tempAdapterEntry.acOptRomVersion).trim()).append("\n");
            strBuf.append("  acBIOSVersion:      ").append(new String(tempAdapterEntry.acBIOSVersion).trim()).append("\n");
            strBuf.append("  acISCSIVersion:     ").append(new String(tempAdapterEntry.acISCSIVersion).trim()).append("\n");
            strBuf.append("  acBoardType:        ").append(new String(tempAdapterEntry.acBoardType).trim()).append("\n");
            strBuf.append("  wChipVersion:       ").append(tempAdapterEntry.wChipVersion).append("\n");
            strBuf.append("  acHBALevelAlias:    ").append(new String(tempAdapterEntry.acHBALevelAlias).trim()).append("\n");
            strBuf.append("  iHANDLE:            ").append(tempAdapterEntry.iHANDLE).append("\n");
            strBuf.append("  iMediaType:         ").append(tempAdapterEntry.iMediaType).append("\n");
            strBuf.append("  InterruptLevel:     ").append(tempAdapterEntry.InterruptLevel).append("\n");
            strBuf.append("  wMacAddress:        ").append(new MACAddress(tempAdapterEntry.wMacAddress).toString()).append("\n");
            strBuf.append("  wFWOptions:         0x").append(Integer.toHexString(tempAdapterEntry.initFW.wFWOptions)).append("\n");
            strBuf.append("  wAddFWOptions:      0x").append(Integer.toHexString(tempAdapterEntry.initFW.wAddFWOptions)).append("\n");
            strBuf.append("  wWakeupThreshold:   ").append(tempAdapterEntry.initFW.wWakeupThreshold).append("\n");
            strBuf.append("  SubnetMask:         ").append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[3]).append("\n");
            strBuf.append("  IPAddr:             ").append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[3]).append("\n");
            strBuf.append("  SLPDaAddress:  ").append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[3]).append("\n");
            strBuf.append("  iSNSSever:  ").append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[3]).append("\n");
            strBuf.append("  bAutomaticiSNSDiscovery:       ").append(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery).append("\n");
            strBuf.append("  bPerformiSNSDiscovery:       ").append(tempAdapterEntry.initFW.bPerformiSNSDiscovery).append("\n");
            strBuf.append("  bSetDefaults:       ").append(tempAdapterEntry.initFW.bSetDefaults).append("\n");
            strBuf.append("  cVersion:       - 0x").append(Integer.toHexString(tempAdapterEntry.initFW.cVersion)).append("\n");
            strBuf.append("  acAlias:            ").append(new String(tempAdapterEntry.initFW.acAlias).trim()).append("\n");
            strBuf.append("  aciSCSIName:        ").append(new String(tempAdapterEntry.initFW.aciSCSIName).trim()).append("\n");
            strBuf.append("  acReserved:         ").append(new String(tempAdapterEntry.initFW.acReserved).trim()).append("\n");
            strBuf.append("\n");
            TraceClient.traceAt(TraceClient.LEVEL_COM, strBuf.toString());
        }
    }

    /** Outputs contents of adapter entry. */
    public static void traceOutputAdapterEntryV3(final AdapterEntryV3 tempAdapterEntry) {
        // Null-safe like the V1 trace; prints both the IPv4 and the 16-element IPv6 iSNS server.
        if (tempAdapterEntry != null && TraceClient.shouldOutput(500)) {
            final StringBuffer strBuf = new StringBuffer();
            strBuf.append("AdapterEntry: \n");
            strBuf.append("  AdapterNumber:      ").append(tempAdapterEntry.iAdapterNumber).append("\n");
            strBuf.append("  State:              ").append(tempAdapterEntry.wState).append("\n");
            strBuf.append("  TimeLastChange:     ").append(tempAdapterEntry.iTimeOfLastChange).append("\n");
            strBuf.append("  DeviceCount:        ").append(tempAdapterEntry.iDeviceCount).append("\n");
            strBuf.append("  Status:             ").append(tempAdapterEntry.status.iStatus).append("\n");
            strBuf.append("  acStatus:           ").append(new String(tempAdapterEntry.status.acStatus).trim()).append("\n");
            strBuf.append("  acHardwareType:     ").append(new String(tempAdapterEntry.acHardwareType).trim()).append("\n");
            strBuf.append("  acSerialnumber:     ").append(new String(tempAdapterEntry.acSerialnumber).trim()).append("\n");
            strBuf.append("  acFirmwareVersion:  ").append(new String(tempAdapterEntry.acFirmwareVersion).trim()).append("\n");
            strBuf.append("  acBIOSVersion:      ").append(new String(tempAdapterEntry.acBIOSVersion).trim()).append("\n");
            strBuf.append("  acDeviceDriverVersion: ").append(new String(tempAdapterEntry.acDeviceDriverVersion).trim()).append("\n");
            strBuf.append("  acOptRomVersion:    ").append(new String(tempAdapterEntry.acOptRomVersion).trim()).append("\n");
            strBuf.append("  acBIOSVersion:      ").append(new String(tempAdapterEntry.acBIOSVersion).trim()).append("\n");
            strBuf.append("  acISCSIVersion:     ").append(new String(tempAdapterEntry.acISCSIVersion).trim()).append("\n");
            strBuf.append("  acBoardType:        ").append(new String(tempAdapterEntry.acBoardType).trim()).append("\n");
            strBuf.append("  wChipVersion:       ").append(tempAdapterEntry.wChipVersion).append("\n");
            strBuf.append("  acHBALevelAlias:    ").append(new String(tempAdapterEntry.acHBALevelAlias).trim()).append("\n");
            strBuf.append("  iHANDLE:            ").append(tempAdapterEntry.iHANDLE).append("\n");
            strBuf.append("  iMediaType:         ").append(tempAdapterEntry.iMediaType).append("\n");
            strBuf.append("  InterruptLevel:     ").append(tempAdapterEntry.InterruptLevel).append("\n");
            strBuf.append("  wMacAddress:        ").append(new MACAddress(tempAdapterEntry.wMacAddress).toString()).append("\n");
            strBuf.append("  wFWOptions:         0x").append(Integer.toHexString(tempAdapterEntry.initFW.wFWOptions)).append("\n");
            strBuf.append("  wAddFWOptions:      0x").append(Integer.toHexString(tempAdapterEntry.initFW.wAddFWOptions)).append("\n");
            strBuf.append("  wWakeupThreshold:   ").append(tempAdapterEntry.initFW.wWakeupThreshold).append("\n");
            strBuf.append("  SubnetMask:         ").append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[3]).append("\n");
            strBuf.append("  IPAddr:             ").append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[3]).append("\n");
            strBuf.append("  SLPDaAddress:  ").append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[3]).append("\n");

            strBuf.append("  iSNSSever:  ").append(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[3]).append("\n");
            strBuf.append("  iSNSSever:  ").append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[0]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[1]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[2]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[3]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[4]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[5]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[6]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[7]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[8]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[9]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[10]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[11]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[12]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[13]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[14]).append(":").
                append(tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[15]).append("\n");

            strBuf.append("  bAutomaticiSNSDiscovery:       ").append(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery).append("\n");
            strBuf.append("  bPerformiSNSDiscovery:       ").append(tempAdapterEntry.initFW.bPerformiSNSDiscovery).append("\n");
            strBuf.append("  iiSNSPort:       ").append(tempAdapterEntry.initFW.iiSNSPort).append("\n");
            strBuf.append("  bSetDefaults:       ").append(tempAdapterEntry.initFW.bSetDefaults).append("\n");
            strBuf.append("  cVersion:       - 0x").append(Integer.toHexString(tempAdapterEntry.initFW.cVersion)).append("\n");
            strBuf.append("  acAlias:            ").append(new String(tempAdapterEntry.initFW.acAlias).trim()).append("\n");
            strBuf.append("  aciSCSIName:        ").append(new String(tempAdapterEntry.initFW.aciSCSIName).trim()).append("\n");
            strBuf.append("  acReserved:         ").append(new String(tempAdapterEntry.initFW.acReserved1).trim()).append("\n");
            strBuf.append("\n");
            TraceClient.traceAt(TraceClient.LEVEL_COM, strBuf.toString());
        }
    }

	public static void traceOutputAdapterEntryV4(
			AdapterEntryV4 tempAdapterEntry) {

		// BEGIN TRACE
		if (TraceClient.shouldOutput(500)) {

			// Reads the status and initFW fields directly, so the record and its nested objects
			// must be non-null.
			TraceClient.traceAt(TraceClient.LEVEL_COM, 
					"AdapterEntry: \n" +
							"  AdapterNumber:      " + tempAdapterEntry.iAdapterNumber +
							"\n" +
							"  State:              " + tempAdapterEntry.wState +
							"\n" +
							"  TimeLastChange:     " + tempAdapterEntry.iTimeOfLastChange +
							"\n" +
							"  DeviceCount:        " + tempAdapterEntry.iDeviceCount +
							"\n" +
							"  Status:             " + tempAdapterEntry.status.iStatus +
							"\n" +
							"  acStatus:           " + new String(tempAdapterEntry.status.acStatus).trim() +
							"\n" +
							"  acHardwareType:     " + new String(tempAdapterEntry.acHardwareType).trim() +
							"\n" +
							"  acSerialnumber:     " + new String(tempAdapterEntry.acSerialnumber).trim() +
							"\n" +
							"  acFirmwareVersion:  " + new String(tempAdapterEntry.acFirmwareVersion).trim() +
							"\n" +
							"  acBIOSVersion:      " + new String(tempAdapterEntry.acBIOSVersion).trim() +
							"\n" +
							"  acDeviceDriverVersion: " + new String(tempAdapterEntry.acDeviceDriverVersion).trim() +
							"\n" +
							"  acOptRomVersion:    " + new String(tempAdapterEntry.acOptRomVersion).trim() +
							"\n" +
							"  acBIOSVersion:      " + new String(tempAdapterEntry.acBIOSVersion).trim() +
							"\n" +
							"  acISCSIVersion:     " + new String(tempAdapterEntry.acISCSIVersion).trim() +
							"\n" +
							"  acBoardType:        " + new String(tempAdapterEntry.acBoardType).trim() +
							"\n" +
							"  wChipVersion:       " + tempAdapterEntry.wChipVersion +
							"\n" +
							"  acHBALevelAlias:    " + new String(tempAdapterEntry.acHBALevelAlias).trim() +
							"\n" +
							"  iHANDLE:            " + tempAdapterEntry.iHANDLE +
							"\n" +
							"  iMediaType:         " + tempAdapterEntry.iMediaType +
							"\n" +
							"  InterruptLevel:     " + tempAdapterEntry.InterruptLevel +
							"\n" +
							"  wMacAddress:        " + (new MACAddress(tempAdapterEntry.wMacAddress)).toString() +
							"\n" +
							"  wFWOptions:         " + "0x" + Integer.toHexString(tempAdapterEntry.initFW.wFWOptions)+
							"\n" +
							"  wAddFWOptions:      " + "0x" + Integer.toHexString(tempAdapterEntry.initFW.wAddFWOptions) +
							"\n" +
							"  wWakeupThreshold:   " + tempAdapterEntry.initFW.wWakeupThreshold +
							"\n" +
							"  SubnetMask:         " + tempAdapterEntry.initFW.SubnetMask.wIPAddress[0] + "." +
							tempAdapterEntry.initFW.SubnetMask.wIPAddress[1] + "." +
							tempAdapterEntry.initFW.SubnetMask.wIPAddress[2] + "." +
							tempAdapterEntry.initFW.SubnetMask.wIPAddress[3] +
							"\n" +
							"  IPAddr:             " + tempAdapterEntry.initFW.IPv4Addr.wIPAddress[0] + "." +
							tempAdapterEntry.initFW.IPv4Addr.wIPAddress[1] + "." +
							tempAdapterEntry.initFW.IPv4Addr.wIPAddress[2] + "." +
							tempAdapterEntry.initFW.IPv4Addr.wIPAddress[3] +
							"\n" +
							"  SLPDaAddress:  " + tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[0] + "." + 
							tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[1] + "." +
							tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[2] + "." +
							tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[3] +
							"\n" +
							"  iSNSSever:  " + tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[0] + "." +
							tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[1] + "." +
							tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[2] + "." +
							tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[3] +
							"\n" +
							"  iSNSSever:  " + tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[0] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[1] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[2] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[3] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[4] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[5] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[6] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[7] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[8] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[9] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[10]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[11]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[12]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[13]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[14]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[15] +
							"\n" +
							"  bAutomaticiSNSDiscovery:       " + tempAdapterEntry.initFW.bAutomaticiSNSDiscovery +
							"\n" +
							"  bPerformiSNSDiscovery:         " + tempAdapterEntry.initFW.bPerformiSNSDiscovery +
							"\n" +
							"  wiSNSFeatures:                 " + tempAdapterEntry.initFW.wiSNSFeatures +
							"\n" +
							"  iiSNSStatus:                   " + tempAdapterEntry.initFW.iiSNSStatus +
							"\n" +
							"  iiSNSPort:                     " + tempAdapterEntry.initFW.iiSNSPort +
							"\n" +
							"  bSetDefaults:       " + tempAdapterEntry.initFW.bSetDefaults +
							"\n" +
							"  cVersion:       - 0x" + Integer.toHexString(tempAdapterEntry.initFW.cVersion) +
							"\n" +
							"  acAlias:            " + new String(tempAdapterEntry.initFW.acAlias).trim() +
							"\n" +
							"  aciSCSIName:        " + new String(tempAdapterEntry.initFW.aciSCSIName).trim() +
							"\n" +
							"  acReserved:         " + new String(tempAdapterEntry.initFW.acReserved1).trim() +
							"\n\n");
		}
		// END TRACE
	}
	// ********************************************************************
	// * Name: traceStatusEntry
	// * Description: traces the StatusEntry object information
	// *
	// * Input: StatusEntry, previous time of last change
	// *
	// * Output: void
	// *
	// ********************************************************************

	public static void traceStatusEntry(StatusEntry statEntry, int priorHBATOLC) {

		// BEGIN TRACE
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Link Status: \n" +
				"  AdapterNumber:      " + statEntry.iAdapterNumber + "\n" +
				"  State:              " + statEntry.iAdapterState + "\n" +
				"  TimeLastChange:     " + statEntry.iTimeOfLastChange + "\n" +
				"  PrevTimeLastChange: " + priorHBATOLC + "\n" +
				"  ChangeBitMap:       " + statEntry.iChangeBitMap + "\n" +
				"  Status:             " + statEntry.status.iStatus + "\n" +
				"  acStatus:           " + new String(statEntry.status.acStatus).trim()
				);
	}

	// ********************************************************************
	// * Name: traceLinkStatusEntry
	// * Description: traces the LinkStatusEntry object information
	// *
	// * Input: LinkStatusEntry
	// *
	// * Output: void
	// *
	// ********************************************************************

	public static void traceLinkStatusEntry(LinkStatusEntry targetLinkStat) {

		// BEGIN TRACE
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Link Status: \n" +
				"  TargetID:  " + targetLinkStat.wTargetID + "\n" +
				"  State:          " + targetLinkStat.iTargetState + "\n" +
				"  Status:         " + targetLinkStat.status.iStatus + "\n" +
				"  acStatus:       " + new String(targetLinkStat.status.acStatus).trim()
				);
	}


	// ********************************************************************
	// * Name: trace_VPDInfo
	// * Description: traces the fields of the VPDInfo object.
	// *
	// * Input: Object - VPDInfo data
	// *
	// * Output: void
	// *
	// ********************************************************************
	public void trace_VPDInfo(VPDInfo vpdInfo) {
		// A null info is skipped; otherwise the text is logged only when level 500 is active.
		if( vpdInfo != null ) {

			if (TraceClient.shouldOutput(500)){
				TraceClient.traceAt(TraceClient.LEVEL_COM,"VPDInfo.ProductDescription: "+vpdInfo.getProductDescription());
				TraceClient.traceAt(TraceClient.LEVEL_COM,"VPDInfo.PartNumber: "+vpdInfo.getPartNumber());
				TraceClient.traceAt(TraceClient.LEVEL_COM,"VPDInfo.ECLevel: "+vpdInfo.getECLevel());
				TraceClient.traceAt(TraceClient.LEVEL_COM,"VPDInfo.ManufactureID: "+vpdInfo.getManufactureID());
				TraceClient.traceAt(TraceClient.LEVEL_COM,"VPDInfo.FRUNumber: "+vpdInfo.getFRUNumber());
				TraceClient.traceAt(TraceClient.LEVEL_COM,"VPDInfo.CCIN: "+vpdInfo.getCCIN());
				TraceClient.traceAt(TraceClient.LEVEL_COM,"VPDInfo.Brand: "+vpdInfo.getBrand());
			}

		}
	}


	 /**
	  * Returns the same constant string for every input, so the statistics traces above show no
	  * counter values.
	  */
	 public static String byteArrayBigInt2String(byte[] data)
	 {
		 return "";
	  }

	// ********************************************************************
	// * Name: string2CharArray
	// * Description: Translate a String into Null-padded char array
	// *              of the specified size.
	// *
	// ********************************************************************

	public static char[] string2CharArray(String inputString, int lengthLimit) {
		// Builds a char array of exactly lengthLimit: "abc" with 5 gives a, b, c, NUL, NUL;
		// "abcdef" with 4 gives a, b, c, d with no terminator; null is treated as an empty string
		// and gives all NULs.
		char[] outputChars;
		int length;
		String inputStringNonNull;
		char[] tempchar;

		outputChars = new char[lengthLimit];

		if (inputString == null) {

			inputStringNonNull = new String("");

		} else {

			inputStringNonNull = inputString;

		}

		tempchar  = inputStringNonNull.toCharArray();
		// The copy length is the smaller of the limit and the string length, so long strings are
		// cut and never overflow the array.
		length = Math.min(lengthLimit, inputStringNonNull.length());

		for (int ii = 0; ii < length; ii++) {

			outputChars[ii] = tempchar[ii];

		}

		// Add padding if necessary.

		if (length < lengthLimit) {

			for (int ii = length; ii < lengthLimit; ii++) {

				outputChars[ii] = 0;

			}

		}

		return outputChars;


	}
    
}
