/*
 * Configuration refresh parameters made up only of reserved ints and a preallocated 64-char
 * buffer.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RefreshConfigurationParams implements IsSerializable {
	
	public int  iReserved;
	public char[] acReserved = new char[64];

	public int  iReserved2;
	public int  iReserved3;
	
}
