/*
 * Encodes a linked list of data blocks on an XDR stream. Each node holds a type, a size, a 64-char
 * name, a 65536-byte opaque buffer and reserved fields, followed by a flag for the next node.
 * Encoding recurses through next, and decoding mirrors it by allocating a new node whenever the
 * flag is true.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class VPDData  implements XDRType{
    public int	iType;
    public int	iSize;
    public char	acOptionROMName[] = new char[64];
    public byte 	data[] = new byte[65536];
    public char	acReserved[] = new char[64];
    public int	iReserved;
    public VPDData next;

    @Override
    public void xdr_encode(XDRStream _xdr) {
        _xdr.xdr_encode_int(iType);
        _xdr.xdr_encode_int(iSize);
        for(int _i=0; _i<64; _i++)
            _xdr.xdr_encode_char(acOptionROMName[_i]);
        // The length passed here is always 65536, not iSize, so every node carries the whole
        // buffer whatever size it reports.
        _xdr.xdr_encode_opaque(data, 65536);
        for(int _j=0; _j<64; _j++)
            _xdr.xdr_encode_char(acReserved[_j]);
        _xdr.xdr_encode_int(iReserved);
        _xdr.xdr_encode_boolean(next != null);
        if(next != null)
            next.xdr_encode(_xdr);
    }

    @Override
    public void xdr_decode(XDRStream _xdr) throws RPCError {
        iType = _xdr.xdr_decode_int();
        iSize = _xdr.xdr_decode_int();
        acOptionROMName = new char[64];
        for(int _i=0; _i<64; _i++)
            acOptionROMName[_i] = _xdr.xdr_decode_char();
        data = _xdr.xdr_decode_opaque(65536);
        acReserved = new char[64];
        for(int _j=0; _j<64; _j++)
            acReserved[_j] = _xdr.xdr_decode_char();
        iReserved = _xdr.xdr_decode_int();
        next = null;
        if(_xdr.xdr_decode_boolean())
        {
            next = new VPDData();
            next.xdr_decode(_xdr);
        }
    }
}
