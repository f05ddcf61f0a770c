/*
 * Holds cache pool settings as five integers, cache_mode through cache_state, followed by a fixed
 * reserved block, all encoded and decoded in the same field order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_cache_pool_params_info_t implements XDRType {
  public int cache_mode;
  public int flush_mode;
  public int flush_interval_sec;
  public int ios_per_flush_cycle;
  public int cache_state;
  public char[] acReserved = new char[128];
  public int[] uiReserved = new int[8];
  public BigInteger[] u64Reserved = new BigInteger[4];

  public qisa_cache_pool_params_info_t () {
  }

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int( cache_mode );
    xdr.xdr_encode_int( flush_mode );
    xdr.xdr_encode_int( flush_interval_sec );
    xdr.xdr_encode_int( ios_per_flush_cycle );
    xdr.xdr_encode_int( cache_state );
    // Reserved arrays are sent at fixed length: acReserved needs 128 entries and uiReserved 8, or
    // the loop throws; new instances start zero-filled.
    for (int iter=0; iter<128; ++iter) xdr.xdr_encode_char( acReserved[iter] );
    for (int iter=0; iter<8; ++iter) xdr.xdr_encode_int( uiReserved[iter] );
    for (int iter=0; iter<4; ++iter) {
      // Each u64Reserved slot is reset to zero before it is written, so zeros always go out
      // whatever the field held; decode still keeps whatever the peer sent.
      u64Reserved[iter] = new BigInteger("0");
      xdr.xdr_encode_BigInteger( u64Reserved[iter] );
    }
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    cache_mode = xdr.xdr_decode_int();
    flush_mode = xdr.xdr_decode_int();
    flush_interval_sec = xdr.xdr_decode_int();
    ios_per_flush_cycle = xdr.xdr_decode_int();
    cache_state = xdr.xdr_decode_int();
    acReserved = new char[128];
    for (int iter=0; iter<128; ++iter) acReserved[iter] = xdr.xdr_decode_char();
    uiReserved = new int[8];
    for (int iter=0; iter<8; ++iter) uiReserved[iter] = xdr.xdr_decode_int();
    u64Reserved = new BigInteger[4];
    for (int iter=0; iter<4; ++iter) u64Reserved[iter] = xdr.xdr_decode_BigInteger();
  }
}
