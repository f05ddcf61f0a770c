/*
 * Orders an adapter tree's nodes so that each physical port appears followed by the virtual ports
 * that belong to it. sort first splits the nodes into physical and virtual arrays. It orders the
 * physical ones with TreeNodeWorldWidePortNameComparator and the virtual ones with
 * TreeNodeVirtualPortComparator. It then builds the output by appending, after each physical node,
 * every virtual node that passes one of several host- and driver-dependent matching rules. The
 * counts of each kind are also left in two public static fields for other code to read after the
 * call.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;

import java.util.Arrays;

public class TreeNodeSort
{
	private static AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	/**
	 * Number of physical nodes found by the most recent sort call; overwritten on every call.
	 */
	public static int iPhyNodes = 0;
	/**
	 * Number of virtual nodes found by the most recent sort call; overwritten on every call.
	 */
	public static int iVirtualNodes = 0;
	public TreeNodeSort()
	{}
	/**
	 * Every node must wrap a FibreAdapter, or the casts below throw ClassCastException. An empty
	 * input returns an empty array, because host is never read in that case.
	 */
	public static QMSTreeNode[] sort(QMSTreeNode[] nodes)
	{
		QMSTreeNode[] phyNodes = new QMSTreeNode[nodes.length];
		QMSTreeNode[] virtNodes = new QMSTreeNode[nodes.length];
		int iPhy = 0;
		int iVirt = 0;
		// Taken from the first node only; all nodes are assumed to share this host for the OS
		// checks further down.
		Host host = null;
		for(int i = 0; i < nodes.length; i++)
		{
			QMSTreeNode node = nodes[i];
			Adapter adapter = (Adapter)node.getObject();
			if(host == null)
				host = adapter.getHost();
			if(!((FibreAdapter)adapter).isVirtualAdapter())
			{
				phyNodes[iPhy] = node;
				iPhy++;
			}
			else
			{
				virtNodes[iVirt] = node;
				iVirt++;
			}
		}
		QMSTreeNode[] finalPhyNodes = new QMSTreeNode[iPhy];
		QMSTreeNode[] finalVirtNodes = new QMSTreeNode[iVirt];
		iPhyNodes = iPhy;
		iVirtualNodes = iVirt;
		// Sized for the worst case where every virtual node matches every physical node: 2
		// physical and 3 virtual gives 2 + 2*3 = 8 slots. Slots not filled stay null at the end of
		// the returned array.
		QMSTreeNode[] newNodes = new QMSTreeNode[iPhy + (iPhy*iVirt)];
		System.arraycopy(phyNodes, 0, finalPhyNodes, 0, iPhy);
		System.arraycopy(virtNodes, 0, finalVirtNodes, 0, iVirt);
		Arrays.sort(finalPhyNodes, new TreeNodeWorldWidePortNameComparator());
		Arrays.sort(finalVirtNodes, new TreeNodeVirtualPortComparator());
		int iIndex = 0;
		for(int i = 0; i < iPhy; i++)
		{
			newNodes[iIndex] = finalPhyNodes[i];
			iIndex++;
			Adapter adapter = (Adapter)finalPhyNodes[i].getObject();
			FibreAdapter fpadapter = (FibreAdapter)adapter;
			char[] pwwn = FibreAdapter.getPackedWWN(fpadapter.getPortName());
			// The second character is cleared here and in vwwn below, so the 8-character
			// comparison ignores that position.
			pwwn[1] = 0;
			for(int j = 0; j < iVirt; j++)
			{
				QMSTreeNode virtNode = finalVirtNodes[j];
				Adapter virtAdapter = (Adapter)virtNode.getObject();
				char[] adapterPID = ((FibreAdapter)adapter).getRawPortID();
				char[] virtPID = ((FibreAdapter)virtAdapter).getRawPortID();
				FibreAdapter fvadapter = (FibreAdapter)virtAdapter;
				char[] vwwn = FibreAdapter.getPackedWWN(fvadapter.getPortName());
				vwwn[1] = 0;
				boolean bSame = true;
				// bSame is true only when the first 8 packed characters of the physical and
				// virtual port names agree.
				for(int x = 0; x < 8; x++)
				{
					if(vwwn[x] != pwwn[x])
					{
						bSame = false;
						break;
					}
				}
				AdapterSubSystemID  adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
						adapter.getSubSystemDeviceID(),adapter.getSubSystemVendorID());
				boolean bFCoE = false;
				if(adapterSubSystemID != null && 
						(adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA())) 
					bFCoE = true;
				// The branches are tried in order and the first match places the virtual node.
				// Because every physical node scans all virtual nodes, a virtual node can land
				// under several physical nodes, or under none. Non-FCoE adapters need the first
				// two raw port ID characters to match.
				if(!bFCoE && SupportedVersions.isLinuxVMWareOnlyDriverVersion(host.isLinuxHost(), adapter.getDeviceDriverVersion()) &&
						!((FibreAdapter)adapter).getPortID().equalsIgnoreCase("00-00-00") && !((FibreAdapter)virtAdapter).getPortID().equalsIgnoreCase("00-00-00")
						&& adapterPID[0] == virtPID[0] && adapterPID[1] == virtPID[1])
				{
					newNodes[iIndex] = virtNode;
					iIndex++;
				}
				else if(bFCoE && SupportedVersions.isLinuxVMWareOnlyDriverVersion(host.isLinuxHost(), adapter.getDeviceDriverVersion()) &&
						!((FibreAdapter)adapter).getPortID().equalsIgnoreCase("00-00-00") && !((FibreAdapter)virtAdapter).getPortID().equalsIgnoreCase("00-00-00")
						&& adapterPID[0] == virtPID[0])
				{
					newNodes[iIndex] = virtNode;
					iIndex++;
				}
				else if(host.isSolarisHost() && SupportedVersions.isQLCDriverVersion(true, adapter.getDeviceDriverVersion()) && adapter.getOSInstanceNumber() == virtAdapter.getOSInstanceNumber())
				{
					newNodes[iIndex] = virtNode;
					iIndex++;
				}
				else if(host.isSolarisHost() && bSame)
				{
					newNodes[iIndex] = virtNode;
					iIndex++;
				}
				else if(host.isLinuxHost() && bSame)
				{
					newNodes[iIndex] = virtNode;
					iIndex++;
				}
				else if(adapter.getAdapterNumber() == virtAdapter.getAdapterNumber())
				{
					newNodes[iIndex] = virtNode;
					iIndex++;
				}
			}
		}
		return newNodes;
	}
}
