package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * iSCSI FW Dump <br> <br>
 * 
 */
public class FWDumpRequest implements XDRType {

	public int iAdapterNumber;                // Adapter Number
	public int iType;                        // Reading FW dump or Post Dump
	public int iReserved;                    // 32 bits for future extension
	public int iReserved2;                   // 32 bits for future extension
	/**
	 * Both are declared int despite the w prefix and go on the wire as full ints. Changing their
	 * type changes the layout.
	 */
	public int wReserved1;                    // for future extension
	public int wReserved2;                    // for future extension
	public char acReserved[] = new char[64];  // 64Bytes (512 bits) for future
											  // requirements

	public FWDumpRequest() {

	}
	
	public void xdr_encode( XDRStream xdrs) {
		// Six ints and then 64 chars, with nothing optional; xdr_decode reads them back in the
		// same order.
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iType);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(wReserved1);
		xdrs.xdr_encode_int(wReserved2);
		for (int i=0;i<64;i++)
		   xdrs.xdr_encode_char(acReserved[i]);
	}

	public void xdr_decode( XDRStream xdrs) throws RPCError {
		this.iAdapterNumber = xdrs.xdr_decode_int(); 
		this.iType = xdrs.xdr_decode_int(); 
		this.iReserved = xdrs.xdr_decode_int(); 
		this.iReserved2 = xdrs.xdr_decode_int(); 
		this.wReserved1 = xdrs.xdr_decode_int(); 
		this.wReserved2 = xdrs.xdr_decode_int(); 
		this.acReserved = new char[64]; 
		for (int i=0;i<64;i++)
		   this.acReserved[i] = xdrs.xdr_decode_char(); 
	}
}
