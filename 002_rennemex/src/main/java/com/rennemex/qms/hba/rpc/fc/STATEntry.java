package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * STAT counters of an adapter, with the status of the request.
 */
public class STATEntry implements XDRType {

    public int lControllerError;
    public int lDeviceError;
    public int lReset;
    public int lInterrupt;
    public int lIOCount;
    public int lIOPerSec;
    public int lBytesPerSec;
    public Status status = new Status();
    public char[] acReserved = new char[64];
    public int iReserved;

    /**
     * Each counter is a Java int, so values above 2147483647 cannot be carried. The order must
     * match xdr_decode.
     */
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(lControllerError);
        xdrs.xdr_encode_int(lDeviceError);
        xdrs.xdr_encode_int(lReset);
        xdrs.xdr_encode_int(lInterrupt);
        xdrs.xdr_encode_int(lIOCount);
        xdrs.xdr_encode_int(lIOPerSec);
        xdrs.xdr_encode_int(lBytesPerSec);
        status.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        lControllerError = xdrs.xdr_decode_int();
        lDeviceError = xdrs.xdr_decode_int();
        lReset = xdrs.xdr_decode_int();
        lInterrupt = xdrs.xdr_decode_int();
        lIOCount = xdrs.xdr_decode_int();
        lIOPerSec = xdrs.xdr_decode_int();
        lBytesPerSec = xdrs.xdr_decode_int();
        // Status is read between the counters and acReserved, just where xdr_encode writes it.
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
