/*
 * Sends an optional VITestResults as a presence flag plus the results when present, so a null
 * value travels as a single false boolean.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PVITestResults implements XDRType
{
    public VITestResults value;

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
        // Cleared before reading the flag so that a false flag yields null, not stale results.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new VITestResults();
            value.xdr_decode(stream);
        }
    }
}
