/*
 * A request that targets an adapter with a sequence number and a size, carries a nested Security
 * struct and reserved fields, and can attach a chain of DCBXData nodes. Fields are written and
 * read in this order: three integers, Security, 64 reserved characters, the reserved integer, a
 * presence flag, then the first DCBXData node. The field DCBXData has the same name as its type,
 * and new DCBXData() still refers to the type.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DCBXRequest implements XDRType {

    public int iAdapter;
    public int iSequenceNumber;
    public int iSize;
    public Security security;
    public char [] acReserved;//64
    public int iReserved;
    public DCBXData DCBXData;

    public DCBXRequest(){
        security = new Security();
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iAdapter);
        xdrs.xdr_encode_int(iSequenceNumber);
        xdrs.xdr_encode_int(iSize);
        // Encoded without a null check, so security must be non-null; the constructor and the
        // decoder supply it.
        security.xdr_encode(xdrs);
        int i;
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_boolean(DCBXData != null);
        if(DCBXData != null){
            DCBXData.xdr_encode(xdrs);
        }
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iAdapter = xdrs.xdr_decode_int();
        iSequenceNumber = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        security = new Security();
        security.xdr_decode(xdrs);
        acReserved = new char[64];
        int i;
        for(i=0;i<64;i++)
        {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
        // Reset before the flag is read, so an absent chain leaves null instead of an earlier
        // decoded chain.
        DCBXData = null;
        if(xdrs.xdr_decode_boolean()){
            DCBXData = new DCBXData();
            DCBXData.xdr_decode(xdrs);
        }
    }

}
