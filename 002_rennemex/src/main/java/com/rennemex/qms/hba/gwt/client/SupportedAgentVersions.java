/*
 * Decides whether a host's agent is new enough for a given feature. Most checks split the host's
 * FC, Ethernet, iSCSI or FCA version string into tokens, parse them into the class-wide static
 * version fields, and compare them with the minimum constants for the host's operating system.
 * Those static fields are shared by every check and overwritten on each call, so isAgentSupported
 * only gives a meaningful answer straight after a method has filled them. A parse failure is
 * reported through MainEntryPoint's service, a trace call or standard output; most methods then go
 * on comparing, while a few return early. The two dump checks return null when the agent is
 * supported and a message string otherwise; the other checks return a boolean.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.StringTokenizer;

/**
 * This class will help in finding whether the agent version is supported or not
 */
public class SupportedAgentVersions  {

    /**
     * Base thresholds read by checkVersion. Each string is the readable form of the two ints after
     * it: "1.00.1277-10" tokenizes to major 1, medium 00, minor 1277 and patch 10. Only minor and
     * patch take part in the comparison.
     */
    public final static String WINDOWS_MIN_AGENT_STRING = "1.00.1277-10";
    public final static int WINDOWS_MIN_MINOR_AGENT_VERSION = 1277;
    public final static int WINDOWS_MIN_PATCH_AGENT_VERSION = 10;
    public final static String LINUX_MIN_AGENT_STRING = "1.00.1277-7";
    public final static int LINUX_MIN_MINOR_AGENT_VERSION = 1277;
    public final static int LINUX_MIN_PATCH_AGENT_VERSION = 7;
    public final static String SOLARIS_MIN_AGENT_STRING = "1.00.1278-2";
    public final static int SOLARIS_MIN_MINOR_AGENT_VERSION = 1278;
    public final static int SOLARIS_MIN_PATCH_AGENT_VERSION = 2;
    /**
     * Read by checkVersionNetware. A Netware version has no separate patch token; the last
     * character of its second token is the patch. So "1.00x" means minor 0 and patch 'x', and the
     * patch is compared by character code against the first character of
     * NETWARE_MIN_PATCH_AGENT_VERSION.
     */
    public final static String NETWARE_MIN_AGENT_STRING = "1.00x";
    public final static int NETWARE_MIN_MINOR_AGENT_VERSION = 0;
    public final static String NETWARE_MIN_PATCH_AGENT_VERSION = "x";

    /**
     * Substring that isVirtualAgent looks for anywhere in the FC agent version, not only at its
     * start.
     */
    public final static String VIRTUAL_AGENT_VERSION_STRING = "Virtual";

    /**
     * Thresholds for checkBindVersion. That method also measures hosts whose OS type contains "Mac
     * OS X Power Macintosh" against the Linux pair; no Mac pair exists for this feature.
     */
    public final static String WINDOWS_MIN_BIND_AGENT_STRING = "1.00.1279-3";
    public final static int WINDOWS_MIN_BIND_MINOR_AGENT_VERSION = 1279;
    public final static int WINDOWS_MIN_BIND_PATCH_AGENT_VERSION = 3;
    public final static String LINUX_MIN_BIND_AGENT_STRING = "1.00.1278-18";
    public final static int LINUX_MIN_BIND_MINOR_AGENT_VERSION = 1278;
    public final static int LINUX_MIN_BIND_PATCH_AGENT_VERSION = 18;
    public final static String SOLARIS_MIN_BIND_AGENT_STRING = "1.00.1278-19";
    public final static int SOLARIS_MIN_BIND_MINOR_AGENT_VERSION = 1278;
    public final static int SOLARIS_MIN_BIND_PATCH_AGENT_VERSION = 19;

    /**
     * iSCSI thresholds for checkBasiciSCSIInfoVersion, in three-part Major.Minor.Patch form with
     * no medium part. "2.00.0027" gives major 2, minor 0 and patch 27, because Integer.parseInt
     * accepts leading zeros. The three platforms currently hold equal values, so raising one
     * platform only needs its own three constants changed.
     */
    public final static String WINDOWS_MIN_BASIC_INFO_AGENT_STRING = "2.00.0027";
    public final static int WINDOWS_MIN__BASIC_INFO_MAJOR_AGENT_VERSION = 2;
    public final static int WINDOWS_MIN__BASIC_INFO_MINOR_AGENT_VERSION = 0;
    public final static int WINDOWS_MIN_BASIC_INFO_PATCH_AGENT_VERSION = 27;
    public final static String LINUX_MIN_BASIC_INFO_AGENT_STRING = "2.00.0027";
    public final static int LINUX_MIN__BASIC_INFO_MAJOR_AGENT_VERSION = 2;
    public final static int LINUX_MIN__BASIC_INFO_MINOR_AGENT_VERSION = 0;
    public final static int LINUX_MIN_BASIC_INFO_PATCH_AGENT_VERSION = 27;
    public final static String SOLARIS_MIN_BASIC_INFO_AGENT_STRING = "2.00.0027";
    public final static int SOLARIS_MIN__BASIC_INFO_MAJOR_AGENT_VERSION = 2;
    public final static int SOLARIS_MIN__BASIC_INFO_MINOR_AGENT_VERSION = 0;
    public final static int SOLARIS_MIN_BASIC_INFO_PATCH_AGENT_VERSION = 27;

    /**
     * Thresholds for checkResetVersion. Minor is compared before patch, so a Windows agent at
     * 1.00.1282-99 fails (1282 < 1283), while a Linux agent at 1.00.1282-0 passes (1282 > 1281).
     */
    public final static String WINDOWS_MIN_RESET_AGENT_STRING = "1.00.1283-9";
    public final static int WINDOWS_MIN_RESET_MINOR_AGENT_VERSION = 1283;
    public final static int WINDOWS_MIN_RESET_PATCH_AGENT_VERSION = 9;
    public final static String LINUX_MIN_RESET_AGENT_STRING = "1.00.1281-22";
    public final static int LINUX_MIN_RESET_MINOR_AGENT_VERSION = 1281;
    public final static int LINUX_MIN_RESET_PATCH_AGENT_VERSION = 22;
    public final static String SOLARIS_MIN_RESET_AGENT_STRING = "1.00.1281-10";
    public final static int SOLARIS_MIN_RESET_MINOR_AGENT_VERSION = 1281;
    public final static int SOLARIS_MIN_RESET_PATCH_AGENT_VERSION = 10;

    /**
     * Thresholds for checkLR2Version. Its Linux branch also serves hosts whose OS type contains
     * "Mac OS X Power Macintosh".
     */
    public final static String WINDOWS_MIN_LR2_AGENT_STRING = "1.00.1283-43";
    public final static int WINDOWS_MIN_LR2_MINOR_AGENT_VERSION = 1283;
    public final static int WINDOWS_MIN_LR2_PATCH_AGENT_VERSION = 43;
    public final static String LINUX_MIN_LR2_AGENT_STRING = "1.00.1281-50";
    public final static int LINUX_MIN_LR2_MINOR_AGENT_VERSION = 1281;
    public final static int LINUX_MIN_LR2_PATCH_AGENT_VERSION = 50;
    public final static String SOLARIS_MIN_LR2_AGENT_STRING = "1.00.1281-25";
    public final static int SOLARIS_MIN_LR2_MINOR_AGENT_VERSION = 1281;
    public final static int SOLARIS_MIN_LR2_PATCH_AGENT_VERSION = 25;

    /**
     * Thresholds for checkPingVersion. For example, a Linux agent at 1.00.1281-56 fails (patch
     * below 57) and one at 1.00.1282-0 passes.
     */
    public final static String WINDOWS_MIN_PING_AGENT_STRING = "1.00.1283-56";
    public final static int WINDOWS_MIN_PING_MINOR_AGENT_VERSION = 1283;
    public final static int WINDOWS_MIN_PING_PATCH_AGENT_VERSION = 56;
    public final static String LINUX_MIN_PING_AGENT_STRING = "1.00.1281-57";
    public final static int LINUX_MIN_PING_MINOR_AGENT_VERSION = 1281;
    public final static int LINUX_MIN_PING_PATCH_AGENT_VERSION = 57;
    public final static String SOLARIS_MIN_PING_AGENT_STRING = "1.00.1281-33";
    public final static int SOLARIS_MIN_PING_MINOR_AGENT_VERSION = 1281;
    public final static int SOLARIS_MIN_PING_PATCH_AGENT_VERSION = 33;

