package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.RestorePanel;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;

/**
 * The sole function of this class is to update driver on a given host.
 */
public class WizardDriverUpdateHandler implements IssueRequest, RestorePanel
{

    /**
     * Number of timer ticks allowed before the update is treated as finished. The counter is
     * checked after it is incremented, so with 3 the timeout fires on the fifth tick, about 500
     * seconds after the timer starts.
     */
    static int TIME_OUT_RETRIES = 3;  

    //Adapter whose driver is updated.
    Adapter m_Adapter = null;

    //Driver filename.
    String m_DriverFilename = null;

    //Type of host selection.
    int m_TypeHost = -1;

    //Name of file in archive.
    String m_DriverFinalFilename = null;

    //Host to talk to. (from IssueRequest)
    Host m_Host = null;

    //timer message while waiting for callback
    Timer m_TimerContinueMsg = null;
    /**
     * Count of timer ticks since the timer was created. Even values show the primary wait message
     * and odd values the secondary one. cleanUp sets it past TIME_OUT_RETRIES so the timeout
     * branch cannot fire again.
     */
    int m_Timing = 0;

    //Parent wizard status panel.
    SANNVRAMDriverWizardDialog.ConfigWizardStatusPanel m_ParentPanel = null;

    //securitycontext
    Security m_Security = null;

    //vendor name
    String m_VendorName = null;

    //the number of request handler issued to the server.
    private static int m_RequestCount = 0;  //number of request issue by the this wizard 

    /**
     * Shared by every handler instance, like m_RequestCount. All handlers count toward one total,
     * so the whole wizard is finished only when this value equals m_RequestCount.
     */
    private static int m_RequestProcessed = 0; //number of request with response.

    /**
     * Guards against handling the same request twice when both the timeout and the server response
     * arrive. Whichever comes first sets it, and the later one adds no second completion message.
     */
    boolean m_HasProcessedRequest = false; // set once a response or timeout has been handled

    //List containing the known subsystem IDs.
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

    /**
     * @param parent
     *        the parent wizard status panel.
     * @param adapter
     *        adapter pointer
     * @param driverFullFilename
     *        the fully qualified filename in archive
     * @param vendorName
     *        vendor name
     */
    public WizardDriverUpdateHandler(SANNVRAMDriverWizardDialog.ConfigWizardStatusPanel parent, Adapter adapter,
        String driverFullFilename, String vendorName)
    {
        //Set pointers.
        m_ParentPanel = parent;
        m_Adapter = adapter;
        m_DriverFilename = driverFullFilename;
        // The archive name starts out as the given filename. setDriverFinalFilename can replace it
        // before issueRequest sends it to the server.
        m_DriverFinalFilename = m_DriverFilename;

        m_VendorName = vendorName;
        if (m_Adapter != null)
        {
            // The host is taken from the adapter here and looked up again in sendRequest. A null
            // adapter leaves m_Host null, and issueRequest then returns early.
            m_Host = m_Adapter.getHost();
        }

        // if host is null then can't proceed further
        if (m_Host == null)
        {
            //Print error message.
            MainEntryPoint.getService().traceAt(400,
                "WizardDriverUpdateHandler/sendRequest host is null.  Exiting...", CallBackUtil.callBackTrace);
            // The handler is still constructed when the host is null. Only a trace is written
            // here, and issueRequest makes the later check.
            return;
        }
    } //<init>

