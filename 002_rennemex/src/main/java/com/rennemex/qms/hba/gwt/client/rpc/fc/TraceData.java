package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The TraceData Structure is used by the traces Interfaces to specify the Trace names and
 * the data and its length to download
 *
 */
public class TraceData implements IsSerializable {
	public	int					iType;	/*	The TracedownloadType type as below */
	/**
	 * Number of valid bytes in data, which holds up to 65536. Longer traces continue in next,
	 * which is null on the last block.
	 */
	public	int					iSize; 		/*	To save the size of abyData */
	public	char[]				acDCBXName = new char[64]; 	/*	the file name Option ROM Information */
	public	byte[]				data = new byte[65536]; 		/*	the FW or Option ROM data buffer. */
	public	char[]				acReserved = new char[64]; /*	Reserved for internal use */
	public	int					iReserved; 	/*	Reserved for internal use */
	public  TraceData next;
}
