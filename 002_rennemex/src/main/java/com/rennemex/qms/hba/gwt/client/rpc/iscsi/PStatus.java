package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Single-field holder for a Status result. value starts null, unlike the Status fields that other
 * classes create eagerly.
 */
public class PStatus implements IsSerializable {
    /** A pointer to the current Status Entry. */
    public Status value;
};
