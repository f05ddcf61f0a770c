package com.rennemex.qms.hba.gwt.client.iscsi;

/**
 * RWBufferParms is a class representing parameters for read/write buffer
 * tests for VerifyTestTabPage.
 */
public class RWBufferParms
{
    /**
     * Public fields filled directly by callers. Flag fields use 1 for on and 0 for off, not
     * booleans.
     */
    public int iNumberOfTest;
    public int iTestPatternType;
    public int iStopOnError = 0;
    /**
     * Fixed eight-character buffer. Only the first iPatternLength characters are meant as the
     * pattern.
     */
    public char[] acTestPattern = new char[8];
    public int iPatternLength;
    public int iTestContinuous = 0;
    public int iTestIncrement;
    public String TestStatusLabel;

    public RWBufferParms()
    {
        return;
    }

    /**
     * constructor RWBufferParms from RWBufferParms
     *
     * @param rvalue the other RWBufferParms
     */
    public RWBufferParms(RWBufferParms rvalue)
    {
        // Field-by-field copy. The pattern array is copied, so the copy does not share the
        // source's buffer.
        iNumberOfTest = rvalue.iNumberOfTest;
        iTestPatternType = rvalue.iTestPatternType;
        iStopOnError = rvalue.iStopOnError;
        System.arraycopy(rvalue.acTestPattern, 0, acTestPattern, 0, 8);
        iPatternLength = rvalue.iPatternLength;
        iTestContinuous = rvalue.iTestContinuous;
        iTestIncrement = rvalue.iTestIncrement;
        // Strings are immutable, so sharing the reference is enough here.
        TestStatusLabel =rvalue.TestStatusLabel;

        return;
    }

    /**
     * RWBufferParms - loads the values, instead of two-step process of
     * creating empty structure, and then filling in individual values one by
     * one.
     *
     * @param numTests - number of tests
     * @param stopOnError - stop on error
     * @param testPattern - test pattern in ASCII
     * @param patternLength - length of pattern, max is 8
     * @param testContinuous - test continuously
     * @param testIncrement - increment on test pattern
     */
    public RWBufferParms(int numTests, boolean stopOnError, char []testPattern,
                         int patternLength, boolean testContinuous,
                         int testIncrement)
    {

        iNumberOfTest = numTests;

        // Fields not set here keep their initial 0, so false leaves iStopOnError at 0.
        if (stopOnError)
        {
            iStopOnError = 1;
        }

        // Always copies eight characters, so testPattern must have length 8 or more. A shorter
        // array throws ArrayIndexOutOfBoundsException.
        System.arraycopy(testPattern, 0, acTestPattern, 0, 8);
        iPatternLength = patternLength;

        if (testContinuous)
        {
            iTestContinuous = 1;
        }

        iTestIncrement = testIncrement;

        return;
    }
}
