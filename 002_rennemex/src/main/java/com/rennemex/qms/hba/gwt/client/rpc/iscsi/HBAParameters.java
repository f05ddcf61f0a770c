package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/HBAParameters: the same fields, without the XDR methods.
 */
public class HBAParameters implements IsSerializable {

	public int iAdapterNumber;                // Adapter Number
	public char cVersion;                     // Version In Use
	/**
	 * The option words are shorts, so use the short overloads of the iSCSIConstants bit helpers to
	 * keep results at 16 bits.
	 */
	public short wFWOptions;                   // Firmware Options 1
	public short wAddFWOptions;                // Additional Firmware Options
	public short wWakeupThreshold;             // Default Wakeup timeout
	public IPAddr IPv4Addr;                   // IP address of IPv4 address
	public IPAddr SubnetMask;                 // IP address of Subnet mask
	public IPAddr Gateway;                    // IP address of Gateway
	public IPAddr DNSServerPrimary;           // IP address of primary DNS
	public IPAddr DNSServerSecondary;         // IP address of secondary DNS
	public char acAlias[] = new char[32];      // ASCII string port nick name
	public char aciSCSIName[] = new char[256]; // ASCII string for iSCSI name
	public ISCSIDevice DeviceInfo;         // ISCSI Devices On this system
	public Status status;
	/**
	 * The three flags go out as consecutive booleans between status and the iSNS server address.
	 */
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
	 * 59 chars give the 472-bit reserved area (59 × 8 = 472). Resizing it needs the same loop
	 * bound changed in both methods.
	 */
	public char acReserved[] = new char[59];   // 59 bytes (472 bits) for initiator
											   // future requirements
	
	public int iPortControlOptions;
	
	/**
	 * Every nested object is created here and the char arrays at their declarations, so no field
	 * of a fresh instance is null. Each address field gets its own IPAddr, and none is shared.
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

}
