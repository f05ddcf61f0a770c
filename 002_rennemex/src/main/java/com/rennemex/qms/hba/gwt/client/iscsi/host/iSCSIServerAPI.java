package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.google.gwt.user.client.Window;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.InitFW;
import com.rennemex.qms.hba.gwt.client.iscsi.model.NodeInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SCSIInqInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SuperHBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.TargetInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iLUN;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSCSIStats;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iSNSDiscoveryConfig;

import java.util.ArrayList;

/**
 *  The class iSCSIServerAPI is used as a portal API layer to the underlying communication methods
 *  used to retrieve resources required to drive the hba interface. This iSCSIServerAPI acts as an
 *  abstraction through the interface between the JNI/Bridge layer and the 
 *  RPC Communication Layer.
 */
public class iSCSIServerAPI
{
	public static final int     SDMGT_VERSION_STR_LEN         = 21;
	public static final int     SDMGT_VERSION_IOCTL_STR_LEN   = 30;	
	public static final int 	API_STATUS_NONE                  = 0;
	public static final int 	API_STATUS_ERROR                 = -1;
	
	public static final int     SDM_BASE_ERROR_CODE           = 0x20000000;
	public static final int     API_INVALID_PARAMETER            = SDM_BASE_ERROR_CODE + 0x0064;
	public static final int     API_INVALID_HANDLE               = SDM_BASE_ERROR_CODE + 0x0065;
	public static final int     API_COMMAND_NOT_SUPPORTED        = SDM_BASE_ERROR_CODE + 0x0066;
	public static final int     API_DEVICE_BUSY                  = SDM_BASE_ERROR_CODE + 0x0067;
	public static final int     API_REQUEST_PENDING              = SDM_BASE_ERROR_CODE + 0x0068;
	public static final int     API_REQUEST_SUSPENDED            = SDM_BASE_ERROR_CODE + 0x0069;
	public static final int     API_RETRY_PENDING                = SDM_BASE_ERROR_CODE + 0x006A;
	public static final int     API_DATA_OVERRUN                 = SDM_BASE_ERROR_CODE + 0x006B;
	public static final int     API_DATA_UNDERRUN                = SDM_BASE_ERROR_CODE + 0x006C;
	public static final int     API_DEV_NOT_FOUND                = SDM_BASE_ERROR_CODE + 0x006D;
	public static final int     API_COPY_ERR                     = SDM_BASE_ERROR_CODE + 0x006E;
	public static final int     API_FW_MAILBOX                   = SDM_BASE_ERROR_CODE + 0x006F;
	public static final int     API_UNSUPPORTED_SUBCODE          = SDM_BASE_ERROR_CODE + 0x0070;
	public static final int     API_UNSUPPORTED_VERSION          = SDM_BASE_ERROR_CODE + 0x0071;
	public static final int     API_BUFFER_TOO_SMALL             = SDM_BASE_ERROR_CODE + 0x0072;
	public static final int     API_INVALID_REQUEST              = SDM_BASE_ERROR_CODE + 0x0073;
	public static final int     API_OUT_OF_MEMORY                = SDM_BASE_ERROR_CODE + 0x0074;
	public static final int     API_UNKNOWN                      = SDM_BASE_ERROR_CODE + 0x0075;
	public static final int     API_INVALID_REGISTRY_SETTING     = SDM_BASE_ERROR_CODE + 0x0076;
	public static final int     API_API_BUILT_DATA               = SDM_BASE_ERROR_CODE + 0x0077;
	public static final int     API_PERSISTENT_STORAGE_ERROR     = SDM_BASE_ERROR_CODE + 0x0078;
	public static final int     API_DEVICE_NOT_READY             = SDM_BASE_ERROR_CODE + 0x0079;
	public static final int     API_DEVICE_OFFLINE               = SDM_BASE_ERROR_CODE + 0x007A;
	public static final int     API_HBA_NOT_READY                = SDM_BASE_ERROR_CODE + 0x007B;
	public static final int     API_HBA_QUEUE_FULL               = SDM_BASE_ERROR_CODE + 0x007C;
	public static final int     API_UNKNOWN_DSTATUS              = SDM_BASE_ERROR_CODE + 0x007D;
	public static final int     API_CONVERSION_NEEDED            = SDM_BASE_ERROR_CODE + 0x007E;  
	
	/**
	 * These logout and save-failure codes continue the SDM_BASE_ERROR_CODE sequence after
	 * API_CONVERSION_NEEDED.
	 */
	public static final int 	API_SETDDB_LOGO_FLASHFAIL = (0x20000000 +0x0080);
	public static final int 	API_SETDDB_LOGO_RFFAIL = (0x20000000 +0x0081);
	public static final int 	API_SETDDB_LOGO_RAMFAIL = (0x20000000 +0x0082);
	public static final int 	API_SETDDB_LOGO_FAIL = (0x20000000 +0x0083);	
	public static final int 	API_SETDDB_FLASH_FAIL = (0x20000000 +0x0084);
	public static final int 	API_SETDDB_RF_FAIL = (0x20000000 +0x0085);
	public static final int 	API_SETDDB_RAM_FAIL =  (0x20000000 +0x0086);
	
	
	public  final static int 	JNI_API_INTERFACE = 0x0000;
	public  final static int 	RPC_API_INTERFACE = 0x0001;
	public  final static int 	OFFLINE_HOST  = 0x0002;
	
	/**
	 * Defaults to the RPC interface, and nothing in this class changes it.
	 */
	private static int           m_activeInterface = RPC_API_INTERFACE;
	private static iSCSIServerAPI m_instance    = null;
		
	
	private  iSCSIServerAPI()
	{
		TraceClient.traceAt(TraceClient.LEVEL_MEM, "in iSCSIServerAPI");
		
		TraceClient.traceAt(TraceClient.LEVEL_MEM, "out iSCSIServerAPI created" + m_activeInterface);
	}
			
	/**
	 * Lazy singleton without synchronization. GWT client code runs on a single thread.
	 */
	public static iSCSIServerAPI getInstance() 
	{

		if (m_instance==null)
			{
				m_instance = new iSCSIServerAPI();
			}
	    return m_instance;
	}
	

