/*
 * Converts a reservation record of one int, 8 chars and 32 ints to and from an XDR stream. Both
 * methods handle the fields in that order and at those fixed counts.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_persistent_reserve_info_t implements XDRType {

    public int ReservationType;

    /**
     * Always sent as all 8 entries. An array shorter than 8 makes encoding throw after
     * ReservationType is already written.
     */
    public char[] ReservationKey = new char[8];

    public int[] Reserved = new int[32];

    /**
     * xdr_encode qisa_persistent_reserve_info_t
     * 
     * @param xdrs
     */
    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(ReservationType);
        for (int i = 0; i < 8; i++) {
            xdrs.xdr_encode_char(ReservationKey[i]);
        }
        for (int i = 0; i < 32; i++) {
            xdrs.xdr_encode_int(Reserved[i]);
        }
    }

    /**
     * xdr_decode qisa_persistent_reserve_info_t
     * 
     * @param xdrs
     */
    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        ReservationType = xdrs.xdr_decode_int();
        ReservationKey = new char[8];
        for (int i = 0; i < 8; i++) {
            ReservationKey[i] = xdrs.xdr_decode_char();
        }
        // A new 32-entry array is made on decode, so the decoded length never depends on the
        // previous field value.
        Reserved = new int[32];
        for (int i = 0; i < 32; i++) {
            Reserved[i] = xdrs.xdr_decode_int();
        }
    }

}
