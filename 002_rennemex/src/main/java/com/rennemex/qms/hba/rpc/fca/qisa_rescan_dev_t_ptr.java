/*
 * Carries a qisa_rescan_dev_t that may be absent, as a presence flag plus, when true, the encoded
 * record.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_rescan_dev_t_ptr implements XDRType {
    public qisa_rescan_dev_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // Reset so a false flag yields null.
        value = null;
        if (x.xdr_decode_boolean()) {
            value = new qisa_rescan_dev_t();
            value.xdr_decode(x);
        }
    }
}
