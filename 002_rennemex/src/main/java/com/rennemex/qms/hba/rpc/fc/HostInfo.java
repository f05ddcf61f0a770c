/*
 * Describes a host and its agent for XDR transfer, and through IsSerializable for GWT RPC as well.
 * Encode writes four 64-char blocks, an int, a fifth 64-char block, an int, the Status, 64
 * reserved chars and a final int, which is 384 chars and three ints around the Status. Decode
 * reads the same sequence. Field order here is the wire layout, so moving a field in either method
 * breaks agreement with the peer.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import com.google.gwt.user.client.rpc.IsSerializable;

public class HostInfo implements XDRType, IsSerializable {
    public char[] acName = new char[ 64 ];
    public char[] acType = new char[ 64 ];
    public char[] acVersion = new char[ 64 ];
    public char[] acAgentVer = new char[ 64 ];
    public int iQLdirectPresent;
    public char[] acQLdirectVersion = new char[ 64 ];
    public int iViewByPortName;
    public Status status = new Status();
    public char[] acReserved = new char[ 64 ];
    public int iReserved;


    /**
     * Every array must keep a length of 64 or more. An array replaced by a shorter one fails with
     * ArrayIndexOutOfBoundsException after part of the record has already been written.
     */
    public void xdr_encode(XDRStream xdrs) {
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acName[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acType[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acVersion[i]);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acAgentVer[i]);
        xdrs.xdr_encode_int(iQLdirectPresent);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acQLdirectVersion[i]);
        xdrs.xdr_encode_int(iViewByPortName);
        status.xdr_encode(xdrs);
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    /**
     * New arrays and a new Status are assigned, so references obtained before the call keep their
     * old contents. An RPCError partway through leaves earlier fields updated and later fields
     * unchanged.
     */
    public void xdr_decode(XDRStream xdrs)
    throws RPCError {
        acName = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acName[i] = xdrs.xdr_decode_char();
        acType = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acType[i] = xdrs.xdr_decode_char();
        acVersion = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acVersion[i] = xdrs.xdr_decode_char();
        acAgentVer = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acAgentVer[i] = xdrs.xdr_decode_char();
        iQLdirectPresent = xdrs.xdr_decode_int();
        acQLdirectVersion = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acQLdirectVersion[i] = xdrs.xdr_decode_char();
        iViewByPortName = xdrs.xdr_decode_int();
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[ 64 ];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
