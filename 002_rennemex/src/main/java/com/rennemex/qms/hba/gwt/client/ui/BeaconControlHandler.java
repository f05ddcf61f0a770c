/*
 * Sends beacon on/off requests for one adapter and keeps its beacon flashing state in step with
 * the reply. For adapters whose subsystem ID is a 16G CNA-only or Helga FCoE type, the constructor
 * searches the host's adapters for one with the same serial number and real port. Through
 * updateControl it may switch the working adapter to that one, while still reporting state onto
 * the adapter it was built with. toggle picks the FCoE, NIC or FCA request by the working
 * adapter's class. The requested value is kept in the control field for the asynchronous callback
 * to apply, and every callback path ends with parent.cleanUp().
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.fc.BeaconRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;

public class BeaconControlHandler {

	/**
	 * The working adapter that requests go to; updateControl may replace it, unlike
	 * originalAdapter, which only mirrors state.
	 */
	private Adapter adapter;
	private Host m_Host;
	private Adapter originalAdapter;
	/**
	 * The last requested beacon value, read by the callbacks: the Fibre and FCA paths use 1 for on
	 * and 0 for off, the Ethernet path 1 for on and 2 for off.
	 */
	private int control = 0;
	
	/**
	 * Null when no subsystem ID matches; every check on it tests for null first.
	 */
	AdapterSubSystemID adapterid = null;
	RestorePanel parent;
        
	public BeaconControlHandler(Adapter adapter, RestorePanel parent) {
			
		this.originalAdapter = adapter;
		this.adapter = adapter;
		this.parent = parent;	
		this.m_Host = this.adapter.getHost();
		
		adapterid = AdapterSubSystemIDs.instance().findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
				
		
		// The partner search runs only for the special subsystem types, and only when the adapter
		// given is not already a FibreAdapter.
		if (isPriorityAdapterCheckRequired()) {
			checkAdapter();
		}
		
	}
	
	public void updateControl(Adapter updateAdapter) {
		boolean change = false;
			
		// A FibreAdapter always becomes the working adapter, while an EthernetAdapter replaces
		// only an iSCSIAdapter.
		if (adapterid != null && (adapterid.is16GCNAOnlyHBA() || adapterid.isHelgaFCoEHBA()) ) {			
			if (updateAdapter instanceof FibreAdapter) {
				adapter = updateAdapter;
				change = true;
			} else if (updateAdapter instanceof EthernetAdapter && adapter instanceof iSCSIAdapter) {
				adapter = updateAdapter;
				change = true;
			}
			
			if (change) {
				
				// originalAdapter takes the new adapter's flashing state, encoded for its own
				// type: a flashing partner gives 1, and an idle one gives 2 for an Ethernet
				// original and 0 otherwise.
				if (originalAdapter.isFibreAdapter()) {
																			
					originalAdapter.setBeaconFlashing(updateAdapter.isBeaconFlashing() ? 1 : 0);
				
				} else if (originalAdapter.isEthernetAdapter()){
					
					originalAdapter.setBeaconFlashing(updateAdapter.isBeaconFlashing() ? 1 : 2);
					
				} else {
									
					originalAdapter.setBeaconFlashing(updateAdapter.isBeaconFlashing() ? 1 : 0);
				
				}	
				
			}
		}
	}
	
	/**
	 * Sends the opposite of the current state, and the first matching class wins. An adapter of
	 * none of these classes, such as an iSCSIAdapter, gets no request and no cleanUp call.
	 */
	public void toggle() {
		if (isFCoE()) {
			updateStatusFCoE(adapter.isBeaconFlashing() ? 0 : 1);
		} else if (isNIC()) {
			updateStatusNIC(adapter.isBeaconFlashing() ? 2 : 1);
		} else if (isFCA()) {
			updateStatusFCA(adapter.isBeaconFlashing() ? 0 : 1);
		} 
	}
	
	public void updateStatusFCoE(int control) {
		this.control = control;
				
		BeaconRequest request = new BeaconRequest();
	    request.iAdapterNumber = adapter.getAdapterNumber();
	    request.iControl = control;
	    
	    // The result arrives in callBackBeaconControlFC; the adapter is not changed until then.
	    MainEntryPoint.getService().SetControlBeacon(adapter.getHost().getHostName(), request, callBackBeaconControlFC);
	    
	}
	
	AsyncCallback<Status>  callBackBeaconControlFC = new AsyncCallback<Status>() 
    {
		public void onSuccess(Status result) {
			// Only a non-null reply with status 0 updates state, and the original adapter is
			// updated too when requests went to a partner.
			if (result != null && result.iStatus == 0) {
                    
                adapter.setBeaconFlashing(control);              
                if (!adapter.equals(originalAdapter)) {
                    originalAdapter.setBeaconFlashing(control);
                }
            }
            else {
                Window.alert("Unable to set beaconing");
            }     
            parent.cleanUp();
		}
		
		public void onFailure(Throwable caught) {
            parent.cleanUp();
			Window.alert("Beacon request failed");
		}
	};
	
	
	public void updateStatusNIC(int control) {
		
		this.control = control;
		
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.BeaconRequest request = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.BeaconRequest();
		
	    request.iAdapterNumber = adapter.getAdapterNumber();
	    request.iControl = control;
	    // The NIC request also carries the interface name and the adapter's current flash sequence
	    // number.
	    request.acGuid = ((EthernetAdapter)adapter).getPortParameters().acIFName;
	    request.iSequenceNumber = ((EthernetAdapter)adapter).getFlashSequenceNumber();
	    
	    MainEntryPoint.getService().SetEthernetControlBeacon(adapter.getHost().getHostName(),  request, callBackBeaconControlNIC);
	}
	
	 AsyncCallback<PSequenceNumbers>  callBackBeaconControlNIC = new AsyncCallback<PSequenceNumbers>() 
     {
       public void onSuccess(PSequenceNumbers result) {
    	   
    		// A reply without a value or status counts as a failure.
    		if (result != null && result.value != null && result.value.status != null) {
            			
    					 if (result.value.status.iStatus == 0) {
    						
    						 // On success, the stored sequence number from the reply becomes the
    						 // adapter's next one.
    						 adapter.setBeaconFlashing(control);
    						  if (!adapter.equals(originalAdapter)) {
    			                    originalAdapter.setBeaconFlashing(control);
    			                }      
    						 ((EthernetAdapter)adapter).setFlashSequenceNumber(result.value.iStoredSeqNum);
    						 
    					 } else if (result.value.status.iStatus == -2) {
    						// Status -2 alerts and then fetches the current flash sequence from
    						// the host, so the adapter's number is refreshed for the next request;
    						// any other nonzero status only alerts.
    						Window.alert("Unable to set beaconing");  
    						// re-sync seq numbers
                             MainEntryPoint.getService().GetEthernetFlashSequence(adapter.getHost().getHostName(), 
		            				adapter.getAdapterNumber(), 
		            				((EthernetAdapter)adapter).callbackGetFlashSequence);

    					 } else {
    						 
    						Window.alert("Beacon request failed! Status="+result.value.status); 
    						
    					 }
    				 
            } else {
            	Window.alert("Beacon request failed!");
            }
    		parent.cleanUp();
       }
       
       public void onFailure(Throwable caught) {
    	   parent.cleanUp();
           Window.alert("Beacon request failed");
       }
     };
	
     public void updateStatusiSCSI(int control) {
     }

	public boolean isFCoE() {
		return adapter instanceof FibreAdapter;
	}

	public boolean isNIC() {
		return adapter instanceof EthernetAdapter; 
	}

	public boolean isIscsi() {
		return adapter instanceof iSCSIAdapter;
	}
	
	public boolean isFCA() {
		return adapter instanceof FCAAdapter;
	}
		
	/**
	 * True only for adapters that report beacon support and are not virtual Fibre adapters. The
	 * subsystem ID must also be known, belong to one of the listed families, and not be Schultz
	 * FCoE or P3P FCoE (P3P is allowed if also Helga). The driver must also not be a Linux
	 * IOCTL-module-only version according to SupportedVersions.
	 */
	public boolean canShowControl() { 
				 
		if (adapter.isBeaconSupported()) {
			  
			if (isFCoE() && ((FibreAdapter)adapter).isVirtualAdapter()) {
				return false;
			}
			 
			 if (adapterid != null && (adapterid.is4GHBA() || adapterid.is8GHBA() || adapterid.is16GHBA() || adapterid.is32GHBA() || adapterid.isFCA() || adapterid.isHelgaFCoEHBA())) {
				 if (!adapterid.isSchultzFcOEHBA() && ( !adapterid.isP3PFcOEHBA() || adapterid.isHelgaFCoEHBA()) && (!SupportedVersions.isLinuxIOCTLModuleOnlyDriverVersion(adapter.getHost().isLinuxHost(), adapter.getDeviceDriverVersion()))) {
					return true;
				 }				 			 				  				 				 
			 }
		}
				 
		return false;
	}	
	
	public boolean isPriorityUpdateSupported() {
	
	   if (adapterid != null && (adapterid.is16GCNAOnlyHBA() || adapterid.isHelgaFCoEHBA())) {
		   return true;
	   }
	   
	   return false;
	}
	
	/**
	 * Uses the same subsystem test as isPriorityUpdateSupported, but returns false when the
	 * adapter is already a FibreAdapter.
	 */
	public boolean isPriorityAdapterCheckRequired(){
		   
		if (adapterid != null && (adapterid.is16GCNAOnlyHBA() || adapterid.isHelgaFCoEHBA())) {
			  
			if (adapter instanceof FibreAdapter) {
				return false;
			}
			return true;
		}
		   
		return false;
	}
	
	/**
	 * Offers every other adapter with the same serial number and real port number to
	 * updateControl. For example, an iSCSI adapter with an Ethernet and a Fibre sibling ends on
	 * the Fibre one whichever comes first, because Fibre always replaces and Ethernet replaces
	 * only iSCSI.
	 */
	public void checkAdapter() {
		
		Adapter[] adapters = adapter.getHost().getAdapterList();
		 for(int i=0;i<adapters.length;i++)
		 {
	         
			 Adapter otherAdapter = adapters[i];
	             
	         if(otherAdapter.getSerialNumber().equals(adapter.getSerialNumber()))
	         { 
	        	 
	        	 if (adapter.getRealPortNumber() == otherAdapter.getRealPortNumber()) {
	                 
	        		 if (! otherAdapter.equals(adapter)) {
	                         
	        			 updateControl(otherAdapter);
	        		 }
	        	 } 
	         }
	     }	
	}
	
	public boolean isBeaconFlashing() {
		return adapter.isBeaconFlashing();
	}
	
	public void updateStatusFCA(int control) {
		
			this.control = control;
		
			com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest request = new com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest();
		
	  	    request.iAdapterNumber = adapter.getAdapterNumber();
	  	    request.iControl = control;

	  	    // The V2 call is used only when both the host agent and the adapter pass
	  	    // checkFCABeaconByPortVersion. Both calls address the host by its connection client IP
	  	    // and the adapter by device instance and ID.
	  	    if (SupportedAgentVersions.checkFCABeaconByPortVersion(m_Host) &&
				SupportedVersions.checkFCABeaconByPortVersion(adapter)) {
	  			  MainEntryPoint.getService().SetFCAControlBeaconV2(m_Host.getM_connectionClientIP(), adapter.getM_ideviceInstanceForAccess(), adapter.getAdapterId(), request, callBackBeaconControlFCAV2);
	  		} else {
	  			  MainEntryPoint.getService().SetFCAControlBeacon(m_Host.getM_connectionClientIP(), adapter.getM_ideviceInstanceForAccess(), adapter.getAdapterId(), request, callBackBeaconControlFCA);
	  		}
	
	}
	
	AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.fca.Status>  callBackBeaconControlFCA = new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.fca.Status>() 
    {
		public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.fca.Status result) {
			if (result != null && result.iStatus == 0) {
                adapter.setBeaconFlashing(control);
                if (!adapter.equals(originalAdapter)) {
                    originalAdapter.setBeaconFlashing(control);
                }
                //Update every adapter on the host with the same serial number
                Adapter[] beaconAdapter = adapter.getHost().getAdapterList();
    	                                
                for(int i=0;i<beaconAdapter.length;i++)
                {
	        		Adapter adapt = beaconAdapter[i];
	                 // Serial numbers are compared case-insensitively here, and every adapter
	                 // sharing the serial takes the new value, not just the working and original
	                 // adapters.
	                 if(adapt.getSerialNumber().equalsIgnoreCase(adapter.getSerialNumber()))
	                 { 
	                         adapt.setBeaconFlashing(control);
	
	                 } 

    	            }	                    
            }
            else {
                Window.alert("Unable to set beaconing");
            }      
            parent.cleanUp();   	
   	
		}
		
		public void onFailure(Throwable caught) {
            parent.cleanUp();
			Window.alert("Beacon request failed");
		}
	};

	/**
	 * Works like callBackBeaconControlFCA, except that only the working and original adapters are
	 * updated.
	 */
	AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.fca.Status>  callBackBeaconControlFCAV2 = new AsyncCallback<com.rennemex.qms.hba.gwt.client.rpc.fca.Status>() 
    {
		public void onSuccess(com.rennemex.qms.hba.gwt.client.rpc.fca.Status result) {
			if (result != null && result.iStatus == 0) {
                    
                adapter.setBeaconFlashing(control);              
                if (!adapter.equals(originalAdapter)) {
                    originalAdapter.setBeaconFlashing(control);
                }    
            }
            else {
                Window.alert("Unable to set beaconing");
            }     
            parent.cleanUp();   	
   	
		}
		
		public void onFailure(Throwable caught) {
            parent.cleanUp();
			Window.alert("Beacon request failed");
		}
	};
	   
}
