/*
 * Carries an optional qisa_initiator_t on the stream: a boolean presence flag comes first and the
 * record follows only when the flag is true, so null travels as a lone false.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_initiator_t_ptr implements XDRType {
	public qisa_initiator_t value;

    public qisa_initiator_t_ptr ()
    {
    }

    public void xdr_encode(XDRStream xdr)
    {
        xdr.xdr_encode_boolean(value != null);
        if (value != null) {
            value.xdr_encode(xdr);
        }
    }

    public void xdr_decode(XDRStream xdr)
        throws RPCError
    {
        // Clearing value first means a false flag yields null, not a record left from an earlier
        // decode.
        value = null;
        if (xdr.xdr_decode_boolean()) {
            value = new qisa_initiator_t ();
            value.xdr_decode(xdr);
        }
    }
}
