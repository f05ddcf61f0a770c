/*
 * Single-field holder wrapping a LogData reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PLogData implements IsSerializable
{
    public LogData value;
}
