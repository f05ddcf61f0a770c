package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Response mem array
 * 
 * This structure holds the members  array. 
 */
public class qisa_cluster_mem_id_list_rsp_t implements XDRType 
{
	/**
	 * Member Id count
	 */
	public int MemberIdCount;
	/**
	 * Sequence Number 
	 */
	public BigInteger ClusterSequenceNumber = new BigInteger("0");
	/**
	 * Array going to have the member id list.  
	 */
	public BigInteger aMemberId[] = new BigInteger[32];

	/**
	 * Writes the count, the sequence number, then always exactly 32 ids, so the encoded size never
	 * depends on MemberIdCount.
	 */
	public void xdr_encode(XDRStream _xdr_s)
	{
		int i;

		_xdr_s.xdr_encode_int(MemberIdCount);
		_xdr_s.xdr_encode_BigInteger(ClusterSequenceNumber);
		for (i = 0; i < 32; i++) {
			// A slot the caller left empty is set to zero before it is written.
			if (aMemberId[i] == null) {
				aMemberId[i] = new BigInteger("0");
			}
			_xdr_s.xdr_encode_BigInteger(aMemberId[i]);
		}
	}
	
	/**
	 * Reads fields in the same order xdr_encode writes them; always consumes 32 ids whatever
	 * MemberIdCount says.
	 */
	public void xdr_decode(XDRStream _xdr_s) throws RPCError
	{
		int i;

		MemberIdCount = _xdr_s.xdr_decode_int();
		ClusterSequenceNumber = _xdr_s.xdr_decode_BigInteger();
		// A fresh array is made, so a reference held from before decoding keeps its old contents.
		aMemberId = new BigInteger[32];
		for (i = 0; i < 32; i++) {
			aMemberId[i] = _xdr_s.xdr_decode_BigInteger();
		}
	}
}
