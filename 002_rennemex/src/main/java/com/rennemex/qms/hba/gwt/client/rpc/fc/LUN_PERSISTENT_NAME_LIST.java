/*
 * A linked node with a 255-char acLunName buffer; next is null at the tail, so n nodes hold n×255
 * chars.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LUN_PERSISTENT_NAME_LIST implements IsSerializable{
	public char[] acLunName;
	public LUN_PERSISTENT_NAME_LIST next;

	public LUN_PERSISTENT_NAME_LIST()
	{
		acLunName = new char[255];
	}
}
