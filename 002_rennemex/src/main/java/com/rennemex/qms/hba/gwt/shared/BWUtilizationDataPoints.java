package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.math.BigDecimal;

/**
 * One sample of bandwidth utilization for a timestamp, with a value per protocol and flags saying
 * which protocols apply.
 */
public class BWUtilizationDataPoints implements IsSerializable {

	public static final String INVALID = "INVALID";
	/**
	 * A value of -1 marks a reading that was not supplied.
	 */
	public static final BigDecimal INVALID_BIGDECIMAL = new BigDecimal(-1);
	public static final Double INVALID_DOUBLE = new Double(-1);
	public static final BigDecimal BYTES_TO_BITS = new BigDecimal(8);
	/**
	 * This is 2 to the 30th, so dividing bytes by it gives binary gigabytes.
	 */
	public static final int VALUE_1Gb = 1073741824;

	// the timestamp of the data point
	private String timeStamp;
	// the nic, FCoE, iSCSI bandwidth utilization data points
	private Double nic = new Double(-1);
	private Double fcoe = new Double(-1);
	private Double iscsi = new Double(-1);

	private boolean hasNIC;
	private boolean hasFC;
	private boolean hasIscsi;

	public BWUtilizationDataPoints() {
	}

	public BWUtilizationDataPoints(boolean hasNIC, boolean hasFC,
			boolean hasISCSI) {
		this.hasFC = hasFC;
		this.hasNIC = hasNIC;
		this.hasIscsi = hasISCSI;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public Double getNic() {
		return nic;
	}

	public Double getFcoe() {
		return fcoe;
	}

	public Double getIscsi() {
		return iscsi;
	}

	/**
	 * Checks only the protocols whose flag is set and requires each of their values to be zero or
	 * more. With no flag set it falls through to the iSCSI check, so the default -1 makes it
	 * false. A null value for a checked protocol throws NullPointerException.
	 */
	public boolean isValid() {
		if (hasNIC) {
			if (hasFC) {
				if (hasIscsi) {
					// all three present
					return (nic.compareTo(new Double(0)) >= 0
							&& fcoe.compareTo(new Double(0)) >= 0 && iscsi
							.compareTo(new Double(0)) >= 0);
				} else {
					// only NIC and FC
					return (nic.compareTo(new Double(0)) >= 0 && fcoe
							.compareTo(new Double(0)) >= 0);
				}

			} else if (hasIscsi) {
				// only NIC and iSCSI
				return (nic.compareTo(new Double(0)) >= 0 && iscsi
						.compareTo(new Double(0)) >= 0);
			} else {
				// just NIC
				return nic.compareTo(new Double(0)) >= 0;
			}

		} else if (hasFC) {
			if (hasIscsi) {
				// only FC and iSCSI
				return (fcoe.compareTo(new Double(0)) >= 0 && iscsi
						.compareTo(new Double(0)) >= 0);
			} else {
				// just FC
				return fcoe.compareTo(new Double(0)) >= 0;
			}
		} else {
			// just iSCSI
			return iscsi.compareTo(new Double(0)) >= 0;
		}

	}

	/**
	 * @param nic
	 *            the nic to set
	 */
	public void setNic(Double nic) {
		this.nic = nic;
	}

	/**
	 * @param fcoe
	 *            the fcoe to set
	 */
	public void setFcoe(Double fcoe) {
		this.fcoe = fcoe;
	}

	/**
	 * @param iscsi
	 *            the iscsi to set
	 */
	public void setIscsi(Double iscsi) {
		this.iscsi = iscsi;
	}
}
