/*
 * New-user record with a 16-char name, two 21-char password buffers, and int admin-access and
 * expiry fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Remote_NewUserInfo implements IsSerializable{

	public char[] userName = new char[16];
	public char[] userPassword = new char[21];
	public char[] userNewPassword = new char[21];
	public int AdminAccess;
	public int DaysToExpire;
}
