package com.rennemex.util;

import com.rennemex.ClassLoaderUtilities;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Properties;

/*
 * Tracing/logging tool.
 *
 * Trace output can go to the console and/or to a file, optionally with a
 * date/time prefix. The file can be written through a buffered stream that
 * stays open between begin() and end(), or unbuffered (the file is reopened
 * in append mode for every entry).
 *
 * If the trace file exceeds the size set by "node.trace.output.file.maxsize",
 * it is moved to the archive file set by
 * "node.trace.output.file.archive.filename".
 *
 * With "node.trace.output.setlevelonly" set to true in local.properties, only
 * messages at exactly the set trace level are emitted (defaults to false).
 */

public class Trace {
	public static final String TRACE_KEY     = "node.trace.level";
	
	/********** Trace Header Strings for various trace levels ***************/
	public static final String ABORT_HEADER = "ABORT: ";
	public static final String WARN_HEADER  = "WARN : ";
	public static final String EVENT_HEADER = "Event: ";
	public static final String SPAWN_HEADER = "Spawn: ";
	public static final String TRACE_HEADER = "Trace: ";
	public static final String COM_HEADER = "Com: ";
	public static final String CONFIG_HEADER  = "Config: ";
	public static final String MEM_HEADER  = "Mem: ";
	public static final String LOW_HEADER = "Low: ";
	public static final String ALL_HEADER = "ALL: ";

	/********** Trace Levels ***************/
	public static final int LEVEL_NONE  = 0;
	public static final int LEVEL_WARN  = 100;
	public static final int LEVEL_EVENT = 200;
	public static final int LEVEL_SPAWN = 300;
	public static final int LEVEL_TRACE = 400;
	public static final int LEVEL_COM   = 500;
	public static final int LEVEL_MEM   = 600;
	public static final int LEVEL_CONFIG= 700;
	public static final int LEVEL_LOW   = 900;
	public static final int LEVEL_ALL   = 1000;

	/********** Trace Status Flags ***************/
	public static final int INVALID_MODIFY = -1;
	public static final int NOT_TRACED  = 0;
	public static final int TRACED      = 1;
	
	/********** Local variables ***************/
	public static int  iLevel = LEVEL_NONE;
	public static long lModified = INVALID_MODIFY;
	
	public static boolean bLevelTranslated = false;

	static final String TRACE_OUTPUT_DATETIMEPREFIX_KEY = "node.trace.output.datetimeprefix";

	static final String TRACE_OUTPUT_CONSOLE_KEY        = "node.trace.output.console";
	
	static final String TRACE_OUTPUT_FILE_KEY           = "node.trace.output.file";
	static final String TRACE_OUTPUT_FILE_FILENAME_KEY  = "node.trace.output.file.filename";

	static boolean m_bTraceOutputDateTimePrefix = false;
	static boolean m_bTraceOutputConsole        = true;
	static boolean m_bTraceOutputFile           = false;
	static String  m_strTraceOutputFilename     = null;
	
	static final String TRACE_OUTPUT_ONLY_SET_LEVEL_KEY = "node.trace.output.setlevelonly";
        
    static final String TRACE_OUTPUT_FILE_BUFFERED_KEY = "node.trace.output.file.buffered";
    
    static boolean m_bTracingBegan                              = false;   // set to false before and after tracing
    static boolean m_bTracingPaused                             = false;   // technically, when only when the above is true, can the m_bTracingPaused be true
    static boolean m_bTracingOnlySetLevel                       = false;   // by default, this is false - ie, we can print anything at a level less or equal to the set Trace level
    static boolean m_bTraceWithBufferedStream                   = false;       
    
    static PrintStream m_streamTraceOutput                      = null;
	static ClassLoader trace_loader = null;

	private static ClassLoader loader;
    
    /*************************************** **************** *********************************************/
	
	public static boolean isTracing()
	{
		return m_bTracingBegan;
	}
	
	public static boolean isTracingPaused()
	{
		return m_bTracingPaused;
	}
	
	public static boolean isTracingOnlySetLevel()
	{
		return m_bTracingOnlySetLevel;
	}
	
	public static boolean isTracingWithDateTimePrefix()
	{
		return m_bTraceOutputDateTimePrefix;
	}
	
