/*
 * Single callback for issuing a request, with no arguments or result.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface IssueRequest
{
    public void issueRequest();
}
