package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type describes the various types of protocol implemented by an HBA
 * <UL>
 * <LI>QISA_PROTOCOL_TYPE_UNKNOWN This type is for an unknown protocol
 * <LI>QISA_PROTOCOL_FC This type is for Fibre Channel
 * <LI>QISA_PROTOCOL_ISCSI This type is for iSCSI
 * </UL>
 * <P/>
 */
public class QISA_PROTOCOL_TYPE implements XDRType {
  /**
   * Unknown is -1, so a new object's default of 0 reads as Fibre Channel, not unknown.
   */
  public static final int QISA_PROTOCOL_TYPE_UNKNOWN  = -1; 
  public static final int QISA_PROTOCOL_FC  = 0; 
  public static final int QISA_PROTOCOL_ISCSI  = 1; 

  public QISA_PROTOCOL_TYPE () {
  }

  /**
   * Set this field explicitly before encoding, because 0 is a valid protocol value.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
