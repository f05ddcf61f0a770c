package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.LBParms;
import com.rennemex.qms.hba.gwt.client.iscsi.RWBufferParms;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.LoopbackTestResults;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.RWBTestResults;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.TargetInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.VPDInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDevice;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RWBufferTestResultEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.VPDEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;

/**
 * Converts between RPC data structures and client model objects, and holds
 * helpers for tracing and byte and character array handling.
 */
public class RpcDataTranforms {

	/**
	 * Builds ping parameters for the adapter. acHost is always sent as an empty string padded to
	 * 64 chars, and acTestData as a single space padded to 128.
	 */
	public static DiagnosticsParameter getRPC_diagPingParms(HBA hba, IPAddr ipAddr, int count, int srcAddrID, int packetSize){
		DiagnosticsParameter diagPingParm = new DiagnosticsParameter();
		String localHostName;
		try {
			localHostName = "";
		} catch (Exception e) {
			localHostName="";
			TraceClient.warn("Error Getting Local Hostname: "+e.getMessage());
		}
		diagPingParm.acHost = string2CharArray(localHostName,64);
		diagPingParm.DiagIPAddr.wIPAddress = ipAddr.getAddress(diagPingParm.DiagIPAddr.wIPAddress);
		diagPingParm.DiagIPAddr.wType= (short) ipAddr.getType();
		diagPingParm.iAdapterNumber = hba.getAdapterNumber();
		// Test type, stop-on-error and seconds are fixed at zero for ping. The caller's count,
		// source address ID and packet size go into the shared fields.
		diagPingParm.iTestType = 0;
		diagPingParm.iNumberOfTest = count;
		diagPingParm.iTestContinuous_SrcAddrID = srcAddrID;
		diagPingParm.iPatternLength_PacketSize = packetSize;
		diagPingParm.acTestData = string2CharArray(" ", 128);
		diagPingParm.iStopOnError = 0;
		diagPingParm.iSeconds = 0;
		diagPingParm.iStart = 0x3;
		// The trace prints acHost and acTestData through stripChars so the padding does not show
		// in the log.
		TraceClient.traceAt(500,
				"Ping Command Issued: \n"+
						"  acHost:          "+GeneralUtils.stripChars(new String(diagPingParm.acHost))+"\n"+
						"  iAdapterNumber:  "+diagPingParm.iAdapterNumber+"\n"+
						"  wIPAddress:      "+ipAddr+"\n"+
						"  acTestData:      "+GeneralUtils.stripChars(new String(diagPingParm.acTestData))+"\n"+
						"  iStart:          "+diagPingParm.iStart+"\n"+
						"  iTestType:       "+diagPingParm.iTestType+"\n"+
						"  iNumberOfTest:   "+diagPingParm.iNumberOfTest+"\n"+
						"  iTestContinuous_SrcAddrID: "+diagPingParm.iTestContinuous_SrcAddrID+"\n"+
						"  iPatternLength_PacketSize:    "+diagPingParm.iPatternLength_PacketSize+"\n"+
						"  iSeconds:        "+diagPingParm.iSeconds+"\n"
		);
		return diagPingParm;
	}

	/**
	 * Builds read/write buffer test parameters from the parameters currently running on the
	 * adapter.
	 */
	public static DiagnosticsParameter getRPC_diagRWBParms(HBA hba){
		DiagnosticsParameter RWBParms = new DiagnosticsParameter();
		RWBufferParms parms = hba.getRunningRWBufferParms();

		// The copy length is the destination's length, so acTestPattern must be at least as long
		// as acTestData or arraycopy throws.
		System.arraycopy(parms.acTestPattern,0,RWBParms.acTestData,0,RWBParms.acTestData.length);
		RWBParms.iAdapterNumber 				= hba.getInstanceNumber();
		RWBParms.iNumberOfTest					= parms.iNumberOfTest;
		RWBParms.iPatternLength_PacketSize		= parms.iPatternLength;
		RWBParms.iStopOnError					= parms.iStopOnError;
		RWBParms.iTestContinuous_SrcAddrID		= parms.iTestContinuous;

		Target[] targets = hba.getTargetList();
		// cTestAll starts at 1 and stays 1 only if every target has the buffer test selected. A
		// single unselected target clears it.
		RWBParms.cTestAll = 1;
		RWBParms.cTargetCount = 0;
		for (int i=0;i<targets.length; i++){
			TargetInfo targetInfo = targets[i].getTargetInfo();
			if (targetInfo.getPerformBufferTest()){
				DevDBEntry ddbEntry = hba.findDeviceDataBaseEntry(targets[i].getInstance());
				if (ddbEntry!=null)
					RWBParms.acTargetList[RWBParms.cTargetCount] = (char)ddbEntry.getTargetID();
				RWBParms.cTargetCount++;
			}else{
				RWBParms.cTestAll=0;
			}
		}
		return RWBParms;
	}

