package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * 	Common information about attached devices.
 * 
 */
public class SsdDriveEntry implements IsSerializable, Serializable{
    
	/**
	 * Attributes of SsdDriveEntry object
	 */
	public String driveStatus;
    /**
     * Created in the constructor, so it is non-null on a new entry.
     */
    public Status status;
    public String vendorId;
    public String productId;
    /**
     * A boxed Double that stays null until set.
     */
    public Double driveSize;
    public String revisionLevel;
    /**
     * Both a char array and a String form of the id exist; nothing here keeps the two in step.
     */
    public char[] driveId;
    public String driveIdStr;

    /*
    *  m_isOnline is false while the drive is listed but not yet
    *  registered with the API.
    */
    public boolean m_isOnline;
    public boolean m_isPCIESSD;
    public boolean m_isSecurityLocked;
    public boolean m_isStateConflict;
    
    /**
     * Head of a SMART attribute list chained through SsdSmartInfoEntry.next; null means none.
     */
    public SsdSmartInfoEntry SsdSmartInfoList;
    
    /**
     * Next drive; null ends the list.
     */
    public SsdDriveEntry next;

    public SsdDriveEntry() {
        status = new Status();
    }

}
