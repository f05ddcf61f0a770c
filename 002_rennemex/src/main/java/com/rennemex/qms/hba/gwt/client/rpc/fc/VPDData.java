package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The VPDData Structure is used by the vpd Interfaces to specify the data and its
 * length to download
 *
 */
public class VPDData implements IsSerializable{
	public	int						iType;		/*     The Vpddatatype as below */
	/**
	 * Number of valid bytes in data, which holds up to 65536. Larger VPD images continue in next.
	 */
	public	int						iSize; 		/*     To save the size of abyData */
	public	char[]					acOptionROMName = new char[64]; 	/*     the file name of vpd in ASCII*/
	public	byte[]					data = new byte[65536]; 		/*     the Vpd data buffer.*/
	public	char[]					acReserved = new char[64];/*     Reserved for internal use.*/
	public	int						iReserved;		/*     Reserved for internal use.*/
	public  VPDData next;
}
