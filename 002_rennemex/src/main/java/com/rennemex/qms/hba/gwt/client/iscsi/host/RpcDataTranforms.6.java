package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParameters;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HBAParametersV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDevice;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDeviceV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;

/**
 * Builds RPC parameter objects for the iSCSI host page from the client model (DevEntry, HBA). Each
 * method that takes a target object fills it in place and returns the same object. Fields with no
 * model source keep whatever the target already held.
 */
public class RpcDataTranforms {

    /**
     * Copies the DevEntry fields that the older ISCSIDevice layout has into deviceInfo. deviceInfo
     * must not be null. Unlike the V3 form, no retry count, target address, IPv6 or window scale
     * fields are set here.
     */
    public static ISCSIDevice RPC_DevEntry2ISCSIDevice(DevEntry devEntry,
                                                       ISCSIDevice deviceInfo) {
        deviceInfo.iDeviceType = devEntry.getDeviceType();
        deviceInfo.iExeThrottle = devEntry.getExecutionThrottle();
        deviceInfo.wReserved = devEntry.getReserved();
        deviceInfo.wZIOCount = devEntry.getZIOCount();
        deviceInfo.wRetryDelay = devEntry.getRetryDelay();
        // The cast keeps only the low 16 bits of the iSCSI options. Any higher bits are dropped
        // without a check.
        deviceInfo.wISCSIOptions = (short)devEntry.getiSCSIOptions();
        deviceInfo.iTCPOptions = devEntry.getTCPOptions();
        deviceInfo.iIPOptions = devEntry.getIPOptions();
        deviceInfo.iMaxRxDataSegmentLen = devEntry.getMaxRxDataSegmentLen();
        deviceInfo.iFirstBurstSize = devEntry.getFirstBurstSize();
        deviceInfo.iDefaultTime2Wait = devEntry.getDefaultTime2Wait();
        deviceInfo.iDefaultTime2Retain = devEntry.getDefaultTime2Retain();
        deviceInfo.iMaxOutstandingR2T = devEntry.getMaxOutstandingR2T();
        deviceInfo.iKeepAliveTimeout = devEntry.getKeepAliveTO();
        deviceInfo.iPortNumber = devEntry.getPortNumber();
        // The max burst size is cut to 16 bits. Values above 32767 become negative, for example
        // 65536 becomes 0.
        deviceInfo.wMaxBurstSize = (short)devEntry.getIntMaxBurstSize();
        deviceInfo.wTaskMngmntTimeout = devEntry.getTaskManagementTimeout();

        trace_iSCSIDevice(deviceInfo);
        return (deviceInfo);
    }




    /**
     * Convenience form that fills a fresh ISCSIDeviceV3, so any field this mapping does not set
     * keeps the constructor default.
     */
    public static ISCSIDeviceV3 RPC_DevEntryV32ISCSIDevice(DevEntry devEntry) {
        ISCSIDeviceV3 iSCSIDeviceV3 = new ISCSIDeviceV3();
        iSCSIDeviceV3 = RPC_DevEntryV32ISCSIDevice(devEntry,iSCSIDeviceV3);
        return iSCSIDeviceV3;
    }
    
