/*
 * Tracks a position as bytes plus leftover bits; e.g. at 0 bytes 6 bits, inc(1, 3) gives 2 bytes 1
 * bit.
 */
package com.rennemex.qms.hba.gwt.client.ui;

class CNAMPIConfigTableOffset{
	
	
	int nByte,nBit;
	static final int BITS_PER_BYTE = 8;
	
	public CNAMPIConfigTableOffset(){
		nByte	= 0;
		nBit	= 0;
	}
	
	void inc(int nByteInc, int nBitInc ){
		nByte += nByteInc;

		nByte += (nBit + nBitInc) / BITS_PER_BYTE;
		nBit = (nBit + nBitInc) % BITS_PER_BYTE;
	}
	

}
