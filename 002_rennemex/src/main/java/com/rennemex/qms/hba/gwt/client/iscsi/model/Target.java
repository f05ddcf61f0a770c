package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.Preferences;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable model of one iSCSI target with its node, inquiry and target info and a list of
 * LUNs; transient fields are not serialized and come back at their Java defaults (0, false, null),
 * so after deserialization m_HostName is null and selected/active are false.
 */
public class Target implements Serializable{
	static final long serialVersionUID = -6010818062799032102L;
	private transient int m_ConnectionID;
	private int m_NodeCount;
	private transient int m_PortalGroup;
	private transient int m_SessionID;
	private int m_TCPPortNumber;
	private int m_ddbTargetID = 0;
	private int m_Instance;
	private NodeInfo m_NodeInfo;
	private transient String m_HostName;
	private SCSIInqInfo m_SCSIInqInfo;
	private TargetInfo m_TargetInfo;
	public static final short SAFTE_DEVICE_TYPE		= 0x03;
	public static final short TAPE_DEVICE_TYPE		= 0x11;
	public static final short CDROM_DEVICE_TYPE	    = 0x05;
	int m_iType;
	private transient boolean m_bSelected;
	private transient boolean m_DeviceActive;
	private ArrayList<iLUN> m_LUNList;

	/**
	 * Resolved once at class load, so later changes to the extension strings are not seen by tree
	 * names.
	 */
	private static final String ISCSI_SENDTARGET_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.sendtarget");
	private static final String ISCSI_TARGET_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.target");
	private static final String TREE_NAME_SEPARATE_CLOSE = iSCSIConstants.getExtString("iscsi.treename.separate.close",")");

	private String m_DevDBEquivalentName;

	public Target() {
		this(0);
	}

	public Target(int instance)
	{
		// A new Target starts as SAF-TE, selected and active, with empty sub-objects and an empty
		// LUN list, so getters return non-null until a setter replaces them.
		m_iType 		= SAFTE_DEVICE_TYPE;		// Default to SAF-TE type.
		m_bSelected	= true;
		m_DeviceActive = true;
		setInstance(instance);
		m_NodeInfo		= new NodeInfo();
		m_SCSIInqInfo	= new SCSIInqInfo();
		m_TargetInfo	= new TargetInfo();
		m_LUNList		= new ArrayList<iLUN>();
		m_HostName		= "";
		m_ddbTargetID = 0;
	}

