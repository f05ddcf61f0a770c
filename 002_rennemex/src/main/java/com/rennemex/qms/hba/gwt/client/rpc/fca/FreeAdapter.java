/*
 * Holds one FCAAdapter reference, null at first; the constructor stores its argument through the
 * setter, and the getter returns it unchanged.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.rennemex.qms.hba.gwt.client.FCAAdapter;

public class FreeAdapter {

	private FCAAdapter m_freeAdapter = null;
	
	public FreeAdapter(FCAAdapter m_freeAdapter){
		this.setM_freeAdapter(m_freeAdapter);
	}

	public FCAAdapter getM_freeAdapter() {
		return m_freeAdapter;
	}

	public void setM_freeAdapter(FCAAdapter m_freeAdapter) {
		this.m_freeAdapter = m_freeAdapter;
	}
	
}
