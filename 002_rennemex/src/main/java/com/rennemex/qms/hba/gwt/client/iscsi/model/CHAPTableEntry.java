package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.host.RpcDataTranforms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * A single entry of the CHAP table.
 */
public class CHAPTableEntry implements Serializable {

    /**
     * Changing this breaks deserialization of entries serialized with the current value.
     */
    static final long serialVersionUID = -4140345590473618471L;
	
    // Chap flag values
    public static final int CHAP_FLAG_PRIMARY_BOOTABLE = 0x0200;
    /**
     * Flags are bit masks tested with testFlag; CHAP_FLAG_PEER marks a bidirectional entry (see
     * isBiDiEntry).
     */
    public static final int CHAP_FLAG_SECOND_BOOTABLE = 0x0100;
    public static final int CHAP_FLAG_LOCAL         = 0x0080;
    public static final int CHAP_FLAG_PEER          = 0x0040;
    /**
     * Every secret length setter clamps to this, and the secret array is always this size, so
     * indexes up to 99 are valid.
     */
    public static final byte CHAP_MAX_SECRET_LENGTH = 100;
    public static final int CHAP_TABLE_SIZE         = 128;
    
    /**
     * Flash slots below 5 are never handed out by setFlashIndexNext; slot 127 counts as full.
     */
    public static final int FLASH_INDEX_START       = 5;
    public static final int DEFAULT_CHAP_INDEX      = 0;
    
    public static final String CHAP_HIDDEN_SECRET_STRING   = "**********";
    
    // *** Internal Class Variables ***
    private int m_Flags;
    /**
     * Transient, so the link and display setting are lost on serialization but still take part in
     * equals.
     */
    private transient int     m_Link;    
    private int m_ChapSecretLength;
    private short[] m_ChapSecret;
    private String m_ChapSecretStr    = "";
    private String m_RPCChapSecretStr = "";
    private boolean m_RPCConverted = false;
    private int m_RPC_EncryptedSecretLength = 0;
    private int m_RPC_UnEncryptedSecretLength = 0;
    private String m_ChapName         = "";
    private transient boolean m_HasChanged;
    private int m_FlashIndex;
    private transient boolean m_DisplayAsHex = false;

    // Some list stuff
    public static final String NO_CHAP_STRING        = "none";
    public static final String NA_STRING             = "N/A";

    // Synchronization objects
    private transient static volatile Object m_ChapTableString = new Object();
    private transient static volatile Object m_setJComboBoxChapTableIndex = new Object();
    private transient static volatile Object m_getJComboBoxStringArray = new Object();
    
