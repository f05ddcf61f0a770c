/*
 * Single-field holder wrapping a HostInfo reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PHostInfo implements IsSerializable
{
    public HostInfo value;
}
