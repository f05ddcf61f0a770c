/*
 * Carries an optional LUN_PERSISTENT_NAME_LIST over XDR: a presence boolean comes first, and the
 * list's own encoding follows only when the list is non-null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_LUN_PERSISTENT_NAME_LIST implements XDRType
{
    public LUN_PERSISTENT_NAME_LIST value;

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
        // Cleared first so that an absent list decodes as null instead of keeping a previous one.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new LUN_PERSISTENT_NAME_LIST();
            value.xdr_decode(stream);
        }
    }
}
