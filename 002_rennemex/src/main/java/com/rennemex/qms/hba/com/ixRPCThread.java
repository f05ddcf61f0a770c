package com.rennemex.qms.hba.com;

import JRPC.RPCError;
import JRPC.XDRvoid;
import JRPC.clnt_create;

import com.rennemex.qms.hba.rpc.iscsi.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.rpc.iscsi.AgentUpdateRequest;
import com.rennemex.qms.hba.rpc.iscsi.ChunkedFile;
import com.rennemex.qms.hba.rpc.iscsi.ClearBootCodeRequest;
import com.rennemex.qms.hba.rpc.iscsi.DiagnosticsParameter;
import com.rennemex.qms.hba.rpc.iscsi.DriverUpdateRequest;
import com.rennemex.qms.hba.rpc.iscsi.DriverUpdateRequestV3;
import com.rennemex.qms.hba.rpc.iscsi.DriverVersionRequest;
import com.rennemex.qms.hba.rpc.iscsi.FWDumpRequest;
import com.rennemex.qms.hba.rpc.iscsi.File;
import com.rennemex.qms.hba.rpc.iscsi.HBAParametersRequest;
import com.rennemex.qms.hba.rpc.iscsi.LogDataRequest;
import com.rennemex.qms.hba.rpc.iscsi.PStatus;
import com.rennemex.qms.hba.rpc.iscsi.RefreshConfigurationParams;
import com.rennemex.qms.hba.rpc.iscsi.RegEntry;
import com.rennemex.qms.hba.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.rpc.iscsi.SecurityUpdate;
import com.rennemex.qms.hba.rpc.iscsi.SecurityVerify;
import com.rennemex.qms.hba.rpc.iscsi.SetAdapterRequest;
import com.rennemex.qms.hba.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.rpc.iscsi.SetBIOS;
import com.rennemex.qms.hba.rpc.iscsi.SetCHAP;
import com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntry;
import com.rennemex.qms.hba.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.rpc.iscsi.SetHBAParametersRequest;
import com.rennemex.qms.hba.rpc.iscsi.StatisticsRequest;
import com.rennemex.qms.hba.rpc.iscsi.TargetParametersRequest;
import com.rennemex.qms.hba.rpc.iscsi.iqlremote;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;

/**
 * This class defines the iSCSI Agent RPC Thread.<br>
 * 
 * <b>CLASSES EXTENDED:</b><br>
 * <dl>
 * <dt>
 * com.rennemex.qms.hba.com.ComThread
 * <dt>
 * <dd>The baseclass for managing a queue of COM requests to be handled by a
 * worker thread.</dd>
 * </dl>
 * <br>
 * <b>METHODS:</b>
 * <dl>
 * <dt>
 * <b>response</b> (com.rennemex.qms.hba.com.Com com)
 * <dt>
 * <dd>This method is responsible for receiving the COM
 * object from this worker thread and handling the results from the request.
 * </dd>
 * 
 * <dt>
 * <b>run</b> (void)
 * </dt>
 * <dd>This method is inherited from Java.lang.Runnable.</dd>
 * 
 * </dl>
 */

public class ixRPCThread extends ComThread implements ComResponse {

	/**
	 * Number of connect attempts per connect() call; defaults to 1, in which case no retry sleep
	 * ever happens.
	 */
	public static final int MAX_CONNECT_RETRY = Utilities.getExtInt(
			"iscsi.rpcthread.connect.retry.attempts", 1);

	/**
	 * Property value is in seconds and converted to milliseconds; it is the first sleep between
	 * attempts.
	 */
	protected static final long RPC_CONNECT_RETRY_WAIT_INITIAL = 1000
			* com.rennemex.util.Utilities
					.getExtInt("iscsi.rpcthread.connect.retry.wait.initial");

	/**
	 * Each retry multiplies the previous sleep by this factor.
	 */
	protected static final int RPC_CONNECT_RETRY_WAIT_FACTOR = Utilities
			.getExtInt("iscsi.rpcthread.connect.retry.wait.factor", 3);

	/**
	 * This is the RPC client object that will be connected to the agent.
	 */
	private volatile clnt_create m_Client = null;
	
	/**
	 * Only stored and read back through its accessors; nothing in this class acts on it.
	 */
	private volatile boolean m_agentShutDownAlready = false;

	/**
	 * The Host's InetAddress to connect to.
	 */
	private InetAddress m_InetAddress = null;

	/**
	 * The iSCSI RPC Program ID value to use during RPC client creation.
	 */
	private int m_iRPCProgram = 0;

	/**
	 * This is the amount of time (milliseconds) to sleep during the processing
	 * of the RPC Message Queue.
	 */
	private int MAX_SLEEP_TIME = 50; // 0.05s

	/**
	 * Its acHost bytes are only read to build log text for createEntry, which is empty.
	 */
	RegEntry m_RegEntry = null;

	/**
	 * This is the maxium time to wait for RPC calls to return. The property can
	 * be used to set this in seconds. The initial default value is 70sec.
	 */
	public static long MAX_RPC_FUNCTION_WAIT;

	/**
	 * This is the maxium time to wait for RPC calls used in firmware update.
	 * The property can be used to set this in seconds. The initial default
	 * value is 70sec.
	 */
	public static long MAX_RPC_FW_UPDATE_WAIT;

	/**
	 * This is the time to wait for standard RPC calls to return. The value is
	 * 25sec.
	 */
	protected static long STANDARD_RPC_FUNCTION_WAIT = 25000;

