package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines the supported types of identifiers
 * <UL>
 * <LI>QISA_UNKNOWN_ID_TYPE Specifies the ID type is unknown
 * <LI>QISA_ADAPTER_ID Specifies the ID is an Adapter ID
 * <LI>QISA_INITIATOR_ID Specifies the ID is an Initiator ID
 * <LI>QISA_TARGET_ID Specifies the ID is a Target ID
 * <LI>QISA_VPGROUP_ID Specifies the ID is a VP Group ID
 * <LI>QISA_LUN_ID Specifies the ID is a LUN ID
 * <LI>QISA_FILE_ID Specifies the ID is a File ID
 * <LI>QISA_WWULN_ID Specifies the ID is a WWULN ID
 * <LI>QISA_INITIATOR_TARGET_ID Specifies the ID is an Initiator/Target ID
 * <LI>QISA_DRIVE_ID Specifies the ID is a Drive ID
 * <LI>QISA_UNKNOWN_DEVICE_ID Specifies the ID refers to an unknown device
 * </UL>
 * <P/>
 */
public class QISA_ID_TYPE implements XDRType {
  /**
   * Zero is the unknown id type, so a default-built object reads as unknown until set.
   */
  public static final int QISA_UNKNOWN_ID_TYPE  = 0; 
  public static final int QISA_ADAPTER_ID  = 1; 
  public static final int QISA_INITIATOR_ID  = 2; 
  public static final int QISA_TARGET_ID  = 3; 
  public static final int QISA_VPGROUP_ID  = 4; 
  public static final int QISA_LUN_ID  = 5; 
  public static final int QISA_FILE_ID  = 6; 
  public static final int QISA_WWULN_ID  = 7; 
  public static final int QISA_INITIATOR_TARGET_ID  = 8; 
  public static final int QISA_DRIVE_ID  = 9; 
  public static final int QISA_UNKNOWN_DEVICE_ID  = 10; 

  public QISA_ID_TYPE () {
  }

  /**
   * Carries one of the id kind codes as an XDR int; values above 10 or below 0 pass through decode
   * unchanged.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