    /**
     * Used to inform user operation in progress while waiting for callback.
     */
    public void sendRequest()
    {
        //Sanity check.
        if (m_ParentPanel == null)
        {
            //Print error message.
            MainEntryPoint.getService().traceAt(400,
                "WizardDriverUpdateHandler/sendRequest m_Adapter is null.  Exiting...", CallBackUtil.callBackTrace);
            return;
        }

        if (m_Adapter == null)
        {
            //Update status.
            m_ParentPanel.updateStatus("Unable to update driver: adapter is null while issuing request.", false);
            return;
        } //if adapter is null

        //Look up subsystem ID for adapter.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
            m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
        //If subsystem id can't be found then return.
        if (adapterSubSystemID == null)
        {
            //Update status.
            m_ParentPanel.updateStatus("Unable to update driver: adapterSubSystemID is null while issuing request.",
                false);
            return;
        }

        //Make sure that we have a valid filename.
        if ((m_DriverFilename == null) || (m_DriverFilename.length() <= 3))
        {
            //Update status.
            m_ParentPanel.updateStatus("Unable to update driver: driver file name is incorrect: " + m_DriverFilename,
                false);
            return;
        } //if we need to check the filename and it is invalid

        //Get host.
        m_Host = m_Adapter.getHost();
        if (m_Host == null)
        {
            //Update status.
            m_ParentPanel.updateStatus("Unable to update driver: host is null while issuing request.", false);
            return;
        }
        // Check if the host has security context.  If it does not, look to see if the user has put in a password to be used for this session
        if (m_Security == null)
        {
            // An explicitly set security context is kept. Otherwise the host's context is used,
            // and failing that, the password the user entered for this host in the parent panel's
            // map is used.
            m_Security = m_Host.getSecurityContext();
            // If there is no security context set for the host and the password hashmap is not null, set the secContext
            if (m_Security == null && m_ParentPanel != null && m_ParentPanel.getParentPanel() != null)
            {
                HashMap<String, Object> pwdMap = m_ParentPanel.getParentPanel().getHostPasswordHashmap();
                String hostname = m_Host.getHostName();
                if (pwdMap != null && !pwdMap.isEmpty() && hostname != null && pwdMap.containsKey(hostname))
                {
                    m_Security = (Security) pwdMap.get(hostname);
                }
            }
        }

        //Make sure if timer already exists that it is canceled/removed.
        if (m_TimerContinueMsg != null)
        {
            // Cancels any earlier timer so that two repeating timers never update the same panel.
            // The tick counter is also reset so a new timeout starts from zero.
            m_TimerContinueMsg.cancel();
            m_TimerContinueMsg = null;
            m_Timing = 0;
        }

        m_TimerContinueMsg = new Timer() {
            public void run()
            {

                //If we have not received message, notify user.
                if (!m_HasProcessedRequest)
                {
                    //If continue with message.
                    if ((m_Timing++ % 2) == 0)
                    {
                        //Primary message.
                        m_ParentPanel.updateStatus("\nDriver update on host " + m_Host.getHostName()
                            + " is in progress. Please wait.... ", false);
                    } //if we should continue with message.
                    else
                    {
                        //Secondary message.
                        m_ParentPanel.updateStatus("\nPlease continue to wait for host " + m_Host.getHostName(), false);
                    } //else process update.

                } //if we have not reeived message.

                //Check for expiry.
                if (!m_HasProcessedRequest && m_Timing > TIME_OUT_RETRIES)
                {
                    //Set as processed.
                    m_HasProcessedRequest = true;
                    //Increment number of processed messages.
                    m_RequestProcessed++;

                    // Clean up the timer 
                    cleanUp();

                    //Update status.
                    m_ParentPanel.updateStatus("\nDriver update on host " + m_Host.getHostName()
                        + " has completed.  nPlease reboot the system.", false);
                } //if we passed reset timeout

                // Runs on every tick, even before the timeout, so the completion state is checked
                // again regularly. It passes 0, so a timeout is never reported as an error.
                checkComplete(0);
            } //run
        }; //m_TimerContinueMsg

        //Run timer and check callback every 100 seconds.
        m_TimerContinueMsg.scheduleRepeating(100000);

    } //sendRequest

