/*
 * Wraps a nullable VPDSequence for XDR: a boolean says whether it is present, and the sequence's
 * fields follow only when it is.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PVPDSequence implements XDRType
{
    public VPDSequence value;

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
        // Starting from null keeps an absent sequence from reusing an object left by an earlier
        // decode.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new VPDSequence();
            value.xdr_decode(stream);
        }
    }
}
