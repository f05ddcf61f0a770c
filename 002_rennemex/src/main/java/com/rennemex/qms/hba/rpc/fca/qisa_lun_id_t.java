/*
 * Serializes a nested targetID record followed by two ints, iLogicalUnitNumber then vpGroupIndex.
 * Decode reads them back in the same order into a newly allocated target object.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_id_t implements XDRType 
{

    public qisa_target_id_t targetID;
    public int iLogicalUnitNumber;
    public int vpGroupIndex;

    /**
     * Creating targetID up front lets a fresh instance be encoded straight away.
     */
    public qisa_lun_id_t() 
    {
        targetID = new qisa_target_id_t();
    }

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        targetID.xdr_encode(xdrs);
        xdrs.xdr_encode_int(iLogicalUnitNumber);
        xdrs.xdr_encode_int(vpGroupIndex);
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        targetID            = new qisa_target_id_t();
        targetID.xdr_decode(xdrs);
        iLogicalUnitNumber  = xdrs.xdr_decode_int();
        vpGroupIndex        = xdrs.xdr_decode_int();
    }
}
