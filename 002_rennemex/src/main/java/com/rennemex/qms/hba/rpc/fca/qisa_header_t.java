/*
 * Encodes and decodes the header record, which the shown request records write first as hdr. Its
 * fields go out in declaration order, interleaving single chars, char arrays, nine ints and two
 * BigIntegers. The char arrays use fixed counts of 4, 2, 128, 16 and 20. Decode reads the same
 * sequence back and allocates new arrays of those exact sizes.
 */
package com.rennemex.qms.hba.rpc.fca;

public class qisa_header_t implements JRPC.XDRType
{

public char[] signature = new char[4];
public char apiversion;
public char function;
public char[] reserved1 = new char[2];
public int buffer_length;
/**
 * Both BigInteger fields start at zero rather than null, so encoding a newly built header has a
 * value to write for each.
 */
public java.math.BigInteger adapter_id64 = new java.math.BigInteger("0");
public int iterationContext1;
public int iterationContext2;
public java.math.BigInteger driverPrivate = new java.math.BigInteger("0");
public int iSequenceNumber;
public int iHbaDeviceInstance;
public char[] acPassWord = new char[128];
public char[] acRegisteredHandle = new char[16];
public int request_offset;
public int request_length;
public int response_length;
public char[] acReserved = new char[20];
public int iterationContext3;

public void xdr_encode(JRPC.XDRStream xdrs)
    {
    // Each fixed-count loop needs its array to be at least that long. A shorter array set by a
    // caller makes encoding throw partway, after the earlier fields have already been written to
    // the stream.
    for (int i = 0; i < 4; i++)
        xdrs.xdr_encode_char(signature[i]);
    xdrs.xdr_encode_char(apiversion);
    xdrs.xdr_encode_char(function);
    for (int i = 0; i < 2; i++)
        xdrs.xdr_encode_char(reserved1[i]);
    xdrs.xdr_encode_int(buffer_length);
    xdrs.xdr_encode_BigInteger(adapter_id64);
    xdrs.xdr_encode_int(iterationContext1);
    xdrs.xdr_encode_int(iterationContext2);
    xdrs.xdr_encode_BigInteger(driverPrivate);
    xdrs.xdr_encode_int(iSequenceNumber);
    xdrs.xdr_encode_int(iHbaDeviceInstance);
    for (int i = 0; i < 128; i++)
        xdrs.xdr_encode_char(acPassWord[i]);
    for (int i = 0; i < 16; i++)
        xdrs.xdr_encode_char(acRegisteredHandle[i]);
    xdrs.xdr_encode_int(request_offset);
    xdrs.xdr_encode_int(request_length);
    xdrs.xdr_encode_int(response_length);
    for (int i = 0; i < 20; i++)
        xdrs.xdr_encode_char(acReserved[i]);
    xdrs.xdr_encode_int(iterationContext3);
    }

public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    signature = new char[4];
    for (int i = 0; i < 4; i++)
        signature[i] = xdrs.xdr_decode_char();
    apiversion = xdrs.xdr_decode_char();
    function = xdrs.xdr_decode_char();
    reserved1 = new char[2];
    for (int i = 0; i < 2; i++)
        reserved1[i] = xdrs.xdr_decode_char();
    buffer_length = xdrs.xdr_decode_int();
    adapter_id64 = xdrs.xdr_decode_BigInteger();
    iterationContext1 = xdrs.xdr_decode_int();
    iterationContext2 = xdrs.xdr_decode_int();
    driverPrivate = xdrs.xdr_decode_BigInteger();
    iSequenceNumber = xdrs.xdr_decode_int();
    iHbaDeviceInstance = xdrs.xdr_decode_int();
    // acPassWord and the other char arrays are replaced rather than refilled, so references taken
    // before decoding keep their old contents.
    acPassWord = new char[128];
    for (int i = 0; i < 128; i++)
        acPassWord[i] = xdrs.xdr_decode_char();
    acRegisteredHandle = new char[16];
    for (int i = 0; i < 16; i++)
        acRegisteredHandle[i] = xdrs.xdr_decode_char();
    request_offset = xdrs.xdr_decode_int();
    request_length = xdrs.xdr_decode_int();
    response_length = xdrs.xdr_decode_int();
    acReserved = new char[20];
    for (int i = 0; i < 20; i++)
        acReserved[i] = xdrs.xdr_decode_char();
    iterationContext3 = xdrs.xdr_decode_int();
    }

}
