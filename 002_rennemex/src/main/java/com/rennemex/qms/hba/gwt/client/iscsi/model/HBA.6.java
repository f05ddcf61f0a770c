package com.rennemex.qms.hba.gwt.client.iscsi.model;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.VersionCheckStatus;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.io.Serializable;
import java.util.Vector;

public class HBA extends Adapter implements StatusElement, Serializable
{
	//DeviceDataBase*
	private volatile Vector<DevDBEntry> m_DeviceDataBaseEntries;
	private volatile Vector<DevDBEntry> m_FlashDeviceDataBaseEntries;
	private volatile Vector<DevDBEntry> m_CardFlashDeviceDataBaseEntries;
	private volatile Vector<CHAPTableEntry> m_CHAPDataBaseEntries;
	private transient volatile Vector<CHAPTableEntry> m_RemovedChaps;	//Used during removal processing
	private transient volatile Vector<DevDBEntry> m_PriorRemovedDataBaseEntries;
	private transient volatile Vector<DevDBEntry> m_InProcessRemovedEntries; // Collection of DDB Entries that are currently in the process of being removed.
	private transient volatile Vector<DevDBEntry> m_InProcessAddedEntries; // Collection of DDB Entries that are currently in the process of being added.


	private transient int m_NumberDiskTargets;
	private transient int m_InstanceNumber;

	private IPAddr m_SlpDA;
	private transient volatile int m_State;
	private transient int m_LinkStatus;
	private NodeInfo m_NodeInfo;
	
	private String m_DriverVersion = "";
	private transient String m_BoardModelID = "";
	private String PROPERTY_FILE_OS_WINDOWS_RQMT = "windows";
	private String PROPERTY_FILE_OS_LINUX_RQMT = "linux";
	private String PROPERTY_FILE_OS_SOLARIS_RQMT = "solaris";
	
	private static String[] BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE;

	private String m_MinBasicDriverRqmt = "";
	private boolean m_BasicDriverSupport = false;
	
	private transient int m_AdapterNumber;
	private transient volatile iHost m_Host = null;
	private transient IPAddr m_LastPingAddr;
	private transient IPAddr m_LastPingAddrIPv6;
	private transient IPAddr m_LastPingAddrIPv4;
	private transient int m_numLastPingCmds = 1;

	private static final boolean ISNS_LINUX_K26_SUPPORTED; // Controls whether linux k2.6 supports iSNS.

	
	/**
	 * Returns the first flash entry with this target ID, or null. Iterates a snapshot array so a
	 * concurrent add or remove cannot break the loop.
	 */
	public DevDBEntry findFlashDataBaseEntry(int targetID)
	{
		DevDBEntry entry = null;
		
		if ((m_FlashDeviceDataBaseEntries != null) && (m_FlashDeviceDataBaseEntries.size() > 0))
		{
			Object[] theDDBArray = m_FlashDeviceDataBaseEntries.toArray();
			for(int ii = 0; ii < theDDBArray.length; ii++)
			{
				if (targetID == ((DevDBEntry)theDDBArray[ii]).getTargetID())
				{
					entry = (DevDBEntry)theDDBArray[ii];
					break;
				}
			}
		}
		return entry;
	}

	/**
	 * Returns the first card flash entry matching all supplied criteria, or null when none match
	 * or the list is empty.
	 */
	public DevDBEntry findCardFlashDataBaseEntry(int targetID, String iSCSIName, long iSID, IPAddr thisIP)
	{
		DevDBEntry entry = null;
		
		if ((m_CardFlashDeviceDataBaseEntries != null) && (m_CardFlashDeviceDataBaseEntries.size() > 0))
		{
			//Check to see if the passed in parameters are valid
			boolean validInTID = (targetID >= 0);
			boolean validInIscsiName = ((iSCSIName != null) && (iSCSIName.trim().length() > 0));
			boolean validInISID = (iSID > 0);
			boolean vaildInIP = ((thisIP != null) && (!thisIP.isUninitialized()));
			
			Object[] theDDBArray = m_CardFlashDeviceDataBaseEntries.toArray();
			for(int ii = 0; ii < theDDBArray.length; ii++)
			{
				// Cleaned before comparison so formatting differences in the stored name do not
				// prevent a match.
				String thisName = iUtils.cleanString(((DevDBEntry)theDDBArray[ii]).getNodeInfo().getiSCSIName());

				// Each criterion is applied only when its argument is valid (tid >= 0, non-blank
				// name, iSID > 0, initialized IP); with every argument invalid the first entry
				// matches. The name is compared against the cleaned entry name but the argument is
				// used as given.
				if (
						(!validInTID || (validInTID && targetID == ((DevDBEntry)theDDBArray[ii]).getTargetID())) &&
						(!validInIscsiName || (validInIscsiName && iSCSIName.equals(thisName))) &&
						(!validInISID || (validInISID && iSID == ((DevDBEntry)theDDBArray[ii]).getISID())) &&
						(!vaildInIP || (vaildInIP && thisIP.equals(((DevDBEntry)theDDBArray[ii]).getNodeInfo().getTargetIPAddress())))
					)
				{
					entry = (DevDBEntry)theDDBArray[ii];
					break;
				}
			}
		}
		return entry;
	}

