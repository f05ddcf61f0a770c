/*
 * Converts an info record for the module and its capacitor to and from an XDR stream. Each call
 * writes or reads 9 ints, 3 BigIntegers and 1,219 chars. The chars are 4+64+64+64+7+64+2+2+948, in
 * the exact order the fields are declared. Every multi-char field is sent at its full declared
 * length, whatever any length field says. xdr_decode mirrors xdr_encode step for step, so adding,
 * removing or moving a field means the same edit in both methods.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_nvdimm_and_scap_info_t implements XDRType {

	public int info_ver;

	public int info_len;

	public char fw_version_major;

	public char fw_version_minor;

	/**
	 * Travels as a single char. Neither method compares it with moduleSN, which is always written
	 * and read as all 64 entries.
	 */
	public char moduleSN_len;

	public char reserved0;

	public char[] moduleSN = new char[64];

	public int manuf_id;

	public int moduleTemp;

	/**
	 * The three counters start at zero, so encoding a newly built instance writes zeros. Decode
	 * replaces them with the objects read from the stream.
	 */
	public BigInteger backupCount = new BigInteger("0");

	public BigInteger flashErrorCount = new BigInteger("0");

	public BigInteger badBlockCount = new BigInteger("0");

	public int superCapState;

	public char[] scapModulePN = new char[64];

	public char[] scapModuleSN = new char[64];

	public int scapRevision;

	public char obselete_scapCurTemp;

	public char obselete_scapLifeTimeHiTemp;

	public char obselete_scapLifeTimeLoTemp;

	public char scapModuleHealth;

	public char scapState;

	public char scapWarning;

	public char scapChargePercent;

	public char[] nvPN = new char[64];

	public char nvPN_len;

	public char powerState;

	public int nvdimmStatus;

	public int nvdimmAdditionalStatus;

	public char packaged_nv_fw_maj_ver;

	public char packaged_nv_fw_min_ver;

	public int packaged_scap_fw_ver;

	/**
	 * These 948 entries are encoded and decoded on every call, and they make up most of the
	 * record's 1,219 chars.
	 */
	public char[] reservedExpand = new char[948];

	/**
	 * xdr_encode qisa_nvdimm_and_scap_info_t
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_encode(XDRStream xdrs) {

		// The order of the calls below is the layout of the record in the stream. Reordering them
		// here without doing the same in xdr_decode shifts every field that follows.
		xdrs.xdr_encode_int(info_ver);
		xdrs.xdr_encode_int(info_len);
		xdrs.xdr_encode_char(fw_version_major);
		xdrs.xdr_encode_char(fw_version_minor);
		xdrs.xdr_encode_char(moduleSN_len);
		xdrs.xdr_encode_char(reserved0);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(moduleSN[i]);
		}
		xdrs.xdr_encode_int(manuf_id);
		xdrs.xdr_encode_int(moduleTemp);
		xdrs.xdr_encode_BigInteger(backupCount);
		xdrs.xdr_encode_BigInteger(flashErrorCount);
		xdrs.xdr_encode_BigInteger(badBlockCount);
		xdrs.xdr_encode_int(superCapState);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(scapModulePN[i]);
		}
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(scapModuleSN[i]);
		}
		xdrs.xdr_encode_int(scapRevision);

		// These seven single chars, from obselete_scapCurTemp to scapChargePercent, are written
		// one after another between scapRevision and nvPN.
		xdrs.xdr_encode_char(obselete_scapCurTemp);
		xdrs.xdr_encode_char(obselete_scapLifeTimeHiTemp);
		xdrs.xdr_encode_char(obselete_scapLifeTimeLoTemp);
		xdrs.xdr_encode_char(scapModuleHealth);
		xdrs.xdr_encode_char(scapState);
		xdrs.xdr_encode_char(scapWarning);
		xdrs.xdr_encode_char(scapChargePercent);

		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(nvPN[i]);
		}
		xdrs.xdr_encode_char(nvPN_len);
		xdrs.xdr_encode_char(powerState);
		xdrs.xdr_encode_int(nvdimmStatus);
		xdrs.xdr_encode_int(nvdimmAdditionalStatus);
		xdrs.xdr_encode_char(packaged_nv_fw_maj_ver);
		xdrs.xdr_encode_char(packaged_nv_fw_min_ver);
		xdrs.xdr_encode_int(packaged_scap_fw_ver);
		for (int i = 0; i < 948; i++) {
			xdrs.xdr_encode_char(reservedExpand[i]);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Scalars are assigned in place. moduleSN, scapModulePN, scapModuleSN, nvPN and
		// reservedExpand each get a new array, so earlier references to those arrays keep their
		// old contents.
		info_ver = xdrs.xdr_decode_int();
		info_len = xdrs.xdr_decode_int();
		fw_version_major = xdrs.xdr_decode_char();
		fw_version_minor = xdrs.xdr_decode_char();
		moduleSN_len = xdrs.xdr_decode_char();
		reserved0 = xdrs.xdr_decode_char();
		moduleSN = new char[64];
		for (int i = 0; i < 64; i++) {
			moduleSN[i] = xdrs.xdr_decode_char();
		}
		manuf_id = xdrs.xdr_decode_int();
		moduleTemp = xdrs.xdr_decode_int();
		// The counters are replaced by the BigInteger values the stream yields, in the same order
		// as they were encoded.
		backupCount = xdrs.xdr_decode_BigInteger();
		flashErrorCount = xdrs.xdr_decode_BigInteger();
		badBlockCount = xdrs.xdr_decode_BigInteger();
		superCapState = xdrs.xdr_decode_int();
		scapModulePN = new char[64];
		for (int i = 0; i < 64; i++) {
			scapModulePN[i] = xdrs.xdr_decode_char();
		}
		scapModuleSN = new char[64];
		for (int i = 0; i < 64; i++) {
			scapModuleSN[i] = xdrs.xdr_decode_char();
		}
		scapRevision = xdrs.xdr_decode_int();

		obselete_scapCurTemp = xdrs.xdr_decode_char();
		obselete_scapLifeTimeHiTemp = xdrs.xdr_decode_char();
		obselete_scapLifeTimeLoTemp = xdrs.xdr_decode_char();
		scapModuleHealth = xdrs.xdr_decode_char();
		scapState = xdrs.xdr_decode_char();
		scapWarning = xdrs.xdr_decode_char();
		scapChargePercent = xdrs.xdr_decode_char();

		nvPN = new char[64];
		for (int i = 0; i < 64; i++) {
			nvPN[i] = xdrs.xdr_decode_char();
		}
		nvPN_len = xdrs.xdr_decode_char();
		powerState = xdrs.xdr_decode_char();
		nvdimmStatus = xdrs.xdr_decode_int();
		nvdimmAdditionalStatus = xdrs.xdr_decode_int();
		packaged_nv_fw_maj_ver = xdrs.xdr_decode_char();
		packaged_nv_fw_min_ver = xdrs.xdr_decode_char();
		packaged_scap_fw_ver = xdrs.xdr_decode_int();

		reservedExpand = new char[948];
		for (int i = 0; i < 948; i++) {
			reservedExpand[i] = xdrs.xdr_decode_char();
		}

	}

}
