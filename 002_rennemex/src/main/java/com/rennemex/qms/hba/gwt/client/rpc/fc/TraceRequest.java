package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The TraceRequest Structure used by the Traces Interfaces to
 * Start/Stop/Clear/Dump a trace.
 *
 */
public class TraceRequest implements IsSerializable {
	public	int				iAdapter;				/*	Index of the HBA Adapter. */
	/**
	 * Counts up from 0, and a negative value marks the last record.
	 */
	public	int				iSequenceNumber; 		/*	From 0 ..., this is negative, the last record.*/
	public	int				iSize;					/*	Request length.*/
	public	Security		security = new Security();				/*	Security information for requested host.*/
	public	char[]			acReserved = new char[64];		/*	Reserved for internal use.*/
	public	int				iReserved;				/*	Reserved for internal use.*/
	/**
	 * Starts null; its size must not exceed the maximum trace size reported by the log request.
	 */
	public	TraceData		TraceData;				/*	Buffer given for returning the iRequested data if additionnal information is required. This must be at most maxSize of QMS_MAX_TRACE_SIZE specified from the GET LOG REQUEST INTERFACE*/
}
