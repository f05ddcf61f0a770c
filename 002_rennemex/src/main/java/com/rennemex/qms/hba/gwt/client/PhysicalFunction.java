/*
 * Holds the reported state of one physical function: current VF and VPort counts, two sets of
 * limits, device id, switch name, VMQ settings, and the list of its virtual functions. The numeric
 * fields are boxed Integers, so each reads null until its setter runs, and a caller that unboxes
 * one into an int before it is set gets a NullPointerException. Virtual functions are kept in a
 * list that starts empty, can be appended to one at a time, or can be swapped out whole.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhysicalFunction implements Serializable, IsSerializable 
{
	/**
	 * Current usage figures, as opposed to the hwMax and swMax limit groups below.
	 */
	private Integer activeVFCount;
	private Integer assignedVFCount;
	private Integer activeVPortCount;
	private Integer maxVPorts;
	
	/**
	 * hwMax group: four limits, one each for VF count, MAC addresses, queue pairs and VPorts,
	 * mirrored one-for-one by the swMax group.
	 */
	private Integer hwMaxVFCount;
	private Integer hwMaxMacAddresses;
	private Integer hwMaxQueuePairs;
	private Integer hwMaxVPorts;
	
	/**
	 * swMax group: the same four limits as the hwMax group, stored separately, so both sets can be
	 * set and read on their own.
	 */
	private Integer swMaxVFCount;
	private Integer swMaxMacAddresses;
	private Integer swMaxQueuePairs;
	private Integer swMaxVPorts;
	
	private Integer vfDevID;
	
	private String switchName;
	/**
	 * Primitive boolean, so it reads false until setVMQEnabled(true) is called.
	 */
	private boolean isVMQEnabled;
	private Integer maxVMQ;
	private Integer pfVps;
	private Integer vpsUsedByVfs;

	/**
	 * Starts as an empty list, so hasVirtualFunctions is false and addVirtualFunction works
	 * without any setup call.
	 */
	private List<VirtualFunction> virtualFunctions = new ArrayList<>();

	public Integer getActiveVFCount() {
		return activeVFCount;
	}
	public void setActiveVFCount(Integer activeVFCount) {
		this.activeVFCount = activeVFCount;
	}
	public Integer getVfDevID() {
		return vfDevID;
	}
	public Integer getAssignedVFCount() {
		return assignedVFCount;
	}
	public void setAssignedVFCount(Integer assignedVFCount) {
		this.assignedVFCount = assignedVFCount;
	}
	public Integer getActiveVPortCount() {
		return activeVPortCount;
	}
	public void setActiveVPortCount(Integer activeVPortCount) {
		this.activeVPortCount = activeVPortCount;
	}
	public Integer getMaxVPorts() {
		return maxVPorts;
	}
	public void setMaxVPorts(Integer maxVPorts) {
		this.maxVPorts = maxVPorts;
	}

	public Integer getHwMaxVFCount() {
		return hwMaxVFCount;
	}
	public void setHwMaxVFCount(Integer hwMaxVFCount) {
		this.hwMaxVFCount = hwMaxVFCount;
	}
	public Integer getHwMaxMacAddresses() {
		return hwMaxMacAddresses;
	}
	public void setHwMaxMacAddresses(Integer hwMaxMacAddresses) {
		this.hwMaxMacAddresses = hwMaxMacAddresses;
	}
	public Integer getHwMaxQueuePairs() {
		return hwMaxQueuePairs;
	}
	public void setHwMaxQueuePairs(Integer hwMaxQueuePairs) {
		this.hwMaxQueuePairs = hwMaxQueuePairs;
	}
	public Integer getHwMaxVPorts() {
		return hwMaxVPorts;
	}
	public void setHwMaxVPorts(Integer hwMaxVPorts) {
		this.hwMaxVPorts = hwMaxVPorts;
	}
	
	public Integer getSwMaxVFCount() {
		return swMaxVFCount;
	}
	public void setSwMaxVFCount(Integer swMaxVFCount) {
		this.swMaxVFCount = swMaxVFCount;
	}
	public Integer getSwMaxMacAddresses() {
		return swMaxMacAddresses;
	}
	public void setSwMaxMacAddresses(Integer swMaxMacAddresses) {
		this.swMaxMacAddresses = swMaxMacAddresses;
	}
	public Integer getSwMaxQueuePairs() {
		return swMaxQueuePairs;
	}
	public void setSwMaxQueuePairs(Integer swMaxQueuePairs) {
		this.swMaxQueuePairs = swMaxQueuePairs;
	}
	public Integer getSwMaxVPorts() {
		return swMaxVPorts;
	}
	public void setSwMaxVPorts(Integer swMaxVPorts) {
		this.swMaxVPorts = swMaxVPorts;
	}
	public void setVfDevID(Integer vfDevID) {
		this.vfDevID = vfDevID;
	}
	public String getSwitchName() {
		return switchName;
	}
	public void setSwitchName(String switchName) {
		this.switchName = switchName;
	}
	/**
	 * Returns the stored list itself, so a caller's additions or removals change this object's
	 * contents.
	 */
	public List<VirtualFunction> getVirtualFunctions() {
		return virtualFunctions;
	}
	/**
	 * Replaces the list reference; passing null makes addVirtualFunction and hasVirtualFunctions
	 * throw NullPointerException afterwards.
	 */
	public void setVirtualFunctions(List<VirtualFunction> virtualFunctions) {
		this.virtualFunctions = virtualFunctions;
	}
	
	/**
	 * Appends to whichever list is current, including one supplied through setVirtualFunctions.
	 */
	public void addVirtualFunction(VirtualFunction vf) {
		this.virtualFunctions.add(vf);
	}
	/**
	 * True once the list holds at least one entry, whether added here or present in a list that
	 * was set.
	 */
	public boolean hasVirtualFunctions() {
		return ! this.virtualFunctions.isEmpty();
	}
	public boolean isVMQEnabled() {
		return isVMQEnabled;
	}
	public void setVMQEnabled(boolean isVMQEnabled) {
		this.isVMQEnabled = isVMQEnabled;
	}
	public Integer getMaxVMQ() {
		return maxVMQ;
	}
	public void setMaxVMQ(Integer maxVMQ) {
		this.maxVMQ = maxVMQ;
	}
	
	public Integer getPfVps() {
		return pfVps;
	}
	public void setPfVps(Integer pfVps) {
		this.pfVps = pfVps;
	}
	public Integer getVpsUsedByVfs() {
		return vpsUsedByVfs;
	}
	public void setVpsUsedByVfs(Integer vpsUsedByVfs) {
		this.vpsUsedByVfs = vpsUsedByVfs;
	}

}
