/*
 * A request addressed to one adapter number with a control value, written as two integers, 64
 * reserved characters and a reserved integer. Decoding reads them in the same order and allocates
 * a new reserved array, so the constructor's array only matters when encoding.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class BeaconRequest implements XDRType {

    public int        iAdapterNumber;
	public int        iControl;
	public char []    acReserved;     //64
	public int        iReserved;

    public BeaconRequest() {
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(iControl);
        int i;
        for(i=0;i < 64 ; i++){
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iAdapterNumber =  xdrs.xdr_decode_int();
        iControl  = xdrs.xdr_decode_int();
        acReserved = new char[64];
        int i;
        for(i=0;i < 64 ; i++){
            acReserved[i]  = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }
}