	/**
	 * Only the adapter number, test type, count, stop-on-error and continuous flag are copied.
	 * Every other field keeps the default of a new DiagnosticsParameter.
	 */
	public static DiagnosticsParameter getRPC_diagLoopbackParms(HBA hba){
		DiagnosticsParameter LBParms = new DiagnosticsParameter();
		LBParms parms = hba.getRunningLoopbackParms();

		LBParms.iAdapterNumber 			= hba.getInstanceNumber();
		LBParms.iTestType				= parms.iTestType;
		LBParms.iNumberOfTest			= parms.iNumberOfTest;
		LBParms.iStopOnError			= parms.iStopOnError;
		LBParms.iTestContinuous_SrcAddrID		= parms.iTestContinuous;

		return LBParms;
	}
	public static boolean RPC_iSCSIStats2STATEntry(STATEntry rpcStatData, iSCSIStats iStats) {
		boolean error = false;

		return error;
	}

	/**
	 * Fills vpdInfo only when both arguments are non-null. Otherwise vpdInfo is returned
	 * untouched, and it may be null.
	 */
	public VPDInfo RPC_VPDEntry2VPDInfo(VPDEntry vpdEntry, VPDInfo vpdInfo){
		if ((vpdInfo!=null) && (vpdEntry!=null) ){
			vpdInfo.setProductDescription(stripCharsNoNull(new String(vpdEntry.acProductDescription)));
			vpdInfo.setPartNumber(stripCharsNoNull(new String(vpdEntry.acPartNumber)));
			vpdInfo.setECLevel(stripCharsNoNull(new String(vpdEntry.acEcLevel)));
			vpdInfo.setManufactureID(stripCharsNoNull(new String(vpdEntry.acManufactureID)));
			vpdInfo.setFRUNumber(stripCharsNoNull(new String(vpdEntry.acFRUNumber)));
			vpdInfo.setCCIN(stripCharsNoNull(new String(vpdEntry.acCCIN)));
			vpdInfo.setBrand(stripCharsNoNull(new String(vpdEntry.acBrand)));

			vpdInfo.setFlashVersion(stripCharsNoNull(new String(vpdEntry.acBrand)));
			vpdInfo.setMisc_Info(stripCharsNoNull(new String(vpdEntry.acReserved2)));
			vpdInfo.setManfDateCode(stripCharsNoNull(new String(vpdEntry.acReserved3)));
			vpdInfo.setSerialNumber(stripCharsNoNull(new String(vpdEntry.acReserved4)));
			trace_VPDInfo(vpdInfo);
		}
		return vpdInfo;
	}
	/**
	 * Never returns null. A null result from stripChars becomes the empty string, so the setters
	 * above always get a string.
	 */
	private String stripCharsNoNull(String inString){
		String returnString =  GeneralUtils.stripChars(inString);
		if (returnString == null)
			returnString ="";
		return returnString;
	}