    /**
     * <i>CHAPTableEntry</i>
     * This method is a Constructor for the class
     *
     */
    public CHAPTableEntry() {
        m_ChapSecret = new short[CHAP_MAX_SECRET_LENGTH];
        m_ChapSecretStr = "";
        m_ChapName = "";
        // -1 marks an entry that has not been assigned a flash slot.
        m_FlashIndex  = -1;
    }

    
    /**
     *<i> copy </i>
     * This method is used to do a deep copy
     */
    public void copy(CHAPTableEntry p_entry) {
        // Full copy including link and display setting; the secret array is copied by value, the
        // strings by reference.
        m_Flags = p_entry.getFlags();
        m_Link  = p_entry.getLink();
        m_DisplayAsHex = p_entry.getDisplayAsHex();
        m_ChapSecretLength = p_entry.getChapSecretLength();
        // Clamping before arraycopy keeps the copy within the fixed 100-element array.
        if (m_ChapSecretLength > CHAP_MAX_SECRET_LENGTH) {
        	TraceClient.warn("***Limiting CHAP Secret from - " + p_entry.getChapSecretLength() + ", to - " + CHAP_MAX_SECRET_LENGTH);
        	m_ChapSecretLength = CHAP_MAX_SECRET_LENGTH;
        }
        System.arraycopy(p_entry.getChapSecret(), 0, m_ChapSecret, 0, m_ChapSecretLength);
        m_ChapSecretStr = p_entry.getChapSecretStr();
        m_ChapName = p_entry.getChapName();
        m_HasChanged = p_entry.getHasChanged();
        m_FlashIndex = p_entry.getFlashIndex();
        m_RPCChapSecretStr = p_entry.getRPCChapSecretStr();
        m_RPCConverted = p_entry.isRPCconverted();
        m_RPC_EncryptedSecretLength = p_entry.getRPC_EncryptedSecretLength();
        m_RPC_UnEncryptedSecretLength = p_entry.getRPC_UnEncryptedSecretLength();
    }
    
    
    /**
     *<i> copyPartial </i>
     *
     * This method is used to do a copy of partial fields 
     * in the class. The m_Link, the display setting and the
     * secret array are not copied.
     */
    public void copyPartial(CHAPTableEntry p_entry) {
        // Secret length is taken over but the secret array is not, so length and array contents
        // can disagree afterwards.
        m_Flags = p_entry.getFlags();
        m_ChapSecretLength = p_entry.getChapSecretLength();
        m_ChapSecretStr = p_entry.getChapSecretStr();
        m_ChapName = p_entry.getChapName();
        m_FlashIndex = p_entry.getFlashIndex();
        m_HasChanged = p_entry.getHasChanged();
        m_RPCChapSecretStr = p_entry.getRPCChapSecretStr();
        m_RPCConverted = p_entry.isRPCconverted();
        m_RPC_EncryptedSecretLength = p_entry.getRPC_EncryptedSecretLength();
        m_RPC_UnEncryptedSecretLength = p_entry.getRPC_UnEncryptedSecretLength();
    }
    
    
    /**
	 * This is a simple equals comparison for two CHAP entries. The method does not
	 * do a full memeber by member comparison.
	 * 
	 * @param p_entry the entry to compare with
	 * @return true if the compared fields are equal
	 */
    public boolean equals(CHAPTableEntry p_entry) {
    	// Overload, not an override: it compares the same fields as equals(Object) and returns
    	// false for null.
    	boolean returnValue = false;
    	
    	if (p_entry != null) {
	    	if ((m_Flags == p_entry.getFlags())                && (m_Link == p_entry.getLink())
	    			&& (m_ChapSecretStr.equals(p_entry.getChapSecretStr())) && (m_ChapName.equals(p_entry.getChapName()))
	    			&& (m_RPCChapSecretStr.equals(p_entry.getRPCChapSecretStr())))
	    			{
	    		returnValue = true;
	    	}
    	}
    	
    	return returnValue;
    }
    
    @Override
	public int hashCode() {
		// Uses only fields that equals also compares, so equal entries share a hash; flags and
		// link are left out, which is allowed.
		int hash = 1;
		
		hash = hash * 17 + m_ChapSecretStr.hashCode();
		hash = hash * 31 + m_ChapName.hashCode();
		hash = hash * 13 + m_RPCChapSecretStr.hashCode();
		
		return hash;
	}

