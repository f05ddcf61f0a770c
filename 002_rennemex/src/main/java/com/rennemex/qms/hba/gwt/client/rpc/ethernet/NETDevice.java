/*
 * Describes one network device for both GWT RPC and standard Java serialization: link status,
 * speed and duplex, beacon status, a memory window held as upper and lower ints, IRQ, and bus,
 * device and function numbers, with a nested VPD entry and NIC parameters.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class NETDevice implements IsSerializable , Serializable {
	
    public int iLinkStatus;
    public int iLinkSpeed;
    public int iLinkDuplex;
    public int iBeaconStatus;
    public int iMemoryAddrBaseUpper;
    public int iMemoryAddrBaseLower;
    public int iMemoryAddrEndUpper;
    public int iMemoryAddrEndLower;
    public int iIRQ;
    public int iBusNumber;
    public int iDeviceNo;
    public int iFunctionNo;
    public VPDEntry VPD_Data;
    public NICParams NicParams;
    public boolean bPromiscuousEnabled;
    public boolean bVPDInfoExists;
    public boolean bReserved1;
    public boolean bReserved2;
    public boolean bReserved3;
    public boolean bReserved4;
    public boolean bReserved5;
    public boolean bReserved6;
    public short wReserved;
    public short wReserved1;
    public short wReserved2;
    public short wReserved3;
    public short wReserved4;
    public short wReserved5;
    public short wReserved6;
    public short wReserved7;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public int iReserved6;
    
    /**
     * Creates the nested VPD entry and NIC parameters so neither is null; every int, short and
     * boolean field keeps its Java default of zero or false.
     */
    public NETDevice () {
        VPD_Data = new VPDEntry();
        NicParams = new NICParams();
    }
  
}
