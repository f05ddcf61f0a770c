/*
 * Optional holder for qisa_rescan_info_t: writes a boolean showing whether value is set, then the
 * body only in that case.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_rescan_info_t_ptr implements XDRType {
    public qisa_rescan_info_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        value = null;
        if (x.xdr_decode_boolean()) {
            // A fresh object is built per decode and never reused.
            value = new qisa_rescan_info_t();
            value.xdr_decode(x);
        }
    }
}
