package com.rennemex.qms.hba.gwt.client.iscsi;

import java.io.PrintStream;

/**
 * TraceClient - provides methods for tracing to standard output
 *
 */
public class TraceClient
{
    static final String TRACE_KEY = "node.TraceClient.level";
    static final String ABORT_HEADER = "ABORT: ";
    static final String WARN_HEADER = "WARN : ";
    static final String EVENT_HEADER = "Event: ";
    static final String SPAWN_HEADER = "Spawn: ";
    static final String TRACE_HEADER = "Trace: ";
    static final String COM_HEADER = "Com: ";
    static final String CONFIG_HEADER = "Config: ";
    static final String MEM_HEADER = "Mem: ";
    static final String LOW_HEADER = "Low: ";
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_WARN = 100;
    public static final int LEVEL_EVENT = 200;
    public static final int LEVEL_SPAWN = 300;
    public static final int LEVEL_TRACE = 400;
    public static final int LEVEL_COM = 500;
    public static final int LEVEL_MEM = 600;
    public static final int LEVEL_CONFIG = 700;
    public static final int LEVEL_LOW = 900;
    public static final int LEVEL_ALL = 1000;
    public static final int INVALID_MODIFY = -1;
    public static final int NOT_TRACED = 0;
    public static final int TRACED = 1;
    /**
     * Higher levels are more verbose. A message prints when its level is at or below this value,
     * or exactly equal to it when only-set-level mode is on.
     */
    static int iLevel = LEVEL_WARN;
    static long lModified = INVALID_MODIFY;
    static boolean bLevelTranslated = false;
    static final String TRACE_OUTPUT_DATETIMEPREFIX_KEY =
            "node.TraceClient.output.datetimeprefix";
    static final String TRACE_OUTPUT_CONSOLE_KEY =
            "node.TraceClient.output.console";
    static final String TRACE_OUTPUT_FILE_KEY =
            "node.TraceClient.output.file";
    static final String TRACE_OUTPUT_FILE_FILENAME_KEY =
            "node.TraceClient.output.file.filename";
    static boolean m_bTraceOutputDateTimePrefix = false;
    static boolean m_bTraceOutputConsole = true;
    static boolean m_bTraceOutputFile = false;
    static String m_strTraceOutputFilename = null;
    static final String TRACE_OUTPUT_ONLY_SET_LEVEL_KEY =
            "node.TraceClient.output.setlevelonly";
    static final String TRACE_OUTPUT_FILE_BUFFERED_KEY =
            "node.TraceClient.output.file.buffered";
    static boolean m_bTracingBegan = false;
    static boolean m_bTracingPaused = false;
    static boolean m_bTracingOnlySetLevel = false;
    static boolean m_bTraceWithBufferedStream = false;
    static PrintStream m_streamTraceOutput = null;
    protected static final String MAX_TRACE_FILE_SIZE_KEY =
            "node.TraceClient.output.file.maxsize";
    protected static final String TRACE_ARCHIVE_FILENAME_KEY =
            "node.TraceClient.output.file.archive.filename";
    protected static long m_maxTraceFileSize = 0;
    protected static String m_strTraceOutputArchiveFilename = new String(
            "TraceOutputArchive.txt");

    /**
     * Return the current tracing status
     *
     * @return true if server tracing currently being performed, false if not
     */
    public static boolean isTracing()
    {
        return m_bTracingBegan;
    }

    /**
     * Return the current tracing paused status
     *
     * @return true if server tracing currently paused, false if not
     */
    public static boolean isTracingPaused()
    {
        return m_bTracingPaused;
    }

    /**
     * Return whether outputting traces only at set level
     *
     * @return true if traces only output at set level, false if not
     */
    public static boolean isTracingOnlySetLevel()
    {
        return m_bTracingOnlySetLevel;
    }

    /**
     * Return whether traces output with date time prefix
     *
     * @return true if traces output with date/time prefix, false if not
     */
    public static boolean isTracingWithDateTimePrefix()
    {
        return m_bTraceOutputDateTimePrefix;
    }

    /**
     * Return whether traces output to console
     *
     * @return true if traces output to console, false if not
     */
    public static boolean isTracingToConsole()
    {
        return m_bTraceOutputConsole;
    }

