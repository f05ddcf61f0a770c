/*
 * Holds a status code, a 512-char status text array and reserved fields, and writes or reads them
 * over an XDRStream in the order iStatus, 512 chars, 64 chars, iReserved.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class Status implements XDRType
{
    public int
        iStatus;
    public char[]
        acStatus,
        acReserved;
    public int
        iReserved;
    // This is a Structure ...
    public Status()
    {
        // The sizes 512 and 64 must match the encode and decode loops, which never check the array
        // length.
        this.acStatus = new char[512];
        this.acReserved = new char[64];
    }
    public void xdr_encode(XDRStream xdr)
    {
        xdr.xdr_encode_int( iStatus);
        for( int i = 0; i < 512; i++ )
        {
            xdr.xdr_encode_char( this.acStatus[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved[i]);
        }
        xdr.xdr_encode_int( this.iReserved);
    }

    public void xdr_decode(XDRStream xdr) throws RPCError 
    {
        this.iStatus = xdr.xdr_decode_int();
        // Decode replaces both arrays, so text from an earlier read never lingers.
        this.acStatus = new char[ 512]; 
        for( int i = 0; i < 512; i++ )
        {
            this.acStatus[i] = xdr.xdr_decode_char();
        }
        this.acReserved = new char[ 64];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved[i] = xdr.xdr_decode_char();
        }
        this.iReserved = xdr.xdr_decode_int();
    }
}
