/*
 * Sends a DCBX request over GWT RPC for one adapter and sequence number. It carries a DCBXData
 * chain, null by default, and a Security object created with the request.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DCBXRequest implements IsSerializable {

	public DCBXRequest() {
	}

	public int iAdapter;
	public int iSequenceNumber;
	public int iSize;
	public DCBXData DCBXData;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
