/*
 * Holds one extended statistics entry and moves it to and from an XDRStream. The entry is 100
 * counters of 8 raw bytes each, then a Status record, 64 reserved chars and one reserved int. The
 * counters are kept as byte arrays and never turned into numbers here, so callers decide how to
 * read the bytes. xdr_encode writes every field in declaration order and xdr_decode reads them
 * back in that same order. The layout is purely positional, so the field list, the index table and
 * both methods must change together, or every later field lands in the wrong place for the other
 * side.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//extended entry type 3
public class STATEntryExtendedV3 implements XDRType {
    /**
     * MAC Tx counters fill indexes 0 to 14 of the table below. Every counter array starts as 8
     * zero bytes, so an entry encoded before any decode sends zero counters of the right length.
     */
    public byte[] MACTxFramesCount = new byte[8];
    public byte[] MACTxBytesCount = new byte[8];
    public byte[] MACTxMultiCast = new byte[8];
    public byte[] MACTxBroadcast = new byte[8];
    public byte[] MACTxPauseFrames = new byte[8];
    public byte[] MACTxControlFrames = new byte[8];
    public byte[] MACTxDeferrals = new byte[8];
    public byte[] MACTxExcessDeferrals = new byte[8];
    public byte[] MACTxLateCollisions = new byte[8];
    public byte[] MACTxAborts = new byte[8];
    public byte[] MACTxSingleCollisions = new byte[8];
    public byte[] MACTxMultipleCollisions = new byte[8];
    public byte[] MACTxCollisions = new byte[8];
    public byte[] MACTxFramesDropped = new byte[8];
    public byte[] MACTxJumboFrames = new byte[8];
    /**
     * MAC Rx counters fill indexes 15 to 31. Under XDR, fixed opaque data is padded to a multiple
     * of four bytes, so an 8-byte field takes exactly 8 bytes. The 32 MAC fields therefore occupy
     * the first 256 bytes of the entry (32 × 8).
     */
    public byte[] MACRxFramesCount = new byte[8];
    public byte[] MACRxBytesCount = new byte[8];
    public byte[] MACRxUnknownControlFrames = new byte[8];
    public byte[] MACRxPauseFrames = new byte[8];
    public byte[] MACRxControlFrames = new byte[8];
    public byte[] MACRxDribble = new byte[8];
    public byte[] MACRxFrameLengthError = new byte[8];
    public byte[] MACRxJabber = new byte[8];
    public byte[] MACRxCarrierSenseError = new byte[8];
    public byte[] MACRxFramesDiscarded = new byte[8];
    public byte[] MACRxFramesDropped = new byte[8];
    public byte[] MACCRCErrorCount = new byte[8];
    public byte[] MACEncodingErrorCount = new byte[8];
    public byte[] MACRxLengthErrorCountLarge = new byte[8];
    public byte[] MACRxLengthErrorCountSmall = new byte[8];
    public byte[] MACRxMulticast = new byte[8];
    public byte[] MACRxBroadcast = new byte[8];
    /**
     * The 13 IP counters fill indexes 32 to 44 and start at byte offset 256 (32 × 8) of the
     * encoded entry.
     */
    public byte[] IPTxPacketsCount = new byte[8];
    public byte[] IPTxBytesCount = new byte[8];
    public byte[] IPTxFragmentsCount = new byte[8];
    public byte[] IPRxPacketsCount = new byte[8];
    public byte[] IPRxBytesCount = new byte[8];
    public byte[] IPRxFragmentsCount = new byte[8];
    public byte[] IPDatagramReassemblyCount = new byte[8];
    public byte[] IPInvalidAddressErrorCount = new byte[8];
    public byte[] IPRxPacketErrorCount = new byte[8];
    public byte[] IPRxFragmentOverlapCount = new byte[8];
    public byte[] IPRxFragmentOutOfOrderCount = new byte[8];
    public byte[] IPFragmentReassemblyTimeout = new byte[8];
    public byte[] IPReassemblyErrorCount = new byte[8];
    /**
     * The 13 IPv6 counters fill indexes 45 to 57 and start at byte offset 360 (45 × 8).
     */
    public byte[] IPv6TxPacketCount = new byte[8];
    public byte[] IPv6TxByteCount = new byte[8];
    public byte[] IPv6TxFragmentCount = new byte[8];
    public byte[] IPv6RxPacketCount = new byte[8];
    public byte[] IPv6RxByteCount = new byte[8];
    public byte[] IPv6RxFragmentCount = new byte[8];
    public byte[] IPv6DatagramReassemblyTO = new byte[8];
    public byte[] IPv6DatagramReassemblyCount = new byte[8];
    public byte[] IPv6InvalidAddressErrorCount = new byte[8];
    public byte[] IPv6ErrorPacketCount = new byte[8];
    public byte[] IPv6FragmentRxOverlapCount = new byte[8];
    public byte[] IPv6RxOutOfOrderCount = new byte[8];
    public byte[] IPv6ReassemblyTimeoutCount = new byte[8];
    /**
     * The 21 TCP counters fill indexes 58 to 78 and start at byte offset 464 (58 × 8).
     */
    public byte[] TCPTxSegmentsCount = new byte[8];
    public byte[] TCPTxBytesCount = new byte[8];
    public byte[] TCPRxSegmentsCount = new byte[8];
    public byte[] TCPRxBytesCount = new byte[8];
    public byte[] TCPDuplicateACKReTxCount = new byte[8];
    public byte[] TCPTimerExpiredCount = new byte[8];
    public byte[] TCPPersistTimerExpiredCount = new byte[8];
    public byte[] TCPRetransTimerExpiredCount = new byte[8];
    public byte[] TCPReTxTimerExpiredCount = new byte[8];
    public byte[] TCPRxDuplicateACKCount = new byte[8];
    public byte[] TCPRxPureACKCount = new byte[8];
    public byte[] TCPRxACKCount = new byte[8];
    public byte[] TCPTxDelayedACKCount = new byte[8];
    public byte[] TCPTxPureACKCount = new byte[8];
    public byte[] TCPTxACKCount = new byte[8];
    public byte[] TCPRxErrorSegmentCount = new byte[8];
    public byte[] TCPRxOutOfOrderCount = new byte[8];
    public byte[] TCPRxWindowUpdateCount = new byte[8];
    public byte[] TCPRxWindowProbeCount = new byte[8];
    public byte[] TCPTxWindProbePersistCount = new byte[8];
    public byte[] TCPWindowProbeUpdateCount = new byte[8];
    /**
     * This single counter sits at index 79, byte offset 632 (79 × 8), between the TCP and iSCSI
     * groups.
     */
    public byte[] ECCErrorCorrectionCount = new byte[8];
    /**
     * The 10 iSCSI counters fill indexes 80 to 89 and start at byte offset 640 (80 × 8).
     */
    public byte[] iSCSITxPDUCount = new byte[8];
    public byte[] iSCSITxBytesCount = new byte[8];
    public byte[] iSCSIRxPDUCount = new byte[8];
    public byte[] iSCSIRxBytesCount = new byte[8];
    public byte[] iSCSICompleteIOsCount = new byte[8];
    public byte[] iSCSIUnexpectedIORxCount = new byte[8];
    public byte[] iSCSIFormatErrorCount = new byte[8];
    public byte[] iSCSIHeaderDigestCount = new byte[8];
    public byte[] iSCSIDataDigestErrorCount = new byte[8];
    public byte[] iSCSISeqErrorCount = new byte[8];
    /**
     * The ten reserved counters fill indexes 90 to 99 and start at byte offset 720 (90 × 8).
     * Because they are encoded and decoded like any other counter, the counter block ends at byte
     * 800 (100 × 8), and status always begins there.
     */
    public byte[] reservedCounter1 = new byte[8];
    public byte[] reservedCounter2 = new byte[8];
    public byte[] reservedCounter3 = new byte[8];
    public byte[] reservedCounter4 = new byte[8];
    public byte[] reservedCounter5 = new byte[8];
    public byte[] reservedCounter6 = new byte[8];
    public byte[] reservedCounter7 = new byte[8];
    public byte[] reservedCounter8 = new byte[8];
    public byte[] reservedCounter9 = new byte[8];
    public byte[] reservedCounter10 = new byte[8];
    /**
     * Index 100 in the table; it is written and read by its own xdr_encode and xdr_decode. Its
     * encoded size depends on Status, so the offsets of acReserved and iReserved are not fixed by
     * this class alone.
     */
    public Status status = new Status();
    /**
     * Index 101 holds exactly 64 chars, each sent as its own char. Encode reads positions 0 to 63
     * of the array, so an array shorter than 64 throws ArrayIndexOutOfBoundsException after the
     * earlier fields are already in the stream, and an array longer than 64 has its extra chars
     * dropped.
     */
    public char[] acReserved = new char[64];
    /**
     * Index 102 and the last field of the entry: one XDR int, which takes 4 bytes.
     */
    public int iReserved;
    
