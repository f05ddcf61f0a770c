/*
 * Per-row query for whether a checkbox cell is checked or disabled.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public interface IsCheckBoxCell
{
    public boolean isChecked(int rowidx);
    public boolean isDisabled(int rowidx);
}
