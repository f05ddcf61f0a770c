package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.RPCWaitFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ChunkedFile;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.io.Serializable;

public class RpcHost extends ConfigurationManager implements Serializable
{
	private FullHost m_FullHost = null;
	private RpcDataTranforms m_Xforms = null;
	protected static long MAX_RPC_FUNCTION_WAIT;
	protected volatile boolean m_GettingIscsiData = false;
	public static final String FLASH_UPDATE_REQUIRES_REBOOT_MESSAGE = iSCSIConstants.getMsgString("iscsi.flashupdate.needsreboot.message", "An operating system reboot is required to activate the new firmware");

	//  UpdateFlashV2=================================================
	private boolean m_UpdateFlashV2RequestPending = false;
	private HBA m_UpdateFlashV2LastHBA = null;
	private iSCSIGwtRpcResponse m_UpdateFlashV2LastCallingFunction = null;

	private boolean m_SetTargetRequestPending = false;
	private volatile HBA m_SetTargetLastHBA = null;

	public void RPC_UpdateFlashV2Operation(HBA hba, String flashFileServerPath, int type, boolean allowReset, iSCSIGwtRpcResponse callingFunction)
	{
		m_UpdateFlashV2LastHBA = hba;
		m_UpdateFlashV2LastCallingFunction = callingFunction;

		if ( m_UpdateFlashV2RequestPending )
		{
			TraceClient.traceAt(500,"RPC_UpdateFlashV2Operation already in progress***");
			return;
		}

		if ( hba == null )
		{
			TraceClient.warn("RPC_UpdateFlashV2Operation ERROR, hba=null ***");
			return;
		}

		AsyncCallback callbackUpdateFlashV2 = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				m_SetTargetRequestPending = false;
				String hostname = "N/A";
				PSequenceNumbers thisStatus = (PSequenceNumbers)result;
				int errorReturn = thisStatus.value.status.iStatus;
				if ( m_SetTargetLastHBA != null )
				{
					if ( (m_SetTargetLastHBA.isHilda() && iSCSIConstants.isHildaNoFullReset() )
						|| m_SetTargetLastHBA.getSuperHBA().getResetProtectBiosRequired()
						|| m_SetTargetLastHBA.getSuperHBA().getResetProtectFCBiosRequired())
						TraceClient.warn(RpcHost.FLASH_UPDATE_REQUIRES_REBOOT_MESSAGE);
					hostname = m_SetTargetLastHBA.getiSCSIAdapter().getHost().getHostName();
				}
				TraceClient.traceAt(500,"Response RPC_UpdateFlashV2Operation() - "+hostname);
				if ( m_UpdateFlashV2LastCallingFunction != null )
				{
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setStatus(errorReturn);
					respObj.setReturnObject(result);
					respObj.setRPC_CallType(38);
					m_UpdateFlashV2LastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
			public void onFailure(Throwable caught)
			{
				if ( m_UpdateFlashV2LastCallingFunction != null )
				{
					m_SetTargetRequestPending = false;
					TraceClient.traceAt(100,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.saveChunkedFile, null return ");
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setStatus(1);
					respObj.setRPC_CallType(38);
					m_UpdateFlashV2LastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
		};
		ChunkedFile outbuffCmd = new ChunkedFile();
		outbuffCmd.iFileCookie = 0;
		outbuffCmd.iCurrentChunk = 0;
		outbuffCmd.iNumberOfChunks = 0;
		outbuffCmd.iFileType = type;
		outbuffCmd.iSequenceNumber = getStoredSequenceNumber();
		outbuffCmd.iAdapterNumber = hba.getAdapterNumber();
		if ( type == 1 )
			outbuffCmd.security = m_FullHost.getROMSecurity();
		else
			outbuffCmd.security = m_FullHost.getSecurity();
		TraceClient.traceAt(500,"SaveChunkedFile() iSequenceNumber - "+outbuffCmd.iSequenceNumber);
		if ( allowReset && (!hba.isHilda() || !iSCSIConstants.isHildaNoFullReset()) && !hba.getSuperHBA().getResetProtectBiosRequired() && !hba.getSuperHBA().getResetProtectFCBiosRequired()
			|| (type == 2) )
		{
			outbuffCmd.iCommitValue = m_Xforms.GetAdapterSaveCommitValue();
		}
		else
		{
			// HILDA issue
			outbuffCmd.iCommitValue = m_Xforms.GetAdapterSaveCommitValue("none");
			if ( hba.isHilda() && iSCSIConstants.isHildaNoFullReset() )
				TraceClient.warn(RpcHost.FLASH_UPDATE_REQUIRES_REBOOT_MESSAGE);
			else if ( hba.getSuperHBA().getResetProtectBiosRequired() )
			{
				if ( hba.getBootInfo().getNonSupportedFwVersion() )
				{
					TraceClient.warn(RpcDataTranforms.NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
					Window.alert(RpcDataTranforms.NO_HBA_RESET_FROM_BIOS_W_OLDFW_HBA_MESSAGE);
				}
				else
				{
					TraceClient.warn(RpcDataTranforms.NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
					Window.alert(RpcDataTranforms.NO_HBA_RESET_FROM_BOOT_ENABLED_HBA_MESSAGE);
				}
			}
			else if ( hba.getSuperHBA().getResetProtectFCBiosRequired() )
			{
				TraceClient.warn(RpcHost.FLASH_UPDATE_OTHER_PROTOCOL_BFS_REQUIRES_REBOOT_MESSAGE);
				Window.alert(RpcHost.FLASH_UPDATE_OTHER_PROTOCOL_BFS_REQUIRES_REBOOT_MESSAGE);
			}
		}
		String hostname = "N/A";
		if ( m_UpdateFlashV2LastHBA != null )
			hostname = m_UpdateFlashV2LastHBA.getiSCSIAdapter().getHost().getHostName();;
		TraceClient.traceAt(500,"Posting RPC setTargetDataV3() - "+hostname);
		m_SetTargetRequestPending = true;
		MainEntryPoint.getService().updateiSCSIFlashV2(hostname, flashFileServerPath, outbuffCmd, callbackUpdateFlashV2);
	}

	public boolean RPC_ChunkedFWImageCmd(String filename, int type, HBA hba, Object statusAfterAlarmOperation, HostRpcReturnStatus rpcReturnStatus)
	{
		boolean errorReturn = true;
		return errorReturn;
	}

	public boolean RPC_getLinkStatusCmd()
	{
		boolean goodRpcStat = false;
		TraceClient.traceAt(500,"RPC_getLinkStatusCmd - Posted getLinkStatus() - "+getHostName());
		RPCWaitFunctions rpcWait = new  RPCWaitFunctions(false);
		StatusList statusList = (StatusList)rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT, 13, 2, new Integer(-1));
		TraceClient.traceAt(500,"RPC_getLinkStatusCmd - Response getLinkStatus() - "+getHostName());
		if ( (statusList != null) && (!rpcWait.getErrorState()) )
		{
			goodRpcStat = processLinkStatus(statusList, rpcWait.getOutputComObject());
			if ( m_FullHost.getHostStatusChange() )
			{
				TraceClient.traceAt(500,"RPC_getLinkStatusCmd - Response to getLinkStatus(),STATUS CHANGE, errorState="+(!goodRpcStat));
				// This next call causes a screen redraw
				m_FullHost.setGUIRefreshNeeded();
			}
			else
				TraceClient.traceAt(500,"RPC_getLinkStatusCmd - Response to getLinkStatus(),No Change, errorState="+(!goodRpcStat));
			try
			{
				if ( goodRpcStat )
				{
					String onreset_noupdate = Utilities.getProperty("iscsi.onreset.noupdate");
					if ( onreset_noupdate != null )
						TraceClient.traceAt(500,"RPC_getLinkStatusCmd - iscsi.onreset.noupdate = "+onreset_noupdate.equalsIgnoreCase("true"));
					if ( (!m_GettingIscsiData) && m_FullHost.getHostStatusChange() && m_FullHost.isUpdateOk(null) )
						m_FullHost.setPerformHostRefresh(true);
					else
						TraceClient.traceAt(500,"RPC_getLinkStatusCmd - *** NO Update - Either no HostStatusChange or Resetting hba or RefreshInProgress("+m_FullHost.getHostStatusChange()+", "+m_FullHost.ishbaResetting()+", "+m_FullHost.getPerformHostRefresh()+")");
					m_GettingIscsiData = false;
				}
				else
					TraceClient.warn("RPC_getLinkStatusCmd - Bad Status in getLinkStatus() command");
			}
			catch ( Exception err )
			{
				TraceClient.warn("RPC_getLinkStatusCmd - Error determining status of getLinkStatus() command");
				err.printStackTrace();
			}
		}
		return (!goodRpcStat);
	}

	// Adapter numbers of the HBAs that need an RPC update, -1 for the others
	public int[] determineHBARpcUpdateList()
	{
		int[] updateList = null;
		HBA[] hbaList = getHBAList();
		if ( hbaList != null )
		{
			updateList = new int[hbaList.length];
			for ( int ii = 0; ii < hbaList.length; ii++ )
			{
				if ( hbaList[ii].isRpcUpdateNeeded() && m_FullHost.isUpdateOk(m_FullHost.findHBA(hbaList[ii].getAdapterNumber())) )
					updateList[ii] = hbaList[ii].getAdapterNumber();
				else
					updateList[ii] = -1;
			}
		}
		return updateList;
	}

	private boolean m_RefreshSequencNumbersRequestPending = false;
	private HBA m_RefreshSequencNumbersLastHBA = null;
	private iSCSIGwtRpcResponse m_RefreshSequencNumbersLastCallingFunction = null;
	public boolean RPC_RefreshSequencNumbersCmd(HBA hba, iSCSIGwtRpcResponse callingFunction)
	{
		boolean errorReturn = true;
		m_RefreshSequencNumbersLastHBA = hba;
		m_RefreshSequencNumbersLastCallingFunction = callingFunction;
		if ( m_RefreshSequencNumbersRequestPending )
		{
			return errorReturn;
		}
		String hostname = "N/A";
		if ( m_RefreshSequencNumbersLastHBA != null )
			hostname = m_RefreshSequencNumbersLastHBA.getiSCSIAdapter().getHost().getHostName();
		AsyncCallback callbackGetSequenceNumbers = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				PSequenceNumbers psequenceNumbers = (PSequenceNumbers)result;
				m_RefreshSequencNumbersRequestPending = false;
				boolean errorReturn = !isGoodStatus(psequenceNumbers.value.status);
				String hostname = "N/A";
				if ( m_RefreshSequencNumbersLastHBA != null )
					hostname = m_RefreshSequencNumbersLastHBA.getiSCSIAdapter().getHost().getHostName();
				TraceClient.traceAt(500,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetSequenceNumbers, Good return ");
				TraceClient.traceAt(500,"Response GetSequenceNumbers() - "+hostname);
				if ( !errorReturn )
				{
					setSequenceNumbers(psequenceNumbers.value);
				}
				FullHostRepository.getInstance().addFullHost(m_FullHost);
				if ( m_RefreshSequencNumbersLastCallingFunction != null )
				{
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setReturnObject(psequenceNumbers.value);
					respObj.setRPC_CallType(19);
					respObj.setStatus(psequenceNumbers.value.status.iStatus);
					m_RefreshSequencNumbersLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
			public void onFailure(Throwable caught)
			{
				m_RefreshSequencNumbersRequestPending = false;
				TraceClient.traceAt(100,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetSequenceNumbers, null return ");
				if ( m_RefreshSequencNumbersLastCallingFunction != null )
				{
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setRPC_CallType(19);
					respObj.setStatus(1);
					m_RefreshSequencNumbersLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
		};
		TraceClient.traceAt(500,"Posted GetSequenceNumbers() - "+hostname);
		TraceClient.traceAt(500,"Posting RPC GetSequenceNumbers() - "+hostname);
		m_RefreshSequencNumbersRequestPending = true;
		MainEntryPoint.getService().getiSCSISequenceNumber(hostname, new Integer(0), callbackGetSequenceNumbers);
		return errorReturn;
	}

	private boolean m_TargetParametersRequestPending = false;
	private HBA m_TargetParametersLastHBA = null;
	private iSCSIGwtRpcResponse m_TargetLastCallingFunction = null;
	public boolean RPC_getTargetParametersCmd(int parmMode, HBA thisHBA, DevDBEntry entry, int targetID, long timeOutValue, iSCSIGwtRpcResponse callingFunction)
	{
		boolean errorReturn = false;
		m_TargetParametersLastHBA = thisHBA;
		m_TargetLastCallingFunction = callingFunction;

		if ( m_TargetParametersRequestPending )
		{
			errorReturn = true;
			return errorReturn;
		}
		AsyncCallback callbackGetTargetParameters = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				m_TargetParametersRequestPending = false;
				DeviceListV3 devlist = (DeviceListV3)result;
				if ( (devlist != null) && (devlist.value != null) &&  isGoodStatus(devlist.value.status) )
				{
					TraceClient.traceAt(500,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3");
					DevDBEntry thisEntry = m_Xforms.RPC_DeviceEntryV32DevDBEntry(devlist.value);
					m_TargetParametersLastHBA.setDefaultDBEntry(thisEntry);
					if ( m_TargetLastCallingFunction != null )
					{
						iSCSIGwtRpcResponseObj thisResponse = new iSCSIGwtRpcResponseObj();
						thisResponse.setReturnObject(thisEntry);
						thisResponse.setStatus(0);
						thisResponse.setRPC_CallType(48);
						m_TargetLastCallingFunction.iSCSIGwtResponse(thisResponse);
					}
				}
				else
				{
					if ( (m_TargetLastCallingFunction != null) && (devlist != null) && (devlist.value != null) )
					{
						iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
						respObj.setStatus(devlist.value.status.iStatus);
						respObj.setRPC_CallType(48);
						m_TargetLastCallingFunction.iSCSIGwtResponse(respObj);
					}
					else
						TraceClient.traceAt(100,"NULL Callback and Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, Failed Status or null return ");
				}
			}
			public void onFailure(Throwable caught)
			{
				m_TargetParametersRequestPending = false;
				TraceClient.traceAt(100,"Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, null return ");
				if ( m_TargetLastCallingFunction != null )
				{
					iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
					respObj.setRPC_CallType(48);
					respObj.setStatus(1);
					m_TargetLastCallingFunction.iSCSIGwtResponse(respObj);
				}
			}
		};
		if ( !m_TargetParametersRequestPending )
		{
			TargetParametersRequest tparmRequest = new TargetParametersRequest();
			tparmRequest.iAdapterNumber = thisHBA.getAdapterNumber();
			tparmRequest.iTargetID = targetID;
			tparmRequest.iMode = parmMode;
			String hostName = thisHBA.getiSCSIAdapter().getHost().getHostName();
			m_TargetParametersRequestPending = true;
			TraceClient.traceAt(500,"*****Posting com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, mode = "+parmMode);
			MainEntryPoint.getService().getiSCSITargetParameters(hostName, tparmRequest, callbackGetTargetParameters);
		}
		return errorReturn;
	}

	public int RPC_getCrashRecordCmd(int adapterNumber, String fileName)
	{
		int errorReturn;
		if ( m_FullHost.isAdapterV3Support() )
		{
			int fileType = 5;
			errorReturn = RPC_getFWFilesCmd(adapterNumber, fileName, fileType);
		}
		else
			errorReturn = RPC_getCrashRecordCmdOld(adapterNumber, fileName);
		return errorReturn;
	}
}
