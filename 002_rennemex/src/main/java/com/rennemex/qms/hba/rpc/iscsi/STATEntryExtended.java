/*
 * Holds one snapshot of statistics counters and converts it to and from an XDR stream for the RPC
 * layer. The wire layout is 84 counters of 8 bytes each, then a nested Status, then 64 reserved
 * chars, then one reserved int. xdr_encode writes these parts in declaration order and xdr_decode
 * reads them back in that same order, so the two methods share one layout that must stay in step.
 * The counters stay as raw bytes, and nothing here turns them into numbers or picks a byte order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Fields are public and mutable: callers fill them before xdr_encode or read them after
 * xdr_decode, and the two methods fully define what goes on the wire.
 */
public class STATEntryExtended implements XDRType {
	/**
	 * Each counter starts as eight zero bytes, so encoding a fresh instance sends all-zero
	 * counters; xdr_decode reassigns these fields rather than copying into the existing arrays.
	 */
	public byte[] MACTxFramesCount = new byte[8];
	public byte[] MACTxBytesCount = new byte[8];
	public byte[] MACTxMultiCast = new byte[8];
	public byte[] MACTxBroadcast = new byte[8];
	public byte[] MACTxPauseFrames = new byte[8];
	public byte[] MACTxControlFrames = new byte[8];
	public byte[] MACTxDeferrals = new byte[8];
	public byte[] MACTxExcessDeferrals = new byte[8];
	public byte[] MACTxLateCollisions = new byte[8];
	public byte[] MACTxAborts = new byte[8];
	public byte[] MACTxSingleCollisions = new byte[8];
	public byte[] MACTxMultipleCollisions = new byte[8];
	public byte[] MACTxCollisions = new byte[8];
	public byte[] MACTxFramesDropped = new byte[8];
	public byte[] MACTxJumboFrames = new byte[8];
	public byte[] MACRxFramesCount = new byte[8];
	public byte[] MACRxBytesCount = new byte[8];
	public byte[] MACRxUnknownControlFrames = new byte[8];
	public byte[] MACRxPauseFrames = new byte[8];
	public byte[] MACRxControlFrames = new byte[8];
	public byte[] MACRxDribble = new byte[8];
	public byte[] MACRxFrameLengthError = new byte[8];
	public byte[] MACRxJabber = new byte[8];
	public byte[] MACRxCarrierSenseError = new byte[8];
	public byte[] MACRxFramesDropped = new byte[8];
	public byte[] MACCRCErrorCount = new byte[8];
	public byte[] MACEncodingErrorCount = new byte[8];
	public byte[] MACRxLengthErrorCountLarge = new byte[8];
	public byte[] MACRxLengthErrorCountSmall = new byte[8];
	public byte[] MACRxMulticast = new byte[8];
	public byte[] MACRxBroadcast = new byte[8];
	public byte[] IPTxPacketsCount = new byte[8];
	public byte[] IPTxBytesCount = new byte[8];
	public byte[] IPTxFragmentsCount = new byte[8];
	public byte[] IPRxPacketsCount = new byte[8];
	public byte[] IPRxBytesCount = new byte[8];
	public byte[] IPRxFragmentsCount = new byte[8];
	public byte[] IPDatagramReassemblyCount = new byte[8];
	public byte[] IPv6RxPacketsCount = new byte[8];
	public byte[] IPRxPacketErrorCount = new byte[8];
	public byte[] IPRxFragmentOverlapCount = new byte[8];
	public byte[] IPRxFragmentOutOfOrderCount = new byte[8];
	public byte[] IPFragmentReassemblyTimeout = new byte[8];
	public byte[] IPReassemblyErrorCount = new byte[8];
	public byte[] TCPTxSegmentsCount = new byte[8];
	public byte[] TCPTxBytesCount = new byte[8];
	public byte[] TCPRxSegmentsCount = new byte[8];
	public byte[] TCPRxBytesCount = new byte[8];
	public byte[] TCPTimerExpiredCount = new byte[8];
	public byte[] TCPPersistTimerExpiredCount = new byte[8];
	public byte[] TCPRetransTimerExpiredCount = new byte[8];
	public byte[] TCPReTxTimerExpiredCount = new byte[8];
	public byte[] TCPRxDuplicateACKCount = new byte[8];
	public byte[] TCPRxPureACKCount = new byte[8];
	public byte[] TCPRxACKCount = new byte[8];
	public byte[] TCPTxDelayedACKCount = new byte[8];
	public byte[] TCPTxPureACKCount = new byte[8];
	public byte[] TCPTxACKCount = new byte[8];
	public byte[] TCPRxErrorSegmentCount = new byte[8];
	public byte[] TCPRxOutOfOrderCount = new byte[8];
	public byte[] TCPRxWindowUpdateCount = new byte[8];
	public byte[] TCPRxWindowProbeCount = new byte[8];
	public byte[] TCPWindowProbeUpdateCount = new byte[8];
	public byte[] ECCErrorCorrectionCount = new byte[8];
	public byte[] iSCSITxPDUCount = new byte[8];
	public byte[] iSCSITxBytesCount = new byte[8];
	public byte[] iSCSIRxPDUCount = new byte[8];
	public byte[] iSCSIRxBytesCount = new byte[8];
	public byte[] iSCSICompleteIOsCount = new byte[8];
	public byte[] iSCSIUnexpectedIORxCount = new byte[8];
	public byte[] iSCSIFormatErrorCount = new byte[8];
	public byte[] iSCSIHeaderDigestCount = new byte[8];
	public byte[] iSCSIDataDigestErrorCount = new byte[8];
	public byte[] iSCSISeqErrorCount = new byte[8];
	/**
	 * The ten reserved counters go through encode and decode like the others and keep their 8-byte
	 * slots in the layout, although nothing in this class reads them.
	 */
	public byte[] reservedCounter1 = new byte[8];
	public byte[] reservedCounter2 = new byte[8];
	public byte[] reservedCounter3 = new byte[8];
	public byte[] reservedCounter4 = new byte[8];
	public byte[] reservedCounter5 = new byte[8];
	public byte[] reservedCounter6 = new byte[8];
	public byte[] reservedCounter7 = new byte[8];
	public byte[] reservedCounter8 = new byte[8];
	public byte[] reservedCounter9 = new byte[8];
	public byte[] reservedCounter10 = new byte[8];
	/**
	 * Nested structure serialized by its own xdr_encode and xdr_decode right after the last
	 * counter, so its encoded size sets where acReserved starts in the stream.
	 */
	public Status status = new Status();
	/**
	 * Only the first 64 chars are written and read by the loops; an array shorter than 64 makes
	 * xdr_encode throw ArrayIndexOutOfBoundsException, and elements past index 63 are never sent.
	 */
	public char acReserved[] = new char[64];
	/**
	 * Last item on the wire, after the 64 chars.
	 */
	public int iReserved;

