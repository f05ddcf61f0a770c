/*
 * A fixed-size log reply: two ints, exactly 3000 data ints, a nested Status, 64 reserved chars and
 * one reserved int, written and read in that order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LogData implements XDRType {

    public int iLogSize;
    public int iLogType;
    public int[] data;
    public Status status;
    public char[] acReserved;
    public int iReserved;
    
    /**
     * Allocates both arrays and the Status, so a new instance can be encoded without further
     * setup. Encoding needs all three non-null.
     */
    public LogData() {
        data = new int[3000];
        status = new Status();
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_int(iLogSize);
        xdrs.xdr_encode_int(iLogType);
        
        // Always sends all 3000 slots, whatever iLogSize holds. Neither method uses iLogSize to
        // limit the loop.
        for (int i = 0; i < 3000; i++) {
            xdrs.xdr_encode_int(data[i]);
        }
        
        status.xdr_encode(xdrs);
        
        for( int loopCnt=0; loopCnt < 64; loopCnt++) {
        	xdrs.xdr_encode_char(acReserved[loopCnt]);
        }
        
        xdrs.xdr_encode_int(iReserved);
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {

        iLogSize = xdrs.xdr_decode_int();
        iLogType = xdrs.xdr_decode_int();
        
        // Reallocated before decoding, so an array reference taken earlier keeps its old contents.
        data = new int[3000];
        for (int loopCnt = 0 ; loopCnt < 3000; loopCnt++) {
            data[loopCnt] = xdrs.xdr_decode_int();
        }

        status = new Status();
        status.xdr_decode(xdrs);

        acReserved = new char[64];
        for(int loopCnt = 0; loopCnt < 64; loopCnt++) {
        	acReserved[loopCnt] = xdrs.xdr_decode_char();
        }
        
        iReserved = xdrs.xdr_decode_int();
    }

}