    @Override
	public boolean equals(Object obj) {
		// Test for object identity
		if (obj == this)
			return true;
		
		if (obj instanceof CHAPTableEntry) {
			CHAPTableEntry entry = (CHAPTableEntry) obj;
				
			// Flags, link, name, secret string and RPC secret string must all match; flash index
			// and secret array are ignored.
			if ((entry.getChapName().equals(m_ChapName)) && (entry.getChapSecretStr().equals(m_ChapSecretStr)) && (entry.getFlags() == m_Flags) 
			        && (entry.getLink() == m_Link) && (m_RPCChapSecretStr.equals(entry.getRPCChapSecretStr()))) {
				return true;
			}
		}
		
		return false;
	}
    
    
    /**
     * Like equals(Object) but ignores the transient link, so it still matches entries that were
     * serialized and read back.
     */
    public boolean compareEquals(Object obj) {
		// Test for object identity
		if (obj == this)
			return true;
		
		if (obj instanceof CHAPTableEntry) {
			CHAPTableEntry entry = (CHAPTableEntry) obj;
				
			if ((entry.getChapName().equals(m_ChapName)) && (entry.getChapSecretStr().equals(m_ChapSecretStr)) && (entry.getFlags() == m_Flags)
			        && (m_RPCChapSecretStr.equals(entry.getRPCChapSecretStr()))) {
				return true;
			}
		}
		
		return false;
	}
    
    
    /**
     * Linear search by flash index; returns null when no entry has that index, including for an
     * empty vector.
     */
    public static CHAPTableEntry getChapWithIndex(Vector<CHAPTableEntry> p_chapEntries, int p_index) {
        CHAPTableEntry thisChapEntry = null;
        int i = 0;
        
        for (i = 0; i < p_chapEntries.size(); i++) {
            thisChapEntry = p_chapEntries.get(i);
            
            if (thisChapEntry.getFlashIndex() == p_index) {
                break;
            }
        }
        
        // When the loop runs to the end without a match, i equals size, which tells "not found"
        // apart from a match at the last position.
        if (i == p_chapEntries.size()) {
            return null;
        }
        
        return thisChapEntry;         
    }


    public int getFlags()          {    
         return(m_Flags);       
    }
    
    /**
     * <i>testFlag</i> Checks the status of the flag in m_Flags, specified
     * by p_flag
     * 
     * @param p_flag: The flag to check
     * @return true, if the flag is set, else false
     */
    public boolean testFlag(int p_flag) {
    	int         testFlag ;
        
        testFlag = m_Flags & p_flag ;        
        if( testFlag != 0 ) {
            return true;
        }
        
        return false;
    }
    
    public void setFlags(int p_Value)             { 
        m_Flags = p_Value;  
    }
    
    public void setFlag(int p_flag)           { 
        m_Flags |= p_flag;     }
    
    public void unSetFlag(int p_flag)           { 
        m_Flags &= ~p_flag;     }    

    public int getLink()             {return(m_Link);
    }
    
    public void setLink(int p_Value) { 
        m_Link = p_Value;      
    }    
    
    /**
     * Sets whether a binary CHAP key is displayed as hex rather
     * than as characters
     * 
     */
    public void setDisplayAsHex(boolean p_displayAsHex) {
        m_DisplayAsHex = p_displayAsHex;
    }
    
    /**
     * Tests the CHAP secret for characters that are not letters or digits
     * 
     * @return true if the secret contains such characters
     */
    public boolean isHexSecret() {
    	boolean hasHexChars = false;
    	char tempChar;
    	
    	// Each secret value is taken as a char; any value that is not a letter or digit makes
    	// this return true.
    	if (m_ChapSecretLength > 0) {
        	for (int ii=0; ii<m_ChapSecretLength; ii++) {
        		try {
	        		tempChar = (char)m_ChapSecret[ii];
        			if (!Character.isLetterOrDigit(tempChar)) {
        				hasHexChars = true;
        			}
        		}
        		catch (Exception ex) {
        			hasHexChars = true;
        		}
        	}
    	}
    	
    	if (hasHexChars) {
    		TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Is Hex secret: " + hasHexChars);
    	}
    	return hasHexChars;
    }

    /**
     * Returns whether a binary CHAP key is displayed as hex rather
     * than as characters
     * 
     */
    public boolean getDisplayAsHex() {
        return m_DisplayAsHex;
    }    
    
    public int getChapSecretLength() { 
        return m_ChapSecretLength;
    }
    
    public void setChapSecretLength(int p_length) {
        if (p_length < 0) {
            m_ChapSecretLength = 0;
        } else if (p_length > CHAP_MAX_SECRET_LENGTH) {
            m_ChapSecretLength = CHAP_MAX_SECRET_LENGTH;
        } else {
            m_ChapSecretLength = p_length;
        }   
    }