	/**
	 * A null vpdEntry is replaced by a new one. A null vpdInfo returns that entry with its arrays
	 * as they were.
	 */
	public VPDEntry RPC_VPDInfo2VPDEntry(VPDInfo vpdInfo, VPDEntry vpdEntry){
		if (vpdEntry==null)
			vpdEntry = new VPDEntry();

		if (vpdInfo==null)
			return vpdEntry;

		if (vpdEntry!=null){
			// Each field is rebuilt at the length of the array it replaces, so the entry's field
			// sizes do not change.
			vpdEntry.acProductDescription		= string2CharArray(vpdInfo.getProductDescription(),vpdEntry.acProductDescription.length);
			vpdEntry.acPartNumber				= string2CharArray(vpdInfo.getPartNumber(),vpdEntry.acPartNumber.length);
			vpdEntry.acEcLevel					= string2CharArray(vpdInfo.getECLevel(),vpdEntry.acEcLevel.length);
			vpdEntry.acManufactureID			= string2CharArray(vpdInfo.getManufactureID(),vpdEntry.acManufactureID.length);
			vpdEntry.acFRUNumber				= string2CharArray(vpdInfo.getFRUNumber(),vpdEntry.acFRUNumber.length);
			vpdEntry.acCCIN						= string2CharArray(vpdInfo.getCCIN(),vpdEntry.acCCIN.length);
			vpdEntry.acBrand					= string2CharArray(vpdInfo.getFlashVersion(),vpdEntry.acBrand.length);

			vpdEntry.acReserved2				= string2CharArray(vpdInfo.getMisc_Info(),vpdEntry.acReserved2.length);
			vpdEntry.acReserved3				= string2CharArray(vpdInfo.getManfDateCode(),vpdEntry.acReserved3.length);
			vpdEntry.acReserved4				= string2CharArray(vpdInfo.getSerialNumber(),vpdEntry.acReserved4.length);

			// An existing status is kept. Only a missing one is created, with iStatus 0.
			if ( vpdEntry.status == null) {
				vpdEntry.status = new Status();
				vpdEntry.status.iStatus = 0;
			}
			trace_VPDInfo(vpdInfo);
		}
		return vpdEntry;
	}



	/**
	 * Copies one RPC result into testResult. Both arguments must be non-null.
	 */
	public static void RPC_RWBufferTestResult2RWBTestResults(RWBufferTestResultEntry rpcResults, RWBTestResults testResult){
		testResult.setTargetName(GeneralUtils.stripChars(new String(rpcResults.acInstanceAliasID)));
		testResult.setDataMiscompare(rpcResults.iDataMiscompare);
		testResult.setDevicePortErrorCount(twoInts2Long(rpcResults.iDevicePortErrorCountUpper,rpcResults.iDevicePortErrorCountLower));
		testResult.setHBAPortErrorCount(twoInts2Long(rpcResults.iHBAPortErrorCountUpper,rpcResults.iHBAPortErrorCountLower));

		testResult.setInterruptCount(twoInts2Long(rpcResults.iInterruptCountUpper,rpcResults.iInterruptCountLower));
		testResult.setInvalidCRCCount(twoInts2Long(rpcResults.iInvalidCrcCountUpper,rpcResults.iInvalidCrcCountLower));

		testResult.setIoCount(twoInts2Long(rpcResults.iIoCountUpper,rpcResults.iIoCountLower));
		testResult.setLastPattern(rpcResults.wLastPattern);
		testResult.setLinkFailureCount(twoInts2Long(rpcResults.iLinkFailureCountUpper,rpcResults.iLinkFailureCountLower));

		testResult.setTargetID(rpcResults.iTargetID);
		testResult.setMBytesCount(twoInts2Long(rpcResults.iMBytesCountUpper,rpcResults.iMBytesCountLower));
		testResult.setReadWriteBufferTestStatus(rpcResults.iTestResult);
	}

	/**
	 * Walks the RPC list through next in order, giving one RWBTestResults per node. A null head
	 * gives an empty list.
	 */
	public static ArrayList<RWBTestResults> RPC_RWBufferTestList2RWBTestResultsArrayList(RWBufferTestResultEntry rpcResults){
		ArrayList<RWBTestResults> resultsList = new ArrayList<RWBTestResults>();
		RWBufferTestResultEntry thisRPCResult = rpcResults;
		while (thisRPCResult!=null){
			RWBTestResults newResultEntry = new RWBTestResults();
			RPC_RWBufferTestResult2RWBTestResults(thisRPCResult,newResultEntry);
			resultsList.add(newResultEntry);
			thisRPCResult = thisRPCResult.next;
		}

		return resultsList;
	}