	/**
     * Get the adapter node information given to/from the Host/Reference library.
     *
     * @param   iNode  The node instance to receive the adapter information.
     * 
     * @return  <code>0</code> if the adapter information was received successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */
	public int getiSCSIAdapterInfo(HBA hba, NodeInfo iNode, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			int handle = hba.getInstanceNumber();
		    returnValue =  FullHostRepository.getInstance().getiSCSIAdapterInfo(handle, iNode, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	/**
     * Get the iSCSI Firmware version description (information) given to/from the Host/Reference library.
     *
     * @param   iHBA  Instance of HBA component device object.
     * 
     * @return  <code>0</code> if the firmware description was received successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */    
	public int getiSCSIFWInfo(int handle, HBA iHBA, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    returnValue =  FullHostRepository.getInstance().getiSCSIHBAData(handle, iHBA, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

    /**
     * Get the iSCSI driver/miniport description (information) given to/from the Host/Reference library.
     *
     * @param   iHBA  Instance of HBA component device object.
     * 
     * @return  <code>0</code> if the driver description was received successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */
	public int getiSCSIDriverInfo(int handle, HBA iHBA, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    returnValue =  FullHostRepository.getInstance().getiSCSIHBAData(handle, iHBA, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	/**
	 * Get the iSCSI adapter data given to/from the Host/Reference library.
     *
     * @param   handle Instance number of the HBA to retrieve information on.
	 *
	 * @param   iHBA Instance of HBA component device object.
	 * 
     * @return  <code>0</code> if the adapter data was received successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */
	public int getiSCSIHBAData(int handle, HBA iHBA, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    returnValue =  FullHostRepository.getInstance().getiSCSIHBAData(handle, iHBA, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		
		return returnValue;
	}

	/**
	 * Get the iSCSI HBA (adapter) state given to/from the Host/Reference library.
     *
     * @param   handle Instance number of the HBA to retrieve information on.
	 *
	 * @param   iHBA Instance of HBA component device object.
	 * 
     * @return  <code>0</code> if the adapter data was received successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */
	public int getiSCSIHBAState(int handle, HBA iHBA, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    returnValue =  FullHostRepository.getInstance().getiSCSIHBAData(handle, iHBA, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		
		return returnValue;
	}


	/**
	 * getiSCSITargetData() - Retrieve the target data for the specified target.
	 * 
     * @param   handle   Instance number of the HBA.
     * @param   iHBA     Instance of HBA component device object.
     * @param   iTarget  The <code>Target</code> instance to fill in.
     * @param   ihostID  Host ID value used to identify a host instance.
     * 
     * @return  <code>0</code> If the function was successful, otherwise the error
     *          is returned.
     */
	public int getiSCSITargetData(int handle, HBA iHBA, Target iTarget,HostID ihostID) 
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    returnValue =  FullHostRepository.getInstance().getiSCSITargetData(handle, iTarget, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	/**
	 * Retrieve the LUN information for the specified LUN.
	 * 
     * @param hba      The HBA the LUN is attached to.
     * @param thisLUN  The <code>iLUN</code> instance to fill in.
     * @param ihostID  Host ID value used to identify a host instance.
     * 
     * @return <code>0</code>, if the function was successful, otherwise the error is returned.
     */
	public int getiSCSILunData(HBA hba, iLUN thisLUN, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			int handle = hba.getInstanceNumber();	
		    returnValue = FullHostRepository.getInstance().getiSCSILunData(handle, thisLUN, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	/**
	 * Requests statistical information for the HBA from the Host/Reference library.
	 * 
     * @return  <code>0</code> if the request was posted, otherwise
     *          <code>API_STATUS_ERROR</code> is returned.
	 * 
	 * @param iStats Statistics instance.
	 * 
	 * @param hba   The HBA instance 
	 * 
	 */
	
	public int getiSCSIStatistics(iSCSIStats iStats, HBA hba, iSCSIGwtRpcResponse callingFunction)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			// Without an HBA bound to a host, nothing is requested and API_STATUS_NONE is still
			// returned.
			if ( (hba != null) && (hba.getHost() != null) )
			{
				int handle = hba.getInstanceNumber();							
				FullHost fhost = hba.getHost().getFullHost();
				// On hosts with adapter V2 support, only a trace line is written and no RPC is
				// posted from here. The RPC path runs only for hosts without V2 support.
				if ( fhost.isAdapterV2Support() )
				{
					if ( hba.isACBSupported() )
					{
					    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getExtendedStatsV3Cmd() getStats -"+handle);
					}
					else
					{
						TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getExtendedStatsCmd() getStats -"+handle);
					}
				}				
				else
				{
					TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getiSCSIStatistics() ");
					// The boolean result of the RPC is traced but not reflected in the return
					// value.
					boolean currentErrorReturn = fhost.getRpcHost().RPC_GetiSCSIStatisticsCmd( hba, hba.getStats(), callingFunction);
	                
		        	 TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getiSCSIStatistics(), errorState="+currentErrorReturn);
				}					
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	
	public boolean getVPDData(FullHost fhost, HBA thisHBA, iSCSIGwtRpcResponse callingFunction)
	{	
		boolean errorReturn   = false;
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIServerAPI.getVPDData - Posted RPC_getVPDCmd()");
			errorReturn = fhost.getRpcHost().RPC_getVPDCmd( thisHBA ,
							                		 fhost.getHost(),                		 
							                		 callingFunction
							                		 );
			TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIServerAPI.getVPDData - RPC Post Response RPC_getVPDCmd(), errorState="+errorReturn);
			
		}
		
		   
		catch (Exception ex)
		{	
			errorReturn = true;
			ex.printStackTrace();
		}
		
		return errorReturn;
		
	}
	
	public boolean getAllISCSIData(FullHost fhost, 
			                         int iAdapterNumber,
                               iSCSIGwtRpcResponse callingFunction)
	{	
		boolean errorReturn   = false;
		HostRpcReturnStatus rpcReturnStatus = new  HostRpcReturnStatus();
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Entering getAllISCSIData - RPC Interface");
			
		    boolean errorGetAllAdpaters = false;
		    boolean errorGetVPDData     = false;
		    boolean errorGetStatsData   = false;
		    String lastStatsErrorMsg	= "";
		    StringBuffer warningMessages = new StringBuffer();
		    
			    //Get all iSCSI Data, this returns status indicating if operation was successful
			    TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIServerAPI.getAllISCSIData - Posted getAdaptersV4()");
			    errorGetAllAdpaters = fhost.getRpcHost().RPC_getAllAdaptersV4Cmd( iAdapterNumber, 
			                		 rpcReturnStatus, callingFunction );
			    TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIServerAPI.getAllISCSIData - Response getAdaptersV4(), errorState="+errorGetAllAdpaters);
			    		
			    
			    // This branch runs when the adapter fetch failed or the host reports no HBAs. It
			    // only probes features of the single requested adapter, and any probe failure is
			    // logged, not propagated.
			    if ( errorGetAllAdpaters || (fhost.getHost().getHBACount() <= 0) )
			    {			    	
			    	//Look up the requested adapter
			    	HBA thisHBA = fhost.findHBA(iAdapterNumber);
			    	if ( thisHBA != null )
			    	{
			    		boolean isVPDSupported = false;
			    		boolean doesRPCVPDExist = false;
			    		try
			    		{
							thisHBA.determineSerialTaskMgmtSupported();

							thisHBA.determinAdvDiagSupport();

							thisHBA.determinBootWriteSupport();
							
							thisHBA.determinVPDSupport();
							isVPDSupported = thisHBA.isVPD_Supported();
							doesRPCVPDExist = thisHBA.getVPDInfo().doesRPCVPDDataExists();
			    		}
			    		catch(Exception ex)
			    		{
			    			isVPDSupported = false;
			    			doesRPCVPDExist = false;
			    			TraceClient.warn("Error determining features, Hostname: "+fhost.getHost().getHostName()+", "+ex.getMessage()+isVPDSupported+doesRPCVPDExist);
			    		}
			    		
		    			TraceClient.warn("getAllISCSIData() - , Hostname: "+fhost.getHost().getHostName()+", "+isVPDSupported+doesRPCVPDExist);
			    	}
			    }
			    else if ( iAdapterNumber < 0 )
			    {
			    	//Determine card features for every hba
        	   	    HBA[] hba = fhost.getHost().getHBAList();	        	
	        		
	        	   	    if ( (hba != null) && (hba.length > 0) )
	        		{
						for ( int ii=0; ii<hba.length; ii++ )
						{
							if ( hba[ii] != null )
							{
								boolean isVPDSupported = false;
					    		boolean doesRPCVPDExist = false;
					    		try
					    		{
			    	   				hba[ii].determineSerialTaskMgmtSupported();

									hba[ii].determinAdvDiagSupport();

									hba[ii].determinBootWriteSupport();
								
									hba[ii].determinVPDSupport();
									isVPDSupported = hba[ii].isVPD_Supported();					
									doesRPCVPDExist = hba[ii].getVPDInfo().doesRPCVPDDataExists();
					    		}
					    		catch(Exception ex)
					    		{
					    			isVPDSupported = false;
					    			doesRPCVPDExist = false;
					    			TraceClient.warn("Error determining features, Hostname: "+fhost.getHost().getHostName()+", "+ex.getMessage()+isVPDSupported+doesRPCVPDExist);
					    		}

			    	   			TraceClient.warn("getAllISCSIData(): "+fhost.getHost().getHostName()+", "+isVPDSupported+doesRPCVPDExist);
								
							   if ( !fhost.isAdapterV2Support() )
					               {
						              
					            	 if ( hba[ii].isACBSupported() )
						   		      {

										 TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getExtendedStatsv3Cmd() -"+iAdapterNumber);
						   		     }
					        	   }	
					            	  
					            
							}
						}
	        		}
			    }
			    
			    // The host is stored back even when the adapter fetch failed, so feature flags set
			    // above are kept.
			    FullHostRepository.getInstance().addFullHost(fhost);
			    // errorGetVPDData and errorGetStatsData are never set to true in this method, so
			    // this dialog branch is not entered.
			    if ( errorGetVPDData||errorGetStatsData )
			    {
			    	if (errorGetVPDData)
			    	{
			    	  warningMessages.append(iSCSIConstants.getMsgString("iscsi.gethostdata.fail.vpd.message"));
			    	}
		              
			    	
			    	if (errorGetStatsData) 
			    	{
			    	warningMessages.append(iSCSIConstants.getMsgString("iscsi.gethostdata.fail.extendedstats.message") + "    " + lastStatsErrorMsg + "\n");
			    	}
	               
			    	
					iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), 
							iSCSIConstants.getMsgString("iscsi.gethostdata.fail.message.prefix")+warningMessages.toString(),  
							iSCSIConstants.getMsgString("iscsi.gethostdata.fail.title"), 2);	
			    	
			    }
				
			    // Can only do one of these
			    if ( !errorGetAllAdpaters )
			    {
			    	// Boot code protection is applied only on a full fetch, meaning a negative
			    	// adapter number.
			    	if ( iAdapterNumber < 0 )
			    	{
			    		//only when getting them all
			    		BootInfo.addBootCodeProtection(fhost.getHost());	
			    	}
			    	
			        // MUST! save RFHost back to Repository
			    	FullHostRepository.getInstance().addFullHost(fhost);
			    }
			    else
			    {
			    	String text = rpcReturnStatus.getMessageBoxText();
	           		String title = rpcReturnStatus.getMessageBoxTitle();
				// If the RPC supplied no message text or title, a generic message naming the host
				// is shown instead.
				if (( text == null ) || (text.length() == 0 ) ||
					( title == null ) || (title.length() == 0) )
					{
					  text = iSCSIConstants.getMsgString("iscsi.Error_Getting_HBA_Data_Msg") + fhost.getHost().getHostName();
					  title = iSCSIConstants.getMsgString("iscsi.GetAdapter_Error");
					}
			    	iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), 
	                             text,
	                             title, 
	                             0);
			    }
	            
			    // Only the adapter fetch error decides the result. Feature probing failures are
			    // not reported to the caller.
			    errorReturn = errorGetAllAdpaters;
		    }
				
		   
		catch (Exception e)
		{	
			errorReturn = true;
			e.printStackTrace();
		}
		TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Exiting getAllISCSIData");
		return errorReturn;		
	}
	

	/**
	 * Get the iSCSI Firmware data given to/from the Host/Reference library.
     *
     * @param   handle Instance number of the HBA to retrieve information on.
	 *
	 * @param   iHBA Instance of HBA component device object.
	 * 
     * @return  <code>0</code> if the adapter data was received successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */
	public int getFWData(int handle, HBA iHBA, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;

		try
		{
		    returnValue =  FullHostRepository.getInstance().getiSCSIHBAData(handle, iHBA, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	

	/**
	 * Get Chip level information given to/from the Host/Reference library.
	 *  
     * @param   handle Instance number of the HBA to retrieve information on.
	 *
	 * @param   iHBA Instance of HBA component device object.
	 * 
     * @return  <code>0</code> if the adapter data was received successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */
	public int getChipInfo(int handle, HBA iHBA, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    returnValue =  FullHostRepository.getInstance().getiSCSIHBAData(handle, iHBA, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	/**
     * Retrieves the SCSI inquiry information for the specified target.
     * 
     * @param hba          The HBA the target is attached to.
     * 
     * @param iTargetInfo  Specifies the target to retrieve the SCSI Inquiry data about.
     * 
     * @param iSCSIInqInfo Instance to receive the SCSI Inquiry information.
     * 
     * @param ihostID
     *      Host ID value used to identify a host instance.
     * @return <code>0</code> (no errors) or an error status value.
     */
	public int getScsiInquiryData(HBA hba,
			                        TargetInfo iTargetInfo, 
			                        SCSIInqInfo iSCSIInqInfo, 
			                        HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			int handle = hba.getInstanceNumber();
		    returnValue =  FullHostRepository.getInstance().getScsiInquiryData(handle,  iTargetInfo,iSCSIInqInfo,  ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}


	
	  /**
     * Retrieves the SCSI report LUNs information for the specified target.
     * 
     * @param iTarget Specifies the <code>Target</code> instance to retrieve 
     *       the SCSI Report LUNs data about.
     * 
     * @param ihostID
     *      Host ID value used to identify a host instance.
     * @return
     * <code>0</code> (no errors) or an error status value.
     */
	public int getScsiReportLUNsData(int handle, HBA iHBA, Target iTarget, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		   returnValue  =  FullHostRepository.getInstance().getiSCSITargetData(handle, iTarget, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}


	/**
	 * Retrieves the read capacity data for the specified LUN.
	 * 
	 * @param hba
	 * @param thisLun
	 * @param ihostID
	 *      Host ID value used to identify a host instance.
	 * @return <code>0</code> (no errors) or an error status value.
	 */
	public int getScsiReadCapacityData(HBA hba, iLUN thisLun, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			int handle = hba.getInstanceNumber();
			returnValue = FullHostRepository.getInstance().getiSCSILunData(handle, thisLun, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	public int getISCSIFWDefaults(int handle, InitFW iInitFW, FullHost fhost, HBA hba,
			                iSCSIGwtRpcResponse callingFunction)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    boolean error =  fhost.getRpcHost().RPC_getISCSIFWDefaultsCmd( hba, iInitFW);
		    
		    if (error)
		    	returnValue = API_STATUS_ERROR;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	
	
	/**
	 * restoreFactoryDefaults()  --  Restore FW Defaults
	 * 
	 * @param fhost
	 * @param hba
	 * @param restoreRegionMask
	 * @param restoreDetailMask
	 * @param restoreDetailMask2
	 * @param RDVersion
	 * @param statusAfterAlarmOperation
	 * @param callingFunction
	 * @return <code>0</code> (no errors) or an error status value.
	 */
	public int restoreFactoryDefaults(FullHost fhost, HBA hba,
			                          int restoreRegionMask,
			                          int restoreDetailMask,
			                          int restoreDetailMask2,
			                          short RDVersion,
			                          Object statusAfterAlarmOperation,
			                          iSCSIGwtRpcResponse callingFunction)
	{
		int returnValue = API_STATUS_NONE;

		try
		{
		    boolean errorReturned = false;
		   
			if (! errorReturned )
		    	{
					{
					    int thisReturn = fhost.getRpcHost().RPC_restoreDefaultsCmd( hba, 
							                			  statusAfterAlarmOperation,
							                			  restoreRegionMask,
							                			  restoreDetailMask, 
							                			  restoreDetailMask2,
							                			  RDVersion,
							                			  callingFunction);
					    returnValue |= thisReturn;  					    
					}			
		    	}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	
	public DevDBEntry getDefaultDDBEntry( HBA thisHBA, boolean isIPv6, long timeOutValue, iSCSIGwtRpcResponse callingFunction)
	{
		
		DevDBEntry iDevDBEnty = null;
		
		int handle = 0;
		int   adapterNum = 0;
				
		if ( thisHBA != null )
		{	
			handle = thisHBA.getInstanceNumber();
		
		   adapterNum = thisHBA.getAdapterNumber();
		}
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIServerAPI-getDefaultDDBEntry() handle="+handle+", adapterNum="+adapterNum);
				
	    try
		{
	    	// Type codes: 0 is target parameters, 1 is previous parameters, 2 is IPv4 defaults, 3
	    	// is IPv6 defaults.
	    	int typeParam = 2;
	    		
	    	//0, TargetParameters, 1-PreviousParmaeters, 2-IPv4DefaultParameters, 3-IPv6DefaultParameters 	    		
	    	if ( isIPv6 == true )
	    	{
	    	       typeParam = 3;
	    	    	      
	    	}  
	    	else
	    	{
	    		typeParam = 2;
	    	}
			
	    	iDevDBEnty = new DevDBEntry();
	    	int index = 0;
	    	boolean error = true;
	    	
	    	// With a null HBA, error stays true and no RPC is made.
	    	if ( thisHBA != null )
	    	{
	    	  error = thisHBA.getHost().getFullHost().getRpcHost().RPC_getTargetParametersCmd(typeParam, thisHBA , iDevDBEnty, index , timeOutValue, callingFunction);
	    	}
	    	
	    	if ( error )
	    	{	
	    		TraceClient.warn("Error in getDefaultDDBEntry().RPC_getTargetParametersCmd()");
	    		// On error the entry is dropped only for non-negative timeouts. With a negative
	    		// timeout the caller still receives the empty DevDBEntry.
	    		if (timeOutValue >= 0 )
	    		{	    		
	    			iDevDBEnty = null;
	    		}
	    	}    	                		                   		
		}
		
		   
		catch (Exception e)
		{			
			e.printStackTrace();
		}
		
		return iDevDBEnty;
	}
	
	public int getInitialDDBEntry(int handle, DevDBEntry entry, int index, int adapterNum, FullHost fhost)
	{
		// Starts as an error, so a host without a HostID returns API_STATUS_ERROR without querying
		// the repository.
		int returnValue = API_STATUS_ERROR;
		try
		{
		    HostID hostID = fhost.getHostID();
		    if ( hostID != null )
		    	returnValue = FullHostRepository.getInstance().getInitialDDBEntry(handle, entry, index, hostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	public int getCHAPTableData(FullHost fhost, HBA hba, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    int handle = hba.getInstanceNumber();
		    
	        {
	            TraceClient.traceAt(TraceClient.LEVEL_WARN, "Getting Old CHAP Table Model Data");	              
	            returnValue =  FullHostRepository.getInstance().getiSCSIHBAData(handle, hba, ihostID);
	            // The host is written back to the repository only after a successful fetch.
	            if ( returnValue == API_STATUS_NONE )
	            {
	                // save FullHost back in Repository, dirty now
	            	FullHostRepository.getInstance().addFullHost(fhost);
	            }               
	        }
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

    /**
     * Retrieves the iSCSI connection error log of the HBA from the host.
     *
     * @return  <code>0</code> if the log was received successfully, otherwise
     *          <code>API_STATUS_ERROR</code> is returned.
     */
	public int getConnectErrorLog(int handle, FullHost fhost, HBA hba)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getConnectErrorLog() ");
            boolean currentErrorReturn = fhost.getRpcHost().RPC_getConnectErrorLogCmd( hba);   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getConnectErrorLog(), errorState="+currentErrorReturn);
            
            // The pattern below is shared by the log and table fetches: on RPC error the call
            // returns API_STATUS_ERROR, otherwise the updated host is stored back in the
            // repository.
            if ( currentErrorReturn == true ) 
            	returnValue = API_STATUS_ERROR;
            else
            	FullHostRepository.getInstance().addFullHost(fhost);            
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	public int getDestinationCacheLog(int handle, FullHost fhost, HBA hba)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getDestinationCacheLog() ");
            boolean currentErrorReturn = fhost.getRpcHost().RPC_getDestinationCacheCmd(hba);   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getDestinationCacheLog(), errorState="+currentErrorReturn);
            
            if ( currentErrorReturn == true ) 
            	returnValue = API_STATUS_ERROR;
            else
            	FullHostRepository.getInstance().addFullHost(fhost); 
            
				
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	public int  getNeighborCache(int handle, FullHost fhost, HBA hba)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getNeighborCache() ");
            boolean currentErrorReturn = fhost.getRpcHost().RPC_getNeighborCacheTableCmd(hba);   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getNeighborCache(), errorState="+currentErrorReturn);
            
            if ( currentErrorReturn == true ) 
            	returnValue = API_STATUS_ERROR;
            else
            	FullHostRepository.getInstance().addFullHost(fhost); 
            
				
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	public int  getRouterTable(int handle, FullHost fhost, HBA hba)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getRouterTable() ");
            boolean currentErrorReturn = fhost.getRpcHost().RPC_getRouterTableCmd(hba);   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getRouterTable(), errorState="+currentErrorReturn);
            
            if ( currentErrorReturn == true ) 
            	returnValue = API_STATUS_ERROR;
            else
            	FullHostRepository.getInstance().addFullHost(fhost);            
				
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	public int getLocalPrefixTable(int handle, FullHost fhost, HBA hba)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getLocalPrefixTable() ");
            boolean currentErrorReturn = fhost.getRpcHost().RPC_getLocalPrefixTableCmd(hba);   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getLocalPrefixTable(), errorState="+currentErrorReturn);
            
            if ( currentErrorReturn == true ) 
            	returnValue = API_STATUS_ERROR;
            else
            	FullHostRepository.getInstance().addFullHost(fhost);            
				
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	public int getARPLog(int handle, FullHost fhost, HBA hba)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getARPLog() ");
            boolean currentErrorReturn = fhost.getRpcHost().RPC_getARPLogCmd(hba);   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getARPLog(), errorState="+currentErrorReturn);
            
            if ( currentErrorReturn == true ) 
            	returnValue = API_STATUS_ERROR;
            else
            	FullHostRepository.getInstance().addFullHost(fhost);            
				
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
    /**
     * Get the iSNS Discovery Configuration of an initiator node.
     *
     * @param   iSNSConfig  Instance of iSNS Discovery Configuration component to receive the configuration.
     * 
     * @return  <code>0</code> if the configuration was retrieved successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */
	public int getiSNSDiscoveryConfig(int handle, iSNSDiscoveryConfig iSNSConfig, HBA iHBA, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
			returnValue =  FullHostRepository.getInstance().getiSCSIHBAData(handle, iHBA, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	/**
     * Get iSNS Targets of the HBA.
     *
     * @param   handle  Instance number of the HBA.
     * @param   iHBA    Instance of HBA component device object.
     * 
     * @return  <code>0</code> if the targets were retrieved successfully, otherwise
     *          the error status is returned:<br>
     *          <code>Non-Zero Value</code> If an error occurs the corresponding error code is returned
     */
	public int getiSNSTargets(int handle, HBA iHBA, HostID ihostID)
	{
		int returnValue = API_STATUS_NONE;
		
		try
		{
		    returnValue = FullHostRepository.getInstance().getiSCSIHBAData(handle, iHBA, ihostID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	

	 /**
     * Verifies whether System Password entry is valid.
     *
     * @return  <code><b>true</b> VALID
        				   <code><b>false</b> INVALID
     */
	 public boolean verifyPassword( FullHost fhost) 
	 {
		 // A timeout of 0 is passed through to the RPC password check unchanged.
		 final long lDefaultTimeout = 0; 
	  	
	     return verifyPassword( fhost, lDefaultTimeout );
	 }
		
	 
	 /**
	   * Verifies whether System Password entry is valid.
	   * 
	   * @param timeout long Timeout to communicate with Host.
	   *
	   * @return  <code><b>true</b> VALID
	      				   <code><b>false</b> INVALID
	   */
	 public boolean verifyPassword( FullHost fhost, long timeout) 
	 {
	    
        boolean passwordGood = false; 
       
      try {
            /*
            ** Only the RPC interface is supported
            */
            if(fhost.getActiveInterface() == RPC_API_INTERFACE)
            {
                /*
                ** Cause RPC to perform an RPC function to our remote host
                */
                TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RPC_VerifyPasswordCmd() ");
                passwordGood = fhost.getRpcHost().RPC_VerifyPasswordCmd(  timeout );   
                   
                TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RPC_VerifyPasswordCmd(), passwordGood="+passwordGood);
               	                              
            }     

        }
        catch (Exception e)
        {
        	e.printStackTrace();
            
            passwordGood = false;
        }
        
        return(passwordGood);
    }

	 /**
     *
     * Get Information from the ISCSI Boot Firmware
     * 
     * @param fhost     The host instance
     *
     * @param hba       The HBA instance
     *
     * @param   bootInfo  Instance of BootInfo to receive the data when successful.
     *
     * @return  Standard return codes
     */
	public int getBootInfo( FullHost fhost, HBA hba, BootInfo bootInfo)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RPC_getBootInfoCmd() ");
            boolean currentErrorReturn = fhost.getRpcHost().RPC_getBootInfoCmd(hba, bootInfo);   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RPC_getBootInfoCmd(), errorState="+currentErrorReturn);
            
            if ( currentErrorReturn == true ) 
            	returnValue = API_STATUS_ERROR;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	
    public boolean RPC_RefreshAgentConfigCmd(FullHost fhost,iSCSIGwtRpcResponse callingFunction)
    {
		boolean errorStatus = false;
		try
		{
                if(fhost.getActiveInterface() == RPC_API_INTERFACE)
                {
                     /*
                      ** Cause RPC to perform an RPC function to our remote host
                      */
                     TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RPC_RefreshAgentConfigCmd() ");
                     errorStatus = fhost.getRpcHost().RPC_RefreshConfigCmd(callingFunction);
                     
                 } 	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// An exception reports false, which callers read as no error.
			errorStatus = false;
		}
		
		return errorStatus;
    	
    	
    }
	
	 public static final int SAVE_SUCCESSFUL = 0;
	 public static final int SAVE_ERROR      = 1;
	 
	   /*
	    * SaveHBAAllOperation
	    * 
	    * Determines HBAs that share the same physical card to avoid resetting 
	    * the same card more than once.
	    */
	  public int  SaveHBAAllOperation( HBA[] HBAList, FullHost fHost,
	                                   boolean DoResetAfter, 
	                                   boolean RefreshAfterReset, 
	                                   boolean ExitAfter, 
	                                   boolean SaveACB, 
	                                   iSCSIGwtRpcResponse callingFunction )
	 
	  {
		  int  status = SAVE_SUCCESSFUL; //Estimate success
		  
		  // Keep track of HBAs that need a reset.
		  ArrayList<HBA> HBAResetList = new ArrayList<HBA>();
		  boolean AtLeastOneNoneACB = false;
	  
	  	  // Array to store save HBA status
		  int[] HBAStatusList = new int[HBAList.length];
		  for (int ii = 0; ii < HBAList.length ; ii ++)
		  {
	  		  HBAStatusList[ii] = SAVE_SUCCESSFUL;
		  }  
	        		
		  try
		  {
			  boolean keepGoing = true;
			  if ( (HBAList == null) || (HBAList.length == 0) )
			  {
				 status = SAVE_ERROR;
			  }
			  else
			  {
		    	  // Determine the last port of each card in the list, only that one is reset.
		    	  boolean[] IsLastHBAPortList = new boolean[HBAList.length];
			      for (int ii = 0; ii < HBAList.length ; ii ++)
			      {
		                  String thisHBA_SN = (String)null;
		                  
		                  SuperHBA thisSuperHBA = null;
		                  if (HBAList[ii] != null)
		                	  thisSuperHBA = HBAList[ii].getSuperHBA();
		                  
			  	  		  HBA[] allPortsOnHBA = null;
			  	  		  if (thisSuperHBA != null)
			  	  			  allPortsOnHBA = thisSuperHBA.getHBAList();
			  	  		  
		                  // HBAs with no SuperHBA, or whose card has exactly one port, are always
		                  // treated as the last port and are always reset candidates.
		                  if ( ( allPortsOnHBA != null ) && (allPortsOnHBA.length != 1) )
		                  {
		                	  //Look to see if it is the last HBA in the list
		                      IsLastHBAPortList[ii] = true;
	  	  		  	          thisHBA_SN = HBAList[ii].getSerialNumberStr();
	  	  		  	      	  for (int jj = ii+1; jj < HBAList.length ; jj ++)
	  	  		  	      	  {
		  	  		  	        // Serial numbers are compared against every later element, so a
		  	  		  	        // later null entry or a null serial string throws here. The outer
		  	  		  	        // catch then returns the status reached so far.
		  	  		  	        if ( thisHBA_SN.equals(HBAList[jj].getSerialNumberStr()) )
		  	  		  	        {
		  	  		  	        	//there are more
		  	  		  	        	IsLastHBAPortList[ii] = false;
		  	  		  	        	break;
		  	  		  	        }
	  	  		  	      	  }
		                  }
		                  else
		                  {
		                	  IsLastHBAPortList[ii] = true;
		                  }
		                  
		                  if ( IsLastHBAPortList[ii] )
		                	  HBAResetList.add(HBAList[ii]);
			      }
		    	  
					  // Go through each HBA in the HBAList
			      	  for (int ii = 0; ii < HBAList.length; ii++)
			      	  {
			      		  HBA currentHBA = HBAList[ii];

			      		  // Set that we're doing an operation on this HBA
			      		  currentHBA.setOperationState(1);
			      		  FullHostRepository.getInstance().addFullHost(fHost);
			      		  // Tell response class we are doing an
			      		  // operation on the specified HBA
			      		  callingFunction.setHeaderData(currentHBA);
							  int CurrentSaveHBAIndex = ii;
							  TraceClient.traceAt(TraceClient.LEVEL_COM, "Saving HBAs, current Index=" +Integer.toString(CurrentSaveHBAIndex) + ", Keep Going=" + keepGoing);	 
							  
							  int resultSecurity = 0;
	  		  	  		  	  boolean thisACB = (SaveACB && currentHBA.isACBSupported()); 
	  		  	  		  	  if (!thisACB)
	  		  	  		  	  	 AtLeastOneNoneACB = true;
		  	  		  	  	  int result;
	  		  	  		  	  try
			  	  		      {
	  		  	  		  		 boolean resetRpcHBA = false;
	  		  	  		  		 // With DoResetAfter, only the last port of each card requests a
	  		  	  		  		 // reset. An ACB save, however, always forces a reset on its own
	  		  	  		  		 // port.
	  		  	  		  		 if (DoResetAfter)
	  		  	  		  			 resetRpcHBA = IsLastHBAPortList[ii]; 

	  		  	  		  		 // Only the last HBA refreshes the agent
	  		  	  		  		 boolean rpcRefreshAgent= false;
	  		  	  		  		 // Only the final element of HBAList asks the agent to refresh, so
	  		  	  		  		 // the agent is refreshed once per batch.
	  		  	  		  		 if (ii >= (HBAList.length-1))
	  		  	  		  			 rpcRefreshAgent= true;
	  		  	  		  		 // ACB save has to reset the HBA
	  		  	  		  		 if (thisACB)
	  		  	  		  		 {
	  		  	  		  			 resetRpcHBA = true;
	  		  	  		  		 }
	  	  	                   
	  		  	  		  		 // status is reset to success before each HBA. After the loop it
	  		  	  		  		 // is set to SAVE_ERROR if any HBA in HBAStatusList failed, and a
	  		  	  		  		 // failure also sets SAVE_ERROR for that iteration.
	  		  	  		  		 status = SAVE_SUCCESSFUL;
	  		  	  		  		 result = setFWData(currentHBA.getInstanceNumber(),
	  		  	  		  				              currentHBA,                		 
	  		  	  		  				              fHost,
	  		  	  		  				              this,
	  		  	  		  				              resetRpcHBA,
	  		  	  		  				              thisACB,
	  		  	  		  				              rpcRefreshAgent,
	  		  	  		  				              callingFunction
	  		  	  		  				              );   
		  	  		  	      }
			  		  	      catch (Exception e)
			  		  	 	  {
			  		  	 		  result = API_STATUS_ERROR;
			  		  			  e.printStackTrace();
			  		  		  }

			  		  	      // Change flags are cleared only on success, so a failed HBA keeps
			  		  	      // its pending changes for a retry.
			  		  	      if ( result == API_STATUS_NONE )
			  		  	      {
			  		  	    	  status = SAVE_SUCCESSFUL;
			  		  	    	  currentHBA.setGuiSettingsChanged(false);
			  		  	    	  currentHBA.setTargetSettingsChanged(false);
			  		  	    	  currentHBA.getBootInfo().setHasChanged(false);
			  		  	    	  HBAStatusList[ii] = SAVE_SUCCESSFUL;
			  		  	      }
			  		  	      else
			  		  	      {
			  		  	    	  TraceClient.traceAt(TraceClient.LEVEL_WARN, "setFWData failed: " + result);
			  		  	    	  HBAStatusList[ii] = SAVE_ERROR;
			  		  	      }
	
		  		  	    // Update status
		  		  	    if (resultSecurity != 0 || result != 0)
		  		  	    {
		  		  	    	// Operation failed on this HBA
		  		  	    	currentHBA.clearOperationState(1);
		  		  	    	callingFunction.setHeaderData(currentHBA);
		       		        status = SAVE_ERROR;
		       		        HBAStatusList[ii] = SAVE_ERROR;
		  		  	    }      
		  		  	    fHost.setRefreshIgnorePrompt(false);
			      	  }
			      	  
			      	  for (int jj = 0; jj < HBAList.length; jj++)
			      	  {
			      		  if (HBAStatusList[jj] == SAVE_ERROR)
			      			  status = SAVE_ERROR;
			      	  }
			      	  
			      	  // A forced host poll is triggered only when every HBA was saved with ACB.
			      	  if (SaveACB && !AtLeastOneNoneACB)
			      	  {
			      		  boolean force = true;
			      		  fHost.triggerHostPoll(force);
			      	  }
			  }
	      }
		  catch(Exception ex)
		  {
		    	ex.printStackTrace();
		  }
	      
		  return status; 
	  } 
	  
	  //------------------------------------------------------------------------------------
	  // Return an array of the HBAs to reset
	  public HBA[] getHBAResetList(ArrayList<HBA> HBAResetList)
	  {
		  HBA[] resetList = null;
		  
		  Object[] list = HBAResetList.toArray();
		  	
		  if (list == null || list.length <= 0 )
		  {
		    	resetList = new HBA[0];
		  }
		  else
		  {
		    	resetList = new HBA[list.length];
		    	for (int ii = 0; ii < list.length ; ii ++)
		    	{
		    	  resetList[ii] = (HBA) list[ii];
		    	}	
		  }
		  
		  return resetList;
	  }
	 
	 //------------------------------------------------------------------------------------
	  /**
	   * updateFlashV2Operation
	   * 
	   * Update the firmware using FlashUpdaterV2  
	   * 
	   * 
	   */
	   public void updateFlashV2Operation(HBA hba, 
				                String flashFileServerPath, 
				                int type, 
				                boolean allowReset, 
				                iSCSIGwtRpcResponse callingFunction )
	    
	  {
		   try
		   {
				RpcHost rHost = hba.getHost().getFullHost().getRpcHost();
				rHost.RPC_UpdateFlashV2Operation(hba, 
				                     flashFileServerPath, 
				                     type, 
				                     allowReset, 
				                     callingFunction);
				
		   }
		   catch(Exception ex)
		   {
			 ex.printStackTrace();
		   }
	  } //public void updateFlashV2Operation...
	 

	  /**
	    * SaveTargetSettingsOperation
	    * This function send only the connection options to Send Targets Command
	    * revamp from SendTargetsOperation(...).
	    * @return boolean: <code>true</code> : error happened during program execution
	    *                  <code>false</code>: No error happened during program execution
	    */
	 public boolean SaveTargetSettingsOperation( HBA hba, boolean waitForSave, 
	                                                       boolean doRefreshAfter, 
	                                                       boolean exitAfter,                                       
	                                                       iSCSIGwtRpcResponse callingFunction )
	 {
		  return SaveTargetSettingsOperation(hba, waitForSave, doRefreshAfter, 
	                                         exitAfter, false, false,                                        
	                                         callingFunction);
	 }
		
	 /**
	   * SaveTargetSettingsOperation
	   * This function send only the connection options to Send Targets Command
	   * revamp from SendTargetsOperation(...).
	   * @return boolean: <code>true</code> : error happened during program execution
	   *                  <code>false</code>: No error happened during program execution
	   */
	public boolean SaveTargetSettingsOperation( HBA hba, boolean waitForSave, 
	                                                         boolean doRefreshAfter, 
	                                                         boolean exitAfter,
	                                                         boolean ignoreNonSendTargetsErrors,
	                                                         boolean ignoreSendTargetsErrors,                                          
	                                                         iSCSIGwtRpcResponse callingFunction )
	{
	    return SaveTargetSettingsOperation(hba, waitForSave, doRefreshAfter, 
	                                       exitAfter, ignoreNonSendTargetsErrors, ignoreSendTargetsErrors,
	                                       false, null, callingFunction);
	} 
	 
	/**
	 * SaveTargetSettingsOperation 
	 * This function send only the connection options to Send Targets Command
	 * 
	 * Revamp from SendTargetsOperation(...).
	 * 
	 * @param hba
	 * @param waitForSave
	 * @param doRefreshAfter
	 * @param exitAfter
	 * @param ignoreNonSendTargetsErrors
	 * @param ignoreSendTargetsErrors
	 * @param discoveredTargetLogins
	 * @param targetsToLogin
	 * @param callingFunction
	 * @return boolean: <code>true</code> if the HBA configuration is invalid
	 */
	public boolean SaveTargetSettingsOperation( HBA hba, boolean waitForSave, 
                                                         boolean doRefreshAfter, 
                                                         boolean exitAfter,
                                                         boolean ignoreNonSendTargetsErrors,
                                                         boolean ignoreSendTargetsErrors,                                          
                                                         boolean discoveredTargetLogins,
                                                         DevDBEntry[] targetsToLogin,
                                                         iSCSIGwtRpcResponse callingFunction)
	{

		boolean isErrorReturn = false;
		
		// An invalid HBA configuration returns true before any entry is read or sent.
		if(!iSCSISupportFunctions.instance().isValidHBAConfig(hba))
		{
			//set error return here
			isErrorReturn = true;
			return(isErrorReturn);
		}

		DevDBEntry[] changedEntries = null, discoveredTargetLoginDDBs = null;
		
		// Makes a fresh array holding the same DevDBEntry references, so the caller's array itself
		// is not shared.
		if ( targetsToLogin != null )
		{
			discoveredTargetLoginDDBs = new DevDBEntry[targetsToLogin.length];
			for ( int ii=0; ii<targetsToLogin.length; ii++ )
			{
				discoveredTargetLoginDDBs[ii] = targetsToLogin[ii];
			}
		}
		
		// With discoveredTargetLogins and a null targetsToLogin, changedEntries is null and the
		// length access below throws.
		if ( discoveredTargetLogins )
		{
			changedEntries = discoveredTargetLoginDDBs;
		}
		else
		{
			changedEntries = hba.getDDBsChangeList();	
		}
		
		int[] connectionOptions = hba.getDDBsConnectionOptions(changedEntries);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "SaveTargetSettingsOperation - Total Number DDB Entries to Change="+changedEntries.length+
				          ", Current Number of ChapEntries Changed="+hba.getCHAPEntriesChanged().length);
		// Sends only when there are DDB changes, changed CHAP entries or removed CHAPs. Otherwise
		// the user is alerted and the response handler is called with null so the caller can
		// finish.
		if ( ( changedEntries.length > 0 ) ||
		     ( hba.getCHAPEntriesChanged().length > 0 )  ||
		     ( hba.getRemovedChaps().length > 0) 
		   )
		{      
			boolean rpcRefreshAgent = true;
	            
	        setAllDDBData(changedEntries, connectionOptions, hba, callingFunction, rpcRefreshAgent);
		
		}
		else
		{
			// The method still returns false here, since a cancelled save is not treated as an
			// error.
			Window.alert("No Target Entries selected, save operation cancelled. ");
			
			callingFunction.iSCSIGwtResponse( null );
		}
		
		return isErrorReturn;
	} 

	/**
	   * InteractiveSendTargetOperation Send DDBs in groups of 512 to be performed.
	   * This function send only the connection options to Send Targets Command
	   * revamp from SendTargetsOperation(...).
	   * @return boolean: <code>true</code> : error happened during program execution
	   *                  <code>false</code>: No error happened during program execution
	   */
	public boolean InteractiveSendTargetOperation( HBA hba, boolean waitForSave, 
	                                                         boolean doRefreshAfter, 
	                                                         boolean exitAfter,
	                                                         boolean ignoreNonSendTargetsErrors,
	                                                         boolean ignoreSendTargetsErrors,                                          
	                                                         boolean discoveredTargetLogins,
	                                                         DevDBEntry[] targetsToLogin,
	                                                         iSCSIGwtRpcResponse callingFunction)
	{

		final int MAX_DDBS_PER_CALL = 512;
	  
		boolean isErrorReturn = false;
	    
		if(!iSCSISupportFunctions.instance().isValidHBAConfig(hba))
		{
			//set error return here
			isErrorReturn = true;
			return(isErrorReturn);
		}

		DevDBEntry[] changedEntries = null;
		
		if ( discoveredTargetLogins )
		{
			changedEntries = targetsToLogin;
		}
		else
		{
			changedEntries = hba.getDDBsChangeList();	
		}
		
		int[] connectionOptions = hba.getDDBsConnectionOptions(changedEntries);
		TraceClient.traceAt(TraceClient.LEVEL_COM, "InteractiveSendTargetOperation - Total Number DDB Entries to Change="+changedEntries.length+
				          ", Current Number of ChapEntries Changed="+hba.getCHAPEntriesChanged().length);
		
		// divide these entries into groups of 512 entries
		int numberRPC_Calls = ((changedEntries.length)/MAX_DDBS_PER_CALL) + 1;
		DevDBEntry[] limitedEntries;
		int[] limitedConnOptions;
		// Groups are sent from the highest index down to 0, so the tail chunk goes out first. For
		// 600 entries the order is entries 512..599, then 0..511.
		for (int ii=numberRPC_Calls-1; ii>=0; ii--)
		{
			// get next chunk of DDB entries and their associated connection options
			limitedEntries = getLimitedEntries(changedEntries, MAX_DDBS_PER_CALL, ii);
			limitedConnOptions = getLimitedConnOptions(connectionOptions, MAX_DDBS_PER_CALL, ii);
			
			int tempSaveResult;
			
			TraceClient.traceAt(TraceClient.LEVEL_COM, "InteractiveSendTargetOperation - Processing Group="+ii+", NumEntries="+limitedEntries.length);
		      for (int mm = 0 ; mm < limitedEntries.length; mm ++)
		      {
		         TraceClient.traceAt(TraceClient.LEVEL_COM, "DDB TIG=" + limitedEntries[mm].getTargetID() + 
		        		 ", Options=0x" + Integer.toHexString(limitedEntries[mm].getOptions()) + 
		        		 ", ChangeBitMap=0x" + Integer.toHexString(limitedEntries[mm].getChangeBitMap()) +
		        		 ", connectionOptions=0x" + Integer.toHexString(limitedConnOptions[mm]));
		      }    
	  
	        // Send over a group of DDB entries to InteractiveSendTargets() to do the proper operation
	        tempSaveResult = interactiveSendTargets(limitedEntries, limitedConnOptions, hba, callingFunction);
	    	  
	      
	        // We do not return error to calling function for chunk processing failure.
	    		if (tempSaveResult != 0)
	    		{
	    		  TraceClient.traceAt(TraceClient.LEVEL_COM, "InteractiveSendTargetOperation- Bad Return Status from setAllDDBData, Group="+ii+", Return Status="+tempSaveResult);	
	    		}
		}
		    
		return isErrorReturn;
	} 
	
    public DevDBEntry[] getLimitedEntries(DevDBEntry[] changedEntries, int maxDDBs, int groupNumber)
    {
    	// get subset of all changed DDB entries of size maxDDBs
    	
    	// calc start and last index for this chunk
    	int minIndex = (groupNumber)*(maxDDBs);
    	int maxIndex = minIndex + maxDDBs;
    	    	
    	if (maxIndex > changedEntries.length)
    	{
    		maxIndex = changedEntries.length;    	
    	}
    	
    	// define the array of DDBs for this group range
    	DevDBEntry[] tempEntries = new DevDBEntry[maxIndex-minIndex];
        int jj = 0;
		for (int ii=minIndex; ii<maxIndex; ii++)
		{
			tempEntries[jj] = changedEntries[ii];
			jj++;
		}
		return tempEntries;
    }
    
    public int[] getLimitedConnOptions(int[] connectionOptions, int maxDDBs, int groupNumber)
    {
    	// get subset of all connection options
    	// this list should correspond to the DDB entries list of the same group number
    	
    	// calc start and last index for this chunk
    	int minIndex = (groupNumber)*(maxDDBs);
    	int maxIndex = minIndex + maxDDBs;
    	 
    	if (maxIndex > connectionOptions.length)
    	{
    		maxIndex = connectionOptions.length;    	
    	}
    	
    	// define the array of options for this group range
    	int[] tempOptions = new int[maxIndex-minIndex];
        int jj = 0;
		for (int ii=minIndex; ii<maxIndex; ii++)
		{
			tempOptions[jj] = connectionOptions[ii];
			jj++;
		}
		return tempOptions;
    	
    }
    
    BootInfo m_binfo;
    HBA m_Hba;
    FullHost m_RHost;
        
	/**
	   * SaveBIOSOnlyOperation  
	   * Save BIOS only parameters to Host
	   */
    public int SaveBIOSOnlyOperation( HBA hba, BootInfo binfo, iSCSIGwtRpcResponse callingFunction )
    {
	        int status = SAVE_SUCCESSFUL;
	        
	        int result;    
	           
	        // These fields keep the last BIOS save's HBA, boot info and host on the shared
	        // singleton, so overlapping calls overwrite each other.
	        m_binfo = binfo;
	        m_Hba = hba;
	        m_RHost = hba.getHost().getFullHost();
	    	
	        // Set that we're doing an operation on this HBA
	        m_Hba.setOperationState(1);
	        FullHostRepository.getInstance().addFullHost(m_RHost);
	        
	        // Tell response class we are doing an
	        // operation on the specified HBA
	        callingFunction.setHeaderData(m_Hba);
	    		
		  	{	  	    	 	 
	  		  	  //Send to Agent
	  		  	  result = binfo.saveToNVRAM( m_Hba, callingFunction );  	    
		  
	  		  	  // saveToNVRAM's result is compared to SAVE_SUCCESSFUL, which is 0. Any non-zero
	  		  	  // value marks the boot devices as still changed.
	  		  	  if ( result == SAVE_SUCCESSFUL )
		  		  {
	  		  		m_Hba.setBIOSBootDevicesChanged(false);                		
		  		  } 
	  		  	  else
	  		  	  {
		  		  	System.out.println("saveToNVRAM failed: " + result);
		  		  	m_Hba.setBIOSBootDevicesChanged(true);
		  		  	status = SAVE_ERROR;
	  		  	  } 
	        
		      	  // Operation complete on this HBA
		      	  m_Hba.clearOperationState(1);
		      	  FullHostRepository.getInstance().addFullHost(m_RHost);
		      	  // Tell response class we are doing an
		      	  // operation on the specified HBA
		      	  callingFunction.setHeaderData(m_Hba);
			  		  
		  		  // Force a host poll now that the operation state has been cleared
		  		  m_RHost.triggerHostPoll(true);
	    	}

             return status;
    }
	

	
  	
    /**
     * Save the HBA settings to the host.
     * 
     * @param handle
     *      Input
     *      Handle of the target HBA device
     * 
     * @param iHBA     HBA object
     *      Input
     *      The HBA instance 
     *  
     * @param fhost     FullHost host
     *      Input
     *      The Host Instance
     *  
     * @param callingFunction  Response handler of the operation.
     *
     * @return  Standard return codes
     *          <code>API_STATUS_NONE</code> for Success
     *          <code>API_STATUS_ERROR</code>  for Failure
     *          
     */
	public int setFWData(int handle, HBA iHBA, FullHost fhost, 
	                      iSCSIGwtRpcResponse callingFunction )
	{
        // Convenience overload: resets the HBA, refreshes the agent and does not save ACB.
        Object statusAfterAlarmOperation = null;
        boolean rpcResetHBA     = true;
        boolean rpcRefeshAgent  = true;
        boolean saveACB = false;
		return setFWData(handle, iHBA, fhost, statusAfterAlarmOperation, rpcResetHBA, saveACB, rpcRefeshAgent, callingFunction);
	}

	 /**
     * Save the HBA settings to the host.
     * 
     * @param handle
     *      Input
     *      Handle of the target HBA device
     * 
     * @param iHBA     HBA object
     *      Input
     *      The HBA instance 
     *  
     * @param fhost     FullHost host
     *      Input
     *      The Host Instance
     *  
     * @param statusAfterAlarmOperation
     * @param rpcResetHBA      Reset the HBA after the save
     * @param saveACB          Save the ACB settings
     * @param rpcRefreshAgent  Refresh the agent after the save
     * @param callingFunction  Response handler of the operation.
     *
     * @return  Standard return codes
     *          <code>API_STATUS_NONE</code> for Success
     *          <code>API_STATUS_ERROR</code>  for Failure
     *          
     */
	public int setFWData(int handle, HBA iHBA, FullHost fhost, 
            Object statusAfterAlarmOperation,
            boolean rpcResetHBA,
            boolean saveACB,
            boolean rpcRefreshAgent,
            iSCSIGwtRpcResponse callingFunction)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    boolean iSCSIDefault = false;
		    boolean errorReturned = fhost.getRpcHost().RPC_SaveAllHBAOperationCmd( iHBA , 
		            iSCSIDefault,
		            statusAfterAlarmOperation,
		            rpcResetHBA,
		            saveACB,
		            rpcRefreshAgent,
				    callingFunction);
		    
		    if ( errorReturned )
		    {
		    	returnValue = API_STATUS_ERROR;
		    }
		    
		    if ( errorReturned )
		    {
		    	returnValue = API_STATUS_ERROR;
		    }
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	    
	 /**
     * Set the iSCSI default settings of iHBA
     *
     * @param   iHBA  Instance of HBA component device object.
     * 
     * @return  <code>false</code> if the defaults were saved successfully, 
     *          <code>true</code> on error
     */
	public boolean setISCSIDefaults(int handle, HBA iHBA, FullHost fhost, iSCSIGwtRpcResponse callingFunction)
	{
		// Returns true on error. Starts as true so that a failed sequence refresh returns an error
		// without attempting the save.
		boolean returnValue = true;
		try
		{
		    // Sequence numbers are refreshed before the save. If the refresh fails, the defaults
		    // are not sent.
		    boolean errorReturned = fhost.getRpcHost().RPC_RefreshSequencNumbersCmd(iHBA, null);
		    
			if (!errorReturned )
		    	{
						boolean iSCSIDefault = true;
			    errorReturned = fhost.getRpcHost().RPC_SaveAllHBAOperationCmd( iHBA , 
			    											   iSCSIDefault,
						    								   callingFunction);
			    	returnValue = errorReturned;
		    	}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = true;
		}
		return returnValue;
	}
	
    
    /**
     * Store data on the Chap Table
     *
     * @param   cTable       Contains the chap table
     *          cRemovedTable Array of removed chap entries.
     * 
     * @return  <code>0</code> if the chap table was stored
     *          successfully. Otherwise the corresponding error code is returned.
     */
	public int setCHAPTableData(HBA hba, CHAPTableEntry[] cTable, CHAPTableEntry[] cRemovedTable )
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    FullHost fhost = hba.getHost().getFullHost();
		    returnValue = fhost.getRpcHost().RPC_setCHAPTable( hba );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	  /**
     * Set the data of a single DDB entry.
     *
     * @param   targetID  Target ID of the DDB entry.
     * 
     * @param   options  The connection options of the DDB entry.
     *     
     * @return  <code>0</code> if the data was set successfully, otherwise
     *          the error status is returned.
     */
	public int setDDBData( int handle, 
	                       DevDBEntry iDDB, 
	                       int targetID, 
	                       int options, 
	                       HBA hba,
	                       iSCSIGwtRpcResponse callingFunction,
	                       boolean rpcRefreshAgent )
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    DevDBEntry[] entries = new DevDBEntry[1];
		    entries[0] = iDDB;
		    int[] connectOptions = new int[1];
		    connectOptions[0] = options;
		    
		    TraceClient.traceAt(TraceClient.LEVEL_TRACE, "*** [setDDBData]-iDDB TargetID="+iDDB.getTargetID()+", targetID="+targetID+", ConnectOptions=0x"+Integer.toHexString(options));
		    	    
		    returnValue = setAllDDBData(entries, connectOptions, hba, callingFunction, rpcRefreshAgent);
		}
			
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
    /**
     * Refresh the sequence numbers of the HBA.
     *       
     * @param hba get the host, using any hba under the host should be fine
     * 
     * @return  <code>0</code> if the refresh was successful, otherwise
     *          <code>API_STATUS_ERROR</code>.
     */
	
	public int refreshSequenceNumbers( HBA hba, iSCSIGwtRpcResponse callingFunction )
	{
		int returnValue = API_STATUS_NONE;
		
		try
		{
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "*** refreshSequenceNumbers Called");
			
			boolean thisReturn = true;
			if ( hba != null )	
			{		
			  thisReturn = hba.getHost().getFullHost().getRpcHost().RPC_RefreshSequencNumbersCmd(hba, callingFunction);
			}
			
			// A null HBA leaves thisReturn true and so reports API_STATUS_ERROR.
			returnValue = thisReturn ? API_STATUS_ERROR : API_STATUS_NONE ;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

	
	
    public int setAllDDBData(DevDBEntry[] entries, int[] connectOptions, HBA hba,
                             iSCSIGwtRpcResponse callingFunction, boolean rpcRefreshAgent)
    {
		int returnValue = API_STATUS_NONE;
		try
		{
		    // errorReturned is never set, so the result is whatever RPC_setTargetDataCmd returns.
		    boolean errorReturned = false;
		    
			if (! errorReturned )
		    	{   
				
				TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RPC_setTargetDataCmd()");
				        
			    returnValue = hba.getHost().getFullHost().getRpcHost().RPC_setTargetDataCmd( entries, connectOptions, hba, callingFunction, rpcRefreshAgent);
			    TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RPC_setTargetDataCmd(), errorState="+errorReturned);
		    	}
			if (errorReturned)
			  returnValue = API_STATUS_ERROR;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}

    public int interactiveSendTargets(DevDBEntry[] entries, int[] connectOptions, HBA hba,
                             iSCSIGwtRpcResponse callingFunction)
    {
		int returnValue = API_STATUS_NONE;
		
		// The entry and option arrays must be non-null, non-empty and of equal length. Otherwise
		// the call fails with API_STATUS_ERROR and no RPC is sent.
		if ( (entries == null) || (connectOptions == null) || (entries.length == 0) || (connectOptions.length == 0) 
			|| (connectOptions.length != entries.length) )
			return API_STATUS_ERROR;
				
		try
		{
			boolean errorReturned = false;
			
			{   
				
				TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIServerAPI.Posted RPC_InteractiveSendTarget()");
				        
			    returnValue = hba.getHost().getFullHost().getRpcHost().RPC_InteractiveSendTarget( entries, connectOptions, hba, callingFunction);
			    TraceClient.traceAt(TraceClient.LEVEL_COM, "iSCSIServerAPI.Response RPC_InteractiveSendTarget(), errorState="+errorReturned);
		   }
			
		   if (errorReturned)
			  returnValue = API_STATUS_ERROR;	    
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
        
    public int setBootInfo(FullHost fhost, HBA hba, BootInfo binfo, iSCSIGwtRpcResponse callingFunction)
	{
    	boolean rebuildAgentYes = true;
    	return setBootInfo(fhost, hba, binfo, rebuildAgentYes, callingFunction);
	}

	public int setBootInfo(FullHost fhost, HBA hba, BootInfo binfo, boolean rebuildAgentYes,
                                                  iSCSIGwtRpcResponse callingFunction)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RPC_setBootInfo() ");
            returnValue = fhost.getRpcHost().RPC_setBootInfo(hba, binfo, rebuildAgentYes, callingFunction);   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RPC_setBootInfo(), errorState="+returnValue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	   /**
     * Sets the passwords for System Password and Change Wizard.
     *  
     * @param fhost The host instance
     * 
     * @param passwordType The password type.
     * 
     * @param SysLogin System Login String.
     * 
     * @param SysPassword System Password String.
     * 
     * @param OldPassword Old password.
     * 
     * @param NewPassword New password String.
     * 
     * @param VerifyPassword Verification of the new password.
     * 
     * @return
     * <code>0</code> (no errors) or an error status value.
     */
    public int setPassword(FullHost fhost, int passwordType, String SysLogin, String SysPassword,
                                           String OldPassword, String NewPassword, String VerifyPassword,
                                           Object responseClass, Object jpanelClass)
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted RPC_setPassword() ");
            returnValue = fhost.getRpcHost().RPC_setPassword(passwordType, SysLogin, SysPassword,
                                                                           OldPassword, NewPassword, VerifyPassword,
                                                                           responseClass, jpanelClass); 
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response RPC_setPassword(), errorState="+returnValue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	public int ping(IPAddr ipAddr, int count, 
			         HBA hba,
			         int srcAddrID,
			         int packetSize,
			         iSCSIGwtRpcResponse callingFunction)
	{		
	    // A null HBA fails fast. A non-null HBA without a host still throws before the try block.
	    if( hba==null )
	    {	        
	        int returnValue = API_STATUS_ERROR;
	        return returnValue; 
	    }
		   
		final FullHost fhost = hba.getHost().getFullHost();

		int returnValue = API_STATUS_NONE;
		try
		{
			final int returnData = fhost.getRpcHost().RPC_DiagPingOperationCmd(hba,  ipAddr, count,
                                                                                srcAddrID, packetSize,
                                                                				callingFunction);			
            returnValue = returnData;
		}
		catch (Exception e)
		{	       
		    e.printStackTrace();
		    returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
	
	/**
     * Performs the necessary operations to generate a Read-Write Buffer Diagnostic Command
     * on the HBA.
     * 
     * @param hba 
     * 				The HBA to diag
     * 
     * @param handler
     *              Response handler of the operation.
     *          
     * @return <code>0</code> (no errors) or an error status value.
     */
    public int readWriteBufferTest(HBA hba,
    		iSCSIGwtRpcResponse handler)
	{
    	if( hba==null )
	    {	        
	        int returnValue = API_STATUS_ERROR;
	        return returnValue; 
	    }
		   
		final FullHost fhost = hba.getHost().getFullHost();

		int returnValue = API_STATUS_NONE;
		try
		{
            {
            	final int returnData = fhost.getRpcHost().RPC_ReadWriteOperationCmd( hba,                                               
                                                                    handler);
            	returnValue = returnData;
            }
		}
		catch (Exception e)
		{	            
		    e.printStackTrace();
		    returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
	
  
	
	/**
     * Performs the necessary operations to generate a Loopback Command Test
     * on the HBA.
     * 
     * @param hba 
     * 				The HBA to diag
     *              
     * @param callingFunction
     *              Response handler of the operation.
     *          
     * @return <code>0</code> (no errors) or an error status value.
     */
    public int loopbackTest( HBA hba, iSCSIGwtRpcResponse callingFunction)
	{
    	if( hba==null )
	    {	        
	        int returnValue = API_STATUS_ERROR;
	        return returnValue; 
	    }
		   
		final FullHost fhost = hba.getHost().getFullHost();

		int returnValue = API_STATUS_NONE;
		try
		{
		    final int returnData = fhost.getRpcHost().RPC_LoopbackOperationCmd(hba, 
		    		callingFunction);
		    returnValue = returnData;
		}
		catch (Exception e)
		{
		   	e.printStackTrace();		                        
		    returnValue = API_STATUS_ERROR;
		}
		return returnValue;
	}
    
    public int retrieveDiagFiles(int handle, String fileName, FullHost fhost, int fileType )
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted getFWFIlesCmd()");
		    int currentErrorReturn = fhost.getRpcHost().RPC_getFWFilesCmd( handle, fileName, fileType );   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response getFWFIlesCmd(), errorState="+currentErrorReturn);
            
            returnValue = currentErrorReturn;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		
		return returnValue;
	}

	
	/*
	 * iSCSIUpdateFW
	 * 
	 * Not supported, always returns false.
	 */

	public boolean iSCSIUpdateFW( int handle, String fileName, short type, 
                         FullHost fhost, HBA hba,
                         Object statusAfterAlarmOperation, HostRpcReturnStatus rpcReturnStatus )
	{
		boolean returnValueOk = false;
		return returnValueOk;
	}
	
	/*
	 * iSCSIGetDriverVersion
	 * 
	 *  @return String the passed in version string
	 */	
	public String iSCSIGetDriverVersion( int handle, String fileName, 
                                            FullHost fhost, HBA hba, String versionString)
	{
		return versionString;
	}
	
	/**
	 * Returns true on success. A host poll is triggered whenever the RPC call returns, even if it
	 * reported an error.
	 */
	public boolean iSCSIUpdateDriver(  int handle, String fileName, FullHost fhost, HBA hba, boolean userZip)
	{

		boolean errorReturned = false;
		
		try
		{
			errorReturned = fhost.getRpcHost().RPC_UpdateDriverCmd(fileName, hba, userZip );
			
			fhost.triggerHostPoll();
		}			
		catch (Exception e)
		{	            
		  errorReturned = true;
		  e.printStackTrace();	  
		}	    
		
		boolean returnValueOk;
		if (errorReturned)
		{
			returnValueOk = false;
		}
		else
		{
			returnValueOk = true;
		}
		return returnValueOk;
	}

	
	/**
	 * Returns true on success, the opposite sense of most boolean methods here. The sequence
	 * numbers must be refreshed before the reset; if that fails, a dialog is shown and false is
	 * returned.
	 */
	public boolean resetISCSIHBA(HBA hba, HostID ihostID, Object statusAfterAlarmOperation )
	{
		boolean noErrorReturnValue = false;
		try
		{
		    FullHost fhost = hba.getHost().getFullHost();
			boolean errorReturned = hba.getHost().getFullHost().getRpcHost().RPC_RefreshSequencNumbersCmd(hba, null);
		    
			if (! errorReturned )
		    	{
						errorReturned = fhost.getRpcHost().RPC_ResetAdapterCmd( hba, statusAfterAlarmOperation );
						if ( errorReturned )
						{
							noErrorReturnValue = false;
						}
				    else
				    {
		                noErrorReturnValue = true;
				    }
		    	}
		    else
		    {		        
		           iSCSISupportFunctions.instance().showMessageDialogWithSyncLater( 
		                   iSCSISupportFunctions.instance().getMainWindow(), 
		                   iSCSIConstants.getMsgString("iscsi.iscsi.unable_to_contact_host_for_reset") + fhost.getHost().getHostName(),
				           iSCSIConstants.getMsgString("iscsi.host_connect_error"), 
				           0);
		          noErrorReturnValue = false;
		    }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		    noErrorReturnValue = false;
		}
		
		return noErrorReturnValue;
	}

	
	/**
	 * Returns the RPC's error flag, so true means error. An exception returns false, which is
	 * indistinguishable from success.
	 */
	public boolean resetISCSICounters( int handle, int portNum, FullHost fhost, HBA hba )
	{
		boolean returnValue = false;
		try
		{
		    TraceClient.traceAt(TraceClient.LEVEL_COM, "Posted resetiSCSICounters()");
			boolean currentErrorReturn = fhost.getRpcHost().RPC_resetiSCSICountersCmd( hba, portNum );   
            
            TraceClient.traceAt(TraceClient.LEVEL_COM, "Response resetiSCSICounters(), errorState="+currentErrorReturn);

            returnValue = currentErrorReturn;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = false;
		}
		return returnValue;
	}

	/**
     * Sends a logout for the DDB entry with the specified target ID.
     *
     * <p>The DDB entry is looked up in the flash entries, then in the device database
     * entries; if not found a new entry with the target ID is used.
     *
     * @param   handle  the handle to the hba
     * 
     * @param   targetID  The target ID of the DDB entry to logout.
     * 
     * @param   options The logout connection options.
     *
     * @return  <code>0</code> on success, otherwise the error status.
     */
	public int logoutDDB( int handle, int targetID, int options, int newIndex, 
	                      HBA hba, FullHost fhost )
	{
		int returnValue = API_STATUS_NONE;
		try
		{
		      // The target is looked up in the flash entries first, then in the device database.
		      // If neither has it, a bare entry with only the target ID is sent.
		      DevDBEntry iDDB = fhost.findDevDDBEntry( hba.getFlashDeviceDataBaseEntries(), targetID );
		      if ( iDDB == null )
		      {
		    	  iDDB = fhost.findDevDDBEntry( hba.getDeviceDataBaseEntries(), targetID );
		    	  
		    	  if ( iDDB == null )
		    	  {
		    		  iDDB = new DevDBEntry();
		    		  iDDB.setTargetID( targetID );
		    	  }
		      } 
		      
			  DevDBEntry[] entries = new DevDBEntry[1];
			  entries[0] = iDDB;
			  int[] connectOptions = new int[1];
			  connectOptions[0] = options;
			 
			  System.out.println("*** [logoutDDB]-iDDB TargetID="+iDDB.getTargetID()+", targetID="+targetID+", ConnectOptions=0x"+Integer.toHexString(options));     	    
			      
			  boolean rpcRefreshAgent = true;
			  // A null response handler is passed, so no callback is made for this logout.
			  returnValue = setAllDDBData(entries, connectOptions, hba, null, rpcRefreshAgent);
			  
			  TraceClient.traceAt(TraceClient.LEVEL_COM, "Response logoutDDB(), returnValue="+returnValue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnValue = API_STATUS_ERROR;
		}
		
		return returnValue;
	}
	
	/*            */
	/* Obtain the operating system Host Information. */
	/*            */
	public void getHostInfo(iHost host, boolean force)
	{
		try
		{
			if ( (host != null) && ( host.getFullHost() != null ) && (host.getFullHost().getRpcHost() != null ) )
			{
			  FullHost fhost = host.getFullHost();
				
			  fhost.getRpcHost().RPC_getHostInfo();
			}
			else
				TraceClient.warn( "iSCSIServerAPI.getHostInfo(): Called in RPC mode, but Null host or rpchost");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();	
		}
    }
	
	public String determineLocalHostName()
	{
		String hostName = "Unknown";
		
		return hostName;
	}
	
	public static Object getLocalIPv4HostAddress() 
	{
		return null;
	}
	
	public static Object getIPv4HostAddress(String hostName) 
	{
		return null;
	}
	
}
