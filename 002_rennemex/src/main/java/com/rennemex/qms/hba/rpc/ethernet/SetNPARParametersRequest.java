/*
 * Carries NPARParameters and NPARParametersV2 blocks together with sequence, commit, Security,
 * adapter and reserved fields, and converts them to and from an XDRStream. Encoding writes two
 * ints, the Security block, an optional NPARParameters, eight shorts, eight ints, four 64-char
 * arrays, then an optional NPARParametersV2, and decoding reads back the same sequence. Both
 * optional blocks sit behind a boolean presence flag, and the V2 block comes last, after all
 * fixed-size fields.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetNPARParametersRequest implements XDRType
{
    public int
        iSequenceNumber,
        iCommitValue;
    /**
     * Encoded with no presence flag, so it must be non-null when xdr_encode runs; the constructor
     * supplies one.
     */
    public Security
        security;
    public NPARParameters
        NpararamsData;
    public short
        wReserved1,
        wReserved2,
        wReserved3,
        wReserved4,
        wReserved5,
        wReserved6,
        wReserved7,
        wReserved8;
    public int
        iAdapter,
        iReserved1,
        iReserved2,
        iReserved3,
        iReserved4,
        iReserved5,
        iReserved6,
        iReserved7;
    public char[]
        acGuid,
        acReserved1,
        acReserved2,
        acReserved3;
    /**
     * Written after the four char arrays rather than next to NpararamsData, so moving its call in
     * only one of the two methods misaligns every value read after that point.
     */
    public NPARParametersV2
        NpararamsDataV2;
    // This Class is a Structure ...
    public SetNPARParametersRequest()
    {
        // Sizes every char array to the 64 entries that the encode loops index, so a newly built
        // request encodes zero chars instead of throwing; both parameter blocks stay null and
        // encode as false flags.
        this.security = new Security();
        this.acGuid = new char[64];
        this.acReserved1 = new char[64];
        this.acReserved2 = new char[64];
        this.acReserved3 = new char[64];
    }
    public void xdr_encode(XDRStream xdr)
    {
        xdr.xdr_encode_int( this.iSequenceNumber);
        xdr.xdr_encode_int( this.iCommitValue);
        this.security.xdr_encode( xdr);
        // A true flag means the NPARParameters encoding follows, and false means the shorts come
        // next. For example, with NpararamsData null and NpararamsDataV2 set, the stream holds
        // false here and true just before the V2 block.
        xdr.xdr_encode_boolean( this.NpararamsData != null);
        if( this.NpararamsData != null)
        {
            this.NpararamsData.xdr_encode( xdr);
        }
        xdr.xdr_encode_short( this.wReserved1);
        xdr.xdr_encode_short( this.wReserved2);
        xdr.xdr_encode_short( this.wReserved3);
        xdr.xdr_encode_short( this.wReserved4);
        xdr.xdr_encode_short( this.wReserved5);
        xdr.xdr_encode_short( this.wReserved6);
        xdr.xdr_encode_short( this.wReserved7);
        xdr.xdr_encode_short( this.wReserved8);
        xdr.xdr_encode_int( this.iAdapter);
        xdr.xdr_encode_int(this.iReserved1);
        xdr.xdr_encode_int(this.iReserved2);
        xdr.xdr_encode_int(this.iReserved3);
        xdr.xdr_encode_int(this.iReserved4);
        xdr.xdr_encode_int(this.iReserved5);
        xdr.xdr_encode_int(this.iReserved6);
        xdr.xdr_encode_int(this.iReserved7);
        // Each of the four arrays is sent as exactly 64 chars; an array shorter than 64 throws
        // partway through and leaves the stream partly written.
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acGuid[ i ] );
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved1[ i ] );
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved2[ i ] );
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved3[ i ] );
        }
        xdr.xdr_encode_boolean( this.NpararamsDataV2 != null);
        if( this.NpararamsDataV2 != null)
        {
            this.NpararamsDataV2.xdr_encode( xdr);
        }
    }
    public void xdr_decode(XDRStream xdr) throws RPCError 
    {
        this.iSequenceNumber = xdr.xdr_decode_int();
        this.iCommitValue = xdr.xdr_decode_int();
        this.security
        = new Security();
        this.security.xdr_decode( xdr );
        // Reset to null before the flag is read, so a reused object does not keep a block from a
        // previous decode.
        this.NpararamsData = null; 
        if( xdr.xdr_decode_boolean() )
        {
            this.NpararamsData = new NPARParameters();
            this.NpararamsData.xdr_decode( xdr );
        }
        this.wReserved1 = xdr.xdr_decode_short();
        this.wReserved2 = xdr.xdr_decode_short();
        this.wReserved3 = xdr.xdr_decode_short();
        this.wReserved4 = xdr.xdr_decode_short();
        this.wReserved5 = xdr.xdr_decode_short();
        this.wReserved6 = xdr.xdr_decode_short();
        this.wReserved7 = xdr.xdr_decode_short();
        this.wReserved8 = xdr.xdr_decode_short();
        this.iAdapter = xdr.xdr_decode_int();
        this.iReserved1 = xdr.xdr_decode_int();
        this.iReserved2 = xdr.xdr_decode_int();
        this.iReserved3 = xdr.xdr_decode_int();
        this.iReserved4 = xdr.xdr_decode_int();
        this.iReserved5 = xdr.xdr_decode_int();
        this.iReserved6 = xdr.xdr_decode_int();
        this.iReserved7 = xdr.xdr_decode_int();
        // A fresh array replaces the one held before, so a caller that still holds the old array
        // does not see the decoded chars.
        this.acGuid = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acGuid[i] = xdr.xdr_decode_char();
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
        // Same reset-then-flag pattern as NpararamsData; this flag is the last value read.
        this.NpararamsDataV2 = null;
        if( xdr.xdr_decode_boolean())
        {
            this.NpararamsDataV2 = new NPARParametersV2();
            this.NpararamsDataV2.xdr_decode( xdr );
        }
   }
}
