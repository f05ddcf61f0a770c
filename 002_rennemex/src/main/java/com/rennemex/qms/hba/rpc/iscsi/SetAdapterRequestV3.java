/*
 * Serializes an adapter-settings request laid out differently from SetAdapterRequest: an extra int
 * follows the commit value, the optional entry is an AdapterEntryV3, and three ints come before
 * the 64 reserved chars, with nothing after them. Encode and decode share this order exactly, so
 * the two request layouts are not interchangeable on a stream.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetAdapterRequestV3 implements XDRType {
    
    public int iSequenceNumber;
    public Security security = new Security();
    public int iCommitValue;
    /**
     * On the wire it sits between iCommitValue and the adapter entry's presence flag.
     */
    public int iACBInitFWSaveOption;
    public AdapterEntryV3 adapterEntryData;
    public int iSkipRefreshFlags;
    public int iReserved2;
    public int iReserved3;
    /**
     * It is the last item of the layout; exactly 64 chars are sent, so the array needs at least 64
     * elements.
     */
    public char acReserved[] = new char[64];

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int( iSequenceNumber);
        // structure
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int( iCommitValue);
        xdrs.xdr_encode_int( iACBInitFWSaveOption);
        // structure
        xdrs.xdr_encode_boolean(adapterEntryData != null );
        if (adapterEntryData != null ) {
            adapterEntryData.xdr_encode(xdrs);
        }

        xdrs.xdr_encode_int( iSkipRefreshFlags );
        xdrs.xdr_encode_int( iReserved2 );
        xdrs.xdr_encode_int( iReserved3 );
        
        // array
        for( int i = 0; i < 64; i++ ) {
            xdrs.xdr_encode_char( acReserved[i] );	 
        }
        
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {

        iSequenceNumber = xdrs.xdr_decode_int();

        // structure
        security = new Security();
        security.xdr_decode(xdrs);

        iCommitValue = xdrs.xdr_decode_int();
        iACBInitFWSaveOption = xdrs.xdr_decode_int();
        
        // Reset before the flag is read, so a false flag leaves no stale AdapterEntryV3.
        adapterEntryData = null;
        if( xdrs.xdr_decode_boolean() ) {
            adapterEntryData = new AdapterEntryV3();
            adapterEntryData.xdr_decode(xdrs);
        }
        iSkipRefreshFlags = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        
        acReserved = new char[64];

        for(int i = 0; i < 64; i++ ) {
            acReserved[i] = xdrs.xdr_decode_char();
        }

        
    }
}
