/*
 * Holds the head AdapterEntry, whose next links carry any further adapters, as one
 * GWT-serializable RPC value.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/************************ CrossServer Proxy Structures ****************/
public class AdapterList implements IsSerializable {
    public AdapterEntry value;
}
