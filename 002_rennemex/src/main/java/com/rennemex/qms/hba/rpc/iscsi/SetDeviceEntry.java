/*
 * Request body that sets a device entry on an adapter, optionally together with a CHAP entry,
 * encoded and decoded with XDR. Unlike SetCHAP, the adapter number comes after security and the
 * commit value rather than after the sequence number, so the order belongs to each message and
 * must not be copied between classes. Each optional member is a boolean flag followed by its body
 * only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetDeviceEntry implements XDRType {
    public SetDeviceEntry() {
    }


    public int iSequenceNumber;

    public Security security = new Security();

    public int iCommitValue;

    public int iAdapterNum;

    public DeviceEntry deviceEntryData;

    public CHAPEntry chapEntryData;

    public char[] acReserved = new char[64];

    public int iReserved;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int(iCommitValue);
        xdrs.xdr_encode_int(iAdapterNum);
        // The two optional parts are independent: either, both or neither may be sent, and decode
        // must read the flags in this same order.
        xdrs.xdr_encode_boolean(deviceEntryData != null);
        if (deviceEntryData != null)
            deviceEntryData.xdr_encode(xdrs);
        xdrs.xdr_encode_boolean(chapEntryData != null);
        if (chapEntryData != null)
            chapEntryData.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iSequenceNumber = xdrs.xdr_decode_int();
        security = new Security();
        security.xdr_decode(xdrs);
        iCommitValue = xdrs.xdr_decode_int();
        iAdapterNum = xdrs.xdr_decode_int();
        // Reset before reading the flag so a reused object ends up null, not stale, when the flag
        // is false.
        deviceEntryData = null;
        if (xdrs.xdr_decode_boolean()) {
            deviceEntryData = new DeviceEntry();
            deviceEntryData.xdr_decode(xdrs);
        }
        chapEntryData = null;
        if (xdrs.xdr_decode_boolean()) {
            chapEntryData = new CHAPEntry();
            chapEntryData.xdr_decode(xdrs);
        }
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
