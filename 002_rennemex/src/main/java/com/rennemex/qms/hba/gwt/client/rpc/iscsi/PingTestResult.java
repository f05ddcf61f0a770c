package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Result of a ping test. The char arrays and status are created at construction, so a fresh
 * instance never holds nulls there. iPingStatus is a plain int with no range checked here.
 */
public class PingTestResult implements IsSerializable {
    /** Ping Test result returns from IP address. */
    public char acPingData[] = new char[128];
    /** Return values for an iHBA(Status Code). */
    public Status status = new Status();
    /** Reserved for future use. */
    public char acReserved[] = new char[64];
    /** Reserved for future use. */
    public int iReserved;
    /**
     * Status code indicating success or failure of the Ping Test.
     */
    public int iPingStatus;
}
