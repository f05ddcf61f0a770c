/*
 * Carries the same per-function counter record as NPAR_esw_mib_s but chains records into a singly
 * linked list through next, so a whole list crosses an XDR stream in one call. xdr_encode writes
 * this node's fields, then a boolean saying whether another node follows, then recurses into that
 * node. xdr_decode mirrors this and builds a fresh node for each true flag. The field order, the
 * flag position and the recursion must match on both sides, or every later node is misread.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/***
 *|
 *|  NPAR_esw_mib_s_v2()  class
 */
public class NPAR_esw_mib_s_v2 implements XDRType
{

/**
 * Starts with all counters at zero and next null, so an unchained instance encodes as a one-node
 * list that ends in a false flag.
 */
public NPAR_esw_mib_s_v2() {
}

    /**
     * Header shorts are passed through; neither method compares stat_vers or struct_size with what
     * it reads.
     */
    public short fp_id;	/**< Function ID for pfvf */
    public short stat_vers;	/**< Version of the stats */
    public short struct_size;	/**< Total size of the Stats */
    public short pad1;
    /**
     * The pad fields carry no counter but still occupy their slots in the stream.
     */
    public int pad2;
    /* HW Stats */
    public int  rx_ucast_frames_high;	/**< high 32bits of non-discard ucast packets */
    /**
     * Each counter is a signed high/low pair; rebuilding the 64-bit value needs ((long) high <<
     * 32) | (low & 0xFFFFFFFFL), so high 0 and low -1 gives 4294967295 rather than -1.
     */
    public int  rx_ucast_frames_low;	/**< lower 32bits of non-discard ucast packets */
    
    /* Mask & Multicast stats */
    public int rx_mcast_frames_high;
    public int rx_mcast_frames_low;
    
    /* Broadcast stats */
    public int rx_bcast_frames_high;
    public int rx_bcast_frames_low;
    
    public int rx_drop_high;	/**< Drop Frame Eth-switch */
    public int rx_drop_low;
    
    public int rx_error_high;	/**< Discard Frame due to error */
    public int rx_error_low;
    
    public int rx_local_frames_high;	/**< packets sent to LINK-layer */
    public int rx_local_frames_low;
    
    /* RX Byte Stats */
    public int rx_byte_count_high;
    public int rx_byte_count_low;
    
    /* Reserved field for future stats */
    public int rsvd1;
    public int rsvd2;
    public int rsvd3;
    public int rsvd4;
    
    /* TX Side Stats */
    public int tx_ucast_frames_high;	/**< High 32bits of valid Ethernet non-error frames */
    public int tx_ucast_frames_low;	/**< Low 32bits of valid Ethernet non-error frames */
    
    public int tx_mcast_frames_high;	/**< Mask Multicast stats */
    public int tx_mcast_frames_low;
    
    public int tx_bcast_frames_high;	/**< Broadcast stats */
    public int tx_bcast_frames_low;
    
    public int tx_drop_high;	/**< Drop Frame Eth-swithc */
    public int tx_drop_low;
    
    public int tx_errors_high;	/**< Discard Frame due to error */
    public int tx_errors_low;
    
    public int tx_local_frames_high;	/**< Packets sent from LINK-layer */
    public int tx_local_frames_low;
    
    /* Tx Byte count stats */
    public int tx_byte_count_high;
    public int tx_byte_count_low;
    
    /**
     * rsvd5 to rsvd8 and reserved1 to reserved4 are encoded and decoded like the counters;
     * removing any of them would shift the presence flag and every later node.
     */
    public int rsvd5;
    public int rsvd6;
    public int rsvd7;
    public int rsvd8;
    
    /* Reserved field */
    public int reserved1;
    public int reserved2;
    public int reserved3;
    public int reserved4;

    /* next element in list */

    public NPAR_esw_mib_s_v2   next;

