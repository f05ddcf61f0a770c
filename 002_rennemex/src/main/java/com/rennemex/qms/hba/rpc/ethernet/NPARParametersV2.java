/*
 * Serializes a bundle of seven nested partition-related structures plus reserved fields to and
 * from an XDR stream. xdr_encode writes each nested structure in field order, then 64 reserved
 * chars and two ints. xdr_decode reads them back in the same order, so any reordering must be made
 * in both methods. Every nested field starts non-null, but decode replaces each one with a new
 * instance rather than filling the existing one, so references taken before decoding keep the old
 * values.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPARParametersV2 implements XDRType{
	public NPAR_pci_cfg_s_v2 npar_pci_cfg = new NPAR_pci_cfg_s_v2();
	public NPAR_cfg_s_v2 npar_cfg = new NPAR_cfg_s_v2();
	public NPAR_esw_cfg_s_v2 npar_esw_cfg = new NPAR_esw_cfg_s_v2();
	public NPAR_pm_s npar_pm = new NPAR_pm_s();
	public NPAR_ifvers_s npar_ifvers = new NPAR_ifvers_s();
	public NPAR_esw_glb_stats_s_v2 npar_esw_glb_stats = new NPAR_esw_glb_stats_s_v2();
	public NPAR_esw_pstats_s_v2 npar_esw_pstats = new NPAR_esw_pstats_s_v2();
	public char acReserved[] = new char[64];
	public int reserved;
	public int reserved2;
	public void xdr_encode(XDRStream xdrs) {
		npar_pci_cfg.xdr_encode(xdrs);
		npar_cfg.xdr_encode(xdrs);
		npar_esw_cfg.xdr_encode(xdrs);
		npar_pm.xdr_encode(xdrs);
		npar_ifvers.xdr_encode(xdrs);
		npar_esw_glb_stats.xdr_encode(xdrs);
		npar_esw_pstats.xdr_encode(xdrs);
		// Writes exactly 64 chars whatever the array's length, so acReserved needs at least 64
		// elements and any beyond that are not sent.
		for (int i=0;i<64;i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(reserved);
		xdrs.xdr_encode_int(reserved2);
	}
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		npar_pci_cfg = new NPAR_pci_cfg_s_v2();
		npar_pci_cfg.xdr_decode(xdrs);
		npar_cfg = new NPAR_cfg_s_v2();
		npar_cfg.xdr_decode(xdrs);
		npar_esw_cfg = new NPAR_esw_cfg_s_v2();
		npar_esw_cfg.xdr_decode(xdrs);
		npar_pm = new NPAR_pm_s();
		npar_pm.xdr_decode(xdrs);
		npar_ifvers = new NPAR_ifvers_s();
		npar_ifvers.xdr_decode(xdrs);
		npar_esw_glb_stats = new NPAR_esw_glb_stats_s_v2();
		npar_esw_glb_stats.xdr_decode(xdrs);
		npar_esw_pstats = new NPAR_esw_pstats_s_v2();
		npar_esw_pstats.xdr_decode(xdrs);
		// A new array is allocated on each decode, so a caller's earlier reference to acReserved
		// is left unchanged.
		acReserved = new char[64];
		for (int i=0;i<64;i++)
			acReserved[i] = xdrs.xdr_decode_char();
		reserved = xdrs.xdr_decode_int();
		reserved2 = xdrs.xdr_decode_int();
	}
}
