package com.rennemex.qms.hba.gwt.client;

import java.util.HashMap;

/**
 * Looks up text by key: translated strings first, then untranslated ones.
 */
public class HBAConstants {
    /**
     * Map for presenting translated strings.
     * 
     * hash map containing the resource key (key) and resource bundle string 
     * (value)
     */
    static
    HashMap<String,String>          resMap = new HashMap<String,String>();

    /**
     * Map for presenting not translated strings.
     * 
     * hash map containing the resource key (key) and resource bundle string 
     * (value)
     */
    static
    HashMap<String,String>          resNoTranslateMap = new HashMap<String,String>();

    static {
        int i;
        // Later rows with the same key overwrite earlier ones in each map.
        for (i = 0; i < Res.contents.length; i ++) {
            resMap.put(Res.contents[i][0], Res.contents[i][1]);
        }

        for (i = 0; i < ResNoTranslate.contents.length; i ++) {
            resNoTranslateMap.put(ResNoTranslate.contents[i][0], ResNoTranslate.contents[i][1]);
        }
    }

	public static String getString (String key) {
        String str = (String) resMap.get(key);
		// An empty translation counts as missing, so the untranslated value is used instead. If
		// neither map holds the key, null is returned, and StringBuffer.append writes it as
		// "null".
		if (str == null || str.isEmpty()) {
  		    str = (String) resNoTranslateMap.get(key);
		} 
        return str;
    }

	// initialized after the maps are filled by the static block above
	public static final String LAST_CONNECTED_HOST = getString( "node_last_host_connected" );

	public static final int MIN_POLLING_INTERVAL = 1;

	public static final int MAX_POLLING_INTERVAL = 3600;

	public static final int UNIQUE_LUN_NAME_LENGTH = 8;

    public static final boolean ISCSI_IPV6_SUPPORT = false;
}
