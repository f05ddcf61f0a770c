/*
 * Encodes and decodes a record of hdr, status, smart_info_req and smart_info_rsp, each handled by
 * its own XDR methods. Fixed reserved blocks of 128 chars, 8 ints and 4 BigIntegers follow. The
 * arrays are walked with fixed counts, so decode must read the fields in exactly the order encode
 * writes them.
 */
package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_smart_info_t implements JRPC.XDRType
{

public qisa_header_t hdr = new qisa_header_t();
public qisa_status_t status = new qisa_status_t();
public qisa_drive_id_t smart_info_req = new qisa_drive_id_t();
public qisa_smart_info_rsp_t smart_info_rsp = new qisa_smart_info_rsp_t();
public char[] acReserved = new char[128];
public int[] uiReserved = new int[8];
public java.math.BigInteger[] u64Reserved = new java.math.BigInteger[4];

public void xdr_encode(JRPC.XDRStream xdrs)
    {
    hdr.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    smart_info_req.xdr_encode(xdrs);
    smart_info_rsp.xdr_encode(xdrs);
    // The fixed counts mean acReserved and uiReserved must hold at least 128 and 8 entries. A
    // shorter array throws partway through encoding, and extra entries are ignored.
    for (int i = 0; i < 128; i++)
        xdrs.xdr_encode_char(acReserved[i]);
    for (int i = 0; i < 8; i++)
        xdrs.xdr_encode_int(uiReserved[i]);
    // Reserved 64-bit fields are always sent as zero
    for (int i = 0; i < 4; i++)
    {
        // This overwrites whatever the caller stored in u64Reserved, so after encoding the array
        // holds four zeros.
        u64Reserved[i] = new java.math.BigInteger("0");
        xdrs.xdr_encode_BigInteger(u64Reserved[i]);
    }
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdrs);
    status = new qisa_status_t();
    status.xdr_decode(xdrs);
    smart_info_req = new qisa_drive_id_t();
    smart_info_req.xdr_decode(xdrs);
    smart_info_rsp = new qisa_smart_info_rsp_t();
    smart_info_rsp.xdr_decode(xdrs);
    // Decode allocates new arrays of the exact sizes and replaces any array the caller supplied
    // instead of filling it.
    acReserved = new char[128];
    for (int i = 0; i < 128; i++)
        acReserved[i] = xdrs.xdr_decode_char();
    uiReserved = new int[8];
    for (int i = 0; i < 8; i++)
        uiReserved[i] = xdrs.xdr_decode_int();
    u64Reserved = new java.math.BigInteger[4];
    for (int i = 0; i < 4; i++)
        u64Reserved[i] = xdrs.xdr_decode_BigInteger();
    }

}
