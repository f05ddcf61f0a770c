/*
 * Pairs a sequence number with a Status for GWT RPC, plus reserved slots.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FlashSequence implements IsSerializable {

	  public int iSequenceNumber;
	  public Status status = new Status();
	  public char acReserved[] = new char[64];
	  public int iReserved;
}
