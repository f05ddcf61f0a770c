/*
 * Serializes a set-member-type message as a header, a status, the nested set-member request and
 * three reserved blocks, and reads it back in the same order it writes it. Fields are positional
 * in the stream, so any change to one method needs the same change in the other.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Cluster set member type
 * 
 * This structure holds the header, status and set member request
 */
public class qisa_cluster_set_member_type_t implements XDRType
{
	/**
	 * QISA header
	 */
	public qisa_header_t hdr = new qisa_header_t();
    /**
     * QISA status
     */
	public qisa_status_t status = new qisa_status_t();
    /**
     * QISA cluster set member req
     */
	public qisa_cluster_set_member_req_t cluster_set_member_req = new qisa_cluster_set_member_req_t();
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

        hdr.xdr_encode(_xdr_s);
        status.xdr_encode(_xdr_s);
        // The nested request writes its own reserved blocks before the ones that follow here, so
        // the message carries two sets of acReserved, uiReserved and u64Reserved.
        cluster_set_member_req.xdr_encode(_xdr_s);
    
    	for (i = 0; i < 128; i++) {
    		_xdr_s.xdr_encode_char(acReserved[i]);
    	}
    	for (i = 0; i < 8; i++) {
    		_xdr_s.xdr_encode_int(uiReserved[i]);
    	}
    	for (i = 0; i < 4; i++) {
    		// u64Reserved is always sent as zeros, and any earlier contents are overwritten.
    		u64Reserved[i] = new BigInteger("0");
    		_xdr_s.xdr_encode_BigInteger(u64Reserved[i]);
    	}
    }

    public void xdr_decode(XDRStream _xdr_s) throws RPCError
    {
        int i;

        // Fresh instances replace each part before decoding, so references taken earlier keep
        // their old data.
        hdr = new qisa_header_t();
        hdr.xdr_decode(_xdr_s);
        status = new qisa_status_t();
        status.xdr_decode(_xdr_s);

        cluster_set_member_req = new qisa_cluster_set_member_req_t();
        cluster_set_member_req.xdr_decode(_xdr_s);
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
