/*
 * Serializes a full cluster-manage message. The header, the status and the manage request encode
 * in that order, followed by 128 reserved chars, 8 reserved ints and four 64-bit values.
 * xdr_decode mirrors the sequence and builds new nested objects before decoding into them.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_cluster_manage_t implements XDRType {

    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_cluster_manage_req_t cluster_manage_req = new qisa_cluster_manage_req_t();

    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger u64Reserved[] = new BigInteger[4];

    public void xdr_encode(XDRStream xdrs) {
        int i;
        hdr.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        cluster_manage_req.xdr_encode(xdrs);

        for (i = 0; i < 128; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }

        for (i = 0; i < 8; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }

        for (i = 0; i < 4; i++) {
            // Each slot is set to zero before it is written, discarding anything a caller stored
            // in u64Reserved.
            u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(u64Reserved[i]);
        }

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;

        // Fresh nested objects replace the current ones, so earlier decoded state is not reused.
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);

        status = new qisa_status_t();
        status.xdr_decode(xdrs);

        cluster_manage_req = new qisa_cluster_manage_req_t();
        cluster_manage_req.xdr_decode(xdrs);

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
