/*
 * Driver version request with a control value, a 64-char driver name, a size, Security, and a
 * DriverData chain that starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverVersionRequest implements IsSerializable {
		
		public int iControl;
		public char acDriverName[] = new char[64];
		public int iSize;
		public DriverData DriverDataEntry;
		public Security security = new Security();
		public char acReserved[] = new char[64];
		public int iReserved;
}
