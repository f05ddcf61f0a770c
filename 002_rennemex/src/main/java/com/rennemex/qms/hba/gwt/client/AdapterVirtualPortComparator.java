package com.rennemex.qms.hba.gwt.client;

import java.util.Comparator;

/**
 * This class compares Adapter objects to virtual port of hosts 
 */
public class AdapterVirtualPortComparator implements Comparator {

    /**
     * Compares its two arguments for order. Virtual Adapter objects based on port,
     * and returns a negative integer, zero, or a positive integer 
     * as this object is less than, equal to, or greater than the specified object.
     * 
     * @param obj1 Object the first object to be compared.
     * @param obj2 Object the second object to be compared.
     * @return int a negative integer, zero, or a positive integer 
     * 					as the first argument is less than, equal to, or greater than the second. 
     */
	@Override
	public int compare (Object obj1, Object obj2) 
	{
		// Get handles to comparable objects.
		Adapter	dev1 = (Adapter) obj1;
		// Casting before the null checks is fine, since a cast of null succeeds; a non-Adapter
		// argument throws ClassCastException.
		Adapter	dev2 = (Adapter) obj2;
						
		// Check if one of the adapter is null.
		if ( dev1 == null )
		{
			// the obj1 Adapter is "greater than" obj2.
			int iValue = 1;
			// Nulls sort after all non-null adapters; if both are null this returns 1, so
			// compare(null, null) is not 0.
			return( iValue );
		}
		
		if( dev2==null)
		{
			// obj2 Adapter is "less than" obj1
			int iValue = -1;
			return( iValue );
		}
			
		// Cast to get the fibre adapters.
		FibreAdapter adp1 = (FibreAdapter)dev1;
		// Every non-null argument must be a FibreAdapter or this throws ClassCastException.
		FibreAdapter adp2 = (FibreAdapter)dev2;
		
		// Only the first adapter's host picks the ordering rule, so both adapters are assumed to
		// share a host.
		Host hst = adp1.getHost();
    	if(hst.isLinuxHost()){
			// On Linux, compare by port ID when both ports have one assigned.
			if(!adp1.getPortID().equalsIgnoreCase("00-00-00") && !adp2.getPortID().equalsIgnoreCase("00-00-00")){
				// Plain string order, which is case-sensitive even though the sentinel test above
				// ignores case.
				return adp1.getPortID().compareTo(adp2.getPortID()); 
			}
    	}
			// On Windows the virtual adapter ID alone decides the order, and the adapter-number
			// rule is never reached.
			if (hst.isWindowsHost())
			{
				if (adp1.getVirtualAdapterID() == adp2.getVirtualAdapterID()){
		
					int iValue = 0;
					return ( iValue );
				}
				if (adp1.getVirtualAdapterID() > adp2.getVirtualAdapterID()){
					int iValue = 1;
					return ( iValue);
				}
				else{
					int iValue = -1;
					return ( iValue);
				}
			}
		
		
		// Compare adapters based on the adapter number.
			if( adp1.getAdapterNumber() == adp2.getAdapterNumber() ){
				
				// Adapters are equal.
				int iValue = 0;
				
				return ( iValue );
			}
			if (adp1.getAdapterNumber() > adp2.getAdapterNumber()){
				int iValue = 1;
				return ( iValue);
			}
			else{
				int iValue = -1;
				return ( iValue);
			}
	}
}
