/*
 * Carries the state of one agent update through GWT RPC. It holds the host view the update belongs
 * to, up to three protocol-specific update requests (FC, Ethernet and iSCSI, all named
 * AgentUpdateRequest in different packages), and an int status taken from the constants below. The
 * class only stores these values and has no logic of its own.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AgentUpdateRequest;
import com.rennemex.qms.hba.gwt.client.ui.AgentUpdateHost;

public class AgentUpdateCallback implements IsSerializable {
	AgentUpdateHost configHost;
	AgentUpdateRequest fcRequest;
	/**
	 * Fully qualified because the imported simple name AgentUpdateRequest already refers to the FC
	 * request type.
	 */
	com.rennemex.qms.hba.gwt.client.rpc.ethernet.AgentUpdateRequest nicRequest;
	com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateRequest iscsiRequest;
	/**
	 * Starts at 0, so a fresh instance reads as GET_AGENT_VERSION_STATUS_GOOD, not NOTHING_STATUS,
	 * until a status is set.
	 */
	int fileUploadStatus;
	
	public static final int NOTHING_STATUS = -1;
	// get agent version status
	public static final int GET_AGENT_VERSION_STATUS_GOOD = 0;
	public static final int GET_AGENT_VERSION_INVALID_PASSWORD = 1;
	
	
	// update agent status
	public static final int UPDATE_AGENT_STATUS_GOOD = 3;
	public static final int UPDATE_AGENT_INVALID_STATUS = 4;
	public static final int PROCESSING = 5;
	public static final int OPERATION_CANCELLED = 6;
	public static final int GET_AGENT_VERSION_INVALID_FILE = 7;
	public static final int FETCH_AGENT_VERSION = 8;
	public static final int LOWER_VERSION_FOUND = 9;
	
	/**
	 * GWT RPC needs this no-argument constructor to deserialize the object; configHost stays null.
	 */
	public AgentUpdateCallback() {

	}
	
	public AgentUpdateCallback(AgentUpdateHost configHost) {
		this.configHost = configHost;
	}

	public AgentUpdateHost getConfigHost() {
		return configHost;
	}

	public void setConfigHost(AgentUpdateHost configHost) {
		this.configHost = configHost;
	}

	public int getFileUploadStatus() {
		return fileUploadStatus;
	}

	public void setFileUploadStatus(int fileUploadStatus) {
		this.fileUploadStatus = fileUploadStatus;
	}

	public AgentUpdateRequest getFcRequest() {
		return fcRequest;
	}

	public void setFcRequest(AgentUpdateRequest fcRequest) {
		this.fcRequest = fcRequest;
	}

	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.AgentUpdateRequest getNicRequest() {
		return nicRequest;
	}

	public void setNicRequest(
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.AgentUpdateRequest nicRequest) {
		this.nicRequest = nicRequest;
	}

	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateRequest getIscsiRequest() {
		return iscsiRequest;
	}

	public void setIscsiRequest(
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateRequest iscsiRequest) {
		this.iscsiRequest = iscsiRequest;
	}
}
