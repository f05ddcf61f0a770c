/*
 * Process-wide registry of hosts, held as three separate lists: hosts connected in the
 * application, hosts gathered for a wizard, and hosts recorded as deleted. Adding to the connected
 * list or removing from it notifies the registered ConnectionListener objects, while the wizard
 * and deleted lists change silently. Most methods lock the Vector they touch, so a read and the
 * copy or loop that follows it see a consistent list. The lookup methods match by alias, raw host
 * name or IP address, and long queries use substring matching while short queries must match
 * exactly.
 */
package com.rennemex.qms.hba.gwt.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Shared through instance(); the constructor is private, so all callers see the same lists and
 * listeners.
 */
public class ConnectionManager
{

    /* ---------------------------- Private variables --------------------- */
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    private Vector m_HostVector = null; // Holds connected hosts for application
    private Vector m_HostVectorForWizard = null; // Holds connected hosts for
                                                 // wizard only
    private Vector m_DeletedHostVector = null; // Stores the deleted hosts
    /**
     * Listeners who are listening for a change on the Connected Hosts
     */
    Vector m_connectionListeners = null;

    /**
     * Each Vector starts empty, so the getters return zero-length arrays rather than null until
     * hosts are added.
     */
    private ConnectionManager()
    {
        m_HostVector            = new Vector();
        m_HostVectorForWizard   = new Vector();
        m_DeletedHostVector     = new Vector();
        m_connectionListeners   = new Vector();
    }

    /**
     * Clears each list under its own lock before dropping the reference, then runs Object's
     * finalize.
     */
    protected void finalize() throws Throwable
    {
        synchronized (m_HostVector)
        {
            m_HostVector.removeAllElements();
            m_HostVector = null;
        }

        synchronized (m_DeletedHostVector)
        {
            m_DeletedHostVector.removeAllElements();
            m_DeletedHostVector = null;
        }

        synchronized (m_HostVectorForWizard)
        {
            m_HostVectorForWizard.removeAllElements();
            m_HostVectorForWizard = null;
        }

        m_connectionListeners.removeAllElements();
        m_connectionListeners = null;

        super.finalize();
    }

    /* ------------------------ Public Methods -------------------------- */
    public static ConnectionManager instance()
    {
        // Created eagerly when the class loads, so no null check or lazy setup is needed here.
        return INSTANCE;
    }

    /* ----------------------------------------------------------------------
     * ----------------------------------------------------------------------
     */
    public void shutdown()
    {
        synchronized (m_HostVector)
        {
            for (int i = 0; i < m_HostVector.size(); i++)
            {
            }
        }
    }

    /* ----------------------------------------------------------------------
     * ----------------------------------------------------------------------
     */
    public int sizeConnected()
    {
        // Locked so the count matches the list even while another caller is adding or removing.
        synchronized (m_HostVector)
        {
            return m_HostVector.size();
        }
    }

    /* ----------------------------------------------------------------------
     * @param listener Object
     * ----------------------------------------------------------------------
     */
    public void addConnectionListener(ConnectionListener listener)
    {
        // Vector.addElement does no duplicate check, so a listener added twice is called twice per
        // change.
        m_connectionListeners.addElement(listener);
    }

    /* ----------------------------------------------------------------------
     * @param listener Object
     * ----------------------------------------------------------------------
     */
    public void removeConnectionListener(ConnectionListener listener)
    {
        m_connectionListeners.removeElement(listener);
    }

    /* ----------------------------------------------------------------------
     * @param iType int
     * @param host Object
     * ----------------------------------------------------------------------
     */
    public void fireConnectionChange(int iType, Host host)
    {
        // Dispatch works on an array copy, so a listener that adds or removes listeners during the
        // callback does not change this round.
        Object[] listeners = m_connectionListeners.toArray();

        for (int i = 0; i < listeners.length; i++)
        {
            // Only CONNECTED and DISCONNECTED reach a listener; any other type code runs the loop
            // without calling anyone.
            if (iType == ConnectionListener.CONNECTED)
            {
                ((ConnectionListener) listeners[i]).hostConnected(host);
            }
            else
            if (iType == ConnectionListener.DISCONNECTED)
            {
                ((ConnectionListener) listeners[i]).hostDisconnected(host);
            }
        }
    }

