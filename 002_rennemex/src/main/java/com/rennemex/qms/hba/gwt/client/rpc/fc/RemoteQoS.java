/*
 * QoS setting for an adapter, held as type and value ints with Security and Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteQoS implements IsSerializable{

	public int iAdapterNumber;
	public int iType;
	public int iTypeValue;
	public int iQoSValue;
	public int iQoSTypeValue;
	public Security security = new Security();
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
	/**
	 * Links to another RemoteQoS, forming a chain that ends at null.
	 */
	public RemoteQoS pQoS;
}
