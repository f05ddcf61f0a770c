/*
 * Carries a header, a status, a protocol type, a target count, a fixed-size target id block and
 * reserved blocks as one XDR record. The constructor sizes every array so that encode can index
 * it. Decode reallocates each array before filling it, and both methods walk the fields in the
 * same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_target_id_list_t implements XDRType {
	public qisa_header_t hdr;	//hba instance id
	public qisa_status_t status;	//self-defined
	public QISA_PROTOCOL_TYPE protocolType;	//protocol type
	/**
	 * Sent as a separate int; the shown code never checks it against targetIdList, which always
	 * travels at full length.
	 */
	public int nTargetIds;
	public char targetIdList[];	//include the live targets' serial id
	public char acReserved[];	//sizeof(qisa_target_id_t ) - sizeof(qisa_return_t) - sizeof(uint32_t) - (sizeof(qisa_target_id_t)%4)
	public int uiReserved[];
	public java.math.BigInteger ullReserved[];
	
	public qisa_target_id_list_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		protocolType = new QISA_PROTOCOL_TYPE();
		targetIdList = new char[1024];
		acReserved = new char[128];
		uiReserved = new int[8];
		ullReserved = new java.math.BigInteger[4];
	}
	
public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		protocolType.xdr_encode(xdrs);
		xdrs.xdr_encode_int(nTargetIds);
		// All 1024 chars go out whatever nTargetIds says, so a replaced shorter array throws
		// ArrayIndexOutOfBoundsException.
		for( int acount = 0; acount < 1024; acount++) {
			xdrs.xdr_encode_char(targetIdList[acount]);
		}

		for( int acount = 0; acount < 128; acount++) {
			xdrs.xdr_encode_char(acReserved[acount]);
		}

		for( int acount = 0; acount < 8; acount++) {
			xdrs.xdr_encode_int(uiReserved[acount]);
		}

		// Each ullReserved slot is reset to zero before it is written, so the four values on the
		// wire are always zero, even after a decode has filled them.
		for( int acount = 0; acount < 4; acount++) {
			ullReserved[acount] = new java.math.BigInteger("0");
			xdrs.xdr_encode_BigInteger(ullReserved[acount]);
		}

	     }
     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		protocolType = new QISA_PROTOCOL_TYPE();
		protocolType.xdr_decode(xdrs);
		nTargetIds = xdrs.xdr_decode_int();
		targetIdList = new char[1024];
		for( int acount = 0; acount < 1024; acount++) {
			targetIdList[acount] = xdrs.xdr_decode_char();
		}

		acReserved = new char[128];
		for( int acount = 0; acount < 128; acount++) {
			acReserved[acount] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for( int acount = 0; acount < 8; acount++) {
			uiReserved[acount] = xdrs.xdr_decode_int();
		}

		ullReserved = new java.math.BigInteger[4];
		for( int acount = 0; acount < 4; acount++) {
			ullReserved[acount] = xdrs.xdr_decode_BigInteger();
		}

	     }
}
