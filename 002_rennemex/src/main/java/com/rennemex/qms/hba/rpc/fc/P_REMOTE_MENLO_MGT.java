/*
 * Wraps an optional REMOTE_MENLO_MGT for XDR by writing a boolean flag and then, only when the
 * value is non-null, its own encoding.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_REMOTE_MENLO_MGT implements XDRType
{
    public REMOTE_MENLO_MGT value;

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
        // Starts from null so that an absent value is not confused with one decoded earlier.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new REMOTE_MENLO_MGT();
            value.xdr_decode(stream);
        }
    }
}
