package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * The TargetRequest structure is used by the Path Interface to specify which
 * adapter, node name, port name and specific Lun.
 * It is used to configure the preferred path (lun) for the specified adapter.
 * This structure is used in the following interfaces as well:
 *      Um_Path_Get_Preferred_Path
 *      Um_Path_Set_Prefered_Path
 *      Um_Path_Get_Failover_Path
 *      Um_Path_Set_Failover_Path
 *
 */
public class TargetPathRequest implements IsSerializable {
	/**
	 * Adapter indices start at 0.
	 */
	public	int			iAdapter;	/*	The index of the Adapter Number starts from 0*/
	public	int			iControl;	/*	Function Control */
	/**
	 * Reports how many node buffers the request covers; it is not checked against any array here.
	 */
	public	int			iCount;		/*	Count of nodes buffers */

	public	char[]		acNodeName = new char[8];	/*	WW node Name */
	public	char[]		acPortName = new char[8];/*	WW port Name */
	public	char[]		acWWLUNName = new char[32];		/*	The Logical Unit Name */
	/**
	 * Only the lower four bytes of a LUN fit here; any upper part has to come from acWWLUNName.
	 */
	public	int				iLUN; 		/*	The lower 4 bytes of a LUN. */
	public	char[]		acReserved = new char[64]; 	/*	Reserved for internal use */
	public	int			iReserved; 	/*	Reserved for internal use */
}
