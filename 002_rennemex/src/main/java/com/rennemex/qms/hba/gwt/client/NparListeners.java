/*
 * Implemented by objects that want a call when NPAR information is updated.
 */
package com.rennemex.qms.hba.gwt.client;

/**
 * NparListeners interface
 */
public interface NparListeners {
    void onNPARInfoUpdate();
}
