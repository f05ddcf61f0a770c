/*
 * Serializes a cluster member id list reply to and from an XDR stream as a header, a status, the
 * nested member id list and three fixed reserved blocks. xdr_decode reads fields in exactly the
 * order xdr_encode writes them, since the stream carries no field names, so a change to one method
 * needs the same change in the other.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Cluster member id list
 * 
 * This structure contains the member id list response and reserved fields. 
 */
public class qisa_cluster_mem_id_list_t implements XDRType {
    /**
     * QISA header
     */
    public qisa_header_t hdr = new qisa_header_t();
    /**
     * QISA status
     */
    public qisa_status_t status = new qisa_status_t();
    /**
     * Member id list rsp
     */
    public qisa_cluster_mem_id_list_rsp_t cluster_mem_id_list_rsp = new qisa_cluster_mem_id_list_rsp_t();
    /**
     * 128
     */
    public char acReserved[] = new char[128];
    /**
     * 32
     */
    public int uiReserved[] = new int[8];
    /**
     * 32
     */
    public BigInteger ullReserved[] = new BigInteger[4];

    /**
     * Each array is written at its fixed length, so assigning a shorter array to any field makes
     * this throw ArrayIndexOutOfBoundsException.
     */
    public void xdr_encode(XDRStream _xdr_s) {
        int i;

        hdr.xdr_encode(_xdr_s);
        status.xdr_encode(_xdr_s);
        // The nested reply always writes all 32 member id slots, whatever MemberIdCount says, and
        // fills its null slots with zero.
        cluster_mem_id_list_rsp.xdr_encode(_xdr_s);
        for (i = 0; i < 128; i++) {
            _xdr_s.xdr_encode_char(acReserved[i]);
        }
        for (i = 0; i < 8; i++) {
            _xdr_s.xdr_encode_int(uiReserved[i]);
        }
        for (i = 0; i < 4; i++) {
            // Whatever the caller put in ullReserved is discarded, because every slot becomes zero
            // before it is written.
            ullReserved[i] = new BigInteger("0");
            _xdr_s.xdr_encode_BigInteger(ullReserved[i]);
        }
    }

    public void xdr_decode(XDRStream _xdr_s) throws RPCError {
        int i;

        // Each nested part is replaced by a new instance before decoding, so objects a caller took
        // from this one earlier keep their old contents.
        hdr = new qisa_header_t();
        hdr.xdr_decode(_xdr_s);
        status = new qisa_status_t();
        status.xdr_decode(_xdr_s);
        cluster_mem_id_list_rsp = new qisa_cluster_mem_id_list_rsp_t();
        cluster_mem_id_list_rsp.xdr_decode(_xdr_s);

        acReserved = new char[128];
        for (i = 0; i < 128; i++) {
            acReserved[i] = _xdr_s.xdr_decode_char();
        }
        uiReserved = new int[8];
        for (i = 0; i < 8; i++) {
            uiReserved[i] = _xdr_s.xdr_decode_int();
        }
        ullReserved = new BigInteger[4];
        for (i = 0; i < 4; i++) {
            ullReserved[i] = _xdr_s.xdr_decode_BigInteger();
        }
    }
}
