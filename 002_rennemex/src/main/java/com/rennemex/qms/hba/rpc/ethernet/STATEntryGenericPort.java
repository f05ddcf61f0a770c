/*
 * Carries one fixed-layout statistics record: 66 blocks of 8 opaque bytes, a nested Status, 64
 * reserved chars and one reserved int. It converts the record to and from an XDR stream through
 * the JRPC XDRType contract. xdr_encode writes the members in declaration order, and xdr_decode
 * reads them back in that same order, so the two methods together define the wire layout.
 * Reordering, adding or removing a member in one method but not the other shifts every value that
 * follows it. No block is turned into a number here; each one stays as raw bytes.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * The public fields have no accessors. Callers fill them before xdr_encode and read them after
 * xdr_decode, and nothing checks that the values agree with one another.
 */
public class STATEntryGenericPort implements XDRType 
{
	/**
	 * Each ip-prefixed field is an 8-byte block whose initializer gives a default-initialized
	 * array, so a fresh instance can be encoded without setting every field. Neither method
	 * reinterprets the bytes, so their order within a block is whatever the other side wrote.
	 */
	public byte[] ipDefaultTTL = new byte[8];
    public byte[] ipForwarding = new byte[8];
    public byte[] ipForwDatagrams = new byte[8];
    public byte[] ipFragCreates = new byte[8];
    public byte[] ipFragFails = new byte[8];
    public byte[] ipFragOks = new byte[8];
    public byte[] ipInAddrErrors = new byte[8];
    public byte[] ipInDelivers = new byte[8];
    public byte[] ipInDiscards = new byte[8];
    public byte[] ipInHdrErrors = new byte[8];
    public byte[] ipInReceives = new byte[8];
    public byte[] ipInUnknownProtos = new byte[8];
    public byte[] ipNumAddr = new byte[8];
    public byte[] ipNumIf = new byte[8];
    public byte[] ipNumRoutes = new byte[8];
    public byte[] ipOutDiscards = new byte[8];
    public byte[] ipOutNoRoutes = new byte[8];
    public byte[] ipOutRequests = new byte[8];
    public byte[] ipReasmFails = new byte[8];
    public byte[] ipReasmOks = new byte[8];
    public byte[] ipReasmReqds = new byte[8];
    public byte[] ipReasmTimeout = new byte[8];
    public byte[] ipRoutingDiscards = new byte[8];
    /**
     * The tcp-prefixed blocks come right after the ip group on the wire, 8 bytes each, handled in
     * the same raw way.
     */
    public byte[] tcpActiveOpens = new byte[8];
    public byte[] tcpAttemptFails = new byte[8];
    public byte[] tcpCurrEstab = new byte[8];
    public byte[] tcpEstabResets = new byte[8];
    public byte[] tcpInErrs = new byte[8];
    public byte[] tcpInSegs = new byte[8];
    public byte[] tcpMaxConn = new byte[8];
    public byte[] tcpNumConns = new byte[8];
    public byte[] tcpOutRsts = new byte[8];
    public byte[] tcpOutSegs = new byte[8];
    public byte[] tcpPassiveOpens = new byte[8];
    public byte[] tcpRetransSegs = new byte[8];
    public byte[] tcpRtoAlgorithm = new byte[8];
    public byte[] tcpRtoMax = new byte[8];
    public byte[] tcpRtoMin = new byte[8];
    public byte[] tcpInDatagrams = new byte[8];
    public byte[] tcpInErrors = new byte[8];
    public byte[] tcpNoPorts = new byte[8];
    public byte[] tcpNumAddrs = new byte[8];
    public byte[] tcpOutDatagrams = new byte[8];
    /**
     * The icmp-prefixed blocks are the last named counters before the reserved blocks, again 8
     * bytes each.
     */
    public byte[] icmpAddrMaskReps = new byte[8];
    public byte[] icmpAddrMasks = new byte[8];
    public byte[] icmpDestUnreachs = new byte[8];
    public byte[] icmpEchoReps = new byte[8];
    public byte[] icmpEchos = new byte[8];
    public byte[] icmpErrors = new byte[8];
    public byte[] icmpMsgs = new byte[8];
    public byte[] icmpParmProbs = new byte[8];
    public byte[] icmpRedirects = new byte[8];
    public byte[] icmpSrcQuenchs = new byte[8];
    public byte[] icmpTimeExcds = new byte[8];
    public byte[] icmpTimestampReps = new byte[8];
    public byte[] icmpTimestamps = new byte[8];
    /**
     * The ten reserved blocks are still written and read. Removing them would misplace the Status
     * record and everything after it on the wire.
     */
    public byte[] reserved1 = new byte[8];
    public byte[] reserved2 = new byte[8];
    public byte[] reserved3 = new byte[8];
    public byte[] reserved4 = new byte[8];
    public byte[] reserved5 = new byte[8];
    public byte[] reserved6 = new byte[8];
    public byte[] reserved7 = new byte[8];
    public byte[] reserved8 = new byte[8];
    public byte[] reserved9 = new byte[8];
    public byte[] reserved10 = new byte[8];
    /**
     * This nested record is serialized by its own xdr_encode and xdr_decode, between the opaque
     * blocks and the reserved chars. Its size on the wire is set by Status, so a change there
     * changes this record's layout as well.
     */
    public Status status = new Status();
    /**
     * The loops send and read exactly 64 entries. If this field is replaced with a shorter array,
     * xdr_encode throws ArrayIndexOutOfBoundsException; entries past index 63 are ignored.
     */
    public char[] acReserved = new char[64];
    /**
     * This int is the final member on the wire, so decoding of this record ends after it.
     */
    public int iReserved;

