/*
 * Holds a mirror LUN's status, block size, a block count and a peer identifier, and writes or
 * reads them to and from an XDR stream as two ints followed by two BigIntegers, in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_mirror_lun_info_t implements XDRType
{

   public int mirror_lun_status; 
   public int block_size; 
   public BigInteger blocks_2_sync64; 
   public BigInteger peer_adptr_id64; 
   
   /**
    * Both BigInteger fields start at zero so that a fresh object encodes without passing null; the
    * two ints already default to zero.
    */
   public qisa_mirror_lun_info_t()
   {
        this.blocks_2_sync64 = new BigInteger("0");
        this.peer_adptr_id64 = new BigInteger("0");
  }
  
  public void xdr_encode(XDRStream xdrs)
  {
        //mirror_lun_status
        xdrs.xdr_encode_int(this.mirror_lun_status);
        //block_size
        xdrs.xdr_encode_int(this.block_size);
        //blocks_2_sync64
        xdrs.xdr_encode_BigInteger(this.blocks_2_sync64);
        //peer_adptr_id64
        xdrs.xdr_encode_BigInteger(this.peer_adptr_id64);
  }
  
  /**
   * Reads fields in the same order encoding writes them; the BigInteger fields take whatever
   * objects the stream returns.
   */
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
        
        //mirror_lun_status
        this.mirror_lun_status = xdrs.xdr_decode_int();
        //block_size
        this.block_size = xdrs.xdr_decode_int();
        //blocks_2_sync64
        this.blocks_2_sync64 = xdrs.xdr_decode_BigInteger();
        //peer_adptr_id64
        this.peer_adptr_id64 = xdrs.xdr_decode_BigInteger();
  }
  
}
