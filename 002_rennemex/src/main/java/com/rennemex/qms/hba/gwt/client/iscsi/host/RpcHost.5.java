package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.RPCWaitFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.FWDumpRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PBIOSEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PChunkedFileV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PFile;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

import java.io.Serializable;

public class RpcHost extends ConfigurationManager implements Serializable {
	
	protected static long MAX_RPC_FUNCTION_WAIT;
	
	/**
	 * Specific RPC management methods per implementation
	 * NEW = 53,MAX_RPC_FUNCTION_WAIT,1				
	 * OLD = 16,MAX_RPC_FUNCTION_WAIT,1
	 */
	public int RPC_getFWFilesCmd(int adapterNumber , String fileName ,  int fileType)
	{
		int rc = -1;
		
		FWDumpRequest dumpRequest = new FWDumpRequest();
		dumpRequest.iAdapterNumber = adapterNumber;
		dumpRequest.iType = fileType;
		
		TraceClient.traceAt(500, "Posted GetFWDump() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        
        PChunkedFileV3 returnData = (PChunkedFileV3) rpcWait.RPCWaitFunctionCall(this,MAX_RPC_FUNCTION_WAIT,53,1,dumpRequest);
        
        TraceClient.traceAt(500, "Response GetFWDump() - " + getHostName());
        
        // A missing reply, value or status aborts with -1 before the status is processed or
        // traced.
        if ((returnData==null) || (returnData.value == null) || (returnData.value.status == null))
        {
    		TraceClient.warn("Null value return from the Get Crash Record Command");
    		return -1;
        }
		// On a transport error rc stays -1 but the status is still processed and traced below.
		if (rpcWait.getErrorState() == false)
		{
			if (returnData.value.status.iStatus != 0)
			{
				rc = returnData.value.status.iStatus;
				// The status is zeroed after being copied to rc so RPC_processStatus treats it as
				// success; the caller gets the real code through rc.
				returnData.value.status.iStatus = 0;
				TraceClient.warn("RPC_getCrashRecordCmdV3 - API_UNKNOWN??? Return");
			}
			else
			{
				rc = 0;
			}
		}
		this.RPC_processStatus(returnData.value.status, true,null);
		TraceClient.traceAt(500, "Reset Get Crash Record Command Results: \n" +
				"  iAdapterNumber:   " +	returnData.value.iAdapterNumber	+ "\n" +
				"  iCommitValue:     " +	returnData.value.iCommitValue	+ "\n" +
				"  chunkSize:        " +	returnData.value.iChunkSize		+ "\n" +
				"  numChunks:        " +	returnData.value.iNumberOfChunks+ "\n" +
				"  iSequenceNumber:  " +	returnData.value.iSequenceNumber+ "\n" +
				"  Status:           " +	returnData.value.status.iStatus	+ "\n" +
				"  acStatus:         " +	(new String(returnData.value.status.acStatus)).trim()+ "\n" );
		return rc;
	}

	public int RPC_getCrashRecordCmdOld(int adapterNumber , String fileName )
	{
		int rc = -1;
		
		TraceClient.traceAt(500, "Posted GetCrashRecord() - " + getHostName());
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        
        // This form sends just the adapter number as an Integer, while the form above sends a
        // FWDumpRequest with the file type.
        PFile returnData = (PFile) rpcWait.RPCWaitFunctionCall(this,MAX_RPC_FUNCTION_WAIT,16,1,new Integer(adapterNumber));
        
        TraceClient.traceAt(500, "Response GetCrashRecord() - " + getHostName());
        
        if ((returnData==null) || (returnData.value == null) || (returnData.value.status == null))
        {
    		TraceClient.warn("Null value return from the Get Crash Record Command");
    		return -1;
        }
		if (rpcWait.getErrorState() == false)
		{
			// Only this one status code is passed to the caller and cleared; any other nonzero
			// status still yields rc 0 and is handled by RPC_processStatus.
			if (returnData.value.status.iStatus == 536871029)
			{
				rc = 536871029;
				returnData.value.status.iStatus = 0;
			}
			else
			{
				rc = 0;
			}
		}
		this.RPC_processStatus(returnData.value.status, true,null);
		TraceClient.traceAt(500, "Reset Get Crash Record Command Results: \n" +
				"  iAdapterNumber:   " +	returnData.value.iAdapterNumber	+ "\n" +
				"  iCommitValue:     " +	returnData.value.iCommitValue	+ "\n" +
				"  iFileSize:        " +	returnData.value.iFileSize		+ "\n" +
				"  iSequenceNumber:  " +	returnData.value.iSequenceNumber+ "\n" +
				"  Status:           " +	returnData.value.status.iStatus	+ "\n" +
				"  acStatus:         " +	(new String(returnData.value.status.acStatus)).trim() + "\n" );
		return rc;
	}
	
	/**
	 * This function will reset the iSCSI statistics for the portNum specified by the arguments,
	 * on the HBA specified by the arguments.
	 * @param hba The HBA that the statistics will be reset on.
	 * @param portNum The port number to reset the statistics on.
	 * @return true if error, otherwise false on success.
	 */
	public boolean RPC_resetiSCSICountersCmd(HBA hba, int portNum) 
	{
		StatisticsRequest getStatsRequest = new StatisticsRequest();
		getStatsRequest.iAdapterNumber = hba.getAdapterNumber();		
		getStatsRequest.wTargetID = (short)portNum;

		boolean errorReturn = true;
		TraceClient.traceAt(500, "Posted resetStatData() - " + getHostName());
		
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

        PStatus returnStatus = (PStatus) rpcWait.RPCWaitFunctionCall(this,MAX_RPC_FUNCTION_WAIT,8,2,getStatsRequest);
        
        TraceClient.traceAt(500, "Response resetStatData() - " + getHostName());

        if ((returnStatus==null) || (returnStatus.value == null))
        {
    		TraceClient.warn("Null value return from the Reset iSCSI Counters Command");
    		// Returns true, meaning error, when no reply arrives.
    		return true;
        }
		// Only the transport error state decides the result; a nonzero server status still returns
		// false and is left to RPC_processStatus.
		if (rpcWait.getErrorState() == false)
		{
			errorReturn = false;
		}

		RPC_processStatus(returnStatus.value, true,null);
		
		TraceClient.traceAt(500, "Reset iSCSI Counters Command Results: \n" +
				"  Status:      " +	returnStatus.value.iStatus	+ "\n" +
				"  acStatus:    " +	(new String(returnStatus.value.acStatus)).trim() + "\n" );
		
		return errorReturn;
	}
	

	/**
	 * This function will fetch the boot information of the given HBA. It's a synchronous
	 * method that will not return until the data has been fetched or an error occurred.
	 * @param hba The HBA to read the boot information from.
	 * @param bootInfo The BootInfo object to place the data returned on.
	 * @return true if error, otherwise false on success.
	 */
	public boolean RPC_getBootInfoCmd(HBA hba, BootInfo bootInfo)
	{
		int iAdapterNumber = hba.getAdapterNumber();
		
		boolean errorReturn = true;
		TraceClient.traceAt(500, "Posted getBIOSData() - " + getHostName());
		
		RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

		PBIOSEntry BootInfoReturned = (PBIOSEntry) rpcWait.RPCWaitFunctionCall(this,MAX_RPC_FUNCTION_WAIT,27,2,new Integer(iAdapterNumber));
        
        TraceClient.traceAt(500, "Response getBIOSData() - " + getHostName());

        if ((BootInfoReturned==null) || (BootInfoReturned.value == null) || (BootInfoReturned.value.status == null))
        {
    		TraceClient.warn("Null value return from the Get BIOS Info Command");
    		return true;
        }
		// Boot data is copied into bootInfo only when the call had no transport error, so on error
		// the caller's object is left unchanged.
		if (rpcWait.getErrorState() == false)
		{
			errorReturn = false;
			/*
			 * If fetching the boot info was successful, then pass new values to the processing function
			 */
			processBootInfoData(BootInfoReturned.value, bootInfo);
		}
		
		RPC_processStatus(BootInfoReturned.value.status, true,null);
		
		TraceClient.traceAt(500, "Get iSCSI Statistics Command Results: \n" +
				"  Status:      " +	BootInfoReturned.value.status.iStatus	+ "\n" +
				"  acStatus:    " +	(new String(BootInfoReturned.value.status.acStatus)).trim() + "\n" );
		
		return errorReturn;
	}

	/*
	 * Commands requiring a class variable to track asynchronous calls
	 */ 
	private boolean m_GetiSCSIStatsRequestPending = false;
	private HBA m_GetiSCSIStatsLastHBA = null;
	private iSCSIStats m_GetiSCSIStatsLastiSCSIStats = null;
	private iSCSIGwtRpcResponse m_GetiSCSIStatsLastCallingFunction;
	private Host m_FCHost;
	/**
	 * This function will refresh the iSCSI statistics for the receiving host. It's an asynchronous
	 * method that will return immediately.  The iSCSI statistics will be refreshed during the asynchronous
	 * method call.  The iSCSIGwtResponse function of the calling object is called on return, on error
	 * with an appropriate status code.
	 * @param hba The HBA that the statistics will be refreshed on.
	 * @param iStats The iStats object to refresh.
	 * @param callingFunction The object implementing the iSCSIGwtResponse interface
	 * @return false if it was not already pending, otherwise true if the function was already pending.
	 */
	public boolean RPC_GetiSCSIStatisticsCmd(HBA hba, iSCSIStats iStats, iSCSIGwtRpcResponse callingFunction) 
	{
		boolean errorReturn = true;
		
		/*
		 * Save the arguments in class variables for the callback; a call made while a request
		 * is pending only replaces them
		 */
		m_GetiSCSIStatsLastHBA = hba;										// Save off HBA
		m_GetiSCSIStatsLastiSCSIStats = iStats;								// Save off iStats
		m_GetiSCSIStatsLastCallingFunction = callingFunction;				// Save off calling function
		// Only one statistics request is outstanding at a time; the duplicate call sends nothing
		// and reports true.
		if (m_GetiSCSIStatsRequestPending)
			return errorReturn;												// If already running the function skip it
		errorReturn = false;												// Set errorReturn to false
		
		// Handles the statistics returned by the server
		AsyncCallback callbackGetIscsiStats = new AsyncCallback() {
			public void onSuccess(Object result) {
				// Cleared first so a new request can be posted even if processing below throws.
				m_GetiSCSIStatsRequestPending = false;
				PSTATEntryExtendedV3 iscsiStatResult = (PSTATEntryExtendedV3) result;
				String hostname = "N/A";
				// The saved HBA may have been replaced by a later call, so a null one falls back
				// to the placeholder host name.
				if (m_GetiSCSIStatsLastHBA != null)
					hostname = m_GetiSCSIStatsLastHBA.getiSCSIAdapter().getHost().getHostName();
				TraceClient.traceAt(500, "Response getStatData() - " + hostname);
		        int statusReturn;

		        if ((iscsiStatResult==null) || (iscsiStatResult.value == null) || (iscsiStatResult.value.status == null))
		        {
		    		TraceClient.warn("Null value return from the Get iSCSI Statistics Command");
		    		// A missing result or status is reported to the listener as -1, distinct from
		    		// any server status code.
		    		statusReturn = -1;
		        }
		        else
		        {
					// Statistics are copied into the saved iSCSIStats only on a good status;
					// otherwise the server status code becomes the reply status.
					if (isGoodStatus(iscsiStatResult.value.status))
					{
						statusReturn = 0;
						
						processExtendedStatsV3(iscsiStatResult,m_GetiSCSIStatsLastiSCSIStats,null,null);
						
						if (m_GetiSCSIStatsLastHBA != null)
							FullHostRepository.getInstance().addFullHost(m_GetiSCSIStatsLastHBA.getHost().getFullHost());
					}
					else {
						statusReturn = iscsiStatResult.value.status.iStatus;
					}
					TraceClient.traceAt(500, "Get iSCSI Statistics Command Results: \n" +
							"  Status:      " +	iscsiStatResult.value.status.iStatus + "\n" +
							"  acStatus:    " +	(new String(iscsiStatResult.value.status.acStatus)).trim() + "\n" );
		        }
				if (m_GetiSCSIStatsLastCallingFunction != null)
				{
					/*
					 * Construct iSCSIGwtRpcResponseObj for the response from the iscsiStatResult.
					 */
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj(); 
					
					/*
					 * Call the iSCSIGwtResponse function of the class that called this function
					 */
					respObj.setStatus(statusReturn);
					// The return object is left unset when the result was null, so listeners must
					// check the status before reading it.
					if (iscsiStatResult != null)
						respObj.setReturnObject(iscsiStatResult.value);
					// Call type 7 tells the shared listener this reply belongs to the statistics
					// request; the failure path uses the same value.
					respObj.setRPC_CallType(7);
					m_GetiSCSIStatsLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
			
			public void onFailure(Throwable caught) {
				// Cleared on failure as well, otherwise every later statistics request would be
				// skipped.
				m_GetiSCSIStatsRequestPending = false;
				if (m_GetiSCSIStatsLastCallingFunction != null)
				{
					TraceClient.traceAt(100, "Response to " + "com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.setBIOSData" + ", null return ");
					/*
					 * Construct iSCSIGwtRpcResponseObj for the failed response.
					 */
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj(); 
					
					/*
					 * Call the iSCSIGwtResponse function of the class that called this function
					 */
					respObj.setStatus(1);
					respObj.setRPC_CallType(7);
					m_GetiSCSIStatsLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
		};
		
		StatisticsRequest getStatsRequest = new StatisticsRequest();
		getStatsRequest.iAdapterNumber = hba.getAdapterNumber();
		// Target ID 0 is used for this fetch, while the reset command sends the port number in the
		// same field.
		getStatsRequest.wTargetID = 0;

		TraceClient.traceAt(500, "Posted getStatData() - " + getHostName());
		// Set before the service call so a second request made meanwhile is treated as pending.
		m_GetiSCSIStatsRequestPending = true;
		MainEntryPoint.getService().getiSCSIStats(getHostName(),getStatsRequest, callbackGetIscsiStats);
		
		return errorReturn;
	}	
	/**
	 * Used to determine the subset of changed entries as limited to the requested
	 * @param changedEntries
	 * @param maxDDBs
	 * @param groupNumber
	 * @return
	 */
	public DevDBEntry[] getLimitedEntries(DevDBEntry[] changedEntries, int maxDDBs, int groupNumber)
	{
		// Splits the array into pages of maxDDBs entries and returns page groupNumber; e.g. 10
		// entries, maxDDBs 4, group 2 gives indexes 8..9, a two-entry array.
		int minIndex = groupNumber * maxDDBs;
		int maxIndex = minIndex + maxDDBs;
		int ii,jj;
		
		// The last page is cut at the array end, so it may be shorter than maxDDBs; a group that
		// starts past the end makes the length negative and the allocation throws.
		if (maxIndex > changedEntries.length)
			maxIndex = changedEntries.length;
		
		DevDBEntry tempEntries[] = new DevDBEntry[maxIndex-minIndex];
		
		for (ii=minIndex, jj=0; ii<maxIndex; ii++,jj++)
			tempEntries[jj] = changedEntries[ii];
		
		return tempEntries;
	}
	
	/**
	 * Used to determine the subset of changed Connection Options as limited to the requested
	 * @param connectionOptions
	 * @param maxDDBs
	 * @param groupNumber
	 * @return
	 */
	public int[] getLimitedConnOptions(int[] connectionOptions, int maxDDBs, int groupNumber)
	{
		// Same paging as getLimitedEntries so option i stays paired with entry i; e.g. 10 options,
		// maxDDBs 4, group 1 gives indexes 4..7.
		int minIndex = groupNumber * maxDDBs;
		int maxIndex = minIndex + maxDDBs;
		int ii,jj;
		
		if (maxIndex > connectionOptions.length)
			maxIndex = connectionOptions.length;
		
		int tempOptions[] = new int[maxIndex-minIndex];
		
		for (ii=minIndex, jj=0; ii<maxIndex; ii++,jj++)
			tempOptions[jj] = connectionOptions[ii];
		
		return tempOptions;
	}
	
	/*
	 * Commands requiring a class variable to track asynchronous calls
	 */
	private boolean m_SetTargetRequestPending = false;
	private volatile HBA m_SetTargetLastHBA = null;
	private iSCSIGwtRpcResponse m_SetTargetLastCallingFunction = null;
	private SetDeviceEntryV3 m_SetTargetLastDataRequest = null;
	private DevDBEntry m_SetTargetDataEntries[] = null;
	private int m_SetTargetDataOptions[] = null;
	
	private volatile DevDBEntry m_LimitedSetTargetDataEntries[] = null;
	private volatile int m_LimitedSetTargetDataOptions[] = null;
	private volatile int m_LimitedSetTargetIndex = 0;
	private AsyncCallback m_CallbackSetTarget = null;
	private volatile boolean m_SetTargetRpcRefreshAgent = true;
	
	private iSCSIPasswordDialog m_SetTargetPassworddlg;
	
	private int MAX_DDBS_PER_CALL;
	private int m_SetTgtNumberRPC_Calls;
	
}
