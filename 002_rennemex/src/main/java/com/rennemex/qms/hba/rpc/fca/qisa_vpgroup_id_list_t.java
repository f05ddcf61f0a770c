/*
 * Holds a header, a status, a count, a fixed block of four vpgroup id entries and reserved
 * padding, encoded and decoded field by field in the same order. The count nVpGroupIds is sent as
 * its own int and does not limit the list. Both methods always process all four entries, so a
 * count of 2 still puts four entries on the stream.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_vpgroup_id_list_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public int nVpGroupIds;
	public qisa_vpgroup_id_t vpGroupIdList[/* 4 */];
	public char acReserved[/* 128 */];
	public int uiReserved[/* 8 */];
	public BigInteger ullReserved[/* 4 */];

	public qisa_vpgroup_id_list_t() {
		this.hdr = new qisa_header_t();
		this.status = new qisa_status_t();
		// Every slot is filled here because encode calls xdr_encode on each of the four entries
		// and would throw NullPointerException on an empty slot.
		this.vpGroupIdList = new qisa_vpgroup_id_t[4];
		for (int i = 0; i < 4; ++i) {
			this.vpGroupIdList[i] = new qisa_vpgroup_id_t();
		}
		this.acReserved = new char[128];
		this.uiReserved = new int[8];
		this.ullReserved = new BigInteger[4];
	}

	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		xdrs.xdr_encode_int(nVpGroupIds);

		for (int i = 0; i < 4; ++i) {
			vpGroupIdList[i].xdr_encode(xdrs);
		}

		for (int i = 0; i < 128; ++i) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i = 0; i < 8; ++i) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		for (int i = 0; i < 4; ++i) {
			// Each reserved slot is reset to zero before encoding, which replaces any value stored
			// in it and also covers the null entries the constructor leaves.
			ullReserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(ullReserved[i]);
		}
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		nVpGroupIds = xdrs.xdr_decode_int();

		vpGroupIdList = new qisa_vpgroup_id_t[4];
		for (int i = 0; i < 4; ++i) {
			vpGroupIdList[i] = new qisa_vpgroup_id_t();
			vpGroupIdList[i].xdr_decode(xdrs);
		}

		acReserved = new char[128];
		for (int i = 0; i < 128; ++i) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for (int i = 0; i < 8; ++i) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}

		ullReserved = new BigInteger[4];
		for (int i = 0; i < 4; ++i) {
			ullReserved[i] = xdrs.xdr_decode_BigInteger();
		}
	}
}
