/*
 * Named collection of hosts that notifies its UpdateHostGroupInfo clients whenever a host is added
 * or removed. It also relays protocol-disconnect events: once it has listeners of its own, the
 * group registers itself with its hosts, both those already present and those added later, and
 * onProtocolDisconnect forwards each event to every listener.
 */
package com.rennemex.qms.hba.gwt.client;

import com.rennemex.qms.hba.gwt.client.ui.UpdateProtocolRemoved;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HostGroup implements UpdateProtocolRemoved {

    private String groupName;
    private List<Host> hosts;
	private List< UpdateHostGroupInfo > groupInfoClients;
	
	private List< UpdateProtocolRemoved > protoDisconnectListeners;
	
    public HostGroup( String groupName )
    {
		hosts = new ArrayList<Host>();
		groupInfoClients = new ArrayList< UpdateHostGroupInfo >();
		protoDisconnectListeners = new ArrayList< UpdateProtocolRemoved >();
    	this.groupName = groupName;
    }

	/**
	 * Duplicate registrations are ignored, so each client gets one notification per change.
	 */
	public void registerGroupInfoClient( UpdateHostGroupInfo client )
	{
		if( groupInfoClients.contains( client) == false )
			groupInfoClients.add( client );
	}
	
	/**
	 * Clients are notified even when the host was not in the list.
	 */
	public void remove(Host host)
    {
		hosts.remove( host );
		
		for (Iterator< UpdateHostGroupInfo > listItr = groupInfoClients.iterator(); listItr.hasNext(); )
		{
			UpdateHostGroupInfo client = listItr.next();
			client.removeHostFromGroup(host);
		}
    }
    public void add(Host host)
    {
		hosts.add( host );
		
		for (Iterator< UpdateHostGroupInfo > listItr = groupInfoClients.iterator(); listItr.hasNext(); )
		{
			UpdateHostGroupInfo client = listItr.next();
			client.addedHostToGroup(host);
		}
		
		// A host added before any listener exists is not registered here;
		// registerProtoDisconnectListeners later registers the group with every host present at
		// that time.
		if( protoDisconnectListeners.size() > 0 )
			host.registerProtoDisconnectListeners( this );
    }
    public String getGroupName() {
        return groupName;
    }
    /**
     * Returns the live list, so changes made through it bypass the client notifications in add and
     * remove.
     */
    public List<Host> getHosts() {
        return hosts;
    }
   /**
    * Each call registers the group with every current host again, even when the listener was
    * already known.
    */
   public void registerProtoDisconnectListeners( UpdateProtocolRemoved listener)
    {
	   	if( this.protoDisconnectListeners.contains( listener) == false )
	   		protoDisconnectListeners.add( listener );
	   
	   	List<Host> m_hostList = getHosts();
		for( Iterator<Host> hitr = m_hostList.iterator(); hitr.hasNext();  )
		{
			 Host h = hitr.next();
			 h.registerProtoDisconnectListeners( this );
		}
    }
    /**
     * Hosts stay registered with the group, so after the last listener is removed their events
     * still arrive here and are forwarded to no one.
     */
    public void deRegisterProtoDisconnectListeners( UpdateProtocolRemoved listener)
    {
		protoDisconnectListeners.remove( listener );
    }
    
	@Override
	public void onProtocolDisconnect(Host host, int proto) { // handle protocol disconnect event
     		Iterator<UpdateProtocolRemoved> itr = protoDisconnectListeners.iterator();
			while( itr.hasNext() ) {
				   ( (UpdateProtocolRemoved)itr.next() ).onProtocolDisconnect( host, proto);
			}		   	
	}
}
