package com.rennemex.qms.hba.gwt.client.ui;

/**A utility class to keep track of offsets and do math on them. */
class SerdesTableOffset 
{
	int nByte = 0;
	int nBit = 0;
	static final int BITS_PER_BYTE = 8;

	/**Add bit and byte offsets and normalize the result.*/
	void inc(int nByteInc, int nBitInc) 
	{
		nByte += nByteInc;
		// Normalizes so nBit stays below 8: byte 2 bit 6 plus 0 bytes 5 bits gives byte 3 bit 3.
		nByte += (nBit + nBitInc) / BITS_PER_BYTE;
		nBit = (nBit + nBitInc) % BITS_PER_BYTE;
	}
}