	/**
	 * copies from target to the current instance, Does not make a new object
	 * it copies values from target to current object
	 * @param target
	 */
	public void copy(Target target) {
		// Copies values into this object's existing sub-objects rather than sharing the source's
		// references; m_DevDBEquivalentName is not copied.
		m_ConnectionID 	= target.getConnectionID();
		m_NodeCount		= target.getNodeCount();
		m_PortalGroup	= target.getPortalGroup();
		m_SessionID 	= target.getSessionID();
		m_TCPPortNumber = target.getTCPPortNumber();
		m_Instance 		= target.getInstance();
		m_HostName		= target.getHostName();
		m_DeviceActive 	= target.getDeviceActive();
		m_bSelected		= target.getSelected();
		m_iType			= target.getType();
		m_ddbTargetID	= target.getddbTargetID();

		// Copy the contained info objects into the existing ones
        m_NodeInfo.copy(target.getNodeInfo());
        m_SCSIInqInfo.copy(target.getSCSIInqInfo());
        m_TargetInfo.copy(target.getTargetInfo());
		// So, free the LUN List
		clearLUNList();
		// Now, if there are LUN's on the target passed in, make a copy
		iLUN[] lunList = target.getLUNList();
		// Each LUN goes through addLUN(iLUN), which stores a fresh copy, so later edits to the
		// source's LUNs do not reach this target. getLUNList never returns null, so this check
		// never fails.
		if( lunList != null ) {
			for( int ii = 0; ii < lunList.length; ii++ ) {
				addLUN(lunList[ii]);
			}
		}
	}

	
	/**
	 * Compares alias, iSCSI name and DDB target ID, taking into account
	 * which of alias and iSCSI name are set on both targets.
	 * 
	 * @param target
	 * @return	true or false
	 */
	public boolean basicEquals(Target target) {
		// Alias and iSCSI name may each be null; the branches pair them so that equals is only
		// called on non-null values. When both sides have both names, the IP address must match
		// too and is dereferenced without a null check.
		if ((getNodeInfo().getAlias() != null) && (target.getNodeInfo().getAlias() != null)) {
			if ((getNodeInfo().getiSCSIName() != null) && (target.getNodeInfo().getiSCSIName() != null)) {
				if ((getNodeInfo().getAlias().equals(target.getNodeInfo().getAlias())) &&
						(getNodeInfo().getiSCSIName().equals(target.getNodeInfo().getiSCSIName())) &&
						(getNodeInfo().getIPAddress().equals(target.getNodeInfo().getIPAddress())) &&
						(getddbTargetID() == target.getddbTargetID())) {
					return true;
				} else {
					return false;
				}
			} else if ((getNodeInfo().getAlias() != null) && (target.getNodeInfo().getAlias() != null)) {
				if ((getNodeInfo().getiSCSIName() == null) && (target.getNodeInfo().getiSCSIName() == null) &&
						(getNodeInfo().getAlias().equals(target.getNodeInfo().getAlias()))
						&& (getddbTargetID() == target.getddbTargetID())) {
					return true;
				} else {
					return false;
				}
			} else if ((getNodeInfo().getAlias() == null) && (target.getNodeInfo().getAlias() == null) &&
					(getNodeInfo().getiSCSIName() == null) && (target.getNodeInfo().getiSCSIName() == null) &&
					(getddbTargetID() == target.getddbTargetID())) {
				return true;
			} else {
				return false;
			}
		} else if ((getNodeInfo().getiSCSIName() != null) && (target.getNodeInfo().getiSCSIName() != null)) {
			if ((getNodeInfo().getAlias() == null) && (target.getNodeInfo().getAlias() == null) &&
					(getNodeInfo().getiSCSIName().equals(target.getNodeInfo().getiSCSIName())) &&
					(getddbTargetID() == target.getddbTargetID())) {
				return true;
			} else {
				return false;
			}
		} else if ((getNodeInfo().getAlias() == null) && (target.getNodeInfo().getAlias() == null) &&
				(getNodeInfo().getiSCSIName() == null) && (target.getNodeInfo().getiSCSIName() == null) &&
				(getddbTargetID() == target.getddbTargetID())) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * 
	 * @param target
	 * @return	true or false
	 */
	public boolean equals(Target target)
	{
		// Compares every field, including transient ones such as session and portal group, and
		// requires non-null host name, sub-objects and IP on this side. This overloads rather than
		// overrides Object.equals, so collections that call equals(Object) do not use it.
		boolean returnValue = false;
		IPAddr thisIP = getIPAddress();
		if(target != null) {
			IPAddr tgtIP = target.getIPAddress();
			if(	(m_ddbTargetID ==			target.getddbTargetID())			&&
				(m_ConnectionID ==			target.getConnectionID())			&&
				(m_NodeCount ==				target.getNodeCount())				&&
				(m_PortalGroup ==			target.getPortalGroup())			&&
				(m_SessionID ==				target.getSessionID())				&&
				(m_TCPPortNumber ==			target.getTCPPortNumber())			&&
				(m_Instance ==				target.getInstance())				&&
				(m_HostName != null 	&& 	m_HostName.equals(target.getHostName()))			&&
				(m_DeviceActive == 			target.getDeviceActive())			&&
				(m_bSelected ==				target.getSelected())				&&
				(m_iType ==					target.getType())					&&
				(m_NodeInfo != null 	&& 	m_NodeInfo.equals(target.getNodeInfo()))			&&
				(m_SCSIInqInfo != null 	&& 	m_SCSIInqInfo.equals(target.getSCSIInqInfo())) 	&&
				(m_TargetInfo != null 	&& 	m_TargetInfo.equals(target.getTargetInfo())) 		&&
				(thisIP != null 		&&	tgtIP != null 			&& 	thisIP.equals(tgtIP))	&&
				(isLunListEqual(target.getLUNList(), false))) 	{
					returnValue = true; 
			} else {
					// Logs which fields differ whenever the comparison fails.
					traceUnEqualValues(target);
			}
	 	}
		return returnValue;
    }

	
	/**
	 * 
	 * @param target
	 * @return	true or false
	 */
	public boolean compareEquals(Target target)
	{
		// Looser match than equals: ignores session, connection, instance, host name and selection
		// state, and uses TargetInfo.compareEquals, which ignores target ID. A null argument
		// throws here.
		boolean returnValue = false;
				
		IPAddr thisIP = getIPAddress();
		IPAddr tgtIP = target.getIPAddress();
		
		if((m_TCPPortNumber ==		target.getTCPPortNumber())			&&
		   (m_iType == 				target.getType())					&&
		   (m_NodeInfo.equals(target.getNodeInfo())) 					&&
		   (m_TargetInfo.compareEquals(target.getTargetInfo())) 		&&
		   (thisIP != null 			&&	tgtIP != null 		&& 	thisIP.equals(tgtIP))		&&
		   (m_ddbTargetID ==		 	target.getddbTargetID())	 	&&
		   (isLunListEqual(target.getLUNList(), true)))
	     {
				returnValue = true;
	     }
		// Logs which fields differ whenever the comparison fails.
		if(returnValue == false)
			traceUnEqualCompareValues(target);
		return returnValue;
    }
   
	
	public void traceUnEqualValues(Target target) {
		// Tracing must not break the caller, so any exception from a field comparison is caught
		// and only reported.
		try {
			TraceClient.warn("******************************************");
			TraceClient.warn("        Un-Equal Objects At Target List Level, Target Instance - " + m_Instance + " : ");
			if(target != null) {
				traceUnEqualValue("Connection ID", 			(m_ConnectionID == target.getConnectionID()));
				traceUnEqualValue("NodeCount", 				(m_NodeCount == target.getNodeCount()) );
				traceUnEqualValue("PortalGroup", 			(m_PortalGroup == target.getPortalGroup()) );
				traceUnEqualValue("Session ID", 			(m_SessionID == target.getSessionID()) );
				traceUnEqualValue("TCP Port Number", 		(m_TCPPortNumber == target.getTCPPortNumber()) );
				traceUnEqualValue("Instance Number", 		(m_Instance == target.getInstance()) );
				if(m_HostName != null)
					traceUnEqualValue ("Hostname",	 		(m_HostName.equals(target.getHostName())) );
				traceUnEqualValue("DeviceActive",			(m_DeviceActive == target.getDeviceActive()) );
				traceUnEqualValue("Selected", 				(m_bSelected == target.getSelected()) );
				traceUnEqualValue("Type",					(m_iType == target.getType()));
				if(m_NodeInfo != null)
					traceUnEqualValue("NodeInfo",			(m_NodeInfo.equals(target.getNodeInfo())) );
				if(m_SCSIInqInfo != null)
					traceUnEqualValue("SCSI INQ Info",		(m_SCSIInqInfo.equals(target.getSCSIInqInfo())) );
				if(m_TargetInfo != null)
					traceUnEqualValue("Target Info",		(m_TargetInfo.equals(target.getTargetInfo())) );
			
				IPAddr thisIP = getIPAddress();
				IPAddr tgtIP = target.getIPAddress();
			
				if(thisIP != null && tgtIP != null) {
					traceUnEqualValue("IP Address",	 	 	(thisIP.equals(tgtIP)) );
				}
				if(getLUNList() != null )
					traceUnEqualValue("# LUNs",				(getLUNList().length == target.getLUNList().length));
				traceUnEqualValue("LUN List",				(isLunListEqual(target.getLUNList(), false)) );
			}
			TraceClient.warn("******************************************");
			TraceClient.warn("\n ");
		} catch (Exception ex) {
			ex.printStackTrace();
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "Error in trace UnEqual Values operaton: " + ex.getMessage());
		}
	}


