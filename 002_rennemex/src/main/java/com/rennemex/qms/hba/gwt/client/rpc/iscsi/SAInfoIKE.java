package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/** Security Association information - IKE/Oakley */
public class SAInfoIKE implements IsSerializable {

    /**
     * The priority of this IKE Oakley Security Association.
     * <p>
     * A value of zero indicates lowest priority and
     * values increase sequentially up to a total number of IKE Oakley Security
     * Associations - 1 for highest priority.
     */
    public int iPriority;
}
