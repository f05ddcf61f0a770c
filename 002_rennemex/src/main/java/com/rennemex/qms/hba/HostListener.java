package com.rennemex.qms.hba;

import java.util.EventListener;

/**
 * HostListener allows for a Host to be found when it is online.
 *
 */

public interface HostListener extends EventListener {
    /**
     * Notifies the listener that a Host has
     * been found and is available online.
     *
     * @param host may be a host name or an IP address string,
     *	depending upon the system's ability to resolve the host.
     */
    void hostFound(String host);
}
