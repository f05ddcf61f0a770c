/*
 * Carries a security configuration message over XDR: a header, a status block, an encryption
 * protocol int, a key length int, a 1024-char key buffer, then reserved char, int and 64-bit
 * blocks. Encoder and decoder walk these fields in one shared order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_security_config_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();
	public int iEncryptionProtocol;
	public int iKeyLength;
	/**
	 * Fixed at 1024 slots. All slots are written and read every time, independent of what
	 * iKeyLength holds.
	 */
	public char[] acKey = new char[1024];
	public char[] acReserved = new char[128];
	public int[] uiReserved = new int[8];
	public BigInteger[] u64Reserved = new BigInteger[4];

//--- _qisa_security_config_t : Public Methods ------------------------------------

	public qisa_security_config_t() {
	}

//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		hdr.xdr_encode(xdrs);

		status.xdr_encode(xdrs);

		// Both ints go out before the key buffer, so the decoder meets them ahead of the 1024
		// chars.
		xdrs.xdr_encode_int(iEncryptionProtocol);

		xdrs.xdr_encode_int(iKeyLength);

		// Reads acKey by index up to 1024, so a replacement array must have at least that many
		// slots.
		for (int i=0; i<1024; i++) {
			xdrs.xdr_encode_char(acKey[i]);
		}

		for (int i=0; i<128; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i=0; i<8; i++) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		// reserved 64-bit words are always sent as zero
		for (int i=0; i<4; i++) {
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}

	}

	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{

		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

		// Taken exactly as received; nothing here checks either value against the buffer size.
		iEncryptionProtocol = xdrs.xdr_decode_int();

		iKeyLength = xdrs.xdr_decode_int();

		acKey = new char[1024];
		for (int i=0; i<1024; i++) {
			acKey[i] = xdrs.xdr_decode_char();
		}

		acReserved = new char[128];
		for (int i=0; i<128; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for (int i=0; i<8; i++) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}

		// The reserved 64-bit values are decoded as received, not forced to zero as the encoder
		// does.
		u64Reserved = new BigInteger[4];
		for (int i=0; i<4; i++) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}

	}

}
