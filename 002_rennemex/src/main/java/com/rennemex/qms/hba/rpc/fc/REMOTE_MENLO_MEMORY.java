/*
 * Serializes a small XDR record of three ints, 64 reserved chars and a trailing int, encoding and
 * decoding the fields in one shared order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_MEMORY implements XDRType {

	public int StartingAddr;
	public int Reserved2;
	public int Reserved3;
	public char[] acReserved;
	public int iReserved;
	
	public REMOTE_MENLO_MEMORY() {
		acReserved = new char[64];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(StartingAddr);
        xdrs.xdr_encode_int(Reserved2);
        xdrs.xdr_encode_int(Reserved3);
        for (int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		StartingAddr = xdrs.xdr_decode_int();
        Reserved2 = xdrs.xdr_decode_int();
        Reserved3 = xdrs.xdr_decode_int();
        // A fresh array is allocated before filling it, so decoding does not depend on the array
        // made by the constructor and never writes into an array that another holder still
        // references.
        acReserved = new char[64];
        for (int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
		
	}

}
