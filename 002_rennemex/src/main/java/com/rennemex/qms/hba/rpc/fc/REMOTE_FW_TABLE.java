/*
 * Serializes a firmware table request for one adapter: two ints, nested security and status
 * records, reserved data, and an optional OptionROMData record at the end.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_FW_TABLE implements XDRType {

    /**
     *             HBA
     */
    public int              iAdapter;

    /**
     *             Possible values are REMOTE_FlashSizeType
     */
    public int              iSize;

    /**
     *             Optional security information
     */
    public Security         security = new Security();

    /**
     *             status info
     */
    public Status           status = new Status();

    public char             acReserved[] = new char[64];        // Reserved for future use
    public int              iReserved;

    /**
     *             Option ROM data
     */
    public OptionROMData    OptionROMData;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        xdrs.xdr_encode_int( iAdapter );
        xdrs.xdr_encode_int( iSize );
        // security and status are written without a presence flag, so both must be non-null here;
        // decode always creates them.
        security.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        for( int i=0; i<64; i++ ) xdrs.xdr_encode_char( acReserved[i] );
        xdrs.xdr_encode_int( iReserved );
        // OptionROMData is the last item and the only optional one; a false flag leaves it null on
        // decode.
        xdrs.xdr_encode_boolean( OptionROMData!=null );
        if( OptionROMData!=null ) OptionROMData.xdr_encode(xdrs);
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        iAdapter = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        // New Security and Status objects replace the old ones before their fields are read, so
        // references taken to the earlier objects are not updated.
        security = new Security();
        security.xdr_decode(xdrs);
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[64];
        for( int i=0; i<64; i++ ) acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
        OptionROMData = null;
        if( xdrs.xdr_decode_boolean() ) { OptionROMData = new OptionROMData(); OptionROMData.xdr_decode(xdrs); }
    }

}
