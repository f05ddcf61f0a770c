package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtended;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntryExtendedV3;

/**
 * Traces the MAC, IP, TCP and iSCSI counters of an RPC statistics record,
 * converting each byte-array counter to text for the trace log.
 */
public class RpcDataTranforms {

	/**
	 * Writes every counter of a V3 statistics record to the trace log at level 500, one "label:
	 * value" line each, grouped as MAC transmit, MAC receive, IP, TCP and iSCSI.
	 */
	public static void traceRPCStatDataExtendedV3(STATEntryExtendedV3 rpcStatData) {
		// The level check comes first so that, with tracing below 500, none of the roughly seventy
		// byteArrayBigInt2String calls or the concatenation run. It also means rpcStatData is read
		// only when tracing is on: a null record passes silently when it is off and throws
		// NullPointerException when it is on.
		if (TraceClient.shouldOutput(500)) {
			// The level here must stay equal to the one in shouldOutput above; if they differ, the
			// string is built for nothing or the guard no longer matches what is written.
			TraceClient.traceAt(500,"STATEntryExtended (rpcStatData): " 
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
	 * Writes every counter of an extended statistics record to the trace log at level 500, in the
	 * same order and with the same labels as the V3 form apart from the IPv6 receive line.
	 */
	public static void traceRPCStatDataExtended(STATEntryExtended rpcStatData) {
		// Guarding on the level keeps the per-counter conversions out of the path when tracing is
		// off; a null rpcStatData is only dereferenced, and so only fails, when level 500 is
		// enabled.
		if (TraceClient.shouldOutput(500)) {
			// The header text reads "STATEntryExtended" in both methods, so the log alone does not
			// tell an extended record from a V3 one; the label "IPv6RxPacketsCount" here, against
			// "IPv6RxPacketCount" in the V3 method, is the only difference in the printed text.
			TraceClient.traceAt(500,"STATEntryExtended (rpcStatData): " 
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

}
