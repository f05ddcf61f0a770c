/*
 * Serializes two sequence-number ints, a nested Status, 64 reserved chars and a trailing int, and
 * decode reads them back in exactly that order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SequenceNumbers implements XDRType {

    public int iStoredSeqNum;
    public int iOpSeqNum;
    /**
     * It is written with no presence flag, so it must be non-null before encode; the initializer
     * and decode both supply one.
     */
    public Status status = new Status();
    public char acReserved[] = new char[64];
    public int iReserved;

    public void xdr_encode(XDRStream xdrs) { 
        xdrs.xdr_encode_int( iStoredSeqNum );
        xdrs.xdr_encode_int( iOpSeqNum );

        // structure
        status.xdr_encode(xdrs);

        for ( int i = 0; i < 64; i++ ) {
            xdrs.xdr_encode_char( acReserved[i] );
        }

        xdrs.xdr_encode_int( iReserved );

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iStoredSeqNum = xdrs.xdr_decode_int();
        iOpSeqNum = xdrs.xdr_decode_int();

        // A new Status is decoded in place of reusing the old one, so a caller holding the
        // previous Status object keeps its old values.
        status = new Status();
        status.xdr_decode(xdrs);

        acReserved = new char[64];

        for ( int i = 0; i < 64; i++ ) {
            acReserved[i] = xdrs.xdr_decode_char();
        }

        iReserved = xdrs.xdr_decode_int();
    }

} // end struct
