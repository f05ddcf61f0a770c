/*
 * Callback notified when a host joins or leaves a group.
 */
package com.rennemex.qms.hba.gwt.client;

public interface UpdateHostGroupInfo {
	public abstract void addedHostToGroup(Host host);
	public abstract void removeHostFromGroup(Host host);
}
