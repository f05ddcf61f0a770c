/*
 * Manages the server-side list of HBA event entries held by the superclass, and the files in the
 * logs folder under the base directory. getEventlogConfig builds a client's log settings from node
 * properties and clamps each number to its constant range. It also records the polling interval,
 * the auto-archive flag and the archive limit in shared superclass fields, which
 * archiveEventLogEntry later reads through the singleton. removeEntries drops matching entries,
 * then queues one alarm on each affected host's client thread so that its agent clears them too.
 * deleteLogFile, archiveEventLogEntry and exportEventLogEntry first check, by canonical path, that
 * the file they are given lies inside the logs folder.
 */
package com.rennemex.qms.hba.gwt.server.events;

import com.rennemex.qms.hba.com.Alarm;
import com.rennemex.qms.hba.com.ComThread;
import com.rennemex.qms.hba.com.NetRPCThread;
import com.rennemex.qms.hba.com.RPCThread;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBAEntry;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogConfig;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;
import com.rennemex.qms.hba.gwt.server.shared.EventLogConstants;
import com.rennemex.qms.hba.rpc.fc.ALARM;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Event_HBAEntryManager extends Entry_HBAManager
{
    
    /**
     * Single shared instance, created on the first call to instance() and reused afterwards.
     */
    private static Event_HBAEntryManager m_Instance = null;
    /**
     * Named codes for the two removal modes; the alarm built in removeEntries puts the same 0 and
     * 1 values in iParam.
     */
    public final static int EVENT_REMOVE_ENTRIES = 0;
    public final static int EVENT_REMOVE_ALL = 1;
    /**
     * Source of the random session ids that getEventlogConfig assigns when the incoming config has
     * none.
     */
    SecureRandom randomGenerator = new SecureRandom();
    
    /**
     * Private so that callers obtain the object only through instance().
     */
    private Event_HBAEntryManager() 
    { 
    }
    
    /**
     * Returns a new config built from the given one and completed from node properties, or null
     * when the input or its client hostname is missing; the size, archive and session setters
     * below act on the new object, not the argument.
     */
    public Event_HBALogConfig getEventlogConfig(Event_HBALogConfig eventLogConfig)
    {
        if(eventLogConfig == null)
        {
            Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/getEventlogConfig got null input for eventLogConfig.");
            return null;
        }
        
        Event_HBALogConfig newEventLogConfig = new Event_HBALogConfig(eventLogConfig);
        String clientHostname = newEventLogConfig.getClientHostname();
        if(clientHostname == null || clientHostname.isEmpty())
        {
            Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/getEventlogConfig client hostname is null or an empty string.");
            return null;
        }
            
        // Get the event log size for this client, first look for event log size
        // in the node property for this particular client node the request is coming from.
        String evetnLogSizePropertyValue = 
                Utilities.getProperty("node.event.hba.log.size." + newEventLogConfig.getClientHostname());
        
        // Could not find the propery for this particular client, so look for
        // common event log size for all client nodes.
        if(evetnLogSizePropertyValue == null || evetnLogSizePropertyValue.isEmpty())
        {
            evetnLogSizePropertyValue = Utilities.getProperty("node.event.hba.log.size");
        }
        
        // Could not find either the client specific or common node property 
        // for event log size, so application would use the config
        // object event log size as default value.
        if(evetnLogSizePropertyValue != null && !evetnLogSizePropertyValue.isEmpty())
        {
            // Clamp the configured size to the allowed range.
            Integer limit = new Integer(evetnLogSizePropertyValue);
            // new Integer throws NumberFormatException on a non-numeric property, and nothing here
            // catches it. Example: a value below HBA_EVENT_LOG_LIMIT_MIN becomes the minimum, one
            // above the maximum becomes the maximum, and anything in between is kept.
            if(limit < EventLogConstants.HBA_EVENT_LOG_LIMIT_MIN)
            {
                limit = EventLogConstants.HBA_EVENT_LOG_LIMIT_MIN;
            }
            else if(limit > EventLogConstants.HBA_EVENT_LOG_LIMIT_MAX)
            {
                limit = EventLogConstants.HBA_EVENT_LOG_LIMIT_MAX;
            }
            newEventLogConfig.setEventLogSize(limit);
        }
        
        
        // The polling interval goes only into the shared field m_EventPollingInterval, never into
        // the returned config; without the property it is reset to the default on each call.
        String alarmPollingIntervalStringValue = 
                Utilities.getProperty("node.event.hba.polling.interval");
        Integer eventPollingInterval = EventLogConstants.HBA_EVENT_EVENT_POLLING_INTERVAL_DEFAULT;
        if(alarmPollingIntervalStringValue != null && !alarmPollingIntervalStringValue.isEmpty())
        {
            eventPollingInterval = new Integer(alarmPollingIntervalStringValue);
            if(eventPollingInterval < EventLogConstants.HBA_EVENT_EVENT_POLLING_INTERVAL_MIN)
            {
                eventPollingInterval = EventLogConstants.HBA_EVENT_EVENT_POLLING_INTERVAL_MIN;
            }
            else if(eventPollingInterval > EventLogConstants.HBA_EVENT_EVENT_POLLING_INTERVAL_MAX)
            {
                eventPollingInterval = EventLogConstants.HBA_EVENT_EVENT_POLLING_INTERVAL_MAX;
            }
        }
        // Overwritten on every call, so the most recent client to fetch its config sets the
        // interval used by all.
        m_EventPollingInterval = eventPollingInterval;
        
        // A missing or non-"true" value leaves both flags untouched, so a shared flag turned on
        // earlier, here or by setEventlogConfig, stays on for later calls.
        String autoArchiveStringValue = 
                Utilities.getProperty("node.event.hba.auto.archive");
        // Only an explicit "true" property turns auto archive on here.
        if("true".equalsIgnoreCase(autoArchiveStringValue))
        {
            newEventLogConfig.setAutoArchive(true);
            m_AutoArchive = true;
        }
        
        String autoArchiveLogSizeStringValue = 
                Utilities.getProperty("node.event.hba.auto.archive.log.size");
        // Clamped like the log size, then stored both in the config and in the shared limit that
        // archiveEventLogEntry compares the entry index against.
        if(autoArchiveLogSizeStringValue != null && !autoArchiveLogSizeStringValue.isEmpty())
        {
            Integer autoArchiveLogSize = new Integer(autoArchiveLogSizeStringValue);
            if(autoArchiveLogSize < EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MIN)
            {
                autoArchiveLogSize = EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MIN;
            }
            else if(autoArchiveLogSize > EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MAX)
            {
                autoArchiveLogSize = EventLogConstants.HBA_EVENT_AUTO_ARCHIVE_LOG_LIMIT_MAX;
            }
            newEventLogConfig.setAutoArchinveLogSize(autoArchiveLogSize);
            m_AutoArchiveLogLimit = autoArchiveLogSize;
        }
            
        // A session id of 0 marks a config with no session yet. The string form is the lower-cased
        // hostname, an underscore and a space, then the number; host "NodeA" with id 42 gives
        // "nodea_ 42". A random draw of 0 leaves the id at 0, so a later call assigns again.
        if (newEventLogConfig.getSessionId() == 0)
        {
            newEventLogConfig.setSessionId(randomGenerator.nextInt());
            newEventLogConfig.setSessionIdString(newEventLogConfig.getClientHostname().toLowerCase()+"_ "+newEventLogConfig.getSessionId());
        }
        
        // Uses the shared flag, which may still be true from an earlier call even when this call
        // did not set the config's own flag.
        if(m_AutoArchive)
        {
            createArchiveFile(newEventLogConfig);
        }
        
            
        return newEventLogConfig;
    }
    
    /**
     * Ensures the logs folder exists and creates an empty file at the config's archive filename,
     * using that name as a path exactly as given. Returns quietly on a null config or an empty
     * filename, and logs exceptions instead of throwing them.
     */
    private void createArchiveFile(Event_HBALogConfig config)
    {
        if(config == null)
        {
            Trace.warn("Event_HBAEntryManager/createArchiveFile got null pointer fo event log config object.  Exiting.. ");
            return;
        }
        
        String archiveFolder = MainEntryPoint.baseDir + "logs";

        if(archiveFolder == null || archiveFolder.isEmpty())
        {
            return;
        }
        
        File archiveFolderFile = new File(archiveFolder);
        if(!archiveFolderFile.exists())
        {
            // mkdir makes only the last directory level, so the base directory must already exist
            // for the folder to be created.
            archiveFolderFile.mkdir();
        }
        
        try
        {
            String archiveFilename = config.getArhiveFilename();
            if(archiveFilename == null || archiveFilename.isEmpty())
            {
                return;
            }
            
            File archiveFile = new File(archiveFilename);
            // createNewFile does nothing when the file already exists, so repeated calls keep the
            // existing archive content.
            archiveFile.createNewFile();
            
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
            Trace.warn("Event_HBAEntryManager/getEventlogConfig throws IOException: " + ioe.getMessage() + " caused by " + ioe.getCause());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Trace.warn("Event_HBAEntryManager/getEventlogConfig throws exception: " + e.getMessage() + " caused by " + e.getCause());
        }
    }
    
    /**
     * Applies a config sent by the client. It updates the shared auto-archive flag and limit, then
     * stores the per-client log size and the global archive settings as node properties, which
     * getEventlogConfig reads back. Returns the same object it was given, or null for null input.
     */
    public Event_HBALogConfig setEventlogConfig(Event_HBALogConfig eventLogConfig)
    {
        if(eventLogConfig == null)
        {
            Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/setEventlogConfig got null input for eventLogConfig.");
            return null;
        }
        
        m_AutoArchive = eventLogConfig.isAutoArchive();
        m_AutoArchiveLogLimit = eventLogConfig.getAutoArchinveLogSize();
        // Saved under the hostname-specific key, which getEventlogConfig checks before the common
        // key, so this size applies to this client only; the two archive properties below have no
        // hostname and apply to every client.
        Utilities.setProperty("node.event.hba.log.size." + eventLogConfig.getClientHostname(), "" + eventLogConfig.getEventLogSize());
        String autoArchiveStringValue = (m_AutoArchive) ? "true" : "false";
        Utilities.setProperty("node.event.hba.auto.archive", autoArchiveStringValue);
        Utilities.setProperty("node.event.hba.auto.archive.log.size", "" + m_AutoArchiveLogLimit);
        
        // Create the archive file object so we don't have to worry about it
        // when application tries to add entries after this.
        if(m_AutoArchive)
        {
            createArchiveFile(eventLogConfig);
        }
            
        return eventLogConfig;
    }
    
    @Override
    public void setAutoArchive(boolean isAutoArchivne)
    {
        // Writes the property only when the flag actually changes, so repeated calls with the same
        // value leave the stored properties untouched.
        if(m_AutoArchive != isAutoArchivne)
        {
            m_AutoArchive = isAutoArchivne;
            String flag = (m_AutoArchive) ? "true" : "false";
            Utilities.setProperty("node.event.hba.auto.archive", flag);
        }
    }

    public static Event_HBAEntryManager instance()
    {
        if(m_Instance == null)
        {
            m_Instance = new Event_HBAEntryManager();
        }
        return m_Instance;
    }
    
    /**
     * Adds the event to the event list; the archive file name and index are not used here.
     * @param entry
     */
    public Event_HBAEntry addEntry(Event_HBAEntry entry, String archiveFilename, int currentIndex)
    {
        // Delegates to the superclass's addEntryNoSync, exactly as the one-argument overload does.
        return super.addEntryNoSync(entry);
    }
    
    
    @Override
    public Event_HBAEntry addEntry(Event_HBAEntry entry)
    {
        return super.addEntryNoSync(entry);
    }
    
    /**
     * Collects the distinct lower-cased host names of the non-null events in first-seen order;
     * hosts "A", "a" and "B" give [a, b]. A null array gives an empty list.
     */
    List<String> getConnectedHostList(Event_HBAEntry[] events)
    {
        List<String> hostList = new ArrayList<String>();
        if(events != null)
        {
            int len = events.length;
            for(int i = 0; i < len; i++)
            {
                if(events[i] != null && events[i].getHostName() != null)
                {
                    String hostname = events[i].getHostName().toLowerCase();
                    if(!hostList.contains(hostname))
                    {
                        hostList.add(hostname);
                    }
                }
            }
        }
        return hostList;
    }

    /**
     * Removes entries from the shared list, then asks each affected host's agent to clear them.
     * With removeAll, every stored entry whose host matches a host among the given events is
     * removed; otherwise stored entries are matched on unique key, ignoring case. The count grows
     * once for each pair of input event and matching stored entry.
     */
    public synchronized int removeEntries(Event_HBAEntry[] events, boolean removeAll)
    {
        if(events == null)
        {
            Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/removeEntries/event array is null. No entry to be written.");
            return 0;
        }
        
        Event_HBAEntry thisEvent = null;
        int numRemoved = 0; 
        int len = events.length;
        
        // The host list comes from the requested events, not from the stored ones, so in both
        // modes only hosts named in the request are affected and notified.
        List<String> connectedHhostList = getConnectedHostList(events);
        ArrayList<Event_HBAEntry> removeList = new ArrayList<Event_HBAEntry>();
        // Example: the input holds one event from host A, and the list holds three A entries and
        // two B entries; the three A entries are removed and 3 is returned.
        if(removeAll)
        {
            Iterator<Event_HBAEntry> it = m_EventList.iterator();
            while (it.hasNext()) 
            {
                thisEvent = it.next();
                if(thisEvent != null && thisEvent.getHostName() != null)
                {
                    String hostname = thisEvent.getHostName().toLowerCase();
                    if(connectedHhostList.contains(hostname))
                    {
                        removeList.add(thisEvent);
                        numRemoved++;
                    }
                }
            }
        }
        else
        {
            for(int i = 0; i < len; i++)
            {
                synchronized(m_EventList)
                {
                    Iterator<Event_HBAEntry> it = m_EventList.iterator();
                    while (it.hasNext()) 
                    {
                        thisEvent = it.next();
                        // In this mode every element of events must be non-null, because its key
                        // is read directly; stored entries with a null key are skipped.
                        if(thisEvent != null && thisEvent.getUniqueKey() != null && thisEvent.getUniqueKey().equalsIgnoreCase(events[i].getUniqueKey()))
                        {
                            removeList.add(thisEvent);
                            numRemoved++;
                        }
                    }
    
                }
            }
        }
        
        // Deleting after both loops, from the collected removeList, keeps the list unchanged while
        // the iterators above are still walking it.
        if(!removeList.isEmpty())
        {
            m_EventList.removeAll(removeList);
        }
        
        Object[] hosts = connectedHhostList.toArray();
        // The len > 0 test skips every notification when the input array is empty.
        for(int i = 0; hosts != null && i < hosts.length && len > 0; i++)
        {
            ComThread rpct = null;
            try
            {
                InetAddress address = InetAddress.getByName((String) hosts[i]);
                // Looks the host's client thread up with FC_TYPE first and falls back to ETH_TYPE
                // when that finds nothing.
                if ((rpct = (RPCThread) GWTTestServiceImpl.findClient(address, GWTTestServiceImpl.FC_TYPE)) == null)
                {
                    rpct = (NetRPCThread) GWTTestServiceImpl.findClient(address, GWTTestServiceImpl.ETH_TYPE);
                }
                
                // Hosts with no thread, or with a thread that has stopped, are skipped without
                // notice.
                if(rpct != null && rpct.isAlive())
                {
                    ALARM arg = new ALARM();
                    // iParam carries the removal mode: 0 for selected entries and 1 for
                    // remove-all, the values of EVENT_REMOVE_ENTRIES and EVENT_REMOVE_ALL.
                    arg.iParam = 0;
                    if(removeAll)
                    {
                        arg.iParam = 1;
                    }
                    
                    arg.iType = 50;
                    // here only need to pass on the event object to clear.
                    StringBuffer infoString = new StringBuffer();
                    // Each host receives the same payload, the packet form of every requested
                    // event joined together, not only the events from that host; when the joined
                    // text is empty, param is left unset.
                    for(int j = 0; j < events.length; j++)
                    {
                        infoString.append(events[j].toPacket());
                    }
                    if(infoString.length() > 0)
                    {
                        arg.param = infoString.toString().toCharArray();
                    }
                    
                    Alarm alarm = new Alarm(0L, 0, arg);
                    // Checks the concrete thread type so that insertAlarm is called through the
                    // matching class.
                    if(rpct instanceof RPCThread)
                    {
                        ((RPCThread)rpct).insertAlarm(alarm);
                    }
                    else if(rpct instanceof NetRPCThread)
                    {
                        ((NetRPCThread)rpct).insertAlarm(alarm);
                    }
                    else
                    {
                        Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/removeEntries/Unknow Alarm type: not FC alarm neither Nic alarm.");
                    }
                    
                }
            } 
            catch (Exception ex)
            {
                ex.printStackTrace();
                Trace.traceAt(Trace.LEVEL_TRACE, 
                              "Event_HBAEntryManager/removeEntries/exception while finding client agent: " + ex.getMessage() + ", skipping.");
                // Any failure, such as a host name that cannot be resolved, ends the notices for
                // the remaining hosts. The entries are already gone from the list by then, and the
                // count is still returned.
                return numRemoved;
             }
        }
            
        Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/removeEntries/end with removed " + numRemoved + " entries.");
        return numRemoved;
    }
    
    /**
     * True when the entry's host name equals any name in hostList, ignoring case. False, with a
     * trace message, when either argument is null. The entry's host name must not be null.
     */
    private boolean isRelevent(Event_HBAEntry thisEntry, String[] hostList)
    {
        boolean relevent = false;
        
        if(hostList != null && thisEntry != null)
        {
            for(int i = 0; i < hostList.length; i++)
            {
                if(thisEntry.getHostName().equalsIgnoreCase(hostList[i]))
                {
                    relevent = true;
                    break;
                }
            }
        }
        else
        {
            Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/isRelevent got a null for host list and/or the event entry");
        }
        return relevent;
    }

    /**
     * Returns an array as long as the whole list. Each slot holds the entry at the same list
     * position when its host is in hostList, and null otherwise, so callers must skip null slots.
     * Example: list [A1, B1, A2] with hostList {"a"} gives [A1, null, A2]. Returns null when the
     * list is empty.
     */
    public synchronized Event_HBAEntry[] getEntries(String[] hostList)
    {
        Event_HBAEntry[] entries = null;
        if(m_EventList != null && !m_EventList.isEmpty())
        {
            Event_HBAEntry thisEntry = null;
            int size = m_EventList.size();
            entries = new Event_HBAEntry[size];
            for(int i = 0; i < size; i++)
            {
                thisEntry = m_EventList.get(i);
                if(isRelevent(thisEntry, hostList))
                {
                    entries[i] = thisEntry;
                }
            }
        }
        return entries;
    }
    
    public int getNumberOfEntries()
    {
        int number = 0;
        // Returns 0 when the list field is null, as well as when the list is empty.
        if(m_EventList != null)
        {
            number = m_EventList.size();
        }
        return number;
    }
    
    /**
     * Deletes the given path only when its canonical form lies inside the logs folder under the
     * base directory. Returns 0 on success and -1 for null input, a path outside the folder, a
     * failed canonical lookup, a path that does not exist or a failed delete.
     */
    public int deleteLogFile(String logfileWithPath)
    {
        int status = -1;
        if(logfileWithPath != null)
        {
            File logFileHandle = new File(logfileWithPath);
            try
            {
                File logFolder = new File(Utilities.replaceFileSeparator(MainEntryPoint.baseDir + "logs"));
                if(!isInsideFolder(logFolder, logFileHandle))
                {
                    Trace.warn("Event_HBAEntryManager/deleteLogFile path is outside the log folder: " + logfileWithPath);
                    return status;
                }
            }
            catch(IOException ioe)
            {
                Trace.warn("Event_HBAEntryManager/deleteLogFile throws IOException: " + ioe.getMessage() + " caused by " + ioe.getCause());
                return status;
            }
            if(logFileHandle.exists())
            {
                if(Utilities.deleteFolder(logFileHandle))
                {
                    status = 0;
                }
            }
        }
        return status;
    }
    
    /**
     * Canonical paths resolve ".." and symbolic links, so a name such as "logs/../x" is judged by
     * where it really points. Appending the separator stops a sibling such as /app/logs2/a from
     * passing as inside /app/logs; the folder itself counts as inside.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException
    {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
    
    /**
     * Appends one entry as a line to the named file in the logs folder, creating the folder and
     * the file when needed. When currentIndex exceeds the shared auto-archive limit, it also drops
     * the file's first line. Returns 0 once the line is written, even if trimming fails
     * afterwards, and -1 if the name resolves outside the folder or the write fails.
     */
    public int archiveEventLogEntry(Event_HBAEntry entry, String archiveFilename, int currentIndex)
    {
        int status = -1;
        String archiveFolder = MainEntryPoint.baseDir + 
                "logs";
        String archivefileWithPath = Utilities.replaceFileSeparator(
                archiveFolder + System.getProperty("file.separator") + 
                archiveFilename);
        RandomAccessFile raf = null;
        try
        {
            File archiveFolderFile = new File(archiveFolder);
            if(!archiveFolderFile.exists())
            {
                archiveFolderFile.mkdir();
                Trace.traceAt(Trace.LEVEL_TRACE, "GWTTestServiceImpl/archiveEventLogEntry archiveFolderFile doesn't exist.  create one.   Should exist now: " + archiveFolderFile.exists());
            }
             
            File archiveFile = new File(archivefileWithPath);
            // The name is joined under the logs folder before this check, so only a name that
            // climbs out, such as "../x", is rejected.
            if(!isInsideFolder(archiveFolderFile, archiveFile))
            {
                Trace.warn("GWTTestServiceImpl/archiveEventLogEntry archive file is outside the log folder: " + archiveFilename);
                return status;
            }
            archiveFile.createNewFile();
            
            // we don't need to keep the file open anymore.  open
            // it, write to it, and close it.
            FileWriter fileWriter =  new FileWriter(archivefileWithPath, true);
            // Autoflush writer; closing it also closes the FileWriter beneath it, so the following
            // close has no further effect.
            PrintWriter output = new PrintWriter(fileWriter, true);
            output.println(entry.toString());
            output.close();
            fileWriter.close();
            
            status = 0;
            // The limit comes from the singleton's shared field, set by getEventlogConfig or
            // setEventlogConfig. Example: with limit 100, index 101 adds the new line and then
            // removes the oldest one.
            if(currentIndex > Event_HBAEntryManager.instance().getAutoArchiveLogLimit())
            {
                raf = new RandomAccessFile(archivefileWithPath,"rw");
                FileChannel fileChannel = raf.getChannel();
                // Should only remove one line because this was added one at a time.
                raf.readLine();
                raf.seek(raf.getFilePointer());
                // Reads everything after the first line into memory. truncate(0) also moves the
                // shared file position back to 0, so the write then starts at the beginning; lines
                // "a", "b", "c" become "b", "c".
                int len = (int) (raf.length() - raf.getFilePointer());
                byte[] byteArray = new byte[len];
                raf.readFully(byteArray, 0, len);
                fileChannel.truncate(0L);
                raf.write(byteArray, 0, len);
                
            }
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
            Trace.warn("GWTTestServiceImpl/archiveEventLogEntry throws IOException: " + ioe.getMessage() + " caused by " + ioe.getCause());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Trace.warn("GWTTestServiceImpl/archiveEventLogEntry throws exception: " + e.getMessage() + " caused by " + e.getCause());
        }
        finally
        {
            // Only the RandomAccessFile needs closing here, because the writers were already
            // closed inside the try block.
            try
            {
                if(raf != null)
                {
                    raf.close();
                }
            }
            catch(Exception e1)
            {
                Trace.warn("GWTTestServiceImpl/archiveEventLogEntry throws exception: " + e1.getMessage() + " caused by " + e1.getCause());
            }
        }
        
        return status;
    }
    
    /**
     * Deletes each file or empty folder directly inside the logs folder whose age exceeds the
     * limit below, with the delete results left unchecked. A missing folder is only traced, and
     * any exception is logged rather than thrown.
     */
    public void cleanupLogFiles()
    {
        
        String archiveFolder = 
                Utilities.replaceFileSeparator(MainEntryPoint.baseDir + "logs");
         
        try
        {
            if(archiveFolder == null || archiveFolder.isEmpty())
            {
                return;
            }
            
            File archiveFolderFile = new File(archiveFolder);
            if(archiveFolderFile.exists())
            {
                Date date = new Date();
                long nowLong = date.getTime();
                long lastModified;
                long expiredLong;
                
                if(archiveFolderFile.isDirectory())
                {
                    File[] listFiles = archiveFolderFile.listFiles();
                    if(listFiles != null)
                    {
                        for(File file : listFiles) 
                        {
                            lastModified = file.lastModified();
                            expiredLong = nowLong - lastModified;
                            // delete files older than ten times the maximum alarm polling interval
                            if(expiredLong > (10*GWTTestServiceImpl.ALARM_POLLING_INTERVAL_MAX)*1000)
                            {
                                file.delete();
                            }
                        }
                    }
                }
            }
            else
            {
                Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/cleanupLogFiles archiveFolderFile doesn't exist. Exiting...");
            }
            
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Trace.warn("GWTTestServiceImpl/cleanupLogFiles throws exception: " + e.getMessage() + " caused by " + e.getCause());
        }
    }
    
    /**
     * Writes each non-null entry of eventList as one line to the config's export file inside the
     * logs folder, replacing any earlier file of that name. Returns 0 on success, and -1 if the
     * name resolves outside the folder or any exception occurs. The list must not change during
     * the write, since its iterator is used without a lock.
     */
    public int exportEventLogEntry(Vector<Event_HBAEntry> eventList, Event_HBALogConfig config)
    {
        int status = -1;
        String archiveFolder = 
                Utilities.replaceFileSeparator(MainEntryPoint.baseDir + "logs");
         
        try
        {
            if(archiveFolder == null || archiveFolder.isEmpty())
            {
                return status;
            }
            
            File archiveFolderFile = new File(archiveFolder);
            if(!archiveFolderFile.exists())
            {
                Trace.traceAt(Trace.LEVEL_TRACE, "Event_HBAEntryManager/exportEventLogEntry archiveFolderFile doesn't exist. Creating one.");
                archiveFolderFile.mkdir();
            }
            
            if(archiveFolderFile.exists())
            {
                String exportFiflename = config.getEventLogExportFilename();
                String exportFullfilename = archiveFolder + System.getProperty("file.separator") + exportFiflename;
      
                if(exportFullfilename != null && !exportFullfilename.isEmpty())
                {
                    File exportFile = new File(exportFullfilename);
                    // A name that climbs out of the folder, such as "../x", fails this check and
                    // nothing is written.
                    if(!isInsideFolder(archiveFolderFile, exportFile))
                    {
                        Trace.warn("Event_HBAEntryManager/exportEventLogEntry export file is outside the log folder: " + exportFiflename);
                        return status;
                    }
                    if(exportFile.exists())
                    {
                        exportFile.delete();
                    }
                    // Writes each entry's toString form, one per line, in the same layout that
                    // archiveEventLogEntry appends.
                    PrintWriter out = new PrintWriter(exportFile);
                    Iterator<Event_HBAEntry> it = eventList.iterator();
                    while (it.hasNext()) 
                    {
                        Event_HBAEntry entry = it.next();
                        if(entry != null)
                        {
                            out.println(entry.toString());
                        }
                    }
                    out.flush();
                    out.close();
                    status = 0;
                }
            }
            else
            {
                Trace.warn("GWTTestServiceImpl/exportEventLogEntry cannot creating folder for export file. ");
            }
            
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Trace.warn("GWTTestServiceImpl/cleanupLogFiles throws exception: " + e.getMessage() + " caused by " + e.getCause());
        }
        
        return status;
    }
}
