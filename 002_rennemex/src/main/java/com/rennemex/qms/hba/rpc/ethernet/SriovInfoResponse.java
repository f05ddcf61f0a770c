/*
 * Carries a Status, a mandatory sriov_pf_info block, three optional blocks (sriov_vf_info,
 * sriov_vport_info, sriov_vmq_info), four 64-char reserved arrays and six ints, and encodes or
 * decodes them through an XDRStream. The order is Status, the pf block, each optional block behind
 * its own boolean flag, then the arrays, then the ints, and both methods follow it exactly.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SriovInfoResponse implements XDRType
{
    public Status
        status;
    /**
     * Encoded with no presence flag, so it must be non-null; the constructor creates one and
     * xdr_decode always replaces it.
     */
    public sriov_pf_info
        pfInfo;
    /**
     * vfInfo, vPortInfo and vmqInfo are not created by the constructor, so a new response encodes
     * three false flags for them.
     */
    public sriov_vf_info
        vfInfo;
    public sriov_vport_info
        vPortInfo;
    public sriov_vmq_info
        vmqInfo;
    public char[]
        acReserved1,
        acReserved2,
        acReserved3,
        acReserved4;
    public int
        iAdapter,
        iReserved,
        iReserved1,
        iReserved2,
        iReserved3,
        iReserved4;
    // This Class is a Structure ...
    public SriovInfoResponse()
    {
        this.status = new Status();
        this.pfInfo = new sriov_pf_info();
        this.acReserved1 = new char[64];
        this.acReserved2 = new char[64];
        this.acReserved3 = new char[64];
        this.acReserved4 = new char[64];
    }
    public void xdr_encode(XDRStream xdr)
    {
        this.status.xdr_encode( xdr);
        this.pfInfo.xdr_encode( xdr);
        // Each optional block is written as a flag followed by its body. For example, vfInfo null,
        // vPortInfo set and vmqInfo null writes false, true, the sriov_vport_info encoding, then
        // false.
        xdr.xdr_encode_boolean( this.vfInfo != null);
        if( this.vfInfo != null)
        {
            this.vfInfo.xdr_encode( xdr);
        }
        xdr.xdr_encode_boolean( this.vPortInfo != null);
        if( this.vPortInfo != null)
        {
            this.vPortInfo.xdr_encode( xdr);
        }
        xdr.xdr_encode_boolean( this.vmqInfo != null);
        if( this.vmqInfo != null)
        {
            this.vmqInfo.xdr_encode( xdr);
        }
        // Four arrays of exactly 64 chars follow; the loop bounds are fixed, so each array needs
        // at least 64 entries.
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved1[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved2[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved3[i]);
        }
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved4[i]);
        }
        xdr.xdr_encode_int( this.iAdapter);
        xdr.xdr_encode_int( this.iReserved);
        xdr.xdr_encode_int( this.iReserved1);
        xdr.xdr_encode_int( this.iReserved2);
        xdr.xdr_encode_int( this.iReserved3);
        xdr.xdr_encode_int( this.iReserved4);
    }
    public void xdr_decode(XDRStream xdr) throws RPCError 
    {
        // Status and pfInfo are rebuilt from new objects on every decode, never decoded into the
        // existing ones.
        this.status = new Status();
        this.status.xdr_decode( xdr);
        this.pfInfo = new sriov_pf_info();
        this.pfInfo.xdr_decode(xdr);
        // Nulling first means a false flag leaves no block behind from an earlier decode.
        this.vfInfo = null;
        if(xdr.xdr_decode_boolean())
        {
            this.vfInfo = new sriov_vf_info();
            this.vfInfo.xdr_decode(xdr);
        }
        this.vPortInfo = null;
        if(xdr.xdr_decode_boolean())
        {
            this.vPortInfo = new sriov_vport_info();
            this.vPortInfo.xdr_decode(xdr);
        }
        this.vmqInfo = null;
        if(xdr.xdr_decode_boolean())
        {
            this.vmqInfo = new sriov_vmq_info();
            this.vmqInfo.xdr_decode(xdr);
        }
        this.acReserved1 = new char[64];
        for(int i = 0; i < 64; i++ )
        {
            this.acReserved1[i] = xdr.xdr_decode_char();
        }
        this.acReserved2 = new char[64];
        for(int i = 0; i < 64; i++ )
        {
            this.acReserved2[i] = xdr.xdr_decode_char();
        }
        this.acReserved3 = new char[64];
        for(int i = 0; i < 64; i++ )
        {
            this.acReserved3[i] = xdr.xdr_decode_char();
        }
        this.acReserved4 = new char[64];
        for(int i = 0; i < 64; i++ )
        {
            this.acReserved4[i] = xdr.xdr_decode_char();
        }
        this.iAdapter = xdr.xdr_decode_int();
        this.iReserved = xdr.xdr_decode_int();
        this.iReserved1 = xdr.xdr_decode_int();
        this.iReserved2 = xdr.xdr_decode_int();
        this.iReserved3 = xdr.xdr_decode_int();
        this.iReserved4 = xdr.xdr_decode_int();
    }
}
