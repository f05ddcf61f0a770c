/*
 * Holds one file entry on the XDR stream: a 64-char name followed by an int size.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_info_t
    implements XDRType
{
    public char[] fileName = new char[64];
    public int    fileSize;
    
    public qisa_file_info_t()
    {
    }
    
    public void xdr_encode(XDRStream xs)
    {
        // Every one of the 64 slots is written, so a shorter name travels with the trailing zero
        // chars a new array holds.
        for (int i = 0; i < 64; i++)
        {
            xs.xdr_encode_char(fileName[i]);
        }
        xs.xdr_encode_int(fileSize);
    }
    
    public void xdr_decode(XDRStream xs) throws RPCError
    {
        fileName = new char[64];
        for (int i = 0; i < 64; i++)
        {
            fileName[i] = xs.xdr_decode_char();
        }
        fileSize = xs.xdr_decode_int();
    }
}