	public void traceUnEqualCompareValues(Target target) {
		TraceClient.warn("******************************************");
		TraceClient.warn("        Un-Equal Objects At Target List Level, Target Instance - " + m_Instance + " : ");
		traceUnEqualValue("NodeCount", 			(m_NodeCount == target.getNodeCount()) );
		traceUnEqualValue("TCP Port Number", 	(m_TCPPortNumber == target.getTCPPortNumber()) );
		traceUnEqualValue("Type",				(m_iType == target.getType()));
		traceUnEqualValue("NodeInfo",			(m_NodeInfo.equals(target.getNodeInfo())) );
		traceUnEqualValue("SCSI INQ Info",		(m_SCSIInqInfo.equals(target.getSCSIInqInfo())) );
		traceUnEqualValue("Target Info",		(m_TargetInfo.equals(target.getTargetInfo())) );
		
		IPAddr thisIP = getIPAddress();
		IPAddr tgtIP = target.getIPAddress();
		
		if(thisIP != null && tgtIP != null) {
			traceUnEqualValue("Target IP Address",	 (thisIP.equals(tgtIP)) );
		}
		// Counts and contents are logged separately so a size mismatch can be told apart from a
		// content mismatch.
		traceUnEqualValue("# LUNs",				(getLUNList().length == target.getLUNList().length));
		traceUnEqualValue("LUN List",		 	(isLunListEqual(target.getLUNList(), true)) );
		TraceClient.warn("******************************************");
		TraceClient.warn("\n ");
	}

