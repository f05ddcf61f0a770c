package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

	/*
	 * 	The SerdesHWResponse structure is used by the Diagnostics Interface to receive the output
	 *	of the diagnosic test.
	 *
	 */
public class SerdesHWResponse implements IsSerializable {
														/*  Common Part */
		int						iSequenceNumber; 		/*  Sequence Number */
		int						iMBX0; 					/*  Mailbox 0 */
		int						iMBX1; 					/*  Mailbox 1 */
		int						iAddress; 				/*  Address */
		int						iData; 					/*  Data */
		int						iXL;
		int						iXH;
		int						iYL;
		int						iYH;
		/**
		 * Preallocated 64 KiB; setBitMap may replace it with null or another size, and the width
		 * and height methods only check for null.
		 */
		byte[]					bitMap = new byte[65536]; 	/*  for BFM bit map data */
		/**
		 * Unlike most structures here this starts null, so callers must check getStatus before
		 * use.
		 */
		Status					status;					/*  Status */
		char[]					acReserved = new char[256]; /*	Reserved for internal use */
		char[]					acReserved1 = new char[256]; /*	Reserved for internal use */
		char[]					acReserved2 = new char[256]; /*	Reserved for internal use */
		char[]					acReserved3 = new char[256]; /*	Reserved for internal use */
		char[]					acReserved4 = new char[256]; /*	Reserved for internal use */
		char[]					acReserved5 = new char[256]; /*	Reserved for internal use */
		int						iReserved; 				/*	Reserved for internal use */
		int						iReserved1; 			/*	Reserved for internal use */
		int						iReserved2; 			/*	Reserved for internal use */
		int						iReserved3; 			/*	Reserved for internal use */
		int						iReserved4; 			/*	Reserved for internal use */
		int						iReserved5; 			/*	Reserved for internal use */
		public int getSequenceNumber() {
			return iSequenceNumber;
		}
		public void setSequenceNumber(int iSequenceNumber) {
			this.iSequenceNumber = iSequenceNumber;
		}
		public int getMBX0() {
			return iMBX0;
		}
		public void setMBX0(int iMBX0) {
			this.iMBX0 = iMBX0;
		}
		public int getMBX1() {
			return iMBX1;
		}
		public void setMBX1(int iMBX1) {
			this.iMBX1 = iMBX1;
		}
		public int getData() {
			return iData;
		}
		public void setData(int iData) {
			this.iData = iData;
		}
		public byte[] getBitMap() {
			return bitMap;
		}
		public void setBitMap(byte[] bitMap) {
			this.bitMap = bitMap;
		}
		public Status getStatus() {
			return status;
		}
		public void setStatus(Status status) {
			this.status = status;
		}
		
		public int getXL() {
			return iXL;
		}
		public void setXL(int iXL) {
			this.iXL = iXL;
		}
		public int getXH() {
			return iXH;
		}
		public void setXH(int iXH) {
			this.iXH = iXH;
		}
		public int getYL() {
			return iYL;
		}
		public void setYL(int iYL) {
			this.iYL = iYL;
		}
		public int getYH() {
			return iYH;
		}
		public void setYH(int iYH) {
			this.iYH = iYH;
		}

		/**
		 * Inclusive width, for example XL 10 and XH 19 gives 10. It returns 0 when there is no
		 * bitmap or when XH is not above XL, so a one-column range with XH equal to XL also gives
		 * 0.
		 */
		public int getBitmapWidth() {
			int dalta = 0;
			if ((bitMap != null) && (iXH > iXL)) {
				dalta = iXH - iXL +1;
			}
			return dalta;
		}
		/**
		 * Inclusive height, for example YL 0 and YH 63 gives 64. The same rules as the width
		 * apply, so YH equal to YL gives 0.
		 */
		public int getBitmapHeight() {
			int dalta = 0;
			if ((bitMap != null) && (iYH > iYL)) {
				dalta = iYH - iYL +1;
			}
			return dalta;
		}

}