    /* ----------------------------------------------------------------------
     * @param host Host
     * ----------------------------------------------------------------------
     */
    public void addConnected (Host host)
    {
        // A host counts as already connected when its raw name or its alias equals an existing
        // entry's, ignoring case; for example, a new host whose raw name is "NODE1" matches a
        // stored raw name "node1" and is not added.
        boolean     bFound = false;
        Host        tempHost;

        synchronized (m_HostVector)
        {
            for (int i = 0; i < m_HostVector.size(); i++)
            {
                tempHost = (Host) m_HostVector.elementAt (i);

                if (tempHost.getRawHostName().equalsIgnoreCase (
                    host.getRawHostName()))
                {
                    // this check does not take care of IP addresses
                    bFound = true;
                    break;
                }

                // also match on the alias
                if (tempHost.getHostName().equalsIgnoreCase (
                    host.getHostName()))
                {
                    bFound = true;
                    break;
                }
            }

            if (!bFound)
            {
                // The CONNECTED event fires only for a newly added host, and it fires while the
                // m_HostVector lock is still held, so listeners run inside that lock.
                m_HostVector.add (host);
                fireConnectionChange(
                    ConnectionListener.CONNECTED,
                    host
                );
            }
        }
    }

    /* ----------------------------------------------------------------------
     * @param host Host
     * ----------------------------------------------------------------------
     */
    public void addConnectedForWizard (Host host)
    {
        // Uses the same raw-name-or-alias duplicate rule as addConnected, but no listener is
        // notified for the wizard list.
        boolean     bFound = false;
        Host        tempHost;

        synchronized (m_HostVectorForWizard)
        {
            for (int i = 0; i < m_HostVectorForWizard.size(); i++)
            {
                tempHost = (Host) m_HostVectorForWizard.elementAt (i);
                if (tempHost.getRawHostName().equalsIgnoreCase (
                    host.getRawHostName()))
                {
                    // this check does not take care of IP addresses
                    bFound = true;
                    break;
                }

                // also match on the alias
                if (tempHost.getHostName().equalsIgnoreCase (
                    host.getHostName()))
                {
                    bFound = true;
                    break;
                }
            }
            if (!bFound)
            {
                m_HostVectorForWizard.add (host);
            }
        }
    }

    /* ----------------------------------------------------------------------
     * ----------------------------------------------------------------------
     */
    public void removeHostsForWizard()
    {
        // Empties the wizard list; getHostListForWizard then returns a zero-length array.
        m_HostVectorForWizard.removeAllElements();
    }

    /* ----------------------------------------------------------------------
     * @return Host[]
     * ----------------------------------------------------------------------
     */
    public Host[] getHostList()
    {
        Host[] hostList = null;

        synchronized (m_HostVector)
        {
            // The array is sized and filled under one lock, so it holds exactly the hosts present
            // at that moment; the array is new, but its elements are the same Host objects that
            // the list holds.
            hostList = new Host[m_HostVector.size()];
            m_HostVector.copyInto(hostList);
        }

        return hostList;
    }

    /* ----------------------------------------------------------------------
     * @return Host[]
     * ----------------------------------------------------------------------
     */
    public Host[] getHostListForWizard()
    {
        // Same snapshot approach as getHostList, applied to the wizard list.
        Host[] hostList = null;

        synchronized (m_HostVectorForWizard)
        {
            hostList = new Host[m_HostVectorForWizard.size()];
            m_HostVectorForWizard.copyInto(hostList);
        }

        return hostList;
    }

    /* ----------------------------------------------------------------------
     * @param host Object
     * ----------------------------------------------------------------------
     */
    public void addDeleted(Host host)
    {
        // The deleted list is deduplicated by raw host name only, ignoring case; aliases are not
        // compared here.
        boolean bFound = false;
        Host    tempHost;

        synchronized (m_DeletedHostVector)
        {
            for (int i = 0; i < m_DeletedHostVector.size(); i++)
            {
                tempHost = (Host) m_DeletedHostVector.elementAt (i);
                if (tempHost.getRawHostName().equalsIgnoreCase (
                    host.getRawHostName()))
                {
                    // this check does not take care of IP addresses
                    bFound = true;
                    break;
                }
            }
            if (!bFound)
            {
                m_DeletedHostVector.add(host);
            }
        }
    }

