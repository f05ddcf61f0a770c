/*
 * Holds one String, possibly null; the constructor stores its argument through setM_freeLeaf, and
 * the getter returns it.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

public class FreeLeaf {

	private String m_freeLeaf = null;
	
	public FreeLeaf(String m_freeLeaf) {
		this.setM_freeLeaf(m_freeLeaf);
	}

	public String getM_freeLeaf() {
		return m_freeLeaf;
	}

	public void setM_freeLeaf(String m_freeLeaf) {
		this.m_freeLeaf = m_freeLeaf;
	}

}
