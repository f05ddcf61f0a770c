package com.rennemex.qms.hba.gwt.client.iscsi;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class iSCSIMessageMap is used as an intermediary between server information that is to be sent
 * to the client, holding various data items keyed by name.
 *
 */
public class iSCSIMessageMap implements Serializable 
{
    private static final long serialVersionUID = 651549632602369374L;
    /**
     * Values may be of any type and are stored as given. Putting an existing key again replaces
     * the earlier value.
     */
    private HashMap<String, Object> messageMap = new HashMap<String, Object>();

    /** 
     * Getter method to allow access to the *model* data representation of this class,
     * where the model consists of a Java class encapsulating properties that can be accessed
     * via the get/set methods.
     * 
     * @param key the key in the map belonging to property to return as a String
     * @return String representation for the key passed in.
     */
    public String getProperty(String key)
    {
    	// Throws ClassCastException if the stored value is not a String. Returns null for a
    	// missing key or a stored null.
    	return (String)this.messageMap.get(key);
    }

    /**
     * Use this for non-String values, since it does no cast.
     */
    public Object getObject(String key)
    {
    	return this.messageMap.get(key);
    }
    /**
     * Setter method to allow access to the *model* data representation of this class
     * via set methods.
     * @param key the key in the map belonging to property to set as a String
     * @param value the value to store for the key
     */
    public void setProperty(String key, Object value)
    {
    	this.messageMap.put(key, value);
    }
}
