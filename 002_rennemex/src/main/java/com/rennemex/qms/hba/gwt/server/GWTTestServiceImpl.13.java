package com.rennemex.qms.hba.gwt.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureGetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FeatureSetRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_LIST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LUN_PERSISTENT_NAME_REQUEST;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNList;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.qms.hba.rpc.fc.P_LUN_PERSISTENT_NAME_LIST;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class GWTTestServiceImpl extends RemoteServiceServlet implements
		GWTTestService {

	// Locks that serialize FC and Ethernet requests, since a client
	// connection is shared per host.
	Object FCSync = new Object();
	Object EthSync = new Object();

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse GetEthernetOptionROMEx(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest request) {

		synchronized (EthSync) {

			System.out.println("Trying to get Ethernet OptionROM :  "
					+ clientIP + ".");

			com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse optResp = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMResponse();

			try {

				com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest();

				clone(request, relRequest);

				InetAddress address;
				address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient(address, 2)) == null) {
					rpct = new NetRPCThread(address, 351504);

					rpct.start();
					addClient(rpct, 2);
				}

				Com com1 = new Com(null, 24, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 45000L);
				} else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.ethernet.POptionROMResponse info = (com.rennemex.qms.hba.rpc.ethernet.POptionROMResponse) com1
						.getOutputObject();

				if (info != null) {
					clone(info.value, optResp);
					return optResp;

				} else {
					System.err.println("GetEthernetOptionROMEx: Failed");
					return null;
				}

			} catch (Exception ex) {
				(System.err)
						.println("GetEthernetOptionROMEx:  Unable to create client");
				return null;
			}
		}

	}

	@Override
	public PReturnNICStats GetStatData(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest request) {
		synchronized (EthSync) {

			System.out.println("Trying to get Ethernet GetStatData :  "
					+ clientIP + ".");

			PReturnNICStats returnStats = new PReturnNICStats();

			try {
				com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest statRequest = new com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest();

				clone(request, statRequest);


				InetAddress address;
				address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient(address, 2)) == null) {
					rpct = new NetRPCThread(address, 351504);

					rpct.start();
					addClient(rpct, 2);
				}

				Com com1 = new Com(null, 31, 2, statRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 45000L);
				} else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.ethernet.PReturnNICStats info = (com.rennemex.qms.hba.rpc.ethernet.PReturnNICStats) com1
						.getOutputObject();

				clone(info, returnStats);
				return returnStats;

			} catch (Exception ex) {
				(System.err).println("GetNicStatsdata:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status refreshEthernet(
			String clientIP) {
		synchronized (EthSync) {

			System.out.println("Trying to refresh ethernet Info:  " + clientIP
					+ ".");

			com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status response = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.Status();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);
				NetRPCThread rpct;
				if ((rpct = (NetRPCThread) findClient(address, 2)) == null) {
					rpct = new NetRPCThread(address, 351504);
					rpct.start();
					addClient(rpct, 2);
				}

				com.rennemex.qms.hba.rpc.ethernet.RefreshConfigurationParams params = new com.rennemex.qms.hba.rpc.ethernet.RefreshConfigurationParams();

				Com com1 = new Com(null, 8, 2, params);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 45000L);
				} else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.ethernet.PStatus info = (com.rennemex.qms.hba.rpc.ethernet.PStatus) com1
						.getOutputObject();

				if (info != null) {
					clone(info.value, response);
					System.out.println("Good ethernet Refresh:  " + clientIP + ".");

					return response;
				}  else {
					(System.err)
					.println("refreshEthernet: Failed refreshing ethernet host");
					return null;
				}
				

			} catch (Exception ex) {
				(System.err)
						.println("refreshEthernet: Failed refreshing ethernet host");

				return null;

			}
		}
	}

	@Override
	@SuppressWarnings("resource")
	public List<String> restoreESwitchConfig(String baseDir, String fileName) {
		List<String> buffer = null;
		FileReader fReader = null;
		File f = new File(baseDir + "eSwitch");
		if (!f.exists()) {
			return null;
		}
		File file = new File(f + System.getProperty("file.separator")
				+ fileName);

		if (!isWithinDirectory(f, file)) {
			System.out.println("File= " + file.getPath() + " is not in "
					+ f.getPath());
			return null;
		}

		if (file.exists()) {
			System.out.println("File= " + file.getPath());
			try {
				fReader = new FileReader(file);
				BufferedReader bfReader = new BufferedReader(fReader);
				buffer = new ArrayList<String>();
				for (String line = bfReader.readLine(); line != null; line = bfReader
						.readLine()) {
					buffer.add(line);
				}
			} catch (Exception e) {
				System.out.println("Exception while reading File. "
						+ "Message= " + e.getMessage());
			} finally {
				try {
					if (fReader != null) {
						fReader.close();
					}
				} catch (final IOException ex) {
					System.out.println("restoreESwitchConfig: "
							+ "Error closing streams");
				}
			}
		} else {
			System.out.println("File= " + file.getPath() + " does not exist!");
		}
		return buffer;
	}

	private static boolean isWithinDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return file.getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public LUN_PERSISTENT_NAME_LIST GetLUNPersistentNames(String clientIP,
			LUN_PERSISTENT_NAME_REQUEST request) {

		synchronized (FCSync) {

			LUN_PERSISTENT_NAME_LIST response = new LUN_PERSISTENT_NAME_LIST();

			try {

				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;

				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST relRequest = new com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST();

				clone(request, relRequest);

				Com com1 = new Com(null, 71, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 45000L);
				} else
					System.out.println("The Thread is not running");


				P_LUN_PERSISTENT_NAME_LIST info = (P_LUN_PERSISTENT_NAME_LIST) com1
						.getOutputObject();

				if (info != null) {
					clone(info.value, response);

					return response;
				}else {
					(System.err)
							.println("GetLUNPersistentNames: Failed");
					return null;
				}

			} catch (Exception ex) {
				(System.err)
						.println("GetLUNPersistentNames: Unable to create client!!");
				ex.printStackTrace();
				return null;
			}
		}

	}

	@Override
	public Status AddLUNPersistentNames(String clientIP,
			LUN_PERSISTENT_NAME_REQUEST request) {

		synchronized (FCSync) {

			Status returnStatus = new Status();
			try {

				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST relRequest = new com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST();

				clone(request, relRequest);

				Com com1 = new Com(null, 72, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");


				PStatus pStatus = (PStatus) com1.getOutputObject();

				if (pStatus != null) {

					clone(pStatus.value, returnStatus);
					return returnStatus;
				}  else {
					(System.err)
							.println("CreatevPort:  Failed");
					return null;
				}
				

			} catch (Exception ex) {
				(System.err)
						.println("CreatevPort:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public Status RemoveLUNPersistentNames(String clientIP,
			LUN_PERSISTENT_NAME_REQUEST request) {

		synchronized (FCSync) {

			Status returnStatus = new Status();
			try {

				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST relRequest = new com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST();

				clone(request, relRequest);

				Com com1 = new Com(null, 73, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");


				PStatus pStatus = (PStatus) com1.getOutputObject();

				if (pStatus != null) {

					clone(pStatus.value, returnStatus);
					return returnStatus;
				}  else {
					(System.err)
							.println("RemoveLUNPersistentNames:  Failed");
					return null;
				}
				

			} catch (Exception ex) {
				(System.err)
						.println("RemoveLUNPersistentNames:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public FeatureGetList GetFeatures(String clientIP, FeatureGetRequest request) {

		synchronized (FCSync) {

			FeatureGetList response = new FeatureGetList();
			response.value = new FeatureGetEntry();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);
				RPCThread rpct;

				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);
					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.FeatureGetRequest relRequest = new com.rennemex.qms.hba.rpc.fc.FeatureGetRequest();

				clone(request, relRequest);

				Com com1 = new Com(null, 42, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");

			
				com.rennemex.qms.hba.rpc.fc.FeatureGetList list = (com.rennemex.qms.hba.rpc.fc.FeatureGetList) com1
						.getOutputObject();

				clone(list, response);

				return response;

			} catch (Exception ex) {
				(System.err).println("GetFeatures:  Unable to create client");
				return null;
			}

		}
	}

	@Override
	public Status SetFeatures(String clientIP, FeatureSetRequest request) {

		synchronized (FCSync) {

			Status returnStatus = new Status();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.FeatureSetRequest relRequest = new com.rennemex.qms.hba.rpc.fc.FeatureSetRequest();

				clone(request, relRequest);

				Com com1 = new Com(null, 43, 2, relRequest);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");

				
				PStatus pStatus = (PStatus) com1.getOutputObject();

				if (pStatus != null) {
					clone(pStatus.value, returnStatus);
					return returnStatus;
				}  else {
					(System.err)
							.println("SetFeatures:  Unable to create client");
					return null;
				}

			} catch (Exception ex) {
				(System.err)
						.println("SetFeatures:  Unable to create client");
				return null;
			}

		}
	}

	@Override
	public Status DeleteAdapterPersistenanceList(String clientIP, WWNEntry entry) {

		synchronized (FCSync) {

			Status returnStatus = new Status();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, 0);
				}

				com.rennemex.qms.hba.rpc.fc.WWNEntry retEntry = new com.rennemex.qms.hba.rpc.fc.WWNEntry();

				clone(entry, retEntry);

				Com com1 = new Com(null, 12, 2, retEntry);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");

				PStatus pStatus = (PStatus) com1.getOutputObject();

				if (pStatus != null) {

					clone(pStatus.value, returnStatus);
					return returnStatus;
				}  else {
					(System.err)
							.println("DeleteAdapterPersistenceList:  Failed");
					return null;
				}

			} catch (Exception ex) {
				(System.err)
						.println("DeleteAdapterPersistenceList:  Unable to create client");
				return null;
			}

		}

	}

	@Override
	public WWNList GetAdapterPersistenanceList(String clientIP) {
		
		synchronized (FCSync) {

			WWNList response = new WWNList();

			try {
				InetAddress address;
				address = InetAddress.getByName(clientIP);

				RPCThread rpct;
				if ((rpct = (RPCThread) findClient(address, 0)) == null) {
					rpct = new RPCThread(address, 4397);

					rpct.start();
					addClient(rpct, 0);
				}

				Com com1 = new Com(null, 11, 2, null);

				if (rpct.isAlive()) {
					rpct.postRequestAndWait(com1, 20000L);
				} else
					System.out.println("The Thread is not running");

				com.rennemex.qms.hba.rpc.fc.WWNList pList = (com.rennemex.qms.hba.rpc.fc.WWNList) com1
						.getOutputObject();

				if (pList != null) {

					clone(pList, response);

				} 

				return response;

			} catch (Exception ex) {
				(System.err)
						.println("CreatevPort:  Unable to create client");
				return null;
			}

		}

	}
	
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PLoopBackTestResult DiagnosticsLoopBack(String clientIP,
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter diagnosticsParameter) {
	synchronized (EthSync) {

		System.out.println("Trying DiagnosticsLoopBack :  "+ clientIP + ".");

		com.rennemex.qms.hba.gwt.client.rpc.ethernet.PLoopBackTestResult testResult  = new  com.rennemex.qms.hba.gwt.client.rpc.ethernet.PLoopBackTestResult();
				
		try {

			com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter parameter = new com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter();

			clone(diagnosticsParameter, parameter);
			
			InetAddress address;
			address = InetAddress.getByName(clientIP);
			NetRPCThread rpct;
			if ((rpct = (NetRPCThread) findClient(address, 2)) == null) {
				rpct = new NetRPCThread(address, 351504);

				rpct.start();
				addClient(rpct, 2);
			}

			Com com1 = new Com(null, 16, 2, parameter);

			if (rpct.isAlive()) {
				rpct.postRequestAndWait(com1, 45000L);
			} else
				System.out.println("The Thread is not running");

			com.rennemex.qms.hba.rpc.ethernet.PLoopBackTestResult info = (com.rennemex.qms.hba.rpc.ethernet.PLoopBackTestResult) com1
					.getOutputObject();

			clone(info, testResult);
			return testResult;

		} catch (Exception ex) {
			(System.err)
					.println("DiagnosticsLoopBack:  Unable to create client");
			return null;
		}
	}

}
}
