/*
 * Moves a request record over an RPC stream by writing and reading its fields in one fixed order.
 * The order is three nested records, then reserved blocks of 128 chars, 8 ints and 4 big integers.
 * The stream carries no tags or lengths, so encode and decode must keep the same order and counts.
 * A mismatch would shift every later field.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_cache_stats_input_t implements XDRType
{
    public qisa_header_t hdr;
    public qisa_status_t status;
    public qisa_lun_cache_stats_req_t lun_cache_stats_req;

    public char[] acReserved;
    public int uiReserved[];
    public BigInteger[] u64Reserved;

    public qisa_lun_cache_stats_input_t() 
    {
        hdr = new qisa_header_t();
        status = new qisa_status_t();
        lun_cache_stats_req = new qisa_lun_cache_stats_req_t();
        acReserved   = new char[128];
        uiReserved   = new int[8];
        u64Reserved  = new BigInteger[4];
    }

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        hdr.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        lun_cache_stats_req.xdr_encode(xdrs);
        for (int i = 0; i < 128; i++) xdrs.xdr_encode_char(acReserved[i]);
        for (int i = 0; i < 8; i++) xdrs.xdr_encode_int(uiReserved[i]);
        // Each of the four slots is set to zero before it is written, so the stream always carries
        // zeros here whatever the caller stored. This also means the null slots left by the
        // constructor are never handed to the encoder.
        for (int i = 0; i < 4; i++) { u64Reserved[i] = new BigInteger("0"); xdrs.xdr_encode_BigInteger(u64Reserved[i]); }
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);
        status = new qisa_status_t();
        status.xdr_decode(xdrs);
        lun_cache_stats_req = new qisa_lun_cache_stats_req_t();
        lun_cache_stats_req.xdr_decode(xdrs);
        acReserved   = new char[128];
        for (int i = 0; i < 128; i++) acReserved[i] = xdrs.xdr_decode_char();
        uiReserved   = new int[8];
        for (int i = 0; i < 8; i++) uiReserved[i]  = xdrs.xdr_decode_int();
        u64Reserved  = new BigInteger[4];
        for (int i = 0; i < 4; i++) u64Reserved[i] = xdrs.xdr_decode_BigInteger();
    }
}