    /**
     * V3 mapping of DevEntry into deviceInfo. It adds the retry count, separate IPv4 and IPv6
     * ports, the target address and the IPv6, TOS, TTL and window scale fields. deviceInfo and its
     * acIPv6FlowLabel array (at least 3 elements) must exist.
     */
    public static ISCSIDeviceV3 RPC_DevEntryV32ISCSIDevice(DevEntry devEntry,
                                                           ISCSIDeviceV3 deviceInfo) {
        deviceInfo.iDeviceType = devEntry.getDeviceType();
        deviceInfo.iExeThrottle = devEntry.getExecutionThrottle();
        deviceInfo.wReserved = devEntry.getReserved();
        deviceInfo.wZIOCount = devEntry.getZIOCount();
        deviceInfo.wRetryDelay = devEntry.getRetryDelay();
        deviceInfo.wRetryCount = devEntry.getRetryCount();
        deviceInfo.wISCSIOptions = (short)devEntry.getiSCSIOptions();
        deviceInfo.iTCPOptions = devEntry.getTCPOptions();
        deviceInfo.iIPOptions = devEntry.getIPOptions();
        deviceInfo.iMaxRxDataSegmentLen = devEntry.getMaxRxDataSegmentLen();
        deviceInfo.iFirstBurstSize = devEntry.getFirstBurstSize();
        deviceInfo.iDefaultTime2Wait = devEntry.getDefaultTime2Wait();
        deviceInfo.iDefaultTime2Retain = devEntry.getDefaultTime2Retain();
        deviceInfo.iMaxOutstandingR2T = devEntry.getMaxOutstandingR2T();
        deviceInfo.iKeepAliveTimeout = devEntry.getKeepAliveTO();
        deviceInfo.iIPv4PortNumber = devEntry.getPortNumber();
        deviceInfo.iIPv6PortNumber = devEntry.getIPv6PortNumber();
        deviceInfo.wMaxBurstSize = (short)devEntry.getIntMaxBurstSize();
        deviceInfo.wTaskMngmntTimeout = devEntry.getTaskManagementTimeout();
        
        // 256/8 gives a 32-character limit for the target address, which is much shorter than the
        // 256 used for the iSCSI name.
        deviceInfo.acTargetAddr = string2CharArray(devEntry.getTargetAddress(), 256/8);
        
        deviceInfo.iMaxSegmentSize = devEntry.getMaxSegmentSize();
        // Masking with 0xFFFF and then casting keeps the low 16 bits, so 0x1FFFF becomes
        // (short)0xFFFF, which is -1.
        deviceInfo.wIPv4TypeOfService = (short)(0xFFFF & devEntry.getIPv4TypeOfService());
        deviceInfo.wIPv4TTL = devEntry.getIPv4TTL();
        deviceInfo.wIPv6TC = devEntry.getIPv6TC();
        deviceInfo.wCacheID = devEntry.getCacheID();

        // flow label bytes, most significant byte first
        deviceInfo.acIPv6FlowLabel[2] = (char)(devEntry.getIPv6FlowLabel() & 0x000000FF);
        // The flow label is 20 bits, so only three bytes are filled. For example, 0x12345 gives
        // [0]=0x01, [1]=0x23, [2]=0x45. Bits above 23 are discarded.
        deviceInfo.acIPv6FlowLabel[1] = (char)((devEntry.getIPv6FlowLabel() & 0x0000FF00) >> 8);
        deviceInfo.acIPv6FlowLabel[0] = (char)((devEntry.getIPv6FlowLabel() & 0x00FF0000) >> 16);
        
        deviceInfo.iIPv6TCPOptions = devEntry.getIPv6TCPOptions();
        deviceInfo.iIPv6IPOptions = devEntry.getIPv6IPOptions();
        deviceInfo.wTCPTxWindowScaleFactor = devEntry.getTxTCPWindowScale();
        deviceInfo.wTCPRxWindowScaleFactor = devEntry.getRxTCPWindowScale();
        deviceInfo.wIPv6TCPTxWindowScale = devEntry.getIPv6TxTCPWindowScale();
        deviceInfo.wIPv6TCPRxWindowScale = devEntry.getIPv6RxTCPWindowScale();
     
	    trace_iSCSIDeviceV3(deviceInfo);
	    return (deviceInfo);
    }

    /**
     * Convenience form that fills a fresh HBAParameters, so nested holders such as IPv4Addr and
     * DeviceInfo come from its constructor.
     */
    public static HBAParameters RPC_initFW2HBAParameters(HBA hba, boolean setiSCSIDefault) {
        HBAParameters hbaParams = new HBAParameters();
        hbaParams = RPC_initFW2HBAParameters(hba,hbaParams,setiSCSIDefault);
        return (hbaParams);
    }

