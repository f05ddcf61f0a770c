package com.rennemex;

import com.rennemex.qms.hba.gwt.client.Res;
import com.rennemex.qms.hba.gwt.client.ResNoTranslate;

import java.util.HashMap;

/*
* Loads the Res and ResNoTranslate tables into maps and reports any
* duplicate keys found in them.
*/
public class DuplicateHBAConstants
{
    /**
     * Static initializers run in source order, so these maps must be declared above the static
     * block that fills them.
     */
    static HashMap<String, String> resMap = new HashMap<String, String>();
    static HashMap<String, String> resNoTranslateMap = new HashMap<String, String>();

    public static final int MIN_POLLING_INTERVAL = 1;
    public static final int MAX_POLLING_INTERVAL = 3600;
    public static final int UNIQUE_LUN_NAME_LENGTH = 8;
    public static final boolean ISCSI_IPV6_SUPPORT = false;

    static
    {
        // Lets check if any duplicate entries exist in the Res file.  Only the first entry of a key is kept.
        for(int i = 0; i < Res.contents.length; i++)
        {
            // A key counts as a duplicate only when an earlier entry had a non-null value; repeats
            // following a null value are overwritten without a report.
            if(resMap.get(Res.contents[i][0]) == null)
            {
                resMap.put(Res.contents[i][0], Res.contents[i][1]);
            }
            else
            {
                // The value printed is the one from the first occurrence of the key, which is the
                // one kept.
                System.out.println("Duplicate Res:  " + Res.contents[i][0] + ", value:  " + resMap.get(Res.contents[i][0]) + ".");
            }
        }
        
        for(int i = 0; i < ResNoTranslate.contents.length; i++)
        {
            if(resNoTranslateMap.get(ResNoTranslate.contents[i][0]) == null)
            {
                resNoTranslateMap.put(ResNoTranslate.contents[i][0], ResNoTranslate.contents[i][1]);
            }
            else
            {
                System.out.println("Duplicate No Translate Res:  " + ResNoTranslate.contents[i][0] + ", value:  " + resNoTranslateMap.get(ResNoTranslate.contents[i][0]) + ".");
            }
        }
    }

    // declared after the maps are filled so the lookup finds the value.
    public static final String LAST_CONNECTED_HOST = getString("node_last_host_connected");

    /**
     * Looks up a key in the translated resources first, falling back to the
     * untranslated resources when it is missing or empty.
     *
     * @param key the resource key
     * @return the resource value, or null if none exists
     */
    public static String getString(String key)
    {
        String str = resMap.get(key);
        // A value that is missing or empty in Res falls through to ResNoTranslate, which is null
        // when neither table has the key.
        if(str == null || str.isEmpty())
        {
            str = resNoTranslateMap.get(key);
        }
        return str;
    }

    public static void main(String[] srgs)
    {
        System.out.println("Got Version String" + getString("version_number"));
    }
}
