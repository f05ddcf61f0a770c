/*
 * Holds version text in ten 64-char buffers (firmware, BIOS, FCode, EFI and six reserved version
 * slots), plus a Status and one more reserved buffer. The constructor allocates all eleven char
 * arrays, 11×64 = 704 chars, so none is null right after construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class OptionROMVersionData implements IsSerializable{
	public char[] acFirmwareVersion;
	public char[] acBIOSVersion;
	public char[] acFCodeVersion;
	public char[] acEFIVersion;
	public char[] acOptionROMReserved0Version;
	public char[] acOptionROMReserved1Version;
	public char[] acOptionROMReserved2Version;
	public char[] acOptionROMReserved3Version;
	public char[] acOptionROMReserved4Version;
	public char[] acOptionROMReserved5Version;
	public Status status;
	public char[] acReserved;
	public int iReserved;

	public OptionROMVersionData()
	{
		acFirmwareVersion = new char[64];
		acBIOSVersion = new char[64];
		acFCodeVersion = new char[64];
		acEFIVersion = new char[64];
		acOptionROMReserved0Version = new char[64];
		acOptionROMReserved1Version = new char[64];
		acOptionROMReserved2Version = new char[64];
		acOptionROMReserved3Version = new char[64];
		acOptionROMReserved4Version = new char[64];
		acOptionROMReserved5Version = new char[64];
		status = new Status();
		acReserved = new char[64];
	}
}
