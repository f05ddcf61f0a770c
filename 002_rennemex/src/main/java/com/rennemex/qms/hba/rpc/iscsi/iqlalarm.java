/*
 * Abstract ONC RPC server for alarm notifications, program 351503 version 1. The constructors
 * register it over UDP and TCP, and DoCall dispatches each incoming procedure: it decodes an
 * ALARM, hands it to the subclass's alarmNotify and writes that method's int result back as the
 * reply.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;

public abstract class iqlalarm extends JRPCServer {

    public static final int ALARM_TYPE_ADAPTER_STATUS = 0;
    public static final int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE = 1;
    public static final int ALARM_TYPE_ADAPTER_OP_CONFIG_CHANGE = 2;
    public static final int ALARM_TYPE_ADAPTER_STORED_CONFIG_CHANGE = 3;
    public static final int ALARM_TYPE_HOST_SHUTDOWN = 4;
    public static final int ALARM_TYPE_CURRENT_PATH_CHANGE = 5;
    public static final int ALARM_TYPE_DIAGNOSTICS_MODE = 6;
    public static final int ALARM_TYPE_TARGET_CHANGE = 7;
    public static final int ALARM_TYPE_BIOS_CHANGE = 8;

    public static final int REMOTE_IP_ADDR_SIZE = 16;
    public static final int MAX_HOSTNAME_LENGTH = 64;
    public static final int MAX_PARAM_LENGTH = 256;

    public static final int ALARM_TYPE_REMOVE_HBA_EVENTS = 23;


    public static final int alarmNotify = 1;

    /** rpc program number */
    public static final int IQLALARM = 351503;
    /** rpc version number */
    public static final int IQLALARMVERS = 1;

    public iqlalarm() throws RPCError {
        super(IQLALARM, IQLALARMVERS, true);
        UnregisterServer();
        // 17 and 6 are the IP protocol numbers for UDP and TCP, each paired with the endpoint
        // started on the given port; this constructor passes 0 as the port.
        RegisterServer(StartUDP(0), 17); // UDP
        RegisterServer(StartTCP(0), 6); // TCP
    }

    public iqlalarm(int port) throws RPCError {
        super(IQLALARM, IQLALARMVERS, true);
        UnregisterServer();
        RegisterServer(StartUDP(port), 17); // UDP
        RegisterServer(StartTCP(port), 6); // TCP
    }


    public abstract int alarmNotify(ALARM arg0);

    /**
     * Synchronized, so calls on one instance run one at a time. Procedure 0 is the ONC RPC null
     * procedure: it reads and writes nothing and reports success. An unknown procedure number, or
     * any exception while decoding, inside alarmNotify or while encoding, returns false instead of
     * propagating.
     */
    public synchronized boolean DoCall(int call, XDRStream XDRin, XDRStream XDRout) {
        try {
            switch (call) {
                case 0:
                    break;
                case alarmNotify: {
                        ALARM arg0 = new ALARM();
                        arg0.xdr_decode(XDRin);
                        int returnValue = alarmNotify(arg0);
                        XDRout.xdr_encode_int(returnValue);
                    }
                    break;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
