/*
 * Server side of the alarm RPC program. Building one sets up program 4398, version 1, then starts
 * a UDP and a TCP endpoint and registers each. DoCall, which overrides the JRPCServer method,
 * dispatches on the procedure number. For procedure 1 it decodes an ALARM, passes it to the
 * subclass's alarmNotify and writes the returned int back. Subclasses supply only alarmNotify, and
 * isRegistered reports whether both registrations succeeded.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;

public abstract class qlalarmServer extends JRPCServer {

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
    
    // remote procedure call procedure numbers
    public static final int alarmNotify = 1;

    /**
     * Starts true and is only ever cleared, so it stays true only if every registration the
     * constructor tried succeeded.
     */
    boolean				m_bRegistered = true;

    public static final int QLALARM = 4398;
    public static final int QLALARMVERS = 1;

    public qlalarmServer() throws RPCError
    {
        super(QLALARM, QLALARMVERS, true);

        UnregisterServer();

        // 17 = UDP, 6 = TCP
        if( !RegisterServer(StartUDP(0), 17 ) )
            m_bRegistered = false;

        // Tried even when UDP registration failed, so the server may still be reachable over TCP
        // while isRegistered returns false.
        if( !RegisterServer(StartTCP(0), 6 ) )
            m_bRegistered = false;			
    }
    
    /**
     * Works like the default constructor, which passes 0, but starts both endpoints on the given
     * port.
     */
    public qlalarmServer(int port) throws RPCError
    {
        super(QLALARM, QLALARMVERS, true);

        UnregisterServer();

        // 17 = UDP, 6 = TCP
        if( !RegisterServer(StartUDP(port), 17 ) ) {
            m_bRegistered = false;
        }
        if( !RegisterServer(StartTCP(port), 6 ) ) {
            m_bRegistered = false;			
        }
    }

    public boolean isRegistered() { return m_bRegistered; }

    /**
     * Synchronized, so one server object handles calls one at a time, even when UDP and TCP
     * requests arrive together. Returns true when the call was handled. Returns false for an
     * unknown procedure, or when decoding, the handler or encoding throws.
     */
    @Override
    public synchronized boolean DoCall(int proc, XDRStream XDRin,
            XDRStream XDRout)
    {
        try
        {
            int Result;

            switch(proc)
            {
                case 0: // null proc
                    return true;
                case alarmNotify:
                    ALARM param = new ALARM();
                    param.xdr_decode(XDRin);
                    Result = alarmNotify(param);
                    XDRout.xdr_encode_int(Result);
                    break;					
                default:
                    return false;
            }
        } catch(Exception e) {
            return false;
        }

        return true;
    }
    
    public abstract int alarmNotify(ALARM param);
}
