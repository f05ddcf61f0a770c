package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.TargetInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.CHAPEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDeviceV3;

public class RpcDataTranforms
{
	


	// Returns a new DevEntry with values copied from iSCSIDevice
	public DevEntry RPC_iSCSIDeviceV32DevEntry ( ISCSIDeviceV3 iSCSIDevice )
	{
		DevEntry deviceEntry = new DevEntry();
		RPC_iSCSIDeviceV32DevEntry(iSCSIDevice, deviceEntry);
		return deviceEntry;
	}

	// Copies values from iSCSIDevice to deviceEntry
	public void RPC_iSCSIDeviceV32DevEntry ( ISCSIDeviceV3 iSCSIDevice, DevEntry deviceEntry )
	{
		deviceEntry.setDeviceType         ( iSCSIDevice.iDeviceType );
		deviceEntry.setExecutionThrottle   ( iSCSIDevice.iExeThrottle );
		deviceEntry.setReserved            ( iSCSIDevice.wReserved );
		deviceEntry.setZIOCount           ( iSCSIDevice.wZIOCount );
		deviceEntry.setRetryDelay         ( iSCSIDevice.wRetryDelay );
		deviceEntry.setRetryCount         ( iSCSIDevice.wRetryCount );
		deviceEntry.setiSCSIOptions       ( iSCSIDevice.wISCSIOptions );
		deviceEntry.setTCPOptions         ( iSCSIDevice.iTCPOptions );
		deviceEntry.setIPOptions          ( iSCSIDevice.iIPOptions );
		deviceEntry.setMaxRxDataSegmentLen( iSCSIDevice.iMaxRxDataSegmentLen );
		deviceEntry.setFirstBurstSize     ( iSCSIDevice.iFirstBurstSize );
		deviceEntry.setDefaultTime2Wait   ( iSCSIDevice.iDefaultTime2Wait );
		deviceEntry.setDefaultTime2Retain ( iSCSIDevice.iDefaultTime2Retain );
		deviceEntry.setMaxOutstandingR2T   ( iSCSIDevice.iMaxOutstandingR2T );
		deviceEntry.setKeepAliveTO        ( iSCSIDevice.iKeepAliveTimeout );
		deviceEntry.setIPv4PortNumber     ( iSCSIDevice.iIPv4PortNumber );
		deviceEntry.setIPv6PortNumber     ( iSCSIDevice.iIPv6PortNumber );
		// wMaxBurstSize is read as unsigned 16-bit, so a raw short of -1 is stored as 65535 rather
		// than -1.
		deviceEntry.setMaxBurstSize(ushort2int(iSCSIDevice.wMaxBurstSize));
		deviceEntry.setTaskManagementTimeout ( iSCSIDevice.wTaskMngmntTimeout );
		
		// This copies the whole array, so any NUL padding in acTargetAddr stays in the string.
		// Unlike the CHAP name, it does not pass through extractString.
		deviceEntry.setTargetAddress      ( new String(iSCSIDevice.acTargetAddr) );
		deviceEntry.setMaxSegmentSize     ( iSCSIDevice.iMaxSegmentSize );
		deviceEntry.setIPv4TypeOfService    ( iSCSIDevice.wIPv4TypeOfService );
		deviceEntry.setIPv4TTL            ( iSCSIDevice.wIPv4TTL );
		deviceEntry.setIPv6TC             ( iSCSIDevice.wIPv6TC );
		deviceEntry.setCacheID            ( iSCSIDevice.wCacheID );
		// Packs the first three bytes of acIPv6FlowLabel into one int, with byte 0 as the most
		// significant. Each byte is masked with 0xFF so a negative byte does not sign-extend.
		// Example: {0x01, 0x02, 0x03} gives 0x010203 = 66051. The result is never negative, and
		// the array must hold at least 3 bytes.
		int IPv6FlowLabel = ((0xFF & (int)iSCSIDevice.acIPv6FlowLabel[2]) | 
						     ((0xFF & (int)iSCSIDevice.acIPv6FlowLabel[1]) <<  8) |
						     ((0xFF & (int)iSCSIDevice.acIPv6FlowLabel[0]) << 16));

		deviceEntry.setIPv6FlowLabel      ( IPv6FlowLabel );
		deviceEntry.setIPv6TCPOptions     ( iSCSIDevice.iIPv6TCPOptions );
		deviceEntry.setIPv6IPOptions      ( iSCSIDevice.iIPv6IPOptions );
		deviceEntry.setTxTCPWindowScale   ( iSCSIDevice.wTCPTxWindowScaleFactor );
		deviceEntry.setRxTCPWindowScale   ( iSCSIDevice.wTCPRxWindowScaleFactor );
		deviceEntry.setIPv6TxTCPWindowScale( iSCSIDevice.wIPv6TCPTxWindowScale );
		deviceEntry.setIPv6RxTCPWindowScale( iSCSIDevice.wIPv6TCPRxWindowScale );
		
		trace_iSCSIDeviceV3(iSCSIDevice);
	}

