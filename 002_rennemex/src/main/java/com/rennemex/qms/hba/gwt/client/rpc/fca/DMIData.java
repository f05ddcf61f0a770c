/*
 * A record that pairs two 256-byte buffers, dataA0 and dataA2, with type, size and reserved
 * fields, chained through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

//
// The DMIData Structure
//
public class DMIData implements IsSerializable
{
	public int    iType;
	public int    iSize;
	public byte    dataA0[] = new byte[256];
	public byte    dataA2[] = new byte[256];
	public char[] acReserved = new char[64];
	public int    iReserved;

	/** Points to next DMIData */
	public DMIData next;
}
