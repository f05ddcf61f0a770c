package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/*
 * The Security structure contains the host password.
 *
 */
public class Security implements IsSerializable, Serializable {
	/**
	 * Password is kept in a plain char array of up to 128 chars; it is not cleared after use
	 * anywhere in this class.
	 */
	public	char[]		acPassword = new char[128]; /*	Password */
	public	char[]		acReserved = new char[64]; /*	Reserved for future use. */
	public	int			iReserved; 	/*	Reserved for future use. */
}
