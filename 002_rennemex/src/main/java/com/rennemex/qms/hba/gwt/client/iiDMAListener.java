/*
 * Declares a listener type whose implementations receive iiDMAChanged calls carrying an int, two
 * strings and an int.
 */
package com.rennemex.qms.hba.gwt.client;

import java.util.EventListener;

public interface iiDMAListener extends EventListener {
	void iiDMAChanged (
            final int       iUpDown,
            final String    aString_IQN,
            final String    aString_iIPPortal,
            final int       ipSid);
}
