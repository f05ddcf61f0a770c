/*
 * Holds the info data type, the context and a reserved int, serialized as three ints followed by
 * 64 reserved chars and iReserved.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_INFO implements XDRType {

    public int              InfoDataType;                // Information parameters

    /**
     *             Identify the context
     */
    public int              InfoContext;

    public int              Reserved;

    public char             acReserved[] = new char[64];
    public int              iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        // Reserved and iReserved are separate ints and both go on the wire. Dropping either from
        // one method but not the other would misalign every following field, including those of an
        // enclosing REMOTE_MENLO_ACCESS_PARAMETERS.
        xdrs.xdr_encode_int( InfoDataType );
        xdrs.xdr_encode_int( InfoContext );
        xdrs.xdr_encode_int( Reserved );
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        InfoDataType = xdrs.xdr_decode_int();
        InfoContext = xdrs.xdr_decode_int();
        Reserved = xdrs.xdr_decode_int();
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
