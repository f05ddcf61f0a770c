package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.MACAddress;
import com.rennemex.qms.hba.gwt.client.iscsi.model.VPDInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LinkStatusEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusEntry;

/**
 * Static helpers that write RPC adapter, status and VPD structures to the client trace, plus a
 * conversion of a String into a fixed-length char array.
 */
public class RpcDataTranforms {

	/**
	 * Writes every field of an AdapterEntryV4 to the trace at level 500. The shouldOutput check
	 * comes first so that the large string is only built when that level is enabled.
	 */
	public static void traceOutputAdapterEntryV4(
			AdapterEntryV4 tempAdapterEntry) {

		// BEGIN TRACE
		if (TraceClient.shouldOutput(500)) {

			// The whole report is built as a single string so it appears as one trace entry at
			// level 500. Every nested object read here (status, initFW and its address fields)
			// must be non-null, and each address array must hold at least as many entries as are
			// indexed, or building the text throws before anything is traced.
			TraceClient.traceAt(500, 
					"AdapterEntry: \n" +
							"  AdapterNumber:      " + tempAdapterEntry.iAdapterNumber +
							"\n" +
							"  State:              " + tempAdapterEntry.wState +
							"\n" +
							"  TimeLastChange:     " + tempAdapterEntry.iTimeOfLastChange +
							"\n" +
							"  DeviceCount:        " + tempAdapterEntry.iDeviceCount +
							"\n" +
							"  Status:             " + tempAdapterEntry.status.iStatus +
							"\n" +
							"  acStatus:           " + new String(tempAdapterEntry.status.acStatus).trim() +
							"\n" +
							"  acHardwareType:     " + new String(tempAdapterEntry.acHardwareType).trim() +
							"\n" +
							"  acSerialnumber:     " + new String(tempAdapterEntry.acSerialnumber).trim() +
							"\n" +
							"  acFirmwareVersion:  " + new String(tempAdapterEntry.acFirmwareVersion).trim() +
							"\n" +
							"  acBIOSVersion:      " + new String(tempAdapterEntry.acBIOSVersion).trim() +
							"\n" +
							"  acDeviceDriverVersion: " + new String(tempAdapterEntry.acDeviceDriverVersion).trim() +
							"\n" +
							"  acOptRomVersion:    " + new String(tempAdapterEntry.acOptRomVersion).trim() +
							"\n" +
							"  acBIOSVersion:      " + new String(tempAdapterEntry.acBIOSVersion).trim() +
							"\n" +
							"  acISCSIVersion:     " + new String(tempAdapterEntry.acISCSIVersion).trim() +
							"\n" +
							"  acBoardType:        " + new String(tempAdapterEntry.acBoardType).trim() +
							"\n" +
							"  wChipVersion:       " + tempAdapterEntry.wChipVersion +
							"\n" +
							"  acHBALevelAlias:    " + new String(tempAdapterEntry.acHBALevelAlias).trim() +
							"\n" +
							"  iHANDLE:            " + tempAdapterEntry.iHANDLE +
							"\n" +
							"  iMediaType:         " + tempAdapterEntry.iMediaType +
							"\n" +
							"  InterruptLevel:     " + tempAdapterEntry.InterruptLevel +
							"\n" +
							"  wMacAddress:        " + (new MACAddress(tempAdapterEntry.wMacAddress)).toString() +
							"\n" +
							"  wFWOptions:         " + "0x" + Integer.toHexString(tempAdapterEntry.initFW.wFWOptions)+
							"\n" +
							"  wAddFWOptions:      " + "0x" + Integer.toHexString(tempAdapterEntry.initFW.wAddFWOptions) +
							"\n" +
							"  wWakeupThreshold:   " + tempAdapterEntry.initFW.wWakeupThreshold +
							"\n" +
							"  SubnetMask:         " + tempAdapterEntry.initFW.SubnetMask.wIPAddress[0] + "." +
							tempAdapterEntry.initFW.SubnetMask.wIPAddress[1] + "." +
							tempAdapterEntry.initFW.SubnetMask.wIPAddress[2] + "." +
							tempAdapterEntry.initFW.SubnetMask.wIPAddress[3] +
							"\n" +
							"  IPAddr:             " + tempAdapterEntry.initFW.IPv4Addr.wIPAddress[0] + "." +
							tempAdapterEntry.initFW.IPv4Addr.wIPAddress[1] + "." +
							tempAdapterEntry.initFW.IPv4Addr.wIPAddress[2] + "." +
							tempAdapterEntry.initFW.IPv4Addr.wIPAddress[3] +
							"\n" +
							"  SLPDaAddress:  " + tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[0] + "." + 
							tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[1] + "." +
							tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[2] + "." +
							tempAdapterEntry.initFW.SLPDaAddress.wIPAddress[3] +
							"\n" +
							"  iSNSSever:  " + tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[0] + "." +
							tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[1] + "." +
							tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[2] + "." +
							tempAdapterEntry.initFW.iSNSIPv4Server.wIPAddress[3] +
							"\n" +
							"  iSNSSever:  " + tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[0] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[1] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[2] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[3] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[4] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[5] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[6] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[7] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[8] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[9] + ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[10]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[11]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[12]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[13]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[14]+ ":" +
							tempAdapterEntry.initFW.iSNSIPv6Server.wIPAddress[15] +
							"\n" +
							"  bAutomaticiSNSDiscovery:       " + tempAdapterEntry.initFW.bAutomaticiSNSDiscovery +
							"\n" +
							"  bPerformiSNSDiscovery:         " + tempAdapterEntry.initFW.bPerformiSNSDiscovery +
							"\n" +
							"  wiSNSFeatures:                 " + tempAdapterEntry.initFW.wiSNSFeatures +
							"\n" +
							"  iiSNSStatus:                   " + tempAdapterEntry.initFW.iiSNSStatus +
							"\n" +
							"  iiSNSPort:                     " + tempAdapterEntry.initFW.iiSNSPort +
							"\n" +
							"  bSetDefaults:       " + tempAdapterEntry.initFW.bSetDefaults +
							"\n" +
							"  cVersion:       - 0x" + Integer.toHexString(tempAdapterEntry.initFW.cVersion) +
							"\n" +
							"  acAlias:            " + new String(tempAdapterEntry.initFW.acAlias).trim() +
							"\n" +
							"  aciSCSIName:        " + new String(tempAdapterEntry.initFW.aciSCSIName).trim() +
							"\n" +
							"  acReserved:         " + new String(tempAdapterEntry.initFW.acReserved1).trim() +
							"\n\n");
		}
		// END TRACE
	}
	// ********************************************************************
	// * Name: traceStatusEntry
	// * Description: traces the StatusEntry object information
	// *
	// * Input: StatusEntry, previous time of last change
	// *
	// * Output: void
	// *
	// ********************************************************************

