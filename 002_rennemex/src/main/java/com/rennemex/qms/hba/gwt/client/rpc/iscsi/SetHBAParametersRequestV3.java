/*
 * Follows SetHBAParametersRequest but carries an HBAParametersV3 payload and the same init/save
 * option code that SetAdapterRequestV3 has.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetHBAParametersRequestV3 implements IsSerializable
{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public int iACBInitFWSaveOption;
	public HBAParametersV3 parametersData;
	public char acReserved[] = new char[64];
	public int iReserved;
}
