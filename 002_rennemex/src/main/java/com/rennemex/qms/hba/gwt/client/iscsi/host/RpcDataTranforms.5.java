package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.model.IPAddr;
import com.rennemex.qms.hba.gwt.client.iscsi.model.SourceAddress;
import com.rennemex.qms.hba.gwt.client.iscsi.model.Target;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iHost;
import com.rennemex.qms.hba.gwt.client.iscsi.model.iLUN;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.AdapterEntryV4;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ISCSIDevice;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.LUNEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;

public class RpcDataTranforms {

    private static iHost m_Host = null;


    //------------------------------------------------------------------------------------------
    public DeviceEntryV3 RPC_DevDBEntryV32_DeviceEntry(int adapterNumber,
                                                       Target[] modelTargets,
                                                       DevDBEntry[] entries,
                                                       int[] options,
                                                       HBA thisHBA) {

        DeviceEntryV3 targetHead = null;
        DeviceEntryV3 priorTarget = null;
        iLUN modelLUNs[] = null;
        iLUN currentModelLUN;
        LUNEntry pCurrentLUN = null;
        Target currentModelTarget;
        int ii, jj;
        boolean bootEnabled = false;
        BootInfo thisBootInfo = null;

        //------------------------------------------------------------------------------------------
        // Determine if host is booting from SAN to set flag in bootable field below.
        // Get HBA's boot information to know if boot target has been set.
        //------------------------------------------------------------------------------------------
        if ((thisHBA != null) && (thisHBA.getBootInfo() != null)) {
            thisBootInfo = thisHBA.getBootInfo();
            bootEnabled = thisBootInfo.getEnabled();
        }

        if ((entries != null) && (entries.length > 0)) {

            //for each db entry
            for (ii = 0; ii < entries.length; ii++) {

                // Every entry is looked up by its iSCSI name. A target with no match in
                // modelTargets still gets a device entry, but with no inquiry strings,
                // bus/target/LUN or LUN list.
                currentModelTarget = getFullHost().findTarget(modelTargets, entries[ii].getNodeInfo().getiSCSIName());

                //allocate device entry
                DeviceEntryV3 target = new DeviceEntryV3();

                // The head is the first entry built. Each later entry is linked from the one
                // before it, so the list keeps the order of the entries array. If entries is null
                // or empty, the method returns null.
                if (ii == 0) {
                    targetHead = target;
                }

                //set model information
                if ((modelTargets != null) && (currentModelTarget != null)) {

                    target.acProductId = string2CharArray(currentModelTarget.getSCSIInqInfo().getProductID(), target.acProductId.length);
                    target.acProductRevision = string2CharArray(currentModelTarget.getSCSIInqInfo().getRevision(), target.acProductRevision.length);
                    target.acVendorId = string2CharArray(currentModelTarget.getSCSIInqInfo().getVendorID(), target.acVendorId.length);

                    //set targets
                    target.iBus = currentModelTarget.getTargetInfo().getBus();
                    target.iTarget = currentModelTarget.getTargetInfo().getTargetID();
                    target.iLun = currentModelTarget.getTargetInfo().getLUN();

                    modelLUNs = currentModelTarget.getLUNList();
                    //set lun list
                    if ((modelLUNs != null) && (modelLUNs.length > 0) ){
                        //set the pointer to the LUN list
                        target.LUNList = new LUNEntry();
                        //set and move about LUN list, converting data to RPC LUN structs
                        pCurrentLUN = target.LUNList;

                        // This builds a singly linked LUN list in the same order as modelLUNs. A
                        // node is allocated for the next LUN only while more remain, so the last
                        // node's next stays null and no empty node is left at the end.
                        for (jj = 0; jj < modelLUNs.length; jj++) {

                            //get this model LUN
                            currentModelLUN = modelLUNs[jj];
                            //translate model LUN to RPC LUN
                            RPC_LUN2LUNEntry(currentModelLUN,pCurrentLUN);

                            //create a new pointer and make it current
                            if (jj < (modelLUNs.length - 1)){
                                pCurrentLUN.next = new LUNEntry();
                                pCurrentLUN = pCurrentLUN.next;
                            } else {
                                //clear last pointer
                                pCurrentLUN.next = null;
                            }

                        } //for each LUN


                    } else {
                        //clear LUN pointer
                        target.LUNList = null;
                    }

                } else {
                    target.LUNList = null;
                }

                // options must hold at least one value per entry; it is indexed in step with
                // entries.
                target.iConnectionOpts = options[ii];
                target.iNewTargetID = entries[ii].getOtherTargetID();
                target.iDDBLink = entries[ii].getDDBLink();
                target.wDDBRAMOnlyFlag = entries[ii].is_DDB_RAM_Only_Flag() ? (short) 1 : (short)0;

                //If its IPv6 target and HBA is Sw-initiator make sure IPv6 user setting option is set
                if ((thisHBA != null) && thisHBA.is_SW_INITIATOR() &&
                    (entries[ii].getNodeInfo().getTargetIPAddress().getType() == 1)) {
                    entries[ii].setOptions((short) (entries[ii].getOptions() | 0x0100));
                }

                target.wOptions = entries[ii].getOptions();
                target.cControl = (char) entries[ii].getControl();

                target.iExeCount = entries[ii].getExeCount();


                target.iTargetSessID = entries[ii].getTargetSessionID();
                target.wInitiatorSessID = entries[ii].getInitiatorSessionID();
                // This is called on the model entry after its session IDs have been copied, so
                // anything it changes in the entry does not show up in the two fields set just
                // above.
                entries[ii].fixISDMAPISetOperation();

                target.DeviceInfo = getRPC_setISCSIDeviceV3(entries[ii].getDeviceEntry());

                target.cTxTCPWinScaleFactor = (char)entries[ii].getDeviceEntry().getTxTCPWindowScale();
                target.cRxTCPWinScaleFactor = (char)entries[ii].getDeviceEntry().getRxTCPWindowScale();

                //----------  RPC Side ------------------------
	            // typedef struct _IPAddress
                //      {
	            //          unsigned short wType;           /* for future use */
                //          unsigned short wIPAddress[8]; /* for IP addr */
                //      } IPAddress;
                //---------------------------------------------

                target.TargetPortalIPAddr.wIPAddress = entries[ii].getNodeInfo().getTargetIPAddress().getAddress(target.TargetPortalIPAddr.wIPAddress);
                target.TargetPortalIPAddr.wType = (short)entries[ii].getNodeInfo().getTargetIPAddress().getType();

                // For IPv4, only copy first 4 bytes
                if ((target.wOptions & 0x0100) == 0) {
                    // Without the 0x0100 option bit the portal address is treated as IPv4, so
                    // bytes 4 through 15 of wIPAddress are zeroed and only the first four bytes
                    // reach the RPC struct.
                    for (int i=4; i < 16; i++) {
                        target.TargetPortalIPAddr.wIPAddress[i] = 0x00;
                    }
                }

                //---------------------------------------------------------------------------------------------
                // Get target's source IPAddress pull by getIPv6SourceIPAddressID(),  use that ID to get real
                // source IP Address structure from the selected HBA
                //---------------------------------------------------------------------------------------------
                IPAddr thisSrcAddr = SourceAddress.getSrcIPAddrFromID(entries[ii].getIPv6SourceIPAddressID() , thisHBA);
                target.IPv6SourceIPAddress.wIPAddress = thisSrcAddr.getAddress(target.IPv6SourceIPAddress.wIPAddress);
                target.IPv6SourceIPAddress.wType = (short)thisSrcAddr.getType();
                target.iIPv6SourceTCPPortNumber = entries[ii].getIPv6SourceTCPPortNumber();
                // iSCSI names are packed into 256 chars and aliases into 32, whatever the length
                // of the destination arrays.
                target.aciSCSIName = string2CharArray(entries[ii].getNodeInfo().getiSCSIName(), 256);
                target.acAlias = string2CharArray(entries[ii].getNodeInfo().getAlias(), 32);
                target.iTargetID = entries[ii].getTargetID();
                target.iLogicalIndex = entries[ii].getIndex();
                target.iDeviceState = entries[ii].getState();
                target.iReservedFlags = entries[ii].getReservedFlags();
                target.iCHAPTableIndex = entries[ii].getChapIndex();
                target.iMaxTxDataSegmentLen = entries[ii].getMaxTxDataSegmentLen();
                target.iTargetPortalGroupID = entries[ii].getTargetPortalGroupID();

                // Set misc option bit based on bootable value check.
                if (bootEnabled && (entries[ii].isBootableDevice(thisBootInfo) != DevDBEntry.NOT_BOOTABLE) ) {
                    target.iMiscOptions |= 0x1;
                } else {
                    target.iMiscOptions &= ~0x1;
                }

                target.status = new Status();
                target.next = null;

                traceDeviceEntryV3(target);

                // The new entry is linked only after it is fully filled in, and its next was
                // cleared above, so the tail always ends in null.
                if (priorTarget != null) {
                    priorTarget.next = target;
                }

                priorTarget = target;
            }
        }

        return targetHead;
    }



