package com.rennemex.qms.hba.gwt.client.ui.events;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Class to store/operate on an HBA Event filter.
 * Stores list of hosts and adapters that this filter will be applied to,
 * and the actual filter's definition.
 *
 */
public class Event_HBAFilter implements Event_HBAFilterListener {
    
    /** list of hosts that this filter will be applied to.
        key is the host name (lowercased)
     */
    private Map<String, Object> m_HostList = new HashMap();
    
    /** list of adapters that this filter will be applied to.
        key is the unique ID (lowercased)
     */
    private Map<String, Object> m_AdapterIDList = new HashMap();

    /** list of adapter protocols that this filter will be applied to.
        key and value are both the display protocol value
     */
    private Map<String, String> m_ProtocolList = new HashMap();
    
    /* the actual filter.
       Always stored as a copy of the given filter definition.
     */
    private Event_HBAFilterObject m_FilterObject;
    
    /**
     * Generic constructor with one host and one adapter
     * @param	host		the host been checked for failure/trap.
     * @param   adapters		the adapter been checked for failure/trap.
     */
    public Event_HBAFilter(Host host, Adapter adapters) {
        addToHostList(host);
        addToAdapterList(adapters);
        // Only the single-host constructor derives protocols from the host; the other constructors
        // leave m_ProtocolList empty, which containsProtocolInFilter treats as accepting every
        // protocol.
        addToProtocolList(host);
        m_FilterObject = new Event_HBAFilterObject();
    }

    /**
     * Generic constructor with one host, one adapter, 
     * and an already-built Event_HBAFilterObject as base for the new Event_HBAFilter
     * @param	host		the host been checked for failure/trap.
     * @param   adapters		the adapter been checked for failure/trap.
     * @param   filterObject	the filter definition to copy
     */
    public Event_HBAFilter(Host host, Adapter adapters, Event_HBAFilterObject filterObject) {
        addToHostList(host);
        addToAdapterList(adapters);
        m_FilterObject = new Event_HBAFilterObject(filterObject);
    }

    
    /**
     * Generic constructor with list of hosts and list of adapters,
     * and an already-built Event_HBAFilterObject as base for the new Event_HBAFilter
     * @param	hosts the list of hosts been checked for failure/trap.
     * @param   adapterList		the list of adapters been checked for failure/trap.
     * @param	filterObject		the filter definition to copy
     */
    public Event_HBAFilter(Map<String, Object> hosts, Map<String, Object> adapterList, Event_HBAFilterObject filterObject) {
        // The loops add every value of the maps, whatever their keys; the add methods ignore
        // null values.
        if (hosts != null)
            for (Object host : hosts.values())
                addToHostList((Host)host);
        if (adapterList != null)
            for (Object adapter : adapterList.values())
                addToAdapterList((Adapter)adapter);
        m_FilterObject = new Event_HBAFilterObject();
        // Only this copy is kept; the object built on the line above is replaced at once.
        m_FilterObject = new Event_HBAFilterObject(filterObject);
    }

    /**
     * Given a host, add it to m_HostList
     * @param host
     */
    public void addToHostList(Host host) {
        if ((host == null))
            return;

        if (m_HostList == null)
            m_HostList = new HashMap<String, Object>();
        
        String hostName = host.getHostName();
        // The hosts are stored under lowercased keys so that entry host names can be looked up
        // without regard to case.
        if (m_HostList == null || hostName == null || hostName.isEmpty())
            return;

        hostName = hostName.toLowerCase();
        if (! m_HostList.containsKey(hostName))
            m_HostList.put(hostName, host);
        
        // The raw host name is registered as a second key pointing at the same Host, so events
        // reported under either name match.
        String alias = host.getRawHostName();
        if (alias != null && !alias.isEmpty())
        {
            alias = alias.toLowerCase();
            if (! m_HostList.containsKey(alias))
                m_HostList.put(alias, host);
        }
        
        //for the local host, also register the loopback names
        if (host.isLocalHost())
        {
        	// Existing keys are never overwritten, so the host that was added first keeps the
        	// loopback names.
        	if (! m_HostList.containsKey("localhost"))
                m_HostList.put("localhost", host);
        	if (! m_HostList.containsKey("127.0.0.1"))
                m_HostList.put("127.0.0.1", host);
        	if (! m_HostList.containsKey("::1"))
                m_HostList.put("::1", host);
        }
    }
    
