/*
 * Collects raw 32-bit words into a growable int array while recording addresses parsed from hex
 * tokens: base, in-pointer, first record address and the values packed from enable-register words.
 * A parser calls write per word and the setters as tokens arrive; realignArray then rotates the
 * buffer once so the word at the in-pointer comes first.
 */
package com.rennemex.fce.parser;

public class FceRawData {
	
	private long          Base;
	private long     InPointer;
	private long FirstRecordAddress;
	private boolean EnableRegsFound=false;
	private boolean DisableRegsFound=false;
	private boolean InPointerFound=false;
	private boolean BaseFound;
	private boolean Resequence;
	private int TraceDataStructAddress;
	private int TraceDataBufferAddress;
	private int TraceDataBufferLength;

	/**
	 * ram grows by 4096 words whenever full. idx is both the next write slot and the count of
	 * words held.
	 */
	private int[] ram;
	private int idx;

	public FceRawData() {
		Base=0;
		InPointer = 0;
		idx=0;
		ram = new int[4096];
		Resequence = false;
	}

	public void write(int data) {
		ram[idx++] = data;
		if (idx == ram.length) {
			resizeArray(4096);
		}
	}

	public int read(int i) {
		return ram[i];
	}

	public int getRamSize() {
		return idx;
	}

	/**
	 * Converts a byte address to a word index relative to the first record. For example, first
	 * 0x1000 and adr 0x1010 give (16)/4 = 4, so the next write lands in slot 4.
	 */
	public void modifyBufferIndex(long adr) {
		long temp = (adr - FirstRecordAddress) /4;
		idx = (int) temp;
	}

	public void setFirstAddress(long address) {
		FirstRecordAddress = address;
		idx=0;
	}

	public boolean enableRegsFound() {
		return EnableRegsFound;
	}

	public boolean disableRegsFound() {
		return DisableRegsFound;
	}
	
	public boolean inPointerFound() {
		return InPointerFound;
	}
	
	public boolean baseFound() {
		return BaseFound;
	}

	/**
	 * Parses the token text as hex, so "1F00" becomes 7936. Non-hex text throws
	 * NumberFormatException.
	 */
	public void setBase(Token t) {
		Base = Long.parseLong(t.image, 16);
		BaseFound = true;
	}
	
	public void setInPointer(Token t) {
		InPointer = Long.parseLong(t.image, 16);
		InPointerFound = true;
	}
	
	public int getTraceDataBufferLength() {
		return TraceDataBufferLength;
	}
	
	/**
	 * Joins 16-bit halves, low then high. For example, mb[1]=0x1234 and mb[2]=0x0001 give
	 * 0x00011234. mb[0] is not read, and mb needs at least six entries.
	 */
	public void setFcEnMb(int mb[]) {
		TraceDataStructAddress  = (mb[1]&0xffff)
								| (mb[2]&0xffff) << 16;
		TraceDataBufferAddress  = (mb[3]&0xffff) 
								| (mb[4]&0xffff) << 16;
		TraceDataBufferLength   = (mb[5]&0xffff);
		EnableRegsFound = true;
	}

	public void setFcDisMb(int mb[]) {
	}

	private void resizeArray(int increment) {
		int currentsize = ram.length;
		int newsize = currentsize + increment;
		int[] temp = new int[newsize];
		System.arraycopy(ram, 0, temp, 0, currentsize);
		ram = temp;
	}

	/**
	 * Runs at most once, guarded by Resequence. The start word is computed from the in-pointer
	 * relative to Base when known, else relative to the first record. If every word from there to
	 * idx is zero the order is kept; otherwise, with idx=10 and srcidx=4, words 4..9 move to 0..5
	 * and words 0..3 move to 6..9.
	 */
	public void realignArray() {
		int[] NewArray = new int[idx];
		long temp;
		int srcidx;
		int lasthalf;
		boolean Wrap = false;
		if (Resequence) return;
		if (BaseFound) {
			temp = (InPointer - Base) / 4;
		} else {
			temp = (InPointer - FirstRecordAddress) / 4;
		}
		srcidx = (int) temp;
		lasthalf = idx - srcidx;
		for (int i=srcidx; i<idx; i++) {
			if (ram[i]!=0)
				Wrap = true;
		}
		if (Wrap == false) {
			Resequence = true;
			return;
		}
		System.arraycopy(ram, srcidx, NewArray, 0, lasthalf);
		System.arraycopy(ram, 0, NewArray, (lasthalf), srcidx);
		Resequence = true;
		ram = NewArray;
	}

}
