/*
 * Sends and receives a three-part version number as three ints in major, minor, rev order, the
 * same order decode reads them back in.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class sriov_ioctl_ver implements XDRType {
	public void xdr_encode(XDRStream xdrs){
		xdrs.xdr_encode_int(major);
		xdrs.xdr_encode_int(minor);
		xdrs.xdr_encode_int(rev);
	}

	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		major = xdrs.xdr_decode_int(); 
		minor = xdrs.xdr_decode_int(); 
		rev = xdrs.xdr_decode_int(); 
	}

	
	public int major;
	public int minor;
	public int rev;

}