	/**
	 * Leaves every field at its initializer, giving a zero-filled instance that xdr_decode can
	 * overwrite or a caller can fill before encoding.
	 */
	public STATEntryExtended() {}
	/**
	 * Writes counters, Status, chars and int in the order xdr_decode reads them; the length 8 is
	 * passed for every counter whatever the array's real length, so each counter array should hold
	 * exactly 8 bytes.
	 */
	public void xdr_encode(XDRStream xdrs) {
		// The 84 counter calls carry 84 x 8 = 672 bytes of counter payload before Status;
		// inserting, removing or reordering one call shifts every later field as the reader sees
		// it.
		xdrs.xdr_encode_opaque(MACTxFramesCount, 8);
		xdrs.xdr_encode_opaque(MACTxBytesCount, 8);
		xdrs.xdr_encode_opaque(MACTxMultiCast, 8);
		xdrs.xdr_encode_opaque(MACTxBroadcast, 8);
		xdrs.xdr_encode_opaque(MACTxPauseFrames, 8);
		xdrs.xdr_encode_opaque(MACTxControlFrames, 8);
		xdrs.xdr_encode_opaque(MACTxDeferrals, 8);
		xdrs.xdr_encode_opaque(MACTxExcessDeferrals, 8);
		xdrs.xdr_encode_opaque(MACTxLateCollisions, 8);
		xdrs.xdr_encode_opaque(MACTxAborts, 8);
		xdrs.xdr_encode_opaque(MACTxSingleCollisions, 8);
		xdrs.xdr_encode_opaque(MACTxMultipleCollisions, 8);
		xdrs.xdr_encode_opaque(MACTxCollisions, 8);
		xdrs.xdr_encode_opaque(MACTxFramesDropped, 8);
		xdrs.xdr_encode_opaque(MACTxJumboFrames, 8);
		xdrs.xdr_encode_opaque(MACRxFramesCount, 8);
		xdrs.xdr_encode_opaque(MACRxBytesCount, 8);
		xdrs.xdr_encode_opaque(MACRxUnknownControlFrames, 8);
		xdrs.xdr_encode_opaque(MACRxPauseFrames, 8);
		xdrs.xdr_encode_opaque(MACRxControlFrames, 8);
		xdrs.xdr_encode_opaque(MACRxDribble, 8);
		xdrs.xdr_encode_opaque(MACRxFrameLengthError, 8);
		xdrs.xdr_encode_opaque(MACRxJabber, 8);
		xdrs.xdr_encode_opaque(MACRxCarrierSenseError, 8);
		xdrs.xdr_encode_opaque(MACRxFramesDropped, 8);
		xdrs.xdr_encode_opaque(MACCRCErrorCount, 8);
		xdrs.xdr_encode_opaque(MACEncodingErrorCount, 8);
		xdrs.xdr_encode_opaque(MACRxLengthErrorCountLarge, 8);
		xdrs.xdr_encode_opaque(MACRxLengthErrorCountSmall, 8);
		xdrs.xdr_encode_opaque(MACRxMulticast, 8);
		xdrs.xdr_encode_opaque(MACRxBroadcast, 8);
		xdrs.xdr_encode_opaque(IPTxPacketsCount, 8);
		xdrs.xdr_encode_opaque(IPTxBytesCount, 8);
		xdrs.xdr_encode_opaque(IPTxFragmentsCount, 8);
		xdrs.xdr_encode_opaque(IPRxPacketsCount, 8);
		xdrs.xdr_encode_opaque(IPRxBytesCount, 8);
		xdrs.xdr_encode_opaque(IPRxFragmentsCount, 8);
		xdrs.xdr_encode_opaque(IPDatagramReassemblyCount, 8);
		xdrs.xdr_encode_opaque(IPv6RxPacketsCount, 8);
		xdrs.xdr_encode_opaque(IPRxPacketErrorCount, 8);
		xdrs.xdr_encode_opaque(IPRxFragmentOverlapCount, 8);
		xdrs.xdr_encode_opaque(IPRxFragmentOutOfOrderCount, 8);
		xdrs.xdr_encode_opaque(IPFragmentReassemblyTimeout, 8);
		xdrs.xdr_encode_opaque(IPReassemblyErrorCount, 8);
		xdrs.xdr_encode_opaque(TCPTxSegmentsCount, 8);
		xdrs.xdr_encode_opaque(TCPTxBytesCount, 8);
		xdrs.xdr_encode_opaque(TCPRxSegmentsCount, 8);
		xdrs.xdr_encode_opaque(TCPRxBytesCount, 8);
		xdrs.xdr_encode_opaque(TCPTimerExpiredCount, 8);
		xdrs.xdr_encode_opaque(TCPPersistTimerExpiredCount, 8);
		xdrs.xdr_encode_opaque(TCPRetransTimerExpiredCount, 8);
		xdrs.xdr_encode_opaque(TCPReTxTimerExpiredCount, 8);
		xdrs.xdr_encode_opaque(TCPRxDuplicateACKCount, 8);
		xdrs.xdr_encode_opaque(TCPRxPureACKCount, 8);
		xdrs.xdr_encode_opaque(TCPRxACKCount, 8);
		xdrs.xdr_encode_opaque(TCPTxDelayedACKCount, 8);
		xdrs.xdr_encode_opaque(TCPTxPureACKCount, 8);
		xdrs.xdr_encode_opaque(TCPTxACKCount, 8);
		xdrs.xdr_encode_opaque(TCPRxErrorSegmentCount, 8);
		xdrs.xdr_encode_opaque(TCPRxOutOfOrderCount, 8);
		xdrs.xdr_encode_opaque(TCPRxWindowUpdateCount, 8);
		xdrs.xdr_encode_opaque(TCPRxWindowProbeCount, 8);
		xdrs.xdr_encode_opaque(TCPWindowProbeUpdateCount, 8);
		xdrs.xdr_encode_opaque(ECCErrorCorrectionCount, 8);
		xdrs.xdr_encode_opaque(iSCSITxPDUCount, 8);
		xdrs.xdr_encode_opaque(iSCSITxBytesCount, 8);
		xdrs.xdr_encode_opaque(iSCSIRxPDUCount, 8);
		xdrs.xdr_encode_opaque(iSCSIRxBytesCount, 8);
		xdrs.xdr_encode_opaque(iSCSICompleteIOsCount, 8);
		xdrs.xdr_encode_opaque(iSCSIUnexpectedIORxCount, 8);
		xdrs.xdr_encode_opaque(iSCSIFormatErrorCount, 8);
		xdrs.xdr_encode_opaque(iSCSIHeaderDigestCount, 8);
		xdrs.xdr_encode_opaque(iSCSIDataDigestErrorCount, 8);
		xdrs.xdr_encode_opaque(iSCSISeqErrorCount, 8);
		xdrs.xdr_encode_opaque(reservedCounter1, 8);
		xdrs.xdr_encode_opaque(reservedCounter2, 8);
		xdrs.xdr_encode_opaque(reservedCounter3, 8);
		xdrs.xdr_encode_opaque(reservedCounter4, 8);
		xdrs.xdr_encode_opaque(reservedCounter5, 8);
		xdrs.xdr_encode_opaque(reservedCounter6, 8);
		xdrs.xdr_encode_opaque(reservedCounter7, 8);
		xdrs.xdr_encode_opaque(reservedCounter8, 8);
		xdrs.xdr_encode_opaque(reservedCounter9, 8);
		xdrs.xdr_encode_opaque(reservedCounter10, 8);
		// Status goes out after all 84 counters, at the same point where xdr_decode reads it.
		status.xdr_encode(xdrs);
		// Chars are written one call at a time, so this bound of 64 must match the decode loop and
		// the size the peer expects.
		for(int i = 0; i < 64; ++i) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(iReserved);
	}

