/*
 * Carries a polling interval together with a Status block and reserved padding over XDR, with
 * fields in a fixed order shared by encode and decode.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PollingInterval implements XDRType
{
    public int        iPollingInterval;
    /**
     * Pre-allocated so that encoding never dereferences a null status when the caller only sets
     * the interval.
     */
    public Status     status = new Status();
    public char []    acReserved = new char[64];
    public int        iReserved;

    public void xdr_encode(XDRStream stream)
    {
        stream.xdr_encode_int(iPollingInterval);
        status.xdr_encode(stream);
        for (int i=0; i<64; i++)
        {
            stream.xdr_encode_char(acReserved[i]);
        }
        stream.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream stream) throws RPCError
    {
        iPollingInterval = stream.xdr_decode_int();
        // A new Status is built for each decode instead of refilling the existing one.
        status = new Status();
        status.xdr_decode(stream);
        acReserved = new char[64];
        for (int i=0; i<64; i++)
        {
            acReserved[i] = stream.xdr_decode_char();
        }
        iReserved = stream.xdr_decode_int();
    }
}
