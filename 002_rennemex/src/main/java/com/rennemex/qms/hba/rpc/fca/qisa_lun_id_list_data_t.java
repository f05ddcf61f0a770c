/*
 * Holds a count, a reserved int and a fixed table of 128 ints, all sent in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_id_list_data_t implements XDRType 
{

    public int nLunIds;
    public int Reserved;
    public int[] LunIds;

    public qisa_lun_id_list_data_t() 
    {
        LunIds   = new int[128];
    }

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        xdrs.xdr_encode_int(nLunIds);
        xdrs.xdr_encode_int(Reserved);
        // All 128 slots are sent whatever nLunIds holds. The count is not checked against the
        // table, and unused slots travel as stored, zero after construction.
        for (int i = 0; i < 128; i++) xdrs.xdr_encode_int(LunIds[i]);
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        nLunIds  = xdrs.xdr_decode_int();
        Reserved = xdrs.xdr_decode_int();
        LunIds   = new int[128];
        for (int i = 0; i < 128; i++) LunIds[i] = xdrs.xdr_decode_int();
    }
}
