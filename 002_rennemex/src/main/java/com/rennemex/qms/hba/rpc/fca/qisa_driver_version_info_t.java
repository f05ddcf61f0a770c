/*
 * Moves driver version data through an XDR stream after a qisa_header_t and a qisa_status_t. The
 * data is five ints, in major, minor, patch, beta and API order, then a fixed 40-char version
 * string. Encoding and decoding walk the fields in identical order, and decoding creates a fresh
 * hdr, status and char array.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_driver_version_info_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public int nDriverMajorVersion;
	public int nDriverMinorVersion;
	public int nDriverPatchVersion;
	public int nDriverBetaVersion;
	public int nDriverApiVersion;
	public char[] qla_driver_version_str;

	public qisa_driver_version_info_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		qla_driver_version_str = new char[40];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		xdrs.xdr_encode_int(nDriverMajorVersion);
		xdrs.xdr_encode_int(nDriverMinorVersion);
		xdrs.xdr_encode_int(nDriverPatchVersion);
		xdrs.xdr_encode_int(nDriverBetaVersion);
		xdrs.xdr_encode_int(nDriverApiVersion);
		// Exactly 40 chars are sent, so a shorter array assigned by a caller throws
		// ArrayIndexOutOfBoundsException. Unused trailing entries go out as stored, for example
		// the char default of zero in a new array.
		for (int i0 = 0; i0 < 40; ++i0) {
			xdrs.xdr_encode_char(qla_driver_version_str[i0]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		nDriverMajorVersion = xdrs.xdr_decode_int();
		nDriverMinorVersion = xdrs.xdr_decode_int();
		nDriverPatchVersion = xdrs.xdr_decode_int();
		nDriverBetaVersion = xdrs.xdr_decode_int();
		nDriverApiVersion = xdrs.xdr_decode_int();
		qla_driver_version_str = new char[40];
		for (int i0 = 0; i0 < 40; ++i0) {
			qla_driver_version_str[i0] = xdrs.xdr_decode_char();
		}
	}
}