	public static boolean isTracingToConsole()
	{
		return m_bTraceOutputConsole;
	}
	
	public static boolean isTracingToFile()
	{
		return m_bTraceOutputFile;
	}
	
	public static boolean isTracingWithBufferedStream()
	{
		return m_bTraceWithBufferedStream;
	}
	
	/****************************************************************************************/
	
	public static int getLevel(){
		return iLevel;		
	}
	
	public static void setLevel(int iNewLevel)
	{
		// Out-of-range levels are clamped, e.g. 1500 becomes LEVEL_ALL and -5 becomes LEVEL_NONE.
		if (iNewLevel < LEVEL_NONE)
		{
			iNewLevel = LEVEL_NONE;
		}
		
		if (iNewLevel > LEVEL_ALL)
		{
			iNewLevel = LEVEL_ALL;
		}
		
		iLevel = iNewLevel;
	}
	
	public static boolean begin(boolean bReadLocalProperties)
	{
		boolean ok = false;
		
		// When tracing is already under way, begin() does nothing and returns false; call end()
		// first to reconfigure.
		if (!isTracing() /*if we are *not* tracing*/) {
			ok = true; // nothing needs doing...
			if (bReadLocalProperties) {
				// then (re-)load the local. properties file, if needed...
				ok = Trace.loadSettingsFromPropertiesFile();
			}
			if (ok) {
			// either nothing was needed to reload the properties file, or we read the 
			// file successfully, then we can truncate the file, if need be...
				ok = Trace.startFileStream();
			} /* if */
			// m_bTracingBegan is set last, so a failed file open leaves tracing off and begin()
			// can be called again.
			if (ok) {
				// *and only if* stuff succeeds, then we can flag tracing as having started!
				m_bTracingBegan = true;
				m_bTracingPaused = false;
			} /* if */
		} /* if */
		return ok;
	}
	
	public static boolean end()
	{
		boolean ok = false;
		
		if (isTracing()){
			
			// Returns false if tracing had not begun.
			m_bTracingBegan = false;
			m_bTracingPaused = false;
			ok = Trace.stopFileStream();
		}
		return ok;
	}
	
	public static boolean pause()
	{
		boolean ok = false;		
		// Returns false when tracing has not begun or is already paused, so repeated calls change
		// nothing.
		if (isTracing() && 
		    !isTracingPaused()){			
			m_bTracingPaused = true;
			ok = true;
		} /* if */		
		return ok;
	}
	
	public static boolean resume()
	{
		boolean ok = false;		
		// Returns false when tracing has not begun or is not paused.
		if (isTracing() && 
		    isTracingPaused()) {			
			m_bTracingPaused = false;
			ok = true;
		} /* if */		
		return ok;
	}
	
	/****************************************************************************************/
	
	public static void setTraceOnlySetLevel(boolean on)
	{
		m_bTracingOnlySetLevel = on;
	}
	
	public static void setTraceWithDateTimePrefix(boolean on)
	{
		m_bTraceOutputDateTimePrefix = on;
	}
	
	public static void setTraceToConsole(boolean on)
	{
		m_bTraceOutputConsole = on;
	}
	
	public static void setTraceToFile(boolean on, String strFileName, boolean bUseBufferedStream)
	{
		boolean ok = true;
		if (isTracing() &&
			isTracingToFile()) {
			// stopFileStream() clears m_bTraceOutputFile, which is why the new settings are
			// assigned only after it.
			ok = Trace.stopFileStream(); // stop tracing to the old filename before setting up the new one...
			// really, should at least check for ok here, but at this point, nothing is 
			// being processed, and we simply proceed.
		}
		m_bTraceOutputFile = on;
		m_strTraceOutputFilename = strFileName;
		m_bTraceWithBufferedStream = bUseBufferedStream;
		// When tracing has not begun, the file is opened and truncated by the next begin()
		// instead.
		if (ok && isTracing()) {
			Trace.startFileStream();			
		}
	}
	
	/****************************************************************************************/
	
