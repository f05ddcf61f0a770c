/*
 * Single-field holder wrapping a DiagnosticTestResult reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PDiagnosticTestResult implements IsSerializable
{
    public DiagnosticTestResult value;
}
