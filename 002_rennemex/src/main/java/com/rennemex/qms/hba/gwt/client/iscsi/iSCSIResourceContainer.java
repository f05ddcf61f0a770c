package com.rennemex.qms.hba.gwt.client.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Class iSCSIResourceContainer is used to contain and transfer resource data between the client and
 * server sides.
 */
public class iSCSIResourceContainer implements IsSerializable {

	private static final long serialVersionUID = -4149740475086870392L;
	
	// Contains the Resources to be transferred.
    private iSCSIResourceMap m_ResourceMap = new iSCSIResourceMap();
    /**
     * Both maps start out non-null. The setters can replace them with null, however, and the
     * getters then return it.
     */
    private iSCSIMessageMap m_MessageMap = new iSCSIMessageMap();

	public iSCSIResourceMap getResourceMap() 
	{
		return m_ResourceMap;
	}

	public void setResourceMap(iSCSIResourceMap resourceMap) 
	{
		m_ResourceMap = resourceMap;
	}

	public iSCSIMessageMap getMessageMap() 
	{
		return m_MessageMap;
	}

	public void setMessageMap(iSCSIMessageMap mMessageMap) 
	{
		m_MessageMap = mMessageMap;
	}
}
