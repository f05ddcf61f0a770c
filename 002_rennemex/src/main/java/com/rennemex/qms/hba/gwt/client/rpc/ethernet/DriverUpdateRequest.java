/*
 * Driver update request with a control value, a size, a 64-char driver name and notify message,
 * Security, and a ChunkedData for the payload.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverUpdateRequest implements IsSerializable {

		public int iControl;
		public int iSize;
		public char acDriverName[] = new char[64];
		/**
		 * Created eagerly, so each request carries a 500,000-byte buffer.
		 */
		public ChunkedData driverData = new ChunkedData();
		public Security security = new Security();
		public char acNotifyMessage[] = new char[64];
		public char acReserved[] = new char[64];
		public char acReserved2[] = new char[64];
		public int iReserved;
		public int iReserved2;

}
