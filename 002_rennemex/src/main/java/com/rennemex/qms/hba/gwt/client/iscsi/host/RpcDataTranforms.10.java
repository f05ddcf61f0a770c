package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.CHAPEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDeviceV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISNSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISNSEntryV2;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LUNEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * Trace helpers that dump iSCSI RPC structures field by field. Every method checks
 * TraceClient.shouldOutput before building any text, so nothing is formatted when tracing is below
 * the level. None of them modify the entries they are given.
 */
public class RpcDataTranforms {

    /**
     * Traces one CHAP entry at level 500. numEntries and index_CHAP are only echoed into the
     * output and are not checked against each other.
     */
    public static void traceCHAPEntry(CHAPEntry rpcCHAP, int numEntries, int index_CHAP) {

        if (TraceClient.shouldOutput(500)) {
            TraceClient.traceAt(500, "**** Num CHAP Entries: " + numEntries + "\n");
            StringBuffer traceOut = new StringBuffer("");
            TraceClient.traceAt(500, "**** CHAP rpcCHAP.iChapSecretLength: " + rpcCHAP.iChapSecretLength + "\n");
            int chapSecretLength = rpcCHAP.iChapSecretLength;
            // Caps the mask loop at 208 iterations. Each iteration appends "**-" (3 chars), so the
            // masked field is at most 624 chars. For example, a length of 10 gives 30 chars. A
            // zero or negative length leaves the buffer empty.
            if (chapSecretLength > 208)
                chapSecretLength = 208;
            // the secret bytes are masked so the CHAP secret never reaches the trace output
            for (int jj2 = 0; jj2 < chapSecretLength; jj2++) {
                traceOut.append("**");
                traceOut.append("-");
            }
            // The secret string is always printed as a fixed "********" whatever its length, while
            // iChapSecretLength is printed as is. rpcCHAP and rpcCHAP.status must be non-null,
            // since both are dereferenced.
            TraceClient.traceAt(500, "CHAP Entries: " + "\n" + "  acChapName:         "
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
     * Traces every node of an ISNSEntry chain at the caller's level rather than a fixed 500.
     */
    public static void traceISNSEntry(ISNSEntry rpcISNSEntry, int traceLevel) {

        int index_iSNSEntry = 0;
        ISNSEntry currentRPCiSNSEntry = rpcISNSEntry;
        // The level check comes before the list walk, so a disabled level costs nothing, even for
        // a long chain.
        if (!TraceClient.shouldOutput(traceLevel))
            return;
        // Walks the singly linked chain through next. A null head prints nothing. The chain must
        // end in null, or this loop never returns.
        while (currentRPCiSNSEntry != null) {
            // Reads wIPAddress[0..3], so the address array must hold at least 4 elements or an
            // ArrayIndexOutOfBoundsException is thrown. iSNSServerIPAddr must be non-null for
            // every node.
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
     * Same walk as traceISNSEntry for the V2 layout, which adds the address type, portal group and
     * reserved fields.
     */
    public static void traceISNSEntryV2(ISNSEntryV2 rpcISNSEntry, int traceLevel) {

        int index_iSNSEntry = 0;
        ISNSEntryV2 currentRPCiSNSEntry = rpcISNSEntry;
        if (!TraceClient.shouldOutput(traceLevel))
            return;
        while (currentRPCiSNSEntry != null) {
            // Prints all 16 address elements, enough for an IPv6 address, so wIPAddress must have
            // at least 16 elements. Each element is separated by a space, with no dotted or colon
            // formatting.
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
     * Traces one LUN entry at level 500, one line per field. tempLUNEntry and its char arrays must
     * be non-null.
     */
    public static void traceLUNEntry(LUNEntry tempLUNEntry) {

        if (TraceClient.shouldOutput(500)) {
            TraceClient.traceAt(500, "LUN Entry Values: ");
            TraceClient.traceAt(500, "  LUNEntry.iBus: " + tempLUNEntry.iBus);
            TraceClient.traceAt(500, "  LUNEntry.iTarget: " + tempLUNEntry.iTarget);
            TraceClient.traceAt(500, "  LUNEntry.iLUN: " + tempLUNEntry.iLun);
            TraceClient.traceAt(500, "  LUNEntry.iDiskNumber: " + tempLUNEntry.iDiskNumber);
            TraceClient.traceAt(500, "  LUNEntry.iLogicalBlockAddress: " + tempLUNEntry.iLogicalBlockAddress);
            TraceClient.traceAt(500, "  LUNEntry.iBytesPerBlock: " + tempLUNEntry.iBytesPerBlock);
            TraceClient.traceAt(500, "  LUNEntry.acProductId: "
                    + GeneralUtils.stripChars(new String(tempLUNEntry.acProductId)));
            TraceClient.traceAt(500, "  LUNEntry.acVendorId: "
                    + GeneralUtils.stripChars(new String(tempLUNEntry.acVendorId)));
            TraceClient.traceAt(500, "  LUNEntry.acProductRevision: "
                    + GeneralUtils.stripChars(new String(tempLUNEntry.acProductRevision)));
            TraceClient.traceAt(500, "  LUNEntry.iCurrentPath: " + tempLUNEntry.iCurrentPath);
            TraceClient.traceAt(500, "  LUNEntry.bHasPhysicalPath: " + tempLUNEntry.bHasPhysicalPath);
            TraceClient.traceAt(500, "  LUNEntry.wPhysicalPath: " + tempLUNEntry.wPhysicalPath);
            TraceClient.traceAt(500, "  LUNEntry.acDriveLetterList: "
                    + GeneralUtils.stripChars(new String(tempLUNEntry.acDriveLetterList)));
            // Integer.toHexString prints a negative value as its 32-bit two's complement, so -1
            // shows as "ffffffff", not "-1".
            TraceClient.traceAt(500, "  LUNEntry.cMultipathControl: - 0x"
                    + Integer.toHexString(tempLUNEntry.cMultipathControl));
            TraceClient.traceAt(500, "  LUNEntry.iRaidLevel: " + tempLUNEntry.iRaidLevel);
        }
    }

    /**
     * Traces one device entry at level 500 as a single multi-line message, then traces its
     * DeviceInfo. The entry, TargetPortalIPAddr and DeviceInfo must be non-null. wInitiatorSessID
     * needs 6 elements and the portal address needs 4.
     */
    public static void traceDeviceEntry(DeviceEntry tempDeviceEntry) {

        if (TraceClient.shouldOutput(500)) {
            // Array elements are joined with "-" rather than "." or ":", so an address prints as,
            // for example, 192-168-0-1.
            TraceClient.traceAt(500, "DeviceEntry (DDB): " + "\n" + "  acProductId:         "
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
            // The nested device info is traced after the entry text and inside the same level-500
            // check, so it never appears on its own.
            trace_iSCSIDevice(tempDeviceEntry.DeviceInfo);
        }
    }

    /**
     * Traces an ISCSIDeviceV3 at level 500, one line per field, with the option words shown in
     * hex. iSCSIDevice must be non-null.
     */
    public static void trace_iSCSIDeviceV3(ISCSIDeviceV3 iSCSIDevice) {

        if (TraceClient.shouldOutput(500)) {
            TraceClient.traceAt(500, "iSCSIDevice.iDeviceType: " + iSCSIDevice.iDeviceType);
            TraceClient.traceAt(500, "iSCSIDevice.iExeThrottle: " + iSCSIDevice.iExeThrottle);
            TraceClient.traceAt(500, "iSCSIDevice.wReserved: " + iSCSIDevice.wReserved);
            TraceClient.traceAt(500, "iSCSIDevice.wZIOCount: " + iSCSIDevice.wZIOCount);
            TraceClient.traceAt(500, "iSCSIDevice.wRetryDelay: " + iSCSIDevice.wRetryDelay);
            TraceClient.traceAt(500, "iSCSIDevice.wISCSIOptions: 0x" + Integer.toHexString(iSCSIDevice.wISCSIOptions));
            TraceClient.traceAt(500, "iSCSIDevice.iTCPOptions: 0x" + Integer.toHexString(iSCSIDevice.iTCPOptions));
            TraceClient.traceAt(500, "iSCSIDevice.iIPOptions: 0x" + Integer.toHexString(iSCSIDevice.iIPOptions));
            TraceClient.traceAt(500, "iSCSIDevice.iMaxRxDataSegmentLen: " + iSCSIDevice.iMaxRxDataSegmentLen);
            TraceClient.traceAt(500, "iSCSIDevice.iFirstBurstSize: " + iSCSIDevice.iFirstBurstSize);
            TraceClient.traceAt(500, "iSCSIDevice.iDefaultTime2Wait: " + iSCSIDevice.iDefaultTime2Wait);
            TraceClient.traceAt(500, "iSCSIDevice.iDefaultTime2Retain: " + iSCSIDevice.iDefaultTime2Retain);
            TraceClient.traceAt(500, "iSCSIDevice.iMaxOutstandingR2T: " + iSCSIDevice.iMaxOutstandingR2T);
            TraceClient.traceAt(500, "iSCSIDevice.iKeepAliveTimeout: " + iSCSIDevice.iKeepAliveTimeout);
            TraceClient.traceAt(500, "iSCSIDevice.iIPv4PortNumber: " + iSCSIDevice.iIPv4PortNumber);
            TraceClient.traceAt(500, "iSCSIDevice.iIPv6PortNumber: " + iSCSIDevice.iIPv6PortNumber);
            TraceClient.traceAt(500, "iSCSIDevice.wMaxBurstSize: " + iSCSIDevice.wMaxBurstSize);
            TraceClient.traceAt(500, "iSCSIDevice.wTaskMngmntTimeout: " + iSCSIDevice.wTaskMngmntTimeout);
            TraceClient.traceAt(500, "iSCSIDevice.iMaxSegmentSize: " + iSCSIDevice.iMaxSegmentSize);
            TraceClient.traceAt(500, "iSCSIDevice.wIPv4TypeOfService: " + iSCSIDevice.wIPv4TypeOfService);
            TraceClient.traceAt(500, "iSCSIDevice.wIPv4TTL: " + iSCSIDevice.wIPv4TTL);
            TraceClient.traceAt(500, "iSCSIDevice.wIPv6TC: " + iSCSIDevice.wIPv6TC);
            TraceClient.traceAt(500, "iSCSIDevice.wCacheID: " + iSCSIDevice.wCacheID);
            // The three flow label elements are printed separately in hex without zero padding. A
            // value of 5 prints as "5", not "05".
            TraceClient.traceAt(500, "iSCSIDevice.iIPv6FlowLabel[0]: "
                    + Integer.toHexString(iSCSIDevice.acIPv6FlowLabel[0]));
            TraceClient.traceAt(500, "iSCSIDevice.iIPv6FlowLabel[1]: "
                    + Integer.toHexString(iSCSIDevice.acIPv6FlowLabel[1]));
            TraceClient.traceAt(500, "iSCSIDevice.iIPv6FlowLabel[2]: "
                    + Integer.toHexString(iSCSIDevice.acIPv6FlowLabel[2]));
            TraceClient.traceAt(500, "iSCSIDevice.iIPv6TCPOptions: " + Integer.toHexString(iSCSIDevice.iIPv6TCPOptions));
            TraceClient.traceAt(500, "iSCSIDevice.iIPv6IPOptions: " + Integer.toHexString(iSCSIDevice.iIPv6IPOptions));
            TraceClient.traceAt(500, "iSCSIDevice.wRetryCount: " + iSCSIDevice.wRetryCount);
            TraceClient.traceAt(500, "iSCSIDevice.wTCPTxWindowScaleFactor: " + iSCSIDevice.wTCPTxWindowScaleFactor);
            TraceClient.traceAt(500, "iSCSIDevice.wTCPRxWindowScaleFactor: " + iSCSIDevice.wTCPRxWindowScaleFactor);
            TraceClient.traceAt(500, "iSCSIDevice.wIPv6TCPTxWindowScale: " + iSCSIDevice.wIPv6TCPTxWindowScale);
            TraceClient.traceAt(500, "iSCSIDevice.wIPv6TCPRxWindowScale: " + iSCSIDevice.wIPv6TCPRxWindowScale);
            // Concatenates acTargetAddr[0..14] in hex with no separator or padding, so the array
            // needs at least 15 elements. The output length varies with the values, for example
            // 0x0a then 0x01 prints "a1".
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

}
