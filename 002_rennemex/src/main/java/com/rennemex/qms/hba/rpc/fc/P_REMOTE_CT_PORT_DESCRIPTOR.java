/*
 * Carries an optional REMOTE_CT_PORT_DESCRIPTOR over XDR as a boolean presence flag, followed by
 * the descriptor's fields only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_REMOTE_CT_PORT_DESCRIPTOR implements XDRType
{
    public REMOTE_CT_PORT_DESCRIPTOR value;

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
        // Cleared first so that a descriptor absent on the wire decodes as null instead of a
        // leftover object.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new REMOTE_CT_PORT_DESCRIPTOR();
            value.xdr_decode(stream);
        }
    }
}
