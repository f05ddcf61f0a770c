/*
 * Callback that receives an EventEntry through eventLogged when an event is logged.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import java.util.EventListener;

public interface EventLogListener extends EventListener {
    void eventLogged(EventEntry entry);
}
