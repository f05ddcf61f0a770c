/*
 * Single-field holder wrapping a GetNPARParametersResponse reference, serializable through GWT
 * RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PGetNPARParametersResponse implements IsSerializable
{
    public GetNPARParametersResponse value;
}
