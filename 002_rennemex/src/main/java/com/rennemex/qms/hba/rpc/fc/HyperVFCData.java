/*
 * Carries Hyper-V VM, host and virtual Fibre Channel name fields as an XDR record, and links
 * further records through next to form a list. Each record is three ints, a Status, 3120 chars in
 * fixed blocks, six reserved ints and a flag telling whether another record follows. Encode and
 * decode walk the fields in identical order and recurse along next. The wire layout is therefore
 * the declaration order, and the list must end in null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HyperVFCData implements XDRType {
    public int iOperation;   /* i/p: remote operation requested */
    public int iAdapter;    /* i/p: adapter number           */
    public int iControl;    /* i/p: control data             */
    public Status status = new Status();
    // Hyper-V VM attributes
    public char[] acVMElementName = new char[ 256 ]; // Hyper-V VM name
    public char[] acVMId = new char[ 256 ];          // Hyper-V VM ID
    public char[] acSANName = new char[ 256 ];       // Hyper-V SAN name
    public char[] acComputerName = new char[ 256 ];  // Hyper-V host name
    // Physical HBA attributes
    public char[] acPhysicalWWPN = new char[ 8 ];            // Physical wwpn
    public char[] acPhysicalWWNN = new char[ 8 ];            // Physical wwnn
    // Hyper-V Virtual FC attributes
    public char[] acSyntheticWWNNSetA = new char[ 8 ];       // Set A wwnn
    public char[] acSyntheticWWPNSetA = new char[ 8 ];       // Set A wwpn
    public char[] acSyntheticWWNNSetB = new char[ 8 ];       // Set B wwnn
    public char[] acSyntheticWWPNSetB = new char[ 8 ];       // Set B wwpn
    public char[] acSyntheticFCElementName = new char[ 256 ];// Hyper-V Elmt name
    public char[] acSyntheticFCInstanceID = new char[ 256 ]; // Hyper-V FC instance ID
    public char[] acReserved = new char[ 256 ];              // For future use
    public char[] acReserved1 = new char[ 256 ];
    public char[] acReserved2 = new char[ 256 ];
    public char[] acReserved3 = new char[ 256 ];
    public char[] acReserved4 = new char[ 256 ];
    public char[] acReserved5 = new char[ 256 ];
    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    /**
     * Link to the following record. Null marks the end of the list, both in memory and on the wire
     * as a false flag.
     */
    public HyperVFCData next;


    /**
     * Chars per record are four 256-char VM blocks (1024), six 8-char WWN blocks (48), two
     * 256-char synthetic FC blocks (512) and six 256-char reserved blocks (1536), for 3120 in all.
     * Each array must be at least its declared size. A shorter one throws
     * ArrayIndexOutOfBoundsException with the record partly written, and a longer one is cut to
     * that size.
     */
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iOperation);
        xdrs.xdr_encode_int(iAdapter);
        xdrs.xdr_encode_int(iControl);
        status.xdr_encode(xdrs);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acVMElementName[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acVMId[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acSANName[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acComputerName[i]);
        // The physical and synthetic WWN blocks are 8 chars each, not 256. Keeping these loop
        // bounds matched to the decode side keeps the two ends aligned.
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(acPhysicalWWPN[i]);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(acPhysicalWWNN[i]);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(acSyntheticWWNNSetA[i]);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(acSyntheticWWPNSetA[i]);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(acSyntheticWWNNSetB[i]);
        for (int i = 0; i < 8; i++)
            xdrs.xdr_encode_char(acSyntheticWWPNSetB[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acSyntheticFCElementName[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acSyntheticFCInstanceID[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acReserved1[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acReserved2[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acReserved3[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acReserved4[i]);
        for (int i = 0; i < 256; i++)
            xdrs.xdr_encode_char(acReserved5[i]);
        xdrs.xdr_encode_int(iReserved);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        xdrs.xdr_encode_int(iReserved5);
        // Recursion adds one stack frame per linked record. A list of n records nests n encode
        // calls and ends with a single false flag.
        xdrs.xdr_encode_boolean( next != null );
        if (next != null)
            next.xdr_encode(xdrs);
    }

    /**
     * The Status and every array are newly allocated before being filled, so references taken from
     * this object earlier still see the previous values.
     */
    public void xdr_decode(XDRStream xdrs)
    throws RPCError {
        iOperation = xdrs.xdr_decode_int();
        iAdapter = xdrs.xdr_decode_int();
        iControl = xdrs.xdr_decode_int();
        status = new Status();
        status.xdr_decode(xdrs);
        acVMElementName = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acVMElementName[i] = xdrs.xdr_decode_char();
        acVMId = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acVMId[i] = xdrs.xdr_decode_char();
        acSANName = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acSANName[i] = xdrs.xdr_decode_char();
        acComputerName = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acComputerName[i] = xdrs.xdr_decode_char();
        // The 8-char blocks must be read in the order encode writes them. That is physical WWPN
        // before WWNN, but synthetic WWNN before WWPN for both sets.
        acPhysicalWWPN = new char[ 8 ];
        for (int i = 0; i < 8; i++)
            acPhysicalWWPN[i] = xdrs.xdr_decode_char();
        acPhysicalWWNN = new char[ 8 ];
        for (int i = 0; i < 8; i++)
            acPhysicalWWNN[i] = xdrs.xdr_decode_char();
        acSyntheticWWNNSetA = new char[ 8 ];
        for (int i = 0; i < 8; i++)
            acSyntheticWWNNSetA[i] = xdrs.xdr_decode_char();
        acSyntheticWWPNSetA = new char[ 8 ];
        for (int i = 0; i < 8; i++)
            acSyntheticWWPNSetA[i] = xdrs.xdr_decode_char();
        acSyntheticWWNNSetB = new char[ 8 ];
        for (int i = 0; i < 8; i++)
            acSyntheticWWNNSetB[i] = xdrs.xdr_decode_char();
        acSyntheticWWPNSetB = new char[ 8 ];
        for (int i = 0; i < 8; i++)
            acSyntheticWWPNSetB[i] = xdrs.xdr_decode_char();
        acSyntheticFCElementName = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acSyntheticFCElementName[i] = xdrs.xdr_decode_char();
        acSyntheticFCInstanceID = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acSyntheticFCInstanceID[i] = xdrs.xdr_decode_char();
        acReserved = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        acReserved1 = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acReserved1[i] = xdrs.xdr_decode_char();
        acReserved2 = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acReserved2[i] = xdrs.xdr_decode_char();
        acReserved3 = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acReserved3[i] = xdrs.xdr_decode_char();
        acReserved4 = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acReserved4[i] = xdrs.xdr_decode_char();
        acReserved5 = new char[ 256 ];
        for (int i = 0; i < 256; i++)
            acReserved5[i] = xdrs.xdr_decode_char();
        // The six reserved ints follow all the char blocks and come before the next flag, matching
        // the encode side.
        iReserved = xdrs.xdr_decode_int();
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();
        iReserved5 = xdrs.xdr_decode_int();
        // Cleared before reading the flag, so that decoding a shorter list into an object that
        // already had a chain does not keep the old tail.
        next = null;
        if (xdrs.xdr_decode_boolean()) {
            next = new HyperVFCData();
            next.xdr_decode(xdrs);
        }
    }

}
