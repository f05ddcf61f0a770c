/*
 * Holds one String, set through setM_logicalLeaf from the constructor; unlike the RPC types here,
 * it is not serializable.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

public class LogicalLeaf {

	private String m_logicalLeaf = null;
	
	public LogicalLeaf(String m_logicalLeaf) {
		this.setM_logicalLeaf(m_logicalLeaf);
	}

	public String getM_logicalLeaf() {
		return m_logicalLeaf;
	}

	public void setM_logicalLeaf(String m_logicalLeaf) {
		this.m_logicalLeaf = m_logicalLeaf;
	}


	
}
