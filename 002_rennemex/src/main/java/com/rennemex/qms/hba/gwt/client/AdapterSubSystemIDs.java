/*
 * Loads a table of adapter subsystem id entries from a properties file and serves lookups on it,
 * as a lazily created singleton. Loading is an asynchronous chain: the private constructor asks
 * the service to decrypt the file, callbackDecryption fetches the decrypted file over HTTP, and
 * requestCallback parses its lines into m_AdapterIDVector, sets bReady, then asks the service to
 * delete the decrypted copy through callbackDeleteFile. Until the chain finishes,
 * countAdapterEntries returns 0 and findAdapterSubSystemID returns null. A failure before parsing
 * leaves bReady false; every such failure path except onError logs a warning through the service.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class AdapterSubSystemIDs implements Serializable,IsSerializable {
    // Singleton instance of this class
    private static AdapterSubSystemIDs m_instance = null;
    
    /**
     * Holds AdapterSubSystemID entries in file order. Lookups scan it front to back, so when two
     * lines carry the same id pair the earlier line wins.
     */
    public Vector m_AdapterIDVector = new Vector();
    
    /**
     * Each properties line must split into exactly this many comma-separated fields: device id,
     * vendor id, ISP, description, enable flag and native VI flag.
     */
    private static int TOKEN_COUNT = 6;
    
    /**
     * Set only after a response has been parsed and never reset; nothing in this class reads it.
     */
    public boolean bReady = false;
    
    /**
     * Builds an empty instance without starting the load; GWT serialization needs a public
     * no-argument constructor.
     */
    public AdapterSubSystemIDs() {
    }
    
    /**
     * The boolean argument only selects this loading constructor. Instance field initializers run
     * before this body, so both callbacks are already assigned when the decrypt request is made.
     */
    private AdapterSubSystemIDs(boolean dummy) {
        // Get the adapter.properties filename
            
        String adaptersFileString = HBAConstants.getString(
        	"adapters_properties_file_name");
        String decryptedFile = 
	        HBAConstants.getString("adapters_properties_decrypted_file_name");
    	MainEntryPoint.getService().decryptFile(adaptersFileString, 
            decryptedFile, callbackDecryption);
    }
    
    /**
     * Being transient keeps the callbacks out of serialized copies, so only the data fields are
     * carried.
     */
    private transient AsyncCallback<String> callbackDecryption = 
        new AsyncCallback<String>(){
        public void onSuccess(String result) {
            // The result is used as the URL of the decrypted file; a null result means there is
            // nothing to fetch.
            if (result != null) {
                try {
                	MainEntryPoint.getService()
                		.warn("sending adapters.properties request for file:  " + 
                				result + ".",
                	CallBackUtil.callBackTrace);
                    RequestBuilder rb = new RequestBuilder(
                            RequestBuilder.GET, result);
		    // The URL is also sent as the request body. Parsing happens in requestCallback once
		    // the response arrives.
		    rb.sendRequest(result, requestCallback);
                }catch (Exception ex) {
                	MainEntryPoint.getService()
                		.warn("Unable to read properties file. "
                			+ "RequestBuilder failed",
                	CallBackUtil.callBackTrace);
                }
            }else{
            	MainEntryPoint.getService()
            		.warn("Unable to read properties file. "
            			+ "callbackDecryption failed",
            	CallBackUtil.callBackTrace);
            }
        }

        public void onFailure(Throwable caught) {
        	MainEntryPoint.getService()
        		.warn("Unable to read properties file. "
        			+ "callbackDecryption threw an unexpected error",
        	CallBackUtil.callBackTrace);
        }
    };
    
    transient RequestCallback requestCallback = new RequestCallback(){
        // Transport errors are dropped without logging, which leaves the table empty and bReady
        // false.
        public void onError(Request request, Throwable exception){}
    
        public void onResponseReceived(Request request, Response response) {
            String delims = "\n";
            if (response != null) {
            	MainEntryPoint.getService()
            		.warn("got adapters.properties response data.  "
            			+ "Starting the parsing process.",
            	CallBackUtil.callBackTrace);
                //parse through the adapter.properties entries and populate
                //the vector
              StringTokenizer firsttokenizer = 
                new StringTokenizer(response.getText(), delims);
              // Lines are split on "\n" only, so a trailing "\r" stays on each line, and the
              // trim() on each field removes it from the last field. Blank lines disappear because
              // StringTokenizer skips empty tokens.
              String lineString = firsttokenizer.nextToken();
              // These locals carry over between iterations; each line that is added overwrites all
              // six before its entry is built.
              int iSubSystemDeviceID = 0;
              int iSubSystemVendorID = 0;
              String ispString = null;
              String descriptionString = null;
              boolean bEnable = false;
              boolean bNativeVI = false;
			while(lineString != null) {
				boolean bValid = true;
				String nextDelims = ",";
				StringTokenizer tokenizer = new StringTokenizer(
						lineString, nextDelims);
				// StringTokenizer also skips empty fields, so a line such as
				// "0x1,,isp,d,true,true" counts five tokens and is rejected here.
				if (tokenizer.countTokens() == TOKEN_COUNT) {
					try{
						String numberString = tokenizer.nextToken().trim();
	 					// The first two characters, such as a "0x" prefix, are dropped and the
	 					// rest is parsed as hex; for example "0x10" becomes 16.
	 					numberString = 
	 						numberString.substring(2, numberString.length());
	 		 			iSubSystemDeviceID = Integer.parseInt(numberString, 16);
					}catch(NumberFormatException nfe1){
						MainEntryPoint.getService().warn(
								"Failed to parse Subsystem Device ID: " +
								nfe1.toString(), CallBackUtil.callBackTrace);
						// A bad id does not stop the loop: the remaining fields are still read,
						// and then the line is left out.
						bValid = false;
					}
	 				
	 				try{
						String numberString = tokenizer.nextToken().trim();
													
                                        	numberString = 
                                        		numberString.substring(2, 
                                        				numberString.length());
                                            
	 					iSubSystemVendorID = 
	 						Integer.parseInt(numberString, 16);
					}catch(NumberFormatException nfe2){
						MainEntryPoint.getService().warn("Failed to parse " +
										"Subsystem Vendor ID: " + nfe2.toString(), 
										CallBackUtil.callBackTrace);
						bValid = false;
					}
					
					ispString = tokenizer.nextToken().trim();
                    descriptionString = tokenizer.nextToken().trim();

	 				try{
                        String enableString = tokenizer.nextToken().trim();
	 					// The field is compared case-insensitively with the constant's text; any
	 					// other value means false rather than a parse error.
	 					if(enableString.equalsIgnoreCase(HBAConstants.getString("True_Upper")))
							bEnable = true;
						else
							bEnable = false;
	 				}catch(NumberFormatException nfe3){
						MainEntryPoint.getService().warn(
								"Failed to parse Enable flag: " + 
								nfe3.toString(), CallBackUtil.callBackTrace);
						bValid = false;
	 				}

					try{
						String nativeVI =tokenizer. nextToken().trim();
	 					if(nativeVI.equalsIgnoreCase(HBAConstants.getString("True_Upper")))
							bNativeVI = true;
						else
							bNativeVI = false;
					}catch(NumberFormatException nfe4){
						MainEntryPoint.getService().warn(
								"Failed to parse NativeVI flag: " +
								nfe4.toString(), CallBackUtil.callBackTrace);
						bValid = false;
					}	 															
					
					// Only lines whose six fields all parsed become entries; rejected lines leave
					// no trace except the logged warning.
					if(bValid == true)
						m_AdapterIDVector.add(new AdapterSubSystemID(
								iSubSystemDeviceID, iSubSystemVendorID, ispString, 
								descriptionString, bEnable, bNativeVI));
				}
				else{
					MainEntryPoint.getService().warn("Invalid adapters.properties entry " +
									  			"(invalid token count) encountered and ignored.  " +
									  			"Line:  '" + lineString + "'.",
									  			CallBackUtil.callBackTrace);
				}
				// nextToken throws once the lines run out, and catching that exception ends the
				// loop.
				try{
					lineString = firsttokenizer.nextToken();
				}catch(Exception ex){
					lineString = null;
				}
			}
			
			// Set even if every line was rejected, so it means that parsing ran, not that any
			// entries exist.
			bReady = true;
			
			String decryptedFile = HBAConstants.getString("adapters_properties_decrypted_file_name");
			// Deletion runs after parsing has filled the vector; its outcome is only logged by
			// callbackDeleteFile.
			MainEntryPoint.getService().deleteAppFile(
	        	       MainEntryPoint.baseDir,
	        	       decryptedFile, 8, callbackDeleteFile);                                
                        
            }
        }
    };

    transient AsyncCallback<Integer> callbackDeleteFile =
            new AsyncCallback<Integer>() {
                public void onSuccess(Integer result) {
                    MainEntryPoint.getService().warn("callbackDeleteFile "+
                    		result, 
                    		CallBackUtil.callBackTrace); 
                }
                public void onFailure(Throwable caught) { 
                    MainEntryPoint.getService().warn("callbackDeleteFile failed", 
                    		CallBackUtil.callBackTrace); 
                }
            };
    
    // Return singleton instance
    public static AdapterSubSystemIDs instance() {
        // On the first call this starts the load and returns an instance whose vector is still
        // empty; later calls return the same instance.
        if (m_instance == null)
            m_instance = new AdapterSubSystemIDs(true);
            
        return m_instance;
    }
    
    public int countAdapterEntries(){
    	return m_AdapterIDVector.size();
    }
    
    public AdapterSubSystemID findAdapterSubSystemID(int iSubSystemDeviceID, int iSubSystemVendorID){
    	int iSize = m_AdapterIDVector.size();
    	AdapterSubSystemID adapterSubSystemIDEntry = null;
    	boolean bFound = false;
    	
    	// Linear scan: returns the first entry whose isMatch accepts the pair, or null when no
    	// entry does or the load has not finished.
    	for(int i = 0; i < iSize; i++){
    		adapterSubSystemIDEntry = (AdapterSubSystemID)m_AdapterIDVector.elementAt(i);
    		if(adapterSubSystemIDEntry.isMatch(iSubSystemDeviceID, iSubSystemVendorID) == true){
    			bFound = true;
    			break;
    		}
    	}
    	
    	if(bFound)
    		return adapterSubSystemIDEntry;   	
       	else 
       		return null;
    }
}
