/*
 * Callback interface that ClientWindowManager calls, in registration order, when the browser
 * window closes or resizes.
 */
package com.rennemex.qms.hba.gwt.client;

public interface ClientWindowListener {
    public void onWindowClose();
    public void onWindowResize();
}
