/*
 * Carries two int sequence values and a Status that is created eagerly, so the producer can fill
 * it in place.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SequenceNumbers implements IsSerializable{
  public int iStoredSeqNum;
  public int iOpSeqNum;
  public Status status = new Status();
  public char[] acReserved = new char[64];
  public int iReserved;
}
