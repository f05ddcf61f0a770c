/*
 * Bundles an adapter number and parameter with reset, firmware-version, firmware-update,
 * manage-info and Security parts, each created together with this object.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_MGT implements IsSerializable {

	public int iAdapter;
	public int iParam;
	public REMOTE_MENLO_RESET MenloReset = new REMOTE_MENLO_RESET();
	public REMOTE_MENLO_GET_FW_VERSION MenloGetFwVer = new REMOTE_MENLO_GET_FW_VERSION();
	/**
	 * Creating this builds a 65536-byte firmware image, which together with the 32768-byte manage
	 * buffer comes to 98304 bytes per object.
	 */
	public REMOTE_MENLO_UPDATE_FW MenloUpdateFw = new REMOTE_MENLO_UPDATE_FW();
	public REMOTE_MENLO_MANAGE_INFO MenloManageInfo = new REMOTE_MENLO_MANAGE_INFO();
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;

}
