/*
 * Converts event severities between the codes 0-3 and fixed English labels, in both directions. It
 * also maps a raw status number onto a severity and builds an event description from an entry-type
 * label. The entry-type labels are looked up through HBAConstants once, when the class
 * initializes, and getDescription joins one of them with a delimiter and the caller's status text.
 * Unknown codes and strings fall back to the unknown severity or label instead of failing.
 */
package com.rennemex.qms.hba.gwt.client.shared;

import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.io.Serializable;

public class SeverityConstants 
	implements Serializable{
    /**
     * Severity codes 0-3. getSeverityString and getSeverityValue convert between these and the
     * matching *_STR labels below.
     */
    public static final int INFORMATION_EVENT        = 0;
    public static final int WARNING_EVENT            = 1;
    public static final int BAD_EVENT                = 2;
    public static final int UNKNOWN_EVENT            = 3;

    /**
     * These are literal strings, not looked up through HBAConstants, so getSeverityValue matches
     * only these exact spellings, and the match is case-sensitive.
     */
    public static final String INFORMATION_EVENT_STR = "Informational";
    public static final String WARNING_EVENT_STR     = "Warning";
    public static final String BAD_EVENT_STR         = "Error";
    public static final String UNKNOWN_EVENT_STR     = "Unknown";
	
	public static final int ENABLE_CONFIG_CHANGES    = 0;
	public static final int DISABLE_CONFIG_CHANGES   = 1;

	public static final int CONFIG_NO_CHANGE = 0;
	public static final int CONFIG_CHANGED = 1;
	
	/**
	 * Each label is read from HBAConstants once, when the class initializes. getEntryTypeString
	 * returns them for the entry-type codes it knows.
	 */
	public static final String   STATUS_CHANGE_STR  = HBAConstants.getString("Status_Change");
	public static final String   CONFIGURATION_CHANGE_STR = HBAConstants.getString("Configuration_Change");
    public static final String   NVRAM_CHANGE_STR = HBAConstants.getString("NVRAM_Change");
    public static final String   FEATURE_CHANGE_STR = HBAConstants.getString("Feature_Change");
	public static final String   FLASH_CHANGE_STR = HBAConstants.getString("Flash_Change");
	public static final String   HOST_SHUTDOWN_CHANGE_STR = HBAConstants.getString("Host_Shutdown_Change");
	public static final String   CURRENT_PATH_CHANGE_STR = HBAConstants.getString("Current_Path_Change");	
	public static final String   ALIAS_CHANGE_STR = HBAConstants.getString("Alias_Change");
    public static final String   PORT_ALIAS_CHANGE_STR = HBAConstants.getString("Port_Alias_Change");
    public static final String   IIDMA_CHANGE_STR = HBAConstants.getString("IIDMA_Change");
	public static final String   NPIV_VSAN_CHANGE_STR = HBAConstants.getString("NPIV_VSAN_Change");
	public static final String   CNA_CONFIG_CHANGE_STR = HBAConstants.getString("CNA_Config_Change");	
	public static final String   UNKNOWN_STR = HBAConstants.getString("Unknown");        
    
    /**
     * Any code outside 0-3, for example 7 or -1, reaches the default and gives "Unknown", the same
     * as code 3.
     */
    static public String getSeverityString(int severity) {
		String strNewConfig;
		
		switch(severity){
		case INFORMATION_EVENT:
			strNewConfig = INFORMATION_EVENT_STR;
			break;
		case WARNING_EVENT:
			strNewConfig = WARNING_EVENT_STR;
			break;
		case BAD_EVENT:
			strNewConfig = BAD_EVENT_STR;
			break;
		case UNKNOWN_EVENT:
			strNewConfig = UNKNOWN_EVENT_STR;
			break;
		default:
			strNewConfig = UNKNOWN_EVENT_STR;
			break;
		}
		
		return(strNewConfig);
    }

    /**
     * Given a severity string of either "Informational", "Warning", or "Error"
     * ("Unknown" is the default), this method will return the corresponding integer
     * value.
     * @param severity
     * @return int translation (0 = informational); (1 = warning); (2 = error); (3 = unknown)
     */
    public static int getSeverityValue(String severity) {
        // Calling equals on the constant means a null severity falls through to UNKNOWN_EVENT
        // instead of throwing.
        if(INFORMATION_EVENT_STR.equals(severity))
            return INFORMATION_EVENT;
        else if(WARNING_EVENT_STR.equals(severity))
            return WARNING_EVENT;
        else if(BAD_EVENT_STR.equals(severity))
            return BAD_EVENT;
        else
            return UNKNOWN_EVENT;
    }
    
	/**
	 * Status numbers run in the opposite order to severity. Status 0 gives BAD_EVENT (2), status 1
	 * gives WARNING_EVENT (1), status 2 gives INFORMATION_EVENT (0), and any other value, such as
	 * 3, gives UNKNOWN_EVENT.
	 */
	public static int translateToSeverity(int status){
		int severity;
		
		switch(status){
		case 0:
			severity = BAD_EVENT;
			break;
		case 1:
			severity = WARNING_EVENT;
			break;
		case 2:
			severity = INFORMATION_EVENT;
			break;
		default:
			severity = UNKNOWN_EVENT;
			break;			
		}
		
		return(severity);
	}
	
	/**
	 * Entry-type codes are sparse: only 0-5, 11, 13-16 and 22 have labels. Any other code, such as
	 * 6 or 12, gives UNKNOWN_STR.
	 */
	private static String getEntryTypeString(int iType){
		String typeString;
		
		switch (iType){
		case 0:
			typeString = STATUS_CHANGE_STR;
			break;
		case 1:
			typeString = CONFIGURATION_CHANGE_STR;
			break;
        case 2:
            typeString = NVRAM_CHANGE_STR;
            break;
		case 3:
			typeString = FLASH_CHANGE_STR;
			break;
		case 4:
			typeString = HOST_SHUTDOWN_CHANGE_STR;
			break;
		case 5:
			typeString = CURRENT_PATH_CHANGE_STR;
			break;
        case 11:
        	typeString = FEATURE_CHANGE_STR;
        	break;        	
		case 13:
			typeString = ALIAS_CHANGE_STR;
			break;
		case 14:
			typeString = PORT_ALIAS_CHANGE_STR;
			break;
        case 15:
            typeString = IIDMA_CHANGE_STR;
        	break;
		case 16:
			typeString = NPIV_VSAN_CHANGE_STR;
			break;
		case 22:
			typeString = CNA_CONFIG_CHANGE_STR;
			break;
		default:
			typeString = UNKNOWN_STR;
			break;
		}

		return typeString;
	}
	
    /**
     * Creates the appropriate description for an event using the event entry type and string desc
     * @param type
     * @param statusCode
     * @return new description
     */
    public static String getDescription(int type, String statusCode) {
        // For example, type 1 with statusCode "X" gives the Configuration_Change label, then the
        // Description_Status_Delim text, then "X". String concatenation appends a null statusCode
        // as "null".
        String description = getEntryTypeString(type);
        
        description += HBAConstants.getString("Description_Status_Delim");
                
        description += statusCode;
        
        return description;
    }
    
}
