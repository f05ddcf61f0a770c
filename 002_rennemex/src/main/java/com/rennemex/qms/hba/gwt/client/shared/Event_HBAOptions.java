package com.rennemex.qms.hba.gwt.client.shared;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

/**
 * Static holder for event-log and alarm options read from and written to client properties; the
 * cached m_iWarn and m_iConfig fields are shared by every caller.
 */
public class Event_HBAOptions{

public static final int CONFIG_INVALID_VALUE = -1;
public static final int CONFIG_ALARM_AUTO = 0;
public static final int CONFIG_ALARM_CONFIRM = 1;
public static final int CONFIG_ALARM_IGNORE = 2;

    // Cached configuration change operation, used while the persistence key is present but not true.
    // Stays -1 until it is first read or set.
    public static int m_iConfig = CONFIG_INVALID_VALUE;

	public static final int WARN_INVALID_VALUE = -1;
	public static final int WARN_FALSE_VALUE = 0;
	public static final int WARN_TRUE_VALUE = 1;
	
    // Cached setting (0 for false, 1 for true), used while the persistence key is present but not true.
    // Stays -1 until it is first read or set.
    public static int m_iWarn = WARN_INVALID_VALUE;

    // Cached auto-archive setting (0 for false, 1 for true), used while its persistence key is
    // present but not true. Stays -1 until it is first read or set.
    private static int m_iArchive = WARN_INVALID_VALUE;
    
