/*
 * Serializes host identity data to and from an XDR stream in one fixed order: the OS type, seven
 * fixed-length char fields, then 64 reserved ints. xdr_encode and xdr_decode walk the fields in
 * the same sequence, so both must change together; a mismatch shifts every later field on the
 * wire.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_host_info_t implements XDRType {
  public QISA_OS_TYPE os_type;
  public char[] sysname;
  public char[] nodename;
  public char[] release;
  public char[] ver;
  public char[] machine;
  public char[] domainname;
  public char[] hostdriver;
  public int[] reserved;

  /**
   * Sizes every array to its wire length so a fresh instance can be encoded without
   * NullPointerException or index errors.
   */
  public qisa_host_info_t() {
    os_type = new QISA_OS_TYPE();
    sysname = new char[128];
    nodename = new char[64];
    release = new char[64];
    ver = new char[64];
    machine = new char[64];
    domainname = new char[64];
    hostdriver = new char[64];
    reserved = new int[64];
  }

  /**
   * Sends 128 + 6 × 64 = 512 chars after the OS type, then 64 ints; an array shorter than its
   * count throws ArrayIndexOutOfBoundsException, and entries past the count are never sent.
   */
  public void xdr_encode(XDRStream xdrs) {
    os_type.xdr_encode(xdrs);
    for (int i = 0; i < 128; i++) {
      xdrs.xdr_encode_char(sysname[i]);
    }
    for (int i = 0; i < 64; i++) {
      xdrs.xdr_encode_char(nodename[i]);
    }
    for (int i = 0; i < 64; i++) {
      xdrs.xdr_encode_char(release[i]);
    }
    for (int i = 0; i < 64; i++) {
      xdrs.xdr_encode_char(ver[i]);
    }
    for (int i = 0; i < 64; i++) {
      xdrs.xdr_encode_char(machine[i]);
    }
    for (int i = 0; i < 64; i++) {
      xdrs.xdr_encode_char(domainname[i]);
    }
    for (int i = 0; i < 64; i++) {
      xdrs.xdr_encode_char(hostdriver[i]);
    }
    for (int i = 0; i < 64; i++) {
      xdrs.xdr_encode_int(reserved[i]);
    }
  }

  /**
   * Every field is replaced with a newly allocated object or array, so references a caller took to
   * the old arrays keep the old contents.
   */
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    os_type = new QISA_OS_TYPE();
    os_type.xdr_decode(xdrs);
    sysname = new char[128];
    for (int i = 0; i < 128; i++) {
      sysname[i] = xdrs.xdr_decode_char();
    }
    nodename = new char[64];
    for (int i = 0; i < 64; i++) {
      nodename[i] = xdrs.xdr_decode_char();
    }
    release = new char[64];
    for (int i = 0; i < 64; i++) {
      release[i] = xdrs.xdr_decode_char();
    }
    ver = new char[64];
    for (int i = 0; i < 64; i++) {
      ver[i] = xdrs.xdr_decode_char();
    }
    machine = new char[64];
    for (int i = 0; i < 64; i++) {
      machine[i] = xdrs.xdr_decode_char();
    }
    domainname = new char[64];
    for (int i = 0; i < 64; i++) {
      domainname[i] = xdrs.xdr_decode_char();
    }
    hostdriver = new char[64];
    for (int i = 0; i < 64; i++) {
      hostdriver[i] = xdrs.xdr_decode_char();
    }
    reserved = new int[64];
    for (int i = 0; i < 64; i++) {
      reserved[i] = xdrs.xdr_decode_int();
    }
  }

}
