package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.com.ixRPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIResourceContainer;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoERequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FCoEResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.REMOTE_PCI_INFO;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawDMIReply;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterListV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PPingTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SrcAddressList;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.iscsi.resources.iSCSIResourceLoader;
import com.rennemex.qms.hba.rpc.fc.PFCoEResponse;
import com.rennemex.qms.hba.rpc.fc.PRawDMIReply;
import com.rennemex.qms.hba.rpc.fc.P_REMOTE_PCI_INFO;
import java.net.InetAddress;

/**
 * Remote service methods that run diagnostics and iSCSI and FC requests
 * by forwarding them to a client thread and copying the replies back.
 */
public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService {
	public static DiagnosticsParameter m_diagParameterReadWriteBufferTest = new DiagnosticsParameter();

//	Synchronization Objects for the FC side.
	Object FCSync = new Object();
//	Synchronization Objects for the iSCSI side.
	Object iSCSISync = new Object();

	@Override
public ReadWriteBufferTestResultList ReadWriteBufferTest (String clientIP,
																													DiagnosticsParameter diagParameterReadWriteBufferTest)
	{
		synchronized (FCSync) {
			ReadWriteBufferTestResultList resultReadWriteBufferTest = new ReadWriteBufferTestResultList();
			resultReadWriteBufferTest.value = new ReadWriteBufferTestResult();

			try {
				com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter rpcDiagParam =
					new com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter();
				clone(diagParameterReadWriteBufferTest,rpcDiagParam);

				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread)findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 0x112d);
					rpct.start();
					addClient(rpct, 0);
				}
				Com com1 = new Com(null, 23, 2,
													rpcDiagParam);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,45000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.fc.ReadWriteBufferTestResultList rpcResultReadWriteBufferTest =
				(com.rennemex.qms.hba.rpc.fc.ReadWriteBufferTestResultList)com1.getOutputObject();

				com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter rpcDiagParameterReadWriteBufferTest =
				(com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter)com1.getInputObject();

				m_diagParameterReadWriteBufferTest.iAdapterNumber = rpcDiagParameterReadWriteBufferTest.iAdapterNumber;
				m_diagParameterReadWriteBufferTest.iNumberOfTest = rpcDiagParameterReadWriteBufferTest.iNumberOfTest;
				m_diagParameterReadWriteBufferTest.iTestContinuous = rpcDiagParameterReadWriteBufferTest.iTestContinuous;
				m_diagParameterReadWriteBufferTest.iStopOnError = rpcDiagParameterReadWriteBufferTest.iStopOnError;
				m_diagParameterReadWriteBufferTest.iStart = rpcDiagParameterReadWriteBufferTest.iStart;
				m_diagParameterReadWriteBufferTest.iSeconds = rpcDiagParameterReadWriteBufferTest.iSeconds;
				m_diagParameterReadWriteBufferTest.iReserved = rpcDiagParameterReadWriteBufferTest.iReserved;
				System.arraycopy(rpcDiagParameterReadWriteBufferTest.acTestPattern,0,m_diagParameterReadWriteBufferTest.acTestPattern,0,8);
				System.arraycopy(rpcDiagParameterReadWriteBufferTest.acHost,0,m_diagParameterReadWriteBufferTest.acHost,0,64);
				System.arraycopy(rpcDiagParameterReadWriteBufferTest.acReserved,0,m_diagParameterReadWriteBufferTest.acReserved,0,64);

				clone(rpcResultReadWriteBufferTest,resultReadWriteBufferTest);
			} catch (Exception ex) {
				System.err.println(
				"ReadWriteBufferTest: Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

			return resultReadWriteBufferTest;
		}
	}

	@Override
	public RawDMIReply GetDMIData (String clientIP, Integer iAdapterNumber)
	{
		synchronized (FCSync) {
			RawDMIReply dmiData = new RawDMIReply();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread)findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 0x112d);
					rpct.start();
					addClient(rpct, 0);
				}
				Com com1 = new Com(null, 57, 2,
													iAdapterNumber);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,45000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				PRawDMIReply pdmiData = (PRawDMIReply)
				com1.getOutputObject();

				if (pdmiData != null) {
					clone(pdmiData.value,dmiData);
				} else {
					System.err.println("GetDMIData: Failed");
					return null;
				}
			} catch (Exception ex) {
				System.err.println("GetDMIData: Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return dmiData;
			}
	}

	@Override
	public REMOTE_PCI_INFO GetPCIInfo (String clientIP,
																			 Integer iAdapterNumber)
	{
		synchronized (FCSync) {
			REMOTE_PCI_INFO pciInfo = new REMOTE_PCI_INFO();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread)findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 0x112d);
					rpct.start();
					addClient(rpct, 0);
				}
				Com com1 = new Com(null, 64, 2,
													iAdapterNumber);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,45000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				P_REMOTE_PCI_INFO pPciInfo = (P_REMOTE_PCI_INFO)
				com1.getOutputObject();

				if (pPciInfo != null) {
					clone(pPciInfo.value,pciInfo);
				} else {
					System.err.println("GetPCIInfo: Failed");
					return null;
				}
			} catch (Exception ex) {
				System.err.println("GetPCIInfo: Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

			return pciInfo;
		}
	}

	@Override
	public FCoEResponse GetFCoEParams (String clientIP, FCoERequest fcoeRequest)
	{
		synchronized (FCSync) {
			FCoEResponse fcoeInfo = new FCoEResponse();

			try {
				com.rennemex.qms.hba.rpc.fc.FCoERequest rpcFcoeRequest=new com.rennemex.qms.hba.rpc.fc.FCoERequest();
				clone(fcoeRequest,rpcFcoeRequest);

				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpct;
				if ((rpct = (RPCThread)findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 0x112d);
					rpct.start();
					addClient(rpct, 0);
				}
				Com com1 = new Com(null, 75, 2,
													rpcFcoeRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,45000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				PFCoEResponse pfcoeInfo = (PFCoEResponse)
				com1.getOutputObject();

				if (pfcoeInfo != null) {
					clone(pfcoeInfo.value,fcoeInfo);

// The reserved field carries the requested adapter number back to the client.
					fcoeInfo.fcoeData.iReserved5 = fcoeRequest.iAdapter;
					System.out.println("Got VLANID:  " + fcoeInfo.fcoeData.iVLANID + ".");

				} else {
					System.err.println("FCoE Info:  Failed");
					return null;
				}
			} catch (Exception ex) {
				System.err.println(
				"FCoE Info:  Unable to create client");
				ex.printStackTrace();
				return null;
			}

				return fcoeInfo;
			}
	}

	@Override
	public DeviceListV3 getiSCSITargetParameters (String clientIP,
																TargetParametersRequest tparmRequest)
	{
		synchronized (iSCSISync) {
			DeviceListV3 targParmResponse = new DeviceListV3();

			try {
				com.rennemex.qms.hba.rpc.iscsi.TargetParametersRequest rpcTargParmRequest=new com.rennemex.qms.hba.rpc.iscsi.TargetParametersRequest();
				clone(tparmRequest,rpcTargParmRequest);

				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}
				Com com1 = new Com(null, 48, 2,
													rpcTargParmRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,70000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.DeviceListV3 rpcTargParamResponse = (com.rennemex.qms.hba.rpc.iscsi.DeviceListV3)com1.getOutputObject();

				clone(rpcTargParamResponse,targParmResponse);

			} catch (Exception ex) {
				System.err.println(
				"GetDCBXParameters:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return targParmResponse;
			}
	}

	@Override
	public PSequenceNumbers setiSCSITargetData (String clientIP, SetDeviceEntryV3 setTargetDataRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers setTargResponse = new PSequenceNumbers();

			try {
				com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3 rpcSetTargetDataRequest=new com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3();
				clone(setTargetDataRequest,rpcSetTargetDataRequest);

				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}
				Com com1 = new Com(null, 55, 2,
													rpcSetTargetDataRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,200000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcSetTargResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				clone(rpcSetTargResponse,setTargResponse);
				//Wait twelve seconds before replying.
				try{
					Thread.sleep(12000);
				}
				catch(Exception e){
					e.printStackTrace();
				}



			} catch (Exception ex) {
				System.err.println(
				"SetTargetDataV3:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return setTargResponse;
			}
	}

	@Override
	public PSequenceNumbers getiSCSISequenceNumber (String clientIP, int SequenceNumberRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers GetSequenceNumbersResponse = new PSequenceNumbers();

			try {

				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}
				Com com1 = new Com(null, 19, 2,new Integer(SequenceNumberRequest));
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,45000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcGetSequenceNumberResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				clone(rpcGetSequenceNumberResponse,GetSequenceNumbersResponse);

			} catch (Exception ex) {
				System.err.println(
				"GetSequenceNumbers:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return GetSequenceNumbersResponse;
			}
	}


	@Override
	public iSCSIResourceContainer LoadiSCSIResources ()
	{

		synchronized (iSCSISync) {
			iSCSIResourceContainer iSCSIResources = new iSCSIResourceContainer();
			try {
					iSCSIResources.setResourceMap(iSCSIResourceLoader.getiSCSIResourceMap());
					iSCSIResources.setMessageMap(iSCSIResourceLoader.getiSCSIMessageMap());

				} catch (Exception ex) {
				System.err.println(
				"LoadiSCSIResources:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return iSCSIResources;
			}
	}

	@Override
	public AdapterListV4 getiSCSIAdapterList (String clientIP, Integer iAdapterNumber)
	{

		synchronized (iSCSISync) {
			System.out.println("Trying to get iSCSI adapter list:  " + clientIP + ".");

			AdapterListV4 adapterListV4  = new AdapterListV4();
			adapterListV4.value = new AdapterEntryV4();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}

				Com com1 = new Com(null, 43, 2,
													iAdapterNumber);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,240000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.AdapterListV4 rpcAdapterListV4 = (com.rennemex.qms.hba.rpc.iscsi.AdapterListV4)com1.getOutputObject();

				clone(rpcAdapterListV4,adapterListV4);

				System.out.println("Good iSCSI adapter list:  " + clientIP + ".");


			} catch (Exception ex) {
				System.err.println(
				"getiSCSIAdapterList:  Unable to create client");
				return null;
			}
				return adapterListV4;
			}
	}

	@Override
	public PSequenceNumbers setiSCSIBootConfig (String clientIP, SetBIOS setBootDataRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers setBootDataResponse = new PSequenceNumbers();

			try {
				com.rennemex.qms.hba.rpc.iscsi.SetBIOS rpcISCSIRequest=new com.rennemex.qms.hba.rpc.iscsi.SetBIOS();

				clone(setBootDataRequest,rpcISCSIRequest);


				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}
				Com com1 = new Com(null, 30, 2,
													rpcISCSIRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,90000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse,setBootDataResponse);

					try{
						Thread.sleep(5000);
					}
					catch(Exception e){
						e.printStackTrace();
					}

				}

			} catch (Exception ex) {
				System.err.println(
				"setiSCSIBootConfig:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return setBootDataResponse;
			}
	}

	@Override
	public PSequenceNumbers setiSCSIHBAData (String clientIP, SetAdapterRequestV3 setAdapterDataRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers setHBADataResponse = new PSequenceNumbers();

			try {
				com.rennemex.qms.hba.rpc.iscsi.SetAdapterRequestV3 rpcISCSIRequest=new com.rennemex.qms.hba.rpc.iscsi.SetAdapterRequestV3();

				clone(setAdapterDataRequest,rpcISCSIRequest);


				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}
				Com com1 = new Com(null, 57, 2,
													rpcISCSIRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,260000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
				  clone(rpcISCSIResponse,setHBADataResponse);



					//Wait seven seconds before replying.
					try{
						Thread.sleep(7000);
					}
					catch(Exception e){
						e.printStackTrace();
					}

				}

			} catch (Exception ex) {
				System.err.println(
				"setiSCSIHBAData:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return setHBADataResponse;
			}
	}

	@Override
	public SrcAddressList getiSCSISrcAddresses (String clientIP, Integer adapterInteger)
	{
		synchronized (iSCSISync) {
			SrcAddressList srcAddressResponse = new SrcAddressList();

			try {
				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}
				Com com1 = new Com(null, 61, 2,adapterInteger);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,45000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.SrcAddressList rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.SrcAddressList)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse,srcAddressResponse);
				}

			} catch (Exception ex) {
				System.err.println(
				"getiSCSISrcAddresses:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return srcAddressResponse;
			}
	}

	@Override
	public PPingTestResult sendiSCSIPingCmd (String clientIP, com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter iscsiClientRpcRequest)
	{
		synchronized (iSCSISync) {
			PPingTestResult pingResponse = new PPingTestResult();

			try {
				com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter rpcISCSIRequest=new com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter();
				clone(iscsiClientRpcRequest,rpcISCSIRequest);

				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}
				Com com1 = new Com(null, 21, 2,rpcISCSIRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,60000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PPingTestResult rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PPingTestResult)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse,pingResponse);
				}

			} catch (Exception ex) {
				System.err.println(
				"sendiSCSIPingCmd:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return pingResponse;
			}
	}

	@Override
	public PSequenceNumbers cmdiSCSIRestoreDefaults (String clientIP, RestoreDefaultRequest iscsiClientRpcRequest)
	{
		synchronized (iSCSISync) {
			PSequenceNumbers restoreDefaultsResponse = new PSequenceNumbers();

			try {
				com.rennemex.qms.hba.rpc.iscsi.RestoreDefaultRequest rpcISCSIRequest=new com.rennemex.qms.hba.rpc.iscsi.RestoreDefaultRequest();

				clone(iscsiClientRpcRequest,rpcISCSIRequest);
				InetAddress address = InetAddress.getByName(clientIP);
				ixRPCThread rpct;
				if ((rpct = (ixRPCThread)findClient(address, 1)) == null) {
					rpct = new ixRPCThread(address, 0x055d0e);
					rpct.start();
					addClient(rpct, 1);
				}
				Com com1 = new Com(null, 44, 2,
													rpcISCSIRequest);
				if(rpct.isAlive()){
					rpct.postRequestAndWait(com1,90000);
				}
				else{
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers rpcISCSIResponse = (com.rennemex.qms.hba.rpc.iscsi.PSequenceNumbers)com1.getOutputObject();

				if (rpcISCSIResponse != null) {
					clone(rpcISCSIResponse,restoreDefaultsResponse);
				}

				try{
					Thread.sleep(7000);
				}
				catch(Exception e){
					e.printStackTrace();
				}

			} catch (Exception ex) {
				System.err.println(
				"cmdiSCSIRestoreDefaults:  Unable to create client!!");
				ex.printStackTrace();
				return null;
			}

				return restoreDefaultsResponse;
			}
	}

}
