package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Single-field holder for a VPDEntry result. value starts null until a result is stored in it.
 */
public class PVPDEntry implements IsSerializable {
    /** A pointer to the VPD entry. */
    public VPDEntry value;
}
