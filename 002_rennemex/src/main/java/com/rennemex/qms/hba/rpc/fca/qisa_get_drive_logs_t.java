/*
 * Moves a record through an XDR stream: a header, a status and a drive identifier, followed by 128
 * reserved chars, 8 reserved ints and 4 reserved 64-bit values. Both methods keep the same field
 * order, which the stream layout depends on.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_drive_logs_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_drive_id_t drive_logs_req = new qisa_drive_id_t();
    public char[] acReserved = new char[128];
    public int[] uiReserved = new int[8];
    public BigInteger[] u64Reserved = new BigInteger[4];

    public void xdr_encode(XDRStream stream)
    {
	hdr.xdr_encode(stream);
	status.xdr_encode(stream);
	drive_logs_req.xdr_encode(stream);
	// acReserved must hold at least 128 entries and uiReserved at least 8, or these fixed-count
	// loops throw during encode.
	for(int i = 0; i < 128; i++) {
	    stream.xdr_encode_char(acReserved[i]);
	}
	for(int i = 0; i < 8; i++) {
	    stream.xdr_encode_int(uiReserved[i]);
	}
	for(int i = 0; i < 4; i++) {
	    // Reset to zero before writing, so the four 64-bit slots always go out as zero.
	    u64Reserved[i] = new BigInteger("0");
	    stream.xdr_encode_BigInteger(u64Reserved[i]);
	}
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	hdr = new qisa_header_t();
	hdr.xdr_decode(stream);
	status = new qisa_status_t();
	status.xdr_decode(stream);
	drive_logs_req = new qisa_drive_id_t();
	drive_logs_req.xdr_decode(stream);
	acReserved = new char[128];
	for(int i = 0; i < 128; i++) {
	    acReserved[i] = stream.xdr_decode_char();
	}
	uiReserved = new int[8];
	for(int i = 0; i < 8; i++) {
	    uiReserved[i] = stream.xdr_decode_int();
	}
	u64Reserved = new BigInteger[4];
	for(int i = 0; i < 4; i++) {
	    u64Reserved[i] = stream.xdr_decode_BigInteger();
	}
    }
}
