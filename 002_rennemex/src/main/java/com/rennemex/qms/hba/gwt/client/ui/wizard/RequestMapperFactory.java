/*
 * Picks a request mapper for an adapter by reducing the adapter's runtime class to a type code and
 * switching on that code. An adapter it does not recognize gets a warning sent through the remote
 * service and a null result, which callers must handle.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;

public class RequestMapperFactory {
	
	
	
	

/**
 * Returns null for an unrecognized adapter, including a null ad, because instanceof is false for
 * null.
 */
static RequestMapper getObjectFor(Adapter ad) {
	
		RequestMapper obj  = null;
    	int type = getType(ad);
    	switch (type) {
    		case 1: // NIC adapter
    			
    			obj = new EthernetRequestMapper();
    			break;
    		case 2: // FC adapter
    			obj = new FCRequestMapper();
    			
    			break;
    		case 3: // iSCSI adapter
    			
    			obj = new IscsiRequestMapper();
    			break;
    		default:
    			
    			MainEntryPoint.getService().warn("[RequestMapperFactory] invalid request. Type= "+type, callbackTrace);
    			break;
    	}
    	
    	return obj;
    
    
    
}

/**
 * Both callbacks are empty, so the outcome of the warn call is ignored.
 */
static AsyncCallback callbackTrace = new AsyncCallback () {

	@Override
	public void onFailure(Throwable caught) {
		
	}

	@Override
	public void onSuccess(Object result) {
		
	}
	
	
};

private static int getType(Adapter ad) {
	if(ad instanceof EthernetAdapter) return 1;
	else if (ad instanceof FibreAdapter) return 2;
	else if (ad instanceof iSCSIAdapter) return 3;
	else return -1;
	
	
    	
}
}
