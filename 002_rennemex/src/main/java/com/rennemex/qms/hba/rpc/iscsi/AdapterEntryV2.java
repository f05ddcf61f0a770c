/*
 * Moves one adapter's description across XDR in the same layout as AdapterEntry, except that the
 * fifth 64-char field is acBIOSVersion and no STATEntry block precedes next. Encoding and decoding
 * walk the fields in one shared order. Optional lists and the next link each sit behind a boolean
 * presence flag, and recursion through next carries a whole adapter chain in one call on the head.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterEntryV2 implements XDRType {
   
		public int iHANDLE;
		public int iAdapterNumber;
		public int iHBAPortNumber;
		public int iMultiPortHBAID;
		public int InterruptLevel;
		public int iDeviceCount;
		public int iTimeOfLastChange;
		public char[] acHardwareType= new char[64];
		public char[] acSerialnumber= new char[64];
		public char[] acFirmwareVersion= new char[64];
		public char[] acBIOSVersion= new char[64];
		public char[] acOptRomVersion= new char[64];
		public char[] acDeviceDriverVersion= new char[64];
		public short[] wMacAddress = new short[6];
		public short wState;
		public int iMediaType;
		/**
		 * initFW, status and biosData are written without a presence flag, so they must be
		 * non-null before xdr_encode; the initializers satisfy this for a new entry.
		 */
		public HBAParameters initFW = new HBAParameters();
		public short wChipVersion;
		public char[] acISCSIVersion = new char[20];
		public char[] acBoardType = new char[20];
		public Status status = new Status();
		public char[] acHBALevelAlias = new char[64];
		public int iMiscFlags;
		public DeviceEntry OperationalDeviceList;
		public DeviceEntry StoredDeviceList;
		public ISNSEntry iSNSDeviceList;
		public CHAPEntry CHAPList;
		/**
		 * Links to the following adapter; encoding and decoding recurse through it, one call level
		 * per node.
		 */
		public AdapterEntryV2 next;
		public BIOSEntry biosData = new BIOSEntry();
		
		
		public AdapterEntryV2() {}	
		
		public void xdr_encode(XDRStream xdrs) {
			xdrs.xdr_encode_int(iHANDLE);
			xdrs.xdr_encode_int(iAdapterNumber);
			xdrs.xdr_encode_int(iHBAPortNumber);
			xdrs.xdr_encode_int(iMultiPortHBAID);
			xdrs.xdr_encode_int(InterruptLevel);
			xdrs.xdr_encode_int(iDeviceCount);
			xdrs.xdr_encode_int(iTimeOfLastChange);
			// Loops send exactly the fixed count, so each array must be at least that long or
			// ArrayIndexOutOfBoundsException is thrown; extra elements are not sent.
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acHardwareType[iLoop]);
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acSerialnumber[iLoop]);
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acFirmwareVersion[iLoop]);
			// Occupies the same 64-char slot that AdapterEntry uses for acReserved, so the fields
			// before and after it line up in both layouts.
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acBIOSVersion[iLoop]);
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acOptRomVersion[iLoop]);
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acDeviceDriverVersion[iLoop]);
			for (int iLoop = 0; iLoop < 6; iLoop++)
				xdrs.xdr_encode_short(wMacAddress[iLoop]);
			xdrs.xdr_encode_short(wState);
			xdrs.xdr_encode_int(iMediaType);
			initFW.xdr_encode(xdrs);
			xdrs.xdr_encode_short(wChipVersion);
			for (int iLoop = 0; iLoop < 20; iLoop++)
				xdrs.xdr_encode_char(acISCSIVersion[iLoop]);
			for (int iLoop = 0; iLoop < 20; iLoop++)
				xdrs.xdr_encode_char(acBoardType[iLoop]);
			status.xdr_encode(xdrs);
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acHBALevelAlias[iLoop]);
			xdrs.xdr_encode_int(iMiscFlags);
			// Boolean first, then the body only when present; the decoder relies on this pairing
			// to know whether a DeviceEntry follows.
			xdrs.xdr_encode_boolean(OperationalDeviceList != null);
			if (OperationalDeviceList != null) {
				OperationalDeviceList.xdr_encode(xdrs);
			} 
			xdrs.xdr_encode_boolean(StoredDeviceList != null);
			if (StoredDeviceList != null) {
				StoredDeviceList.xdr_encode(xdrs);
			} 
			xdrs.xdr_encode_boolean(iSNSDeviceList != null);
			if (iSNSDeviceList != null) {
				iSNSDeviceList.xdr_encode(xdrs);
			} 
			xdrs.xdr_encode_boolean(CHAPList != null);
			if (CHAPList != null) {
				CHAPList.xdr_encode(xdrs);
			} 
			// Follows CHAPList directly, with no STATEntry in between.
			xdrs.xdr_encode_boolean(next != null);
			if (next != null) {
				next.xdr_encode(xdrs);
			} 
			// Comes after the successor chain, so for A→B the stream carries A's fields, a true
			// flag, all of B including B's biosData, and only then A's biosData.
			biosData.xdr_encode(xdrs);
		}

		/**
		 * Replaces arrays and nested objects with new instances rather than reusing them, so
		 * earlier references keep stale data. An RPCError partway leaves the fields read so far
		 * updated and the rest unchanged.
		 */
		public void xdr_decode(XDRStream xdrs) throws RPCError {
			iHANDLE = xdrs.xdr_decode_int();
			iAdapterNumber = xdrs.xdr_decode_int();
			iHBAPortNumber = xdrs.xdr_decode_int();
			iMultiPortHBAID = xdrs.xdr_decode_int();
			InterruptLevel = xdrs.xdr_decode_int();
			iDeviceCount = xdrs.xdr_decode_int();
			iTimeOfLastChange = xdrs.xdr_decode_int();
			acHardwareType = new char[64];
			for (int iLoop = 0; iLoop < 64; iLoop++)
				acHardwareType[iLoop] = xdrs.xdr_decode_char();
			acSerialnumber = new char[64];
			for (int iLoop = 0; iLoop < 64; iLoop++)
				acSerialnumber[iLoop] = xdrs.xdr_decode_char();
			acFirmwareVersion = new char[64];
			for (int iLoop = 0; iLoop < 64; iLoop++)
				acFirmwareVersion[iLoop] = xdrs.xdr_decode_char();
			acBIOSVersion = new char[64];
			for (int iLoop = 0; iLoop < 64; iLoop++)
				acBIOSVersion[iLoop] = xdrs.xdr_decode_char();
			acOptRomVersion = new char[64];
			for (int iLoop = 0; iLoop < 64; iLoop++)
				acOptRomVersion[iLoop] = xdrs.xdr_decode_char();
			acDeviceDriverVersion = new char[64];
			for (int iLoop = 0; iLoop < 64; iLoop++)
				acDeviceDriverVersion[iLoop] = xdrs.xdr_decode_char();
			wMacAddress = new short[6];
			for (int iLoop = 0; iLoop < 6; iLoop++)
				wMacAddress[iLoop] = xdrs.xdr_decode_short();
			wState = xdrs.xdr_decode_short();
			iMediaType = xdrs.xdr_decode_int();
			initFW = new HBAParameters();
			initFW.xdr_decode(xdrs);
			wChipVersion = xdrs.xdr_decode_short();
			acISCSIVersion = new char[20];
			for (int iLoop = 0; iLoop < 20; iLoop++)
				acISCSIVersion[iLoop] = xdrs.xdr_decode_char();
			acBoardType = new char[20];
			for (int iLoop = 0; iLoop < 20; iLoop++)
				acBoardType[iLoop] = xdrs.xdr_decode_char();
			status = new Status();
			status.xdr_decode(xdrs);
			acHBALevelAlias = new char[64];
			for (int iLoop = 0; iLoop < 64; iLoop++)
				acHBALevelAlias[iLoop] = xdrs.xdr_decode_char();
			iMiscFlags = xdrs.xdr_decode_int();
			// Cleared first so that a false flag leaves null rather than a list kept from a
			// previous decode into this object.
			OperationalDeviceList = null;
			if (xdrs.xdr_decode_boolean()) {
				OperationalDeviceList = new DeviceEntry();
				OperationalDeviceList.xdr_decode(xdrs);
			} 
			StoredDeviceList = null;
			if (xdrs.xdr_decode_boolean()) {
				StoredDeviceList = new DeviceEntry();
				StoredDeviceList.xdr_decode(xdrs);
			} 
			iSNSDeviceList = null;
			if (xdrs.xdr_decode_boolean()) {
				iSNSDeviceList = new ISNSEntry();
				iSNSDeviceList.xdr_decode(xdrs);
			} 
			CHAPList = null;
			if (xdrs.xdr_decode_boolean()) {
				CHAPList = new CHAPEntry();
				CHAPList.xdr_decode(xdrs);
			} 
			next = null;
			// Each nested decode builds a new AdapterEntryV2 and reads on until some node's flag
			// is false, which ends the chain.
			if (xdrs.xdr_decode_boolean()) {
				next = new AdapterEntryV2();
				next.xdr_decode(xdrs);
			} 
			biosData = new BIOSEntry();
			biosData.xdr_decode(xdrs);
		}


}
