/*
 * Forwards each click on the dialog's Yes button to
 * FibreDiagnosticsConfirmDialog.m_YesjButton_actionPerformed, which starts the chosen loopback or
 * read/write test and then hides the dialog.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Widget;

class FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter implements ClickListener {
    FibreDiagnosticsConfirmDialog adaptee;

    FibreDiagnosticsConfirmDialog_m_YesjButton_actionAdapter(FibreDiagnosticsConfirmDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void onClick(Widget sender) {
        adaptee.m_YesjButton_actionPerformed(sender);
    }
}
