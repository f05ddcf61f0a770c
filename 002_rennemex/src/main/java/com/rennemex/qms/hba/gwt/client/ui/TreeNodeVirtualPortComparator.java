/*
 * Orders virtual-port tree nodes for TreeNodeSort. Null nodes go last. When the first adapter's
 * driver passes the Linux/VMware-only check and neither port ID is 00-00-00, nodes sort by port ID
 * string. Otherwise they sort by adapter number, descending for Linux hosts without that driver
 * and for Solaris hosts with a QLC driver, and ascending in every other case.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;

import java.util.Comparator;

public class TreeNodeVirtualPortComparator implements Comparator<QMSTreeNode>{

	public int compare(QMSTreeNode dev1, QMSTreeNode dev2) {
		if (dev1 == null) {
			return 1;
		}
		if (dev2 == null)
		{
			return -1;
		}

		FibreAdapter adp1 = (FibreAdapter) dev1.getObject();
		FibreAdapter adp2 = (FibreAdapter) dev2.getObject();
		// The host and driver version are read from the first adapter only, so the branch chosen
		// depends on which node is passed first.
		Host host = adp1.getHost();
		if(SupportedVersions.isLinuxVMWareOnlyDriverVersion(host.isLinuxHost(), adp1.getDeviceDriverVersion())  &&
				!adp1.getPortID().equalsIgnoreCase("00-00-00") && !adp2.getPortID().equalsIgnoreCase("00-00-00"))
			return adp1.getPortID().compareTo(adp2.getPortID());
		else if (adp1.getAdapterNumber() == adp2.getAdapterNumber()) {
			// Equal adapter numbers count as equal, so the stable Arrays.sort keeps their input
			// order.
			return 0;
		} else if ((host.isLinuxHost() && !SupportedVersions.isLinuxVMWareOnlyDriverVersion(host.isLinuxHost(), adp1.getDeviceDriverVersion())) || (host.isSolarisHost() && 
				SupportedVersions.isQLCDriverVersion(host, adp1))) {
			if (adp1.getAdapterNumber() < adp2.getAdapterNumber()) {
				return 1;
			} else {
				return -1;
			}
		} else {
			if (adp1.getAdapterNumber() > adp2.getAdapterNumber()) {
				return 1;
			} else {
				return -1;
			}
		}
	}

}
