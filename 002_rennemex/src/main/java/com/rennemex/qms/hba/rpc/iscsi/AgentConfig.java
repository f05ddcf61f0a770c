/*
 * Holds the agent configuration record and moves it across an XDR stream, writing each field in
 * declaration order and reading it back in that same order, with the nested Security and Status
 * records inlined at their positions. Encode and decode must stay in step: inserting, removing or
 * reordering a call in one method without the same change in the other shifts every later field.
 * Decode allocates fresh nested objects and arrays instead of filling the existing ones.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AgentConfig implements XDRType {

	public int           iSequenceNumber;
	public Security      security = new Security();
	public Status        status = new Status();
	public int           iAENOptions;
	public int           iAlarmOptions;
    public int           iSWInitiatorOptions;
    public int           iAgentLoggingOptions;
    public int           iAgentLoggingLevel;
    public int           iMaxAgentFileSizeKB;
    /**
     * Encode writes exactly 64 elements, so this array must hold at least 64; if a caller replaces
     * it with a shorter array, encode throws ArrayIndexOutOfBoundsException, and a longer one is
     * cut off at 64.
     */
    public char []       acAgentTraceFilename = new char[64];
    public int           iIsdmapiLoggingOptions;
    public int           iReserved5;
    public int           iMaxIsdmapiFileSizeKB;
    public char []       acIsdmapiTraceFilename = new char[64];
    public short         wReserved;
    public short         wReserved2;
    public short         wReserved3;
    public short         wReserved4;
    public int           iReserved;
    public int           iReserved2;
    public int           iReserved3;
    public int           iReserved4;
	public char [] 	     acReserved = new char[64];     // for future expansion
	public char [] 	     acReserved2 = new char[64];    // for future expansion
	public char [] 	     acReserved3 = new char[64];    // for future expansion

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iSequenceNumber);
		security.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iAENOptions);
		xdrs.xdr_encode_int(iAlarmOptions);
		xdrs.xdr_encode_int(iSWInitiatorOptions);
		xdrs.xdr_encode_int(iAgentLoggingOptions);
		xdrs.xdr_encode_int(iAgentLoggingLevel);
		xdrs.xdr_encode_int(iMaxAgentFileSizeKB);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acAgentTraceFilename[i]);
		xdrs.xdr_encode_int(iIsdmapiLoggingOptions);
		xdrs.xdr_encode_int(iReserved5);
		xdrs.xdr_encode_int(iMaxIsdmapiFileSizeKB);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acIsdmapiTraceFilename[i]);
		xdrs.xdr_encode_short(wReserved);
		xdrs.xdr_encode_short(wReserved2);
		xdrs.xdr_encode_short(wReserved3);
		xdrs.xdr_encode_short(wReserved4);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acReserved[i]);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acReserved2[i]);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acReserved3[i]);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iSequenceNumber = xdrs.xdr_decode_int();
		// A new Security replaces the old one, so a reference obtained before decode still sees
		// the earlier values.
		security = new Security();
		security.xdr_decode(xdrs);
		status = new Status();
		status.xdr_decode(xdrs);
		iAENOptions = xdrs.xdr_decode_int();
		iAlarmOptions = xdrs.xdr_decode_int();
		iSWInitiatorOptions = xdrs.xdr_decode_int();
		iAgentLoggingOptions = xdrs.xdr_decode_int();
		iAgentLoggingLevel = xdrs.xdr_decode_int();
		iMaxAgentFileSizeKB = xdrs.xdr_decode_int();
		acAgentTraceFilename = new char[64];
		for(int i = 0; i < 64; i++) acAgentTraceFilename[i] = xdrs.xdr_decode_char();
		iIsdmapiLoggingOptions = xdrs.xdr_decode_int();
		// iReserved5 sits between the two Isdmapi fields on the wire, not with the other reserved
		// ints, and must be read at exactly this point.
		iReserved5 = xdrs.xdr_decode_int();
		iMaxIsdmapiFileSizeKB = xdrs.xdr_decode_int();
		acIsdmapiTraceFilename = new char[64];
		for(int i = 0; i < 64; i++) acIsdmapiTraceFilename[i] = xdrs.xdr_decode_char();
		wReserved = xdrs.xdr_decode_short();
		wReserved2 = xdrs.xdr_decode_short();
		wReserved3 = xdrs.xdr_decode_short();
		wReserved4 = xdrs.xdr_decode_short();
		iReserved = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		iReserved4 = xdrs.xdr_decode_int();
		acReserved = new char[64];
		for(int i = 0; i < 64; i++) acReserved[i] = xdrs.xdr_decode_char();
		acReserved2 = new char[64];
		for(int i = 0; i < 64; i++) acReserved2[i] = xdrs.xdr_decode_char();
		acReserved3 = new char[64];
		for(int i = 0; i < 64; i++) acReserved3[i] = xdrs.xdr_decode_char();
	}
}
