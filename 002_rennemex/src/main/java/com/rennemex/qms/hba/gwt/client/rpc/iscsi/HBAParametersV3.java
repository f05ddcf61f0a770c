package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 *  Keep in memory version of ISP persistent data.
 *
 */
public class HBAParametersV3  implements IsSerializable
{
	/**
	 * int iAdapterNumber;
	 * Adapter number
	 * valid for IN/OUT
	 */
	public int iAdapterNumber;

	/**
	 * short wControl;
	 * valid for IN/OUT
	 */
	public short wControl;
	
	
	/**
	 * char cVersion - Structure version
	 */
	public char cVersion;

	/**
	 * 	short wFWOptions; Firmware Options
		short wAddFWOptions;
		Firmware Alternate options
		short wIPv6AddFWOptions;
		IPv6 specific firmware options
		short wWakeupThreshold
	
	 */
	public short wFWOptions;
	/**
	 * These are short option words, so use the short overloads of the bit helpers.
	 */
	public short wAddFWOptions;
	public short wIPv6AddFWOptions;
	public short wWakeupThreshold;


	/**
	 * Port specific parameters
	 * IPAddr IPv4Addr: IPv4 address of this port.
	IPv4AddrState
	State of above address
	SubnetMask
	Subnet address
	Gateway
	Default gateway
	DNSServerPrimary
	Primary DNS address for Name Services
	DNSServerSecondary
	Secondary DNS address for Name
	Services
	IPv6LinkLocal
	IPv6 address for the link-local scope on
	this interface
	IPv6LinkLocalState
	State of above address
	IPv6RoutableAddress1
	IPv6 address for the global scope on this
	interface
	IPv6RoutableAddress1State
	State of above address
	IPv6RoutableAddress2
	IPv6 address for the global scope on this
	interface
	IPv6RoutableAddress2State
	State of above address
	IPv6DefaultRouter
	IPv6 default router address
	IPv6DefaultRouterState
	State of above address
	IPv6RouterAdverMTU
	MTU advertised by the default router

	 */
	public IPAddr IPv4Addr;
	public short IPv4AddrState;
	public IPAddr SubnetMask;
	public IPAddr Gateway;
	public IPAddr DNSServerPrimary;
	public IPAddr DNSServerSecondary;
	public IPAddr IPv6LinkLocal;
	public short IPv6LinkLocalState;
	public IPAddr IPv6RoutableAddress1;
	public short IPv6RoutableAddress1State;
	public IPAddr IPv6RoutableAddress2;
	public short IPv6RoutableAddress2State;
	public IPAddr IPv6DefaultRouter;
	public short IPv6DefaultRouterState;
	public int IPv6RouterAdverMTU;

	/*
	 * char acAlias - The logical iSCSI Name of the QLA
	 * char aciSCSIName - The iSCSI Name of the QLA
	 * ISCSIDeviceV3 DeviceInfo - Device-specific parameters
	 * struct Status status - Status of last operation on this record
	 * 
	 */
	public char[] acAlias;
	public ISCSIDeviceV3 DeviceInfo;
	public Status status;

	/**
	 * aciSCSIName is 256 chars and acAlias 32, the same lengths as in HBAParameters.
	 */
	public char[] aciSCSIName;
	public boolean bSetDefaults;
	public boolean bAutomaticiSNSDiscovery;
	public boolean bPerformiSNSDiscovery;
	public boolean bisIPv4ISNSActive;
	public boolean bisSWInitiator;
	
	
	/**
	 * iSNS server addresses and port
	 */
	public IPAddr iSNSIPv4Server;
	public IPAddr iSNSIPv6Server;
	public int iiSNSPort;
	
