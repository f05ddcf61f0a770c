/*
 * Matches a whole string against a chain of RegexIf elements by greedy backtracking. Each
 * recursion level consumes a span for one element, longest first, then shrinks it until the rest
 * of the chain matches. setRegexToCheck must be called before match, or match returns false. Each
 * element's captured text and start index are stored per level and read back with getString and
 * getStartIndex after a match.
 */
package com.rennemex.qms.hba.gwt.client.ui;

public class SmallRegex
{
	protected RegexIf[]		m_tRegexIf 					= null;
	protected String[] 		m_capturedStringArray 	 	= null;
	protected int[]    		m_capturedStringIndexArray 	= null;

	void setRegexToCheck(RegexIf[] tRegexIf)
	{
		m_tRegexIf = tRegexIf;
	}	
	boolean match(String stringToMatch)
	{
		if(m_tRegexIf == null)
			return false;
		// New arrays on every call, one slot per element, so earlier captures never leak into this
		// result.
		m_capturedStringArray		= new String[m_tRegexIf.length];
		m_capturedStringIndexArray	= new int[m_tRegexIf.length];
		
		return match(0, 0, stringToMatch);
	}

	String getString(int capIndex)
	{
		if (m_capturedStringArray		!= null && 
			capIndex < m_capturedStringArray.length)
    		return m_capturedStringArray[capIndex];
		else
			return null;
	}

	int getStartIndex(int capIndex)
	{
 		if (m_capturedStringIndexArray	!= null && 
			capIndex < m_capturedStringIndexArray.length)
			return m_capturedStringIndexArray[capIndex];
		else
			return -1;
	}

	protected boolean match(int level, int indexToStartInString, String stringToMatch)
	{
		// Past the last element, the match succeeds only if the whole string was consumed.
		if (level >= m_tRegexIf.length)
		{
			if(indexToStartInString == stringToMatch.length())
				return true;
			return false;
		}
		if(! m_tRegexIf[level].validate()) 
			return false;
		
		// The span limit is clamped: -1 becomes unbounded, then it is capped at what remains; e.g.
		// length 5, start 3 and m_longest 4 give 2.
		int longest = m_tRegexIf[level].m_longest;
		/* no limit on maximum match */
		if (longest == -1)
		    longest = stringToMatch.length();
		/* Avoid String index out of bound exceptions */
		if (longest + indexToStartInString > stringToMatch.length())
		    longest = stringToMatch.length() - indexToStartInString;
		
		m_capturedStringIndexArray[level] = indexToStartInString;
		
		int myLastIndex = stringToMatch.length();
		
		String subStr = null;
		
		switch ( m_tRegexIf[level].m_typeToMatch )
		{
			case 0:
				if(myLastIndex > longest + indexToStartInString)
					myLastIndex = longest + indexToStartInString;
				// Case 0 takes any characters: try the longest end first, stepping back down to
				// m_shortest.
				while(myLastIndex >= indexToStartInString + m_tRegexIf[level].m_shortest)
				{
					if( match(level + 1, myLastIndex, stringToMatch) )
					{
						m_capturedStringArray[level] = 
							stringToMatch.substring(indexToStartInString, myLastIndex);
						return true;
					}
					myLastIndex--;
				}
				return false;
				
			case 1:
				int nMatches;
				// Counts back-to-back copies of m_matchString from the start; "ababx" with "ab" at
				// 0 gives 2.
				for (nMatches = 0;
				     (nMatches < longest &&
				     (stringToMatch.indexOf(m_tRegexIf[level].m_matchString, 
						indexToStartInString + nMatches * m_tRegexIf[level].m_matchString.length()) ==
				     indexToStartInString + nMatches * m_tRegexIf[level].m_matchString.length()));
				     nMatches++);
				while (nMatches >= m_tRegexIf[level].m_shortest)
				{
					if( match(level + 1, 
					   indexToStartInString + nMatches * m_tRegexIf[level].m_matchString.length(), stringToMatch) )
					{
						m_capturedStringArray[level] = 
							stringToMatch.substring(indexToStartInString, 
							    indexToStartInString + nMatches * m_tRegexIf[level].m_matchString.length());
						return true;
					}
					nMatches--;
				}
				return false;
					
			// Cases fall through: digits sets subStr first, so the null checks below keep it.
			case 2:  // digits
				subStr = "0123456789";
			case 3:  // matchString
				// only used when subStr was not already set by the digits case
				if(subStr == null)
					subStr = m_tRegexIf[level].m_matchString;
			case 4: // whitespace
				if (subStr == null)
					subStr = " \t\n\f\r"; /* Java version of white space */
				int nTempIdx;
				// Counts leading characters that belong to subStr, up to longest, then backtracks
				// that count down.
				for (nTempIdx = 0; (nTempIdx < longest &&
					(subStr.indexOf(stringToMatch.charAt(indexToStartInString + nTempIdx)) != -1)); nTempIdx++);
				while (nTempIdx >= m_tRegexIf[level].m_shortest)
				{
					if( match(level + 1, indexToStartInString + nTempIdx, stringToMatch) )
					{
						m_capturedStringArray[level] = 
							stringToMatch.substring(indexToStartInString, indexToStartInString + nTempIdx);
						return true;
					}
					nTempIdx--;
				}
				return false;
			default:
				return false;
		}
	}
}
