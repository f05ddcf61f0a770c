package com.rennemex.qms.hba.gwt.client;

import java.util.Comparator;

/**
 * Casts both adapters to FibreAdapter, so only FC adapters may be compared. Nulls sort last.
 */
public class AdapterQoSComparator implements Comparator<Adapter> {

   public int compare (Adapter obj1, Adapter obj2) {
       Adapter dev1 = obj1;
       Adapter dev2 = obj2;

      if (dev1 == null) {
          return 1;
      } else if (dev2 == null) {
          return -1;
      }
      
     
      // first compare QoS fields, high QoS to show up first
      if (((FibreAdapter)dev1).getQoS() > ((FibreAdapter)dev2).getQoS())
          return -1;
      if (((FibreAdapter)dev1).getQoS() < ((FibreAdapter)dev2).getQoS())
          return 1;

      // QoS fields are equal, so compare the virtual port fields
      if (!((FibreAdapter)dev1).isVirtualAdapter() && ((FibreAdapter)dev2).isVirtualAdapter())
          return -1;
      if (((FibreAdapter)dev1).isVirtualAdapter() && !((FibreAdapter)dev2).isVirtualAdapter())
          return 1;

      // Virtual port fields are both equal, so compare the VPortID's
      if (((FibreAdapter)dev1).isVirtualAdapter() && ((FibreAdapter)dev2).isVirtualAdapter()) {
          // Two virtual adapters with equal QoS are ordered by real port number, lowest first.
          if (dev1.getRealPortNumber() > dev2.getRealPortNumber())
             return 1;
          else if (dev1.getRealPortNumber() < dev2.getRealPortNumber())
             return -1;
          else
             return 0;
      }
       
      return 0;
      
    }
}
