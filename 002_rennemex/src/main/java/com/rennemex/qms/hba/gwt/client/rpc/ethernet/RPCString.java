/*
 * Fixed-size text record: a 256-char Name buffer, eight reserved ints, eight 64-char reserved
 * buffers and a Status object, all allocated on construction so none starts null. Text is held in
 * a char array rather than a String, so its capacity stays 256 unless the array itself is
 * replaced.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RPCString implements IsSerializable {

	public char[] Name = new char[256];
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6;
	public int iReserved7;
	public char[] acReserved = new char[64];
	public char[] acReserved1 = new char[64];
	public char[] acReserved2 = new char[64];
	public char[] acReserved3 = new char[64];
	public char[] acReserved4 = new char[64];
	public char[] acReserved5 = new char[64];
	public char[] acReserved6 = new char[64];
	public char[] acReserved7 = new char[64];
	public Status status = new Status();
}