	// When using the Trace.trace() call, we get a level of LEVEL_TRACE only.
	public static int trace(String msgString)
	{
		int iTraced = NOT_TRACED;
		
		try {
			
			if (shouldOutput(LEVEL_TRACE)) { 
				// TRACED is set before the write, so it is returned even if traceOutput() throws
				// and the exception is only printed.
				iTraced = TRACED;
				traceOutput(TRACE_HEADER + msgString);			
			} /* if */
			
		} catch (Exception e) {
			System.out.println("Exception in Trace.trace(String) - " + e.getMessage());
			e.printStackTrace();
		}	
		return iTraced;
	} /* trace */
	
	public static int traceAt(int iSpecifiedLevel, String msgString)
	{
		int iTraced = NOT_TRACED;
		String strTraceOutput = "";
		
		try {
			
			// A level that passes shouldOutput() but is not one of the constants below, such as
			// 450, produces no output and returns NOT_TRACED.
			if (shouldOutput(iSpecifiedLevel)) {	
				// only the known trace levels produce output
				if (iSpecifiedLevel == LEVEL_WARN) {
					
					strTraceOutput = WARN_HEADER + msgString;
					iTraced = TRACED;
				} else if (iSpecifiedLevel == LEVEL_EVENT) {
					
					strTraceOutput = EVENT_HEADER + msgString;
					iTraced = TRACED;
				} else if (iSpecifiedLevel == LEVEL_SPAWN) {
					
					strTraceOutput = SPAWN_HEADER + msgString;
					iTraced = TRACED;
				} else if (iSpecifiedLevel == LEVEL_TRACE) {
					
					strTraceOutput = TRACE_HEADER + msgString;
					iTraced = TRACED;
				} else if (iSpecifiedLevel == LEVEL_COM) {
					
					strTraceOutput = COM_HEADER + msgString;
					iTraced = TRACED;
				} else if (iSpecifiedLevel == LEVEL_MEM) {
					
					strTraceOutput = MEM_HEADER + msgString;
					iTraced = TRACED;
				} else if (iSpecifiedLevel == LEVEL_CONFIG) {
					
					strTraceOutput = CONFIG_HEADER + msgString;
					iTraced = TRACED;
				} else if (iSpecifiedLevel == LEVEL_LOW) {
					
					strTraceOutput = LOW_HEADER + msgString;
					iTraced = TRACED;
				} else if (iSpecifiedLevel == LEVEL_ALL) {
					
					strTraceOutput = ALL_HEADER + msgString;
					iTraced = TRACED;
				}				
				if (iTraced == TRACED) {					
					traceOutput(strTraceOutput);					
				} /* if */				
			} /* if */			
		} catch (Exception e) {
			System.out.println("Exception in Trace.traceAt(int,String) - " + e.getMessage());
			e.printStackTrace();
		}		
		return iTraced;
	}
	
	public static int warn(String msgString)
	{
		int iTraced = NOT_TRACED;		
		try {			
			if (shouldOutput(LEVEL_WARN)) { 
				iTraced = TRACED;
				traceOutput(WARN_HEADER + msgString);			
			} /* if */			
		} catch (Exception e) {
			System.out.println("Exception in Trace.warn(String) - " + e.getMessage());
			e.printStackTrace();
		}		
		return iTraced;
	} /* warn */

	
	/****************************************************************************************/
	

	public static boolean shouldOutput(int iSpecifiedLevel)
	{
		boolean okToOutput = false;
		
		// Nothing is emitted before begin(), after end(), or while paused, whatever the level.
		if (isTracing() && 
			!isTracingPaused()) {
			// In set-level-only mode a message passes only on an exact match, so with iLevel 400 a
			// warning at 100 is dropped.
			if (isTracingOnlySetLevel()) {
				if (iSpecifiedLevel == iLevel) {
					okToOutput = true;
				} /* if */				
			} else {
				// Levels are cumulative. With iLevel 400 (LEVEL_TRACE), messages at 100 through
				// 400 pass and 500 and up are dropped. LEVEL_NONE passes only level 0 or below.
				if (iLevel >= iSpecifiedLevel) {
					okToOutput = true;					
				} /* if */
			} /* if */
		} /* if */		
		return okToOutput;
	}
	
