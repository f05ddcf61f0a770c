package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LogEntry;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_v2_t;
import com.rennemex.qms.hba.rpc.fca.qisa_file_operation_v2_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_flush_lun_cache_t;
import com.rennemex.qms.hba.rpc.fca.qisa_manage_lun_cache_t;
import com.rennemex.qms.hba.rpc.fca.qisa_save_capture_t;
import com.rennemex.qms.hba.rpc.fca.qisa_save_logdump_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.util.Trace;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.Vector;

public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {

	@Override
	public Vector <LogEntry> getLogs(String clientIP, BigInteger isaHbaId, int deviceInstanceForAccess, Host host)
	{
		Trace.warn("Getting Logs for adapter: "+ Long.toHexString(isaHbaId.longValue()).toUpperCase());
		Vector <LogEntry>logList = new Vector<LogEntry>();
		LogEntry logEntry = new LogEntry();

		int pBufferIndex = 0;					//Sets the start location of the return data buffer. Set to zero and incremented after each call.
		int ppQisaFileOperationResultIndex = 0;	//Start offset within the file data of each received chunk.
		long logFileSize = 0;							//Size of the log dump reported by the adapter

		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct ;
			if ((rpct = (FCARPCThread) findClient(address,3)) == null) {
				rpct = new FCARPCThread(address,351523);
				rpct.start();
				addClient(rpct,3);
			}

			qisa_save_logdump_t qisaSaveLogdumpReq = new qisa_save_logdump_t();
			qisaSaveLogdumpReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisaSaveLogdumpReq.hdr.adapter_id64 = isaHbaId;
			Com com  = new Com (null,
				319,
				2,
				qisaSaveLogdumpReq);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com,45000L);
			} else {
				 System.out.println("The Thread is not running") ;
			}
			qisa_status_t_ptr qisa_status_t = (qisa_status_t_ptr ) com.getOutputObject();
			int rv = 0;
			char[] pBuffer = null;
			if (qisa_status_t != null){
				rv = qisa_status_t.value.eStatus.value;
				if (rv == 1004) {
					logEntry.iStatus =  rv;
					logList.add(logEntry);
					return logList;
				}
				else if (rv == 0) {
					logFileSize =  qisa_status_t.value.iterationContext1;
				}
				if (logFileSize < 0 || logFileSize > Integer.MAX_VALUE) {
					logEntry.iStatus = 1000;
					logList.add(logEntry);
					return logList;
				}
				pBuffer = new char[(int)logFileSize ];
				if(logFileSize == 0) {
					logEntry.iStatus = 1019 ;
					logList.add(logEntry);
					return logList;
				}

				if (rv == 0) {
				//file transfer..........
				qisa_file_operation_t_ptr ppQisaFileOperationResult;
				qisa_file_operation_t qisaFileOperationRequest =  new qisa_file_operation_t();

				//QISA device instance
				qisaFileOperationRequest.hdr.iHbaDeviceInstance = deviceInstanceForAccess ;
				qisaFileOperationRequest.hdr.adapter_id64 = isaHbaId;
				qisaFileOperationRequest.hdr.iterationContext1 = 0;

					String sFileName = "logdump";
					for(int m = 0; m < sFileName.length(); m++){
						qisaFileOperationRequest.file_req_hdr.fileName[m] = sFileName.charAt(m);
				}

				qisaFileOperationRequest.file_req_hdr.fileFlags = 1;
				qisaFileOperationRequest.file_req_hdr.dataOffset = 0;
				qisaFileOperationRequest.file_req_hdr.dataSize = 1024;
				qisaFileOperationRequest.file_req_hdr.fileSize = (int)logFileSize;		//Total number of bytes to transfer
				while (true)
				{
					com  = new Com(null,
								107,
								2 ,
								qisaFileOperationRequest);

					if (rpct.isAlive()) {
						rpct.postRequestAndWait(com,45000L);
					} else {
						 System.out.println("The Thread is not running") ;
					}

					//Receive data from server
					ppQisaFileOperationResult = (qisa_file_operation_t_ptr)com.getOutputObject();
					if (ppQisaFileOperationResult != null){
						rv = ppQisaFileOperationResult.value.status.eStatus.value;

						if (rv == 1004) {
							logEntry.iStatus =  rv;
							logList.add(logEntry);
							return logList;
						} else if (rv == 0) {
							int chunkSize = ppQisaFileOperationResult.value.file_req_hdr.dataSize;
							if (chunkSize < 0
									|| chunkSize > ppQisaFileOperationResult.value.fileData.length - ppQisaFileOperationResultIndex
									|| chunkSize > pBuffer.length - pBufferIndex) {
								logEntry.iStatus = 1000;
								logList.add(logEntry);
								return logList;
							}
							System.arraycopy(ppQisaFileOperationResult.value.fileData,
										 ppQisaFileOperationResultIndex,
										 pBuffer,
										 pBufferIndex,
										 ppQisaFileOperationResult.value.file_req_hdr.dataSize);

							pBufferIndex += ppQisaFileOperationResult.value.file_req_hdr.dataSize;
							ppQisaFileOperationResultIndex = 0;

							qisaFileOperationRequest.hdr.iterationContext1 = ppQisaFileOperationResult.value.status.iterationContext1;
							qisaFileOperationRequest.hdr.iterationContext2 = ppQisaFileOperationResult.value.status.iterationContext2;
							qisaFileOperationRequest.file_req_hdr.dataOffset += ppQisaFileOperationResult.value.file_req_hdr.dataSize ;
							qisaFileOperationRequest.file_req_hdr.dataSize = 1024 ;
							qisaFileOperationRequest.file_req_hdr.fileFlags = ppQisaFileOperationResult.value.file_req_hdr.fileFlags;

							// keep requesting until the file transfer is completed
							if ((qisaFileOperationRequest.file_req_hdr.fileFlags & 2) == 0)
								continue;
						}
						// transfer completed or stopped: parse what has been received
						break;
					}  else {
						logEntry.iStatus = 1015 ;
						logList.add(logEntry);
						return logList;
					}
				}
				PopulateData populateData = new PopulateData();
				logList =  populateData.initFromLogDump(pBuffer);
		}
		}
				rpct.stop();
				return logList;
		}catch (Exception ex) {
			System.err.println("getLogs: Unable to adapter logs: " + ex);
			Trace.warn(ex.getStackTrace().toString());
			logEntry.iStatus = 1000;
			logList.add(logEntry);
			return logList;
		}
	}

	@Override
	public Vector <LogEntry> getLogsV2(String clientIP, BigInteger isaHbaId, int deviceInstanceForAccess, Host host)
	{
		Trace.warn("Getting Logs for adapter: "+ Long.toHexString(isaHbaId.longValue()).toUpperCase());
		Vector <LogEntry>logList = new Vector<LogEntry>();
		LogEntry logEntry = new LogEntry();

		int pBufferIndex = 0;					//Sets the start location of the return data buffer. Set to zero and incremented after each call.
		int ppQisaFileOperationResultIndex = 0;	//Start offset within the file data of each received chunk.
		long logFileSize = 0;							//Size of the log dump reported by the adapter

		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct ;
			if ((rpct = (FCARPCThread) findClient(address,3)) == null) {
				rpct = new FCARPCThread(address,351523);
				rpct.start();
				addClient(rpct,3);
			}

			qisa_save_logdump_t qisaSaveLogdumpReq = new qisa_save_logdump_t();
			qisaSaveLogdumpReq.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisaSaveLogdumpReq.hdr.adapter_id64 = isaHbaId;
			Com com  = new Com (null,
				319,
				2,
				qisaSaveLogdumpReq);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com,45000L);
			} else {
				 System.out.println("The Thread is not running") ;
			}
			qisa_status_t_ptr qisa_status_t = (qisa_status_t_ptr ) com.getOutputObject();
			int rv = 0;
			char[] pBuffer = null;
			if (qisa_status_t != null){
				rv = qisa_status_t.value.eStatus.value;
				if (rv == 1004) {
					logEntry.iStatus =  rv;
					logList.add(logEntry);
					return logList;
				}
				else if (rv == 0) {
					logFileSize =  qisa_status_t.value.iterationContext1;
				}
				if (logFileSize < 0 || logFileSize > Integer.MAX_VALUE) {
					logEntry.iStatus = 1000;
					logList.add(logEntry);
					return logList;
				}
				pBuffer = new char[(int)logFileSize ];
				if(logFileSize == 0) {
					logEntry.iStatus = 1019 ;
					logList.add(logEntry);
					return logList;
				}

				if (rv == 0) {
				//file transfer..........
				qisa_file_operation_v2_t_ptr ppQisaFileOperationResult;
				qisa_file_operation_v2_t qisaFileOperationRequest =  new qisa_file_operation_v2_t();

				//QISA device instance
				qisaFileOperationRequest.hdr.iHbaDeviceInstance = deviceInstanceForAccess ;
				qisaFileOperationRequest.hdr.adapter_id64 = isaHbaId;
				qisaFileOperationRequest.hdr.iterationContext1 = 0;

					String sFileName = "logdump";
					for(int m = 0; m < sFileName.length(); m++){
						qisaFileOperationRequest.file_req_hdr.fileName[m] = sFileName.charAt(m);
				}

				qisaFileOperationRequest.file_req_hdr.fileFlags = 1;
				qisaFileOperationRequest.file_req_hdr.dataOffset = 0;
				qisaFileOperationRequest.file_req_hdr.dataSize = 1024;
				qisaFileOperationRequest.file_req_hdr.fileSize = (int)logFileSize;		//Total number of bytes to transfer
				while (true)
				{
					com  = new Com(null,
								112,
								2 ,
								qisaFileOperationRequest);

					if (rpct.isAlive()) {
						rpct.postRequestAndWait(com,45000L);
					} else {
						 System.out.println("The Thread is not running") ;
					}

					//Receive data from server
					ppQisaFileOperationResult = (qisa_file_operation_v2_t_ptr)com.getOutputObject();
					if (ppQisaFileOperationResult != null){
						rv = ppQisaFileOperationResult.value.status.eStatus.value;

						if (rv == 1004) {
							logEntry.iStatus =  rv;
							logList.add(logEntry);
							return logList;
						} else if (rv == 0) {
							int chunkSize = ppQisaFileOperationResult.value.file_req_hdr.dataSize;
							if (chunkSize < 0
									|| chunkSize > ppQisaFileOperationResult.value.fileData.length - ppQisaFileOperationResultIndex
									|| chunkSize > pBuffer.length - pBufferIndex) {
								logEntry.iStatus = 1000;
								logList.add(logEntry);
								return logList;
							}
							System.arraycopy(ppQisaFileOperationResult.value.fileData,
										 ppQisaFileOperationResultIndex,
										 pBuffer,
										 pBufferIndex,
										 ppQisaFileOperationResult.value.file_req_hdr.dataSize);

							pBufferIndex += ppQisaFileOperationResult.value.file_req_hdr.dataSize;
							ppQisaFileOperationResultIndex = 0;

							qisaFileOperationRequest.hdr.iterationContext1 = ppQisaFileOperationResult.value.status.iterationContext1;
							qisaFileOperationRequest.hdr.iterationContext2 = ppQisaFileOperationResult.value.status.iterationContext2;
							qisaFileOperationRequest.file_req_hdr.dataOffset += ppQisaFileOperationResult.value.file_req_hdr.dataSize ;
							qisaFileOperationRequest.file_req_hdr.dataSize = 1024 ;
							qisaFileOperationRequest.file_req_hdr.fileFlags = ppQisaFileOperationResult.value.file_req_hdr.fileFlags;

							// keep requesting until the file transfer is completed
							if ((qisaFileOperationRequest.file_req_hdr.fileFlags & 2) == 0)
								continue;
						}
						// transfer completed or stopped: parse what has been received
						break;
					}  else {
						logEntry.iStatus = 1015 ;
						logList.add(logEntry);
						return logList;
					}
				}
				PopulateData populateData = new PopulateData();
				logList =  populateData.initFromLogDump(pBuffer);
		}
		}
				rpct.stop();
				return logList;
		}catch (Exception ex) {
			System.err.println("getLogs: Unable to adapter logs: " + ex);
			Trace.warn(ex.getStackTrace().toString());
			logEntry.iStatus = 1000;
			logList.add(logEntry);
			return logList;
		}
	}



	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status clearLogs(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId) {

		Trace.warn("Clearing Logs - clientIP: " + clientIP +
				   ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				   Long.toHexString(isaHbaId.longValue()).toUpperCase());

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

        try {
        	InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct = null;
			if ((rpct = (FCARPCThread) findClient(address,3)) == null) {
				rpct = new FCARPCThread(address,351523);
				rpct.start();
				addClient(rpct,3);
			}
			qisa_save_logdump_t qisa_save_logdump = new qisa_save_logdump_t();
			qisa_save_logdump.hdr.adapter_id64 = isaHbaId;
			qisa_save_logdump.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisa_save_logdump.save_logdump_req.requestFlags = 0x0001;
			Com com = new Com(null,
					 319,
					 2,
					 qisa_save_logdump);


			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com,45000L);
			} else {
				 System.out.println("The Thread is not running") ;
			}
			qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
			if (info != null){
				response.iStatus = info.value.eStatus.value;
			}
			rpct.stop();
		 } catch(Exception ex) {
        	System.err.println("clearLogs: Unable to clear logs: " + ex);
	  		response.iStatus = 1000;
		 }
		return response;
	}


	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status saveCapture(String clientIP, int deviceInstanceForAccess, BigInteger isaHbaId, Host host)
	{
		Trace.warn("Saving Capture File - clientIP: " + clientIP +
				   ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				   Long.toHexString(isaHbaId.longValue()).toUpperCase());

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct = null;
			if ((rpct = (FCARPCThread) findClient(address,3)) == null) {
				rpct = new FCARPCThread(address,351523);
				rpct.start();
				addClient(rpct,3);
			}

			qisa_save_capture_t qisa_save_capture = new qisa_save_capture_t();
			qisa_save_capture.hdr.adapter_id64 = isaHbaId;
			qisa_save_capture.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisa_save_capture.hdr.iterationContext1 = 0;
			Com com  = new Com(null,
										315,
										2,
										qisa_save_capture);

			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com,45000L);
			} else {
				 System.out.println("The Thread is not running") ;
			}

			qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
			int rv = 0;
			if (info != null){
				 rv = info.value.eStatus.value;
			     if (rv == 1004
			       || rv == 136) {
			    	response.iStatus =  rv;
				   return response;
			    }
				else if(rv == 0){
					char[] strFileNamePath = ((MainEntryPoint.baseDir + "capture" + System.getProperty("file.separator")+
												"capture_" + isaHbaId.toString(16).toLowerCase() + "").toCharArray());
					char[] sFileNameOnIsa = "/var/ftp/System_Capture.tar.gz".toCharArray();

					PopulateData populateData = new PopulateData();
					if( SupportedAgentVersions.checkFCADataChunkSizeVersion(host) )
					{
						rv = populateData.fileGetV2(clientIP, deviceInstanceForAccess, isaHbaId, strFileNamePath, sFileNameOnIsa, false);
					}
					else
					{
						rv = populateData.fileGet(clientIP, deviceInstanceForAccess, isaHbaId, strFileNamePath, sFileNameOnIsa, false);
					}
					response.iStatus = rv;
				}
			}
			rpct.stop();
		} catch(Exception ex) {
	  			System.err.println("saveCaptureFile: Unable to save capture file: " + ex);
	  			response.iStatus = 1000;
		}
		return response;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status invalidateCache(String clientIP,
						  int deviceInstanceForAccess,
						  BigInteger isaHbaId,
						  char[] wwuln)
	{
		Trace.warn("Invalidating Cache - clientIP: " + clientIP +
				   ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				   Long.toHexString(isaHbaId.longValue()).toUpperCase() +
				   wwnArrayToString(wwuln,wwuln.length));

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

	     try {
	    	    InetAddress address = InetAddress.getByName(clientIP);
				FCARPCThread  rpct = null;
				if ((rpct = (FCARPCThread) findClient(address,3)) == null) {
					rpct = new FCARPCThread(address,351523);
					rpct.start();
					addClient(rpct,3);
				}

				qisa_manage_lun_cache_t qisa_manage_lun_cache = new qisa_manage_lun_cache_t();
				qisa_manage_lun_cache.hdr.adapter_id64 = isaHbaId;
	         	qisa_manage_lun_cache.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
	         	System.arraycopy(wwuln,0,qisa_manage_lun_cache.mng_lun_cache_req.wwuln_id_with_opcode.wwuln,0,wwuln.length);
	         	qisa_manage_lun_cache.mng_lun_cache_req.wwuln_id_with_opcode.wwuln_len = wwuln.length;
	         	qisa_manage_lun_cache.mng_lun_cache_req.wwuln_id_with_opcode.opcode = 3;
		        Com com = new Com(null,
				  	314,
				  	2,
				  	qisa_manage_lun_cache);
		        if (rpct.isAlive()) {
					rpct.postRequestAndWait(com,45000L);
				} else {
					 System.out.println("The Thread is not running") ;
			       }
			   qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
	     	   if (info != null) {
	       		  response.iStatus = info.value.eStatus.value;
	       	   }
	           rpct.stop();
	     }catch(Exception ex) {
	 	  			System.err.println("invalidateCache: Unable to invalidate Cache: " + ex);
	 	  			response.iStatus = 1000;
			 }
	     return response;
	}


	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status flushCache(String clientIP,
			 int deviceInstanceForAccess,
			 BigInteger isaHbaId,
			 char[] wwuln,
			 String eCacheState) {

		Trace.warn("Flushing Cache - clientIP: " + clientIP +
				   ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				   Long.toHexString(isaHbaId.longValue()).toUpperCase() +
				   wwnArrayToString(wwuln,wwuln.length) + ", Cache State: " + eCacheState );
	 	com.rennemex.qms.hba.gwt.client.rpc.fca.Status response = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();

	 	try {
	 		 InetAddress address = InetAddress.getByName(clientIP);
	 		 FCARPCThread rpct = null;
	 		 if ((rpct = (FCARPCThread) findClient(address,3)) == null) {
					rpct = new FCARPCThread(address,351523);
					rpct.start();
					addClient(rpct,3);
			 }

	 		 qisa_flush_lun_cache_t qisa_flush_lun_cache = new qisa_flush_lun_cache_t();
	 		 qisa_flush_lun_cache.hdr.adapter_id64 = isaHbaId;
	  		 qisa_flush_lun_cache.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
	  		 System.arraycopy(wwuln,0,qisa_flush_lun_cache.flush_lun_cache_req.wwuln_id_with_flags.wwuln,0,wwuln.length);
	  		 qisa_flush_lun_cache.flush_lun_cache_req.wwuln_id_with_flags.wwuln_len = wwuln.length;
	  		 qisa_flush_lun_cache.flush_lun_cache_req.wwuln_id_with_flags.flags = 1;
	  		 if (eCacheState.equalsIgnoreCase("Write-Back cache")) {
	  			 qisa_flush_lun_cache.flush_lun_cache_req.wwuln_id_with_flags.flags = 0;
	  		 }
	  		 Com com = new Com(null,
					 312,
					 2,
					 qisa_flush_lun_cache);
	         if (rpct.isAlive()) {
	    	  	   rpct.postRequestAndWait(com,45000L);
	         } else {
	        	 	System.out.println("The Thread is not running") ;
	         }
	     	 qisa_status_t_ptr info = (qisa_status_t_ptr)com.getOutputObject();
	     	 if (info != null) {
	    		 response.iStatus = info.value.eStatus.value;
	      	 }
	     	 rpct.stop();
	     }catch(Exception ex) {
    			System.err.println("flushCache: Unable to flush Cache: " + ex);
    			response.iStatus = 1000;
	 	 }
	     return response;
    }
}
