/*
 * Describes one team: name, interface index, link state, team MAC, mode and member count, with its
 * members hung off MemberList and further teams chained through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

public class oTeamPropertiesEntry  implements com.google.gwt.user.client.rpc.IsSerializable {
	
	public char acTeamName[] =new char[netqlremote.REMOTE_TEAMNAME_SIZE];
	public int iIFIndex ;
	public int iLinkState;
	public oMACAddr  TeamMACAddress ; 
	public int iTeamMemberCount;
	public int iTeamMode;
	public boolean bTeamEnabled;
	
	/**
	 * This reserved array uses the literal 64 rather than REMOTE_DEFAULT_SIZE, so it does not
	 * change when that constant does.
	 */
	public char acReserved[]= new char[64];
	public int iReserved1,iReserved2,iReserved3,iReserved4; 
	public Security security;
	public Status status;
	public oTeamMemberEntry MemberList;
    public oTeamPropertiesEntry next;
    
    /**
     * Builds the MAC, security and status objects so they are never null after construction;
     * MemberList and next start as null, meaning no members and no following team.
     */
    public oTeamPropertiesEntry()
    {
        TeamMACAddress= new oMACAddr();
        security= new Security();
        status= new Status();
       
    }
}
