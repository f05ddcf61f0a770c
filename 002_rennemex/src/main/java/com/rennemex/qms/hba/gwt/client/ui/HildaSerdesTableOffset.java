/*
 * Tracks a position as whole bytes plus leftover bits, carrying every eight accumulated bits into
 * the byte count.
 */
package com.rennemex.qms.hba.gwt.client.ui;

class HildaSerdesTableOffset {

    int nByte = 0;
    int nBit = 0;
    static final int BITS_PER_BYTE = 8;

    void inc(int nByteInc,
            int nBitInc) {
        nByte += nByteInc;
        // With nBit 6, inc(0, 5) adds one byte and leaves nBit at 3.
        nByte += (nBit + nBitInc) / BITS_PER_BYTE;
        nBit = (nBit + nBitInc) % BITS_PER_BYTE;
    }
}
