/*
 * Single-field holder wrapping a MiniDumpResponse reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PMiniDumpResponse implements IsSerializable
{
    public MiniDumpResponse value;
}
