package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;

/**
 * The model class that represents the information that has to do with the iSCSI
 * NODE properties and the behavior
 *
 */
public class NodeInfo implements Serializable, IsSerializable {
    /**
     * Serial Version
     */
    static final long serialVersionUID = -8562400915461643521L;

    // Members
    private IPAddr m_IPV4IPAddress = null;

    /**
     * Name of the iSCSI Node
     */
    private String m_iSCSIName = "";

    /**
     * Alias name of the iSCSI Node
     */
    private String m_Alias = "";

    /**
     * Portal Count of the iSCSI Node
     */
    private int m_PortalCount = 0;

    /**
     * IPv4 Gateway Address of the iSCSI Node
     */
    private IPAddr m_IPV4Gateway;

    /**
     * IPv4 Network Subnet Mask of the iSCSI Node
     */
    private IPAddr m_IPV4SubnetMask;

    /**
     * Preferred IPv4 Address of the DNS Server
     */
    private IPAddr m_IPV4PrimaryDNS;

    /**
     * Alternate IPv4 Address of the DNS Server
     */
    private IPAddr m_IPV4SecondaryDNS;

    /**
     * MAC Address of the iSCSI Node
     */
    private MACAddress m_MACAddress;

    /**
     * IPv4 is enabled by default.
     */
    private boolean m_isIPV4Enabled = true;

    /**
     * IPv6 isn't enabled until explicitly set.
     */
    private boolean m_isIPV6Enabled = false;

    /**
     * Tracks if the HBA supports IPV6
     */
    private boolean m_isIPV6Supported = false;

    /**
     * IPv6 Link Local Address
     */
    private IPAddr m_IPV6LinkLocalAddr;

    /**
     * IPv6 Routable Address, or the target IP Address for target nodes
     */
    private IPAddr m_IPV6RoutableAddr1orTargetIPV6;

    private IPAddr m_IPV6RoutableAddr2;

    private IPAddr m_IPV6RouterAddress;

    /**
     * boolean for ACB Support by the NIC.
     */
    private boolean m_isACBSupported = false;

    /**
     * IPv4 Address State
     */
    private short m_IPv4AddressState = 0;

    /**
     * IPv6 Link Local Address State
     */
    private short m_IPv6LinkLocalState = 0;

    /**
     * IPv6 Routable Address 1 State
     */
    private short m_IPv6RoutableAddress1State = 0;

    /**
     * IPv6 Routable Address 2 State
     */
    private short m_IPv6RoutableAddress2State = 0;

    /**
     * IPv6 Default Router State
     */
    private short m_IPv6DefaultRouterState = 0;

    /**
     * IPv6 Router Advertised MTU
     */
    private int m_IPv6RouterAdvertisedMTU = 0;