	/**
	 * Returns the characters before the first NUL (char 0), which treats the input as a C-style
	 * fixed buffer. Null or empty input gives "". If an exception is caught, the original input is
	 * returned unchanged.
	 */
	public static String extractString ( String inputString )
	{
		StringBuffer outString = new StringBuffer();
		try
		{
			if (inputString != null && inputString.length() > 0)
			{
				char [] inputChars = inputString.toCharArray();
				for (int i = 0; (i < inputChars.length) && (inputChars[i] != 0); i++)
				{
					outString.append(inputChars[i]);
				}
			}
		}
		catch (Exception e)
		{
			TraceClient.warn("Error extracting String - " + e.getMessage() + "\n   ... Returning Original String: " + inputString);
			return inputString;
		}
		return outString.toString();
	}


	public void RPC_CHAPEntry2CHAPTableEntry(CHAPEntry rpcChapEntry, CHAPTableEntry modelChapEntry)
	{
		// TODO need to decrypt the CHAP Secret
		
		String decryptedSecret = ""; // Init to empty String
		int chapSecretEncryptedLength         = rpcChapEntry.iChapSecretLength;
		int rpcChapSecretNonEncryptedLength   = rpcChapEntry.iChapUnEncryptSecretLength;
		
		if (chapSecretEncryptedLength > 208)
		{
			TraceClient.warn("\n\n**** ERROR Encrypted (2*Max + 8) Chap Secret length too long " 
										   + chapSecretEncryptedLength + ", truncating to - " + 208);
			chapSecretEncryptedLength = 208;
		}
		// Throws StringIndexOutOfBoundsException when acChapSecretStr is shorter than the clamped
		// length, or when iChapSecretLength is negative. The length is capped at 208 before this
		// line.
		String CHAPSecret = new String(rpcChapEntry.acChapSecretStr).substring(0, chapSecretEncryptedLength);
		if (CHAPSecret.length() > 0) {}

		// The name is cut at its first NUL, so the padding in the fixed-size buffer is dropped.
		modelChapEntry.setChapName(extractString(new String(rpcChapEntry.acChapName)));

		// Because this is set to false just before the check below, the else branch always runs.
		// The model then gets the fixed mask string, and the raw RPC secret and both lengths are
		// kept unchanged.
		modelChapEntry.setRPCconverted(false);			// indicate if required. default to not converted
		modelChapEntry.setRPCChapSecretStr(rpcChapEntry.acChapSecretStr);
		modelChapEntry.setRPC_EncryptedSecretLength(rpcChapEntry.iChapSecretLength);
		modelChapEntry.setRPC_UnEncryptedSecretLength(rpcChapEntry.iChapUnEncryptSecretLength);

		if (modelChapEntry.isRPCconverted() ) {
			int chapSecretNonEncryptedLength ;
			// A non-positive length, or one longer than the available text, falls back to the full
			// text length. This keeps the substring below in range.
			if (rpcChapSecretNonEncryptedLength <= 0 || rpcChapSecretNonEncryptedLength > decryptedSecret.length()) 
			    chapSecretNonEncryptedLength = decryptedSecret.length();
			else
				chapSecretNonEncryptedLength = rpcChapSecretNonEncryptedLength;
			// The plain secret is capped at 100 characters. The text and the length are both cut
			// so they stay equal.
			if (chapSecretNonEncryptedLength > 100 )
			{
				TraceClient.warn("\n\n**** ERROR Chap Secret length too long " + chapSecretNonEncryptedLength
											   + ", truncating to - " + 100);
				decryptedSecret = decryptedSecret.substring(0, 100);
				chapSecretNonEncryptedLength = 100;
			}
			modelChapEntry.setChapSecretStr(decryptedSecret.substring(0, chapSecretNonEncryptedLength));
		}else {
			modelChapEntry.setChapSecretStr("**********");
		}

		modelChapEntry.setFlags(rpcChapEntry.iFlags);
		modelChapEntry.setLink(rpcChapEntry.iLink);
		modelChapEntry.setFlashIndex( rpcChapEntry.iCHAPIndex);
	}
	
