/*
 * Single-field holder wrapping an AgentConfig reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PAgentConfig implements IsSerializable
{
    public AgentConfig value;
}