    /**
     * indicates if the node info describes an HBA node
     */
    private boolean m_HBANodeInfo = false;

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ADDR_UNCONFIGURED_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.address.state.unconfigured",
		    "   Unconfigured Address");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ADDR_INVALID_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.address.state.invalid",
		    "   Invalid Address");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ADDR_ACQUIRING_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.address.state.acquiring",
		    "   Acquiring Address");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ADDR_TENTATIVE_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.address.state.tentative",
		    "   Tentative Address");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ADDR_DEPRECATED_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.address.state.deprecated",
		    "   Deprecated Address");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ADDR_VALID_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.address.state.valid",
		    "   Valid Address");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ADDR_DISABLING_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.address.state.disabling",
		    "   Disabling Address");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ROUTER_UNKNOWN_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.router.state.unknown",
		    "   No Router");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ROUTER_MANUAL_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.router.state.manual",
		    "   Router Configured");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ROUTER_RESERVED_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.router.state.reserved", "   Reserved");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ROUTER_ADVERTISED_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.router.state.advertised",
		    "   Router Advertised");

    /**
     * i18n Support from iSCSIConstants Class
     */
    public static final String ROUTER_STALE_STRING = iSCSIConstants
	    .getExtString("iscsi.nodeinfo.router.state.stale", "   Router Stale");

    /**
     * Default Constructor
     */
    public NodeInfo() {
	// 0 creates IPv4 addresses, 1 creates IPv6 addresses
	m_IPV4IPAddress = new IPAddr(0);
	// 0 builds IPv4 addresses and 1 builds IPv6 addresses. Every address field starts as a
	// non-null object, because copy, clear and equals dereference these fields without checking
	// for null.
	m_IPV4Gateway = new IPAddr(0);
	m_IPV4SubnetMask = new IPAddr(0);
	m_IPV4PrimaryDNS = new IPAddr(0);
	m_IPV4SecondaryDNS = new IPAddr(0);
	m_MACAddress = new MACAddress();
	m_IPV6LinkLocalAddr = new IPAddr(1);
	m_IPV6RoutableAddr1orTargetIPV6 = new IPAddr(1);
	m_IPV6RoutableAddr2 = new IPAddr(1);
	m_IPV6RouterAddress = new IPAddr(1);
    }

    /**
     * Clones the data in the incoming nodeInfo into this one.
     *
     * @param nodeInfo -
     *            The node info to clone
     */
    public void copy(NodeInfo nodeInfo) {

	// A null source leaves this node unchanged instead of throwing an exception.
	if (nodeInfo == null) {
	    return;
	}

	// The routable, second and router IPv6 addresses and the IPv4 gateway, mask and DNS addresses
	// are copied by the helpers; only the primary IPv4 address and the link-local address are
	// copied here. The link-local value is copied directly, without the ACB check that
	// setIPV6LinkLocalAddr applies.
	cloneIPv4Addr(nodeInfo);
	cloneIPv6Addr(nodeInfo);
	// copy writes into the IPAddr objects this node already holds, so other objects that share
	// them through earlier getters see the new values.
	m_IPV4IPAddress.copy(nodeInfo.getIPV4IPAddress());
	m_IPV6LinkLocalAddr.copy(nodeInfo.getIPV6LinkLocalAddr());
	m_iSCSIName = nodeInfo.getiSCSIName();
	m_Alias = nodeInfo.getAlias();
	m_PortalCount = nodeInfo.getPortalCount();
	m_isACBSupported = nodeInfo.isACBSupported();
	m_isIPV4Enabled = nodeInfo.isIPV4Enabled();
	m_isIPV6Enabled = nodeInfo.isIPV6Enabled();
	m_isIPV6Supported = nodeInfo.isIPV6Supported();
	m_MACAddress.copy(nodeInfo.getMACAddress());
	m_IPv4AddressState = nodeInfo.getIPv4AddressState();
	m_IPv6LinkLocalState = nodeInfo.getIPv6LinkLocalState();
	m_IPv6RoutableAddress1State = nodeInfo.getIPv6RoutableAddress1State();
	m_IPv6RoutableAddress2State = nodeInfo.getIPv6RoutableAddress2State();
	m_IPv6DefaultRouterState = nodeInfo.getIPv6DefaultRouterState();
	m_IPv6RouterAdvertisedMTU = nodeInfo.getIPv6RouterAdvertisedMTU();
	m_HBANodeInfo = nodeInfo.isHBANodeInfo();
    }

    /**
     * Clones the ipv4 data in the incoming nodeInfo into this one.
     *
     * @param nodeInfo -
     *            The node info to clone
     */
    public void cloneIPv4Addr(NodeInfo nodeInfo) {

	if (nodeInfo == null) {
	    return;
	}

	// These targets are the objects currently referenced. After setIPV4Gateway and the other
	// reference setters run, they may be objects shared with the caller, and copying into them
	// changes the caller's object as well.
	m_IPV4Gateway.copy(nodeInfo.getIPV4Gateway());
	m_IPV4SubnetMask.copy(nodeInfo.getIPV4SubnetMask());
	m_IPV4PrimaryDNS.copy(nodeInfo.getIPV4PrimaryDNS());
	m_IPV4SecondaryDNS.copy(nodeInfo.getIPV4SecondaryDNS());
    }

    /**
     * Clones the ipv6 data in the incoming nodeInfo into this one.
     *
     * @param nodeInfo -
     *            The node info to clone
     */
    public void cloneIPv6Addr(NodeInfo nodeInfo) {
	if (nodeInfo == null) {
	    return;
	}

	m_IPV6RoutableAddr1orTargetIPV6.copy(nodeInfo.getIPV6RoutableAddr1());
	m_IPV6RoutableAddr2.copy(nodeInfo.getIPV6RoutableAddr2());
	m_IPV6RouterAddress.copy(nodeInfo.getIPV6RouterAddress());
    }

    /**
     * Clears all the IPv4 addresses for the IPv4 Adapter *
     */
    public void clearIPv4Addr() {
	m_IPV4IPAddress.clearAddress();
	m_IPV4Gateway.clearAddress();
	m_IPV4SubnetMask.clearAddress();
	m_IPV4PrimaryDNS.clearAddress();
	m_IPV4SecondaryDNS.clearAddress();
    }

    /**
     * Clears all the IPv6 addresses for the IPv6 Adapter *
     */
    public void clearIPv6Addr() {
	m_IPV6LinkLocalAddr.clearAddress();
	m_IPV6RoutableAddr1orTargetIPV6.clearAddress();
	m_IPV6RoutableAddr2.clearAddress();
	m_IPV6RouterAddress.clearAddress();
    }

    /**
     * Compares two Node Info objects at the iSCSI level. Returns true if the
     * iSCSI Name, MAC Address, Alias and network settings are equal else
     * returns false.
     *
     * @param nodeInfo
     * @return true if equal else false
     */
    public boolean equals(NodeInfo nodeInfo) {
	boolean returnValue = false;

	// The comparison reads getiSCSIName and getAlias from the argument, so a null argument throws
	// NullPointerException rather than returning false. This method overloads equals instead of
	// overriding Object.equals, so hash-based collections do not use it.
	if (m_iSCSIName.equals(nodeInfo.getiSCSIName())
		&& m_MACAddress.equals(nodeInfo.getMACAddress())
		&& m_Alias.equals(nodeInfo.getAlias())
		&& equalsNetworkSettings(nodeInfo)) {
	    returnValue = true;
	}

	return returnValue;
    }

    /**
     * Compares Node Info objects but at all values in class
     *
     * @param nodeInfo -
     *            The Node Info Class to compare
     * @return true if all values in class are equal else false
     */
    public boolean equalsAll(NodeInfo nodeInfo) {
	boolean returnValue = false;

	// The state fields, MTU, ACB flag and portal count are compared first, and equals(nodeInfo) is
	// checked last. m_HBANodeInfo and getIPV4SecondaryDNS are not compared in the trace method,
	// although the secondary DNS is included in equalsNetworkSettings.
	if (m_isACBSupported == nodeInfo.isACBSupported()
		&& m_PortalCount == nodeInfo.getPortalCount()
		&& m_IPv4AddressState == nodeInfo.getIPv4AddressState()
		&& m_IPv6LinkLocalState == nodeInfo.getIPv6LinkLocalState()
		&& m_IPv6RoutableAddress1State == nodeInfo
		.getIPv6RoutableAddress1State()
		&& m_IPv6RoutableAddress2State == nodeInfo
		.getIPv6RoutableAddress2State()
		&& m_IPv6DefaultRouterState == nodeInfo
		.getIPv6DefaultRouterState()
		&& m_IPv6RouterAdvertisedMTU == nodeInfo
		.getIPv6RouterAdvertisedMTU() && equals(nodeInfo)) {
	    returnValue = true;
	}

	return returnValue;
    }

    /**
     * Compares all Network settings in the nodeInfo object
     *
     * @param nodeInfo -
     *            The node info to check
     * @return true if equal else false
     */
    public boolean equalsNetworkSettings(NodeInfo nodeInfo) {
	boolean returnValue = false;

	// The IPv4 side compares against getIPAddress, which returns the same field as
	// getIPV4IPAddress. The enabled flags are read through the getters, so the ACB rule for IPv4
	// is applied to both nodes before they are compared.
	if (m_IPV4IPAddress.equals(nodeInfo.getIPAddress())
		&& m_IPV4SubnetMask.equals(nodeInfo.getIPV4SubnetMask())
		&& m_IPV4Gateway.equals(nodeInfo.getIPV4Gateway())
		&& m_IPV4PrimaryDNS.equals(nodeInfo.getIPV4PrimaryDNS())
		&& m_IPV4SecondaryDNS
		.equals(nodeInfo.getIPV4SecondaryDNS())
		&& m_IPV6LinkLocalAddr.equals(nodeInfo.getIPV6LinkLocalAddr())
		&& m_IPV6RoutableAddr1orTargetIPV6.equals(nodeInfo
			.getIPV6RoutableAddr1())
		&& m_IPV6RoutableAddr2.equals(nodeInfo.getIPV6RoutableAddr2())
		&& m_IPV6RouterAddress.equals(nodeInfo.getIPV6RouterAddress())
		&& isIPV4Enabled() == nodeInfo.isIPV4Enabled()
		&& isIPV6Enabled() == nodeInfo.isIPV6Enabled()
		&& isIPV6Supported() == nodeInfo.isIPV6Supported()
	) {
	    returnValue = true;
	}

	return returnValue;
    }

    /**
     * API to compare for equality between two nodes. Currently the same as
     * equals(NodeInfo).
     *
     * @return true if equal;
     */
    public boolean compareEquals(NodeInfo nodeInfo) {
	// This delegates to equals, so the state fields and portal count are not compared; use
	// equalsAll when they are needed.
	return equals(nodeInfo);
    }

    /**
     * Prints the network values that differ from the given node *
     */
    public void traceUnEqualNetworkValues(NodeInfo nodeInfo) {
	// This writes only to standard output, and only the fields whose comparison fails are printed
	// between the two separator lines.
	System.out.println("******************************************"); //$NON-NLS-1$
	System.out
	.println("    Un-Equal Objects At Network Level: "); //$NON-NLS-1$
	traceUnEqualValue("MAC Address", //$NON-NLS-1$
		m_MACAddress.equals(nodeInfo.getMACAddress()));
	traceUnEqualValue("IPv4 Address", //$NON-NLS-1$
		m_IPV4IPAddress.equals(nodeInfo.getIPV4IPAddress()));
	traceUnEqualValue("Gateway", m_IPV4Gateway.equals(nodeInfo //$NON-NLS-1$
		.getIPV4Gateway()));
	traceUnEqualValue("Subnet Mask", m_IPV4SubnetMask //$NON-NLS-1$
		.equals(nodeInfo.getIPV4SubnetMask()));
	traceUnEqualValue("Primary DNS", m_IPV4PrimaryDNS //$NON-NLS-1$
		.equals(nodeInfo.getIPV4PrimaryDNS()));
	traceUnEqualValue("m_IPV6LinkLocalAddr", //$NON-NLS-1$
		m_IPV6LinkLocalAddr.equals(nodeInfo.getIPV6LinkLocalAddr()));
	traceUnEqualValue(
		"m_IPV6RoutableAddr1orTargetIPV6", //$NON-NLS-1$
		m_IPV6RoutableAddr1orTargetIPV6.equals(nodeInfo
			.getIPV6RoutableAddr1()));
	traceUnEqualValue(
		"m_IPV6RoutableAddr2", m_IPV6RoutableAddr2.equals(nodeInfo //$NON-NLS-1$
			.getIPV6RoutableAddr2()));
	traceUnEqualValue(
		"m_IPV6RouterAddress", m_IPV6RouterAddress.equals(nodeInfo //$NON-NLS-1$
			.getIPV6RouterAddress()));
	traceUnEqualValue("isIPV4Enabled", isIPV4Enabled() == nodeInfo //$NON-NLS-1$
		.isIPV4Enabled());
	traceUnEqualValue("isIPV6Enabled", isIPV6Enabled() == nodeInfo //$NON-NLS-1$
		.isIPV6Enabled());
	traceUnEqualValue("isIPV6Supported", isIPV6Supported() == nodeInfo //$NON-NLS-1$
		.isIPV6Supported());
	traceUnEqualValue("isACBSupported", isACBSupported() == nodeInfo //$NON-NLS-1$
		.isACBSupported());
	System.out.println("******************************************"); //$NON-NLS-1$
	System.out.println("\n "); //$NON-NLS-1$
    }

    /**
     * Debug print method for unequal values *
     *
     * @param message -
     *            [possibly] Name of what value in error
     * @param isEqual -
     *            Is value equal ?
     */
    public void traceUnEqualValue(String message, boolean isEqual) {

	if (!isEqual) {
	    System.out.println("    " + message + " Are Not Equal"); //$NON-NLS-1$ //$NON-NLS-2$
	}
    }

    /**
     * Returns a string representation of the state
     *
     * @param state
     *            The numeric value of the state
     * @return A string representation of the state
     */
    public static String getAddrStateString(int state) {
	String returnValue;

	// The codes 0 to 6 map to the address-state labels; any other value, including a negative one,
	// returns an untranslated "Not Defined".
	switch (state) {
	case 0:
	    returnValue = ADDR_UNCONFIGURED_STRING;
	    break;

	case 1:
	    returnValue = ADDR_INVALID_STRING;
	    break;

	case 2:
	    returnValue = ADDR_ACQUIRING_STRING;
	    break;

	case 3:
	    returnValue = ADDR_TENTATIVE_STRING;
	    break;

	case 4:
	    returnValue = ADDR_DEPRECATED_STRING;
	    break;

	case 5:
	    returnValue = ADDR_VALID_STRING;
	    break;

	case 6:
	    returnValue = ADDR_DISABLING_STRING;
	    break;

	default:
	    returnValue = "Not Defined";
	    break;
	}

	return returnValue;
    }

    /**
     * Returns a string representation of the router state
     *
     * @param state
     *            The numeric value of the state
     * @return A string representation of the state
     */
    public static String getRouterStateString(int state) {
	String returnValue;

	// The codes 0 to 4 map to the router-state labels; any other value returns "Not Defined".
	switch (state) {
	case 0:
	    returnValue = ROUTER_UNKNOWN_STRING;
	    break;

	case 1:
	    returnValue = ROUTER_MANUAL_STRING;
	    break;

	case 2:
	    returnValue = ROUTER_RESERVED_STRING;
	    break;

	case 3:
	    returnValue = ROUTER_ADVERTISED_STRING;
	    break;

	case 4:
	    returnValue = ROUTER_STALE_STRING;
	    break;

	default:
	    returnValue = "Not Defined";
	    break;
	}

	return returnValue;
    }

    public IPAddr getIPV4IPAddress() {
	return m_IPV4IPAddress;
    }

    /**
     * Returns the target IP Address, which is kept in the IPv6 Routable
     * Address 1 field.
     *
     * @return Target IP Address of the Node
     */
    public IPAddr getTargetIPAddress() {
	// Target nodes reuse the routable address 1 field for their target IP, so this getter and
	// getIPV6RoutableAddr1 return the same object.
	return m_IPV6RoutableAddr1orTargetIPV6;
    }

    /**
     * set the target IP Address
     */
    public void setTargetIPAddress(IPAddr ipAddress) {
	// Writing the target IP overwrites IPv6 routable address 1, because the two share one field.
	this.setIPV6RoutableAddr1(ipAddress);
    }

    /**
     * Returns the primary IP Address, which is the IPv4 address. For the
     * target ip of ipv6 nodes call getIPV6RoutableAddr1.
     * 
     * @return Primary IP Address of the Node
     */
    public IPAddr getIPAddress() {
	return m_IPV4IPAddress;
    }

    /**
     * Sets the IPV4 IP Address
     *
     * @param ipAddress
     *            The IP Address to set
     */
    public void setIPV4IPAddress(IPAddr ipAddress) {
	// A null argument is ignored, and the previous address is kept.
	if (ipAddress != null) {
	    m_IPV4IPAddress.copy(ipAddress);
	    // Cleanup runs after the copy so that the stored value is in the IPv4 form regardless of
	    // how the source was built.
	    m_IPV4IPAddress.cleanUpIPv4Address();
	}
    }

    /**
     * Sets the primary IP Address, which is the IPv4 address. For the target
     * ip of ipv6 nodes call setIPV6RoutableAddr1.
     *
     * @param ipAddress
     *            The IP Address to set
     */
    public void setIPAddress(IPAddr ipAddress) {
	// Unlike setIPV4IPAddress, there is no null guard here, so a null argument is passed straight
	// to copy.
	m_IPV4IPAddress.copy(ipAddress);
	m_IPV4IPAddress.cleanUpIPv4Address();
	return;
    }

    /**
     * Main getter method for the ISCSI Name
     *
     * @return The ISCSI Name
     */
    public String getiSCSIName() {
	return m_iSCSIName;
    }

    /**
     * Main setter method for the ISCSI Name
     *
     * @param iscsiName
     *            ISCSI Name to set
     */
    public void setiSCSIName(String iscsiName) {
	// The name is stored as stripChars returns it, so a later call to getiSCSIName may not return
	// the exact string that was passed in.
	m_iSCSIName = GeneralUtils.stripChars(iscsiName);
    }

    /**
     * Main getter method for the Alias
     *
     * @return Alias name for the iSCSI Node
     */
    public String getAlias() {
	return m_Alias;
    }

    /**
     * Main setter method for the iSCSI Node Alias
     *
     * @param alias
     *            Alias name to set
     */
    public void setAlias(String alias) {
	m_Alias = GeneralUtils.stripChars(alias);
    }

    /**
     * Main getter method for the portal count
     *
     * @return portal count
     */
    public int getPortalCount() {
	return m_PortalCount;
    }

    /**
     * Main setter method for the Portal Count
     *
     * @param count
     *            portal count to set
     */
    public void setPortalCount(int count) {
	m_PortalCount = count;
    }

    /**
     * Main setter method for the IPv4 Gateway Address
     *
     * @param iPV4Gateway
     *            IPv4 Gateway Address to set
     */
    public void setIPV4Gateway(IPAddr iPV4Gateway) {
	// This stores the caller's reference instead of copying into the existing object, unlike
	// setIPV4IPAddress and setMACAddress. Passing null here makes copy, clearIPv4Addr and the
	// equality checks throw.
	m_IPV4Gateway = iPV4Gateway;
    }

    /**
     * Main getter method for the IPv4 Gateway Address
     *
     * @return IPAddress of the IPv4 Gateway Address
     */
    public IPAddr getIPV4Gateway() {
	return m_IPV4Gateway;
    }

    /**
     * Main setter method for the IPv4 Network Subnet Mask
     *
     * @param iPV4SubnetMask
     *            IPv4 Subnet Mask Address to set
     */
    public void setIPV4SubnetMask(IPAddr iPV4SubnetMask) {
	m_IPV4SubnetMask = iPV4SubnetMask;
    }

    /**
     * Main getter method for the IPv4 Network Subnet Mask
     *
     * @return IPAddress of the IPv4 Network Subnet Mask
     */
    public IPAddr getIPV4SubnetMask() {
	return m_IPV4SubnetMask;
    }

    /**
     * Setter method for the preferred IPv4 Address of the DNS Server
     *
     * @param iPV4PrimaryDNS
     *            IPv4 Address to set
     */
    public void setIPV4PrimaryDNS(IPAddr iPV4PrimaryDNS) {
	m_IPV4PrimaryDNS = iPV4PrimaryDNS;
    }

    /**
     * Getter method for the preferred IPv4 Address of the DNS Server
     *
     * @return IPAddress of the preferred IPv4 Address of the DNS Server
     */
    public IPAddr getIPV4PrimaryDNS() {
	return m_IPV4PrimaryDNS;
    }

    /**
     * Setter method for the alternate IPv4 Address of the DNS Server
     *
     * @param iPV4SecondaryDNS
     *            IPv4 Address to set
     */
    public void setIPV4SecondaryDNS(IPAddr iPV4SecondaryDNS) {
	m_IPV4SecondaryDNS = iPV4SecondaryDNS;
    }

    /**
     * Getter method for the alternate IPv4 Address of the DNS Server
     *
     * @return IPAddress of the alternate IPv4 Address of the DNS Server
     */
    public IPAddr getIPV4SecondaryDNS() {
	return m_IPV4SecondaryDNS;
    }

    /**
     * Main setter method for the MAC Address
     *
     * @param MACAdd -
     *            MAC Address to set
     */
    public void setMACAddress(MACAddress MACAdd) {
	// This copies into the existing MAC object, so the caller keeps no shared reference to it.
	m_MACAddress.copy(MACAdd);
    }

    /**
     * Main getter method for the MAC Address
     *
     * @return MACAddress in the node
     */
    public MACAddress getMACAddress() {
	return m_MACAddress;
    }

    /**
     * Main setter method for ipv4 enabled
     *
     * @param isIPV4Enabled -
     *            enabled boolean
     */
    public void setIsIPV4Enabled(boolean isIPV4Enabled) {
	m_isIPV4Enabled = isIPV4Enabled;
    }

    /**
     * Getter for IPV4Enabled state; IPv4 is always enabled when ACB is not
     * supported
     *
     * @return True if IPV4 is Enabled
     */
    public boolean isIPV4Enabled() {

	// This getter has a side effect: when ACB is not supported it forces the stored flag back to
	// true, so a false passed to setIsIPV4Enabled does not last without ACB. Because copy,
	// equalsNetworkSettings and the trace output all call this getter, they can change the flag
	// too.
	if (!isACBSupported()) {
	    m_isIPV4Enabled = true;
	}

	return m_isIPV4Enabled;
    }

    /**
     * Main setter method for ipv6 enabled
     *
     * @param isIPV6Enabled -
     *            enabled boolean to set
     */
    public void setIsIPV6Enabled(boolean isIPV6Enabled) {
	m_isIPV6Enabled = isIPV6Enabled;
    }

    /**
     * Getter for IPV6Enabled state
     *
     * @return True if IPV6 is Enabled
     */
    public boolean isIPV6Enabled() {
	return m_isIPV6Enabled;
    }

    /**
     * Main setter method for ipv6 supported
     *
     * @param isIPV6Supported -
     *            true if HBA supports IPV6
     */
    public void setIsIPV6Supported(boolean isIPV6Supported) {
	m_isIPV6Supported = isIPV6Supported;
	// Turning IPv6 support off clears the IPv6 addresses at once, so turning it back on later does
	// not restore them. Call setHBANodeInfo first, because that flag decides whether routable
	// address 1 is cleared as well.
	if (!isIPV6Supported()) {
	    m_IPV6LinkLocalAddr.clearAddress();
	    m_IPV6RoutableAddr2.clearAddress();
	    m_IPV6RouterAddress.clearAddress();

	    // Target nodes keep their target IP address in
	    // m_IPV6RoutableAddr1orTargetIPV6, so it is only cleared for HBA
	    // nodes.
	    if (isHBANodeInfo()) {
		m_IPV6RoutableAddr1orTargetIPV6.clearAddress();
	    }
	}
    }

    /**
     * api to determine if ipv6 supported when the NIC supports ACB
     *
     * @return true if ipv6 supported and ACB supported
     */
    public boolean isIPV6SupportedAndACB() {
	return m_isIPV6Supported && m_isACBSupported;
    }

    /**
     * Main getter for isIPV6Supported
     *
     * @return true if IPV6 is supported
     */
    public boolean isIPV6Supported() {
	return m_isIPV6Supported;
    }

    /**
     * Main setter method for the IPV6 Link Local address
     *
     * @param iPV6LinkLocalAddr
     *            The IPV6 Link Local address to set
     */
    public void setIPV6LinkLocalAddr(IPAddr iPV6LinkLocalAddr) {
	// The link-local address is taken only when both IPv6 and ACB are supported; otherwise the
	// stored address is cleared and the argument is ignored. setIsIPV6Supported and
	// setACBSupported must therefore be called before this setter, or the value is lost.
	if (!isIPV6SupportedAndACB()) {
	    m_IPV6LinkLocalAddr.clearAddress();
	} else {
	    m_IPV6LinkLocalAddr.copy(iPV6LinkLocalAddr);
	}
    }

    /**
     * Main getter method for the IPV6 Link Local address
     *
     * @return The IPV6 Link Local address
     */
    public IPAddr getIPV6LinkLocalAddr() {
	return m_IPV6LinkLocalAddr;
    }

    /**
     * Main getter method for the Full IPV6 Link Local address
     *
     * @return The Full IPV6 Link Local address
     */
    public IPAddr getIPV6LinkLocalAddrFull() {
	// The array is sized for 16 bytes, one short per byte, because IPv6 addresses are 128 bits;
	// the address the getAddress call returns is used from here on.
	short[] tempArray = new short[16];
	tempArray = m_IPV6LinkLocalAddr.getAddress(tempArray);
	// Bytes 0 and 1 are overwritten with fe and 80, so whatever the stored link-local address
	// holds in its first two bytes, the returned copy always carries the link-local prefix. The
	// stored address is left unchanged because the prefix is written into a separate array and a
	// new IPAddr.
	tempArray[0] = (short) 0xfe;
	tempArray[1] = (short) 0x80;
	IPAddr returnIP = new IPAddr(1);
	returnIP.setAddress(tempArray);
	return returnIP;
    }

    /**
     * Main setter method for the IPV6 Routable address
     *
     * @param iPV6RoutableAddr1orTargetIPV6
     *            The IPV6 Routable address to set
     */
    public void setIPV6RoutableAddr1(IPAddr iPV6RoutableAddr1orTargetIPV6) {
	m_IPV6RoutableAddr1orTargetIPV6.copy(iPV6RoutableAddr1orTargetIPV6);
    }

    /**
     * Main getter method for the IPV6 Routable address
     *
     * @return The IPV6 Routable address
     */
    public IPAddr getIPV6RoutableAddr1() {
	return m_IPV6RoutableAddr1orTargetIPV6;
    }

    /**
     * Main setter method for the IPV6 Routable address
     *
     * @param iPV6RoutableAddr2
     *            The IPV6 Routable address to set
     */
    public void setIPV6RoutableAddr2(IPAddr iPV6RoutableAddr2) {
	// This follows the same rule as the link-local setter: without both IPv6 and ACB support the
	// address is cleared instead of copied, so the order in which the setters are called matters.
	if (!isIPV6SupportedAndACB()) {
	    m_IPV6RoutableAddr2.clearAddress();
	} else {
	    m_IPV6RoutableAddr2.copy(iPV6RoutableAddr2);
	}
    }

    /**
     * Main getter method for the IPV6 Routable address
     *
     * @return The IPV6 Routable address
     */
    public IPAddr getIPV6RoutableAddr2() {
	return m_IPV6RoutableAddr2;
    }

    /**
     * Main setter method for the IPV6 Router address
     *
     * @param iPV6RouterAddress
     *            The IPV6 Router address to set
     */
    public void setIPV6RouterAddress(IPAddr iPV6RouterAddress) {
	// This stores the reference, as the IPv4 gateway, mask and DNS setters do, so the same null
	// and sharing concerns apply.
	m_IPV6RouterAddress = iPV6RouterAddress;
    }

    /**
     * Main getter method for the IPV6 Router address
     *
     * @return The IPV6 Router address
     */
    public IPAddr getIPV6RouterAddress() {
	return m_IPV6RouterAddress;
    }

    /**
     * Convenience method used to set IPV4 State
     */
    public void setIPV4Only() {
	// These set both flags together, so no call leaves a stale combination of the two.
	m_isIPV4Enabled = true;
	m_isIPV6Enabled = false;
    }

    /**
     * Convenience method used to check IPV4 only
     *
     * @return True if only IPV4 is enabled
     */
    public boolean isIPV4Only() {
	boolean returnValue = false;

	// These checks read the raw fields, not isIPV4Enabled, so the rule that IPv4 is forced on when
	// ACB is absent is not applied here.
	if (m_isIPV4Enabled && !m_isIPV6Enabled) {
	    returnValue = true;
	}

	return returnValue;
    }

    /**
     * Convenience method used to set IPV6 State
     */
    public void setIPV6Only() {
	m_isIPV4Enabled = false;
	m_isIPV6Enabled = true;
    }

    /**
     * Convenience method used to check IPV6 only
     *
     * @return True if only IPV6 is enabled
     */
    public boolean isIPV6Only() {
	boolean returnValue = false;

	if (!m_isIPV4Enabled && m_isIPV6Enabled) {
	    returnValue = true;
	}

	return returnValue;
    }

    /**
     * Convenience method used to set Both State
     */
    public void setBothIPV4andIPV6() {
	m_isIPV4Enabled = true;
	m_isIPV6Enabled = true;
    }

    /**
     * Convenience method used to check for IPV4 and IPV6 enabled
     *
     * @return True if both IPV4 and IPV6 are enabled
     */
    public boolean isBothIPV4andIPV6() {
	boolean returnValue = false;

	if (m_isIPV4Enabled && m_isIPV6Enabled) {
	    returnValue = true;
	}

	return returnValue;
    }

    /**
     * Main setter method for the ACB support flag
     *
     * @param ACBSupported -
     *            True if NIC support ACB
     */
    public void setACBSupported(boolean ACBSupported) {
	m_isACBSupported = ACBSupported;
    }

    /**
     * Main getter method for the ACB support flag
     *
     * @return True if NIC supports ACB
     */
    public boolean isACBSupported() {
	return m_isACBSupported;
    }

    /**
     * Main setter method for the IPv4 Address State
     *
     * @param IPv4AddressState
     *            The IPv4 Address State to set
     */
    public void setIPv4AddressState(short IPv4AddressState) {
	m_IPv4AddressState = IPv4AddressState;
    }

    /**
     * Main getter method for the IPv4 Address State
     *
     * @return The IPv4 Address State
     */
    public short getIPv4AddressState() {
	return m_IPv4AddressState;
    }

    /**
     * Main setter method for the IPv6 Link Local Address State
     *
     * @param IPv6LinkLocalState
     *            The IPv6 Link Local Address State to set
     */
    public void setIPv6LinkLocalState(short IPv6LinkLocalState) {
	m_IPv6LinkLocalState = IPv6LinkLocalState;
    }

    /**
     * Main getter method for the IPv6 Link Local Address State
     *
     * @return The IPv6 Link Local Address State
     */
    public short getIPv6LinkLocalState() {
	return m_IPv6LinkLocalState;
    }

    /**
     * Main setter method for the IPv6 Routable Address State 1
     *
     * @param IPv6RoutableAddress1State
     *            The IPv6 Routable Address State 1 to set
     */
    public void setIPv6RoutableAddress1State(short IPv6RoutableAddress1State) {
	m_IPv6RoutableAddress1State = IPv6RoutableAddress1State;
    }

    /**
     * Main getter method for the IPv6 Routable Address State 1
     *
     * @return The IPv6 Routable Address State 1
     */
    public short getIPv6RoutableAddress1State() {
	return m_IPv6RoutableAddress1State;
    }

    /**
     * Main setter method for the IPv6 Routable Address State 2
     *
     * @param IPv6RoutableAddress2State
     *            The IPv6 Routable Address State 2 to set
     */
    public void setIPv6RoutableAddress2State(short IPv6RoutableAddress2State) {
	m_IPv6RoutableAddress2State = IPv6RoutableAddress2State;
    }

    /**
     * Main getter method for the IPv6 Routable Address State 2
     *
     * @return The IPv6 Routable Address State 2
     */
    public short getIPv6RoutableAddress2State() {
	return m_IPv6RoutableAddress2State;
    }

    /**
     * Main setter method for the IPv6 Default Router State
     *
     * @param IPv6DefaultRouterState
     *            The IPv6 Default Router State to set
     */
    public void setIPv6DefaultRouterState(short IPv6DefaultRouterState) {
	m_IPv6DefaultRouterState = IPv6DefaultRouterState;
    }

    /**
     * Main getter method for the IPv6 Default Router State
     *
     * @return The IPv6 Default Router State
     */
    public short getIPv6DefaultRouterState() {
	return m_IPv6DefaultRouterState;
    }

    /**
     * Main setter method for the IPv6 Router Advertised MTU
     *
     * @param IPv6RouterAdvertisedMTU
     *            The IPv6 Router Advertised MTU to set
     */
    public void setIPv6RouterAdvertisedMTU(int IPv6RouterAdvertisedMTU) {
	m_IPv6RouterAdvertisedMTU = IPv6RouterAdvertisedMTU;
    }

    /**
     * Main getter method for the IPv6 Router Advertised MTU
     *
     * @return The IPv6 Router Advertised MTU
     */
    public int getIPv6RouterAdvertisedMTU() {
	return m_IPv6RouterAdvertisedMTU;
    }

    /**
     * Main setter method for HBANodeInfo flag
     *
     * @param HBANodeInfo
     *            The boolean to set to indicate whether the node is an HBA node
     */
    public void setHBANodeInfo(boolean HBANodeInfo) {
	m_HBANodeInfo = HBANodeInfo;
    }

    /**
     * gets the HBANodeInfo boolean flag
     */
    public boolean isHBANodeInfo() {
	return m_HBANodeInfo;
    }
}
