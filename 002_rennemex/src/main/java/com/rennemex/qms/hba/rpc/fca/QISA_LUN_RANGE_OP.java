package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines the Logical Unit Number range operations supported
 * <UL>
 * <LI>QISA_UNKNOWN_LUN_RANGE_OP Specifies the Lun Range Operation is unknown
 * <LI>QISA_LUN_RANGE_LOCK LUN Range lock
 * <LI>QISA_LUN_RANGE_UNLOCK LUN Range unlock
 * <LI>QISA_LUN_RANGE_INVALIDATE LUN Range invalidate
 * </UL>
 * <P/>
 */
public class QISA_LUN_RANGE_OP implements XDRType {
  /**
   * Zero is the unknown LUN range operation, which is also the default value of a new object.
   */
  public static final int QISA_UNKNOWN_LUN_RANGE_OP  = 0; 
  public static final int QISA_LUN_RANGE_LOCK  = 1; 
  public static final int QISA_LUN_RANGE_UNLOCK  = 2; 
  public static final int QISA_LUN_RANGE_INVALIDATE  = 3; 

  public QISA_LUN_RANGE_OP () {
  }

  /**
   * Sent as one XDR int; decode stores it without checking the range.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
