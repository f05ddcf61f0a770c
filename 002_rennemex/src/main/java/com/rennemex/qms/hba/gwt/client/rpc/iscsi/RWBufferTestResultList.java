package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Holds the head of a RWBufferTestResultEntry chain linked through next. A null value means no
 * results. Walk the chain until next is null.
 */
public class RWBufferTestResultList implements IsSerializable {
    /** A pointer to the current attached buffer test result list record. */
    public RWBufferTestResultEntry value;
}
