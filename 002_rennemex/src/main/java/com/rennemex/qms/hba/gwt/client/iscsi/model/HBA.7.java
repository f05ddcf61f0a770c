package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.google.gwt.widgetideas.graphics.client.Color;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;

public class HBA extends Adapter implements StatusElement, Serializable {

    public final static String STR_HBA_STATE_READY;

    public final static String STR_HBA_PORT_MODIFIED;
    public final static String STR_HBA_STATE_RESETTING;
    public final static String STR_HBA_STATE_NOT_INITIALIZED;

    public final static String STR_HBA_STATE_LOGINTO_TARGETS;
    public final static String STR_HBA_STATE_RESET_OR_ERROR;

    private String m_SerialNumberStr = "";

    private transient volatile int m_State;

    private transient int m_LinkStatus;

    private int m_Type;

    private transient int m_DhcpState;

    private String m_MediaType = "";

    private transient volatile String m_StateStr = "";
    private transient String m_DhcpStateStr = "";
    private transient String m_LinkStatusStr = "";

    private NodeInfo m_NodeInfo;
    private String m_DriverVersion = "";
    private String m_FirmwareVersion = "";
    private String m_Manufacturer = "";
    private String m_ChipModel = "";
    private String m_OptRomVersion = "";
    private int m_ChipVersion;
    private String m_iSCSIVersion = "";


    //This is the Board Model Number.
    private String m_BoardModel = "";
    //Numeric part of the board model (see getIDOnly)
    private transient String m_BoardModelID = "";
    private String m_BoardModelOEMString = "";

    private transient int m_FirmwareAttribute;
    private transient int m_DriverAttribute;

    private boolean m_FlowControl;
    private int m_Duplex;
    private String m_LinkSpeed;
    private int m_LinkSpeedValue;

    private int m_CfgLinkSpeedValue;
    private boolean m_CfgFlowControl;
    private int m_CfgDuplex;
    private boolean m_CfgAutoNegotiateEnabled;
    private String m_CfgLinkSpeed;

    private transient int m_PortalCount;

    private transient iSCSIStats m_Stats;


    // these are the values for last reset of stats
    private transient iSCSIStats m_Stats_reset_state;


    private transient int m_CHAPSelectOption;

    private transient volatile int m_RpcState = 0;
    private transient volatile Color m_StateColor = Color.BLUE;

    private transient int m_iStatus = 2;

    private transient boolean m_HasNewAlarms = false;

    private transient boolean m_GuiSettingsChanged = false;

    protected transient boolean m_bInit = true;
    private transient volatile iHost m_Host = null;
    private static volatile boolean IS_P3P_IPV6_SUPPORTED;

    public static String MEDIA_TYPE_COPPER_STRING;
    public static String MEDIA_TYPE_FIBER_STRING;
    public static String MEDIA_TYPE_UNKNOWN_STRING;

    public static int P3P_A0_CHIP_REVISION;
    public static int P3P_B0_CHIP_REVISION;
    public static int P3P_B1_CHIP_REVISION;
    public static int P3P_C0_CHIP_REVISION;
    public static int P3P_D0_CHIP_REVISION;
    public static int HILDA_A0_CHIP_REVISION;