	public void traceUnEqualValue(String message, boolean equal) {
		if(! equal) {
			TraceClient.warn("        " + message + " Are Not Equal");
		}
	}

	/**
	 * Utility method to test the list of LUNs on this object against the list of
	 * LUNS contained in <code>otherLunList</code>.
	 * 
	 * @param otherLunList
	 * @param compareDialog <code>true</code> to compare LUNs with <code>compareEquals</code>
	 * @return <code>true</code> if both lists have equal size and elements; <code>false</code> otherwise
	 * @see iLUN
	 */
	public boolean isLunListEqual(iLUN[] otherLunList, boolean compareDialog) {
		// Elements are compared by position, so the same LUNs in a different order count as
		// unequal. The argument's LUN is the receiver, so a null entry in otherLunList throws.
		boolean returnValue = true;
		iLUN[] thisLunList = getLUNList();

		if( (thisLunList == null) && (otherLunList == null) ) {
			returnValue = true;
		} else if( (thisLunList == null) || (otherLunList == null) ) {
			returnValue = false;
		} else if( thisLunList.length != otherLunList.length) {
			returnValue = false;
		} else {
			// Same size, compare contents
			for( int ii = 0; ii < thisLunList.length; ii++) {
				if (compareDialog) {
					if( ! otherLunList[ii].compareEquals(thisLunList[ii]) ) {
						returnValue = false;
						break;
					}
				} else {
					if( ! otherLunList[ii].equals(thisLunList[ii]) ) {
						returnValue = false;
						break;
					}
				}
			}
		}
		
		return returnValue;
	}

	/**
	 * Removes by iLUN identity or equality; a null or absent LUN leaves the list unchanged.
	 */
	public void removeLUN(iLUN lun) {
		m_LUNList.remove(lun);	
	}
	
	/**
	 * 
	 * @param lunID
	 * @return	iLUN
	 */
	public iLUN getLUN(int lunID) {
		// Matches on the LUN number in each LUN's TargetInfo, not on its instance; returns the
		// first match or null.
		iLUN retLUN = null;

		for(int i = 0; i < m_LUNList.size(); i++) {
			iLUN temp = m_LUNList.get(i);
			if(temp.getTargetInfo().getLUN() == lunID) {
				retLUN = temp;
				break;
			}
		}
		return retLUN;
	}

	/**
	 * Retrieves the LUN List for this Target
	 * 
	 * @return the LUN List for this Target
	 * @see iLUN
	 */
	public iLUN[] getLUNList() {
		// Returns a new array on each call, so changing the array does not change the list, though
		// the elements are shared.
		iLUN[] luns = new iLUN[m_LUNList.size()];
		for( int i = 0; i < luns.length; i++ ) {
			luns[i] = m_LUNList.get(i);
		}
		return luns;
	}

