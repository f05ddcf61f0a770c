/*
 * Carries a block of transmit-side counters across an XDR stream: one version int and then 24
 * fixed 8-byte opaque fields, 14 named counters followed by ten reserved slots. Encode and decode
 * walk the fields in the same order, so any field change must be made in both methods and in the
 * peer's layout. Otherwise every later counter on the wire is misread. Values are kept as raw
 * bytes; converting them to numbers is left to callers.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class QLNICTxStats implements XDRType
{

	/**
	 * Comes before every counter on the wire and is read back without any check against an
	 * expected value.
	 */
	public int s_version;
	public byte txFramesUcast[] = new byte[8];
	public byte txFramesMcast[] = new byte[8];
	public byte txFramesBcast[] = new byte[8];
	public byte txBytesUcast[] = new byte[8];
	public byte txBytesMcast[] = new byte[8];
	public byte txBytesBcast[] = new byte[8];
	public byte txOk[] = new byte[8];
	public byte txErrorCnt[] = new byte[8];
	public byte AvgTxBF[] = new byte[8];
	public byte txCalled[] = new byte[8];
	public byte txBytes[] = new byte[8];
	public byte txDmaMapError[] = new byte[8];
	public byte xmitOn[] = new byte[8];
	public byte xmitOff[] = new byte[8];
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
	 * Writes the version, then all 24 arrays as 8-byte fixed opaques, mirroring the read order in
	 * xdr_decode.
	 */
	public void xdr_encode(XDRStream xdrs)
	{
		xdrs.xdr_encode_int(s_version);

		xdrs.xdr_encode_opaque(txFramesUcast, 8);
		xdrs.xdr_encode_opaque(txFramesMcast, 8);
		xdrs.xdr_encode_opaque(txFramesBcast, 8);
		xdrs.xdr_encode_opaque(txBytesUcast, 8);
		xdrs.xdr_encode_opaque(txBytesMcast, 8);
		xdrs.xdr_encode_opaque(txBytesBcast, 8);
		
		xdrs.xdr_encode_opaque(txOk, 8);
		xdrs.xdr_encode_opaque(txErrorCnt, 8);
		xdrs.xdr_encode_opaque(AvgTxBF, 8);
		xdrs.xdr_encode_opaque(txCalled, 8);
		
		xdrs.xdr_encode_opaque(txBytes, 8);
		xdrs.xdr_encode_opaque(txDmaMapError, 8);
		xdrs.xdr_encode_opaque(xmitOn, 8);
		xdrs.xdr_encode_opaque(xmitOff, 8);
		
		// The reserved slots are sent even though unused, because the peer expects their 80 bytes
		// at this position.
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
	 * Array fields are reassigned to the arrays the stream returns, not filled in place, so older
	 * references to them do not see the new values.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
		s_version = xdrs.xdr_decode_int();

		txFramesUcast = xdrs.xdr_decode_opaque(8);
		txFramesMcast = xdrs.xdr_decode_opaque(8);
		txFramesBcast = xdrs.xdr_decode_opaque(8);
		txBytesUcast = xdrs.xdr_decode_opaque(8);
		txBytesMcast = xdrs.xdr_decode_opaque(8);
		txBytesBcast = xdrs.xdr_decode_opaque(8);
		
		txOk = xdrs.xdr_decode_opaque(8);
		txErrorCnt = xdrs.xdr_decode_opaque(8);
		AvgTxBF = xdrs.xdr_decode_opaque(8);
		txCalled = xdrs.xdr_decode_opaque(8);
		
		txBytes = xdrs.xdr_decode_opaque(8);
		txDmaMapError = xdrs.xdr_decode_opaque(8);
		xmitOn = xdrs.xdr_decode_opaque(8);
		xmitOff = xdrs.xdr_decode_opaque(8);
		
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
