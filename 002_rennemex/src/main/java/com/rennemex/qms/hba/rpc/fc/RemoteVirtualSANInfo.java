/*
 * Describes one virtual SAN with port and SAN usage counts, Security and Status blocks and
 * reserved space. It also carries an optional attached RemoteHBAVirtualPortInfo chain and an
 * optional next RemoteVirtualSANInfo, so a list of SANs, each with its own port list, travels in
 * one XDR stream. Both methods handle the two links in the same order, port chain first, each
 * behind a presence flag.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteVirtualSANInfo implements XDRType
{
  public int            iAdapterNumber;
  public int            iVirtualSAN;
  public int            iVirtualPort;
  public int            iAvailableVPorts;
  public int            iUsedVPorts;
  public int            iAvailableVSANs;
  public int            iUsedVSANs;
  public Security       security = new Security();
  public Status         status = new Status();
  public char[]         acReserved = new char[64];
  public int            iReserved;
  /**
   * Head of this SAN's port list; its whole chain is written before pNextEntry, so decoding must
   * read it first as well.
   */
  public RemoteHBAVirtualPortInfo  pVirtualPort;
  public RemoteVirtualSANInfo pNextEntry;

  public void xdr_encode(XDRStream s)
  {
    s.xdr_encode_int(this.iAdapterNumber);
    s.xdr_encode_int(this.iVirtualSAN);
    s.xdr_encode_int(this.iVirtualPort);
    s.xdr_encode_int(this.iAvailableVPorts);
    s.xdr_encode_int(this.iUsedVPorts);
    s.xdr_encode_int(this.iAvailableVSANs);
    s.xdr_encode_int(this.iUsedVSANs);
    this.security.xdr_encode(s);
    this.status.xdr_encode(s);
    for (int i=0; i<64; i++) {
        s.xdr_encode_char(this.acReserved[i]);
    }
    s.xdr_encode_int(this.iReserved);
    // An entry with no ports and no successor ends with two false flags, one for each link.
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
    this.iVirtualSAN = s.xdr_decode_int();
    this.iVirtualPort = s.xdr_decode_int();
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
    this.pVirtualPort = null;
    if (s.xdr_decode_boolean()) {
        this.pVirtualPort = new RemoteHBAVirtualPortInfo();
        this.pVirtualPort.xdr_decode(s);
    }
    // Reset before the flag is read, so a false value leaves the list ending at this entry.
    this.pNextEntry = null;
    if (s.xdr_decode_boolean()) {
        this.pNextEntry = new RemoteVirtualSANInfo();
        this.pNextEntry.xdr_decode(s);
    }
  }
}
