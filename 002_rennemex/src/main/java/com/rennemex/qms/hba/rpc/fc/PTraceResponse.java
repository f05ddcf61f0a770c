/*
 * Carries an optional TraceResponse over XDR as a boolean presence flag followed, only when that
 * flag is true, by the response's own encoding.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PTraceResponse implements XDRType
{
    public TraceResponse value;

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
        // Reset first, so a false flag leaves value null rather than holding a response decoded
        // earlier.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new TraceResponse();
            value.xdr_decode(stream);
        }
    }
}
