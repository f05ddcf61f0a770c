/*
 * Single-field holder wrapping a DCBXResponse reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PDCBXResponse implements IsSerializable
{
    public DCBXResponse value;
}
