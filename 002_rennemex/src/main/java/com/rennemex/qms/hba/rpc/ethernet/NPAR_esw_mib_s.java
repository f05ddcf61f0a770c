/*
 * Carries one record of per-function receive and transmit counters across an XDR stream.
 * xdr_encode writes every field in a fixed order, and xdr_decode reads the fields back into this
 * object in that same order. Each 64-bit counter travels as a pair of signed ints, high half
 * first, and the pair is never joined here. The header shorts, the pad words and the reserved
 * words pass through unchanged, so the layout holds only while both sides keep the same sequence.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/***
 *|
 *|  NPAR_esw_mib_s()  class
 */
public class NPAR_esw_mib_s implements XDRType {

    /**
     * The no-argument constructor leaves every field at zero; callers set the fields before
     * encoding, or call xdr_decode to fill them.
     */
    public NPAR_esw_mib_s() {
    }

    /**
     * Header values are copied as received; neither method checks stat_vers or struct_size against
     * the layout this class reads.
     */
    public short fp_id;            // < Function ID for pfvf
    public short stat_vers;     // < Version of the stats
    public short struct_size;   // < Total size of the Stats
    /**
     * pad1 and pad2 hold no counter but are still written and read, which keeps every later field
     * at its place in the stream.
     */
    public short pad1;
    public int pad2;
    /* HW Stats */
    public int rx_ucast_frames_high;    // < high 32bits of non-discard ucast packets
    /**
     * The low half is a signed int, so joining a pair needs ((long) high << 32) | (low &
     * 0xFFFFFFFFL). With high 1 and low -1 that gives 8589934591, while a plain add of the
     * sign-extended low half would give 4294967295.
     */
    public int rx_ucast_frames_low;     // < lower 32bits of non-discard ucast packets
    /* Mask & Multicast stats */
    public int rx_mcast_frames_high;
    public int rx_mcast_frames_low;
    /* Broadcast stats */
    public int rx_bcast_frames_high;
    public int rx_bcast_frames_low;
    public int rx_drop_high;            // < Drop Frame Eth-switch
    public int rx_drop_low;
    public int rx_error_high;           // < Discard Frame due to error
    public int rx_error_low;
    public int rx_local_frames_high;    // < packets sent to LINK-layer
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
    public int tx_ucast_frames_high;    // < High 32bits of valid Ethernet non-error frames
    public int tx_ucast_frames_low;     // < Low 32bits of valid Ethernet non-error frames
    public int tx_mcast_frames_high;    // < Mask Multicast stats
    public int tx_mcast_frames_low;
    public int tx_bcast_frames_high;    // < Broadcast stats
    public int tx_bcast_frames_low;
    public int tx_drop_high;            // < Drop Frame Eth-swithc
    public int tx_drop_low;
    public int tx_errors_high;          // < Discard Frame due to error
    public int tx_errors_low;
    public int tx_local_frames_high;        // < Packets sent from LINK-layer
    public int tx_local_frames_low;
    /* Tx Byte count stats */
    public int tx_byte_count_high;
    public int tx_byte_count_low;
    public int rsvd5;
    public int rsvd6;
    public int rsvd7;
    public int rsvd8;
    /* Reserved field */
    public int reserved1;
    public int reserved2;
    public int reserved3;
    public int reserved4;

    /**
     * Writes the fields strictly in declaration order, each pair high half then low half; this
     * sequence is the wire contract that xdr_decode and the peer must mirror.
     */
    public void xdr_encode(XDRStream xdrs) {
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
        // Order inside each pair matters: swapping high and low here without doing the same in
        // xdr_decode would silently exchange the halves of every counter.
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
    }

    /**
     * Fills this object in place from the stream, in exactly the order xdr_encode writes. If a
     * read throws RPCError, the fields already read keep their new values and the rest keep their
     * old ones.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // fp_id
        fp_id = xdrs.xdr_decode_short();

        // stat_vers
        stat_vers = xdrs.xdr_decode_short();
        // struct_size
        struct_size = xdrs.xdr_decode_short();

        // The reads are positional only: each assignment takes the next value from the stream, so
        // a field's name has no effect on what it receives.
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

        rx_drop_high = xdrs.xdr_decode_int();
        rx_drop_low = xdrs.xdr_decode_int();

        rx_error_high = xdrs.xdr_decode_int();
        rx_error_low = xdrs.xdr_decode_int();

        rx_local_frames_high = xdrs.xdr_decode_int();
        rx_local_frames_low = xdrs.xdr_decode_int();

        rx_byte_count_high = xdrs.xdr_decode_int();
        rx_byte_count_low = xdrs.xdr_decode_int();

        rsvd1 = xdrs.xdr_decode_int();
        rsvd2 = xdrs.xdr_decode_int();
        rsvd3 = xdrs.xdr_decode_int();
        rsvd4 = xdrs.xdr_decode_int();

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

        reserved1 = xdrs.xdr_decode_int();
        reserved2 = xdrs.xdr_decode_int();
        reserved3 = xdrs.xdr_decode_int();
        // After this read the stream sits at whatever follows the record; nothing here checks that
        // struct_size matches the amount consumed.
        reserved4 = xdrs.xdr_decode_int();
    }
}
