package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The VPDSequence Structure used by the HW_SEQUENCE Interfaces. It specfies the Sequence No
 * The VPDRequest field will be replaced by the VPDsequence field.
 *
 */
public class VPDSequence implements IsSerializable {
	/**
	 * Counts up from 0, and a negative value marks the last record.
	 */
	public	int			iSequenceNumber; 	/*	From 0 ..., this is negative, the last record.*/
	public	Status		status = new Status();			/*	Status information */
	public	char[]		acReserved = new char[64];		/*	Reserved for internal use.*/
	public	int			iReserved;			/*	Reserved for internal use.*/
}
