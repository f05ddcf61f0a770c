/*
 * Describes a file as an id type, an int idSize, a 64-char name and an int fileSize, written and
 * read in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_id_t implements XDRType {

    public QISA_ID_TYPE  idType = new  QISA_ID_TYPE();

    public int idSize;

    //Name of the file
    public char fileName[] = new char[64];

    public int fileSize;
    
    public void xdr_encode(XDRStream xs) {
        idType.xdr_encode(xs);
        xs.xdr_encode_int(idSize);
        // All 64 name chars are sent whatever idSize holds. Unused slots go out as the zero chars
        // a new array starts with, and a shorter array throws.
        for (int ukCount = 0; ukCount < 64; ++ukCount) {
            xs.xdr_encode_char(fileName[ukCount]);
        }
        xs.xdr_encode_int(fileSize);
    }

    public void xdr_decode(XDRStream xs) throws  RPCError{
        idType = new QISA_ID_TYPE();
        idType.xdr_decode(xs);
        idSize = xs.xdr_decode_int();
        fileName = new char[64];
        for (int ukCount = 0; ukCount < 64; ++ukCount) {
            fileName[ukCount] = xs.xdr_decode_char();
        }
        fileSize = xs.xdr_decode_int();
    }
}
