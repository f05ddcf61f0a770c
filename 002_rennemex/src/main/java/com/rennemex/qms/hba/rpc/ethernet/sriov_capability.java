/*
 * Transfers a flat SR-IOV capability record to and from an XDR stream: three support flags,
 * fixed-size reserved blocks and four maximum counts. There are no nested or optional members and
 * no presence flags, so every field is always written. Decode must read exactly the sequence that
 * encode writes.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class sriov_capability implements XDRType{
	/**
	 * The reserved arrays must hold at least 5, 64, 64 and 64 elements respectively. The loops
	 * index fixed counts and throw ArrayIndexOutOfBoundsException otherwise.
	 */
	public void xdr_encode(XDRStream xdrs){
		xdrs.xdr_encode_boolean(b_sriov_support);
		xdrs.xdr_encode_boolean(b_vf_rss_support);
		xdrs.xdr_encode_boolean(b_vlan_support);
		for (int i=0;i<5;i++) xdrs.xdr_encode_char(acReserved[i]);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved1[i]);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved2[i]);
		for (int i=0;i<64;i++) xdrs.xdr_encode_char(acReserved3[i]);
		
		// The four limits come after all the reserved char blocks, so inserting a field earlier
		// would shift where a reader finds them.
		xdrs.xdr_encode_int(num_max_vfs);
		xdrs.xdr_encode_int(num_max_mac_addresses);
		xdrs.xdr_encode_int(num_max_queue_pairs);
		xdrs.xdr_encode_int(num_max_vports);
		
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
	}
	
	
	/**
	 * Fields are overwritten in place and arrays are reallocated. If the stream throws RPCError
	 * partway through, the object can be left holding a mix of new and old values.
	 */
	public void xdr_decode(XDRStream xdrs)  throws RPCError{
		b_sriov_support = xdrs.xdr_decode_boolean();
		b_vf_rss_support = xdrs.xdr_decode_boolean();
		b_vlan_support = xdrs.xdr_decode_boolean();
		
		acReserved = new char[5];
		for (int i=0;i<5;i++) acReserved[i] = xdrs.xdr_decode_char();

		acReserved1 = new char[64];
		for (int i=0;i<64;i++) acReserved1[i] = xdrs.xdr_decode_char();

		acReserved2 = new char[64];
		for (int i=0;i<64;i++) acReserved2[i] = xdrs.xdr_decode_char();

		acReserved3 = new char[64];
		for (int i=0;i<64;i++) acReserved3[i] = xdrs.xdr_decode_char();

		num_max_vfs = xdrs.xdr_decode_int();
		num_max_mac_addresses = xdrs.xdr_decode_int();
		num_max_queue_pairs = xdrs.xdr_decode_int();
		num_max_vports = xdrs.xdr_decode_int();
		
		iReserved = xdrs.xdr_decode_int();
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		
	}
	

	/// Host SR-IOV support
	public boolean b_sriov_support;
	/// VF RSS (Receive Side Scaling) support
	public boolean b_vf_rss_support;
	/// VLAN support
	public boolean b_vlan_support;

	public char[] acReserved = new char[5];
	public char[] acReserved1 = new char[64];
	public char[] acReserved2 = new char[64];
	public char[] acReserved3 = new char[64];
	
	/// Max number of VFs supported.
	public int num_max_vfs;
	/// Max number of MAC addresses
	public int num_max_mac_addresses;
	/// Max number of queue pairs for Tx and Rx.
	public int num_max_queue_pairs;
	/// Max number of Vports that can be created with any size.
	public int num_max_vports;
	
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	
}