	 /**
	  * 
	  * @param instanceIndex
	  * @return	iLUN
	  */
	 public iLUN findLUNEntry( int instanceIndex )
	 {
		 // Looks up by iLUN instance, not by the TargetInfo LUN number that getLUN uses.
		 iLUN entry = null;
		 if( (m_LUNList != null) && (m_LUNList.size() > 0) ) {
			 Object[] theLUNArray = m_LUNList.toArray();
			 for( int ii = 0; ii < theLUNArray.length; ii++ ) {
				 if( instanceIndex == ((iLUN) theLUNArray[ii]).getInstance() ){
					 entry = (iLUN) theLUNArray[ii];
					 break;
				 }
			 }
		 }
		 
		 return entry;
	 }

	 
	 public void clearLUNList() {
		 m_LUNList.clear();
	 }

	 
	 /**
	  * 
	  * @return	connection id
	  */
	 public int getConnectionID()
	 {
		return m_ConnectionID;
	 }

	 
	 /**
	  * Sets the connection ID for this Target to the specified value
	  * 
	  * @param connectionID (int) connection ID used by this Target
	  */
	 public void setConnectionID(int connectionID)
	 {
		 m_ConnectionID = connectionID;
	 }

	 
	 /**
	  * Gets the Node Count for this Target.
	  *  
	  * @return the Target's Node Count
	  */
	 public int getNodeCount()
	 {
		return m_NodeCount;
	 }

	 
	 /**
	  * Retrieves the selected/enabled state for this Target.
	  * 
	  * @return <code>true</code> if this Target is selected/enabled otherwise <code>false</code>
	  */
	 public boolean getSelected()
	 {
		return m_bSelected;
	 }

	 
	 /**
	  * Checks whether this Target is Active or not.
	  * 
	  * @return <code>true</code> if the device is active; <code>false</code> otherwise
	  */
	 public boolean getDeviceActive()
	 {
		return m_DeviceActive;
	 }
	 
	 /**
	  * Sets the Node Count for this Target to the specified value
	  * 
	  * @param nodeCount (int) the new Node count to be used
	  */
	 public void setNodeCount(int nodeCount)
	 {
		 m_NodeCount = nodeCount;
	 }


