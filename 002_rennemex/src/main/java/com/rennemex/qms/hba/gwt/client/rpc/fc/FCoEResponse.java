/*
 * Returns FCoE results over GWT RPC: a control value, a size, a Status and an FCoEData object,
 * both created with each response.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCoEResponse implements IsSerializable {

	public FCoEResponse() {
	}
	
	public int iControl;
	public int iSize;
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
	public FCoEData fcoeData = new FCoEData();
}
