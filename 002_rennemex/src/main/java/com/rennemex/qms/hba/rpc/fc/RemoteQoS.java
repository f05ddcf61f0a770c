/*
 * Carries one set of QoS values for an adapter, with Security and Status blocks and reserved
 * space. Further sets are chained through pQoS, each encoded as a presence flag followed by the
 * next record. xdr_encode and xdr_decode walk the same order and recurse along the chain until
 * they reach a false flag.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteQoS implements XDRType
{
  public int            iAdapterNumber;
  public int            iType;
  public int            iTypeValue;
  public int            iQoSValue;
  public int            iQoSTypeValue;
  public Security       security = new Security();
  public Status         status = new Status();
  public char[]         acReserved = new char[64];
  public int            iReserved;
  public RemoteQoS      pQoS;

  public void xdr_encode(XDRStream s)
  {
    s.xdr_encode_int(this.iAdapterNumber);
    s.xdr_encode_int(this.iType);
    s.xdr_encode_int(this.iTypeValue);
    s.xdr_encode_int(this.iQoSValue);
    s.xdr_encode_int(this.iQoSTypeValue);
    // security and status must be non-null before encoding; each block writes itself into the same
    // stream, between the scalar fields and the reserved area.
    security.xdr_encode(s);
    status.xdr_encode(s);
    for (int i = 0; i < 64; i++) {
        s.xdr_encode_char(this.acReserved[i]);
    }
    s.xdr_encode_int(this.iReserved);
    if (this.pQoS != null) {
        s.xdr_encode_boolean(true);
        this.pQoS.xdr_encode(s);
    } else {
        s.xdr_encode_boolean(false);
    }
  }

  public void xdr_decode(XDRStream s) throws RPCError
  {
    this.iAdapterNumber = s.xdr_decode_int();
    this.iType = s.xdr_decode_int();
    this.iTypeValue = s.xdr_decode_int();
    this.iQoSValue = s.xdr_decode_int();
    this.iQoSTypeValue = s.xdr_decode_int();
    this.security = new Security();
    this.security.xdr_decode(s);
    this.status = new Status();
    this.status.xdr_decode(s);
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++) {
        this.acReserved[i] = s.xdr_decode_char();
    }
    this.iReserved = s.xdr_decode_int();
    // Cleared before the flag is read, so the chain ends here when no further record follows.
    this.pQoS = null;
    if (s.xdr_decode_boolean()) {
        this.pQoS = new RemoteQoS();
        this.pQoS.xdr_decode(s);
    }
  }
}
