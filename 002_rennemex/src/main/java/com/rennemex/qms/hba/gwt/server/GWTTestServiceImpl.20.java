package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.ui.AgentUpdateHost;
import com.rennemex.qms.hba.gwt.shared.AgentUpdateCallback;
import com.rennemex.qms.hba.rpc.fca.qisa_enable_port_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_params_t;
import com.rennemex.qms.hba.rpc.fca.qisa_set_config_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;

public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {
	
		private com.rennemex.qms.hba.rpc.ethernet.AgentData getEthAgentData(AgentUpdateHost configHost) {
			FileInputStream fis = null;
			try {
				System.out.println("Getting agent data");
				int iSize = 10*1024*1024;
				StringBuffer fileLocation = new StringBuffer();
				fileLocation.append(MainEntryPoint.baseDir);
				fileLocation.append("update");
				fileLocation.append(System.getProperty("file.separator"));
				String nicAgentLocation = getNicAgentFileLocation(configHost);		
				if(nicAgentLocation == null) {
					return null;
				}
				fileLocation.append(nicAgentLocation);
				String filePath = Utilities.replaceFileSeparator(fileLocation.toString());
			
				//If there isn't data return null
				if(filePath == null) {
					return null;
				}
				
				//Compress the files before sending them.
				File folderLoc = new File(filePath);
				if(!folderLoc.exists()) {
					Trace.traceAt(400,"netqlremote binaries folder not found ");
					return null;
				}
				File compressedfile = new File(filePath+"netagent_update.zip");
				if(!compressedfile.exists()) {
					boolean compressOk = Utilities.compress_files(filePath+"netagent_update.zip", filePath, true);
					if(!compressOk) {
						Trace.traceAt(400,"Unable to compress files.");
						System.out.println("Unable to compress files.");
						return null;
					}
				}
				
				Trace.traceAt(400,"Get Agent Data"+filePath);
				//If there is data.... allocate a data structure which can hold the data and return it back...
				com.rennemex.qms.hba.rpc.ethernet.AgentData data = new com.rennemex.qms.hba.rpc.ethernet.AgentData();
				com.rennemex.qms.hba.rpc.ethernet.AgentData agentData = data;
				int fileSize = getFileUploadSize(compressedfile.getPath());
				if(!compressedfile.canRead() || fileSize > iSize || fileSize == 0) {
					Trace.traceAt(400,"Either file is not readable or size is not proper");
					System.out.println("Either file is not readable or size is not proper " +
    						"     "+fileSize+"\t\t\t"+iSize);
					return null;
				}
				fis = new FileInputStream(compressedfile);
				int iOffset = 0 ;
				byte []fullBuffer = new byte[iSize];

				//Populate the fullbuffer with the data first...
				long lSize = compressedfile.length();
				long iBuffers = lSize / (64*1024);
				if(lSize % (64*1024) != 0) {
					iBuffers++;
				}
				for(int i=0; i < iBuffers; i++) {
					int iReadSize;
					if(lSize >= 64*1024) {
						iReadSize = 64*1024;
						lSize -= (64*1024);
					}
					else {
						iReadSize = (int)lSize;
						lSize = 0;
					}
					iReadSize = fis.read(fullBuffer, iOffset, iReadSize);
					iOffset += iReadSize;
				}//End for
					

				//Do the linked list allocation and read from temp data and populate the linked list.		
				lSize = compressedfile.length();
				iOffset = 0;
				for(int i=0; i < iBuffers; i++) {
					if(lSize >= 64*1024) {
						data.iSize = 64*1024;
						lSize -= (64*1024);
					}
					else {
						data.iSize = (int)lSize;
						lSize = 0;
					}
					System.arraycopy(fullBuffer, iOffset, data.data, 0, data.iSize);
					iOffset += data.iSize;
					if(i+1 != iBuffers) {
						data.next = new com.rennemex.qms.hba.rpc.ethernet.AgentData();
						data = data.next;
					}
				}//End for
				return agentData;
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			finally {
				closeIOStreams(fis);
			}
			
			System.out.println("Unable to get Agent data");
			return null;
		}
		
		private String getNicAgentFileLocation(AgentUpdateHost configHost) {
			String netqlremoteDir = 
				System.getProperty("file.separator")+
				"netqlremote"+
				System.getProperty("file.separator");
			StringBuffer fileLocation = new StringBuffer();
			
			if(configHost.getHost().isLinuxHost()) {
				fileLocation.append("linux" + netqlremoteDir);
				if(configHost.getHost().isLinux64BitHost())
					fileLocation.append("x64" + System.getProperty("file.separator"));
				else
					fileLocation.append("x86" + System.getProperty("file.separator"));
			}
			else if(configHost.getHost().isWindowsHost()) {
				if(configHost.getHost().is32BitEthernetAgent()) {
					fileLocation.append("nt" + netqlremoteDir + "x86" + System.getProperty("file.separator"));
				}
				else if(configHost.getHost().is64BitEthernetAgent()) {
					fileLocation.append("nt" + netqlremoteDir + "x64" + System.getProperty("file.separator"));
				}
				else {
					System.out.println("Unable to determine architecture of agent");
					return null;
				}
			}
			else if(configHost.getHost().isSolarisHost()) {
				fileLocation.append("solaris" + netqlremoteDir);
				if(configHost.getHost().isSolarisSparcHost())
					fileLocation.append("sparc" + System.getProperty("file.separator"));
				else
					fileLocation.append("x86" + System.getProperty("file.separator"));
			}
			else
				return null;
			
			return fileLocation.toString();
		}
		
		
	
	/*/////////////////////////
	 *
	 * 	Ethernet Agent Updation methods
	 * 
	 *///////////////////////
	Object EthSync = new Object();
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus getEthernetAgentVersion(AgentUpdateCallback callback) {
		synchronized (EthSync) {
			System.out.println("Fetching ethernet agent version ");
			AgentUpdateHost configHost = callback.getConfigHost();
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.AgentUpdateRequest request = callback.getNicRequest();
			String clientIP = configHost.getHost().getHostName();
			com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest();
			clone (request, relRequest);
			relRequest.agentData = getEthAgentData(configHost);
			String agentFileName = "netagent_update.zip";
			System.arraycopy(agentFileName.toCharArray(), 0, relRequest.acAgentName, 0, agentFileName.toCharArray().length);
			if(relRequest.agentData == null) {
				Trace.traceAt(400, "Unable to get agent data");
				return null;
			}
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus relInfo = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus();
			relInfo.value = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
			try {
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient ( address, 2 ) ) == null ) 
				{
					rpct = new NetRPCThread ( address, 351504 );
					rpct.start ();
					addClient ( rpct, 2 );
				}
				Com com = new Com ( null, 
						36, 
						2, relRequest, 1 );
	
				if ( rpct.isAlive() ) {
					rpct.postRequestAndWait ( com, 90000 );
				}
				else {
					System.out.println ( "The Thread is not running" );
				}
				
				com.rennemex.qms.hba.rpc.ethernet.PStatus info = 
					(com.rennemex.qms.hba.rpc.ethernet.PStatus) com.getOutputObject ();
				clone (info, relInfo);
				System.out.println("Good get Agent Version for : " + " " + clientIP+" {"+
						relInfo.value.iStatus+"}"+
						"          {"+new String(relInfo.value.acStatus).trim()+"}");
			} catch (Exception e) {
				System.err.println ("getEthernetAgentVersion: " + " Unable to create client");
				e.printStackTrace();
				return null;
			}
			return relInfo;
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus updateEthernetAgent(
			AgentUpdateCallback callback) {
		synchronized (EthSync) {
			AgentUpdateHost configHost = callback.getConfigHost();
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.AgentUpdateRequest request = callback.getNicRequest();
			String clientIP = configHost.getHost().getHostName();
			com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest();
			clone (request, relRequest);
			
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus relInfo = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PStatus();
			relInfo.value = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();
			
			try {
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient ( address, 2 ) ) == null ) 
				{
					rpct = new NetRPCThread ( address, 351504 );
					rpct.start ();
					addClient ( rpct, 2);
				}
				Com com = new Com ( null, 
							6,						
							3, relRequest, 1 );
	
				if ( rpct.isAlive() ) {
					rpct.postRequestAndWait ( com, 90000 );
				}
				else {
					System.out.println ( "The Thread is not running" );
				}
				
				com.rennemex.qms.hba.rpc.ethernet.PStatus info = 
					(com.rennemex.qms.hba.rpc.ethernet.PStatus) com.getOutputObject ();
				clone (info, relInfo);
				System.out.println("Good updateAgent for : " + " " + clientIP);
			} catch (Exception e) {
				System.err.println ("updateAgent: " + " Unable to create client");
				e.printStackTrace();
				return null;
			}
			return relInfo;
		}
	}
	
	/*///////////////
	 * 
	 * FC Agent Methods
	 *
	 *////////////////
	Object FCASync = new Object();
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setAdapterAlias(String clientIP,
															int deviceInstanceForAccess, BigInteger isaHbaId, String adapterAlias) {
		Trace.warn("Setting Adapter Alias - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase() +
				", Alias: " + adapterAlias);
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status st = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct;
			if ((rpct = (FCARPCThread) findClient(address, 3)) == null) {
				rpct = new FCARPCThread(address, 351523);
				rpct.start();
				addClient(rpct, 3);
			}
			qisa_set_config_t qisa_set_config = new qisa_set_config_t();
			qisa_set_config.hdr.adapter_id64 = isaHbaId;
			qisa_set_config.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			qisa_set_config.set_config_info.log_lvl = 0;
			System.arraycopy(adapterAlias.toCharArray(), 0, qisa_set_config.set_config_info.symb_name, 0, adapterAlias.length());

			Com com = new Com(null, 
					301,
					2,
					qisa_set_config);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com, 45000);
			}
			else {
				System.out.println("The Thread is not running");
			}
			qisa_status_t_ptr info =
				(qisa_status_t_ptr) com.getOutputObject();
			if (info != null) {
				st.iStatus = info.value.eStatus.value;
			}
			rpct.stop();
		}
		catch(Exception ex) {
			System.err.println("setAdapterAlias: Unable to set Adapter: " + ex);
			st.iStatus = 1000;
		}
		return st;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status cacheLun(String clientIP, int deviceInstanceForAccess,
										BigInteger isaHbaId, BigInteger mirrorId,  char[] wwuln, int cacheType, 
										int percentMaxCache, /* How much cache to give to the LUN*/
										long MinReadSizeToBeCached, // In KB
										long MaxReadSizeToBeCached,
										long MinWriteSizeToBeCached,
										long MaxWriteSizeToBeCached,
										boolean isUseDefaultValues,
										LUN lun) {
		Trace.warn("Caching LUN - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess +
				", FCA: " + Long.toHexString(isaHbaId.longValue()).toUpperCase() +
				", Mirror: " + Long.toHexString(mirrorId.longValue()).toUpperCase() +
				", WWULN: " + wwnArrayToString(wwuln, wwuln.length) +
				", Cache Type: " + cacheType +
				", Max Cache: " + percentMaxCache + 
				", Min Read: " + MinReadSizeToBeCached +
				", Max Read: " + MaxReadSizeToBeCached +
				", Min Write: " + MinWriteSizeToBeCached + 
				", Max Write: " + MaxWriteSizeToBeCached +
				", Use Defaults: " + isUseDefaultValues);
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status st = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		try {
			InetAddress address = InetAddress.getByName(clientIP);
			FCARPCThread rpct;
			if ((rpct = (FCARPCThread) findClient(address, 3)) == null) {
				rpct = new FCARPCThread(address, 351523);
				rpct.start();
				addClient(rpct, 3);
			}
							
			qisa_lun_cache_params_t qisa_lun_cache_params = new qisa_lun_cache_params_t();
			//The cache type selects the cache flag bits.
			qisa_lun_cache_params.lun_cache_params_data.cache_params_flags = 0;
			switch(cacheType) {
				case 0: //No cache required
				{
					break;
				}
				case 1:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 1;
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 4;
					break;
				}
				case 2:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 1;
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 4;
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 8;
					break;
				}
				case 3:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 1;
					break;
				}
				case 4:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 4;
					break;
				}
				case 5:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 0x200;
					qisa_lun_cache_params.lun_cache_params_data.cache_params_flags |= 0x100;
					break;
				}
				default:
				{
					st.iStatus = 1100; //invalid cache type
					return st;
				}
			}//End switch
			int profileType = 1;
			switch(profileType) {
				case 0:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x0;
					break;
				}
				case 1:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x1;
					break;
				}
				case 2:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x2;
					break;
				}
				case 4:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x4;
					break;
				}
				case 8:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x8;
					break;
				}
				
				case 16:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x10;
					break;
				}
				
				case 32:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x20;
					break;
				}
				default:
				{
					qisa_lun_cache_params.lun_cache_params_data.cache_profile = 0x0;
					break;
				}
			}//End switch
			qisa_lun_cache_params.lun_cache_params_data.vu_prfl_max_cache_size = 0;
			if(percentMaxCache > 0) {
				qisa_lun_cache_params.lun_cache_params_data.vu_prfl_max_cache_size = percentMaxCache;
			}
			qisa_lun_cache_params.lun_cache_params_data.mirror_adptr_id64 = mirrorId;
			
			PopulateData populateData = new PopulateData();
			
			//initialize the VU specific attributes
			qisa_lun_cache_params.lun_cache_params_data.flag = 0;
			if(isUseDefaultValues) {
				qisa_lun_cache_params.lun_cache_params_data.flag = 1;
				qisa_lun_cache_params.lun_cache_params_data.min_rd_cache_blocks = populateData.kbToBlocks(lun.getM_defaultMinReadSizeToBeCached());
				qisa_lun_cache_params.lun_cache_params_data.max_rd_cache_blocks = populateData.kbToBlocks(lun.getM_defaultMaxReadSizeToBeCached());
				qisa_lun_cache_params.lun_cache_params_data.min_wr_cache_blocks = populateData.kbToBlocks(lun.getM_defaultMinWriteSizeToBeCached());
				qisa_lun_cache_params.lun_cache_params_data.max_wr_cache_blocks = populateData.kbToBlocks(lun.getM_defaultMaxWriteSizeToBeCached());
			}
			else {
				qisa_lun_cache_params.lun_cache_params_data.min_rd_cache_blocks = populateData.kbToBlocks(MinReadSizeToBeCached);
				qisa_lun_cache_params.lun_cache_params_data.max_rd_cache_blocks = populateData.kbToBlocks(MaxReadSizeToBeCached);
				qisa_lun_cache_params.lun_cache_params_data.min_wr_cache_blocks = populateData.kbToBlocks(MinWriteSizeToBeCached);
				qisa_lun_cache_params.lun_cache_params_data.max_wr_cache_blocks = populateData.kbToBlocks(MaxWriteSizeToBeCached);
			}
			
			qisa_lun_cache_params.hdr.adapter_id64 = isaHbaId;
			qisa_lun_cache_params.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			
			//clone LUNwwn to wwuln.
			System.arraycopy(wwuln, 0, qisa_lun_cache_params.wwuln_id.wwuln, 0, wwuln.length );
			qisa_lun_cache_params.wwuln_id.wwuln_len = wwuln.length;
			
			Com com = new Com(
					null, 
					311,
					2,
					qisa_lun_cache_params);
			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com, 45000);
			} else {
				System.out.println("The Thread is not running");
			}

			qisa_status_t_ptr info = (qisa_status_t_ptr) com.getOutputObject();
			if (info != null) {
				st.iStatus = info.value.eStatus.value;
			}		
			rpct.stop();
		}
		catch(Exception ex) {
			System.err.println("cacheLun: Unable to cache lun: " + ex);
			st.iStatus = 1000;
		}	
		return st;
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFcPortStatus(String clientIP,
			int deviceInstanceForAccess, BigInteger isaHbaId,
			int portNumber, boolean isEnabled) {
		com.rennemex.qms.hba.gwt.client.rpc.fca.Status st = null;
		synchronized (FCASync) {
			Trace.warn("Setting FC Port - clientIP: " + clientIP + ", deviceInstanceForAccess: " + deviceInstanceForAccess +
					", FCA: " + isaHbaId +
					", Setting FC Port: " + (portNumber + 1) + 
					", Enabling Port: " + isEnabled);
			st = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
			try {
				InetAddress address = InetAddress.getByName(clientIP);
				FCARPCThread rpct;
				if ((rpct = (FCARPCThread) findClient(address, 3)) == null) {
					rpct = new FCARPCThread(address, 351523);
					rpct.start();
					addClient(rpct, 3);
				}
				qisa_enable_port_t qisa_enable_port = new qisa_enable_port_t();
				qisa_enable_port.hdr.adapter_id64 = isaHbaId;
				qisa_enable_port.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
				qisa_enable_port.port_id.port_type = 0; //FC Port Type
				qisa_enable_port.port_id.port_index = (char)portNumber;
				qisa_enable_port.iEnable = 0;
				if(isEnabled) {
					qisa_enable_port.iEnable = 1;
				}
				Com com = new Com ( null, 
						306, 
						2, qisa_enable_port );

				if ( rpct.isAlive() ) {
					rpct.postRequestAndWait ( com, 45000 );
				}
				else {
					System.out.println ( "The Thread is not running" );
				}
				qisa_status_t_ptr info =
					(qisa_status_t_ptr) com.getOutputObject ();
				if (info != null)
					st.iStatus = info.value.eStatus.value;
				rpct.stop();
			} catch (Exception ex) {
				Trace.warn("setFcPortStatus: Unable to change FC port status: " + ex);
				ex.printStackTrace();
				st.iStatus = 1000;
			}
		}
		return st;
	}
}
