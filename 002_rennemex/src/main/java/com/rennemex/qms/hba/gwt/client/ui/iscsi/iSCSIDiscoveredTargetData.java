package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.extjs.gxt.ui.client.data.BaseModelData;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;

import java.io.Serializable;

/**
 * Grid model class for discovered target data.
 */
public class iSCSIDiscoveredTargetData extends BaseModelData implements Serializable {
	/**
	 * Fixed version for Java serialization; change it only when older serialized instances must
	 * stop being readable.
	 */
	private static final long serialVersionUID = 1503048624957270590L;

	/**
	 * Used for GWT, serialized object requires 0 arg
	 */
	public iSCSIDiscoveredTargetData() {		
	}
	
	public void SetHBA(HBA hba) {
		
	}
	
	/**
	 * @param parent the discovered targets window (not stored)
	 */
	public iSCSIDiscoveredTargetData(iSCSIDiscoveredTargetsWindow parent) {
		
	}
	
	/**
	 * Constructor for Discovered Target Grid Model input
	 */
	public iSCSIDiscoveredTargetData(Boolean isSelectedValue, String iscsiNameValue, String tgtPortGroupValue, String ipAddressValue, String ISIDValue, String stateValue, String chapNameValue, Boolean isChapBiDiValue, Boolean isPersistEntryValue, DevDBEntry devDBEntry) {		
		set("isSelected", isSelectedValue);
		set("iSCSIName",  iscsiNameValue);
		set("tgtPortGroup",  tgtPortGroupValue);
		set("ipAddress", ipAddressValue);
		set("ISID", ISIDValue);
		set("state", stateValue);
		set("chapName", chapNameValue);
		set("isChapBiDi", isChapBiDiValue);
		set("isPersistEntry", isPersistEntryValue);
		set("devDBEntry", devDBEntry);
	}
	
	/**
	 * Return the devDBEntry.
	 * 
	 * @return the devDBEntry
	 */
	public DevDBEntry getDevDBEntry() {
		// All values live in the property map under string keys that must match those written by
		// the full constructor. Instances from the other two constructors hold no properties, so
		// this and every getter return null for them. A value of another type under a key makes
		// the cast throw.
		return (DevDBEntry)get("devDBEntry");
	}
	
	/**
	 * @return Is the discovered target selected?
	 */
	public Boolean getIsSelected()				{ return (Boolean) get("isSelected"); 	}

	/**
	 * @return Name of the target portal group
	 */
	public String getTgtPortGroup()				{ return (String) get("tgtPortGroup"); 	}

	/**
	 * @return The iSCSI Name of the target
	 */
	public String getiSCSIName()				{ return (String) get("iSCSIName"); 	}
	
	/**
	 * @return The Discovered Target Port IP Address
	 */
	public String getIpAddress()					{ return (String) get("ipAddress");	}
	
	/**
	 * @return The Discovered Target ISID
	 */
	public String getISID()						{ return (String) get("ISID"); 				}
	

	/**
	 * @return The state of the discovered target
	 */
	public String getState()						{ return (String) get("state"); }
	
	/**
	 * @return The chap name
	 */
	public String getChapName()						{ return (String) get("chapName"); }
	
	/**
	 * @return Is chap BiDi
	 */
	public Boolean getIsChapBiDi()					{ return (Boolean) get("isChapBiDi"); }

	/**
	 * @return Is Persistent Entry
	 */
	public Boolean getIsPersistEntry()				{ return (Boolean) get("isPersistEntry"); }
}
