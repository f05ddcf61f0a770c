/*
 * Client stub for the alarm RPC program. It binds to program 4398, version 1, on a host and
 * exposes one remote procedure, alarmNotify_1, which sends an ALARM record and returns the int the
 * server replies with. The constructors only choose how the connection is made: by host and stream
 * name, by host plus an explicit port, or by wrapping an existing clnt_generic. alarmNotify_1
 * relies on the client built by one of them.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRint;
import JRPC.clnt_create;
import JRPC.clnt_generic;

import java.io.IOException;
import java.net.InetAddress;

public class qlalarm extends clnt_create {
    public static final int MAX_QUEUE_SIZE = 1024;

    /**
     * The codes run from 0 to 22 with no gaps.
     */
    public static final int ALARM_TYPE_ADAPTER_STATUS = 0;
    public static final int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE = 1;
    public static final int ALARM_TYPE_ADAPTER_NVRAM_CHANGE = 2;
    public static final int ALARM_TYPE_ADAPTER_FLASH_CHANGE = 3;
    public static final int ALARM_TYPE_HOST_SHUTDOWN = 4;
    public static final int ALARM_TYPE_CURRENT_PATH_CHANGE = 5;
    public static final int ALARM_TYPE_DIAGNOSTICS_MODE = 6;
    public static final int ALARM_TYPE_ADAPTER_BEACON_CHANGE = 7;
    public static final int ALARM_TYPE_HOST_VI_REGISTRY_CHANGE = 8;
    public static final int ALARM_TYPE_ADAPTER_VI_REGISTRY_CHANGE = 9;
    public static final int ALARM_TYPE_VI_TEST_UPDATE = 10;
    public static final int ALARM_TYPE_ADAPTER_FEATURE_CHANGE = 11;
    public static final int ALARM_TYPE_TARGET_BEACON_CHANGE = 12;
    public static final int ALARM_TYPE_ADAPTER_ALIAS_CHANGE = 13;
    public static final int ALARM_TYPE_PORT_ALIAS_CHANGE = 14;
    public static final int ALARM_TYPE_IIDMA_CHANGE = 15;
    public static final int ALARM_TYPE_NPIV_VSAN = 16;
    public static final int ALARM_TYPE_MENLO_CONFIG_CHANGE = 17;
    public static final int ALARM_TYPE_MENLO_UPDATE_FW = 18;
    public static final int ALARM_TYPE_QOS = 19;
    public static final int ALARM_TYPE_ADD_LUN_PERSISTENT_NAME = 20;
    public static final int ALARM_TYPE_REMOVE_LUN_PERSISTENT_NAME = 21;
    public static final int ALARM_TYPE_CNA_CONFIG_CHANGE = 22;

    public static final int MAX_HOSTNAME_LENGTH = 64;
    public static final int MAX_PARAM_LENGTH = 256;

    /**
     * The QoS subtypes start at -1, so a subtype of 0 is a real value and not an unset one.
     */
    public static final int ALARM_SUBTYPE_QOS_PHY_HBA = -1;
    public static final int ALARM_SUBTYPE_QOS_VIRT_HBA = 0;
    public static final int ALARM_SUBTYPE_QOS_VSAN = 1;


    // remote procedure call program number
    public static final int QLALARM = 4398;
    public static final int QLALARMVERS = 1;

    // remote procedure call procedure numbers
    public static final int alarmNotify = 1;

    public qlalarm(InetAddress host, String stream) throws RPCError
    {
        super(host, QLALARM, QLALARMVERS, stream);
    }

    public qlalarm(InetAddress host, int port, String stream) throws RPCError
    {
        // Given a port directly, the program and version numbers are passed along with the port,
        // so no lookup through the host's RPC port mapping is needed.
        super(host, QLALARM, QLALARMVERS, port, stream);
    }

    public qlalarm(clnt_generic protocol) {
        super(protocol);
    }

    /**
     * param is encoded as the request, and the reply is decoded into an XDRint whose value is
     * returned. Transport or RPC failures come out as the declared exceptions.
     */
    public int alarmNotify_1(ALARM param)
    throws RPCError, IOException
    {
        XDRint Result = new XDRint();
        GetClient().Call(alarmNotify, param, Result);
        return Result.value;
    }

}
