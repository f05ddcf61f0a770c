package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines the file operations
 * <UL>
 * <LI>QISA_UNKNOWN_OP Specifies the operation is unknown
 * <LI>QISA_PUT Specifies the put(transfer of files) operation
 * <LI>QISA_GET Specifies the get(transfer of files) operation
 * <LI>QISA_UNPACK Specifies the unpack operation
 * <LI>QISA_DELETE Specifies the delete operation
 * </UL>
 * <P/>
 */
public class QISA_FILE_OP implements XDRType {
  /**
   * Zero is the unknown operation, so an unset object encodes as unknown.
   */
  public static final int QISA_UNKNOWN_OP  = 0; 
  public static final int QISA_PUT  = 1; 
  public static final int QISA_GET  = 2; 
  public static final int QISA_UNPACK  = 3; 
  public static final int QISA_DELETE  = 4; 

  public QISA_FILE_OP () {
  }

  /**
   * Carries the file operation code as one XDR int; decode stores any int without checking it.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
