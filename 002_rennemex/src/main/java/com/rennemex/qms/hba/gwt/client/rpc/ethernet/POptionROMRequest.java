/*
 * Single-field holder wrapping an OptionROMRequest reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class POptionROMRequest implements IsSerializable
{
    public OptionROMRequest value;
}
