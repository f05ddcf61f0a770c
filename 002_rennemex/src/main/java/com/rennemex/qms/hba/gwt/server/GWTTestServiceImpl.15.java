package com.rennemex.qms.hba.gwt.server;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.qms.hba.Broadcast;
import com.rennemex.qms.hba.HostBroadcast;
import com.rennemex.qms.hba.com.Alarm;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.GWTTestService;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.HostConfig;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PDiagnosticTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnStats;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteQoS;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBAEntry;
import com.rennemex.qms.hba.gwt.server.events.Event_HBAEntryManager;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;

public class GWTTestServiceImpl extends RemoteServiceServlet implements GWTTestService {

	HostBroadcast m_Broadcast = null;

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PPingTestResult DiagnosticsPing(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter diagnosticsParameter) {
		synchronized (EthSync) {
			System.out.println("Trying DiagnosticsPing :  " + clientIP
					+ ".");
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PPingTestResult testResult = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PPingTestResult();

			try {
				com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter parameter = new com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter();
				clone (diagnosticsParameter, parameter);

				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, 2)) == null) 
				{
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, 2);
				}
						
				Com comObj = new Com(null, 15, 2, parameter);
				if (rpcThread.isAlive()) {
					rpcThread.postRequestAndWait(comObj, 45000L);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PPingTestResult info = (com.rennemex.qms.hba.rpc.ethernet.PPingTestResult) comObj
						.getOutputObject();
				
				clone (info, testResult);
				return testResult;
			} catch (Exception ex) {
				System.err.println("DiagnosticsPing:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public PDiagnosticTestResult DiagnosticsTest(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter diagnosticsParameter) {
		synchronized (EthSync) {
			System.out.println("Trying DiagnosticsTest :  " + clientIP
					+ ".");
			PDiagnosticTestResult testResult = new PDiagnosticTestResult();

			try {
				com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter parameter = new com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter();
				clone (diagnosticsParameter, parameter);

				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, 2)) == null) 
				{
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, 2);
				}

				Com comObj = new Com(null, 27, 2, parameter);
				if (rpcThread.isAlive()) {
					rpcThread.postRequestAndWait(comObj, 120000L);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PDiagnosticTestResult info = (com.rennemex.qms.hba.rpc.ethernet.PDiagnosticTestResult) comObj
						.getOutputObject();
				
				clone (info, testResult); 				
				
				return testResult;
			} catch (Exception ex) {
				System.err
						.println("DiagnosticsTest:  Unable to create client");
				return null;
			}
		}
	}

	// Alarms

	@Override
	public synchronized com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList getEthernetAlarms(String hostName,
			long lSequence) {
		com.rennemex.qms.hba.rpc.ethernet.ORIALARMList oriAlarmList = new com.rennemex.qms.hba.rpc.ethernet.ORIALARMList();
		com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList retAlarmList = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARMList();
		retAlarmList.alarm = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM();

		boolean bNullAlarm = false;
		boolean bLocalHost = false;

		final String localHostName = "localhost";

		if (hostName.equalsIgnoreCase(localHostName) || isLocalHostMatch(hostName))
			bLocalHost = true;

		try {
			NetRPCThread rpcThread = null;
			if (bLocalHost) {
				rpcThread = (NetRPCThread) findClient(InetAddress
						.getByName(localHostName), 2);
				if (rpcThread == null)
					rpcThread = (NetRPCThread) findClient(InetAddress
							.getByName(hostName), 2);
			} else
				rpcThread = (NetRPCThread) findClient(InetAddress
						.getByName(hostName), 2);

			if (rpcThread != null) {
				Trace.warn("Getting Ethernet alarms for Hostname:  "
						+ hostName + " start from sequence:  " + lSequence
						+ ".");
				Alarm alarms[] = rpcThread.getAlarms(lSequence);
				if (alarms != null && alarms.length > 0) {
					com.rennemex.qms.hba.rpc.ethernet.ALARM tempALARM = null;
					for (int i = 0; i < alarms.length; i++) {
						if (i == 0) {
							oriAlarmList.alarm = (com.rennemex.qms.hba.rpc.ethernet.ALARM) alarms[i]
									.getInputObject();
							tempALARM = oriAlarmList.alarm;
						} else {
							tempALARM.next = (com.rennemex.qms.hba.rpc.ethernet.ALARM) alarms[i]
									.getInputObject();
							tempALARM = tempALARM.next;
						}
					}
				} else {
					bNullAlarm = true;
				}

				clone(oriAlarmList, retAlarmList);

				if (bNullAlarm) {
					retAlarmList.alarm = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM();
					String findHost = hostName + "," + hostName;
					char acFindHost[] = findHost
							.toCharArray();
					System.arraycopy(acFindHost, 0, retAlarmList.alarm.host, 0,
							acFindHost.length);
					retAlarmList.alarm.iType = -999;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Trace.warn("Unable to find host to collect ethernet alarms.");
		}

		return retAlarmList;
	}

	@Override
	public PReturnStats GetStatData_1(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest request) {

		synchronized (EthSync) {
			System.out.println("Trying to get Ethernet GetStatData :  "
					+ clientIP + ".");
			PReturnStats returnStats = new PReturnStats();

			try {
				com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest statRequest = new com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest();
				clone(request, statRequest);

				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, 2)) == null) {
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, 2);
				}

				Com comObj = new Com(null, 11, 2,
						statRequest);
				if (rpcThread.isAlive()) {
					rpcThread.postRequestAndWait(comObj, 45000L);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PReturnStats info = (com.rennemex.qms.hba.rpc.ethernet.PReturnStats) comObj
						.getOutputObject();

				clone(info, returnStats);				

				return returnStats;
			} catch (Exception ex) {
				System.err
						.println("GetStatData:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public int getBroadcastSleep() {
		return m_Broadcast.getBroadcastSleep();
	}

	@Override
	public void setBroadcastSleep(int iNewSleep) {
		m_Broadcast.setBroadcastSleep(iNewSleep);

		Utilities.setProperty(Broadcast.BROADCAST_SLEEP_KEY,
				new Integer(iNewSleep).toString());

		String brdcstEnabled = Utilities
				.getProperty(Broadcast.BROADCAST_ENABLE_KEY);
		if (brdcstEnabled != null
				&& brdcstEnabled.equalsIgnoreCase(HBAConstants
						.getString("true"))) {
			if (!m_Broadcast.isAlive()) {
				m_Broadcast = new HostBroadcast();
				m_Broadcast.start();
			}
		} else {
			if (m_Broadcast.isAlive())
				m_Broadcast.interrupt();
		}
	}

	Object FCSync = new Object();

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus UpdateQoS(String clientIP,
			RemoteQoS remoteQoS) {
		synchronized (FCSync) {
			System.out.println("Trying to set remoteQos:  " + clientIP + ".");
			com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus returnStatus = new com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus();

			try {
				com.rennemex.qms.hba.rpc.fc.RemoteQoS remoteQoSClone = new com.rennemex.qms.hba.rpc.fc.RemoteQoS();
				clone (remoteQoS, remoteQoSClone);					
				
				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				RPCThread rpcThread = null;
				if ((rpcThread = (RPCThread) findClient(address,
						0)) == null) {
					rpcThread = new RPCThread(address, 4397);
					rpcThread.start();
					addClient(rpcThread, 0);
				}

				Com comObj = new Com(null, 2007,
						2, remoteQoSClone);
				if (rpcThread.isAlive()) {
					System.out.println("issuing update Remote QoS:  "
							+ clientIP + ".");
					rpcThread.postRequestAndWait(comObj, 180000L);
				} else {
					System.out.println("The Thread is not running");
				}

				PStatus status = (PStatus) comObj
						.getOutputObject();
				
				clone (status, returnStatus); 				

				return returnStatus;
			} catch (Exception ex) {
				System.err.println("Update RemoteQoS:  Unable to create client");
				return null;
			}
		}
	}

	@Override
	public String writeObjectToConfigFile(String prePath,
			String fileName, String header, HostConfig object) {
		ObjectOutputStream outObj = null;
		FileOutputStream outFile = null;
		try {

			File hostDir = new File(prePath);
			if (!hostDir.exists()) {
				hostDir.mkdir();
			}

			File file = new File(hostDir
					+ System.getProperty("file.separator") + fileName);
			outFile = new FileOutputStream(file);
			outObj = new ObjectOutputStream(outFile);
			if (header != null) {
				outObj.writeObject(header);
			}
			outObj.writeObject(object);
			outObj.flush();
			outFile.flush();

		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Error: writing Object to file. File= "
					+ fileName);
		}

		finally {
			try {
				try {
					if (outObj != null) {
						outObj.close();
					}
				} catch (Exception e) {
					System.err.println("Error closing output stream.");
				}

				if (outFile != null) {
					outFile.close();
				}

			} catch (Exception e) {
				System.err.println("Error closing streams.");
			}
		}
		return fileName;
	}
	
	@Override
	public HostConfig readObjectFromConfigFile (String fileName)
	{
		HostConfig object = null;
		try {
			FileInputStream inFile = null;
			ObjectInputStream inObj = null;
			try {
				File file = new File(fileName);
				inFile = new FileInputStream(file);
				inObj = openConfigInput(inFile);
				// the header written before the object is skipped
				inObj.readObject();
				object = (HostConfig)inObj.readObject();
				System.out.println ("[readObjectFromConfigFile] OK");
				
			} catch (Exception e) {
				System.err.println("Error: reading Object from file. File= "
						+ fileName + "\n Returning null object");
				e.printStackTrace();
				
			}
			
			finally {
				try {
					try {
						if (inObj != null) {
							inObj.close();
						}
					} catch (Exception e) {
						System.err.println("Error closing input stream.");
					}

					if (inFile != null) {
						inFile.close();
					}

				} catch (Exception e) {
					System.err.println("Error closing streams.");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return object;
	}

	private static ObjectInputStream openConfigInput(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				if (!isConfigClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(),
							"Unexpected class in configuration file");
				}
				return super.resolveClass(desc);
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces)
					throws IOException, ClassNotFoundException {
				throw new InvalidClassException(
						"Unexpected proxy class in configuration file");
			}
		};
	}

	private static boolean isConfigClass(String name) {
		String n = name;
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		if (n.length() != name.length()) {
			if (!n.startsWith("L")) {
				return true; // array of primitives
			}
			n = n.substring(1, n.length() - 1);
		}
		return n.startsWith("java.lang.") || n.startsWith("java.util.")
				|| n.startsWith("java.math.") || n.startsWith("java.sql.")
				|| n.startsWith("com.rennemex.qms.hba.gwt.client.");
	}

	@Override
	public String saveAsText(String prePath, String name,
			byte[] data) {
		File hostDir = new File(prePath);
		if (!hostDir.exists()) {
			hostDir.mkdir();
		}

		File file = new File(hostDir
				+ System.getProperty("file.separator") + name);
		FileOutputStream os = null;
		try {
			file.createNewFile();
			os = new FileOutputStream(file);
			Trace.warn("saveAsText:  File Name:  "
					+ file.getAbsolutePath() + ", File Length "
					+ data.length + " Bytes.");
			os.write(data, 0, data.length);
			Trace.warn("saveAsText:  Wrote " + data.length + " Bytes.");
			return name;
		} catch (Exception ex) {
			Trace.warn("saveAsText:  Got Exception:  " + ex.toString() + ".");

		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (Exception e) {
				Trace
						.warn("saveAsText:  Got Exception while closing streams:  "
								+ e.toString() + ".");
			}
		}
		return name;
	}
	
	@Override
	public synchronized String compressConfigFiles (String zipName, String path)
	{
		boolean compressOk = false;
		
		String fullName = path;
		String fullZipName;
		
		if (MainEntryPoint.baseDir.length () == 0)
			fullZipName = System.getProperty("user.dir") +
				System.getProperty("file.separator") + zipName;
		else
			fullZipName = System.getProperty("user.dir") +
				System.getProperty("file.separator") + MainEntryPoint.baseDir +
				System.getProperty("file.separator") + zipName;
		
		System.out.println ("initial full Zip name = "+fullZipName);
		
		try
		{
			compressOk = Utilities.compress_files(fullZipName, fullName, false);

			if (!compressOk)
			{
				return "";
			}
			else
			{
				 //Delete the files in the base configuration folder
				File dir = new File(fullName);
				String[] files = dir.list();
				if (files != null){
	
						for (int i=0; i < files.length; i++) {
							File file = new File(dir + System.getProperty("file.separator")+files[i]);
							System.out.println ("Deleting files = "+file.getPath()); 
							
							file.delete();
						}
				}
				 dir.delete();
			}
		}
		catch (Exception e)
		{
			System.err.println ("[compressConfigFiles] "+e.getMessage());
		}
		System.out.println ("returned Zip location is = "+fullZipName);
		return fullZipName;
	}
	
	@Override
	public int getBroadcastConfig ()
	{
		int broadcastConst = 0;
		
		String autoConnect = getProperty (HBAConstants.getString ("node_auto_connect"), HBAConstants.getString ("false"));
		
		if (autoConnect.equalsIgnoreCase("true"))
			broadcastConst += 2;
		
		String broadcastEnable = getProperty (HBAConstants.getString ("node_broadcast_enable"), HBAConstants.getString ("true"));
				
		if (broadcastEnable.equalsIgnoreCase("true"))
			broadcastConst += 1;
		
		return broadcastConst;
	}
	
	Object EthSync = new Object();

	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers GetEthernetFlashSequence(String clientIP, Integer adapterInteger)
	{
		synchronized (EthSync) 
		{
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers sequence = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers();

			try 
			{
				// If client does not exist, create it and add it to the list
				// of clients, otherwise get existing client
				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, 2)) == null) 
				{
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, 2);
				}
				
				Com comObj = new Com(null, 23, 2,
						adapterInteger);
				if (rpcThread.isAlive()) 
				{
					rpcThread.postRequestAndWait(comObj, 45000L);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers seq = (com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers) comObj
						.getOutputObject();

				clone(seq, sequence);

				return sequence;
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
				System.err.println("GetFlashSequence:  Unable to create client");
				return null;
			}
		}
	}
	
	@Override
	public synchronized Event_HBAEntry addEventLogEntry (Event_HBAEntry inEntry)
	{
		return Event_HBAEntryManager.instance().addEntry(inEntry);
	}
	
	@Override
	public synchronized Event_HBAEntry addEventLogEntry (Event_HBAEntry inEntry, boolean isArchive, 
			String archiveFilename, int currentIndex)
	{
		Event_HBAEntry returnEntry = Event_HBAEntryManager.instance().addEntry(inEntry);
		
		if (isArchive)
		{
			boolean ok = (Event_HBAEntryManager.instance().archiveEventLogEntry(returnEntry, 
				archiveFilename, currentIndex) == 0);
			
			if (!ok)
				Trace.warn ("addEventLogEntry/archiveEventLogEntry failed while archiving entry: "+
					returnEntry.toString());
		}
		
		return returnEntry;
	}
	
	@Override
	public synchronized int removeEventLogEntries (
			Event_HBAEntry [] events, boolean isClearAll)
	{
		return Event_HBAEntryManager.instance().removeEntries(events, isClearAll);
	}	
	
	@Override
	public synchronized Event_HBAEntry[] getEventLogEntries (
			String [] hostList)
	{
		return Event_HBAEntryManager.instance().getEntries(hostList);
	}
	
	@Override
	public com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers SetEthernetControlBeacon(String clientIP,
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.BeaconRequest request)
	{

		synchronized (EthSync) {
			com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers response = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.PSequenceNumbers();
			try {

				InetAddress address = InetAddress.getByName(clientIP);
				NetRPCThread rpcThread = null;
				if ((rpcThread = (NetRPCThread) findClient(
						address, 2)) == null) 
					{
					rpcThread = new NetRPCThread(address, 351504);
					rpcThread.start();
					addClient(rpcThread, 2);
					}
				
				com.rennemex.qms.hba.rpc.ethernet.BeaconRequest relRequest = new com.rennemex.qms.hba.rpc.ethernet.BeaconRequest();
				clone (request, relRequest);
				
				Com comObj = new Com(null, 32, 2,
						relRequest);
				if (rpcThread.isAlive()) {
					rpcThread.postRequestAndWait(comObj, 45000L);
				} else {
					System.out.println("The Thread is not running");
				}

				com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers info = (com.rennemex.qms.hba.rpc.ethernet.PSequenceNumbers) comObj
						.getOutputObject();
				clone (info, response);				
				return response;
			} catch (Exception ex) {
				System.err.println("SetControlBeacon:  Unable to create client");
				return null;
			}
		}

	}
}
