/*
 * Checks text offered for a field against a hex-digit rule and a maximum length, and reports a
 * violation through iSCSISupportFunctions; no text is stored.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.util;

import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;

public class LimitedHexStringDocument
{
    protected int m_maxLength = 0;
    protected String m_fieldName;
    protected boolean m_setToolTip;

    public LimitedHexStringDocument(int maxLength, String fieldName)
    {
        m_maxLength = maxLength;
        m_fieldName = fieldName;
    }

    public LimitedHexStringDocument(int maxLength, String fieldName, Object component, boolean setToolTip)
    {
        m_maxLength = maxLength;
        m_fieldName = fieldName;
        m_setToolTip = setToolTip;
    }

    public void insertString(int offset, String s, Object attributeSet)
    {
        // The length tested is offset plus new text: offset 3 with 'AB' gives 5, which is over a
        // maximum of 4; null counts as 0. The hex test runs first, so text failing both reports
        // only the non-hex error.
        int currentLength = (s == null) ? 0 : offset + s.length();
        if (!areHexCharacters(s))
          iSCSISupportFunctions.instance().showNonHexCharError(s);
        else if ( currentLength  > m_maxLength)
        {
            String currentText = "";
            iSCSISupportFunctions.instance().showStringLengthError(currentText, m_fieldName, m_maxLength);
        }
    }

    public boolean areHexCharacters(String s)
    {
        boolean areHexChar = true;
        try
        {
            // Null or empty text passes because the loop never runs; Character.digit returns -1
            // for anything outside 0-9 and A-F.
            if (s!= null && s.length() > 0)
            {
                for (int ii = 0; ii < s.length(); ii++)
                {
                    char tempChar = s.toUpperCase().charAt(ii);
                    if (Character.digit(tempChar, 16) == -1)
                    {
                        areHexChar = false;
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            areHexChar = false;
        }
        return areHexChar;
    }
        
}