    /**
     * <i>getChapSecret</i>
     * This method gets the CHAP secret.
     *
     * @return The CHAP Secret
     */
    public short[] getChapSecret() { 
        return m_ChapSecret;
    }
    
    /**
     * This method returns what would be displayed as the secret in the
     * GUI. The method respects the hex / ASCII display setting
     * and uses that variable to return the CHAP secret
     * in either hex or ascii
     * 
     * @return the String that would be displayed as a secret in the GUI
     */
    public String getDisplaySecret() {
        String outString;
        
        if (m_DisplayAsHex) {
            outString = getChapSecretHexString();
        } else {
            outString = getChapSecretStr();
        }
        
        return outString;
    }
    
    /**
     * This method returns a hex Strings rep of the CHAP secret
     * 
     * @return the hex string rep of the CHAP secret
     */
    public String getChapSecretHexString() {
        StringBuffer outHexString = new StringBuffer();
        
        if (m_ChapSecretLength > 0) {
            for (int jj = 0; jj < m_ChapSecretLength; jj++) {
                // Values outside 1 to 255, including 0, are written as "00"; each value gives
                // exactly two digits, so 3 values always give 6 characters.
                if ((m_ChapSecret[jj] < 256) && (m_ChapSecret[jj] > 0)) {
                    if (m_ChapSecret[jj] > 15) {
                        outHexString.append(Integer.toHexString(m_ChapSecret[jj]));
                    } else {
                        outHexString.append("0");
                        outHexString.append(Integer.toHexString(m_ChapSecret[jj]));
                    } 
                } else {
                    outHexString.append("00");
                }
            }
        }
        return outHexString.toString().toUpperCase();
    }

    /**
     * This method sets the CHAP secret
     * 
     * @param p_hexChapSecret the hex string version of the CHAP secret
     */
    public void setChapSecretHexString(String p_hexChapSecret) {
        // An odd-length string drops its last digit: "ABC" gives length 1.
        short[] hexSecret = hexStringToShortArray(p_hexChapSecret);
        setChapSecret (hexSecret, Math.min(hexSecret.length, (p_hexChapSecret.length()/2)));
    }
    
    // Converts each pair of hex digits into one short value
    private short[] hexStringToShortArray(String strHexToConvert) {
        int iShortArrayLength = (strHexToConvert.length()/2);
        // The result is always 100 long unless parsing fails; a string longer than 200 digits
        // overruns the array and is caught below.
        short[] shortArray =  new short[CHAP_MAX_SECRET_LENGTH];
        
        int validLength = 0;
        
        try {
	        for (int iter = 0; iter < iShortArrayLength; iter++) {
	            String strChar = "0x" + strHexToConvert.substring(iter * 2, (iter * 2) + 2);
	            short shortValue = (short) Integer.decode(strChar).intValue();
	            shortArray[iter] = shortValue;
	            // Holds the count of good pairs so far.
	            validLength = iter + 1;
	        }
        } catch (Exception e) {
        	// On a bad pair the result becomes a zero array of that shorter length and the parsed
        	// values are discarded.
        	shortArray = new short[validLength];
        	e.printStackTrace();
        }
        return shortArray;
    }
    
    public void setChapSecret(short[] p_chapSecret) {
        // Throws NullPointerException on null, unlike the two-argument form.
        setChapSecret(p_chapSecret, p_chapSecret.length);
    }
    
    public void setChapSecret(int p_secretLength, short[] p_chapSecret) {
    	TraceClient.traceAt(TraceClient.LEVEL_TRACE, "called setChapSecret(I[S)");
    	setChapSecret(p_chapSecret, p_secretLength);
    }

