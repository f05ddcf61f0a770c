/*
 * Describes one virtual SAN entry with an optional attached virtual-port chain and an optional
 * link to the next SAN entry, all carried in a single XDR stream. After the fixed fields, the
 * Security and Status blocks and the reserved space, xdr_encode writes two presence flags, each
 * followed by its object when set. The port chain is written completely before the next SAN entry
 * begins. xdr_decode reads in the same order and allocates new objects as the flags demand.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteHBAVirtualSANInfo implements XDRType
{
  public int          iAdapterNumber;
  public int          iFabric;
  public int          iVirtualPort;
  public int          iAvailableVSANs;
  public int          iUsedVSANs;
  public Security     security = new Security();
  public Status       status = new Status();
  public char[]       acReserved = new char[64];
  public int          iReserved;
  public RemoteHBAVirtualPortInfo  pVirtualPort;
  public RemoteHBAVirtualSANInfo pNextEntry;

  public void xdr_encode(XDRStream s)
  {
    s.xdr_encode_int(this.iAdapterNumber);
    s.xdr_encode_int(this.iFabric);
    s.xdr_encode_int(this.iVirtualPort);
    s.xdr_encode_int(this.iAvailableVSANs);
    s.xdr_encode_int(this.iUsedVSANs);
    this.security.xdr_encode(s);
    this.status.xdr_encode(s);
    for (int i=0; i<64; i++) {
        s.xdr_encode_char(this.acReserved[i]);
    }
    s.xdr_encode_int(this.iReserved);
    // Order matters here. If the first entry holds one port and the second holds none, the stream
    // runs: entry one's fields, true, the port fields, false for the port's own next link, true,
    // entry two's fields, false, false.
    if (this.pVirtualPort != null) {
        s.xdr_encode_boolean(true);
        this.pVirtualPort.xdr_encode(s);
    } else {
        s.xdr_encode_boolean(false);
    }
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
    this.iFabric = s.xdr_decode_int();
    this.iVirtualPort = s.xdr_decode_int();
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
    // Both links are reset before reading, so stale references from a reused object cannot survive
    // a false flag.
    this.pVirtualPort = null;
    if (s.xdr_decode_boolean()) {
        this.pVirtualPort = new RemoteHBAVirtualPortInfo();
        this.pVirtualPort.xdr_decode(s);
    }
    this.pNextEntry = null;
    if (s.xdr_decode_boolean()) {
        this.pNextEntry = new RemoteHBAVirtualSANInfo();
        this.pNextEntry.xdr_decode(s);
    }
  }
}