    /**
     * Thresholds for checkPCIVersion. The Solaris string constant in this group carries the same
     * version as the Solaris PCI ints below it, "1.00.1281-6".
     */
    public final static String WINDOWS_MIN_PCI_AGENT_STRING = "1.00.1282-21";
    public final static int WINDOWS_MIN_PCI_MINOR_AGENT_VERSION = 1282;
    public final static int WINDOWS_MIN_PCI_PATCH_AGENT_VERSION = 21;
    public final static String LINUX_MIN_PCI_AGENT_STRING = "1.00.1281-10";
    public final static int LINUX_MIN_PCI_MINOR_AGENT_VERSION = 1281;
    public final static int LINUX_MIN_PCI_PATCH_AGENT_VERSION = 10;
    public final static String SOLARIS_PCI_BIND_AGENT_STRING = "1.00.1281-6";
    public final static int SOLARIS_MIN_PCI_MINOR_AGENT_VERSION = 1281;
    public final static int SOLARIS_MIN_PCI_PATCH_AGENT_VERSION = 6;
    /**
     * UPDATE thresholds read by checkAgentUpdateVersion, which has its own Mac pair for hosts
     * whose OS type contains "Mac OS X Power Macintosh". This group is separate from the
     * AGENT_UPDATE group read by checkAgentUpdateAgentVersion.
     */
    public final static String WINDOWS_MIN_UPDATE_AGENT_STRING = "1.00.1279-42";
    public final static int WINDOWS_MIN_UPDATE_MINOR_AGENT_VERSION = 1279;
    public final static int WINDOWS_MIN_UPDATE_PATCH_AGENT_VERSION = 42;
    /**
     * DRIVER_VERSION thresholds shared by two methods. checkDriverVersonAgentVersion reads only
     * the Windows and Solaris pairs; checkDriverUpdateAgentVersion also reads the Linux pair.
     */
    public final static String WINDOWS_MIN_DRIVER_VERSION_AGENT_STRING = "1.00.1280-3";
    public final static int WINDOWS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION = 1280;
    public final static int WINDOWS_MIN_DRIVER_VERSION_PATCH_AGENT_VERSION = 3;
    public final static String SOLARIS_MIN_DRIVER_VERSION_AGENT_STRING = "1.00.1280-11";
    public final static int SOLARIS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION = 1280;
    public final static int SOLARIS_MIN_DRIVER_VERSION_PATCH_AGENT_VERSION = 11;
    public final static String LINUX_MIN_DRIVER_VERSION_AGENT_STRING = "1.00.1280-12";
    public final static int LINUX_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION = 1280;
    public final static int LINUX_MIN_DRIVER_VERSION_PATCH_AGENT_VERSION = 12;
    public final static String LINUX_MIN_UPDATE_AGENT_STRING = "1.00.1279-28";
    public final static int LINUX_MIN_UPDATE_MINOR_AGENT_VERSION = 1279;
    public final static int LINUX_MIN_UPDATE_PATCH_AGENT_VERSION = 28;
    public final static String MAC_MIN_UPDATE_AGENT_STRING = "1.00.1279-28";
    public final static int MAC_MIN_UPDATE_MINOR_AGENT_VERSION = 1279;
    public final static int MAC_MIN_UPDATE_PATCH_AGENT_VERSION = 28;
    public final static String SOLARIS_MIN_UPDATE_AGENT_STRING = "1.00.1279-27";
    public final static int SOLARIS_MIN_UPDATE_MINOR_AGENT_VERSION = 1279;
    public final static int SOLARIS_MIN_UPDATE_PATCH_AGENT_VERSION = 27;
    /**
     * Thresholds for checkDiagExVersion, which gives Mac hosts a pair of their own instead of
     * borrowing Linux values.
     */
    public final static String WINDOWS_MIN_DIAG_VERSION_AGENT_STRING = "1.00.1280-12";
    public final static int WINDOWS_MIN_DIAG_VERSION_MINOR_AGENT_VERSION = 1280;
    public final static int WINDOWS_MIN_DIAG_VERSION_PATCH_AGENT_VERSION = 12;
    public final static String LINUX_MIN_DIAG_AGENT_STRING = "1.00.1280-5";
    public final static int LINUX_MIN_DIAG_MINOR_AGENT_VERSION = 1280;
    public final static int LINUX_MIN_DIAG_PATCH_AGENT_VERSION = 5;
    public final static String MAC_MIN_DIAG_AGENT_STRING = "1.00.1279-30";
    public final static int MAC_MIN_DIAG_MINOR_AGENT_VERSION = 1279;
    public final static int MAC_MIN_DIAG_PATCH_AGENT_VERSION = 30;
    public final static String SOLARIS_MIN_DIAG_AGENT_STRING = "1.00.1280-4";
    public final static int SOLARIS_MIN_DIAG_MINOR_AGENT_VERSION = 1280;
    public final static int SOLARIS_MIN_DIAG_PATCH_AGENT_VERSION = 4;
    /**
     * Thresholds for checkFabricVersion. Windows, Linux, Solaris and Mac each have their own
     * minor/patch pair.
     */
    public final static String WINDOWS_MIN_FABRIC_AGENT_STRING = "1.00.1279-29";
    public final static int WINDOWS_MIN_FABRIC_MINOR_AGENT_VERSION = 1279;
    public final static int WINDOWS_MIN_FABRIC_PATCH_AGENT_VERSION = 29;
    public final static String LINUX_MIN_FABRIC_AGENT_STRING = "1.00.1279-22";
    public final static int LINUX_MIN_FABRIC_MINOR_AGENT_VERSION = 1279;
    public final static int LINUX_MIN_FABRIC_PATCH_AGENT_VERSION = 22;
    public final static String SOLARIS_MIN_FABRIC_AGENT_STRING = "1.00.1279-25";
    public final static int SOLARIS_MIN_FABRIC_MINOR_AGENT_VERSION = 1279;
    public final static int SOLARIS_MIN_FABRIC_PATCH_AGENT_VERSION = 25;
    public final static String MAC_MIN_FABRIC_AGENT_STRING = "1.00.1279-23";
    public final static int MAC_MIN_FABRIC_MINOR_AGENT_VERSION = 1279;
    public final static int MAC_MIN_FABRIC_PATCH_AGENT_VERSION = 23;
    /**
     * Thresholds for checkvSANVersion, which evaluates Windows and Linux hosts and returns false
     * for every other host.
     */
    public final static String WINDOWS_MIN_VSAN_AGENT_STRING = "1.00.1280-11";
    public final static int WINDOWS_MIN_VSAN_MINOR_AGENT_VERSION = 1280;
    public final static int WINDOWS_MIN_VSAN_PATCH_AGENT_VERSION = 11;
    public final static String LINUX_MIN_VSAN_AGENT_STRING = "1.00.1280-4";
    public final static int LINUX_MIN_VSAN_MINOR_AGENT_VERSION = 1280;
    public final static int LINUX_MIN_VSAN_PATCH_AGENT_VERSION = 4;
    public final static String SOLARIS_MIN_VSAN_AGENT_STRING = "1.00.1280-19";
    public final static int SOLARIS_MIN_VSAN_MINOR_AGENT_VERSION = 1280;
    public final static int SOLARIS_MIN_VSAN_PATCH_AGENT_VERSION = 19;
    /**
     * Thresholds for checkRemoteAliasVersion. That method compares Mac hosts with the Linux pair,
     * so 1.00.1279-29 is the bar a Mac agent has to reach there.
     */
    public final static String WINDOWS_MIN_REMOTEALIAS_AGENT_STRING = "1.00.1280-2";
    public final static int WINDOWS_MIN_REMOTEALIAS_MINOR_AGENT_VERSION = 1280;
    public final static int WINDOWS_MIN_REMOTEALIAS_PATCH_AGENT_VERSION = 2;
    public final static String LINUX_MIN_REMOTEALIAS_AGENT_STRING = "1.00.1279-29";
    public final static int LINUX_MIN_REMOTEALIAS_MINOR_AGENT_VERSION = 1279;
    public final static int LINUX_MIN_REMOTEALIAS_PATCH_AGENT_VERSION = 29;
    public final static String MAC_MIN_REMOTEALIAS_AGENT_STRING = "1.00.1279-26";
    public final static int MAC_MIN_REMOTEALIAS_MINOR_AGENT_VERSION = 1279;
    public final static int MAC_MIN_REMOTEALIAS_PATCH_AGENT_VERSION = 26;
    public final static String SOLARIS_MIN_REMOTEALIAS_AGENT_STRING = "1.00.1279-30";
    public final static int SOLARIS_MIN_REMOTEALIAS_MINOR_AGENT_VERSION = 1279;
    public final static int SOLARIS_MIN_REMOTEALIAS_PATCH_AGENT_VERSION = 30;
    /**
     * Thresholds for checkTargetLinkSpeedVersion, evaluated for Windows, Linux and Solaris hosts
     * only.
     */
    public final static String WINDOWS_MIN_TARGET_LINK_SPEED_AGENT_STRING = "1.00.1280-11";
    public final static int WINDOWS_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION = 1280;
    public final static int WINDOWS_MIN_TARGET_LINK_SPEED_PATCH_AGENT_VERSION = 11;
    public final static String LINUX_MIN_TARGET_LINK_SPEED_AGENT_STRING = "1.00.1280-4";
    public final static int LINUX_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION = 1280;
    public final static int LINUX_MIN_TARGET_LINK_SPEED_PATCH_AGENT_VERSION = 4;
    public final static String SOLARIS_MIN_TARGET_LINK_SPEED_AGENT_STRING = "1.00.1280-6";
    public final static int SOLARIS_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION = 1280;
    public final static int SOLARIS_MIN_TARGET_LINK_SPEED_PATCH_AGENT_VERSION = 6;

    /**
     * AGENT_UPDATE thresholds read by checkAgentUpdateAgentVersion. Windows needs 1.00.1280-45,
     * Linux 1.00.1280-16 and Solaris 1.00.1280-15; Mac hosts get false there.
     */
    public final static String WINDOWS_MIN_AGENT_UPDATE_AGENT_STRING = "1.00.1280-45";
    public final static int WINDOWS_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION = 1280;
    public final static int WINDOWS_MIN_AGENT_UPDATE_PATCH_AGENT_VERSION = 45;
    public final static String LINUX_MIN_AGENT_UPDATE_AGENT_STRING = "1.00.1280-16";
    public final static int LINUX_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION = 1280;
    public final static int LINUX_MIN_AGENT_UPDATE_PATCH_AGENT_VERSION = 16;
    public final static String SOLARIS_MIN_AGENT_UPDATE_AGENT_STRING = "1.00.1280-15";
    public final static int SOLARIS_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION = 1280;
    public final static int SOLARIS_MIN_AGENT_UPDATE_PATCH_AGENT_VERSION = 15;

