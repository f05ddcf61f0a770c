/*
 * Carries one attached-port record for the remote CT calls and serializes it to and from an
 * XDRStream in a fixed field order. Fixed-size char arrays are written one element at a time. The
 * following record in the chain is written inline after a presence flag, so a single encode call
 * on the head sends the whole chain. xdr_decode must read fields in exactly the order xdr_encode
 * writes them, or every later field is misread.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_CT_ATTACHED_PORT_DESCRIPTOR implements XDRType {

    /**
     *             Port Name and Node name of the attached port
     */
    public char             acPortName[] = new char[8];
    public char             acNodeName[] = new char[8];

    public int              iType;
    public int              iTypeQual;     // Port Type Qualifier
    public int              iTypeMod;      // Port Type Modifier

    public char             Vendor[] = new char[8];
    public char             Product[] = new char[16];
    public char             Version[] = new char[4];
    public char             Serial[] = new char[64];

    public int              iBeaconControlFlags;

    /**
     *             Used to list multiple elts
     */
    public REMOTE_CT_ATTACHED_PORT_DESCRIPTOR   next;

    public char             acReserved[] = new char[64];        // Reserved for future use
    public int              iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        // Each array must hold at least as many elements as its loop count, 8 here, or the loop
        // throws ArrayIndexOutOfBoundsException; any extra elements are never sent.
        for( int i=0; i<8; i++ ) xdrs.xdr_encode_char( acPortName[i] );
        for( int i=0; i<8; i++ ) xdrs.xdr_encode_char( acNodeName[i] );
        xdrs.xdr_encode_int( iType );
        xdrs.xdr_encode_int( iTypeQual );
        xdrs.xdr_encode_int( iTypeMod );
        for( int i=0; i<8; i++ ) xdrs.xdr_encode_char( Vendor[i] );
        for( int i=0; i<16; i++ ) xdrs.xdr_encode_char( Product[i] );
        for( int i=0; i<4; i++ ) xdrs.xdr_encode_char( Version[i] );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( Serial[i] );
        xdrs.xdr_encode_int( iBeaconControlFlags );
        // The presence flag comes before the nested record, and the nested record with its whole
        // tail is written before this record's acReserved and iReserved. For a chain A→B, the
        // stream holds A's fields, true, B's fields, false, B's reserved data, then A's reserved
        // data.
        xdrs.xdr_encode_boolean( next!=null );
        if( next!=null ) next.xdr_encode(xdrs);
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        // Decoding allocates fresh arrays rather than filling the existing ones, so references
        // taken to the old arrays before decode keep their old contents.
        acPortName = new char[8];
        for( int i=0; i<8; i++ ) acPortName[i] = xdrs.xdr_decode_char();
        acNodeName = new char[8];
        for( int i=0; i<8; i++ ) acNodeName[i] = xdrs.xdr_decode_char();

        iType = xdrs.xdr_decode_int();
        iTypeQual = xdrs.xdr_decode_int();
        iTypeMod = xdrs.xdr_decode_int();

        Vendor = new char[8];
        for( int i=0; i<8; i++ ) Vendor[i] = xdrs.xdr_decode_char();
        Product = new char[16];
        for( int i=0; i<16; i++ ) Product[i] = xdrs.xdr_decode_char();
        Version = new char[4];
        for( int i=0; i<4; i++ ) Version[i] = xdrs.xdr_decode_char();
        Serial = new char[64];
        for( int i=0; i<64; i++ ) Serial[i] = xdrs.xdr_decode_char();
        iBeaconControlFlags = xdrs.xdr_decode_int();

        // next is reset first so that a false flag leaves no record from an earlier decode
        // attached; each true flag recurses once, so call depth grows with the length of the
        // chain.
        next = null;
        if( xdrs.xdr_decode_boolean() ) { next = new REMOTE_CT_ATTACHED_PORT_DESCRIPTOR(); next.xdr_decode(xdrs); }

        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
