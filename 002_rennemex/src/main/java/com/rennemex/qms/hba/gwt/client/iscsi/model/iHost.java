package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.VersionCheckStatus;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.HostID;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

/** Represents a host system to be monitored.
    The host object is defined as any system with 1 or more iSCSI adapters 
    installed and whose resources can be monitored and controlled by the 
    iSCSI Manager. 
*/
public class iHost extends Host  implements Serializable
{  
	static final long serialVersionUID = -910854434194975413L;

	protected String m_HostName = "";
	protected int m_HostHashCodeID;
	protected String m_OSType = "";
	protected String m_OSVersion = "";
	protected String m_Platform = "";
	protected boolean m_IsPPCSystem = false;
	protected boolean m_IsSparcSystem = false;
	
	protected HostID m_HostUniqueID = null; 
	protected ArrayList<HBA> m_HBAList;
    protected ArrayList<SuperHBA> m_SuperHBAList;
    
	protected FullHost m_FullHost = null;	
	protected String m_CurrentLinuxLocalHostDriverVersion = "";
	protected long m_CurrentLinuxLocalHostOSBootTime = 0;
	protected String m_LastLinuxLocalHostDriverVersion = "";
	protected long m_LastLinuxLocalHostOSBootTime = 0;

	protected boolean m_UnconfiguredPortsCheckNeeded = true;
	
	protected String m_OSArchitecture = "";
	/**
	 * Transient OS flags are not serialized; after deserialization they keep their defaults until
	 * an OS setter runs again.
	 */
	protected transient boolean m_isWindows = false;
	protected transient boolean m_isLinux = false;
	protected transient boolean m_isSolaris = false;
	protected transient boolean m_isAIX = false;
	protected transient boolean m_isNetware = false;
	protected transient boolean m_isSupportedOS = true;
	protected transient boolean m_NoHBAsAvailable = false;
	protected transient boolean m_isAtLeastOneValidBootcode = false;
   protected transient ArrayList<String> m_ValidBootcodeChipIDList = new ArrayList<String>();
	
	private static final String ISCSI_HOST_TREE_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.host", "HOST");
	
	public String PROPERTY_FILE_OS_WINDOWS_RQMT = "windows";
	public String PROPERTY_FILE_OS_WINDOWS_STOR_RQMT = "windows_stor";
	public String PROPERTY_FILE_OS_LINUX_RQMT = "linux";
	public String PROPERTY_FILE_OS_LINUX_RQMT_26 = "linux26";
	public String PROPERTY_FILE_OS_SOLARIS_RQMT = "solaris";
	
	private String PROPERTY_FILE_ALL_OS_RQMT = "all_os";
	
	private int FEATURE_NOT_SUPPORTED = -1;
	private int FEATURE_NOT_VERIFIED = 0;
	private int FEATURE_SUPPORTED = 1;
	
	private static String LAST_LINUX_LOCAL_HOST_DRIVER_VERSION_KEY = "iscsi.locallinuxhost.last.driverversion";
	private static  String LAST_LINUX_LOCAL_HOST_LAST_BOOT_TIME_KEY = "iscsi.locallinuxhost.last.boottime";
	
	private static String agentVersionChunckedFileRqmtString =  "iscsi.ChunkedFile.AgentVersion." ;
	/**
	 * This count sizes the requirement array, so it must be read before the array is created;
	 * field order matters for static initialization.
	 */
	private static int NUM_CHUNCKEDFILE_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.agent_chunckedfile.num_entries", 0);
	
	private static String CHUNKEDFILE_AGENT_RQMTS_IN_PROPERTY_FILE [] = new String [NUM_CHUNCKEDFILE_AGENT_VER_ENTRY];
	
	private transient int m_V2ChunkedFileAgentSupport = FEATURE_NOT_VERIFIED; 
	
