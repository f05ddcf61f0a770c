package com.rennemex.qms.hba.gwt.client.ui;

// Used to keep track of FW Table file offsets
class FWTableOffset
{
    int nByte = 0;
    int nBit = 0;
    
    static final int BITS_PER_BYTE = 8;
    
    /**
     * Carries whole bytes out of the bit count: from 1 byte 6 bits, inc(0, 5) gives 2 bytes 3
     * bits.
     */
    void inc ( int nByteInc, int nBitInc )
    {
        nByte += nByteInc;
        nByte += ( nBit + nBitInc ) / BITS_PER_BYTE;
        nBit = ( nBit + nBitInc ) % BITS_PER_BYTE;
    }
}
