/*
 * Holds one DeviceEntry, the head of a chain linked through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DeviceList implements IsSerializable
{
    public DeviceEntry value;
}
