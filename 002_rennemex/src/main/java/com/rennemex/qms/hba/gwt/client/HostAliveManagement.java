/*
 * Polls the hosts shown in a GWT tree for liveness over up to four protocols (FC, iSCSI, Ethernet,
 * FCA) and counts consecutive failures to decide when to report a protocol or a whole host as
 * down. On each timer tick getHostStatus first rebuilds m_HostAliveList from the tree if
 * m_CurrentHostIndex is 0, then sends asynchronous pings for the host at the current 1-based
 * index. Each ping callback marks its protocol as checked and either alive or failed, updates the
 * counters in m_BadHostVector through protocolDown or protocolUpAgain, and then calls
 * checkPingResults. Once all four protocols of that host are checked, checkPingResults judges the
 * host up or down and advances the index, wrapping to 0 so that a later tick rebuilds the list.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Tree;
import com.rennemex.qms.hba.gwt.client.ui.QMSTreeNode;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HostAliveManagement {
	/**
	 * Failure counters are compared with >, so reports escalate on the eighth consecutive failure:
	 * counts 1 to 7 stay within the limit and count 8 crosses it.
	 */
	public static final int MAX_HOST_DOWN_RETRIES = 7;

	 Tree m_HostTree = null;
	 HostAliveTimer m_HostAliveTimer = null;
	 /**
	  * Holds BadHostParms entries matched by host name ignoring case; unlike m_HostAliveList it
	  * survives rebuilds, and an entry leaves only when its host is gone from the tree or all its
	  * counters are back to zero.
	  */
	 private Vector m_BadHostVector = null;
	 /**
	  * 1-based position in m_HostAliveList of the host being polled; 0 means the next
	  * getHostStatus call rebuilds the list before pinging.
	  */
	 int m_CurrentHostIndex = 0;
	 int m_TotalHostInList = 0 ;
	 int m_nCount = 0;
	 ArrayList<HostAliveStatusParms> m_HostAliveList = new ArrayList<HostAliveStatusParms>();
	
	private HostAliveManagement()
	{
	}
	
	public HostAliveManagement( Tree hostTree )
	{
		m_BadHostVector = new Vector();
		m_HostTree = hostTree;
		m_HostAliveTimer = new HostAliveTimer();
     	// Fires every 60000 ms (one minute); the explicit run() call afterwards starts the first
     	// poll at construction instead of one period later.
     	m_HostAliveTimer.scheduleRepeating(60000);
     	m_HostAliveTimer.run();
	}

    private class HostAliveTimer extends Timer {
        @Override
        public void run() {
        	getHostStatus();
        }
    }
	@Override
	protected void finalize() throws Throwable 
	{
		m_HostAliveTimer.cancel();
		m_HostAliveList.clear();
		m_HostAliveList = null;
		m_BadHostVector.removeAllElements();
		m_BadHostVector = null;
		super.finalize();
	}
	/**
	 * Per-host poll state for one round: the m_bHas* flags say which protocols the host has, the
	 * m_b*Checked flags say which have answered or need no answer, and the m_b*Alive flags record
	 * a positive reply; makeObject builds a fresh instance on every rebuild.
	 */
	public  class HostAliveStatusParms
	{
		private String m_HostName = null;
		private String m_RawHostName = null;
		private boolean m_bFCAlive = false;
		private boolean m_biSCSIAlive = false;
		private boolean m_bEtherAlive = false;
		private boolean m_bFCAAlive = false;

		private boolean m_bHasFC = false;
		private boolean m_bHasiSCSI = false;
		private boolean m_bHasEthernet = false;
		private boolean m_bHasFCA = false;
		private boolean m_bFCChecked = false;
		private boolean m_biSCSIChecked = false;
		private boolean m_bEthernetChecked = false;
		private boolean m_bFCAChecked = false;
		private Host m_Host = null;
		
		private HostAliveStatusParms()  
		{
		}
		public HostAliveStatusParms(String name, String rawName)  
		{
			this.m_HostName = name;
			m_RawHostName = rawName;
		}
		
		public void setFCAlive( boolean bAlive )
		{
			m_bFCAlive = bAlive;
		}
		public void setiSCSIAlive( boolean bAlive )
		{
			m_biSCSIAlive = bAlive;
		}
		public void setEtherAlive( boolean bAlive )
		{
			m_bEtherAlive = bAlive;
		}
		public void setFCAAlive( boolean bAlive )
		{
			m_bFCAAlive = bAlive;
		}
	}
	/**
	 * Consecutive-failure counters for one host, one per protocol plus one for the host as a
	 * whole; each counter returns to 0 when that protocol or the host answers again.
	 */
	public  class BadHostParms
	{
		private String m_HostName = null;
		private String m_RawHostName = null;
		private int m_nHostPingFailed = 0;
		
		private int m_nFCPingFailed = 0;
		private int m_niSCSIPingFailed = 0;
		private int m_nNICPingFailed = 0;
		private int m_nFCAPingFailed = 0;
		private Host m_Host = null;
		
		public BadHostParms(String name, String rawName)  
		{
			this.m_HostName = name;
			m_RawHostName = rawName;
		}
	}
	public void addHostStatusParms(HostAliveStatusParms hostParms )
	{
		m_HostAliveList.add( hostParms );
	}
	public void removeHostStatusParms(HostAliveStatusParms hostParms )
	{
		m_HostAliveList.remove( hostParms );
	}
	public int getHostCount()
	{
		return m_HostAliveList.size();
	}
	/**
	 * The index is 1-based: for a list of 3, i=1 returns element 0 and i=3 returns element 2,
	 * while i=0 or i=4 returns null, which callers treat as the end of the round.
	 */
	public HostAliveStatusParms getHostStatusParms(int i )
	{
		HostAliveStatusParms ret = null;
		
		if( i>0 && i<= m_HostAliveList.size() )
			ret = (HostAliveStatusParms)m_HostAliveList.get(i-1);
		
		return ret;
	}
	/**
	 * Every ping callback calls this, but only a call that finds all four checked flags set gets
	 * past the second guard; earlier calls return without changing anything.
	 */
	public void checkPingResults()
	{
		boolean bDoIt = true;
		HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex  );
		if( parms == null )
		{
			// A null entry (index 0 or past the end) resets the index so that the next tick
			// rebuilds the list from the tree.
			m_CurrentHostIndex =0;
			return;
		}
			
		if( parms.m_bEthernetChecked==false || parms.m_bFCChecked==false || parms.m_biSCSIChecked==false || parms.m_bFCAChecked==false )
			return;
		
		// Protocols the host lacks never set their alive flag, so a host with only Ethernet counts
		// as down whenever its Ethernet ping fails or returns a name that does not contain the
		// host name.
		if( parms.m_bEtherAlive==false && parms.m_bFCAlive==false  && parms.m_biSCSIAlive==false && parms.m_bFCAAlive==false)
		{
			HostDown( parms );
			bDoIt = false;
		}
		
		if( bDoIt)
		{
			hostUpAgain( parms );
		}
		// Example with 3 hosts: after host 3 the index becomes 4, which exceeds the size and wraps
		// to 0, so the next tick rebuilds from the tree before pinging host 1 again.
		m_CurrentHostIndex++;
		if( m_CurrentHostIndex > m_HostAliveList.size() )
		{
			m_CurrentHostIndex = 0;
		}
	}
	/**
	 * Clears one protocol's counter in every matching bad-host entry and notifies MainEntryPoint
	 * once per match; with nothing tracked it returns at once, so a protocol that never failed
	 * produces no notification.
	 */
	public void protocolUpAgain( HostAliveStatusParms parms, int iNodeType )
	{
		BadHostParms badParms;
		
		if( m_BadHostVector.isEmpty() )
			return;
		
		for( int i=0; i<m_BadHostVector.size(); i++)
		{
			badParms = (BadHostParms)m_BadHostVector.elementAt( i );
			
			if( badParms.m_HostName.equalsIgnoreCase(parms.m_HostName ) )
			{
				switch( iNodeType )
				{
					case QMSTreeNode.PORT_PROTOCOL_NIC:
						badParms.m_nNICPingFailed = 0;
						break;
					case QMSTreeNode.PORT_PROTOCOL_FC:
						badParms.m_nFCPingFailed = 0;
						break;
					case QMSTreeNode.PORT_PROTOCOL_ISCSI:
						badParms.m_niSCSIPingFailed = 0;
						break;
					case QMSTreeNode.PORT_PROTOCOL_FCA:
						badParms.m_nFCAPingFailed = 0;
						break;
				}
				MainEntryPoint.instance().handleProtocolUpAgain( parms.m_Host, iNodeType );
				// The bad-host entry is dropped only after every protocol counter and the
				// host counter are back to zero; the loop does not step back after the removal.
				if( badParms.m_nFCPingFailed == 0 && badParms.m_nNICPingFailed == 0 && 
					badParms.m_niSCSIPingFailed == 0 && badParms.m_nFCAPingFailed == 0 &&
					badParms.m_nHostPingFailed == 0 )
					m_BadHostVector.removeElementAt( i );
			}
		}
	}
	/**
	 * The first failure of a protocol only creates an entry with that counter at 1 and sends no
	 * notification; each later failure increments the counter and calls handleProtocolDown, with
	 * status false for counts 2 to 7 and true from count 8 on.
	 */
	public void protocolDown( HostAliveStatusParms parms, int iNodeType )
	{
		// An empty vector takes the create path directly and builds the same entry as the
		// not-found branch below.
		if( m_BadHostVector.isEmpty() )
		{
			BadHostParms badParms = new BadHostParms( parms.m_HostName, parms.m_RawHostName );
			
	        switch( iNodeType )
			{
				case QMSTreeNode.PORT_PROTOCOL_NIC:
					badParms.m_nNICPingFailed = 1;
					break;
				case QMSTreeNode.PORT_PROTOCOL_FC:
					badParms.m_nFCPingFailed = 1;
					break;
				case QMSTreeNode.PORT_PROTOCOL_ISCSI:
					badParms.m_niSCSIPingFailed = 1;
					break;
				case QMSTreeNode.PORT_PROTOCOL_FCA:
					badParms.m_nFCAPingFailed = 1;
					break;
			}
			m_BadHostVector.add(badParms);
			return;
		}
		
		boolean status;
		BadHostParms badParms;
		boolean bFound = false;
		// The loop does not break, so every entry whose name matches ignoring case is incremented
		// and notified.
		for( int i=0; i<m_BadHostVector.size(); i++)
		{
			badParms = (BadHostParms)m_BadHostVector.elementAt( i );
			
			if( badParms.m_HostName.equalsIgnoreCase(parms.m_HostName ) )
			{
				bFound = true;
				
				switch( iNodeType )
				{
					case QMSTreeNode.PORT_PROTOCOL_NIC:
						badParms.m_nNICPingFailed++;
						status = badParms.m_nNICPingFailed > MAX_HOST_DOWN_RETRIES;
						MainEntryPoint.instance().handleProtocolDown( parms.m_Host, iNodeType, status );
						break;
					case QMSTreeNode.PORT_PROTOCOL_FC:
						badParms.m_nFCPingFailed++;
						 status = badParms.m_nFCPingFailed > MAX_HOST_DOWN_RETRIES;
						 MainEntryPoint.instance().handleProtocolDown( parms.m_Host, iNodeType, status );
						break;
					case QMSTreeNode.PORT_PROTOCOL_ISCSI:
						badParms.m_niSCSIPingFailed++;
						status = badParms.m_niSCSIPingFailed > MAX_HOST_DOWN_RETRIES;
						MainEntryPoint.instance().handleProtocolDown( parms.m_Host, iNodeType, status );
						break;
					case QMSTreeNode.PORT_PROTOCOL_FCA:
						badParms.m_nFCAPingFailed++;
						status = badParms.m_nFCAPingFailed > MAX_HOST_DOWN_RETRIES;
						MainEntryPoint.instance().handleProtocolDown( parms.m_Host, iNodeType, status );
						break;
				}
			}
		}
		if( bFound == false )
		{
			badParms = new BadHostParms( parms.m_HostName, parms.m_RawHostName );
			
	        switch( iNodeType )
			{
				case QMSTreeNode.PORT_PROTOCOL_NIC:
					badParms.m_nNICPingFailed = 1;
					break;
				case QMSTreeNode.PORT_PROTOCOL_FC:
					badParms.m_nFCPingFailed = 1;
					break;
				case QMSTreeNode.PORT_PROTOCOL_ISCSI:
					badParms.m_niSCSIPingFailed = 1;
					break;
				case QMSTreeNode.PORT_PROTOCOL_FCA:
					badParms.m_nFCAPingFailed = 1;
					break;
			}
			m_BadHostVector.add(badParms);
		}
	}
	/**
	 * Resets only the host-level counter of the first matching entry, and reports the host up
	 * again only if it had failed at least once; protocol counters and the entry itself are left
	 * for protocolUpAgain to clear.
	 */
	public void hostUpAgain( HostAliveStatusParms parms )
	{
		BadHostParms badParms;
		// Sends a trace line through the service on every call, even when nothing is tracked;
		// callBackTrace ignores the reply.
		MainEntryPoint.getService().warn(  "HostUpAgain: START " , callBackTrace );
		if( m_BadHostVector.isEmpty() )
			return;
		
		for( int i=0; i<m_BadHostVector.size(); i++)
		{
			badParms = (BadHostParms)m_BadHostVector.elementAt( i );
			
			if( badParms.m_HostName.equalsIgnoreCase(parms.m_HostName ) )
			{
				if( badParms.m_nHostPingFailed > 0 )
				{
					MainEntryPoint.instance().handleHostUpAgain( parms.m_Host );
				}
				badParms.m_nHostPingFailed = 0;
				break;
			}
		}
	}
	
	/**
	 * Host-level counterpart of protocolDown: the first failure silently creates an entry at 1,
	 * failures 2 to 7 call handleHostDown(host, true), and from the eighth on every protocol the
	 * host has is reported down with status true before handleHostDown(host, false) is called.
	 */
	public void HostDown( HostAliveStatusParms parms )
	{
		if( m_BadHostVector.isEmpty() ) 
		{
			BadHostParms badParms = new BadHostParms( parms.m_HostName, parms.m_RawHostName );
			badParms.m_nHostPingFailed = 1;
			m_BadHostVector.add(badParms);
			return;
		}
		
		BadHostParms badParms;
		boolean bFound = false;
		for( int i=0; i<m_BadHostVector.size(); i++)
		{
			badParms = (BadHostParms)m_BadHostVector.elementAt( i );
			
			if( badParms.m_HostName.equalsIgnoreCase(parms.m_HostName ) )
			{
				bFound = true;
				badParms.m_nHostPingFailed++;
				if( badParms.m_nHostPingFailed > MAX_HOST_DOWN_RETRIES )
				{
					if( parms.m_bHasFC )
						MainEntryPoint.instance().handleProtocolDown( parms.m_Host, QMSTreeNode.PORT_PROTOCOL_FC, true );
					if( parms.m_bHasEthernet )
						MainEntryPoint.instance().handleProtocolDown( parms.m_Host, QMSTreeNode.PORT_PROTOCOL_NIC, true );
					if( parms.m_bHasiSCSI )
						MainEntryPoint.instance().handleProtocolDown( parms.m_Host, QMSTreeNode.PORT_PROTOCOL_ISCSI, true );
					if( parms.m_bHasFCA )
						MainEntryPoint.instance().handleProtocolDown(  parms.m_Host, QMSTreeNode.PORT_PROTOCOL_FCA, true );
					
		/*now I can safely indicate that the host is down*/		
					MainEntryPoint.instance().handleHostDown( parms.m_Host, false );
				}
				else
				{
					MainEntryPoint.instance().handleHostDown( parms.m_Host, true );
				}
				break;
			}
		}
		if( bFound == false )
		{
			badParms = new BadHostParms( parms.m_HostName, parms.m_RawHostName );
			badParms.m_nHostPingFailed = 1;
			m_BadHostVector.add(badParms);
		}
	}
	/**
	 * Builds the poll state for one host, appends it to m_HostAliveList and sets the index to 1 so
	 * that polling starts at the first entry.
	 */
	public HostAliveStatusParms makeObject( Host host )
	{
		String strHostName = host.getHostName();
		String strRawHostName = host.getRawHostName();
		// The raw name goes through GeneralUtils.stripChars; the FCA callback matches replies
		// against this result, while the other callbacks match against the host name.
		String name = GeneralUtils.stripChars( strRawHostName );
		
		HostAliveStatusParms parms = new HostAliveStatusParms( strHostName, name  );
		parms.m_Host = host;
		// A protocol the host lacks is marked checked at once, so checkPingResults does not wait
		// for a reply that will never come.
		if( host.bHasFC ) 
			parms.m_bHasFC = true;
		else 
			parms.m_bFCChecked = true;
		
		if( host.bHasiSCSI )
			parms.m_bHasiSCSI = true;
		else 
			parms.m_biSCSIChecked = true;
		
		if( host.bHasNIC )
			parms.m_bHasEthernet = true;
		else 
			parms.m_bEthernetChecked = true;

		if( host.bHasFCA )
			parms.m_bHasFCA = true;
		else 
			parms.m_bFCAChecked = true;

		addHostStatusParms( parms);
		m_CurrentHostIndex = 1;
		return parms;
	}
	/**
	 * Runs on every timer tick. At index 0 it rebuilds the poll list from the top-level tree
	 * items, expanding each HostGroup into its hosts, and prunes stale bad-host entries; in all
	 * cases it then starts the pings for the host at the current index.
	 */
	public void getHostStatus()
	{
		if( m_CurrentHostIndex == 0 )
		{
			// The list is rebuilt from scratch, so alive and checked flags from the previous round
			// are discarded, while failure counters carry over in m_BadHostVector.
			m_HostAliveList.clear();
			Host host;
			HostAliveStatusParms parms ;
			HostGroup hostGroup;
			List<Host> groupHosts;
	
			Object obj;
			QMSTreeNode node;			
			int iNodes = m_HostTree.getItemCount();
	
			Vector hostList = new Vector();	
			for( int i=0; i<iNodes; i++ )
			{
				node = (QMSTreeNode)m_HostTree.getItem(i);
				obj = node.getObject();
					
				if( obj instanceof Host )
				{
					host = (Host)obj;
					// makeObject already adds parms to the list.
					parms = makeObject( host );
					m_CurrentHostIndex = 1;
					// Only hosts with something to ping are kept for pruning; FCA counts only for
					// a connection host, matching the FCA ping condition below.
					if( host.bHasFC || host.bHasiSCSI || host.bHasNIC || (host.bHasFCA && host.isConnectionHost()) )
						hostList.add(host.getHostName()); // use string based host name
				}
				else if( obj instanceof HostGroup )
				{
					hostGroup = (HostGroup)obj;
					groupHosts = hostGroup.getHosts();
					for( int k=0; k<groupHosts.size(); k++)
					{
						host= (Host)groupHosts.get( k );
				        parms = makeObject( host );
						m_CurrentHostIndex = 1;
						if( host.bHasFC || host.bHasiSCSI || host.bHasNIC || (host.bHasFCA && host.isConnectionHost()) )
							hostList.add(host.getHostName()); // use string based host name
					}
				}
			}
		    BadHostParms badHost;
	// drop bad hosts that no longer exist in the tree
			for( int i=0; i<m_BadHostVector.size(); i++)
			{
				badHost = (BadHostParms)m_BadHostVector.elementAt( i );
				boolean bFound = false;
				for( int k=0; k<hostList.size(); k++)
				{
					String hostName = (String)hostList.get(k);
					// Matching is by substring rather than equality: a bad entry is kept if any
					// listed host name occurs anywhere inside its name.
					if( badHost.m_HostName.indexOf(hostName) != -1 )
						bFound = true;
				}
				if( bFound == false )
				{
					m_BadHostVector.remove(i);
				}
			}
			
			hostList.removeAllElements();
		}
	
		// With an empty tree the list stays empty and the index stays 0, so this lookup returns
		// null and no ping is sent until a later tick finds hosts.
		HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex  );
		if( parms != null )
		{
			String strHostName = parms.m_HostName;
			if( strHostName.length() > 0 )
			{
				if( parms.m_bHasFC )
					MainEntryPoint.getService().PingHostFC( strHostName, callbackPingHostFC);
				else
					parms.m_bFCChecked = true;
				if( parms.m_bHasiSCSI )
					MainEntryPoint.getService().PingHostiSCSI( strHostName, callbackPingHostiSCSI);
				else
					parms.m_biSCSIChecked = true;
				if( parms.m_bHasEthernet )
					MainEntryPoint.getService().PingHostEthernet( strHostName, callbackPingHostEthernet);
				
				else
					parms.m_bEthernetChecked = true;

				// FCA is pinged only for connection hosts; otherwise it is marked checked and its
				// alive flag stays false.
				if( parms.m_bHasFCA && (parms.m_Host.isConnectionHost()) )
					MainEntryPoint.getService().PingHostFCA( strHostName, callbackPingHostFCA);
				else
					parms.m_bFCAChecked = true;
			}
		}
	}
	
	/**
	 * Each callback finds its host through the current index at the moment the reply arrives. An
	 * empty result counts as a failed ping, a result that contains the host name counts as alive,
	 * and any other result marks the protocol checked without touching the alive flag or the
	 * counters.
	 */
	final AsyncCallback callbackPingHostFC =  new AsyncCallback()
	{

	    @Override
	    public void onSuccess(Object result)
	    {
			String hostName = (String)result;
			HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex );
			if( parms != null )
			{
				parms.m_bFCChecked = true;
				if( hostName.length() == 0 )
	        	{
					protocolDown( parms, QMSTreeNode.PORT_PROTOCOL_FC );
	        	}
	        	else if( hostName.indexOf( parms.m_HostName ) != -1 )
	        	{
					parms.m_bFCAlive = true;
					protocolUpAgain( parms, QMSTreeNode.PORT_PROTOCOL_FC );
	        	}
			}
    		checkPingResults();
    	}

		@Override
		public void onFailure(Throwable caught)
		{
	        // An RPC failure marks FC as checked but neither counts a failure nor sets the alive
	        // flag; it only lets checkPingResults go ahead.
	        caught.printStackTrace();
	        HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex  );
			if( parms != null )
			{
				parms.m_bFCChecked = true;
			}
			checkPingResults();
		}	
	};
	final AsyncCallback callbackPingHostiSCSI =  new AsyncCallback()
	{

	    @Override
	    public void onSuccess(Object result)
	    {
			String hostName = (String)result;
			HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex );
			if( parms != null )
			{
				parms.m_biSCSIChecked = true;
				if( hostName.length() == 0 )
	        	{
					protocolDown( parms, QMSTreeNode.PORT_PROTOCOL_ISCSI );
	        	}
				else if( hostName.indexOf( parms.m_HostName ) != -1 )
	        	{
					parms.m_biSCSIAlive = true;
					protocolUpAgain( parms, QMSTreeNode.PORT_PROTOCOL_ISCSI );
	        	}

	    		// Here checkPingResults runs only when an entry exists, whereas the FC and FCA
	    		// callbacks call it even when the lookup returns null.
	    		checkPingResults();
			}
    	}

		@Override
		public void onFailure(Throwable caught)
		{
	        caught.printStackTrace();
	        HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex  );
			if( parms != null )
			{
				parms.m_biSCSIChecked = true;
			}
			checkPingResults();
		}	
	};
	final AsyncCallback callbackPingHostEthernet =  new AsyncCallback()
	{

	    @Override
	    public void onSuccess(Object result)
	    {
			String hostName = (String)result;
			HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex );
			if( parms != null )
			{
				parms.m_bEthernetChecked = true;
				if( hostName.length() == 0 )
	        	{
					protocolDown( parms, QMSTreeNode.PORT_PROTOCOL_NIC );
	        	}
	        	else if( hostName.indexOf( parms.m_HostName ) != -1 )
	        	{
					parms.m_bEtherAlive = true;
					protocolUpAgain( parms, QMSTreeNode.PORT_PROTOCOL_NIC );
	        	}
	    		checkPingResults();
	    	}
		}

		@Override
		public void onFailure(Throwable caught)
		{
	        caught.printStackTrace();
	        HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex  );
			if( parms != null )
			{
				parms.m_bEthernetChecked = true;
			}
			checkPingResults();
		}	
	};
	final AsyncCallback callbackPingHostFCA =  new AsyncCallback()
	{

	    @Override
	    public void onSuccess(Object result)
	    {
			String hostName = (String)result;
			HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex );
			if( parms != null )
			{
				parms.m_bFCAChecked = true;
				// FCA replies are matched against the stripped raw name stored by makeObject, not
				// against the display name.
				if( hostName.length() == 0 )
	        	{
					protocolDown( parms, QMSTreeNode.PORT_PROTOCOL_FCA );
	        	}
	        	else if( hostName.indexOf( parms.m_RawHostName ) != -1 )
	        	{
					parms.m_bFCAAlive = true;
					protocolUpAgain( parms, QMSTreeNode.PORT_PROTOCOL_FCA );
	        	}
	    	}
	    	checkPingResults();
		}

		@Override
		public void onFailure(Throwable caught)
		{
	        caught.printStackTrace();
	        HostAliveStatusParms parms = getHostStatusParms( m_CurrentHostIndex  );
			if( parms != null )
			{
				parms.m_bFCAChecked = true;
			}
			checkPingResults();
		}	
	};
	
	/**
	 * Shared callback for the trace call in hostUpAgain; it ignores success and only prints
	 * failures.
	 */
	static final AsyncCallback callBackTrace = new AsyncCallback() { // used for trace logging only
		@Override
		public void onSuccess(Object result) {
		}
		@Override
		public void onFailure(Throwable caught) {
	        caught.printStackTrace();	
		}
	};
}
