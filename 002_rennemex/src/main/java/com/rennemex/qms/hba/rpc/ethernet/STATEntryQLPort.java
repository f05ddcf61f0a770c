/*
 * Holds one port's counter block as 115 eight-byte raw arrays, followed by a Status, 64 reserved
 * chars and one reserved int, and moves it to and from an XDRStream through the XDRType interface.
 * xdr_encode writes every member in declaration order, and xdr_decode reads them back in exactly
 * that order. The field sequence is therefore the wire layout, and the two methods must always be
 * changed together. Counters stay as raw bytes: nothing here turns them into numbers, so callers
 * must interpret them. The nested Status is encoded between the counters and the trailing reserved
 * members.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * The hardware counter statistics of a physical port.
 */
public class STATEntryQLPort implements XDRType {
   
    /**
     * Each counter is an eight-byte array allocated up front, so a newly built object can be
     * encoded straight away. xdr_encode always passes 8 as the length instead of taking it from
     * the array, so any array a caller stores here should keep eight bytes. In all, the 115 arrays
     * hold 115 × 8 = 920 bytes of counter data.
     */
    public byte txPkts[] = new byte[8];
    public byte txOctets[] = new byte[8];
    public byte txMulticastPkts[] = new byte[8];
    public byte txBroadcastPkts[] = new byte[8];
    public byte txUnicastPkts[] = new byte[8];
    public byte txControlPkts[] = new byte[8];
    public byte txPausePkts[] = new byte[8];
    public byte txPkts64Octets[] = new byte[8];
    public byte txPkts65to127Octets[] = new byte[8];
    public byte txPkts128to255Octets[] = new byte[8];
    public byte txPkts256to511Octets[] = new byte[8];
    public byte txPkts512to1023Octets[] = new byte[8];
    public byte txPkts1024to1518Octets[] = new byte[8];
    public byte txPkts1519toMaxOctets[] = new byte[8];
    public byte txUndersizePkts[] = new byte[8];
    public byte txOversizePkts[] = new byte[8];
    /**
     * The receive counters follow the sixteen transmit counters above. Both methods walk the
     * fields in this sequence, so adding a counter here also means adding its encode and decode
     * calls at the matching spot in each method.
     */
    public byte rxOctets[] = new byte[8];
    public byte rxOctetsOK[] = new byte[8];
    public byte rxPkts[] = new byte[8];
    public byte rxPktsOK[] = new byte[8];
    public byte rxBroadcastPkts[] = new byte[8];
    public byte rxMulticastPkts[] = new byte[8];
    public byte rxUnicastPkts[] = new byte[8];
    public byte rxUndersizePkts[] = new byte[8];
    public byte rxOversizePkts[] = new byte[8];
    public byte rxJabberPkts[] = new byte[8];
    public byte rxUndersizeFCSerrorPkts[] = new byte[8];
    public byte rxDropEvents[] = new byte[8];
    public byte rxFCSerrorPkts[] = new byte[8];
    public byte rxAlignError[] = new byte[8];
    public byte rxLengthError[] = new byte[8];
    public byte rxSymbolError[] = new byte[8];
    public byte rxInternalMACError[] = new byte[8];
    public byte rxPkts64Octets[] = new byte[8];
    public byte rxPkts65to127Octets[] = new byte[8];
    public byte rxPkts128to255Octets[] = new byte[8];
    public byte rxPkts256to511Octets[] = new byte[8];
    public byte rxPkts512to1023Octets[] = new byte[8];
    public byte rxPkts1024to1518Octets[] = new byte[8];
    public byte rxPkts1519toMaxOctets[] = new byte[8];
    public byte rxControlPkts[] = new byte[8];
    public byte rxPausePkts[] = new byte[8];
    /**
     * No code in this class reads these five arrays. They are still written and read in their
     * slots, which keeps every later field at the same position in the stream.
     */
    public byte reserved1[] = new byte[8];              /* reserved         */
    public byte reserved2[] = new byte[8];              /* reserved         */
    public byte reserved3[] = new byte[8];              /* reserved         */
    public byte reserved4[] = new byte[8];              /* reserved         */
    public byte reserved5[] = new byte[8];              /* reserved         */
    /**
     * There are eight numbered pause-frame counters, 0 to 7, for transmit, then two more transmit
     * counters. The receive side repeats the same pattern below and adds three fifo drop counters.
     */
    public byte txCBFCPauseFrames0[] = new byte[8];
    public byte txCBFCPauseFrames1[] = new byte[8];
    public byte txCBFCPauseFrames2[] = new byte[8];
    public byte txCBFCPauseFrames3[] = new byte[8];
    public byte txCBFCPauseFrames4[] = new byte[8];
    public byte txCBFCPauseFrames5[] = new byte[8];
    public byte txCBFCPauseFrames6[] = new byte[8];
    public byte txCBFCPauseFrames7[] = new byte[8];
    public byte txFCoEPkts[] = new byte[8];
    public byte txMgmtPkts[] = new byte[8];
    public byte rxCBFCPauseFrames0[] = new byte[8];
    public byte rxCBFCPauseFrames1[] = new byte[8];
    public byte rxCBFCPauseFrames2[] = new byte[8];
    public byte rxCBFCPauseFrames3[] = new byte[8];
    public byte rxCBFCPauseFrames4[] = new byte[8];
    public byte rxCBFCPauseFrames5[] = new byte[8];
    public byte rxCBFCPauseFrames6[] = new byte[8];
    public byte rxCBFCPauseFrames7[] = new byte[8];
    public byte rxFCoEPkts[] = new byte[8];
    public byte rxMgmtPkts[] = new byte[8];
    public byte rxNICfifoDrop[] = new byte[8];
    public byte rxFCoEfifoDrop[] = new byte[8];
    public byte rxMgmtfifoDrop[] = new byte[8];
    /**
     * The per-priority counters come in groups of eight, indexed 0 to 7. The groups run rx
     * packets, rx octets, tx packets, tx octets, then rx discards, and both methods use this same
     * group order.
     */
    public byte rxPktsPriority0[] = new byte[8];
    public byte rxPktsPriority1[] = new byte[8];
    public byte rxPktsPriority2[] = new byte[8];
    public byte rxPktsPriority3[] = new byte[8];
    public byte rxPktsPriority4[] = new byte[8];
    public byte rxPktsPriority5[] = new byte[8];
    public byte rxPktsPriority6[] = new byte[8];
    public byte rxPktsPriority7[] = new byte[8];
    public byte rxOctetsPriority0[] = new byte[8];
    public byte rxOctetsPriority1[] = new byte[8];
    public byte rxOctetsPriority2[] = new byte[8];
    public byte rxOctetsPriority3[] = new byte[8];
    public byte rxOctetsPriority4[] = new byte[8];
    public byte rxOctetsPriority5[] = new byte[8];
    public byte rxOctetsPriority6[] = new byte[8];
    public byte rxOctetsPriority7[] = new byte[8];
    public byte txPktsPriority0[] = new byte[8];
    public byte txPktsPriority1[] = new byte[8];
    public byte txPktsPriority2[] = new byte[8];
    public byte txPktsPriority3[] = new byte[8];
    public byte txPktsPriority4[] = new byte[8];
    public byte txPktsPriority5[] = new byte[8];
    public byte txPktsPriority6[] = new byte[8];
    public byte txPktsPriority7[] = new byte[8];
    public byte txOctetsPriority0[] = new byte[8];
    public byte txOctetsPriority1[] = new byte[8];
    public byte txOctetsPriority2[] = new byte[8];
    public byte txOctetsPriority3[] = new byte[8];
    public byte txOctetsPriority4[] = new byte[8];
    public byte txOctetsPriority5[] = new byte[8];
    public byte txOctetsPriority6[] = new byte[8];
    public byte txOctetsPriority7[] = new byte[8];
    public byte rxPktsDiscardPriority0[] = new byte[8];
    public byte rxPktsDiscardPriority1[] = new byte[8];
    public byte rxPktsDiscardPriority2[] = new byte[8];
    public byte rxPktsDiscardPriority3[] = new byte[8];
    public byte rxPktsDiscardPriority4[] = new byte[8];
    public byte rxPktsDiscardPriority5[] = new byte[8];
    public byte rxPktsDiscardPriority6[] = new byte[8];
    public byte rxPktsDiscardPriority7[] = new byte[8];
    /**
     * A second run of five unused arrays sits between the per-priority counters and the status.
     * Like the first run, it is carried through both methods only to hold its place in the stream.
     */
    public byte reserved6[] = new byte[8];              /* reserved         */
    public byte reserved7[] = new byte[8];              /* reserved         */
    public byte reserved8[] = new byte[8];              /* reserved         */
    public byte reserved9[] = new byte[8];              /* reserved         */
    public byte reserved10[] = new byte[8];             /* reserved         */
    /**
     * Built here so that encoding a new object has a Status to write. xdr_decode replaces it with
     * a new instance instead of filling this one, so a reference taken before a decode keeps the
     * old values.
     */
    public Status status = new Status();                /* operation status */
    /**
     * This array must hold at least 64 chars. xdr_encode writes only the first 64, and a shorter
     * array would make its loop throw ArrayIndexOutOfBoundsException.
     */
    public char acReserved[] = new char[64];            /* reserved         */
    /**
     * This is the last item in the stream, coming right after the 64 chars. It is written and read
     * as a single XDR int.
     */
    public int iReserved;                               /* reserved         */
    
