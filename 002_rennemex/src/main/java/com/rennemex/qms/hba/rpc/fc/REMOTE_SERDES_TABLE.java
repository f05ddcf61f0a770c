package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
iAdapter        - adapter number
iSize           - buffer size requested (0 at request time)
Security        - request credientals
Status          - RPC status
iReserved       - reserved for future use
OptionROMData   - optional serdes data
*/

public class REMOTE_SERDES_TABLE implements XDRType{
    
    public int iAdapter;
    public int iSize;
    public Security security; 
    public Status status;
    public char[] acReserved;
    public int iReserved;
    /**
     * This is the one optional member in these messages. It stays null until data is present.
     */
    public OptionROMData OptionROMData;
    
    public REMOTE_SERDES_TABLE() {
        this.security = new Security();
        this.status = new Status();
        this.acReserved = new char[64];
        // Null means no data follows. The encoder sends only a false flag in that case.
        this.OptionROMData = null;
    }
    
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iAdapter);
        xdrs.xdr_encode_int(iSize);
        security.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
        // Optional data: presence flag followed by the data when present
        boolean bReadData = this.OptionROMData != null;
        xdrs.xdr_encode_boolean(bReadData);
        if(bReadData) {
            this.OptionROMData.xdr_encode(xdrs);
        }
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iAdapter = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        this.security = new Security();
        this.security.xdr_decode(xdrs);
        this.status = new Status();
        this.status.xdr_decode(xdrs);
        this.acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            this.acReserved[i] = xdrs.xdr_decode_char();
        }
        this.iReserved = xdrs.xdr_decode_int();
        //Now for reading optional data
        boolean bReadData;
        // Cleared first so a false flag leaves no data from an earlier decode.
        this.OptionROMData = null;
        bReadData = xdrs.xdr_decode_boolean();
        if(bReadData) {
            this.OptionROMData = new OptionROMData();
            this.OptionROMData.xdr_decode(xdrs);
        }
    }
}
