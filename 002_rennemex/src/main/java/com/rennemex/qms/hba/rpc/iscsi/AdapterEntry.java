/*
 * Carries one adapter's description over XDR and chains adapters into a singly linked list through
 * next. xdr_encode writes scalars, fixed-size arrays and the nested HBAParameters, Status,
 * STATEntry and BIOSEntry blocks in one fixed order, and xdr_decode must read that same order or
 * every later field shifts. The four list heads and next are optional, each preceded by a boolean
 * presence flag, and because next encodes its own next, one call on the head sends the whole
 * chain.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterEntry implements XDRType {
   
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
		public char[] acReserved = new char[64];
		public char[] acOptRomVersion= new char[64];
		public char[] acDeviceDriverVersion= new char[64];
		public short[] wMacAddress = new short[6];
		public short wState;
		public int iMediaType;
		/**
		 * Encoded with no presence flag, so initFW, status, statData and biosData must be non-null
		 * at xdr_encode time; these initializers make a freshly constructed entry encodable.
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
		public STATEntry statData = new STATEntry();
		/**
		 * Each node's xdr_encode and xdr_decode recurse into this one, so a chain of n adapters
		 * nests n calls deep.
		 */
		public AdapterEntry next;
		public BIOSEntry biosData = new BIOSEntry();
		
		
		public AdapterEntry() {}	
		
		public void xdr_encode(XDRStream xdrs) {
			xdrs.xdr_encode_int(iHANDLE);
			xdrs.xdr_encode_int(iAdapterNumber);
			xdrs.xdr_encode_int(iHBAPortNumber);
			xdrs.xdr_encode_int(iMultiPortHBAID);
			xdrs.xdr_encode_int(InterruptLevel);
			xdrs.xdr_encode_int(iDeviceCount);
			xdrs.xdr_encode_int(iTimeOfLastChange);
			// Each loop indexes from 0 to its fixed count minus one, so a shorter array throws
			// ArrayIndexOutOfBoundsException and a longer one is truncated on the wire. Seven
			// 64-char fields plus two 20-char fields give 64×7+40 = 488 chars per adapter.
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acHardwareType[iLoop]);
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acSerialnumber[iLoop]);
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acFirmwareVersion[iLoop]);
			// acReserved is still written in full, since dropping it would move every following
			// field 64 chars earlier for the reader.
			for (int iLoop = 0; iLoop < 64; iLoop++)
				xdrs.xdr_encode_char(acReserved[iLoop]);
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
			// The reader uses this boolean to decide whether a DeviceEntry body follows, so flag
			// and body must stay paired.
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
			// statData sits between CHAPList and next, which AdapterEntryV2 lacks, so the two
			// classes cannot decode each other's bytes.
			statData.xdr_encode(xdrs);
			xdrs.xdr_encode_boolean(next != null);
			if (next != null) {
				next.xdr_encode(xdrs);
			} 
			// Written after the whole successor chain: for A→B the stream holds A's fields, a true
			// flag, all of B ending with B's biosData, then A's biosData.
			biosData.xdr_encode(xdrs);
		}

		/**
		 * Allocates fresh arrays and nested objects instead of filling existing ones, so
		 * references taken before decoding keep the old contents. If a read throws RPCError
		 * partway, earlier fields hold new values and later ones old.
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
			acReserved = new char[64];
			for (int iLoop = 0; iLoop < 64; iLoop++)
				acReserved[iLoop] = xdrs.xdr_decode_char();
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
			// Reset before reading the flag so a list from an earlier decode into this object does
			// not survive a false flag.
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
			statData = new STATEntry();
			statData.xdr_decode(xdrs);
			next = null;
			if (xdrs.xdr_decode_boolean()) {
				next = new AdapterEntry();
				next.xdr_decode(xdrs);
			} 
			biosData = new BIOSEntry();
			biosData.xdr_decode(xdrs);
		}


}
