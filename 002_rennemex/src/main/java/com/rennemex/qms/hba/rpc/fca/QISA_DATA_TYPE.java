package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This structure defines the various types of parameters data types.
 * <UL>
 * <LI>QISA_CHAR The data type for char
 * <LI>QISA_UCHAR The data type for unsigned char
 * <LI>QISA_SHORT The data type for short
 * <LI>QISA_USHORT The data type for unsigned short
 * <LI>QISA_INT32 The data type for 32 bit integer
 * <LI>QISA_UINT32 The data type for unsigned 32 bit integer
 * <LI>QISA_INT64 The data type for 64 bit integer
 * <LI>QISA_UINT64 The data type for unsigned 64 bit integer
 * <LI>QISA_STRING The data type for character string
 * </UL>
 * <P/>
 */
public class QISA_DATA_TYPE implements XDRType {
  /**
   * These codes go on the wire as plain ints; renumbering any of them changes what a peer reads
   * for a parameter type.
   */
  public static final int QISA_CHAR  = 0; 
  public static final int QISA_UCHAR  = 1; 
  public static final int QISA_SHORT  = 2; 
  public static final int QISA_USHORT  = 3; 
  public static final int QISA_INT32  = 4; 
  public static final int QISA_UINT32  = 5; 
  public static final int QISA_INT64  = 6; 
  public static final int QISA_UINT64  = 7; 
  public static final int QISA_STRING  = 8; 

  public QISA_DATA_TYPE () {
  }

  /**
   * Holds one of the type codes, but decode accepts any int, so an unrecognised code from the peer
   * lands here as is.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  /**
   * Reads exactly one XDR int and keeps it without a range check.
   */
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
