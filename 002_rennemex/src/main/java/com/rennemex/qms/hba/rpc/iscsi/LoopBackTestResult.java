/*
 * A loopback result record: an int status, 128 chars of diagnostic data, a nested Status, 64
 * reserved chars and two reserved ints, in that order on the wire.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LoopBackTestResult implements XDRType {

    public int iLoopBackStatus;
    public char[] acDiagnosticResultData;
    public Status status;
    public char[] acReserved;
    public int iReserved1;
    public int iReserved2;

    /**
     * Allocates both arrays and the Status so encode can run on a new instance. Each array must
     * keep at least its fixed length of 128 or 64, or the encode loops throw.
     */
    public LoopBackTestResult() {
        acDiagnosticResultData = new char[128];
        status = new Status();
        acReserved = new char[64];
    }
    
    @Override
    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_int(iLoopBackStatus);
        
        // Always sends 128 chars: extra ones are dropped and a shorter array throws.
        for(int loopCnt = 0; loopCnt < 128; loopCnt++){
            xdrs.xdr_encode_char(acDiagnosticResultData[loopCnt]);
        }
        status.xdr_encode(xdrs);
        for(int loopCnt = 0; loopCnt < 64; loopCnt++){
            xdrs.xdr_encode_char(acReserved[loopCnt]);
        }
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {

        iLoopBackStatus = xdrs.xdr_decode_int();
        
        // Fresh arrays and a fresh Status are built on each decode, so objects taken from this
        // instance earlier are not changed.
        acDiagnosticResultData = new char[128];
        for(int loopCnt = 0; loopCnt < 128; loopCnt++){
            acDiagnosticResultData[loopCnt] = xdrs.xdr_decode_char();
        }
        
        status = new Status();
        status.xdr_decode(xdrs);
        
        acReserved = new char[64];
        for(int loopCnt = 0; loopCnt < 64; loopCnt++){
            acReserved[loopCnt] = xdrs.xdr_decode_char();
        }
        
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
    }
}
