/*
 * Frames a get-cache-pool-statistics message: a header, a status, an int flags word, a
 * qisa_cache_pool_stats_info_t, then reserved blocks of 128 chars, 8 ints and 4 big integers.
 * Encode and decode follow the same order, with flags placed between status and the statistics
 * body, so moving it in only one method would misalign every later field.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_cache_pool_stats_t implements XDRType
{
  public qisa_header_t   hdr;
  public qisa_status_t   status;
  public int             flags;
  public qisa_cache_pool_stats_info_t cache_pool_stats_info;
  public char[]          acReserved = new char[128];
  public int[]           uiReserved = new int[8];
  /**
   * Encode replaces every entry with zero before writing it, so the four values sent are always
   * zero and this array is changed as a side effect.
   */
  public BigInteger[]           u64Reserved = new BigInteger[4];

  public qisa_get_cache_pool_stats_t()
  {
    hdr = new qisa_header_t();
    status = new qisa_status_t();
    cache_pool_stats_info = new qisa_cache_pool_stats_info_t();
  }

  public void xdr_encode(XDRStream xs)
  {
    ((XDRType)hdr).xdr_encode(xs);
    ((XDRType)status).xdr_encode(xs);
    xs.xdr_encode_int(flags);
    ((XDRType)cache_pool_stats_info).xdr_encode(xs);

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
      u64Reserved[_i] = new BigInteger("0");
      xs.xdr_encode_BigInteger(u64Reserved[_i]);
    }
  }

  public void xdr_decode(XDRStream xs) throws RPCError
  {
    hdr = new qisa_header_t();
    ((XDRType)hdr).xdr_decode(xs);
    status = new qisa_status_t();
    ((XDRType)status).xdr_decode(xs);
    flags = xs.xdr_decode_int();
    cache_pool_stats_info = new qisa_cache_pool_stats_info_t();
    ((XDRType)cache_pool_stats_info).xdr_decode(xs);
    // Fresh arrays are allocated here, so arrays a caller assigned earlier are dropped rather than
    // filled.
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
    u64Reserved = new BigInteger[4];
    for(int _i = 0; _i < 4; _i++)
    {
      u64Reserved[_i] = xs.xdr_decode_BigInteger();
    }
  }
}
