/*
 * Extended form of the device-entry request: the same leading fields, a DeviceEntryV3 in place of
 * DeviceEntry, then four extra ints and a second 64-char block at the end. Encode and decode walk
 * the fields in identical order. Decode replaces every object and array field with a fresh
 * instance instead of filling the current one. Optional parts use a presence flag before the body.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetDeviceEntryV3 implements XDRType {
    public SetDeviceEntryV3() {
    }

    public int iSequenceNumber;

    public Security security = new Security();

    public int iCommitValue;

    public int iAdapterNum;

    public DeviceEntryV3 deviceEntryData;

    public CHAPEntry chapEntryData;

    public int iSkipRefreshFlags;

    public int iReserved2;

    public int iReserved3;

    public int iReserved4;

    public char[] acReserved = new char[64];

    public char[] acReserved2 = new char[64];

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int(iCommitValue);
        xdrs.xdr_encode_int(iAdapterNum);

        xdrs.xdr_encode_boolean(deviceEntryData != null);

        if (deviceEntryData != null)
            deviceEntryData.xdr_encode(xdrs);

        xdrs.xdr_encode_boolean(chapEntryData != null);

        if (chapEntryData != null)
            chapEntryData.xdr_encode(xdrs);

        // These four ints follow both optional parts, so a receiver reaches them only after fully
        // decoding whichever entries were flagged present.
        xdrs.xdr_encode_int(iSkipRefreshFlags);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);

        // Both reserved arrays must hold at least 64 chars; only the first 64 of each are written,
        // and decode always allocates exactly 64.
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);

        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved2[i]);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iSequenceNumber = xdrs.xdr_decode_int();
        security = new Security();
        security.xdr_decode(xdrs);
        iCommitValue = xdrs.xdr_decode_int();
        iAdapterNum = xdrs.xdr_decode_int();

        // Each optional field is nulled before its flag is read, so a false flag leaves null even
        // on a reused object.
        deviceEntryData = null;
        if (xdrs.xdr_decode_boolean()) {
            deviceEntryData = new DeviceEntryV3();
            deviceEntryData.xdr_decode(xdrs);
        }

        chapEntryData = null;
        if (xdrs.xdr_decode_boolean()) {
            chapEntryData = new CHAPEntry();
            chapEntryData.xdr_decode(xdrs);
        }

        iSkipRefreshFlags = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();

        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();

        acReserved2 = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved2[i] = xdrs.xdr_decode_char();
    }
}