    public void setChapSecret(short[] p_chapSecret, int p_newLength) {
    	TraceClient.traceAt(TraceClient.LEVEL_TRACE, "called setChapSecret([SI)");
    	
		// A null array or a length of 0 or less clears the secret; the array is zeroed rather than
		// reallocated.
		if ((p_chapSecret != null) && (p_newLength > 0)){
			 if (p_newLength <= CHAP_MAX_SECRET_LENGTH) {
				 m_ChapSecretLength = p_newLength;
			 } else {
				 m_ChapSecretLength = CHAP_MAX_SECRET_LENGTH;
			 }
	        
			 // The string mirror is rebuilt from the same values, so getChapSecretStr matches the
			 // array up to the clamped length.
			 char[] tempCharSecret = new char[m_ChapSecretLength];
			 for (int i=0; i < m_ChapSecretLength; i++) {
				 m_ChapSecret[i] = p_chapSecret[i];
				 tempCharSecret[i] = (char)p_chapSecret[i];
			 }
			 m_ChapSecretStr = new String(tempCharSecret);
			 
		} else {
			m_ChapSecretLength = 0;
			m_ChapSecretStr = "";
			for (int i=0; i<m_ChapSecret.length; i++) { m_ChapSecret[i] = 0;}
		}

    }

    public String getChapName() { 
        return m_ChapName;
    }
    
    /**
     * <i>setChapName</i>
     * This method sets the CHAP name.
     *
     */
    public void setChapName(String p_chapName) { 
        
        // Throws NullPointerException on null; an empty name is stored as "".
        if (p_chapName.length() == 0)  {
            m_ChapName = "";
        } else {
            m_ChapName = p_chapName;
        }
    }        

    public String getChapSecretStr() { 
        return m_ChapSecretStr;
    }
    
    public void getData(CHAPTableEntry p_ChapEntry) { 
        p_ChapEntry.copy(this);
    }    
    
    public void setData(CHAPTableEntry p_ChapEntry) { 
        copy(p_ChapEntry);
    }   
    
    /**
     * This length always equals the length of the string.
     * We do the copy rather than assignment because sometimes
     * we're given a string that is too long and it pollutes
     * memory to have a string with more characters than
     * length.
     * 
     * @param p_chapSecretStr
     */
    public void setChapSecretStr(String p_chapSecretStr)  {
    	try {  
	        // Longer inputs are cut to 100 characters, and both the array and the string keep only
	        // those characters.
	        if ((p_chapSecretStr != null) && (p_chapSecretStr.length()>0)) {
	            if (p_chapSecretStr.length() <= CHAP_MAX_SECRET_LENGTH) {
	                m_ChapSecretLength = p_chapSecretStr.length();
	            } else {
	                m_ChapSecretLength = CHAP_MAX_SECRET_LENGTH;
	            }         
	            // Need to do the cast from char to short this way. It does not 
	            // work to cast char[] to short[] directly
	            char [] tempCharSecret = p_chapSecretStr.substring(0,m_ChapSecretLength).toCharArray();
	            for (int i=0; i < m_ChapSecretLength; i++) {m_ChapSecret[i] = (short)tempCharSecret[i];} 
	            
	            // The Secret Str same length as the actual secret length.
	            m_ChapSecretStr = p_chapSecretStr.substring(0,m_ChapSecretLength);
	        } else {
	            m_ChapSecretLength = 0;
	            m_ChapSecretStr = "";
	            // Slots past the old length are not cleared in the non-empty branch, so stale
	            // values can remain beyond m_ChapSecretLength.
	            for (int i=0; i<m_ChapSecret.length; i++) { m_ChapSecret[i] = 0;}  // Set to 0, not to ' '
	        }
    	} catch (Exception ex) {
    		TraceClient.warn("Error in CHAPTableEntry setting CHAP Secret:\n    Input String: " + p_chapSecretStr);
    		ex.printStackTrace();
    	}
    }
    
    public void setHasChanged(boolean p_hasChanged) {
        m_HasChanged = p_hasChanged;
    }
    