    /**
     * Writes the contents of this structure to the specified XDR stream.
     *
     * @param xdrs  specifies XDR stream to write to.
     * 
     */
    public void xdr_encode(XDRStream xdrs) {
        // Each counter is written with the same fixed length of 8, one call per field in
        // declaration order. These 115 writes must match the 115 reads in xdr_decode one for one.
        // An extra, missing or reordered call would shift every later field, including the status,
        // out of place.
        xdrs.xdr_encode_opaque(txPkts ,8);
        xdrs.xdr_encode_opaque(txOctets ,8);
        xdrs.xdr_encode_opaque(txMulticastPkts ,8);
        xdrs.xdr_encode_opaque(txBroadcastPkts ,8);
        xdrs.xdr_encode_opaque(txUnicastPkts ,8);
        xdrs.xdr_encode_opaque(txControlPkts ,8);
        xdrs.xdr_encode_opaque(txPausePkts ,8);
        xdrs.xdr_encode_opaque(txPkts64Octets ,8);
        xdrs.xdr_encode_opaque(txPkts65to127Octets ,8);
        xdrs.xdr_encode_opaque(txPkts128to255Octets ,8);
        xdrs.xdr_encode_opaque(txPkts256to511Octets ,8);
        xdrs.xdr_encode_opaque(txPkts512to1023Octets ,8);
        xdrs.xdr_encode_opaque(txPkts1024to1518Octets ,8);
        xdrs.xdr_encode_opaque(txPkts1519toMaxOctets ,8);
        xdrs.xdr_encode_opaque(txUndersizePkts ,8);
        xdrs.xdr_encode_opaque(txOversizePkts ,8);
        // The receive counters start here, right after the sixteen transmit writes. Their order
        // must mirror the reads in xdr_decode.
        xdrs.xdr_encode_opaque(rxOctets ,8);
        xdrs.xdr_encode_opaque(rxOctetsOK ,8);
        xdrs.xdr_encode_opaque(rxPkts ,8);
        xdrs.xdr_encode_opaque(rxPktsOK ,8);
        xdrs.xdr_encode_opaque(rxBroadcastPkts ,8);
        xdrs.xdr_encode_opaque(rxMulticastPkts ,8);
        xdrs.xdr_encode_opaque(rxUnicastPkts ,8);
        xdrs.xdr_encode_opaque(rxUndersizePkts ,8);
        xdrs.xdr_encode_opaque(rxOversizePkts ,8);
        xdrs.xdr_encode_opaque(rxJabberPkts ,8);
        xdrs.xdr_encode_opaque(rxUndersizeFCSerrorPkts ,8);
        xdrs.xdr_encode_opaque(rxDropEvents ,8);
        xdrs.xdr_encode_opaque(rxFCSerrorPkts ,8);
        xdrs.xdr_encode_opaque(rxAlignError ,8);
        xdrs.xdr_encode_opaque(rxLengthError ,8);
        xdrs.xdr_encode_opaque(rxSymbolError ,8);
        xdrs.xdr_encode_opaque(rxInternalMACError ,8);
        xdrs.xdr_encode_opaque(rxPkts64Octets ,8);
        xdrs.xdr_encode_opaque(rxPkts65to127Octets ,8);
        xdrs.xdr_encode_opaque(rxPkts128to255Octets ,8);
        xdrs.xdr_encode_opaque(rxPkts256to511Octets ,8);
        xdrs.xdr_encode_opaque(rxPkts512to1023Octets ,8);
        xdrs.xdr_encode_opaque(rxPkts1024to1518Octets ,8);
        xdrs.xdr_encode_opaque(rxPkts1519toMaxOctets ,8);
        xdrs.xdr_encode_opaque(rxControlPkts ,8);
        xdrs.xdr_encode_opaque(rxPausePkts ,8);
        // The first five unused arrays are still written, so the pause-frame counters that follow
        // keep their expected position.
        xdrs.xdr_encode_opaque(reserved1 ,8);
        xdrs.xdr_encode_opaque(reserved2 ,8);
        xdrs.xdr_encode_opaque(reserved3 ,8);
        xdrs.xdr_encode_opaque(reserved4 ,8);
        xdrs.xdr_encode_opaque(reserved5 ,8);
        // The eight transmit pause-frame counters are written 0 to 7, then two more transmit
        // counters, before the matching receive run begins.
        xdrs.xdr_encode_opaque(txCBFCPauseFrames0 ,8);
        xdrs.xdr_encode_opaque(txCBFCPauseFrames1 ,8);
        xdrs.xdr_encode_opaque(txCBFCPauseFrames2 ,8);
        xdrs.xdr_encode_opaque(txCBFCPauseFrames3 ,8);
        xdrs.xdr_encode_opaque(txCBFCPauseFrames4 ,8);
        xdrs.xdr_encode_opaque(txCBFCPauseFrames5 ,8);
        xdrs.xdr_encode_opaque(txCBFCPauseFrames6 ,8);
        xdrs.xdr_encode_opaque(txCBFCPauseFrames7 ,8);
        xdrs.xdr_encode_opaque(txFCoEPkts ,8);
        xdrs.xdr_encode_opaque(txMgmtPkts ,8);
        xdrs.xdr_encode_opaque(rxCBFCPauseFrames0 ,8);
        xdrs.xdr_encode_opaque(rxCBFCPauseFrames1 ,8);
        xdrs.xdr_encode_opaque(rxCBFCPauseFrames2 ,8);
        xdrs.xdr_encode_opaque(rxCBFCPauseFrames3 ,8);
        xdrs.xdr_encode_opaque(rxCBFCPauseFrames4 ,8);
        xdrs.xdr_encode_opaque(rxCBFCPauseFrames5 ,8);
        xdrs.xdr_encode_opaque(rxCBFCPauseFrames6 ,8);
        xdrs.xdr_encode_opaque(rxCBFCPauseFrames7 ,8);
        xdrs.xdr_encode_opaque(rxFCoEPkts ,8);
        xdrs.xdr_encode_opaque(rxMgmtPkts ,8);
        xdrs.xdr_encode_opaque(rxNICfifoDrop ,8);
        xdrs.xdr_encode_opaque(rxFCoEfifoDrop ,8);
        xdrs.xdr_encode_opaque(rxMgmtfifoDrop ,8);
        // Forty per-priority arrays are written here as five groups of eight, in the same group
        // order as the field declarations.
        xdrs.xdr_encode_opaque(rxPktsPriority0 ,8);
        xdrs.xdr_encode_opaque(rxPktsPriority1 ,8);
        xdrs.xdr_encode_opaque(rxPktsPriority2 ,8);
        xdrs.xdr_encode_opaque(rxPktsPriority3 ,8);
        xdrs.xdr_encode_opaque(rxPktsPriority4 ,8);
        xdrs.xdr_encode_opaque(rxPktsPriority5 ,8);
        xdrs.xdr_encode_opaque(rxPktsPriority6 ,8);
        xdrs.xdr_encode_opaque(rxPktsPriority7 ,8);
        xdrs.xdr_encode_opaque(rxOctetsPriority0 ,8);
        xdrs.xdr_encode_opaque(rxOctetsPriority1 ,8);
        xdrs.xdr_encode_opaque(rxOctetsPriority2 ,8);
        xdrs.xdr_encode_opaque(rxOctetsPriority3 ,8);
        xdrs.xdr_encode_opaque(rxOctetsPriority4 ,8);
        xdrs.xdr_encode_opaque(rxOctetsPriority5 ,8);
        xdrs.xdr_encode_opaque(rxOctetsPriority6 ,8);
        xdrs.xdr_encode_opaque(rxOctetsPriority7 ,8);
        xdrs.xdr_encode_opaque(txPktsPriority0 ,8);
        xdrs.xdr_encode_opaque(txPktsPriority1 ,8);
        xdrs.xdr_encode_opaque(txPktsPriority2 ,8);
        xdrs.xdr_encode_opaque(txPktsPriority3 ,8);
        xdrs.xdr_encode_opaque(txPktsPriority4 ,8);
        xdrs.xdr_encode_opaque(txPktsPriority5 ,8);
        xdrs.xdr_encode_opaque(txPktsPriority6 ,8);
        xdrs.xdr_encode_opaque(txPktsPriority7 ,8);
        xdrs.xdr_encode_opaque(txOctetsPriority0 ,8);
        xdrs.xdr_encode_opaque(txOctetsPriority1 ,8);
        xdrs.xdr_encode_opaque(txOctetsPriority2 ,8);
        xdrs.xdr_encode_opaque(txOctetsPriority3 ,8);
        xdrs.xdr_encode_opaque(txOctetsPriority4 ,8);
        xdrs.xdr_encode_opaque(txOctetsPriority5 ,8);
        xdrs.xdr_encode_opaque(txOctetsPriority6 ,8);
        xdrs.xdr_encode_opaque(txOctetsPriority7 ,8);
        xdrs.xdr_encode_opaque(rxPktsDiscardPriority0 ,8);
        xdrs.xdr_encode_opaque(rxPktsDiscardPriority1 ,8);
        xdrs.xdr_encode_opaque(rxPktsDiscardPriority2 ,8);
        xdrs.xdr_encode_opaque(rxPktsDiscardPriority3 ,8);
        xdrs.xdr_encode_opaque(rxPktsDiscardPriority4 ,8);
        xdrs.xdr_encode_opaque(rxPktsDiscardPriority5 ,8);
        xdrs.xdr_encode_opaque(rxPktsDiscardPriority6 ,8);
        xdrs.xdr_encode_opaque(rxPktsDiscardPriority7 ,8);
        // The second run of five unused arrays is written before the status, mirroring the reads
        // in xdr_decode.
        xdrs.xdr_encode_opaque(reserved6 ,8);
        xdrs.xdr_encode_opaque(reserved7 ,8);
        xdrs.xdr_encode_opaque(reserved8 ,8);
        xdrs.xdr_encode_opaque(reserved9 ,8);
        xdrs.xdr_encode_opaque(reserved10 ,8);
        // The nested Status writes its own members at this point. Its encoding lies between the
        // last counter array and the reserved chars, and its length depends on Status, not on this
        // class.
        status.xdr_encode(xdrs);
        // The loop runs a fixed 64 times instead of using acReserved.length, so the stream always
        // gets exactly 64 chars. That matches xdr_decode, which rebuilds a 64-char array and reads
        // 64 values.
        for(int i=0; i<64; i++){
            xdrs.xdr_encode_char(acReserved[i]);
        }
        // The reserved int is written last, so it is the final value xdr_decode reads.
        xdrs.xdr_encode_int(iReserved);
    }   

