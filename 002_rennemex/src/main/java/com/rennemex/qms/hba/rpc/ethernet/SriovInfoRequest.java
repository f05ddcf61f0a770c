/*
 * Carries a sequence number, an adapter index, a 64-char acGuid array and reserved fields across
 * an XDRStream. The six char arrays are written before the six ints, and xdr_decode reads in the
 * same array-first order. There are no optional members, so every encoding has the same count of
 * values.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SriovInfoRequest implements XDRType
{
    public char[]
        acGuid,
        acReserved,
        acReserved1,
        acReserved2,
        acReserved3,
        acReserved4;
    public int
        iSequenceNumber,
        iAdapter,
        iReserved,
        iReserved1,
        iReserved2,
        iReserved3;
    // This Class is a Structure ...
    public SriovInfoRequest()
    {
        // All six arrays are allocated at 64 because xdr_encode indexes 0 to 63 on each one
        // without checking; a shorter or null array makes encoding throw.
        this.acGuid = new char[64];
        this.acReserved = new char[64];
        this.acReserved1 = new char[64];
        this.acReserved2 = new char[64];
        this.acReserved3 = new char[64];
        this.acReserved4 = new char[64];
    }

    public void xdr_encode(XDRStream xdr)
    {
        // Six arrays of 64 chars give 384 char values before the first int is written.
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acGuid[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved1[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved2[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved3[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved4[i]);
        } 
        // The ints come last here, so the encoder and the decoder must both keep this array-first
        // order.
        xdr.xdr_encode_int( this.iSequenceNumber);
        xdr.xdr_encode_int( this.iAdapter);
        xdr.xdr_encode_int( this.iReserved);
        xdr.xdr_encode_int( this.iReserved1);
        xdr.xdr_encode_int( this.iReserved2);
        xdr.xdr_encode_int( this.iReserved3);
    }

    public void xdr_decode(XDRStream xdr) throws RPCError 
    {
        // Each array is replaced by a new one before it is filled.
        this.acGuid = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acGuid[i] = xdr.xdr_decode_char();
        }
        this.acReserved = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved[i] = xdr.xdr_decode_char();
        }
        this.acReserved1 = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved1[i] = xdr.xdr_decode_char();
        }
        this.acReserved2 = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved2[i] = xdr.xdr_decode_char();
        }
        this.acReserved3 = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved3[i] = xdr.xdr_decode_char();
        }
        this.acReserved4 = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved4[i] = xdr.xdr_decode_char();
        }        
        this.iSequenceNumber = xdr.xdr_decode_int();
        this.iAdapter = xdr.xdr_decode_int();
        this.iReserved = xdr.xdr_decode_int();
        this.iReserved1 = xdr.xdr_decode_int();
        this.iReserved2 = xdr.xdr_decode_int();
        this.iReserved3 = xdr.xdr_decode_int();
    }
}
