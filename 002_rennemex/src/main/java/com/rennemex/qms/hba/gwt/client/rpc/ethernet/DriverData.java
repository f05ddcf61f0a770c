/*
 * A 512-byte data block with a size, chained to further blocks through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverData implements IsSerializable {

		public int iSize;
		public byte data[] = new byte[512];
		public DriverData next;
		public char acReserved[] = new char[64];
		public int iReserved;
}
