package com.rennemex.qms.hba.gwt.client;

import java.util.Arrays;

/**
 * Builds a display order where each physical adapter is followed by its virtual ports.
 */
public class AdapterSort {

	/**
	 * Counts from the last sort call; shared static state, overwritten on every call.
	 */
	public static int iPhyNodes = 0;
	public static int iVirtNodes = 0;
	
	
	private static AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
	public static Adapter[] sort(Host host, Adapter[] nodes) {
		
		// Same length as the input; null inputs leave trailing null slots.
		Adapter[] newNodes = new Adapter[nodes.length];
		Adapter[] phyNodes = new Adapter[nodes.length];
		Adapter[] virtNodes = new Adapter[nodes.length];
		
					
		int iPhy = 0;
		int iVirt = 0;
		
		for(int i=0; i<nodes.length; i++) {
			Adapter node = nodes[i];
			Adapter adapter = node;
			if(adapter != null) {
										
				// Only FC adapters can be virtual; every other non-null adapter counts as
				// physical.
				if( (adapter instanceof FibreAdapter) &&  (((FibreAdapter)adapter).isVirtualAdapter()) ) {
					virtNodes[iVirt] = node;
					iVirt++;
				} else {
					phyNodes[iPhy] = node;
					iPhy++;
        			}
			}
			
		}
		
		iPhyNodes = iPhy;
		iVirtNodes = iVirt;
		
		
		
		
		
		Adapter[] finalPhyNodes = new Adapter[iPhy];
		Adapter[] finalVirtNodes = new Adapter[iVirt];
		
		System.arraycopy (phyNodes, 0, finalPhyNodes, 0, iPhy);
		System.arraycopy (virtNodes, 0, finalVirtNodes, 0, iVirt);
		
		//Sort physical and virtual adapters
	   Arrays.sort (finalPhyNodes, new AdapterIDComparator());
	   Arrays.sort (finalVirtNodes, new AdapterVirtualPortComparator());   
		
	   
	   int iIndex = 0;
	   boolean[] placedVirt = new boolean[iVirt];
	   for (int i = 0; i < iPhy; ++i) {
		   
	   	newNodes[iIndex] = finalPhyNodes[i];
	      iIndex = iIndex+1;
	         
	         
	      Adapter adapter = finalPhyNodes[i];
	         
	   	
	      //Get WWN of current PID and unset the fabric bit 
	      char[] pwwn = new char[8];
	      if(adapter instanceof FibreAdapter) {
        		FibreAdapter fpadapter = (FibreAdapter)adapter;
        		pwwn = FibreAdapter.getPackedWWN(fpadapter.getPortName());
	   		// Byte 1 is cleared in both packed WWNs before the 8-byte compare, so the byte the
	   		// comment calls the fabric bit does not affect the match.
	   		pwwn[1] = 0;
	      }
	   	
	      for (int j = 0; j < iVirt; ++j) {
	      		Adapter virtAdapter = finalVirtNodes[j];
	      		if (placedVirt[j]) {
	      			continue;
	      		}
	      			
	      		char[] adapterPID = new char[3];
	      		char[] virtPID = new char[3];
	      		// Only an FC port can be the parent whose WWN the virtual port shares.
	      		boolean bSame = adapter.isFibreAdapter();
	      		
        		if (adapter.isFibreAdapter()) {
        			adapterPID = ((FibreAdapter)adapter).getRawPortID();
        			virtPID = ((FibreAdapter)virtAdapter).getRawPortID();
        			
        			//Turn off the fabric bit
        			FibreAdapter fvadapter = (FibreAdapter)virtAdapter;
        			char[] vwwn = FibreAdapter.getPackedWWN(fvadapter.getPortName());
        			vwwn[1] = 0;
        			for (int x = 0; x < 8; x++) {
        				if (vwwn[x] != pwwn[x]) {
        					bSame = false;
        					break;
        				}
        			}
        		}
	   		
        		// Only the physical adapter's subsystem IDs decide the FCoE rule for the pair.
        		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),
        				adapter.getSubSystemVendorID());
        		boolean bFCoE = false;
        		if (adapterSubSystemID != null) {
        			if ( (adapterSubSystemID.isSchultzFcOEHBA()) || (adapterSubSystemID.isP3PFcOEHBA()) ||
        		        (adapterSubSystemID.is16GCNAOnlyHBA()) )
            			bFCoE = true;
        		}
	   		
	      	   
	   		/* If this is Linus or VMware and not FCoE adapters, then second two bytes of a 3 byte
	   		   port id is the virtual port id.  Therefore, if not FCoE adapter then 
	   			for VMware and Linux, match these first 2 bytes */
        		if (!bFCoE && adapter.isFibreAdapter() && SupportedVersions.isLinuxVMWareOnlyDriverVersion(host.isLinuxHost(), adapter.getDeviceDriverVersion())
        				 && (!((FibreAdapter)adapter).getPortID().equalsIgnoreCase("00-00-00")) 
        				 && (!((FibreAdapter)virtAdapter).getPortID().equalsIgnoreCase("00-00-00"))
        				 && (adapterPID[0] == virtPID[0]) && (adapterPID[1] == virtPID[1])) {
        			// A virtual adapter is appended only under the first physical parent it
        			// matches.
        			newNodes[iIndex] = virtAdapter;
        			iIndex = iIndex+1;
	                      
	   		/* If FCoE adapter, then it's possible for the parent id to not be zero (as in the
	    		 	case of multiple HBAs and therefore freeing up parent ids to be vid = 00, but in
	    		 	reality the id still represents an FCID and that FCID can potentially be anything.
        		   Therefore, need to match up first byte for an FCoE and VMware ESX Linux adapter */
        		} else if ((bFCoE) && adapter.isFibreAdapter() && SupportedVersions.isLinuxVMWareOnlyDriverVersion(host.isLinuxHost(), adapter.getDeviceDriverVersion())
	   				 && (!((FibreAdapter)adapter).getPortID().equalsIgnoreCase("00-00-00"))
	   				 && (!((FibreAdapter)virtAdapter).getPortID().equalsIgnoreCase("00-00-00"))
	   				 && adapterPID[0] == virtPID[0] ) {
	   			newNodes[iIndex] = virtAdapter;
	   			iIndex = iIndex+1;
	   			
        		} else if ((host.isSolarisHost()) && (SupportedVersions.isQLCDriverVersion(true, adapter.getDeviceDriverVersion())) &&
        				(adapter.getOSInstanceNumber() == virtAdapter.getOSInstanceNumber()) ) {
        			newNodes[iIndex] = virtAdapter;
        			iIndex = iIndex+1;
	      						
	   		/* For Solaris, If this is a virtual adapter then it's a virtual node if the WWNs match. */
        		} else if (host.isSolarisHost() && bSame) {
        			
        			newNodes[iIndex] = virtAdapter;
        			iIndex = iIndex+1;
	                
        		} else if (host.isLinuxHost() && bSame) {
        			newNodes[iIndex] = virtAdapter;
        			iIndex = iIndex+1;
        		} else if (adapter.isFibreAdapter() && adapter.getSerialNumber().equals (virtAdapter.getSerialNumber()) && 
	   				 			adapter.getAdapterNumber() == virtAdapter.getAdapterNumber()) {
	   			newNodes[iIndex] = virtAdapter;
	   			iIndex = iIndex+1;
	   		}
	   		if (newNodes[iIndex - 1] == virtAdapter) {
	   			placedVirt[j] = true;
	   		}
	   	}
	
	   }
	
	   // Virtual adapters that match no physical parent are left out, so trailing slots can be
	   // null.
	   return newNodes;
	}

}
