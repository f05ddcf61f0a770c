package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.client.Host;

/**
 * Status operations shared by the wizard status panels. Rows can be found either by row number or
 * by the WWPN/MAC address of the adapter.
 */
public interface WizardStatusBasic
{
    /**
     * callback confirming the host is disconnected
     * 
     * @param host
     */
    public void hostDisconnected(Host host);

    /**
     * callback confirming the host is connected
     * 
     * @param host
     */
    public void hostConnected(Host host);

    /**
     * Updates the request status image for the current row which is identified using the MAC Address.
     * This equivalent call to this is based on the mac address
     * @param status determine which image to put in table
     * 
     */
    public void updateStatusImageInTable(String wwpn_mac, int status);

    /** 
     * Updates the request status image for the current row row is identified based in the row number.
     * 
     * @param status determine which image to put in table
     * 
     */
    public void updateStatusImageInTable(int row, int status);

    /**
     * Populate the status table with the adapter information.
     */
    public void populateStatusTable();

    /**
     * This message is called to issue the actual update request.
     */
    public void issueUpdateRequest();

    /**
     * This message check all the update requests has completed.
     * 
     */
    public void checkComplete();

    /** 
     * Updates the request status string for the current row which is identified using the MAC Address.
     * 
     * This equivalent call to this is based on the mac address
     * @param wwmp_mac WWPN/MAC address identifying the row
     * @param status status string to put in table
     * 
     */
    public void updateStatusInTable(String wwmp_mac, String status);
}
