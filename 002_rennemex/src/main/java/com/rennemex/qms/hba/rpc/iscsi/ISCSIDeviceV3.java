/*
 * Converts one flat record of iSCSI device settings to and from a JRPC XDR stream through the
 * XDRType contract. xdr_encode writes every public field in a fixed sequence, and xdr_decode reads
 * them back in exactly that sequence. Only values travel, with no names, tags or lengths, so the
 * two methods together are the whole definition of the layout. Adding, removing or reordering a
 * field must be done the same way in both methods, and in whatever peer writes or reads this
 * layout. Otherwise every later value is taken from the wrong position.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Holds 21 int fields, 20 short fields and two char arrays of 32 and 3 elements, so 76 values go
 * on the wire. Callers set the public fields directly before encoding and read them directly after
 * decoding.
 */
public class ISCSIDeviceV3 implements XDRType {

    public int iDeviceType;
    public int iExeThrottle;
    public short wReserved;
    public short wZIOCount;
    public short wRetryDelay;
    public short wRetryCount;
    public short wISCSIOptions;
    public int iTCPOptions;
    public int iIPOptions;
    public int iMaxRxDataSegmentLen;
    public int iFirstBurstSize;
    public int iDefaultTime2Wait;
    public int iDefaultTime2Retain;
    public int iMaxOutstandingR2T;
    public int iKeepAliveTimeout;
    public int iIPv4PortNumber;
    public int iIPv6PortNumber;
    public short wMaxBurstSize;
    public short wTaskMngmntTimeout;
    /**
     * Preallocated at 32 chars so a freshly constructed instance can be encoded without setting it
     * first.
     */
    public char[] acTargetAddr = new char[32];
    public int iMaxSegmentSize;
    public short wIPv4TypeOfService;
    public short wIPv4TTL;
    public short wIPv6TC;
    public short wCacheID;
    /**
     * Takes up exactly 3 chars in the stream, sent between wCacheID and iIPv6TCPOptions.
     */
    public char[] acIPv6FlowLabel = new char[3];
    public int iIPv6TCPOptions;
    public int iIPv6IPOptions;
    public short wTCPTxWindowScaleFactor;
    public short wTCPRxWindowScaleFactor;
    public short wIPv6TCPTxWindowScale;
    public short wIPv6TCPRxWindowScale;
    public short wReserved2;
    public short wReserved3;
    public short wReserved4;
    public short wReserved5;
    public short wReserved6;
    public int iReserved1;    
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public int iReserved6;

    /**
     * Writes the fields in the same order they are declared. Nothing is checked first, so a null
     * array field throws NullPointerException partway through, after the earlier values are
     * already in the stream.
     */
    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_int(iDeviceType);
        xdrs.xdr_encode_int(iExeThrottle);
        
        xdrs.xdr_encode_short(wReserved);
        xdrs.xdr_encode_short(wZIOCount);
        xdrs.xdr_encode_short(wRetryDelay);
        xdrs.xdr_encode_short(wRetryCount);
        
        xdrs.xdr_encode_short(wISCSIOptions);

        xdrs.xdr_encode_int(iTCPOptions);
        xdrs.xdr_encode_int(iIPOptions);

        xdrs.xdr_encode_int(iMaxRxDataSegmentLen);
        xdrs.xdr_encode_int(iFirstBurstSize);
        xdrs.xdr_encode_int(iDefaultTime2Wait);
        xdrs.xdr_encode_int(iDefaultTime2Retain);
        xdrs.xdr_encode_int(iMaxOutstandingR2T);
        xdrs.xdr_encode_int(iKeepAliveTimeout);
        
        xdrs.xdr_encode_int(iIPv4PortNumber);
        xdrs.xdr_encode_int(iIPv6PortNumber);
        
        xdrs.xdr_encode_short(wMaxBurstSize);
        xdrs.xdr_encode_short(wTaskMngmntTimeout);
        
        // Sends exactly 32 chars whatever the array's length. Chars past index 31 are dropped, and
        // an array shorter than 32 throws ArrayIndexOutOfBoundsException after the chars before
        // that index have been written.
        for( int loopCnt=0 ; loopCnt<32 ; loopCnt++) {
            xdrs.xdr_encode_char(acTargetAddr[loopCnt]);
        }
        
        xdrs.xdr_encode_int(iMaxSegmentSize);
    
        xdrs.xdr_encode_short(wIPv4TypeOfService);
        xdrs.xdr_encode_short(wIPv4TTL);
        
        xdrs.xdr_encode_short(wIPv6TC);
        xdrs.xdr_encode_short(wCacheID);
        
