/*
 * Holds a header, a status and three version integers, written and read in one fixed order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_agent_version_info_t implements XDRType {
  public qisa_header_t hdr = new qisa_header_t();
  public qisa_status_t status = new qisa_status_t();
  public int nQisaBranch;
  public int nQisaInterface;
  public int nBuild;

  public qisa_agent_version_info_t () {
  }

  public void xdr_encode(XDRStream xdr) {
    hdr.xdr_encode(xdr);
    status.xdr_encode(xdr);
    // The three integers follow header and status with no tag, so reordering them here or in
    // decode breaks agreement with the peer.
    xdr.xdr_encode_int( nQisaBranch );
    xdr.xdr_encode_int( nQisaInterface );
    xdr.xdr_encode_int( nBuild );
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdr);
    status = new qisa_status_t();
    status.xdr_decode(xdr);
    nQisaBranch = xdr.xdr_decode_int();
    nQisaInterface = xdr.xdr_decode_int();
    nBuild = xdr.xdr_decode_int();
  }
}
