/*
 * Carries one WWNEntry across GWT RPC; further entries link through that entry's next field, and
 * value stays null until assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class WWNList implements IsSerializable {
	public WWNEntry value;
	
}
