package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR mirror of the storage pool info record. Fields go on the wire in declaration order, and
 * xdr_encode and xdr_decode must list them identically or every later field shifts.
 */
public class qisa_storage_pool_info_t implements XDRType {
	public java.math.BigInteger cache_pool_size;	//Size of storage cache pool assigned automatically.(in Kilo Bytes)
	public java.math.BigInteger avail_ssd_storage_size;	//Information on Size of SSD Pool used by various data types in Kilo Bytes.
	public java.math.BigInteger user_req_cache_pool_size;	//Information on cache pool size requested by the user for a particular data type in Kilo Bytes.
	public java.math.BigInteger user_req_data_pool_size;	//Information on data pool size requested by the user for a particular data type in Kilo Bytes.
	public int cache_config_flags;	//Specifies whether the cache pool size is user defined or configured.
	public int reserved0;
	public java.math.BigInteger total_ssd_storage_pool;	//Value in KiloBytes after detecting no of ssd drives are attached
	public java.math.BigInteger total_cache_config_luns;
	public java.math.BigInteger total_cache_used_by_luns;	//Value in KiloBytes
	public java.math.BigInteger avail_cache_pool_size;	//Information on Size of Cache Pool available for assignment in Kilo Bytes.
	public java.math.BigInteger total_nvdimm_cap;	//Total NVDIMM capacity in Kilo Bytes
	public java.math.BigInteger total_avail_nvdimm_cap;	//Total avail unused NVDIMM capacity in Kilo Bytes
	public java.math.BigInteger reserved[];	//reserved 8
	
	/**
	 * Every BigInteger field starts at zero so a freshly built record can be encoded without a
	 * null field; reserved stays an array of eight nulls until encoding fills it.
	 */
	public qisa_storage_pool_info_t() {
		cache_pool_size = new java.math.BigInteger("0");
		avail_ssd_storage_size = new java.math.BigInteger("0");
		user_req_cache_pool_size = new java.math.BigInteger("0");
		user_req_data_pool_size = new java.math.BigInteger("0");
		total_ssd_storage_pool = new java.math.BigInteger("0");
		total_cache_config_luns = new java.math.BigInteger("0");
		total_cache_used_by_luns = new java.math.BigInteger("0");
		avail_cache_pool_size = new java.math.BigInteger("0");
		total_nvdimm_cap = new java.math.BigInteger("0");
		total_avail_nvdimm_cap = new java.math.BigInteger("0");
		reserved = new java.math.BigInteger[8];
	}
	
/**
 * The encoded size is fixed: ten BigIntegers, two ints, then exactly eight reserved BigIntegers,
 * whatever the array holds.
 */
public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_BigInteger(cache_pool_size);
		xdrs.xdr_encode_BigInteger(avail_ssd_storage_size);
		xdrs.xdr_encode_BigInteger(user_req_cache_pool_size);
		xdrs.xdr_encode_BigInteger(user_req_data_pool_size);
		xdrs.xdr_encode_int(cache_config_flags);
		xdrs.xdr_encode_int(reserved0);
		xdrs.xdr_encode_BigInteger(total_ssd_storage_pool);
		xdrs.xdr_encode_BigInteger(total_cache_config_luns);
		xdrs.xdr_encode_BigInteger(total_cache_used_by_luns);
		xdrs.xdr_encode_BigInteger(avail_cache_pool_size);
		xdrs.xdr_encode_BigInteger(total_nvdimm_cap);
		xdrs.xdr_encode_BigInteger(total_avail_nvdimm_cap);
		// Each reserved slot is overwritten with zero before it is sent, so caller values in
		// reserved are never transmitted and the array is left all zeros afterward.
		for( int acount = 0; acount < 8; acount++) {
			reserved[acount] = new java.math.BigInteger("0");
			xdrs.xdr_encode_BigInteger(reserved[acount]);
		}

	     }
     /**
      * Reads a fresh reserved array of eight, so a decoded record always carries whatever the peer
      * sent there, unlike the encoder.
      */
     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		cache_pool_size = xdrs.xdr_decode_BigInteger();
		avail_ssd_storage_size = xdrs.xdr_decode_BigInteger();
		user_req_cache_pool_size = xdrs.xdr_decode_BigInteger();
		user_req_data_pool_size = xdrs.xdr_decode_BigInteger();
		cache_config_flags = xdrs.xdr_decode_int();
		reserved0 = xdrs.xdr_decode_int();
		total_ssd_storage_pool = xdrs.xdr_decode_BigInteger();
		total_cache_config_luns = xdrs.xdr_decode_BigInteger();
		total_cache_used_by_luns = xdrs.xdr_decode_BigInteger();
		avail_cache_pool_size = xdrs.xdr_decode_BigInteger();
		total_nvdimm_cap = xdrs.xdr_decode_BigInteger();
		total_avail_nvdimm_cap = xdrs.xdr_decode_BigInteger();
		reserved = new java.math.BigInteger[8];
		for( int acount = 0; acount < 8; acount++) {
			reserved[acount] = xdrs.xdr_decode_BigInteger();
		}

	     }
}
