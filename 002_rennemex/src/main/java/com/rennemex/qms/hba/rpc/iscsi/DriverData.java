package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Driver Structure Link List <br>
 * 
 *  
 */
public class DriverData implements XDRType {
	
	/**
	 * Sent as set; xdr_encode does not compute it from data.
	 */
	public int iSize;              			//Size of this struct
	public byte data[] = new byte[512];		//Data
	public DriverData next;            		//Pointer to the next driver data structure
	public char acReserved[] = new char[64];//64 Bytes (512 bits) for future requirements
	public int iReserved;                    //32 bits for future extension	
	
	public DriverData(){
	}
	
	public void xdr_encode( XDRStream xdrs){
		xdrs.xdr_encode_int(iSize); 
		xdrs.xdr_encode_opaque(data,512);
		// A presence flag comes before each next node. The rest of the list is written before this
		// node's acReserved and iReserved.
		xdrs.xdr_encode_boolean(next!=null);
		if(next!=null)
			next.xdr_encode(xdrs);
		for (int i=0;i<64;i++)
		   xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
		
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError{
		this.iSize = xdrs.xdr_decode_int(); 
		this.data = xdrs.xdr_decode_opaque(512);
		this.next = null;
		// Each node adds one level of recursion, so a long list deepens the call stack on both
		// encode and decode.
		if(xdrs.xdr_decode_boolean()){
			this.next = new DriverData();
			this.next.xdr_decode(xdrs);
		}
		this.acReserved = new char[64];
		for (int i=0;i<64;i++)
		   this.acReserved[i] = xdrs.xdr_decode_char();
		this.iReserved = xdrs.xdr_decode_int();		
	}
	
}
