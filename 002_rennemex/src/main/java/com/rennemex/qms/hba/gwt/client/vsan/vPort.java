/*
 * Holds one virtual port of an adapter: its index, its options value, its node and port names as
 * char arrays, and the adapter's available and used virtual-port counts, all set by the
 * constructor. getNodeName, getPortName and the static getWWNString each turn the first eight
 * chars of a name into upper-case hex groups joined by the HBAConstants "Dash" string. Identity is
 * the virtual port index alone. equals and hashCode use only that index, so two vPorts with
 * different names but the same index are equal and share a hash bucket.
 */
package com.rennemex.qms.hba.gwt.client.vsan;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

import java.util.Vector;

public class vPort {

	static final long serialVersionUID = 1148094938962700207L;

	Adapter m_Adapter;

	int m_iAvailableVPorts;

	int m_iUsedVPorts;

	int m_iVirtualPort = 0;

	int m_iOptions = 0;

	/**
	 * Only the first eight elements are read when formatting, and each is masked to its low byte.
	 */
	char[] m_NodeName = null;

	char[] m_PortName = null;

	int m_iStatus = 0;

	Vector m_BoundvSAN = new Vector();

	/**
	 * Stores both name arrays by reference, so later changes a caller makes to them show up in
	 * getNodeName and getPortName.
	 */
	public vPort(Adapter adapter, char[] NodeName, char[] PortName, int iVirtualPort, int iOptions,
			int iAvailableVPorts, int iUsedVPorts) {

		m_Adapter = adapter;

		m_NodeName = NodeName;

		m_PortName = PortName;

		m_iVirtualPort = iVirtualPort;

		m_iOptions = iOptions;

		m_iAvailableVPorts = iAvailableVPorts;
		m_iUsedVPorts = iUsedVPorts;
	}

	int getAvailablevPorts() {
		return m_iAvailableVPorts;
	}

	public String getNodeName() {

		String formattedString;

		// Each char is masked with 0xff, so only its low byte is printed: 0x1AB prints as "AB". An
		// array shorter than eight throws ArrayIndexOutOfBoundsException, and a null array throws
		// NullPointerException.
		String index0 = Integer.toHexString(m_NodeName[0] & 0xff);
		String index1 = Integer.toHexString(m_NodeName[1] & 0xff);
		String index2 = Integer.toHexString(m_NodeName[2] & 0xff);
		String index3 = Integer.toHexString(m_NodeName[3] & 0xff);
		String index4 = Integer.toHexString(m_NodeName[4] & 0xff);
		String index5 = Integer.toHexString(m_NodeName[5] & 0xff);
		String index6 = Integer.toHexString(m_NodeName[6] & 0xff);
		String index7 = Integer.toHexString(m_NodeName[7] & 0xff);

		// Only values below 0x10 give a single hex digit, and only those get the HBAConstants
		// "Zero" string put in front.
		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;

		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;

		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;

		if (index3.length() == 1)
			index3 = HBAConstants.getString("Zero") + index3;

		if (index4.length() == 1)
			index4 = HBAConstants.getString("Zero") + index4;

		if (index5.length() == 1)
			index5 = HBAConstants.getString("Zero") + index5;

		if (index6.length() == 1)
			index6 = HBAConstants.getString("Zero") + index6;

		if (index7.length() == 1)
			index7 = HBAConstants.getString("Zero") + index7;

        formattedString = index0 +
                HBAConstants.getString("Dash") +
                index1 +
                HBAConstants.getString("Dash") +
                index2 +
                HBAConstants.getString("Dash") +
                index3 +
                HBAConstants.getString("Dash") +
                index4 +
                HBAConstants.getString("Dash") +
                index5 +
                HBAConstants.getString("Dash") +
                index6 +
                HBAConstants.getString("Dash") +
                index7;

		// Integer.toHexString yields lower case, so the joined result is upper-cased here,
		// separators included.
		formattedString = formattedString.toUpperCase();

		return formattedString;
	}

