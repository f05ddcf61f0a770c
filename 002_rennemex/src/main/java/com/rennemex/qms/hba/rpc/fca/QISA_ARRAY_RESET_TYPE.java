package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type describes the ways for resetting an array 
 * <UL>
 * <LI>QISA_ARRAY_RESET_UNKNOWN The array resets in an unknown way
 * <LI>QISA_ARRAY_RESET_DESTROY_RECREATE The array resets by deleting and then recreating
 * <LI>QISA_ARRAY_RESET_DESTROY The array resets by deleting
 * </UL>
 * <P/>
 */
public class QISA_ARRAY_RESET_TYPE implements XDRType {
  public static final int QISA_ARRAY_RESET_UNKNOWN  = -1; 
  public static final int QISA_ARRAY_RESET_DESTROY_RECREATE  = 0; 
  public static final int QISA_ARRAY_RESET_DESTROY  = 1; 

  public QISA_ARRAY_RESET_TYPE () {
  }

  /**
   * Raw wire value; it is not checked against the constants above, so any int, including -1 for
   * unknown, round-trips unchanged.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    // Written as a single XDR int, so the peer must use the same numbering for each reset type.
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