	public DevDBEntry RPC_DeviceEntry2DevDBEntry( DeviceEntry deviceEntry)
	{
		DevDBEntry devDBEntry = new DevDBEntry();
		RPC_DeviceEntry2DevDBEntry(deviceEntry, devDBEntry);
		return devDBEntry;
	}
	public void RPC_DeviceEntry2DevDBEntry( DeviceEntry deviceEntry, DevDBEntry devDBEntry)
	{
		RPC_iSCSIDevice2DevEntry( deviceEntry.DeviceInfo, devDBEntry.getDeviceEntry() );
		
		// Casting to byte first keeps only the low 8 bits and sign-extends them. For example, 0xFF
		// becomes (short)-1, not 255.
		devDBEntry.setOptions        ( (short) (byte) deviceEntry.cOptions          );
		devDBEntry.setControl        ( (byte) deviceEntry.cControl          );
		
		devDBEntry.setExeCount       ( deviceEntry.iExeCount                );
		devDBEntry.setState          ( deviceEntry.iDeviceState             );
		devDBEntry.setReservedFlags  ( deviceEntry.iReservedFlags           );
		devDBEntry.setChapIndex( deviceEntry.iCHAPTableIndex           );
		devDBEntry.setMaxTxDataSegmentLen        ( deviceEntry.iMaxTxDataSegmentLen     );		
		devDBEntry.setTargetID       ( deviceEntry.iTargetID                );
		devDBEntry.setTargetPortalGroupID ( deviceEntry.iTargetPortalGroupID      );
		devDBEntry.setTargetSessionID     ( deviceEntry.iTargetSessID             );
		devDBEntry.setInitiatorSessionID  ( deviceEntry.wInitiatorSessID );
		
   		RPC_DeviceEntry2NodeInfo( deviceEntry, devDBEntry.getNodeInfo());
		devDBEntry.setIndex          ( deviceEntry.iLogicalIndex            );
		devDBEntry.setDDBLink      ( deviceEntry.iDDBLink                 );

		// old CHAR SIZES
		devDBEntry.getDeviceEntry().setTxTCPWindowScale ((short) deviceEntry.cTxTCPWinScaleFactor      );
		devDBEntry.getDeviceEntry().setRxTCPWindowScale ((short) deviceEntry.cRxTCPWinScaleFactor      );
				
		// -1 is stored for every converted entry.
		devDBEntry.setOtherTargetID(-1);
		devDBEntry.fixISDMAPIGetOperation(false);
		
		TraceClient.traceAt(500, "\n");
		TraceClient.traceAt(500, "deviceEntry.cOptions: 0x" + Integer.toHexString(deviceEntry.cOptions));
		TraceClient.traceAt(500, "deviceEntry.cControl: " + (int) deviceEntry.cControl);
		TraceClient.traceAt(500, "deviceEntry.iExeCount: " + deviceEntry.iExeCount);
		TraceClient.traceAt(500, "deviceEntry.iDeviceState: " + deviceEntry.iDeviceState);
		TraceClient.traceAt(500, "deviceEntry.iReservedFlags: " + deviceEntry.iReservedFlags);
		TraceClient.traceAt(500, "deviceEntry.iCHAPTableIndex: " + deviceEntry.iCHAPTableIndex);
		TraceClient.traceAt(500, "deviceEntry.iMaxTxDataSegmentLen: " + deviceEntry.iMaxTxDataSegmentLen);
		TraceClient.traceAt(500, "deviceEntry.iTargetID: " + deviceEntry.iTargetID);
		TraceClient.traceAt(500, "deviceEntry.iTargetPortalGroupID: " + deviceEntry.iTargetPortalGroupID);
		TraceClient.traceAt(500, "deviceEntry.iTargetSessID: " + deviceEntry.iTargetSessID);
		TraceClient.traceAt(500, "deviceEntry.iDDBLink: " + deviceEntry.iDDBLink);
		TraceClient.traceAt(500, "deviceEntry.acTxTCPWinScaleFactor: " + (short) deviceEntry.cTxTCPWinScaleFactor); 
		TraceClient.traceAt(500, "deviceEntry.acRxTCPWinScaleFactor: " + (short) deviceEntry.cRxTCPWinScaleFactor);	
		for (int jj = 0; jj < deviceEntry.wInitiatorSessID.length; jj++) {
			TraceClient.traceAt(500, "deviceEntry.wInitiatorSessID[" + jj + "]: " + deviceEntry.wInitiatorSessID[jj]);
		}
		TraceClient.traceAt(500, "deviceEntry.iLogicalIndex: " + deviceEntry.iLogicalIndex);
	}

