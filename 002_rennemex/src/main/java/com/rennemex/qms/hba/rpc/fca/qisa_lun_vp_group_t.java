/*
 * Serializes six int fields, then a fixed block of 16 qisa_lun_path_t entries and 32 reserved
 * chars. The encode side tolerates null path entries, while decode always produces 16 non-null
 * paths.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_vp_group_t implements XDRType {
	public int LunVPFlags;
	public int CurrentPathIndex;
	public int PathCount;
	public int CurrPath;
	public int ActivePathMap;
	public int CtrlIdBitmap;
	public qisa_lun_path_t[] aTargetPaths = new qisa_lun_path_t[16];
	public char[] acReserved = new char[32];
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(LunVPFlags);
		xdrs.xdr_encode_int(CurrentPathIndex);
		xdrs.xdr_encode_int(PathCount);
		xdrs.xdr_encode_int(CurrPath);
		xdrs.xdr_encode_int(ActivePathMap);
		xdrs.xdr_encode_int(CtrlIdBitmap);
		// All 16 entries are always encoded regardless of PathCount; a null entry is encoded as an empty path.
		for(int i = 0; i < 16; i++)
			(aTargetPaths[i] != null ? aTargetPaths[i] : new qisa_lun_path_t()).xdr_encode(xdrs);
		// The reserved block is always 32 chars, so acReserved must hold at least 32 entries.
		for(int i=0; i< 32; i++)
			xdrs.xdr_encode_char(acReserved[i]);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		LunVPFlags = xdrs.xdr_decode_int();
		CurrentPathIndex = xdrs.xdr_decode_int();
		PathCount = xdrs.xdr_decode_int();
		CurrPath = xdrs.xdr_decode_int();
		ActivePathMap = xdrs.xdr_decode_int();
		CtrlIdBitmap = xdrs.xdr_decode_int();
		// Decode always reads 16 paths regardless of PathCount, allocating each one. A receiver
		// therefore sees all 16 entries, including any filled with default values.
		aTargetPaths = new qisa_lun_path_t[16];
		for(int i = 0; i < 16; i++)
		{
			aTargetPaths[i] = new qisa_lun_path_t();
			aTargetPaths[i].xdr_decode(xdrs);
		}
		acReserved = new char[32];
		for(int i = 0; i < 32 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
	}

}
