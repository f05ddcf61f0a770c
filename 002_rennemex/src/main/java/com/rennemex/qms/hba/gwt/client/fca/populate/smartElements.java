/*
 * Builds a map from SMART attribute id to a three-item list taken from one vendor table in
 * elements, chosen by the first character of the constructor's product id. The map and the vendor
 * are static, so each construction rewrites shared state that lookups through any instance see.
 */
package com.rennemex.qms.hba.gwt.client.fca.populate;

import java.util.ArrayList;
import java.util.HashMap;

public class smartElements {
    
    static HashMap smartElementMap = new HashMap();
    
    public final static int  UNSUPPORTED   = 0;
    public final static int  VRFS          = 1;
    public final static int  MICRON        = 2;

    public static int vendor;
    
    /**
     * Reads productId[0], so an empty array throws ArrayIndexOutOfBoundsException. Only an
     * uppercase 'V' or 'M' selects a table; anything else leaves the map untouched.
     */
    public smartElements(char[] productId) {
        if (productId[0] == 'V') vendor = VRFS;
        else if (productId[0] == 'M') vendor = MICRON;
        else  vendor = UNSUPPORTED;
        getElements();
    }
    
    private void getElements() {
        if (vendor == VRFS) {
            for (int i=0; i < elements.contentsVRFS.length; i++) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(elements.contentsVRFS[i][1]);
                arrayList.add(elements.contentsVRFS[i][2]);
                arrayList.add(elements.contentsVRFS[i][3]);
                // The list order is format code, display level, name. An id already present is
                // overwritten, and entries loaded by an earlier construction for the other vendor
                // stay.
                smartElementMap.put(elements.contentsVRFS[i][0], arrayList);
            }           
        } else if (vendor == MICRON) {
            for (int i=0; i < elements.contentsMicron.length; i++) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(elements.contentsMicron[i][1]);
                arrayList.add(elements.contentsMicron[i][2]);
                arrayList.add(elements.contentsMicron[i][3]);
                smartElementMap.put(elements.contentsMicron[i][0], arrayList);
            }                   
        }
    }
    
    /**
     * Returns null for an id with no loaded row, for example 0x64 when only the Micron table has
     * been loaded.
     */
    public ArrayList lookupSmartElem(int key) {
        return (ArrayList) smartElementMap.get(key);
    }
}
