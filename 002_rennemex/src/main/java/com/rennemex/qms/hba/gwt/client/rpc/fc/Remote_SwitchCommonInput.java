package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The Um_SwitchCommonInput structure is used by the switch downlaod interface
 * to specify the switch ipaddress, submetmask, userlist, user name/ password of 
 * the switch to login, and domain ID.
 *
 */
public class Remote_SwitchCommonInput  implements IsSerializable{
	/**
	 * The login and address fields are sized per field; userName allows 16 chars and userPassword
	 * 21, so longer values must be cut or refused before copying.
	 */
	public	char[]						ipAddress = new char[256]; 	/*	the IP address of the switch.		*/
	public	char[]						subnetmask = new char[256]; 	/*	A network can be divided into subnets by using the full intranet address and a subnet mask. The switch will need the proper configuration. */
	public	char[]						gateway = new char[256];	/*	gateway.	*/
	public	char[]						userName = new char[16]; 		/*	user name to access the switch.		*/
	public	char[]						userPassword = new char[21];/*	user password to access the switch.	*/
	public	char[]						worldWideName = new char[8];	/*	world wide name of the switch.	*/
	/**
	 * This count is kept apart from data.iSize; nothing here keeps the two equal.
	 */
	public	int							size;				/*	To save the size of aabyData */
	public	int							uFlag;				/*	The flag which indicates if this is device or not. */
	/**
	 * One SwitchFWData holds at most 65536 bytes; larger images must use its next link.
	 */
	public	SwitchFWData				data = new SwitchFWData();		/*	The Option ROM & firmware data. */
	public	Remote_NewUserInfo						userInfo = new Remote_NewUserInfo();
	public	char[]						symbolicName = new char[256];
	public	int							domainid;
	public	char[]						acReserved = new char[64];			/*	Reserved for future use. */
	public	int							iReserved;			/*	Reserved for future use. */
}
