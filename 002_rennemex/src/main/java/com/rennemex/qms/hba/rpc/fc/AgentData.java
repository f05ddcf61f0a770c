/*
 * One named block of agent data, chained to further blocks through next and written as an XDR
 * linked list. Each node writes its type and size integers, a 64-character name, a 65536-byte
 * opaque payload and the reserved fields, then a presence flag and the next node. Decoding follows
 * the same order and recursion. The length given to the opaque codec is the constant 65536, not
 * iSize.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AgentData implements XDRType {

    public int iType;
    public int iSize;
    public char [] acAgentName; //64
    public byte [] data; //65536
    public char [] acReserved;//64
    public int iReserved;
    public AgentData next;

    public AgentData() {
        acAgentName = new char[64];
        data = new byte [65536];
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iType);
        xdrs.xdr_encode_int(iSize);
        int i;
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acAgentName[i]);
        }
        xdrs.xdr_encode_opaque(data,65536);
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_boolean(next != null);
        if(next != null){
            next.xdr_encode(xdrs);
        }
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iType = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        acAgentName = new char[64];
        int i;
        for(i=0;i<64;i++)
        {
            acAgentName[i] = xdrs.xdr_decode_char();
        }
        data = xdrs.xdr_decode_opaque(65536);
        acReserved = new char[64];
        for(i=0;i<64;i++)
        {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
        // Cleared before the flag is read, so a node that ends the chain decodes with next null.
        next = null;
        if(xdrs.xdr_decode_boolean()){
            next = new AgentData();
            next.xdr_decode(xdrs);
        }
    }


}
