/*
 * Encodes a request as header ints, a Security block, 64 reserved chars and a reserved int,
 * followed by an optional PersonalityData chain marked by a presence boolean. The decoder must
 * read these fields in the same sequence.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PersonalityRequest implements XDRType
{
    public int        iAdapter;
    public int        iSequenceNumber;
    public int        iSize;
    /**
     * Pre-built so that encoding works even if the caller never assigns security; decode replaces
     * it with a newly decoded instance.
     */
    public Security   security = new Security();
    public char []    acReserved = new char[64];
    public int        iReserved;
    /**
     * This field has the same name as its type; in new PersonalityData() Java resolves the name as
     * the class, so construction still works.
     */
    public PersonalityData     PersonalityData;

    public void xdr_encode(XDRStream stream)
    {
        stream.xdr_encode_int(iAdapter);
        stream.xdr_encode_int(iSequenceNumber);
        stream.xdr_encode_int(iSize);
        security.xdr_encode(stream);
        for (int i=0; i<64; i++)
        {
            stream.xdr_encode_char(acReserved[i]);
        }
        stream.xdr_encode_int(iReserved);
        boolean  present = (PersonalityData != null);
        stream.xdr_encode_boolean(present);
        if (PersonalityData != null)
        {
            PersonalityData.xdr_encode(stream);
        }
    }

    public void xdr_decode(XDRStream stream) throws RPCError
    {
        iAdapter = stream.xdr_decode_int();
        iSequenceNumber = stream.xdr_decode_int();
        iSize = stream.xdr_decode_int();
        security = new Security();
        security.xdr_decode(stream);
        acReserved = new char[64];
        for (int i=0; i<64; i++)
        {
            acReserved[i] = stream.xdr_decode_char();
        }
        iReserved = stream.xdr_decode_int();
        PersonalityData = null;
        if (stream.xdr_decode_boolean())
        {
            // Decoding this node also decodes every node linked behind it through
            // PersonalityData.next.
            PersonalityData = new PersonalityData();
            PersonalityData.xdr_decode(stream);
        }
    }
}
