/*
 * Single callback for issuing a final request, with no arguments.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface IssueFinalRequest
{
    public void issueFinalRequest();
}