    /**
     * A missing key counts as disabled; any value other than the localized "false", compared
     * ignoring case, counts as enabled.
     */
    public static boolean isInfoEventLoggingEnabled(){
        String value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.LOG_INFORMATIONAL_KEY);
    	if (value == null){
    		return false;
    	}
    	else if (value.equalsIgnoreCase(HBAConstants.getString("false"))){
    		return false;
    	}
    	else{
    		return true;
    	}
    }
    
    public static boolean isWarningEventLoggingEnabled(){
        String value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.LOG_WARNING_KEY);
    	if (value == null){
    		return false;
    	}
    	else if (value.equalsIgnoreCase(HBAConstants.getString("false"))){
    		return false;
    	}
    	else{
    		return true;
    	}
    }
    
    /**
     * When the persist key is absent or "true", the display key is read on every call. When it is
     * present with another value, the first read is cached in m_iWarn and later calls use the
     * cache.
     */
    public static boolean isDisplayWarningsEnabled(){
    	String value;
    	
        String readPersistKeyValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.WARNING_PERSIST_KEY);
        
        // If persistence key is present but not true, check the warn variable first.
        if ((readPersistKeyValue != null) && !(readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
        	// A missing display key returns false here without caching, so the property is read
        	// again on the next call.
        	if (m_iWarn == WARN_INVALID_VALUE){
                value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.WARNING_DISPLAY_KEY);
    			if (value == null){
    				return false;
    			}

    	    	if (value.equalsIgnoreCase(HBAConstants.getString("false"))){
    	    		m_iWarn = WARN_FALSE_VALUE;
    	    	}
    	    	else{
    	    		m_iWarn = WARN_TRUE_VALUE;
    	    	}
        	}
        		
        	// Now use the value set to warn to read the value set in the table to use.
        	if (m_iWarn == WARN_FALSE_VALUE){
        		value = HBAConstants.getString("false");
        	}
        	else{
        		value = HBAConstants.getString("true");
        	}
        	
        } else{
            value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.WARNING_DISPLAY_KEY);
        }
        
        if (value == null){
            return false;
        }
    	
    	// Sends a trace to the service on every call. Failures are only printed through
    	// callBackTrace and do not change the result.
    	MainEntryPoint.getService().warn("m_iWarn is:  " + m_iWarn + ".", callBackTrace);    	
        
    	if (value.equalsIgnoreCase(HBAConstants.getString("false"))){
    		return false;
    	} else{
    		return true;
    	}
    }
    
    /**
     * Has the same rules as isDisplayWarningsEnabled but uses the auto-archive keys and its own
     * m_iArchive cache.
     */
    public static boolean isAutoArchiveEnabled(){
    	String value;
    	
        String readPersistKeyValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.EVENT_HBA_AUTO_ARCHIVE_PERSIST_KEY);
        
        // If persistence key is present but not true, check the warn variable first.
        if ((readPersistKeyValue != null) && !(readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
        	// Uses its own m_iArchive cache, separate from the display-warnings option.
        	if (m_iArchive == WARN_INVALID_VALUE){
                value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.EVENT_HBA_AUTO_ARCHIVE_KEY);
    			if (value == null){
    				return false;
    			}

    	    	if (value.equalsIgnoreCase(HBAConstants.getString("false"))){
    	    		m_iArchive = WARN_FALSE_VALUE;
    	    	}
    	    	else{
    	    		m_iArchive = WARN_TRUE_VALUE;
    	    	}
        	}
        		
        	// Now use the value set to warn to read the value set in the table to use.
        	if (m_iArchive == WARN_FALSE_VALUE){
        		value = HBAConstants.getString("false");
        	}
        	else{
        		value = HBAConstants.getString("true");
        	}
        	
        } else{
            value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.EVENT_HBA_AUTO_ARCHIVE_KEY);
        }
        
        if (value == null){
            return false;
        }
    	
    	MainEntryPoint.getService().warn("m_iWarn is:  " + m_iWarn + ".", callBackTrace);    	
        
    	if (value.equalsIgnoreCase(HBAConstants.getString("false"))){
    		return false;
    	} else{
    		return true;
    	}
     }
    
    /**
     * Writes only when the stored value is the localized "true" or "false" and differs from the
     * request. A missing key or any other value leaves the property unchanged.
     */
    public static void enableInfoEventLogging(boolean enable){    	
        String value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.LOG_INFORMATIONAL_KEY);
    	if (value == null){
    		return;
    	}

    	// if enabling and currently disabled
    	if (value.equalsIgnoreCase(HBAConstants.getString("false"))  && enable){
            com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty(EventLogConstants.LOG_INFORMATIONAL_KEY,
        			 HBAConstants.getString("true"));
    	}
    	// if disabling and currently enabled 
    	else if (value.equalsIgnoreCase(HBAConstants.getString("true")) && !enable){
            com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty(EventLogConstants.LOG_INFORMATIONAL_KEY, 
        			 HBAConstants.getString("false"));
    	}
    	
    }
    
    public static void enableWarningEventLogging(boolean enable){ 
    	String value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.LOG_WARNING_KEY);
    	if (value == null){
    		return;
    	}

    	// if enabling and currently disabled
    	if (value.equalsIgnoreCase(HBAConstants.getString("false"))  && enable){
            com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty(EventLogConstants.LOG_WARNING_KEY, 
        			 HBAConstants.getString("true"));
    	}
    	// if disabling and currently enabled 
    	else if (value.equalsIgnoreCase(HBAConstants.getString("true")) && !enable){
            com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty(EventLogConstants.LOG_WARNING_KEY, 
        			 HBAConstants.getString("false"));
    	}
    	
    }   

    /**
     * With the persist key missing or "true", a change goes into the display property. Otherwise
     * only m_iWarn changes, so the setting lasts for this session and is not saved.
     */
    public static void enableDisplayWarnings(boolean enable){  
    	MainEntryPoint.getService().warn("enable is:  " + enable + ".", callBackTrace);    	
        
    	String value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.WARNING_DISPLAY_KEY);
    	// A missing display key returns before m_iWarn is touched, so the request is dropped
    	// entirely.
    	if (value == null){
    		return;
    	}

    	// if enabling and currently disabled
    	if (value.equalsIgnoreCase(HBAConstants.getString("false"))  && enable){
            String readPersistKeyValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.WARNING_PERSIST_KEY);
            
            if ((readPersistKeyValue == null) || (readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
                com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty(EventLogConstants.WARNING_DISPLAY_KEY,
               			 HBAConstants.getString("true"));                
            }
            else{
        		m_iWarn = WARN_TRUE_VALUE;
            }

    	}
    	// if disabling and currently enabled 
    	else if (value.equalsIgnoreCase(HBAConstants.getString("true")) && !enable){
            String readPersistKeyValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.WARNING_PERSIST_KEY);
            
            if ((readPersistKeyValue == null) || (readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
                com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty(EventLogConstants.WARNING_DISPLAY_KEY, 
            			 HBAConstants.getString("false"));                
            }
            else{
        		m_iWarn = WARN_FALSE_VALUE;       	
            }

    	}
    	else{
    		if (enable){
    			m_iWarn = WARN_TRUE_VALUE;
    		}
    		else{
    			m_iWarn = WARN_FALSE_VALUE;    			
    		}
    	}
    	
    	MainEntryPoint.getService().warn("enable m_iWarn is:  " + m_iWarn + ".", callBackTrace);    	
        
    }
    
    /**
     * Has the same rules as enableDisplayWarnings but uses the auto-archive keys and writes its
     * own m_iArchive cache.
     */
    public static void enableAutoArchive(boolean enable){  
    	MainEntryPoint.getService().warn("enable is:  " + enable + ".", callBackTrace);    	
        
    	String value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.EVENT_HBA_AUTO_ARCHIVE_KEY);
    	if (value == null){
    		return;
    	}

    	// if enabling and currently disabled
    	if (value.equalsIgnoreCase(HBAConstants.getString("false"))  && enable){
            String readPersistKeyValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.EVENT_HBA_AUTO_ARCHIVE_PERSIST_KEY);
            
            if ((readPersistKeyValue == null) || (readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
                com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty(EventLogConstants.EVENT_HBA_AUTO_ARCHIVE_KEY,
               			 HBAConstants.getString("true"));                
            }
            else{
        		m_iArchive = WARN_TRUE_VALUE;
            }

    	}
    	// if disabling and currently enabled 
    	else if (value.equalsIgnoreCase(HBAConstants.getString("true")) && !enable){
            String readPersistKeyValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.EVENT_HBA_AUTO_ARCHIVE_PERSIST_KEY);
            
            if ((readPersistKeyValue == null) || (readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
                com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty(EventLogConstants.EVENT_HBA_AUTO_ARCHIVE_KEY, 
            			 HBAConstants.getString("false"));                
            }
            else{
        		m_iArchive = WARN_FALSE_VALUE;       	
            }

    	}
    	else{
    		if (enable){
    			m_iArchive = WARN_TRUE_VALUE;
    		}
    		else{
    			m_iArchive = WARN_FALSE_VALUE;    			
    		}
    	}
    	
    	MainEntryPoint.getService().warn("enable m_iWarn is:  " + m_iWarn + ".", callBackTrace);    	
        
    }    
    
    /**
     * Shared callback for the trace calls; success is ignored and failures are only printed.
     */
    static final AsyncCallback callBackTrace = new AsyncCallback() {
        public void onSuccess( Object result ) { }
        public void onFailure( Throwable caught ) {
            caught.printStackTrace();
        }
    };
        
    /**
     * Returns CONFIG_ALARM_CONFIRM when the property is missing or matches none of the three
     * localized strings. Matching is exact and case-sensitive, unlike the boolean keys.
     */
    public static int getConfigurationChangeOperation(){
    	int iVal = CONFIG_ALARM_CONFIRM;
        String value;
        
        String readPersistKeyValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.CONFIG_CHANGE_PERSIST_KEY);
        
        // If persistence key is present but not true, check the config variable first.
        if ((readPersistKeyValue != null) && !(readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
        	// The first read is cached in m_iConfig even when it falls back to confirm. Later
        	// calls return the cache until setConfigurationChangeOperation changes it.
        	if (m_iConfig == CONFIG_INVALID_VALUE){        	
        		value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty("node.option.config.change");

        		if (value != null){
        			if (value.equals(HBAConstants.getString("config_alarm_auto"))){
        	    		iVal = CONFIG_ALARM_AUTO;
        			}
        			else if (value.equals(HBAConstants.getString("config_alarm_confirm"))){
        	    		iVal = CONFIG_ALARM_CONFIRM;
        			}
        			else if (value.equals(HBAConstants.getString("config_alarm_ignore"))){
        	    		iVal = CONFIG_ALARM_IGNORE;
        			}
        		}
            	
        		m_iConfig = iVal;
        	}
        	else{
        		iVal = m_iConfig;
        	}
        }
    	// Access properties file to get current configuration change operation setting.
        else{
            value = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty("node.option.config.change");
			if (value != null)
			{
				if (value.equals(HBAConstants.getString("config_alarm_auto")))
				{
					iVal = CONFIG_ALARM_AUTO;
				}
				else if (value.equals(HBAConstants.getString("config_alarm_confirm")))
				{
					iVal = CONFIG_ALARM_CONFIRM;
				}	
				else if (value.equals(HBAConstants.getString("config_alarm_ignore")))
				{
					iVal = CONFIG_ALARM_IGNORE;
				}
			}
		}
		
		return iVal;
    }
    
    /**
     * An unknown op is written to the property as the confirm string, but m_iConfig keeps the raw
     * op. Later cached reads then return that raw value.
     */
    public static void setConfigurationChangeOperation(int op){
        String value;
		
		switch (op){
		case CONFIG_ALARM_AUTO:
			value = HBAConstants.getString("config_alarm_auto");
			break;
		case CONFIG_ALARM_CONFIRM:
			value = HBAConstants.getString("config_alarm_confirm");			
			break;
		case CONFIG_ALARM_IGNORE:
			value = HBAConstants.getString("config_alarm_ignore");			
			break;
		default:
	        value = HBAConstants.getString("config_alarm_confirm");
			break;		
		}
		
		// The cache is updated before the persist check, so the new value takes effect this
		// session even when nothing is written.
		m_iConfig = op;
		
		String readValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty("node.option.config.change");
        String readPersistKeyValue = com.rennemex.qms.hba.gwt.client.util.Utilities.getProperty(EventLogConstants.CONFIG_CHANGE_PERSIST_KEY);

        // Both branches write the same value when persistence is missing or "true". With any other
        // persist value the property is never written.
        if((readValue != null) && (readValue.equals(value)) && (readPersistKeyValue != null) && (readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
            com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty("node.option.config.change", value);
        }
        else if ((readPersistKeyValue == null) || (readPersistKeyValue.equalsIgnoreCase(HBAConstants.getString("true")))){
			// currently persistence is true; put the new value in.
            com.rennemex.qms.hba.gwt.client.util.Utilities.setProperty("node.option.config.change", value);
        }    	
    }
}
