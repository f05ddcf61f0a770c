/*
 * Holds a LUN cache management request, a qisa_wwuln_id_with_opcode_t and a qisa_lun_range_t
 * followed by reserved arrays, and converts it to and from an XDR stream. Each nested struct
 * encodes and decodes itself, so its layout is set by its own class; this class fixes only the
 * order of the parts.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_mng_lun_cache_req_t implements XDRType
{

   public qisa_wwuln_id_with_opcode_t wwuln_id_with_opcode; 
   public qisa_lun_range_t lun_range; 
   public char [] acReserved;  
   public int [] uiReserved; 
   public BigInteger [] u64Reserved; 
   
   /**
    * Nested structs and arrays are allocated so encoding never meets a null part; replacing one
    * with null makes encoding throw NullPointerException.
    */
   public qisa_mng_lun_cache_req_t()
   {
        this.wwuln_id_with_opcode = new qisa_wwuln_id_with_opcode_t();
        this.lun_range = new qisa_lun_range_t();
        this.acReserved = new char[128]; 
        this.uiReserved = new int [8];
        this.u64Reserved = new BigInteger[4];
  }
  
  /**
   * Writes the identifier, then the range, then 128 chars, 8 ints and 4 BigIntegers; decoding must
   * follow the same order.
   */
  public void xdr_encode(XDRStream xdrs)
  {
        //wwuln_id_with_opcode
        this.wwuln_id_with_opcode.xdr_encode(xdrs);
        //lun_range
        this.lun_range.xdr_encode(xdrs);
        //acReserved
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(this.acReserved[i]);
        //uiReserved
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_int(this.uiReserved[i]);
        //u64Reserved
        for (int i = 0; i < 4; i++){
            // The four u64Reserved values are forced to zero before being written, so they always
            // go out as zero.
            this.u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(this.u64Reserved[i]);
        }
  }
  
  /**
   * Allocates new nested objects and arrays instead of reusing existing ones, so the decode result
   * does not depend on prior state.
   */
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
        
        //wwuln_id_with_opcode
        this.wwuln_id_with_opcode = new qisa_wwuln_id_with_opcode_t();
        this.wwuln_id_with_opcode.xdr_decode(xdrs);
        //lun_range
        this.lun_range = new qisa_lun_range_t();
        this.lun_range.xdr_decode(xdrs);
        //acReserved
        this.acReserved = new char[128];
        for (int i = 0; i < 128; i++)
            this.acReserved[i] = xdrs.xdr_decode_char();
        //uiReserved
        this.uiReserved = new int[8];
        for (int i = 0; i < 8; i++)
            this.uiReserved[i] = xdrs.xdr_decode_int();
        //u64Reserved
        this.u64Reserved = new BigInteger[4];
        for (int i = 0; i < 4; i++)
            this.u64Reserved[i] = xdrs.xdr_decode_BigInteger();
  }
  
}
