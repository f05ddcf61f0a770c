package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * IPsec result. status is allocated at construction so callers can read it without a null check on
 * a new instance.
 */
public class SAInfoIPsecResult implements IsSerializable {
    /**
     * Return values for an iHBA(Status Code)
     */
    public Status status = new Status();
    /** Reserved for future use. */
    public int iReserved;
}
