/*
 * Set request wrapping one SecPolicyEntry; GWT RPC serializes referenced objects, so whatever
 * hangs off its next and TransformEntry fields travels with it.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetSecurityPolicyRequest implements IsSerializable
{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public SecPolicyEntry securityPolicyEntryData;
	public char acReserved[] = new char[64];
	public int iReserved;
}
