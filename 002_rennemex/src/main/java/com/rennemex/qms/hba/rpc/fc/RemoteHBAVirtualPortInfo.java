/*
 * Describes one virtual port entry and links to the next one, so that a whole list of ports
 * travels in one XDR stream. xdr_encode writes the scalar fields, the two 8-char name arrays, the
 * nested Security and Status blocks and the reserved space. It then writes a boolean presence
 * flag, followed by the next entry, and recurses down the chain. xdr_decode mirrors this and
 * builds a new node whenever the flag is true, so the chain ends at the first false flag.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteHBAVirtualPortInfo implements XDRType
{
  public int         iAdapterNumber;
  public int         iVirtualPort;
  public char[]      acNodeName = new char[8];
  public char[]      acPortName = new char[8];
  public int         iOptions;
  public int         isBound;
  public int         iAvailableVPorts;
  public int         iUsedVPorts;
  public int         iAvailableVSANs;
  public int         iUsedVSANs;
  public Security    security = new Security();
  public Status      status = new Status();
  public char[]      acReserved = new char[64];
  public int         iReserved;
  /**
   * Null marks the end of the list; each non-null link adds one level of recursion to both encode
   * and decode.
   */
  public RemoteHBAVirtualPortInfo pNextEntry;

  public void xdr_encode(XDRStream s)
  {
    s.xdr_encode_int(this.iAdapterNumber);
    s.xdr_encode_int(this.iVirtualPort);
    for (int i = 0; i < 8; i++) {
        s.xdr_encode_char(this.acNodeName[i]);
    }
    for (int i = 0; i < 8; i++) {
        s.xdr_encode_char(this.acPortName[i]);
    }
    s.xdr_encode_int(this.iOptions);
    s.xdr_encode_int(this.isBound);
    s.xdr_encode_int(this.iAvailableVPorts);
    s.xdr_encode_int(this.iUsedVPorts);
    s.xdr_encode_int(this.iAvailableVSANs);
    s.xdr_encode_int(this.iUsedVSANs);
    this.security.xdr_encode(s);
    this.status.xdr_encode(s);
    for (int i = 0; i < 64; i++) {
        s.xdr_encode_char(this.acReserved[i]);
    }
    s.xdr_encode_int(this.iReserved);
    // The presence flag comes before the optional entry so the reader knows whether another record
    // follows. For a two-entry list, the stream ends with true, the second entry's fields, then
    // false.
    if (this.pNextEntry != null) {
        s.xdr_encode_boolean(true);
        this.pNextEntry.xdr_encode(s);
    } else {
        s.xdr_encode_boolean(false);
    }
  }

  public void xdr_decode(XDRStream s) throws RPCError
  {
    this.iAdapterNumber = s.xdr_decode_int();
    this.iVirtualPort = s.xdr_decode_int();
    this.acNodeName = new char[8];
    for (int i = 0; i < 8; i++) {
        this.acNodeName[i] = s.xdr_decode_char();
    }
    this.acPortName = new char[8];
    for (int i = 0; i < 8; i++) {
        this.acPortName[i] = s.xdr_decode_char();
    }
    this.iOptions = s.xdr_decode_int();
    this.isBound = s.xdr_decode_int();
    this.iAvailableVPorts = s.xdr_decode_int();
    this.iUsedVPorts = s.xdr_decode_int();
    this.iAvailableVSANs = s.xdr_decode_int();
    this.iUsedVSANs = s.xdr_decode_int();
    this.security = new Security();
    this.security.xdr_decode(s);
    this.status = new Status();
    this.status.xdr_decode(s);
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++) {
        this.acReserved[i] = s.xdr_decode_char();
    }
    this.iReserved = s.xdr_decode_int();
    // Cleared first so that a reused object does not keep an old tail when the stream's flag is
    // false.
    this.pNextEntry = null;
    if (s.xdr_decode_boolean()) {
        this.pNextEntry = new RemoteHBAVirtualPortInfo();
        this.pNextEntry.xdr_decode(s);
    }
  }
}
