/*
 * Keeps distinct objects in insertion order inside a Vector and exposes list-model style access to
 * them. size and getSize return the same count.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import java.util.Vector;

public class DefaultListModel {

	private Vector m_hostList = new Vector();
	
	public DefaultListModel()
	{
		
	}

	public void addElement(Object hostName) 
	{
		// Duplicates are skipped by the Vector's equals-based contains, so adding the same value
		// twice stores it once.
		if(m_hostList != null && !m_hostList.contains(hostName))
			m_hostList.addElement(hostName);
	}

	public Vector getElements() {
		return m_hostList;
	}
	
	public Object elementAt(int i)
	{
		return m_hostList.elementAt(i);
	}

	public boolean contains(Object item)
	{
		if(m_hostList.contains(item))
			return true;
		
		return false;
	}

	public int size() {
		return m_hostList.size();
	}
	
	public int getSize() {
		return m_hostList.size();
	}

	public void removeElement(Object item)
	{
		m_hostList.removeElement(item);
	}

	/**
	 * Reads the element before removing it so it can be returned. An index out of range throws
	 * from elementAt.
	 */
	public Object remove(int index)
	{
		Object item = m_hostList.elementAt(index);
		m_hostList.remove(index);
		return item;
	}
	
	public void removeAllElements() {
		m_hostList.removeAllElements();
	}

	public void copyInto(Object[] items) {
		m_hostList.copyInto(items);
	}
}