    public boolean getHasChanged() {
        return m_HasChanged;
    }
    
    public void setFlashIndex(int p_flashIndex) {
        m_FlashIndex = p_flashIndex;
    }
    
    public int getFlashIndex() {
        return m_FlashIndex;
    }
    
    /**
     * <i>setFlashIndexNext</i>
     * This method finds and sets as m_FlashIndex the lowest
     * available index in the flash CHAP table.
     * Return true if passed, false for failed,
     * No room error.
     **/
    public boolean setFlashIndexNext(Vector<CHAPTableEntry> p_chapList, ArrayList<CHAPTableEntry> p_targetList) {        
    	
    	CHAPTableEntry[] chapArray = new CHAPTableEntry[p_chapList.size()];
    	for (int i=0; i < chapArray.length; i++) {
    		chapArray[i] = p_chapList.get(i);
    	}
    	
    	return setFlashIndexNext(chapArray, p_targetList);
    }
    

    /**
     * <i>setFlashIndexNext</i>
     * This method finds and sets as m_FlashIndex the lowest
     * available index in the flash CHAP table.
     * Return true if passed, false for failed,
     * No room error.
     **/
    public boolean setFlashIndexNext(CHAPTableEntry[] p_chapList, ArrayList<CHAPTableEntry> p_targetList) {        
        // the local scope variables only.
        CHAPTableEntry thisEntry;
        // One slot per existing entry plus one per target; entries below slot 5 are given 1000000
        // so that after sorting they go to the end and never match a gap.
        int arrayLength = p_chapList.length + ((p_targetList == null)?0:p_targetList.size()) ;
        int[] indexes = new int[arrayLength];
        int i=0;
 
        for (int j=0; j < p_chapList.length; j++, i++) {
            thisEntry = p_chapList[j];
            int flashIndex = thisEntry.getFlashIndex();

            // Any listed entry already at slot 127 or above makes the table count as full.
            if ((flashIndex >= FLASH_INDEX_START) && (flashIndex < (CHAP_TABLE_SIZE-1))){
                indexes[i] = flashIndex;
            } else if (flashIndex >= (CHAP_TABLE_SIZE-1)) {
                /* full as far as I'm concerned */
                return false;
            } else {
                indexes[i] = 1000000;
            }
        }
        
        // add target indexes as needed
        if (p_targetList != null) {
            for (int j=0; j < p_targetList.size(); j++, i++) {
                thisEntry = p_targetList.get(j);

                int flashIndex = thisEntry.getFlashIndex();
    
                if (flashIndex >= FLASH_INDEX_START) {
                    indexes[i] = flashIndex;
                } else {
                    indexes[i] = 1000000;
                }
            }
        }
         
        // With 128 or more indexes combined there is assumed to be no room, even if some are the
        // 1000000 placeholder.
        if ( indexes.length >= CHAP_TABLE_SIZE) {
            return false;
        }
        
        Arrays.sort(indexes);
        
        // find the first gap in the sorted list
        i = FLASH_INDEX_START;
        int j = 0;
        // Walks the sorted indexes from 5 while they run without a gap; with indexes {5,6,8} the
        // result is 7, and an empty list gives 5. Duplicate indexes are skipped.
        for(j = 0; j < indexes.length && (indexes[j] <= i) ; j++) {
            if (indexes[j] == i) {
                i++;
            }
        }

        // Marks the entry changed so the new slot is picked up as a modification.
        m_FlashIndex = i;
        m_HasChanged = true;
        return true;
    }
    
    public String getNameSecret (int p_index){
        return("" + (p_index+1) + ") " +  getChapName() + "/" + getChapSecretStr());
    }
    
