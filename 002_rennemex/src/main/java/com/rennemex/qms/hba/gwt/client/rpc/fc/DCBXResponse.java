/*
 * Returns DCBX results over GWT RPC: a control value, a size, a DCBXData chain and a Status
 * created with each response.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DCBXResponse implements IsSerializable {

	public DCBXResponse() {
	}
	
	public int iControl;
	public int iSize;
	public DCBXData DCBXData;
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;

}
