/*
 * Placeholder help command whose execute returns at once, doing nothing.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.help;

import com.google.gwt.user.client.Command;

// Blank place holder

public class HelpFceSpec  implements Command {
    public void execute() {
        return;
    }
}
