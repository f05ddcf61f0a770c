package com.rennemex.qms.hba.gwt.client.ui;

/**
 * Holds one traffic class with its protocol ID and bandwidth percentage and the offsets where each
 * is stored; only the class type is set by the constructor, the rest start null.
 */
public class TrafficClass {
	/**
	 * Class types run from 0 to 7.
	 */
	public static final Integer CLASS_0 = 0;
	public static final Integer CLASS_1 = 1;
	public static final Integer CLASS_2 = 2;
	public static final Integer CLASS_3 = 3;
	public static final Integer CLASS_4 = 4;
	public static final Integer CLASS_5 = 5;
	public static final Integer CLASS_6 = 6;
	public static final Integer CLASS_7 = 7;

	
	private Integer bwOffset;
	private Integer protoIDOffset;
	private Integer classType;
	private Integer protocolID;
	private Integer bandwidthPct;

	public TrafficClass( Integer classType) {
		super();
		
		this.classType = classType;

	}
	/**
	 * @return the classType
	 */
	public Integer getClassType() {
		return classType;
	}
	/**
	 * @param classType the classType to set
	 */
	public void setClassType(Integer classType) {
		this.classType = classType;
	}
	/**
	 * @return the protocolID
	 */
	public Integer getProtocolID() {
		return protocolID;
	}
	/**
	 * @param protocolID the protocolID to set
	 */
	public void setProtocolID(Integer protocolID) {
		this.protocolID = protocolID;
	}
	/**
	 * @return the bandwidthPct
	 */
	public Integer getBandwidthPct() {
		return bandwidthPct;
	}
	/**
	 * @param bandwidthPct the bandwidthPct to set
	 */
	public void setBandwidthPct(Integer bandwidthPct) {
		this.bandwidthPct = bandwidthPct;
	}
	
	
	/**
	 * @return the bwOffset
	 */
	public Integer getBwOffset() {
		return bwOffset;
	}
	
	/**
	 * @param bwOffset the bwOffset to set
	 */
	public void setBwOffset(Integer bwOffset) {
		this.bwOffset = bwOffset;
	}
	
	/**
	 * @return the protoIDOffset
	 */
	public Integer getProtoIDOffset() {
		return protoIDOffset;
	}
	
	/**
	 * @param protoIDOffset the protoIDOffset to set
	 */
	public void setProtoIDOffset(Integer protoIDOffset) {
		this.protoIDOffset = protoIDOffset;
	}
	
	
	
}
