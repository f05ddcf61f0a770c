package com.rennemex.qms.hba.gwt.client;

/**
* Wrapper for storing string paths as hashtable keys.
* Two instances are equal when their strings match over the length of the
* shorter one. hashCode always returns 0, so this class does not spread
* entries across buckets.
**/

public class StringHash 
{
	String m_String = null;
	public StringHash(String String)
	{
		m_String = String;
	}
	public String getString()
	{
		return m_String;
	}
	public boolean equals(Object obj) 
	{
		if (m_String != null && obj instanceof StringHash)
		{
			char[] thisActionCommand = m_String.toCharArray();
			// Only the length of the shorter string is compared, so a path equals any path it is a
			// prefix of, and an empty string equals everything.
			char[] argActionCommand = ((StringHash) obj).getString().toCharArray();
			// compare node indices instead of whole string
			
			int iLength = Math.min(thisActionCommand.length, argActionCommand.length);
			for(int i = 0; i < iLength; i++)
			{
				if(thisActionCommand[i] != argActionCommand[i])
				{
					return false;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}
	public int hashCode() 
	{
		// A constant hash keeps prefix-equal keys in the same bucket, which the prefix equality of
		// equals needs; every lookup is therefore a linear scan.
		return 0;
	}
}
