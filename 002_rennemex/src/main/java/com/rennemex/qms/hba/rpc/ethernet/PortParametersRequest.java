/*
 * Request record carrying an adapter number, a mode, a 64-char reserved buffer and a reserved int,
 * written and read by XDR in that fixed order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PortParametersRequest implements XDRType {
  public int iAdapterNumber;
  public int iMode;
  public char acReserved[] = new char[64];
  public int iReserved;

  public PortParametersRequest() {
  }

  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_int(iAdapterNumber);
    xdrs.xdr_encode_int(iMode);
    // Sends exactly 64 chars, so a shorter acReserved throws during encoding.
    for (int i0=0; i0<64; i0++) xdrs.xdr_encode_char(acReserved[i0]);
    xdrs.xdr_encode_int(iReserved);
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    iAdapterNumber = xdrs.xdr_decode_int();
    iMode = xdrs.xdr_decode_int();
    acReserved = new char[64];
    for (int i0=0; i0<64; i0++) acReserved[i0] = xdrs.xdr_decode_char();
    iReserved = xdrs.xdr_decode_int();
  }
}

// End of PortParametersRequest.java
