/*
 * Serializes a configuration record to and from an XDR stream: two header ints, exactly eight
 * nested NPAR_pci_func_cfg_s entries, four ints, a 64-char block and two final ints. Each entry
 * encodes and decodes itself in turn, so the outer order and each entry's own order together fix
 * the stream layout.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_pci_cfg_s implements XDRType
{

	public NPAR_pci_cfg_s()
	{
		// Creates eight empty slots plus the char block; each slot must get an object before
		// xdr_encode, which calls every entry without a null check.
		func_cfg = new NPAR_pci_func_cfg_s[8];
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream)
	{
		xdrstream.xdr_encode_int(op_type);
		xdrstream.xdr_encode_int(npar_cap);
		// Always writes eight entries with no count on the stream; decode expects exactly eight
		// back.
		for(int i = 0; i < 8; i++)
			func_cfg[i].xdr_encode(xdrstream);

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
		// A new array and new entry objects are built on each decode.
		func_cfg = new NPAR_pci_func_cfg_s[8];
		for(int i = 0; i < 8; i++)
		{
			func_cfg[i] = new NPAR_pci_func_cfg_s();
			func_cfg[i].xdr_decode(xdrstream);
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
	/** @supplierCardinality 8 
	 * @link aggregation 
	 * @label func_cfg*/
	public NPAR_pci_func_cfg_s func_cfg[];
	public int pcfg_datap_high;
	public int pcfg_datap_low;
	public int rsvdp_high;
	public int rsvdp_low;
	public char acReserved[];
	public int reserved;
	public int reserved2;
}
