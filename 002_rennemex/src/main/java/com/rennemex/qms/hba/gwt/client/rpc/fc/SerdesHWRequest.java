package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/*
 * 	The SerdesHWRequest structure is used by the Diagnostics Interface to specify which
 *	adapter is to be the target of the diagnostic test and which test is to be run.
 *
 */
public class SerdesHWRequest	implements IsSerializable {
												/*  Common Part */
		int						iAdapter; 			/*  Target Adapter Number */
		/**
		 * The fields have package access, so code outside this package reaches them only through
		 * the accessors below.
		 */
		int						iSequenceNumber;	/*  Sequence Number */
		int						iMBX0; 				/*  Mailbox 0 */
		int						iMBX1; 				/*  Mailbox 1 */
		int						iAddress; 			/*  Address */
		int						iData; 				/*  Data */
		/**
		 * XL, XH, YL and YH bound the area of the BFM bitmap that the response reports, as used by
		 * SerdesHWResponse's width and height methods.
		 */
		int						iXL;	/*  For BFM data */
		int						iXH;	
		int						iYL;
		int						iYH;
		
		public Security			security = new Security();		/*  Security Data */
		char[]					acReserved = new char[256]; /*	Reserved for internal use */
		char[]					acReserved1 = new char[256]; /*	Reserved for internal use */
		char[]					acReserved2 = new char[256]; /*	Reserved for internal use */
		char[]					acReserved3 = new char[256]; /*	Reserved for internal use */
		char[]					acReserved4 = new char[256]; /*	Reserved for internal use */
		char[]					acReserved5 = new char[256]; /*	Reserved for internal use */
		int						iReserved; 			/*	Reserved for internal use */
		int						iReserved1; 		/*	Reserved for internal use */
		int						iReserved2; 		/*	Reserved for internal use */
		int						iReserved3; 		/*	Reserved for internal use */
		int						iReserved4; 		/*	Reserved for internal use */
		int						iReserved5; 		/*	Reserved for internal use */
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

		public int getAdapter() {
			return iAdapter;
		}
		public void setAdapter(int iAdapter) {
			this.iAdapter = iAdapter;
		}


		public Security getSecurity() {
			return security;
		}
		public void setSecurity(Security security) {
			this.security = security;
		}
		public int getAddress() {
			return iAddress;
		}
		public void setAddress(int iAddress) {
			this.iAddress = iAddress;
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
		 * Drops the security data and the reserved buffers so they can be collected. After this
		 * call getSecurity returns null and the reserved arrays are null, so reuse the object only
		 * after restoring them.
		 */
		public void cleanup() {
			security = null;
			acReserved = null;
			acReserved1 = null;
			acReserved2 = null;
			acReserved3 = null;
			acReserved4 = null;
			acReserved5 = null;
		}
}
