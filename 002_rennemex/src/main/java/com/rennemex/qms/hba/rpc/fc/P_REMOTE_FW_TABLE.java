/*
 * Encodes a nullable REMOTE_FW_TABLE as an XDR presence boolean plus the table when it is present,
 * and decodes it in that same order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_REMOTE_FW_TABLE implements XDRType
{
    public REMOTE_FW_TABLE value;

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
        // Resetting here ensures that a false flag produces null and not the previous table.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new REMOTE_FW_TABLE();
            value.xdr_decode(stream);
        }
    }
}
