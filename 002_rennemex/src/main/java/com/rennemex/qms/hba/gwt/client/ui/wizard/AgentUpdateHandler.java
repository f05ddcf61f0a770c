/*
 * Declares the callbacks a wizard uses to fetch the agent version and to show a password dialog,
 * plus two integer codes, 0 and 1.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;

public interface AgentUpdateHandler {

    static final int FETCH_AGENT = 0;

    static final int UPDATE_AGENT = 1;

    void fetchAgentVersion(AgentUpdateCallback callback);

    void showPasswordDialog(AgentUpdateCallback callback, int type);
}
