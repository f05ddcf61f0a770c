package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * This structure is sent to and received by the most of the
 * HBA.Parameter.* extended iACB IOCTLs.  Various functions
 * may do different things with the fields depending on the
 * ControlCode used.
 *
 */
public class HBAParametersRequest implements IsSerializable
{
	/**
	 * <code>int iAdapterNumber</code> - Some functions use this
	 * to pick the HBA to act on.
	 */
	public int iAdapterNumber;

	/**
	 * <code>int iMode;</code> - This is used by many of the IOCTLs with
	 * different meanings depending on the ControlCode used.
	 */
	public int iMode;

	/**
	 * <code>char[] acReserved;</code> - should be 0.
	 */
	public char[] acReserved;
	
	
	public HBAParametersRequest()
	{
		// Only acReserved needs creating. iAdapterNumber, iMode and iReserved start at 0, and the
		// 64 reserved chars start at zero.
		acReserved = new char[64];
	}
	
	
	public int iReserved;
	
	
}
