/*
 * Holds one FibreNVRAM in value, which stays null until it is assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PFibreNVRAM implements IsSerializable{
	public FibreNVRAM value;
}
