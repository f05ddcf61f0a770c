package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * Windows specific structure for returning the HKEY_LOCAL_MACHINE registry information.
 *
 */
public class WindowsRegistryEntry implements IsSerializable {
	/**
	 * Ordering key for the entries; the pNextEntry chain itself may be in any order.
	 */
	public	int						nSerialNum;	/*	To reorder the entries.*/
	/**
	 * When false, acHKEY and acValue carry no meaning.
	 */
	public	boolean					bValid;		/*	Whether or not the registry entry exists.*/
	public	char[]					acHKEY 		= new char[256]; 	/*	The actual key string.*/
	public	char[]					acValue 	= new char[256]; 	/*	The actual value from the key.*/
	public	char[]					acReserved	= new char[64]; 	/*	Reserved for internal use.*/
	public	int						iReserved;	/*	Reserved for internal use.*/
	public	WindowsRegistryEntry	pNextEntry; /*	List of entries*/
}
