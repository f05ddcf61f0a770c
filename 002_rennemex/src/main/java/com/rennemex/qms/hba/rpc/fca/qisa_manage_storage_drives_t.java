/*
 * Holds a storage-drive management message and converts it to and from an XDR stream: header,
 * status, the qisa_manage_drives_req_t request, then reserved arrays of 128 chars, 8 ints and 4
 * BigIntegers. Decoding must read fields in exactly the order encoding writes them.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_manage_storage_drives_t implements XDRType
{

   public qisa_header_t hdr; 
   public qisa_status_t status; 
   public qisa_manage_drives_req_t manage_drives_req; 
   public char [] acReserved;  
   public int [] uiReserved; 
   public BigInteger [] u64Reserved; 
   
   /**
    * Nested parts and arrays are created here because encoding dereferences them without null
    * checks.
    */
   public qisa_manage_storage_drives_t()
   {
        this.hdr = new qisa_header_t();
        this.status = new qisa_status_t();
        this.manage_drives_req = new qisa_manage_drives_req_t();
        this.acReserved = new char[128]; 
        this.uiReserved = new int [8];
        this.u64Reserved = new BigInteger[4];
  }
  
  /**
   * The loops use fixed counts, so an array swapped for a shorter one throws
   * ArrayIndexOutOfBoundsException, and the extra elements of a longer one are never sent.
   */
  public void xdr_encode(XDRStream xdrs)
  {
        //hdr
        this.hdr.xdr_encode(xdrs);
        //status
        this.status.xdr_encode(xdrs);
        //manage_drives_req
        this.manage_drives_req.xdr_encode(xdrs);
        //acReserved
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(this.acReserved[i]);
        //uiReserved
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_int(this.uiReserved[i]);
        //u64Reserved
        for (int i = 0; i < 4; i++){
            // Overwriting with zero means the four u64Reserved values are always sent as zero,
            // even after a decode filled them.
            this.u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(this.u64Reserved[i]);
        }
  }
  
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
        
        // Fresh objects and arrays replace the existing ones, so decoding does not depend on what
        // the constructor set up.
        this.hdr = new qisa_header_t();
        this.hdr.xdr_decode(xdrs);
        //status
        this.status = new qisa_status_t();
        this.status.xdr_decode(xdrs);
        //manage_drives_req
        this.manage_drives_req = new qisa_manage_drives_req_t();
        this.manage_drives_req.xdr_decode(xdrs);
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
