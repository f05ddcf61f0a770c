/*
 * Serializable host type for GWT RPC that can be built from any Host by copying its names, adapter
 * list, OS and agent versions, status, view mode, connection group and FCA flag through the Host
 * getters.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class HostConfig extends Host implements IsSerializable, Serializable {

	/**
	 * GWT RPC needs this no-argument constructor to recreate the object on the receiving side.
	 */
	public HostConfig() {
		super();
	}

	public HostConfig(Host host) {
		m_hostNameString = host.getHostName();
		m_rawHostNameString = host.getRawHostName();
		this.m_adapterList = host.getRealAdapterList();
		this.m_OS_Type = host.getOSType();
		this.m_OS_Version = host.getOSVersion();
		this.m_FC_Agent_Version = host.getFCAgentVersion();
		this.m_iStatus = host.getStatus();
		this.m_bViewByPortName = host.isViewByPortName();
		this.m_QLdirectVersionString = host.getQLdirectVersion();
		this.m_FCA_Agent_Version = host.getFCAAgentVersion();
		this.m_Eth_Agent_Version = host.getEthAgentVersion();
		this.m_iSCSI_Agent_Version = host.getiSCSIAgentVersion();
		this.connectionGroup = host.getConnectionGroup();
		this.bHasFCA = host.hasFCA();
	}	
}