    /**
     * This message is called to issue the actual server request.
     */
    public synchronized void issueRequest()
    {

        if (m_Host == null)
        {
            //Print error message.
            MainEntryPoint.getService().traceAt(400,
                "WizardDriverUpdateHandler/issueRequest begins host is null.  Exiting..", CallBackUtil.callBackTrace);
            return;
        }

        //Send request.
        sendRequest();
        // No timer means sendRequest stopped on an error, so nothing is sent; the request is
        // counted as processed with an error so the wizard can still complete.
        if (m_TimerContinueMsg == null)
        {
            m_HasProcessedRequest = true;
            m_RequestProcessed++;
            checkComplete(1);
            return;
        }

        //Based on platform type, send requests differently.
        if (m_Host.isWindowsHost())
        {
            // The Windows request does not pass the vendor name. Linux and Solaris requests do.
            MainEntryPoint.getService().FCDriverUpdate(m_Host.getHostName(), m_Security, m_DriverFinalFilename,
                callbackDriverUpdate);
        } //if windows host
        else if (m_Host.isLinuxHost())
        {
            MainEntryPoint.getService().FCLinuxDriverUpdate(m_Host.getHostName(), m_Security, m_DriverFinalFilename,
                m_VendorName, callbackDriverUpdate);
        } //if linux host
        else if (m_Host.isSolarisHost())
        {
            // Solaris uses m_Security like the other platforms, so a password taken from the
            // parent panel's map is sent here too.
            MainEntryPoint.getService().FCSolarisDriverUpdate(m_Host.getHostName(), m_Security,
                m_DriverFinalFilename, m_VendorName, callbackDriverUpdate);
        } //if solaris host
        else
        {
            //Print error message.
            MainEntryPoint.getService().traceAt(400,
                "WizardDriverUpdateHandler/issueRequest unknown platform: " + m_Host.getOSType() + " for host: "
                    + m_Host.getHostName(), CallBackUtil.callBackTrace);
        } //else unknown platform type

    } //issueRequest

