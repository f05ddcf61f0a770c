/*
 * Keeps the client-side copy of the HBA event log in one shared manager. Entries arrive from three
 * sources: from the server through callBackGetEntries, from local calls to addEntry, and as
 * removal notices parsed from ALARM payloads. Each source edits the static m_EventNonFilteredList
 * and tells the registered Event_HBAListener objects. All list, sort and configuration state is
 * static, so every caller sees one log. Server calls go through MainEntryPoint.getService() and
 * finish in AsyncCallback fields that write back into that state. Until callBackGetEventLogConfig
 * has run, the event limit, auto-archive flag and archive filename keep their starting values.
 */
package com.rennemex.qms.hba.gwt.client.ui.events;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ALARM;
import com.rennemex.qms.hba.gwt.client.shared.EventLogConstants;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class Event_HBALogManager {

	/**
	 * Equals the number of comma-separated fields that removeEntryNotification reads from each
	 * entry.
	 */
	public final static int TOKEN_COUNT = 7;
	/**
	 * Created eagerly during class initialisation. Because it is declared before the static list
	 * fields below, the constructor runs while those fields still hold their default null values.
	 */
	private static Event_HBALogManager	m_instance				= new Event_HBALogManager();
        /**
         * Notification methods copy this Vector under its own lock, so listeners can be added or
         * removed while a notification is running.
         */
        public Vector<Event_HBAListener> m_Event_HBAListeners = new Vector<Event_HBAListener>();
	/**
	 * Cached count. callBackGetEntries sets it from the full server array, and
	 * callBackRemoveEntries and getNumEventLogEntries recompute it from m_EventNonFilteredList.
	 */
	private static int					m_NumEventLogEntries	= 0;
	static Event_HBAEntry[]					m_EventEntries = null;
	/**
	 * The shared log that additions and removals edit. Several methods recreate it when it is
	 * null, which is the state finalize leaves it in.
	 */
	protected static Vector<Event_HBAEntry> m_EventNonFilteredList = new Vector<Event_HBAEntry>();
	/**
	 * Sorted by sortEntires and read by getSortedEntryByRow with a 1-based row.
	 */
	protected static ArrayList<Event_HBAEntry> m_EventSortedList = new ArrayList<Event_HBAEntry>();
	static boolean						m_Ascending = false;
	/**
	 * -1 is also the value sortEntires falls back to for a column outside -1..5.
	 */
	static int							m_SortColumn = -1;
	private static Event_HBAFilter		m_EventFilter;
	/**
	 * Sent to the server with each new entry and incremented afterwards; see addEntryNoSync.
	 */
	private static int					m_AutoArchiveEntryCount = 0;
	
	
	static String 						m_ClientHostName;
	/**
	 * Built once from the host name and session id when the first server config arrives.
	 */
	static String							m_ArchiveFilename = null;
	static Event_HBALogConfig				m_EventLogConfig;
	/**
	 * False until callBackGetEventLogConfig has copied a server config. It gates isAutoArchive and
	 * repeat config requests.
	 */
	static boolean						m_HasEventLogConfigSet = false;
	
	
	private ConnectionManager 			m_ConnectionManager = ConnectionManager.instance();

	public static final int	EVENT_REMOVE_ALL = 1;
	
	/**
	 * Sets up a config tagged with the browser's host name. It requests the stored entries and
	 * server config only when the list is still null, which holds during the eager construction at
	 * m_instance.
	 */
	private Event_HBALogManager() {

		m_ClientHostName = Window.Location.getHostName();
		
		
		m_EventLogConfig = new Event_HBALogConfig();
		m_EventLogConfig.setClientHostname(m_ClientHostName);
		/* Get Event Entries */
             //this creates an empty Vector same as done inside addEntry
	if (m_EventNonFilteredList == null)
	{
            m_EventNonFilteredList = new Vector<Event_HBAEntry>();
            String[] hostList = null;
            if (m_ConnectionManager == null){
                m_ConnectionManager= ConnectionManager.instance();
            }
            if (m_ConnectionManager != null) {
                hostList = m_ConnectionManager.getConnectedHostNames();
            }
            // callBackGetEntries is an instance field, and instance initialisers run before this
            // body, so it is already assigned here.
            MainEntryPoint.getService().getEventLogEntries(hostList,callBackGetEntries);

            if (!m_HasEventLogConfigSet) {
                MainEntryPoint.getService().getEventLogConfig(m_EventLogConfig, callBackGetEventLogConfig);
            }
	}
        
	}

	/**
	 * Copies the server config into the existing m_EventLogConfig rather than replacing it, so a
	 * caller holding the object from getEventLogConfig sees the new values.
	 */
	public final AsyncCallback<Event_HBALogConfig> 
	callBackGetEventLogConfig = new AsyncCallback<Event_HBALogConfig>(){

		@Override
		public void onSuccess(Event_HBALogConfig results) {
			if (results == null) {
				MainEntryPoint.getService().warn
				("callBackGetEventLogConfig got results as null.", 
						CallBackUtil.callBackTrace);
				return;
			}
	
			// Clamps the size into the allowed range; a value below HBA_EVENT_LOG_LIMIT_MIN
			// becomes that minimum. Through getEventLimit this bound then limits
			// callBackGetEntries and getSortedEntryByRow.
			int limit = results.getEventLogSize();
			if (limit < EventLogConstants.HBA_EVENT_LOG_LIMIT_MIN) {
				limit = EventLogConstants.HBA_EVENT_LOG_LIMIT_MIN;
			} else if (limit > EventLogConstants.HBA_EVENT_LOG_LIMIT_MAX) {
				limit = EventLogConstants.HBA_EVENT_LOG_LIMIT_MAX;
			}
			
			if (m_EventLogConfig == null) {
				MainEntryPoint.getService().warn
				("callBackGetEventLogConfig/m_EventLogConfig is null... should never get here.", 
						CallBackUtil.callBackTrace);
				
				m_ClientHostName = Window.Location.getHostName();
				m_EventLogConfig = new Event_HBALogConfig();
				m_EventLogConfig.setClientHostname(m_ClientHostName);
			}
			m_EventLogConfig.setEventLogSize(limit);
			m_EventLogConfig.setAutoArchive(results.isAutoArchive());
			m_EventLogConfig.setAutoArchinveLogSize(results.getAutoArchinveLogSize());
			m_EventLogConfig.setSessionId(results.getSessionId());
			m_EventLogConfig.getSessionIdString();

			// The name is fixed for the session: later config callbacks keep it because
			// m_ArchiveFilename is no longer null.
			if (!m_HasEventLogConfigSet && m_ArchiveFilename == null) {
				m_ArchiveFilename = 
					"EventLog_" +
					Event_HBALogManager.m_ClientHostName + "_" +
					m_EventLogConfig.getSessionId() +
					".rtf";
			}
			
			m_HasEventLogConfigSet = true;
		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			MainEntryPoint.instance().displayMesageOnMainPage
				("Get event log config failed.", 1);
		}
	};

	//Only instance or our class
	public static Event_HBALogManager instance(){
		// m_instance is null only after finalize has run, in which case a fresh manager is built;
		// otherwise the eager instance is returned.
		synchronized(Event_HBALogManager.class){
			if (m_instance == null) {
				m_instance	= new Event_HBALogManager();
			}
		}
		return m_instance;
	}

	public void addEvent_HBAListener(Event_HBAListener listener) {
		m_Event_HBAListeners.addElement(listener);
	}

	public void removeEvent_HBAListener(Event_HBAListener listener) {
		m_Event_HBAListeners.removeElement(listener);
	}

	//The property table column index
	public static int getSortColumn() {
		return m_SortColumn;
	}

	//Are we sorting ascending
	public static boolean isAscending() {
		return m_Ascending;
	}
	
	//The property table column index
	public static void setSortColumn(int column) {
		m_SortColumn = column;
	}
	
	//If we are sorting this column ascending
	public static void setSortcolumn(int column, boolean ascending) {
		m_SortColumn = column;
		m_Ascending = ascending;
	}
	
	
	//Fire one event to all the listeners
	private void notifyListeners(Event_HBAEntry alarm) {
		Event_HBAListener[] listeners;
		// The copy is taken under the Vector's lock so the notification below works on a snapshot.
		synchronized(m_Event_HBAListeners) {
			listeners = new Event_HBAListener[m_Event_HBAListeners.size()];
			m_Event_HBAListeners.copyInto(listeners);
		}
		if (listeners.length > 0) {
			Event_HBANotifyTimer event_notifyTimer = new 
			Event_HBANotifyTimer(alarm, listeners);
                        // The notifier is run immediately on the calling thread through run()
                        // rather than being scheduled.
                        event_notifyTimer.run();
		}
	}
	
	//Pass the whole event list to all the listeners
	private void notifyUpdateListeners(Event_HBAEntry[] entries) {
		Event_HBAListener[] listeners;

		// Unlike the other two notify methods, this calls updateEventList on each listener
		// directly.
		if ((m_Event_HBAListeners != null) && (m_Event_HBAListeners.size() > 0)) {
			synchronized(m_Event_HBAListeners) {
				listeners = new Event_HBAListener[m_Event_HBAListeners.size()];
				m_Event_HBAListeners.copyInto(listeners);
			}
			for (int i = 0; i < listeners.length; i++) {
				listeners[i].updateEventList(entries);
			}
		}
	}
	
	//Notify the removed entries to all the listeners
	private void notifyListeners(Event_HBAEntry[] entries, 
								Event_HBAListener initiator,
								boolean removeAll) {
		Event_HBAListener[] listeners;
		
		synchronized(m_Event_HBAListeners) {
			listeners = new Event_HBAListener[m_Event_HBAListeners.size()];
			m_Event_HBAListeners.copyInto(listeners);
		}
		// The whole listener snapshot goes to the notifier together with the initiator and the
		// removeAll flag.
		if (listeners.length > 0) {
			Event_HBANotifyTimer event_notifyTimer = 
				new Event_HBANotifyTimer(entries, listeners, initiator, removeAll);
			event_notifyTimer.run();
		}
	}



/*	
 * 	Event Log entries...
*/
	final AsyncCallback<Event_HBAEntry> callBackAddEventLogEntry = 
		new AsyncCallback<Event_HBAEntry>() {
			@Override
			public void onSuccess(Event_HBAEntry result) {
				// The server echoes the stored entry. Only client events are added to the local
				// list here, because addEntryNoSync stores non-client events before sending them.
				if (result != null) {
					Event_HBAEntry entry = result;
					
					if (entry.isClientEvent()) {
						notifyListeners(entry);
						if (m_EventNonFilteredList == null){
							
							m_EventNonFilteredList = new Vector<Event_HBAEntry>();
						
                                }				
                            if (m_EventNonFilteredList != null){
                                m_EventNonFilteredList.add(entry);
                            }else{
                                MainEntryPoint.instance().updateApplicationEvents
                                       ("Possible out of memory while adding event entries.",
                                       3);
                            }	
                        }
				} else {
					// A null result is traced and nothing is stored.
					MainEntryPoint.getService().traceAt
					(400,
							"Event_HBALogManager/" +
							"callBackAddEventLogEntry/onSucces got null result.", 
							CallBackUtil.callBackTrace);
				}
			}
			
			@Override
			public void onFailure(Throwable caught) {
				caught.printStackTrace();
				MainEntryPoint.getService().traceAt
				(400,
						"Event_HBALogManager/" +
						"callBackAddEventLogEntry/onFailure: " + 
						caught.getMessage(), 
						CallBackUtil.callBackTrace);
			}
	};
	

	
	//Add an entry to the event log
	public synchronized void addEntry(Event_HBAEntry entry) {
            if (entry == null) {
                MainEntryPoint.getService().traceAt
                                (400,
                                    "Event_HBALogManager/addEntry/the entry to be added is null: " + entry + ". Exiting...", 
                                    CallBackUtil.callBackTrace);
                return;
            }
            
                // Re-sends the entry's own timestamp, with -1 as the sequence type and the entry
                // key in the seqNumber position.
                addEntryNoSync(entry.getTimeStamp(), 
                             entry.getHostName(),
                             entry.getUniqueID(),
                             entry.getProtocol(),
                             entry.getApplicationType(),
                             entry.getDescription(),
                             entry.getSeverity(),
                             -1,
                             entry.getKey()
                             );
                return;
            
	}
	
	/**
	 * A null timestamp makes addEntryNoSync stamp the entry with the current time, and
	 * applicationType is fixed at 0.
	 */
	public synchronized void addEntry(String hostName,
										String adapterUniqueId,
										String protocol,
										String description, 
										int severity,
										int seqType,
										long seqNumber) {
		addEntryNoSync(null, 
						hostName,
						adapterUniqueId,
						protocol,
						0,
						description,
						severity,
						seqType,
						seqNumber);
	}
	
	//Add an entry to the event log and send it to the server
	private void 
	addEntryNoSync(Date timeStamp,
					String hostname,
					String adapterUniquieId,
					String protocol,
					int applicationType,
					String description, 
					int severityint,
					int typeSeq,
					long seqNumber) {
		
		
		// Callers hold this object's lock through the synchronized addEntry overloads, which is
		// why this method takes no lock itself.
		if ((timeStamp == null)) {
			timeStamp = new Date();
		}
		
		Event_HBAEntry newEvent_HBA = new Event_HBAEntry
		(timeStamp, hostname, adapterUniquieId, protocol, applicationType, description, severityint, 
			typeSeq, seqNumber);

		// Non-client events are stored and shown locally only while at least one listener is
		// registered; with no listeners they reach only the server. Client events wait for
		// callBackAddEventLogEntry.
		if ((m_Event_HBAListeners.size() > 0) && !newEvent_HBA.isClientEvent()) {
                    notifyListeners(newEvent_HBA);
                    if (m_EventNonFilteredList == null){
                        m_EventNonFilteredList = new Vector<Event_HBAEntry>();
			}
				
                    if (m_EventNonFilteredList != null){
                        m_EventNonFilteredList.add(newEvent_HBA);
                    }else{
                        MainEntryPoint.instance().updateApplicationEvents
                            ("Possible out of memory while adding event entries.",
                                        3);
                        MainEntryPoint.getService().traceAt
			(400,
                                        "Event_HBALogManager/addEntryNoSync " +
                                                "the event list should not be null. ", 
                                                CallBackUtil.callBackTrace);
                    }
		}
		// Every entry is sent with the current auto-archive flag, archive file name and counter.
		// m_EventLogConfig must already be set, which the constructor ensures.
		MainEntryPoint.getService().addEventLogEntry
			(newEvent_HBA, 
			 m_EventLogConfig.isAutoArchive(),
			 m_ArchiveFilename,
			 m_AutoArchiveEntryCount,
			 callBackAddEventLogEntry);
		
		// The counter restarts from the configured auto-archive log size only when the increment
		// lands exactly on zero.
		++m_AutoArchiveEntryCount;
		if (m_AutoArchiveEntryCount == 0) {
			m_AutoArchiveEntryCount = m_EventLogConfig.getAutoArchinveLogSize();
		}
	}
	
	static final AsyncCallback<Integer> 
	callBackRemoveEntries = new AsyncCallback<Integer>() {
		@Override
		public void onSuccess(Integer result) {
			// Only a positive removed count is traced. The local count is then refreshed from the
			// list size, which removeEntries has already reduced.
			if (result != null) {
				int numEntries = result.intValue();
				if (numEntries > 0) {
					MainEntryPoint.getService().traceAt
					(400,
							"Event_HBALogManager/" +
							"callBackRemoveEntries/onSucces " +
							"number entries removed: " + numEntries, 
							CallBackUtil.callBackTrace);
				}
			}
			
			if (m_EventNonFilteredList != null) {
				m_NumEventLogEntries = m_EventNonFilteredList.size();
			} else {
				MainEntryPoint.getService().traceAt
				(400,
						"Event_HBALogManager/callBackRemoveEntries " +
						"the event list should not be null. ", 
						CallBackUtil.callBackTrace);
			}
		}
		
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			MainEntryPoint.instance().displayMesageOnMainPage
				("Remove event entries failed.",
					3);
		}
	};	
	
	//Remove these entries from the event log
	public synchronized void removeEntries(Event_HBAEntry[] entries, Event_HBAListener initiator, boolean isClearAll) {
		
		// Null or empty input is traced and ignored, so no listener or server call happens.
		if ((entries == null) || (entries.length <= 0)) {
			MainEntryPoint.getService().traceAt
			(400,
					"Event_HBALogManager/removeEntries() " +
					"null or zero entries: " + entries, 
					CallBackUtil.callBackTrace);
			return;
		}
                
		
		// Null elements are dropped for the local removal, but the original array, nulls included,
		// goes to the listeners and the server.
		ArrayList<Event_HBAEntry> removeList = new ArrayList<Event_HBAEntry>();
		for (int i = 0; i < entries.length; ++i) {
			if (entries[i] != null) {
				removeList.add(entries[i]);
			}
		}
		
		//Remove locally, notify the initiating listener and remove on the server
		synchronized (m_EventNonFilteredList) {
			
			// If every element was null, nothing else happens. Matching for removeAll uses the
			// entries' equals method.
			if (!removeList.isEmpty()) {
				//remove from non filtered list
				m_EventNonFilteredList.removeAll(removeList);
			
				//Only the initiator is notified
				if (m_Event_HBAListeners.size() > 0) {
					// notifyListeners runs once for each registered listener equal to initiator.
					// It never runs if the initiator is not registered, and runs twice if it was
					// added twice; each run passes the full listener snapshot.
					Iterator<Event_HBAListener> it = m_Event_HBAListeners.iterator();
					while (it.hasNext()) {
						Event_HBAListener thisListener = it.next();
						if (thisListener.equals(initiator)) {
							notifyListeners(entries, initiator, isClearAll);
						}
					}
				}
				// The server request is sent whether or not any listener was notified.
				MainEntryPoint.getService().removeEventLogEntries
				(entries, isClearAll, callBackRemoveEntries);
			}
		}
	}

