package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Per-instance statistics. Each counter is an 8-byte array holding an unsigned 64-bit value. Java
 * bytes are signed, so mask each byte with 0xFF before shifting it into a long. Values at or above
 * 2^63 do not fit a signed long and need BigInteger or unsigned handling. Keep every array at
 * length 8. Keep the reserved counters in place too, since the serialized data carries every field
 * of the class. All arrays and status are allocated at construction, so a new instance has no null
 * fields. A fresh counter reads as zero until filled. Code that sums or compares counters should
 * combine all 8 bytes, not just the low ones. Taking one byte loses the value once it passes 255.
 */
public class STATEntry implements IsSerializable {
    /**
     * The statistics
     * <p>
     * These statistics are specific to this iSCSI Instance.
     * Each counter is an unsigned 64-bit integer held in an 8-byte array.<p>
     * MAC TxFramesCount counter
     */
    public byte MACTxFramesCount[] = new byte[8];
    /** MAC TxBytesCount counter */
    public byte MACTxBytesCount[] = new byte[8];
    /** MAC RxFramesCount counter */
    public byte MACRxFramesCount[] = new byte[8];
    /** MAC RxBytesCount counter */
    public byte MACRxBytesCount[] = new byte[8];
    /** MAC CRCErrorCount counter */
    public byte MACCRCErrorCount[] = new byte[8];
    /** MAC EncodingErrorCount counter */
    public byte MACEncodingErrorCount[] = new byte[8];

    /** IP TxPacketsCount counter */
    public byte IPTxPacketsCount[] = new byte[8];
    /** IP TxBytesCount counter */
    public byte IPTxBytesCount[] = new byte[8];
    /** IP TxFragmentsCount counter */
    public byte IPTxFragmentsCount[] = new byte[8];
    /** IP RxPacketsCount counter */
    public byte IPRxPacketsCount[] = new byte[8];
    /** IP RxBytesCount counter */
    public byte IPRxBytesCount[] = new byte[8];
    /** IP RxFragmentsCount counter */
    public byte IPRxFragmentsCount[] = new byte[8];
    /** IP DatagramReassemblyCount counter */
    public byte IPDatagramReassemblyCount[] = new byte[8];

    /** Reserved counter */
    public byte Reserved1[] = new byte[8];
    /** IP RxPacketErrorCount counter */
    public byte IPRxPacketErrorCount[] = new byte[8];
    /** IP DatagramReassemblyTimeout Count counter */
    public byte IPDatagramReassemTimeoutCount[] = new byte[8];
    /** IP FragmentRx OutOfOrder Count counter */
    public byte IPFragRxOutOfOrderCount[] = new byte[8];
    /** IP FragmentRx Overlapped Count counter */
    public byte IPFragRxOverlappedCount[] = new byte[8];
    /** TCP TxSegmentsCount counter */
    public byte TCPTxSegmentsCount[] = new byte[8];
    /** TCP TxBytesCount counter */
    public byte TCPTxBytesCount[] = new byte[8];
    /** TCP RxSegmentsCount counter */
    public byte TCPRxSegmentsCount[] = new byte[8];
    /** TCP RxBytesCount counter */
    public byte TCPRxBytesCount[] = new byte[8];
    /** TCP Retransmit Timer Expired counter */
    public byte TCPReTxTimerExpiredCount[] = new byte[8];
    /** TCP Persist Timer Expired counter */
    public byte TCPPersistTimerExpiredCount[] = new byte[8];
    /** TCP Rx Pure ACK counter */
    public byte TCPRxPureACKCount[] = new byte[8];
    /** TCP Rx Duplicate ACK counter */
    public byte TCPRxDupACKCount[] = new byte[8];
    /** TCP Tx Pure ACK counter */
    public byte TCPTxPureACKCount[] = new byte[8];
    /** TCP Tx Duplicate ACK counter */
    public byte TCPTxDupACKCount[] = new byte[8];
    /** TCP Rx packets out of order counter */
    public byte TCPRxOutOfOrderCount[] = new byte[8];
    /** TCP Rx error segments counter */
    public byte TCPRxErrorSegmentCount[] = new byte[8];
    /** TCP Rx Window Update packet counter */
    public byte TCPRxWindowUpdateCount[] = new byte[8];
    /** TCP Rx Window Probe packet counter */
    public byte TCPRxWindowProbeCount[] = new byte[8];

    /** iSCSI TxPDUCount counter */
    public byte iSCSITxPDUCount[] = new byte[8];
    /** iSCSI TxBytesCount counter */
    public byte iSCSITxBytesCount[] = new byte[8];
    /** iSCSI RxPDUCount counter */
    public byte iSCSIRxPDUCount[] = new byte[8];
    /** iSCSI RxBytes counter */
    public byte iSCSIRxBytesCount[] = new byte[8];
    /** iSCSI CompleteIOs counter */
    public byte iSCSICompleteIOsCount[] = new byte[8];
    /** iSCSI UnexpectedIORx counter */
    public byte iSCSIUnexpectedIORxCount[] = new byte[8];
    /** iSCSI FormatErrorCount counter */
    public byte iSCSIFormatErrorCount[] = new byte[8];
    /** iSCSI HeaderDigestCount counter */
    public byte iSCSIHeaderDigestCount[] = new byte[8];
    /** iSCSI DataDigestErrorCount counter */
    public byte iSCSIDataDigestErrorCount[] = new byte[8];
    /** iSCSI SeqErrorCount counter */
    public byte iSCSISeqErrorCount[] = new byte[8];

    /** Reserved Counter */
    public byte reservedCounter1[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter2[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter3[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter4[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter5[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter6[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter7[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter8[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter9[] = new byte[8];
    /** Reserved Counter */
    public byte reservedCounter10[] = new byte[8];

    /** Return values for an iHBA(Status Code). */
    public Status status = new Status();
    /** Reserved for future use. */
    public char acReserved[] = new char[64];
    /** Reserved for future use. */
    public int iReserved;
}
