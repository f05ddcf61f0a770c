/*
 * Holds one STATEntrySession in a public field, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PSTATEntrySession implements IsSerializable {
    /**
     * Null until a caller assigns it, since it has no initializer.
     */
    public STATEntrySession value;
}
