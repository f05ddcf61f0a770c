/*
 * Carries an optional qisa_link_status_info_t on the stream: a presence boolean, then the block
 * only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_link_status_info_t_ptr implements XDRType {
    public qisa_link_status_info_t  value;

    public qisa_link_status_info_t_ptr ()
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
            // Resetting to null first means a false flag leaves no stale block from a previous
            // decode.
            value = null;
            if (xdr.xdr_decode_boolean()) {
                value = new qisa_link_status_info_t ();
                value.xdr_decode(xdr);
      }
    }
}
