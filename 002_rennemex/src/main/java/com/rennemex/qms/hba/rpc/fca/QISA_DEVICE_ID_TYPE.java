package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines the type of device id
 * <UL>
 * <LI>QISA_DEVICE_ID_UNKNOWN The device id is an unknown id
 * <LI>QISA_DEVICE_ID_INITIATOR The device id is an initiator id
 * <LI>QISA_DEVICE_ID_TARGET The device id is a target id
 * <LI>QISA_DEVICE_ID_INITIATOR_TARGET The device type is both for target and initiator
 * </UL>
 * <P/>
 */
public class QISA_DEVICE_ID_TYPE implements XDRType {
  /**
   * Zero is the unknown id, so a freshly built object with the default value of 0 already reads as
   * unknown.
   */
  public static final int QISA_DEVICE_ID_UNKNOWN  = 0; 
  public static final int QISA_DEVICE_ID_INITIATOR  = 1; 
  public static final int QISA_DEVICE_ID_TARGET  = 2; 
  public static final int QISA_DEVICE_ID_INITIATOR_TARGET  = 3; 

  public QISA_DEVICE_ID_TYPE () {
  }

  /**
   * Stores the id type code; decode keeps whatever int arrives, including values outside 0 to 3.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
