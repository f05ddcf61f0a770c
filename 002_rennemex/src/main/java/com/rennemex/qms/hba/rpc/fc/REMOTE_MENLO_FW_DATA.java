/*
 * Serializes a firmware data block and the blocks chained after it. Each block is written as type,
 * size, a 64-char name, a fixed 65536-byte payload and reserved fields, then a presence flag and
 * the next block.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_FW_DATA implements XDRType {

    public int              iType;
    public int              iSize;
    public char             acOptionROMName[] = new char[64];
    public byte             data[] = new byte[65536];
    public char             acReserved[] = new char[64];
    public int              iReserved;

    /**
     *             next entry in the list
     */
    public REMOTE_MENLO_FW_DATA next;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        xdrs.xdr_encode_int( iType );
        xdrs.xdr_encode_int( iSize );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acOptionROMName[i] );
        // The full 65536-byte buffer is always sent regardless of iSize, so the array must be at
        // least that long, and each block in a chain adds that much to the stream.
        xdrs.xdr_encode_opaque( data,65536 );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
        xdrs.xdr_encode_boolean( next!=null );
        if( next!=null ) next.xdr_encode(xdrs);
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        iType = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        acOptionROMName = new char[64];
        for( int i=0; i<64; i++ ) acOptionROMName[i] = xdrs.xdr_decode_char();
        data = xdrs.xdr_decode_opaque( 65536 );
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
        // next is reset before its flag is read; each true flag recurses and decodes another full
        // 65536-byte payload.
        next = null;
        if( xdrs.xdr_decode_boolean() ) { next = new REMOTE_MENLO_FW_DATA(); next.xdr_decode(xdrs); }
    }

}
