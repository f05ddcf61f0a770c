package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 *  Keep in memory version of ISP persistent data.
 *
 */
public class HBAParametersV3  implements XDRType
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
	public int iEphemeralPortMin;
	public int iEphemeralPortMax;
	public int iTargPortalGroup;
	public short wAbortTimer;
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
	 * Every nested IPAddr and array is created here because xdr_encode dereferences all of them; a
	 * null member would throw NullPointerException partway through encoding and leave the stream
	 * partly written.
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

		// The sizes 32, 256 and 64 must match the loop counts in xdr_encode and xdr_decode, since
		// the wire format carries no length prefix.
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

	/**
	 * Fields go out in a fixed order that xdr_decode mirrors exactly; reordering, adding or
	 * removing one here without the same change in xdr_decode shifts every later field.
	 */
	public void xdr_encode(XDRStream ss)
	{
		ss.xdr_encode_int(iAdapterNumber);
		ss.xdr_encode_short(wControl);
		// cVersion is written as a single XDR char, separate from the shorts around it.
		ss.xdr_encode_char(cVersion);
		ss.xdr_encode_short(wFWOptions);
		ss.xdr_encode_short(wAddFWOptions);
		ss.xdr_encode_short(wIPv6AddFWOptions);
		ss.xdr_encode_short(wWakeupThreshold);
		
		// Each IPAddr writes sixteen shorts followed by wType and wReserved, so one address takes
		// eighteen XDR shorts.
		IPv4Addr.xdr_encode(ss);
		ss.xdr_encode_short(IPv4AddrState);
		SubnetMask.xdr_encode(ss);
		Gateway.xdr_encode(ss);
		DNSServerPrimary.xdr_encode(ss);
		DNSServerSecondary.xdr_encode(ss);
		IPv6LinkLocal.xdr_encode(ss);
		
		ss.xdr_encode_short(IPv6LinkLocalState);
		IPv6RoutableAddress1.xdr_encode(ss);
		ss.xdr_encode_short(IPv6RoutableAddress1State);
		IPv6RoutableAddress2.xdr_encode(ss);
		ss.xdr_encode_short(IPv6RoutableAddress2State);
		IPv6DefaultRouter.xdr_encode(ss);
		ss.xdr_encode_short(IPv6DefaultRouterState);
		// IPv6RouterAdverMTU goes out as an int, unlike the neighbouring State fields, which are
		// shorts.
		ss.xdr_encode_int(IPv6RouterAdverMTU);
		
		// Only the first 32 and 256 entries are sent. Longer arrays are silently cut off, and
		// shorter ones throw before the remaining fields are written.
		for (int i = 0; i < 32; i++)
			ss.xdr_encode_char(acAlias[i]);
		for (int i = 0; i < 256; i++)
			ss.xdr_encode_char(aciSCSIName[i]);
		
		// DeviceInfo and status encode themselves inline, so any change to their layout moves
		// every field that follows.
		DeviceInfo.xdr_encode(ss);
		status.xdr_encode(ss);
		
		ss.xdr_encode_boolean(bSetDefaults);
		ss.xdr_encode_boolean(bAutomaticiSNSDiscovery);
		ss.xdr_encode_boolean(bPerformiSNSDiscovery);
		ss.xdr_encode_boolean(bisIPv4ISNSActive);
		ss.xdr_encode_boolean(bisSWInitiator);
		
		iSNSIPv4Server.xdr_encode(ss);
		iSNSIPv6Server.xdr_encode(ss);
		ss.xdr_encode_int(iiSNSPort);
		
		SLPDaAddress.xdr_encode(ss);
		ss.xdr_encode_int(iJumboSize);
		ss.xdr_encode_char(cIPv4RxTCPWinScaleFactor);
		ss.xdr_encode_char(cIPv6RxTCPWinScaleFactor);
		ss.xdr_encode_short(wHeartBeat);
		ss.xdr_encode_short(wInstance);
		ss.xdr_encode_int(iEphemeralPortMin);
		ss.xdr_encode_int(iEphemeralPortMax);
		ss.xdr_encode_int(iTargPortalGroup);
		ss.xdr_encode_short(wAbortTimer);
		ss.xdr_encode_int(iOptions);
		ss.xdr_encode_short(wIPv4VLAN_TCI);
		ss.xdr_encode_short(wIPv6VLAN_TCI);
		ss.xdr_encode_int(iIPv6NDReachableTime);
		ss.xdr_encode_int(iIPv6NDReXmitTime);
		ss.xdr_encode_int(iIPv6NDStaleTimeout);
		ss.xdr_encode_short(wIPv6DADCount);
		ss.xdr_encode_int(iIPv6CacheID);
		ss.xdr_encode_short(wIPv6TrafficClass);
		ss.xdr_encode_short(wIPv6HopLimit);
		// bACBSupported falls between two short groups, and the decoder must read a boolean at
		// exactly this point.
		ss.xdr_encode_boolean(bACBSupported);
		
		ss.xdr_encode_short(wVPDInfoExists);
		ss.xdr_encode_short(wACBVersion);
		ss.xdr_encode_short(wiSNSIsNotSupported);
		ss.xdr_encode_short(wiSNSFeatures);
		// wReserved6 sits between wiSNSFeatures and iiSNSStatus and has to keep that slot on the
		// wire.
		ss.xdr_encode_short(wReserved6);
		ss.xdr_encode_int(iiSNSStatus);
		ss.xdr_encode_int(iPortNVCFGOptions);
		
		ss.xdr_encode_int(iReserved3);
		ss.xdr_encode_int(iReserved4);
		ss.xdr_encode_int(iReserved5);
		ss.xdr_encode_int(iReserved6);
		
		for (int i = 0; i < 64; i++)
			ss.xdr_encode_char(acReserved1[i]);
		for (int i = 0; i < 64; i++)
			ss.xdr_encode_char(acReserved2[i]);
		for (int i = 0; i < 64; i++)
			ss.xdr_encode_char(acReserved3[i]);
		
		// The two reserved addresses are the last items in the structure.
		IPReserved1.xdr_encode(ss);
		IPReserved2.xdr_encode(ss);

	}
	
	
	/**
	 * Every nested object and array is rebuilt before it is filled, so a partly decoded instance
	 * may hold fresh empty members followed by stale values if an RPCError stops decoding midway.
	 */
	public void xdr_decode(XDRStream ss) throws RPCError
	{
		
		
		iAdapterNumber = ss.xdr_decode_int();
		wControl = ss.xdr_decode_short();
		cVersion = ss.xdr_decode_char();
		wFWOptions = ss.xdr_decode_short();
		wAddFWOptions = ss.xdr_decode_short();
		wIPv6AddFWOptions = ss.xdr_decode_short();
		wWakeupThreshold = ss.xdr_decode_short();
		
		
		IPv4Addr = new IPAddr();		
		IPv4Addr.xdr_decode(ss);		
		
		IPv4AddrState = ss.xdr_decode_short();
		
		SubnetMask = new IPAddr();
		SubnetMask.xdr_decode(ss);
		
		
		Gateway = new IPAddr();
		Gateway.xdr_decode(ss);
		
		DNSServerPrimary = new IPAddr();
		DNSServerPrimary.xdr_decode(ss);
		DNSServerSecondary = new IPAddr();
		DNSServerSecondary.xdr_decode(ss);
		
		IPv6LinkLocal = new IPAddr();
		IPv6LinkLocal.xdr_decode(ss);
		
		IPv6LinkLocalState = ss.xdr_decode_short();
		
		IPv6RoutableAddress1 = new IPAddr();
		IPv6RoutableAddress1.xdr_decode(ss);
		IPv6RoutableAddress1State = ss.xdr_decode_short();
		
		
		IPv6RoutableAddress2 = new IPAddr();
		IPv6RoutableAddress2.xdr_decode(ss);
		
		IPv6RoutableAddress2State = ss.xdr_decode_short();
		
		IPv6DefaultRouter = new IPAddr();
		IPv6DefaultRouter.xdr_decode(ss);
		IPv6DefaultRouterState = ss.xdr_decode_short();
		IPv6RouterAdverMTU = ss.xdr_decode_int();

		
		
		// The array lengths must equal the encoder's loop bounds, or the two sides will disagree
		// on how many chars the field holds.
		acAlias = new char[32];
		for (int i = 0; i < 32; i++)
			acAlias[i] = ss.xdr_decode_char();
		
		aciSCSIName = new char[256];
		for (int i = 0; i < 256; i++)
			aciSCSIName[i] = ss.xdr_decode_char();
		
		
		
		// This decodes into a new ISCSIDeviceV3, so the layout that governs here is that class's
		// decoder, not the one in ISCSIDevice.
		DeviceInfo = new ISCSIDeviceV3();
		DeviceInfo.xdr_decode(ss);
		
		status = new Status();
		status.xdr_decode(ss);
		
		bSetDefaults = ss.xdr_decode_boolean();
		bAutomaticiSNSDiscovery = ss.xdr_decode_boolean();
		bPerformiSNSDiscovery = ss.xdr_decode_boolean();
		bisIPv4ISNSActive = ss.xdr_decode_boolean();
		bisSWInitiator = ss.xdr_decode_boolean();
		
		
		iSNSIPv4Server = new IPAddr();
		iSNSIPv4Server.xdr_decode(ss);
		
		iSNSIPv6Server = new IPAddr();
		iSNSIPv6Server.xdr_decode(ss);
		iiSNSPort = ss.xdr_decode_int();
		
		SLPDaAddress = new IPAddr();
		SLPDaAddress.xdr_decode(ss);
		iJumboSize = ss.xdr_decode_int();
		cIPv4RxTCPWinScaleFactor = ss.xdr_decode_char();
		cIPv6RxTCPWinScaleFactor = ss.xdr_decode_char();
		wHeartBeat = ss.xdr_decode_short();
		wInstance = ss.xdr_decode_short();
		iEphemeralPortMin = ss.xdr_decode_int();
		iEphemeralPortMax = ss.xdr_decode_int();
		iTargPortalGroup = ss.xdr_decode_int();
		wAbortTimer = ss.xdr_decode_short();
		iOptions = ss.xdr_decode_int();
		wIPv4VLAN_TCI = ss.xdr_decode_short();
		wIPv6VLAN_TCI = ss.xdr_decode_short();
		iIPv6NDReachableTime = ss.xdr_decode_int();
		iIPv6NDReXmitTime = ss.xdr_decode_int();
		iIPv6NDStaleTimeout = ss.xdr_decode_int();
		wIPv6DADCount = ss.xdr_decode_short();
		iIPv6CacheID = ss.xdr_decode_int();
		wIPv6TrafficClass = ss.xdr_decode_short();
		wIPv6HopLimit = ss.xdr_decode_short();
		bACBSupported = ss.xdr_decode_boolean();
		wVPDInfoExists = ss.xdr_decode_short();
		wACBVersion = ss.xdr_decode_short();
		wiSNSIsNotSupported = ss.xdr_decode_short();
		wiSNSFeatures = ss.xdr_decode_short();
		wReserved6 = ss.xdr_decode_short();
		iiSNSStatus = ss.xdr_decode_int();
		iPortNVCFGOptions = ss.xdr_decode_int();
		iReserved3 = ss.xdr_decode_int();
		iReserved4 = ss.xdr_decode_int();
		iReserved5 = ss.xdr_decode_int();
		iReserved6 = ss.xdr_decode_int();
		
		acReserved1 = new char[64];
		for (int i = 0; i < 64; i++)
			acReserved1[i] = ss.xdr_decode_char();
		acReserved2 = new char[64];
		for (int i = 0; i < 64; i++)
			acReserved2[i] = ss.xdr_decode_char();
		acReserved3 = new char[64];
		for (int i = 0; i < 64; i++)
			acReserved3[i] = ss.xdr_decode_char();
		
		IPReserved1 = new IPAddr();
		IPReserved1.xdr_decode(ss);
		
		IPReserved2 = new IPAddr();
		IPReserved2.xdr_decode(ss);

	}
}
