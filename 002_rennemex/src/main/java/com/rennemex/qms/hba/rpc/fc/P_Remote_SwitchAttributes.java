/*
 * Wraps an optional Remote_SwitchAttributes for XDR, writing a presence boolean and then the
 * attributes only when they exist, with decode reading them back in that order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_Remote_SwitchAttributes implements XDRType
{
    public Remote_SwitchAttributes value;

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
        // Cleared first so that absent attributes decode as null rather than as stale data.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new Remote_SwitchAttributes();
            value.xdr_decode(stream);
        }
    }
}