	static 	{
	
		// Property keys are numbered from 1, so entry ii goes to slot ii-1; for a count of 3 the
		// keys ".1", ".2", ".3" fill slots 0, 1, 2.
		for(int ii=1; ii <= NUM_CHUNCKEDFILE_AGENT_VER_ENTRY; ii++) {
			CHUNKEDFILE_AGENT_RQMTS_IN_PROPERTY_FILE[ii-1] = Utilities.getProperty(agentVersionChunckedFileRqmtString.concat(Integer.toString(ii)));
		}
	}
	
    /** iHost Default Constructor */
	public iHost () 
	{
		 m_HBAList = new ArrayList();
		 m_SuperHBAList = new ArrayList();
		 m_HostUniqueID = new HostID();
		 m_UnconfiguredPortsCheckNeeded = true;
	}
	
    /**
     * Method to find the HostID 
     * 
     * @return iscsi HostID;
     */
	public HostID getHostID()
	{
		return m_HostUniqueID;
	}
	
    /** Method to add a SuperHBA to the ArrayList
     * 
     * @param SuperHBA
     */
	public void addSuperHBA(SuperHBA superHBA)
	{
	    // Add the SuperHBA to the ArrayList
	    m_SuperHBAList.add(superHBA);
	}
	
    /**
     * Method to set a HostID 
     * 
     * @param HostID
     * 
     */
	public void setHostID(HostID hostid)
	{
		// Copies values into the existing HostID rather than replacing the reference, so holders
		// of the old object see the change.
		m_HostUniqueID.copy(hostid);
	}
	
	/** Method to count the number of HBAs. 
	 *   This count includes both 'Configured' and 'Unconfigured' HBAs 
	 * @return integer count.
	 */
	public int getHBACount()
	{
	    return m_HBAList.size(); 
	}
	
	/** Method to count the number of Hardware HBAs
	 * 
	 * @return integer count. 
	 */
	public int getHwHBACount(){
	    // Counts only entries that are not software initiators; getHBACount includes both.
	    HBA[] HbaList = getHBAList();         
	    int count=0;
	    for( int ii = 0; ii <HbaList.length; ii++){
		if(!HbaList[ii].is_SW_INITIATOR()){
		    count++;
		}
	    }
	    return count;
	}
	
	public void addValidBootcodeChipID(String stringID)
	{
		// Keeps the chip ID list free of duplicates.
		if(!containsValidBootcodeChipID(stringID)) {
			m_ValidBootcodeChipIDList.add(stringID);
		}
	}
	
	public boolean containsValidBootcodeChipID( String stringID)
	{
		boolean doesContain = false;
		if( m_ValidBootcodeChipIDList.contains(stringID)) {
			doesContain = true;
		}
		return doesContain;
	}
	
	public void setAtLeastOneValidBootcode( boolean validBootcode)
	{
		 m_isAtLeastOneValidBootcode = validBootcode;
	}
    
	public boolean getAtLeastOneValidBootcode()
	{
		m_isAtLeastOneValidBootcode = true;
		//below return always true as there is no need to identify valid boot code 
		return m_isAtLeastOneValidBootcode;
	}
	
    /**
     * Method to add a HBA to the ArrayList
     * 
     * @param HBA device
     */
    public void addHBA(HBA hba)
    {
        // Add the HBA to the ArrayList
        m_HBAList.add(hba);
        // Links the HBA back to this host so it can reach its owner.
        hba.setHost(this);
    }
    
    /**
     * Method to remove a HBA from the ArrayList
     * 
     * @param HBA device
     */
    public void removeHBA(HBA hba)
    {
        m_HBAList.remove(hba);
    }
    
    /**
     * Method to find a HBA 
     * 
     * @param Adapter Instance
     * @return HBA Adapter, null if the Adapter Instance doesn't exist
     */
    public HBA getHBA(int index)
    {
        // Set the return to null
        HBA hba;
        hba=null;
        
        // Validate the Adapter Instance
        if(index>=0 && index<m_HBAList.size())
        {
            // Get the HBA from the ArrayList
            hba = (HBA)m_HBAList.get(index);
        }
        return hba;
    }
    
