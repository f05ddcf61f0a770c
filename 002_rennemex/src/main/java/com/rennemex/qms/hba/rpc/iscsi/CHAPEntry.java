/*
 * Represents one CHAP record as a node of a singly linked list that travels over XDR: each node
 * writes its fields, then a flag telling whether another node follows, then that node. For a chain
 * of three, the stream holds entry one, true, entry two, true, entry three, false.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class CHAPEntry implements XDRType {

    public int           iLink;
    public int           iFlags;
    public int           iChapSecretLength;
    public int		     iCHAPIndex;
    public int           iCHAPType;
    public short []      wChapSecret = new short[208];
    public char []       acChapSecretStr = new char[208];
    public char []       acChapName = new char[256];
    public Status        status = new Status();
    public char []       acReserved = new char[64];
    public int           iChapUnEncryptSecretLength;
    /**
     * Encode and decode recurse once per node, so call depth grows with the length of the chain.
     */
    public CHAPEntry     next;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iLink);
		xdrs.xdr_encode_int(iFlags);
		xdrs.xdr_encode_int(iChapSecretLength);
		xdrs.xdr_encode_int(iCHAPIndex);
		xdrs.xdr_encode_int(iCHAPType);
		// wChapSecret goes out as 208 shorts and acChapSecretStr as 208 chars, whatever
		// iChapSecretLength says.
		for(int i = 0; i < 208; i++) xdrs.xdr_encode_short(wChapSecret[i]);
		for(int i = 0; i < 208; i++) xdrs.xdr_encode_char(acChapSecretStr[i]);
		for(int i = 0; i < 256; i++) xdrs.xdr_encode_char(acChapName[i]);
		status.xdr_encode(xdrs);
		for(int i = 0; i < 64; i++) xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iChapUnEncryptSecretLength);
		xdrs.xdr_encode_boolean(next != null);
		if(next != null) next.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iLink = xdrs.xdr_decode_int();
		iFlags = xdrs.xdr_decode_int();
		iChapSecretLength = xdrs.xdr_decode_int();
		iCHAPIndex = xdrs.xdr_decode_int();
		iCHAPType = xdrs.xdr_decode_int();
		wChapSecret = new short[208];
		for(int i = 0; i < 208; i++) wChapSecret[i] = xdrs.xdr_decode_short();
		acChapSecretStr = new char[208];
		for(int i = 0; i < 208; i++) acChapSecretStr[i] = xdrs.xdr_decode_char();
		acChapName = new char[256];
		for(int i = 0; i < 256; i++) acChapName[i] = xdrs.xdr_decode_char();
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for(int i = 0; i < 64; i++) acReserved[i] = xdrs.xdr_decode_char();
		iChapUnEncryptSecretLength = xdrs.xdr_decode_int();
		// Clearing next first keeps a node from an earlier decode from surviving when the stream
		// says no node follows.
		next = null;
		if(xdrs.xdr_decode_boolean()) {
			next = new CHAPEntry();
			next.xdr_decode(xdrs);
		}
	}
}
