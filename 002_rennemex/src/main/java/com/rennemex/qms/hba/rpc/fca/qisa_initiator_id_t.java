/*
 * Encodes one initiator identifier as its id type, a declared size, a protocol type and a fixed
 * 256-char data buffer. idSize travels separately from idData, and all 256 chars are written and
 * read whatever idSize says; the two are not reconciled in this class.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_initiator_id_t implements XDRType {
  public QISA_ID_TYPE idType;
  public int idSize;
  public QISA_PROTOCOL_TYPE protocolType;
  public char[] idData;

  public qisa_initiator_id_t() {
    idType = new QISA_ID_TYPE();
    protocolType = new QISA_PROTOCOL_TYPE();
    idData = new char[256];
  }

  /**
   * idData must have at least 256 entries or the loop throws ArrayIndexOutOfBoundsException;
   * entries beyond 256 are not sent.
   */
  public void xdr_encode(XDRStream xdrs) {
    idType.xdr_encode(xdrs);
    xdrs.xdr_encode_int(idSize);
    protocolType.xdr_encode(xdrs);
    for (int i = 0; i < 256; i++) {
      xdrs.xdr_encode_char(idData[i]);
    }
  }

  public void xdr_decode(XDRStream xdrs) throws RPCError {
    idType = new QISA_ID_TYPE();
    idType.xdr_decode(xdrs);
    idSize = xdrs.xdr_decode_int();
    protocolType = new QISA_PROTOCOL_TYPE();
    protocolType.xdr_decode(xdrs);
    idData = new char[256];
    for (int i = 0; i < 256; i++) {
      idData[i] = xdrs.xdr_decode_char();
    }
  }

}
