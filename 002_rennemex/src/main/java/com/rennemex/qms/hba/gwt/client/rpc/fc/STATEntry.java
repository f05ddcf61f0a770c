package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The STATEntry strucuture is used for STAT data retrieval
 *	
 */
public class STATEntry implements IsSerializable {
	public	int			lControllerError;
	public	int			lDeviceError;
	public	int			lReset;
	public	int			lInterrupt;
	public	int			lIOCount;
	public	int			lIOPerSec;
	public	int			lBytesPerSec;
	/**
	 * Created eagerly so callers can read the result status without a null check.
	 */
	public	Status		status = new Status();
	public	char[]		acReserved = new char[64]; /*	Reserved for future use. */
	public	int			iReserved;
}
