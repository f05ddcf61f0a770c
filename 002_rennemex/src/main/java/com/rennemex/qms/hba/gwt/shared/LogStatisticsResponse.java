/*
 * Reply to a log-statistics request, holding a status code, the requestID it answers, a size in
 * bytes and an array of bandwidth data points.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LogStatisticsResponse implements IsSerializable {
	// response status codes
	public static final Integer STATUS_GOOD = 0;
	public static final Integer STATUS_BAD = 1;
	public static final Integer STATUS_EMPTYLIST = 2;

	/**
	 * status and requestID have no setters, so they are fixed by the constructor used; the
	 * no-argument constructor leaves both null.
	 */
	private Integer status;
	private Integer requestID;
	private Integer sizeInBytes;
	private BWUtilizationDataPoints[] dataPoints;

	public LogStatisticsResponse() {
	}

	public LogStatisticsResponse(Integer status) {
		this.status = status;
	}

	public LogStatisticsResponse(Integer status, Integer requestID) {
		this.status = status;
		this.requestID = requestID;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getRequestID() {
		return requestID;
	}

	/**
	 * @return the sizeInBytes
	 */
	public Integer getSizeInBytes() {
		return sizeInBytes;
	}

	/**
	 * @param sizeInBytes
	 *            the sizeInBytes to set
	 */
	public void setSizeInBytes(Integer sizeInBytes) {
		this.sizeInBytes = sizeInBytes;
	}

	/**
	 * Stores the caller's array itself, so later changes to that array show through getDataPoints.
	 */
	public void setDataPoints(BWUtilizationDataPoints[] dataPoints) {
		this.dataPoints = dataPoints;
	}

	public BWUtilizationDataPoints[] getDataPoints() {
		return dataPoints;
	}
}
