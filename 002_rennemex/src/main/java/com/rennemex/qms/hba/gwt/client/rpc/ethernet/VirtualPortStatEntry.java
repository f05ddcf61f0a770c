package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Per-virtual-port counters, each an 8-byte 64-bit value, plus reserved slots. Entries chain
 * through next, and the last has null.
 */
public class VirtualPortStatEntry implements IsSerializable {
  public byte[] txVirtualPortOctets = new byte[8];    /* Total Transmit Virtual Port bytes */
  public byte[] rxVirtualPortOctets = new byte[8];    /* Total Receive Virtual Port bytes */
  public byte[] txVirtualPortFrames = new byte[8];    /* Total Transmit Virtual Port Frames */
  public byte[] rxVirtualPortFrames = new byte[8];    /* Total Receive Virtual Port Frames */
  public byte[] reserved1 = new byte[8];
  public byte[] reserved2 = new byte[8];
  public byte[] reserved3 = new byte[8];
  public byte[] reserved4 = new byte[8];
  public byte[] reserved5 = new byte[8];
  public byte[] reserved6 = new byte[8];
  public byte[] reserved7 = new byte[8];
  public byte[] reserved8 = new byte[8];
  public byte[] reserved9 = new byte[8];
  public byte[] reserved10 = new byte[8];
  public Status status = new Status();
  public char[] acReserved = new char[64];
  public int iReserved;
  public VirtualPortStatEntry next;
};
