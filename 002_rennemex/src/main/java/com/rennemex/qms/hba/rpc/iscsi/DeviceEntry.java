/*
 * Holds one device record for an XDR stream and links to further records through next, forming a
 * singly linked list; each record may also point to a LUNEntry chain through LUNList. xdr_encode
 * writes every field in declaration order, with nested blocks written by their own encoders, then
 * a presence flag before each of the two optional links; xdr_decode reads the same sequence back.
 * Because the call order is the wire layout, the two methods must be edited in step. A whole list
 * is sent or read by one call on its head, which recurses once per chained entry.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DeviceEntry implements XDRType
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
    public char cOptions;
    public char cControl;
    public int iExeCount;
    public int iTargetSessID;
    public short[] wInitiatorSessID;
    public ISCSIDevice DeviceInfo;
    public IPAddr TargetPortalIPAddr;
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
    public char[] acReserved;
    public int iMiscOptions;
    public Status status;
    public LUNEntry LUNList;
    public DeviceEntry next;

    /**
     * Pre-sizes every fixed array and creates the nested blocks so that a fresh entry can be
     * encoded at once; LUNList and next stay null, which is encoded as an absent link.
     */
    public DeviceEntry()
    {
        this.acProductId = new char[64];
        this.acVendorId = new char[64];
        this.acProductRevision = new char[64];
        this.wInitiatorSessID = new short[6];
        this.DeviceInfo = new ISCSIDevice();
        this.TargetPortalIPAddr = new IPAddr();
        this.aciSCSIName = new char[256];
        this.acAlias = new char[32];
        this.acReserved = new char[62];
        this.status = new Status();
    }

    public void xdr_encode(final XDRStream stream) {
        // Fixed-length char arrays are sent one element at a time with no length prefix, so the
        // receiver must expect exactly 64 here; an array shorter than the loop bound throws
        // ArrayIndexOutOfBoundsException, and extra elements are dropped.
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
        // The single-char and short fields sit between ints in this exact order; moving any of
        // them shifts every later field for the peer.
        stream.xdr_encode_char(this.cMultipathControl);
        stream.xdr_encode_char(this.cNewMultipathControl);
        stream.xdr_encode_short(this.wBaseLunNumber);
        stream.xdr_encode_char(this.cOptions);
        stream.xdr_encode_char(this.cControl);
        stream.xdr_encode_int(this.iExeCount);
        stream.xdr_encode_int(this.iTargetSessID);
        for (int i = 0; i < 6; ++i) {
            stream.xdr_encode_short(this.wInitiatorSessID[i]);
        }
        // Nested blocks are written inline by their own encoders, so their layout becomes part of
        // this record's layout.
        this.DeviceInfo.xdr_encode(stream);
        this.TargetPortalIPAddr.xdr_encode(stream);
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
        // acReserved has 62 elements, unlike the 64-element arrays above; this loop bound, the
        // constructor and the decoder must all agree on 62.
        for (int i = 0; i < 62; ++i) {
            stream.xdr_encode_char(this.acReserved[i]);
        }
        stream.xdr_encode_int(this.iMiscOptions);
        this.status.xdr_encode(stream);
        // Each optional link is sent as a boolean flag, followed by the linked object only when it
        // is present. Example: entries A and B with no LUNs encode as A's fields, false, true, B's
        // fields, false, false.
        stream.xdr_encode_boolean(this.LUNList != null);
        if (this.LUNList != null) {
            this.LUNList.xdr_encode(stream);
        }
        // The next entry is written after this entry's LUN chain, so encoding recurses once per
        // list element and the call depth grows with list length.
        stream.xdr_encode_boolean(this.next != null);
        if (this.next != null) {
            this.next.xdr_encode(stream);
        }
    }

    public void xdr_decode(final XDRStream stream) throws RPCError {
        // Decoding allocates new arrays and nested objects instead of filling the existing ones,
        // so arrays a caller obtained earlier are not altered, and each array is reset to its
        // fixed length.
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
        this.cOptions = stream.xdr_decode_char();
        this.cControl = stream.xdr_decode_char();
        this.iExeCount = stream.xdr_decode_int();
        this.iTargetSessID = stream.xdr_decode_int();
        // The two nested blocks that follow this loop are decoded into newly created objects at
        // the same point in the sequence where xdr_encode writes them.
        this.wInitiatorSessID = new short[6];
        for (int i = 0; i < 6; ++i) {
            this.wInitiatorSessID[i] = stream.xdr_decode_short();
        }
        (this.DeviceInfo = new ISCSIDevice()).xdr_decode(stream);
        (this.TargetPortalIPAddr = new IPAddr()).xdr_decode(stream);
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
        this.acReserved = new char[62];
        for (int i = 0; i < 62; ++i) {
            this.acReserved[i] = stream.xdr_decode_char();
        }
        this.iMiscOptions = stream.xdr_decode_int();
        (this.status = new Status()).xdr_decode(stream);
        // The link is cleared first so that a false flag leaves null rather than a link kept from
        // an earlier decode.
        this.LUNList = null;
        if (stream.xdr_decode_boolean()) {
            this.LUNList = new LUNEntry();
            this.LUNList.xdr_decode(stream);
        }
        this.next = null;
        // Each true flag creates a new DeviceEntry and recurses, rebuilding the chain in stream
        // order until a false flag ends it.
        if (stream.xdr_decode_boolean()) {
            this.next = new DeviceEntry();
            this.next.xdr_decode(stream);
        }
    }
}
