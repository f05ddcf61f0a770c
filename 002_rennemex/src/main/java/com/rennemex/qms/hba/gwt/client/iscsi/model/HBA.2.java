package com.rennemex.qms.hba.gwt.client.iscsi.model;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;

import java.io.Serializable;

public class HBA extends Adapter implements StatusElement, Serializable {
    /**
     * Count of firmware version entries for serialized task-management commands; defaults to 0
     * when the property is absent, which leaves the array below empty and skips its fill loop.
     */
    private static int NUM_SERIALZE_TMCMDS_VER_ENTRY = iSCSIConstants.getIntProperty(
        "iscsi.FW_serial_tm_cmds.num_entries", 0);
    /**
     * Sized from the count above at declaration time, so this field initializer must run before
     * the static block that fills it; Java runs static initializers in textual order, which makes
     * that hold.
     */
    private static String[] SERIALIZE_TM_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_SERIALZE_TMCMDS_VER_ENTRY];

    private static int NUM_BASIC_DRIVER_VER_ENTRY;
    private static String[] BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_ISNS_DRIVER_VER_ENTRY;
    private static String[] ISNS_DRIVER_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_FACTORYDEF_DRIVER_VER_ENTRY;
    private static String[] FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_FACTORYDEF_FIRMWARE_VER_ENTRY;
    private static String[] FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_FACTORYDEF_AGENT_VER_ENTRY;
    private static String[] FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_FW_NVRAM_VER_ENTRY;
    private static String[] NVRAM_FW_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_FW_BOOT_VER_ENTRY;
    private static String[] BOOT_FW_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_ENHANCED_BOOT_VER_ENTRY;
    private static String[] ENHANCED_BOOT_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_ENHANCED_BOOT_AGENT_VER_ENTRY;
    private static String[] ENHANCED_BOOT_AGENT_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_FW_DELAYEDACK_VER_ENTRY;
    private static String[] DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_VPD_AGENT_VER_ENTRY;
    private static String[] VPD_AGENT_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_ADVDIAG_AGENT_VER_ENTRY;
    private static String[] ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_BOOTWRITE_AGENT_VER_ENTRY;
    private static String[] BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_COPPER_LOOPBACK_FW_VER_ENTRY;
    private static String[] COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE;

    private static int NUM_COPPER_LOOPBACK_AGENT_VER_ENTRY;
    private static String[] COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE;

    private static Object m_maxFlash;
    private static Object m_maxRamDDBs;

    private static final boolean ISNS_LINUX_K26_SUPPORTED;

    private static volatile boolean IS_P3P_IPV6_SUPPORTED;

    // Bootcode feature support
    public static final String LINUX_BOOTCODE_SUPPORT_ENABLED;
    public static final String LINUX_PPC_BOOTCODE_SUPPORT_ENABLED;
    public static final String SOLARIS_X86_BOOTCODE_SUPPORT_ENABLED;
    public static final String SOLARIS_SPARC_BOOTCODE_SUPPORT_ENABLED;

    // HBA/Port States
    public static final String STR_HBA_STATE_READY;
    public static final String STR_HBA_STATE_NOTREADY;
    public static final String STR_HBA_STATE_LINKUP;
    public static final String STR_HBA_STATE_BUSY;
    public static final String STR_HBA_STATE_COMMITNEEDED;
    public static final String STR_HBA_STATE_REBOOTNEEDED;
    public static final String STR_HBA_PORT_MODIFIED;
    public static final String STR_HBA_TARGETS_MODIFIED;
    public static final String STR_HBA_STATE_DIAGSMODE;
    public static final String STR_HBA_STATE_RESETTING;
    public static final String STR_HBA_STATE_LOGIN_WAIT;

    // HBA/Port Operational States
    public static final String STR_HBA_OPERATION_SAVE;
    public static final String STR_HBA_OPERATION_LOGOUT_RECONNECT;
    public static final String STR_HBA_OPERATION_REFRESH;
    public static final String STR_HBA_OPERATION_DRIVERUPDATE;
    public static final String STR_HBA_OPERATION_FWUPDATE;
    public static final String STR_HBA_OPERATION_BIOSUPDATE;
    public static final String STR_HBA_OPERATION_FCODEUPDATE;
    public static final String STR_HBA_OPERATION_PING;
    public static final String STR_HBA_OPERATION_RW_BUFFER;

    static {
        // Version requirement lists: each has a count property and numbered entries starting at 1
        for (int ii = 1; ii <= NUM_SERIALZE_TMCMDS_VER_ENTRY; ii++) {
            // Property keys are 1-based while the array is 0-based, so entry ii lands at index ii
            // - 1; with a count of 3 the keys ".1", ".2" and ".3" fill indexes 0, 1 and 2.
            SERIALIZE_TM_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.FW_serial_tm_cmds.FWVersion."
                .concat(Integer.toString(ii)));
        }
        // Each list below follows the same order: read the count, allocate the array, then fill
        // it. Reordering these steps would fill an array of the wrong size or index into a null
        // array.
        NUM_BASIC_DRIVER_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.driver.num_entries", 0);
        // A count of 0 gives a zero-length array rather than null, so callers can loop over any
        // requirement list without a null check.
        BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE = new String[NUM_BASIC_DRIVER_VER_ENTRY];
        for (int ii = 1; ii <= NUM_BASIC_DRIVER_VER_ENTRY; ii++) {
            // A numbered key missing from the property file leaves whatever getProperty returns
            // for it in that slot; no slot is skipped, so the array length always equals the
            // count.
            BASIC_DRIVER_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.DRVVER.BASIC."
                .concat(Integer.toString(ii)));
        }
        NUM_ISNS_DRIVER_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.drv_isns.num_entries", 0);
        ISNS_DRIVER_RQMTS_IN_PROPERTY_FILE = new String[NUM_ISNS_DRIVER_VER_ENTRY];
        for (int ii = 1; ii <= NUM_ISNS_DRIVER_VER_ENTRY; ii++) {
            ISNS_DRIVER_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.DRVVER.ISNS."
                .concat(Integer.toString(ii)));
        }
        // The three factory-default lists (driver, firmware, agent) are read separately and may
        // have different lengths.
        NUM_FACTORYDEF_DRIVER_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.drv_factory_def.num_entries", 0);
        FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE = new String[NUM_FACTORYDEF_DRIVER_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FACTORYDEF_DRIVER_VER_ENTRY; ii++) {
            FACTORYDEF_DRIVER_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty(
                "iscsi.V2FactoryDef.DriverVersion.".concat(Integer.toString(ii)));
        }
        NUM_FACTORYDEF_FIRMWARE_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.fw_factory_def.num_entries", 0);
        FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE = new String[NUM_FACTORYDEF_FIRMWARE_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FACTORYDEF_FIRMWARE_VER_ENTRY; ii++) {
            FACTORYDEF_FIRMWARE_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty(
                "iscsi.V2FactoryDef.FirmwareVersion.".concat(Integer.toString(ii)));
        }
        NUM_FACTORYDEF_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.agent_factory_def.num_entries", 0);
        FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_FACTORYDEF_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FACTORYDEF_AGENT_VER_ENTRY; ii++) {
            FACTORYDEF_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty(
                "iscsi.V2FactoryDef.AgentVersion.".concat(Integer.toString(ii)));
        }
        NUM_FW_NVRAM_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.fw_nvram.num_entries", 0);
        NVRAM_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_FW_NVRAM_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FW_NVRAM_VER_ENTRY; ii++) {
            NVRAM_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.FWVER.NVRAM."
                .concat(Integer.toString(ii)));
        }
        // The property key here uses lowercase "fwver.bootcode", unlike "FWVER.NVRAM" above; keys
        // must match the property file exactly as written.
        NUM_FW_BOOT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.fw_bootcode.num_entries", 0);
        BOOT_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_FW_BOOT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FW_BOOT_VER_ENTRY; ii++) {
            BOOT_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.fwver.bootcode."
                .concat(Integer.toString(ii)));
        }
        // The count key and the entry keys share the prefix "iscsi.enhancedBoot.biosVersions.";
        // entries are only the numbered suffixes, so "num_entries" is never read as an entry.
        NUM_ENHANCED_BOOT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.enhancedBoot.biosVersions.num_entries", 0);
        ENHANCED_BOOT_RQMTS_IN_PROPERTY_FILE = new String[NUM_ENHANCED_BOOT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_ENHANCED_BOOT_VER_ENTRY; ii++) {
            ENHANCED_BOOT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.enhancedBoot.biosVersions."
                .concat(Integer.toString(ii)));
        }
        // Agent version requirements for enhanced boot are kept apart from the BIOS version list
        // above.
        NUM_ENHANCED_BOOT_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty(
            "iscsi.enhancedBoot.AgentVersions.num_entries", 0);
        ENHANCED_BOOT_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_ENHANCED_BOOT_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_ENHANCED_BOOT_AGENT_VER_ENTRY; ii++) {
            ENHANCED_BOOT_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants
                .getProperty("iscsi.enhancedBoot.AgentVersions.".concat(Integer.toString(ii)));
        }
        NUM_FW_DELAYEDACK_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.fw_delayedACK.num_entries", 0);
        DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_FW_DELAYEDACK_VER_ENTRY];
        for (int ii = 1; ii <= NUM_FW_DELAYEDACK_VER_ENTRY; ii++) {
            DELAYED_ACK_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants
                .getProperty("iscsi.FWVER.delayedACK.".concat(Integer.toString(ii)));
        }
        NUM_VPD_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.vpd.agent_ver_rqmt.num_entries", 0);
        VPD_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_VPD_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_VPD_AGENT_VER_ENTRY; ii++) {
            VPD_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.VPD.AgentVersions."
                .concat(Integer.toString(ii)));
        }
        NUM_ADVDIAG_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.AdvDiag.agent_ver_rqmt.num_entries", 0);
        ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_ADVDIAG_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_ADVDIAG_AGENT_VER_ENTRY; ii++) {
            ADVDIAG_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.AdvDiag.AgentVersions."
                .concat(Integer.toString(ii)));
        }
        NUM_BOOTWRITE_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty("iscsi.BootWrite.agent_ver_rqmt.num_entries", 0);
        BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_BOOTWRITE_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_BOOTWRITE_AGENT_VER_ENTRY; ii++) {
            BOOTWRITE_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants.getProperty("iscsi.BootWrite.AgentVersions."
                .concat(Integer.toString(ii)));
        }
        // Copper external loopback has separate firmware and agent requirement lists, each with
        // its own count.
        NUM_COPPER_LOOPBACK_FW_VER_ENTRY = iSCSIConstants.getIntProperty(
            "iscsi.copper.externalLoopback.FWVersions.num_entries", 0);
        COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE = new String[NUM_COPPER_LOOPBACK_FW_VER_ENTRY];
        for (int ii = 1; ii <= NUM_COPPER_LOOPBACK_FW_VER_ENTRY; ii++) {
            COPPER_LOOPBACK_FW_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants
                .getProperty("iscsi.copper.externalLoopback.FWVersions.".concat(Integer.toString(ii)));
        }
        NUM_COPPER_LOOPBACK_AGENT_VER_ENTRY = iSCSIConstants.getIntProperty(
            "iscsi.copper.externalLoopback.AgentVersions.num_entries", 0);
        COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE = new String[NUM_COPPER_LOOPBACK_AGENT_VER_ENTRY];
        for (int ii = 1; ii <= NUM_COPPER_LOOPBACK_AGENT_VER_ENTRY; ii++) {
            COPPER_LOOPBACK_AGENT_RQMTS_IN_PROPERTY_FILE[ii - 1] = iSCSIConstants
                .getProperty("iscsi.copper.externalLoopback.AgentVersions.".concat(Integer.toString(ii)));
        }

        // Plain Object instances with no state; any code using these statics sees one shared
        // instance per class load.
        m_maxFlash = new Object();
        m_maxRamDDBs = new Object();

        // The default "false" keeps this off unless the property is set to "true" in any letter
        // case; any other value also reads as off.
        ISNS_LINUX_K26_SUPPORTED = iSCSIConstants.getProperty("iscsi.option.isns.linux_k26.enable",
            "false").equalsIgnoreCase("true");

        // Set unconditionally rather than read from a property. The field is volatile, so a later
        // change from another thread becomes visible to readers.
        IS_P3P_IPV6_SUPPORTED = true;

        // Bootcode feature support
        LINUX_BOOTCODE_SUPPORT_ENABLED =
            iSCSIConstants.getProperty("iscsi.hba.bootcode.linux_support_enabled", "false");
        LINUX_PPC_BOOTCODE_SUPPORT_ENABLED =
            iSCSIConstants.getProperty("iscsi.hba.bootcode.linux_ppc_support_enabled", "false");
        SOLARIS_X86_BOOTCODE_SUPPORT_ENABLED =
            iSCSIConstants.getProperty("iscsi.hba.bootcode.solaris_x86_support_enabled", "false");
        // The key has a double underscore in "solaris__sparc"; the property file must use the same
        // spelling or the default applies.
        SOLARIS_SPARC_BOOTCODE_SUPPORT_ENABLED =
            iSCSIConstants.getProperty("iscsi.hba.bootcode.solaris__sparc_support_enabled", "false");

        // HBA/Port States
        STR_HBA_STATE_READY = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.ready",
            "Ready");
        STR_HBA_STATE_NOTREADY = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.notready",
            "Not Ready");
        STR_HBA_STATE_LINKUP = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.linkup",
            "Link Up");
        STR_HBA_STATE_BUSY = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.busy",
            "Busy");
        STR_HBA_STATE_COMMITNEEDED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.commitneeded", "Commit Needed");
        STR_HBA_STATE_REBOOTNEEDED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.rebootneeded", "Reboot Needed");
        STR_HBA_PORT_MODIFIED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.portmodified", "Port Modified");
        STR_HBA_TARGETS_MODIFIED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.targetsmodified", "Targets Modified");
        STR_HBA_STATE_DIAGSMODE = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.diagsmode", "HBA Diag Mode");
        STR_HBA_STATE_RESETTING = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.resetting", "HBA Resetting");
        STR_HBA_STATE_LOGIN_WAIT = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.loginwait", "Target LogIn");

        // HBA/Port Operational States
        STR_HBA_OPERATION_SAVE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.save", "Saving Configuration");
        STR_HBA_OPERATION_LOGOUT_RECONNECT = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.logout_reconnect", "Log out/Reconnect Targets");
        STR_HBA_OPERATION_REFRESH = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.refresh", "Refreshing Data");
        STR_HBA_OPERATION_DRIVERUPDATE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.driverupdate", "Updating Driver");
        STR_HBA_OPERATION_FWUPDATE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.fwupdate", "Updating FW");
        STR_HBA_OPERATION_BIOSUPDATE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.biosupdate", "Updating BIOS/UEFI");
        STR_HBA_OPERATION_FCODEUPDATE = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.fcodeupdate", "Updating FCODE");
        STR_HBA_OPERATION_PING = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.pingdiag", "Ping Diag");
        STR_HBA_OPERATION_RW_BUFFER = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.rwbufferdiag", "R/W Buffer Diag");
        STR_HBA_OPERATION_LOOPBACK = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.loopbackdiag", "Loopback Diag");
        STR_HBA_OPERATION_GET_FW_DIAG = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.getfwdiagrec", "Get FW Diag Rec");
        STR_HBA_OPERATION_RESTORE_FACTORY = iSCSIConstants.getExtString(
            "iscsi.hba.model.operation.state.restorefactory", "Restore Factory Defaults");

        // HBA/Port Pseudo States
        STR_HBA_STATE_LINK_DOWN = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.linkdown", "Link Down");
        STR_HBA_STATE_DOWN = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.down",
            "HBA Down");
        STR_HBA_STATE_FW_ERROR = iSCSIConstants.getExtString("iscsi.hba.model.hba.state.fwerror",
            "FW Error");
        STR_HBA_STATE_NOT_CONFIGURED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.notconfigured", "Not Configured");
        STR_HBA_STATE_NOT_INITIALIZED = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.notinitialized", "Not Initialized");
        STR_HBA_STATE_LOGINTO_TARGETS = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.logintotargets", "Logging into Targets");
        STR_HBA_STATE_RESET_OR_ERROR = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.resetorerror", "Resetting/Error");
        STR_HBA_STATE_OFFLINE = iSCSIConstants.getExtString(
            "iscsi.hba.model.hba.state.offline", "Offline");

        // Tree labels & prefixes
        ISCSI_HBA_TREE_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.hba", "HBA ");
        ISCSI_PORT_TREE_PREFIX = iSCSIConstants.getExtString("iscsi.tree.prefix.port", "Port ");
        ISCSI_PORT_TREE_INST_SEP = iSCSIConstants.getExtString(
            "iscsi.tree.prefix.port.inst.sep", ": ");

        // Jumbo Frame
        JUMBO_FRAME_WINDOWS_ENABLED =
            iSCSIConstants.getProperty("iscsi.jumbo_frame.windows.enabled", "true");
        JUMBO_FRAME_SOLARIS_ENABLED =
            iSCSIConstants.getProperty("iscsi.jumbo_frame.solaris.enabled", "true");
        JUMBO_FRAME_LINUX_ENABLED = iSCSIConstants.getProperty(
            "iscsi.jumbo_frame.linux.enabled", "true");

        // Copper/Fiber
        MEDIA_TYPE_COPPER_STRING = "Copper";
        MEDIA_TYPE_FIBER_STRING = "Fiber";
        MEDIA_TYPE_UNKNOWN_STRING = "Unknown";

        // Chip revisions
        P3P_A0_CHIP_REVISION = 0x50;
        P3P_B0_CHIP_REVISION = P3P_A0_CHIP_REVISION + 4;
        P3P_B1_CHIP_REVISION = P3P_A0_CHIP_REVISION + 5;
        P3P_C0_CHIP_REVISION = P3P_A0_CHIP_REVISION + 8;
        P3P_D0_CHIP_REVISION = P3P_A0_CHIP_REVISION + 12;
        // Set on its own and not derived from the base value used above.
        HILDA_A0_CHIP_REVISION = 1;
    }

}
