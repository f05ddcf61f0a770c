package com.rennemex.qms.hba.gwt.client.util;

/**
* <p>This defines the trace code.
* This class will be used to provide the mapping between
*				priority levels and subsystem trace error code.
* </p>
*/
public class TraceConstants
{
	/* Trace levels */

	public static final int LEVEL_NONE					= 0; // NONE
	/**
	 * Higher values mean more verbose tracing; the levels are spaced by 100, with 800 unused.
	 */
	public static final int LEVEL_WARN					= 100; // WARNING
	public static final int LEVEL_EVENT					= 200; // EVENT,FAILURE
	public static final int LEVEL_SPAWN					= 300; // SPAWN
	public static final int LEVEL_TRACE					= 400; // TRACE,DETAIL
	public static final int LEVEL_COM					= 500; // USER COMMAND,BACK-END COMMAND
	public static final int LEVEL_MEM					= 600; // MEMORY
	public static final int LEVEL_CONFIG				= 700; // CONFIG
	public static final int LEVEL_LOW					= 900; // LOW
	public static final int LEVEL_ALL					= 1000; // ALL

}
