/*
 * Reports the version strings of an adapter's option ROM images as ten fixed 64-character fields,
 * followed by a Status and reserved padding. Encoding walks the ten strings in declaration order,
 * then the Status, then 64 reserved chars and one int. Decoding reads the same sequence and
 * allocates a new array for each string before filling it.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMVersionData implements XDRType
{
    /**
     * Every version array must hold at least 64 chars before encoding, because each loop indexes 0
     * through 63 without checking the length; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public char[]	acFirmwareVersion= new char[64];
    public char[]	acBIOSVersion= new char[64];
    public char[]	acFCodeVersion= new char[64];
    public char[]	acEFIVersion= new char[64];
    public char[]	acOptionROMReserved0Version= new char[64];
    public char[]	acOptionROMReserved1Version= new char[64];
    public char[]	acOptionROMReserved2Version= new char[64];
    public char[]	acOptionROMReserved3Version= new char[64];
    public char[]	acOptionROMReserved4Version= new char[64];
    public char[]	acOptionROMReserved5Version= new char[64];
    public Status       status = new Status();
    public char[]	acReserved= new char[64];
    public int		iReserved;
	
	/**
	 * The ten string fields make up 640 chars written before the Status, so moving one loop
	 * changes the wire position of every field after it.
	 */
	public void xdr_encode(XDRStream xdrs) {
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acFirmwareVersion[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acBIOSVersion[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acFCodeVersion[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acEFIVersion[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acOptionROMReserved0Version[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acOptionROMReserved1Version[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acOptionROMReserved2Version[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acOptionROMReserved3Version[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acOptionROMReserved4Version[i]);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acOptionROMReserved5Version[i]);
		status.xdr_encode(xdrs);
		for(int i = 0; i < 64; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Each string gets a new 64-element array, so arrays obtained from this object before
		// decoding keep their old contents.
		acFirmwareVersion = new char[64];
		for(int i = 0; i < 64; i++)
			acFirmwareVersion[i] = xdrs.xdr_decode_char( );
		acBIOSVersion = new char[64];
		for(int i = 0; i < 64; i++)
			acBIOSVersion[i] = xdrs.xdr_decode_char( );
		acFCodeVersion = new char[64];
		for(int i = 0; i < 64; i++)
			acFCodeVersion[i] = xdrs.xdr_decode_char( );
		acEFIVersion = new char[64];
		for(int i = 0; i < 64; i++)
			acEFIVersion[i] = xdrs.xdr_decode_char( );
		acOptionROMReserved0Version = new char[64];
		for(int i = 0; i < 64; i++)
			acOptionROMReserved0Version[i] = xdrs.xdr_decode_char( );
		acOptionROMReserved1Version = new char[64];
		for(int i = 0; i < 64; i++)
			acOptionROMReserved1Version[i] = xdrs.xdr_decode_char( );
		acOptionROMReserved2Version = new char[64];
		for(int i = 0; i < 64; i++)
			acOptionROMReserved2Version[i] = xdrs.xdr_decode_char( );
		acOptionROMReserved3Version = new char[64];
		for(int i = 0; i < 64; i++)
			acOptionROMReserved3Version[i] = xdrs.xdr_decode_char( );
		acOptionROMReserved4Version = new char[64];
		for(int i = 0; i < 64; i++)
			acOptionROMReserved4Version[i] = xdrs.xdr_decode_char( );
		acOptionROMReserved5Version = new char[64];
		for(int i = 0; i < 64; i++)
			acOptionROMReserved5Version[i] = xdrs.xdr_decode_char( );
		// Status is decoded only after all ten strings have been read, which matches where
		// xdr_encode writes it.
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrs.xdr_decode_char( );
		iReserved= xdrs.xdr_decode_int();
	}
}
// end of file
