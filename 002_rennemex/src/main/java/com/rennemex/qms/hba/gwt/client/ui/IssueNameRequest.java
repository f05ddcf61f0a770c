/*
 * Single callback that receives a name string from its caller.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface IssueNameRequest
{
    public void setName(String name);
}
