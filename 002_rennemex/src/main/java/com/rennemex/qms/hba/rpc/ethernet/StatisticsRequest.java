/*
 * Carries a statistics request made of an adapter number, the requested type and version, a
 * 64-char acGuid array and reserved fields. It serializes symmetrically over an XDRStream as a
 * short, three ints, two 64-char arrays, then one int.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class StatisticsRequest implements XDRType
{
    public short
        wReserved;
    public int
        iAdapterNumber,
        iTypeStatsRequested,
        iStatsVersionRequested;
    public char[]
        acGuid,
        acReserved;
    public int
        iReserved;
    // This is a Structure ...
    public StatisticsRequest()
    {
        // Pre-sized to 64 because both encode loops index 0 through 63 without checking the
        // length.
        this.acGuid = new char[64];
        this.acReserved = new char[64];
    }

    public void xdr_encode(XDRStream xdr)
    {
        // The leading reserved short comes first, so the first int the reader sees after it is
        // iAdapterNumber.
        xdr.xdr_encode_short( this.wReserved);
        xdr.xdr_encode_int( this.iAdapterNumber);
        xdr.xdr_encode_int( this.iTypeStatsRequested);
        xdr.xdr_encode_int( this.iStatsVersionRequested);
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acGuid[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved[i]);
        }
        xdr.xdr_encode_int( this.iReserved);
    }

    public void xdr_decode(XDRStream xdr) throws RPCError 
    {
        this.wReserved = xdr.xdr_decode_short();
        this.iAdapterNumber = xdr.xdr_decode_int();
        this.iTypeStatsRequested = xdr.xdr_decode_int();
        this.iStatsVersionRequested = xdr.xdr_decode_int();
        // New arrays are allocated on each decode.
        this.acGuid = new char[ 64];
        for( int i = 0; i < 64; i++ )
        {
            this.acGuid[i] = xdr.xdr_decode_char();
        }
        this.acReserved = new char[ 64];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved[i] = xdr.xdr_decode_char();
        }
        this.iReserved = xdr.xdr_decode_int();
    }
}
