/*
 * Bundles a parameter selector with memory, config and info sub-records and serializes all of them
 * in sequence, followed by the reserved fields.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_ACCESS_PARAMETERS implements XDRType {

    public int              iParam;
    public REMOTE_MENLO_MEMORY  memory_param = new REMOTE_MENLO_MEMORY();
    public REMOTE_MENLO_CONFIG  config_param = new REMOTE_MENLO_CONFIG();
    public REMOTE_MENLO_INFO    info_param = new REMOTE_MENLO_INFO();

    public char             acReserved[] = new char[64];
    public int              iReserved;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        // iParam is written first, but all three sub-records are encoded whatever its value, so
        // each must be non-null; decode likewise allocates and reads all three.
        xdrs.xdr_encode_int( iParam );
        memory_param.xdr_encode(xdrs);
        config_param.xdr_encode(xdrs);
        info_param.xdr_encode(xdrs);
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        iParam = xdrs.xdr_decode_int();
        // Sub-records are decoded in the order memory, config, info, matching xdr_encode.
        memory_param = new REMOTE_MENLO_MEMORY();
        memory_param.xdr_decode(xdrs);
        config_param = new REMOTE_MENLO_CONFIG();
        config_param.xdr_decode(xdrs);
        info_param = new REMOTE_MENLO_INFO();
        info_param.xdr_decode(xdrs);
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }

}
