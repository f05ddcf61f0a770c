/*
 * Runs a worker thread for one host that sends queued Com requests to a remote agent over a TCP
 * RPC client and routes each reply back to the requester. Callers enqueue work with postRequest or
 * postRequestAndWait. run takes one message at a time and calls issueRequest, which maps the
 * integer request code onto a netqlremote method. For asynchronous messages, run then hands the
 * Com to its destination object's response method. The shared client in m_Client is built by
 * connect() when the thread starts and rebuilt after a failed request; if rebuilding fails, the
 * loop ends and the Coms still queued are failed. backdoorRequest bypasses the queue with a
 * private client on its own thread, and the class also holds an alarm queue and two sequence
 * values for callers.
 */
package com.rennemex.qms.hba.com;

import JRPC.RPCError;
import JRPC.XDRvoid;
import JRPC.clnt_create;

import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.rpc.ethernet.ALARMRequest;
import com.rennemex.qms.hba.rpc.ethernet.AgentUpdateConfigRequest;
import com.rennemex.qms.hba.rpc.ethernet.AgentUpdateRequest;
import com.rennemex.qms.hba.rpc.ethernet.BeaconRequest;
import com.rennemex.qms.hba.rpc.ethernet.ChunkTypeRequest;
import com.rennemex.qms.hba.rpc.ethernet.ChunkedFlash;
import com.rennemex.qms.hba.rpc.ethernet.DCBXRequest;
import com.rennemex.qms.hba.rpc.ethernet.DiagnosticsParameter;
import com.rennemex.qms.hba.rpc.ethernet.DriverUpdateRequest;
import com.rennemex.qms.hba.rpc.ethernet.DriverVersionRequest;
import com.rennemex.qms.hba.rpc.ethernet.GetNPARParametersRequest;
import com.rennemex.qms.hba.rpc.ethernet.LogDataRequest;
import com.rennemex.qms.hba.rpc.ethernet.MiniDumpRequest;
import com.rennemex.qms.hba.rpc.ethernet.OptionROMRequest;
import com.rennemex.qms.hba.rpc.ethernet.PStatus;
import com.rennemex.qms.hba.rpc.ethernet.PortParametersRequest;
import com.rennemex.qms.hba.rpc.ethernet.RefreshConfigurationParams;
import com.rennemex.qms.hba.rpc.ethernet.RegEntry;
import com.rennemex.qms.hba.rpc.ethernet.ResetAdapterRequest;
import com.rennemex.qms.hba.rpc.ethernet.SecurityUpdate;
import com.rennemex.qms.hba.rpc.ethernet.SecurityVerify;
import com.rennemex.qms.hba.rpc.ethernet.SetNPARParametersRequest;
import com.rennemex.qms.hba.rpc.ethernet.SetPortParametersRequest;
import com.rennemex.qms.hba.rpc.ethernet.SriovInfoRequest;
import com.rennemex.qms.hba.rpc.ethernet.StatisticsRequest;
import com.rennemex.qms.hba.rpc.ethernet.netqlremote;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;

/**
 * Acts both as the queue worker for one agent address and as a ComResponse, so a Com can name this
 * object as its destination and have its result checked and logged by response.
 */
public class NetRPCThread extends ComThread implements ComResponse 
{
	/**
	 * Only its acHost characters are read in this class, trimmed, to name the host in log and
	 * event text.
	 */
	RegEntry m_RegEntry = null;

	/**
	 * Connect attempt limit read from external configuration, defaulting to 1; with that default
	 * connect() makes a single attempt and never sleeps between attempts.
	 */
	public static final int  MAX_CONNECT_RETRY		= Utilities.getExtInt( "net.rpcthread.connect.retry.attempts", 1 );
	/**
	 * The setting is in seconds and is scaled to milliseconds for Thread.sleep; for example, a
	 * setting of 2 gives a first wait of 2000 ms.
	 */
	protected static final long		RPC_CONNECT_RETRY_WAIT_INITIAL	= 1000 * Utilities.getExtInt( "net.rpcthread.connect.retry.wait.initial" );
	/**
	 * Multiplier applied to the wait after each sleep: with an initial wait of 2000 ms and a
	 * factor of 3, successive sleeps are 2000, 6000 and 18000 ms.
	 */
	protected static final int		RPC_CONNECT_RETRY_WAIT_FACTOR	= Utilities.getExtInt( "net.rpcthread.connect.retry.wait.factor" );

	/**
	 * The RPCclient within the thread's context
	 */
	private volatile clnt_create m_Client = null;

	/**
	 * Internal data flags
	 */
	private volatile boolean m_agentShutDownAlready = false;
	
	/**
	 * Target agent address; connect attempts build a client only when it is non-null.
	 */
	private InetAddress m_InetAddress = null;
	private int m_iRPCProgram = 0;
	/**
	 * Milliseconds slept between processed messages, and also the longest idle wait on the worker
	 * thread's monitor before the loop checks for work again.
	 */
	private int MAX_SLEEP_TIME = 50;
	private int MAX_SLEEP_NO_WORK_TIME = 3000;