    /**
     * Method to find a HBA 
     * 
     * @param Adapter Index Number
     * @return HBA Adapter, null if the Adapter Index Number doesn't exist
     */
    public HBA findHBA(int adapterIndex)
    {
      HBA currentAdapter = null; 
      
      // Scans the whole list without stopping, so if two HBAs share an adapter number the last one
      // wins; returns null when none match.
      for (int ii = 0; ii < m_HBAList.size(); ii ++)
      {
        if (((HBA)m_HBAList.get(ii)).getAdapterNumber() == adapterIndex)
        {
          currentAdapter = (HBA)m_HBAList.get(ii);
        }
      }
      
      return currentAdapter;
    }
    
    public boolean isHostBusyWithOperation()
    {
            boolean operationInProgress = false;

        HBA[] hbaList = getHBAList();

        if (hbaList != null && hbaList.length > 0)
        {
                    for (int ii=0; ii < hbaList.length; ii++){
                        // Any HBA with a non-empty operation state string marks the whole host
                        // busy.
                        if (hbaList[ii].getOperationStateStr().length() > 0)
                        {
                            operationInProgress = true;
                        }
                    }

        }
        return operationInProgress;
    }
    
    /**
     * Method to get the entire HBA list 
     * as an array
     * 
     * @return HBA Ports
     */
    public HBA[] getHBAList()
    {
        HBA[] hbas = new HBA[m_HBAList.size()];
        for (int i = 0; i < hbas.length; i++) 
        {
        		hbas[i] = (HBA) m_HBAList.get(i);
        } 
        return hbas;
    }
    
    public SuperHBA[] getSuperHBAList()
    {
        Object[] list = m_SuperHBAList.toArray();
        int length = list.length;
        SuperHBA[] superHBAList = new SuperHBA[length];
            for (int i = 0; i < length; i++) {
                 superHBAList[i] = (SuperHBA)list[i];
            } 
        return superHBAList;
    }
    
    /**
     * Method to clear the entire HBA 
     * List
     */
    public void clearHBAList()
    {
        m_HBAList.clear();
    }
    
	public void clearSuperHBAList()	{
		m_SuperHBAList.clear();
	}
	
    /**
     * Method to copy instance of iHost 
     * values to this instance of iHost.
     * 
     * @param host
     */
    public void copy( iHost host )
    {
    	
		// Goes through setHostName so the hash ID stays in step with the copied name.
		setHostName(host.getHostName());	        
        // OS fields are assigned directly and the per-OS flags such as isLinux are then
        // recomputed from them; supported, PPC and SPARC flags are copied explicitly
        // below.
        m_OSType = host.getOSType();
        m_OSVersion = host.getOSVersion();
        m_Platform = host.getPlatform();
        m_isWindows = m_isLinux = m_isSolaris = m_isAIX = m_isNetware = false;
        setOSFlags();
        m_HostUniqueID.copy(host.getHostID());
        
        HBA[] hbalist = host.getHBAList();
        // Updates this host's existing lists in place rather than replacing them, so objects
        // already holding these HBAs see the new values.
        copyHBAList(m_HBAList, hbalist);
    	
    	SuperHBA[] superList = host.getSuperHBAList();
    	copySuperHBAList(m_SuperHBAList, superList);
        
        m_IsPPCSystem = host.isPPCSystem();
        m_IsSparcSystem = host.isSparcSystem();
        m_isSupportedOS = host.isSupportedOS();
        m_UnconfiguredPortsCheckNeeded = host.isUnconfigCheckNeeded();
        m_NoHBAsAvailable = host.noHBAsAvailable();
        
        m_OSArchitecture = host.getArchitecture();  
    	
    }
    
