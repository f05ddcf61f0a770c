package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.math.BigDecimal;

/**
 * Describes the host and adapter a statistics request targets. The has flags pick the protocols,
 * and each protocol uses its own adapter ID fields.
 */
public class LogStatsMetadata implements IsSerializable {
	public static final Integer NIC_STATS_TYPE = 1;

	private Integer requestID;
	private String hostName;
	private boolean hasFC;
	private boolean hasNIC;
	private boolean hasISCSI;
	private boolean hasFCA;

	private char[] guid;
	private int nicAdapterID;
	private int nicSequenceNumber;
	private String nicConnectionName;

	private int fcAdapterID;
	private boolean isVirtualPort;
	private int virtualAdapterID;

	private int fcaAdapterID;
	private String wwpn;

	private int iscsiAdapterID;

	private boolean is4032;
	private boolean is4052;
	private boolean isPSeries;

	private String iqn;
	private String physicalPort;
	private String serialNumber;
	
	private String adapterModel;

	/**
	 * Defaults to 1, so convert returns the value unchanged until a multiplier is set.
	 */
	private int bpsMultiplier = 1;

	public LogStatsMetadata() {

	}

	public Integer getRequestID() {
		return requestID;
	}

	public void setRequestID(Integer requestID) {
		this.requestID = requestID;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public boolean hasFC() {
		return hasFC;
	}

	public void setHasFC(boolean hasFC) {
		this.hasFC = hasFC;
	}

	public boolean hasNIC() {
		return hasNIC;
	}

	public void setHasNIC(boolean hasNIC) {
		this.hasNIC = hasNIC;
	}

	public boolean hasISCSI() {
		return hasISCSI;
	}

	public void setHasISCSI(boolean hasISCSI) {
		this.hasISCSI = hasISCSI;
	}

	public boolean hasFCA() {
		return hasFCA;
	}

	public void setHasFCA(boolean hasFCA) {
		this.hasFCA = hasFCA;
	}

	public char[] getGuid() {
		return guid;
	}

	public void setGuid(char[] guid) {
		this.guid = guid;
	}

	public int getFcaAdapterID() {
		return fcaAdapterID;
	}

	public void setFcaAdapterID(int fcaAdapterID) {
		this.fcaAdapterID = fcaAdapterID;
	}

	/**
	 * @return the nicAdapterID
	 */
	public int getNicAdapterID() {
		return nicAdapterID;
	}

	/**
	 * @param nicAdapterID
	 *            the nicAdapterID to set
	 */
	public void setNicAdapterID(int nicAdapterID) {
		this.nicAdapterID = nicAdapterID;
	}

	/**
	 * @return the fcAdapterID
	 */
	public int getFcAdapterID() {
		return fcAdapterID;
	}

	/**
	 * @param fcAdapterID
	 *            the fcAdapterID to set
	 */
	public void setFcAdapterID(int fcAdapterID) {
		this.fcAdapterID = fcAdapterID;
	}

	/**
	 * @return the isVirtualPort
	 */
	public boolean isVirtualPort() {
		return isVirtualPort;
	}

	/**
	 * @param isVirtualPort
	 *            the isVirtualPort to set
	 */
	public void setVirtualPort(boolean isVirtualPort) {
		this.isVirtualPort = isVirtualPort;
	}

	/**
	 * @return the virtualAdapterID
	 */
	public int getVirtualAdapterID() {
		return virtualAdapterID;
	}

	/**
	 * @param virtualAdapterID
	 *            the virtualAdapterID to set
	 */
	public void setVirtualAdapterID(int virtualAdapterID) {
		this.virtualAdapterID = virtualAdapterID;
	}

	/**
	 * @return the iscsiAdapterID
	 */
	public int getIscsiAdapterID() {
		return iscsiAdapterID;
	}

	/**
	 * @param iscsiAdapterID
	 *            the iscsiAdapterID to set
	 */
	public void setIscsiAdapterID(int iscsiAdapterID) {
		this.iscsiAdapterID = iscsiAdapterID;
	}

	/**
	 * @return the nicSequenceNumber
	 */
	public int getNicSequenceNumber() {
		return nicSequenceNumber;
	}

	/**
	 * @param nicSequenceNumber
	 *            the nicSequenceNumber to set
	 */
	public void setNicSequenceNumber(int nicSequenceNumber) {
		this.nicSequenceNumber = nicSequenceNumber;
	}

	/**
	 * @return the is4032
	 */
	public boolean isIs4032() {
		return is4032;
	}

	/**
	 * @param is4032
	 *            the is4032 to set
	 */
	public void setIs4032(boolean is4032) {
		this.is4032 = is4032;
	}

	/**
	 * @return the is4052
	 */
	public boolean isIs4052() {
		return is4052;
	}

	/**
	 * @param is4052
	 *            the is4052 to set
	 */
	public void setIs4052(boolean is4052) {
		this.is4052 = is4052;
	}

	/**
	 * @return the isPSeries
	 */
	public boolean isPSeries() {
		return isPSeries;
	}

	/**
	 * @return the nicConnectionName
	 */
	public String getNicConnectionName() {
		return nicConnectionName;
	}

	/**
	 * @param nicConnectionName
	 *            the nicConnectionName to set
	 */
	public void setNicConnectionName(String nicConnectionName) {
		this.nicConnectionName = nicConnectionName;
	}

	/**
	 * @return the wwpn
	 */
	public String getWwpn() {
		return wwpn;
	}

	/**
	 * @param wwpn
	 *            the wwpn to set
	 */
	public void setWwpn(String wwpn) {
		this.wwpn = wwpn;
	}

	/**
	 * @return the iqn
	 */
	public String getIqn() {
		return iqn;
	}

	/**
	 * @param iqn
	 *            the iqn to set
	 */
	public void setIqn(String iqn) {
		this.iqn = iqn;
	}

	/**
	 * @return the adapterModel
	 */
	public String getAdapterModel() {
		return adapterModel;
	}

	/**
	 * @param adapterModel
	 *            the adapterModel to set
	 */
	public void setAdapterModel(String adapterModel) {
		this.adapterModel = adapterModel;
	}

	/**
	 * @param isPSeries
	 *            the isPSeries to set
	 */
	public void setPSeries(boolean isPSeries) {
		this.isPSeries = isPSeries;
	}

	/**
	 * @return the physicalPort
	 */
	public String getPhysicalPort() {
		return physicalPort;
	}

	/**
	 * @param physicalPort
	 *            the physicalPort to set
	 */
	public void setPhysicalPort(String physicalPort) {
		this.physicalPort = physicalPort;
	}

	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @param serialNumber
	 *            the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setBPSMultiplier(int multiplier) {
		this.bpsMultiplier = multiplier;
	}

	/**
	 * Scales a raw reading by bpsMultiplier. For example, 1000 with a multiplier of 8 gives 8000.
	 * The BigDecimal product cannot overflow the way an int product could.
	 */
	public BigDecimal convert(int value) {
		return new BigDecimal(value).multiply(new BigDecimal(bpsMultiplier));
	}

	/**
	 * Only the lBytesPerSec statistic, in any letter case, is scaled by convert. A null stat
	 * throws NullPointerException.
	 */
	public boolean shouldConvert(String stat) {
		return stat
				.equalsIgnoreCase("lBytesPerSec");
	}
}
