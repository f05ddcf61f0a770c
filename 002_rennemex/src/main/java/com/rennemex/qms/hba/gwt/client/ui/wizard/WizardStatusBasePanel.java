package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.PauseAlarm;
import com.rennemex.qms.hba.gwt.client.ui.ComparableImage;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.thapar.gwt.user.ui.client.widget.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanel;

public class WizardStatusBasePanel extends VerticalPanel implements ConnectionListener, PauseAlarm, WizardStatusBasic

{

    //table constant
    public static final int STATUS_COLUMN_HOST = 0; /*Host */
    /**
     * Column indexes in the status table. Row 0 is treated as a header, so data rows start at 1.
     */
    public static final int STATUS_COLUMN_WWPN_MAC = 1; /*WWPN/MAC Address column */
    public static final int STATUS_COLUMN_PORT = 2; /* Port column */
    public static final int STATUS_COLUMN_STATUS = 3; /* INFO/STATUS column */
    public static final int STATUS_COLUMN_STATUS_IMAGE = 4; /* Status column */

    /**
     * Sum of the column indexes listed above.
     */
    public static final int TOTAL_STATUS_COLUMNS = 5;

    //request tracking handling 
    protected Map<Host, Boolean> m_HostRequestInProgList = new HashMap<Host, Boolean>();

    // vector with FlashWizardAdapter for the selected adapter.
    protected Vector<FlashWizardAdapter> m_AdapterListSelected = new Vector<FlashWizardAdapter>();

    // vector with FlashWizardAdapter for the selected primary/single adapater.
    protected Vector<FlashWizardAdapter> m_AdapterListPrimary = new Vector<FlashWizardAdapter>();

    // vector with FlashWizardAdapter for the secondary adapaters.
    protected Vector<FlashWizardAdapter> m_AdapterListSecondary = new Vector<FlashWizardAdapter>();

