package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.MACAddress;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV2;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * Static helpers that write trace output (at trace level 500) for adapter entries
 * and for reset and restore-default requests.
 */
public class RpcDataTranforms {
	/**
	 * Writes the adapter number and sequence number of a reset request as one trace block at level
	 * 500. The request is only dereferenced once level 500 is enabled, so a null request passes
	 * silently while tracing is off but throws once it is on.
	 */
	public static void traceResetAdapterRequest(final ResetAdapterRequest tempAdapterEntry) {
        // Checking the level first means no string is built, and no field is read, when level 500
        // trace output is off.
        if (TraceClient.shouldOutput(500)) {
            // The text is gathered in a local buffer and handed over in a single call, so the
            // whole block reaches the trace as one unit.
            final StringBuffer strBuf = new StringBuffer();
            strBuf.append("ResetAdapterRequest: \n");
            strBuf.append("  AdapterNumber:      ").append(tempAdapterEntry.iAdapterNumber).append("\n");
            strBuf.append("  iSequenceNumber:    ").append(tempAdapterEntry.iSequenceNumber).append("\n");
            strBuf.append("\n");
            TraceClient.traceAt(500, strBuf.toString());
        }
    }
	/**
	 * Writes the scope, detail, commit value and sequence number of a restore-default request at
	 * level 500. As with the reset request, a null argument is only dereferenced when level 500 is
	 * enabled.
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
            TraceClient.traceAt(500, strBuf.toString());
        }
    }
	
	/**
	 * Dumps every field of a first-generation adapter entry, including the nested status and
	 * initFW structures. A null entry produces no output because of the check below. The status,
	 * initFW and each initFW address must be non-null whenever tracing is on.
	 */
	public static void traceOutputAdapterEntry(final AdapterEntry tempAdapterEntry) {
        // The null test comes before the level test, so a null entry returns without asking the
        // trace level at all.
        if (tempAdapterEntry != null && TraceClient.shouldOutput(500)) {
            final StringBuffer strBuf = new StringBuffer();
            strBuf.append("AdapterEntry: \n");
            strBuf.append("  AdapterNumber:      ").append(tempAdapterEntry.iAdapterNumber).append("\n");
            strBuf.append("  State:              ").append(tempAdapterEntry.wState).append("\n");
            strBuf.append("  TimeLastChange:     ").append(tempAdapterEntry.iTimeOfLastChange).append("\n");
            strBuf.append("  DeviceCount:        ").append(tempAdapterEntry.iDeviceCount).append("\n");
            strBuf.append("  Status:             ").append(tempAdapterEntry.status.iStatus).append("\n");
            // Character fields pass through GeneralUtils.stripChars rather than trim, unlike the
            // V2 and V3 dumps. Output for the same raw data can therefore differ between the
            // generations.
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
            // The MAC text is built by MACAddress and then passed through stripChars, like the
            // character fields above.
            strBuf.append("  wMacAddress:        ").append(GeneralUtils.stripChars(new MACAddress(tempAdapterEntry.wMacAddress).toString())).append("\n");
            // Integer.toHexString prints a negative value as its 32-bit two's complement, so -1
            // appears as 0xffffffff. A narrower negative type is sign-extended first, so a short
            // 0x8000 prints as 0xffff8000.
            strBuf.append("  wFWOptions:         0x").append(Integer.toHexString(tempAdapterEntry.initFW.wFWOptions)).append("\n");
            strBuf.append("  wAddFWOptions:      0x").append(Integer.toHexString(tempAdapterEntry.initFW.wAddFWOptions)).append("\n");
            strBuf.append("  wWakeupThreshold:   ").append(tempAdapterEntry.initFW.wWakeupThreshold).append("\n");
            // Each octet is appended as a plain decimal number joined by dots. The array must hold
            // at least four elements, or indexing throws. If the elements are signed bytes, values
            // above 127 print as negatives, so 192 appears as -64.
            strBuf.append("  SubnetMask:         ").append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.SubnetMask.wIPAddress[3]).append("\n");
            strBuf.append("  IPAddr:             ").append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.IPv4Addr.wIPAddress[3]).append("\n");
            // Same dotted four-element layout as the subnet mask and IP address above.
            strBuf.append("  SLPDaAddress:  ").append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[3]).append("\n");
            // The iSNS server address uses the same four-element dotted layout.
            strBuf.append("  iSNSSever:  ").append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.iSNSSever.wIPAddress[3]).append("\n");
            strBuf.append("  bAutomaticiSNSDiscovery:       ").append(tempAdapterEntry.initFW.bAutomaticiSNSDiscovery).append("\n");
            strBuf.append("  bPerformiSNSDiscovery:       ").append(tempAdapterEntry.initFW.bPerformiSNSDiscovery).append("\n");
            strBuf.append("  bSetDefaults:       ").append(tempAdapterEntry.initFW.bSetDefaults).append("\n");
            // The version is printed in hex after a "- 0x" marker, with the same sign-extension
            // rule as the option words.
            strBuf.append("  cVersion:       - 0x").append(Integer.toHexString(tempAdapterEntry.initFW.cVersion)).append("\n");
            strBuf.append("  acAlias:            ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.initFW.acAlias))).append("\n");
            strBuf.append("  aciSCSIName:        ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.initFW.aciSCSIName))).append("\n");
            strBuf.append("  acReserved:         ").append(GeneralUtils.stripChars(new String(tempAdapterEntry.initFW.acReserved))).append("\n");
            strBuf.append("\n");
            TraceClient.traceAt(500, strBuf.toString());
        }
    }

    /**
     * Dumps a second-generation adapter entry. Unlike the first and third generations, the entry
     * is read without a null test, so it must be non-null whenever level 500 is enabled.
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
            // trim removes leading and trailing characters up to and including the space, which
            // covers NUL padding in fixed-size fields. For example, "abc" followed by two NULs
            // prints as abc.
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
            // The MAC text comes straight from MACAddress.toString, with no stripping.
            strBuf.append("  wMacAddress:        ").append(new MACAddress(tempAdapterEntry.wMacAddress).toString()).append("\n");
            strBuf.append("  wFWOptions:         0x").append(Integer.toHexString(tempAdapterEntry.initFW.wFWOptions)).append("\n");
            strBuf.append("  wAddFWOptions:      0x").append(Integer.toHexString(tempAdapterEntry.initFW.wAddFWOptions)).append("\n");
            strBuf.append("  wWakeupThreshold:   ").append(tempAdapterEntry.initFW.wWakeupThreshold).append("\n");
            // Each initFW address is printed as four dotted decimal elements. Each array must have
            // at least four entries.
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
            TraceClient.traceAt(500, strBuf.toString());
        }
    }

    /** Outputs contents of adapter entry. */
    public static void traceOutputAdapterEntryV3(final AdapterEntryV3 tempAdapterEntry) {
        // A null entry produces no output. The nested status and initFW structures are still
        // assumed present when tracing is on.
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

            // Two lines share the iSNSSever label. This first one is the IPv4 address, dotted, and
            // the next is the IPv6 address, colon-separated. Only the separator tells them apart
            // in the trace.
            strBuf.append("  iSNSSever:  ").append(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[0]).append(".").
                append(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[1]).append(".").
                append(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[2]).append(".").
                append(tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[3]).append("\n");
            // All 16 elements are printed one by one in decimal, joined by colons. This is not the
            // grouped hexadecimal IPv6 notation, so sixteen zero elements print as fifteen colons
            // between zeros rather than as ::. The array must hold at least 16 entries.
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
            // The iSNS port exists only in the V3 layout and is printed in decimal.
            strBuf.append("  iiSNSPort:       ").append(tempAdapterEntry.initFW.iiSNSPort).append("\n");
            strBuf.append("  bSetDefaults:       ").append(tempAdapterEntry.initFW.bSetDefaults).append("\n");
            strBuf.append("  cVersion:       - 0x").append(Integer.toHexString(tempAdapterEntry.initFW.cVersion)).append("\n");
            strBuf.append("  acAlias:            ").append(new String(tempAdapterEntry.initFW.acAlias).trim()).append("\n");
            strBuf.append("  aciSCSIName:        ").append(new String(tempAdapterEntry.initFW.aciSCSIName).trim()).append("\n");
            // The label reads acReserved, but the value comes from the acReserved1 field of the V3
            // initFW structure.
            strBuf.append("  acReserved:         ").append(new String(tempAdapterEntry.initFW.acReserved1).trim()).append("\n");
            strBuf.append("\n");
            // One trace call per entry keeps a multi-line dump from being split across separate
            // trace records.
            TraceClient.traceAt(500, strBuf.toString());
        }
    } 
	
	
}