	private static void traceOutput(String msgString)
	{			
		Date entryDate = new Date(System.currentTimeMillis());
	    String strTraceEntry;
	    if (isTracingWithDateTimePrefix()) {
			strTraceEntry = entryDate.toString() + " - " + msgString;
	    } else {
	    	strTraceEntry = msgString;
	    }
	    
	    if (isTracingToConsole())	    {
	    	System.out.println(strTraceEntry);
	    } /* if */
	    
	    if (isTracingToFile())
	    {
	    	// Need to check for trace file size and rename if over the limit
	    	if (m_maxTraceFileSize > 0)	{
	    		// This reads the length on disk, so entries still held in the buffered stream are
	    		// not counted yet. Archiving happens before the current entry is written, so that
	    		// entry goes to the fresh file.
	    		if (traceFileSize() > m_maxTraceFileSize) {
	    			archiveTraceFile();
	    		} /* if */
	    	}
	    	
	    	if (isTracingWithBufferedStream()) {
	    	// then does m_strTraceOutputFilename, which will have been truncated
	    	// at Trace.begin(), remains in its incremental state since the last
	    	// Trace.begin() call.
	    		if (m_streamTraceOutput != null) {
		    		// Buffered entries reach disk only when the buffer flushes or the stream
		    		// closes; checkError() below also flushes.
		    		m_streamTraceOutput.println(strTraceEntry);
		    	} /* if */
		    	if (m_streamTraceOutput != null &&
		    		m_streamTraceOutput.checkError()) {
		    		System.out.println("Error: (traceOutput) cannot write to buffered Trace file stream: "+m_strTraceOutputFilename);
		    	}	    		    	
	    	} else {
	    	// then reopen the file in append mode every time a statement is output...
	    		try {
	    			// Each entry opens, appends and closes the file, so nothing waits in a buffer
	    			// if end() is never called, at the cost of one open per message.
	    			PrintStream localTraceOutput = new PrintStream(new BufferedOutputStream(new FileOutputStream(m_strTraceOutputFilename,true/*append*/)));
	    			localTraceOutput.println(strTraceEntry);	
	    			localTraceOutput.close();
	    		} catch (Exception exception) {
	    			System.out.println("Error: (traceOutput) cannot write to unbuffered Trace file stream: "+m_strTraceOutputFilename);	    		
	    			System.out.println("Exception:  "+exception.toString());
	    		} /* try */
	    	} /* if */
	    } /* if */

	}
	
	private static void clearTraceOptionsSettings()
	{
		iLevel = LEVEL_NONE;
		m_bTracingOnlySetLevel                       = false;   // by default, this is false - ie, we can print anything at a level less or equal to the set Trace level		
		m_bTraceOutputDateTimePrefix                 = false;
		m_bTraceOutputConsole                        = true;
		m_bTraceOutputFile                           = false;
		m_bTraceWithBufferedStream                   = false;
		m_strTraceOutputFilename                     = null;		
	}
	
