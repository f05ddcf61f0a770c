/*
 * Wraps the head of a SecPolicyEntry chain; a null head leaves no policies to walk.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecurityPolicyList implements IsSerializable
{
	public SecPolicyEntry value;
}
