package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * SCSI address made of four single char fields. Each field holds one 16-bit value with no range
 * checked here.
 */
public class SCSI_ADDR implements IsSerializable {
    /** The Port Number. */
    public char PortNumber;
    /** The ScsiPathId. */
    public char ScsiPathId;
    /** The Target Id. */
    public char TargetId;
    /** The Logical Unit Number. */
    public char Lun;
}
