package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/** RPC services registration list. */
public class RegList implements IsSerializable {
    /** A pointer to the current RPC registration entry record. */
    public RegEntry value;
}
