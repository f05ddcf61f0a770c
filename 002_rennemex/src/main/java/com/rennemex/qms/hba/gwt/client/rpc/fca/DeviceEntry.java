package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * A node in a singly linked list of devices chained through next; each device carries its own LUN
 * chain in LunList. Being both IsSerializable and Serializable lets it travel over GWT RPC and
 * plain Java serialization.
 */
public class DeviceEntry implements IsSerializable, Serializable
{
    /*! @brief WWNN */
    public char[] acWwnn = null;
    /*! @brief WWPN */
    public char[] acWwpn = null;
    /*! @brief Port Id */
    public char[] acPortId = null;
    /*! @brief Product Id */
    public String acProductId;
    /*! @brief Vendor Id */
    public String acVendorId;
    /*! @brief States is the device online */
    public boolean isOnline;
    /*! @brief States is the device mapped to HBA */
    public boolean isMapped;
    /*! @brief Protocol used to transmit data */
    public String protocolType;

    /*! @brief ePortal Mode, if device is mapped to HBA (i.e one of the below):<br>
     *  "None", "All", "Private", "Shared"
     */
    public String ePortalMode;

    /*! @brief RevisionLevel */
    public String acRevisionLevel;
    /*! @brief ISCSI Serial number.*/
    public String acLunPage80SerialNumber;
    /*! @brief Port Number on which the device is discovered */
    public int portNumber;
    /*! @brief Does the device respond to Port0 */
    public boolean isDiscoveredOnPort_1;
    /*! @brief Does the device respond to Port1 */
    public boolean isDiscoveredOnPort_2;
    /*! @brief Device outstanding I/O on each FCA port */
    public long maxOutstandingIo;
    /*! @brief Used for just matching result */
    public char[] idData;
    /**
     * Pairs with idData; nothing here keeps the two in step, so a writer of idData must set idSize
     * too.
     */
    public int idSize;
    /*! @brief Devices will be grouped with each VP group */
    public int vpGroupIndex;

    /*! @brief List of LUNs dicovered for this device.*/
    public LunEntry LunList;
    /*! @brief Link to the next device.*/
    public DeviceEntry next;
}