// 	Event Log Entries
	final AsyncCallback<Event_HBAEntry[]> 
	callBackGetEntries = new AsyncCallback<Event_HBAEntry[]>(){
		@Override
		public void onSuccess(Event_HBAEntry[] events) {
			// Keeps only the newest eventLimit entries and appends them without clearing the list.
			// For example, 1200 entries with a limit of 1000 give startRecrod 200, so indexes 200
			// to 1199 are added and null slots are skipped.
			if (events != null) {
				int numEntries = events.length;
				
				int startRecrod = 0;
				int eventLimit = getEventLimit();
				if (numEntries > eventLimit) {
					startRecrod = numEntries - eventLimit;
				}
				if (numEntries > 0) {
					// The count stores the full array length even when the head was skipped, and
					// listeners receive the untrimmed array.
					m_NumEventLogEntries = numEntries;
					for (int i = startRecrod; i < m_NumEventLogEntries; ++i) {
						if (m_EventNonFilteredList != null && events[i] != null) {
							m_EventNonFilteredList.add(events[i]);
						}
					}
					notifyUpdateListeners(events);
				}
			}
		}

		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			MainEntryPoint.getService().traceAt
			(400,
					"Event_HBALogManager/" +
					"callBackGetEntries/onFailure: " + 
					caught.getMessage(),
					CallBackUtil.callBackTrace);
		}
	};
			
	//Get the event entries from the server
	public synchronized void getEntries() {
		String[] hostList = null;
		
		// Asks with host names and IPs, where the constructor asks with host names only. With no
		// connected hosts, no request is made.
		if(m_ConnectionManager != null){
			hostList = m_ConnectionManager.getConnectedHostNamesAndIPs();
		}
                if (hostList != null && hostList.length > 0){
                    MainEntryPoint.getService().getEventLogEntries(hostList, callBackGetEntries);
                }

	}	
	
	
	/**
	 * Parses a removal notice carried in arg.param, where entries are separated by semicolons,
	 * line breaks or tabs. iParam selects remove-all when it equals EVENT_REMOVE_ALL. Any
	 * exception from parsing, including bad numbers or dates, is caught here and traced.
	 */
	public synchronized void handleRemoveEntries (ALARM arg) {
		StringTokenizer tokenizer;
		try {
			String delims = ";\n\r\t";
			
			if (arg.param != null) {
				tokenizer = new StringTokenizer((new String(arg.param)).trim(), delims);
				
				int removeType = arg.iParam;
				removeEntryNotification(tokenizer, removeType);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			MainEntryPoint.getService().traceAt
			(400,
					"Event_HBALogManager/" +
					"FC handleRemoveEntries exception: " + 
					ex.getMessage(), 
					CallBackUtil.callBackTrace);
		}
	}	
	
	/**
	 * Same as the FC variant, except the first split is on semicolons only. That is the set
	 * countTokens uses to size the array.
	 */
	public synchronized void handleRemoveEntries (com.rennemex.qms.hba.gwt.client.rpc.ethernet.ALARM arg) {
		StringTokenizer tokenizer;
		try {
			String delims = ";";
			
			if (arg.param != null) {
				tokenizer = new StringTokenizer((new String(arg.param)).trim(), delims);
				
				int removeType = arg.iParam;
				removeEntryNotification(tokenizer, removeType);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			MainEntryPoint.getService().traceAt
			(400,
					"Event_HBALogManager/" +
					"Ethernet handleRemoveEntries exception: " + 
					ex.getMessage(),
					CallBackUtil.callBackTrace);
		}
	}
	
	
	/**
	 * Builds one Event_HBAEntry per entry string, then notifies the listeners with no initiator.
	 */
	private void removeEntryNotification(StringTokenizer tokenizer,
										 int removeType) {
		String delims = ";\n\r\t";
		String entryDelims = ",";
		// Each entry is "key,severity,timestamp,hostname,adapterId,protocol,description"
		int numEntries = tokenizer.countTokens();
		
		Event_HBAEntry[] events = new Event_HBAEntry[numEntries];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			// Passing delims switches the tokenizer to this set for all later tokens too. After
			// the first entry, Ethernet payloads are therefore also split at newlines, carriage
			// returns and tabs.
			String entryString = tokenizer.nextToken(delims);
			StringTokenizer fieldTokenizer = new StringTokenizer(entryString, entryDelims);
			
			try {
				// Missing fields stay empty strings. An empty key or severity makes parseLong or
				// parseInt throw NumberFormatException, and an empty timestamp makes the Date
				// constructor throw. The handlers catch these, not the NoSuchElementException
				// block below.
				String severity = "";
				String timestamp = "";
				String hostnameString = "";
				String adapterUniqueId = "";
				String protocol = "";
				String description  = "";
				
				if (fieldTokenizer.hasMoreTokens()) {
					String key = fieldTokenizer.nextToken();
					if (fieldTokenizer.hasMoreTokens()) {
						severity = fieldTokenizer.nextToken();
					}
					if (fieldTokenizer.hasMoreTokens()) {
						timestamp = fieldTokenizer.nextToken();
					}
					if (fieldTokenizer.hasMoreTokens()) {
						hostnameString = fieldTokenizer.nextToken();
					}
			
					if (fieldTokenizer.hasMoreTokens()) {
						adapterUniqueId = fieldTokenizer.nextToken();
					}
					if (fieldTokenizer.hasMoreTokens()) {
						protocol = fieldTokenizer.nextToken();
					}
					if (fieldTokenizer.hasMoreTokens()) {
						// A comma inside the description splits it, so only the text before the
						// first such comma is kept.
						description = fieldTokenizer.nextToken();
					}
					events[i++] = new Event_HBAEntry(new Date(timestamp), 
							hostnameString,
							adapterUniqueId, protocol,
							0,
							description, 
							Integer.parseInt(severity),
							Long.parseLong(key));
				} else {
					// An entry made only of commas yields no tokens and stops the loop. Any slots
					// not filled stay null in the array sent to listeners.
					break;
				}
			}
			catch(NoSuchElementException nsee) {
				nsee.printStackTrace();
				MainEntryPoint.getService().traceAt
				(400,
						"Event_HBALogManager/" +
						"removeEntryNotification got exception: " + 
						nsee.getMessage(),
						CallBackUtil.callBackTrace);
			}
		}
		
		// Any removeType other than EVENT_REMOVE_ALL is treated as a partial removal.
		boolean removeAll = (removeType == EVENT_REMOVE_ALL);
		notifyListeners(events, null, removeAll);
	}
	
	/**
	 * Does nothing when both column and direction match the current ones. It also does nothing
	 * when the non-filtered list is empty, and then the stored column and direction stay
	 * unchanged.
	 */
	public void sortEntires(int sortColumn, boolean ascending) {
		if ((sortColumn == m_SortColumn) && (m_Ascending == ascending)) {
			return;
		}

		if ((m_EventNonFilteredList != null) && (!m_EventNonFilteredList.isEmpty())) { 
			/* ReSort the list*/
			if ((sortColumn >= -1) &&
					(sortColumn <= 5)) {
				m_SortColumn = sortColumn;
			} else {
				m_SortColumn = -1;
			}
			
			// The ordering is held statically on Event_HBAEntry, so it must be set before
			// Collections.sort compares the entries. The sort applies to m_EventSortedList, not to
			// the list checked above.
			m_Ascending = ascending;
			
			//step 1: set the sort Column index and Ascending
			Event_HBAEntry.setSortColumn(m_SortColumn, m_Ascending);
			
			//step 2: sort the list using the ordering of Event_HBAEntry
			Collections.sort(m_EventSortedList);
		}
	}

	/**
	 * The row is 1-based and capped at the event limit: row 1 reads index 0, and row 1500 with a
	 * limit of 1000 reads index 999. The row must also fall within the sorted list, or get throws.
	 * A new Event_HBAEntry built from the stored one is returned.
	 */
	public Event_HBAEntry getSortedEntryByRow(int row) {
		if (row <= 0) {
			MainEntryPoint.instance().displayMesageOnMainPage
				("Get sorted event entry got wronng row number: " + row,
						2);
			return null;
		}
		
		int newRows = row;
		int limit = Event_HBALogManager.getEventLimit();
		if (row > limit) {
			newRows = limit;
		}
		
		return new Event_HBAEntry(m_EventSortedList.get(newRows - 1));
	}
	
	/**
	 * Returns the shared Vector itself, so changes made by the caller edit the log.
	 */
	public Vector<Event_HBAEntry> getEventLogEntries() {
		return m_EventNonFilteredList;
	}
	
	final static AsyncCallback 
		callBackSetEventLogLimit = new AsyncCallback(){

			@Override
			public void onSuccess(Object result) {
				// Reports success or failure of setting the log limit on the main page.
				MainEntryPoint.instance().displayMesageOnMainPage
					("Set event log limit succeed.", 
							2);
			}

			@Override
			public void onFailure(Throwable caught) {
				caught.printStackTrace();
				MainEntryPoint.instance().displayMesageOnMainPage
					("Set event log limit failed.", 
							3);
			}
		};
	
	
	@Override
	protected void finalize() throws Throwable {
		// Clearing m_instance lets instance() build a new manager. The static lists are left null;
		// getNumEventLogEntries and the add paths recreate the non-filtered list on demand.
		m_instance = null;
		if (m_EventNonFilteredList != null && !m_EventNonFilteredList.isEmpty()) {
			m_EventNonFilteredList.clear();
		}
		m_EventNonFilteredList = null;
		
		if ((m_EventSortedList != null) && (!m_EventSortedList.isEmpty())) {
			m_EventSortedList.clear();
		}
		m_EventSortedList = null;
		
		if (m_Event_HBAListeners != null && !m_Event_HBAListeners.isEmpty()) {
			m_Event_HBAListeners.clear();
		}
		m_Event_HBAListeners = null;
		
		super.finalize();
	}

	public Event_HBAFilter getEventFilter() {
		return m_EventFilter;
	}

	public void setEventFilter(Event_HBAFilter m_EventFilter) {
		// Assigns the static filter, so the value is shared by every instance.
		Event_HBALogManager.m_EventFilter = m_EventFilter;
	}
	
	public static int getNumEventLogEntries() {
		// Recounts from the list rather than trusting the cached value. A null list is replaced
		// with an empty one and 0 is returned.
		m_NumEventLogEntries = 0;
		if (m_EventNonFilteredList != null){
			m_NumEventLogEntries = m_EventNonFilteredList.size();
		
		}else{
			m_EventNonFilteredList = new Vector<Event_HBAEntry>();		
		}
		
		return m_NumEventLogEntries;
	}

	public static int getEventLimit() {
		// Falls back to HBA_EVENT_LOG_LIMIT_DEFAULT only when no config object exists. Before the
		// server config arrives, it returns whatever size the new config object holds.
		int limit = EventLogConstants.HBA_EVENT_LOG_LIMIT_DEFAULT;
		
		if (m_EventLogConfig != null) {
			limit = m_EventLogConfig.getEventLogSize();
		}
		return limit;
	}


	
	public void
	deleteArchiveEventLog() {
		// Deletes the archive file only when auto-archive is on and the config callback has built
		// a filename.
		if ((m_ArchiveFilename != null) && 
			(m_EventLogConfig != null) &&
			(m_EventLogConfig.isAutoArchive())) {
			MainEntryPoint.getService().deleteEventLogFile (
					                m_ArchiveFilename,
							callbackDeleteArchiveEventLog);
		}
	}
	
	final AsyncCallback<Integer>
	callbackDeleteArchiveEventLog = new AsyncCallback<Integer>() {
		
		@Override
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			MainEntryPoint.instance().displayMesageOnMainPage
			("Archive event log file deletion failed with exception.",
					3);
		}

		@Override
		public void onSuccess(Integer result) {
			String outString = "Archive event log file deleted.";
			int outLevel = 2;
			
			// A result of 0 counts as success; null or any other value is reported as a failure.
			if ((result == null) ||
					(result.intValue() != 0)) {
				outString = "Archive event log file deletion failed.";
				outLevel = 3;
			}
			MainEntryPoint.instance().displayMesageOnMainPage(outString, outLevel);
		}
		
	};
		
	
	
	
	
	public Event_HBALogConfig getEventLogConfig() {
		// Until the server config has arrived, each call fills in a missing host name and requests
		// the config again. The object is returned at once, and its fields change later when the
		// callback copies into it.
		if (!m_HasEventLogConfigSet) {
			
			String clientHostname =
				m_EventLogConfig.getClientHostname();
			if (clientHostname == null || clientHostname.isEmpty()) {
				m_EventLogConfig.setClientHostname(m_ClientHostName);
			}
			
			
			MainEntryPoint.getService().getEventLogConfig 
				(m_EventLogConfig, callBackGetEventLogConfig);
		}
		return m_EventLogConfig;
	}

	public void setEventLogConfig(Event_HBALogConfig eventLogConfig) {
		// Replaces the config object and pushes it to the server; eventLogConfig must not be null.
		// m_HasEventLogConfigSet is left as is, so a pending config callback may still overwrite
		// these fields.
		m_EventLogConfig = eventLogConfig;
		
		
		String clientHostname = m_EventLogConfig.getClientHostname();
		if (clientHostname == null || clientHostname.isEmpty()) {
			m_EventLogConfig.setClientHostname(m_ClientHostName);
		}
		
		
		MainEntryPoint.getService().setEventLogConfig 
		(m_EventLogConfig, CallBackUtil.callBackTrace);
	}

	public static String getClientHostName() {
		return m_ClientHostName;
	}
	
	public boolean isAutoArchive() {
		boolean isAutoArchive=false;
		
		// Reports false until the server config has been received, whatever the local config's
		// flag holds.
		if (m_HasEventLogConfigSet && (m_EventLogConfig != null)) {
			isAutoArchive = m_EventLogConfig.isAutoArchive();
		}
		return isAutoArchive;
	}

	public String getArchiveFilename() {
		return m_ArchiveFilename;
	}
	
}
