/*
 * Agent configuration record for GWT RPC: a sequence number, a polling interval, event and alarm
 * option values, and a logging level, options, a size limit and a trace file name for each of two
 * separate logs. Each instance creates its own Security and Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AgentConfig implements IsSerializable {

		public int iSequenceNumber;
		public Security security = new Security();
		public Status status = new Status();
		public int iPollingInterval;
		public int iAENOptions;
		public int iAlarmOptions;
		public int iAgentLoggingOptions;
		public int iAgentLoggingLevel;
		public int iMaxAgentFileSizeKB;
		/**
		 * Both trace file name buffers are allocated at 64 chars.
		 */
		public char acAgentTraceFilename[] = new char[64];
		public int iNetSdmapiLoggingLevel;
		public int iNetSdmapiLoggingOptions;
		public int iMaxNetSdmapiFileSizeKB;
		public char acNetSdmapiTraceFilename[] = new char[64];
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
}
