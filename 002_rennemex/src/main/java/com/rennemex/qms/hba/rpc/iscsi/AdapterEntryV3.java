/*
 * Converts one adapter record, together with any adapters chained through next, to and from an
 * XDRStream in a fixed field order. xdr_encode writes these parts in order: the scalar fields, the
 * fixed-length char and short arrays, the nested HBAParametersV3 and Status records, each optional
 * link, and finally biosData. Each optional link is written as a presence boolean followed by the
 * linked entry. xdr_decode reads the same sequence back and allocates new arrays and nested
 * objects as it goes. The two methods must be changed together, or every value after the first
 * mismatch is read from the wrong place.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterEntryV3 implements XDRType {

    public int iHANDLE;
    public int iAdapterNumber;
    public int iHBAPortNumber;
    public int iMultiPortHBAID;
    public int InterruptLevel;
    public int iDeviceCount;
    public int iTimeOfLastChange;
    /**
     * Each char array is sent element by element for its declared length, with no length prefix
     * (64 here, 20 for acISCSIVersion and acBoardType). A replacement array must therefore hold at
     * least that many elements. A shorter one makes xdr_encode throw
     * ArrayIndexOutOfBoundsException, and any extra elements are never written.
     */
    public char acHardwareType[] = new char[64];
    public char acSerialnumber[] = new char[64];
    public char acFirmwareVersion[] = new char[64];
    public char acBIOSVersion[] = new char[64];
    public char acOptRomVersion[] = new char[64];
    public char acDeviceDriverVersion[] = new char[64];
    /* 6 element array of shorts */
    public short wMacAddress[] = new short[6];
    public short wState; 
    public int iMediaType;

    /**
     * Created along with the object, as status is, because xdr_encode calls its encoder without a
     * null check.
     */
    public HBAParametersV3 initFW = new HBAParametersV3();

    public short wChipVersion;
    public char acISCSIVersion[] = new char[20];
    public char acBoardType[] = new char[20];
    public Status status = new Status();
    public char acHBALevelAlias[] = new char[64];
    public int iHBATCPMaxWinSize;
    public short wFragReassemblyTO;
    public int iReservedTCPConfigUpper;
    public int iReservedTCPConfigLower;
    public int iMiscFlags;
    public int iBootTimeUpper;
    public int iBootTimeLower;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public int iReserved6;
    public short wInterSendTargetSupport;
    public short wReserved2;
    public short wReserved3;
    public short wReserved4;
    public short wReserved5;
    public short wReserved6;
    public char acReserved1[] = new char[64];
    public char acReserved2[] = new char[64];
    public char acReserved3[] = new char[64];

    /* list handling */
    public DeviceEntryV3 OperationalDeviceList;
    public DeviceEntryV3 StoredDeviceList;
    public ISNSEntry iSNSDeviceList;
    public CHAPEntry CHAPList;
    /**
     * The four list heads and next may each be null, and a null link is sent as a false presence
     * flag alone. Further adapters linked through next travel nested inside this record's
     * encoding.
     */
    public AdapterEntryV3 next;

    /**
     * Written last, after every linked entry, and xdr_encode never checks it for null.
     */
    public BIOSEntry biosData;

    /**
     * Sets biosData so a newly built entry can be encoded at once; the link fields stay null and
     * are written as absent.
     */
    public AdapterEntryV3(){
	biosData = new BIOSEntry();
    }

    /**
     * Writes fields in exactly the order xdr_decode reads them. There is no tag or length, so
     * reordering, adding or dropping a write here alone shifts every value read after it.
     */
    public void
    xdr_encode(
            XDRStream xdrs
        ) {

        xdrs.xdr_encode_int(iHANDLE);
        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(iHBAPortNumber);
        xdrs.xdr_encode_int(iMultiPortHBAID);
        xdrs.xdr_encode_int(InterruptLevel);
        xdrs.xdr_encode_int(iDeviceCount);
        xdrs.xdr_encode_int(iTimeOfLastChange);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acHardwareType[i]);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acSerialnumber[i]);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acFirmwareVersion[i]);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acBIOSVersion[i]);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acOptRomVersion[i]);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acDeviceDriverVersion[i]);
        for(int i = 0; i < 6; i++)
            xdrs.xdr_encode_short(wMacAddress[i]);
        xdrs.xdr_encode_short(wState);
        xdrs.xdr_encode_int(iMediaType);
        // Nested records are written inline at this point in the sequence by their own encoders.
        initFW.xdr_encode(xdrs);
        xdrs.xdr_encode_short(wChipVersion);
        for(int i = 0; i < 20; i++)
            xdrs.xdr_encode_char(acISCSIVersion[i]);
        for(int i = 0; i < 20; i++)
            xdrs.xdr_encode_char(acBoardType[i]);
        status.xdr_encode(xdrs);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acHBALevelAlias[i]);
        xdrs.xdr_encode_int(iHBATCPMaxWinSize);
        xdrs.xdr_encode_short(wFragReassemblyTO);
        xdrs.xdr_encode_int(iReservedTCPConfigUpper);
        xdrs.xdr_encode_int(iReservedTCPConfigLower);
        xdrs.xdr_encode_int(iMiscFlags);
        xdrs.xdr_encode_int(iBootTimeUpper);
        xdrs.xdr_encode_int(iBootTimeLower);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        xdrs.xdr_encode_int(iReserved5);
        xdrs.xdr_encode_int(iReserved6);
        xdrs.xdr_encode_short(wInterSendTargetSupport);
        xdrs.xdr_encode_short(wReserved2);
        xdrs.xdr_encode_short(wReserved3);
        xdrs.xdr_encode_short(wReserved4);
        xdrs.xdr_encode_short(wReserved5);
        xdrs.xdr_encode_short(wReserved6);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved1[i]);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved2[i]);
        for(int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved3[i]);

        /** handle pointers/list now: presence flag, then the entry **/
	xdrs.xdr_encode_boolean(OperationalDeviceList != null);
	// Each link is a boolean flag followed, only when the flag is true, by the linked entry's full
	// encoding, which may itself contain further links.
	if(OperationalDeviceList != null)
		OperationalDeviceList.xdr_encode(xdrs);
	xdrs.xdr_encode_boolean(StoredDeviceList != null);
	if(StoredDeviceList != null)
		StoredDeviceList.xdr_encode(xdrs);
	xdrs.xdr_encode_boolean(iSNSDeviceList != null);
	if(iSNSDeviceList != null)
		iSNSDeviceList.xdr_encode(xdrs);
	xdrs.xdr_encode_boolean(CHAPList != null);
	if(CHAPList != null)
		CHAPList.xdr_encode(xdrs);
	xdrs.xdr_encode_boolean(next != null);
	// Recursion means that for a chain A -> B the stream holds A's fields and list links, a true
	// flag, all of B (ending with B's false next flag and B's biosData), and only then A's
	// biosData. Call depth grows by one for each linked adapter.
	if(next != null)
		next.xdr_encode(xdrs);

        // Because this comes after the links, a reader meets this adapter's BIOS data only after
        // the whole rest of the chain.
        biosData.xdr_encode(xdrs);
    }

    /**
     * Overwrites every field of this object from the stream in encode order. If a read fails with
     * RPCError partway through, the fields already assigned keep their new values and the rest
     * keep their old ones.
     */
    public void
    xdr_decode(
            XDRStream xdrs
        ) throws RPCError {

        iHANDLE = xdrs.xdr_decode_int();
        iAdapterNumber = xdrs.xdr_decode_int();
        iHBAPortNumber = xdrs.xdr_decode_int();
        iMultiPortHBAID = xdrs.xdr_decode_int();
        InterruptLevel = xdrs.xdr_decode_int();
        iDeviceCount = xdrs.xdr_decode_int();
        iTimeOfLastChange = xdrs.xdr_decode_int();

        // Each array is replaced by a new one of the fixed wire length before it is filled, so an
        // array assigned earlier by a caller is dropped rather than written into.
        acHardwareType = new char[64];
        for(int i = 0; i < 64; i++)
            acHardwareType[i] = xdrs.xdr_decode_char();
        acSerialnumber = new char[64];
        for(int i = 0; i < 64; i++)
            acSerialnumber[i] = xdrs.xdr_decode_char();
        acFirmwareVersion = new char[64];
        for(int i = 0; i < 64; i++)
            acFirmwareVersion[i] = xdrs.xdr_decode_char();
        acBIOSVersion = new char[64];
        for(int i = 0; i < 64; i++)
            acBIOSVersion[i] = xdrs.xdr_decode_char();
        acOptRomVersion = new char[64];
        for(int i = 0; i < 64; i++)
            acOptRomVersion[i] = xdrs.xdr_decode_char();
        acDeviceDriverVersion = new char[64];
        for(int i = 0; i < 64; i++)
            acDeviceDriverVersion[i] = xdrs.xdr_decode_char();
        wMacAddress = new short[6];
        for(int i = 0; i < 6; i++)
            wMacAddress[i] = xdrs.xdr_decode_short();
        wState = xdrs.xdr_decode_short();
        iMediaType = xdrs.xdr_decode_int();
        // initFW and status get new objects before decoding, so references held elsewhere to the
        // old ones are left unchanged.
        initFW = new HBAParametersV3();
        initFW.xdr_decode(xdrs);
        wChipVersion = xdrs.xdr_decode_short();
        acISCSIVersion = new char[20];
        for(int i = 0; i < 20; i++)
            acISCSIVersion[i] = xdrs.xdr_decode_char();
        acBoardType = new char[20];
        for(int i = 0; i < 20; i++)
            acBoardType[i] = xdrs.xdr_decode_char();
        status = new Status();
        status.xdr_decode(xdrs);
        acHBALevelAlias = new char[64];
        for(int i = 0; i < 64; i++)
            acHBALevelAlias[i] = xdrs.xdr_decode_char();
        iHBATCPMaxWinSize = xdrs.xdr_decode_int();
        wFragReassemblyTO = xdrs.xdr_decode_short();
        iReservedTCPConfigUpper = xdrs.xdr_decode_int();
        iReservedTCPConfigLower = xdrs.xdr_decode_int();
        iMiscFlags = xdrs.xdr_decode_int();
        iBootTimeUpper = xdrs.xdr_decode_int();
        iBootTimeLower = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();
        iReserved5 = xdrs.xdr_decode_int();
        iReserved6 = xdrs.xdr_decode_int();
        wInterSendTargetSupport = xdrs.xdr_decode_short();
        wReserved2 = xdrs.xdr_decode_short();
        wReserved3 = xdrs.xdr_decode_short();
        wReserved4 = xdrs.xdr_decode_short();
        wReserved5 = xdrs.xdr_decode_short();
        wReserved6 = xdrs.xdr_decode_short();
        acReserved1 = new char[64];
        for(int i = 0; i < 64; i++)
            acReserved1[i] = xdrs.xdr_decode_char();
        acReserved2 = new char[64];
        for(int i = 0; i < 64; i++)
            acReserved2[i] = xdrs.xdr_decode_char();
        acReserved3 = new char[64];
        for(int i = 0; i < 64; i++)
            acReserved3[i] = xdrs.xdr_decode_char();


        /** handle pointers and lists now ..... **/
        OperationalDeviceList = null;
        // Clearing the link first means a reused object cannot keep an old entry when the flag
        // reads false.
        if(xdrs.xdr_decode_boolean()) {
                OperationalDeviceList = new DeviceEntryV3();
                OperationalDeviceList.xdr_decode(xdrs);
        }
        StoredDeviceList = null;
        if(xdrs.xdr_decode_boolean()) {
                StoredDeviceList = new DeviceEntryV3();
                StoredDeviceList.xdr_decode(xdrs);
        }
        iSNSDeviceList = null;
        if(xdrs.xdr_decode_boolean()) {
                iSNSDeviceList = new ISNSEntry();
                iSNSDeviceList.xdr_decode(xdrs);
        }
        CHAPList = null;
        if(xdrs.xdr_decode_boolean()) {
                CHAPList = new CHAPEntry();
                CHAPList.xdr_decode(xdrs);
        }
        next = null;
        if(xdrs.xdr_decode_boolean()) {
                // Decodes the following adapter recursively into a new object, so the chain is
                // rebuilt one level for each next flag that reads true.
                next = new AdapterEntryV3();
                next.xdr_decode(xdrs);
        }

        // Read last to match xdr_encode; within a chain this comes after the data of every later
        // adapter.
        biosData = new BIOSEntry();
        biosData.xdr_decode(xdrs);
    }

}
