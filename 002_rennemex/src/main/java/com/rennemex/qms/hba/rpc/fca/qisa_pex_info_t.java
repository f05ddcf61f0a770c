/*
 * Converts a record of three ints, four single chars and 61 reserved ints to and from an XDR
 * stream. That makes 64 ints and 4 chars per call, in the order the fields are declared.
 * xdr_decode reads them in the same sequence that xdr_encode writes them.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 *<p> Defines qisa_pex_info_t structure
 *<pre> 
 * struct qisa_pex_info_t
 * {			
 *	int		pexIf;						
 *	int		pciVendorId;				
 *	int		pciDeviceId;	
 * 	char 	pexLinkState;       
 *	char    	pexLinkSpeed;	 
 *	char	pexLinkWidth;		
 *	char	reserved0;       	
 *  int		reserved[61];               
 *};	
 *</pre>
 */
public class qisa_pex_info_t implements XDRType {

	public int pexIf;

	public int pciVendorId;

	public int pciDeviceId;

	public char pexLinkState;

	public char pexLinkSpeed;

	public char pexLinkWidth;

	public char reserved0;

	/**
	 * Always written as 61 ints. Another length makes encoding fail or skip entries past 61, and
	 * decode always replaces the array with a new 61-entry one.
	 */
	public int[] reserved = new int[61];

	/**
	 * xdr_encode qisa_pex_info_t
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(pexIf);
		xdrs.xdr_encode_int(pciVendorId);
		xdrs.xdr_encode_int(pciDeviceId);
		xdrs.xdr_encode_char(pexLinkState);
		xdrs.xdr_encode_char(pexLinkSpeed);
		xdrs.xdr_encode_char(pexLinkWidth);
		xdrs.xdr_encode_char(reserved0);
		for (int i = 0; i < 61; i++) {
			xdrs.xdr_encode_int(reserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		this.pexIf = xdrs.xdr_decode_int();
		this.pciVendorId = xdrs.xdr_decode_int();
		this.pciDeviceId = xdrs.xdr_decode_int();
		this.pexLinkState = xdrs.xdr_decode_char();
		this.pexLinkSpeed = xdrs.xdr_decode_char();
		this.pexLinkWidth = xdrs.xdr_decode_char();
		this.reserved0 = xdrs.xdr_decode_char();
		// The earlier array is dropped rather than refilled, so the decoded contents do not depend
		// on its old length.
		this.reserved = new int[61];
		for (int i = 0; i < 61; i++) {
			this.reserved[i] = xdrs.xdr_decode_int();
		}
	}

}