    /**
     * Thresholds for checkLRVersion. For example, Windows 1.00.1282-8 fails and 1.00.1283-0 passes
     * because its minor is above 1282.
     */
    public final static String WINDOWS_MIN_LR_AGENT_STRING = "1.00.1282-9";
    public final static int WINDOWS_MIN_LR_MINOR_AGENT_VERSION = 1282;
    public final static int WINDOWS_MIN_LR_PATCH_AGENT_VERSION = 9;
    public final static String LINUX_MIN_LR_AGENT_STRING = "1.00.1280-35";
    public final static int LINUX_MIN_LR_MINOR_AGENT_VERSION = 1280;
    public final static int LINUX_MIN_LR_PATCH_AGENT_VERSION = 35;
    public final static String SOLARIS_MIN_LR_AGENT_STRING = "1.00.1280-33";
    public final static int SOLARIS_MIN_LR_MINOR_AGENT_VERSION = 1280;
    public final static int SOLARIS_MIN_LR_PATCH_AGENT_VERSION = 33;

    //Support for ETH stats,SFP
    public final static String STATS_SUPPORT_ETH_AGENT_STRING = "1.01.04";
    /**
     * Ethernet versions have three parts, Major.Medium.Minor, with no patch.
     * checkNICStatsSupportVersion requires 1.1.4 or later, the ints behind "1.01.04".
     */
    public final static int STATS_SUPPORT_MINOR_ETH_AGENT_VERSION = 4;
    public final static int STATS_SUPPORT_MEDIUM_ETH_AGENT_VERSION = 1;
    public final static int STATS_SUPPORT_MAJOR_ETH_AGENT_VERSION = 1;

    // Support for FC firmware dump.
    public static final int WINDOW_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION = 1283;
    /**
     * Compared by checkFCFirmwareDumpSupportAgentVersion. The STRING forms are appended to the
     * message it returns when the agent is below the minimum.
     */
    public static final int WINDOW_SUPPORT_FIRMWARE_DUMP_PATCH_FC_AGENT_VERSION = 22;
    public static final String WINDOW_SUPPORT_FIRMWARE_DUMP_MINIMUM_FC_AGENT_VERSION_STRING = "1.00.1283-22";
    public static final int LINUX_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION = 1281;
    public static final int LINUX_SUPPORT_FIRMWARE_DUMP_PATCH_FC_AGENT_VERSION = 31;
    public static final String LINUX_SUPPORT_FIRMWARE_DUMP_MINIMUM_FC_AGENT_VERSION_STRING = "1.00.1281-31";
    public static final int SOLARIS_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION = 1281;
    public static final int SOLARIS_SUPPORT_FIRMWARE_DUMP_PATCH_FC_AGENT_VERSION = 15;
    public static final String SOLARIS_SUPPORT_FIRMWARE_DUMP_MINIMUM_FC_AGENT_VERSION_STRING = "1.00.1281-15";

    // Support for Mini dump.
    public static final int SUPPORT_MINI_DUMP_MAJOR_ETHERNET_AGENT_VERSION = 1;
    /**
     * Read by checkEthernetMiniDumpSupportAgentVersion. Any major above 1 passes on every
     * platform. At major 1 or below, only the minor is compared with the platform value here; the
     * medium part is never checked.
     */
    public static final int WINDOW_SUPPORT_MINI_DUMP_MINOR_ETHERNET_AGENT_VERSION = 114;
    public static final String WINDOW_SUPPORT_MINI_DUMP_MINIMUM_ETHERNET_AGENT_VERSION_STRING = "1.01.114";
    public static final int LINUX_SUPPORT_MINI_DUMP_MINOR_ETHERNET_AGENT_VERSION = 108;
    public static final String LINUX_SUPPORT_MINI_DUMP_MINIMUM_ETHERNET_AGENT_VERSION_STRING = "1.01.108";
    public static final int SOLARIS_SUPPORT_MINI_DUMP_MINOR_ETHERNET_AGENT_VERSION = 108;
    public static final String SOLARIS_SUPPORT_MINI_DUMP_MINIMUM_ETHERNET_AGENT_VERSION_STRING = "1.01.108";

    /**
     * Two thresholds for checkEthernetAgentUpdateSupportedVersion. Agents with major below 2 need
     * 1.1.160; agents with major 2 or more need 2.0.3. That method passes only the MINOR
     * constants, with literal major and medium arguments that equal the MAJOR and MEDIUM values
     * here.
     */
    public final static int ETHERNET_AGENT_UPDATE_MINOR_VERSION = 160;
    public final static int ETHERNET_AGENT_UPDATE_MEDIUM_VERSION = 1;
    public final static int ETHERNET_AGENT_UPDATE_MAJOR_VERSION = 1;

    public final static int ETHERNET_AGENT_UPDATE_MINOR_VERSION_2 = 3;
    public final static int ETHERNET_AGENT_UPDATE_MEDIUM_VERSION_2 = 0;
    public final static int ETHERNET_AGENT_UPDATE_MAJOR_VERSION_2 = 2;

    /**
     * Threshold 2.0.32 for isPortAliasSyncSupported. It passes literals 2 and 0 with the MINOR
     * constant, so any agent whose major is 1 fails.
     */
    public final static int ETHERNET_PORT_ALIAS_SYNC_MINOR_VERSION = 32;
    public final static int ETHERNET_PORT_ALIAS_SYNC_MEDIUM_VERSION = 0;
    public final static int ETHERNET_PORT_ALIAS_SYNC_MAJOR_VERSION = 2;

    // Support for New VFC Design.
    public static final int WINDOW_NEW_VFC_DESIGN_SUPPORT_MINOR_FC_AGENT_VERSION = 1283;
    /**
     * Used by checkVFCNewDesignSupport for hosts of every platform, despite the WINDOW prefix.
     * Only major, minor and patch are compared; the medium token is never looked at.
     */
    public static final int WINDOW_NEW_VFC_DESIGN_SUPPORT_PATCH_FC_AGENT_VERSION = 49;
    public static final int WINDOW_NEW_VFC_DESIGN_SUPPORT_MAJOR_FC_AGENT_VERSION = 2;
    public static final String WINDOW_NEW_VFC_DESIGN_SUPPORT_MINIMUM_FC_AGENT_VERSION_STRING = "2.00.1283-49";

    /**
     * Thresholds for isSRIOVGetSupported. Solaris SPARC hosts need minor 36, Windows and Linux
     * hosts need minor 34, both at major 2 and medium 0. Any other host is reported as
     * unsupported.
     */
    public final static int ETHERNET_SRIOV_GET_MINOR_VERSION = 34;
    public final static int ETHERNET_SRIOV_GET_MEDIUM_VERSION = 0;
    public final static int ETHERNET_SRIOV_GET_MAJOR_VERSION = 2;
    public final static int ETHERNET_SRIOV_GET_MINOR_VERSION_SOLARIS = 36;

    /**
     * Four-part FCA thresholds compared from major down to patch by checkFCADataChunkSizeVersion.
     * Here MEDIUM holds the second number and MINOR the third, unlike the FC groups above, where
     * "minor" names the third token of a Major.Medium.Minor-Patch string.
     */
    public static final int FCA_8K_CHUNK_SIZE_MIN_PATCH_VERSION = 2;
    public static final int FCA_8K_CHUNK_SIZE_MIN_MINOR_VERSION = 0;
    public static final int FCA_8K_CHUNK_SIZE_MIN_MEDIUM_VERSION = 87;
    public static final int FCA_8K_CHUNK_SIZE_MIN_MAJOR_VERSION = 2;

    /**
     * Four-part FCA thresholds for checkFCABeaconByPortVersion. In that method a major of 2 with a
     * medium of 83 or more is already enough, so the minor and patch values do not decide the
     * outcome.
     */
    public static final int FCA_BEACON_BY_PORT_MIN_PATCH_VERSION = 0;
    public static final int FCA_BEACON_BY_PORT_MIN_MINOR_VERSION = 0;
    public static final int FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION = 83;
    public static final int FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION = 2;

    /**
     * Scratch fields shared by all the checks. Tokenizing writes the strings, parsing writes the
     * ints, and isAgentSupported reads the ints afterwards. They are static and never reset, so a
     * token missing from the current version string, or a parse that throws, leaves the value an
     * earlier call stored. Calls made one after another each overwrite what the previous call
     * left.
     */
    static String majorVersionString = null;
    static int iMajorVersion = 0;
    static String mediumVersionString = null;
    static int iMediumVersion = 0;
    static String minorVersionString = null;
    static int iMinorVersion = 0;
    static String patchVersionString = null;
    static int iPatchVersion = 0;
    /**
     * Callback handed to the service's warn calls. A successful warn is ignored; a failed one only
     * prints its stack trace.
     */
    static AsyncCallback callBackTrace = new AsyncCallback() {

        public void onSuccess(Object result) {
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
    };
    /**
     * Case-sensitive substring test on the FC agent version. "Virtual agent" matches, but "virtual
     * agent" does not.
     */
    public static boolean isVirtualAgent(Host host)
    {
        boolean bVirtualAgent = false;
        if (host.getFCAgentVersion().indexOf(VIRTUAL_AGENT_VERSION_STRING ) != -1)
        {
            bVirtualAgent = true;
        }
        return bVirtualAgent;
    }

    /**
     * True when the FC agent version contains "SMI-S" (case-sensitive). The else branch writes
     * false again, which is already the starting value.
     */
    public static boolean checkSMISVersion(Host host)
    {
        boolean validVersion = false;
        String agentVersionsString =  host.getFCAgentVersion();
        if (agentVersionsString.indexOf("SMI-S") != -1 )
        {
            validVersion = true;
        }
        else
        {
            validVersion = false;
        }
        return validVersion;
    }

    /**
     * Base support check. Windows, Linux, Solaris and Mac hosts split the FC version on '.', '-'
     * and ' ' into Major.Medium.Minor-Patch and compare only minor and patch. A higher minor
     * passes whatever the patch is; an equal minor needs patch at or above the threshold. For
     * example, Windows 1.00.1277-9 gives minor 1277 = 1277 and patch 9 < 10, so false; 1.00.1278-0
     * is true. Hosts of any other type go to checkVersionNetware.
     */
    public static boolean checkVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;


        // Gate for the four-token format. Inside it the final else is reached only by Solaris
        // hosts, because the gate has already excluded other types.
        if ((host.isWindowsHost()) ||
                (host.isLinuxHost()) ||
                (host.isSolarisHost()) ||
                (host.isMacOSXHost()))
        {
            // Each deeper token is read only if the one before it existed. StringTokenizer treats
            // '.', '-' and ' ' alike and skips runs of delimiters, so "1.00.1277-10" and "1 00
            // 1277 10" both yield the same four tokens.
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }
            // Major and medium are tokenized but not parsed here, so 2.00.1276-50 still fails on
            // Windows (minor 1276 < 1277). If parsing throws, a line is printed and the comparison
            // below runs on the int fields as they stand.
            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                System.out.println("Unable to parse minor and patch versions.");
            }

