/*
 * One adapter's status node in a singly linked list, where each node can also carry a chain of
 * LinkStatusEntry values. Encode writes the scalar fields and Status, then the optional
 * link-status chain, then the optional next node, each behind a presence flag; decode reads them
 * in the same order, rebuilding both chains. Recursion depth follows the list length.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class StatusEntry implements XDRType {
    public int iAdapterNumber;

    public int iAdapterState;

    public int iTimeOfLastChange;

    public int iChangeBitMap;

    public Status status = new Status();

    public char[] acReserved = new char[64];
    public int iReserved;

    public LinkStatusEntry linkStatList;

    public StatusEntry next;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(iAdapterState);
        xdrs.xdr_encode_int(iTimeOfLastChange);
        xdrs.xdr_encode_int(iChangeBitMap);
        status.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);

        // The link-status chain must come before next, because the next node's fields follow in
        // the stream only after this node's link data is complete.
        xdrs.xdr_encode_boolean(linkStatList != null);
        if (linkStatList != null)
            linkStatList.xdr_encode(xdrs);

        xdrs.xdr_encode_boolean(next != null);
        if (next != null)
            next.xdr_encode(xdrs);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iAdapterNumber = xdrs.xdr_decode_int();
        iAdapterState = xdrs.xdr_decode_int();
        iTimeOfLastChange = xdrs.xdr_decode_int();
        iChangeBitMap = xdrs.xdr_decode_int();
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();

        // Both optional references are reset before their flags are read, so a reused instance
        // never keeps links from an earlier decode.
        linkStatList = null;
        if (xdrs.xdr_decode_boolean()) {
            linkStatList = new LinkStatusEntry();
            linkStatList.xdr_decode(xdrs);
        }

        next = null;
        if (xdrs.xdr_decode_boolean()) {
            next = new StatusEntry();
            next.xdr_decode(xdrs);
        }
    }
}
