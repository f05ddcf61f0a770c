/*
 * Serializable row model for an agent-update list: it pairs a Host with a protocol label and an
 * ID, and carries a status, a newly reported agent version and flags for selection and version
 * fetching. getAgentVersion reads the host's current agent version for the protocol.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

public class AgentUpdateHost implements IsSerializable {
	
/**
 * getAgentVersion compares the protocol against these values with equals, so a protocol must match
 * one of these strings exactly to pick the FC or NIC version.
 */
public static String PROTO_FC = "FC/FCoE";
public static String PROTO_NIC = "NIC";
public static String PROTO_ISCSI = "ISCSI";    
private Host host;
private String protocol;
private String hostId; // i.e. HostName_NetworkProtocol
private String newAgentVersion = "";
/**
 * Stays -1 until setStatus is called.
 */
private int status = -1;
private boolean isFetchingAgentVersion = false;
private boolean isSelected = false;

	public AgentUpdateHost() {
	super();
	}

	public int getStatus() {
	    return status;
	}

	public void setStatus(int status) {
	    this.status = status;
	}


	public String getNewAgentVersion() {
	    // The raw value is stored by the setter and passed through GeneralUtils.stripChars on
	    // every read.
	    return GeneralUtils.stripChars(newAgentVersion);
	}

	public void setNewAgentVersion(String newAgentVersion) {
	    this.newAgentVersion = newAgentVersion;
	}

	public AgentUpdateHost(Host host, String protocol, String hostId) {
	super();
	this.host = host;
	this.protocol = protocol;
	this.hostId = hostId;
	}

	public AgentUpdateHost(Host host, String protocol) {
	super();
	this.host = host;
	this.protocol = protocol;
	// The ID is the host name and protocol joined by an underscore; for example, host "srv1" with
	// PROTO_NIC gives "srv1_NIC".
	hostId = host.getHostName() + "_" + protocol;
	}

	public String getHostId() {
	return hostId;
	}

	public void setHostId(String hostName) {
	this.hostId = hostName;
	}

	public Host getHost() {
	return host;
	}

	public void setHost(Host host) {
	this.host = host;
	}

	public String getProtocol() {
	return protocol;
	}

	public void setProtocol(String protocol) {
	this.protocol = protocol;
	}

	/**
	 * Needs a host to be set; the no-argument constructor leaves host null.
	 */
	public String getHostName() {
	return host.getHostName();
	}

	public String getOsName() {
	return host.getOSType();
	}

	/**
	 * FC uses the FC agent version and NIC uses the Ethernet one; ISCSI and any other protocol
	 * fall to the iSCSI version. protocol must not be null, since equals is called on it.
	 */
	public String getAgentVersion() {
	if (protocol.equals(PROTO_FC)) {
	    return host.getFCAgentVersion();
	} else if (protocol.equals(PROTO_NIC)) {
	    return host.getEthAgentVersion();
	} else {
	    return host.getiSCSIAgentVersion();
	}
	}

	public boolean isFetchingAgentVersion() {
	return isFetchingAgentVersion;
	}

	public void setFetchingAgentVersion(boolean isFetchingAgentVersion) {
	this.isFetchingAgentVersion = isFetchingAgentVersion;
	}

	public boolean isSelected() {
	return isSelected;
	}

	public void setSelected(boolean isSelected) {
	this.isSelected = isSelected;
	}
	
}