        // The same fixed-count rule applies with a count of 3: extra chars are ignored and a
        // shorter array throws.
        for( int loopCnt = 0 ; loopCnt < 3 ; loopCnt++ ) {
        	xdrs.xdr_encode_char(acIPv6FlowLabel[loopCnt]);
        }
        xdrs.xdr_encode_int(iIPv6TCPOptions);
        xdrs.xdr_encode_int(iIPv6IPOptions);

        xdrs.xdr_encode_short(wTCPTxWindowScaleFactor);
        xdrs.xdr_encode_short(wTCPRxWindowScaleFactor);
        
        xdrs.xdr_encode_short(wIPv6TCPTxWindowScale);
        xdrs.xdr_encode_short(wIPv6TCPRxWindowScale);
        
        // The reserved shorts and ints are written like any other value, and the decoder reads
        // them in the same places. Dropping them from only one side would shift every value after
        // this point.
        xdrs.xdr_encode_short(wReserved2);
        xdrs.xdr_encode_short(wReserved3);
        xdrs.xdr_encode_short(wReserved4);
        xdrs.xdr_encode_short(wReserved5);
        xdrs.xdr_encode_short(wReserved6);
        
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        xdrs.xdr_encode_int(iReserved5);
        xdrs.xdr_encode_int(iReserved6);
        
    }

    /**
     * Reads the values back in the encoding order and overwrites every field, so one instance can
     * be reused for several decodes. If a read throws RPCError, the fields before that point hold
     * new values and the rest keep their previous ones.
     */
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iDeviceType = xdrs.xdr_decode_int();
        iExeThrottle = xdrs.xdr_decode_int();
        
        wReserved = xdrs.xdr_decode_short();
        wZIOCount = xdrs.xdr_decode_short();
        wRetryDelay = xdrs.xdr_decode_short();
        wRetryCount = xdrs.xdr_decode_short();

        wISCSIOptions = xdrs.xdr_decode_short();
        
        iTCPOptions = xdrs.xdr_decode_int();
        iIPOptions = xdrs.xdr_decode_int();
        
        iMaxRxDataSegmentLen = xdrs.xdr_decode_int();
        iFirstBurstSize = xdrs.xdr_decode_int();
        iDefaultTime2Wait = xdrs.xdr_decode_int();
        iDefaultTime2Retain = xdrs.xdr_decode_int();
        iMaxOutstandingR2T = xdrs.xdr_decode_int();
        iKeepAliveTimeout = xdrs.xdr_decode_int();
        iIPv4PortNumber = xdrs.xdr_decode_int();
        iIPv6PortNumber = xdrs.xdr_decode_int();
        wMaxBurstSize = xdrs.xdr_decode_short();
        wTaskMngmntTimeout = xdrs.xdr_decode_short();
        
        // Allocates a new array rather than filling the old one in place. Any reference to the
        // previous array taken before decoding keeps its old contents.
        acTargetAddr = new char[32];
        for( int loopCnt=0; loopCnt<32; loopCnt++) {
            acTargetAddr[loopCnt] = xdrs.xdr_decode_char();
        }
        
        iMaxSegmentSize = xdrs.xdr_decode_int();
        
        wIPv4TypeOfService = xdrs.xdr_decode_short();
        wIPv4TTL = xdrs.xdr_decode_short();
        wIPv6TC = xdrs.xdr_decode_short();
        wCacheID = xdrs.xdr_decode_short();
        
        // The same fresh-array rule applies to the 3-char array.
        acIPv6FlowLabel = new char[3];
        for(int loopCnt=0; loopCnt<3; loopCnt++) {
            acIPv6FlowLabel[loopCnt] = xdrs.xdr_decode_char();
        }
        iIPv6TCPOptions = xdrs.xdr_decode_int();
        iIPv6IPOptions = xdrs.xdr_decode_int();
        wTCPTxWindowScaleFactor = xdrs.xdr_decode_short();
        wTCPRxWindowScaleFactor = xdrs.xdr_decode_short();
        wIPv6TCPTxWindowScale = xdrs.xdr_decode_short();
        wIPv6TCPRxWindowScale = xdrs.xdr_decode_short();
        // Reserved values are still read, because the encoder always writes them. Skipping them
        // would misalign whatever follows in the stream.
        wReserved2 = xdrs.xdr_decode_short();
        wReserved3 = xdrs.xdr_decode_short();
        wReserved4 = xdrs.xdr_decode_short();
        wReserved5 = xdrs.xdr_decode_short();
        wReserved6 = xdrs.xdr_decode_short();
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();
        iReserved5 = xdrs.xdr_decode_int();
        iReserved6 = xdrs.xdr_decode_int();
    }
}
