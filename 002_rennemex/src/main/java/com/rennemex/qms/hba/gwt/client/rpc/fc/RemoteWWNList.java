/*
 * Wraps one WWNEntry reference, which is null until assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteWWNList implements IsSerializable
{
	public WWNEntry value;
}
