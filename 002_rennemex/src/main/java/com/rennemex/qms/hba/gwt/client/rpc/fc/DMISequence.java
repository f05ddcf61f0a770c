/*
 * Pairs a DMI sequence number with a Status object, created with each instance, for transfer over
 * GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DMISequence implements IsSerializable {
  public int iSequenceNumber;
  public Status status = new Status();
  public char[] acReserved = new char[64];
  public int iReserved;
}
