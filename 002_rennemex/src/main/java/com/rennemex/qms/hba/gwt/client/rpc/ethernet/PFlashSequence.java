/*
 * Single-field holder wrapping a FlashSequence reference, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PFlashSequence implements IsSerializable
{
    public FlashSequence value;
}