	private static boolean loadSettingsFromPropertiesFile()
	{
		// Settings are reset first so a key absent from the new properties reverts to its default
		// instead of keeping an earlier value.
		clearTraceOptionsSettings();		
		String valueString;
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		
		try {
			fis = new FileInputStream(new File(MainEntryPoint.baseDir+"local.properties"));	
			bis = new BufferedInputStream(fis);		
			// The system properties are the defaults, so keys in local.properties override them,
			// and the merged set then replaces the system properties.
			Properties localProperties = new Properties(System.getProperties());
			localProperties.load(bis);
			fis.close();
			bis.close();
			System.setProperties(localProperties);
		} catch (Exception ex) {
			// not readable from the file system, so try the class loader instead
			InputStream is = null;
			try {
				Properties localProperties = new Properties(System.getProperties());
				loader = ClassLoaderUtilities.instance().getLoader();
				is = loader.getResourceAsStream(MainEntryPoint.baseDir+"local.properties");
				localProperties.load(is);
				System.setProperties(localProperties);
				System.out.println("Loaded local.properties from the ClassLoader Stream.");
			} catch (Exception exc) {
				System.out.println("Error: File/Properties file (loadSettingsFromPropertiesFile) reading trace values from properties file");
			} finally {
				try	{
					if (is != null) {
						is.close();
					} /* if */
				} catch (Exception error) {
					// Tracing has not begun while properties are loaded, so this warning emits
					// nothing.
					Trace.warn("Unable to clean up streams!");
				}
			} /* try */
		} finally {
	    	try	{
			    if (fis != null) {
			    	fis.close();
			    }
			    if (bis != null) {
			    	bis.close();
			    }
			} catch (Exception error) {
				Trace.warn("Unable to clean up streams!");
			}
		} /* try */
			
		if ((valueString = System.getProperty("node.trace.level")) != null) {				
			// A value that is not an integer throws NumberFormatException out of begin().
			// Out-of-range values are clamped, e.g. 1500 becomes 1000 and -5 becomes 0.
			iLevel = new Integer(valueString).intValue();
			if (iLevel < LEVEL_NONE) {
				iLevel = LEVEL_NONE;
			}				
			if (iLevel > LEVEL_ALL) {
				iLevel = LEVEL_ALL;
			}
		} /* assign iLevel */
		
		if ((valueString = System.getProperty(TRACE_OUTPUT_ONLY_SET_LEVEL_KEY)) != null)
		{				
			m_bTracingOnlySetLevel = Boolean.valueOf(valueString).booleanValue();
		}
		
		if ((valueString = System.getProperty(TRACE_OUTPUT_DATETIMEPREFIX_KEY)) != null)
		{	
			m_bTraceOutputDateTimePrefix = Boolean.valueOf(valueString).booleanValue();
		}

		if ((valueString = System.getProperty(TRACE_OUTPUT_CONSOLE_KEY)) != null)
		{
			m_bTraceOutputConsole = Boolean.valueOf(valueString).booleanValue();
		}
	
		if ((valueString = System.getProperty(TRACE_OUTPUT_FILE_KEY)) != null)
		{
			m_bTraceOutputFile = Boolean.valueOf(valueString).booleanValue();
		}
		
		if ((valueString = System.getProperty(TRACE_OUTPUT_FILE_BUFFERED_KEY)) != null)
		{
			m_bTraceWithBufferedStream = Boolean.valueOf(valueString).booleanValue();
		}
		
		if ((valueString = System.getProperty(TRACE_OUTPUT_FILE_FILENAME_KEY)) != null)
		{
			m_strTraceOutputFilename = valueString;
		} else {
			// Without the filename key the name is empty rather than null.
			m_strTraceOutputFilename = "";
		}
		
		// Always true, so begin() never fails on a missing or unreadable properties file.
		return true;
	}
	
	private static boolean startFileStream()
	{
		boolean ok = true;
		if (m_bTraceOutputFile)
		{
			if (m_bTraceWithBufferedStream) {
				try {
					// Opening without append truncates the file, so each begin() starts the
					// buffered trace file empty.
					m_streamTraceOutput = new PrintStream(new BufferedOutputStream(new FileOutputStream(m_strTraceOutputFilename)));
			    	if (m_streamTraceOutput != null &&
			    		m_streamTraceOutput.checkError()) {
			    		// File output is switched off so traceOutput() does not use a stream that
			    		// failed to open, and begin() gets false.
			    		ok = false;
			    		m_bTraceOutputFile = false;
			    		System.out.println("Error: (startFileStream) cannot open Trace file stream: "+m_strTraceOutputFilename);
			    	}					
				} catch (Exception ex) {
					ok = false;
					m_bTraceOutputFile = false;
					System.out.println("Error: (startFileStream) cannot open Trace file stream: "+m_strTraceOutputFilename);
				}
			} else { // cannot buffer the stream...
				// In unbuffered mode traceOutput() opens the file per entry, so no stream is kept.
				// Deleting and recreating the file empties it, as the buffered branch does by
				// truncating.
				m_streamTraceOutput = null; // so, do not open the stream to persist an open I/O-Stream for the buffered file
				try {
					// then truncate the file once and for all...
					File localTraceFile = new File(m_strTraceOutputFilename);
					if (localTraceFile.exists()) {
						localTraceFile.delete();
					} /* if */
					localTraceFile.createNewFile();						
				} catch (Exception ex) {
					ok = false;
					m_bTraceOutputFile = false;
					System.out.println("Error: (startFileStream) cannot truncate Trace file stream: "+m_strTraceOutputFilename);
				} /* try */					
			} /* if */				
		} /* if */
		return ok;
	}
	
