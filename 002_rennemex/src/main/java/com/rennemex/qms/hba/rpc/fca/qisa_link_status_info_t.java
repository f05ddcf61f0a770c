/*
 * Maps a flat link-status block of port counters and reserved padding to and from an XDRStream.
 * xdr_encode and xdr_decode walk the same fields in the same order with no tags or lengths, so
 * both methods and the peer must agree field for field. The reserved arrays are sent at fixed
 * counts whatever they hold.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_link_status_info_t implements XDRType
{
    /**
     * Unsigned 32-bit values are kept in a signed int, so anything above 2147483647 reads as
     * negative in Java; for example 4294967295 shows up as -1.
     */
    public int /**uint32*/      portal_id;
    public char     portal_type;
    public char     flags;
    public int /**uint32*/      fc_intr_cnt; // FC Interrupts count
    public int /**uint32*/      fc_tgt_cmd_cnt; // FC Target commands count
    public int /**uint32*/      fc_ini_cmd_cnt;
    /**
     * Unsigned 64-bit counters are held as BigInteger and start at zero, so a freshly built
     * instance can be encoded without setting them.
     */
    public BigInteger /**uint64*/       fc_ini_R_bcnt = new BigInteger("0");
    public BigInteger /**uint64*/       fc_ini_W_bcnt = new BigInteger("0");
    public BigInteger /**uint64*/       fc_tgt_R_bcnt = new BigInteger("0");
    public BigInteger /**uint64*/       fc_tgt_W_bcnt = new BigInteger("0");
    public int /**uint32*/      link_fail_cnt;
    public int /**uint32*/      loss_sync_cnt;
    public int /**uint32*/      loss_sgnl_cnt;
    public int /**uint32*/      prim_seq_err_cnt;
    public int /**uint32*/      inv_xmissn_wcnt;
    public int /**uint32*/      inv_crc_cnt;

    // padding
    public char    acReserved[] = new char[128]; // Reserved for future use
    public int /*uint32*/   uiReserved[] = new int[8]; // Reserved for future use
    /**
     * The BigInteger slots start as null, but xdr_encode fills each slot before writing it.
     */
    public BigInteger /*uint64*/    u64Reserved[] = new BigInteger[4]; // Reserved for future use

    /**
     * Write order follows the field declarations, and xdr_decode reads in the same order; any
     * change here must be made in both methods.
     */
    public void xdr_encode(XDRStream xdr)
    {
        xdr.xdr_encode_int (portal_id);
        xdr.xdr_encode_char (portal_type);
        xdr.xdr_encode_char (flags);
        xdr.xdr_encode_int (fc_intr_cnt);
        xdr.xdr_encode_int (fc_tgt_cmd_cnt);
        xdr.xdr_encode_int (fc_ini_cmd_cnt);
        xdr.xdr_encode_BigInteger(fc_ini_R_bcnt);
        xdr.xdr_encode_BigInteger(fc_ini_W_bcnt);
        xdr.xdr_encode_BigInteger(fc_tgt_R_bcnt);
        xdr.xdr_encode_BigInteger(fc_tgt_W_bcnt);
        xdr.xdr_encode_int (link_fail_cnt);
        xdr.xdr_encode_int (loss_sync_cnt);
        xdr.xdr_encode_int (loss_sgnl_cnt);
        xdr.xdr_encode_int (prim_seq_err_cnt);
        xdr.xdr_encode_int (inv_xmissn_wcnt);
        xdr.xdr_encode_int (inv_crc_cnt);
        // The whole fixed-size array is written even if only part of it is in use, so the block
        // always has the same shape.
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
            // Each of the four slots is written as zero and that zero is stored back into the
            // array, so anything the caller put there is replaced and never sent.
            xdr.xdr_encode_BigInteger(u64Reserved[i] = new BigInteger("0"));
        }
    }

    public void xdr_decode(XDRStream xdr)
    throws RPCError
    {
        portal_id = xdr.xdr_decode_int ();
        portal_type = xdr.xdr_decode_char ();
        flags = xdr.xdr_decode_char ();
        fc_intr_cnt = xdr.xdr_decode_int ();
        fc_tgt_cmd_cnt = xdr.xdr_decode_int ();
        fc_ini_cmd_cnt = xdr.xdr_decode_int ();
        fc_ini_R_bcnt =  xdr.xdr_decode_BigInteger();
        fc_ini_W_bcnt =  xdr.xdr_decode_BigInteger();
        fc_tgt_R_bcnt =  xdr.xdr_decode_BigInteger();
        fc_tgt_W_bcnt =  xdr.xdr_decode_BigInteger();
        link_fail_cnt = xdr.xdr_decode_int ();
        loss_sync_cnt = xdr.xdr_decode_int ();
        loss_sgnl_cnt = xdr.xdr_decode_int ();
        prim_seq_err_cnt = xdr.xdr_decode_int ();
        inv_xmissn_wcnt = xdr.xdr_decode_int ();
        inv_crc_cnt = xdr.xdr_decode_int ();
        // New arrays of the fixed sizes are created before filling, so the result does not depend
        // on the length of any array assigned earlier.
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
