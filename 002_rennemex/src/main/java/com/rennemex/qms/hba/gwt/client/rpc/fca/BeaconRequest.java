/*
 * A request record holding an adapter number, an int control value and reserved padding.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

//
// The BeaconRequest Structure
//
public class BeaconRequest implements IsSerializable
{
	public int iAdapterNumber;
	public int iControl;
	public char[] acReserved = new char[64];
	public int iReserved;
}
