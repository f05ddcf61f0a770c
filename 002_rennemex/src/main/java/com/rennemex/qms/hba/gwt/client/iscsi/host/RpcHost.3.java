package com.rennemex.qms.hba.gwt.client.iscsi.host;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.RPCWaitFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponseObj;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.util.ConfigurationManager;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.DriverVersionRequest;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.HostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PHostInfo;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.RefreshConfigurationParams;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.Status;

import java.io.Serializable;

/**
 * Suppresses raw-type warnings for the whole class; the RPC helper calls below pass untyped
 * values.
 */
@SuppressWarnings( value =
{   "rawtypes"})
public class RpcHost extends ConfigurationManager implements Serializable
{

    private FullHost m_FullHost = null;

    protected static   long                    MAX_RPC_FUNCTION_WAIT;

    /**
     * RPC_processStatus - This function will perform known pre-processing on status data intrinsic to all
     * iSCSI/iQL RPC communication.
     * 
     * parameters:
     *  status  - Status Structure from the RPC response.
     *  popupMessage - if true will provide a popup window with error.
     *  rpcReturnStatus - return status information about the error.
     *  includeHostname - if true the host name is appended to the returned message text.
     * 
     * @return - setup as follows:
     *              true  - if error is detected in response from RPC call, or issue is detected during pre-processing
     *              false - if status is a healthy response from RPC call completed successfully.
     */
    public boolean RPC_processStatus(Status status, boolean popupMessage, HostRpcReturnStatus rpcReturnStatus, boolean includeHostname)
    {
        // Starts as an error so that a null status, which returns early, reports failure. Only the
        // success codes clear this flag.
        boolean            errorReturn  = true;
        String             errorBoxTitle = "";
        String errorString;
        
        // A null status is only traced and optionally alerted. It never reaches the dialog or
        // rpcReturnStatus, so a caller's rpcReturnStatus keeps whatever values it held before.
        if (status == null)
        {
            errorString = "Unknown RPC Com Error, Null Status Returned! \n";

            TraceClient.warn(errorString);

            if (popupMessage) {Window.alert(errorString);}

            return (errorReturn);
        }

        switch (status.iStatus)
        {
            // Both 0 and 2 count as success. For these codes errorReturn becomes false, so no
            // dialog is shown even when popupMessage is true.
            case 0:
            case 2:

                errorString = "Command Operation, Successful";
                errorReturn = false;


                break;

            // A failure that carries text from the agent shows that trimmed text. When acStatus is
            // null, empty or only whitespace, a generic message is used instead.
            case -1:

                String returnMessage = null;
                if(status.acStatus != null)
                    returnMessage = new String (status.acStatus);

                if((returnMessage != null)&&(returnMessage.trim().length() > 0)){
                    errorString = returnMessage.trim();
                }else{
                    errorString = "RPC Command Operation, Failed";
                }
                
                errorBoxTitle = "Operation Failed";


                break;

            case -2:

                errorString = "RPC Command Operation, Conflict with another RPC Command Operation";
                errorBoxTitle = "Operation Failed";


                break;

            // An invalid password drops the security stored on the host, so the next request
            // cannot reuse the rejected credentials.
            case -3:
                m_FullHost.setSecurity(null);
                errorString = iSCSIConstants.getMsgString("iscsi.operation.failure.invalid_pwd");
                errorBoxTitle = iSCSIConstants.getMsgString("iscsi.message_box.invalid_password");
                break;

            case -4:

                errorString = "Invalid System Administrator Authentication Information for Remote System Entered";
                errorBoxTitle = "Invalid Password";


                break;

            case -17:

                errorString = "HBA is currently resetting";
                errorBoxTitle = "HBA Resetting";


                break;

            case -15:

                // This code and -9 turn off the popup. They are still reported as errors through
                // the return value and rpcReturnStatus.
                errorString = iSCSIConstants.getMsgString("isci.rpchost.noHostInfo.message");
                errorBoxTitle = iSCSIConstants.getMsgString("isci.rpchost.noHostInfo.title");
                popupMessage = false;


                break;

            case -13:

                errorString = "Unable To Locate Old Target";
                errorBoxTitle = "Target Not Found";


                break;

            case -14:

                errorString = "Unable To Locate New Target";
                errorBoxTitle = "Target Not Found";


                break;

            case -5:

                errorString = "Command Failed, Adapter Currently in Diagnostics Mode";
                errorBoxTitle = "Diagnostics";


                break;

            case -9:

                errorString = "Unable to Connect to Host Selected";
                errorBoxTitle = "Host Not Found";
                popupMessage = false;


                break;

            case -16:

                errorString = iSCSIConstants.getMsgString("isci.rpchost.hbaUnavailable.message");
                errorBoxTitle = iSCSIConstants.getMsgString("isci.rpchost.hbaUnavailable.title");


                break;

            case -8:

                errorString = "Unable to Connect to Target Selected";
                errorBoxTitle = "Target Not Found";


                break;

            case -7:

                errorString = "Unable to Connect to Target Selected";
                errorBoxTitle = "Target Not Found";


                break;

            case -6:

                errorString = "Unable to Connect to Adapter Selected";
                errorBoxTitle = "Adapter Not Found";


                break;

            case -10:

                errorString = "Unable to Connect to Path Selected";
                errorBoxTitle = "Path Not Found";


                break;

            case -11:

                errorString = "No Persistent Entries Found";
                errorBoxTitle = "Entries Not Found";


                break;

            case -12:

                errorString = "Selected Feature Not Currently Implemented";
                errorBoxTitle = "Not Implemented";


                break;

            // These large codes are matched as exact values, one message each; nearby values not
            // listed fall through to the default case. Codes 536871202 and 536871204 share the
            // same message text.
            case 536871184:
                errorString = "Unable to update firmware/flash on this adapter";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871185:
                errorString = "Error encountered, flash file does not match this card because of unknown device type.";
                errorBoxTitle = "Flash Update Error";
                break;
            
            case 536871186:
                errorString = "Error encountered, flash file does not match this card because of unknown chip type.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871187:
                errorString = "Error encountered allocating sufficent memory for the flash update operation.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871188:
                errorString = "Error encountered. This flash file is not valid for this card.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871189:
                errorString = "Error encountered, the flash image file ILT signature does not match this card.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871190:
                errorString = "Error encountered, flash image file has an invalid signature.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871191:
                errorString = "Error encountered modifying flash image.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871192:
                errorString = "Error encountered validating flash image. Either file image does not match card or it is not a valid flash image file.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871193:
                errorString = "Error encountered updating boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
            
            case 536871200:
                errorString = "Error encountered updating pegtune region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            // This code is still treated as an error, so it pops up whenever popupMessage is true,
            // but with a message title instead of an error title.
            case 536871201:
                errorString = "FW/Flash Update has not been activated with OS reboot or card reset.";
                errorBoxTitle = "Flash Update Message";
                break;
                
            case 536871202:
                errorString = "Error encountered, VPD data is not valid.";
                errorBoxTitle = "Flash Update Error";
                break;
            
            case 536871203:
                errorString = "Error encountered, VPD region of flash is blank.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871204:
                errorString = "Error encountered, VPD data is not valid.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871205:
                errorString = "Error encountered reading VPD region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
              
            case 536871206:
                errorString = "Error encountered, VPD region checksum is not valid.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871207:
                errorString = "Error encountered reading adapter's FLT region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871208:
                errorString = "Error encountered updating boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871209:
                errorString = "Error encountered updating CRB Init region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871216:
                errorString = "Error encountered updating NIC boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871217:
                errorString = "Error encountered updating iSCSI boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
            
            case 536871218:
                errorString = "Error encountered updating FCoE boot code region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871219:
                errorString = "Error encountered updating FW region of flash.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871220:
                errorString = "FW flash is corrupt with a bad ILT record.";
                errorBoxTitle = "Flash Update Error";
                break;
                
            case 536871221:
                errorString = "FW flash file does not match this adapter's chip version.";
                errorBoxTitle = "Flash Update Error";
                break;

            // An unlisted code shows both the number and the agent's trimmed text, so unexpected
            // values can be identified from the dialog or trace.
            default:

                errorString = "Unknown Client Server Communication Error! \n   Value: " + status.iStatus + "\n" + "   Message: " + new String(status.acStatus).trim();
                errorBoxTitle = "RPC Error";


                TraceClient.warn(errorString);

                break;
        }

        // Keeps the message without the host prefix. rpcReturnStatus gets this bare text and adds
        // the host only when includeHostname is set, so the host never appears twice.
        String errorString2 = errorString;

        // The dialog and trace text always start with the host name, for example "host1: Unable To
        // Locate New Target".
        errorString = getHostName() + ": " + errorString;

        TraceClient.traceAt(500, "RPC Status Info:" +
                       "\n" + "  Status:   " + status.iStatus + "  acStatus: " + new String(status.acStatus).trim() + 
                       "  Message:  " + errorString + "\n");
        
        // A dialog needs both an error and popupMessage. Some cases above force popupMessage to
        // false regardless of what the caller passed.
        if ((errorReturn) && (popupMessage))
        {
            iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), errorString, errorBoxTitle, 2);
        }

        // rpcReturnStatus is optional. When it is given, all three fields are overwritten on every
        // call that gets past the null-status check, including success.
        if (rpcReturnStatus != null)
        {
                rpcReturnStatus.setErrorReturned(errorReturn);
            
                if (includeHostname)
                    rpcReturnStatus.setMessageBoxText(errorString2 + "\n Host: " + getHostName());
                else
                    rpcReturnStatus.setMessageBoxText(errorString2);
                
                rpcReturnStatus.setMessageBoxTitle(errorBoxTitle);
        }

        return (errorReturn);
    }

    // ------------ Remote Procedure Calls --------------------------------------------------------------------------------

    private boolean              m_GetHostInfoRequestPending         = false;
    // Only one caller is held per request type. It is replaced on each new request, and the
    // callbacks report to whichever caller is stored when the response arrives.
    private iSCSIGwtRpcResponse  m_GetHostInfoCallingFunction;

    /**
     * RPC_GetiSCSIHostInfo() - Remote Procedure Call to asynchronously request host information from the server. 
     *
     * @param callingFunction - An iSCSIGwtRpcResponse type function thats method: iSCSIGwtResponse will be called with
     *                          information indicating the response is complete.
     * 
     * @return - false; the RPC call is issued, or skipped when a request is already pending.
     */

    public boolean RPC_GetiSCSIHostInfo(iSCSIGwtRpcResponse callingFunction)
    {
         // ---- Check for conditions for error return from this function before issuing RPC call ---
        boolean errorReturn  = false;

        // Only one host-info request may be in flight. A second call while one is pending is
        // dropped silently: it returns false, the same as a successful post, and its
        // callingFunction is never notified.
        if (m_GetHostInfoRequestPending)
        {
            return (errorReturn);
        }

        errorReturn = false;

        // Stored before the request is posted, so the callback finds the caller in place.
        m_GetHostInfoCallingFunction = callingFunction;

        AsyncCallback<HostInfo> callbackGetHostInfo = new AsyncCallback<HostInfo>()
        {
            public void onSuccess(HostInfo result)
            {
                // Cleared first, so a new request can be posted from inside the caller's response
                // handler.
                m_GetHostInfoRequestPending = false;

                boolean errorReturn;

                // The result is wrapped so processHostInfo can receive the host info by holder.
                // Setting the holder's value to null marks the data as unusable.
                PHostInfo phostData = new PHostInfo();

                phostData.value = result;

                if (phostData.value != null)
                {
                    errorReturn = false;

                    // An unreachable host delivers no usable host information
                    if ((phostData.value.status != null) && (phostData.value.status.iStatus == -9))
                    {
                        errorReturn = true;
                        // Clearing the value makes processHostInfo and the caller both see no host
                        // info, even though the server answered.
                        phostData.value = null;
                    }
                }
                else
                {
                    errorReturn = true;
                }

                // The host model is updated before the caller is told, so the caller can read the
                // new configuration while handling the response.
                m_FullHost.processHostInfo(phostData, null);

                TraceClient.traceAt(500, "Response RPC_GetHostInfo() - " + getHostName() + ",  Error= " + errorReturn);

                int statusReturn;

                if (errorReturn)
                {
                    // Callers get 0 on success and -1 when data is missing or the host was
                    // unreachable. onFailure uses 1 instead, which tells a transport failure apart
                    // from a bad answer.
                    statusReturn = -1;
                }
                else
                {
                    statusReturn = 0;
                }

                // ---- Tell the calling function when to query the configuration scope for Host information ------------
                if (m_GetHostInfoCallingFunction != null)
                {
                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();

                    respObj.setStatus(statusReturn);
                    respObj.setReturnObject(phostData.value);
                    // Call type 5 marks this response as host info for callers that share one
                    // response handler.
                    respObj.setRPC_CallType(5);

                    m_GetHostInfoCallingFunction.iSCSIGwtResponse(respObj);
                }

            } // public void onSuccess(HostInfo result)

            public void onFailure(Throwable caught)
            {
                // The pending flag is cleared only inside this check. With no stored caller, it
                // stays set after a failure.
                if (m_GetHostInfoCallingFunction != null)
                {
                    m_GetHostInfoRequestPending = false;

                    TraceClient.traceAt(100, "Response to iqlremote.getHostInfo, null return ");

                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();

                    respObj.setStatus(1);
                    respObj.setRPC_CallType(5);

                    m_GetHostInfoCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        }; // AsyncCallback<HostInfo> callback

        // --- Remote Procedure Call for remote host agent for configuration information --- 
        TraceClient.traceAt(500, "Posted iSCSIGetHostInfo() - " + getHostName());

        // Set just before posting, so the early return above only triggers while this request is
        // outstanding.
        m_GetHostInfoRequestPending = true;

        MainEntryPoint.getService().iSCSIGetHostInfo(getHostName(), callbackGetHostInfo);

        return (errorReturn);
    } // public boolean RPC_GetiSCSIHostInfo()

    private boolean              m_RefreshConfigCmdRequestPending    = false;
    private iSCSIGwtRpcResponse  m_RefreshConfigCmdCallingFunction;
    
    public boolean RPC_RefreshConfigCmd(iSCSIGwtRpcResponse callingFunction)
    {
         // ---- Check for conditions for error return from this function before issuing RPC call ---
        boolean errorReturn  = true;

        if (m_RefreshConfigCmdRequestPending)
        {
            return (errorReturn);
        }

        errorReturn = false;
        
        m_RefreshConfigCmdCallingFunction = callingFunction;

        AsyncCallback<PStatus> callbackRefreshConfigCmd = new AsyncCallback<PStatus>()
        {
            public void onSuccess(PStatus result)
            {
                m_RefreshConfigCmdRequestPending = false;

                boolean errorReturn;

                PStatus pstatus = result;

                // Treated as an error when the response is missing or its status fails
                // isGoodStatus.
                if ((pstatus == null) || (isGoodStatus(pstatus.value) == false))
                {
                    errorReturn = true;
                }
                else
                {
                    errorReturn = false;
                }

                TraceClient.traceAt(500, "Response RefreshConfig() - " + getHostName() + ",  Error= " + errorReturn);

                int statusReturn;

                if (errorReturn)
                {
                    statusReturn = -1;
                }
                else
                {
                    statusReturn = 0;
                }

                // ---- Tell the calling function when to refresh the configuration scope for Host information ------------
                if (m_RefreshConfigCmdCallingFunction != null)
                {
                    // With a null response the caller is never notified, even though the pending
                    // flag has already been cleared.
                    if (pstatus != null)
                    {
                        iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();

                        respObj.setStatus(statusReturn);
                        respObj.setReturnObject(pstatus.value);
                        // Call type 23 identifies the refresh response to a shared handler.
                        respObj.setRPC_CallType(23);

                        m_RefreshConfigCmdCallingFunction.iSCSIGwtResponse(respObj);
                    }
                }
            }

            public void onFailure(Throwable caught)
            {
                if (m_RefreshConfigCmdCallingFunction != null)
                {
                    m_RefreshConfigCmdRequestPending = false;

                    TraceClient.traceAt(100, "Response to iqlremote.refreshConfiguration, null return ");

                    iSCSIGwtRpcResponseObj respObj = new iSCSIGwtRpcResponseObj();

                    respObj.setStatus(1);
                    respObj.setRPC_CallType(23);

                    m_RefreshConfigCmdCallingFunction.iSCSIGwtResponse(respObj);
                }
            }
        }; // AsyncCallback<PStatus> callback

        // --- Remote Procedure Call for remote host agent to refresh its configuration information --- 
        TraceClient.traceAt(500, "Posted RefreshConfig() - " + getHostName());

        // Set just before the call, matching the check at the top of this method.
        m_RefreshConfigCmdRequestPending = true;

        MainEntryPoint.getService().cmdiSCSIRefreshAgent(getHostName(), new RefreshConfigurationParams(), callbackRefreshConfigCmd);

        return (errorReturn);
    } // public boolean RPC_RefreshConfigCmd()
    
    // -------- Generic RPC Functions --------------------------------------------------------------------------------------------

    public String RPC_GetDriverVersionCmd (HBA hba, DriverVersionRequest DriverVersion, String driverName, String szDriverVersion)
    {
        
        System.out.println("RPC_GetDriverVersionCmd Driver Name: " + new String(DriverVersion.acDriverName));
        // Copies the driver name into the request's existing char array, keeping that array's
        // length as the limit.
        DriverVersion.acDriverName = RpcDataTranforms.string2CharArray(driverName, DriverVersion.acDriverName.length);

        // --- Synchronous Remote Procedure Call to the remote host agent for the driver version --- 
        TraceClient.traceAt(500, "Posted RPC GetDriverVersion() - " + getHostName());

        // This call blocks until the response arrives or MAX_RPC_FUNCTION_WAIT runs out. Its
        // result is checked through getErrorState as well as through the returned status.
        RPCWaitFunctions rpcWait = new RPCWaitFunctions(false);

        PStatus pstatus = (PStatus)rpcWait.RPCWaitFunctionCall (this, MAX_RPC_FUNCTION_WAIT, 32, 2, DriverVersion);
        
        // Used as the dialog text when no status value comes back.
        String responseString = "Invalid Status Returned";
        
        if ((rpcWait.getErrorState() == false)&& (pstatus !=null)&&(pstatus.value !=null))
        {
            responseString = new String(pstatus.value.acStatus);

            TraceClient.traceAt(500, "Get Driver Version Complete, message:  " + new String(pstatus.value.acStatus) + ".");

            // Only reassigns the local parameter, so the version reaches the caller only through
            // the return value. On failure the caller's original szDriverVersion is returned
            // unchanged.
            szDriverVersion = String.copyValueOf(pstatus.value.acStatus).trim();
            
            TraceClient.warn("Driver Version String from Agent = " + szDriverVersion);
            
        }
        else
        {
            String message = "";

            if ((pstatus !=null)&&(pstatus.value !=null))
            {
                responseString = new String(pstatus.value.acStatus);
                
                // An invalid password drops the stored security, the same as code -3 in
                // RPC_processStatus, and shows its own dialog in addition to the general error
                // dialog below.
                if (pstatus.value.iStatus == -3)
                {
                    m_FullHost.setSecurity(null);
                    iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), iSCSIConstants.getMsgString("iscsi.download.failure.invalid_pwd"), iSCSIConstants.getMsgString("iscsi.message_box.invalid_password"), 0);
                }

                message = "Get Driver Version Error - " +
                "\nrpcWait.getErrorState() : " + rpcWait.getErrorState() +
                "\n" + "pstatus: " + pstatus +  
                "\n" + "pstatus.value: " + pstatus.value +
                "\n" + "pstatus.value.acstatus: " + new String(pstatus.value.acStatus) +
                "\n" + "pstatus.value.status.iStatus: " + pstatus.value.iStatus;
            }
            else
            {
                message = "Get Driver Version Error - " +
                "\nrpcWait.getErrorState() : " + rpcWait.getErrorState() +
                "\n" + "Null Status Returned. ";
            }

            TraceClient.warn(message);


            // Every failure path ends in this dialog, with the agent's trimmed text when there is
            // any.
            iSCSISupportFunctions.instance().showMessageDialogWithSyncLater(iSCSISupportFunctions.instance().getMainWindow(), "Unable to get driver version.\n" +
                    responseString.trim(), "Get Driver Version", 0);
        }

        TraceClient.traceAt(500, "Response RPC GetDriverVersion() - " + getHostName() + " - " + responseString);

        return (szDriverVersion);
    } // public String RPC_GetDriverVersionCmd ()
    
    // Driver update is not performed here; always reports an error.
    public boolean RPC_UpdateDriverCmd(String filename, HBA hba, boolean userZip)
    {
        boolean errorReturn  = true;

        return (errorReturn);
    } // public boolean RPC_UpdateDriverCmd()    
    
    
    // Firmware image update is not performed here; always reports an error.
    public boolean RPC_UpdateFWImageCmd(String filename, int type, HBA hba, Object statusAfterAlarmOperation, HostRpcReturnStatus rpcReturnStatus)
    {
        boolean errorReturn  = true;

        return (errorReturn);
    } // public boolean RPC_UpdateFWImageCmd(filename, type, hba, statusAfterAlarmOperation, rpcReturnStatus)

    // Per-request state for a flash update, kept in the same pending-flag and stored-caller
    // pattern as the requests above.
    private boolean              m_UpdateFlashV2RequestPending      = false;
    private HBA                  m_UpdateFlashV2LastHBA             = null;
    private iSCSIGwtRpcResponse  m_UpdateFlashV2LastCallingFunction = null;


}