    /**
     * <i>getJComboBoxStringArray</i>
     * This method returns a string array that can be used with
     * JComboBox
     *
     * @param p_tempHBA a reference to the HBA
     * @return String[] the menu list
     */
    public static String[] getJComboBoxStringArray(HBA p_tempHBA) {
        synchronized (m_getJComboBoxStringArray) { 
            // Set the array object for the JComboBox
            CHAPTableEntry[] entries = null;
            if (p_tempHBA != null) { 
                entries = p_tempHBA.getCHAPEntriesNonBiDi();
            } 
            
            String[] returnList;
            
            if ((entries!=null) && (entries.length > 0)) {
                // Starts at 1 to leave room for the leading "none" item; entries with blank names
                // are left out.
                int numEntries = 1;
                for (int j = 0; j < entries.length; j++) {
                    if (entries[j].getChapName().trim().length() > 0) {
                        numEntries++;
                    }
                }
                int count = 0;
                returnList = new String[numEntries];
                
                // Add the none CHAP entry first
                returnList[count++] = NO_CHAP_STRING;
                
                for (int i = 0; i < entries.length; i++) {
                    if (entries[i].getChapName().trim().length() > 0) { 
					    // Each item is the name as ChapTableString finds it; a name that only
					    // occurs on a bidirectional entry shows as "N/A".
					    returnList[count++] = CHAPTableEntry.ChapTableString(entries[i].getChapName(), entries, p_tempHBA);
                    }
                }
                
            } else {
                returnList = new String[1];
                returnList[0] = NA_STRING;
            }    
            return returnList;
        }
    }
    
    /**
     * <i>setJComboBoxChapTableIndex</i>
     * This method sets the ddb entries CHAP table index
     *
     * @param p_selection the selected combo box string
     * @param p_DevDBEntry the ddb to update
     * @param p_tempHBA HBA to search in for CHAP Entry
     * @return CHAPTableIndex
     */
    public static int setJComboBoxChapTableIndex(String p_selection, DevDBEntry p_DevDBEntry, HBA p_tempHBA) {
        synchronized (m_setJComboBoxChapTableIndex) { 
            // Stays -1 when nothing matches, which the caller receives as "no selection".
            int selectedChapIndex = -1;
            int flashIndex = -1;
            
            if (p_selection.equals(NO_CHAP_STRING)) {
                // Choosing "none" clears both indexes and the name, turns off one-way and
                // bidirectional CHAP, and marks the entry modified.
                p_DevDBEntry.setChapIndex(-1);
                p_DevDBEntry.setChapTableIndex(selectedChapIndex);                
                p_DevDBEntry.setGUIChapName("");
                p_DevDBEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
                p_DevDBEntry.setBIDIChapEnable(false);
                p_DevDBEntry.setChapEnable(false);
            } else {
                CHAPTableEntry[] entries = null;
                
                if (p_tempHBA != null) { 
                    entries = p_tempHBA.getCHAPEntriesNonBiDi();
                }

                if ((entries != null) && (entries.length > 0) && (p_selection.trim().length() > 0)) {
                    for (int i = 0; i < entries.length; i++) {
                        // The match is on the same string getJComboBoxStringArray produced, so
                        // both must build items with ChapTableString.
                        if (p_selection.equals(CHAPTableEntry.ChapTableString(entries[i].getChapName(), entries, p_tempHBA))) {
                            selectedChapIndex = i;
                            flashIndex = entries[i].getFlashIndex();
                            p_DevDBEntry.setChapIndex(flashIndex);
                            p_DevDBEntry.setChapTableIndex(selectedChapIndex);                
                            // also store the chap name for UI use
                            p_DevDBEntry.setGUIChapName(entries[i].getChapName());
                            p_DevDBEntry.setChangeBitMap(DevDBEntry.DDB_CHANGE_BIT_MODIFIED, true);
                            break;
                        }
                    }
                }
                // Enable chap if index > 0
                boolean chapEnabled=false;

                // A match at flash slot 0 or no match at all leaves CHAP disabled.
                if(flashIndex > 0){
                   chapEnabled=true;
                }

                p_DevDBEntry.setChapEnable(chapEnabled);
            }
            return selectedChapIndex;
        }
    }
    
