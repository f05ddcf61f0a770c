/*
 * Holds a mirror-LUN request, a qisa_wwuln_id_t followed by reserved arrays, and converts it to
 * and from an XDR stream. Encoding delegates the identifier to its own xdr_encode, then writes 128
 * chars, 8 ints and 4 BigIntegers; decoding reads them back in the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_mirror_lun_req_t implements XDRType
{

   public qisa_wwuln_id_t wwuln_id; 
   public char [] acReserved;  
   public int [] uiReserved; 
   public BigInteger [] u64Reserved; 
   
   /**
    * Everything encoding touches is allocated here, so a newly built request can be sent without
    * further setup.
    */
   public qisa_mirror_lun_req_t()
   {
        this.wwuln_id = new qisa_wwuln_id_t();
        this.acReserved = new char[128]; 
        this.uiReserved = new int [8];
        this.u64Reserved = new BigInteger[4];
  }
  
  public void xdr_encode(XDRStream xdrs)
  {
        //wwuln_id
        this.wwuln_id.xdr_encode(xdrs);
        //acReserved
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(this.acReserved[i]);
        //uiReserved
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_int(this.uiReserved[i]);
        //u64Reserved
        for (int i = 0; i < 4; i++){
            // Each slot is set to zero before being written, so all four u64Reserved values always
            // go out as zero.
            this.u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(this.u64Reserved[i]);
        }
  }
  
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
        
        //wwuln_id
        this.wwuln_id = new qisa_wwuln_id_t();
        this.wwuln_id.xdr_decode(xdrs);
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
