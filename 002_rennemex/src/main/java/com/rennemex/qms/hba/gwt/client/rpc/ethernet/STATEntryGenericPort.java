/*
 * Protocol statistics entry for a port with IP, TCP and ICMP counters, ten reserved slots, a
 * Status object and trailing reserved fields. Every counter is an 8-byte array created per
 * instance, so two entries never share storage. The values stay as raw bytes, and this class does
 * no conversion. Field order groups the counters by protocol and places the reserved slots after
 * them.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class STATEntryGenericPort implements IsSerializable {

	/**
	 * Twenty-three IP fields, each an 8-byte array, run from here through ipRoutingDiscards.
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

	// TCP Stats

	public byte[] tcpActiveOpens = new byte[8];
	/**
	 * The TCP section has twenty 8-byte fields, from tcpActiveOpens through tcpOutDatagrams, all
	 * zero-filled until they are written.
	 */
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

	// ICMP STATS

	public byte[] icmpAddrMaskReps = new byte[8];
	/**
	 * The ICMP section has thirteen 8-byte fields, from icmpAddrMaskReps through icmpTimestamps.
	 */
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

	// Reserved fields

	public byte[] reserved1 = new byte[8];
	/**
	 * The ten reserved slots, reserved1 through reserved10, are allocated like the counters, so
	 * none of them starts null.
	 */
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
	 * Allocated with the entry, so a freshly built instance carries a non-null status even before
	 * any counters are filled.
	 */
	public Status status = new Status();
	public int iReserved;
	public char[] acReserved = new char[64];
}
