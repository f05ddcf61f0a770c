/*
 * Encodes and decodes a link-status request: a port id, a flags char, then fixed reserved padding.
 * Both methods follow the same field order, and the padding sizes of 128 chars, 8 ints and 4
 * BigIntegers must match on both sides.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_link_status_req_t implements XDRType
{
    public qisa_port_id_t       port_id = new qisa_port_id_t();
    public char     flags;
    /**
     * Encoding indexes 128, 8 and 4 entries of these arrays, so a shorter replacement array makes
     * xdr_encode throw ArrayIndexOutOfBoundsException.
     */
    public char    acReserved[] = new char[128]; // Reserved for future use
    public int /*uint32*/   uiReserved[] = new int[8]; // Reserved for future use
    public BigInteger /*uint64*/    u64Reserved[] = new BigInteger[4]; // Reserved for future use




    public void xdr_encode(XDRStream xdr)
    {
        port_id.xdr_encode(xdr);
        xdr.xdr_encode_char (flags);
        for (int i = 0; i < 128; i++)
        {
            xdr.xdr_encode_char ( acReserved[i]);
        }
        for (int i = 0; i < 8; i++)
        {
            xdr.xdr_encode_int (uiReserved[i]);
        }
        for (int i = 0; i < 4; i++)
        {
            // Every reserved 64-bit slot goes out as zero and is overwritten with zero in the
            // array, so caller values here are dropped.
            xdr.xdr_encode_BigInteger(u64Reserved[i] = new BigInteger("0"));
        }
    }

    public void xdr_decode(XDRStream xdr)
    throws RPCError
    {
        // The port id is decoded into a new object, so references to the old one are not updated.
        port_id = new qisa_port_id_t ();
        port_id.xdr_decode(xdr);
        flags = xdr.xdr_decode_char ();
        acReserved = new char[128];
        for (int i = 0; i < 128; i++)
        {
            acReserved[i] = xdr.xdr_decode_char ();
        }
        uiReserved = new int[8];
        for (int i = 0; i < 8; i++)
        {
            uiReserved[i] = xdr.xdr_decode_int ();
        }
        u64Reserved = new BigInteger[4];
        for (int i = 0; i < 4; i++)
        {
            u64Reserved[i] = xdr.xdr_decode_BigInteger();
        }

    }



}
