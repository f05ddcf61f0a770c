package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * One temperature reading of an adapter, in degrees C: the poll's time stamp, the value read and
 * the threshold that applied when it was read.
 */
public class TemperatureModel implements IsSerializable {
	private String timeStamp;
	private int value;
	private int threshold;

	/**
	 * GWT RPC needs a no-argument constructor. Until set, value and threshold are 0 and timeStamp
	 * is null.
	 */
	public TemperatureModel() {
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getThreshold() {
		return threshold;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	/**
	 * True when the reading is higher than its threshold; a reading equal to it is not above.
	 */
	public boolean isAboveThreshold() {
		// For example, value 70 with threshold 70 gives false, and 71 gives true. An unset model
		// gives false.
		return value > threshold;
	}
}
