package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/*! @brief Structure to hold Initiator Entry details. 
 *  This is used in front end.
 */
public class InitiatorEntry implements IsSerializable, Serializable
{    
    /*! @brief Target Domain Name */
    public String mtr_domain = null;
    /*! @brief Initiator is Logged In or not */
    public boolean mtr_loggedIn = false;
    /*! @brief Whether it is Target or not */
    public boolean mtr_isTarget = false;
    /*! @brief Is the Initiator FC Target */
    public boolean mtr_isFC = false;
    /*! @brief Initiator WWNN */
    public String mtr_wwnn = null;
    /*! @brief Initiator WWPN */
    public String mtr_wwpn = null;
    /*! @brief Initiator Port ID */
    public String mtr_portId = null;
    /*! @brief iSCSI Name */
    public String mtr_iscsiName = null;
    /*! @brief To hold the CHAP status enabled or not */
    public boolean mtr_isChapEnabled = false;
    /*! @brief Chap secret key */
    public String mtr_chapSecret = null;
    
    /**
     * Refers back to this same object, so any walk of the object graph meets a cycle here.
     * Package-private, so it is only reachable from this package.
     */
    InitiatorEntry m_initiator = this;
}
