/*
 * Encodes an optional LUN_PERSISTENT_NAME_REQUEST as a boolean flag followed by the request when
 * it exists; decoding must consume that flag before any request fields.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_LUN_PERSISTENT_NAME_REQUEST implements XDRType
{
    public LUN_PERSISTENT_NAME_REQUEST value;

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
        // Resetting to null makes a false flag yield no request at all.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new LUN_PERSISTENT_NAME_REQUEST();
            value.xdr_decode(stream);
        }
    }
}
