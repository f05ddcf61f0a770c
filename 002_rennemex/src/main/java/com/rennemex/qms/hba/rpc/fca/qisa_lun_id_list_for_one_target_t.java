/*
 * Bundles four nested records (hdr, status, targetId, lunIdsRsp) with reserved blocks of 128
 * chars, 8 ints and 4 big integers, moved over the stream in declaration order. The lunIdsRsp part
 * always writes its full 128-entry table. Its share of the stream therefore does not depend on how
 * many ids are in use. Decode builds new nested objects and arrays of the standard sizes, so
 * caller-held references to the old ones are left untouched.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_id_list_for_one_target_t implements XDRType
{
    public qisa_header_t hdr;
    public qisa_status_t status;
    public qisa_target_id_t targetId;
    public qisa_lun_id_list_data_t lunIdsRsp;

    public char[] acReserved;
    public int uiReserved[];
    public BigInteger[] ullReserved;

    public qisa_lun_id_list_for_one_target_t() 
    {
        hdr = new qisa_header_t();
        status = new qisa_status_t();
        targetId = new qisa_target_id_t();
        lunIdsRsp = new qisa_lun_id_list_data_t();
        acReserved   = new char[128];
        uiReserved   = new int[8];
        ullReserved  = new BigInteger[4];
    }

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        hdr.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        targetId.xdr_encode(xdrs);
        lunIdsRsp.xdr_encode(xdrs);
        for (int i = 0; i < 128; i++) xdrs.xdr_encode_char(acReserved[i]);
        for (int i = 0; i < 8; i++) xdrs.xdr_encode_int(uiReserved[i]);
        // The big-integer reserved slots are forced to zero before writing, so the constructor's
        // null elements never reach the encoder.
        for (int i = 0; i < 4; i++) { ullReserved[i] = new BigInteger("0"); xdrs.xdr_encode_BigInteger(ullReserved[i]); }
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);
        status = new qisa_status_t();
        status.xdr_decode(xdrs);
        targetId = new qisa_target_id_t();
        targetId.xdr_decode(xdrs);
        // The id list must be read after targetId and before the reserved blocks, matching the
        // encode order exactly.
        lunIdsRsp = new qisa_lun_id_list_data_t();
        lunIdsRsp.xdr_decode(xdrs);
        acReserved   = new char[128];
        for (int i = 0; i < 128; i++) acReserved[i] = xdrs.xdr_decode_char();
        uiReserved   = new int[8];
        for (int i = 0; i < 8; i++) uiReserved[i]  = xdrs.xdr_decode_int();
        ullReserved  = new BigInteger[4];
        for (int i = 0; i < 4; i++) ullReserved[i] = xdrs.xdr_decode_BigInteger();
    }
}
