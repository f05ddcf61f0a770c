package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The WWNEntry structure is used to specify a specific	
 * WWN.
 *
 */
public class WWNEntry implements IsSerializable {
	public	char[]				acWWN = new char[8]; 		/*	The WWN*/
	public	int					iNumber;	/*	The WWN port numbers */
	public	char[]				acReserved = new char[64]; 	/*	Reserved for internal use*/
	public	int					iReserved; 	/*	Reserved for internal use*/
	public	Security 			security = new Security();
	public	Status				status = new Status();
	/**
	 * Entries form a singly linked list that ends at null.
	 */
	public 	WWNEntry next;
}
