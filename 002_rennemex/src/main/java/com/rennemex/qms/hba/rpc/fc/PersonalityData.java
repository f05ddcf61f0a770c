/*
 * Serializes a singly linked chain of records over XDR: each node writes its fixed fields, then a
 * presence boolean, then the next node, recursively. Decoding rebuilds the chain node by node
 * until a false flag ends it, so each extra node adds one level of recursion.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PersonalityData implements XDRType
{
    public int        iType;
    public int        iSize;
    public char []    acPersonalityName = new char[64];
    /**
     * Always sized 65536, independent of iSize, because the encode and decode calls both use that
     * fixed length.
     */
    public byte []    data = new byte[65536];
    public char []    acReserved = new char[64];
    public int        iReserved;
    public PersonalityData     next;

    public void xdr_encode(XDRStream stream)
    {
        stream.xdr_encode_int(iType);
        stream.xdr_encode_int(iSize);
        for (int i=0; i<64; i++)
        {
            stream.xdr_encode_char(acPersonalityName[i]);
        }
        // The full 65536-byte buffer goes on the wire regardless of iSize, so a node costs the
        // same bytes whether its content is small or large.
        stream.xdr_encode_opaque(data,65536);
        for (int i=0; i<64; i++)
        {
            stream.xdr_encode_char(acReserved[i]);
        }
        stream.xdr_encode_int(iReserved);
        // The flag is written after this node's own fields, so the receiver reads the complete
        // node before learning whether another one follows.
        boolean  present1 = (next != null);
        stream.xdr_encode_boolean(present1);
        if (next != null)
        {
            next.xdr_encode(stream);
        }
    }

    public void xdr_decode(XDRStream stream) throws RPCError
    {
        iType = stream.xdr_decode_int();
        iSize = stream.xdr_decode_int();
        acPersonalityName = new char[64];
        for (int i=0; i<64; i++)
        {
            acPersonalityName[i] = stream.xdr_decode_char();
        }
        data = stream.xdr_decode_opaque(65536);
        acReserved = new char[64];
        for (int i=0; i<64; i++)
        {
            acReserved[i] = stream.xdr_decode_char();
        }
        iReserved = stream.xdr_decode_int();
        // Resetting next before the flag check means that a false flag terminates the chain with
        // null.
        next = null;
        if (stream.xdr_decode_boolean())
        {
            next = new PersonalityData();
            next.xdr_decode(stream);
        }
    }
}
