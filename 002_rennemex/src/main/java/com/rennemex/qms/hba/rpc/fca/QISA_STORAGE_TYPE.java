package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines the storage types
 * <UL>
 * <LI>QISA_STORAGE_UNKNOWN_TYPE Specifies that the storage type is unknown
 * <LI>QISA_STORAGE_CONFIGURED Indicates that you want to list only configured ports
 * <LI> QISA_STORAGE_UNCONFIGURED Indicates that you want to list only unconfigured ports
 * <LI> QISA_STORAGE_ALL Indicates that you want to list all ports including configured/unconfigured
 * </UL>
 * <P/>
 */
public class QISA_STORAGE_TYPE implements XDRType {
  /**
   * Zero is the unknown storage type; the other values select which ports to list.
   */
  public static final int QISA_STORAGE_UNKNOWN_TYPE  = 0; 
  public static final int QISA_STORAGE_CONFIGURED  = 1; 
  public static final int QISA_STORAGE_UNCONFIGURED  = 2; 
  public static final int QISA_STORAGE_ALL  = 3; 

  public QISA_STORAGE_TYPE () {
  }

  /**
   * Carries the storage type code as one XDR int; decode does no range check.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
