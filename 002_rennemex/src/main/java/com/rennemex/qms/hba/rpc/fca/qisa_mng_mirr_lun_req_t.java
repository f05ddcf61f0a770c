/*
 * Holds a mirror-LUN management request and converts it to and from an XDR stream: three ints, a
 * 256-char wwuln array, a BigInteger peer_adptr_id64, then reserved arrays of 128 chars, 8 ints
 * and 4 BigIntegers. Encoding and decoding walk the same sequence of values.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_mng_mirr_lun_req_t implements XDRType
{

   public int opcode; 
   public int reserved; 
   /**
    * Carried as a separate int; the code neither sets it nor compares it with the wwuln array, and
    * all 256 slots are sent whatever its value, so with wwuln_len 10 the stream still carries 256
    * chars.
    */
   public int wwuln_len; 
   /**
    * Allocated at declaration rather than in the constructor; unused slots hold the char default
    * of zero and are sent as such.
    */
   public char [] wwuln = new char[256]; 
   public BigInteger peer_adptr_id64; 
   public char [] acReserved;  
   public int [] uiReserved; 
   public BigInteger [] u64Reserved; 
   
   public qisa_mng_mirr_lun_req_t()
   {
        // Starts at zero so that encoding a fresh request never passes null.
        this.peer_adptr_id64 = new BigInteger("0");
        this.acReserved = new char[128]; 
        this.uiReserved = new int [8];
        this.u64Reserved = new BigInteger[4];
  }
  
  /**
   * The fixed loop counts mean a wwuln array shorter than 256 throws
   * ArrayIndexOutOfBoundsException, and chars past index 255 of a longer one are not sent.
   */
  public void xdr_encode(XDRStream xdrs)
  {
        //opcode
        xdrs.xdr_encode_int(this.opcode);
        //reserved
        xdrs.xdr_encode_int(this.reserved);
        //wwuln_len
        xdrs.xdr_encode_int(this.wwuln_len);
        //wwuln
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(this.wwuln[i]);
        //peer_adptr_id64
        xdrs.xdr_encode_BigInteger(this.peer_adptr_id64);
        //acReserved
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(this.acReserved[i]);
        //uiReserved
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_int(this.uiReserved[i]);
        //u64Reserved
        for (int i = 0; i < 4; i++){
            // Each slot is overwritten with zero before being written, so all four u64Reserved
            // values always go out as zero.
            this.u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(this.u64Reserved[i]);
        }
  }
  
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
        
        //opcode
        this.opcode = xdrs.xdr_decode_int();
        //reserved
        this.reserved = xdrs.xdr_decode_int();
        //wwuln_len
        this.wwuln_len = xdrs.xdr_decode_int();
        //wwuln
        this.wwuln = new char[256];
        // Always reads exactly 256 chars regardless of the decoded wwuln_len, keeping later fields
        // aligned.
        for (int i = 0; i < 256; i++)
            this.wwuln[i] = xdrs.xdr_decode_char();
        //peer_adptr_id64
        this.peer_adptr_id64 = xdrs.xdr_decode_BigInteger();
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
