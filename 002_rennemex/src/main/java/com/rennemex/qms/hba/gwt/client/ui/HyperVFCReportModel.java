/*
 * Wraps one Hyper-V virtual FC record for report display, turning its character arrays into
 * stripped strings and its WWN fields into WWN text through FibreAdapter.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCData;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class HyperVFCReportModel implements Comparable<HyperVFCReportModel> {
	
	private HyperVFCData data;
	
	public HyperVFCReportModel(HyperVFCData data) {
		this.data = data;
	}

	public String getVMElementName() {
		
		// Each name field is a char array that is turned into a String and then passed through
		// GeneralUtils.stripChars before display.
		return GeneralUtils.stripChars(String.valueOf(data.acVMElementName));
	}
	
	public String getVMId() {
		
		return GeneralUtils.stripChars(String.valueOf(data.acVMId));
	}
	
	public String getSyntheticWWNNSetA(){
		
		return FibreAdapter.getWWNString(data.acSyntheticWWNNSetA);
	}
	
	public String getSyntheticWWPNSetA(){
		
		return FibreAdapter.getWWNString(data.acSyntheticWWPNSetA);
	}
	
	public String getSyntheticWWNNSetB(){
		
		return FibreAdapter.getWWNString(data.acSyntheticWWNNSetB);
	}
	
	public String getSyntheticWWPNSetB(){
		
		return FibreAdapter.getWWNString(data.acSyntheticWWPNSetB);
	}
	
	public String getSyntheticFCElementName() {
		
		return GeneralUtils.stripChars(String.valueOf(data.acSyntheticFCElementName));
	}
	
	public String getSyntheticFCInstanceID() {
		
		return GeneralUtils.stripChars(String.valueOf(data.acSyntheticFCInstanceID));
	}
	
	public String getComputerName() {
		
		return GeneralUtils.stripChars(String.valueOf(data.acComputerName));
	}
	
	public String getSANName() {
		
		return GeneralUtils.stripChars(String.valueOf(data.acSANName));
	}

	@Override
	public int compareTo(HyperVFCReportModel otherObj) {
		// Sorts reports by the set A synthetic WWPN text, ignoring letter case; the other fields
		// do not affect the order.
		return this.getSyntheticWWPNSetA().compareToIgnoreCase(otherObj.getSyntheticWWPNSetA());
	}
}