    final AsyncCallback callbackDriverUpdate = new AsyncCallback() {

        public void onSuccess(Object result)
        {

            //Update numbers of request handled ;
            synchronized (this)
            {
                // Incremented before the null-host check unless the timeout already counted this
                // request, so this response is counted even if it is not otherwise processed.
                if (!m_HasProcessedRequest)
                {
                    m_RequestProcessed++;
                }
            }

            //Display status string 
            String statusString, returnString;

            //Get host.
            if (m_Host == null)
            {
                checkComplete(1);
                return;
            } //if host is null

            String hostName = m_Host.getHostName();

            //If there is a problem, print.
            statusString = "";
            returnString = "";
            // Stays -1 when no result could be read, which sends processing to the generic error
            // branch.
            int retErrorCode = -1;
            StringBuffer message = new StringBuffer("\nOn host " + hostName + ": ");

            try
            {

                boolean gotResult = false;
                if (m_Host.isWindowsHost())
                {
                    //Cast as Status.
                    Status status = (Status) result;

                    if (status != null)
                    {
                        //Get string.
                        if (status.acStatus != null)
                        {
                            // On Windows the server text goes into returnString and is appended to
                            // the final message. On Linux and Solaris it goes into statusString
                            // instead.
                            returnString += GeneralUtils.stripChars(new String(status.acStatus));
                        }
                        //Check return code.
                        retErrorCode = status.iStatus;
                        //got result
                        gotResult = true;
                    } //if status is not null
                } //if windows host
                else if (m_Host.isLinuxHost() || m_Host.isSolarisHost())
                {
                    //Cast as PStatus.
                    PStatus pstatus = (PStatus) result;

                    if (pstatus != null && pstatus.value != null)
                    {
                        //Get string.
                        if (pstatus.value.acStatus != null)
                        {
                            statusString += GeneralUtils.stripChars(new String(pstatus.value.acStatus));
                        }

                        //got result
                        gotResult = true;

                        //Check return code.
                        retErrorCode = pstatus.value.iStatus;
                    } //if status is not null
                    else
                    {
                        MainEntryPoint.getService().traceAt(
                            400,
                            "WizardDriverUpdateHandler/callbackDriverUpdate (pstatus == null): "
                                + (pstatus == null) + " host: " + m_Host.getHostName(), CallBackUtil.callBackTrace);
                    } //else pstatus is null or is value is null
                } //if linux or solaris.

                //clean up.
                if (gotResult == true && m_TimerContinueMsg != null)
                {
                    // The timer is stopped only when a result was actually read. A null result
                    // leaves the wait messages running until the timeout.
                    cleanUp();
                } //if message timer is not null.

                //If driver update OK.
                if (retErrorCode == 0)
                {
                    // If the timeout has already reported completion, this response adds no
                    // further message. A null statusString suppresses it.
                    if (!m_HasProcessedRequest)
                    {
                        //Update status.
                        statusString = "The driver update operation completed. ";
                        //Set HasProcessRequest true
                        m_HasProcessedRequest = true;
                        //If Solaris host.
                        if ((m_Host.isSolarisHost()))
                        {
                            //Update status.
                            statusString = "The driver update operation completed. Reboot needed for host: " + hostName
                                + ".";
                            //Set HasProcessRequest true
                            m_HasProcessedRequest = true;
                        } //if Solaris
                        else
                        {
                            //Add return string.
                            statusString += returnString;
                        } //else other platforms
                    }
                    else
                    {
                        statusString = null;
                    }
                } //if return is 0
                else if (retErrorCode == -3)
                {
                    //Remove bad security context.
                    m_Host.setSecurityContext(null);
                    // A return code of -3 means the password was rejected. The host's security
                    // context is cleared so it is not reused on the next attempt.
                    statusString = "\n" + HBAConstants.getString("unable_to_update_driver")
                        + ": Invalid Password for host: " + hostName + "." + returnString;
                } //else if invalid password
                else
                //Goto error.
                {
                    if (gotResult)
                    {
                        //Add result.
                        statusString = HBAConstants.getString("unable_to_update_driver") + " :" + statusString
                            + "; for host: " + hostName + "." + returnString;
                    } //if there is an error string
                    else
                    {
                        //Add result.
                        statusString = HBAConstants.getString("unable_to_update_driver") + " for host: " + hostName
                            + "." + returnString;
                    } //else no error string

                    if (!m_HasProcessedRequest)
                    {
                        m_HasProcessedRequest = true;
                    }
                } //else, goto error.

                //If parent is not null.
                if (m_ParentPanel != null)
                {
                    //Remove driver update request from list
                    m_ParentPanel.removeFromRequestList(m_Adapter);

                    //Update status.
                    if (statusString != null && !statusString.isEmpty())
                    {
                        // An empty or null status adds nothing, but the adapter is still removed
                        // from the parent's request list.
                        m_ParentPanel.updateStatus(message.toString() + statusString + " for adapter: "
                            + m_Adapter.getUniqueID() + "\n", false);
                    }
                } //if parent is not null.

                // Passes the server return code, so any non-zero result, including -1 when no
                // result was read, counts as an error in the final summary.
                checkComplete(retErrorCode);

            } //try
            catch (Exception e)
            {
                // Any failure while handling the response is still reported as an error
                // completion, so the wizard is not left waiting.
                checkComplete(1);
                //Print error message.
                MainEntryPoint.getService().traceAt(
                    400,
                    "WizardDriverUpdateHandler/callbackDriverUpdate/onSuccess throws exception: " + e.getMessage()
                        + ", caused by: " + e.getCause() + " for host: " + hostName, CallBackUtil.callBackTrace);
            } //catch
        } //onSuccess

        // A transport failure is counted as processed, so the shared counter can still reach the
        // issued count. The wait timer is cancelled here.
        public void onFailure(Throwable caught)
        {

            //Update numbers of request handled ;
            if (!m_HasProcessedRequest)
            {
                m_RequestProcessed++;
            }
            m_HasProcessedRequest = true;
            cleanUp();

            //unable to compresse the archive 
            checkComplete(1);
            //Update status
            m_ParentPanel.updateStatus("\n" + HBAConstants.getString("driver_archive_compress_failure")
                + " for host: " + m_Host.getHostName(), false);
            //Print error message.
            MainEntryPoint.getService().traceAt(
                400,
                "WizardDriverUpdateHandler/callbackDriverUpdate/onFailure with error: " + caught.getMessage()
                    + ", caused by: " + caught.getCause() + " for host: " + m_Host.getHostName(),
                CallBackUtil.callBackTrace);
        } //onFailure

    }; //callbackDriverUpdate