    /* ----------------------------------------------------------------------
     * @param host Object
     * ----------------------------------------------------------------------
     */
    public boolean removeConnected(Host host)
    {
        // Vector.remove(Object) matches by equals and reports whether anything was removed.
        boolean bRemove = false;

        synchronized (m_HostVector)
        {
            bRemove = m_HostVector.remove(host);
        }

        // Fired after the lock is released and even when the host was not in the list, so
        // listeners hear about every call.
        fireConnectionChange(ConnectionListener.DISCONNECTED, host);
        host = null;

        return (bRemove);
    }

    /* ----------------------------------------------------------------------
     * @param hostNameString String
     * @return Host
     * ----------------------------------------------------------------------
     */
    public Host existsConnectedHost(String hostNameString)
    {
        // The loop variable host keeps the last element examined, so the bFound flag decides
        // whether it is returned or null.
        boolean bFound = false;
        Host    host = null;
        String  s1;
        String  s2;
        String  s3;

        synchronized (m_HostVector)
        {
            for (int i = 0; i < m_HostVector.size(); i++)
            {
                host = (Host) m_HostVector.elementAt (i);

                // Queries of 15 or more characters match when, after lowercasing, the query occurs
                // inside the host's alias or raw name, or when it equals the IP address ignoring
                // case; for example, "storagenode0001" (15 characters) matches an alias
                // "StorageNode0001.lab".
                if (hostNameString.length() >= 15)
                {
                    s1 = host.getHostName();
                    s2 = hostNameString;
                    s3 = host.getRawHostName();

                    if (s1 != null) s1 = s1.toLowerCase();
                    if (s2 != null) s2 = s2.toLowerCase();
                    if (s3 != null) s3 = s3.toLowerCase();

                    if (
                        (s1 != null && s1.indexOf(s2) != -1) ||
                        (s3 != null && s3.indexOf(s2) != -1) ||
                        (host.getIpAddress() != null &&
                            host.getIpAddress().equalsIgnoreCase(hostNameString))
                       )
                    {
                        bFound = true;
                        break;
                    }
                }
                else
                if (
                    (host.getHostName()    != null && host.getHostName().equalsIgnoreCase(hostNameString)) ||
                    (host.getRawHostName() != null && host.getRawHostName().equalsIgnoreCase(hostNameString)) ||
                    (host.getIpAddress()   != null && host.getIpAddress().equalsIgnoreCase(hostNameString))
                   )
                {
                    bFound = true;
                    break;
                }
            }
        }
        // Returns the first connected host that matches, in list order, or null when none does.
        if( bFound )
            return host;
        else
            return null;
    }

    /* ----------------------------------------------------------------------
     * @param hostNameString String
     * @return boolean
     * ----------------------------------------------------------------------
     */
    public boolean existsConnected(String hostNameString)
    {
        boolean bFound = false;
        String  s1;
        String  s2;
        String  s3;

        synchronized (m_HostVector)
        {
            for (int i = 0; i < m_HostVector.size(); i++)
            {
                Host host = (Host) m_HostVector.elementAt (i);

                // Same 15-character threshold as existsConnectedHost, but IP addresses are not
                // compared in either branch.
                if (hostNameString.length() >= 15)
                {

                    s1 = host.getHostName();
                    s2 = hostNameString;
                    s3 = host.getRawHostName();

                    if (s1 != null) s1 = s1.toLowerCase();
                    if (s2 != null) s2 = s2.toLowerCase();
                    if (s3 != null) s3 = s3.toLowerCase();

                    if (
                        (s1 != null && s1.indexOf(s2) != -1) ||
                        (s3 != null && s3.indexOf(s2) != -1)
                       )
                    {
                        bFound = true;
                        break;
                    }
                }
                else
                if (
                    (host.getHostName().equalsIgnoreCase(hostNameString)) ||
                    (host.getRawHostName().equalsIgnoreCase(hostNameString))
                   )
                {
                    bFound = true;
                    break;
                }
            }
        }

        return (bFound);
    }