	/**
	 * Connection manager
	 */
	ConnectionManager m_Connections = ConnectionManager.instance();

	/**
	 * Holds alarms for this host; insertAlarm and getAlarms reach it only through synchronized
	 * methods of this object.
	 */
	protected EthernetAlarmQueue m_AlarmQueue = null;

	/**
	 * Ethernet sequence values kept for callers through the plain accessors at the end of the
	 * class; those accessors are not synchronized.
	 */
	long m_lEthSequence = 0;
	long m_lEthAgentSequence = 0;

	/**
	 * Constructor
	 */
	public NetRPCThread( 
					InetAddress  address, 
					int iRPCProgram )
	{
		super();
		Trace.traceAt( Trace.LEVEL_MEM, "in NetRPCThread" );

		// The constructor only records the address and program and builds the per-host objects; no
		// connection is attempted until start launches run, which calls connect() first.
		m_InetAddress = address;
		m_iRPCProgram = iRPCProgram;

		m_RegEntry = new RegEntry();
		
		m_AlarmQueue = new EthernetAlarmQueue();

		Trace.traceAt( Trace.LEVEL_MEM, "out NetRPCThread created" );
	}

	/**
	 * Return the address for this connection
	 *
	 * @return InetAddress - The address
	 */
	public InetAddress getAddress()
	{
		return m_InetAddress;
	}

