/*
 * Encodes a linked list of entries. Each entry has an 8-char acWWN, a number, reserved fields and
 * nested Security and Status records, followed by a flag that says whether a next entry exists.
 * Decoding reads the fields in the same order, builds new Security and Status objects instead of
 * reusing the defaults, and recurses into a new node while the flag is true.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class WWNEntry implements XDRType{
    public char		acWWN[] = new char[8];
    public int 		iNumber;
    public char		acReserved[] = new char[64];
    public int 		iReserved;
    public Security 	security  = new Security();
    public Status 		status = new Status();
    public WWNEntry 	next;

    @Override
    public void xdr_encode(XDRStream _xdr) {
        for(int _i=0; _i<8; _i++)
            _xdr.xdr_encode_char(acWWN[_i]);
        _xdr.xdr_encode_int(iNumber);
        for(int _j=0; _j<64; _j++)
            _xdr.xdr_encode_char(acReserved[_j]);
        _xdr.xdr_encode_int(iReserved);
        // Security must be written before Status, because decode reads them in that order.
        security.xdr_encode(_xdr);
        status.xdr_encode(_xdr);
        _xdr.xdr_encode_boolean(next != null);
        if(next != null)
            next.xdr_encode(_xdr);
    }

    @Override
    public void xdr_decode(XDRStream _xdr) throws RPCError {
        acWWN = new char[8];
        for(int _i=0; _i<8; _i++)
            acWWN[_i] = _xdr.xdr_decode_char();
        iNumber = _xdr.xdr_decode_int();
        acReserved = new char[64];
        for(int _j=0; _j<64; _j++)
            acReserved[_j] = _xdr.xdr_decode_char();
        iReserved = _xdr.xdr_decode_int();
        security = new Security();
        security.xdr_decode(_xdr);
        status = new Status();
        status.xdr_decode(_xdr);
        next = null;
        if(_xdr.xdr_decode_boolean())
        {
            next = new WWNEntry();
            next.xdr_decode(_xdr);
        }
    }

}
