/*
 * Encodes a nullable REMOTE_CT_INTERCONNECT_ELEMENT_LIST as an XDR boolean and then the list when
 * present; the receiver uses the boolean to decide whether list fields follow.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_REMOTE_CT_INTERCONNECT_ELEMENT_LIST implements XDRType
{
    public REMOTE_CT_INTERCONNECT_ELEMENT_LIST value;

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
        // Reset before reading so that an absent list is null rather than stale data from an
        // earlier decode.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new REMOTE_CT_INTERCONNECT_ELEMENT_LIST();
            value.xdr_decode(stream);
        }
    }
}
