/*
 * Identifies one path by adapter number, 8-character node and port name fields and a LUN, followed
 * by the reserved block, as a fixed-size XDR struct. Each name field is exactly 8 characters on
 * the wire, and encoding throws an index exception if either array is shorter.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class CurrentPath implements XDRType {


  public int iAdapterNumber;
  public char [] acNodeName;  //8 array
  public char [] acPortName;   // 8 array
  public int iLUN;
  public char [] acReserved; //64
  public int iReserved;

  public CurrentPath(){
    acNodeName = new char[8];
    acPortName = new char[8];
    acReserved = new char[64];
  }

  @Override
  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_int(iAdapterNumber);
    int i;
    for(i=0;i < 8; i++){
        xdrs.xdr_encode_char (acNodeName[i]);
    }
    for(i=0;i < 8; i++){
        xdrs.xdr_encode_char (acPortName[i]);
    }
    // The LUN sits between the name fields and the reserved block, and decode must read it at the
    // same point.
    xdrs.xdr_encode_int(iLUN);
    for(i=0;i < 64; i++){
        xdrs.xdr_encode_char (acReserved[i]);
    }
    xdrs.xdr_encode_int(iReserved);

  }

  @Override
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    iAdapterNumber = xdrs.xdr_decode_int();
    acNodeName = new char[8];
    int i;
    for(i=0;i < 8; i++){
        acNodeName[i] = xdrs.xdr_decode_char ();
    }
    acPortName = new char[8];
    for(i=0;i < 8; i++){
        acPortName[i] = xdrs.xdr_decode_char ();
    }
    iLUN = xdrs.xdr_decode_int();
    acReserved = new char[64];
    for(i=0;i < 64; i++){
        acReserved[i] = xdrs.xdr_decode_char ();
    }
    iReserved = xdrs.xdr_decode_int();

  }

}
