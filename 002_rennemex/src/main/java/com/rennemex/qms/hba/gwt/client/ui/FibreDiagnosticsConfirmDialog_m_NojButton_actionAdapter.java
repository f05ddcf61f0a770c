/*
 * Forwards each click on the dialog's No button to
 * FibreDiagnosticsConfirmDialog.m_NojButton_actionPerformed, which cancels its timer, records that
 * the user declined and hides it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Widget;

class FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter implements ClickListener {
    FibreDiagnosticsConfirmDialog adaptee;

    FibreDiagnosticsConfirmDialog_m_NojButton_actionAdapter(FibreDiagnosticsConfirmDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void onClick(Widget sender) {
        adaptee.m_NojButton_actionPerformed(sender);
    }
}
