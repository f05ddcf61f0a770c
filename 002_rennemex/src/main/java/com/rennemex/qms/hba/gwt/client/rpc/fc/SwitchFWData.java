package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The SwitchFWData structure is used by the downlaod interface to specify
 * the Rom names and the data and its length to download.
 *
 */
public class SwitchFWData implements IsSerializable{
	public	int					iType;		/*	The ROM type & image type as below */
	public	int					iSize; 		/*	To save the size of aabyData */
	public	char[]				acOptionROMName = new char[64]; 	/*	the Remote path name Option ROM Information */
	/**
	 * One block holds at most 65536 bytes; iSize gives how many are valid, and larger images chain
	 * further blocks through next, which is null on the last block.
	 */
	public	byte[]				data = new byte[65536]; 		/*	the FW or Option ROM data buffer. */
	public	char[]				acReserved = new char[64]; /*	Reserved for internal use */
	public	int					iReserved; 	/*	Reserved for internal use */
	public  SwitchFWData next;
}
