/*
 * Serializes a request holding a sequence number, a Security block, a commit value, an optional
 * AdapterEntry and fixed reserved fields to an XDRStream, and rebuilds it from one. xdr_encode and
 * xdr_decode walk the fields in the same order, so the reading side stays aligned only while both
 * sequences match.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetAdapterRequest implements XDRType
{
    public int
        iSequenceNumber;
    public Security
        security;
    public int
        iCommitValue;
    public AdapterEntry
        adapterEntryData;
    public int
        iSkipRefreshFlags,
        iReserved,
        iReserved2,
        iReserved3;
    public char[]
        acReserved;
    // This is a Structure ...
    public SetAdapterRequest()
    {
        this.security = new Security();
        this.acReserved = new char[64];
    }
    public void xdr_encode(XDRStream xdr)
    {
        xdr.xdr_encode_int(this.iSequenceNumber);
        this.security.xdr_encode( xdr);
        xdr.xdr_encode_int(this.iCommitValue);
        // A presence flag precedes the optional AdapterEntry; when the entry is null only false is
        // written and the reserved ints follow at once.
        xdr.xdr_encode_boolean( this.adapterEntryData != null);
        if( this.adapterEntryData != null)
        {
            this.adapterEntryData.xdr_encode( xdr);
        }
        xdr.xdr_encode_int(this.iSkipRefreshFlags);
        xdr.xdr_encode_int(this.iReserved);
        xdr.xdr_encode_int(this.iReserved2);
        xdr.xdr_encode_int(this.iReserved3);
        // Exactly 64 chars are sent whatever the array length, so a shorter array throws
        // ArrayIndexOutOfBoundsException and chars past index 63 are not sent.
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved[ i ] );
        }
    }
 
    public void xdr_decode(XDRStream xdr) throws RPCError 
    {
        this.iSequenceNumber = xdr.xdr_decode_int();
        this.security 
        = new Security();
        this.security.xdr_decode( xdr);
        this.iCommitValue = xdr.xdr_decode_int();
        // Cleared first so that an entry from an earlier decode does not survive when the flag is
        // false.
        this.adapterEntryData = null;
        if( xdr.xdr_decode_boolean() )
        {
            this.adapterEntryData = new AdapterEntry();
            this.adapterEntryData.xdr_decode( xdr);
        }
        this.iSkipRefreshFlags = xdr.xdr_decode_int();
        this.iReserved = xdr.xdr_decode_int();
        this.iReserved2 = xdr.xdr_decode_int();
        this.iReserved3 = xdr.xdr_decode_int();
        this.acReserved = new char[ 64 ];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved[ i ] = xdr.xdr_decode_char(); 
        }
    }
}