    /** Method to check if the values of this iHost object 
     * match those of the ihost object passed in.
     * Note the parameter 'otherHost' is the "other" host.
     * Returns a Boolean value, true for successful 
     * match, false otherwise. 
     * 
     */
    public boolean equals( iHost otherHost )
    {
    	boolean returnValue = false;
    	
    	// Full comparison: host-level fields first, then the HBA arrays element by element; a null
    	// other host is never equal.
    	if( (otherHost!=null) && equalsSimple(otherHost) && iUtils.objectArrayEqualsHBA(getHBAList(), otherHost.getHBAList(), false) )
    	{
    		returnValue = true;
    	}
    
        // Mismatch details are written to the trace only on failure; the nested equalsSimple call
        // may already have traced its own mismatch.
        if(!returnValue && otherHost!=null)
        {
        	traceUnEqualValues(otherHost);
        }else if(otherHost==null){
        	TraceClient.warn("Other Host Equals null in Host.equals()");
        }
    	
    	return returnValue;
    }
    
    /** Method to check if the values of this iHost object 
     * match those of the iHost object passed in.
     * Note the parameter 'otherHost' is the "other" host.
     *  Does not do a deep match - Does not go any lower than host 
     *  level
     * Returns a Boolean value, true for successful 
     * match, false otherwise. 
     * 
     */
    public boolean equalsSimple( iHost otherHost )
    {
    	boolean returnValue = false;
    	
    	// Architecture is compared here, but the platform-neutral fields like the PPC and SPARC
    	// flags are not.
    	if( (otherHost!=null) && 
    		m_HostName.equals(otherHost.getHostName()) &&
    		m_OSType.equals(otherHost.getOSType()) &&
    		m_OSVersion.equals(otherHost.getOSVersion()) && 
    		m_Platform.equals(otherHost.getPlatform()) && 
    		m_OSArchitecture.equals(otherHost.getArchitecture()) ) {
    		
    		returnValue = true;
    	}
    	
    	if( !returnValue && otherHost!=null )
    	{
    		traceUnEqualValues(otherHost);
    	}else if(otherHost==null){
    		TraceClient.warn("Other Host Equals null in Host.equals()");
    	}
    	
    	return returnValue;
    }
    
    public void traceUnEqualValues( iHost otherHost )
    {
		TraceClient.warn("******************************************");
		TraceClient.warn("Un-Equal Objects At Host Level: ");
		if(!m_HostName.equals(otherHost.getHostName())){
			TraceClient.warn("\"" + m_HostName                  +  " NOT EQUAL TO \"" + otherHost.getHostName() + "\"");
		}
		if(!m_OSType.equals(otherHost.getOSType()))
		{TraceClient.warn("\"" + m_OSType                   +  " NOT EQUAL TO \"" + otherHost.getOSType() + "\"");}
		if(!m_OSVersion.equals(otherHost.getOSVersion())) 
		{TraceClient.warn("\"" + m_OSVersion                +  " NOT EQUAL TO \"" + otherHost.getOSVersion() + "\"");}
		if(!m_Platform.equals(otherHost.getPlatform())) 
		{TraceClient.warn("\"" + m_Platform                 +  " NOT EQUAL TO \"" + otherHost.getPlatform() + "\"");}
		if(!iUtils.objectArrayEqualsHBA(getHBAList(), otherHost.getHBAList(), false))
		{TraceClient.warn("\"" + "HBA List"                 +  " NOT EQUAL TO \"" + "OtherHost HBA List" + "\"");}
		TraceClient.warn("******************************************");
		TraceClient.warn("\n ");
	}
    
