/*
 * Serializes an adapter-settings request: a sequence number, an embedded Security block, a commit
 * value, an optional AdapterEntry, 64 reserved chars and a trailing int. Only the AdapterEntry is
 * optional and is marked by a boolean flag, while security is always written.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetAdapterRequest implements XDRType {

    public int iSequenceNumber;
    public Security security = new Security();
    public int iCommitValue;
    /**
     * May be null; encode then writes only a false flag, and decode leaves it null.
     */
    public AdapterEntry adapterEntryData;
    public char acReserved[] = new char[64];
    public int iReserved;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int( iSequenceNumber);
        // structure
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int( iCommitValue);

        // structure
        xdrs.xdr_encode_boolean(adapterEntryData != null );
        if (adapterEntryData != null ) {
            adapterEntryData.xdr_encode(xdrs);
        }

        // array
        for( int i = 0; i < 64; i++ ) {
            xdrs.xdr_encode_char( acReserved[i] );	 
        }

        xdrs.xdr_encode_int( iReserved );
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {

        iSequenceNumber = xdrs.xdr_decode_int();

        // structure
        security = new Security();
        security.xdr_decode(xdrs);

        iCommitValue = xdrs.xdr_decode_int();

        // Cleared first so a false flag never leaves the AdapterEntry from an earlier decode.
        adapterEntryData = null;
        if( xdrs.xdr_decode_boolean() ) {
            adapterEntryData = new AdapterEntry();
            adapterEntryData.xdr_decode(xdrs);
        }

        acReserved = new char[64];

        for(int i = 0; i < 64; i++ ) {
            acReserved[i] = xdrs.xdr_decode_char();
        }

        iReserved = xdrs.xdr_decode_int();
    }

} // end struct
