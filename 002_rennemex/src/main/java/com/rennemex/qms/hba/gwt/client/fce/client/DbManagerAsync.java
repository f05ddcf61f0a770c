/*
 * The asynchronous twin of DbManager that GWT RPC pairs with it. Each method keeps the same name
 * and leading parameters, returns void, and hands its result to an AsyncCallback. Instances come
 * from DbManager.Util.getInstance.
 */
package com.rennemex.qms.hba.gwt.client.fce.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DbManagerAsync {
    	
    void getNextRecord(int fceFinger, AsyncCallback<Map<String, String>> callback);
    
    void getRecord(int fceFinger, int index, AsyncCallback<Map<String, String>> callback);
    
    void getPayload(int fceFinger, int index, AsyncCallback<String> callback);
    
    void getRawPayload(int fceFinger, int index, AsyncCallback<List<String>> callback);
    
    void checkSyntax(int fceFinger, AsyncCallback<String> callback);
    
    void analyzeFile(int fceFinger, AsyncCallback<String> callback);
    
    void cleanupFile(int fceFinger, AsyncCallback<String> callback);
    
    void getFileName(int fceFinger, AsyncCallback<String> callback);
    
    /**
     * The int result of getNumRecords arrives boxed as an Integer.
     */
    void getNumRecords(int fceFinger, AsyncCallback<Integer> callback);
       
    /**
     * Callbacks run only after the server replies, so code right after these calls cannot rely on
     * the result.
     */
    void getRecords(int fceFinger, int start, int count, AsyncCallback<ArrayList<String>> callback);
    
}
