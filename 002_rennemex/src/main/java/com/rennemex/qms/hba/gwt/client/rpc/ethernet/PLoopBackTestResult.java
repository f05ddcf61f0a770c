/*
 * Single-field holder wrapping a LoopBackTestResult reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PLoopBackTestResult implements IsSerializable
{
    public LoopBackTestResult value;
}
