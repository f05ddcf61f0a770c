package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The VTGTBEACONRequest structure is used by the Beacon interface to
 * start, stop or query the beacon on a specific adapter.
 */

public class TargetBeaconRequest implements IsSerializable {
	/**
	 * Adapter indices start at 0.
	 */
	public	int				iAdapter;	/*	Index of the HBA Adapter. Base 0 */
	public	int				iControl; 	/*	The operation to performed in the beaconing. */

	/**
	 * Eight one-byte chars for each world wide name; the LUN name takes 32.
	 */
	public	char[]			acNodeName = new char[8]; /*	Node Name */
	public	char[]			acPortName = new char[8]; /*	Port Name */
	public	char[]			acWWLUNName = new char[32]; /*	Logical Unit Name */
	public	int				iLUN;		/*	LUN number */

	public	char[]			acReserved = new char[64]; /*	Reserved for internal use */
	public	int				iReserved;	/*	Reserved for internal use */
}
