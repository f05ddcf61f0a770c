/*
 * Holds one FCoEResponse in value, which stays null until it is assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PFCoEResponse implements IsSerializable{
	public FCoEResponse value;
}
