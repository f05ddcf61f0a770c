/*
 * Serializes one Ethernet port's IP configuration to and from an XDR stream through xdr_encode and
 * xdr_decode. Both methods walk the fields in one fixed order, and that order defines the wire
 * layout, not the order of the field declarations. Nested oPortAddr and oIPAddr values are handled
 * by their own xdr methods. Seven of them are optional and are preceded by a boolean flag saying
 * whether they follow. The other seven are written unconditionally.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class IPPropertiesEntry implements XDRType
{
  public oPortAddr IPv4Addr;
  public oIPAddr SubnetMask;
  public oIPAddr Gateway;
  public boolean bDHCPEnabled;
  public oPortAddr IPv6LinkLocal;
  public oIPAddr IPv6DefaultRouter;
  public short wIPv6DefaultRouterState;
  public int iIPv6RouterAdverMTU;
  public int iReassemblySize;
  public oIPAddr DNSServerList;
  public oIPAddr DHCPServerList;
  public oPortAddr IPv6RoutableAddrList;
  public short wReserved1;
  public short wReserved2;
  public short wReserved3;
  public int iReserved1;
  public int iReserved2;
  public int iReserved3;
  public char[] acReserved1;
  public char[] acReserved2;
  public oPortAddr ReservedList1;
  public oPortAddr ReservedList2;
  public oIPAddr ReservedList3;
  public oIPAddr ReservedList4;
  public oIPAddr oReserved1;
  public oIPAddr oReserved2;

  /**
   * Allocates the seven nested values that xdr_encode writes without a presence flag, plus both
   * 64-element reserved char arrays. The seven optional references stay null, so a fresh entry
   * sends only a false flag for each.
   */
  public IPPropertiesEntry()
  {
    IPv4Addr = new oPortAddr();
    SubnetMask = new oIPAddr();
    Gateway = new oIPAddr();
    IPv6LinkLocal = new oPortAddr();
    IPv6DefaultRouter = new oIPAddr();
    acReserved1 = new char[64];
    acReserved2 = new char[64];
    oReserved1 = new oIPAddr();
    oReserved2 = new oIPAddr();
  }

  /**
   * The peer reads fields in exactly this order, so any field added, removed or moved here must be
   * mirrored at the same position in xdr_decode. A null unconditional nested value makes this
   * throw NullPointerException.
   */
  public void xdr_encode(XDRStream xdrs)
  {
    this.IPv4Addr.xdr_encode(xdrs);
    this.SubnetMask.xdr_encode(xdrs);
    this.Gateway.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean(this.bDHCPEnabled);
    this.IPv6LinkLocal.xdr_encode(xdrs);
    this.IPv6DefaultRouter.xdr_encode(xdrs);
    xdrs.xdr_encode_short(this.wIPv6DefaultRouterState);
    xdrs.xdr_encode_int(this.iIPv6RouterAdverMTU);
    xdrs.xdr_encode_int(this.iReassemblySize);
    // An optional value is sent as a boolean presence flag, followed by the value only when the
    // flag is true; a null list costs just the flag.
    xdrs.xdr_encode_boolean(this.DNSServerList != null);
    if (this.DNSServerList != null)
      this.DNSServerList.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean(this.DHCPServerList != null);
    if (this.DHCPServerList != null)
      this.DHCPServerList.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean(this.IPv6RoutableAddrList != null);
    if (this.IPv6RoutableAddrList != null)
      this.IPv6RoutableAddrList.xdr_encode(xdrs);
    xdrs.xdr_encode_short(this.wReserved1);
    xdrs.xdr_encode_short(this.wReserved2);
    xdrs.xdr_encode_short(this.wReserved3);
    xdrs.xdr_encode_int(this.iReserved1);
    xdrs.xdr_encode_int(this.iReserved2);
    xdrs.xdr_encode_int(this.iReserved3);
    // Exactly 64 chars are written whatever the array holds: a shorter array throws
    // ArrayIndexOutOfBoundsException and anything past index 63 is not sent.
    for (int j = 0; j < 64; j++)
      xdrs.xdr_encode_char(this.acReserved1[j]);
    for (int j = 0; j < 64; j++)
      xdrs.xdr_encode_char(this.acReserved2[j]);
    xdrs.xdr_encode_boolean(this.ReservedList1 != null);
    if (this.ReservedList1 != null)
      this.ReservedList1.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean(this.ReservedList2 != null);
    if (this.ReservedList2 != null)
      this.ReservedList2.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean(this.ReservedList3 != null);
    if (this.ReservedList3 != null)
      this.ReservedList3.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean(this.ReservedList4 != null);
    if (this.ReservedList4 != null)
      this.ReservedList4.xdr_encode(xdrs);
    // No flag precedes these two, so they must be non-null here and the decoder always reads them.
    this.oReserved1.xdr_encode(xdrs);
    this.oReserved2.xdr_encode(xdrs);
  }

  /**
   * Replaces every field with fresh objects read in encode order. If a read throws RPCError,
   * fields already read hold new values while later ones keep their old ones.
   */
  public void xdr_decode(XDRStream xdrs)
    throws RPCError
  {
    this.IPv4Addr = new oPortAddr();
    this.IPv4Addr.xdr_decode(xdrs);
    this.SubnetMask = new oIPAddr();
    this.SubnetMask.xdr_decode(xdrs);
    this.Gateway = new oIPAddr();
    this.Gateway.xdr_decode(xdrs);
    this.bDHCPEnabled = xdrs.xdr_decode_boolean();
    this.IPv6LinkLocal = new oPortAddr();
    this.IPv6LinkLocal.xdr_decode(xdrs);
    this.IPv6DefaultRouter = new oIPAddr();
    this.IPv6DefaultRouter.xdr_decode(xdrs);
    this.wIPv6DefaultRouterState = xdrs.xdr_decode_short();
    this.iIPv6RouterAdverMTU = xdrs.xdr_decode_int();
    this.iReassemblySize = xdrs.xdr_decode_int();
    // Cleared first so a false flag yields null instead of a value left from an earlier decode,
    // e.g. true on one call then false on the next leaves null.
    this.DNSServerList = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.DNSServerList = new oIPAddr();
      this.DNSServerList.xdr_decode(xdrs);
    }
    this.DHCPServerList = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.DHCPServerList = new oIPAddr();
      this.DHCPServerList.xdr_decode(xdrs);
    }
    this.IPv6RoutableAddrList = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.IPv6RoutableAddrList = new oPortAddr();
      this.IPv6RoutableAddrList.xdr_decode(xdrs);
    }
    this.wReserved1 = xdrs.xdr_decode_short();
    this.wReserved2 = xdrs.xdr_decode_short();
    this.wReserved3 = xdrs.xdr_decode_short();
    this.iReserved1 = xdrs.xdr_decode_int();
    this.iReserved2 = xdrs.xdr_decode_int();
    this.iReserved3 = xdrs.xdr_decode_int();
    this.acReserved1 = new char[64];
    for (int j = 0; j < 64; j++)
      this.acReserved1[j] = xdrs.xdr_decode_char();
    this.acReserved2 = new char[64];
    for (int j = 0; j < 64; j++)
      this.acReserved2[j] = xdrs.xdr_decode_char();
    this.ReservedList1 = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.ReservedList1 = new oPortAddr();
      this.ReservedList1.xdr_decode(xdrs);
    }
    this.ReservedList2 = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.ReservedList2 = new oPortAddr();
      this.ReservedList2.xdr_decode(xdrs);
    }
    this.ReservedList3 = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.ReservedList3 = new oIPAddr();
      this.ReservedList3.xdr_decode(xdrs);
    }
    this.ReservedList4 = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.ReservedList4 = new oIPAddr();
      this.ReservedList4.xdr_decode(xdrs);
    }
    this.oReserved1 = new oIPAddr();
    this.oReserved1.xdr_decode(xdrs);
    this.oReserved2 = new oIPAddr();
    this.oReserved2.xdr_decode(xdrs);
  }
}
