package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * The RISC part of an adapter's NVRAM settings.
 */
public class RiscNVRAM implements XDRType, Cloneable {

    /**
     * A one-element array, written and read as exactly one char.
     */
    public char[] acVersion = new char[1];
    public int iEnableHardLoopID;
    public int iEnableFairness;
    public int iEnableFullDuplex;
    public int iEnableFastPosting;
    public int iEnableTargetMode;
    public int iDisableInitiatorMode;
    public int iEnableAddressDiscovery;
    public int iEnableLunResponse;
    public int iEnablePortUpdateEvent;
    public int iEnableFullLoginOnLip;
    public int iMaxFrameLength;
    public int iMaxIocbAllocation;
    public int iExecutionThrottle;
    public int iRetryCount;
    public int iRetryDelay;
    public char[] acNodeName = new char[8];
    public int iAdapterHardLoopID;
    public int iLunNotPresentResponse;
    public int iLoginTimeout;
    public int iExpandedIFWCB;
    public char[] acReserved = new char[64];
    public int iReserved;

    /**
     * Copies the arrays too, so the copy shares no array with this object.
     */
    @Override
    public Object clone() {
        try {
            // super.clone() copies every int field but leaves the arrays shared. The three lines
            // below give the copy its own arrays, and any new array field needs a line of its own
            // here.
            RiscNVRAM cloned = (RiscNVRAM) super.clone();
            cloned.acVersion = acVersion.clone();
            cloned.acNodeName = acNodeName.clone();
            cloned.acReserved = acReserved.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    /**
     * 20 ints and 73 chars (1 + 8 + 64), in the order xdr_decode reads them. The counts are fixed,
     * so each array must be at least that long.
     */
    public void xdr_encode(XDRStream xdrs) {
        for (int i = 0; i < 1; i++)
            xdrs.xdr_encode_char(acVersion[i]);
        xdrs.xdr_encode_int(iEnableHardLoopID);
        xdrs.xdr_encode_int(iEnableFairness);
        xdrs.xdr_encode_int(iEnableFullDuplex);
        xdrs.xdr_encode_int(iEnableFastPosting);
        xdrs.xdr_encode_int(iEnableTargetMode);
        xdrs.xdr_encode_int(iDisableInitiatorMode);
        xdrs.xdr_encode_int(iEnableAddressDiscovery);
        xdrs.xdr_encode_int(iEnableLunResponse);
        xdrs.xdr_encode_int(iEnablePortUpdateEvent);
        xdrs.xdr_encode_int(iEnableFullLoginOnLip);
        xdrs.xdr_encode_int(iMaxFrameLength);
        xdrs.xdr_encode_int(iMaxIocbAllocation);
        xdrs.xdr_encode_int(iExecutionThrottle);
        xdrs.xdr_encode_int(iRetryCount);
        xdrs.xdr_encode_int(iRetryDelay);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(acNodeName[i]);
        xdrs.xdr_encode_int(iAdapterHardLoopID);
        xdrs.xdr_encode_int(iLunNotPresentResponse);
        xdrs.xdr_encode_int(iLoginTimeout);
        xdrs.xdr_encode_int(iExpandedIFWCB);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    /**
     * Decoding assigns fresh arrays, so a clone taken before the decode keeps its own values.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        acVersion = new char[1];
        for (int i = 0; i < 1; i++)
            acVersion[i] = xdrs.xdr_decode_char();
        iEnableHardLoopID = xdrs.xdr_decode_int();
        iEnableFairness = xdrs.xdr_decode_int();
        iEnableFullDuplex = xdrs.xdr_decode_int();
        iEnableFastPosting = xdrs.xdr_decode_int();
        iEnableTargetMode = xdrs.xdr_decode_int();
        iDisableInitiatorMode = xdrs.xdr_decode_int();
        iEnableAddressDiscovery = xdrs.xdr_decode_int();
        iEnableLunResponse = xdrs.xdr_decode_int();
        iEnablePortUpdateEvent = xdrs.xdr_decode_int();
        iEnableFullLoginOnLip = xdrs.xdr_decode_int();
        iMaxFrameLength = xdrs.xdr_decode_int();
        iMaxIocbAllocation = xdrs.xdr_decode_int();
        iExecutionThrottle = xdrs.xdr_decode_int();
        iRetryCount = xdrs.xdr_decode_int();
        iRetryDelay = xdrs.xdr_decode_int();
        acNodeName = new char[8];
        for (int i = 0; i < 8; i++)
            acNodeName[i] = xdrs.xdr_decode_char();
        iAdapterHardLoopID = xdrs.xdr_decode_int();
        iLunNotPresentResponse = xdrs.xdr_decode_int();
        iLoginTimeout = xdrs.xdr_decode_int();
        iExpandedIFWCB = xdrs.xdr_decode_int();
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
