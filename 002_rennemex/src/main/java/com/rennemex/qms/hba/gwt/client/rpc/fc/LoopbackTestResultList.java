/*
 * Wraps one LoopbackTestResult in value; that class has no next link, so this holds a single
 * result.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LoopbackTestResultList implements IsSerializable{
	public LoopbackTestResult value;
}