    /** Method to copy the entire passed in 
     * HBA[] array to this objects 
     * arraylist of HBAs
     * 
     * @param outputArrayList
     * @param hbalist
     */
    public void copyHBAList(ArrayList<HBA> outputArrayList, HBA[] hbalist)
    {       
    	if(hbalist!=null){
    		
    		if(outputArrayList==null){
    			outputArrayList = new ArrayList<HBA>();
    		}
    		
    		// Works on a snapshot array so entries can be removed from the live list without
    		// disturbing the loop indices.
    		Object outputArray[] = outputArrayList.toArray();
    		if(outputArray.length > hbalist.length){
    			//delete the additional entries in the outputArrayList
    			for(int ii=hbalist.length; ii < outputArray.length; ii++)
    			{
    				// Removes by object, not by index, so each stale trailing entry is dropped
    				// even as the list shrinks.
    				outputArrayList.remove(outputArray[ii]); 
    			}
    			//get the new list of entries
    			outputArray = outputArrayList.toArray();
    		}	
    		//now array is equal in size to output list, so just copy onto this
    		//don't create new objects since this object may be referenced
    		//in other locations (e.g. in a trees objects)
    		for(int ii=0; ii<hbalist.length;ii++)
    		{
    			// Existing entries are updated in place, keeping their identity for other holders;
    			// only positions beyond the current size get new HBA objects, created with their
    			// position as the index and this host as owner.
    			if(ii < outputArray.length){
    				((HBA)outputArray[ii]).copy(hbalist[ii]);
    			}else{
    			    HBA entry = new HBA(ii,this);
    			    entry.copy(hbalist[ii]);
    			    outputArrayList.add( entry );
    			}
    		}
    	}else{
    		// A null source array empties the target list rather than leaving it unchanged.
    		if(outputArrayList!=null){
    			outputArrayList.clear();
    		}
    	}
    }
    
	public void copySuperHBAList(ArrayList<SuperHBA> outputArrayList, SuperHBA[] shbalist)
	{
		if(shbalist!=null){
			
			if(outputArrayList==null){
				outputArrayList = new ArrayList<SuperHBA>();
			}
			
			// Same in-place update scheme as copyHBAList, so SuperHBA objects already referenced
			// elsewhere keep their identity.
			Object outputArray[] = outputArrayList.toArray();
			if(outputArray.length > shbalist.length){
				//delete the additional entries in the outputArrayList
				for(int ii=shbalist.length; ii < outputArray.length; ii++)
				{
					outputArrayList.remove(outputArray[ii]); 
				}
				//get the new list of entries
				outputArray = outputArrayList.toArray();
			}	
			//now array is equal in size to output list, so just copy onto this
			//don't create new objects since this object may be referenced
			//in other locations (e.g. in a trees objects)
			for(int ii=0; ii<shbalist.length;ii++)
			{
				if(ii < outputArray.length){
					((SuperHBA)outputArray[ii]).copy(shbalist[ii]);
				}else{
					HBA tmpHBA = shbalist[ii].getPrimaryHBA();
					// A new SuperHBA needs a primary HBA; a source entry without one is skipped,
					// so the target can end up shorter than the source.
					if(tmpHBA!=null){
						 SuperHBA entry = new SuperHBA(tmpHBA, shbalist[ii].getInstance());
						 entry.copy(shbalist[ii]);
						 outputArrayList.add( entry );
					}
				}
			}
		}else{
			if(outputArrayList!=null){
				outputArrayList.clear();
			}
		}
	}
    
	public String getHostName() 
	{
		return m_HostName;
	}

	public void setHostName(String name)
	{
		m_HostName = name;
		// The hash ID is derived from the name, so it must be refreshed on every name change; a
		// null name throws here.
		m_HostHashCodeID = m_HostName.hashCode();
	}

	public String getOSType()
	{
		return m_OSType;
	}
	
	public void setOSType(String osType)
	{
		m_OSType = osType;
		setOSFlags();
	}
	
