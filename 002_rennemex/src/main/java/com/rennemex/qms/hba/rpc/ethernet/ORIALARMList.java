/*
 * Holds a single ALARM reference and exposes the XDRType encode and decode entry points.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ORIALARMList implements XDRType{

	public ALARM alarm ;

	public void xdr_encode(XDRStream xdrs) {
}


	public void xdr_decode(XDRStream xdrs) throws RPCError {
}}
