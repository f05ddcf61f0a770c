/*
 * Single-field holder wrapping a ChunkedFlash reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PChunkedFlash implements IsSerializable
{
    public ChunkedFlash value;
}