	 /**
	  * Gets the IP address of node configured as target.
	  *  
	  * @return IP Address used by the target
	  * 
	  */
	public IPAddr getIPAddress() {
		IPAddr thisIP = null;
		if(m_NodeInfo != null) {
			thisIP = m_NodeInfo.getTargetIPAddress();
		}
		return thisIP;			
	}

	
	/**
	 * Sets the IP address for this target
	 * 
	 * @param ipAddress IP Address to be used
	 */
	public void setIPAddress(IPAddr ipAddress) {
		if((ipAddress != null) && (m_NodeInfo != null)) {
			m_NodeInfo.setTargetIPAddress(ipAddress);
		 }
	}

	
	/**
	 * Gets the portal group for this target.
	 * 
	 * @return portal group 
	 */
	public int getPortalGroup() {
		  return m_PortalGroup;
	}

	
	/**
	 * Sets the portal group
	 * 
	 * @param portalGroup	the new portal group for use by this target
	 */
	public void setPortalGroup(int portalGroup) {
		 m_PortalGroup = portalGroup;
	}

	
	/**
	 * Retrieves the current Session ID for this Target.
	 * 
	 * @return	Session ID
	 */
	public int getSessionID() {
		  return m_SessionID;
	}

	
	/**
	 * Sets the current Session ID to the specified value
	 * 
	 * @param sessionID (int) new Session ID for use with this Target
	 */
	public void setSessionID(int sessionID) {
		 m_SessionID = sessionID;
	}

	
	/**
	 * Retrieves the TCP port number for this Target.
	 * 
	 * @return TCP port number
	 */
	public int getTCPPortNumber()
	{
		  return m_TCPPortNumber;
	}

	
	/**
	 * Sets the TCP Port number to the specified value
	 * 
	 * @param portNumber (int) TCP port number to use
	 */
	public void setTCPPortNumber(int portNumber)
	{
		 m_TCPPortNumber = portNumber;
	}

	
	/**
	 * Retrieves the Instance value for this Target
	 * 
	 * @return Instance number of this target
	 */
	public int getInstance()
	 {
		 return m_Instance;
	 }

	
	 /**
	  * Sets the Instance for this Target to the specified value
	  * 
	  * @param instance (int) instance value to assign 
	  */
	 public void setInstance(int instance)
	 {
		 m_Instance = instance;
	 }

	 
	 /**
	  * Retrieves the node information for this TArget.
	  * 
	  * @return NodeInfo for this Target
	  */
	 public NodeInfo getNodeInfo()
	 {
		 return m_NodeInfo;
	 }

	 
	 /**
	  * Sets the specified NodeInfo Object for this Target.
	  * 
	  * @param info (NodeInfo) the new NodeInfo to be used
	  */
	 public void setNodeInfo(NodeInfo info)
	 {
		 m_NodeInfo = info;
	 }

	 
	 /**
	  * Retrieves the Hostname for this Target.
	  * @return The Hostname for this Target.
	  */
	public String getHostName()
	{
		return m_HostName;
	}

	
	/**
	 * Sets the Hostname for this Target.
	 * 
	 * @param hostName (String) the new Hostname for this Target
	 */
	public void setHostName(String hostName)
	{
		m_HostName = hostName;
	}

	
	/**
	 * Retrieves the SCSI Inquiry information for this Target
	 * 
	 * @return SCSIInqInfo for this Target.
	 */
	 public SCSIInqInfo getSCSIInqInfo()
	 {
		 return m_SCSIInqInfo;
	 }

	 
	 /**
	  * Sets the SCSIInqInfo for this Target to the specified SCSIInquiryInfo
	  * 
	  * @param inqInfo (SCSIInqInfo) SCSIInquiryInformation to be used by this Target
	  */
	 public void setSCSIInqInfo(SCSIInqInfo inqInfo)
	 {
		 // Copies into the existing object, unlike setNodeInfo and setTargetInfo, which keep the
		 // caller's reference.
		 m_SCSIInqInfo.copy(inqInfo);
	 }

	 
	 /**
	  * Returns the target information for this Target.
	  * 
	  * @return TargetInfo
	  */
	 public TargetInfo getTargetInfo()
	 {
		 return m_TargetInfo;
	 }

	 
	 /**
	  * Sets the TargetInfo for this Target.
	  * 
	  * @param targetInfo (TargetInfo) the TargetInfo to be used
	  */
	 public void setTargetInfo(TargetInfo targetInfo)
	 {
		 m_TargetInfo = targetInfo;
	 }

	 
	 /**
	  * Add LUN for the specified LUNID.
	  * If the same LUNID is added again, it is ignored
	  * @param lunID (int)
	  */
	 public void addLUN(int lunID)
	 {
		 // Duplicates are found by instance through findLUNEntry, and the new LUN takes this
		 // target's bus and target ID as they are at the moment it is added.
		 if (findLUNEntry( lunID ) == null) {
			 iLUN lun = new iLUN(lunID);
			 TargetInfo lunTInfo = lun.getTargetInfo();
			 lunTInfo.setBus(m_TargetInfo.getBus());
			 lunTInfo.setTargetID(m_TargetInfo.getTargetID());
			 m_LUNList.add(lun);
		 } else {
			 TraceClient.warn("LUN ID: " + lunID + " Already Exists for Target=> Ignoring");
		 }
	 }
	
	 
	 /**
	  * Adds a new LUN using the specified LUN
	  * 
	  * @param lun (iLUN) the iLUN to be added
	  */
	 public void addLUN(iLUN lun)
	 {
		 // Stores a copy made with the same instance and does not check for duplicates, unlike
		 // addLUN(int).
		 iLUN newLun = new iLUN(lun.getInstance());
		 newLun.copy(lun);
		 m_LUNList.add(newLun);
	 }

	 
	 /**
	  * Removes the specified LUN ID
	  * 
	  * @param lunID (int) 
	  */
	 public void removeLUN(int lunID) {
		// If no LUN has this number, null is passed on and nothing is removed.
		iLUN lun = getLUN(lunID);
		removeLUN(lun);
	}
		 
	 /**
	  * Retrieves the type for this Target.
	  * 
	  * @return Target type
	  */
	 public int getType() {
		 return m_iType;
	 }
	
	 
	 /**
	  * Retrieves the type of this Target as a <code>String</code>.
	  * 
	  * @return String contains the Type of this target
	  */
	public String getTypeString() {
		 String retVal = null;
		 switch( m_iType ) {
		 	case SAFTE_DEVICE_TYPE:
		 		retVal = "Safte Device";
		 		break;
		 	case TAPE_DEVICE_TYPE:
		 		retVal = "Tape Device";
		 		break;
		 	case CDROM_DEVICE_TYPE:
		 		retVal = "CDROM Device";
		 		break;
		 	default:
		 		retVal = "Unknown";
		 		break;
		 }
		 return retVal;
	}
	 
