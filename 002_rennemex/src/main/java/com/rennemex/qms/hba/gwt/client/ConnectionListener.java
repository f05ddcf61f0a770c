package com.rennemex.qms.hba.gwt.client;

import java.util.EventListener;

/**
 * We would want to be notified when a host is Connected/DisConnected
 * so that we can update the Host node accordingly (with icon).
 */
public interface ConnectionListener extends EventListener
{
    /**
     * Event type codes passed to ConnectionManager.fireConnectionChange.
     */
    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = 1;

    public void hostConnected( Host host );
    public void hostDisconnected( Host host );
}
