package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/ISCSIDeviceV3: the same fields, without the XDR methods.
 */
public class ISCSIDeviceV3 implements IsSerializable {

    public int iDeviceType;
    public int iExeThrottle;
    public short wReserved;
    public short wZIOCount;
    public short wRetryDelay;
    public short wRetryCount;
    public short wISCSIOptions;
    public int iTCPOptions;
    public int iIPOptions;
    public int iMaxRxDataSegmentLen;
    public int iFirstBurstSize;
    public int iDefaultTime2Wait;
    public int iDefaultTime2Retain;
    public int iMaxOutstandingR2T;
    public int iKeepAliveTimeout;
    /**
     * Separate IPv4 and IPv6 ports take the place of the single iPortNumber in ISCSIDevice.
     */
    public int iIPv4PortNumber;
    public int iIPv6PortNumber;
    public short wMaxBurstSize;
    public short wTaskMngmntTimeout;
    /**
     * With no constructor, acTargetAddr and acIPv6FlowLabel are sized at their declarations. They
     * are the only object fields, so nothing else needs creating.
     */
    public char[] acTargetAddr = new char[32];
    public int iMaxSegmentSize;
    public short wIPv4TypeOfService;
    public short wIPv4TTL;
    public short wIPv6TC;
    public short wCacheID;
    public char[] acIPv6FlowLabel = new char[3];
    public int iIPv6TCPOptions;
    public int iIPv6IPOptions;
    public short wTCPTxWindowScaleFactor;
    public short wTCPRxWindowScaleFactor;
    public short wIPv6TCPTxWindowScale;
    public short wIPv6TCPRxWindowScale;
    public short wReserved2;
    public short wReserved3;
    public short wReserved4;
    public short wReserved5;
    public short wReserved6;
    public int iReserved1;    
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public int iReserved6;


}
