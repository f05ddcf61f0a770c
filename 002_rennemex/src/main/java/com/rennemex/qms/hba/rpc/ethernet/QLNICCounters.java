/*
 * Carries a block of counters for XDR transfer: an int version followed by fourteen 8-byte opaque
 * fields, four named and ten reserved. Encode and decode walk the fields in the same order, so
 * inserting or moving one changes the layout both peers must agree on.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class QLNICCounters implements XDRType {
  /**
   * Version number, sent first ahead of all counters; decode stores it without checking it.
   */
  public int s_version;
  /**
   * Each counter is kept as 8 raw bytes rather than a Java number, and this class does not
   * interpret their byte order or value.
   */
  public byte lroSessions[] = new byte[8];
  public byte lsoTxOk[] = new byte[8];
  public byte skbAllocFailure[] = new byte[8];
  public byte csummed[] = new byte[8];
  public byte reserved[] = new byte[8];
  public byte reserved1[] = new byte[8];
  public byte reserved2[] = new byte[8];
  public byte reserved3[] = new byte[8];
  public byte reserved4[] = new byte[8];
  public byte reserved5[] = new byte[8];
  public byte reserved6[] = new byte[8];
  public byte reserved7[] = new byte[8];
  public byte reserved8[] = new byte[8];
  public byte reserved9[] = new byte[8];

  public QLNICCounters() {
  }

  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_int(s_version);
    // The length 8 comes from the code, not from the array, so both sides must use the same fixed
    // width for each field.
    xdrs.xdr_encode_opaque(lroSessions,8); // fopaque
    xdrs.xdr_encode_opaque(lsoTxOk,8); // fopaque
    xdrs.xdr_encode_opaque(skbAllocFailure,8); // fopaque
    xdrs.xdr_encode_opaque(csummed,8); // fopaque
    xdrs.xdr_encode_opaque(reserved,8); // fopaque
    xdrs.xdr_encode_opaque(reserved1,8); // fopaque
    xdrs.xdr_encode_opaque(reserved2,8); // fopaque
    xdrs.xdr_encode_opaque(reserved3,8); // fopaque
    xdrs.xdr_encode_opaque(reserved4,8); // fopaque
    xdrs.xdr_encode_opaque(reserved5,8); // fopaque
    xdrs.xdr_encode_opaque(reserved6,8); // fopaque
    xdrs.xdr_encode_opaque(reserved7,8); // fopaque
    xdrs.xdr_encode_opaque(reserved8,8); // fopaque
    xdrs.xdr_encode_opaque(reserved9,8); // fopaque
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    s_version = xdrs.xdr_decode_int();
    // Decode assigns the array returned by the stream, replacing the default 8-byte array created
    // at construction.
    lroSessions = xdrs.xdr_decode_opaque(8); // fopaque
    lsoTxOk = xdrs.xdr_decode_opaque(8); // fopaque
    skbAllocFailure = xdrs.xdr_decode_opaque(8); // fopaque
    csummed = xdrs.xdr_decode_opaque(8); // fopaque
    reserved = xdrs.xdr_decode_opaque(8); // fopaque
    reserved1 = xdrs.xdr_decode_opaque(8); // fopaque
    reserved2 = xdrs.xdr_decode_opaque(8); // fopaque
    reserved3 = xdrs.xdr_decode_opaque(8); // fopaque
    reserved4 = xdrs.xdr_decode_opaque(8); // fopaque
    reserved5 = xdrs.xdr_decode_opaque(8); // fopaque
    reserved6 = xdrs.xdr_decode_opaque(8); // fopaque
    reserved7 = xdrs.xdr_decode_opaque(8); // fopaque
    reserved8 = xdrs.xdr_decode_opaque(8); // fopaque
    reserved9 = xdrs.xdr_decode_opaque(8); // fopaque
  }
}

// End of QLNICCounters.java
