/*
 * Carries an optional REMOTE_PCI_INFO over XDR: a presence boolean comes first, and the info's
 * encoding follows only when it is set.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_REMOTE_PCI_INFO implements XDRType
{
    public REMOTE_PCI_INFO value;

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
        // A false flag ends decoding here with value left null.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new REMOTE_PCI_INFO();
            value.xdr_decode(stream);
        }
    }
}
