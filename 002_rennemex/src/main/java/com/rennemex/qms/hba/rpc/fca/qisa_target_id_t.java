package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Identifier record: type, size, protocol, then always 256 chars of idData.
 */
public class qisa_target_id_t implements XDRType {
	public QISA_ID_TYPE idType;	//node/port identification type
	/**
	 * idSize is sent unchanged and never bounds idData; the full 256 chars go on the wire either
	 * way.
	 */
	public int idSize;
	public QISA_PROTOCOL_TYPE protocolType;	//protocol type
	public char idData[];	//node/port serial number byte stream: 8 bytes for node/port wwn, 6 bytes for port MAC and 4 bytes for port IP
	
	public qisa_target_id_t() {
		idType = new QISA_ID_TYPE();
		protocolType = new QISA_PROTOCOL_TYPE();
		idData = new char[256];
	}
	
public void xdr_encode(XDRStream xdrs) {
		idType.xdr_encode(xdrs);
		xdrs.xdr_encode_int(idSize);
		protocolType.xdr_encode(xdrs);
		for( int acount = 0; acount < 256; acount++) {
			xdrs.xdr_encode_char(idData[acount]);
		}

	     }
     /**
      * Decoding always consumes 256 chars, regardless of idSize.
      */
     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		idType = new QISA_ID_TYPE();
		idType.xdr_decode(xdrs);
		idSize = xdrs.xdr_decode_int();
		protocolType = new QISA_PROTOCOL_TYPE();
		protocolType.xdr_decode(xdrs);
		idData = new char[256];
		for( int acount = 0; acount < 256; acount++) {
			idData[acount] = xdrs.xdr_decode_char();
		}

	     }
}
