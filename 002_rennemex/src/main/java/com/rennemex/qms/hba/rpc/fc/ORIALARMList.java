package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Both methods write and read nothing, so alarm never crosses the wire.
 */
public class ORIALARMList implements XDRType
{
	public ALARM	    alarm;
	
	public void xdr_encode(XDRStream xdrs) {
		// alarm is not serialized
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// alarm is not deserialized
	}
}
// end of file
