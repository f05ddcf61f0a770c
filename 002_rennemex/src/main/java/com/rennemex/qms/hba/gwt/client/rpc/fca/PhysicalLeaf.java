package com.rennemex.qms.hba.gwt.client.rpc.fca;

/**
 * 	Common information about physical leaf.
 * 
 */
public class PhysicalLeaf{
    
    /**
     * Attributes of PhysicalLeaf object
     */
    private String m_physicalLeaf = null;
    
    /**
     * PhysicalLeaf Constructor
     * 
     * @param m_physicalLeaf
     */
    public PhysicalLeaf(String m_physicalLeaf) {
    	// Goes through the setter, so overriding the setter also changes construction.
    	setM_physicalLeaf(m_physicalLeaf);
    }

	/**
	 * Plain holder without GWT serialization markers, unlike the other types in this package.
	 */
	public String getM_physicalLeaf() {
		return m_physicalLeaf;
	}

	public void setM_physicalLeaf(String m_physicalLeaf) {
		this.m_physicalLeaf = m_physicalLeaf;
	}
       
}
