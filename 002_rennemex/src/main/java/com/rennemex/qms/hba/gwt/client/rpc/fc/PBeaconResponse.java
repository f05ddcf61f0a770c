/*
 * Holds one BeaconResponse in value, which stays null until it is assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PBeaconResponse implements IsSerializable{
	public BeaconResponse value;
}