	/**
	SLPDaAddress SLP IP address of the Directory Agent
	iJumboSize Jumbo Frames Maximum Packet Size.
	cIPv4RxTCPWinScaleFactor Initiator TCP Receive Window Scale Factor --
	IPv4
	cIPv6RxTCPWinScaleFactor Initiator TCP Receive Window Scale Factor --
	IPv6
	wHeartBeat iSCSI Keep-alive/HeartBeat
	settings
	wInstance Instance of device this configuration
	applies to
	iEphemeralPortMin Lowest port (inclusive) allowed to
	allocated by ephemeral port allocator
	iEphemeralPortMax Highest port (inclusive) allowed to
	allocated by ephemeral port allocator
	iTargPortalGroup
	Target portal group
	wAbortTimer
	in seconds
	iOptions;
	See OPT_* constants
	wIPv4VLAN_TCI - IPv4 VLAN

	 */
	public IPAddr SLPDaAddress;
	public int iJumboSize;
	public char cIPv4RxTCPWinScaleFactor;
	public char cIPv6RxTCPWinScaleFactor;
	public short wHeartBeat;
	public short wInstance;
	/**
	 * Both bounds are inclusive, so a range of 1024 to 1027 allows 4 ports.
	 */
	public int iEphemeralPortMin;
	public int iEphemeralPortMax;
	public int iTargPortalGroup;
	public short wAbortTimer;
	/**
	 * iOptions is an int word, unlike the short option words above, so use the int overloads of
	 * the bit helpers.
	 */
	public int iOptions;
	public short wIPv4VLAN_TCI;

	public short wIPv6VLAN_TCI;

	/*
	
	IPv6 neighbor discovery settings
	iIPv6NDReachableTime, iIPv6NDReXmitTime, iIPv6NDStaleTimeout,
	wIPv6DADCount, iIPv6CacheID
	
	wIPv6TrafficClass
	Traffic class for IPv6 connection traffic
	wIPv6HopLimit
	Hop count for packets sent by this host

	bACBSupported
	TRUE=ACB Structure is supported by
	the driver

	wVPDInfoExists
	VPD/UUID discovery status bits

	wiSNSFeatures
	Bit definitions for supported iSNS features
	iiSNSStatus Returned status value for last attempt at using
	iSNS
	iPortNVCFGOptions
	per-port copy of global NVCFGOptions

	
	 */
	public int iIPv6NDReachableTime;
	public int iIPv6NDReXmitTime;
	public int iIPv6NDStaleTimeout;
	public short wIPv6DADCount;
	public int iIPv6CacheID;
	public short wIPv6TrafficClass;
	public short wIPv6HopLimit;
	public boolean bACBSupported;


	public short wVPDInfoExists;
	
	public short wACBVersion;
	
	public short wiSNSIsNotSupported;

	
	public short wiSNSFeatures;

	public short wReserved6;
	
	public int iiSNSStatus;
	
	public int iPortNVCFGOptions;

	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6;

	public char[] acReserved1;
	public char[] acReserved2;
	public char[] acReserved3;

	public IPAddr IPReserved1;
	public IPAddr IPReserved2;

	/**
	 * Creates every IPAddr, char array and nested record, including the reserved ones, so no field
	 * of a fresh instance is null. The state shorts, timers and option words start at 0.
	 */
	public HBAParametersV3()
	{
		IPv4Addr = new IPAddr();
		SubnetMask = new IPAddr();
		Gateway = new IPAddr();
		DNSServerPrimary = new IPAddr();
		DNSServerSecondary = new IPAddr();
		IPv6LinkLocal = new IPAddr();
		IPv6RoutableAddress1 = new IPAddr();
		IPv6RoutableAddress2 = new IPAddr();
		IPv6DefaultRouter = new IPAddr();

		acAlias = new char[32];
		aciSCSIName = new char[256];
		DeviceInfo = new ISCSIDeviceV3();
		status = new Status();
		
		iSNSIPv4Server = new IPAddr();
		iSNSIPv6Server = new IPAddr();
		SLPDaAddress = new IPAddr();
		
		
		acReserved1 = new char[64];
		acReserved2 = new char[64];
		acReserved3 = new char[64];
		
		IPReserved1 = new IPAddr();
		IPReserved2 = new IPAddr();
		
	}

}
