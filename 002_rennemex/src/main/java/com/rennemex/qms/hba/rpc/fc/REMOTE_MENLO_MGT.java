/*
 * Bundles one adapter-level request as a single XDR record: two ints, then the reset,
 * firmware-version, firmware-update and manage-info sub-records, a Security block and the reserved
 * tail. Every sub-record is sent in full whatever iParam holds, so xdr_encode needs every nested
 * field to be non-null, which the constructor arranges.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_MGT implements XDRType {

	public int iAdapter;
	public int iParam;
	public REMOTE_MENLO_RESET MenloReset;
	public REMOTE_MENLO_GET_FW_VERSION MenloGetFwVer;
	public REMOTE_MENLO_UPDATE_FW MenloUpdateFw;
	public REMOTE_MENLO_MANAGE_INFO MenloManageInfo;
	public Security security;
	public char[] acReserved;
	public int iReserved;
	
	public REMOTE_MENLO_MGT() {
		MenloReset = new REMOTE_MENLO_RESET();
		MenloGetFwVer = new REMOTE_MENLO_GET_FW_VERSION();
		MenloUpdateFw = new REMOTE_MENLO_UPDATE_FW();
		MenloManageInfo = new REMOTE_MENLO_MANAGE_INFO();
		security = new Security();
		acReserved = new char[64];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapter);
		xdrs.xdr_encode_int(iParam);
		MenloReset.xdr_encode(xdrs);
		MenloGetFwVer.xdr_encode(xdrs);
		MenloUpdateFw.xdr_encode(xdrs);
		MenloManageInfo.xdr_encode(xdrs);
		security.xdr_encode(xdrs);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(iReserved);

	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapter = xdrs.xdr_decode_int();
		iParam = xdrs.xdr_decode_int();
		// Each nested object is replaced before it is decoded. If a partly read stream throws
		// RPCError, the earlier fields hold new values and the later ones still hold the previous
		// objects.
		MenloReset = new REMOTE_MENLO_RESET();
		MenloReset.xdr_decode(xdrs);
		MenloGetFwVer = new REMOTE_MENLO_GET_FW_VERSION();
		MenloGetFwVer.xdr_decode(xdrs);
		MenloUpdateFw = new REMOTE_MENLO_UPDATE_FW();
		MenloUpdateFw.xdr_decode(xdrs);
		MenloManageInfo = new REMOTE_MENLO_MANAGE_INFO();
		MenloManageInfo.xdr_decode(xdrs);
		security = new Security();
		security.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
	}

}
