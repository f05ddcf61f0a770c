/*
 * A request carrying agent update fields and an optional chain of AgentData blocks. The fixed part
 * is two integers, a 64-character name, a nested Security struct, 64 reserved characters and a
 * reserved integer. After that comes a presence flag and, when it is true, the first AgentData
 * node, which carries any further nodes itself. Security is encoded without a null check, so it
 * must stay non-null; the constructor and the decoder both create one.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AgentUpdateRequest implements XDRType {

    public int iControl;
    public int iSize;
    public char [] acAgentName;//64
    public Security security;
    public char [] acReserved;//64
    public int iReserved;
    public AgentData agentData;

    public AgentUpdateRequest() {
        acAgentName = new char[64];
        security = new Security();
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iControl);
        xdrs.xdr_encode_int(iSize);
        int i;
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acAgentName[i]);
        }
        security.xdr_encode(xdrs);
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_boolean(agentData != null);
        if(agentData != null){
            agentData.xdr_encode(xdrs);
        }
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iControl = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        acAgentName = new char[64];
        int i;
        for(i=0;i<64;i++)
        {
            acAgentName[i] = xdrs.xdr_decode_char();
        }
        security = new Security();
        security.xdr_decode(xdrs);
        acReserved = new char[64];
        for(i=0;i<64;i++)
        {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
        // Stays null unless the flag read next is true, so an absent block does not keep a value
        // from an earlier decode.
        agentData = null;
        if(xdrs.xdr_decode_boolean()){
            agentData = new AgentData();
            agentData.xdr_decode(xdrs);
        }

    }

}
