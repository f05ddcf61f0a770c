package com.rennemex.qms.hba.gwt.client.iscsi.host;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.RPCWaitFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PLoopBackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSequenceNumbers;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.ResetAdapterRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RestoreDefaultRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.SetAdapterRequestV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;

import java.io.Serializable;

/**
 * Interface presentation and IO handling definitions.
 */
public class RpcHost extends ConfigurationManager implements Serializable {    
    private RpcDataTranforms m_Xforms = null;
    // Maximum wait for a blocking RPC call.
    protected static long MAX_RPC_FUNCTION_WAIT;
    // **************************** Loop Back Operation ***********************

    private boolean m_LoopbackRequestPending = false;        // True if a loopback operation is pending
    private iSCSIGwtRpcResponse m_LoopbackOperationLastCallingFunction = null; //Last calling interface

    public int RPC_LoopbackOperationCmd(HBA hba,
                                        final iSCSIGwtRpcResponse callingFunction) {
        int errorReturn = 0;
        // The caller is recorded before the pending check, so a rejected second call still
        // replaces the callback target and the in-flight reply goes to the newest caller.
        m_LoopbackOperationLastCallingFunction = callingFunction;
        // Only one loopback may be in flight; a second call returns -1 without posting anything.
        if (m_LoopbackRequestPending) {
            errorReturn = -1;
            return errorReturn;
        }

        final AsyncCallback callbackGetDiagLoopbackCmd = new AsyncCallback() {
            // This field shadows the method's errorReturn; results set here never reach the
            // method's return value.
            int errorReturn = 0;

            public void onSuccess(Object result) {
                m_LoopbackRequestPending = false;

                final PLoopBackTestResult loopbackResult = (PLoopBackTestResult)result;
                TraceClient.traceAt(500,
                        "Response PLoopBackTestResult() - " + getHostName());
                if (loopbackResult != null && loopbackResult.value != null && loopbackResult.value.status != null) {
                    if (isGoodStatus(loopbackResult.value.status)) {
                        // On good status the caller receives the adapter's iLoopBackStatus as its
                        // status; a bad status maps to -1.
                        this.errorReturn = loopbackResult.value.iLoopBackStatus;
                    } else {
                        this.errorReturn = -1;
                    }

                    RPC_processStatus(loopbackResult.value.status, true, null);

                    TraceClient.traceAt(500, "Loopback Command Results: \n" +
                            "  iLoopBackStatus: " + loopbackResult.value.iLoopBackStatus + "\n" +
                            "  acDiagnosticResultData:  " + new String(loopbackResult.value.acDiagnosticResultData).trim() + "\n" +
                            "  Status:      " + loopbackResult.value.status.iStatus + "\n" +
                            "  acStatus:    " + new String(loopbackResult.value.status.acStatus).trim() + "\n" +
                            "  SuccessCount:    " + loopbackResult.value.iReserved1 + "\n" +
                            "  FailCount:    " + loopbackResult.value.iReserved2 + "\n");
                } else {
                    TraceClient.warn("Null value return from the Diagnostics Loopback Command");

                    this.errorReturn = -1;
                }


                // A null result sends no callback at all, so the caller waits for nothing in that
                // case.
                if (m_LoopbackOperationLastCallingFunction != null && loopbackResult != null) {
                    iSCSIGwtRpcResponseObj thisResponse = new iSCSIGwtRpcResponseObj();
                    thisResponse.setReturnObject(loopbackResult.value);
                    thisResponse.setStatus(this.errorReturn);
                    // Call type 28 tags loopback responses for the receiver.
                    thisResponse.setRPC_CallType(28);
                    m_LoopbackOperationLastCallingFunction.iSCSIGwtResponse(thisResponse);
                } else {
                    TraceClient.traceAt(100,
                            "NULL Callback and Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.DiagnosticsLoopBack, Failed Status or null return ");

                }
            }

            public void onFailure(Throwable caught) {
                m_LoopbackRequestPending = false;

                TraceClient.traceAt(100,
                        "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.DiagnosticsLoopBack, null return ");

                if (m_LoopbackOperationLastCallingFunction != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setRPC_CallType(28);
                    // Transport failure is reported as status 1, unlike -1 for a bad or empty
                    // reply.
                    respObj.setStatus(1);
                    m_LoopbackOperationLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        TraceClient.traceAt(500, "Posted DiagnosticsLoopBack() - " + getHostName());
        DiagnosticsParameter diagParamRequest = RpcDataTranforms.getRPC_diagLoopbackParms(hba);
        // The pending flag is set just before posting; both onSuccess and onFailure clear it, so a
        // lost reply would block every later loopback.
        m_LoopbackRequestPending = true;
        MainEntryPoint.getService().sendiSCSILoopBackDiag(getHostName(), diagParamRequest, callbackGetDiagLoopbackCmd);
        // The reply is asynchronous, so this is always 0 once posted; the loopback result reaches
        // the caller only through the callback.
        return errorReturn;
    }

    public void RPC_CancelDiagnostic(DiagnosticsParameter stopParameters, int diagnosticType) {
        // Not implemented.
    }

    public boolean RPC_ResetAdapterCmd(HBA hba, Object statusAfterAlarmOperation) {
        boolean errorReturn = true;

        TraceClient.traceAt(500, "Posted ResetAdapter() - " + getHostName());
        // Blocking call: waits up to MAX_RPC_FUNCTION_WAIT for the reset reply.
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);
        ResetAdapterRequest resetAdapterRequest = RpcDataTranforms.
                getRPC_ResetAdapterRequest(hba);
        if (resetAdapterRequest != null) {
            final PSequenceNumbers psequenceNumbers = (PSequenceNumbers)
                    rpcWait.RPCWaitFunctionCall(this, MAX_RPC_FUNCTION_WAIT,
                            22,
                            2, (Object) resetAdapterRequest);

            TraceClient.traceAt(500, "Response ResetAdapter() - " + getHostName());
            // Any wait error or missing field counts as failure; the status is shown only when it
            // is present.
            if (rpcWait.getErrorState() || psequenceNumbers == null ||
                    psequenceNumbers.value == null || psequenceNumbers.value.status == null) {
                if (psequenceNumbers != null && psequenceNumbers.value != null &&
                        psequenceNumbers.value.status != null) {
                    RPC_processStatus(psequenceNumbers.value.status, true, null);
                } else {
                    TraceClient.warn("Null value return from the Reset HBA Command");
                }
                // On failure this operation-state bit is cleared on the HBA so it no longer shows
                // the reset as in progress.
                hba.clearOperationState(8192);
                errorReturn = true;
            } else { // keep the sequence numbers for the next up sequence.
                setSequenceNumbers(psequenceNumbers.value);
                errorReturn = false;
            }
        }
        // True means failure; a null request posts nothing and also returns true.
        return errorReturn;
    }

    private boolean m_RestoreDefaultsRequestPending = false;// True if a restore defaults operation is pending
    private iSCSIGwtRpcResponse m_RestoreDefaultsLastCallingFunction;

    /**
     * Posts a restore-defaults request for the HBA; the result is reported to callingFunction.
     *
     * @param hba The HBA to restore.
     * @param restoreRegionMask region mask, passed through.
     * @param restoreDetailMask detail mask, passed through.
     * @param restoreDetailMask2 second detail mask, passed through.
     * @param version request version.
     * @param callingFunction Who to call back when the status is back.
     * @return 0 if posted, -1 if a request is already pending.
     */
    public int RPC_restoreDefaultsCmd(HBA hba, Object statusAfterAlarmOperation,
                                      /* These are command type data masks, and pass straight through.*/
                                      int restoreRegionMask, int restoreDetailMask, int restoreDetailMask2,
                                      short version,
                                      final iSCSIGwtRpcResponse callingFunction) {
        int errorReturn = 0;
        // As with loopback, the caller is replaced even when the call is rejected as pending.
        m_RestoreDefaultsLastCallingFunction = callingFunction;
        if (m_RestoreDefaultsRequestPending) {
            errorReturn = -1;
            return errorReturn;
        }
        final AsyncCallback callbackRestoreDefaults = new AsyncCallback() {
            public void onSuccess(Object result) {
                m_RestoreDefaultsRequestPending = false;
                final PSequenceNumbers psequenceNumbers = (PSequenceNumbers) result;
                TraceClient.traceAt(500,
                        "Response iqlremote.RestoreDefaults() - " + getHostName());

                int statusReturn = 0;

                if (psequenceNumbers != null && psequenceNumbers.value != null &&
                        psequenceNumbers.value.status != null) {
                    if (isGoodStatus(psequenceNumbers.value.status)) {
                        setSequenceNumbers(psequenceNumbers.value);
                        statusReturn = 0;
                    } else {
                        RPC_processStatus(psequenceNumbers.value.status, true, null);
                        // A bad status is passed to the caller as its raw iStatus; 0 means
                        // success.
                        statusReturn = psequenceNumbers.value.status.iStatus;
                    }

                } else {
                    statusReturn = -1;
                    TraceClient.warn("Null value return from the Save HBA Command");
                }

                // A null result gives no callback.
                if (m_RestoreDefaultsLastCallingFunction != null && psequenceNumbers != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(statusReturn);
                    respObj.setReturnObject(psequenceNumbers.value);
                    // Call type 44 tags restore-defaults responses.
                    respObj.setRPC_CallType(44);
                    m_RestoreDefaultsLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            public void onFailure(Throwable caught) {
                m_RestoreDefaultsRequestPending = false;
                if (m_RestoreDefaultsLastCallingFunction != null) {
                    TraceClient.traceAt(100,
                            "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.SaveConfigurationV3, null return ");

                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(44);
                    m_RestoreDefaultsLastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        TraceClient.traceAt(500, "Posted iqlremote.RestoreDefaults() - " + getHostName());
        RestoreDefaultRequest restoreAdapterDefaultRequest = m_Xforms.getRPC_RestoreDefaultRequest(hba,
                restoreRegionMask, restoreDetailMask, restoreDetailMask2,  version);
        // A null request posts nothing and leaves the flag clear, yet still returns 0, so the
        // caller cannot tell it apart from a posted request.
        if (restoreAdapterDefaultRequest != null) {
            m_RestoreDefaultsRequestPending = true;
            MainEntryPoint.getService().cmdiSCSIRestoreDefaults(getHostName(),
                    restoreAdapterDefaultRequest, callbackRestoreDefaults);

        }
        return errorReturn;
    }

    private boolean m_SaveAllHBARequestPending = false;// True if a saveAllHBA operation is pending
    private HBA m_SaveAllHBALastHBA = null;
    private iSCSIGwtRpcResponse m_SaveAllHBALastCallingFunction;

    /**
     * Default save: reset the HBA, no ACB save, refresh the agent.
     */
    public boolean RPC_SaveAllHBAOperationCmd(HBA hba, boolean setiSCSIDefault,
                                              final iSCSIGwtRpcResponse callingFunction) {
        return RPC_SaveAllHBAOperationCmd(hba, setiSCSIDefault,
                null, // statusAfterAlarmOperation
                true, // rpcResetHBA
                false, // saveACB
                true,  // rpcRefreshAgent
                callingFunction);
    }

    public boolean RPC_SaveAllHBAOperationCmd(HBA hba, boolean setiSCSIDefault,
                                              Object statusAfterAlarmOperation, boolean rpcResetHBA,
                                              boolean saveACB, boolean rpcRefreshAgent,
                                              final iSCSIGwtRpcResponse callingFunction) {
        // The HBA and caller are stored before the pending check, so a rejected call still
        // redirects the in-flight reply and its host name.
        m_SaveAllHBALastHBA = hba;
        m_SaveAllHBALastCallingFunction = callingFunction;
        boolean errorReturn = false;
        // Unlike the int variants, this returns true when a save is already pending and false when
        // posted.
        if (m_SaveAllHBARequestPending) {
            errorReturn = true;
            return errorReturn;
        }

        final AsyncCallback callbackSaveAllHBA = new AsyncCallback() {
            public void onSuccess(Object result) {
                m_SaveAllHBARequestPending = false;
                final PSequenceNumbers psequenceNumbers = (PSequenceNumbers) result;
                 String hostname = "N/A";
                // The host name comes from the most recently stored HBA, which may differ from the
                // one this request was built for.
                if (m_SaveAllHBALastHBA != null) {
                    hostname = m_SaveAllHBALastHBA.getiSCSIAdapter().getHost().getHostName();
                }

                TraceClient.traceAt(500,
                        "Response SaveAllHBA() - " + hostname);
                int statusReturn;
                if (psequenceNumbers != null && psequenceNumbers.value != null &&
                        psequenceNumbers.value.status != null) {
                    if (isGoodStatus(psequenceNumbers.value.status)) {
                        setSequenceNumbers(psequenceNumbers.value);
                        // Success passes the raw iStatus through rather than a fixed 0.
                        statusReturn = psequenceNumbers.value.status.iStatus;
                    } else {
                        RPC_processStatus(psequenceNumbers.value.status, true, null);
                        statusReturn = psequenceNumbers.value.status.iStatus;
                    }
                } else {
                    TraceClient.warn("Null value return from the Save HBA Command");
                    statusReturn = -1;
                }

                if (m_SaveAllHBALastCallingFunction != null && psequenceNumbers != null) {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(statusReturn);
                    respObj.setReturnObject(psequenceNumbers.value);
                    // Call type 57 tags save-all responses.
                    respObj.setRPC_CallType(57);
                    m_SaveAllHBALastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }

            public void onFailure(Throwable caught) {
                m_SaveAllHBARequestPending = false;
                if (m_SaveAllHBALastCallingFunction != null) {
                    TraceClient.traceAt(100,
                            "Response to com.rennemex.qms.hba.gwt.client.rpc.iscsi.iqlremote.SaveConfigurationV3, null return ");

                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();
                    respObj.setStatus(1);
                    respObj.setRPC_CallType(57);
                    m_SaveAllHBALastCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        };

        TraceClient.traceAt(500, "Posted saveConfigurationV3() - " + getHostName());
        // The request is dereferenced directly below, so it must not be null here.
        SetAdapterRequestV3 setAdapterRequestV3 = m_Xforms.getRPC_SetAdapterRequestV3(hba, setiSCSIDefault, saveACB);
        if (rpcRefreshAgent) {
            // 0 keeps the agent refresh; 1 skips it.
            setAdapterRequestV3.iSkipRefreshFlags = 0;
        } else {
            /* Agent refresh is skipped when SaveAllHBA
            * was called with rpcRefreshAgent == false */
            setAdapterRequestV3.iSkipRefreshFlags = 1;
        }
        // No reset when the BIOS requires reset protection.
        if (hba != null && rpcResetHBA && hba.getSuperHBA().getResetProtectBiosRequired()) {
            rpcResetHBA = false;
        }
        // Without a reset, either requested or suppressed by BIOS reset protection, the commit
        // value is 2; otherwise the value from the transform is kept.
        if (rpcResetHBA == false) {
            setAdapterRequestV3.iCommitValue = 2;
        }
        // ACB save option follows saveACB, except when committing without a reset.
        setAdapterRequestV3.iACBInitFWSaveOption = (saveACB) ? 1 : 0;
        // A reset-free commit (iCommitValue 2) always sends ACB save option 0, even when saveACB
        // is true; this runs after the reset decision above, so it sees the final commit value.
        if (setAdapterRequestV3.iCommitValue == 2
                && saveACB) {
            setAdapterRequestV3.iACBInitFWSaveOption = 0;
        }


        // The request is addressed to the stored HBA's host, or "N/A" when hba is null, not to
        // getHostName().
        String hostname = "N/A";
        if (m_SaveAllHBALastHBA != null) {
            hostname = m_SaveAllHBALastHBA.getiSCSIAdapter().getHost().getHostName();
        }

        TraceClient.traceAt(500, "Response saveConfigurationV3() - " + getHostName());

        // The flag is set only right before posting; both callbacks clear it.
        m_SaveAllHBARequestPending = true;
        MainEntryPoint.getService().setiSCSIHBAData(hostname, setAdapterRequestV3, callbackSaveAllHBA);
        return errorReturn;
    }

    /**
     * Method      boolean RPC_processStatus(Status status, boolean popupMessage,
     *                   HostRpcReturnStatus rpcReturnStatus)
     * Processes the status with the hostname included.
     *
     * @param    status
     * @param    popupMessage
     * @param    rpcReturnStatus
     */
    public boolean RPC_processStatus(Status status, boolean popupMessage, HostRpcReturnStatus rpcReturnStatus) {
        // The trailing true selects the variant that includes the host name in the processed
        // status.
        return RPC_processStatus(status, popupMessage, rpcReturnStatus, true);
    }

    
}