	/**
	 * Rebuilt whenever OS type, version or architecture changes, because the PPC test looks at all
	 * three strings. Supported-OS and SPARC flags are reset first; the per-OS flags and the PPC
	 * flag are only ever set to true here.
	 */
	private void setOSFlags() {
		m_isSupportedOS = false;
		m_IsSparcSystem = false;
		
		// The Linux test is checked before the Sun/Solaris test, so an OS type naming both is
		// treated as Linux.
		if((m_OSType.indexOf("Linux") != -1) || (m_OSType.indexOf("LINUX") != -1) || (m_OSType.indexOf("linux") != -1)) {
			m_isLinux = true;
			m_isSupportedOS = true;
			
			if ((m_OSType.indexOf("ppc") != -1) || (m_OSType.indexOf("PPC") != -1) ||
					(m_OSVersion.indexOf("ppc") != -1) || (m_OSVersion.indexOf("PPC") != -1) ||
					(m_OSArchitecture.indexOf("ppc") != -1) || (m_OSArchitecture.indexOf("PPC") != -1)) {
				m_IsPPCSystem = true;
			}
		} else if((m_OSType.indexOf("SunOS") != -1) || (m_OSType.indexOf("Solaris") != -1) || (m_OSType.indexOf("Sun") != -1)) {
			m_isSolaris = true;
			m_isSupportedOS = true;
			
			if ((m_OSType.indexOf("Sparc") != -1) || (m_OSType.indexOf("SPARC") != -1)) {
				m_IsSparcSystem = true;
			}
		} else if(m_OSType.startsWith("AIX")) {
			m_isAIX = true;
		} else if(m_OSType.startsWith("Netware")) {
			m_isNetware = true;
		} else if((m_OSType.indexOf("Windows") != -1) || (m_OSType.indexOf("Microsoft") != -1)) {
			m_isWindows = true;
			m_isSupportedOS = true;
		}
	}
	
	public boolean isWindows(){
		return this.m_isWindows;
	}
	
	public boolean isLinux() {
		return this.m_isLinux;
	}
	
	public boolean isPPCSystem() {
		return this.m_IsPPCSystem;
	}
	
	public boolean isSparcSystem() {
		return this.m_IsSparcSystem;
	}
	
	public boolean isLinuxK26() {
		boolean isLinuxK26 = false;
		
		// Matches "2.6" anywhere in the version string, so a version such as "3.2.6" also counts.
		if(isLinux() && (m_OSVersion.indexOf("2.6") != -1)) {
			isLinuxK26 = true;
		}
		
		return isLinuxK26;
	}
	
	public boolean isSolaris(){
		return this.m_isSolaris;
	}
	
	public boolean isAIX(){
		return this.m_isAIX;
	}
	
	public boolean isNetware(){
		return this.m_isNetware;
	}
	
	public String getOSVersion()
	{
		return m_OSVersion;
	}
	
	public void setOSVersion(String osVersion)
	{
		m_OSVersion = osVersion;
		setOSFlags();
	}

	public FullHost getFullHost() {
		return m_FullHost;
	}

	public void setFullHost(FullHost host) {
		// Also passes the host to the superclass so both views hold the same FullHost.
		this.m_FullHost = host;
		super.setiSCSIFullHost(host);
	}
	
	public String getPlatform()
	{
		return m_Platform;
	}
	
	public void setPlatform(String plat)
	{
		m_Platform = plat;
	}

	public void setArchitecture(String st) {
		m_OSArchitecture = st;
		setOSFlags();
	}
	
	public String getArchitecture() {
		return m_OSArchitecture;
	}
	
	public String getTreeName(){
   	 // Tree names are the configured prefix (default "HOST") followed directly by the host name.
   	 return ISCSI_HOST_TREE_PREFIX+ getHostName();
    }
	
	public int getHostHashCodeID()		{
		return m_HostHashCodeID;
	}


	public boolean isSupportedOS() {
		return m_isSupportedOS;
	}
	
	public boolean isChunckFileSupported(){
		boolean supported = false;

		// The support result is computed once and cached; only FEATURE_NOT_VERIFIED triggers a new
		// check, so a failed check (which yields NOT_VERIFIED) is retried on the next call while a
		// supported or unsupported result sticks.
		m_V2ChunkedFileAgentSupport = ( m_V2ChunkedFileAgentSupport == FEATURE_NOT_VERIFIED) ? determineChunkedFileAgentSupport() : m_V2ChunkedFileAgentSupport;

		if(m_V2ChunkedFileAgentSupport == FEATURE_SUPPORTED) {
			supported =true;
		}
		return supported;
	}
	
