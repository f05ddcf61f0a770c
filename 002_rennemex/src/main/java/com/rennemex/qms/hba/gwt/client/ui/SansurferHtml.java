/*
 * HTML widget that gets the style returned by SansurferLabel.getStyle(3) in each of its three
 * constructors.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.HTML;

public class SansurferHtml extends HTML {
    public SansurferHtml() {
        init();
    }

    public SansurferHtml(String html) {
        super(html);
        init();
    }

    public SansurferHtml(SafeHtml safeHtml) {
        super(safeHtml);
        init();
    }

    private void init() {
        this.setStyleName(SansurferLabel.getStyle(3));
    }
}