    /**
     * Reads the contents of this structure from the specified XDR stream.
     *
     * @param xdrs  specifies XDR stream to read from.
     * 
     * @throws JRPC.RPCError  A problem occurred during the XDR  
     *                        data exchange.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Each read assigns the array returned by the stream to its field, replacing the reference
        // rather than copying into the existing array. If RPCError is thrown partway through,
        // fields read before the failure hold new data while later ones keep their old values. An
        // object whose decode failed should therefore be thrown away.
        txPkts = xdrs.xdr_decode_opaque(8);
        txOctets = xdrs.xdr_decode_opaque(8);
        txMulticastPkts = xdrs.xdr_decode_opaque(8);
        txBroadcastPkts = xdrs.xdr_decode_opaque(8);
        txUnicastPkts = xdrs.xdr_decode_opaque(8);
        txControlPkts = xdrs.xdr_decode_opaque(8);
        txPausePkts = xdrs.xdr_decode_opaque(8);
        txPkts64Octets = xdrs.xdr_decode_opaque(8);
        txPkts65to127Octets = xdrs.xdr_decode_opaque(8);
        txPkts128to255Octets = xdrs.xdr_decode_opaque(8);
        txPkts256to511Octets = xdrs.xdr_decode_opaque(8);
        txPkts512to1023Octets = xdrs.xdr_decode_opaque(8);
        txPkts1024to1518Octets = xdrs.xdr_decode_opaque(8);
        txPkts1519toMaxOctets = xdrs.xdr_decode_opaque(8);
        txUndersizePkts = xdrs.xdr_decode_opaque(8);
        txOversizePkts = xdrs.xdr_decode_opaque(8);
        // The receive counters are read right after the sixteen transmit counters, in the same
        // order xdr_encode writes them.
        rxOctets = xdrs.xdr_decode_opaque(8);
        rxOctetsOK = xdrs.xdr_decode_opaque(8);
        rxPkts = xdrs.xdr_decode_opaque(8);
        rxPktsOK = xdrs.xdr_decode_opaque(8);
        rxBroadcastPkts = xdrs.xdr_decode_opaque(8);
        rxMulticastPkts = xdrs.xdr_decode_opaque(8);
        rxUnicastPkts = xdrs.xdr_decode_opaque(8);
        rxUndersizePkts = xdrs.xdr_decode_opaque(8);
        rxOversizePkts = xdrs.xdr_decode_opaque(8);
        rxJabberPkts = xdrs.xdr_decode_opaque(8);
        rxUndersizeFCSerrorPkts = xdrs.xdr_decode_opaque(8);
        rxDropEvents = xdrs.xdr_decode_opaque(8);
        rxFCSerrorPkts = xdrs.xdr_decode_opaque(8);
        rxAlignError = xdrs.xdr_decode_opaque(8);
        rxLengthError = xdrs.xdr_decode_opaque(8);
        rxSymbolError = xdrs.xdr_decode_opaque(8);
        rxInternalMACError = xdrs.xdr_decode_opaque(8);
        rxPkts64Octets = xdrs.xdr_decode_opaque(8);
        rxPkts65to127Octets = xdrs.xdr_decode_opaque(8);
        rxPkts128to255Octets = xdrs.xdr_decode_opaque(8);
        rxPkts256to511Octets = xdrs.xdr_decode_opaque(8);
        rxPkts512to1023Octets = xdrs.xdr_decode_opaque(8);
        rxPkts1024to1518Octets = xdrs.xdr_decode_opaque(8);
        rxPkts1519toMaxOctets = xdrs.xdr_decode_opaque(8);
        rxControlPkts = xdrs.xdr_decode_opaque(8);
        rxPausePkts = xdrs.xdr_decode_opaque(8);
        // The five unused arrays are read so that the stream position moves past them. Otherwise
        // every later field, from the pause-frame counters on, would be read from the wrong place.
        reserved1 = xdrs.xdr_decode_opaque(8);
        reserved2 = xdrs.xdr_decode_opaque(8);
        reserved3 = xdrs.xdr_decode_opaque(8);
        reserved4 = xdrs.xdr_decode_opaque(8);
        reserved5 = xdrs.xdr_decode_opaque(8);
        txCBFCPauseFrames0 = xdrs.xdr_decode_opaque(8);
        txCBFCPauseFrames1 = xdrs.xdr_decode_opaque(8);
        txCBFCPauseFrames2 = xdrs.xdr_decode_opaque(8);
        txCBFCPauseFrames3 = xdrs.xdr_decode_opaque(8);
        txCBFCPauseFrames4 = xdrs.xdr_decode_opaque(8);
        txCBFCPauseFrames5 = xdrs.xdr_decode_opaque(8);
        txCBFCPauseFrames6 = xdrs.xdr_decode_opaque(8);
        txCBFCPauseFrames7 = xdrs.xdr_decode_opaque(8);
        txFCoEPkts = xdrs.xdr_decode_opaque(8);
        txMgmtPkts = xdrs.xdr_decode_opaque(8);
        rxCBFCPauseFrames0 = xdrs.xdr_decode_opaque(8);
        rxCBFCPauseFrames1 = xdrs.xdr_decode_opaque(8);
        rxCBFCPauseFrames2 = xdrs.xdr_decode_opaque(8);
        rxCBFCPauseFrames3 = xdrs.xdr_decode_opaque(8);
        rxCBFCPauseFrames4 = xdrs.xdr_decode_opaque(8);
        rxCBFCPauseFrames5 = xdrs.xdr_decode_opaque(8);
        rxCBFCPauseFrames6 = xdrs.xdr_decode_opaque(8);
        rxCBFCPauseFrames7 = xdrs.xdr_decode_opaque(8);
        rxFCoEPkts = xdrs.xdr_decode_opaque(8);
        rxMgmtPkts = xdrs.xdr_decode_opaque(8);
        rxNICfifoDrop = xdrs.xdr_decode_opaque(8);
        rxFCoEfifoDrop = xdrs.xdr_decode_opaque(8);
        rxMgmtfifoDrop = xdrs.xdr_decode_opaque(8);
        // The forty per-priority arrays are read as five groups of eight. The group order must
        // match xdr_encode: rx packets, rx octets, tx packets, tx octets, rx discards.
        rxPktsPriority0 = xdrs.xdr_decode_opaque(8);
        rxPktsPriority1 = xdrs.xdr_decode_opaque(8);
        rxPktsPriority2 = xdrs.xdr_decode_opaque(8);
        rxPktsPriority3 = xdrs.xdr_decode_opaque(8);
        rxPktsPriority4 = xdrs.xdr_decode_opaque(8);
        rxPktsPriority5 = xdrs.xdr_decode_opaque(8);
        rxPktsPriority6 = xdrs.xdr_decode_opaque(8);
        rxPktsPriority7 = xdrs.xdr_decode_opaque(8);
        rxOctetsPriority0 = xdrs.xdr_decode_opaque(8);
        rxOctetsPriority1 = xdrs.xdr_decode_opaque(8);
        rxOctetsPriority2 = xdrs.xdr_decode_opaque(8);
        rxOctetsPriority3 = xdrs.xdr_decode_opaque(8);
        rxOctetsPriority4 = xdrs.xdr_decode_opaque(8);
        rxOctetsPriority5 = xdrs.xdr_decode_opaque(8);
        rxOctetsPriority6 = xdrs.xdr_decode_opaque(8);
        rxOctetsPriority7 = xdrs.xdr_decode_opaque(8);
        txPktsPriority0 = xdrs.xdr_decode_opaque(8);
        txPktsPriority1 = xdrs.xdr_decode_opaque(8);
        txPktsPriority2 = xdrs.xdr_decode_opaque(8);
        txPktsPriority3 = xdrs.xdr_decode_opaque(8);
        txPktsPriority4 = xdrs.xdr_decode_opaque(8);
        txPktsPriority5 = xdrs.xdr_decode_opaque(8);
        txPktsPriority6 = xdrs.xdr_decode_opaque(8);
        txPktsPriority7 = xdrs.xdr_decode_opaque(8);
        txOctetsPriority0 = xdrs.xdr_decode_opaque(8);
        txOctetsPriority1 = xdrs.xdr_decode_opaque(8);
        txOctetsPriority2 = xdrs.xdr_decode_opaque(8);
        txOctetsPriority3 = xdrs.xdr_decode_opaque(8);
        txOctetsPriority4 = xdrs.xdr_decode_opaque(8);
        txOctetsPriority5 = xdrs.xdr_decode_opaque(8);
        txOctetsPriority6 = xdrs.xdr_decode_opaque(8);
        txOctetsPriority7 = xdrs.xdr_decode_opaque(8);
        rxPktsDiscardPriority0 = xdrs.xdr_decode_opaque(8);
        rxPktsDiscardPriority1 = xdrs.xdr_decode_opaque(8);
        rxPktsDiscardPriority2 = xdrs.xdr_decode_opaque(8);
        rxPktsDiscardPriority3 = xdrs.xdr_decode_opaque(8);
        rxPktsDiscardPriority4 = xdrs.xdr_decode_opaque(8);
        rxPktsDiscardPriority5 = xdrs.xdr_decode_opaque(8);
        rxPktsDiscardPriority6 = xdrs.xdr_decode_opaque(8);
        rxPktsDiscardPriority7 = xdrs.xdr_decode_opaque(8);
        // The second run of unused arrays is read only to advance past its slots before the
        // status.
        reserved6 = xdrs.xdr_decode_opaque(8);
        reserved7 = xdrs.xdr_decode_opaque(8);
        reserved8 = xdrs.xdr_decode_opaque(8);
        reserved9 = xdrs.xdr_decode_opaque(8);
        reserved10 = xdrs.xdr_decode_opaque(8);
        // A fresh Status is created before decoding, so values from any earlier decode cannot be
        // mixed into the new one. Callers holding the old Status do not see the new values.
        status = new Status();
        status.xdr_decode(xdrs);
        // Reallocating to exactly 64 chars makes the loop below read 64 values, the same count
        // xdr_encode writes. This holds even if a caller had stored an array of another length in
        // the field.
        acReserved = new char[64];
        for(int i=0; i<acReserved.length; i++){
            acReserved[i] = xdrs.xdr_decode_char();
        }
        // The reserved int closes the structure. After this read, the stream sits just past this
        // entry's last value.
        iReserved = xdrs.xdr_decode_int();
    }
}
