/*
 * One node of a singly linked list of source addresses, each holding an address, a scope ID,
 * reserved words and addresses, and a Status. Encoding writes a node's own fields, then a flag
 * and, when it is true, the next node by recursion; decode mirrors this, so the whole chain is
 * flattened into one stream and rebuilt node by node. Stack depth grows by one call per node in
 * both directions.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SrcAddressEntry implements XDRType {

    public IPAddr IPSourceIPAddress = new IPAddr();

    public int iScopeID;

    public short wReserved1;

    public short wReserved2;

    public int iReserved1;

    public int iReserved2;

    public IPAddr IPReserved1 = new IPAddr();

    public IPAddr IPReserved2 = new IPAddr();

    public char[] acReserved = new char[64];

    public char[] acReserved2 = new char[64];

    /**
     * Each node's Status adds 576 chars plus two ints to the stream.
     */
    public Status status = new Status();

    public SrcAddressEntry next;

    public void xdr_encode(XDRStream xdrs) {
        IPSourceIPAddress.xdr_encode(xdrs);
        xdrs.xdr_encode_int(iScopeID);
        xdrs.xdr_encode_short(wReserved1);
        xdrs.xdr_encode_short(wReserved2);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        IPReserved1.xdr_encode(xdrs);
        IPReserved2.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);

        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved2[i]);

        status.xdr_encode(xdrs);
        // For a three-node chain the stream runs: node 1 fields, true, node 2 fields, true, node 3
        // fields, false.
        xdrs.xdr_encode_boolean(next != null);
        if (next != null)
            next.xdr_encode(xdrs);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        IPSourceIPAddress = new IPAddr();
        IPSourceIPAddress.xdr_decode(xdrs);
        iScopeID = xdrs.xdr_decode_int();
        wReserved1 = xdrs.xdr_decode_short();
        wReserved2 = xdrs.xdr_decode_short();
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        IPReserved1 = new IPAddr();
        IPReserved1.xdr_decode(xdrs);
        IPReserved2 = new IPAddr();
        IPReserved2.xdr_decode(xdrs);
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();

        acReserved2 = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved2[i] = xdrs.xdr_decode_char();

        status = new Status();
        status.xdr_decode(xdrs);
        // Cleared first so that a false flag ends the list even when the object is reused.
        next = null;
        if (xdrs.xdr_decode_boolean()) {
            next = new SrcAddressEntry();
            next.xdr_decode(xdrs);
        }
    }
}
