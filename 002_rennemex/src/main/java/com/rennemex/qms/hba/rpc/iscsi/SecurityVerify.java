/*
 * Wraps a type code, a nested Security block and a trailing int, encoded as int, structure, int.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SecurityVerify implements XDRType {

    public int iType;
    /**
     * It is written with no presence flag, so it must never be null; decode replaces it with a new
     * instance.
     */
    public Security security = new Security();
    public int iReserved;

    public void xdr_encode(XDRStream xdrs) { 
        xdrs.xdr_encode_int( iType );

        // structure
        security.xdr_encode(xdrs);
        xdrs.xdr_encode_int( iReserved );

    } // end encode


    public void xdr_decode(XDRStream xdrs) throws RPCError {

        iType = xdrs.xdr_decode_int();

        security = new Security();
        security.xdr_decode(xdrs);
        iReserved = xdrs.xdr_decode_int();

    } // end xdr_decode 

} // end struct
