package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

// OUTPUT if getAgentConfiguration( ) called successfully
//

public class AgentConfig implements IsSerializable {
	/**
	 * Sequence number sent with the request; the status block carries any error code in the reply.
	 */
	public int iSequenceNumber;
	public Security security = new Security();

	public Status status = new Status(); /* for reply message; error code returned
											if necessary */
//
// Agent configuration information
//
	public int iAENOptions;
	public int iAlarmOptions;
	public int iSWInitiatorOptions;
	public int iAgentLoggingOptions;
	public int iAgentLoggingLevel;

	/**
	 * The file size limit is in kilobytes, and the trace file name is a '\0'-terminated string of
	 * at most 64 chars.
	 */
	public int iMaxAgentFileSizeKB; 
	public char acAgentTraceFilename[] = new char[64];
//
// Configuration information for re-routing iSDMapi messages
//
	public int iIsdmapiLoggingOptions;
	public int iReserved5;
	/**
	 * Size limit in kilobytes for the iSDMapi trace file.
	 */
	public int iMaxIsdmapiFileSizeKB;
	public char acIsdmapiTraceFilename[] = new char[64];

	public short wReserved;
	public short wReserved2;
	public short wReserved3;
	public short wReserved4;
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public char acReserved[] = new char[64];
	public char acReserved2[] = new char[64];
	public char acReserved3[] = new char[64];
} // OUTPUT
