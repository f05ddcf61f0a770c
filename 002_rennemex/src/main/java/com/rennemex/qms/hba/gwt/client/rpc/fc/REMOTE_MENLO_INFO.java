/*
 * Info request naming a data type and context as ints, with reserved fields that all start at
 * zero.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_INFO implements IsSerializable{

	public int InfoDataType;
	public int InfoContext;
	public int Reserved;
	public char[] acReserved = new char[64];
	public int iReserved;

}