    /**
     * Fills hbaParams from the HBA model for the older parameter layout. The nested address
     * holders and DeviceInfo must already exist, because their current arrays are passed to
     * getAddress and their fields are written directly.
     */
    public static HBAParameters RPC_initFW2HBAParameters(HBA hba,
                                                         HBAParameters hbaParams,
                                                         boolean setiSCSIDefault) {
        hbaParams.iAdapterNumber = hba.getAdapterNumber();
        hbaParams.wFWOptions = hba.getInitFW().getFWOptions();
        hbaParams.wAddFWOptions = hba.getInitFW().getAddFWOptions();
        hbaParams.wWakeupThreshold = hba.getInitFW().getWakeupThreshold();
        // The existing address array is passed in and the result is stored back, so the holder
        // ends up with whatever getAddress returns.
        hbaParams.IPv4Addr.wIPAddress = hba.getIPAddress().getAddress(hbaParams.IPv4Addr.wIPAddress);
        hbaParams.SubnetMask.wIPAddress = hba.getSubnetMask().getAddress(hbaParams.SubnetMask.wIPAddress);
        hbaParams.Gateway.wIPAddress = hba.getGateway().getAddress(hbaParams.Gateway.wIPAddress);
        hbaParams.acAlias = string2CharArray(hba.getNodeInfo().getAlias(), 32);
        hbaParams.aciSCSIName = string2CharArray(hba.getNodeInfo().getiSCSIName(), 256);
        // Fills the existing DeviceInfo in place, so field values set earlier on it and not
        // covered by the device mapping survive.
        hbaParams.DeviceInfo =
            RPC_DevEntry2ISCSIDevice(hba.getInitFW().getDevEntry(), hbaParams.DeviceInfo);
        hbaParams.cVersion = (char)hba.getInitFW().getVersion();
        // Sent as given. It marks whether the iSCSI settings should be reset to defaults.
        hbaParams.bSetDefaults = setiSCSIDefault;
        hbaParams.SLPDaAddress.wIPAddress = hba.getSlpDa().getAddress(hbaParams.SLPDaAddress.wIPAddress);
        hbaParams.iSNSSever.wIPAddress = hba.getiSNSDiscoveryConfig().getServerIPAddress().getAddress(hbaParams.iSNSSever.wIPAddress);
        hbaParams.bAutomaticiSNSDiscovery = hba.getiSNSDiscoveryConfig().getAutomaticDiscoveryFlag();
        hbaParams.bPerformiSNSDiscovery = hba.getiSNSDiscoveryConfig().getEnableiSNSDiscoveryFlag();
        hbaParams.iJumboSize = hba.getInitFW().getJumboPacketSize();
        int VLAN_TCI = hba.getInitFW().getVLAN_TCI();
        // The VLAN TCI is stored little-endian, low byte first, which is the reverse of the flow
        // label order. For example, 0x0123 gives [0]=0x23, [1]=0x01. Bits above 15 are dropped.
        hbaParams.acVLAN_TCI[0] = (char)((VLAN_TCI & 0x000000FF));
        hbaParams.acVLAN_TCI[1] = (char)((VLAN_TCI & 0x0000FF00) >>> 8);
        TraceClient.traceAt(500, "RPC_InitFW2HBAParameters2: \n   HBAParameters.VLAN_TCI - 0x" +
                      Integer.toHexString(VLAN_TCI) +
                      ", 0x" + Integer.toHexString(0xFF & hbaParams.acVLAN_TCI[1]) + ":" +
                      Integer.toHexString(0xFF & hbaParams.acVLAN_TCI[0]));
        // Only the IPv4 receive scale from the DevEntry goes into this one-byte field.
        hbaParams.cRxTCPWinScaleFactor = (char)hba.getInitFW().getDevEntry().getRxTCPWindowScale();
        int iTCPMaxWinSize = hba.getHBA_Level_TCPMaxWindowSize();
        // Same little-endian split as the VLAN TCI. For example, 0xFFFF gives [0]=0xFF, [1]=0xFF.
        // Any larger window size is truncated to 16 bits.
        hbaParams.acHBATCPMaxWinSize[0] = (char)(iTCPMaxWinSize & 0x000000FF);
        hbaParams.acHBATCPMaxWinSize[1] = (char)((iTCPMaxWinSize & 0x0000FF00) >>> 8);
        TraceClient.traceAt(500, "RPC_InitFW2HBAParameters2: \n   HBAParameters.acHBATCPMaxWinSize - 0x" +
                      Integer.toHexString(iTCPMaxWinSize) +
                      ", 0x" + Integer.toHexString(0xFF & hbaParams.acHBATCPMaxWinSize[1]) + ":" +
                      Integer.toHexString(0xFF & hbaParams.acHBATCPMaxWinSize[0]));

        // The trace prints the model's toString for addresses and names rather than the packed
        // arrays, so it shows the input values and not the truncated output.
        TraceClient.traceAt(500, "RPC_initFW2HBAParameters: \n\n   HBAParameters.iAdapterNumber - " +
                      hbaParams.iAdapterNumber +
                      "\n   HBAParameters.cRxTCPWinScaleFactor - 0x" +
                      Integer.toHexString((short)hbaParams.cRxTCPWinScaleFactor) +
                      "\n   HBAParameters.wFWOptions - 0x" +
                      Integer.toHexString(hbaParams.wFWOptions) +
                      "\n   HBAParameters.wAddFWOptions - 0x" +
                      Integer.toHexString(hbaParams.wAddFWOptions) +
                      "\n   HBAParameters.wWakeupThreshold - " +
                      hbaParams.wWakeupThreshold +
                      "\n   HBAParameters.hbaParams.IPAddr.wIPAddress - " +
                      hba.getIPAddress().toString() +
                      "\n   HBAParameters.SubnetMask.wIPAddress - " +
                      hba.getSubnetMask().toString() +
                      "\n   HBAParameters.Gateway.wIPAddress - " +
                      hba.getGateway().toString() +
                      "\n   HBAParameters.acAlias - \"" +
                      hba.getNodeInfo().getAlias() + "\"" +
                      "\n   HBAParameters.aciSCSIName - \"" +
                      hba.getNodeInfo().getiSCSIName() + "\"" +
                      "\n   HBAParameters.cVersion - 0x" +
                      Integer.toHexString(hbaParams.cVersion) +
                      "\n   HBAParameters.bSetDefaults - " +
                      hbaParams.bSetDefaults +
                      "\n   HBAParameters.SLPDaAddress.wIPAddress - " +
                      hba.getSlpDa().toString() +
                      "\n   HBAParameters.iSNSSever.wIPAddress - " +
                      hba.getiSNSDiscoveryConfig().getServerIPAddress().toString() +
                      "\n   HBAParameters.bAutomaticiSNSDiscovery - " +
                      hbaParams.bAutomaticiSNSDiscovery +
                      "\n   HBAParameters.bPerformiSNSDiscovery - " +
                      hbaParams.bPerformiSNSDiscovery +
                      "\n   HBAParameters.iJumboSize - " +
                      hbaParams.iJumboSize);
        
        // A new, empty Status is always attached last, replacing any status the target held.
        hbaParams.status = new Status();
        return (hbaParams);
    }

