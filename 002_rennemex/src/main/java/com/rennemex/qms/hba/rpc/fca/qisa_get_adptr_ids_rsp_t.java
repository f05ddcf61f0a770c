/*
 * Holds an adapter-ID response: a count, a reserved int and 256 big integers, written and read in
 * that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_adptr_ids_rsp_t implements XDRType
{
  public int     adptr_cnt;
  public int     reserved0;
  public BigInteger[]    adptr_ids = new BigInteger[256];

  public qisa_get_adptr_ids_rsp_t()
  {
  }

  public void xdr_encode(XDRStream xs)
  {
    xs.xdr_encode_int(adptr_cnt);
    xs.xdr_encode_int(reserved0);

    // All 256 slots are sent regardless of adptr_cnt, and null slots are set to zero first. With
    // two IDs set, slots 2 to 255 are written as zero and stay zero.
    for(int _i = 0; _i < 256; _i++)
    {
      if(adptr_ids[_i] == null)
        adptr_ids[_i] = new BigInteger("0");
      xs.xdr_encode_BigInteger(adptr_ids[_i]);
    }
  }

  public void xdr_decode(XDRStream xs) throws RPCError
  {
    adptr_cnt = xs.xdr_decode_int();
    reserved0 = xs.xdr_decode_int();

    adptr_ids = new BigInteger[256];
    for(int _i = 0; _i < 256; _i++)
    {
      adptr_ids[_i] = xs.xdr_decode_BigInteger();
    }
  }
}
