/*
 * One node of a singly linked list of read/write buffer test results. Each node carries a status
 * code, a 64-char message, a loop ID, five error counts, a Status block and reserved padding.
 * After each node's fields comes a boolean saying whether another node follows. xdr_encode and
 * xdr_decode recurse through next, so the whole chain is written or rebuilt from a single call on
 * the head.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ReadWriteBufferTestResult implements XDRType {
    public int                 iReadWriteBufferTestStatus;
    /**
     * Sent as exactly 64 chars with no length prefix, so shorter messages must be padded within
     * the array.
     */
    public char[]              acReadWriteBufferTestMessage = new char[64];
    public int                 iLoopID;
    public int                 lDataMiscompare;
    public int                 lLinkFailure;
    public int                 lSyncLoss;
    public int                 lSignalLoss;
    public int                 lInvalidCRC;
    public Status              status = new Status();
    public char[]              acReserved = new char[64];
    public int                 iReserved;
    /**
     * A null next ends the chain. Each non-null link adds one more level of recursion in both
     * encode and decode, so stack depth grows with list length.
     */
    public ReadWriteBufferTestResult next;

    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iReadWriteBufferTestStatus);
	for (int i = 0; i < 64; i++) {
	    xdr.xdr_encode_char(acReadWriteBufferTestMessage[i]);
	}
	xdr.xdr_encode_int(iLoopID);
	xdr.xdr_encode_int(lDataMiscompare);
	xdr.xdr_encode_int(lLinkFailure);
	xdr.xdr_encode_int(lSyncLoss);
	xdr.xdr_encode_int(lSignalLoss);
	xdr.xdr_encode_int(lInvalidCRC);
	status.xdr_encode(xdr);
	for (int i = 0; i < 64; i++) {
	    xdr.xdr_encode_char(acReserved[i]);
	}
	xdr.xdr_encode_int(iReserved);
	// For a two-node chain A→B the stream is A's fields, true, B's fields, false. The flag comes
	// after the reserved int, so a decoder must read it last.
	xdr.xdr_encode_boolean(next != null);
	if (next != null) {
	    next.xdr_encode(xdr);
	}
    }

    public void xdr_decode (XDRStream xdr)
	throws RPCError
    {
	iReadWriteBufferTestStatus = xdr.xdr_decode_int();
	acReadWriteBufferTestMessage = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReadWriteBufferTestMessage[i] = xdr.xdr_decode_char();
	}
	iLoopID = xdr.xdr_decode_int();
	lDataMiscompare = xdr.xdr_decode_int();
	lLinkFailure = xdr.xdr_decode_int();
	lSyncLoss = xdr.xdr_decode_int();
	lSignalLoss = xdr.xdr_decode_int();
	lInvalidCRC = xdr.xdr_decode_int();
	status = new Status();
	status.xdr_decode(xdr);
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
	// Clearing next first ensures that a false flag ends the chain, even if this object held a
	// longer list before.
	next = null;
	if (xdr.xdr_decode_boolean()) {
	    next = new ReadWriteBufferTestResult();
	    next.xdr_decode(xdr);
	}
    }
}
