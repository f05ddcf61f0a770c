/*
 * Holds one version check result, whether a feature is supported plus its minimum requirement
 * text, which setters overwrite without checks.
 */
package com.rennemex.qms.hba.gwt.client.iscsi;

public class VersionCheckStatus {
	private boolean featureSupported=false;
    /**
     * Starts empty rather than null, so getMinRequirement returns a non-null string unless null is
     * set.
     */
    private String minRequirement="";
    
    public void setFeatureSupported(boolean featureSupported) {
    	this.featureSupported=featureSupported;
    }
    
    public boolean isFeatureSupported() {
    	return featureSupported;
    }
    
    public void setMinRequirement(String minRequirement) {
    	this.minRequirement=minRequirement;
    }
    
    public String getMinRequirement() {
    	return minRequirement;
    }

}
