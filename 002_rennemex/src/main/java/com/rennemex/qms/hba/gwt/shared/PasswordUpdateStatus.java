/*
 * Carries one integer status for a password update across GWT RPC and Java serialization.
 */
package com.rennemex.qms.hba.gwt.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class PasswordUpdateStatus implements IsSerializable,Serializable{
		public int iStatus;
	}
