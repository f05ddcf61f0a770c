/*
 * Single-field holder wrapping a GetNPARParametersRequest reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PGetNPARParametersRequest implements IsSerializable
{
    public GetNPARParametersRequest value;
}
