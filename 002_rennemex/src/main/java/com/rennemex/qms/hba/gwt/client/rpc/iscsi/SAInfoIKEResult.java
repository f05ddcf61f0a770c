package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Carries only reserved fields, so it holds no result data of its own.
 */
public class SAInfoIKEResult implements IsSerializable {
    /** Reserved for future use. */
    public char acReserved[] = new char[64];
    /** Reserved for future use. */
    public int iReserved;
}
