/*
 * Serializes one management address record and the records chained after it. The name is always
 * sent as 255 chars whatever iLength holds, and decoding turns every zero char of the name into a
 * space.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS implements XDRType {

    /**
     *             Length in byte
     */
    public int              iLength;

    /**
     *             Management address string
     */
    public char             acName[] = new char[255];    // MAX LIMIT
    public REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS    next;
    public char             acPassword[] = new char[64];
    public char             acReserved[] = new char[64];    // Reserved for future use
    public int              iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        xdrs.xdr_encode_int( iLength );
        for( int i=0; i<255; i++ ) xdrs.xdr_encode_char( acName[i] );
        xdrs.xdr_encode_boolean( next!=null );
        if( next!=null ) next.xdr_encode(xdrs);
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acPassword[i] );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        // iLength is read but does not limit the name; all 255 chars are always consumed.
        iLength = xdrs.xdr_decode_int();

        acName = new char[255];
        // Because zeros become spaces, a name that is decoded and then re-encoded goes out
        // space-padded rather than zero-filled, so an encode/decode round trip does not reproduce
        // the original chars.
        for( int i=0; i<255; i++ ) {
            char c = xdrs.xdr_decode_char();
            if( c!=0 ) acName[i] = c;
            else acName[i] = ' ';        // convert 0 chars to spaces
        }

        next = null;
        // The next record, with its own chain, is decoded before this record's password and
        // reserved fields, mirroring the order in xdr_encode.
        if( xdrs.xdr_decode_boolean() ) { next = new REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS(); next.xdr_decode(xdrs); }
        acPassword = new char[64];
        for( int i=0; i<64; i++ ) acPassword[i] = xdrs.xdr_decode_char();
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
