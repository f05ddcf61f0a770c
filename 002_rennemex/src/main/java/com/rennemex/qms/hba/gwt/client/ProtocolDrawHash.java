/*
 * Pairs a tree node with a StringHash in two public fields, set by the constructor and open to
 * direct reassignment.
 */
package com.rennemex.qms.hba.gwt.client;

import com.rennemex.qms.hba.gwt.client.ui.QMSTreeNode;

/**
 * ProtocolDrawHash class.
 */
public class ProtocolDrawHash {
	public QMSTreeNode m_ProtocolNode;
	public StringHash m_ProtoHash;
	
	public ProtocolDrawHash(QMSTreeNode protocolNode, StringHash protoHash)
	{
		m_ProtocolNode = protocolNode;
		m_ProtoHash = protoHash;
	}
}
