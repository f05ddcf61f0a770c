/*
 * Encodes an optional VITestRequest as an XDR boolean and then, only if that boolean is true, the
 * request itself; decoding reads in the same order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PVITestRequest implements XDRType
{
    public VITestRequest value;

    public void xdr_encode(XDRStream stream)
    {
        boolean   present = (value != null);
        stream.xdr_encode_boolean(present);
        if (value != null)
        {
            value.xdr_encode(stream);
        }
    }

    public void xdr_decode(XDRStream stream) throws RPCError
    {
        // Any earlier request is dropped before the flag is read, so an absent request decodes to
        // null.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new VITestRequest();
            value.xdr_decode(stream);
        }
    }
}
