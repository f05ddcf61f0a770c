package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Attributes of a switch, with the status of the request.
 */
public class Remote_SwitchAttributes implements XDRType {

    public char[] model = new char[256];
    public char[] worldWideName = new char[8];
    public int switchState;
    public int domainID;
    public char[] ipAddress = new char[256];
    public char[] firstPortAddress = new char[3];
    public char[] firmwareVersion = new char[256];
    public char[] macAddress = new char[256];
    public char[] serialNo = new char[256];
    public int principalSwitch;
    public int firmwareImageCode;
    public char[] pendingImageVersion = new char[256];
    public int portCount;
    public int asicCount;
    public int chassisCount;
    public int bladeCount;
    public int switchStatus;
    public int lastReset;
    public char[] symbolicName = new char[256];
    public int domainIDLocked;
    public int R_A_TOV;
    public int R_T_TOV;
    public int E_D_TOV;
    public int F_S_TOV;
    public int D_S_TOV;
    public char priPriority;
    public int broadcastSupport;
    public int MFSHardEnable;
    public int FDMIEnable;
    public char[] networkMask = new char[256];
    public char[] gatewayAddress = new char[256];
    public int networkDiscovery;
    public int ARP_TOV;
    public int securityMode;
    public int fcSW2Compliant;
    public Status status = new Status();
    public char[] acReserved = new char[64];
    public int iReserved;

    /**
     * The write order here and the read order in xdr_decode must match field for field. A field
     * that moves or changes length shifts every field after it. In all: 2380 chars, 24 ints and
     * the nested Status.
     */
    public void xdr_encode(XDRStream xdrs) {
        // The loops use fixed counts, not the array length. An array shorter than its count throws
        // ArrayIndexOutOfBoundsException, and a longer one is cut to the count.
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(model[i]);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(worldWideName[i]);
        xdrs.xdr_encode_int(switchState);
        xdrs.xdr_encode_int(domainID);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(ipAddress[i]);
        for (int i = 0; i < 3; i++)
            xdrs.xdr_encode_char(firstPortAddress[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(firmwareVersion[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(macAddress[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(serialNo[i]);
        xdrs.xdr_encode_int(principalSwitch);
        xdrs.xdr_encode_int(firmwareImageCode);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(pendingImageVersion[i]);
        xdrs.xdr_encode_int(portCount);
        xdrs.xdr_encode_int(asicCount);
        xdrs.xdr_encode_int(chassisCount);
        xdrs.xdr_encode_int(bladeCount);
        xdrs.xdr_encode_int(switchStatus);
        xdrs.xdr_encode_int(lastReset);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(symbolicName[i]);
        xdrs.xdr_encode_int(domainIDLocked);
        xdrs.xdr_encode_int(R_A_TOV);
        xdrs.xdr_encode_int(R_T_TOV);
        xdrs.xdr_encode_int(E_D_TOV);
        xdrs.xdr_encode_int(F_S_TOV);
        xdrs.xdr_encode_int(D_S_TOV);
        // priPriority is a single char between two ints, not an array.
        xdrs.xdr_encode_char(priPriority);
        xdrs.xdr_encode_int(broadcastSupport);
        xdrs.xdr_encode_int(MFSHardEnable);
        xdrs.xdr_encode_int(FDMIEnable);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(networkMask[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(gatewayAddress[i]);
        xdrs.xdr_encode_int(networkDiscovery);
        xdrs.xdr_encode_int(ARP_TOV);
        xdrs.xdr_encode_int(securityMode);
        xdrs.xdr_encode_int(fcSW2Compliant);
        // Status is written inline between fcSW2Compliant and acReserved, so any change to the
        // Status layout changes this record's layout too.
        status.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    /**
     * Each array is replaced by a new one of the fixed length rather than filled in place. Arrays
     * a caller took from this object before decoding keep their old contents.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        model = new char[256];
        for (int i = 0; i < 256; i++)
            model[i] = xdrs.xdr_decode_char();
        worldWideName = new char[8];
        for (int i = 0; i < 8; i++)
            worldWideName[i] = xdrs.xdr_decode_char();
        switchState = xdrs.xdr_decode_int();
        domainID = xdrs.xdr_decode_int();
        ipAddress = new char[256];
        for (int i = 0; i < 256; i++)
            ipAddress[i] = xdrs.xdr_decode_char();
        firstPortAddress = new char[3];
        for (int i = 0; i < 3; i++)
            firstPortAddress[i] = xdrs.xdr_decode_char();
        firmwareVersion = new char[256];
        for (int i = 0; i < 256; i++)
            firmwareVersion[i] = xdrs.xdr_decode_char();
        macAddress = new char[256];
        for (int i = 0; i < 256; i++)
            macAddress[i] = xdrs.xdr_decode_char();
        serialNo = new char[256];
        for (int i = 0; i < 256; i++)
            serialNo[i] = xdrs.xdr_decode_char();
        principalSwitch = xdrs.xdr_decode_int();
        firmwareImageCode = xdrs.xdr_decode_int();
        pendingImageVersion = new char[256];
        for (int i = 0; i < 256; i++)
            pendingImageVersion[i] = xdrs.xdr_decode_char();
        portCount = xdrs.xdr_decode_int();
        asicCount = xdrs.xdr_decode_int();
        chassisCount = xdrs.xdr_decode_int();
        bladeCount = xdrs.xdr_decode_int();
        switchStatus = xdrs.xdr_decode_int();
        lastReset = xdrs.xdr_decode_int();
        symbolicName = new char[256];
        for (int i = 0; i < 256; i++)
            symbolicName[i] = xdrs.xdr_decode_char();
        domainIDLocked = xdrs.xdr_decode_int();
        R_A_TOV = xdrs.xdr_decode_int();
        R_T_TOV = xdrs.xdr_decode_int();
        E_D_TOV = xdrs.xdr_decode_int();
        F_S_TOV = xdrs.xdr_decode_int();
        D_S_TOV = xdrs.xdr_decode_int();
        priPriority = xdrs.xdr_decode_char();
        broadcastSupport = xdrs.xdr_decode_int();
        MFSHardEnable = xdrs.xdr_decode_int();
        FDMIEnable = xdrs.xdr_decode_int();
        networkMask = new char[256];
        for (int i = 0; i < 256; i++)
            networkMask[i] = xdrs.xdr_decode_char();
        gatewayAddress = new char[256];
        for (int i = 0; i < 256; i++)
            gatewayAddress[i] = xdrs.xdr_decode_char();
        networkDiscovery = xdrs.xdr_decode_int();
        ARP_TOV = xdrs.xdr_decode_int();
        securityMode = xdrs.xdr_decode_int();
        fcSW2Compliant = xdrs.xdr_decode_int();
        // A new Status as well, so a status object taken from an earlier reply is not overwritten.
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
