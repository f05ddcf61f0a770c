/*
 * Carries four mailbox parameter shorts and four status shorts plus reserved fields, which are
 * written and read in a fixed order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MAILBOXDATA implements XDRType {

    /**
     *             Input Params/Output Status
     */
    public short            MBParams[] = new short[4];
    public short            MBStatus[] = new short[4];

    public char             acReserved[] = new char[64];
    public int              iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        // Both short arrays must hold at least 4 elements. Params always precede status on the
        // wire, and decode fills them in the same order into freshly allocated arrays.
        for( int i=0; i<4; i++ ) xdrs.xdr_encode_short( MBParams[i] );
        for( int i=0; i<4; i++ ) xdrs.xdr_encode_short( MBStatus[i] );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        MBParams = new short[4];
        for( int i=0; i<4; i++ ) MBParams[i] = xdrs.xdr_decode_short();
        MBStatus = new short[4];
        for( int i=0; i<4; i++ ) MBStatus[i] = xdrs.xdr_decode_short();
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
