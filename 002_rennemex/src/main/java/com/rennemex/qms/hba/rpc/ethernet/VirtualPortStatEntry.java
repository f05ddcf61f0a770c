/*
 * Serializes one node of a singly linked list of virtual-port statistics. Each node holds four
 * 8-byte opaque counters, ten 8-byte reserved blocks, a Status, 64 reserved chars and an int. A
 * boolean flag then says whether a next node follows. Encoding and decoding recurse through next,
 * so a whole chain travels as one stream, and decode rebuilds it node by node.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class VirtualPortStatEntry implements XDRType
{
  public byte[] txVirtualPortOctets = new byte[8];
  public byte[] rxVirtualPortOctets = new byte[8];
  public byte[] txVirtualPortFrames = new byte[8];
  public byte[] rxVirtualPortFrames = new byte[8];
  public byte[] reserved1 = new byte[8];
  public byte[] reserved2 = new byte[8];
  public byte[] reserved3 = new byte[8];
  public byte[] reserved4 = new byte[8];
  public byte[] reserved5 = new byte[8];
  public byte[] reserved6 = new byte[8];
  public byte[] reserved7 = new byte[8];
  public byte[] reserved8 = new byte[8];
  public byte[] reserved9 = new byte[8];
  public byte[] reserved10 = new byte[8];
  public Status status = new Status();
  public char[] acReserved = new char[64];
  public int    iReserved;
  /**
   * Null ends the chain, and the encoded presence flag mirrors this test.
   */
  public VirtualPortStatEntry next;
  public void xdr_encode(XDRStream xdrs)
  {
    xdrs.xdr_encode_opaque(txVirtualPortOctets,8);
    xdrs.xdr_encode_opaque(rxVirtualPortOctets,8);
    xdrs.xdr_encode_opaque(txVirtualPortFrames,8);
    xdrs.xdr_encode_opaque(rxVirtualPortFrames,8);
    xdrs.xdr_encode_opaque(reserved1,8);
    xdrs.xdr_encode_opaque(reserved2,8);
    xdrs.xdr_encode_opaque(reserved3,8);
    xdrs.xdr_encode_opaque(reserved4,8);
    xdrs.xdr_encode_opaque(reserved5,8);
    xdrs.xdr_encode_opaque(reserved6,8);
    xdrs.xdr_encode_opaque(reserved7,8);
    xdrs.xdr_encode_opaque(reserved8,8);
    xdrs.xdr_encode_opaque(reserved9,8);
    xdrs.xdr_encode_opaque(reserved10,8);
    status.xdr_encode(xdrs);
    // The loop reads indexes 0 to 63, so acReserved must hold at least 64 chars, or an
    // ArrayIndexOutOfBoundsException is thrown.
    for(int i=0;i<64;i++)
    xdrs.xdr_encode_char(acReserved[i]);
    xdrs.xdr_encode_int(iReserved);
    // The chain must be acyclic: encoding recurses once per node, so a cycle would keep recursing
    // until the stack overflows.
    xdrs.xdr_encode_boolean((next!=null));
    if (next!=null) next.xdr_encode(xdrs);
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError
  {
  txVirtualPortOctets=xdrs.xdr_decode_opaque(8);
  rxVirtualPortOctets=xdrs.xdr_decode_opaque(8);
  txVirtualPortFrames=xdrs.xdr_decode_opaque(8);
  rxVirtualPortFrames=xdrs.xdr_decode_opaque(8);
  reserved1=xdrs.xdr_decode_opaque(8);
  reserved2=xdrs.xdr_decode_opaque(8);
  reserved3=xdrs.xdr_decode_opaque(8);
  reserved4=xdrs.xdr_decode_opaque(8);
  reserved5=xdrs.xdr_decode_opaque(8);
  reserved6=xdrs.xdr_decode_opaque(8);
  reserved7=xdrs.xdr_decode_opaque(8);
  reserved8=xdrs.xdr_decode_opaque(8);
  reserved9=xdrs.xdr_decode_opaque(8);
  reserved10=xdrs.xdr_decode_opaque(8);
  status=new Status();
  status.xdr_decode(xdrs);
  acReserved=new char[64];
  for (int i=0;i<64;i++) { acReserved[i]=xdrs.xdr_decode_char();}
  iReserved=xdrs.xdr_decode_int();
  // next is cleared first so that a reused object keeps no stale tail when the decoded flag is
  // false.
  next=null;
  if(xdrs.xdr_decode_boolean()) { next=new VirtualPortStatEntry(); next.xdr_decode(xdrs);}
}
}
