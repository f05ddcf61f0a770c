package com.rennemex.qms.hba.com;

import JRPC.RPCError;
import JRPC.XDRvoid;
import JRPC.clnt_create;

import com.rennemex.qms.hba.rpc.fc.ALARMRequest;
import com.rennemex.qms.hba.rpc.fc.AdapterList;
import com.rennemex.qms.hba.rpc.fc.AgentUpdateRequest;
import com.rennemex.qms.hba.rpc.fc.BeaconRequest;
import com.rennemex.qms.hba.rpc.fc.CurrentPath;
import com.rennemex.qms.hba.rpc.fc.DCBXRequest;
import com.rennemex.qms.hba.rpc.fc.DeviceReplacementRequest;
import com.rennemex.qms.hba.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest;
import com.rennemex.qms.hba.rpc.fc.DriverUpdateRequest_V2;
import com.rennemex.qms.hba.rpc.fc.DriverVersionRequest;
import com.rennemex.qms.hba.rpc.fc.DriverVersionRequest_V2;
import com.rennemex.qms.hba.rpc.fc.EnvRequest;
import com.rennemex.qms.hba.rpc.fc.FCoERequest;
import com.rennemex.qms.hba.rpc.fc.FeatureGetRequest;
import com.rennemex.qms.hba.rpc.fc.FeatureSetRequest;
import com.rennemex.qms.hba.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.rpc.fc.FirmwareDumpRequest;
import com.rennemex.qms.hba.rpc.fc.HostFile;
import com.rennemex.qms.hba.rpc.fc.HyperVFCReportRequest;
import com.rennemex.qms.hba.rpc.fc.LUN_PERSISTENT_NAME_REQUEST;
import com.rennemex.qms.hba.rpc.fc.NVRAMRequest;
import com.rennemex.qms.hba.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.rpc.fc.PAdapterVIRegEntry;
import com.rennemex.qms.hba.rpc.fc.PRawVPDReply;
import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.qms.hba.rpc.fc.PWindowsVIRegistry;
import com.rennemex.qms.hba.rpc.fc.PersonalityRequest;
import com.rennemex.qms.hba.rpc.fc.REMOTE_CT_INTERCONNECT_ELEMENT;
import com.rennemex.qms.hba.rpc.fc.REMOTE_MENLO_MGT;
import com.rennemex.qms.hba.rpc.fc.REMOTE_TARGET_PORT_LINK_SPEED;
import com.rennemex.qms.hba.rpc.fc.RPCString;
import com.rennemex.qms.hba.rpc.fc.RawAdapterRequest;
import com.rennemex.qms.hba.rpc.fc.RawFCode;
import com.rennemex.qms.hba.rpc.fc.RawFibreNVRAM;
import com.rennemex.qms.hba.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.rpc.fc.RawFlash;
import com.rennemex.qms.hba.rpc.fc.RawLBRequest;
import com.rennemex.qms.hba.rpc.fc.RawVPDReply;
import com.rennemex.qms.hba.rpc.fc.RawVPDRequest;
import com.rennemex.qms.hba.rpc.fc.RefreshConfigurationParams;
import com.rennemex.qms.hba.rpc.fc.RegEntry;
import com.rennemex.qms.hba.rpc.fc.RemoteHBAVSANVPort;
import com.rennemex.qms.hba.rpc.fc.RemoteHBAVirtualPortInfo;
import com.rennemex.qms.hba.rpc.fc.RemoteQoS;
import com.rennemex.qms.hba.rpc.fc.Remote_SwitchCommonInput;
import com.rennemex.qms.hba.rpc.fc.SecurityUpdate;
import com.rennemex.qms.hba.rpc.fc.SerdesHWRequest;
import com.rennemex.qms.hba.rpc.fc.StatisticsRequest;
import com.rennemex.qms.hba.rpc.fc.TargetBeaconRequest;
import com.rennemex.qms.hba.rpc.fc.TargetPathRequest;
import com.rennemex.qms.hba.rpc.fc.TraceRequest;
import com.rennemex.qms.hba.rpc.fc.VITestRequest;
import com.rennemex.qms.hba.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.rpc.fc.qlremote;
import com.rennemex.util.Trace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;

/**
 * Abstract:
 * This class implements a message thread to process RPC level COM Requests to
 * an Agent.
 *
 */
