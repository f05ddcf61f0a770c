/*
 * Encodes and decodes a header, a status, a count field, a device-id slot and reserved padding as
 * one fixed-layout message. The list holds exactly one qisa_device_id_t on the wire, whatever
 * nDevIds says. Encode and decode must keep the same order of fields.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_device_id_list_t implements XDRType
{
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public int nDevIds;
    /**
     * Sized for a single entry, and both encode and decode loop exactly once over it.
     */
    public qisa_device_id_t deviceIdList[] = new qisa_device_id_t[1];
    public char acReserved[] = new char[128];
    public int uiReserved[] = new int[8];
    public BigInteger ullReserved[] = new BigInteger[4];   // UINT64
  
    public qisa_device_id_list_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        int i;
        
        hdr.xdr_encode(xdrs);  
        status.xdr_encode(xdrs);  
        
        // Written as given; its value does not change how many entries follow, which is always
        // one.
        xdrs.xdr_encode_int(nDevIds);  // fixed length field
        for (i=0; i < 1; i++) {
            // A missing entry is replaced with a default qisa_device_id_t, so the one slot is
            // always filled. The replacement stays in the array after encoding.
            if (deviceIdList[i] == null) {
                deviceIdList[i] = new qisa_device_id_t();
            }
            deviceIdList[i].xdr_encode(xdrs);
        }
        for (i=0; i < 128; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        for (i=0; i < 8; i++) {
            xdrs.xdr_encode_int(uiReserved[i]);
        }
        // Set to zero before each write, so these four slots are always sent as zero and the
        // caller's values are replaced.
        for (i=0; i < 4; i++) {
            ullReserved[i] = new BigInteger("0");
            xdrs.xdr_encode_BigInteger(ullReserved[i]);
        }
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;
        
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);
        status = new qisa_status_t();
        status.xdr_decode(xdrs);
        
        nDevIds = xdrs.xdr_decode_int();  // fixed length field
        // A new single-slot array is allocated, and its entry is decoded into a new object.
        deviceIdList = new qisa_device_id_t[1];
        for (i=0; i < 1; i++) {
            deviceIdList[i] = new qisa_device_id_t();
            deviceIdList[i].xdr_decode(xdrs);
        }
        acReserved = new char[128];
        for (i=0; i < 128; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        uiReserved = new int[8];
        for (i=0; i < 8; i++) {
            uiReserved[i] = xdrs.xdr_decode_int();
        }
        ullReserved = new BigInteger[4];
        for (i=0; i < 4; i++) {
            ullReserved[i] = xdrs.xdr_decode_BigInteger();
        }
    }
}