	/**
	 * The success count comes from iReserved1 and the fail count from iReserved2.
	 */
	public static LoopbackTestResults RPC_LoopBackTestResult2LoopbackTestResults(LoopBackTestResult rpcResult){
		LoopbackTestResults result = new LoopbackTestResults();
		result.setLoopbackSuccessCount(rpcResult.iReserved1);
		result.setLoopbackFailCount(rpcResult.iReserved2);
		return result;
	}

	/**
	 * Keeps only the low 8 bits of the char, giving 0 to 255. For example, 0x1FF gives bit 7 = 1
	 * and low bits 0x7F, so the result is 0xFF.
	 */
	public static int unSignedChar2Int(char unsignedChar) {
		int tmpInputInt1 = (int)unsignedChar;
		int tmpInt1 =  ((tmpInputInt1 >>> 7) & 1);
		int tmpInt2 = (unsignedChar & 0x7f);
		int tmpInt3 = (tmpInt2 | (tmpInt1 << 7));
		return tmpInt3;
	}

	/**
	 * Converts only as many elements as the shorter array holds. Extra output elements keep their
	 * values, and a null array makes this do nothing.
	 */
	public static void unSignedCharArray2ShortArray(short shortOutArray[], char unsignedCharArray[]){
		if ( (unsignedCharArray!=null) && (shortOutArray!=null) ){
			int maxLength = (shortOutArray.length>unsignedCharArray.length)?unsignedCharArray.length:shortOutArray.length;
			for (int ii= 0; ii < maxLength; ii++){
				shortOutArray[ii] = (short)unSignedChar2Int(unsignedCharArray[ii]);
			}
		}
	}

	public static long twoInts2Long(int intUpper,int intLower){
		long newLong = intUpper;
		newLong<<=16;
		newLong+= intLower;
		return newLong;
	}

	/**
	 * Right-aligns the copy. With an 8-byte setArray and a 3-byte srcArray, bytes go to positions
	 * 5 to 7 and positions 0 to 4 are left as they were. A longer srcArray gives only its first
	 * setArray.length bytes. Neither array may be null.
	 */
	public static void setByteArray(byte setArray[], byte srcArray[]){
		int minLength = (setArray.length>srcArray.length)?srcArray.length:setArray.length;
		int startpos = setArray.length - minLength;
		System.arraycopy(srcArray, 0, setArray, startpos, minLength);
	}

	/**
	 * Left-aligns the copy of min(setArray.length, srcArray.length) elements. Any trailing
	 * elements of setArray keep their values.
	 */
	public static void setShortArray(short setArray[], short srcArray[]){
		int minLength = (setArray.length>srcArray.length)?srcArray.length:setArray.length;
		System.arraycopy(srcArray, 0, setArray, 0, minLength);
	}

	public static void swapRPC(byte count[]){
		byte _count[] = new byte[8];
		setByteArray(_count, count);
		int b=0;
		for(int i=0; i<count.length; i++){
			b = count.length-1-i;
			count[b] = _count[i];
		}
	}

