/*
 * Frames a cache-statistics item message whose data part is qisa_cache_stats_data_info_64_t: a
 * header, a status, the data, then reserved blocks of 128 chars, 8 ints and 4 big integers.
 * xdr_decode reads the members in the order xdr_encode writes them, creating a new member object
 * before delegating to each one.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_cache_stats_item_data_64_t implements XDRType
{
  public qisa_header_t   hdr;
  public qisa_status_t   status;
  public qisa_cache_stats_data_info_64_t   dataInfo;
  /**
   * Sent as exactly 128 entries, so the array must hold at least 128; entries never set go out as
   * the char default of zero.
   */
  public char[]          acReserved = new char[128];
  public int[]           uiReserved = new int[8];
  /**
   * Overwritten with zeros on every encode, so whatever a caller stores here is never transmitted.
   */
  public BigInteger[]           u64Reserved = new BigInteger[4];

  public qisa_get_cache_stats_item_data_64_t()
  {
    hdr = new qisa_header_t();
    status = new qisa_status_t();
    dataInfo = new qisa_cache_stats_data_info_64_t();
  }

  public void xdr_encode(XDRStream xs)
  {
    ((XDRType)hdr).xdr_encode(xs);
    ((XDRType)status).xdr_encode(xs);
    ((XDRType)dataInfo).xdr_encode(xs);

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

    dataInfo = new qisa_cache_stats_data_info_64_t();
    ((XDRType)dataInfo).xdr_decode(xs);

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
