/*
 * Copies each cElements.contents row into a static map at class load, the first column keyed to
 * the second cast to String; lookupCatalogElem returns null for any key with no row.
 */
package com.rennemex.qms.hba.gwt.client.fca.populate;

import java.util.HashMap;

public class catalogElements {
	
	static HashMap catalogElementMap = new HashMap();
	
	static {
		for (int i=0; i < cElements.contents.length; i++) {
			catalogElementMap.put(cElements.contents[i][0], (String)cElements.contents[i][1]);
		}		
	};
	
    public static String lookupCatalogElem(int key) {
    	return (String) catalogElementMap.get(key);
    }
}
