/*
 * Orders adapters by their serial number string and places null adapters after all others.
 */
package com.rennemex.qms.hba.gwt.client;

import java.util.Comparator;

public class AdapterComparator implements Comparator {

    public int compare(Object obj1, Object obj2) {
        Adapter dev1 = (Adapter) obj1;
        Adapter dev2 = (Adapter) obj2;
        
        if (dev1 == null) {
            return 1;
        } else if (dev2 == null) {
            return -1;
        }

       return dev1.getSerialNumber().compareTo(dev2.getSerialNumber());
   }
    
}
