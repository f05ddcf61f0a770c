/*
 * Identifies an adapter and a sequence number for an FCoE request, with a size field and a
 * Security object created for each request.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCoERequest implements IsSerializable {

	public FCoERequest() {
	}

	public int iAdapter;
	public int iSequenceNumber;
	public int iSize;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
