/*
 * Per-port network configuration record that can be sent over GWT RPC and is also marked
 * java.io.Serializable for standard Java serialization. Identity text is kept in fixed-length char
 * buffers, and most nested configuration objects are built eagerly. The VLAN list, NIC priority
 * group list, reserved port-address lists, NPAR info and next start null and are set only when
 * assigned. The next field can chain records into a singly linked list of ports.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class PortParameters implements IsSerializable, Serializable {

	public char[] acIFName = new char[64];
	public char[] acIFDescription = new char[64];
	public char[] acPortAlias = new char[50];
	public char[] acConnectionName = new char[50];
	public IPPropertiesEntry PortIPProperties = new IPPropertiesEntry();

	public FCoELinkageProperties PortFCProperties = new FCoELinkageProperties();

	/**
	 * VLANList and the NIC priority group list below it start null, unlike the eagerly built
	 * priority configs, so code that reads them must test for null first.
	 */
	public oVLanEntry VLANList;

	public oPriorityGroupEntry NICPriorityGroupList;

	public oPriorityGroupEntry PortFCPriorityConfig = new oPriorityGroupEntry();
	public oPriorityGroupEntry PortNICPriorityConfig = new oPriorityGroupEntry();

	public NETDevice DeviceInfo = new NETDevice();

	/**
	 * Plain ints and booleans default to 0 and false, so a fresh record reports no teaming, VLAN
	 * or slave state until these are filled in.
	 */
	public int PhyPort;
	public int iTimeOfLastChange;
	public boolean bIsRenneMex;
	public boolean bIsTeamed;
	public boolean bIsVLANed;
	public boolean bIsSlave;
	public boolean bReserved1;
	public boolean bReserved2;
	public boolean bReserved3;
	public boolean bReserved4;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6;
	public short wReserved6;
	public int iAdapterNumber;
	public Status status = new Status();
	public char[] acReserved1 = new char[64];
	public char[] acReserved2 = new char[64];
	public char[] acReserved3 = new char[64];
	public oIPAddr IPReserved1 = new oIPAddr();
	public oIPAddr IPReserved2 = new oIPAddr();
	public oPortAddr ReservedList1;
	public oPortAddr ReservedList2;
	/**
	 * Link to another port's record, null by default, so a single record ends the chain on its
	 * own.
	 */
	public PortParameters next;

	public NPARParameters NparInfo;

	public char[] acNetCardLevelAlias;
	public int iHANDLE;
	{
		acNetCardLevelAlias = new char[64];
	}

}
