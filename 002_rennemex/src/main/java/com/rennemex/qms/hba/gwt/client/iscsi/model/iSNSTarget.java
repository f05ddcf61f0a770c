/*
 * Describes one iSCSI target found through iSNS: name, alias, IP address, security bitmap, port,
 * key bytes, an ISID, and a target portal group ID with a validity flag. copy and equals cover the
 * same seven fields and leave out the portal group pair. equalsDevDDB matches a device database
 * entry on name, IP address and port alone. The name and alias setters trim and cap their input
 * and ignore null.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.io.Serializable;

/**
 * iSCSI Target class
 *
 */
public class iSNSTarget implements Serializable {

	static final long serialVersionUID = 7964138545322867149L;

	private String m_name = "";
	private String m_alias = "";
	private IPAddr m_ipAddress; // v4 or v6
	private long m_securityBitMap = 0;
	private int m_port = 0;
	private byte[] m_key;
	private boolean m_ValidTargetPortalGroupID = false;
	private int m_TargetPortalGroupID = 0;
	private long m_ISID = 0;

	/**
	 * Placed in the group ID when the validity flag is cleared.
	 */
	public final static int NON_VALID_TARGET_PORTAL_ID = -1;

	public iSNSTarget() {
		// The address object is created once here and later filled in place, so copy and the
		// setters rely on it being present.
		m_ipAddress = new IPAddr();
	}

	/**
	 * A null source leaves this object unchanged. The key is copied into a fresh array, and a null
	 * source key sets this key to null.
	 */
	public void copy(iSNSTarget srcObject)
	{
		if(srcObject != null) {

			m_name	= srcObject.getiSCSIName();
			m_alias = srcObject.getiSCSIAlias();
			m_ipAddress.copy(srcObject.getIPAddress());
			m_securityBitMap = srcObject.getSecurityBitMap();
			m_port  = srcObject.getPort();
			m_ISID = srcObject.getISID();
			if(srcObject.getKey() != null) {
				m_key = new byte[srcObject.getKey().length];
				System.arraycopy(srcObject.getKey(), 0, m_key, 0, srcObject.getKey().length);
			}
			else
				m_key = null;
		}

	}

	public boolean equals(iSNSTarget newObject)
	{
		boolean returnValue = false;


		if (  (m_name.equals(newObject.getiSCSIName())) &&
              (m_alias.equals(newObject.getiSCSIAlias())) &&
			  (m_ipAddress.equals(newObject.getIPAddress())) &&
			  (m_securityBitMap == newObject.getSecurityBitMap() ) &&
			  (m_port  == newObject.getPort()) &&
			  (m_ISID == newObject.getISID()) &&
		      ( iUtils.byteArrayEquals(m_key, newObject.getKey()) )
           )
		{
			returnValue = true;
		}

		return returnValue;

	}

	/**
	 * Looser match than equals: only the iSCSI name, the node's target IP address and the device
	 * entry's port number are compared.
	 */
	public boolean equalsDevDDB(DevDBEntry newObject)
	{
		boolean returnValue = false;


		if ((m_name.equals(newObject.getNodeInfo().getiSCSIName())) &&
			 (m_ipAddress.equals(newObject.getNodeInfo().getTargetIPAddress())) &&
			 (m_port  == newObject.getDeviceEntry().getPortNumber()))
		{
			returnValue = true;
		}

		return returnValue;

	}


	public void setIPAddress(IPAddr ip)
	{
		m_ipAddress.copy(ip);
	}

	public void setIPAddress( short[] targetIP, int targetIPtype )
	{
		m_ipAddress.setAddress(targetIP);
		m_ipAddress.setType(targetIPtype);

	}

	public IPAddr getIPAddress()
	{
		return m_ipAddress;
	}

	/**
	 * Trims first and keeps at most 223 characters; null leaves the previous name in place.
	 */
	public void setiSCSIName(String name) {
		if (name != null) {
			if(name.trim().length() > 223)
				m_name = name.trim().substring(0, 223);
			else
				m_name = name.trim();
		}
	}

	public String getiSCSIName() {
		return m_name != null ? m_name : "";
	}

	/**
	 * Trims and keeps at most 32 characters; null leaves the previous alias.
	 */
	public void setiSCSIAlias(String alias) {
		if (alias != null)
		{
			if(alias.trim().length() > 32)
				m_alias = alias.trim().substring(0, 32);
			else

			m_alias = alias.trim();
		}
	}
	public String getiSCSIAlias() {
		return m_alias;
	}

	public void setSecurityBitMap(long securityBitMap) {
		m_securityBitMap = securityBitMap;
	}

	public long getSecurityBitMap() {
		return m_securityBitMap;
	}

	public void setPort(int port) {
		m_port = port;
	}

	public int getPort() {
		return m_port;
	}

	/**
	 * Stores a private copy of the array, so later changes to the caller's array do not reach this
	 * object; null leaves the previous key.
	 */
	public void setKey(byte[] key) {
		if (key != null){
			m_key = new byte[key.length];
			for (int ii = 0; ii < key.length; ii++) {
				m_key[ii] = key[ii];
			}
		}
	}

	/**
	 * Returns the stored array itself, so writes into it change this target's key.
	 */
	public byte[] getKey() {
		return m_key;
	}

	/**
	 * Clearing the flag also resets the ID to -1, so an ID set earlier with setTargetPortalGroupID
	 * is lost; setting the flag to true keeps whatever ID is stored.
	 */
	public void setValidTargetPortalGroupID(boolean ValidTargetPortalGroupID) {
		m_ValidTargetPortalGroupID = ValidTargetPortalGroupID;

		//Now make sure we set default invalid value if not valid
		if ( !ValidTargetPortalGroupID )
		{
			m_TargetPortalGroupID = NON_VALID_TARGET_PORTAL_ID;
		}
	}

	public boolean isValidTargetPortalGroupID() {
		return m_ValidTargetPortalGroupID;
	}

	public void setTargetPortalGroupID(int TargetPortalGroupID) {
		m_TargetPortalGroupID = TargetPortalGroupID;
	}

	public int getTargetPortalGroupID() {
		return m_TargetPortalGroupID;
	}

	public long getISID() {
		return m_ISID;
	}

	public void setISID(long mISID) {
		m_ISID = mISID;
	}

}