    //--------------------------------------------------------------------------------------------------------------------
    //   Convert Model lun entry to RPC LUN Entry
    //--------------------------------------------------------------------------------------------------------------------
    public void RPC_LUN2LUNEntry(iLUN modelLUN, LUNEntry lunEntry) {

        lunEntry.iLogicalBlockAddress = (int)modelLUN.getLogicalBlockAddress();
        lunEntry.iBytesPerBlock = (int) modelLUN.getBytesPerBlock();
        lunEntry.iLun = modelLUN.getInstance();
        lunEntry.iBus = modelLUN.getTargetInfo().getBus();
        lunEntry.iTarget = modelLUN.getTargetInfo().getTargetID();
        lunEntry.acProductId = string2CharArray(modelLUN.getSCSIInqInfo().getProductID(), lunEntry.acProductId.length);
        lunEntry.acProductRevision = string2CharArray(modelLUN.getSCSIInqInfo().getRevision(), lunEntry.acProductRevision.length);
        lunEntry.acVendorId = string2CharArray(modelLUN.getSCSIInqInfo().getVendorID(), lunEntry.acVendorId.length);

    }

    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntryV4 RPC_HBAV42AdapterEntry(HBA hba, boolean setiSCSIDefault) {

        AdapterEntryV4 adapter = null;

        if (hba != null) {
            adapter = new AdapterEntryV4();
            RPC_HBAV42AdapterEntry (hba, adapter, setiSCSIDefault);
        }
        return adapter;
    }
    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntryV4 RPC_HBAV42AdapterEntry(HBA hba, AdapterEntryV4 adapter, boolean setiSCSIDefault) {

        if ((hba != null) && (adapter != null)) {

            if ((iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512))
                    && (hba.getIPAddress().isUninitialized()) ) {
                hba.getIPAddress().setAddress("1.1.1.1", true);
            }

            adapter.iHANDLE = hba.getInstanceNumber();
            adapter.iAdapterNumber = hba.getAdapterNumber();
            adapter.InterruptLevel = 0;
            adapter.iDeviceCount = hba.getNumberDiskTargets();

            adapter.iTimeOfLastChange = 0;

            adapter.iMediaType = hba.getType(); //indicates what type of media is hooked up to this card. int
            adapter.acHardwareType = string2CharArray(hba.getChipModel(), adapter.acHardwareType.length);


            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acFirmwareVersion = string2CharArray(hba.getFirmwareVersion(), adapter.acFirmwareVersion.length);
            adapter.acOptRomVersion = string2CharArray(hba.getOptRomVersion(), adapter.acOptRomVersion.length);
            adapter.acDeviceDriverVersion = string2CharArray(hba.getDriverVersion(), adapter.acDeviceDriverVersion.length);
            adapter.acISCSIVersion = string2CharArray(hba.getiSCSIVersion(), adapter.acISCSIVersion.length);

            adapter.acBoardType = string2CharArray(hba.getBoardModel(), adapter.acBoardType.length);
            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acHBALevelAlias = string2CharArray(hba.getHBA_Level_Alias(), adapter.acHBALevelAlias.length);
            // short value

            adapter.wChipVersion = (short) hba.getChipVersion();


            setShortArray(adapter.wMacAddress, hba.getMACAddressShortArray() );


            // RPC wState is an unsigned short
            adapter.wState = (short)(hba.getRpcState() & 0xFFFF);



            // Only the low 16 bits are kept. For example, 0x12345 becomes 0x2345.
            adapter.iHBATCPMaxWinSize = ((int)0xFFFF & hba.getHBA_Level_TCPMaxWindowSize());
            adapter.wFragReassemblyTO = (short)(0xFFFF & hba.getHBA_Level_FragmentReassemblyTimeout());

            //Split 32 bit value into two 16 bit values for upper an lower in RPC land.
            adapter.iReservedTCPConfigLower = (int) (hba.getHBA_Level_ReservedTCPConfig() & 0x0000FFFFL);
            // The 32-bit value is split into 16-bit halves. For example, 0x00AB1234 gives Lower
            // 0x1234 and Upper 0x00AB.
            adapter.iReservedTCPConfigUpper = (int) ((hba.getHBA_Level_ReservedTCPConfig() >> 16) & 0x0000FFFFL);

            // Physical port number for this adapters;
            adapter.iHBAPortNumber = hba.getDev_PhysicalPortNum();

            // The reserved fields carry PCI identity data: port count, function ID, subsystem
            // vendor and device, vendor and device IDs. Values wider than 16 bits are truncated by
            // the short casts.
            adapter.wReserved2 = (short) hba.getDev_PortCount();  //total number of ports this adapter has.
            adapter.wReserved3 = (short) hba.getDev_PciFunctionID();  //pci function id.
            adapter.wReserved4 = (short) hba.getDev_SubVendorID();  // sub vender id.
            adapter.wReserved5 = (short) hba.getDev_SubSysDeviceID();  //ssd id.

            adapter.iReserved3 = hba.getDev_VenderID();   //vendor id.
            adapter.iReserved4 = hba.getDev_DeviceID();   //device id.


            // V4 and V3 build initFW with the V3 parameter builder. The plain AdapterEntry path
            // uses getRPC_SetHBAParameters instead.
            adapter.initFW = getRPC_SetHBAParametersV3(hba, setiSCSIDefault);

            adapter.status = new Status();


                int [] ConnOptions = hba.getDDBsConnectionOptions(hba.getDeviceDataBaseEntries());
                // Both device lists go through the same V3 conversion with the same target list.
                // Operational entries come from the live database and stored entries from flash,
                // and each gets its own connection options array.
                adapter.OperationalDeviceList = RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),
                                    hba.getTargetList(),
                                    hba.getDeviceDataBaseEntries(),
                                    ConnOptions, hba);


                ConnOptions = hba.getDDBsConnectionOptions(hba.getFlashDeviceDataBaseEntries());

                //Model: hba.getFlashDeviceDataBaseEntries(); has stored iSCSI target information from flash.
                adapter.StoredDeviceList =
                    RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),
                                    hba.getTargetList(),
                                    hba.getFlashDeviceDataBaseEntries(),
                                    ConnOptions, hba);
            // ------------------------------------------------------------------------------------------

            adapter.CHAPList = getRPC_SetCHAPList(hba); // iSCSI.CHAPEntry

            RPC_BootInfo2BIOSEntry(hba.getBootInfo(), adapter.biosData, hba); //iSCSI.BIOSEntry
            adapter.next = null;
        }

        return adapter;
    }


    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntryV3 RPC_HBAV32AdapterEntry(HBA hba, boolean setiSCSIDefault) {

        AdapterEntryV3 adapter = null;

        if (hba != null) {
            adapter = new AdapterEntryV3();
            RPC_HBAV32AdapterEntry (hba, adapter, setiSCSIDefault);
        }
        return adapter;
    }
    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntryV3 RPC_HBAV32AdapterEntry(HBA hba, AdapterEntryV3 adapter, boolean setiSCSIDefault) {

        if ((hba != null) && (adapter != null)) {

            if ((iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512))
                    && (hba.getIPAddress().isUninitialized()) ) {
                hba.getIPAddress().setAddress("1.1.1.1", true);
            }

            adapter.iHANDLE = hba.getInstanceNumber();
            adapter.iAdapterNumber = hba.getAdapterNumber();
            adapter.InterruptLevel = 0;

            adapter.iDeviceCount = hba.getNumberDiskTargets();

            adapter.iTimeOfLastChange = 0;

            adapter.iMediaType = hba.getType(); //indicates what type of media is hooked up to this card. int
            adapter.acHardwareType = string2CharArray(hba.getChipModel(), adapter.acHardwareType.length);


            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acFirmwareVersion = string2CharArray(hba.getFirmwareVersion(), adapter.acFirmwareVersion.length);
            adapter.acOptRomVersion = string2CharArray(hba.getOptRomVersion(), adapter.acOptRomVersion.length);
            adapter.acDeviceDriverVersion = string2CharArray(hba.getDriverVersion(), adapter.acDeviceDriverVersion.length);
            adapter.acISCSIVersion = string2CharArray(hba.getiSCSIVersion(), adapter.acISCSIVersion.length);

            adapter.acBoardType = string2CharArray(hba.getBoardModel(), adapter.acBoardType.length);
            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acHBALevelAlias = string2CharArray(hba.getHBA_Level_Alias(), adapter.acHBALevelAlias.length);
            // short value

            adapter.wChipVersion = (short) hba.getChipVersion();


            setShortArray(adapter.wMacAddress, hba.getMACAddressShortArray() );


            // RPC wState is an unsigned short
            adapter.wState = (short)(hba.getRpcState() & 0xFFFF);



            adapter.iHBATCPMaxWinSize = ((int)0xFFFF & hba.getHBA_Level_TCPMaxWindowSize());
            adapter.wFragReassemblyTO = (short)(0xFFFF & hba.getHBA_Level_FragmentReassemblyTimeout());

            //Split 32 bit value into two 16 bit values for upper an lower in RPC land.
            adapter.iReservedTCPConfigLower = (int) (hba.getHBA_Level_ReservedTCPConfig() & 0x0000FFFFL);
            adapter.iReservedTCPConfigUpper = (int) ((hba.getHBA_Level_ReservedTCPConfig() >> 16) & 0x0000FFFFL);

            adapter.initFW = getRPC_SetHBAParametersV3(hba, setiSCSIDefault);

            adapter.status = new Status();


            //------------------------------------------------
            //       Operational Devices
            //------------------------------------------------
            int [] ConnOptions = hba.getDDBsConnectionOptions(hba.getDeviceDataBaseEntries());
            adapter.OperationalDeviceList =
                RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),
                                hba.getTargetList(),
                                hba.getDeviceDataBaseEntries(),
                                ConnOptions, hba);
            //------------------------------------------------
            //     Stored DeviceList
            //------------------------------------------------
            ConnOptions = hba.getDDBsConnectionOptions(hba.getFlashDeviceDataBaseEntries());
            adapter.StoredDeviceList = //iSCSI targets found in Flash match target list.
                RPC_DevDBEntryV32_DeviceEntry(hba.getInstanceNumber(),
                                hba.getTargetList(),
                                hba.getFlashDeviceDataBaseEntries(),
                                ConnOptions, hba);
            // ------------------------------------------------------------------------------------------

            adapter.CHAPList = getRPC_SetCHAPList(hba); // iSCSI.CHAPEntry

                RPC_BootInfo2BIOSEntry(hba.getBootInfo(), adapter.biosData, hba); //iSCSI.BIOSEntry
                adapter.next = null;
        }

        return adapter;
    }

    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntry RPC_HBA2AdapterEntry(HBA hba, boolean setiSCSIDefault) {
        AdapterEntry adapter = null;

        if (hba != null) {
            adapter = new AdapterEntry();
            RPC_HBA2AdapterEntry (hba, adapter, setiSCSIDefault);
        }
        return adapter;
    }
    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntry RPC_HBA2AdapterEntry(HBA hba,
                                            AdapterEntry adapter,
                                            boolean setiSCSIDefault) {

        if ((hba != null) && (adapter != null)) {

            if ((iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512))
                    && (hba.getIPAddress().isUninitialized()) ) {
                hba.getIPAddress().setAddress("1.1.1.1", true);
            }

            adapter.iHANDLE = hba.getInstanceNumber();
            adapter.iAdapterNumber = hba.getAdapterNumber();
            adapter.InterruptLevel = 0;

            adapter.iDeviceCount = hba.getNumberDiskTargets();

            adapter.iTimeOfLastChange = 0;

            adapter.iMediaType = hba.getType(); //indicates what type of media is hooked up to this card. int
            adapter.acHardwareType = string2CharArray(hba.getChipModel(), adapter.acHardwareType.length);


            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acFirmwareVersion = string2CharArray(hba.getFirmwareVersion(), adapter.acFirmwareVersion.length);
            adapter.acOptRomVersion = string2CharArray(hba.getOptRomVersion(), adapter.acOptRomVersion.length);
            adapter.acDeviceDriverVersion = string2CharArray(hba.getDriverVersion(), adapter.acDeviceDriverVersion.length);
            adapter.acISCSIVersion = string2CharArray(hba.getiSCSIVersion(), adapter.acISCSIVersion.length);

            adapter.acBoardType = string2CharArray(hba.getBoardModel(), adapter.acBoardType.length);
            adapter.acSerialnumber = string2CharArray(hba.getSerialNumberStr(), adapter.acSerialnumber.length);
            adapter.acHBALevelAlias = string2CharArray(hba.getHBA_Level_Alias(), adapter.acHBALevelAlias.length);
            // short value

            adapter.wChipVersion = (short) hba.getChipVersion();


            setShortArray(adapter.wMacAddress, hba.getMACAddressShortArray() );


            // RPC wState is an unsigned short
            adapter.wState = (short)(hba.getRpcState() & 0xFFFF);





            adapter.initFW = getRPC_SetHBAParameters(hba, setiSCSIDefault);

            adapter.status = new Status();


            //------------------------------------------------
            //       Operational Devices
            //------------------------------------------------
            int [] ConnOptions = hba.getDDBsConnectionOptions(hba.getDeviceDataBaseEntries());
            adapter.OperationalDeviceList =
                RPC_DevDBEntry2_DeviceEntry(hba.getInstanceNumber(),
                                hba.getTargetList(),
                                hba.getDeviceDataBaseEntries(),
                                ConnOptions, hba);
            //------------------------------------------------
            //     Stored DeviceList
            //------------------------------------------------
            ConnOptions = hba.getDDBsConnectionOptions(hba.getFlashDeviceDataBaseEntries());
            adapter.StoredDeviceList = //iSCSI targets found in Flash match target list.
                RPC_DevDBEntry2_DeviceEntry(hba.getInstanceNumber(),
                                hba.getTargetList(),
                                hba.getFlashDeviceDataBaseEntries(),
                                ConnOptions, hba);
            // ------------------------------------------------------------------------------------------

            adapter.CHAPList = getRPC_SetCHAPList(hba); // iSCSI.CHAPEntry

                RPC_BootInfo2BIOSEntry(hba.getBootInfo(), adapter.biosData, hba); //iSCSI.BIOSEntry
                adapter.next = null;
        }

        return adapter;
    }

    //--------------------------------------------------------------------------------------------------------------------
    // Builds the adapter entry list for all HBAs (iAdapterID == -1) or for the one given HBA
    //--------------------------------------------------------------------------------------------------------------------
    public AdapterEntry RPC_Host2All_AdapterEntry(int iAdapterID) {
        boolean setiSCSIDefault = false;

        if (m_Host == null) {
            System.out.println(" ** Error Null host value for RPC_Host2AdapterEntry ** ");
        	return null;
        }

        HBA[] allhbas = m_Host.getHBAList();

        if (allhbas == null || allhbas.length == 0) {
            return null;
        }

        AdapterEntry adapterEntryHead = new AdapterEntry();
        AdapterEntry adapter = adapterEntryHead;

        if (iAdapterID == -1) {
            for (int ii=0; ii < allhbas.length; ii++) {
                // Fill this HBA's entry and link the next one into the list
                RPC_HBA2AdapterEntry(allhbas[ii], adapter , setiSCSIDefault);
                RPC_iSCSIStats2STATEntry(adapter.statData, allhbas[ii].getStats());
                    if (ii + 1 < allhbas.length) {
                        AdapterEntry adapterNew = new AdapterEntry();
                        adapter.next =  adapterNew;
                        adapter = adapterNew;
                    } else {
                        adapter.next =  null;
                    }
            }
        } else {
            HBA thisHBA = getFullHost().findHBA(iAdapterID);
            if (thisHBA != null) {
                RPC_HBA2AdapterEntry(thisHBA, adapter , setiSCSIDefault);
                RPC_iSCSIStats2STATEntry(adapter.statData, thisHBA.getStats());
            }
        }

        // In the single-adapter branch, adapter is still the head, so this clears the head's next.
        adapter.next = null;

        return adapterEntryHead;
    }


    //--------------------------------------------------------------------------------------------------------------------
    public ISCSIDevice RPC_DevEntry2ISCSIDevice(DevEntry devEntry) {

        ISCSIDevice deviceInfo = new ISCSIDevice();

        RPC_DevEntry2ISCSIDevice(devEntry, deviceInfo);

        return deviceInfo;
    }

}
