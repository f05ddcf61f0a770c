/*
 * Encodes one typed adapter id as three values in fixed order: the id type, an integer size, then
 * the id as a BigInteger.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_adapter_id_t implements XDRType {
  public QISA_ID_TYPE idType = new QISA_ID_TYPE();
  public int idSize;
  /**
   * Starts at zero so a fresh instance, such as a filler list slot, encodes without a null.
   */
  public BigInteger adapterId = new BigInteger("0");

  public qisa_adapter_id_t () {
  }

  public void xdr_encode(XDRStream xdr) {
    idType.xdr_encode(xdr);
    xdr.xdr_encode_int( idSize );
    xdr.xdr_encode_BigInteger( adapterId );
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    idType = new QISA_ID_TYPE();
    idType.xdr_decode(xdr);
    idSize = xdr.xdr_decode_int();
    adapterId = xdr.xdr_decode_BigInteger();
  }
}