	/**
	 * Returns a snapshot array sharing the live entries; never returns null, an empty array on
	 * error or when there are no entries.
	 */
	public DevDBEntry[] getDeviceDataBaseEntries()
	{
		DevDBEntry[] entries = null;

		try
		{
			// Holding the vector's lock makes size() and copyInto() see the same contents, so the
			// array is neither short nor overfilled.
			synchronized (m_DeviceDataBaseEntries)	//Used to protect against the possibility of another thread (writer) that is removing a particular DDB entry
			{
				entries = new DevDBEntry[m_DeviceDataBaseEntries.size()];

				if (entries.length > 0)
					m_DeviceDataBaseEntries.copyInto(entries);

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (entries == null)
			entries = new DevDBEntry[0];

		return entries;
	}

	/**
	 * Like getDeviceDataBaseEntries but each element is a new DevDBEntry copied from the live one,
	 * so callers can edit them without touching the database.
	 */
	public DevDBEntry[] getDeviceDataBaseEntriesFullCopy()
	{
		DevDBEntry[] entries = null;

		try
		{
			synchronized (m_DeviceDataBaseEntries)	//Used to protect against the possibility of another thread (writer) that is removing a particular DDB entry
			{
				entries = new DevDBEntry[m_DeviceDataBaseEntries.size()];

				if (entries.length > 0)
				{
					for (int ii=0; ii < entries.length; ii++)
					{
						entries[ii] = new DevDBEntry();
						entries[ii].copy(m_DeviceDataBaseEntries.get(ii));
					}
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (entries == null)
			entries = new DevDBEntry[0];

		return entries;
	}

	/**
	 * Returns the live vector itself; the lock covers only the read of the reference, so callers
	 * must synchronize on it themselves when iterating or editing.
	 */
	public Vector<CHAPTableEntry> getCHAPVector()
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			return m_CHAPDataBaseEntries;
		}
	}
	
	// Returns copies of the non-Bidirectional CHAP entries only
	public CHAPTableEntry[] getCHAPEntriesNonBiDi()
	{
		CHAPTableEntry[] outputEntries;
		synchronized (m_CHAPDataBaseEntries)
		{
			int arraySizeOut = 0;
			CHAPTableEntry[] initialEntries = getCHAPEntries();
			for (int ii = 0; ii < initialEntries.length; ii++)
			{
				if (initialEntries[ii].isBiDiEntry() == false)
				{
					arraySizeOut++;
				}
			}
			
			outputEntries = new CHAPTableEntry[arraySizeOut];
			if (arraySizeOut > 0)
			{
				arraySizeOut = 0;
				for (int ii = 0; ii < initialEntries.length; ii++)
				{
					if (initialEntries[ii].isBiDiEntry() == false)
					{
						outputEntries[arraySizeOut] = new CHAPTableEntry();
						outputEntries[arraySizeOut++].copy(initialEntries[ii]);
					}
				}
			}
		}

		return outputEntries;
	}
	
	public CHAPTableEntry[] getCHAPEntries()
	{
		CHAPTableEntry[] entries;
		synchronized (m_CHAPDataBaseEntries)
		{
			entries = new CHAPTableEntry[m_CHAPDataBaseEntries.size()];
			if (entries.length > 0)
				m_CHAPDataBaseEntries.copyInto(entries);
		}

		return entries;
	}

	/**
	 * Returns copies of only the entries flagged as changed; count and copy run under one lock so
	 * the count stays valid.
	 */
	public CHAPTableEntry[] getCHAPEntriesChanged()
	{
		CHAPTableEntry[] entries;

		synchronized (m_CHAPDataBaseEntries)
		{
			int changedCount = 0;
			for (int jj = 0; jj < m_CHAPDataBaseEntries.size(); jj++) {
				if (m_CHAPDataBaseEntries.get(jj).getHasChanged())
					changedCount++;
			}
			// Reset so the same counter serves as the write index during the copy pass.
			entries = new CHAPTableEntry[changedCount];
			changedCount = 0;
			if (entries.length > 0)
			{
				for (int jj=0; jj < m_CHAPDataBaseEntries.size(); jj++) {
					if (m_CHAPDataBaseEntries.get(jj).getHasChanged())
					{
						CHAPTableEntry newCHAPEntry = new CHAPTableEntry();
						newCHAPEntry.copy(m_CHAPDataBaseEntries.get(jj));
						entries[changedCount++] = newCHAPEntry;
					}
				}
			}
		}

		return entries;
	}
	
	/**
	 * Not synchronized, unlike the device and CHAP getters; a concurrent change between size() and
	 * copyInto() can break the copy.
	 */
	public DevDBEntry[] getFlashDeviceDataBaseEntries()
	{
		DevDBEntry[] entries = new DevDBEntry[m_FlashDeviceDataBaseEntries.size()];	
		if (entries.length > 0)
			m_FlashDeviceDataBaseEntries.copyInto(entries);
		return entries;
	}
	
	public DevDBEntry[] getCardFlashDeviceDataBaseEntries()
	{
		DevDBEntry[] entries = new DevDBEntry[m_CardFlashDeviceDataBaseEntries.size()];	
		if (entries.length > 0)
			m_CardFlashDeviceDataBaseEntries.copyInto(entries);
		return entries;
	}
	
	/* 
	 * Copies the device entry settings of the initFW into every flash DDB and marks each DDB as modified.
	 */
	public DevDBEntry[] updateFlashDDBsInitFW(InitFW initFW)
	{
		DevDBEntry[] entries;	
		synchronized(m_FlashDeviceDataBaseEntries)
		{
			// The returned array is sized to the list but never filled, so every element is null;
			// the entries themselves are changed in place.
			entries = new DevDBEntry[m_FlashDeviceDataBaseEntries.size()];
			for (int jj=0; jj < m_FlashDeviceDataBaseEntries.size(); jj++) {
				DevDBEntry entry = m_FlashDeviceDataBaseEntries.get(jj);
				// Only a packet size of exactly 9000 counts as jumbo; any other value clones with
				// standard framing.
				boolean isJumbo = (initFW.getJumboPacketSize() == 9000) ? true : false;
				entry.getDeviceEntry().HBA2DDBCloneCopy(initFW.getDevEntry(), true, entry.isIPv6DDB(),isJumbo);
				int ddbChangeMap = entry.getChangeBitMap();
				// ORed in so change bits already set on the entry are kept.
				ddbChangeMap |= DevDBEntry.DDB_CHANGE_BIT_MODIFIED;
				entry.setChangeBitMap(ddbChangeMap);
			}
		}
		return entries;
	}
	
	/*
	 * Removes from the vector every entry that is basicEquals to an earlier entry.
	 */
	public void cleanDevDBEntries(Vector<DevDBEntry> toCleanVector)
	{
		// Nothing to do for null, empty or single-entry vectors; the vector is edited in place.
		if ((toCleanVector != null) && (toCleanVector.size() > 1))
		{
			DevDBEntry[] entries = new DevDBEntry[toCleanVector.size()];	
			if (entries.length > 0)
				toCleanVector.copyInto(entries);
			
			// Bounds on both the snapshot length and the live size because removals shrink the
			// vector while the snapshot stays full length; an entry removed as a duplicate can
			// still act as a reference from the snapshot, which matches the same entries its
			// earlier equal already removed.
			for (int jj = 0; (jj < entries.length) && (jj < toCleanVector.size()); jj++)
			{
				// Walks backwards so removing index ii does not shift the indexes still to be
				// visited; only entries after jj are compared, so the first occurrence of each
				// duplicate set is kept.
				for (int ii=toCleanVector.size()-1; ii>jj; ii--)
				{

				  if (entries[jj].basicEquals(toCleanVector.get(ii)))
					  toCleanVector.remove(ii);				  
				}
			}
		}
	}
	
	/**
	 * Removes duplicates from the stored list itself before copying, so the call changes state as
	 * well as reading it.
	 */
	public DevDBEntry[] getPriorRemovedDataBaseEntries()
	{
		if (m_PriorRemovedDataBaseEntries == null)
		{
			DevDBEntry[] entries = new DevDBEntry[0];
			return entries;
		}

		cleanDevDBEntries(m_PriorRemovedDataBaseEntries);
		DevDBEntry[] entries = new DevDBEntry[m_PriorRemovedDataBaseEntries.size()];	
		if (entries.length > 0)
			m_PriorRemovedDataBaseEntries.copyInto(entries);
		return entries;
	}	
	
	public DevDBEntry[] getInProcessRemovedEntries()
	{
		if (m_InProcessRemovedEntries == null)
		{
			DevDBEntry[] entries = new DevDBEntry[0];
			return entries;
		}

		DevDBEntry[] entries = new DevDBEntry[m_InProcessRemovedEntries.size()];	
		if (entries.length > 0)
			m_InProcessRemovedEntries.copyInto(entries);
		return entries;
	}	

	public DevDBEntry[] getInProcessAddedEntries()
	{
		if (m_InProcessAddedEntries == null)
		{
			DevDBEntry[] entries = new DevDBEntry[0];
			return entries;
		}

		DevDBEntry[] entries = new DevDBEntry[m_InProcessAddedEntries.size()];	
		if (entries.length > 0)
			m_InProcessAddedEntries.copyInto(entries);
		return entries;
	}	


	/**
	 * The transient lists are used without null checks here, while the getters treat null as
	 * empty; after deserialization these calls would throw.
	 */
	public void addPriorRemovedDataBaseEntry(DevDBEntry entry)
	{
		m_PriorRemovedDataBaseEntries.addElement(entry);
	}	

	public void clearPriorRemovedDataBaseEntries()
	{
		m_PriorRemovedDataBaseEntries.clear();
	}	

	
	public void addInProcessRemovedEntry(DevDBEntry entry)
	{
		m_InProcessRemovedEntries.add(entry);
	}	

	public void clearInProcessRemovedEntries()
	{
		m_InProcessRemovedEntries.clear();
	}	

	public void addInProcessAddedEntry(DevDBEntry entry)
	{
		m_InProcessAddedEntries.add(entry);
	}	

	public void clearInProcessAddedEntries()
	{
		m_InProcessAddedEntries.clear();
	}	

	public void clearDeviceDataBaseEntries()
	{
		m_DeviceDataBaseEntries.clear();
	}	

	public void clearFlashDeviceDataBaseEntries()
	{
		m_FlashDeviceDataBaseEntries.clear();
	}	
	
	public void clearCardFlashDeviceDataBaseEntries()
	{
		m_CardFlashDeviceDataBaseEntries.clear();
	}	
	
	public void clearCHAPDataBaseTable()
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			m_CHAPDataBaseEntries.clear();
		}	
	}	

	public void clearRemovedChapEntries()
	{
		m_RemovedChaps.clear();
	}	
	
	/**
	 * Returns null for an out-of-range index rather than throwing.
	 */
	public CHAPTableEntry getCHAPEntry(int index)
	{
		CHAPTableEntry entry = null;
		
		synchronized (m_CHAPDataBaseEntries)
		{
			if ((index >= 0) && (index < m_CHAPDataBaseEntries.size()))
				entry = m_CHAPDataBaseEntries.get(index);
		}
		return entry;
	}
	
	public CHAPTableEntry[] getRemovedChaps()
	{
		CHAPTableEntry[] entries;
		synchronized (m_RemovedChaps)
		{
			entries = new CHAPTableEntry[m_RemovedChaps.size()];
			if (entries.length > 0)
				m_RemovedChaps.copyInto(entries);
		}
		
		return entries;
	}

	public void addDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_DeviceDataBaseEntries.addElement(entry);

	}	

