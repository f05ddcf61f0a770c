/*
 * Holds one extended device record for an XDR stream, chained through next into a singly linked
 * list, with an optional LUNEntry chain per record. Its layout begins like DeviceEntry's but sends
 * a short options field and an extra redirect address block. It then ends with IPv6 source data,
 * two 257-char description arrays, reserved shorts and ints, an address block and two 64-char
 * reserved arrays. xdr_encode and xdr_decode walk the same fixed sequence in declaration order, so
 * this pair of methods defines the wire format and must be changed in step. Optional links are
 * sent as a presence flag followed by the object.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DeviceEntryV3 implements XDRType
{
    public char[] acProductId;
    public char[] acVendorId;
    public char[] acProductRevision;
    public int iBus;
    public int iTarget;
    public int iLun;
    public int iNumberLUNs;
    public char cMultipathControl;
    public char cNewMultipathControl;
    public short wBaseLunNumber;
    public short wOptions;
    public char cControl;
    public int iExeCount;
    public int iTargetSessID;
    public short[] wInitiatorSessID;
    public ISCSIDeviceV3 DeviceInfo;
    public IPAddr TargetPortalIPAddr;
    public IPAddr TargetRedirectIPAddr;
    public char[] aciSCSIName;
    public char[] acAlias;
    public short wPortalCount;
    public int iTargetID;
    public int iLogicalIndex;
    public int iDeviceState;
    public int iReservedFlags;
    public int iNextValid;
    public int iDDBLink;
    public int iCHAPTableIndex;
    public int iMaxTxDataSegmentLen;
    public int iTargetPortalGroupID;
    public int iConnectionOpts;
    public int iNewTargetID;
    public char cRxTCPWinScaleFactor;
    public char cTxTCPWinScaleFactor;
    public int iMiscOptions;
    public IPAddr IPv6SourceIPAddress;
    public int iIPv6SourceTCPPortNumber;
    public short wDDBSrcAddrFailOption;
    public short wDDBRAMOnlyFlag;
    public char[] acRemoteDevDescription1;
    public char[] acRemoteDevDescription2;
    public short wReserved1;
    public short wReserved2;
    public short wReserved3;
    public short wReserved4;
    public short wReserved5;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public IPAddr IPReserved1;
    public char[] acReserved;
    public char[] acReserved2;
    public Status status;
    public LUNEntry LUNList;
    public DeviceEntryV3 next;

    /**
     * Sizes each fixed array to the length its encode and decode loops use and creates every
     * nested block, so a new entry can be encoded at once; LUNList and next default to null and
     * are sent as absent.
     */
    public DeviceEntryV3() {
        this.acProductId = new char[64];
        this.acVendorId = new char[64];
        this.acProductRevision = new char[64];
        this.wInitiatorSessID = new short[6];
        this.DeviceInfo = new ISCSIDeviceV3();
        this.TargetPortalIPAddr = new IPAddr();
        this.TargetRedirectIPAddr = new IPAddr();
        this.aciSCSIName = new char[256];
        this.acAlias = new char[32];
        this.IPv6SourceIPAddress = new IPAddr();
        this.acRemoteDevDescription1 = new char[257];
        this.acRemoteDevDescription2 = new char[257];
        this.IPReserved1 = new IPAddr();
        this.acReserved = new char[64];
        this.acReserved2 = new char[64];
        this.status = new Status();
    }

    public void xdr_encode(final XDRStream stream) {
        // Each fixed char array is sent one element at a time with no length prefix; per entry the
        // char loops send 64*3 + 256 + 32 + 257*2 + 64*2 = 1122 chars, and the peer must count
        // them the same way.
        for (int i = 0; i < 64; ++i) {
            stream.xdr_encode_char(this.acProductId[i]);
        }
        for (int i = 0; i < 64; ++i) {
            stream.xdr_encode_char(this.acVendorId[i]);
        }
        for (int i = 0; i < 64; ++i) {
            stream.xdr_encode_char(this.acProductRevision[i]);
        }
        stream.xdr_encode_int(this.iBus);
        stream.xdr_encode_int(this.iTarget);
        stream.xdr_encode_int(this.iLun);
        stream.xdr_encode_int(this.iNumberLUNs);
        stream.xdr_encode_char(this.cMultipathControl);
        stream.xdr_encode_char(this.cNewMultipathControl);
        stream.xdr_encode_short(this.wBaseLunNumber);
        // wOptions is encoded as a short here, where DeviceEntry sends a char at this position, so
        // the two record types cannot stand in for each other on the stream.
        stream.xdr_encode_short(this.wOptions);
        stream.xdr_encode_char(this.cControl);
        stream.xdr_encode_int(this.iExeCount);
        stream.xdr_encode_int(this.iTargetSessID);
        for (int i = 0; i < 6; ++i) {
            stream.xdr_encode_short(this.wInitiatorSessID[i]);
        }
        // Three nested blocks are written inline, back to back; their own encoders decide how much
        // of the stream each one takes.
        this.DeviceInfo.xdr_encode(stream);
        this.TargetPortalIPAddr.xdr_encode(stream);
        this.TargetRedirectIPAddr.xdr_encode(stream);
        for (int i = 0; i < 256; ++i) {
            stream.xdr_encode_char(this.aciSCSIName[i]);
        }
        for (int i = 0; i < 32; ++i) {
            stream.xdr_encode_char(this.acAlias[i]);
        }
        stream.xdr_encode_short(this.wPortalCount);
        stream.xdr_encode_int(this.iTargetID);
        stream.xdr_encode_int(this.iLogicalIndex);
        stream.xdr_encode_int(this.iDeviceState);
        stream.xdr_encode_int(this.iReservedFlags);
        stream.xdr_encode_int(this.iNextValid);
        stream.xdr_encode_int(this.iDDBLink);
        stream.xdr_encode_int(this.iCHAPTableIndex);
        stream.xdr_encode_int(this.iMaxTxDataSegmentLen);
        stream.xdr_encode_int(this.iTargetPortalGroupID);
        stream.xdr_encode_int(this.iConnectionOpts);
        stream.xdr_encode_int(this.iNewTargetID);
        stream.xdr_encode_char(this.cRxTCPWinScaleFactor);
        stream.xdr_encode_char(this.cTxTCPWinScaleFactor);
        // Unlike DeviceEntry, no reserved char array sits between the scale factors and
        // iMiscOptions; the IPv6 fields come right after it.
        stream.xdr_encode_int(this.iMiscOptions);
        this.IPv6SourceIPAddress.xdr_encode(stream);
        stream.xdr_encode_int(this.iIPv6SourceTCPPortNumber);
        stream.xdr_encode_short(this.wDDBSrcAddrFailOption);
        stream.xdr_encode_short(this.wDDBRAMOnlyFlag);
        // Both description arrays have 257 elements; the constructor, this loop and the decoder
        // all use 257, and a shorter array assigned by a caller throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 257; ++i) {
            stream.xdr_encode_char(this.acRemoteDevDescription1[i]);
        }
        for (int i = 0; i < 257; ++i) {
            stream.xdr_encode_char(this.acRemoteDevDescription2[i]);
        }
        // Reserved fields are sent with their current values, zero on a new entry, so that the
        // later fields stay at their positions.
        stream.xdr_encode_short(this.wReserved1);
        stream.xdr_encode_short(this.wReserved2);
        stream.xdr_encode_short(this.wReserved3);
        stream.xdr_encode_short(this.wReserved4);
        stream.xdr_encode_short(this.wReserved5);
        stream.xdr_encode_int(this.iReserved1);
        stream.xdr_encode_int(this.iReserved2);
        stream.xdr_encode_int(this.iReserved3);
        stream.xdr_encode_int(this.iReserved4);
        stream.xdr_encode_int(this.iReserved5);
        this.IPReserved1.xdr_encode(stream);
        for (int i = 0; i < 64; ++i) {
            stream.xdr_encode_char(this.acReserved[i]);
        }
        for (int i = 0; i < 64; ++i) {
            stream.xdr_encode_char(this.acReserved2[i]);
        }
        // status is written before the optional links, so both chains follow all the fixed fields
        // of this entry.
        this.status.xdr_encode(stream);
        // Each optional link is a boolean flag, then the object when it is present. Example: entry
        // A with a LUN chain and a next entry B with none encodes as A's fields, true, A's LUN
        // data, true, B's fields, false, false.
        stream.xdr_encode_boolean(this.LUNList != null);
        if (this.LUNList != null) {
            this.LUNList.xdr_encode(stream);
        }
        // The next entry is encoded recursively after this entry's LUN data, so the call depth
        // grows by one per list element.
        stream.xdr_encode_boolean(this.next != null);
        if (this.next != null) {
            this.next.xdr_encode(stream);
        }
    }

    public void xdr_decode(final XDRStream stream) throws RPCError {
        // Decoding replaces every array and nested block with a new instance rather than writing
        // into the old ones, so references taken before the call keep their old contents.
        this.acProductId = new char[64];
        for (int i = 0; i < 64; ++i) {
            this.acProductId[i] = stream.xdr_decode_char();
        }
        this.acVendorId = new char[64];
        for (int i = 0; i < 64; ++i) {
            this.acVendorId[i] = stream.xdr_decode_char();
        }
        this.acProductRevision = new char[64];
        for (int i = 0; i < 64; ++i) {
            this.acProductRevision[i] = stream.xdr_decode_char();
        }
        this.iBus = stream.xdr_decode_int();
        this.iTarget = stream.xdr_decode_int();
        this.iLun = stream.xdr_decode_int();
        this.iNumberLUNs = stream.xdr_decode_int();
        this.cMultipathControl = stream.xdr_decode_char();
        this.cNewMultipathControl = stream.xdr_decode_char();
        this.wBaseLunNumber = stream.xdr_decode_short();
        this.wOptions = stream.xdr_decode_short();
        this.cControl = stream.xdr_decode_char();
        this.iExeCount = stream.xdr_decode_int();
        this.iTargetSessID = stream.xdr_decode_int();
        this.wInitiatorSessID = new short[6];
        for (int i = 0; i < 6; ++i) {
            this.wInitiatorSessID[i] = stream.xdr_decode_short();
        }
        (this.DeviceInfo = new ISCSIDeviceV3()).xdr_decode(stream);
        (this.TargetPortalIPAddr = new IPAddr()).xdr_decode(stream);
        (this.TargetRedirectIPAddr = new IPAddr()).xdr_decode(stream);
        // The three nested blocks just above are decoded, each into a new object, in the order
        // xdr_encode writes them: device info, portal address, redirect address.
        this.aciSCSIName = new char[256];
        for (int i = 0; i < 256; ++i) {
            this.aciSCSIName[i] = stream.xdr_decode_char();
        }
        this.acAlias = new char[32];
        for (int i = 0; i < 32; ++i) {
            this.acAlias[i] = stream.xdr_decode_char();
        }
        this.wPortalCount = stream.xdr_decode_short();
        this.iTargetID = stream.xdr_decode_int();
        this.iLogicalIndex = stream.xdr_decode_int();
        this.iDeviceState = stream.xdr_decode_int();
        this.iReservedFlags = stream.xdr_decode_int();
        this.iNextValid = stream.xdr_decode_int();
        this.iDDBLink = stream.xdr_decode_int();
        this.iCHAPTableIndex = stream.xdr_decode_int();
        this.iMaxTxDataSegmentLen = stream.xdr_decode_int();
        this.iTargetPortalGroupID = stream.xdr_decode_int();
        this.iConnectionOpts = stream.xdr_decode_int();
        this.iNewTargetID = stream.xdr_decode_int();
        this.cRxTCPWinScaleFactor = stream.xdr_decode_char();
        this.cTxTCPWinScaleFactor = stream.xdr_decode_char();
        // iMiscOptions is followed directly by the IPv6 source address block, matching the
        // encoder's order.
        this.iMiscOptions = stream.xdr_decode_int();
        (this.IPv6SourceIPAddress = new IPAddr()).xdr_decode(stream);
        this.iIPv6SourceTCPPortNumber = stream.xdr_decode_int();
        this.wDDBSrcAddrFailOption = stream.xdr_decode_short();
        this.wDDBRAMOnlyFlag = stream.xdr_decode_short();
        // Both description arrays are rebuilt at 257 elements each, the same length the encoder
        // loops over.
        this.acRemoteDevDescription1 = new char[257];
        for (int i = 0; i < 257; ++i) {
            this.acRemoteDevDescription1[i] = stream.xdr_decode_char();
        }
        this.acRemoteDevDescription2 = new char[257];
        for (int i = 0; i < 257; ++i) {
            this.acRemoteDevDescription2[i] = stream.xdr_decode_char();
        }
        this.wReserved1 = stream.xdr_decode_short();
        this.wReserved2 = stream.xdr_decode_short();
        this.wReserved3 = stream.xdr_decode_short();
        this.wReserved4 = stream.xdr_decode_short();
        this.wReserved5 = stream.xdr_decode_short();
        this.iReserved1 = stream.xdr_decode_int();
        this.iReserved2 = stream.xdr_decode_int();
        this.iReserved3 = stream.xdr_decode_int();
        this.iReserved4 = stream.xdr_decode_int();
        this.iReserved5 = stream.xdr_decode_int();
        (this.IPReserved1 = new IPAddr()).xdr_decode(stream);
        // The two reserved char arrays are read after the reserved address block, mirroring the
        // order at the end of the encoder.
        this.acReserved = new char[64];
        for (int i = 0; i < 64; ++i) {
            this.acReserved[i] = stream.xdr_decode_char();
        }
        this.acReserved2 = new char[64];
        for (int i = 0; i < 64; ++i) {
            this.acReserved2[i] = stream.xdr_decode_char();
        }
        (this.status = new Status()).xdr_decode(stream);
        // The link is cleared first so that a false flag leaves null instead of a chain kept from
        // an earlier decode of this object.
        this.LUNList = null;
        if (stream.xdr_decode_boolean()) {
            this.LUNList = new LUNEntry();
            this.LUNList.xdr_decode(stream);
        }
        this.next = null;
        // A true flag creates a new DeviceEntryV3 and recurses, so the chain is rebuilt in stream
        // order until a false flag ends it.
        if (stream.xdr_decode_boolean()) {
            this.next = new DeviceEntryV3();
            this.next.xdr_decode(stream);
        }
    }
}
