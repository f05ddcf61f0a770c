/*
 * Writes and reads a request as one int of flags followed by a nested wwuln_id record, in the same
 * order on both sides.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_cache_stats_req_t implements XDRType 
{
    public int flags;
    public qisa_wwuln_id_t wwuln_id;

    public qisa_lun_cache_stats_req_t() 
    {
        wwuln_id = new qisa_wwuln_id_t();
    }

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        xdrs.xdr_encode_int(flags);
        wwuln_id.xdr_encode(xdrs);
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        flags     = xdrs.xdr_decode_int();
        // Decoding fills a freshly allocated object, so a reference to the old wwuln_id keeps its
        // previous contents.
        wwuln_id  = new qisa_wwuln_id_t();
        wwuln_id.xdr_decode(xdrs);
    }
}
