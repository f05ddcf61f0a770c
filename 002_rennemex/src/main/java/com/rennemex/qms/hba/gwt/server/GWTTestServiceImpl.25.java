package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.FCARPCThread;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.fca.populate.PopulateData;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.rpc.fca.qisa_beacon_t;
import com.rennemex.qms.hba.rpc.fca.qisa_get_host_info_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_get_sfp_data_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_header_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_cache_params_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_info_t;
import com.rennemex.qms.hba.rpc.fca.qisa_lun_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_modify_lun_t;
import com.rennemex.qms.hba.rpc.fca.qisa_modify_lun_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_port_id_input_t;
import com.rennemex.qms.hba.rpc.fca.qisa_status_t_ptr;
import com.rennemex.qms.hba.rpc.fca.qisa_wwuln_id_input_t;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.math.BigInteger;
import java.net.InetAddress;

@SuppressWarnings({ "serial" })
public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {

    /*********************************************************
    ** FCASync is used to synchronize the RPC calls.
	**********************************************************/       
	Object FCASync = new Object();
    
	/**
	 * Ping an H/W card 
	 * @return the node name, or the error text on failure.
	 */
	@Override
	public String PingHostFCA(String clientIP)
	{
		synchronized (FCASync)
		{
    		String result = "";
        	
            try 
            {
            	InetAddress iaddress = InetAddress.getByName(clientIP);  
            	FCARPCThread fcaClient;
            	qisa_header_t m_qisa_header = new qisa_header_t();

            	if ((fcaClient = (FCARPCThread) findClient (iaddress, 3)) == null)
            	{
                	fcaClient = new FCARPCThread (iaddress, 351523);
                	fcaClient.start();
                    addClient (fcaClient, 3);
            	}
            	
                m_qisa_header.iHbaDeviceInstance = 0;
                Com clientRequest = new Com(null, 213, 2, m_qisa_header);
                
            	if (fcaClient.isAlive())
            	{ 
                    fcaClient.postRequestAndWait(clientRequest, 45000L);
            	}
            	else
            	{
                    System.out.println("The Thread is not running");
            	}
            		
                qisa_get_host_info_t_ptr pInfo = (qisa_get_host_info_t_ptr) clientRequest.getOutputObject();
               
        		if (pInfo != null)
        		{
        			int rv = pInfo.value.status.eStatus.value;
					if (rv == 0)
					{
						String nodeName =  new String(pInfo.value.host_info.nodename);
			     		
			     		result = GeneralUtils.stripChars(nodeName);
					}
					else
					{
						String errorString = FcaReturnStatusToText.getStatus(rv);
						
						result = errorString;
					}
        		}
			} 
			catch (Exception ex)
			{
	            System.err.println("GetFCAAdapterList: Unable to get client: " + ex);
			} 
			return result;
		}
	}		

	/**
	 * Set the Beacon for an H/W port
	 * @return success/failure
	 */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status SetFCAControlBeacon(
			String clientIP, int deviceInstanceForAccess,
			BigInteger isaHbaId,
			com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest beaconRequest)
	{
		synchronized (FCASync)
		{
			Trace.warn("Setting FCA Beacon " +
			"- clientIP: "+clientIP+", "+
			"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
			"FCA: "+beaconRequest.iAdapterNumber+", "+
			"Operation: "+beaconRequest.iControl);
			
	    	com.rennemex.qms.hba.gwt.client.rpc.fca.Status result = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
	    	
	    	final int ON = 1;
	    	final int OFF = 2;
	    	
	    	try
	    	{
	        	FCARPCThread clnt;
	        	InetAddress host = InetAddress.getByName(clientIP);
	        	qisa_beacon_t m_beacon_request = new qisa_beacon_t();    	
	        	
		    	if ((clnt = (FCARPCThread) findClient (host, 3)) == null)
		    	{
		        	clnt = new FCARPCThread (host, 351523);
		        	clnt.start();
		            addClient(clnt, 3);
		    	}
	            
	        	m_beacon_request.hdr.adapter_id64 = isaHbaId;
				m_beacon_request.hdr.iHbaDeviceInstance = deviceInstanceForAccess;

	        	if (beaconRequest.iControl > 0)
	        	{
	        		// Set beacon on
	        		m_beacon_request.hdr.iterationContext1 = ON;
	        	}
	        	else
	        	{
	        		// Set beacon off
	        		m_beacon_request.hdr.iterationContext1 = OFF;
	        	}
	        	
	            Com clientRequest = new Com(null, 325, 2, m_beacon_request);
	            
		    	if (clnt.isAlive())
		    	{ 
		            clnt.postRequestAndWait(clientRequest, 45000L);
		    	}
		    	else
		    	{
		            System.out.println("The Thread is not running");
		    	}
		    		
		    	qisa_status_t_ptr pInfo = (qisa_status_t_ptr) clientRequest.getOutputObject();
	    		   
				if (pInfo != null)
				{
					result.iStatus = pInfo.value.eStatus.value;
				}
				
	            clnt.stop();                 
			} 
			catch (Exception ex)
			{
	            System.err.println("SetFCAControlBeacon: Unable to set beacon: " + ex);
	      		return null;
			} 
			return result;
		}	
	}

	/**
	 * Set the Beacon for an H/W port
	 * @return success/failure
	 */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status SetFCAControlBeaconV2(
			String clientIP, int deviceInstanceForAccess,
			BigInteger isaHbaId,
			com.rennemex.qms.hba.gwt.client.rpc.fca.BeaconRequest beaconRequest)
	{
		synchronized (FCASync)
		{
			Trace.warn("Setting FCA Beacon " +
			"- clientIP: "+clientIP+", "+
			"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
			"FCA: "+Long.toHexString(isaHbaId.longValue()).toUpperCase()+", "+
			"Port: "+beaconRequest.iAdapterNumber+", "+
			"Operation: "+beaconRequest.iControl);
			
	    	com.rennemex.qms.hba.gwt.client.rpc.fca.Status result = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
	    	
	    	final int ON = 1;
	    	
	    	try
	    	{
	        	FCARPCThread clnt;
	        	InetAddress host = InetAddress.getByName(clientIP);
	        	qisa_beacon_t m_beacon_request = new qisa_beacon_t();    	
	        	
		    	if ((clnt = (FCARPCThread) findClient (host, 3)) == null)
		    	{
		        	clnt = new FCARPCThread (host, 351523);
		        	clnt.start();
		            addClient(clnt, 3);
		    	}
	            
	        	m_beacon_request.hdr.adapter_id64 = isaHbaId;
				m_beacon_request.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
				m_beacon_request.port_id.port_type = 0;
				m_beacon_request.port_id.port_index = (char)beaconRequest.iAdapterNumber;

	        	if (beaconRequest.iControl > 0)
	        	{
	        		// Set beacon on
	        		m_beacon_request.hdr.iterationContext1 = ON;
	        	}
	        	else
	        	{
	        		// Set beacon off
	        		m_beacon_request.hdr.iterationContext1 = 0;
	        	}
	        	
	            Com clientRequest = new Com(null, 325, 2, m_beacon_request);
	            
		    	if (clnt.isAlive())
		    	{ 
		            clnt.postRequestAndWait(clientRequest, 45000L);
		    	}
		    	else
		    	{
		            System.out.println("The Thread is not running");
		    	}
		    		
		    	qisa_status_t_ptr pInfo = (qisa_status_t_ptr) clientRequest.getOutputObject();
	    		   
				if (pInfo != null)
				{
					result.iStatus = pInfo.value.eStatus.value;
				}
				
	            clnt.stop();                 
			} 
			catch (Exception ex)
			{
	            System.err.println("SetFCAControlBeacon: Unable to set beacon: " + ex);
	      		return null;
			} 
			return result;
		}	
	}
	
	/**
	 * Get the latest Device Msg Interface (DMI) Data. 
	 * @return BinaryData
	 */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply GetFCADMIData(
			String clientIP, int deviceInstanceForAccess,
			BigInteger isaHbaId, int portNumber
			)
	{
		synchronized (FCASync)
		{
			Trace.warn("Getting DMI Data " +
			"- clientIP: "+clientIP+", "+
			"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
			"FCA: "+Long.toHexString(isaHbaId.longValue()).toUpperCase()+", "+
			"Port: "+(portNumber + 1));
			
	    	com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply result = 
	    			new com.rennemex.qms.hba.gwt.client.rpc.fca.RawDMIReply();
	    	
	    	try
	    	{
	        	FCARPCThread clnt;
	        	InetAddress host = InetAddress.getByName(clientIP);
	        	qisa_port_id_input_t m_port_id_input = new qisa_port_id_input_t();
	        	
		    	if ((clnt = (FCARPCThread) findClient (host, 3)) == null)
		    	{
		        	clnt = new FCARPCThread (host, 351523);
		        	clnt.start();
		            addClient(clnt, 3);
		    	}
	
		    	m_port_id_input.port_id.port_index = (char)portNumber;
		    	m_port_id_input.hdr.adapter_id64 = isaHbaId;
		    	m_port_id_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess; 
		    	m_port_id_input.port_id.port_type = 0;
		    	 
	            Com clientRequest = new Com(null, 221, 2, m_port_id_input);
			    	
		    	if (clnt.isAlive())
		    	{ 
		            clnt.postRequestAndWait(clientRequest, 45000L);
		    	}
		    	else
		    	{
		            System.out.println("The Thread is not running");
		    	}
		   
	    		qisa_get_sfp_data_t_ptr pInfo = (qisa_get_sfp_data_t_ptr) clientRequest.getOutputObject();
	    		
				if (pInfo != null)
				{
					if (pInfo.value.status.eStatus.value != 0)
					{
						result.status.iStatus = pInfo.value.status.eStatus.value;
						return result;
					}
					else
					{
						result.status.iStatus = pInfo.value.status.eStatus.value;
					}
					
					// Split the SFP data into the A0 and A2 pages, counting zero bytes
					int dataCount = 0;
					for (int sfpDataIndex = 0; sfpDataIndex < 256; sfpDataIndex++)
					{						
						result.DMIData.dataA0[sfpDataIndex] = (byte) pInfo.value.sfp_data.SfpData[sfpDataIndex];
						
						if (result.DMIData.dataA0[sfpDataIndex] == 0)
						{
							dataCount++;
						}
					}
				
					for (int sfpDataIndex = 256; sfpDataIndex < 512; sfpDataIndex++)
					{		
						result.DMIData.dataA2[sfpDataIndex - 256] = (byte) pInfo.value.sfp_data.SfpData[sfpDataIndex];
						
						if (result.DMIData.dataA2[sfpDataIndex - 256] == 0)
						{
							dataCount++;
						}
					}
					
					if (dataCount == 512)
					{
						Trace.warn("Application/getDMIData: SFP data is all zeros");
						
						result.status.iStatus = -1;
						return result;
					}
				}
				
				clnt.stop();      
			} 
			catch (Exception ex)
			{
	            System.err.println("GetFCADMIData: Unable to get SFP Information: " + ex);
	            result.status.iStatus = -1;
			}
            return result;
		}
	}
	
	/* modify a LUN and set the LUN size and symbolic name */
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fca.Status modifyLun(
			String clientIP, 
			int deviceInstanceForAccess,
			BigInteger primaryHbaId,
			char[] wwuln,
			int lunSize,
			String symbolicName)
	{			
		Trace.warn("Modifying LUN " +
				"- clientIP: "+clientIP+", "+
				"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
				"FCA: "+Long.toHexString(primaryHbaId.longValue()).toUpperCase()+", "+
				"WWULN: "+ wwnArrayToString(wwuln, wwuln.length)+", "+
				"Symbolic Name: "+symbolicName+", "+
				"LUN Size: "+lunSize);

		com.rennemex.qms.hba.gwt.client.rpc.fca.Status result = 
				new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
				
		synchronized (FCASync)
		{    	
	    	try
	    	{
	        	FCARPCThread clnt;
	        	InetAddress host = InetAddress.getByName(clientIP);
	        	qisa_modify_lun_t m_modify_lun = new qisa_modify_lun_t();
	        	
	        	if ((clnt = (FCARPCThread) findClient (host, 3)) == null)
	        	{
	        		clnt = new FCARPCThread (host, 351523);
	        		clnt.start();
	        		addClient(clnt, 3);
	        	}
  	    	
	        	m_modify_lun.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
	        	m_modify_lun.hdr.adapter_id64 = primaryHbaId;
							
				// LUN size is given in GB and sent as a count of 512-byte blocks
				BigInteger gb = BigInteger.valueOf(1073741824L);			
				BigInteger calculatedLunSize1 = BigInteger.valueOf(lunSize).multiply(gb);		
				BigInteger calculatedLunSizeInBlocks1 = calculatedLunSize1.divide(BigInteger.valueOf(512));	
				int iFCALunSize1 = calculatedLunSizeInBlocks1.intValue();
				
				m_modify_lun.modify_lun_req.lun_size = iFCALunSize1;
				System.arraycopy(symbolicName.toCharArray(), 0, m_modify_lun.modify_lun_req.symb_name, 0, symbolicName.length());
				m_modify_lun.modify_lun_req.wwuln_id.wwuln_len = wwuln.length;
				System.arraycopy(wwuln, 0, m_modify_lun.modify_lun_req.wwuln_id.wwuln, 0, wwuln.length);
	
	            Com clientRequest = new Com(null, 402, 2, m_modify_lun);
	            
	        	if (clnt.isAlive())
	        	{
	                clnt.postRequestAndWait(clientRequest, 45000L);
	        	}
	        	else
	        	{
	                System.out.println("The Thread is not running");
	        	}
	    		
	    		qisa_modify_lun_t_ptr pInfo = (qisa_modify_lun_t_ptr) clientRequest.getOutputObject();
	    		
	    		if (pInfo != null)
				{
	    			result.iStatus= pInfo.value.status.eStatus.value;
				}
	    		
	    		clnt.stop();
			} 
			catch (Exception ex)
			{
	            System.err.println("ModifyLun: Unable to modify lun: " + ex);
	            result.iStatus = 1000;
			}
			return result;
		}
	}

	@Override
	public synchronized String getFCAProperty(String keyString)
	{
		return Utilities.getFCAProperty(keyString);
	}
	
	@Override
	public synchronized com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFCAProperty(String keyString, String valueString) {
		
		return Utilities.setFCAProperty(keyString, valueString);
	}
	
 /**
  * @param wwnArray
  * @param wwnLength
  * @return String of WWN array
  */
 public static String wwnArrayToString(char[] wwnArray, int wwnLength) {
	    StringBuffer wwnBuffer = new StringBuffer();
	    String temp0;
	    String temp1;

	    for (int k = 0; k < wwnLength; k++) {
	        temp0 = (String.format("%02X", 0x0FF & ((Byte) ((byte) wwnArray[k])).intValue()));
	        wwnBuffer = wwnBuffer.append(temp0);

	        if (k < wwnLength - 1) {
	            temp1 = "-";
	            wwnBuffer = wwnBuffer.append(temp1);
	        }
	    }
	    return wwnBuffer.toString();
	}
	
 /**
  * @param portIdArray
  * @param portIdLength
  * Returns String of port ID Array
  */
	public static String portIdArrayToString(char[] portIdArray, int portIdLength) {
		StringBuffer portIdBuffer = new StringBuffer();
		String temp0;
		String temp1;

		for (int k = 0; k < portIdLength; k++) {
			temp0 = (String.format("%02X", 0x0FF & ((Byte) ((byte) portIdArray[k])).intValue()));
			portIdBuffer = portIdBuffer.append(temp0);

			if (k < portIdLength - 1) {
				temp1 = "-";
				portIdBuffer = portIdBuffer.append(temp1);
			}
		}
		return portIdBuffer.toString();
	}
	
 /**
  * Convert string to character array
  * @param str
  * @return character array created from string
  */
	public static char [] stringToCharArray(String str){
		char []array = new char[str.length()];
		int pos = 0;
		String tempStr;

		for(int k = 0;  k < str.length() ;k++){
			tempStr = str.substring(pos, pos+1);
			pos++;
			array[k] = (char) Integer.parseInt(tempStr, 16);		

		}
		return array;
	}

	public static boolean isSanLun(qisa_lun_info_t lun_info) {
		boolean isSsdLun = false;
		
		if(isBitSet(lun_info.lun_state, 262144)) {
			isSsdLun = true;
		}
		
		boolean isControllerLun = false;

		if(isBitSet(lun_info.lun_state, 128)) {
			isControllerLun = true;
		}
		
		if((isSsdLun == false) && (isControllerLun == false)){
			return true;
		}
		else{
			return false;
		}
		
	}
	public static boolean isBitSet(int itest, int ibit)
	{
		BigInteger test = BigInteger.valueOf(itest);
		BigInteger bit = BigInteger.valueOf(ibit);
		
		final int argumentLength = bit.bitLength();
		final int actualBitPos = argumentLength -1;
		BigInteger mask1 = new BigInteger("1");
		int isZeroRes = bit.compareTo(new BigInteger("0"));
		if(isZeroRes>0)
		mask1 = mask1.shiftLeft(actualBitPos);
		BigInteger result = mask1.and(test);
		int isZeroCheck = result.compareTo(new BigInteger("0"));
		return (isZeroCheck != 0);
	}

	public static boolean isLunCached(int m_eCacheState)
	{
		return !((m_eCacheState == 0) || (m_eCacheState == 1));
	}

	@Override
	public LunEntry getLunCacheStats(String clientIP, int deviceInstanceForAccess,
			BigInteger isaHbaId, char[] targetWwuln, Device device, int lunNumber) {
		
		Trace.warn("Getting LUN Cache Stats " +
				"- clientIP: "+clientIP+", "+
				"deviceInstanceForAccess: "+deviceInstanceForAccess+", "+
				"FCA: "+Long.toHexString(isaHbaId.longValue()).toUpperCase()+", "+
				"Target WWULN: "+ new String(targetWwuln) +", "+
				"LUN Number: "+lunNumber);
		
		LunEntry lunEntry = new LunEntry();

    	try
    	{
        	FCARPCThread clnt;
        	InetAddress host = InetAddress.getByName(clientIP);
    		qisa_lun_id_input_t m_lun_id_input = new qisa_lun_id_input_t();
 
	    	if ((clnt = (FCARPCThread) findClient(host, 3)) == null)
	    	{
	        	clnt = new FCARPCThread (host, 351523);
	        	clnt.start();
	            addClient(clnt, 3);
	    	}
	    	
	    	m_lun_id_input.hdr.adapter_id64 = isaHbaId;
			m_lun_id_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			m_lun_id_input.hdr.iterationContext1 = 0;
			m_lun_id_input.hdr.iterationContext2 = 0;
			m_lun_id_input.lun_id.iLogicalUnitNumber = lunNumber;
			m_lun_id_input.lun_id.vpGroupIndex = device.getM_vpGroupIndex();
            m_lun_id_input.lun_id.targetID.idType.value = 3;
            m_lun_id_input.lun_id.targetID.protocolType.value = 0;
            m_lun_id_input.lun_id.targetID.idData = device.getM_idData();
            m_lun_id_input.lun_id.targetID.idSize = device.getM_idSize();
            
    		Com clientRequest = new Com(null, 206, 2, m_lun_id_input);
            
	    	if (clnt.isAlive())
	    	{ 
	            clnt.postRequestAndWait(clientRequest, 45000L);
	    	}
	    	else
	    	{
	            System.out.println("The Thread is not running");
	    	}
	    		
      		qisa_lun_t_ptr pLunInfo = (qisa_lun_t_ptr) clientRequest.getOutputObject();
      		
      		if (pLunInfo  == null)
      		{
      			return lunEntry;
      		}
      			
			int rv = pLunInfo.value.status.eStatus.value;
				
			if (rv != 0)
			{
				return lunEntry;
			}
			
			qisa_wwuln_id_input_t m_wwuln_id_input = new qisa_wwuln_id_input_t();
			
			m_wwuln_id_input.hdr.adapter_id64 = isaHbaId;
			m_wwuln_id_input.hdr.iHbaDeviceInstance = deviceInstanceForAccess;
			m_wwuln_id_input.wwuln_id.wwuln_len = targetWwuln.length;
			System.arraycopy(targetWwuln, 0, m_wwuln_id_input.wwuln_id.wwuln, 0, targetWwuln.length);

            clientRequest = new Com(null, 215, 2, m_wwuln_id_input);

	    	if (clnt.isAlive())
	    	{ 
	            clnt.postRequestAndWait(clientRequest, 45000L);
	    	}
	    	else
	    	{
	            System.out.println("The Thread is not running");
	    	}

	    	qisa_lun_cache_params_t_ptr pLunCacheInfo = (qisa_lun_cache_params_t_ptr) clientRequest.getOutputObject();
	    		
  			if (pLunCacheInfo  != null)
			{
				rv = pLunCacheInfo.value.status.eStatus.value;
				
				if ((rv == 140) ||
					(rv == 0))
				{
					PopulateData populateData = new PopulateData();
		    		LunEntry lunCacheEntryRes = populateData.lunInfo(pLunInfo, null, null, pLunCacheInfo, null);
		    		
		    		lunEntry.setM_ui64MaxCacheBytes(lunCacheEntryRes.getM_ui64MaxCacheBytes());
					lunEntry.setM_minReadSizeToBeCached(lunCacheEntryRes.getM_minReadSizeToBeCached());
					lunEntry.setM_maxReadSizeToBeCached(lunCacheEntryRes.getM_maxReadSizeToBeCached());
					lunEntry.setM_minWriteSizeToBeCached(lunCacheEntryRes.getM_minWriteSizeToBeCached());
					lunEntry.setM_maxWriteSizeToBeCached(lunCacheEntryRes.getM_maxWriteSizeToBeCached());
					lunEntry.setM_ui64MaxCacheBytes(lunCacheEntryRes.getM_ui64MaxCacheBytes());
					lunEntry.setM_cacheProfileType(lunCacheEntryRes.getM_cacheProfileType());
					
					return lunEntry;					
				}
			}
		} 
			catch (Exception ex)
		{
            System.err.println("getLunCacheStats: Unable to get LUN Cache Stats: " + ex);
            return null;
		} 
    	
    	return lunEntry;
	}
}
