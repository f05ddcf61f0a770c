package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The VITestResults remote structure is used when requesting information about the
 * results of a VI transfer test.
 *
 */
public class VITestResults implements IsSerializable {
	public	int					nStatus;		/*	Status value, ie completed,running,error*/
	public	char[]					acChunk = new char[512];	/*	An actual result string*/
	public	char[]					acReserved = new char[64];	/*	Reserved for future expansion*/
	public	int					iReserved;	/*	Reserved for future expansion*/
	/**
	 * Null when no further result chunk follows; longer output is split over 512-char chunks.
	 */
	public	VITestResults	pNextChunk;	/*	Whether or not additional results exist*/
}
