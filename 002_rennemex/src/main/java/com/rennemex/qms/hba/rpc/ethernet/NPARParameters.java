/*
 * Groups seven NPAR sub-records with a 64-char reserved array and two reserved ints. It serializes
 * them over XDR by calling each sub-record's own xdr_encode or xdr_decode in declaration order,
 * then the chars, then the ints. Decoding replaces each sub-record with a new instance before
 * filling it, so earlier references are not updated.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//Class             NPAR Parameter structure
public class NPARParameters implements XDRType {
    // T_NPAR_pci_cfg_s 
    public NPAR_pci_cfg_s npar_pci_cfg = new NPAR_pci_cfg_s();

    // T_NPAR_cfg_s 
    public NPAR_cfg_s npar_cfg = new NPAR_cfg_s();

    // T_NPAR_esw_cfg_s 
    public NPAR_esw_cfg_s npar_esw_cfg = new NPAR_esw_cfg_s();

    // T_NPAR_pm_s 
    public NPAR_pm_s npar_pm = new NPAR_pm_s();

    // T_NPAR_ifvers_s 
    public NPAR_ifvers_s npar_ifvers = new NPAR_ifvers_s();

    // T_NPAR_esw_glb_stats_s 
    public NPAR_esw_glb_stats_s npar_esw_glb_stats = new NPAR_esw_glb_stats_s();

    // T_NPAR_esw_pstats_s 
    public NPAR_esw_pstats_s npar_esw_pstats = new NPAR_esw_pstats_s();

    // char (length 64)
    public char[] acReserved = new char[64];

    // UINT32 
    public int reserved;

    // UINT32 
    public int reserved2;



    public NPARParameters() {
    }

    /**
     * Every sub-record field must be non-null and acReserved at least 64 long, since all are
     * written without checks; the field initializers meet this for a new instance.
     */
    public void xdr_encode(XDRStream xdrs) {
        npar_pci_cfg.xdr_encode(xdrs);
        npar_cfg.xdr_encode(xdrs);
        npar_esw_cfg.xdr_encode(xdrs);
        npar_pm.xdr_encode(xdrs);
        npar_ifvers.xdr_encode(xdrs);
        npar_esw_glb_stats.xdr_encode(xdrs);
        npar_esw_pstats.xdr_encode(xdrs);
        for (int i0 = 0; i0 < 64; i0++) {
            xdrs.xdr_encode_char(acReserved[i0]);
        }
        xdrs.xdr_encode_int(reserved);
        xdrs.xdr_encode_int(reserved2);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        npar_pci_cfg = new NPAR_pci_cfg_s();
        npar_pci_cfg.xdr_decode(xdrs);
        npar_cfg = new NPAR_cfg_s();
        npar_cfg.xdr_decode(xdrs);
        npar_esw_cfg = new NPAR_esw_cfg_s();
        npar_esw_cfg.xdr_decode(xdrs);
        npar_pm = new NPAR_pm_s();
        npar_pm.xdr_decode(xdrs);
        npar_ifvers = new NPAR_ifvers_s();
        npar_ifvers.xdr_decode(xdrs);
        npar_esw_glb_stats = new NPAR_esw_glb_stats_s();
        npar_esw_glb_stats.xdr_decode(xdrs);
        npar_esw_pstats = new NPAR_esw_pstats_s();
        npar_esw_pstats.xdr_decode(xdrs);
        acReserved = new char[64];
        for (int i0 = 0; i0 < 64; i0++) {
            acReserved[i0] = xdrs.xdr_decode_char();
        }
        // The two ints end the record, reserved before reserved2, matching the encode side.
        reserved = xdrs.xdr_decode_int();
        reserved2 = xdrs.xdr_decode_int();
    }
}
