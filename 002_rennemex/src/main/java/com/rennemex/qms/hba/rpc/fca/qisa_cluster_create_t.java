/*
 * Serializes a full cluster-create message. The header, the status and the request block each
 * encode themselves in that order, followed by 128 reserved chars, 8 reserved ints and four
 * reserved 64-bit values. xdr_decode follows the same sequence and builds new nested objects
 * before decoding into them.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_cluster_create_t implements XDRType {

    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_cluster_create_req_t cluster_create_req = new qisa_cluster_create_req_t();

    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];

    public void xdr_encode(XDRStream xdrs) {
        int i;
        hdr.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        cluster_create_req.xdr_encode(xdrs);


        for (i = 0; i < 128; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }

        for (i = 0; i < 8; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }

        for (i = 0; i < 4; i++) {
            // The value is overwritten with zero before each write, so this trailing 64-bit block
            // always goes out as four zeros, whatever the array held.
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;

        // Fresh instances replace the current ones, so no nested state from an earlier decode
        // survives in this message.
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);

        status = new qisa_status_t();
        status.xdr_decode(xdrs);

        cluster_create_req = new qisa_cluster_create_req_t();
        cluster_create_req.xdr_decode(xdrs);


        acReserved = new char[128];
        for (i = 0; i < 128; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }

        uiReserved = new int[8];
        for (i = 0; i < 8; i++) {
            uiReserved[i] = xdrs.xdr_decode_int();
        }

        u64Reserved = new BigInteger[4];
        for (i = 0; i < 4; i++) {
            u64Reserved[i] = xdrs.xdr_decode_BigInteger();
        }

    }
}
