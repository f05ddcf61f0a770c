/*
 * Orders adapters of the same type by an identifying string. Across types the order is Fibre, then
 * iSCSI, then Ethernet, and null adapters go last.
 */
package com.rennemex.qms.hba.gwt.client;

import java.util.Comparator;

public class AdapterIDComparator implements Comparator {
    
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
    
    public int compare (Object obj1, Object obj2) {
        Adapter dev1 = (Adapter) obj1;
        Adapter dev2 = (Adapter) obj2;
        
        if (dev1 == null) {
            return 1;
        } else if (dev2 == null) {
            return -1;
        }
        
        if (dev1.isFibreAdapter() && dev2.isFibreAdapter()) {
           FibreAdapter adp1 = (FibreAdapter)dev1;
           FibreAdapter adp2 = (FibreAdapter)dev2;
           // Two Fibre adapters are ordered by their port name string alone.
           return adp1.getPortName().compareTo (adp2.getPortName());
        }
        
        if (dev1.isiSCSIAdapter() && dev2.isiSCSIAdapter()) {
           if ( ((iSCSIAdapter)dev1).getHBA() != null && 
                 (((iSCSIAdapter)dev2).getHBA() != null) ) 
           {
              // MAC strings are uppercased, so letter case does not change the order. If either
              // HBA is null, the comparison falls through to the type ranking below, which returns
              // 0 for two iSCSI adapters.
              int iValue = ((iSCSIAdapter)dev1).getHBA().getMACAddressString().toUpperCase()
                                          .compareTo(((iSCSIAdapter)dev2).getHBA().getMACAddressString().toUpperCase());
              return iValue;
           }
           
        }
        
        if (dev1.isEthernetAdapter() && dev2.isEthernetAdapter()) {
           return ((EthernetAdapter)dev1).getLocationString().compareTo (((EthernetAdapter)dev2).getLocationString());
        }
        
        // Cross-type ranking is Fibre before iSCSI before Ethernet; adapters of any other kind
        // compare as equal.
        if (dev1.isFibreAdapter() && dev2.isiSCSIAdapter())
            return -1;
        
        if (dev1.isFibreAdapter() && dev2.isEthernetAdapter())
           return -1;
        
        if (dev1.isiSCSIAdapter() && dev2.isFibreAdapter())
            return 1;
        
        if (dev1.isiSCSIAdapter() && dev2.isEthernetAdapter())
           return -1;
        
        if (dev1.isEthernetAdapter() && dev2.isFibreAdapter())
           return 1;
        
        if (dev1.isEthernetAdapter() && dev2.isiSCSIAdapter())
           return 1;
        
        return 0;
     }   
}
