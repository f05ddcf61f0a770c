/*
 * Carries the first AdapterEntryV3 of a chain linked by next as a single serializable RPC field.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/************************ Remote Proxy Structures ****************/
public class AdapterListV3 implements IsSerializable {
    public AdapterEntryV3 value;
}
