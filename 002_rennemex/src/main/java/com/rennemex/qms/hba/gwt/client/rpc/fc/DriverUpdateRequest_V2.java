/*
 * Carries a driver update over GWT RPC with names for the driver, a script and a command line. It
 * passes the driver and script bytes as two DriverData_V2 chains rather than one fixed array.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverUpdateRequest_V2 implements IsSerializable {

	public DriverUpdateRequest_V2() {
	}
	
	public int iControl;
	public int iSize;
	public char[] acDriverName = new char[64];
	public char[] acScriptName = new char[64];
	public char[] acCmdLine = new char[64];
	public DriverData_V2 DriverData;
	public DriverData_V2 ScriptData;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
