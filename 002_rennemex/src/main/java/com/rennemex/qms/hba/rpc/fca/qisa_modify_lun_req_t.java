/*
 * Converts a LUN-modify request record to and from an XDR stream as a fixed sequence. The sequence
 * is the nested wwuln_id record, lun_size, 64 and then 128 chars, 8 ints and 4 BigIntegers.
 * xdr_encode and xdr_decode walk the fields in the same order, so any change must be made to both,
 * or every later field read from the stream will be misaligned.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 *
 * Defines qisa_modify_lun_req_t:
 * <pre>
 * struct qisa_modify_lun_req_t {
 *		qisa_wwuln_id_t		wwuln_id;
 *		int			lun_size;
 *		char			symb_name[64];   <li>Contains symbolic name to assign to some LUN</li>
 *		char			acReserved[128];  <li>Reserved</li>
 *		unsigned int		uiReserved[8];   <li>Reserved</li>
 *		unsigned int64_t	u64Reserved[4]; <li>Reserved</li>
 *																				
 * } __QISA_ATTR_PACKED_ALIGNED
 * </pre>
 * 																			
 */
public class qisa_modify_lun_req_t implements XDRType {

    /**
     * Decode replaces this with a new instance, so a reference taken before decoding keeps
     * pointing at the old record.
     */
    public qisa_wwuln_id_t wwuln_id = new qisa_wwuln_id_t();

    public int lun_size;

    /**
     * Encode reads exactly 64 entries. A shorter array makes xdr_encode throw
     * ArrayIndexOutOfBoundsException partway through, after the earlier fields are already
     * written.
     */
    public char[] symb_name = new char[64];

    public char[] acReserved = new char[128];

    public int[] uiReserved = new int[8];

    public BigInteger[] u64Reserved = new BigInteger[4];

    /**
     * xdr_encode qisa_modify_lun_req_t
     * 
     * @param xdrs
     */
    @Override
    public void xdr_encode(XDRStream xdrs) {
        wwuln_id.xdr_encode(xdrs);
        xdrs.xdr_encode_int(lun_size);
        for (int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(symb_name[i]);
        }
        for (int i = 0; i < 128; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        for (int i = 0; i < 8; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }
        for (int i = 0; i < 4; i++) {
            // Each of the four entries is set to zero before it is written, so the stream always
            // carries zeros here whatever the array held, and the array is left holding zeros.
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }
    }

    /**
     * xdr_decode qisa_modify_lun_req_t
     * 
     * @param xdrs
     */
    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        this.wwuln_id = new qisa_wwuln_id_t();
        this.wwuln_id.xdr_decode(xdrs);
        this.lun_size = xdrs.xdr_decode_int();
        // Decode allocates new arrays instead of filling the existing ones, so their lengths come
        // from the fixed counts here and not from what the fields held before.
        symb_name = new char[64];
        for (int i = 0; i < 64; i++) {
            symb_name[i] = xdrs.xdr_decode_char();
        }
        this.acReserved = new char[128];
        for (int i = 0; i < 128; i++) {
            this.acReserved[i] = xdrs.xdr_decode_char();
        }
        this.uiReserved = new int[8];
        for (int i = 0; i < 8; i++) {
            this.uiReserved[i] = xdrs.xdr_decode_int();
        }
        this.u64Reserved = new BigInteger[4];
        for (int i = 0; i < 4; i++) {
            this.u64Reserved[i] = xdrs.xdr_decode_BigInteger();
        }
    }
}
