/*
 * Carries a block of receive-side counters across an XDR stream: one version int followed by 26
 * fixed 8-byte opaque fields, 16 named counters and then ten reserved slots. xdr_encode writes the
 * fields in declaration order and xdr_decode reads them back in that same order. The two methods
 * and the peer's layout must stay in lockstep, because adding, dropping or reordering a field in
 * only one method shifts every later field on the wire. Counter values stay as raw bytes and are
 * never turned into numbers here.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class QLNICRxStats implements XDRType
{


	/**
	 * Comes before all counters on the wire; decode takes it as it is and does not check it
	 * against any expected value.
	 */
	public int s_version;
	/**
	 * Each counter is an 8-byte array; the initializers let a freshly built instance be encoded,
	 * with all-zero counters, before any decode has run.
	 */
	public byte rxFramesUcast[] = new byte[8];
	public byte rxFramesMcast[] = new byte[8];
	public byte rxFramesBcast[] = new byte[8];
	public byte rxBytesUcast[] = new byte[8];
	public byte rxBytesMcast[] = new byte[8];
	public byte rxBytesBcast[] = new byte[8];
	public byte rxOk[] = new byte[8];
	public byte rxErrorCnt[] = new byte[8];
	public byte AvgRxBF[] = new byte[8];
	public byte rxErrorResource[] = new byte[8];
	public byte rxLroFrames[] = new byte[8];
	public byte rxLroBytes[] = new byte[8];
	public byte AvgLroBF[] = new byte[8];
	public byte rxBytes[] = new byte[8];
	public byte rxDmaMapError[] = new byte[8];
	public byte nullRxBuf[] = new byte[8];
	public byte reserved[] = new byte[8];
	public byte reserved1[] = new byte[8];
	public byte reserved2[] = new byte[8];
	public byte reserved3[] = new byte[8];
	public byte reserved4[] = new byte[8];
	public byte reserved5[] = new byte[8];
	public byte reserved6[] = new byte[8];
	public byte reserved7[] = new byte[8];
	public byte reserved8[] = new byte[8];
	public byte reserved9[] = new byte[8];

	/**
	 * Writes the version, then the 26 arrays, each as a fixed-length opaque of 8, in exactly the
	 * order xdr_decode reads them.
	 */
	public void xdr_encode(XDRStream xdrs)
	{
		xdrs.xdr_encode_int(s_version);

		xdrs.xdr_encode_opaque(rxFramesUcast, 8);
		xdrs.xdr_encode_opaque(rxFramesMcast, 8);
		xdrs.xdr_encode_opaque(rxFramesBcast, 8);
		xdrs.xdr_encode_opaque(rxBytesUcast, 8);
		xdrs.xdr_encode_opaque(rxBytesMcast, 8);
		xdrs.xdr_encode_opaque(rxBytesBcast, 8);
		
		xdrs.xdr_encode_opaque(rxOk, 8);
		xdrs.xdr_encode_opaque(rxErrorCnt, 8);
		xdrs.xdr_encode_opaque(AvgRxBF, 8);
		xdrs.xdr_encode_opaque(rxErrorResource, 8);
		
		xdrs.xdr_encode_opaque(rxLroFrames, 8);
		xdrs.xdr_encode_opaque(rxLroBytes, 8);
		xdrs.xdr_encode_opaque(AvgLroBF, 8);
		xdrs.xdr_encode_opaque(rxBytes, 8);
		
		xdrs.xdr_encode_opaque(rxDmaMapError, 8);
		xdrs.xdr_encode_opaque(nullRxBuf, 8);
		// The ten reserved slots still take up wire space, so they must be encoded even though
		// nothing here fills them.
		xdrs.xdr_encode_opaque(reserved, 8);
		xdrs.xdr_encode_opaque(reserved1, 8);
		
		xdrs.xdr_encode_opaque(reserved2, 8);
		xdrs.xdr_encode_opaque(reserved3, 8);
		xdrs.xdr_encode_opaque(reserved4, 8);
		xdrs.xdr_encode_opaque(reserved5, 8);
		
		xdrs.xdr_encode_opaque(reserved6, 8);
		xdrs.xdr_encode_opaque(reserved7, 8);
		xdrs.xdr_encode_opaque(reserved8, 8);
		xdrs.xdr_encode_opaque(reserved9, 8);
		

	}

	/**
	 * Each array field is replaced by the one the stream returns rather than copied into, so
	 * references to the old arrays taken before the call keep the old values.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
		s_version = xdrs.xdr_decode_int();

		rxFramesUcast = xdrs.xdr_decode_opaque(8);
		rxFramesMcast = xdrs.xdr_decode_opaque(8);
		rxFramesBcast = xdrs.xdr_decode_opaque(8);
		rxBytesUcast = xdrs.xdr_decode_opaque(8);
		rxBytesMcast = xdrs.xdr_decode_opaque(8);
		rxBytesBcast = xdrs.xdr_decode_opaque(8);
		
		rxOk = xdrs.xdr_decode_opaque(8);
		rxErrorCnt = xdrs.xdr_decode_opaque(8);
		AvgRxBF = xdrs.xdr_decode_opaque(8);
		rxErrorResource = xdrs.xdr_decode_opaque(8);
		
		rxLroFrames = xdrs.xdr_decode_opaque(8);
		rxLroBytes = xdrs.xdr_decode_opaque(8);
		AvgLroBF = xdrs.xdr_decode_opaque(8);
		rxBytes = xdrs.xdr_decode_opaque(8);
		
		rxDmaMapError = xdrs.xdr_decode_opaque(8);
		nullRxBuf = xdrs.xdr_decode_opaque(8);
		reserved = xdrs.xdr_decode_opaque(8);
		reserved1 = xdrs.xdr_decode_opaque(8);
		
		reserved2 = xdrs.xdr_decode_opaque(8);
		reserved3 = xdrs.xdr_decode_opaque(8);
		reserved4 = xdrs.xdr_decode_opaque(8);
		reserved5 = xdrs.xdr_decode_opaque(8);
		
		reserved6 = xdrs.xdr_decode_opaque(8);
		reserved7 = xdrs.xdr_decode_opaque(8);
		reserved8 = xdrs.xdr_decode_opaque(8);
		reserved9 = xdrs.xdr_decode_opaque(8);
		
	}
}
