package com.rennemex.qms.hba.gwt.client.ui;

public class RegexIf {
	 static final int ANYTHING = 0;
	 static final int STRING = 1;
	 static final int DIGIT = 2;
	 static final int CHAR = 3;
	 static final int WHITE_SPACE = 4;
	 /**
	  * A value for m_longest meaning there is no upper length bound.
	  */
	 static final int NO_LIMIT = -1;		// unbounded for longest constraint
	 
	 int  m_typeToMatch;						// digit/character/string
	 String m_matchString;						// must be set if matching string
	 int m_shortest;							// shortest length
	 int m_longest;								// longest if NO_LIMIT unlimited
	 
	 // constructor
	 RegexIf (int typeToMatch, String matchString, int shortest, int longest)
	 {
		 this.m_typeToMatch = typeToMatch;
		 this.m_matchString = matchString;
		 this.m_shortest = shortest;
		 this.m_longest = longest;
	 }
	 
	 // validate if is properly formed
	 boolean validate()
	 {
		 switch (m_typeToMatch)
			{
			case RegexIf.DIGIT: 		// DIGIT
			case RegexIf.ANYTHING:		// ANYTHING
			case RegexIf.WHITE_SPACE:	// WhiteSpace  Any Unicode Character that is white spacing
			     break;

			case RegexIf.STRING:		// String
			case RegexIf.CHAR: 			// Char
				if ( (m_matchString== null) ){
					return false;
				}
				break;
					
			default: return false;
			}
		 return true;
	 }

}
