/*
 * Stores a maximum length and field name for a text field; its insertString takes the same
 * arguments as the hex variant but has an empty body.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.util;

public class LimitedStringDocument
{
    protected int m_maxLength = 0;
    protected String m_fieldName;
    protected boolean m_setToolTip;

    public LimitedStringDocument(int maxLength, String fieldName)
    {
        m_maxLength = maxLength;
        m_fieldName = fieldName;
    }


    public void insertString(int offset, String s, Object attributeSet)
    {
    }
}
