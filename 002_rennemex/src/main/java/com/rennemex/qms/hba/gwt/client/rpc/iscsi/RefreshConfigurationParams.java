package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Carries only reserved fields, so an instance carries nothing beyond the empty reserved fields
 * set at construction.
 */
public class RefreshConfigurationParams implements IsSerializable {
    /** Reserved for future use. */
    public char acReserved[] = new char[64];
    /** Reserved for future use. */
    public int iReserved;
}
