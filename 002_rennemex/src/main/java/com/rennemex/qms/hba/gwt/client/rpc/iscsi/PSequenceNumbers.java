package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Single-field holder for a SequenceNumbers result. value is null until filled, so callers must
 * check it before use.
 */
public class PSequenceNumbers implements IsSerializable {
    /** A pointer to the current sequence numbers entry. */
    public SequenceNumbers value;
}
