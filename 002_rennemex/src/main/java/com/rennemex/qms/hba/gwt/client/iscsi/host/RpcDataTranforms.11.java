package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

/**
 * Debug formatters that turn RPC payloads from the iSCSI host side into trace text. The methods
 * only read their arguments and write through TraceClient, so changing them cannot alter the data
 * being shown.
 */
public class RpcDataTranforms 
{
	
	/**
	 * The entry and its nested address objects must be non-null once level 500 is enabled. The
	 * session ID array needs at least 6 elements and each address array at least 16, or indexing
	 * throws. The character arrays are turned into Strings and passed through stripChars before
	 * printing.
	 */
	public static void traceDeviceEntryV3(DeviceEntryV3 tempDeviceEntry)
	{
		// The level check comes before the message is built because the concatenation below calls
		// stripChars and toHexString on dozens of fields. Keep the same level in both calls, or a
		// message could be built and then dropped, or skipped while its level is enabled.
		if(!TraceClient.shouldOutput(500)) return;
		
		TraceClient.traceAt(500, 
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
		
			
		
		// The nested device info is traced by a separate helper after the DDB fields, so its
		// output follows this block. That helper is expected to apply its own level check.
		trace_iSCSIDeviceV3(tempDeviceEntry.DeviceInfo);
		return;
	}
	
	
	/**
	 * Every counter in the entry is a byte array rendered by byteArrayBigInt2String, so the values
	 * print as whole numbers rather than raw bytes. The entry and each counter field must be
	 * non-null when level 500 is enabled.
	 */
	public static void traceRPCStatData(STATEntry rpcStatData)
	{
		// Returns before the forty-odd counter conversions run, so tracing below level 500 does no
		// conversion work.
		if(!TraceClient.shouldOutput(500)) return;
		
		// Each line is printed as name, colon, value in field order, so output from separate calls
		// can be compared line by line. Any new counter added to STATEntry will not show here
		// unless it is appended to this list.
		TraceClient.traceAt(500, 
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

}