    //Panel header label class.
    protected SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);

    //header panel
    protected VerticalPanel m_HeaderPanel = null;

    //Text area containing results message.
    protected TextAreaGWT m_StatusArea = null;

    //basic return string
    protected String m_StatusString = null;

    //Image column id of table to update
    protected int m_StatusImageColumn = STATUS_COLUMN_STATUS_IMAGE;

    //Column to write status info in table.
    protected int m_StatusColumn = STATUS_COLUMN_STATUS;

    //status table
    protected SortableTable m_StatusTable = new SortableTable();

    //request status constant 
    public static final int STATUS_NONE = 0; //no operation 

    public static final int STATUS_INPROGRESS = 1; // update in progress

    public static final int STATUS_SUCCESS = 2; // update completed 

    public static final int STATUS_FAILURE = 3; // update failed 

    //static handles for the connection manager	
    ConnectionManager m_Connection = ConnectionManager.instance();

    //wizard panel
    protected WizardPanel m_WizardPanel;

    //main panel
    protected WizardBaseVPanel m_ParentPanel;

    public WizardStatusBasePanel(WizardPanel parentPanel)
    {
        super();

        //Add parent panel.
        m_WizardPanel = parentPanel;

    }

    /******************************************************************************
     * METHOD: getHostRequestInProgList()/setHostRequestInProgList()
     * 
     * Description: Get and set the map containing list of request on per host basis
     *  
     *****************************************************************************/
    public Map<Host, Boolean> getHostRequestInProgList()
    {
        return m_HostRequestInProgList;
    }

    public void setHostRequestInProgList(Map<Host, Boolean> hostRequestInProgList)
    {
        this.m_HostRequestInProgList = hostRequestInProgList;
    }

    /**
     * This routine updates the wizard buttons after all the hosts have responded.
     * <ul>
     *  <li>mark the host requestinprogress as false when the response from host is recieved</li>
     *  <li>disables previous and enables next and cancel operations when no request is in progress</li>
     * </ul>	
     * @param host
     * 			  Normally host whose request in progress is marked as false
     *******************************************************************************/
    public void doneStatusPanel(Host host)
    {
        //If host is not null, make requestInprogress false
        if ((host != null) && (m_HostRequestInProgList != null))
        {
            // The host stays in the map with the value false rather than being removed.
            // isRequestInProgress checks the values, not the keys.
            m_HostRequestInProgList.put(host, false);
        }

        //No request in progress or associated with the Adapter Secondary list
        if (!isRequestInProgress() && (m_AdapterListSecondary.isEmpty()))
        {
            // Going back is disabled once every request has finished. Only Next and Cancel stay
            // available.
            m_WizardPanel.getPreviousButton().setEnabled(false);
            m_WizardPanel.getNextButton().setEnabled(true);
            m_WizardPanel.getCancelButton().setEnabled(true);
        }

    }//doneStatusPanel

    /******************************************************************************
     * METHOD: isRequestInProgress()
     * 
     * Description: Return true if the request is in process with the associated host, else false
     *  
     * Return: true or false
     *  
     ******************************************************************************/
    public boolean isRequestInProgress()
    {
        if (m_HostRequestInProgList != null)
        {
            for (Iterator<Host> iHosts = m_HostRequestInProgList.keySet().iterator(); iHosts.hasNext();)
            {
                Host host = iHosts.next();
                // A null value for any host would throw here. Entries are expected to be set only
                // to true or false.
                if (m_HostRequestInProgList.get(host).booleanValue() == true)
                {
                    return true;
                }//if
            }//for
        }//if

        return false;
    }//requestinprogress 

    /******************************************************************************
     * METHOD: getWizardPanel()/setWizardPanel()
     * 
     * Description: Get and Set Wizard panel associated with this panel.
     *  
     ******************************************************************************/
    public WizardPanel getWizardPanel()
    {
        return m_WizardPanel;
    }//getWizardPanel

    public void setWizardPanel(WizardPanel wizardPanel)
    {
        this.m_WizardPanel = wizardPanel;
    }//setWizardPanel

    /**
     * Get the parent wizard panel containing the wizard panel, from where update requests is issued and initiated for processing
     * 
     * @return WizardBaseVPanel parent panel 
     */
    public WizardBaseVPanel getParentPanel()
    {
        return m_ParentPanel;
    } //getParentPanel

    /**
     * set the parent wizard panel containing the wizard panel, from where update requests is issued and initiated for processing
     * 
     * @param parentPanel
     *        parent panel
     */
    public void setParentPanel(WizardBaseVPanel parentPanel)
    {
        m_ParentPanel = parentPanel;
    } //setParentPanel

    /**
     * This method cancel status update for the given host 
     * 
     * @param host
     * 		host on which request are pending with the server to be canceled
     */
    public void cancelStatusUpdate(Host host)
    {

        if (host == null)
        {
            //update message in the application panel
            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
            return;
        }

        if ((m_HostRequestInProgList != null) && (m_HostRequestInProgList.containsKey(host)))
        {
            // The host is removed rather than set to false, so a cancelled host no longer counts
            // as in progress.
            m_HostRequestInProgList.remove(host);
            m_StatusString = HBAConstants.getString("OPERATION_CANCELLED_BY_USER");
            updateStatus(host);
        }//if

        //Update the wizard buttons
        doneStatusPanel(null);
    }//cancelStatusUdpate

    /**
     * callback confirming the host is connected
     * 
     * @param host
     */
    public void hostConnected(Host host)
    {
    }//hostConnected

    /**
     * callback confirming the host is disconnected
     * 
     * @param host
     */
    public void hostDisconnected(Host host)
    {
    }//hostDisconnected

    /**
     * update the operation for given host in the status table as cancelled by user
     * @param host
     */
    public void updateStatus(Host host)
    {

        if (host == null)
        {
            //update message in the application panel
            MainEntryPoint.instance().updateApplicationEvents(HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"), 3);
            return;
        }

        String hostname = host.getHostName();
        if (m_StatusTable != null)
        {
            int numRow = m_StatusTable.getRowCount();
            // Starts at 1 to skip the header row. Every row whose host name matches, ignoring
            // case, is marked as cancelled.
            for (int i = 1; i < numRow; i++)
            {
                String thisHostName = m_StatusTable.getText(i, STATUS_COLUMN_HOST);
                //If host name is correct then update the status and image in table.
                if ((thisHostName != null) && (!thisHostName.isEmpty()) && (thisHostName.equalsIgnoreCase(hostname)))
                {
                    //set status updated by user
                    m_StatusTable.setText(i, m_StatusColumn, HBAConstants.getString("OPERATION_CANCELLED_BY_USER"));
                    //Update Status Column for the given
                    updateStatusImageInTable(i, STATUS_FAILURE);
                    //Disconnect the host connections
                    hostDisconnected(host);
                }//if

            }//for
        }//if

    }//updateStatus

    /**
     * Call back from handler objects to prompt this class that an
     * alarm timer has gone off.
     */
    public void handleAlarm(Host host)
    {
        //Sanity check.
        if (m_ParentPanel != null && (host != null))
        {
            Map<String, Host> pausedAlarms = m_ParentPanel.getPausedAlarms();
            if (!pausedAlarms.containsKey(host.getHostName()))
            {
                // Each host name is recorded at most once. A repeated alarm for the same host does
                // not replace the entry already stored.
                pausedAlarms.put(host.getHostName(), host);
            }//inner if
        }//outer if

    } //handleAlarm

    /**
     * Retrieves the basic return string
     * 
     * @return String return string
     */
    public String getStatusString()
    {
        return m_StatusString;
    }

    /**
     * Sets the basic return string
     * 
     * @param statusString
     */
    public void setStatusString(String statusString)
    {
        this.m_StatusString = statusString;
    }

    /** 
     * Updates the request status image for the current row which is identified using the MAC Address.
     * This equivalent call to this is based on the mac address
     * @param wwpn_mac
     *        WWPN/MAC address identifying the row
     * @param status
     * 		   status determine which image to put in table
     * 
     */
    public void updateStatusImageInTable(String wwpn_mac, int status)
    {
        int numRows = m_AdapterListSelected.size();

        // Determine the row in the table where the MAC address matches.
        int row = 1;
        // If no row matches, the loop ends at numRows + 1, and that row is written to. The search
        // assumes the table has one row per selected adapter, in order.
        for (; row <= numRows; row++)
        {
            String mac = m_StatusTable.getText(row, STATUS_COLUMN_WWPN_MAC);
            // Each row is assumed to have text in the WWPN/MAC column. A null value would throw
            // here.
            if (mac.equalsIgnoreCase(wwpn_mac))
            {
                break;
            }
        }

        //Update Status Column for the given
        updateStatusImageInTable(row, status);
    }

    /** 
     * Updates the request status image for the current row. This equivalent call to this is based on the row number.
     * 
     * @param row
     *        row of table to change image in
     * @param status
     * 		   status determine which image to put in table
     * 
     */
    public void updateStatusImageInTable(int row, int status)
    {
        //Create new image.
        ComparableImage img = new ComparableImage();
        img.setSize("20px", "20px");

        //Determine which icon to put in table.
        switch (status)
        {

        // Any status value not listed here, including STATUS_NONE, leaves the image with no URL.
        case STATUS_SUCCESS:
            {
                img.setUrl("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif");
                img.setTitle("Requested update Successful");
                break;
            }

        case STATUS_FAILURE:
            {
                img.setUrl("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif");
                img.setTitle("Requested update Failed");
                break;
            }

        case STATUS_INPROGRESS:
            {
                img.setUrl("com.rennemex.qms.hba.gwt.Main/bloading.gif");
                img.setTitle("Requested update in progress");
                break;
            }

        } //end switch

        //Update table.
        m_StatusTable.setWidget(row, m_StatusImageColumn, img);
    } //updateStatusImageInTable

    /** 
     * Updates the request status string for the current row which is identified using the MAC Address.
     * This equivalent call to this is based on the mac address
     * @param wwpn_mac
     *        WWPN/MAC address identifying the row
     * @param status
     * 		   status string to put in table
     * 
     */
    public void updateStatusInTable(String wwpn_mac, String status)
    {
        //determine no of selected adapters 
        int numRows = m_AdapterListSelected.size();

        // determine the row in the table when the MAC address match.
        int row = 1;
        for (; row <= numRows; row++)
        {
            String wwpn = m_StatusTable.getText(row, STATUS_COLUMN_WWPN_MAC);
            if (wwpn.equalsIgnoreCase(wwpn_mac))
            {
                break;
            }

        }

        //get the original status & append the new status string
        String oriStatus = m_StatusTable.getText(row, STATUS_COLUMN_STATUS).trim();
        // The new text is appended to the existing text, separated by a period and a line break,
        // unless it is already there. For example, "Started" followed by "Done" becomes
        // "Started.\r\nDone".
        if (!oriStatus.contains(status) && (oriStatus.length() > 0))
        {
            status = oriStatus + ".\r\n" + status;
        }//if

        m_StatusTable.setText(row, STATUS_COLUMN_STATUS, status);

    }//update 

    /**
     * Populate the status table with the adapter information.
     */
    public void populateStatusTable()
    {

    }

    /**
     * This message is called to issue the actual update request.
     */
    public void issueUpdateRequest()
    {

    }//issueUpdateRequest

    /**
     * This message check all update requests has completed.
     * 
     */
    public void checkComplete()
    {
        // updateRequest is completed when no request is in progress and the secondary
        // adapter list is empty.
        if (!isRequestInProgress() && (m_AdapterListSecondary.isEmpty()))
        {
            // doneStatusPanel repeats this same check before enabling the buttons, so calling it
            // here only adds the button update.
            doneStatusPanel(null);
        }

    } //checkComplete

    public int getImageColumn()
    {
        return m_StatusImageColumn;
    }

    public void setImageColumn(int m_StatusImageColumn)
    {
        this.m_StatusImageColumn = m_StatusImageColumn;
    }

    public int getStatusColumn()
    {
        return m_StatusColumn;
    }

    public void setStatusColumn(int m_StatusColumn)
    {
        this.m_StatusColumn = m_StatusColumn;
    }

}
