/*
 * Abstract RPC server for alarm notifications. The constructors register program NETQLALARM,
 * version 1, over UDP and TCP. DoCall dispatches on the procedure number: it decodes an ALARM for
 * alarmNotify, passes it to the subclass implementation and encodes that method's int result.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.JRPCServer;
import JRPC.RPCError;
import JRPC.XDRStream;

public abstract class netqlalarm extends JRPCServer
{
  public static final int MAX_QUEUE_SIZE             = 1024;
  public static final int ALARM_TYPE_ADAPTER_STATUS  = 0;
  public static final int ALARM_TYPE_ADAPTER_CONFIGURATION_CHANGE                 = 1;
  public static final int ALARM_TYPE_DIAGNOSTICS_MODE                 = 2;
  public static final int REMOTE_IP_ADDR_SIZE        = 16;
  public static final int MAX_HOSTNAME_LENGTH        = 64;
  public static final int MAX_PARAM_LENGTH            = 256;
  public static final int alarmNotify               = 1;
  public static final int NETQLALARM               = 351505;
  public static final int NETQLALARMVERS           = 1;
  public abstract int alarmNotify(ALARM argp);
  public netqlalarm() throws RPCError
  {
    super(NETQLALARM,NETQLALARMVERS,true);
    // Any earlier registration is removed first; 17 and 6 are the IP protocol numbers for UDP and
    // TCP.
    UnregisterServer();
    RegisterServer(StartUDP(0),17);
    RegisterServer(StartTCP(0),6);
  }
  public netqlalarm(int port) throws RPCError
  {
    super(NETQLALARM,NETQLALARMVERS,true);
    UnregisterServer();
    RegisterServer(StartUDP(port),17);
    RegisterServer(StartTCP(port),6);
  }
  /**
   * Synchronized, so each server object handles one call at a time. It returns false for an
   * unknown procedure, and also for any exception thrown while decoding, running alarmNotify or
   * encoding; the exception itself is discarded.
   */
  public synchronized boolean DoCall(int proc, XDRStream XDRin, XDRStream XDRout)
{
    ALARM _argp;
    try
    {
      switch (proc)
      {
        case 0:  // NULL procedure
        {
          return true;
        }
        case alarmNotify:
        {
          _argp= new ALARM();
          _argp.xdr_decode(XDRin);
          int _result=alarmNotify(_argp);
          XDRout.xdr_encode_int(_result);
          break;
        }
        default:  // unknown procedure
          return false;
      }
      return true;
    }
    catch (Exception e)
    {
    }
    return false;
}
}
