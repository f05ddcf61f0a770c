/*
 * Coordinates a flash update across agent-specific handlers by ranking them in numbered priority
 * slots, tracking the current slot and counting attempts. The constructor fills flashPriority and
 * prioHandlers with the NIC handler, the FC handler or both, passes this owner to each handler it
 * creates, and starts at slot one with attempt one. Callers then step through the slots with
 * tryNextInPriority or jump with the force methods, and check isFailoverPossible before another
 * try. showStatus creates the progress monitor, and the status, step and stop methods forward to
 * it.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.ui.EthernetFlashUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.FCFlashUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.FlashUpdateHandler;
import com.rennemex.qms.hba.gwt.client.ui.FlashUpdateMonitor;
import com.rennemex.qms.hba.gwt.client.ui.FlashUpdatePanel;

import java.util.HashMap;

public class FlashUpdateOwner
{
	Adapter                          m_Adapter;
	Host                             m_Host;
	static Integer                   PRIO_ONE                     = 1;
	static Integer                   PRIO_TWO                     = 2;
	static Integer                   PRIO_THREE                   = 3;
	static String                    NIC_AGENT                    = "NIC_AGENT";
	static String                    FC_AGENT                     = "FC_AGENT";
	static String                    ISCSI_AGENT                  = "ISCSI_AGENT";
	static Integer                   MAX_AGENT_FAILOVER           = 2;
	boolean	                         isFCAgent                    = false;
	boolean	                         isNICAgent                   = false;
	boolean	                         isiSCSIAgent                 = false;
	/**
	 * Key into flashPriority and prioHandlers; tryNextInPriority moves it from 1 to 2 to 3, and
	 * the force methods set it directly.
	 */
	Integer                          currentPriority              = null;
	/**
	 * Maps each slot to an agent name, and prioHandlers maps it to a handler; the constructor
	 * fills at most slots one and two.
	 */
	HashMap<Integer, String>         flashPriority                = null;
	HashMap<Integer, FlashUpdateHandler> prioHandlers             = null;
	EthernetFlashUpdateHandler       eHandler                     = null;
	FCFlashUpdateHandler             fcHandler                    = null;
	/**
	 * Null until showStatus runs; every forwarding method checks for null, so status calls made
	 * before then are ignored.
	 */
	FlashUpdateMonitor               monitor                      = null;
	byte []                          m_OptionROMData              = null;
	/**
	 * Set to 1 by the constructor; with MAX_AGENT_FAILOVER at 2, failover is allowed only while
	 * this is still 1.
	 */
	Integer                          attempt                      = 0;
	static boolean                   debug                        = true;

	public FlashUpdateOwner( Adapter adapter, Host host, boolean nic, boolean fc, boolean iSCSI, FlashUpdatePanel panel )
	{
		m_Adapter = adapter;
		m_Host = host;
		setAgent( nic, fc, iSCSI );
		if( flashPriority == null )
		{
			flashPriority = new HashMap<Integer, String>();
			prioHandlers  = new HashMap<Integer, FlashUpdateHandler>();
			if(nic)
			{
				flashPriority.put(PRIO_ONE, NIC_AGENT);
				eHandler = new EthernetFlashUpdateHandler( panel );
				eHandler.assignOwner( this );
				prioHandlers.put( PRIO_ONE, eHandler );
				// FC gets slot two only when the NIC takes slot one and the adapter passes this
				// support check; otherwise slot two stays empty.
				if( MainEntryPoint.instance().isSupportFlashHelgaStorage(adapter) )
				{
					if( fc )
					{
						flashPriority.put(PRIO_TWO, FC_AGENT);
						fcHandler = new FCFlashUpdateHandler( panel );
						fcHandler.assignOwner( this );
						prioHandlers.put( PRIO_TWO, fcHandler );
					}
				}
			}
			else
			{				
				// Without a NIC, the FC handler takes slot one under the same check; if that
				// fails, no handler is registered and slot one maps to nothing.
				if( fc )
				{
					if( MainEntryPoint.instance().isSupportFlashHelgaStorage(adapter) )
					{
						flashPriority.put(PRIO_ONE, FC_AGENT);
						fcHandler = new FCFlashUpdateHandler( panel );
						fcHandler.assignOwner( this );
						prioHandlers.put( PRIO_ONE, fcHandler );
					}
				}				
			}			
			setCurrentPriority( PRIO_ONE );
		}	
		setAttempt( 1 );
	}

	public void setStepNumber(int step)
	{
		if(monitor != null)
		{
			monitor.setStepNumber(step);
		}
	}
	
	public void setDefaultValues()
	{
		if(monitor != null)
		{
			monitor.setDefault();
		}
	}
	
	private boolean isFCAgent()
	{
		return isFCAgent;
	}

	private boolean isNICAgent()
	{
		return isNICAgent;
	}

	public Integer getCurrentPriority()
	{
		return currentPriority;
	}

	private void setCurrentPriority( Integer currentPriority )
	{
		this.currentPriority = currentPriority;
	}
	
	/**
	 * Advances one slot and returns that slot's handler, or null if the slot is empty. From 1 it
	 * returns the FC handler only if the constructor placed it in slot two; from 2 it moves to 3,
	 * which the constructor never fills; from 3 it returns null without moving.
	 */
	public FlashUpdateHandler tryNextInPriority()
	{
		if( currentPriority.equals( PRIO_ONE ))
		{
			setCurrentPriority( PRIO_TWO );
			return prioHandlers.get( PRIO_TWO );
		}
		else if( currentPriority.equals( PRIO_TWO ) )
		{
			setCurrentPriority( PRIO_THREE );
			return prioHandlers.get( PRIO_THREE );				
		}
		else
		{
			return null;
		}
	}

	/**
	 * Jumps to slot two and leaves FC as the only agent flag; an FC handler created here is built
	 * from the panel alone and is not added to prioHandlers.
	 */
	public void forceFCAgent( FlashUpdatePanel panel )
	{
		currentPriority = PRIO_TWO;
		if( fcHandler == null )
			fcHandler = new FCFlashUpdateHandler( panel );
		setAgent( false, true, false );
	}

	/**
	 * Slot one holds whichever agent the constructor put there, which is FC when the owner was
	 * built without a NIC.
	 */
	public void forceNICAgent()
	{
		currentPriority = PRIO_ONE;
		setAgent( true, false, false );
	}
	
	public void setAgent( boolean isNIC, boolean isFC, boolean isIscsi )
	{
		setNICAgent( isNIC );
		setFCAgent( isFC );
		setIsiSCSIAgent( isIscsi );
	}
	
	public EthernetFlashUpdateHandler getEthernetHandler()
	{
		return eHandler;
	}

	public FCFlashUpdateHandler getFCHandler()
	{
		return fcHandler;
	}

	public void setFCAgent( boolean isFCAgent )
	{
		this.isFCAgent = isFCAgent;
	}

	public void setNICAgent( boolean isNICAgent )
	{
		this.isNICAgent = isNICAgent;
	}
	
	public void setIsiSCSIAgent( boolean isiSCSIAgent )
	{
		this.isiSCSIAgent = isiSCSIAgent;
	}

	/**
	 * Requires both the NIC and FC flags and fewer than two attempts: just after construction
	 * attempt is 1, so this returns true, and after one nextAttempt it is 2, so it returns false;
	 * either force method clears one flag.
	 */
	public boolean isFailoverPossible()
	{
		return ( isNICAgent() && isFCAgent() 
				&& getAttempt() < MAX_AGENT_FAILOVER );
	}

	public Integer getAttempt()
	{
		return attempt;
	}

	public void setAttempt( Integer attempt )
	{
		this.attempt = attempt;
	}

	/**
	 * For an empty slot the map gives null, and equalsIgnoreCase(null) returns false.
	 */
	public boolean isCurrentPriorityNIC()
	{
		return NIC_AGENT.equalsIgnoreCase( flashPriority.get(currentPriority) );
	}
	
	public boolean isCurrentPriorityFCoE()
	{
		return FC_AGENT.equalsIgnoreCase( flashPriority.get(currentPriority) );
	}

	public void setAdapter( Adapter adapter )
	{
		m_Adapter = adapter;
	}
	
	public Adapter getAdapter()
	{
		return m_Adapter;
	}
	
	public Host getHost()
	{
		return m_Host;
	}

	public void setOptionROMData( byte[] data )
	{
		m_OptionROMData = data;
	}
	
	public byte[] getOptionROMData()
	{
		return m_OptionROMData;
	}
	
	/**
	 * Sends the trace as a warning through the service with a '[Flash update] ' prefix while debug
	 * is true; the callback ignores both success and failure.
	 */
	public static void debugTrace( String trace )
	{
		AsyncCallback<Integer> callback = new AsyncCallback<Integer>()
		{
			public void onSuccess( Integer result )
			{
			}
			
			public void onFailure( Throwable caught)
			{
			}
		};
		if( debug )
		{
			MainEntryPoint.getService().warn("[Flash update] " + trace, callback);			
		}
	}

	public void nextAttempt()
	{
		setAttempt( getAttempt() + 1 );
	}

	/**
	 * Replaces any earlier monitor; if the current slot has no agent, no header is shown, but the
	 * 'Validating Flash Image' status is still set.
	 */
	public void showStatus( int totalSteps )
	{
		monitor = new FlashUpdateMonitor( m_Adapter, totalSteps );
		if( isCurrentPriorityNIC() )
		    monitor.show( "Ethernet Agent " + getHost().getEthAgentVersion() );
		else if( isCurrentPriorityFCoE() )
			monitor.show( "FC/FCoE Agent " + getHost().getFCAgentVersion() );
		monitor.updateStatus( "Validating Flash Image" );
	}

	public void updateStatus( String desc )
	{
		if( monitor != null )
		{
			monitor.updateStatus( desc );
		}
	}

	public void updateStatus( String desc, Integer region )
	{
		if( monitor != null )
		{
			monitor.updateStatus( desc, region );
		}
	}

	public void stopMonitor()
	{
		if( monitor != null )
		{
			monitor.stop();
		}
	}
}
