package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntryList;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DeviceListV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Security;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetDeviceEntryV3;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.iSCSIPasswordDialog;

import java.io.Serializable;

public class RpcHost extends ConfigurationManager implements Serializable {

    private RpcDataTranforms m_Xforms = null;
    private Security m_Security = new Security();
    private com.rennemex.qms.hba.gwt.client.rpc.fc.Security m_FCSecurity = new com.rennemex.qms.hba.gwt.client.rpc.fc.Security();

    public static final String BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_TITLE = iSCSIConstants.getMsgString("iscsi.bootcode.target.needreboot.title", "Boot Enabled HBA");
    public static final String BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_MESSAGE = iSCSIConstants.getMsgString("iscsi.bootcode.target.needreboot.message", "Boot Target Change Requires a OS Reboot");

    private Host m_FCHost;

    private boolean m_SetTargetRequestPending = false;
    private volatile HBA m_SetTargetLastHBA = null;
    private iSCSIGwtRpcResponse m_SetTargetLastCallingFunction = null;
    private SetDeviceEntryV3 m_SetTargetLastDataRequest = null;
    private DevDBEntry[] m_SetTargetDataEntries = null;
    private int[] m_SetTargetDataOptions = null;
    private volatile DevDBEntry[] m_LimitedSetTargetDataEntries = null;
    private volatile int[] m_LimitedSetTargetDataOptions = null;
    private volatile int m_LimitedSetTargetIndex = 0;
    private AsyncCallback m_CallbackSetTarget = null;
    private volatile boolean m_SetTargetRpcRefreshAgent = true;
    private int MAX_DDBS_PER_CALL;
    private int m_SetTgtNumberRPC_Calls;