	private static boolean stopFileStream()
	{
		boolean ok = true;
		// File output is always switched off here. After end(), begin(false) writes no file until
		// setTraceToFile() is called or begin(true) reloads the properties.
		if (m_bTraceWithBufferedStream) {
			if (m_streamTraceOutput != null){
				m_streamTraceOutput.close(); // close the stream
			}	    		    	
	    	// checkError() reports any error raised by the final flush or close.
	    	if (m_streamTraceOutput != null &&
	    		m_streamTraceOutput.checkError()){
	    		ok = false;
	    		System.out.println("Error: (stopFileStream) cannot close Trace file stream: "+m_strTraceOutputFilename);
	    	}
	    	m_bTraceOutputFile = false;	// stop tracing to file...
	    	m_streamTraceOutput = null; // stream does not remain open beyond end tracing/begin tracing
		} else { // cannot buffer the stream...
			m_bTraceOutputFile = false;	// stop tracing to file...
		} /* if */
	    return ok;
	}
	
	public static long traceFileSize() {
		long fileSize = 0;
		
		try {
			// File.length() returns 0 for a missing file, so a missing trace file never triggers
			// archiving.
			File traceFile = new File(m_strTraceOutputFilename);
			fileSize = traceFile.length();
		} catch (Exception e) {
			Trace.warn("Error Determining Size of Trace output file, "+m_strTraceOutputFilename+", Error - "+e.getMessage());
		}	
		
		return fileSize;
	}
	
	protected static void archiveTraceFile() {
		try {
			// Delete the existing archive file
			File oldArchive = new File(m_strTraceOutputArchiveFilename);
			// The old archive is removed first because File.renameTo can fail when the target
			// already exists. Only one archive generation is kept.
			if (oldArchive.exists()) {
				oldArchive.delete();
			}
			
			// Stop the tracing stream
			boolean bWasTracingToFile = m_bTraceOutputFile;
			Trace.stopFileStream();
			
			// The stream is closed before the rename so buffered entries reach the file and no
			// open handle holds it. startFileStream() then recreates an empty trace file under the
			// original name.
			File tf = new File(m_strTraceOutputFilename);
			
			// Rename the current trace file to the archive file
			tf.renameTo(new File(m_strTraceOutputArchiveFilename));
			
			// Restart the tracing stream
			// stopFileStream() above always clears m_bTraceOutputFile, so file output is switched
			// back to the setting it had before the stream was stopped.
			m_bTraceOutputFile = bWasTracingToFile;
			Trace.startFileStream();		
		} catch (Exception e) {
			Trace.warn("Error Archiving Trace Output File, "+m_strTraceOutputFilename+", Errror - "+e.getMessage());
		}
	}
	
	
	/****************************************************************************************/
	
	@Override
	@SuppressWarnings("static-access")
	protected void finalize() throws Throwable
	{
		stopFileStream();
		
		System.out.println("NOTE: (Trace.finalize) invoked");
		super.finalize();
	}
	
	protected static final String MAX_TRACE_FILE_SIZE_KEY                  = "node.trace.output.file.maxsize";
	
	protected static final String TRACE_ARCHIVE_FILENAME_KEY 				= "node.trace.output.file.archive.filename";
	protected static long m_maxTraceFileSize = 0;
	protected static String m_strTraceOutputArchiveFilename = "TraceOutputArchive.txt";
	
	static {
		try {
			// Any value that fails to parse leaves 0, which disables archiving. Tracing cannot
			// have begun during class initialisation, so this warning emits nothing.
			m_maxTraceFileSize = Long.parseLong(Utilities.getProperty(MAX_TRACE_FILE_SIZE_KEY));
		} catch (Exception e) {
			Trace.warn("Unable to Load Max Trace File Size Parameter -"+e.getMessage());
		}
		
		try {
			String archiveName = Utilities.getProperty(TRACE_ARCHIVE_FILENAME_KEY);
			// A null or empty name keeps the default archive file name.
			if (archiveName != null && archiveName.length() != 0) {
				m_strTraceOutputArchiveFilename = archiveName;
			}
		} catch (Exception e) {
			Trace.warn("Unable to Load Archive Filename Parameter -"+e.getMessage());
		}
	}
		
	

} //eof
