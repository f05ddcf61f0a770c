/*
 * Holds an ordered, synchronized vector of iSCSI target entries (DevDBEntry) that belongs to one
 * HBA, and converts it to and from comma-separated property text with one line per entry. Most
 * instance methods lock the vector while they change it or walk it. Static helpers work on plain
 * entry arrays: they give each entry without a target ID an unused one from the HBA's ranges, and
 * give each entry an ISID that no entry with the same iSCSI name already uses. The ISID helpers
 * call each other on one shared monitor, which each nested call simply re-enters.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class DevDBEntryList
{

  /**
   * The vector itself is the monitor for the synchronized blocks below, so code that locks it also
   * excludes Vector's own synchronized methods.
   */
  protected Vector<DevDBEntry> m_DevDBEntries = new Vector<DevDBEntry>();
  private HBA m_ParentHBA;
  private String m_ArchiveFilename;

  /**
   * Each static lock object below guards one group of static helpers; the helpers lock these
   * shared objects, not the arrays the caller passes in.
   */
  static private volatile Object m_UNIQUE_TIDS = new Object();
  static private volatile Object m_VALID_GROUP_IDS = new Object();
  static volatile private Object m_IsTargetUniqueISIDSync = new Object();
  static volatile private Object m_GetTargetUniqueISIDsSync = new Object();
  static volatile private Object m_SetTargetUniqueISIDsSync = new Object();
  public static final String DELIIMT = ",";
  public static final String NEWLINE = "\n";

  public DevDBEntryList()
  {
    this(null, null);
  }

  /**
   * Both arguments may be null; propFileOutputString then returns an empty string until an HBA and
   * a non-blank filename are set.
   */
  public DevDBEntryList(HBA hba, String filename)
  {
    m_ParentHBA = hba;
    m_ArchiveFilename = filename;
  }

  /**
   * Overloads rather than overrides Object.equals, so hash-based collections and Vector lookups
   * never call it; it compares the entry snapshots element by element through iUtils.
   */
  public boolean equals(DevDBEntryList dblist)
  {
    return iUtils.objectArrayEquals(this.getDDBaseEntryArray(), dblist.getDDBaseEntryArray());
  }

  /**
   * Copies the contents of the input entries into this list's entries and
   * takes over the parent HBA and archive filename of the input.
   */
  public void copy(DevDBEntryList dbList)
  {
    if (dbList != null)
    {
      this.copy(dbList.getDDBaseEntryArray());
      this.m_ParentHBA = dbList.getParentHBA();
      this.m_ArchiveFilename = dbList.getArchiveFilename();
    }
  }

  /**
   * Copies the field values of dbList into the entries this list already holds, adds new entries
   * for extra elements and removes surplus ones, then returns a fresh snapshot array.
   */
  public DevDBEntry[] copy(DevDBEntry[] dbList)
  {
    this.copyDevDBList(this.m_DevDBEntries, dbList);
    return this.getDDBaseEntryArray();
  }

  /**
   * Builds one line per entry, in the form "host,MAC.i=ipType,IP,name
   * ,port,group,ISID,chapIndex,chapName ,bidi,persist"; this is the same ten-field order that
   * propFileImportString reads back.
   */
  public String propFileOutputString()
  {
    String outString = "";
    // Without a non-blank archive filename or a parent HBA, no prefix can be built and the empty
    // string is returned.
    if (m_ArchiveFilename != null
            && m_ArchiveFilename.trim().length() > 0
            && m_ParentHBA != null)
    {
      StringBuffer outputBuff = new StringBuffer();
      String hostname = m_ParentHBA.getHost().getHostName();
      String hbaMAC = m_ParentHBA.getMACAddressString().toUpperCase();
      String prefix = hostname + DELIIMT + hbaMAC + ".";
      synchronized (this.m_DevDBEntries)
      {
        DevDBEntry[] entryList = this.getDDBaseEntryArray();
        for (int i = 0; i < entryList.length; i++)
        {
          DevDBEntry thisEntry = entryList[i];
          String iSCSIName = thisEntry.getNodeInfo().getiSCSIName();
          String ipType = Integer.toString(thisEntry.getNodeInfo().getTargetIPAddress().getType());
          String IPString = thisEntry.getNodeInfo().getTargetIPAddress().toString();
          // A text form beginning with "::" is only logged as a warning; the entry is still
          // written out.
          if (IPString.startsWith("::"))
          {
            TraceClient.warn("Bad IPv6 IP Address: " + IPString);
          }
          String groupID = Integer.toString(thisEntry.getTargetPortalGroupID());
          String ISID = thisEntry.getISIDHexString().toUpperCase();
          String chapFlashIndex = Integer.toString(thisEntry.getChapIndex());
          String portNumber = Integer.toString(thisEntry.getDeviceEntry().getPortNumber());
          boolean bidiOn_b = iSCSIConstants.isBitSet(thisEntry.getDeviceEntry().getiSCSIOptions(), 16);
          String bidiOn = Boolean.toString(bidiOn_b);
          String ChapName = thisEntry.getGUIChapName();
          String persist = Boolean.toString(thisEntry.isDiscovTargetPersistSelected());

          // The space after the iSCSI name and after the CHAP name keeps those fields non-empty
          // when the values are blank, because StringTokenizer drops empty tokens and two commas
          // in a row would shift every later field; the import trims those two fields again.
          outputBuff.append(prefix + Integer.toString(i) + "=" + ipType + DELIIMT + IPString + DELIIMT + iSCSIName + " " + DELIIMT
                  + portNumber + DELIIMT + groupID + DELIIMT + ISID + DELIIMT + chapFlashIndex + DELIIMT + ChapName + " "
                  + DELIIMT + bidiOn + DELIIMT + persist + NEWLINE);
        }
      }
      outString = outputBuff.toString();
    }
    return outString;
  }

  /**
   * Each string must hold the ten comma-separated fields of one entry, without the "host,MAC.i="
   * prefix. The list is emptied first, so a null or empty input leaves the list empty.
   */
  public void propFileImportString(String[] entries)
  {
    this.m_DevDBEntries.clear();
    if (entries != null && entries.length > 0)
    {
      try
      {
        for (int i = 0; i < entries.length; i++)
        {
          StringTokenizer thisEntry = new StringTokenizer(entries[i], DELIIMT);
          int numFields = thisEntry.countTokens();
          // A wrong field count only causes a warning. With fewer than ten tokens, nextToken
          // throws, and the outer catch ends the whole import, so entries parsed before that line
          // stay in the list.
          if (numFields != 10)
          {
            TraceClient.warn("Incorrect Number of Fields for DevDBEntryList File Import");
          }
          String ipType = thisEntry.nextToken();
          String IPString = thisEntry.nextToken();
          String iSCSIName = thisEntry.nextToken().trim();
          String portNumber = thisEntry.nextToken();
          String groupID = thisEntry.nextToken();
          String ISID = thisEntry.nextToken();
          String chapFlashIndex = thisEntry.nextToken();
          String ChapName = thisEntry.nextToken().trim();
          String bidiOn = thisEntry.nextToken();
          String persist = thisEntry.nextToken();

          int thisIpType = -1;
          try
          {
            thisIpType = Integer.parseInt(ipType);
          }
          catch (Exception exi)
          {
            thisIpType = -1; // unknown type, let the address decide
          }
          IPAddr thisIPAddr = new IPAddr();
          // An unparsable type falls back to the one-argument setAddress, which decides from the
          // text alone; type 0 passes true to the two-argument form.
          if (thisIpType != -1)
          {
            thisIPAddr.setAddress(IPString, (thisIpType == 0));
          }
          else
          {
            thisIPAddr.setAddress(IPString);
          }
          
          String thisIscsiName = "";
          if (iSCSIName != null)
          {
            thisIscsiName = iSCSIName;
          }
          int thisPort;
          try
          {
            thisPort = Integer.parseInt(portNumber);
          }
          catch (Exception exi)
          {
            // An unparsable port becomes 3260, and an unparsable group ID below also becomes 3260.
            thisPort = 3260;
          }
          int thisGroupID;
          try
          {
            thisGroupID = Integer.parseInt(groupID);
          }
          catch (Exception exi)
          {
            thisGroupID = 3260;
          }
          long thisISID;
          try
          {
            // The ISID is read as hexadecimal, matching getISIDHexString on export; for example
            // "1A" becomes 26.
            thisISID = Long.parseLong(ISID, 16);
          }
          catch (Exception exi)
          {
            thisISID = 61183L;
          }
          int thisFlashIndex;
          try
          {
            thisFlashIndex = Integer.parseInt(chapFlashIndex);
          }
          catch (Exception exi)
          {
            thisFlashIndex = -1;
          }

          boolean thisBiDi = false;
          try
          {
            // Boolean.valueOf does not throw, so every value other than a case-insensitive "true"
            // gives false and the catch is never taken.
            thisBiDi = Boolean.valueOf(bidiOn);
          }
          catch (Exception exi)
          {
            thisBiDi = false;
          }

          boolean thisPersist;
          try
          {
            thisPersist = Boolean.valueOf(persist);
          }
          catch (Exception exi)
          {
            thisPersist = false;
          }

          DevDBEntry thisDDB = new DevDBEntry();
          thisDDB.getNodeInfo().setTargetIPAddress(thisIPAddr);
          thisDDB.getNodeInfo().setiSCSIName(thisIscsiName);
          thisDDB.getDeviceEntry().setPortNumber(thisPort);
          thisDDB.setTargetPortalGroupID(thisGroupID);
          thisDDB.setISID(thisISID);
          thisDDB.setChapIndex(thisFlashIndex);
          // Imported entries get the default target ID so that setUniqueTargetIDs will later give
          // them a real one.
          thisDDB.setTargetID(DevDBEntry.DEFAULT_TARGETID);
          // CHAP is enabled only for an index above zero, so both 0 and the fallback -1 leave it
          // off.
          if (thisFlashIndex > 0)
          {
            thisDDB.setChapEnable(true);
          }
          thisDDB.setGUIChapName(ChapName);
          // Sets the 0x10 option bit, the same bit the export reads back with isBitSet(..., 16)
          // when it writes the bidi field.
          if (thisBiDi)
          {
            int options = thisDDB.getDeviceEntry().getiSCSIOptions();
            options |= 0x10;
            thisDDB.getDeviceEntry().setiSCSIOptions(options);
          }
          thisDDB.setDiscovTargetPersistSelected(thisPersist);

          this.m_DevDBEntries.add(thisDDB);
        }
      }
      catch (Exception tokenExcep)
      {
        // A parse failure only prints the stack trace and is not rethrown, so the caller cannot
        // tell a partial import from a full one.
        tokenExcep.printStackTrace();
      }
    }
  }

  public void clear()
  {
    synchronized (this.m_DevDBEntries)
    {
      this.m_DevDBEntries.clear();
    }
  }

  public void add(DevDBEntry entry)
  {
    synchronized (this.m_DevDBEntries)
    {
      this.m_DevDBEntries.addElement(entry);
    }
  }

  /**
   * Both add overloads with an index insert at that position; an index outside 0..size throws from
   * Vector.
   */
  public void add(DevDBEntry entry, int index)
  {
    synchronized (this.m_DevDBEntries)
    {
      this.m_DevDBEntries.add(index, entry);
    }
  }

  public void add(int index, DevDBEntry entry)
  {
    synchronized (this.m_DevDBEntries)
    {
      this.m_DevDBEntries.add(index, entry);
    }
  }

  /**
   * An index outside the list gives null and warning traces instead of an exception, so callers
   * must check for null.
   */
  public DevDBEntry get(int index)
  {
    DevDBEntry thisDDB = null;
    try
    {
      thisDDB = this.m_DevDBEntries.get(index);
    }
    catch (Exception ex)
    {
      thisDDB = null;
      ex.printStackTrace();
      TraceClient.traceAt(TraceClient.LEVEL_WARN, "Error in DevDBEntryList.get(), index="
              + index + ", Size array=" + this.m_DevDBEntries.size());
      TraceClient.traceAt(TraceClient.LEVEL_WARN, "Error in DevDBEntryList.get():"
              + ex.getMessage());
    }
    return thisDDB;
  }

  /**
   * Returns the stored element that Vector.indexOf finds equal to the argument, which can be a
   * different instance from the argument; returns null when none is found.
   */
  public DevDBEntry get(DevDBEntry entry)
  {
    DevDBEntry returnObj = null;
    int indx = this.m_DevDBEntries.indexOf(entry);
    if (indx >= 0 && indx < this.m_DevDBEntries.size())
    {
      returnObj = this.m_DevDBEntries.get(indx);
    }
    return returnObj;
  }

  public int indexOf(DevDBEntry entry)
  {
    return this.m_DevDBEntries.indexOf(entry);
  }

  /**
   * An invalid index is only logged, and the list is left as it was.
   */
  public void remove(int index)
  {
    synchronized (this.m_DevDBEntries)
    {
      if (index >= 0 && index < this.m_DevDBEntries.size())
      {
        this.m_DevDBEntries.remove(index);
      }
      else
      {
        TraceClient.warn("*** ERROR Attempt to Remove DDB with non-valid index="
                + index + ", List Size=" + this.m_DevDBEntries.size());
      }
    }
  }

  /**
   * Removes only the first entry whose target IP equals ip, then stops.
   */
  public void remove(IPAddr ip)
  {
    synchronized (this.m_DevDBEntries)
    {
      for (int i = 0; i < this.m_DevDBEntries.size(); i++)
      {
        if ((this.m_DevDBEntries.get(i)).getNodeInfo().getTargetIPAddress().equals(
                ip))
        {
          this.m_DevDBEntries.remove(i);
          break;
        }
      }
    }
  }

  public void remove(DevDBEntry object)
  {
    synchronized (this.m_DevDBEntries)
    {
      this.m_DevDBEntries.remove(object);
    }
  }

  static volatile private Object m_CONTAIN_IP = new Object();

  /**
   * Works on the caller's array and locks a shared static object, not that array.
   */
  static public boolean containsIP(IPAddr ip, DevDBEntry[] ddbList)
  {
    synchronized (m_CONTAIN_IP)
    {
      boolean doesContain = false;
      for (int i = 0; i < ddbList.length; i++)
      {
        if (ddbList[i].getNodeInfo().getTargetIPAddress().equals(ip))
        {
          doesContain = true;
          break;
        }
      }
      return doesContain;
    }
  }

  public boolean containsIP(IPAddr ip)
  {
    synchronized (this.m_DevDBEntries)
    {
      boolean doesContain = false;
      for (int i = 0; i < this.m_DevDBEntries.size(); i++)
      {
        if ((this.m_DevDBEntries.get(i)).getNodeInfo().getTargetIPAddress().equals(
                ip))
        {
          doesContain = true;
          break;
        }
      }
      return doesContain;
    }
  }

  /**
   * True exactly when row is a valid index, for example 0..2 for three entries; the entries
   * themselves are not looked at.
   */
  public boolean contains(int row)
  {
    boolean doesContain = false;
    if (row >= 0 && row < this.m_DevDBEntries.size())
      doesContain = true;
    return doesContain;
  }

  public boolean contains(DevDBEntry entry)
  {
    boolean doesContain = false;
    doesContain = this.m_DevDBEntries.contains(entry);
    return doesContain;
  }

  /**
   * Calls entry.equals on every element and keeps scanning after a match; the result is the same
   * as if it stopped at the first match.
   */
  public boolean containsEqivalent(DevDBEntry entry)
  {
    boolean doesContain = false;
    for (int row = 0; row < this.m_DevDBEntries.size(); row++)
    {
      if (entry.equals(this.m_DevDBEntries.get(row)))
      {
        doesContain = true;
      }
    }
    return doesContain;
  }

  public int size()
  {
    return this.m_DevDBEntries.size();
  }

  /**
   * get(i) takes the vector's monitor again while this block already holds it, which Java allows
   * because monitors are reentrant.
   */
  @Override
  public String toString()
  {
    synchronized (this.m_DevDBEntries)
    {
      String newLine = "\n";
      StringBuffer outBuf = new StringBuffer();
      for (int i = 0; i < this.m_DevDBEntries.size(); i++)
      {

        DevDBEntry thisEntry = this.get(i);
        outBuf.append(
                i + ") "
                + "Name: " + thisEntry.getNodeInfo().getiSCSIName() + ", "
                + "ISID: " + thisEntry.getISIDHexString().toUpperCase()
                + ", "
                + "IP: " + thisEntry.getNodeInfo().getTargetIPAddress().toString() + " "
                + newLine);
      }
      return outBuf.toString();
    }
  }

  public String toString2()
  {
    synchronized (this.m_DevDBEntries)
    {
      String newLine = "\n";
      StringBuffer outBuf = new StringBuffer();
      for (int i = 0; i < this.m_DevDBEntries.size(); i++)
      {

        DevDBEntry thisEntry = this.get(i);
        outBuf.append(
                i + ") "
                + "IP Address: " + thisEntry.getNodeInfo().getTargetIPAddress().toString()
                + " "
                + newLine);
      }
      return outBuf.toString();
    }
  }

  /**
   * Returns a new array on each call, holding the same entry objects, so changing an element
   * changes the list but changing the array does not.
   */
  public DevDBEntry[] getDDBaseEntryArray()
  {
    DevDBEntry[] entries = new DevDBEntry[this.m_DevDBEntries.size()];
    if (entries.length > 0)
    {
      this.m_DevDBEntries.copyInto(entries);
    }
    return entries;
  }

  public DevDBEntry[] toArray()
  {
    return this.getDDBaseEntryArray();
  }

  /**
   * Fills at most thisArray.length slots and never grows the array; slots past the list size keep
   * their old values, and the given array is returned.
   */
  public DevDBEntry[] toArray(DevDBEntry[] thisArray)
  {
    if (thisArray != null && thisArray.length > 0 && this.m_DevDBEntries.size() > 0)
    {
      int numMaxElems = Math.min(this.m_DevDBEntries.size(), thisArray.length);
      for (int i = 0; i < numMaxElems; i++)
      {
        thisArray[i] = this.m_DevDBEntries.get(i);
      }
    }
    return thisArray;
  }

  public ArrayList<DevDBEntry> getArrayList()
  {
    ArrayList<DevDBEntry> thisArrayList = new ArrayList<DevDBEntry>();
    if (this.m_DevDBEntries.size() > 0)
    {
      for (int dd = 0; dd < this.m_DevDBEntries.size(); dd++)
      {
        thisArrayList.add(dd, this.m_DevDBEntries.get(dd));
      }
    }
    return thisArrayList;
  }

  /**
   * Brings outputVector to the length of devDBList, reuses the DevDBEntry objects already in it by
   * copying values into them, and appends new copies for the rest. A null devDBList clears the
   * output.
   */
  public void copyDevDBList(Vector<DevDBEntry> outputVector, DevDBEntry[] devDBList)
  {
    if (devDBList != null)
    {
      synchronized (this.m_DevDBEntries)
      {
        if (outputVector == null)
        {
          outputVector = new Vector<DevDBEntry>();
        }
        // Surplus elements are removed by object through snapshot references, starting from the
        // index that devDBList.length gives.
        Object[] outputArray = outputVector.toArray();
        if (outputArray.length > devDBList.length)
        {
          for (int ii = devDBList.length; ii < outputArray.length; ii++)
          {
            outputVector.remove(outputArray[ii]);
          }
        }
        outputArray = outputVector.toArray();
        // A second snapshot is taken after the trim, so index ii lines up with devDBList[ii] for
        // every reused element.
        for (int ii = 0; ii < devDBList.length; ii++)
        {
          if (ii < outputArray.length)
          {
            ((DevDBEntry) outputArray[ii]).copy(devDBList[ii]);
          }
          else
          {
            DevDBEntry entry = new DevDBEntry();
            entry.copy(devDBList[ii]);
            outputVector.add(entry);
          }
        }
      }
    }
    else
    {
      if (outputVector != null)
      {
        outputVector.clear();
      }
    }
  }

  /**
   * Does the same as the Vector overload for an ArrayList, but without taking any lock.
   */
  public void copyDevDBList(ArrayList<DevDBEntry> outputArrayList, DevDBEntry[] devDBList)
  {
    if (devDBList != null)
    {

      if (outputArrayList == null)
      {
        outputArrayList = new ArrayList<DevDBEntry>();
      }
      Object[] outputArray = outputArrayList.toArray();
      if (outputArray.length > devDBList.length)
      {
        for (int ii = devDBList.length; ii < outputArray.length; ii++)
        {
          outputArrayList.remove(outputArray[ii]);
        }
      }
      outputArray = outputArrayList.toArray();
      for (int ii = 0; ii < devDBList.length; ii++)
      {
        if (ii < outputArray.length)
        {
          ((DevDBEntry) outputArray[ii]).copy(devDBList[ii]);
        }
        else
        {
          DevDBEntry entry = new DevDBEntry();
          entry.copy(devDBList[ii]);
          outputArrayList.add(entry);
        }
      }
    }
    else
    {
      if (outputArrayList != null)
      {
        outputArrayList.clear();
      }
    }
  }

  /**
   * Returns the target IDs of all flash device database entries of the given
   * HBA, or an empty array if there are none.
   *
   * @param hba
   */
  static public int[] getExistingTIDs(HBA hba)
  {
    synchronized (m_UNIQUE_TIDS)
    {
      int[] existingTIDs = new int[0];
      DevDBEntry[] entries = hba.getFlashDeviceDataBaseEntries();
      if (entries != null
              && entries.length > 0)
      {
        existingTIDs = new int[entries.length];
        for (int i = 0; i < entries.length; i++)
        {
          existingTIDs[i] = entries[i].getTargetID();
        }
      }
      return existingTIDs;
    }
  }

  /**
   * Iterates over all DevDBEntries and sets every Target Group ID below 0,
   * which is not valid, to 0.
   *
   * @param entries
   */
  static public void setValidTargetGroupIDs(DevDBEntry[] entries)
  {
    synchronized (m_VALID_GROUP_IDS)
    {
      if (entries != null
              && entries.length > 0)
      {
        for (int i = 0; i < entries.length; i++)
        {
          if (entries[i].getTargetPortalGroupID() < 0)
          {
            entries[i].setTargetPortalGroupID(0);
          }
        }
      }
    }
  }

  /**
   * For a Given HBA, this will iterate over all entries that still have the
   * default target ID and set the target ID to a value that is unique within
   * the existing list of flash targets for that HBA. Persistent entries start
   * at startTIDs, non-persistent ones after the maximum number of flash DDBs.
   *
   * @param entries
   */
  static public void setUniqueTargetIDs(HBA hba, DevDBEntry[] entries, int startTIDs)
  {
    // Both counters are shared by all entries in this call, so IDs handed out rise steadily and
    // one call never gives the same ID twice. Example: startTIDs=0 and existing {0,1} give two
    // default persistent entries 2 and 3.
    int lastPersistentTID = startTIDs;
    // Entries that are not persistent are numbered from the HBA's flash DDB maximum upward, which
    // keeps them above the persistent range as long as startTIDs begins below that maximum.
    int lastNonPersistentTID = HBA.getMaxFlashDDBs(hba);

    if (entries != null
            && entries.length > 0)
    {
      int[] existingTIDs = getExistingTIDs(hba);

      for (int i = 0; i < entries.length; i++)
      {
        // Only entries that still have the default target ID are changed; entries that already
        // have an ID are left as they are.
        if (entries[i].getTargetID() == DevDBEntry.DEFAULT_TARGETID)
        {
          // On a P-series HBA every entry takes the persistent branch.
          boolean firmNonVolatile_b = entries[i].isDiscovTargetPersistSelected() || hba.isPSeries();
          if (!firmNonVolatile_b)
          {
            boolean foundTID = false;
            // The search stops before getMaxRamDDBs(hba) - 2. If every ID below that is taken, the
            // entry keeps the default ID and foundTID stays false.
            for (; (lastNonPersistentTID < (HBA.getMaxRamDDBs(hba) - 2)); lastNonPersistentTID++)
            {
              if (!matchExistingTID(lastNonPersistentTID, existingTIDs))
              {
                // The post-increment moves the counter past the ID just given out, because break
                // skips the loop's own increment, so the next entry starts searching one higher.
                entries[i].setTargetID(lastNonPersistentTID++);
                entries[i].setChangeBitMap(entries[i].getChangeBitMap()
                        | DevDBEntry.DDB_CHANGE_BIT_NEW);
                foundTID = true;
                break;
              }
              else if (foundTID)
              {
                break;
              }
            }
            TraceClient.traceAt(TraceClient.LEVEL_COM,
                    "DevDBEntryList.setUniqueTargetIDs()- found unique Target IDs for all: "
                    + foundTID);
          }
          else
          {
            boolean foundTID = false;
            for (; (lastPersistentTID < (HBA.getMaxRamDDBs(hba) - 2)); lastPersistentTID++)
            {
              if (!matchExistingTID(lastPersistentTID, existingTIDs))
              {
                entries[i].setTargetID(lastPersistentTID++);
                entries[i].setChangeBitMap(entries[i].getChangeBitMap()
                        | DevDBEntry.DDB_CHANGE_BIT_NEW);
                foundTID = true;
                break;
              }
              else if (foundTID)
              {
                break;
              }
            }
            TraceClient.traceAt(TraceClient.LEVEL_COM,
                    "DevDBEntryList.setUniqueTargetIDs()- found unique Target IDs for all: "
                    + foundTID);
          }
        }
      }
    }
  }

  /**
   *
   * @param tidAttempt
   * @param existingTIDs
   * @return
   */
  static public boolean matchExistingTID(int tidAttempt, int[] existingTIDs)
  {
    boolean match = false;
    if (existingTIDs != null
            && existingTIDs.length > 0)
    {
      for (int i = 0; i < existingTIDs.length; i++)
      {
        if (tidAttempt == existingTIDs[i])
        {
          match = true;
          break;
        }
      }
    }
    return match;
  }

  /**
   * Checks that no other target in the list has the same iSCSI name and ISID
   * (or, for unnamed targets, the same IP address and ISID). Bypasses
   * unassigned targets if specified by third Argument.
   *
   * @param thisTarget
   * @param thisList
   * @return
   */
  static public boolean isTargetUniqueISID(DevDBEntry thisTarget, DevDBEntry[] thisList, boolean skipUnassigned)
  {
    return isTargetUniqueISID(thisTarget, thisList, skipUnassigned, false);
  }

  /**
   * Checks that no other target in the list has the same iSCSI name and ISID
   * (or, for unnamed targets, the same IP address and ISID). Bypasses
   * unassigned targets if specified by third Argument.
   *
   * @param thisTarget
   * @param thisList
   * @return
   */
  static public boolean isTargetUniqueISID(DevDBEntry thisTarget, DevDBEntry[] thisList, boolean skipUnassigned, boolean compareOtherTID)
  {
    synchronized (m_IsTargetUniqueISIDSync)
    {
      boolean isUniqueISID = true;
      if (thisTarget != null
              && thisList != null
              && thisList.length > 0)
      {
        String thisiSCSIName = thisTarget.getNodeInfo().getiSCSIName().trim();
        boolean thisiSCSINameLengthIsZero = (thisiSCSIName.length() == 0);
        String thisIPAddr = thisTarget.getNodeInfo().getTargetIPAddress().toFullString().trim();
        long thisISID = thisTarget.getISID();
        int thisTID = thisTarget.getTargetID();
        int thisOtherTID = thisTarget.getOtherTargetID();
        DevDBEntry currentTarget;
        for (int jj = 0; jj < thisList.length; jj++)
        {
          currentTarget = thisList[jj];
          int currentTID = currentTarget.getTargetID();
          // The entry whose TID equals the target's (or the target's other TID, when
          // compareOtherTID is set and that TID is not negative) counts as the target itself and
          // is not compared.
          boolean bypassTID = (compareOtherTID && thisOtherTID >= 0) ? (thisOtherTID == currentTID) : (thisTID == currentTID);
          if (!bypassTID //Note: Target can't be an Identical Target in the Firmware (TID is equal) 
                  && !(thisTID == 0x200 && thisOtherTID == currentTID) // TID 512 is matched via the other TID
                  && !(skipUnassigned && (currentTarget.getState() == 0)))
          {
            String currentiSCSIName = currentTarget.getNodeInfo().getiSCSIName().trim();
            String currentIPAddr = currentTarget.getNodeInfo().getTargetIPAddress().toFullString().trim();
            long currentISID = currentTarget.getISID();
            // A named target clashes with an entry that has the same trimmed name and the same
            // ISID. An unnamed target is compared only with unnamed entries, using the full IP
            // string and ISID.
            if (!thisiSCSINameLengthIsZero)
            {
              if (thisiSCSIName.equals(currentiSCSIName))
              {
                if (thisISID == currentISID)
                {
                  isUniqueISID = false;
                  break;
                }
              }
            }
            else if (thisiSCSINameLengthIsZero && (currentiSCSIName.length() == 0))
            {
              if (thisIPAddr.equals(currentIPAddr))
              {
                if (thisISID == currentTarget.getISID())
                {
                  isUniqueISID = false;
                  break;
                }
              }
            }
          }
        }
      }
      return isUniqueISID;
    }
  }

  /**
   * Returns eight ISIDs that differ only in the top three bits of byte 3. Example: byte 3 = 0x45
   * keeps 0x05 and gives 0x05, 0x25, 0x45, and so on up to 0xE5.
   */
  static public long[] getISIDsForThisTarget(DevDBEntry thisTarget)
  {
    synchronized (m_GetTargetUniqueISIDsSync)
    {
      long[] targetISIDs = new long[8];
      DevDBEntry tempDDB = new DevDBEntry();
      short[] ISIDArray = thisTarget.getInitiatorSessionID();
      short baseValue = (short) (ISIDArray[3] & 0x1F);
      for (int ii = 0; ii < targetISIDs.length; ii++)
      {
        // ii << 5 runs from 0x00 to 0xE0, so the top three bits never spill into the five low bits
        // kept in baseValue; tempDDB turns each byte array into its long ISID.
        ISIDArray[3] = (short) (baseValue | (ii << 5));
        tempDDB.setInitiatorSessionID(ISIDArray);
        targetISIDs[ii] = tempDDB.getISID();
      }
      return targetISIDs;
    }
  }

  /**
   * Makes the same eight ISIDs as getISIDsForThisTarget, starting from the HBA's default entry
   * when it has one.
   */
  static public long[] getISIDsForThisHBAPort(HBA thisHBA)
  {
    synchronized (m_GetTargetUniqueISIDsSync)
    {
      long[] targetISIDs = new long[8];
      DevDBEntry tempDDB = new DevDBEntry();
      short[] ISIDArray = new short[6];
      if (thisHBA.getDefaultDBEntry() != null)
      {
        ISIDArray = thisHBA.getDefaultDBEntry().getInitiatorSessionID();
      }
      else
      {
        // Without a default entry, the six bytes are built from three fixed leading values and the
        // last three MAC bytes, with byte 3 cut to its low five bits.
        short[] macAddress = thisHBA.getMACAddressShortArray();
        ISIDArray[0] = 0;
        ISIDArray[1] = 0xC0;
        ISIDArray[2] = 0xDD;
        ISIDArray[3] = (short) (0x1F & macAddress[3]);
        ISIDArray[4] = macAddress[4];
        ISIDArray[5] = macAddress[5];
      }
      short baseValue = (short) (ISIDArray[3] & 0x1F);
      for (int ii = 0; ii < targetISIDs.length; ii++)
      {
        ISIDArray[3] = (short) (baseValue | (ii << 5));
        tempDDB.setInitiatorSessionID(ISIDArray);
        targetISIDs[ii] = tempDDB.getISID();
      }
      return targetISIDs;
    }
  }

  /**
   * Adds the given references, not copies, so the list and the caller's array share the same entry
   * objects.
   */
  public void importDDBArray(DevDBEntry[] importDDBs)
  {
    synchronized (this.m_DevDBEntries)
    {
      if (importDDBs != null
              && importDDBs.length > 0)
      {
        for (int i = 0; i < importDDBs.length; i++)
        {
          this.add(importDDBs[i]);
        }
      }
    }
  }

  /**
   * Gives each entry of toSetEntryList an ISID that is unique among the
   * existing entries and the entries already handled. Returns the entries for
   * which no unique ISID could be found.
   *
   * @param existingEntryList
   * @param toSetEntryList
   * @return
   */
  static public DevDBEntry[] setEntryUniqueISIDMultiList(DevDBEntry[] existingEntryList, DevDBEntry[] toSetEntryList)
  {
    synchronized (m_SetTargetUniqueISIDsSync)
    {
      DevDBEntry[] failedSetList;
      boolean uniqueISIDsFound = true;
      DevDBEntryList toSetDDBs = new DevDBEntryList();
      DevDBEntryList failedUniqueDDBs = new DevDBEntryList();
      toSetDDBs.importDDBArray(toSetEntryList);
      if (toSetEntryList == null
              || toSetEntryList.length == 0)
      {
        return failedUniqueDDBs.getDDBaseEntryArray();
      }
      else
      {
        DevDBEntryList tempDDBs = new DevDBEntryList();
        // tempDDBs starts as the existing entries and grows with each entry that gets an ISID, so
        // later entries in the batch also avoid the ISIDs just given out.
        tempDDBs.importDDBArray(existingEntryList);
        for (int i = 0; i < toSetEntryList.length; i++)
        {
          // An entry that fails is not added to tempDDBs, even though setEntryUniqueISID has set
          // its ISID to the last candidate; it is returned in the failed array instead.
          boolean success = DevDBEntryList.setEntryUniqueISID(toSetEntryList[i], tempDDBs.getDDBaseEntryArray());
          if (success)
          {
            tempDDBs.add(toSetEntryList[i]);
          }
          else
          {
            uniqueISIDsFound = false;
            failedUniqueDDBs.add(toSetEntryList[i]);
          }
        }
        failedSetList = failedUniqueDDBs.getDDBaseEntryArray();
      }
      TraceClient.traceAt(TraceClient.LEVEL_COM,
              "DevDBEntryList.setEntryUniqueISIDMultiList- found unique ISIDs for all: "
              + uniqueISIDsFound);
      return failedSetList;
    }
  }

  /**
   * Tries the HBA port's eight candidate ISIDs in order and returns the first one that no entry
   * with exactly the same name (untrimmed) uses, or -1 if all eight are taken.
   */
  static public long getUniqueISID(String thisiSCSIName, HBA thisHBA, DevDBEntry[] entryList)
  {
    synchronized (m_SetTargetUniqueISIDsSync)
    {
      long uniqueISIDFound = -1L;
      long[] possibleISIDs = getISIDsForThisHBAPort(thisHBA);
      boolean useThisISID = true;

      for (int ii = 0; ii < possibleISIDs.length; ii++)
      {
        useThisISID = true;
        long proposedISID = possibleISIDs[ii];
        for (int jj = 0; jj < entryList.length; jj++)
        {
          DevDBEntry currentTarget = entryList[jj];
          if (thisiSCSIName.equals(currentTarget.getNodeInfo().getiSCSIName()))
          {
            if (proposedISID == currentTarget.getISID())
            {
              useThisISID = false;
              break;
            }
          }
        }
        if (useThisISID == true)
        {
          uniqueISIDFound = proposedISID;
          break;
        }
      }
      // useThisISID ends false only when the loop has tried all candidates without a break.
      if (useThisISID == false)
      {
        TraceClient.warn("No unique ISIDs are Available for this Target! Setting to -1");
        uniqueISIDFound = -1;
      }
      return uniqueISIDFound;
    }
  }

  /**
   * If the target's ISID is not unique within entryList, sets the first of
   * the target's possible ISIDs that is not used by an entry with the same
   * iSCSI name. If none is free, the last possible ISID is set and false is
   * returned.
   *
   * @param target
   * @param entryList
   * @return
   */
  static public boolean setEntryUniqueISID(DevDBEntry target, DevDBEntry[] entryList)
  {
    synchronized (m_SetTargetUniqueISIDsSync)
    {
      boolean uniqueISIDFound = true;
      if (entryList == null
              || entryList.length == 0)
      {
        return uniqueISIDFound;
      }
      else
      {
        // The uniqueness check does not skip unassigned entries, and an entry that is already
        // unique keeps its ISID unchanged.
        if (!isTargetUniqueISID(target, entryList, false))
        {
          String thisiSCSIName = target.getNodeInfo().getiSCSIName();
          // The candidates keep the target's own low five bits of byte 3; only entries with the
          // same untrimmed name can block a candidate, whatever their IP address.
          long[] possibleISIDs = getISIDsForThisTarget(target);
          boolean useThisISID = true;

          for (int ii = 0; ii < possibleISIDs.length; ii++)
          {
            useThisISID = true;
            long proposedISID = possibleISIDs[ii];
            for (int jj = 0; jj < entryList.length; jj++)
            {
              DevDBEntry currentTarget = entryList[jj];
              if (thisiSCSIName.equals(currentTarget.getNodeInfo().getiSCSIName()))
              {
                if (proposedISID == currentTarget.getISID())
                {
                  useThisISID = false;
                  break;
                }
              }
            }
            if (useThisISID == true)
            {
              target.setISID(proposedISID);
              break;
            }
          }
          if (useThisISID == false)
          {
            TraceClient.warn("No unique ISIDs are Available for this Target! Setting to last valid ISID");
            // When all eight candidates are taken, the last one is written anyway, so the target's
            // ISID still changes and false is returned.
            target.setISID(possibleISIDs[possibleISIDs.length - 1]);
          }
          uniqueISIDFound = useThisISID;
        }
      }
      return uniqueISIDFound;
    }
  }

  public void setParentHBA(HBA ParentHBA)
  {
    this.m_ParentHBA = ParentHBA;
  }

  public HBA getParentHBA()
  {
    return m_ParentHBA;
  }

  public void setArchiveFilename(String ArchiveFilename)
  {
    this.m_ArchiveFilename = ArchiveFilename;
  }

  public String getArchiveFilename()
  {
    return m_ArchiveFilename;
  }
}
