/*
 * Wraps a nullable WindowsRegistryEntry for XDR by writing a presence boolean first and the
 * entry's encoding only when the entry is non-null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PWindowsVIRegistry implements XDRType
{
    public WindowsRegistryEntry value;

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
        // The reset means a false flag always leaves value null after decoding.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new WindowsRegistryEntry();
            value.xdr_decode(stream);
        }
    }
}
