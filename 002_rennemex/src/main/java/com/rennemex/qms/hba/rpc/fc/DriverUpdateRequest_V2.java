/*
 * Carries a driver update as control and size ints and three 64-char fields, followed by two
 * independent optional DriverData_V2 chains, then a Security block and reserved fields. Each chain
 * is preceded by its own presence flag. DriverData_V2 writes each chain and recurses along its
 * next links, so several 65536-byte chunks can follow one flag. Decode reads everything in the
 * same order encode writes it.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverUpdateRequest_V2 implements XDRType {
	public int iControl;
	public int iSize;
	public char acDriverName[] = new char[64];
	public char acScriptName[] = new char[64];
	public char acCmdLine[] = new char[64];
	/**
	 * The field DriverData shares its name with the DriverData class, but in expressions such as
	 * DriverData.xdr_encode the name means this DriverData_V2 field.
	 */
	public DriverData_V2 DriverData;
	public DriverData_V2 ScriptData;
	public Security security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iControl);
		xdrs.xdr_encode_int(iSize);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acDriverName[i]);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acScriptName[i]);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acCmdLine[i]);
		// With DriverData null and ScriptData holding one node, the stream has false, then true,
		// that node, and its closing false.
		xdrs.xdr_encode_boolean(DriverData != null);
		if (DriverData != null)
			DriverData.xdr_encode(xdrs);
		xdrs.xdr_encode_boolean(ScriptData != null);
		if (ScriptData != null)
			ScriptData.xdr_encode(xdrs);
		security.xdr_encode(xdrs);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iControl = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		acDriverName = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acDriverName[i] = xdrs.xdr_decode_char();
		acScriptName = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acScriptName[i] = xdrs.xdr_decode_char();
		acCmdLine = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acCmdLine[i] = xdrs.xdr_decode_char();
		DriverData = null;
		if (xdrs.xdr_decode_boolean())
		{
			DriverData = new DriverData_V2();
			DriverData.xdr_decode(xdrs);
		}
		ScriptData = null;
		if (xdrs.xdr_decode_boolean())
		{
			ScriptData = new DriverData_V2();
			ScriptData.xdr_decode(xdrs);
		}
		security = new Security();
		security.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
// End of DriverUpdateRequest_V2.java
