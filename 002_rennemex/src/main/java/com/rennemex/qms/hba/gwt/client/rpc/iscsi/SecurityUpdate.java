/*
 * Carries a system login and password together with old, new and verify password buffers, each 128
 * chars; the buffers are independent, and nothing here compares new with verify.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SecurityUpdate implements IsSerializable
{
	public char acSysLogin[] = new char[128];
	public char acSysPassword[] = new char[128];
	public char acOldPassword[] = new char[128];
	public char acNewPassword[] = new char[128];
	public char acVerifyPassword[] = new char[128];
	public char acReserved[] = new char[64];
	public int iReserved;
}