    /**
     * This message check all driver update requests has completed.
     * 
     * @param retErrorCode
     *        return code of the update, non-zero on error
     */
    public void checkComplete(int retErrorCode)
    {
        //driverupdateRequest is completed when all the issued requests have been processed.
        boolean error = retErrorCode != 0 ? true : false;
        // The parent's own completion check runs first, then this class checks the shared
        // counters. The summary is written only once, guarded by the parent's updateCompleted
        // flag.
        if (m_ParentPanel != null)
        {
            m_ParentPanel.checkComplete();
            //All requests are processed when the processed count reaches the issued count
            if (m_RequestProcessed == m_RequestCount && !m_ParentPanel.getUpdateCompleted())
            {
                m_ParentPanel.setUpdateCompleted(true);
                //Update status.
                m_ParentPanel.updateStatus("\n\n" + HBAConstants.getString("driver_update_completed")
                    + " on all selected hosts.\n\n", error);

                //final message for error situation
                if (error)
                {
                    m_ParentPanel.updateStatus(HBAConstants.getString("WIZARD_DRIVER_UPDATE_FINAL_MSG"), error);
                } //if (error)
            } //if request processed.
        } //if m_ParentPanel != null	
    } //checkComplete

    /**
     * Retrieves Total number of request issued by Driver update handler and are pending with the server
     * 
     * @return int
     */
    public static int getTotalRequestCount()
    {
        return m_RequestCount;
    }//getTotalRequestCount

    /**
     * Sets request issued count by the Driver update handler during each Issue request call
     * 
     * @param requestcount
     */
    public static void setTotalRequestCount(int requestcount)
    {
        // Must be set to the number of handlers before requests are issued. Otherwise the
        // processed count may never equal it, or may equal it too early.
        m_RequestCount = requestcount;
    }//setTotalRequestCount

    /**
     * Retrieves removed or responded to server number of request from the issues one
     * 
     * @return int
     */
    public static int getRequestProcessed()
    {
        return m_RequestProcessed;
    }//getRequestProcessed

    /**
     * Used to keep track of how many request are responded to server.
     * 
     * @param requestProcessed
     */
    public static void setRequestProcessed(int requestProcessed)
    {
        // Lets the caller reset the shared processed count, for example to 0 before a new round of
        // requests.
        m_RequestProcessed = requestProcessed;
    }

    /**
     * Returns final filename.
     * 
     * @return Final target filename.
     */
    public String getDriverFinalFilename()
    {
        return m_DriverFinalFilename;
    } //getDriverFinalFilename

    /**
     * Sets final filename.
     * 
     * @param driverFinalFilename
     *        driver filename.
     * 
     */
    public void setDriverFinalFilename(String driverFinalFilename)
    {
        m_DriverFinalFilename = driverFinalFilename;
    } //setDriverFinalFilename

    public void cleanUp()
    {
        //Cancel timer & de-reference.
        if (m_TimerContinueMsg != null)
        {
            // Pushes the tick count past the limit so that a late tick cannot trigger the timeout
            // branch.
            m_Timing = TIME_OUT_RETRIES + 1;
            m_TimerContinueMsg.cancel();
            m_TimerContinueMsg = null;
        } //if timer exists.
    }//clean up

    public Security getScurity()
    {
        return m_Security;
    }

    public void setSecurity(Security m_Security)
    {
        this.m_Security = m_Security;
    }
}
