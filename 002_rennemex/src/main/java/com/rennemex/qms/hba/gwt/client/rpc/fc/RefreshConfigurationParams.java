/*
 * Parameter object that holds only reserved padding fields and so carries no data of its own.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RefreshConfigurationParams implements IsSerializable
{
	public char acReserved[] = new char[64];
	public int iReserved;

}
