/*
 * Wraps one DeviceEntry reference for RPC, which is null until assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteDeviceList implements IsSerializable
{
	public DeviceEntry value;
}