    /**
     * Encodes depth-first: for a list A then B, the stream holds A's fields, true, B's fields,
     * false. Each further node adds one level of recursion.
     */
    public void xdr_encode(XDRStream xdrs)
{
    // fp_id
    xdrs.xdr_encode_short(fp_id);

    // stat_vers
    xdrs.xdr_encode_short(stat_vers);

    // struct_size
    xdrs.xdr_encode_short(struct_size);

    // pad1
    xdrs.xdr_encode_short(pad1);

    // pad2
    xdrs.xdr_encode_int(pad2);

    //rx_ucast_frames
    xdrs.xdr_encode_int(rx_ucast_frames_high);
    // The high half precedes the low half in every pair, matching the read order in xdr_decode.
    xdrs.xdr_encode_int(rx_ucast_frames_low);

    //rx_mcast_frames

    xdrs.xdr_encode_int(rx_mcast_frames_high);
    xdrs.xdr_encode_int(rx_mcast_frames_low);

    //rx_bcast_frames

    xdrs.xdr_encode_int(rx_bcast_frames_high);
    xdrs.xdr_encode_int(rx_bcast_frames_low);

    //rx_drop_frames

    xdrs.xdr_encode_int(rx_drop_high);
    xdrs.xdr_encode_int(rx_drop_low);

    //rx_error_frames

    xdrs.xdr_encode_int(rx_error_high);
    xdrs.xdr_encode_int(rx_error_low);

    //rx_local_frames


    xdrs.xdr_encode_int(rx_local_frames_high);
    xdrs.xdr_encode_int(rx_local_frames_low);

    //rx_byte_count

    xdrs.xdr_encode_int(rx_byte_count_high);
    xdrs.xdr_encode_int(rx_byte_count_low);
    

    //reserved fields for the future

    xdrs.xdr_encode_int(rsvd1);
    xdrs.xdr_encode_int(rsvd2);
    xdrs.xdr_encode_int(rsvd3);
    xdrs.xdr_encode_int(rsvd4);

    //tx_ucast_frames

    xdrs.xdr_encode_int(tx_ucast_frames_high);
    xdrs.xdr_encode_int(tx_ucast_frames_low);

    //tx_mcast_frames


    xdrs.xdr_encode_int(tx_mcast_frames_high);
    xdrs.xdr_encode_int(tx_mcast_frames_low);

    //tx_bcast_frames


    xdrs.xdr_encode_int(tx_bcast_frames_high);
    xdrs.xdr_encode_int(tx_bcast_frames_low);

    //tx_drop_frames


    xdrs.xdr_encode_int(tx_drop_high);
    xdrs.xdr_encode_int(tx_drop_low);

    //tx_error_frames

    xdrs.xdr_encode_int(tx_errors_high);
    xdrs.xdr_encode_int(tx_errors_low);

    //tx_local_frames

    xdrs.xdr_encode_int(tx_local_frames_high);
    xdrs.xdr_encode_int(tx_local_frames_low);

    //tx_byte_count

    xdrs.xdr_encode_int(tx_byte_count_high);
    xdrs.xdr_encode_int(tx_byte_count_low);

    xdrs.xdr_encode_int(rsvd5);
    xdrs.xdr_encode_int(rsvd6);
    xdrs.xdr_encode_int(rsvd7);
    xdrs.xdr_encode_int(rsvd8);

    xdrs.xdr_encode_int(reserved1);
    xdrs.xdr_encode_int(reserved2);
    xdrs.xdr_encode_int(reserved3);
    xdrs.xdr_encode_int(reserved4);

    //ptr
    xdrs.xdr_encode_boolean(next!= null);
    // The presence flag was just written, so the decoder knows whether to expect another node; the
    // recursive call appends that node's fields and its own flag right after.
    if (next!= null)  {
      next.xdr_encode(xdrs );
    }

}

  /**
   * Reads this node in the order xdr_encode writes, then follows the flags to rebuild the tail,
   * allocating one new object per node. If any read throws RPCError, the fields and links decoded
   * so far stay in place.
   */
  public void xdr_decode(XDRStream xdrs) throws RPCError
  {
      // fp_id
      fp_id = xdrs.xdr_decode_short();

      // stat_vers
      stat_vers = xdrs.xdr_decode_short();
      // struct_size
      struct_size = xdrs.xdr_decode_short();

      pad1 = xdrs.xdr_decode_short();
      // pad2
      pad2 = xdrs.xdr_decode_int();

      // rx_ucast_frames
      rx_ucast_frames_high = xdrs.xdr_decode_int();
      rx_ucast_frames_low = xdrs.xdr_decode_int();

      // rx_mcast_frames
      rx_mcast_frames_high = xdrs.xdr_decode_int();
      rx_mcast_frames_low = xdrs.xdr_decode_int();

      rx_bcast_frames_high = xdrs.xdr_decode_int();
      rx_bcast_frames_low = xdrs.xdr_decode_int();

      rx_drop_high= xdrs.xdr_decode_int();
      rx_drop_low = xdrs.xdr_decode_int();

      rx_error_high = xdrs.xdr_decode_int();
      rx_error_low = xdrs.xdr_decode_int();

      rx_local_frames_high = xdrs.xdr_decode_int();
      rx_local_frames_low = xdrs.xdr_decode_int();

      rx_byte_count_high = xdrs.xdr_decode_int();
      rx_byte_count_low = xdrs.xdr_decode_int();

      rsvd1 =  xdrs.xdr_decode_int();
      rsvd2 =  xdrs.xdr_decode_int();
      rsvd3 =  xdrs.xdr_decode_int();
      rsvd4 =  xdrs.xdr_decode_int();

      tx_ucast_frames_high = xdrs.xdr_decode_int();
      tx_ucast_frames_low = xdrs.xdr_decode_int();

      tx_mcast_frames_high = xdrs.xdr_decode_int();
      tx_mcast_frames_low = xdrs.xdr_decode_int();

      tx_bcast_frames_high = xdrs.xdr_decode_int();
      tx_bcast_frames_low = xdrs.xdr_decode_int();

      tx_drop_high = xdrs.xdr_decode_int();
      tx_drop_low = xdrs.xdr_decode_int();

      tx_errors_high = xdrs.xdr_decode_int();
      tx_errors_low = xdrs.xdr_decode_int();

      tx_local_frames_high = xdrs.xdr_decode_int();
      tx_local_frames_low = xdrs.xdr_decode_int();

      tx_byte_count_high = xdrs.xdr_decode_int();
      tx_byte_count_low = xdrs.xdr_decode_int();

      rsvd5 = xdrs.xdr_decode_int();
      rsvd6 = xdrs.xdr_decode_int();
      rsvd7 = xdrs.xdr_decode_int();
      rsvd8 = xdrs.xdr_decode_int();

      reserved1 =  xdrs.xdr_decode_int();
      reserved2 =  xdrs.xdr_decode_int();
      reserved3 =  xdrs.xdr_decode_int();
      reserved4 =  xdrs.xdr_decode_int();

      // Clearing next first matters when an object is decoded twice: without it, a false flag
      // would leave the tail from the earlier decode attached.
      next = null;
      if (xdrs.xdr_decode_boolean())   {
        // Each linked node is a fresh object, so no stale field values from an earlier decode
        // carry over into it.
        next  = new NPAR_esw_mib_s_v2();
        next.xdr_decode(xdrs);
      }
    }
}
