/*
 * Carries an optional REMOTE_CT_INTERCONNECT_ELEMENT over XDR as a presence flag and, when that
 * flag is true, the element's own encoding, with decode mirroring encode.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_REMOTE_CT_INTERCONNECT_ELEMENT implements XDRType
{
    public REMOTE_CT_INTERCONNECT_ELEMENT value;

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
        // With a false flag nothing further is read and value stays null.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new REMOTE_CT_INTERCONNECT_ELEMENT();
            value.xdr_decode(stream);
        }
    }
}