	 /**
	  * Determines if this Target is Selected
	  * 
	  * @return <code>true</code> if this Target is enabled for UI display; <code>false</code> otherwise.
	  */
	 public boolean isSelected() {
		 return m_bSelected;
	 }

	 
	 /**
	  * Sets the enable/disable state for this Target
	  * 
	  * @param bSelected <code>true</code> if the device is enabled; otherwise <code>false</code>
	  */
	 public void setSelected(boolean bSelected) {
		 m_bSelected = bSelected;
	 }

	 
	 /**
	  * Checks if the Target is active or not.
	  * 
	  * @return <code>true</code> if this Target is active; <code>false</code> otherwise.
	  */
	public boolean isActive() {
		 return m_DeviceActive;
	 }

	 
	 /**
	  * Sets this Target's status.
	  * 
	  * @param active if <code>true</code> this Target will be active; <code>false</code> will mean that it is inactive.
	  */
	 public void setActive(boolean active) {
		 m_DeviceActive = active;
	 }

	 
	 public String getTreeName(boolean is_iSCSINaming) {
		 String      name = null;
		 StringBuffer buffer = new StringBuffer();

		 // Naming order: alias (unless iSCSI naming is asked for), then iSCSI name, then the
		 // send-target prefix plus the IP address. Blank strings count as missing.
		 if (is_iSCSINaming == false) {
			 name = iUtils.cleanString(getNodeInfo().getAlias());

		 }
		 if ((is_iSCSINaming == true) || (name == null ||name.trim().length() == 0)) {
			 name = getNodeInfo().getiSCSIName();
		 }
		 if(name == null || name.trim().length() == 0) {
    		 buffer.delete(0, buffer.length());
    		 // The IP may be null, which StringBuffer appends as the text "null".
    		 buffer.append(ISCSI_SENDTARGET_PREFIX).append(getIPAddress());
    		 name = buffer.toString();
		 } else {
			 name = ISCSI_TARGET_PREFIX + name;
		 }

		 return name;
	 }

	 
	 /**
	  * Returns a simple name (Alias, iSCSI Name or "Send Target") for this Target. 
	  */
	 public String toString() {
		 
	 	// Depends on the stored tree-naming preference each time it is called, so the same target
	 	// can print differently after that preference changes.
	 	boolean is_iSCSINaming = Preferences.getTreeNamingPref().equalsIgnoreCase(iSCSIConstants.getExtString("iscsi.preference.tree_naming.nameopt"));

		 return getTreeName(is_iSCSINaming);
	 }

	 public String getDevDBEquivName()
		{
			return m_DevDBEquivalentName;
		}
		public void setDevDBEquivName(String name)
		{
			m_DevDBEquivalentName = name;
		}

	 
	 /**
	  * This function is used for the node name string in the trees
	  * in iQuery and iTask pages
	  * 
	  * @param is_iSCSINaming
	  * @return String 
	  */
	 public String getTargetTreeName(boolean is_iSCSINaming){
	     // Same name choice as getTreeName, with the closing separator added.
	     StringBuffer buffer = new StringBuffer();
	     String nameID = "";
	     String  name = null;
	     if (is_iSCSINaming == false) {
	    	 nameID = iUtils.cleanString(getNodeInfo().getAlias());
	     }
		 if ((is_iSCSINaming == true) || (nameID == null || nameID.trim().length() == 0)) {
			 nameID = getNodeInfo().getiSCSIName();
		 }
	     if(nameID == null || nameID.trim().length() == 0) {
    		 buffer.delete(0, buffer.length());
    		 buffer.append(ISCSI_SENDTARGET_PREFIX).append(getIPAddress());
    		 name = buffer.toString() + TREE_NAME_SEPARATE_CLOSE;
	     }else{
		     name = ISCSI_TARGET_PREFIX + nameID + TREE_NAME_SEPARATE_CLOSE;
	     } 
         return name;
	 }

	 /**
	  * This function is for setting the ddbTargetID for the Target object
	  * 
	  * @param ddbTargetID (int) 
	  */
	 public void setddbTargetID(int ddbTargetID) {
		m_ddbTargetID = ddbTargetID;
	}

	 /**
	  * This function is for retrieving the ddbTargetID
	  * 
	  * @return int
	  */
	 public int getddbTargetID() {
		return m_ddbTargetID;
	}
  }
