package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines the various types of factory resets that can occur
 * <UL>
 * <LI>QISA_FACTORY_RESET_UNKNOWN Specifies the reset type is unknown
 * <LI>QISA_FACTORY_RESET_ALL Specifies that complete/all resets are to be taken
 * <LI>QISA_FACTORY_RESET_LUN_MAPPINGS Specifies that only LUN mapping should be reset
 * </UL>
 * <P/>
 */
public class QISA_FACTORY_RESET_TYPE implements XDRType {
  /**
   * Unknown is -1, not 0, so a new object's default of 0 means reset all rather than unknown.
   */
  public static final int QISA_FACTORY_RESET_UNKNOWN  = -1; 
  public static final int QISA_FACTORY_RESET_ALL  = 0; 
  public static final int QISA_FACTORY_RESET_LUN_MAPPINGS  = 1; 

  public QISA_FACTORY_RESET_TYPE () {
  }

  /**
   * Set it explicitly before encoding, because the default 0 is a real reset type.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
