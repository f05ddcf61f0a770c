/*
 * Holds one adapter's iSNS discovery settings: enable and automatic-discovery flags, separate IPv4
 * and IPv6 server addresses, a flag naming which of the two is the configured server, a port, and
 * support and status flags. The two address objects are created in the constructor and afterwards
 * only updated in place through copy, setAddress, clearAddress and setType. setServerIPAddress
 * routes an address to the IPv4 slot when its type is 0 and to the IPv6 slot otherwise, and
 * records that choice for getServerIPAddress. copy and equals work through the getters and
 * setters, each over a fixed subset of the fields.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import java.io.Serializable;

public class iSNSDiscoveryConfig implements Serializable {

	static final long serialVersionUID = -5550373499342313916L;

	/* The following are the parameters that are persisted. */

	protected IPAddr   m_iSNSIPv4ServerIPAddress;
	protected IPAddr   m_iSNSIPv6ServerIPAddress;
	protected String   m_iSNSServerHostname         = "";

	protected boolean  m_EnableiSNSDiscovery;
	protected boolean  m_AutomaticiSNSDiscovery;
	protected boolean  m_ImmediateISNSConfigSupport;
	protected boolean  m_iSNSServerStatusSupport;
	/**
	 * True when the IPv4 slot holds the configured server; getServerIPAddress picks the IPv4 or
	 * IPv6 object by it.
	 */
	protected boolean  m_ConfigIsnsServerIsIPv4;
	protected int      m_iSNSServerStatus;

	/**
	 * Owning adapter, which may be null because the no-argument constructor passes null; it is
	 * only used to read the adapter's iSCSI name.
	 */
	protected HBA m_HBA;

	/**
	 * Default port, also restored by setISNSPort for non-positive input.
	 */
	protected int      m_iSNSPort = 3205;
	protected boolean m_iSNS_IS_Supported;

	public iSNSDiscoveryConfig() {
		this(null);
	}

	public iSNSDiscoveryConfig(HBA inHBA) {
		// One address object per family, created before any setter runs, because every setter
		// below writes into these objects rather than replacing them.
		m_iSNSIPv4ServerIPAddress = new IPAddr(0);
		m_iSNSIPv6ServerIPAddress = new IPAddr(1);

		m_HBA = inHBA;
	}

	/**
	 * The port is assigned directly, so the non-positive fallback in setISNSPort does not apply
	 * here. The address type decides which slot is filled and which family is flagged as
	 * configured.
	 */
	public iSNSDiscoveryConfig(HBA inHBA, boolean enableiSNS, boolean autoDiscover, String inHostName, short[] serverIpaddr, int serverIpaddrType, int iSNSPort) {
        this(inHBA);

		m_EnableiSNSDiscovery = enableiSNS;
		m_AutomaticiSNSDiscovery = autoDiscover;
        setServerIPAddress(serverIpaddr, serverIpaddrType);
        m_iSNSPort = iSNSPort;
	}

	/**
	 * Copies the flags, both addresses, the port, the configured-family flag and the support and
	 * status values; the hostname and the adapter reference are not copied.
	 */
	public void copy(iSNSDiscoveryConfig iSNSDiscoveryConfigObject) {

		setEnableiSNSDiscoveryFlag(iSNSDiscoveryConfigObject.getEnableiSNSDiscoveryFlag());
		setAutomaticDiscoveryFlag(iSNSDiscoveryConfigObject.getAutomaticDiscoveryFlag());
		setIPv4ServerIPAddress(iSNSDiscoveryConfigObject.getIPv4ServerIPAddress());
		setIPv6ServerIPAddress(iSNSDiscoveryConfigObject.getIPv6ServerIPAddress());
		setISNSPort(iSNSDiscoveryConfigObject.getISNSPort());
		setConfigIsnsServerIsIPv4(iSNSDiscoveryConfigObject.isConfigIsnsServerIsIPv4());
		setiSNS_IS_Supported(iSNSDiscoveryConfigObject.iSNS_IS_Supported());
        setiSNSServerStatusSupport(iSNSDiscoveryConfigObject.isiSNSServerStatusSupport());
        setiSNSServerStatus(iSNSDiscoveryConfigObject.getiSNSServerStatus());
        setImmediateISNSConfigSupport(iSNSDiscoveryConfigObject.isImmediateISNSConfigSupport());

		return;
	}

	/**
	 * Compares the enable and automatic flags, port, both addresses, the configured-family flag
	 * and iSNS support; hostname, server status and the two other support flags take no part. Each
	 * local below is true when its field matches.
	 */
	public boolean equals(iSNSDiscoveryConfig iSNSDiscoveryConfigObject)
	{
		boolean returnValue = false;

		boolean diffEnableiSNSDiscovery = m_EnableiSNSDiscovery ==
						iSNSDiscoveryConfigObject.getEnableiSNSDiscoveryFlag();

		boolean diffAutomaticiSNSDiscovery = m_AutomaticiSNSDiscovery ==
						iSNSDiscoveryConfigObject.getAutomaticDiscoveryFlag();

		boolean diffiSNSPort = m_iSNSPort ==
				iSNSDiscoveryConfigObject.getISNSPort();

		boolean diffiSNSIPv4ServerIPAddress = m_iSNSIPv4ServerIPAddress.equals(iSNSDiscoveryConfigObject.getIPv4ServerIPAddress());
		boolean diffiSNSIPv6ServerIPAddress = m_iSNSIPv6ServerIPAddress.equals(iSNSDiscoveryConfigObject.getIPv6ServerIPAddress());

		boolean diffConfigIsnsServerIsIPv4 = m_ConfigIsnsServerIsIPv4 ==
		iSNSDiscoveryConfigObject.isConfigIsnsServerIsIPv4();

		boolean diffIsnsIsSupported = iSNS_IS_Supported() ==
		iSNSDiscoveryConfigObject.iSNS_IS_Supported();

		if (diffEnableiSNSDiscovery && diffAutomaticiSNSDiscovery &&
				diffiSNSPort && diffiSNSIPv4ServerIPAddress &&
				diffiSNSIPv6ServerIPAddress && diffConfigIsnsServerIsIPv4 &&
				diffIsnsIsSupported)
		{
			returnValue = true;
		}

		return returnValue;
	}


	/**
	 * Type 0 fills the IPv4 slot and marks IPv4 as configured; any other type fills the IPv6 slot
	 * and marks IPv6. A null clears the IPv4 slot to type 0 and leaves the configured-family flag
	 * unchanged.
	 */
	public void setServerIPAddress(IPAddr inIPAddr) {

		if(inIPAddr != null) {

			if (inIPAddr.getType() == 0) {
				m_iSNSIPv4ServerIPAddress.copy(inIPAddr);
				m_ConfigIsnsServerIsIPv4 = true;
			}
			else {
				m_iSNSIPv6ServerIPAddress.copy(inIPAddr);
				m_ConfigIsnsServerIsIPv4 = false;
			}
		}
		else
		{
			/* Set IP addr to ZERO */
			m_iSNSIPv4ServerIPAddress.clearAddress();
			m_iSNSIPv4ServerIPAddress.setType(0);
		}
	}

	/**
	 * Same routing for a raw address array; on null the IPv4 slot is cleared but takes the passed
	 * type, and the configured-family flag is again left alone.
	 */
	public void setServerIPAddress(short[] inByteAddr, int type) {
		if(inByteAddr != null) {
			if (type == 0) {
				m_iSNSIPv4ServerIPAddress.setAddress(inByteAddr);
				m_iSNSIPv4ServerIPAddress.setType(type);
				m_ConfigIsnsServerIsIPv4 = true;
			}
			else {
				m_iSNSIPv6ServerIPAddress.setAddress(inByteAddr);
				m_iSNSIPv6ServerIPAddress.setType(type);
				m_ConfigIsnsServerIsIPv4 = false;
			}

		}
		else
		{
			/* Set IP addr to ZERO */
			m_iSNSIPv4ServerIPAddress.clearAddress();
			m_iSNSIPv4ServerIPAddress.setType(type);
		}
	}

	/**
	 * Chooses by the configured-family flag, so after setServerIPAddress with type 1 this returns
	 * the IPv6 object.
	 */
	public IPAddr getServerIPAddress() {
		if (m_ConfigIsnsServerIsIPv4)
			return m_iSNSIPv4ServerIPAddress;

		return m_iSNSIPv6ServerIPAddress;
	}

	public IPAddr getIPv6ServerIPAddress() {
		return m_iSNSIPv6ServerIPAddress;
	}

	/**
	 * Forces type 1 after copying, so the IPv6 slot keeps that type whatever the source carried;
	 * the configured-family flag is not touched.
	 */
	public void setIPv6ServerIPAddress(IPAddr inIPAddr) {

		if(inIPAddr != null) {
			m_iSNSIPv6ServerIPAddress.copy(inIPAddr);
			m_iSNSIPv6ServerIPAddress.setType(1);
		}
		else
		{
			/* Set IP addr to ZERO */
			m_iSNSIPv6ServerIPAddress.clearAddress();
			m_iSNSIPv6ServerIPAddress.setType(1);
		}
	}

	/**
	 * Unlike the object version, this takes the type from the caller.
	 */
	public void setIPv6ServerIPAddress(short[] inByteAddr, int type) {
		if(inByteAddr != null) {
			m_iSNSIPv6ServerIPAddress.setAddress(inByteAddr);
			m_iSNSIPv6ServerIPAddress.setType(type);

		}
		else
		{
			/* Set IP addr to ZERO */
			m_iSNSIPv6ServerIPAddress.clearAddress();
			m_iSNSIPv6ServerIPAddress.setType(type);
		}
	}

	/**
	 * Trims surrounding whitespace, and null becomes an empty string, so getServerHostname never
	 * returns null.
	 */
	public void setServerHostname(String inHostName){

		if (inHostName != null)
		{
			m_iSNSServerHostname = inHostName.trim();
		}
		else
		{
			m_iSNSServerHostname = "";
		}

		return;
	}

	/**
	 * Returns an empty string when no adapter is attached, otherwise the iSCSI name from the
	 * adapter's node info.
	 */
	public String getHBAiSCSIName()
	{
		String output = "";

		if (m_HBA != null)
		{
			output = m_HBA.getNodeInfo().getiSCSIName();
		}

		return output;
	}

	public String getServerHostname()
	{
		return m_iSNSServerHostname;
	}

	public void setAutomaticDiscoveryFlag(boolean auto)
	{
		m_AutomaticiSNSDiscovery = auto;
	}

	/**
	 * Integer form: 0 means false and any other value means true, so 2 turns automatic discovery
	 * on.
	 */
	public void setAutomaticDiscoveryFlag(int auto)
	{
		m_AutomaticiSNSDiscovery = true;

		if (auto == 0)
			m_AutomaticiSNSDiscovery = false;
	}

	public boolean getAutomaticDiscoveryFlag()
	{
		return m_AutomaticiSNSDiscovery;
	}

	public void setEnableiSNSDiscoveryFlag(boolean auto)
	{
		m_EnableiSNSDiscovery = auto;
	}

	/**
	 * Same 0/non-zero mapping for the enable flag.
	 */
	public void setEnableiSNSDiscoveryFlag(int auto)
	{
		m_EnableiSNSDiscovery = true;

		if (auto == 0)
			m_EnableiSNSDiscovery = false;
	}

	public boolean getEnableiSNSDiscoveryFlag()
	{
		return m_EnableiSNSDiscovery;
	}

	@Override
	public String toString() {
		// Debug text covering the enable flag, both addresses, the configured-family flag and the
		// port.
		String returnString = "\n   EnableiSNS - " +
							  m_EnableiSNSDiscovery +
							  "\n   iSNS IPv4 Addr - " +
							  m_iSNSIPv4ServerIPAddress +
							  "\n   iSNS IPv6 Addr - " +
							  m_iSNSIPv6ServerIPAddress +
							  "\n   Config iSNS Server is IPv4 - " +
							  m_ConfigIsnsServerIsIPv4 +
							  "\n   iSNS Port - " +
							  m_iSNSPort +
							  "\n";
		return returnString;
	}

	public void setISNSPort(int iSNSPort)
	{
		// Zero or negative ports fall back to 3205: setISNSPort(0) stores 3205, and
		// setISNSPort(3206) stores 3206.
		if (iSNSPort <= 0)
		{
			m_iSNSPort = 3205;
		}
		else
		{
			m_iSNSPort = iSNSPort;
		}
	}

	public int getISNSPort( )
	{
		return m_iSNSPort;
	}

	public void setConfigIsnsServerIsIPv4(boolean configIsnsServerIsIPv4) {
		m_ConfigIsnsServerIsIPv4 = configIsnsServerIsIPv4;
	}

	public boolean isConfigIsnsServerIsIPv4() {
		return m_ConfigIsnsServerIsIPv4;
	}

	/**
	 * Copies into the IPv4 slot without setting its type or the configured-family flag; null
	 * clears it to type 0.
	 */
	public void setIPv4ServerIPAddress(IPAddr iSNSIPv4ServerIPAddress) {
		if(iSNSIPv4ServerIPAddress != null) {

			m_iSNSIPv4ServerIPAddress.copy(iSNSIPv4ServerIPAddress);

		}
		else
		{
			/* Set IP addr to ZERO */
			m_iSNSIPv4ServerIPAddress.clearAddress();
			m_iSNSIPv4ServerIPAddress.setType(0);
		}
	}

	/**
	 * Raw-array form that takes the type from the caller and leaves the configured-family flag
	 * alone.
	 */
	public void setIPv4ServerIPAddress(short[] inByteAddr, int type) {
		if(inByteAddr != null) {
			m_iSNSIPv4ServerIPAddress.setAddress(inByteAddr);
			m_iSNSIPv4ServerIPAddress.setType(type);

		}
		else
		{
			/* Set IP addr to ZERO */
			m_iSNSIPv4ServerIPAddress.clearAddress();
			m_iSNSIPv4ServerIPAddress.setType(type);
		}
	}

	public IPAddr getIPv4ServerIPAddress() {
		return m_iSNSIPv4ServerIPAddress;
	}

	public void setiSNS_IS_Supported(boolean iSNS_IS_Supported) {
		this.m_iSNS_IS_Supported = iSNS_IS_Supported;
	}

	public boolean iSNS_IS_Supported() {
		return m_iSNS_IS_Supported;
	}

	public void setImmediateISNSConfigSupport(boolean config) {
		m_ImmediateISNSConfigSupport = config;
	}

	public boolean isImmediateISNSConfigSupport() {
		return m_ImmediateISNSConfigSupport;
	}

	public void setiSNSServerStatusSupport(boolean iSNSServerStatusSupport) {
		m_iSNSServerStatusSupport = iSNSServerStatusSupport;
	}

	public boolean isiSNSServerStatusSupport() {
		return m_iSNSServerStatusSupport;
	}

	public void setiSNSServerStatus(int iSNSServerStatus) {
		m_iSNSServerStatus = iSNSServerStatus;
	}

	public int getiSNSServerStatus() {
		return m_iSNSServerStatus;
	}

}
