/*
 * Holds one DMI record for GWT RPC in two 256-byte buffers, dataA0 and dataA2; next chains further
 * records.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DMIData implements IsSerializable {
  public int iType;
  public int iSize;
  public byte[] dataA0 = new byte[256];
  public byte[] dataA2 = new byte[256];
  public char[] acReserved = new char[64];
  public int iReserved;
  public DMIData next;
}
