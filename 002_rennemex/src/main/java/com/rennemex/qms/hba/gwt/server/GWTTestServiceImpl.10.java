package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ixRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.iscsi.host.RpcDataTranforms;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverUpdateRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverVersionRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LogDataRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PAgentConfig;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLogData;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RWBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SecurityVerify;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatusList;
import com.rennemex.util.Trace;
import java.net.InetAddress;

/**
 * Server-side handlers that forward iSCSI requests to the agent over an RPC
 * thread and copy the replies back.
 */
@SuppressWarnings("serial")
public class GWTTestServiceImpl extends RemoteServiceServlet implements
GWTTestService {
	
	//==========================================================================
	// iSCSI Specific
	//==========================================================================
	Object iSCSISync = new Object();
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus cmdiSCSIRefreshAgent(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.RefreshConfigurationParams refreshAgentRequest) {
		synchronized(iSCSISync){
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus();
			try {
				com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams();
				clone(refreshAgentRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 23, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 60000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PStatus rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PStatus) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
					try
					{
						Thread.sleep(7000);
					}
					catch(Exception e)
					{
						Trace.warn("cmdiSCSIRefreshAgent:  Got interrupted during Sleep");
					}
				}

			} catch (Exception ex) {
				System.err.println("cmdiSCSIRefreshAgent:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public StatusList getiSCSILinkStatus(String clientIP, Integer adapterInteger) {
		synchronized(iSCSISync){
			StatusList response = new StatusList();
			try {
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 13, 2, adapterInteger);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 90000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.StatusList rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.StatusList) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("getiSCSILinkStatus:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus verifyiSCSIPassword(String clientIP, SecurityVerify verifyPasswordRequest) {
		synchronized(iSCSISync){
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus();
			try {
				com.rennemex.qms.hba.rpc.iscsi.SecurityVerify rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.SecurityVerify();
				clone(verifyPasswordRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 25, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 45000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PStatus rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PStatus) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("verifyiSCSIPassword:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	

	@Override
	public PLogData getiSCSILogData(String clientIP, LogDataRequest getLogDataRequest) {
		synchronized(iSCSISync){
			PLogData response = new PLogData();
			try {
				com.rennemex.qms.hba.rpc.iscsi.LogDataRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.LogDataRequest();
				clone(getLogDataRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 24, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 40000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PLogData rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PLogData) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("getiSCSILogData:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public PAgentConfig getiSCSIAgentConfig(String clientIP) {
		synchronized(iSCSISync){
			PAgentConfig response = new PAgentConfig();
			try {
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 49, 2, null);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 45000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PAgentConfig rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PAgentConfig) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("getiSCSIAgentConfig:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public PSequenceNumbers updateiSCSIAgentConfig(String clientIP, AgentUpdateConfigRequest updateAgentRequest) {
		synchronized(iSCSISync){
			PSequenceNumbers response = new PSequenceNumbers();
			try {
				com.rennemex.qms.hba.rpc.iscsi.AgentUpdateConfigRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.AgentUpdateConfigRequest();
				clone(updateAgentRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 50, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 40000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("updateiSCSIAgentConfig:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public RWBufferTestResultList sendiSCSIRWBufferDiag(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter diagParamRequest) {
		synchronized(iSCSISync){
			RWBufferTestResultList response = new RWBufferTestResultList();
			try {
				com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter();
				clone(diagParamRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 29, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 45000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.RWBufferTestResultList rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.RWBufferTestResultList) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("sendiSCSIRWBufferDiag:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public PLoopBackTestResult sendiSCSILoopBackDiag(String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter diagParamRequest) {
		synchronized(iSCSISync){
			PLoopBackTestResult response = new PLoopBackTestResult();
			try {
				com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter();
				clone(diagParamRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 28, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 150000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PLoopBackTestResult rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PLoopBackTestResult) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("sendiSCSILoopBackDiag:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public PSequenceNumbers cmdiSCSIResetAdapter(String clientIP, ResetAdapterRequest resetAdapterRequest) {
		synchronized(iSCSISync){
			PSequenceNumbers response = new PSequenceNumbers();
			try {
				com.rennemex.qms.hba.rpc.iscsi.ResetAdapterRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.ResetAdapterRequest();
				clone(resetAdapterRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 22, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 45000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

				try
				{ 
					Thread.sleep(5000);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();

				}
			} catch (Exception ex) {
				System.err.println("cmdiSCSIResetAdapter:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus getiSCSIDriverVersion(String clientIP, DriverVersionRequest getDriverVersionRequest) {
		synchronized(iSCSISync){
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus();
			try {
				com.rennemex.qms.hba.rpc.iscsi.DriverVersionRequest rpcISCSIRequest = new com.rennemex.qms.hba.rpc.iscsi.DriverVersionRequest();
				clone(getDriverVersionRequest, rpcISCSIRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 32, 2, rpcISCSIRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 45000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PStatus rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PStatus) command.getOutputObject();
				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("getiSCSIDriverVersion:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus cmdiSCSIDriverUpdate(String clientIP, DriverUpdateRequest driverUpdateRequest) {
		synchronized(iSCSISync){
			com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus response = new com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus();
			try {
				com.rennemex.qms.hba.rpc.iscsi.DriverUpdateRequest rpcDriverUpdateRequest = new com.rennemex.qms.hba.rpc.iscsi.DriverUpdateRequest();
				clone(driverUpdateRequest, rpcDriverUpdateRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}
				Com command = new Com(null, 26, 2, rpcDriverUpdateRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 200000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.PStatus rpcCmdDriverUpdateResponse = (com.rennemex.qms.hba.rpc.iscsi.PStatus) command.getOutputObject();
				if (rpcCmdDriverUpdateResponse != null) {
					clone(rpcCmdDriverUpdateResponse, response);
				}

			} catch (Exception ex) {
				System.err.println("cmdiSCSIDriverUpdate:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
			return response;
		}
	}
	
	@Override
	public void cmdiSCSIHostPing(String clientIP) {
		synchronized(iSCSISync){
			try {
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}

				Com command = new Com(null, 0, 2, null);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 45000);
				else
					System.out.println("The Thread is not running");

			} catch (Exception ex) {
				System.err.println("cmdiSCSIHostPing:  Unable to create client!!");
				ex.printStackTrace();
			}
		}
	}
	
	@Override
	public DeviceListV3 setiSCSIInteractiveTargetData(String clientIP, SetDeviceEntryV3 setTargetDataRequest) {
		synchronized(iSCSISync){
			DeviceListV3 response = new DeviceListV3();
			try {
				com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3 rpcInterTargetDataRequest = new com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3();
				clone(setTargetDataRequest, rpcInterTargetDataRequest);
				InetAddress addr = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread) findClient(addr, 1)) == null) {
					rpct = new ixRPCThread(addr, 351502);
					rpct.start();
					addClient(rpct, 1);
				}
	
				Com command = new Com(null, 60, 2, rpcInterTargetDataRequest);
				if (rpct.isAlive())
					rpct.postRequestAndWait(command, 200000);
				else
					System.out.println("The Thread is not running");
				com.rennemex.qms.hba.rpc.iscsi.DeviceListV3 rpcSetInterTargParamResponse = (com.rennemex.qms.hba.rpc.iscsi.DeviceListV3) command.getOutputObject();
				if (rpcSetInterTargParamResponse != null && rpcSetInterTargParamResponse.value != null) {
					clone(rpcSetInterTargParamResponse, response);
				} else if(response.value != null) { // Report the timeout through the response status
					response.value.status.acStatus = RpcDataTranforms.string2CharArray("Exceeded Timeout waiting for Interactive Send Target Response", response.value.status.acStatus.length);
				}
	
			} catch (Exception ex) {
				System.err.println("InteractiveSendTarget:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}	
			return response;
		}
	}
	
}
