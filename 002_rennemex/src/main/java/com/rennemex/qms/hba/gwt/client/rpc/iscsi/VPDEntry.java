/*
 * Product identification fields for an adapter plus a Status, where each text field is a fixed
 * char buffer paired with a short length field naming how many chars are in use.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class VPDEntry implements IsSerializable
{
	public int iVendorID;
	/**
	 * Length and buffer are separate fields, so a reader takes only the first length chars; this
	 * buffer holds 100 and the others 24, so a larger length has no room in its array.
	 */
	public short wProductDescriptionLength;
	public char acProductDescription[] = new char[100];
	public short wPartNumberLength;
	public char acPartNumber[] = new char[24];
	public short wEcLevelLength;
	public char acEcLevel[] = new char[24];
	public short wManufactureIDLength;
	public char acManufactureID[] = new char[24];
	public short wFRUNumberLength;
	public char acFRUNumber[] = new char[24];
	public short wCCINLength;
	public char acCCIN[] = new char[24];
	public short wBrandLength;
	public char acBrand[] = new char[24];
	public short wReserved2;
	public char acReserved2[] = new char[24];
	public short wReserved3;
	public char acReserved3[] = new char[24];
	public short wReserved4;
	public char acReserved4[] = new char[24];
	public int iReserved1;
	public int iReserved2;
	public Status status = new Status();
}
