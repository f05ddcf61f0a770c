/*
 * Runs a worker loop that takes Com requests from the inherited queue, issues each one through a
 * qlremote_smis client built over the given SMISClient, and hands the finished Com to its
 * destination object unless the Com is synchronous. Callers post work with postRequest or
 * postRequestAndWait and wake the loop through setWork. start creates the worker thread, which
 * builds the client, and stop posts a deregistration, then lowers m_bShouldRun and waits for the
 * worker to end. A failed request makes the loop reconnect and either requeue the Com or fail it
 * with 501, and any Com left in the queue when the loop ends is failed with 504 or 500.
 */
package com.rennemex.qms.hba.com;

import JRPC.XDRvoid;

import com.rennemex.qms.hba.rpc.fc.PStatus;
import com.rennemex.qms.hba.rpc.fc.RegEntry;
import com.rennemex.qms.hba.smis.qlremote_smis;
import com.rennemex.qms.smis.SMISClient;
import com.rennemex.util.Trace;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

import javax.swing.SwingUtilities;

public class SMISThread extends ComThread implements com.rennemex.qms.hba.com.ComResponse
{

	/**
	 * Client used by the queue loop. It is built in reconnect on the worker thread, replaced after
	 * every failed request and set to null by stop.
	 */
	private qlremote_smis m_Client = null;
	/**
	 * Entry sent with the deregistration requests. disableCallBacks changes its iReserved field
	 * before posting it.
	 */
	RegEntry m_RegEntry = null;

	private int m_iRPCProgram = 0;
	public static final int MAX_CONNECT_RETRY = 1;

	/**
	 * Pause after each pass of the loop while it is working, so a queue holding only deferred Coms
	 * is rechecked about every 50 ms.
	 */
	private int MAX_SLEEP_TIME = 50;
	/**
	 * Number of idle passes after which the loop forces one work pass even if nobody has posted a
	 * Com.
	 */
	private int MAX_SKIP_COUNT = 10;
	private int MAX_SLEEP_NO_WORK_TIME = 3000;
	private InetAddress m_InetAddress = null;
	SMISClient m_SMISClient = null;

	/**
	 * Only stores the SMISClient. No connection is made until run calls reconnect.
	 */
	public SMISThread(SMISClient newClient)
	{
		Trace.traceAt(Trace.LEVEL_MEM, "in SMISThread");

		m_RegEntry = new RegEntry();
		m_SMISClient = newClient;
		
		Trace.traceAt(Trace.LEVEL_MEM, "out SMISThread created");
	}

    @Override
    public void backdoorRequest(final Com com)
    {
    	
    	Runnable updateLoopBackBufferMessage = new Runnable()
    	{
    		@Override
    		public void run()
    		{
                qlremote_smis client = null;
				client = new qlremote_smis(m_SMISClient);
    			try
    			{
    		        issueRequest(client, com);
    		        if (!(com.getSync()))
    				{
    			        com.getDestObject().response(com);
    				}
    			}
    			catch (Exception ex)
    			{
    				Trace.warn("Unable to issue backdoor request.  Exception:  "+ex.toString()+".");
    				com.setErrorCode(m_iLastErrorCode = 501);
    				if (!(com.getSync()))
    				{
    			        com.getDestObject().response(com);
    				}
    			}
            }
        };

        Thread backDoorThread = new Thread(updateLoopBackBufferMessage);
        backDoorThread.start();
        
    }
    
	@Override
	public void setClientTimeout(int iTimeout)
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In SMISThread.setClientTimeout");

		// If we're connected then set the timeout.
		if (m_Client != null)
		{
			m_Client.SetTimeout(iTimeout);
		}
		
