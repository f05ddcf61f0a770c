/*
 * Request payload combining a sequence number, commit value, Security block and AdapterEntry;
 * security is created eagerly, but adapterEntryData starts null, so senders must assign it.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetAdapterRequest implements IsSerializable{
  public int iSequenceNumber;
  public Security security = new Security();
  public int iCommitValue;
  public AdapterEntry adapterEntryData;
  public int iSkipRefreshFlags;
  public int iReserved;
  public int iReserved2;
  public int iReserved3;
  public char[] acReserved = new char[64];
}