	/**
	 * Reads fields in encode order; an RPCError from any stream read propagates out, leaving
	 * fields read before the failure already replaced and later fields holding their earlier
	 * values.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// The field is reassigned to whatever array the stream returns, so a reference a caller
		// took to the old array does not see the decoded bytes.
		MACTxFramesCount = xdrs.xdr_decode_opaque(8);
		MACTxBytesCount= xdrs.xdr_decode_opaque(8);
		MACTxMultiCast= xdrs.xdr_decode_opaque(8);
		MACTxBroadcast = xdrs.xdr_decode_opaque(8);
		MACTxPauseFrames = xdrs.xdr_decode_opaque(8);
		MACTxControlFrames = xdrs.xdr_decode_opaque(8);
		MACTxDeferrals = xdrs.xdr_decode_opaque(8);
		MACTxExcessDeferrals= xdrs.xdr_decode_opaque(8);
		MACTxLateCollisions= xdrs.xdr_decode_opaque(8);
		MACTxAborts= xdrs.xdr_decode_opaque(8);
		MACTxSingleCollisions= xdrs.xdr_decode_opaque(8);
		MACTxMultipleCollisions= xdrs.xdr_decode_opaque(8);
		MACTxCollisions= xdrs.xdr_decode_opaque(8);
		MACTxFramesDropped= xdrs.xdr_decode_opaque(8);
		MACTxJumboFrames= xdrs.xdr_decode_opaque(8);
		MACRxFramesCount= xdrs.xdr_decode_opaque(8);
		MACRxBytesCount= xdrs.xdr_decode_opaque(8);
		MACRxUnknownControlFrames= xdrs.xdr_decode_opaque(8);
		MACRxPauseFrames = xdrs.xdr_decode_opaque(8);
		MACRxControlFrames= xdrs.xdr_decode_opaque(8);
		MACRxDribble= xdrs.xdr_decode_opaque(8);
		MACRxFrameLengthError= xdrs.xdr_decode_opaque(8);
		MACRxJabber= xdrs.xdr_decode_opaque(8);
		MACRxCarrierSenseError = xdrs.xdr_decode_opaque(8);
		MACRxFramesDropped = xdrs.xdr_decode_opaque(8);
		MACCRCErrorCount = xdrs.xdr_decode_opaque(8);
		MACEncodingErrorCount = xdrs.xdr_decode_opaque(8);
		MACRxLengthErrorCountLarge = xdrs.xdr_decode_opaque(8);
		MACRxLengthErrorCountSmall = xdrs.xdr_decode_opaque(8);
		MACRxMulticast = xdrs.xdr_decode_opaque(8);
		MACRxBroadcast = xdrs.xdr_decode_opaque(8);
		IPTxPacketsCount= xdrs.xdr_decode_opaque(8);
		IPTxBytesCount= xdrs.xdr_decode_opaque(8);
		IPTxFragmentsCount= xdrs.xdr_decode_opaque(8);
		IPRxPacketsCount= xdrs.xdr_decode_opaque(8);
		IPRxBytesCount = xdrs.xdr_decode_opaque(8);
		IPRxFragmentsCount = xdrs.xdr_decode_opaque(8);
		IPDatagramReassemblyCount = xdrs.xdr_decode_opaque(8);
		IPv6RxPacketsCount = xdrs.xdr_decode_opaque(8);
		IPRxPacketErrorCount= xdrs.xdr_decode_opaque(8);
		IPRxFragmentOverlapCount= xdrs.xdr_decode_opaque(8);
		IPRxFragmentOutOfOrderCount= xdrs.xdr_decode_opaque(8);
		IPFragmentReassemblyTimeout= xdrs.xdr_decode_opaque(8);
		IPReassemblyErrorCount= xdrs.xdr_decode_opaque(8);
		TCPTxSegmentsCount= xdrs.xdr_decode_opaque(8);
		TCPTxBytesCount= xdrs.xdr_decode_opaque(8);
		TCPRxSegmentsCount= xdrs.xdr_decode_opaque(8);
		TCPRxBytesCount= xdrs.xdr_decode_opaque(8);
		TCPTimerExpiredCount= xdrs.xdr_decode_opaque(8);
		TCPPersistTimerExpiredCount= xdrs.xdr_decode_opaque(8);
		TCPRetransTimerExpiredCount= xdrs.xdr_decode_opaque(8);
		TCPReTxTimerExpiredCount= xdrs.xdr_decode_opaque(8);
		TCPRxDuplicateACKCount= xdrs.xdr_decode_opaque(8);
		TCPRxPureACKCount= xdrs.xdr_decode_opaque(8);
		TCPRxACKCount= xdrs.xdr_decode_opaque(8);
		TCPTxDelayedACKCount= xdrs.xdr_decode_opaque(8);
		TCPTxPureACKCount= xdrs.xdr_decode_opaque(8);
		TCPTxACKCount= xdrs.xdr_decode_opaque(8);
		TCPRxErrorSegmentCount= xdrs.xdr_decode_opaque(8);
		TCPRxOutOfOrderCount= xdrs.xdr_decode_opaque(8);
		TCPRxWindowUpdateCount= xdrs.xdr_decode_opaque(8);
		TCPRxWindowProbeCount= xdrs.xdr_decode_opaque(8);
		TCPWindowProbeUpdateCount= xdrs.xdr_decode_opaque(8);
		ECCErrorCorrectionCount= xdrs.xdr_decode_opaque(8);
		iSCSITxPDUCount = xdrs.xdr_decode_opaque(8);
		iSCSITxBytesCount = xdrs.xdr_decode_opaque(8);
		iSCSIRxPDUCount = xdrs.xdr_decode_opaque(8);
		iSCSIRxBytesCount = xdrs.xdr_decode_opaque(8);
		iSCSICompleteIOsCount = xdrs.xdr_decode_opaque(8);
		iSCSIUnexpectedIORxCount = xdrs.xdr_decode_opaque(8);
		iSCSIFormatErrorCount = xdrs.xdr_decode_opaque(8);
		iSCSIHeaderDigestCount = xdrs.xdr_decode_opaque(8);
		iSCSIDataDigestErrorCount = xdrs.xdr_decode_opaque(8);
		iSCSISeqErrorCount = xdrs.xdr_decode_opaque(8);
		reservedCounter1 = xdrs.xdr_decode_opaque(8);
		reservedCounter2 = xdrs.xdr_decode_opaque(8);
		reservedCounter3 = xdrs.xdr_decode_opaque(8);
		reservedCounter4 = xdrs.xdr_decode_opaque(8);
		reservedCounter5 = xdrs.xdr_decode_opaque(8);
		reservedCounter6 = xdrs.xdr_decode_opaque(8);
		reservedCounter7 = xdrs.xdr_decode_opaque(8);
		reservedCounter8 = xdrs.xdr_decode_opaque(8);
		reservedCounter9 = xdrs.xdr_decode_opaque(8);
		reservedCounter10 = xdrs.xdr_decode_opaque(8);
		// Creating a new Status first means decoding never runs on a null field a caller may have
		// set, and the result is not shared with any Status object a caller still holds.
		status = new Status();
		status.xdr_decode(xdrs);
		// Reallocating to 64 lets the loop below fill every index even if a caller had replaced
		// the field with a shorter array.
		acReserved = new char[64];
		for(int i =0; i < 64; ++i) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		// The trailing int is read last, matching the final write in xdr_encode, so the whole
		// structure has been consumed when this method returns normally.
		iReserved = xdrs.xdr_decode_int();
	}
}