    public int RPC_setTargetDataCmd(DevDBEntry[] entries, int[] options, HBA hba, iSCSIGwtRpcResponse callingFunction,
            boolean rpcRefreshAgent) {

        int errorReturn = 0;
        String Hostname = hba.getiSCSIAdapter().getHost().getHostName();
        m_FCHost = hba.getiSCSIAdapter().getHost();

        m_SetTargetLastHBA = hba;
        m_SetTargetLastCallingFunction = callingFunction;
        m_SetTargetRpcRefreshAgent = rpcRefreshAgent; // May be different for each spawned call, but assumed OK

        // Copy the entries/options so that later changes by the caller do not
        // affect the chunks still to be sent.

        m_SetTargetDataEntries = new DevDBEntry[entries.length];
        System.arraycopy(entries, 0, m_SetTargetDataEntries, 0, entries.length);

        m_SetTargetDataOptions = new int[options.length];
        System.arraycopy(options, 0, m_SetTargetDataOptions, 0, options.length);

        // The entries are sent in groups of at most MAX_DDBS_PER_CALL.

        try {
            // The chunk size comes from a property. A missing or unreadable property falls back to
            // 20.
            MAX_DDBS_PER_CALL = iSCSIConstants.getPropertyInt("iscsi.target_settings_op.ddbs_per_call.max", 20);
        } catch (Exception e) {
            MAX_DDBS_PER_CALL = 20;
        }

        // Number of RPC calls needed to send all entries. With 45 entries and a limit of 20 this
        // gives 45/20 + 1 = 3 calls.
        m_SetTgtNumberRPC_Calls = (entries.length / MAX_DDBS_PER_CALL) + 1;
        // The index starts at the highest chunk. Each call to updateSetTargetLimitedEntries()
        // lowers it by one, so with 3 calls it runs 2, 1, 0 and ends at -1 after the last chunk is
        // prepared.
        m_LimitedSetTargetIndex = m_SetTgtNumberRPC_Calls - 1; // Counts down
                                                               // to -1 as the
                                                               // chunks are
                                                               // sent

        if (m_SetTargetRequestPending) {
            return errorReturn;
        }

        TraceClient.traceAt(500, "Posted setTargetData() - " + Hostname);

        // A change to a boot target on a boot-enabled HBA only takes effect after an OS reboot, so
        // the user is warned before the request is sent.
        if (hba.getBootInfo().getEnabled()) {
            boolean isBootTargetOnChangeList = false;
            for (int ii = 0; ii < entries.length; ii++) {
                if (entries[ii].isBootableDevice(hba.getBootInfo()) != DevDBEntry.NOT_BOOTABLE) {
                    isBootTargetOnChangeList = true;
                    break;
                }
            }
            if (isBootTargetOnChangeList) {
                TraceClient.warn(BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_MESSAGE);
                iSCSISupportFunctions
                        .instance()
                        .showMessageDialogWithSyncLater(
                                iSCSISupportFunctions.instance().getMainWindow(),
                                BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_MESSAGE,
                                BOOT_TARGET_NOT_ACTIVATED_TILL_REBOOT_TITLE,
                                2);
            }
        }

        // This one callback is reused for every chunk. On a good status it sends the next chunk
        // itself, so the caller is told only once, after the last chunk or on the first bad
        // status.
        AsyncCallback callbackSetTarget = new AsyncCallback() {

            @Override
            public void onSuccess(Object result) {
                m_SetTargetRequestPending = false;
                PSequenceNumbers psequenceNumbers = (PSequenceNumbers) result;
                String Hostname = "N/A";
                if (m_SetTargetLastHBA != null) {
                    Hostname = m_SetTargetLastHBA.getiSCSIAdapter().getHost()
                            .getHostName();
                }
                TraceClient.traceAt(500, "Response setTargetDataV3() - " + Hostname);

                // A save failure status is ignored when the request held no
                // RAM only targets.
                if ((psequenceNumbers != null)
                        && (psequenceNumbers.value != null)
                        && (psequenceNumbers.value.status != null)
                        && (psequenceNumbers.value.status.iStatus == 536871046)) {
                    // Look for RAM only DDBs in the request
                    boolean nonFlashTargetSaved = false;
                    // Walks the linked list of device entries from the request just sent, which is
                    // the latest chunk and not the whole entry set.
                    DeviceEntryV3 currentTarget = m_SetTargetLastDataRequest.deviceEntryData;
                    while (currentTarget != null) {
                        if (DevDBEntry.isDynamicOnlyRpcDDB(m_SetTargetLastHBA,
                                currentTarget)) {
                            // A new target ID of -1 marks the entry as RAM only.
                            if (currentTarget.iNewTargetID == -1) // RAM Only
                            {
                                if (currentTarget.iDeviceState != 0) {
                                    nonFlashTargetSaved = true;
                                }
                            }
                        }
                        currentTarget = currentTarget.next;
                    }

                    if (!nonFlashTargetSaved) {
                        psequenceNumbers.value.status.iStatus = 0; // STAT_GOOD;
                        TraceClient
                                .warn("Ignoring the bad return type of Set DDB RAM Fail(no RAM only targets), DDB Status will show status");
                    }
                }

                int errorReturn;
                if ((psequenceNumbers != null)
                        && (psequenceNumbers.value != null)
                        && (psequenceNumbers.value.status != null)
                        && isGoodStatus(psequenceNumbers.value.status)) {
                    // Sequence numbers are stored from every good chunk, so the next chunk is sent
                    // with the latest values.
                    setSequenceNumbers(psequenceNumbers.value);

                    errorReturn = psequenceNumbers.value.status.iStatus;
                    int oldEntriesNum = m_LimitedSetTargetDataEntries.length;
                    // A non-negative index means more chunks remain. The caller's response is held
                    // back until they are all sent.
                    if (m_LimitedSetTargetIndex >= 0) {
                        // Send the next chunk
                        updateSetTargetLimitedEntries();
                        TraceClient.traceAt(400,
                                "Good Return from current Set Target chunk, m_LimitedSetTargetIndex="
                                        + m_LimitedSetTargetIndex
                                        + ", EntriesNum=" + oldEntriesNum
                                        + "\n Next Chunk will have EntriesNum="
                                        + m_LimitedSetTargetDataEntries.length);
                        rpc_SetTargetCmdImpl();
                        // Returning here skips the response to the caller; it is delivered when
                        // the final chunk comes back.
                        return;
                    } else {
                        TraceClient
                                .traceAt(400,
                                        "Good Return from current & Last Set Target chunk, m_LimitedSetTargetIndex="
                                                + m_LimitedSetTargetIndex
                                                + ", EntriesNum="
                                                + oldEntriesNum);
                    }
                } else if ((psequenceNumbers != null)
                        && (psequenceNumbers.value != null)
                        && (psequenceNumbers.value.status != null)) {
                    // Negative values are errors and are passed to status processing. Positive
                    // values are warnings and are returned to the caller without processing.
                    if (psequenceNumbers.value.status.iStatus < 0) // error
                    {
                        RPC_processStatus(psequenceNumbers.value.status, true, null);
                        errorReturn = psequenceNumbers.value.status.iStatus;
                    } else {
                        errorReturn = psequenceNumbers.value.status.iStatus; // Warnings
                                                                             // treated
                                                                             // as
                                                                             // ok
                    }
                } else {
                    TraceClient.warn("Null value return from the Save HBA Command");
                    // A missing reply or status is reported to the caller as -1.
                    errorReturn = -1;
                }

                if (m_SetTargetLastCallingFunction != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(errorReturn);
                    if (psequenceNumbers != null) {
                        respObj.setReturnObject(psequenceNumbers.value);
                    }
                    // Call type 55 identifies this response as the set-target operation to the
                    // receiving handler.
                    respObj.setRPC_CallType(55);
                    m_SetTargetLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            @Override
            public void onFailure(Throwable caught) {

                // The pending flag is cleared only when a calling function was supplied.
                if (m_SetTargetLastCallingFunction != null) {
                    m_SetTargetRequestPending = false;

                    TraceClient
                            .traceAt(100,
                                    "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, null return ");
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    // A transport failure is reported with status 1, which differs from the
                    // negative error codes the agent returns.
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(55);
                    m_SetTargetLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        // Save a copy
        m_CallbackSetTarget = callbackSetTarget;

        // Check the security context, then start sending
        SecurityContextIssueRequestSetTarget ir = new SecurityContextIssueRequestSetTarget();
        // Sending starts only inside the security context; the first chunk is prepared there.
        if (m_SetTargetLastHBA != null) {
                    ir.issueRequest();
        }

        return errorReturn;
    }

    // Prepares the next chunk of entries and options to send.
    private void updateSetTargetLimitedEntries() {
        // Picks the chunk for the current index out of the full copied arrays. Entries and options
        // are cut with the same size and index so they stay paired by position.
        if (m_LimitedSetTargetIndex >= 0) {
            m_LimitedSetTargetDataEntries = getLimitedEntries(
                    m_SetTargetDataEntries, MAX_DDBS_PER_CALL,
                    m_LimitedSetTargetIndex);
            m_LimitedSetTargetDataOptions = getLimitedConnOptions(
                    m_SetTargetDataOptions, MAX_DDBS_PER_CALL,
                    m_LimitedSetTargetIndex);

            TraceClient.traceAt(500, "SaveTargetSettingsOperation - Processing Group="
                    + m_LimitedSetTargetIndex
                    + ", NumEntries="
                    + m_SetTargetDataEntries.length);
            for (int mm = 0; mm < m_LimitedSetTargetDataEntries.length; mm++) {
                TraceClient.traceAt(500, "LimitedEntries: DDB TIG="
                        + m_LimitedSetTargetDataEntries[mm].getTargetID()
                        + ", Options=0x"
                        + Integer
                                .toHexString(m_LimitedSetTargetDataEntries[mm]
                                        .getOptions())
                        + ", ChangeBitMap=0x"
                        + Integer
                                .toHexString(m_LimitedSetTargetDataEntries[mm]
                                        .getChangeBitMap())
                        + ", connectionOptions=0x"
                        + Integer.toHexString(m_LimitedSetTargetDataOptions[mm]));
            }
        }

        // The chunk prepared at index 0 is the last one sent. Only that chunk lets the agent
        // refresh, so it refreshes once after all entries are in place instead of after each
        // chunk.
        if (m_LimitedSetTargetIndex <= 0) {
            m_SetTargetRpcRefreshAgent = true;
        } else {
            m_SetTargetRpcRefreshAgent = false;
        }

        // Decrement after preparing, so the callback's test against >= 0 tells whether another
        // chunk follows this one.
        m_LimitedSetTargetIndex--;
    }

    private void rpc_SetTargetCmdImpl() {
        if (m_SetTargetLastHBA != null) {
            if (m_LimitedSetTargetDataEntries.length > 0) {
                TraceClient.traceAt(400, "NumLimitedEntries="
                        + m_LimitedSetTargetDataEntries.length
                        + ", ChunkIndex="
                        + m_LimitedSetTargetIndex
                        + ",\n First TID="
                        + m_LimitedSetTargetDataEntries[0].getTargetID()
                        + ",\n ChapEntriesNum="
                        + m_SetTargetLastHBA.getCHAPEntriesChanged().length
                        + ", m_SetTargetRpcRefreshAgent="
                        + m_SetTargetRpcRefreshAgent);
            } else {
                TraceClient.traceAt(400, "NumLimitedEntries="
                        + m_LimitedSetTargetDataEntries.length
                        + ", ChunkIndex="
                        + m_LimitedSetTargetIndex
                        + ",\n ChapEntriesNum "
                        + m_SetTargetLastHBA.getCHAPEntriesChanged().length
                        + ", m_SetTargetRpcRefreshAgent="
                        + m_SetTargetRpcRefreshAgent);
            }
        }
        // Converts the current chunk, its options and the HBA into the RPC request structure.
        SetDeviceEntryV3 setTargetDataRequest = m_Xforms
                .getRPC_SetDeviceEntryV3(m_SetTargetLastHBA,
                        m_LimitedSetTargetDataEntries,
                        m_LimitedSetTargetDataOptions);

        if (setTargetDataRequest != null) {
            // Kept so the success callback can inspect which entries this chunk held.
            m_SetTargetLastDataRequest = setTargetDataRequest;

            // Only the last chunk lets the agent refresh
            if (m_SetTargetRpcRefreshAgent) {
                // 0 lets the agent refresh after this call; 1 tells it to skip the refresh.
                setTargetDataRequest.iSkipRefreshFlags = 0;
            } else {
                setTargetDataRequest.iSkipRefreshFlags = 1;
            }

            String Hostname = "N/A";
            if (m_SetTargetLastHBA != null) {
                Hostname = m_SetTargetLastHBA.getiSCSIAdapter().getHost()
                        .getHostName();
            }
            TraceClient.traceAt(500, "Posting RPC setTargetDataV3() - " + Hostname);
            // Set just before posting and cleared in either callback path.
            m_SetTargetRequestPending = true;

            MainEntryPoint.getService().setiSCSITargetData(Hostname,
                    setTargetDataRequest, m_CallbackSetTarget);
        } else {
            // If the request cannot be built, nothing is posted and the pending flag is left as it
            // was.
            Window.alert("Error preparing data for set operation.");
        }
    }

    /**
     * Chooses the credentials for the set-target request, then sends the first chunk.
     */
    private class SecurityContextIssueRequestSetTarget implements IssueRequest {

        SecurityContextIssueRequestSetTarget() {
        }

        @Override
        public void issueRequest() {
            String testString = iUtils.stripCharsNoNull(new String(m_FCSecurity.acPassword)).trim();
            if (m_SetTargetLastHBA != null) {
                // A password saved for the host takes precedence over the one held in
                // m_FCSecurity.
                FullHost fHost = m_SetTargetLastHBA.getHost().getFullHost();
                if ((fHost != null) && fHost.isSecuritySet(0)) {
                    TraceClient.traceAt(500, "SecurityContextIssueRequestSetTarget: Using Configured/Saved Password");
                    m_Security = fHost.getSecurity();
                } else if (testString.length() <= 0) {
                    TraceClient
                            .traceAt(500, "SecurityContextIssueRequestSetTarget: No valid Password available and cancelled input");
                    Window.alert("Entered password is not a valid password.");
                    return;
                }

                // Start sending with the first chunk; the callback sends the rest
                updateSetTargetLimitedEntries();
                rpc_SetTargetCmdImpl();
            }
        }
    }

    private boolean m_SetInterTargetRequestPending = false;
    private HBA m_SetInterTargetLastHBA = null;
    private iSCSIGwtRpcResponse m_SetInterTargetLastCallingFunction = null;
    private SetDeviceEntryV3 m_InterTargetLastDataRequest = null;
    private DevDBEntry[] m_InterTargetDataEntries = null;
    private int[] m_InterTargetDataOptions = null;
    private AsyncCallback m_CallbackInterTarget = null;
    private iSCSIPasswordDialog m_SetInterTargetPassworddlg;

    /**
     * Sends entries to the agent for interactive discovery and returns -1 at once. The discovered
     * targets and final status reach the caller through the callback with call type 60.
     */
    public int RPC_InteractiveSendTarget(DevDBEntry[] entries, int[] options, HBA hba, iSCSIGwtRpcResponse callingFunction) {

        int returnStatus = -1;

        m_SetInterTargetLastHBA = hba;
        m_FCHost = hba.getiSCSIAdapter().getHost();
        m_SetInterTargetLastCallingFunction = callingFunction;

        m_InterTargetDataEntries = new DevDBEntry[entries.length];
        System.arraycopy(entries, 0, m_InterTargetDataEntries, 0, entries.length);

        m_InterTargetDataOptions = new int[options.length];
        System.arraycopy(options, 0, m_InterTargetDataOptions, 0, options.length);

        // The copies above are still made when a request is pending; the new request itself is not
        // sent.
        if (m_SetInterTargetRequestPending) {
            return returnStatus;
        }

        AsyncCallback callbackInterTarget = new AsyncCallback() {

            @Override
            public void onSuccess(Object result) {

                String Hostname = getHostName();
                m_SetInterTargetRequestPending = false;
                DeviceListV3 devlist = (DeviceListV3) result;
                TraceClient.traceAt(500, "Response InteractiveSendTarget() - " + Hostname);

                int returnStatus;
                // Only status 0 counts as success here, even when other values would pass
                // isGoodStatus().
                if ((devlist != null) && (devlist.value != null) && (devlist.value.status != null)
                        && isGoodStatus(devlist.value.status) && (devlist.value.status.iStatus == 0)) {
                    // Replace the in-process discovered list with the returned targets
                    DevDBEntryList discoveredDDBs = m_SetInterTargetLastHBA
                            .getInProcessDiscoveredTargetList();
                    // The in-process discovered list is emptied and refilled from the reply, so it
                    // holds only the targets from this response.
                    discoveredDDBs.clear();

                    DeviceEntryV3 thisRpcDDBEntry = devlist.value;
                    int index = 0;
                    while (thisRpcDDBEntry != null) {
                        // Each returned RPC entry is converted and appended in reply order.
                        DevDBEntry thisEntry = m_Xforms.RPC_DeviceEntryV32DevDBEntry(thisRpcDDBEntry);
                        discoveredDDBs.add(thisEntry);

                        TraceClient.traceAt(500, "Interactive Send Target Discovered Target " + index + ") IP Address: "
                                + thisEntry.getNodeInfo().getTargetIPAddress().toString() + ", iSCSI Name: "
                                + thisEntry.getNodeInfo().getiSCSIName() + ", Port#: "
                                + thisEntry.getDeviceEntry().getPortNumber() + ", Target Portal Group ID: "
                                + thisEntry.getTargetPortalGroupID());

                        index++;
                        thisRpcDDBEntry = thisRpcDDBEntry.next;
                    }
                    returnStatus = devlist.value.status.iStatus;
                } else {
                    TraceClient
                            .traceAt(100,
                                    "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, Failed Status or null return ");

                    if ((devlist != null) && (devlist.value != null) && (devlist.value.status != null)) {
                        if (devlist.value.status.iStatus < 0) {
                            RPC_processStatus(devlist.value.status, true, null);
                            returnStatus = devlist.value.status.iStatus;
                        } else {
                            // A non-negative status other than 0, or a missing reply, is reported
                            // with this fixed status value.
                            returnStatus = 536871021;
                        }
                    } else {
                        returnStatus = 536871021;
                    }
                }

                iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                respObj.setStatus(returnStatus);
                respObj.setRPC_CallType(60);
                m_SetInterTargetLastCallingFunction.iSCSIGwtResponse(respObj);
            }

            @Override
            public void onFailure(Throwable caught) {
                m_SetInterTargetRequestPending = false;

                TraceClient
                        .traceAt(100,
                                "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.GetTargetParametersV3, null return ");
                iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                // A transport failure is reported with status 1. Unlike the set-target path, the
                // calling function is used here without a null check.
                respObj.setStatus(1);
                respObj.setRPC_CallType(60);
                m_SetInterTargetLastCallingFunction.iSCSIGwtResponse(respObj);
            }
        };

        // Save a copy
        m_CallbackInterTarget = callbackInterTarget;

        // Issue the request within the security context
        SecurityContextIssueRequestInterTarget ir = new SecurityContextIssueRequestInterTarget();
        if (m_SetInterTargetLastHBA != null) {
                ir.issueRequest();
        }

        // Discovered targets are filled in later by the callback if successful
        return returnStatus;
    }
}