    /**
     * Return whether traces output to file
     *
     * @return true if traces output to file, false if not
     */
    public static boolean isTracingToFile()
    {
        return m_bTraceOutputFile;
    }

    /**
     * Return whether traces output in buffered I/O stream to file
     *
     * @return true if traces output through buffered I/O stream to file.
     */
    public static boolean isTracingWithBufferedStream()
    {
        return m_bTraceWithBufferedStream;
    }

    /**
     * Get the tracing logging level used to determine which trace statements
     * are to be performed.
     *
     * @return the trace logging level, one of TraceClient.LEVEL_* constants
     */
    public static int getLevel()
    {
        return iLevel;
    }

    /**
     * Set the tracing logging level used to determine which trace statements
     * are to be performed.
     *
     * @param iNewLevel - new trace logging level
     */
    public static void setLevel(int iNewLevel)
    {
        // Enforce upper/lower bound ranges of level
        if (iNewLevel < LEVEL_NONE)
        {
            iNewLevel = LEVEL_NONE;
        }

        if (iNewLevel > LEVEL_ALL)
        {
            iNewLevel = LEVEL_ALL;
        }

        iLevel = iNewLevel;
        return;
    }

    /**
     * Trace the string - prints the string to standard output
     *
     * @param msgString the String to output
     * @return NOT_TRACED
     */
    public static synchronized int trace(String msgString)
    {
        // Always returns NOT_TRACED, even though the text was printed.
        int iTraced = NOT_TRACED;

        try
        {
            System.out.println("TraceClient: " + msgString);
        }
        catch (Exception e)
        {
            System.out.println(
                    "Exception in TraceClient.trace(String) - " + e.getMessage());
            e.printStackTrace();
        }

        return iTraced;
    }

    /**
     * Trace the string at specified level (see LEVEL_* for appropriate levels)
     *
     * @param iSpecifiedLevel level of tracing
     * @param msgString the String to output
     * @return NOT_TRACED
     */
    public static synchronized int traceAt(int iSpecifiedLevel, String msgString)
    {
        int iTraced = NOT_TRACED;

        try
        {
            // Perform trace if tracing at level only or if trace level set high enough
            if (
                (!m_bTracingOnlySetLevel && (iSpecifiedLevel <= iLevel))
                    || (m_bTracingOnlySetLevel && (iSpecifiedLevel == iLevel))
               )
            {
                System.out.println(
                   "TraceClient: Level=" + iSpecifiedLevel + ", "
                   + msgString);
            }
        }
        catch (Exception e)
        {
            System.out.println(
                    "Exception in TraceClient.traceAt(int,String) - " + e.getMessage());
            e.printStackTrace();
        }

        return iTraced;
    }

    /**
     * Output the warning string
     *
     * @param msgString the String to output
     * @return TRACED
     */
    public static synchronized int warn(String msgString)
    {
        // Warnings print whatever the current level is, and always report TRACED.
        int iTraced = TRACED;

        try
        {
            System.out.println("TraceClient: Level=Warn, " + msgString);
        }
        catch (Exception e)
        {
            System.out.println(
                    "Exception in TraceClient.warn(String) - " + e.getMessage());
            e.printStackTrace();
        }

        return iTraced;
    }

    /**
     * Determine whether to perform a party-specific tracing operation
     *
     * @param iSpecifiedLevel The specified level of the trace that will be performed
     * assuming it is decided that a trace should be performed.  The caller is
     * responsible for the actual tracing evocation.
     * @return true if a trace should be performed, otherwise false is returned
     */
    public static boolean shouldOutput(int iSpecifiedLevel)
    {
        // Starts as false, and is set to true only when tracing is active and the level
        // check below passes.
        boolean okToOutput = false;

        if (isTracing() && !isTracingPaused())
        {
            if (isTracingOnlySetLevel())
            {
                if (iSpecifiedLevel == iLevel)
                {
                    okToOutput = true;
                }
            }
            else
            {
                if (iLevel >= iSpecifiedLevel)
                {
                    okToOutput = true;
                }
            }
        }

        return okToOutput;
    }
}