            // For Windows, the minimum supported version is "1.00.1277-10". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isWindowsHost())
            {
                if (iMinorVersion > WINDOWS_MIN_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.isLinuxHost())
            {
                if (iMinorVersion > LINUX_MIN_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.isMacOSXHost()) // TO-DO should be configured appropriately
            {
                // Mac hosts are compared with the LINUX_MIN pair in this method, which requires
                // 1.00.1277-7.
                if (iMinorVersion > LINUX_MIN_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                if (iMinorVersion > SOLARIS_MIN_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }
        else
        {
            // The tokenizer is still at its first token here, because all the token reads above
            // sit inside the four-OS branch, so the Netware helper can read the string from the
            // start.
            bSupported = checkVersionNetware(tokenizer, delims);
        }

        return bSupported;
    }

    /**
     * Returns false at once when the host has no Ethernet protocol preset. Otherwise it splits the
     * Ethernet version on '.' into major, medium and minor and asks isAgentSupported with the
     * threshold for the host's platform. For example, "2.00.34" on Windows gives 2, 0, 34: medium
     * equals 0 and 34 is not below 34, so true. The same string on Solaris SPARC gives 34 < 36, so
     * false.
     */
    public static boolean isSRIOVGetSupported(Host host)
    {
        if (!host.hasEthProtocolPreset())
        {
            return false;
        }

        String agentVersionsString =  host.getEthAgentVersion();
        // Only '.' separates Ethernet version parts, and patchVersionString is not touched in this
        // method.
        String delims = ".";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                }
            }
        }

        try
        {
            // Major and minor pass through GeneralUtils.removeLeadingZeros before parsing; medium
            // is parsed directly, which still works because Integer.parseInt("00") is 0.
            majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);
            minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);

