/*
 * Wraps one AdapterEntry reference for RPC, which is null until assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteAdapterList implements IsSerializable
{
	public AdapterEntry value;
}
