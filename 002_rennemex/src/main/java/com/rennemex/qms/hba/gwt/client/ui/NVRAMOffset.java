/*
 * Tracks a position as whole bytes plus leftover bits, carrying every eight bits into bytes.
 */
package com.rennemex.qms.hba.gwt.client.ui;

class NVRAMOffset
{
	int nByte = 0;
	int nBit  = 0;
	static final int BITS_PER_BYTE = 8;
	void inc(int nByteInc, int nBitInc)
	{
		nByte += nByteInc;
		nByte += (nBit + nBitInc) / BITS_PER_BYTE;
		nBit   = ((nBit + nBitInc) % BITS_PER_BYTE) ;
	}
} //class NVRAMOffset