	/**
	 * Writes every member to xdrs in the order that xdr_decode expects. All 66 opaque calls come
	 * first, then Status, then the 64 chars, then the int.
	 */
	public void xdr_encode(XDRStream xdrs) 
	{
		  // The length is given as the constant 8 and not taken from the array, which keeps each
		  // block's size on the wire fixed.
		  xdrs.xdr_encode_opaque(ipDefaultTTL, 8);
		  xdrs.xdr_encode_opaque(ipForwarding, 8);
		  xdrs.xdr_encode_opaque(ipForwDatagrams, 8);
		  xdrs.xdr_encode_opaque(ipFragCreates, 8);
		  xdrs.xdr_encode_opaque(ipFragFails, 8);
		  xdrs.xdr_encode_opaque(ipFragOks, 8);
		  xdrs.xdr_encode_opaque(ipInAddrErrors, 8);
		  xdrs.xdr_encode_opaque(ipInDelivers, 8);
		  xdrs.xdr_encode_opaque(ipInDiscards, 8);
		  xdrs.xdr_encode_opaque(ipInHdrErrors, 8);
		  xdrs.xdr_encode_opaque(ipInReceives, 8);
		  xdrs.xdr_encode_opaque(ipInUnknownProtos, 8);
		  xdrs.xdr_encode_opaque(ipNumAddr, 8);
		  xdrs.xdr_encode_opaque(ipNumIf, 8);
		  xdrs.xdr_encode_opaque(ipNumRoutes, 8);
		  xdrs.xdr_encode_opaque(ipOutDiscards, 8);
		  xdrs.xdr_encode_opaque(ipOutNoRoutes, 8);
		  xdrs.xdr_encode_opaque(ipOutRequests, 8);
		  xdrs.xdr_encode_opaque(ipReasmFails, 8);
		  xdrs.xdr_encode_opaque(ipReasmOks, 8);
		  xdrs.xdr_encode_opaque(ipReasmReqds, 8);
		  xdrs.xdr_encode_opaque(ipReasmTimeout, 8);
		  xdrs.xdr_encode_opaque(ipRoutingDiscards, 8);
		  // The tcp group starts right after ipRoutingDiscards, and it must line up block for
		  // block with the decode side.
		  xdrs.xdr_encode_opaque(tcpActiveOpens, 8);
		  xdrs.xdr_encode_opaque(tcpAttemptFails, 8);
		  xdrs.xdr_encode_opaque(tcpCurrEstab, 8);
		  xdrs.xdr_encode_opaque(tcpEstabResets, 8);
		  xdrs.xdr_encode_opaque(tcpInErrs, 8);
		  xdrs.xdr_encode_opaque(tcpInSegs, 8);
		  xdrs.xdr_encode_opaque(tcpMaxConn, 8);
		  xdrs.xdr_encode_opaque(tcpNumConns, 8);
		  xdrs.xdr_encode_opaque(tcpOutRsts, 8);
		  xdrs.xdr_encode_opaque(tcpOutSegs, 8);
		  xdrs.xdr_encode_opaque(tcpPassiveOpens, 8);
		  xdrs.xdr_encode_opaque(tcpRetransSegs, 8);
		  xdrs.xdr_encode_opaque(tcpRtoAlgorithm, 8);
		  xdrs.xdr_encode_opaque(tcpRtoMax, 8);
		  xdrs.xdr_encode_opaque(tcpRtoMin, 8);
		  xdrs.xdr_encode_opaque(tcpInDatagrams, 8);
		  xdrs.xdr_encode_opaque(tcpInErrors, 8);
		  xdrs.xdr_encode_opaque(tcpNoPorts, 8);
		  xdrs.xdr_encode_opaque(tcpNumAddrs, 8);
		  xdrs.xdr_encode_opaque(tcpOutDatagrams, 8);
		  // The icmp group follows tcpOutDatagrams.
		  xdrs.xdr_encode_opaque(icmpAddrMaskReps, 8);
		  xdrs.xdr_encode_opaque(icmpAddrMasks, 8);
		  xdrs.xdr_encode_opaque(icmpDestUnreachs, 8);
		  xdrs.xdr_encode_opaque(icmpEchoReps, 8);
		  xdrs.xdr_encode_opaque(icmpEchos, 8);
		  xdrs.xdr_encode_opaque(icmpErrors, 8);
		  xdrs.xdr_encode_opaque(icmpMsgs, 8);
		  xdrs.xdr_encode_opaque(icmpParmProbs, 8);
		  xdrs.xdr_encode_opaque(icmpRedirects, 8);
		  xdrs.xdr_encode_opaque(icmpSrcQuenchs, 8);
		  xdrs.xdr_encode_opaque(icmpTimeExcds, 8);
		  xdrs.xdr_encode_opaque(icmpTimestampReps, 8);
		  xdrs.xdr_encode_opaque(icmpTimestamps, 8);
		  // The reserved blocks are written even though the class never sets them, which keeps the
		  // Status that follows in its place.
		  xdrs.xdr_encode_opaque(reserved1, 8);
		  xdrs.xdr_encode_opaque(reserved2, 8);
		  xdrs.xdr_encode_opaque(reserved3, 8);
		  xdrs.xdr_encode_opaque(reserved4, 8);
		  xdrs.xdr_encode_opaque(reserved5, 8);
		  xdrs.xdr_encode_opaque(reserved6, 8);
		  xdrs.xdr_encode_opaque(reserved7, 8);
		  xdrs.xdr_encode_opaque(reserved8, 8);
		  xdrs.xdr_encode_opaque(reserved9, 8);
		  xdrs.xdr_encode_opaque(reserved10, 8);
		  // Status goes after the last opaque block and before the chars, matching the order that
		  // xdr_decode reads.
		  status.xdr_encode(xdrs);
		  // The chars are written one call at a time, and every position is sent, including unused
		  // ones. Text shorter than 64 therefore relies on the array's remaining entries.
		  for (int fixIter = 0; fixIter < 64; fixIter++) {
		   xdrs.xdr_encode_char(acReserved[fixIter]);
		  }
		  xdrs.xdr_encode_int(iReserved);
	}

