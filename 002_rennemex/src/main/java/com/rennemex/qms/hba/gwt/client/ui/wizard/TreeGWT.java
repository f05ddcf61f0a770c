/*
 * Builds a GWT tree that groups adapters under cluster nodes and gathers adapters without a
 * cluster id under one "Free Adapter(s)" node. A single map holds both cluster nodes and adapter
 * nodes, keyed by cluster id or serial number. That map lets update detach an adapter node and
 * lets add reattach it later under its cluster.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.ui.QMSTreeNode;

import java.util.HashMap;
import java.util.Vector;

public class TreeGWT extends Tree {
	
	private Vector<AdapterEntry> m_aList = null;
	private HashMap<String, QMSTreeNode> ClusterAdapterMap = new HashMap<String, QMSTreeNode>();
	
	public TreeGWT(Vector<AdapterEntry> aList) {
		m_aList = aList;
		init();
	}
	
	
	/**
	 * A cluster node is created the first time its id appears, so adapters keep list order within
	 * each group. For example, A(c1), B(none), C(c1) yields c1 with A and C, and Free Adapter(s)
	 * with B.
	 */
	private void init() {
		for (int i = 0; i < m_aList.size(); i++) {
			QMSTreeNode qn1 = null;
			
			if (m_aList.get(i).getM_clusterId() != null) {
				qn1 = ClusterAdapterMap.get(m_aList.get(i).getM_clusterId());
				if(qn1 == null ) {
					// 29: cluster node, 2: adapter node
					qn1 = new QMSTreeNode(m_aList.get(i).getM_clusterId(), 29,m_aList.get(i).getM_clusterId());
					addItem(qn1);
					ClusterAdapterMap.put(m_aList.get(i).getM_clusterId(), qn1);
				}
				QMSTreeNode qn2 = new QMSTreeNode(m_aList.get(i).getM_acSerialNumber(), 2,m_aList.get(i).getM_acSerialNumber());
				qn1.addItem(qn2);
				ClusterAdapterMap.put(m_aList.get(i).getM_acSerialNumber(), qn2);
			} else {
				qn1 = ClusterAdapterMap.get("Free Adapter(s)");
				if(qn1 == null ) {
					qn1 = new QMSTreeNode("Free Adapter(s)",29,"Free Adapter(s)");
					addItem(qn1);
					ClusterAdapterMap.put("Free Adapter(s)", qn1);
				}
				QMSTreeNode qn2 = new QMSTreeNode(m_aList.get(i).getM_acSerialNumber(), 2,m_aList.get(i).getM_acSerialNumber());
				qn1.addItem(qn2);
				ClusterAdapterMap.put(m_aList.get(i).getM_acSerialNumber(), qn2);
			}
		}
			
	}
	
	/**
	 * Detaches the node from its parent but leaves it in the map, which is what lets add restore
	 * it. Unknown names are ignored.
	 */
	public void update(String adapterName) {
		
		QMSTreeNode qn = ClusterAdapterMap.get(adapterName);
		if(qn != null) {
			TreeItem ti = qn.getParentItem();
			ti.removeItem(qn);
		}
		
	}
	
	/**
	 * Finds the adapter's cluster through a case-insensitive serial match in the original list,
	 * then reattaches the stored node under that cluster node. Names not in the map do nothing.
	 */
	public void add(String adapterName){
		QMSTreeNode qn = ClusterAdapterMap.get(adapterName);
		QMSTreeNode qn1 = null;
		String CID = null;
		if(qn != null) {
			
			for( int r =0 ; r < m_aList.size() ; r++ ) {
				if(m_aList.get(r).getM_acSerialNumber().equalsIgnoreCase(adapterName)) {
					CID = m_aList.get(r).getM_clusterId();
					if( CID == null) CID = "Free Adapter(s)";
					break;
				}
	
			}
			
			qn1 = ClusterAdapterMap.get(CID);
			
			if(qn1 != null) qn1.addItem(qn);
			
			
		}
		
	}

	
}
