package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Comparator;

/**
 * Com comparator class
 * This Class implements the comparator interface and is used to sort
 * Com objects by their priority, highest priority first.
 *
 */
public class ComPriorityComparator 
	implements Comparator
{
	/*
 	 * Constructor
 	 */
	public ComPriorityComparator()
	{
		Trace.traceAt(Trace.LEVEL_MEM, "In ComPriorityComparator");
			
        Trace.traceAt(Trace.LEVEL_MEM, "Out ComPriorityComparator");
	}

	/*
	 * Compare objects
	 *
 	 * @param Object object1
 	 * @param Object object2
	 */
	public int compare(Object o1, Object o2)
	{ 
		Trace.traceAt(Trace.LEVEL_LOW, "In ComPriorityComparator.compare()");
		
		int iCompare;
		
		// Reversed order puts a higher priority first: priorities 3 and 1 give -1, so the priority
		// 3 Com leads.
		if(((Com) o1).getPriority() < ((Com) o2).getPriority())
		{ 
			iCompare = 1;
		}
		else if(((Com) o1).getPriority() > ((Com) o2).getPriority())
		{
			iCompare =  -1;
		}
		else
		{
			// Equal priorities give 0, so a stable sort keeps arrival order within one priority.
			iCompare = 0;
		}
		
		Trace.traceAt(Trace.LEVEL_LOW, "Out ComPriorityComparator.compare(), Returns:  " + iCompare + ".");
		
		return iCompare;
	}
}
