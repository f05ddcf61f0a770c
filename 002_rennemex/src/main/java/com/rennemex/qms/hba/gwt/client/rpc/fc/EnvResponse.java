/*
 * Returns temperature readings for overall, front and rear, plus iTempLoc, together with a Status
 * object. It is marked serializable for both GWT RPC and java.io.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class EnvResponse implements IsSerializable, Serializable {
	public EnvResponse() {
	}
	public int iTemp;
	public int iFrontTemp;
	public int iRearTemp;
	public int iTempLoc;
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
}
