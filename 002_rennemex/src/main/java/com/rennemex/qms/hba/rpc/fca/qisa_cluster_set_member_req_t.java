/*
 * Serializes a request holding a cluster key, a new and an old adapter id and a member type,
 * followed by several reserved blocks, to and from an XDR stream. Decode reads in the same order
 * that encode writes, and the stream carries no field names, so both methods must change together.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Cluster set member request
 * 
 * This structure holds the cluster key, adapter IDs and member type
 */
public class qisa_cluster_set_member_req_t implements XDRType
{
	/**
	 * Cluster key length 
	 */
	public int cluster_key_len;
	/**
	 * Cluster Key
	 */
	public char cluster_key[] = new char[16];
	/**
	 * New Adapter ID 
	 */
	public BigInteger new_adptr_id64 = new BigInteger("0");
	/**
	 * Old Adapter ID 
	 */
	public BigInteger old_adptr_id64 = new BigInteger("0");
	/**
	 * New Member type 
	 */
	public int member_type;
	/**
	 * Reserved
     */
	public int reserved[] = new int[32];

    /**
     * 128
     */
    public char acReserved[] = new char[128];
    /**
     * 32
     */
    public int uiReserved[] = new int[8];
    /**
     * 32
     */
    public BigInteger u64Reserved[] = new BigInteger[4];

    public void xdr_encode(XDRStream _xdr_s)
    {
    	int i;

    	// The key length goes out as its own int before the key. Nothing here ties it to the 16
    	// key slots, and all 16 are always written.
    	_xdr_s.xdr_encode_int(cluster_key_len);
    	for (i = 0;i < 16;i++) {
    		_xdr_s.xdr_encode_char(cluster_key[i]);
    	}
    	_xdr_s.xdr_encode_BigInteger(new_adptr_id64);
    	_xdr_s.xdr_encode_BigInteger(old_adptr_id64);
    	_xdr_s.xdr_encode_int(member_type);
    	// Four reserved blocks follow in this order: 32 ints, 128 chars, 8 ints and 4 BigIntegers.
    	for (i = 0;i < 32;i++) {
    		_xdr_s.xdr_encode_int(reserved[i]);
    	}
       	for (i = 0; i < 128; i++) {
    		_xdr_s.xdr_encode_char(acReserved[i]);
    	}
    	for (i = 0; i < 8; i++) {
    		_xdr_s.xdr_encode_int(uiReserved[i]);
    	}
    	for (i = 0; i < 4; i++) {
    		// Caller values in u64Reserved are not sent, because every slot is overwritten with
    		// zero first.
    		u64Reserved[i] = new BigInteger("0");
    		_xdr_s.xdr_encode_BigInteger(u64Reserved[i]);
    	}
    }

    public void xdr_decode(XDRStream _xdr_s) throws RPCError
    {
    	int i;

    	cluster_key_len = _xdr_s.xdr_decode_int();	
    	// Arrays are reallocated at their fixed lengths, so the decoded object never shares an
    	// array with the arrays it held before decoding.
    	cluster_key = new char[16];
    	for (i = 0; i < 16; i++) {
    		cluster_key[i] = _xdr_s.xdr_decode_char();
    	}
    	new_adptr_id64 = _xdr_s.xdr_decode_BigInteger();
    	old_adptr_id64 = _xdr_s.xdr_decode_BigInteger();
    	member_type = _xdr_s.xdr_decode_int();
		reserved = new int[32];
		for (i = 0; i < 32; i++) {
			reserved[i] = _xdr_s.xdr_decode_int();
		}
    	acReserved = new char[128];
    	for (i = 0; i < 128; i++) {
    		acReserved[i] = _xdr_s.xdr_decode_char();
    	}
    	uiReserved = new int[8];
    	for (i = 0; i < 8; i++) {
    		uiReserved[i] = _xdr_s.xdr_decode_int();
    	}
    	u64Reserved = new BigInteger[4];
    	for (i = 0; i < 4; i++) {
    		u64Reserved[i] = _xdr_s.xdr_decode_BigInteger();
    	}
    }
};
