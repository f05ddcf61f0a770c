package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Wraps a possibly empty LUN list: a false flag alone means no entries.
 */
public class LUNList implements IsSerializable {

	/**
	 * Null for an empty list; otherwise read entries through next until null.
	 */
	public LUNEntry value;


}
