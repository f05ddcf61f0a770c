/*
 * Describes one team member interface by name, index, physical MAC and standby flag, linked
 * through next. It implements only GWT IsSerializable, not java.io.Serializable.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

public class oTeamMemberEntry  implements com.google.gwt.user.client.rpc.IsSerializable {
	
	public char acIFName[]= new char[netqlremote.REMOTE_TEAMNAME_SIZE] ;
	public oMACAddr MACAddressOfPhyPort;
	public int iIFIndex ;
	public boolean bStandby;
	public int iTeamMemberListCount;

	
	public char acReserved[]= new char[netqlremote.REMOTE_DEFAULT_SIZE];
	public int  iReserved1,iReserved2;

	public  oTeamMemberEntry next;


	/**
	 * Pre-creating the MAC record means MACAddressOfPhyPort is never null after construction; next
	 * stays null.
	 */
	public oTeamMemberEntry()	{
	    MACAddressOfPhyPort = new oMACAddr();
	}
}