	/**
	 * Returns FEATURE_SUPPORTED (1), FEATURE_NOT_SUPPORTED (-1) or FEATURE_NOT_VERIFIED (0); the
	 * last only when the version check throws. Requires getFullHost() to be non-null.
	 */
	public int determineChunkedFileAgentSupport() {
		int isSupported = FEATURE_NOT_SUPPORTED;
		
		// active interface 0 is always supported
		if(this.getFullHost().getActiveInterface() == 0) {
			isSupported = FEATURE_SUPPORTED;
			return isSupported;
		}
		
		String agentVersion = this.getFullHost().getAgentVersion();
		String OS_RQMT_STRING = null;
		String boardModel = null;
		VersionCheckStatus versionStatus = null;
		String minRqmt = "";
		
		try {
			// The requirement lookup always uses the "all_os" key and board model "all", so the
			// host's OS type does not affect the result.
			OS_RQMT_STRING = this.PROPERTY_FILE_ALL_OS_RQMT;
			boardModel = "all";
			
			// The requirement table holds one entry per configured property, indexed from key
			// suffix 1; with a count of 0 the array is empty.
			versionStatus = iUtils.genericVersionSupportCheckPlusRqmt(agentVersion, CHUNKEDFILE_AGENT_RQMTS_IN_PROPERTY_FILE, OS_RQMT_STRING,boardModel);
			minRqmt = versionStatus.getMinRequirement();
			isSupported = (versionStatus.isFeatureSupported())? FEATURE_SUPPORTED : FEATURE_NOT_SUPPORTED;
		} catch (Exception e) {
			minRqmt = "";
			isSupported = FEATURE_NOT_VERIFIED;
			TraceClient.traceAt(TraceClient.LEVEL_WARN, "Failed to Determine Chunked File Agent Support!\nHost: " + 
					this.getHostName() + "\nOS Type: " + this.getOSType() + 
					", Min Rqmt: " + minRqmt + "\n");
		}
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Exit determineChunkedFileAgentSupport()\nHost: " + 
				this.getHostName() + "\nOS Type: " + this.getOSType() + 
				", Min Rqmt: " + minRqmt + "\n");
		return isSupported; 
	}
	
	public boolean isUnconfigCheckNeeded(){
		return m_UnconfiguredPortsCheckNeeded;
	}
	
	public void setUnconfigCheckNeeded(boolean checkNeeded)	{
		m_UnconfiguredPortsCheckNeeded = checkNeeded;
	}
	
	public boolean hasUnconfiguredHbas()	{
		boolean hasUnconfigured = false;
		
		HBA[] hbaPorts = this.getHBAList();
		if(hbaPorts != null) {
			for(int ii=0; ii < hbaPorts.length; ii++) {
				if(hbaPorts[ii].isConfigured() == false) {
					hasUnconfigured = true;
				}
			}
		}
		
		return hasUnconfigured;
	}

	public void setNoHBAsAvailable( boolean NoHBAsAvailable) {
		m_NoHBAsAvailable = NoHBAsAvailable;
	}
	
	public boolean noHBAsAvailable() {
		return m_NoHBAsAvailable;
	}
        
    /** Method to find and return the sw initiator HBA.
     *  
     * @return HBA device, null if sw initiator support is disabled or none exists
     */
	public HBA getSwInitiatorHBA()
	{
            HBA returnHBA = null;
            
            // Returns null whenever software initiator support is disabled in the preferences,
            // even if a software initiator HBA is present; otherwise the first one in list order.
            if (iSCSISupportFunctions.instance().getPreferences().getSWInitiatorSupportEnable())
            {
                HBA[] hbaList = this.getHBAList();
                
                if (hbaList != null && hbaList.length > 0)
                {
                    for (int ii = 0; ii < hbaList.length; ii++){
                        if (hbaList[ii].is_SW_INITIATOR())
                        {
                            returnHBA=hbaList[ii];
                            break;
                        }	
                    } 
                }	
            }	
            return returnHBA;
	}
	
	public void getSavedAutoUpdateIOCTLInfo()
	{
		//get all needed persistent information to handle local Linux Host driver update 
		m_LastLinuxLocalHostDriverVersion = Utilities.getProperty(LAST_LINUX_LOCAL_HOST_DRIVER_VERSION_KEY,"");
		TraceClient.traceAt(TraceClient.LEVEL_COM, "From Local Properties File: m_LastLinuxLocalHostDriverVersion=" + m_LastLinuxLocalHostDriverVersion);
		
		try{
			// A missing key yields "0"; a stored value that is not a number also falls back to 0
			// and is logged.
			String strLastBootTime = Utilities.getProperty(LAST_LINUX_LOCAL_HOST_LAST_BOOT_TIME_KEY, "0");
			m_LastLinuxLocalHostOSBootTime = Long.parseLong(strLastBootTime);
		}catch(Exception ebt){
			m_LastLinuxLocalHostOSBootTime = 0;
			ebt.printStackTrace();
			TraceClient.warn("Error getting Last Linux Boot Time(Host class): " + ebt.getMessage());
		}
		
		TraceClient.traceAt(TraceClient.LEVEL_COM, "From Local Properties File: m_LastLinuxLocalHostOSBootTime=" + m_LastLinuxLocalHostOSBootTime);
		
	}
	
	public void setCurrentLinuxLocalHostDriverVersion( String CurrentLinuxLocalHostDriverVersion) {
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Set by JNI: CurrentLinuxLocalHostDriverVersion=" + CurrentLinuxLocalHostDriverVersion);
		//trim value, since the string may have other stuff after the version
	    StringTokenizer token = new StringTokenizer(CurrentLinuxLocalHostDriverVersion," ");
	    
	    // Keeps only the first space-separated token, e.g. "5.01.03 k1" becomes "5.01.03". An
	    // empty or all-space input throws NoSuchElementException.
	    m_CurrentLinuxLocalHostDriverVersion = token.nextToken();  
	    
	    TraceClient.traceAt(TraceClient.LEVEL_COM, "Set by JNI and trimmed: m_CurrentLinuxLocalHostDriverVersion=" + m_CurrentLinuxLocalHostDriverVersion);
	    
	}	
	
	public void SaveLinuxLocalHostDriverVersion(String linuxLocalHostDriverVersion) {
		Utilities.setProperty(LAST_LINUX_LOCAL_HOST_DRIVER_VERSION_KEY, linuxLocalHostDriverVersion);
	}

	public String getCurrentLinuxLocalHostDriverVersion() {
		return m_CurrentLinuxLocalHostDriverVersion;
	}
	
	public void setCurrentLinuxLocalHostOSBootTime( long CurrentLinuxLocalHostOSBootTime) {
		TraceClient.traceAt(TraceClient.LEVEL_COM, "Set by JNI: CurrentLinuxLocalHostOSBootTime=" + CurrentLinuxLocalHostOSBootTime);
		m_CurrentLinuxLocalHostOSBootTime = CurrentLinuxLocalHostOSBootTime;  	
	}	
	
	/**
	 * Stored as a decimal string so getSavedAutoUpdateIOCTLInfo can read it back with
	 * Long.parseLong.
	 */
	public void saveLinuxLocalHostOSBootTime(long linuxLocalHostOSBootTime) {		
		String longString = Long.toString(linuxLocalHostOSBootTime);
		Utilities.setProperty(LAST_LINUX_LOCAL_HOST_LAST_BOOT_TIME_KEY, longString);
	}
	
	public long getCurrentLinuxLocalHostOSBootTime() {
		return m_CurrentLinuxLocalHostOSBootTime;
	}
	
	public String getLastLinuxLocalHostDriverVersion() {
		return m_LastLinuxLocalHostDriverVersion;
	}
	
	public long getLastLinuxLocalHostOSBootTime() {
		return m_LastLinuxLocalHostOSBootTime;
	}
	
	
}