	/**
	 * Reads the members back in the same order that xdr_encode writes them, replacing each field
	 * with a newly returned or newly allocated object. If RPCError is thrown partway through, the
	 * fields read before that point already hold new values and the later ones keep their old
	 * values.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError 
	{
		  // Each field takes the array the stream returns, so any reference a caller kept to the
		  // old array still sees the old bytes.
		  ipDefaultTTL = xdrs.xdr_decode_opaque(8);
		  ipForwarding = xdrs.xdr_decode_opaque(8);
		  ipForwDatagrams = xdrs.xdr_decode_opaque(8);
		  ipFragCreates = xdrs.xdr_decode_opaque(8);
		  ipFragFails = xdrs.xdr_decode_opaque(8);
		  ipFragOks = xdrs.xdr_decode_opaque(8);
		  ipInAddrErrors = xdrs.xdr_decode_opaque(8);
		  ipInDelivers = xdrs.xdr_decode_opaque(8);
		  ipInDiscards = xdrs.xdr_decode_opaque(8);
		  ipInHdrErrors = xdrs.xdr_decode_opaque(8);
		  ipInReceives = xdrs.xdr_decode_opaque(8);
		  ipInUnknownProtos = xdrs.xdr_decode_opaque(8);
		  ipNumAddr = xdrs.xdr_decode_opaque(8);
		  ipNumIf = xdrs.xdr_decode_opaque(8);
		  ipNumRoutes = xdrs.xdr_decode_opaque(8);
		  ipOutDiscards = xdrs.xdr_decode_opaque(8);
		  ipOutNoRoutes = xdrs.xdr_decode_opaque(8);
		  ipOutRequests = xdrs.xdr_decode_opaque(8);
		  ipReasmFails = xdrs.xdr_decode_opaque(8);
		  ipReasmOks = xdrs.xdr_decode_opaque(8);
		  ipReasmReqds = xdrs.xdr_decode_opaque(8);
		  ipReasmTimeout = xdrs.xdr_decode_opaque(8);
		  ipRoutingDiscards = xdrs.xdr_decode_opaque(8);
		  // The tcp group is read immediately after ipRoutingDiscards, mirroring the encode order.
		  tcpActiveOpens = xdrs.xdr_decode_opaque(8);
		  tcpAttemptFails = xdrs.xdr_decode_opaque(8);
		  tcpCurrEstab = xdrs.xdr_decode_opaque(8);
		  tcpEstabResets = xdrs.xdr_decode_opaque(8);
		  tcpInErrs = xdrs.xdr_decode_opaque(8);
		  tcpInSegs = xdrs.xdr_decode_opaque(8);
		  tcpMaxConn = xdrs.xdr_decode_opaque(8);
		  tcpNumConns = xdrs.xdr_decode_opaque(8);
		  tcpOutRsts = xdrs.xdr_decode_opaque(8);
		  tcpOutSegs = xdrs.xdr_decode_opaque(8);
		  tcpPassiveOpens = xdrs.xdr_decode_opaque(8);
		  tcpRetransSegs = xdrs.xdr_decode_opaque(8);
		  tcpRtoAlgorithm = xdrs.xdr_decode_opaque(8);
		  tcpRtoMax = xdrs.xdr_decode_opaque(8);
		  tcpRtoMin = xdrs.xdr_decode_opaque(8);
		  tcpInDatagrams = xdrs.xdr_decode_opaque(8);
		  tcpInErrors = xdrs.xdr_decode_opaque(8);
		  tcpNoPorts = xdrs.xdr_decode_opaque(8);
		  tcpNumAddrs = xdrs.xdr_decode_opaque(8);
		  tcpOutDatagrams = xdrs.xdr_decode_opaque(8);
		  // The icmp group is read after tcpOutDatagrams.
		  icmpAddrMaskReps = xdrs.xdr_decode_opaque(8);
		  icmpAddrMasks = xdrs.xdr_decode_opaque(8);
		  icmpDestUnreachs = xdrs.xdr_decode_opaque(8);
		  icmpEchoReps = xdrs.xdr_decode_opaque(8);
		  icmpEchos = xdrs.xdr_decode_opaque(8);
		  icmpErrors = xdrs.xdr_decode_opaque(8);
		  icmpMsgs = xdrs.xdr_decode_opaque(8);
		  icmpParmProbs = xdrs.xdr_decode_opaque(8);
		  icmpRedirects = xdrs.xdr_decode_opaque(8);
		  icmpSrcQuenchs = xdrs.xdr_decode_opaque(8);
		  icmpTimeExcds = xdrs.xdr_decode_opaque(8);
		  icmpTimestampReps = xdrs.xdr_decode_opaque(8);
		  icmpTimestamps = xdrs.xdr_decode_opaque(8);
		  // The reserved blocks must be consumed even though their contents are unused; otherwise
		  // Status would be read from the wrong position.
		  reserved1 = xdrs.xdr_decode_opaque(8);
		  reserved2 = xdrs.xdr_decode_opaque(8);
		  reserved3 = xdrs.xdr_decode_opaque(8);
		  reserved4 = xdrs.xdr_decode_opaque(8);
		  reserved5 = xdrs.xdr_decode_opaque(8);
		  reserved6 = xdrs.xdr_decode_opaque(8);
		  reserved7 = xdrs.xdr_decode_opaque(8);
		  reserved8 = xdrs.xdr_decode_opaque(8);
		  reserved9 = xdrs.xdr_decode_opaque(8);
		  reserved10 = xdrs.xdr_decode_opaque(8);
		  // A fresh Status is decoded into, so a Status object that other code shares is left
		  // unchanged.
		  status=new Status();
		  status.xdr_decode(xdrs);
		  // Allocating a new 64-char array lets the loop fill every index, whatever array the
		  // field held before.
		  acReserved=new char[64];
		  for (int fixIter = 0; fixIter < 64; fixIter++) {
		   acReserved[fixIter] = xdrs.xdr_decode_char();
		  }
		  // Reading this int completes the record and leaves the stream positioned after it.
		  iReserved = xdrs.xdr_decode_int();
	}

}
