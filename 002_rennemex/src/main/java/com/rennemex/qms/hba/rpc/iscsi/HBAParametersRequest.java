package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * This structure is sent to and received by the most of the
 * HBA.Parameter.* extended iACB IOCTLs.  Various functions
 * may do different things with the fields depending on the
 * ControlCode used.
 *
 */
public class HBAParametersRequest implements XDRType
{
	/**
	 * <code>int iAdapterNumber</code> - Some functions use this
	 * to pick the HBA to act on.
	 */
	public int iAdapterNumber;

	/**
	 * <code>int iMode;</code> - This is used by many of the IOCTLs with
	 * different meanings depending on the ControlCode used.
	 */
	public int iMode;

	/**
	 * <code>char[] acReserved;</code> - should be 0.
	 */
	public char[] acReserved;
	
	
	/**
	 * The constructor sizes acReserved to exactly 64 because xdr_encode reads 64 entries and would
	 * throw ArrayIndexOutOfBoundsException on a shorter array.
	 */
	public HBAParametersRequest()
	{
		acReserved = new char[64];
	}
	
	
	public void xdr_encode(XDRStream ss)
	{
		ss.xdr_encode_int(iAdapterNumber);
		ss.xdr_encode_int(iMode);
		
		for (int i = 0; i < 64; i++)
			ss.xdr_encode_char(acReserved[i]);
		// iReserved is declared below this method but still goes last on the wire; xdr_decode
		// reads it back in the same final position.
		ss.xdr_encode_int(iReserved);
		return;
	
	}
	public int iReserved;
	
	
	public void xdr_decode(XDRStream ss) throws RPCError
	{
		iAdapterNumber = ss.xdr_decode_int();
		iMode = ss.xdr_decode_int();
		// Decode replaces the array rather than filling the old one, so a reference taken before
		// decoding keeps the earlier contents.
		acReserved = new char[64];
		
		for (int i = 0; i < 64; i++)
			acReserved[i] = ss.xdr_decode_char();
		iReserved = ss.xdr_decode_int();
	}
}
