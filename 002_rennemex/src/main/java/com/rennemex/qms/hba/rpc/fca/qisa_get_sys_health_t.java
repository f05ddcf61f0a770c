/*
 * Writes and reads a record of hdr, status and sys_health_info, followed by reserved blocks of 128
 * chars, 8 ints and 4 BigIntegers. Each nested part encodes itself. The arrays use fixed counts,
 * so decode must read back the same sequence encode writes.
 */
package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_sys_health_t implements JRPC.XDRType
{

public qisa_header_t hdr = new qisa_header_t();
public qisa_status_t status = new qisa_status_t();
public qisa_sys_health_info_t sys_health_info = new qisa_sys_health_info_t();
public char[] acReserved = new char[128];
public int[] uiReserved = new int[8];
public java.math.BigInteger[] u64Reserved = new java.math.BigInteger[4];

public void xdr_encode(JRPC.XDRStream xdrs)
    {
    hdr.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    sys_health_info.xdr_encode(xdrs);
    // With the loop bounds fixed, acReserved must hold at least 128 entries and uiReserved at
    // least 8. A shorter array throws partway through, and extra entries are ignored.
    for (int i = 0; i < 128; i++)
        xdrs.xdr_encode_char(acReserved[i]);
    for (int i = 0; i < 8; i++)
        xdrs.xdr_encode_int(uiReserved[i]);
    // Reserved 64-bit fields are always sent as zero
    for (int i = 0; i < 4; i++)
    {
        // Overwrites the caller's u64Reserved entries, so after encoding the array holds zeros.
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
    sys_health_info = new qisa_sys_health_info_t();
    sys_health_info.xdr_decode(xdrs);
    // Decode swaps in new arrays of the exact sizes, leaving any previously held array untouched.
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
