/*
 * A cluster record, serializable through both GWT RPC and Java serialization, that holds a cluster
 * ID and the BigInteger IDs of its primary and secondary members. Each value is read and written
 * through plain accessors with no checks.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.math.BigInteger;

//
// The ClusterEntry item
//
public class ClusterEntry implements IsSerializable, Serializable
{
	/**
	 * The explicit null initializers match Java's defaults, so the getters return null until their
	 * setters run.
	 */
	private String m_clusterId = null;
	private BigInteger m_primaryIdForThisCluster  = null;
	private BigInteger m_secondaryIdForThisCluster  = null;
	
	/**
	 * next is private and has no accessor in this class. Code outside the class cannot follow or
	 * set this link.
	 */
	private ClusterEntry next;

	public String getM_clusterId() {
		return m_clusterId;
	}
	public void setM_clusterId(String m_clusterId) {
		this.m_clusterId = m_clusterId;
	}
	public BigInteger getM_primaryIdForThisCluster() {
		return m_primaryIdForThisCluster;
	}
	public void setM_primaryIdForThisCluster(BigInteger m_primaryIdForThisCluster) {
		this.m_primaryIdForThisCluster = m_primaryIdForThisCluster;
	}
	public BigInteger getM_secondaryIdForThisCluster() {
		return m_secondaryIdForThisCluster;
	}
	public void setM_secondaryIdForThisCluster(BigInteger m_secondaryIdForThisCluster) {
		this.m_secondaryIdForThisCluster = m_secondaryIdForThisCluster;
	}
}
