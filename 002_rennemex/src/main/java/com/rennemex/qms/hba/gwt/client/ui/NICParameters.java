/*
 * Bundles a header string, a set of NIC parameters and a supported-mask integer into one object
 * that can travel over GWT RPC and Java serialization.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NICParams;

import java.io.Serializable;

public class NICParameters implements  IsSerializable, Serializable {
	
	
	private String header;
	private NICParams nicParams;
	private Integer supportedMask;

	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public NICParams getNicParams() {
		return nicParams;
	}
	public void setNicParams(NICParams nicParams) {
		this.nicParams = nicParams;
	}
	/**
	 * Unboxes the stored Integer, so setSupportedMask must be called first or this throws
	 * NullPointerException.
	 */
	public int getSupportedMask() {
		return supportedMask;
	}
	public void setSupportedMask(int supportedMask) {
		this.supportedMask = supportedMask;
	}
}
