/*
 * Wraps one LUNEntry reference, which is null until assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteLUNList implements IsSerializable
{
	public LUNEntry value;
}
