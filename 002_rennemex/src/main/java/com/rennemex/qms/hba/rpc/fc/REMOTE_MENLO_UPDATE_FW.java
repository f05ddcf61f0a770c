/*
 * Describes one firmware-update exchange as an XDR record of two shorts, six ints, a nested
 * REMOTE_MENLO_FW_DATA image block and the usual reserved tail. Encoding and decoding follow the
 * same field order, so inserting or moving a field changes the wire layout for both ends at once.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_UPDATE_FW implements XDRType {

	public short Flags;
	public short Reserved;
	public int SegCount;
	public int FwVersion;
	public int ExchgAddr;
	public int TotalSize;
	public int SeqSize;
	public int RelOffset;
	public REMOTE_MENLO_FW_DATA FwImage;
	public char[] acReserved;
	public int iReserved;
	
	public REMOTE_MENLO_UPDATE_FW() {
		FwImage = new REMOTE_MENLO_FW_DATA();
		acReserved = new char[64];
	}
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_short(Flags);
        xdrs.xdr_encode_short(Reserved);
        xdrs.xdr_encode_int(SegCount);
        xdrs.xdr_encode_int(FwVersion);
        xdrs.xdr_encode_int(ExchgAddr);
        xdrs.xdr_encode_int(TotalSize);
        xdrs.xdr_encode_int(SeqSize);
        xdrs.xdr_encode_int(RelOffset);
        // FwImage is written after RelOffset and before the reserved chars. The constructor
        // creates it, so a fresh instance can be encoded without setting it first.
        FwImage.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
	}
	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		Flags = xdrs.xdr_decode_short();
        Reserved = xdrs.xdr_decode_short();
        SegCount = xdrs.xdr_decode_int();
        FwVersion = xdrs.xdr_decode_int();
        ExchgAddr = xdrs.xdr_decode_int();
        TotalSize = xdrs.xdr_decode_int();
        SeqSize = xdrs.xdr_decode_int();
        RelOffset = xdrs.xdr_decode_int();
        FwImage = new REMOTE_MENLO_FW_DATA();
        FwImage.xdr_decode(xdrs);
        acReserved = new char[64];
        for (int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
		
	}

}