		Trace.traceAt(Trace.LEVEL_LOW, "Out SMISThread.setClientTimeout");
	}

	
	@Override
	public void reconnect()
	{
		// Replaces the client unconditionally. The old one is simply dropped.
		m_Client = new qlremote_smis(m_SMISClient);
	}

	@Override
	public void run()
	{
		// Counts consecutive idle passes and is reset by every work pass.
		int iSkipCount = 0;

		Trace.traceAt(Trace.LEVEL_LOW, "In SMISThread.run");

		reconnect();

		while (m_bShouldRun)
		{
			if (m_bWork)
			{
				iSkipCount = 0;
				int iSize = m_ComQueue.getCount();

				if (iSize > 0)
				{
					Com com = m_ComQueue.getCom();
					Date currentDate = new Date();

					// Check to see if the date is set, the date here indicates that the Com needs to be processed at a later time(s).
					// If the current date is before the Com's date value then place the Com back into the queue.
					if ((com.getDate() != null) && currentDate.before(com.getDate()))
					{
						m_ComQueue.insertLast(com);
					}
					else
					{
						try
						{
							if (m_Client != null)
							{
								issueRequest(m_Client, com);
								if (!(com.getSync()))
								{
									com.getDestObject().response(com);
								}
							}
							else
							{
								// Client was not attached return the requester.
								throw new Exception ("Client connection not present!");
							}
						}
						catch (IOException ex)
						{
							m_bShouldConnect = true;
							Trace.warn("JNI request "+com.getRequest()+" failed.  Exception:  "+ex.toString()+".");
							ex.printStackTrace();
							// The call failed, put it back on the queue if the retry count expired fail it with a disconnected error.
							int iRetryCount = com.getRetryCount();
							if (iRetryCount > 0)
							{
								Trace.warn("Retrying Message: "+com.toString()+".");
								iRetryCount--;
								com.setRetryCount(iRetryCount);
								m_ComQueue.insertFirst(com);
							}
							else
							{
								com.setErrorCode(m_iLastErrorCode = 501);
								if (!(com.getSync()))
								{
									com.getDestObject().response(com);
								}
							}
						}
						catch (Exception ex)
						{
							m_bShouldConnect = true;
							Trace.warn("JNI request "+com.getRequest()+" failed.  Exception:  "+ex.toString()+".");
							ex.printStackTrace();
							// The call failed, put it back on the queue if the retry count expired fail it with a disconnected error.
							int iRetryCount = com.getRetryCount();
							if (iRetryCount > 0)
							{
								Trace.warn("Retrying Message: "+com.toString()+".");
								iRetryCount--;
								com.setRetryCount(iRetryCount);
								m_ComQueue.insertFirst(com);
							}
							else
							{
								com.setErrorCode(m_iLastErrorCode = 501);
								if (!(com.getSync()))
								{
									com.getDestObject().response(com);
								}
							}
						}

					}

					// The reconnect happens before the next pass, so a Com requeued by the retry
					// logic is tried on a fresh client.
					if (m_bShouldConnect)
					{
						m_bShouldConnect = false;
						reconnect();
					}
				}
				else if (iSize == 0)
				{
					// Set Working False.
					setWork(false);
				}

				try {
					Thread.sleep(MAX_SLEEP_TIME);
				}
				catch(Exception e) {
					// An interrupted sleep ends the loop, and the Coms still queued are then
					// failed below.
					break;
				}

			}
			else
			{
				// Sleep most of the time until we need to wake up and process Com's.
				iSkipCount++;

				if (iSkipCount >= MAX_SKIP_COUNT)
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
							// Sleep until somebody tries to post more Com's.
							m_WorkerThread.wait();
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}

			}
		}

		// Make sure there's nothing in the queue prior to exiting.
		while (m_ComQueue.getCount() > 0)
		{
			Trace.traceAt(Trace.LEVEL_LOW, "Failing Outstanding Com requests!");
			Com com = m_ComQueue.getCom();
			// Return Error Disconnect.
			if (m_Client != null)
			{
				com.setErrorCode(m_iLastErrorCode = 504);
			}
			else
			{
				com.setErrorCode(m_iLastErrorCode = 500);
			}

			if (!(com.getSync()))
			{
				com.getDestObject().response(com);
			}
		}

		Trace.traceAt(Trace.LEVEL_LOW, "Stopping JNI Message Processing");
		Trace.traceAt(Trace.LEVEL_LOW, "Out SMISThread.run");

	}


	/**
	 * Only request 0 (an empty XDRvoid) and request 6 (the adapter list) set an output object. The
	 * other listed codes return with no output, so response reports them as having returned no
	 * data. An unknown code only logs a warning and does not throw, so the caller still receives
	 * the Com.
	 */
	private void issueRequest(qlremote_smis client, Com com) throws IOException
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In SMISThread.issueRequest");

		Date startDate = new Date();

		switch (com.getRequest())
		{
			case 0:
			{
				XDRvoid retval = new XDRvoid();
				com.setOutputObject(retval);
				break;
			}
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 7:
			case 8:
			case 11:
			case 12:
			case 13:
			case 14:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 35:
			case 37:
			case 38:
			case 41:
			case 44:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 64:
			case 65:
			case 67:
			case 68:
			case 74:
			case 75:
			case 1000:
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1007:
			case 1008:
			case 1009:
			case 2002:
			case 2003:
			case 2004:
			case 2005:
			case 2006:
			case 2007:
			case 3000:
			case 3001:
			case 3003:
				break;
			case 6:
				com.setOutputObject(client.getAdapters_1());
				break;
			// Each timeout case sets a long value and then 60000 straight after with no call in
			// between, so the client is left at 60000.
			case 9:
				client.SetTimeout(240000);
				client.SetTimeout(60000);
				break;
			case 10:
				client.SetTimeout(240000);
				client.SetTimeout(60000);
				break;
			case 15:
				client.SetTimeout(600000);
				client.SetTimeout(60000);
				break;
			case 16:
				client.SetTimeout(600000);
				client.SetTimeout(60000);
				break;
			case 39:
				client.SetTimeout(600000);
				client.SetTimeout(60000);
				break;
			case 40:
				client.SetTimeout(140000);
				client.SetTimeout(60000);
				break;
			case 42:
				client.SetTimeout(140000);
				client.SetTimeout(60000);
				break;
			case 43:
				client.SetTimeout(300000);
				client.SetTimeout(60000);
				break;
			case 45:
				client.SetTimeout(480000);
				client.SetTimeout(60000);
				break;
			case 55:
				client.SetTimeout(300000);
				client.SetTimeout(60000);
				break;
			case 63:
				client.SetTimeout(200000);
				client.SetTimeout(60000);
				break;
			case 2000:
				client.SetTimeout(960000);
				client.SetTimeout(60000);
				break;
			case 2001:
				client.SetTimeout(960000);
				client.SetTimeout(60000);
				break;
			case 3002:
				client.SetTimeout(300000);
				client.SetTimeout(60000);
				break;
			default:
				Trace.warn("Invalid qlremote_smis request!");
				break;
		}
		
		Date endDate = new Date();

		// Logged as a warning at every level, with the elapsed wall-clock time in milliseconds.
		Trace.warn("It took "+((endDate.getTime() - startDate.getTime()))+" miliseconds to issue request"+com.getRequest()+".");

		Trace.traceAt(Trace.LEVEL_LOW, "Out SMISThread.issueRequest");
	}

	@Override
	public Com postRequestAndWait(Com com, long ms)
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In SMISThread.postRequestAndWait");
		Com retCom = null;

		try
		{
			retCom = m_ComQueue.insertAndWait(this, com, ms);
		}
		catch (InterruptedException ex)
		{
			// Failed notify our caller.
			Trace.warn("Com "+com.getRequest()+"got interrupted during processing.");
			retCom = com;		
			retCom.setErrorCode(m_iLastErrorCode = 504);
		}

		Trace.traceAt(Trace.LEVEL_LOW, "Out SMISThread.postRequestAndWait Returns:  "+retCom+".");
		return retCom;
	}

	@Override
	public boolean postRequest(Com com)
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In SMISThread.postRequest");

		// Set the thread to work.
		boolean bInserted = m_ComQueue.insert(com);
		setWork(true);

		Trace.traceAt(Trace.LEVEL_LOW, "Out SMISThread.postRequest Returns:  "+bInserted+".");
		return bInserted;
	}

	@Override
	public synchronized void start()
	{
		Trace.traceAt(Trace.LEVEL_LOW, "In SMISThread.start");

		m_WorkerThread = new Thread(this);
		if (!(m_WorkerThread.isAlive()))
		{
			m_bShouldRun = true;		
			Trace.traceAt(Trace.LEVEL_LOW, "Starting Message Queue Processing Thread.");
			m_WorkerThread.start();
		}

		Trace.traceAt(Trace.LEVEL_LOW, "Out SMISThread.start.");
	}

	public synchronized void disableCallBacks()
	{
		Trace.traceAt(Trace.LEVEL_MEM, "In SMISThread.disableCallBacks");

		// Deregister from the Agent.
		m_RegEntry.iReserved = 0x63;
		postRequest(new Com(this, 2, 2, m_RegEntry, 0));
		setWork(true);

		Trace.traceAt(Trace.LEVEL_MEM, "Out SMISThread.disableCallBacks.");
	}
	
	@Override
	public synchronized void stop()
	{
		// Post the stop to notify agent.
		Trace.traceAt(Trace.LEVEL_MEM, "In SMISThread.stop");

		// Deregister from the Agent.
		Trace.warn("***Deregistering from Agent.");
		postRequestAndWait(new Com(null, 2, 2, m_RegEntry),30000);
		setWork(true);

		long end = System.currentTimeMillis() + 5000;
		while (m_WorkerThread.isAlive())
		{
			if (System.currentTimeMillis() > end)
			{
				Trace.warn("Timeout waiting for Message Queue to Stop!");
				break;
			}

			try
			{
				this.wait(500);
			}
			catch (InterruptedException ex)
			{
				Trace.warn("Interrupted the Stopping of the Message Queue!");
			}

			// Ask the thread to stop.
			m_bShouldRun = false;
			setWork(true);

		}

		// Shutdown connection.
		m_Client = null;

		Trace.traceAt(Trace.LEVEL_MEM, "Out SMISThread.stop.");
	}


	@Override
	public void response(Com com) 
	{
		PStatus pStatus;


		if ((com.getErrorCode() == 0) && (com.getOutputObject() != null))
		{
			switch (com.getRequest())
			{

				case 1 : // Register with remote agent.
					pStatus = (PStatus)com.getOutputObject();
					if (pStatus.value != null)
					{
						if (ComUtil.isGoodStatus(pStatus.value))
						{
							Trace.traceAt(Trace.LEVEL_LOW, "Registered with Agent.");
						}
						else
						{
							// A status of -5 is reported as the agent being in diagnostics mode,
							// and any other bad status is logged as a plain failure.
							if (pStatus.value.iStatus == -5)
							{
								SwingUtilities.invokeLater(new Runnable()
									{
										@Override
										public void run()
										{
										}
									}
								);
								Trace.warn("The agent is currently in diagnostics mode, can't connect at this time.");
							}
							else
							{
								Trace.warn("Com request "+com.getRequest()+" Failed.");
							}
						}
					}
					else
					{
						Trace.warn("Com request "+com.getRequest()+" Failed with no data returned.");
					}
				break;

			case 2 : // DeRegister remote agent.
				pStatus = (PStatus)com.getOutputObject();
				if (pStatus.value != null)
				{
					if (ComUtil.isGoodStatus(pStatus.value))
					{
						Trace.traceAt(Trace.LEVEL_LOW, "Unregistered from Agent.");
					}
					else
					{
						Trace.warn("Com request "+com.getRequest()+" Failed.");
					}
				}
				else
				{
					Trace.warn("Com request "+com.getRequest()+" Failed with no data returned.");
				}
				break;

			default:
				Trace.warn("Got Unhandled COM response!");
			break;
			}
		}
		else
		{
			if (com.getErrorCode() != 0)
			{
				Trace.warn("Com request "+com.getRequest()+" Failed with error code:  "+com.getErrorCode()+".");
			}

			if (com.getOutputObject() == null)
			{
				Trace.warn("Com request "+com.getRequest()+" Failed with no data returned.");
			}
		}
	}


	@Override
	protected void finalize() throws Throwable
	{
		Trace.traceAt(Trace.LEVEL_MEM, "In SMISThread.finalize");
		m_RegEntry = null;
		m_Client = null;
		super.finalize();
		Trace.traceAt(Trace.LEVEL_MEM, "Out SMISThread.finalize");
	}
}