            // Convert minor and patch string into integer value for checking
            iMajorVersion = Integer.parseInt(majorVersionString);
            iMinorVersion = Integer.parseInt(minorVersionString);
            iMediumVersion = Integer.parseInt(mediumVersionString);
        }
        catch (Exception ex)
        {
            // A failed parse is only warned about; isAgentSupported then reads whatever the int
            // fields hold.
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        boolean isSupported = false;

        // SPARC is tested first. A host that is neither SPARC nor Windows nor Linux keeps the
        // initial false.
        if (host.isSolarisSparcHost())
        {
            isSupported = isAgentSupported(ETHERNET_SRIOV_GET_MAJOR_VERSION, ETHERNET_SRIOV_GET_MEDIUM_VERSION, ETHERNET_SRIOV_GET_MINOR_VERSION_SOLARIS);
        }
        else if (host.isWindowsHost() || host.isLinuxHost())
        {
            isSupported = isAgentSupported(ETHERNET_SRIOV_GET_MAJOR_VERSION, ETHERNET_SRIOV_GET_MEDIUM_VERSION, ETHERNET_SRIOV_GET_MINOR_VERSION);
        }

        return isSupported;
    }

    /**
     * Netware helper for hosts outside the four main OS types. It receives the unread tokenizer
     * and expects two tokens, where the second ends in a one-character patch. For example, "1.00x"
     * gives tokens "1" and "00x", so patch "x" and minor "00" = 0; minor equals 0 and 'x' >= 'x',
     * so true. "1.00w" fails because 'w' < 'x', and "1.01a" passes because minor 1 > 0.
     */
    private static boolean checkVersionNetware(StringTokenizer tokenizer, String delims)
    {
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                minorVersionString = tokenizer.nextToken(delims);
                // The patch is split off as the last character and the minor keeps the rest. A
                // one-character second token leaves an empty minor string, so parseInt throws and
                // the warn path is taken.
                patchVersionString = minorVersionString.substring((minorVersionString.length() - 1), minorVersionString.length());
                minorVersionString = minorVersionString.substring(0, (minorVersionString.length() - 1));
            }
        }

        try
        {
            // Convert minor and patch string into integer value for checking
            iMinorVersion = Integer.parseInt(minorVersionString);
            // Assigning a char to an int stores its character code, so the patch is compared by
            // code point, not by digit value.
            iPatchVersion = patchVersionString.charAt(0);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        if (iMinorVersion > NETWARE_MIN_MINOR_AGENT_VERSION)
        {
            bSupported = true;
        }
        else if ((iMinorVersion == NETWARE_MIN_MINOR_AGENT_VERSION) &&
                (iPatchVersion >= NETWARE_MIN_PATCH_AGENT_VERSION.charAt(0)))
        {
            bSupported = true;
        }

        return bSupported;
    }

    /**
     * iSCSI check for Windows, Linux and Solaris; other hosts get false without parsing. The iSCSI
     * version has three parts, Major.Minor.Patch, compared in that order. For example, "2.00.0026"
     * gives 2, 0, 26, which is below patch 27, so false; "2.01.0000" passes on minor 1 > 0;
     * "3.00.0000" passes on major alone.
     */
    public static boolean checkBasiciSCSIInfoVersion(Host host)
    {
        String agentVersionsString =  host.getiSCSIAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        // The minimum supported version is "2.00.0027". Remember that the format is "Major.Minor.Patch".
        if (host.isWindowsHost()|| host.isLinuxHost() || host.isSolarisHost())
        {

            // Here the second token goes into minorVersionString and the third into
            // patchVersionString, unlike the FC methods, where the second token is the medium.
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
            try
            {
                // Convert minor and patch string into integer value for checking
                iMajorVersion = Integer.parseInt(majorVersionString);
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                // If parsing throws, the message is printed and the comparison below uses the int
                // fields as they stand.
                System.out.println("Unable to parse minor and patch versions.");
            }

            // Each platform block walks major, then minor, then patch, and stops at the first part
            // that is strictly higher. Only a complete tie down to patch uses >=.
            if (host.isWindowsHost())
            {
                if (iMajorVersion > WINDOWS_MIN__BASIC_INFO_MAJOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMajorVersion == WINDOWS_MIN__BASIC_INFO_MAJOR_AGENT_VERSION) &&
                        (iMinorVersion > WINDOWS_MIN__BASIC_INFO_MINOR_AGENT_VERSION))
                {
                    bSupported = true;
                }
                else if ((iMajorVersion == WINDOWS_MIN__BASIC_INFO_MAJOR_AGENT_VERSION) &&
                        (iMinorVersion == WINDOWS_MIN__BASIC_INFO_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_BASIC_INFO_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.isLinuxHost())
            {
                if (iMajorVersion > LINUX_MIN__BASIC_INFO_MAJOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMajorVersion == LINUX_MIN__BASIC_INFO_MAJOR_AGENT_VERSION) &&
                        (iMinorVersion > LINUX_MIN__BASIC_INFO_MINOR_AGENT_VERSION))
                {
                    bSupported = true;
                }
                else if ((iMajorVersion == LINUX_MIN__BASIC_INFO_MAJOR_AGENT_VERSION) &&
                        (iMinorVersion == LINUX_MIN__BASIC_INFO_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_BASIC_INFO_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                if (iMajorVersion > SOLARIS_MIN__BASIC_INFO_MAJOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMajorVersion == SOLARIS_MIN__BASIC_INFO_MAJOR_AGENT_VERSION) &&
                        (iMinorVersion > SOLARIS_MIN__BASIC_INFO_MINOR_AGENT_VERSION))
                {
                    bSupported = true;
                }
                else if ((iMajorVersion == SOLARIS_MIN__BASIC_INFO_MAJOR_AGENT_VERSION) &&
                        (iMinorVersion == SOLARIS_MIN__BASIC_INFO_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_BASIC_INFO_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * Fabric check. Unlike checkVersion, it tokenizes and parses before looking at the host type.
     * Linux is recognised by "Linux" in the OS type string rather than by isLinuxHost. Windows,
     * Linux, Solaris and Mac each use their own pair, and any other host gets false. For example,
     * Solaris 1.00.1279-24 fails and 1.00.1279-25 passes.
     */
    public static boolean checkFabricVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        // A parse failure is warned about, and the platform comparison still runs on the current
        // int fields.
        try
        {
            // Convert minor and patch string into integer value for checking
            iMinorVersion = Integer.parseInt(minorVersionString);
            iPatchVersion = Integer.parseInt(patchVersionString);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        // For Windows, the minimum supported version is "1.00.1279-29". Remember that the format is "Major.Medium.Minor-Patch".
        if (host.isWindowsHost())
        {
            if (iMinorVersion > WINDOWS_MIN_FABRIC_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == WINDOWS_MIN_FABRIC_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= WINDOWS_MIN_FABRIC_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.getOSType().indexOf("Linux") != -1)
        {
            if (iMinorVersion > LINUX_MIN_FABRIC_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == LINUX_MIN_FABRIC_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= LINUX_MIN_FABRIC_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isSolarisHost())
        {
            if (iMinorVersion > SOLARIS_MIN_FABRIC_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == SOLARIS_MIN_FABRIC_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= SOLARIS_MIN_FABRIC_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isMacOSXHost())
        {
            if (iMinorVersion > MAC_MIN_FABRIC_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == MAC_MIN_FABRIC_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= MAC_MIN_FABRIC_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else
        {
            bSupported = false;
        }

        return bSupported;
    }

    /**
     * Reset check for Windows, Linux and Solaris hosts; any other host gets false without parsing.
     * Unlike most checks here, a parse failure returns false at once. After Windows, a host whose
     * OS type contains "Linux" uses the Linux pair, and every other gated host uses the Solaris
     * pair. For example, Solaris 1.00.1281-10 passes and 1.00.1281-9 fails.
     */
    public static boolean checkResetVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        // For Windows, the minimum supported version is "1.00.1283-9". Remember that the format is "Major.Medium.Minor-Patch".
        if (!host.isWindowsHost() && !host.isLinuxHost() && !host.isSolarisHost())
        {
            bSupported = false;
        }
        else
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
                // Returning here means the comparisons below never run on values left by an
                // earlier call.
                return false;
            }

            if ((host.isWindowsHost()))
            {
                if (iMinorVersion > WINDOWS_MIN_RESET_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_RESET_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_RESET_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.getOSType().indexOf("Linux") != -1)
            {
                if (iMinorVersion > LINUX_MIN_RESET_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_RESET_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_RESET_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                // Every gated host not matched by the two tests above lands here, which includes
                // all Solaris hosts.
                if (iMinorVersion > SOLARIS_MIN_RESET_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_RESET_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_RESET_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * Ping check with the same gate, early false on parse failure and branch order as
     * checkResetVersion, using the PING thresholds. For example, Windows 1.00.1283-55 fails and
     * 1.00.1283-56 passes.
     */
    public static boolean checkPingVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        // For Windows, the minimum supported version is "1.00.1283-56". Remember that the format is "Major.Medium.Minor-Patch".
        if (!host.isWindowsHost() && !host.isLinuxHost() && !host.isSolarisHost())
        {
            bSupported = false;
        }
        else
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
                // Early false keeps a string that does not parse from being judged on older field
                // values.
                return false;
            }

            if ((host.isWindowsHost()))
            {
                if (iMinorVersion > WINDOWS_MIN_PING_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_PING_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_PING_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.getOSType().indexOf("Linux") != -1)
            {
                if (iMinorVersion > LINUX_MIN_PING_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_PING_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_PING_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                if (iMinorVersion > SOLARIS_MIN_PING_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_PING_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_PING_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * Long-run check with the same gate and branch order as checkResetVersion. Here a parse
     * failure is only warned about, and the comparison continues. For example, Linux 1.00.1280-34
     * fails, while 1.00.1280-35 and 1.00.1281-0 pass.
     */
    public static boolean checkLRVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (!host.isWindowsHost() && !host.isLinuxHost() && !host.isSolarisHost())
        {
            bSupported = false;
        }
        else
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            if ((host.isWindowsHost()))
            {
                if (iMinorVersion > WINDOWS_MIN_LR_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_LR_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_LR_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.getOSType().indexOf("Linux") != -1)
            {
                if (iMinorVersion > LINUX_MIN_LR_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_LR_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_LR_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                if (iMinorVersion > SOLARIS_MIN_LR_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_LR_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_LR_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * Diagnostics check. It parses for any host, then picks the Windows, Linux (by OS type
     * substring), Solaris or Mac pair; any other host gets false. For example, Mac 1.00.1279-30
     * passes, while the same string on Windows fails because 1279 < 1280.
     */
    public static boolean checkDiagExVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        try
        {
            // Convert minor and patch string into integer value for checking
            iMinorVersion = Integer.parseInt(minorVersionString);
            iPatchVersion = Integer.parseInt(patchVersionString);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        if (host.isWindowsHost())
        {
            if (iMinorVersion > WINDOWS_MIN_DIAG_VERSION_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == WINDOWS_MIN_DIAG_VERSION_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= WINDOWS_MIN_DIAG_VERSION_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.getOSType().indexOf("Linux") != -1)
        {
            if (iMinorVersion > LINUX_MIN_DIAG_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == LINUX_MIN_DIAG_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= LINUX_MIN_DIAG_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isSolarisHost())
        {
            if (iMinorVersion > SOLARIS_MIN_DIAG_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == SOLARIS_MIN_DIAG_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= SOLARIS_MIN_DIAG_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isMacOSXHost())
        {
            if (iMinorVersion > MAC_MIN_DIAG_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == MAC_MIN_DIAG_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= MAC_MIN_DIAG_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else
        {
            bSupported = false;
        }

        return bSupported;
    }

    /**
     * vSAN check for Windows and Linux only. Each of those branches tokenizes and parses on its
     * own, so other hosts return false without touching the static fields. For example, Linux
     * 1.00.1280-3 fails and 1.00.1280-4 passes.
     */
    public static boolean checkvSANVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        // For Windows, the minimum supported version is "1.00.1280-11". Remember that the format is "Major.Medium.Minor-Patch".
        if (host.isWindowsHost())
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            if (iMinorVersion > WINDOWS_MIN_VSAN_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == WINDOWS_MIN_VSAN_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= WINDOWS_MIN_VSAN_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isLinuxHost())
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }
            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            if (iMinorVersion > LINUX_MIN_VSAN_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == LINUX_MIN_VSAN_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= LINUX_MIN_VSAN_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else
        {
            bSupported = false;
        }

        return bSupported;
    }

    /**
     * Bind check for Windows, Linux, Solaris and Mac hosts. Windows uses its own pair; a host
     * whose OS type contains "Linux" or "Mac OS X Power Macintosh" uses the Linux pair; any other
     * gated host uses the Solaris pair. For example, 1.00.1278-18 passes on Linux but fails on
     * Solaris, which needs patch 19.
     */
    public static boolean checkBindVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (!host.isWindowsHost() && !host.isLinuxHost() && !host.isSolarisHost() && !host.isMacOSXHost())
        {
            bSupported = false;
        }
        else
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            // For Windows, the minimum supported version is "1.00.1279-3". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isWindowsHost())
            {
                if (iMinorVersion > WINDOWS_MIN_BIND_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_BIND_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_BIND_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if ((host.getOSType().indexOf("Linux") != -1) ||
                    (host.getOSType().indexOf("Mac OS X Power Macintosh") != -1))
            {
                if (iMinorVersion > LINUX_MIN_BIND_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_BIND_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_BIND_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                // Reached by Solaris hosts and by any Mac-flagged host whose OS type lacks the
                // Power Macintosh substring, so both are measured against 1.00.1278-19 here.
                if (iMinorVersion > SOLARIS_MIN_BIND_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_BIND_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_BIND_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * LR2 check for Windows, Linux and Solaris hosts; others get false. The branch order and the
     * Linux-or-Power-Macintosh substring test match checkBindVersion. A parse failure only warns.
     * For example, Windows 1.00.1283-42 fails and 1.00.1283-43 passes.
     */
    public static boolean checkLR2Version(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (!host.isWindowsHost() && !host.isLinuxHost() && !host.isSolarisHost())
        {
            bSupported = false;
        }
        else
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            // For Windows, the minimum supported version is "1.00.1283-43". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isWindowsHost())
            {
                if (iMinorVersion > WINDOWS_MIN_LR2_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_LR2_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_LR2_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if ((host.getOSType().indexOf("Linux") != -1) ||
                    (host.getOSType().indexOf("Mac OS X Power Macintosh") != -1))
            {
                if (iMinorVersion > LINUX_MIN_LR2_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_LR2_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_LR2_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                if (iMinorVersion > SOLARIS_MIN_LR2_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_LR2_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_LR2_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * PCI check for Windows, Linux and Solaris hosts. Windows is tested first; otherwise the OS
     * type substring "Linux" picks the Linux pair, and anything else uses the Solaris pair. For
     * example, 1.00.1281-6 passes on Solaris but fails on Windows, where minor 1281 is below 1282.
     */
    public static boolean checkPCIVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (!host.isWindowsHost() && !host.isLinuxHost() && !host.isSolarisHost())
        {
            bSupported = false;
        }
        else
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            // For Windows, the minimum supported version is "1.00.1282-21". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isWindowsHost())
            {
                if (iMinorVersion > WINDOWS_MIN_PCI_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_PCI_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_PCI_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                if ((host.getOSType().indexOf("Linux") != -1))
                {
                    if (iMinorVersion > LINUX_MIN_PCI_MINOR_AGENT_VERSION)
                    {
                        bSupported = true;
                    }
                    else if ((iMinorVersion == LINUX_MIN_PCI_MINOR_AGENT_VERSION) &&
                            (iPatchVersion >= LINUX_MIN_PCI_PATCH_AGENT_VERSION))
                    {
                        bSupported = true;
                    }
                }
                else
                {
                    if (iMinorVersion > SOLARIS_MIN_PCI_MINOR_AGENT_VERSION)
                    {
                        bSupported = true;
                    }
                    else if ((iMinorVersion == SOLARIS_MIN_PCI_MINOR_AGENT_VERSION) &&
                            (iPatchVersion >= SOLARIS_MIN_PCI_PATCH_AGENT_VERSION))
                    {
                        bSupported = true;
                    }
                }
            }
        }

        return bSupported;
    }

    /**
     * Update check for Windows, Linux, Solaris and Mac hosts. After Windows, the "Mac OS X Power
     * Macintosh" substring is tested before "Linux", and the remaining gated hosts use the Solaris
     * pair. For example, a Mac at 1.00.1279-28 passes, and Solaris at 1.00.1279-26 fails.
     */
    public static boolean checkAgentUpdateVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (host.isWindowsHost() || host.isLinuxHost() || host.isSolarisHost() || host.isMacOSXHost())
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            // For Windows, the minimum supported version is "1.00.1279-42". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isWindowsHost())
            {
                if (iMinorVersion > WINDOWS_MIN_UPDATE_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_UPDATE_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_UPDATE_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.getOSType().indexOf("Mac OS X Power Macintosh") != -1)
            {
                if (iMinorVersion > MAC_MIN_UPDATE_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == MAC_MIN_UPDATE_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= MAC_MIN_UPDATE_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.getOSType().indexOf("Linux") != -1)
            {
                if (iMinorVersion > LINUX_MIN_UPDATE_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_UPDATE_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_UPDATE_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                // Solaris pair for every gated host that matched neither substring, including a
                // Mac-flagged host whose OS type lacks "Mac OS X Power Macintosh".
                if (iMinorVersion > SOLARIS_MIN_UPDATE_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_UPDATE_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_UPDATE_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * Driver-version check that evaluates only Windows and Solaris; Linux, Mac and other hosts get
     * false without parsing. Each evaluated branch tokenizes and parses on its own. For example,
     * Windows 1.00.1280-2 fails and 1.00.1280-3 passes; Solaris needs 1.00.1280-11.
     */
    public static boolean checkDriverVersonAgentVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (host.isWindowsHost())
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            // For Windows, the minimum supported version is "1.00.1280-3". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isWindowsHost())
            {
                if (iMinorVersion > WINDOWS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_DRIVER_VERSION_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }
        else if (host.isSolarisHost())
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            // For Solaris, the minimum supported version is "1.00.1280-11". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isSolarisHost())
            {
                if (iMinorVersion > SOLARIS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_DRIVER_VERSION_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }
        else
        {
            bSupported = false;
        }

        return bSupported;
    }

    /**
     * Uses the same DRIVER_VERSION thresholds as checkDriverVersonAgentVersion, but parses first
     * and also evaluates Linux. So Linux 1.00.1280-12 is true here, while the other method returns
     * false for it. Mac and other hosts get false.
     */
    public static boolean checkDriverUpdateAgentVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        try
        {
            // Convert minor and patch string into integer value for checking
            iMinorVersion = Integer.parseInt(minorVersionString);
            iPatchVersion = Integer.parseInt(patchVersionString);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        // For Windows, the minimum supported version is "1.00.1280-3". Remember that the format is "Major.Medium.Minor-Patch".
        if (host.isWindowsHost())
        {
            if (iMinorVersion > WINDOWS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == WINDOWS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= WINDOWS_MIN_DRIVER_VERSION_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isSolarisHost())
        {
            if (iMinorVersion > SOLARIS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == SOLARIS_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= SOLARIS_MIN_DRIVER_VERSION_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isLinuxHost())
        {
            if (iMinorVersion > LINUX_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == LINUX_MIN_DRIVER_VERSION_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= LINUX_MIN_DRIVER_VERSION_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else
        {
            bSupported = false;
        }

        return bSupported;
    }

    /**
     * Checks against the AGENT_UPDATE group in the order Windows, Solaris, Linux; Mac and other
     * hosts get false after parsing. For example, Windows 1.00.1280-44 fails, and Linux
     * 1.00.1280-16 passes.
     */
    public static boolean checkAgentUpdateAgentVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        try
        {
            // Convert minor and patch string into integer value for checking
            iMinorVersion = Integer.parseInt(minorVersionString);
            iPatchVersion = Integer.parseInt(patchVersionString);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        // For Windows, the minimum supported version is "1.00.1280-45". Remember that the format is "Major.Medium.Minor-Patch".
        if (host.isWindowsHost())
        {
            if (iMinorVersion > WINDOWS_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == WINDOWS_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= WINDOWS_MIN_AGENT_UPDATE_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isSolarisHost())
        {
            if (iMinorVersion > SOLARIS_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == SOLARIS_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= SOLARIS_MIN_AGENT_UPDATE_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else if (host.isLinuxHost())
        {
            if (iMinorVersion > LINUX_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION)
            {
                bSupported = true;
            }
            else if ((iMinorVersion == LINUX_MIN_AGENT_UPDATE_MINOR_AGENT_VERSION) &&
                    (iPatchVersion >= LINUX_MIN_AGENT_UPDATE_PATCH_AGENT_VERSION))
            {
                bSupported = true;
            }
        }
        else
        {
            bSupported = false;
        }

        return bSupported;
    }

    /**
     * Remote alias check for Windows, Linux, Solaris and Mac hosts, chosen by the isXxxHost tests.
     * Mac is compared with the Linux pair, so Mac 1.00.1279-29 passes and 1.00.1279-28 fails. Any
     * other gated host uses the Solaris pair.
     */
    public static boolean checkRemoteAliasVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (host.isWindowsHost() || host.isLinuxHost() || host.isSolarisHost() || host.isMacOSXHost())
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            // For Windows, the minimum supported version is "1.00.1280-2". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isWindowsHost())
            {
                if (iMinorVersion > WINDOWS_MIN_REMOTEALIAS_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_REMOTEALIAS_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_REMOTEALIAS_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.isLinuxHost())
            {
                if (iMinorVersion > LINUX_MIN_REMOTEALIAS_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_REMOTEALIAS_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_REMOTEALIAS_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.isMacOSXHost())
            {
                if (iMinorVersion > LINUX_MIN_REMOTEALIAS_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_REMOTEALIAS_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_REMOTEALIAS_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else
            {
                if (iMinorVersion > SOLARIS_MIN_REMOTEALIAS_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_REMOTEALIAS_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_REMOTEALIAS_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * Target link speed check for Windows, Linux and Solaris hosts, each with an explicit branch;
     * other hosts keep false. For example, Solaris 1.00.1280-5 fails and 1.00.1280-6 passes.
     */
    public static boolean checkTargetLinkSpeedVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (host.isWindowsHost() || host.isLinuxHost() || host.isSolarisHost())
        {
            if (tokenizer.hasMoreTokens() )
            {
                majorVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    mediumVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        minorVersionString = tokenizer.nextToken(delims);
                        if (tokenizer.hasMoreTokens() )
                        {
                            patchVersionString = tokenizer.nextToken(delims);
                        }
                    }
                }
            }

            try
            {
                // Convert minor and patch string into integer value for checking
                iMinorVersion = Integer.parseInt(minorVersionString);
                iPatchVersion = Integer.parseInt(patchVersionString);
            }
            catch (Exception ex)
            {
                MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
            }

            // For Windows, the minimum supported version is "1.00.1280-11". Remember that the format is "Major.Medium.Minor-Patch".
            if (host.isWindowsHost())
            {
                if (iMinorVersion > WINDOWS_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == WINDOWS_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= WINDOWS_MIN_TARGET_LINK_SPEED_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.isLinuxHost())
            {
                if (iMinorVersion > LINUX_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == LINUX_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= LINUX_MIN_TARGET_LINK_SPEED_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
            else if (host.isSolarisHost())
            {
                if (iMinorVersion > SOLARIS_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION)
                {
                    bSupported = true;
                }
                else if ((iMinorVersion == SOLARIS_MIN_TARGET_LINK_SPEED_MINOR_AGENT_VERSION) &&
                        (iPatchVersion >= SOLARIS_MIN_TARGET_LINK_SPEED_PATCH_AGENT_VERSION))
                {
                    bSupported = true;
                }
            }
        }

        return bSupported;
    }

    /**
     * NIC stats check. Unlike the other Ethernet checks it has no Ethernet-protocol gate. It
     * splits on '.' and compares major, medium and minor with 1.1.4; a fourth token is stored but
     * not parsed. For example, 1.01.04 passes, 1.01.03 fails, 1.02.00 passes on medium, and
     * 1.00.99 fails both branches.
     */
    public static boolean checkNICStatsSupportVersion(Host host)
    {
        String agentVersionsString =  host.getEthAgentVersion();
        String delims = ".";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        try
        {
            // All three parts pass through GeneralUtils.removeLeadingZeros before
            // Integer.parseInt.
            majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);
            minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);
            mediumVersionString = GeneralUtils.removeLeadingZeros(mediumVersionString);

            // Convert minor and patch string into integer value for checking
            iMajorVersion = Integer.parseInt(majorVersionString);
            iMinorVersion = Integer.parseInt(minorVersionString);
            iMediumVersion = Integer.parseInt(mediumVersionString);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        // The inner test runs once major equals 1 and medium is at least 1. Minor matters only
        // when medium is exactly 1; the logic matches isAgentSupported with the STATS values.
        if (iMajorVersion > STATS_SUPPORT_MAJOR_ETH_AGENT_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == STATS_SUPPORT_MAJOR_ETH_AGENT_VERSION && iMediumVersion >= STATS_SUPPORT_MEDIUM_ETH_AGENT_VERSION)
        {
            if ((iMediumVersion == STATS_SUPPORT_MEDIUM_ETH_AGENT_VERSION) &&
                    (iMinorVersion < STATS_SUPPORT_MINOR_ETH_AGENT_VERSION))
            {
                bSupported = false;
            }
            else
            {
                bSupported = true;
            }
        }

        return bSupported;
    }

    /**
     * Returns null when the host's FC agent supports firmware dump. Otherwise it returns a message
     * made of the fixed prefix and the platform minimum, such as "... for Linux is 1.00.1281-31".
     * Parse errors return the exception text, which is also non-null. Only minor and patch are
     * compared, for Windows, Linux and Solaris. For example, Linux 1.00.1281-30 yields that
     * message, and 1.00.1281-31 yields null. Each stage is logged with traceAt using
     * CallBackUtil.callBackTrace.
     */
    public static String checkFCFirmwareDumpSupportAgentVersion(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();
        String outString = "The minimum agent version for supporting FC Firmware dump for ";
        String miniAgentVersion = "";

        MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkFCFirmwareDumpSupportAgentVersion agentVersionsString: " + agentVersionsString, CallBackUtil.callBackTrace);

        String delims = ".- ";
        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        // Traces the raw tokens before cleaning. Any field the tokenizer did not reach shows a
        // value left by an earlier call.
        MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkFCFirmwareDumpSupportAgentVersion majorVersionString: " + majorVersionString + ", mediumVersionString: " + mediumVersionString + 
                ", minorVersionString: " + minorVersionString + ", patchVersionString: " + patchVersionString, CallBackUtil.callBackTrace);

        try
        {
            // Remove the leading zeros to avoid confusion.
            minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);
            // Minor and patch pass through GeneralUtils.removeLeadingZeros before
            // Integer.parseInt.
            patchVersionString = GeneralUtils.removeLeadingZeros(patchVersionString);

            MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkFCFirmwareDumpSupportAgentVersion after removing leading zeros majorVersionString: " + majorVersionString + ", mediumVersionString: " + 
                    mediumVersionString + ", patchVersionString: " + patchVersionString, CallBackUtil.callBackTrace);

            // Convert minor and patch string into integer value for checking
            iMinorVersion = Integer.parseInt(minorVersionString);
            iPatchVersion = Integer.parseInt(patchVersionString);

            MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkFCFirmwareDumpSupportAgentVersion iMinorVersion: " + iMinorVersion + ", iPatchVersion: " + iPatchVersion, CallBackUtil.callBackTrace);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkFCFirmwareDumpSupportAgentVersion"+"/"+
                    "Unable to parse minor and patch versions.  Exception " + ex.getMessage() + ", caused by: " + ex.getCause(), CallBackUtil.callBackTrace);
            // The caller gets the exception message and cause as the result, a non-null string
            // like the not-supported case, and no comparison runs.
            return "Unable to parse minor and patch versions.  Exception " + ex.getMessage() + ", caused by: " + ex.getCause();
        }

        // The host type is read once, and the checks below take the first match in the order
        // Windows, Linux, Solaris.
        boolean isWindowHost = host.isWindowsHost();
        boolean isLinuxHost = host.isLinuxHost();
        boolean isSolarisHost = host.isSolarisHost();

        if (isWindowHost)
        {
            // For Windows, the minimum supported version is "1.00.1283-22".
            // Remember that the format is "Major.Medium.Minor-Patch".
            if ( (iMinorVersion > WINDOW_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION) ||
                    ((iMinorVersion == WINDOW_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION) &&
                    (iPatchVersion >= WINDOW_SUPPORT_FIRMWARE_DUMP_PATCH_FC_AGENT_VERSION)))
            {
                bSupported = true;
            }
            else
            {
                miniAgentVersion = "Window is " + WINDOW_SUPPORT_FIRMWARE_DUMP_MINIMUM_FC_AGENT_VERSION_STRING;
            }
        }
        else if (isLinuxHost)
        {
            // For Linux, the minimum supported version is "1.00.1281-31".
            // Remember that the format is "Major.Medium.Minor-Patch".
            if ( (iMinorVersion > LINUX_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION) ||
                    ((iMinorVersion == LINUX_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION) &&
                    (iPatchVersion >= LINUX_SUPPORT_FIRMWARE_DUMP_PATCH_FC_AGENT_VERSION)))
            {
                bSupported = true;
            }
            else
            {
                miniAgentVersion = "Linux is " + LINUX_SUPPORT_FIRMWARE_DUMP_MINIMUM_FC_AGENT_VERSION_STRING;
            }
        }
        else if (isSolarisHost)
        {
            // For Solaris, the minimum supported version is "1.00.1281-15".
            // Remember that the format is "Major.Medium.Minor-Patch".
            if ( (iMinorVersion > SOLARIS_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION) ||
                    ((iMinorVersion == SOLARIS_SUPPORT_FIRMWARE_DUMP_MINOR_FC_AGENT_VERSION) &&
                    (iPatchVersion >= SOLARIS_SUPPORT_FIRMWARE_DUMP_PATCH_FC_AGENT_VERSION)) )
            {
                bSupported = true;
            }
            else
            {
                miniAgentVersion = "Solaris is " + SOLARIS_SUPPORT_FIRMWARE_DUMP_MINIMUM_FC_AGENT_VERSION_STRING;
            }
        }
        else
        {
            // Any other host type is never reported as supported; it receives this fixed text
            // after the prefix.
            miniAgentVersion = "unknown platform cannot be supported.";
        }

        // The message is always built and then replaced by null when the agent is supported, so
        // null is the only success value.
        String retString = outString + miniAgentVersion;

        if (bSupported )
        {
            retString = null;
        }

        MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkFCFirmwareDumpSupportAgentVersion ends with bSupported: " + bSupported + ",  retString: " + retString, CallBackUtil.callBackTrace);
        return retString;
    }

    /**
     * Ethernet mini dump check that returns null on support and a message otherwise, with
     * exception text on parse failure. The string is split on '.', '-' and ' '. A major above 1
     * passes on any platform; otherwise only the minor is compared with the platform value. For
     * example, Windows 1.01.113 gets "... for Window is 1.01.114", Linux 1.00.108 passes, and
     * 2.00.001 passes on major alone.
     */
    public static String checkEthernetMiniDumpSupportAgentVersion(Host host)
    {
        String agentVersionsString =  host.getEthAgentVersion();
        String outString = "The minimum agent version for supporting Ethernet miin dump for ";
        String miniAgentVersion = "";

        MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkEthernetMiniDumpSupportAgentVersion agentVersionsString: " + agentVersionsString, CallBackUtil.callBackTrace);

        // A null Ethernet version is posted as an application event, and the method returns null
        // without tokenizing.
        if (agentVersionsString == null)
        {
            MainEntryPoint.instance().updateApplicationEvents("Ethernet agent version string is null.", 1);
            return null;
        }

        String delims = ".- ";
        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkEthernetMiniDumpSupportAgentVersion majorVersionString: " + majorVersionString + ", mediumVersionString: " + mediumVersionString + 
                ", minorVersionString: " + minorVersionString + ", patchVersionString: " + patchVersionString, CallBackUtil.callBackTrace);

        try
        {
            // Remove the leading zeros from agent version in case agent is old in order to avoid confusion.
            majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);
            // The major is parsed before the minor is cleaned, so a bad major aborts the try
            // before minor is touched. Either failure returns the exception text.
            iMajorVersion = Integer.parseInt(majorVersionString);

            minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);

            MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkEthernetMiniDumpSupportAgentVersion after removing leading zeros majorVersionString: " + majorVersionString + ", mediumVersionString: " + 
                    mediumVersionString + ", minorVersionString: " + minorVersionString + ", patchVersionString: " + patchVersionString, CallBackUtil.callBackTrace);

            // Convert minor and patch string into integer value for checking
            iMinorVersion = Integer.parseInt(minorVersionString);

            MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkEthernetMiniDumpSupportAgentVersion iMinorVersion: " + iMinorVersion, CallBackUtil.callBackTrace);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkEthernetMiniDumpSupportAgentVersion"+"/"+
                    "Unable to parse minor and patch versions.  Exception " + ex.getMessage() + ", caused by: " + ex.getCause(), CallBackUtil.callBackTrace);
            return "Unable to parse minor and patch versions.  Exception " + ex.getMessage() + ", caused by: " + ex.getCause();
        }

        boolean isWindowHost = host.isWindowsHost();
        boolean isLinuxHost = host.isLinuxHost();
        boolean isSolarisHost = host.isSolarisHost();

        // First, check major version.  If major version is bigger, no need to check for other parts. The support start with 1.
        if (iMajorVersion > SUPPORT_MINI_DUMP_MAJOR_ETHERNET_AGENT_VERSION)
        {
            bSupported = true;
        }
        else if (isWindowHost)
        {
            // For Windows, the minimum supported version is "1.01.114".
            // Remember that the format is "Major.Medium.Minor-Patch".
            if ( (iMinorVersion >= WINDOW_SUPPORT_MINI_DUMP_MINOR_ETHERNET_AGENT_VERSION))
            {
                bSupported = true;
            }
            else
            {
                miniAgentVersion = "Window is " + WINDOW_SUPPORT_MINI_DUMP_MINIMUM_ETHERNET_AGENT_VERSION_STRING;
            }
        }
        else if (isLinuxHost)
        {
            // For Linux, the minimum supported version is "1.01.108".
            // Remember that the format is "Major.Medium.Minor-Patch".
            if ( (iMinorVersion >= LINUX_SUPPORT_MINI_DUMP_MINOR_ETHERNET_AGENT_VERSION) )
            {
                bSupported = true;
            }
            else
            {
                miniAgentVersion = "Linux is " + LINUX_SUPPORT_MINI_DUMP_MINIMUM_ETHERNET_AGENT_VERSION_STRING;
            }
        }
        else if (isSolarisHost)
        {
            // For Solaris, the minimum supported version is "1.01.108".
            // Remember that the format is "Major.Medium.Minor-Patch".
            if ( (iMinorVersion >= SOLARIS_SUPPORT_MINI_DUMP_MINOR_ETHERNET_AGENT_VERSION) )
            {
                bSupported = true;
            }
            else
            {
                miniAgentVersion = "Solaris is " + SOLARIS_SUPPORT_MINI_DUMP_MINIMUM_ETHERNET_AGENT_VERSION_STRING;
            }
        }
        else
        {
            // Hosts that are none of the three types get this text unless their major is above 1,
            // which passes earlier.
            miniAgentVersion = "unknown platform cannot be supported.";
        }

        String retString = outString + miniAgentVersion;

        if (bSupported )
        {
            retString = null;
        }

        MainEntryPoint.getService().traceAt(400, "SupportedAgentVersions/checkFCFirmwareDumpSupportAgentVersion ends with bSupported: " + bSupported + ",  retString: " + retString, CallBackUtil.callBackTrace);
        return retString;
    }

    /**
     * Ethernet agent update check. Returns false when the host has no Ethernet protocol preset.
     * Otherwise it splits on '.' and chooses the threshold by major: 1.1.160 below 2, and 2.0.3
     * from 2 up. For example, 1.01.160 passes, 1.02.000 passes because medium 2 > 1, 1.01.159
     * fails, and 2.00.002 fails.
     */
    public static boolean checkEthernetAgentUpdateSupportedVersion(Host host)
    {
        if (!host.hasEthProtocolPreset())
        {
            return false;
        }

        String agentVersionsString =  host.getEthAgentVersion();
        String delims = ".";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                }
            }
        }

        try
        {
            majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);
            // Major and minor pass through GeneralUtils.removeLeadingZeros; medium is parsed as
            // is, which Integer.parseInt accepts with leading zeros.
            minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);

            // Convert minor and patch string into integer value for checking
            iMajorVersion = Integer.parseInt(majorVersionString);
            iMinorVersion = Integer.parseInt(minorVersionString);
            iMediumVersion = Integer.parseInt(mediumVersionString);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        boolean isSupported;

        // A major of 0 also takes this branch and then fails inside isAgentSupported, since 0 is
        // neither above nor equal to 1.
        if (iMajorVersion < 2)
        {
            isSupported = isAgentSupported(1, 1, ETHERNET_AGENT_UPDATE_MINOR_VERSION);
        }
        else
        {
            // Any major of 2 or more is checked against 2.0.3. A major of 3 passes at once through
            // isAgentSupported's first test.
            isSupported = isAgentSupported(2, 0, ETHERNET_AGENT_UPDATE_MINOR_VERSION_2);
        }

        return isSupported;
    }

    /**
     * Compares the static iMajorVersion, iMediumVersion and iMinorVersion left by the last parse,
     * so a caller must run a parse first. Medium and minor are only looked at when the parsed
     * major is equal to the required one.
     */
    public static boolean isAgentSupported(int majorVersion, int mediumVersion, int minorVersion)
    {
        // Worked case for arguments 2, 0, 32: parsed 2.0.31 fails the inner test, 2.1.0 passes
        // because its medium is above 0, 3.0.0 passes on major, and 1.9.99 matches neither branch
        // and stays false.
        boolean bSupported = false;
        if (iMajorVersion > majorVersion)
        {
            bSupported = true;
        }
        else if (iMajorVersion == majorVersion && iMediumVersion >= mediumVersion)
        {
            if ((iMediumVersion == mediumVersion) &&
                    (iMinorVersion < minorVersion))
            {
                bSupported = false;
            }
            else
            {
                bSupported = true;
            }
        }

        return bSupported;
    }

    /**
     * Port alias sync check. Returns false when the host has no Ethernet protocol preset.
     * Otherwise it splits the Ethernet version on '.' and requires 2.0.32 on every platform. For
     * example, 2.00.32 passes, 2.00.31 fails, and every 1.x agent fails.
     */
    public static boolean isPortAliasSyncSupported(Host host)
    {
        if (!host.hasEthProtocolPreset())
        {
            return false;
        }

        String agentVersionsString =  host.getEthAgentVersion();
        String delims = ".";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                }
            }
        }

        try
        {
            majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);
            minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);

            // Convert minor and patch string into integer value for checking
            iMajorVersion = Integer.parseInt(majorVersionString);
            iMinorVersion = Integer.parseInt(minorVersionString);
            iMediumVersion = Integer.parseInt(mediumVersionString);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        boolean isSupported;

        // No platform distinction here; the same 2.0.32 threshold applies to every host that
        // passed the protocol gate.
        isSupported = isAgentSupported(2, 0, ETHERNET_PORT_ALIAS_SYNC_MINOR_VERSION);

        return isSupported;
    }

    /**
     * New VFC design check over the FC agent version for hosts of every platform. Major, minor and
     * patch are cleaned and parsed, while the medium token is never compared, so 2.05.1283-49 and
     * 2.00.1283-49 get the same answer. A parse failure is warned about, and the comparison
     * continues on the current fields.
     */
    public static boolean checkVFCNewDesignSupport(Host host)
    {
        String agentVersionsString =  host.getFCAgentVersion();

        String delims = ".- ";
        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        try
        {
            // There is no windows, linux and Solaris separation.
            // Remember that the format is "Major.Medium.Minor-Patch".
            // Remove the leading zeros to avoid confusion.
            minorVersionString = GeneralUtils.removeLeadingZeros(minorVersionString);
            patchVersionString = GeneralUtils.removeLeadingZeros(patchVersionString);
            // Major is cleaned as well, because unlike the older FC checks this one compares the
            // major version.
            majorVersionString = GeneralUtils.removeLeadingZeros(majorVersionString);

            // Convert minor and patch string into integer value for checking
            iMajorVersion = Integer.parseInt(majorVersionString);
            iMinorVersion = Integer.parseInt(minorVersionString);
            iPatchVersion = Integer.parseInt(patchVersionString);
        }
        catch (Exception ex)
        {
            MainEntryPoint.getService().warn("Unable to parse minor and patch versions.", callBackTrace);
        }

        // Here minor is tested before patch. For "2.00.1283-49" the minor is 1283 and the patch is
        // 49, so it passes, while a patch of 48 fails unless the minor or major is higher.
        if (iMajorVersion > WINDOW_NEW_VFC_DESIGN_SUPPORT_MAJOR_FC_AGENT_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == WINDOW_NEW_VFC_DESIGN_SUPPORT_MAJOR_FC_AGENT_VERSION && iMinorVersion >= WINDOW_NEW_VFC_DESIGN_SUPPORT_MINOR_FC_AGENT_VERSION)
        {
            if ((iMinorVersion == WINDOW_NEW_VFC_DESIGN_SUPPORT_MINOR_FC_AGENT_VERSION) &&
                    (iPatchVersion < WINDOW_NEW_VFC_DESIGN_SUPPORT_PATCH_FC_AGENT_VERSION))
            {
                bSupported = false;
            }
            else
            {
                bSupported = true;
            }
        }

        return bSupported;
    }

    public static boolean checkFCABeaconByPortVersion(Host host)
    {
        String agentVersionsString = host.getFCAAgentVersion();

        // The "In-band" comparison ignores case, so "IN-BAND" also switches to
        // host.getM_FCA_Connection_Agent_version().
        if (agentVersionsString.equalsIgnoreCase("In-band"))
        {
            agentVersionsString = host.getM_FCA_Connection_Agent_version();
        }

        String delims = ".- ";
        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        try
        {
            // Convert string into integer value for checking
            iMajorVersion = Integer.parseInt(majorVersionString);
            iMediumVersion = Integer.parseInt(mediumVersionString);
            iMinorVersion = Integer.parseInt(minorVersionString);
            iPatchVersion = Integer.parseInt(patchVersionString);
        }
        catch (Exception ex)
        {
            // A parse failure only prints to standard output, and the comparison below still runs
            // on the current int fields.
            System.out.println("Unable to parse versions.");
        }

        // The minimum supported version is "2.83.0.0".
        // Remember that the format is "Major.Medium.Minor.Patch".
        if (iMajorVersion > FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION && iMediumVersion >= FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION && iMediumVersion == FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION && iMinorVersion >= FCA_BEACON_BY_PORT_MIN_MINOR_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == FCA_BEACON_BY_PORT_MIN_MAJOR_VERSION && iMediumVersion == FCA_BEACON_BY_PORT_MIN_MEDIUM_VERSION && iMinorVersion == FCA_BEACON_BY_PORT_MIN_MINOR_VERSION && iPatchVersion >= FCA_BEACON_BY_PORT_MIN_PATCH_VERSION)
        {
            bSupported = true;
        }

        return bSupported;
    }

    public static boolean checkFCADataChunkSizeVersion(Host host)
    {
        String agentVersionsString = host.getFCAAgentVersion();
        if (agentVersionsString.equalsIgnoreCase("In-band")) 
        {
            agentVersionsString = host.getM_FCA_Connection_Agent_version();
        }
        String delims = ".- ";

        StringTokenizer tokenizer = new StringTokenizer(agentVersionsString, delims);
        boolean bSupported = false;

        if (tokenizer.hasMoreTokens() )
        {
            majorVersionString = tokenizer.nextToken(delims);
            if (tokenizer.hasMoreTokens() )
            {
                mediumVersionString = tokenizer.nextToken(delims);
                if (tokenizer.hasMoreTokens() )
                {
                    minorVersionString = tokenizer.nextToken(delims);
                    if (tokenizer.hasMoreTokens() )
                    {
                        patchVersionString = tokenizer.nextToken(delims);
                    }
                }
            }
        }

        try
        {
            // Convert minor and patch string into integer value for checking
            iMajorVersion = Integer.parseInt(majorVersionString);
            iMediumVersion = Integer.parseInt(mediumVersionString);
            iMinorVersion = Integer.parseInt(minorVersionString);
            iPatchVersion = Integer.parseInt(patchVersionString);
        }
        catch (Exception ex)
        {
            // If parsing throws, the message is printed and the comparison continues on whatever
            // the int fields hold.
            System.out.println("Unable to parse versions.");
        }

        // The minimum supported version is "2.87.0.2".
        // Remember that the format is "Major.Medium.Minor.Patch".
        if (iMajorVersion > FCA_8K_CHUNK_SIZE_MIN_MAJOR_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == FCA_8K_CHUNK_SIZE_MIN_MAJOR_VERSION && iMediumVersion > FCA_8K_CHUNK_SIZE_MIN_MEDIUM_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == FCA_8K_CHUNK_SIZE_MIN_MAJOR_VERSION && iMediumVersion == FCA_8K_CHUNK_SIZE_MIN_MEDIUM_VERSION && iMinorVersion > FCA_8K_CHUNK_SIZE_MIN_MINOR_VERSION)
        {
            bSupported = true;
        }
        else if (iMajorVersion == FCA_8K_CHUNK_SIZE_MIN_MAJOR_VERSION && iMediumVersion == FCA_8K_CHUNK_SIZE_MIN_MEDIUM_VERSION && iMinorVersion == FCA_8K_CHUNK_SIZE_MIN_MINOR_VERSION && iPatchVersion >= FCA_8K_CHUNK_SIZE_MIN_PATCH_VERSION)
        {
            bSupported = true;
        }

        return bSupported;
    }
}
