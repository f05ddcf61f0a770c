/*
 * Serializes one initiator's settings to and from XDR as a fixed sequence of ints, single chars
 * and fixed-length char arrays such as ini_wwpn, ini_wwnn, pid, ini_iqn and ini_chap_sec, ending
 * with reserved chars, ints and 64-bit values. Single chars sit between ints and arrays, so the
 * field order is the wire layout. xdr_decode mirrors xdr_encode step for step, and changing one
 * without the other shifts every later field.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_initiator_info_t implements XDRType {
   public int ini_idx;
   public int ini_state;
   public char opcode;
   public char domain;
   public int state;
   public char[] ini_wwpn;
   public char[] ini_wwnn;
   public char[] pid;
   public int vp_idx;
   public char[] ini_iqn;
   public char portal_att;
   public char os_type;
   public char host_group;
   public char chap_enbl;
   public char auth_type;
   public char[] ini_chap_sec;
   public char ini_mode;
   public int lun_map_cnt;
   public char ini_pb_map;
   public char[] acReserved;
   public int[] uiReserved;
   public BigInteger[] u64Reserved;

  /**
   * Allocates each array at its wire length: 8, 8, 3, 256, 100 and 128 chars, 8 ints and 4 64-bit
   * slots; the scalar fields start at zero.
   */
  public qisa_initiator_info_t() {
    ini_wwpn = new char[8];
    ini_wwnn = new char[8];
    pid = new char[3];
    ini_iqn = new char[256];
    ini_chap_sec = new char[100];
    acReserved = new char[128];
    uiReserved = new int[8];
    u64Reserved = new BigInteger[4];
  }

  /**
   * Writes 5 scalar ints, 9 single chars and 8 + 8 + 3 + 256 + 100 + 128 = 503 array chars, so 512
   * chars in all, then 8 reserved ints and 4 64-bit values.
   */
  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_int(ini_idx);
    xdrs.xdr_encode_int(ini_state);
    xdrs.xdr_encode_char(opcode);
    xdrs.xdr_encode_char(domain);
    xdrs.xdr_encode_int(state);
    for (int i = 0; i < 8; i++) {
      xdrs.xdr_encode_char(ini_wwpn[i]);
    }
    for (int i = 0; i < 8; i++) {
      xdrs.xdr_encode_char(ini_wwnn[i]);
    }
    // pid is the shortest array at 3 chars; an array shorter than its loop count throws
    // ArrayIndexOutOfBoundsException, and extra entries are ignored.
    for (int i = 0; i < 3; i++) {
      xdrs.xdr_encode_char(pid[i]);
    }
    xdrs.xdr_encode_int(vp_idx);
    for (int i = 0; i < 256; i++) {
      xdrs.xdr_encode_char(ini_iqn[i]);
    }
    xdrs.xdr_encode_char(portal_att);
    xdrs.xdr_encode_char(os_type);
    xdrs.xdr_encode_char(host_group);
    xdrs.xdr_encode_char(chap_enbl);
    xdrs.xdr_encode_char(auth_type);
    // ini_chap_sec always goes out as its full 100 chars, so unused positions carry whatever the
    // array holds, which is zero for a freshly constructed instance.
    for (int i = 0; i < 100; i++) {
      xdrs.xdr_encode_char(ini_chap_sec[i]);
    }
    xdrs.xdr_encode_char(ini_mode);
    xdrs.xdr_encode_int(lun_map_cnt);
    xdrs.xdr_encode_char(ini_pb_map);
    for (int i = 0; i < 128; i++) {
      xdrs.xdr_encode_char(acReserved[i]);
    }
    for (int i = 0; i < 8; i++) {
      xdrs.xdr_encode_int(uiReserved[i]);
    }
    for (int i = 0; i < 4; i++) {
      u64Reserved[i] = new BigInteger("0");
      xdrs.xdr_encode_BigInteger(u64Reserved[i]);
    }
  }

  /**
   * Reads fields in the exact order of xdr_encode, replacing each array with a fresh one; an
   * RPCError partway leaves earlier fields updated and later ones with their previous values.
   */
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    ini_idx = xdrs.xdr_decode_int();
    ini_state = xdrs.xdr_decode_int();
    opcode = xdrs.xdr_decode_char();
    domain = xdrs.xdr_decode_char();
    state = xdrs.xdr_decode_int();
    ini_wwpn = new char[8];
    for (int i = 0; i < 8; i++) {
      ini_wwpn[i] = xdrs.xdr_decode_char();
    }
    ini_wwnn = new char[8];
    for (int i = 0; i < 8; i++) {
      ini_wwnn[i] = xdrs.xdr_decode_char();
    }
    pid = new char[3];
    for (int i = 0; i < 3; i++) {
      pid[i] = xdrs.xdr_decode_char();
    }
    vp_idx = xdrs.xdr_decode_int();
    ini_iqn = new char[256];
    for (int i = 0; i < 256; i++) {
      ini_iqn[i] = xdrs.xdr_decode_char();
    }
    portal_att = xdrs.xdr_decode_char();
    os_type = xdrs.xdr_decode_char();
    host_group = xdrs.xdr_decode_char();
    chap_enbl = xdrs.xdr_decode_char();
    auth_type = xdrs.xdr_decode_char();
    ini_chap_sec = new char[100];
    for (int i = 0; i < 100; i++) {
      ini_chap_sec[i] = xdrs.xdr_decode_char();
    }
    ini_mode = xdrs.xdr_decode_char();
    lun_map_cnt = xdrs.xdr_decode_int();
    ini_pb_map = xdrs.xdr_decode_char();
    acReserved = new char[128];
    for (int i = 0; i < 128; i++) {
      acReserved[i] = xdrs.xdr_decode_char();
    }
    uiReserved = new int[8];
    for (int i = 0; i < 8; i++) {
      uiReserved[i] = xdrs.xdr_decode_int();
    }
    u64Reserved = new BigInteger[4];
    for (int i = 0; i < 4; i++) {
      u64Reserved[i] = xdrs.xdr_decode_BigInteger();
    }
  }
}
