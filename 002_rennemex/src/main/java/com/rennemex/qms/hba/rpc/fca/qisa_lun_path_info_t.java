/*
 * Serializes exactly one qisa_lun_vp_group_t followed by 32 reserved chars, reading them back in
 * the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_path_info_t implements XDRType {
	public qisa_lun_vp_group_t[] aLunVpGroups = new qisa_lun_vp_group_t[  1];
	public char[] acReserved = new char[ 32 ];
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
		// The group array starts with a null entry, so aLunVpGroups[0] must be assigned before
		// encoding. Decode always creates a new one.
		for(int i = 0; i <  1; i++)
		{
			aLunVpGroups[i].xdr_encode(xdrs);
		}
		for(int i = 0; i < 32; i++)
		{
			xdrs.xdr_encode_char(acReserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		aLunVpGroups = new qisa_lun_vp_group_t[1];
		for(int i = 0; i < 1; i++)
		{
			aLunVpGroups[i] = new qisa_lun_vp_group_t();
			aLunVpGroups[i].xdr_decode(xdrs);
		}
		acReserved = new char[32];
		for(int i = 0; i < 32;i++)
		{
			acReserved[i] = xdrs.xdr_decode_char();
		}
	}

}
