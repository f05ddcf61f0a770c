/*
 * Orders tree nodes so that null nodes come last. With sort type "1" it compares the OS types of
 * host nodes. Any other sort type compares the nodes' toString text in ascending order.
 */
package com.rennemex.qms.hba.gwt.client;

import com.rennemex.qms.hba.gwt.client.ui.QMSTreeNode;

import java.util.Comparator;

public class QMSTreeNodeSortComparator implements Comparator
{
	String m_SortTypeString = null;
	 	  
	public QMSTreeNodeSortComparator(String SortTypeString) 
    {
		  m_SortTypeString = SortTypeString;
    }
	
	public int compare(Object obj1, Object obj2) 
	{
		QMSTreeNode dev1 = (QMSTreeNode) obj1;
		QMSTreeNode dev2 = (QMSTreeNode) obj2;
		
		
		// A null dev1 returns 1 even when dev2 is also null, so a null always ranks after a
		// non-null node.
		if (dev1 == null)
		{
			int iValue = 1;
			return iValue;
		}
		   
		if (dev2 == null)
		{
			int iValue = -1;
			return iValue;
		}
		
		// Case-insensitive match, so "1" is the only value that selects OS sorting; with that
		// mode, pairs that are not both hosts return 0 and count as equal.
		if (m_SortTypeString.equalsIgnoreCase("1"))
	    {
			//Sorting OS
			if (dev1.getObject() instanceof Host && dev2.getObject() instanceof Host)
			{
				Host existingHost = (Host)dev1.getObject();
				Host insertHost = (Host)dev2.getObject();
				return insertHost.getOSType().compareTo(existingHost.getOSType())*(-1);
			}
		}
		else
		{
			String hostName = dev1.toString();
			String newHostName = dev2.toString();
			// Negating the reversed comparison gives ascending order: for "a" and "b",
			// "b".compareTo("a") is 1, times -1 is -1, so "a" sorts first.
			return newHostName.compareTo(hostName)*(-1);
		}
		return 0;
	}
}
