package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Single-field holder so an RPC call can hand back a STATEntryExtendedV3 through value. It starts
 * null and stays null until a result is stored.
 */
public class PSTATEntryExtendedV3 implements IsSerializable {

    /** A pointer to the current STAT entry. */
    public STATEntryExtendedV3 value;
};
