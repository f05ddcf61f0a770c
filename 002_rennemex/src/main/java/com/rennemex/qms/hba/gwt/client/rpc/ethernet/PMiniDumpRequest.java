/*
 * Single-field holder wrapping a MiniDumpRequest reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PMiniDumpRequest implements IsSerializable
{
    public MiniDumpRequest value;
}
