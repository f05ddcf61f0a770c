package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * The operating system type
 * <UL>
 * <LI>QISA_OS_UNKNOWN_TYPE Specifies that the operating system type is unknown
 * <LI>QISA_OS_BSD Specifies that the operating system type is BSD
 * <LI>QISA_OS_LINUX Specifies that the operating system type is Linux
 * <LI>QISA_OS_VMWARE Specifies that the operating system type is VMWare
 * <LI>QISA_OS_WINDOWS Specifies that the operating system type is Windows
 * <LI>QISA_OS_SOLARIS Specifies that the operating system type is SOLARIS
 * </UL>
 * <P/>
 */
public class QISA_OS_TYPE implements XDRType {
  /**
   * Zero is the unknown OS type, which is the default for a new object.
   */
  public static final int QISA_OS_UNKNOWN_TYPE  = 0; 
  public static final int QISA_OS_BSD  = 1; 
  public static final int QISA_OS_LINUX  = 2; 
  public static final int QISA_OS_VMWARE  = 3; 
  public static final int QISA_OS_WINDOWS  = 4; 
  public static final int QISA_OS_SOLARIS  = 5; 

  public QISA_OS_TYPE () {
  }

  /**
   * Holds the OS type code; decode keeps any int the peer sends.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
