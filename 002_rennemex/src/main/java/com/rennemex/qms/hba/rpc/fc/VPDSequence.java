/*
 * Sends a sequence number, a nested Status record and reserved fields on an XDR stream. The Status
 * is encoded in place between the int and the reserved block, so the layout of Status itself
 * decides where the reserved chars begin.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class VPDSequence implements XDRType{
    public int	iSequenceNumber;
    public Status	status = new Status();
    public char	acReserved[] = new char[64];
    public int	iReserved;

    @Override
    public void xdr_encode(XDRStream _xdr) {
        _xdr.xdr_encode_int(iSequenceNumber);
        status.xdr_encode(_xdr);
        for(int _i=0; _i<64; _i++)
            _xdr.xdr_encode_char(acReserved[_i]);
        _xdr.xdr_encode_int(iReserved);
    }

    @Override
    public void xdr_decode(XDRStream _xdr) throws RPCError {
        iSequenceNumber = _xdr.xdr_decode_int();
        status = new Status();
        status.xdr_decode(_xdr);
        acReserved = new char[64];
        for(int _i=0; _i<64; _i++)
            acReserved[_i] = _xdr.xdr_decode_char();
        iReserved = _xdr.xdr_decode_int();
    }

}
