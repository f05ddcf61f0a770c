/*
 * Holds a ping test's outcome for XDR transfer: an int status, a 128-char data buffer, a nested
 * Status, a 64-char reserved buffer and a reserved int, encoded and decoded in that fixed order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PingTestResult implements XDRType {
  public int iPingStatus;
  public char acPingData[] = new char[128];
  public Status status = new Status();
  public char acReserved[] = new char[64];
  public int iReserved;

  public PingTestResult() {
  }

  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_int(iPingStatus);
    // Exactly 128 elements are written, so acPingData must hold at least that many; decode always
    // replaces it with a new 128-element array.
    for (int i0=0; i0<128; i0++) xdrs.xdr_encode_char(acPingData[i0]);
    status.xdr_encode(xdrs);
    for (int i0=0; i0<64; i0++) xdrs.xdr_encode_char(acReserved[i0]);
    xdrs.xdr_encode_int(iReserved);
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    iPingStatus = xdrs.xdr_decode_int();
    acPingData = new char[128];
    for (int i0=0; i0<128; i0++) acPingData[i0] = xdrs.xdr_decode_char();
    status = new Status();
    status.xdr_decode(xdrs);
    acReserved = new char[64];
    for (int i0=0; i0<64; i0++) acReserved[i0] = xdrs.xdr_decode_char();
    iReserved = xdrs.xdr_decode_int();
  }
}

// End of PingTestResult.java
