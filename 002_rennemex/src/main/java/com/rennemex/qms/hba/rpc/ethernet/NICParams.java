/*
 * Holds a parameter set and serializes it as a flat XDR sequence with no nested records: eighteen
 * booleans, a six-char LAA array, eighteen ints, nine shorts, eight more booleans and six more
 * ints. xdr_encode and xdr_decode walk this list in the same order. NETDevice embeds the record by
 * calling these methods between its VPD data and its own booleans, so changing the count or order
 * here also shifts everything NETDevice reads after it. Field declaration order matches the wire
 * order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//Class NIC ParamaterInfo
public class NICParams implements XDRType {
    // bool
    public boolean b8021QoSEnabled;

    // bool
    public boolean bHeaderDataSplit;

    // bool
    public boolean bEnableJumboRX;

    // bool
    public boolean bEnableJumboTX;

    // bool
    public boolean bLinkFlowControlEnabled;

    // bool
    public boolean bPerPriorityPauseFlowEnabled;

    // bool
    public boolean bEffRateControlEnabled;

    // bool
    public boolean bRSSEnabled;

    // bool
    public boolean bWOLEnabled;

    // bool
    public boolean bOffloadIPv4LargeSendEnabled;

    // bool
    public boolean bOffloadIPv4LargeSendV2Enabled;

    // bool
    public boolean bOffloadIPv6LargeSendV2Enabled;

    // bool
    public boolean bTxChecksumOffloadEnabled;

    // bool
    public boolean bWatchDog;

    // bool
    public boolean bTCPIpv4Offload;

    // bool
    public boolean bIntModeration;

    // bool
    public boolean bLroEnabled;

    // bool
    public boolean bReserved;

    // char (length 6)
    public char[] LAA = new char[6];

    // int
    public int iLinkMTU;

    // int
    public int iPortFlowControl;

    // int
    public int iMaxSizeJumboRX;

    // int
    public int iMaxSizeJumboTX;

    // int
    public int iReceiveRingSize;

    // int
    public int iTransmitRingSize;

    // int
    public int iOffloadTCPIPv4Checksum;

    // int
    public int iOffloadTCPIPv6Checksum;

    // int
    public int iOffloadUDPIPv4Checksum;

    // int
    public int iOffloadUDPIPv6Checksum;

    // int
    public int iCompletionQSize;

    // int
    public int iChimneyMode;

    // int
    public int iOptimization;

    // int
    public int iRSSRings;

    // int
    public int iOffloadIPv4Checksum;

    // int
    public int iVlanID;

    // int
    public int iPVlanTag;

    // int
    public int iReserved;

    // short
    public short wReserved;

    // short
    public short wReserved1;

    // short
    public short wReserved2;

    // short
    public short wReserved3;

    // short
    public short wReserved4;

    // short
    public short wReserved5;

    // short
    public short wReserved6;

    // short
    public short wReserved7;

    // short
    public short wReserved8;

    // bool
    public boolean bReserved1;

    // bool
    public boolean bReserved2;

    // bool
    public boolean bReserved3;

    // bool
    public boolean bReserved4;

    // bool
    public boolean bReserved5;

    // bool
    public boolean bReserved6;

    // bool
    public boolean bReserved7;

    // bool
    public boolean bReserved8;

    // int
    public int iReserved1;

    // int
    public int iReserved2;

    // int
    public int iReserved3;

    // int
    public int iReserved4;

    // int
    public int iReserved5;

    // int
    public int iReserved6;

    /**
     * All fields keep Java defaults, so a new instance encodes every flag as false, every number
     * as zero and LAA as six default chars.
     */
    public NICParams() {
    }

    /**
     * Writes sixty-five items in all: 18 + 8 = 26 booleans, 6 chars, 18 + 6 = 24 ints and 9
     * shorts. LAA must have at least six elements or the loop throws
     * ArrayIndexOutOfBoundsException; extra elements are not sent.
     */
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_boolean(b8021QoSEnabled);
        xdrs.xdr_encode_boolean(bHeaderDataSplit);
        xdrs.xdr_encode_boolean(bEnableJumboRX);
        xdrs.xdr_encode_boolean(bEnableJumboTX);
        xdrs.xdr_encode_boolean(bLinkFlowControlEnabled);
        xdrs.xdr_encode_boolean(bPerPriorityPauseFlowEnabled);
        xdrs.xdr_encode_boolean(bEffRateControlEnabled);
        xdrs.xdr_encode_boolean(bRSSEnabled);
        xdrs.xdr_encode_boolean(bWOLEnabled);
        xdrs.xdr_encode_boolean(bOffloadIPv4LargeSendEnabled);
        xdrs.xdr_encode_boolean(bOffloadIPv4LargeSendV2Enabled);
        xdrs.xdr_encode_boolean(bOffloadIPv6LargeSendV2Enabled);
        xdrs.xdr_encode_boolean(bTxChecksumOffloadEnabled);
        xdrs.xdr_encode_boolean(bWatchDog);
        xdrs.xdr_encode_boolean(bTCPIpv4Offload);
        xdrs.xdr_encode_boolean(bIntModeration);
        xdrs.xdr_encode_boolean(bLroEnabled);
        // bReserved closes the first boolean group and sits ahead of LAA, apart from bReserved1 to
        // bReserved8 further down, so it must keep this position.
        xdrs.xdr_encode_boolean(bReserved);
        for (int i0 = 0; i0 < 6; i0++) {
            xdrs.xdr_encode_char(LAA[i0]);
        }
        // The eighteen ints run from iLinkMTU to iReserved; iOffloadIPv4Checksum comes after
        // iRSSRings rather than beside the other checksum fields, and the stream follows that
        // position.
        xdrs.xdr_encode_int(iLinkMTU);
        xdrs.xdr_encode_int(iPortFlowControl);
        xdrs.xdr_encode_int(iMaxSizeJumboRX);
        xdrs.xdr_encode_int(iMaxSizeJumboTX);
        xdrs.xdr_encode_int(iReceiveRingSize);
        xdrs.xdr_encode_int(iTransmitRingSize);
        xdrs.xdr_encode_int(iOffloadTCPIPv4Checksum);
        xdrs.xdr_encode_int(iOffloadTCPIPv6Checksum);
        xdrs.xdr_encode_int(iOffloadUDPIPv4Checksum);
        xdrs.xdr_encode_int(iOffloadUDPIPv6Checksum);
        xdrs.xdr_encode_int(iCompletionQSize);
        xdrs.xdr_encode_int(iChimneyMode);
        xdrs.xdr_encode_int(iOptimization);
        xdrs.xdr_encode_int(iRSSRings);
        xdrs.xdr_encode_int(iOffloadIPv4Checksum);
        xdrs.xdr_encode_int(iVlanID);
        xdrs.xdr_encode_int(iPVlanTag);
        xdrs.xdr_encode_int(iReserved);

        // Nine shorts, wReserved through wReserved8, one more than the eight in NETDevice's short
        // group.
        xdrs.xdr_encode_short(wReserved);
        xdrs.xdr_encode_short(wReserved1);
        xdrs.xdr_encode_short(wReserved2);
        xdrs.xdr_encode_short(wReserved3);
        xdrs.xdr_encode_short(wReserved4);
        xdrs.xdr_encode_short(wReserved5);
        xdrs.xdr_encode_short(wReserved6);
        xdrs.xdr_encode_short(wReserved7);
        xdrs.xdr_encode_short(wReserved8);

        // The second boolean group has eight entries starting at bReserved1, while bReserved
        // without a suffix was sent earlier.
        xdrs.xdr_encode_boolean(bReserved1);
        xdrs.xdr_encode_boolean(bReserved2);
        xdrs.xdr_encode_boolean(bReserved3);
        xdrs.xdr_encode_boolean(bReserved4);
        xdrs.xdr_encode_boolean(bReserved5);
        xdrs.xdr_encode_boolean(bReserved6);
        xdrs.xdr_encode_boolean(bReserved7);
        xdrs.xdr_encode_boolean(bReserved8);

        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        xdrs.xdr_encode_int(iReserved5);
        xdrs.xdr_encode_int(iReserved6);
    }

    /**
     * Reads the same sixty-five items in the order xdr_encode wrote them. Any mismatch shifts
     * every later field; for example, swapping two reads would put iVlanID's value into iPVlanTag.
     * Fields are assigned as they are read, so an RPCError leaves earlier fields updated and later
     * ones unchanged.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        b8021QoSEnabled = xdrs.xdr_decode_boolean();
        bHeaderDataSplit = xdrs.xdr_decode_boolean();
        bEnableJumboRX = xdrs.xdr_decode_boolean();
        bEnableJumboTX = xdrs.xdr_decode_boolean();
        bLinkFlowControlEnabled = xdrs.xdr_decode_boolean();
        bPerPriorityPauseFlowEnabled = xdrs.xdr_decode_boolean();
        bEffRateControlEnabled = xdrs.xdr_decode_boolean();
        bRSSEnabled = xdrs.xdr_decode_boolean();
        bWOLEnabled = xdrs.xdr_decode_boolean();
        bOffloadIPv4LargeSendEnabled = xdrs.xdr_decode_boolean();
        bOffloadIPv4LargeSendV2Enabled = xdrs.xdr_decode_boolean();
        bOffloadIPv6LargeSendV2Enabled = xdrs.xdr_decode_boolean();
        bTxChecksumOffloadEnabled = xdrs.xdr_decode_boolean();
        bWatchDog = xdrs.xdr_decode_boolean();
        bTCPIpv4Offload = xdrs.xdr_decode_boolean();
        bIntModeration = xdrs.xdr_decode_boolean();
        bLroEnabled = xdrs.xdr_decode_boolean();
        bReserved = xdrs.xdr_decode_boolean();
        // A new array replaces the old one, so a caller holding the previous LAA reference does
        // not see the decoded chars; the length is fixed at six, not taken from the stream.
        LAA = new char[6];
        for (int i0 = 0; i0 < 6; i0++) {
            LAA[i0] = xdrs.xdr_decode_char();
        }
        iLinkMTU = xdrs.xdr_decode_int();
        iPortFlowControl = xdrs.xdr_decode_int();
        iMaxSizeJumboRX = xdrs.xdr_decode_int();
        iMaxSizeJumboTX = xdrs.xdr_decode_int();
        iReceiveRingSize = xdrs.xdr_decode_int();
        iTransmitRingSize = xdrs.xdr_decode_int();
        iOffloadTCPIPv4Checksum = xdrs.xdr_decode_int();
        iOffloadTCPIPv6Checksum = xdrs.xdr_decode_int();
        iOffloadUDPIPv4Checksum = xdrs.xdr_decode_int();
        iOffloadUDPIPv6Checksum = xdrs.xdr_decode_int();
        iCompletionQSize = xdrs.xdr_decode_int();
        iChimneyMode = xdrs.xdr_decode_int();
        iOptimization = xdrs.xdr_decode_int();
        iRSSRings = xdrs.xdr_decode_int();
        iOffloadIPv4Checksum = xdrs.xdr_decode_int();
        iVlanID = xdrs.xdr_decode_int();
        iPVlanTag = xdrs.xdr_decode_int();
        iReserved = xdrs.xdr_decode_int();

        wReserved = xdrs.xdr_decode_short();
        wReserved1 = xdrs.xdr_decode_short();
        wReserved2 = xdrs.xdr_decode_short();
        wReserved3 = xdrs.xdr_decode_short();
        wReserved4 = xdrs.xdr_decode_short();
        wReserved5 = xdrs.xdr_decode_short();
        wReserved6 = xdrs.xdr_decode_short();
        wReserved7 = xdrs.xdr_decode_short();
        wReserved8 = xdrs.xdr_decode_short();

        bReserved1 = xdrs.xdr_decode_boolean();
        bReserved2 = xdrs.xdr_decode_boolean();
        bReserved3 = xdrs.xdr_decode_boolean();
        bReserved4 = xdrs.xdr_decode_boolean();
        bReserved5 = xdrs.xdr_decode_boolean();
        bReserved6 = xdrs.xdr_decode_boolean();
        bReserved7 = xdrs.xdr_decode_boolean();
        bReserved8 = xdrs.xdr_decode_boolean();

        // The trailing six ints are the last items of the record; in NETDevice the next read after
        // them is bPromiscuousEnabled.
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();
        iReserved5 = xdrs.xdr_decode_int();
        iReserved6 = xdrs.xdr_decode_int();
    }
}
