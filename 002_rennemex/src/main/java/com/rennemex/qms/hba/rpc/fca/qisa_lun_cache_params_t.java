/*
 * Groups a header, a status, a wwuln id and a cache-parameters block into one message, and streams
 * them through XDRStream in a fixed order by calling each part.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_cache_params_t implements XDRType
{
	public qisa_header_t                hdr = new qisa_header_t();
    public qisa_status_t                status = new qisa_status_t();
    public qisa_wwuln_id_t              wwuln_id = new qisa_wwuln_id_t();
    public qisa_lun_cache_params_data_t  lun_cache_params_data = new qisa_lun_cache_params_data_t();
    
    @Override
	public void xdr_encode(XDRStream xdr) {
		hdr.xdr_encode(xdr);
        status.xdr_encode(xdr);
        wwuln_id.xdr_encode(xdr);
        lun_cache_params_data.xdr_encode(xdr);
	}

	/**
	 * Every part is replaced by a new object in the same order encode writes it. A failure midway
	 * leaves a mix of new and old parts.
	 */
	@Override
	public void xdr_decode(XDRStream xdr) throws RPCError {
		hdr = new qisa_header_t();
        hdr.xdr_decode(xdr);
        status = new qisa_status_t();
        status.xdr_decode(xdr);
        wwuln_id = new qisa_wwuln_id_t();
        wwuln_id.xdr_decode(xdr);
        lun_cache_params_data = new qisa_lun_cache_params_data_t();
        lun_cache_params_data.xdr_decode(xdr);
	}
}
