/*
 * Carries one log record over GWT RPC as public fields, several of which appear in two forms, such
 * as severity as both an int and a String, and the timestamp as both a long and a String.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LogEntry implements IsSerializable
{
	public int m_eSeverity;
	public String m_subsystem;
	public long m_timestamp;
	public String severity;
	public String subsystem;
	public String operationResult;
	public int iStatus;
	public String timeStamp;
	public String description;
	public String entryType;
	public String entry;
	public String hostName;

	public int m_reserved;
	public String m_description;
	public long reserved;

}
