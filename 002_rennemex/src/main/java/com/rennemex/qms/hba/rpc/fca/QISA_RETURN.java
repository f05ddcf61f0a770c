package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * The return code of an FCA agent request (qisa_status_t.eStatus). The codes and their names are
 * listed in gwt/client/fca/FcaReturnStatusToText.
 */
public class QISA_RETURN implements XDRType {

  public QISA_RETURN () {
  }

  /**
   * Raw wire value, not checked against the known codes.
   */
  public int value;

  /**
   * Exactly one int is written, so the layout is the same whether or not the code is a known one.
   */
  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
