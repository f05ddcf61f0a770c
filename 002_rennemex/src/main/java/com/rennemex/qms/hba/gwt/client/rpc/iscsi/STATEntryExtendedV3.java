package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class STATEntryExtendedV3 implements IsSerializable {
	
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
    // MAC TxMultiCast counter
    public byte MACTxMultiCast[] = new byte[8];
    // MAC TxBroadcast counter
    public byte MACTxBroadcast[] = new byte[8];
    // MAC TxPauseFrames counter
    public byte MACTxPauseFrames[] = new byte[8];
    // MAC TxControlFrames counter
    public byte MACTxControlFrames[] = new byte[8];
    // MAC TxDeferrals counter
    public byte MACTxDeferrals[] = new byte[8];
    // MAC TxExcessDeferrals counter
    public byte MACTxExcessDeferrals[] = new byte[8];
    // MAC TxLateCollisions counter
    public byte MACTxLateCollisions[] = new byte[8];
    // MAC TxAborts counter
    public byte MACTxAborts[] = new byte[8];
    // MAC TxSingleCollisions counter
    public byte MACTxSingleCollisions[] = new byte[8];
    // MAC TxMultipleCollisions counter
    public byte MACTxMultipleCollisions[] = new byte[8];
    // MAC TxCollisions counter
    public byte MACTxCollisions[] = new byte[8];
    // MAC TxFramesDropped counter
    public byte MACTxFramesDropped[] = new byte[8];
    // MAC TxJumboFrames counter
    public byte MACTxJumboFrames[] = new byte[8];
    /** MAC RxFramesCount counter */
    public byte MACRxFramesCount[] = new byte[8];
    /** MAC RxBytesCount counter */
    public byte MACRxBytesCount[] = new byte[8];
    // MAC RxUnknownControlFrames counter
    public byte MACRxUnknownControlFrames[] = new byte[8];
    // MAC RxPauseFrames counter
    public byte MACRxPauseFrames[] = new byte[8];
    // MAC RxControlFrames counter
    public byte MACRxControlFrames[] = new byte[8];
    // MAC RxDribble counter
    public byte MACRxDribble[] = new byte[8];
    // MAC RxFrameLengthError counter
    public byte MACRxFrameLengthError[] = new byte[8];
    // MAC RxJabber counter
    public byte MACRxJabber[] = new byte[8];
    // MAC RxCarrierSenseError counter
    public byte MACRxCarrierSenseError[] = new byte[8];
    // MAC RxFramesDiscarded counter
    public byte MACRxFramesDiscarded[] = new byte[8];
    // MAC RxFramesDropped counter
    public byte MACRxFramesDropped[] = new byte[8];
    /** MAC CRCErrorCount counter */
    public byte MACCRCErrorCount[] = new byte[8];
    /** MAC EncodingErrorCount counter */
    public byte MACEncodingErrorCount[] = new byte[8];
    // MAC RxLengthErrorCountLarge counter
    public byte MACRxLengthErrorCountLarge[] = new byte[8];
    // MAC RxLengthErrorCountSmall counter
    public byte MACRxLengthErrorCountSmall[] = new byte[8];
    // MAC RxMulticast counter
    public byte MACRxMulticast[] = new byte[8];
    // MAC RxBroadcast counter
    public byte MACRxBroadcast[] = new byte[8];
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
    // IP InvalidAddressErrorCount counter
    public byte IPInvalidAddressErrorCount[] = new byte[8];
    /** IP RxPacketErrorCount counter */
    public byte IPRxPacketErrorCount[] = new byte[8];
    /** IP Rx Fragment Overlap counter */
    public byte IPRxFragmentOverlapCount[] = new byte[8];
    /** IP Rx Fragment out of order counter */
    public byte IPRxFragmentOutOfOrderCount[] = new byte[8];
    /** IP fragment reassembly timeout counter */
    public byte IPFragmentReassemblyTimeout[] = new byte[8];
    /** IP reassembly error counter */
    public byte IPReassemblyErrorCount[] = new byte[8];
    // IPv6TxPacketCount counter
    public byte IPv6TxPacketCount[] = new byte[8];
    // IPv6TxByteCount counter
    public byte IPv6TxByteCount[] = new byte[8];
    // IPv6TxFragmentCount counter
    public byte IPv6TxFragmentCount[] = new byte[8];
    // IPv6RxPacketCount counter
    public byte IPv6RxPacketCount[] = new byte[8];
    // IPv6RxByteCount counter
    public byte IPv6RxByteCount[] = new byte[8];
    // IPv6RxFragmentCount counter
    public byte IPv6RxFragmentCount[] = new byte[8];
    // IPv6DatagramReassemblyTO counter
    public byte IPv6DatagramReassemblyTO[] = new byte[8];
    // IPv6DatagramReassemblyCount counter
    public byte IPv6DatagramReassemblyCount[] = new byte[8];
    // IPv6InvalidAddressErrorCount counter
    public byte IPv6InvalidAddressErrorCount[] = new byte[8];
    // IPv6ErrorPacketCount counter
    public byte IPv6ErrorPacketCount[] = new byte[8];
    // IPv6FragmentRxOverlapCount counter
    public byte IPv6FragmentRxOverlapCount[] = new byte[8];
    // IPv6RxOutOfOrderCount counter
    public byte IPv6RxOutOfOrderCount[] = new byte[8];
    // IPv6ReassemblyTimeoutCount counter
    public byte IPv6ReassemblyTimeoutCount[] = new byte[8];
    /** TCP TxSegmentsCount counter */
    public byte TCPTxSegmentsCount[] = new byte[8];
    /** TCP TxBytesCount counter */
    public byte TCPTxBytesCount[] = new byte[8];
    /** TCP RxSegmentsCount counter */
    public byte TCPRxSegmentsCount[] = new byte[8];
    /** TCP RxBytesCount counter */
    public byte TCPRxBytesCount[] = new byte[8];
    // TCPDuplicateACKReTxCount counter
    public byte TCPDuplicateACKReTxCount[] = new byte[8];
    /** TCP Timer Expired counter */
    public byte TCPTimerExpiredCount[] = new byte[8];
    /** TCP Persist Timer Expired counter */
    public byte TCPPersistTimerExpiredCount[] = new byte[8];
    /** TCP Retransmit Timer Expired counter */
    public byte TCPRetransTimerExpiredCount[] = new byte[8];
    /** TCP Retransmit Timer Expired counter */
    public byte TCPReTxTimerExpiredCount[] = new byte[8];
    /** TCP Rx Duplicate ACK counter */
    public byte TCPRxDuplicateACKCount[] = new byte[8];
    /** TCP Rx Pure ACK counter */
    public byte TCPRxPureACKCount[] = new byte[8];
    /** TCP Rx ACK counter */
    public byte TCPRxACKCount[] = new byte[8];
    /** TCP Tx Delayed ACK counter */
    public byte TCPTxDelayedACKCount[] = new byte[8];
    /** TCP Tx Pure ACK counter */
    public byte TCPTxPureACKCount[] = new byte[8];
    /** TCP Tx ACK counter */
    public byte TCPTxACKCount[] = new byte[8];
    /** TCP Rx error segment counter */
    public byte TCPRxErrorSegmentCount[] = new byte[8];
    /** TCP Rx packets out of order counter */
    public byte TCPRxOutOfOrderCount[] = new byte[8];
    /** TCP Rx Window Update packet counter */
    public byte TCPRxWindowUpdateCount[] = new byte[8];
    /** TCP Rx Window Probe packet counter */
    public byte TCPRxWindowProbeCount[] = new byte[8];
    /** TCP Tx Window Probe Persist counter */
    public byte TCPTxWindProbePersistCount[] = new byte[8];
    /** TCP Rx Window Probe Update packet counter */
    public byte TCPWindowProbeUpdateCount[] = new byte[8];
    /** ECC - Error correction count */
    public byte ECCErrorCorrectionCount[] = new byte[8];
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
};