    public void setState (int state) {

        // Light blue is set before the interface check, so the colour changes even when the rest
        // of the update is skipped.
        Color lightBlue = new Color(0xaa, 0xaa, 0xff);
        m_StateColor = lightBlue;

        // Nothing below runs unless the active interface is 0, so state, status, colour and RPC
        // state keep their old values on other interfaces; m_Host must be set first or this line
        // throws.
        if (m_Host.getFullHost().getActiveInterface() == 0) {
            // we only care about the NewRpcState if we're talking to the default interface.
            int NewRpcState = 0;
            m_State = state;

            // DHCP in progress while the link is down and DHCP is disabled is treated as ready
            if (m_State == 8 && m_LinkStatus != 32785
                    && (m_DhcpState & 0x2) == 0) {
                TraceClient.traceAt(400, "HBA.setState() FW Indicates DHCP in progress, but link down and DHCP not enabled");
                m_State = 0;
            }

            // Each branch sets the display string, status code, colour and one RPC bit together; a
            // new state value needs all four or the default branch reports it as resetting.
            switch (m_State) {
                case 0:   // ready
                    m_StateStr = STR_HBA_STATE_READY;
                    m_iStatus = 2;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 1);
                    m_StateColor = Color.GREEN;
                    break;
                case 1:   // not initialized
                    m_StateStr = STR_HBA_STATE_NOT_INITIALIZED;
                    m_iStatus = 1;
                    m_StateColor = Color.YELLOW;
                    break;
                case 2:   // logging into targets
                    m_StateStr = STR_HBA_STATE_LOGINTO_TARGETS;
                    m_iStatus = 3;
                    m_StateColor = lightBlue;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 512);
                    break;
                case 4:   // reset or error
                    m_StateStr = STR_HBA_STATE_RESET_OR_ERROR;
                    m_iStatus = 0;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState,
                            1024);
                    m_StateColor = Color.RED;
                    break;
                case 8:   // DHCP in progress
                    m_StateStr = "DHCP in progress";
                    m_iStatus = 3;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 2048);
                    m_StateColor = lightBlue;
                    break;
                case 16:  // offline
                    m_StateStr = "Offline";  //TODO: Probably should make unique constants.
                    m_iStatus = 3;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 8);
                    m_StateColor = lightBlue;
                    break;
                default:
                    // The raw state number is appended, so an unknown state 32 shows as the
                    // resetting text followed by "32".
                    m_StateStr = STR_HBA_STATE_RESETTING + m_State;
                    m_iStatus = 3;
                    NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 256);
                    m_StateColor = lightBlue;
                    break;
            }
            // Bit 2 marks link up and bit 4 link down; exactly one of them is set here because
            // NewRpcState starts at 0.
            if (m_LinkStatus == 32785) {
                NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 2);
            }
            else {
                NewRpcState = iSCSIConstants.setBitsOn(NewRpcState, 4);
            }
            // The RPC state is replaced with the value built above, so bits set earlier by
            // setLinkStatus are cleared.
            setRPCState(NewRpcState, false);
        } // end of if (m_Host.getFullHost().getActiveInterface() == 0)
    } // end setState()


    public void setLinkStatus(int linkStatus) {
        // On interface 0 the firmware value is normalised: 16 becomes 32785 (up) and anything else
        // 32786 (down), and the up/down bits are swapped in the current RPC state. Otherwise the
        // raw value is kept as given.
        if (m_Host != null && m_Host.getFullHost() != null && m_Host.getFullHost().getActiveInterface() == 0) {

            int NewRpcState;
            if (linkStatus == 16) {
                m_LinkStatus = 32785;
                NewRpcState = iSCSIConstants.setBitsOn(m_RpcState, 2);
                NewRpcState = iSCSIConstants.setBitsOff(NewRpcState, 4);
            } else {
                m_LinkStatus = 32786;
                NewRpcState = iSCSIConstants.setBitsOn(m_RpcState, 4);
                NewRpcState = iSCSIConstants.setBitsOff(NewRpcState, 2);
            }

            setRPCState(NewRpcState, false);
        } else {
            m_LinkStatus = linkStatus;
        }

        // Only 32785 reads as "Up"; on a non-default interface a raw 16 is stored unchanged and
        // shows as "Down".
        switch (m_LinkStatus) {
            case 32785:
                m_LinkStatusStr = "Up";
                break;
            default:
                m_LinkStatusStr = "Down";
                break;
        }
    }

    public int getDhcpState() {

        return m_DhcpState;
    }

    public void setDhcpState(int dhcpState) {

        m_DhcpState = dhcpState;

        StringBuffer buffer = new StringBuffer();

        // The messages are joined with no separator, so 0x6 gives "DHCP EnabledIP Address acquired
        // via DHCP". Only bits 0x2, 0x4 and 0x8 are read; other bits are ignored.
        if ((m_DhcpState & 0x2) != 0) {

            buffer.append("DHCP Enabled");
        }

        if ((m_DhcpState & 0x4) != 0) {

            buffer.append("IP Address acquired via DHCP");
        }

        if ((m_DhcpState & 0x8) != 0) {

            buffer.append(", DHCP IP Address expired");
        }

        if (buffer.length() == 0) {

            // Zero, or a value with none of the three bits set, shows as disabled.
            m_DhcpStateStr = "DHCP disabled ";
        } else {

            m_DhcpStateStr = buffer.toString();
        }
    }

    public int getType() {

        return m_Type;
    }

    public void setType(int type) {

        m_Type = type;
        // Type 2 is fibre, 1 is copper and every other value is unknown.
        if (m_Type == 2) {

            m_MediaType = MEDIA_TYPE_FIBER_STRING;
        } else if (m_Type == 1) {

            m_MediaType = MEDIA_TYPE_COPPER_STRING;
        } else {
            m_MediaType = MEDIA_TYPE_UNKNOWN_STRING;
        }
    }


    public int getDriverAttribute() {
        return m_DriverAttribute;
    }

    public void setDriverAttribute(int driver) {
        m_DriverAttribute = driver;
    }

    public void setFlowControl(boolean set) {
        m_FlowControl = set;
    }

    public String getFlowControl() {
        // While the link is not up (32785) the stored flow control is not reported.
        if (getLinkStatus() != 32785) {
            return " Unknown (Link down)";
        }

        if (m_FlowControl == true) {
            return " Enabled";
        } else {
            return " Disabled";
        }
    }

    public boolean getFlowControlValue() {
        return m_FlowControl;
    }

    public void setDuplex(int set) {
        m_Duplex = set;
    }

    public String getDuplex() {
        if (getLinkStatus() != 32785) {
            return " Unknown (Link down)";
        }

        if (m_Duplex == 1) {
            return " Full Duplex";
        } else {
            return " Half Duplex";
        }
    }

    public int getDuplexValue() {
        return m_Duplex;
    }

    public void setLinkSpeed(int set) {
        m_LinkSpeedValue = set;
        // The raw value is stored before the link check, so getLinkSpeedValue still returns it
        // while the link is down. The text is fixed when this is called and does not change if the
        // link comes up later.
        if (getLinkStatus() != 32785) {
            m_LinkSpeed = " Unknown Link Speed";
            return;
        }

        // 1, 2, 4 and 8 map to 10 Mbps, 100 Mbps, 1000 Mbps and 10 Gbps; any other value is
        // unknown.
        if (set == 1) {
            m_LinkSpeed = " 10 Mbps";
        } else if (set == 2) {
            m_LinkSpeed = " 100 Mbps";
        } else if (set == 4) {
            m_LinkSpeed = " 1000 Mbps";
        } else if (set == 8) {
            m_LinkSpeed = " 10 Gbps";
        } else {
            m_LinkSpeed = " Unknown Link Speed";
        }
    }

    public String getLinkSpeed() {
        return m_LinkSpeed;
    }

    public int getLinkSpeedValue() {
        return m_LinkSpeedValue;
    }

    public void setCfgFlowControl(boolean set) {
        m_CfgFlowControl = set;
    }

    public String getCfgFlowControl() {
        if (m_CfgFlowControl == true) {
            return " Enabled";
        } else {
            return " Disabled";
        }
    }

    public boolean getCfgFlowControlValue() {
        return m_CfgFlowControl;
    }

    public void setAutoNegotiate(boolean enable) {
        m_CfgAutoNegotiateEnabled = enable;
    }

    public int getCfgDuplexValue() {
        return m_CfgDuplex;
    }

    public String getCfgDuplex() {
        if (m_CfgDuplex == 1) {
            return " Full Duplex";
        } else {
            return " Half Duplex";
        }
    }

    public void setCfgDuplex(int set) {
        m_CfgDuplex = set;
    }

    public boolean isAutoNegotiateEnabled () {
        return m_CfgAutoNegotiateEnabled;
    }

    public void setCfgLinkSpeed(int set) {
        m_CfgLinkSpeedValue = set;
        // The configured speed has no 10 Gbps entry, so 8 shows as unknown here although
        // setLinkSpeed accepts it.
        if (set == 1) {
            m_CfgLinkSpeed = " 10 Mbps";
        } else if (set == 2) {
            m_CfgLinkSpeed = " 100 Mbps";
        } else if (set == 4) {
            m_CfgLinkSpeed = " 1000 Mbps";
        } else {
            m_CfgLinkSpeed = " Unknown Link Speed";
        }
    }

    public int getCfgLinkSpeedValue() {
        return m_CfgLinkSpeedValue;
    }

    public String getCfgLinkSpeed() {
        return m_CfgLinkSpeed;
    }

    public String getDriverVersion() {
        return m_DriverVersion;
    }

    public void setDriverVersion(String driverVersion) {
        m_DriverVersion = GeneralUtils.stripChars(driverVersion);
    }

    public int getFirmwareAttribute() {
        return m_FirmwareAttribute;
    }

    public void setFirmwareAttribute(int firmware) {
        m_FirmwareAttribute = firmware;
    }

    @Override
    public String getFirmwareVersion() {
        return m_FirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        m_FirmwareVersion = GeneralUtils.stripChars(firmwareVersion);
    }

    public String getManufacturer() {
        return m_Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        m_Manufacturer = GeneralUtils.stripChars(manufacturer);
    }

    public String getChipModel() {
        return m_ChipModel;
    }

    /**
     * A null model leaves both the chip model and the IPv6 flag unchanged. getNodeInfo() must
     * return a node info, since every branch uses it.
     */
    public void setChipModel(String model) {
        if (model != null) {
            // The first substring match wins, so this order matters: a model containing both
            // "4010" and "8242" becomes ISP4010.
            if (model.indexOf("4010") != -1) {
                m_ChipModel = "ISP4010";
                getNodeInfo().setIsIPV6Supported(false);
            } else if (model.indexOf("4022") != -1 || model.indexOf("4052") != -1) {
                m_ChipModel = "ISP4022";
                getNodeInfo().setIsIPV6Supported(false);
            } else if (model.indexOf("4032") != -1 || model.indexOf("4062") != -1) {
                m_ChipModel = "ISP4032";
                getNodeInfo().setIsIPV6Supported(true);
            } else if (model.indexOf("8242") != -1 || model.indexOf("8214") != -1) {
                m_ChipModel = "cLOM8214";
                getNodeInfo().setIsIPV6Supported(IS_P3P_IPV6_SUPPORTED);
            } else if (model.indexOf("8342") != -1 || model.indexOf("8314") != -1) {
                m_ChipModel = "cLOM8314";
                getNodeInfo().setIsIPV6Supported(IS_P3P_IPV6_SUPPORTED);
            } else if (model.indexOf("8442") != -1) {
                m_ChipModel = "cLOM8414";
                getNodeInfo().setIsIPV6Supported(IS_P3P_IPV6_SUPPORTED);
            }
            else {
                m_ChipModel = GeneralUtils.stripChars(model);
                getNodeInfo().setIsIPV6Supported(false);
            }
            // This compares the chip model with "4032", but this method stores "ISP4032", so after
            // this call the check only passes for a plain "4032" set some other way.
            adjust4062CBoardModel();
        }
    }

    public String getOptRomVersion() {
        return m_OptRomVersion;
    }

    public void setOptRomVersion(String romVersion) {
        m_OptRomVersion = GeneralUtils.stripChars(romVersion);
    }

    /**
     * Obsolete; only logs a warning. The BIOS version is taken from
     * {@link BootInfo}.
     *
     * @param thisString
     */
    public void setBIOSVersion(String thisString) {
        TraceClient.warn("OBSOLETE CALL MADE TO HBA.setBIOSVersion() - " + thisString);
    }

    @Override
    public String getBIOSVersion() {
        String returnVersion = "Not Available";
        if (getBootInfo() != null) {
            returnVersion = getBootInfo().getBootCodeVersionString();
        }
        return returnVersion;
    }

    public String getChipVersionString() {
        String chipVersionString;

        // The Hilda and P-series checks come before the 4032/4052/4010 table lookup, so those
        // chips never use the table.
        if(isHilda()) {
            if(m_ChipVersion == HILDA_A0_CHIP_REVISION)
               chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(A0)";
            else
               chipVersionString = "0x"+Integer.toHexString(m_ChipVersion);
        }else if (isPSeries()) {
            if (m_ChipVersion == P3P_B0_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(B0)";
            else if (m_ChipVersion == P3P_C0_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(C0)";
            else if (m_ChipVersion == P3P_D0_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(D0)";
            else if (m_ChipVersion == P3P_B1_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(B1)";
            else if (m_ChipVersion == P3P_A0_CHIP_REVISION)
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion)+"(A0)";
            else
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion);
        }else if(is4032() || is4052() || is4010()) {
            // The table is used only for an index in range; a negative or too-large version falls
            // back to hex, e.g. 0x1f.
            if (m_ChipVersion >= 0 && m_ChipVersion < iSCSIConstants.HBAChipVersionStringMap.length) {
                chipVersionString = iSCSIConstants.HBAChipVersionStringMap[m_ChipVersion];
            } else {
                chipVersionString = "0x"+Integer.toHexString(m_ChipVersion);
            }
        }else{
            chipVersionString = "0x"+Integer.toHexString(m_ChipVersion);
        }

        return chipVersionString;
    }

    @Override
    public int getChipVersion() {
        return m_ChipVersion;
    }

    public void setChipVersion(int chipVersion) {
        m_ChipVersion = chipVersion;
    }

    public String getSerialNumberStr() {

        return m_SerialNumberStr;
    }

    public void setSerialNumberStr(String serialNumberStr) {

        m_SerialNumberStr = GeneralUtils.stripChars(serialNumberStr);
    }

    public int getPortalCount() {
        return m_PortalCount;
    }

    public void setPortalCount(int count) {
        m_PortalCount = count;
    }

    public String getBoardModel() {
        return m_BoardModel;
    }

    public void adjust4062CBoardModel() {
        String chipModelString = getChipModel();
        if (chipModelString != null) {
            if (chipModelString.equals("4032") && m_BoardModel.equalsIgnoreCase("QLA4052C")) {
                m_BoardModel = "QLA4062C";
            }
        }
    }

    public void setBoardModelOEMString (String boardModelString) {
        // A null or blank OEM string falls back to the board model as it is at this call, so
        // setBoardModel should run first.
        if (boardModelString != null && boardModelString.trim().length()  != 0)
            m_BoardModelOEMString = GeneralUtils.stripChars(boardModelString);
        else
            m_BoardModelOEMString = m_BoardModel;
    }

    /**
     * Returns the OEM board model string. If none is set, the board model is
     * stored as the OEM string and an empty string is returned.
     * @return
     */
    public String getBoardModelOEMString () {
        String returnString = "";
        // When the OEM string is blank this call copies in the board model but still returns "",
        // so the first call returns empty and later calls return the model.
        if (m_BoardModelOEMString.trim().length() == 0)
            m_BoardModelOEMString = m_BoardModel;
        else
            returnString = m_BoardModelOEMString;

        return returnString;
    }

    public void setBoardModel(String thisBoardModel) {
        String boardModel = GeneralUtils.stripChars(thisBoardModel);

        // An empty stripped model falls back to the chip model, so setChipModel should run first.
        // The ID below is still taken from the empty string.
        if (boardModel != null && boardModel.length() == 0) {
            m_BoardModel = m_ChipModel;
        } else {

            m_BoardModel = boardModel;
        }

        try {

            // The ID comes from the stripped input, not from m_BoardModel, so an empty model gives
            // an empty ID even when the chip model was substituted.
            String idOnly = getIDOnly(boardModel);

            // the 4022 is treated as a 4052
            if (idOnly.equals("4022")){
                idOnly = "4052";
            }

            setBoardModelID(idOnly);
        }
        catch (Exception e) {
            // A failure only logs a warning, and the old board model ID and IPv6 flag stay in
            // place.
            MainEntryPoint.getService().warn("Unable to setup board model.", CallBackUtil.callBackTrace);
        }

        // The 4062C check runs after m_BoardModel is set, because it reads and may rename that
        // field.
        adjust4062CBoardModel();

        // Both statistics snapshots, when present, get the final model so they match the adjusted
        // name.
        if (m_Stats != null) {
            m_Stats.setBoardModel(m_BoardModel);
        }

        if (m_Stats_reset_state != null) {
            m_Stats_reset_state.setBoardModel(m_BoardModel);
        }

        BootInfo binfo = getBootInfo();
        if (binfo != null) {
            // tell the boot info whether this is a 4010-class board
            binfo.setis4010(!is4040() && !is4052() && !is4032());
        }
    }

    /**
     * Returns the ID part of the adapter model: the first four characters
     * if the model starts with a digit, otherwise up to four characters
     * after the three-letter prefix (e.g. "QLA4052C" gives "4052").
     * Models shorter than four characters are returned unchanged.
     */
    public String getIDOnly(String boardModel) {

        String idOnly = "";

        try {
            if (boardModel != null) {

                int length = boardModel.length();
                // Models shorter than four characters are returned whole, e.g. "QL" gives "QL".
                if (length >= 4) {

                    if (Character.isDigit(boardModel.charAt(0))) {

                        idOnly = boardModel.substring(0, 4);
                    } else {

                        // Index 7 is capped at the length, so "QLA40" gives "40" and "QLA4052C"
                        // gives "4052".
                        int end = 7;
                        if (length < end) {

                            end = length;
                        }

                        idOnly = boardModel.substring(3, end);
                    }
                } else {

                    idOnly = boardModel;
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return idOnly;
    }

    /**
     * Checks whether both HBAs belong to the same model class
     * (4010, 4052 or 4032).
     *
     * @param otherHBA
     * @return same class yes/no
     */
    public boolean isSameHBAModelClass(HBA otherHBA) {
        boolean sameClass = false;

        // Boards that match none of the three classes never count as the same class, even when
        // their models are identical.
        if ((is4010() && otherHBA.is4010())
                || (is4052() && otherHBA.is4052())
                || (is4032() && otherHBA.is4032())
            ) {
            sameClass = true;
        }

        return sameClass;
    }

    /**
     * Sets the board model ID and updates IPv6 support accordingly.
     * Called from setBoardModel().
     *
     * @param boardModelID
     */
    public void setBoardModelID(String boardModelID) {

        m_BoardModelID = GeneralUtils.stripChars(boardModelID);
        // The raw argument is checked here, not the stripped value stored above.
        if (is4032 (boardModelID)) {
            if (isPSeries()) {
                // m_NodeInfo is used directly and must already be set, or this throws.
                m_NodeInfo.setIsIPV6Supported(IS_P3P_IPV6_SUPPORTED);
            }
            else {
                m_NodeInfo.setIsIPV6Supported(true);
            }
        } else {
            m_NodeInfo.setIsIPV6Supported(false);
        }
    }

    public boolean compareBoardModelID(String boardModelIDCompare) {

        boolean retVal;

        // 4052 and 4032 compare by class; any other ID compares the ID parts of both models, e.g.
        // "QLA4010" and "4010C" both give "4010".
        if (is4052(boardModelIDCompare)) {
            if (is4052()) {
                retVal = true;
            } else {
                retVal = false;
            }
        } else if (is4032(boardModelIDCompare)) {
            if (is4032()) {
                retVal = true;
            } else {
                retVal = false;
            }
        } else {
            retVal = getIDOnly(boardModelIDCompare).equals(getIDOnly(getBoardModel()));
        }

        return retVal;
    }

    /**
     * Returns the board model ID, deriving it from the board model if it is
     * not set (yet).
     */
    public String getBoardModelID() {

        // A missing or empty ID is derived from the current board model and cached, so later board
        // model changes need setBoardModelID to refresh it.
        if (m_BoardModelID == null || m_BoardModelID.length() == 0) {
            m_BoardModelID = getIDOnly(m_BoardModel);

        }

        return m_BoardModelID;
    }

    public String getiSCSIVersion() {
        return m_iSCSIVersion;
    }

    public void setiSCSIVersion(String iscsiVersion) {
        m_iSCSIVersion = GeneralUtils.stripChars(iscsiVersion);
    }


    public String getStateString() {

        return m_StateStr;
    }


    public String getLinkStatusString() {

        return m_LinkStatusStr;
    }


    public String getDhcpStateString() {

        return m_DhcpStateStr;
    }

    public String getMediaType() {

        return m_MediaType;
    }

    /**
     * Gets the media type, reporting copper for 4052 and 4032 boards
     * whose model contains "QMC" or "QMH".
     * @return
     */
    public String getMediaTypeAdjusted () {
        String returnValue = m_MediaType;
        // getBoardModel() must not be null here, which holds once setBoardModel has run with a
        // non-null value.
        if ((is4052 () || is4032 ()) && (getBoardModel ().indexOf ("QMC") != -1
                || getBoardModel ().indexOf ("QMH") != -1)) {
            returnValue = MEDIA_TYPE_COPPER_STRING;
        }

        return returnValue;
    }


    public int getCHAPSelectOption() {

        return m_CHAPSelectOption;
    }


    public void setCHAPSelectOption(int option) {
        m_CHAPSelectOption = option;
    }



    /* ******************************************************************** */
    /* METHODS INHERITED FROM StatusElement INTERFACE */

    @Override
    public int getStatus() {
        return m_iStatus;
    }

    @Override
    public void setStatus(int iNewStatus) {
        // Any status other than 2 raises the new-alarm flag, and setting 2 leaves it as it was.
        if (iNewStatus != 2)
            m_HasNewAlarms = true;

        m_iStatus = iNewStatus;
    }

    @Override
    public boolean newAlarmsExist() {
        return m_HasNewAlarms;
    }

    @Override
    public void acknowledgeAlarms() {
        // The flag is cleared first and setStatus(2) does not raise it again, so the order does
        // not matter, but status 2 is the only value that keeps it clear.
        m_HasNewAlarms = false;
        setStatus(2);
    }

    /**
     * Returns the init flag.
     */
    @Override
    public boolean isReady() {
        return m_bInit;
    }


    public void setGuiSettingsChanged (boolean settingsChanged) {
        // The pending-changes marker is added only once, while the state string does not already
        // contain it; passing false does not remove it.
        if (settingsChanged && m_StateStr.indexOf(STR_HBA_PORT_MODIFIED) == -1) {
            setPendingChanges(STR_HBA_PORT_MODIFIED);
        }

        m_GuiSettingsChanged = settingsChanged;
    }

    public boolean getGuiSettingsChanged () {
        return m_GuiSettingsChanged;
    }

}
