/*
 * Holds a config parameter ID and two integer data words for GWT RPC, plus 64-char reserved
 * padding and a reserved int.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_CONFIG implements IsSerializable{

	public int ConfigParamID;
	public int ConfigParamData0;
	public int ConfigParamData1;
	public char acReserved[] = new char[64];
	public int iReserved;
}
