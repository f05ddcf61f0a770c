/*
 * Carries the first AdapterEntryV2 of a chain linked by next as a single serializable RPC field.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/************************ Remote Proxy Structures ****************/
public class AdapterListV2 implements IsSerializable {
    public AdapterEntryV2 value;
}
