package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This data type defines the Non-Volatile DIMM operations supported
 * <UL>
 * <LI>QISA_NVDIMM_OP_DISARM Specifies the disarm operation
 * <LI>QISA_NVDIMM_OP_ERASE Specifies the erase operation
 * <LI>QISA_NVDIMM_OP_UPDATE_NVDIMM_SCAP_FW Specifies the update NVDIMM SCAP FW operation
 * <LI>QISA_NVDIMM_OP_RESET_FS Specifies the reset(format) operation
 * <LI>QISA_NVDIMM_OP_PRODUCTION_TEST Specifies the production test operation
 * <LI>QISA_NVDIMM_OP_UPDATE_NVDIMM_SCAP_AND_NVDIMM_FACTORY_FW Specifies the update NVDIMM SCAP and
 * NVDIMM Factory FW operation
 * </UL>
 * <P/>
 */
public class QISA_NVDIMM_OPS implements XDRType {
  /**
   * There is no unknown code here; zero is disarm, so an object that was never set encodes a
   * disarm request.
   */
  public static final int QISA_NVDIMM_OP_DISARM  = 0; 
  public static final int QISA_NVDIMM_OP_ERASE  = 1; 
  public static final int QISA_NVDIMM_OP_UPDATE_NVDIMM_SCAP_FW  = 2; 
  public static final int QISA_NVDIMM_OP_RESET_FS  = 3; 
  public static final int QISA_NVDIMM_OP_PRODUCTION_TEST  = 4; 
  public static final int QISA_NVDIMM_OP_UPDATE_NVDIMM_SCAP_AND_NVDIMM_FACTORY_FW  = 5; 

  public QISA_NVDIMM_OPS () {
  }

  /**
   * Set this field before encoding, because the default 0 selects the disarm operation.
   */
  public int value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_int(value);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    value = xdr.xdr_decode_int();
  }
}
