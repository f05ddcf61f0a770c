/*
 * A stand-alone fixed-size XDR record that mixes integers, two booleans and three fixed-length
 * character fields, with no link to other entries. Both methods walk the fields in the same order:
 * serial number, 8-character port name, enable flag, 64-character address field, default-device-id
 * flag, device number, 64 reserved characters and the reserved integer. A change to the order in
 * one method must be made in the other as well.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterVIRegEntry implements XDRType {

    public int nSerialNum;
    public char [] acPortName; //8
    public boolean bEnableVI;
    public char [] acipAddress; //64
    public boolean bAssignDefaultDeviceId;
    public int nVIDeviceNum;
    public char [] acReserved; //64
    public int iReserved;

    public AdapterVIRegEntry() {
        acPortName = new char[8];
        acipAddress = new char[64];
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(nSerialNum);
        int i;
        // Exactly 8 characters are sent whatever the content, so a shorter array throws and a
        // longer one is cut short on the wire.
        for(i=0;i < 8 ; i++)
        {
            xdrs.xdr_encode_char(acPortName[i]);
        }
        xdrs.xdr_encode_boolean(bEnableVI);
        for(i=0;i < 64 ; i++)
        {
            xdrs.xdr_encode_char(acipAddress[i]);
        }
        xdrs.xdr_encode_boolean(bAssignDefaultDeviceId);
        xdrs.xdr_encode_int(nVIDeviceNum);
        for(i=0;i < 64 ; i++)
        {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        nSerialNum = xdrs.xdr_decode_int();
        acPortName = new char[8];
        int i;
        for(i=0;i < 8 ; i++)
        {
            acPortName[i] = xdrs.xdr_decode_char();
        }
        bEnableVI = xdrs.xdr_decode_boolean();
        // Every decode allocates new arrays, replacing the ones from the constructor.
        acipAddress =  new char[64];
        for(i=0;i < 64 ; i++)
        {
            acipAddress[i] = xdrs.xdr_decode_char();
        }
        bAssignDefaultDeviceId  = xdrs.xdr_decode_boolean();
        nVIDeviceNum = xdrs.xdr_decode_int();
        acReserved =  new char[64];
        for(i=0;i < 64 ; i++)
        {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }
}
