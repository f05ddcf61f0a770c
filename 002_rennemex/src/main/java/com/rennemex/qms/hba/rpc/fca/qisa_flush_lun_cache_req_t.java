/*
 * Carries a flush-LUN-cache request: a nested qisa_wwuln_id_with_flags_t, followed by reserved
 * blocks of 128 chars, 8 ints and 4 big integers, encoded and decoded in that fixed order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_flush_lun_cache_req_t implements XDRType
{
  public qisa_wwuln_id_with_flags_t wwuln_id_with_flags;
  public char[]   acReserved = new char[128];
  public int[]     uiReserved = new int[8];
  /**
   * Holds nulls until encode or decode runs; encode overwrites every entry with zero before
   * writing it, so values a caller stores here are never sent.
   */
  public BigInteger[]    ullReserved = new BigInteger[4];

  public qisa_flush_lun_cache_req_t()
  {
    wwuln_id_with_flags = new qisa_wwuln_id_with_flags_t();
  }

  public void xdr_encode(XDRStream xs)
  {
    ((XDRType)wwuln_id_with_flags).xdr_encode(xs);

    for(int _i = 0; _i < 128; _i++)
    {
      xs.xdr_encode_char(acReserved[_i]);
    }
    for(int _i = 0; _i < 8; _i++)
    {
      xs.xdr_encode_int(uiReserved[_i]);
    }
    for(int _i = 0; _i < 4; _i++)
    {
      ullReserved[_i] = new BigInteger("0");
      xs.xdr_encode_BigInteger(ullReserved[_i]);
    }
  }

  /**
   * Decode creates a fresh nested object and fresh arrays instead of filling the existing ones, so
   * references a caller held beforehand stop reflecting this object.
   */
  public void xdr_decode(XDRStream xs) throws RPCError
  {
    wwuln_id_with_flags = new qisa_wwuln_id_with_flags_t();
    ((XDRType)wwuln_id_with_flags).xdr_decode(xs);

    acReserved = new char[128];
    for(int _i = 0; _i < 128; _i++)
    {
      acReserved[_i] = xs.xdr_decode_char();
    }
    uiReserved = new int[8];
    for(int _i = 0; _i < 8; _i++)
    {
      uiReserved[_i] = xs.xdr_decode_int();
    }
    ullReserved = new BigInteger[4];
    for(int _i = 0; _i < 4; _i++)
    {
      ullReserved[_i] = xs.xdr_decode_BigInteger();
    }
  }
}
