/*
 * Holds a file request header and moves it through an XDR stream in a fixed order: fileFlags, the
 * 64 fileName chars, fileSize, dataOffset, then dataSize. xdr_decode reads fields in exactly the
 * order xdr_encode writes them.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_req_hdr_t implements XDRType
{
  public int   fileFlags;
  /**
   * Encoding always reads exactly 64 entries, so a replacement array shorter than 64 throws
   * ArrayIndexOutOfBoundsException and entries beyond 64 are never sent.
   */
  public char[] fileName = new char[64];
  public int   fileSize;
  public int   dataOffset;
  public int   dataSize;

  public void xdr_encode(XDRStream xs)
  {
    xs.xdr_encode_int(fileFlags);
    for(int _i = 0; _i < 64; _i++)
    {
      xs.xdr_encode_char(fileName[_i]);
    }
    xs.xdr_encode_int(fileSize);
    xs.xdr_encode_int(dataOffset);
    xs.xdr_encode_int(dataSize);
  }

  public void xdr_decode(XDRStream xs) throws RPCError
  {
    fileFlags = xs.xdr_decode_int();
    fileName = new char[64];
    for(int _i = 0; _i < 64; _i++)
    {
      fileName[_i] = xs.xdr_decode_char();
    }
    fileSize = xs.xdr_decode_int();
    dataOffset = xs.xdr_decode_int();
    dataSize = xs.xdr_decode_int();
  }
}
