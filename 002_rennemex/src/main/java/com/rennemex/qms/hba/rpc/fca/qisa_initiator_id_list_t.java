/*
 * Carries a list of initiator ids over XDR: header, status, protocol type, a count, a fixed
 * 1024-char id buffer, then reserved chars, ints and 64-bit values. The count travels as its own
 * int and nothing here ties it to the buffer contents, so the caller keeps nInitiatorIds and
 * initiatorIdList consistent.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_initiator_id_list_t implements XDRType {
  public qisa_header_t hdr;
  public qisa_status_t status;
  public QISA_PROTOCOL_TYPE protocolType;
  public int nInitiatorIds;
  public char[] initiatorIdList;
  public char[] acReserved;
  public int[] uiReserved;
  public BigInteger[] ullReserved;

  public qisa_initiator_id_list_t() {
    hdr = new qisa_header_t();
    status = new qisa_status_t();
    protocolType = new QISA_PROTOCOL_TYPE();
    initiatorIdList = new char[1024];
    acReserved = new char[128];
    uiReserved = new int[8];
    ullReserved = new BigInteger[4];
  }

  public void xdr_encode(XDRStream xdrs) {
    hdr.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    protocolType.xdr_encode(xdrs);
    // The count is written before the buffer, and the buffer always goes out as 1024 chars
    // whatever the count, so the message size stays fixed.
    xdrs.xdr_encode_int(nInitiatorIds);
    for (int i = 0; i < 1024; i++) {
      xdrs.xdr_encode_char(initiatorIdList[i]);
    }
    for (int i = 0; i < 128; i++) {
      xdrs.xdr_encode_char(acReserved[i]);
    }
    for (int i = 0; i < 8; i++) {
      xdrs.xdr_encode_int(uiReserved[i]);
    }
    for (int i = 0; i < 4; i++) {
      ullReserved[i] = new BigInteger("0");
      xdrs.xdr_encode_BigInteger(ullReserved[i]);
    }
  }

  /**
   * Rebuilds each member from the stream in the encode order; the 64-bit reserved slots are read
   * with xdr_decode_BigInteger and hold whatever the peer sent.
   */
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdrs);
    status = new qisa_status_t();
    status.xdr_decode(xdrs);
    protocolType = new QISA_PROTOCOL_TYPE();
    protocolType.xdr_decode(xdrs);
    nInitiatorIds = xdrs.xdr_decode_int();
    initiatorIdList = new char[1024];
    for (int i = 0; i < 1024; i++) {
      initiatorIdList[i] = xdrs.xdr_decode_char();
    }
    acReserved = new char[128];
    for (int i = 0; i < 128; i++) {
      acReserved[i] = xdrs.xdr_decode_char();
    }
    uiReserved = new int[8];
    for (int i = 0; i < 8; i++) {
      uiReserved[i] = xdrs.xdr_decode_int();
    }
    ullReserved = new BigInteger[4];
    for (int i = 0; i < 4; i++) {
      ullReserved[i] = xdrs.xdr_decode_BigInteger();
    }
  }

}