	public Target RPC_DeviceEntry2Target( DeviceEntry deviceEntry )
	{
		// The same iLogicalIndex is passed to the constructor and to setInstance below.
		Target itarget = new Target(deviceEntry.iLogicalIndex);
		RPC_DeviceEntry2Target(deviceEntry, itarget);
		return itarget;
	}
	public void RPC_DeviceEntry2Target( DeviceEntry deviceEntry, Target itarget)
	{
		itarget.setNodeCount(deviceEntry.iNumberLUNs);
		itarget.setPortalGroup(deviceEntry.iTargetPortalGroupID);
		itarget.setSessionID(deviceEntry.iTargetSessID);
		RPC_DeviceEntry2NodeInfo( deviceEntry, itarget.getNodeInfo());  
		RPC_DeviceEntry2SCSIInqInfo(deviceEntry, itarget.getSCSIInqInfo());
		
		IPAddr thisIP = itarget.getIPAddress();
		if (thisIP != null)
		{
			thisIP.setAddress(deviceEntry.TargetPortalIPAddr.wIPAddress);
		}
		
		TargetInfo targetInfo = itarget.getTargetInfo();
		targetInfo.setBus(deviceEntry.iBus);
		targetInfo.setLUN(deviceEntry.iLun);
		targetInfo.setTargetID(deviceEntry.iTarget);
		itarget.setInstance(deviceEntry.iLogicalIndex);
		itarget.setddbTargetID(deviceEntry.iTargetID);
	}
	
			
	public DevDBEntry RPC_DeviceEntryV32DevDBEntry( DeviceEntryV3 deviceEntry)
	{
		DevDBEntry devDBEntry = new DevDBEntry();
		RPC_DeviceEntryV32DevDBEntry(deviceEntry, devDBEntry);
		return devDBEntry;
	}
	public void RPC_DeviceEntryV32DevDBEntry( DeviceEntryV3 deviceEntry, DevDBEntry devDBEntry)
	{
		RPC_iSCSIDeviceV32DevEntry( deviceEntry.DeviceInfo, devDBEntry.getDeviceEntry() );
		
		devDBEntry.setOptions        ( deviceEntry.wOptions                 );
		devDBEntry.setControl        ( (byte) deviceEntry.cControl          );
		
		devDBEntry.setExeCount       ( deviceEntry.iExeCount                );
		devDBEntry.setState          ( deviceEntry.iDeviceState             );
		devDBEntry.setReservedFlags  ( deviceEntry.iReservedFlags           );
		devDBEntry.setChapIndex( deviceEntry.iCHAPTableIndex           );
		devDBEntry.setMaxTxDataSegmentLen        ( deviceEntry.iMaxTxDataSegmentLen     );		
		devDBEntry.setTargetID       ( deviceEntry.iTargetID                );
		devDBEntry.setTargetPortalGroupID ( deviceEntry.iTargetPortalGroupID      );
		devDBEntry.setTargetSessionID     ( deviceEntry.iTargetSessID             );
		devDBEntry.setInitiatorSessionID  ( deviceEntry.wInitiatorSessID );
		devDBEntry.getRedirectedIP().setType  (deviceEntry.TargetRedirectIPAddr.wType);
		devDBEntry.getRedirectedIP().setAddress  (deviceEntry.TargetRedirectIPAddr.wIPAddress);
		// Here the redirect type is taken from TargetRedirectIPAddr. The IPv6 check below then
		// resets it from the portal type and option 0x100.
		devDBEntry.setRedirectStateFromDDBOptions(deviceEntry.wOptions);
		
   		RPC_DeviceEntryV32NodeInfo( deviceEntry, devDBEntry.getNodeInfo());
		// IPv4 unless the portal address is IPv6 or the entry prefers IPv6 (option bit 0x100)
   		if ((deviceEntry.TargetPortalIPAddr.wType != 1)
       		  && (deviceEntry.wOptions & 0x100) == 0)
		{
		    devDBEntry.setIsTargetIPv6(false);
		    devDBEntry.getRedirectedIP().setType(0);
		}
		else
		{
			devDBEntry.setIsTargetIPv6(true);
			devDBEntry.getRedirectedIP().setType(1);
		}
		devDBEntry.setIndex          ( deviceEntry.iLogicalIndex            );
		devDBEntry.setDDBLink      ( deviceEntry.iDDBLink                 );
		
		// The RAM-only flag is OR-ed with the entry's existing input flag. Because of this, a flag
		// already set on devDBEntry is never cleared here.
		devDBEntry.set_DDB_RAM_Only_Flag ( deviceEntry.wDDBRAMOnlyFlag != 0
										   || devDBEntry.is_Input_RAM_DDB());

		// old CHAR SIZES
		devDBEntry.getDeviceEntry().setTxTCPWindowScale ((short) deviceEntry.cTxTCPWinScaleFactor      );
		devDBEntry.getDeviceEntry().setRxTCPWindowScale ((short) deviceEntry.cRxTCPWinScaleFactor      );
				
		devDBEntry.setOtherTargetID(-1);
		
		// The IPAddr is created with type 1, so the source address is always treated as IPv6.
		IPAddr tempIP = new IPAddr(1);
		tempIP.setAddress(deviceEntry.IPv6SourceIPAddress.wIPAddress);
		devDBEntry.setIPv6SourceIPAddress(tempIP, null);
		devDBEntry.setIPv6SourceTCPPortNumber(deviceEntry.iIPv6SourceTCPPortNumber);
		devDBEntry.fixISDMAPIGetOperation(false);
		
		TraceClient.traceAt(500, "\n");
		TraceClient.traceAt(500, "deviceEntry.wOptions: 0x" + Integer.toHexString(deviceEntry.wOptions));
		TraceClient.traceAt(500, "deviceEntry.cControl: " + (int) deviceEntry.cControl);
		TraceClient.traceAt(500, "deviceEntry.iExeCount: " + deviceEntry.iExeCount);
		TraceClient.traceAt(500, "deviceEntry.iDeviceState: " + deviceEntry.iDeviceState);
		TraceClient.traceAt(500, "deviceEntry.iReservedFlags: " + deviceEntry.iReservedFlags);
		TraceClient.traceAt(500, "deviceEntry.iCHAPTableIndex: " + deviceEntry.iCHAPTableIndex);
		TraceClient.traceAt(500, "deviceEntry.iMaxTxDataSegmentLen: " + deviceEntry.iMaxTxDataSegmentLen);
		TraceClient.traceAt(500, "deviceEntry.iTargetID: " + deviceEntry.iTargetID);
		TraceClient.traceAt(500, "deviceEntry.iTargetPortalGroupID: " + deviceEntry.iTargetPortalGroupID);
		TraceClient.traceAt(500, "deviceEntry.iTargetSessID: " + deviceEntry.iTargetSessID);
		TraceClient.traceAt(500, "deviceEntry.iDDBLink: " + deviceEntry.iDDBLink);
		TraceClient.traceAt(500, "deviceEntry.acTxTCPWinScaleFactor: " + (short) deviceEntry.cTxTCPWinScaleFactor); 
		TraceClient.traceAt(500, "deviceEntry.acRxTCPWinScaleFactor: " + (short) deviceEntry.cRxTCPWinScaleFactor);	
		TraceClient.traceAt(500, "deviceEntry.iIPv6SourceTCPPortNumber: " + deviceEntry.iIPv6SourceTCPPortNumber);	
		TraceClient.traceAt(500, "deviceEntry.iMiscOptions: " + deviceEntry.iMiscOptions); 
		for (int jj = 0; jj < deviceEntry.wInitiatorSessID.length; jj++) {
			TraceClient.traceAt(500, "deviceEntry.wInitiatorSessID[" + jj + "]: " + deviceEntry.wInitiatorSessID[jj]);
		}
		for (int jj = 0; jj < deviceEntry.IPv6SourceIPAddress.wIPAddress.length; jj++) {
			TraceClient.traceAt(500, "deviceEntry.IPv6SourceIPAddress.wIPAddress[" + jj + "]: " + deviceEntry.IPv6SourceIPAddress.wIPAddress[jj]);
		}
		TraceClient.traceAt(500, "deviceEntry.iLogicalIndex: " + deviceEntry.iLogicalIndex);
	}
	

