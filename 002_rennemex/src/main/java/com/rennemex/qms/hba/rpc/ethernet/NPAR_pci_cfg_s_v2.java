/*
 * Serializes a configuration record with the same header, trailing ints and 64-char block as the
 * eight-entry form, but carrying at most one NPAR_pci_func_cfg_s_v2 object preceded by a presence
 * flag. Encode and decode keep the same field order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_pci_cfg_s_v2 implements XDRType
{

	/**
	 * Only acReserved is allocated; func_cfg starts null, so encoding a new object writes false
	 * and no nested entry.
	 */
	public NPAR_pci_cfg_s_v2()
	{
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream)
	{
		xdrstream.xdr_encode_int(op_type);
		xdrstream.xdr_encode_int(npar_cap);
		xdrstream.xdr_encode_boolean(func_cfg != null);
		if(func_cfg != null)
			func_cfg.xdr_encode(xdrstream);

		xdrstream.xdr_encode_int(pcfg_datap_high);
		xdrstream.xdr_encode_int(pcfg_datap_low);
		xdrstream.xdr_encode_int(rsvdp_high);
		xdrstream.xdr_encode_int(rsvdp_low);
		for(int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		xdrstream.xdr_encode_int(reserved);
		xdrstream.xdr_encode_int(reserved2);
	}

	public void xdr_decode(XDRStream xdrstream)
		throws RPCError
	{
		op_type = xdrstream.xdr_decode_int();
		npar_cap = xdrstream.xdr_decode_int();
		// Reset before the flag is read, so a false flag leaves func_cfg null even on a reused
		// object.
		func_cfg = null;
		if(xdrstream.xdr_decode_boolean())
		{
			func_cfg = new NPAR_pci_func_cfg_s_v2();
			func_cfg.xdr_decode(xdrstream);
		}
		pcfg_datap_high = xdrstream.xdr_decode_int();
		pcfg_datap_low = xdrstream.xdr_decode_int();
		rsvdp_high = xdrstream.xdr_decode_int();
		rsvdp_low = xdrstream.xdr_decode_int();
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		reserved = xdrstream.xdr_decode_int();
		reserved2 = xdrstream.xdr_decode_int();
	}

	public int op_type;
	public int npar_cap;
	public NPAR_pci_func_cfg_s_v2 func_cfg;
	public int pcfg_datap_high;
	public int pcfg_datap_low;
	public int rsvdp_high;
	public int rsvdp_low;
	public char acReserved[];
	public int reserved;
	public int reserved2;
}
