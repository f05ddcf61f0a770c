/*
 * Encodes a linked list of registry-style entries on an XDR stream. Each node writes a serial
 * number, a validity flag, two 256-char arrays, a 64-char reserved block and an int, then a flag
 * that says whether pNextEntry follows. Decoding mirrors that order exactly and recurses on each
 * true flag, so the stream decides how long the chain is.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class WindowsRegistryEntry implements XDRType {
    public int 						nSerialNum;
    public boolean						bValid;
    public char						acHKEY[] = new char[256];
    public char						acValue[] = new char[256];
    public char						acReserved[] = new char[64];
    public int 						iReserved;
    public WindowsRegistryEntry 		pNextEntry;

    @Override
    public void xdr_encode(XDRStream _xdr) {
        _xdr.xdr_encode_int(nSerialNum);
        // This boolean is data and is separate from the link flag written after iReserved. The
        // decoder tells the two apart only by their position.
        _xdr.xdr_encode_boolean(bValid);
        for(int _i=0; _i<256; _i++)
            _xdr.xdr_encode_char(acHKEY[_i]);
        for(int _j=0; _j<256; _j++)
            _xdr.xdr_encode_char(acValue[_j]);
        for(int _k=0; _k<64; _k++)
            _xdr.xdr_encode_char(acReserved[_k]);
        _xdr.xdr_encode_int(iReserved);
        _xdr.xdr_encode_boolean(pNextEntry != null);
        if(pNextEntry != null)
            pNextEntry.xdr_encode(_xdr);
    }

    @Override
    public void xdr_decode(XDRStream _xdr) throws RPCError {
        nSerialNum = _xdr.xdr_decode_int();
        bValid = _xdr.xdr_decode_boolean();
        acHKEY = new char[256];
        for(int _i=0; _i<256; _i++)
            acHKEY[_i] = _xdr.xdr_decode_char();
        acValue = new char[256];
        for(int _j=0; _j<256; _j++)
            acValue[_j] = _xdr.xdr_decode_char();
        acReserved = new char[64];
        for(int _k=0; _k<64; _k++)
            acReserved[_k] = _xdr.xdr_decode_char();
        iReserved = _xdr.xdr_decode_int();
        // Reset so that a false flag leaves this entry as the tail.
        pNextEntry = null;
        if(_xdr.xdr_decode_boolean())
        {
            pNextEntry = new WindowsRegistryEntry();
            pNextEntry.xdr_decode(_xdr);
        }
    }
}