	static {
		// Both timeout properties default to this string, so the firmware-update wait is also 70 s
		// unless its property is set; the 150000 ms fallback applies only when parsing throws.
		String acdefaultWait = "70"; // Used for Time Out Property.
		int idefaultWait = 70000; // RPC Function call wait 70 seconds.
		int idefaultFWUpdateWait = 150000; // RPC Function call wait 2.5 minutes.
		
		try {
			// Property is in seconds; "70" becomes 70000 ms.
			MAX_RPC_FUNCTION_WAIT = Long
					.parseLong(Utilities.getProperty("iscsi.rpc.timeout",
							acdefaultWait)) * 1000L;
		} catch (Exception e) {
			MAX_RPC_FUNCTION_WAIT = idefaultWait;
		}

		try {
			MAX_RPC_FW_UPDATE_WAIT = Long.parseLong(Utilities.getProperty(
					"iscsi.rpc.fwupdate.timeout", acdefaultWait)) * 1000L;
		} catch (Exception e) {
			MAX_RPC_FW_UPDATE_WAIT = idefaultFWUpdateWait;
		}

	}

	/**
	 * This is the default ixRPCThread default constructor.
	 * 
	 * @param address -
	 *            The Host's InetAddress to be associated with this thread.
	 * 
	 * @param iRPCProgram -
	 *            The iSCSI Proxy's RPC Program value to be used during the
	 *            connection to the agent.
	 */
	public ixRPCThread(InetAddress address, int iRPCProgram) {
		super();

		Trace.traceAt(Trace.LEVEL_MEM, "in ixRPCThread");

		m_InetAddress = address;
		m_iRPCProgram = iRPCProgram;

		m_RegEntry = new RegEntry();

		Trace.traceAt(Trace.LEVEL_MEM, "out ixRPCThread created");
	}

	/**
	 * This method returns the ID used to uniquely identify the ixRPCThread.
	 * 
	 * @return The ID of the ixRPCThread.
	 */
	public int getRPCProgramID() {
		return (m_iRPCProgram);
	}

	/**
	 * This method returns the InetAddress that is being connected to.
	 * 
	 * @return The InetAddress being connected to.
	 */
	public InetAddress getAddress() {
		return (m_InetAddress);
	}// end getAddress()

	/**
	 * This method handles a backdoor request coming from an control api.
	 * 
	 * @param com1 -
	 *            The Com object passed in.
	 */
	public void backdoorRequest(final Com com1) {

		// Runs the request on a new thread with its own client so it is not queued behind or
		// blocked by the worker.
		Runnable updateLoopBackBufferMessage = new Runnable() {

			public void run() {

				clnt_create client = null;

				try {
					client = connect(client);
					if (client != null) {
						issueRequest(client, com1);
						// Sync requests are not answered here; the caller is expected to read com1
						// itself.
						if (!com1.getSync()) {
							com1.getDestObject().response(com1);
						}
					} else {
						Trace.warn("Unable to create backdoor client.");
					}
				} catch (Exception ex) {
					Trace.warn("Unable to issue backdoor request.  Exception:  "
							+ ex.toString() + ".");
					com1.setErrorCode(m_iLastErrorCode = 501);
					if (!com1.getSync()) {
						com1.getDestObject().response(com1);
					}
				}
			}
		};

		Thread backDoorThread = new Thread(updateLoopBackBufferMessage);
		backDoorThread.start();
	}// end backdoorRequest()

