/*
 * Single-field holder wrapping a MiniDumpData reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PMiniDumpDataList implements IsSerializable
{
    public MiniDumpData value;
}
