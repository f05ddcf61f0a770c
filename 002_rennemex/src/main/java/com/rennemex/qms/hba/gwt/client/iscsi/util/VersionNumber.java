/*
 * Parses a version string into an int array by splitting on delimiter characters, and orders two
 * such arrays component by component. Each constructor parses once and keeps the array, which
 * compareVersionNumber then compares against another instance's array.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.util;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;

import java.util.StringTokenizer;

public class VersionNumber
{
    private String m_OriginalVersionString = "";

    private int [] m_versionNumbers;

    //Default delimiters for valid Feature Versions
    private static final String DEFAULT_DELIMETERS = ".,b,Build,v, ";

    //C'tor for default parsing with spaces and periods
    public VersionNumber (String versionString)
    {
        this(versionString, DEFAULT_DELIMETERS);
    }

    //C'tor for extensible parsing
    public VersionNumber (String versionString, String delimeters)
    {
        m_OriginalVersionString = versionString;
        // A null delimiter string falls back to the defaults.
        m_versionNumbers = parseVersion(m_OriginalVersionString,
                delimeters != null ? delimeters : DEFAULT_DELIMETERS);
    }
    
    public int [] getVersionNumbers() {return m_versionNumbers;}

    public static int[] parseVersion(String versionString)
    {
        return parseVersion(versionString, DEFAULT_DELIMETERS);
    }

    public static int[] parseVersion(String versionString, String delimeters)
    {
        // StringTokenizer treats each character as a separate delimiter, so the defaults split on
        // '.', ',', space, 'v' and each letter of 'Build'; 'v1.0 Build 45' gives {1,0,45}.
        StringTokenizer fields = new StringTokenizer(versionString, delimeters);
        int numberFields = fields.countTokens();
        int[] returnVersionNumbers = new int[numberFields];
        for (int ii = 0; ii < numberFields; ii++)
        {
            try
            {
                // A token that is not an integer, such as the 'x' in '2.x', stores 0 at that
                // position and logs a warning, so '2.x' gives {2,0}.
                if (fields.hasMoreElements())
                    returnVersionNumbers[ii] = Integer.parseInt((String)fields.nextElement());
            }
            catch (Exception e)
            {
                // Not an integer. Warn and default
                returnVersionNumbers[ii] = 0;
                e.printStackTrace();
                TraceClient.warn("Error in VersionNumber.parseVersion(): " + e.getMessage());
            }
        }
        return returnVersionNumbers;
    }

    public int compareVersionNumber(VersionNumber otherVersion)
    {
        // otherVersion must not be null, since its array is read directly.
        return compareVersionNumber(m_versionNumbers, otherVersion.getVersionNumbers());
    }

    public static int compareVersionNumber(int[] version1, int[] version2)
    {
        boolean v1null = (version1 == null);
        boolean v2null = (version2 == null);

        // A null array sorts before any non-null one, and two nulls are equal.
        if (v1null && v2null)
            return 0;//EQUAL
        else if (v1null && !v2null)
            return -1; //v1 < v2
        else if (!v1null && v2null)
            return 1; //v1 > v2

        // Compare just the parts supplied (lengths may differ)
        int compareLength = 0;
        if ( (version1 != null) && (version2 != null) )
            compareLength = Math.min(version1.length, version2.length);

        // Default value, assume equal until broken
        int compareValue = 0;

        // The first differing position decides the result: {2,1,3} against {2,4} gives -1 at index
        // 1.
        for (int ii = 0; ii<compareLength; ii++)
        {
            if (version1[ii] == version2[ii])
                continue; //Still equal, next compare
            else
            {
                compareValue = (version1[ii] > version2[ii])? 1:-1;
                break;
            }
        }

        // components too short.
        if (compareValue == 0 && !v1null && !v2null)
            if (version1.length != version2.length) // ONE had more
                compareValue = (version1.length > version2.length)? 1: -1;

        // When the shared prefix is equal, the longer array is greater, so {1,2,0} beats {1,2}
        // even though the extra part is 0.
        return compareValue;
    }

}
