/*
 * Declares the GWT RPC service that the client calls for record and file operations, each keyed by
 * an fceFinger int. Util creates the asynchronous proxy and points it at the "dbmanager" path,
 * cutting the module's own directory out of the module base URL when that directory is present.
 */
package com.rennemex.qms.hba.gwt.client.fce.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.ServiceDefTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DbManager extends RemoteService {
    
    String SERVICE_URI = "dbmanager";
    	
    Map <String, String> getNextRecord(int fceFinger);
    
    Map <String, String> getRecord(int fceFinger, int index);
    
    String getPayload(int fceFinger, int index);
    
    List <String> getRawPayload(int fceFinger, int index);
    
    String checkSyntax(int fceFinger);
    
    String analyzeFile(int fceFinger);
    
    String cleanupFile(int fceFinger);
    
    String getFileName(int fceFinger);
    
    int getNumRecords(int fceFinger);
    
    ArrayList <String>getRecords(int fceFinger, int start, int count);

    static class Util {

        public static DbManagerAsync getInstance() {
            // For URL construct 
            String RealModuleBase = "";
            String ModuleBase = "/com.rennemex.qms.hba.gwt.client.fce.client.Fce";
    	    int indx=-1;

            // GWT.create returns a generated proxy implementing both DbManagerAsync and
            // ServiceDefTarget, which is why both casts hold. Each call builds a new proxy.
            DbManagerAsync instance = (DbManagerAsync) GWT.create(DbManager.class);
            ServiceDefTarget target = (ServiceDefTarget) instance;
            String s = GWT.getModuleBaseURL();
            // E.g. base ".../app/com.rennemex.qms.hba.gwt.client.fce.client.Fce/" becomes
            // ".../app/dbmanager".
            indx = s.indexOf(ModuleBase);
            if (indx != -1){
        		RealModuleBase = s.substring(0, indx);
        		target.setServiceEntryPoint(RealModuleBase + SERVICE_URI);
            }else{
            	// When the module path is absent, the service name is simply appended to the
            	// module base URL.
            	target.setServiceEntryPoint(GWT.getModuleBaseURL() + SERVICE_URI);
            }
            return instance;
        }
    }
}
