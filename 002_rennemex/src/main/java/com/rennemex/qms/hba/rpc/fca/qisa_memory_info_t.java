/*
 * Holds a block of counters, most of them total/free pairs, and moves them to and from an XDR
 * stream. Each field is written and read with one call in declaration order: 20 ints, two 16-int
 * connection arrays, 8 more ints, then the reserved arrays. Nothing in the class checks that a
 * free count is at most its total or that any count is non-negative; the values travel exactly as
 * set or received. Because the sequence is positional, adding, removing or moving any field in one
 * method but not the other shifts every later value.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_memory_info_t implements XDRType
{

   public int buff_pool_total; 
   public int buff_pool_free; 
   public int tpb_total; 
   public int tpb_free; 
   public int trb_total; 
   public int trb_free; 
   public int teb_total; 
   public int teb_free; 
   public int tcb_total; 
   public int tcb_free; 
   public int fcip_buff_pool_total; 
   public int fcip_buff_pool_free; 
   public int fcip_trb_total; 
   public int fcip_trb_free; 
   public int nic_buff_pool_total; 
   public int nic_buff_pool_free; 
   public int memory_total; 
   public int memory_free; 
   public int session_total; 
   public int session_free; 
   /**
    * Both connection arrays hold exactly 16 entries; encoding and decoding use the literal count
    * 16, not the array length.
    */
   public int [] connection_total; 
   public int [] connection_free; 
   public int fcip_nic_buff_pool_total; 
   public int fcip_nic_buff_pool_free; 
   public int clnt_req_hdr_total; 
   public int clnt_req_hdr_free; 
   public int buff_pool_1k_total; 
   public int buff_pool_1k_free; 
   public int buff_pool_4k_total; 
   public int buff_pool_4k_free; 
   public char [] acReserved;  
   public int [] uiReserved; 
   public BigInteger [] u64Reserved; 
   
   /**
    * Only the arrays need allocating, since every scalar int already starts at zero; u64Reserved
    * entries stay null until encoding sets them.
    */
   public qisa_memory_info_t()
   {
        this.connection_total = new int [16];
        this.connection_free = new int [16];
        this.acReserved = new char[128]; 
        this.uiReserved = new int [8];
        this.u64Reserved = new BigInteger[4];
  }
  
  /**
   * Writes 68 int values (20 scalars, 32 connection entries, 8 scalars, 8 reserved), then 128
   * chars and 4 BigIntegers, in that order. An array replaced by one shorter than its fixed count
   * throws ArrayIndexOutOfBoundsException partway through, after earlier fields have already gone
   * to the stream.
   */
  public void xdr_encode(XDRStream xdrs)
  {
        //buff_pool_total
        xdrs.xdr_encode_int(this.buff_pool_total);
        //buff_pool_free
        xdrs.xdr_encode_int(this.buff_pool_free);
        //tpb_total
        xdrs.xdr_encode_int(this.tpb_total);
        //tpb_free
        xdrs.xdr_encode_int(this.tpb_free);
        //trb_total
        xdrs.xdr_encode_int(this.trb_total);
        //trb_free
        xdrs.xdr_encode_int(this.trb_free);
        //teb_total
        xdrs.xdr_encode_int(this.teb_total);
        //teb_free
        xdrs.xdr_encode_int(this.teb_free);
        //tcb_total
        xdrs.xdr_encode_int(this.tcb_total);
        //tcb_free
        xdrs.xdr_encode_int(this.tcb_free);
        //fcip_buff_pool_total
        xdrs.xdr_encode_int(this.fcip_buff_pool_total);
        //fcip_buff_pool_free
        xdrs.xdr_encode_int(this.fcip_buff_pool_free);
        //fcip_trb_total
        xdrs.xdr_encode_int(this.fcip_trb_total);
        //fcip_trb_free
        xdrs.xdr_encode_int(this.fcip_trb_free);
        //nic_buff_pool_total
        xdrs.xdr_encode_int(this.nic_buff_pool_total);
        //nic_buff_pool_free
        xdrs.xdr_encode_int(this.nic_buff_pool_free);
        //memory_total
        xdrs.xdr_encode_int(this.memory_total);
        //memory_free
        xdrs.xdr_encode_int(this.memory_free);
        //session_total
        xdrs.xdr_encode_int(this.session_total);
        //session_free
        xdrs.xdr_encode_int(this.session_free);
        //connection_total
        for (int i = 0; i < 16; i++)
            xdrs.xdr_encode_int(this.connection_total[i]);
        //connection_free
        for (int i = 0; i < 16; i++)
            xdrs.xdr_encode_int(this.connection_free[i]);
        //fcip_nic_buff_pool_total
        xdrs.xdr_encode_int(this.fcip_nic_buff_pool_total);
        //fcip_nic_buff_pool_free
        xdrs.xdr_encode_int(this.fcip_nic_buff_pool_free);
        //clnt_req_hdr_total
        xdrs.xdr_encode_int(this.clnt_req_hdr_total);
        //clnt_req_hdr_free
        xdrs.xdr_encode_int(this.clnt_req_hdr_free);
        //buff_pool_1k_total
        xdrs.xdr_encode_int(this.buff_pool_1k_total);
        //buff_pool_1k_free
        xdrs.xdr_encode_int(this.buff_pool_1k_free);
        //buff_pool_4k_total
        xdrs.xdr_encode_int(this.buff_pool_4k_total);
        //buff_pool_4k_free
        xdrs.xdr_encode_int(this.buff_pool_4k_free);
        //acReserved
        for (int i = 0; i < 128; i++)
            xdrs.xdr_encode_char(this.acReserved[i]);
        //uiReserved
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_int(this.uiReserved[i]);
        //u64Reserved
        for (int i = 0; i < 4; i++){
            // The stored value is replaced with zero before encoding, so all four u64Reserved
            // values go out as zero regardless of what the array held.
            this.u64Reserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(this.u64Reserved[i]);
        }
  }
  
  /**
   * Reads the same 68 ints, 128 chars and 4 BigIntegers in the same order encoding writes them; a
   * failure partway leaves earlier fields updated and later ones unchanged.
   */
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
        
        //buff_pool_total
        this.buff_pool_total = xdrs.xdr_decode_int();
        //buff_pool_free
        this.buff_pool_free = xdrs.xdr_decode_int();
        //tpb_total
        this.tpb_total = xdrs.xdr_decode_int();
        //tpb_free
        this.tpb_free = xdrs.xdr_decode_int();
        //trb_total
        this.trb_total = xdrs.xdr_decode_int();
        //trb_free
        this.trb_free = xdrs.xdr_decode_int();
        //teb_total
        this.teb_total = xdrs.xdr_decode_int();
        //teb_free
        this.teb_free = xdrs.xdr_decode_int();
        //tcb_total
        this.tcb_total = xdrs.xdr_decode_int();
        //tcb_free
        this.tcb_free = xdrs.xdr_decode_int();
        //fcip_buff_pool_total
        this.fcip_buff_pool_total = xdrs.xdr_decode_int();
        //fcip_buff_pool_free
        this.fcip_buff_pool_free = xdrs.xdr_decode_int();
        //fcip_trb_total
        this.fcip_trb_total = xdrs.xdr_decode_int();
        //fcip_trb_free
        this.fcip_trb_free = xdrs.xdr_decode_int();
        //nic_buff_pool_total
        this.nic_buff_pool_total = xdrs.xdr_decode_int();
        //nic_buff_pool_free
        this.nic_buff_pool_free = xdrs.xdr_decode_int();
        //memory_total
        this.memory_total = xdrs.xdr_decode_int();
        //memory_free
        this.memory_free = xdrs.xdr_decode_int();
        //session_total
        this.session_total = xdrs.xdr_decode_int();
        //session_free
        this.session_free = xdrs.xdr_decode_int();
        //connection_total
        this.connection_total = new int[16];
        // A new array is allocated before filling, so any array a caller kept from before the
        // decode is left untouched.
        for (int i = 0; i < 16; i++)
            this.connection_total[i] = xdrs.xdr_decode_int();
        //connection_free
        this.connection_free = new int[16];
        for (int i = 0; i < 16; i++)
            this.connection_free[i] = xdrs.xdr_decode_int();
        //fcip_nic_buff_pool_total
        this.fcip_nic_buff_pool_total = xdrs.xdr_decode_int();
        //fcip_nic_buff_pool_free
        this.fcip_nic_buff_pool_free = xdrs.xdr_decode_int();
        //clnt_req_hdr_total
        this.clnt_req_hdr_total = xdrs.xdr_decode_int();
        //clnt_req_hdr_free
        this.clnt_req_hdr_free = xdrs.xdr_decode_int();
        //buff_pool_1k_total
        this.buff_pool_1k_total = xdrs.xdr_decode_int();
        //buff_pool_1k_free
        this.buff_pool_1k_free = xdrs.xdr_decode_int();
        //buff_pool_4k_total
        this.buff_pool_4k_total = xdrs.xdr_decode_int();
        //buff_pool_4k_free
        this.buff_pool_4k_free = xdrs.xdr_decode_int();
        //acReserved
        this.acReserved = new char[128];
        // The reserved arrays are still decoded in full, because skipping them would leave the
        // stream out of step for any data that follows.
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
