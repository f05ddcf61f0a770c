/*
 * Carries a list of adapter ids over XDR: header, status, a count, a fixed block of 32 id slots,
 * then reserved space. Both methods walk the fields in one order, which must match the peer, since
 * the stream holds no lengths or field names.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_adapter_id_list_t implements XDRType {
  public qisa_header_t hdr = new qisa_header_t();
  public qisa_status_t status = new qisa_status_t();
  /**
   * Written as its own integer; neither method compares it with the 32 slots, all of which are
   * always sent and read.
   */
  public int nAdapterIds;
  public qisa_adapter_id_t[] adapterIdList = new qisa_adapter_id_t[32];
  public char[] acReserved = new char[128];
  public int[] uiReserved = new int[8];
  public BigInteger[] ullReserved = new BigInteger[4];

  public qisa_adapter_id_list_t () {
  }

  public void xdr_encode(XDRStream xdr) {
    hdr.xdr_encode(xdr);
    status.xdr_encode(xdr);
    xdr.xdr_encode_int( nAdapterIds );
    // All 32 slots are sent; a slot the caller left unset is sent as a new empty id.
    for (int iter=0; iter<32; ++iter) {
      qisa_adapter_id_t id = adapterIdList[iter] != null ? adapterIdList[iter] : new qisa_adapter_id_t();
      id.xdr_encode(xdr);
    }
    for (int iter=0; iter<128; ++iter) xdr.xdr_encode_char( acReserved[iter] );
    for (int iter=0; iter<8; ++iter) xdr.xdr_encode_int( uiReserved[iter] );
    for (int iter=0; iter<4; ++iter) {
      // Each reserved 64-bit slot is set to zero before writing, so whatever it held is replaced
      // and zeros always go out.
      ullReserved[iter] = new BigInteger("0");
      xdr.xdr_encode_BigInteger( ullReserved[iter] );
    }
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    // Decoding builds new objects, so references taken from the old fields keep their earlier
    // contents.
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdr);
    status = new qisa_status_t();
    status.xdr_decode(xdr);
    nAdapterIds = xdr.xdr_decode_int();
    adapterIdList = new qisa_adapter_id_t[32];
    for (int iter=0; iter<32; ++iter) {
      adapterIdList[iter]=new qisa_adapter_id_t();
      adapterIdList[iter].xdr_decode(xdr);
    }
    acReserved = new char[128];
    for (int iter=0; iter<128; ++iter) acReserved[iter] = xdr.xdr_decode_char();
    uiReserved = new int[8];
    for (int iter=0; iter<8; ++iter) uiReserved[iter] = xdr.xdr_decode_int();
    ullReserved = new BigInteger[4];
    for (int iter=0; iter<4; ++iter) ullReserved[iter] = xdr.xdr_decode_BigInteger();
  }
}
