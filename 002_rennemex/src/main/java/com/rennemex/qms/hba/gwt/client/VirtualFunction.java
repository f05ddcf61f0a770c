/*
 * Holds the settings and state of one virtual function as plain fields with getters and setters,
 * plus a back-reference to its parent EthernetAdapter. It implements both Serializable and GWT's
 * IsSerializable, so instances can travel over GWT RPC between server and browser client. The only
 * logic is getVMQStateString, which turns the numeric VMQ state into display text; every other
 * method just reads or writes one field.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class VirtualFunction implements Serializable, IsSerializable {
	/**
	 * Integer fields stay null until their setter runs, while the boolean flags below default to
	 * false, so callers must tell an unset number apart from zero.
	 */
	private Integer functionID;
	private Integer switchID;
	private String vmName;
	private String vmID;
	private String currentMAC;
	private String permanentMAC;
	private Integer minBW;
	private Integer maxBW;
	private boolean isRSSEnabled;
	private boolean isAntiMacSpoof;
	private Integer vlanID;
	private boolean isVMQ;
	private String machineName;
	private Integer queueID;
	private Integer vmqState;
	private Integer numberOfFilters;
	private Integer maxQueuePairs;
	private boolean isWindowsVPort;
	private Integer attachedFunctionId;
	private Integer mtu; // maximum transmission unit
	
	/** The parent EthernetAdapter object */
	private EthernetAdapter adapter;

	/**
	 * No-argument constructor lets GWT RPC serialization create instances; the parent adapter
	 * stays null until setAdapter is called.
	 */
	public VirtualFunction() {
	}
	
	/**
	 * Links the function to its parent at creation; every other field remains unset.
	 */
	public VirtualFunction(EthernetAdapter ethernetAdapter) {
		this.adapter = ethernetAdapter;
	}
	
	public Integer getFunctionID() {
		return functionID;
	}
	public void setFunctionID(Integer functionID) {
		this.functionID = functionID;
	}
	public Integer getSwitchID() {
		return switchID;
	}
	public void setSwitchID(Integer switchID) {
		this.switchID = switchID;
	}
	public String getVmName() {
		return vmName;
	}
	public void setVmName(String vmName) {
		this.vmName = vmName;
	}
	public String getVmID() {
		return vmID;
	}
	public void setVmID(String vmID) {
		this.vmID = vmID;
	}
	public String getCurrentMAC() {
		return currentMAC;
	}
	public void setCurrentMAC(String currentMAC) {
		this.currentMAC = currentMAC;
	}
	public String getPermanentMAC() {
		return permanentMAC;
	}
	public void setPermanentMAC(String permanentMAC) {
		this.permanentMAC = permanentMAC;
	}
	
	/**
	 * Get the parent EthernetAdapter.
	 *
	 * @return parent EthernetAdapter for this Virtual Function.
	 */
	public EthernetAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Set the parent EthernetAdapter.
	 *
	 * @param adapter parent EthernetAdapter object for this Virtual Function.
	 */
	public void setAdapter(EthernetAdapter adapter) {
		this.adapter = adapter;
	}
	public Integer getMinBW() {
		return minBW;
	}
	public void setMinBW(Integer minBW) {
		this.minBW = minBW;
	}
	public Integer getMaxBW() {
		return maxBW;
	}
	public void setMaxBW(Integer maxBW) {
		this.maxBW = maxBW;
	}	
	public boolean isRSSEnabled() {
		return isRSSEnabled;
	}
	public void setRSSEnabled(boolean isRSSEnabled) {
		this.isRSSEnabled = isRSSEnabled;
	}
	public boolean isAntiMacSpoof() {
		return isAntiMacSpoof;
	}
	public void setAntiMacSpoof(boolean isAntiMacSpoof) {
		this.isAntiMacSpoof = isAntiMacSpoof;
	}
	public Integer getVlanID() {
		return vlanID;
	}
	public void setVlanID(Integer vlanID) {
		this.vlanID = vlanID;
	}
	public boolean isVMQ() {
		return isVMQ;
	}
	public void setVMQ(boolean isVMQ) {
		this.isVMQ = isVMQ;
	}
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public Integer getQueueID() {
		return queueID;
	}

	public void setQueueID(Integer queueID) {
		this.queueID = queueID;
	}

	public Integer getVmqState() {
		return vmqState;
	}

	public void setVmqState(Integer vmqState) {
		this.vmqState = vmqState;
	}

	public Integer getNumberOfFilters() {
		return numberOfFilters;
	}

	public void setNumberOfFilters(Integer numberOfFilters) {
		this.numberOfFilters = numberOfFilters;
	}
	/**
	 * Maps vmqState to a label: 0 gives Undefined, 1 Running, 2 Paused, 3 DMA Stopped, and any
	 * other value, such as 7, falls to the default and gives Unknown. Every path replaces the
	 * starting value of the local. vmqState must have been set first, because the switch unboxes
	 * the Integer.
	 */
	public String getVMQStateString(){
		String vmqStateString = "vmqStateString";
		switch(vmqState){
		case 0 : vmqStateString = "Undefined";
		break;
		case 1 : vmqStateString = "Running";
		break;
		case 2 : vmqStateString = "Paused";
		break;
		case 3 : vmqStateString = "DMA Stopped";
		break;
		default : vmqStateString = "Unknown";
		}
		return vmqStateString;		
	}
	public Integer getMaxQueuePairs() {
		return maxQueuePairs;
	}
	public void setMaxQueuePairs(Integer maxQueuePairs) {
		this.maxQueuePairs = maxQueuePairs;
	}
	public boolean isWindowsVPort() {
		return isWindowsVPort;
	}
	public void setWindowsVPort(boolean isWindowsVPort) {
		this.isWindowsVPort = isWindowsVPort;
	}
	public Integer getAttachedFunctionId() {
		return attachedFunctionId;
	}
	public void setAttachedFunctionId(Integer attachedFunctionId) {
		this.attachedFunctionId = attachedFunctionId;
	}
	public Integer getMtu() {
		return mtu;
	}
	public void setMtu(Integer mtu) {
		this.mtu = mtu;
	}
}