	public Target RPC_DeviceEntryV32Target( DeviceEntryV3 deviceEntry )
	{
		Target itarget = new Target(deviceEntry.iLogicalIndex);
		RPC_DeviceEntryV32Target(deviceEntry, itarget);
		return itarget;
	}
	public void RPC_DeviceEntryV32Target( DeviceEntryV3 deviceEntry, Target itarget)
	{
		itarget.setNodeCount(deviceEntry.iNumberLUNs);
		itarget.setPortalGroup(deviceEntry.iTargetPortalGroupID);
		itarget.setSessionID(deviceEntry.iTargetSessID);
		RPC_DeviceEntryV32NodeInfo( deviceEntry, itarget.getNodeInfo());  
		RPC_DeviceEntryV32SCSIInqInfo(deviceEntry, itarget.getSCSIInqInfo());
		
		IPAddr thisIP = itarget.getIPAddress();
//			IPv4 unless the portal address is IPv6 or the entry prefers IPv6
		boolean isIPV4 = deviceEntry.TargetPortalIPAddr.wType != 1;
		// Bit 0x100 of wOptions overrides an IPv4 portal and turns it into IPv6.
		boolean shouldUpdateToIPv4 = isIPV4
			  && (deviceEntry.wOptions & 0x100) == 0;		// Target connection preference option
		if (shouldUpdateToIPv4)
		{
			itarget.getNodeInfo().setIPV4Only();
			if (thisIP != null)
			{
				thisIP.setType(0);
			}
			// NOTE: Clear the unused bytes after the IPv4 address
			for (int i = 4; i < 16; i++)
			{
				deviceEntry.TargetPortalIPAddr.wIPAddress[i] = 0;
			}
		}
		else
		{
			itarget.getNodeInfo().setIPV6Only();
			if (thisIP != null)
			{
				thisIP.setType(1);
			}
		}
				
		// The address is copied only after the type is set and the unused bytes are cleared, so it
		// always matches the chosen family.
		if (thisIP != null)
		{
			thisIP.setAddress(deviceEntry.TargetPortalIPAddr.wIPAddress);
		}
		
		TargetInfo targetInfo = itarget.getTargetInfo();
		targetInfo.setBus(deviceEntry.iBus);
		targetInfo.setLUN(deviceEntry.iLun);
		targetInfo.setTargetID(deviceEntry.iTarget);
		itarget.setInstance(deviceEntry.iLogicalIndex);
		itarget.setddbTargetID(deviceEntry.iTargetID);
	}
	
	// Returns the unsigned value of a 16-bit short as an int
	public static int ushort2int(short unsignedShort)
	{
		// Builds the value one byte at a time so the sign bit of the short never spreads into the
		// int. Example: (short)0xFFFE, which is -2, gives 0x00FE | 0xFF00 = 65534. The result
		// always lies in 0..65535.
		int tmpInt = unsignedShort & 0xff;
		tmpInt |= ((unsignedShort >>> 8) & 0xff) << 8; // need the &(masking) after >>> for the sign fill bits
		return tmpInt;
	}

	// Returns the unsigned value of a 32-bit int as a long
	public static long uint2Long(int unsignedInt)
	{
		// Keeps the low 24 bits, then adds the top byte as a long, so the sign bit of the int
		// never spreads into the long. Example: 0xFFFFFFFF, which is -1, gives 0xFFFFFF | (0xFF <<
		// 24) = 4294967295. The result always lies in 0..4294967295.
		long tmpLong = unsignedInt & 0xffffff;
		tmpLong |= ((long) ((unsignedInt >>> 24) & 0xff)) << 24; // need the &(masking) after >>>
		return tmpLong;
	}
}
