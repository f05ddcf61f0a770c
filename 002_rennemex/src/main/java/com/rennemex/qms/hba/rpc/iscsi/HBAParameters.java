/*
 * Holds one adapter's network and iSCSI settings and serializes them as an XDR record. These
 * include firmware option words, five IPAddr entries, alias and iSCSI name, device info, status,
 * discovery flags, iSNS and SLP server addresses, jumbo size, VLAN tag and TCP window values.
 * xdr_decode reads every field back in the order xdr_encode writes it. It creates new IPAddr,
 * ISCSIDevice and Status objects and new char arrays, so nothing from the previous contents
 * survives. A new field must go into both methods at the same position.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class HBAParameters implements XDRType {

	public int iAdapterNumber;                // Adapter Number
	public char cVersion;                     // Version In Use
	public short wFWOptions;                   // Firmware Options 1
	public short wAddFWOptions;                // Additional Firmware Options
	public short wWakeupThreshold;             // Default Wakeup timeout
	public IPAddr IPv4Addr;                   // IP address of IPv4 address
	public IPAddr SubnetMask;                 // IP address of Subnet mask
	public IPAddr Gateway;                    // IP address of Gateway
	public IPAddr DNSServerPrimary;           // IP address of primary DNS
	public IPAddr DNSServerSecondary;         // IP address of secondary DNS
	/**
	 * Char arrays are fixed-size slots: encode writes exactly 32, 256, 2, 2 and 59 elements, so
	 * each array must be at least that long or its loop throws ArrayIndexOutOfBoundsException.
	 */
	public char acAlias[] = new char[32];      // ASCII string port nick name
	public char aciSCSIName[] = new char[256]; // ASCII string for iSCSI name
	public ISCSIDevice DeviceInfo;         // ISCSI Devices On this system
	public Status status;
	public boolean bSetDefaults;              // Default setting status
	public boolean bAutomaticiSNSDiscovery;   // iSNS Discovery setting status
	public boolean bPerformiSNSDiscovery;
	public IPAddr iSNSSever;	              // IP address of primary iSNS server
	public IPAddr SLPDaAddress;               // IP address of primary SLPDA server
	public int iJumboSize;                   // Jumbo Packet Size in Bytes
	public char acVLAN_TCI[] = new char[2];    // VLAN Tag
	public char cRxTCPWinScaleFactor;          //Receive TCP window scale factor
	public char acHBATCPMaxWinSize[] = new char[2]; //Receive max win requested in the initial SYN
	/**
	 * The reserved block is written and read in full, which keeps iPortControlOptions at its
	 * expected place in the sequential stream.
	 */
	public char acReserved[] = new char[59];   // 59 bytes (472 bits) for initiator
											   // future requirements
	
	public int iPortControlOptions;
	
	/**
	 * All nine object fields are created here because xdr_encode calls into each one directly, and
	 * a null field makes encoding throw NullPointerException.
	 */
	public HBAParameters(){		
	  this.IPv4Addr = new IPAddr(); 
	  this.SubnetMask = new IPAddr(); 
	  this.Gateway = new IPAddr(); 
	  this.DNSServerPrimary = new IPAddr(); 
	  this.DNSServerSecondary = new IPAddr(); 
	  this.DeviceInfo = new ISCSIDevice(); 
	  this.status = new Status(); 
	  this.iSNSSever = new IPAddr(); 
	  this.SLPDaAddress = new IPAddr(); 
	} 


	public void xdr_encode( XDRStream xdrs){
		xdrs.xdr_encode_int(iAdapterNumber);
		// cVersion uses the char writer and the three option words use the short writer, so decode
		// must call the matching char and short readers or every later value is read out of place.
		xdrs.xdr_encode_char(cVersion);
		xdrs.xdr_encode_short(wFWOptions);
		xdrs.xdr_encode_short(wAddFWOptions);
		xdrs.xdr_encode_short(wWakeupThreshold);
		 IPv4Addr.xdr_encode( xdrs); 
		 SubnetMask.xdr_encode( xdrs); 
		 Gateway.xdr_encode( xdrs); 
		 DNSServerPrimary.xdr_encode( xdrs); 
		 DNSServerSecondary.xdr_encode( xdrs); 
		for (int i=0;i<32;i++)
		 xdrs.xdr_encode_char(acAlias[i]);
		for (int i=0;i<256;i++)
		 xdrs.xdr_encode_char(aciSCSIName[i]);
		 DeviceInfo.xdr_encode( xdrs); 
		 status.xdr_encode( xdrs); 
		// The three discovery flags are sent as booleans between Status and the iSNS address, and
		// decode reads them in this same order.
		xdrs.xdr_encode_boolean(bSetDefaults);
		xdrs.xdr_encode_boolean(bAutomaticiSNSDiscovery);
		xdrs.xdr_encode_boolean(bPerformiSNSDiscovery);
		 iSNSSever.xdr_encode( xdrs); 
		 SLPDaAddress.xdr_encode( xdrs); 
		xdrs.xdr_encode_int(iJumboSize);
		for (int i=0;i<2;i++)
		 xdrs.xdr_encode_char(acVLAN_TCI[i]);
		xdrs.xdr_encode_char(cRxTCPWinScaleFactor);
		for (int i=0;i<2;i++)
		 xdrs.xdr_encode_char(acHBATCPMaxWinSize[i]);
		for (int i=0;i<59;i++)
		 xdrs.xdr_encode_char(acReserved[i]);
		// iPortControlOptions is the last value written, coming after the reserved block.
		xdrs.xdr_encode_int(iPortControlOptions);
	}
	 
	
    /**
     * Decoding mirrors encoding step for step, so reading any field out of place shifts every
     * value after it.
     */
    public void xdr_decode( XDRStream xdrs) throws RPCError {
    	this.iAdapterNumber = xdrs.xdr_decode_int(); 
         this.cVersion = xdrs.xdr_decode_char(); 
         this.wFWOptions = xdrs.xdr_decode_short(); 
         this.wAddFWOptions = xdrs.xdr_decode_short(); 
         this.wWakeupThreshold = xdrs.xdr_decode_short(); 
         this.IPv4Addr = new IPAddr(); 
         this.IPv4Addr.xdr_decode(xdrs); 
         this.SubnetMask = new IPAddr(); 
         this.SubnetMask.xdr_decode(xdrs); 
         this.Gateway = new IPAddr(); 
         this.Gateway.xdr_decode(xdrs); 
         this.DNSServerPrimary = new IPAddr(); 
         this.DNSServerPrimary.xdr_decode(xdrs); 
         this.DNSServerSecondary = new IPAddr(); 
         this.DNSServerSecondary.xdr_decode(xdrs); 
         this.acAlias = new char[32]; 
         for (int i=0;i<32;i++)
            this.acAlias[i] = xdrs.xdr_decode_char(); 
         this.aciSCSIName = new char[256]; 
         for (int i=0;i<256;i++)
            this.aciSCSIName[i] = xdrs.xdr_decode_char(); 
         this.DeviceInfo = new ISCSIDevice(); 
         this.DeviceInfo.xdr_decode(xdrs); 
         this.status = new Status(); 
         this.status.xdr_decode(xdrs); 
         this.bSetDefaults = xdrs.xdr_decode_boolean(); 
         this.bAutomaticiSNSDiscovery = xdrs.xdr_decode_boolean(); 
         this.bPerformiSNSDiscovery = xdrs.xdr_decode_boolean(); 
         this.iSNSSever = new IPAddr(); 
         this.iSNSSever.xdr_decode(xdrs); 
         this.SLPDaAddress = new IPAddr(); 
         this.SLPDaAddress.xdr_decode(xdrs); 
         this.iJumboSize = xdrs.xdr_decode_int(); 
         this.acVLAN_TCI= new char[2]; 
         for (int i=0;i<2;i++)
            this.acVLAN_TCI[i] = xdrs.xdr_decode_char(); 
         this.cRxTCPWinScaleFactor = xdrs.xdr_decode_char(); 
         this.acHBATCPMaxWinSize = new char[2]; 
         for (int i=0;i<2;i++)
            this.acHBATCPMaxWinSize[i] = xdrs.xdr_decode_char(); 
         this.acReserved = new char[59]; 
         for (int i=0;i<59;i++)
            this.acReserved[i] = xdrs.xdr_decode_char(); 
         this.iPortControlOptions = xdrs.xdr_decode_int(); 
	}

}
