/*
 * Serializes a large record of fixed layout. It holds three ints, a run of fixed-length char
 * arrays and single chars, sizes and lengths, cache flags, three single big integers and four
 * default cache ints. Then come 28 reserved ints and reserved blocks of 128 chars, 8 ints and 4
 * big integers. Encode and decode walk the fields in the same order with the same fixed counts.
 * Because the stream carries no lengths or tags, adding, removing or reordering a field on one
 * side shifts everything after it.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_lun_info_t implements XDRType
{
    public int lun_state;
    public int lun_op;
    public int lun_pars;
    public char[]  lun_addr;
    public char dev_type;
    public char[]  vend_id;
    public char[]  prod_id;
    public char[]  prod_rev;
    public char[]  ser_num;
    public int wwuln_size;
    public char[]  wwuln;
    public char wwuln_type;
    public char[]   lun_ser_num;
    public char lun_ser_num_len;
    public BigInteger      lun_size;
    public char wwuln_code_set;             /* WWULN code set bits */
    public int cache_param_flags;
    public BigInteger pri_path_adapter_id64;
    public BigInteger sec_path_adapter_id64;
    public int default_min_rd_cache_blocks;
    public int default_max_rd_cache_blocks;
    public int default_min_wr_cache_blocks;
    public int default_max_wr_cache_blocks;

    public int[] reserved;

    public char[] acReserved;
    public int[] uiReserved;
    public BigInteger[] u64Reserved;

    /**
     * Sizes each array to the count its loop uses and sets the three single big-integer fields to
     * zero, so a default instance can be encoded at once.
     */
    public qisa_lun_info_t() 
    {
        lun_addr    = new char[8];
        vend_id     = new char[8];
        prod_id     = new char[16];
        prod_rev    = new char[4];
        ser_num     = new char[8];
        wwuln       = new char[256];
        lun_ser_num = new char[256];
        reserved    = new int[28];
        acReserved   = new char[128];
        uiReserved   = new int[8];
        u64Reserved  = new BigInteger[4];
        lun_size = new BigInteger("0");
        pri_path_adapter_id64 = new BigInteger("0");
        sec_path_adapter_id64 = new BigInteger("0");
    }

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        xdrs.xdr_encode_int(lun_state);
        xdrs.xdr_encode_int(lun_op);
        xdrs.xdr_encode_int(lun_pars);
        // Arrays are written to a fixed count, not their length: 8 entries for lun_addr, vend_id
        // and ser_num, 16 for prod_id, 4 for prod_rev. A shorter replacement array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) xdrs.xdr_encode_char(lun_addr[i]);
        xdrs.xdr_encode_char(dev_type);
        for (int i = 0; i < 8; i++) xdrs.xdr_encode_char(vend_id[i]);
        for (int i = 0; i < 16; i++) xdrs.xdr_encode_char(prod_id[i]);
        for (int i = 0; i < 4; i++) xdrs.xdr_encode_char(prod_rev[i]);
        for (int i = 0; i < 8; i++) xdrs.xdr_encode_char(ser_num[i]);
        // wwuln_size is sent as its own int and does not limit the loop; all 256 chars of wwuln go
        // out regardless.
        xdrs.xdr_encode_int(wwuln_size);
        for (int i = 0; i < 256; i++) xdrs.xdr_encode_char(wwuln[i]);
        xdrs.xdr_encode_char(wwuln_type);
        for (int i = 0; i < 256; i++) xdrs.xdr_encode_char(lun_ser_num[i]);
        // Likewise lun_ser_num_len travels after the full 256-char array and is not used to trim
        // it.
        xdrs.xdr_encode_char(lun_ser_num_len);
        xdrs.xdr_encode_BigInteger(lun_size);
        xdrs.xdr_encode_char(wwuln_code_set);
        xdrs.xdr_encode_int(cache_param_flags);
        xdrs.xdr_encode_BigInteger(pri_path_adapter_id64);
        xdrs.xdr_encode_BigInteger(sec_path_adapter_id64);
        xdrs.xdr_encode_int(default_min_rd_cache_blocks);
        xdrs.xdr_encode_int(default_max_rd_cache_blocks);
        xdrs.xdr_encode_int(default_min_wr_cache_blocks);
        xdrs.xdr_encode_int(default_max_wr_cache_blocks);
        for (int i = 0; i < 28; i++) xdrs.xdr_encode_int(reserved[i]);
        for (int i = 0; i < 128; i++) xdrs.xdr_encode_char(acReserved[i]);
        for (int i = 0; i < 8; i++) xdrs.xdr_encode_int(uiReserved[i]);
        // Only these four slots are forced to zero; reserved, acReserved and uiReserved go out as
        // they hold.
        for (int i = 0; i < 4; i++) { u64Reserved[i] = new BigInteger("0"); xdrs.xdr_encode_BigInteger(u64Reserved[i]); }
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        // Decoding reads fields in exactly the encode order and allocates new arrays at the fixed
        // sizes. Arrays a caller resized are back to the standard lengths after a decode.
        lun_state            = xdrs.xdr_decode_int();
        lun_op               = xdrs.xdr_decode_int();
        lun_pars             = xdrs.xdr_decode_int();
        lun_addr             = new char[8];
        for (int i = 0; i < 8; i++) lun_addr[i]  = xdrs.xdr_decode_char();
        dev_type             = xdrs.xdr_decode_char();
        vend_id              = new char[8];
        for (int i = 0; i < 8; i++) vend_id[i]   = xdrs.xdr_decode_char();
        prod_id              = new char[16];
        for (int i = 0; i < 16; i++) prod_id[i]  = xdrs.xdr_decode_char();
        prod_rev             = new char[4];
        for (int i = 0; i < 4; i++) prod_rev[i]  = xdrs.xdr_decode_char();
        ser_num              = new char[8];
        for (int i = 0; i < 8; i++) ser_num[i]   = xdrs.xdr_decode_char();
        wwuln_size           = xdrs.xdr_decode_int();
        wwuln                = new char[256];
        for (int i = 0; i < 256; i++) wwuln[i]   = xdrs.xdr_decode_char();
        wwuln_type           = xdrs.xdr_decode_char();
        lun_ser_num          = new char[256];
        for (int i = 0; i < 256; i++) lun_ser_num[i] = xdrs.xdr_decode_char();
        lun_ser_num_len      = xdrs.xdr_decode_char();
        lun_size             = xdrs.xdr_decode_BigInteger();
        wwuln_code_set       = xdrs.xdr_decode_char();
        cache_param_flags    = xdrs.xdr_decode_int();
        pri_path_adapter_id64 = xdrs.xdr_decode_BigInteger();
        sec_path_adapter_id64 = xdrs.xdr_decode_BigInteger();
        default_min_rd_cache_blocks = xdrs.xdr_decode_int();
        default_max_rd_cache_blocks = xdrs.xdr_decode_int();
        default_min_wr_cache_blocks = xdrs.xdr_decode_int();
        default_max_wr_cache_blocks = xdrs.xdr_decode_int();
        reserved             = new int[28];
        for (int i = 0; i < 28; i++) reserved[i] = xdrs.xdr_decode_int();
   
        acReserved           = new char[128];
        for (int i = 0; i < 128; i++) acReserved[i] = xdrs.xdr_decode_char();
        uiReserved           = new int[8];
        for (int i = 0; i < 8; i++) uiReserved[i]  = xdrs.xdr_decode_int();
        u64Reserved  = new BigInteger[4];
        for (int i = 0; i < 4; i++) u64Reserved[i] = xdrs.xdr_decode_BigInteger();
    }
}
