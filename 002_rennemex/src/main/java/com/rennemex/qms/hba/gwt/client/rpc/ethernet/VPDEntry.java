/*
 * Raw data buffer with reserved fields and a Status, carried by GWT RPC and Java serialization.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class VPDEntry  implements IsSerializable, Serializable {
  public byte[] data;
  public int iReserved1;
  public int iReserved2;
  public short wReserved1;
  public short wReserved2;
  public char[] acReserved1;
  public char[] acReserved2;
  public Status status = new Status();
  /**
   * Allocates the 5000-byte buffer and two 24-char blocks, so a fresh entry has no null arrays.
   */
  public VPDEntry(){
    this.data = new byte[5000];
    acReserved1 = new char[24];
    acReserved2 = new char[24];
  };
}
