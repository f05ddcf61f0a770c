/*
 * Turns an integer status code into a fixed English message through one static switch that keeps
 * no state and calls nothing else, so it can be called at any time and in any order. The known
 * codes sit in separate bands: 0 to 2, hex-labelled codes from 0x64 to 0x322, and decimal codes
 * from 1000 to 1205. Any other value, including negative numbers and the gaps between bands,
 * reaches the default branch, which echoes the number back in decimal. Every path returns a
 * non-null string.
 */
package com.rennemex.qms.hba.gwt.client.fca;

/**
 * This class converts the integer value of an API return value into a String with a text explanation.
 */
public class FcaReturnStatusToText {
    /**
     * The result depends only on rv. Hex and decimal case labels share one int space, so 0x64 and
     * 100 are the same label, and Java rejects a second case with a value that is already present.
     * A new code that collides with an existing one is therefore caught at compile time. Several
     * codes return identical text, for example 0x80 and 0x8d, or 0xba and 0x259, so a message
     * cannot be mapped back to a single code.
     */
    public static String getStatus(int rv) {
        switch (rv) {
            // Codes 0 to 2 are the only values below 100 with their own text. Values 3 through 99
            // fall to the default, so rv = 3 yields "Unrecognized QHBA_RETURN value, (3)".
            case 0:
                return "Success";
            case 1:
                return "Operation completed OK but the adapter must be restarted for changes to take effect";
            case 2:
                return "List of info requested, (luns, drives, targets, etc.), some of which returned OK, but some attempts to get info failed";

            // From here on, each value from 0x64 through 0x141 (100 through 321) has its own case:
            // 222 labels with no gap. The case for code c sits two lines further down for every
            // step of c. Because the band is full, a new code can only be added past 0x141 or in
            // another band; reusing a value in this band means replacing an existing message.
            case (int) 0x64:
                return "Offset error";
            case (int) 0x65:
                return "DMA error";
            case (int) 0x66:
                return "IOCTL error";
            case (int) 0x67:
                return "Persistence error";
            case (int) 0x68:
                return "Failed to issue user request";
            case (int) 0x69:
                return "Unknown function";
            case (int) 0x6a:
                return "Invalid target device";
            case (int) 0x6b:
                return "Target device is online";
            case (int) 0x6c:
                return "Transport error";
            case (int) 0x6d:
                return "Time out";
            case (int) 0x6e:
                return "No local buffer";
            case (int) 0x6f:
                return "Host buffer error";
            case (int) 0x70:
                return "Target index out of range";
            case (int) 0x71:
                return "Invalid port index";
            case (int) 0x72:
                return "Failed to build DSDS";
            case (int) 0x73:
                return "VP group out of range";
            case (int) 0x74:
                return "Specified LUN not found";
            case (int) 0x75:
                return "Specified LUN out of range";
            case (int) 0x76:
                return "Target not found";
            case (int) 0x77:
                return "Unsupported target type";
            case (int) 0x78:
                return "No portal object";
            case (int) 0x79:
                return "Specified port not found";
            case (int) 0x7a:
                return "Driver is not loaded for specified port";
            case (int) 0x7b:
                return "Failed to retriev parameters from port driver";
            case (int) 0x7c:
                return "Unsupported port type";
            case (int) 0x7d:
                return "Invalid operation";
            case (int) 0x7e:
                return "Failed to get disgnostics statistics";
            case (int) 0x7f:
                return "Failed to reset diagnostics statistics";
            // 0x80 (128) returns the same text as 0x8d (141). Code that must tell these two apart
            // has to keep the number, not the message.
            case (int) 0x80:
                return "Invalid parameter";
            case (int) 0x81:
                return "Cluster key set in progress";
            case (int) 0x82:
                return "Host buffer is too small";
            case (int) 0x83:
                return "Host buffer is too big";
            case (int) 0x84:
                return "Invalid target node index";
            case (int) 0x85:
                return "Target node not found";
            case (int) 0x86:
                return "Size of cluster key is invalid";
            case (int) 0x87:
                return "Adapter ID not found";
            case (int) 0x88:
                return "No Valid path to adapter ID";
            case (int) 0x89:
                return "No valid path to LUN";
            case (int) 0x8a:
                return "LUN type cannot be SAN cached";
            case (int) 0x8b:
                return "Failed to add LUN to SAN LUN array";
            case (int) 0x8c:
                return "LUN is not SAN cached";
            // This is the second code with the same text as 0x80. Both labels must stay distinct
            // numbers even though their strings match, because the switch matches on the int.
            case (int) 0x8d:
                return "Invalid parameter";
            // 0x8e through 0x97 (142 to 151) form one unbroken run of file and directory failures
            // on the adapter side. The local-file failures are in the separate decimal band from
            // 1200 upward.
            case (int) 0x8e:
                return "Failed to open file";
            case (int) 0x8f:
                return "Failed to seek file";
            case (int) 0x90:
                return "Failed to write file";
            case (int) 0x91:
                return "Failed to read file";
            case (int) 0x92:
                return "Failed to open directory";
            case (int) 0x93:
                return "Request length error";
            case (int) 0x94:
                return "Failed to delete file";
            case (int) 0x95:
                return "File does not exist";
            case (int) 0x96:
                return "Failed to rename file";
            case (int) 0x97:
                return "Failed to chmod file";
            case (int) 0x98:
                return "Failed to upgrade firmware";
            case (int) 0x99:
                return "Firmware upgrade not permitted";
            case (int) 0x9a:
                return "Failed to unpack file";
            case (int) 0x9b:
                return "Wait event error";
            // The 4GB bound is only part of the message. Nothing in this method checks a size; it
            // reports whatever code the caller passes in.
            case (int) 0x9c:
                return "Size of cache pool is invalid -- Specified cache size must be greater than 4GB";
            case (int) 0x9d:
                return "LUN is not mirrored";
            case (int) 0x9e:
                return "Failed to mirror LUN";
            case (int) 0x9f:
                return "Operation failed";
            case (int) 0xa0:
                return "LUN write-cache off";
            case (int) 0xa1:
                return "Failed to retrieve logs";
            case (int) 0xa2:
                return "Falied to clear logs";
            case (int) 0xa3:
                return "Failed to find environment variable";
            case (int) 0xa4:
                return "Initiator not found";
            case (int) 0xa5:
                return "Exceeded limit";
            case (int) 0xa6:
                return "Invalid primary ID";
            case (int) 0xa7:
                return "Invalid secondary ID";
            case (int) 0xa8:
                return "Request not implemented";
            case (int) 0xa9:
                return "Invalid adapter ID";
            case (int) 0xaa:
                return "Cache range not found";
            case (int) 0xab:
                return "Invalid cache range";
            case (int) 0xac:
                return "Failed to save capture";
            case (int) 0xad:
                return "Specified drive not found";
            // 0xae through 0xbf (174 to 191) are mostly cluster and persistence results. 0xb7
            // (183) and 0xbb (187) have nearly the same wording but are different codes, so both
            // labels are needed.
            case (int) 0xae:
                return "Peer allocated message failed";
            case (int) 0xaf:
                return "Failed to send message to cluster peer";
            case (int) 0xb0:
                return "Cluster transportation timeout";
            case (int) 0xb1:
                return "Failed to communicate to cluster peer";
            case (int) 0xb2:
                return "Failed to update persistence";
            case (int) 0xb3:
                return "Failed to update persistence on secondary";
            case (int) 0xb4:
                return "no path found to cluster primary";
            case (int) 0xb5:
                return "No path found to cluster member";
            case (int) 0xb6:
                return "Invalid cluster key";
            case (int) 0xb7:
                return "Adapter is already a cluster member";
            case (int) 0xb8:
                return "Adapter is not the primary";
            case (int) 0xb9:
                return "LUN has been cached by another adapter";
            // 0xba (186) shares its text with 0x259 (601) in the higher band. 0xdf (223) has
            // similar but not identical wording.
            case (int) 0xba:
                return "Memory allocation error";
            case (int) 0xbb:
                return "Adapter is already a member";
            case (int) 0xbc:
                return "Not a cluster member";
            case (int) 0xbd:
                return "Unknown persistence function";
            case (int) 0xbe:
                return "Failed to update cluster persistence";
            case (int) 0xbf:
                return "Failed to update cluster key";
            case (int) 0xc0:
                return "Failed to create file";
            case (int) 0xc1:
                return "Failed to change file owner";
            case (int) 0xc2:
                return "Drive not found";
            case (int) 0xc3:
                return "Peer is not a cluster member";
            case (int) 0xc4:
                return "Add to a cluster failed because the adapter to be added is currently caching a SAN LUN";
            case (int) 0xc5:
                return "Adapter not found";
            case (int) 0xc6:
                return "Internal storage not ready";
            case (int) 0xc7:
                return "Insufficient storage space";
            case (int) 0xc8:
                return "LUN capacity is unsupported";
            case (int) 0xc9:
                return "LUN size reduction is not allowed";
            case (int) 0xca:
                return "Cache pool is not available";
            case (int) 0xcb:
                return "Not a local LUN";
            case (int) 0xcc:
                return "Aborted by host";
            case (int) 0xcd:
                return "ACB to abort not found";
            // 0xce through 0xd2 (206 to 210) are consecutive results for loading and unloading
            // drivers and for running diagnostics.
            case (int) 0xce:
                return "Failed to unload runtime FC driver";
            case (int) 0xcf:
                return "Failed to load runtime FC driver";
            case (int) 0xd0:
                return "Failed to load diag FC driver";
            case (int) 0xd1:
                return "Failed to unload diag FC driver";
            case (int) 0xd2:
                return "Diagnostic failed";
            case (int) 0xd3:
                return "Cluster sequence number error";
            case (int) 0xd4:
                return "Cluster Master cannot be removed";
            case (int) 0xd5:
                return "Cluster creation requires a minimum of two cluster members";
            case (int) 0xd6:
                return "Failed to set system time";
            case (int) 0xd7:
                return "Failed to set h/w clock";
            case (int) 0xd8:
                return "Invalid LUN capacity";
            case (int) 0xd9:
                return "Cannot remove cluster slave";
            case (int) 0xda:
                return "Primary cache owner is online";
            case (int) 0xdb:
                return "Invalid initiator domain";
            case (int) 0xdc:
                return "Invalid target domain";
            case (int) 0xdd:
                return "HE not found";
            case (int) 0xde:
                return "Symbolic name already exists";
            // 0xdf (223) sits between the host-entity codes 0xdd, 0xe0, 0xe2 and 0xe4, which are
            // not consecutive. Do not assume that neighbouring codes belong to one topic.
            case (int) 0xdf:
                return "Memory allocated error";
            case (int) 0xe0:
                return "Max host entities have been allocated";
            case (int) 0xe1:
                return "Unexpected error";
            case (int) 0xe2:
                return "Initiator is part of host entity";
            case (int) 0xe3:
                return "Failed to create initiator";
            case (int) 0xe4:
                return "Initiator is not part of host entity";
            case (int) 0xe5:
                return "Failed to get LUN info";
            case (int) 0xe6:
                return "LUN is part of migration job";
            case (int) 0xe7:
                return "LUN is part of scrubbing job";
            case (int) 0xe8:
                return "QISA_RETURN.QISA_ACB_STATUS_LUN_PART_OF_DESTINATION_ONLY_ARRAY";
            case (int) 0xe9:
                return "Same LUN mapped twice";
            case (int) 0xea:
                return "Out of range of LUN mapping";
            case (int) 0xeb:
                return "LUN mask failed";
            case (int) 0xec:
                return "No FC fabric found";
            case (int) 0xed:
                return "Option unsupported";
            case (int) 0xee:
                return "Failed to restore configuration from drive";
            case (int) 0xef:
                return "LSPCI failed";
            case (int) 0xf0:
                return "Failed to add drive";
            case (int) 0xf1:
                return "Failed to get smart drive info";
            // The length rule and the example argument appear only in the text. This method does
            // not validate any cluster key.
            case (int) 0xf2:
                return "Cluster key should be more than 8, ex: -clusterid=12345678";
            case (int) 0xf3:
                return "Failed to get drive logs";
            case (int) 0xf4:
                return "Request not supported";
            case (int) 0xf5:
                return "LUN block size unsupported";
            case (int) 0xf6:
                return "One or more physical drive is offline";
            case (int) 0xf7:
                return "Failed to clear persistent reservation";
            case (int) 0xf8:
                return "NVDIMM not found";
            case (int) 0xf9:
                return "Unsupported NVDIMM vendor";
            case (int) 0xfa:
                return "Failed to delete all files";
            case (int) 0xfb:
                return "Failed checks prior to firmware upgrade";
            case (int) 0xfc:
                return "Failed to retrieve product name";
            case (int) 0xfd:
                return "Failed checks after firmware upgrade";
            case (int) 0xfe:
                return "Failed to get board temperature";
            // 0xff (255) is followed directly by 0x100 (256). The switch compares full int values,
            // so codes above one byte are matched the same way as smaller ones.
            case (int) 0xff:
                return "Unable to initialize pthread";
            case (int) 0x100:
                return "Unable to set pthread state";
            case (int) 0x101:
                return "Unable to create pthread";
            // 0x102 through 0x10c (258 to 268) form one run whose messages all end in "PSST
            // error".
            case (int) 0x102:
                return "Get bridge configuration PSST error";
            case (int) 0x103:
                return "Update bridge configuration PSST error";
            case (int) 0x104:
                return "Get port parameters PSST error";
            case (int) 0x105:
                return "Update port parameters PSST error";
            case (int) 0x106:
                return "Update logical LUN PSST error";
            case (int) 0x107:
                return "Update target device array PSST error";
            case (int) 0x108:
                return "Get cache pool LUN PSST error";
            case (int) 0x109:
                return "Get cache parameters PSST error";
            case (int) 0x10a:
                return "Get storage pool PSST error";
            case (int) 0x10b:
                return "Update storage pool PSST error";
            case (int) 0x10c:
                return "Set storage pool PSST error";
            // 0x10d through 0x115 (269 to 277) form one run whose messages all end in "BridgeApp
            // IOCTL error".
            case (int) 0x10d:
                return "Get port parameters - BridgeApp IOCTL error";
            case (int) 0x10e:
                return "Set port parameters - BridgeApp IOCTL error";
            case (int) 0x10f:
                return "Get logical LUN - BridgeApp IOCTL error";
            case (int) 0x110:
                return "Run diagnostic loopback - BridgeApp IOCTL error";
            case (int) 0x111:
                return "Get storage pool - BridgeApp IOCTL error";
            case (int) 0x112:
                return "Set storage pool - BridgeApp IOCTL error";
            case (int) 0x113:
                return "Get write cache parameters - BridgeApp IOCTL error";
            case (int) 0x114:
                return "Set write cache parameters - BridgeApp IOCTL error";
            case (int) 0x115:
                return "Clear write statistics - BridgeApp IOCTL error";
            case (int) 0x116:
                return "Maximum cache size exceeds cache pool size";
            case (int) 0x117:
                return "Failed to set persistent reservation";
            case (int) 0x118:
                return "Failed to get reservation information";
            case (int) 0x119:
                return "Failed to clear reservation on a LUN";
            case (int) 0x11a:
                return "Drive is already in the storage group";
            case (int) 0x11b:
                return "Drive not discovered";
            // 0x11c through 0x121 (284 to 289) cover the FRU file steps in order: compress, TAR,
            // create, uncompress, copy and restore.
            case (int) 0x11c:
                return "Failed to compress FRU file";
            case (int) 0x11d:
                return "Failed to TAR FRU file";
            case (int) 0x11e:
                return "Failed to create FRU file";
            case (int) 0x11f:
                return "Failed to uncompress FRU file";
            case (int) 0x120:
                return "Failed to copy from FRU file";
            case (int) 0x121:
                return "Failed to restore FRU file";
            // 0x122 through 0x125 (290 to 293) concern the LED driver and the beacon.
            case (int) 0x122:
                return "failed to map LED driver";
            case (int) 0x123:
                return "Failed to get LED driver handle";
            case (int) 0x124:
                return "Failed to control beacon";
            case (int) 0x125:
                return "Failed to get beacon info";
            case (int) 0x126:
                return "Failed to set environment variables";
            case (int) 0x127:
                return "Failed to save environment variables";
            case (int) 0x128:
                return "Invalid symbolic name";
            case (int) 0x129:
                return "Failed to copy data from user base to kernel base";
            case (int) 0x12a:
                return "Failed to set target parameters";
            // 0x12b (299) and 0x12c (300) return full sentences with instructions for the user.
            // These strings can be displayed as they are, without extra wording.
            case (int) 0x12b:
                return "Host driver not installed. Please load the host driver and retry the operation.";
            case (int) 0x12c:
                return "Firmware update in progress - adapter will not restart.  Please wait two minutes before restarting the adapter.";
            case (int) 0x12d:
                return "NVDIMM not ready";
            case (int) 0x12e:
                return "Supercap not connected";
            case (int) 0x12f:
                return "NVDIMM not ready after firmware update";
            case (int) 0x130:
                return "Failed to read packaged firmware version";
            case (int) 0x131:
                return "Failed to create cache info dump";
            case (int) 0x132:
                return "CSI list exceeds max items allowed";
            // 0x133 through 0x138 (307 to 312) are consecutive pass-through and SCSI command
            // results.
            case (int) 0x133:
                return "Invalid CDB length";
            case (int) 0x134:
                return "Invalid transfer length";
            case (int) 0x135:
                return "Pass-through session create failed";
            case (int) 0x136:
                return "SCSI command create failed";
            case (int) 0x137:
                return "Pass-through command aborted or timed out";
            case (int) 0x138:
                return "SCSI command execution incomplete";
            case (int) 0x139:
                return "Auto-Cluster mode is enabled";
            case (int) 0x13a:
                return "LUN cache purge active";
            // 0x13b through 0x13f (315 to 319) repeat earlier conditions, adding that they
            // happened on the mirror.
            case (int) 0x13b:
                return "Operation failed on mirror";
            case (int) 0x13c:
                return "LUN not found on mirror";
            case (int) 0x13d:
                return "cache pool not available on mirror";
            case (int) 0x13e:
                return "No local buffer on mirror";
            case (int) 0x13f:
                return "LUN cached on mirror";
            // 0x140 (320) and 0x141 (321) close the hex band. Values from 322 through 599 have no
            // case and fall to the default.
            case (int) 0x140:
                return "Removing or destroying a cluster is not allowed because this adapter is holding write-back cache for one or more LUNs";
            case (int) 0x141:
                return "Removing or destroying a cluster is not allowed because this adapter is mirroring the cache for a node that is holding write-back cache for one or more LUNs";
            // A second hex band runs six codes, from 0x258 (600) to 0x25d (605). For example,
            // 0x150 (336) has no case here or above, so it yields "Unrecognized QHBA_RETURN value,
            // (336)".
            case (int) 0x258:
                return "Driver internal error";
            // This is the same text that 0xba (186) returns.
            case (int) 0x259:
                return "Memory allocation error";
            case (int) 0x25a:
                return "Unable to get user input data";
            case (int) 0x25b:
                return "Unable to move data to user buffer";
            case (int) 0x25c:
                return "Firmware system error";
            case (int) 0x25d:
                return "Incoherent API";
            // 0x2bc to 0x2be are 700 to 702. Values 606 to 699 are not matched by any label.
            case (int) 0x2bc:
                return "Incorrect buff len in IOCTL header";
            case (int) 0x2bd:
                return "Invalid sequence number";
            case (int) 0x2be:
                return "Unexpected/illegal iteration context in IOCTL header";
            // 0x320 to 0x322 are 800 to 802 and end the hex-labelled codes. Values 803 through 999
            // go to the default.
            case (int) 0x320:
                return "Resource busy";
            case (int) 0x321:
                return "Data Coherency breach detected ";
            case (int) 0x322:
                return "Driver Function timeout";

            // The following error return codes are specific to the HBAAPI
            case 1000:
                // Decimal labels start here. 1000 through 1003 are consecutive and are followed
                // directly by 1004.
                return "Generic Error";
            case 1001:
                return "Error status received from isaDevice does not correspond to a QHBA_RETURN value.";

            case 1002:
                return "API function not yet implemented";
            case 1003:
                return "API function not available on this HBA Device";

            // The next few errors are specific to fabriccache code
            case 1004:
                // 1004 through 1012 run without a gap. Each one returns its own text.
                return "Could not find FabricCache device on local host";
            case 1005:
                return "Could not communicate with FabricCache device on local host";
            case 1006:
                // The + joins two string literals at compile time into one constant. The trailing
                // space in the first piece keeps the words apart in the result.
                return "Communication with FabricCache device on local host OK, but could not communicate " + "with FabricCache device in SAN connected to that FabricCache device";
            case 1007:
                return "Could not communicate with remote agent";
            case 1008:
                return "Communication with remote agent OK, but FabricCache device not found on the remote host";
            case 1009:
                return "FabricCache device not found on the remote host";

            case 1010:
                return "Could not communicate with FabricCache device on the remote host";
            case 1011:
                return "Communication with agent and FabricCache device on remote host OK, but could not communicate " + "with FabricCache device in SAN connected to that FabricCache device";
            case 1012:
                return "Access denied for security reasons";


            // Specific HBAApi messages:
            case 1016:
                // The band skips 1013 to 1015 before 1016, and skips 1018 between 1017 and 1019.
                // Those values get the default text with the number in brackets, for example
                // "(1018)".
                return "End-of-list iteration context passed into a 'get Next' function -- there is no more data in the list to return";
            case 1017:
                return "An exception occurred in the HBA API library function or something it called.  This should never happen -- please call Tech Support";
            case 1019:
                // The three pieces are compile-time literals. Each of the first two ends in a
                // space, so the joined message reads as three sentences.
                return "Some operations, (e.g. 'save capture_file' or 'save log'), create a file on the adapter that is then " + "copied to the user's computer.  This error indicates that the file was created OK but contains no data. " + "Since there is nothing to copy, no file will be created on the user's computer.";
            case 1020:
                return "QISA_RETURN.QISA_ERROR_CANNOT_ENABLE";
            case 1021:
                return "QISA_RETURN.QISA_ERROR_CANNOT_MODIFY";

            // Invalid input and cluster request errors
            case 1100:
                // 1100 through 1110 are consecutive. Values 1022 to 1099 have no case.
                return "Generic error for invalid parameter input";
            case 1101:
                return "Invalid password";
            case 1102:
                return "Invalid password length";
            case 1103:
                return "Invalid port number";
            case 1104:
                return "Specified Target does not exist or it is offline";
            case 1105:
                return "Invalid IP address";
            case 1106:
                return "Invalid subnet mask";
            case 1107:
                return "Invalid gateway address";
            case 1108:
                // The 223-character limit and the allowed characters are only described here.
                // Nothing in this method checks an iSCSI name.
                return "Invalid iSCSI Name. 223 characters Max. Valid characters include lower-case alphabetical (a-z)," +
                        " numerical (0-9), colon, hyphen, and period";
            case 1109:
                return "Only SAN data LUNs can be cached.  This error will be returned if the LUN is a controller LUN " +
                        "or if it is based on internal adapter storage";
            case 1110:
                return "Cluster functions, (e.g. create, destroy, or add/remove) must be directed to " +
                        "the adapter that is primary in the cluster";

            // Additional errors resulting from I/O operations with the local file system include:
            case 1200:
                // The last band is 1200 through 1205. Every value above 1205 falls to the default.
                return "Unable to open the specified image file";          // file open error
            case 1201:
                return "Unable to read image data from the specified image file";  // file read error
            case 1202:
                return "Unable to open file to be saved from adapter";    // file open error
            case 1203:
                return "Unable to write data to the specified save file"; // file write error
            case 1204:
                return "Unable to open file to be copied to the adapter"; // file open error
            case 1205:
                return "Unable to read data to be copied to the adapter"; // file read error

            // The default builds its text by appending rv in decimal between brackets. For
            // example, rv = -1 gives "Unrecognized QHBA_RETURN value, (-1)", and rv = 1206 gives
            // "Unrecognized QHBA_RETURN value, (1206)".
            default:
                String sMsg = "Unrecognized QHBA_RETURN value, (";
                sMsg += rv;
                sMsg += ")";
                return sMsg;
        }
    }
}
