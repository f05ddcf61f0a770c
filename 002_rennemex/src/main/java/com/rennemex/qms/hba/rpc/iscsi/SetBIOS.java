/*
 * Serializes a BIOS settings request in this order: sequence number, embedded Security, commit
 * value, adapter number, an optional BIOSEntry behind a presence flag, two ints, one char, then 63
 * reserved chars. Encode and decode follow the same order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SetBIOS implements XDRType {

	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public int iAdapterNum;
	public BIOSEntry BIOSData;
    public int iBypassAgentRebuild;
    public int iReserved2;
    /**
     * cDHCPModeType plus the 63 chars of acReserved fill 64 trailing char slots, the same count
     * the other requests here reserve.
     */
    public char cDHCPModeType;
	/**
	 * Must hold at least 63 elements; encode sends exactly 63, and decode reallocates it at 63.
	 */
	public char acReserved[] = new char[63];

	public void xdr_encode(XDRStream xdrs) {

		xdrs.xdr_encode_int( iSequenceNumber);

		// structure
		security.xdr_encode(xdrs);

		xdrs.xdr_encode_int( iCommitValue);
		xdrs.xdr_encode_int( iAdapterNum );

		xdrs.xdr_encode_boolean(BIOSData != null );
		if (BIOSData != null ) {
			BIOSData.xdr_encode(xdrs);
		}
        
        xdrs.xdr_encode_int(iBypassAgentRebuild);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_char(cDHCPModeType);
        
		// array
		for( int i = 0; i < 63; i++ ) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {

		iSequenceNumber = xdrs.xdr_decode_int();

		// structure
		security = new Security();
		security.xdr_decode(xdrs);

		iCommitValue = xdrs.xdr_decode_int();
		iAdapterNum = xdrs.xdr_decode_int();

		// Cleared first, so a false flag gives null instead of an earlier BIOSEntry.
		BIOSData = null;
		if( xdrs.xdr_decode_boolean() ) {
			BIOSData = new BIOSEntry();
			BIOSData.xdr_decode(xdrs);

		}
		iBypassAgentRebuild = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        cDHCPModeType = xdrs.xdr_decode_char();
        
		acReserved = new char[63];

		for( int i = 0; i < 63; i++ ) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
	}
	
} // end struct
