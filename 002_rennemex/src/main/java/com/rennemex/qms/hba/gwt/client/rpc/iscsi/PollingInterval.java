package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * The polling interval data structure.
 * <p>
 * This data structure contains the new polling interval in number of
 * seconds.
 */
public class PollingInterval implements IsSerializable {

    /** The new polling interval in number of seconds. */
    public int iPollingInterval;
    /** The return values for an iHBA. */
    public Status status = new Status();
    /** Reserved for future use. */
    public char acReserved[] = new char[64];
    /** Reserved for future use. */
    public int iReserved;
}