    /**
     * Convenience form that fills a fresh HBAParametersV3, so nested holders come from its
     * constructor.
     */
    public static HBAParametersV3 RPC_initFW2HBAParametersV3(HBA hba, boolean setiSCSIDefault) {
        HBAParametersV3 hbaParams = new HBAParametersV3();
        hbaParams = RPC_initFW2HBAParametersV3(hba, hbaParams,setiSCSIDefault);
        return (hbaParams);
    }

    /**
     * V3 layout of the same mapping. It adds address types and states, IPv6 addresses, iSNS over
     * IPv4 and IPv6, port options and ND timers. The same rule applies: nested holders and
     * DeviceInfo must already exist.
     */
    public static HBAParametersV3 RPC_initFW2HBAParametersV3(HBA hba,
                                                             HBAParametersV3 hbaParams,
                                                             boolean setiSCSIDefault) {
        hbaParams.iAdapterNumber = hba.getAdapterNumber();
        hbaParams.cVersion = (char)hba.getInitFW().getVersion();
        hbaParams.wACBVersion = hba.getInitFW().getACBVersion();
        hbaParams.wFWOptions = hba.getInitFW().getFWOptions();
        hbaParams.wAddFWOptions = hba.getInitFW().getAddFWOptions();
        hbaParams.wIPv6AddFWOptions = hba.getInitFW().getIPv6AddFWOptions();
        hbaParams.wWakeupThreshold = hba.getInitFW().getWakeupThreshold();

        // The address type is narrowed to short. Each address sets its type and bytes from the
        // same model object.
        hbaParams.IPv4Addr.wType = (short)hba.getIPAddress().getType();
        hbaParams.IPv4Addr.wIPAddress = hba.getIPAddress().getAddress(hbaParams.IPv4Addr.wIPAddress);
        hbaParams.IPv4AddrState = hba.getNodeInfo().getIPv4AddressState();
        hbaParams.SubnetMask.wIPAddress = hba.getSubnetMask().getAddress(hbaParams.SubnetMask.wIPAddress);
        hbaParams.Gateway.wIPAddress = hba.getGateway().getAddress(hbaParams.Gateway.wIPAddress);
        
        hbaParams.IPv6LinkLocal.wType = (short)hba.getNodeInfo().getIPV6LinkLocalAddr().getType();
        hbaParams.IPv6LinkLocal.wIPAddress = hba.getNodeInfo().getIPV6LinkLocalAddr().getAddress(hbaParams.IPv6LinkLocal.wIPAddress);
        hbaParams.IPv6LinkLocalState = hba.getNodeInfo().getIPv6LinkLocalState();

        hbaParams.IPv6RoutableAddress1.wType = (short)hba.getNodeInfo().getIPV6RoutableAddr1().getType();
        hbaParams.IPv6RoutableAddress1.wIPAddress = hba.getNodeInfo().getIPV6RoutableAddr1().getAddress(hbaParams.IPv6RoutableAddress1.wIPAddress);
        hbaParams.IPv6RoutableAddress1State = hba.getNodeInfo().getIPv6RoutableAddress1State();

        hbaParams.IPv6RoutableAddress2.wType = (short)hba.getNodeInfo().getIPV6RoutableAddr2().getType();
        hbaParams.IPv6RoutableAddress2.wIPAddress = hba.getNodeInfo().getIPV6RoutableAddr2().getAddress(hbaParams.IPv6RoutableAddress2.wIPAddress);
        hbaParams.IPv6RoutableAddress2State = hba.getNodeInfo().getIPv6RoutableAddress2State();
        
        hbaParams.IPv6DefaultRouter.wType = (short)hba.getNodeInfo().getIPV6RouterAddress().getType();
        hbaParams.IPv6DefaultRouter.wIPAddress = hba.getNodeInfo().getIPV6RouterAddress().getAddress(hbaParams.IPv6DefaultRouter.wIPAddress);
        hbaParams.IPv6DefaultRouterState = hba.getNodeInfo().getIPv6DefaultRouterState();

        hbaParams.IPv6RouterAdverMTU = hba.getNodeInfo().getIPv6RouterAdvertisedMTU();

        hbaParams.acAlias = string2CharArray(hba.getNodeInfo().getAlias(), 32);
        hbaParams.aciSCSIName = string2CharArray(hba.getNodeInfo().getiSCSIName(), 256);
        hbaParams.DeviceInfo =  RPC_DevEntryV32ISCSIDevice (hba.getInitFW().getDevEntry(), hbaParams.DeviceInfo);
        hbaParams.bSetDefaults = setiSCSIDefault;
        hbaParams.bisSWInitiator = hba.is_SW_INITIATOR();
        hbaParams.bAutomaticiSNSDiscovery = hba.getiSNSDiscoveryConfig().getAutomaticDiscoveryFlag();
        hbaParams.bPerformiSNSDiscovery = hba.getiSNSDiscoveryConfig().getEnableiSNSDiscoveryFlag();
		
        // This flag selects which of the two iSNS server entries below is in effect. Both entries
        // are still filled.
        hbaParams.bisIPv4ISNSActive = hba.getiSNSDiscoveryConfig().isConfigIsnsServerIsIPv4();
        
        hbaParams.iSNSIPv4Server.wIPAddress = hba.getiSNSDiscoveryConfig().getIPv4ServerIPAddress().getAddress(hbaParams.iSNSIPv4Server.wIPAddress);
        // The types are fixed as 0 for the IPv4 server and 1 for the IPv6 server, whatever type
        // the model addresses report.
        hbaParams.iSNSIPv4Server.wType = 0;
        hbaParams.iSNSIPv6Server.wIPAddress = hba.getiSNSDiscoveryConfig().getIPv6ServerIPAddress().getAddress(hbaParams.iSNSIPv6Server.wIPAddress);
        hbaParams.iSNSIPv6Server.wType = 1;
        
        hbaParams.iiSNSPort = hba.getiSNSDiscoveryConfig().getISNSPort();
        
		// 0 if the HBA is iSNS capable, else 1
        int isNotSupported = (hba.getiSNSDiscoveryConfig().iSNS_IS_Supported()) ? 0 : 1;
        // The sense is inverted, so a zero value means iSNS is supported.
        hbaParams.wiSNSIsNotSupported = (short)(isNotSupported);
        
        hbaParams.SLPDaAddress.wIPAddress = hba.getSlpDa().getAddress(hbaParams.SLPDaAddress.wIPAddress);
        
        hbaParams.iJumboSize = hba.getInitFW().getJumboPacketSize();
        
        // The IPv4 and IPv6 receive scales are taken from the DevEntry and not from a separate
        // InitFW field, matching the values that DeviceInfo receives.
        hbaParams.cIPv4RxTCPWinScaleFactor =  (char)hba.getInitFW().getDevEntry().getRxTCPWindowScale();
        hbaParams.cIPv6RxTCPWinScaleFactor =  (char)hba.getInitFW().getDevEntry().getIPv6RxTCPWindowScale();
        
        hbaParams.iOptions = hba.portActiveOptionsModelToCard();
        hbaParams.iPortNVCFGOptions = hba.portCfgOptionsModelToCard();
        // Unlike the older layout, here the VLAN TCI is stored as one short rather than as split
        // bytes. The 0xFFFF mask keeps the low 16 bits.
        hbaParams.wIPv4VLAN_TCI = (short)(0xFFFF & hba.getInitFW().getVLAN_TCI());
        hbaParams.wIPv6VLAN_TCI = (short)(0xFFFF & hba.getInitFW().getIPv6VLAN_TCI());

        // Masking with 0xFFFFFFFFL and casting to int keeps the low 32 bits. A value of 0xFFFFFFFF
        // or more in the model wraps around, so 4294967295 becomes -1.
        hbaParams.iIPv6NDReachableTime = (int)(0xFFFFFFFFL & hba.getInitFW().getIPv6NDReachableTime());
        hbaParams.iIPv6NDReXmitTime = (int)(0xFFFFFFFFL & hba.getInitFW().getIPv6NDReXmitTime());
        hbaParams.iIPv6NDStaleTimeout = (int)(0xFFFFFFFFL & hba.getInitFW().getIPv6NDStaleTimeout());

        hbaParams.wIPv6DADCount = hba.getInitFW().getIPv6DADCount(); 
        hbaParams.wIPv6HopLimit = hba.getInitFW().getIPv6HopLimit();
        hbaParams.bACBSupported = hba.getNodeInfo().isACBSupported();

        hbaParams.wControl = hba.getInitFW().getControl();

        hbaParams.wHeartBeat = hba.getInitFW().getHeartBeat();

        hbaParams.wInstance =  hba.getInitFW().getInitFWInstance();

        hbaParams.iEphemeralPortMax  = hba.getInitFW().getEphemeralPortMax();
        hbaParams.iEphemeralPortMin  = hba.getInitFW().getEphemeralPortMin();
        hbaParams.iTargPortalGroup = hba.getInitFW().getTargetPortalGroup();
        hbaParams.wAbortTimer = hba.getInitFW().getAbortTimer();

        hbaParams.iIPv6CacheID = hba.getInitFW().getIPv6CacheID();


        // The trace runs after all fields are set and before the status is replaced.
        traceInitFWHbaParameters(hba,hbaParams);
        
        // As in the older layout, a new empty Status always overwrites the previous one.
        hbaParams.status = new Status();
        return (hbaParams);
    }
    
}
