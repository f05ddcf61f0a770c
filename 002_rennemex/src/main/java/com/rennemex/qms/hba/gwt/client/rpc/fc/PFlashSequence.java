/*
 * Holds one FlashSequence in value, which stays null until it is assigned.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PFlashSequence implements IsSerializable{
	public FlashSequence value;
}
