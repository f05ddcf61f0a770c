/*
 * Describes one network port for XDR transfer: ints for adapter, handle and timing, fixed-width
 * name buffers, nested property records, optional lists, flags, reserved fields, a link to a
 * following port and optional NPAR data. xdr_encode writes every field in declaration order and
 * xdr_decode reads them back in exactly that order, so both methods and the peer must change
 * together. Optional members travel as a presence flag followed by the member, while required ones
 * are written unconditionally. Chained ports are carried recursively through next, so one call
 * transfers the whole chain.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PortParameters implements XDRType {
  public int iAdapterNumber;
  public int iHANDLE;
  public int iTimeOfLastChange;
  public int PhyPort;
  /**
   * Fixed-width buffers: encode always writes exactly 64, 64, 50 and 50 elements, so a replacement
   * array shorter than that throws ArrayIndexOutOfBoundsException, and elements past the width are
   * not sent.
   */
  public char acIFName[] = new char[64];
  public char acIFDescription[] = new char[64];
  public char acPortAlias[] = new char[50];
  public char acConnectionName[] = new char[50];
  /**
   * Required nested records: encode calls them with no null check, so they must stay non-null;
   * decode replaces each one with a fresh instance.
   */
  public IPPropertiesEntry PortIPProperties = new IPPropertiesEntry();
  public FCoELinkageProperties PortFCProperties = new FCoELinkageProperties();
  /**
   * These two optional lists start null and are sent as a false presence flag until they are set.
   */
  public oVLanEntry VLANList;
  public oPriorityGroupEntry NICPriorityGroupList;
  /**
   * Unlike NICPriorityGroupList, these two priority configs are always written, with no presence
   * flag.
   */
  public oPriorityGroupEntry PortFCPriorityConfig = new oPriorityGroupEntry();
  public oPriorityGroupEntry PortNICPriorityConfig = new oPriorityGroupEntry();
  public NETDevice DeviceInfo = new NETDevice();
  public Status status = new Status();
  public boolean bIsRenneMex;
  public boolean bIsTeamed;
  public boolean bIsVLANed;
  public boolean bIsSlave;
  public boolean bReserved1;
  public boolean bReserved2;
  public boolean bReserved3;
  public boolean bReserved4;
  public int iReserved1;
  public int iReserved2;
  public int iReserved3;
  public int iReserved4;
  public int iReserved5;
  public int iReserved6;
  public short wReserved6;
  public char acReserved1[] = new char[64];
  public char acReserved2[] = new char[64];
  public char acReserved3[] = new char[64];
  public oIPAddr IPReserved1 = new oIPAddr();
  public oIPAddr IPReserved2 = new oIPAddr();
  public oPortAddr ReservedList1;
  public oPortAddr ReservedList2;
  public char acNetCardLevelAlias[] = new char[64];
  /**
   * Link to the following port; null ends the chain, which encode signals with a false flag.
   */
  public PortParameters next;
  /**
   * Optional NPAR data, written last and behind its own presence flag.
   */
  public NPARParameters NparInfo;

  public PortParameters() {
  }

  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_int(iAdapterNumber);
    xdrs.xdr_encode_int(iHANDLE);
    xdrs.xdr_encode_int(iTimeOfLastChange);
    xdrs.xdr_encode_int(PhyPort);
    for (int i0=0; i0<64; i0++) xdrs.xdr_encode_char(acIFName[i0]);
    for (int i0=0; i0<64; i0++) xdrs.xdr_encode_char(acIFDescription[i0]);
    for (int i0=0; i0<50; i0++) xdrs.xdr_encode_char(acPortAlias[i0]);
    for (int i0=0; i0<50; i0++) xdrs.xdr_encode_char(acConnectionName[i0]);
    PortIPProperties.xdr_encode(xdrs);
    PortFCProperties.xdr_encode(xdrs);
    // The presence flag and the member body must stay adjacent, because decode reads the flag and
    // then reads the body only when it is true.
    xdrs.xdr_encode_boolean((VLANList != null));
    if (VLANList != null) VLANList.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean((NICPriorityGroupList != null));
    if (NICPriorityGroupList != null) NICPriorityGroupList.xdr_encode(xdrs);
    PortFCPriorityConfig.xdr_encode(xdrs);
    PortNICPriorityConfig.xdr_encode(xdrs);
    DeviceInfo.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean(bIsRenneMex);
    xdrs.xdr_encode_boolean(bIsTeamed);
    xdrs.xdr_encode_boolean(bIsVLANed);
    xdrs.xdr_encode_boolean(bIsSlave);
    xdrs.xdr_encode_boolean(bReserved1);
    xdrs.xdr_encode_boolean(bReserved2);
    xdrs.xdr_encode_boolean(bReserved3);
    xdrs.xdr_encode_boolean(bReserved4);
    xdrs.xdr_encode_int(iReserved1);
    xdrs.xdr_encode_int(iReserved2);
    xdrs.xdr_encode_int(iReserved3);
    xdrs.xdr_encode_int(iReserved4);
    xdrs.xdr_encode_int(iReserved5);
    xdrs.xdr_encode_int(iReserved6);
    // Only this field is a short, so decode must read it with xdr_decode_short at this same
    // position.
    xdrs.xdr_encode_short(wReserved6);
    for (int i0=0; i0<64; i0++) xdrs.xdr_encode_char(acReserved1[i0]);
    for (int i0=0; i0<64; i0++) xdrs.xdr_encode_char(acReserved2[i0]);
    for (int i0=0; i0<64; i0++) xdrs.xdr_encode_char(acReserved3[i0]);
    IPReserved1.xdr_encode(xdrs);
    IPReserved2.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean((ReservedList1 != null));
    if (ReservedList1 != null) ReservedList1.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean((ReservedList2 != null));
    if (ReservedList2 != null) ReservedList2.xdr_encode(xdrs);
    for (int i0=0; i0<64; i0++) xdrs.xdr_encode_char(acNetCardLevelAlias[i0]);
    // The next port's full encoding, including its own next and NPAR parts, is nested here. For
    // ports A then B the stream runs A's fields, true, B's fields, false for B.next, B's NPAR
    // flag, then A's NPAR flag, so A's NPAR data comes after all of B.
    xdrs.xdr_encode_boolean((next != null));
    if (next != null) next.xdr_encode(xdrs);
    xdrs.xdr_encode_boolean((NparInfo != null)); // NPAR
    if (NparInfo != null) NparInfo.xdr_encode(xdrs); // NPAR
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    iAdapterNumber = xdrs.xdr_decode_int();
    iHANDLE = xdrs.xdr_decode_int();
    iTimeOfLastChange = xdrs.xdr_decode_int();
    PhyPort = xdrs.xdr_decode_int();
    // Each buffer is reallocated at its fixed width before filling, so arrays held elsewhere from
    // before the call are not overwritten.
    acIFName = new char[64];
    for (int i0=0; i0<64; i0++) acIFName[i0] = xdrs.xdr_decode_char();
    acIFDescription = new char[64];
    for (int i0=0; i0<64; i0++) acIFDescription[i0] = xdrs.xdr_decode_char();
    acPortAlias = new char[50];
    for (int i0=0; i0<50; i0++) acPortAlias[i0] = xdrs.xdr_decode_char();
    acConnectionName = new char[50];
    for (int i0=0; i0<50; i0++) acConnectionName[i0] = xdrs.xdr_decode_char();
    PortIPProperties = new IPPropertiesEntry();
    PortIPProperties.xdr_decode(xdrs);
    PortFCProperties = new FCoELinkageProperties();
    PortFCProperties.xdr_decode(xdrs);
    // Cleared first so that a false flag leaves null rather than a list kept from an earlier
    // decode on this object.
    VLANList = null;
    if (xdrs.xdr_decode_boolean()) {
      VLANList = new oVLanEntry();
      VLANList.xdr_decode(xdrs);
    }
    NICPriorityGroupList = null;
    if (xdrs.xdr_decode_boolean()) {
      NICPriorityGroupList = new oPriorityGroupEntry();
      NICPriorityGroupList.xdr_decode(xdrs);
    }
    PortFCPriorityConfig = new oPriorityGroupEntry();
    PortFCPriorityConfig.xdr_decode(xdrs);
    PortNICPriorityConfig = new oPriorityGroupEntry();
    PortNICPriorityConfig.xdr_decode(xdrs);
    DeviceInfo = new NETDevice();
    DeviceInfo.xdr_decode(xdrs);
    status = new Status();
    status.xdr_decode(xdrs);
    bIsRenneMex = xdrs.xdr_decode_boolean();
    bIsTeamed = xdrs.xdr_decode_boolean();
    bIsVLANed = xdrs.xdr_decode_boolean();
    bIsSlave = xdrs.xdr_decode_boolean();
    bReserved1 = xdrs.xdr_decode_boolean();
    bReserved2 = xdrs.xdr_decode_boolean();
    bReserved3 = xdrs.xdr_decode_boolean();
    bReserved4 = xdrs.xdr_decode_boolean();
    iReserved1 = xdrs.xdr_decode_int();
    iReserved2 = xdrs.xdr_decode_int();
    iReserved3 = xdrs.xdr_decode_int();
    iReserved4 = xdrs.xdr_decode_int();
    iReserved5 = xdrs.xdr_decode_int();
    iReserved6 = xdrs.xdr_decode_int();
    wReserved6 = xdrs.xdr_decode_short();
    acReserved1 = new char[64];
    for (int i0=0; i0<64; i0++) acReserved1[i0] = xdrs.xdr_decode_char();
    acReserved2 = new char[64];
    for (int i0=0; i0<64; i0++) acReserved2[i0] = xdrs.xdr_decode_char();
    acReserved3 = new char[64];
    for (int i0=0; i0<64; i0++) acReserved3[i0] = xdrs.xdr_decode_char();
    IPReserved1 = new oIPAddr();
    IPReserved1.xdr_decode(xdrs);
    IPReserved2 = new oIPAddr();
    IPReserved2.xdr_decode(xdrs);
    ReservedList1 = null;
    if (xdrs.xdr_decode_boolean()) {
      ReservedList1 = new oPortAddr();
      ReservedList1.xdr_decode(xdrs);
    }
    ReservedList2 = null;
    if (xdrs.xdr_decode_boolean()) {
      ReservedList2 = new oPortAddr();
      ReservedList2.xdr_decode(xdrs);
    }
    acNetCardLevelAlias = new char[64];
    for (int i0=0; i0<64; i0++) acNetCardLevelAlias[i0] = xdrs.xdr_decode_char();
    // Decodes the following port recursively, building one new object per link until a false flag
    // ends the chain.
    next = null;
    if (xdrs.xdr_decode_boolean()) {
      next = new PortParameters();
      next.xdr_decode(xdrs);
    }
    // Read last, after any chained ports, matching where encode writes it.
    NparInfo = null; // NPAR
    if (xdrs.xdr_decode_boolean()) { // NPAR
      NparInfo = new NPARParameters(); // NPAR
      NparInfo.xdr_decode(xdrs); // NPAR
    } // NPAR
  }
}

// End of PortParameters.java
