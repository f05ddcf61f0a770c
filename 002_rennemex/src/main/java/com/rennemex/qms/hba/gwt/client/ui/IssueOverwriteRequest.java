/*
 * Single callback for issuing an overwrite request, with no arguments.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface IssueOverwriteRequest
{
    public void issueRequestOverwrite();
}
