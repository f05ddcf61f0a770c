/*
 * Holds the parameters of one test run. The boolean options are stored as 0/1 ints, and an
 * eight-character test pattern is kept as a char array. There is an empty constructor, one that
 * fills the main settings, and a copy constructor.
 */
package com.rennemex.qms.hba.gwt.client.iscsi;

/**
 * <p>Title: LBParms</p>
 */
public class LBParms {

   public int        iTestType;
   public int        iNumberOfTest;
   public int        iTestIncrement;
   /**
    * 0 means off; the boolean constructor sets 1 when the option is true.
    */
   public int        iStopOnError = 0;
   public int        iTestContinuous = 0;
   public String     TestStatusLabel;
   public int        iDataPattern;
   /**
    * Eight-slot pattern buffer; the copy constructor fills it from the source's array.
    */
   public char[]     acTestPattern = new char[8];
 
   public LBParms()
   {
   }
   
   public LBParms(
	   		int testType, 
	   		int numTests,
	   		int testIncrement,
	   		boolean stopOnError, 
	   		boolean testCont)
   {	   
	   iTestType = testType;
	   iNumberOfTest = numTests;
	   iTestIncrement = testIncrement;
	   if(stopOnError)
	   		iStopOnError = 1;
	   
	   if(testCont)
	   		iTestContinuous = 1;
   }
   
   public LBParms(LBParms rval)
   {
	   iTestType = rval.iTestType;
	   iNumberOfTest = rval.iNumberOfTest;
	   iTestIncrement = rval.iTestIncrement;
	   iStopOnError = rval.iStopOnError;
	   iTestContinuous = rval.iTestContinuous;
	   TestStatusLabel = rval.TestStatusLabel;
	   iDataPattern = rval.iDataPattern;
	   // The pattern is copied element by element, so the new object does not share the source's
	   // array, while TestStatusLabel shares the same String reference.
	   System.arraycopy(rval.acTestPattern,0,acTestPattern,0,rval.acTestPattern.length);

   }

}