/*
0) {MACTxFramesCount,8}
1) {MACTxBytesCount,8}
2) {MACTxMultiCast,8}
3) {MACTxBroadcast,8}
4) {MACTxPauseFrames,8}
5) {MACTxControlFrames,8}
6) {MACTxDeferrals,8}
7) {MACTxExcessDeferrals,8}
8) {MACTxLateCollisions,8}
9) {MACTxAborts,8}
10) {MACTxSingleCollisions,8}
11) {MACTxMultipleCollisions,8}
12) {MACTxCollisions,8}
13) {MACTxFramesDropped,8}
14) {MACTxJumboFrames,8}
15) {MACRxFramesCount,8}
16) {MACRxBytesCount,8}
17) {MACRxUnknownControlFrames,8}
18) {MACRxPauseFrames,8}
19) {MACRxControlFrames,8}
20) {MACRxDribble,8}
21) {MACRxFrameLengthError,8}
22) {MACRxJabber,8}
23) {MACRxCarrierSenseError,8}
24) {MACRxFramesDiscarded,8}
25) {MACRxFramesDropped,8}
26) {MACCRCErrorCount,8}
27) {MACEncodingErrorCount,8}
28) {MACRxLengthErrorCountLarge,8}
29) {MACRxLengthErrorCountSmall,8}
30) {MACRxMulticast,8}
31) {MACRxBroadcast,8}
32) {IPTxPacketsCount,8}
33) {IPTxBytesCount,8}
34) {IPTxFragmentsCount,8}
35) {IPRxPacketsCount,8}
36) {IPRxBytesCount,8}
37) {IPRxFragmentsCount,8}
38) {IPDatagramReassemblyCount,8}
39) {IPInvalidAddressErrorCount,8}
40) {IPRxPacketErrorCount,8}
41) {IPRxFragmentOverlapCount,8}
42) {IPRxFragmentOutOfOrderCount,8}
43) {IPFragmentReassemblyTimeout,8}
44) {IPReassemblyErrorCount,8}
45) {IPv6TxPacketCount,8}
46) {IPv6TxByteCount,8}
47) {IPv6TxFragmentCount,8}
48) {IPv6RxPacketCount,8}
49) {IPv6RxByteCount,8}
50) {IPv6RxFragmentCount,8}
51) {IPv6DatagramReassemblyTO,8}
52) {IPv6DatagramReassemblyCount,8}
53) {IPv6InvalidAddressErrorCount,8}
54) {IPv6ErrorPacketCount,8}
55) {IPv6FragmentRxOverlapCount,8}
56) {IPv6RxOutOfOrderCount,8}
57) {IPv6ReassemblyTimeoutCount,8}
58) {TCPTxSegmentsCount,8}
59) {TCPTxBytesCount,8}
60) {TCPRxSegmentsCount,8}
61) {TCPRxBytesCount,8}
62) {TCPDuplicateACKReTxCount,8}
63) {TCPTimerExpiredCount,8}
64) {TCPPersistTimerExpiredCount,8}
65) {TCPRetransTimerExpiredCount,8}
66) {TCPReTxTimerExpiredCount,8}
67) {TCPRxDuplicateACKCount,8}
68) {TCPRxPureACKCount,8}
69) {TCPRxACKCount,8}
70) {TCPTxDelayedACKCount,8}
71) {TCPTxPureACKCount,8}
72) {TCPTxACKCount,8}
73) {TCPRxErrorSegmentCount,8}
74) {TCPRxOutOfOrderCount,8}
75) {TCPRxWindowUpdateCount,8}
76) {TCPRxWindowProbeCount,8}
77) {TCPTxWindProbePersistCount,8}
78) {TCPWindowProbeUpdateCount,8}
79) {ECCErrorCorrectionCount,8}
80) {iSCSITxPDUCount,8}
81) {iSCSITxBytesCount,8}
82) {iSCSIRxPDUCount,8}
83) {iSCSIRxBytesCount,8}
84) {iSCSICompleteIOsCount,8}
85) {iSCSIUnexpectedIORxCount,8}
86) {iSCSIFormatErrorCount,8}
87) {iSCSIHeaderDigestCount,8}
88) {iSCSIDataDigestErrorCount,8}
89) {iSCSISeqErrorCount,8}
90) {reservedCounter1,8}
91) {reservedCounter2,8}
92) {reservedCounter3,8}
93) {reservedCounter4,8}
94) {reservedCounter5,8}
95) {reservedCounter6,8}
96) {reservedCounter7,8}
97) {reservedCounter8,8}
98) {reservedCounter9,8}
99) {reservedCounter10,8}
100) {status,status}
101) {acReserved,64}
102) {iReserved,1}
*/

    public void xdr_encode(XDRStream xdrs) {
      // Each counter is passed with a fixed length of 8, matching the length xdr_decode asks for.
      // Changing the length or order on one side alone misaligns every field after it. No field is
      // checked before it is written, so a failure at any field leaves all earlier fields already
      // in the stream.
      xdrs.xdr_encode_opaque(MACTxFramesCount, 8);
      xdrs.xdr_encode_opaque(MACTxBytesCount, 8);
      xdrs.xdr_encode_opaque(MACTxMultiCast, 8);
      xdrs.xdr_encode_opaque(MACTxBroadcast, 8);
      xdrs.xdr_encode_opaque(MACTxPauseFrames, 8);
      xdrs.xdr_encode_opaque(MACTxControlFrames, 8);
      xdrs.xdr_encode_opaque(MACTxDeferrals, 8);
      xdrs.xdr_encode_opaque(MACTxExcessDeferrals, 8);
      xdrs.xdr_encode_opaque(MACTxLateCollisions, 8);
      xdrs.xdr_encode_opaque(MACTxAborts, 8);
      xdrs.xdr_encode_opaque(MACTxSingleCollisions, 8);
      xdrs.xdr_encode_opaque(MACTxMultipleCollisions, 8);
      xdrs.xdr_encode_opaque(MACTxCollisions, 8);
      xdrs.xdr_encode_opaque(MACTxFramesDropped, 8);
      xdrs.xdr_encode_opaque(MACTxJumboFrames, 8);
      xdrs.xdr_encode_opaque(MACRxFramesCount, 8);
      xdrs.xdr_encode_opaque(MACRxBytesCount, 8);
      xdrs.xdr_encode_opaque(MACRxUnknownControlFrames, 8);
      xdrs.xdr_encode_opaque(MACRxPauseFrames, 8);
      xdrs.xdr_encode_opaque(MACRxControlFrames, 8);
      xdrs.xdr_encode_opaque(MACRxDribble, 8);
      xdrs.xdr_encode_opaque(MACRxFrameLengthError, 8);
      xdrs.xdr_encode_opaque(MACRxJabber, 8);
      xdrs.xdr_encode_opaque(MACRxCarrierSenseError, 8);
      xdrs.xdr_encode_opaque(MACRxFramesDiscarded, 8);
      xdrs.xdr_encode_opaque(MACRxFramesDropped, 8);
      xdrs.xdr_encode_opaque(MACCRCErrorCount, 8);
      xdrs.xdr_encode_opaque(MACEncodingErrorCount, 8);
      xdrs.xdr_encode_opaque(MACRxLengthErrorCountLarge, 8);
      xdrs.xdr_encode_opaque(MACRxLengthErrorCountSmall, 8);
      xdrs.xdr_encode_opaque(MACRxMulticast, 8);
      xdrs.xdr_encode_opaque(MACRxBroadcast, 8);
      // The IP block follows the last MAC counter directly; nothing in the stream marks the
      // boundary between groups.
      xdrs.xdr_encode_opaque(IPTxPacketsCount, 8);
      xdrs.xdr_encode_opaque(IPTxBytesCount, 8);
      xdrs.xdr_encode_opaque(IPTxFragmentsCount, 8);
      xdrs.xdr_encode_opaque(IPRxPacketsCount, 8);
      xdrs.xdr_encode_opaque(IPRxBytesCount, 8);
      xdrs.xdr_encode_opaque(IPRxFragmentsCount, 8);
      xdrs.xdr_encode_opaque(IPDatagramReassemblyCount, 8);
      xdrs.xdr_encode_opaque(IPInvalidAddressErrorCount, 8);
      xdrs.xdr_encode_opaque(IPRxPacketErrorCount, 8);
      xdrs.xdr_encode_opaque(IPRxFragmentOverlapCount, 8);
      xdrs.xdr_encode_opaque(IPRxFragmentOutOfOrderCount, 8);
      xdrs.xdr_encode_opaque(IPFragmentReassemblyTimeout, 8);
      xdrs.xdr_encode_opaque(IPReassemblyErrorCount, 8);
      xdrs.xdr_encode_opaque(IPv6TxPacketCount, 8);
      xdrs.xdr_encode_opaque(IPv6TxByteCount, 8);
      xdrs.xdr_encode_opaque(IPv6TxFragmentCount, 8);
      xdrs.xdr_encode_opaque(IPv6RxPacketCount, 8);
      xdrs.xdr_encode_opaque(IPv6RxByteCount, 8);
      xdrs.xdr_encode_opaque(IPv6RxFragmentCount, 8);
      xdrs.xdr_encode_opaque(IPv6DatagramReassemblyTO, 8);
      xdrs.xdr_encode_opaque(IPv6DatagramReassemblyCount, 8);
      xdrs.xdr_encode_opaque(IPv6InvalidAddressErrorCount, 8);
      xdrs.xdr_encode_opaque(IPv6ErrorPacketCount, 8);
      xdrs.xdr_encode_opaque(IPv6FragmentRxOverlapCount, 8);
      xdrs.xdr_encode_opaque(IPv6RxOutOfOrderCount, 8);
      xdrs.xdr_encode_opaque(IPv6ReassemblyTimeoutCount, 8);
      xdrs.xdr_encode_opaque(TCPTxSegmentsCount, 8);
      xdrs.xdr_encode_opaque(TCPTxBytesCount, 8);
      xdrs.xdr_encode_opaque(TCPRxSegmentsCount, 8);
      xdrs.xdr_encode_opaque(TCPRxBytesCount, 8);
      xdrs.xdr_encode_opaque(TCPDuplicateACKReTxCount, 8);
      xdrs.xdr_encode_opaque(TCPTimerExpiredCount, 8);
      xdrs.xdr_encode_opaque(TCPPersistTimerExpiredCount, 8);
      xdrs.xdr_encode_opaque(TCPRetransTimerExpiredCount, 8);
      xdrs.xdr_encode_opaque(TCPReTxTimerExpiredCount, 8);
      xdrs.xdr_encode_opaque(TCPRxDuplicateACKCount, 8);
      xdrs.xdr_encode_opaque(TCPRxPureACKCount, 8);
      xdrs.xdr_encode_opaque(TCPRxACKCount, 8);
      xdrs.xdr_encode_opaque(TCPTxDelayedACKCount, 8);
      xdrs.xdr_encode_opaque(TCPTxPureACKCount, 8);
      xdrs.xdr_encode_opaque(TCPTxACKCount, 8);
      xdrs.xdr_encode_opaque(TCPRxErrorSegmentCount, 8);
      xdrs.xdr_encode_opaque(TCPRxOutOfOrderCount, 8);
      xdrs.xdr_encode_opaque(TCPRxWindowUpdateCount, 8);
      xdrs.xdr_encode_opaque(TCPRxWindowProbeCount, 8);
      xdrs.xdr_encode_opaque(TCPTxWindProbePersistCount, 8);
      xdrs.xdr_encode_opaque(TCPWindowProbeUpdateCount, 8);
      xdrs.xdr_encode_opaque(ECCErrorCorrectionCount, 8);
      xdrs.xdr_encode_opaque(iSCSITxPDUCount, 8);
      xdrs.xdr_encode_opaque(iSCSITxBytesCount, 8);
      xdrs.xdr_encode_opaque(iSCSIRxPDUCount, 8);
      xdrs.xdr_encode_opaque(iSCSIRxBytesCount, 8);
      xdrs.xdr_encode_opaque(iSCSICompleteIOsCount, 8);
      xdrs.xdr_encode_opaque(iSCSIUnexpectedIORxCount, 8);
      xdrs.xdr_encode_opaque(iSCSIFormatErrorCount, 8);
      xdrs.xdr_encode_opaque(iSCSIHeaderDigestCount, 8);
      xdrs.xdr_encode_opaque(iSCSIDataDigestErrorCount, 8);
      xdrs.xdr_encode_opaque(iSCSISeqErrorCount, 8);
      // Reserved counters are written from whatever they currently hold, so values read by
      // xdr_decode go back out unchanged.
      xdrs.xdr_encode_opaque(reservedCounter1, 8);
      xdrs.xdr_encode_opaque(reservedCounter2, 8);
      xdrs.xdr_encode_opaque(reservedCounter3, 8);
      xdrs.xdr_encode_opaque(reservedCounter4, 8);
      xdrs.xdr_encode_opaque(reservedCounter5, 8);
      xdrs.xdr_encode_opaque(reservedCounter6, 8);
      xdrs.xdr_encode_opaque(reservedCounter7, 8);
      xdrs.xdr_encode_opaque(reservedCounter8, 8);
      xdrs.xdr_encode_opaque(reservedCounter9, 8);
      xdrs.xdr_encode_opaque(reservedCounter10, 8);
      // This is called on the field itself, so a null status throws NullPointerException here,
      // after all 800 counter bytes have been written.
      status.xdr_encode(xdrs);
      // The count of 64 is fixed by the loop and not taken from acReserved.length, which is why
      // the array length must be at least 64.
      for(int i=0;i<64;i++)
        xdrs.xdr_encode_char(acReserved[i]);
      // Written last, after the Status bytes and the 64 chars, so it closes the entry in the order
      // xdr_decode expects.
      xdrs.xdr_encode_int(iReserved);
    }

    /**
     * Fields are read in the same order xdr_encode writes them. Each counter field is reassigned
     * to the array the stream returns, not filled in place, so code still holding an old array
     * keeps the old bytes. If an RPCError or other exception ends the read partway, fields read
     * before it hold new values and later fields keep their old ones, leaving a mixed entry.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
      // The stream must be positioned at the start of this entry; any earlier bytes that are left
      // unread shift every field.
      MACTxFramesCount = xdrs.xdr_decode_opaque(8);
      MACTxBytesCount = xdrs.xdr_decode_opaque(8);
      MACTxMultiCast = xdrs.xdr_decode_opaque(8);
      MACTxBroadcast = xdrs.xdr_decode_opaque(8);
      MACTxPauseFrames = xdrs.xdr_decode_opaque(8);
      MACTxControlFrames = xdrs.xdr_decode_opaque(8);
      MACTxDeferrals = xdrs.xdr_decode_opaque(8);
      MACTxExcessDeferrals = xdrs.xdr_decode_opaque(8);
      MACTxLateCollisions = xdrs.xdr_decode_opaque(8);
      MACTxAborts = xdrs.xdr_decode_opaque(8);
      MACTxSingleCollisions = xdrs.xdr_decode_opaque(8);
      MACTxMultipleCollisions = xdrs.xdr_decode_opaque(8);
      MACTxCollisions = xdrs.xdr_decode_opaque(8);
      MACTxFramesDropped = xdrs.xdr_decode_opaque(8);
      MACTxJumboFrames = xdrs.xdr_decode_opaque(8);
      MACRxFramesCount = xdrs.xdr_decode_opaque(8);
      MACRxBytesCount = xdrs.xdr_decode_opaque(8);
      MACRxUnknownControlFrames = xdrs.xdr_decode_opaque(8);
      MACRxPauseFrames = xdrs.xdr_decode_opaque(8);
      MACRxControlFrames = xdrs.xdr_decode_opaque(8);
      MACRxDribble = xdrs.xdr_decode_opaque(8);
      MACRxFrameLengthError = xdrs.xdr_decode_opaque(8);
      MACRxJabber = xdrs.xdr_decode_opaque(8);
      MACRxCarrierSenseError = xdrs.xdr_decode_opaque(8);
      MACRxFramesDiscarded = xdrs.xdr_decode_opaque(8);
      MACRxFramesDropped = xdrs.xdr_decode_opaque(8);
      MACCRCErrorCount = xdrs.xdr_decode_opaque(8);
      MACEncodingErrorCount = xdrs.xdr_decode_opaque(8);
      MACRxLengthErrorCountLarge = xdrs.xdr_decode_opaque(8);
      MACRxLengthErrorCountSmall = xdrs.xdr_decode_opaque(8);
      MACRxMulticast = xdrs.xdr_decode_opaque(8);
      MACRxBroadcast = xdrs.xdr_decode_opaque(8);
      IPTxPacketsCount = xdrs.xdr_decode_opaque(8);
      IPTxBytesCount = xdrs.xdr_decode_opaque(8);
      IPTxFragmentsCount = xdrs.xdr_decode_opaque(8);
      IPRxPacketsCount = xdrs.xdr_decode_opaque(8);
      IPRxBytesCount = xdrs.xdr_decode_opaque(8);
      IPRxFragmentsCount = xdrs.xdr_decode_opaque(8);
      IPDatagramReassemblyCount = xdrs.xdr_decode_opaque(8);
      IPInvalidAddressErrorCount = xdrs.xdr_decode_opaque(8);
      IPRxPacketErrorCount = xdrs.xdr_decode_opaque(8);
      IPRxFragmentOverlapCount = xdrs.xdr_decode_opaque(8);
      IPRxFragmentOutOfOrderCount = xdrs.xdr_decode_opaque(8);
      IPFragmentReassemblyTimeout = xdrs.xdr_decode_opaque(8);
      IPReassemblyErrorCount = xdrs.xdr_decode_opaque(8);
      IPv6TxPacketCount = xdrs.xdr_decode_opaque(8);
      IPv6TxByteCount = xdrs.xdr_decode_opaque(8);
      IPv6TxFragmentCount = xdrs.xdr_decode_opaque(8);
      IPv6RxPacketCount = xdrs.xdr_decode_opaque(8);
      IPv6RxByteCount = xdrs.xdr_decode_opaque(8);
      IPv6RxFragmentCount = xdrs.xdr_decode_opaque(8);
      IPv6DatagramReassemblyTO = xdrs.xdr_decode_opaque(8);
      IPv6DatagramReassemblyCount = xdrs.xdr_decode_opaque(8);
      IPv6InvalidAddressErrorCount = xdrs.xdr_decode_opaque(8);
      IPv6ErrorPacketCount = xdrs.xdr_decode_opaque(8);
      IPv6FragmentRxOverlapCount = xdrs.xdr_decode_opaque(8);
      IPv6RxOutOfOrderCount = xdrs.xdr_decode_opaque(8);
      IPv6ReassemblyTimeoutCount = xdrs.xdr_decode_opaque(8);
      TCPTxSegmentsCount = xdrs.xdr_decode_opaque(8);
      TCPTxBytesCount = xdrs.xdr_decode_opaque(8);
      TCPRxSegmentsCount = xdrs.xdr_decode_opaque(8);
      TCPRxBytesCount = xdrs.xdr_decode_opaque(8);
      TCPDuplicateACKReTxCount = xdrs.xdr_decode_opaque(8);
      TCPTimerExpiredCount = xdrs.xdr_decode_opaque(8);
      TCPPersistTimerExpiredCount = xdrs.xdr_decode_opaque(8);
      TCPRetransTimerExpiredCount = xdrs.xdr_decode_opaque(8);
      TCPReTxTimerExpiredCount = xdrs.xdr_decode_opaque(8);
      TCPRxDuplicateACKCount = xdrs.xdr_decode_opaque(8);
      TCPRxPureACKCount = xdrs.xdr_decode_opaque(8);
      TCPRxACKCount = xdrs.xdr_decode_opaque(8);
      TCPTxDelayedACKCount = xdrs.xdr_decode_opaque(8);
      TCPTxPureACKCount = xdrs.xdr_decode_opaque(8);
      TCPTxACKCount = xdrs.xdr_decode_opaque(8);
      TCPRxErrorSegmentCount = xdrs.xdr_decode_opaque(8);
      TCPRxOutOfOrderCount = xdrs.xdr_decode_opaque(8);
      TCPRxWindowUpdateCount = xdrs.xdr_decode_opaque(8);
      TCPRxWindowProbeCount = xdrs.xdr_decode_opaque(8);
      TCPTxWindProbePersistCount = xdrs.xdr_decode_opaque(8);
      TCPWindowProbeUpdateCount = xdrs.xdr_decode_opaque(8);
      ECCErrorCorrectionCount = xdrs.xdr_decode_opaque(8);
      iSCSITxPDUCount = xdrs.xdr_decode_opaque(8);
      iSCSITxBytesCount = xdrs.xdr_decode_opaque(8);
      iSCSIRxPDUCount = xdrs.xdr_decode_opaque(8);
      iSCSIRxBytesCount = xdrs.xdr_decode_opaque(8);
      iSCSICompleteIOsCount = xdrs.xdr_decode_opaque(8);
      iSCSIUnexpectedIORxCount = xdrs.xdr_decode_opaque(8);
      iSCSIFormatErrorCount = xdrs.xdr_decode_opaque(8);
      iSCSIHeaderDigestCount = xdrs.xdr_decode_opaque(8);
      iSCSIDataDigestErrorCount = xdrs.xdr_decode_opaque(8);
      iSCSISeqErrorCount = xdrs.xdr_decode_opaque(8);
      // The reserved counters must be read even if nobody uses them, because skipping them would
      // start the Status read 80 bytes too early (10 × 8).
      reservedCounter1 = xdrs.xdr_decode_opaque(8);
      reservedCounter2 = xdrs.xdr_decode_opaque(8);
      reservedCounter3 = xdrs.xdr_decode_opaque(8);
      reservedCounter4 = xdrs.xdr_decode_opaque(8);
      reservedCounter5 = xdrs.xdr_decode_opaque(8);
      reservedCounter6 = xdrs.xdr_decode_opaque(8);
      reservedCounter7 = xdrs.xdr_decode_opaque(8);
      reservedCounter8 = xdrs.xdr_decode_opaque(8);
      reservedCounter9 = xdrs.xdr_decode_opaque(8);
      reservedCounter10 = xdrs.xdr_decode_opaque(8);
      // Decoding into a new Status means a Status object shared with other code is not
      // overwritten, and a null status field cannot cause a failure here.
      status = new Status();
      status.xdr_decode(xdrs);
      // A new array of 64 is made before the loop, so acReserved is always exactly 64 long after
      // decode, whatever length it had before, and a later encode cannot index past its end.
      acReserved = new char[64];
      for(int i=0;i<64;i++)
        acReserved[i] = xdrs.xdr_decode_char();
      // This is the final read. If every step succeeds, the stream is left just past this entry.
      iReserved = xdrs.xdr_decode_int();
    }
}
