package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.SriovInfoResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.shared.HostShortModel;
import com.rennemex.qms.hba.rpc.ethernet.PSriovInfoResponse;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.qms.hba.rpc.fca.qisa_device_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_t;
import com.rennemex.qms.hba.rpc.fca.qisa_device_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_cache_pool_stats_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_config_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_sys_health_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_header_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.util.Trace;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("serial")
public class GWTTestServiceImpl extends RemoteServiceServlet implements
GWTTestService {
	Object EthSync = new Object();
	Map <String, HostShortModel> hostShortModelMap = null;

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status setTarget(String clientIp, int portalId, BigInteger hba, long iIOs, Device deviceModel)
	{
		Trace.warn("Setting Target Max Outstanding IO - " + "clientIP: " + clientIp + ", " + "deviceInstanceForAccess: " + portalId + ", " + "FCA: " + Long.toHexString(hba.longValue()).toUpperCase() + ", " + "Target WWPN: " + deviceModel.getPortName() + ", " + "Outstanding IO: " + iIOs);

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status status = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
		
        try
        {
            InetAddress remoteAddress = InetAddress.getByName(clientIp);

            FCARPCThread client;
            if( null == (client = (FCARPCThread)findClient(remoteAddress, 3)) )
            {
                client = new FCARPCThread(remoteAddress, 351523);
                client.start();
                addClient(client, 3);
            }
            
            qisa_device_id_input_t deviceId = new qisa_device_id_input_t();
             
            deviceId.hdr.adapter_id64 = hba;
            deviceId.hdr.iHbaDeviceInstance = portalId;
            deviceId.hdr.iterationContext1 = 0;
            deviceId.hdr.iterationContext2 = 0;
            deviceId.device_id.idType.value = 8;
            deviceId.device_id.protocolType.value = 0;
            deviceId.device_id.idSize = deviceModel.getM_idSize();
            deviceId.device_id.idData = deviceModel.getM_idData();
            
            Com fcReq = new Com(null, 226, 2, deviceId);
            
  	    if(client.isAlive())
              client.postRequestAndWait(fcReq, 45000);
  	    else
  	       System.out.println("The Thread is not running");
  	  	    
            qisa_device_t_ptr ppDeviceInfo = (qisa_device_t_ptr) fcReq.getOutputObject();
            
            if(null == ppDeviceInfo)
            	return status;
            
            int iRetStatus = ppDeviceInfo.value.status.eStatus.value;

            if( iRetStatus != 0 )
            {
            	status.iStatus = iRetStatus;
            	return status;
            }

            qisa_device_t deviceInfo = new qisa_device_t();

            deviceInfo.hdr.iHbaDeviceInstance = portalId;
            deviceInfo.hdr.adapter_id64 = hba;
            deviceInfo.device_info.MaxOutstandingIoCount = (int) iIOs;

            deviceInfo.device_info.dev_attr = ppDeviceInfo.value.device_info.dev_attr;
            deviceInfo.device_info.dev_idx = ppDeviceInfo.value.device_info.dev_idx;
            deviceInfo.device_info.dev_ostype = ppDeviceInfo.value.device_info.dev_ostype;
            deviceInfo.device_info.dev_portal_bitmap = ppDeviceInfo.value.device_info.dev_portal_bitmap;
            deviceInfo.device_info.dev_state = ppDeviceInfo.value.device_info.dev_state;

            System.arraycopy(ppDeviceInfo.value.device_info.dev_wwnn, 0, deviceInfo.device_info.dev_wwnn, 0, 8);
            System.arraycopy(ppDeviceInfo.value.device_info.dev_wwpn, 0, deviceInfo.device_info.dev_wwpn, 0, 8);
            System.arraycopy(ppDeviceInfo.value.device_info.dev_iqn, 0, deviceInfo.device_info.dev_iqn, 0, 256);
            System.arraycopy(ppDeviceInfo.value.device_info.dev_pid, 0, deviceInfo.device_info.dev_pid, 0, 3);

            fcReq = new Com(null, 330, 2, deviceInfo);

  	    if(client.isAlive())
              client.postRequestAndWait(fcReq, 45000);
  	    else
  	       System.out.println("The Thread is not running");  
  		
            qisa_status_t_ptr ppRetStatus = (qisa_status_t_ptr) fcReq.getOutputObject();
            if(null != ppRetStatus)
            {
            	iRetStatus = ppRetStatus.value.eStatus.value;
            }

            status.iStatus = iRetStatus;

	        return status;
        }
        catch(Exception e)
        {
            System.err.println("setTarget: Unable to set target maximum IO " + e);
            return null;
        }
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry getAdapterStats(String clientIp, int portalId, BigInteger hba)
	{
		Trace.warn("Getting Adapter Stats - " + "clientIP: " + clientIp + ", " + "deviceInstanceForAccess: " + portalId + ", " + "FCA: " + Long.toHexString(hba.longValue()).toUpperCase());
		
		com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry adapterEntry = new com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry();
		int iRetStatus;
		
        try
        {
            InetAddress remoteAddress = InetAddress.getByName(clientIp);

            FCARPCThread client;
            if( null == (client = (FCARPCThread)findClient(remoteAddress, 3)) )
            {
                client = new FCARPCThread(remoteAddress, 351523);
                client.start();
                addClient(client, 3);
            }
            
            qisa_header_t deviceId = new qisa_header_t();
             
            deviceId.adapter_id64 = hba;
            deviceId.iHbaDeviceInstance = portalId;
            
            Com fcReq = new Com(null, 212, 2, deviceId);
            
  	    if(client.isAlive())
              client.postRequestAndWait(fcReq, 45000);
  	    else
  	       System.out.println("The Thread is not running");
  	  	    
            qisa_get_cache_pool_stats_t_ptr ppQisaCacheStats = (qisa_get_cache_pool_stats_t_ptr) fcReq.getOutputObject();
            
            if(null == ppQisaCacheStats)
            	return null;
            
            iRetStatus = ppQisaCacheStats.value.status.eStatus.value;
            if( iRetStatus == 0 )
            {
                PopulateData popData = new PopulateData();
                com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry entry = popData.cachePoolInfo(ppQisaCacheStats);
                
                adapterEntry.setM_totalCacheCapacity(entry.getM_totalCacheCapacity());
                adapterEntry.setM_totalCacheCapacityUsed(entry.getM_totalCacheCapacityUsed());
                adapterEntry.setM_pctTotalCacheCapacityUsed(entry.getM_pctTotalCacheCapacityUsed());

                adapterEntry.setM_totalCacheHits(entry.getM_totalCacheHits());
                adapterEntry.setM_pctTotalCacheHits(entry.getM_pctTotalCacheHits());

                adapterEntry.setM_cacheHitFromReadLoad(entry.getM_cacheHitFromReadLoad());
                adapterEntry.setM_pctCacheHitFromReadLoad(entry.getM_pctCacheHitFromReadLoad());
                adapterEntry.setM_cacheHitFromWriteLoad(entry.getM_cacheHitFromWriteLoad());
                adapterEntry.setM_pctCacheHitFromWriteLoad(entry.getM_pctCacheHitFromWriteLoad());
                adapterEntry.setM_cacheReadIo(entry.getM_cacheReadIo());
            }
        }
        catch(Exception e)
        {
            System.err.println("setTarget: Unable to set target maximum IO " + e);
            return null;
        }
        adapterEntry.status.iStatus = iRetStatus;
        
        return adapterEntry;
	}
	
	@Override
	public void saveHostModel(HostShortModel hostShortModel, String baseDir) {
		HostShortModel hostShortModel2 = hostShortModelMap.get(hostShortModel.getHostName());
		if (hostShortModel2 != null) {
			hostShortModel.setCounter(hostShortModel2.getCounter());
			// increment the counter for increasing the ranking
			hostShortModel.incrCounter();
		}
		// update to in-memory hash map
		hostShortModelMap.put(hostShortModel.getHostName(), hostShortModel);
		
		byte[] b = hostShortModel.getBytes(hostShortModelMap);
		deleteAppFile(MainEntryPoint.baseDir, "hosts.txt", 10);
		setAppFileBytes(MainEntryPoint.baseDir, "hosts.txt", 10, b, 0);
	}
	
	@Override
	public void deleteHostModel(HostShortModel hostShortModel, String baseDir) {
		System.out.println("Delete host model " + hostShortModel.getHostName());
		if (hostShortModelMap.containsKey(hostShortModel.getHostName())) {
			hostShortModelMap.remove(hostShortModel.getHostName());	
			System.out.println("Removing host from map " + hostShortModel.getHostName());
		}
		byte[] b = hostShortModel.getBytes(hostShortModelMap);
		deleteAppFile(MainEntryPoint.baseDir, "hosts.txt", 10);
		setAppFileBytes(MainEntryPoint.baseDir, "hosts.txt", 10, b, 0);
	}

	@Override
	public Map <String, HostShortModel> getQuickLaunchHostModelMap() {
		if (hostShortModelMap == null) {
			hostShortModelMap = new HashMap <String, HostShortModel>();
			BufferedReader bufferedReader = null;
			FileReader fileReader         = null;
			
			try {
				fileReader = new FileReader(MainEntryPoint.baseDir + "quickLaunch" + System.getProperty("file.separator") + "hosts.txt");
				bufferedReader = new BufferedReader(fileReader);
				String inline = null;
				while((inline = bufferedReader.readLine()) != null) {
					HostShortModel hostShortModel = HostShortModel.getObject(inline);
					if (hostShortModel != null) {
						hostShortModelMap.put(hostShortModel.getHostName(), hostShortModel);
					}
				}
			}
			catch (FileNotFoundException e) {
				Trace.warn("File not found.");
				System.out.println("File not found.");
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			finally {
				closeIOStreams(bufferedReader);
				closeIOStreams(fileReader);
			}
		}
		
		return hostShortModelMap;
	}
	
	Object FCSync = new Object();
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus setLunMasking(String clientIP, AdapterList lunMaskRequest)
	{
		synchronized(FCSync)
		{
			
			String address = clientIP;
			com.rennemex.qms.hba.rpc.fc.AdapterList requestObject = new com.rennemex.qms.hba.rpc.fc.AdapterList();
			clone(lunMaskRequest, (Object) requestObject);
			
			/* Sends the LUN masking request over RPC and returns the converted status */
	        com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus responseResult = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();
	        //add the appropriate return status Java object (not the PTR wrapped object)
	        responseResult.value = new Status();
	        try
	        {
	            InetAddress remoteAddress = InetAddress.getByName(address);
	            
	            /* Reuse the client for this host or start a new one */ 
	            RPCThread client;
	            if( null == (client = (RPCThread)findClient(remoteAddress, 0)) )
	            {
	                client = new RPCThread(remoteAddress, 4397);
	                client.start();
	                addClient(client, 0);
	            }
	            
	            Com fcReq = new Com(null, 9, 1, requestObject, 1);
	            if(client.isAlive())
	          	  client.postRequestAndWait(fcReq, 90000);
	      	  	else
	      	  	  System.out.println("The Thread is not running");
	            
	            PStatus responseTemp = (PStatus) fcReq.getOutputObject();
	            clone(responseTemp, (Object) responseResult);
	            
	            return responseResult;
	        }
	        catch(Exception e)
	        {
	            System.err.println("setLunMasking: "+" Unable to create client");
	            e.printStackTrace();
	            return null;
	        }
			
		}
	}
	
	Object FCASync = new Object();
	@Override
	public EnvResponse getFCAAdapterEnvInfo(String clientIp, int portalId, BigInteger hba, int tempLoc)
	{
		synchronized(FCASync)	
		{
		
			Trace.warn("Getting FCA Adapter Env Info - " + "clientIP: " + clientIp + ", " + "deviceInstanceForAccess: " + portalId + ", " + "FCA: " + Long.toHexString(hba.longValue()).toUpperCase() + ", " + "Location: " + tempLoc);
			
			EnvResponse envResponse = new EnvResponse();
			envResponse.iTempLoc = tempLoc;
			
	        try
	        {
	            InetAddress remoteAddress = InetAddress.getByName(clientIp);
	            
	            
	            FCARPCThread client;
	            if( null == (client = (FCARPCThread)findClient(remoteAddress, 3)) )
	            {
	                client = new FCARPCThread(remoteAddress, 351523);
	                client.start();
	                addClient(client, 3);
	            }
	            
	            qisa_header_t deviceId = new qisa_header_t();
	             
	            deviceId.adapter_id64 = hba;
	            deviceId.iHbaDeviceInstance = portalId;
	            
	            Com fcReq = new Com(null, 222, 2, deviceId);
	            
	  	    if(client.isAlive())
	              client.postRequestAndWait(fcReq, 45000);
	  	    else
	  	       System.out.println("The Thread is not running");
	  	  	    
	            qisa_get_sys_health_t_ptr ppSysHealthInfo = (qisa_get_sys_health_t_ptr) fcReq.getOutputObject();
	            
	            if(null == ppSysHealthInfo)
	            {
	            	envResponse.iTemp = 0;
	            	return envResponse;
	            }
	            
	            int iRetStatus = ppSysHealthInfo.value.status.eStatus.value;
	            envResponse.status.iStatus = iRetStatus;
	            
	            if( iRetStatus != 0 ) {
	            	envResponse.iTemp = 0;
	            	return envResponse;
	            }

	    		envResponse.iFrontTemp = ppSysHealthInfo.value.sys_health_info.front_temp;
	    		envResponse.iRearTemp = ppSysHealthInfo.value.sys_health_info.rear_temp;
	    		envResponse.iTemp = ppSysHealthInfo.value.sys_health_info.cpu1_temp;
	    
	        }
	        catch(Exception e)
	        {
	        	envResponse.iTemp = 0;
	        	envResponse.status.iStatus = 1000;
	        	
	        	System.err.println("getFCAAdapterEnvInfo: Unable to get adapter env info: " + e);
	        }

	        return envResponse;
		}
		
	}
	
	@Override
	public int getMaxOutstandingIo(String clientIp, int portalId, BigInteger hba, Device deviceModel)
	{
		synchronized(FCASync)	
		{
		Trace.warn("Getting Max Outstanding IO - " + "clientIP: " + clientIp + ", " + "deviceInstanceForAccess: " + portalId + ", " + "FCA: " + Long.toHexString(hba.longValue()).toUpperCase() + ", " + "Target WWPN: " + deviceModel.getPortName());
		int iRetMaxIO = 0;
        try
        {
            InetAddress remoteAddress = InetAddress.getByName(clientIp);

            FCARPCThread client;
            if( null == (client = (FCARPCThread)findClient(remoteAddress, 3)) )
            {
                client = new FCARPCThread(remoteAddress, 351523);
                client.start();
                addClient(client, 3);
            }
            
            qisa_device_id_input_t deviceId = new qisa_device_id_input_t();
             
            deviceId.hdr.adapter_id64 = hba;
            deviceId.hdr.iHbaDeviceInstance = portalId;
            deviceId.hdr.iterationContext1 = 0;
            deviceId.hdr.iterationContext2 = 0;
            deviceId.device_id.idType.value = 8;
            deviceId.device_id.protocolType.value = 0;
            deviceId.device_id.idSize = deviceModel.getM_idSize();
            deviceId.device_id.idData = deviceModel.getM_idData();
        

            Com fcReq = new Com(null, 226, 2, deviceId);
            
  	    if(client.isAlive())
              client.postRequestAndWait(fcReq, 45000);
  	    else
  	       System.out.println("The Thread is not running");
  	  	    
            qisa_device_t_ptr ppDeviceInfo = (qisa_device_t_ptr) fcReq.getOutputObject();
            
            if(null == ppDeviceInfo){
            	MainEntryPoint.getService().warn("qisaGetDeviceInfo returned null", CallBackUtil.callBackTrace);
            	return iRetMaxIO;
            }
                
            int iRetStatus = ppDeviceInfo.value.status.eStatus.value;
            if( iRetStatus != 0 )
            {
            	MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(iRetStatus), CallBackUtil.callBackTrace);
            	return iRetMaxIO;
            }

            //take the output and copy back to the appropriate area
            iRetMaxIO = ppDeviceInfo.value.device_info.MaxOutstandingIoCount;

        }
        catch(Exception e)
        {
        	System.err.println("getMaxOutstandingIo: Unable to get target maximum outstanding IO: " + e);
        }
        return iRetMaxIO;
		}
	}
	
	@Override
	public int getFCACapabilities(String clientIP)
	{
		synchronized(FCASync)	
		{
		Trace.warn("Getting FCA Capabilities - " + "clientIP: " + clientIP);
        int capabilities = 0;
        try
        {
            InetAddress remoteAddress = InetAddress.getByName(clientIP);

            FCARPCThread client;
            if( null == (client = (FCARPCThread)findClient(remoteAddress, 3)) )
            {
                client = new FCARPCThread(remoteAddress, 351523);
                client.start();
                addClient(client, 3);
            }
            
            qisa_header_t deviceId = new qisa_header_t();
             
            deviceId.iHbaDeviceInstance = 0;
            Com fcReq = new Com(null, 201, 2, deviceId);
            
  	  if(client.isAlive())
              client.postRequestAndWait(fcReq, 45000);
  	  else
  	       System.out.println("The Thread is not running");  

            qisa_get_config_t_ptr ppAdapterInfo = (qisa_get_config_t_ptr) fcReq.getOutputObject();
            
            //stop the connection
            client.stop();
            
            if (ppAdapterInfo != null)
            	capabilities = ppAdapterInfo.value.config_info.enabled_capabilities;
        }
        catch(Exception e)
        {
        	System.err.println("getFCACapabilities: Unable to get FCA Capabilities: " + e);
        }
        return capabilities;
		}
	}
	
	@Override
	public SriovInfoResponse getSRIOVInformation(String address, SriovInfoRequest sriovInfoRequest)
	{
		synchronized(EthSync)
		{
		
	        System.out.println("Trying to get SR-IOV info:  " + address + ".");
	        SriovInfoResponse responseResult = new SriovInfoResponse();
	        
	    	com.rennemex.qms.hba.rpc.ethernet.SriovInfoRequest requestObject = new com.rennemex.qms.hba.rpc.ethernet.SriovInfoRequest();
        
	    	clone(sriovInfoRequest, (Object) requestObject);
	        try
	        {
	            InetAddress remoteAddress = InetAddress.getByName(address);
	            
	            /* Reuse the client for this host or start a new one */ 
	            NetRPCThread client;
	            if( null == (client = (NetRPCThread)findClient(remoteAddress, 2)) )
	            {
	                client = new NetRPCThread(remoteAddress, 351504);
	                client.start();
	                addClient(client, 2);
	            }
	            
	            Com nicReq = new Com(null, 37, 2, requestObject);
	            
	        if(client.isAlive())
	        	client.postRequestAndWait(nicReq, 300000);//5 minutes per SR-IOV call
	        else
	        	System.out.println("The Thread is not running");
	        
	        PSriovInfoResponse responseTemp = (PSriovInfoResponse) nicReq.getOutputObject();
            
            if (responseTemp == null)
            {
            	System.out.println("Get SRIOV Information failed:  " + address + ".");
            	responseResult = null;
            	return null;
            }
            
            clone(responseTemp.value, (Object) responseResult);
            
           System.out.println("Good SR-IOV info:  " + address + ".");
        }
        catch(Exception e)
        {
            System.err.println("Get sriov information: "+" Unable to create client");
            responseResult = null;
        }
        
        return responseResult;
		}
	}	
}
