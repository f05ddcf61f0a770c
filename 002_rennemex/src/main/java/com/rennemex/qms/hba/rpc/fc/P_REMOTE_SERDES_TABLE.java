/*
 * Encodes a nullable REMOTE_SERDES_TABLE as an XDR boolean and the table when present; decoding
 * reads the flag before deciding to build one.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_REMOTE_SERDES_TABLE implements XDRType
{
    public REMOTE_SERDES_TABLE value;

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
        // The reset stops a prior table from surviving when the flag says none was sent.
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new REMOTE_SERDES_TABLE();
            value.xdr_decode(stream);
        }
    }
}