    /**
     * Given an adapter, add it to m_AdapterIDList
     * @param adapter
     */
    public void addToAdapterList(Adapter adapter) {
        if ((adapter == null))
            return;

        if (m_AdapterIDList == null)
            m_AdapterIDList = new HashMap<String, Object>();
        
        String uniqueID = adapter.getUniqueID();
        if (m_AdapterIDList == null || uniqueID == null || uniqueID.isEmpty())
            return;

        uniqueID = uniqueID.toLowerCase();
        // Unlike addToHostList, a later adapter with the same ID replaces the earlier one.
        m_AdapterIDList.put(uniqueID, adapter);
    }

    /**
     * add the protocols this host is using to the protocol list
     * If added host has both protocols (FC/FCoE and Ethernet), 
     * m_ProtocolList will be empty, and we will accept both protocols
     * @param host
     */
    public void addToProtocolList(Host host) {
    	// For example, a host with FC only leaves one FC/FCoE key; a host with both gives a count
    	// of 2 and an empty list, which accepts every protocol.
    	int protocolsConnected = 0;
    	//cleanup
    	m_ProtocolList.clear();
    	if ((host == null))
            return;
        
        if (host.hasFC())
        {
        	protocolsConnected++;
        	m_ProtocolList.put(HBAConstants.getString("EVENT_LOG_PROTOCOL_FC_FCOE"), HBAConstants.getString("EVENT_LOG_PROTOCOL_FC_FCOE"));
        }
        
        if (host.hasEthernet())
        {
        	protocolsConnected++;
        	m_ProtocolList.put(HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"), HBAConstants.getString("EVENT_LOG_PROTOCOL_ETHERNET"));
        }
        
        if (protocolsConnected == 2)//this host supports both protocols, clear protocol list
        {
        	m_ProtocolList.clear();
        }
    }

    /**
     * replace the protocol list with the given protocol;
     * a null or empty protocol leaves the list empty
     * @param protocol
     */
    public void setProtocolList(String protocol) {
    	//cleanup
    	m_ProtocolList.clear();
        if (protocol == null || protocol.isEmpty())
            return;
        
        m_ProtocolList.put(protocol, protocol);
    }
    
    public Event_HBAFilter() {
        m_FilterObject = new Event_HBAFilterObject();
    }

    /* getter */
    public Event_HBAFilterObject getFilterObject() {
        return m_FilterObject;
    }
    /* setter */
    public void setFilterObject(Event_HBAFilterObject Event_HBAFilterObject) {
        // Cleared first so a null argument leaves no filter object, and alarmMatchesFilter then
        // accepts on host, adapter and protocol alone.
        m_FilterObject = null;
        if (Event_HBAFilterObject != null)
            m_FilterObject = new Event_HBAFilterObject(Event_HBAFilterObject);
    }
    

    /**
     * Given a list of Event_HBAEntry and a displayable status,
     * return a list of Event_HBAEntry that matches/no mathch Event_HBAFilter
     * @param entries
     * @param needsMatch
     * @return a new List<Event_HBAEntry> object reference, could be emty list
     */
    public List<Event_HBAEntry> filterEvent_HBAs(List<Event_HBAEntry> entries, boolean needsMatch) {
        // A null input gives null rather than an empty list; callers must handle both.
        if (entries == null)
            return null;
        
        List<Event_HBAEntry> entryList = new ArrayList<Event_HBAEntry>();
        Iterator<Event_HBAEntry> it = entries.iterator();
        while (it.hasNext()) {
            Event_HBAEntry thisEntry = it.next();
            
            // With needsMatch false the method returns the complement, that is, every entry the
            // filter rejects.
            boolean foundMatch = alarmMatchesFilter(thisEntry);
            if (needsMatch) {
                if (foundMatch)
                    entryList.add(thisEntry);
            }
            else
            {
            	if (!foundMatch)
            		entryList.add(thisEntry);
            }
        }

        return entryList;
    }
    
    /**
     * Given a map of Event_HBAEntry and a displayable status,
     * return a map of Event_HBAEntry that matches/no mathch Event_HBAFilter
     * @param entries
     * @param needsMatch
     * @return a new SortedMap<String, Event_HBAEntry> object reference, could be emty map
     */
    public SortedMap<String, Event_HBAEntry> filterEvent_HBAs(SortedMap<String, Event_HBAEntry> entries, boolean needsMatch) {
        if (entries == null)
            return null;
        
        // Original keys are kept, so the result keeps the same ordering as the input when that map
        // uses natural ordering.
        SortedMap<String, Event_HBAEntry> entryList = new TreeMap<String, Event_HBAEntry>();
        Iterator<String> it = entries.keySet().iterator();
        while (it.hasNext()) {
        	String thisKey = it.next();
        	Event_HBAEntry thisEntry = entries.get(thisKey);
            
            boolean foundMatch = alarmMatchesFilter(thisEntry);
            if (needsMatch) {
                if (foundMatch)
                    entryList.put(thisKey, thisEntry);
            }
            else
            {
            	if (!foundMatch)
            		entryList.put(thisKey, thisEntry);
            }
        }

        return entryList;
    }
    
    /** 
     * given an Event_HBAEntry, return true if this Event_HBAEntry matches this Event_HBAFilter
     * @param entry
     * @return true if this Event_HBAEntry matches this Event_HBAFilter, otherwise return false
     */
    public boolean alarmMatchesFilter(Event_HBAEntry entry) {
        // The checks run in this order: adapter ID, then host, then the protocol list, then the
        // filter object; the first failure returns false.
        if (entry == null)
            return false;
        
        boolean match = true;
        /* check Adapter UniqueID only if Event_HBAFilter has list of Adapter */
        if (m_AdapterIDList != null && !m_AdapterIDList.isEmpty())
        {
        	String adapterUniqueID = entry.getUniqueID();
            if (adapterUniqueID != null) {	  
            	// An entry whose ID is "all" is not tied to one adapter, so it passes when any
            	// listed adapter supports the entry's protocol.
            	if (!adapterUniqueID.equalsIgnoreCase("all"))
            	{
            		adapterUniqueID = adapterUniqueID.toLowerCase();
	            	if (! m_AdapterIDList.containsKey(adapterUniqueID))
	                    return false;
            	}
            	else if (adapterUniqueID.equalsIgnoreCase("all"))
            	{
            		//check if entry protocol matches one of the m_AdapterIDList protocol
            		//entry could be all, m_AdapterIDList could be a mix of FC and Ethernet, 
            		
            		String checkProtocol = entry.getProtocol();
            		// An empty or "all" protocol on an "all" entry passes the adapter check with
            		// no protocol test.
            		if (checkProtocol != null && !checkProtocol.isEmpty() && !checkProtocol.equalsIgnoreCase("all"))
            		{
            			checkProtocol = checkProtocol.toLowerCase();
            			//now check if this FC/Ethernet is supported by one of the adapters
                        boolean found = false;
                        
                        Iterator<?> iterator = m_AdapterIDList.entrySet().iterator();
                        Map.Entry<String, Object> thisEntry = null;
                        
                        while (iterator.hasNext()) 
                        {
                        	thisEntry = (Map.Entry)iterator.next();
                        	if (thisEntry == null)
                        		continue;
                        	Adapter thisAdapter = (Adapter)thisEntry.getValue();
                        	if (thisAdapter == null)
                        		continue;
                        	// This is a substring test, so "fc" also matches protocol strings such
                        	// as "fcoe".
                        	if (thisAdapter.isFibreAdapter() && checkProtocol.contains("fc"))
                        	{
                        		found = true;
                        		break;
                        	}
                        	else if (thisAdapter.isEthernetAdapter() && checkProtocol.contains("ethernet"))
                        	{
                        		found = true;
                        		break;
                        	}
                        }
                        
                        if (found == false)
                        	return false;
            		}
            	}
            }
        }

        //do host match if m_HostList is not empty
        if (m_HostList != null && !m_HostList.isEmpty()) 
        {
            // The name is lowercased here, as the keys are, so entry host names match without
            // regard to case.
            String lowerCaseHostname = entry.getHostName() == null ? null : entry.getHostName().toLowerCase();
            if (m_HostList.containsKey(lowerCaseHostname) == false)
                return false;
            
            Host host = (Host)m_HostList.get(lowerCaseHostname);
            // A host with both FC and Ethernet accepts any protocol, which mirrors the cleared
            // list in addToProtocolList.
            boolean skipProtocolChecking = (host.hasFC() && host.hasEthernet());
            
            if (!skipProtocolChecking)
            {
                //check if the protocol match
                String protocol = entry.getProtocol() == null ? "" : entry.getProtocol().toLowerCase();
                if (((protocol.contains("fc") || protocol.contains("fcoe"))&& !host.hasFC()) || 
                		((protocol.contains("nic") || protocol.contains("ethernet"))&& !host.hasEthernet()))
                	return false;
            }
        } 
        
        // This check runs even when both the adapter and host lists are empty, so a protocol-only
        // filter still applies.
        if (!containsProtocolInFilter(entry.getProtocol()))
        	return false;
        //okay, this entry matches m_AdapterIDList or m_HostList,
        //let's see if it matches filter criteria
        if (m_FilterObject != null)
            match = m_FilterObject.isEntryDisplayable(entry);

        return match;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Empty and null maps both hash to 0 so that they agree with equals, which treats them as
        // equal.
        final int prime = 31;
        int result = 1;
        // m_ProtocolList is left out of the hash, which stays consistent because equals only adds
        // a further condition.
        result = prime
                * result
                + ((m_AdapterIDList == null || m_AdapterIDList.isEmpty()) ? 0
                        : m_AdapterIDList.hashCode());
        result = prime
                * result
                + ((m_FilterObject == null) ? 0 : m_FilterObject.hashCode());
        result = prime
                * result
                + ((m_HostList == null || m_HostList.isEmpty()) ? 0
                        : m_HostList.hashCode());
        return result;
    }
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Event_HBAFilter))
            return false;
        Event_HBAFilter other = (Event_HBAFilter) obj;
        if (m_FilterObject == null) {
            if (other.m_FilterObject != null)
                return false;
        } else if (!m_FilterObject.equals(other.m_FilterObject))
            return false;
        // Only key sets are compared, so two filters that hold different Host or Adapter objects
        // under the same names are equal.
        if (!areTwoListsEqual(m_AdapterIDList, other.m_AdapterIDList))
            return false;
        if (!areTwoListsEqual(m_HostList, other.m_HostList))
            return false;
        if (!areTwoProtocolListsEqual(m_ProtocolList, other.m_ProtocolList))
            return false;
        
        return true;
    }
    
    /**
     * Given 2 lists.  Return true if they both contains the same element;
     * Unlike <List>.equals() method, this one also takes care of null list; 
     * also compares the keysets, rather than the objects
     * @param list1
     * @param list2
     * @return
     */
    private boolean areTwoListsEqual(Map<String, Object> list1, Map<String, Object> list2) {
        // Null and empty are treated alike, so a filter with null lists equals one with empty
        // lists.
        if ((list1 == null || list1.isEmpty()) &&
            (list2 == null || list2.isEmpty())) 
               return true;
        
        if ((list1 == null || list1.isEmpty()) &&
            (list2 != null && !list2.isEmpty())) 
               return false;

        if ((list2 == null || list2.isEmpty()) &&
            (list1 != null && !list1.isEmpty())) 
               return false;

        if (list1 != null && list2 != null)
        {
            Iterator<String> it = list1.keySet().iterator();
            String key;
            while (it.hasNext()) {
                key = it.next();
                // Null keys are skipped on both sides, so a null key in only one map does not make
                // the maps unequal.
                if (key!=null && ! list2.containsKey(key))
                    return false;
            }
            
            it = list2.keySet().iterator();
            while (it.hasNext()) {
                key = it.next();
                if (key!=null && ! list1.containsKey(key))
                    return false;
            }
        }        
        return true;    
    }
    
    /**
     * Given 2 lists.  Return true if they both contains the same element;
     * Unlike <List>.equals() method, this one also takes care of null list, 
     * @param list1
     * @param list2
     * @return
     */
    private boolean areTwoProtocolListsEqual(Map<String, String> list1, Map<String, String> list2) {
        if ((list1 == null || list1.isEmpty()) &&
            (list2 == null || list2.isEmpty())) 
               return true;
        
        if ((list1 == null || list1.isEmpty()) &&
            (list2 != null && !list2.isEmpty())) 
               return false;

        if ((list2 == null || list2.isEmpty()) &&
            (list1 != null && !list1.isEmpty())) 
               return false;

        if (list1 != null && list2 != null)
        {
            Iterator<String> it = list1.keySet().iterator();
            String key;
            while (it.hasNext()) {
                key = it.next();
                if (key!=null && ! list2.containsKey(key))
                    return false;
            }
            
            it = list2.keySet().iterator();
            while (it.hasNext()) {
                key = it.next();
                if (key!=null && ! list1.containsKey(key))
                    return false;
            }
        }        
        return true;    
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("Event_HBAFilter [");
        if(m_HostList != null)
        {
			Iterator<String> iterator = m_HostList.keySet().iterator();
			String key;
			int i = 0;
			while(iterator.hasNext())
			{
				key = iterator.next();
				if(key != null && m_HostList.get(key) != null)
				{
					if(m_HostList.get(key) instanceof Host)
						sb.append("host["+i++ +"]= " + ((Host)m_HostList.get(key)).getHostName() + ", " );
				}
			}
        }
        if(m_AdapterIDList != null)
        {
			Iterator<String> iterator = m_AdapterIDList.keySet().iterator();
			String key;
			int i = 0;
			while(iterator.hasNext())
			{
				key = iterator.next();
				if(key != null && m_AdapterIDList.get(key) != null)
				{
					if(m_AdapterIDList.get(key) instanceof Adapter)
						sb.append("adapter["+i++ +"]= " + ((Adapter)m_AdapterIDList.get(key)).getUniqueID() + ", " );
				}
			}
        }
        if(m_FilterObject != null)
        {
        	sb.append(", m_FilterObject="+m_FilterObject.toString());
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * check if this current Event_HBAFilter has any default value 
     * @return
     */
    public boolean hasDefaultValue() {
        boolean hasDefaultValue = false;
        // If m_ProtocolList is null but a host or adapter is set, the else branch calls isEmpty on
        // null and throws.
        if (((m_HostList == null || m_HostList.isEmpty()) && 
                (m_AdapterIDList == null || m_AdapterIDList.isEmpty())) && (m_ProtocolList == null))
               hasDefaultValue = true;
        else if(m_ProtocolList.isEmpty() && 
                   (m_FilterObject == null || m_FilterObject.hasDefaultValue()))
               hasDefaultValue  = true;                
        
        return hasDefaultValue;
    }
    
    /**
     * Given 2 Event_HBAFilter, return true if everything (host;
     * Adapter; protocol; filter setting) of the 2 Event_HBAFilter is the same;
     * false otherwise.
     *  
     * @param otherFilter
     * @return
     */
    public boolean hasSameValue(Event_HBAFilter otherFilter) {
        if (otherFilter == null)
            return false;
        
        // Null host maps are replaced with empty ones, including the other filter's map, so this
        // call can change both filters.
        if (m_HostList == null)
        	m_HostList = new HashMap();
        if (otherFilter.m_HostList == null)
        	otherFilter.m_HostList = new HashMap();
        boolean sameHosts = areTwoListsEqual(m_HostList, otherFilter.m_HostList); 
        if (! sameHosts)
            return sameHosts;
        
        boolean sameAdapters = areTwoListsEqual(m_AdapterIDList, otherFilter.m_AdapterIDList);
        if (! sameAdapters)
            return sameAdapters;
        
        boolean sameProtocols = areTwoProtocolListsEqual(m_ProtocolList, otherFilter.m_ProtocolList);
        if (! sameProtocols)
            return sameProtocols;
        
        // A filter whose object was set to null has the same value only as another filter with
        // no object.
        if (getFilterObject() == null)
            return otherFilter.getFilterObject() == null;
        return getFilterObject().hasSameValue(otherFilter.getFilterObject());
    }

    public Map<String, Object> getHostList() {
        return m_HostList;
    }

    public void setHostList(Map<String, Object> HostNameList) {
        // The map is stored by reference, and later additions write into the caller's map.
        this.m_HostList = HostNameList;
    }

    public Map<String, Object> getAdapterIDList() {
        return m_AdapterIDList;
    }

    public void setAdapterIDList(Map<String, Object> adapterIDList) {
        this.m_AdapterIDList = adapterIDList;
    }

    /**
     * Empty m_HostList, m_AdapterIDList and m_ProtocolList (creating them if null)
     */
    public void clearHostsAndAdapters() {
        if (m_HostList != null)
            m_HostList.clear();
        else
            m_HostList = new HashMap();
        
        if (m_AdapterIDList != null)
            m_AdapterIDList.clear();
        else
            m_AdapterIDList = new HashMap();

        if (m_ProtocolList != null)
        	m_ProtocolList.clear();
        else
        	m_ProtocolList = new HashMap();
    }

	public Map<String, String> getProtocolList() {
		return m_ProtocolList;
	}

	public void setProtocolList(Map<String, String> m_ProtocolList) {
		this.m_ProtocolList = m_ProtocolList;
	}

	public boolean containsProtocolInFilter(String protocol) {
		//if protocol or m_ProtocolList is empty, everything is accepted;
		//otherwise one key in the protocol list must be either same as protocol, or contain protocol,
		//or be contained in protocol
		boolean isContained = false;
		
		// An entry with no protocol, or a filter with no protocols, always passes this check.
		if (protocol == null || protocol.isEmpty() || m_ProtocolList == null || m_ProtocolList.isEmpty())
			isContained = true;
		else if(!m_ProtocolList.isEmpty())
		{
			protocol = protocol.toLowerCase();
			String key;
			Iterator<String> it = m_ProtocolList.keySet().iterator();
			while (it.hasNext()) {
				key = it.next();
				if (key!=null)
				{
					key = key.toLowerCase();
					// Containment runs both ways; for example, the key "fc" accepts the protocol
					// "fcoe", and the protocol "fc" is accepted by any key that contains "fc".
					if (key.equals(protocol) || key.contains(protocol) || protocol.contains(key))
					{
						isContained = true;
						break;
					}
				}
			}
		}
        return isContained;	
	}
}
