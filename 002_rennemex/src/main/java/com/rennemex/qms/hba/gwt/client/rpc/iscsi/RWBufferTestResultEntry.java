package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * The read-write buffer test result.
 */
public class RWBufferTestResultEntry implements IsSerializable {

    /** The diagnostic test result. */
    public int iTestResult;
    /**
     * The target ID.
     */
    public int iTargetID;
    /** The data miscompare indicator. */
    public int iDataMiscompare;
    /**
     * The statistics
     * <p>
     * These statistics are specific to this diagnostic test.
     * <p>
     * Each unsigned 64-bit count is split in half (Upper and Lower).
     */
    // Host Adapter port error counts
    public int iHBAPortErrorCountUpper;
    /**
     * Each count is split across two signed ints. Rebuild it as ((long) upper << 32) | (lower &
     * 0xFFFFFFFFL); the mask matters because lower is signed. For example, upper 1 and lower -1
     * give 8589934591. Without the mask, a negative lower word would clear the upper bits.
     */
    public int iHBAPortErrorCountLower;
    // Device port error counts
    public int iDevicePortErrorCountUpper;
    /**
     * Same upper/lower split as above. Keep each Upper field together with its Lower partner, or
     * the halves will be combined wrongly.
     */
    public int iDevicePortErrorCountLower;
    // IO counts
    public int iIoCountUpper;
    /**
     * Same split. Reading only the Lower half truncates counts above 4294967295.
     */
    public int iIoCountLower;
    // MByte xfer count
    public int iMBytesCountUpper;
    /**
     * Same split. Combine the halves as unsigned.
     */
    public int iMBytesCountLower;
    // Interrupt count
    public int iInterruptCountUpper;
    /**
     * Same split. Combine the halves as unsigned.
     */
    public int iInterruptCountLower;
    // Link Failure count
    public int iLinkFailureCountUpper;
    /**
     * Same split. Combine the halves as unsigned.
     */
    public int iLinkFailureCountLower;
    // Invalid CRC count
    public int iInvalidCrcCountUpper;
    /**
     * Last split pair. Combine the halves as unsigned.
     */
    public int iInvalidCrcCountLower;

    /** The Device last pattern string. */
    public short wLastPattern[] = new short[64];
    /**
     * The alias name of the instance entry.
     * The maximum length of this field is 64 characters.
     */
    public char acInstanceAliasID[] = new char[64];
    /**
     * The diagnostic result information.
     */
    public char acDiagnosticResultData[] = new char[128];
    /** Return values for an iHBA. */
    public Status status = new Status();
    /** Reserved for future use. */
    public char acReserved[] = new char[64];
    /** Reserved for future use. */
    public int iReserved1;
    /** Reserved for future use. */
    public int iReserved2;
    /** Reserved for future use. */
    public int iReserved3;
    /** Reserved for future use. */
    public int iReserved4;

    /**
     * A pointer to the next list entry.
     */
    public RWBufferTestResultEntry next;

}
