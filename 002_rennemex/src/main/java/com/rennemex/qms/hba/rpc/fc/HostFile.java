/*
 * Sends file content over XDR as a singly linked list of chunks. Each chunk holds two ints, 512
 * file chars, 64 reserved chars and an int. Encode and decode recurse along pNextChunk, writing or
 * reading a presence flag before each following chunk.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HostFile implements XDRType {
    public int nStatus;
    public int nSerialNum;
    public char[] acFile = new char[ 512 ];
    public char[] acReserved = new char[ 64 ];
    public int iReserved;
    public HostFile pNextChunk;


    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(nStatus);
        xdrs.xdr_encode_int(nSerialNum);
        for (int i = 0; i < 512; i++)
            xdrs.xdr_encode_char(acFile[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
        // A three-chunk list emits the flags true, true, false. The list must end in null, or
        // encoding never finishes.
        xdrs.xdr_encode_boolean( pNextChunk != null );
        if (pNextChunk != null)
            pNextChunk.xdr_encode(xdrs);
    }

    public void xdr_decode(XDRStream xdrs)
    throws RPCError {
        nStatus = xdrs.xdr_decode_int();
        nSerialNum = xdrs.xdr_decode_int();
        acFile = new char[ 512 ];
        for (int i = 0; i < 512; i++)
            acFile[i] = xdrs.xdr_decode_char();
        acReserved = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
        pNextChunk = null;
        if (xdrs.xdr_decode_boolean()) {
            pNextChunk = new HostFile();
            pNextChunk.xdr_decode(xdrs);
        }
    }

}
