/*
 * Orders physical-port tree nodes by port name string, with null nodes last. When both adapters
 * have a known subsystem ID and either of them is a P3P FCoE HBA, the order is reversed.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;

import java.util.Comparator;

public class TreeNodeWorldWidePortNameComparator implements
		Comparator<QMSTreeNode>
{
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	public TreeNodeWorldWidePortNameComparator()
	{}
	public int compare(QMSTreeNode dev1, QMSTreeNode dev2)
	{
		if (dev1 == null) {
			return 1;
		}
		if (dev2 == null)
		{
			return -1;
		}

		int iValue = 0;
		FibreAdapter adp1 = (FibreAdapter) dev1.getObject();
		FibreAdapter adp2 = (FibreAdapter) dev2.getObject();
		AdapterSubSystemID adapterSubSystemID1 = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				adp1.getSubSystemDeviceID(),adp1.getSubSystemVendorID());
		AdapterSubSystemID adapterSubSystemID2 = m_AdapterSubSystemIDs.findAdapterSubSystemID(
					adp2.getSubSystemDeviceID(),adp2.getSubSystemVendorID());
		// Both lookups must succeed for the reversal to apply; if either is missing, the plain
		// ascending comparison below is used.
		if ((adapterSubSystemID1 != null && adapterSubSystemID2 != null) && 
				(adapterSubSystemID1.isP3PFcOEHBA() || adapterSubSystemID2.isP3PFcOEHBA()))
		{
			iValue = adp1.getPortName().compareTo(adp2.getPortName());
			// Flips the sign and clamps it to 1 or -1: a compareTo result of 5 becomes -1, and 0
			// stays 0.
			if(iValue >= 1)
				iValue = -1;
			else if(iValue <= -1)
				iValue = 1;
		}
		else 
			iValue = adp1.getPortName().compareTo(adp2.getPortName());

		return iValue;
	}
	
}