	@Override
	public void backdoorRequest(final Com com)
	{
		// The request runs on a fresh thread with its own client from connect(null), so it neither
		// waits behind queued Coms nor touches m_Client or its timeout.
		Runnable updateLoopBackBufferMessage = new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Passing null makes connect build a new client under the same retry and
					// backoff rules as the queue thread; it returns null when every attempt fails
					// or when m_bShouldRun is false, since its loops test that flag.
					clnt_create client = connect( null);
					if (client !=null)
					{
						issueRequest( client, com );
						// Synchronous Coms get no callback here, matching how run treats them.
						if( ! com.getSync() )
						{
							com.getDestObject().response( com );
						}						
					}
					else
					{
						Trace.warn("Unable to create backdoor client.");	
					}
				}
				catch(Exception ex) 
				{
					Trace.warn("Unable to issue backdoor request.  Exception:  " + ex.toString() + ".");
					// Any failure, whether from connecting or from the RPC call, is reported as
					// error code 501 and also recorded as the last error code.
					com.setErrorCode( m_iLastErrorCode = 501 );
					if( ! com.getSync() )
					{
						com.getDestObject().response( com );
					}
				}             		
			}		
		};	 

		// Every call starts another thread with no limit on how many run at once.
		Thread backDoorThread = new Thread(updateLoopBackBufferMessage);
		backDoorThread.start();    
	}
	
	
	/**
	 * Set new RPCClient timeout
	 *
	 * @param int iTimeout - The new timeout
	 *
	 * @return none
	 */
	public void setClientTimeout( int iTimeout )
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.setClientTimeout" );

		// Applies only to the shared queue client, so backdoor clients keep their own timeout;
		// with no connection the call does nothing, and several issueRequest cases overwrite the
		// value again.
		if( m_Client != null )
		{
			m_Client.SetTimeout( iTimeout );
		}

		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.setClientTimeout" );
		return;
	}
	
	/**
	 * Builds and returns a standalone client instead of storing it. The inner loop counts attempts
	 * in iRetry without pausing. The outer loop counts rounds in iRetryOuter, sleeping between
	 * rounds and multiplying the wait by the factor after each sleep.
	 */
	private clnt_create connect(clnt_create client)
	{
		int iRetry = 0;
		int iRetryOuter = 0;
		long currentWait = RPC_CONNECT_RETRY_WAIT_INITIAL;
		// A non-null client passed in skips every loop and only has its timeout reset.
		while( client == null && m_bShouldRun && iRetryOuter < MAX_CONNECT_RETRY )
		{
			while( client == null && m_bShouldRun && iRetry < MAX_CONNECT_RETRY )
			{
				Trace.traceAt( Trace.LEVEL_COM, "Trying to Connect to Host IP:  " + m_InetAddress + "." );
				if( m_InetAddress != null )
				{
					try
					{
						client = new netqlremote( m_InetAddress, "tcp" );
					}
					catch (Exception ex)
					{
						// Each failed attempt is logged; the host text comes from m_RegEntry, not
						// from m_InetAddress.
						createEntry( 2, 
								"Can't create RPC Client for Host " + new String( m_RegEntry.acHost ).trim() + "." );
						Trace.warn( "Can't create RPC Client!  Exception:  " + ex.toString() + "." );

						client = null;
						ex.printStackTrace();
					}
					iRetry++;
				}
			}
			iRetryOuter++;  
			// After the last round no sleep is taken, so an exhausted connect returns at once.
			if ( iRetryOuter < MAX_CONNECT_RETRY ) // skip wait if count was depleted
            {
				try
				{
					Thread.sleep( currentWait );
				}
				catch( Exception ewait )
				{
					Trace.traceAt( Trace.LEVEL_LOW, ewait.getMessage() );
				}
				Trace.traceAt( Trace.LEVEL_COM, "Attempt " + iRetryOuter + 
							" Failed, waited " + ( currentWait / 1000 ) + " Seconds for Next Attempt" );
				currentWait = currentWait * RPC_CONNECT_RETRY_WAIT_FACTOR;				
            }
		}
                if ( client == null )
                {
                    Trace.warn( "Unable to create client." );
                    return null;
                }		
		// A new client always starts with a timeout of 75000, the same value connect() gives
		// m_Client.
		client.SetTimeout( 75000 );
		return client;
	}
	/**
	 * Try to connect to the server
	 *
	 * @return none
	 */
	private void connect()
	{
		// Rebuilds the shared client in place. m_Client is cleared first, so the old client is
		// always discarded, and isClientAvailable reports false while attempts are running.
		int iRetry = 0;
		long currentWait = RPC_CONNECT_RETRY_WAIT_INITIAL;
		m_Client = null;
		
		while( m_Client == null && m_bShouldRun && iRetry < MAX_CONNECT_RETRY )
		{
			Trace.traceAt( Trace.LEVEL_COM, "Trying to Connect to Host IP:  " + m_InetAddress + "." );
			if( m_InetAddress != null && m_Client == null )
			{
				try
				{
					m_Client = new netqlremote(m_InetAddress,"tcp");
					// A null constructor result is counted and waited on exactly like a thrown
					// exception.
					if ( m_Client == null )
					{
						iRetry++;
						if ( iRetry < MAX_CONNECT_RETRY )
						{
							try
							{
								Thread.sleep( currentWait );
							}
							catch( Exception ewait )
							{
								Trace.traceAt( Trace.LEVEL_LOW, ewait.getMessage() );
							}
							Trace.traceAt( Trace.LEVEL_COM, "Attempt " + iRetry + 
										" Failed, waited " + ( currentWait / 1000 ) + " Seconds for Next Attempt" );
							// Example with MAX_CONNECT_RETRY 3, initial wait 1000 ms and factor 2:
							// attempt 1 fails and sleeps 1000, attempt 2 fails and sleeps 2000,
							// attempt 3 fails and the loop ends without sleeping.
							currentWait = currentWait * RPC_CONNECT_RETRY_WAIT_FACTOR;				
						}
					}
				}
				catch (Exception ex)
				{
					createEntry( 2, 
								 "Can't create RPC Client for Host " + new String( m_RegEntry.acHost ).trim() + "." );
					Trace.warn( "Can't create RPC Client!  Exception:  " + ex.toString() + "." );

					m_Client = null;
					iRetry++;
					if ( iRetry < MAX_CONNECT_RETRY )
					{
						try
						{
							Thread.sleep( currentWait );
						}
						catch( Exception ewait )
						{
							Trace.traceAt( Trace.LEVEL_LOW, ewait.getMessage() );
						}
						Trace.traceAt( Trace.LEVEL_COM, "Attempt " + iRetry + 
								" Failed, waited " + ( currentWait / 1000 ) + " Seconds for Next Attempt" );
						currentWait = currentWait * RPC_CONNECT_RETRY_WAIT_FACTOR;				
						// Continuing skips the stack trace, so a trace is printed only for the
						// final failed attempt.
						continue;
					}

					ex.printStackTrace();
				}
			}
		}
                if ( m_Client == null )
                {
                    // A failed connect stops the worker: clearing m_bShouldRun ends run's loop,
                    // after which every queued Com is failed with code 500 because m_Client is
                    // null.
                    m_bShouldRun = false;
                    setWork( true );
                }
                else
                {
                    // If we get a Client, set the timeout
                    m_Client.SetTimeout( 75000 );
                }
	}

	/**
	 * Function to process outgoing messages to the server
	 *
	 * @return none
	 */
	public void run()
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.run" );

		//attempt a connection to the agent
		connect();
		while( m_bShouldRun )
		{
			// The work branch handles at most one Com per pass, then sleeps MAX_SLEEP_TIME before
			// the next pass.
			if( m_bWork == true )
			{
				int iSize = m_ComQueue.getCount();

				if( iSize > 0 )
				{
					Com com = m_ComQueue.getCom();

					/*
					 * If the message has a date set on it then delay processing of that message until the
					 * given time.
					 */

					if( com.getDate() != null && new Date().before( com.getDate() ) )
					{
						// A Com dated in the future goes to the back of the queue so others can
						// run; if it is the only Com queued, it is looked at again every 50 ms
						// until its date passes.
						m_ComQueue.insertLast( com );
					}
					else
					{
						/*
						 * RPC processing section with trap of correct RPC exceptions
						 */
						try
						{
							// A missing client is turned into an exception so it reaches the
							// general handler, which flags a reconnect and spends one of the Com's
							// retries.
							if( m_Client != null )
							{
								// Some requests NEED different rpc timeout values or must adjust timeout values
								updateRPCTimeOut( com );
								issueRequest( m_Client, com );
								if( ! com.getSync() )
								{
									// Asynchronous Coms are answered through their destination's
									// response method; synchronous ones get no callback here.
									com.getDestObject().response( com );
								}
							}
							else 
							{
								throw new Exception("Client connection not present!");
							}
						}
						catch( SocketException ex )
						{
							// Every failure path flags a reconnect, pauses 500 ms, then either
							// requeues the Com or fails it; the three handlers differ only in
							// their log text.
							m_bShouldConnect = true;
							createEntry( 2, 
									"RPC request " + com.getRequest() + " for Host " + 
									new String( m_RegEntry.acHost ).trim() + " failed." );
							Trace.warn( "NetRPCThread.run - RPC request " + com.getRequest() + 
										" Failed. SocketException Exception:  " + ex.toString() + "." );

							try
							{
								Thread.sleep(500);
							}
							catch( Exception e )
							{
								Trace.traceAt( Trace.LEVEL_LOW, e.getMessage() );
							}

							// Retry allowed
							int iRetryCount = com.getRetryCount();

							if( iRetryCount > 0 )
							{
								createEntry( 2, 
											 "Retrying RPC request " + com.getRequest() + " for Host " + 
											 new String( m_RegEntry.acHost ).trim() + "." );
								Trace.warn( "NetRPCThread.run - " + "Retrying Message: " + com.toString() + "." + 
											", Retry Count=" + iRetryCount );

								com.setRetryCount( --iRetryCount );
								// Retries go to the front of the queue so the same Com is sent
								// first after the reconnect below. For example, a Com with retry
								// count 2 can be sent three times before it fails with 501.
								m_ComQueue.insertFirst( com );
							}
							else
							{
								ex.printStackTrace();
								// Return the error to the user
								com.setErrorCode( m_iLastErrorCode = 501 );
								if( ! com.getSync() )
								{
									com.getDestObject().response( com );
								}
							}
						}
						catch (IOException ex)
						{
							m_bShouldConnect = true;
							createEntry( 2, 
									"RPC request " + com.getRequest() + " for Host " + 
									new String( m_RegEntry.acHost ).trim() + " failed." );
							Trace.warn( "NetRPCThread.run - RPC request " + com.getRequest() + 
										" failed. IOException Exception:  " + ex.toString() + "." );

							try
							{
								Thread.sleep(500);
							}
							catch( Exception e )
							{
								Trace.traceAt( Trace.LEVEL_LOW, e.getMessage() );
							}

							// Retry allowed
							int iRetryCount = com.getRetryCount();

							if( iRetryCount > 0 )
							{
								createEntry( 2, 
										"Retrying RPC request " + com.getRequest() + " for Host " + 
										new String( m_RegEntry.acHost ).trim() + "." );
								Trace.warn( "NetRPCThread.run - " + "Retrying Message: " + com.toString() + "." );

								com.setRetryCount( --iRetryCount );
								m_ComQueue.insertFirst( com );
							}
							else
							{
								ex.printStackTrace();
								// Return the error to the user
								com.setErrorCode( m_iLastErrorCode = 501 );
								if( ! com.getSync() )
								{
									com.getDestObject().response( com );
								}
							}
						}
						catch (java.lang.Exception ex)
						{
							m_bShouldConnect = true;
							createEntry( 2, 
									"RPC request " + com.getRequest() + " for Host " + 
									new String( m_RegEntry.acHost ).trim() + " failed." );
							Trace.warn( "NetRPCThread.run - RPC request " + com.getRequest() + 
									" failed.  General Exception:  " + ex.toString() + "." );

							try
							{
								Thread.sleep(500);
							}
							catch( Exception e )
							{
								Trace.traceAt( Trace.LEVEL_LOW, e.getMessage() );
							}

							// Retry allowed
							int iRetryCount = com.getRetryCount();

							if( iRetryCount > 0 )
							{
								createEntry( 2, 
										"Retrying RPC request " + com.getRequest() + " for Host " + 
										new String( m_RegEntry.acHost ).trim() + "." );
								Trace.warn( "NetRPCThread.run - " + "Retrying Message: " + com.toString() + "." );

								com.setRetryCount( --iRetryCount );
								m_ComQueue.insertFirst( com );
							}
							else
							{
								ex.printStackTrace();
								// Return the error to the user
								com.setErrorCode( m_iLastErrorCode = 501 );
								if( ! com.getSync() )
								{
									com.getDestObject().response( com );
								}
							}
						}      
					}

					// The reconnect check sits inside the branch that took a Com off the queue, so
					// a reconnect() request made while the queue is empty is not acted on until
					// the next message is processed.
					if( m_bShouldConnect == true )
					{
						connect();
						// The flag is cleared whether or not connect produced a client; if connect
						// failed, the loop has already been stopped.
						m_bShouldConnect = false;
					}
				}// end if size
				else if( iSize == 0 )
				{
					// When the queue is empty, setWork(false) is called, so later passes can fall
					// into the idle branch until postRequest calls setWork(true) again.
					setWork( false );
				}

				// Short pause between processed messages; stop the loop if interrupted
				try
				{
					Thread.sleep( MAX_SLEEP_TIME );
				}
				catch( Exception ex )
				{
					// An interrupted sleep breaks out of the loop and goes straight to failing the
					// Coms still queued.
					break;
				}
			}// end if worker
			else
			{
				try
				{
					// Waits on the worker thread object's monitor for up to MAX_SLEEP_TIME, so an
					// idle loop rechecks every 50 ms even if nothing notifies it.
					synchronized( m_WorkerThread )
					{
						m_WorkerThread.wait( MAX_SLEEP_TIME );
					}
				}
				catch( Exception ex )
				{
					Trace.traceAt( Trace.LEVEL_LOW, ex.getMessage() );
				}
			}
		}// end outer while

		// Fail any outstanding requests here
		int iSize = m_ComQueue.getCount();

		while( iSize-- > 0 )
		{
			Trace.traceAt( Trace.LEVEL_LOW, "Failing Outstanding Com requests!" );

			Com com = m_ComQueue.getCom();
			if( m_Client != null )
			{
				com.setErrorCode( m_iLastErrorCode = 504 );
			}
			else
			{
				// if we failed to connect at least ...
				com.setErrorCode( m_iLastErrorCode = 500 );	
			}

			if( ! com.getSync() )
			{
				com.getDestObject().response( com );
			}
		}

		Trace.traceAt( Trace.LEVEL_LOW, "Stopping RPC Message Processing" );
		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.run" );
		return;
	}// end 

	/**
	 * Function to handle different timeout values for specific calls
	 *
	 * @param Com com - The message to process
	 *
	 * @return none
	 */
	public void updateRPCTimeOut( Com com )
	{
		// The switch has only a default branch, so no request changes the timeout here;
		// per-request timeouts are set inside issueRequest. It is called only from run, not on the
		// backdoor path.
		if( com != null )
		{
			switch( com.getRequest() )
			{
				default:
					break;
			}
		}
		return;
	}

	/**
	 * Function to issue the correct RPC request for given COM Request
	 *
	 * @param clnt_create client - The RPC client
	 * @param Com com - The message to process
	 *
	 */
	private void issueRequest( clnt_create client, Com com )
	throws RPCError,
		IOException
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.issueRequest" );

		// Each case stores the call's result as the Com's output. Inputs are cast to the type each
		// call takes, so a mismatched input throws ClassCastException, which run treats as a
		// general failure and may retry.
		switch( com.getRequest() )
		{
			case 0:
			{
				// Code 0 calls procedure 0 with a void argument and result; the output is set
				// before the call, so the Com carries the XDRvoid even if the call throws.
				XDRvoid arg_ref = new XDRvoid();
				XDRvoid retval =  new XDRvoid();
				com.setOutputObject(retval);
				client.GetClient().Call( 0, arg_ref, retval );
				break;
			}
			case 1:
			{
				// Every client built in this class is a netqlremote, so this cast holds for
				// clients from either connect method.
				com.setOutputObject( ((netqlremote) client).RegisterHost_1( (RegEntry) com.getInputObject() ) );

				break;
			}
			case 2:
			{
				com.setOutputObject( ((netqlremote) client).DeregisterHost_1( (RegEntry) com.getInputObject() ) );
				break;
			}
			case 3:
			{
				com.setOutputObject( ((netqlremote) client).SetPassword_1( (SecurityUpdate) com.getInputObject() ) );
				break;
			}
			case 4:
			{
				com.setOutputObject( ((netqlremote) client).GetAgentConfig_1() );
				break;
			}
			case 5:
			{
				com.setOutputObject( ((netqlremote) client).SetAgentConfig_1(
												(AgentUpdateConfigRequest) com.getInputObject() ) );
				break;
			}
			case 6:
			{
				com.setOutputObject( ((netqlremote) client).UpdateAgent_1( 
											(AgentUpdateRequest) com.getInputObject() ) );
				break;
			}
			case 7:
			{
				com.setOutputObject( ((netqlremote) client).VerifyPassword_1( 
											(SecurityVerify) com.getInputObject() ) );
				break;
			}
			case 8:
			{
				com.setOutputObject( ((netqlremote) client).RefreshConfiguration_1( 
												(RefreshConfigurationParams) com.getInputObject() ) );
				break;
			}
			case 9:
			{
				com.setOutputObject( ((netqlremote) client).GetHostInfo_1() );
				break;
			}
			case 10:
			{
				com.setOutputObject( ((netqlremote) client).GetChangeStatus_1() );
				break;
			}
			case 11:
			{
				com.setOutputObject( ((netqlremote) client).GetStatData_1( (StatisticsRequest) com.getInputObject() ) );
				break;
			}
			case 12:
			{
				// The timeout is raised for this call only and then dropped to 60000, which is
				// below the 75000 a fresh connection starts with. If the call throws, the lowering
				// is skipped and the raised value stays on the client.
				client.SetTimeout( 320000 );

				com.setOutputObject( ((netqlremote) client).GetAdapters_1( (Integer) com.getInputObject() ) );
				client.SetTimeout( 60000 );
				break;
			}
			case 13:
			{
				com.setOutputObject( ((netqlremote) client).GetParameters_1( 
										(PortParametersRequest) com.getInputObject() ) );
				break;
			}
			// Codes 14, 27, 33, 34 and 36 raise the timeout and leave it raised, so later requests
			// on the same client keep it until another case or a reconnect sets a new value.
			case 14:
			{
				// Increase timeout for setting parameters
				client.SetTimeout( 120000 );
				com.setOutputObject( ((netqlremote) client).SetParameters_1( 
											(SetPortParametersRequest) com.getInputObject() ) );
				break;
			}
			case 15:
			{
				com.setOutputObject( ((netqlremote) client).DiagnosticsPing_1( 
												(DiagnosticsParameter) com.getInputObject() ) );
				break;
			}
			case 16:
			{
				com.setOutputObject( ((netqlremote) client).DiagnosticsLoopBack_1( 
												(DiagnosticsParameter) com.getInputObject() ) );
				break;
			}
			case 17:
			{
				com.setOutputObject( ((netqlremote) client).ResetAdapter_1( 
												(ResetAdapterRequest) com.getInputObject() ) );
				break;
			}
			case 18:
			{
				com.setOutputObject( ((netqlremote) client).GetLogData_1( (LogDataRequest) com.getInputObject() ) );
				break;
			}
			case 19:
			{
				com.setOutputObject( ((netqlremote) client).GetDriverVersion_1( 
												(DriverVersionRequest) com.getInputObject() ) );
				break;
			}
			case 20:
			{
				com.setOutputObject( ((netqlremote) client).UpdateDriver_1( 
											(DriverUpdateRequest) com.getInputObject() ) );
				break;
			}
			case 21:
			{
				com.setOutputObject( ((netqlremote) client).GetFlashChunked_1( 
											(ChunkTypeRequest) com.getInputObject() ) );
				break;
			}
			case 22:
			{
				com.setOutputObject( ((netqlremote) client).SetFlashChunked_1( 
											(ChunkedFlash) com.getInputObject() ) );
				break;
			}
			case 23:
			{
				com.setOutputObject( ((netqlremote) client).GetSequenceNumbers_1( 
											(Integer) com.getInputObject() ) );
				break;
			}
			case 24:
			{
				com.setOutputObject( ((netqlremote) client).GetOptionROMEx_1( 
											(OptionROMRequest) com.getInputObject() ) );
				break;
			}
			case 25:
			{
				// Same raise-then-restore pattern as code 12, using 600000 for the call.
				client.SetTimeout( 600000 );

				com.setOutputObject( ((netqlremote) client).SetOptionROMEx2_1( 
											(OptionROMRequest) com.getInputObject() ) );
				client.SetTimeout( 60000 );
				break;
			}
			case 26:
			{
				com.setOutputObject( ((netqlremote) client).SetNparConfig_1( 
											(SetNPARParametersRequest) com.getInputObject() ) );
				break;
			}
			case 27:
			{
				client.SetTimeout( 120000 );
				com.setOutputObject( ((netqlremote) client).DiagnosticsTest_1( 
										(DiagnosticsParameter) com.getInputObject() ) );
				break;
			}
			case 28:
			{
				com.setOutputObject( ((netqlremote) client).getAlarms_1( 
											(ALARMRequest) com.getInputObject() ) );
				break;
			}
			// Codes 29, 30 and 35 have no case and fall through to the default branch.
			case 31:
			{
				com.setOutputObject( ((netqlremote) client).getNicStatsdata_1( 
											(StatisticsRequest) com.getInputObject() ) );
				break;
			}
			case 32:
			{
				com.setOutputObject( ((netqlremote) client).setControlBeacon_1( 
											(BeaconRequest) com.getInputObject() ) );
				break;
			}
			case 33:
			{
				client.SetTimeout( 180000 );
				com.setOutputObject( ((netqlremote) client).getDCBXParameters_1( 
											(DCBXRequest) com.getInputObject() ) );
				break;
			}
			case 34:
			{
				client.SetTimeout( 180000 );
				com.setOutputObject( ((netqlremote) client).GetMiniDumpEx_1( 
											(MiniDumpRequest) com.getInputObject() ) );
				break;
			}
			case 36:
			{
				client.SetTimeout( 180000 );
				com.setOutputObject( ((netqlremote) client).getAgentVersion_1( 
											(AgentUpdateRequest) com.getInputObject() ) );
				break;
			}
			case 37:
			{
				com.setOutputObject( ((netqlremote) client).GetSRIOVInfo_1( 
											(SriovInfoRequest) com.getInputObject() ) );
				break;
			}
			case 38:
			{
				com.setOutputObject( ((netqlremote) client).GetNPARInfo_1( 
											(GetNPARParametersRequest) com.getInputObject() ) );
				break;
			}
			default:
			{
				// Unknown codes only log a warning; the output object is left as it was and no
				// exception is thrown, so run still sends an asynchronous Com its response.
				Trace.warn("Invalid (JAVA) RPC request!");
				break;
			}
		}	

		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.issueRequest" );
		return;
	}// end issueRequest


	/**
	 * Return a message to direct callers
	 *
	 * @param Com com - The message to process
	 *
	 * @return Com - The output Com message from the processing
	 */
	public Com postRequestAndWait( Com com, long ms )
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.postRequestAndWait" );
		Com retCom = null;

		try
		{
			// The result is whatever insertAndWait returns; only an interrupt is handled here, by
			// returning the caller's own Com marked with 504.
			retCom = m_ComQueue.insertAndWait( this, com, ms );
		}
		catch( InterruptedException ex )
		{
			Trace.warn( "Com " + com.getRequest() + "got interrupted during processing." );
			retCom = com;
			retCom.setErrorCode( m_iLastErrorCode = 504 );
		}

		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.postRequestAndWait Returns:  " + retCom + "." );
		return retCom;
	}

	/**
	 * Insert request on the message queue for processing
	 *
	 * @param Com com - The message to insert
	 *
	 * @return boolean - Was the insert successful?
	 */
	public boolean postRequest( Com com )
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.postRequest" );
		// setWork(true) is called even when the insert fails, so the worker is still prompted to
		// check the queue.
		boolean bInserted = m_ComQueue.insert( com );
		setWork( true );

		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.postRequest Returns:  " + bInserted + "." );
		return bInserted;
	}

	/**
	 * Remove all message of a given request type from the queue
	 *
	 * @param Com com - The message whose parameters will be used for searching
	 *
	 * @return boolean - Were any removed from the queue?
	 */
	public boolean removeAllTypeRequest( Com com )
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.removeAllTypeRequest" );
		// Matching is done by the queue, using the given Com's fields as the pattern.
		boolean bRemoved = m_ComQueue.removeAllOfType( com );

		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.removeAllTypeRequest Returns:  " + bRemoved + "." );
		return bRemoved;
	}

	/**
	 * Remove a single message
	 *
	 * @param Com com - The message whose parameters will be used for searching
	 *
	 * @return boolean - Were any removed from the queue?
	 */
	public boolean removeRequest( Com com )
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.removeRequest" );
		boolean bRemoved = m_ComQueue.remove( com );

		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.removeRequest Returns:  " + bRemoved + "." );
		return bRemoved;
	}

	/**
	 * Remove all requests from the queue
	 */
	public void removeAllRequests()
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.removeAllRequests" );
		// Discards queued Coms without answering them, unlike shutdown in run, which fails each
		// with an error code and calls back asynchronous ones.
		m_ComQueue.clear();
		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.removeAllRequests" );
		return;
	}
	/**
	 * Starts processing the message queue for the HBA
	 *
	 * @param none
	 *
	 * @return none
	 */
	public synchronized void start()
	{
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.start" );

		// m_bShouldRun is set before the thread starts, so run enters its loop; run's first step
		// is connect().
		m_WorkerThread = new Thread( this );
		if( m_WorkerThread.isAlive() == false )
		{
			m_bShouldRun = true;
			Trace.traceAt( Trace.LEVEL_LOW, "Starting Message Queue Processing Thread." );
			m_WorkerThread.start();
		}

		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.start." );
		return;
	}

	/**
	 * Flags the connection thread to reconnect to the server
	 *
	 * @param none
	 *
	 * @return none
	 */
	public synchronized void reconnect()
	{
		m_bShouldConnect = true;
		return;
	}

	/**
	 * Function to stop the NetRPCThread
	 * - This function will wait for a max of 5 seconds for the
	 *   thread to stop.
	 *
	 * @param none
	 *
	 * @return none
	 */
	public synchronized void stop()
	{
		Trace.traceAt( Trace.LEVEL_MEM, "In NetRPCThread.stop" );

		setWork( true );
		// Clearing m_bShouldRun ends run's loop after its current pass; setWork(true) before and
		// after it moves the worker out of the idle branch.
		m_bShouldRun = false;

		setWork( true );

		long timeout = System.currentTimeMillis() + 5000;
		// Polls for up to 5000 ms in 500 ms waits on this object's monitor; wait releases the
		// monitor so other synchronized methods can run. If the worker was never started, the loop
		// runs until the timeout.
		while( m_WorkerThread == null || m_WorkerThread.isAlive() )
		{
			if( System.currentTimeMillis() > timeout )
			{
				Trace.warn( "Timeout waiting for Message Queue to Stop!" );
				break;
			}

			try
			{
				wait( 500 );
			}
			catch(InterruptedException ex)
			{
				Trace.warn( "Interrupted the Stopping of the Message Queue!" );
			}
		}

		// The client is dropped after the wait, whether or not the worker stopped in time.
		m_Client = null;
		Trace.traceAt( Trace.LEVEL_MEM, "Out NetRPCThread.stop." );
		return;
	}


	/**
	 * Function to catch async request responses
	 *
	 * @param Com com - The response to process
	 *
	 * @return none
	 */
	public void response( Com com )
	{
		PStatus status;

		// Only successful replies that carry output are examined; codes 1 and 2 expect a PStatus,
		// and any other code only logs a warning.
		if( ( com.getErrorCode() == 0 ) && ( com.getOutputObject() != null ) )
		{
			switch( com.getRequest() )
			{
				case 1:
				{
					status = (PStatus) com.getOutputObject();

					if( status.value != null )
					{
						if( NetComUtil.isGoodStatus( status.value ) == true )
						{
							Trace.traceAt( Trace.LEVEL_LOW, "Registered with Agent." );
						}
						else if( status.value.iStatus == -5 )
						{
							Trace.warn( "The agent is currently in diagnostics mode, can't connect at this time." );
						}
						else
						{
							Trace.warn( "Com request " + com.getRequest() + " Failed." );
						}
					}
					else
					{
						Trace.warn( "Com request " + com.getRequest() + " Failed with no data returned." );
					}
					break;
				}

				case 2:
				{
					status = (PStatus) com.getOutputObject();

					if( status.value != null )
					{
						if( NetComUtil.isGoodStatus( status.value ) == true )
						{
							Trace.traceAt( Trace.LEVEL_LOW, "Unregistered from Agent." );
						}
						else
						{
							Trace.warn( "Com request " + com.getRequest() + " Failed." );
						}
					}
					else
					{
						Trace.warn( "Com request " + com.getRequest() + " Failed with no data returned." );
					}
					break;
				}

				default:
				{
					Trace.warn( "Got Unhandled COM response!" );
					break;
				}
			}// end switch
		}
		else// Response error case
		{
			// Both checks run independently, so a Com with an error code and no output logs two
			// warnings.
			if( com.getErrorCode() != 0 )
			{
				Trace.warn( "Com request " + com.getRequest() + " Failed with error code:  " + 
							com.getErrorCode() + "." );
			}

			if( com.getOutputObject() == null )
			{
				Trace.warn( "Com request " + com.getRequest() + " Failed with no data returned." );
			}
		}
		return;
	}// end response

	/**
	 * Event log hook; entries are currently not recorded
	 *
	 * @param int iSeverity - The severity of the log entry
	 * @param String osDescription - The description of the log entry
	 *
	 * @return none
	 */
	private void createEntry( int iSeverity, String osDescription )
	{
	}

	/**
	 * Finalize function to clean up the object
	 *
	 * @param none
	 *
	 * @return none
	 */
	protected void finalize() 
	throws java.lang.Throwable
	{
		// Release the references here
		Trace.traceAt( Trace.LEVEL_MEM, "In NetRPCThread.finalize" );
		m_RegEntry			= null;
		m_Connections		= null;
		m_Client 			= null;
		m_InetAddress		= null;

		super.finalize();
		Trace.traceAt( Trace.LEVEL_MEM, "Out NetRPCThread.finalize" );
		return;
	}

	public boolean isClientAvailable()
	{
		// Reports only whether a client object exists, not whether the agent still answers; after
		// a failed request it stays true as long as the following reconnect succeeds.
		boolean isAvailable = true;

		if( m_Client == null )
		{
			isAvailable = false;
		}

		return isAvailable;
	}

	public void setAgentShutDownAlready( boolean agentShutDownAlready )
	{
		m_agentShutDownAlready = agentShutDownAlready;
	}
	
	/**
	 * Function to insert a single alarm
	 *
	 * @param alarm - The alarm to insert
	 *
	 * @return boolean - The insert flag
	 */
	public synchronized boolean insertAlarm(Alarm alarm )
	{
		boolean bInserted = false;

		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.insertAlarm" );
		
		// A null alarm is refused with a warning instead of being queued.
		if( alarm != null )
		{
			m_AlarmQueue.insert( alarm );
		}
		else
		{
			Trace.warn( "Invalid Alarm, Unable to insert!" );
		}
		
		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.insertAlarm Returns:  " + bInserted + "." );
		return bInserted;		
	}
	
	/**
	 * Function to return the alarms for a given sequence number
	 *
	 * @param lSequence - The sequence number
	 *
	 * @return Alarm[] alarms - An array of alarms
	 */
	public synchronized Alarm[] getAlarms( long lSequence )
	{
		Alarm[] alarms = null;
		Trace.traceAt( Trace.LEVEL_LOW, "In NetRPCThread.insertAlarm" );
		
		// Choosing which alarms match the sequence number is left to EthernetAlarmQueue.
		alarms = m_AlarmQueue.getAlarms( lSequence );
		
		Trace.traceAt( Trace.LEVEL_LOW, "Out NetRPCThread.insertAlarm Returns Count:  " + alarms.length + "." );
		return alarms;		
	}


	/**
	 * @return the m_lEthSequence
	 */
	public long getEthSequence() 
	{
		return m_lEthSequence;
	}


	/**
	 * @param newSequence the m_lEthSequence to set
	 */
	public void setEthSequence(long newSequence) 
	{
		this.m_lEthSequence = newSequence;
	}


	/**
	 * @return the m_lEthAgentSequence
	 */
	public long getEthAgentSequence() 
	{
		return m_lEthAgentSequence;
	}


	/**
	 * @param newAgentSequence the m_lEthAgentSequence to set
	 */
	public void setEthAgentSequence(long newAgentSequence) 
	{
		this.m_lEthAgentSequence = newAgentSequence;
	}	
}// class NetRPCThread