	public static void trace_NodeInfoV3(NodeInfo ipNode){
		// Checks the trace level first, so the strings are only built when level 500 output is on.
		if (TraceClient.shouldOutput(500)){
			TraceClient.traceAt(500,"NodeInfoV3:");
			TraceClient.traceAt(500,"ipNode.getIPAddress(): "+ipNode.getIPV4IPAddress());
			TraceClient.traceAt(500,"ipNode.getiSCSIName(): "+ipNode.getiSCSIName());
			TraceClient.traceAt(500,"ipNode.getAlias(): "+ipNode.getAlias());
			TraceClient.traceAt(500,"ipNode.getIPV6LinkLocalAddr(): "+ipNode.getIPV6LinkLocalAddr());
			TraceClient.traceAt(500,"ipNode.getIPV6RoutableAddr1(): "+ipNode.getIPV6RoutableAddr1());
			TraceClient.traceAt(500,"ipNode.getIPV6RoutableAddr2(): "+ipNode.getIPV6RoutableAddr2());
			TraceClient.traceAt(500,"ipNode.getIPV6RouterAddress(): "+ipNode.getIPV6RouterAddress());
			TraceClient.traceAt(500,"ipNode.getACBSupported(): "+ipNode.isACBSupported());
			TraceClient.traceAt(500,"ipNode.getIPv4AddressState(): "+ipNode.getIPv4AddressState());
			TraceClient.traceAt(500,"ipNode.getIPv6LinkLocalState(): "+ipNode.getIPv6LinkLocalState());
			TraceClient.traceAt(500,"ipNode.getIPv6RoutableAddress1State(): "+ipNode.getIPv6RoutableAddress1State());
			TraceClient.traceAt(500,"ipNode.getIPv6RoutableAddress2State(): "+ipNode.getIPv6RoutableAddress2State());
			TraceClient.traceAt(500,"ipNode.getIPv6RouterAdvertisedMTU(): "+ipNode.getIPv6RouterAdvertisedMTU());
		}
	}

	public static void trace_iSCSIDevice(ISCSIDevice iSCSIDevice){
		// Checks the trace level first, so the strings are only built when level 500 output is on.
		// The option fields print in hex.
		if (TraceClient.shouldOutput(500)){
			TraceClient.traceAt(500,"iSCSIDevice.iDeviceType: "+iSCSIDevice.iDeviceType);
			TraceClient.traceAt(500,"iSCSIDevice.iExeThrottle: "+iSCSIDevice.iExeThrottle);
			TraceClient.traceAt(500,"iSCSIDevice.wZIOCount: "+iSCSIDevice.wZIOCount);
			TraceClient.traceAt(500,"iSCSIDevice.wRetryDelay: "+iSCSIDevice.wRetryDelay);
			TraceClient.traceAt(500,"iSCSIDevice.wISCSIOptions: 0x"+Integer.toHexString(iSCSIDevice.wISCSIOptions));
			TraceClient.traceAt(500,"iSCSIDevice.iIPOptions: 0x"+Integer.toHexString(iSCSIDevice.iIPOptions));
			TraceClient.traceAt(500,"iSCSIDevice.iTCPOptions: 0x"+Integer.toHexString(iSCSIDevice.iTCPOptions));
			TraceClient.traceAt(500,"iSCSIDevice.iMaxRxDataSegmentLen: "+iSCSIDevice.iMaxRxDataSegmentLen);
			TraceClient.traceAt(500,"iSCSIDevice.iFirstBurstSize: "+iSCSIDevice.iFirstBurstSize);
			TraceClient.traceAt(500,"iSCSIDevice.iDefaultTime2Wait: "+iSCSIDevice.iDefaultTime2Wait);
			TraceClient.traceAt(500,"iSCSIDevice.iDefaultTime2Retain: "+iSCSIDevice.iDefaultTime2Retain);
			TraceClient.traceAt(500,"iSCSIDevice.iMaxOutstandingR2T: "+iSCSIDevice.iMaxOutstandingR2T);
			TraceClient.traceAt(500,"iSCSIDevice.iKeepAliveTimeout: "+iSCSIDevice.iKeepAliveTimeout);
			TraceClient.traceAt(500,"iSCSIDevice.wMaxBurstSize: "+iSCSIDevice.wMaxBurstSize);
			TraceClient.traceAt(500,"iSCSIDevice.wTaskMngmntTimeout: "+iSCSIDevice.wTaskMngmntTimeout);
			TraceClient.traceAt(500,"iSCSIDevice.wReserved: "+iSCSIDevice.wReserved);
			TraceClient.traceAt(500,"iSCSIDevice.iPortNumber: "+iSCSIDevice.iPortNumber);
		}
	}

}