public class RPCThread extends ComThread implements ComResponse
{
	/**
	 * The QMS host information object for this class.
	 */
	RegEntry				m_RegEntry = null;
	/**
	 * Maximum number of retries attempted when contacting the agent.
	 */
	public static final int	MAX_CONNECT_RETRY = 1;
	/**
	 * The actual RPC agent connectivity class.
	 */
	private clnt_create					m_Client = null;
	/**
	 * The IP address of the agent.
	 */
	private InetAddress		m_InetAddress = null;
	/**
	 * The RPC program number.
	 */
	private int				m_iRPCProgram = 0;
	/**
	 * Number of milliseconds the thread sleeps between passes over the
	 * message queue.
	 */
	private int				MAX_SLEEP_TIME = 50;
	/**
	 * Number of idle passes after which the thread forces another check of
	 * the message queue.
	 */
	private int				MAX_SKIP_COUNT = 10;
	private int				MAX_SLEEP_NO_WORK_TIME = 3000;
	/**
	 * The original alarm queue to be notified with events that occur on registered
	 * listeners.
	 */
	protected AlarmQueue	m_AlarmQueue = null;
	/**
	 * These two sequence numbers are only stored and returned here; nothing in this class changes
	 * them.
	 */
	long m_lFCSequence = 0;
	long m_lFCAgentSequence = 0;
	/**
	 * This constructor creates a class to perform RPC requests without an
	 * agent address.
	 *
	 * @param iRPCProgram Program number of the RPC Library.
	 */
	public RPCThread(int iRPCProgram)
	{
		super();
		
		Trace.traceAt(Trace.LEVEL_MEM, "in RPCThread");
		m_iRPCProgram = iRPCProgram;
		m_RegEntry = new RegEntry();
		m_AlarmQueue = new AlarmQueue();
		Trace.traceAt(Trace.LEVEL_MEM, "out RPCThread created");
	}
	/**
	 * This constructor creates a class to perform RPC requests to the host at the
	 * specified InetAddress.
	 *
	 * @param address IP address of the agent to connect to w/ the RPC connection.
	 * @param iRPCProgram Program number of the RPC Library.
	 */
	public RPCThread(InetAddress address, int iRPCProgram)
	{
		super();
		
		Trace.traceAt(Trace.LEVEL_MEM, "in RPCThread");
		m_InetAddress = address;
		m_iRPCProgram = iRPCProgram;
		m_RegEntry = new RegEntry();
		m_AlarmQueue = new AlarmQueue();
		Trace.traceAt(Trace.LEVEL_MEM, "out RPCThread created");
	}
	/**
	 * Inserts an alarm into a shared queue.
	 *
	 * @param alarm Alarm from a remote host to be passed to registered listeners.
	 *
	 * @return boolean Inserted flag; currently always false.
	 */
	public synchronized boolean insertAlarm(Alarm alarm)
	{
		// Always returns false, even when the alarm was queued.
		boolean bInserted = false;
		Trace.traceAt(Trace.LEVEL_LOW, "In RPCThread.insertAlarm");
		if(null != alarm)
			m_AlarmQueue.insert(alarm);
		else
			Trace.warn("Invalid Alarm, Unable to insert!");
		Trace.traceAt(Trace.LEVEL_LOW, "Out RPCThread.insertAlarm Returns:  " + bInserted + ".");
		return(bInserted);
	}
	/**
	 * Retrieve the current FC Alarm Sequence number
	 * @return The value of the current sequence number.
	 */
	public long getFCSequence()
	{
		return(m_lFCSequence);
	}
	/**
	 * Set a new sequence number.
	 * @param lNewSequence New sequence number value.
	 */
	public void setFCSequence(long lNewSequence)
	{
		m_lFCSequence = lNewSequence;
	}
	/**
	 * Retrieve the current Agent Alarm Sequence number
	 * @return The value of the current sequence number.
	 */
	public long getFCAgentSequence()
	{
		return(m_lFCAgentSequence);
	}
	/**
	 * Set a new agent sequence number.
	 * @param lNewSequence New sequence number value.
	 */
	public void setFCAgentSequence(long lNewSequence)
	{
		m_lFCAgentSequence = lNewSequence;
	}
	/**
	 * Entry point for agent to retrieve raised alarms for IP address this agent is
	 * for/at.
	 *
	 * @param lSequence Sequence number of last message received.
	 *
	 * @return Alarm will return an array of alarms to send to the agent.
	 */
	public synchronized Alarm [] getAlarms(long lSequence)
	{
		// Returns whatever alarms the queue hands back for lSequence; a null array from the queue
		// would fail at the trace line below.
		Trace.traceAt(Trace.LEVEL_LOW, "In RPCThread.insertAlarm");
		
		Alarm [] alarms = m_AlarmQueue.getAlarms(lSequence);

		Trace.traceAt(Trace.LEVEL_LOW, "Out RPCThread.getAlarms Returns Count:  " + alarms.length + ".");
		return(alarms);
	}
	/**
	 * Retrieve this RPC thread's target agent IP address.
	 *
	 * @return InetAddress IP address of the agent this thread communicates with.
	 */
	public InetAddress getAddress()
	{
		return(m_InetAddress);
	}
	/**
	 * Send a Backdoor request to the agent on a separate thread with its own
	 * client connection.
	 */
	public void backdoorRequest(final Com com)
	{
		Runnable updateLoopBackBufferMessage = new Runnable()
		{
			public void run()
			{
				try
				{
					// The backdoor request uses its own client, so its timeouts and failures do
					// not touch m_Client or the worker thread's queue.
					clnt_create client = connect(null);
					if(null != client)
					{
						issueRequest(client, com);

						// Handle the response!
						if(false == com.getSync())
							com.getDestObject().response(com);
					}
					else
						Trace.warn("Unable to create backdoor client.");
				}
				catch(Exception ex)
				{
					Trace.warn("Unable to issue backdoor request.  Exception:  " + ex.toString() + ".");
					com.setErrorCode(m_iLastErrorCode = 501);
					if(false == com.getSync())
						com.getDestObject().response(com);
				}
			}
		};
		Thread backDoorThread = new Thread(updateLoopBackBufferMessage);
		backDoorThread.start();
	}
	/**
	 * Set the RPC timeout value in miliseconds.
	 *
	 * @param iTimeout A new timeout for RPC calls in miliseconds.
	 */
	public void setClientTimeout(int iTimeout)
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In RPCThread.setClientTimeout");
		// Has no effect before the first connection is made, and later long calls in issueRequest
		// set the timeout back to 60000 ms.
		if(null != m_Client)
			m_Client.SetTimeout(iTimeout);
		Trace.traceAt(Trace.LEVEL_LOW, "Out RPCThread.setClientTimeout");
	}
	/**
	 * Create a separate client connection to the agent and return it, or null
	 * if it couldn't be created.
	 */
	private clnt_create connect(clnt_create client)
	{
		int iRetry = 0;

		// With MAX_CONNECT_RETRY at 1, one failed construction ends the loop; the loop also ends
		// when m_bShouldRun is false, so a backdoor request made while the worker is not running
		// gets no client.
		while((null == client) && (true == m_bShouldRun) && (iRetry < MAX_CONNECT_RETRY))
		{
			Trace.warn("Trying to Connect to Host IP:  " + m_InetAddress + ".");
			if((null != m_InetAddress))
			{
				try
				{					
					client = new qlremote(m_InetAddress, "tcp");
				}
				catch(Exception ex)
				{
					Trace.warn("Can't create RPC Client!  Exception:  " + ex.toString() + ".");
					client = null;
					iRetry++;
					ex.printStackTrace();						
				}
			}
		}

		if(null == client)
		{
			Trace.warn("Unable to create client.");
			client = null;
        }
		else
		{
			// Every new client starts with the 60 second default that issueRequest restores after
			// its longer calls.
			client.SetTimeout(60000); // 60 seconds
		} // i.e. everything's just fine.
		return(client);
	}
	private void connect()
	{
		int iRetry = 0;

		m_Client = null;
		// Starts from a null client, so a reconnect always builds a fresh connection rather than
		// keeping the old one.
		while((null == m_Client) && (true == m_bShouldRun) && (iRetry < MAX_CONNECT_RETRY))
		{
			Trace.warn("Trying to Connect to Host IP:  " + m_InetAddress + ".");
			if(null == m_InetAddress)
				iRetry++;
			if((null != m_InetAddress) && (null == m_Client))
			{
				try
				{
					m_Client = new qlremote(m_InetAddress, "tcp");
				}
				catch(Exception ex)
				{
					Trace.warn("Can't create RPC Client!  Exception:  " + ex.toString() + ".");
					m_Client = null;
					iRetry++;
					ex.printStackTrace();						
				}
			}
		}

		if(null == m_Client)
		{
			m_bShouldRun = false;
			setWork(true);
		}
		else m_Client.SetTimeout(60000); // 60 seconds
		// i.e. everything's just fine.
	}
	/**
	 * Actual worker thread and state machine for processing posted messages to an
	 * RPC connection.  This thread continuously pulls messages to be delivered
	 * to the agent from a com queue for RPCState.
	 */
	public void run()
	{
		int iSkipCount = 0;
		int iSize = 0;
		Com com = null;

		Trace.traceAt(Trace.LEVEL_LOW, "In RPCThread.run");
		connect();
		while(m_bShouldRun)
		{
			if(false == m_bWork)
			{
				iSkipCount++;
				// With MAX_SKIP_COUNT at 10, the tenth idle wake-up forces a pass over the queue
				// even though no work was flagged, so a missed signal cannot leave queued requests
				// waiting forever.
				if(iSkipCount >= MAX_SKIP_COUNT)
				{
					iSkipCount = 0;
					m_bWork = true;
				}
				else
				{
					try
					{
						synchronized(m_WorkerThread)
						{
							// Waits for a notify from setWork, or MAX_SLEEP_TIME at most, so a notify
							// sent between the flag check and the wait is not lost.
							m_WorkerThread.wait(MAX_SLEEP_TIME);
						}
					}
					catch(Exception ex)
					{
						Trace.warn("Unable to wait, ex:  " + ex.toString() + ".");
					}
				}
			}
			else
			{			
				iSkipCount = 0;
				iSize = m_ComQueue.getCount();

				if(iSize > 0)
				{
					com = m_ComQueue.getCom();
					if((null != com.getDate()) && (new Date().before(com.getDate())))
					{
						// A request whose date is still in the future goes back to the tail of the
						// queue, so it waits behind everything else until its time comes.
						m_ComQueue.insertLast(com);
						iSize--;
					}
					else
					{
						try
						{
							if(null != m_Client)
							{							
								issueRequest(m_Client, com);
								// Handle the response!
								if(false == com.getSync())
									com.getDestObject().response(com);
							}
							else
							{
								throw(new Exception("Client connection not present!"));
							}
						}
						catch(SocketException ex)
						{
							// Each failure branch handles the request the same way: it flags a
							// reconnect, then either retries or reports error 501.
							int iRetryCount = 0;

							m_bShouldConnect = true;							
							Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + ex.toString() + ".");
							ex.printStackTrace();						
							iRetryCount = com.getRetryCount();
							// A retry count of 2 gives two more attempts after the first, three in
							// all; once it reaches 0 the request fails with 501.
							if(iRetryCount > 0)
							{
								Trace.warn("Retrying Message: " + com.toString() + ".");
								iRetryCount--;
								com.setRetryCount(iRetryCount);						
								// Retried requests go to the head of the queue so they run before
								// newer requests, once the reconnect below has been made.
								m_ComQueue.insertFirst(com);							
							}
							else
							{
								ex.printStackTrace();						
								com.setErrorCode(m_iLastErrorCode = 501);
								if(false == com.getSync())
									com.getDestObject().response(com);
							}
						}
						catch(IOException ex)
						{
							m_bShouldConnect = true;

							int iRetryCount = 0;
							
							Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + ex.toString() + ".");
							ex.printStackTrace();
							iRetryCount = com.getRetryCount();
							if (iRetryCount > 0)
							{
								Trace.warn("Retrying Message: " + com.toString() + ".");
								iRetryCount--;
								com.setRetryCount(iRetryCount);						
								m_ComQueue.insertFirst(com);
							}
							else
							{
								ex.printStackTrace();						
								com.setErrorCode(m_iLastErrorCode = 501);
								if(false == com.getSync())
									com.getDestObject().response(com);
							}
						}
						catch(Exception ex)
						{
							int iRetryCount = 0;

							m_bShouldConnect = true;							
							Trace.warn("RPC request " + com.getRequest() + " failed.  Exception:  " + ex.toString() + ".");
							ex.printStackTrace();						
							iRetryCount = com.getRetryCount();
							if(iRetryCount > 0)
							{
								Trace.warn("Retrying Message: " + com.toString() + ".");
								iRetryCount--;
								com.setRetryCount(iRetryCount);						
								m_ComQueue.insertFirst(com);							
							}
							else
							{
								ex.printStackTrace();						
								com.setErrorCode(m_iLastErrorCode = 501);
								if(false == com.getSync())
									com.getDestObject().response(com);
							}
						}
					}
					// Reconnects after a failed request, or after reconnect() set the flag, then
					// clears the flag so only one reconnect happens for each pass.
					if(true == m_bShouldConnect)
					{
						connect();
						m_bShouldConnect = false;
					}
				}
				else if(iSize == 0)
				{
					// An empty queue clears the work flag, so the next pass blocks in wait()
					// instead of sleeping and spinning.
					setWork(false);
				}
				try
				{
					// A 50 millisecond pause between passes; an interrupt here ends the loop just
					// as clearing m_bShouldRun does.
					Thread.sleep(MAX_SLEEP_TIME);
				}
				catch(Exception ex)
				{
					break;
				}
			}
		}
		// Fail every outstanding request in the queue.
		iSize = m_ComQueue.getCount();
		while(iSize-- > 0)
		{
			Trace.traceAt(Trace.LEVEL_LOW, "Failing Outstanding Com requests!");
			com = m_ComQueue.getCom();
			// Error 504 means the thread stopped while still connected, and 500 means there was no
			// connection.
			if(null != m_Client)
				com.setErrorCode(m_iLastErrorCode = 504);
			else
				com.setErrorCode(m_iLastErrorCode = 500);
			if(false == com.getSync())
				com.getDestObject().response(com);
		}
		System.out.println("The Com Thread Stopped");
		Trace.traceAt(Trace.LEVEL_LOW, "Stopping RPC Message Processing");
		Trace.traceAt(Trace.LEVEL_LOW, "Out RPCThread.run");
	}
	/**
	 * Handle XDR COM requests here.
	 */
	private void issueRequest(clnt_create client, Com com)	throws RPCError, IOException
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In RPCThread.issueRequest");
		Date startDate, endDate;
		startDate = new Date();
		// Request numbers follow the agent's procedure list; each case casts the input object to
		// the type that procedure takes, so a Com with the wrong input type fails with a
		// ClassCastException, which run() handles like any other failure.
		switch(com.getRequest())
		{
		case 0:
			{
				XDRvoid arg_ref = new XDRvoid();
				XDRvoid retval = new XDRvoid();
				
				com.setOutputObject(retval);
				// Procedure 0 takes and returns void; it checks that the agent answers without
				// changing anything.
				client.GetClient().Call(0, arg_ref, retval);
			}
			break;
		case 1:
			com.setOutputObject(((qlremote) client).registerHost_1((RegEntry) com.getInputObject()));
			break;
		case 2:
			com.setOutputObject(((qlremote) client).deregisterHost_1((RegEntry) com.getInputObject()));
			break;
		case 3:
			com.setOutputObject(((qlremote) client).getPollingInterval_1());
			break;
		case 4:
			com.setOutputObject(((qlremote) client).setPollingInterval_1((Integer) com.getInputObject()));
			break;
		case 5:
			com.setOutputObject(((qlremote) client).getHostInfo_1());
			break;
		case 6:
			com.setOutputObject(((qlremote) client).getAdapters_1());
			break;
		case 7:
			com.setOutputObject(((qlremote) client).getStatData_1((StatisticsRequest) com.getInputObject()));
			break;
		case 8:
			com.setOutputObject(((qlremote) client).resetStatData_1((StatisticsRequest) com.getInputObject()));
			break;
		case 9:
			// The timeout is raised only around this call and set back to 60000 ms afterward;
			// 960000 ms is 16 minutes.
			client.SetTimeout(960000); // 16 minutes
			com.setOutputObject(((qlremote) client).saveConfiguration_1((AdapterList) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 10:
			client.SetTimeout(960000); // 16 minutes
			com.setOutputObject(((qlremote) client).applyConfiguration_1((AdapterList) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 11:
			com.setOutputObject(((qlremote) client).getAdapterPersistenanceList_1());
			break;
		case 12:
			com.setOutputObject(((qlremote) client).deleteAdapterFromPersistenanceList_1((WWNEntry) com.getInputObject()));
			break;
		case 13:
			com.setOutputObject(((qlremote) client).getLinkStatus_1((Integer) com.getInputObject()));
			break;
		case 14:
			com.setOutputObject(((qlremote) client).getFibreNVRAM_1((NVRAMRequest) com.getInputObject()));
			break;
		case 15:
			client.SetTimeout(960000); // 16 minutes
			com.setOutputObject(((qlremote) client).setFibreNVRAM_1((FibreNVRAM) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 16:
			client.SetTimeout(960000); // 16 minutes 
			com.setOutputObject(((qlremote) client).setRawFibreNVRAM_1((RawFibreNVRAM) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 17:
			com.setOutputObject(((qlremote) client).setRawFlash_1((RawFlash) com.getInputObject()));
			break;
		case 18:
			com.setOutputObject(((qlremote) client).getFlashSequence_1((Integer) com.getInputObject()));
			break;
		case 19:
			com.setOutputObject(((qlremote) client).replaceDevice_1((DeviceReplacementRequest) com.getInputObject()));
			break;
		case 20:
			com.setOutputObject(((qlremote) client).setPassword_1((SecurityUpdate) com.getInputObject()));
			break;
		case 21:
			com.setOutputObject(((qlremote) client).getFOStatData_1());
			break;
		case 22:
			// 300000 ms is 5 minutes for the loopback test.
			client.SetTimeout(300000); // 5 minutes
			com.setOutputObject(((qlremote) client).diagnosticsLoopbackTest_1((DiagnosticsParameter) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 23:
			com.setOutputObject(((qlremote) client).diagnosticsReadWriteBufferTest_1((DiagnosticsParameter) com.getInputObject()));
			break;
		case 24:
			com.setOutputObject(((qlremote) client).FOSetCurrentPath_1((CurrentPath) com.getInputObject()));
			break;
		case 25:
			com.setOutputObject(((qlremote) client).refreshConfiguration_1((RefreshConfigurationParams) com.getInputObject()));
			break;
		case 26:
			com.setOutputObject(((qlremote) client).getDevicePersistenanceList_1());
			break;
		case 27:
			com.setOutputObject(((qlremote) client).deleteDeviceFromPersistenanceList_1((WWNEntry) com.getInputObject()));
			break;
		case 28:
			com.setOutputObject(((qlremote) client).setRawFCode_1((RawFCode) com.getInputObject()));
			break;
		case 29:
			com.setOutputObject(((qlremote) client).getHostVI_1((PWindowsVIRegistry) com.getInputObject()));
			break;
		case 30:
			com.setOutputObject(((qlremote) client).setHostVI_1((PWindowsVIRegistry) com.getInputObject()));
			break;
		case 31:
			com.setOutputObject(((qlremote) client).getHostFile_1());
			break;
		case 32:
			com.setOutputObject(((qlremote) client).setHostFile_1((HostFile) com.getInputObject()));
			break;
		case 33:
			com.setOutputObject(((qlremote) client).getHbaVI_1((PAdapterVIRegEntry) com.getInputObject()));
			break;
		case 34:
			com.setOutputObject(((qlremote) client).setHbaVI_1((PAdapterVIRegEntry) com.getInputObject()));
			break;
		case 35:
			com.setOutputObject(((qlremote) client).setControlBeacon_1((BeaconRequest) com.getInputObject()));
			break;
		case 36:
			// 240000 ms is 4 minutes.
			client.SetTimeout(240000); // 4 minutes
			com.setOutputObject(((qlremote) client).startVITest_1((VITestRequest) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 37:
			com.setOutputObject(((qlremote) client).getRawFCode_1((RawAdapterRequest) com.getInputObject()));
			break;
		case 38:
			com.setOutputObject(((qlremote) client).getRawFlash_1((RawAdapterRequest) com.getInputObject()));
			break;
		case 39:
			com.setOutputObject(((qlremote) client).getRawFibreNVRAM_1((RawAdapterRequest) com.getInputObject()));
			break;
		case 40:
			client.SetTimeout(300000); // 5 minutes
			com.setOutputObject(((qlremote) client).updateDriver_1((DriverUpdateRequest) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 41:
			com.setOutputObject(((qlremote) client).updateAgent_1((AgentUpdateRequest) com.getInputObject()));
			break;
		case 42:
			// 140000 ms is 2 minutes 20 seconds.
			client.SetTimeout(140000); // 2:20
			com.setOutputObject(((qlremote) client).getFeatures_1((FeatureGetRequest) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 43:
			client.SetTimeout(960000); // 16 minutes
			com.setOutputObject(((qlremote) client).setFeatures_1((FeatureSetRequest) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 44:
			com.setOutputObject(((qlremote) client).getDriverVersion_1((DriverVersionRequest) com.getInputObject()));
			break;
		case 45:
			client.SetTimeout(300000); // 5 minutes
			com.setOutputObject(((qlremote) client).getOptionROMEx_1((OptionROMRequest) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 46:
			client.SetTimeout(300000); // 5 minutes
			com.setOutputObject(((qlremote) client).setOptionROMEx_1((OptionROMRequest) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 47:
			com.setOutputObject(((qlremote) client).getOptionROMVersions_1((Integer) com.getInputObject()));
			break;
		case 48:
			com.setOutputObject(((qlremote) client).setTargetControlBeacon_1((TargetBeaconRequest) com.getInputObject()));
			break;
		case 49:
			com.setOutputObject(((qlremote) client).validateTargetPath_1((TargetPathRequest) com.getInputObject()));
			break;
		case 50:
			client.SetTimeout(960000); // 16 minutes
			com.setOutputObject(((qlremote) client).setRawFibreNVRAMEx_1((RawFibreNVRAMEx) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 51:
			com.setOutputObject(((qlremote) client).getRawFibreNVRAMEx_1((RawAdapterRequest) com.getInputObject()));
			break;
		case 52:
			// A non-null context object makes this a local call: an empty VPD reply is returned
			// and nothing is sent to the agent.
			if(null == com.getContextObject())
				com.setOutputObject(((qlremote) client).getVPDData_1((Integer) com.getInputObject()));
			else // NULL call!
			{
				PRawVPDReply raw = new PRawVPDReply();
				raw.value = new RawVPDReply();
				com.setOutputObject(raw);
			}
			break;
		case 53:
			com.setOutputObject(((qlremote) client).setVPDData_1((RawVPDRequest) com.getInputObject()));
			break;
		case 54:
			com.setOutputObject(((qlremote) client).getLBInfo_1((Integer) com.getInputObject()));
			break;
		case 55:
			client.SetTimeout(300000); // 5 minutes
			com.setOutputObject(((qlremote) client).setLBInfo_1((RawLBRequest) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 56:
			com.setOutputObject(((qlremote) client).getAgentVersion_1((AgentUpdateRequest) com.getInputObject()));
			break;
		case 57:
			com.setOutputObject(((qlremote) client).getDMIData_1((Integer) com.getInputObject()));
			break;
		case 58:
			com.setOutputObject(((qlremote) client).getStringFromPropertiesFile_1((RPCString) com.getInputObject()));
			break;
		case 59:
			com.setOutputObject(((qlremote) client).setStringIntoPropertiesFile_1((RPCString) com.getInputObject()));
			break;
		case 60:
			com.setOutputObject(((qlremote) client).getDriverVersion_V2_1((DriverVersionRequest_V2) com.getInputObject()));
			break;
		case 61:
			com.setOutputObject(((qlremote) client).getTargetLinkSpeed_1((REMOTE_TARGET_PORT_LINK_SPEED) com.getInputObject()));
			break;
		case 62:
			com.setOutputObject(((qlremote) client).setTargetLinkSpeed_1((REMOTE_TARGET_PORT_LINK_SPEED) com.getInputObject()));
			break;
		case 63:
			// 200000 ms is 200 seconds.
			client.SetTimeout(200000); // 200 seconds
			com.setOutputObject(((qlremote) client).updateDriver_V2_1((DriverUpdateRequest_V2) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 64:
			com.setOutputObject(((qlremote) client).getPCIInfo_1((Integer) com.getInputObject()));
			break;
		case 65:
			client.SetTimeout(960000);
			com.setOutputObject(((qlremote) client).getFWTable_1((Integer) com.getInputObject()));
			client.SetTimeout(60000);
			break;
		case 67:
			// 4800000 ms is 80 minutes, the longest timeout in this switch.
			client.SetTimeout(4800000);
			com.setOutputObject(((qlremote) client).getSerdesTable_1((Integer) com.getInputObject()));
			client.SetTimeout(60000);
			break;
		case 68:
			client.SetTimeout(300000);
			com.setOutputObject(((qlremote) client).setOptionROMEx2_1((OptionROMRequest) com.getInputObject()));
			client.SetTimeout(60000); // restore default 60 second timeout.
			break;
		case 71:
			com.setOutputObject(((qlremote) client).getLunPersistentNames_1((LUN_PERSISTENT_NAME_REQUEST) com.getInputObject()));
			break;
		case 72:
			com.setOutputObject(((qlremote) client).addLunPersistentName_1((LUN_PERSISTENT_NAME_REQUEST) com.getInputObject()));
			break;
		case 73:
			com.setOutputObject(((qlremote) client).removeLunPersistentName_1((LUN_PERSISTENT_NAME_REQUEST) com.getInputObject()));
			break;
		case 74: 
			com.setOutputObject(((qlremote) client).getDCBXParameters_1((DCBXRequest) com.getInputObject()));
			break;		
		case 75:
			com.setOutputObject(((qlremote) client).getFCoEParameters_1((FCoERequest) com.getInputObject()));
			break;	
		case 80:
			com.setOutputObject(((qlremote) client).getPersonalityData_1((Integer) com.getInputObject()));
			break;
		case 81:
			com.setOutputObject(((qlremote) client).setPersonality_1((PersonalityRequest) com.getInputObject()));
			break;
		case 82:
			// 3 * 60 * 1000 gives 180000 ms.
			client.SetTimeout(3 * 60 * 1000); // Set the timeout to three minutes!
			com.setOutputObject(((qlremote) client).getFirmwareDumpEx_1((FirmwareDumpRequest) com.getInputObject()));
			break;
		case 83:
			com.setOutputObject(((qlremote) client).getTraceData_1((TraceRequest) com.getInputObject()));
			break;
		case 84:
			com.setOutputObject(((qlremote) client).getHyperVFCReport_1((HyperVFCReportRequest) com.getInputObject()));
			break;
		case 85:
			com.setOutputObject(((qlremote) client).getAdapterEnvInfo_1((EnvRequest) com.getInputObject()));
			break;	
////////////////////////////////////////////////////////////////
// Alarm Requests
////////////////////////////////////////////////////////////////
		case 100:
			com.setOutputObject(((qlremote) client).getAlarms_1((ALARMRequest) com.getInputObject()));
			break;
//////////////////////////////////////////////////////////////////////////
// Serdes Request
/////////////////////////////////////////////////////////////////////////
		case 400:
			com.setOutputObject(((qlremote) client).controlSerdes_1((SerdesHWRequest) com.getInputObject()));
			break;	
////////////////////////////////////////////////////////////////
// Switch Requests
////////////////////////////////////////////////////////////////
		case 1000:
			com.setOutputObject(((qlremote) client).getTopology_1((Integer) com.getInputObject()));
			break;
		case 1001:
			com.setOutputObject(((qlremote) client).ControlBeacon_1((REMOTE_CT_INTERCONNECT_ELEMENT) com.getInputObject()));
			break;
        ////////////////////////////////////////////////////////////////
    	// Switch Firmware flash Requests
    	////////////////////////////////////////////////////////////////
    	case 1002:
    		client.SetTimeout(300000); // 5 minutes
            com.setOutputObject(((qlremote) client)
                            .loadFirmwareImage_1((Remote_SwitchCommonInput) com.getInputObject()));
            client.SetTimeout(60000); // restore default 60 second timeout.
    		break;
    	////////////////////////////////////////////////////////////////
    	// Get Switch Attributes Requests
    	////////////////////////////////////////////////////////////////
    	case 1003:
    		com.setOutputObject(((qlremote) client)
                            .switchGetAttributes_1((Remote_SwitchCommonInput) com.getInputObject()));
    		break;
    	////////////////////////////////////////////////////////////////
    	// Switch set IP Address Requests
    	////////////////////////////////////////////////////////////////
    	case 1004:
    		com.setOutputObject(((qlremote) client)
                            .switchSetIPAddress_1((Remote_SwitchCommonInput) com.getInputObject()));
    		break;
    	////////////////////////////////////////////////////////////////
    	//Switch set add new user Requests
    	////////////////////////////////////////////////////////////////
    	case 1005:
    		com.setOutputObject(((qlremote) client)
                            .switchAddNewUser_1((Remote_SwitchCommonInput) com.getInputObject()));
    		break;
    		
    	////////////////////////////////////////////////////////////////
    	// switch change password requests
    	////////////////////////////////////////////////////////////////
    	case 1006:
    		com.setOutputObject(((qlremote) client)
                            .switchChangePassword_1((Remote_SwitchCommonInput) com.getInputObject()));
    		break;
    	////////////////////////////////////////////////////////////////
    	/* Switch set symbolic name request*/
    	///////////////////////////////////////////////////////////////
    	case 1007:
    		com.setOutputObject(((qlremote) client)
                            .switchSetSymbolicName_1((Remote_SwitchCommonInput) com.getInputObject()));
    		break;
    	///////////////////////////////////////////////////////////////
    	/* Switch verify domain id request */
    	///////////////////////////////////////////////////////////////
    	
    	case 1008:
    		com.setOutputObject(((qlremote) client)
                            .switchVerifyDomainID_1((Remote_SwitchCommonInput) com.getInputObject()));
    		break;
    		
    	///////////////////////////////////////////////////////////////
    	/* switch set domain id request  */
    	///////////////////////////////////////////////////////////////
    	case 1009:
    		com.setOutputObject(((qlremote) client)
                            .switchSetDomainID_1((Remote_SwitchCommonInput) com.getInputObject()));
    		break;
/* Virtual Port Agent Requests. */

		case 2000:
			com.setOutputObject(((qlremote) client).createHBAVirtualPort_1(
					(RemoteHBAVirtualPortInfo) com.getInputObject()));
		break;
		case 2001:
			com.setOutputObject(((qlremote) client).deleteHBAVirtualPort_1(
					(RemoteHBAVSANVPort) com.getInputObject()));
		break;
		case 2002:
			com.setOutputObject(((qlremote) client).createVirtualSAN_1(
					(RemoteHBAVSANVPort) com.getInputObject()));
		break;
		case 2003:
			com.setOutputObject(((qlremote) client).deleteVirtualSAN_1(
					(RemoteHBAVSANVPort) com.getInputObject()));
		break;
		case 2004:
			com.setOutputObject(((qlremote) client).bindHBAVPortToVSAN_1(
					(RemoteHBAVSANVPort) com.getInputObject()));
		break;
		case 2005:
			com.setOutputObject(((qlremote) client).unbindHBAVPortFromVSAN_1(
					(RemoteHBAVSANVPort) com.getInputObject()));
		break;
		case 2006:
			com.setOutputObject(((qlremote) client).getVirtualSANInfo_1(
					(RemoteHBAVSANVPort) com.getInputObject()));
		break;
		case 2007:
			com.setOutputObject(((qlremote) client).updateQoS_1(
					(RemoteQoS) com.getInputObject()));
		break;				
		case 3003:

			com.setOutputObject(((qlremote) client).mgtMenlo_1(
					(REMOTE_MENLO_MGT) com.getInputObject()));	
		break;
			
		// Request numbers with no case, such as 66, 69 or 70, only log a warning and leave the
		// output object as it was.
		default:
			Trace.warn("Invalid RPC request!");
			break;
		}
		endDate = new Date();
		// The elapsed time logged is wall-clock time around the whole call, timeout changes
		// included.
		Trace.warn("It took " + (endDate.getTime() - startDate.getTime()) + " milliseconds to issue request" + com.getRequest() + ".");
		Trace.traceAt(Trace.LEVEL_LOW, "Out RPCThread.issueRequest");
	}
	/**
	 * Wait for a com requests or Backdoor tunnel response to occur.  It
	 * is used by synchronized/blocked messages passing.
	 *
	 * @param com Command object we utilize to send the request to/from the agent.
	 * @param ms Maximum amount of time to wait for the COM thread to
	 * respond.
	 *
	 * @return Com Result of issuing a COM request, but being time sensitive
	 * about the processing.
	 */
	public Com postRequestAndWait(Com com, long ms)
	{
		Com retCom = null;

		Trace.traceAt(Trace.LEVEL_LOW, "In RPCThread.postRequestAndWait");
		try
		{
			// Blocks the caller for at most ms milliseconds while the worker services the request.
			retCom = m_ComQueue.insertAndWait(this, com, ms);
		}
		catch(InterruptedException ex)
		{	
			Trace.warn("Com " + com.getRequest() + "got interrupted during processing.");
			// An interrupted wait returns the caller's own Com marked with 504 rather than null.
			retCom = com;
			retCom.setErrorCode(m_iLastErrorCode = 504);
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out RPCThread.postRequestAndWait Returns:  " + retCom + ".");
		return(retCom);
	}
	/**
	 * Enqueue an RPC request to be serviced by this thread at a later point in
	 * time.
	 *
	 * @param com The com request to send to the agent.
	 *
	 * @return boolean True if the message was successfully placed on the queue.
	 */
	public boolean postRequest(Com com)
	{
		boolean bInserted = false;
		
		Trace.traceAt(Trace.LEVEL_LOW, "In RPCThread.postRequest");
		// The work flag is set even when insertion fails, which at worst costs the worker one
		// empty pass.
		bInserted = m_ComQueue.insert(com);
		setWork(true);
		Trace.traceAt(Trace.LEVEL_LOW, "Out RPCThread.postRequest Returns:  " + bInserted + ".");
		return(bInserted);
	}
	/**
	 * Start the worker thread that services the message queue.
	 *
	 */
	public synchronized void start()
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In RPCThread.start");
		// A freshly created Thread is never alive, so this check always passes and each call
		// starts a new worker.
		m_WorkerThread = new Thread(this);
		if(m_WorkerThread.isAlive() == false)
		{
			m_bShouldRun = true;
			Trace.traceAt(Trace.LEVEL_LOW, "Starting Message Queue Processing Thread.");
			m_WorkerThread.start();
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out RPCThread.start.");
	}
	/**
	 * Flag the worker thread to reconnect to the agent after its next request.
	 *
	 */
	public synchronized void reconnect()
	{
		// Ignored once the worker has stopped, so a stopped thread does not reconnect.
		if(m_bShouldRun)
			m_bShouldConnect = true;
	}
	/**
	 * Deregister from the agent and stop the worker thread.
	 *
	 */
	public synchronized void stop()
	{
		long end;
		
		Trace.traceAt(Trace.LEVEL_MEM, "In RPCThread.stop");
		// Request 2 deregisters this host's RegEntry; it is queued before the worker is told to
		// stop so it can still be sent.
		postRequest(new Com(this, 2, 2, m_RegEntry, 0));
		setWork(true);
		// Waits at most 5000 ms in all, checking every 500 ms.
		end = System.currentTimeMillis() + 5000L;
		while(m_WorkerThread.isAlive() == true)
		{
			if(System.currentTimeMillis() > end)
			{
				Trace.warn("Timeout waiting for Message Queue to Stop!");
				break;
			}
			try
			{
				// wait releases this object's monitor, so other synchronized methods can run while
				// stop is waiting.
				wait(500);
			}
			catch (InterruptedException ex)
			{
				Trace.warn("Interrupted the Stopping of the Message Queue!");
			}
			// The run flag is cleared only after the first wait, which gives the deregister
			// request a chance to go out before the loop ends.
			m_bShouldRun = false;
			setWork(true);
		}
		// The client is dropped even if the worker did not stop within the timeout.
		m_Client = null;
		Trace.traceAt(Trace.LEVEL_MEM, "Out RPCThread.stop.");
	}
	/**
	 * Interface implemented to retrieve non-sync com responses.
	 */
	public void response(Com com)
	{
		// Only requests 1 and 2, register and deregister, are handled here; any other response is
		// logged as unhandled.
		if(0 == com.getErrorCode() && (null != com.getOutputObject()))
		{
			PStatus retval = null;

			switch(com.getRequest())
			{
			case 1:
				retval = (PStatus) com.getOutputObject();
				if(null != retval.value)
				{
					if(true == ComUtil.isGoodStatus(retval.value))
					{
						Trace.traceAt(Trace.LEVEL_LOW, "Registered with Agent.");
					}
					else if(-5 == retval.value.iStatus)
					{
						m_bShouldRun = false;
						m_bWork = false;
						m_ComQueue.clear();
						Trace.warn("The agent is currently in diagnostics mode, can't connect at this time.");
					}
					else
					{
						Trace.warn("Com request " + com.getRequest() + " Failed.");
					}
				}
				else
				{
					Trace.warn("Com request " + com.getRequest() + " Failed with no data returned.");
				}
				break;
			case 2:
				retval = (PStatus) com.getOutputObject();				
				if(null != retval.value)
				{				
					if(true == ComUtil.isGoodStatus(retval.value))
					{
						Trace.traceAt(Trace.LEVEL_LOW, "Unregistered from Agent.");
					}
					else
					{
						Trace.warn("Com request " + com.getRequest() + " Failed.");
					}				
				}
				else
				{
					Trace.warn("Com request " + com.getRequest() + " Failed with no data returned.");
				}
				break;
			default:
				Trace.warn("Got Unhandled COM response!");
				break;
			}
		}
		else
		{
			if(0 != com.getErrorCode())
				Trace.warn("Com request " + com.getRequest() + " Failed with error code:  " + com.getErrorCode() + ".");
			if(null == com.getOutputObject())
				Trace.warn("Com request " + com.getRequest() + " Failed with no data returned.");				
		}
	}
	protected void finalize() throws java.lang.Throwable
	{
		Trace.traceAt(Trace.LEVEL_MEM, "In RPCThread.finalize");
		m_RegEntry = null;
		m_Client = null;
		m_InetAddress = null;
		super.finalize();
		Trace.traceAt(Trace.LEVEL_MEM, "Out RPCThread.finalize");
	}
}
