package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The SecurityUpdate structure is used by the Security interface to
 * update the host passwords and privileages.
 *
 */
public class SecurityUpdate implements IsSerializable {
	/**
	 * Each field takes up to 128 chars; the new and verify values are separate, so any check that
	 * they match happens outside this class.
	 */
	public	char[]				acSysLogin = new char[128];	/*	System Login Name */
	public	char[]				acSysPassword = new char[128];/*:system password*/
	public	char[]				acOldPassword = new char[128];/*:Old Password */
	public	char[]				acNewPassword = new char[128];/*:New Password */
	public	char[]				acVerifyPassword = new char[128];/*:Verify Password */
	public	char[]				acReserved = new char[64];/*	Reserved for future use. */
	public	int					iReserved;	/*	Reserved for future use. */

}
