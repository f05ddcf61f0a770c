/*
 * A response holding control and status integers, a 512-character status field, 64 reserved
 * characters and a reserved integer, encoded and decoded in that order. The character fields have
 * a fixed length on the wire, so status text must fit in 512 characters.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class BeaconResponse implements XDRType {

    public int        iControl;
	public int        iStatus;
	public char []    acStatus;      //512
	public char []    acReserved;     //64
	public int        iReserved;

    public BeaconResponse() {
        acStatus = new char[512];
        acReserved = new char[64];
    }
    
    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iControl);
        xdrs.xdr_encode_int(iStatus);
        int i;
        // All 512 slots are sent, so unused trailing characters still go over the wire.
        for(i=0;i < 512 ; i++){
            xdrs.xdr_encode_char(acStatus[i]);
        }
        for(i=0;i < 64 ; i++){
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);

    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iControl = xdrs.xdr_decode_int();
        iStatus = xdrs.xdr_decode_int();
        acStatus = new char[512];
        int i;
        for(i=0;i < 512 ; i++){
            acStatus[i]  =  xdrs.xdr_decode_char();
        }
        acReserved = new char[64];
         for(i=0;i < 64 ; i++){
            acReserved[i]  =  xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }
}