	/**
	 * Applies the same masking, padding, joining and upper-casing as getNodeName, but to
	 * m_PortName.
	 */
	public String getPortName() {

		String formattedString;

		String index0 = Integer.toHexString(m_PortName[0] & 0xff);
		String index1 = Integer.toHexString(m_PortName[1] & 0xff);
		String index2 = Integer.toHexString(m_PortName[2] & 0xff);
		String index3 = Integer.toHexString(m_PortName[3] & 0xff);
		String index4 = Integer.toHexString(m_PortName[4] & 0xff);
		String index5 = Integer.toHexString(m_PortName[5] & 0xff);
		String index6 = Integer.toHexString(m_PortName[6] & 0xff);
		String index7 = Integer.toHexString(m_PortName[7] & 0xff);

		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;

		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;

		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;

		if (index3.length() == 1)
			index3 = HBAConstants.getString("Zero") + index3;

		if (index4.length() == 1)
			index4 = HBAConstants.getString("Zero") + index4;

		if (index5.length() == 1)
			index5 = HBAConstants.getString("Zero") + index5;

		if (index6.length() == 1)
			index6 = HBAConstants.getString("Zero") + index6;

		if (index7.length() == 1)
			index7 = HBAConstants.getString("Zero") + index7;

        formattedString = index0 +
                HBAConstants.getString("Dash") +
                index1 +
                HBAConstants.getString("Dash") +
                index2 +
                HBAConstants.getString("Dash") +
                index3 +
                HBAConstants.getString("Dash") +
                index4 +
                HBAConstants.getString("Dash") +
                index5 +
                HBAConstants.getString("Dash") +
                index6 +
                HBAConstants.getString("Dash") +
                index7;

		formattedString = formattedString.toUpperCase();

		return formattedString;
	}

	/**
	 * Replaces the reference without a length check, so an array shorter than eight makes the next
	 * getNodeName throw.
	 */
	public void setNodeName(char[] nodeName) {

		m_NodeName = nodeName;
	}

	public void setPortName(char[] portName) {

		m_PortName = portName;
	}

	public int getVirtualPort() {
		return m_iVirtualPort;
	}

	public int getOptions() {
		return m_iOptions;
	}

	public Adapter getAdapter() {
		return m_Adapter;
	}

	/**
	 * A static form of the same formatting for any eight-char name, so no vPort instance is
	 * needed.
	 */
	public static String getWWNString(char[] packedWWN) {

		String formattedString = "";

		String index0 = Integer.toHexString(packedWWN[0] & 0xff);
		String index1 = Integer.toHexString(packedWWN[1] & 0xff);
		String index2 = Integer.toHexString(packedWWN[2] & 0xff);
		String index3 = Integer.toHexString(packedWWN[3] & 0xff);
		String index4 = Integer.toHexString(packedWWN[4] & 0xff);
		String index5 = Integer.toHexString(packedWWN[5] & 0xff);
		String index6 = Integer.toHexString(packedWWN[6] & 0xff);
		String index7 = Integer.toHexString(packedWWN[7] & 0xff);

		

		if (index0.length() == 1)
			index0 = HBAConstants.getString("Zero") + index0;

		if (index1.length() == 1)
			index1 = HBAConstants.getString("Zero") + index1;

		if (index2.length() == 1)
			index2 = HBAConstants.getString("Zero") + index2;

		if (index3.length() == 1)
			index3 = HBAConstants.getString("Zero") + index3;

		if (index4.length() == 1)
			index4 = HBAConstants.getString("Zero") + index4;

		if (index5.length() == 1)
			index5 = HBAConstants.getString("Zero") + index5;

		if (index6.length() == 1)
			index6 = HBAConstants.getString("Zero") + index6;

		if (index7.length() == 1)
			index7 = HBAConstants.getString("Zero") + index7;

        formattedString = index0 +
                HBAConstants.getString("Dash") +
                index1 +
                HBAConstants.getString("Dash") +
                index2 +
                HBAConstants.getString("Dash") +
                index3 +
                HBAConstants.getString("Dash") +
                index4 +
                HBAConstants.getString("Dash") +
                index5 +
                HBAConstants.getString("Dash") +
                index6 +
                HBAConstants.getString("Dash") +
                index7;

		formattedString = formattedString.toUpperCase();

		return formattedString;
	}

	/**
	 * Drops the references to the adapter and name arrays before Object.finalize runs.
	 */
	protected void finalize() throws Throwable {

		m_Adapter = null;
		m_NodeName = null;
		m_PortName = null;

		super.finalize();
	}

	public int getStatus() {
		return m_iStatus;
	}

	public boolean basicEquals(vPort vport) {

		boolean bEqual = true;

		return bEqual;
	}

	/**
	 * Two vPorts are equal when their virtual port indexes match, whatever their adapters or
	 * names.
	 */
	public boolean equals(Object obj) {

		if (!(obj instanceof vPort))
			return false;

		vPort vport = (vPort) obj;

		if (vport != null && getVirtualPort() == vport.getVirtualPort())
			return true;

		return false;
	}

	/**
	 * Stays consistent with equals because it hashes only the index: index 3 gives 1*17+3 = 20.
	 */
	public int hashCode() {

		int hash = 1;

		hash = hash * 17 + getVirtualPort();

		return hash;
	}

	public boolean newAlarmsExist() {

		boolean bNewAlarmsExist = false;

		return bNewAlarmsExist;
	}

	public void acknowledgeAlarms() {
	}
}
