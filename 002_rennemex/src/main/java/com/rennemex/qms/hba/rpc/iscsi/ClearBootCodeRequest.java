/*
 * Carries a clear-boot-code request as an XDR record made of two ints, a nested Security block, 64
 * reserved chars and two reserved ints. xdr_encode and xdr_decode walk the fields in declaration
 * order, so that order is the wire layout and the two methods must always change together.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ClearBootCodeRequest implements XDRType
{
    public int iAdapterNumber;
    public int iSequenceNumber;
    public Security security;
    public char[] acReserved;
    public int iReserved;
    public int iReserved2;

    public ClearBootCodeRequest()
    {
        this.security = new Security();
        // The encoder always writes exactly 64 elements with no length prefix, so a replacement
        // array must hold at least 64 elements; any beyond that are not sent.
        this.acReserved = new char[64];
    }

    public void xdr_encode(final XDRStream stream) {
        stream.xdr_encode_int(this.iAdapterNumber);
        stream.xdr_encode_int(this.iSequenceNumber);
        this.security.xdr_encode(stream);
        for (int i = 0; i < 64; ++i) {
            stream.xdr_encode_char(this.acReserved[i]);
        }
        stream.xdr_encode_int(this.iReserved);
        stream.xdr_encode_int(this.iReserved2);
    }

    public void xdr_decode(final XDRStream stream) throws RPCError {
        this.iAdapterNumber = stream.xdr_decode_int();
        this.iSequenceNumber = stream.xdr_decode_int();
        // Decoding builds a new Security and a new array instead of filling the existing ones, so
        // references a caller took earlier keep their old contents.
        this.security = new Security();
        this.security.xdr_decode(stream);
        this.acReserved = new char[64];
        for (int i = 0; i < 64; ++i) {
            this.acReserved[i] = stream.xdr_decode_char();
        }
        this.iReserved = stream.xdr_decode_int();
        this.iReserved2 = stream.xdr_decode_int();
    }
}
