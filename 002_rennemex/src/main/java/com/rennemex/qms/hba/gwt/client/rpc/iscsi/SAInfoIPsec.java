package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/** Security Association information - IPsec */
public class SAInfoIPsec implements IsSerializable {

    /** A pointer to the next IPsec Security Association entry. */
    public SAInfoIPsec next;
    /**
     * The priority of this IPsec Security Association.
     * <p>
     * A value of zero indicates lowest priority and
     * values increase sequentially up to a total number of IP Security
     * Associations - 1 for highest priority.
     */
    public int iPriority;
}
