/*
 * Port parameter request carrying a mode, an adapter number and reserved fields; the reserved
 * buffer is preallocated.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PortParametersRequest implements IsSerializable {

	public int iMode;
	public char[] acReserved = new char[64];
	public int iReserved;
	public int iAdapterNumber;
}
