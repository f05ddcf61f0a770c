/*
 * Reads and writes a fixed-size request record on an XDR stream, one field at a time, in a fixed
 * order. xdr_encode and xdr_decode walk the same sequence: an int, two 256-char arrays, four ints,
 * a 64-char array and a final int. The two methods must change together, or the peer will misread
 * every field after the first difference.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class VITestRequest implements XDRType{
    public int nStop;
    /**
     * Encoding always writes exactly 256 chars from this array. A shorter array makes xdr_encode
     * throw ArrayIndexOutOfBoundsException, and chars past index 255 are never sent.
     */
    public char					acDeviceName[] = new char[256]; 
    public char					acRemoteName[] = new char[256];
    public int 					remote_index;
    public int 					packets;
    public int 					size;
    public int 					sending;
    public char					acReserved[] = new char[64];
    public int 					iReserved;

    @Override
    public void xdr_encode(XDRStream _xdr) {
        _xdr.xdr_encode_int(nStop);
        for(int _i=0; _i<256; _i++)
            _xdr.xdr_encode_char(acDeviceName[_i]);
        for(int _j=0; _j<256; _j++)
            _xdr.xdr_encode_char(acRemoteName[_j]);
        _xdr.xdr_encode_int(remote_index);
        _xdr.xdr_encode_int(packets);
        _xdr.xdr_encode_int(size);
        _xdr.xdr_encode_int(sending);
        for(int _k=0; _k<64; _k++)
            _xdr.xdr_encode_char(acReserved[_k]);
        _xdr.xdr_encode_int(iReserved);
    }

    @Override
    public void xdr_decode(XDRStream _xdr) throws RPCError {
        nStop = _xdr.xdr_decode_int();
        acDeviceName = new char[256];
        for(int _i=0; _i<256; _i++)
            acDeviceName[_i] = _xdr.xdr_decode_char();
        acRemoteName = new char[256];
        for(int _j=0; _j<256; _j++)
            acRemoteName[_j] = _xdr.xdr_decode_char();
        remote_index = _xdr.xdr_decode_int();
        packets = _xdr.xdr_decode_int();
        size = _xdr.xdr_decode_int();
        sending = _xdr.xdr_decode_int();
        acReserved = new char[64];
        for(int _k=0; _k<64; _k++)
            acReserved[_k] = _xdr.xdr_decode_char();
        iReserved = _xdr.xdr_decode_int();
    }

}
