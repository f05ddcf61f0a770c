package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines list of flags for a request to get event notifications.
 * <UL>
 * <LI>QISA_EN_REQ_NO_FLAG Specifies that no flag is set
 * <LI>QISA_EN_REQ_DELETE_ALL Specifies the delete all flag
 * </UL>
 * <P/>
 */
public class QISA_EVENT_NOTIFS_REQ_FLAGS implements XDRType {
  /**
   * Zero means no flag, which is also the default for a new object.
   */
  public static final int QISA_EN_REQ_NO_FLAG  = 0; 
  public static final int QISA_EN_REQ_DELETE_ALL  = 1; 

  public QISA_EVENT_NOTIFS_REQ_FLAGS () {
  }

  /**
   * Sent as one XDR int; decode does no check that the value is 0 or 1.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
