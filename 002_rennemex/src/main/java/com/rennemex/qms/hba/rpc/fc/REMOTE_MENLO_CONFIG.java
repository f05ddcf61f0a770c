/*
 * Holds one configuration parameter ID with two data words and serializes them as three ints
 * followed by reserved fields.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_CONFIG implements XDRType {

    public int              ConfigParamID;            // Configuration parameters
    public int              ConfigParamData0;

    /**
     *             Data tpye switch
     */
    public int              ConfigParamData1;

    public char             acReserved[] = new char[64];
    public int              iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        // The ID and both data words are sent as-is and not interpreted here; decode reads the
        // three ints back in the same order before the 64 reserved chars.
        xdrs.xdr_encode_int( ConfigParamID );
        xdrs.xdr_encode_int( ConfigParamData0 );
        xdrs.xdr_encode_int( ConfigParamData1 );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        ConfigParamID = xdrs.xdr_decode_int();
        ConfigParamData0 = xdrs.xdr_decode_int();
        ConfigParamData1 = xdrs.xdr_decode_int();
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
