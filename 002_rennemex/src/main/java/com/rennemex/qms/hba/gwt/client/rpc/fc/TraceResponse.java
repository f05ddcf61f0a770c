package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The TraceResponse structure is used by the Traces Interfaces to retrieve
 * the Number of traces and information on the traces.
 *
 */
public class TraceResponse implements IsSerializable {
	public	int				iControl;	/*	Control field.	*/
	/**
	 * Describes the TraceData allocated, which may be null.
	 */
	public	int				iSize;		/*	Size of TraceData allocated.	*/
	public	Status			status = new Status();		/*	Statu corresponding to the returned data or the nature of the error that occurred */
	public	char[]			acReserved = new char[64]; /*	Reserved for future use.	*/
	public	int				iReserved;	/*	Reserved for future use.	*/
	public	TraceData		TraceData;	/*	Buffer given for returning the iRequested data if additionnal information is required.		*/
}
