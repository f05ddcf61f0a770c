/*
 * Five 8-byte reserved blocks sent over GWT RPC; every array is allocated at construction, so none
 * starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class STATReserved implements IsSerializable{
  public byte[]  reserved1 = new byte[8];
  public byte[]  reserved2 = new byte[8];
  public byte[]  reserved3 = new byte[8];
  public byte[]  reserved4 = new byte[8];
  public byte[]  reserved5 = new byte[8];
};
