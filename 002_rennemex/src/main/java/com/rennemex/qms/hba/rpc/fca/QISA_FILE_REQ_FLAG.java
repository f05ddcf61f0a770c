package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines the file request flags.
 * <UL>
 * <LI>QISA_REQ_NO_FLAG Specifies that no request flag is specified
 * <LI>QISA_REQ_FIRST_CHUNK  Specifies that the requested chunk is first
 * <LI>QISA_REQ_LAST_CHUNK Specifies that the requested chunk is last
 * <LI>QISA_REQ_FIRST_LAST Specifies that the requested chunk is first and last
 * </UL>
 * <P/>
 */
public class QISA_FILE_REQ_FLAG implements XDRType {
  /**
   * The values combine as bits: first is 1, last is 2, delete all is 4, and 3, 5 and 7 are their
   * ORs, for example 1|2|4 = 7.
   */
  public static final int QISA_REQ_NO_FLAG  = 0; 
  public static final int QISA_REQ_FIRST_CHUNK  = 1; 
  public static final int QISA_REQ_LAST_CHUNK  = 2; 
  public static final int QISA_REQ_FIRST_LAST  = 3; 
  /**
   * There is no constant for 6, last chunk with delete all; 8 is a separate bit for info only.
   */
  public static final int QISA_REQ_DELETE_ALL  = 4; 
  public static final int QISA_REQ_FIRST_CHUNK_DELETE_ALL  = 5; 
  public static final int QISA_REQ_FIRST_LAST_CHUNK_DELETE_ALL  = 7; 
  public static final int QISA_REQ_INFO_ONLY  = 8; 

  public QISA_FILE_REQ_FLAG () {
  }

  /**
   * May hold an OR of the flag bits above; decode keeps whatever int the peer sends.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
