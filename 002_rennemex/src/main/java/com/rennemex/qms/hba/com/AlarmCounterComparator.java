package com.rennemex.qms.hba.com;

import com.rennemex.util.Trace;

import java.util.Comparator;

/**
 * Alarm Counter Comparator class
 * This Class implements the comparator interface and is used to sort
 * alarm by their counter number, highest counter first.
 *
 */
public class AlarmCounterComparator 
	implements Comparator
{
	/*
 	 * Constructor
 	 */
	public AlarmCounterComparator()
	{
		Trace.traceAt(Trace.LEVEL_MEM, "In AlarmCounterComparator");
			
        Trace.traceAt(Trace.LEVEL_MEM, "Out AlarmCounterComparator");
	}

	/*
	 * Compare objects
	 *
 	 * @param Object object1
 	 * @param Object object2
	 */
	public int compare(Object o1, Object o2)
	{ 
		Trace.traceAt(Trace.LEVEL_LOW, "In AlarmCounterComparator.compare()");
		
		int iCompare;
		
		// Ordering is reversed, so a higher counter sorts first: counters 7 and 3 give -1, putting
		// 7 ahead.
		if(((Alarm) o1).getRequest() < ((Alarm) o2).getRequest())
		{ 
			iCompare = 1;
		}
		else if(((Alarm) o1).getRequest() > ((Alarm) o2).getRequest())
		{
			iCompare =  -1;
		}
		else
		{
			// Equal counters compare as 0, so a stable sort keeps their insertion order.
			iCompare = 0;
		}
		
		Trace.traceAt(Trace.LEVEL_LOW, "Out AlarmCounterComparator.compare(), Returns:  " + iCompare + ".");
		
		return iCompare;
	}
}
