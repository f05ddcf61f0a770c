/*
 * Holds one SMART attribute of an SSD as public fields: numeric current, worst and threshold
 * values alongside a string raw value. Attributes chain through next, with null ending the list.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * 	Common information about attached ssd.
 * 
 */
public class SsdSmartInfoEntry implements IsSerializable, Serializable{
    
    /**
     * Attributes of SsdSmartInfoEntry object
     */

    public long attributeId;
    public String attributeName;
    public int attributeFlag;
    public long attributeCurrentValue;
    public long attributeWorstValue;
    public long attributeThresholdValue;
    public String attributeRawValue;
	public int attributeDisplayType;

    public int attributeRawFormat;
    
    public SsdSmartInfoEntry next;
    
}