    /**
     * <i>isBiDiEntry</i> This method checks if the bi-di chap flag is set.
     * 
     * @return true if BiDi Chap Flag is set else false.
     */
    public boolean isBiDiEntry() {
    	boolean returnIsBiDi = false;
    	
    	if ((getFlags() & CHAPTableEntry.CHAP_FLAG_PEER) != 0) {
    		returnIsBiDi = true;
    	}
    	
    	return returnIsBiDi;
    }
    
    /**
     * <i>ChapTableString</i>
     * This method returns the name of the first non bi-di entry in
     * p_entries matching p_ChapEntryName, or N/A if there is none.
     *
     * @param p_ChapEntryName name of the entry to find
     * @param p_entries entries to search; taken from the HBA when null
     * @param p_tempHBA the HBA
     * @return String "Name"
     */
    public static String ChapTableString(String p_ChapEntryName, CHAPTableEntry[] p_entries, HBA p_tempHBA) {
        synchronized (m_ChapTableString) {
           String outputString = NA_STRING;
            
            if (p_entries == null) {
                if (p_tempHBA != null) {
                    p_entries = p_tempHBA.getCHAPEntries();
                }        
            }    
            
            // Returns "N/A" for no entries, a single blank-named entry, or a null or blank name.
            if ((p_entries != null) && (p_entries.length != 0) && !((p_entries.length == 1) && (p_entries[0].getChapName().trim().length()==0)) && (p_ChapEntryName != null) && (p_ChapEntryName.trim().length() != 0)) {
                boolean found = false; 
                if (p_entries.length > 0) {
                    for (int i=0; i<p_entries.length; i++) {
                        if ((!p_entries[i].isBiDiEntry()) && p_ChapEntryName.equals(p_entries[i].getChapName())) {
                            outputString = p_entries[i].getChapName();
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        outputString = NA_STRING;
                    }
                }
            } else {
                // No Entries to Search Or Chap Entry Name is not set - return N/A
                outputString = NA_STRING;
            }
            
            return outputString;
        }
    }
    
    public void setRPCChapSecretStr(char[] p_rpcChapSecretStr) {
        m_RPCChapSecretStr = new String(p_rpcChapSecretStr);
    }

    public char[] getacRPCChapSecretStr() {
        // Always a 256-length array, so the loop below never goes past it.
        return RpcDataTranforms.string2CharArray(m_RPCChapSecretStr, 256);
    }

    public short[] getwRPCChapSecretStr() {
        short[] returnValue = new short[256];
    	
    	char[] charArrayValue = getacRPCChapSecretStr();
    	for (int i=0; i<256; i++) {
    		returnValue[i] = (short)charArrayValue[i];
    	}
    	
    	return returnValue;
    }
    
    public void setRPCChapSecretStr(String p_rpcChapSecretStr) {
        m_RPCChapSecretStr = p_rpcChapSecretStr;   
    }

    public String getRPCChapSecretStr() {
        return(m_RPCChapSecretStr);    
    }

	public boolean isRPCconverted() {
		return m_RPCConverted;
	}

	public void setRPCconverted(boolean converted) {
		m_RPCConverted = converted;
	}

	public int getRPC_EncryptedSecretLength() {
		return m_RPC_EncryptedSecretLength;
	}

	public void setRPC_EncryptedSecretLength(int mRPCEncryptedSecretLength) {
		m_RPC_EncryptedSecretLength = mRPCEncryptedSecretLength;
	}

	public int getRPC_UnEncryptedSecretLength() {
		return m_RPC_UnEncryptedSecretLength;
	}

	public void setRPC_UnEncryptedSecretLength(int mRPCUnEncryptedSecretLength) {
		m_RPC_UnEncryptedSecretLength = mRPCUnEncryptedSecretLength;
	}
}
