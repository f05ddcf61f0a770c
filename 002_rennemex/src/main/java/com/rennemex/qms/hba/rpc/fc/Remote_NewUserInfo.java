/*
 * Packs a user name, current password, new password and two int settings into one XDR record,
 * using fixed-length char arrays of 16, 21 and 21 entries. xdr_decode reads back the same counts
 * in the same order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class Remote_NewUserInfo implements XDRType
{
  public char[]     userName = new char[16];
  public char[]     userPassword = new char[21];
  public char[]     userNewPassword = new char[21];
  public int        AdminAccess;
  public int        DaysToExpire;

  public void xdr_encode(XDRStream s)
  {
    // Each array is sent at its full fixed length whatever it holds, so the caller must supply
    // arrays at least that long; a shorter one throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 16; i++) {
        s.xdr_encode_char(this.userName[i]);
    }
    for (int i = 0; i < 21; i++) {
        s.xdr_encode_char(this.userPassword[i]);
    }
    for (int i = 0; i < 21; i++) {
        s.xdr_encode_char(this.userNewPassword[i]);
    }
    s.xdr_encode_int(this.AdminAccess);
    s.xdr_encode_int(this.DaysToExpire);
  }

  public void xdr_decode(XDRStream s) throws RPCError
  {
    this.userName = new char[16];
    for (int i = 0; i < 16; i++) {
        this.userName[i] = s.xdr_decode_char();
    }
    this.userPassword = new char[21];
    for (int i = 0; i < 21; i++) {
        this.userPassword[i] = s.xdr_decode_char();
    }
    this.userNewPassword = new char[21];
    for (int i = 0; i < 21; i++) {
        this.userNewPassword[i] = s.xdr_decode_char();
    }
    this.AdminAccess = s.xdr_decode_int();
    this.DaysToExpire = s.xdr_decode_int();
  }
}
