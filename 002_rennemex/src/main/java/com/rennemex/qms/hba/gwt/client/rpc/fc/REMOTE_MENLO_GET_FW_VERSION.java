/*
 * Carries one integer firmware version over GWT RPC, with reserved padding fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_GET_FW_VERSION implements IsSerializable
{
	public int FwVersion;
	public char acReserved[] = new char[64];
	public int iReserved;
}
