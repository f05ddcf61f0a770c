/*
 * Carries a chunked result as a singly linked list on an XDR stream. Each node writes its status,
 * a 512-char chunk, a 64-char reserved block and an int, then a boolean that says whether another
 * node follows. Decoding reads that flag to decide whether to build and fill the next node, so a
 * chain of three nodes is written with the flags true, true, false.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class VITestResults implements XDRType{
    public int					nStatus;
    public char				acChunk[] =  new char[512];
    public char				acReserved[] = new char[64];
    public int					iReserved;
    public VITestResults		pNextChunk;

    public VITestResults(){
        
    }
    
    @Override
    public void xdr_encode(XDRStream _xdr) {
        _xdr.xdr_encode_int(nStatus);
        for(int _i=0; _i<512; _i++)
            _xdr.xdr_encode_char(acChunk[_i]);
        for(int _j=0; _j<64; _j++)
            _xdr.xdr_encode_char(acReserved[_j]);
        _xdr.xdr_encode_int(iReserved);
        _xdr.xdr_encode_boolean(pNextChunk != null);
        if(pNextChunk != null)
            pNextChunk.xdr_encode(_xdr);
    }

    @Override
    public void xdr_decode(XDRStream _xdr) throws RPCError {
        nStatus = _xdr.xdr_decode_int();
        acChunk = new char[512];			
        for(int _i=0; _i<512; _i++)
            acChunk[_i] = _xdr.xdr_decode_char();
        acReserved = new char[64];
        for(int _j=0; _j<64; _j++)
            acReserved[_j] = _xdr.xdr_decode_char();
        iReserved = _xdr.xdr_decode_int();
        // Cleared first so that a reused object keeps no stale tail when the flag read next is
        // false.
        pNextChunk = null;
        if(_xdr.xdr_decode_boolean())
        {
            pNextChunk = new VITestResults();
            pNextChunk.xdr_decode(_xdr);
        }
    }

}