	public static void traceStatusEntry(StatusEntry statEntry, int priorHBATOLC) {

		// BEGIN TRACE
		TraceClient.traceAt(500, "Link Status: \n" +
				"  AdapterNumber:      " + statEntry.iAdapterNumber + "\n" +
				"  State:              " + statEntry.iAdapterState + "\n" +
				"  TimeLastChange:     " + statEntry.iTimeOfLastChange + "\n" +
				"  PrevTimeLastChange: " + priorHBATOLC + "\n" +
				"  ChangeBitMap:       " + statEntry.iChangeBitMap + "\n" +
				"  Status:             " + statEntry.status.iStatus + "\n" +
				"  acStatus:           " + new String(statEntry.status.acStatus).trim()
				);
	}

	// ********************************************************************
	// * Name: traceLinkStatusEntry
	// * Description: traces the LinkStatusEntry object information
	// *
	// * Input: LinkStatusEntry
	// *
	// * Output: void
	// *
	// ********************************************************************

	public static void traceLinkStatusEntry(LinkStatusEntry targetLinkStat) {

		// BEGIN TRACE
		TraceClient.traceAt(500, "Link Status: \n" +
				"  TargetID:  " + targetLinkStat.wTargetID + "\n" +
				"  State:          " + targetLinkStat.iTargetState + "\n" +
				"  Status:         " + targetLinkStat.status.iStatus + "\n" +
				"  acStatus:       " + new String(targetLinkStat.status.acStatus).trim()
				);
	}


	// ********************************************************************
	// * Name: trace_VPDInfo
	// * Description: traces the fields of the VPDInfo object.
	// *
	// * Input: Object - VPDInfo data
	// *
	// * Output: void
	// *
	// ********************************************************************
	public void trace_VPDInfo(VPDInfo vpdInfo) {
		// A null VPDInfo is skipped without tracing anything.
		if( vpdInfo != null ) {

			// The level is checked once, so the seven getters are only called when level 500
			// output is enabled.
			if (TraceClient.shouldOutput(500)){
				TraceClient.traceAt(500,"VPDInfo.ProductDescription: "+vpdInfo.getProductDescription());
				TraceClient.traceAt(500,"VPDInfo.PartNumber: "+vpdInfo.getPartNumber());
				TraceClient.traceAt(500,"VPDInfo.ECLevel: "+vpdInfo.getECLevel());
				TraceClient.traceAt(500,"VPDInfo.ManufactureID: "+vpdInfo.getManufactureID());
				TraceClient.traceAt(500,"VPDInfo.FRUNumber: "+vpdInfo.getFRUNumber());
				TraceClient.traceAt(500,"VPDInfo.CCIN: "+vpdInfo.getCCIN());
				TraceClient.traceAt(500,"VPDInfo.Brand: "+vpdInfo.getBrand());
			}

		}
	}


	 /**
	  * Ignores data and always returns an empty string, whatever the input, including null.
	  */
	 public static String byteArrayBigInt2String(byte[] data)
	 {
		 return "";
	  }

	// ********************************************************************
	// * Name: string2CharArray
	// * Description: Translate a String into Null-padded char array
	// *              of the specified size.
	// *
	// ********************************************************************

	public static char[] string2CharArray(String inputString, int lengthLimit) {
		// The result always has exactly lengthLimit chars, so a caller can place it in a
		// fixed-size field without checking its length.
		char[] outputChars;
		int length;
		String inputStringNonNull;
		char[] tempchar;

		outputChars = new char[lengthLimit];

		// A null input is treated as empty, so the result is then all NUL chars of length
		// lengthLimit.
		if (inputString == null) {

			inputStringNonNull = new String("");

		} else {

			inputStringNonNull = inputString;

		}

		tempchar  = inputStringNonNull.toCharArray();
		// Copies at most lengthLimit chars and drops the rest without a signal. Example: "abcdef"
		// with lengthLimit 4 gives {'a','b','c','d'}; "ab" with lengthLimit 4 gives {'a','b',0,0}.
		// A negative lengthLimit makes the array allocation above throw
		// NegativeArraySizeException.
		length = Math.min(lengthLimit, inputStringNonNull.length());

		for (int ii = 0; ii < length; ii++) {

			outputChars[ii] = tempchar[ii];

		}

		// Add padding if necessary.

		if (length < lengthLimit) {

			// A new Java char array already holds 0 in every slot, so this loop only restates the
			// NUL padding the result has from allocation.
			for (int ii = length; ii < lengthLimit; ii++) {

				outputChars[ii] = 0;

			}

		}

		return outputChars;


	}

}
