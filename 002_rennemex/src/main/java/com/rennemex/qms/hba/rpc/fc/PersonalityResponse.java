/*
 * Encodes a response as a control int, a size int, a Status block, 64 reserved chars and a
 * reserved int, then an optional PersonalityData chain preceded by a presence flag.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PersonalityResponse implements XDRType
{
    public int        iControl;
    public int        iSize;
    /**
     * Initialized so that encode can call status.xdr_encode without a null check; decode swaps in
     * a fresh Status.
     */
    public Status     status = new Status();
    public char []    acReserved = new char[64];
    public int        iReserved;
    public PersonalityData     PersonalityData;

    public void xdr_encode(XDRStream stream)
    {
        stream.xdr_encode_int(iControl);
        stream.xdr_encode_int(iSize);
        status.xdr_encode(stream);
        for (int i=0; i<64; i++)
        {
            stream.xdr_encode_char(acReserved[i]);
        }
        stream.xdr_encode_int(iReserved);
        // A null PersonalityData sends only a false flag, so the receiver gets a response with no
        // data chain.
        boolean  present = (PersonalityData != null);
        stream.xdr_encode_boolean(present);
        if (PersonalityData != null)
        {
            PersonalityData.xdr_encode(stream);
        }
    }

    public void xdr_decode(XDRStream stream) throws RPCError
    {
        iControl = stream.xdr_decode_int();
        iSize = stream.xdr_decode_int();
        status = new Status();
        status.xdr_decode(stream);
        acReserved = new char[64];
        for (int i=0; i<64; i++)
        {
            acReserved[i] = stream.xdr_decode_char();
        }
        iReserved = stream.xdr_decode_int();
        // Starts from null so that a false flag leaves no chain from an earlier decode.
        PersonalityData = null;
        if (stream.xdr_decode_boolean())
        {
            PersonalityData = new PersonalityData();
            PersonalityData.xdr_decode(stream);
        }
    }
}