	public void addCHAPTableEntry(CHAPTableEntry entry)
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			m_CHAPDataBaseEntries.addElement(entry);
		}	

	}	

	/**
	 * Vector.add throws for an index below 0 or above the current size.
	 */
	public void addCHAPTableEntry(CHAPTableEntry entry, int index)
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			m_CHAPDataBaseEntries.add(index,entry);
		}	

	}	
	
	public void removeCHAPTableEntry(CHAPTableEntry entry)
	{
		synchronized (m_CHAPDataBaseEntries)
		{
			m_CHAPDataBaseEntries.remove(entry);			
		}
	}
	
	/**
	 * Not synchronized on m_RemovedChaps although getRemovedChaps locks it; Vector's own method
	 * locking still keeps the single add atomic.
	 */
	public void addRemovedChapEntry(CHAPTableEntry entry) {
			m_RemovedChaps.addElement(entry);
	}	

	public void addFlashDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_FlashDeviceDataBaseEntries.addElement(entry);
	}	
	
	public void addCardFlashDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_CardFlashDeviceDataBaseEntries.addElement(entry);
	}	

	public void removeDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_DeviceDataBaseEntries.removeElement(entry);
	}	

	public void removeFlashDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_FlashDeviceDataBaseEntries.removeElement(entry);
	}
	
	public void removeCardFlashDeviceDataBaseEntry(DevDBEntry entry)
	{
		m_CardFlashDeviceDataBaseEntries.removeElement(entry);
	}

	public int getNumberDiskTargets()
	{
		return m_NumberDiskTargets;
	}

	public void setNumberDiskTargets(int diskTargets)
	{
		m_NumberDiskTargets = diskTargets;
	}

	public void setHost(iHost host)
	{
		m_Host = host;
	}

	/**
	 * Checks the driver version against the basic driver requirement for the host OS
	 * and records the result; the returned value always reports support.
	 */
	public boolean determineBasicDriverSupport()
	{
		boolean isDriverSupported = false;
		try
		{
			// If the host matches none of the three OSes, the empty string is passed as the OS
			// requirement.
			String OS_RQMT_STRING = "";
			if(m_Host.isWindows())
			{
				OS_RQMT_STRING = PROPERTY_FILE_OS_WINDOWS_RQMT;
			}
			else if(m_Host.isLinux())
			{
				OS_RQMT_STRING = PROPERTY_FILE_OS_LINUX_RQMT;
			}
			else if(m_Host.isSolaris())
			{
				OS_RQMT_STRING = PROPERTY_FILE_OS_SOLARIS_RQMT;
			}			
			VersionCheckStatus versionStatus = iUtils.genericVersionSupportCheckPlusRqmt(m_DriverVersion, BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE, OS_RQMT_STRING, m_BoardModelID);
			
			m_MinBasicDriverRqmt = versionStatus.getMinRequirement();
			
			if (versionStatus.isFeatureSupported())
				isDriverSupported = true;
		}
		catch (Exception e)
		{
			// On failure m_MinBasicDriverRqmt keeps its previous value and support is recorded as
			// false.
			TraceClient.traceAt(100, "Failed to Basic Driver Support!\nHost: " + m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() +"\n");
		}
		m_BasicDriverSupport = isDriverSupported;
		// The check's outcome is kept in m_BasicDriverSupport, but the value returned is
		// overwritten to true, so callers never see a failed check.
		isDriverSupported = true;
		return isDriverSupported;
	}
	
	/**
	 * Sets the field to true as well as returning it, discarding the result of
	 * determineBasicDriverSupport.
	 */
	public boolean isDriverSupported()
	{
		// Always reports the driver as supported
		m_BasicDriverSupport = true;
		return m_BasicDriverSupport;
	}
	
	/**
	 * Reads the iSNS enable option for the host's OS.
	 */
	private boolean determineIsnsSupport()
	{
		boolean isnsSupported = false;
		
		try
		{
			if(m_Host.isWindows())
			{
			    if (iSCSIConstants.getProperty("iscsi.option.isns.windows.enable", "false").trim().equalsIgnoreCase("true"))
			    	isnsSupported = true;
			}
			else if(m_Host.isLinux())
			{
				// Linux 2.6 kernels also need ISNS_LINUX_K26_SUPPORTED; other Linux kernels depend
				// on the property alone.
				if( (!m_Host.isLinuxK26()) || ((m_Host.isLinuxK26()) && (ISNS_LINUX_K26_SUPPORTED))  )
				{
				    if (iSCSIConstants.getProperty("iscsi.option.isns.linux.enable", "false").trim().equalsIgnoreCase("true"))
				    	isnsSupported = true;
				}
			}
			else if(m_Host.isSolaris())
			{
			    if (iSCSIConstants.getProperty("iscsi.option.isns.solaris.enable", "false").trim().equalsIgnoreCase("true"))
			    	isnsSupported = true;
			}
		}
		catch (Exception e)
		{
			TraceClient.traceAt(100, "Failed to determineiSNS option value!\nHost: " + m_Host.getHostName() + "\nOS Type: " + m_Host.getOSType() +"\n");
		}

		return isnsSupported;
	}
	
	@Override
	public iHost getHost()
	{
		return m_Host;
	}
	
	@Override
	public int getAdapterNumber()
	{
		return m_AdapterNumber;
	}
	
	public void setAdapterNumber(int adapterNumber)
	{
		m_AdapterNumber = adapterNumber;
	}
	
	public int getInstanceNumber()
	{
		return m_InstanceNumber;
	}

	public void setInstanceNumber(int instanceNumber)
	{
		m_InstanceNumber = instanceNumber;
	}

	public IPAddr getIPAddress()
	{
		return m_NodeInfo.getIPV4IPAddress();
	}

	public void setIPAddress(IPAddr ipAddress)
	{
		// A null address is ignored, leaving the current one in place; the gateway, mask and DNS
		// setters have no such check.
		if (ipAddress != null)
		{
			m_NodeInfo.setIPV4IPAddress(ipAddress);
		}
	}
	/**
	 * Copies into the existing object so references earlier handed out by getLastPingIPAddress see
	 * the update; a null argument is ignored.
	 */
	public void setLastPingIPAddress(IPAddr ipAddress)
	{
		if (ipAddress != null)
		{
			m_LastPingAddr.copy(ipAddress);
		}
	}

	public IPAddr getLastPingIPAddress()
	{
		return m_LastPingAddr;
	}

	public void setLastPingIPAddressIPv4(IPAddr ipAddress)
	{
		if (ipAddress != null)
		{
			m_LastPingAddrIPv4.copy(ipAddress);
		}
	}

	public IPAddr getLastPingIPAddressIPv4()
	{
		return m_LastPingAddrIPv4;
	}
	
	public void setLastPingIPAddressIPv6(IPAddr ipAddress)
	{
		if (ipAddress != null)
		{
			m_LastPingAddrIPv6.copy(ipAddress);
		}
	}

	public IPAddr getLastPingIPAddressIPv6()
	{
		return m_LastPingAddrIPv6;
	}
	
	public int getNumLastPingCmds()
	{
		return m_numLastPingCmds;
	}
	
	public void setNumLastPingCmds(int numPings)
	{
		m_numLastPingCmds = numPings;
	}

	public IPAddr getGateway()
	{
		return m_NodeInfo.getIPV4Gateway();
	}
	
	public void setGateway(IPAddr gateway)
	{
		m_NodeInfo.setIPV4Gateway(gateway);
	}
	
	public IPAddr getSubnetMask()
	{
		return m_NodeInfo.getIPV4SubnetMask();
	}
	
	public void setSubnetMask(IPAddr subnetMask)
	{
		m_NodeInfo.setIPV4SubnetMask(subnetMask);
	}
	
	public IPAddr getSlpDa()
	{
		return m_SlpDA;
	}
	
	public void setSlpDa(IPAddr slpDA)
	{
		m_SlpDA = slpDA;
	}
	
	public IPAddr getPrimaryDNS()
	{
		return m_NodeInfo.getIPV4PrimaryDNS();
	}
	
	public void setPrimaryDNS(IPAddr primaryDns)
	{
		m_NodeInfo.setIPV4PrimaryDNS(primaryDns);
	}
	
	public IPAddr getSecondaryDNS()
	{
		return m_NodeInfo.getIPV4SecondaryDNS();
	}
	
	public void setSecondaryDNS(IPAddr secondaryDns)
	{
		m_NodeInfo.setIPV4SecondaryDNS(secondaryDns);
	}
	
	public String getMACAddressString()
	{
		return m_NodeInfo.getMACAddress().toString();
	}

	public MACAddress getMACAddress()
	{
		return m_NodeInfo.getMACAddress();
	}

	public short[] getMACAddressShortArray() {
		return m_NodeInfo.getMACAddress().getMACAddressShortArray();
	}

	public void setMACAddress(short[] macAddress)
	{
		m_NodeInfo.getMACAddress().setMACAddress(macAddress);
	}
	
	public int getState()
	{
		return m_State;
	}

	public int getLinkStatus() {
		return m_LinkStatus;
	}
	
	
}
