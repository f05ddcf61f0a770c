package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Health record whose layout is fixed: twelve ints, four pex entries, two ints, 64 chars, three
 * ints, the reset counter, then 34 ints.
 */
public class qisa_sys_health_info_t implements XDRType {
	public int dram_ecc_single_bit_error_count;	//Holds the total count of DRAM ECC single bit errors.
	public int dram_ecc_double_bit_error_count;	//Holds the total count DRAM ECC double bit errors.
	public int l2_ecc_uncorrectable_error_count;	//Holds total count of multi-bit errors.
	public int l2_ecc_correctable_error_count;	//Holds total count of single bit errors.
	public int cib_parity_error_status;	//Errors response.
	public int coherency_fabric_error_status;	//Errors, if any, in cache coherency bus, timeouts etc.
	public int errorFlags;	//Indicate presence of individual error bits in MP side.
	public int front_temp;	//Store temperature values of front sensor.
	public int rear_temp;	//Store temperature values of rear sensor.
	public int cpu1_temp;	//Store temperature values of cpu sensor.
	public int nvdimm_temp;	//Store temperature values of nvdimm sensor.
	public int ubootErrorReg;	//Booting error register.
	public qisa_pex_info_t pexInfo[];	//Information on pex_id, vendor_id, device_id, subsystem_id and subvendor id to detect card type.
	public int intrlDrvrLdSts;	//Indicates the intelligent driver state.
	public int postResults;	//Post Results 
	public char bistData[];	//Store BIST code 
	public int beaconState;	//Beaconing State
	public int fcChip_temp;	//Store temperature values of Fc Chip.
	public int system_uptime;	//System up time . 
	public qisa_part_seset_counter_t fs_reset_counter;	//Actual data type is qisa_part_seset_counter_t
	public int Reserved[];
	
	/**
	 * pexInfo gets four slots but no elements, so encoding a freshly built record fails until all
	 * four are filled; decoding fills them itself.
	 */
	public qisa_sys_health_info_t() {
		pexInfo = new qisa_pex_info_t[4];
		bistData = new char[64];
		fs_reset_counter = new qisa_part_seset_counter_t();
		Reserved = new int[34];
	}
	
public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(dram_ecc_single_bit_error_count);
		xdrs.xdr_encode_int(dram_ecc_double_bit_error_count);
		xdrs.xdr_encode_int(l2_ecc_uncorrectable_error_count);
		xdrs.xdr_encode_int(l2_ecc_correctable_error_count);
		xdrs.xdr_encode_int(cib_parity_error_status);
		xdrs.xdr_encode_int(coherency_fabric_error_status);
		xdrs.xdr_encode_int(errorFlags);
		xdrs.xdr_encode_int(front_temp);
		xdrs.xdr_encode_int(rear_temp);
		xdrs.xdr_encode_int(cpu1_temp);
		xdrs.xdr_encode_int(nvdimm_temp);
		xdrs.xdr_encode_int(ubootErrorReg);
		// Each of the four pexInfo entries must be non-null or this throws NullPointerException
		// partway through, leaving the stream half written.
		for( int acount = 0; acount < 4; acount++) {
			pexInfo[acount].xdr_encode(xdrs);
		}

		xdrs.xdr_encode_int(intrlDrvrLdSts);
		xdrs.xdr_encode_int(postResults);
		// All 64 bistData chars are sent regardless of content, so the array must be at least that
		// long.
		for( int acount = 0; acount < 64; acount++) {
			xdrs.xdr_encode_char(bistData[acount]);
		}

		xdrs.xdr_encode_int(beaconState);
		xdrs.xdr_encode_int(fcChip_temp);
		xdrs.xdr_encode_int(system_uptime);
		// The reset counter sits between system_uptime and the 34 reserved ints, and its own
		// encoding length shifts everything after it.
		fs_reset_counter.xdr_encode(xdrs);
		for( int acount = 0; acount < 34; acount++) {
			xdrs.xdr_encode_int(Reserved[acount]);
		}

	     }
     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		dram_ecc_single_bit_error_count = xdrs.xdr_decode_int();
		dram_ecc_double_bit_error_count = xdrs.xdr_decode_int();
		l2_ecc_uncorrectable_error_count = xdrs.xdr_decode_int();
		l2_ecc_correctable_error_count = xdrs.xdr_decode_int();
		cib_parity_error_status = xdrs.xdr_decode_int();
		coherency_fabric_error_status = xdrs.xdr_decode_int();
		errorFlags = xdrs.xdr_decode_int();
		front_temp = xdrs.xdr_decode_int();
		rear_temp = xdrs.xdr_decode_int();
		cpu1_temp = xdrs.xdr_decode_int();
		nvdimm_temp = xdrs.xdr_decode_int();
		ubootErrorReg = xdrs.xdr_decode_int();
		// Fresh arrays and objects on decode keep results independent of what the instance held
		// before.
		pexInfo = new qisa_pex_info_t[4];
		for( int acount = 0; acount < 4; acount++) {
			pexInfo[acount] = new qisa_pex_info_t();
			pexInfo[acount].xdr_decode(xdrs);
		}

		intrlDrvrLdSts = xdrs.xdr_decode_int();
		postResults = xdrs.xdr_decode_int();
		bistData = new char[64];
		for( int acount = 0; acount < 64; acount++) {
			bistData[acount] = xdrs.xdr_decode_char();
		}

		beaconState = xdrs.xdr_decode_int();
		fcChip_temp = xdrs.xdr_decode_int();
		system_uptime = xdrs.xdr_decode_int();
		fs_reset_counter = new qisa_part_seset_counter_t();
		fs_reset_counter.xdr_decode(xdrs);
		Reserved = new int[34];
		for( int acount = 0; acount < 34; acount++) {
			Reserved[acount] = xdrs.xdr_decode_int();
		}

	     }
}