	/**
	 * This method sets the timeout value for the client RPC connection.
	 * 
	 * @param iTimeout -
	 *            The timeout value to use. (Milliseconds)
	 */
	public void setClientTimeout(int iTimeout) {
		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.setClientTimeout");
		/*
		 * If we have a client, change it's timeout value...
		 */

		if (m_Client != null) {
			// Changes only the long-lived client, not clients built by backdoor requests.
			m_Client.SetTimeout(iTimeout);
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.setClientTimeout");
	}// end setClientTimeout()

	/**
	 * This method creates the client RPC connection. This is a stand alone
	 * method.
	 * 
	 * @return A clnt_create client RPC connection.
	 */
	private clnt_create connect( clnt_create client ) {
		// Used only by backdoorRequest; it builds a private client and never touches m_Client, so
		// the worker's connection state is unaffected.
		int iRetry = 0;
		int iRetryOuter = 0; // loop control
		long currentWait = RPC_CONNECT_RETRY_WAIT_INITIAL;
		// The outer and inner loops share the same limit but iRetry is never reset, so after the
		// first outer pass the inner loop does not run again; with MAX_CONNECT_RETRY = 3 this
		// gives three create attempts in the first pass and two further sleeps of 1x and 3x the
		// initial wait.
		while ( client == null && m_bShouldRun
				&& iRetryOuter < MAX_CONNECT_RETRY ) {
			while ( client == null && m_bShouldRun
					&& iRetry < MAX_CONNECT_RETRY ) {
				Trace.traceAt(Trace.LEVEL_COM, "Trying to Connect to Host IP:  "
						+ m_InetAddress + ".");

				/*
				 * If we have a valid InetAddress (host), create a client.
				 */

				if (m_InetAddress != null) {
					try {
						client = new iqlremote(m_InetAddress, "tcp");
					} catch (Exception ex) {
						createEntry(2,
								"Can't create RPC Client for Host "
										+ new String(m_RegEntry.acHost).trim()
										+ ".");
						Trace.warn("Can't create RPC Client!  Exception:  "
								+ ex.toString() + ".");

						client = null;
						ex.printStackTrace();
					}

					iRetry++;
				}
			}
			// try to reconnect to agent
			iRetryOuter++;
			if (iRetryOuter < MAX_CONNECT_RETRY) {
				try {
					Thread.sleep(currentWait);
				} catch (Exception ewait) {
					Trace.traceAt(Trace.LEVEL_COM, "Thread exception: "
							+ ewait.getMessage());
				}
				Trace.traceAt(Trace.LEVEL_COM, "Attempt " + iRetryOuter
						+ " Failed, waited " + currentWait / 1000
						+ " Seconds for Next Attempt");
				// Wait grows geometrically: with an initial wait of 2 s and factor 3 the sleeps
				// are 2 s, 6 s, 18 s.
				currentWait = currentWait * RPC_CONNECT_RETRY_WAIT_FACTOR;
			}
		}// end while

		if (client == null) {
			Trace.warn("Unable to create client.");

			return null; // Something went wrong!!!
		}
		
		// A fresh client gets 75000 ms; per-request timeouts are applied later by
		// updateRPCTimeOut, which this path does not call.
		client.SetTimeout(75000);

		return client;
	}

	/**
	 * This method creates the client RPC connection.
	 */
	private void connect() {
		/*
		 * Initialize the current iRetry count to 0, each time we call this
		 * method.
		 */

		int iRetry = 0;
		long currentWait = RPC_CONNECT_RETRY_WAIT_INITIAL;

		// Clearing the field first means callers of isClientAvailable see no client for the whole
		// reconnect.
		m_Client = null;

		while (m_Client == null && m_bShouldRun && iRetry < MAX_CONNECT_RETRY) {

			Trace.traceAt(Trace.LEVEL_COM, "Trying to Connect to Host IP:  "
					+ m_InetAddress + ".");

			/*
			 * If we have a valid InetAddress (host), and we do not already have
			 * a client present, create a client.
			 */

			if (m_InetAddress != null) {
				if (m_Client == null) {
					try {
						m_Client = new iqlremote(m_InetAddress, "tcp");

						// A constructor never returns null, so in practice only the exception path
						// below counts a failed attempt and sleeps.
						if (m_Client == null) {
							iRetry++;

							// Wait before next attempt
							if (iRetry < MAX_CONNECT_RETRY) {

								try {
									Thread.sleep(currentWait);
								} catch (Exception ewait) {
									Trace.traceAt(Trace.LEVEL_COM, "Sleep Exception: "
											+ ewait.getMessage());
								}
								Trace.traceAt(Trace.LEVEL_COM, "Attempt " + iRetry
										+ " Failed, waited " + currentWait
										/ 1000
										+ " Seconds for Next Attempt");
								currentWait = currentWait
										* RPC_CONNECT_RETRY_WAIT_FACTOR;
							}
						}
						// Else case leaves while loop.
					}

					catch (Exception ex) {
						createEntry(2,
								"Can't create RPC Client for Host "
										+ new String(m_RegEntry.acHost).trim()
										+ ".");
						Trace.warn("Can't create RPC Client!  Exception:  "
								+ ex.toString() + ".");

						m_Client = null;

						// Wait before next attempt
						iRetry++;
						if (iRetry < MAX_CONNECT_RETRY) {
							try {
								Thread.sleep(currentWait);
							} catch (Exception ewait) {
								Trace.traceAt(Trace.LEVEL_COM, "Sleep Exception: "
										+ ewait.getMessage());
							}
							Trace.traceAt(Trace.LEVEL_COM, "Attempt " + iRetry
									+ " Failed, waited " + currentWait / 1000
									+ " Seconds for Next Attempt");
							currentWait = currentWait
									* RPC_CONNECT_RETRY_WAIT_FACTOR;
							// continue skips the stack trace; it is printed only on the last
							// failed attempt.
							continue;
						}

						ex.printStackTrace();
					}
				}
			}

		}// end while

		/*
		 * If we could not connect to the agent after MAX_CONNECT_RETRY, then
		 * set Run to false to terminate the ixRPCThread. Do a setWork on this
		 * thread to get the ixRPCThread to unblock some how so it can exit.
		 */

		if (m_Client == null) {
			m_bShouldRun = false;

			setWork(true);
		} else {

			m_Client.SetTimeout(75000);
		}
	}// end connect()

	/**
	 * This method handles the processing of requests contained in the RPC
	 * request queue for the Thread.
	 */
	public void run() {
		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.run");

		connect();

		/*
		 * If we should be running, if we have something to do, process queue,
		 * and if not, go back to sleep.
		 */

		while (m_bShouldRun) {

			/*
			 * If we do not have work to do, then go to sleep (wait) on this
			 * thread.
			 */

			if (!m_bWork) {
				try {
					// Waits on the worker thread object's monitor, the one setWork is expected to
					// notify.
					synchronized (m_WorkerThread) {
						m_WorkerThread.wait(MAX_SLEEP_TIME);
					}
				} catch (Exception ex) {
					Trace.traceAt(Trace.LEVEL_COM, "sync workerthread Exception: "
							+ ex.getMessage());
				}
			} else {
				/*
				 * Process the request queue...
				 */
				int iSize = m_ComQueue.getCount();

				Trace.traceAt(Trace.LEVEL_COM, "Host IP\"" + m_InetAddress
						+ "\" ComQueue Size has " + iSize + " Entries");

				// getCom is taken as removing the head, since a deferred Com is put back with
				// insertLast and a retried Com with insertFirst.
				if (iSize > 0) {
					Com com1 = m_ComQueue.getCom();

					/*
					 * If the date on the message is set (not null), and that
					 * date is after the current time, then put the message back
					 * on the queue...
					 */

					if (com1.getDate() != null && (new Date()).before(com1.getDate())) {
						// A Com dated in the future goes to the back of the queue; one whose date
						// has already passed is processed below like any other request.
						m_ComQueue.insertLast(com1);
					}
					/*
					 * Else, process the message like normal...
					 */
					else {
						try {

							/*
							 * If the m_Client is not present for whatever
							 * reason, fail the request through the exception
							 * handling below and request a reconnect.
							 */

							if (m_Client == null) {
								throw new Exception(
										"Client connection not present!");
							}

							// The timeout is set per request right before the call because one
							// shared client serves every request type.
							updateRPCTimeOut(com1);

							issueRequest(m_Client, com1);

							if (!com1.getSync()) {
								com1.getDestObject().response(com1);
							}
						}

						catch (java.net.SocketException ex) {
							// Any failure marks the connection for rebuild; the reconnect happens
							// after the retry or failure is handled, below.
							m_bShouldConnect = true;

							createEntry(2, "RPC request "
									+ com1.getRequest() + " for Host "
									+ new String(m_RegEntry.acHost).trim()
									+ " failed.");

							Trace.warn("ixRPCThread.run - RPC request "
									+ com1.getRequest()
									+ " Failed. SocketException Exception:  "
									+ ex.toString() + ".");

							try {
								// Short pause so a dropped agent has a moment before the reconnect
								// and retry.
								Thread.sleep(500);
							} catch (Exception e) {
								Trace.traceAt(Trace.LEVEL_COM, "Sleep Exception: "
										+ e.getMessage());
							}

							int iRetryCount = com1.getRetryCount();

							if (iRetryCount > 0) {
								createEntry(2,
										"Retrying RPC request "
												+ com1.getRequest()
												+ " for Host "
												+ new String(m_RegEntry.acHost)
														.trim() + ".");

								Trace.warn("ixRPCThread.run - Retrying Message: "
										+ com1.toString()
										+ "."
										+ ", Retry Count="
										+ iRetryCount);

								iRetryCount--;
								com1.setRetryCount(iRetryCount);
								// Retries go to the front so the failed request is attempted first
								// on the new connection; each retry uses up one count.
								m_ComQueue.insertFirst(com1);

							} else {
								ex.printStackTrace();

								/*
								 * Fail the request.
								 * 
								 * If we fail a sync request we need a way to
								 * tell the main loop something went wrong. We
								 * do this by calling the object that issued the
								 * call, by calling will get an error code back!
								 */

								com1.setErrorCode(m_iLastErrorCode = 501);

								if (!com1.getSync()) {
									com1.getDestObject().response(com1);
								}
							}
						}

						catch (java.io.IOException ex) {
							m_bShouldConnect = true;

							createEntry(2, "RPC request "
									+ com1.getRequest() + " for Host "
									+ new String(m_RegEntry.acHost).trim()
									+ " failed.");

							Trace.warn("ixRPCThread.run - RPC request "
									+ com1.getRequest()
									+ " failed. IOException Exception:  "
									+ ex.toString() + ".");

							try {
								Thread.sleep(500);
							} catch (Exception e) {
								Trace.traceAt(Trace.LEVEL_COM, "Sleep Exception: "
										+ e.getMessage());
							}

							int iRetryCount = com1.getRetryCount();

							if (iRetryCount > 0) {
								createEntry(2,
										"Retrying RPC request "
												+ com1.getRequest()
												+ " for Host "
												+ new String(m_RegEntry.acHost)
														.trim() + ".");

								Trace.warn("ixRPCThread.run - Retrying Message: "
										+ com1.toString() + ".");

								iRetryCount--;
								com1.setRetryCount(iRetryCount);
								m_ComQueue.insertFirst(com1);

							} else {
								ex.printStackTrace();

								/*
								 * Fail the request.
								 * 
								 * If we fail a sync request we need a way to
								 * tell the main loop something went wrong. We
								 * do this by calling the object that issued the
								 * call, by calling will get an error code back!
								 */

								com1.setErrorCode(m_iLastErrorCode = 501);

								if (!com1.getSync()) {
									com1.getDestObject().response(com1);
								}
							}
						}

						catch (Exception ex) {
							m_bShouldConnect = true;

							createEntry(2, "RPC request "
									+ com1.getRequest() + " for Host "
									+ new String(m_RegEntry.acHost).trim()
									+ " failed.");

							Trace.warn("ixRPCThread.run - RPC request "
									+ com1.getRequest()
									+ " failed.  General Exception:  "
									+ ex.toString() + ".");

							try {
								Thread.sleep(500);
							} catch (Exception e) {
								Trace.traceAt(Trace.LEVEL_COM, "Sleep Exception: "
										+ e.getMessage());
							}

							int iRetryCount = com1.getRetryCount();

							if (iRetryCount > 0) {
								createEntry(2,
										"Retrying RPC request "
												+ com1.getRequest()
												+ " for Host "
												+ new String(m_RegEntry.acHost)
														.trim() + ".");

								Trace.warn("ixRPCThread.run - Retrying Message: "
										+ com1.toString() + ".");

								iRetryCount--;
								com1.setRetryCount(iRetryCount);
								m_ComQueue.insertFirst(com1);

							} else {
								ex.printStackTrace();

								/*
								 * Fail the request.
								 * 
								 * If we fail a sync request we need a way to
								 * tell the main loop something went wrong. We
								 * do this by calling the object that issued the
								 * call, by calling will get an error code back!
								 */

								com1.setErrorCode(m_iLastErrorCode = 501);

								if (!com1.getSync()) {
									com1.getDestObject().response(com1);
								}
							}
						}
					}

					// connect() resets m_Client and may clear m_bShouldRun, ending the loop if the
					// agent stays unreachable.
					if (m_bShouldConnect) {
						connect();
						m_bShouldConnect = false;
					}
				} else if (iSize == 0) {
					// An empty queue clears the work flag so the next pass blocks in wait()
					// instead of polling.
					setWork(false);
				}

				/*
				 * If we throw an exception, then stop looping! Or the while m_b
				 * Run becomes false!
				 */

				try {
					// Fixed 50 ms pause between queue items; an interrupt here ends the loop.
					Thread.sleep(MAX_SLEEP_TIME);
				} catch (Exception ex) {
					break;
				}
			}
		}
		// fail every request not yet processed
		int iSize = m_ComQueue.getCount();
		while (iSize-- > 0) {
			Trace.traceAt(Trace.LEVEL_LOW, "Failing Outstanding Com requests!");
			Com com1 = m_ComQueue.getCom();
			/*
			 * determine cause of failure. If the Client Connection to agent is
			 * present, then we interrupted request otherwise the agent is down.
			 */
			if (m_Client != null) {
				// 504 means the thread was stopped while connected, 500 that the agent could not
				// be reached.
				com1.setErrorCode(m_iLastErrorCode = 504);
			} else {
				com1.setErrorCode(m_iLastErrorCode = 500);
			}

			if (!com1.getSync()) {
				com1.getDestObject().response(com1);
			}
		}

		Trace.traceAt(Trace.LEVEL_LOW, "Stopping RPC Message Processing");

		Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.run");
	}// end run()

	/**
	 * This method is used to update the RPC timeout value based on the
	 * particular request to be issued. It is called before the request is
	 * issued.
	 * 
	 * @param com1
	 *            the Com that should be run.
	 */

	public void updateRPCTimeOut(Com com1) {

		// Request codes not listed keep whatever timeout the client already has, including code 0,
		// 32, 33, 35 and 58.
		if (com1 != null) {
			switch (com1.getRequest()) {

			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 7:
			case 8:
			case 19:
			case 20:
			case 21:
			case 23:
			case 24:
			case 25:
			case 27:
			case 30:
			case 31:

				// Standard 25 s timeout for these request codes.
				if (m_Client != null && m_Client.GetClient() != null) {
					m_Client.GetClient().setTimeout(
							(int) STANDARD_RPC_FUNCTION_WAIT);
				} else {
					Trace.warn("ixRPCThread.updateRPCTimeOut - Skipping setTimeout, client not ready.");
				}

				break;

			case 6:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 22:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 55:
			case 56:
			case 57:
			case 60:
			case 61:
				// These request codes use MAX_RPC_FUNCTION_WAIT, 70 s by default.
				if (m_Client != null && m_Client.GetClient() != null) {
					m_Client.GetClient().setTimeout(
							(int) MAX_RPC_FUNCTION_WAIT);
				} else {
					Trace.warn("ixRPCThread.updateRPCTimeOut - Skipping setTimeout, client not ready.");
				}
				break;

			case 18:
			case 38:

				if (m_Client != null && m_Client.GetClient() != null) {
					// Codes 18 and 38 get a fixed 900000 ms, 15 minutes.
					m_Client.GetClient().setTimeout(900000);
				} else {
					Trace.warn("ixRPCThread.updateRPCTimeOut - Skipping setTimeout, client not ready.");
				}
				break;

			case 26:
			case 54:
				// select the appropriate flash time out.
				if (m_Client != null && m_Client.GetClient() != null) {
					m_Client.GetClient().setTimeout(
							(int) MAX_RPC_FW_UPDATE_WAIT);
				} else {
					Trace.warn("ixRPCThread.updateRPCTimeOut - Skipping setTimeout, client not ready.");
				}
				break;

			case 28:
			case 29:
				// loop back and read/write buffer diagnostics get a
				// 2.5 minute timeout and two retries.
				if (m_Client != null && m_Client.GetClient() != null) {
					// 150000 ms is 2.5 minutes.
					m_Client.GetClient().setTimeout(150000);

					// Overwrites any retry count the caller set, so these requests are retried at
					// most twice on failure.
					com1.setRetryCount(2);

					Trace.warn("ixRPCThread.updateRPCTimeOut - DiagnosticsLoopBack - reset timout.");
				} else {
					Trace.warn("ixRPCThread.updateRPCTimeOut - Skipping setTimeout, client not ready.");
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * This method issues the request specified in the particular Com object off
	 * the queue.
	 * 
	 * @param client -
	 *            The clnt_create client RPC connection to be used.
	 * 
	 * @param com1 -
	 *            The Com to be run.
	 */
	private void issueRequest(clnt_create client, Com com1)
			throws RPCError, IOException {
		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.issueRequest");

		switch (com1.getRequest()) {
		case 0: {
			XDRvoid arg_ref = new XDRvoid();
			XDRvoid retval = new XDRvoid();

			com1.setOutputObject(retval);

			// Request 0 calls procedure 0 with void argument and result, reaching the agent
			// without doing any work.
			client.GetClient().Call(0, arg_ref, retval);
		}
			break;

		case 1: {
			com1.setOutputObject(((iqlremote) client)
					.registerHost_1((RegEntry) com1.getInputObject()));
		}
			break;

		case 2: {
			com1.setOutputObject(((iqlremote) client)
					.deregisterHost_1((RegEntry) com1.getInputObject()));
		}
			break;

		case 3: {
			com1.setOutputObject(((iqlremote) client).getPollingInterval_1());
		}
			break;

		case 4: {
			com1.setOutputObject(((iqlremote) client)
					.setPollingInterval_1((Integer) com1.getInputObject()));
		}
			break;

		case 5: {
			com1.setOutputObject(((iqlremote) client).getHostInfo_1());
		}
			break;

		case 6: {
			com1.setOutputObject(((iqlremote) client)
					.getAdapters_1((Integer) com1.getInputObject()));
		}
			break;

		case 7: {
			com1.setOutputObject(((iqlremote) client)
					.getStatData_1((StatisticsRequest) com1.getInputObject()));
		}
			break;

		case 33: {
			com1.setOutputObject(((iqlremote) client)
					.getStatDataExtended_1((StatisticsRequest) com1
							.getInputObject()));
		}
			break;

		case 58: {
			com1.setOutputObject(((iqlremote) client)
					.getStatDataExtendedV3_1((StatisticsRequest) com1
							.getInputObject()));
		}
			break;
		// The result of this call is discarded, so the Com's output object is left unchanged.
		case 8: {
			((iqlremote) client)
					.resetStatData_1((StatisticsRequest) com1.getInputObject());
		}
			break;

		case 9: {
			com1
					.setOutputObject(((iqlremote) client)
							.saveConfiguration_1((SetAdapterRequest) com1
									.getInputObject()));
		}
			break;
		case 10: {
			com1.setOutputObject(((iqlremote) client)
					.GetHBAParameters_1((HBAParametersRequest) com1
							.getInputObject()));
		}
			break;
		case 11: {
			com1.setOutputObject(((iqlremote) client)
					.SetHBAParameters_1((SetHBAParametersRequest) com1
							.getInputObject()));
		}
			break;
		case 12: {
			com1.setOutputObject(((iqlremote) client)
					.GetTargetParameters_1((TargetParametersRequest) com1
							.getInputObject()));
		}
			break;
		case 13: {
			com1.setOutputObject(((iqlremote) client)
					.getLinkStatus_1((Integer) com1.getInputObject()));
		}
			break;
		case 14: {
			com1.setOutputObject(((iqlremote) client)
					.SetTargetData_1((SetDeviceEntry) com1.getInputObject()));
		}
			break;
		case 15: {
			com1.setOutputObject(((iqlremote) client)
					.GetCHAPTable_1((Integer) com1.getInputObject()));
		}
			break;
		case 16: {
			com1.setOutputObject(((iqlremote) client)
					.GetCrashRecord_1((Integer) com1.getInputObject()));
		}
			break;
		case 17: {
			com1.setOutputObject(((iqlremote) client)
					.SetCHAPTable_1((SetCHAP) com1.getInputObject()));
		}
			break;
		case 18: {
			com1.setOutputObject(((iqlremote) client)
					.UpdateFWImage_1((File) com1.getInputObject()));
		}
			break;
		case 19: {
			com1.setOutputObject(((iqlremote) client)
					.GetSequenceNumbers_1((Integer) com1.getInputObject()));
		}
			break;
		case 20: {
			com1.setOutputObject(((iqlremote) client)
					.setPassword_1((SecurityUpdate) com1.getInputObject()));
		}
			break;
		case 21: {
			com1.setOutputObject(((iqlremote) client)
					.DiagnosticsPing_1((DiagnosticsParameter) com1
							.getInputObject()));
		}
			break;
		case 22: {
			com1.setOutputObject(((iqlremote) client)
					.ResetAdapter_1((ResetAdapterRequest) com1.getInputObject()));
		}
			break;
		case 23: {
			com1
					.setOutputObject(((iqlremote) client)
							.refreshConfiguration_1((RefreshConfigurationParams) com1
									.getInputObject()));
		}
			break;
		case 24: {
			com1.setOutputObject(((iqlremote) client)
					.GetLogData_1((LogDataRequest) com1.getInputObject()));
		}
			break;
		case 25: {
			com1.setOutputObject(((iqlremote) client)
					.VerifyPassword_1((SecurityVerify) com1.getInputObject()));
		}
			break;
		case 26: {
			com1.setOutputObject(((iqlremote) client)
					.updateDriver_1((DriverUpdateRequest) com1.getInputObject()));
		}
			break;
		case 27: {
			com1.setOutputObject(((iqlremote) client)
					.getBIOSData_1((Integer) com1.getInputObject()));
		}
			break;
		case 28: {
			com1.setOutputObject(((iqlremote) client)
					.DiagnosticsLoopBack_1((DiagnosticsParameter) com1
							.getInputObject()));
		}
			break;
		case 29: {
			com1.setOutputObject(((iqlremote) client)
					.DiagnosticsRWBuffer_1((DiagnosticsParameter) com1
							.getInputObject()));
		}
			break;
		case 30: {
			com1.setOutputObject(((iqlremote) client)
					.setBIOSData_1((SetBIOS) com1.getInputObject()));
		}
			break;
		case 31: {
			com1.setOutputObject(((iqlremote) client)
					.getVPDInfo_1((Integer) com1.getInputObject()));
		}
			break;
		case 32: {
			com1.setOutputObject(((iqlremote) client)
					.getDriverVersion_1((DriverVersionRequest) com1
							.getInputObject()));
		}
			break;
		case 35: {
			com1.setOutputObject(((iqlremote) client)
					.getAdaptersV2_1((Integer) com1.getInputObject()));
		}
			break;
		case 38: {
			com1.setOutputObject(((iqlremote) client)
					.saveChunkedFile_1((ChunkedFile) com1.getInputObject()));
		}
			break;
		case 43: {
			com1.setOutputObject(((iqlremote) client)
					.GetAdaptersV4_1((Integer) com1.getInputObject()));
		}
			break;
		case 44: {
			com1.setOutputObject(((iqlremote) client)
					.RestoreDefaults_1((RestoreDefaultRequest) com1
							.getInputObject()));
		}
			break;

		case 45: {
			com1.setOutputObject(((iqlremote) client).getMPIOInformation_1());
		}
			break;
		case 46:
			com1.setOutputObject(((iqlremote) client)
					.GetAdaptersV3_1((Integer) com1.getInputObject()));
			break;

		case 47:
			com1.setOutputObject(((iqlremote) client)
					.GetHBAParametersV3_1((HBAParametersRequest) com1
							.getInputObject()));
			break;
		case 48:
			com1.setOutputObject(((iqlremote) client)
					.GetTargetParametersV3_1((TargetParametersRequest) com1
							.getInputObject()));
			break;
		case 49:
			com1.setOutputObject(((iqlremote) client).GetAgentConfig_1());
			break;

		case 50:

			com1.setOutputObject(((iqlremote) client)
					.UpdateAgentConfig_1((AgentUpdateConfigRequest) com1
							.getInputObject()));
			break;
		case 51:

			com1.setOutputObject(((iqlremote) client)
					.UpdateAgent_1((AgentUpdateRequest) com1.getInputObject()));
			break;
		case 52:
			com1.setOutputObject(((iqlremote) client)
					.GetCrashRecordV3_1((Integer) com1.getInputObject()));
			break;
		case 53:
			com1.setOutputObject(((iqlremote) client)
					.GetFWDump_1((FWDumpRequest) com1.getInputObject()));
			break;
		case 54:
			com1.setOutputObject(((iqlremote) client)
					.UpdateDriverV3_1((DriverUpdateRequestV3) com1
							.getInputObject()));
			break;
		case 55:
			com1.setOutputObject(((iqlremote) client)
					.SetTargetDataV3_1((SetDeviceEntryV3) com1.getInputObject()));
			break;
		case 56:
			com1.setOutputObject(((iqlremote) client)
					.ClearBootCodeRegion_1((ClearBootCodeRequest) com1
							.getInputObject()));
			break;
		case 57:
			com1.setOutputObject(((iqlremote) client)
					.SaveConfigurationV3_1((SetAdapterRequestV3) com1
							.getInputObject()));
			break;
		case 60:
			com1.setOutputObject(((iqlremote) client)
					.InteractiveSendTarget_1((SetDeviceEntryV3) com1
							.getInputObject()));
			break;
		case 61:
			com1.setOutputObject(((iqlremote) client)
					.GetSrcAddressList_1((Integer) com1.getInputObject()));
			break;
		// An unknown code is logged only; no error code is set, so an async caller still gets a
		// response.
		default: {
			Trace.warn("Invalid (JAVA) RPC request!");
		}
			break;
		}

		Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.issueRequest");
	}// end issueRequest()

	/**
	 * Adds the request to the RPC queue to be processed. Blocks (wait) until
	 * the message has been processed by the RPC Thread.
	 * 
	 * @param com1 -
	 *            The COM message to queue.
	 * 
	 * @param ms -
	 *            number of milliseconds to wait for process to complete. A
	 *            value of 0 waits until the process is complete. NOTE : a large
	 *            value may block the calling thread for a long time.
	 * 
	 * @return The Com object in question.
	 */
	public Com postRequestAndWait(Com com1, long ms) {

		Com retCom;

		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.postRequestAndWait");
		try {
			// set appropriate RPC call timeout value
			updateRPCTimeOut(com1);
			retCom = m_ComQueue.insertAndWait(this, com1, ms);
		} catch (InterruptedException ex) {
			Trace.warn("Com " + com1.getRequest()
					+ "got interrupted during processing.");
			// On interrupt the caller gets its own Com back marked 504, though it may still be in
			// the queue and be issued later.
			retCom = com1;
			retCom.setErrorCode(m_iLastErrorCode = 504);
		}
		Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.postRequestAndWait Returns:  "
				+ retCom + ".");

		return retCom;
	}

	/**
	 * Adds the request to the RPC queue to be processed and wakes up the
	 * worker thread.
	 * 
	 * @param com1 -
	 *            The COM message to queue.
	 * 
	 * @return True if the request was successfully added to the queue, false
	 *         otherwise.
	 */
	public boolean postRequest(Com com1) {
	    	boolean bInserted;
		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.postRequest");
		 bInserted = m_ComQueue.insert(com1);
		 // Wakes the worker even if insert returned false.
		 setWork(true);
		 Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.postRequest Returns:  "
				 + bInserted + ".");
		 return( bInserted );	
	}

	/**
	 * Removes the all requests of the type defined by supplied Com.
	 * 
	 * @param com1 -
	 *            The COM message whose type is to be removed.
	 * 
	 * @return True if the request was successfully removed from the queue,
	 *         false otherwise.
	 */
	public boolean removeAllTypeRequest(Com com1) {

		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.removeAllTypeRequest");

		boolean bRemoved = m_ComQueue.removeAllOfType(com1);

		Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.removeAllTypeRequest Returns:  "
				+ bRemoved + ".");

		return (bRemoved);
	}

	/**
	 * Removes the request from the RPC queue to be processed.
	 * 
	 * @param com1 -
	 *            The COM message to remove.
	 * 
	 * @return True if the request was successfully removed from the queue,
	 *         false otherwise.
	 */
	public boolean removeRequest(Com com1) {

		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.removeRequest");

		boolean bRemoved = m_ComQueue.remove(com1);

		Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.removeRequest Returns:  "
				+ bRemoved + ".");

		return (bRemoved);
	}

	/**
	 * Removes all requests from the RPC queue.
	 */
	public void removeAllRequests() {

		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.removeAllRequests");

		m_ComQueue.clear();

		Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.removeAllRequests");
	}

	/**
	 * This method starts the ixRPCThread.
	 */
	public synchronized void start() {

		Trace.traceAt(Trace.LEVEL_LOW, "In ixRPCThread.start");

		// A new Thread is created each call, so isAlive is always false here and calling start
		// twice runs two workers on the same queue.
		m_WorkerThread = new Thread(this);
		m_WorkerThread.setName("RPCWorkerThread_" + m_InetAddress);
		if (!m_WorkerThread.isAlive()) {
			m_bShouldRun = true;
			Trace.traceAt(Trace.LEVEL_LOW, "Starting Message Queue Processing Thread.");
			m_WorkerThread.start();
		}

		Trace.traceAt(Trace.LEVEL_LOW, "Out ixRPCThread.start.");
	}

	/**
	 * Causes thread to issue a reconnect request to the agent.
	 */
	public synchronized void reconnect() {
		// Only sets the flag; run() rebuilds the connection after the next request it processes,
		// and also clears the flag then.
		m_bShouldConnect = true;
		return;
	}// end reconnect()

	/**
	 * This method stops the ixRPCThread.
	 */
	public synchronized void stop() {

		Trace.traceAt(Trace.LEVEL_MEM, "In ixRPCThread.stop");

		/*
		 * Set the flag to stop running...
		 */
		setWork(true);
		m_bShouldRun = false;

		setWork(true);

		long start;
		long end;

		/*
		 * Start the timer...
		 */
		start = System.currentTimeMillis();
		// Hard cap of 5000 ms on waiting for the worker to exit; after that the client reference
		// is dropped even if the worker is still running.
		end = System.currentTimeMillis() + 5000;

		Trace.traceAt(Trace.LEVEL_MEM, "ixRPCThread.stop starttime = 0x" + start);

		// The loop also spins while the worker thread is null, so it ends only on the 5000 ms
		// deadline; the wait(500) inside releases this object's monitor so other synchronized
		// methods can run meanwhile.
		while (m_WorkerThread == null || m_WorkerThread.isAlive()) {
			if (System.currentTimeMillis() <= end) {
				try {
					this.wait(500);
				} catch (InterruptedException ex) {
					Trace.warn("Interrupted the Stopping of the Message Queue!");
				}
			} else {
				// Time out waiting for thread to stop
				Trace.warn("Timeout waiting for Message Queue to Stop!");
				break;
			}
		}// end while

		// Dropping the client after stop lets run's final handling, if still running, report 500
		// instead of 504.
		m_Client = null;

		Trace.traceAt(Trace.LEVEL_MEM, "Out ixRPCThread.stop." + end);
	}// end stop()

	/**
	 * This method is responsible for receiving the COM object from this worker
	 * thread and handling the results from the request.
	 * 
	 * @param com1 -
	 *            The Com.
	 */
	public void response(Com com1) {
		PStatus status;
		// Requests 1 and 2 are the only ones whose replies this class inspects; all others are
		// logged as unhandled.
		if (com1.getErrorCode() == 0 && com1.getOutputObject() != null) {
			switch (com1.getRequest()) {

			/*
			 * If we are registered with the Agent...
			 */

			case 1: {
				status = (PStatus) com1.getOutputObject();

				if (status.value != null) {
					if (iComUtil.isGoodStatus(status.value)) {
						Trace.traceAt(Trace.LEVEL_LOW, "Registered with Agent.");
					} else { // we may have diagnostics mode
						// Status -5 is reported as the agent being in diagnostics mode.
						if (status.value.iStatus == -5) {
							Trace
									.warn("The agent is currently in diagnostics mode, can't connect at this time.");

						} else
							Trace.warn("Com request " + com1.getRequest()
									+ " Failed.");
					}
				} else {
					Trace.warn("Com request " + com1.getRequest()
							+ " Failed with no data returned.");
				}
			}
				break;

			case 2: {
				status = (PStatus) com1.getOutputObject();

				if (status.value != null) {
					if (iComUtil.isGoodStatus(status.value)) {
						Trace.traceAt(Trace.LEVEL_LOW, "Unregistered from Agent.");
					} else {
						Trace.warn("Com request " + com1.getRequest()
								+ " Failed.");
					}
				} else {
					Trace.warn("Com request " + com1.getRequest()
							+ " Failed with no data returned.");
				}
			}
				break;
			default: {
				Trace.warn("Got Unhandled COM response!");
			}
				break;
			}
		} else {
			// Both checks run, so a failed request with no data logs two warnings.
			if (com1.getErrorCode() != 0) {
				Trace.warn("Com request " + com1.getRequest()
						+ " Failed with error code:  " + com1.getErrorCode()
						+ ".");
			}

			if (com1.getOutputObject() == null) {
				Trace.warn("Com request " + com1.getRequest()
						+ " Failed with no data returned.");
			}
		}
	}// end response()

	/**
	 * Placeholder for creating entries in the event log; it does nothing.
	 * 
	 * @param code -
	 *            The code to set.
	 * 
	 * @param description -
	 *            The decription to set.
	 */
	private void createEntry(int code, String description) {

	}// end createEntry()

	/**
	 * This is the java class destructor.
	 */
	protected void finalize() throws Throwable {

		Trace.traceAt(Trace.LEVEL_MEM, "In ixRPCThread.finalize");

		// Only clears references; no connection is closed here.
		if (m_RegEntry != null) {
			m_RegEntry = null;
		}

		if (m_Client != null) {
			m_Client = null;
		}

		m_InetAddress = null;

		super.finalize();

		Trace.traceAt(Trace.LEVEL_MEM, "Out ixRPCThread.finalize");
	}

	/**
	 * Method tells whether a client connection is present.
	 * 
	 * @return true if m_Client is not null
	 */

	public boolean isClientAvailable() {
		boolean isAvailable = true;

		if (m_Client == null) {
			isAvailable = false;
		}

		return isAvailable;
	}

	public void setAgentShutDownAlready(boolean agentShutDownAlready) {
		m_agentShutDownAlready = agentShutDownAlready;
	}
	
	public boolean isAgentShutDownAlready() {
		return m_agentShutDownAlready;	
	}

}// end class ixRPCThread
