/*
 * Carries a firmware version int and reserved fields, encoded and decoded in that order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_GET_FW_VERSION implements XDRType {

    public int              FwVersion;
    public char             acReserved[] = new char[64];
    public int              iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        xdrs.xdr_encode_int( FwVersion );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        FwVersion = xdrs.xdr_decode_int();
        // A fresh reserved array replaces the old one, and all 64 chars are read whatever the
        // array held before.
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
