/*
 * Holds PortParameters and NICParams blocks with Security, sequence, commit, adapter and reserved
 * fields, and moves them through an XDRStream. xdr_encode writes two ints, the Security block, the
 * two optional blocks each behind its own presence flag, eight shorts, eight ints and four 64-char
 * arrays. xdr_decode reads the same order, ending with the last char array.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetPortParametersRequest implements XDRType
{
    public int
        iSequenceNumber,
        iCommitValue;
    public Security
        security;
    public PortParameters
        parametersData;
    public NICParams
        NicparamsData;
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
        acReserved2,
        acReserved3,
        acReserved4;
    // This Class is a Structure ...
    public SetPortParametersRequest()
    {
        // Security and the four arrays are created here because xdr_encode dereferences them with
        // no null checks; parametersData and NicparamsData start null and encode as false flags.
        this.security = new Security();
        this.acGuid = new char[64];
        this.acReserved2 = new char[64];
        this.acReserved3 = new char[64];
        this.acReserved4 = new char[64];
    }
    public void xdr_encode(XDRStream xdr)
    {
        xdr.xdr_encode_int( this.iSequenceNumber);
        xdr.xdr_encode_int( this.iCommitValue);
        this.security.xdr_encode( xdr);
        // Each optional block gets its own flag, in this order. For example, parametersData null
        // and NicparamsData set gives false, true, then the NICParams encoding; both null gives
        // two false flags, and the shorts follow.
        xdr.xdr_encode_boolean( this.parametersData != null);
        if( this.parametersData != null)
        {
            this.parametersData.xdr_encode( xdr);
        }
        xdr.xdr_encode_boolean( this.NicparamsData != null);
        if( this.NicparamsData != null)
        {
            this.NicparamsData.xdr_encode( xdr);
        }
        xdr.xdr_encode_short( this.wReserved1);
        xdr.xdr_encode_short( this.wReserved2);
        xdr.xdr_encode_short( this.wReserved3);
        xdr.xdr_encode_short( this.wReserved4);
        xdr.xdr_encode_short( this.wReserved5);
        xdr.xdr_encode_short( this.wReserved6);
        xdr.xdr_encode_short( this.wReserved7);
        xdr.xdr_encode_short( this.wReserved8);
        // iAdapter sits between the shorts and the reserved ints, and the decoder reads it at that
        // same position.
        xdr.xdr_encode_int( this.iAdapter);
        xdr.xdr_encode_int(this.iReserved1);
        xdr.xdr_encode_int(this.iReserved2);
        xdr.xdr_encode_int(this.iReserved3);
        xdr.xdr_encode_int(this.iReserved4);
        xdr.xdr_encode_int(this.iReserved5);
        xdr.xdr_encode_int(this.iReserved6);
        xdr.xdr_encode_int(this.iReserved7);
        // Loop bounds are fixed at 64, not the array length, so each array must hold at least 64
        // chars; any chars beyond index 63 are not sent.
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acGuid[ i ] );
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved2[ i ] );
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved3[ i ] );
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved4[ i ] );
        }
    }
    public void xdr_decode(XDRStream xdr) throws RPCError 
    {
        this.iSequenceNumber = xdr.xdr_decode_int();
        this.iCommitValue = xdr.xdr_decode_int();
        // A new Security is created and filled, replacing the held object instead of decoding into
        // it.
        this.security
        = new Security();
        this.security.xdr_decode( xdr );
        // Each optional block is nulled before its flag is read, so a false flag always leaves it
        // null, even on a reused object.
        this.parametersData = null; 
        if( xdr.xdr_decode_boolean() )
        {
            this.parametersData = new PortParameters();
            this.parametersData.xdr_decode( xdr );
        }
        this.NicparamsData = null; 
        if( xdr.xdr_decode_boolean() )
        {
            this.NicparamsData = new NICParams();
            this.NicparamsData.xdr_decode( xdr );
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
        // Allocated fresh at 64 entries on every decode, regardless of the array the object held
        // before.
        this.acGuid = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acGuid[i] = xdr.xdr_decode_char();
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
    }
}
