package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * A node in a linked list of FC ports chained through next. Both serialization markers let it
 * cross GWT RPC and Java serialization alike.
 */
public class FcPortEntry implements IsSerializable, Serializable
{
    /*! @name FC Port parameter */
    /*@{*/
    /*! @brief States if the port is up/down.
     */
    public boolean ePortStatus;

    /*! @brief States the current status of the port.<br>
     *  One of the following - Down, Up, InLoopback, Unknown <br>
     */
    public String eLinkStatus;
    /*! 
     * @name ConnectionMode
     * ConnectionMode holds the current connection mode and the
     * ProgrammedConnectionOption holds the configured connection option;
     */
    /*@{*/
    /*! States the current Mode of the port.<br>
     * One of the following (set is not limited to) - Unknown, Loop, Point to Point <br>
     */
    public String connectionMode;
    /*! States the Programmed Connection Option of the port.<br>
     * One of the following (set is not limited to) - Unknown, Loop, Point to Point <br>
     */
    public String programmedConnectionOption;
    /*@}*/
    /*! @brief Current Link Rate: eg. "1 Gb/s", "2 Gb/s", "" (Empty string if Unknown) */
    public String currentLinkRate;
    /*! @brief Programed Link Rate: eg. "1 Gb/s", "2 Gb/s", "" (Empty string if Unknown) */
    public String prgmdLinkRate;
    /*! @brief The port number */ 
    public int iPortNumber;
    /*! @brief Execution throttle for the port*/
    public int iExecutionThrottle;
    /*! @brief The WWNN */
    public String wwnn;
    /*! @brief The WWPN */
    public String wwpn;
    /*! @brief The Port ID */
    public String portId;
    /*@}*/

    /*! @brief FC Mode type eg. <i>LRCT</i>, <i>LRT</i>, <i>QLT / IR / ENH</i>, <i>SWT</i>  */
    public String fcMode;
    /*! @brief SFP state eg. <i>Connected</i>, <i>Disconnected</i>, <i>Unknown</i>. */
    public String sfpState;
    /*! @brief Raw SFP data. */
    public byte[] sfpRawData = new byte[512];
    /*! @brief Maximum frame size allowed by the port. */
    public String frameSize;
    /*! @brief Whether SFP is attached or not. */
    public boolean sfpAttached;
    /*! @brief Pointer to next port */
    public FcPortEntry next;
}
