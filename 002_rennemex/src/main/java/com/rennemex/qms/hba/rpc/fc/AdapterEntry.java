/*
 * Describes one adapter together with its device list and the next adapter, forming a linked list
 * that is written and read recursively over XDR. Encoding writes nine integers, seven fixed-length
 * character fields, the nested Security and Status structs and the reserved block. It then writes
 * a presence flag and body for DeviceList, and the same again for next. Decoding mirrors this
 * order exactly. Because each following entry is handled by a nested call, stack depth grows with
 * the length of the list.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterEntry implements XDRType{
	public int iHANDLE;
    public int iPortNumber;
    public int iAdapterNumber;
    public int InterruptLevel;
    public int iBusCount;
    public int iDeviceCount;
    public int iTarget;
    public int iBusMode;
    public char [] acHardwareType;  //64
    public char [] acSerialnumber;  //64
    public char [] acFirmwareVersion;  //64
    public char [] acBIOSVersion;  //64
    public char [] acDeviceDriverVersion;  //64
    public char [] acNodeName;    //8
    public char [] acPortName;    //8
    public Security security;
    public Status status;
    public char [] acReserved;  //64
    public int iReserved;
    public int iControl;
    public DeviceEntry DeviceList;
    public AdapterEntry next;

    public AdapterEntry(){
        acHardwareType = new char[64];
        acSerialnumber = new char[64];
        acFirmwareVersion = new char[64];
        acBIOSVersion = new char[64];
        acDeviceDriverVersion = new char[64];
        acNodeName = new char[8];
        acPortName = new char[8];
        security = new Security();
        status = new Status();
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iHANDLE);
        xdrs.xdr_encode_int(iPortNumber);
        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(InterruptLevel);
        xdrs.xdr_encode_int(iBusCount);
        xdrs.xdr_encode_int(iDeviceCount);
        xdrs.xdr_encode_int(iTarget);
        xdrs.xdr_encode_int(iBusMode);
        // iControl is written right after iBusMode, ahead of the character fields, even though it
        // is declared near the end. Decode reads it at the same position, so the two orders must
        // change together.
        xdrs.xdr_encode_int(iControl);
        int i;
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acHardwareType[i]);
        }
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acSerialnumber[i]);
        }
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acFirmwareVersion[i]);
        }
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acBIOSVersion[i]);
        }
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acDeviceDriverVersion[i]);
        }
        for(i=0;i<8;i++)
        {
            xdrs.xdr_encode_char(acNodeName[i]);
        }
        for(i=0;i<8;i++)
        {
            xdrs.xdr_encode_char(acPortName[i]);
        }
        // security and status are encoded without a null check, so both must be non-null; the
        // constructor and the decoder create them.
        security.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        for(i=0;i<64;i++)
        {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
        // A null DeviceList costs only the false flag. The device list comes before next, so an
        // entry's devices are fully written before the following adapter starts.
        xdrs.xdr_encode_boolean(DeviceList != null);
        if(DeviceList != null){
            DeviceList.xdr_encode(xdrs);
        }
        xdrs.xdr_encode_boolean(next != null);
        if(next != null){
            next.xdr_encode(xdrs);
        }
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iHANDLE = xdrs.xdr_decode_int();
        iPortNumber = xdrs.xdr_decode_int();
        iAdapterNumber = xdrs.xdr_decode_int();
        InterruptLevel = xdrs.xdr_decode_int();
        iBusCount = xdrs.xdr_decode_int();
        iDeviceCount = xdrs.xdr_decode_int();
        iTarget = xdrs.xdr_decode_int();
        iBusMode = xdrs.xdr_decode_int();
        // Read here to match its early position in xdr_encode, not its place among the
        // declarations.
        iControl = xdrs.xdr_decode_int(); 
        int i;
        acHardwareType = new char[64];
        for(i=0;i<64;i++)
        {
            acHardwareType[i] = xdrs.xdr_decode_char();
        }
        acSerialnumber = new char[64];
        for(i=0;i<64;i++)
        {
            acSerialnumber[i] = xdrs.xdr_decode_char();
        }
        acFirmwareVersion = new char[64];
        for(i=0;i<64;i++)
        {
            acFirmwareVersion[i] = xdrs.xdr_decode_char();
        }
        acBIOSVersion = new char[64];
        for(i=0;i<64;i++)
        {
            acBIOSVersion[i] = xdrs.xdr_decode_char();
        }
        acDeviceDriverVersion = new char[64];
        for(i=0;i<64;i++)
        {
            acDeviceDriverVersion[i] = xdrs.xdr_decode_char();
        }
        acNodeName = new char[8];
        for(i=0;i<8;i++)
        {
            acNodeName[i] = xdrs.xdr_decode_char();
        }
        acPortName = new char[8];
        for(i=0;i<8;i++)
        {
            acPortName[i] = xdrs.xdr_decode_char();
        }
        // New Security and Status objects are built before decoding into them, so instances from
        // the constructor or an earlier decode are not reused.
        security = new Security();
        security.xdr_decode(xdrs);
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[64];
        for(i=0;i<64;i++)
        {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();

        // Cleared first so that a false flag leaves no device list from an earlier decode of this
        // object.
        DeviceList = null;
        if(xdrs.xdr_decode_boolean()){
            DeviceList = new DeviceEntry();
            DeviceList.xdr_decode(xdrs);
        }
        next = null;
        // Each true flag builds one more AdapterEntry and recurses, and a false flag ends the
        // chain. For example, a chain of three entries carries next flags true, true, false.
        if(xdrs.xdr_decode_boolean()){
            next = new AdapterEntry();
            next.xdr_decode(xdrs);
        }
    }

}
