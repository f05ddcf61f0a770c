/*
 * Carries one block of adapter network statistics between an RPC client and server in XDR form.
 * The block holds fifty-two 8-byte counters covering MAC, IP, TCP and iSCSI traffic plus reserved
 * slots, then a Status record, 64 reserved characters and a reserved int. xdr_encode writes every
 * field in declaration order, and xdr_decode reads them back in that exact order, so the two
 * methods and the peer's layout must stay in step. No field names travel on the wire, so a field
 * moved, added or dropped in one method but not the other shifts every later value. The counters
 * stay as raw bytes and are never converted to numbers here.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Plain data holder with public fields; callers fill or read the fields directly around an encode
 * or decode call.
 */
public class STATEntry implements XDRType
{
	/**
	 * Each counter is an 8-byte array holding the raw wire bytes; turning them into a number, and
	 * choosing its byte order, is left to the caller.
	 */
	public byte[] MACTxFramesCount = new byte[8];
	public byte[] MACTxBytesCount = new byte[8];
	public byte[] MACRxFramesCount = new byte[8];
	public byte[] MACRxBytesCount = new byte[8];
	public byte[] MACCRCErrorCount = new byte[8];
	public byte[] MACEncodingErrorCount = new byte[8];
	public byte[] IPTxPacketsCount = new byte[8];
	public byte[] IPTxBytesCount = new byte[8];
	public byte[] IPTxFragmentsCount = new byte[8];
	public byte[] IPRxPacketsCount = new byte[8];
	public byte[] IPRxBytesCount = new byte[8];
	public byte[] IPRxFragmentsCount = new byte[8];
	public byte[] IPDatagramReassemblyCount = new byte[8];
	/**
	 * Reserved slot inside the IP group; it is still sent and read, and removing it would shift
	 * every counter after it by 8 bytes.
	 */
	public byte[] Reserved1 = new byte[8];
	public byte[] IPRxPacketErrorCount = new byte[8];
	public byte[] IPDatagramReassemTimeoutCount = new byte[8];
	public byte[] IPFragRxOutOfOrderCount = new byte[8];
	public byte[] IPFragRxOverlappedCount = new byte[8];
	public byte[] TCPTxSegmentsCount = new byte[8];
	public byte[] TCPTxBytesCount = new byte[8];
	public byte[] TCPRxSegmentsCount = new byte[8];
	public byte[] TCPRxBytesCount = new byte[8];
	public byte[] TCPReTxTimerExpiredCount = new byte[8];
	public byte[] TCPPersistTimerExpiredCount = new byte[8];
	public byte[] TCPRxPureACKCount = new byte[8];
	public byte[] TCPRxDupACKCount = new byte[8];
	public byte[] TCPTxPureACKCount = new byte[8];
	public byte[] TCPTxDupACKCount = new byte[8];
	public byte[] TCPRxOutOfOrderCount = new byte[8];
	public byte[] TCPRxErrorSegmentCount = new byte[8];
	public byte[] TCPRxWindowUpdateCount = new byte[8];
	public byte[] TCPRxWindowProbeCount = new byte[8];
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
	 * Ten reserved 8-byte counters follow; they keep the later Status record at its expected
	 * position in the stream.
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
	 * Starts as a new Status so that encoding a freshly built entry does not hit a null reference.
	 */
	public Status status = new Status();
	/**
	 * Must hold at least 64 chars, since encoding reads indexes 0 to 63 and a shorter array would
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public char[] acReserved = new char[64];
	public int iReserved;

    /**
     * Leaves every field at its initializer: counters zero-filled, an empty Status, 64 zero chars
     * and iReserved 0.
     */
    public STATEntry()
    {
    }
	/**
	 * XDR encoding of the object onto the xdr stream
	 */
    public void xdr_encode(XDRStream xdrs)
    {
    	// Each call passes the fixed length 8, matching the xdr_decode_opaque(8) call for the same
    	// field in xdr_decode.
    	xdrs.xdr_encode_opaque(MACTxFramesCount, 8);
    	xdrs.xdr_encode_opaque(MACTxBytesCount, 8);
    	xdrs.xdr_encode_opaque(MACRxFramesCount, 8);
    	xdrs.xdr_encode_opaque(MACRxBytesCount, 8);
    	xdrs.xdr_encode_opaque(MACCRCErrorCount, 8);
    	xdrs.xdr_encode_opaque(MACEncodingErrorCount, 8);
    	xdrs.xdr_encode_opaque(IPTxPacketsCount, 8);
    	xdrs.xdr_encode_opaque(IPTxBytesCount, 8);
    	xdrs.xdr_encode_opaque(IPTxFragmentsCount, 8);
    	xdrs.xdr_encode_opaque(IPRxPacketsCount, 8);
    	xdrs.xdr_encode_opaque(IPRxBytesCount, 8);
    	xdrs.xdr_encode_opaque(IPRxFragmentsCount, 8);
    	xdrs.xdr_encode_opaque(IPDatagramReassemblyCount, 8);
    	xdrs.xdr_encode_opaque(Reserved1, 8);
    	xdrs.xdr_encode_opaque(IPRxPacketErrorCount, 8);
    	xdrs.xdr_encode_opaque(IPDatagramReassemTimeoutCount, 8);
    	xdrs.xdr_encode_opaque(IPFragRxOutOfOrderCount, 8);
    	xdrs.xdr_encode_opaque(IPFragRxOverlappedCount, 8);
    	xdrs.xdr_encode_opaque(TCPTxSegmentsCount, 8);
    	xdrs.xdr_encode_opaque(TCPTxBytesCount, 8);
    	xdrs.xdr_encode_opaque(TCPRxSegmentsCount, 8);
    	xdrs.xdr_encode_opaque(TCPRxBytesCount, 8);
    	xdrs.xdr_encode_opaque(TCPReTxTimerExpiredCount, 8);
    	xdrs.xdr_encode_opaque(TCPPersistTimerExpiredCount, 8);
    	xdrs.xdr_encode_opaque(TCPRxPureACKCount, 8);
    	xdrs.xdr_encode_opaque(TCPRxDupACKCount, 8);
    	xdrs.xdr_encode_opaque(TCPTxPureACKCount, 8);
    	xdrs.xdr_encode_opaque(TCPTxDupACKCount, 8);
    	xdrs.xdr_encode_opaque(TCPRxOutOfOrderCount, 8);
    	xdrs.xdr_encode_opaque(TCPRxErrorSegmentCount, 8);
    	xdrs.xdr_encode_opaque(TCPRxWindowUpdateCount, 8);
    	xdrs.xdr_encode_opaque(TCPRxWindowProbeCount, 8);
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
    	
    	// The nested record is written after the 52 counters, so its encoding must match what its
    	// own xdr_decode reads at the same point.
    	status.xdr_encode(xdrs);
    	
    	// Writes exactly 64 chars one by one, however long the array actually is.
    	for (int i = 0; i < 64; i++)
    		xdrs.xdr_encode_char(acReserved[i]);
    	
    	// The last value written; xdr_decode reads it last as well.
    	xdrs.xdr_encode_int(iReserved);
    }
	/**
	 * XDR decoding of the object from the xdr stream
	 * @throws RPCError 
	 */
    public void xdr_decode(XDRStream xdrs) throws RPCError
    {
    	// Each counter field is replaced by the array the stream returns rather than filled in
    	// place, so a reference taken before decoding keeps the old bytes.
    	MACTxFramesCount = xdrs.xdr_decode_opaque(8);
    	MACTxBytesCount = xdrs.xdr_decode_opaque(8);
    	MACRxFramesCount = xdrs.xdr_decode_opaque(8);
    	MACRxBytesCount = xdrs.xdr_decode_opaque(8);
    	MACCRCErrorCount = xdrs.xdr_decode_opaque(8);
    	MACEncodingErrorCount = xdrs.xdr_decode_opaque(8);
    	IPTxPacketsCount = xdrs.xdr_decode_opaque(8);
    	IPTxBytesCount = xdrs.xdr_decode_opaque(8);
    	IPTxFragmentsCount = xdrs.xdr_decode_opaque(8);
    	IPRxPacketsCount = xdrs.xdr_decode_opaque(8);
    	IPRxBytesCount = xdrs.xdr_decode_opaque(8);
    	IPRxFragmentsCount = xdrs.xdr_decode_opaque(8);
    	IPDatagramReassemblyCount = xdrs.xdr_decode_opaque(8);
    	// Read at the same position it was written so that the following IP counters line up.
    	Reserved1 = xdrs.xdr_decode_opaque(8);
    	IPRxPacketErrorCount = xdrs.xdr_decode_opaque(8);
    	IPDatagramReassemTimeoutCount = xdrs.xdr_decode_opaque(8);
    	IPFragRxOutOfOrderCount = xdrs.xdr_decode_opaque(8);
    	IPFragRxOverlappedCount = xdrs.xdr_decode_opaque(8);
    	TCPTxSegmentsCount = xdrs.xdr_decode_opaque(8);
    	TCPTxBytesCount = xdrs.xdr_decode_opaque(8);
    	TCPRxSegmentsCount = xdrs.xdr_decode_opaque(8);
    	TCPRxBytesCount = xdrs.xdr_decode_opaque(8);
    	TCPReTxTimerExpiredCount = xdrs.xdr_decode_opaque(8);
    	TCPPersistTimerExpiredCount = xdrs.xdr_decode_opaque(8);
    	TCPRxPureACKCount = xdrs.xdr_decode_opaque(8);
    	TCPRxDupACKCount = xdrs.xdr_decode_opaque(8);
    	TCPTxPureACKCount = xdrs.xdr_decode_opaque(8);
    	TCPTxDupACKCount = xdrs.xdr_decode_opaque(8);
    	TCPRxOutOfOrderCount = xdrs.xdr_decode_opaque(8);
    	TCPRxErrorSegmentCount = xdrs.xdr_decode_opaque(8);
    	TCPRxWindowUpdateCount = xdrs.xdr_decode_opaque(8);
    	TCPRxWindowProbeCount = xdrs.xdr_decode_opaque(8);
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
    	
    	// A fresh Status is built before decoding, so any Status object a caller held from before
    	// is left unchanged.
    	status = new Status();
    	status.xdr_decode(xdrs);
    	
    	// A new 64-slot array is allocated before reading, so decoding works even if the field had
    	// been set to a shorter array or null.
    	acReserved = new char[64];
    	for (int i = 0; i < 64; i++)
    		acReserved[i] = xdrs.xdr_decode_char();
    	
    	// If any read in this method throws RPCError, the fields assigned before it already hold
    	// new values while the later ones keep their old values.
    	iReserved = xdrs.xdr_decode_int();
    }
	
}
