/*
 * Describes one Hyper-V FC entry: VM and SAN names, physical and synthetic name fields, and a
 * Status. The next field links further entries into a chain that ends with null. The constructor
 * allocates every array: 256 chars for the names, the IDs and the six reserved slots, and 8 chars
 * for each of the six fields from acPhysicalWWPN to acSyntheticWWPNSetB.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class HyperVFCData implements IsSerializable{
	public int iOperation;
	public int iAdapter;
	public int iControl;
	public Status status;
	public char[] acVMElementName;
	public char[] acVMId;
	public char[] acSANName;
	public char[] acComputerName;
	public char[] acPhysicalWWPN;
	public char[] acPhysicalWWNN;
	public char[] acSyntheticWWNNSetA;
	public char[] acSyntheticWWPNSetA;
	public char[] acSyntheticWWNNSetB;
	public char[] acSyntheticWWPNSetB;
	public char[] acSyntheticFCElementName;
	public char[] acSyntheticFCInstanceID;
	public char[] acReserved;
	public char[] acReserved1;
	public char[] acReserved2;
	public char[] acReserved3;
	public char[] acReserved4;
	public char[] acReserved5;
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	/**
	 * Each entry allocates 18 arrays, 12×256 + 6×8 = 3120 chars, so a chain of 10 entries holds
	 * 31,200 chars of buffers; later entries can be reached only by walking from the head.
	 */
	public HyperVFCData next;

	public HyperVFCData()
	{
		status = new Status();
		acVMElementName = new char[256];
		acVMId = new char[256];
		acSANName = new char[256];
		acComputerName = new char[256];
		acPhysicalWWPN = new char[8];
		acPhysicalWWNN = new char[8];
		acSyntheticWWNNSetA = new char[8];
		acSyntheticWWPNSetA = new char[8];
		acSyntheticWWNNSetB = new char[8];
		acSyntheticWWPNSetB = new char[8];
		acSyntheticFCElementName = new char[256];
		acSyntheticFCInstanceID = new char[256];
		acReserved = new char[256];
		acReserved1 = new char[256];
		acReserved2 = new char[256];
		acReserved3 = new char[256];
		acReserved4 = new char[256];
		acReserved5 = new char[256];
	}
}