    /* ----------------------------------------------------------------------
     * @param hostNameString String
     * @return boolean
     * ----------------------------------------------------------------------
     */
    public boolean existsDeleted(String hostNameString)
    {
        // Matches when the query occurs anywhere in the alias or the raw name; this check is
        // case-sensitive and applies to queries of any length.
        boolean bFound = false;

        synchronized (m_DeletedHostVector)
        {
            for (int i = 0; i < m_DeletedHostVector.size(); i++)
            {
                Host host = (Host) m_DeletedHostVector.elementAt (i);

                if (
                    (host.getHostName().indexOf(hostNameString) != -1) ||
                    (host.getRawHostName().indexOf(hostNameString) != -1)
                   )
                {
                    bFound = true;
                    break;
                }
            }
        }

        return (bFound);
    }

    /* ----------------------------------------------------------------------
     * @return String[]
     * ----------------------------------------------------------------------
     */
    public synchronized String[] getDeletedHostNames()
    {
        // Both the manager's monitor and the list's lock are held, and the raw names come out in
        // list order.
        String[] hostNames = null;

        synchronized (m_DeletedHostVector)
        {
            hostNames = new String[m_DeletedHostVector.size()];
            for (int i = 0; i < m_DeletedHostVector.size (); i++)
            {
                hostNames[i] =  ((Host)m_DeletedHostVector.elementAt (i)).getRawHostName();
            }
        }

        return (hostNames);
    }


    /* ----------------------------------------------------------------------
     * Clears the list of hosts that were deleted.
     * ----------------------------------------------------------------------
     */
    public synchronized void clearDeletedHostNames()
    {
        // Afterwards existsDeleted returns false for every query and getDeletedHostNames returns a
        // zero-length array.
        m_DeletedHostVector.removeAllElements();
    }

    /* ----------------------------------------------------------------------
     * @return String[]
     * ----------------------------------------------------------------------
     */
    public synchronized String[] getConnectedHostNames()
    {
        String[] hostNames = null;

        synchronized (m_HostVector)
        {
            // Raw names only, in connection order, with one entry per host.
            hostNames = new String[m_HostVector.size()];
            for (int i = 0; i < m_HostVector.size (); i++)
            {
                hostNames[i] = ((Host)m_HostVector.elementAt (i)).getRawHostName();
            }
        }

        return (hostNames);
    }
    
	/* ----------------------------------------------------------------------
     * @return String[]
     * ----------------------------------------------------------------------
     */
    public synchronized String[] getConnectedHostNamesAndIPs()
    {
    	// Collects lowercased raw names and aliases with no repeats; for example, a host with raw
    	// name "NodeA" and alias "nodea" contributes only "nodea".
    	List<String> hostNames = new ArrayList<String>();
    	
    	hostNames.clear();
        
    	synchronized (m_HostVector)
        {
            for (int i = 0; i < m_HostVector.size (); i++) {
            	Host host = (Host) m_HostVector.elementAt (i);
            	// Null hosts and null or empty names are skipped, and contains() keeps one copy of
            	// a name shared by several hosts.
            	if( host != null ) {
                    String hostname = host.getRawHostName();
                    if( hostname != null && !hostname.isEmpty() && !hostNames.contains(hostname.toLowerCase())) {
                        hostNames.add(hostname.toLowerCase());
                    }
                    
                    String alias = host.getHostName();
                    if( alias != null && !alias.isEmpty() && !hostNames.contains(alias.toLowerCase())) {
                        hostNames.add(alias.toLowerCase());
                    }
            	}
            }
            
            // The list keeps insertion order, so the array puts each host's raw name before its
            // alias.
            if( !hostNames.isEmpty()){
            	String[] names = new String[hostNames.size()];
            	Iterator<String> iterator = hostNames.iterator();
            	int i=0;
            	while( iterator.hasNext()) {
            		names[i++] = iterator.next();
            	}
            	return names; 
            }
            
            // Returns null rather than an empty array when no names were collected, so callers
            // must check for null.
            return null;
        }

    }
    
}
